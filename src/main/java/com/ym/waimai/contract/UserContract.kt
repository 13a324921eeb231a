/*
 * User contract in which Presenter calls return nothing; user info, which may be null, and the
 * invitation flag come back through View callbacks.
 */
package com.ym.waimai.contract

import com.ym.library.module.UserInfoEntity

class UserContract {
    interface View {
        fun setUserInfo(result: UserInfoEntity?)
        fun onIsInvitation(isInvitation : Boolean)
    }

    interface Presenter {
        fun getUserInfo()
        fun getInvitation(inviteCode : String)
        fun getIsInvitation()
    }
}

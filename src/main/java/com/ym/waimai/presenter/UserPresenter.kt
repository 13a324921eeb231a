/*
 * Connects user-account API calls to UserContract.View. getIsInvitation and getUserInfo always
 * answer the view, on both success and failure. getInvitation sends the code but reports nothing.
 */
package com.ym.waimai.presenter

import com.ym.library.module.UserInfoEntity
import com.ym.library.net.BaseObserver
import com.ym.library.net.RxSchedulers
import com.ym.waimai.contract.UserContract
import com.ym.waimai.module.IsInvitationEntity
import com.ym.waimai.net.AppClient

class UserPresenter(var mView: UserContract.View) :
    UserContract.Presenter {
    /**
     * inviteCode is passed to the API as given; no local check is made for an empty code.
     */
    override fun getInvitation(inviteCode: String) {
        AppClient.getUserApi().getInvitation(inviteCode)
            .compose(RxSchedulers.observableIO2Main<IsInvitationEntity>())
            .subscribe(object : BaseObserver<IsInvitationEntity>() {
                // The invitation result is dropped; the view is not told whether submitting inviteCode
                // succeeded.
                override fun onSuccess(result: IsInvitationEntity?) {

                }

                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                }

            })
    }

    /**
     * The boolean reflects only whether the request succeeded. Any success, even with a null or
     * empty IsInvitationEntity, gives true, and any failure gives false.
     */
    override fun getIsInvitation() {
        AppClient.getUserApi().getIsInvitation()
            .compose(RxSchedulers.observableIO2Main<IsInvitationEntity>())
            .subscribe(object : BaseObserver<IsInvitationEntity>() {
                override fun onSuccess(result: IsInvitationEntity?) {

                    mView.onIsInvitation(true)
                }

                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    mView.onIsInvitation(false)
                }

            })
    }

    override fun getUserInfo() {

        AppClient.getUserApi().getUserInfo()
            .compose(RxSchedulers.observableIO2Main<UserInfoEntity>())
            .subscribe(object : BaseObserver<UserInfoEntity>() {
                // A null body is reported as setUserInfo(null), the same call that failure makes.
                // The view therefore cannot tell an empty reply from an error.
                override fun onSuccess(result: UserInfoEntity?) {

                    if (result != null) {
                        mView.setUserInfo(result)
                    } else {
                        mView.setUserInfo(null)
                    }
                }

                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    mView.setUserInfo(null)
                }

            })
    }
}

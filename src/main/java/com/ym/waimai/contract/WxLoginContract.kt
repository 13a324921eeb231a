/*
 * Both login calls take an access token and an openid; results come back through a single callback
 * carrying a success flag and nullable user info.
 */
package com.ym.waimai.contract

import com.ym.library.module.UserInfoEntity

class WxLoginContract {
    interface View {
        /** 微信登录成功*/
        fun wxLoginResult(success : Boolean , userInfoEntity: UserInfoEntity?)
    }
    interface Presenter {
        /** 服务器微信登录请求*/
        fun wxLogin(accessToken : String, openid : String)
        /** 测试登录*/
        fun wxTestLogin(accessToken : String, openid : String)
    }
}

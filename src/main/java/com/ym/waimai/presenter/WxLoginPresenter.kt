/*
 * Exchanges a WeChat accessToken and openid for an app session, then spreads the returned token
 * and uid into SettingPreference, both Constant.param objects and com.ym.library.Constant.Utils.
 * The two methods differ only in the request they send; their success and failure handling is
 * identical. The view's wxLoginResult is called exactly once per request, with true only when a
 * non-empty token came back.
 */
package com.ym.waimai.presenter

import android.text.TextUtils

import com.ym.library.module.UserInfoEntity
import com.ym.library.net.BaseObserver
import com.ym.library.net.RxSchedulers
import com.ym.modulecommon.Constant
import com.ym.modulecommon.utils.SettingPreference
import com.ym.waimai.contract.WxLoginContract
import com.ym.waimai.net.AppClient

class WxLoginPresenter(private var mView: WxLoginContract.View) : WxLoginContract.Presenter {

    /**
     * Calls wxLogin with the two WeChat values unchanged.
     */
    override fun wxLogin(accessToken: String, openid: String) {

        AppClient.getAppApi()
                .wxLogin(accessToken, openid)
                .compose(RxSchedulers.observableIO2Main<UserInfoEntity>())
                .subscribe(object : BaseObserver<UserInfoEntity>() {
                    override fun onSuccess(result: UserInfoEntity?) {
                        var token = result?.token
                        // Success requires both a result and a non-empty token. A result with a
                        // token of "" falls through to the else branch, just like a null result.
                        if (result != null && !TextUtils.isEmpty(token)) {
                            // The token is written through both setToken and saveToken before the
                            // in-memory Constant.param copy is set.
                            SettingPreference.setToken(token)
                            SettingPreference.saveToken(token)
                            // The !! cannot throw here, because the isEmpty check above has
                            // already ruled out null.
                            Constant.param.token = token!!
                            SettingPreference.setUid(result.uid)
                            com.ym.library.Constant.Utils.userId = result.uid
                            Constant.param.uid = result.uid
                            // device is refreshed from preferences on every successful login, so
                            // later requests carry it alongside the new token and uid.
                            Constant.param.device = SettingPreference.getDevice()
                            mView.wxLoginResult(true, result)
                        } else {
                            // Only the token is cleared here. The stored uid and Constant.param
                            // values from an earlier session are left as they were.
                            SettingPreference.setToken("")
                            mView.wxLoginResult(false, null)
                        }
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                        // Stored credentials are wiped only when code differs from "200". A
                        // failure carrying code "200" keeps uid and token, but the view is still
                        // told the login failed.
                        if (!TextUtils.equals(code, "200")) {
                            Constant.param.uid = ""
                            Constant.param.token = ""
                            SettingPreference.setUid("")
                            SettingPreference.setToken("")
                            SettingPreference.saveUserInfo(null)
                        }
                        mView.wxLoginResult(false, null)
                    }
                })
    }

    /**
     * Sends the same two values plus the fixed third argument "xxx_union_131" to wxtestLogin.
     */
    override fun wxTestLogin(accessToken: String, openid: String) {
        AppClient.getAppApi()
                .wxtestLogin(accessToken, openid, "xxx_union_131")
                .compose(RxSchedulers.observableIO2Main<UserInfoEntity>())
                .subscribe(object : BaseObserver<UserInfoEntity>() {
                    // Performs the same token check and storage as wxLogin's success handler.
                    override fun onSuccess(result: UserInfoEntity?) {
                        var token = result?.token
                        if (result != null && !TextUtils.isEmpty(token)) {
                            SettingPreference.setToken(token)
                            SettingPreference.saveToken(token)
                            Constant.param.token = token!!
                            SettingPreference.setUid(result.uid)
                            com.ym.library.Constant.Utils.userId = result.uid
                            Constant.param.uid = result.uid
                            Constant.param.device = SettingPreference.getDevice()
                            mView.wxLoginResult(true, result)
                        } else {
                            SettingPreference.setToken("")
                            mView.wxLoginResult(false, null)
                        }
                    }

                    // Clears stored credentials under the same code "200" rule as wxLogin.
                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                        if (!TextUtils.equals(code, "200")) {
                            Constant.param.uid = ""
                            Constant.param.token = ""
                            SettingPreference.setUid("")
                            SettingPreference.setToken("")
                            SettingPreference.saveUserInfo(null)
                        }
                        mView.wxLoginResult(false, null)
                    }
                })
    }
}

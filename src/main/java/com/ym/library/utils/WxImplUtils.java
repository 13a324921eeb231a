/*
 * Runs WeChat login or authorization through Umeng's UMShareAPI, then binds the returned openid to
 * the current user on the server and stores the updated user data. onWxLogin and onAuth call init
 * first, which stores the callback, the API handle and a hidden loading dialog; they then show the
 * dialog and request platform info with this object as the listener. Umeng answers through
 * onComplete, onError or onCancel. onComplete calls bindWx with the stored token, and only after
 * the server succeeds does it save the token and profile and invoke IWxLoginCallback. The
 * callbacks use mLoading and mCallback, so init must run before the request.
 */
package com.ym.library.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ym.library.R;
import com.ym.library.module.WxBindEntity;
import com.ym.library.net.ApiClient;
import com.ym.library.net.BaseObserver;
import com.ym.library.net.RxSchedulers;
import com.ym.library.widget.LoadingDialog;
import com.ym.modulecommon.AppliContext;
import com.ym.modulecommon.Constant;
import com.ym.modulecommon.module.UserInfoEntity;

import java.util.Map;

public class WxImplUtils implements UMAuthListener {

    private static final String TAG = "WxImplUtils";
    private IWxLoginCallback mCallback;
    private UMShareAPI mShareAPI;
    private Context mContext;
    private LoadingDialog mLoading;

    public WxImplUtils() {
        // The application context here serves only string lookups; the activity is supplied later
        // to init.
        mContext = AppliContext.get();
    }


    /**
     * 初始化
     */
    public void init(IWxLoginCallback callback, Activity activity) {
        mCallback = callback;
        mShareAPI = UMShareAPI.get(activity);
        mLoading = LoadingDialog.getLoadingDialog(activity, mContext.getString(R.string.wait_ing), true, true);
        // The dialog is created and then hidden, so init leaves it invisible until a caller sets
        // its text and shows it.
        mLoading.dismiss();
    }


    /**
     * 微信登录
     */
    public void onWxLogin(Activity activity, IWxLoginCallback callback) {
        // onWxLogin and onAuth differ only in the loading text; both perform the same
        // platform-info request.
        init(callback, activity);
        mLoading.setLoading(mContext.getString(R.string.login_ing));
        mLoading.show();
        UMShareConfig shareConfig = new UMShareConfig();
        shareConfig.isNeedAuthOnGetUserInfo(true);
        mShareAPI.setShareConfig(shareConfig);
        // The result arrives asynchronously in this object's listener methods.
        mShareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, this);
    }


    /**
     * 微信授权
     */
    public void onAuth(Activity activity, IWxLoginCallback callback) {
        init(callback, activity);
        mLoading.setLoading(mContext.getString(R.string.auth_ing));
        mLoading.show();
        UMShareConfig shareConfig = new UMShareConfig();
        shareConfig.isNeedAuthOnGetUserInfo(true);
        mShareAPI.setShareConfig(shareConfig);
        mShareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, this);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        Log.i(TAG, "onStart: ");
    }

    @Override
    public void onComplete(final SHARE_MEDIA share_media, int action, final Map<String, String> data) {
        Log.i(TAG, "onComplete: ");
        // The dialog is hidden before the bind request; the map keys read below ("openid",
        // "iconurl", "screen_name", "access_token") come from Umeng's result.
        dismissDialog();
        String openid = data.get("openid");
        // The token comes from the modulecommon SettingPreference, a different class from the one
        // in this package.
        ApiClient.INSTANCE.getUserApi().bindWx(openid, com.ym.modulecommon.utils.SettingPreference.getToken())
                .compose(RxSchedulers.observableIO2Main(mContext)).subscribe(new BaseObserver<WxBindEntity>() {
            @Override
            public void onSuccess(WxBindEntity wxFirstBindEntity) {
                Log.i(TAG, "onSuccess: ");
                // The stored token is replaced only when the server returns a non-empty
                // flushToken.
                if (wxFirstBindEntity.getFlushToken() != null && !"".equals(wxFirstBindEntity.getFlushToken())) {
                    com.ym.modulecommon.utils.SettingPreference.setToken(wxFirstBindEntity.getFlushToken());
                }
                //绑定成功
                UserInfoEntity userInfoData = com.ym.modulecommon.utils.SettingPreference.getUserInfoData();
                // With no saved user info, a fresh entity is created so that the bind flag and
                // profile can still be stored.
                if (userInfoData == null) {
                    userInfoData = new UserInfoEntity();
                }
                userInfoData.setBind(true);
                userInfoData.setHeadimgurl(data.get("iconurl"));
                userInfoData.setNickname(data.get("screen_name"));
                com.ym.modulecommon.utils.SettingPreference.saveUserInfo(userInfoData);
                com.ym.modulecommon.utils.SettingPreference.saveUserInfoName(data.get("screen_name"));
                // The callback gets the access token and openid from WeChat's result, not from the
                // server response.
                mCallback.onWxSuccess(data.get("access_token"), data.get("openid"));
            }

            @Override
            public void onFailure(Throwable e, String errorCode, String msg) {
                // Code 105 only shows the message; code 106 also clears uid, token and saved user
                // info in memory and storage.
                if (TextUtils.equals("105", errorCode)) {
                    mLoading.setResult(false, msg, 1000);
                } else if (TextUtils.equals("106", errorCode)) {
                    Constant.param.uid = "";
                    Constant.param.token = "";
                    com.ym.modulecommon.utils.SettingPreference.setToken("");
                    com.ym.modulecommon.utils.SettingPreference.saveUserInfo(null);
                    mLoading.setResult(false, msg, 1000);
                    mLoading.dismiss();
                }
            }
        });
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
        Log.i(TAG, "onError: ");
        // Logs a login_fail event tagged with the action code, then shows the failure on the
        // loading dialog.
        EventUtils.INSTANCE.onEvent("login_fail", "onError:没有安装微信:" + action);
        mLoading.setResult(false, "没有安装微信", 1000);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int action) {
        Log.i(TAG, "onCancel: ");
        EventUtils.INSTANCE.onEvent("login_fail", "onCancel:授权取消:" + action);
        mLoading.setResult(false, "授权取消", 1000);
    }

    public void dismissDialog() {
        // The null check allows this call before init has created the dialog.
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    /**
     * Implemented by callers; invoked only after the server bind has succeeded and the user data
     * has been saved.
     */
    public interface IWxLoginCallback {
        void onWxSuccess(String accessToken, String openid);
    }
}

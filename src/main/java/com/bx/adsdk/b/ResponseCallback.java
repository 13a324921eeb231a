/*
 * Base callback with overridable hooks: onResponse inspects a ResponsBean and routes it to
 * onRawResponse, onSuccess or onError. Only onError does anything by default, which is logging.
 */
package com.bx.adsdk.b;

import android.text.TextUtils;

import com.bx.adsdk.bean.ResponsBean;
import com.bx.adsdk.util.Logger;

public class ResponseCallback {

    /**
     * A non-empty responsStr takes precedence and goes to onRawResponse. Otherwise code "0" calls
     * onSuccess(data) and any other non-empty code calls onError(code, desc). A null or empty code
     * calls nothing.
     */
    public void onResponse(ResponsBean responsBean) {
        if (responsBean == null) return;
        if (!TextUtils.isEmpty(responsBean.responsStr)) {
            onRawResponse(responsBean.responsStr);
            return;
        }
        String code = responsBean.code;
        String desc = responsBean.desc;
        String data = responsBean.data;
        if (!TextUtils.isEmpty(code)) {
            if ("0".equals(code)) {
                this.onSuccess(data);
            } else {
                this.onError(code, desc);
            }
        }
    }

    public void onSuccess(String data) {

    }

    public void onError(String code, String reason) {
        Logger.logError("ResponsCallback--" + code + "---" + reason);
    }

    public void onRawResponse(String response) {
    }
}

/*
 * Receives bridge messages from AdWebView and turns each into an action. handleMessage unpacks
 * method, params and callback from the Bundle, and dispatch maps the method name to a target
 * number and then to a handler. Most handlers forward to CampaignFragment, guarded by hasFragment.
 * setAdParams pushes device info into the page, and skipWebCallback opens a URL through
 * WebLauncher. Unknown names map to -1, which matches no case and is ignored.
 */
package com.bx.adsdk.c;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.bx.adsdk.CampaignFragment;
import com.bx.adsdk.b.DeviceParams;
import com.bx.adsdk.util.Logger;
import com.bx.adsdk.util.WebLauncher;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

public class JsMessageHandler extends Handler {

    private Fragment fragment;
    private AdWebView webView;

    /**
     * The arguments are still strongly held when get() is called, so the fields receive the passed
     * fragment and view themselves.
     */
    public JsMessageHandler(Fragment fragment, AdWebView webView) {

        SoftReference<Fragment> fragmentSoftReference = new SoftReference<>(fragment);
        SoftReference<AdWebView> webViewSoftReference = new SoftReference<>(webView);

        this.fragment = fragmentSoftReference.get();
        this.webView = webViewSoftReference.get();
    }

    private void onMediaWithdraw(String actionData) {
        if (hasFragment()) {
            ((CampaignFragment) fragment).onMediaWithdraw(actionData);
        }
    }

    private void onShowAd(String actionData, String callbackId) {
        if (hasFragment()) {
            ((CampaignFragment) fragment).onShowAd(actionData, callbackId);
        }
    }

    /**
     * A null method makes the string switch throw NullPointerException, which handleMessage
     * catches and logs.
     */
    private void dispatch(String method, String params, String callback) {
        Logger.logDebug();
        int target;
        switch (method) {
            case "setAdParams":
                target = 0;
                break;
            case "showAd":
                target = 1;
                break;
            case "goBack":
                target = 2;
                break;
            case "clickShareIcon":
                target = 3;
                break;
            case "mediaWithdraw":
                target = 4;
                break;
            case "skipWebCallback":
                target = 5;
                break;
            case "goBackPreWebView":
                target = 6;
                break;
            default:
                target = -1;
                break;
        }
        switch (target) {
            case 0:
                sendAdParams();
                break;
            case 1:
                onShowAd(params, callback);
                break;
            case 2:
                onGoBack();
                break;
            case 3:
                onShareClick(params, callback);
                break;
            case 4:
                onMediaWithdraw(params);
                break;
            case 5:
                openUrl(params, callback);
                break;
            case 6:
                onGoBackPreWebView();
                break;
        }
    }

    /**
     * Does not check hasFragment: a null fragment throws, and handleMessage catches it. The device
     * info becomes JSON text passed as an object literal to the page function getAdParams.
     */
    private void sendAdParams() {
        String params = new JSONObject(DeviceParams.getDeviceInfo(fragment.getActivity())).toString();
        Logger.logDebug();
        if (!TextUtils.isEmpty(params)) {
            String script = String.format("javascript:%s(%s)", "getAdParams", params);
            webView.loadUrl(script);
        }
    }

    private void onShareClick(String actionData, String callbackId) {
        if (hasFragment()) {
            ((CampaignFragment) fragment).onClickShare(actionData, callbackId);
        }
    }

    private void onGoBack() {
        if (hasFragment()) {
            ((CampaignFragment) fragment).goBack();
        }
    }

    /**
     * params must be a JSON object with a string "url", e.g. {"url":"U"} opens U with the given
     * callback. A missing url gives a null node, whose exception is caught and logged. Unlike the
     * other actions, any non-null fragment is accepted, not only a CampaignFragment.
     */
    private void openUrl(String params, String callback) {
        try {
            if (TextUtils.isEmpty(params) || fragment == null) {
                Logger.logError("");
                return;
            }
            JsonParser jsonParser = new JsonParser();
            JsonElement json = jsonParser.parse(params);
            JsonObject jsonObject = json.getAsJsonObject();
            JsonElement urlNode = jsonObject.get("url");
            String url = urlNode.getAsString();
            WebLauncher.openWebContent(fragment, url, callback);
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
    }

    private void onGoBackPreWebView() {
        if (hasFragment()) {
            ((CampaignFragment) fragment).onBackAction();
        }
    }

    /**
     * True only for a non-null CampaignFragment; the forwarding methods cast only after this
     * check.
     */
    public boolean hasFragment() {
        return null != fragment && fragment instanceof CampaignFragment;
    }

    /**
     * Runs on the looper of the thread that created this handler in attachFragment. Any exception
     * from dispatch is logged rather than thrown.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle data = msg.getData();
        String method = data.getString("method");
        String params = data.getString("params");
        String callback = data.getString("callback");

        try {
            dispatch(method, params, callback);
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
    }
}

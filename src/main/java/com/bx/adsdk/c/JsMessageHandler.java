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

    public JsMessageHandler(Fragment fragment, AdWebView webView) {

        SoftReference<Fragment> fragmentSoftReference = new SoftReference<>(fragment);
        SoftReference<AdWebView> projectActivitySoftReference = new SoftReference<>(webView);

        this.fragment = fragmentSoftReference.get();
        this.webView = projectActivitySoftReference.get();
    }

    private void onMediaWithdraw(String p) {
        if (hasFragment()) {
            ((CampaignFragment) fragment).onMediaWithdraw(p);
        }
    }

    private void onShowAd(String p, String c) {
        if (hasFragment()) {
            ((CampaignFragment) fragment).onShowAd(p, c);
        }
    }

    private void dispatch(String method, String p, String c) {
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
                onShowAd(p, c);
                break;
            case 2:
                onGoBack();
                break;
            case 3:
                onShareClick(p, c);
                break;
            case 4:
                onMediaWithdraw(p);
                break;
            case 5:
                openUrl(p, c);
                break;
            case 6:
                onGoBackPreWebView();
                break;
        }
    }

    private void sendAdParams() {
        String params2 = new JSONObject(DeviceParams.getDeviceInfo(fragment.getActivity())).toString();
        Logger.logDebug();
        if (!TextUtils.isEmpty(params2)) {
            String format = String.format("javascript:%s(%s)", "getAdParams", params2);
            webView.loadUrl(format);
        }
    }

    private void onShareClick(String s, String c) {
        if (hasFragment()) {
            ((CampaignFragment) fragment).onClickShare(s, c);
        }
    }

    private void onGoBack() {
        if (hasFragment()) {
            ((CampaignFragment) fragment).goBack();
        }
    }

    private void openUrl(String url, String callback) {
        try {
            if (TextUtils.isEmpty(url) || fragment == null) {
                Logger.logError("");
                return;
            }
            JsonParser jsonParser = new JsonParser();
            JsonElement parse = jsonParser.parse(url);
            JsonObject asJsonObject = parse.getAsJsonObject();
            JsonElement urlNode = asJsonObject.get("url");
            String url2 = urlNode.getAsString();
            WebLauncher.openWebContent(fragment, url2, callback);
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
    }

    private void onGoBackPreWebView() {
        if (hasFragment()) {
            ((CampaignFragment) fragment).onBackAction();
        }
    }

    public boolean hasFragment() {
        return null != fragment && fragment instanceof CampaignFragment;
    }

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

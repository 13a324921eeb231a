/*
 * Hosts a WebView campaign page and relays events between that page and the host's
 * CampaignCallback. A fragment built by create loads its url argument directly. One built by
 * newInstance first posts a type-2 log request whose response sets the domain, then posts the
 * signed device parameters and loads the activity page on success. The page drives the public on
 * and set methods. Ad and share calls remember a JavaScript callback id, which sendPlayEvent or
 * shareSuccess uses once and then clears. placeId is read during that handshake, so setPlaceId
 * must come before the view is created.
 */
package com.bx.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bx.adsdk.bean.JsBean;
import com.bx.adsdk.bean.ResponsBean;
import com.bx.adsdk.callback.CallbackHolder;
import com.bx.adsdk.b.ApiConfig;
import com.bx.adsdk.b.DeviceParams;
import com.bx.adsdk.b.HttpHelper;
import com.bx.adsdk.b.ResponseCallback;
import com.bx.adsdk.util.CampaignCredentials;
import com.bx.adsdk.util.DeviceInfo;
import com.bx.adsdk.util.GsonHelper;
import com.bx.adsdk.util.Logger;
import com.bx.adsdk.util.UrlUtil;
import com.bx.adsdk.c.AdWebView;

import java.util.Map;

public class CampaignFragment extends Fragment {
    private FragmentActivity activity;
    private AdWebView webView;
    private ProgressBar progressBar;
    private FrameLayout frameLayout;
    /**
     * Null until setCallback runs or a URL load takes it from CallbackHolder; every event relay
     * checks it first.
     */
    private CampaignCallback callback;
    private String consumerId;
    private String pageUrl;
    private String callbackUrl;
    private String placeId;
    /**
     * Id stored by onShowAd, used once by sendPlayEvent, then reset to empty.
     */
    private String showAdCallbackId;
    /**
     * Id stored by onClickShare, used once by shareSuccess, then reset to empty.
     */
    private String shareCallbackId;
    /**
     * Reset by setVideoLoad and set by setVideoComplete; it decides the play state reported on
     * close.
     */
    private boolean videoCompleted;
    /**
     * Filled from UrlUtil.getBaseHost once the domain response arrives.
     */
    public String host = "";

    /**
     * Path used by WebContentActivity: a non-empty url makes loadContent load it directly and skip
     * the server handshake.
     */
    public static CampaignFragment create(String url, String callBack) {
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        arguments.putString("call_back", callBack);
        CampaignFragment campaignFragment = new CampaignFragment();
        campaignFragment.setArguments(arguments);
        return campaignFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the fragment manager attaches the returned view
        // afterwards.
        View fragmentView = inflater.inflate(R.layout.bxad_fragment_web, null);
        activity = getActivity();
        // Order matters: initViews creates the WebView, initWebView installs its clients and this
        // fragment, and only then loadContent starts a load.
        initViews(fragmentView);
        initWebView();
        loadContent();
        return fragmentView;
    }

    private void initViews(View view) {
        frameLayout = view.findViewById(R.id.frame_layout);
        progressBar = view.findViewById(R.id.progress_bar);
        webView = new AdWebView(this.getContext().getApplicationContext());
        frameLayout.addView(webView);
    }

    /**
     * Only when onShowAd stored an id does this serialise request id, play state and event type to
     * JSON and pass it to runJs. The id is cleared in every case, so a second close or error for
     * the same ad sends nothing.
     */
    private void sendPlayEvent(String requestId, boolean complete, int eventType) {
        if (!TextUtils.isEmpty(showAdCallbackId)) {
            JsBean eventData = new JsBean();
            eventData.playState = complete;
            eventData.requestId = requestId;
            eventData.eventType = eventType;
            String json = GsonHelper.getInstance().toJson(eventData);
            Logger.logDebug();
            webView.runJs(showAdCallbackId, json);
        }
        showAdCallbackId = "";
    }

    private void initWebView() {
        webView.setWebViewClient(new AdWebView.AdWebViewClient());
        webView.setWebChromeClient(new ProgressWebChromeClient());
        webView.attachFragment(this);
    }

    private void loadContent() {
        Bundle arguments = getArguments();
        // Without arguments nothing is loaded and the fragment stays blank.
        if (arguments == null) {
            return;
        }
        consumerId = arguments.getString("consumerId");
        pageUrl = arguments.getString("url");
        callbackUrl = arguments.getString("call_back");
        // A url argument wins: the callback comes from the shared holder and the page loads at
        // once; otherwise the server handshake runs.
        if (!TextUtils.isEmpty(pageUrl)) {
            callback = CallbackHolder.getInstance().getCallback();
            webView.loadUrl(pageUrl);
        } else {
            initSdk();
        }
    }

    private void initSdk() {
        // Log type 2 marks this as the initial request, unlike exposure's 1; the stored user id
        // goes in the consumerId slot.
        Map<String, Object> logParams = DeviceParams.getLogParams(CampaignCredentials.getAppKey(), placeId, CampaignCredentials.getUserId(), 2);
        HttpHelper.post(ApiConfig.serverUrl, ApiConfig.domainMethod, logParams, new ResponseCallback() {
            @Override
            public void onResponse(ResponsBean response) {
                super.onResponse(response);
                Logger.logDebug();
                // The response data becomes the domain that loadWebUrl builds the page address on,
                // so it must be set before loadWebUrl runs.
                ApiConfig.domainUrl = response.data;
                host = UrlUtil.getBaseHost();
                loadWebUrl();
            }

            @Override
            public void onError(String code, String reason) {
                super.onError(code, reason);
                // The failure is only logged, so no page is loaded.
                Logger.logFailure(">>>>>>>>>>>>>>小说SDK初始化失败--" + reason + "---" + code + ">>>>>>>>>>>>>>>>>");
            }
        });
    }

    private void loadWebUrl() {
        // An empty consumer id stops the handshake here, and nothing is loaded.
        if (validateUserId()) {
            return;
        }
        HttpHelper.post(ApiConfig.sdkPath, DeviceParams.getRequestParams(activity, placeId), new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // The response arrives asynchronously, so the WebView is checked before use.
                if (webView == null) {
                    return;
                }
                String baseUrl = String.format("", ApiConfig.domainUrl,ApiConfig.activityPath, DeviceParams.buildQueryString(getContext(), placeId));
                Logger.logDebug();
                webView.loadUrl(baseUrl);
            }

            @Override
            public void onError(String code, String reason) {
                super.onError(code, reason);
            }
        });
    }

    /**
     * Returns true, meaning stop, when the consumer id is empty. Otherwise it stores the id in
     * CampaignCredentials so the signed parameters built next carry it, syncs remote settings and
     * returns false.
     */
    private boolean validateUserId() {
        if (TextUtils.isEmpty(consumerId)) {
            return true;
        }
        CampaignCredentials.setUserId(consumerId);
        DeviceInfo.syncRemoteSettings(activity);
        return false;
    }

    public static CampaignFragment newInstance(String userId) {
        Bundle arguments = new Bundle();
        arguments.putString("consumerId", userId);
        CampaignFragment campaignFragment = new CampaignFragment();
        campaignFragment.setArguments(arguments);
        return campaignFragment;
    }

    /**
     * Back first walks WebView history. Once none is left, campaignFinish fires only for a
     * fragment started without a page URL that has a callback.
     */
    public void onBackAction() {
        if (canGoBack()) {
            webView.goBack();
        } else {
            if (callback == null || !TextUtils.isEmpty(pageUrl)) {
                return;
            }
            callback.campaignFinish();
        }
    }

    public void onMediaWithdraw(String actionData) {
        if (callback != null) {
            callback.mediaWithdraw(actionData);
        }
    }

    /**
     * Returns the callback URL to the launching activity as RESULT_OK only when one was given, and
     * finishes the activity either way. Exceptions are logged, not thrown.
     */
    public void finishWithResult() {
        try {
            Intent intent = new Intent();
            if (!TextUtils.isEmpty(callbackUrl)) {
                intent.putExtra("callback", callbackUrl);
                activity.setResult(Activity.RESULT_OK, intent);
            }
            activity.finish();
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
    }

    /**
     * The id is stored only when a callback exists, so without one no play event is sent later.
     */
    public void onShowAd(String actionData, String callbackId) {
        try {
            if (callback != null) {
                showAdCallbackId = callbackId;
                callback.showAd(actionData);
            }
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
    }

    public void onClickShare(String actionData, String callbackId) {
        try {
            if (callback != null) {
                shareCallbackId = callbackId;
                callback.clickShare(actionData);
            }
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
    }


    /**
     * Each new video starts as not completed, whatever the previous one did.
     */
    public void setVideoLoad(String requestId) {
        videoCompleted = false;
    }

    public void setVideoComplete(String requestId) {
        videoCompleted = true;
    }

    /**
     * Example: load, complete, close sends playState true with eventType 0, while load then close
     * sends false with eventType 1.
     */
    public void setVideoClose(String requestId) {
        sendPlayEvent(requestId, videoCompleted, videoCompleted ? 0 : 1);
    }

    /**
     * An error always reports not played, with eventType 0.
     */
    public void setVideoError(String requestId) {
        sendPlayEvent(requestId, false, 0);
    }

    /**
     * Sends the request id to the page's stored share callback once, then clears the id so
     * repeated calls send nothing.
     */
    public void shareSuccess(String actionData) {
        try {
            if (!TextUtils.isEmpty(shareCallbackId)) {
                JsBean eventData = new JsBean();
                eventData.requestId = actionData;
                String json = GsonHelper.getInstance().toJson(eventData);
                Logger.logDebug();
                webView.runJs(shareCallbackId, json);
            }
            shareCallbackId = "";
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }

    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request code 1 passes; the returned callback extra is then run in
        // the page with an empty argument.
        if (resultCode != Activity.RESULT_OK || webView == null || requestCode != 1) {
            return;
        }
        String callbackUrl = data.getStringExtra("callback");
        webView.runJs(callbackUrl, "");
    }

    private void updateProgress(int progress) {
        if (progressBar == null) {
            return;
        }
        // At 80 percent or more the bar hides. For example 45 shows it at 45, 80 hides it, and a
        // later lower value shows it again.
        if (progress >= 80) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
        }
    }

    /**
     * Also stored in the shared holder, so a fragment later created with a URL picks up the same
     * callback in loadContent.
     */
    public void setCallback(CampaignCallback callback) {
        CallbackHolder.getInstance().setCallback(callback);
        this.callback = CallbackHolder.getInstance().getCallback();
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setUserId(String userId) {
        this.consumerId = userId;
    }

    /**
     * An inner class, so each progress update reaches this fragment's bar after the base client
     * has handled it.
     */
    public class ProgressWebChromeClient extends AdWebView.ConsoleChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            updateProgress(newProgress);
        }
    }
}

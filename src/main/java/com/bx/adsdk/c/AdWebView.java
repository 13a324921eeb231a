/*
 * A WebView configured for script-driven pages with a two-way bridge. Page code calls
 * showInterface on the object registered as "android". JsInterface parses that JSON into a Bundle
 * and sends it to a JsMessageHandler, which acts on it on its own looper thread. Native code calls
 * back into the page with runJs, which posts a "javascript:" URL to the view's thread.
 * attachFragment must run before the page uses the bridge, because it creates the handler and
 * registers the interface.
 */
package com.bx.adsdk.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.bx.adsdk.util.Logger;
import com.bx.adsdk.util.WebLauncher;

import org.json.JSONException;
import org.json.JSONObject;

public class AdWebView extends WebView {

    private JsMessageHandler messageHandler;

    public AdWebView(Context context) {
        super(context);
        init();
    }

    /**
     * On API 21+ mixed HTTP/HTTPS content is blocked and remote debugging is disabled. File access
     * is allowed, but file URLs may not reach other files or origins.
     */
    private void configureSettings() {
        WebSettings settings = getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            WebView.setWebContentsDebuggingEnabled(false);
        }
        settings.setJavaScriptEnabled(true);
        settings.setTextZoom(100);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUserAgentString(getSettings().getUserAgentString() + "");
        settings.setLoadsImagesAutomatically(true);
    }

    /**
     * params is inserted verbatim, so it must already be a valid JS expression; e.g. ("cb",
     * "{\"a\":1}") loads javascript:cb({"a":1}).
     */
    private void invokeJs(String methodName, String params) {
        String action = String.format("javascript:%s(%s)", methodName, params);
        this.loadUrl(action);
    }

    private void setupClients() {
        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
        this.setWebViewClient(new AdWebViewClient());
        this.setWebChromeClient(new ConsoleChromeClient());
    }

    public void init() {
        this.configureSettings();
        this.setupClients();
    }

    public void attachFragment(Fragment fragment) {
        this.messageHandler = new JsMessageHandler(fragment, this);
        this.addJavascriptInterface(new JsInterface(), "android");
    }

    /**
     * Posting moves loadUrl onto the view's thread, so callers on other threads can use this. The
     * catch covers only the post call, not the later script load.
     */
    public void runJs(String method, String params) {
        try {
            this.post(() ->
                    this.invokeJs(method, params))
            ;
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
    }

    @Override
    public void destroy() {
        // Pending bridge messages are removed first so none is dispatched after the view is torn
        // down.
        if (this.messageHandler != null) {
            this.messageHandler.removeCallbacksAndMessages(null);
            this.messageHandler = null;
        }
        this.stopLoading();
        this.getSettings().setJavaScriptEnabled(false);
        this.clearHistory();
        this.clearView();
        this.removeAllViews();
        super.destroy();
    }

    private class JsInterface {

        /**
         * Expects JSON with a required "method" and optional "callback" and "params", each
         * defaulting to "". A missing method or invalid JSON is caught, and nothing is sent. An
         * object-valued "params" arrives as its JSON text.
         */
        @JavascriptInterface
        public void showInterface(String msgStr) {
            try {
                if (!TextUtils.isEmpty(msgStr)) {
                    JSONObject object = new JSONObject(msgStr);
                    String method = object.getString("method");
                    String callback = "";
                    if (!object.isNull("callback")) {
                        callback = object.getString("callback");
                    }
                    String params = "";
                    if (!object.isNull("params")) {
                        params = object.getString("params");
                    }
                    // If attachFragment has not run, or destroy has cleared the handler, the
                    // message is dropped.
                    if (AdWebView.this.messageHandler == null) {
                        return;
                    }
                    Message msg = Message.obtain();
                    Bundle bundle = new Bundle();
                    bundle.putString("method", method);
                    bundle.putString("params", params);
                    bundle.putString("callback", callback);
                    msg.setData(bundle);
                    AdWebView.this.messageHandler.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ConsoleChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            super.onConsoleMessage(consoleMessage);
            Logger.logDebug();
            // Returning false leaves default console handling in place.
            return false;
        }
    }

    public static class AdWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.logDebug();
            if (url.startsWith("http") || url.startsWith("https")) {
                view.loadUrl(url);
            } else if (WebLauncher.openExternalUrl(view.getContext(), url)) {
                return true;
            }
            return true;
        }
    }
}

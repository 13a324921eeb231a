package com.bx.adsdk.util;

import android.net.Uri;
import android.text.TextUtils;

import com.bx.adsdk.b.ApiConfig;

public class UrlUtil {

    /** The host of the campaign domain the server gave. */
    public static String getBaseHost() {
        if (TextUtils.isEmpty(ApiConfig.domainUrl)) {
            return "";
        }
        // A domain given without a scheme parses with no host, and so yields "".
        String host = Uri.parse(ApiConfig.domainUrl).getHost();
        return host == null ? "" : host;
    }
}

// Stand-in for the Baidu mobads SDK, not served here: keeps the app id.
package com.baidu.mobads;

import android.content.Context;

public class AdView {
    static String appSid;

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }
}

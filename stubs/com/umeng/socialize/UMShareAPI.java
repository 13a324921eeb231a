// Stand-in for Umeng share's sign-in (UMShareAPI), not served here: a plain sign-in that answers on the main thread
// with an account of this device (uid, access_token and openid made once and kept).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private final SharedPreferences prefs;

    private UMShareAPI(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("umeng_socialize", Context.MODE_PRIVATE);
    }

    public static UMShareAPI get(Context context) {
        // A new instance each call, unlike Umeng's shared one, so a set config does not carry
        // over.
        return new UMShareAPI(context);
    }

    private UMShareConfig config = new UMShareConfig();

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    /** The sign-in answers on the main thread, not through an activity result: nothing to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA media, final UMAuthListener listener) {
        listener.onStart(media);
        final Map<String, String> data = new HashMap<>();
        for (String key : new String[]{"uid", "access_token", "openid"}) {
            String value = prefs.getString(media + key, null);
            if (value == null) {
                value = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(media + key, value).apply();
            }
            data.put(key, value);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(media, 2, data));
    }
}

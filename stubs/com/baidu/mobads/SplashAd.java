// Stand-in for the Baidu mobads SDK, not served here: a splash ad. No ad is fetched: it answers on the main thread with a placeholder view in the container
// and is dismissed after 3 s; an empty ad place id fails through onAdFailed.
package com.baidu.mobads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    public static final long SHOW_MS = 3000;

    public SplashAd(Activity activity, ViewGroup container, SplashLpCloseListener listener, String adPlaceId,
                    boolean canClick) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onAdFailed("empty ad place id");
                return;
            }
            View ad = new View(activity);
            ad.setBackgroundColor(Color.rgb(33, 33, 200));
            container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdPresent();
            main.postDelayed(listener::onAdDismissed, SHOW_MS);
        });
    }
}

// Stand-in for the GDT (Tencent, com.qq.e) ad SDK, not served here: a splash ad. No ad is fetched: fetchAndShowIn answers on the main thread with a placeholder view in the
// container, ticks down once a second and is dismissed after 3 s; an empty position id fails through onNoAD.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    public static final long SHOW_MS = 3000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;

    /**
     * container and fetchDelay are ignored; in the real SDK fetchDelay bounds the wait for an ad.
     */
    public SplashAD(Activity activity, ViewGroup container, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        main.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "empty position id"));
                return;
            }
            View ad = new View(activity);
            ad.setBackgroundColor(Color.rgb(63, 81, 181));
            container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000);
            listener.onADPresent();
            listener.onADExposure();
            tick(SHOW_MS);
        });
    }

    private void tick(long msLeft) {
        if (msLeft <= 0) {
            listener.onADDismissed();
            return;
        }
        listener.onADTick(msLeft);
        main.postDelayed(() -> tick(msLeft - 1000), 1000);
    }
}

// Stand-in for the Tencent shanhu ad SDK: a splash image ad. No ad is fetched: the load answers on the main
// thread with a placeholder view in the container, ticks down once a second and then dismisses itself.
package com.tencent.ep.shanhuad.adpublic.adbuilder;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ep.shanhuad.adpublic.ADError;

public class ADSplashImage {
    public static final long SHOW_MS = 3000;
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ADSplashImage(Activity activity) {
        this.activity = activity;
    }

    public void load(final SplashAdListener listener, final int adId, final ViewGroup container, final View skip) {
        handler.post(() -> {
            if (adId <= 0 || container == null) {
                listener.onAdError(new ADError(-1, "no ad for position " + adId));
                return;
            }
            View ad = new View(activity);
            ad.setBackgroundColor(Color.rgb(255, 193, 7));
            container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADPresent();
            listener.onADExposure();
            tick(listener, SHOW_MS);
        });
    }

    private void tick(final SplashAdListener listener, final long msLeft) {
        if (msLeft <= 0) {
            listener.onADDismissed();
            return;
        }
        listener.onADTick(msLeft);
        handler.postDelayed(() -> tick(listener, msLeft - 1000), 1000);
    }
}

// Stand-in for the Sigmob (windad) ad SDK, not served here: a splash ad, loaded and shown when made. No ad is fetched: it answers on the main thread with a
// placeholder view in the container and closes after 3 s; an empty placement id fails to present.
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;

public class WindSplashAD {
    public static final long SHOW_MS = 3000;

    public WindSplashAD(Activity activity, ViewGroup container, WindSplashAdRequest request,
                        WindSplashADListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (TextUtils.isEmpty(request.getPlacementId())) {
                listener.onSplashAdFailToPresent(new WindAdError(600100, "empty placement id"), request.getPlacementId());
                return;
            }
            View ad = new View(activity);
            ad.setBackgroundColor(Color.rgb(156, 39, 176));
            container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onSplashAdSuccessPresentScreen();
            // Fetch delay and auto-hide are ignored here; the real SDK honours them.
            main.postDelayed(listener::onSplashClosed, SHOW_MS);
        });
    }
}

// Stand-in for the GDT (Tencent, com.qq.e) ad SDK, not served here: template (express) feed ads. The load answers on the main thread with placeholder views (an empty
// position id fails through onNoAD).
package com.qq.e.ads.nativ;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Every view a load makes reports to this one listener when its render() runs. Nothing in this
 * stub calls the click, close, overlay, left-application or render-fail callbacks, which the GDT
 * SDK calls as the user acts on the ad.
 */
public class NativeExpressAD {
    private final Activity activity;
    private final ADSize size;
    private final String posId;
    private final NativeExpressADListener listener;

    public interface NativeExpressADListener {
        void onRenderFail(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADLoaded(List<NativeExpressADView> views);

        void onNoAD(AdError error);

        void onADClicked(NativeExpressADView view);

        void onADCloseOverlay(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADOpenOverlay(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);
    }

    public NativeExpressAD(Activity activity, ADSize size, String posId, NativeExpressADListener listener) {
        this.activity = activity;
        this.size = size;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(int count) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "empty position id"));
                return;
            }
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                views.add(new NativeExpressADView(activity, size, listener));
            }
            listener.onADLoaded(views);
        });
    }
}

// Stand-in for the GDT (Tencent, com.qq.e) ad SDK, not served here: a template ad's view: a placeholder of the ad's size
// that render() shows and reports.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    public NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setBackgroundColor(Color.rgb(63, 81, 181));
        // dp; FULL_WIDTH and AUTO_HEIGHT are the layout's MATCH_PARENT and WRAP_CONTENT.
        float density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(size.width < 0 ? size.width : Math.round(size.width * density),
                size.height < 0 ? size.height : Math.round(size.height * density)));
    }

    /**
     * Always succeeds here; the real render can fail through onRenderFail.
     */
    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }
}

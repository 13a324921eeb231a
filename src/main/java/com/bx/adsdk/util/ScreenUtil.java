/*
 * Reads pixel size and density from the given context's display metrics. Orientation comes from
 * the system resources instead, so it needs no context.
 */
package com.bx.adsdk.util;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getOrientation() {
        // Returns a Configuration constant such as ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE.
        return Resources.getSystem().getConfiguration().orientation;
    }
}

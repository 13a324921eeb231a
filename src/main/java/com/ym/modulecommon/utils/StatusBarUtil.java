package com.ym.modulecommon.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers: colour the bar with the content laid out beneath it, and dark status icons.
 */
public class StatusBarUtil {

    /**
     * Lays the content out under the status bar and paints the bar with the given colour.
     */
    public static void transportStatus(Activity activity, int color) {
        setTranslucent(activity, color);
        View decorView = activity.getWindow().getDecorView();
        // The flags are ORed into the current ones, so earlier flags such as light mode stay set.
        // LAYOUT_FULLSCREEN puts the content under the bar. LAYOUT_STABLE keeps the insets steady.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setTranslucent(Activity activity, int color) {
        Window window = activity.getWindow();
        // The status bar colour has no effect while the window is translucent. It also needs the
        // window to draw the system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Dark status bar icons, for light page backgrounds.
     */
    public static void setLightMode(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // The flag is only ever added here, never cleared. It takes effect from API 23.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}

/*
 * Static fields read and written across the library's screens: a permission request code, the WX
 * app values, counters and flags, and the nested Param, Utils and Switch groups. Param's two URLs
 * start empty; SplashPresenter fills them from the app config.
 */
package com.ym.library;

/**
 * App-wide values and mutable state of the library screens (com.ym.modulecommon.Constant holds the request
 * parameters).
 */
public class Constant {

    /**
     * 0x100 is 256.
     */
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 0x100;

    public static final String WX_APPID = "";
    public static final String WX_APPKEY = "";

    public static boolean hasWishGood = false;
    public static int isDialogActivity = 0;
    public static int kkz_award_render_type = 0;
    public static int videoNumber = 0;
    public static int videoCount = 0;
    public static int[] animationLocation = new int[2];

    public static class Param {
        public static String slotId = "";
        public static String CONFIRMURL = "";
        public static String GUAGUAKAURL = "";
    }

    public static class Utils {
        public static String userId = "";
        public static boolean isOpenSound = true;
        public static boolean isOpenVibrate = true;
        public static boolean isTimingReport = false;
    }

    public static class Switch {
        public static boolean isShowUpdateDialoging = false;
    }
}

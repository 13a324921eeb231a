/*
 * Gates android.util.Log calls behind one process-wide switch held in the shared Config. The
 * switch starts on, and setLogSwitch returns the same Config so calls can be chained.
 */
package com.ym.modulecommon.utils;

import android.util.Log;

/**
 * Log helper: writes to android.util.Log while the switch in {@link #getConfig()} is on.
 */
public final class LogUtils {

    private static final Config CONFIG = new Config();

    private LogUtils() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    /**
     * A null msg is still logged, as the text "null".
     */
    public static void d(String tag, Object msg) {
        if (CONFIG.logSwitch) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        if (CONFIG.logSwitch) Log.e(tag, String.valueOf(msg));
    }

    public static class Config {
        private boolean logSwitch = true;

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }
    }
}

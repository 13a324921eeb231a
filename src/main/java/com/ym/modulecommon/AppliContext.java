/*
 * Holds one process-wide application Context: init sets it once, and get returns it or throws if
 * init never ran.
 */
package com.ym.modulecommon;

import android.content.Context;

public class AppliContext {

    public static Context mAppContext;

    public static void init(Context context) {
        if (mAppContext != null) throw new IllegalStateException("set context duplicate");
        // Stores the application context rather than the one passed in.
        mAppContext = context.getApplicationContext();
    }

    public static Context get() {
        if (mAppContext == null) throw new IllegalStateException("forget init?");
        return mAppContext;
    }


}

package com.tencent.ep.commonbase.api;

import android.content.Context;

import com.ym.modulecommon.AppliContext;

/**
 * Stand-in for the Tencent ad SDK's context holder (not served here): the app's context.
 */
public class AppContext {

    public static Context getAppContext() {
        return AppliContext.get();
    }
}

// Stand-in for the GDT (Tencent, com.qq.e) ad SDK, not served here: the SDK entry point; initWith keeps the app id.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    public String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /**
     * Always true here; the real SDK reports whether setup worked.
     */
    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        return true;
    }
}

package com.tz.sdk.coral.callback.h5;

import com.tz.sdk.coral.ad.CoralAD;
import com.tz.sdk.coral.callback.CoralADListener;
import com.tz.sdk.coral.task.RewardTask;

import java.lang.ref.WeakReference;

/**
 * Links an H5 task page to its listener, ad and task.
 */
public class CoralH5Bridge {
    /**
     * Weak, so the bridge does not keep a client listener alive; it may read null once the
     * listener is collected.
     */
    public WeakReference<CoralADListener> listenerRef;
    public CoralAD ad;
    public RewardTask task;
}

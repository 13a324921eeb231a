/*
 * Listener variant whose subclasses must also accept a loaded Fragment.
 */
package com.tz.sdk.coral.callback;

import androidx.fragment.app.Fragment;

public abstract class CoralVideoFeedListener extends CoralADListener {
    public abstract void onAdLoaded(Fragment fragment);
}

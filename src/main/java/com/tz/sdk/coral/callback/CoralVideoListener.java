/*
 * Adds video finish, close and skip callbacks to the base listener; close defaults to true, finish
 * to false.
 */
package com.tz.sdk.coral.callback;

import com.tz.sdk.coral.ad.CoralAD;

public class CoralVideoListener extends CoralADListener {
    public boolean onVideoFinished(CoralAD coralAD, String url) {
        return false;
    }

    public boolean onVideoClosed(CoralAD coralAD, String url) {
        return true;
    }

    public void onVideoSkipped(CoralAD coralAD, String url) {
    }
}

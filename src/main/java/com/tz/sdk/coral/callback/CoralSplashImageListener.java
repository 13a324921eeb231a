package com.tz.sdk.coral.callback;

/**
 * Splash image callbacks: the countdown ticks and its end.
 */
public abstract class CoralSplashImageListener extends CoralADListener {
    /**
     * Both callbacks arrive through the owner worker's dispatch, not on the ad's own callback.
     */
    public abstract void onAdTimeTick(long msLeft);

    public abstract void onAdTimesUp();
}

/*
 * Loads a Coral splash image and relays its events to a small listener interface. Callers chain
 * container, skip and listen, then call pull, which runs the base start-up and sends the task
 * type, container and skip view to the loader. Show and click reach both the base hooks and the
 * listener; tick, times-up and failure reach only the listener.
 */
package com.ym.admodule.sh;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tz.sdk.coral.ad.CoralAD;
import com.tz.sdk.coral.callback.CoralSplashImageListener;
import com.tz.sdk.core.ad.ADError;
import com.tz.sdk.core.ad.ADSource;
import com.tz.sdk.core.ad.ADType;
import com.tz.sdk.core.loader.ADLoader;

/**
 * A Coral splash image in a container, with a skip view that counts down.
 */
public final class CoralSplashImage extends CoralBase {

    /**
     * Callbacks the screen receives; onTimeTick gets the milliseconds left in the countdown.
     */
    public interface ISplashImageListener {
        void onAdClicked();

        void onAdError();

        void onAdShow();

        void onTimeTick(long msLeft);

        void onTimesUp();
    }

    private ViewGroup container;
    private TextView skip;
    /**
     * Must be set through listen before the ad reports back, since every callback calls it
     * directly.
     */
    private ISplashImageListener listener;

    public CoralSplashImage(Activity activity, int key) {
        super(activity, key);
    }

    public CoralSplashImage container(ViewGroup container) {
        this.container = container;
        return this;
    }

    public CoralSplashImage skip(TextView skip) {
        this.skip = skip;
        return this;
    }

    public CoralSplashImage listen(ISplashImageListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void pull() {
        super.pull();
        // The container and skip view are read when pull runs, so their setters must be called
        // first.
        new ADLoader(mContext)
                .get(ADType.SPLASH_IMAGE)
                .from(ADSource.CORAL)
                .with(CoralAD.Key.TASK_TYPE, mTaskType)
                .with(CoralAD.Key.SPLASH_IMAGE_CONTAINER_VIEW_GROUP, container)
                .with(CoralAD.Key.SPLASH_IMAGE_SKIP_VIEW, skip)
                .load(new CoralSplashImageListener() {
                    @Override
                    public void onAdTimeTick(long msLeft) {
                        listener.onTimeTick(msLeft);
                    }

                    @Override
                    public void onAdTimesUp() {
                        listener.onTimesUp();
                    }

                    @Override
                    public boolean onAdShow(CoralAD coralAD) {
                        whenAdShow();
                        listener.onAdShow();
                        // After notifying, the superclass result is returned unchanged.
                        return super.onAdShow(coralAD);
                    }

                    @Override
                    public boolean onAdClicked(CoralAD coralAD) {
                        whenAdClicked();
                        listener.onAdClicked();
                        return super.onAdClicked(coralAD);
                    }

                    @Override
                    public void onAdFailed(ADError error) {
                        whenAdError(error.toString());
                        listener.onAdError();
                    }
                });
    }

    @Override
    protected void showAd(CoralAD coralAD) {
    }
}

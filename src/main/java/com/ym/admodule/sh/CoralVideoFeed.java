/*
 * Loads the Coral video feed, which arrives as a Fragment, and puts it into the view whose id was
 * set with container. pull runs the base start-up and requests VIDEO_FEED with the task type. Show
 * and failure only reach the base logging hooks.
 */
package com.ym.admodule.sh;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tz.sdk.coral.ad.CoralAD;
import com.tz.sdk.coral.callback.CoralVideoFeedListener;
import com.tz.sdk.core.ad.ADError;
import com.tz.sdk.core.ad.ADSource;
import com.tz.sdk.core.ad.ADType;
import com.tz.sdk.core.loader.ADLoader;

/**
 * The Coral video feed page, put into the view with the given id.
 */
public final class CoralVideoFeed extends CoralBase {

    /**
     * Stays 0 until container is called, so set it before pull.
     */
    private int containerId;

    public CoralVideoFeed(Activity activity, int key) {
        super(activity, key);
    }

    public CoralVideoFeed container(int containerId) {
        this.containerId = containerId;
        return this;
    }

    @Override
    public void pull() {
        super.pull();
        new ADLoader(mContext)
                .get(ADType.VIDEO_FEED)
                .from(ADSource.CORAL)
                .with(CoralAD.Key.TASK_TYPE, mTaskType)
                .load(new CoralVideoFeedListener() {
                    @Override
                    public void onAdLoaded(Fragment fragment) {
                        // The constructor accepts any Activity, but this cast needs a
                        // FragmentActivity.
                        FragmentActivity activity = (FragmentActivity) mContext;
                        if (fragment != null && !activity.isFinishing()) {
                            // commitAllowingStateLoss still commits after the activity has saved
                            // its state, where commit would throw; the swap may then be lost if
                            // the activity is restored.
                            activity.getSupportFragmentManager().beginTransaction()
                                    .replace(containerId, fragment).commitAllowingStateLoss();
                        }
                    }

                    @Override
                    public boolean onAdShow(CoralAD coralAD) {
                        whenAdShow();
                        return super.onAdShow(coralAD);
                    }

                    @Override
                    public void onAdFailed(ADError error) {
                        whenAdError(error.toString());
                    }
                });
    }

    @Override
    protected void showAd(CoralAD coralAD) {
    }
}

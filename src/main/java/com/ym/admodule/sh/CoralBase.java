package com.ym.admodule.sh;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tz.sdk.coral.ad.CoralAD;
import com.tz.sdk.core.ad.ADEvent;
import com.tz.sdk.core.engine.ADEngine;
import com.ym.modulecommon.utils.SettingPreference;

/**
 * Base of the Coral (tz.sdk) ad wrappers: starts the ad engine, carries the coin task type and the user's
 * account for the loader, and plays a loaded video.
 */
public abstract class CoralBase {

    protected static final String TAG = "Coral";
    protected Context mContext;
    protected int mTaskType;
    protected String mAccountId;
    protected String mLoginKey;

    public CoralBase(Context context, int taskType) {
        mContext = context;
        mTaskType = taskType;
    }

    /**
     * Starts the engine (a no-op once started) and reads the signed-in user; subclasses load after this.
     */
    public void pull() {
        // The account is read after start, on every pull, so a user who signs in later is used on
        // the next pull.
        ADEngine.getInstance(mContext).start();
        mAccountId = SettingPreference.getUid();
        mLoginKey = SettingPreference.getToken();
    }

    protected void whenAdLoaded(CoralAD coralAD) {
        // showAd runs first; playback follows only when the context is an Activity, so an
        // application context gets no playback.
        showAd(coralAD);
        if (mContext instanceof Activity) {
            coralAD.playVideo((Activity) mContext);
        }
    }

    protected void whenAdError(String error) {
        // Errors are only logged here; subclasses pass their own callbacks to their listener.
        Log.d(TAG, "error: " + error);
    }

    protected void whenAdShow() {
        Log.d(TAG, "show " + mTaskType);
    }

    protected void whenAdClicked() {
        Log.d(TAG, "click " + mTaskType);
    }

    protected void whenAppDownloadEvent(ADEvent event, String from) {
        Log.d(TAG, event + " " + from);
    }

    protected abstract void showAd(CoralAD coralAD);
}

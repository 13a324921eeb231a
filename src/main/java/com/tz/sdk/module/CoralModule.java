/*
 * Turns a load request into a chain of workers and runs it. The display worker is chosen by ad
 * type. For a reward video, a task worker goes in front; it holds the task type, the account and
 * the listener, and points on to the display worker.
 */
package com.tz.sdk.module;

import android.content.Context;

import com.tz.sdk.coral.ad.CoralAD;
import com.tz.sdk.coral.callback.CoralADListener;
import com.tz.sdk.coral.display.AdWorkerBase;
import com.tz.sdk.coral.display.RewardVideoWorker;
import com.tz.sdk.coral.display.SplashImageWorker;
import com.tz.sdk.coral.display.VideoFeedWorker;
import com.tz.sdk.coral.task.RewardTaskWorker;
import com.tz.sdk.core.ad.ADError;
import com.tz.sdk.core.ad.ADType;
import com.tz.sdk.core.engine.ADEngineConfig;
import com.tz.sdk.core.loader.BaseWorker;
import com.tz.sdk.core.module.ADModuleError;
import com.tz.sdk.core.module.IADModule;
import com.tz.sdk.core.ui.ADContainer;
import com.tz.sdk.core.utils.LogUtil;

import java.util.HashMap;

/**
 * The CORAL ad module: builds the workers for an ad type and runs them. A reward video first requests its
 * coin task (RewardTaskWorker), then loads the video.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CoralModule implements IADModule<CoralAD, CoralADListener> {

    @Override
    public void buildView(CoralAD adModel, ADContainer container, CoralADListener listener) {
    }

    @Override
    public ADModuleError init(Context context, ADEngineConfig config) {
        return ADModuleError.MODULE_OK;
    }

    @Override
    public void loadAd(Context context, ADType type, int count, int width, int height, boolean reward,
                       boolean isSkipAllowed, HashMap<String, Object> attrs, CoralADListener listener) {
        // first starts the chain; worker is the display step that receives the listener and
        // attributes.
        BaseWorker first;
        AdWorkerBase worker;
        switch (type) {
            case SPLASH_IMAGE:
                worker = new SplashImageWorker(context, null);
                first = worker;
                break;
            case VIDEO_FEED:
                worker = new VideoFeedWorker(context, null);
                first = worker;
                break;
            case REWARD_VIDEO:
                RewardTaskWorker taskWorker = new RewardTaskWorker();
                Object taskType = attrs == null ? null : attrs.get(CoralAD.Key.TASK_TYPE);
                // Defaults to 0 when attrs is null, or when the value is missing or is not an
                // Integer.
                taskWorker.taskType = taskType instanceof Integer ? (Integer) taskType : 0;
                // Stored values must be Strings; a missing entry or a null attrs leaves the field
                // null.
                taskWorker.accountId = attrs == null ? null : (String) attrs.get(CoralAD.Key.ACCOUNT_ID);
                taskWorker.loginKey = attrs == null ? null : (String) attrs.get(CoralAD.Key.LOGIN_KEY);
                taskWorker.mIADLoaderListener = listener;
                worker = new RewardVideoWorker(context, taskWorker);
                // The link runs both ways: the display worker got the task worker at construction,
                // and the task worker now names it as its next step.
                taskWorker.mNextWorker = worker;
                first = taskWorker;
                break;
            default:
                // Any other type ends here with AD_TYPE_UNDEFINED, and no worker is run.
                if (listener != null) {
                    listener.onAdFailed(new ADError(ADError.Type.AD_TYPE_UNDEFINED, "coral"));
                }
                return;
        }
        worker.adKey = type.name();
        worker.listener = listener;
        worker.mIADLoaderListener = listener;
        worker.with(attrs);
        // Started only after the setup above, so the display worker already has its key, listener
        // and attributes when the chain reaches it.
        first.run();
    }

    @Override
    public void onConfigChanged(ADEngineConfig config) {
        LogUtil.debug("TZSDK_CoralModule_onConfigChanged", String.valueOf(config), true);
    }
}

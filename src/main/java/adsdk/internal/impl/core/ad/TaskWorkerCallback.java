package adsdk.internal.impl.core.ad;

import com.tz.sdk.coral.task.RewardTask;

/**
 * A worker that runs after the task request and is handed its task.
 */
public interface TaskWorkerCallback {
    void setCurrentTask(RewardTask task);
}

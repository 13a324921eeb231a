package com.tz.sdk.coral.task;

/**
 * A worker that runs after the task request and is handed its task.
 */
public interface TaskWorkerCallback {
    /**
     * Receives the task found by the request step so the worker can act on it.
     */
    void setCurrentTask(RewardTask task);
}

package com.tz.sdk.coral.task;

/**
 * Tells the client a task is available; its answer decides whether the next worker runs.
 */
public class TaskReadyRunnable implements Runnable {
    public final RewardTaskWorker worker;
    public final RewardTask task;

    public TaskReadyRunnable(RewardTaskWorker worker, RewardTask task) {
        this.worker = worker;
        this.task = task;
    }

    @Override
    public void run() {
        // Without a listener nothing is bound and nextEnabled keeps its current value.
        if (worker.mIADLoaderListener != null) {
            // The task is bound before onTaskAvailable so the listener already holds it when it
            // answers.
            worker.mIADLoaderListener.bindTask(task);
            worker.nextEnabled = worker.mIADLoaderListener.onTaskAvailable(task);
        }
    }
}

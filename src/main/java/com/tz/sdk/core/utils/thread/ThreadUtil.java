/*
 * Runs each submitted task on one shared background thread, one at a time in submission order.
 */
package com.tz.sdk.core.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtil {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    /**
     * 在后台线程执行
     */
    public static void doWork(Runnable runnable) {
        WORKER.execute(runnable);
    }
}

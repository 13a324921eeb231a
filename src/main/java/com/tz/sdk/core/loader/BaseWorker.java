/*
 * Base class for the chained load steps: each worker runs its own step and may then hand control
 * to mNextWorker. Results are delivered as Runnables, run on the calling thread or posted to the
 * main looper through the shared MAIN handler. The next worker starts only after the result
 * Runnable has finished.
 */
package com.tz.sdk.core.loader;

import android.os.Handler;
import android.os.Looper;

import com.tz.sdk.core.ad.ADExtras;

/**
 * 加载任务：模块把一次加载拆成一串 worker，每个 worker 做完自己的一步后交给 mNextWorker。
 * 结果回调给监听者：sync 在当前线程执行，async 投递到主线程执行；thenDoNext 为 true 时随后执行下一个 worker。
 */
public abstract class BaseWorker<W, L> extends ADExtras<W> implements Runnable {

    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public L mIADLoaderListener;
    public BaseWorker mNextWorker;

    @Override
    public abstract void run();

    public void doNext() {
        if (mNextWorker != null) {
            mNextWorker.run();
        }
    }

    public void onSyncResult(Runnable result, boolean thenDoNext) {
        result.run();
        if (thenDoNext) {
            doNext();
        }
    }

    public void onAsyncResult(final Runnable result, final boolean thenDoNext) {
        // Posting wraps the sync path, so the result and then doNext both run on the main thread,
        // in that order.
        MAIN.post(() -> onSyncResult(result, thenDoNext));
    }
}

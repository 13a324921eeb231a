/*
 * Submits the worker's current task through CoinManager.SubmitBatchTask and delivers the outcome
 * to the client listener. An empty account id is replaced by the device id and written back into
 * the worker. The Submit event is reported before the call and Submit_Success only after a zero
 * result. Converting the results and calling the listener both happen in a Runnable passed to
 * worker.onAsyncResult. A failure also clears the worker's resultPending flag.
 */
package com.tz.sdk.coral.task;

import android.content.Context;
import android.text.TextUtils;

import com.tmsdk.module.coin.Coin;
import com.tmsdk.module.coin.CoinManager;
import com.tmsdk.module.coin.CoinRequestInfo;
import com.tmsdk.module.coin.ManagerCreator;
import com.tmsdk.module.coin.SubmitResultItem;
import com.tz.sdk.coral.ad.CoralAD;
import com.tz.sdk.coral.callback.CoralADListener;
import com.tz.sdk.core.ad.ADError;
import com.tz.sdk.core.ad.ADEvent;
import com.tz.sdk.core.report.ReporterEngine;
import com.tz.sdk.core.utils.DeviceUtil;
import com.tz.sdk.core.utils.LogUtil;

import java.util.ArrayList;

/**
 * Execute submit.
 */
public class TaskSubmitRunnable implements Runnable {

    // Context.
    public final Context context;
    // ad.
    public final CoralAD ad;
    // Client callback.
    public final CoralADListener listener;
    // worker.
    public final RewardTaskWorker worker;

    public TaskSubmitRunnable(RewardTaskWorker w, Context context, CoralAD ad, CoralADListener l) {
        worker = w;
        this.context = context;
        this.ad = ad;
        listener = l;
    }

    @Override
    // Submit the current task and report the result.
    public void run() {
        CoinRequestInfo requestInfo = new CoinRequestInfo();
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the device
        // id, which is then kept on the worker for later requests.
        if (TextUtils.isEmpty(worker.accountId)) {
            worker.accountId = DeviceUtil.getDeviceId(context);
        }
        requestInfo.accountId = worker.accountId;
        requestInfo.loginKey = worker.loginKey;
        Coin coin = new Coin();
        final ArrayList<SubmitResultItem> resultItems = new ArrayList<>();

        // worker.currentTask must be non-null, because its toString is called for the log line
        // just below.
        TaskSubmitRequest taskSubmitRequest = new TaskSubmitRequest(worker.currentTask);

        // Submit results to server
        LogUtil.debug("TZSDK_TaskRequest_submit", "submit task: " + worker.currentTask.toString(), false);

        // Report event --
        ReporterEngine.get().onAdEvent(ADEvent.Submit, ad);

        // The call fills coin and resultItems and returns a code, where 0 means success. The
        // manager is fetched here rather than taken from worker.coinManager.
        final int result = ManagerCreator.getManager(CoinManager.class).SubmitBatchTask(requestInfo, taskSubmitRequest, coin, resultItems);

        worker.onAsyncResult(new Runnable() {
            @Override
            public void run() {
                // A nonzero code clears resultPending, becomes a TaskError, and goes to
                // onTaskSubmitFailed with the current task; Submit_Success is not reported.
                if (result != 0) {
                    worker.resultPending = false;
                    ADError error = new TaskError(result);
                    LogUtil.error("TZSDK_TaskRequest_submit", "submit task failed: " + error.toString(), false);

                    if (listener != null) {
                        listener.onTaskSubmitFailed(worker.currentTask, error);
                    }
                    return;
                }
                ArrayList<TaskResult> submittedResult = new ArrayList<>();
                // Each returned item becomes one TaskResult paired with the current task. An empty
                // resultItems still counts as success and delivers an empty list.
                for (SubmitResultItem resultItem : resultItems) {
                    submittedResult.add(new TaskResult(worker.currentTask, resultItem));
                }
                LogUtil.debug("TZSDK_TaskRequest_submit", "submit task success: " + submittedResult.toString(), false);

                // Report event --
                ReporterEngine.get().onAdEvent(ADEvent.Submit_Success, ad);

                if (listener != null) {
                    listener.onTaskSubmitSuccess(submittedResult);
                }
            }
        }, false);
    }

}

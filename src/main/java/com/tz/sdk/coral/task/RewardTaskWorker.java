package com.tz.sdk.coral.task;

import com.tmsdk.module.coin.Coin;
import com.tmsdk.module.coin.CoinManager;
import com.tmsdk.module.coin.CoinRequestInfo;
import com.tmsdk.module.coin.CoinTask;
import com.tmsdk.module.coin.CoinTaskType;
import com.tmsdk.module.coin.ManagerCreator;
import com.tz.sdk.coral.callback.CoralADListener;
import com.tz.sdk.core.loader.BaseWorker;
import com.tz.sdk.core.utils.LogUtil;

import java.util.ArrayList;

/**
 * Request worker.
 */
public final class RewardTaskWorker extends BaseWorker<RewardTaskWorker, CoralADListener> {

    // accountId.
    public String accountId;
    // task type.
    public int taskType;
    // loginkey.
    public String loginKey;
    // current task.
    public RewardTask currentTask;
    // whether next allowed.
    public boolean nextEnabled = true;
    // whether a result is pending.
    public boolean resultPending = false;
    // whether the task was submitted.
    public boolean submitted = false;
    // coin manager.
    public CoinManager coinManager = ManagerCreator.getManager(CoinManager.class);

    @Override
    // Run to request current task id.
    public void run() {
        // If coin manager invalid, just return.
        if (coinManager == null) {
            // Reported with a fixed failure code when no coin manager could be obtained.
            reportFailure(-555);
            return;
        }

        // Call the coin manager.
        CoinRequestInfo requestInfo = new CoinRequestInfo();
        requestInfo.accountId = accountId;
        requestInfo.loginKey = loginKey;
        ArrayList<CoinTaskType> resultTasks = new ArrayList<>();
        Coin coin = new Coin();
        // Only the single configured task type is requested.
        ArrayList<Integer> taskTypes = new ArrayList<Integer>() {{
            add(taskType);
        }};

        LogUtil.debug("TZSDK_TaskRequest_GetTasks", String.format("pull tasks: %s, accountId = %s, loginKey = %s", taskTypes.toString(), accountId, loginKey), false);

        int ret = coinManager.GetTasks(requestInfo, taskTypes, coin, resultTasks);
        // Any nonzero return from GetTasks is passed on unchanged as the failure code.
        if (ret != 0) {
            reportFailure(ret);
            return;
        }

        // Get tasks successful.
        boolean noMoreTasks = true;
        ArrayList<CoinTask> extraCoinTasks = new ArrayList<>();
        // Get current newly task.
        if (resultTasks.size() != 0 && resultTasks.get(0) != null && resultTasks.get(0).coinTasks != null && resultTasks.get(0).coinTasks.size() > 0) {
            for (CoinTask coinTask: resultTasks.get(0).coinTasks) {
                RewardTask task = new RewardTask(coinTask);
                // Store first newly task as submitting task.
                if (task.getTaskStatus() == RewardTask.TaskStatus.NEW) {
                    if (noMoreTasks) {
                        currentTask = task;
                        currentTask.taskSession = this;
                        noMoreTasks = false;
                    }
                }
                // Store remaining submit task as extra tasks.
                else if (task.getTaskStatus() == RewardTask.TaskStatus.SUBMIT) {
                    extraCoinTasks.add(coinTask);
                }
            }
        }

        // If no more tasks, report failure to next listener.
        if (noMoreTasks) {
            // Reached when no NEW task exists, even if SUBMIT tasks were found.
            reportFailure(3102);
        }
        // Otherwise, report ready to the client.
        else {
            // Credentials are copied onto the task so a later submit can use them.
            currentTask.accountId = accountId;
            currentTask.loginKey = loginKey;
            if (extraCoinTasks.size() > 0) {
                currentTask.extraCoinTasks.addAll(extraCoinTasks);
            }
            LogUtil.debug("TZSDK_TaskRequest_onGetTaskSuccess", currentTask.toString(), false);

            // Ready is only signalled when a current task was chosen.
            onSyncResult(new TaskReadyRunnable(this, currentTask), true);
        }
    }

    // Report failure (from core err code).
    public final void reportFailure(int coreCode) {
        final TaskError error = new TaskError(coreCode);
        LogUtil.error("TZSDK_TaskRequest_onGetTaskFailed", String.format("TaskType = %d, %s", taskType, error.toString()), false);

        // Just report failure to client.
        onSyncResult(new Runnable() {
            @Override
            public void run() {
                if (mIADLoaderListener != null) {
                    // The client's return value decides whether doNext will continue to the next
                    // worker.
                    nextEnabled = ((CoralADListener) mIADLoaderListener).onTaskNotAvailable(taskType, error);
                }
            }
        }, true);
    }

    // Do next if possible, pass current task.
    @Override
    public void doNext() {
        // If next allowed, execute.
        if (nextEnabled) {
            if (mNextWorker != null) {
                // Pass current session to next.
                if (mNextWorker instanceof TaskWorkerCallback) {
                    ((TaskWorkerCallback)mNextWorker).setCurrentTask(currentTask);
                }
                mNextWorker.run();
            }
        }
    }

}

/*
 * Wraps a coin task, a list of extra coin tasks and the account id and login key. Most getters
 * read straight from the coin task. submit takes the attached worker session, marks it as
 * submitted under its lock and hands the real work to a background thread through ThreadUtil, so
 * each session is sent at most once.
 */
package com.tz.sdk.coral.task;

import android.content.Context;

import com.tmsdk.module.coin.CoinTask;
import com.tz.sdk.coral.ad.CoralAD;
import com.tz.sdk.coral.callback.CoralADListener;
import com.tz.sdk.core.utils.thread.ThreadUtil;

import java.util.ArrayList;

public final class RewardTask {

    /**
     * Must be set before submit, which otherwise returns without doing anything.
     */
    public RewardTaskWorker taskSession;
    public CoinTask coinTask;
    public ArrayList<CoinTask> extraCoinTasks;
    public String accountId;
    public String loginKey;

    /**
     * extraCoinTasks starts as an empty list, so after construction it is not null.
     */
    public RewardTask(CoinTask task) {
        coinTask = task;
        extraCoinTasks = new ArrayList<>();
    }

    public static CoinTask getCoinTask(RewardTask coralTask) {
        return coralTask.coinTask;
    }

    public static ArrayList getExtraCoinTasks(RewardTask coralTask) {
        return coralTask.extraCoinTasks;
    }

    public String getAccountId() {
        return accountId;
    }

    public int getCoins() {
        return coinTask.coin_num;
    }

    public int getErrorCode() {
        return 0;
    }

    public String getOrderId() {
        return coinTask.order_id;
    }

    public TaskStatus getTaskStatus() {
        try {
            // task_status is used as the ordinal, e.g. 3 gives DONE, while 7 or -1 throws and
            // falls back to UNKNOWN.
            return TaskStatus.values()[coinTask.task_status];
        } catch (ArrayIndexOutOfBoundsException ignored) {
            return TaskStatus.UNKNOWN;
        }
    }

    public int getTaskType() {
        return coinTask.task_type;
    }

    public String getLoginKey() {
        return loginKey;
    }

    public void submit(Context context, CoralAD coralAD, CoralADListener listener) {
        RewardTaskWorker taskSession = this.taskSession;
        if (taskSession != null) {
            // Locking the session lets only one of two concurrent calls see submitted as false;
            // later calls, even with a different listener, are ignored.
            synchronized (taskSession) {
                // A session is submitted only once
                if (!taskSession.submitted) {
                    taskSession.submitted = true;
                    // A null ad is replaced by an empty CoralAD, so the runnable always receives
                    // an ad object.
                    CoralAD ad = coralAD == null ? new CoralAD() : coralAD;
                    ThreadUtil.doWork(new TaskSubmitRunnable(taskSession, context, ad, listener));
                }
            }
        }
    }

    @Override
    public String toString() {
        return "RewardTask{" +
                "errorCode=" + getErrorCode() +
                ", accountId='" + accountId + '\'' +
                ", loginKey='" + loginKey + '\'' +
                ", coinTask=" + coinTask +
                ", extraCoinTasks=" + extraCoinTasks +
                '}';
    }

    public enum TaskStatus {
        UNKNOWN(0, "其他"),   // unknown
        NEW(1, "待完成"),   // unfinished
        SUBMIT(2, "已完成待提交"),  // finished & unsubmitted
        DONE(3, "已完成已提交"),    // finished & submitted
        EXPIRED(4, "已过期");  // expired

        TaskStatus(int code, String desc) {
        }
    }
}

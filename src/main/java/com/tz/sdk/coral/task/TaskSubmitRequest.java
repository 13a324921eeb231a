package com.tz.sdk.coral.task;

import com.tmsdk.module.coin.CoinTask;

import java.util.ArrayList;

/**
 * The coin tasks one submission sends: the task itself and its extra finished tasks.
 */
public class TaskSubmitRequest extends ArrayList<CoinTask> {
    @SuppressWarnings("unchecked")
    public TaskSubmitRequest(RewardTask task) {
        // The main coin task always comes first, then the extra tasks in their given order.
        add(RewardTask.getCoinTask(task));
        addAll(RewardTask.getExtraCoinTasks(task));
    }
}

// Stand-in for the tmsdk coin SDK's task service, kept in memory per account: each requested task type has one
// new task (10 coins) until it is submitted; a submission is answered from the tasks it names and adds their
// coins to the account. Returns 0 on success, else an error code (-1 no account, 3103 unknown task).
package com.tmsdk.module.coin;

import java.util.ArrayList;
import java.util.HashMap;

public class CoinManager {
    public static final int TASK_COINS = 10;
    private final HashMap<String, ArrayList<CoinTask>> tasks = new HashMap<>();
    private final HashMap<String, Integer> coins = new HashMap<>();
    private int nextOrder = 1;

    public synchronized int GetTasks(CoinRequestInfo info, ArrayList<Integer> taskTypes, Coin coin,
                                     ArrayList<CoinTaskType> out) {
        if (info == null || info.accountId == null) {
            return -1;
        }
        ArrayList<CoinTask> kept = tasks.computeIfAbsent(info.accountId, k -> new ArrayList<>());
        for (Integer type : taskTypes) {
            CoinTaskType taskType = new CoinTaskType();
            taskType.task_type = type;
            for (CoinTask task : kept) {
                if (task.task_type == type && task.task_status != 3) {
                    taskType.coinTasks.add(task);
                }
            }
            if (taskType.coinTasks.isEmpty()) {
                CoinTask task = new CoinTask();
                task.task_type = type;
                task.task_status = 1;
                task.coin_num = TASK_COINS;
                task.order_id = info.accountId + "-" + type + "-" + nextOrder++;
                kept.add(task);
                taskType.coinTasks.add(task);
            }
            out.add(taskType);
        }
        coin.num = coins.getOrDefault(info.accountId, 0);
        return 0;
    }

    public synchronized int SubmitBatchTask(CoinRequestInfo info, ArrayList<CoinTask> submitted, Coin coin,
                                            ArrayList<SubmitResultItem> out) {
        if (info == null || info.accountId == null) {
            return -1;
        }
        ArrayList<CoinTask> kept = tasks.get(info.accountId);
        for (CoinTask task : submitted) {
            SubmitResultItem item = new SubmitResultItem();
            item.orderId = task.order_id;
            CoinTask known = null;
            if (kept != null) {
                for (CoinTask k : kept) {
                    if (k.order_id != null && k.order_id.equals(task.order_id)) {
                        known = k;
                    }
                }
            }
            if (known == null || known.task_status == 3) {
                item.errorCode = 3103;
            } else {
                known.task_status = 3;
                item.coinNum = known.coin_num;
                coins.put(info.accountId, coins.getOrDefault(info.accountId, 0) + known.coin_num);
            }
            out.add(item);
        }
        coin.num = coins.getOrDefault(info.accountId, 0);
        return 0;
    }
}

package reward.task;

import com.tmsdk.module.coin.CoinTask;
import com.tz.sdk.coral.task.RewardTask;

import java.util.ArrayList;

/**
 * The coin tasks one submission sends: the task itself and its extra finished tasks.
 */
public class TaskSubmitRequest extends ArrayList<CoinTask> {
    @SuppressWarnings("unchecked")
    public TaskSubmitRequest(RewardTask task) {
        add(RewardTask.getCoinTask(task));
        addAll(RewardTask.getExtraCoinTasks(task));
    }
}

/*
 * Holds the outcome of one submitted coin-task item, pairing the item's code, coins and order id
 * with the account id and login key of the task it came from. msg is a description built from the
 * code by TaskError, and success is true only when the code is 0.
 */
package com.tz.sdk.coral.task;

import com.tmsdk.module.coin.SubmitResultItem;

public final class TaskResult {

    public int code;
    public String msg;
    public int coins;
    public String orderId;
    public String accountId;
    public String loginKey;
    public boolean success;

    /**
     * Both arguments are dereferenced, so neither may be null; a nonzero errorCode such as 5 gives
     * success false.
     */
    public TaskResult(RewardTask task, SubmitResultItem result) {
        code = result.errorCode;
        msg = new TaskError(code).getDescription();
        coins = result.coinNum;
        orderId = result.orderId;
        accountId = task.getAccountId();
        loginKey = task.getLoginKey();
        success = code == 0;
    }

    public String getAccountId() {
        return accountId;
    }

    public int getCode() {
        return code;
    }

    public int getCoins() {
        return coins;
    }

    public String getLoginKey() {
        return loginKey;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "TaskResult{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", coins=" + coins +
                ", orderId='" + orderId + '\'' +
                ", accountId='" + accountId + '\'' +
                ", loginKey='" + loginKey + '\'' +
                ", success=" + success +
                '}';
    }
}

// Stand-in for the tmsdk coin SDK: one coin task (status 1 new, 2 done and not submitted, 3 submitted).
package com.tmsdk.module.coin;

public class CoinTask {
    public int coin_num;
    public int task_status;
    public int task_type;
    public String order_id;

    @Override
    public String toString() {
        return "CoinTask{coin_num=" + coin_num + ", task_status=" + task_status + ", task_type=" + task_type
                + ", order_id='" + order_id + "'}";
    }
}

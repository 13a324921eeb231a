// Stand-in for the tmsdk coin SDK: the answer to one submitted task.
package com.tmsdk.module.coin;

public class SubmitResultItem {
    public int errorCode;
    public int coinNum;
    public String orderId;
}

// Stand-in for the tmsdk coin SDK: who a coin request is for.
package com.tmsdk.module.coin;

public class CoinRequestInfo {
    public String accountId;
    public String loginKey;
}

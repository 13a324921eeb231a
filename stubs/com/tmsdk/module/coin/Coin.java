// Stand-in for the tmsdk coin SDK: the account's coin balance, filled by the coin manager.
package com.tmsdk.module.coin;

public class Coin {
    public int num;
}

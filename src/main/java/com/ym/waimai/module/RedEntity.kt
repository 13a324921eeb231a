/*
 * Holds surplusAdvert and totalAdvert counts with a list of RedListBean rows, all nullable.
 */
package com.ym.waimai.module

data class RedEntity(
    val surplusAdvert: Int?,
    val totalAdvert: Int?,
    val redList: List<RedListBean>?
) {


    /**
     * isWin is an Int rather than a Boolean.
     */
    data class RedListBean(
        val amountMoney: Int?,
        val speedProgress: Int?,
        val withdrawalNumber: Int?,
        val isWin: Int?,
        val wdId: Int?
    )
}

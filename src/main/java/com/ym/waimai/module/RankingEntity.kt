/*
 * Holds a ranking list plus a separate my entry, both using the ListBean row shape.
 */
package com.ym.waimai.module

data class RankingEntity(
    val id: Int?,
    val list: List<ListBean>?,
    val my: ListBean?
) {
    /**
     * Each row carries number, name, headImg, countOre and countProfit, all nullable.
     */
    data class ListBean(
        val id: Int?,
        val number: Int?,
        val name: String?,
        val headImg: String?,
        val countOre: Int?,
        val countProfit: Int?
    )
}

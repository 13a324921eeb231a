/*
 * Groups two nullable lists, wx and discount, which share the DiscountBean item type;
 * LotMallEntity wraps single items of it.
 */
package com.ym.waimai.module

data class MallEntity(
        val wx: List<DiscountBean>?,
        val discount: List<DiscountBean>?
) {

    /**
     * coins is the only var here, so it can be changed in place.
     */
    data class DiscountBean(
            val id: Int?,
            val title: String?,
            val img: String?,
            var coins: Int?,
            val coinsDesc: String?,
            val status: Int?,
            val goodsType: Int?,
            val deleteFlag: Int?,
            val updatedAt: String?,
            val pkg: String?,
            val titleDesc: String?,
            val cash: String?,
            val ptype: Int?
    )
}

/*
 * Pairs one MallEntity.DiscountBean item with a title and top flag.
 */
package com.ym.waimai.module

data class LotMallEntity(
        val title: String?,
        val mallEntity: MallEntity.DiscountBean?,
        val isTop: Boolean?
)

/*
 * Data class pairing ptType with an optional MallEntity.DiscountBean and title, all defaulted.
 */
package com.ym.waimai.module

data class UpgradeEntity(var ptType: Int = 0, var data: MallEntity.DiscountBean? = null, var title: String? = "")

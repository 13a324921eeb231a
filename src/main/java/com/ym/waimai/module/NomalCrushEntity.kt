/*
 * Data class holding one record of cash, coin, charge and timestamp fields, all nullable.
 */
package com.ym.waimai.module

data class NomalCrushEntity(
    val id: Int?,
    val cash: String?,
    val cashReal: Double?,
    val coin: Int?,
    val serviceCharge: String?,
    val remarks: String?,
    val deleteFlag: Int?,
    var datadate: Any?,
    val createdAt: String?,
    val updatedAt: String?,
    val pkg: String?
)

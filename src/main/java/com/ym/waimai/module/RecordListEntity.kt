/*
 * Immutable row for one withdrawal record; all five fields are nullable.
 */
package com.ym.waimai.module

data class RecordListEntity(
    val title: String?,
    val time: String?,
    val wdAmount: String?,//提现金额
    val result: String?,//提现结果
    val status: Int?
)

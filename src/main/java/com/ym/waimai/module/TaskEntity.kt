/*
 * Data class for one task item, with the same fields and nullability as SignEntity.
 */
package com.ym.waimai.module

data class TaskEntity(
    val id: Int?,
    val cash: Int?,
    val cashStr: String?,
    val unit: String?,
    val clockLevel: Int?,
    val currencyType: Int?,
    val status: Int?,
    val title: String?,
    val icon: String?,
    val deleteFlag: Int?,
    val createdAt: String?,
    val updatedAt: String?,
    var pkg: String?,
    val ptype: Int?,
    val pdesc: String?
)

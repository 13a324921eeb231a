/*
 * Holds one history record as data with equality and copy; every field is nullable, and only coins
 * and pkg are var, so they can change after construction.
 */
package com.ym.waimai.module

data class HistoryEntity(
        val id: Int?,
        val uid: Int?,
        val goodsId: Int?,
        var coins: Int?,
        val status: Int?,
        val goodsImg: String?,
        val goodsTitle: String?,
        val datadate: String?,
        val createdAt: String?,
        val updatedAt: String?,
        var pkg: String?)

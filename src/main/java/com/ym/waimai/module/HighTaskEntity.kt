/*
 * Holds one task record as immutable data with equality and copy; every field is nullable, so
 * readers must handle missing values.
 */
package com.ym.waimai.module

data class HighTaskEntity(
        val id: Int?,
        val awardCoins: Int?,
        val adUrl: String?,
        val title: String?,
        val content: String?,
        val iconUrl: String?,
        val adType: Int?,
        val alert: String?,
        val adStatus: Int?,
        val coins: Int?)

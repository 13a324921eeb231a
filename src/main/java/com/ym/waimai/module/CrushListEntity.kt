/*
 * Carries two nullable lists of different nested record types, with every field nullable.
 */
package com.ym.waimai.module

data class CrushListEntity(
  val has:List<HasBean>?,
  val list:List<ListBean>?
){
  data class HasBean (
    val id: Int?,
    val title: String?,
    val desc: String?,
    val timeLong: Int?,
    val amount: Int?,
    val img: String?,
    val coins: Int?,
    val uuid: String?
  )

  /**
   * Data class equality compares all six fields, not just id.
   */
  data class ListBean (
    val id: Int?,
    val title: String?,
    val iconUrl: String?,
    val adStatus: Int?,
    val now: Int?,
    val all: Int?
  )
}

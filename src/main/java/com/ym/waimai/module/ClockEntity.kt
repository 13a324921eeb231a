/*
 * Holds a nullable count plus a nullable list of nested records whose fields are all nullable too.
 */
package com.ym.waimai.module

data class ClockEntity(
  val clockNumber: Int?,
  val clockList:List<ClockListBean>?
){
  data class  ClockListBean (
     val uid: Int?,
     val clockDay: Int?,
     val cent: Int?,
     val centStr: String?,
     val clockStatus: Int?,
     val centStatus: Int?,
     val max: Int?,
     val min: Int?
  )
}

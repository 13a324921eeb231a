/*
 * Has the same fields as CrashEntity; only buttonText and title are mutable vars.
 */
package com.ym.waimai.module

data class CrushResultEntity(
  val status: Int?,
  val reason: String?,
  var buttonText: String?,
  val buttonStatus: Int?,
  var title: String?
)

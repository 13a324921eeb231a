/*
 * Holds nullable fields; only buttonText and title can be reassigned after construction.
 */
package com.ym.waimai.module

data class CrashEntity(
  val status: Int?,
  val reason: String?,
  var buttonText: String?,
  val buttonStatus: Int?,
  var title: String?
)

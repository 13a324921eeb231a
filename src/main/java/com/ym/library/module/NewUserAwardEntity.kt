/*
 * Holds new-user award images, two open-type strings and two nullable flags that default to false.
 */
package com.ym.library.module

/**
 * 新手奖励实体
 */
class NewUserAwardEntity {
    var images: List<String>? = null
    var newOpenType: String? = null
    var returnOpenType: String? = null
    var isForce: Boolean? = false
    var useStrategy: Boolean? = false


}

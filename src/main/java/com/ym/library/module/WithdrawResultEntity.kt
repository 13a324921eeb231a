/*
 * Holds a float cash amount, two status strings and a nullable reason.
 */
package com.ym.library.module

class WithdrawResultEntity {

    var cash = 0f

    var status = ""

    var wdStatus = ""

    var reason : String? = ""

}

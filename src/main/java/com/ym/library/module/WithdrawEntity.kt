/*
 * Mutable data holder with fields such as cash, status and reason; some are nullable, others start
 * at zero or an empty string.
 */
package com.ym.library.module

class WithdrawEntity {

    var id = 0

    var ifUse = 0

    var type = 0

    var cash : Double? = 0.0

    var unit : String? = ""

    var status : Int? = 0

    var ifDefault : Int? =  0

    var title : String? = ""

    var desc : String? = ""

    var reason = ""

    var time = ""

    var wdAmount : Double? = 0.0

    var result = ""

    var sid = ""

    var cashStr = ""

}

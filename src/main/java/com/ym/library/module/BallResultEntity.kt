/*
 * Holds a finish flag, two lists that start null, and nullable countdowns that start at zero.
 */
package com.ym.library.module

class BallResultEntity {
    var isFinish = false
    var serialNo: kotlin.collections.MutableList<kotlin.String?>? = null
    var userSerialNo: MutableList<ResultList?>? = null
    var countDown: Int? = 0
    var nextCountDown: Int? = 0

    /**
     * Element type of userSerialNo, pairing an id with a list of values.
     */
    class ResultList {
        var value: MutableList<String?>? = null
        var id: String? = ""
    }
}

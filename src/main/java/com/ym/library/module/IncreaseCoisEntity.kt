/*
 * Wraps an optional nested MultipleReward that holds one nullable sid string.
 */
package com.ym.library.module

class IncreaseCoisEntity {
    var multipleReward: MultipleReward? = null

    class MultipleReward {
        var sid: String? = ""
    }
}

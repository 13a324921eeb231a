/*
 * The nullable totals start at zero, and the nested double entry starts null.
 */
package com.ym.library.module

class DialogRewardEntity {
    var totalCoins: Int? = 0
    var totalCents: Int? = 0
    var double: DialogRewardDoubleEntity? = null
}

/*
 * Holds one nullable list of nullable RewardContentEntity items, which starts null.
 */
package com.ym.library.module

class DoubleCoinEntity {
    var rewardContentList: MutableList<RewardContentEntity?>? = null
}

/*
 * Holds nullable reward counts and a currency type, each defaulting to zero.
 */
package com.ym.library.module

class RewardContentEntity {
    var rewardNum:Int? = 0
    var currencyType:Int? = 0
    var totalRewardNum:Int? = 0
}

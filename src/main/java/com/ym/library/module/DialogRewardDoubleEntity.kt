/*
 * Holds four nullable strings that start empty and a nullable rewardCent that starts at zero.
 */
package com.ym.library.module

class DialogRewardDoubleEntity {
    var text: String? = ""
    var buttonText: String? = ""
    var multipleSid: String? = ""
    var correct: String? = ""
    var rewardCent: Int? = 0
}

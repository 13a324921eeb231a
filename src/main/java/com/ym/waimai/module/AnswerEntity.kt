/*
 * Holds an answer result with a nested reward-multiple block; every field is nullable, so callers
 * must handle missing values.
 */
package com.ym.waimai.module

data class AnswerEntity(
    val allWithRight: Int?,
    val cent: String?,
    val multipleReward: MultipleRewardBean?,
    val answerStatus: Int?
) {
    data class MultipleRewardBean(
        val currencyNum: Int?,
        val currencyTypeEnum: String?,
        val multiple: Int?,
        val sid: String?,
        val text: String?
    )
}

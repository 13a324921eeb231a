/*
 * Holds the main screen's user state as a data class whose fields are all nullable, with answer
 * progress nested in AnswerProgressBean.
 */
package com.ym.waimai.module

//主界面
data class HomeInfoEntity(
        val uid: Int?,
        val allWithRight: Int?,
        val totalAnswer: Int?,
        val wxName: String?,
        val cash: String?,
        val wxHeadImg: String?,
        val lastQid: Int?,
        val totalRight: Int?,
        val answerOfDay: Int?,
        val answerOfDayWithRight: Int?,
        val clockDay: Int?,
        val answerProgress: AnswerProgressBean?,
        val maxProgress: String?

) {

    /**
     * Only min and max are var and typed Any?, so callers may reassign them to values of any type.
     */
    data class AnswerProgressBean(
            val number: Int?,
            val cent: Int?,
            val centStr: String?,
            val answerNumber: Int?,
            val index: Int?,
            val status: Int?,
            var min: Any?,
            var max: Any?
    )

}

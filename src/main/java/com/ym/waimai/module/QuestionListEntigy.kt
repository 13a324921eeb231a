/*
 * Holds a question, its answer options and rightAnswer; only questionMp3 is reassignable, typed
 * Any?.
 */
package com.ym.waimai.module

data class QuestionListEntigy(
    val id: Int?,
    val question: String?,
    var questionMp3: Any?,
    val answer: List<AnswerBean>?,
    val rightAnswer: Int?
) {


    data class AnswerBean(
        val index: Int?,
        val answer: String?
    )

}

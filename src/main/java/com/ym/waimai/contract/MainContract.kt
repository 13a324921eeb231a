/*
 * Home screen contract in which Presenter calls return Unit and results arrive through View
 * setters; getRedProgress has no matching setter in this View.
 */
package com.ym.waimai.contract

import com.ym.waimai.module.AnswerEntity
import com.ym.waimai.module.HomeInfoEntity
import com.ym.waimai.module.QuestionListEntigy

class MainContract {

    interface View {

        //-----------------主页相关-----------------------
        fun setAnswerResult(result: AnswerEntity)
        /** 首页数据请求成功 */
        fun setHomeInfo(result: HomeInfoEntity)
        /** 随机题 */
        fun setQuestionList(result: List<QuestionListEntigy>)

    }

    interface Presenter {

        //---------------------------随机题---------------------
        /** 答题 */
        fun answerQuestaion(qid : Int , aid: Int)
        /** 首页数据 */
        fun getHomeInfo()
        /** 红包进度条 */
        fun getRedProgress()
        /** 随机题 */
        fun questionList()

    }
}

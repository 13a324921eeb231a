/*
 * Task screen contract in which Presenter requests return nothing and results come back through
 * View callbacks.
 */
package com.ym.waimai.contract

import com.ym.library.NewsEntity
import com.ym.waimai.module.HighTaskEntity

class MainTaskContract {

    interface View {

        /** 高速任务列表 */
        fun setHighTaskList(result: List<HighTaskEntity>)

        /** 今日任务列表 */
        fun setOnTodayTaskList(result: List<NewsEntity>)



        fun onTaskReward(coins: String?)
    }

    interface Presenter {

        /** 高速任务列表 */
        fun getHightTaskList()

        /** 今日任务列表 */
        fun getTaskList(slotName: String)

        /**
         * Both arguments are nullable, and coins has the same type as the value onTaskReward
         * receives.
         */
        fun getTaskReceiver(sid: String?,coins: String?)

    }
}

/*
 * Covers the mall, rankings, sign-in, tasks and the prize address; every Presenter method returns
 * Unit, so outcomes reach the screen only through View callbacks. Paged lists take a page and size
 * pair, and saveAddress takes a RequestBody the caller has already built. Saving reports back
 * through saveSuccess or saveFail, and showFailToast carries a nullable reason.
 */
package com.ym.waimai.contract

import com.ym.waimai.module.HistoryEntity
import com.ym.waimai.module.MallEntity
import com.ym.waimai.module.MyAddressEntity
import com.ym.waimai.module.PlayerPostingEntity
import com.ym.waimai.module.RankingEntity
import com.ym.waimai.module.SignEntity
import com.ym.waimai.module.TaskEntity
import okhttp3.RequestBody

class MallContract {

    interface View {

        fun showFailToast(reason : String?)

        /** 商城数据 */
        fun setMallList(result: MallEntity)

        /** 排行榜 */
        fun setRankingList(result: RankingEntity)

        /** 昨日排行榜 */
        fun setYesRankingList(result: List<RankingEntity.ListBean>)

        /** 历史榜单 */
        fun setHistory(result: List<HistoryEntity>?)

        /** 玩家说 */
        fun setPlayerList(result: List<PlayerPostingEntity>)

        /** 签到 */
        fun setSignList(result: List<SignEntity>)

        /** 任务 */
        fun setTaskList(result: List<TaskEntity>)

        /** 保存地址成功 */
        fun saveSuccess()

        /** 领奖地址 */
        fun setMyAddress(result : MyAddressEntity?)

        /** 保存地址失败 */
        fun saveFail()
    }

    interface Presenter {

        /** 商城数据 */
        fun getMallList()

        /** 排行榜 */
        fun getRanking(page : Int , size : Int)

        /** 昨日排行 */
        fun getYestodayRanking(page : Int , size : Int)

        /** 历史榜单 */
        fun getHistoryList()

        /** 玩家说 */
        fun getPlayerList(page : Int , size : Int)

        /** 签到 */
        fun getSignList()

        /** 任务 */
        fun getTaskList()

        /** 保存地址 */
        fun saveAddress(requestBody : RequestBody)

        /** 领奖地址 */
        fun getMyAddress()

        /** 支付商品 */
        fun payProduct(goodId : Int)

        /** 领取日常红包 */
        fun getReceiverRedPack(id : Int)
    }
}

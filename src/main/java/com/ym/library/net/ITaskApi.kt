/*
 * Declares Retrofit endpoints for tasks, rewards, referral profits, prize games and the version
 * check. Each endpoint returns an RxJava Observable of the package's Response wrapper around a
 * module entity. With Retrofit's RxJava adapter, the HTTP call runs when the Observable is
 * subscribed, not when the method is called. Every argument travels in the URL query string, POST
 * included, so no request bodies are built. Paths without a leading slash resolve under the base
 * URL's path, while the two colour-ball paths starting with '/' resolve from the host root.
 */
package com.ym.library.net

import com.ym.library.module.ActivityRewardEntity
import com.ym.library.module.BallDrawDataEntity
import com.ym.library.module.BallResultEntity
import com.ym.library.module.BestMiningFriendEntity
import com.ym.library.module.DoubleCoinEntity
import com.ym.library.module.IncreaseCoisEntity
import com.ym.library.module.InitShareEntity
import com.ym.library.module.MyMiningTeamEntity
import com.ym.library.module.PrizeDrawEntity
import com.ym.library.module.PrizeDrawInfo
import com.ym.library.module.ProfitInfoEntity
import com.ym.library.module.ProfitLogEntity
import com.ym.library.module.ShaveListEntity
import com.ym.library.module.SlotEntity
import com.ym.library.module.SlotMachineHistory
import com.ym.library.module.SlotMachineInfoEntity
import com.ym.library.module.SlotMachineReEntity
import com.ym.library.module.SuspendedGoldcoinEntity
import com.ym.library.module.TaskEntity
import com.ym.library.module.TaskListEntity
import com.ym.library.module.TaskSingInEntity
import com.ym.library.module.UpgradeMiningMachineEntity
import com.ym.library.module.VersionEntity

import io.reactivex.Observable


import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Two methods share POST app/v2/common/award. getTaskAddGoldcoin sends four Int values and maps
 * the reply to TaskSingInEntity. receiverRewards sends type and id as nullable Strings and maps
 * the reply to IncreaseCoisEntity.
 */
interface ITaskApi {

    /**
     * Retrofit drops a null slotName from the query string instead of sending the text null.
     */
    @GET("app/v2/novel/taskListWithStat")
    fun getTaskListInfo(@Query("slotName") slotName: String?): Observable<Response<TaskListEntity>>

    /**
     * This read-only call is separate from prizeDraw, which hits prizeDrawV2 and maps to
     * PrizeDrawEntity instead of PrizeDrawInfo.
     */
    @GET("app/v2/novel/prizeDrawInfo")
    fun prizeDrawInfo(): Observable<Response<PrizeDrawInfo>>

    @GET("app/v1/pupil/initShare")
    fun getInitShare(): Observable<Response<InitShareEntity>>

    /**
     * Returns one summary entity, whereas the log endpoints below page through entries with page
     * and size.
     */
    @GET("app/v1/pupil/profitInfo")
    fun getProfitInfo(): Observable<Response<ProfitInfoEntity>>

    //分享转发直接收益列表
    @GET("app/v1/pupil/directProfitLog")
    fun getDirectProfitLogList(@Query("page") page: Int, @Query("size") size: Int, @Query("queryUid") queryUid: String?): Observable<Response<List<ProfitLogEntity>>>

    //考拉列表-昨日奖励明细等
    @GET("app/v1/pupil/activeProfitLogV2")
    fun getActiveProfitLogList(@Query("page") page: Int, @Query("size") size: Int, @Query("date") date: String?, @Query("finish") finish: String?, @Query("type") type: String?, @Query("queryUid") queryUid: String?, @Query("dateChange") dateChange: String?): Observable<Response<ActivityRewardEntity>>

    //我的矿机列表
    @GET("app/v1/pupil/myTeam")
    fun getMyMiningTeamList(@Query("type") type: Int, @Query("page") page: Int, @Query("size") size: Int): Observable<Response<List<MyMiningTeamEntity>>>


    //挖矿排行榜朋友排行列表
    @GET("app/v1/pupil/rankingV2")
    fun getBestMiningFriendList(): Observable<Response<List<BestMiningFriendEntity>>>

    /**
     * Takes the same paging and filter parameters as getActiveProfitLogList, except finish. A null
     * date, type, queryUid or dateChange is omitted from the URL. The result is one wrapper
     * entity, not a List like getDirectProfitLogList.
     */
    @GET("app/v1/pupil/upgradeProfitLogV2")
    fun getUpgradeProfitLogList(@Query("page") page: Int, @Query("size") size: Int, @Query("date") date: String?, @Query("type") type: String?, @Query("queryUid") queryUid: String?, @Query("dateChange") dateChange: String?): Observable<Response<UpgradeMiningMachineEntity>>

    //水滴待领取任务
    @GET("app/v1/step/bubbleListV2")
    fun getTaskSuspendedGoldcoin(): Observable<Response<SuspendedGoldcoinEntity>>

    //任务签到领取，分享转发
    @POST("app/v2/common/award")
    fun getTaskAddGoldcoin(@Query("type") type: Int, @Query("coins") coins: Int, @Query("bubbleId") bubbleId: Int, @Query("id") id: Int): Observable<Response<TaskSingInEntity>>

    // 领取金币 签到，领取金币，抵扣 ip ,分享文案，是否断裂等相关设置
    @POST("app/v4/sign/signIn")
    fun taskSingin(
        @Query("reSign") reSign: Boolean,
        @Query("doSignIn") doSignIn: Boolean
    ): Observable<Response<TaskSingInEntity>>

    // 创建新任务的领取奖励 首次激励
    @POST("app/v1/task/beginNewUserTask")
    fun taskBeginNew(
        @Query("adId") sid: Int
    ): Observable<Response<Any>>

    // 完成分享任务
    @POST("app/v1/task/awardDailyUserTask")
    fun taskAwardDailyUserTask(
        @Query("adId") sid: Int
    ): Observable<Response<Any>>

    // 签到后的二次激励 翻倍激励
    @POST("app/v2/common/award/doublingAward")
    fun taskSinginDoubling(
        @Query("sessionId") sessionId: String?
    ): Observable<Response<TaskSingInEntity>>


    // 打开转盘
    @GET("app/v2/novel/prizeDrawV2")
    fun prizeDraw(): Observable<Response<PrizeDrawEntity>>

    /**
     * Response<Any> leaves the payload unmapped to any module entity. A null stepPrizeDrawId is
     * left out of the URL.
     */
    @GET("app/v2/novel/stepPrizeDraw")
    fun stepPrizeDraw(
        @Query("stepPrizeDrawId") stepPrizeDrawId: String?
    ): Observable<Response<Any>>

    //刮刮乐列表
    @GET("app/v3/scratch-card/list")
    fun scratchCardList(
    ): Observable<Response<ShaveListEntity>>

    //刮刮乐领取
    @GET("app/v3/scratch-card")
    fun scratchCard(
        @Query("scratchCardId") scratchCardId: String?
    ): Observable<Response<ShaveListEntity.ShaveEntity>>


    // 水滴增加
    @POST("app/v2/common/award")
    fun receiverRewards(
        @Query("type") type: String?,
        @Query("id") id: String?
    ): Observable<Response<IncreaseCoisEntity>>

    // 卡片兑换
    @POST("app/v2/novel/minusCard")
    fun minusCard(): Observable<Response<Any>>


    // 查询任务状态
    @GET("api/v1/userTask/getAdStatus")
    fun queryTaskStatus(
        @Query("sid") sid: String?,
        @Query("slot_id") slot_id: String?
    ): Observable<Response<TaskEntity>>

    /**
     * The sid goes in the query string of the v3 multiple-award POST, and the reply maps to
     * DoubleCoinEntity. A null sid is omitted.
     */
    @POST("app/v3/common/award/multiple")
    fun lookVideoAddCoins(
        @Query("sid") sid: String?
    ): Observable<Response<DoubleCoinEntity>>

    /**
     * Uses app/v1/version under the base URL. IUserApi.getVersion reaches a different path but
     * maps to the same VersionEntity.
     */
    @GET("app/v1/version")
    fun getVersion(): Observable<Response<VersionEntity>>

    /**
     * Shares its path with slotMachineInfo, so only the HTTP verb tells the two calls apart. This
     * POST maps to SlotEntity.
     */
    @POST("app/v1/activity/slot-machine")
    fun slotMachine(): Observable<Response<SlotEntity>>

    @GET("app/v1/activity/slot-machine")
    fun slotMachineInfo(): Observable<Response<SlotMachineInfoEntity>>

    /**
     * The List sits directly inside the wrapper and takes no paging parameters.
     */
    @GET("app/v1/activity/slot-machine/history")
    fun slotMachineRechiveHistory(): Observable<Response<List<SlotMachineHistory>>>

    /**
     * The Int type goes as a query value on a POST to the receive sub-path.
     */
    @POST("app/v1/activity/slot-machine/receive")
    fun slotMachineRechive(
        @Query("type") type: Int
    ): Observable<Response<SlotMachineReEntity>>



    /**
     * 幸运彩球首页
     */
    @POST("/app/v1/gs/colorBall/draw")
    fun getColorBallDraw(): Observable<Response<BallDrawDataEntity>>

    /**
     * 幸运彩球约定数据接口
     */
    @GET("/app/v1/gs/colorBall/result")
    fun getDoubleBallResult(): Observable<Response<BallResultEntity>>

    /**
     * 保存用户选择球的信息
     */
    @POST("app/v1/gs/colorBall/saveUserSelectBall")
    fun saveUserSelectBall(@Query("serialNo") serialNo:String?): Observable<Response<Any>>

}

/*
 * Declares Retrofit endpoints for WeChat login, the turntable, the answer game's home, progress
 * and questions, card collection, multiple-award claiming and ad watching. Each method returns an
 * RxJava Observable wrapping a Response of the entity type. All arguments, including those of the
 * POST methods, are sent as URL query parameters, and no method declares a request body. When
 * created through AppClient, every call also carries the shared parameters and headers.
 */
package com.ym.waimai.net

import com.ym.library.module.UserInfoEntity
import com.ym.library.net.Response
import com.ym.waimai.module.AnswerEntity
import com.ym.waimai.module.BubbleOrBoxReceiveEntity
import com.ym.waimai.module.HomeInfoEntity
import com.ym.waimai.module.ProgressEntity
import com.ym.waimai.module.PuzzleEntity
import com.ym.waimai.module.QuestionListEntigy
import com.ym.waimai.module.TurntableEntity
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
API 文档
-微信登录
方法 ：post
服务器地址 ：{base url}/app/v1/pigbox/wxLogin
参数:
accessToken 微信accessToken

openid 微信openid
* */
interface IAppApi {

    /**
     * Because accessToken and openid are query parameters, they appear in the request URL instead
     * of a body.
     */
    @POST("app/v1/pigbox/wxLogin")
    fun wxLogin(@Query("accessToken") accessToken: String, @Query("openid") openid: String): Observable<Response<UserInfoEntity>>

    /**
     * 测试登录接口
     * accessToken: accessToken
     * openid： openid
     * unioinid: unioinid
     */
    @POST("app/v1/auth/wxLogintest")
    fun wxtestLogin(@Query("accessToken") accessToken: String, @Query("openid") openid: String, @Query("unioinid") unioinid: String): Observable<Response<UserInfoEntity>>

    /**
     *  获取转盘list
     *  method: get
     */
    @GET("app/v1/pigbox/mammon/list")
    fun getTurntableList(): Observable<Response<TurntableEntity>>

    /**
     *  启动转盘获取奖励
     *  Method:get
     *  guide 0 不显示引导 1显示引导
     */
    @GET("app/v1/pigbox/mammon/turn")
    fun getTurntableLotteryResult(@Query("guide") guide: Int): Observable<Response<TurntableEntity.Turntable>>

    /**
     * This call takes a taskId instead of the guide flag used by getTurntableLotteryResult. Both
     * return the same TurntableEntity.Turntable type.
     */
    @GET("app/v1/pigbox/mammon/turnV2")
    fun getTurntableResult(@Query("taskId") taskId: Int): Observable<Response<TurntableEntity.Turntable>>

    /**
     *  获取首页信息
     *  Method:get
     */
    @GET("app/v1/answer/home")
    fun getHomeInfo(): Observable<Response<HomeInfoEntity>>

    /**
     *  获取进度
     *  Method:get
     *  index :服务器记录的进度
     */
    @GET("app/v1/answer/progress")
    fun getRedProgress(@Query("index") index: Int): Observable<Response<ProgressEntity>>


    /**
     *  收集卡片获取服务器存储的数据
     *  Method:get
     */
    @GET("app/v1/collect-card/list")
    fun getCollectCard(): Observable<Response<PuzzleEntity>>

    /**
     *  收集卡片广告
     *  Method:get
     */
    @GET("app/v1/collect-card/adv")
    fun getCollectCardAdv(): Observable<Response<PuzzleEntity>>

    /**
     *  收集卡片开启
     *  Method:get
     */
    @GET("app/v1/collect-card/open")
    fun openCard(): Observable<Response<PuzzleEntity>>

    /**
     *  收集卡片放置
     *  Method:get
     */
    @GET("app/v1/collect-card/put")
    fun getCollectCardPut(@Query("index") index: Int): Observable<Response<PuzzleEntity>>

    /**
     *  广告放置卡片或者添加
     *  Method:get
     */
    @GET("app/v1/collect-card/advPutOrAdd")
    fun getCollectCardPutorAdd(@Query("index") index: Int): Observable<Response<PuzzleEntity>>

    /**
     *  收集卡片自动放置
     *  Method:get
     */
    @GET("app/v1/collect-card/automatic")
    fun getCollectCardAutoMatic(): Observable<Response<PuzzleEntity>>

    /**
     *  宝箱领取
     *  Method:post
     */
    @POST("app/v3/common/award/multiple")
    fun h5Receive(@Query("sid") sid: String): Observable<Response<BubbleOrBoxReceiveEntity>>
    /**
     *  获取问题列表
     *  Method:get
     *  size:每次返回题目的个数
     */
    @GET("app/v1/answer/questionList")
    fun questionList(@Query("size") size: Int): Observable<Response<List<QuestionListEntigy>>>
    /**
     *  回答问题
     *  Method:post
     *  qid 问题id
     *  aid 答案id
     */

    @POST("app/v1/answer/answer")
    fun answerQuestion(@Query("aid") aid: Int, @Query("qid") qid: Int): Observable<Response<AnswerEntity>>

    /**
     * 观看广告
     *
     * @param type 广告类型
     * @return
     */
    @GET("app/v1/answer/watchAds")
    fun watchAds(@Query("type") type: Int): Observable<Response<HomeInfoEntity>>

    /**
     * Takes no arguments and returns the same HomeInfoEntity type as getHomeInfo and watchAds.
     */
    @GET("app/v1/answer/resurrection")
    fun lookVideoRecover(): Observable<Response<HomeInfoEntity>>

}

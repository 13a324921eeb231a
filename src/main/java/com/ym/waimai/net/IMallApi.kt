package com.ym.waimai.net

import com.ym.library.net.Response
import com.ym.waimai.module.CrashEntity
import com.ym.waimai.module.HistoryEntity
import com.ym.waimai.module.MallEntity
import com.ym.waimai.module.MyAddressEntity
import com.ym.waimai.module.PlayerPostingEntity
import com.ym.waimai.module.RankingEntity
import com.ym.waimai.module.SignEntity
import com.ym.waimai.module.TaskEntity
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
API 文档
 */
interface IMallApi {

    /*签到列表*/
    @GET("app/v1/pigbox/signList")
    fun getSignList(): Observable<Response<List<SignEntity>>>


    /*升级任务*/
    @GET("app/v1/pigbox/upgradeList")
    fun getTaskList(): Observable<Response<List<TaskEntity>>>

    /*领取红包*/
    @POST("app/v1/pigbox/hongbao/receive")
    fun getReceiverRedPack(@Query("id") id: Int): Observable<Response<CrashEntity>>

    /*送出嘉奖*/
    @GET("app/v1/pigbox/shop/order_show")
    fun getPlayerList(@Query("page") page: Int?,@Query("size") size:Int?): Observable<Response<List<PlayerPostingEntity>>>

    /*抽奖列表*/
    @GET("app/v1/pigbox/shop/list")
    fun getLotMallList(): Observable<Response<MallEntity>>


    /*领奖历史列表*/
    @GET("app/v1/pigbox/shop/order")
    fun getHistoryList(): Observable<Response<List<HistoryEntity>>>


    /*
    *得到当前地址
    * */
    @GET("app/v1/pigbox/shop/address")
    fun getMyAddress(): Observable<Response<MyAddressEntity>>



    /*保存地址*/
    @POST("app/v1/pigbox/shop/update_address")
    fun saveAddress(@Body requestBody: RequestBody): Observable<Response<String>>

    /*
    *珍宝兑换接口 goodsId 商品id
    * */
    @GET("app/v1/pigbox/shop/buy")
    fun payProduct(@Query("goodsId") goodsId: Int): Observable<Response<MyAddressEntity>>


    /*
    * *宝箱排行榜参数 page=当前页，size=每页的条数
    *
    * */
    @GET("app/v1/pigbox/ranking")
    fun getRanking(@Query("page") page:Int?,@Query("size") size:Int?): Observable<Response<RankingEntity>>

    /*
    * *昨日榜单参数 page=当前页，size=每页的条数
    *
    * */
    @GET("app/v1/pigbox/ranking_yesterday")
    fun getYestodayRanking(@Query("page") page:Int?,@Query("size") size:Int?): Observable<Response<List<RankingEntity.ListBean>>>

}

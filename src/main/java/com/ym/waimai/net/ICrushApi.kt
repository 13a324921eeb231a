/*
 * Declares endpoints for the bonus list, withdrawal option lists, withdrawal requests, paged
 * withdrawal history and the clock list. The three withdrawal requests are POSTs that pass one
 * string id as a query parameter and return CrushResultEntity.
 */
package com.ym.waimai.net

import com.ym.library.net.Response
import com.ym.waimai.module.ClockEntity
import com.ym.waimai.module.CrushListEntity
import com.ym.waimai.module.CrushResultEntity
import com.ym.waimai.module.NomalCrushEntity
import com.ym.waimai.module.RecordListEntity
import com.ym.waimai.module.RedEntity
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
API 文档
 */
interface ICrushApi {
    /**
     *红包榜单列表
     *
     * @return
     */
    @GET("app/v1/bonus/list")
    fun getRedList(): Observable<Response<RedEntity>>


    /**
     * Returns a plain list of entities, while getEveryList returns a single CrushListEntity.
     */
    @GET("app/v1/answer/wd_list")
    fun getNomalCrushList(): Observable<Response<List<NomalCrushEntity>>>


    /**
     * 提现申请
     * configId：提现配置id
     */
    @POST("app/v1/answer/do_wd")
    fun doNomalCrush(@Query("configId") configId: String): Observable<Response<CrushResultEntity>>


    /*日常提现任务 */
    @GET("app/v1/answer/wdTaskList")
    fun getEveryList(): Observable<Response<CrushListEntity>>

    /*日常提现任务提现 */
    @POST("app/v1/answer/do_wd_everyDay")
    fun doEveryCrush(@Query("configId") configId: String): Observable<Response<CrushResultEntity>>

    /**
     * The query key here is "id", while the other two withdrawal posts use "configId".
     */
    @POST("app/v1/pigbox/do_wd_sign")
    fun doUpgradeCrush(@Query("id") id: String): Observable<Response<CrushResultEntity>>

    /**
     * Both page and size are non-null and always sent.
     */
    @GET("app/v1/pigbox/wd_history")
    fun getRecordList(@Query("page") page: Int, @Query("size") size: Int): Observable<Response<List<RecordListEntity>>>

    /**
     * 获取日历答题列表
     *
     * @return
     */
    @GET("app/v1/answer/clockList")
    fun getClockList(): Observable<Response<ClockEntity>>
}

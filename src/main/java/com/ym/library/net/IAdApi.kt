/*
 * Retrofit interface whose methods each return an Observable of a Response wrapper; every argument
 * travels as a URL query parameter, including on the POST calls, which carry no @Body.
 */
package com.ym.library.net

import com.ym.library.NewsEntity
import com.ym.library.module.AdStatusEntity
import com.ym.library.module.AddCoinEntity
import com.ym.library.module.DoubleEntity
import com.ym.library.module.ProgressTypeNumEntity
import com.ym.library.module.UseTaskEntity
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IAdApi {
    @GET("v4/ads")
    fun getAd(@Query("slotName") slotName: String): Observable<Response<List<NewsEntity>>>

    @GET("app/v2/novel/taskListWithStat")
    fun getTaskListInfo(@Query("slotName") slotName: String): Observable<Response<UseTaskEntity>>

    @GET("app/v2/info/getTypeAwardData")
    fun getTypeAwardData(@Query("type") type: String): Observable<Response<ProgressTypeNumEntity>>

    /**
     * All four arguments are sent as queries; url is passed as a plain query value, not as the
     * request URL.
     */
    @GET("app/v2/novel/getAdStatusNew")
    fun getAdStatus(@Query("slot_id") slotId: String, @Query("sid") sid: Int, @Query("url") url: String, @Query("md5") md5: String): Observable<Response<AdStatusEntity>>

    @POST("app/v2/common/award")
    fun addCoin(@Query("type") type: String): Observable<Response<AddCoinEntity>>

    /**
     * This overload of addCoin hits the same endpoint and differs only by the extra coins query
     * parameter.
     */
    @POST("app/v2/common/award")
    fun addCoin(@Query("type") type: String, @Query("coins") coin: Int): Observable<Response<AddCoinEntity>>

    @POST("app/v2/common/award/doublingAward")
    fun addDoubleCoin(@Query("sessionId") sessionId: String): Observable<Response<DoubleEntity>>

}

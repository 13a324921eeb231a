/*
 * Declares Retrofit endpoints for guest login, user info, version, coin storing, WeChat binding
 * and free-form URL calls, each returned as an RxJava Observable. Most methods wrap a module
 * entity in the package's Response type. The two web-API methods instead return Retrofit's own
 * Response around a raw OkHttp ResponseBody.
 */
package com.ym.library.net

import com.ym.library.module.CoinEntity
import com.ym.library.module.VersionEntity
import com.ym.library.module.WxBindEntity
import com.ym.modulecommon.module.UserInfoEntity

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface IUserApi {


    //扭蛋机广告点击上报
    @GET("app/v1/homepage/reporting")
    fun videoReport(): Observable<Response<String>>

    //获取游客登陆用户
    @POST("app/v1/auth/tourist-login")
    fun deveiceLogin(
    ): Observable<Response<UserInfoEntity>>

    @GET("app/v1/location/user/info")
    fun getUserInfo(): Observable<Response<UserInfoEntity>>

    /**
     * Its version path differs from ITaskApi.getVersion and keeps its identifier fixed in the path
     * rather than passing it as a query.
     */
    @GET("api/v1/version/com.ym.waimai")
    fun getVersion(): Observable<Response<VersionEntity>>

    // 钻石和金币兑换
    @POST("app/v2/novel/storeCoin")
    fun addCoins(
        @Query("md5") md5: String?,
        @Query("type") type: Int,
        @Query("sid") sid: String?,
        @Query("slot_id") slot_id: String?
    ): Observable<Response<CoinEntity>>


    //任务漫画阅读时长等队列（分享转发非分享转发界面）
    @POST("/app/v2/task/kkz/storeCoin")
    fun readAddCoins(
        @Query("md5") md5: String?,
        @Query("type") type: Long,
        @Query("adId") sid: String?,
        @Query("slot_id") slot_id: String?,
        @Query("adSign") adSign: String?
    ): Observable<Response<CoinEntity>>

    // 绑定微信
    @GET("app/v2/novel/setWithdrawWx")
    fun bindWx(
        @Query("openId") openId: String?,
        @Query("token") token: String?
    ): Observable<Response<WxBindEntity>>



    // 获取一些通用接口数据
    @GET
    fun webApiGet(@Url url: String?): Observable<retrofit2.Response<ResponseBody>>

    @POST
    fun webApiPost(@Url url: String?): Observable<retrofit2.Response<ResponseBody>>


}

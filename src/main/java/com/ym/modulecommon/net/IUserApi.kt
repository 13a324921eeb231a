/*
 * Retrofit service for login, user info, WeChat binding and coin endpoints, each returning an
 * RxJava Observable of the app's Response wrapper. The two web API methods instead take a URL from
 * the caller and return the raw retrofit2 Response with an unparsed ResponseBody. The caller then
 * sees the HTTP status and decodes the body itself.
 */
package com.ym.modulecommon.net

import com.ym.modulecommon.module.CoinEntity
import com.ym.modulecommon.module.UserInfoEntity
import com.ym.modulecommon.module.WxBindEntity
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface IUserApi {


    @POST("app/v1/auth/tourist-login")
    fun deveiceLogin(): Observable<Response<UserInfoEntity>>

    @GET("app/v1/location/user/info")
    fun getUserInfo(): Observable<Response<UserInfoEntity>>

    /**
     * Both values go in the query string even though this is a POST, so the request sends no form
     * body.
     */
    @POST("app/v1/auth/wxLogin")
    fun bindWx(@Query("openid")oppenid: String,
               @Query("access_token")token: String): Observable<Response<WxBindEntity>>

    //查询是否绑定提现微信
    @GET("app/v1/novel/isBindWithdrawWx")
    fun getIsBindWithdrawWx(@Query("token")token: String): Observable<Response<UserInfoEntity>>

    /**
     * 加金币
     */
    @POST("app/v2/novel/storeCoin")
    fun addCoins(@Query("md5") sessionId: String,
                 @Query("type") type: Int,
                 @Query("sid") sid: String,
                 @Query("slot_id") slot_id: String): Observable<Response<CoinEntity>>

    /**
     * 加金币
     */
    @POST("/app/v2/task/kkz/storeCoin")
    fun readAddCoins(@Query("md5") md5: String,
                     @Query("type") type: Long,
                     @Query("adId") sid: String,
                     @Query("slot_id") slot_id: String,
                     @Query("adSign") adSign: String): Observable<Response<CoinEntity>>

    @POST
    fun webApiPost(@Url url: String): Observable<retrofit2.Response<ResponseBody>>

    @GET
    fun webApiGet(@Url url: String): Observable<retrofit2.Response<ResponseBody>>





}

/*
 * Retrofit declarations for the ad service: ads by slot name, ad ID configs by package, cache
 * data, and a raw GET.
 */
package com.ym.modulecommon.net

import com.ym.modulecommon.module.AdIdConfig
import com.ym.modulecommon.module.CacheAdEntity
import com.ym.modulecommon.module.NewsEntity
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface ZXAdApi {

    @GET("v4/ads")
    fun getAd(@Query("slotName") slotId: String): Observable<Response<List<NewsEntity>>>

    @GET
    fun showAd(@Url url: String?): Observable<ResponseBody>

    @GET("v1/fetch/adAppIds")
    fun getADConfig(@Query("pkg") pkg: String): Observable<Response<List<AdIdConfig>>>

    @GET("v1/ad/init")
    fun getCacheAd(): Observable<Response<CacheAdEntity>>
}

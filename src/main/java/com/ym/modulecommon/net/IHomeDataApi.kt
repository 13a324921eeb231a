/*
 * Declares one Retrofit call whose URL comes from the caller, with md5 and type added as query
 * parameters.
 */
package com.ym.modulecommon.net

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface IHomeDataApi {

    @GET
    fun initNovel(@Url url: String, @Query("md5") md5: String, @Query("type") type: String):
            Observable<Response<NovelInitEntity>>

}

/*
 * Declares initNovel, whose @Url argument sets the whole request address; md5 and type are
 * appended as queries.
 */
package com.ym.library.net

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface IHomeDataApi {

    @GET
    fun initNovel(@Url url:String,@Query("md5") md5: String,@Query("type") type: String): Observable<Response<NovelInitEntity>>
}

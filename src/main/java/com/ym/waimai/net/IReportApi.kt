/*
 * Declares one argument-free GET report call that returns an untyped Response.
 */
package com.ym.waimai.net

import com.ym.modulecommon.net.Response
import io.reactivex.Observable
import retrofit2.http.GET

interface IReportApi {

    /*
    * 上报
    * */
    @GET("app/v1/pigbox/reporting")
    fun report(): Observable<Response<Any>>



}

/*
 * Retrofit calls: POST an event body with a module query, or GET any full URL, both returning raw
 * HTTP responses.
 */
package com.ym.modulecommon.net;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ITaskInfoApi {

    @POST(NetConfig.Ad.URL_EVENT)
    Observable<retrofit2.Response<Object>> requestEvent(@Query("module") String moudle, @Body Object reqBody);

    //请求http链接上报
    @GET
    Observable<retrofit2.Response<ResponseBody>> requestEvent(@Url String url);


}

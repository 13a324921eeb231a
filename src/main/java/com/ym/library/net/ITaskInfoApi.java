/*
 * Declares the Retrofit call that posts a log event body to the collection endpoint, with the
 * module name sent as a query parameter.
 */
package com.ym.library.net;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ITaskInfoApi {
    @POST("logCollection/log/v1/userLogCollection")
    Observable<retrofit2.Response<Object>> requestEvent(@Query("module") String module, @Body Object object);
}

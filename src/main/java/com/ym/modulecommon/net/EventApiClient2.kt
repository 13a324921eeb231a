/*
 * Sets up a second Retrofit client for the same report base URL and ITaskInfoApi. It has no
 * common-parameter or header interceptors, so requests carry only what the caller supplies, and
 * automatic retry is turned off.
 */
package com.ym.modulecommon.net

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object EventApiClient2 {

    private val logInterceptor = HttpLoggingInterceptor()

    private val httpClient: OkHttpClient = OkHttpClient.Builder()
            // timeout
            .connectTimeout(10000, TimeUnit.MILLISECONDS)
            .readTimeout(10000, TimeUnit.MILLISECONDS)
            .addInterceptor(logInterceptor.apply {
                level = HttpLoggingInterceptor.Level.NONE
            })
            .retryOnConnectionFailure(false)
            .build()

    private val retrofit: Retrofit = Retrofit.Builder()
            .client(httpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(NetConfig.URL_REPORT_BASE)
            .build()


    val cfgApi: ITaskInfoApi by lazy {
        return@lazy retrofit.create(ITaskInfoApi::class.java)
    }


}

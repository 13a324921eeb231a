/*
 * Builds one shared Retrofit client for the report base URL and exposes a lazily created
 * ITaskInfoApi from it. Each request passes through three interceptors in the order they are
 * added: logging, then the common query parameters, then the "aid" header. The OkHttpClient and
 * Retrofit instances are created once, when the object is first used, and are reused for every
 * call.
 */
package com.ym.modulecommon.net

import com.ym.library.utils.PhoneUtils
import com.ym.modulecommon.utils.SettingPreference
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object EventApiClient {

    private val logInterceptor = HttpLoggingInterceptor()
    /**
     * 请求公共参数拦截器
     */
    private val paramsInterceptor = Interceptor { chain ->
        val originRequest = chain.request()
        val originHttpUrl = originRequest.url()
        // Starts from the original URL and adds each entry of PhoneUtils.addCommonParam() as a
        // query parameter. addQueryParameter appends rather than replaces, so a key already on the
        // URL ends up there twice.
        val url = originHttpUrl.newBuilder().apply {
            PhoneUtils.addCommonParam().forEach {
                addQueryParameter(it.key, it.value)
            }
        }.build()
        val request = originRequest.newBuilder().url(url).build()
        chain.proceed(request)
    }
    private val headInterceptor = Interceptor {
        val request = it.request()
        val newRequest = request.newBuilder().run {
            // The id is read from SettingPreference on every request rather than held here.
            addHeader("aid", SettingPreference.getAndroidId())
            build()
        }
        it.proceed(newRequest)
    }

    private val httpClient: OkHttpClient = OkHttpClient.Builder()
            // timeout
            .connectTimeout(10000, TimeUnit.MILLISECONDS)
            .readTimeout(10000, TimeUnit.MILLISECONDS)
            .addInterceptor(logInterceptor.apply {
                // With level NONE this interceptor passes requests through without logging
                // anything.
                level = HttpLoggingInterceptor.Level.NONE
            })
            .addInterceptor(paramsInterceptor)
            .addInterceptor(headInterceptor)
            .build()

    private val retrofit: Retrofit = Retrofit.Builder()
            .client(httpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(NetConfig.URL_REPORT_BASE)
            .build()


    /**
     * Created from the shared retrofit on first access; later reads return the same proxy.
     */
    val cfgApi: ITaskInfoApi by lazy {
        return@lazy retrofit.create(ITaskInfoApi::class.java)
    }
}

/*
 * Builds a single shared OkHttp client and Retrofit instance and exposes lazily created API
 * services on top of them. Each request passes through three interceptors in the order they are
 * added: logging set to NONE, common query parameters, then device and environment headers.
 * Responses are parsed with Gson, and calls can return RxJava2 types.
 */
package com.ym.modulecommon.net

import android.text.TextUtils
import com.ym.modulecommon.Constant
import com.ym.library.utils.PhoneUtils
import com.ym.modulecommon.utils.SettingPreference
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    // 日志输出已关闭
    private val logInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { info ->
    })
    /**
     * The check is a substring match on the whole URL, so a query value containing it also skips
     * the added parameters.
     */
    private val paramsInterceptor: Interceptor = Interceptor { chain ->
        val originalRequest: Request = chain.request()
        val oldParamsBuilder: HttpUrl.Builder = originalRequest.url().newBuilder()
        val currentUrl = originalRequest.url().toString()
        if (currentUrl.contains("yilan")) {
            val request = originalRequest.newBuilder().build()
            return@Interceptor chain.proceed(request)
        } else {
            // Only the URL built from oldParamsBuilder replaces the original, while the method,
            // headers and body are kept.
            PhoneUtils.addParam(originalRequest, oldParamsBuilder)
            val request = originalRequest.newBuilder().url(oldParamsBuilder.build()).build()
            return@Interceptor chain.proceed(request)
        }
    }
    private val headInterceptor: Interceptor = Interceptor { chain ->
        val request = chain.request()
        val newRequestBuilder = request.newBuilder()

        // addHeader appends rather than replaces, so a request that already has these headers ends
        // up with two values.
        newRequestBuilder.addHeader("aid", SettingPreference.getAndroidId())
        newRequestBuilder.addHeader("env", Constant.param.env)
        // When no user agent is stored, the request's User-Agent is left as it is, and OkHttp
        // supplies its default if none is set.
        if (!TextUtils.isEmpty(SettingPreference.getUserAgent())) {
            newRequestBuilder.addHeader("web-user-agent", SettingPreference.getUserAgent())
            newRequestBuilder.removeHeader("User-Agent")
            newRequestBuilder.addHeader("User-Agent", SettingPreference.getUserAgent())
        }
        val newRequest = newRequestBuilder.build()
        chain.proceed(newRequest)
    }



    /**
     * Both timeouts are ten seconds, and headInterceptor receives the URL that paramsInterceptor
     * has already rewritten.
     */
    private val httpClient =
        OkHttpClient.Builder().connectTimeout(10000L, TimeUnit.MILLISECONDS)
            .readTimeout(10000L, TimeUnit.MILLISECONDS)
            .addInterceptor(logInterceptor.also { it.level = HttpLoggingInterceptor.Level.NONE })
            .addInterceptor(paramsInterceptor)
            .addInterceptor(headInterceptor)

            .build()

    private val retrofit =
        Retrofit.Builder().client(httpClient)
            .addCallAdapterFactory(
                RxJava2CallAdapterFactory.create()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(NetConfig.BASE_FEED_URL)
            .build()

    /**
     * Kotlin's default lazy is synchronized, so each service is created only once.
     */
    val homeDataApi:IHomeDataApi by lazy { retrofit.create(IHomeDataApi::class.java) }

    val userApi:IUserApi by lazy { retrofit.create(IUserApi::class.java) }
}

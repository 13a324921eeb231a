/*
 * Builds one shared OkHttp client and Retrofit instance and hands out a lazily created service
 * proxy for each of six API interfaces. Every request passes through the interceptors in the order
 * they are added: logging, then query parameters, then headers. Because logging runs first, it
 * would see a request before the other two change it. The parameter step skips any URL containing
 * "yilan". The header step always adds the aid and env headers, and it adds user-agent headers
 * only when a stored user agent is set.
 */
package com.ym.waimai.net

import android.text.TextUtils
import com.ym.modulecommon.Constant
import com.ym.modulecommon.net.NetConfig
import com.ym.library.utils.PhoneUtils
import com.ym.modulecommon.utils.SettingPreference
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object AppClient {
    private val logInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()
    /**
     * The URL builder starts as a copy of the original URL and is passed to PhoneUtils.addParam.
     * The request is then rebuilt with whatever URL that builder holds, so the parameters reach
     * the server only through this rebuild.
     */
    private val paramsInterceptor = Interceptor { chain ->
        val original = chain.request()
        val requestBuilder = original.url().newBuilder()
        val urlStr = original.url().toString()
        // The check is a plain substring test on the full URL, so "yilan" in the host, path or
        // query all cause the skip.
        if (urlStr.contains("yilan")) {
            //yilan不需要加公参了
            return@Interceptor chain.proceed(original.newBuilder().build())
        }
        PhoneUtils.addParam(original, requestBuilder)
        val request = original.newBuilder().url(requestBuilder.build()).build()
        chain.proceed(request)
    }
    /**
     * If the stored user agent is empty, only aid and env are added and the client's default
     * User-Agent is kept.
     */
    private val headInterceptor = Interceptor { chain ->
        val original = chain.request()
        val builder = original.newBuilder()
        builder.addHeader("aid", SettingPreference.getAndroidId())
        builder.addHeader("env", Constant.param.env)
        if (!TextUtils.isEmpty(SettingPreference.getUserAgent())) {
            builder.addHeader("web-user-agent", SettingPreference.getUserAgent())
            // addHeader appends rather than replaces, so without this removal the request could
            // carry two User-Agent values.
            builder.removeHeader("User-Agent")
            builder.addHeader("User-Agent", SettingPreference.getUserAgent())
        }
        val request: Request = builder.build()
        chain.proceed(request)
    }

    /**
     * 10 * 1000 ms gives a 10-second limit for both connecting and reading; no write timeout is
     * set here.
     */
    private val httpClient = OkHttpClient.Builder()
            .connectTimeout(10 * 1000.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(10 * 1000.toLong(), TimeUnit.MILLISECONDS)
            .also {
                // NONE logs nothing: request and response bodies carry tokens, openids and user
                // data, which must not reach the device log.
                logInterceptor.level = HttpLoggingInterceptor.Level.NONE
            }.addInterceptor(logInterceptor)
            .addInterceptor(paramsInterceptor)
            .addInterceptor(headInterceptor)
            .build()

    /**
     * The RxJava2 adapter lets interface methods return Observable, and Gson maps response bodies.
     * Relative paths in the interfaces resolve against NetConfig.BASE_FEED_URL.
     */
    private val retrofit = Retrofit.Builder()
            .client(httpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(NetConfig.BASE_FEED_URL)
            .build()

    /**
     * The proxy is created on first access and reused after that. Kotlin's default lazy mode
     * synchronizes this first creation across threads.
     */
    val appApi: IAppApi by lazy {
        retrofit.create(IAppApi::class.java)
    }

    val mallApi: IMallApi by lazy {
        retrofit.create(IMallApi::class.java)
    }

    val userApi: IUserApi by lazy {
        retrofit.create(IUserApi::class.java)
    }

    val mainTaskApi: ITaskApi by lazy {
        retrofit.create(ITaskApi::class.java)
    }

    val report: IReportApi by lazy {
        retrofit.create(IReportApi::class.java)
    }

    val crush: ICrushApi by lazy {
        retrofit.create(ICrushApi::class.java)
    }

    /**
     * The JvmName annotations rename these functions on the JVM so they do not clash with the
     * getters generated for the properties above. Java callers can then use either getAppApi() or
     * appApi().
     */
    @JvmName("appApi") fun getAppApi() = appApi
    @JvmName("mallApi") fun getMallApi() = mallApi
    @JvmName("userApi") fun getUserApi() = userApi
    @JvmName("mainTaskApi") fun getMainTaskApi() = mainTaskApi
    @JvmName("report") fun getReport() = report
    @JvmName("crush") fun getCrush() = crush
}

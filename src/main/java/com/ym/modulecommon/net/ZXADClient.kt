/*
 * Builds one shared Retrofit client for the ad endpoints and hands out its ZXAdApi. Every request
 * passes through three OkHttp interceptors in the order they are added. The first is a logging
 * interceptor set to NONE, so it logs nothing. The next is the parameter interceptor, which
 * rewrites the URL, and the last is the header interceptor, which adds fixed headers. Connect and
 * read time out after 10 seconds. Paths resolve against NetConfig.BASE_AD_URL, and responses are
 * parsed with Gson and returned as RxJava2 observables.
 */
package com.ym.modulecommon.net

import android.text.TextUtils
import com.ym.modulecommon.Constant
import com.ym.library.utils.PhoneUtils
import com.ym.modulecommon.utils.SettingPreference
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ZXADClient {

    private val logInterceptor = HttpLoggingInterceptor();

    /**
     * Any URL containing "yilan" is forwarded unchanged. Every other request has
     * PhoneUtils.addParam applied to a builder of its URL and is sent again with the built URL.
     */
    private val paramsInterceptor: Interceptor = Interceptor {
        val request = it.request()
        val builder = request.url().newBuilder()
        if (request.url().toString().contains("yilan")) {
            //如果是亿览，不加公共参数
            val newBuild = request.newBuilder().build()
            return@Interceptor it.proceed(newBuild)
        }
        PhoneUtils.addParam(request, builder)
        return@Interceptor it.proceed(request.newBuilder().url(builder.build()).build())
    }

    private val headInterceptor: Interceptor = Interceptor {
        val request = it.request()
        //固定请求head
        val head = request.newBuilder()
        head.addHeader("aid", SettingPreference.getAndroidId())
        head.addHeader("env", Constant.param.env)
        // When a stored user agent is non-empty, it is sent as web-user-agent and also replaces
        // the User-Agent header. Removing the header first avoids two values.
        if (!TextUtils.isEmpty(SettingPreference.getUserAgent())){
            head.addHeader("web-user-agent", SettingPreference.getUserAgent())
            head.removeHeader("User-Agent")
            head.addHeader("User-Agent", SettingPreference.getUserAgent())
        }

        val build = head.build()
        return@Interceptor it.proceed(build)
    }

    private val httpClient: OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(10000, TimeUnit.MILLISECONDS)
            .readTimeout(10000, TimeUnit.MILLISECONDS)
            .addInterceptor(logInterceptor.apply {
                level = HttpLoggingInterceptor.Level.NONE
            })
            .addInterceptor(paramsInterceptor)
            .addInterceptor(headInterceptor)
            .build()

    private val retrofit: Retrofit =
        Retrofit.Builder()
            .client(httpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(NetConfig.BASE_AD_URL)
            .build()

    /**
     * Created on first use, after retrofit exists, so getAdApi returns the same instance every
     * time.
     */
    private val zxAdApi: ZXAdApi by lazy {
        retrofit.create(ZXAdApi::class.java)
    }

    fun getAdApi(): ZXAdApi = zxAdApi
}

/*
 * Builds one OkHttp client and the Retrofit instance that all these API interfaces come from;
 * requests go through the logging, query-parameter and header interceptors in that order, and
 * service proxies are created lazily, then reused.
 */
package com.ym.library.net

import android.text.TextUtils
import com.ym.modulecommon.Constant
import com.ym.modulecommon.net.NetConfig
import com.ym.library.utils.PhoneUtils
import com.ym.modulecommon.utils.SettingPreference
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    private val logInterceptor = HttpLoggingInterceptor()

    // Adds the common query parameters, except for requests to "yilan" URLs
    private val paramsInterceptor = Interceptor { chain ->
        val request = chain.request()
        // The builder starts from the request's current URL, so whatever PhoneUtils.addParam puts
        // on it is merged with the existing path and query.
        val builder = request.url().newBuilder()
        val url=request.url().toString()

        // This is a plain substring match over the full URL, so a host, path or query containing
        // yilan skips the extra parameters.
        if (url.contains("yilan")){

            chain.proceed(request.newBuilder().build())
        }else{
            PhoneUtils.addParam(request, builder)
            val authorized: Request = request.newBuilder().url(builder.build()).build()

            chain.proceed(authorized)
        }


    }

    /**
     * Runs after paramsInterceptor; aid and env are attached to every request, including yilan
     * ones.
     */
    private val headInterceptor = Interceptor { chain ->
        val builder = chain.request().newBuilder()
        builder.addHeader("aid", SettingPreference.getAndroidId())
        builder.addHeader("env", Constant.param.env)
        if (!TextUtils.isEmpty(SettingPreference.getUserAgent())) {
            builder.addHeader("web-user-agent", SettingPreference.getUserAgent())
            // addHeader appends, so the default User-Agent is removed first to leave a single
            // value.
            builder.removeHeader("User-Agent")
            builder.addHeader("User-Agent", SettingPreference.getUserAgent())
        }

        chain.proceed(builder.build())
    }

    private val httpClient = OkHttpClient.Builder()
            .connectTimeout(10000, TimeUnit.MILLISECONDS)//连接超时，毫秒
            .readTimeout(10000, TimeUnit.MILLISECONDS)
    /**
     * Properties and init blocks run in source order, so the interceptors are added here before
     * retrofit calls httpClient.build(); moving this below retrofit would build a client without
     * them.
     */
    init {

        //打印请求日志
        // NONE logs nothing: request and response bodies carry tokens and user data, which must not
        // reach the device log.
        logInterceptor.level = HttpLoggingInterceptor.Level.NONE
        httpClient.addInterceptor(logInterceptor)
                .addInterceptor(paramsInterceptor)
                .addInterceptor(headInterceptor)

    }

    internal val retrofit : Retrofit = Retrofit.Builder()
            .client(httpClient.build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//增加Rxjava2CallAdapterFactory
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(NetConfig.BASE_FEED_URL)
            .build()

    val homeDataApi: IHomeDataApi by lazy { retrofit.create(IHomeDataApi::class.java) }

    val userApi: IUserApi by lazy { retrofit.create(IUserApi::class.java) }

    val taskApi: ITaskApi by lazy { retrofit.create(ITaskApi::class.java) }

    val adApi: IAdApi by lazy { retrofit.create(IAdApi::class.java) }


}

/*
 * Routes ad requests from the app to several ad SDKs through one singleton, picking an SDK by each
 * NewsEntity's adPlatform string. Callers must run init first; every public loader returns early,
 * or reports an error to its listener, while isInit is false. Public entry points either reuse
 * entries held in AdCache or fetch a slot's entity list through ZXADClient and pass the response
 * to a dedicated observer. Internal overloads then switch on adPlatform or adType to call one
 * per-SDK utility. A ZXADCallback runs alongside each load, so a failure can move on to the next
 * backup entity in a waterfall list.
 */
package com.ym.admodule.config

import android.app.Activity
import android.app.Application
import android.os.Build
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.mobads.AdView
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.SdkConfig
import com.qq.e.comm.managers.GDTADManager
import com.sigmob.windad.WindAdOptions
import com.sigmob.windad.WindAds
import com.wannuosili.sdk.WNAdConfig
import com.wannuosili.sdk.WNAdSdk
import com.ym.admodule.bd.BDADUtils
import com.ym.admodule.csj.TTADUtils
import com.ym.admodule.gdt.GDTAdUtils
import com.ym.admodule.ks.KSADUtils
import com.ym.admodule.listener.ZXADDrawListener
import com.ym.admodule.listener.ZXADSplashListener
import com.ym.admodule.listener.ZXADVideoListener
import com.ym.admodule.sh.SHADUtils
import com.ym.admodule.sm.SMADUtils
import com.ym.admodule.ylb.WNManager
import com.ym.modulecommon.AppliContext
import com.ym.modulecommon.Constant
import com.ym.modulecommon.module.NewsEntity
import com.ym.modulecommon.net.RxSchedulers
import com.ym.modulecommon.net.ZXADClient
import com.ym.modulecommon.utils.LogUtils
import com.ym.modulecommon.utils.MainLooper

object AdManager {
    /**
     * Log tag for most messages here; several calls pass their own literal tags instead.
     */
    internal var TAG = "AdManager"
    /**
     * Set only at the end of the ZXADConfig overload of init, and nothing here resets it; the
     * string overload of init never sets it itself.
     */
    var isInit: Boolean = false
    /**
     * Stores the shared application context, turns logging off and fixes the WebView directory for
     * non-default processes. It then requests the ad config for this package name and passes the
     * response to InitAdObserver, which is given the application.
     */
    fun init(
        application: Application,
        appls: String
    ) {
        // Runs before every other step so the shared application context is set first.
        AppliContext.init(application)
        LogUtils.getConfig().setLogSwitch(false)
        LogUtils.e(TAG, "  alex: BuildConfig.DEBUG = false")
        // Android 9.0及以上的应用，不能再全局设置Webview目录。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Application.getProcessName exists only from API 28, which is why it sits inside the
            // version check.
            val processName = Application.getProcessName()
            val packageName = application.packageName
            if (packageName != processName) { // 判断不等于默认进程名称
                // On API 28 and above WebView will not share one data directory between processes
                // of the same app, so each non-default process gets its own suffix.
                WebView.setDataDirectorySuffix(processName)
            }
        }
        // appls is stored before the config request is made.
        Constant.param.appLs = appls
        // The request is keyed by the package name, not by appls.
        ZXADClient.getAdApi().getADConfig(application.packageName)
            .compose(RxSchedulers.observableIO2Main())
            .subscribe(InitAdObserver(application))
    }

    /**
     * Starts each SDK whose id in adconfig is non-empty, in a fixed order, and skips the rest, so
     * an app can enable any subset. isInit is set at the end whichever ids were present, including
     * when all are empty.
     */
    fun init(
        context: Application,
        adconfig: ZXADConfig
    ) {

        // TextUtils.isEmpty treats both null and "" as empty, so a missing id simply skips that
        // SDK.
        if (!TextUtils.isEmpty(adconfig.GDT_AD_APP_ID)) {
            GDTADManager.getInstance().initWith(context, adconfig.GDT_AD_APP_ID)
        }
        if (!TextUtils.isEmpty(adconfig.BAIDU_APP_ID)) {
            AdView.setAppSid(context, adconfig.BAIDU_APP_ID)
        }
        //csj初始化
        if (!TextUtils.isEmpty(adconfig.TT_AD_APP_ID)) {
            // All flags except the id and the direct-download network set come from adconfig. The
            // same IS_DEUG flag also drives debug mode for the two SDKs further down.
            TTAdSdk.init(
                context,
                TTAdConfig.Builder()
                    .appId(adconfig.TT_AD_APP_ID)
                    .useTextureView(adconfig.useTextureView) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                    .appName(adconfig.appName)
                    .titleBarTheme(adconfig.titleBarTheme)
                    .allowShowNotify(adconfig.allowShowNotify) //是否允许sdk展示通知栏提示
                    .allowShowPageWhenScreenLock(adconfig.allowShowPageWhenScreenLock) //是否在锁屏场景支持展示广告落地页
                    .debug(adconfig.IS_DEUG) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                    .directDownloadNetworkType(
                        4,
                        5
                    ) //允许直接下载的网络状态集合
                    .supportMultiProcess(adconfig.supportMultiProcess) //是否支持多进程
                    .build()
            )
            // The version is read only after init, inside the same branch.
            LogUtils.e("TT_VERSION", TTAdSdk.getAdManager().sdkVersion)
        }
        //sm
        if (!TextUtils.isEmpty(adconfig.SIGNMOB_APP_ID) && !TextUtils.isEmpty(adconfig.SIGNMOB_APP_KEY)) {
            val windAdOptions =
                WindAdOptions(adconfig.SIGNMOB_APP_ID, adconfig.SIGNMOB_APP_KEY)
            val sharedAds = WindAds.sharedAds()
            sharedAds.startWithOptions(context, windAdOptions)
        }


        //ylb
        if (!TextUtils.isEmpty(adconfig.YLB_APP_ID)) {
            // This SDK takes the context through its builder rather than as a separate argument.
            WNAdSdk.initialize(
                WNAdConfig.Builder()
                    .setAppId(adconfig.YLB_APP_ID)
                    .setDebug(adconfig.IS_DEUG)
                    .setContext(context)
                    .build()
            )
        }
        //ks
        if (!TextUtils.isEmpty(adconfig.KS_APP_ID)) {
            // This SDK gets an empty app name instead of adconfig.appName, and showNotification is
            // fixed to true rather than read from adconfig.
            KsAdSDK.init(
                context,
                SdkConfig.Builder()
                    .appId(adconfig.KS_APP_ID)
                    .appName("")
                    .showNotification(true)
                    .debug(adconfig.IS_DEUG)
                    .build()
            )
        }
        // Set last, after every SDK call above returns; if one of them throws, isInit stays false.
        isInit = true
    }

    //缓存开屏广告
    fun loadSplashAd(type: String) {
        // Prefetches splash data for type. It does nothing silently before init, unlike
        // showSplashAd, which reports an error to its listener.
        if (!isInit) return
        ZXADClient.getAdApi().getAd(type).compose(RxSchedulers.observableIO2Main())
            .subscribe(SplashCacheObserver(type))
    }

    /**
     * 展示开屏广告
     */
    fun showSplashAd(
        activity: Activity,
        type: String,
        actionName: String,
        skipview: TextView?,
        container: FrameLayout,
        zxadListener: ZXADSplashListener
    ) {
        // Not initialised: the listener gets an error and no request is made.
        if (!isInit) {
            zxadListener.onError("没有初始化")
            return
        }
        val entity: NewsEntity? =
            AdCache.splashCacheList.get(type)
        val timeStr: String? =
            AdCache.splashTime.get(type)
        // The cache is used only if the entity and its timestamp both exist and the timestamp is
        // younger than AdCache.TIME_OUT. Example: stored at 10000 ms, TIME_OUT 3000, now 12000
        // gives 2000 < 3000, so the cache is used; at now 13000 the gap is 3000 and the server
        // path runs.
        if (entity != null && timeStr != null && System.currentTimeMillis() - timeStr.toLong() < AdCache.TIME_OUT) {
            //参数处理
            // The waterfall is the primary entity followed by its backups, tried in order. Index 0
            // is always the one currently loading, so each failure removes it and moves on to the
            // next.
            val totalEntity = ArrayList<NewsEntity>()
            val backups = entity.backups
            totalEntity.add(entity)
            if (backups != null && !backups.isEmpty()) {
                totalEntity.addAll(backups)
            }

            val mNewsEntity = totalEntity[0]
            // Only the primary gets actionName here; backups go to later loads as they came from
            // the cache.
            mNewsEntity.actionName = actionName
            // One callback object serves the whole waterfall. It passes itself as this to each
            // retry, so every later failure comes back to the same totalEntity list.
            val listener: ZXADCallback = object : ZXADCallback {
                override fun onAdFail() {
                    // The entry that just failed is always at index 0, so removing it puts the
                    // next backup at the front.
                    totalEntity.removeAt(0)
                    if (totalEntity.isEmpty()) {
                        //加载原始
                        LogUtils.d("开屏", "所有数据都没有执行接口")
                        // Once every cached entry has failed, the cache for type is cleared and
                        // the public loader fetches fresh data, so the next show does not reuse
                        // the failed entry.
                        if (AdCache.splashCacheList[type] != null) {
                            AdCache.splashCacheList[type] = null
                            AdCache.splashTime[type] = ""
                        }
                        loadSplashAd(activity, type, actionName, skipview, container, zxadListener)
                        return
                    }
                    LogUtils.e(
                        "AdManger",
                        type + "开屏广告失败 重新请求：" + totalEntity[0].adPlatform
                    )
                    // The call names AdManager explicitly so it resolves to the internal per-entity
                    // overload. Inside the callback object, the shorter overloads would otherwise
                    // be easy to confuse with it.
                    AdManager.loadSplashAd(
                        totalEntity[0],
                        activity,
                        container,
                        zxadListener,
                        skipview,
                        this
                    )
                }

                override fun onAdSuccess() {
                }
            }
            // Starts the waterfall with the primary entity and the shared listener.
            loadSplashAd(mNewsEntity, activity, container, zxadListener, skipview, listener)
        } else {
            // No usable cache, because the entity or timestamp is missing or older than TIME_OUT,
            // so the data is fetched from the server instead.
            loadSplashAd(activity, type, actionName, skipview, container, zxadListener)
        }
    }

    /**
     * 加载开屏广告
     */
    fun loadSplashAd(
        activity: Activity,
        type: String,
        actionName: String,
        skipview: TextView?,
        container: FrameLayout,
        zxadListener: ZXADSplashListener
    ) {
        // This path never reads or writes AdCache. SplashAdObserver receives the fetched data
        // together with all the display arguments.
        if (!isInit) {
            zxadListener.onError("没有初始化")
            return
        }
        ZXADClient.getAdApi().getAd(type).compose(RxSchedulers.observableIO2Main())
            .subscribe(
                SplashAdObserver(
                    actionName,
                    activity,
                    container,
                    zxadListener,
                    skipview
                )
            )
    }

    /**
     * Uses AdCache.nativeList for adType when it has at least one entry, otherwise fetches from
     * the server; the cached list goes through unchanged and only its first element is read.
     */
    fun loadFeedAd(
        adType: String,
        actionName: String,
        mActivity: Activity,
        zxadModelConfig: ZXADSizeConfig,
        container: FrameLayout
    ) {
        if (!isInit) return
        val result = AdCache.nativeList.get(adType)
        // The size > 0 check is the precondition loadCacheFeedAd relies on for its index 0 and !!
        // access.
        if (result != null && result.size>0) {
            loadCacheFeedAd(mActivity, actionName, result, zxadModelConfig, container, adType)
            return
        }

        ZXADClient.getAdApi().getAd(adType).compose(RxSchedulers.observableIO2Main())
            .subscribe(
                FeedAdObserver(
                    adType, mActivity,
                    actionName, zxadModelConfig, container
                )
            )
    }

    /**
     * Fetches feed data for adType without a container or actionName. FeedAdToCacheObserver gets
     * only the activity, the size config and adType.
     */
    fun loadFeedAdToCache(
        adType: String, mActivity: Activity, zxadModelConfig: ZXADSizeConfig
    ) {
        if (!isInit) return
        ZXADClient.getAdApi().getAd(adType).compose(RxSchedulers.observableIO2Main())
            .subscribe(
                FeedAdToCacheObserver(
                    mActivity,
                    zxadModelConfig,
                    adType
                )
            )
    }

    /**
     * 加载缓存的信息流广告
     */
    internal fun loadCacheFeedAd(
        mActivity: Activity,
        actionName: String,
        result: List<NewsEntity?>,
        zxadModelConfig: ZXADSizeConfig,
        container: FrameLayout,
        adType: String
    ) {
        // The cast and !! require a non-empty ArrayList whose first element is not null; the
        // public loadFeedAd checks the size before calling.
        val newsEntity: NewsEntity = (result as ArrayList<NewsEntity?>)[0]!!
        //参数处理
        val savedTotalEntity = ArrayList<NewsEntity>()
        val backups = newsEntity.backups
        savedTotalEntity.add(newsEntity)
        if (backups != null && !backups.isEmpty()) {
            savedTotalEntity.addAll(backups)
        }

        val mNewsEntity = savedTotalEntity[0]
        mNewsEntity.actionName = actionName
        // The callback receives the whole cache list, adType, the waterfall list and the display
        // arguments; mNewsEntity fills two of its parameters.
        val listener = CacheFeedAdRetryCallback(
            result as List<NewsEntity>, mNewsEntity, adType,
            savedTotalEntity,
            mNewsEntity, actionName, mActivity, zxadModelConfig, container
        )
        // This overload takes a container, so the chosen SDK loads straight into it.
        loadFeedAd(
            mActivity, mNewsEntity, zxadModelConfig, container, listener
        )
        // The entry loading now leaves the list, so a failure goes on to the first backup.
        savedTotalEntity.removeAt(0)
    }

    /**
     * Cache-filling variant with no container or actionName; it calls the container-less
     * loadFeedAd overload. Unlike the first variant, it leaves the loading entry at index 0 of
     * savedTotalEntity.
     */
    internal fun loadCacheFeedAd(
        mActivity: Activity,
        result: List<NewsEntity?>,
        zxadModelConfig: ZXADSizeConfig,
        adType: String
    ) {
        // Same precondition as above: a non-empty ArrayList with a non-null first element.
        val newsEntity: NewsEntity = (result as ArrayList<NewsEntity?>)[0]!!
        //参数处理
        val savedTotalEntity = ArrayList<NewsEntity>()
        val backups = newsEntity.backups
        savedTotalEntity.add(newsEntity)
        if (backups != null && !backups.isEmpty()) {
            savedTotalEntity.addAll(backups)
        }

        val mNewsEntity = savedTotalEntity[0]
        // On failure the next entry is tried; when the list runs out it stops silently.
        val listener = CacheFeedAdFallbackCallback(
            adType, mNewsEntity,
            savedTotalEntity, mActivity, zxadModelConfig
        )
        loadFeedAd(
            mActivity, mNewsEntity, zxadModelConfig, listener
        )
    }

    /**
     * Reports an error to the listener before init. Otherwise it plays from AdCache.rewardList
     * when that holds entries for slotName, and fetches from the server when it does not.
     */
    fun loadRewardVideoAd(
        slotName: String,
        actionName: String,
        mActivity: Activity,
        listener: ZXADVideoListener
    ) {
        if (!isInit) {
            listener.onError("没有初始化")
            return
        }
        var result: List<NewsEntity?>? = AdCache.rewardList.get(slotName)
        if (result != null && result.size > 0) {
            loadCacheRewardVideoAd(mActivity, listener, result, slotName, actionName)
            return
        }
        LogUtils.e(TAG, "请求服务器 获取广告数据")
        // RewardVideoObserver gets the listener, slotName and actionName, so the fetched data can
        // go on to play.
        ZXADClient.getAdApi().getAd(slotName).compose(RxSchedulers.observableIO2Main())
            .subscribe(RewardVideoObserver(mActivity, listener, slotName, actionName))
    }

    internal fun loadCacheRewardVideoAd(
        mActivity: Activity,
        listener: ZXADVideoListener,
        result: List<NewsEntity?>,
        slotName: String,
        actionName: String
    ) {
        LogUtils.d(TAG, "激励视频 缓存中的数据" + result.size)
        //缓存数据
        val arrayList = result as ArrayList<NewsEntity?>
        if (arrayList.size == 0) {
            // On an empty list it returns without calling the listener, so the caller gets no
            // callback at all.
            return
        }
        // The first element must not be null, or !! throws.
        val newsEntity: NewsEntity = arrayList[0]!!
        //参数处理
        val totalEntity = ArrayList<NewsEntity>()
        val backups = newsEntity.backups
        totalEntity.add(newsEntity)
        // Unlike the feed path, a non-null but empty backups list is also added; addAll of nothing
        // leaves the list unchanged.
        if (backups != null) {
            totalEntity.addAll(backups)
        }
        val mNewsEntity = totalEntity[0]
        // The callback is built before the removal below, so it holds the same totalEntity list
        // that removeAt then shrinks.
        val callback = CacheRewardVideoCallback(
            result as List<NewsEntity>, mNewsEntity, slotName,
            totalEntity, actionName, mActivity, listener
        )
        if (totalEntity.isNotEmpty()) {

            // The entry about to play leaves the list first, so the list holds only untried
            // backups when the callback reacts. Example: a primary plus two backups gives a list
            // of 3, which becomes 2 before the load starts.
            totalEntity.removeAt(0)
            mNewsEntity.actionName = actionName
            LogUtils.d(TAG, "totalEntity.isNotEmpty()")
            loadVideoAd(
                mActivity, mNewsEntity, listener,
                callback
            )
        }
    }

    /**
     * Any adType other than 7 or 8 matches no branch, and nothing is loaded or reported. Type 8 is
     * handed neither the callback nor the list, so only type 7 takes part in the waterfall.
     */
    internal fun loadVideoAd(
        activity: Activity, newsEntity: NewsEntity, listener: ZXADVideoListener, callback: ZXADCallback
    ) {
        // 7：激励视频，8：全屏视频
        when (newsEntity.adType) {
            7 -> {
                loadRewardVideoAd(activity, newsEntity, listener, callback)
            }

            8 -> {
                loadScreenVideoAd(newsEntity, activity, listener)
            }
        }
    }

    /**
     * Returns silently before init. DrawFeedVideoObserver gets only the activity and the listener.
     */
    fun loadDrawFeedVideoAd(slotName: String, mActivity: Activity, listener: ZXADDrawListener) {
        if (!isInit) return
        ZXADClient.getAdApi().getAd(slotName).compose(RxSchedulers.observableIO2Main())
            .subscribe(DrawFeedVideoObserver(mActivity, listener))
    }

    /**
     * Same pattern as the draw-feed loader, with a different observer.
     */
    fun loadExpressDrawFeedAd(
        slotName: String,
        mActivity: Activity,
        listener: ZXADDrawListener
    ) {
        if (!isInit) return
        ZXADClient.getAdApi().getAd(slotName).compose(RxSchedulers.observableIO2Main())
            .subscribe(ExpressDrawFeedObserver(mActivity, listener))
    }

    /**
     * Returns silently before init. InteractionAdObserver gets no callback or cache key, only the
     * activity and the size config.
     */
    fun loadInteractionAd(
        interactor: String,
        activity: Activity,
        zxadModelConfig: ZXADSizeConfig
    ) {
        if (!isInit) return
        ZXADClient.getAdApi().getAd(interactor).compose(RxSchedulers.observableIO2Main())
            .subscribe(InteractionAdObserver(activity, zxadModelConfig))
    }

    /**
     * 广告的具体加载实现
     */
    internal fun loadSplashAd(
        newsEntity: NewsEntity,
        activity: Activity,
        container: ViewGroup,
        zxadListener: ZXADSplashListener,
        skipview: TextView?,
        callback: ZXADCallback
    ) {
        // Logs the platform chosen for this attempt, which is the one change between waterfall
        // retries.
        LogUtils.d(TAG, "开屏 ：${newsEntity.adPlatform}")
        // A platform string that matches no branch loads nothing, and neither zxadListener nor
        // callback is called.
        when (newsEntity.adPlatform) {
            "chuanshanjia" -> {
                // This branch, like "kuaishou" and "sigmob", is not given skipview; only
                // "guangdiantong", "shanhu" and "baidu" receive it.
                TTADUtils.loadSplashAd(
                    newsEntity,
                    activity,
                    container,
                    zxadListener,
                    callback
                )
            }

            "guangdiantong" -> {
                GDTAdUtils.loadSplashAd(
                    newsEntity,
                    activity,
                    container,
                    zxadListener,
                    skipview,
                    callback
                )
            }
            "shanhu" -> {
                SHADUtils.loadSplashAd(newsEntity, activity, container, zxadListener, skipview, callback)
            }
            "baidu" -> {
                BDADUtils.loadSplashAd(newsEntity, activity, container, zxadListener, skipview, callback)
            }
            "kuaishou" -> {
                KSADUtils.loadSplashAd(newsEntity, activity, container, zxadListener, callback)
            }
            "sigmob" ->{
                SMADUtils.loadSplashAd(newsEntity, activity, container, zxadListener, callback)
            }
        }
    }

    internal fun loadInteractionAd(
        newsEntity: NewsEntity,
        activity: Activity,
        zxadModelConfig: ZXADSizeConfig,
        callback: ZXADCallback
    ) {

        // Only three platforms are handled; any other adPlatform loads nothing and never calls the
        // callback.
        when (newsEntity.adPlatform) {
            "baidu" -> {
                BDADUtils.loadInteractionAd(
                    activity,
                    newsEntity,
                    callback
                )
            }

            "chuanshanjia" -> {
                TTADUtils.loadInteractionAd(
                    activity,
                    newsEntity,
                    zxadModelConfig,
                    callback
                )
            }

            "guangdiantong" -> {
                GDTAdUtils.loadInteractionAd(
                    activity, newsEntity, callback
                )
            }
        }


    }

    internal fun loadFeedAd(
        activity: Activity,
        newsEntity: NewsEntity,
        zxadModelConfig: ZXADSizeConfig,
        container: FrameLayout,
        callback: ZXADCallback
    ) {
        // Container variant: the SDK utility renders into container. Platforms other than these
        // three are ignored.
        when(newsEntity.adPlatform){
            "kuaishou" ->{
                LogUtils.e(TAG, "请求快手 大图广告")
                KSADUtils.loadFeedNativeAd(activity,newsEntity,container,callback)
            }
            "chuanshanjia" ->{
                LogUtils.e(TAG, "请求穿山甲 大图广告")
                TTADUtils.loadFeedAd(activity, newsEntity, zxadModelConfig, container,callback)
            }
            "guangdiantong" ->{
                LogUtils.e(TAG, "请求广点通 大图广告")
                GDTAdUtils.loadFeedAd(activity, newsEntity, zxadModelConfig, container,callback)
            }
        }
    }

    internal fun loadFeedAd(
        activity: Activity,
        newsEntity: NewsEntity,
        zxadModelConfig: ZXADSizeConfig,
        callback: ZXADCallback
    ) {
        // Container-less variant used for cache filling; the "kuaishou" branch needs neither the
        // activity nor the size config.
        when(newsEntity.adPlatform){
            "kuaishou" ->{
                LogUtils.e(TAG, "请求快手 大图广告")
                KSADUtils.loadFeedNativeAd(newsEntity,callback)
            }
            "chuanshanjia" ->{
                LogUtils.e(TAG, "请求穿山甲 大图广告")
                TTADUtils.loadFeedAd(activity, newsEntity, zxadModelConfig, callback)
            }
            "guangdiantong" ->{
                LogUtils.e(TAG, "请求广点通 大图广告")
                GDTAdUtils.loadFeedAd(activity, newsEntity, zxadModelConfig,  callback)
            }
        }
    }

    fun showFeedAd(
        slotName: String,
        actionName: String,
        zxadModelConfig: ZXADSizeConfig,
        activity: Activity,
        container: FrameLayout
    ) {

        // Returns silently before init.
        if (!isInit) return
        val newsEntity: NewsEntity? =
            AdCache.nativeCacheList[slotName]
        val timeStr: String? =
            AdCache.nativeCacheTime[slotName]
        // Same freshness rule as the splash cache, applied to nativeCacheList and nativeCacheTime
        // under slotName.
        if (newsEntity != null && timeStr != null && System.currentTimeMillis() - timeStr.toLong() < AdCache.TIME_OUT) {
            newsEntity.actionName = actionName
            showFeedAd(activity, newsEntity, container)
            // The entry is removed only after the show call returns, so each cached entry is shown
            // at most once; its timestamp in nativeCacheTime is left in place.
            AdCache.nativeCacheList.remove(slotName)
            LogUtils.e("alex", "展示缓存中的广告${newsEntity.adPlatform}")
        } else {
            LogUtils.e("alex", "Cache 缓存失败没有缓存数据走原始流程")
            // With no fresh cached entry, it falls back to the full load path, which checks
            // nativeList and then the server.
            loadFeedAd(slotName, actionName, activity, zxadModelConfig, container)
        }
    }

    private fun showFeedAd(activity: Activity, newsEntity: NewsEntity, container: FrameLayout) {
        // Shows an entity that was already loaded; platforms other than these three show nothing.
        when(newsEntity.adPlatform){
            "kuaishou" ->{
                LogUtils.e(TAG, "请求快手 大图广告")
                KSADUtils.showFeedAd(activity,newsEntity,container)
            }
            "chuanshanjia" ->{
                LogUtils.e(TAG, "请求穿山甲 大图广告")
                TTADUtils.showFeedAd(activity,newsEntity,container)
            }
            "guangdiantong" ->{
                LogUtils.e(TAG, "加载广点通 大图广告")
                GDTAdUtils.showFeedAd(activity,newsEntity,container)
            }
        }
    }

    private fun loadRewardVideoAd(
        activity: Activity,
        entity: NewsEntity,
        listener: ZXADVideoListener,
        callback: ZXADCallback
    ) {
        LogUtils.e(TAG,"entity.adPlatform:  "+entity.adPlatform ?: " -- codeId="+entity.codeId ?: "")
        // Seven platforms are handled; an unmatched adPlatform starts no load and calls neither
        // listener nor callback.
        when (entity.adPlatform) {
            "chuanshanjia" -> {
                TTADUtils.loadRewardVideoAd(activity, entity, listener, callback)
            }

            "guangdiantong" -> {
                GDTAdUtils.loadRewardVideoAd(activity, entity, listener, callback)
            }
            "youliangbao" -> {
                WNManager.loadRewardVideoAd(activity, entity, listener, callback)
            }
            "shanhu" -> {
                SHADUtils.loadRewardVideoAd(activity, entity, listener, callback)
            }
            "kuaishou" -> {
                KSADUtils.loadRewardVideoAd(activity, entity, listener, callback)
            }
            "sigmob" -> {
                SMADUtils.loadRewardVideoAd(activity, entity, listener, callback)
            }
            "baidu" -> {
                BDADUtils.loadRewardVideoAd(activity, entity, listener, callback)
            }
        }
    }

    private fun loadScreenVideoAd(
        entity: NewsEntity,
        activity: Activity,
        listener: ZXADVideoListener
    ) {
        // Full-screen video is handled only for "chuanshanjia"; other platforms do nothing, and no
        // callback exists to report it.
        when (entity.adPlatform) {
            "chuanshanjia" -> {
                TTADUtils.loadScreenVideoAd(activity, entity, listener)
            }
        }
    }


    internal fun loadDrawFeedVideoAd(
        entity: NewsEntity,
        activity: Activity,
        listener: ZXADDrawListener
    ) {
        // Calls TTADUtils directly without checking adPlatform, whatever the entity names.
        TTADUtils.loadDrawFeedVideoAd(activity, entity, listener)
    }

    internal fun loadDrawFeedSpecialVideoAd(
        entity: NewsEntity,
        activity: Activity,
        listener: ZXADDrawListener,
        zxadModelConfig: ZXADSizeConfig
    ) {
        // Also goes straight to TTADUtils, passing the size config through.
        TTADUtils.loadDrawFeedSpecialVideoAd(activity, entity, listener, zxadModelConfig)
    }

    fun loadSHFeedSpecialVideoAd(activity: Activity, position: Int) {
        if (!isInit) return
        // Checks init, then hands position straight to SHADUtils.
        SHADUtils.loadSHFeedSpecialVideoAd(activity, position)
    }


    fun loadNextCacheRewardVideoAd(slotName: String, mActivity: Activity) {
        // Prefetches the next reward video for slotName; NextCacheRewardVideoObserver gets only
        // the activity.
        if (!isInit) return

        ZXADClient.getAdApi().getAd(slotName).compose(RxSchedulers.observableIO2Main())
            .subscribe(NextCacheRewardVideoObserver(mActivity))
    }

    /**
     * Cache-filling counterpart of loadCacheRewardVideoAd: it has no listener or actionName and
     * preloads instead of playing. The same size and null preconditions apply.
     */
    internal fun loadCacheRewardVideoAd2(mActivity: Activity, result: List<NewsEntity?>) {
        //缓存数据
        val arrayList = result as ArrayList<NewsEntity?>
        if (arrayList.size == 0) {
            return
        }
        val newsEntity: NewsEntity = arrayList[0]!!
        //参数处理
        val totalEntity = ArrayList<NewsEntity>()
        val backups = newsEntity.backups
        totalEntity.add(newsEntity)
        if (backups != null) {
            totalEntity.addAll(backups)
        }
        // newsEntity fills two of the callback's parameters; totalEntity still holds the primary
        // at this point.
        val callback = CacheRewardVideo2Callback(
            newsEntity, result as List<NewsEntity>,
            newsEntity, totalEntity, mActivity
        )
        if (totalEntity.isNotEmpty()) {
            val mNewsEntity = totalEntity[0]
            // As in the playing path, the entry being preloaded leaves the list first, so the list
            // left behind holds only untried backups.
            totalEntity.removeAt(0)
            initCacheReward(mActivity, mNewsEntity, callback)
        }
    }

    /**
     * 初始化缓存激励视频广告数据
     */
    internal fun initCacheReward(
        activity: Activity, newsEntity: NewsEntity, callback: ZXADCallback
    ) {
        // 只缓存激励视频类型
        if (newsEntity.adType != 7) {
            return
        }
        // "shanhu" and "baidu" report failure at once without loading anything. A platform outside
        // this list matches nothing, and the callback is never called.
        when (newsEntity.adPlatform) {
            "chuanshanjia" -> {
                TTADUtils.loadCacheRewardAd(activity, newsEntity, callback)
            }

            "guangdiantong" -> {
                GDTAdUtils.loadCacheRewardAd(activity, newsEntity, callback)
            }

            "youliangbao" -> {
                WNManager.loadCacheRewardAd(activity, newsEntity, callback)

            }

            "shanhu" -> {
                callback.onAdFail()
            }
            "kuaishou" -> {
                KSADUtils.loadCacheRewardAd(
                    newsEntity, callback
                )
            }
            "sigmob" -> {
                SMADUtils.loadCacheRewardAd(activity, newsEntity, callback)
            }
            "baidu" -> {
                callback.onAdFail()
            }
        }
    }

    /**
     * 激励视频广告播放
     */
    internal fun playCacheRewardAd(
        activity: Activity,
        newsEntity: NewsEntity,
        listener: ZXADVideoListener,
        callback: ZXADCallback
    ) {
        // Plays an entity that an earlier initCacheReward call loaded through the same platform's
        // utility.
        LogUtils.d("alex", "播放激励视频广告源:${newsEntity.adPlatform}"+" -- codeId="+newsEntity.codeId)
        when (newsEntity.adPlatform) {
            "chuanshanjia" -> {
                TTADUtils.playCacheRewardAd(activity, newsEntity, listener, callback)
            }

            "guangdiantong" -> {
                GDTAdUtils.playCacheRewardAd(activity, newsEntity, listener, callback)
            }

            "youliangbao" -> {
                WNManager.playCacheRewardAd(activity, newsEntity, listener, callback)
            }

            "kuaishou" -> {
                KSADUtils.playCacheRewardAd(
                    activity,
                    newsEntity,
                    listener,
                    callback
                )
            }
            "sigmob" -> {
                // This branch is not given newsEntity, unlike every other platform.
                SMADUtils.playCacheRewardAd(activity, listener, callback)
            }
            else -> {
                //没有匹配到具体的平台会默认走这里
                callback.onAdFail()
                // An unmatched platform gets both calls in this order: callback.onAdFail first,
                // then the listener's "没有广告" error.
                listener.onError("没有广告")
            }
        }
    }

    fun setTimeOut(time: Long) {
        // Changes the window for every freshness check that reads AdCache.TIME_OUT: the splash
        // cache, the feed cache and checkTimeOut.
        AdCache.TIME_OUT = time
    }

    fun checkTimeOut(): Boolean {
        // This is true once TIME_OUT millis have passed since AdCache.AdCacheTime. Example:
        // mark at 0, TIME_OUT 3000, now 3000 gives true.
        return System.currentTimeMillis() - AdCache.AdCacheTime >= AdCache.TIME_OUT
    }

    fun cleanCacheRewardAd(slotName: String, activity: Activity) {
        LogUtils.d(TAG, "清除缓存")
    }

    /**
     * Checks init and then posts a PlayRewardRunnable instead of playing here, so playback starts
     * when the posted runnable runs. If MainLooper.get() returns null, nothing is posted and the
     * listener hears nothing.
     */
    fun playRewardAd(
        slotName: String,
        actionName: String,
        activity: Activity,
        listener: ZXADVideoListener
    ) {
        if (!isInit) {
            listener.onError("sdk没有初始化")
            return
        }
        val looper = MainLooper.get()
        looper?.post(
            PlayRewardRunnable(
                actionName,
                slotName,
                activity,
                listener
            )
        )

    }
}

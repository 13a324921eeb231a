/*
 * Sets up the whole app process in onCreate: network base URL, ads, logging, a separate WebView
 * data directory for each process, analytics, social login keys, push, a crash report strategy and
 * screen size adaptation. A lifecycle callback counts started activities and records when the app
 * leaves and returns to the front. The counter, sAppState and the two timestamps are written only
 * by that callback and read by canShowAd. When the app comes back after more than ten seconds
 * away, it opens the splash-resume screen.
 */
package com.ym.waimai.application

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import com.igexin.sdk.PushManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.ym.admodule.config.AdManager
import com.ym.library.Constant
import com.ym.library.utils.SettingPreference
import com.ym.modulecommon.AppliContext
import com.ym.modulecommon.Config
import com.ym.modulecommon.base.SplashResumeActivity
import com.ym.modulecommon.net.NetConfig
import com.ym.modulecommon.utils.LogUtils
import com.ym.waimai.DemoIntentService
import com.ym.waimai.DemoPushService
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.unit.Subunits

/**
 * <pre>
 *     desc   : 主应用程序的应用
 * </pre>
 */

class BaseApplication : com.ym.modulecommon.base.BaseApplication() {
    /**
     * Runs once when the class is loaded, before any refresh layout is built, so every layout gets
     * the shared header and footer creators.
     */
    companion object {
        init {
            //设置全局的Header构建器
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(RefreshHeaderCreator) //设置全局的Footer构建器
            SmartRefreshLayout.setDefaultRefreshFooterCreator(RefreshFooterCreator)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // 设置访问正式/测试环境
        NetConfig.setBase_Url(NetConfig.Environment.DEV);
        AdManager.init(this, "YOUR_AD_APP_ID");
        // The environment saved on the debug screen; it is read here, once AdManager.init has set the app context.
        NetConfig.setBase_Url(SettingPreference.getEvnvironment())
        Config.init(this)
        LogUtils.getConfig().setLogSwitch(true)
        //包名判断是否为主进程
        //WebView的bug  webview多进程解决方案，先getProcessName获取当前进程名，如果不是主进程就给WebView自己形成的进程名加个后缀。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // With no argument, this calls the platform's own process-name lookup, which exists
            // from Android P.
            val processName: String = getProcessName()
            if (packageName != processName) {
                // Each non-main process gets its own WebView data directory, because from P onward
                // two processes may not share one. The suffix has to be set before that process
                // uses WebView.
                WebView.setDataDirectorySuffix(processName)
            }
        }
        //初始化
        UMConfigure.setLogEnabled(true)
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_APP_KEY")
        //微信
        PlatformConfig.setWeixin(  Constant.WX_APPID, Constant.WX_APPKEY)
//        注册监听每个activity的生命周期
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        PushManager.getInstance().initialize(this.applicationContext, DemoPushService::class.java);
        // 注册自定义Push服务
        PushManager.getInstance()
            .registerPushIntentService(this, DemoIntentService::class.java)
        //initialize new UserStrategy
        val strategy = CrashReport.UserStrategy(this)
        strategy.setAppChannel(getChannelDada())
        //app所在进程的进程名
        val processName = getProcessName(android.os.Process.myPid())
        // Uploads are on for the main process, or when the name cannot be read, and off for every
        // other process.
        strategy.setUploadProcess(processName == null || processName == packageName) //上传所在进程的crash,anr,blockmonitor等堆栈至Bugly控制台

//AutoSize 初始化
        AutoSizeConfig.getInstance()
            .getUnitsManager()
            .setSupportDP(true)
            .setSupportSP(true)
            .setSupportSubunits(Subunits.NONE)
        AutoSizeConfig.getInstance().setCustomFragment(true)
    }


    /**
     * 判断进程
     */
    private fun getProcessName(pid: Int): String? {
        var reader: BufferedReader? = null
        try {
            // cmdline holds the process name padded with NUL bytes. The trim below removes every
            // char up to ' ', so it drops these along with spaces.
            reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            // An empty file makes readLine give null, which fails this non-null assignment. The
            // catch then turns that into a null result.
            var processName: String = reader.readLine()
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim { it <= ' ' }
            }
            return processName
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        } finally {
            try {
                reader?.close()
            } catch (exception: IOException) {
                exception.printStackTrace()
            }
        }
        return null
    }

    /**
     * 获取渠道信息
     */
    private fun getChannelDada(): String {
        // A missing piece (package info, metaData or the UMENG_CHANNEL key) gives null, so the
        // channel becomes an empty string.
        val appInfo = packageManager?.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        val channelStr = appInfo?.metaData?.getString("UMENG_CHANNEL")
        Log.i("Application", "Channel = $channelStr")
        return channelStr ?: ""
    }

    /**
     * 已启动的activity数量
     */
    private var activityCount = 0
    private var backToFrontTime: Long = 0

    /**
     * 应用是否已从前台转入后台
     */
    private var movedToBack = false
    /**
     * Epoch milliseconds from the moment the app last went to the back. canShowAd compares this
     * with backToFrontTime.
     */
    private var frontToBackTime: Long = 0
    val STATE_NORMAL = 0
    val STATE_BACK_TO_FRONT = 1
    val STATE_FRONT_TO_BACK = 2
    /**
     * Only the callbacks below write this, and it keeps its value until the next start or stop.
     */
    private var sAppState: Int = STATE_NORMAL

    fun canShowAd(): Boolean {
        // Example: leaving at 1000 ms and returning at 12000 gives 11000 > 10000, so the splash
        // shows. Returning at 8000 gives 7000, so it does not.
        return sAppState == STATE_BACK_TO_FRONT && backToFrontTime - frontToBackTime > 10000
    }

    /**
     * 监听app当前应用是否处于后台的标志
     */
    private var background = false

    /**
     * activity状态监听回调
     */
    var activityLifecycleCallbacks: ActivityLifecycleCallbacks = object : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {
            // The first started activity turns timed reporting on, and the stop that brings the
            // count back to zero turns it off.
            if (activityCount == 0) {
                Constant.Utils.isTimingReport = true
            }
            activityCount++
            //后台到前台
            if (background || movedToBack) {
                background = false
                movedToBack = false
                sAppState = STATE_BACK_TO_FRONT
                backToFrontTime = System.currentTimeMillis()
                if (canShowAd()) {
                    val intent = Intent()
                    intent.setClass(applicationContext, SplashResumeActivity::class.java)
                    // NEW_TASK is needed because the start goes through an application context,
                    // not an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    AppliContext.get().startActivity(intent)
                }
            } else {
                sAppState = STATE_NORMAL
            }
        }

        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {
            activityCount--
            if (activityCount == 0) {
                Constant.Utils.isTimingReport = false
            }
            //应用从前台到后台: 当前app不在栈顶时认为转入后台
            if (!isCurAppTop(activity)) {
                sAppState = STATE_FRONT_TO_BACK
                frontToBackTime = System.currentTimeMillis()
                movedToBack = true
            } else {
                sAppState = STATE_NORMAL
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * 判断当前app是否处于应用的栈顶
     */
    fun isCurAppTop(ctx: Context?): Boolean {
        if (null == ctx) {
            return false
        }
        val packageName: String = ctx.getPackageName()
        val am: ActivityManager =
            ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Only the first task in the list is requested, and an empty list gives false.
        val runningTaskInfos: List<ActivityManager.RunningTaskInfo> = am.getRunningTasks(1)
        if (runningTaskInfos != null && runningTaskInfos.size > 0) {
            val taskInfo: ActivityManager.RunningTaskInfo? = runningTaskInfos.get(0)
            val topActivityPkg: String = taskInfo?.topActivity!!.packageName
            val baseActivityPkg: String = taskInfo?.baseActivity!!.packageName
            // This returns true only if both the top and the base activity of that task belong to
            // this package.
            return topActivityPkg == packageName && baseActivityPkg == packageName
        }
        return false
    }

}

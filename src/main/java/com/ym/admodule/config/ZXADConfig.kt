/*
 * Holds the global ad settings in one object: platform app IDs, the debug flag, view and page
 * options, and the app name. Every setter assigns its value and returns zxadConfig, which is this
 * object, so calls can be chained, as in ZXADConfig.Build().isDebug(false).csjId(id). All values
 * are plain mutable properties, so a later call replaces the value set by an earlier one.
 */
package com.ym.admodule.config

object ZXADConfig{

    /**
     * 是否开启debug模式
     */
    var IS_DEUG = true

    /**
     * 广点通账号appid,如果没有则创建
     */
     var GDT_AD_APP_ID = ""
    /**
     * 穿山甲账号appid,如果没有则创建
     */
     var TT_AD_APP_ID = ""
    /**
     * 百度账号appid,如果没有则创建
     */
     var BAIDU_APP_ID = ""
    /**
     * 快手账号appid,如果没有则创建
     */
     var KS_APP_ID = ""
    /**
     * rs账号appid,如果没有则创建
     */
     var RS_APP_ID = ""
    /**
     * 贝视账号appid,如果没有则创建
     */
     var SIGNMOB_APP_ID = ""
     /**
      * Set together with SIGNMOB_APP_ID by signMob.
      */
     var SIGNMOB_APP_KEY = "";
    /**
     * 有量补账号appid,如果没有则创建
     */
     var YLB_APP_ID = ""


    /**
     * 使用TextureView Or SurfaceView
     */
     var useTextureView = false

    /**
     * 标题栏主题
     */
     var titleBarTheme = 1



    var allowShowNotify = true


    var allowShowPageWhenScreenLock = true

    var supportMultiProcess = false

    var appName = "test"


     /**
      * Holds this object; getInstances, Build and every setter return it, so every chained call
      * acts on the same object.
      */
     var zxadConfig = this

     fun getInstances():ZXADConfig {
        if (zxadConfig == null) {
            zxadConfig = this
        }
        return zxadConfig
    }

     fun Build():ZXADConfig{
        return getInstances()
    }


     /**
      * IS_DEUG stays true until this is called with false.
      */
     fun isDebug(debug:Boolean): ZXADConfig {
        IS_DEUG = debug

        return zxadConfig
    }

     fun gdtId(gdtId:String): ZXADConfig {
        GDT_AD_APP_ID = gdtId

        return zxadConfig
    }
     fun csjId(csjId:String): ZXADConfig {
        TT_AD_APP_ID = csjId

        return zxadConfig
    }
     fun bdId(bdId:String): ZXADConfig {
        BAIDU_APP_ID = bdId
        return zxadConfig
    }

     /**
      * Assigns both the id and the key, unlike the setters that take one value.
      */
     fun signMob(appid:String,appkey:String): ZXADConfig {
        SIGNMOB_APP_ID = appid
        SIGNMOB_APP_KEY = appkey
        return zxadConfig
    }
     fun ylbId(appid:String): ZXADConfig {
        YLB_APP_ID = appid
        return zxadConfig
    }
     fun ksId(appid:String): ZXADConfig {
        KS_APP_ID  = appid
        return zxadConfig
    }

     fun rsId(appid:String): ZXADConfig {
        RS_APP_ID  = appid
        return zxadConfig
    }


     fun useTextureView(useTextureView:Boolean): ZXADConfig {
        // The parameter has the same name as the property and hides it, so this. is needed.
        // Without it the line would try to assign the read-only parameter and would not compile.
        this.useTextureView = useTextureView
        return zxadConfig
    }
     fun titleBarTheme(titleBarTheme:Int): ZXADConfig {
        this.titleBarTheme = titleBarTheme
        return zxadConfig
    }
     fun allowShowNotify(allowShowNotify:Boolean): ZXADConfig {
        this.allowShowNotify = allowShowNotify
        return zxadConfig
    }
     fun allowShowPageWhenScreenLock(allowShowPageWhenScreenLock:Boolean): ZXADConfig {
        this.allowShowPageWhenScreenLock = allowShowPageWhenScreenLock
        return zxadConfig
    }
     fun supportMultiProcess(supportMultiProcess:Boolean): ZXADConfig {
        this.supportMultiProcess = supportMultiProcess
        return zxadConfig
    }
     fun appName(appName:String): ZXADConfig {
        this.appName = appName
        return zxadConfig
    }

}

/*
 * Turns the server's per-platform ad app ids into SDK setup. Each AdIdConfig is matched on
 * adPlatform, and its codeAppId goes to the matching ZXADConfig builder method. AdManager.init
 * then runs once with the filled builder. A null or empty result returns before init, and a
 * request failure is ignored, so init is skipped in both cases.
 */
package com.ym.admodule.config

import android.app.Application
import android.text.TextUtils
import com.ym.modulecommon.module.AdIdConfig
import com.ym.modulecommon.net.BaseObserver

class InitAdObserver(private val application: Application) : BaseObserver<List<AdIdConfig>>() {
    override fun onSuccess(result: List<AdIdConfig>?) {
        if (result.isNullOrEmpty()) {
            return
        }
        val builder = ZXADConfig.getInstances()
        for (entity in result) {
            // Null entries and unrecognised platform names are skipped. If a platform appears
            // twice, its builder method is called twice, and the later entry's id is passed last.
            if (entity == null) continue
            when (entity.adPlatform) {
                "guangdiantong" -> {
                    if (!TextUtils.isEmpty(entity.codeAppId)) {
                        builder.gdtId(entity.codeAppId!!)
                    }
                }
                "chuanshanjia" -> {
                    if (!TextUtils.isEmpty(entity.codeAppId)) {
                        builder.csjId(entity.codeAppId!!)
                    }
                }
                "youliangbao" -> {
                    if (!TextUtils.isEmpty(entity.codeAppId)) {
                        builder.ylbId(entity.codeAppId!!)
                    }
                }
                "kuaishou" -> {
                    if (!TextUtils.isEmpty(entity.codeAppId)) {
                        builder.ksId(entity.codeAppId!!)
                    }
                }
                "baidu" -> {
                    if (!TextUtils.isEmpty(entity.codeAppId)) {
                        builder.bdId(entity.codeAppId!!)
                    }
                }
                "ruishi" -> {
                    if (!TextUtils.isEmpty(entity.codeAppId)) {
                        builder.rsId(entity.codeAppId!!)
                    }
                }
                "sigmob" -> {
                    // sigmob is the only platform that needs both an app id and a key. If either
                    // is null or empty, the platform is left unconfigured.
                    if (!TextUtils.isEmpty(entity.codeAppId) && !TextUtils.isEmpty(entity.codeAppKey)) {
                        builder.signMob(entity.codeAppId!!, entity.codeAppKey!!)
                    }
                }
            }
        }
        AdManager.init(application, builder)
    }

    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {

    }


}

/*
 * Settings screen that shows the app's version name and, when HomeCons.homeInfo is set, the user's
 * avatar, uid and WeChat name. Its click handlers go back, open the about page, open the
 * user-agreement web page, or log out. Logging out clears the stored uid, token and user info,
 * opens the WeChat login screen and finishes this activity. The profile data is read once in init,
 * so later changes to homeInfo do not show until the screen is opened again.
 */
package com.ym.waimai.activity

import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.ym.library.NoDoubleClickListener
import com.ym.library.net.BaseActivity
import com.ym.library.net.NetUrlConfig
import com.ym.library.utils.JumpUtils
import com.ym.modulecommon.AppliContext
import com.ym.modulecommon.utils.SettingPreference
import com.ym.waimai.HomeCons
import com.ym.waimai.R
import com.ym.waimai.widget.FontTextView

class SettingActivity : BaseActivity() {
    override fun className(): String {
        return SettingActivity::class.java.simpleName
    }

    override fun activity(): Activity {
        return this
    }

    override fun init() {
        //获取包管理器
        try {
            // The try covers only the version lookup. If the package is not found, the stack trace
            // is printed and the label keeps its layout text.
            findViewById<FontTextView>(R.id.id_tv_version)?.let {
                //获取包信息
                val packageInfo =
                    packageManager?.getPackageInfo(packageName, 0)
                it.text = "版本号：" + packageInfo?.versionName
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<LinearLayout>(R.id.id_tv_about).setOnClickListener(object :
            NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                JumpUtils.jumpAboutActivity()
            }
        })
        findViewById<FontTextView>(R.id.id_tv_edit)?.setOnClickListener(object :
            NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // The uid and token are set to empty strings and the user info to null before the
                // jump. finish removes this screen so that back does not return to it.
                SettingPreference.setUid("")
                SettingPreference.setToken("")
                SettingPreference.saveUserInfo(null)
                JumpUtils.jumpWxLoginActivity()
                finish()
            }
        })
        findViewById<FontTextView>(R.id.id_tv_user)?.setOnClickListener(object :
            NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                JumpUtils.h5Jump(
                    "用户协议", NetUrlConfig.H5.WEB_URL_USER, true
                )
            }
        })
        // The profile block is skipped entirely when homeInfo is null, leaving the layout
        // defaults.
        if (HomeCons.homeInfo != null){
            Glide.with(AppliContext.get())
                .load(HomeCons.homeInfo?.wxHeadImg)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(findViewById<ImageView>(R.id.iv_avatar))
            // The uid goes through a string template, so a null value appears as text.
            findViewById<FontTextView>(R.id.tv_uid).text ="${HomeCons.homeInfo?.uid}"
            findViewById<FontTextView>(R.id.tv_name).text = HomeCons.homeInfo?.wxName
        }

    }

    override fun layoutID(): Int {
        return R.layout.activity_new_setting
    }
}

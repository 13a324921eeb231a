/*
 * Shows a login screen whose agreement and privacy links open in-app web pages and whose login
 * image starts a login through WxLoginPresenter, which reports back through wxLoginResult. init
 * creates the presenter before it wires the click handlers, so the presenter exists before any
 * click can reach it. A loading dialog is built once and kept hidden, and the UMeng authorization
 * callbacks dismiss it whether that step completes, fails or is cancelled. A successful result
 * moves to the main screen and closes this one.
 */
package com.ym.waimai.activity

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.ym.library.NoDoubleClickListener
import com.ym.library.module.UserInfoEntity
import com.ym.library.net.BaseActivity
import com.ym.library.net.NetUrlConfig
import com.ym.library.utils.EventUtils
import com.ym.library.utils.JumpUtils
import com.ym.library.utils.Utils
import com.ym.library.widget.LoadingDialog
import com.ym.waimai.R
import com.ym.waimai.contract.WxLoginContract
import com.ym.waimai.presenter.WxLoginPresenter
import com.ym.waimai.widget.FontTextView

class WxLoginActivity : BaseActivity(), WxLoginContract.View{
    private var mPresenter: WxLoginPresenter?=null;
    private var mLoading : LoadingDialog? =null

    override fun init() {
        mPresenter = WxLoginPresenter(this)
        click()
        // The dialog is built and then dismissed at once, so it exists for the callbacks below to
        // dismiss without being shown here.
        mLoading =   LoadingDialog.getLoadingDialog(this,"请稍后", true, true)
        mLoading?.dismiss()
    }
    override fun activity(): Activity {
        return this
    }
    override fun className(): String {
        return "WxLoginActivity"
    }
    override fun layoutID(): Int {
        return R.layout.activity_wx_login
    }

    fun click() {
        findViewById<FontTextView>(R.id.id_tv_user)?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View) {
                JumpUtils.h5Jump("用户协议", NetUrlConfig.H5.WEB_URL_USER, true)
            }
        })
        findViewById<FontTextView>(R.id.id_tv_private)?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View) {
                JumpUtils.h5Jump("隐私政策", NetUrlConfig.H5.WEB_URL_PRIVACY , true)
            }
        })
        findViewById<ImageView>(R.id.id_iv_wx_login)?.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View) {
                // This handler calls the presenter's wxTestLogin with fixed string arguments
                // rather than going through authorization, and the outcome still arrives in
                // wxLoginResult.
                mPresenter?.wxTestLogin("xxxx_token","xxxx_openid")
            }
        })

    }

    //微信登录
    fun authorization(share_media: SHARE_MEDIA) {
        // UMShareAPI fetches the user's platform info for the given media, and the listener
        // receives the outcome asynchronously.
        UMShareAPI.get(this).getPlatformInfo(this, share_media, object : UMAuthListener {
            override fun onStart(share_media: SHARE_MEDIA) {}
            override fun onComplete(share_media: SHARE_MEDIA, action: Int, map: Map<String, String>) {
                var uid = map["uid"]
                var accessToken = map["access_token"]
                val openid = map["openid"]
                EventUtils.onEvent("wechat_login_success", "微信登录成功")
                if (mLoading != null){
                    mLoading?.dismiss()
                }
                if (mPresenter != null ){
                    // A missing map key becomes the text "null" through toString(), so the
                    // presenter always receives two non-null strings.
                    mPresenter?.wxLogin(accessToken.toString(),openid.toString())
                }
            }

            override fun onError(share_media: SHARE_MEDIA, action: Int, throwable: Throwable) {
                if (mLoading != null){
                    mLoading?.dismiss()
                }
                Toast.makeText(this@WxLoginActivity, "登录出错，请稍后重试", Toast.LENGTH_SHORT).show()
            }

            override fun onCancel(share_media: SHARE_MEDIA, action: Int) {
                if (mLoading != null){
                    mLoading?.dismiss()
                }
                Toast.makeText(this@WxLoginActivity, "登录已取消", Toast.LENGTH_SHORT).show()

            }
        })
    }

    override fun wxLoginResult(result: Boolean, data: UserInfoEntity?) {
        if (result){
            JumpUtils.jumpMainActivity()
            // finish() removes the login screen, so Back from the main screen does not return
            // here.
            finish()
        }else{
            Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onBackPressed() {
        // Back is routed to Utils.onExit instead of simply closing this activity.
        Utils.onExit(this)
    }
}

/*
 * Builds the profile screen: init sets the sound and vibration icons and labels from
 * SettingPreference, starts two UserPresenter requests, wires the click handlers and shows a feed
 * ad. UserPresenter answers through onIsInvitation and setUserInfo. setUserInfo stores the invite
 * code that the copy handler later puts on the clipboard. The sound and vibration rows each flip a
 * stored preference and redraw their icon and label together, and onPause asks AdManager to cache
 * another feed ad of the same type.
 */
package com.ym.waimai.activity

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.ym.admodule.config.AdManager
import com.ym.admodule.config.ZXADSizeConfig
import com.ym.library.ADConfig
import com.ym.library.NoDoubleClickListener
import com.ym.library.module.UserInfoEntity
import com.ym.library.net.BaseActivity
import com.ym.library.utils.JumpUtils
import com.ym.library.utils.PhoneUtils
import com.ym.library.utils.SettingPreference
import com.ym.library.utils.Utils
import com.ym.waimai.R
import com.ym.waimai.contract.UserContract
import com.ym.waimai.presenter.UserPresenter

/**
 * Implementing UserContract.View lets UserPresenter, which is built with this activity, call back
 * into onIsInvitation and setUserInfo.
 */
class MyActivity : BaseActivity(),UserContract.View {

    /**
     * Stays null until init creates it, and every call goes through ?., so a call made before then
     * does nothing.
     */
    private var userPresenter : UserPresenter? = null

    /**
     * Only setUserInfo fills this, and only when its result is non-null; until then the copy
     * handler copies this initial value.
     */
    private var inviteCode = ""

    // Set by onIsInvitation; nothing in this screen reads it.
    private var isInvitation = false

    override fun className(): String {
        return MyActivity::class.java.simpleName
    }

    override fun layoutID(): Int {
        return R.layout.activity_my
    }

    override fun activity(): Activity {
        return this
    }

    override fun init() {
       // The startup state matches the toggle handlers below: the stored flag picks the open or
       // closed drawable and the matching label.
       if(SettingPreference.isOpenSound()){
           findViewById<ImageView>(R.id.iv_sound)?.setImageResource(R.drawable.my_sound_open)
           findViewById<TextView>(R.id.tv_sound)?.text = "音乐：开"
       }else{
           findViewById<ImageView>(R.id.iv_sound)?.setImageResource(R.drawable.my_sound_close)
           findViewById<TextView>(R.id.tv_sound)?.text = "音乐：关"
       }

        if(SettingPreference.isOpenVibrate()){
            findViewById<ImageView>(R.id.iv_vibrate)?.setImageResource(R.drawable.my_vir_open)
            findViewById<TextView>(R.id.tv_vir)?.text = "震动：开"
        }else{
            findViewById<ImageView>(R.id.iv_vibrate).setImageResource(R.drawable.my_vir_close)
            findViewById<TextView>(R.id.tv_vir)?.text = "震动：关"
        }

        // The presenter must exist before the two requests; their results come back through
        // onIsInvitation and setUserInfo.
        userPresenter = UserPresenter(this)
        userPresenter?.getIsInvitation()
        userPresenter?.getUserInfo()

        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        findViewById<TextView>(R.id.tv_money)?.setOnClickListener(object:NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View) {
                // The extra is read from the launching intent on each click, so the value passed
                // on is whatever the caller supplied, or 0 if the extra is missing.
                val myCoins = intent.getIntExtra("myCoins",0)
                JumpUtils.jumpMyMoneyActivity(myCoins)
            }
        })

        findViewById<ImageView>(R.id.tv_setting)?.setOnClickListener(object:NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View) {
                JumpUtils.jumpSettingActivity()
            }
        })

        findViewById<TextView>(R.id.tv_copy)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // Copies inviteCode as it stands at click time, so a click before setUserInfo
                // succeeds copies the initial value; the toast still shows if no clipboard service
                // comes back.
                val cmb = activity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                cmb?.text = inviteCode
                Utils.showToast(this@MyActivity, "邀请码已复制到粘贴板")
            }
        })

        findViewById<LinearLayout>(R.id.ll_vir)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Reads the stored flag and switches to the opposite state, setting the icon,
                // label and preference in the same branch so all three agree; init applies the
                // same mapping on the next launch.
                if(!SettingPreference.isOpenVibrate()){
                    findViewById<ImageView>(R.id.iv_vibrate).setImageResource(R.drawable.my_vir_open)
                    findViewById<TextView>(R.id.tv_vir).text = "震动：开"
                    SettingPreference.setIsOpenVibrate(true)
                }else{
                    findViewById<ImageView>(R.id.iv_vibrate).setImageResource(R.drawable.my_vir_close)
                    findViewById<TextView>(R.id.tv_vir).text = "震动：关"
                    SettingPreference.setIsOpenVibrate(false)
                }

            }
        })

        findViewById<LinearLayout>(R.id.ll_sound)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Same toggle pattern as the vibration row, driven by the sound preference
                // instead.
                if(!SettingPreference.isOpenSound()){
                    findViewById<ImageView>(R.id.iv_sound).setImageResource(R.drawable.my_sound_open)
                    findViewById<TextView>(R.id.tv_sound).text = "音乐：开"
                    SettingPreference.setIsOpenSound(true)
                }else{
                    findViewById<ImageView>(R.id.iv_sound).setImageResource(R.drawable.my_sound_close)
                    findViewById<TextView>(R.id.tv_sound).text = "音乐：关"
                    SettingPreference.setIsOpenSound(false)
                }



            }
        })

        // The ad width in dp is the screen width passed through Utils.px2dip, less 38, and the
        // height is 250; the ad goes into ad_framelayout.
        AdManager.showFeedAd(ADConfig.AD_COMMOM_BIGIMAGE, "my_bigimg", ZXADSizeConfig(Utils.px2dip(PhoneUtils.getScreenWidth(this)) - 38, 250), this, findViewById<FrameLayout>(R.id.ad_framelayout))

    }

    override fun onIsInvitation(isInvitation: Boolean) {
        this.isInvitation = isInvitation
    }

    /**
     * Both branches rewrite the ID and name labels, but only a non-null result updates inviteCode
     * and loads the avatar, which is cropped to a circle.
     */
    override fun setUserInfo(result: UserInfoEntity?) {
        if(result != null){
            findViewById<TextView>(R.id.tv_my_invita)?.text = "我的ID:"+result.inviteCode
            inviteCode = result.inviteCode
            findViewById<TextView>(R.id.tv_name)?.text = result.nickname
            Glide.with(this).load(result.headimgurl).apply(RequestOptions.bitmapTransform(CircleCrop())).into(findViewById<ImageView>(R.id.iv_avatar))

        }else{
            findViewById<TextView>(R.id.tv_name)?.text = "未登陆"
            findViewById<TextView>(R.id.tv_my_invita)?.text = "我的ID:"
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, after super.onPause, and caches an ad sized from the screen width
        // like the one shown, but with a height of 219.
        AdManager.loadFeedAdToCache(ADConfig.AD_COMMOM_BIGIMAGE, this, ZXADSizeConfig(Utils.px2dip(PhoneUtils.getScreenWidth(this)) - 38, 219))

    }


}

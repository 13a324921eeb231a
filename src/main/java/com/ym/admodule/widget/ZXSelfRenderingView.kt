/*
 * A FrameLayout that inflates the self-rendering layout into itself during construction and keeps
 * references to its container, title, image and description views. Every constructor calls init,
 * so these references are set before setConfig can run. setConfig reads only the title size from
 * the given ZXRenderingConfig and applies it to the title text.
 */
package com.ym.admodule.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ym.admodule.R
import com.ym.modulecommon.AppliContext
import com.ym.library.utils.Utils

class ZXSelfRenderingView : FrameLayout {


    private var zx_ll_container: LinearLayout? = null
    private var zx_tv_title: TextView? = null
    private var zx_iv_img: ImageView? = null
    private var zx_tv_des: TextView? = null

    /**
     * The context is force-unwrapped, so passing null throws before init runs.
     */
    public constructor(context: Context?) : super(context!!) {
        init()
    }

    public constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }

    public constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        init()
    }


    private fun init() {
        // The layout is inflated with the application context from AppliContext rather than the
        // constructor's context, and is attached directly to this view.
        val mView = LayoutInflater.from(AppliContext.get()).inflate(R.layout.layout_self_rendering, this)
        zx_ll_container = mView.findViewById(R.id.zx_ll_container)
        zx_tv_title = mView.findViewById(R.id.zx_tv_title)
        zx_iv_img = mView.findViewById(R.id.zx_iv_img)
        zx_tv_des = mView.findViewById(R.id.zx_tv_des)
    }


    fun setConfig(rendConfig: ZXRenderingConfig) {

        zx_tv_title?.setTextSize(Utils.sp2px(rendConfig.getTitleSize()).toFloat())
        zx_tv_title?.setTextSize(rendConfig.getTitleSize().toFloat())
    }


}

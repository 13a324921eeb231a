/*
 * Builds the default footer, a classic footer with 20-unit drawables, for every refresh layout
 * that the application registers through its companion init.
 */
package com.ym.waimai.application

import android.content.Context
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator

/**
 * 默认Footer布局
 */
 internal object RefreshFooterCreator: DefaultRefreshFooterCreator {
    override fun createRefreshFooter(context: Context, layout: RefreshLayout): ClassicsFooter {
        return ClassicsFooter(context)
            .setDrawableSize(20F)

    }

}

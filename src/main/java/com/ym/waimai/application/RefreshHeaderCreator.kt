/*
 * Builds the default header for every refresh layout that the application registers through its
 * companion init.
 */
package com.ym.waimai.application

import android.content.Context
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator
import com.ym.waimai.R

/**
 * 默认Header布局
 */
internal object RefreshHeaderCreator : DefaultRefreshHeaderCreator {

    override fun createRefreshHeader(context: Context, layout: RefreshLayout): ClassicsHeader {
        // This recolours the whole layout, not just the header, each time a header is created for
        // it.
        layout.setPrimaryColorsId(R.color.color_E9FFFB, android.R.color.black)
        return ClassicsHeader(context)
    }
}

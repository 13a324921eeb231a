/*
 * Callback for a list item click, giving the view, position and data.
 */
package com.ym.waimai.listener

import android.view.View

interface OnRecycleItemClickListener<T> {
    fun onItemClick(view: View?, position: Int, data: T)
}

/*
 * Callback that requests a refresh, with an optional type code.
 */
package com.ym.waimai.listener

interface OnRefreshListener {
    fun onRefresh(type:Int?)
}

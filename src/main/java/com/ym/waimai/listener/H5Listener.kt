/*
 * Callback for a dialog closing, passing a type string.
 */
package com.ym.waimai.listener

interface H5Listener {
    fun onDialogClose(type: String)
}

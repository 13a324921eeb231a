/*
 * Holds one nullable flushToken, which stays null until assigned.
 */
package com.ym.modulecommon.module

class WxBindEntity {
    /**
     * 换取accessToken
     */
    var flushToken: String? = null
}

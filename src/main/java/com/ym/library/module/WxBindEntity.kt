/*
 * Holds a single nullable flushToken string, null until assigned.
 */
package com.ym.library.module

class WxBindEntity {

    var flushToken : String? = null

}

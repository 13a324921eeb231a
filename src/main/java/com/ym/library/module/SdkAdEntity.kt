/*
 * Wraps one loaded ad with its time; each constructor fills only one ad field and leaves the other
 * null.
 */
package com.ym.library.module

import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class SdkAdEntity {
    var gdt: Any? = null
    var byte_dance: TTNativeExpressAd? = null
    var time = 0L

    constructor(gdt: Any?, time: Long) {
        this.gdt = gdt
        this.time = time
    }

    constructor(byte_dance: TTNativeExpressAd?, time: Long) {
        this.time = time
        this.byte_dance = byte_dance
    }
}

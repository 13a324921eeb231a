/*
 * Carries one ad report event with its slot id, session id, ad type code and timestamp. It is
 * Serializable, so it can be passed as a serialized object.
 */
package com.ym.library.module

import java.io.Serializable

/**
 *上报所需信息对象
 */
class ReportAd(event: String, slot_id: String, sid: String, type: Int, ts: String) : Serializable {
    var event = ""
    var slot_id = ""
    var sid = ""
    var type = 0
    var ts = ""

    /**
     * These can be read anywhere but set only inside the class, so they serve as the fixed event
     * names and type codes.
     */
    companion object {
        var SHOW = "show"
            private set
        var CLICK = "click"
            private set
        var ADSHARE = "adShare"
            private set
        var DOWNLOAD = "download"
            private set
        var INSTALL = "install"
            private set
        var DEEPCLICK = "deep_click"
            private set
        var BANNER = 5
            private set
        var SPLASH = 6
            private set
        var FEED = 2
            private set
        var CARD = 3
            private set
    }

    /**
     * The constructor parameters are not properties, so they must be copied into the mutable
     * fields here.
     */
    init {
        this.event = event
        this.slot_id = slot_id
        this.sid = sid
        this.type = type
        this.ts = ts
    }
}

/*
 * Serializable record of one ad report; the companion supplies integer codes and event-name
 * strings whose types match its type and event fields.
 */
package com.ym.modulecommon.module

import java.io.Serializable

class ReportAd : Serializable {
    companion object {
        val FEED = 2
        val CARD = 3
        val BANNER = 5
        val SPLASH = 6

        val SHOW = "show"
        val CLICK = "click"
        val ADSHARE = "adShare"
        val DOWNLOAD = "download"
        val INSTALL = "install"
        val DEEPCLICK = "deep_click"
    }

    var event: String
    var slot_id: String
    var sid: String
    var type: Int
    var ts: String

    /**
     * The last parameter is named st, but its value is stored in ts.
     */
    constructor( event: String,  slot_id: String,  sid: String,  type: Int,  st: String){
        this.event = event;
        this.slot_id = slot_id;
        this.sid = sid;
        this.type = type;
        this.ts = st
    }

}

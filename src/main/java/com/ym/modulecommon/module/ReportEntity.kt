/*
 * Groups session id, page and status; init copies the non-null constructor arguments into nullable
 * properties.
 */
package com.ym.modulecommon.module

class ReportEntity(sessionId: String,page:String,status:String) {
    var sessionId:String? = ""
    var page:String? = ""
    var status:String? = ""

    init {
        this.sessionId = sessionId
        this.page =  page;
        this.status = status;
    }
}

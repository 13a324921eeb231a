/*
 * Records a session id, page and status, copying the non-null constructor arguments into nullable
 * mutable fields.
 */
package com.ym.library.module

class ReportEntity(sessionId: String, page: String, status: String) {
    var sessionId: String? = null
    var page: String? = null
    var status: String? = null

    init {
        this.sessionId = sessionId
        this.page = page
        this.status = status
    }
}

/*
 * Declares empty View and Presenter interfaces, so implementations need no members.
 */
package com.ym.waimai.contract

class ReportContract {

    interface View {
    }

    interface Presenter {

    }
}

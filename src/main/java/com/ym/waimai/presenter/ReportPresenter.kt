/*
 * Sends a fire-and-forget report request and ignores both its result and any error. It uses the
 * modulecommon network helpers rather than com.ym.library.net.
 */
package com.ym.waimai.presenter

import com.ym.modulecommon.net.BaseObserver
import com.ym.modulecommon.net.RxSchedulers
import com.ym.waimai.net.AppClient

object ReportPresenter {

    fun report(){

        AppClient.getReport().report()
            .compose(RxSchedulers.observableIO2Main<Any>())
            .subscribe(object : BaseObserver<Any>() {
                override fun onSuccess(result: Any?) {
                }

                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                }

            })
    }
}

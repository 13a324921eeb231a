package com.ym.modulecommon.net

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Runs a request on the io threads and delivers its Response on the main thread.
 */
object RxSchedulers {
    @JvmStatic
    fun <T> observableIO2Main(): ObservableTransformer<Response<T>, Response<T>> = ObservableTransformer {
        // This matches the library version but has no lifecycle binding, so the request outlives
        // the screen.
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}

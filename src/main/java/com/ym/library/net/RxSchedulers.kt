package com.ym.library.net

import android.content.Context
import com.trello.rxlifecycle2.LifecycleProvider
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Runs a request on the io threads and delivers its Response on the main thread.
 */
object RxSchedulers {
    @JvmStatic
    fun <T> observableIO2Main(): ObservableTransformer<Response<T>, Response<T>> = ObservableTransformer {
        // subscribeOn sets where the request itself runs. observeOn moves only the delivery
        // downstream to the main thread.
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /** The same, ended with the screen's lifecycle when the context has one. */
    @JvmStatic
    fun <T> observableIO2Main(context: Context): ObservableTransformer<Response<T>, Response<T>> = ObservableTransformer {
        // A context that is not a LifecycleProvider gets no binding, so its request outlives the
        // screen.
        val bound = if (context is LifecycleProvider<*>) it.compose(context.bindToLifecycle<Response<T>>()) else it
        bound.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}

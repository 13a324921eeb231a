/*
 * Stand-in for Anko commons' doAsync (Anko is not served here): runs the task on a background thread.
 */
package org.jetbrains.anko

import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val executor = Executors.newCachedThreadPool { r -> Thread(r, "anko-async").apply { isDaemon = true } }

fun <T> T.doAsync(exceptionHandler: ((Throwable) -> Unit)? = null, task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return executor.submit<Unit> {
        try {
            context.task()
        } catch (t: Throwable) {
            // With no handler this stub rethrows into the Future, unlike Anko, whose default
            // handler logs and swallows it.
            exceptionHandler?.invoke(t) ?: throw t
        }
    }
}

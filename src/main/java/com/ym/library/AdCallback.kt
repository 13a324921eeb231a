/*
 * Reports an integer code with a possibly null result of type T.
 */
package com.ym.library

interface AdCallback<T> {
    fun onResult(code: Int, result: T?)
}

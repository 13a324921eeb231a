/*
 * Marks a function with a string value that is kept at runtime for reflection.
 */
package com.ym.modulecommon.router

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class RounterUri(
    val value: String = ""
)

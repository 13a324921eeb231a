/*
 * Marks a function parameter with a string value that can be read by reflection at runtime.
 */
package com.ym.modulecommon.router

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class RounterParam(
    val value: String = ""
)

/*
 * Declares an empty class; Kotlin gives it only a public no-argument constructor.
 */
package com.ym.library.module

class ActivityRewardEntity

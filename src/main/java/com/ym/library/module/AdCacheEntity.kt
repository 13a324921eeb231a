/*
 * Declares AdCacheEntity as an empty class with no fields or methods.
 */
package com.ym.library.module

class AdCacheEntity

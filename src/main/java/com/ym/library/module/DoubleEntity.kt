/*
 * Holds a single mutable showAd flag, which starts as false.
 */
package com.ym.library.module

class DoubleEntity {
    var showAd = false
}

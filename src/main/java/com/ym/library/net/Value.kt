/*
 * Wraps a single key string, empty until assigned; SlotCfg holds one per placement.
 */
package com.ym.library.net

class Value {
    var key: String = ""
}

/*
 * Holds a single mutable string key that stays empty until it is assigned.
 */
package com.ym.modulecommon.net

class Value {

    var key : String = ""
}

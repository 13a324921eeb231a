/*
 * Wraps a single nullable string that starts out empty.
 */
package com.ym.library.module

class StrEntity {
    var str:String? = ""
}

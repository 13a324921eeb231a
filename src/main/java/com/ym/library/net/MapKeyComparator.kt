/*
 * Orders String keys with plain String.compareTo, which is case-sensitive and compares by UTF-16
 * code unit.
 */
package com.ym.library.net

import java.util.Comparator

class MapKeyComparator : Comparator<String> {
    //重写compare方法
    override fun compare(str1: String, str2: String): Int {
        return str1.compareTo(str2)
    }
}

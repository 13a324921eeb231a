package com.ym.modulecommon.net

import java.util.Comparator

class MapKeyComparator : Comparator<String> {
    /**
     * Sorts strings in natural lexicographic order, by comparing their characters.
     */
    override fun compare(str1: String, str2: String): Int = str1.compareTo(str2)
}

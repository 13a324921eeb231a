/*
 * Holds one mutable integer, countdownSecond, which starts at zero.
 */
package com.ym.library.module

class AddPkgResultEntity {
    var countdownSecond = 0
}

/*
 * Plain holder of six integer counters, all starting at zero.
 */
package com.ym.library.module

class ProgressTypeNumEntity {
    var cycle = 0
    var awardCoins = 0
    var awardLimit = 0
    var awardNum = 0
    var second = 0
    var once = 0
}

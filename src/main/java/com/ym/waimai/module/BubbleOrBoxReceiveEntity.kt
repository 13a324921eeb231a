/*
 * Holds one nullable balance value, which defaults to 0.
 */
package com.ym.waimai.module

class BubbleOrBoxReceiveEntity {
    var balance: Int? = 0
}

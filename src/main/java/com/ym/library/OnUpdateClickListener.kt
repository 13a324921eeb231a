/*
 * Callbacks for red-pack update clicks. The first callback does nothing by default.
 */
package com.ym.library

interface OnUpdateClickListener {
    fun clikUpdateToReceiverRedPack(){

    }

    fun clickUpdateRedPack(money:Double)
}

/*
 * Pairs a view that receives the turntable list and a single lottery outcome with a presenter that
 * requests both.
 */
package com.ym.game.contract

import com.ym.waimai.module.TurntableEntity

class TurntableContract {
    interface View{
        fun turntableListResult(data: TurntableEntity)
        fun turntableLotteryResult(data: TurntableEntity.Turntable)
    }
    interface Presenter{
        fun getTurntableList()
        fun getTurntableLotteryResult()
    }

}

/*
 * Pairs a View that receives results with a Presenter whose methods all return nothing, so each
 * fetched list or finished action can only reach the screen through a View setter; setEveryCrush
 * is the one setter that carries no data.
 */
package com.ym.waimai.contract

import com.ym.waimai.module.ClockEntity
import com.ym.waimai.module.CrushListEntity
import com.ym.waimai.module.MallEntity
import com.ym.waimai.module.NomalCrushEntity
import com.ym.waimai.module.RecordListEntity
import com.ym.waimai.module.RedEntity

class CrushContract {

    interface View {

        fun setRedList(result: RedEntity)

        fun setEveryCrush()

        fun setClockList(result: ClockEntity)

        fun setEveryDayList(result : CrushListEntity)

        fun setNomalist(result : List<NomalCrushEntity>)

        fun setUpgradeList(result : MallEntity)

        fun setRecordList(result : List<RecordListEntity>)
    }

    interface Presenter {

        /** 获取红包进度列表 */
        fun getRedList()

        fun getNomalCrushList()

        fun getEveryDayCrushList()

        fun getRecordList(page : Int, size : Int)

        fun getClockList()

        fun getUpgradeList()


        /**
         * The three do methods each take a single identifier string; doUpgradeCrush takes an id
         * where the other two take a configId.
         */
        fun doEveryCrush(configId : String)

        fun doNomalCrush(configId : String)

        fun doUpgradeCrush(id : String)




    }
}

/*
 * Puzzle contract whose View, besides receiving put results, exposes getPuzzlelookAd taking a
 * count of differing cards and cardsFlyUp taking the puzzle entity with an index.
 */
package com.ym.waimai.contract

import com.ym.waimai.module.PuzzleEntity

class PuzzleContract {

    interface View {
        fun getPuzzlelookAd(diffCardsNum : Int)
        fun cardsFlyUp(result : PuzzleEntity , index : Int)
        fun putPuzzleDataResult(mdata : PuzzleEntity)
    }

    interface Presenter {
        /** 获取拼图数据 */
        fun getPuzzleData()
        /** 随即找到拼图并自动放入槽位 */
        fun putPuzzleData(index: Int)
        /** 一键初始化，清除槽位里所有拼图，找到对应的位置并放着，释放一个2*2空位 */
        fun onecleanPuzzle()
        /** 开宝箱，四个2*2的空位给随机彩色拼图 */
        fun openBox()
        /** 取消单个彩色拼图块 */
        fun noputPuzzleData(index: Int)
        /** 取消全数彩色拼图块，自动排序 */
        fun automatic()
    }
}

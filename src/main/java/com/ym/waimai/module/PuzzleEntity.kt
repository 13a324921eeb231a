/*
 * Mutable holder of win and coin values, card counts and two lists of position-count pairs.
 */
package com.ym.waimai.module

/**
 * 碎片化的实体类
 */
class PuzzleEntity {
    var isWin = 0
    var winCoin = 0
    var diffCardsNum //不同卡片数量
            = 0
    var totalCards //所有卡片数量
            = 0
    var advert = 0
    /**
     * Both lists start as null until assigned.
     */
    var lockCardList: List<PuzzleData>? = null
    var storeCardList: List<PuzzleData>? = null

    class PuzzleData {
        var index //位置
                = 0
        var number //数量
                = 0
    }
}

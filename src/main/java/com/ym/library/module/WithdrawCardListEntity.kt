/*
 * Holds two nullable lists of withdraw cards, newList and commonList.
 */
package com.ym.library.module

class WithdrawCardListEntity {

    var newList: List<WithdrawCardEntity>? = null

    var commonList: List<WithdrawCardEntity>? = null

}

/*
 * Wraps the puzzle card endpoints behind PuzzleContract.Presenter. Every method fires one
 * AppClient request, runs it on an IO thread and delivers the reply on the main thread through
 * observableIO2Main. A non-null PuzzleEntity is then handed to the view. Only putPuzzleData
 * reports through cardsFlyUp; the rest use putPuzzleDataResult, and two of them may also trigger
 * the ad prompt. Failures produce no view callback, and the presenter keeps no state besides the
 * view.
 */
package com.ym.waimai.presenter

import com.ym.library.net.BaseObserver
import com.ym.library.net.RxSchedulers
import com.ym.waimai.contract.PuzzleContract
import com.ym.waimai.module.PuzzleEntity
import com.ym.waimai.net.AppClient

/**
 * mView receives every callback and is held for the presenter's lifetime.
 */
class PuzzlePresenter(var mView: PuzzleContract.View) : PuzzleContract.Presenter {

    /**
     * The caller's index goes to getCollectCardPut and is passed back to cardsFlyUp unchanged, so
     * the view learns which slot the reply belongs to.
     */
    override fun putPuzzleData(index: Int) {
        AppClient.getAppApi()
            .getCollectCardPut(index)
            .compose(RxSchedulers.observableIO2Main<PuzzleEntity>())
            .subscribe(object : BaseObserver<PuzzleEntity>() {

                override fun onSuccess(result: PuzzleEntity?) {
                    result?.let { mView.cardsFlyUp(result, index) }
                }

                // Left empty, so on failure the view receives no callback and keeps its current
                // state.
                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                }
            })
    }


    /**
     * The view first gets the full entity; only then, if advert is 1, is it asked to show an ad.
     */
    override fun onecleanPuzzle() {

        AppClient.getAppApi()
            .getCollectCardAdv()
            .compose(RxSchedulers.observableIO2Main<PuzzleEntity>())
            .subscribe(object : BaseObserver<PuzzleEntity>() {

                override fun onSuccess(result: PuzzleEntity?) {
                    result?.let {
                        mView?.putPuzzleDataResult(result)

                        // Only advert == 1 triggers the ad. Any other value, such as 0, stops
                        // after putPuzzleDataResult. diffCardsNum is forwarded unchanged.
                        if (result.advert == 1) {
                            mView?.getPuzzlelookAd(result.diffCardsNum)
                        }
                    }
                }

                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {

                }
            })
    }

    /**
     * Uses the same two-step handling as onecleanPuzzle but calls getCollectCardAutoMatic instead.
     */
    override fun automatic() {

        AppClient.getAppApi()
            .getCollectCardAutoMatic()
            .compose(RxSchedulers.observableIO2Main<PuzzleEntity>())
            .subscribe(object : BaseObserver<PuzzleEntity>() {

                override fun onSuccess(result: PuzzleEntity?) {
                    result?.let {
                        mView?.putPuzzleDataResult(result)

                        if (result.advert == 1) {
                            mView?.getPuzzlelookAd(result.diffCardsNum)
                        }
                    }
                }

                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {

                }
            })
    }

    /**
     * Uses getCollectCardPutorAdd rather than getCollectCardPut and reports through
     * putPuzzleDataResult, not cardsFlyUp.
     */
    override fun noputPuzzleData(index: Int) {

        AppClient.getAppApi()
            .getCollectCardPutorAdd(index)
            .compose(RxSchedulers.observableIO2Main<PuzzleEntity>())
            .subscribe(object : BaseObserver<PuzzleEntity>() {

                override fun onSuccess(result: PuzzleEntity?) {
                    result?.let {
                        mView?.putPuzzleDataResult(result)

                    }
                }

                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {

                }
            })
    }


    /**
     * Loads the current puzzle state without taking an index, and reports it through
     * putPuzzleDataResult.
     */
    override fun getPuzzleData() {

        AppClient.getAppApi()
            .getCollectCard()
            .compose(RxSchedulers.observableIO2Main<PuzzleEntity>())
            .subscribe(object : BaseObserver<PuzzleEntity>() {

                override fun onSuccess(result: PuzzleEntity?) {
                    result?.let {

                        mView?.putPuzzleDataResult(result)
                    }
                }

                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {

                }
            })
    }

    /**
     * openCard's reply uses the same PuzzleEntity type and the same view callback as the other
     * loads.
     */
    override fun openBox() {

        AppClient.getAppApi()
            .openCard()
            .compose(RxSchedulers.observableIO2Main<PuzzleEntity>())
            .subscribe(object : BaseObserver<PuzzleEntity>() {

                override fun onSuccess(result: PuzzleEntity?) {
                    result?.let {

                        mView?.putPuzzleDataResult(result)
                    }
                }

                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {

                }
            })
    }
}

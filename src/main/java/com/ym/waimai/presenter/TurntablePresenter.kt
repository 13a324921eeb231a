package com.ym.waimai.presenter

import com.ym.game.contract.TurntableContract
import com.ym.library.net.BaseObserver
import com.ym.library.net.RxSchedulers
import com.ym.waimai.module.TurntableEntity
import com.ym.waimai.net.AppClient

/**
 * Turns turntable API replies into TurntableContract.View callbacks. The list call and the lottery
 * call are independent; calling order is not enforced.
 */
class TurntablePresenter (var mView: TurntableContract.View) :
    TurntableContract.Presenter {

    /**
     * Fetches the whole turntable, a TurntableEntity, and passes it to turntableListResult. A null
     * reply or a failure gives the view no callback.
     */
    override fun getTurntableList() {

        AppClient.getAppApi()
                .getTurntableList()
                .compose(RxSchedulers.observableIO2Main<TurntableEntity>())
                .subscribe(object : BaseObserver<TurntableEntity>() {

                    override fun onSuccess(result: TurntableEntity?) {
                        result?.let {

                            mView?.turntableListResult(result)
                        }
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    }
                })
        
    }

    /**
     * The draw returns a single TurntableEntity.Turntable, not the full entity, so the view
     * receives just the prize entry.
     */
    override fun getTurntableLotteryResult() {

        // The lottery request always sends guide -1; this method takes no parameter to choose
        // another.
        val guide = -1
        AppClient.getAppApi()
                .getTurntableLotteryResult(guide)
                .compose(RxSchedulers.observableIO2Main<TurntableEntity.Turntable>())
                .subscribe(object : BaseObserver<TurntableEntity.Turntable>() {

                    override fun onSuccess(result: TurntableEntity.Turntable?) {
                        result?.let {

                            mView?.turntableLotteryResult(result)
                        }
                    }

                    // A failed draw is silent, so a view waiting on turntableLotteryResult gets no
                    // signal to stop waiting.
                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    }
                })
    }
}

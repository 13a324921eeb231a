/*
 * Backs the mall, address, player feed, task, sign-in, red pack and ranking screens by calling
 * AppClient's mall API and handing results to the MallContract view. Each method subscribes a
 * BaseObserver to a request passed through RxSchedulers.observableIO2Main. The presenter stores
 * nothing but mView, so requests are independent and may overlap. Some methods report problems
 * through mView.showFailToast or saveFail, while others have empty failure handlers and leave the
 * view unchanged. The list methods differ in how they treat empty results, which matters to views
 * that expect to be cleared.
 */
package com.ym.waimai.presenter

import com.ym.library.net.BaseObserver
import com.ym.library.net.RxSchedulers
import com.ym.waimai.contract.MallContract
import com.ym.waimai.module.CrashEntity
import com.ym.waimai.module.HistoryEntity
import com.ym.waimai.module.MallEntity
import com.ym.waimai.module.MyAddressEntity
import com.ym.waimai.module.PlayerPostingEntity
import com.ym.waimai.module.RankingEntity
import com.ym.waimai.module.SignEntity
import com.ym.waimai.module.TaskEntity
import com.ym.waimai.net.AppClient

import okhttp3.RequestBody

class MallPresenter(var mView: MallContract.View) : MallContract.Presenter {


    override fun getMallList() {
        AppClient.getMallApi().getLotMallList()
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<MallEntity>() {
                    override fun onSuccess(result: MallEntity?) {
                        // A null mall body is skipped; the same getLotMallList request also feeds
                        // CrushPresenter.getUpgradeList.
                        if (result != null) mView.setMallList(result)
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    }

                })
    }

    override fun getHistoryList() {
        AppClient.getMallApi().getHistoryList()
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<List<HistoryEntity>>() {
                    override fun onSuccess(result: List<HistoryEntity>?) {
                        // Only null is filtered here, so an empty history list does reach
                        // setHistory and lets the view show an empty state, unlike the task and
                        // sign lists.
                        if (result != null) {
                            mView.setHistory(result)
                        }
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    }

                })
    }

    override fun getMyAddress() {
        AppClient.getMallApi().getMyAddress()
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<MyAddressEntity>() {

                    override fun onSuccess(result: MyAddressEntity?) {
                        if (result != null) {
                            mView.setMyAddress(result)
                        }
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    }

                })
    }

    override fun saveAddress(requestBody: RequestBody) {

        // The RequestBody is sent as the caller built it; this presenter adds no fields or
        // encoding.
        AppClient.getMallApi().saveAddress(requestBody)
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<String>() {
                    // The String body is ignored; reaching onSuccess is enough to count as a
                    // successful save.
                    override fun onSuccess(result: String) {
                        mView.saveSuccess()
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                        // Failures are reported through saveFail, so the view hears back after
                        // both a successful and a failed save.
                        mView.saveFail()
                    }

                })
    }

    override fun payProduct(goodId: Int) {
        AppClient.getMallApi().payProduct(goodId)
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<MyAddressEntity>() {
                    override fun onSuccess(result: MyAddressEntity?) {

                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    }

                })
    }

    override fun getPlayerList(page: Int, size: Int) {
        AppClient.getMallApi().getPlayerList(page, size)
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<List<PlayerPostingEntity>>() {

                    override fun onSuccess(result: List<PlayerPostingEntity>?) {
                        // A null or empty page is reported to the user as an empty-data toast, so
                        // requesting past the last page shows that message instead of silently
                        // doing nothing.
                        if (result != null && !result.isEmpty()) {
                            mView.setPlayerList(result)
                        } else {
                            mView.showFailToast("返回数据为空")
                        }

                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                        // Request failures use a separate fixed server-error message; code and
                        // errorMsg are not shown.
                        mView.showFailToast("服务器异常")
                    }
                })
    }

    override fun getTaskList() {
        AppClient.getMallApi().getTaskList()
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<List<TaskEntity>>() {

                    override fun onSuccess(result: List<TaskEntity>?) {
                        // Null and empty task lists are skipped, leaving the previous list on
                        // screen.
                        if (result != null && !result.isEmpty()) {
                            mView.setTaskList(result)
                        }
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    }
                })
    }

    override fun getSignList() {
        AppClient.getMallApi().getSignList()
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<List<SignEntity>>() {
                    override fun onSuccess(result: List<SignEntity>?) {
                        // Sign lists follow the same rule: nothing is forwarded unless at least
                        // one entry arrived.
                        if (result != null && !result.isEmpty()) {
                            mView.setSignList(result)
                        }
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    }
                })
    }

    override fun getReceiverRedPack(id: Int) {
        AppClient.getMallApi().getReceiverRedPack(id)
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<CrashEntity>() {
                    override fun onSuccess(result: CrashEntity) {
                        // Both branches show result.reason through showFailToast. Status 105 shows
                        // it unchanged, and any other status appends "_200", so a reason "done"
                        // with status 0 is shown as "done_200".
                        if (result.status == 105) {
                            mView.showFailToast(result.reason)
                        } else {
                            mView.showFailToast(result.reason + "_200")
                        }
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                        // The failure message comes straight from BaseObserver's errorMsg, which
                        // the signature allows to be null.
                        mView.showFailToast(errorMsg)
                    }

                })
    }

    override fun getRanking(page: Int, size: Int) {
        AppClient.getMallApi().getRanking(page, size)
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<RankingEntity>() {
                    override fun onSuccess(result: RankingEntity) {
                        // The full RankingEntity is forwarded without checks, while yesterday's
                        // ranking arrives as a bare list of RankingEntity.ListBean.
                        mView.setRankingList(result)
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                        mView.showFailToast(errorMsg)
                    }

                })
    }

    override fun getYestodayRanking(page: Int, size: Int) {
        AppClient.getMallApi().getYestodayRanking(page, size)
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<List<RankingEntity.ListBean>>() {
                    override fun onSuccess(result: List<RankingEntity.ListBean>) {
                        // An empty yesterday list is ignored, so the view keeps its previous
                        // entries and gets no message.
                        if (!result.isEmpty()) {
                            mView.setYesRankingList(result)
                        }
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                        mView.showFailToast(errorMsg)
                    }

                })
    }


}

/*
 * Drives the crush screens by calling AppClient's crush and mall APIs and handing each decoded
 * result to the CrushContract view. Every method builds the same chain: call the endpoint, apply
 * the shared RxSchedulers.observableIO2Main transformer, then subscribe a BaseObserver whose
 * onSuccess forwards data to mView. The presenter keeps no state besides mView, so methods can be
 * called in any order and several requests can be in flight at once. Every failure handler is
 * empty, so a failed request leaves the view as it was.
 */
package com.ym.waimai.presenter

import android.widget.Toast

import com.ym.library.net.BaseObserver
import com.ym.library.net.RxSchedulers
import com.ym.modulecommon.AppliContext
import com.ym.waimai.contract.CrushContract
import com.ym.waimai.module.ClockEntity
import com.ym.waimai.module.CrushListEntity
import com.ym.waimai.module.CrushResultEntity
import com.ym.waimai.module.MallEntity
import com.ym.waimai.module.NomalCrushEntity
import com.ym.waimai.module.RecordListEntity
import com.ym.waimai.module.RedEntity
import com.ym.waimai.net.AppClient

/**
 * mView is a var, and the observers read it when a response arrives, so a response is delivered to
 * whichever view is set at that moment rather than the one set when the request started.
 */
class CrushPresenter(var mView: CrushContract.View) : CrushContract.Presenter {

    override fun getEveryDayCrushList() {

        AppClient.getCrush().getEveryList()
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<CrushListEntity>() {
                    override fun onSuccess(result: CrushListEntity) {
                        // The daily list is forwarded without any empty check, unlike the normal
                        // and record lists.
                        mView.setEveryDayList(result)
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    }

                })
    }

    override fun getNomalCrushList() {

        AppClient.getCrush().getNomalCrushList()
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<List<NomalCrushEntity>>() {
                    override fun onSuccess(result: List<NomalCrushEntity>) {
                        // An empty list is dropped, so the view keeps whatever normal list it
                        // showed before rather than being cleared.
                        if (!result.isEmpty()) {
                            // toMutableList hands the view its own mutable copy, so the view can
                            // edit it without touching the decoded response.
                            mView.setNomalist(result.toMutableList())
                        }
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    }

                })
    }

    override fun doEveryCrush(configId: String) {
        AppClient.getCrush().doEveryCrush(configId)
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<CrushResultEntity>() {
                    // This override takes a nullable result, hence the extra null check that the
                    // upgrade and normal variants do not make.
                    override fun onSuccess(result: CrushResultEntity?) {
                        if (result != null && result.reason != null) {
                            // The server's reason text is shown as a short toast through
                            // AppliContext.get() rather than through the view.
                            Toast.makeText(AppliContext.get(), result.reason, Toast.LENGTH_SHORT).show()
                        }
                        // setEveryCrush runs whether or not a reason was shown; doUpgradeCrush and
                        // doNomalCrush end with the same callback, so the view cannot tell which
                        // action completed.
                        mView.setEveryCrush()
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    }

                })
    }

    override fun doUpgradeCrush(id: String) {
        AppClient.getCrush().doUpgradeCrush(id)
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<CrushResultEntity>() {
                    override fun onSuccess(result: CrushResultEntity) {
                        if (result.reason != null) {
                            Toast.makeText(AppliContext.get(), result.reason, Toast.LENGTH_SHORT).show()
                        }
                        mView.setEveryCrush()
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    }
                })
    }

    override fun doNomalCrush(configId: String) {

        AppClient.getCrush().doNomalCrush(configId)
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<CrushResultEntity>() {
                    override fun onSuccess(result: CrushResultEntity) {
                        if (result.reason != null) {
                            Toast.makeText(AppliContext.get(), result.reason, Toast.LENGTH_SHORT).show()
                        }
                        mView.setEveryCrush()
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    }

                })
    }

    override fun getUpgradeList() {
        // Upgrade items come from the mall API's getLotMallList, the same request
        // MallPresenter.getMallList makes, delivered here through setUpgradeList.
        AppClient.getMallApi().getLotMallList()
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<MallEntity>() {
                    override fun onSuccess(result: MallEntity?) {
                        if (result != null) {
                            mView.setUpgradeList(result)
                        }
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    }

                })
    }

    override fun getRecordList(page: Int, size: Int) {
        // page and size are passed through unchanged; the presenter keeps no paging state of its
        // own, so the caller must track which page comes next.
        AppClient.getCrush().getRecordList(page, size)
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<List<RecordListEntity>>() {
                    override fun onSuccess(result: List<RecordListEntity>) {
                        // An empty page is not forwarded, so when paging past the last page the
                        // view receives nothing and keeps its current records.
                        if (!result.isEmpty()) {
                            mView.setRecordList(result.toMutableList())
                        }
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    }

                })
    }

    override fun getClockList() {
        AppClient.getCrush().getClockList()
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<ClockEntity>() {
                    override fun onSuccess(result: ClockEntity) {
                        // Clock and red results are forwarded as they arrive, with no null or
                        // content check.
                        mView.setClockList(result)
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    }

                })
    }

    override fun getRedList() {
        AppClient.getCrush().getRedList()
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<RedEntity>() {
                    override fun onSuccess(result: RedEntity) {
                        mView.setRedList(result)
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {

                    }

                })
    }

}

/*
 * Fetches task lists from AppClient's main task API and claims task rewards, passing results to
 * the MainTaskContract view. Requests go through RxSchedulers.observableIO2Main and a
 * BaseObserver. Only the reward claim reports failures, using a toast built from the application
 * context.
 */
package com.ym.waimai.presenter

import android.widget.Toast

import com.ym.library.NewsEntity
import com.ym.library.net.BaseObserver
import com.ym.library.net.RxSchedulers
import com.ym.modulecommon.AppliContext
import com.ym.waimai.contract.MainTaskContract
import com.ym.waimai.module.HighTaskEntity
import com.ym.waimai.net.AppClient

class MainTaskPresenter(var mView: MainTaskContract.View) : MainTaskContract.Presenter {
    override fun getHightTaskList() {
        AppClient.getMainTaskApi().getTaskList()
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<List<HighTaskEntity>>() {

                    override fun onSuccess(result: List<HighTaskEntity>?) {
                        // Null and empty lists are skipped; a non-empty list is passed as it is,
                        // not copied, so the view sees the same list instance the observer
                        // received.
                        if (result != null && !result.isEmpty()) {
                            mView.setHighTaskList(result)
                        }
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    }

                })
    }

    /**
     * The todayTask request takes no arguments, so slotName has no effect on what is fetched.
     */
    override fun getTaskList(slotName: String) {
        AppClient.getMainTaskApi().getTodayTask()
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<List<NewsEntity>>() {

                    override fun onSuccess(result: List<NewsEntity>) {
                        // An empty today list is ignored, leaving the view's current tasks in
                        // place.
                        if (!result.isEmpty()) {
                            mView.setOnTodayTaskList(result)
                        }
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    }

                })
    }

    override fun getTaskReceiver(sid: String?, coins: String?) {
        // The claim request carries only sid; the amount shown later comes from the response's
        // coins field.
        AppClient.getMainTaskApi().getTaskReceiver(sid)
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<HighTaskEntity>() {

                    override fun onSuccess(result: HighTaskEntity) {
                        // coins is an Int and reaches the view as a String, e.g. 12 becomes "12".
                        if (result.coins != null) {
                            mView.onTaskReward(result.coins.toString())
                        }
                        // The success toast is shown even when coins is null, so a claim can
                        // succeed without onTaskReward being called.
                        Toast.makeText(AppliContext.get(), "领取成功", Toast.LENGTH_SHORT).show()
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                        // A failed claim shows a toast only; the view receives no callback.
                        Toast.makeText(AppliContext.get(), "领取失败", Toast.LENGTH_SHORT).show()
                    }

                })
    }
}

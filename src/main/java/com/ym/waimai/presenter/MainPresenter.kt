/*
 * Loads home screen data and question content from AppClient's app API and forwards results to the
 * MainContract view after filtering out null bodies. Each method subscribes a BaseObserver to a
 * request passed through RxSchedulers.observableIO2Main. Every failure handler is empty, so errors
 * never reach the view.
 */
package com.ym.waimai.presenter

import com.ym.library.net.BaseObserver
import com.ym.library.net.RxSchedulers
import com.ym.waimai.contract.MainContract
import com.ym.waimai.module.AnswerEntity
import com.ym.waimai.module.HomeInfoEntity
import com.ym.waimai.module.ProgressEntity
import com.ym.waimai.module.QuestionListEntigy
import com.ym.waimai.net.AppClient

class MainPresenter(var mView: MainContract.View) : MainContract.Presenter {
    override fun getHomeInfo() {
        AppClient.getAppApi().getHomeInfo()
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<HomeInfoEntity>() {
                    // HomeInfoEntity is declared nullable here, so a null body is filtered instead
                    // of reaching setHomeInfo.
                    override fun onSuccess(result: HomeInfoEntity?) {
                        if (result != null) {
                            mView.setHomeInfo(result)
                        }
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    }
                })
    }

    override fun answerQuestaion(qid: Int, aid: Int) {
        AppClient.getAppApi().answerQuestion(aid, qid)
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<AnswerEntity>() {
                    override fun onSuccess(result: AnswerEntity?) {
                        if (result != null) {
                            mView.setAnswerResult(result)
                        }
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    }
                })
    }

    override fun getRedProgress() {
        // The request always carries the fixed argument 1; the method takes no parameter to change
        // it.
        AppClient.getAppApi().getRedProgress(1)
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<ProgressEntity>() {
                    override fun onSuccess(result: ProgressEntity?) {

                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {

                    }
                })
    }

    override fun questionList() {
        // The request always carries the fixed value 10; the method has no parameter to change it.
        AppClient.getAppApi().questionList(10)
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<List<QuestionListEntigy>>() {
                    override fun onSuccess(result: List<QuestionListEntigy>?) {
                        // Both a null and an empty list are dropped, so the view keeps its
                        // previous questions; a non-empty result is copied with toMutableList
                        // before being handed over.
                        if (result != null && !result.isEmpty()) {
                            mView.setQuestionList(result.toMutableList())
                        }
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {

                    }
                })
    }

}

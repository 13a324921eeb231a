/*
 * Spins a turntable. A click requests the result for id from the app API, running the call on IO
 * and handling the reply on the main thread, then rotates ivTurnCenter to the result's sector. The
 * Request built from dialog, activity and listener is exposed through TurntableSuccessCallback. It
 * is used by TurntableSuccessAnimListener, which is attached to the animation together with this
 * object and the result.
 */
package com.ym.waimai.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import com.ym.library.net.BaseObserver
import com.ym.library.net.RxSchedulers
import com.ym.waimai.module.TurntableEntity
import com.ym.waimai.net.AppClient

internal class TurntableClickListener(private val id: Int,
                                      private val dialog: Dialog,
                                      private val activity: Activity,
                                      private val listener: View.OnClickListener?,
                                      private val ivTurnCenter: ImageView) : View.OnClickListener, TurntableSuccessCallback {
    /**
     * Wraps the nullable listener in a non-null OnClickListener, so request always holds a
     * listener; a null one makes its click do nothing.
     */
    override val request = TurntableSuccessCallback.Request(dialog, activity, View.OnClickListener { listener?.onClick(it) })

    override fun onClick(v: View?) {
        // Every click starts its own request and, on success, its own rotation starting from 0
        // degrees.
        AppClient.appApi.getTurntableResult(id)
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object: BaseObserver<TurntableEntity.Turntable>(){
                    override fun onSuccess(result: TurntableEntity.Turntable?) {
                        // A null result leaves the turntable where it is.
                        result?.let {
                            // Result ids are treated as 1-based: id 1 gives type 0, and id 3 gives
                            // type 2.
                            val type = it.id - 1
                            val animatorSet = AnimatorSet()
                            animatorSet.interpolator = AccelerateDecelerateInterpolator()
                            // The listener is added before start, so it covers the whole run of
                            // the set.
                            animatorSet.addListener(TurntableSuccessAnimListener(this@TurntableClickListener, it))

                            // four full turns, then stop on the 60-degree sector of the result
                            val rotate = ObjectAnimator.ofFloat(ivTurnCenter, "rotation", 0f, 1440f - type * 60f)
                                    .setDuration(3000)
                            // Example: type 2 ends at 1440 - 120 = 1320 degrees, which is 240
                            // degrees past upright after the four turns.
                            rotate?.addUpdateListener(TurntableAnimatorUpdate)
                            // The set holds only this rotation, so the set's interpolator eases it
                            // in and out over the 3000 ms.
                            animatorSet.play(rotate)
                            animatorSet.start()
                        }
                    }
                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    }
                })
    }
}

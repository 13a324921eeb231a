/*
 * Loads and shows Kuaishou SDK ads (feed native, splash and rewarded video), reports each pull,
 * show, click and failure through EventUtils, and reports load results to a ZXADCallback. Native
 * ads either render straight into a container or go into a one-ad cache that showFeedAd renders
 * later. Both paths end in showAd, which picks a layout by material type and wires it up through
 * bindCommonData. Rewarded video is either loaded and shown at once by a polling Handler, or
 * pre-loaded into a per-codeId queue that playCacheRewardAd draws from. Every call shares the
 * companion-object fields, so the container and entity must be set just before showAd runs.
 */
package com.ym.admodule.ks

import android.app.Activity
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsAdVideoPlayConfig
import com.kwad.sdk.api.KsAppDownloadListener
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsNativeAd
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsSplashScreenAd
import com.ym.admodule.R
import com.ym.admodule.config.AdManager
import com.ym.admodule.config.ZXADCallback
import com.ym.admodule.listener.ZXADSplashListener
import com.ym.admodule.listener.ZXADVideoListener
import com.ym.modulecommon.AppliContext
import androidx.fragment.app.FragmentActivity
import com.ym.modulecommon.module.NewsEntity
import com.ym.modulecommon.utils.EventUtils
import com.ym.modulecommon.utils.LogUtils
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.ConcurrentLinkedQueue

class KSADUtils {
    companion object {
        private const val TAG = "KSADUtils"
        private var mActivity: Activity? = null
        /**
         * Container that showAd renders into. Callers set it right before each showAd call; showAd
         * dereferences it with !!, so it must be non-null by then.
         */
        private var mNativeAdContainer: FrameLayout? = null
        /**
         * Entity used for event reporting. bindCommonData captures it when the view is bound. The
         * playCacheRewardAd listeners read this field when each callback fires, not when the ad
         * started.
         */
        private var entity: NewsEntity? = null
        /**
         * Ad handed from the loadRewardVideoAd load callback to its polling Handler. Null means
         * nothing has arrived yet.
         */
        private var mRewardVideoAd: KsRewardVideoAd? = null

        /**
         * Loads one native ad and renders it into the given container at once. On error the
         * container is hidden and onAdFail is called. On success onAdSuccess is called before the
         * ad is rendered.
         */
        fun loadFeedNativeAd(
            activity: Activity?,
            newsEntity: NewsEntity,
            container: FrameLayout,
            zxadCallback: ZXADCallback
        ) {
            mNativeAdContainer = container
            entity = newsEntity
            mActivity = activity
            // codeId must be a decimal number; otherwise toLong throws NumberFormatException
            // before any load starts.
            val posId = newsEntity.codeId.toLong()
            val scene = KsScene.Builder(posId).adNum(1).build()
            scene.adNum = 1
            KsAdSDK.getLoadManager().loadNativeAd(scene, object : KsLoadManager.NativeAdListener {
                override fun onError(code: Int, msg: String) {
                    EventUtils.onEventPullFail(newsEntity, EventUtils.AD_MODEL_BIGIMG)
                    container.visibility = View.GONE
                    zxadCallback.onAdFail()
                }

                override fun onNativeAdLoad(adList: MutableList<out KsNativeAd>?) {
                    // An empty or null list returns without calling zxadCallback, so the caller
                    // gets neither success nor failure and the container's visibility is left
                    // unchanged.
                    if (adList.isNullOrEmpty()) {
                        return
                    } else {
                        EventUtils.onEventPullSuccess(newsEntity, EventUtils.AD_MODEL_BIGIMG)
                        zxadCallback.onAdSuccess()
                        // Another load may have set the shared fields since: this ad goes to its
                        // own container.
                        mNativeAdContainer = container
                        entity = newsEntity
                        // Only the first ad of the list is shown; showAd clears the container
                        // first.
                        showAd(adList[0])
                    }
                }
            })
        }

        /**
         * Per-codeId FIFO queues of pre-loaded reward ads. setRewardVideo appends at the tail,
         * getRewardVideo removes from the head, and cleanRewardCache empties the whole map. The
         * queues are concurrent, but the HashMap itself is not synchronized.
         */
        private val mKsAdCacheMap: HashMap<String, ConcurrentLinkedQueue<KsRewardVideoAd>> =
            HashMap()
        /**
         * Filled by the two-argument loadFeedNativeAd and read by showFeedAd. It keeps only the
         * newest ad, the one showFeedAd shows.
         */
        private val mKsFeedAdCacheList = ArrayList<KsNativeAd?>()

        /**
         * 预加载激励视频广告
         */
        fun loadCacheRewardAd(entity: NewsEntity, callback: ZXADCallback) {
            // A null codeId makes requireNonNull throw NullPointerException, and a non-numeric one
            // makes toLong throw, both before the load starts.
            val posId = Objects.requireNonNull(entity.codeId).toLong()
            val scene = KsScene.Builder(posId).build()
            KsAdSDK.getLoadManager()
                .loadRewardVideoAd(scene, object : KsLoadManager.RewardVideoAdListener {
                    override fun onError(code: Int, msg: String) {
                        callback.onAdFail()
                        EventUtils.onEventPullFail(entity, EventUtils.AD_MODEL_REWARD)
                        Log.d(TAG, "${entity.adPlatform},errorMsg:$msg,errorCode:$code")
                    }

                    // Each successful pre-load appends one more ad to its codeId's queue, so
                    // repeated calls stack ads; an empty list fails without sending a pull-fail
                    // event.
                    override fun onRewardVideoAdLoad(adList: MutableList<out KsRewardVideoAd>?) {
                        if (adList.isNullOrEmpty()) {
                            callback.onAdFail()
                        } else {
                            callback.onAdSuccess()
                            setRewardVideo(entity.codeId, adList[0])
                            EventUtils.onEventPullSuccess(entity, EventUtils.AD_MODEL_REWARD)
                        }
                    }
                })
        }


        /**
         * Splash开屏广告
         */
        fun loadSplashAd(
            newsEntity: NewsEntity,
            activity: Activity,
            container: ViewGroup,
            zxadListener: ZXADSplashListener,
            zxadCallback: ZXADCallback
        ) {
            // Same numeric-codeId precondition as the other loaders.
            val posId = newsEntity.codeId.toLong()
            val scene = KsScene.Builder(posId).build()
            KsAdSDK.getLoadManager()
                .loadSplashScreenAd(scene, object : KsLoadManager.SplashScreenAdListener {
                    // On a load error the container is hidden so no blank splash area is left on
                    // screen.
                    override fun onError(code: Int, msg: String) {
                        EventUtils.onEventPullFail(newsEntity, EventUtils.AD_MODEL_SPLAH)
                        container.visibility = View.GONE
                        zxadCallback.onAdFail()
                    }

                    // The pull-success event, onAdSuccess and the visible container all come
                    // before the fragment is built, so they happen even if the fragment step below
                    // throws.
                    override fun onSplashScreenAdLoad(splashScreenAd: KsSplashScreenAd?) {
                        EventUtils.onEventPullSuccess(newsEntity, EventUtils.AD_MODEL_SPLAH)
                        zxadCallback.onAdSuccess()
                        container.visibility = View.VISIBLE
                        val fragment = splashScreenAd?.getFragment(object :
                            KsSplashScreenAd.SplashScreenAdInteractionListener {
                            override fun onAdClicked() {
                                EventUtils.onEventClick(newsEntity, EventUtils.AD_MODEL_SPLAH)
                            }

                            // A show error calls onAdFail after onAdSuccess has already fired for
                            // the same load, so the callback can see both.
                            override fun onAdShowError(code: Int, extra: String) {
                                EventUtils.onEventShowFail(newsEntity, EventUtils.AD_MODEL_SPLAH)
                                zxadCallback.onAdFail()
                            }

                            // A natural end and a skip (below) both call onAdSkip; the listener
                            // cannot tell them apart.
                            override fun onAdShowEnd() {
                                zxadListener.onAdSkip();
                            }

                            override fun onAdShowStart() {
                                zxadListener.onAdShow();
                                EventUtils.onEventShow(newsEntity, EventUtils.AD_MODEL_SPLAH)
                            }

                            override fun onSkippedAd() {
                                zxadListener.onAdSkip();
                            }
                        })
                        // The activity must be a FragmentActivity, and the load must have returned a
                        // non-null ad, or the cast or fragment!! throws. commitAllowingStateLoss
                        // lets the replace go through even if the load finishes after the
                        // activity's state was saved, where commit() would throw
                        // IllegalStateException.
                        if (!activity.isFinishing) {
                            (activity as FragmentActivity).supportFragmentManager.beginTransaction()
                                .replace(container.id, fragment!!).commitAllowingStateLoss()
                        }
                    }
                })


        }


        /**
         * 加载激励视频广告
         */
        fun loadRewardVideoAd(
            activity: Activity?,
            entity: NewsEntity,
            listener: ZXADVideoListener,
            callback: ZXADCallback
        ) {
            // Loads a reward ad and shows it as soon as it is ready. The load callbacks report
            // success or failure, and a Handler polls every 20 ms for up to 7 seconds to show the
            // ad.
            val posId = entity.codeId.toLong()
            val scene = KsScene.Builder(posId).build()
            // A failed load is reported once: the poll below then stops instead of failing again.
            var failed = false
            // The poll below shows this load's ad, not one left from an earlier call.
            mRewardVideoAd = null
            KsAdSDK.getLoadManager()
                .loadRewardVideoAd(scene, object : KsLoadManager.RewardVideoAdListener {
                    override fun onError(code: Int, msg: String) {
                        EventUtils.onEventPullFail(entity, EventUtils.AD_MODEL_REWARD)
                        failed = true
                        callback.onAdFail()
                    }

                    override fun onRewardVideoAdLoad(adList: MutableList<out KsRewardVideoAd>?) {
                        if (adList.isNullOrEmpty() || adList.size <= 0) {
                            failed = true
                            callback.onAdFail()
                        } else {
                            EventUtils.onEventPullSuccess(entity, EventUtils.AD_MODEL_REWARD)
                            // The ad is only stored here; the poll below sets its interaction
                            // listener and shows it.
                            mRewardVideoAd = adList[0]
                            callback.onAdSuccess()
                        }
                    }
                })
            // Start of the 7-second window that the poll measures against.
            val mStartTime = System.currentTimeMillis()
            // Handler() binds to the calling thread's Looper, so this method must run on a thread
            // that has one, such as the main thread; otherwise the constructor throws.
            object : Handler() {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    // The load has already reported failure, so polling just stops without
                    // reporting again.
                    if (failed) {
                        removeCallbacksAndMessages(null)
                        return
                    }
                    // Timeout: with 20 ms between polls, about 350 polls pass before 7000 ms runs
                    // out. The method then sends a pull-fail event and onAdFail and stops polling.
                    if (System.currentTimeMillis() - mStartTime > 7000L) {
                        if (entity != null) {
                            EventUtils.onEventPullFail(entity, EventUtils.AD_MODEL_REWARD)
                        }
                        callback.onAdFail()
                        removeCallbacksAndMessages(null)
                        return
                    }
                    // A loaded ad that is not enabled is not shown; polling continues until it
                    // becomes enabled or the timeout fires.
                    if (mRewardVideoAd != null && mRewardVideoAd!!.isAdEnable) {
                        mRewardVideoAd?.setRewardAdInteractionListener(object :
                            KsRewardVideoAd.RewardAdInteractionListener {
                            override fun onAdClicked() {
                                listener.onAdVideoBarClick()
                                if (entity != null) {
                                    EventUtils.onEventClick(entity, EventUtils.AD_MODEL_REWARD)
                                }
                            }

                            override fun onPageDismiss() {
                                listener.onAdClose();
                            }

                            override fun onVideoPlayError(code: Int, extra: Int) {
                                // A play error calls onAdFail even though onAdSuccess was already
                                // sent when the ad loaded.
                                EventUtils.onEventShowFail(entity, EventUtils.AD_MODEL_REWARD)
                                callback.onAdFail()
                            }

                            override fun onVideoPlayEnd() {
                            }

                            override fun onVideoPlayStart() {
                                listener.onAdShow();
                                EventUtils.onEventShow(entity, EventUtils.AD_MODEL_REWARD)
                            }

                            // The reward callback sends the complete event and grants the reward
                            // through listener.onSuccess.
                            override fun onRewardVerify() {
                                EventUtils.onEventComplete(entity, EventUtils.AD_MODEL_REWARD)
                                listener.onSuccess()
                            }
                        })
                        // Shown with a null play config; all pending poll messages are removed so
                        // the ad is shown only once.
                        mRewardVideoAd?.showRewardVideoAd(activity, null)
                        removeCallbacksAndMessages(null)
                    } else {
                        // Not ready yet: the poll reschedules itself 20 ms later.
                        sendEmptyMessageDelayed(1, 20)
                    }
                }
            }.sendEmptyMessageDelayed(1, 20)


        }

        /**
         * 加载信息流广告
         */
        fun loadFeedNativeAd(newsEntity: NewsEntity, zxadCallback: ZXADCallback) {
            // Loads one native ad into the feed cache without rendering it; showFeedAd renders it
            // later. An empty list returns with no callback.
            val posId = newsEntity.codeId.toLong()
            val scene = KsScene.Builder(posId).adNum(1).build()
            scene.adNum = 1
            KsAdSDK.getLoadManager().loadNativeAd(scene, object : KsLoadManager.NativeAdListener {
                override fun onError(code: Int, msg: String) {
                    EventUtils.onEventPullFail(newsEntity, EventUtils.AD_MODEL_BIGIMG)
                    zxadCallback.onAdFail()
                }

                override fun onNativeAdLoad(adList: MutableList<out KsNativeAd>?) {
                    if (adList.isNullOrEmpty()) {
                        return
                    } else {
                        EventUtils.onEventPullSuccess(newsEntity, EventUtils.AD_MODEL_BIGIMG)
                        zxadCallback.onAdSuccess()
                        // Clearing before adding keeps the list at one entry, the newest ad.
                        mKsFeedAdCacheList.clear()
                        mKsFeedAdCacheList.add(adList[0])
                    }
                }
            })
        }

        /**
         * 展示信息流广告
         */
        fun showFeedAd(
            activity: Activity?,
            newsEntity: NewsEntity?,
            container: FrameLayout?
        ) {
            // Shows the most recently cached feed ad. Showing does not remove it, so calling again
            // shows that same ad again until a newer one is cached.
            if (mKsFeedAdCacheList.isNullOrEmpty() || mKsFeedAdCacheList[mKsFeedAdCacheList.size -1] == null) {
                // With nothing cached, the call does nothing and leaves the container untouched.
                return
            }
            // The shared fields are set before showAd, which draws into mNativeAdContainer;
            // bindCommonData captures entity. A null container makes showAd throw.
            mNativeAdContainer = container
            entity = newsEntity
            mActivity = activity
            showAd(mKsFeedAdCacheList[mKsFeedAdCacheList.size - 1]!!)
        }


        /**
         * 设置缓存广告
         *
         * @param codeId   广告位id
         * @param ksRewardAD 广告
         */
        private fun setRewardVideo(codeId: String, ksRewardAD: KsRewardVideoAd) {
            if (mKsAdCacheMap[codeId] != null) {
                var mConcurrentLinkedQueue =
                    mKsAdCacheMap[codeId]
                if (mConcurrentLinkedQueue == null) {
                    mConcurrentLinkedQueue =
                        ConcurrentLinkedQueue()
                }
                mConcurrentLinkedQueue.offer(ksRewardAD)
                mKsAdCacheMap[codeId] = mConcurrentLinkedQueue
            } else {
                val mConcurrentLinkedQueue =
                    ConcurrentLinkedQueue<KsRewardVideoAd>()
                mConcurrentLinkedQueue.offer(ksRewardAD)
                mKsAdCacheMap[codeId] = mConcurrentLinkedQueue
            }
        }

        /**
         * 获取当前广告编码对应的广告
         *
         * @param codeId 广告id
         * @return 返回当前广告位最先缓存的广告
         */
        private fun getRewardVideo(codeId: String): KsRewardVideoAd? {
            // poll removes the head, so each cached ad is handed out at most once. The result is
            // null when the codeId has no queue or its queue is empty.
            return if (mKsAdCacheMap[codeId] != null) {
                val mConcurrentLinkedQueue =
                    mKsAdCacheMap[codeId]
                if (mConcurrentLinkedQueue != null && mConcurrentLinkedQueue.size > 0) {
                    LogUtils.d("MingZhong", "播放快手$codeId")
                    mConcurrentLinkedQueue.poll()
                } else {
                    LogUtils.d("MingZhong", "播放快手失败$codeId")
                    null
                }
            } else {
                LogUtils.d("MingZhong", "播放快手失败$codeId")
                null
            }
        }

        /**
         * 播放缓存的播放广告
         */
        fun playCacheRewardAd(
            activity: Activity,
            newsEntity: NewsEntity,
            listener: ZXADVideoListener,
            callback: ZXADCallback
        ) {
            // Stored in the shared field; the listener below reads it again each time a callback
            // fires.
            entity = newsEntity
            val mKsRewardAD = getRewardVideo(newsEntity.codeId)
            // The ad was already taken out of the queue by getRewardVideo. If it is not enabled,
            // it is dropped and onAdFail is called.
            if (mKsRewardAD != null && mKsRewardAD.isAdEnable) {
                mKsRewardAD.setRewardAdInteractionListener(object :
                    KsRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdClicked() {
                        listener.onAdVideoBarClick()
                        if (entity != null) {
                            EventUtils.onEventClick(entity!!, EventUtils.AD_MODEL_REWARD)
                        }
                    }

                    override fun onPageDismiss() {
                        // When the ad page is dismissed, AdManager.cleanCacheRewardAd is called
                        // with the slot name and activity before the listener hears onAdClose.
                        AdManager.cleanCacheRewardAd(newsEntity.slotName, activity)
                        listener.onAdClose();
                    }

                    override fun onVideoPlayError(code: Int, extra: Int) {
                        if (entity != null) {
                            EventUtils.onEventShowFail(entity!!, EventUtils.AD_MODEL_REWARD)
                        }
                        AdManager.cleanCacheRewardAd(newsEntity.slotName, activity)
                        // The message joins code and extra without a separator. For example, code
                        // 1 and extra 2 give "KS i:1i1:2".
                        listener.onError("KS i:$code" + "i1:" + extra)
                        callback.onAdFail()
                    }

                    override fun onVideoPlayEnd() {
                        EventUtils.onEventComplete(entity!!, EventUtils.AD_MODEL_REWARD)
                    }

                    override fun onVideoPlayStart() {
                        if (entity != null) {
                            EventUtils.onEventShow(entity!!, EventUtils.AD_MODEL_REWARD)
                        }
                        listener.onAdShow()
                        // Here onAdSuccess fires when playback starts, not when the ad loads,
                        // unlike loadRewardVideoAd.
                        callback.onAdSuccess()
                    }

                    override fun onRewardVerify() {
                        listener.onSuccess()
                    }
                })
                mKsRewardAD.showRewardVideoAd(activity, null)
            } else {
                callback.onAdFail()
            }

        }

        /**
         * 清除当前激励视频广告缓存
         */
        fun cleanRewardCache() {
            // Drops every codeId's queue at once; the ads in them can no longer be reached through
            // getRewardVideo.
            mKsAdCacheMap.clear()
        }

        /**
         * 显示原生广告
         */
        private fun showAd(ad: KsNativeAd) {
            // Clearing first keeps one ad view at a time in the container; !! throws if no
            // container was set.
            mNativeAdContainer!!.removeAllViews()
            // 素材类型：1 视频，2 单图，3 组图，其余显示默认布局
            val adView: View? = when (ad.materialType) {
                1 -> {
                    getVideoItemView(mNativeAdContainer!!, ad)
                }

                2 -> {
                    getSingleImageItemView(mNativeAdContainer!!, ad)
                }

                3 -> {
                    getGroupImageItemView(mNativeAdContainer!!, ad)
                }

                else -> {
                    // The placeholder view only shows a fixed text; no interaction is registered
                    // for it.
                    getNormalItemView(mNativeAdContainer!!)
                }
            }
            // The container is made visible only when a view is actually added. A view that
            // already has a parent is skipped, because addView would throw for it.
            if (adView != null && adView.parent == null) {
                mNativeAdContainer!!.visibility = View.VISIBLE
                mNativeAdContainer!!.addView(adView)
            }
        }

        /**
         * 加载默认布局
         */
        private fun getNormalItemView(parent: ViewGroup): View {
            // Inflating with attachToRoot false takes layout params from parent but returns the
            // view unattached, which the parent check in showAd relies on.
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.native_item_normal, parent, false
            )
            val mTextView = NormalViewHolder(itemView).textView
            mTextView.text = "没有广告"
            return itemView
        }

        /**
         * 加载组图
         */
        private fun getGroupImageItemView(parent: ViewGroup, ksNativeAd: KsNativeAd): View {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.native_item_group_image, parent, false)
            val holder = AdGroupImageViewHolder(view)
            bindCommonData(view as ViewGroup, holder, ksNativeAd)
            // Image i goes to the left, middle or right slot for i = 0, 1 or 2. Null or invalid
            // images leave their slot empty, and images past the third are ignored. For example,
            // four images with index 1 invalid fill the left and right slots only.
            val imageList = ksNativeAd.getImageList()
            if (imageList != null && !imageList.isEmpty()) {
                val imageSize: Int = imageList.size
                for (i in 0 until imageSize) {
                    val image = ksNativeAd.getImageList()!![i]
                    if (image == null || !image.isValid) {
                        continue
                    }
                    if (i == 0) {
                        Glide.with(parent.context).load(image.imageUrl)
                            .into(holder.mAdImageLeft)
                    } else if (i == 1) {
                        Glide.with(parent.context).load(image.imageUrl)
                            .into(holder.mAdImageMid)
                    } else if (i == 2) {
                        Glide.with(parent.context).load(image.imageUrl)
                            .into(holder.mAdImageRight)
                    }

                }
            }
            return view
        }

        /***
         * 加载单图
         */
        private fun getSingleImageItemView(parent: ViewGroup, ksNativeAd: KsNativeAd): View {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.native_item_single_image, parent, false)
            val holder = AdSingleImageViewHolder(view)
            bindCommonData(view as ViewGroup, holder, ksNativeAd)
            val mAdImage = holder.mAdImage
            // Only the first image is loaded; if it is missing or invalid, the image view stays
            // empty.
            if (ksNativeAd.getImageList() != null && !ksNativeAd.getImageList()!!.isEmpty()) {
                val image = ksNativeAd.getImageList()!![0]
                if (image != null && image.isValid) {
                    Glide.with(parent.context).load(image.imageUrl)
                        .into(mAdImage)
                }
            }
            return view
        }

        /**
         * Registers the ad's click views and impression and click reporting, fills the
         * description, and switches between the app-download and H5 sections by interaction type.
         */
        private fun bindCommonData(
            convertView: ViewGroup,
            adBaseViewHolder: AdBaseViewHolder,
            ad: KsNativeAd
        ) {
            val clickViews: MutableList<View> = ArrayList()
            // Both action buttons are registered as click views whatever the interaction type,
            // along with the whole item view.
            clickViews.add(convertView)
            clickViews.add(adBaseViewHolder.mAppDownloadBtn)
            clickViews.add(adBaseViewHolder.mH5OpenBtn)

            //注册视图
            // The entity is taken when the view is bound, so a later load does not take over
            // this ad's impressions and clicks.
            val adEntity = entity
            // entity must be non-null when binding, because both listeners dereference the
            // captured value with !! when they fire.
            ad.registerViewForInteraction(convertView, clickViews,
                object : KsNativeAd.AdInteractionListener {
                    override fun onAdShow(ad: KsNativeAd) {
                        EventUtils.onEventShow(adEntity!!, EventUtils.AD_MODEL_BIGIMG)
                    }

                    override fun onAdClicked(view: View, ad: KsNativeAd) {
                        EventUtils.onEventClick(adEntity!!, EventUtils.AD_MODEL_BIGIMG)
                    }

                })

            //广告描述
            adBaseViewHolder.mAdDes.text = ad.getAdDescription()

            //广告评分(应用类广告适用)
            val appScore = ad.getAppScore()

            //广告下载量
            val downloadCount = ad.getAppDownloadCountDes()

            //广告创意类型：1 应用下载，2 H5
            when (ad.getInteractionType()) {
                // App-download ad: the icon is hidden when there is no icon URL, and
                // bindDownloadListener keeps the button text in step with download state.
                1 -> {
                    if (TextUtils.isEmpty(ad.appIconUrl)) {
                        adBaseViewHolder.mAppIcon.visibility = View.GONE
                    } else {
                        adBaseViewHolder.mAppIcon.visibility = View.VISIBLE
                        Glide.with(AppliContext.get()).load(ad.appIconUrl)
                            .into(adBaseViewHolder.mAppIcon)
                    }
                    adBaseViewHolder.mAppName.text = ad.appName
                    adBaseViewHolder.mAppDesc.text = ad.getAdDescription()
                    adBaseViewHolder.mAppDownloadBtn.text = ad.getActionDescription()

                    //应用下载的回调，可以在此更新下载进度
                    bindDownloadListener(adBaseViewHolder, ad)

                    //更新广告创意视图可见性
                    adBaseViewHolder.mAppContainer.visibility = View.VISIBLE
                    adBaseViewHolder.mH5Container.visibility = View.GONE
                }
                // H5 ad: only the H5 section is shown and the app section is hidden.
                2 -> {
                    //H5类型广告
                    adBaseViewHolder.mH5Desc.text = ad.getAdDescription()
                    adBaseViewHolder.mH5OpenBtn.text = ad.getActionDescription()

                    //更新广告创意视图可见性
                    adBaseViewHolder.mAppContainer.visibility = View.GONE
                    adBaseViewHolder.mH5Container.visibility = View.VISIBLE
                }
                else -> {}
            }

            //dislike
            adBaseViewHolder.mDislikeBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {}
            })
        }

        /**
         * 下载进度回调
         */
        private fun bindDownloadListener(adBaseViewHolder: AdBaseViewHolder, ad: KsNativeAd) {
            // Maps download states to the button text: idle and failed restore the ad's action
            // text, finished and installed show fixed labels, and progress shows e.g. "45/100" for
            // 45.
            val appDownloadListener: KsAppDownloadListener =
                object : KsAppDownloadListener {
                    override fun onIdle() {
                        adBaseViewHolder.mAppDownloadBtn.text = ad.getActionDescription()
                    }

                    override fun onDownloadFinished() {
                        adBaseViewHolder.mAppDownloadBtn.text = "立即安装"
                    }

                    override fun onInstalled() {
                        adBaseViewHolder.mAppDownloadBtn.text = "立即打开"
                    }

                    override fun onProgressUpdate(progress: Int) {
                        adBaseViewHolder.mAppDownloadBtn.text = String.format("%s/100", progress)
                    }

                    override fun onDownloadFailed() {
                        adBaseViewHolder.mAppDownloadBtn.text = ad.getActionDescription()
                    }
                }
            ad.setDownloadListener(appDownloadListener)
        }


        /**
         * Looks up the views common to every native layout passed to bindCommonData. Each such
         * layout must contain all these ids, or assigning a null lookup to these non-null
         * properties throws NullPointerException.
         */
        open class AdBaseViewHolder(convertView: View) {
            var mAdDes: TextView = convertView.findViewById(R.id.ad_desc) //广告描述

            //app类型广告
            var mAppContainer: ViewGroup =
                convertView.findViewById(R.id.ad_download_container) //app类型广告容器
            var mAppIcon: ImageView = convertView.findViewById(R.id.app_icon) //app图标
            var mAppName: TextView = convertView.findViewById(R.id.app_title) //app的名称
            var mAppDesc: TextView = convertView.findViewById(R.id.app_desc) //app描述
            var mAppDownloadBtn: TextView = convertView.findViewById(R.id.app_download_btn) //app下载按钮

            //H5类型广告
            var mH5Container: ViewGroup =
                convertView.findViewById(R.id.ad_h5_container) //H5类型广告容器
            var mH5Desc: TextView = convertView.findViewById(R.id.h5_desc) //H5广告描述
            var mH5OpenBtn: TextView = convertView.findViewById(R.id.h5_open_btn) //浏览器打开按钮

            //dislike
            var mDislikeBtn: ImageView = convertView.findViewById(R.id.ad_dislike) //dislike

        }

        /**
         * Three image slots filled in order by getGroupImageItemView.
         */
        private class AdGroupImageViewHolder(convertView: View) : AdBaseViewHolder(convertView) {
            var mAdImageLeft: ImageView = convertView.findViewById(R.id.ad_image_left)
            var mAdImageMid: ImageView = convertView.findViewById(R.id.ad_image_mid)
            var mAdImageRight: ImageView = convertView.findViewById(R.id.ad_image_right)

        }

        /**
         * Holds the frame that receives the SDK's video view.
         */
        private class AdVideoViewHolder(convertView: View) : AdBaseViewHolder(convertView) {
            var mAdVideoContainer: FrameLayout =
                convertView.findViewById(R.id.video_container) //视频容器

        }

        private class AdSingleImageViewHolder(convertView: View) : AdBaseViewHolder(convertView) {
            var mAdImage: ImageView = convertView.findViewById(R.id.ad_image)

        }

        /**
         * Not an AdBaseViewHolder, so the placeholder layout only needs its tv id and is never
         * passed to bindCommonData.
         */
        private class NormalViewHolder(convertView: View) {
            var textView: TextView = convertView.findViewById(R.id.tv)

        }

        /**
         * Binds the common views, then asks the SDK for a video view with sound enabled and
         * dataFlowAutoStart set to true. If getVideoView returns null, the item is still returned
         * with an empty video frame.
         */
        private fun getVideoItemView(parent: ViewGroup, ksNativeAd: KsNativeAd): View {
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.native_item_video, parent, false
            )
            val holder: AdVideoViewHolder =
                AdVideoViewHolder(itemView)
            bindCommonData(itemView as ViewGroup, holder, ksNativeAd)
            ksNativeAd.setVideoPlayListener(object : KsNativeAd.VideoPlayListener {
                override fun onVideoPlayStart() {}
                override fun onVideoPlayError(what: Int, extra: Int) {}
                override fun onVideoPlayComplete() {}
            })
            val config =
                KsAdVideoPlayConfig.Builder().videoSoundEnable(true)
                    .dataFlowAutoStart(true)
                    .build()
            val videoView: View? = ksNativeAd.getVideoView(
                parent.context,
                config
            )
            // The frame is cleared before the add, so it holds only this one video view.
            if (videoView != null && videoView.parent == null) {
                holder.mAdVideoContainer.removeAllViews()
                holder.mAdVideoContainer.addView(videoView)
            }
            return itemView
        }
    }
}

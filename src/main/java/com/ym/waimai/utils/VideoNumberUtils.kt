/*
 * Counts one more watched video and, until the daily target is reached, toasts how many videos
 * remain.
 */
package com.ym.waimai.utils

import com.ym.library.Constant

object VideoNumberUtils {
    fun setVideoNumber() {
        Constant.videoNumber++
        if (Constant.videoNumber < Constant.videoCount) {
            ToastUtils.showTextToast(
                "再观看${Constant.videoCount - Constant.videoNumber}个视频即可完成今日打卡"
            )
        }
    }
}

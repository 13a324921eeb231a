package com.ym.waimai

import android.content.Context
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.ym.library.net.BaseObserver
import com.ym.library.net.RxSchedulers
import com.ym.modulecommon.utils.LogUtils
import com.ym.waimai.net.AppClient

/**
 * 继承 GTIntentService 接收来自个推的消息<br>。
 * onReceiveMessageData 透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
class DemoIntentService : GTIntentService() {
    /**
     * Every callback here is an override required by GTIntentService; the ones left empty ignore
     * that event, so transmit messages and clicks are dropped without any handling.
     */
    override fun onReceiveServicePid(context: Context?, pid: Int) {}

    override fun onReceiveMessageData(context: Context?, gtTransmitMessage: GTTransmitMessage?) {}

    /**
     * 接收 cid
     *
     * @param context
     * @param clientId
     */
    override fun onReceiveClientId(context: Context?, clientId: String?) {
        // The client id is logged and reported to the server (app/v1/init-push); a null one is not sent.
        LogUtils.d("clientID:    ", clientId)
        clientId?.let {
            AppClient.getUserApi().reportClientId(it)
                .compose(RxSchedulers.observableIO2Main<Any>())
                .subscribe(object : BaseObserver<Any>() {
                    override fun onSuccess(result: Any?) {}

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {}
                })
        }
    }

    override fun onReceiveOnlineState(context: Context?, online: Boolean) {}

    /**
     * 各种事件处理回执
     */
    override fun onReceiveCommandResult(context: Context?, gtCmdMessage: GTCmdMessage?) {}

    /**
     * 通知到达
     */
    override fun onNotificationMessageArrived(context: Context?, gtNotificationMessage: GTNotificationMessage?) {}

    /**
     * 通知点击
     */
    override fun onNotificationMessageClicked(context: Context?, gtNotificationMessage: GTNotificationMessage?) {}

}

package com.ym.waimai

import android.content.Context
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import com.ym.modulecommon.utils.LogUtils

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
    override fun onReceiveServicePid(context: Context?, i: Int) {}

    override fun onReceiveMessageData(context: Context?, gtTransmitMessage: GTTransmitMessage?) {}

    /**
     * 接收 cid
     *
     * @param context
     * @param clientId
     */
    override fun onReceiveClientId(context: Context?, clientId: String?) {
        // The client id may be null; it is only logged, never stored, so nothing else in this
        // class can read it later.
        LogUtils.d("clientID:    ", clientId)
    }

    override fun onReceiveOnlineState(context: Context?, b: Boolean) {}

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

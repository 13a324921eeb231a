// Stand-in for the Getui push SDK, not served here: the service that receives push events; here only the client id.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Each start whose intent carries a client id calls onReceiveClientId and then stops the service;
 * this stub never calls the six other callbacks, through which the Getui SDK delivers messages,
 * online state and notifications.
 */
public abstract class GTIntentService extends Service {
    static final String EXTRA_CLIENT_ID = "clientid";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String cid = intent == null ? null : intent.getStringExtra(EXTRA_CLIENT_ID);
        if (cid != null) onReceiveClientId(this, cid);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage message);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage message);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage message);
}

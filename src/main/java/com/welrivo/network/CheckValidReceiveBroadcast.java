/*
 * Broadcast receiver that starts CheckConnectionService each time it fires, leaving all the work
 * to that service.
 */
package com.welrivo.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Fired by the alarm CheckConnectionService.scheduleAlarm sets; runs the service's check.
 */
public class CheckValidReceiveBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, CheckConnectionService.class));
    }
}

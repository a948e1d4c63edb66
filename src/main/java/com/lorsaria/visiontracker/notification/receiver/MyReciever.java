/*
 * Posts the reminder notification on channel "10001" only when the "NOTI" preference is on; it
 * defaults to off, so nothing shows until the preference is set.
 */
package com.lorsaria.visiontracker.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.common.module.storage.AppPref;
import com.lorsaria.visiontracker.util.AppUtil;

public class MyReciever extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isNotificationOn = AppPref.getInstance(context).getValue("NOTI", false);
        if (isNotificationOn) {
            AppUtil.showReminderNotification(context, "10001");
        }
    }
}

/*
 * One-shot receiver that waits for connectivity; NotificationReceiver registers it on the
 * application context when its alarm fires offline. Each broadcast checks
 * BaseApplication.isConnected(). Once online it posts the same app-name notification that
 * NotificationReceiver would have posted, then unregisters itself so it does not fire again.
 */
package com.lorsaria.visiontracker.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.application.BaseApplication;
import com.lorsaria.visiontracker.util.AppUtil;

public class ConnectionReceiver extends BroadcastReceiver {
    Context context;
    String channelId = null;

    public ConnectionReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        BaseApplication controller = (BaseApplication) context.getApplicationContext();
        boolean connectedToInternet = controller.isConnected();
        if (connectedToInternet) {
            channelId = context.getPackageName().concat("ANDROID");
            Intent notificationIntent = AppUtil.createSplashIntent(context);

            String title = context.getResources().getString(R.string.app_name);
            String description = context.getResources().getString(R.string.notification_description);
            AppUtil.showNotification(context, channelId, controller.getNotificationId(), title, description, notificationIntent);

            // Unregisters from the application context because that is where NotificationReceiver
            // registered it; while still offline it stays registered and checks again on the next
            // change.
            context.getApplicationContext().unregisterReceiver(this);
        }
    }
}

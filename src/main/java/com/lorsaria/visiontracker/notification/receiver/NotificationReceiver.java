/*
 * Fires on the daily alarm and posts an app-name notification when BaseApplication reports a
 * connection. When offline, it registers a ConnectionReceiver for connectivity and Wi-Fi state
 * changes, which posts the notification later. The connectionReceiver field keeps this instance
 * from registering a second ConnectionReceiver and lets a later online alarm unregister the one it
 * registered.
 */
package com.lorsaria.visiontracker.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.application.BaseApplication;
import com.lorsaria.visiontracker.util.AppUtil;

public class NotificationReceiver extends BroadcastReceiver {
    String channelId = null;

    public ConnectionReceiver connectionReceiver;

    public NotificationReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BaseApplication controller = (BaseApplication) context.getApplicationContext();
        boolean connectedToInternet = controller.isConnected();
        if (connectedToInternet) {
            channelId = context.getPackageName().concat("ANDROID");
            Intent notificationIntent = AppUtil.createSplashIntent(context);
            String title = context.getResources().getString(R.string.app_name);
            String description = context.getResources().getString(R.string.notification_description);
            AppUtil.showNotification(context, channelId, controller.getNotificationId(), title, description, notificationIntent);

            // Clearing the field after unregistering lets a later offline alarm register a fresh
            // ConnectionReceiver.
            if (connectionReceiver != null) {
                context.unregisterReceiver(connectionReceiver);
                connectionReceiver = null;
            }
        } else {

            // The null check stops two ConnectionReceivers from being registered by this instance
            // over repeated offline alarms.
            if (connectionReceiver == null) {
                connectionReceiver = new ConnectionReceiver();
                IntentFilter filter = new IntentFilter();
                // CONNECTIVITY_CHANGE covers network switches; WIFI_STATE_CHANGED covers the Wi-Fi
                // radio being turned on or off.
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                context.getApplicationContext().registerReceiver(connectionReceiver, filter);
            }

        }
    }
}

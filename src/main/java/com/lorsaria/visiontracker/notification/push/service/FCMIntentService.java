/*
 * Turns incoming Firebase messages into local notifications. onMessageReceived reads the data
 * payload, derives a notification id from the current time, then showNotification posts the
 * notification part's body as the title and the data "description" as the text. The notification
 * opens SplashActivity when BaseApplication reports an activity was created. Nothing is posted
 * when the message has no notification part or when the REMOVE_ADS_KEY preference is true.
 */
package com.lorsaria.visiontracker.notification.push.service;

import android.content.Intent;

import com.common.module.storage.AppPref;
import com.lorsaria.visiontracker.activities.SplashActivity;
import com.lorsaria.visiontracker.application.BaseApplication;
import com.lorsaria.visiontracker.util.AppUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;
import java.util.Map;
import java.util.Random;

public class FCMIntentService extends FirebaseMessagingService {
    String action = "";
    String channelId = null;
    public int notificationId = 0;
    public long messageId;

    public FCMIntentService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        if (message == null)
            return;

        channelId = getPackageName().concat("PUSH");
        Map<String, String> data = message.getData();
        action = data.get("action");
        try {
            // A missing or non-numeric "id" throws NumberFormatException; it is caught, so
            // messageId keeps the value from the previous message.
            messageId = Long.parseLong(data.get("id"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try {
            // Seconds since the epoch, reduced modulo Integer.MAX_VALUE so the int cast stays
            // non-negative; for example 2,147,483,650 seconds gives 3. Messages arriving in the
            // same second get the same id.
            notificationId = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
            Random rnd = new Random();
            // nextInt(8999) yields 0 to 8998, so the fallback id lies between 10 and 9008.
            notificationId = 10 + rnd.nextInt(8999);
        }

        showNotification(data, message);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }

    private void showNotification(final Map<String, String> data, RemoteMessage message) {
        if (message.getNotification() == null) return;
        String title = message.getNotification().getBody();
        // Starts as true, so if reading the static flag fails the notification still opens
        // SplashActivity.
        boolean activityCreated = true;

        try {
            activityCreated = BaseApplication.activityCreated;
        } catch (ExceptionInInitializerError | Exception | NoClassDefFoundError e) {
            e.printStackTrace();
        }

        String description = data.get("description");
        Intent intent = null;
        if (activityCreated) {
            intent = new Intent(getApplicationContext(), SplashActivity.class);
        }
        if (intent == null) {
            intent = new Intent();
        }

        // When REMOVE_ADS_KEY is true the push is dropped silently.
        boolean isPremium = AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false);
        if (!isPremium) {
            AppUtil.showNotification(this, channelId, notificationId, title, description, intent);
        }
    }
}

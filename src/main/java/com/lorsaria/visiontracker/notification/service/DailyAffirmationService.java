package com.lorsaria.visiontracker.notification.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.lorsaria.visiontracker.notification.receiver.NotificationReceiver;
import com.lorsaria.visiontracker.util.log.Logger;

import java.util.Calendar;

/**
 * Run the Alarm Service... according to time passed
 */
public class DailyAffirmationService extends Service {


    /**
     * Hour and minute come from the start intent, defaulting to 10:00.
     */
    private int hour;
    private int minute;
    private BroadcastReceiver receiver;
    AlarmManager alarmManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered with an empty IntentFilter, so this receiver matches no broadcast; the alarm
        // reaches NotificationReceiver through its explicit intent.
        registerNotificationReceiver();
    }


    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {

        // With START_STICKY a restart can deliver a null intent; it carries no time, and the alarm
        // the last start set stays scheduled.
        if (intent == null) {
            return START_STICKY;
        }
        hour = intent.getIntExtra("hour", 10);
        minute = intent.getIntExtra("min", 0);

        Logger.log("datadata", hour + "" + minute);

        scheduleAlarm();

        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // This balances the registration made in onCreate.
        unregisterReceiver(receiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Schedules a daily repeating alarm that broadcasts to NotificationReceiver,
     * starting tomorrow if today's time has already passed.
     */
    private void scheduleAlarm() {
        // Construct an intent that will execute the NotificationReceiver
        Intent intent = new Intent(this, NotificationReceiver.class);

        // Request code 12 keeps this alarm apart from NotificationService's code 0, so both can be
        // scheduled together.
        final PendingIntent
                pendingIntent = PendingIntent.getBroadcast(this, 12, intent, 0);

        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        Calendar calendar = buildAlarmTime();

        long triggerTime = calendar.getTimeInMillis();

        Calendar now = Calendar.getInstance();

        // A time later today fires today; a time already past moves to tomorrow, for example 08:00
        // requested at 09:30 becomes 08:00 the next day.
        if (triggerTime >= now.getTimeInMillis()) {

            // RTC does not wake the device, so the alarm is delivered when the device next wakes
            // up.
            alarmManager.setRepeating(
                    AlarmManager.RTC,
                    triggerTime,
                    AlarmManager.INTERVAL_DAY,
                    pendingIntent);
        } else {
            calendar.add(Calendar.DATE, 1);
            triggerTime = calendar.getTimeInMillis();
            alarmManager.setRepeating(
                    AlarmManager.RTC,
                    triggerTime,
                    AlarmManager.INTERVAL_DAY,
                    pendingIntent);

        }
    }

    /**
     * Builds today's trigger time from the requested hour and minute.
     */
    private Calendar buildAlarmTime() {
        Calendar startCal = Calendar.getInstance();
        startCal.set(Calendar.HOUR_OF_DAY, hour);
        startCal.set(Calendar.MINUTE, minute);
        // Milliseconds are not cleared, so the trigger time keeps the current millisecond offset.
        startCal.set(Calendar.SECOND, 0);
        return startCal;
    }

    private void registerNotificationReceiver() {

        receiver = new NotificationReceiver();
        final IntentFilter intentFilter = new IntentFilter();
        registerReceiver(receiver, intentFilter);

    }
}

/*
 * Started service that keeps a daily 9:00 alarm aimed at NotificationReceiver. Each start runs
 * scheduleAlarm, which takes today's 9:00 from buildAlarmTime, moves it to tomorrow if that time
 * has passed, and then calls setRepeating. START_STICKY asks the system to recreate the service
 * after it is killed. onCreate registers a NotificationReceiver that onDestroy unregisters, so the
 * two calls must stay paired.
 */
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

import java.util.Calendar;

/**
 * Run the Alarm Service... according to time passed
 */
public class NotificationService extends Service {
    /**
     * Set in onCreate and unregistered in onDestroy; unregisterReceiver throws
     * IllegalArgumentException for a receiver that was never registered.
     */
    private BroadcastReceiver receiver;
    AlarmManager alarmManager;

    @Override
    public void onCreate() {
        super.onCreate();
        registerNotificationReceiver();
    }


    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {

        // Every start reschedules and the intent is never read, so a null intent from a sticky
        // restart does no harm.
        scheduleAlarm();

        return START_STICKY;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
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
        // Request code 0 with an equal intent returns the same PendingIntent each time, and
        // AlarmManager replaces an alarm set with an equal PendingIntent, so repeated starts keep
        // a single alarm.
        final PendingIntent
                pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);

        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        Calendar calendar = buildAlarmTime();

        long triggerTime = calendar.getTimeInMillis();

        Calendar now = Calendar.getInstance();

        // At 8:15 the trigger is today at 9:00; at 10:30 today's 9:00 has passed, so the else
        // branch schedules tomorrow at 9:00. A trigger equal to now counts as still due.
        if (triggerTime >= now.getTimeInMillis()) {

            // RTC alarms do not wake a sleeping device; the first one is delivered when the device
            // next wakes, and later ones follow every INTERVAL_DAY.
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
     * Builds today's trigger time at 9:00.
     */
    private Calendar buildAlarmTime() {
        Calendar startCal = Calendar.getInstance();
        startCal.set(Calendar.HOUR_OF_DAY, 9);
        startCal.set(Calendar.MINUTE, 0);
        // Milliseconds keep their current value, so the trigger falls within one second after
        // 9:00:00.
        startCal.set(Calendar.SECOND, 0);
        return startCal;
    }

    private void registerNotificationReceiver() {

        receiver = new NotificationReceiver();
        final IntentFilter intentFilter = new IntentFilter();
        // An IntentFilter with no actions matches no intent, so the alarm reaches
        // NotificationReceiver through its explicit class intent, not through this registration.
        registerReceiver(receiver, intentFilter);

    }
}

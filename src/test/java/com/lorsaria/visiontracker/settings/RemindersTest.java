/*
 * Checks the reminder alarms and notifications without a server. NotificationService and
 * DailyAffirmationService each schedule a daily repeating alarm aimed at NotificationReceiver,
 * which the alarm() helper asserts before returning it. NotificationReceiver posts at once when
 * online; offline, it waits for a connectivity broadcast. MyReciever posts a random line only when
 * the NOTI preference is on. The online helper switches the shadow ConnectivityManager between a
 * connected Wi-Fi network and none.
 */
package com.lorsaria.visiontracker.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.common.module.storage.AppPref;
import com.lorsaria.visiontracker.Host;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.activities.SplashActivity;
import com.lorsaria.visiontracker.notification.receiver.ConnectionReceiver;
import com.lorsaria.visiontracker.notification.receiver.MyReciever;
import com.lorsaria.visiontracker.notification.receiver.NotificationReceiver;
import com.lorsaria.visiontracker.notification.service.DailyAffirmationService;
import com.lorsaria.visiontracker.notification.service.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes the next scheduled alarm and asserts that it repeats every INTERVAL_DAY and fires
     * NotificationReceiver, so each scheduling test checks both on top of its own time check.
     */
    private ScheduledAlarm alarm() {
        ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(NotificationReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        return alarm;
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * online(false) sets no active network at all, which the app reads as offline.
     */
    private void online(boolean connected) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(connected
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
    }

    @Test
    public void notificationServiceSchedulesTheDailyAlarmAtNine() {
        long now = System.currentTimeMillis();
        Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm().getTriggerAtMs());
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        // The trigger must fall within one day from now, with a second of slack below. A run at
        // 10:00 expects 9:00 the next day; a run at 8:00 expects 9:00 the same day.
        assertTrue(at.getTimeInMillis() > now - 1000 && at.getTimeInMillis() <= now + AlarmManager.INTERVAL_DAY);
    }

    @Test
    public void dailyAffirmationServiceMovesATimePastTodayToTomorrow() {
        Calendar past = Calendar.getInstance();
        // Two minutes before now, so that hour and minute are already past today. A run at 14:30
        // passes 14:28, and the alarm must be set for 14:28:00 tomorrow.
        past.add(Calendar.MINUTE, -2);
        Robolectric.buildService(DailyAffirmationService.class, new Intent()
                .putExtra("hour", past.get(Calendar.HOUR_OF_DAY)).putExtra("min", past.get(Calendar.MINUTE)))
                .create().startCommand(0, 1);
        // Seconds are cleared because the service is expected to schedule on the whole minute; the
        // check below allows under a second of difference.
        past.set(Calendar.SECOND, 0);
        past.add(Calendar.DATE, 1);
        assertTrue(Math.abs(alarm().getTriggerAtMs() - past.getTimeInMillis()) < 1000);
    }

    @Test
    public void dailyAffirmationServiceRestartedWithNoIntentKeepsTheReminderTime() {
        Robolectric.buildService(DailyAffirmationService.class, new Intent().putExtra("hour", 7).putExtra("min", 30))
                .create().startCommand(0, 1).destroy();
        // The system recreates the sticky service and starts it with no intent.
        Robolectric.buildService(DailyAffirmationService.class).create().get().onStartCommand(null, 0, 1);
        // The alarm still reads 7:30, so a restart with a null intent keeps the time given to the
        // destroyed service.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm().getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
    }

    @Test
    public void reminderOpensTheSplashAtOnceOnlineAndAfterTheConnectionOffline() {
        online(true);
        // Online, the receiver posts one notification at once, and it opens SplashActivity.
        new NotificationReceiver().onReceive(app, new Intent());
        assertEquals(1, notifications().size());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notifications().get(0).contentIntent).getSavedIntent().getComponent().getClassName());

        online(false);
        // Offline, nothing new is posted, so the count stays at 1.
        new NotificationReceiver().onReceive(app, new Intent());
        assertEquals(1, notifications().size());
        online(true);
        // The connectivity broadcast posts the held reminder. Afterwards no ConnectionReceiver
        // remains registered, so it is removed once it has fired.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, notifications().size());
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().noneMatch(r -> r.getBroadcastReceiver() instanceof ConnectionReceiver));
    }

    @Test
    public void randomReminderIsPostedOnlyWhenNotiIsOn() {
        AppPref pref = Host.prefs();
        // NOTI is unset at first, so the receiver posts nothing.
        new MyReciever().onReceive(app, new Intent());
        assertTrue(notifications().isEmpty());
        pref.setValue("NOTI", true);
        new MyReciever().onReceive(app, new Intent());
        // The big text must be one of the strings in R.array.random.
        CharSequence text = notifications().get(0).extras.getCharSequence(Notification.EXTRA_BIG_TEXT);
        assertTrue(Arrays.asList(app.getResources().getStringArray(R.array.random)).contains(text.toString()));
    }
}

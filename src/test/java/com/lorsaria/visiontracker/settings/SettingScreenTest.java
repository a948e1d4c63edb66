package com.lorsaria.visiontracker.settings;

import butterknife.internal.ClickDebounce;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.activities.SettingScreenActivity;
import com.lorsaria.visiontracker.activities.SoundListActivity;
import com.lorsaria.visiontracker.database.AppExecutors;
import com.lorsaria.visiontracker.database.ApplicationDB;
import com.lorsaria.visiontracker.database.settings.Settings2;
import com.lorsaria.visiontracker.notification.service.DailyAffirmationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {

    static ApplicationDB db() {
        return ApplicationDB.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Runs on the app's disk thread, after the writes queued there, and waits for the result. */
    static <T> T disk(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        AppExecutors.getInstance().getDiskIO().execute(task);
        return task.get(10, TimeUnit.SECONDS);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("condition not reached", done.getAsBoolean());
    }

    /** ButterKnife ignores a second click until the main looper has run. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row MainActivity stores on first start: reminder at 9:00, 5 s interval, music on. */
    @Before
    public void storeDefaults() throws Exception {
        ClickDebounce.reset();
        disk(() -> {
            db().clearAllTables();
            Settings2 settings = new Settings2();
            settings.setVolume(1);
            settings.setDelay(9);
            settings.setPosition(5);
            settings.setNotify(true);
            db().getTagDao().insert(settings);
            return null;
        });
    }

    private SettingScreenActivity open() throws Exception {
        SettingScreenActivity screen = Robolectric.setupActivity(SettingScreenActivity.class);
        waitFor(() -> text(screen, R.id.tvSetReminderTime).equals("09:00"));
        return screen;
    }

    @Test
    public void opensWithTheStoredRowAndEachRowFlipsAndStoresItsSwitch() throws Exception {
        SettingScreenActivity screen = open();
        assertEquals("5 sec", text(screen, R.id.tvSetAutoPlayInterval));
        assertTrue(((SwitchCompat) screen.findViewById(R.id.switchEnableBackgroundMusic)).isChecked());
        assertFalse(((SwitchCompat) screen.findViewById(R.id.switchReplay)).isChecked());

        for (int row : new int[]{R.id.rlDailyReminders, R.id.llEnableBackgroundMusic, R.id.rlBackgroundVoice,
                R.id.rlEnableAutoPlayer, R.id.rlReplay, R.id.rlPlayVoiceFile, R.id.rlShowScreenControl}) {
            click(screen, row);
        }
        Settings2 stored = disk(() -> db().getTagDao().getSettings());
        assertTrue(stored.isSound() && stored.isAutoPlay() && stored.isDarkMode() && stored.isRepeat()
                && stored.isShowHints() && stored.isReminder());
        assertFalse(stored.isNotify());
        assertTrue(((SwitchCompat) screen.findViewById(R.id.switchReplay)).isChecked());

        click(screen, R.id.llBackgroundMusic);
        assertEquals(SoundListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reminderTimeIsStoredShownAndScheduled() throws Exception {
        SettingScreenActivity screen = open();
        click(screen, R.id.llTimeOfReminder);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals("07:30", text(screen, R.id.tvSetReminderTime));
        Intent service = shadowOf(screen).getNextStartedService();
        assertEquals(DailyAffirmationService.class.getName(), service.getComponent().getClassName());
        assertEquals(7, service.getIntExtra("hour", -1));
        assertEquals(30, service.getIntExtra("min", -1));
        Settings2 stored = disk(() -> db().getTagDao().getSettings());
        assertEquals(7, stored.getDelay());
        assertEquals(30, stored.getInterval());
    }

    @Test
    public void autoPlayIntervalAndSleepTimerAreChosenStoredAndShown() throws Exception {
        SettingScreenActivity screen = open();
        click(screen, R.id.llAutoPlayInterval);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // Turning the sleep timer on asks for its length, stored in seconds.
        click(screen, R.id.llSleepTimer);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        assertEquals("10 sec", text(screen, R.id.tvSetAutoPlayInterval));
        assertEquals("5 min", text(screen, R.id.tvSetSleepTimer));
        Settings2 stored = disk(() -> db().getTagDao().getSettings());
        assertEquals(10, stored.getPosition());
        assertEquals(300, stored.getCount());
        assertTrue(stored.isEnabled());
    }
}

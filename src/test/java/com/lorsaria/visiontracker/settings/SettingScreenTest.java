/*
 * Robolectric tests for the settings screen. Each test starts from the state MainActivity stores
 * on a first offline start. The tests then open SettingScreenActivity, act through its rows and
 * dialogs, and check three things: the views, the settings row read back through the DAO, and the
 * activity or service started. seedByHome is shared with SoundListTest, so both suites begin from
 * the same seeded database.
 */
package com.lorsaria.visiontracker.settings;

import static com.lorsaria.visiontracker.Host.click;
import static com.lorsaria.visiontracker.Host.db;
import static com.lorsaria.visiontracker.Host.onDisk;
import static com.lorsaria.visiontracker.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.lorsaria.visiontracker.Host;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.activities.MainActivity;
import com.lorsaria.visiontracker.activities.SettingScreenActivity;
import com.lorsaria.visiontracker.activities.SoundListActivity;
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

import java.util.List;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {

    /**
     * Reads the shown text of the TextView with the given id as a plain String, so it can be
     * compared with string literals.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The settings row and sounds MainActivity stores on first start, offline so nothing is fetched. */
    static void seedByHome() throws Exception {
        // A new database first, so rows from earlier tests cannot make the count below pass early.
        Host.freshDatabase();
        Application app = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline, so MainActivity seeds its defaults
        // without any network request.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Robolectric.setupActivity(MainActivity.class);
        // NotificationService starts once the settings row is stored.
        waitFor(() -> {
            try {
                // Ready means both that a service was started and that all 35 sound rows are
                // stored; either check alone could pass while the other write is still pending.
                return shadowOf(app).peekNextStartedService() != null && onDisk(() -> db().getSoundDao().count() == 35);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Clearing the started services leaves later getNextStartedService calls to see only what
        // the test itself triggers.
        shadowOf(app).clearStartedServices();
    }

    @Before
    public void seed() throws Exception {
        seedByHome();
    }

    private SettingScreenActivity open() throws Exception {
        SettingScreenActivity screen = Robolectric.setupActivity(SettingScreenActivity.class);
        // The seeded reminder time of 09:00 is shown only once the stored row is loaded, so tests
        // tap nothing before the screen reflects the database.
        waitFor(() -> text(screen, R.id.tvSetReminderTime).equals("09:00"));
        return screen;
    }

    @Test
    public void opensWithTheStoredRowAndEachRowFlipsAndStoresItsSwitch() throws Exception {
        SettingScreenActivity screen = open();
        assertEquals("5 sec", text(screen, R.id.tvSetAutoPlayInterval));
        int[] rows = {R.id.rlDailyReminders, R.id.llEnableBackgroundMusic, R.id.rlBackgroundVoice,
                R.id.rlEnableAutoPlayer, R.id.rlReplay, R.id.rlPlayVoiceFile, R.id.rlShowScreenControl};
        int[] switches = {R.id.switchDailyReminder, R.id.switchEnableBackgroundMusic, R.id.switchBackGroundVoice,
                R.id.switchAutoPlay, R.id.switchReplay, R.id.SwitchPlayVoiceFile, R.id.switchScreenControl};
        // The rows, switches and columns lists run in parallel by index, so index i in each must
        // name the same setting.
        List<Predicate<Settings2>> columns = List.of(Settings2::isEnableDailyRemainder, Settings2::isEnableBackgroundMusic, Settings2::isEnableBackgroundVoice,
                Settings2::isEnableAutoPlay, Settings2::isEnableReplay, Settings2::isEnablePlayBackgroundVoice, Settings2::isEnableScreenControl);
        // A snapshot taken before any tap; every later expectation is derived from it.
        Settings2 first = onDisk(() -> db().getSettingDao().getSettings());
        // Each tap flips its own switch and stored column, and no other.
        for (int i = 0; i < rows.length; i++) {
            // Before row i is tapped, only earlier columns have changed, so switch i must still
            // show the value from the first snapshot.
            assertEquals(columns.get(i).test(first), ((SwitchCompat) screen.findViewById(switches[i])).isChecked());
            click(screen.findViewById(rows[i]));
            Settings2 stored = onDisk(() -> db().getSettingDao().getSettings());
            // Column k must be flipped exactly when k <= i. For example, after the third tap (i =
            // 2), columns 0 to 2 differ from the first snapshot and columns 3 to 6 match it.
            for (int k = 0; k < rows.length; k++) assertEquals(columns.get(k).test(first) != (k <= i), columns.get(k).test(stored));
        }

        click(screen.findViewById(R.id.llBackgroundMusic));
        // The background-music row opens the sound list instead of toggling a value.
        assertEquals(SoundListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reminderTimeIsStoredShownAndScheduled() throws Exception {
        SettingScreenActivity screen = open();
        click(screen.findViewById(R.id.llTimeOfReminder));
        // The reminder row's tap leaves a TimePickerDialog as the latest dialog.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        // Only the positive button applies the time; updateTime alone changes nothing stored.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals("07:30", text(screen, R.id.tvSetReminderTime));
        // The new time reschedules the reminder by starting DailyAffirmationService with the hour
        // and minute as int extras; -1 makes a missing extra fail the check.
        Intent service = shadowOf(screen).getNextStartedService();
        assertEquals(DailyAffirmationService.class.getName(), service.getComponent().getClassName());
        assertEquals(7, service.getIntExtra("hour", -1));
        assertEquals(30, service.getIntExtra("min", -1));
        Settings2 stored = onDisk(() -> db().getSettingDao().getSettings());
        assertEquals(7, stored.getReminderHour());
        assertEquals(30, stored.getReminderMinute());
    }

    @Test
    public void autoPlayIntervalAndSleepTimerAreChosenStoredAndShown() throws Exception {
        SettingScreenActivity screen = open();
        click(screen.findViewById(R.id.llAutoPlayInterval));
        // The third entry of the interval list is the one shown as "10 sec" and stored as 10.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // Turning the sleep timer on asks for its length, stored in seconds.
        click(screen.findViewById(R.id.llSleepTimer));
        // The first length entry is shown as "5 min" and stored as 300, i.e. 5 × 60 seconds.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        assertEquals("10 sec", text(screen, R.id.tvSetAutoPlayInterval));
        assertEquals("5 min", text(screen, R.id.tvSetSleepTimer));
        Settings2 stored = onDisk(() -> db().getSettingDao().getSettings());
        assertEquals(10, stored.getAutoPlayInterval());
        assertEquals(300, stored.getSleepTimer());
        assertTrue(stored.isEnableSleepTimer());
    }
}

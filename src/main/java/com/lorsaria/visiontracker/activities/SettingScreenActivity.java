/*
 * Settings screen that loads the single settings row on the disk executor, shows it, and writes
 * each change back through SettingDao on that same executor. onCreate reads the row off the UI
 * thread and hands it to showSettings on the UI thread. showSettings fills the switches, then
 * attaches their listeners, then calls showValues for the three value labels. The settings field
 * is the in-memory copy that the dialogs share: each chooser updates it first, queues the matching
 * DAO write, then redraws the labels from it. Row taps go through onViewClicked, which either
 * toggles a switch (firing its listener) or opens a chooser or another screen.
 */
package com.lorsaria.visiontracker.activities;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.callback2.OnAcceptListener;
import com.lorsaria.visiontracker.database.AppExecutors;
import com.lorsaria.visiontracker.database.ApplicationDB;
import com.lorsaria.visiontracker.database.settings.SettingDao;
import com.lorsaria.visiontracker.database.settings.Settings2;
import com.lorsaria.visiontracker.notification.service.DailyAffirmationService;
import com.lorsaria.visiontracker.util.AdHelper;

/**
 * Shows the stored settings row. A tap on a row flips its switch and stores it at once; the
 * reminder time, auto-play interval (seconds) and sleep timer (stored in seconds, chosen in
 * minutes) are chosen in dialogs. The reminder time also reschedules DailyAffirmationService.
 */
public class SettingScreenActivity extends BillingConsentActivity {

    /**
     * Auto-play choices in seconds. A dialog item's index is the index into this array, so the
     * order here is the order shown.
     */
    private static final int[] AUTO_PLAY_SECONDS = {3, 5, 10, 15, 20, 30};
    /**
     * Sleep timer choices in minutes. chooseSleepTimer multiplies the picked one by 60 before
     * storing it, so 45 becomes 2700 seconds.
     */
    private static final int[] SLEEP_MINUTES = {5, 10, 15, 30, 45, 60};

    @BindView(R.id.ivAppCenter)
    AppCompatImageView ivAppCenter;
    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.ivEnd)
    AppCompatImageView ivEnd;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.switchDailyReminder)
    SwitchCompat switchDailyReminder;
    @BindView(R.id.rlDailyReminders)
    RelativeLayout rlDailyReminders;
    @BindView(R.id.llTimeOfReminder)
    LinearLayout llTimeOfReminder;
    @BindView(R.id.switchEnableBackgroundMusic)
    SwitchCompat switchEnableBackgroundMusic;
    @BindView(R.id.llEnableBackgroundMusic)
    RelativeLayout llEnableBackgroundMusic;
    @BindView(R.id.llBackgroundMusic)
    LinearLayout llBackgroundMusic;
    @BindView(R.id.switchBackGroundVoice)
    SwitchCompat switchBackGroundVoice;
    @BindView(R.id.rlBackgroundVoice)
    RelativeLayout rlBackgroundVoice;
    @BindView(R.id.switchAutoPlay)
    SwitchCompat switchAutoPlay;
    @BindView(R.id.rlEnableAutoPlayer)
    RelativeLayout rlEnableAutoPlayer;
    @BindView(R.id.llAutoPlayInterval)
    LinearLayout llAutoPlayInterval;
    @BindView(R.id.switchReplay)
    SwitchCompat switchReplay;
    @BindView(R.id.rlReplay)
    RelativeLayout rlReplay;
    @BindView(R.id.SwitchPlayVoiceFile)
    SwitchCompat switchPlayVoiceFile;
    @BindView(R.id.rlPlayVoiceFile)
    RelativeLayout rlPlayVoiceFile;
    @BindView(R.id.llSleepTimer)
    LinearLayout llSleepTimer;
    @BindView(R.id.switchScreenControl)
    SwitchCompat switchScreenControl;
    @BindView(R.id.rlShowScreenControl)
    RelativeLayout rlShowScreenControl;
    @BindView(R.id.ivSetting)
    AppCompatImageView ivSetting;
    @BindView(R.id.ivInApp)
    AppCompatImageView ivInApp;
    @BindView(R.id.tvdialyaffirmation)
    AppCompatTextView tvdialyaffirmation;
    @BindView(R.id.cvNotification)
    CardView cvNotification;
    @BindView(R.id.tvEnableBackGroundMusic)
    AppCompatTextView tvEnableBackGroundMusic;
    @BindView(R.id.cvBackgroundMusic)
    CardView cvBackgroundMusic;
    @BindView(R.id.tvEnableBackGroundVoice)
    AppCompatTextView tvEnableBackGroundVoice;
    @BindView(R.id.cvBackgroundVoice)
    CardView cvBackgroundVoice;
    @BindView(R.id.tvEnableAutoPlaying)
    AppCompatTextView tvEnableAutoPlaying;
    @BindView(R.id.tvReplay)
    AppCompatTextView tvReplay;
    @BindView(R.id.tvPlayVoiceFile)
    AppCompatTextView tvPlayVoiceFile;
    @BindView(R.id.tvScreenControl)
    AppCompatTextView tvScreenControl;
    @BindView(R.id.cvPlayer)
    CardView cvPlayer;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.tvSleeptimer)
    AppCompatTextView tvSleeptimer;
    @BindView(R.id.SwitchSleepTimer)
    SwitchCompat switchSleepTimer;
    @BindView(R.id.rlSleepTimer)
    RelativeLayout rlSleepTimer;
    @BindView(R.id.tvSetReminderTime)
    AppCompatTextView tvSetReminderTime;
    @BindView(R.id.tvSetAutoPlayInterval)
    AppCompatTextView tvSetAutoPlayInterval;
    @BindView(R.id.tvSetSleepTimer)
    AppCompatTextView tvSetSleepTimer;

    /**
     * Set in onCreate before the background read that uses it. Every read and write through it is
     * queued on the disk executor, not run on the UI thread.
     */
    private SettingDao settingDao;
    /**
     * Assigned on the disk thread in onCreate, then read and changed only on the UI thread. The
     * choosers change it in place, so showValues shows a new value before its queued write has
     * run.
     */
    private Settings2 settings;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_setting_screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The DAO must be fetched before the read below is queued, because that read uses it.
        settingDao = ApplicationDB.getInstance(getApplicationContext()).getSettingDao();
        setSupportActionBar(tbMain);
        ivEnd.setVisibility(View.VISIBLE);
        ivEnd.setImageResource(R.drawable.back);
        tvToolbarTitle.setText(R.string.settings);
        AdHelper.loadAd(rlAds, this);
        // The row is read on the disk executor. runOnUiThread then passes control to showSettings,
        // because views may only be touched on the UI thread.
        AppExecutors.getInstance().getDiskIO().execute(() -> {
            settings = settingDao.getSettings();
            runOnUiThread(this::showSettings);
        });
    }

    /**
     * The switch listeners are set after the stored states are shown, so only the user's changes
     * are written back.
     */
    private void showSettings() {
        switchDailyReminder.setChecked(settings.isEnableDailyRemainder());
        switchEnableBackgroundMusic.setChecked(settings.isEnableBackgroundMusic());
        switchBackGroundVoice.setChecked(settings.isEnableBackgroundVoice());
        switchAutoPlay.setChecked(settings.isEnableAutoPlay());
        switchReplay.setChecked(settings.isEnableReplay());
        switchPlayVoiceFile.setChecked(settings.isEnablePlayBackgroundVoice());
        switchSleepTimer.setChecked(settings.isEnableSleepTimer());
        switchScreenControl.setChecked(settings.isEnableScreenControl());
        // Each listener queues a one-column update with the new state. toggle() calls from
        // onViewClicked fire these same listeners, so tapping a row and tapping the switch itself
        // take the same path.
        switchDailyReminder.setOnCheckedChangeListener((v, on) -> store(() -> settingDao.updateEnableDailyRemainder(on)));
        switchEnableBackgroundMusic.setOnCheckedChangeListener((v, on) -> store(() -> settingDao.updateEnableBackgroundMusic(on)));
        switchBackGroundVoice.setOnCheckedChangeListener((v, on) -> store(() -> settingDao.updateEnableBackgroundVoice(on)));
        switchAutoPlay.setOnCheckedChangeListener((v, on) -> store(() -> settingDao.updateEnableAutoPlay(on)));
        switchReplay.setOnCheckedChangeListener((v, on) -> store(() -> settingDao.updateEnableReplay(on)));
        switchPlayVoiceFile.setOnCheckedChangeListener((v, on) -> store(() -> settingDao.updateEnablePlayBackgroundVoice(on)));
        switchSleepTimer.setOnCheckedChangeListener((v, on) -> store(() -> settingDao.updateEnableSleepTimer(on)));
        switchScreenControl.setOnCheckedChangeListener((v, on) -> store(() -> settingDao.updateEnableScreenControl(on)));
        // The value labels are filled last, from the same row.
        showValues();
    }

    private void showValues() {
        // The hour and minute are passed as two format arguments. The hour is in the 0–23 form
        // that the time picker returns.
        tvSetReminderTime.setText(getString(R.string.time_value, settings.getReminderHour(), settings.getReminderMinute()));
        tvSetAutoPlayInterval.setText(getString(R.string.seconds_value, settings.getAutoPlayInterval()));
        // The sleep timer is stored in seconds but shown in minutes. Integer division drops
        // leftover seconds, so 2700 shows as 45 and 90 shows as 1.
        tvSetSleepTimer.setText(getString(R.string.minutes_value, settings.getSleepTimer() / 60));
    }

    /**
     * Queues a DAO write on the disk executor and returns at once. Callers do not wait for it,
     * which is why they also update the in-memory settings for display.
     */
    private void store(Runnable update) {
        AppExecutors.getInstance().getDiskIO().execute(update);
    }

    /**
     * Builds one label per value from the given format resource. Label i matches values[i], so the
     * listener's which index can be looked up directly in the same array.
     */
    private void choose(int[] values, int format, DialogInterface.OnClickListener listener) {
        String[] labels = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            labels[i] = getString(format, values[i]);
        }
        // With setItems, a tap closes the dialog and passes the tapped index to the listener.
        // Dismissing without a tap calls nothing and leaves settings as it was.
        new AlertDialog.Builder(this).setItems(labels, listener).show();
    }

    private void chooseReminderTime() {
        // The picker opens on the stored time, in 12- or 24-hour form following the device
        // setting. Its callback gets the hour in 0–23 and the minute in 0–59.
        new TimePickerDialog(this, (picker, hour, minute) -> {
            // The in-memory copy is updated first, so that showValues below shows the new time
            // before the queued writes have run.
            settings.setReminderHour(hour);
            settings.setReminderMinute(minute);
            // Both columns are written in one queued task, so they run one after the other on the
            // disk thread.
            store(() -> {
                settingDao.updateReminderHour(hour);
                settingDao.updateReminderMinute(minute);
            });
            showValues();
            // Sends the new time to DailyAffirmationService in the extras "hour" and "min". This
            // runs whenever a time is picked, whatever the daily reminder switch is set to.
            startService(new Intent(this, DailyAffirmationService.class).putExtra("hour", hour).putExtra("min", minute));
        }, settings.getReminderHour(), settings.getReminderMinute(), DateFormat.is24HourFormat(this)).show();
    }

    private void chooseAutoPlayInterval() {
        choose(AUTO_PLAY_SECONDS, R.string.seconds_value, (dialog, which) -> {
            // which is the tapped position; for example, 2 selects 10 seconds.
            settings.setAutoPlayInterval(AUTO_PLAY_SECONDS[which]);
            // The lambda reads the constant array again on the disk thread, which gives the same
            // value as the line above.
            store(() -> settingDao.updateAutoPlayInterval(AUTO_PLAY_SECONDS[which]));
            showValues();
        });
    }

    private void chooseSleepTimer() {
        choose(SLEEP_MINUTES, R.string.minutes_value, (dialog, which) -> {
            // Picked minutes are stored as seconds. For example, which 3 gives 30 minutes and
            // stores 1800, and showValues divides it back to show 30.
            settings.setSleepTimer(SLEEP_MINUTES[which] * 60);
            store(() -> settingDao.updateSleepTimer(SLEEP_MINUTES[which] * 60));
            showValues();
        });
    }

    @Override
    protected OnAcceptListener getConsentListener() {
        return null;
    }

    /**
     * A single handler serves every clickable row. The view id picks the action, and an id with no
     * matching case does nothing.
     */
    @OnClick({R.id.ivAppCenter, R.id.ivEnd, R.id.rlDailyReminders, R.id.llTimeOfReminder, R.id.llEnableBackgroundMusic,
            R.id.llBackgroundMusic, R.id.rlBackgroundVoice, R.id.rlEnableAutoPlayer, R.id.llAutoPlayInterval, R.id.rlReplay,
            R.id.rlPlayVoiceFile, R.id.llSleepTimer, R.id.rlShowScreenControl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivEnd:
                // The back image set up in onCreate behaves like the system back key.
                onBackPressed();
                break;
            case R.id.rlDailyReminders:
                // toggle flips the checked state, which fires the listener from showSettings and
                // stores the new value. A toggle made before showSettings has run only changes the
                // view.
                switchDailyReminder.toggle();
                break;
            case R.id.llTimeOfReminder:
                chooseReminderTime();
                break;
            case R.id.llEnableBackgroundMusic:
                switchEnableBackgroundMusic.toggle();
                break;
            case R.id.llBackgroundMusic:
                // Background music is picked on a separate screen, not stored here.
                startActivity(new Intent(this, SoundListActivity.class));
                break;
            case R.id.rlBackgroundVoice:
                switchBackGroundVoice.toggle();
                break;
            case R.id.rlEnableAutoPlayer:
                switchAutoPlay.toggle();
                break;
            case R.id.llAutoPlayInterval:
                chooseAutoPlayInterval();
                break;
            case R.id.rlReplay:
                switchReplay.toggle();
                break;
            case R.id.rlPlayVoiceFile:
                switchPlayVoiceFile.toggle();
                break;
            case R.id.llSleepTimer:
                // Turning the timer on also asks for its length.
                switchSleepTimer.toggle();
                // The check runs after the toggle, so the dialog opens only when the switch has
                // just been turned on. Turning the timer off keeps the stored sleepTimer value.
                if (switchSleepTimer.isChecked()) {
                    chooseSleepTimer();
                }
                break;
            case R.id.rlShowScreenControl:
                switchScreenControl.toggle();
                break;
        }
    }
}

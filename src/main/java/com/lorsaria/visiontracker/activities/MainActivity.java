/*
 * Runs the app's home screen: it binds the dashboard views, fills the database with defaults on
 * first launch, and sends taps to the feature screens and the drawer actions. During onCreate,
 * init gets the shared ApplicationDB and then queues seeding tasks on the disk IO executor. Each
 * task inserts default settings, folders, affirmations or sounds only when the matching table
 * count is zero. The same pass starts the Play Store version check, the ad-data fetch and the
 * drawer menu setup. Ad areas and the purchase icon are driven by AppPref flags, which onResume
 * and onConsentComplete both read.
 */
package com.lorsaria.visiontracker.activities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.activity.PrivacyPolicyActivity;
import com.common.module.storage.AppPref;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.version.VersionChecker;
import com.lorsaria.visiontracker.callback.BooleanCallback;
import com.lorsaria.visiontracker.callback2.OnAcceptListener;
import com.lorsaria.visiontracker.callback2.OnRejectListener;
import com.lorsaria.visiontracker.category.Category;
import com.lorsaria.visiontracker.database.AppExecutors;
import com.lorsaria.visiontracker.database.ApplicationDB;
import com.lorsaria.visiontracker.database.affirmation.AffirmationData;
import com.lorsaria.visiontracker.database.category.FolderData;
import com.lorsaria.visiontracker.database.settings.Settings2;
import com.lorsaria.visiontracker.database.sound.SoundData;
import com.lorsaria.visiontracker.notification.service.NotificationService;
import com.lorsaria.visiontracker.util.AdHelper;
import com.lorsaria.visiontracker.util.AppConstants;
import com.lorsaria.visiontracker.util.AppUtil;
import com.lorsaria.visiontracker.util.DialogUtils;
import com.lorsaria.visiontracker.util.log.Logger;
import com.google.android.material.navigation.NavigationView;
import com.module.activitys.ExitActivity;
import com.module.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * As a BooleanCallback it gets onResult, which may send the user to the demo screen. As an
 * OnAcceptListener it is handed out by getConsentListener. Its OnRejectListener method, onReject,
 * has an empty body.
 */
public class MainActivity extends BillingConsentActivity implements BooleanCallback, OnAcceptListener, OnRejectListener {

    /**
     * setupToolbar makes tbMain the support action bar. Its navigation button then reaches
     * onOptionsItemSelected as android.R.id.home, which opens the drawer.
     */
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.lltop)
    LinearLayout lltop;
    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.ivAffirmation)
    AppCompatImageView ivAffirmation;
    @BindView(R.id.ivVisionBoard)
    AppCompatImageView ivVisionBoard;
    /**
     * setupToolbar makes this icon visible, and onResume or onConsentComplete may hide it. Only
     * setupToolbar, which runs once from init, sets it visible, so once hidden it stays hidden for
     * this activity instance.
     */
    @BindView(R.id.ivInApp)
    AppCompatImageView ivInApp;
    @BindView(R.id.ivSetting)
    AppCompatImageView ivSetting;
    /**
     * Gets the dashboard drawable in setupToolbar and is made visible by showAppCenterIcon; a tap
     * opens DashboardActivity.
     */
    @BindView(R.id.ivAppCenter)
    AppCompatImageView ivAppCenter;
    @BindView(R.id.ivMyCheckList)
    AppCompatImageView ivMyCheckList;
    @BindView(R.id.ivLifePurpose)
    AppCompatImageView ivLifePurpose;
    @BindView(R.id.ivEnd)
    AppCompatImageView ivEnd;
    /**
     * The four feature tiles; their taps arrive in onViewClicked and each opens one screen.
     */
    @BindView(R.id.llAffirmation)
    LinearLayout llAffirmation;
    @BindView(R.id.llVisionBoard)
    LinearLayout llVisionBoard;
    @BindView(R.id.llMyCheckList)
    LinearLayout llMyCheckList;
    @BindView(R.id.llLifePurpose)
    LinearLayout llLifePurpose;
    /**
     * Drawer menu. setupNavigationMenu hides its consent and buyadfree items according to stored
     * flags, and its selection listener handles every drawer action.
     */
    @BindView(R.id.navigation)
    NavigationView navigation;
    /**
     * Drawer opened by the toolbar home button and closed by back presses and by most drawer item
     * taps.
     */
    @BindView(R.id.dlDrawerLayout)
    DrawerLayout dlDrawerLayout;
    /**
     * Ad area around the native ad frame. It is hidden together with flNativeAd whenever
     * ADS_CONSENT_SET_KEY is false.
     */
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    /**
     * Frame into which AdHelper.showNativeAd places the native ad when ad consent is stored.
     */
    @BindView(R.id.flNativeAd)
    FrameLayout flNativeAd;
    /**
     * Default folder rows, built on the calling thread by seedCategories. The disk IO task reads
     * this list afterwards, so the list must be complete before that task is queued, as the method
     * does.
     */
    private List<FolderData> categories;
    /**
     * Database handle read by every queued seeding task through this field rather than through a
     * local copy. init assigns it before any seeding method runs, and seedSettings fetches it
     * again through getInstance.
     */
    ApplicationDB database;
    /**
     * Sound rows appended by seedSounds and read by its disk IO task. seedSounds is called once,
     * from init, and adds 35 entries.
     */
    private List<SoundData> sounds = new ArrayList<>();

    /**
     * Set to true whenever the launching intent carries a comeFromDemo extra, because only the
     * key's presence is checked. An extra with the value false still makes this true. When it is
     * true, onResult skips the redirect to DemoActivity.
     */
    boolean comeFromDemo = false;

    /**
     * The layout id is given to the base class. Bound views are used in init right after
     * super.onCreate, so the layout must already be set and bound when super.onCreate returns.
     */
    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All setup runs from init, after the base class has created the screen.
        init();
    }

    /**
     * The database is assigned first because seedSettings, seedCategories, seedQuotes and
     * seedSounds queue tasks that read the field. The view work (toolbar, status bar, app center
     * icon, drawer menu) runs here on the UI thread. Only the table counts and writes go to the
     * disk IO executor.
     */
    private void init() {
        database = ApplicationDB.getInstance(getApplicationContext());
        comeFromDemo = getIntent().hasExtra("comeFromDemo");
        setupToolbar();
        setupStatusBar();
        // Seeding the settings also starts NotificationService, because the service check happens
        // inside the same task that counts the settings rows.
        seedSettings();
        // The version check reports back through a callback, and the update dialog appears only
        // when that callback says so.
        checkPlayStoreVersion();
        // Starts the ad-data fetch; the consent outcome later reaches onConsentComplete.
        requestConsentFlow();
        showAppCenterIcon();
        checkPendingPurchase();
        setupNavigationMenu();
        // Folders are queued before affirmations and sounds. Each seeding task checks its own
        // table count, so none of them depends on another having finished.
        seedCategories();
        seedQuotes();
        seedSounds();
    }

    /**
     * Acts only on API 23 and later, where the light status bar flag exists; older devices keep
     * the theme's status bar. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the status
     * bar with the color set next.
     */
    public void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getColor(R.color.background));
            // The light status bar flag switches the status bar icons to dark for the light
            // background color. setSystemUiVisibility replaces any earlier flags with this single
            // one.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Inserts one default Settings2 row when the settings table is empty, and makes sure
     * NotificationService is running in either case. The count, the insert and the service check
     * all run off the UI thread.
     */
    private void seedSettings() {
        database = ApplicationDB.getInstance(getApplicationContext());
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                // An empty table is treated as a first launch. Any existing row, whatever its
                // values, skips the defaults, so stored settings are never overwritten here.
                if (database.getSettingDao().count() <= 0) {
                    final Settings2 settings = new Settings2();
                    // Defaults: auto-play on with interval 5, background music on with an empty
                    // path, background voice off, replay on, screen control on, daily reminder on,
                    // and an empty local backup path.
                    settings.setAutoPlayInterval(5);
                    settings.setBackGroundMusicPath("");
                    settings.setBackGroundVoicePath("");
                    settings.setEnableDailyRemainder(true);
                    settings.setEnableBackgroundMusic(true);
                    settings.setEnableBackgroundVoice(false);
                    settings.setEnableAutoPlay(true);
                    settings.setEnableScreenControl(true);
                    settings.setEnablePlayBackgroundVoice(false);
                    settings.setEnableReplay(true);
                    settings.setLocalBackupPath("");
                    // The single default row always gets setting id 1.
                    settings.setSettingId(1);
                    // Hour 9 and minute 0 give a default reminder time of 9:00.
                    settings.setReminderHour(9);
                    settings.setReminderMinute(0);
                    // The insert runs in this task, right after the count, so a check queued by a
                    // recreated screen already finds the row. The service is started only from a
                    // task queued after the insert has returned.
                    database.getSettingDao().insert(settings);
                    AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Posts the service check to the main thread. In the else branch the
                            // same check runs directly on the executor thread instead.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    startServiceIfNotRunning(NotificationService.class);
                                }
                            });
                        }
                    });
                } else {
                    // When settings already exist, the ActivityManager query and startService run
                    // on the executor thread itself, with no hop to the main thread.
                    startServiceIfNotRunning(NotificationService.class);
                }
            }
        });
    }

    /**
     * Builds 35 sound rows with ids 1 to 35, in list order, and inserts them one by one in a
     * single disk IO task when the sound table is empty. The boolean argument is true only for id
     * 3, "aum"; every other entry passes false.
     */
    private void seedSounds() {
        // Each entry pairs an id with the name string given to SoundData. An entry appended at the
        // end of this list would take id 36.
        sounds.add(new SoundData(1, "ahunting_we_will_go", false));
        sounds.add(new SoundData(2, "alphabet_song", false));
        sounds.add(new SoundData(3, "aum", true));
        sounds.add(new SoundData(4, "bell_ting", false));
        sounds.add(new SoundData(5, "bicycle_horn", false));
        sounds.add(new SoundData(6, "birds_in_aviary", false));
        sounds.add(new SoundData(7, "blame_kush", false));
        sounds.add(new SoundData(8, "bram_lullaby", false));
        sounds.add(new SoundData(9, "music_box", false));
        sounds.add(new SoundData(10, "peces_en_elmar", false));
        sounds.add(new SoundData(11, "sea", false));
        sounds.add(new SoundData(12, "shower_running", false));
        sounds.add(new SoundData(13, "shushing_baby", false));
        sounds.add(new SoundData(14, "simple_drum_beat", false));
        sounds.add(new SoundData(15, "monkey_scream", false));
        sounds.add(new SoundData(16, "mix_humm", false));
        sounds.add(new SoundData(17, "memz_pretty_pluc_sound", false));
        sounds.add(new SoundData(18, "loveworld", false));
        sounds.add(new SoundData(19, "los_peces_on_loop", false));
        sounds.add(new SoundData(20, "klankbeeld_street_recording", false));
        sounds.add(new SoundData(21, "huge_waterfall", false));
        sounds.add(new SoundData(22, "helicopter", false));
        sounds.add(new SoundData(23, "five_little_snowmen", false));
        sounds.add(new SoundData(24, "fan", false));
        sounds.add(new SoundData(25, "emilpetersen_c", false));
        sounds.add(new SoundData(26, "dog", false));
        sounds.add(new SoundData(27, "country", false));
        sounds.add(new SoundData(28, "cat_meow", false));
        sounds.add(new SoundData(29, "car_engine_off", false));
        sounds.add(new SoundData(30, "spirit_cello", false));
        sounds.add(new SoundData(31, "steady_rain", false));
        sounds.add(new SoundData(32, "sweet_music", false));
        sounds.add(new SoundData(33, "there_was_a_tree", false));
        sounds.add(new SoundData(34, "warm_horn", false));
        sounds.add(new SoundData(35, "washing_machine", false));

        // The list is complete before the task is queued, so the task sees all 35 entries.
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Inserts happen only when the count is zero. A table holding even one row, for
                // example 10 of the 35, is left as it is and is not topped up.
                if (database.getSoundDao().count() <= 0)
                    for (int i = 0; i < sounds.size(); i++) {
                        database.getSoundDao().insert(sounds.get(i));
                    }
            }
        });

    }

    /**
     * Creates the 18 default folders, ids 0 to 17. Each has a display name, a hex color string, a
     * drawable URI from AppUtil.getResourceUri, and the last flag false. Their order matches the
     * order of the affirmation loops in seedQuotes, from Gratitude to Women.
     */
    private void seedCategories() {
        categories = new ArrayList<>();
        // Colors are "#RRGGBB" strings. Names such as "Decision Mark" are stored exactly as
        // written.
        categories.add(new FolderData(0, "Gratitude", "#FF4646", AppUtil.getResourceUri(R.drawable.ic_gratitude), false));
        categories.add(new FolderData(1, "Success", "#FFA200", AppUtil.getResourceUri(R.drawable.ic_succes), false));
        categories.add(new FolderData(2, "Confidence", "#FF0079", AppUtil.getResourceUri(R.drawable.ic_confidence), false));
        categories.add(new FolderData(3, "Self Esteem", "#9B00FF", AppUtil.getResourceUri(R.drawable.ic_self_esteem), false));
        categories.add(new FolderData(4, "Decision Mark", "#0061FF", AppUtil.getResourceUri(R.drawable.ic_decision_making), false));
        categories.add(new FolderData(5, "Abundance", "#13A452", AppUtil.getResourceUri(R.drawable.ic_abundance), false));
        categories.add(new FolderData(6, "Attitude", "#43BE9F", AppUtil.getResourceUri(R.drawable.ic_attitude), false));
        categories.add(new FolderData(7, "Business", "#9F8F16", AppUtil.getResourceUri(R.drawable.ic_business), false));
        categories.add(new FolderData(8, "Love", "#FF00E0", AppUtil.getResourceUri(R.drawable.ic_love), false));
        categories.add(new FolderData(9, "Family", "#FF9B47", AppUtil.getResourceUri(R.drawable.ic_family), false));
        categories.add(new FolderData(10, "Relationship", "#EB5362", AppUtil.getResourceUri(R.drawable.ic_relationship), false));
        categories.add(new FolderData(11, "Forgiveness", "#A853EA", AppUtil.getResourceUri(R.drawable.ic_forgivness), false));
        categories.add(new FolderData(12, "Law Of Attraction", "#ED4CC9", AppUtil.getResourceUri(R.drawable.ic_law_of_attraction), false));
        categories.add(new FolderData(13, "Health", "#519B4F", AppUtil.getResourceUri(R.drawable.ic_health), false));
        categories.add(new FolderData(14, "Exercise", "#9F5016", AppUtil.getResourceUri(R.drawable.ic_exercise), false));
        categories.add(new FolderData(15, "Pregnancy", "#002AFF", AppUtil.getResourceUri(R.drawable.ic_pregnant), false));
        categories.add(new FolderData(16, "Beauty", "#6553EA", AppUtil.getResourceUri(R.drawable.ic_beauty), false));
        categories.add(new FolderData(17, "Women", "#9A9F16", AppUtil.getResourceUri(R.drawable.ic_woman), false));

        // One task inserts all folders in sequence, so they are written in id order.
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Inserts happen only when the folder table has no rows; any single existing
                // folder blocks the whole default set.
                if (database.getFolderDao().count() < 1)
                    for (int i = 0; i < categories.size(); i++) {
                        database.getFolderDao().insert(categories.get(i));
                    }
            }
        });

    }

    /**
     * Loads 18 string arrays of affirmation texts from resources on the calling thread. In one
     * disk IO task it then turns each text into an AffirmationData row tagged with its category's
     * index, label and color. Every loop applies the same position rules for the default image and
     * the show flag. The whole seeding is skipped when the affirmation table already has a row.
     */
    private void seedQuotes() {
        // The arrays are read before the task starts and captured as final locals, so the
        // background task never calls getResources. Each array's length sets how many rows its
        // category gets.
        final String[] gratitudeAffirmations = getResources().getStringArray(R.array.gratitude);
        final String[] successAffirmations = getResources().getStringArray(R.array.success);
        final String[] confidenceAffirmations = getResources().getStringArray(R.array.confidence);
        final String[] selfEsteemAffirmations = getResources().getStringArray(R.array.self_esteem);
        final String[] decisionMarkAffirmations = getResources().getStringArray(R.array.decision_mark);
        final String[] abundanceAffirmations = getResources().getStringArray(R.array.abundance);
        final String[] attitudeAffirmations = getResources().getStringArray(R.array.atitude);
        final String[] businessAffirmations = getResources().getStringArray(R.array.business);
        final String[] loveAffirmations = getResources().getStringArray(R.array.love);
        final String[] familyAffirmations = getResources().getStringArray(R.array.family);
        final String[] relationshipAffirmations = getResources().getStringArray(R.array.relationship);
        final String[] forgivenessAffirmations = getResources().getStringArray(R.array.forgiveness);
        final String[] lawOfAttractionAffirmations = getResources().getStringArray(R.array.law_of_attraction);
        final String[] healthAffirmations = getResources().getStringArray(R.array.health);
        final String[] exerciseAffirmations = getResources().getStringArray(R.array.exercise);
        final String[] pregnancyAffirmations = getResources().getStringArray(R.array.pregnancy);
        final String[] beautyAffirmations = getResources().getStringArray(R.array.beauty);
        final String[] womenAffirmations = getResources().getStringArray(R.array.women);
        // The outer task only counts and builds rows; the writes themselves are queued as further
        // tasks from inside it.
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                // The count is read once, at the start. Each insert below is queued as its own
                // task on the same executor, so this task returns before any affirmation row is
                // written.
                if (database.getAffirmationDao().count() < 1) {
                    // Gratitude rows come first and use the shared image table, with bg_10 at
                    // positions 9 and 10.
                    for (int i = 0; i < gratitudeAffirmations.length; i++) {
                        String affirmationText = gratitudeAffirmations[i];
                        AffirmationData affirmData = new AffirmationData();
                        affirmData.setAffirmationText(affirmationText);
                        affirmData.setCategoryId(Category.Gratitude.getIndex());
                        affirmData.setCategoryName(Category.Gratitude.getLabel());
                        affirmData.setColor(Category.Gratitude.getHexColor());
                        affirmData.setInsertedByUser(false);
                        // Image by position: 0 gets bg_16, 1 and 3 bg_01, 2 and 4 bg_02, 5 and 8
                        // bg_03, 6 and 7 bg_04, 9 and 10 bg_10, 11 and 12 bg_06, 13 and 14 bg_07,
                        // 15 bg_08. The ifs are separate, but no index matches two of them, so
                        // each row gets at most one image. Positions 16 and above get no
                        // setDefaultImage call.
                        if (i == 0)
                            affirmData.setDefaultImage(R.drawable.bg_16);
                        if (i == 1 || i == 3)
                            affirmData.setDefaultImage(R.drawable.bg_01);
                        if (i == 2 || i == 4)
                            affirmData.setDefaultImage(R.drawable.bg_02);
                        if (i == 8 || i == 5)
                            affirmData.setDefaultImage(R.drawable.bg_03);
                        if (i == 6 || i == 7)
                            affirmData.setDefaultImage(R.drawable.bg_04);
                        if (i == 9 || i == 10)
                            affirmData.setDefaultImage(R.drawable.bg_10);
                        if (i == 11 || i == 12)
                            affirmData.setDefaultImage(R.drawable.bg_06);
                        if (i == 13 || i == 14)
                            affirmData.setDefaultImage(R.drawable.bg_07);
                        if (i == 15)
                            affirmData.setDefaultImage(R.drawable.bg_08);
                        // Only positions 8 and 10 are marked to show. A category with 9 texts
                        // (indices 0 to 8) has one shown row, and one with 8 or fewer has none.
                        // Index 8 gets bg_03 and show true; index 10 gets bg_10 and show true.
                        if (i == 8 || i == 10) {
                            affirmData.setShow(true);
                        } else {
                            affirmData.setShow(false);
                        }
                        // affirmData is a new object on each pass and is effectively final, so
                        // each queued lambda inserts its own row. Rows are written after the outer
                        // task returns, in queue order if the executor runs one task at a time.
                        AppExecutors.getInstance().getDiskIO().execute(() -> database.getAffirmationDao().insert(affirmData));
                    }
                    // Success rows use the same position rules, with the category fields set after
                    // the image.
                    for (int i = 0; i < successAffirmations.length; i++) {
                        String affirmationText = successAffirmations[i];
                        AffirmationData affirmData = new AffirmationData();
                        affirmData.setAffirmationText(affirmationText);
                        affirmData.setInsertedByUser(false);
                        if (i == 0)
                            affirmData.setDefaultImage(R.drawable.bg_16);
                        if (i == 1 || i == 3)
                            affirmData.setDefaultImage(R.drawable.bg_01);
                        if (i == 2 || i == 4)
                            affirmData.setDefaultImage(R.drawable.bg_02);
                        if (i == 8 || i == 5)
                            affirmData.setDefaultImage(R.drawable.bg_03);
                        if (i == 6 || i == 7)
                            affirmData.setDefaultImage(R.drawable.bg_04);
                        if (i == 9 || i == 10)
                            affirmData.setDefaultImage(R.drawable.bg_10);
                        if (i == 11 || i == 12)
                            affirmData.setDefaultImage(R.drawable.bg_06);
                        if (i == 13 || i == 14)
                            affirmData.setDefaultImage(R.drawable.bg_07);
                        if (i == 15)
                            affirmData.setDefaultImage(R.drawable.bg_08);
                        affirmData.setCategoryId(Category.Success.getIndex());
                        affirmData.setCategoryName(Category.Success.getLabel());
                        affirmData.setColor(Category.Success.getHexColor());
                        if (i == 8 || i == 10) {
                            affirmData.setShow(true);
                        } else {
                            affirmData.setShow(false);
                        }
                        AppExecutors.getInstance().getDiskIO().execute(() -> database.getAffirmationDao().insert(affirmData));
                    }
                    // Confidence rows use the shared image table unchanged, with bg_10 at
                    // positions 9 and 10.
                    for (int i = 0; i < confidenceAffirmations.length; i++) {
                        String affirmationText = confidenceAffirmations[i];
                        AffirmationData affirmData = new AffirmationData();
                        affirmData.setAffirmationText(affirmationText);
                        affirmData.setInsertedByUser(false);
                        if (i == 0)
                            affirmData.setDefaultImage(R.drawable.bg_16);
                        if (i == 1 || i == 3)
                            affirmData.setDefaultImage(R.drawable.bg_01);
                        if (i == 2 || i == 4)
                            affirmData.setDefaultImage(R.drawable.bg_02);
                        if (i == 8 || i == 5)
                            affirmData.setDefaultImage(R.drawable.bg_03);
                        if (i == 6 || i == 7)
                            affirmData.setDefaultImage(R.drawable.bg_04);
                        if (i == 9 || i == 10)
                            affirmData.setDefaultImage(R.drawable.bg_10);
                        if (i == 11 || i == 12)
                            affirmData.setDefaultImage(R.drawable.bg_06);
                        if (i == 13 || i == 14)
                            affirmData.setDefaultImage(R.drawable.bg_07);
                        if (i == 15)
                            affirmData.setDefaultImage(R.drawable.bg_08);
                        affirmData.setCategoryId(Category.Confidence.getIndex());
                        affirmData.setCategoryName(Category.Confidence.getLabel());
                        affirmData.setColor(Category.Confidence.getHexColor());
                        if (i == 8 || i == 10) {
                            affirmData.setShow(true);
                        } else {
                            affirmData.setShow(false);
                        }
                        AppExecutors.getInstance().getDiskIO().execute(() -> database.getAffirmationDao().insert(affirmData));
                    }

                    // Self Esteem differs from Gratitude in one rule: positions 9 and 10 take
                    // bg_05.
                    for (int i = 0; i < selfEsteemAffirmations.length; i++) {
                        String affirmationText = selfEsteemAffirmations[i];
                        AffirmationData affirmData = new AffirmationData();
                        affirmData.setAffirmationText(affirmationText);
                        affirmData.setInsertedByUser(false);
                        if (i == 0)
                            affirmData.setDefaultImage(R.drawable.bg_16);
                        if (i == 1 || i == 3)
                            affirmData.setDefaultImage(R.drawable.bg_01);
                        if (i == 2 || i == 4)
                            affirmData.setDefaultImage(R.drawable.bg_02);
                        if (i == 8 || i == 5)
                            affirmData.setDefaultImage(R.drawable.bg_03);
                        if (i == 6 || i == 7)
                            affirmData.setDefaultImage(R.drawable.bg_04);
                        // bg_05 here, as in Abundance and Beauty, where the other categories use
                        // bg_10.
                        if (i == 9 || i == 10)
                            affirmData.setDefaultImage(R.drawable.bg_05);
                        if (i == 11 || i == 12)
                            affirmData.setDefaultImage(R.drawable.bg_06);
                        if (i == 13 || i == 14)
                            affirmData.setDefaultImage(R.drawable.bg_07);
                        if (i == 15)
                            affirmData.setDefaultImage(R.drawable.bg_08);
                        affirmData.setCategoryId(Category.Selfesteem.getIndex());
                        affirmData.setCategoryName(Category.Selfesteem.getLabel());
                        affirmData.setColor(Category.Selfesteem.getHexColor());
                        if (i == 8 || i == 10) {
                            affirmData.setShow(true);
                        } else {
                            affirmData.setShow(false);
                        }
                        AppExecutors.getInstance().getDiskIO().execute(() -> database.getAffirmationDao().insert(affirmData));
                    }

                    // Decision Mark rows follow the shared table, and Category.Decisionmark
                    // supplies the index, label and color.
                    for (int i = 0; i < decisionMarkAffirmations.length; i++) {
                        String affirmationText = decisionMarkAffirmations[i];
                        AffirmationData affirmData = new AffirmationData();
                        affirmData.setAffirmationText(affirmationText);
                        affirmData.setInsertedByUser(false);
                        if (i == 0)
                            affirmData.setDefaultImage(R.drawable.bg_16);
                        if (i == 1 || i == 3)
                            affirmData.setDefaultImage(R.drawable.bg_01);
                        if (i == 2 || i == 4)
                            affirmData.setDefaultImage(R.drawable.bg_02);
                        if (i == 8 || i == 5)
                            affirmData.setDefaultImage(R.drawable.bg_03);
                        if (i == 6 || i == 7)
                            affirmData.setDefaultImage(R.drawable.bg_04);
                        if (i == 9 || i == 10)
                            affirmData.setDefaultImage(R.drawable.bg_10);
                        if (i == 11 || i == 12)
                            affirmData.setDefaultImage(R.drawable.bg_06);
                        if (i == 13 || i == 14)
                            affirmData.setDefaultImage(R.drawable.bg_07);
                        if (i == 15)
                            affirmData.setDefaultImage(R.drawable.bg_08);
                        affirmData.setCategoryId(Category.Decisionmark.getIndex());
                        affirmData.setCategoryName(Category.Decisionmark.getLabel());
                        affirmData.setColor(Category.Decisionmark.getHexColor());
                        if (i == 8 || i == 10) {
                            affirmData.setShow(true);
                        } else {
                            affirmData.setShow(false);
                        }
                        AppExecutors.getInstance().getDiskIO().execute(() -> database.getAffirmationDao().insert(affirmData));
                    }

                    // Abundance rows give positions 9 and 10 the bg_05 image, as Self Esteem does.
                    for (int i = 0; i < abundanceAffirmations.length; i++) {
                        String affirmationText = abundanceAffirmations[i];
                        AffirmationData affirmData = new AffirmationData();
                        affirmData.setAffirmationText(affirmationText);
                        affirmData.setInsertedByUser(false);
                        if (i == 0)
                            affirmData.setDefaultImage(R.drawable.bg_16);
                        if (i == 1 || i == 3)
                            affirmData.setDefaultImage(R.drawable.bg_01);
                        if (i == 2 || i == 4)
                            affirmData.setDefaultImage(R.drawable.bg_02);
                        if (i == 8 || i == 5)
                            affirmData.setDefaultImage(R.drawable.bg_03);
                        if (i == 6 || i == 7)
                            affirmData.setDefaultImage(R.drawable.bg_04);
                        if (i == 9 || i == 10)
                            affirmData.setDefaultImage(R.drawable.bg_05);
                        if (i == 11 || i == 12)
                            affirmData.setDefaultImage(R.drawable.bg_06);
                        if (i == 13 || i == 14)
                            affirmData.setDefaultImage(R.drawable.bg_07);
                        if (i == 15)
                            affirmData.setDefaultImage(R.drawable.bg_08);
                        affirmData.setCategoryId(Category.Abundance.getIndex());
                        affirmData.setCategoryName(Category.Abundance.getLabel());
                        affirmData.setColor(Category.Abundance.getHexColor());
                        if (i == 8 || i == 10) {
                            affirmData.setShow(true);
                        } else {
                            affirmData.setShow(false);
                        }
                        AppExecutors.getInstance().getDiskIO().execute(() -> database.getAffirmationDao().insert(affirmData));
                    }

                    // Attitude rows read from the array loaded from R.array.atitude and use the
                    // shared table.
                    for (int i = 0; i < attitudeAffirmations.length; i++) {
                        String affirmationText = attitudeAffirmations[i];
                        AffirmationData affirmData = new AffirmationData();
                        affirmData.setAffirmationText(affirmationText);
                        affirmData.setInsertedByUser(false);
                        if (i == 0)
                            affirmData.setDefaultImage(R.drawable.bg_16);
                        if (i == 1 || i == 3)
                            affirmData.setDefaultImage(R.drawable.bg_01);
                        if (i == 2 || i == 4)
                            affirmData.setDefaultImage(R.drawable.bg_02);
                        if (i == 8 || i == 5)
                            affirmData.setDefaultImage(R.drawable.bg_03);
                        if (i == 6 || i == 7)
                            affirmData.setDefaultImage(R.drawable.bg_04);
                        if (i == 9 || i == 10)
                            affirmData.setDefaultImage(R.drawable.bg_10);
                        if (i == 11 || i == 12)
                            affirmData.setDefaultImage(R.drawable.bg_06);
                        if (i == 13 || i == 14)
                            affirmData.setDefaultImage(R.drawable.bg_07);
                        if (i == 15)
                            affirmData.setDefaultImage(R.drawable.bg_08);
                        affirmData.setCategoryId(Category.Attitude.getIndex());
                        affirmData.setCategoryName(Category.Attitude.getLabel());
                        affirmData.setColor(Category.Attitude.getHexColor());
                        if (i == 8 || i == 10) {
                            affirmData.setShow(true);
                        } else {
                            affirmData.setShow(false);
                        }
                        AppExecutors.getInstance().getDiskIO().execute(() -> database.getAffirmationDao().insert(affirmData));
                    }

                    // Business rows use the shared table, with bg_10 at positions 9 and 10.
                    for (int i = 0; i < businessAffirmations.length; i++) {
                        String affirmationText = businessAffirmations[i];
                        AffirmationData affirmData = new AffirmationData();
                        affirmData.setAffirmationText(affirmationText);
                        affirmData.setInsertedByUser(false);
                        if (i == 0)
                            affirmData.setDefaultImage(R.drawable.bg_16);
                        if (i == 1 || i == 3)
                            affirmData.setDefaultImage(R.drawable.bg_01);
                        if (i == 2 || i == 4)
                            affirmData.setDefaultImage(R.drawable.bg_02);
                        if (i == 8 || i == 5)
                            affirmData.setDefaultImage(R.drawable.bg_03);
                        if (i == 6 || i == 7)
                            affirmData.setDefaultImage(R.drawable.bg_04);
                        if (i == 9 || i == 10)
                            affirmData.setDefaultImage(R.drawable.bg_10);
                        if (i == 11 || i == 12)
                            affirmData.setDefaultImage(R.drawable.bg_06);
                        if (i == 13 || i == 14)
                            affirmData.setDefaultImage(R.drawable.bg_07);
                        if (i == 15)
                            affirmData.setDefaultImage(R.drawable.bg_08);
                        affirmData.setCategoryId(Category.Business.getIndex());
                        affirmData.setCategoryName(Category.Business.getLabel());
                        affirmData.setColor(Category.Business.getHexColor());
                        if (i == 8 || i == 10) {
                            affirmData.setShow(true);
                        } else {
                            affirmData.setShow(false);
                        }
                        AppExecutors.getInstance().getDiskIO().execute(() -> database.getAffirmationDao().insert(affirmData));
                    }

                    // Love rows follow the same position and show rules as Gratitude.
                    for (int i = 0; i < loveAffirmations.length; i++) {
                        String affirmationText = loveAffirmations[i];
                        AffirmationData affirmData = new AffirmationData();
                        affirmData.setAffirmationText(affirmationText);
                        affirmData.setInsertedByUser(false);
                        if (i == 0)
                            affirmData.setDefaultImage(R.drawable.bg_16);
                        if (i == 1 || i == 3)
                            affirmData.setDefaultImage(R.drawable.bg_01);
                        if (i == 2 || i == 4)
                            affirmData.setDefaultImage(R.drawable.bg_02);
                        if (i == 8 || i == 5)
                            affirmData.setDefaultImage(R.drawable.bg_03);
                        if (i == 6 || i == 7)
                            affirmData.setDefaultImage(R.drawable.bg_04);
                        if (i == 9 || i == 10)
                            affirmData.setDefaultImage(R.drawable.bg_10);
                        if (i == 11 || i == 12)
                            affirmData.setDefaultImage(R.drawable.bg_06);
                        if (i == 13 || i == 14)
                            affirmData.setDefaultImage(R.drawable.bg_07);
                        if (i == 15)
                            affirmData.setDefaultImage(R.drawable.bg_08);
                        affirmData.setCategoryId(Category.Love.getIndex());
                        affirmData.setCategoryName(Category.Love.getLabel());
                        affirmData.setColor(Category.Love.getHexColor());
                        if (i == 8 || i == 10) {
                            affirmData.setShow(true);
                        } else {
                            affirmData.setShow(false);
                        }
                        AppExecutors.getInstance().getDiskIO().execute(() -> database.getAffirmationDao().insert(affirmData));
                    }

                    // Family rows use the shared table unchanged.
                    for (int i = 0; i < familyAffirmations.length; i++) {
                        String affirmationText = familyAffirmations[i];
                        AffirmationData affirmData = new AffirmationData();
                        affirmData.setAffirmationText(affirmationText);
                        affirmData.setInsertedByUser(false);
                        if (i == 0)
                            affirmData.setDefaultImage(R.drawable.bg_16);
                        if (i == 1 || i == 3)
                            affirmData.setDefaultImage(R.drawable.bg_01);
                        if (i == 2 || i == 4)
                            affirmData.setDefaultImage(R.drawable.bg_02);
                        if (i == 8 || i == 5)
                            affirmData.setDefaultImage(R.drawable.bg_03);
                        if (i == 6 || i == 7)
                            affirmData.setDefaultImage(R.drawable.bg_04);
                        if (i == 9 || i == 10)
                            affirmData.setDefaultImage(R.drawable.bg_10);
                        if (i == 11 || i == 12)
                            affirmData.setDefaultImage(R.drawable.bg_06);
                        if (i == 13 || i == 14)
                            affirmData.setDefaultImage(R.drawable.bg_07);
                        if (i == 15)
                            affirmData.setDefaultImage(R.drawable.bg_08);
                        affirmData.setCategoryId(Category.Family.getIndex());
                        affirmData.setCategoryName(Category.Family.getLabel());
                        affirmData.setColor(Category.Family.getHexColor());
                        if (i == 8 || i == 10) {
                            affirmData.setShow(true);
                        } else {
                            affirmData.setShow(false);
                        }
                        AppExecutors.getInstance().getDiskIO().execute(() -> database.getAffirmationDao().insert(affirmData));
                    }

                    // Relationship rows use the shared table unchanged.
                    for (int i = 0; i < relationshipAffirmations.length; i++) {
                        String affirmationText = relationshipAffirmations[i];
                        AffirmationData affirmData = new AffirmationData();
                        affirmData.setAffirmationText(affirmationText);
                        affirmData.setInsertedByUser(false);
                        if (i == 0)
                            affirmData.setDefaultImage(R.drawable.bg_16);
                        if (i == 1 || i == 3)
                            affirmData.setDefaultImage(R.drawable.bg_01);
                        if (i == 2 || i == 4)
                            affirmData.setDefaultImage(R.drawable.bg_02);
                        if (i == 8 || i == 5)
                            affirmData.setDefaultImage(R.drawable.bg_03);
                        if (i == 6 || i == 7)
                            affirmData.setDefaultImage(R.drawable.bg_04);
                        if (i == 9 || i == 10)
                            affirmData.setDefaultImage(R.drawable.bg_10);
                        if (i == 11 || i == 12)
                            affirmData.setDefaultImage(R.drawable.bg_06);
                        if (i == 13 || i == 14)
                            affirmData.setDefaultImage(R.drawable.bg_07);
                        if (i == 15)
                            affirmData.setDefaultImage(R.drawable.bg_08);
                        affirmData.setCategoryId(Category.Relationship.getIndex());
                        affirmData.setCategoryName(Category.Relationship.getLabel());
                        affirmData.setColor(Category.Relationship.getHexColor());
                        if (i == 8 || i == 10) {
                            affirmData.setShow(true);
                        } else {
                            affirmData.setShow(false);
                        }
                        AppExecutors.getInstance().getDiskIO().execute(() -> database.getAffirmationDao().insert(affirmData));
                    }

                    // Forgiveness rows use the shared table unchanged.
                    for (int i = 0; i < forgivenessAffirmations.length; i++) {
                        String affirmationText = forgivenessAffirmations[i];
                        AffirmationData affirmData = new AffirmationData();
                        affirmData.setAffirmationText(affirmationText);
                        affirmData.setInsertedByUser(false);
                        if (i == 0)
                            affirmData.setDefaultImage(R.drawable.bg_16);
                        if (i == 1 || i == 3)
                            affirmData.setDefaultImage(R.drawable.bg_01);
                        if (i == 2 || i == 4)
                            affirmData.setDefaultImage(R.drawable.bg_02);
                        if (i == 8 || i == 5)
                            affirmData.setDefaultImage(R.drawable.bg_03);
                        if (i == 6 || i == 7)
                            affirmData.setDefaultImage(R.drawable.bg_04);
                        if (i == 9 || i == 10)
                            affirmData.setDefaultImage(R.drawable.bg_10);
                        if (i == 11 || i == 12)
                            affirmData.setDefaultImage(R.drawable.bg_06);
                        if (i == 13 || i == 14)
                            affirmData.setDefaultImage(R.drawable.bg_07);
                        if (i == 15)
                            affirmData.setDefaultImage(R.drawable.bg_08);
                        affirmData.setCategoryId(Category.Forgiveness.getIndex());
                        affirmData.setCategoryName(Category.Forgiveness.getLabel());
                        affirmData.setColor(Category.Forgiveness.getHexColor());
                        if (i == 8 || i == 10) {
                            affirmData.setShow(true);
                        } else {
                            affirmData.setShow(false);
                        }
                        AppExecutors.getInstance().getDiskIO().execute(() -> database.getAffirmationDao().insert(affirmData));
                    }

                    // Law Of Attraction rows take their category data from
                    // Category.Lawofattraction.
                    for (int i = 0; i < lawOfAttractionAffirmations.length; i++) {
                        String affirmationText = lawOfAttractionAffirmations[i];
                        AffirmationData affirmData = new AffirmationData();
                        affirmData.setAffirmationText(affirmationText);
                        affirmData.setInsertedByUser(false);
                        if (i == 0)
                            affirmData.setDefaultImage(R.drawable.bg_16);
                        if (i == 1 || i == 3)
                            affirmData.setDefaultImage(R.drawable.bg_01);
                        if (i == 2 || i == 4)
                            affirmData.setDefaultImage(R.drawable.bg_02);
                        if (i == 8 || i == 5)
                            affirmData.setDefaultImage(R.drawable.bg_03);
                        if (i == 6 || i == 7)
                            affirmData.setDefaultImage(R.drawable.bg_04);
                        if (i == 9 || i == 10)
                            affirmData.setDefaultImage(R.drawable.bg_10);
                        if (i == 11 || i == 12)
                            affirmData.setDefaultImage(R.drawable.bg_06);
                        if (i == 13 || i == 14)
                            affirmData.setDefaultImage(R.drawable.bg_07);
                        if (i == 15)
                            affirmData.setDefaultImage(R.drawable.bg_08);
                        affirmData.setCategoryId(Category.Lawofattraction.getIndex());
                        affirmData.setCategoryName(Category.Lawofattraction.getLabel());
                        affirmData.setColor(Category.Lawofattraction.getHexColor());
                        if (i == 8 || i == 10) {
                            affirmData.setShow(true);
                        } else {
                            affirmData.setShow(false);
                        }
                        AppExecutors.getInstance().getDiskIO().execute(() -> database.getAffirmationDao().insert(affirmData));
                    }

                    // Health rows use the shared table unchanged.
                    for (int i = 0; i < healthAffirmations.length; i++) {
                        String affirmationText = healthAffirmations[i];
                        AffirmationData affirmData = new AffirmationData();
                        affirmData.setAffirmationText(affirmationText);
                        affirmData.setInsertedByUser(false);
                        if (i == 0)
                            affirmData.setDefaultImage(R.drawable.bg_16);
                        if (i == 1 || i == 3)
                            affirmData.setDefaultImage(R.drawable.bg_01);
                        if (i == 2 || i == 4)
                            affirmData.setDefaultImage(R.drawable.bg_02);
                        if (i == 8 || i == 5)
                            affirmData.setDefaultImage(R.drawable.bg_03);
                        if (i == 6 || i == 7)
                            affirmData.setDefaultImage(R.drawable.bg_04);
                        if (i == 9 || i == 10)
                            affirmData.setDefaultImage(R.drawable.bg_10);
                        if (i == 11 || i == 12)
                            affirmData.setDefaultImage(R.drawable.bg_06);
                        if (i == 13 || i == 14)
                            affirmData.setDefaultImage(R.drawable.bg_07);
                        if (i == 15)
                            affirmData.setDefaultImage(R.drawable.bg_08);
                        affirmData.setCategoryId(Category.Health.getIndex());
                        affirmData.setCategoryName(Category.Health.getLabel());
                        affirmData.setColor(Category.Health.getHexColor());
                        if (i == 8 || i == 10) {
                            affirmData.setShow(true);
                        } else {
                            affirmData.setShow(false);
                        }
                        AppExecutors.getInstance().getDiskIO().execute(() -> database.getAffirmationDao().insert(affirmData));
                    }

                    // Exercise rows use the shared table unchanged.
                    for (int i = 0; i < exerciseAffirmations.length; i++) {
                        String affirmationText = exerciseAffirmations[i];
                        AffirmationData affirmData = new AffirmationData();
                        affirmData.setAffirmationText(affirmationText);
                        affirmData.setInsertedByUser(false);
                        if (i == 0)
                            affirmData.setDefaultImage(R.drawable.bg_16);
                        if (i == 1 || i == 3)
                            affirmData.setDefaultImage(R.drawable.bg_01);
                        if (i == 2 || i == 4)
                            affirmData.setDefaultImage(R.drawable.bg_02);
                        if (i == 8 || i == 5)
                            affirmData.setDefaultImage(R.drawable.bg_03);
                        if (i == 6 || i == 7)
                            affirmData.setDefaultImage(R.drawable.bg_04);
                        if (i == 9 || i == 10)
                            affirmData.setDefaultImage(R.drawable.bg_10);
                        if (i == 11 || i == 12)
                            affirmData.setDefaultImage(R.drawable.bg_06);
                        if (i == 13 || i == 14)
                            affirmData.setDefaultImage(R.drawable.bg_07);
                        if (i == 15)
                            affirmData.setDefaultImage(R.drawable.bg_08);
                        affirmData.setCategoryId(Category.Exercise.getIndex());
                        affirmData.setCategoryName(Category.Exercise.getLabel());
                        affirmData.setColor(Category.Exercise.getHexColor());
                        if (i == 8 || i == 10) {
                            affirmData.setShow(true);
                        } else {
                            affirmData.setShow(false);
                        }
                        AppExecutors.getInstance().getDiskIO().execute(() -> database.getAffirmationDao().insert(affirmData));
                    }

                    // Pregnancy rows use the shared table unchanged.
                    for (int i = 0; i < pregnancyAffirmations.length; i++) {
                        String affirmationText = pregnancyAffirmations[i];
                        AffirmationData affirmData = new AffirmationData();
                        affirmData.setAffirmationText(affirmationText);
                        affirmData.setInsertedByUser(false);
                        if (i == 0)
                            affirmData.setDefaultImage(R.drawable.bg_16);
                        if (i == 1 || i == 3)
                            affirmData.setDefaultImage(R.drawable.bg_01);
                        if (i == 2 || i == 4)
                            affirmData.setDefaultImage(R.drawable.bg_02);
                        if (i == 8 || i == 5)
                            affirmData.setDefaultImage(R.drawable.bg_03);
                        if (i == 6 || i == 7)
                            affirmData.setDefaultImage(R.drawable.bg_04);
                        if (i == 9 || i == 10)
                            affirmData.setDefaultImage(R.drawable.bg_10);
                        if (i == 11 || i == 12)
                            affirmData.setDefaultImage(R.drawable.bg_06);
                        if (i == 13 || i == 14)
                            affirmData.setDefaultImage(R.drawable.bg_07);
                        if (i == 15)
                            affirmData.setDefaultImage(R.drawable.bg_08);
                        affirmData.setCategoryId(Category.Pregnancy.getIndex());
                        affirmData.setCategoryName(Category.Pregnancy.getLabel());
                        affirmData.setColor(Category.Pregnancy.getHexColor());
                        if (i == 8 || i == 10) {
                            affirmData.setShow(true);
                        } else {
                            affirmData.setShow(false);
                        }
                        AppExecutors.getInstance().getDiskIO().execute(() -> database.getAffirmationDao().insert(affirmData));
                    }

                    // Beauty rows give positions 9 and 10 bg_05, like Self Esteem and Abundance.
                    for (int i = 0; i < beautyAffirmations.length; i++) {
                        String affirmationText = beautyAffirmations[i];
                        AffirmationData affirmData = new AffirmationData();
                        affirmData.setAffirmationText(affirmationText);
                        affirmData.setInsertedByUser(false);
                        if (i == 0)
                            affirmData.setDefaultImage(R.drawable.bg_16);
                        if (i == 1 || i == 3)
                            affirmData.setDefaultImage(R.drawable.bg_01);
                        if (i == 2 || i == 4)
                            affirmData.setDefaultImage(R.drawable.bg_02);
                        if (i == 8 || i == 5)
                            affirmData.setDefaultImage(R.drawable.bg_03);
                        if (i == 6 || i == 7)
                            affirmData.setDefaultImage(R.drawable.bg_04);
                        if (i == 9 || i == 10)
                            affirmData.setDefaultImage(R.drawable.bg_05);
                        if (i == 11 || i == 12)
                            affirmData.setDefaultImage(R.drawable.bg_06);
                        if (i == 13 || i == 14)
                            affirmData.setDefaultImage(R.drawable.bg_07);
                        if (i == 15)
                            affirmData.setDefaultImage(R.drawable.bg_08);
                        affirmData.setCategoryId(Category.Beauty.getIndex());
                        affirmData.setCategoryName(Category.Beauty.getLabel());
                        affirmData.setColor(Category.Beauty.getHexColor());
                        if (i == 8 || i == 10) {
                            affirmData.setShow(true);
                        } else {
                            affirmData.setShow(false);
                        }
                        AppExecutors.getInstance().getDiskIO().execute(() -> database.getAffirmationDao().insert(affirmData));
                    }

                    // Women is the last loop, matching the last folder, id 17, in seedCategories.
                    for (int i = 0; i < womenAffirmations.length; i++) {
                        String affirmationText = womenAffirmations[i];
                        AffirmationData affirmData = new AffirmationData();
                        affirmData.setAffirmationText(affirmationText);
                        affirmData.setInsertedByUser(false);
                        if (i == 0)
                            affirmData.setDefaultImage(R.drawable.bg_16);
                        if (i == 1 || i == 3)
                            affirmData.setDefaultImage(R.drawable.bg_01);
                        if (i == 2 || i == 4)
                            affirmData.setDefaultImage(R.drawable.bg_02);
                        if (i == 8 || i == 5)
                            affirmData.setDefaultImage(R.drawable.bg_03);
                        if (i == 6 || i == 7)
                            affirmData.setDefaultImage(R.drawable.bg_04);
                        if (i == 9 || i == 10)
                            affirmData.setDefaultImage(R.drawable.bg_10);
                        if (i == 11 || i == 12)
                            affirmData.setDefaultImage(R.drawable.bg_06);
                        if (i == 13 || i == 14)
                            affirmData.setDefaultImage(R.drawable.bg_07);
                        if (i == 15)
                            affirmData.setDefaultImage(R.drawable.bg_08);
                        affirmData.setCategoryId(Category.Women.getIndex());
                        affirmData.setCategoryName(Category.Women.getLabel());
                        affirmData.setColor(Category.Women.getHexColor());
                        if (i == 8 || i == 10) {
                            affirmData.setShow(true);
                        } else {
                            affirmData.setShow(false);
                        }
                        AppExecutors.getInstance().getDiskIO().execute(() -> database.getAffirmationDao().insert(affirmData));
                    }
                }
            }
        });

    }

    /**
     * This method only hides menu items and never shows them again. Calling it a second time, as
     * onConsentComplete does, can only reduce what is visible.
     */
    private void setupNavigationMenu() {
        // Hides both purchase-related items when the ad-free purchase is stored or the install is
        // not flagged as coming from the Play Store. With REMOVE_ADS_KEY false and
        // IS_FROM_PLAY_STORE true, this block leaves both items as the menu defines them.
        if (AppPref.getInstance(MainActivity.this).getValue("REMOVE_ADS_KEY", false) || !AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false)) {
            navigation.getMenu().findItem(R.id.consent).setVisible(false);
            navigation.getMenu().findItem(R.id.buyadfree).setVisible(false);
        }
        // A separate rule hides consent for users not flagged as EEA. Consent can stay visible
        // only when ads are not removed, the install is from the store, and the user is EEA.
        if (!AppPref.getInstance(MainActivity.this).getValue("EEA_USER", false)) {
            navigation.getMenu().findItem(R.id.consent).setVisible(false);
        }
        // Every item except privacy policy closes an open drawer first. Items that go online check
        // AppUtil.isNetworkAvailable and show the internet dialog when offline.
        navigation.setNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                // Confirming the buy dialog reaches queryAdFreeDetails through
                // onBuyAdFreeConfirmed; offline, only the internet dialog appears.
                case R.id.buyadfree:
                    if (dlDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                        dlDrawerLayout.closeDrawer(Gravity.LEFT);
                    }
                    if (AppUtil.isNetworkAvailable(MainActivity.this)) {
                        Utils.showDialogBuyAdFree(this, v -> {
                            onBuyAdFreeConfirmed(v);
                        });
                    } else {
                        DialogUtils.showInternetDialog(this);
                    }
                    break;
                case R.id.consent:
                    if (dlDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                        dlDrawerLayout.closeDrawer(Gravity.LEFT);
                    }
                    if (AppUtil.isNetworkAvailable(MainActivity.this)) {
                        // Users with the ad-free purchase get no consent action, and the drawer
                        // just closes. Otherwise the stored AppConstants.consent is shown right
                        // away, or fetched first while it is still null.
                        if (!AppPref.getInstance(MainActivity.this).getValue("REMOVE_ADS_KEY", false)) {
                            if (AppConstants.consent == null) {
                                fetchConsent(this);
                            } else
                                showConsentDialog(true, this, AppConstants.consent);
                        }
                    } else {
                        DialogUtils.showInternetDialog(MainActivity.this);
                    }
                    break;
                // Opens the license screen; no network check is needed.
                case R.id.licence:
                    if (dlDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                        dlDrawerLayout.closeDrawer(Gravity.LEFT);
                    }
                    openLicense();
                    break;
                // Privacy policy needs AppConstants.consent to build its URL. While consentLoading
                // is true the tap does nothing. When consent is null, the tap starts
                // fetchConsentData and the drawer stays open, because this branch does not open
                // the page itself.
                case R.id.privacypolicy:
                    if (AppUtil.isNetworkAvailable(this)) {
                        if (!consentLoading) {
                            if (AppConstants.consent == null)
                                fetchConsentData(this);
                            else {
                                // The drawer closes only in this branch, right before
                                // openPrivacyPolicy, which needs consent to be non-null.
                                if (dlDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                                    dlDrawerLayout.closeDrawer(Gravity.LEFT);
                                }
                                openPrivacyPolicy();
                            }
                        }
                    } else DialogUtils.showInternetDialog(this);
                    break;
                // The rate dialog's confirm callback goes to rateApp, which opens the store
                // listing.
                case R.id.rateus:
                    if (dlDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                        dlDrawerLayout.closeDrawer(Gravity.LEFT);
                    }
                    Utils.showRateAppDialog(this, v ->
                    {
                        rateApp(v);
                    });
                    break;
                case R.id.share:
                    if (dlDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                        dlDrawerLayout.closeDrawer(Gravity.LEFT);
                    }
                    // Shares the share_app_message text through AppUtil.shareText.
                    AppUtil.shareText(MainActivity.this, getString(R.string.share_app_message));
                    break;
            }
            // Returning true for every id, including ids with no case, tells NavigationView to
            // show the item as selected.
            return true;
        });
    }

    /**
     * The view argument is ignored; the callback only opens the store listing through AppUtil.
     */
    private void rateApp(View v) {
        AppUtil.openPlayStore(this);
    }

    /**
     * Does the same as onBuyAdFreeFromToolbar, so the drawer and the toolbar icon both end in
     * queryAdFreeDetails.
     */
    private void onBuyAdFreeConfirmed(View v) {
        queryAdFreeDetails();
    }

    /**
     * Opens LicenseDetailActivity through launchIntent, while settings and the dashboard use
     * startActivity directly.
     */
    private void openLicense() {
        launchIntent(new Intent(this, LicenseDetailActivity.class));
    }

    /**
     * Precondition: AppConstants.consent and its nested data and account objects are set, which
     * the drawer handler checks for the outer object before calling. The page address goes in the
     * "url" extra.
     */
    private void openPrivacyPolicy() {
        final Intent intent = new Intent(this, PrivacyPolicyActivity.class);
        intent.putExtra("url", AppConstants.consent.getData().getAccount().getUrlPp());
        startActivity(intent);

    }

    /**
     * Shows the pending-purchase dialog on each call while the stored flag is true. It runs at
     * creation and again from onConsentComplete, so the dialog can appear more than
     * once.
     */
    private void checkPendingPurchase() {
        // The flag defaults to false when it was never stored, so a fresh install shows no pending
        // dialog.
        boolean isItemPending = AppPref.getInstance(MainActivity.this).getValue("IS_PURCHASE_PENDING", false);
        if (isItemPending) {
            DialogUtils.showAdFreePendingDialog(MainActivity.this);
        }
    }

    /**
     * Makes the dashboard icon visible; setupToolbar has already set its image.
     */
    private void showAppCenterIcon() {
        ivAppCenter.setVisibility(View.VISIBLE);
    }

    /**
     * Setting the menu drawable as the home-as-up indicator turns the toolbar's navigation button
     * into the drawer toggle handled in onOptionsItemSelected. ivInApp and ivSetting become
     * visible here, and onResume may hide ivInApp again.
     */
    private void setupToolbar() {
        ivInApp.setVisibility(View.VISIBLE);
        ivSetting.setVisibility(View.VISIBLE);
        ivAppCenter.setImageResource(R.drawable.dashboard);
        setSupportActionBar(tbMain);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.menu);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Gives this activity to the base class as the accept listener for the consent flow.
     */
    @Override
    protected OnAcceptListener getConsentListener() {
        return this;
    }

    /**
     * Butter Knife routes taps on these seven views here. Each case opens one screen or the
     * purchase dialog.
     */
    @OnClick({R.id.llAffirmation, R.id.llVisionBoard, R.id.llMyCheckList, R.id.llLifePurpose, R.id.ivAppCenter, R.id.ivInApp, R.id.ivSetting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llAffirmation:
                openAffirmations();
                break;
            case R.id.llVisionBoard:
                openVisionBoard();
                break;
            case R.id.llMyCheckList:
                openCheckList();
                break;
            case R.id.llLifePurpose:
                openLifePurpose();
                break;
            case R.id.ivAppCenter:
                openDashboard();
                break;
            case R.id.ivInApp:
                onInAppClicked();
                break;
            case R.id.ivSetting:
                openSettings();
                break;
        }
    }

    /**
     * Opens settings with startActivity rather than launchIntent.
     */
    private void openSettings() {
        startActivity(new Intent(this, SettingScreenActivity.class));
    }

    private void openCheckList() {
        launchIntent(new Intent(this, MyCheckListActivity.class));
    }

    private void openAffirmations() {
        launchIntent(new Intent(this, AffirmationActivity.class));
    }

    private void openLifePurpose() {
        launchIntent(new Intent(this, LifePurposeActivity.class));
    }

    private void openVisionBoard() {
        launchIntent(new Intent(this, VisionBoardActivity.class));
    }

    /**
     * Opens the dashboard with startActivity, like settings.
     */
    private void openDashboard() {
        startActivity(new Intent(this, DashboardActivity.class));
    }

    /**
     * Toolbar route to the ad-free purchase: it shows the same dialog as the drawer item when
     * online and the internet dialog otherwise.
     */
    private void onInAppClicked() {
        if (AppUtil.isNetworkAvailable(MainActivity.this)) {
            Utils.showDialogBuyAdFree(this, v -> {
                onBuyAdFreeFromToolbar(v);
            });

        } else {
            DialogUtils.showInternetDialog(this);
        }

    }

    private void onBuyAdFreeFromToolbar(View v) {
        queryAdFreeDetails();
    }

    /**
     * Refreshes the ad and purchase UI each time the screen comes back, before super.onResume
     * runs. ivInApp is hidden when ads are removed or the install is not from the Play Store, and
     * this method never shows it again.
     */
    @Override
    protected void onResume() {

        // When ad consent is stored, the native ad goes into flNativeAd; otherwise both the frame
        // and its surrounding area are hidden.
        if (AppPref.getInstance(this).getValue("ADS_CONSENT_SET_KEY", false)) {
            AdHelper.showNativeAd(flNativeAd, true, MainActivity.this);
        } else {
            flNativeAd.setVisibility(View.GONE);
            rlAds.setVisibility(View.GONE);
        }
        if (AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
            ivInApp.setVisibility(View.GONE);
        }
        if (!AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false)) {
            ivInApp.setVisibility(View.GONE);
        }
        super.onResume();
    }

    /**
     * requestConsentFlow and requestAdData only pass the call on to fetchAdData, with this
     * activity as the argument.
     */
    private void requestConsentFlow() {
        requestAdData();
    }

    private void requestAdData() {
        fetchAdData(this);
    }

    /**
     * Result handling is left to super.onActivityResult; this override adds a debug log.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logDebug("onresult", "onresult");
    }

    /**
     * Back closes an open drawer first. With the drawer closed, it opens ExitActivity and does not
     * call super.onBackPressed, so this activity is not finished here.
     */
    @Override
    public void onBackPressed() {
        if (dlDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            dlDrawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            launchIntent(new Intent(this, ExitActivity.class));
        }
    }


    /**
     * Looks for a running service whose class name equals serviceClass.getName() and starts the
     * service only if none matches. Returns without action when no ActivityManager is available.
     * On API 26 and later, getRunningServices reports only this app's own services, which covers
     * the service checked here.
     */
    public void startServiceIfNotRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        if (manager == null)
            return;

        boolean serviceFound = false;

        // Integer.MAX_VALUE asks for every running service the call can report, and the loop stops
        // at the first match.
        for (ActivityManager.RunningServiceInfo serviceInfo : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(serviceInfo.service.getClassName())) {
                serviceFound = true;
                break;
            }
        }

        // Starting a service that is already running would deliver onStartCommand again; the scan
        // above avoids that.
        if (!serviceFound) {
            Intent serviceIntent = new Intent(this, serviceClass);
            startService(serviceIntent);
        }
    }

    /**
     * Asks VersionChecker for the store version. When the callback reports isPublish true, it
     * shows an update dialog whose button opens the store listing and closes this screen.
     */
    private void checkPlayStoreVersion() {
        VersionChecker versionChecker = new VersionChecker(MainActivity.this);
        PackageInfo packageInfo = null;
        try {
            // Looks up this app's own package. On NameNotFoundException the stack trace is printed
            // and packageInfo stays null, and checkVersion then receives it as is.
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The callback logs the store version, release date and isPublish flag before deciding on
        // the dialog.
        versionChecker.checkVersion(packageInfo, (packageInfo1, playStoreVersion, playStoreReleaseDate, isPublish) -> {
            Logger.logText("playStoreVersion", playStoreVersion);
            Logger.logText("playStoreDate", playStoreReleaseDate);
            Logger.logText("isPublish", String.valueOf(isPublish));
            if (isPublish) {
                DialogUtils.showAppUpdateDialog(this, playStoreVersion, v -> {
                    rateAndExit(v);
                });
            }
        });

    }

    /**
     * Opens the Play Store through AppUtil and then finishes this activity, so leaving the store
     * does not return to this screen instance.
     */
    private void rateAndExit(View v) {
        AppUtil.openPlayStore(this);
        finish();
    }


    /**
     * With ad consent stored, the native ad is shown; otherwise the ad areas are hidden and
     * setupNavigationMenu reapplies its hiding rules with the current flags. Unlike onResume, it
     * hides ivInApp only for REMOVE_ADS_KEY, not for IS_FROM_PLAY_STORE. It ends by checking the
     * pending purchase again.
     */
    @Override
    public void onConsentComplete() {
        if (AppPref.getInstance(MainActivity.this).getValue("ADS_CONSENT_SET_KEY", false)) {
            AdHelper.showNativeAd(flNativeAd, true, MainActivity.this);
        } else {
            flNativeAd.setVisibility(View.GONE);
            rlAds.setVisibility(View.GONE);
            // setNavigationItemSelectedListener keeps a single listener, so the call inside
            // setupNavigationMenu replaces the earlier one instead of adding a second.
            setupNavigationMenu();
        }
        if (AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
            ivInApp.setVisibility(View.GONE);
        }
        checkPendingPurchase();
    }

    /**
     * Sends the user to DemoActivity and finishes this screen when isStatusChanged is stored as
     * true, unless the screen was opened from the demo. When comeFromDemo is true, the flag is not
     * read at all.
     */
    @Override
    public void onResult(boolean result) {
        if (!comeFromDemo)
            if (AppPref.getInstance(this).getValue("isStatusChanged", false)) {
                Intent intent = new Intent(this, DemoActivity.class);
                startActivity(intent);
                finish();
            }
    }

    /**
     * The home button, the menu icon set in setupToolbar, opens the drawer. Every other item also
     * returns true without calling super, so the framework's default handling never sees it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            dlDrawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return true;
    }

    /**
     * A rejected consent dialog triggers no action on this screen.
     */
    @Override
    public void onReject() {
    }
}

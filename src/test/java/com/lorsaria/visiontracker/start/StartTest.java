/*
 * Robolectric tests for the launch path and the home screen. launch() builds SplashActivity from a
 * launcher intent and sends the connectivity broadcast. It then idles the looper until the splash
 * starts its next activity and builds that one. The start tests use launch() to check consent
 * prefs, first-start seeding and the absence of an interstitial. The home and drawer tests use
 * home(), which opens MainActivity offline. Started activities are checked through the intents
 * Robolectric records.
 */
package com.lorsaria.visiontracker.start;

import static com.lorsaria.visiontracker.Host.click;
import static com.lorsaria.visiontracker.Host.onDisk;
import static com.lorsaria.visiontracker.Host.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.common.module.storage.AppPref;
import com.google.android.material.navigation.NavigationView;
import com.lorsaria.visiontracker.Host;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.activities.AffirmationActivity;
import com.lorsaria.visiontracker.activities.DashboardActivity;
import com.lorsaria.visiontracker.activities.LicenseDetailActivity;
import com.lorsaria.visiontracker.activities.LifePurposeActivity;
import com.lorsaria.visiontracker.activities.MainActivity;
import com.lorsaria.visiontracker.activities.MyCheckListActivity;
import com.lorsaria.visiontracker.activities.SettingScreenActivity;
import com.lorsaria.visiontracker.activities.SplashActivity;
import com.lorsaria.visiontracker.activities.VisionBoardActivity;
import com.lorsaria.visiontracker.database.ApplicationDB;
import com.lorsaria.visiontracker.database.affirmation.AffirmationData;
import com.lorsaria.visiontracker.database.settings.Settings2;
import com.lorsaria.visiontracker.database.sound.SoundData;
import com.lorsaria.visiontracker.notification.service.NotificationService;
import com.module.activitys.ExitActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** Start, home screen and drawer: the launcher's path from the splash to MainActivity and what hangs off it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ApplicationDB db;

    @Before
    public void freshDatabase() throws Exception {
        db = Host.freshDatabase();
    }

    // ---- Start

    @Test
    public void onlineFreshInstallCompletesConsentAndReachesHome() throws Exception {
        // A local server answers from the stubs/server directory. The finally block stops it and
        // clears the three URL properties, so later tests in the same JVM don't see them.
        StandInServer server = Host.serve(Paths.get("stubs", "server"));
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        try {
            assertEquals(MainActivity.class, launch().getClass());
            assertTrue(AppPref.getInstance(app).getValue("IS_FROM_PLAY_STORE", false));
            assertTrue(AppPref.getInstance(app).getValue("ADS_CONSENT_SET_KEY", false));
            // The default true means the assertion passes only if false was actually stored.
            assertFalse(AppPref.getInstance(app).getValue("EEA_USER", true));
        } finally {
            for (String key : new String[]{"visiontracker.adsUrl", "visiontracker.consentUrl", "visiontracker.storeUrl"})
                System.clearProperty(key);
            server.stop();
        }
    }

    @Test
    public void offlineFreshInstallReachesHomeAndSeedsOnce() throws Exception {
        offline();
        assertEquals(MainActivity.class, launch().getClass());
        Settings2 settings = onDisk(() -> db.getSettingDao().getSettings());
        // Exactly one settings row is stored.
        assertEquals(1, (int) onDisk(() -> db.getSettingDao().count()));
        assertEquals(5, settings.getAutoPlayInterval());
        assertEquals(9, settings.getReminderHour());
        assertEquals(0, settings.getReminderMinute());
        assertEquals(18, (int) onDisk(() -> db.getFolderDao().count()));
        List<String> selected = new ArrayList<>();
        for (SoundData sound : onDisk(() -> db.getSoundDao().getAllSounds())) if (sound.isSelected()) selected.add(sound.getName());
        assertEquals(35, (int) onDisk(() -> db.getSoundDao().count()));
        assertEquals(List.of("aum"), selected);
        // Array index k is the category number, and the 18 arrays match the 18 folders counted
        // above.
        int[] arrays = {R.array.gratitude, R.array.success, R.array.confidence, R.array.self_esteem, R.array.decision_mark,
                R.array.abundance, R.array.atitude, R.array.business, R.array.love, R.array.family, R.array.relationship,
                R.array.forgiveness, R.array.law_of_attraction, R.array.health, R.array.exercise, R.array.pregnancy,
                R.array.beauty, R.array.women};
        int total = 0;
        for (int k = 0; k < arrays.length; k++) {
            String[] strings = app.getResources().getStringArray(arrays[k]);
            int category = k;
            List<String> seeded = new ArrayList<>();
            List<String> shown = new ArrayList<>();
            for (AffirmationData row : onDisk(() -> db.getAffirmationDao().getAffirmationsByCategory(category))) {
                seeded.add(row.getAffirmationText());
                if (row.isShow()) shown.add(row.getAffirmationText());
            }
            assertEquals(List.of(strings), seeded);
            // Of each category's seeded strings, exactly the ninth and eleventh are marked shown,
            // in that order.
            assertEquals(List.of(strings[8], strings[10]), shown);
            total += strings.length;
        }
        assertEquals(total, (int) onDisk(() -> db.getAffirmationDao().count()));
        // Seeding ends by starting NotificationService.
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // A second start of MainActivity must leave every row count unchanged, so seeding happens
        // only once.
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        assertEquals(1, (int) onDisk(() -> db.getSettingDao().count()));
        assertEquals(18, (int) onDisk(() -> db.getFolderDao().count()));
        assertEquals(35, (int) onDisk(() -> db.getSoundDao().count()));
        assertEquals(total, (int) onDisk(() -> db.getAffirmationDao().count()));
    }

    @Test
    public void anAdFreeBuyerWithAnEarlierConsentGetsNoInterstitial() throws Exception {
        offline();
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        AppPref.getInstance(app).setValue("REMOVE_ADS_KEY", true);
        AppPref.getInstance(app).setValue("ADS_CONSENT_SET_KEY", true);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The private interstitialAd field, read by reflection, stays null when ads were removed
        // and consent was set earlier.
        Field ad = SplashActivity.class.getDeclaredField("interstitialAd");
        ad.setAccessible(true);
        assertNull(ad.get(splash));
    }

    // ---- Home

    @Test
    public void tilesAndToolbarIconsOpenTheirScreensAndBackAsksToExit() throws Exception {
        MainActivity home = home();
        // Each view id opens the screen at the same index in the screens array.
        int[] views = {R.id.llAffirmation, R.id.llVisionBoard, R.id.llMyCheckList, R.id.llLifePurpose, R.id.ivAppCenter, R.id.ivSetting};
        Class<?>[] screens = {AffirmationActivity.class, VisionBoardActivity.class, MyCheckListActivity.class,
                LifePurposeActivity.class, DashboardActivity.class, SettingScreenActivity.class};
        for (int i = 0; i < views.length; i++) {
            click(home.findViewById(views[i]));
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        home.onBackPressed();
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        // A new ExitActivity is built from the same intent for each answer; both yes and no finish
        // it.
        for (int answer : new int[]{R.id.tvExitYes, R.id.tvExitNo}) {
            Activity ask = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
            click(ask.findViewById(answer));
            assertTrue(ask.isFinishing());
        }
    }

    // ---- Drawer

    @Test
    public void drawerOpensLicenceSharesRatesAndHidesStoreItems() throws Exception {
        MainActivity home = home();
        NavigationView navigation = home.findViewById(R.id.navigation);
        // Both store-related drawer items are hidden on this offline home screen.
        assertFalse(navigation.getMenu().findItem(R.id.buyadfree).isVisible());
        assertFalse(navigation.getMenu().findItem(R.id.consent).isVisible());

        navigation.getMenu().performIdentifierAction(R.id.licence, 0);
        Intent licence = shadowOf(home).getNextStartedActivity();
        assertEquals(LicenseDetailActivity.class.getName(), licence.getComponent().getClassName());
        WebView page = Robolectric.buildActivity(LicenseDetailActivity.class, licence).setup().get().findViewById(R.id.wvAll);
        assertEquals("file:///android_asset/license/license.html", shadowOf(page).getLastLoadedUrl());

        navigation.getMenu().performIdentifierAction(R.id.share, 0);
        // The share item starts a chooser; the send intent it wraps is carried in EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(home.getString(R.string.share_app_message)));

        // Offline, the privacy policy item says so in a dialog 9/10 of the screen wide (the size stored at start).
        navigation.getMenu().performIdentifierAction(R.id.privacypolicy, 0);
        shadowOf(Looper.getMainLooper()).idle();
        int width = app.getResources().getDisplayMetrics().widthPixels;
        // The expected width is nine tenths of the screen width, with integer division: for 1080
        // px, 1080 − 108 = 972.
        assertEquals(width - width / 10, ShadowDialog.getLatestDialog().getWindow().getAttributes().width);

        navigation.getMenu().performIdentifierAction(R.id.rateus, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the rate dialog opens the app's store page through a market URI.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), store.getData());
    }

    /** The launcher's start: the splash with the launcher intent, the device's connectivity broadcast, the looper run until it hands over. */
    private Activity launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The host does not send a connectivity broadcast on its own, so the splash gets one here.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Intent next = null;
        // Polls for up to 40 × 500 ms, i.e. 20 s of looper time, until the splash starts its next
        // activity.
        for (int i = 0; i < 40 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next = shadowOf(splash).getNextStartedActivity();
        }
        // Builds whichever activity the splash started, using the splash's own intent, so extras
        // reach it as on a device.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        settle();
        return screen;
    }

    /** The home screen of a device without network, so the app asks no server. */
    private MainActivity home() throws Exception {
        offline();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return home;
    }

    private void offline() {
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

}

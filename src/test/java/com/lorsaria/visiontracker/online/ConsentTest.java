/*
 * Checks the ad consent dialog for users in the EEA, marked through ConsentInformation's debug
 * geography or the EEA_USER preference. One test starts the splash screen, reads the dialog's
 * text, follows the learn-more link and continues. Another reopens the dialog from the home drawer
 * for the non-personalised and in-app buttons. The last shows that the splash still moves on to
 * MainActivity when the server answers 404 or is stopped. The @After method stops server, so every
 * test must assign it.
 */
package com.lorsaria.visiontracker.online;

import static com.lorsaria.visiontracker.Host.click;
import static com.lorsaria.visiontracker.online.Online.serve;
import static com.lorsaria.visiontracker.online.Online.settle;
import static com.lorsaria.visiontracker.online.Online.storeInstall;
import static com.lorsaria.visiontracker.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.common.module.storage.AppPref;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.android.material.navigation.NavigationView;
import com.lorsaria.visiontracker.Host;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.activities.MainActivity;
import com.lorsaria.visiontracker.activities.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.time.Duration;

import server.StandInServer;

/** Ad consent of a store install: the dialog for EEA users (StartTest has the others). */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    final Application app = RuntimeEnvironment.getApplication();
    final AppPref pref = Host.prefs();
    StandInServer server;

    @After
    public void stop() {
        server.stop();
    }

    /** Starts the splash screen as the launcher does, with the connectivity broadcast of a start. */
    SplashActivity launch() {
        // The installer is set to the Play Store package before the splash activity is created.
        storeInstall();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Sent after setup, so any receiver the splash registers during creation gets the
        // broadcast.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return splash;
    }

    @Test
    public void eeaUserGetsTheServersDialogAndContinueStoresAndPostsTheChoice() throws Exception {
        server = serve();
        ConsentInformation.getInstance(app).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
        SplashActivity splash = launch();
        // The dialog appears only after the consent request answers, so the test polls rather than
        // idling once.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Your privacy", text(dialog, R.id.tvTitle));
        assertEquals("We care about your data.", text(dialog, R.id.tvCare));
        assertEquals("No, show ads that are less relevant", text(dialog, R.id.tvNonPersonalize));
        assertEquals("Remove ads", text(dialog, R.id.tvInApp));
        assertEquals("Learn more about how we use your data", text(dialog, R.id.tvPrivacyTitle));
        click(dialog.findViewById(R.id.tvLearnMore));
        // The learn-more link opens the privacy URL served by the local server on port 8089.
        assertEquals("http://127.0.0.1:8089/privacy", shadowOf(splash).getNextStartedActivity().getDataString());

        click(dialog.findViewById(R.id.tvContinue));
        settle();
        assertTrue(pref.getValue("EEA_USER", false));
        assertTrue(pref.getValue("ADS_CONSENT_SET_KEY", false));
        assertFalse(pref.getValue("SHOW_NON_PERSONALIZE_ADS_KEY", true));
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(app).getConsentStatus());
        // The choice is posted in the background, so the test waits until the server has recorded
        // exactly one. Continue is recorded as button1 here, and the non-personalised choice as
        // button2 below.
        waitFor(() -> server.choices().size() == 1);
        assertTrue(server.choices().get(0).contains("\"button\":\"button1\""));
    }

    @Test
    public void drawerShowsTheDialogAgainForNonPersonalisedAndInAppChoices() throws Exception {
        // Unlike the first test, ads and store data are replaced, so the home screen shows neither
        // the notice nor the update dialog.
        server = serve("ads.json", HomeOnlineTest.NO_CHANGE, "store.html", HomeOnlineTest.SAME_VERSION);
        storeInstall();
        pref.setValue("IS_FROM_PLAY_STORE", true);
        // EEA_USER is set directly instead of through the debug geography; with it, the drawer's
        // consent entry is visible.
        pref.setValue("EEA_USER", true);
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        NavigationView drawer = home.findViewById(R.id.navigation);
        assertTrue(drawer.getMenu().findItem(R.id.consent).isVisible());

        drawer.getMenu().performIdentifierAction(R.id.consent, 0);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvNonPersonalize));
        assertTrue(pref.getValue("ADS_CONSENT_SET_KEY", false));
        assertTrue(pref.getValue("SHOW_NON_PERSONALIZE_ADS_KEY", false));
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(app).getConsentStatus());
        waitFor(() -> server.choices().size() == 1);
        assertTrue(server.choices().get(0).contains("\"button\":\"button2\""));

        // Reset so that getLatestDialog returns the dialog reopened from the drawer.
        ShadowDialog.reset();
        drawer.getMenu().performIdentifierAction(R.id.consent, 0);
        Dialog again = ShadowDialog.getLatestDialog();
        // With no purchase queued, the in-app button only closes the dialog: ads stay on and the
        // toolbar icon stays visible.
        click(again.findViewById(R.id.tvInApp));
        settle();
        assertFalse(again.isShowing());
        assertFalse(pref.getValue("REMOVE_ADS_KEY", false));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ivInApp).getVisibility());
    }

    @Test
    public void aConsentServerThatAnswers404OrIsGoneStillLetsTheSplashGoOn() throws Exception {
        // Host.serve is called directly on an empty folder instead of Online.serve, which would
        // copy the data files. freshDatabase is therefore called by hand, as Online.serve would
        // do.
        Host.freshDatabase();
        // With no data files the stand-in answers 404; once stopped, requests fail.
        server = Host.serve(Files.createTempDirectory("standin"));
        ConsentInformation.getInstance(app).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
        // Two rounds: the first against a server answering 404, the second after server.stop(),
        // when requests fail.
        for (int i = 0; i < 2; i++) {
            SplashActivity splash = launch();
            shadowOf(Looper.getMainLooper()).idle();
            settle();
            // Advances the main looper 15 seconds, so any timed step of the splash comes due
            // before the next started activity is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            // Stopping the server here makes the second round run against a server that is gone.
            server.stop();
        }
    }

    /**
     * Reads a dialog view's text as a String; the cast fails if the view with that id is not a
     * TextView.
     */
    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}

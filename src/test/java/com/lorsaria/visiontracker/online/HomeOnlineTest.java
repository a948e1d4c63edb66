/*
 * Checks the home screen's network jobs against a StandInServer: the change notice from ads data
 * that opens DemoActivity, the update dialog when the store page shows a newer version, and the
 * privacy policy that first loads consent data. Tests chain screens by taking the intent one
 * activity starts and building the next activity from it. waitFor or settle lets background calls
 * finish before the assertions run. Other tests reuse NO_CHANGE and SAME_VERSION to keep the home
 * screen free of the notice and the update prompt.
 */
package com.lorsaria.visiontracker.online;

import static com.lorsaria.visiontracker.Host.click;
import static com.lorsaria.visiontracker.online.Online.serve;
import static com.lorsaria.visiontracker.online.Online.settle;
import static com.lorsaria.visiontracker.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.module.activity.PrivacyPolicyActivity;
import com.google.android.material.navigation.NavigationView;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.activities.DemoActivity;
import com.lorsaria.visiontracker.activities.MainActivity;
import com.lorsaria.visiontracker.util.AppConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The home screen's online jobs: the status notice, the update prompt and the privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class HomeOnlineTest {

    /**
     * Ads data with one empty ad and no changeStatus key, so the home screen opens no notice. The
     * default data used by the first test does open it.
     */
    static final String NO_CHANGE = "{\"isError\":false,\"data\":[{\"adsOfThisCategory\":[{}]}]}";
    /**
     * A store page whose current version reads 1.0. The default store page leads to an update
     * dialog showing 1.1, so this replacement stops the prompt.
     */
    static final String SAME_VERSION = "<div>Current Version</div><span>1.0</span>";
    StandInServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void changeStatusOpensTheNoticeWhoseSkipStaysHome() throws Exception {
        server = serve();
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        // The notice starts only after the ads answer arrives. The test polls with peek, which
        // leaves the intent in place for getNextStartedActivity below.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent notice = shadowOf(home).getNextStartedActivity();
        assertEquals(DemoActivity.class.getName(), notice.getComponent().getClassName());
        // The home screen finishes as it opens the notice.
        assertTrue(home.isFinishing());

        // Built from the captured intent, so DemoActivity receives whatever extras the home screen
        // put in it.
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class, notice).setup().get();
        assertTrue(((TextView) demo.findViewById(R.id.tvDescription)).getText().toString().startsWith("Vision Tracker has moved"));
        assertEquals("Vision Tracker", ((TextView) demo.findViewById(R.id.tvName)).getText().toString());
        assertEquals("Get the new version", ((TextView) demo.findViewById(R.id.tvNavigate)).getText().toString());
        // The logo is loaded in the background, so the test waits for a drawable rather than
        // reading it at once.
        waitFor(() -> ((ImageView) demo.findViewById(R.id.ivLogo)).getDrawable() != null);
        click(demo.findViewById(R.id.tvNavigate));
        // Get the new version opens the store page of the app's package through a market link.
        assertEquals("market://details?id=com.lorsaria.visiontracker", shadowOf(demo).getNextStartedActivity().getDataString());
        click(demo.findViewById(R.id.tvSkip));
        // Skip starts an intent back to the home screen and finishes the notice; that intent
        // builds the next MainActivity.
        Intent back = shadowOf(demo).getNextStartedActivity();
        assertTrue(demo.isFinishing());

        MainActivity again = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        settle();
        // Started from Skip's intent, the home screen opens no notice again, even with the same
        // server data, and stays open.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertFalse(again.isFinishing());
    }

    @Test
    public void aChangeStatusWithNoSavedAdDataSendsTheNoticeStraightHome() throws Exception {
        // No ads and an empty changeStatus: DemoActivity has no saved ad data and sends the user
        // straight back to MainActivity as it starts.
        server = serve("ads.json", "{\"isError\":false,\"data\":[{\"adsOfThisCategory\":[]}],\"changeStatus\":{}}");
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Intent back = shadowOf(demo).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(demo.isFinishing());
    }

    @Test
    public void newerStoreVersionPromptsAnUpdateAndEqualOrNoChangeStaysHome() throws Exception {
        server = serve("ads.json", NO_CHANGE);
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        // The dialog's version text ends with the newer store version, 1.1.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) update.findViewById(R.id.tvAppVersion)).getText().toString().endsWith("1.1"));
        click(update.findViewById(R.id.tvUpdateNow));
        assertEquals("market://details?id=com.lorsaria.visiontracker", shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(home.isFinishing());
        // Stopped by hand because the field is reassigned next; the @After method then stops only
        // the second server.
        server.stop();

        server = serve("ads.json", NO_CHANGE, "store.html", SAME_VERSION);
        // Reset so that a null below means the second home screen showed no dialog at all.
        ShadowDialog.reset();
        MainActivity same = Robolectric.setupActivity(MainActivity.class);
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(same).getNextStartedActivity());
        assertFalse(same.isFinishing());
    }

    @Test
    public void privacyPolicyLoadsTheConsentDataThenOpensItsUrlAndNeedsTheNetwork() throws Exception {
        server = serve("ads.json", NO_CHANGE);
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        settle();
        NavigationView drawer = home.findViewById(R.id.navigation);
        // The first tap only loads the consent data: no activity starts, and AppConstants.consent
        // becomes non-null.
        drawer.getMenu().performIdentifierAction(R.id.privacypolicy, 0);
        settle();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNotNull(AppConstants.consent);
        // The second tap finds the data loaded and opens PrivacyPolicyActivity with the privacy
        // URL as its url extra.
        drawer.getMenu().performIdentifierAction(R.id.privacypolicy, 0);
        Intent policy = shadowOf(home).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/privacy", policy.getStringExtra("url"));

        // With no active network, the tap shows a dialog, found by its ivClose view, instead of
        // opening the policy.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        drawer.getMenu().performIdentifierAction(R.id.privacypolicy, 0);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ivClose));
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}

/*
 * Drives the ad-free purchase on the home screen under Robolectric against a StandInServer. The
 * server is given ads data with no change notice and a store page at the same version, so neither
 * the notice nor the update dialog gets in the way. Each test opens the buy dialog from the
 * toolbar icon or the drawer and confirms it through buy(). It then checks the preference flags
 * and view visibility that the billing answer leaves behind.
 */
package com.lorsaria.visiontracker.online;

import static com.lorsaria.visiontracker.Host.click;
import static com.lorsaria.visiontracker.online.Online.serve;
import static com.lorsaria.visiontracker.online.Online.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.common.module.storage.AppPref;
import com.google.android.material.navigation.NavigationView;
import com.lorsaria.visiontracker.Host;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** Buying the ad-free upgrade from the home screen's toolbar icon and drawer. */
@RunWith(RobolectricTestRunner.class)
public class AdFreeTest {

    final AppPref pref = Host.prefs();
    StandInServer server;

    @Before
    public void start() throws Exception {
        server = serve("ads.json", HomeOnlineTest.NO_CHANGE, "store.html", HomeOnlineTest.SAME_VERSION);
        // The buy flow runs as for a Play Store install; the flag is set here, before each test
        // creates its activity.
        pref.setValue("IS_FROM_PLAY_STORE", true);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Confirms the buy dialog and lets the billing flow answer. */
    static void buy() throws Exception {
        // Idles the main looper first, so a dialog posted by the click is shown before
        // getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // settle waits until no OkHttp call is open and the network executor is idle, then runs
        // their answers on the main looper.
        settle();
    }

    @Test
    public void unpaidChangesNothingAndAnAcknowledgedPurchaseRemovesAds() throws Exception {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        settle();
        View icon = home.findViewById(R.id.ivInApp);
        NavigationView drawer = home.findViewById(R.id.navigation);
        assertEquals(View.VISIBLE, icon.getVisibility());
        click(icon);
        buy();
        // With no test purchase queued, the billing answer leaves REMOVE_ADS_KEY false and the
        // toolbar icon visible.
        assertFalse(pref.getValue("REMOVE_ADS_KEY", false));
        assertEquals(View.VISIBLE, icon.getVisibility());

        // Queued before the second buy, so this time the billing flow answers with a completed
        // ad_free purchase.
        BillingClient.addTestPurchase(new Purchase("ad_free", Purchase.PurchaseState.PURCHASED, false, "token"));
        drawer.getMenu().performIdentifierAction(R.id.buyadfree, 0);
        buy();
        assertTrue(pref.getValue("REMOVE_ADS_KEY", false));
        assertEquals(View.GONE, icon.getVisibility());
        // A finished purchase hides both drawer entries, buyadfree and consent, as well as the
        // toolbar icon.
        assertFalse(drawer.getMenu().findItem(R.id.buyadfree).isVisible());
        assertFalse(drawer.getMenu().findItem(R.id.consent).isVisible());
    }

    @Test
    public void pendingPurchaseShowsThePendingDialog() throws Exception {
        // The pending purchase is queued before the activity starts, so the first buy gets it as
        // its answer.
        BillingClient.addTestPurchase(new Purchase("ad_free", Purchase.PurchaseState.PENDING, false, "token"));
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        settle();
        click(home.findViewById(R.id.ivInApp));
        buy();
        assertTrue(pref.getValue("IS_PURCHASE_PENDING", false));
        assertFalse(pref.getValue("REMOVE_ADS_KEY", false));

        // Reset so that getLatestDialog can only return a dialog of the new home screen. With
        // IS_PURCHASE_PENDING set, that screen shows the pending dialog, found by its tvBuy view.
        ShadowDialog.reset();
        Robolectric.setupActivity(MainActivity.class);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tvBuy));
    }
}

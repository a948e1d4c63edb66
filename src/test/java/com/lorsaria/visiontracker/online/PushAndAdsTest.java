/*
 * Checks FCMIntentService's notifications and the ads of the screens. The first test feeds the
 * service three kinds of RemoteMessage and counts what NotificationManager holds. The second opens
 * LifePurposeActivity and MainActivity in three preference states: no consent, consent, and
 * consent with a purchase. In each it checks whether banner and native AdViews are added and
 * whether AdHelper's static interstitialAd, read by name through Host.get, is created. That field
 * persists across activities, so the test clears it with Host.set before the last state.
 */
package com.lorsaria.visiontracker.online;

import static com.lorsaria.visiontracker.Host.get;
import static com.lorsaria.visiontracker.Host.set;
import static com.lorsaria.visiontracker.online.Online.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.common.module.storage.AppPref;
import com.google.android.gms.ads.AdView;
import com.google.firebase.messaging.RemoteMessage;
import com.lorsaria.visiontracker.Host;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.activities.LifePurposeActivity;
import com.lorsaria.visiontracker.activities.MainActivity;
import com.lorsaria.visiontracker.activities.SplashActivity;
import com.lorsaria.visiontracker.notification.push.service.FCMIntentService;
import com.lorsaria.visiontracker.util.AdHelper;
import com.module.activitys.ExitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import server.StandInServer;

/** Push messages and the ads of the screens. */
@RunWith(RobolectricTestRunner.class)
public class PushAndAdsTest {

    final Application app = RuntimeEnvironment.getApplication();
    final AppPref pref = Host.prefs();

    @Test
    public void notificationOpensTheSplashButDataOnlyAndAdFreeUsersGetNone() {
        Robolectric.buildActivity(ExitActivity.class).create();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        FCMIntentService service = Robolectric.setupService(FCMIntentService.class);
        // A message with only a data map and no title or body posts nothing.
        service.onMessageReceived(new RemoteMessage(Map.of("id", "7"), null, null));
        assertEquals(0, shadowOf(manager).size());

        service.onMessageReceived(new RemoteMessage(Map.of("description", "New affirmations"), "Vision Tracker", "Your daily affirmation"));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The notification's content intent opens SplashActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // Emptied, so that the count below reflects only the next message.
        manager.cancelAll();
        pref.setValue("REMOVE_ADS_KEY", true);
        // With REMOVE_ADS_KEY set, even a message with a title and body posts nothing.
        service.onMessageReceived(new RemoteMessage(Map.of(), "Vision Tracker", "Your daily affirmation"));
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void adsAreRequestedOnlyWithConsentAndNoPurchaseAndScreensCarryOnUnfilled() throws Exception {
        StandInServer server = serve("ads.json", HomeOnlineTest.NO_CHANGE, "store.html", HomeOnlineTest.SAME_VERSION);
        ViewGroup banner = Robolectric.setupActivity(LifePurposeActivity.class).findViewById(R.id.rlAds);
        // Without ADS_CONSENT_SET_KEY, no banner is added and no interstitial is created.
        assertEquals(0, banner.getChildCount());
        assertNull(get(AdHelper.class, "interstitialAd"));

        pref.setValue("ADS_CONSENT_SET_KEY", true);
        LifePurposeActivity screen = Robolectric.setupActivity(LifePurposeActivity.class);
        banner = screen.findViewById(R.id.rlAds);
        ViewGroup nativeAd = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.flNativeAd);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertTrue(nativeAd.getChildAt(0) instanceof AdView);
        assertNotNull(get(AdHelper.class, "interstitialAd"));
        // Once the main looper idles, the unfilled ads leave both containers GONE, and the screens
        // carry on.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.GONE, nativeAd.getVisibility());
        // Back still finishes the screen while an interstitial object exists.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());

        set(AdHelper.class, "interstitialAd", null);
        // The interstitial was cleared just above, so the null check below proves no new one was
        // made. With REMOVE_ADS_KEY set, no banner or interstitial is requested despite consent.
        pref.setValue("REMOVE_ADS_KEY", true);
        banner = Robolectric.setupActivity(LifePurposeActivity.class).findViewById(R.id.rlAds);
        assertEquals(0, banner.getChildCount());
        assertNull(get(AdHelper.class, "interstitialAd"));
        // No @After method exists here, so the server is stopped at the end of the test.
        server.stop();
    }
}

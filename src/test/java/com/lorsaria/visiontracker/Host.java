package com.lorsaria.visiontracker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.common.module.storage.AppPref;
import com.lorsaria.visiontracker.database.AppExecutors;
import com.lorsaria.visiontracker.database.ApplicationDB;
import com.lorsaria.visiontracker.network.RetrofitClient;
import com.lorsaria.visiontracker.util.AdHelper;
import com.lorsaria.visiontracker.util.AppConstants;

import com.android.billingclient.api.BillingClient;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import butterknife.internal.ClickDebounce;
import server.StandInServer;

/** What the tests share: a fresh database, the stand-in server, the app's disk thread, and clicks that let the main looper run. */
public final class Host {

    /**
     * Drops the database and preferences singletons of an earlier test, so this test's application
     * opens its own, and turns ButterKnife's click debounce back on (see ClickDebounce).
     */
    public static ApplicationDB freshDatabase() throws Exception {
        // Reset before this test clicks anything.
        ClickDebounce.reset();
        set(ApplicationDB.class, "instance", null);
        // Preferences are dropped along with the database, so neither carries over an earlier
        // test's application.
        prefs();
        return db();
    }

    /** Drops the preferences singleton that an earlier test's application left, and gives this test's. */
    public static AppPref prefs() {
        try {
            set(AppPref.class, "instance", null);
        } catch (Exception e) {
            // Reflection failures surface as an unchecked exception, so callers need no throws
            // clause.
            throw new IllegalStateException(e);
        }
        return AppPref.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Starts the stand-in server on a data folder, points the app's three server settings at it and
     * drops what an earlier test's servers left: the Retrofit clients, the consent data, the
     * interstitial and the billing stand-in's purchases.
     */
    public static StandInServer serve(Path folder) throws Exception {
        StandInServer server = new StandInServer(0, folder).start();
        String base = "http://127.0.0.1:" + server.port() + "/";
        // Set before any client reads them. The Retrofit clients are dropped below so they are
        // rebuilt with these urls.
        System.setProperty("visiontracker.adsUrl", base);
        System.setProperty("visiontracker.consentUrl", base);
        // Ends with id= because VersionChecker appends the package name to this url.
        System.setProperty("visiontracker.storeUrl", base + "store/apps/details?hl=en&id=");
        set(RetrofitClient.class, "adRetrofit", null);
        set(RetrofitClient.class, "cloudRetrofit", null);
        set(AdHelper.class, "interstitialAd", null);
        // Otherwise, consent data and purchases left by an earlier server would decide what this
        // test sees.
        AppConstants.consent = null;
        BillingClient.resetForTests();
        return server;
    }

    public static ApplicationDB db() {
        return ApplicationDB.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Runs on the app's disk thread after the work queued there (Room refuses the main thread). */
    public static <T> T onDisk(Callable<T> work) {
        // A FutureTask carries the result, and any exception, back to the test thread.
        FutureTask<T> task = new FutureTask<>(work);
        AppExecutors.getInstance().getDiskIO().execute(task);
        try {
            // Waits at most 10 s. A timeout, or a failure inside the work, is rethrown as
            // IllegalStateException.
            return task.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets queued disk work, the UI work it posts and the disk work that posts run out. */
    public static void settle() {
        // Four rounds, each draining the disk queue and then the main looper, whose work may queue
        // more disk work. Chains deeper than four need more rounds.
        for (int i = 0; i < 4; i++) {
            onDisk(() -> null);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** ButterKnife ignores a second click until the main looper has run. */
    public static void click(View view) {
        view.performClick();
        // Running the looper lets ButterKnife enable clicks again, so the next click counts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void set(Class<?> owner, String name, Object value) throws Exception {
        // Static fields only: the target object is null.
        field(owner, name).set(null, value);
    }

    public static Object get(Class<?> owner, String name) throws Exception {
        return field(owner, name).get(null);
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        // Needed to reach private fields.
        field.setAccessible(true);
        return field;
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms real sleep and 20 ms of looper time, about 5 s in real time.
        // After that the assertion fails with its message.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("condition not reached", done.getAsBoolean());
    }
}

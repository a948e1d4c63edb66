package com.lorsaria.visiontracker.online;

import butterknife.internal.ClickDebounce;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.lorsaria.visiontracker.database.AppExecutors;
import com.lorsaria.visiontracker.database.ApplicationDB;
import com.lorsaria.visiontracker.network.RetrofitClient;
import com.lorsaria.visiontracker.util.AdHelper;
import com.lorsaria.visiontracker.util.AppConstants;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import server.StandInServer;

/** Helpers of the online tests: the stand-in server, a fresh app state, waiting for the network. */
final class Online {

    /**
     * Starts the stand-in server on a copy of its data, with the given files replaced (name, text,
     * ...), points the app's three settings at it and drops what an earlier test left behind.
     */
    static StandInServer serve(String... files) throws Exception {
        ClickDebounce.reset();
        Path folder = Files.createTempDirectory("standin");
        for (String name : new String[]{"ads.json", "consent.json", "store.html"})
            Files.copy(Paths.get("stubs", "server", name), folder.resolve(name));
        for (int i = 0; i < files.length; i += 2) Files.writeString(folder.resolve(files[i]), files[i + 1]);
        StandInServer server = new StandInServer(0, folder).start();
        String base = "http://127.0.0.1:" + server.port() + "/";
        System.setProperty("visiontracker.adsUrl", base);
        System.setProperty("visiontracker.consentUrl", base);
        System.setProperty("visiontracker.storeUrl", base + "store/apps/details?hl=en&id=");
        set(RetrofitClient.class, "httpClient", null);
        set(RetrofitClient.class, "cloudRetrofit", null);
        set(ApplicationDB.class, "instance", null);
        set(AdHelper.class, "interstitialAd", null);
        AppConstants.consent = null;
        BillingClient.resetForTests();
        return server;
    }

    /** Installed by the Play Store, as AppUtil.isInstalledFromStore asks. */
    static void storeInstall() {
        Application app = RuntimeEnvironment.getApplication();
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
    }

    /** Runs the main looper until the condition holds, while the network threads answer. */
    static void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Waits until no request of the app is open and the answers have run on the main looper. */
    static void settle() throws Exception {
        ThreadPoolExecutor versions = (ThreadPoolExecutor) AppExecutors.getInstance().getNetworkIO();
        until(() -> calls() == 0 && versions.getActiveCount() == 0 && versions.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int calls() {
        try {
            OkHttpClient client = (OkHttpClient) get(RetrofitClient.class, "adRetrofit");
            return client == null ? 0 : client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Class<?> owner, String name, Object value) throws Exception {
        field(owner, name).set(null, value);
    }

    static Object get(Class<?> owner, String name) throws Exception {
        return field(owner, name).get(null);
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}

package com.lorsaria.visiontracker.online;

import static com.lorsaria.visiontracker.Host.get;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lorsaria.visiontracker.Host;
import com.lorsaria.visiontracker.database.AppExecutors;
import com.lorsaria.visiontracker.network.RetrofitClient;

import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.OkHttpClient;
import server.StandInServer;

/** Helpers of the online tests: the stand-in server, a fresh app state, waiting for the network. */
final class Online {

    /**
     * Starts the stand-in server on a copy of its data, with the given files replaced (name, text,
     * ...), points the app's three settings at it and drops what an earlier test left behind.
     */
    static StandInServer serve(String... files) throws Exception {
        // A temporary copy, so replaced files never touch stubs/server.
        Path folder = Files.createTempDirectory("standin");
        for (String name : new String[]{"ads.json", "consent.json", "store.html"})
            Files.copy(Paths.get("stubs", "server", name), folder.resolve(name));
        // Arguments come in pairs of name then text. An odd count throws on the missing text.
        for (int i = 0; i < files.length; i += 2) Files.writeString(folder.resolve(files[i]), files[i + 1]);
        Host.freshDatabase();
        return Host.serve(folder);
    }

    /** Installed by the Play Store, as AppUtil.isInstalledFromStore asks. */
    static void storeInstall() {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the installer of the app's own package, which is what the store check reads.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
    }

    /** Waits until no request of the app is open and the answers have run on the main looper. */
    static void settle() throws Exception {
        // Network executor work is waited on as well as OkHttp calls.
        ThreadPoolExecutor versions = (ThreadPoolExecutor) AppExecutors.getInstance().getNetworkIO();
        // Both must be idle at the same moment. idle() then runs the callbacks they posted to the
        // main looper.
        Host.waitFor(() -> calls() == 0 && versions.getActiveCount() == 0 && versions.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int calls() {
        try {
            // Read by reflection. It is null until a request builds the client, which counts as no
            // open calls.
            OkHttpClient client = (OkHttpClient) get(RetrofitClient.class, "httpClient");
            return client == null ? 0 : client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount();
        } catch (Exception e) {
            // A reflection failure is rethrown unchecked, so calls() needs no throws clause.
            throw new IllegalStateException(e);
        }
    }

}

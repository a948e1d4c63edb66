/*
 * Runs a full app start in Robolectric. Online, it serves the stubs/server folder through
 * Host.serve; offline (system property offline=true), it clears the active network instead. After
 * the splash is set up, it drives the main looper and follows each activity the current screen
 * starts, building the next screen from its intent, until a screen starts nothing. It then prints
 * that screen's visible texts depth-first.
 */
package com.lorsaria.visiontracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.lorsaria.visiontracker.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.time.Duration;

import server.StandInServer;

/**
 * Starts the app as the launcher does: SplashActivity with the launcher intent, a connectivity
 * broadcast as the device sends on start, the main looper run until the splash hands over; then
 * prints the screen that is up and its texts. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        StandInServer server = null;
        if (!Boolean.getBoolean("offline")) {
            server = Host.serve(Paths.get("stubs", "server"));
        } else {
            // With no active network, connectivity checks report offline, so no server is needed.
            shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Intent next = null;
        // Runs up to 40 steps of 500 ms of looper time, 20 seconds in all, for the splash to start
        // its next screen, and stops as soon as one is found.
        for (int i = 0; i < 40 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        Activity screen = splash.get();
        // Each screen that hands over (the splash to home, home to a status notice) is followed.
        while (next != null) {
            // The started intent names the class, and building from that same intent keeps its
            // extras for the new screen.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            for (int i = 0; i < 10; i++) {
                // The real sleep gives work on other threads time to post its results, which the
                // following looper run then handles; there are ten such rounds per screen.
                Thread.sleep(200);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            next = shadowOf(screen).getNextStartedActivity();
        }
        print(screen);
        // Stopped only after printing; in offline runs there is no server to stop.
        if (server != null) server.stop();
    }

    private static void print(Activity activity) {
        System.out.println("Screen up: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // A hidden view's whole subtree is skipped, so only texts a user could see are printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

package com.lorsaria.visiontracker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lorsaria.visiontracker.database.AppExecutors;
import com.lorsaria.visiontracker.database.ApplicationDB;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import butterknife.internal.ClickDebounce;

/** What the tests share: a fresh database, the app's disk thread, and clicks that let the main looper run. */
public final class Host {

    /**
     * Drops the database singleton of an earlier test, so this test's application opens its own, and
     * turns ButterKnife's click debounce back on (see ClickDebounce).
     */
    public static ApplicationDB freshDatabase() throws Exception {
        ClickDebounce.reset();
        Field instance = ApplicationDB.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return db();
    }

    public static ApplicationDB db() {
        return ApplicationDB.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Runs on the app's disk thread after the work queued there (Room refuses the main thread). */
    public static <T> T onDisk(Callable<T> work) {
        FutureTask<T> task = new FutureTask<>(work);
        AppExecutors.getInstance().getDiskIO().execute(task);
        try {
            return task.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets queued disk work, the UI work it posts and the disk work that posts run out. */
    public static void settle() {
        for (int i = 0; i < 4; i++) {
            onDisk(() -> null);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** ButterKnife ignores a second click until the main looper has run. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("condition not reached", done.getAsBoolean());
    }
}

package com.lorsaria.visiontracker.vision;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.database.AppExecutors;
import com.lorsaria.visiontracker.database.ApplicationDB;
import com.lorsaria.visiontracker.database.entities.VisionDao;
import com.lorsaria.visiontracker.database.entities.VisionData;

import butterknife.internal.ClickDebounce;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** Helpers of the vision tests: a fresh database, the app's disk thread, clicks and list rows. */
final class Board {

    /**
     * Drops what an earlier test left behind: the database singleton, so this test's application
     * opens its own, and ButterKnife's click debounce, which stays off for good (every bound click
     * ignored) when a test ends after a click before the main looper ran its re-enable, since
     * Robolectric clears the looper between tests.
     */
    static VisionDao freshDao() throws Exception {
        Field instance = ApplicationDB.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ClickDebounce.reset();
        return ApplicationDB.getInstance(RuntimeEnvironment.getApplication()).getFavoriteDao();
    }

    static void insert(VisionDao dao, String title, int position, boolean completed) throws Exception {
        VisionData vision = new VisionData();
        vision.setVision(title);
        vision.setNewPosition(position);
        vision.setStatus(completed);
        vision.setImagePath("/sdcard/" + title + ".jpg");
        onDisk(() -> { dao.insert(vision); return null; });
    }

    /** Runs on the app's disk thread after the work queued there (Room refuses the main thread). */
    static <T> T onDisk(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        AppExecutors.getInstance().getDiskIO().execute(task);
        return task.get(10, TimeUnit.SECONDS);
    }

    /** Lets queued disk work, the UI work it posts and the disk work that posts run out. */
    static void settle() throws Exception {
        for (int i = 0; i < 4; i++) {
            onDisk(() -> null);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> titles(Activity screen) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = layOut(screen);
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tvVisionText)).getText().toString());
        }
        return titles;
    }

    static View row(Activity screen, int position) {
        return layOut(screen).findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView layOut(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rvVisionBoard);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Taps the image as the user does and answers the gallery it opens with a picked path. */
    static ShadowActivity.IntentForResult pickImage(Activity screen, String path) {
        click(screen.findViewById(R.id.ivVisionImage));
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("data", path));
        return pick;
    }
}

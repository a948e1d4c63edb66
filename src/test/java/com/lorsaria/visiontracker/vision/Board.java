/*
 * Shared helpers for the vision tests: a DAO on a new database, rows written straight to storage,
 * and the vision list read or tapped the way a user sees it. The list helpers force a layout pass
 * first so rows exist as child views. pickImage plays the image pick through the editor's own
 * activity-result path.
 */
package com.lorsaria.visiontracker.vision;

import static com.lorsaria.visiontracker.Host.click;
import static com.lorsaria.visiontracker.Host.onDisk;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaria.visiontracker.Host;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.database.entities.VisionDao;
import com.lorsaria.visiontracker.database.entities.VisionData;


import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the vision tests: the vision DAO, list rows and the image pick. */
final class Board {

    /** The vision DAO of a fresh database (Host.freshDatabase). */
    static VisionDao freshDao() throws Exception {
        return Host.freshDatabase().getVisionDao();
    }

    /**
     * Only title, position, status and image path are set. The path is built from the title, so
     * "A" gets "/sdcard/A.jpg", which the dashboard slideshow test expects back.
     */
    static void insert(VisionDao dao, String title, int position, boolean completed) throws Exception {
        VisionData vision = new VisionData();
        vision.setVision(title);
        vision.setNewPosition(position);
        vision.setStatus(completed);
        vision.setImagePath("/sdcard/" + title + ".jpg");
        // The lambda returns null because onDisk takes one that yields a value, as dao::getAll
        // does.
        onDisk(() -> { dao.insert(vision); return null; });
    }

    /**
     * Lists only rows laid out as children inside the 1080 by 4000 area, in on-screen order.
     */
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

    /**
     * RecyclerView makes its child views only during layout, so it is measured and laid out by
     * hand at a fixed size. Without this the list can have no children, and
     * findViewHolderForAdapterPosition gives null.
     */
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

/*
 * Robolectric tests of DashboardActivity over rows inserted straight into a new database. They
 * cover its three goal counters, the completed and pending cards that filter the list, and the
 * slideshow it starts with the goals shown. The empty case checks the no-data view and that play
 * then starts nothing.
 */
package com.lorsaria.visiontracker.vision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorsaria.visiontracker.Host;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.activities.DashboardActivity;
import com.lorsaria.visiontracker.activities.SlideShowActivity;
import com.lorsaria.visiontracker.database.entities.VisionDao;
import com.lorsaria.visiontracker.model.TrackerRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private VisionDao dao;

    @Before
    public void setUp() throws Exception {
        dao = Board.freshDao();
    }

    private static String text(DashboardActivity dashboard, int id) {
        return ((TextView) dashboard.findViewById(id)).getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void countsGoalsFiltersThemAndPlaysTheList() throws Exception {
        // A is pending at position 1, B completed at 0 and C pending at 2. So the counters read 3
        // total, 2 pending and 1 completed, and the list runs B, A, C.
        Board.insert(dao, "A", 1, false);
        Board.insert(dao, "B", 0, true);
        Board.insert(dao, "C", 2, false);
        DashboardActivity dashboard = Robolectric.setupActivity(DashboardActivity.class);
        Host.settle();
        assertEquals("3 2 1", text(dashboard, R.id.tvallGoalCount) + " " + text(dashboard, R.id.tvPendingCount)
                + " " + text(dashboard, R.id.tvCompletedCount));
        assertEquals(Arrays.asList("B", "A", "C"), Board.titles(dashboard));
        Host.click(dashboard.findViewById(R.id.cvCompleted));
        Host.settle();
        assertEquals(Arrays.asList("B"), Board.titles(dashboard));

        // The pending filter keeps position order: A before C.
        Host.click(dashboard.findViewById(R.id.cvPending));
        Host.settle();
        assertEquals(Arrays.asList("A", "C"), Board.titles(dashboard));
        Host.click(dashboard.findViewById(R.id.flPlaySlideShow));
        // The slideshow gets the list as it is filtered now, pending only, as a serializable List
        // of TrackerRecord under data; reading it back is an unchecked cast, hence the suppression
        // on the method.
        Intent show = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SlideShowActivity.class.getName(), show.getComponent().getClassName());
        List<TrackerRecord> slides = (List<TrackerRecord>) show.getSerializableExtra("data");
        // Each slide is joined as getPath then getName, and the expected strings put the title
        // first, so getPath holds the title and getName the image path.
        assertEquals(Arrays.asList("A /sdcard/A.jpg", "C /sdcard/C.jpg"),
                slides.stream().map(slide -> slide.getPath() + " " + slide.getName()).collect(Collectors.toList()));
    }

    @Test
    public void emptyDashboardShowsTheEmptyViewAndPlaysNothing() throws Exception {
        DashboardActivity dashboard = Robolectric.setupActivity(DashboardActivity.class);
        Host.settle();
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.llNoDataFound).getVisibility());
        Host.click(dashboard.findViewById(R.id.flPlaySlideShow));
        // With no goals, play shows list_cant_be_empty and starts no activity.
        assertEquals(dashboard.getString(R.string.list_cant_be_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }
}

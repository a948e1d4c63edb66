/*
 * Robolectric tests for the sound list. Each test starts from the 35 seeded sounds and opens
 * SoundListActivity. It then checks three things: which raw resource a tap previews, which row
 * shows the tick, and whether the choice reaches the database and AppPref. The MediaPlayer create
 * listener collects every player the screen builds, so a tap's preview can be checked. selected()
 * reads the stored selection back on the database side.
 */
package com.lorsaria.visiontracker.settings;

import static com.lorsaria.visiontracker.Host.click;
import static com.lorsaria.visiontracker.Host.db;
import static com.lorsaria.visiontracker.Host.onDisk;
import static com.lorsaria.visiontracker.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.module.storage.AppPref;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.activities.SoundListActivity;
import com.lorsaria.visiontracker.database.sound.SoundData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoundListTest {

    /**
     * Holds shadows in creation order, so index 0 is the first player the test makes. JUnit builds
     * a new instance per test, so the list starts empty each time.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    /** The 35 sounds MainActivity seeds, "aum" selected; the device plays any file. */
    @Before
    public void seed() throws Exception {
        SettingScreenTest.seedByHome();
        // A default MediaInfo for every source lets any file or resource be prepared without a
        // real media file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /**
     * Joins the names of every stored row marked selected. When exactly one row is selected, the
     * result equals that sound's name, so a single string comparison checks both which sound and
     * that it is the only one.
     */
    private static String selected() throws Exception {
        return onDisk(() -> {
            String names = "";
            for (SoundData sound : db().getSoundDao().getAllSounds()) {
                if (sound.isSelected()) names += sound.getName();
            }
            return names;
        });
    }

    private static RecyclerView list(SoundListActivity screen) throws Exception {
        RecyclerView list = screen.findViewById(R.id.rvList);
        // Waits for all 35 items and more than two laid-out children, because icon() later reads
        // child 2.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 35 && list.getChildCount() > 2);
        return list;
    }

    private static int icon(RecyclerView list, int row) {
        ImageView icon = list.getChildAt(row).findViewById(R.id.ivPlay);
        // The drawable's source resource id tells the tick icon apart from the play icon.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tapPreviewsAndMarksTheSoundAndSaveStoresIt() throws Exception {
        SoundListActivity screen = Robolectric.setupActivity(SoundListActivity.class);
        RecyclerView list = list(screen);
        // Before any tap, the third row carries the tick.
        assertEquals(R.drawable.tick, icon(list, 2));

        list.getChildAt(0).performClick();
        // A tap previews the sound by loading its raw resource into a new player.
        assertEquals(R.raw.ahunting_we_will_go, players.get(0).getSourceResId());
        // The tick may move after the click returns, so the test waits for it rather than
        // asserting at once.
        waitFor(() -> icon(list, 0) == R.drawable.tick);
        assertEquals(R.drawable.play, icon(list, 2));

        // The save icon writes the choice to AppPref under SOUND and POSITION and to the database.
        click(screen.findViewById(R.id.ivAppCenter));
        assertEquals("ahunting_we_will_go", AppPref.getInstance(screen).getValue("SOUND", ""));
        assertEquals(1, AppPref.getInstance(screen).getValue("POSITION", 0));
        assertEquals("ahunting_we_will_go", selected());
    }

    @Test
    public void backWithoutSavingRestoresTheStoredChoice() throws Exception {
        SoundListActivity screen = Robolectric.setupActivity(SoundListActivity.class);
        list(screen).getChildAt(1).performClick();
        // The tap's selection reaches the database before back is pressed, so the restore below is
        // really tested.
        waitFor(() -> {
            try {
                return selected().equals("alphabet_song");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The back icon leaves without saving, and the stored selection returns to the seeded
        // "aum".
        click(screen.findViewById(R.id.ivEnd));
        assertEquals("aum", selected());
    }
}

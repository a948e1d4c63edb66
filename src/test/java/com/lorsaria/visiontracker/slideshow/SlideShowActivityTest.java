/*
 * Robolectric tests for SlideShowActivity. Each test stores one settings row, passes
 * TrackerRecords through the "data" extra, and waits until the ViewFlipper has one page per
 * record. Settings control autoplay, sound, voice, screen control, replay and the sleep timer. A
 * MediaPlayer create listener collects every player; voices() and sound() tell them apart by data
 * source and resource id. Time moves only when the main looper is idled. Fades end only through
 * endFade, so tests that depend on the end of a page change call it explicitly.
 */
package com.lorsaria.visiontracker.slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.common.module.storage.AppPref;
import com.lorsaria.visiontracker.Host;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.activities.SlideShowActivity;
import com.lorsaria.visiontracker.database.ApplicationDB;
import com.lorsaria.visiontracker.database.settings.Settings2;
import com.lorsaria.visiontracker.model.TrackerRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SlideShowActivityTest {

    /**
     * The voice file path set on the first record; voices() picks out players by this data source.
     */
    private static final String VOICE = "/voice/first.3gp";
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Host.freshDatabase();
        // Every source reports a 60000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /**
     * Stores the settings row (settingId 1) with autoplay, music, voice and screen control on or off.
     * The database instance outlives each test and getSettings reads the first row, so the tables are cleared first.
     */
    private void saveSettings(boolean on) throws InterruptedException {
        saveSettings(on, false, 0);
    }

    private void saveSettings(boolean on, boolean repeat, int sleepSeconds) throws InterruptedException {
        Settings2 settings = new Settings2();
        settings.setEnableReplay(repeat);
        // The sleep timer is enabled only for a positive number of seconds, so 0 leaves it off.
        settings.setEnableSleepTimer(sleepSeconds > 0);
        settings.setSleepTimer(sleepSeconds);
        settings.setSettingId(1);
        settings.setEnableAutoPlay(on);
        // A 5-second interval, which the flip timings below rely on.
        settings.setAutoPlayInterval(5);
        settings.setEnableBackgroundMusic(on);
        settings.setEnableBackgroundVoice(on);
        settings.setEnablePlayBackgroundVoice(on);
        settings.setEnableScreenControl(on);
        // The database write runs on its own thread. join() ensures the row is stored before the
        // activity that reads it is opened.
        Thread thread = new Thread(() -> {
            ApplicationDB.getInstance(context).clearAllTables();
            ApplicationDB.getInstance(context).getSettingDao().insert(settings);
        });
        thread.start();
        thread.join();
    }

    /**
     * The slideshow reads a record's text from path, its background drawable from position and its
     * voice file from note.
     */
    private static TrackerRecord record(String text, int image, String voice) {
        TrackerRecord record = new TrackerRecord();
        record.setPath(text);
        record.setPosition(image);
        record.setNote(voice);
        return record;
    }

    /** Opens the slideshow of two records and waits until the settings row has built the pages. */
    private SlideShowActivity open() throws InterruptedException {
        ArrayList<TrackerRecord> records = new ArrayList<>();
        records.add(record("I am calm", R.drawable.bg_01, VOICE));
        records.add(record("I am strong", R.drawable.bg_02, null));
        return open(records);
    }

    private SlideShowActivity open(ArrayList<TrackerRecord> records) throws InterruptedException {
        Intent intent = new Intent(context, SlideShowActivity.class).putExtra("data", records);
        SlideShowActivity activity = Robolectric.buildActivity(SlideShowActivity.class, intent).setup().get();
        ViewFlipper flipper = activity.findViewById(R.id.vpMain);
        // Pages are built after the settings row is read, so the test waits until the page count
        // matches the records.
        Host.waitFor(() -> flipper.getChildCount() == records.size());
        return activity;
    }

    private List<ShadowMediaPlayer> voices() {
        // Compares DataSource values, so a path matches however the player was given it.
        return players.stream().filter(p -> DataSource.toDataSource(VOICE).equals(p.getDataSource())).collect(Collectors.toList());
    }

    private ShadowMediaPlayer voice() {
        return voices().get(0);
    }

    /** The host neither starts nor draws the shown page's fade-in; it runs from its start to its end as on a device. */
    private static void endFade(ViewFlipper flipper) {
        // The fade's start time is taken from the first getTransformation call (0 ms). The call at
        // 1000 ms passes the end of any fade up to a second long, which ends it and fires its end
        // listener.
        Animation fade = flipper.getInAnimation();
        fade.setStartTime(Animation.START_ON_FIRST_FRAME);
        fade.getTransformation(0, new Transformation());
        fade.getTransformation(1000, new Transformation());
    }

    private ShadowMediaPlayer sound() {
        // The first player built from a resource is the background sound; voice players take a
        // file path and have resource id 0.
        return players.stream().filter(p -> p.getSourceResId() != 0).findFirst().get();
    }

    private static void swipe(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        // Both events share one timestamp and differ only in x, so the flipper reads a fling from
        // fromX to toX.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    @Test
    public void showsTheRecordsAndPlaysAsTheSettingsRowSays() throws Exception {
        // The stored SOUND name chooses the raw resource, here R.raw.bell_ting.
        AppPref.getInstance(context).setValue("SOUND", "bell_ting");
        saveSettings(true);
        SlideShowActivity activity = open();
        ViewFlipper flipper = activity.findViewById(R.id.vpMain);

        assertEquals("I am calm", ((TextView) flipper.getChildAt(0).findViewById(R.id.tvMain)).getText().toString());
        assertEquals("I am strong", ((TextView) flipper.getChildAt(1).findViewById(R.id.tvMain)).getText().toString());
        assertEquals(R.drawable.bg_02, shadowOf(flipper.getChildAt(1).findViewById(R.id.ivMain).getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.flScreenControl).getVisibility());
        // The first record has a voice, so its voice plays as soon as the screen opens.
        assertTrue(voice().isReallyPlaying());
        // The device reports the chosen sound prepared; it then plays.
        assertEquals(R.raw.bell_ting, sound().getSourceResId());
        sound().invokePreparedListener();
        assertTrue(sound().isReallyPlaying());

        // The host does not report the window shown, as a device does; the flipper runs only then.
        assertTrue(flipper.isFlipping());
        flipper.dispatchWindowVisibilityChanged(View.VISIBLE);
        // With the 5-second interval, the first page is still shown after 4 seconds and the second
        // after 5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(0, flipper.getDisplayedChild());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, flipper.getDisplayedChild());
    }

    @Test
    public void withTheSettingsOffNothingPlaysOrFlipsOnItsOwn() throws Exception {
        saveSettings(false);
        SlideShowActivity activity = open();
        ViewFlipper flipper = activity.findViewById(R.id.vpMain);
        // Reporting the sound as prepared shows that settings alone, not preparation, keep it
        // silent.
        sound().invokePreparedListener();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertFalse(flipper.isFlipping());
        assertEquals(0, flipper.getDisplayedChild());
        assertEquals(View.GONE, activity.findViewById(R.id.flScreenControl).getVisibility());
        assertFalse(voice().isReallyPlaying());
        assertFalse(sound().isReallyPlaying());
    }

    @Test
    public void swipesFlipAndPausePlayTogglesFlippingAndSound() throws Exception {
        saveSettings(true);
        SlideShowActivity activity = open();
        ViewFlipper flipper = activity.findViewById(R.id.vpMain);
        sound().invokePreparedListener();

        // A left-to-right swipe shows the next page, and a right-to-left swipe goes back.
        swipe(flipper, 100, 300);
        assertEquals(1, flipper.getDisplayedChild());
        swipe(flipper, 300, 100);
        assertEquals(0, flipper.getDisplayedChild());

        View pausePlay = activity.findViewById(R.id.ivPausePlay);
        // After the swipes, one tap starts flipping and a second tap stops flipping and pauses
        // both the sound and the voice.
        pausePlay.performClick();
        assertTrue(flipper.isFlipping());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pausePlay.performClick();
        assertFalse(flipper.isFlipping());
        assertFalse(sound().isReallyPlaying());
        assertFalse(voice().isReallyPlaying());
    }

    @Test
    public void withoutRepeatFlippingStopsAtTheLastPage() throws Exception {
        // Both cases run in one test; saveSettings clears the tables, so each pass sees only its
        // own row.
        for (boolean repeat : new boolean[] {false, true}) {
            saveSettings(true, repeat, 0);
            ViewFlipper flipper = open().findViewById(R.id.vpMain);
            flipper.dispatchWindowVisibilityChanged(View.VISIBLE);
            // Five seconds reach the last of the two pages. Only the end of its fade decides
            // whether flipping goes on, which happens only with replay on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(1, flipper.getDisplayedChild());
            endFade(flipper);
            assertEquals(repeat, flipper.isFlipping());
        }
    }

    @Test
    public void aSingleSlideKeepsFlippingAndPlaysItsVoiceAgain() throws Exception {
        saveSettings(true, true, 0);
        ArrayList<TrackerRecord> records = new ArrayList<>();
        records.add(record("I am calm", R.drawable.bg_01, VOICE));
        ViewFlipper flipper = open(records).findViewById(R.id.vpMain);
        flipper.dispatchWindowVisibilityChanged(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // On a single page, the end of the fade replays the voice through a new player, so a
        // second voice player exists and plays.
        endFade(flipper);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(flipper.isFlipping());
        assertEquals(2, voices().size());
        assertTrue(voices().get(1).isReallyPlaying());
    }

    @Test
    public void aBackwardSwipePlaysTheVoiceOfTheSlideShown() throws Exception {
        saveSettings(true);
        ArrayList<TrackerRecord> records = new ArrayList<>();
        records.add(record("I am calm", R.drawable.bg_01, VOICE));
        records.add(record("I am strong", R.drawable.bg_02, null));
        records.add(record("I am free", R.drawable.bg_01, null));
        ViewFlipper flipper = open(records).findViewById(R.id.vpMain);
        // Three pages, forward and then back, each fade ended. Coming back to the first page
        // builds a new player for its voice.
        swipe(flipper, 100, 300);
        endFade(flipper);
        swipe(flipper, 300, 100);
        endFade(flipper);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, flipper.getDisplayedChild());
        assertEquals(2, voices().size());
        assertTrue(voices().get(1).isReallyPlaying());
    }

    @Test
    public void theSleepTimerRunsForItsSecondsUntilBackIsPressed() throws Exception {
        saveSettings(true, false, 30);
        SlideShowActivity activity = open();
        // The timer is read from the private sleepTimer field by reflection.
        Field field = SlideShowActivity.class.getDeclaredField("sleepTimer");
        field.setAccessible(true);
        CountDownTimer timer = (CountDownTimer) field.get(activity);
        assertTrue(shadowOf(timer).hasStarted());
        // The stored 30 seconds become 30000 ms on the timer.
        assertEquals(30000, shadowOf(timer).getMillisInFuture());
        activity.onBackPressed();
        assertTrue(shadowOf(timer).isCancelled());
    }

    @Test
    public void destroyingTheScreenReleasesThePlayersAndCancelsTheSleepTimer() throws Exception {
        saveSettings(true, false, 30);
        ArrayList<TrackerRecord> records = new ArrayList<>();
        records.add(record("I am calm", R.drawable.bg_01, VOICE));
        ActivityController<SlideShowActivity> screen = Robolectric.buildActivity(SlideShowActivity.class,
                new Intent(context, SlideShowActivity.class).putExtra("data", records)).setup();
        ViewFlipper flipper = screen.get().findViewById(R.id.vpMain);
        Host.waitFor(() -> flipper.getChildCount() == 1);
        Field field = SlideShowActivity.class.getDeclaredField("sleepTimer");
        field.setAccessible(true);
        CountDownTimer timer = (CountDownTimer) field.get(screen.get());
        // Running the full teardown releases both players, which the shadow reports as the END
        // state.
        screen.pause().stop().destroy();
        assertTrue(shadowOf(timer).isCancelled());
        assertEquals(ShadowMediaPlayer.State.END, sound().getState());
        assertEquals(ShadowMediaPlayer.State.END, voice().getState());
    }
}

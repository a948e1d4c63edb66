/*
 * Robolectric tests that drive the affirmation screens through their views. Each test starts from
 * a fresh database seeded with two folders and four affirmations, opens an activity, and taps rows
 * and buttons. It then checks the toasts, the intents started with their extras and request codes,
 * the results returned, and the rows stored. Database reads and writes go through the app's disk
 * thread, and waitFor polls while running the main looper, since lists fill only after disk work
 * posts back. Results of child screens are usually fed back with receiveResult instead of running
 * the child; where a child is run, its own result is checked.
 */
package com.lorsaria.visiontracker.affirmation;

import static com.lorsaria.visiontracker.Host.waitFor;
import static com.lorsaria.visiontracker.Host.click;
import static com.lorsaria.visiontracker.Host.onDisk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaria.visiontracker.Host;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.activities.AffirmationActivity;
import com.lorsaria.visiontracker.activities.AffirmationAddActivity;
import com.lorsaria.visiontracker.activities.AffirmationAddFolderActivity;
import com.lorsaria.visiontracker.activities.AffirmationListActivity;
import com.lorsaria.visiontracker.activities.AffirmationSelectFolderActivity;
import com.lorsaria.visiontracker.activities.SelectAppImagesActivity;
import com.lorsaria.visiontracker.activities.SlideShowActivity;
import com.lorsaria.visiontracker.database.ApplicationDB;
import com.lorsaria.visiontracker.database.affirmation.AffirmationData;
import com.lorsaria.visiontracker.database.category.FolderData;
import com.lorsaria.visiontracker.gallery.GalleryActivity;
import com.lorsaria.visiontracker.util.AppConstants;
import com.lorsaria.visiontracker.util.AppUtil;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The affirmation screens of issue 5, driven as a user drives them. */
@RunWith(RobolectricTestRunner.class)
public class AffirmationScreensTest {

    private Application app;
    private ApplicationDB db;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Must come first: it drops the database and preferences singletons of an earlier test, so
        // the seeding below lands in this test's database.
        db = Host.freshDatabase();
        // A built-in folder with two shown and one hidden affirmation, a user folder with one.
        onDisk(() -> {
            // The long-press tests rely on folder 0 being built in and folder 1 being the user's.
            db.getFolderDao().insert(new FolderData(0, "Gratitude", "#FF4646", AppUtil.getResourceUri(R.drawable.ic_gratitude), false));
            db.getFolderDao().insert(new FolderData(1, "Mine", "#13A452", AppUtil.getResourceUri(R.drawable.ic_love), true));
            // Tests read folder 0 back as one, two, three in this order, and the add tests find a
            // new row at index 3, after these.
            db.getAffirmationDao().insert(affirmation(0, "one", true, false));
            db.getAffirmationDao().insert(affirmation(0, "two", true, false));
            db.getAffirmationDao().insert(affirmation(0, "three", false, true));
            db.getAffirmationDao().insert(affirmation(1, "mine", true, true));
            return null;
        });
    }

    /**
     * Builds an affirmation with a fixed color and default image. show decides whether it plays
     * and counts as shown; byUser decides whether the tests can delete it.
     */
    private static AffirmationData affirmation(int category, String text, boolean show, boolean byUser) {
        AffirmationData data = new AffirmationData();
        data.setCategoryId(category);
        data.setAffirmationText(text);
        data.setColor("#FF4646");
        data.setShow(show);
        data.setInsertedByUser(byUser);
        data.setDefaultImage(R.drawable.bg_01);
        return data;
    }

    private static int count(Activity activity, int recyclerId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(recyclerId)).getAdapter();
        // Returns -1 while no adapter is set, so a waitFor on a count of 0 cannot pass before the
        // list is built.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static View row(Activity activity, int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        // An exact 1080 by 1920 measure and layout make the RecyclerView bind its visible rows;
        // without it no holder is found and the next line throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void clickInDialog(int id) {
        // The dialog opened by the previous click is the latest one ShadowDialog recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        click(dialog.findViewById(id));
    }

    private static List<?> slides(Activity activity) {
        // Earlier started activities are cleared, so the next one read is the slideshow started by
        // play.
        shadowOf(activity).clearNextStartedActivities();
        click(activity.findViewById(R.id.ivPlay));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SlideShowActivity.class.getName(), started.getComponent().getClassName());
        // The slideshow receives the affirmations to play as a serializable list under "data"; its
        // size is the number shown.
        return (List<?>) started.getSerializableExtra("data");
    }

    @Test
    public void affirmationsShowCategoriesAndShownListAndPlay() throws Exception {
        AffirmationActivity activity = Robolectric.setupActivity(AffirmationActivity.class);
        // Two folders and three shown affirmations (one, two and mine); three is hidden.
        waitFor(() -> count(activity, R.id.rvCategory) == 2 && count(activity, R.id.rvList) == 3);
        // Folder 0 shows 2, the number of its shown affirmations out of three.
        waitFor(() -> "2".equals(((TextView) row(activity, R.id.rvCategory, 0).findViewById(R.id.tvSelectedNumber)).getText().toString()));

        click(row(activity, R.id.rvCategory, 0));
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AffirmationListActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(0, open.intent.getIntExtra("data", -1));
        assertEquals(2004, open.requestCode);
        // The third shown row is the only shown affirmation of folder 1, so its screen opens with
        // folder id 1.
        click(row(activity, R.id.rvList, 2));
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().intent.getIntExtra("data", -1));

        // Play includes every shown affirmation across both folders.
        assertEquals(3, slides(activity).size());
    }

    @Test
    public void affirmationsPlayWithNoneShownGivesToast() throws Exception {
        // Hiding every affirmation before the screen opens leaves the shown list empty.
        onDisk(() -> {
            for (AffirmationData data : db.getAffirmationDao().getAll()) {
                data.setShow(false);
                db.getAffirmationDao().update(data);
            }
            return null;
        });
        AffirmationActivity activity = Robolectric.setupActivity(AffirmationActivity.class);
        waitFor(() -> count(activity, R.id.rvList) == 0);
        click(activity.findViewById(R.id.ivPlay));
        assertEquals(app.getString(R.string.list_cant_be_empty), ShadowToast.getTextOfLatestToast());
        // An empty list must block the slideshow rather than start it with nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void affirmationsLongPressDeletesOnlyUserCategories() throws Exception {
        AffirmationActivity activity = Robolectric.setupActivity(AffirmationActivity.class);
        waitFor(() -> count(activity, R.id.rvCategory) == 2);
        // Row 0 is the built-in folder, so a long press only shows a toast.
        row(activity, R.id.rvCategory, 0).performLongClick();
        assertEquals(app.getString(R.string.cant_delete_this_affirmation), ShadowToast.getTextOfLatestToast());

        row(activity, R.id.rvCategory, 1).performLongClick();
        // Row 1, the user folder, gets the delete dialog. Deleting removes the folder and its one
        // affirmation, leaving one folder and two shown rows.
        clickInDialog(R.id.llDelete);
        waitFor(() -> count(activity, R.id.rvCategory) == 1 && count(activity, R.id.rvList) == 2);
        // The folder and its affirmations must be gone from storage, not just from the lists.
        assertEquals(null, onDisk(() -> db.getFolderDao().getFolderById(1)));
        assertTrue(onDisk(() -> db.getAffirmationDao().getAffirmationsByCategory(1)).isEmpty());
    }

    @Test
    public void categoryListTogglesDeletesPlaysAndAdds() throws Exception {
        AffirmationListActivity activity = Robolectric.buildActivity(AffirmationListActivity.class,
                new Intent(app, AffirmationListActivity.class).putExtra("data", 0)).setup().get();
        // This screen lists all three affirmations of folder 0, hidden ones included.
        waitFor(() -> count(activity, R.id.rvList) == 3);
        assertEquals("Gratitude", ((TextView) activity.findViewById(R.id.tvToolbarTitle)).getText().toString());

        // Tapping a row toggles its shown flag: "one" was shown, so it becomes hidden in storage.
        click(row(activity, R.id.rvList, 0));
        waitFor(() -> !onDisk(() -> db.getAffirmationDao().getAffirmationsByCategory(0)).get(0).isShow());
        // Only "two" is still shown in folder 0, so play gets one slide.
        assertEquals(1, slides(activity).size());

        // "one" is built in, so a long press only shows a toast; "three" at row 2 was added by the
        // user and is deleted after confirming.
        row(activity, R.id.rvList, 0).performLongClick();
        assertEquals(app.getString(R.string.cant_delete_this_affirmation), ShadowToast.getTextOfLatestToast());
        row(activity, R.id.rvList, 2).performLongClick();
        clickInDialog(R.id.llDelete);
        // Both storage and the list drop to two rows.
        waitFor(() -> onDisk(() -> db.getAffirmationDao().getAffirmationsByCategory(0)).size() == 2 && count(activity, R.id.rvList) == 2);

        click(activity.findViewById(R.id.ivAdd));
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AffirmationAddActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(0, add.intent.getIntExtra("data", -1));
        // The add screen itself is not run. The row it would store is inserted directly, and the
        // 2005 result with folder 0 makes the list reload from storage to three rows.
        onDisk(() -> {
            db.getAffirmationDao().insert(affirmation(0, "added", true, true));
            return null;
        });
        shadowOf(activity).receiveResult(add.intent, 2005, new Intent().putExtra("data", 0));
        waitFor(() -> count(activity, R.id.rvList) == 3);
    }

    /**
     * Opens the add screen for folder 0 and waits until the folder name read from storage is
     * shown, so later steps see a loaded screen.
     */
    private AffirmationAddActivity openAdd() throws Exception {
        AffirmationAddActivity activity = Robolectric.buildActivity(AffirmationAddActivity.class,
                new Intent(app, AffirmationAddActivity.class).putExtra("data", 0)).setup().get();
        waitFor(() -> "Gratitude".equals(((TextView) activity.findViewById(R.id.tvSelectFolderName)).getText().toString()));
        return activity;
    }

    private static List<String> voiceFiles() {
        // Voice recordings are the files whose names start with sound_ in the app folder. list
        // returns null when the folder is absent, which is read as no recordings.
        String[] names = new File(AppConstants.appFolderPath).list((dir, name) -> name.startsWith("sound_"));
        return names == null ? Collections.emptyList() : Arrays.asList(names);
    }

    @Test
    public void addAffirmationValidatesAndStoresWithBackgroundAndVoice() throws Exception {
        AffirmationAddActivity activity = openAdd();
        // Nothing is chosen yet, so Done is refused first for the missing background.
        click(activity.findViewById(R.id.llDone));
        assertEquals(app.getString(R.string.select_background_image), ShadowToast.getTextOfLatestToast());

        // With storage granted, the image button opens the source dialog directly instead of
        // asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity.findViewById(R.id.cvImage));
        clickInDialog(R.id.tvAppImages);
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectAppImagesActivity.class.getName(), open.intent.getComponent().getClassName());
        // The picker is set up on its own and its result checked, then handed back to the add
        // screen with receiveResult.
        SelectAppImagesActivity images = Robolectric.setupActivity(SelectAppImagesActivity.class);
        click(row(images, R.id.rvCategory, 0));
        // Tapping the first image finishes with code 2006 and the drawable id in dataInt, here
        // bg_01.
        assertEquals(2006, shadowOf(images).getResultCode());
        Intent picked = shadowOf(images).getResultIntent();
        assertEquals(R.drawable.bg_01, picked.getIntExtra("dataInt", 0));
        shadowOf(activity).receiveResult(open.intent, 2006, picked);

        click(activity.findViewById(R.id.llDone));
        // A background now exists, so the empty text is what Done refuses next.
        assertEquals(app.getString(R.string.add_affirmation), ShadowToast.getTextOfLatestToast());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A snapshot of recordings taken first shows that cancel leaves no file and that save adds
        // a new one.
        List<String> before = voiceFiles();
        click(activity.findViewById(R.id.cvSelectBackground));
        // Cancelling the recording dialog must not leave a sound file.
        clickInDialog(R.id.tvCancel);
        assertEquals(before, voiceFiles());
        click(activity.findViewById(R.id.cvSelectBackground));
        clickInDialog(R.id.tvSave);
        assertEquals("File Saved", ShadowToast.getTextOfLatestToast());

        ((TextView) activity.findViewById(R.id.edtAffirmation)).setText("I can");
        click(activity.findViewById(R.id.llDone));
        // The screen finishes once the row is stored; waitFor keeps the looper running until then.
        waitFor(activity::isFinishing);
        assertEquals(2005, shadowOf(activity).getResultCode());
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("data", -1));
        // Index 3 is the new row, after one, two and three of folder 0.
        AffirmationData stored = onDisk(() -> db.getAffirmationDao().getAffirmationsByCategory(0)).get(3);
        assertEquals("I can", stored.getAffirmationText());
        assertTrue(stored.isShow() && stored.isInsertedByUser());
        // The chosen app image is written out as a file, and the voice path names a recording that
        // appeared during this test.
        assertTrue(new File(stored.getBackgroundImagePath()).exists());
        File voice = new File(stored.getVoicePath());
        assertTrue(voice.exists() && !before.contains(voice.getName()) && voiceFiles().contains(voice.getName()));
    }

    @Test
    public void galleryLeftUnchosenKeepsTheAppImageAndACancelledVoiceIsNotKept() throws Exception {
        AffirmationAddActivity activity = openAdd();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        click(activity.findViewById(R.id.cvImage));
        clickInDialog(R.id.tvAppImages);
        Intent images = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The app image result is delivered directly, before a gallery pick is started and then
        // cancelled.
        shadowOf(activity).receiveResult(images, 2006, new Intent().putExtra("dataInt", R.drawable.bg_01));
        click(activity.findViewById(R.id.cvImage));
        clickInDialog(R.id.tvGalleryImages);
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled gallery result carries null data and must not replace the image chosen
        // before it.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        click(activity.findViewById(R.id.cvSelectBackground));
        // The only recording is cancelled, so the stored row must have no voice path.
        clickInDialog(R.id.tvCancel);

        ((TextView) activity.findViewById(R.id.edtAffirmation)).setText("I can");
        click(activity.findViewById(R.id.llDone));
        waitFor(activity::isFinishing);
        AffirmationData stored = onDisk(() -> db.getAffirmationDao().getAffirmationsByCategory(0)).get(3);
        Bitmap saved = BitmapFactory.decodeFile(stored.getBackgroundImagePath());
        Bitmap picked = BitmapFactory.decodeResource(app.getResources(), R.drawable.bg_01);
        // Equal decoded sizes show the saved file is the bg_01 image chosen first.
        assertEquals(picked.getWidth() + "x" + picked.getHeight(), saved.getWidth() + "x" + saved.getHeight());
        assertEquals(null, stored.getVoicePath());
    }

    @Test
    public void addAffirmationChoosesFolderAndGallery() throws Exception {
        AffirmationAddActivity activity = openAdd();
        click(activity.findViewById(R.id.cvSelectFolder));
        ShadowActivity.IntentForResult folder = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AffirmationSelectFolderActivity.class.getName(), folder.intent.getComponent().getClassName());
        // The folder screen answers with the id under "datafolder", and the name shown switches to
        // that folder's name, read from storage.
        shadowOf(activity).receiveResult(folder.intent, 2006, new Intent().putExtra("datafolder", 1));
        waitFor(() -> "Mine".equals(((TextView) activity.findViewById(R.id.tvSelectFolderName)).getText().toString()));

        click(activity.findViewById(R.id.cvImage));
        // Without storage permission, the image button asks for it with request code 1001.
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The user allows the storage permission: the choice of images follows.
        activity.onRequestPermissionsResult(1001, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {0});
        clickInDialog(R.id.tvGalleryImages);
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // The gallery is told which result code to answer with, through the extra "code".
        assertEquals(2006, gallery.getIntExtra("code", 0));
    }

    @Test
    public void newFolderIsStoredReturnedAndListed() throws Exception {
        AffirmationSelectFolderActivity select = Robolectric.setupActivity(AffirmationSelectFolderActivity.class);
        // Folders 0 and 1 from setUp.
        waitFor(() -> count(select, R.id.rvListFolder) == 2);
        click(select.findViewById(R.id.ivAddFolder));
        ShadowActivity.IntentForResult open = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(AffirmationAddFolderActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(2008, open.requestCode);

        AffirmationAddFolderActivity add = Robolectric.setupActivity(AffirmationAddFolderActivity.class);
        click(add.findViewById(R.id.tvDone));
        // An empty name is refused with a toast.
        assertEquals(app.getString(R.string.aff_folder_name_empty), ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.edtFolderName)).setText("Calm");
        // Not tapped: the picker lays itself out again on every layout, so the looper never idles.
        add.findViewById(R.id.tvColor).performClick();
        // Confirming the color dialog sets the color shown on tvColor, which is read back below.
        clickInDialog(R.id.tvDone);
        click(add.findViewById(R.id.tvDone));
        waitFor(add::isFinishing);
        assertEquals(2008, shadowOf(add).getResultCode());
        Intent result = shadowOf(add).getResultIntent();
        // The new folder gets id 2, after the seeded 0 and 1, and returns it under "data".
        assertEquals(2, result.getIntExtra("data", -1));
        FolderData made = onDisk(() -> db.getFolderDao().getFolderById(2));
        assertEquals("Calm", made.getFolderName());
        assertTrue(made.getInsertedByUser());
        int shown = ((ColorDrawable) add.findViewById(R.id.tvColor).getBackground()).getColor();
        // The color is stored as #RRGGBB, the shown ARGB color with alpha masked off: 0xFF13A452
        // becomes "#13A452".
        assertEquals(String.format("#%06X", 0xFFFFFF & shown), made.getColor());
        assertFalse(made.getImagePath().isEmpty());

        // Feeding the result to the select screen reloads its list to three folders.
        shadowOf(select).receiveResult(open.intent, 2008, result);
        waitFor(() -> count(select, R.id.rvListFolder) == 3);
        // A cancelled result with no data must leave the list as it is, so row 2 is still the new
        // folder.
        shadowOf(select).receiveResult(open.intent, Activity.RESULT_CANCELED, null);
        click(row(select, R.id.rvListFolder, 2));
        // Tapping a folder returns its id under "datafolder".
        assertEquals(2, shadowOf(select).getResultIntent().getIntExtra("datafolder", -1));
    }

    private static Object folderImage(RecyclerView list, int position) {
        // The drawable on the row's image view, or null when none is set.
        return ((android.widget.ImageView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivImage)).getDrawable();
    }

    @Test
    public void scrolledFolderWithoutImageShowsNoImageOfAnotherFolder() throws Exception {
        onDisk(() -> {
            // Fourteen more user folders, ids 2 to 15, bring the list to 16; only the last one,
            // 15, has no image.
            for (int i = 2; i < 16; i++) {
                db.getFolderDao().insert(new FolderData(i, "F" + i, "#FF4646", i == 15 ? null : AppUtil.getResourceUri(R.drawable.ic_love), true));
            }
            return null;
        });
        AffirmationSelectFolderActivity select = Robolectric.setupActivity(AffirmationSelectFolderActivity.class);
        RecyclerView list = select.findViewById(R.id.rvListFolder);
        // Also waits for the first row's image, so rows that scroll out hold images that recycled
        // holders could carry.
        waitFor(() -> count(select, R.id.rvListFolder) == 16 && folderImage(list, 0) != null);
        // Scrolling down binds the rows that left the top to the folders below.
        for (int i = 0; i < 50 && list.findViewHolderForAdapterPosition(15) == null; i++) {
            // Scrolls 50 pixels at a time, at most 50 steps, until row 15 is bound. Host.settle
            // lets the image loads each bind starts finish.
            list.scrollBy(0, 50);
            Host.settle();
        }
        // Row 15 is bound in a holder that may have shown another folder's image, and that image
        // must be cleared.
        assertEquals(null, folderImage(list, 15));
    }
}

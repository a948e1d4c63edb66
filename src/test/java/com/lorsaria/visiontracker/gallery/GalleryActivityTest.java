package com.lorsaria.visiontracker.gallery;

import static com.lorsaria.visiontracker.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaria.visiontracker.Host;
import com.lorsaria.visiontracker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    /** Plays the device's MediaStore: its images table under the "media" authority. */
    public static class MediaProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database that lives only as long as this provider
            // instance, so the provider built in each setUp starts empty.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                    + " bucket_id INTEGER, bucket_display_name TEXT, date_modified INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A URI ending in a number addresses a single image. Its selection is replaced by an
            // _id match, so for ".../5" the query returns only row 5, whatever selection was
            // passed in.
            if (uri.getLastPathSegment().matches("\\d+")) {
                selection = "_id = ?";
                args = new String[]{uri.getLastPathSegment()};
            }
            return db.query("images", projection, selection, args, null, null, sort);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the collection URI with the new row id appended, which is the form of URI
            // MediaStore returns for inserts.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The application context is used both to write image files into the cache dir and to reach
     * the content resolver that MediaProvider backs.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Host.freshDatabase();
        // Registers a new MediaProvider under "media", the authority of MediaStore URIs such as
        // EXTERNAL_CONTENT_URI, so resolver calls reach it.
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
    }

    /**
     * Writes size zero bytes to a cache file, so a size of 0 gives an empty file. It then inserts
     * the file's path, name, album id and name, and modified time, and returns the path, which a
     * tap is expected to return as "data".
     */
    private String image(String name, int bucket, String album, int modified, int size) throws Exception {
        File file = new File(context.getCacheDir(), name);
        Files.write(file.toPath(), new byte[size]);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.Images.ImageColumns.BUCKET_ID, bucket);
        values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, album);
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, modified);
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getPath();
    }

    /**
     * The "code" extra is the request code that decides whether tapping an image returns a result.
     */
    private GalleryActivity open(int code) {
        Intent intent = new Intent(context, GalleryActivity.class).putExtra("code", code);
        return Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
    }

    /**
     * Reads the album name shown in the folder-list row at the given child position.
     */
    private static String name(RecyclerView folders, int position) {
        return ((TextView) folders.getChildAt(position).findViewById(R.id.tvImageName)).getText().toString();
    }

    @Test
    public void listsAlbumsAndTheirImagesAndReturnsTheTappedPath() throws Exception {
        // Camera holds the newest image (modified 300) and an empty file; Screenshots holds only
        // c.jpg, modified at 50.
        image("a.jpg", 1, "Camera", 300, 3);
        image("empty.jpg", 1, "Camera", 200, 0);
        image("b.jpg", 1, "Camera", 100, 3);
        String shot = image("c.jpg", 2, "Screenshots", 50, 3);
        GalleryActivity activity = open(2001);
        RecyclerView folders = activity.findViewById(R.id.rvFolderView);
        RecyclerView images = activity.findViewById(R.id.rvImageView);

        // The newest album comes first and is shown; the empty file is left out.
        waitFor(() -> images.getChildCount() == 2 && folders.getChildCount() == 2);
        assertEquals("Camera", name(folders, 0));
        assertEquals("Screenshots", name(folders, 1));

        // Tapping the second album replaces the image list with its single image, and tapping that
        // image returns its path.
        folders.getChildAt(1).performClick();
        waitFor(() -> images.getChildCount() == 1);
        images.getChildAt(0).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(shot, shadowOf(activity).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void onlyRequestCodes2001And2006ReturnAPath() throws Exception {
        String path = image("a.jpg", 1, "Camera", 1, 3);
        // Code 2006 must finish and return the path; 0 stands for any other code, and the screen
        // must stay open.
        for (int code : new int[]{2006, 0}) {
            GalleryActivity activity = open(code);
            RecyclerView images = activity.findViewById(R.id.rvImageView);
            waitFor(() -> images.getChildCount() == 1);
            images.getChildAt(0).performClick();

            assertEquals(code == 2006, activity.isFinishing());
            if (code == 2006) {
                assertEquals(path, shadowOf(activity).getResultIntent().getStringExtra("data"));
            }
        }
    }

    @Test
    public void withNoImagesTheEmptyViewSaysSo() throws Exception {
        GalleryActivity activity = open(2001);
        // The progress bar going away marks the end of loading; only then are the empty view and
        // the hidden folder list checked.
        waitFor(() -> activity.findViewById(R.id.pbProgress).getVisibility() == View.GONE);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.llEmptyViewMain).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rvFolderView).getVisibility());
    }
}

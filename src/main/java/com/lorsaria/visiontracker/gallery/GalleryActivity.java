/*
 * Shows a picker of device images: folders built from album rows, plus a list of images, with an
 * ad banner on top. In onCreate the views and image adapter are set up first, then GalleryLoader
 * is attached and started. Its first cursor reaches onCursorLoaded, which turns each row into a
 * folder, builds the folder list, selects the first folder and passes that row to GalleryHelper.
 * Tapping a folder moves the same cursor to that row and passes it to the helper again. Image rows
 * arrive through onImagesLoaded and refill the image list, and tapping an image can return its
 * path as the activity result.
 */
package com.lorsaria.visiontracker.gallery;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.common.module.view.CustomRecyclerView;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.activities.BillingConsentActivity;
import com.lorsaria.visiontracker.callback2.OnAcceptListener;
import com.lorsaria.visiontracker.gallery.adapter.DirectoryAdapter;
import com.lorsaria.visiontracker.gallery.adapter.GalleryAdapter;
import com.lorsaria.visiontracker.gallery.callback.ItemClickListener;
import com.lorsaria.visiontracker.util.AdHelper;
import com.lorsaria.visiontracker.util.FileUtils;
import com.lorsaria.visiontracker.util.log.Logger;

import java.io.File;
import java.util.ArrayList;

public class GalleryActivity extends BillingConsentActivity implements OnAcceptListener, GalleryLoader.Callback, ItemClickListener, GalleryHelper.Listener {

    /**
     * Butter Knife assigns this field directly from GalleryActivity_ViewBinding, so it must stay
     * non-private.
     */
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    AppCompatImageView backButton;
    /**
     * Set only in setupFolderView, so it stays null until the first album cursor has been handled.
     */
    LinearLayoutManager layoutManager;
    private CustomRecyclerView imageRecyclerView;
    private CustomRecyclerView folderRecyclerView;
    private LinearLayout emptyView;
    /**
     * Stays 0 when the launch intent has no "code" extra, and then image taps return nothing.
     */
    private int pickRequestCode;
    private GalleryHelper galleryHelper;
    private DirectoryAdapter folderAdapter;
    private GalleryAdapter imageAdapter;
    private Cursor cursor;
    private ArrayList<GalleryItem2> images = new ArrayList<>();
    private ArrayList<GalleryItem2> folders = new ArrayList<>();
    private ArrayList<Integer> selectedPositions = new ArrayList<>();
    private ArrayList<GalleryItem2> selectedImages = new ArrayList<>();
    private int selectedFolder = 1;
    private GalleryLoader loaderCallbacks = null;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_gallery;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdHelper.loadBanner(rlAds, this);
        // initViews runs first so that the views and imageAdapter exist before any loader or
        // helper callback touches them.
        initViews();
        // The helper has to exist before load(), because onCursorLoaded calls
        // galleryHelper.attach. attach must also come before load, since load uses the
        // LoaderManager that attach stores.
        loaderCallbacks = new GalleryLoader();
        galleryHelper = new GalleryHelper();
        loaderCallbacks.attach(this, this);
        loaderCallbacks.load();

    }

    @Override
    protected OnAcceptListener getConsentListener() {
        return this;
    }

    private void initViews() {
        findViews();
        setupImageView();
        setupStatusBar();
    }

    @Override
    public void onAlbumsReset() {
    }

    public void setupStatusBar() {

        // Setting the status bar colour and dark status icons needs API 23, so older devices skip
        // this block entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getColor(R.color.background));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
    }

    @Override
    public void onImagesReset() {

    }

    private void findViews() {


        Intent intent = getIntent();
        if (intent.hasExtra("code")) {
            this.pickRequestCode = intent.getIntExtra("code", 0);
        }
        backButton = findViewById(R.id.ivBack);
        imageRecyclerView = findViewById(R.id.rvImageView);
        folderRecyclerView = findViewById(R.id.rvFolderView);
        emptyView = findViewById(R.id.llEmptyViewMain);

        backButton.setOnClickListener(view -> onBackClick(view));

    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void setupFolderView() {

        // The adapter is built over the activity's own folders list, so changes to that list
        // appear after notifyDataSetChanged.
        folderAdapter = new DirectoryAdapter(folders, this, this);
        folderRecyclerView.setEmptyView(emptyView);
        folderRecyclerView.setEmptyData(getString(R.string.no_images_added), false);
        folderRecyclerView.setAdapter(folderAdapter);
        // The folder list must use a LinearLayoutManager, or this cast throws ClassCastException.
        layoutManager = (LinearLayoutManager) folderRecyclerView.getLayoutManager();
    }

    private void setupImageView() {
        imageAdapter = new GalleryAdapter(images, this, this);
        imageRecyclerView.setAdapter(imageAdapter);
    }

    @Override
    public void onItemSelected(int position) {

        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        // Scrolls so the tapped folder moves toward the middle of the visible range. Example:
        // first visible 4 and last 10 give a midpoint of 7. Tapping 5 gives offset -2 and scrolls
        // to 4 - 2 = 2. Tapping 12 gives offset 5 and target 10 + 5 - 1 = 14, which is clamped to
        // 12 when there are 13 folders.
        int centerOffset = position - (firstVisiblePosition + lastVisiblePosition) / 2;
        if (centerOffset < 0) {
            int centre = firstVisiblePosition + centerOffset;
            // A target before the first row is clamped to 0.
            if (centre >= 0) {
                folderRecyclerView.smoothScrollToPosition(centre);
            } else {
                folderRecyclerView.smoothScrollToPosition(0);
            }
        } else {
            int centre = lastVisiblePosition + centerOffset - 1;
            if (centre < folders.size()) {
                folderRecyclerView.smoothScrollToPosition(centre);
            } else {
                folderRecyclerView.smoothScrollToPosition(folders.size() - 1);
            }
        }

        // Exactly one folder ends up selected, and notifyDataSetChanged redraws every row so the
        // old highlight clears.
        for (GalleryItem2 item : folders) {
            item.setSelected(false);
        }
        folders.get(position).setSelected(true);
        folderAdapter.notifyDataSetChanged();
        galleryHelper.detach();
        galleryHelper.attach(this, this);
        // This only records the index in the loader. Nothing shown here reads it back.
        loaderCallbacks.setPosition(position);
        // Folder positions match cursor rows one for one; the loader keeps the cursor open and
        // closes it when destroyed in onDestroy.
        cursor.moveToPosition(position);
        GalleryItem galleryItem = GalleryItem.fromCursor(cursor);
        galleryHelper.showItem(galleryItem);
    }

    @Override
    public void onItemSelected(int position, int selectedCount) {
        // Only request codes 2001 and 2006 return a result, and both put the corrected path of the
        // tapped image under "data" and finish. Any other code, including the default 0, ignores
        // the tap.
        if (pickRequestCode == 2001) {
            Intent returnIntent = new Intent();
            String filePath;

            filePath = FileUtils.getCorrectedImagePath(this, images.get(position).getPath());

            returnIntent.putExtra("data", filePath);
            setResult(RESULT_OK, returnIntent);
            finish();
        }
        if (pickRequestCode == 2006) {
            Intent returnIntent = new Intent();
            String filePath;

            filePath = FileUtils.getCorrectedImagePath(this, images.get(position).getPath());

            returnIntent.putExtra("data", filePath);
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    @Override
    public void onConsentComplete() {
        // Once consent finishes the banner is loaded again, on top of the load already done in
        // onCreate.
        AdHelper.loadBanner(rlAds, this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCursorLoaded(Cursor cursor) {
        // This local list shadows the field. Rows are collected here first and merged into the
        // field only after the finishing check.
        ArrayList<GalleryItem2> folders = new ArrayList<>();
        galleryHelper.attach(this, this);
        this.cursor = cursor;
        // Starts at row 0, so every album becomes a folder; with no images, or no cursor, there is
        // no row and no folder.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String strUri = cursor.getString(cursor.getColumnIndex("uri"));
                int bucketId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID));
                String albumName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));

                if (strUri == null) {
                    strUri = "";
                }

                Uri uri = Uri.parse(strUri);
                folders.add(new GalleryItem2(bucketId, albumName, ImageUriResolver.resolve(this, uri)));
            } while (cursor.moveToNext());
        }

        // When the activity is finishing, the collected folders are dropped and no view is
        // touched.
        if (isFinishing()) {
            return;
        }

        findViewById(R.id.pbProgress).setVisibility(View.GONE);
        // addAll appends to the field that setupFolderView hands to the adapter.
        this.folders.addAll(folders);
        setupFolderView();

        // With no folders the empty view shows and no album is loaded.
        if (this.folders.isEmpty()) {
            return;
        }
        this.folders.get(0).setSelected(true);
        // The build loop left the cursor past its last row, so moveToFirst rewinds it to the row
        // that belongs to folder 0.
        cursor.moveToFirst();
        GalleryItem galleryItem = GalleryItem.fromCursor(cursor);
        galleryHelper.showItem(galleryItem);

    }

    @Override
    public void onImagesLoaded(Cursor cursor) {

        // The list is cleared before refilling. A row is skipped when its file is missing or
        // empty, because File.length returns 0 in both cases.
        images.clear();
        int img_id;
        String img_path;
        String img_name;
        Logger.logError("Album", "MediaLoaded");
        if (cursor != null && cursor.moveToFirst()) {
            do {

                // The long _ID is narrowed to int to fit GalleryItem2.
                img_id = (int) cursor.getLong(cursor
                        .getColumnIndex(MediaStore.MediaColumns._ID));
                img_path = cursor.getString(cursor
                        .getColumnIndex(MediaStore.MediaColumns.DATA));
                img_name = cursor.getString(cursor
                        .getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));

                if (new File(img_path).length() != 0) {
                    images.add(new GalleryItem2(img_id, img_name, img_path));
                }
            } while (cursor.moveToNext());
        }

        // Hands the same refilled list to the adapter.
        imageAdapter.setItems(images);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys loader id 1 and drops its callback, then detaches the helper.
        loaderCallbacks.detach();
        galleryHelper.detach();
    }

}

/*
 * Shows the affirmations of one folder, whose id arrives as the int extra "data", and lets the
 * user toggle, add, delete and play them. Database reads and writes run on the shared disk
 * executor, and each result is posted back with runOnUiThread before views or the adapter are
 * touched. The affirmations list is the state shared by both threads: each load replaces it, and
 * playSlideShow reads it to build TrackerRecord items for SlideShowActivity. Adding goes through
 * AffirmationAddActivity with request code 2005, whose returned folder id triggers a reload, and
 * going back sets result code 2004 for the caller.
 */
package com.lorsaria.visiontracker.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.view.CustomRecyclerView;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.adapter.AddAffirmationAdapter;
import com.lorsaria.visiontracker.callback2.OnAcceptListener;
import com.lorsaria.visiontracker.database.AppExecutors;
import com.lorsaria.visiontracker.database.ApplicationDB;
import com.lorsaria.visiontracker.database.affirmation.AffirmationData;
import com.lorsaria.visiontracker.database.category.FolderData;
import com.lorsaria.visiontracker.model.TrackerRecord;
import com.lorsaria.visiontracker.util.AdHelper;
import com.lorsaria.visiontracker.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the adapter's row listener and the delete dialog's listener, so row taps, long
 * presses and confirmed deletes all come back to this activity.
 */
public class AffirmationListActivity extends BillingConsentActivity implements AddAffirmationAdapter.AddAffirmationListener, DialogUtils.ActivityDeleteListener {
    @BindView(R.id.ivAppCenter)
    AppCompatImageView ivAppCenter;
    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.ivInApp)
    AppCompatImageView ivInApp;
    @BindView(R.id.ivEnd)
    AppCompatImageView ivEnd;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.rvList)
    CustomRecyclerView rvList;
    @BindView(R.id.ivAdd)
    AppCompatImageView ivAdd;
    @BindView(R.id.ivPlay)
    AppCompatImageView ivPlay;
    @BindView(R.id.ivSetting)
    AppCompatImageView ivSetting;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.flNoData)
    FrameLayout flNoData;

    private AddAffirmationAdapter adapter;
    private ApplicationDB db;
    /**
     * Starts empty so the first showAffirmations call has a list to hand the adapter; each load
     * later replaces the reference from the disk thread, and UI-thread code reads whatever
     * reference is current.
     */
    private List<AffirmationData> affirmations = new ArrayList<>();
    /**
     * Stays 0 until the launch intent or an add result carries a "data" extra; it is also the id
     * sent to the add screen.
     */
    private int folderId;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_show_and_add_affirmation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        db = ApplicationDB.getInstance(getApplicationContext());

        // Order matters: the toolbar is set up before the adapter is built, and the adapter must
        // exist before showAffirmations attaches it and before any background load posts results
        // that call adapter.setAffirmations.
        setupToolbar();
        AdHelper.loadAds(rlAds, this);
        setupStatusBar();
        initAdapter();
        loadFolderFromIntent();
        showAffirmations();
    }


    public void setupStatusBar() {
        // Context.getColor(int) and the light status bar flag both need API 23, so older devices
        // keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Code that runs on Android 6.0 and above.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getColor(R.color.background));
            // The light status bar flag draws the status bar icons dark so they stay visible over
            // the background color set above.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    private void loadFolderFromIntent() {
        db = ApplicationDB.getInstance(getApplicationContext());
        Intent intent = getIntent();

        // Without a "data" extra nothing is loaded: the title is not set, folderId stays 0 and the
        // list stays empty.
        if (intent.hasExtra("data")) {
            folderId = intent.getIntExtra("data", 0);
            AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
                @Override
                public void run() {
                    // The folder lookup runs off the UI thread; only the resulting name is applied
                    // to the title once posted back.
                    FolderData folderData = db.getFolderDao().getFolderById(folderId);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvToolbarTitle.setText(folderData.getFolderName());
                        }
                    });
                }
            });
            // The affirmation load is queued on the same executor right after the title lookup,
            // and each posts its own result back independently.
            loadAffirmations(folderId);
        }
    }

    private void loadAffirmations(int categoryId) {
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Replaces the shared list reference rather than filling the old list, which is
                // why the new list is handed to the adapter below.
                affirmations = db.getAffirmationDao().getAffirmationsByCategory(categoryId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty result shows the no-data view and empties the adapter, so a
                        // deleted last row does not stay on screen.
                        if (affirmations.isEmpty()) {
                            flNoData.setVisibility(View.VISIBLE);
                        } else {
                            flNoData.setVisibility(View.GONE);
                        }
                        adapter.setAffirmations(affirmations);
                    }
                });
            }
        });
    }

    private void setupToolbar() {
        setSupportActionBar(tbMain);
        ivEnd.setVisibility(View.VISIBLE);
        ivEnd.setBackgroundResource(R.drawable.back);
    }

    private void initAdapter() {
        // The activity is passed twice; because it implements AddAffirmationListener, row events
        // reach onItemClick and onItemLongClick.
        adapter = new AddAffirmationAdapter(this, this);
    }

    private void showAffirmations() {
        // Hides the no-data view and pushes the current list, which is still the empty initial
        // list or an older one until a pending load posts its result.
        flNoData.setVisibility(View.GONE);
        rvList.setAdapter(adapter);
        adapter.setAffirmations(affirmations);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 2005, the one openAddAffirmation uses, with a returned "data" folder
        // id triggers a reload; a return without data changes nothing.
        if (requestCode == 2005 && data != null) {
            if (data.hasExtra("data")) {
                folderId = data.getIntExtra("data", 0);
                loadAffirmations(folderId);
                showAffirmations();
            }
        }
    }

    @OnClick({R.id.ivAppCenter, R.id.ivEnd, R.id.ivAdd, R.id.ivPlay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The app-center icon is bound to this handler but takes no action here.
            case R.id.ivAppCenter:
                break;
            case R.id.ivEnd:
                onBackPressed();
                break;
            case R.id.ivAdd:
                openAddAffirmation(folderId);
                break;
            case R.id.ivPlay:
                playSlideShow();
                break;
        }
    }

    private void playSlideShow() {
        // Builds one TrackerRecord per affirmation whose show flag is set, in list order; for
        // example, with three affirmations of which the first and third are shown, two records go
        // to the slide show.
        ArrayList<TrackerRecord> slideShowList = new ArrayList<>();
        for (int i = 0; i < affirmations.size(); i++) {
            if (affirmations.get(i).isShow()) {
                TrackerRecord record = new TrackerRecord();

                // A custom background image path goes into name, otherwise the default image goes
                // into position, so only one of the two is set per record.
                if (affirmations.get(i).getBackgroundImagePath() != null) {
                    record.setName(affirmations.get(i).getBackgroundImagePath());
                } else {
                    record.setPosition(affirmations.get(i).getDefaultImage());
                }

                // A null or an empty voice path both end up as a null note, so the slide show
                // receives a single form for "no voice".
                if (affirmations.get(i).getVoicePath() != null && !affirmations.get(i).getVoicePath().isEmpty()) {
                    record.setNote(affirmations.get(i).getVoicePath());
                } else {
                    record.setNote(null);
                }

                // The affirmation text travels in the record's path field.
                record.setPath(affirmations.get(i).getAffirmationText());

                slideShowList.add(record);
            }

        }

        // If no affirmation is marked to show, a toast is shown instead of launching the slide
        // show.
        if (slideShowList.isEmpty()) {
            showLongToast(getString(R.string.list_cant_be_empty), true);
        } else {
            Intent intent = new Intent(this, SlideShowActivity.class);
            intent.putExtra("data", slideShowList);
            startActivity(intent);
        }

    }

    private void openAddAffirmation(int id) {
        Intent intent = new Intent(this, AffirmationAddActivity.class);
        intent.putExtra("data", id);
        // Request code 2005 is what onActivityResult checks before reloading the list after an
        // add.
        startActivityForResult(intent, 2005);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The result must be set before super.onBackPressed finishes the activity, so the caller
        // receives code 2004 with an empty intent.
        setResult(2004, intent);
        super.onBackPressed();
    }

    @Override
    public void onItemClick(AffirmationData affirmation, int position) {
        // The flag flips on the UI thread, which also binds the rows and builds the slide show,
        // and is saved off it; the row redraws afterwards from the same object the adapter holds.
        if (affirmation.isShow()) {
            affirmation.setShow(false);
        } else {
            affirmation.setShow(true);
        }
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                db.getAffirmationDao().update(affirmation);

                runOnUiThread(() -> refreshItem(position));
            }

            private void refreshItem(int pos) {
                adapter.notifyItemChanged(pos);
            }
        });

    }

    @Override
    public void onItemLongClick(AffirmationData affirmation, int position) {
        // Only affirmations the user inserted can be deleted; built-in ones get a toast instead of
        // the dialog.
        if (affirmation.isInsertedByUser()) {
            DialogUtils.showActivityDeleteDialog(this, this, affirmation);
        } else {
            showLongToast(getString(R.string.cant_delete_this_affirmation), true);
        }


    }

    @Override
    public void onActivityDelete(AffirmationData affirmation) {

        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        // After the row is deleted, loadAffirmations queues a fresh read of the
                        // affirmation's own category that posts its own list update, and
                        // showAffirmations is posted as well to reattach the adapter.
                        db.getAffirmationDao().delete(affirmation);
                        loadAffirmations(affirmation.getCategoryId());

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showAffirmations();
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected OnAcceptListener getConsentListener() {
        // Supplies no consent listener to the base activity.
        return null;
    }
}

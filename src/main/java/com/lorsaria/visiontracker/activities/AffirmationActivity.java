/*
 * Shows a category grid and an affirmation list, both read from the Room-style database on the
 * disk executor and handed to their adapters on the UI thread. loadFolders first writes each
 * category's affirmation count back into its folder row, then reads the folders again so the grid
 * shows the new counts. Opening a category, or an affirmation, starts the list screen with request
 * code 2004. When that screen returns, both lists reload. Deleting a user-created category removes
 * the category and its affirmations and then reloads both lists, and the play button builds a
 * slideshow from the affirmations marked for showing.
 */
package com.lorsaria.visiontracker.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.view.CustomRecyclerView;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.adapter.AffirmationListAdapter;
import com.lorsaria.visiontracker.adapter.CategoryGridAdapter;
import com.lorsaria.visiontracker.database.ApplicationDB;
import com.lorsaria.visiontracker.database.AppExecutors;
import com.lorsaria.visiontracker.database.affirmation.AffirmationData;
import com.lorsaria.visiontracker.database.category.FolderData;
import com.lorsaria.visiontracker.interfaces.EmptyAcceptListener;
import com.lorsaria.visiontracker.model.TrackerRecord;
import com.lorsaria.visiontracker.util.AdHelper;
import com.lorsaria.visiontracker.util.DialogUtils;
import com.lorsaria.visiontracker.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen with two lists: a grid of FolderData categories (rvCategory) and a list of
 * AffirmationData entries (rvList).
 */
public class AffirmationActivity extends BillingConsentActivity implements CategoryGridAdapter.GridClickListener, AffirmationListAdapter.AffirmationClickListener, DialogUtils.EntryDeleteListener {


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
    @BindView(R.id.rvCategory)
    CustomRecyclerView rvCategory;
    @BindView(R.id.rvList)
    CustomRecyclerView rvList;
    @BindView(R.id.ivPlay)
    AppCompatImageView ivPlay;
    /**
     * Replaced with a new list by each disk-thread load rather than changed in place, and read on
     * the UI thread by showFolders.
     */
    private List<FolderData> folders = new ArrayList<>();
    /**
     * Replaced by each loadAffirmations run; playSlideShow reads whatever list was loaded last,
     * which is empty until the first load finishes.
     */
    private List<AffirmationData> affirmations = new ArrayList<>();
    private CategoryGridAdapter folderAdapter;
    private AffirmationListAdapter affirmationAdapter;
    private ApplicationDB database;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;

    /**
     * Gives the base class no consent listener.
     */
    @Override
    protected EmptyAcceptListener getConsentListener() {
        return null;
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_affirmation;
    }

    /**
     * The order matters. Both adapters must exist before showFolders attaches the grid adapter.
     * loadFolders sets the database field that loadAffirmations reads on the
     * disk thread, so it must run first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        AdHelper.loadBannerAd(rlAds, this);
        AdHelper.initAds(this);
        setupStatusBar();
        loadFolders();
        initGridAdapter();
        showFolders();
        initListAdapter();
        loadAffirmations();
    }


    /**
     * Below API 23 (M) nothing changes; the light status bar flag and Context.getColor(int) both
     * need API 23.
     */
    public void setupStatusBar() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getColor(R.color.background));
            // The light flag switches the status bar icons to dark so they stay visible on the
            // background colour.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

    }


    /**
     * Runs three hops: a disk task that refreshes the counts, a UI-thread step that only queues a
     * second disk task, and a final UI-thread step that passes the reloaded folders to
     * folderAdapter. folderAdapter must already exist when the last step runs, which onCreate's
     * call order assumes.
     */
    private void loadFolders() {
        database = ApplicationDB.getInstance(getApplicationContext());

        AppExecutors.getInstance().getDiskIO().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        folders = database.getFolderDao().getAll();
                        // Store the current number of entries for each category before reloading the grid
                        for (int i = 0; i < folders.size(); i++) {
                            // For each folder, countByCategory runs twice: once for the log and
                            // once for the stored value.
                            Logger.log("count", "" + folders.get(i).getCategoryId());
                            Logger.log("showCount", "" + database.getAffirmationDao().countByCategory(folders.get(i).getCategoryId()));
                            database.getFolderDao().updateCount(database.getAffirmationDao().countByCategory(folders.get(i).getCategoryId()), folders.get(i).getCategoryId());
                        }
                        runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        AppExecutors.getInstance().getDiskIO().execute(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The second read picks up the counts that
                                                        // updateCount just wrote.
                                                        folders = database.getFolderDao().getAll();
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                folderAdapter.setCategories(folders);
                                                            }
                                                        });
                                                    }
                                                }
                                        );
                                    }
                                }
                        );
                    }
                }
        );


    }

    private void initGridAdapter() {
        folderAdapter = new CategoryGridAdapter(this, this);
    }

    private void initListAdapter() {
        affirmationAdapter = new AffirmationListAdapter(this, this);
    }


    /**
     * Sets rvList's adapter again on every reload and then hands it the new list, so the first
     * call also attaches the adapter.
     */
    private void loadAffirmations() {

        AppExecutors.getInstance().getDiskIO().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        affirmations = database.getAffirmationDao().getAll();
                        runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        rvList.setAdapter(affirmationAdapter);
                                        affirmationAdapter.setAffirmations(affirmations);
                                    }
                                }
                        );
                    }
                }
        );

    }

    /**
     * Attaches the grid adapter with the list that folders holds right now. In onCreate and after
     * a delete, the disk load has likely not finished, so the grid is filled later by loadFolders'
     * final UI-thread step.
     */
    private void showFolders() {
        rvCategory.setAdapter(folderAdapter);
        folderAdapter.setCategories(folders);

    }

    /**
     * ivEnd acts as the toolbar back button; its click goes through onViewClicked.
     */
    private void setupToolbar() {
        setSupportActionBar(tbMain);
        ivEnd.setVisibility(View.VISIBLE);
        ivEnd.setBackgroundResource(R.drawable.back);
        tvToolbarTitle.setText(getString(R.string.affirmation));
    }

    @Override
    public void onItemClick(FolderData category) {
        Intent intent = new Intent(AffirmationActivity.this, AffirmationListActivity.class);
        intent.putExtra("data", category.getCategoryId());
        startActivityForResult(intent, 2004);
    }

    /**
     * Only categories the user created can be deleted; any other category shows a toast and
     * nothing is deleted.
     */
    @Override
    public void onItemLongClick(FolderData category) {
        if (category.getInsertedByUser()) {
            DialogUtils.showEntryDeleteDialog(this, this, category);
        } else {
            showLongToast(getString(R.string.cant_delete_this_affirmation), true);
        }

    }

    /**
     * An affirmation opens the same list screen as its category, keyed by the affirmation's
     * category id.
     */
    @Override
    public void onItemClick(AffirmationData categoryData) {
        Intent intent = new Intent(AffirmationActivity.this, AffirmationListActivity.class);
        intent.putExtra("data", categoryData.getCategoryId());
        startActivityForResult(intent, 2004);
    }

    /**
     * Any return with request code 2004 reloads both lists, whatever the result code, because the
     * list screen may have changed affirmations and therefore the counts.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2004) {
            loadFolders();
            loadAffirmations();
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested after super.onBackPressed has already begun finishing the
        // activity.
        super.onBackPressed();
        AdHelper.showInterstitialAd(this);
    }

    @OnClick({R.id.ivEnd, R.id.ivPlay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivEnd:
                // Sends the toolbar button through onBackPressed so it also shows the
                // interstitial.
                onBackPressed();
                break;


            case R.id.ivPlay:
                playSlideShow();
                break;
        }
    }

    /**
     * Only affirmations with isShow true become TrackerRecords. For example, if three are loaded
     * and only the second is marked, the intent carries one record.
     */
    private void playSlideShow() {
        ArrayList<TrackerRecord> trackerRecords = new ArrayList<>();
        for (int i = 0; i < affirmations.size(); i++) {
            if (affirmations.get(i).isShow()) {
                TrackerRecord trackerRecord = new TrackerRecord();
                // A custom background image path goes into name; without one, the default image
                // goes into position instead, so each record carries exactly one of the two.
                if (affirmations.get(i).getBackgroundImagePath() != null)
                    trackerRecord.setName(affirmations.get(i).getBackgroundImagePath());
                else trackerRecord.setPosition(affirmations.get(i).getDefaultImage());

                // The voice path is set only when one exists; the affirmation text always goes
                // into path.
                if (affirmations.get(i).getVoicePath() != null)
                    trackerRecord.setNote(affirmations.get(i).getVoicePath());
                trackerRecord.setPath(affirmations.get(i).getAffirmationText());
                trackerRecords.add(trackerRecord);
            }
        }
        // If no affirmation is marked for showing, a toast is shown instead of starting an empty
        // slideshow.
        if (trackerRecords.isEmpty()) {
            showLongToast(getString(R.string.list_cant_be_empty), true);
        } else {
            Intent intent = new Intent(AffirmationActivity.this, SlideShowActivity.class);
            intent.putExtra("data", trackerRecords);
            startActivity(intent);
        }
    }

    /**
     * The outer disk task only queues an inner one. The inner task deletes the folder row first,
     * then every affirmation with that category id, and only then reloads on the UI thread.
     */
    @Override
    public void onEntryDelete(FolderData category) {
        AppExecutors.getInstance().getDiskIO().execute(
                new Runnable() {
                    @Override
                    public void run() {


                        AppExecutors.getInstance().getDiskIO().execute(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        database.getFolderDao().delete(category);
                                        database.getAffirmationDao().deleteByCategoryId(category.getCategoryId());
                                        runOnUiThread(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // loadFolders recounts the remaining folders; the
                                                        // database field it sets is already set, so
                                                        // loadAffirmations can read it.
                                                        loadFolders();
                                                        showFolders();
                                                        loadAffirmations();
                                                    }
                                                }
                                        );
                                    }
                                }
                        );
                    }
                }
        );


    }
}

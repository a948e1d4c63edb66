/*
 * Displays the goal dashboard: three filter cards with goal counts, a list of goals fed through
 * VisionAdapter, and a button that plays the listed goals as a slideshow. Start-up sets the
 * toolbar, the banner and interstitial ads and the status bar. It then reads the three counts and
 * the full goal list on the disk executor and posts the results back with runOnUiThread. Tapping a
 * card restyles the cards and calls filterGoals, whose loader replaces the shared goals field,
 * sorts it by position and hands it to the single adapter. The play button converts whatever goals
 * currently holds into TrackerRecord items for SlideShowActivity.
 */
package com.lorsaria.visiontracker.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.view.CustomRecyclerView;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.adapter.VisionAdapter;
import com.lorsaria.visiontracker.callback2.OnAcceptListener;
import com.lorsaria.visiontracker.database.AppExecutors;
import com.lorsaria.visiontracker.database.ApplicationDB;
import com.lorsaria.visiontracker.database.entities.VisionData;
import com.lorsaria.visiontracker.model.TrackerRecord;
import com.lorsaria.visiontracker.util.AdHelper;
import com.lorsaria.visiontracker.util.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The VisionAdapter and DialogUtils callbacks implemented here have empty bodies, so item clicks,
 * long clicks, deletes and save confirmations cause no action on this screen; the layout id and
 * consent listener are supplied to BillingConsentActivity through its overrides.
 */
public class DashboardActivity extends BillingConsentActivity implements VisionAdapter.VisionListener, DialogUtils.SaveConfirmListener, DialogUtils.ItemDeleteListener {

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
    @BindView(R.id.tvAllGoals)
    AppCompatTextView tvAllGoals;
    @BindView(R.id.tvallGoalCount)
    AppCompatTextView tvallGoalCount;
    @BindView(R.id.cvAllGoals)
    CardView cvAllGoals;
    @BindView(R.id.tvPending)
    AppCompatTextView tvPending;
    @BindView(R.id.tvPendingCount)
    AppCompatTextView tvPendingCount;
    @BindView(R.id.cvPending)
    CardView cvPending;
    @BindView(R.id.tvCompleted)
    AppCompatTextView tvCompleted;
    @BindView(R.id.tvCompletedCount)
    AppCompatTextView tvCompletedCount;
    @BindView(R.id.cvCompleted)
    CardView cvCompleted;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.rvVisionBoard)
    CustomRecyclerView rvVisionBoard;
    @BindView(R.id.ivNoDataFound)
    AppCompatImageView ivNoDataFound;
    @BindView(R.id.llNoDataFound)
    LinearLayout llNoDataFound;
    @BindView(R.id.rlAllGoals)
    RelativeLayout rlAllGoals;
    @BindView(R.id.rlPending)
    RelativeLayout rlPending;
    @BindView(R.id.rlCompleted)
    RelativeLayout rlCompleted;
    @BindView(R.id.flPlaySlideShow)
    FrameLayout flPlaySlideShow;
    @BindView(R.id.ivSetting)
    AppCompatImageView ivSetting;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;

    /**
     * Assigned in loadGoalCounts and then read by every background loader, so no loader may run
     * before loadGoalCounts has been called.
     */
    private ApplicationDB database;
    /**
     * Replaced wholesale by whichever loader finished last; openSlideShow reads it, so the
     * slideshow shows the most recently loaded filter rather than a fixed set.
     */
    private List<VisionData> goals;
    /**
     * Built once and reused by all three filters; each load only passes it new data through
     * setVisions.
     */
    private VisionAdapter adapter;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_dashboard;
    }

    @Override
    protected OnAcceptListener getConsentListener() {
        return null;
    }

    /**
     * Order matters: loadGoalCounts sets the database field and initAdapter builds the
     * adapter, and both must be done before loadAllGoals starts its background load that
     * uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        AdHelper.loadBanner(rlAds, this);
        AdHelper.loadInterstitial(this);
        setupStatusBar();
        loadGoalCounts();
        initAdapter();
        loadAllGoals();
    }

    /**
     * Runs only on API 23 (M) and later. There the window draws its own status bar background in
     * the app's background color, and the light-status-bar flag switches the status bar icons to
     * dark so they stay readable on it.
     */
    public void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getColor(R.color.background));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onSaveConfirmed() {
    }

    /**
     * The All card's labels start white because all goals is the list shown first. The three
     * counts are read once here, off the main thread, and written to their labels on the UI
     * thread; filter taps do not rerun this method, so the counts stay as first read.
     */
    private void loadGoalCounts() {
        tvAllGoals.setTextColor(getResources().getColor(R.color.white));
        tvallGoalCount.setTextColor(getResources().getColor(R.color.white));
        database = ApplicationDB.getInstance(getApplicationContext());
        AppExecutors.getInstance().getDiskIO().execute(() -> {
            final int allCount = database.getVisionDao().getAllGoalCount();
            final int pendingCount = database.getVisionDao().getPendingGoalCount();
            final int completedCount = database.getVisionDao().getCompletedGoalCount();
            runOnUiThread(() -> {
                // Formats with the default locale, so a count of 7 is written in that locale's
                // digits.
                tvallGoalCount.setText(String.format(Locale.getDefault(), "%d", allCount));
                tvCompletedCount.setText(String.format(Locale.getDefault(), "%d", completedCount));
                tvPendingCount.setText(String.format(Locale.getDefault(), "%d", pendingCount));
            });
        });
    }

    private void initAdapter() {
        adapter = new VisionAdapter(this, this);
    }


    /**
     * Reads every goal on the disk executor, stores it in goals, then updates the views on the UI
     * thread, since views may only be changed there.
     */
    private void loadAllGoals() {
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                goals = database.getVisionDao().getAll();
                runOnUiThread(() -> updateGoalList());
            }

            private void updateGoalList() {
                // An empty result shows the no-data view and hides the play button, since there is
                // nothing to play.
                if (goals.isEmpty()) {
                    llNoDataFound.setVisibility(View.VISIBLE);
                    adapter.setVisions(goals);
                    flPlaySlideShow.setVisibility(View.GONE);
                } else {
                    flPlaySlideShow.setVisibility(View.VISIBLE);
                    llNoDataFound.setVisibility(View.GONE);
                    // The adapter is attached to the list only in this branch, when there is
                    // something to show.
                    rvVisionBoard.setAdapter(adapter);
                    // Sorts in place by newPosition, ascending: positions 3, 1, 2 come out as 1,
                    // 2, 3, and goals itself is left in that order for the slideshow.
                    Collections.sort(goals, (o1, o2) -> compareByPosition(o1, o2));
                    adapter.setVisions(goals);
                }
            }

            private static int compareByPosition(VisionData o1, VisionData o2) {
                // The sign of the difference sets the order: o1 at 1 and o2 at 3 gives -2, so o1
                // comes first; equal positions give 0 and keep their relative order, because
                // Collections.sort is stable.
                return o1.getNewPosition() - o2.getNewPosition();
            }
        });
    }


    /**
     * Same flow as loadAllGoals but with the pending query; its result replaces goals, so the play
     * button afterwards plays only pending goals.
     */
    private void loadPendingGoals() {
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                goals = database.getVisionDao().getPendingGoals();
                runOnUiThread(() -> updatePendingList());
            }

            private void updatePendingList() {
                if (goals.isEmpty()) {
                    llNoDataFound.setVisibility(View.GONE);
                    adapter.setVisions(goals);
                    flPlaySlideShow.setVisibility(View.GONE);
                } else {
                    flPlaySlideShow.setVisibility(View.VISIBLE);
                    llNoDataFound.setVisibility(View.GONE);
                    rvVisionBoard.setAdapter(adapter);
                    Collections.sort(goals, (o1, o2) -> compareByPosition(o1, o2));
                    adapter.setVisions(goals);
                }
            }

            private static int compareByPosition(VisionData o1, VisionData o2) {
                return o1.getNewPosition() - o2.getNewPosition();
            }
        });
    }


    /**
     * Same flow again with the completed query; goals then holds only completed goals.
     */
    private void loadCompletedGoals() {
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                goals = database.getVisionDao().getCompletedGoals();
                runOnUiThread(() -> updateCompletedList());
            }

            private void updateCompletedList() {
                if (goals.isEmpty()) {
                    llNoDataFound.setVisibility(View.GONE);
                    adapter.setVisions(goals);
                    flPlaySlideShow.setVisibility(View.GONE);
                } else {
                    llNoDataFound.setVisibility(View.GONE);
                    rvVisionBoard.setAdapter(adapter);
                    Collections.sort(goals, (o1, o2) -> compareByPosition(o1, o2));
                    adapter.setVisions(goals);
                    flPlaySlideShow.setVisibility(View.VISIBLE);
                }
            }

            private static int compareByPosition(VisionData o1, VisionData o2) {
                return o1.getNewPosition() - o2.getNewPosition();
            }
        });
    }

    @Override
    public void onItemDelete(VisionData visionData) {

    }

    @Override
    public void onItemLongClick(VisionData visionData, int position) {

    }

    @Override
    public void onItemClick(VisionData visionData, boolean selectionMode, int position) {

    }

    /**
     * The end icon is turned into a back arrow; its click is routed through onViewClicked to
     * onBackPressed.
     */
    private void setupToolbar() {
        setSupportActionBar(tbMain);
        ivEnd.setVisibility(View.VISIBLE);
        ivEnd.setImageResource(R.drawable.back);
        tvToolbarTitle.setText(getString(R.string.vision_board));
    }

    /**
     * The parent handling runs first, which by default finishes the activity, and the interstitial
     * is requested afterwards with this activity as context.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AdHelper.showInterstitial(this);
    }

    /**
     * Each card case gives the chosen card the highlighted background with white text and resets
     * the other two to a white background with black text before loading the matching list; the
     * end icon acts as back.
     */
    @OnClick({R.id.ivAppCenter, R.id.ivEnd, R.id.cvAllGoals, R.id.cvPending, R.id.cvCompleted})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cvAllGoals:
                rlAllGoals.setBackgroundResource(R.drawable.drawable_tv_background);
                tvAllGoals.setTextColor(getResources().getColor(R.color.white));
                tvallGoalCount.setTextColor(getResources().getColor(R.color.white));
                rlPending.setBackgroundResource(R.drawable.drawable_white);
                tvPending.setTextColor(getResources().getColor(R.color.black));
                tvPendingCount.setTextColor(getResources().getColor(R.color.black));
                rlCompleted.setBackgroundResource(R.drawable.drawable_white);
                tvCompleted.setTextColor(getResources().getColor(R.color.black));
                tvCompletedCount.setTextColor(getResources().getColor(R.color.black));

                filterGoals("all");
                break;
            case R.id.cvCompleted:
                rlAllGoals.setBackgroundResource(R.drawable.drawable_white);
                tvAllGoals.setTextColor(getResources().getColor(R.color.black));
                tvallGoalCount.setTextColor(getResources().getColor(R.color.black));
                rlPending.setBackgroundResource(R.drawable.drawable_white);
                tvPending.setTextColor(getResources().getColor(R.color.black));
                tvPendingCount.setTextColor(getResources().getColor(R.color.black));
                rlCompleted.setBackgroundResource(R.drawable.drawable_tv_background);
                tvCompleted.setTextColor(getResources().getColor(R.color.white));
                tvCompletedCount.setTextColor(getResources().getColor(R.color.white));
                filterGoals("completed");
                break;
            case R.id.cvPending:
                rlAllGoals.setBackgroundResource(R.drawable.drawable_white);
                tvAllGoals.setTextColor(getResources().getColor(R.color.black));
                tvallGoalCount.setTextColor(getResources().getColor(R.color.black));
                rlPending.setBackgroundResource(R.drawable.drawable_tv_background);
                tvPending.setTextColor(getResources().getColor(R.color.white));
                tvPendingCount.setTextColor(getResources().getColor(R.color.white));
                rlCompleted.setBackgroundResource(R.drawable.drawable_white);
                tvCompleted.setTextColor(getResources().getColor(R.color.black));
                tvCompletedCount.setTextColor(getResources().getColor(R.color.black));
                filterGoals("pending");
                break;
            case R.id.ivEnd:
                onBackPressed();
                break;
        }
    }

    /**
     * Matches the exact keys "all", "pending" and "completed" passed from onViewClicked; any other
     * string starts no load and leaves the list unchanged.
     */
    private void filterGoals(String type) {
        if (type.equals("all")) {
            loadAllGoals();
        }
        if (type.equals("pending")) {
            loadPendingGoals();
        }
        if (type.equals("completed")) {
            loadCompletedGoals();
        }
    }

    /**
     * The play frame uses this no-argument overload, which the generated binding calls.
     */
    @OnClick(R.id.flPlaySlideShow)
    public void onViewClicked() {
        openSlideShow();
    }

    /**
     * Builds one TrackerRecord per goal in the current list order: a goal with an image path
     * stores it as the name, one without stores the bg_05 drawable id as the position, and the
     * vision text always goes into path. For two goals where only the first has an image, the
     * first record carries its image path and the second the bg_05 id.
     */
    private void openSlideShow() {
        ArrayList<TrackerRecord> list = new ArrayList<>();
        for (int i = 0; i < goals.size(); i++) {
            TrackerRecord trackerRecord = new TrackerRecord();
            if (goals.get(i).getImagePath() != null)
                trackerRecord.setName(goals.get(i).getImagePath());
            else
                trackerRecord.setPosition(R.drawable.bg_05);
            trackerRecord.setPath(goals.get(i).getVision());
            list.add(trackerRecord);
        }
        // With no goals there is nothing to play, so a toast appears instead of SlideShowActivity
        // opening.
        if (list.isEmpty()) showLongToast(getString(R.string.list_cant_be_empty), true);
        else {
            Intent intent = new Intent(this, SlideShowActivity.class);
            // The whole list is sent as a single extra under the key "data"; the receiving screen
            // has to use that key to get it back.
            intent.putExtra("data", list);
            startActivity(intent);
        }
    }
}

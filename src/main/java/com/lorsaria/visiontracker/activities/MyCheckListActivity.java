/*
 * Shows the saved checklist entries in a two-column staggered grid and lets the user add, open,
 * multi-select and delete them. Entries are read from the journal DAO on the disk-IO executor and
 * handed to the adapter on the UI thread. checkLists holds that result, and its checked flags
 * carry the current selection. A long press enters selection mode, where taps toggle items and the
 * toolbar delete icon opens a confirmation dialog. That dialog's callback deletes the checked rows
 * and reloads. The add and edit screens are both started with request code 3001, and their result
 * triggers a reload.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.adapter.JournalAdapter;
import com.lorsaria.visiontracker.database.AppExecutors;
import com.lorsaria.visiontracker.database.ApplicationDB;
import com.lorsaria.visiontracker.database.entities.VisionData;
import com.lorsaria.visiontracker.database.journal.JournalData;
import com.lorsaria.visiontracker.callback2.OnAcceptListener;
import com.lorsaria.visiontracker.util.AdHelper;
import com.lorsaria.visiontracker.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the adapter's item listener and the delete dialog's listener, so item taps, long
 * presses and confirmed deletes all arrive here.
 */
public class MyCheckListActivity extends BillingConsentActivity implements JournalAdapter.JournalListener, DialogUtils.ItemDeleteListener {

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
    @BindView(R.id.rvJournal)
    RecyclerView rvJournal;
    @BindView(R.id.ivCreateGrid)
    AppCompatImageView ivCreateGrid;
    @BindView(R.id.tvNoTextFound)
    AppCompatTextView tvNoTextFound;
    @BindView(R.id.rlNoNotesFound)
    RelativeLayout rlNoNotesFound;
    @BindView(R.id.ivSetting)
    AppCompatImageView ivSetting;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;

    /**
     * True while items are being picked for deletion; it is kept in step with
     * adapter.selectionMode, which the adapter reads, and with the visibility of ivSetting.
     */
    private boolean selectionMode;
    /**
     * Decides whether leaving the screen shows an interstitial; it is set true on create and
     * cleared when the add/edit screen returns with a data extra.
     */
    private boolean adShown;

    /**
     * Replaced wholesale by each load; positions passed to onItemClick and onItemLongClick are
     * used as indexes into this list.
     */
    List<JournalData> checkLists = new ArrayList<>();

    JournalAdapter adapter;
    ApplicationDB database;

    @Override
    protected OnAcceptListener getConsentListener() {
        // Supplies no consent listener to the base class.
        return null;
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_my_check_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The calls below use bound views such as tbMain and rlAds, so they depend on
        // super.onCreate having set up the layout and bindings.
        super.onCreate(savedInstanceState);
        setupToolbar();
        adShown = true;
        AdHelper.loadBannerAd(rlAds, this);
        AdHelper.loadInterstitialAd(this);
        initDatabase();
        // This only styles the status bar. It is limited to API 23 and above,
        // where setStatusBarColor with getColor(int) and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR are used.
        setupStatusBar();
        // initAdapter has to come before loadChecklists, because the load's UI-thread callback
        // hands its result to adapter.
        initAdapter();
        loadChecklists();
    }

    public void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getColor(R.color.background));

            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void initDatabase() {
        // This only obtains the database. It must run before loadChecklists,
        // which reads it on a background thread.
        database = ApplicationDB.getInstance(getApplicationContext());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3001 is the request code of both openAddScreen and onItemClick, so returning from
        // creating or editing an item reloads the list whatever the result code.
        if (requestCode == 3001) {
            if (data != null && data.hasExtra("data")) {
                // A result carrying a data extra turns off the interstitial for the next back
                // press; without that extra adShown keeps its value.
                adShown = false;
            }
            loadChecklists();
        }
    }

    private void initAdapter() {
        adapter = new JournalAdapter(this, this, new ArrayList<>());
        // Lays items out in two columns scrolling vertically, and items in neighbouring cells may
        // have different heights.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvJournal.setLayoutManager(staggeredGridLayoutManager);
        rvJournal.setAdapter(adapter);
    }

    private void loadChecklists() {
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the disk-IO thread so the query does not block the UI; only the view
                // updates below are posted back to the UI thread.
                checkLists = database.getJournalDao().getAll();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty result shows the placeholder and hides the grid, leaving the
                        // adapter's contents untouched. A non-empty result does the reverse and
                        // passes the list to the adapter.
                        if (checkLists.isEmpty()) {
                            rlNoNotesFound.setVisibility(View.VISIBLE);
                            rvJournal.setVisibility(View.GONE);
                        } else {
                            rlNoNotesFound.setVisibility(View.GONE);
                            rvJournal.setVisibility(View.VISIBLE);
                            adapter.setJournals(checkLists);
                        }
                    }
                });
            }
        });
    }

    private void setupToolbar() {
        setSupportActionBar(tbMain);
        // ivAppCenter becomes the add button and ivSetting the delete button, whose visibility
        // later follows selection mode; ivEnd gets the back arrow.
        ivAppCenter.setImageResource(R.drawable.ic_add_circle_outline_black_24dp);
        ivEnd.setVisibility(View.VISIBLE);
        ivSetting.setImageResource(R.drawable.ic_delete_black_24dp);
        ivAppCenter.setVisibility(View.VISIBLE);
        ivEnd.setBackgroundResource(R.drawable.back);
        tvToolbarTitle.setText(getString(R.string.my_checklist));
    }

    @Override
    public void onBackPressed() {
        // In selection mode, back only clears every checked flag and leaves selection mode,
        // keeping the screen open; the next back press takes the normal path.
        if (selectionMode) {
            for (int i = 0; i < checkLists.size(); i++) {
                if (checkLists.get(i).getChecked()) checkLists.get(i).setChecked(false);
            }
            ivSetting.setVisibility(View.GONE);
            adapter.selectionMode = false;
            selectionMode = false;
            adapter.notifyDataSetChanged();
        } else {
            // For example, open the screen and save an item from the add screen with a data extra:
            // adShown is now false, so pressing back finishes without an ad.
            if (adShown) {
                AdHelper.showInterstitialAd(this);
            }
            super.onBackPressed();
        }
    }

    @OnClick({R.id.ivAppCenter, R.id.ivEnd, R.id.ivSetting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAppCenter:
                openAddScreen();
                break;
            case R.id.ivEnd:
                // Routed through onBackPressed, so the toolbar arrow also exits selection mode
                // first instead of closing the screen.
                onBackPressed();
                break;
            case R.id.ivSetting:
                onDeleteClicked();
                break;
        }
    }

    /**
     * Asks to delete the selected items. The dialog opens only if at least
     * one item is checked; otherwise a toast is shown.
     */
    private void onDeleteClicked() {
        for (int i = 0; i < checkLists.size(); i++) {
            if (checkLists.get(i).getChecked()) {
                // Finding one checked item is enough to open the dialog; its confirm callback,
                // onItemDelete, collects all checked items itself.
                DialogUtils.showItemDeleteDialog(MyCheckListActivity.this, this, null);
                return;
            }
        }
        showLongToast(getString(R.string.no_item_selected), true);
    }

    @Override
    public void onItemClick(JournalData journal, int position, boolean selectionMode) {
        // This selectionMode is the adapter's argument, not the field. In that mode a tap flips
        // the item's flag, for example checked to unchecked, and redraws the grid.
        if (selectionMode) {
            if (checkLists.get(position).getChecked()) {
                checkLists.get(position).setChecked(false);
            } else {
                checkLists.get(position).setChecked(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            // Outside selection mode, the tapped entry is passed as the data extra to the add/edit
            // screen under request code 3001.
            Intent intent = new Intent(this, MyCheckListAddActivity.class);
            intent.putExtra("data", journal);
            startActivityForResult(intent, 3001);
        }
    }

    @Override
    public void onItemLongClick(int position) {
        // A long press always enters selection mode, checks the pressed item and shows the delete
        // icon, even when selection mode is already on.
        ivSetting.setVisibility(View.VISIBLE);
        this.selectionMode = true;
        adapter.selectionMode = true;
        checkLists.get(position).setChecked(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * ivCreateGrid is bound to this no-argument overload, and it opens the same add screen as
     * ivAppCenter.
     */
    @OnClick(R.id.ivCreateGrid)
    public void onViewClicked() {
        openAddScreen();
    }

    private void openAddScreen() {
        startActivityForResult(new Intent(this, MyCheckListAddActivity.class), 3001);
    }

    @Override
    public void onItemDelete(VisionData visionData) {
        // The checked items are taken here on the UI thread, so a back press or a reload while
        // the deletes run changes nothing that the background loop reads.
        final List<JournalData> checked = new ArrayList<>();
        for (int i = 0; i < checkLists.size(); i++) {
            if (checkLists.get(i).getChecked()) {
                checked.add(checkLists.get(i));
            }
        }
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Deletes one row per checked entry on the disk thread; the UI work below
                        // is posted only after every delete has run.
                        for (int i = 0; i < checked.size(); i++) {
                            database.getJournalDao().delete(checked.get(i));
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Leaves selection mode and reloads, so the grid shows what
                                // remains in the database after the deletes.
                                ivSetting.setVisibility(View.GONE);
                                adapter.selectionMode = false;
                                selectionMode = false;
                                loadChecklists();
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
            }
        });
    }

}

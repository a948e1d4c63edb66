/*
 * Lists vision entries read from the database on a disk executor, sorted by their stored position.
 * Adding or editing runs AddVisionActivity under request code 2002, and its return reloads the
 * list. A long press starts multi-select for deletion. Sort mode lets drags reorder the in-memory
 * list, and a confirmed save rewrites every row in that order. The shared visions list is replaced
 * by background loads and read by UI handlers. The flags hasSelectedItems, longPressActive and
 * orderChanged track which mode is active, and a back press clears a selection before it leaves
 * the screen.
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
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.view.CustomRecyclerView;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.adapter.VisionAdapter;
import com.lorsaria.visiontracker.callback2.OnAcceptListener;
import com.lorsaria.visiontracker.database.AppExecutors;
import com.lorsaria.visiontracker.database.ApplicationDB;
import com.lorsaria.visiontracker.database.entities.VisionData;
import com.lorsaria.visiontracker.util.AdHelper;
import com.lorsaria.visiontracker.util.DialogUtils;

import java.util.Collections;
import java.util.List;

public class VisionBoardActivity extends BillingConsentActivity
        implements VisionAdapter.VisionListener, DialogUtils.SaveConfirmListener, DialogUtils.ItemDeleteListener {

    @BindView(R.id.ivAppCenter)
    AppCompatImageView ivAppCenter;

    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;

    @BindView(R.id.ivInApp)
    AppCompatImageView ivInApp;

    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.llNoDataFound)
    LinearLayout llNoDataFound;
    @BindView(R.id.rvVisionBoard)
    CustomRecyclerView rvVisionBoard;
    @BindView(R.id.ivEnd)
    AppCompatImageView ivEnd;
    @BindView(R.id.ivNoDataFound)
    AppCompatImageView ivNoDataFound;
    @BindView(R.id.flAddVision)
    FrameLayout flAddVision;

    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    private ApplicationDB database;
    private List<VisionData> visions;
    private VisionAdapter adapter;
    /**
     * True while selection mode is on. onResume and onBackPressed use it to decide whether to
     * clear the checks.
     */
    private boolean hasSelectedItems;
    /**
     * Static and public, so it outlives an instance. onCreate resets it to false.
     */
    public static Boolean sortMode = false;
    /**
     * Set by a drag. It decides whether leaving sort mode asks to save.
     */
    private Boolean orderChanged = false;
    /**
     * True after a long-press selection; it blocks toggling sort mode until a delete, back or a
     * return to the screen clears it.
     */
    private Boolean longPressActive = false;

    @BindView(R.id.ivSetting)
    AppCompatImageView ivSetting;
    /**
     * Cleared when AddVisionActivity returns a "data" extra, so the next back press skips the
     * interstitial.
     */
    private boolean showBackAd;

    // In sort mode, items can be dragged in every direction to reorder them; swiping is disabled.
    ItemTouchHelper.SimpleCallback dragCallback =
            new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.START | ItemTouchHelper.END, 0) {
                @Override
                public boolean onMove(RecyclerView recyclerView,
                                      RecyclerView.ViewHolder dragged,
                                      RecyclerView.ViewHolder target) {
                    // Outside sort mode a drag changes nothing.
                    if (!sortMode) {
                        return false;
                    }

                    // Swaps adjacent positions in the backing list as the drag passes each item.
                    // The list order is saved only through onSaveConfirmed.
                    final int fromPos = dragged.getAdapterPosition();
                    final int toPos = target.getAdapterPosition();

                    // Dragging the first item to third place fires two moves, 0 to 1 and then 1 to
                    // 2, which leaves it at index 2.
                    Collections.swap(visions, fromPos, toPos);
                    recyclerView.getAdapter().notifyItemMoved(fromPos, toPos);
                    orderChanged = true;

                    // The move is already applied by swap and notifyItemMoved. Returning false
                    // only skips ItemTouchHelper's onMoved callback.
                    return false;

                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

                }

            };

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_vision_board;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds toolbar views first; initBoard then hides ivSetting again, so the delete
        // icon only appears on selection.
        setupToolbar();
        showBackAd = true;
        // Reset because the static value may still be true from an earlier instance.
        sortMode = false;
        AdHelper.loadBanner(rlAds, this);
        AdHelper.loadInterstitial(this);
        setupStatusBar();
        initBoard();
        // Needs database and adapter from initBoard, so the order of these two calls
        // matters.
        loadVisions();

        new ItemTouchHelper(dragCallback).attachToRecyclerView(rvVisionBoard);
    }

    public void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getColor(R.color.background));
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void initBoard() {
        ivSetting.setVisibility(View.GONE);
        database = ApplicationDB.getInstance(getApplicationContext());
        adapter = new VisionAdapter(this, this);
    }

    private void loadVisions() {
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                // The list is replaced on the disk thread, and the view update is posted to the
                // main thread.
                visions = database.getVisionDao().getAll();

                runOnUiThread(this::updateUi);
            }

            private void updateUi() {

                // On an empty list the sort icon and the list are hidden and the empty view is
                // shown. The adapter still gets the empty list so that stale rows go away.
                if (visions.isEmpty()) {
                    ivAppCenter.setVisibility(View.GONE);
                    llNoDataFound.setVisibility(View.VISIBLE);
                    hasSelectedItems = false;
                    adapter.setVisions(visions);
                    rvVisionBoard.setVisibility(View.GONE);
                } else {
                    rvVisionBoard.setVisibility(View.VISIBLE);
                    ivAppCenter.setVisibility(View.VISIBLE);
                    llNoDataFound.setVisibility(View.GONE);
                    rvVisionBoard.setAdapter(adapter);

                    // Sorted by newPosition, ascending. Example: rows stored with positions 2, 0,
                    // 1 are shown as 0, 1, 2.
                    Collections.sort(visions, this::compareByPosition);
                    adapter.setVisions(visions);
                }

            }

            private int compareByPosition(VisionData v1, VisionData v2) {
                return v1.getNewPosition() - v2.getNewPosition();
            }
        });
    }

    private void setupToolbar() {
        setSupportActionBar(tbMain);
        ivEnd.setVisibility(View.VISIBLE);
        ivSetting.setVisibility(View.VISIBLE);
        // ivSetting serves as the delete action. initBoard hides it until a long press shows it.
        ivSetting.setImageResource(R.drawable.ic_delete_black_24dp);
        ivAppCenter.setVisibility(View.VISIBLE);
        ivAppCenter.setImageResource(R.drawable.ic_sort);
        ivEnd.setImageResource(R.drawable.back);
        tvToolbarTitle.setText(getString(R.string.vision_board));
    }

    @Override
    public void onItemClick(VisionData visionData, boolean selectionMode, int position) {

        if (selectionMode) {
            // A tap in selection mode toggles the item's checked state.
            if ((visions.get(position).isChecked())) {
                visions.get(position).setChecked(false);
            } else {
                visions.get(position).setChecked(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            // Outside selection mode, a tap opens the editor with the item in the "model" extra.
            Intent intent = new Intent(VisionBoardActivity.this, AddVisionActivity.class);
            intent.putExtra("model", visionData);
            startActivityForResult(intent, 2002);
        }
    }

    @Override
    public void onItemLongClick(VisionData visionData, int position) {
        // Long presses are ignored in sort mode, so selection and reordering never overlap.
        if (!sortMode) {
            ivSetting.setVisibility(View.VISIBLE);
            hasSelectedItems = true;
            longPressActive = true;
            adapter.selectionMode = true;
            visions.get(position).setChecked(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any return under 2002 reloads the list, whatever the result code.
        if (requestCode == 2002) {

            if (data != null && data.hasExtra("data")) {
                showBackAd = false;
            }

            loadVisions();
        }
    }

    /**
     * A single VisionData object is reused for every row and gets position i and a new id. The
     * other fields come from visions, while orderedVisions only sets the count.
     */
    private void insertInOrder(List<VisionData> orderedVisions) {
        VisionData model = new VisionData();
        // onSaveConfirmed passes visions itself, so the count and the source fields come from the
        // same list.
        for (int i = 0; i < orderedVisions.size(); i++) {
            model.setNewPosition(i);
            model.setImagePath(visions.get(i).getImagePath());
            model.setStatus(visions.get(i).isStatus());
            model.setDescription(visions.get(i).getDescription());
            model.setCategory(visions.get(i).getCategory());
            model.setDate(visions.get(i).getDate());
            model.setVision(visions.get(i).getVision());

            database.getVisionDao().insert(model);
        }
    }

    private void openAddScreen() {
        startActivityForResult(new Intent(VisionBoardActivity.this, AddVisionActivity.class), 2002);
    }


    @OnClick({R.id.ivEnd, R.id.ivAppCenter, R.id.flAddVision})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAppCenter:
                // While a long-press selection exists, toggling sort mode is refused with a toast.
                if (longPressActive) {
                    showLongToast(getString(R.string.cant_perform_that_action), true);
                    return;
                }
                if (sortMode) {
                    // With changes pending, the save dialog opens. onSaveConfirmed then restores
                    // the sort icon.
                    if (orderChanged) {
                        sortMode = false;
                        DialogUtils.showSaveConfirmDialog(this, this);
                    } else {
                        ivAppCenter.setImageResource(R.drawable.ic_sort);
                        sortMode = false;
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Entering sort mode swaps in the save icon and redraws every row.
                    sortMode = true;
                    ivAppCenter.setImageResource(R.drawable.ic_tick_save);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.ivEnd:
                onBackPressed();
                break;
            case R.id.flAddVision:
                openAddScreen();

                break;
        }
    }

    @Override
    protected OnAcceptListener getConsentListener() {
        // No consent listener is given for this screen.
        return null;
    }

    @OnClick(R.id.ivSetting)
    public void onViewClicked() {
        onDeleteClicked();
    }

    @Override
    public void onItemDelete(VisionData visionData) {
        // longPressActive clears at once. The other selection state clears on the main thread
        // after the deletions.
        longPressActive = false;
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                // The deletion runs as a second task, queued on the same disk executor from the
                // first.
                AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
                    @Override
                    public void run() {

                        // Deletes every checked entry of the current list, reading visions from
                        // the disk thread.
                        for (int i = 0; i < visions.size(); i++) {
                            if (visions.get(i).isChecked()) {
                                database.getVisionDao().delete(visions.get(i));
                            }
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hasSelectedItems = false;
                                ivSetting.setVisibility(View.GONE);
                                adapter.selectionMode = false;
                                // loadVisions fetches again in the background.
                                // notifyDataSetChanged meanwhile redraws the old rows without
                                // selection mode.
                                loadVisions();
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
            }
        });
    }

    private void onDeleteClicked() {
        // The delete dialog opens only when at least one item is checked. Otherwise a toast
        // appears.
        boolean hasItemToDelete = false;
        for (int i = 0; i < visions.size(); i++) {
            if (visions.get(i).isChecked()) {
                hasItemToDelete = true;
                break;
            }
        }

        if (hasItemToDelete) {
            DialogUtils.showItemDeleteDialog(this, this, null);
        } else {
            showLongToast(getString(R.string.no_item_selected), true);
        }
    }

    @Override
    public void onSaveConfirmed() {
        orderChanged = false;
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Every row is removed and rewritten with newPosition equal to its list index, 0
                // to n-1.
                database.getVisionDao().deleteAll();
                insertInOrder(visions);
                // The rows now have new ids, so the list is read again.
                loadVisions();
            }
        });
        // These UI resets run on the main thread right after the task is queued, before the
        // rewrite finishes.
        sortMode = false;
        hasSelectedItems = false;
        adapter.notifyDataSetChanged();
        ivAppCenter.setImageResource(R.drawable.ic_sort);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the screen, for example from the editor, drops any selection and its
        // checks.
        if (hasSelectedItems) {
            for (int i = 0; i < visions.size(); i++) {
                if (visions.get(i).isChecked()) {
                    visions.get(i).setChecked(false);
                }
            }
            ivSetting.setVisibility(View.GONE);
            adapter.selectionMode = false;
            hasSelectedItems = false;
            longPressActive = false;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only leaves selection mode and also drops a pending reorder flag. A
        // second press leaves the screen.
        if (hasSelectedItems) {
            for (int i = 0; i < visions.size(); i++) {
                if (visions.get(i).isChecked()) {
                    visions.get(i).setChecked(false);
                }
            }
            ivSetting.setVisibility(View.GONE);
            adapter.selectionMode = false;
            hasSelectedItems = false;
            orderChanged = false;
            longPressActive = false;
            adapter.notifyDataSetChanged();
        } else {
            // The interstitial is shown before the activity finishes, unless an edit result turned
            // showBackAd off.
            if (showBackAd) {
                AdHelper.showInterstitial(this);
            }
            super.onBackPressed();
        }
    }
}

/*
 * Lets the user pick a folder: it lists every folder from the database and, when one is tapped,
 * returns that folder's category id and color as the extras "datafolder" and "datafoldercolor"
 * with result code 2006, then finishes. Folders are read on the disk executor and handed to the
 * adapter back on the UI thread. The add icon opens AffirmationAddFolderActivity with request code
 * 2008, and any return from it reloads the list, so a newly added folder shows up.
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
import com.lorsaria.visiontracker.adapter.FolderAdapter;
import com.lorsaria.visiontracker.callback2.OnAcceptListener;
import com.lorsaria.visiontracker.database.AppExecutors;
import com.lorsaria.visiontracker.database.ApplicationDB;
import com.lorsaria.visiontracker.database.category.FolderData;
import com.lorsaria.visiontracker.util.AdHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's folder click listener, so a tapped row arrives in onItemClick.
 */
public class AffirmationSelectFolderActivity extends BillingConsentActivity implements FolderAdapter.FolderClickListener {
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
    @BindView(R.id.rvListFolder)
    CustomRecyclerView rvListFolder;
    @BindView(R.id.ivAddFolder)
    AppCompatImageView ivAddFolder;
    @BindView(R.id.ivSetting)
    AppCompatImageView ivSetting;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;

    private ApplicationDB db;
    FolderAdapter adapter;
    /**
     * Replaced on each load from the disk thread, then passed to the adapter on the UI thread.
     */
    List<FolderData> folders = new ArrayList<>();
    private int folderId;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_select_folder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Toolbar setup runs first; initAdapter must run before loadFolders, which
        // uses db and adapter on the disk thread.
        setupToolbar();
        AdHelper.loadAds(rlAds, this);
        setupStatusBar();
        initAdapter();
        loadFolders();

    }

    public void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Code that runs on Android 6.0 and above.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getColor(R.color.background));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    @OnClick({R.id.ivEnd, R.id.tbMain, R.id.ivAddFolder})
    public void onViewClicked(View view) {
        // tbMain is bound to this handler but matches no case, so a toolbar tap does nothing; the
        // add case uses 2008 so that onActivityResult recognises the return.
        switch (view.getId()) {
            case R.id.ivEnd:
                onBackPressed();
                break;
            case R.id.ivAddFolder:
                Intent intent = new Intent(this, AffirmationAddFolderActivity.class);
                startActivityForResult(intent, 2008);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The list reloads whether or not the add screen returned data, so a cancelled add simply
        // rereads the same folders.
        if (requestCode == 2008) {
            if (data != null && data.hasExtra("data")) {
                folderId = data.getIntExtra("data", 0);
            }
            loadFolders();
        }
    }

    private void setupToolbar() {
        setSupportActionBar(tbMain);
        ivEnd.setVisibility(View.VISIBLE);
        ivEnd.setBackgroundResource(R.drawable.back);
        tvToolbarTitle.setText(R.string.select_folder);
    }

    private void initAdapter() {
        db = ApplicationDB.getInstance(getApplicationContext());
        adapter = new FolderAdapter(this, this);
    }

    private void loadFolders() {
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                folders = db.getFolderDao().getAll();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter is attached on every load, including reloads after a folder
                        // is added.
                        rvListFolder.setAdapter(adapter);
                        adapter.setFolders(folders);
                    }
                });
            }
        });
    }

    @Override
    public void onItemClick(FolderData folderData) {
        Intent intent = new Intent();
        // The caller receives the folder's category id under "datafolder", not a separate folder
        // id.
        intent.putExtra("datafolder", folderData.getCategoryId());
        intent.putExtra("datafoldercolor", folderData.getColor());
        // Setting the result before finish means the caller's onActivityResult sees code 2006 with
        // both extras.
        setResult(2006, intent);
        finish();
    }

    @Override
    protected OnAcceptListener getConsentListener() {
        // Supplies no consent listener to the base activity.
        return null;
    }
}

/*
 * Lets the user pick one of seventeen built-in background drawables and returns the chosen
 * resource id to the calling activity. onCreate sets up the toolbar, banner ad and status bar. It
 * then builds the adapter, fills the id list and hands it to the recycler view. A tap on an item
 * comes back through onItemClick, which sets the result and finishes the screen; the toolbar's end
 * icon goes back without a result.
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
import com.lorsaria.visiontracker.adapter.ImageAdapter;
import com.lorsaria.visiontracker.callback2.OnAcceptListener;
import com.lorsaria.visiontracker.util.AdHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectAppImagesActivity extends BillingConsentActivity implements ImageAdapter.ImageClickListener {
    /**
     * Created in initAdapter with this activity as its click listener, so taps arrive in
     * onItemClick.
     */
    ImageAdapter adapter;

    @BindView(R.id.ivAppCenter)
    AppCompatImageView ivAppCenter;

    @BindView(R.id.ivEnd)
    AppCompatImageView ivEnd;

    @BindView(R.id.ivInApp)
    AppCompatImageView ivInApp;

    @BindView(R.id.ivSetting)
    AppCompatImageView ivSetting;

    @BindView(R.id.rlAds)
    RelativeLayout rlAds;

    @BindView(R.id.rvCategory)
    CustomRecyclerView rvCategory;

    @BindView(R.id.tbMain)
    Toolbar tbMain;

    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    /**
     * Drawable resource ids in display order; a field initialised empty, so one onCreate fills it
     * exactly once.
     */
    List<Integer> imageList = new ArrayList<>();

    @Override
    protected OnAcceptListener getConsentListener() {
        return null;
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_select_app_images;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound view fields must be set once super.onCreate returns, because setupToolbar
        // reads tbMain and ivEnd straight after.
        super.onCreate(savedInstanceState);
        setupToolbar();
        AdHelper.loadBannerAd(this.rlAds, this);
        setupStatusBar();
        // The adapter must exist before showImages attaches it, and the list must be filled before
        // it is handed over.
        initAdapter();
        loadImages();
        showImages();
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the app draw the status bar background, and
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for dark status bar icons. Both need API 23, which is why
     * the version check is there.
     */
    public void setupStatusBar() {
        // Draw the status bar background in the app colour with dark status bar icons
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getColor(R.color.background));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void loadImages() {
        // The order of these adds is the order the images appear in and the order the adapter
        // reports them back.
        this.imageList.add(R.drawable.bg_01);
        this.imageList.add(R.drawable.bg_02);
        this.imageList.add(R.drawable.bg_03);
        this.imageList.add(R.drawable.bg_04);
        this.imageList.add(R.drawable.bg_05);
        this.imageList.add(R.drawable.bg_06);
        this.imageList.add(R.drawable.bg_07);
        this.imageList.add(R.drawable.bg_08);
        this.imageList.add(R.drawable.bg_09);
        this.imageList.add(R.drawable.bg_10);
        this.imageList.add(R.drawable.bg_11);
        this.imageList.add(R.drawable.bg_12);
        this.imageList.add(R.drawable.bg_13);
        this.imageList.add(R.drawable.bg_14);
        this.imageList.add(R.drawable.bg_15);
        this.imageList.add(R.drawable.bg_16);
        this.imageList.add(R.drawable.bg_17);
    }

    private void initAdapter() {
        this.adapter = new ImageAdapter(this, this);
    }

    private void showImages() {
        this.rvCategory.setAdapter(this.adapter);
        this.adapter.setImages(this.imageList);
    }

    /**
     * ivEnd is shown with a back drawable here, which is why its click handler below just
     * navigates back.
     */
    private void setupToolbar() {
        setSupportActionBar(this.tbMain);
        this.ivEnd.setVisibility(View.VISIBLE);
        this.ivEnd.setBackgroundResource(R.drawable.back);
        this.tvToolbarTitle.setText(R.string.select_image);
    }

    @OnClick({R.id.ivEnd})
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onItemClick(Integer image) {
        Intent intent = new Intent();
        intent.putExtra("dataInt", image);
        setResult(2006, intent);
        finish();
    }
}

/*
 * Shows a license and credits page in a WebView loaded from the app's bundled assets, under a
 * toolbar whose end icon works as back. onCreate lets the base class run first and then calls
 * init. init sets the title, tints the status bar, shows the end icon, adds horizontal margins
 * around the WebView and loads the page. init dereferences the injected view fields, so it has to
 * come after super.onCreate.
 */
package com.lorsaria.visiontracker.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.callback2.OnAcceptListener;

public class LicenseDetailActivity extends BillingConsentActivity {

    @BindView(R.id.wvAll)
    WebView wvAll;
    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.ivEnd)
    AppCompatImageView ivEnd;
    String assetFolder = "license";
    String pathSeparator = "/";
    @Override
    protected Integer getLayoutId() {
        return R.layout.comman_activity_webview_all;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setupToolbar();
        setupStatusBar();
        ivEnd.setVisibility(View.VISIBLE);

        // The cast assumes the WebView's parent gives it margin-capable layout params. setMargins
        // takes pixels, so 20 means 20 px on each side whatever the screen density.
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) wvAll.getLayoutParams();
        marginParams.setMargins(20, 0, 20, 0);
        wvAll.setLayoutParams(marginParams);

        loadUrl();
    }

    public void setupStatusBar() {
        // Context.getColor(int) and the light status bar flag need API 23, so devices below M keep
        // their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            // setStatusBarColor only takes effect when the window draws the system bar
            // backgrounds, which this flag enables.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getColor(R.color.background));
            //dark font for light status bar
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void setupToolbar() {
        tvToolbarTitle.setText(getString(R.string.license_credits));
    }

    private void loadUrl() {
        // Passing true also clears cached disk files, so each opening reads the asset fresh.
        wvAll.clearCache(true);
        wvAll.getSettings().setBuiltInZoomControls(true);
        // The value is a percentage, so 2 means 2%. Any non-zero value replaces the default scale
        // that WebView would otherwise pick from the wide-viewport and overview settings below.
        wvAll.setInitialScale(2);
        wvAll.getSettings().setLoadWithOverviewMode(true);
        wvAll.getSettings().setUseWideViewPort(true);
        wvAll.loadUrl("file:///android_asset" + pathSeparator + assetFolder + pathSeparator + "license.html");
    }


    /**
     * The end icon closes the screen the same way the system back action does.
     */
    @OnClick({R.id.ivEnd})
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Returning null means this screen gives the base class no consent callback.
     */
    @Override
    protected OnAcceptListener getConsentListener() {
        return null;
    }
}

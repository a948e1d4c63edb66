/*
 * Shows the web page named by the launching intent's "url" extra in a WebView, under a toolbar
 * titled with the privacy-policy string and an end icon that acts as back. onCreate inflates the
 * layout, then init binds the views, wires the icon, colours the status bar, sets the WebView's
 * side margins and loads the page. After that onCreate sets the status bar colour and icon style
 * on API 23+ and calls loadUrl.
 */
package com.common.module.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.common.module.R;

@SuppressLint("SetJavaScriptEnabled")
public class PrivacyPolicyActivity extends AppCompatActivity {

    AppCompatTextView tvToolbarTitle;
    Toolbar tbMain;
    WebView wvAll;
    AppCompatImageView ivEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comman_activity_webview_all);
        init();
        setUpToolbar();
        // Runs after init, so on API 23+ its background colour replaces the colorPrimary set
        // there.
        changeStatusBarColorAndFontColor();//设置状态栏文字颜色
        loadUrl();
    }

    public void changeStatusBarColorAndFontColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            // Without this flag the window ignores setStatusBarColor.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getColor(R.color.background));
            // Light-status-bar mode draws dark icons; it exists only from API 23, hence the
            // version check.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void init() {
        tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        tbMain = findViewById(R.id.tbMain);
        wvAll = findViewById(R.id.wvAll);
        ivEnd = findViewById(R.id.ivEnd);
        ivEnd.setVisibility(View.VISIBLE);
        setUpToolbar();
        ivEnd.setOnClickListener(view -> onBackPressed());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 设置状态栏背景颜色
            getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
        }

        // The cast relies on the parent layout supplying margin-capable params; the 20 px side
        // margins inset the page.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) wvAll.getLayoutParams();
        layoutParams.setMargins(20, 0, 20, 0);
        wvAll.setLayoutParams(layoutParams);
        loadUrl();
    }

    private void setUpToolbar() {
        tvToolbarTitle.setText(getString(R.string.privacy_policy));
    }
    private void loadUrl() {
        if(getIntent()==null){
            finish();
        }
        // Passing true also deletes disk-cached files, so the page is fetched fresh.
        wvAll.clearCache(true);
        wvAll.getSettings().setJavaScriptEnabled(true);
        wvAll.getSettings().setBuiltInZoomControls(true);
        // A 1 percent initial scale with overview mode and wide viewport opens the page zoomed out
        // to its full width.
        wvAll.setInitialScale(1);
        wvAll.getSettings().setLoadWithOverviewMode(true);
        wvAll.getSettings().setUseWideViewPort(true);
        wvAll.loadUrl(getIntent().getStringExtra("url"));
    }

}

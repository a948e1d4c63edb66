/*
 * Shows a notice screen built from ad data saved on the device, whose ChangeStatus part supplies a
 * logo, a description and button text. The navigate button opens that status's store link with a
 * view intent. Skip, or data without a status, opens MainActivity with comeFromDemo set and closes
 * this screen; back closes the whole task.
 */
package com.lorsaria.visiontracker.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.module.model.AdDataResponse;
import com.common.module.model.ChangeStatus;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.callback2.OnAcceptListener;
import com.lorsaria.visiontracker.util.FileUtils;
import com.google.gson.Gson;

public class DemoActivity extends BillingConsentActivity {

    @BindView(R.id.ivLogo)
    AppCompatImageView ivLogo;
    @BindView(R.id.tvName)
    AppCompatTextView tvName;
    @BindView(R.id.tvDescription)
    AppCompatTextView tvDescription;
    @BindView(R.id.tvNavigate)
    AppCompatTextView tvNavigate;
    /**
     * Filled by showChangeStatus and read again on a navigate tap to get the link.
     */
    AdDataResponse adData;


    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_demo;
    }

    @Override
    protected OnAcceptListener getConsentListener() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showChangeStatus();
    }

    /**
     * Parses the saved ad data. If the file is missing or empty, or holds no change status, there
     * is nothing to show and MainActivity opens as Skip does.
     */
    private void showChangeStatus() {
        String data = FileUtils.readDataFile(this);
        adData = new Gson().fromJson(data, AdDataResponse.class);
        if (adData == null || adData.getChangeStatus() == null) {
            openMainActivity();
            return;
        }
        ChangeStatus changeStatus = adData.getChangeStatus();
        // A failed logo load is only printed, so the text fields below are still set.
        try {
            Glide.with(this).load(changeStatus.getAppLogo()).into(ivLogo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvDescription.setText(changeStatus.getDescription());
        // Text of the form "Open##Go" splits into exactly two parts: the first becomes the name
        // and the second the button label. Any other number of parts puts the whole text on the
        // button and leaves the name as laid out.
        if (changeStatus.getButtonText().split("##").length == 2) {
            String[] names = changeStatus.getButtonText().split("##");
            tvName.setText(names[0]);
            tvNavigate.setText(names[1]);
        } else {
            tvNavigate.setText(changeStatus.getButtonText());
        }

    }

    private void openPlayStore(String url) {
        // TextUtils.isEmpty covers both null and empty text, so no intent is sent without a link;
        // a failure to start the activity, such as no app able to handle the link, is caught and
        // ignored.
        if (!TextUtils.isEmpty(url)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and those under it in the same task.
        finishAffinity();
    }

    @OnClick({R.id.tvNavigate, R.id.tvSkip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvNavigate:
                openPlayStore(adData.getChangeStatus().getPlayStoreUrl());
                break;
            case R.id.tvSkip:
                openMainActivity();
                break;
        }
    }

    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // The comeFromDemo extra marks the launch as coming from this screen; finish then removes
        // this screen from the back stack.
        intent.putExtra("comeFromDemo", true);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.tvNavigate)
    public void onViewClicked() {
    }
}

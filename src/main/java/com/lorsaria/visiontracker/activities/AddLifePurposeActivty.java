/*
 * Database work runs on the AppExecutors disk executor, and each step posts back with
 * runOnUiThread before touching views or finishing. Any "from" value other than myPurpose or
 * myVision is handled as goals, for the title, the loaded text and the saved part.
 */
package com.lorsaria.visiontracker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.callback2.OnAcceptListener;
import com.lorsaria.visiontracker.database.AppExecutors;
import com.lorsaria.visiontracker.database.ApplicationDB;
import com.lorsaria.visiontracker.database.purpose.LifePurposeData;

/**
 * Edits one part of the purpose row (id 1), chosen by the "from" extra: myPurpose, myVision or
 * myGoals. Saving keeps the other two parts and returns with "data" set.
 */
public class AddLifePurposeActivty extends BillingConsentActivity {

    private AppCompatEditText edtPurpose;
    private ApplicationDB database;
    private String from;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_add_life_purpose;
    }

    @Override
    protected OnAcceptListener getConsentListener() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required: it is compared with equals below and in savePurpose, so a missing extra ends
        // in a NullPointerException.
        from = getIntent().getStringExtra("from");
        setSupportActionBar(findViewById(R.id.tbMain));
        AppCompatImageView ivEnd = findViewById(R.id.ivEnd);
        ivEnd.setVisibility(View.VISIBLE);
        ivEnd.setBackgroundResource(R.drawable.back);
        ivEnd.setOnClickListener(v -> onBackPressed());
        AppCompatTextView tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        tvToolbarTitle.setText(from.equals("myPurpose") ? R.string.check_my_purpose
                : from.equals("myVision") ? R.string.check_my_vision : R.string.check_my_goals);
        edtPurpose = findViewById(R.id.edtPurpose);
        findViewById(R.id.tvSave).setOnClickListener(v -> savePurpose());
        database = ApplicationDB.getInstance(getApplicationContext());
        AppExecutors.getInstance().getDiskIO().execute(() -> {
            // Used without a null check, so the purpose row must exist before this screen opens.
            LifePurposeData purpose = database.getLifePurposeDao().getPurpose();
            runOnUiThread(() -> edtPurpose.setText(from.equals("myPurpose") ? purpose.getPurpose()
                    : from.equals("myVision") ? purpose.getVision() : purpose.getGoals()));
        });
    }

    private void savePurpose() {
        // Read on the UI thread before the hand-off, so the executor never touches the edit field.
        String text = edtPurpose.getText().toString().trim();
        AppExecutors.getInstance().getDiskIO().execute(() -> {
            // Read again rather than reusing the row from onCreate, so the two untouched parts are
            // written back as they are stored now.
            LifePurposeData purpose = database.getLifePurposeDao().getPurpose();
            if (from.equals("myPurpose")) purpose.setPurpose(text);
            else if (from.equals("myVision")) purpose.setVision(text);
            else purpose.setGoals(text);
            database.getLifePurposeDao().insertPurpose(purpose);
            runOnUiThread(() -> {
                // Set only after insertPurpose has returned, so a caller that reloads on this
                // result sees the new text.
                setResult(RESULT_OK, new Intent().putExtra("data", true));
                finish();
            });
        });
    }
}

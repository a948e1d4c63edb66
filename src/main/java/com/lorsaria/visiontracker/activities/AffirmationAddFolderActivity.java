/*
 * Keeps the chosen colour in one field, which both tvColor's background and the picker's starting
 * colour follow. Saving checks the trimmed name on the UI thread, then on the disk executor reads
 * the latest folder, inserts the new FolderData and only afterwards finishes on the UI thread.
 */
package com.lorsaria.visiontracker.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.callback2.OnAcceptListener;
import com.lorsaria.visiontracker.colordialog.ColorPickerDialog;
import com.lorsaria.visiontracker.database.AppExecutors;
import com.lorsaria.visiontracker.database.ApplicationDB;
import com.lorsaria.visiontracker.database.category.FolderData;
import com.lorsaria.visiontracker.util.AppUtil;

/**
 * Makes a user folder from a name and a colour picked with ColorPickerDialog. It gets the category id
 * after the latest folder's and returns that id under "data" with result code 2008.
 */
public class AffirmationAddFolderActivity extends BillingConsentActivity {

    private AppCompatEditText edtFolderName;
    private AppCompatTextView tvColor;
    /**
     * Used until the user picks a colour, both as the swatch and as the picker's first colour.
     */
    private int color = Color.parseColor("#1565C0");

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_add_folder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(findViewById(R.id.tbMain));
        ((AppCompatTextView) findViewById(R.id.tvToolbarTitle)).setText(R.string.aff_new_folder);
        AppCompatImageView ivEnd = findViewById(R.id.ivEnd);
        ivEnd.setVisibility(View.VISIBLE);
        ivEnd.setBackgroundResource(R.drawable.back);
        ivEnd.setOnClickListener(v -> onBackPressed());
        edtFolderName = findViewById(R.id.edtFolderName);
        tvColor = findViewById(R.id.tvColor);
        tvColor.setBackgroundColor(color);
        // Each opening starts from the current colour, so reopening the dialog shows the last
        // pick.
        tvColor.setOnClickListener(v -> new ColorPickerDialog(this, color, (dialog, picked) -> {
            color = picked;
            tvColor.setBackgroundColor(picked);
        }).show());
        findViewById(R.id.tvDone).setOnClickListener(v -> saveFolder());
    }

    private void saveFolder() {
        String name = edtFolderName.getText().toString().trim();
        // An empty or spaces-only name stops here with a toast, and nothing is written.
        if (name.isEmpty()) {
            showLongToast(getString(R.string.aff_folder_name_empty), true);
            return;
        }
        ApplicationDB db = ApplicationDB.getInstance(getApplicationContext());
        AppExecutors.getInstance().getDiskIO().execute(() -> {
            FolderData latest = db.getFolderDao().getLatest();
            // With no folder stored, ids start at 0; after a latest id of 7 the new folder gets 8.
            int categoryId = latest == null ? 0 : latest.getCategoryId() + 1;
            // Masking with 0xFFFFFF drops the alpha byte before six hex digits are formatted, so
            // opaque 0xFF1565C0 is stored as "#1565C0".
            db.getFolderDao().insert(new FolderData(categoryId, name, String.format("#%06X", 0xFFFFFF & color),
                    AppUtil.getResourceUri(R.drawable.drawable_folder_unselected), true));
            runOnUiThread(() -> {
                Intent intent = new Intent();
                intent.putExtra("data", categoryId);
                // 2008 is used as the result code instead of RESULT_OK, so the caller has to
                // compare against it.
                setResult(2008, intent);
                finish();
            });
        });
    }

    @Override
    protected OnAcceptListener getConsentListener() {
        return null;
    }
}

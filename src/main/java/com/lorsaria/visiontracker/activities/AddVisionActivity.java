/*
 * Fills the form from the passed VisionData when editing. It then gathers the image from
 * GalleryActivity under request 2001, the category from the DialogUtils entry dialog and the date
 * from a DatePickerDialog. A non-empty title and imagePath, which only showImage sets, gate
 * saving. saveVision fills the row on the UI thread, sets the position on the disk executor only
 * for a new row, inserts it and returns it under "data".
 */
package com.lorsaria.visiontracker.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.callback2.OnAcceptListener;
import com.lorsaria.visiontracker.database.AppExecutors;
import com.lorsaria.visiontracker.database.ApplicationDB;
import com.lorsaria.visiontracker.database.entities.VisionData;
import com.lorsaria.visiontracker.gallery.GalleryActivity;
import com.lorsaria.visiontracker.util.AdHelper;
import com.lorsaria.visiontracker.util.DateUtil;
import com.lorsaria.visiontracker.util.DialogUtils;

import java.io.File;
import java.util.Calendar;

/**
 * Adds a vision, or edits the one passed under "model". A new vision goes to the end of the
 * board's order; an edited one keeps its id and position, so inserting it replaces the old row.
 */
public class AddVisionActivity extends BillingConsentActivity implements DialogUtils.EntryEditListener {

    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.ivEnd)
    AppCompatImageView ivEnd;
    @BindView(R.id.ivVisionImage)
    AppCompatImageView ivVisionImage;
    @BindView(R.id.edtVision)
    AppCompatEditText edtVision;
    @BindView(R.id.tvCategory)
    AppCompatTextView tvCategory;
    @BindView(R.id.edtDescription)
    AppCompatEditText edtDescription;
    @BindView(R.id.tvDate)
    AppCompatTextView tvDate;
    @BindView(R.id.rbCompleted)
    AppCompatRadioButton rbCompleted;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;

    /**
     * Non-null only when editing; saveVision fills this same object, so its id and newPosition
     * carry over.
     */
    private VisionData model;
    private String imagePath;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_add_vision;
    }

    @Override
    protected OnAcceptListener getConsentListener() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(tbMain);
        ivEnd.setVisibility(View.VISIBLE);
        ivEnd.setImageResource(R.drawable.back);
        tvToolbarTitle.setText(R.string.vision_add_title);
        AdHelper.loadBanner(rlAds, this);
        // Today by default; editing replaces it with the stored date below.
        tvDate.setText(DateUtil.formatDate(System.currentTimeMillis()));

        if (getIntent().hasExtra("model")) {
            model = (VisionData) getIntent().getSerializableExtra("model");
            edtVision.setText(model.getVision());
            tvCategory.setText(model.getCategory());
            edtDescription.setText(model.getDescription());
            tvDate.setText(model.getDate());
            rbCompleted.setChecked(model.isStatus());
            // Also sets imagePath, so an edited vision can be saved without picking its image
            // again.
            showImage(model.getImagePath());
        }
    }

    private void showImage(String path) {
        imagePath = path;
        // The path is read as a local file and loaded through a file Uri.
        Glide.with(this).load(Uri.fromFile(new File(path))).into(ivVisionImage);
    }

    @OnClick({R.id.ivEnd, R.id.ivVisionImage, R.id.tvCategory, R.id.tvDate, R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivEnd:
                onBackPressed();
                break;
            case R.id.ivVisionImage:
                Intent intent = new Intent(this, GalleryActivity.class);
                // The request code is also sent as an extra; onActivityResult only acts on 2001.
                intent.putExtra("code", 2001);
                startActivityForResult(intent, 2001);
                break;
            case R.id.tvCategory:
                // "0" opens the dialog with an empty field.
                String category = tvCategory.getText().toString();
                DialogUtils.showEntryEditDialog(this, this, null, category.isEmpty() ? "0" : category);
                break;
            case R.id.tvDate:
                Calendar calendar = Calendar.getInstance();
                // Opens on the date shown, which needs parseDate to read back what formatDate
                // wrote.
                calendar.setTimeInMillis(DateUtil.parseDate(tvDate.getText().toString()));
                new DatePickerDialog(this, (picker, year, month, day) -> {
                    // Picker months are zero-based like Calendar's, so choosing 3 March passes
                    // month 2; the hour and minute from the parsed time stay.
                    calendar.set(year, month, day);
                    tvDate.setText(DateUtil.formatDate(calendar.getTimeInMillis()));
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.btnSave:
                saveVision();
                break;
        }
    }

    @Override
    public void onEntryEdited(String visionId, String newText) {
        // visionId is not used; only the new text goes into the category field.
        tvCategory.setText(newText);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick leaves the current image, and with it imagePath, unchanged.
        if (requestCode == 2001 && data != null && data.hasExtra("data")) {
            showImage(data.getStringExtra("data"));
        }
    }

    private void saveVision() {
        String vision = edtVision.getText().toString().trim();
        // The title is checked before the image, so with both missing only the title toast shows.
        if (vision.isEmpty()) {
            showLongToast(getString(R.string.title_cant_be_empty), true);
            return;
        }
        if (imagePath == null) {
            showLongToast(getString(R.string.select_vision_image), true);
            return;
        }
        // Editing fills the passed model itself, so the id and position it arrived with go into
        // insert.
        VisionData data = model != null ? model : new VisionData();
        data.setVision(vision);
        data.setCategory(tvCategory.getText().toString());
        data.setDescription(edtDescription.getText().toString().trim());
        data.setDate(tvDate.getText().toString());
        data.setStatus(rbCompleted.isChecked());
        data.setImagePath(imagePath);
        ApplicationDB database = ApplicationDB.getInstance(getApplicationContext());
        AppExecutors.getInstance().getDiskIO().execute(() -> {
            if (model == null) {
                // After deletes, positions can have gaps, so the new one goes after the highest.
                int position = 0;
                for (VisionData stored : database.getVisionDao().getAll()) {
                    // For stored positions 0, 1 and 4 the loop gives 1, 2 and then 5, so the new
                    // vision gets 5; with no rows it stays 0.
                    position = Math.max(position, stored.getNewPosition() + 1);
                }
                data.setNewPosition(position);
            }
            // Runs on the disk executor after the position is set and before the result is posted
            // back.
            database.getVisionDao().insert(data);
            runOnUiThread(() -> {
                Intent intent = new Intent();
                // Returns the saved object itself, holding the position set above for a new
                // vision.
                intent.putExtra("data", data);
                setResult(RESULT_OK, intent);
                finish();
            });
        });
    }
}

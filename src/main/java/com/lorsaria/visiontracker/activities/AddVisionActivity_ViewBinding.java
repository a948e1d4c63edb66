/*
 * Assigns each bound field of the activity from the source layout through Utils, which fails when
 * an id is missing or has the wrong type, and gives five views a debouncing listener that forwards
 * to onViewClicked. unbind undoes both and throws if called twice.
 */
package com.lorsaria.visiontracker.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.visiontracker.R;

/**
 * Binds the views of AddVisionActivity and routes its clickable views to onViewClicked.
 */
public class AddVisionActivity_ViewBinding implements Unbinder {
  private AddVisionActivity target;

  /**
   * Keeps the five click targets so unbind can detach them; btnSave is found only here, since the
   * activity has no field for it.
   */
  private View[] clickViews;

  public AddVisionActivity_ViewBinding(final AddVisionActivity target, View source) {
    this.target = target;

    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.ivEnd = Utils.findRequiredViewAsType(source, R.id.ivEnd, "field 'ivEnd'", AppCompatImageView.class);
    target.ivVisionImage = Utils.findRequiredViewAsType(source, R.id.ivVisionImage, "field 'ivVisionImage'", AppCompatImageView.class);
    target.edtVision = Utils.findRequiredViewAsType(source, R.id.edtVision, "field 'edtVision'", AppCompatEditText.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", AppCompatTextView.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", AppCompatEditText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", AppCompatTextView.class);
    target.rbCompleted = Utils.findRequiredViewAsType(source, R.id.rbCompleted, "field 'rbCompleted'", AppCompatRadioButton.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    // Must come after the field bindings above, because four of its entries are read from target.
    clickViews = new View[] {target.ivEnd, target.ivVisionImage, target.tvCategory, target.tvDate,
        Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClicked'")};
    for (View view : clickViews) {
      // A DebouncingOnClickListener ignores a click arriving right after another, so a quick
      // double tap on btnSave calls saveVision once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    AddVisionActivity target = this.target;
    // Clearing target first makes a second call fail here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbMain = null;
    target.tvToolbarTitle = null;
    target.ivEnd = null;
    target.ivVisionImage = null;
    target.edtVision = null;
    target.tvCategory = null;
    target.edtDescription = null;
    target.tvDate = null;
    target.rbCompleted = null;
    target.rlAds = null;

    // Removing the listeners drops the views' references to the activity through this binding.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}

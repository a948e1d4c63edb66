/*
 * Connects SoundListActivity's toolbar, list and ad container fields to views of its layout by id.
 * Clicks on the tick icon and the back icon are sent to the same onViewClicked, which tells them
 * apart by view id. Each click listener is debounced. unbind nulls every bound field and removes
 * both listeners, and calling it a second time throws IllegalStateException.
 */
package com.lorsaria.visiontracker.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.module.view.CustomRecyclerView;
import com.lorsaria.visiontracker.R;

public class SoundListActivity_ViewBinding implements Unbinder {
  private SoundListActivity target;

  /**
   * The two click views are kept so unbind can detach their listeners.
   */
  private View viewIvAppCenter;

  private View viewIvEnd;

  public SoundListActivity_ViewBinding(final SoundListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id, and castView throws when the view has
    // another type.
    view = Utils.findRequiredView(source, R.id.ivAppCenter, "field 'ivAppCenter' and method 'onViewClicked'");
    target.ivAppCenter = Utils.castView(view, R.id.ivAppCenter, "field 'ivAppCenter'", AppCompatImageView.class);
    viewIvAppCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivSetting, ivInApp, the toolbar, the list and the ad container are bound as fields only,
    // with no click handling.
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.ivSetting, "field 'ivSetting'", AppCompatImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.ivInApp = Utils.findRequiredViewAsType(source, R.id.ivInApp, "field 'ivInApp'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.ivEnd, "field 'ivEnd' and method 'onViewClicked'");
    target.ivEnd = Utils.castView(view, R.id.ivEnd, "field 'ivEnd'", AppCompatImageView.class);
    viewIvEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", CustomRecyclerView.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SoundListActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppCenter = null;
    target.ivSetting = null;
    target.tvToolbarTitle = null;
    target.ivInApp = null;
    target.ivEnd = null;
    target.tbMain = null;
    target.rvList = null;
    target.rlAds = null;

    // Removing the listeners stops later clicks from reaching an activity whose fields are now
    // null.
    viewIvAppCenter.setOnClickListener(null);
    viewIvAppCenter = null;
    viewIvEnd.setOnClickListener(null);
    viewIvEnd = null;
  }
}

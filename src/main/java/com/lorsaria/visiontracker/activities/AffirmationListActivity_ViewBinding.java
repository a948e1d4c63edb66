/*
 * Connects AffirmationListActivity's view fields to the views found in the given source by id, and
 * routes clicks on the four clickable icons to its onViewClicked. The constructor does every
 * lookup and listener setup at once, and findRequiredView and castView fail when a view is missing
 * or has the wrong type; unbind undoes all of it. Each clickable view is also kept in a private
 * field, so unbind can remove its listener after the activity's own fields are cleared.
 */
package com.lorsaria.visiontracker.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.module.view.CustomRecyclerView;
import com.lorsaria.visiontracker.R;

public class AffirmationListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private AffirmationListActivity target;

  /**
   * Kept so unbind can detach the click listener even after target.ivAppCenter has been set to
   * null.
   */
  private View ivAppCenterView;

  private View ivEndView;

  private View ivAddView;

  private View ivPlayView;

  public AffirmationListActivity_ViewBinding(final AffirmationListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivAppCenter, "field 'ivAppCenter' and method 'onViewClicked'");
    target.ivAppCenter = Utils.castView(view, R.id.ivAppCenter, "field 'ivAppCenter'", AppCompatImageView.class);
    ivAppCenterView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first has been handled,
    // so a quick double tap on an icon calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are only looked up and cast to their declared type.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.ivInApp = Utils.findRequiredViewAsType(source, R.id.ivInApp, "field 'ivInApp'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.ivEnd, "field 'ivEnd' and method 'onViewClicked'");
    target.ivEnd = Utils.castView(view, R.id.ivEnd, "field 'ivEnd'", AppCompatImageView.class);
    ivEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", CustomRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", AppCompatImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPlay, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.ivPlay, "field 'ivPlay'", AppCompatImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.ivSetting, "field 'ivSetting'", AppCompatImageView.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    target.flNoData = Utils.findRequiredViewAsType(source, R.id.flNoData, "field 'flNoData'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AffirmationListActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppCenter = null;
    target.tvToolbarTitle = null;
    target.ivInApp = null;
    target.ivEnd = null;
    target.tbMain = null;
    target.rvList = null;
    target.ivAdd = null;
    target.ivPlay = null;
    target.ivSetting = null;
    target.rlAds = null;
    target.flNoData = null;

    // Removing the listeners drops their captured reference to the activity, which each anonymous
    // listener holds through the final target parameter.
    ivAppCenterView.setOnClickListener(null);
    ivAppCenterView = null;
    ivEndView.setOnClickListener(null);
    ivEndView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
  }
}

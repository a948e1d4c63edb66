/*
 * Assigns the view fields of a VisionBoardActivity from views found in the given tree and wires
 * click handling. Clicks on ivAppCenter, ivEnd and flAddVision go to onViewClicked(View), where
 * the view id picks the action. Clicks on ivSetting go to the no-argument onViewClicked. The
 * clickable views are also kept here, so unbind can remove their listeners after clearing the
 * activity's fields. unbind works once, and a second call throws IllegalStateException.
 */
package com.lorsaria.visiontracker.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.module.view.CustomRecyclerView;
import com.lorsaria.visiontracker.R;

public class VisionBoardActivity_ViewBinding implements Unbinder {
  private VisionBoardActivity target;

  /**
   * These references stay valid after unbind nulls the target fields, which is why the listeners
   * are removed through them.
   */
  private View appCenterView;

  private View endView;

  private View addVisionView;

  private View settingView;

  public VisionBoardActivity_ViewBinding(final VisionBoardActivity target, View source) {
    this.target = target;

    View view;
    // A layout without this id makes the lookup fail. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ivAppCenter, "field 'ivAppCenter' and method 'onViewClicked'");
    target.ivAppCenter = Utils.castView(view, R.id.ivAppCenter, "field 'ivAppCenter'", AppCompatImageView.class);
    appCenterView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks, so a double tap does not
    // toggle sort mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.ivInApp = Utils.findRequiredViewAsType(source, R.id.ivInApp, "field 'ivInApp'", AppCompatImageView.class);
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.llNoDataFound = Utils.findRequiredViewAsType(source, R.id.llNoDataFound, "field 'llNoDataFound'", LinearLayout.class);
    target.rvVisionBoard = Utils.findRequiredViewAsType(source, R.id.rvVisionBoard, "field 'rvVisionBoard'", CustomRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivEnd, "field 'ivEnd' and method 'onViewClicked'");
    target.ivEnd = Utils.castView(view, R.id.ivEnd, "field 'ivEnd'", AppCompatImageView.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNoDataFound = Utils.findRequiredViewAsType(source, R.id.ivNoDataFound, "field 'ivNoDataFound'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.flAddVision, "field 'flAddVision' and method 'onViewClicked'");
    target.flAddVision = Utils.castView(view, R.id.flAddVision, "field 'flAddVision'", FrameLayout.class);
    addVisionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", AppCompatImageView.class);
    settingView = view;
    // This binding uses the no-argument overload, which leads to the delete check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VisionBoardActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppCenter = null;
    target.tvToolbarTitle = null;
    target.ivInApp = null;
    target.tbMain = null;
    target.llNoDataFound = null;
    target.rvVisionBoard = null;
    target.ivEnd = null;
    target.ivNoDataFound = null;
    target.flAddVision = null;
    target.ivSetting = null;
    target.rlAds = null;

    // The listeners are removed only after the fields are cleared, using the stored views because
    // the target's fields are already null.
    appCenterView.setOnClickListener(null);
    appCenterView = null;
    endView.setOnClickListener(null);
    endView = null;
    addVisionView.setOnClickListener(null);
    addVisionView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}

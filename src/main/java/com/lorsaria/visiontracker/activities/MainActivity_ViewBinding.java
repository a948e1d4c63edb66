/*
 * Binds the views of MainActivity's layout to the activity's fields and wires up click handling.
 * The constructor looks up each id in the source view, casts it to the field's declared type and
 * assigns it. For seven clickable views it also installs a debouncing listener that forwards to
 * target.onViewClicked(View). Those seven views are also kept in this object's own fields, so
 * unbind can detach their listeners after the activity's fields have been cleared. The constructor
 * runs against an already inflated layout, and unbind may be called only once afterwards.
 */
package com.lorsaria.visiontracker.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.visiontracker.R;
import com.google.android.material.navigation.NavigationView;

/**
 * Implements ButterKnife's Unbinder, so the owner can release every reference taken here through a
 * single unbind call.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads a null value here as a second call.
   */
  private MainActivity target;

  /**
   * Held apart from target.ivInApp because unbind nulls the activity's fields before it removes
   * the listeners; the six view fields below follow the same rule.
   */
  private View ivInAppView;

  private View ivAppCenterView;

  private View llVisionBoardView;

  private View llLifePurposeView;

  private View llAffirmationView;

  private View llMyCheckListView;

  private View ivSettingView;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and the description
    // string names the field and method that expected it.
    view = Utils.findRequiredView(source, R.id.ivInApp, "field 'ivInApp' and method 'onViewClicked'");
    // castView checks the found view against AppCompatImageView and reports the same description
    // if the layout declares a different type.
    target.ivInApp = Utils.castView(view, R.id.ivInApp, "field 'ivInApp'", AppCompatImageView.class);
    ivInAppView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view itself, which is what lets the single onViewClicked handler
        // branch on its id.
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are found and cast in one step by findRequiredViewAsType and are
    // not kept locally, since unbind has no listener to remove from them.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    // ivAppCenter and the five other clickable views below all route to the same
    // onViewClicked(View), which has to tell them apart by id.
    view = Utils.findRequiredView(source, R.id.ivAppCenter, "field 'ivAppCenter' and method 'onViewClicked'");
    target.ivAppCenter = Utils.castView(view, R.id.ivAppCenter, "field 'ivAppCenter'", AppCompatImageView.class);
    ivAppCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", NavigationView.class);
    target.dlDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dlDrawerLayout, "field 'dlDrawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.llVisionBoard, "field 'llVisionBoard' and method 'onViewClicked'");
    target.llVisionBoard = Utils.castView(view, R.id.llVisionBoard, "field 'llVisionBoard'", LinearLayout.class);
    llVisionBoardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLifePurpose, "field 'llLifePurpose' and method 'onViewClicked'");
    target.llLifePurpose = Utils.castView(view, R.id.llLifePurpose, "field 'llLifePurpose'", LinearLayout.class);
    llLifePurposeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAffirmation, "field 'llAffirmation' and method 'onViewClicked'");
    target.llAffirmation = Utils.castView(view, R.id.llAffirmation, "field 'llAffirmation'", LinearLayout.class);
    llAffirmationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyCheckList, "field 'llMyCheckList' and method 'onViewClicked'");
    target.llMyCheckList = Utils.castView(view, R.id.llMyCheckList, "field 'llMyCheckList'", LinearLayout.class);
    llMyCheckListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", AppCompatImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivEnd = Utils.findRequiredViewAsType(source, R.id.ivEnd, "field 'ivEnd'", AppCompatImageView.class);
    target.ivVisionBoard = Utils.findRequiredViewAsType(source, R.id.ivVisionBoard, "field 'ivVisionBoard'", AppCompatImageView.class);
    target.ivLifePurpose = Utils.findRequiredViewAsType(source, R.id.ivLifePurpose, "field 'ivLifePurpose'", AppCompatImageView.class);
    target.lltop = Utils.findRequiredViewAsType(source, R.id.lltop, "field 'lltop'", LinearLayout.class);
    target.ivAffirmation = Utils.findRequiredViewAsType(source, R.id.ivAffirmation, "field 'ivAffirmation'", AppCompatImageView.class);
    target.ivMyCheckList = Utils.findRequiredViewAsType(source, R.id.ivMyCheckList, "field 'ivMyCheckList'", AppCompatImageView.class);
    target.flNativeAd = Utils.findRequiredViewAsType(source, R.id.flNativeAd, "field 'flNativeAd'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The first unbind sets target to null before doing anything else, so a second call fails here
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the activity's view references; any later code in the
    // activity that reads these fields gets null.
    target.ivInApp = null;
    target.tvToolbarTitle = null;
    target.tbMain = null;
    target.rlAds = null;
    target.ivAppCenter = null;
    target.navigation = null;
    target.dlDrawerLayout = null;
    target.llVisionBoard = null;
    target.llLifePurpose = null;
    target.llAffirmation = null;
    target.llMyCheckList = null;
    target.ivSetting = null;
    target.ivEnd = null;
    target.ivVisionBoard = null;
    target.ivLifePurpose = null;
    target.lltop = null;
    target.ivAffirmation = null;
    target.ivMyCheckList = null;
    target.flNativeAd = null;

    // Removing each listener breaks the path from the view back to the activity, because every
    // anonymous listener captures the target parameter.
    ivInAppView.setOnClickListener(null);
    ivInAppView = null;
    ivAppCenterView.setOnClickListener(null);
    ivAppCenterView = null;
    llVisionBoardView.setOnClickListener(null);
    llVisionBoardView = null;
    llLifePurposeView.setOnClickListener(null);
    llLifePurposeView = null;
    llAffirmationView.setOnClickListener(null);
    llAffirmationView = null;
    llMyCheckListView.setOnClickListener(null);
    llMyCheckListView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
  }
}

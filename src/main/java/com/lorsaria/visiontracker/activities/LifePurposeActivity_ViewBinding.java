/*
 * Injects the nineteen view fields of LifePurposeActivity from a source hierarchy and attaches a
 * click listener to five of them. Every listener calls onViewClicked(View), which branches on the
 * view id. Each clickable view is also kept in a field of this class so unbind can detach its
 * listener. unbind nulls every injected field and every kept view, and uses the target reference
 * as a one-shot flag, so a second call throws IllegalStateException.
 */
package com.lorsaria.visiontracker.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.visiontracker.R;

public class LifePurposeActivity_ViewBinding implements Unbinder {
  private LifePurposeActivity target;

  /**
   * The five View fields below exist only so that unbind can reach each clickable view and clear
   * its listener.
   */
  private View ivEndView;

  private View tbMainView;

  private View ivEditMypurposeView;

  private View ivEditMyVisionView;

  private View ivEditMyGoalsView;

  public LifePurposeActivity_ViewBinding(LifePurposeActivity target, View source) {
    this.target = target;

    // view is reused as a scratch holder for each clickable lookup before it is cast and stored.
    View view;
    target.ivAppCenter = Utils.findRequiredViewAsType(source, R.id.ivAppCenter, "field 'ivAppCenter'", AppCompatImageView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.ivInApp = Utils.findRequiredViewAsType(source, R.id.ivInApp, "field 'ivInApp'", AppCompatImageView.class);
    // findRequiredView throws when the id is absent, using this description to name the field and
    // the method that needed the view.
    view = Utils.findRequiredView(source, R.id.ivEnd, "field 'ivEnd' and method 'onViewClicked'");
    target.ivEnd = Utils.castView(view, R.id.ivEnd, "field 'ivEnd'", AppCompatImageView.class);
    ivEndView = view;
    // Each listener passes the tapped view on, so onViewClicked can switch on its id. The
    // debouncing base drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Setting a listener also makes the toolbar clickable, even though its case in onViewClicked
    // has no action.
    view = Utils.findRequiredView(source, R.id.tbMain, "field 'tbMain' and method 'onViewClicked'");
    target.tbMain = Utils.castView(view, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    tbMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEditMypurpose, "field 'ivEditMypurpose' and method 'onViewClicked'");
    target.ivEditMypurpose = Utils.castView(view, R.id.ivEditMypurpose, "field 'ivEditMypurpose'", AppCompatImageView.class);
    ivEditMypurposeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler go through findRequiredViewAsType, which finds and casts them
    // in one step.
    target.tvMyPurposeDesc = Utils.findRequiredViewAsType(source, R.id.tvMyPurposeDesc, "field 'tvMyPurposeDesc'", AppCompatTextView.class);
    target.cvMyPurpose = Utils.findRequiredViewAsType(source, R.id.cvMyPurpose, "field 'cvMyPurpose'", CardView.class);
    view = Utils.findRequiredView(source, R.id.ivEditMyVision, "field 'ivEditMyVision' and method 'onViewClicked'");
    target.ivEditMyVision = Utils.castView(view, R.id.ivEditMyVision, "field 'ivEditMyVision'", AppCompatImageView.class);
    ivEditMyVisionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvMyVisiondesc = Utils.findRequiredViewAsType(source, R.id.tvMyVisiondesc, "field 'tvMyVisiondesc'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ivEditMyGoals, "field 'ivEditMyGoals' and method 'onViewClicked'");
    target.ivEditMyGoals = Utils.castView(view, R.id.ivEditMyGoals, "field 'ivEditMyGoals'", AppCompatImageView.class);
    ivEditMyGoalsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvMyGoalsDesc = Utils.findRequiredViewAsType(source, R.id.tvMyGoalsDesc, "field 'tvMyGoalsDesc'", AppCompatTextView.class);
    target.cvMyGoals = Utils.findRequiredViewAsType(source, R.id.cvMyGoals, "field 'cvMyGoals'", CardView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.ivSetting, "field 'ivSetting'", AppCompatImageView.class);
    target.tvMyPurpose = Utils.findRequiredViewAsType(source, R.id.tvMyPurpose, "field 'tvMyPurpose'", AppCompatTextView.class);
    target.tvMyVision = Utils.findRequiredViewAsType(source, R.id.tvMyVision, "field 'tvMyVision'", AppCompatTextView.class);
    target.cvMyVision = Utils.findRequiredViewAsType(source, R.id.cvMyVision, "field 'cvMyVision'", CardView.class);
    target.tvMyGoals = Utils.findRequiredViewAsType(source, R.id.tvMyGoals, "field 'tvMyGoals'", AppCompatTextView.class);
    // rlAds is the container the activity passes to AdHelper for the banner ad.
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LifePurposeActivity target = this.target;
    // A null target means unbind already ran, so the second call throws rather than clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every injected field is nulled so the activity no longer holds views from the released
    // hierarchy.
    target.ivAppCenter = null;
    target.tvToolbarTitle = null;
    target.ivInApp = null;
    target.ivEnd = null;
    target.tbMain = null;
    target.ivEditMypurpose = null;
    target.tvMyPurposeDesc = null;
    target.cvMyPurpose = null;
    target.ivEditMyVision = null;
    target.tvMyVisiondesc = null;
    target.ivEditMyGoals = null;
    target.tvMyGoalsDesc = null;
    target.cvMyGoals = null;
    target.ivSetting = null;
    target.tvMyPurpose = null;
    target.tvMyVision = null;
    target.cvMyVision = null;
    target.tvMyGoals = null;
    target.rlAds = null;

    // Clearing each listener removes the anonymous handler and with it the handler's reference to
    // the activity.
    ivEndView.setOnClickListener(null);
    ivEndView = null;
    tbMainView.setOnClickListener(null);
    tbMainView = null;
    ivEditMypurposeView.setOnClickListener(null);
    ivEditMypurposeView = null;
    ivEditMyVisionView.setOnClickListener(null);
    ivEditMyVisionView = null;
    ivEditMyGoalsView.setOnClickListener(null);
    ivEditMyGoalsView = null;
  }
}

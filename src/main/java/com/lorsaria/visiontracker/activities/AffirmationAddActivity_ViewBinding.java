/*
 * Wires the activity's layout in two ways. Plain fields are looked up and type-checked with
 * findRequiredViewAsType. Each of the eight clickable views is found, cast into its field, kept in
 * a private View field and given a debouncing listener that calls onViewClicked with the clicked
 * view. unbind nulls every activity field, then detaches those eight listeners through the kept
 * references, since the activity's own fields are already null by that point.
 */
package com.lorsaria.visiontracker.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.visiontracker.R;

/**
 * Binds the views of AffirmationAddActivity and routes clicks on its @OnClick ids to onViewClicked.
 */
public class AffirmationAddActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding was already released.
   */
  private AffirmationAddActivity target;

  /**
   * Kept apart from target.ivEnd so unbind can still reach this view after the activity's field is
   * nulled; the seven fields below serve the same way.
   */
  private View ivEndView;

  private View cvSelectFolderView;

  private View ivBackgroundImageView;

  private View cvSelectColorView;

  private View ivInAppView;

  private View cvSelectBackgroundView;

  private View llDoneView;

  private View cvImageView;

  public AffirmationAddActivity_ViewBinding(final AffirmationAddActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: it is found as a plain View first, so that a missing id
    // reports both the field and the method.
    View view;
    view = Utils.findRequiredView(source, R.id.ivEnd, "field 'ivEnd' and method 'onViewClicked'");
    // castView fails when the view found is not an AppCompatImageView, naming the field in its
    // message.
    target.ivEnd = Utils.castView(view, R.id.ivEnd, "field 'ivEnd'", AppCompatImageView.class);
    ivEndView = view;
    // The listener holds the final target, so clicks keep reaching the activity until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The same handler serves all eight views, so they can only be told apart by the view
        // passed in.
        target.onViewClicked(v);
      }
    });
    // Views with no click handler need only the single lookup and keep no extra reference.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.cvSelectFolder, "field 'cvSelectFolder' and method 'onViewClicked'");
    // Here the cast is to CardView; the find, cast, keep and listen steps repeat in the same order
    // for each clickable id below.
    target.cvSelectFolder = Utils.castView(view, R.id.cvSelectFolder, "field 'cvSelectFolder'", CardView.class);
    cvSelectFolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSelectFolder = Utils.findRequiredViewAsType(source, R.id.tvSelectFolder, "field 'tvSelectFolder'", AppCompatTextView.class);
    target.tvSelectFolderName = Utils.findRequiredViewAsType(source, R.id.tvSelectFolderName, "field 'tvSelectFolderName'", AppCompatTextView.class);
    target.cvIcon = Utils.findRequiredViewAsType(source, R.id.cvIcon, "field 'cvIcon'", CardView.class);
    // ivImage is only bound, unlike ivBackgroundImage below, which also takes clicks.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", AppCompatImageView.class);
    target.edtAffirmation = Utils.findRequiredViewAsType(source, R.id.edtAffirmation, "field 'edtAffirmation'", AppCompatEditText.class);
    target.ivAppCenter = Utils.findRequiredViewAsType(source, R.id.ivAppCenter, "field 'ivAppCenter'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.ivBackgroundImage, "field 'ivBackgroundImage' and method 'onViewClicked'");
    target.ivBackgroundImage = Utils.castView(view, R.id.ivBackgroundImage, "field 'ivBackgroundImage'", AppCompatImageView.class);
    ivBackgroundImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // cvSelectColor and cvSelectBackground are both CardViews, each with its own kept reference
    // and listener.
    view = Utils.findRequiredView(source, R.id.cvSelectColor, "field 'cvSelectColor' and method 'onViewClicked'");
    target.cvSelectColor = Utils.castView(view, R.id.cvSelectColor, "field 'cvSelectColor'", CardView.class);
    cvSelectColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivInApp is cast to AppCompatImageView like ivEnd; a layout giving it another view type fails
    // here.
    view = Utils.findRequiredView(source, R.id.ivInApp, "field 'ivInApp' and method 'onViewClicked'");
    target.ivInApp = Utils.castView(view, R.id.ivInApp, "field 'ivInApp'", AppCompatImageView.class);
    ivInAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvSelectBackground, "field 'cvSelectBackground' and method 'onViewClicked'");
    target.cvSelectBackground = Utils.castView(view, R.id.cvSelectBackground, "field 'cvSelectBackground'", CardView.class);
    cvSelectBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tvVoice, "field 'tvVoice'", AppCompatTextView.class);
    target.tvTapToSpeak = Utils.findRequiredViewAsType(source, R.id.tvTapToSpeak, "field 'tvTapToSpeak'", AppCompatTextView.class);
    target.rlVoice = Utils.findRequiredViewAsType(source, R.id.rlVoice, "field 'rlVoice'", RelativeLayout.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.ivSetting, "field 'ivSetting'", AppCompatImageView.class);
    // cvDone is bound without a listener; the done click comes from llDone.
    target.cvDone = Utils.findRequiredViewAsType(source, R.id.cvDone, "field 'cvDone'", CardView.class);
    view = Utils.findRequiredView(source, R.id.llDone, "field 'llDone' and method 'onViewClicked'");
    target.llDone = Utils.castView(view, R.id.llDone, "field 'llDone'", LinearLayout.class);
    llDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAffirmation = Utils.findRequiredViewAsType(source, R.id.tvAffirmation, "field 'tvAffirmation'", AppCompatTextView.class);
    // cvImage is the last clickable view bound; its kept reference is the final one cleared in
    // unbind.
    view = Utils.findRequiredView(source, R.id.cvImage, "field 'cvImage' and method 'onViewClicked'");
    target.cvImage = Utils.castView(view, R.id.cvImage, "field 'cvImage'", CardView.class);
    cvImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flImage = Utils.findRequiredViewAsType(source, R.id.flImage, "field 'flImage'", FrameLayout.class);
    target.ivAffirmationImage = Utils.findRequiredViewAsType(source, R.id.ivAffirmationImage, "field 'ivAffirmationImage'", AppCompatImageView.class);
    target.tvBackground = Utils.findRequiredViewAsType(source, R.id.tvBackground, "field 'tvBackground'", TextView.class);
    // rlAds is looked up last, so a layout without it fails only after all eight listeners are
    // already set.
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AffirmationAddActivity target = this.target;
    // A second unbind throws here, before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound, clickable and plain alike.
    target.ivEnd = null;
    target.tvToolbarTitle = null;
    target.tbMain = null;
    target.cvSelectFolder = null;
    target.tvSelectFolder = null;
    target.tvSelectFolderName = null;
    target.cvIcon = null;
    target.ivImage = null;
    target.edtAffirmation = null;
    target.ivAppCenter = null;
    target.ivBackgroundImage = null;
    target.cvSelectColor = null;
    target.ivInApp = null;
    target.cvSelectBackground = null;
    target.tvVoice = null;
    target.tvTapToSpeak = null;
    target.rlVoice = null;
    target.ivSetting = null;
    target.cvDone = null;
    target.llDone = null;
    target.tvAffirmation = null;
    target.cvImage = null;
    target.flImage = null;
    target.ivAffirmationImage = null;
    target.tvBackground = null;
    target.rlAds = null;

    // Each listener is removed and then the kept view is dropped, so neither the views nor this
    // binding keep the activity reachable.
    ivEndView.setOnClickListener(null);
    ivEndView = null;
    cvSelectFolderView.setOnClickListener(null);
    cvSelectFolderView = null;
    ivBackgroundImageView.setOnClickListener(null);
    ivBackgroundImageView = null;
    cvSelectColorView.setOnClickListener(null);
    cvSelectColorView = null;
    ivInAppView.setOnClickListener(null);
    ivInAppView = null;
    cvSelectBackgroundView.setOnClickListener(null);
    cvSelectBackgroundView = null;
    llDoneView.setOnClickListener(null);
    llDoneView = null;
    cvImageView.setOnClickListener(null);
    cvImageView = null;
  }
}

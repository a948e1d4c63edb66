/*
 * Connects AffirmationSelectFolderActivity's view fields to views found in the source by id, and
 * sends clicks on ivEnd, tbMain and ivAddFolder to its onViewClicked. Each clickable view is kept
 * in a private field so unbind can remove its listener, and unbind also nulls every bound field on
 * the activity.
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

public class AffirmationSelectFolderActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on this.
   */
  private AffirmationSelectFolderActivity target;

  private View ivEndView;

  private View tbMainView;

  private View ivAddFolderView;

  public AffirmationSelectFolderActivity_ViewBinding(final AffirmationSelectFolderActivity target,
      View source) {
    this.target = target;

    View view;
    // Non-clickable views are looked up and cast to their declared type in one step.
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
    // The toolbar gets a click listener too, although onViewClicked has no case for its id.
    view = Utils.findRequiredView(source, R.id.tbMain, "field 'tbMain' and method 'onViewClicked'");
    target.tbMain = Utils.castView(view, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    tbMainView = view;
    // Each listener is a DebouncingOnClickListener, which ignores repeat clicks that arrive before
    // the first is handled, and passes the tapped view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvListFolder = Utils.findRequiredViewAsType(source, R.id.rvListFolder, "field 'rvListFolder'", CustomRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivAddFolder, "field 'ivAddFolder' and method 'onViewClicked'");
    target.ivAddFolder = Utils.castView(view, R.id.ivAddFolder, "field 'ivAddFolder'", AppCompatImageView.class);
    ivAddFolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAppCenter = Utils.findRequiredViewAsType(source, R.id.ivAppCenter, "field 'ivAppCenter'", AppCompatImageView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.ivSetting, "field 'ivSetting'", AppCompatImageView.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AffirmationSelectFolderActivity target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.ivInApp = null;
    target.ivEnd = null;
    target.tbMain = null;
    target.rvListFolder = null;
    target.ivAddFolder = null;
    target.ivAppCenter = null;
    target.ivSetting = null;
    target.rlAds = null;

    // Listeners are removed after the activity's fields are nulled, which works because these
    // private fields still hold the clickable views.
    ivEndView.setOnClickListener(null);
    ivEndView = null;
    tbMainView.setOnClickListener(null);
    tbMainView = null;
    ivAddFolderView.setOnClickListener(null);
    ivAddFolderView = null;
  }
}

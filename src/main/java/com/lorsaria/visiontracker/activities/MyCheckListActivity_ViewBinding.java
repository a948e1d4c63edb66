/*
 * Binds MyCheckListActivity's views and click handlers. Each id is looked up in the source view,
 * cast to the field's type and stored on the activity, and four of these views get a debouncing
 * click listener. ivAppCenter, ivEnd and ivSetting forward the clicked view to
 * onViewClicked(View), while ivCreateGrid calls the no-argument onViewClicked(). unbind clears the
 * activity's fields and then the stored views' listeners, and it works only once.
 */
package com.lorsaria.visiontracker.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.visiontracker.R;

public class MyCheckListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here makes a second unbind throw.
   */
  private MyCheckListActivity target;

  /**
   * The four clickable views are kept here because unbind nulls the activity's fields before it
   * removes their listeners.
   */
  private View ivAppCenterView;

  private View ivEndView;

  private View ivCreateGridView;

  private View ivSettingView;

  public MyCheckListActivity_ViewBinding(MyCheckListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivAppCenter, "field 'ivAppCenter' and method 'onViewClicked'");
    target.ivAppCenter = Utils.castView(view, R.id.ivAppCenter, "field 'ivAppCenter'", AppCompatImageView.class);
    ivAppCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
    // ivInApp gets no click listener in this screen, unlike in MainActivity's binding, so taps on
    // it do nothing here.
    target.ivInApp = Utils.findRequiredViewAsType(source, R.id.ivInApp, "field 'ivInApp'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.ivEnd, "field 'ivEnd' and method 'onViewClicked'");
    target.ivEnd = Utils.castView(view, R.id.ivEnd, "field 'ivEnd'", AppCompatImageView.class);
    ivEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.rvJournal = Utils.findRequiredViewAsType(source, R.id.rvJournal, "field 'rvJournal'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivCreateGrid, "field 'ivCreateGrid' and method 'onViewClicked'");
    target.ivCreateGrid = Utils.castView(view, R.id.ivCreateGrid, "field 'ivCreateGrid'", AppCompatImageView.class);
    ivCreateGridView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Calls the no-argument overload, so the activity does not need to branch on this view's
        // id.
        target.onViewClicked();
      }
    });
    target.tvNoTextFound = Utils.findRequiredViewAsType(source, R.id.tvNoTextFound, "field 'tvNoTextFound'", AppCompatTextView.class);
    target.rlNoNotesFound = Utils.findRequiredViewAsType(source, R.id.rlNoNotesFound, "field 'rlNoNotesFound'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", AppCompatImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rlAds must be present in this layout, because the activity passes it to the banner-ad loader
    // right after creation.
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyCheckListActivity target = this.target;
    // Throws on a second call, since the first call set target to null before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppCenter = null;
    target.tvToolbarTitle = null;
    target.ivInApp = null;
    target.ivEnd = null;
    target.tbMain = null;
    target.rvJournal = null;
    target.ivCreateGrid = null;
    target.tvNoTextFound = null;
    target.rlNoNotesFound = null;
    target.ivSetting = null;
    target.rlAds = null;

    // Removing the listeners drops the reference to the activity that each anonymous listener
    // captured.
    ivAppCenterView.setOnClickListener(null);
    ivAppCenterView = null;
    ivEndView.setOnClickListener(null);
    ivEndView = null;
    ivCreateGridView.setOnClickListener(null);
    ivCreateGridView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
  }
}

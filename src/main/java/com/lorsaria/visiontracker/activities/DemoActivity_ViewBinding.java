/*
 * Binds the views of a DemoActivity from a source view hierarchy, wires two click handlers, and
 * undoes all of it in unbind. The constructor looks up each required view by id and stores it in
 * the activity's fields. It keeps the two clickable views in its own fields so that unbind can
 * detach their listeners later. unbind may run only once; a second call throws because the target
 * reference has already been cleared.
 */
package com.lorsaria.visiontracker.activities;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.visiontracker.R;

public class DemoActivity_ViewBinding implements Unbinder {
  private DemoActivity target;

  private View navigateView;

  private View skipView;

  public DemoActivity_ViewBinding(DemoActivity target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvNavigate, "field 'tvNavigate', method 'onViewClicked', and method 'onViewClicked'");
    target.tvNavigate = Utils.castView(view, R.id.tvNavigate, "field 'tvNavigate'", AppCompatTextView.class);
    navigateView = view;
    // A tap on tvNavigate calls both onViewClicked overloads, first the no-argument one and then
    // the one taking the tapped view. The debouncing base drops repeat taps that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
        target.onViewClicked(clickedView);
      }
    });
    // tvSkip gets no field on the activity; this binding keeps it only through skipView, so its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tvSkip, "method 'onViewClicked'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DemoActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call fails fast
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvName = null;
    target.tvDescription = null;
    target.tvNavigate = null;

    // Removing the listeners drops the anonymous handlers, which hold a reference to the activity.
    navigateView.setOnClickListener(null);
    navigateView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}

/*
 * Connects SlideShowActivity's view fields to the views of its layout by id and sends pause/play
 * clicks to onViewClicked through a debouncing listener. unbind clears those fields and the
 * listener. A second unbind throws IllegalStateException.
 */
package com.lorsaria.visiontracker.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.visiontracker.R;

public class SlideShowActivity_ViewBinding implements Unbinder {
  private SlideShowActivity target;

  /**
   * The click view is kept so unbind can remove its listener.
   */
  private View viewIvPausePlay;

  public SlideShowActivity_ViewBinding(final SlideShowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type.
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vpMain, "field 'vpMain'", ViewFlipper.class);
    target.flScreenControl = Utils.findRequiredViewAsType(source, R.id.flScreenControl, "field 'flScreenControl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivPausePlay, "field 'ivPausePlay' and method 'onViewClicked'");
    target.ivPausePlay = Utils.castView(view, R.id.ivPausePlay, "field 'ivPausePlay'", AppCompatImageView.class);
    viewIvPausePlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SlideShowActivity target = this.target;
    // The cleared target marks a finished unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMain = null;
    target.flScreenControl = null;
    target.ivPausePlay = null;

    viewIvPausePlay.setOnClickListener(null);
    viewIvPausePlay = null;
  }
}

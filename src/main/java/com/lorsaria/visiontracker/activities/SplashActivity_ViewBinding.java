/*
 * Looks up the tvAppVersion TextView of a SplashActivity in the given view tree and assigns it,
 * then clears it on unbind. A second unbind throws IllegalStateException because the target is
 * already null.
 */
package com.lorsaria.visiontracker.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.visiontracker.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tvAppVersion, "field 'tvAppVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppVersion = null;
  }
}

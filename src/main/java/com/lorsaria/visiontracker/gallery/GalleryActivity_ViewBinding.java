/*
 * Butter Knife binding for GalleryActivity. The constructor looks up the required rlAds view in
 * source and assigns it, and unbind clears both the field and the target, so a second unbind
 * throws IllegalStateException.
 */
package com.lorsaria.visiontracker.gallery;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.visiontracker.R;

public class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
    this.target = target;

    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAds = null;
  }
}

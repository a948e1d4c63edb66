/*
 * Binds the image-picker screen's views into SelectAppImagesActivity's fields and removes them
 * again in unbind. Only the end icon gets a listener; it calls the activity's no-argument
 * onViewClicked, so the tapped view is not passed on. The constructor searches the given source
 * view, so the layout must already be in place, and unbind may be called only once.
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

public class SelectAppImagesActivity_ViewBinding implements Unbinder {
    /**
     * Nulled first in unbind, so a second unbind call throws instead of clearing twice.
     */
    private SelectAppImagesActivity target;
    /**
     * Kept so unbind can remove the listener after the activity field ivEnd is nulled.
     */
    private View ivEndView;

    public SelectAppImagesActivity_ViewBinding(final SelectAppImagesActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view is of another class, naming the
        // field in the message.
        target.ivAppCenter = Utils.findRequiredViewAsType(source, R.id.ivAppCenter, "field 'ivAppCenter'", AppCompatImageView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
        target.ivInApp = Utils.findRequiredViewAsType(source, R.id.ivInApp, "field 'ivInApp'", AppCompatImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.ivEnd, "field 'ivEnd' and method 'onViewClicked'");
        target.ivEnd = Utils.castView(view2, R.id.ivEnd, "field 'ivEnd'", AppCompatImageView.class);
        this.ivEndView = view2;
        // Debouncing drops repeat taps made before the current one is handled, so a quick double
        // tap triggers one back navigation.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
        target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rvCategory, "field 'rvCategory'", CustomRecyclerView.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.ivSetting, "field 'ivSetting'", AppCompatImageView.class);
        target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SelectAppImagesActivity selectAppImagesActivity = this.target;
        if (selectAppImagesActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // After this point the activity's view fields are null; code that runs later must not use
        // them.
        selectAppImagesActivity.ivAppCenter = null;
        selectAppImagesActivity.tvToolbarTitle = null;
        selectAppImagesActivity.ivInApp = null;
        selectAppImagesActivity.ivEnd = null;
        selectAppImagesActivity.tbMain = null;
        selectAppImagesActivity.rvCategory = null;
        selectAppImagesActivity.ivSetting = null;
        selectAppImagesActivity.rlAds = null;
        // Removing the listener stops the detached icon from calling into the finished activity.
        this.ivEndView.setOnClickListener(null);
        this.ivEndView = null;
    }
}

/*
 * Connects DashboardActivity's annotated fields to the views of its layout and forwards clicks to
 * its handlers, doing at run time what the @BindView and @OnClick annotations declare. The
 * constructor looks up each id in the source view, casts it to the field's type and assigns it to
 * the target. Views that get a click handler are also kept in fields here so their listeners can
 * be removed later. Five clickable views call onViewClicked(View) and the play frame calls the
 * no-argument overload. unbind reverses all of this once, clearing every field and listener, and
 * refuses a second call.
 */
package com.lorsaria.visiontracker.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.module.view.CustomRecyclerView;
import com.lorsaria.visiontracker.R;

/**
 * Implementing Unbinder gives the owner of this object a single call, unbind, that undoes every
 * binding made in the constructor.
 */
public class DashboardActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind sets it to null, which is also how a repeated unbind is
     * detected.
     */
    private DashboardActivity target;

    /**
     * Each stored view below is one that received a click listener, kept only so unbind can detach
     * that listener.
     */
    private View viewIvAppCenter;

    private View viewIvEnd;

    private View viewCvAllGoals;

    private View viewCvPending;

    private View viewCvCompleted;

    private View viewFlPlaySlideShow;

    /**
     * Each description string names the field, and the method where one is attached, so a failed
     * lookup or cast reports which binding broke. Utils throws when a required id is missing or
     * the view has another type, so construction fails instead of leaving a field null.
     */
    public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivAppCenter, "field 'ivAppCenter' and method 'onViewClicked'");
        target.ivAppCenter = Utils.castView(view, R.id.ivAppCenter, "field 'ivAppCenter'", AppCompatImageView.class);
        viewIvAppCenter = view;
        // The debouncing listener drops any click that arrives before clicking is re-enabled on
        // the next main-thread pass; passing the view on lets onViewClicked tell the sources apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are found and cast in a single call.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
        target.ivInApp = Utils.findRequiredViewAsType(source, R.id.ivInApp, "field 'ivInApp'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.ivEnd, "field 'ivEnd' and method 'onViewClicked'");
        target.ivEnd = Utils.castView(view, R.id.ivEnd, "field 'ivEnd'", AppCompatImageView.class);
        viewIvEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
        target.tvAllGoals = Utils.findRequiredViewAsType(source, R.id.tvAllGoals, "field 'tvAllGoals'", AppCompatTextView.class);
        target.tvallGoalCount = Utils.findRequiredViewAsType(source, R.id.tvallGoalCount, "field 'tvallGoalCount'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.cvAllGoals, "field 'cvAllGoals' and method 'onViewClicked'");
        target.cvAllGoals = Utils.castView(view, R.id.cvAllGoals, "field 'cvAllGoals'", CardView.class);
        viewCvAllGoals = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPending = Utils.findRequiredViewAsType(source, R.id.tvPending, "field 'tvPending'", AppCompatTextView.class);
        target.tvPendingCount = Utils.findRequiredViewAsType(source, R.id.tvPendingCount, "field 'tvPendingCount'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.cvPending, "field 'cvPending' and method 'onViewClicked'");
        target.cvPending = Utils.castView(view, R.id.cvPending, "field 'cvPending'", CardView.class);
        viewCvPending = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCompleted = Utils.findRequiredViewAsType(source, R.id.tvCompleted, "field 'tvCompleted'", AppCompatTextView.class);
        target.tvCompletedCount = Utils.findRequiredViewAsType(source, R.id.tvCompletedCount, "field 'tvCompletedCount'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.cvCompleted, "field 'cvCompleted' and method 'onViewClicked'");
        target.cvCompleted = Utils.castView(view, R.id.cvCompleted, "field 'cvCompleted'", CardView.class);
        viewCvCompleted = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
        target.rvVisionBoard = Utils.findRequiredViewAsType(source, R.id.rvVisionBoard, "field 'rvVisionBoard'", CustomRecyclerView.class);
        target.ivNoDataFound = Utils.findRequiredViewAsType(source, R.id.ivNoDataFound, "field 'ivNoDataFound'", AppCompatImageView.class);
        target.llNoDataFound = Utils.findRequiredViewAsType(source, R.id.llNoDataFound, "field 'llNoDataFound'", LinearLayout.class);
        target.rlAllGoals = Utils.findRequiredViewAsType(source, R.id.rlAllGoals, "field 'rlAllGoals'", RelativeLayout.class);
        target.rlPending = Utils.findRequiredViewAsType(source, R.id.rlPending, "field 'rlPending'", RelativeLayout.class);
        target.rlCompleted = Utils.findRequiredViewAsType(source, R.id.rlCompleted, "field 'rlCompleted'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.flPlaySlideShow, "field 'flPlaySlideShow' and method 'onViewClicked'");
        target.flPlaySlideShow = Utils.castView(view, R.id.flPlaySlideShow, "field 'flPlaySlideShow'", FrameLayout.class);
        viewFlPlaySlideShow = view;
        // The play frame is bound to the no-argument handler, so no view is passed along.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.ivSetting, "field 'ivSetting'", AppCompatImageView.class);
        target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    }

    /**
     * Order: target is cleared first, then every bound field on the activity, then the stored
     * listener views.
     */
    @Override
    public void unbind() {
        DashboardActivity target = this.target;
        // A second call finds target already null and throws instead of touching the activity
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views; code that touches them
        // afterwards meets null.
        target.ivAppCenter = null;
        target.tvToolbarTitle = null;
        target.ivInApp = null;
        target.ivEnd = null;
        target.tbMain = null;
        target.tvAllGoals = null;
        target.tvallGoalCount = null;
        target.cvAllGoals = null;
        target.tvPending = null;
        target.tvPendingCount = null;
        target.cvPending = null;
        target.tvCompleted = null;
        target.tvCompletedCount = null;
        target.cvCompleted = null;
        target.llMain = null;
        target.rvVisionBoard = null;
        target.ivNoDataFound = null;
        target.llNoDataFound = null;
        target.rlAllGoals = null;
        target.rlPending = null;
        target.rlCompleted = null;
        target.flPlaySlideShow = null;
        target.ivSetting = null;
        target.rlAds = null;

        // Removing each listener stops these views from calling back into the activity after
        // unbind.
        viewIvAppCenter.setOnClickListener(null);
        viewIvAppCenter = null;
        viewIvEnd.setOnClickListener(null);
        viewIvEnd = null;
        viewCvAllGoals.setOnClickListener(null);
        viewCvAllGoals = null;
        viewCvPending.setOnClickListener(null);
        viewCvPending = null;
        viewCvCompleted.setOnClickListener(null);
        viewCvCompleted = null;
        viewFlPlaySlideShow.setOnClickListener(null);
        viewFlPlaySlideShow = null;
    }
}

/*
 * Binds the views of the checklist-add screen's layout into the fields of MyCheckListAddActivity
 * and wires click handling, then undoes all of it in unbind. The constructor searches the given
 * source view for each id. Seven of the views (app centre icon, toolbar title, end icon,
 * plain-text card, checklist card, add-new-layout icon and done card) get a debounced listener
 * that forwards to one onViewClicked(View) on the activity. The constructor must run once the
 * layout is in place, and unbind must run at most once, after which every bound activity field is
 * null.
 */
package com.lorsaria.visiontracker.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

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
 * Holds the activity and the seven views that got click listeners, so unbind can still reach those
 * views after it has nulled the activity's own fields.
 */
public class MyCheckListAddActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value means the bindings are
     * already gone.
     */
    private MyCheckListAddActivity target;
    private View cvCheckListView;
    private View cvPlainTextView;
    private View ivAppCenterView;
    private View ivEndView;
    private View cvDoneView;
    private View ivAddNewLayoutView;
    private View tvToolbarTitleView;

    /**
     * Each required lookup throws if source has no view with that id, and castView throws if the
     * view is not of the stated class; the quoted string names the field in that error.
     */
    public MyCheckListAddActivity_ViewBinding(final MyCheckListAddActivity target, View source) {
        this.target = target;
        // Clickable views are first fetched as plain View so the same object can be cast into the
        // activity field and also kept here for unbind.
        View view2 = Utils.findRequiredView(source, R.id.ivAppCenter, "field 'ivAppCenter' and method 'onViewClicked'");
        target.ivAppCenter = Utils.castView(view2, R.id.ivAppCenter, "field 'ivAppCenter'", AppCompatImageView.class);
        this.ivAppCenterView = view2;
        // Every listener passes the tapped view to the single onViewClicked(View), so that method
        // must tell the seven controls apart by the view it receives; debouncing drops extra taps
        // made before the current click has been handled.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle' and method 'onViewClicked'");
        target.tvToolbarTitle = Utils.castView(view3, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
        this.tvToolbarTitleView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views without a click handler are found and cast in one call, and this object keeps no
        // reference to them.
        target.ivInApp = Utils.findRequiredViewAsType(source, R.id.ivInApp, "field 'ivInApp'", AppCompatImageView.class);
        View view4 = Utils.findRequiredView(source, R.id.ivEnd, "field 'ivEnd' and method 'onViewClicked'");
        target.ivEnd = Utils.castView(view4, R.id.ivEnd, "field 'ivEnd'", AppCompatImageView.class);
        this.ivEndView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
        target.tvPlainText = Utils.findRequiredViewAsType(source, R.id.tvPlainText, "field 'tvPlainText'", AppCompatTextView.class);
        View view5 = Utils.findRequiredView(source, R.id.cvPlainText, "field 'cvPlainText' and method 'onViewClicked'");
        target.cvPlainText = Utils.castView(view5, R.id.cvPlainText, "field 'cvPlainText'", CardView.class);
        this.cvPlainTextView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvCheckList = Utils.findRequiredViewAsType(source, R.id.tvCheckList, "field 'tvCheckList'", AppCompatTextView.class);
        View view6 = Utils.findRequiredView(source, R.id.cvCheckList, "field 'cvCheckList' and method 'onViewClicked'");
        target.cvCheckList = Utils.castView(view6, R.id.cvCheckList, "field 'cvCheckList'", CardView.class);
        this.cvCheckListView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Both the plain-text and the checklist form fields are bound here, so the layout must
        // contain every one of these ids or construction fails.
        target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
        target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edtTitle, "field 'edtTitle'", AppCompatEditText.class);
        target.cvTitle = Utils.findRequiredViewAsType(source, R.id.cvTitle, "field 'cvTitle'", CardView.class);
        target.edtNote = Utils.findRequiredViewAsType(source, R.id.edtNote, "field 'edtNote'", AppCompatEditText.class);
        target.cvNote = Utils.findRequiredViewAsType(source, R.id.cvNote, "field 'cvNote'", CardView.class);
        target.rlPlainText = Utils.findRequiredViewAsType(source, R.id.rlPlainText, "field 'rlPlainText'", RelativeLayout.class);
        target.edtTitlecheckList = Utils.findRequiredViewAsType(source, R.id.edtTitlecheckList, "field 'edtTitlecheckList'", AppCompatEditText.class);
        target.cvTitleChecklist = Utils.findRequiredViewAsType(source, R.id.cvTitleChecklist, "field 'cvTitleChecklist'", CardView.class);
        target.llMainLayout = Utils.findRequiredViewAsType(source, R.id.llMainLayout, "field 'llMainLayout'", LinearLayout.class);
        target.cvNoteCheckList = Utils.findRequiredViewAsType(source, R.id.cvNoteCheckList, "field 'cvNoteCheckList'", CardView.class);
        // The add-new-layout icon forwards through the same onViewClicked as the cards and toolbar
        // controls.
        View view7 = Utils.findRequiredView(source, R.id.ivAddNewLayout, "field 'ivAddNewLayout' and method 'onViewClicked'");
        target.ivAddNewLayout = Utils.castView(view7, R.id.ivAddNewLayout, "field 'ivAddNewLayout'", ImageView.class);
        this.ivAddNewLayoutView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlCheckList = Utils.findRequiredViewAsType(source, R.id.rlCheckList, "field 'rlCheckList'", RelativeLayout.class);
        View view8 = Utils.findRequiredView(source, R.id.cvDone, "field 'cvDone' and method 'onViewClicked'");
        target.cvDone = Utils.castView(view8, R.id.cvDone, "field 'cvDone'", CardView.class);
        this.cvDoneView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.svScrollView = Utils.findRequiredViewAsType(source, R.id.svScrollView, "field 'svScrollView'", ScrollView.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.ivSetting, "field 'ivSetting'", AppCompatImageView.class);
        target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    }

    /**
     * Calling this twice throws, because target is nulled on the first call before anything else
     * is cleared.
     */
    @Override
    public void unbind() {
        MyCheckListAddActivity myCheckListAddActivity = this.target;
        if (myCheckListAddActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // After this the activity's view fields read as null, so any code that runs after unbind
        // and uses them will get a NullPointerException.
        myCheckListAddActivity.ivAppCenter = null;
        myCheckListAddActivity.tvToolbarTitle = null;
        myCheckListAddActivity.ivInApp = null;
        myCheckListAddActivity.ivEnd = null;
        myCheckListAddActivity.tbMain = null;
        myCheckListAddActivity.tvPlainText = null;
        myCheckListAddActivity.cvPlainText = null;
        myCheckListAddActivity.tvCheckList = null;
        myCheckListAddActivity.cvCheckList = null;
        myCheckListAddActivity.llMain = null;
        myCheckListAddActivity.edtTitle = null;
        myCheckListAddActivity.cvTitle = null;
        myCheckListAddActivity.edtNote = null;
        myCheckListAddActivity.cvNote = null;
        myCheckListAddActivity.rlPlainText = null;
        myCheckListAddActivity.edtTitlecheckList = null;
        myCheckListAddActivity.cvTitleChecklist = null;
        myCheckListAddActivity.llMainLayout = null;
        myCheckListAddActivity.cvNoteCheckList = null;
        myCheckListAddActivity.ivAddNewLayout = null;
        myCheckListAddActivity.rlCheckList = null;
        myCheckListAddActivity.cvDone = null;
        myCheckListAddActivity.svScrollView = null;
        myCheckListAddActivity.ivSetting = null;
        myCheckListAddActivity.rlAds = null;
        // Listeners are removed through the references kept in this object, since the activity
        // fields are already null; this stops the views from calling back into the activity.
        this.ivAppCenterView.setOnClickListener(null);
        this.ivAppCenterView = null;
        this.tvToolbarTitleView.setOnClickListener(null);
        this.tvToolbarTitleView = null;
        this.ivEndView.setOnClickListener(null);
        this.ivEndView = null;
        this.cvPlainTextView.setOnClickListener(null);
        this.cvPlainTextView = null;
        this.cvCheckListView.setOnClickListener(null);
        this.cvCheckListView = null;
        this.ivAddNewLayoutView.setOnClickListener(null);
        this.ivAddNewLayoutView = null;
        this.cvDoneView.setOnClickListener(null);
        this.cvDoneView = null;
    }
}

/*
 * Connects a SettingScreenActivity to its inflated layout through ButterKnife. The constructor
 * looks up each required view by resource id under the source view, checks it against the expected
 * widget class and stores it in the activity's fields. For thirteen of those views it also
 * attaches a debouncing click listener that forwards to the activity's onViewClicked. The binding
 * keeps the activity and those thirteen clickable views in its own fields, so that unbind can
 * later null the activity's view fields and detach the listeners. unbind works once per binding; a
 * second call throws.
 */
package com.lorsaria.visiontracker.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.visiontracker.R;

/**
 * As an Unbinder, the instance is the handle the activity holds to undo this binding; it does
 * nothing after construction until unbind is called.
 */
public class SettingScreenActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first thing in unbind, so a null value here means the
     * binding has already been released.
     */
    private SettingScreenActivity target;

    /**
     * Each view* field keeps a reference to a view that got a click listener, because unbind nulls
     * the activity's fields before removing listeners and must still reach these views.
     */
    private View viewIvAppCenter;

    private View viewIvEnd;

    private View viewRlDailyReminders;

    private View viewLlTimeOfReminder;

    private View viewLlEnableBackgroundMusic;

    private View viewLlBackgroundMusic;

    private View viewRlBackgroundVoice;

    private View viewRlEnableAutoPlayer;

    private View viewLlAutoPlayInterval;

    private View viewRlReplay;

    private View viewRlPlayVoiceFile;

    private View viewLlSleepTimer;

    private View viewRlShowScreenControl;

    /**
     * source is the root that every id is searched under; findRequiredView and castView fail with
     * an exception whose message uses the quoted field description when an id is absent or the
     * view is not of the requested class, so a layout change surfaces here rather than later as a
     * null field.
     */
    public SettingScreenActivity_ViewBinding(final SettingScreenActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views are found and cast in two steps because the same untyped view is needed
        // afterwards for the listener and the view* field; views bound only as fields use
        // findRequiredViewAsType in one call.
        view = Utils.findRequiredView(source, R.id.ivAppCenter, "field 'ivAppCenter' and method 'onViewClicked'");
        target.ivAppCenter = Utils.castView(view, R.id.ivAppCenter, "field 'ivAppCenter'", AppCompatImageView.class);
        viewIvAppCenter = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such
        // listeners and re-enables it on the next main-thread message, so a rapid double tap on
        // this or any other bound row reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every listener calls the same onViewClicked with the tapped view, so the
                // activity must tell the rows apart by the view's id.
                target.onViewClicked(clicked);
            }
        });
        // The toolbar title gets no listener; only fields whose description mentions onViewClicked
        // are wired for clicks.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ivEnd, "field 'ivEnd' and method 'onViewClicked'");
        target.ivEnd = Utils.castView(view, R.id.ivEnd, "field 'ivEnd'", AppCompatImageView.class);
        viewIvEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
        // The switch itself is bound only as a field; taps are handled through the surrounding
        // rlDailyReminders row bound next, which forwards to onViewClicked.
        target.switchDailyReminder = Utils.findRequiredViewAsType(source, R.id.switchDailyReminder, "field 'switchDailyReminder'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.rlDailyReminders, "field 'rlDailyReminders' and method 'onViewClicked'");
        target.rlDailyReminders = Utils.castView(view, R.id.rlDailyReminders, "field 'rlDailyReminders'", RelativeLayout.class);
        viewRlDailyReminders = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llTimeOfReminder, "field 'llTimeOfReminder' and method 'onViewClicked'");
        target.llTimeOfReminder = Utils.castView(view, R.id.llTimeOfReminder, "field 'llTimeOfReminder'", LinearLayout.class);
        viewLlTimeOfReminder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.switchEnableBackgroundMusic = Utils.findRequiredViewAsType(source, R.id.switchEnableBackgroundMusic, "field 'switchEnableBackgroundMusic'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.llEnableBackgroundMusic, "field 'llEnableBackgroundMusic' and method 'onViewClicked'");
        // castView checks the real class of the inflated view, so this row must be a
        // RelativeLayout in the layout even though the neighbouring time and music rows are
        // LinearLayouts.
        target.llEnableBackgroundMusic = Utils.castView(view, R.id.llEnableBackgroundMusic, "field 'llEnableBackgroundMusic'", RelativeLayout.class);
        viewLlEnableBackgroundMusic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llBackgroundMusic, "field 'llBackgroundMusic' and method 'onViewClicked'");
        target.llBackgroundMusic = Utils.castView(view, R.id.llBackgroundMusic, "field 'llBackgroundMusic'", LinearLayout.class);
        viewLlBackgroundMusic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Same pattern as the music section: the switch is a plain field and the enclosing row
        // carries the click listener.
        target.switchBackGroundVoice = Utils.findRequiredViewAsType(source, R.id.switchBackGroundVoice, "field 'switchBackGroundVoice'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.rlBackgroundVoice, "field 'rlBackgroundVoice' and method 'onViewClicked'");
        target.rlBackgroundVoice = Utils.castView(view, R.id.rlBackgroundVoice, "field 'rlBackgroundVoice'", RelativeLayout.class);
        viewRlBackgroundVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.switchAutoPlay = Utils.findRequiredViewAsType(source, R.id.switchAutoPlay, "field 'switchAutoPlay'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.rlEnableAutoPlayer, "field 'rlEnableAutoPlayer' and method 'onViewClicked'");
        target.rlEnableAutoPlayer = Utils.castView(view, R.id.rlEnableAutoPlayer, "field 'rlEnableAutoPlayer'", RelativeLayout.class);
        viewRlEnableAutoPlayer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The interval row is clickable on its own, separate from the autoplay switch row above
        // it.
        view = Utils.findRequiredView(source, R.id.llAutoPlayInterval, "field 'llAutoPlayInterval' and method 'onViewClicked'");
        target.llAutoPlayInterval = Utils.castView(view, R.id.llAutoPlayInterval, "field 'llAutoPlayInterval'", LinearLayout.class);
        viewLlAutoPlayInterval = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.switchReplay = Utils.findRequiredViewAsType(source, R.id.switchReplay, "field 'switchReplay'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.rlReplay, "field 'rlReplay' and method 'onViewClicked'");
        target.rlReplay = Utils.castView(view, R.id.rlReplay, "field 'rlReplay'", RelativeLayout.class);
        viewRlReplay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The resource id here is SwitchPlayVoiceFile with a capital S while the field is
        // switchPlayVoiceFile; the id must match the layout exactly, not the field name.
        target.switchPlayVoiceFile = Utils.findRequiredViewAsType(source, R.id.SwitchPlayVoiceFile, "field 'switchPlayVoiceFile'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.rlPlayVoiceFile, "field 'rlPlayVoiceFile' and method 'onViewClicked'");
        target.rlPlayVoiceFile = Utils.castView(view, R.id.rlPlayVoiceFile, "field 'rlPlayVoiceFile'", RelativeLayout.class);
        viewRlPlayVoiceFile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Clicks for the sleep timer go to llSleepTimer; rlSleepTimer and the timer switch, bound
        // further down, receive no listener.
        view = Utils.findRequiredView(source, R.id.llSleepTimer, "field 'llSleepTimer' and method 'onViewClicked'");
        target.llSleepTimer = Utils.castView(view, R.id.llSleepTimer, "field 'llSleepTimer'", LinearLayout.class);
        viewLlSleepTimer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The screen-control switch follows the switch-plus-clickable-row pattern used for the
        // other toggles.
        target.switchScreenControl = Utils.findRequiredViewAsType(source, R.id.switchScreenControl, "field 'switchScreenControl'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.rlShowScreenControl, "field 'rlShowScreenControl' and method 'onViewClicked'");
        target.rlShowScreenControl = Utils.castView(view, R.id.rlShowScreenControl, "field 'rlShowScreenControl'", RelativeLayout.class);
        viewRlShowScreenControl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The remaining views are bound as fields only, for the activity to read or change; each
        // lookup is independent, so their order does not matter.
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.ivSetting, "field 'ivSetting'", AppCompatImageView.class);
        target.ivInApp = Utils.findRequiredViewAsType(source, R.id.ivInApp, "field 'ivInApp'", AppCompatImageView.class);
        target.tvdialyaffirmation = Utils.findRequiredViewAsType(source, R.id.tvdialyaffirmation, "field 'tvdialyaffirmation'", AppCompatTextView.class);
        target.cvNotification = Utils.findRequiredViewAsType(source, R.id.cvNotification, "field 'cvNotification'", CardView.class);
        target.tvEnableBackGroundMusic = Utils.findRequiredViewAsType(source, R.id.tvEnableBackGroundMusic, "field 'tvEnableBackGroundMusic'", AppCompatTextView.class);
        target.cvBackgroundMusic = Utils.findRequiredViewAsType(source, R.id.cvBackgroundMusic, "field 'cvBackgroundMusic'", CardView.class);
        target.tvEnableBackGroundVoice = Utils.findRequiredViewAsType(source, R.id.tvEnableBackGroundVoice, "field 'tvEnableBackGroundVoice'", AppCompatTextView.class);
        target.cvBackgroundVoice = Utils.findRequiredViewAsType(source, R.id.cvBackgroundVoice, "field 'cvBackgroundVoice'", CardView.class);
        target.tvEnableAutoPlaying = Utils.findRequiredViewAsType(source, R.id.tvEnableAutoPlaying, "field 'tvEnableAutoPlaying'", AppCompatTextView.class);
        target.tvReplay = Utils.findRequiredViewAsType(source, R.id.tvReplay, "field 'tvReplay'", AppCompatTextView.class);
        target.tvPlayVoiceFile = Utils.findRequiredViewAsType(source, R.id.tvPlayVoiceFile, "field 'tvPlayVoiceFile'", AppCompatTextView.class);
        target.tvScreenControl = Utils.findRequiredViewAsType(source, R.id.tvScreenControl, "field 'tvScreenControl'", AppCompatTextView.class);
        target.cvPlayer = Utils.findRequiredViewAsType(source, R.id.cvPlayer, "field 'cvPlayer'", CardView.class);
        // rlAds is located like any other required view, so the layout must contain it even if
        // nothing is shown inside.
        target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
        target.tvSleeptimer = Utils.findRequiredViewAsType(source, R.id.tvSleeptimer, "field 'tvSleeptimer'", AppCompatTextView.class);
        // As with the voice-file switch, the id starts with a capital S and differs in case from
        // the field it fills.
        target.switchSleepTimer = Utils.findRequiredViewAsType(source, R.id.SwitchSleepTimer, "field 'switchSleepTimer'", SwitchCompat.class);
        target.rlSleepTimer = Utils.findRequiredViewAsType(source, R.id.rlSleepTimer, "field 'rlSleepTimer'", RelativeLayout.class);
        // These three text views are separate from the clickable rows that open their settings;
        // the activity updates them to show the chosen values.
        target.tvSetReminderTime = Utils.findRequiredViewAsType(source, R.id.tvSetReminderTime, "field 'tvSetReminderTime'", AppCompatTextView.class);
        target.tvSetAutoPlayInterval = Utils.findRequiredViewAsType(source, R.id.tvSetAutoPlayInterval, "field 'tvSetAutoPlayInterval'", AppCompatTextView.class);
        target.tvSetSleepTimer = Utils.findRequiredViewAsType(source, R.id.tvSetSleepTimer, "field 'tvSetSleepTimer'", AppCompatTextView.class);
    }

    /**
     * Releases everything the constructor set up: clears the activity reference, nulls every view
     * field in the activity, then detaches the thirteen click listeners.
     */
    @Override
    public void unbind() {
        // The reference is copied into a local so the field can be cleared at once while the
        // method still reaches the activity's fields.
        SettingScreenActivity target = this.target;
        // A second unbind, or one after a failed clear, finds target null and throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this block, activity code that touches any of these fields gets null, so it must
        // not run after unbind.
        target.ivAppCenter = null;
        target.tvToolbarTitle = null;
        target.ivEnd = null;
        target.tbMain = null;
        target.switchDailyReminder = null;
        target.rlDailyReminders = null;
        target.llTimeOfReminder = null;
        target.switchEnableBackgroundMusic = null;
        target.llEnableBackgroundMusic = null;
        target.llBackgroundMusic = null;
        target.switchBackGroundVoice = null;
        target.rlBackgroundVoice = null;
        target.switchAutoPlay = null;
        target.rlEnableAutoPlayer = null;
        target.llAutoPlayInterval = null;
        target.switchReplay = null;
        target.rlReplay = null;
        target.switchPlayVoiceFile = null;
        target.rlPlayVoiceFile = null;
        target.llSleepTimer = null;
        target.switchScreenControl = null;
        target.rlShowScreenControl = null;
        target.ivSetting = null;
        target.ivInApp = null;
        target.tvdialyaffirmation = null;
        target.cvNotification = null;
        target.tvEnableBackGroundMusic = null;
        target.cvBackgroundMusic = null;
        target.tvEnableBackGroundVoice = null;
        target.cvBackgroundVoice = null;
        target.tvEnableAutoPlaying = null;
        target.tvReplay = null;
        target.tvPlayVoiceFile = null;
        target.tvScreenControl = null;
        target.cvPlayer = null;
        target.rlAds = null;
        target.tvSleeptimer = null;
        target.switchSleepTimer = null;
        target.rlSleepTimer = null;
        target.tvSetReminderTime = null;
        target.tvSetAutoPlayInterval = null;
        target.tvSetSleepTimer = null;

        // Listeners are removed through the stored view* references because the activity fields
        // are already null here; each anonymous listener holds the activity, so detaching it drops
        // the views' reference back to the activity.
        viewIvAppCenter.setOnClickListener(null);
        viewIvAppCenter = null;
        viewIvEnd.setOnClickListener(null);
        viewIvEnd = null;
        viewRlDailyReminders.setOnClickListener(null);
        viewRlDailyReminders = null;
        viewLlTimeOfReminder.setOnClickListener(null);
        viewLlTimeOfReminder = null;
        viewLlEnableBackgroundMusic.setOnClickListener(null);
        viewLlEnableBackgroundMusic = null;
        viewLlBackgroundMusic.setOnClickListener(null);
        viewLlBackgroundMusic = null;
        viewRlBackgroundVoice.setOnClickListener(null);
        viewRlBackgroundVoice = null;
        viewRlEnableAutoPlayer.setOnClickListener(null);
        viewRlEnableAutoPlayer = null;
        viewLlAutoPlayInterval.setOnClickListener(null);
        viewLlAutoPlayInterval = null;
        viewRlReplay.setOnClickListener(null);
        viewRlReplay = null;
        viewRlPlayVoiceFile.setOnClickListener(null);
        viewRlPlayVoiceFile = null;
        viewLlSleepTimer.setOnClickListener(null);
        viewLlSleepTimer = null;
        viewRlShowScreenControl.setOnClickListener(null);
        // This is the last clickable view; with its listener removed and its field cleared, the
        // binding holds no views or activity and cannot be reused.
        viewRlShowScreenControl = null;
    }
}

/*
 * Plays a full-screen slide show of the tracker records passed in the launching intent. It can add
 * a voice clip for each page, a looping background sound, swipe navigation and a sleep timer that
 * closes the app. onCreate reads the settings row on the disk executor. Back on the main thread,
 * it builds one flipper page per record, configures playback and starts the sleep timer. Many
 * methods read the settings field, so the row must be loaded before setupSlides runs. The pause
 * button, onPause, back and onDestroy all pause or release the same two MediaPlayer fields.
 */
package com.lorsaria.visiontracker.activities;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.module.storage.AppPref;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.callback2.OnAcceptListener;
import com.lorsaria.visiontracker.database.ApplicationDB;
import com.lorsaria.visiontracker.database.AppExecutors;
import com.lorsaria.visiontracker.database.settings.Settings2;
import com.lorsaria.visiontracker.model.TrackerRecord;
import com.lorsaria.visiontracker.util.log.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SlideShowActivity extends BillingConsentActivity {

    @BindView(R.id.vpMain)
    ViewFlipper vpMain;
    @BindView(R.id.flScreenControl)
    FrameLayout flScreenControl;

    ApplicationDB database;
    /**
     * soundPlayer loops the background sound chosen in preferences. slideAudioPlayer plays the
     * voice note of the current page and is replaced with a new player when the page changes.
     */
    MediaPlayer soundPlayer, slideAudioPlayer;
    /**
     * Records shown as pages; record i becomes flipper child i. Stays empty when the intent has no
     * "data" extra.
     */
    List<TrackerRecord> flipItems = new ArrayList<>();
    /**
     * X position of the last ACTION_DOWN, compared with the ACTION_UP position to choose the swipe
     * direction.
     */
    private float touchStartX;
    @BindView(R.id.ivPausePlay)
    AppCompatImageView ivPausePlay;
    private boolean isPlaying;
    /**
     * Index of the page shown after the latest fade-in animation, used to pick that page's voice
     * file.
     */
    private int currentIndex=0;
    /**
     * Set only when the sleep timer setting is on with a positive duration; cancelled by back and
     * onDestroy.
     */
    CountDownTimer sleepTimer;
    /**
     * Settings row read on the disk executor in onCreate; null until that read finishes.
     */
    Settings2 settings;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_slide_show;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so the slides fill the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        database = ApplicationDB.getInstance(getApplicationContext());
        // The database read stays off the main thread; every step that needs the settings runs
        // inside this task.
        AppExecutors.getInstance().getDiskIO().execute(() -> {
            settings = database.getSettingDao().getSettings();
            // The slides start on the main thread once the row is loaded.
            runOnUiThread(() -> { setupSlides(); startSleepTimer(); });
        });
    }

    /**
     * Counts down only when the timer is enabled with a positive duration. The duration is in
     * seconds, so 60 gives 60000 ms, with one tick per second.
     */
    private void startSleepTimer() {
        if (settings.isEnableSleepTimer() && settings.getSleepTimer() > 0) {
            sleepTimer = new CountDownTimer(settings.getSleepTimer() * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Logger.logError("checkifSleepTimerIsSet", "onTick");
                }

                // Closes the app once the sleep timer runs out.
                @Override
                public void onFinish() {
                    Logger.logError("checkifSleepTimerIsSet", "onFinish");
                    // Both players are released before the process ends, so audio stops along with
                    // the app.
                    if (soundPlayer != null) {
                        soundPlayer.release();
                        soundPlayer = null;
                    }
                    if (slideAudioPlayer != null) {
                        slideAudioPlayer.release();
                        slideAudioPlayer = null;
                    }
                    // finishAffinity closes every activity in this task, and System.exit then ends
                    // the process itself.
                    finishAffinity();
                    System.exit(0);
                }
            }.start();
        }
    }


    /**
     * Builds one page per record. A non-null getName is loaded as an image file through Glide;
     * otherwise getPosition is used as a drawable resource for the background. The text comes from
     * getPath.
     */
    private void setupSlides() {
        Intent intent = getIntent();
        if (intent.hasExtra("data")) {
            flipItems = (ArrayList<TrackerRecord>) intent.getSerializableExtra("data");
        }
        // The loop index also becomes the child index, so flipItems.get(getDisplayedChild()) finds
        // the record of the visible page.
        for(int i = 0; i< flipItems.size(); i++) {
            if (flipItems.get(i).getNote() != null) {
                Logger.log("count", flipItems.get(i).getNote() + "----->" + i);
            }
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_flipview_container, null);
            // The listener in startSlideShow is attached to the in-animation left by the last call
            // here.
            vpMain.setInAnimation(this, R.anim.fade_in);
            vpMain.addView(view);
            AppCompatImageView imageView = view.findViewById(R.id.ivMain);
            Logger.log("path", flipItems.get(i).getNote() + "");
            if (flipItems.get(i).getName() != null) {
                Glide.with(this)
                        .load(Uri.fromFile(new File(flipItems.get(i).getName())))
                        .into(imageView);
            } else{
                imageView.setBackgroundResource(flipItems.get(i).getPosition());
            }
            AppCompatTextView tvMain = view.findViewById(R.id.tvMain);
            tvMain.setText(flipItems.get(i).getPath());
        }
        // Runs only after every page has been added, so the flipper and listeners see the full
        // set.
        startSlideShow();
    }

    /**
     * Applies the settings to playback: auto-flip, the first page's voice, the background sound,
     * the screen control overlay, the flip interval, per-page voices and swipes.
     */
    private void startSlideShow() {
        if (settings != null && settings.isEnableAutoPlay()) {
            vpMain.startFlipping();
        } else {
            vpMain.stopFlipping();
        }
        // The first page appears without a fade-in, so its voice is prepared here; later pages get
        // theirs in onAnimationEnd.
        if(!flipItems.isEmpty()) {
            if(slideAudioPlayer!=null) {
                slideAudioPlayer.release();
            }
            slideAudioPlayer = new MediaPlayer();
            slideAudioPlayer.reset();
            try {
                // A record without a note leaves the new player with no data source.
                if(flipItems.get(0).getNote() !=null) {
                    slideAudioPlayer.setDataSource(flipItems.get(0).getNote());
                    // prepareAsync returns before the player is ready, so playback begins in the
                    // prepared listener. That listener is set only when the background voice and
                    // play voice file settings are both on.
                    slideAudioPlayer.prepareAsync();
                    if (settings.isEnableBackgroundVoice() && settings.isEnablePlayBackgroundVoice()) {
                        slideAudioPlayer.setOnPreparedListener(mp -> mp.start());
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A voice that cannot be opened is not kept for the play button.
                slideAudioPlayer.release();
                slideAudioPlayer=null;
            }
        }
        // The background sound is looked up by name as a raw resource, using preference "SOUND"
        // with "aum" as the default.
        soundPlayer = MediaPlayer.create(this, getResources().getIdentifier(AppPref.getInstance(getApplicationContext()).getValue("SOUND", "aum"), "raw", getPackageName()));
        if (settings.isEnableBackgroundMusic()) {
            soundPlayer.setOnPreparedListener(mp -> mp.start());
        }
        // The screen control overlay is shown only when its setting is on.
        if (settings != null && settings.isEnableScreenControl()) {
            flScreenControl.setVisibility(View.VISIBLE);
        } else {
            flScreenControl.setVisibility(View.GONE);
        }
        // Loops the background sound by seeking to 1 ms and starting again each time it completes.
        soundPlayer.setOnCompletionListener(mp -> {
            soundPlayer.seekTo(1);
            soundPlayer.start();
        });
        // The auto-play interval is in seconds; 5 gives 5000 ms between pages.
        vpMain.setFlipInterval(settings.getAutoPlayInterval()*1000);
        // Runs after each page's fade-in, whether automatic flipping or a swipe caused it.
        vpMain.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (settings.isEnablePlayBackgroundVoice() && settings.isEnableBackgroundVoice()) {
                    // The voice is that of the page now shown, whether a flip or a swipe either
                    // way brought it; after the last page the flipper starts over by itself.
                    currentIndex=vpMain.getDisplayedChild();
                    Logger.log("count", currentIndex+"");
                    // A page without a note keeps the previous page's player.
                    if(flipItems.get(currentIndex).getNote()!=null) {
                        try {
                            if(slideAudioPlayer!=null) {
                                slideAudioPlayer.release();
                            }
                            Logger.log("count", "inside");
                            slideAudioPlayer = new MediaPlayer();
                            slideAudioPlayer.reset();
                            slideAudioPlayer.setDataSource(flipItems.get(currentIndex).getNote());
                            Logger.log("count", flipItems.get(currentIndex).getNote()+"");
                            slideAudioPlayer.prepareAsync();
                            slideAudioPlayer.setOnPreparedListener(mp -> mp.start());
                        } catch (IOException e) {
                            e.printStackTrace();
                            slideAudioPlayer.release();
                            slideAudioPlayer=null;
                        }
                    }
                }
                Logger.log("display", vpMain.getDisplayedChild()+"");
                // Without replay, flipping stops on the last page, index size-1; with 4 records it
                // stops when child 3 is shown. Swipes still change pages.
                if (!settings.isEnableReplay() && vpMain.getDisplayedChild() == flipItems.size() - 1) {
                    Logger.log("display", vpMain.getDisplayedChild()+"");
                    vpMain.stopFlipping();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        vpMain.setOnTouchListener((view, event) -> handleTouch(view, event));
    }

    /**
     * A swipe direction is chosen from the up X compared with the down X. Equal positions, as in a
     * plain tap, change nothing.
     */
    private boolean handleTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                float currentX = event.getX();
                // Handling left to right screen swap.
                if (touchStartX < currentX) vpMain.showNext();
                // Handling right to left screen swap.
                if (touchStartX > currentX) vpMain.showPrevious();
                break;
        }
        // Returning true for ACTION_DOWN is what lets the listener receive the ACTION_UP of the
        // same gesture.
        return true;
    }

    /**
     * Fields are nulled after release, so the null checks in onDestroy skip them afterwards.
     */
    @Override
    public void onBackPressed() {
        if(slideAudioPlayer!=null) {
            slideAudioPlayer.release();
            slideAudioPlayer=null;
        }
        if(soundPlayer!=null) {
            soundPlayer.release();
            soundPlayer=null;
        }
        if(sleepTimer!=null) {
            sleepTimer.cancel();
            sleepTimer=null;
        }
        super.onBackPressed();
    }

    /**
     * However the screen ends, the players are released and the sleep timer is cancelled, so the
     * timer cannot close the app later.
     */
    @Override
    protected void onDestroy() {
        if(slideAudioPlayer!=null) {
            slideAudioPlayer.release();
        }
        if(soundPlayer!=null) {
            soundPlayer.release();
        }
        if(sleepTimer!=null) {
            sleepTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Players are paused, not released, so the play button can resume them; the icon and
     * isPlaying are switched back to play.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isPlaying = false;
        if(soundPlayer!=null) {
            if(soundPlayer.isPlaying()) {
                soundPlayer.pause();
            }
        }
        if(slideAudioPlayer!=null){
            if(slideAudioPlayer.isPlaying()){
                slideAudioPlayer.pause();
            }
        }
        ivPausePlay.setImageResource(R.drawable.ic_play_arrow_black_24dp);
    }

    /**
     * isPlaying starts false, so the first tap starts flipping and audio. On resume, the
     * background sound restarts only when background music is on.
     */
    @OnClick({R.id.ivPausePlay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivPausePlay:
                if(isPlaying) {
                    isPlaying = false;
                    ivPausePlay.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                    vpMain.stopFlipping();
                    if(soundPlayer!=null) {
                        if(soundPlayer.isPlaying()) {
                            soundPlayer.pause();
                        }
                    }
                    if(slideAudioPlayer!=null){
                        if(slideAudioPlayer.isPlaying()){
                            slideAudioPlayer.pause();
                        }
                    }
                } else {
                    isPlaying = true;
                    ivPausePlay.setImageResource(R.drawable.ic_pause_black_24dp);
                    vpMain.startFlipping();
                    if(settings.isEnableBackgroundMusic()){
                        if(soundPlayer!=null) {
                            soundPlayer.start();
                        }
                    }
                    if(slideAudioPlayer!=null){
                        slideAudioPlayer.start();
                    }
                }
                break;
        }
    }

    /**
     * This screen gives the base activity no consent listener.
     */
    @Override
    protected OnAcceptListener getConsentListener() {
        return null;
    }
}

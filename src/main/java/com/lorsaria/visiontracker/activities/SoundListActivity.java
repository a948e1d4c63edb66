/*
 * Lists the sounds stored in the database so the user can pick the background sound that
 * SlideShowActivity reads from "SOUND". Tapping a row plays a looping preview and marks only that
 * row selected in the database. The tick button stores the chosen name and id under "SOUND" and
 * "POSITION" and then leaves. Leaving any other way after a tap resets the selected flags from the
 * stored position. Database work runs on the disk executor, and list updates are posted back to
 * the main thread.
 */
package com.lorsaria.visiontracker.activities;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.storage.AppPref;
import com.common.module.view.CustomRecyclerView;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.adapter.SoundAdapter;
import com.lorsaria.visiontracker.callback2.OnAcceptListener;
import com.lorsaria.visiontracker.database.ApplicationDB;
import com.lorsaria.visiontracker.database.AppExecutors;
import com.lorsaria.visiontracker.database.sound.SoundData;
import com.lorsaria.visiontracker.util.AdHelper;

import java.util.ArrayList;
import java.util.List;

public class SoundListActivity extends BillingConsentActivity implements SoundAdapter.SoundListener {

    @BindView(R.id.ivAppCenter)
    AppCompatImageView ivAppCenter;
    @BindView(R.id.ivSetting)
    AppCompatImageView ivSetting;
    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.ivInApp)
    AppCompatImageView ivInApp;
    @BindView(R.id.ivEnd)
    AppCompatImageView ivEnd;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.rvList)
    CustomRecyclerView rvList;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;

    SoundAdapter adapter;

    ApplicationDB database;
    List<SoundData> sounds = new ArrayList<>();
    /**
     * Last tapped row; null until a tap, in which case the tick button stores nothing.
     */
    private SoundData selectedSound;
    /**
     * True after a row tap until the tick button confirms; onBackPressed reads it to decide on a
     * restore.
     */
    private boolean soundChanged;
    private int selectedPosition=0;
    MediaPlayer previewPlayer;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_sound_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        database = ApplicationDB.getInstance(getApplicationContext());
        setupToolbar();
        AdHelper.loadAd(rlAds, this);
        setupStatusBar();
        initAdapter();
        // Runs after initAdapter because showSounds needs the adapter.
        loadSounds();
    }

    public void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getColor(R.color.background));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void loadSounds() {
        AppExecutors.getInstance().getDiskIO().execute(() -> {
            // The list is replaced on the disk thread and shown only after posting back to the
            // main thread.
            sounds = database.getSoundDao().getAllSounds();
            runOnUiThread(() -> showSounds());
        });
    }

    private void initAdapter() {
        adapter = new SoundAdapter(this, this);
    }

    /**
     * Releasing the preview stops it whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(previewPlayer!=null) {
            previewPlayer.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(previewPlayer!=null) {
            previewPlayer.release();
        }
    }

    @Override
    public void onStopRequested() {
    }

    /**
     * The adapter is attached only once the data has loaded.
     */
    private void showSounds() {
        rvList.setAdapter(adapter);
        adapter.setSounds(sounds);
    }

    @Override
    protected OnAcceptListener getConsentListener() {
        return null;
    }

    private void setupToolbar() {
        setSupportActionBar(tbMain);
        ivEnd.setVisibility(View.VISIBLE);
        ivAppCenter.setVisibility(View.VISIBLE);
        ivAppCenter.setImageResource(R.drawable.ic_tick_save);
        ivEnd.setBackgroundResource(R.drawable.back);
        tvToolbarTitle.setText(getResources().getString(R.string.select_sound));
    }

    @Override
    public void onBackPressed() {
        // The activity finishes first, and the queued restore runs on the disk thread afterwards.
        super.onBackPressed();
        // Restore the selection to the saved sound when the choice was not confirmed.
        if (soundChanged) {
            AppExecutors.getInstance().getDiskIO().execute(() -> {
                for (int i = 0; i < sounds.size(); i++) {
                    // "POSITION" stores the chosen sound's id, and row id-1 is marked selected.
                    // The default of 3 is "aum", the sound seeded as selected.
                    if (i == AppPref.getInstance(SoundListActivity.this).getValue("POSITION", 3)-1) {
                        database.getSoundDao().updateSelected(true, sounds.get(i).getId());
                    } else {
                        database.getSoundDao().updateSelected(false, sounds.get(i).getId());
                    }
                }

            });
        }
        if(previewPlayer!=null) {
            previewPlayer.release();
        }
    }

    @Override
    public void onItemClick(SoundData soundData, int position) {
        if(previewPlayer!=null) {
            previewPlayer.release();
        }
        // The preview is found as a raw resource named after the tapped row.
        previewPlayer = MediaPlayer.create(SoundListActivity.this, getResources().getIdentifier(soundData.getName(), "raw", getPackageName()));
        previewPlayer.setOnPreparedListener(mp -> mp.start());
        // Loops the preview from the start each time it completes.
        previewPlayer.setOnCompletionListener(mp -> {
            previewPlayer.seekTo(0);
            previewPlayer.start();
        });
        // Stores only the tapped row as selected and sets soundChanged, here on the main thread, so
        // back restores the saved choice; its restore is queued after these updates. The reload is
        // queued after the updates, then the list is refreshed on the main thread.
        soundChanged = true;
        AppExecutors.getInstance().getDiskIO().execute(() -> {
            for (int i = 0; i < sounds.size(); i++) {
                if (i == position) {
                    database.getSoundDao().updateSelected(true, sounds.get(i).getId());
                    selectedPosition=position;
                } else {
                    database.getSoundDao().updateSelected(false, sounds.get(i).getId());
                }
            }
            AppExecutors.getInstance().getDiskIO().execute(() -> {
                sounds = database.getSoundDao().getAllSounds();
                runOnUiThread(() -> {
                    adapter.setSounds(sounds);
                    adapter.notifyDataSetChanged();
                });
            });
        });
        selectedSound = soundData;
    }

    @OnClick({R.id.ivEnd, R.id.ivAppCenter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAppCenter:
                // Clearing the flag before onBackPressed skips the restore, so the tapped row
                // stays selected.
                soundChanged=false;
                if (selectedSound != null) {
                    AppPref.getInstance(this).setValue("SOUND", selectedSound.getName());
                    AppPref.getInstance(this).setValue("POSITION", selectedSound.getId());
                }
                onBackPressed();
                break;
            // Leaves without saving; if a row was tapped, soundChanged is still true and the
            // selection is restored.
            case R.id.ivEnd:
                onBackPressed();
                break;
        }
    }
}

/*
 * Shows the user's purpose, vision and goals in three cards, with banner and interstitial ads and
 * an editor screen for each text. onCreate sets up the toolbar, starts ad loading and tints the
 * status bar. It then queues a disk task that seeds an empty row when the table has none, plus a
 * second task that reads all rows. That second task uses the UI thread to queue a third task,
 * which reads the current row and fills the text views. Editors open for a result under request
 * code 2003. On return the data is reloaded, and a result carrying a data extra turns off the
 * interstitial shown on back press.
 */
package com.lorsaria.visiontracker.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.callback2.OnAcceptListener;
import com.lorsaria.visiontracker.database.AppExecutors;
import com.lorsaria.visiontracker.database.ApplicationDB;
import com.lorsaria.visiontracker.database.purpose.LifePurposeData;
import com.lorsaria.visiontracker.util.AdHelper;

import java.util.List;

public class LifePurposeActivity extends BillingConsentActivity{
    @BindView(R.id.ivAppCenter)
    AppCompatImageView ivAppCenter;
    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.ivInApp)
    AppCompatImageView ivInApp;
    @BindView(R.id.ivEnd)
    AppCompatImageView ivEnd;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.ivEditMypurpose)
    AppCompatImageView ivEditMypurpose;
    @BindView(R.id.tvMyPurposeDesc)
    AppCompatTextView tvMyPurposeDesc;
    @BindView(R.id.cvMyPurpose)
    CardView cvMyPurpose;
    @BindView(R.id.ivEditMyVision)
    AppCompatImageView ivEditMyVision;
    @BindView(R.id.tvMyVisiondesc)
    AppCompatTextView tvMyVisiondesc;
    @BindView(R.id.ivEditMyGoals)
    AppCompatImageView ivEditMyGoals;
    @BindView(R.id.tvMyGoalsDesc)
    AppCompatTextView tvMyGoalsDesc;
    @BindView(R.id.cvMyGoals)
    CardView cvMyGoals;
    @BindView(R.id.ivSetting)
    AppCompatImageView ivSetting;
    @BindView(R.id.tvMyPurpose)
    AppCompatTextView tvMyPurpose;
    @BindView(R.id.tvMyVision)
    AppCompatTextView tvMyVision;
    @BindView(R.id.cvMyVision)
    CardView cvMyVision;
    @BindView(R.id.tvMyGoals)
    AppCompatTextView tvMyGoals;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    /**
     * Written on a disk thread and read in updatePurposeViews on the UI thread after runOnUiThread
     * hands over.
     */
    private LifePurposeData currentPurpose;
    /**
     * Reassigned by each disk read; createPurposeIfEmpty checks it to decide whether to seed a
     * row.
     */
    private List<LifePurposeData> purposes;
    private ApplicationDB database;
    /**
     * Decides whether back press shows the interstitial; it starts true in onCreate and is cleared
     * after an editor returns with a data extra.
     */
    private boolean shouldShowAds;


    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_life_purpose;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        shouldShowAds = true;
        AdHelper.loadBannerAd(rlAds, this);
        AdHelper.loadInterstitialAd(this);

        setupStatusBar();

        // Both tasks go to the same disk executor. The seeded row is visible to the later reads
        // only if that executor runs tasks in submission order.
        createPurposeIfEmpty();
        loadPurposes();
    }

    public void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getColor(R.color.background));
            //dark font for light status bar
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
    }

    // Creates an empty purpose entry the first time the table is empty
    private void createPurposeIfEmpty() {
        // database is assigned here on the UI thread before any task is queued, so the tasks in
        // loadPurposes and loadCurrentPurpose can read it.
        database = ApplicationDB.getInstance(getApplicationContext());
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                purposes = database.getLifePurposeDao().getAllPurposes();
                // Only an empty table gets the seed row, which has id 1 and empty strings. The UI
                // shows each empty string as its not-set message.
                if (purposes.isEmpty()) {
                    LifePurposeData mainPurpose = new LifePurposeData();
                    mainPurpose.setId(1);
                    mainPurpose.setGoals("");
                    mainPurpose.setVision("");
                    mainPurpose.setPurpose("");
                    database.getLifePurposeDao().insertPurpose(mainPurpose);

                }
            }
        });
    }

    private void loadPurposes() {
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                purposes = database.getLifePurposeDao().getAllPurposes();
                // The UI thread hop only queues another disk task; the list just read is not used
                // for display.
                runOnUiThread(() -> loadCurrentPurposeOnUi());
            }

            private void loadCurrentPurposeOnUi(){
                loadCurrentPurpose();
            }
        });
    }

    private void loadCurrentPurpose() {
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                // The displayed row comes from getPurpose, not from the purposes list loaded just
                // before.
                currentPurpose = database.getLifePurposeDao().getPurpose();
                runOnUiThread(()-> updatePurposeViews());
            }

            private void updatePurposeViews(){
                // Each text falls back to its not-set message when null or empty. For example, the
                // seeded row has goals "", so the card shows no_goals_set.
                if (currentPurpose.getGoals()!=null && !currentPurpose.getGoals().equals(""))
                    tvMyGoalsDesc.setText(currentPurpose.getGoals());
                else
                    tvMyGoalsDesc.setText(R.string.no_goals_set);
                if (currentPurpose.getPurpose()!=null && !currentPurpose.getPurpose().equals(""))
                    tvMyPurposeDesc.setText(currentPurpose.getPurpose());
                else
                    tvMyPurposeDesc.setText(R.string.no_purpose_set);
                if (currentPurpose.getVision()!=null && !currentPurpose.getVision().equals(""))
                    tvMyVisiondesc.setText(currentPurpose.getVision());
                else
                    tvMyVisiondesc.setText(R.string.no_vision_set);
                }
        });
    }

    /**
     * tbMain becomes the action bar, and the end icon gets the back drawable; tapping it goes
     * through onViewClicked to onBackPressed.
     */
    private void setupToolbar() {
        setSupportActionBar(tbMain);
        ivEnd.setVisibility(View.VISIBLE);
        ivEnd.setBackgroundResource(R.drawable.back);
        tvToolbarTitle.setText(getString(R.string.life_purpose));
    }

    @Override
    protected OnAcceptListener getConsentListener() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2003 matches the request code used by openEditor; results for any other request are
        // ignored here.
        if (requestCode == 2003) {
            // Only the presence of the data extra matters, not its value. The data is reloaded
            // whether or not the editor returned it.
            if (data != null && data.hasExtra("data"))
                shouldShowAds = false;
            loadPurposes();
        }
    }

    /**
     * Passes the section key in the from extra and waits for a result under code 2003, which
     * onActivityResult handles.
     */
    private void openEditor(String from) {
        Intent intent = new Intent(this, AddLifePurposeActivty.class);
        intent.putExtra("from", from);
        startActivityForResult(intent, 2003);
    }


    /**
     * One handler serves five views and branches on the view id; the tbMain case has no action.
     */
    @OnClick({R.id.ivEnd,R.id.tbMain,R.id.ivEditMypurpose, R.id.ivEditMyVision, R.id.ivEditMyGoals})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tbMain:
                break;
            case R.id.ivEnd:
                onBackPressed();
                break;
            case R.id.ivEditMypurpose:
                openEditor("myPurpose");
                break;
            case R.id.ivEditMyVision:
                openEditor("myVision");
                break;
            case R.id.ivEditMyGoals:
                openEditor("myGoals");
                break;
        }
    }
    /**
     * super.onBackPressed runs first, so the interstitial is requested while the activity is
     * already finishing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (shouldShowAds)
            AdHelper.showInterstitialAd(this);
    }
}

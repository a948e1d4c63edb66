/*
 * Lets the user compose a new affirmation from a text, a background picture (a device gallery file
 * or a bundled app image), an optional recorded voice note and a target folder, then stores it in
 * the local database and returns the folder id to the caller. Folder details are read on the disk
 * executor and applied on the UI thread. The chosen background and the recording live in fields
 * shared by click handlers, activity results and the background save task. Pickers report back
 * through request code 2006, and permission prompts use 1001 for storage and 200 for the
 * microphone, with pendingPermissionAction deciding what a storage grant resumes.
 */
package com.lorsaria.visiontracker.activities;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.callback2.OnAcceptListener;
import com.lorsaria.visiontracker.database.AppExecutors;
import com.lorsaria.visiontracker.database.ApplicationDB;
import com.lorsaria.visiontracker.database.affirmation.AffirmationData;
import com.lorsaria.visiontracker.gallery.GalleryActivity;
import com.lorsaria.visiontracker.util.AdHelper;
import com.lorsaria.visiontracker.util.AppConstants;
import com.lorsaria.visiontracker.util.AppUtil;
import com.lorsaria.visiontracker.util.DialogUtils;
import com.lorsaria.visiontracker.util.PermissionUtils;

import java.io.File;
import java.io.IOException;

/**
 * Acts as the listener for three DialogUtils dialogs: permission retry, the gallery-or-app-images
 * choice, and save or cancel of a voice recording.
 */
public class AffirmationAddActivity extends BillingConsentActivity implements DialogUtils.PermissionRetryListener,
        DialogUtils.GalleryChoiceListener, DialogUtils.RecordListener
{

    /**
     * Index 0 is the permission that the rationale checks in onRequestPermissionsResult and
     * onRetry look at.
     */
    private static final String[] RECORD_AUDIO_PERMISSIONS = {Manifest.permission.RECORD_AUDIO};
    @BindView(R.id.ivEnd)
    AppCompatImageView ivEnd;
    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.cvSelectFolder)
    CardView cvSelectFolder;
    @BindView(R.id.tvSelectFolder)
    AppCompatTextView tvSelectFolder;
    @BindView(R.id.tvSelectFolderName)
    AppCompatTextView tvSelectFolderName;
    @BindView(R.id.cvIcon)
    CardView cvIcon;
    @BindView(R.id.ivImage)
    AppCompatImageView ivImage;
    @BindView(R.id.edtAffirmation)
    AppCompatEditText edtAffirmation;
    @BindView(R.id.ivAppCenter)
    AppCompatImageView ivAppCenter;
    @BindView(R.id.ivBackgroundImage)
    AppCompatImageView ivBackgroundImage;
    @BindView(R.id.cvSelectColor)
    CardView cvSelectColor;
    @BindView(R.id.ivInApp)
    AppCompatImageView ivInApp;
    @BindView(R.id.cvSelectBackground)
    CardView cvSelectBackground;
    @BindView(R.id.tvVoice)
    AppCompatTextView tvVoice;
    @BindView(R.id.tvTapToSpeak)
    AppCompatTextView tvTapToSpeak;
    @BindView(R.id.rlVoice)
    RelativeLayout rlVoice;
    @BindView(R.id.ivSetting)
    AppCompatImageView ivSetting;
    @BindView(R.id.cvDone)
    CardView cvDone;
    @BindView(R.id.llDone)
    LinearLayout llDone;
    @BindView(R.id.tvAffirmation)
    AppCompatTextView tvAffirmation;
    @BindView(R.id.cvImage)
    CardView cvImage;
    @BindView(R.id.flImage)
    FrameLayout flImage;
    @BindView(R.id.ivAffirmationImage)
    AppCompatImageView ivAffirmationImage;
    @BindView(R.id.tvBackground)
    TextView tvBackground;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    /**
     * Assigned only in loadFolderFromIntent during onCreate; the folder result branch and the save
     * task both depend on it being set by then.
     */
    private ApplicationDB appDatabase;
    /**
     * Stays 0 unless the launch intent carries "data" or the folder picker returns "datafolder";
     * it is saved as the category id and returned to the caller.
     */
    private int folderId;
    /**
     * Non-null from startRecorder until a failed start or onBackPressed clears it; the dialog
     * callbacks stop and release whatever instance it holds.
     */
    private MediaRecorder recorder;
    /**
     * Index 0 is read by the storage rationale checks.
     */
    private String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set to true by either background result branch and never reset; validateInput refuses to
     * save while it is false.
     */
    private boolean hasBackground;
    /**
     * Only one background source is live at a time: each result branch fills one of this field and
     * backgroundResId and clears the other to "" or 0.
     */
    private String backgroundImagePath = "";
    private int backgroundResId;
    private boolean recording = true;
    /**
     * Null means no voice note; it is set when startRecorder creates the file and set back to null
     * by onRecordCancel.
     */
    private File audioFile = null;
    /**
     * True means a storage grant should resume voice recording; false means it should open the
     * image choice dialog. The folder, image and done clicks clear it.
     */
    private boolean pendingPermissionAction;
    /**
     * Written on the disk thread, then read by the UI runnable and the save task; Color.parseColor
     * needs it in a form such as "#RRGGBB".
     */
    private String folderColor;

    @Override
    protected Integer getLayoutId()
    {
        return R.layout.activity_add_affirmation;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // loadFolderFromIntent runs last and also assigns appDatabase, which the save task and
        // folder results use later.
        setupToolbar();
        AdHelper.loadBanner(rlAds, this);
        AdHelper.loadInterstitial(this);
        setupStatusBar();
        loadFolderFromIntent();
    }

    public void setupStatusBar()
    {
        // The status bar colour and the light status bar flag need API 23; older devices keep the
        // theme's default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            Window window = getWindow();

            // let the window draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(getColor(R.color.background));

            // The light status bar flag draws dark status icons, so they stay visible on the
            // background colour set above.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void loadFolderFromIntent()
    {
        appDatabase = ApplicationDB.getInstance(getApplicationContext());
        Intent intent = getIntent();
        // Without a "data" extra, folderId stays 0 and the folder card stays empty until the user
        // picks a folder.
        if (intent.hasExtra("data"))
        {
            folderId = intent.getIntExtra("data", 0);
            // The three folder queries run on the disk executor, off the main thread; the views
            // are then updated inside runOnUiThread.
            AppExecutors.getInstance().getDiskIO().execute(new Runnable()
            {
                @Override
                public void run()
                {
                    final String folderName = appDatabase.getFolderDao().getFolderName(folderId);
                    final String imagePath = appDatabase.getFolderDao().getFolderImage(folderId);
                    folderColor = appDatabase.getFolderDao().getFolderColor(folderId);
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            tvSelectFolderName.setText(folderName);
                            cvIcon.setCardBackgroundColor(Color.parseColor(folderColor));
                            // The folder image is stored as a URI string, so it is parsed rather
                            // than wrapped as a file.
                            Glide.with(AffirmationAddActivity.this)
                                    .load(Uri.parse(imagePath))
                                    .into(ivImage);
                        }
                    });
                }
            });
        }
    }

    private void setupToolbar()
    {
        setSupportActionBar(tbMain);
        ivEnd.setVisibility(View.VISIBLE);
        ivEnd.setBackgroundResource(R.drawable.back);
        tvToolbarTitle.setText(R.string.add_affirmation_title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 200 comes back here after the app settings screen opened by onRetry;
        // startVoiceRecording checks the permission again before recording.
        if (requestCode == 200)
        {
            startVoiceRecording();
        }

        // One request code serves three pickers, told apart by extras: "data" is a gallery file
        // path, "dataInt" a bundled drawable id and "datafolder" a folder id. The checks are
        // independent, so each extra present is applied.
        if (requestCode == 2006)
        {
            if (data != null && data.hasExtra("data"))
            {
                // A gallery file: the path is kept, the resource id is zeroed, and the placeholder
                // views over the preview are hidden.
                hasBackground = true;
                backgroundImagePath = data.getStringExtra("data");
                backgroundResId = 0;
                flImage.setVisibility(View.GONE);
                tvBackground.setVisibility(View.GONE);
                // The extra holds an absolute file path, so Uri.fromFile builds the URI Glide
                // loads.
                Glide.with(AffirmationAddActivity.this)
                        .applyDefaultRequestOptions(new RequestOptions()
                                .placeholder(R.drawable.ic_picture_placeholde))
                        .load(Uri.fromFile(new File(backgroundImagePath))).into(ivAffirmationImage);
            }

            if (data != null && data.hasExtra("dataInt"))
            {
                hasBackground = true;
                // A bundled image: the path is emptied so the save task decodes this resource
                // instead of reading a file.
                backgroundResId = data.getIntExtra("dataInt", 0);
                backgroundImagePath = "";
                flImage.setVisibility(View.GONE);
                tvBackground.setVisibility(View.GONE);
                Glide.with(this).load(backgroundResId).into(ivAffirmationImage);
            }

            if (data != null && data.hasExtra("datafolder"))
            {
                // A new folder choice repeats the same three lookups as the startup load and
                // refreshes the folder card.
                folderId = data.getIntExtra("datafolder", 0);

                AppExecutors.getInstance().getDiskIO().execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        final String folderName = appDatabase.getFolderDao().getFolderName(folderId);
                        folderColor = appDatabase.getFolderDao().getFolderColor(folderId);
                        final String imagePath = appDatabase.getFolderDao().getFolderImage(folderId);
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                tvSelectFolderName.setText(folderName);
                                cvIcon.setCardBackgroundColor(Color.parseColor(folderColor));
                                Glide.with(AffirmationAddActivity.this)
                                        .load(Uri.parse(imagePath))
                                        .into(ivImage);
                            }
                        });

                    }
                });

            }
        }

    }

    @Override
    public void onBackPressed()
    {
        // The recorder is released before the screen closes so the microphone is freed even if the
        // dialog was left open.
        if (recorder != null)
        {
            recorder.release();
            recorder = null;
        }

        super.onBackPressed();
        // The interstitial is requested after super.onBackPressed has begun finishing the screen.
        AdHelper.showInterstitial(this);

    }

    @OnClick({R.id.cvSelectFolder, R.id.cvImage, R.id.ivBackgroundImage, R.id.cvSelectBackground, R.id.ivEnd, R.id.llDone,
            R.id.cvSelectColor, R.id.ivInApp})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.cvSelectFolder:
                // Cleared so that a storage grant arriving later opens the image choice dialog
                // rather than starting a recording.
                pendingPermissionAction = false;
                startActivityForResult(new Intent(AffirmationAddActivity.this, AffirmationSelectFolderActivity.class), 2006);
                break;
            case R.id.cvImage:
                pendingPermissionAction = false;
                // Storage is asked for before the image choice dialog; on a grant
                // onRequestPermissionsResult shows the dialog, since the pending flag is false.
                if (!PermissionUtils.hasPermissions(this, STORAGE_PERMISSIONS))
                {
                    ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, 1001);
                } else
                {
                    DialogUtils.showGalleryChoiceDialog(this, this);
                }
                break;
            // Both ids start the voice recording flow.
            case R.id.ivBackgroundImage:
            case R.id.cvSelectBackground:
                startVoiceRecording();
                break;
            case R.id.ivEnd:
                onBackPressed();
                break;
            case R.id.llDone:
                pendingPermissionAction = false;
                saveAffirmation();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // A storage grant resumes whichever action asked for it. Example: with the microphone
        // granted but storage missing, tapping voice reaches startRecorder, which sets the flag
        // and asks with 1001; the grant calls startVoiceRecording, which now passes both checks
        // and records.
        if (requestCode == 1001)
        {
            // An empty array means the request was interrupted and is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                if (pendingPermissionAction)
                {
                    startVoiceRecording();
                } else
                {
                    DialogUtils.showGalleryChoiceDialog(this, this);
                }

            } else
            {
                // On a denial the retry dialog appears; onRetry then chooses between asking again
                // and opening the settings screen. Below API 23 nothing is shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    if (!shouldShowRequestPermissionRationale(STORAGE_PERMISSIONS[0]))
                    {
                        DialogUtils.showPermissionRetryDialog(this, this, "storage");
                    } else
                    {
                        DialogUtils.showPermissionRetryDialog(this, this, "storage");
                    }
                }
            }
        }

        // A microphone grant restarts the voice flow, which then goes on to the storage check in
        // startRecorder.
        if (requestCode == 200)
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                startVoiceRecording();

            } else
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    if (!shouldShowRequestPermissionRationale(RECORD_AUDIO_PERMISSIONS[0]))
                    {
                        DialogUtils.showPermissionRetryDialog(this, this, "microphone");
                    } else
                    {
                        DialogUtils.showPermissionRetryDialog(this, this, "microphone");
                    }
                }
            }
        }


    }

    private void startVoiceRecording()
    {
        pendingPermissionAction = true;
        // Recording needs two grants in sequence: the microphone here, then storage in
        // startRecorder. Each denial stops the chain until the matching permission result
        // calls back into it.
        if (!PermissionUtils.hasPermissions(this, RECORD_AUDIO_PERMISSIONS))
        {
            ActivityCompat.requestPermissions(this, RECORD_AUDIO_PERMISSIONS, 200);
        } else
        {
            // Cleared before startRecorder, which sets it again only when it has to ask for
            // storage.
            pendingPermissionAction = false;
            startRecorder();
        }
    }

    /**
     * Each folder is made with mkdir, which creates only the last path element; the return values
     * are not checked.
     */
    private void createAppDirectories()
    {

        File rootFolder = new File(AppConstants.appFolderPath);
        File tempFolder = new File(AppConstants.tempFolderPath);
        File imageFolder = new File(AppConstants.imagesFolderPath);

        if (!rootFolder.exists())
        {
            rootFolder.mkdir();
        }
        if (!tempFolder.exists())
        {
            tempFolder.mkdir();
        }

        if (!imageFolder.exists())
        {
            imageFolder.mkdir();
        }
    }

    public void startRecorder()
    {
        createAppDirectories();

        // Without storage permission, nothing is recorded now; the 1001 result reruns the voice
        // flow once the grant arrives.
        if (!PermissionUtils.hasPermissions(this, STORAGE_PERMISSIONS))
        {
            pendingPermissionAction = true;
            ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, 1001);
        } else
        {
            File file = new File(AppConstants.appFolderPath);

            try {
                // createTempFile adds random digits to the prefix, giving names like
                // sound_<millis><digits>.mp3 in the app folder; if it throws, the method returns
                // with no dialog and no recorder.
                audioFile = File.createTempFile("sound_" + System.currentTimeMillis(), ".mp3", file);
            } catch (IOException e) {
                return;
            }
            try
            {
                recorder = new MediaRecorder();
                // The record dialog opens before the recorder is configured; its buttons come back
                // through onSave and onRecordCancel.
                DialogUtils.showRecordDialog(AffirmationAddActivity.this, AffirmationAddActivity.this);
                // MediaRecorder needs this order: source, output format, encoder, output file,
                // prepare, start; calling them out of order throws IllegalStateException.
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                // A 3GPP container with AMR narrowband audio, which is the "audio/3gpp" type
                // registered in addRecordingToMediaStore.
                recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                recorder.setOutputFile(audioFile.getAbsolutePath());
                recorder.prepare();
                recorder.start();   // Recording is now started
            }
            catch (Exception e)
            {
                // A recorder that failed to prepare or start is released here, so the dialog's
                // save and cancel find no recorder to stop.
                if (recorder != null)
                {
                    recorder.release();
                    recorder = null;
                }
                showLongToast(getString(R.string.oops), true);
                e.printStackTrace();
            }
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    protected OnAcceptListener getConsentListener()
    {
        // No consent callback is given to the base class for this screen.
        return null;
    }

    /**
     * Called from the record dialog's save button through onSave.
     */
    public void stopRecording()
    {
        try
        {
            if (recorder != null)
            {
                // stop() throws IllegalStateException when the recorder never started, and a
                // RuntimeException when it captured no data. The catch keeps that from crashing
                // the dialog callback and releases the recorder. When it throws, addRecordingToMediaStore is
                // skipped and the file is not registered.
                recorder.stop();
                recorder.release();
                // The media store entry is added only after stop and release have succeeded.
                addRecordingToMediaStore();
            }
        } catch (RuntimeException e)
        {
            recorder.release();
            e.printStackTrace();
        }
    }

    protected void addRecordingToMediaStore()
    {
        // The capacity of 3 matches the three values put below; the media store refuses a _data path.
        ContentValues values = new ContentValues(3);
        // DATE_ADDED is in seconds: 1,234,567,890,123 ms divided by 1000 gives 1,234,567,890,
        // which fits the int cast.
        long current = System.currentTimeMillis();

        // The title is "audio" plus the file name, for example "audiosound_123.mp3".
        values.put(MediaStore.Audio.Media.TITLE, "audio" + audioFile.getName());
        values.put(MediaStore.Audio.Media.DATE_ADDED, (int) (current / 1000));
        values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/3gpp");

        ContentResolver contentResolver = getContentResolver();
        Uri base = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        Uri newUri = contentResolver.insert(base, values);

        // The scan broadcast asks the media scanner to index the newly inserted entry.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, newUri));
        showLongToast("File Saved", true);
    }

    /**
     * The background is checked before the text, so only the first missing item gets a toast; the
     * text is trimmed, so whitespace alone counts as empty.
     */
    private boolean validateInput()
    {
        if (!hasBackground)
        {
            showLongToast(getString(R.string.select_background_image), true);
            return false;
        } else if (edtAffirmation.getText().toString().trim().isEmpty())
        {
            showLongToast(getString(R.string.add_affirmation), true);
            return false;
        }
        return true;
    }

    private void saveAffirmation()
    {
        if (validateInput())
        {
            // Decoding the bitmap, writing it out and inserting the row all run on the disk
            // executor, away from the main thread.
            AppExecutors.getInstance().getDiskIO().execute(new Runnable()
            {
                @Override
                public void run()
                {
                    // If the gallery file cannot be read, nothing is saved and an error toast is
                    // shown.
                    Bitmap bitmap = null;
                    if (hasBackground)
                    {
                        try
                        {
                            // The filled background field decides the source, not the picker
                            // opened last, which may have been left without a choice.
                            if (!backgroundImagePath.isEmpty())
                            {
                                // MediaStore.Images.Media.getBitmap reads and decodes the whole
                                // picked file at full size.
                                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(new File(backgroundImagePath)));

                            } else
                                bitmap = BitmapFactory.decodeResource(getResources(), backgroundResId);
                        } catch (IOException e)
                        {
                            e.printStackTrace();
                            runOnUiThread(() -> showLongToast(getString(R.string.oops), true));
                            return;
                        }
                    }


                    // The bitmap goes to AppUtil.saveBitmap, and the path it returns, not the
                    // picked source, is what the record stores.
                    String imagePath = AppUtil.saveBitmap(AffirmationAddActivity.this, bitmap, true);

                    final AffirmationData affirmationData = new AffirmationData();
                    affirmationData.setCategoryId(folderId);
                    affirmationData.setInsertedByUser(true);
                    // The same trimmed text that validateInput checked.
                    affirmationData.setAffirmationText(edtAffirmation.getText().toString().trim());
                    affirmationData.setShow(true);
                    affirmationData.setBackgroundImagePath(imagePath);
                    // The folder name is taken from the label shown on screen, which the folder
                    // lookups filled in.
                    affirmationData.setCategoryName(tvSelectFolderName.getText().toString().trim());
                    affirmationData.setColor(folderColor);
                    // A voice path is stored only when a take was kept; onRecordCancel sets
                    // audioFile back to null.
                    if (audioFile != null) {
                        affirmationData.setVoicePath(audioFile.getAbsolutePath());
                    }
                    // The insert finishes on this thread before the UI runnable sets the result,
                    // so the caller sees the new row.
                    appDatabase.getAffirmationDao().insert(affirmationData);
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            Intent intent = new Intent();
                            intent.putExtra("data", affirmationData
                                    .getCategoryId());
                            // Result code 2005 carries the folder id under "data" so the caller
                            // can reload that folder.
                            setResult(2005, intent);
                            finish();
                            AdHelper.showInterstitial(AffirmationAddActivity.this);

                        }
                    });
                }
            });

        }

    }

    @Override
    public void onGalleryImagesChosen() {
        // The gallery route needs storage permission, which openGallery checks first.
        openGallery();
    }

    @Override
    public void onAppImagesChosen() {
        // Bundled images need no permission; their id comes back as "dataInt" on request 2006.
        startActivityForResult(new Intent(AffirmationAddActivity.this, SelectAppImagesActivity.class), 2006);
    }

    private void openGallery() {
        // If storage is missing it is requested with the pending flag left as the image click set
        // it, so a grant reopens the choice dialog rather than the gallery itself.
        if (!PermissionUtils.hasPermissions(this, STORAGE_PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, 1001);
        } else {
            Intent intent = new Intent(this, GalleryActivity.class);
            // The request code also travels as the "code" extra.
            intent.putExtra("code", 2006);
            startActivityForResult(intent, 2006);
        }
    }

    @Override
    public void onRetry(String type)
    {
        // Once the rationale check returns false, the system prompt may no longer appear, so the
        // settings screen is opened instead. A return with 200 restarts recording in
        // onActivityResult; a return with 1001 has no handler there.
        switch (type)
        {
            case "storage":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    if (!shouldShowRequestPermissionRationale(STORAGE_PERMISSIONS[0]))
                    {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, 1001);
                    } else
                    {
                        ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, 1001);
                    }
                }
                break;
            case "microphone":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    if (!shouldShowRequestPermissionRationale(RECORD_AUDIO_PERMISSIONS[0]))
                    {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, 200);
                    } else
                    {
                        ActivityCompat.requestPermissions(this, RECORD_AUDIO_PERMISSIONS, 200);
                    }
                }
                break;
        }
    }

    @Override
    public void onSave()
    {
        // The dialog's save button stops the take and registers the file with the media store.
        stopRecording();
    }

    /**
     * Cancel discards the take. The recorder is stopped and released, the partial file is deleted,
     * a scan is requested so that any media index entry for the path is refreshed, and the
     * affirmation is left without a voice note.
     */
    @Override
    public void onRecordCancel()
    {
        try
        {
            if (recorder != null)
            {
                recorder.stop();
                recorder.release();
            }
        } catch (RuntimeException e)
        {
            // A take cancelled right away has no data, and stop() throws; the recorder is still
            // released.
            recorder.release();
            e.printStackTrace();
        }

        // The partial take is deleted so that no orphan file is left in the app folder.
        if (audioFile.exists())
            audioFile.delete();

        // The scan on the now-missing path lets the media scanner refresh any entry for it.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(audioFile)));
        // The discarded take is not saved with the affirmation.
        audioFile = null;

    }
}

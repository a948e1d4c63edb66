/*
 * Lets the user write a journal entry either as plain text (a title and a note) or as a checklist
 * (a title and rows, each with a text and a checkbox), and either create it or edit one passed in.
 * onCreate binds the views, sets up the toolbar, ads and status bar, then loadEntryFromIntent
 * decides between edit and new and fills the form. Checklist rows live in checkListItems, where
 * each row's position equals the id given to its views, so handlers can find their holder by view
 * id. saveEntry reads the highest journal id on the disk executor, builds a JournalData on the UI
 * thread, inserts it on the disk executor, then sets result 3001 and finishes. A checklist is
 * stored as comma-joined row texts in the note and a "true,"/"false," flag per row in checkedData,
 * which populateFromEntry splits back apart.
 */
package com.lorsaria.visiontracker.activities;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.callback2.OnAcceptListener;
import com.lorsaria.visiontracker.database.AppExecutors;
import com.lorsaria.visiontracker.database.ApplicationDB;
import com.lorsaria.visiontracker.database.journal.JournalData;
import com.lorsaria.visiontracker.model.ItemViewHolder;
import com.lorsaria.visiontracker.util.AdHelper;
import com.lorsaria.visiontracker.util.AppUtil;
import com.lorsaria.visiontracker.util.log.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class MyCheckListAddActivity extends BillingConsentActivity {
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.ivEnd)
    AppCompatImageView ivEnd;
    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.cvPlainText)
    CardView cvPlainText;
    @BindView(R.id.tvPlainText)
    AppCompatTextView tvPlainText;
    @BindView(R.id.cvCheckList)
    CardView cvCheckList;
    @BindView(R.id.tvCheckList)
    AppCompatTextView tvCheckList;
    @BindView(R.id.cvTitle)
    CardView cvTitle;
    @BindView(R.id.edtTitle)
    AppCompatEditText edtTitle;
    @BindView(R.id.cvNote)
    CardView cvNote;
    @BindView(R.id.edtNote)
    AppCompatEditText edtNote;
    @BindView(R.id.cvDone)
    CardView cvDone;
    @BindView(R.id.ivAppCenter)
    AppCompatImageView ivAppCenter;
    @BindView(R.id.ivInApp)
    AppCompatImageView ivInApp;
    @BindView(R.id.ivSetting)
    AppCompatImageView ivSetting;
    @BindView(R.id.rlPlainText)
    RelativeLayout rlPlainText;
    @BindView(R.id.cvTitleChecklist)
    CardView cvTitleChecklist;
    @BindView(R.id.edtTitlecheckList)
    AppCompatEditText edtTitlecheckList;
    @BindView(R.id.cvNoteCheckList)
    CardView cvNoteCheckList;
    @BindView(R.id.ivAddNewLayout)
    ImageView ivAddNewLayout;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.llMainLayout)
    LinearLayout llMainLayout;
    @BindView(R.id.svScrollView)
    ScrollView svScrollView;
    @BindView(R.id.rlCheckList)
    RelativeLayout rlCheckList;

    private static final String[] requiredPermissions = {
            Manifest.permission.RECORD_AUDIO};

    /**
     * Set only by showEditorMode; saveEntry uses it to choose the plain-text or the checklist
     * branch.
     */
    private boolean isPlainTextMode = false;
    /**
     * Position in this list equals the id set on the row's view and checkbox. Entries are never
     * removed: a removed row's slot is overwritten with a holder of nulls, so later positions stay
     * matched to their ids.
     */
    private List<ItemViewHolder> checkListItems = new ArrayList<>();
    /**
     * Id for the next added row. It equals the list size after loading and after each add, since
     * each add appends one holder and then increments this.
     */
    private int nextItemId = 0;
    private ApplicationDB database;
    /**
     * Written on the disk thread and then read inside the runnable that thread posts to the UI
     * thread, so the read sees the fresh value.
     */
    private int maxId;
    /**
     * True only when the starting intent carried a "data" extra; it blocks switching the entry
     * type and makes saving keep the stored ids.
     */
    private boolean isEditMode;
    /**
     * Source of the id and journalId that an edited entry keeps when saved.
     */
    private JournalData editingEntry;
    // Set by the first save that passes its checks, so a second tap on Done writes nothing more.
    private boolean saving;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_journal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before setupToolbar and loadEntryFromIntent because both use the bound
        // views.
        ButterKnife.bind(this);
        setupToolbar();
        AdHelper.loadBannerAd(rlAds, MyCheckListAddActivity.this);
        AdHelper.initAds(this);
        setupStatusBar();
        // Runs last: it needs the bound views and fills them, and it also sets database, which
        // saveEntry depends on.
        loadEntryFromIntent();
    }

    public void setupStatusBar() {
        // Context.getColor(int) and the light status bar flag both need API 23, so older devices
        // keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getColor(R.color.background));

            View decorView = getWindow().getDecorView();
            // Replaces every system UI visibility flag with just the light status bar flag, so
            // status bar icons draw dark over the background colour.
            int uiFlags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(uiFlags);
        }
    }

    private void loadEntryFromIntent() {
        database = ApplicationDB.getInstance(this.getApplicationContext());
        Intent intent = getIntent();
        // The presence of the "data" extra alone decides edit mode; a new entry opens in
        // plain-text mode.
        if (intent.hasExtra("data")) {
            editingEntry = (JournalData) intent.getSerializableExtra("data");
            isEditMode = true;
            populateFromEntry(editingEntry);
        } else {
            showEditorMode("cvPlainText");
        }
    }

    private void populateFromEntry(JournalData entry) {
        // getCheck() picks the checklist layout; otherwise the title and note go straight into the
        // plain-text fields.
        if (entry.getCheck()) {
            cvCheckList.setVisibility(View.VISIBLE);
            cvPlainText.setVisibility(View.GONE);
            showEditorMode("cvCheckList");
            edtTitlecheckList.setText(entry.getTitle());
            // The pattern also trims spaces around each comma, so "milk , eggs" gives "milk" and
            // "eggs". An empty note still splits into one empty string, which makes one empty row.
            List<String> itemTexts = Arrays.asList(entry.getNote().split("\\s*,\\s*"));
            List<String> itemFlags = Arrays.asList(entry.getCheckedData().split("\\s*,\\s*"));
            for (int i = 0; i < itemTexts.size(); i++) {
                View addView = LayoutInflater.from(this).inflate(R.layout.item_checklist, llMainLayout, false);
                AppCompatEditText editText = addView.findViewById(R.id.edtNoteCheckList);
                AppCompatCheckBox checkBox = addView.findViewById(R.id.cbMain);
                // The checkbox and row get id i, which matches the holder's position because the
                // list is empty before this loop and gains one holder per pass.
                checkBox.setId(i);
                addView.setId(i);
                editText.setText(itemTexts.get(i));
                // Flags are read by the same index as the texts. For note "milk,eggs" and
                // checkedData "true,false,", "milk" starts checked and "eggs" starts unchecked.
                // The trailing comma is dropped by String.split, which removes trailing empty
                // strings. A text with a comma of its own splits into more items than flags; the
                // items past the last flag start unchecked.
                if (i < itemFlags.size() && itemFlags.get(i).equals("true")) {
                    checkBox.setChecked(true);
                    checkBox.setSelected(true);
                } else {
                    checkBox.setChecked(false);
                    checkBox.setSelected(false);
                }
                checkListItems.add(new ItemViewHolder(editText, checkBox, nextItemId));
                // The checked state is copied into the selected state because saveEntry reads
                // isSelected(), not isChecked().
                checkListItems.get(i).getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        checkListItems.get(buttonView.getId()).getCheckBox().setSelected(isChecked);
                    }
                });
                // A loaded row is removed as an added one is: its slot gets a holder of nulls.
                addView.findViewById(R.id.ivRemove).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkListItems.set(addView.getId(), new ItemViewHolder(null, null, -1));
                        llMainLayout.removeView(addView);
                    }
                });
                llMainLayout.addView(addView);
            }
            // Added rows continue after the loaded ones: with three loaded rows, the next added
            // row gets id 3 and lands at position 3.
            nextItemId = checkListItems.size();
        } else {
            cvCheckList.setVisibility(View.GONE);
            cvPlainText.setVisibility(View.VISIBLE);
            showEditorMode("cvPlainText");
            edtTitle.setText(entry.getTitle());
            edtNote.setText(entry.getNote());
        }
    }

    private void setupToolbar() {
        // ivEnd shows the back drawable here and is handled as back in onViewClicked.
        setSupportActionBar(tbMain);
        ivEnd.setVisibility(View.VISIBLE);
        ivEnd.setBackgroundResource(R.drawable.back);
        tvToolbarTitle.setText(R.string.journal);
    }

    @OnClick({R.id.ivAppCenter, R.id.tvToolbarTitle, R.id.ivEnd, R.id.cvPlainText, R.id.cvCheckList, R.id.ivAddNewLayout, R.id.cvDone})
    public void onViewClicked(View view) {
        // The keyboard is hidden first, whatever was clicked.
        AppUtil.hideKeyboardFor(MyCheckListAddActivity.this, ivSetting);

        switch (view.getId()) {
            case R.id.cvCheckList:
                // Once an existing entry is being edited, its type stays fixed and only a toast is
                // shown.
                if (isEditMode) {
                    showLongToast(getString(R.string.cant_change_type_in_editmode), true);
                } else {
                    showEditorMode("cvCheckList");
                }
                break;
            
            case R.id.cvPlainText:
                if (isEditMode) {
                    showLongToast(getString(R.string.cant_change_type_in_editmode), true);
                } else {
                    showEditorMode("cvPlainText");
                }
                break;
            
            case R.id.cvDone:
                // saveEntry works asynchronously and returns at once.
                saveEntry();
                // The result is set right away to 3001 with an empty intent, whether or not the
                // save goes through; a successful save later sets it again with a "data" extra of
                // false before finishing.
                setResult(3001, new Intent());
                break;
            
            case R.id.ivAddNewLayout:
                // Inflated without attaching, so that the id and listeners can be set before the
                // row is added at the end of the list layout.
                View addView = LayoutInflater.from(this).inflate(R.layout.item_checklist, llMainLayout, false);
                // The row, its remove icon and its checkbox all take nextItemId, which is the
                // position the new holder is about to take in checkListItems.
                addView.setId(nextItemId);
                AppCompatEditText editText = addView.findViewById(R.id.edtNoteCheckList);
                AppCompatCheckBox checkBox = addView.findViewById(R.id.cbMain);
                AppCompatImageView ivRemove = addView.findViewById(R.id.ivRemove);

                ivRemove.setId(nextItemId);
                checkBox.setId(nextItemId);
                
                checkListItems.add(new ItemViewHolder(editText, checkBox, nextItemId));
                
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The checkbox id leads to its holder, and the checked state is copied
                        // into the selected state that saveEntry reads.
                        checkListItems.get(buttonView.getId()).getCheckBox().setSelected(isChecked);
                    }
                });

                ivRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View row;
                        Logger.logError("id", "" + ivRemove.getId());
                        Logger.logError("id", "" + addView.getId());
                        // The row is found by its id, its slot is replaced by a holder of nulls,
                        // which saving skips, and then it is removed from the layout.
                        row = findViewById(addView.getId());
                        checkListItems.set(addView.getId(), new ItemViewHolder(null, null, -1));
                        llMainLayout.removeView(row);
                    }
                });
                // Incrementing after the append keeps nextItemId equal to the list size.
                nextItemId++;
                llMainLayout.addView(addView);
                break;

            case R.id.ivEnd:
                // The toolbar's ivEnd icon works as a back button.
                onBackPressed();
                break;
        }
    }

    /**
     * Trimming makes a title or note of only spaces count as empty. The title is checked first, so
     * at most one toast is shown.
     */
    private boolean validatePlainText() {
        if (edtTitle.getText().toString().trim().isEmpty()) {
            showLongToast(getString(R.string.title_cant_be_empty), true);
            return false;
        }

        if (edtNote.getText().toString().trim().isEmpty()) {
            showLongToast(getString(R.string.note_cant_be_empty), true);
            return false;
        }

        return true;
    }

    @Override
    protected OnAcceptListener getConsentListener() {
        return null;
    }

    /**
     * Each branch reads the highest journal id off the UI thread, builds the entry on the UI
     * thread, and inserts it off the UI thread before finishing on the UI thread.
     */
    private void saveEntry() {
        if (isPlainTextMode) {
            if (validatePlainText()) {
                AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The database read runs on the disk executor, off the UI thread.
                        maxId = database.getJournalDao().getMaxJournalId();

                        // The timestamp uses day-month-year with 24-hour time, in the default
                        // locale.
                        String lastModified = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                                .format(new Date());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The check and the set both run on the UI thread, so of two quick
                                // taps only the first gets past here and inserts.
                                if (saving) {
                                    return;
                                }
                                saving = true;
                                JournalData entry = new JournalData();
                                if (isEditMode) {
                                    entry.setCompleted(false);
                                    // When editing, the stored entry's id and journalId are kept,
                                    // and only the text, the flags and the timestamp are replaced.
                                    entry.setId(editingEntry.getId());
                                    entry.setJournalId(editingEntry.getJournalId());
                                    entry.setLastModified(lastModified);
                                    entry.setNote(edtNote.getText().toString().trim());
                                    entry.setPlain(true);
                                    entry.setCheck(false);
                                    entry.setChecked(false);
                                    entry.setTitle(edtTitle.getText().toString().trim());
                                } else {
                                    entry.setCompleted(false);
                                    // A new entry gets the highest journal id plus one, so with a
                                    // highest id of 7 it gets 8.
                                    entry.setJournalId(maxId + 1);
                                    entry.setLastModified(lastModified);
                                    entry.setNote(edtNote.getText().toString().trim());
                                    entry.setPlain(true);
                                    entry.setChecked(false);
                                    entry.setCheck(false);
                                    entry.setTitle(edtTitle.getText().toString().trim());
                                }
                                AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        database.getJournalDao().insert(entry);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Intent intent = new Intent();
                                                // After the insert the caller gets 3001 with "data"
                                                // set to false; the activity then finishes and an
                                                // interstitial ad is requested.
                                                intent.putExtra("data", false);
                                                setResult(3001, intent);
                                                finish();
                                                AdHelper.showInterstitialAd(MyCheckListAddActivity.this);

                                            }
                                        });
                                    }
                                });
                            }
                        });

                    }
                });
            }
        } else {
            // Unlike the plain-text branch, the highest id is read before any validation, which
            // here runs on the UI thread.
            AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
                @Override
                public void run() {
                    maxId = database.getJournalDao().getMaxJournalId();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            String lastModified = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                                    .format(new Date());

                            // An empty checklist title stops the save with a toast and leaves
                            // saving false, so the user can fix it and tap Done again.
                            if (edtTitlecheckList.getText().toString().trim().isEmpty()) {
                                showLongToast(getString(R.string.title_cant_be_empty), true);
                            } else {
                                // Every row still present must have text once trimmed. Removed
                                // rows have a null edit text and are skipped, and the first empty
                                // row stops the save with a toast.
                                for (int i = 0; i < checkListItems.size(); i++) {
                                    if (checkListItems.get(i).getCheckBox() != null && checkListItems.get(i).getEditText() != null) {
                                        Logger.log("data", checkListItems.get(i).getEditText().getText().toString().trim());
                                        Logger.log("data", checkListItems.get(i).getCheckBox().isSelected());
                                    }

                                    if (checkListItems.get(i).getEditText() != null && checkListItems.get(i).getEditText().getText().toString().trim().isEmpty()) {
                                        showLongToast(getString(R.string.check_list_cant_be_empty), true);
                                        return;
                                    }
                                }

                                // saving is set only after every check passes, so a failed check
                                // never blocks a later tap.
                                if (saving) {
                                    return;
                                }
                                saving = true;
                                JournalData entry = new JournalData();
                                // Edit mode keeps the stored ids; a new entry takes the highest
                                // journal id plus one.
                                if (isEditMode) {
                                    entry.setId(editingEntry.getId());
                                    entry.setJournalId(editingEntry.getJournalId());
                                } else {
                                    entry.setJournalId(maxId + 1);
                                }
                                entry.setLastModified(lastModified);
                                entry.setPlain(false);
                                entry.setCheck(true);
                                entry.setTitle(edtTitlecheckList.getText().toString().trim());

                                // Trace for rows "milk" (checked), a removed row and "eggs"
                                // (unchecked): itemTexts becomes "milk,eggs" and itemFlags
                                // "true,false,". The removed holder has both fields null and adds
                                // nothing.
                                String checkedData = "";
                                String itemTexts = "";
                                String itemFlags = "";

                                for (int i = 0; i < checkListItems.size(); i++) {
                                    // store edit text string
                                    if (checkListItems.get(i).getEditText() != null) {
                                        // A comma goes between texts but not before the first, so
                                        // the note never starts with a comma.
                                        if (!itemTexts.isEmpty()) {
                                            itemTexts = itemTexts + "," + checkListItems.get(i).getEditText().getText().toString().trim();
                                        } else {
                                            itemTexts = checkListItems.get(i).getEditText().getText().toString().trim();
                                        }
                                    }

                                    // store checkbox string
                                    if (checkListItems.get(i).getCheckBox() != null) {
                                        // checkedData holds only the current row's flag plus a
                                        // comma; itemFlags collects them in order.
                                        if (checkListItems.get(i).getCheckBox().isSelected()) {
                                            checkedData = "true" + ",";
                                        } else {
                                            checkedData = "false" + ",";
                                        }
                                    }

                                    if (checkListItems.get(i).getCheckBox() != null) {
                                        if (checkListItems.get(i).getCheckBox().isSelected()) {
                                            itemFlags = itemFlags  + checkedData;
                                        } else {
                                            itemFlags = itemFlags + checkedData;
                                        }
                                    }
                                }

                                Logger.log("data1", itemTexts);
                                Logger.log("data1", itemFlags);

                                // The row texts go into the note and the flags into checkedData,
                                // in the form populateFromEntry splits back apart.
                                entry.setNote(itemTexts);
                                entry.setCheckedData(itemFlags);
                                entry.setChecked(false);
                                AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        database.getJournalDao().insert(entry);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                // This is the same result and ending as the
                                                // plain-text branch: 3001 with "data" set to false,
                                                // then finish and an interstitial ad.
                                                Intent intent = new Intent();
                                                intent.putExtra("data", false);
                                                setResult(3001, intent);
                                                finish();
                                                AdHelper.showInterstitialAd(MyCheckListAddActivity.this);
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    });

                }
            });
        }
    }

    /**
     * The key "cvPlainText" selects plain text and any other string selects the checklist. The
     * selected tab gets the filled background and white text; the other gets white with black
     * text.
     */
    private void showEditorMode(String key) {
        if (key.equals("cvPlainText")) {
            isPlainTextMode = true;
            rlPlainText.setVisibility(View.VISIBLE);
            svScrollView.setVisibility(View.GONE);
            tvPlainText.setBackgroundResource(R.drawable.drawable_tv_background);
            tvPlainText.setTextColor(getResources().getColor(R.color.white));
            tvCheckList.setTextColor(getResources().getColor(R.color.black));
            tvCheckList.setBackgroundResource(R.drawable.drawable_white);
        } else {
            // Switching to the checklist copies a non-empty plain-text title into the checklist
            // title. Switching back copies nothing.
            if (!edtTitle.getText().toString().isEmpty()) {
                edtTitlecheckList.setText(edtTitle.getText().toString().trim());
            }
            isPlainTextMode = false;
            rlPlainText.setVisibility(View.GONE);
            svScrollView.setVisibility(View.VISIBLE);
            tvCheckList.setBackgroundResource(R.drawable.drawable_tv_background);
            tvCheckList.setTextColor(getResources().getColor(R.color.white));
            tvPlainText.setTextColor(getResources().getColor(R.color.black));
            tvPlainText.setBackgroundResource(R.drawable.drawable_white);
        }
    }
}

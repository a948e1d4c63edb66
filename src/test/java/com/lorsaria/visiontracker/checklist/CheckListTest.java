/*
 * Drives the journal list screen and its add/edit screen under Robolectric against a fresh
 * database for each test, checking what each user action leaves in the journal table. Rows are
 * seeded and read back through onDisk with the journal DAO. Screens are built from the intents the
 * list starts for result, and an add screen's result is handed back with receiveResult so the list
 * can show the new row. The add/edit tests cover plain notes and checklists: the next journal id,
 * the item and flag strings, replacing an entry in edit mode, type locking, item removal and the
 * refusal of empty fields.
 */
package com.lorsaria.visiontracker.checklist;

import static com.lorsaria.visiontracker.Host.click;
import static com.lorsaria.visiontracker.Host.db;
import static com.lorsaria.visiontracker.Host.onDisk;
import static com.lorsaria.visiontracker.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaria.visiontracker.Host;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.activities.MyCheckListActivity;
import com.lorsaria.visiontracker.activities.MyCheckListAddActivity;
import com.lorsaria.visiontracker.database.journal.JournalDao;
import com.lorsaria.visiontracker.database.journal.JournalData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CheckListTest {

    /**
     * Sets an EditText's text by view id; LifePurposeTest imports it statically, so it must stay
     * package-visible.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static JournalDao dao() {
        return db().getJournalDao();
    }

    /**
     * Builds a row that is either a plain note or a checklist: a null checkedData makes it plain
     * and anything else makes it a checklist, so plain and check are always opposite. For a
     * checklist, note holds the comma-joined items and checkedData holds one flag per item, each
     * followed by a comma, as in "milk,eggs" with "true,false,".
     */
    private static JournalData entry(String title, String note, String checkedData, int journalId) {
        JournalData entry = new JournalData();
        entry.setJournalId(journalId);
        entry.setTitle(title);
        entry.setNote(note);
        entry.setCheckedData(checkedData);
        entry.setPlain(checkedData == null);
        entry.setCheck(checkedData != null);
        return entry;
    }

    /**
     * Each test starts from an empty database, so the journal ids and row positions asserted below
     * are known in advance.
     */
    @Before
    public void freshDatabase() throws Exception {
        Host.freshDatabase();
    }

    @Test
    public void listOpensAnEntryAndDeletesTheSelectedOnes() throws Exception {
        // This first screen only shows that the empty view appears on an empty table. The entries
        // are inserted after it has loaded, so a second screen is set up to read them.
        MyCheckListActivity empty = Robolectric.setupActivity(MyCheckListActivity.class);
        waitFor(() -> empty.findViewById(R.id.rlNoNotesFound).getVisibility() == View.VISIBLE);
        onDisk(() -> {
            dao().insert(entry("Shopping", "milk,eggs", "true,false,", 1));
            dao().insert(entry("Idea", "write more", null, 2));
            return null;
        });
        MyCheckListActivity list = Robolectric.setupActivity(MyCheckListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rvJournal);
        waitFor(() -> rv.getChildCount() == 2);

        // Tapping a row starts the editor for result with request code 3001 and passes the row as
        // the serializable "data" extra. The test expects the first-inserted entry at position 0.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(3001, open.requestCode);
        assertEquals(MyCheckListAddActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals("Shopping", ((JournalData) open.intent.getSerializableExtra("data")).getTitle());

        // A long click selects the second row ("Idea"). The settings icon then opens a dialog
        // whose delete entry removes only the selected rows, leaving "Shopping".
        rv.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        click(list.findViewById(R.id.ivSetting));
        ShadowDialog.getLatestDialog().findViewById(R.id.llDelete).performClick();
        waitFor(() -> rv.getChildCount() == 1);
        List<JournalData> left = onDisk(() -> dao().getAll());
        assertEquals(1, left.size());
        assertEquals("Shopping", left.get(0).getTitle());
    }

    @Test
    public void addedNoteAndChecklistTakeTheNextJournalIdAndShowInTheList() throws Exception {
        // Seeds journal id 7 so that the next ids are derived from it: the note should get 8 and
        // the checklist 9, one above the largest stored id each time.
        onDisk(() -> {
            dao().insert(entry("Old", "x", null, 7));
            return null;
        });
        MyCheckListActivity list = Robolectric.setupActivity(MyCheckListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rvJournal);
        waitFor(() -> rv.getChildCount() == 1);

        // The centre icon starts the add screen for result. Robolectric only records that intent
        // and does not launch the screen, so the test builds the screen from it.
        click(list.findViewById(R.id.ivAppCenter));
        IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        MyCheckListAddActivity note = Robolectric.buildActivity(MyCheckListAddActivity.class, add.intent).setup().get();
        type(note, R.id.edtTitle, "Plan");
        type(note, R.id.edtNote, "Run daily");
        click(note.findViewById(R.id.cvDone));
        waitFor(note::isFinishing);
        // Hands the add screen's result code and intent back to the list, after which the test
        // expects the list to grow to two rows.
        shadowOf(list).receiveResult(add.intent, shadowOf(note).getResultCode(), shadowOf(note).getResultIntent());
        waitFor(() -> rv.getChildCount() == 2);

        click(list.findViewById(R.id.ivAppCenter));
        add = shadowOf(list).getNextStartedActivityForResult();
        MyCheckListAddActivity check = Robolectric.buildActivity(MyCheckListAddActivity.class, add.intent).setup().get();
        // Switches the add screen to checklist mode, then adds three empty item rows for the loop
        // below to fill.
        click(check.findViewById(R.id.cvCheckList));
        type(check, R.id.edtTitlecheckList, "Buy");
        for (int i = 0; i < 3; i++) click(check.findViewById(R.id.ivAddNewLayout));
        ViewGroup rows = check.findViewById(R.id.llMainLayout);
        String[] items = {"milk", "tea", "bread"};
        for (int i = 0; i < 3; i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.edtNoteCheckList)).setText(items[i]);
        }
        ((ViewGroup) rows.getChildAt(0)).getChildAt(0).performClick();
        ((ViewGroup) rows.getChildAt(1)).getChildAt(2).performClick();
        // The two clicks above tick the first row's check box (child 0) and click the second row's
        // child 2. The assertions show that this drops "tea", so the stored note is "milk,bread"
        // with flags "true,false,".
        click(check.findViewById(R.id.cvDone));
        waitFor(check::isFinishing);
        shadowOf(list).receiveResult(add.intent, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        waitFor(() -> rv.getChildCount() == 3);

        // The test expects getAll in insertion order: index 0 is "Old", 1 is the new note and 2 is
        // the new checklist.
        List<JournalData> all = onDisk(() -> dao().getAll());
        assertEquals("Plan", all.get(1).getTitle());
        assertEquals("Run daily", all.get(1).getNote());
        assertEquals(8, all.get(1).getJournalId());
        assertTrue(all.get(1).getPlain());
        // The save stamps a last-modified text; the test only requires that it is not empty.
        assertFalse(all.get(1).getLastModified().isEmpty());
        assertEquals("Buy", all.get(2).getTitle());
        assertEquals("milk,bread", all.get(2).getNote());
        assertEquals("true,false,", all.get(2).getCheckedData());
        assertEquals(9, all.get(2).getJournalId());
        assertTrue(all.get(2).getCheck());
    }

    @Test
    public void editingReplacesTheEntryAndKeepsItsType() throws Exception {
        // The row is read back after the insert so that the edit intent carries its
        // database-assigned id, which the save has to keep.
        JournalData stored = onDisk(() -> {
            dao().insert(entry("Plan", "Run", null, 3));
            return dao().getAll().get(0);
        });
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), MyCheckListAddActivity.class).putExtra("data", stored);
        MyCheckListAddActivity screen = Robolectric.buildActivity(MyCheckListAddActivity.class, edit).setup().get();
        assertEquals("Run", ((EditText) screen.findViewById(R.id.edtNote)).getText().toString());
        // In edit mode the type cannot be switched: tapping the checklist card only shows this
        // toast.
        click(screen.findViewById(R.id.cvCheckList));
        assertEquals(screen.getString(R.string.cant_change_type_in_editmode), ShadowToast.getTextOfLatestToast());
        type(screen, R.id.edtNote, "Walk");
        click(screen.findViewById(R.id.cvDone));
        waitFor(screen::isFinishing);

        List<JournalData> all = onDisk(() -> dao().getAll());
        // A single row with the same id and journal id 3 shows that the edit replaced the entry
        // instead of adding one, and that the entry stays a plain note.
        assertEquals(1, all.size());
        assertEquals(stored.getId(), all.get(0).getId());
        assertEquals(3, all.get(0).getJournalId());
        assertEquals("Walk", all.get(0).getNote());
        assertTrue(all.get(0).getPlain());
    }

    @Test
    public void anItemWithACommaShowsInTheListAndOpensForEditing() throws Exception {
        onDisk(() -> {
            // The first item contains a comma, so read as comma-separated the note yields three
            // pieces ("eggs", " large" and "milk") against only two flags.
            dao().insert(entry("Buy", "eggs, large,milk", "true,false,", 1));
            return null;
        });
        MyCheckListActivity list = Robolectric.setupActivity(MyCheckListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rvJournal);
        waitFor(() -> rv.getChildCount() == 1);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        MyCheckListAddActivity screen = Robolectric.buildActivity(MyCheckListAddActivity.class, edit).setup().get();
        // The third row is the one without a flag of its own; the test expects it to show "milk"
        // and to be unchecked.
        ViewGroup last = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.llMainLayout)).getChildAt(2);
        assertEquals("milk", ((EditText) last.findViewById(R.id.edtNoteCheckList)).getText().toString());
        assertFalse(((CompoundButton) last.getChildAt(0)).isChecked());
    }

    @Test
    public void aLoadedChecklistItemCanBeRemoved() throws Exception {
        JournalData stored = onDisk(() -> {
            dao().insert(entry("Buy", "milk,eggs", "true,false,", 1));
            return dao().getAll().get(0);
        });
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), MyCheckListAddActivity.class).putExtra("data", stored);
        MyCheckListAddActivity screen = Robolectric.buildActivity(MyCheckListAddActivity.class, edit).setup().get();
        // Removing the first loaded row ("milk", checked) must drop both its text and its flag,
        // leaving note "eggs" and flags "false,".
        click(((ViewGroup) screen.findViewById(R.id.llMainLayout)).getChildAt(0).findViewById(R.id.ivRemove));
        click(screen.findViewById(R.id.cvDone));
        waitFor(screen::isFinishing);

        List<JournalData> all = onDisk(() -> dao().getAll());
        assertEquals(1, all.size());
        assertEquals("eggs", all.get(0).getNote());
        assertEquals("false,", all.get(0).getCheckedData());
    }

    @Test
    public void emptyTitleNoteOrChecklistItemIsRefused() throws Exception {
        // Opened without a "data" extra, so no stored entry is being edited.
        MyCheckListAddActivity screen = Robolectric.setupActivity(MyCheckListAddActivity.class);
        click(screen.findViewById(R.id.cvDone));
        assertEquals(screen.getString(R.string.title_cant_be_empty), ShadowToast.getTextOfLatestToast());
        type(screen, R.id.edtTitle, "Plan");
        click(screen.findViewById(R.id.cvDone));
        assertEquals(screen.getString(R.string.note_cant_be_empty), ShadowToast.getTextOfLatestToast());
        // Switching to checklist mode and adding a single blank row tests the third rule: a blank
        // item is refused as well. This toast is waited for instead of asserted at once.
        click(screen.findViewById(R.id.cvCheckList));
        click(screen.findViewById(R.id.ivAddNewLayout));
        click(screen.findViewById(R.id.cvDone));
        waitFor(() -> screen.getString(R.string.check_list_cant_be_empty).equals(ShadowToast.getTextOfLatestToast()));
        // None of the three refusals finishes the screen or writes a row.
        assertFalse(screen.isFinishing());
        assertTrue(onDisk(() -> dao().getAll()).isEmpty());
    }
}

/*
 * Checks the life purpose screen and its editor under Robolectric on a fresh database. The tests
 * cover the screen's first visit, its three edit icons, and a round trip in which the editor
 * changes one part of the stored row and the screen shows the new text once the result is handed
 * back. The single stored row is read through the life purpose DAO inside onDisk.
 */
package com.lorsaria.visiontracker.checklist;

import static com.lorsaria.visiontracker.Host.click;
import static com.lorsaria.visiontracker.Host.db;
import static com.lorsaria.visiontracker.Host.onDisk;
import static com.lorsaria.visiontracker.checklist.CheckListTest.type;
import static com.lorsaria.visiontracker.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.lorsaria.visiontracker.Host;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.activities.AddLifePurposeActivty;
import com.lorsaria.visiontracker.activities.LifePurposeActivity;
import com.lorsaria.visiontracker.database.purpose.LifePurposeData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class LifePurposeTest {

    @Before
    public void freshDatabase() throws Exception {
        Host.freshDatabase();
    }

    @Test
    public void firstVisitStoresTheEmptyRowAndEachIconOpensItsEditor() throws Exception {
        // On an empty table the screen shows a placeholder for each of the three parts. The goals
        // text is awaited because it fills in only after the load.
        LifePurposeActivity screen = Robolectric.setupActivity(LifePurposeActivity.class);
        TextView goals = screen.findViewById(R.id.tvMyGoalsDesc);
        waitFor(() -> goals.getText().length() > 0);
        assertEquals(screen.getString(R.string.no_goals_set), goals.getText().toString());
        assertEquals(screen.getString(R.string.no_purpose_set), ((TextView) screen.findViewById(R.id.tvMyPurposeDesc)).getText().toString());
        assertEquals(screen.getString(R.string.no_vision_set), ((TextView) screen.findViewById(R.id.tvMyVisiondesc)).getText().toString());
        // The first visit also stores a row. Its three parts concatenate to "", so each one is an
        // empty string rather than null, which would give "nullnullnull".
        LifePurposeData row = onDisk(() -> db().getLifePurposeDao().getPurpose());
        assertEquals("", row.getPurpose() + row.getVision() + row.getGoals());

        // The arrays pair icon i with part name i. Each icon must start the same editor for result
        // with code 2003 and name the part to edit in the "from" extra.
        int[] icons = {R.id.ivEditMypurpose, R.id.ivEditMyVision, R.id.ivEditMyGoals};
        String[] parts = {"myPurpose", "myVision", "myGoals"};
        for (int i = 0; i < 3; i++) {
            click(screen.findViewById(icons[i]));
            IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(2003, open.requestCode);
            assertEquals(AddLifePurposeActivty.class.getName(), open.intent.getComponent().getClassName());
            assertEquals(parts[i], open.intent.getStringExtra("from"));
        }
    }

    @Test
    public void editorChangesOnlyItsPartAndTheScreenShowsIt() throws Exception {
        // Seeds all three parts so the test can see that editing the vision leaves purpose and
        // goals untouched.
        onDisk(() -> {
            LifePurposeData row = new LifePurposeData();
            row.setId(1);
            row.setPurpose("Serve");
            row.setVision("Travel");
            row.setGoals("Read");
            db().getLifePurposeDao().insertPurpose(row);
            return null;
        });
        LifePurposeActivity screen = Robolectric.setupActivity(LifePurposeActivity.class);
        TextView vision = screen.findViewById(R.id.tvMyVisiondesc);
        waitFor(() -> vision.getText().toString().equals("Travel"));
        click(screen.findViewById(R.id.ivEditMyVision));
        IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();

        AddLifePurposeActivty editor = Robolectric.buildActivity(AddLifePurposeActivty.class, open.intent).setup().get();
        EditText text = editor.findViewById(R.id.edtPurpose);
        // The editor loads the current vision from the row, so the test waits for "Travel" before
        // typing over it.
        waitFor(() -> text.getText().toString().equals("Travel"));
        type(editor, R.id.edtPurpose, "See the sea");
        click(editor.findViewById(R.id.tvSave));
        waitFor(editor::isFinishing);
        // Saving finishes the editor with a "data" extra and has already written the row, where
        // only the vision changed: "Serve|See the sea|Read".
        assertTrue(shadowOf(editor).getResultIntent().hasExtra("data"));
        LifePurposeData row = onDisk(() -> db().getLifePurposeDao().getPurpose());
        assertEquals("Serve|See the sea|Read", row.getPurpose() + "|" + row.getVision() + "|" + row.getGoals());

        // Hands the editor's result back to the screen; the test then expects the vision text to
        // change to the new value.
        shadowOf(screen).receiveResult(open.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        waitFor(() -> vision.getText().toString().equals("See the sea"));
    }
}

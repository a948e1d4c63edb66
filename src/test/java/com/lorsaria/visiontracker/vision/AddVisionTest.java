/*
 * Robolectric tests of the vision editor, AddVisionActivity, checked against what the DAO reads
 * back. One test walks from the board's add button through every field to the saved row, then
 * reopens that row from the board and checks that saving replaces it. Another checks the two
 * refusals of an incomplete vision, and a third checks where a new vision lands in the order.
 * setUp gives each test a new DAO from Board.freshDao, and every check on storage reads through
 * Host.onDisk.
 */
package com.lorsaria.visiontracker.vision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.lorsaria.visiontracker.Host;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.activities.AddVisionActivity;
import com.lorsaria.visiontracker.activities.VisionBoardActivity;
import com.lorsaria.visiontracker.database.entities.VisionDao;
import com.lorsaria.visiontracker.database.entities.VisionData;
import com.lorsaria.visiontracker.gallery.GalleryActivity;
import com.lorsaria.visiontracker.util.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddVisionTest {
    /**
     * Set anew by setUp before each test; the tests seed rows through it and read the stored
     * result back through it.
     */
    private VisionDao dao;

    @Before
    public void setUp() throws Exception {
        dao = Board.freshDao();
    }

    @Test
    public void addsVisionFromBoardThenEditsIt() throws Exception {
        VisionBoardActivity board = Robolectric.setupActivity(VisionBoardActivity.class);
        Host.settle();
        Host.click(board.findViewById(R.id.flAddVision));
        // The board opens the editor for a result under request code 2002; its intent is reused
        // below so the editor starts just as the board asked.
        ShadowActivity.IntentForResult add = shadowOf(board).getNextStartedActivityForResult();
        assertEquals(2002, add.requestCode);
        AddVisionActivity screen = Robolectric.buildActivity(AddVisionActivity.class, add.intent).setup().get();
        ((EditText) screen.findViewById(R.id.edtVision)).setText("Run a marathon");
        ((EditText) screen.findViewById(R.id.edtDescription)).setText("In spring");
        // The category is typed into the dialog this tap opens, in its edtTime field, and
        // committed with tvDone; the stored category then reads back as Health.
        Host.click(screen.findViewById(R.id.tvCategory));
        Dialog category = ShadowDialog.getLatestDialog();
        ((EditText) category.findViewById(R.id.edtTime)).setText("Health");
        Host.click(category.findViewById(R.id.tvDone));
        Host.click(screen.findViewById(R.id.rbCompleted));
        // Board.pickImage answers the gallery with this path; the gallery intent must carry code
        // 2001 among its extras.
        ShadowActivity.IntentForResult pick = Board.pickImage(screen, "/sdcard/run.jpg");
        assertEquals(GalleryActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(2001, pick.intent.getIntExtra("code", 0));
        Host.click(screen.findViewById(R.id.btnSave));
        Host.settle();

        assertTrue(screen.isFinishing());
        // The result intent must carry a data extra; it is handed back to the board below as the
        // add flow's answer.
        Intent result = shadowOf(screen).getResultIntent();
        assertTrue(result.hasExtra("data"));
        List<VisionData> saved = Host.onDisk(dao::getAll);
        assertEquals(1, saved.size());
        VisionData vision = saved.get(0);
        // The row is compared as one joined string so a mismatch shows every field. The date is
        // today's as DateUtil formats it, true comes from rbCompleted, and 0 is where the first
        // vision on an empty board goes.
        assertEquals("Run a marathon|Health|In spring|" + DateUtil.formatDate(System.currentTimeMillis()) + "|/sdcard/run.jpg|true|0",
                vision.getVision() + "|" + vision.getCategory() + "|" + vision.getDescription() + "|" + vision.getDate()
                        + "|" + vision.getImagePath() + "|" + vision.isStatus() + "|" + vision.getNewPosition());

        // Back on the board, a tap on the vision opens it for editing; saving replaces it.
        shadowOf(board).receiveResult(add.intent, Activity.RESULT_OK, result);
        Host.settle();
        // Board.row lays the list out first so that row 0 has a view to tap.
        Host.click(Board.row(board, 0));
        ShadowActivity.IntentForResult edit = shadowOf(board).getNextStartedActivityForResult();
        assertEquals(2002, edit.requestCode);
        AddVisionActivity editor = Robolectric.buildActivity(AddVisionActivity.class, edit.intent).setup().get();
        EditText title = editor.findViewById(R.id.edtVision);
        assertEquals("Run a marathon", title.getText().toString());
        title.setText("Run two marathons");
        Host.click(editor.findViewById(R.id.btnSave));
        Host.settle();
        saved = Host.onDisk(dao::getAll);
        assertEquals(1, saved.size());
        // Still one row, with the new title but the old category and position, so the edit updated
        // the row instead of adding one.
        assertEquals("Run two marathons|Health|0", saved.get(0).getVision() + "|" + saved.get(0).getCategory()
                + "|" + saved.get(0).getNewPosition());
    }

    @Test
    public void refusesVisionWithoutTitleOrImage() throws Exception {
        AddVisionActivity screen = Robolectric.setupActivity(AddVisionActivity.class);
        Host.click(screen.findViewById(R.id.btnSave));
        // With nothing filled in, the missing title is reported before the missing image.
        assertEquals(screen.getString(R.string.title_cant_be_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.edtVision)).setText("Travel");
        Host.click(screen.findViewById(R.id.btnSave));
        assertEquals(screen.getString(R.string.select_vision_image), ShadowToast.getTextOfLatestToast());
        Host.settle();
        // Neither refused save finished the screen or wrote a row.
        assertFalse(screen.isFinishing());
        assertTrue(Host.onDisk(dao::getAll).isEmpty());
    }

    @Test
    public void newVisionGoesAfterTheHighestPosition() throws Exception {
        // Positions 0 and 5 leave a gap, so the new vision must get 6, one past the highest, and
        // not 2, the row count.
        Board.insert(dao, "A", 0, false);
        Board.insert(dao, "B", 5, false);
        AddVisionActivity screen = Robolectric.setupActivity(AddVisionActivity.class);
        ((EditText) screen.findViewById(R.id.edtVision)).setText("C");
        Board.pickImage(screen, "/sdcard/C.jpg");
        Host.click(screen.findViewById(R.id.btnSave));
        Host.settle();
        assertEquals(6, Host.onDisk(dao::getAll).stream().filter(vision -> "C".equals(vision.getVision()))
                .findFirst().get().getNewPosition());
    }
}

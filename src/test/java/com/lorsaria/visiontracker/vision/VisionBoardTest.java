/*
 * Robolectric tests of VisionBoardActivity: the list's order by stored position, selection by long
 * press, and deletion through a confirming dialog. They also cover drag reordering saved when sort
 * mode ends, and how back and a leave-and-return cycle end a selection. storedOrder reads
 * positions back from storage, so each test checks what was saved and not only what is shown.
 */
package com.lorsaria.visiontracker.vision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaria.visiontracker.Host;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.activities.AddVisionActivity;
import com.lorsaria.visiontracker.activities.VisionBoardActivity;
import com.lorsaria.visiontracker.database.entities.VisionDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class VisionBoardTest {
    private VisionDao dao;

    @Before
    public void setUp() throws Exception {
        dao = Board.freshDao();
    }

    /**
     * Every stored row as position then title, sorted by position; position 1 titled C gives "1C".
     */
    private List<String> storedOrder() throws Exception {
        return Host.onDisk(dao::getAll).stream().sorted((a, b) -> a.getNewPosition() - b.getNewPosition())
                .map(vision -> vision.getNewPosition() + vision.getVision()).collect(Collectors.toList());
    }

    @Test
    public void listsByPositionAndDeletesTheSelected() throws Exception {
        // Inserted out of position order, so the list B, C, A shows sorting by position, not by
        // insertion.
        Board.insert(dao, "A", 2, false);
        Board.insert(dao, "B", 0, false);
        Board.insert(dao, "C", 1, false);
        VisionBoardActivity board = Robolectric.setupActivity(VisionBoardActivity.class);
        Host.settle();
        assertEquals(Arrays.asList("B", "C", "A"), Board.titles(board));
        View delete = board.findViewById(R.id.ivSetting);
        assertEquals(View.GONE, delete.getVisibility());

        // A long press starts selection on row 0 and shows the delete icon. The tap that follows
        // deselects that row, so delete with none selected gives the no_item_selected toast.
        Board.row(board, 0).performLongClick();
        assertEquals(View.VISIBLE, delete.getVisibility());
        Host.click(Board.row(board, 0));
        Host.click(delete);
        assertEquals(board.getString(R.string.no_item_selected), ShadowToast.getTextOfLatestToast());

        // Taps in selection mode select B and A; llDelete in the dialog confirms the delete.
        Host.click(Board.row(board, 0));
        Host.click(Board.row(board, 2));
        Host.click(delete);
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.llDelete));
        Host.settle();
        assertEquals(Collections.singletonList("C"), Board.titles(board));
        // C keeps its position 1, so deleting rows does not renumber the rest.
        assertEquals(Collections.singletonList("1C"), storedOrder());

        Board.row(board, 0).performLongClick();
        Host.click(delete);
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.llDelete));
        Host.settle();
        assertEquals(View.VISIBLE, board.findViewById(R.id.llNoDataFound).getVisibility());
    }

    @Test
    public void savesTheDraggedOrderWhenSortModeEnds() throws Exception {
        Board.insert(dao, "A", 0, false);
        Board.insert(dao, "B", 1, false);
        Board.insert(dao, "C", 4, false);
        VisionBoardActivity board = Robolectric.setupActivity(VisionBoardActivity.class);
        Host.settle();
        // ivAppCenter turns sort mode on; the second tap on it below ends it.
        Host.click(board.findViewById(R.id.ivAppCenter));

        // The drag as ItemTouchHelper reports it: row 0 moves over row 1.
        Field drag = VisionBoardActivity.class.getDeclaredField("dragCallback");
        // The private dragCallback is called directly, as ItemTouchHelper would call it during a
        // drag, since the test makes no touch gesture.
        drag.setAccessible(true);
        RecyclerView list = board.findViewById(R.id.rvVisionBoard);
        // Called only to lay the list out so view holders for rows 0 and 1 exist; its return value
        // is not needed.
        Board.row(board, 1);
        ((ItemTouchHelper.Callback) drag.get(board)).onMove(list,
                list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        Host.click(board.findViewById(R.id.ivAppCenter));
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete));
        Host.settle();
        // Ending sort mode through the dialog's tvDelete saves positions renumbered from 0 in list
        // order: B 0, A 1, and C from 4 to 2.
        assertEquals(Arrays.asList("0B", "1A", "2C"), storedOrder());

        // On the same screen, an edit of a reordered row changes that row.
        Host.click(Board.row(board, 1));
        Intent edit = shadowOf(board).getNextStartedActivityForResult().intent;
        AddVisionActivity editor = Robolectric.buildActivity(AddVisionActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.edtVision)).setText("A2");
        Host.click(editor.findViewById(R.id.btnSave));
        Host.settle();
        assertEquals(Arrays.asList("0B", "1A2", "2C"), storedOrder());
    }

    @Test
    public void backClearsTheSelectionBeforeLeaving() throws Exception {
        Board.insert(dao, "A", 0, false);
        VisionBoardActivity board = Robolectric.setupActivity(VisionBoardActivity.class);
        Host.settle();
        Board.row(board, 0).performLongClick();
        board.onBackPressed();
        // Runs the main looper's pending work so the first back has taken effect before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The first back only clears the selection and hides the delete icon; the second one
        // leaves.
        assertFalse(board.isFinishing());
        assertEquals(View.GONE, board.findViewById(R.id.ivSetting).getVisibility());
        board.onBackPressed();
        assertTrue(board.isFinishing());
    }

    @Test
    public void aSelectionClearedByLeavingTheAppLetsSortModeStart() throws Exception {
        Board.insert(dao, "A", 0, false);
        ActivityController<VisionBoardActivity> screen = Robolectric.buildActivity(VisionBoardActivity.class).setup();
        Host.settle();
        Board.row(screen.get(), 0).performLongClick();
        // Pause through resume, as when the user leaves the app and returns. The test expects this
        // to drop the selection made above, so the tap then starts sort mode, read from the static
        // sortMode field.
        screen.pause().stop().restart().start().resume();
        Host.click(screen.get().findViewById(R.id.ivAppCenter));
        assertTrue(VisionBoardActivity.sortMode);
    }
}

/*
 * Robolectric tests for the reasoning tab's 3x3 magic square. They cover typed entries,
 * submission, the answer after the ad delay, the bounds of the up and next buttons, the tips
 * dialog, and that choosing 三阶幻方 again keeps the current puzzle.
 */
package com.drarovia.brains.Fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.drarovia.brains.R;
import com.drarovia.brains.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.drarovia.brains.Ui.answer;
import static com.drarovia.brains.Ui.dialog;
import static com.drarovia.brains.Ui.find;
import static com.drarovia.brains.Ui.pass;
import static com.drarovia.brains.Ui.pick;
import static com.drarovia.brains.Ui.tap;
import static com.drarovia.brains.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReasoningFragmentTest {

    private View root;

    @Before
    public void openReasoningTab() {
        root = Ui.start().getWindow().getDecorView();
        tap(root, "推理");
        pass(100);
    }

    @Test
    public void threeByThreeEntriesSubmitAnswerBoundsAndTips() {
        assertNotNull(find(root, "第1题"));
        // With only two cells filled, the submission counts five wrong blanks.
        enter(0, "10");
        enter(1, "5");
        tap(root, "提交");
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("答错5题！", toast());
        // null marks cells left untouched; every other index gets its right number, after which
        // the success view shows.
        String[] right = {"10", "17", "12", null, "13", "11", null, null, "16"};
        for (int i = 0; i < 9; i++) {
            if (right[i] != null) {
                enter(i, right[i]);
            }
        }
        tap(root, "提交");
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, root.findViewById(R.id.id_gif).getVisibility());

        tap(root, "答案");
        answer(AlertDialog.BUTTON_POSITIVE);
        // The 1000 ms wait lets the delayed ad step run before the answer dialog is read.
        pass(1000);
        assertEquals("10，17，12\n\n15，13，11\n\n14，9，16，", shadowOf(dialog()).getMessage().toString());

        tap(root, "上一题");
        assertEquals("这已经是第一题哦！", toast());
        // Nine taps on 下一题 walk from puzzle 1 to puzzle 10, the last one.
        for (int i = 2; i <= 10; i++) {
            tap(root, "下一题");
        }
        assertNotNull(find(root, "第10题"));
        tap(root, "下一题");
        assertEquals("这已经是最后一题啦！", toast());

        tap(root, "提示");
        assertEquals("《三阶幻方》技巧总结：", shadowOf(dialog()).getTitle().toString());
    }

    @Test
    public void choosingThreeByThreeAgainKeepsTheLabelledPuzzle() {
        // Puzzle 2 stays, with 7 in its first cell, after the same type is picked again.
        tap(root, "下一题");
        tap(root, "题型");
        pick("三阶幻方");
        pass(100);
        assertNotNull(find(root, "第2题"));
        assertEquals("7", cell(0).getText().toString());
    }

    private TextView cell(int i) {
        GridView grid = root.findViewById(R.id.id_gridview);
        return grid.getChildAt(i).findViewById(R.id.id_num);
    }

    /**
     * Clicks cell i, types into the edit box of the newest dialog, and confirms.
     */
    private void enter(int i, String number) {
        cell(i).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.id_edit)).setText(number);
        tap(dialog, "确定");
    }
}

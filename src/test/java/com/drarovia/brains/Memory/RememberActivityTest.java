/*
 * Plays the number-memory game in RememberActivity across several levels. The fields carry state
 * between helpers: main is the launcher, activity is the screen open last opened, and shown lists
 * each distinct number in the order it first appeared. The last entry of shown is therefore the
 * newest number and the first is the oldest. tapNewest answers a level correctly and tapOld
 * answers wrongly. With these the test checks reviving, quitting, the best level shown on
 * reopening, and refreshing.
 */
package com.drarovia.brains.Memory;

import android.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.drarovia.brains.MainActivity;
import com.drarovia.brains.R;
import com.drarovia.brains.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.drarovia.brains.Ui.answer;
import static com.drarovia.brains.Ui.dialog;
import static com.drarovia.brains.Ui.find;
import static com.drarovia.brains.Ui.pass;
import static com.drarovia.brains.Ui.pick;
import static com.drarovia.brains.Ui.tap;
import static com.drarovia.brains.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RememberActivityTest {

    private MainActivity main;
    private RememberActivity activity;
    /**
     * Index 0 holds the first number seen in this game and the last index holds the newest. open
     * clears the list for every new game.
     */
    private final List<String> shown = new ArrayList<>();

    @Test
    public void levelsReviveEndAndBestLevelInTheTitle() {
        main = Ui.start();
        tap(main, "记忆");
        open();
        tap(activity, "开始");
        tapNewest();
        // One correct answer moves the game from level 1 to 第2关.
        assertNotNull(find(activity.getWindow().getDecorView(), "第2关"));
        tapOld();
        assertEquals("回答错误，是否复活？", shadowOf(dialog()).getTitle().toString());
        answer(AlertDialog.BUTTON_POSITIVE);
        // Reviving toasts the correct answer, which is the newest number recorded.
        assertEquals("正确答案为：" + shown.get(shown.size() - 1), toast());
        tapOld();
        // Declining to revive finishes the screen, and the next open must show the best level
        // reached.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());

        // open taps 项目 on main again, so main's menu must still work after the game screen has
        // finished.
        open();
        assertNotNull(find(activity.getWindow().getDecorView(), "最高记录：第2关"));
        tap(activity, "开始");
        // Two correct answers reach level 3, which becomes the new best record.
        tapNewest();
        tapNewest();
        tapOld();
        answer(AlertDialog.BUTTON_NEGATIVE);
        open();
        assertNotNull(find(activity.getWindow().getDecorView(), "最高记录：第3关"));

        tap(activity, "开始");
        // Refreshing asks for confirmation, and after confirming, 开始 must be on screen again.
        tap(activity, "刷新");
        answer(AlertDialog.BUTTON_POSITIVE);
        assertNotNull(find(activity.getWindow().getDecorView(), "开始"));
    }

    private void open() {
        tap(main, "项目");
        pick("数字速记");
        activity = Ui.next(main, RememberActivity.class);
        shown.clear();
    }

    /** The numbers on show, the newest last. */
    private List<TextView> cells() {
        // Passes 600 ms of looper time so the newest number has been placed before the grid is
        // read. Cells with empty text are never recorded.
        pass(600);
        GridView grid = activity.findViewById(R.id.id_gridview);
        List<TextView> cells = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView cell = grid.getChildAt(i).findViewById(R.id.id_num);
            String num = cell.getText().toString();
            if (!num.isEmpty() && !shown.contains(num)) {
                shown.add(num);
            }
            cells.add(cell);
        }
        return cells;
    }

    /**
     * Clicks the first cell whose text equals num. If no cell matches it does nothing, and the
     * next assertion fails instead.
     */
    private void tapNumber(String num) {
        for (TextView cell : cells()) {
            if (cell.getText().toString().equals(num)) {
                ((View) cell).performClick();
                return;
            }
        }
    }

    /**
     * Calls cells first so that shown includes any number added since the last read. tapNumber
     * then reads the grid again, after another 600 ms.
     */
    private void tapNewest() {
        cells();
        tapNumber(shown.get(shown.size() - 1));
    }

    private void tapOld() {
        cells();
        tapNumber(shown.get(0));
    }
}

/*
 * Robolectric tests for the word search game. One reaches it from the 文字检索 tab and finds every 未
 * until the closing dialog finishes the activity; the other checks the remaining count, repeated
 * taps and 换一组.
 */
package com.drarovia.brains.Focus;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarovia.brains.MainActivity;
import com.drarovia.brains.R;
import com.drarovia.brains.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.drarovia.brains.Ui.find;
import static com.drarovia.brains.Ui.tap;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CheckWordActivityTest {

    @Test
    public void playsToTheEndFromTheFocusTab() {
        MainActivity main = Ui.start();
        tap(main, "文字检索");
        tap(main, "开始文字检索");
        CheckWordActivity activity = Ui.next(main, CheckWordActivity.class);
        // 末 is a look-alike distractor, and tapping it only gives a toast naming the target.
        tap(activity, "末");
        assertEquals("这不是“未”！", Ui.toast());
        ViewGroup grid = activity.findViewById(R.id.id_gridview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Every cell showing 未 is clicked, and the looper is drained after each so that the
            // last find can open the dialog.
            if ("未".equals(((TextView) grid.getChildAt(i)).getText().toString())) {
                grid.getChildAt(i).performClick();
                Ui.idle();
            }
        }
        Ui.answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void countsEachTargetOnce() {
        CheckWordActivity activity = Robolectric.buildActivity(CheckWordActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertNotNull(find(root, "找出所有的“未”，还剩5个"));
        // Tapping 未 twice raises no toast, and even after a further tap on 末 the count has fallen
        // from 5 to only 4.
        tap(root, "未");
        tap(root, "未");
        assertNull(Ui.toast());
        tap(root, "末");
        assertNotNull(find(root, "找出所有的“未”，还剩4个"));
        tap(root, "换一组");
        assertNotNull(find(root, "找出所有的“己”，还剩5个"));
    }
}

/*
 * Robolectric tests for the Schulte grid: a full 1-to-25 run timed on the main looper's clock,
 * plus checks that only the next number in order is marked and that 刷新 starts over.
 */
package com.drarovia.brains.Focus;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import com.drarovia.brains.MainActivity;
import com.drarovia.brains.R;
import com.drarovia.brains.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.drarovia.brains.Ui.find;
import static com.drarovia.brains.Ui.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SquareActivityTest {

    @Test
    public void playsToTheEndFromTheFocusTab() {
        MainActivity main = Ui.start();
        tap(main, "开始舒尔特方格");
        SquareActivity activity = Ui.next(main, SquareActivity.class);
        tap(activity, "2");
        assertEquals("请先点击1！", Ui.toast());
        // Advancing the main looper 7 seconds before the taps makes the final dialog report 用时7秒.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        for (int i = 1; i <= 25; i++) {
            tap(activity, "" + i);
        }
        assertEquals("用时7秒", shadowOf(Ui.dialog()).getMessage().toString());
        Ui.answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyTheNextNumberCounts() {
        SquareActivity activity = Robolectric.buildActivity(SquareActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        tap(root, "1");
        // 3 tapped out of order and a repeated 1 leave the prompt at 2 and 3 unmarked.
        tap(root, "3");
        tap(root, "1");
        assertNotNull(find(root, "请点击：2"));
        assertTrue(marked(find(root, "1")));
        assertFalse(marked(find(root, "3")));
        // 刷新 clears the marks and resets the prompt to 1.
        tap(root, "刷新");
        assertNotNull(find(root, "请点击：1"));
        assertFalse(marked(find(root, "1")));
    }

    /**
     * A cell counts as marked when its background was created from R.drawable.bg_blue.
     */
    private static boolean marked(View cell) {
        return shadowOf(cell.getBackground()).getCreatedFromResId() == R.drawable.bg_blue;
    }
}

/*
 * Robolectric tests for the thinking tab. The challenge list is fetched, stored three rows deep in
 * the database, and opened; the paint board draws, switches to eraser without resizing, and
 * clears. The question picture opens a dialog, and the answer button goes through dialogs before
 * its text flips to 查看题目.
 */
package com.drarovia.brains.Fragment;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarovia.brains.Bean.SQL.ChallengeBeanSqlUtil;
import com.drarovia.brains.MainActivity;
import com.drarovia.brains.R;
import com.drarovia.brains.Ui;
import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.drarovia.brains.Ui.answer;
import static com.drarovia.brains.Ui.find;
import static com.drarovia.brains.Ui.pass;
import static com.drarovia.brains.Ui.tap;
import static com.drarovia.brains.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThinkFragmentTest {

    /** Opens the thinking tab, waits for its list and opens the first challenge; answers its title. */
    public static String openChallenge(MainActivity main) throws InterruptedException {
        tap(main, "思维");
        ListView list = main.findViewById(R.id.id_listview);
        // The list fills asynchronously, so the helper waits until three rows are shown before
        // reading the first title.
        Ui.waitFor(() -> list.getChildCount() == 3);
        String title = ((TextView) list.getChildAt(0).findViewById(R.id.id_title)).getText().toString();
        list.getChildAt(0).performClick();
        pass(100);
        return title;
    }

    @Test
    public void listIsFetchedAndStoredThenAChallengeIsDrawnOn() throws InterruptedException {
        MainActivity main = Ui.start();
        String title = openChallenge(main);
        // All three fetched challenges are saved through ChallengeBeanSqlUtil.
        assertEquals(3, ChallengeBeanSqlUtil.getInstance().searchAll().size());
        View root = main.getWindow().getDecorView();
        assertNotNull(find(root, title));

        ImageView paint = main.findViewById(R.id.id_paint);
        long now = SystemClock.uptimeMillis();
        // A down and a move on the board leave a drawable on it.
        paint.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        paint.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 60, 60, 0));
        assertNotNull(paint.getDrawable());
        // The size is captured so the eraser switch can be shown not to resize the board.
        int width = paint.getWidth(), height = paint.getHeight();
        main.findViewById(R.id.id_eraser).performClick();
        pass(100);
        assertNotNull(find(root, "橡皮擦模式：再点一次橡皮擦换回画笔"));
        assertEquals(width + "x" + height, paint.getWidth() + "x" + paint.getHeight());
        main.findViewById(R.id.id_clean).performClick();
        assertEquals("清除画板", toast());

        // Tapping the question picture opens an XDialog; dismissing it and then tapping 返回 brings
        // the list back.
        main.findViewById(R.id.id_img_question).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof XDialog);
        ShadowDialog.getLatestDialog().dismiss();
        tap(root, "返回");
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_listview).getVisibility());
    }

    @Test
    public void unpaidAnswerUnlocksThroughTheAd() throws InterruptedException {
        MainActivity main = Ui.start();
        openChallenge(main);
        tap(main, "查看答案");
        // Confirms the first dialog and declines the second. The button then reads 查看题目, showing
        // the answer is displayed, and tapping it restores 查看答案.
        answer(AlertDialog.BUTTON_POSITIVE);
        answer(AlertDialog.BUTTON_NEGATIVE);
        tap(main, "查看题目");
        assertNotNull(find(main.getWindow().getDecorView(), "查看答案"));
    }
}

/*
 * Tests the 4x4 magic-square puzzle in FourActivity and holds static helpers that
 * ShuDuActivityTest reuses. open reaches a puzzle type through the Reasoning tab's menu, fill
 * types into a grid cell through its edit dialog, and submit taps a button and confirms. answer
 * follows the non-member path to the answer dialog, and solution parses a question string. One
 * test plays a puzzle and reads its answer, and the other checks every question's solution by
 * arithmetic.
 */
package com.drarovia.brains.Reasoning;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.drarovia.brains.R;
import com.drarovia.brains.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import static com.drarovia.brains.Ui.find;
import static com.drarovia.brains.Ui.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FourActivityTest {

    /**
     * Before returning the screen, taps 上一题 on question one, which must only toast the
     * first-question notice.
     */
    static <T extends Activity> T open(String type, Class<T> cls) {
        Activity main = Ui.start();
        tap(main, "推理");
        tap(main, "题型");
        Ui.pick(type);
        T activity = Ui.next(main, cls);
        assertNotNull(find(activity.getWindow().getDecorView(), type));
        tap(activity, "上一题");
        assertEquals("这已经是第一题哦！", Ui.toast());
        return activity;
    }

    /**
     * Clicking a cell opens a dialog with an EditText. The word is typed there and 确定 confirms it.
     */
    static void fill(Activity activity, int cell, String word) {
        ((GridView) activity.findViewById(R.id.id_gridview)).getChildAt(cell).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.id_edit)).setText(word);
        tap(dialog, "确定");
    }

    static void submit(Activity activity, String word) {
        tap(activity, word);
        Ui.answer(AlertDialog.BUTTON_POSITIVE);
    }

    /**
     * Without membership a toast appears first. One second of looper time passes before the answer
     * dialog's message is read.
     */
    static String answer(Activity activity) {
        submit(activity, "答案");
        assertEquals("您还不是会员，广告后即可查看答案！", Ui.toast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(Ui.dialog()).getMessage().toString();
    }

    /**
     * Drops the first character of each space-separated token and parses the rest as an int. For
     * example, a token made of one leading character and 16 gives 16. The array follows the
     * question's token order.
     */
    static int[] solution(String question) {
        return Arrays.stream(question.split(" ")).mapToInt(s -> Integer.parseInt(s.substring(1))).toArray();
    }

    @Test
    public void playsFromTheMenu() {
        FourActivity four = open("四阶幻方", FourActivity.class);
        fill(four, 1, "3");
        fill(four, 2, "9");
        submit(four, "提交");
        // The toast reports seven wrong cells. The loop then writes the solution's values into
        // seven cells, cell 2 among them again, after which the submission must show the id_gif
        // view.
        assertEquals("答错7题！", Ui.toast());
        int[] n = solution(FourActivity.QUESTIONS[0]);
        for (int i : new int[]{2, 4, 7, 9, 10, 12, 15}) {
            fill(four, i, "" + n[i]);
        }
        submit(four, "提交");
        assertTrue(four.findViewById(R.id.id_gif).isShown());
        // The answer text starts with the first row of question one's square. Its numbers are
        // separated by full-width commas and its rows by blank lines.
        assertTrue(answer(four).startsWith("16，3，2，13\n\n5，"));
        tap(four, "下一题");
        tap(four, "下一题");
        tap(four, "下一题");
        // After three 下一题 taps, the latest toast must be the last-question notice.
        assertEquals("这已经是最后一题啦！", Ui.toast());
    }

    @Test
    public void everySquareAddsUpTo34() {
        for (String question : FourActivity.QUESTIONS) {
            int[] n = solution(question);
            // Ten line totals: indices 0–3 are rows, 4–7 are columns, 8 is the main diagonal (row
            // equals column) and 9 is the anti-diagonal (row plus column equals 3).
            int[] sums = new int[10];
            int seen = 0;
            for (int i = 0; i < 16; i++) {
                sums[i / 4] += n[i];
                sums[4 + i % 4] += n[i];
                sums[8] += i / 4 == i % 4 ? n[i] : 0;
                sums[9] += i / 4 + i % 4 == 3 ? n[i] : 0;
                seen |= 1 << n[i];
            }
            // 0x1FFFE has bits 1 to 16 set. With 16 cells this means every value from 1 to 16
            // appears exactly once.
            assertEquals(0x1FFFE, seen);
            assertTrue(Arrays.stream(sums).allMatch(s -> s == 34));
        }
    }
}

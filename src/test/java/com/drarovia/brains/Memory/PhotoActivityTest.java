/*
 * Plays the picture-memory game in PhotoActivity. memorize taps 开始, records the drawable resource
 * ids of the four cells on show and checks that taps during the countdown are refused. It then
 * moves the main looper ten seconds ahead, until the grid holds fifteen cells. The tests compare
 * those cells with the recorded ids. One taps a wrong picture and then every shown one, and
 * expects the success dialog. The other taps every cell twice and checks that the dialog exists
 * exactly when four shown pictures have been found.
 */
package com.drarovia.brains.Memory;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.drarovia.brains.MainActivity;
import com.drarovia.brains.R;
import com.drarovia.brains.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.drarovia.brains.Ui.find;
import static com.drarovia.brains.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    /**
     * Identifies a cell's picture by the resource id its drawable was created from, read through
     * Robolectric's drawable shadow.
     */
    private static int picture(GridView grid, int i) {
        ImageView img = grid.getChildAt(i).findViewById(R.id.id_img);
        return shadowOf(img.getDrawable()).getCreatedFromResId();
    }

    /** Taps 开始 and lets the ten seconds pass; gives the pictures that were shown. */
    private static List<Integer> memorize(PhotoActivity activity) {
        tap(activity, "开始");
        GridView grid = activity.findViewById(R.id.id_gridview);
        assertEquals(4, grid.getChildCount());
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            shown.add(picture(grid, i));
        }
        // The countdown label is searched from the grid's root view, so it may sit outside the
        // grid.
        assertNotNull(find(grid.getRootView(), "记忆倒计时：00:10"));
        grid.getChildAt(0).performClick();
        assertEquals("图片记忆时间，不可答题！", Ui.toast());
        // Advancing the looper's clock by exactly ten seconds runs the countdown's delayed posts,
        // after which the grid must hold 15 answer cells.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(15, grid.getChildCount());
        return shown;
    }

    @Test
    public void playsFromTheMemoryMenu() {
        MainActivity main = Ui.start();
        tap(main, "记忆");
        tap(main, "项目");
        Ui.pick("图形速记");
        PhotoActivity activity = Ui.next(main, PhotoActivity.class);
        List<Integer> shown = memorize(activity);
        GridView grid = activity.findViewById(R.id.id_gridview);
        // Finds the first of the fifteen cells whose picture was not among the four shown.
        int wrong = 0;
        while (shown.contains(picture(grid, wrong))) {
            wrong++;
        }
        grid.getChildAt(wrong).performClick();
        assertEquals("回答错误，请继续作答！", Ui.toast());
        // Clicks only the cells that hold shown pictures, which makes four correct taps in a row.
        for (int i = 0; i < 15; i++) {
            if (shown.contains(picture(grid, i))) {
                grid.getChildAt(i).performClick();
            }
        }
        Ui.idle();
        assertEquals("太棒了！挑战成功！", shadowOf(Ui.dialog()).getMessage().toString());
        // memorize taps 开始 and asserts a fresh four-picture round, so confirming here must bring
        // the game back to its start.
        Ui.answer(AlertDialog.BUTTON_POSITIVE);
        memorize(activity);
    }

    @Test
    public void onlyTheShownPicturesCountEachOnce() {
        // Starts PhotoActivity directly with its default intent rather than through the Memory
        // menu.
        PhotoActivity activity = Robolectric.setupActivity(PhotoActivity.class);
        List<Integer> shown = memorize(activity);
        GridView grid = activity.findViewById(R.id.id_gridview);
        int found = 0;
        for (int i = 0; i < 15; i++) {
            boolean isShown = shown.contains(picture(grid, i));
            // Each cell is clicked twice, so a repeat tap on a found picture must not count again.
            // The success dialog must show up only once found reaches 4; for example, after the
            // third shown cell the latest dialog must still be null.
            grid.getChildAt(i).performClick();
            grid.getChildAt(i).performClick();
            found += isShown ? 1 : 0;
            assertEquals(found == 4, ShadowAlertDialog.getLatestAlertDialog() != null);
        }
        assertEquals(4, found);
    }
}

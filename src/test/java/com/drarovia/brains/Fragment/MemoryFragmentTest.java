/*
 * Robolectric tests for the memory tab: starting without a level, an easy round won with one
 * revive, and a hard round lost without reviving, after which the level and menu choices are
 * reset.
 */
package com.drarovia.brains.Fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.drarovia.brains.R;
import com.drarovia.brains.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.drarovia.brains.Ui.find;
import static com.drarovia.brains.Ui.pass;
import static com.drarovia.brains.Ui.pick;
import static com.drarovia.brains.Ui.tap;
import static com.drarovia.brains.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MemoryFragmentTest {

    private View root;

    /**
     * Every test begins on the memory tab of a freshly started main activity.
     */
    @Before
    public void openMemoryTab() {
        root = Ui.start().getWindow().getDecorView();
        tap(root, "记忆");
    }

    @Test
    public void startWithoutALevelIsRefused() {
        tap(root, "开始");
        assertEquals("请选择难度等级！", toast());
    }

    @Test
    public void easyRoundMemorizesThenMatchesAllPairsWithOneRevive() {
        tap(root, "简单");
        tap(root, "开始");
        pass(100);
        GridView grid = root.findViewById(R.id.id_gridview1);
        // Records each cell's picture resource id while the pictures are face up, so partner can
        // find pairs later.
        int[] picture = new int[grid.getChildCount()];
        for (int i = 0; i < picture.length; i++) {
            ImageView img = grid.getChildAt(i).findViewById(R.id.id_img);
            picture[i] = shadowOf(img.getDrawable()).getCreatedFromResId();
        }
        assertEquals(12, picture.length);
        grid.getChildAt(0).performClick();
        assertEquals("图片记忆时间，不可答题！", toast());

        // After 30 more seconds the memorize phase ends and 开始答题 shows.
        pass(30000);
        assertNotNull(find(root, "开始答题"));
        grid.getChildAt(0).performClick();
        // Picks index 1, or index 2 when 1 is cell 0's partner, so the pair is wrong and the
        // revive choice appears.
        grid.getChildAt(partner(picture, 0) == 1 ? 2 : 1).performClick();
        tap(root, "回答错误，复活继续");
        pass(1000);
        assertEquals("请继续作答", toast());
        grid.getChildAt(partner(picture, 0)).performClick();
        // The test partner(picture, i) > i visits each remaining pair once, from its lower index,
        // since pair 0 is already matched.
        for (int i = 1; i < picture.length; i++) {
            if (partner(picture, i) > i) {
                grid.getChildAt(i).performClick();
                grid.getChildAt(partner(picture, i)).performClick();
            }
        }
        assertNotNull(find(root, "太棒了！挑战成功!"));
    }

    @Test
    public void declinedReviveAndTheMenuGoBackToTheLevels() {
        tap(root, "困难");
        tap(root, "开始");
        // The hard level uses id_gridview2, and answering starts here after 40100 ms.
        pass(40100);
        GridView grid = root.findViewById(R.id.id_gridview2);
        grid.getChildAt(0).performClick();
        // Cells are clicked in order from index 1 until a mismatch brings up the no-revive button.
        for (int i = 1; find(root, "不复活，重新开始") == null; i++) {
            grid.getChildAt(i).performClick();
        }
        tap(root, "不复活，重新开始");
        tap(root, "开始");
        assertEquals("请选择难度等级！", toast());

        tap(root, "极难");
        tap(root, "项目");
        pick("两两配对");
        tap(root, "开始");
        assertEquals("请选择难度等级！", toast());
    }

    /**
     * Returns the index of the other cell with the same picture id; if there is no match, the test
     * fails.
     */
    private static int partner(int[] picture, int i) {
        for (int j = 0; j < picture.length; j++) {
            if (j != i && picture[j] == picture[i]) {
                return j;
            }
        }
        throw new AssertionError();
    }
}

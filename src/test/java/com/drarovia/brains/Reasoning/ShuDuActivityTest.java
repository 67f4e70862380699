/*
 * Runs FourActivityTest's menu flow and helpers against the 9x9 sudoku screen in ShuDuActivity,
 * then checks every stored solution's rows, columns and boxes.
 */
package com.drarovia.brains.Reasoning;

import com.drarovia.brains.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.drarovia.brains.Reasoning.FourActivityTest.*;
import static com.drarovia.brains.Ui.tap;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ShuDuActivityTest {

    @Test
    public void playsFromTheMenu() {
        ShuDuActivity shuDu = open("九宫数独", ShuDuActivity.class);
        fill(shuDu, 6, "6");
        fill(shuDu, 7, "5");
        submit(shuDu, "提交");
        // With only two cells filled, the toast counts 42 wrong cells.
        assertEquals("答错42题！", Ui.toast());
        assertTrue(answer(shuDu).startsWith("7，5，8，1，4，9，6，2，3\n\n"));
        tap(shuDu, "下一题");
        tap(shuDu, "下一题");
        tap(shuDu, "下一题");
        assertEquals("这已经是最后一题啦！", Ui.toast());
    }

    @Test
    public void everyRowColumnAndBoxHolds1To9() {
        for (String question : ShuDuActivity.QUESTIONS) {
            int[] n = solution(question);
            for (int u = 0; u < 9; u++) {
                int[] seen = new int[3];
                for (int k = 0; k < 9; k++) {
                    // u chooses the unit: seen[0] walks row u, seen[1] column u and seen[2] box u,
                    // whose top-left cell is at row u/3*3, column u%3*3. For example, u=5 and k=4
                    // give row 4, column 7.
                    seen[0] |= 1 << n[u * 9 + k];
                    seen[1] |= 1 << n[k * 9 + u];
                    seen[2] |= 1 << n[(u / 3 * 3 + k / 3) * 9 + u % 3 * 3 + k % 3];
                }
                // 1022 has bits 1 to 9 set, so each unit holds every digit from 1 to 9 exactly
                // once.
                assertArrayEquals(new int[]{1022, 1022, 1022}, seen);
            }
        }
    }
}

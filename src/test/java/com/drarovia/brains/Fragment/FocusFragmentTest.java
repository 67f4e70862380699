/*
 * Checks that the focus page shows one game's start button at a time: 舒尔特方格 by default, 文字检索 after
 * its tab is tapped, and back again.
 */
package com.drarovia.brains.Fragment;

import android.view.View;

import com.drarovia.brains.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.drarovia.brains.Ui.find;
import static com.drarovia.brains.Ui.tap;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class FocusFragmentTest {

    @Test
    public void tabsSwitchBetweenTheTwoGames() {
        View root = Ui.start().getWindow().getDecorView();
        // At start, only the Schulte grid's start button exists.
        assertNull(find(root, "开始文字检索"));
        tap(root, "文字检索");
        assertNotNull(find(root, "开始文字检索"));
        assertNull(find(root, "开始舒尔特方格"));
        tap(root, "舒尔特方格");
        assertNotNull(find(root, "开始舒尔特方格"));
        assertNull(find(root, "开始文字检索"));
    }
}

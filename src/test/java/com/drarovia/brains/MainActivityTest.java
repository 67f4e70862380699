/*
 * Drives MainActivity's bottom tabs under Robolectric through the Ui helpers, checking that each
 * tab's marker text appears and that the previous tab's text is gone. A second test swaps in
 * fragments built only from their class name, as the system rebuilds them, and checks that each
 * one still answers taps and fills its list.
 */
package com.drarovia.brains;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.drarovia.brains.Focus.SquareActivity;
import com.drarovia.brains.Fragment.FocusFragment;
import com.drarovia.brains.Fragment.MemoryFragment;
import com.drarovia.brains.Fragment.ReasoningFragment;
import com.drarovia.brains.Fragment.ThinkFragment;
import com.drarovia.brains.Memory.PhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.drarovia.brains.Ui.find;
import static com.drarovia.brains.Ui.pick;
import static com.drarovia.brains.Ui.tap;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensOnFocusAndSwitchesTabs() throws InterruptedException {
        MainActivity activity = Ui.start();
        View root = activity.getWindow().getDecorView();
        assertNotNull(find(root, "专注训练"));
        tap(root, "记忆");
        assertNotNull(find(root, "两两配对"));
        // This passes whether the Focus view was removed or only hidden, because find stops at any
        // subtree that is not VISIBLE.
        assertNull(find(root, "专注训练"));
        tap(root, "推理");
        assertNotNull(find(root, "三阶幻方"));
        tap(root, "思维");
        assertNotNull(find(root, "思维训练"));
        ListView list = activity.findViewById(R.id.id_listview);
        // The think tab's list gets its adapter after a background load. waitFor sleeps and idles
        // the looper, for up to 10 s, until that adapter is set.
        Ui.waitFor(() -> list.getAdapter() != null);
        tap(root, "专注");
        assertNotNull(find(root, "开始舒尔特方格"));
    }

    /** After a rotation or a restore the system makes each tab again through its empty constructor. */
    @Test
    public void tabsRemadeByTheSystemStillWork() throws InterruptedException {
        MainActivity activity = Ui.start();
        View root = activity.getWindow().getDecorView();
        // Each step rebuilds one tab and then uses it. Ui.next asserts that the expected screen
        // class was the one started.
        showRemade(activity, FocusFragment.class);
        tap(root, "开始舒尔特方格");
        Ui.next(activity, SquareActivity.class);
        showRemade(activity, MemoryFragment.class);
        tap(root, "项目");
        // The Memory tab lists its projects in a dialog, and pick clicks the entry whose text
        // matches.
        pick("图形速记");
        Ui.next(activity, PhotoActivity.class);
        showRemade(activity, ReasoningFragment.class);
        assertNotNull(find(root, "第1题"));
        showRemade(activity, ThinkFragment.class);
        ListView list = activity.findViewById(R.id.id_listview);
        // Three rows is the count this test expects from the rebuilt think tab once its load
        // finishes.
        Ui.waitFor(() -> list.getChildCount() == 3);
    }

    /**
     * Replaces whatever sits in R.id.id_fragment with an instance made from the class name alone,
     * so no arguments or setter calls reach it. commitNow applies the swap at once, and idle then
     * runs any posted work before the next lookup.
     */
    private static void showRemade(MainActivity activity, Class<? extends Fragment> cls) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.id_fragment, Fragment.instantiate(activity, cls.getName())).commitNow();
        Ui.idle();
    }
}

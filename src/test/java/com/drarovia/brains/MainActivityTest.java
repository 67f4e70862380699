package com.drarovia.brains;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.drarovia.brains.Ui.find;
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
        assertNull(find(root, "专注训练"));
        tap(root, "推理");
        assertNotNull(find(root, "三阶幻方"));
        tap(root, "思维");
        assertNotNull(find(root, "思维训练"));
        ListView list = activity.findViewById(R.id.id_listview);
        Ui.waitFor(() -> list.getAdapter() != null);
        tap(root, "专注");
        assertNotNull(find(root, "开始舒尔特方格"));
    }
}

/*
 * Opens two image puzzle types from the Reasoning tab, each leading to its own screen class. Once
 * the list shows three rows, the test opens the second row and checks that its title appears on
 * the new screen. It then waits for the question image and toggles between answer and question.
 */
package com.drarovia.brains.Reasoning;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarovia.brains.MainActivity;
import com.drarovia.brains.R;
import com.drarovia.brains.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.drarovia.brains.Ui.find;
import static com.drarovia.brains.Ui.pick;
import static com.drarovia.brains.Ui.tap;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LineActivityTest {

    @Test
    public void lineRowOpensItsPuzzleAndAnswer() throws InterruptedException {
        open("一笔成画", LineActivity.class);
    }

    @Test
    public void zoomRowOpensItsPuzzleAndAnswer() throws InterruptedException {
        open("折叠消融", PictureActivity.class);
    }

    private static void open(String type, Class<? extends Activity> screen) throws InterruptedException {
        MainActivity main = Ui.start();
        tap(main, "推理");
        tap(main, "题型");
        pick(type);
        ListView list = main.findViewById(R.id.id_listview);
        // The rows come from a load, so the test polls until there are exactly three.
        Ui.waitFor(() -> list.getChildCount() == 3);
        // The title is read before the click so that it can be matched on the screen that opens.
        String title = ((TextView) list.getChildAt(1).findViewById(R.id.id_title)).getText().toString();
        list.getChildAt(1).performClick();
        Activity activity = Ui.next(main, screen);
        assertNotNull(find(activity.getWindow().getDecorView(), title));
        ImageView image = activity.findViewById(R.id.id_img_question);
        // The question image is set after a load, so the test waits for a drawable before
        // toggling.
        Ui.waitFor(() -> image.getDrawable() != null);
        tap(activity, "查看答案");
        tap(activity, "查看题目");
        // After 查看题目 the button must read 查看答案 again.
        assertNotNull(find(activity.getWindow().getDecorView(), "查看答案"));
    }
}

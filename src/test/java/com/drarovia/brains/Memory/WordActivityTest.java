/*
 * Tests the word-memory screen in WordActivity, opened from the Memory menu. The @Before method
 * waits until the first word, apple, and a count of 0/5 are shown. The tests then tap a word to
 * hear both languages through TextToSpeech and mark words remembered or forgotten. They also move
 * a word between the two progress lists, switch banks, and relearn bank 1 after all five words are
 * remembered.
 */
package com.drarovia.brains.Memory;

import android.app.AlertDialog;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.drarovia.brains.MainActivity;
import com.drarovia.brains.R;
import com.drarovia.brains.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import static com.drarovia.brains.Ui.answer;
import static com.drarovia.brains.Ui.find;
import static com.drarovia.brains.Ui.pass;
import static com.drarovia.brains.Ui.pick;
import static com.drarovia.brains.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WordActivityTest {

    private WordActivity activity;

    /** The first open fetches english_word.json from the storage into the database. */
    @Before
    public void openFromTheMemoryMenu() throws InterruptedException {
        MainActivity main = Ui.start();
        tap(main, "记忆");
        tap(main, "项目");
        pick("单词速记");
        activity = Ui.next(main, WordActivity.class);
        // The first word appears only after a load, so waitFor polls for up to 10 s.
        Ui.waitFor(() -> text(R.id.id_english).equals("apple"));
        assertEquals("0/5", text(R.id.id_num));
    }

    @Test
    public void speaksRemembersForgetsAndMovesWordsBothWays() {
        tap(activity, "apple");
        assertEquals("苹果", text(R.id.id_chinese));
        // The test calls onInit with SUCCESS by hand, and only then is the English word the last
        // spoken text.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("apple", shadowOf(tts).getLastSpokenText());
        // After 1.5 s a newer TextToSpeech instance speaks the Chinese meaning, so the shadow is
        // fetched again.
        pass(1500);
        tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("苹果", shadowOf(tts).getLastSpokenText());

        // 记住 raises the count and shows the next word, while 忘记 moves on without raising it.
        tap(activity, "记住");
        assertEquals("1/5", text(R.id.id_num));
        assertEquals("book", text(R.id.id_english));
        tap(activity, "忘记");
        assertEquals("cat", text(R.id.id_english));

        // Picking apple from the yes list and confirming drops the count from 1/5 to 0/5. Picking
        // egg from the no list then raises it back to 1/5.
        activity.findViewById(R.id.id_progress_yes).performClick();
        pick("apple  苹果");
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("0/5", text(R.id.id_num));
        activity.findViewById(R.id.id_progress_no).performClick();
        pick("egg  鸡蛋");
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("1/5", text(R.id.id_num));

        tap(activity, "词库");
        pick("词库2");
        assertNotNull(find(activity.getWindow().getDecorView(), "词库2"));
        // Bank 2 keeps its own count, 0 of 3, and starts at friend.
        assertEquals("0/3", text(R.id.id_num));
        assertEquals("friend", text(R.id.id_english));
    }

    @Test
    public void relearningBank1ClearsItsRememberedPrimaryWords() {
        for (int i = 0; i < 4; i++) {
            tap(activity, "记住");
        }
        // The last word is remembered while its Chinese waits to be spoken.
        tap(activity, "egg");
        tap(activity, "记住");
        // Lets the delayed Chinese utterance come due after the bank is complete; the finished
        // message must still be shown.
        pass(1500);
        assertEquals("太棒了！\n所有单词已记完", text(R.id.id_chinese));
        // Relearning resets bank 1 to 0/5 and starts again from apple.
        tap(activity, "重新背诵");
        assertEquals("0/5", text(R.id.id_num));
        assertEquals("apple", text(R.id.id_english));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

/*
 * Tests the member paths, using YYPaySDK's static vip flag, which the @After method clears after
 * every test. For a non-member, asking for an answer in the think tab's challenge leads through
 * two confirmations to the member page, which shows 未开通会员. For a member, one confirmation shows
 * the answer. The settings page opened from the Memory tab also reports no membership.
 */
package com.drarovia.brains.wxapi;

import android.app.AlertDialog;

import com.drarovia.brains.Fragment.ThinkFragmentTest;
import com.drarovia.brains.MainActivity;
import com.drarovia.brains.Ui;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.drarovia.brains.Ui.answer;
import static com.drarovia.brains.Ui.find;
import static com.drarovia.brains.Ui.tap;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @After
    public void unpaid() {
        YYPaySDK.setVip(false);
    }

    @Test
    public void becomingAMemberOpensTheUnpaidMemberPage() throws InterruptedException {
        MainActivity main = Ui.start();
        ThinkFragmentTest.openChallenge(main);
        tap(main, "查看答案");
        // A non-member must confirm twice before PayVIPActivity is started.
        answer(AlertDialog.BUTTON_POSITIVE);
        answer(AlertDialog.BUTTON_POSITIVE);
        PayVIPActivity vip = Ui.next(main, PayVIPActivity.class);
        assertNotNull(find(vip.getWindow().getDecorView(), "未开通会员"));
    }

    @Test
    public void memoryMenuOpensTheSettingsPage() {
        MainActivity main = Ui.start();
        tap(main, "记忆");
        tap(main, "设置");
        PaySettingActivity settings = Ui.next(main, PaySettingActivity.class);
        assertNotNull(find(settings.getWindow().getDecorView(), "设置"));
        assertNotNull(find(settings.getWindow().getDecorView(), "未开通会员"));
    }

    @Test
    public void aMemberSeesTheAnswerAtOnce() throws InterruptedException {
        // The flag is set before Ui.start, so member status holds from the first screen on.
        YYPaySDK.setVip(true);
        MainActivity main = Ui.start();
        ThinkFragmentTest.openChallenge(main);
        tap(main, "查看答案");
        // A member confirms once, and then 查看题目 must be on screen.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertNotNull(find(main.getWindow().getDecorView(), "查看题目"));
    }
}

/*
 * Tests FeedbackActivity through its fields etContent, etContact, tvMaxLength and
 * clearNumberImageView, and the title-bar "提交" button. Each test opens a fresh activity through
 * open(). append goes through the fields' input filters, so it shows which input gets in. Sent
 * feedback is checked in the list that ApiServer.messages() returns, and notices are checked
 * through ShadowToast.
 */
package com.mm.michat.personal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.ScreenDriver.click;
import static unnamed.ScreenDriver.waitFor;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.ApiServer;
import unnamed.ServerRule;

/** The feedback form: what its title-bar button sends, and the limits on its two fields. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * The activity is built, started and resumed in one step.
     */
    private FeedbackActivity open() {
        return Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    @Test
    public void submitSendsContentAndContactToTheServer() throws Exception {
        FeedbackActivity feedback = open();
        feedback.etContent.append("聊天页面偶尔卡顿");
        feedback.etContact.append("13800001111");
        click(feedback.getWindow().getDecorView(), "提交");
        // The screen finishes only after a successful send, so waiting on isFinishing orders the
        // checks after the request.
        waitFor(feedback::isFinishing);

        List<JsonObject> messages = ApiServer.messages();
        // The feedback is the most recent message the server recorded.
        JsonObject sent = messages.get(messages.size() - 1);
        assertEquals("feedback", sent.get("kind").getAsString());
        assertEquals("聊天页面偶尔卡顿", sent.get("content").getAsString());
        assertEquals("13800001111", sent.get("contact").getAsString());
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyContentIsNotSent() {
        FeedbackActivity feedback = open();
        // The count is taken before the click, to show that no message is added.
        int before = ApiServer.messages().size();
        click(feedback.getWindow().getDecorView(), "提交");
        assertEquals("请输入意见或建议", ShadowToast.getTextOfLatestToast());
        // A rejected submit leaves the screen open.
        assertFalse(feedback.isFinishing());
        assertEquals(before, ApiServer.messages().size());
    }

    @Test
    public void contentStopsAt72CharactersAndCounts() {
        FeedbackActivity feedback = open();
        feedback.etContent.append("好".repeat(70));
        // The counter reads as current length/72.
        assertEquals("70/72", feedback.tvMaxLength.getText().toString());
        // "abc" would bring the length to 73, and the whole append is refused rather than cut
        // short.
        feedback.etContent.append("abc");
        assertEquals(70, feedback.etContent.length());
        // "ab" brings the length to exactly 72, the limit, so it is accepted.
        feedback.etContent.append("ab");
        assertEquals(72, feedback.etContent.length());
        assertEquals("72/72", feedback.tvMaxLength.getText().toString());
    }

    @Test
    public void contactStopsAt20Gb18030Bytes() {
        FeedbackActivity feedback = open();
        // Nine CJK characters take 18 bytes in GB18030, at two bytes each.
        feedback.etContact.append("一二三四五六七八九");
        // "十" brings the total to 20 bytes, exactly the limit, so it is accepted.
        feedback.etContact.append("十");
        assertEquals("一二三四五六七八九十", feedback.etContact.getText().toString());
        // "1" would make 21 bytes, so it is refused and the length stays at 10 characters.
        feedback.etContact.append("1");
        assertEquals(10, feedback.etContact.length());
        // The clear button shows while the contact field holds text.
        assertTrue(feedback.clearNumberImageView.isShown());
    }

    @Test
    public void deletingASelectionOfTheContactRemovesAllOfIt() {
        FeedbackActivity feedback = open();
        feedback.etContact.append("13800001111");
        // delete(3, 7) removes "0000" from "13800001111", which leaves "138" + "1111".
        feedback.etContact.getText().delete(3, 7);
        assertEquals("1381111", feedback.etContact.getText().toString());
    }
}

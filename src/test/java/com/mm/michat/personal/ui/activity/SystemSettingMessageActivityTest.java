/*
 * Opens SystemSettingMessageActivity twice. The first time it flips switches; the second time it
 * checks they load back. The do-not-disturb switch and sbSayhelloSet store "1"/"0" under
 * not_disturb_enable and popup_notice in the user's config on ApiServer. The new-message voice
 * switch is kept in the phone's SettingsStore. A second test checks that every switch's label is
 * on screen, and that turning on do-not-disturb reveals its time and follow rows.
 */
package com.mm.michat.personal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.ScreenDriver.onScreen;
import static unnamed.ScreenDriver.waitFor;

import android.view.View;

import com.google.gson.JsonObject;
import com.mm.michat.login.entity.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;
import unnamed.ServerRule;
import unnamed.SettingsStore;

/** Notification settings: the server-kept switches save "1"/"0" there and show again; the others stay on the phone. */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingMessageActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Returns null until the user has stored a setting, which is why the waits below check for
     * null first.
     */
    private static JsonObject config() {
        return ApiServer.user(UserSession.getInstance().getUserid()).getAsJsonObject("config");
    }

    @Test
    public void switchesSaveAndShowAgain() throws Exception {
        SystemSettingMessageActivity screen = Robolectric.buildActivity(SystemSettingMessageActivity.class).setup().get();
        // sbSayhelloSet is checked once the screen's values have loaded, so waiting on it keeps
        // the taps below from racing the load.
        waitFor(() -> screen.sbSayhelloSet.isChecked());
        assertEquals(View.GONE, screen.llfollowhint.getVisibility());

        screen.disturbenable.performClick();
        // The follow hint appears right after the tap, without waiting for the server.
        assertEquals(View.VISIBLE, screen.llfollowhint.getVisibility());
        // sbSayhelloSet is the switch stored as popup_notice, turned off here so it saves "0".
        screen.sbSayhelloSet.performClick();
        screen.sbNewmsgvoice.performClick();
        // The two switches send separate requests, so the test waits until both keys are stored.
        waitFor(() -> config() != null && config().has("not_disturb_enable") && config().has("popup_notice"));
        assertEquals("1", config().get("not_disturb_enable").getAsString());
        assertEquals("0", config().get("popup_notice").getAsString());
        // The read defaults to 1, so getting 0 proves the voice switch wrote to SYS_SETTING.
        assertEquals(0, new SettingsStore(SettingsStore.SYS_SETTING).getInt(SettingsStore.NEW_MESSAGE_VOICE, 1));

        // A second screen loads everything afresh. stvChoosetime shows because do-not-disturb came
        // back on.
        SystemSettingMessageActivity again = Robolectric.buildActivity(SystemSettingMessageActivity.class).setup().get();
        waitFor(() -> again.disturbenable.isChecked());
        assertFalse(again.sbSayhelloSet.isChecked());
        assertFalse(again.sbNewmsgvoice.isChecked());
        assertTrue(again.stvChoosetime.isShown());
    }

    @Test
    public void eachSwitchShowsItsLabelOnTheScreen() throws Exception {
        SystemSettingMessageActivity screen = Robolectric.buildActivity(SystemSettingMessageActivity.class).setup().get();
        waitFor(() -> screen.sbSayhelloSet.isChecked());
        View root = screen.getWindow().getDecorView();
        for (String label : new String[]{"新消息响铃", "新消息震动", "新来电响铃", "新来电震动", "通知显示消息详情", "免打扰",
                "打招呼推荐通知", "打招呼设置", "自动打招呼", "特效更新"}) {
            // onScreen looks for the label among the screen's views, and the label is named in the
            // failure message.
            assertTrue(label, onScreen(root, label));
        }
        screen.disturbenable.performClick();
        // The time-range row and the follow row appear only once do-not-disturb is on.
        waitFor(() -> onScreen(root, "免打扰时段") && onScreen(root, "关注的人不受免打扰"));
    }
}

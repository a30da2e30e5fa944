package com.mm.michat.personal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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

    private static JsonObject config() {
        return ApiServer.user(UserSession.getInstance().getUserid()).getAsJsonObject("config");
    }

    @Test
    public void switchesSaveAndShowAgain() throws Exception {
        SystemSettingMessageActivity screen = Robolectric.buildActivity(SystemSettingMessageActivity.class).setup().get();
        waitFor(() -> screen.sbSayhelloSet.isChecked());
        assertEquals(View.GONE, screen.llfollowhint.getVisibility());

        screen.disturbenable.performClick();
        assertEquals(View.VISIBLE, screen.llfollowhint.getVisibility());
        screen.sbSayhelloSet.performClick();
        screen.sbNewmsgvoice.performClick();
        waitFor(() -> config() != null && config().has("not_disturb_enable") && config().has("popup_notice"));
        assertEquals("1", config().get("not_disturb_enable").getAsString());
        assertEquals("0", config().get("popup_notice").getAsString());
        assertEquals(0, new SettingsStore(SettingsStore.SYS_SETTING).getInt(SettingsStore.NEW_MESSAGE_VOICE, 1));

        SystemSettingMessageActivity again = Robolectric.buildActivity(SystemSettingMessageActivity.class).setup().get();
        waitFor(() -> again.disturbenable.isChecked());
        assertFalse(again.sbSayhelloSet.isChecked());
        assertFalse(again.sbNewmsgvoice.isChecked());
        assertTrue(again.stvChoosetime.isShown());
    }
}

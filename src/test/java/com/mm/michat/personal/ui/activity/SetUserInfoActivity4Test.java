/*
 * Drives the profile editor with Robolectric and checks the results in ApiServer. open() builds
 * the editor with the extras the profile page passes and waits until the server's profile has
 * loaded. pick() taps a row and accepts its picker's first entry. Each test edits fields, then
 * checks the editor's labels and completion percentage, or the values ApiServer stores under the
 * signed-in user's id. The first test then opens a second editor to check that the saved values
 * come back.
 */
package com.mm.michat.personal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ScreenDriver.click;
import static unnamed.ScreenDriver.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;
import unnamed.ServerRule;

/** Editing my profile: the pickers fill it, the completion bar follows, and saving keeps it on the server. */
@RunWith(RobolectricTestRunner.class)
public class SetUserInfoActivity4Test {

    /**
     * JUnit applies this rule around every test, and the tests rely on it for the ApiServer and
     * UserSession they read.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /** The editor as the profile page opens it, once the server's copy of the profile is in. */
    private static SetUserInfoActivity4 open() throws InterruptedException {
        // setup() runs the editor through create, start and resume, so the request for the profile
        // is already on its way when this returns.
        SetUserInfoActivity4 editor = Robolectric.buildActivity(SetUserInfoActivity4.class,
                new Intent().putExtra("needreturn", true).putExtra("old_headpho", "")).setup().get();
        // personalInfo.userid is null until the server's profile arrives, so waiting on it keeps
        // the tests from editing a blank form.
        waitFor(() -> editor.personalInfo.userid != null);
        return editor;
    }

    /** Taps a row and the picker's confirm button, keeping the picker's first choice. */
    private static void pick(View row) throws InterruptedException {
        row.performClick();
        // The latest dialog is the picker the row just opened; tapping "确定" without scrolling
        // accepts the entry it opened on.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    @Test
    public void editedProfileIsSavedAndShownAgain() throws Exception {
        SetUserInfoActivity4 editor = open();
        editor.layoutNickname.performClick();
        // The nickname row starts SetNicknameActivity for a result; the test drives that screen
        // itself and returns its result by hand, as the system would.
        ShadowActivity.IntentForResult nicknameScreen = shadowOf(editor).getNextStartedActivityForResult();
        SetNicknameActivity nickname = Robolectric.buildActivity(SetNicknameActivity.class, nicknameScreen.intent).setup().get();
        ((EditText) nickname.findViewById(R.id.h7_input)).setText("阿明");
        nickname.findViewById(R.id.h7_save).performClick();
        // receiveResult passes the nickname screen's result code and intent to the editor's
        // onActivityResult.
        shadowOf(editor).receiveResult(nicknameScreen.intent, shadowOf(nickname).getResultCode(), shadowOf(nickname).getResultIntent());
        pick(editor.layoutHeight);
        pick(editor.layout_study);
        // The picker's first height is 170; the editor labels it "170 厘米" right after the pick,
        // while a reopened editor shows the server's value as "170cm".
        assertEquals("170 厘米", editor.stvHeight.getText().toString());
        // The percentage label is updated after the pick rather than at once, so the test waits
        // for it.
        waitFor(() -> "14%".equals(editor.tv_data_percent.getText().toString()));

        click(editor.getWindow().getDecorView(), "保存");
        // The editor finishes only after saving, so by then ApiServer holds the new values.
        waitFor(editor::isFinishing);
        JsonObject saved = ApiServer.user(UserSession.getInstance().getUserid());
        assertEquals("阿明", saved.get("nickname").getAsString());
        assertEquals("170", saved.get("height").getAsString());
        // Education "1" is the first study entry; the reopened editor shows it as "初中及以下".
        assertEquals("1", saved.get("education").getAsString());

        // A fresh editor loads the saved profile from ApiServer, so these checks prove the values
        // went to the server and back.
        SetUserInfoActivity4 again = open();
        assertEquals("阿明", again.stvNickname.getText().toString());
        assertEquals("170cm", again.stvHeight.getText().toString());
        assertEquals("初中及以下", again.stv_study.getText().toString());
    }

    @Test
    public void changedMarryTimeIsOfferedForSavingOnBack() throws Exception {
        SetUserInfoActivity4 editor = open();
        pick(editor.layout_marry_time);
        // Going back with an unsaved change shows a dialog, and its "保存" sends the change before
        // the editor finishes.
        editor.onBackPressed();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存");
        waitFor(editor::isFinishing);
        assertEquals("1", ApiServer.user(UserSession.getInstance().getUserid()).get("marry_time").getAsString());
    }

    @Test
    public void completionOfAWomanCountsHerWishedCarAmong23Fields() throws Exception {
        // With sex "2" the completion counts the wished car among 23 fields. Two picks give 2/23 ≈
        // 0.087, shown as "8%", so the label drops the fraction rather than rounding it.
        UserSession.getInstance().saveUserSex("2");
        SetUserInfoActivity4 editor = open();
        pick(editor.layoutHeight);
        pick(editor.layout_car_wish);
        assertEquals(2f / 23, editor.personalInfo.data_percent, 1e-6);
        waitFor(() -> "8%".equals(editor.tv_data_percent.getText().toString()));
    }
}

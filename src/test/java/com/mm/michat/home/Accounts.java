package com.mm.michat.home;

import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.PersonalInfo;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.HomeApi;

/** Test accounts on the stand-in server, made through the app's own sign-in and profile calls. */
public class Accounts {

    /** Signs in under openid (a new account the first time) and saves nickname and sex; the userid. */
    public static String signIn(String openid, String nickname, String sex) throws InterruptedException {
        return signIn(openid, nickname, sex, null);
    }

    /** The same, with a birthday ("yyyy-MM-dd"). */
    public static String signIn(String openid, String nickname, String sex, String birthday) throws InterruptedException {
        AtomicReference<Object> login = new AtomicReference<>();
        HomeApi.getInstance().verifyThirdLogin("QQ", openid, "", callback(login));
        await(login);
        PersonalInfo info = new PersonalInfo();
        info.nickname = nickname;
        info.sex = sex;
        info.birthday = birthday;
        AtomicReference<Object> saved = new AtomicReference<>();
        HomeApi.getInstance().savePersonalInfo(info, callback(saved));
        await(saved);
        return UserSession.getInstance().getUserid();
    }

    /**
     * Runs the main looper, its clock going along, until a shown TextView under root reads text
     * (10 s at most); null if none.
     */
    public static TextView awaitText(View root, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        TextView found;
        while ((found = findText(root, text)) == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(5, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        return found;
    }

    private static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The home screen as the app starts it, on its first tab (the tab is static). */
    public static HomeActivity openHome() {
        HomeActivity.currentTab = "first";
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Fetches and keeps the system parameters, as the splash does. */
    public static void loadSysParam() throws InterruptedException {
        AtomicReference<Object> sysParam = new AtomicReference<>();
        HomeApi.getInstance().getSysParam(callback(sysParam));
        await(sysParam);
    }
}

package com.mm.michat.collect;

import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.PersonalInfo;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ClickUtil;
import unnamed.HomeApi;

/**
 * For the blindprofile tests: the app as a fresh process has it, users made through the app's own
 * calls, and a look at what a screen shows.
 */
public final class Accounts {

    private static final java.util.Map<String, String> openids = new java.util.HashMap<>();

    private Accounts() {
    }

    /**
     * Sets back what the tests before left in the app's statics that a fresh process starts
     * without: the home tab, ButterKnife's click debounce (left off when a test ended before its
     * re-enable ran) and the fast-click times (the clock starts over with each test).
     */
    public static void freshApp() throws ReflectiveOperationException {
        HomeActivity.currentTab = "first";
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        Field clicks = ClickUtil.class.getDeclaredField("lastClicks");
        clicks.setAccessible(true);
        ((SparseArray<?>) clicks.get(null)).clear();
        Field anyClick = ClickUtil.class.getDeclaredField("lastAnyClick");
        anyClick.setAccessible(true);
        anyClick.setLong(null, 0);
    }

    /** Signs this device in again as a user that newUser made. */
    public static void switchTo(String userid) throws InterruptedException {
        signIn(openids.get(userid));
    }

    /** Signs this device in as the QQ account openid (made on first use); the answer is its userid. */
    public static String signIn(String openid) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        HomeApi.getInstance().verifyThirdLogin("QQ", openid, "", callback(result));
        await(result);
        return UserSession.getInstance().getUserid();
    }

    /** Signs in a new account and saves its nickname and sex ("1" man, "2" woman) as its profile. */
    public static String newUser(String nickname, String sex) throws InterruptedException {
        String openid = nickname + System.nanoTime();
        signIn(openid);
        PersonalInfo info = new PersonalInfo();
        info.nickname = nickname;
        info.sex = sex;
        info.birthday = "1995-06-01";
        info.area = "北京市朝阳区";
        info.height = "170";
        AtomicReference<Object> saved = new AtomicReference<>();
        HomeApi.getInstance().savePersonalInfo(info, callback(saved));
        await(saved);
        String userid = signIn(openid);
        openids.put(userid, openid);
        return userid;
    }

    /** A small file with the given name, to upload. */
    public static File file(String name) throws Exception {
        File file = new File(Files.createTempDirectory("up").toFile(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        return condition.getAsBoolean();
    }

    /** Runs the main looper until the visible texts under view include all of wanted (10 s at most). */
    public static boolean shows(View view, String... wanted) throws InterruptedException {
        if (until(() -> texts(view).containsAll(java.util.Arrays.asList(wanted)))) {
            return true;
        }
        System.out.println("Shown: " + texts(view));
        return false;
    }

    /** The texts of the visible text views under view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

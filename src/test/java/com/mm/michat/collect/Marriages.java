package com.mm.michat.collect;

import static org.junit.Assert.fail;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.internal.DebouncingOnClickListener;

import com.luck.picture.lib.utils.DoubleUtils;
import com.mm.michat.collect.bean.AddMarriageBean;
import com.mm.michat.collect.widget.wheelview.view.WheelView;
import com.mm.michat.personal.model.PersonalInfo;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import unnamed.BlindDateHttpApi;
import unnamed.ClickUtil;
import unnamed.HomeApi;

/** Test data through the app's own API: users signed in by openid, marriage profiles published. */
public final class Marriages {

    private Marriages() {
    }

    /** An activity that holds a fragment page or a dialog under test. */
    public static class Host extends AppCompatActivity {
    }

    /** Signs in as the user of openid (made on first use) with the nickname and sex; answers the userid. */
    public static String signIn(String openid, String nickname, String sex) throws Exception {
        AtomicReference<Object> signedIn = new AtomicReference<>();
        HomeApi.getInstance().verifyThirdLogin("QQ", openid, "", callback(signedIn));
        await(signedIn);
        PersonalInfo self = new PersonalInfo();
        self.nickname = nickname;
        self.sex = sex;
        AtomicReference<Object> saved = new AtomicReference<>();
        HomeApi.getInstance().savePersonalInfo(self, callback(saved));
        await(saved);
        // Signing in again keeps the sex in the session, as the start does for a known user.
        AtomicReference<Object> again = new AtomicReference<>();
        HomeApi.getInstance().verifyThirdLogin("QQ", openid, "", callback(again));
        await(again);
        return com.mm.michat.login.entity.UserSession.getInstance().getUserid();
    }

    /** A profile as the wizard leaves it: codes, "min,max" ranges, "-1" for no limit. */
    public static PersonalInfo profile(String area) {
        PersonalInfo info = new PersonalInfo();
        info.birthday = "1995-5-5";
        info.height = "165";
        info.area = area;
        info.hometown = "湖南 长沙";
        info.label = "温柔|体贴|";
        info.education = "4";
        info.work = "IT-工程师";
        info.marital_status = "1";
        info.marry_time = "2";
        info.introduce = "喜欢旅行和读书";
        info.requirement = "真诚";
        info.reg_age = "25,35";
        info.reg_height = "170,-1";
        info.reg_area = "广东 深圳";
        info.reg_income = "2";
        info.reg_car = "-1";
        info.reg_house = "-1";
        return info;
    }

    /** Signs in as a new user with the nickname and publishes a profile with one photo; answers the blind_id. */
    public static String publish(String nickname, String sex, String area) throws Exception {
        return publish(nickname, sex, profile(area));
    }

    /** Signs in as a new user with the nickname and publishes the profile with one photo; answers the blind_id. */
    public static String publish(String nickname, String sex, PersonalInfo profile) throws Exception {
        signIn("user-" + System.nanoTime(), nickname, sex);
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8});
        Map<String, File> files = new LinkedHashMap<>();
        files.put(photo.getName(), photo);
        AtomicReference<Object> published = new AtomicReference<>();
        BlindDateHttpApi.getInstance().publishMarriage(profile, files, callback(published));
        return String.valueOf(((AddMarriageBean) await(published)).getData().getTrendid());
    }

    /** The activity that activity started last, opened with the intent it used. */
    public static Activity next(Activity activity) {
        return open(activity).get();
    }

    /** The controller of the activity that activity started last, opened with the intent it used. */
    public static ActivityController<? extends Activity> open(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            fail("nothing started");
        }
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Forgets the taps of earlier tests, whose statics outlive them: ClickUtil's and the gallery
     * picker's times come from their clocks, which start over with each test, and ButterKnife's
     * click debounce waits for a looper turn that an ended test no longer gives.
     */
    public static void forgetTaps() throws ReflectiveOperationException {
        Field taps = ClickUtil.class.getDeclaredField("lastClicks");
        taps.setAccessible(true);
        ((SparseArray<?>) taps.get(null)).clear();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        Field picked = DoubleUtils.class.getDeclaredField("lastClickTime");
        picked.setAccessible(true);
        picked.set(null, 0L);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        if (!condition.getAsBoolean()) {
            fail("condition not reached");
        }
    }

    /** The shown view under root whose text is text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Turns each wheel of the shown picker to its row (by touch, as a finger would) and submits. */
    public static void pick(Dialog picker, int... rows) throws InterruptedException {
        View root = picker.findViewById(android.R.id.content);
        List<WheelView> wheels = new ArrayList<>();
        collect(root, WheelView.class, wheels);
        Paint paint = new Paint();
        paint.setTextSize(18 * picker.getContext().getResources().getDisplayMetrics().scaledDensity);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float rowHeight = (metrics.descent - metrics.ascent) * 1.6f;
        for (int i = 0; i < rows.length; i++) {
            WheelView wheel = wheels.get(i);
            // Down, then all the way to the first row, then up to the wanted one; slowly, so it does not fling.
            float far = rowHeight * 1000;
            touch(wheel, MotionEvent.ACTION_DOWN, 0, 0);
            touch(wheel, MotionEvent.ACTION_MOVE, far, 1000);
            touch(wheel, MotionEvent.ACTION_MOVE, far - (rows[i] + 1) * rowHeight, 2000);
            touch(wheel, MotionEvent.ACTION_UP, far - (rows[i] + 1) * rowHeight, 3000);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // The top bar: cancel, title, submit.
        ViewGroup topBar = (ViewGroup) ((ViewGroup) wheels.get(0).getParent().getParent()).getChildAt(0);
        topBar.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void touch(View view, int action, float y, long time) {
        MotionEvent event = MotionEvent.obtain(0, time, action, 10, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Every view of the type under root, in order. */
    public static <T extends View> void collect(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
    }
}

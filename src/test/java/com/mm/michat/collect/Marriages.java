package com.mm.michat.collect;

import static org.junit.Assert.fail;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.michat.collect.bean.AddMarriageBean;
import com.mm.michat.personal.model.PersonalInfo;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import unnamed.BlindDateHttpApi;
import unnamed.HomeApi;

/** Test data through the app's own API: users signed in by openid, marriage profiles published. */
public final class Marriages {

    private Marriages() {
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
        return com.mm.michat.login.entity.UserSession.getInstance().getUserid();
    }

    /** A profile as the wizard leaves it: codes, "min,max" ranges, "-1" for no limit. */
    public static PersonalInfo profile(String area) {
        PersonalInfo info = new PersonalInfo();
        info.birthday = "1995-5-5";
        info.height = "165";
        info.area = area;
        info.hometown = "湖南 长沙";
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
        signIn("user-" + System.nanoTime(), nickname, sex);
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8});
        Map<String, File> files = new LinkedHashMap<>();
        files.put(photo.getName(), photo);
        AtomicReference<Object> published = new AtomicReference<>();
        BlindDateHttpApi.getInstance().publishMarriage(profile(area), files, callback(published));
        return String.valueOf(((AddMarriageBean) await(published)).getData().getTrendid());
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
}

package com.mm.michat.collect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.michat.collect.Marriages;
import com.mm.michat.collect.bean.MarriageDetailInfoBean;
import com.mm.michat.home.params.UserlistReqParam;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.PersonalInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.BlindDateHttpApi;
import unnamed.HomeApi;
import unnamed.ServerRule;

/** The seven steps of publishing a marriage profile, and the rule each step's Next keeps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishMarriageTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void forgetTaps() throws Exception {
        Marriages.forgetTaps();
    }

    /** Taps a row, then turns the picker it opens to the rows and submits. */
    private static void choose(View row, int... rows) throws Exception {
        row.performClick();
        Marriages.pick(ShadowDialog.getLatestDialog(), rows);
    }

    /** Taps Next, a moment after the last tap as a person would, and answers the step it opens. */
    private static Activity next(Activity step, View next) {
        assertTrue(step.getClass().getSimpleName() + " Next", next.isEnabled());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        next.performClick();
        return Marriages.next(step);
    }

    /** Gives the step the photos as the gallery picker would, after a tap on an empty slot. */
    static void pickPhotos(PublishMarriageSevActivity sev, int slot, int count) throws Exception {
        RecyclerView grid = sev.recycle_view.getRecyclerView();
        grid.findViewHolderForAdapterPosition(slot).itemView.performClick();
        // The gallery is opened for request 103 (the steps before were opened without one).
        ShadowActivity.IntentForResult picker;
        do {
            picker = shadowOf(sev).getNextStartedActivityForResult();
        } while (picker.requestCode != 103);
        ArrayList<LocalMedia> photos = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File photo = File.createTempFile("photo" + i, ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            photos.add(LocalMedia.generateLocalMedia(photo.getPath(), "image/jpeg"));
        }
        shadowOf(sev).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(photos));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void womanPublishesThroughTheStepsAndTheProfileShows() throws Exception {
        Marriages.signIn("alice-" + System.nanoTime(), "Alice", "2");
        PersonalInfo known = new PersonalInfo();
        known.birthday = "1995-5-5";
        known.area = "广东省 深圳市";
        known.hometown = "湖南 长沙";
        known.label = "温柔|体贴|";
        AtomicReference<Object> saved = new AtomicReference<>();
        HomeApi.getInstance().savePersonalInfo(known, callback(saved));
        await(saved);

        // 1/7: what the profile holds, and the height still to pick.
        PublishMarriageFirstActivity first = Robolectric.buildActivity(PublishMarriageFirstActivity.class).setup().get();
        Marriages.until(() -> "Alice".contentEquals(first.tv_name.getText()));
        assertFalse(first.tv_next.isEnabled());
        choose(first.layoutHeight, 25);
        assertEquals("165 cm", first.stvHeight.getText().toString());
        // 2/7: marital status and when to marry.
        PublishMarriageSecActivity sec = (PublishMarriageSecActivity) next(first, first.tv_next);
        choose(sec.layoutEmotion, 0);
        choose(sec.layout_xo_time, 1);
        // A woman goes on to her introduction.
        PublishMarriageForActivity four = (PublishMarriageForActivity) next(sec, sec.tv_next);
        four.etInput.setText("喜欢旅行和读书");
        // Her wishes: area, age, height, education.
        PublishMarriageFivActivity five = (PublishMarriageFivActivity) next(four, four.tv_next);
        choose(five.layout_area_wish, 2);
        choose(five.layout_age_wish, 6, 16);
        choose(five.layout_height_wish, 30, 91);
        choose(five.layout_study_wish, 4);
        PublishMarriageGirlFivActivity girl = (PublishMarriageGirlFivActivity) next(five, five.tv_next);
        choose(girl.layout_monthly_income_wish, 2);
        choose(girl.layout_car_wish, 0);
        choose(girl.layout_room_wish, 0);
        PublishMarriageSixActivity six = (PublishMarriageSixActivity) next(girl, girl.tv_next);
        six.etInput.setText("真诚");
        PublishMarriageSevActivity sev = (PublishMarriageSevActivity) next(six, six.tv_next);
        pickPhotos(sev, 0, 3);
        sev.tv_next.performClick();
        Marriages.until(sev::isFinishing);

        // The server keeps it, and the square shows it.
        AtomicReference<Object> list = new AtomicReference<>();
        UserlistReqParam page = new UserlistReqParam();
        page.pagenum = "0";
        BlindDateHttpApi.getInstance().fetchUserList("", page, callback(list));
        UserlistReqParam square = (UserlistReqParam) await(list);
        assertEquals(1, square.dataList.size());
        assertEquals("Alice", square.dataList.get(0).nickname);
        AtomicReference<Object> detail = new AtomicReference<>();
        BlindDateHttpApi.getInstance().fetchMarriageDetail(square.dataList.get(0).blind_id, callback(detail));
        MarriageDetailInfoBean.DataDTO data = ((MarriageDetailInfoBean) await(detail)).getData();
        assertEquals("165", data.getHeight());
        assertEquals("广东省 深圳市", data.getArea());
        assertEquals("1", data.getMarital_status());
        assertEquals("2", data.getMarry_time());
        assertEquals("喜欢旅行和读书", data.getIntroduce());
        assertEquals("广东省", data.getReg_area());
        assertEquals("25,35", data.getReg_age());
        assertEquals("170,-1", data.getReg_height());
        assertEquals("2", data.getReg_income());
        assertEquals("-1", data.getReg_car());
        assertEquals("真诚", data.getRequirement());
        assertEquals(3, data.getPictures().size());
    }

    @Test
    public void editingGoesThroughTheSameStepsWithWhatTheProfileHolds() throws Exception {
        String blindId = Marriages.publish("Alice", "2", "北京");
        // Her own page offers editing; every step opens filled in.
        MarriageInfoActivity mine = Robolectric.buildActivity(MarriageInfoActivity.class, new Intent()
                .putExtra("user_id", UserSession.getInstance().getUserid()).putExtra("blind_id", "")).setup().get();
        Marriages.until(() -> mine.tv_introduce.length() > 0);
        mine.ll_update.performClick();
        PublishMarriageFirstActivity first = (PublishMarriageFirstActivity) Marriages.next(mine);
        Marriages.until(first.tv_next::isEnabled);
        assertEquals("修改征婚信息（1/7）", first.titleBar.getCenterView().getText().toString());
        PublishMarriageSecActivity sec = (PublishMarriageSecActivity) next(first, first.tv_next);
        assertEquals("未婚", sec.tvEmotion.getText().toString());
        PublishMarriageForActivity four = (PublishMarriageForActivity) next(sec, sec.tv_next);
        assertEquals("喜欢旅行和读书", four.etInput.getText().toString());
        four.etInput.setText("喜欢爬山");
        PublishMarriageFivActivity five = (PublishMarriageFivActivity) next(four, four.tv_next);
        // Publishing does not send the education wish, so it is asked again.
        assertFalse(five.tv_next.isEnabled());
        choose(five.layout_study_wish, 4);
        PublishMarriageGirlFivActivity girl = (PublishMarriageGirlFivActivity) next(five, five.tv_next);
        PublishMarriageSixActivity six = (PublishMarriageSixActivity) next(girl, girl.tv_next);
        PublishMarriageSevActivity sev = (PublishMarriageSevActivity) next(six, six.tv_next);
        // The published photo is in the first slot; two more make three.
        pickPhotos(sev, 1, 2);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        sev.tv_next.performClick();
        Marriages.until(sev::isFinishing);

        AtomicReference<Object> detail = new AtomicReference<>();
        BlindDateHttpApi.getInstance().fetchMarriageDetail(blindId, callback(detail));
        MarriageDetailInfoBean.DataDTO data = ((MarriageDetailInfoBean) await(detail)).getData();
        assertEquals("喜欢爬山", data.getIntroduce());
        assertEquals("北京", data.getArea());
        assertEquals(3, data.getPictures().size());
        assertTrue(MarriageInfoActivity.needRefresh);
    }
}

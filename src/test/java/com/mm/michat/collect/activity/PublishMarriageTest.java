/*
 * Walks the seven steps of publishing a marriage profile, both as one full run and step by step. A
 * step is reached either by clicking the previous step's Next, where Marriages.next returns the
 * activity that click started, or by building it directly with a PersonalInfo extra, the way the
 * step before would. Pickers are answered through Marriages.pick on the latest dialog, photos
 * arrive as a gallery result for request 103, and passedOn reads back the PersonalInfo handed to
 * the following step. Full runs end by asking BlindDateHttpApi what the server stored, while the
 * short tests each check one step's rule for enabling Next and the codes it passes on.
 */
package com.mm.michat.collect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.framework.titlebar.barHelper.BarOrder;
import com.mm.michat.R;
import com.mm.michat.collect.Marriages;
import com.mm.michat.collect.bean.PublishPhotoBean;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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
        // Runs before each test so tap state kept by Marriages from one test cannot affect the
        // next.
        Marriages.forgetTaps();
    }

    /** Taps a row, then turns the picker it opens to the rows and submits. */
    private static void choose(View row, int... rows) throws Exception {
        row.performClick();
        // The picker is taken as the most recent dialog, so the row tap must show it at once; rows
        // holds one index per wheel, two for a range, and none keeps the rows it opened on.
        Marriages.pick(ShadowDialog.getLatestDialog(), rows);
    }

    /** Taps Next, a moment after the last tap as a person would, and answers the step it opens. */
    private static Activity next(Activity step, View next) {
        // Asserting first gives a failure naming the step's class, instead of a click that
        // silently does nothing.
        assertTrue(step.getClass().getSimpleName() + " Next", next.isEnabled());
        // Moving the clock on by a second also runs any work the last pick posted, before Next
        // reads the step's state.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        next.performClick();
        return Marriages.next(step);
    }

    /** Gives the step the photos as the gallery picker would, after a tap on an empty slot. */
    static void pickPhotos(PublishMarriageSevActivity sev, int slot, int count) throws Exception {
        RecyclerView grid = sev.recycle_view.getRecyclerView();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The tap has to land on an empty slot for the step to open the gallery picker.
        grid.findViewHolderForAdapterPosition(slot).itemView.performClick();
        // The gallery is opened for request 103 (the steps before were opened without one).
        ShadowActivity.IntentForResult picker;
        // Activities started earlier are still queued on the shadow, so they are drained until the
        // gallery request appears; if none comes, picker is null and reading its code throws.
        do {
            picker = shadowOf(sev).getNextStartedActivityForResult();
        } while (picker.requestCode != 103);
        ArrayList<LocalMedia> photos = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each photo is a real 4x4 JPEG in a temporary file, so the step has a readable image
            // to show and upload.
            File photo = File.createTempFile("photo" + i, ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            photos.add(LocalMedia.generateLocalMedia(photo.getPath(), "image/jpeg"));
        }
        // The result is packed the way the picture library returns it and goes to the step's
        // onActivityResult under the original request.
        shadowOf(sev).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(photos));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void womanPublishesThroughTheStepsAndTheProfileShows() throws Exception {
        // A name unique to this run keeps the server from meeting an account from an earlier run;
        // gender "2" takes the woman's path through the steps.
        Marriages.signIn("alice-" + System.nanoTime(), "Alice", "2");
        PersonalInfo known = new PersonalInfo();
        known.birthday = "1995-5-5";
        known.area = "广东省 深圳市";
        known.hometown = "湖南 长沙";
        known.label = "温柔|体贴|";
        AtomicReference<Object> saved = new AtomicReference<>();
        // Saving birthday, area, hometown and labels first lets step one fill these from the
        // profile, leaving only the height to pick.
        HomeApi.getInstance().savePersonalInfo(known, callback(saved));
        await(saved);

        // 1/7: what the profile holds, and the height still to pick.
        PublishMarriageFirstActivity first = Robolectric.buildActivity(PublishMarriageFirstActivity.class).setup().get();
        // The name is loaded asynchronously, so the test waits for it before checking that Next is
        // still off.
        Marriages.until(() -> "Alice".contentEquals(first.tv_name.getText()));
        assertFalse(first.tv_next.isEnabled());
        choose(first.layoutHeight, 25);
        assertEquals("165 cm", first.stvHeight.getText().toString());
        // 2/7: marital status and when to marry.
        PublishMarriageSecActivity sec = (PublishMarriageSecActivity) next(first, first.tv_next);
        // Row 0 here is stored as marital status "1" and row 1 below as marry time "2", as the
        // detail asserts further down.
        choose(sec.layoutEmotion, 0);
        choose(sec.layout_xo_time, 1);
        // A woman goes on to her introduction.
        PublishMarriageForActivity four = (PublishMarriageForActivity) next(sec, sec.tv_next);
        four.etInput.setText("喜欢旅行和读书");
        // Her wishes: area, age, height, education.
        PublishMarriageFivActivity five = (PublishMarriageFivActivity) next(four, four.tv_next);
        choose(five.layout_area_wish, 2);
        // Age rows 6 and 16 come back as "25,35", and height rows 30 and 91 as "170,-1", where -1
        // is the same value a no-limit pick passes on.
        choose(five.layout_age_wish, 6, 16);
        choose(five.layout_height_wish, 30, 91);
        choose(five.layout_study_wish, 4);
        PublishMarriageGirlFivActivity girl = (PublishMarriageGirlFivActivity) next(five, five.tv_next);
        // Income row 2 is stored as "2", while car row 0 is stored as "-1".
        choose(girl.layout_monthly_income_wish, 2);
        choose(girl.layout_car_wish, 0);
        choose(girl.layout_room_wish, 0);
        PublishMarriageSixActivity six = (PublishMarriageSixActivity) next(girl, girl.tv_next);
        six.etInput.setText("真诚");
        PublishMarriageSevActivity sev = (PublishMarriageSevActivity) next(six, six.tv_next);
        // Three photos is the least the last step accepts.
        pickPhotos(sev, 0, 3);
        sev.tv_next.performClick();
        // Uploading and posting run off the main thread, and the step finishes only after the
        // server has answered.
        Marriages.until(sev::isFinishing);

        // The server keeps it, and the square shows it.
        AtomicReference<Object> list = new AtomicReference<>();
        UserlistReqParam page = new UserlistReqParam();
        // Page "0" is the first page of the square list; it must hold exactly one profile, the one
        // just published.
        page.pagenum = "0";
        BlindDateHttpApi.getInstance().fetchUserList("", page, callback(list));
        UserlistReqParam square = (UserlistReqParam) await(list);
        assertEquals(1, square.dataList.size());
        assertEquals("Alice", square.dataList.get(0).nickname);
        AtomicReference<Object> detail = new AtomicReference<>();
        // The detail is fetched by the blind_id the square lists, so each stored field can be
        // checked against the picks above.
        BlindDateHttpApi.getInstance().fetchMarriageDetail(square.dataList.get(0).blind_id, callback(detail));
        MarriageDetailInfoBean.DataDTO data = ((MarriageDetailInfoBean) await(detail)).getData();
        assertEquals("165", data.getHeight());
        assertEquals("广东省 深圳市", data.getArea());
        assertEquals("1", data.getMarital_status());
        assertEquals("2", data.getMarry_time());
        assertEquals("喜欢旅行和读书", data.getIntroduce());
        // Only the province of the chosen wish area is stored as reg_area.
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
        // Marriages.publish leaves a published profile on the server and returns its blind id, so
        // editing starts from server data.
        String blindId = Marriages.publish("Alice", "2", "北京");
        // Her own page offers editing; every step opens filled in.
        MarriageInfoActivity mine = Robolectric.buildActivity(MarriageInfoActivity.class, new Intent()
                .putExtra("user_id", UserSession.getInstance().getUserid()).putExtra("blind_id", "")).setup().get();
        // Waiting for the introduction shows the detail has loaded before editing begins.
        Marriages.until(() -> mine.tv_introduce.length() > 0);
        mine.ll_update.performClick();
        PublishMarriageFirstActivity first = (PublishMarriageFirstActivity) Marriages.next(mine);
        // In edit mode the first step enables Next on its own once the held data is filled in,
        // with no pick needed.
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
        // The edit is uploaded off the main thread, and the step finishes only once the server has
        // answered.
        Marriages.until(sev::isFinishing);

        AtomicReference<Object> detail = new AtomicReference<>();
        BlindDateHttpApi.getInstance().fetchMarriageDetail(blindId, callback(detail));
        MarriageDetailInfoBean.DataDTO data = ((MarriageDetailInfoBean) await(detail)).getData();
        assertEquals("喜欢爬山", data.getIntroduce());
        assertEquals("北京", data.getArea());
        assertEquals(3, data.getPictures().size());
        // The flag is left set so the info page reloads when it shows again.
        assertTrue(MarriageInfoActivity.needRefresh);
    }

    /** A step opened as the one before it opens it. */
    private static <T extends Activity> T step(Class<T> type, PersonalInfo info) {
        // The PersonalInfo goes under the same extra key the steps use to pass it on, so a step
        // built here starts as if reached through the flow.
        return Robolectric.buildActivity(type, new Intent().putExtra("personalInfo", info)).setup().get();
    }

    private static PersonalInfo passedOn(Activity next) {
        return next.getIntent().getParcelableExtra("personalInfo");
    }

    @Test
    public void closingAfterAChangedWishAsksToSave() throws Exception {
        // An empty PersonalInfo holds no wishes, so any pick counts as a change.
        PublishMarriageFivActivity five = step(PublishMarriageFivActivity.class, new PersonalInfo());
        choose(five.layout_age_wish, 6, 16);
        // The first left view of the title bar is the back button.
        five.titleBar.getLeftView(BarOrder.First).performClick();
        assertNotNull(Marriages.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "征婚资料已修改，退出前是否保存？"));
        // The page stays open while the save question is shown.
        assertFalse(five.isFinishing());
    }

    @Test
    public void girlWishesNeedAllThreeAndNoLimitCountsAsChosen() throws Exception {
        PersonalInfo info = new PersonalInfo();
        // A stored reg_car of "0" counts as unchosen, so Next starts disabled.
        info.reg_car = "0";
        PublishMarriageGirlFivActivity girl = step(PublishMarriageGirlFivActivity.class, info);
        assertFalse(girl.tv_next.isEnabled());
        choose(girl.layout_monthly_income_wish, 0);
        choose(girl.layout_car_wish, 1);
        assertFalse(girl.tv_next.isEnabled());
        choose(girl.layout_room_wish, 2);
        assertEquals("不限", girl.stv_monthly_income_wish.getText().toString());
        // Income row 0 is no limit and is passed on as "-1", while car row 1 and house row 2 pass
        // on as "1" and "2".
        PersonalInfo wishes = passedOn(next(girl, girl.tv_next));
        assertEquals("-1", wishes.reg_income);
        assertEquals("1", wishes.reg_car);
        assertEquals("2", wishes.reg_house);
    }

    @Test
    public void manIncomeHouseAndCarAreOneBasedCodesAndZeroIsUnchosen() throws Exception {
        PersonalInfo info = new PersonalInfo();
        info.income = "2";
        info.have_house = "0";
        info.have_car = "";
        PublishMarriageThrActivity thr = step(PublishMarriageThrActivity.class, info);
        // Income code "2" shows its label at once, while house "0" and car "" count as unchosen,
        // so Next is off.
        assertEquals("4000-6000元", thr.stv_monthly_income.getText().toString());
        assertFalse(thr.tv_next.isEnabled());
        // The picker opens on the stored code's row, so submitting it keeps the code.
        choose(thr.layout_monthly_income);
        // House row 2 is passed on as "3" and car row 0 as "1", each code being the row plus one.
        choose(thr.layout_room, 2);
        choose(thr.layout_car, 0);
        assertEquals("未购房", thr.stv_room.getText().toString());
        PersonalInfo passed = passedOn(next(thr, thr.tv_next));
        assertEquals("2", passed.income);
        assertEquals("3", passed.have_house);
        assertEquals("1", passed.have_car);
    }

    @Test
    public void requirementTakesAtMost140Characters() throws Exception {
        PublishMarriageSixActivity six = step(PublishMarriageSixActivity.class, new PersonalInfo());
        assertFalse(six.tv_next.isEnabled());
        // A string of exactly 140 identical characters, the field's limit.
        String full = new String(new char[140]).replace('\0', '好');
        six.etInput.setText(full);
        assertEquals("140/140", six.tvMaxLength.getText().toString());
        // Appending one more character is refused, so the text stays at the 140 it held.
        six.etInput.append("多");
        assertEquals(full, six.etInput.getText().toString());
        six.etInput.setText("");
        assertFalse(six.tv_next.isEnabled());
        assertEquals("0/140", six.tvMaxLength.getText().toString());
        // Leading and trailing spaces are trimmed before the requirement is passed on.
        six.etInput.setText(" 真诚 ");
        assertEquals("真诚", passedOn(next(six, six.tv_next)).requirement);
    }

    @Test
    public void photosNeedThreeAndFillTheSlotsInOrder() throws Exception {
        // An empty PersonalInfo holds no saved photos, so the grid starts with only empty slots.
        PublishMarriageSevActivity sev = step(PublishMarriageSevActivity.class, new PersonalInfo());
        BaseQuickAdapter<?, ?> slots = (BaseQuickAdapter<?, ?>) sev.recycle_view.getRecyclerView().getAdapter();
        pickPhotos(sev, 0, 2);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        sev.tv_next.performClick();
        // Two photos are one short, so publishing stops at this toast.
        assertEquals("最少选择3张照片", ShadowToast.getTextOfLatestToast());

        // Slot 2 is the first empty slot, so two more photos fill slots 2 and 3, four in all.
        pickPhotos(sev, 2, 2);
        List<String> photos = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            photos.add(((PublishPhotoBean) slots.getItem(i)).getPhoto());
        }
        // Deleting the second photo moves the later ones up; the grid keeps nine slots.
        sev.recycle_view.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.bt_del).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(photos.get(2), ((PublishPhotoBean) slots.getItem(1)).getPhoto());
        assertEquals(photos.get(3), ((PublishPhotoBean) slots.getItem(2)).getPhoto());
        // The freed slot is an empty placeholder with no photo, not a removed item.
        assertNull(((PublishPhotoBean) slots.getItem(3)).getPhoto());
        assertEquals(9, slots.getItemCount());

        // Three photos, but the agreement unticked: still not published.
        sev.ll_check_box.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        sev.tv_next.performClick();
        assertEquals("请同意平台征婚协议", ShadowToast.getTextOfLatestToast());
        assertFalse(sev.isFinishing());
    }

    @Test
    public void aSavedPhotoThatFailsToDownloadLetsPublishingBeTriedAgain() throws Exception {
        PersonalInfo info = new PersonalInfo();
        String missing = System.getProperty("api.host") + "/files/missing.jpg";
        // Three saved photo URLs on the test host that do not exist, so each download fails.
        info.marriage_img = new ArrayList<>(Arrays.asList(missing, missing, missing));
        PublishMarriageSevActivity sev = step(PublishMarriageSevActivity.class, info);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        sev.tv_next.performClick();
        // The loading dialog is the latest dialog once publishing starts.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The failed downloads close the dialog without finishing the step.
        Marriages.until(() -> !loading.isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A second tap shows the same dialog again, showing the failure did not leave publishing
        // blocked.
        sev.tv_next.performClick();
        assertTrue(loading.isShowing());
        Marriages.until(() -> !loading.isShowing());
    }
}

/*
 * Exercises the profile page in two modes: someone else's profile, with follow and chat buttons
 * that follow her verification and live status, and one's own, where the bottom button's text and
 * target change with the tab. Data is built through the API and the Accounts helpers while signed
 * in as its owner, and a second user is then made to view it. start lets Navigator.openUserInfo
 * start the page from the application and builds the activity from that intent; open returns just
 * the activity, and tab finds a pager fragment by class. Several tests call showUserInfo or
 * onActivityResult directly to drive the page without a round trip.
 */
package com.mm.michat.collect.activity;

import static com.mm.michat.collect.Accounts.file;
import static com.mm.michat.collect.Accounts.newUser;
import static com.mm.michat.collect.Accounts.shows;
import static com.mm.michat.collect.Accounts.texts;
import static com.mm.michat.collect.Accounts.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mm.michat.R;
import com.mm.michat.collect.Accounts;
import com.mm.michat.collect.Marriages;
import com.mm.michat.collect.dialog.SingleDogTeamDialog;
import com.mm.michat.collect.fragment.BlinddatePersonalPhotoFragment;
import com.mm.michat.collect.fragment.BlinddatePersonalVideoFragment;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.michat.personal.entity.UpCoverBean;
import com.mm.michat.personal.ui.activity.SetUserInfoActivity4;
import com.mm.michat.personal.model.PersonalInfo;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import server.ApiServer;
import unnamed.BlindDateHttpApi;
import unnamed.FollowEvents;
import unnamed.HomeApi;
import unnamed.Navigator;
import unnamed.ServerRule;
import unnamed.UploadProgressCallback;
import unnamed.VideoUploader;

/** A user's profile page, for another user and for oneself, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MyselfUserInfoforXianqinActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void freshApp() throws ReflectiveOperationException {
        Accounts.freshApp();
    }

    /** Opens the profile of userId the way the app does. */
    private static MyselfUserInfoforXianqinActivity open(String userId) {
        return start(userId).get();
    }

    /**
     * start is kept apart from open because the recreate test needs the controller, not just the
     * activity.
     */
    private static ActivityController<MyselfUserInfoforXianqinActivity> start(String userId) {
        Application app = RuntimeEnvironment.getApplication();
        Navigator.openUserInfo(app, userId);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(MyselfUserInfoforXianqinActivity.class, intent).setup();
    }

    /**
     * Pager fragments exist only once the pager has made them, so callers set the current item
     * first; if none matches, the AssertionError names the missing class.
     */
    private static <T> T tab(MyselfUserInfoforXianqinActivity page, Class<T> type) {
        for (Object fragment : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void anotherUsersProfileShowsTheirDataAndFollowButton() throws Exception {
        // Her data is built while her account is current: an album photo, a published marriage
        // profile and a video with its cover; 小明 is then made as the viewer.
        String her = newUser("小芳", "2");
        AtomicReference<Object> photo = new AtomicReference<>();
        HomeApi.getInstance().uploadPhoto("N", file("a.jpg"), callback(photo));
        await(photo);
        PersonalInfo marriage = new PersonalInfo();
        marriage.introduce = "喜欢旅行";
        marriage.nickname = "小芳";
        marriage.sex = "2";
        marriage.height = "165";
        marriage.area = "上海市徐汇区";
        AtomicReference<Object> published = new AtomicReference<>();
        // This profile sets only five fields and sends one photo, which later counts as her one
        // trend.
        BlindDateHttpApi.getInstance().publishMarriage(marriage, Collections.singletonMap("p.jpg", file("p.jpg")), callback(published));
        await(published);
        AtomicReference<Object> video = new AtomicReference<>();
        // The uploader reports through its own callback; success and failure both set video, so
        // await returns once the upload has ended either way.
        new VideoUploader().upload("mine_info", "video", file("v.mp4"), file("c.jpg"), new UploadProgressCallback<UpCoverBean>() {
            public void onProgress(float speed, long size2k, long totalSize2k) {
            }

            public void onSuccess(UpCoverBean data) {
                video.set(data);
            }

            public void onFail(int errcode, String errmsg) {
                video.set(errmsg);
            }
        });
        await(video);
        newUser("小明", "1");

        MyselfUserInfoforXianqinActivity page = open(her);
        // The name field is filled when the profile arrives, so waiting on it marks the end of the
        // load.
        assertTrue(until(() -> "小芳".equals(page.tvName.getText().toString())));
        View root = page.getWindow().getDecorView();
        // Each tab title carries its count: the published profile as a trend, the album photo and
        // the video.
        assertTrue(shows(root, "动态1", "相册1", "视频1"));
        // The info tab shows her facts as it opens.
        assertTrue(shows(root, "ID号", her, "165cm", "上海市"));
        // Both buttons show for a viewer who does not follow her yet.
        assertEquals(View.VISIBLE, page.rb_attention.getVisibility());
        assertEquals(View.VISIBLE, page.llMsg.getVisibility());

        page.rb_attention.performClick();
        // The follow request goes to the server, and the button is expected to hide only once it
        // succeeds, hence the wait.
        assertTrue(until(() -> page.rb_attention.getVisibility() == View.GONE));
        // The tabs: her trend (the published profile), her album photo and her video.
        page.viewPager.setCurrentItem(1);
        assertTrue(shows(root, "喜欢旅行"));
        page.viewPager.setCurrentItem(2);
        BlinddatePersonalPhotoFragment photos = tab(page, BlinddatePersonalPhotoFragment.class);
        // The recycler's child count counts laid-out rows, so 1 means the album photo was actually
        // drawn.
        assertTrue(until(() -> photos.easyrectclerview.getRecyclerView().getChildCount() == 1));
        page.viewPager.setCurrentItem(3);
        BlinddatePersonalVideoFragment videos = tab(page, BlinddatePersonalVideoFragment.class);
        assertTrue(until(() -> videos.videoList.size() == 1));
    }

    @Test
    public void ownProfileBottomButtonFollowsTheTab() throws Exception {
        // On one's own profile the follow and call buttons hide, the record entry shows, and the
        // bottom button edits the profile.
        String me = newUser("阿强", "1");
        MyselfUserInfoforXianqinActivity page = open(me);
        assertTrue(until(() -> "阿强".equals(page.tvName.getText().toString())));
        assertEquals(View.GONE, page.rb_attention.getVisibility());
        assertEquals(View.GONE, page.llCallVog.getVisibility());
        assertEquals(View.VISIBLE, page.ll_to_record.getVisibility());
        assertEquals("编辑资料", page.tv_hello.getText().toString());
        page.llMsg.performClick();
        assertEquals(SetUserInfoActivity4.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // The bottom button's text follows the tab: 1 trends, 3 videos, and 2 the album below.
        page.viewPager.setCurrentItem(1);
        assertEquals("发布动态", page.tv_hello.getText().toString());
        page.viewPager.setCurrentItem(3);
        assertEquals("发布视频", page.tv_hello.getText().toString());
        // The album tab's button picks photos; the picked one is uploaded into the album.
        page.viewPager.setCurrentItem(2);
        assertEquals("上传照片", page.tv_hello.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        page.llMsg.performClick();
        // The tap starts the gallery picker; receiveResult answers that very intent, so the page's
        // onActivityResult sees its own request code.
        Intent pick = shadowOf(page).getNextStartedActivity();
        LocalMedia photo = new LocalMedia();
        photo.setPath(file("mine.jpg").getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>(Collections.singletonList(photo));
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // The album count rises to 1 at once, and getPhotos confirms the server holds one photo.
        assertTrue(shows(page.getWindow().getDecorView(), "相册1"));
        AtomicReference<Object> album = new AtomicReference<>();
        HomeApi.getInstance().getPhotos(callback(album));
        assertEquals(1, ((List<?>) await(album)).size());
    }

    @Test
    public void aPhotoAddedToTheOwnAlbumShowsInTheAlbumTab() throws Exception {
        String me = newUser("阿强", "1");
        MyselfUserInfoforXianqinActivity page = open(me);
        assertTrue(until(() -> "阿强".equals(page.tvName.getText().toString())));
        page.viewPager.setCurrentItem(2);
        BlinddatePersonalPhotoFragment photos = tab(page, BlinddatePersonalPhotoFragment.class);
        // This class's @Before runs Accounts.freshApp, so tap times are cleared just before the
        // only tap of the test.
        Marriages.forgetTaps();
        page.llMsg.performClick();
        Intent pick = shadowOf(page).getNextStartedActivity();
        LocalMedia photo = new LocalMedia();
        photo.setPath(file("mine.jpg").getPath());
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION,
                new ArrayList<>(Collections.singletonList(photo))));
        // Unlike the counter in the tab title, this waits for the album fragment itself to show
        // the upload as a row.
        assertTrue(until(() -> photos.easyrectclerview.getRecyclerView().getChildCount() == 1));
    }

    @Test
    public void singlesTeamOpensWithTheRoomMenuTabs() throws Exception {
        String me = newUser("阿强", "1");
        // The system parameters are fetched and awaited before the page opens, so the dialog is
        // built after they are in place.
        AtomicReference<Object> sysParam = new AtomicReference<>();
        HomeApi.getInstance().getSysParam(callback(sysParam));
        await(sysParam);
        MyselfUserInfoforXianqinActivity page = open(me);
        assertTrue(until(() -> "阿强".equals(page.tvName.getText().toString())));
        page.findViewById(R.id.ll_single).performClick();
        // The dialog fragment appears asynchronously; both the tag and its view are awaited
        // because tv_title and viewPager are read from that view.
        assertTrue(until(() -> page.getSupportFragmentManager().findFragmentByTag("single_dog") != null
                && page.getSupportFragmentManager().findFragmentByTag("single_dog").getView() != null));
        SingleDogTeamDialog team = (SingleDogTeamDialog) page.getSupportFragmentManager().findFragmentByTag("single_dog");
        // No one is on the room's mic, so the title counts 0 guests, and the pager has one tab.
        assertEquals("房间嘉宾(0)", team.tv_title.getText().toString());
        assertEquals(1, team.viewPager.getAdapter().getCount());
    }

    @Test
    public void bottomBarFollowsVerificationAndLiveStatus() throws Exception {
        String her = newUser("小芳", "2");
        newUser("小明", "1");
        MyselfUserInfoforXianqinActivity page = open(her);
        assertTrue(until(() -> "小芳".equals(page.tvName.getText().toString())));
        assertEquals("打招呼", page.tv_hello.getText().toString());
        assertEquals(View.VISIBLE, page.llCallVog.getVisibility());

        // Live ("1"): the call button becomes the way into her room.
        page.userInfo.live_status = "1";
        // showUserInfo is called with the edited userInfo, so the bar is redrawn from the changed
        // fields without a server reload.
        page.showUserInfo(page.userInfo, true);
        assertEquals(View.VISIBLE, page.llLive.getVisibility());
        assertEquals("去围观直播", page.tv_call_right.getText().toString());
        assertEquals(View.GONE, page.iv_right.getVisibility());

        // Verified ("4"), not live: a message button and no call button.
        page.userInfo.live_status = "0";
        page.userInfo.verify = "4";
        page.showUserInfo(page.userInfo, true);
        assertEquals("发消息", page.tv_hello.getText().toString());
        assertEquals(View.GONE, page.llCallVog.getVisibility());
        assertEquals(View.GONE, page.llLive.getVisibility());
    }

    @Test
    public void aRemarkOpenedBeforeTheScreenIsRecreatedStillNamesTheSameUser() throws Exception {
        String her = newUser("小芳", "2");
        newUser("小明", "1");
        ActivityController<MyselfUserInfoforXianqinActivity> controller = start(her);
        assertTrue(until(() -> "小芳".equals(controller.get().tvName.getText().toString())));
        // rl_move opens a menu dialog; its ll_manager_2 entry opens the remark dialog tagged
        // memo_name.
        controller.get().findViewById(R.id.rl_move).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_manager_2).performClick();
        ShadowLooper.idleMainLooper();
        // recreate rebuilds the activity, and the fragment manager restores the memo dialog, which
        // must still know whose remark it edits.
        controller.recreate();
        View memo = controller.get().getSupportFragmentManager().findFragmentByTag("memo_name").requireView();
        EditText input = memo.findViewById(R.id.h7c_input);
        // The hint is her nickname, so the restored dialog still names her after recreation.
        assertEquals("小芳", input.getHint().toString());
        input.setText("芳芳");
        memo.findViewById(R.id.h7c_confirm).performClick();
        // The toast confirms the remark was saved for that user.
        assertTrue(until(() -> "备注已修改".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aProfileWithACoverShownAgainKeepsEachCoverOnce() throws Exception {
        String her = newUser("小芳", "2");
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            AtomicReference<Object> photo = new AtomicReference<>();
            HomeApi.getInstance().uploadPhoto("N", file(name), callback(photo));
            await(photo);
        }
        newUser("小明", "1");
        // Opened with her card's head photo and cover, so the banner is the head photo and her two photos.
        OtherUserInfoReqParam card = new OtherUserInfoReqParam();
        card.userid = her;
        card.midleheadpho = "head.jpg";
        card.cover_url = "cover.jpg";
        // Built straight from an intent carrying the card under otheruserinfo, with a head photo
        // and a cover, as a card opens the page.
        MyselfUserInfoforXianqinActivity page = Robolectric.buildActivity(MyselfUserInfoforXianqinActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyselfUserInfoforXianqinActivity.class).putExtra("otheruserinfo", card)).setup().get();
        assertTrue(until(() -> "小芳".equals(page.tvName.getText().toString())));
        // The banner's page count after the first load is compared with the count after showing
        // the same info again, so nothing is added twice.
        int pages = page.headbanner.getViewPager().getAdapter().getCount();
        page.showUserInfo(page.userInfo, true);
        assertEquals(pages, page.headbanner.getViewPager().getAdapter().getCount());
    }

    @Test
    public void followingSomeoneElseLeavesThisProfilesFollowButton() throws Exception {
        String her = newUser("小芳", "2");
        String other = newUser("小丽", "2");
        newUser("小明", "1");
        MyselfUserInfoforXianqinActivity page = open(her);
        assertTrue(until(() -> "小芳".equals(page.tvName.getText().toString())));
        // The event names another user; the assertion right after post relies on the page handling
        // it during post, and her button must stay visible.
        EventBus.getDefault().post(new FollowEvents.FollowChangedEvent(other, true));
        assertEquals(View.VISIBLE, page.rb_attention.getVisibility());
    }

    @Test
    public void aPhotoUploadedBeforeTheProfileCameCountsOne() throws Exception {
        String me = newUser("阿强", "1");
        // Offline as the page opens, so the profile never comes and the tabs keep their first titles.
        server.stop();
        MyselfUserInfoforXianqinActivity page = open(me);
        // The network-failure toast shows the page tried to load and failed.
        assertTrue(until(() -> ShadowToast.showedToast("网络连接失败，请检查你的网络")));
        // Back online (a fresh server), signed in again.
        HttpServer back = ApiServer.start(Integer.parseInt(System.getProperty("api.host").replaceAll(".*:", "")));
        try {
            // Signing in again happens inside try, so finally stops the new server even if any
            // step fails.
            Accounts.switchTo(me);
            // The gallery gives back a photo for the album's upload request (108).
            LocalMedia photo = new LocalMedia();
            photo.setPath(file("mine.jpg").getPath());
            // No pick intent was started here, so onActivityResult is called directly with the
            // album's request code 108 rather than through receiveResult.
            page.onActivityResult(108, Activity.RESULT_OK, new Intent()
                    .putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(Collections.singletonList(photo))));
            // The album tab counts 1 even though the profile never arrived.
            assertTrue(shows(page.getWindow().getDecorView(), "相册1"));
        } finally {
            // stop(0) shuts the server down without waiting for open exchanges to finish.
            back.stop(0);
        }
    }
}

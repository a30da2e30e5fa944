/*
 * Tests of single feed and rank cards, built against the test server. Each test resets the app
 * through Accounts, signs a user in and builds HomeActivity as the context. The card is added to a
 * FrameLayout inside the home screen's content view. Models come from Gson-parsed JSON strings and
 * are bound through setData, and the tests then check text and visibility. Several tests bind two
 * models in a row to the same holder, which shows that fields set for the first are reset for the
 * second.
 */
package com.mm.michat.collect.adapter;

import static com.mm.michat.collect.Accounts.newUser;
import static com.mm.michat.collect.Accounts.shows;
import static com.mm.michat.collect.Accounts.switchTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mm.michat.collect.Accounts;
import com.mm.michat.collect.dialog.FateRankDialog;
import com.mm.michat.collect.fragment.FateRankFragment;
import com.mm.michat.home.entity.AdBaseBean;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.liveroom.model.AnchorCreateRoomInfo;
import com.mm.michat.personal.model.TrendsModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.BlindDateHttpApi;
import unnamed.ServerRule;

/** The cards of the feeds and rank lists: what each shows, and what a reused card resets. */
@RunWith(RobolectricTestRunner.class)
public class FeedCardsTest {

    /**
     * Each test runs against the server this rule provides.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void freshApp() throws ReflectiveOperationException {
        // Accounts.freshApp resets the app's state before each test. It may throw a
        // ReflectiveOperationException.
        Accounts.freshApp();
    }

    /**
     * Gson.fromJson parses leniently, so the unquoted names and single-quoted strings in the test
     * JSON are accepted.
     */
    private static final Gson gson = new Gson();

    /** A parent for cards on the home screen, laid out so the picture grid knows its width. */
    private static ViewGroup parent(HomeActivity home) {
        // The frame is added to the screen's content view, so it is laid out with the screen's
        // width. The picture grid sizes its cells from that width.
        FrameLayout parent = new FrameLayout(home);
        ((ViewGroup) home.findViewById(android.R.id.content)).addView(parent);
        return parent;
    }

    private static void laidOut(View card, ViewGroup parent) {
        // Adding the card and then idling the looper for 100 ms lets the layout pass run before
        // data is bound.
        parent.addView(card);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void aReusedTrendCardResetsWhatTheNextTrendDoesNotUse() throws Exception {
        newUser("阿强", "1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup parent = parent(home);
        DynamicPhotoViewHolder card = new DynamicPhotoViewHolder(parent, home.getSupportFragmentManager(), "trends", home);
        laidOut(card.itemView, parent);

        // The first trend has three pictures, a topic, a go_to_live link, an age and area, and
        // is_up "1". Age and area show together as "28岁 | 上海市". The first child of the grid holds
        // one view for each of the three pictures.
        card.setData(gson.fromJson("{userid:'200001', trendid:'9', nickname:'小芳', gender:'2', age:'28', area:'上海市',"
                + " title:'周末去看海', isvideo:'0', isfollow:'N', evaluationok:'3', is_up:'1', comments:'2', theme_name:'旅行',"
                + " go_to_live:'in://go_to_live?data={}', pictures:[{url:'a', isvideo:'0'}, {url:'b', isvideo:'0'}, {url:'c', isvideo:'0'}]}",
                TrendsModel.class));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(shows(card.itemView, "小芳", "28岁 | 上海市", "旅行", "看直播", "3", "2"));
        assertEquals(View.VISIBLE, card.ll_live.getVisibility());
        assertEquals(View.GONE, card.tvFollow.getVisibility());
        assertEquals(View.GONE, card.iv_good.getVisibility());
        assertEquals(3, ((ViewGroup) card.nine.getChildAt(0)).getChildCount());

        // The same card for a trend with no pictures, topic, live room, age or area, not liked.
        card.setData(gson.fromJson("{userid:'200002', trendid:'10', nickname:'小丽', gender:'2', title:'你好', isvideo:'0',"
                + " isfollow:'N', evaluationok:'0', is_up:'0', comments:'0', pictures:[]}", TrendsModel.class));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(0, card.nine.getChildCount());
        assertEquals(View.GONE, card.ll_live.getVisibility());
        assertEquals(View.GONE, card.tv_topic.getVisibility());
        assertEquals(View.GONE, card.tv_info.getVisibility());
        assertEquals(View.VISIBLE, card.tvFollow.getVisibility());
        assertEquals(View.VISIBLE, card.iv_good.getVisibility());
    }

    @Test
    public void aTrendCardReusedAfterTheUsersOwnPendingTrendShowsTheLikeBar() throws Exception {
        String me = newUser("阿强", "1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup parent = parent(home);
        DynamicPhotoViewHolder card = new DynamicPhotoViewHolder(parent, home.getSupportFragmentManager(), "trends", home);
        laidOut(card.itemView, parent);
        // The user's own trend, still under review ("0"), has no like and share bar.
        card.setData(gson.fromJson("{userid:'" + me + "', trendid:'8', nickname:'阿强', gender:'1', title:'新动态', isvideo:'0',"
                + " isfollow:'N', evaluationok:'0', is_up:'0', comments:'0', status:'0', pictures:[]}", TrendsModel.class));
        assertEquals(View.GONE, card.llUseroperation.getVisibility());

        card.setData(gson.fromJson("{userid:'200002', trendid:'10', nickname:'小丽', gender:'2', title:'你好', isvideo:'0',"
                + " isfollow:'N', evaluationok:'0', is_up:'0', comments:'0', pictures:[]}", TrendsModel.class));
        assertEquals(View.VISIBLE, card.llUseroperation.getVisibility());
    }

    @Test
    public void aVideoTrendCardShowsItsVideoAndNoLiveEntryOnceReused() throws Exception {
        newUser("阿强", "1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup parent = parent(home);
        DynamicVideoViewHolder card = new DynamicVideoViewHolder(parent, home.getSupportFragmentManager(), "trends", home);
        laidOut(card.itemView, parent);
        // The go_to_dating link makes the card offer "去围观". The second trend has no link and
        // isfollow "N", so the live entry hides and the follow view shows.
        card.setData(gson.fromJson("{userid:'200001', trendid:'9', nickname:'小芳', gender:'2', title:'跳舞', isvideo:'1',"
                + " isfollow:'Y', evaluationok:'0', is_up:'0', comments:'0', go_to_dating:'in://go_to_dating?data={}',"
                + " pictures:[{url:'v.mp4', converurl:'c.jpg', isvideo:'1', width:720, height:1280}]}", TrendsModel.class));
        assertTrue(shows(card.itemView, "小芳", "跳舞", "去围观"));
        assertEquals(View.VISIBLE, card.layoutTrendvideo.getVisibility());
        card.setData(gson.fromJson("{userid:'200002', trendid:'10', nickname:'小丽', gender:'2', title:'唱歌', isvideo:'1',"
                + " isfollow:'N', evaluationok:'0', is_up:'0', comments:'0',"
                + " pictures:[{url:'w.mp4', converurl:'d.jpg', isvideo:'1', width:1280, height:720}]}", TrendsModel.class));
        assertTrue(shows(card.itemView, "小丽", "唱歌"));
        assertEquals(View.GONE, card.ll_live.getVisibility());
        assertEquals(View.VISIBLE, card.tvFollow.getVisibility());
    }

    @Test
    public void fateRankCardsMarkTheTopThreeAndNumberTheRest() throws Exception {
        // Four hosts: the first with a man and a woman on its mic, the others with a man each.
        String me = newUser("观众", "1");
        // The four hosts are made in turn, so each is the session user when startLive runs for her
        // room. Then the guests join through startBlindDate. Host 0 gets a man and a woman and the
        // others one man each, which gives host 0 a fate value of 2 and the others 1.
        for (int host = 0; host < 4; host++) {
            String anchor = newUser("红娘" + host, "2");
            AtomicReference<Object> started = new AtomicReference<>();
            BlindDateHttpApi.getInstance().startLive("", "h" + host, "1", callback(started));
            String room = ((AnchorCreateRoomInfo) await(started)).getRoom_id();
            for (String sex : host == 0 ? new String[]{"1", "2"} : new String[]{"1"}) {
                newUser("嘉宾" + host + sex, sex);
                AtomicReference<Object> linked = new AtomicReference<>();
                BlindDateHttpApi.getInstance().startBlindDate(room, anchor, "g" + host + sex, sex, callback(linked));
                await(linked);
            }
        }
        // The viewer is made the session user again before the home screen and the dialog open.
        switchTo(me);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FateRankDialog dialog = new FateRankDialog();
        dialog.show(home.getSupportFragmentManager(), "fate_rank");
        ShadowLooper.idleMainLooper();
        assertTrue(shows(dialog.getView(), "红娘0", "缘分值：2"));
        RecyclerView list = ((FateRankFragment) dialog.getChildFragmentManager().getFragments().get(0)).recycler_view.getRecyclerView();
        // The list is scrolled so position 3 gets a bound holder, and the looper runs 100 ms for
        // the layout.
        list.scrollToPosition(3);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        FateRankViewHolder fourth = (FateRankViewHolder) list.findViewHolderForAdapterPosition(3);
        // The fourth card shows its rank as the text "4", and its medal icon is INVISIBLE. The
        // first card shows the medal, hides the number text and shows the living badge.
        assertTrue(shows(fourth.itemView, "红娘3", "缘分值：1", "4"));
        assertEquals(View.INVISIBLE, fourth.iv_ranking.getVisibility());
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        FateRankViewHolder first = (FateRankViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, first.iv_ranking.getVisibility());
        assertEquals(View.GONE, first.tv_ranking.getVisibility());
        assertEquals(View.VISIBLE, first.rb_living.getVisibility());
    }

    @Test
    public void anAdListCardPagesItsBannersAndShrinksWithoutThem() throws Exception {
        newUser("阿强", "1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup parent = parent(home);
        LiveAdListInfoViewHolder card = new LiveAdListInfoViewHolder(parent);
        laidOut(card.itemView, parent);
        // An ad with itemtype "2" and two entries must show the banner with at least two pages.
        card.setData(gson.fromJson("{itemtype:'2', content:[{img:'a.jpg', shortlink:'in://buyvip'}, {img:'b.jpg', shortlink:'in://buyvip'}]}",
                AdBaseBean.class));
        assertEquals(View.VISIBLE, card.adBanner.getVisibility());
        assertTrue(card.adBanner.getViewPager().getAdapter().getCount() >= 2);
        // With an empty content list, the banner's height collapses to 0.
        card.setData(gson.fromJson("{itemtype:'2', content:[]}", AdBaseBean.class));
        assertEquals(0, card.adBanner.getLayoutParams().height);
    }

    @Test
    public void anAdListCardReusedAfterAnEmptyAdShowsItsBannersAgain() throws Exception {
        newUser("阿强", "1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup parent = parent(home);
        LiveAdListInfoViewHolder card = new LiveAdListInfoViewHolder(parent);
        laidOut(card.itemView, parent);
        // The banner's height before any data is recorded. After binding an empty ad and then a
        // non-empty one, the height must be back to that value.
        int height = card.adBanner.getLayoutParams().height;
        card.setData(gson.fromJson("{itemtype:'2', content:[]}", AdBaseBean.class));
        card.setData(gson.fromJson("{itemtype:'2', content:[{img:'a.jpg', shortlink:'in://buyvip'}]}", AdBaseBean.class));
        assertEquals(height, card.adBanner.getLayoutParams().height);
    }
}

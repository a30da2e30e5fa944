package com.mm.michat.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.liveroom.fragment.LiveListFragment;
import com.mm.michat.liveroom.model.AnchorCreateRoomInfo;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.zego.ui.ZegoLiveActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.BlindDateHttpApi;
import unnamed.HomeApi;
import unnamed.ServerRule;

/** The live tab of the home screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoListFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void liveTabShowsTheServersRoomsAndOpensOne() throws Exception {
        // Another user sets a name and starts a room.
        signIn("anchor");
        PersonalInfo info = new PersonalInfo();
        info.nickname = "小红娘";
        await(save(info));
        AtomicReference<Object> started = new AtomicReference<>();
        BlindDateHttpApi.getInstance().startLive("", "stream-1", "1", callback(started));
        String roomId = ((AnchorCreateRoomInfo) await(started)).getRoom_id();
        signIn("viewer");
        AtomicReference<Object> sys = new AtomicReference<>();
        HomeApi.getInstance().getSysParam(callback(sys));
        await(sys);

        HomeActivity.currentTab = "first";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_live).performClick();
        LiveVideoListFragment live = (LiveVideoListFragment) home.getSupportFragmentManager().findFragmentByTag("live");
        live.viewPager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        LiveListFragment hot = null;
        for (Fragment f : live.getChildFragmentManager().getFragments()) {
            if (f instanceof LiveListFragment) {
                hot = (LiveListFragment) f;
            }
        }
        assertNotNull(hot);
        EasyRecyclerView list = hot.recyclerView;
        long end = System.currentTimeMillis() + 10000;
        while (((unnamed.RecyclerArrayAdapter<?>) list.getAdapter()).getCount() < 1 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        RecyclerView rv = list.getRecyclerView();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View row = rv.getChildAt(0);
        assertEquals("小红娘", ((android.widget.TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.findViewById(R.id.img_cover).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZegoLiveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(roomId, ((LiveListInfo) next.getParcelableExtra("LiveListInfo")).room_id);
    }

    private static void signIn(String who) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        HomeApi.getInstance().verifyThirdLogin("QQ", who + "-" + System.nanoTime(), "", callback(result));
        await(result);
    }

    private static AtomicReference<Object> save(PersonalInfo info) {
        AtomicReference<Object> result = new AtomicReference<>();
        HomeApi.getInstance().savePersonalInfo(info, callback(result));
        return result;
    }
}

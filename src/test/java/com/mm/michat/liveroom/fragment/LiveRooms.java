package com.mm.michat.liveroom.fragment;

import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.liveroom.model.AnchorCreateRoomInfo;
import com.mm.michat.personal.model.PersonalInfo;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.BlindDateHttpApi;
import unnamed.HomeApi;
import unnamed.RecyclerArrayAdapter;
import unnamed.SettingsStore;

/** Test data for the live lists, put on the stand-in server through the app's own API. */
public class LiveRooms {

    /** Signs in a new user; answers their userid. */
    public static String signIn(String who) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        HomeApi.getInstance().verifyThirdLogin("QQ", who + "-" + System.nanoTime(), "", callback(result));
        await(result);
        return new SettingsStore(SettingsStore.USER_SESSION).getString("userid", "");
    }

    /** A new user named nickname starts a room; answers {anchor's userid, room id}. */
    public static String[] startRoom(String nickname) throws InterruptedException {
        String anchor = signIn("anchor");
        PersonalInfo info = new PersonalInfo();
        info.nickname = nickname;
        AtomicReference<Object> saved = new AtomicReference<>();
        HomeApi.getInstance().savePersonalInfo(info, callback(saved));
        await(saved);
        AtomicReference<Object> started = new AtomicReference<>();
        BlindDateHttpApi.getInstance().startLive("", "stream-" + anchor, "1", callback(started));
        return new String[]{anchor, ((AnchorCreateRoomInfo) await(started)).getRoom_id()};
    }

    /** The home screen with the fragment shown in place of its tab page. */
    public static <T extends Fragment> T show(T fragment) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(R.id.home_content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    /** Runs the main looper until the list holds count items (10 s at most). */
    public static void awaitItems(RecyclerView list, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while ((list.getAdapter() == null || ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount() < count)
                && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        layout(list);
    }

    /** Lays the list out at a phone's size. */
    public static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}

/*
 * Checks the blind-date data page in its own-room and guild modes. hostWithAGuest builds the data
 * through the API: a woman starts a room, a man is created and the blind-date call is made, and
 * the session goes back to the host. open lets Navigator start the page from the application and
 * builds the activity from that exact intent, so it gets the extras Navigator sets. The room test
 * moves both dates a year back with the year wheel and checks that the totals and the day list
 * empty; the guild test checks the guest is listed and leads to his profile.
 */
package com.mm.michat.collect.activity;

import static com.mm.michat.collect.Accounts.newUser;
import static com.mm.michat.collect.Accounts.shows;
import static com.mm.michat.collect.Accounts.switchTo;
import static com.mm.michat.collect.Accounts.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mm.framework.titlebar.barHelper.BarOrder;
import com.mm.michat.R;
import com.mm.michat.collect.Accounts;
import com.mm.michat.collect.widget.wheelview.view.WheelView;
import com.mm.michat.liveroom.model.AnchorCreateRoomInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.BlindDateHttpApi;
import unnamed.Navigator;
import unnamed.ServerRule;

/** My blind-date room data and my guild's, for the chosen dates, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineBlindDataActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void freshApp() throws ReflectiveOperationException {
        Accounts.freshApp();
    }

    /** I host a room today, and a man goes on its mic; answers my userid. */
    private static String[] hostWithAGuest() throws Exception {
        // The host is sex "2" and the guest "1", which is why the totals expect one male guest and
        // no female.
        String me = newUser("红娘", "2");
        AtomicReference<Object> started = new AtomicReference<>();
        BlindDateHttpApi.getInstance().startLive("", "s1", "1", callback(started));
        // The room id from startLive is what startBlindDate names, so the room must exist before
        // the guest's call.
        String room = ((AnchorCreateRoomInfo) await(started)).getRoom_id();
        String guest = newUser("小明", "1");
        AtomicReference<Object> linked = new AtomicReference<>();
        BlindDateHttpApi.getInstance().startBlindDate(room, me, "s2", "1", callback(linked));
        await(linked);
        // The call before this was made after newUser for the guest; switchTo puts the host back
        // in the session before any page opens.
        switchTo(me);
        // Both ids are returned, host at index 0 and guest at index 1.
        return new String[]{me, guest};
    }

    private static MineBlindDataActivity open(boolean isGroup) {
        Application app = RuntimeEnvironment.getApplication();
        Navigator.openBlindRoom(app, isGroup);
        // The intent is taken from the application's shadow because Navigator starts the page from
        // the application, not from an activity.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(MineBlindDataActivity.class, intent).setup().get();
    }

    /** The number of sessions the totals show. */
    private static String sessions(MineBlindDataActivity page) {
        // The first cell of the totals list holds the session count; "" is returned while it is
        // not laid out yet, so until can poll without a NullPointerException.
        View first = page.recycler_view_total.getChildAt(0);
        return first == null ? "" : ((TextView) first.findViewById(R.id.tv_value)).getText().toString();
    }

    /** Drags a wheel up by one line and lets it settle there. */
    private static void nextLine(WheelView wheel) {
        // The wheel is taken to show five lines, so a line is a fifth of its height: for a 500 px
        // wheel the finger goes from 300 to 200, one line of 100.
        float line = wheel.getHeight() / 5f;
        // All events share this down time; the move and the up come one and two seconds later, so
        // the drag is slow enough to settle instead of fling.
        long time = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 3 * line, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_MOVE, 10, 2 * line, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time + 2000, MotionEvent.ACTION_UP, 10, 2 * line, 0));
        // Running the looper a second lets the wheel finish settling before the next read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void roomDataOfTheChosenDates() throws Exception {
        hostWithAGuest();
        MineBlindDataActivity page = open(false);
        View root = page.getWindow().getDecorView();
        // Gift points are 0.0 and the only guest is the man, all from today's one room.
        assertTrue(shows(root, "0.0", "收到的礼物积分", "开播场次", "上麦人次", "男嘉宾 1  女嘉宾 0"));
        assertEquals("1", sessions(page));

        // The same day a year ago, start and end: no rooms then.
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        // ll_time opens the start-date wheels; the test expects one line up on the year wheel to
        // give last year.
        page.findViewById(R.id.ll_time).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        nextLine(page.wheel_view_year);
        // After ll_end_date is tapped, the same wheel_view_year field serves the end date, so the
        // same drag sets the end year.
        page.ll_end_date.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        nextLine(page.wheel_view_year);
        assertTrue(page.tv_start_date.getText().toString().startsWith(lastYear + "-"));
        assertTrue(page.tv_end_date.getText().toString().startsWith(lastYear + "-"));
        // The title bar's first right view applies the range; sessions falls to "0" because the
        // only room was held today.
        page.titleBar.getRightView(BarOrder.First).performClick();
        assertTrue(until(() -> "0".equals(sessions(page))));
        // Today's row is gone from the day list.
        assertTrue(until(() -> page.recycler_view_detail.getChildCount() == 0));
        // The time label shows the chosen range, starting with last year.
        assertTrue(page.tv_time.getText().toString().startsWith(lastYear + "-"));
    }

    @Test
    public void guildDataListsWhoWentOnMyMic() throws Exception {
        String guest = hostWithAGuest()[1];
        // isGroup true opens the guild mode, which shows the description and hides the room-data
        // block.
        MineBlindDataActivity page = open(true);
        assertTrue(shows(page.getWindow().getDecorView(), "小明"));
        assertEquals(View.VISIBLE, page.tv_desc.getVisibility());
        assertEquals(View.GONE, page.ll_room_data.getVisibility());
        // Tapping the guest's row opens the profile page with the userid that newUser returned for
        // him.
        page.recycler_view_group.findViewById(R.id.ll_user_info).performClick();
        Intent profile = shadowOf(page).getNextStartedActivity();
        assertEquals(MyselfUserInfoforXianqinActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(guest, profile.getStringExtra("userid"));
    }
}

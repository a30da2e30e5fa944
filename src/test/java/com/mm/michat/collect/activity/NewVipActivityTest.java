/*
 * Drives the VIP page in Robolectric: each test resets the app, signs up a new user, opens the
 * page from the intent the navigator starts, and waits until the pager holds both levels before it
 * reads anything. The tests then check the expiry labels, how the two cards turn the pager, which
 * level's page comes first, and the pay sheet a purchase opens. ApiServer is used on both sides:
 * to seed a held level before opening and to read back the orders recorded for the user.
 */
package com.mm.michat.collect.activity;

import static com.mm.michat.collect.Accounts.newUser;
import static com.mm.michat.collect.Accounts.shows;
import static com.mm.michat.collect.Accounts.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mm.michat.R;
import com.mm.michat.collect.Accounts;
import com.mm.michat.collect.dialog.PayNewVipDialog;
import com.mm.michat.collect.fragment.NewVipFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import server.ApiServer;
import unnamed.Navigator;
import unnamed.ServerRule;

/** The VIP page, its two levels and the pay sheet, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NewVipActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void freshApp() throws ReflectiveOperationException {
        // Runs before each test so no signed-in user or saved state carries from one test into the
        // next; its reflective exception is passed on and fails the test.
        Accounts.freshApp();
    }

    private static NewVipActivity open() {
        // Navigator.openVip only starts an intent on the application, so that intent is taken from
        // the application's shadow and the activity is built from it, receiving the same extras a
        // real launch would; setup() then takes it through create, start and resume.
        Application app = RuntimeEnvironment.getApplication();
        Navigator.openVip(app);
        return Robolectric.buildActivity(NewVipActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** The level name the pager's page shows. */
    private static String pageName(NewVipActivity page, int index) {
        // Relies on the fragment manager holding the pager's pages in pager order, so index 1 only
        // exists once the pager has created its second page.
        Fragment fragment = page.getSupportFragmentManager().getFragments().get(index);
        return ((TextView) fragment.getView().findViewById(R.id.h7b_tv_name)).getText().toString();
    }

    @Test
    public void buyingOpensThePaySheetWhoseOrderStaysUnpaid() throws Exception {
        String me = newUser("阿强", "1");
        NewVipActivity page = open();
        // The level list arrives asynchronously, so every label is read only after the adapter
        // reports both levels.
        assertTrue(until(() -> page.viewPager.getAdapter().getCount() == 2));
        assertEquals("未开通", page.tv_time_violet.getText().toString());
        assertEquals("未开通", page.tv_time_gold.getText().toString());
        assertTrue(shows(page.getWindow().getDecorView(), "紫钻会员", "1个月", "48", "无限私聊  相亲广场私聊不限次数"));

        // The gold card turns the pager to the gold level.
        page.ll_other_brick.performClick();
        // A one-second idle lets the pager's scroll and any delayed posts run before the current
        // item is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, page.viewPager.getCurrentItem());
        page.ll_home_brick.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, page.viewPager.getCurrentItem());

        // Buy the violet level's first price with Alipay: the order is made, the payment stand-in
        // answers unpaid, and the VIP stays off.
        page.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.h7b_bt_buy).performClick();
        // Without a duration, idling runs only the tasks already due, which is enough for the buy
        // click to commit the pay dialog.
        ShadowLooper.idleMainLooper();
        NewVipFragment violet = (NewVipFragment) page.getSupportFragmentManager().getFragments().get(0);
        // The pay sheet is a child fragment of the violet page, found by its tag; if the buy click
        // had not shown it, pay would be null and the next line would fail.
        PayNewVipDialog pay = (PayNewVipDialog) violet.getChildFragmentManager().findFragmentByTag("pay_new_vip");
        View sheet = pay.getView();
        assertTrue(shows(sheet, "¥48", "微信支付　", "支付宝"));
        // Child 1 of the pay type list is the second row shown, the Alipay row after the WeChat
        // one.
        View alipay = pay.rv_pay_type.getRecyclerView().getChildAt(1);
        alipay.performClick();
        // The toast is awaited because the order request and the payment answer come back off the
        // main thread.
        assertTrue(until(() -> "支付宝支付不可用".equals(ShadowToast.getTextOfLatestToast())));
        // Exactly one order must exist, for level vip_1 at 48 and still unpaid; a second order or
        // a paid one fails the equality.
        assertEquals(Collections.singletonList("vip vip_1 48 unpaid"), ApiServer.ordersOf(me));
        // Reopening reloads the state from the server, which shows the unpaid order did not switch
        // the level on.
        NewVipActivity again = open();
        assertTrue(until(() -> again.viewPager.getAdapter().getCount() == 2));
        assertEquals("未开通", again.tv_time_violet.getText().toString());
    }

    @Test
    public void violetIsTheFirstCardWhicheverTheServerListsFirst() throws Exception {
        String me = newUser("阿强", "1");
        // Holding only the gold level, the server lists it first.
        ApiServer.setUserField(me, "gold_vip", "2027-12-31到期");
        NewVipActivity page = open();
        assertTrue(until(() -> page.viewPager.getAdapter().getCount() == 2));
        // The extra idle lets the pager create and lay out its pages before the first page's name
        // view is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("紫钻会员", pageName(page, 0));
        assertEquals("2027-12-31到期", page.tv_time_gold.getText().toString());
        assertEquals("未开通", page.tv_time_violet.getText().toString());
        // Turning to page 1 makes the pager create that page, so pageName can read it after the
        // idle.
        page.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("金钻会员", pageName(page, 1));
    }
}

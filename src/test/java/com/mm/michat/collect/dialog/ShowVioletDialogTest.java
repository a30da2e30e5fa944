/*
 * Publishes a marriage profile as one user, then fetches its detail as a second user to get the
 * VIP offer, and opens the violet sheet with that offer over HomeActivity. The test pages the
 * privileges, picks a price, and opens the pay sheet as a child fragment of the violet sheet. It
 * checks that choosing a payment app that is absent still leaves the order recorded, unpaid, for
 * the buyer, and that the close button removes the sheet.
 */
package com.mm.michat.collect.dialog;

import static com.mm.michat.collect.Accounts.file;
import static com.mm.michat.collect.Accounts.newUser;
import static com.mm.michat.collect.Accounts.shows;
import static com.mm.michat.collect.Accounts.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import android.view.View;

import com.mm.michat.R;
import com.mm.michat.collect.Accounts;
import com.mm.michat.collect.bean.AddMarriageBean;
import com.mm.michat.collect.bean.MarriageDetailInfoBean;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.personal.model.PersonalInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import server.ApiServer;
import unnamed.BlindDateHttpApi;
import unnamed.LiveDialogHelper;
import unnamed.ServerRule;

/** The violet VIP sheet that a marriage profile's VIP offer opens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ShowVioletDialogTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void freshApp() throws ReflectiveOperationException {
        Accounts.freshApp();
    }

    @Test
    public void pagesPrivilegesAndPaysForTheChosenPrice() throws Exception {
        newUser("小芳", "2");
        PersonalInfo info = new PersonalInfo();
        info.introduce = "喜欢旅行";
        AtomicReference<Object> published = new AtomicReference<>();
        // A single photo file is sent with the profile; callback stores the answer in the
        // reference, and await blocks until the answer is set.
        BlindDateHttpApi.getInstance().publishMarriage(info, Collections.singletonMap("p.jpg", file("p.jpg")), callback(published));
        // The trend id of the newly published profile serves as the blind id for the detail
        // request.
        String blindId = String.valueOf(((AddMarriageBean) await(published)).getData().getTrendid());
        // The second sign-in makes the buyer; their id is kept so the server's orders can be read
        // for them.
        String me = newUser("阿强", "1");
        AtomicReference<Object> detail = new AtomicReference<>();
        BlindDateHttpApi.getInstance().fetchMarriageDetail(blindId, callback(detail));
        MarriageDetailInfoBean.VipInfoDTO offer = ((MarriageDetailInfoBean) await(detail)).getVip_info();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LiveDialogHelper.showVioletDialog(offer);
        ShadowLooper.idleMainLooper();
        ShowVioletDialog sheet = (ShowVioletDialog) home.getSupportFragmentManager().findFragmentByTag("show_violet");
        View view = sheet.getView();
        assertTrue(shows(view, "无限私聊", "1个月", "48", "3个月", "128", "推荐"));
        // The second page of the privileges pager shows a privilege that is not on the first page.
        sheet.view_pager.setCurrentItem(1);
        assertTrue(shows(view, "尊贵标识"));

        // Choose the 3-month price and go on to pay with WeChat, which is not installed here.
        sheet.recycler_view_money.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        sheet.rb_sure.performClick();
        ShadowLooper.idleMainLooper();
        // The pay sheet is added through the violet sheet's child fragment manager, so it is
        // looked up there rather than in the activity's manager.
        PayNewVipDialog pay = (PayNewVipDialog) sheet.getChildFragmentManager().findFragmentByTag("pay_new_vip");
        assertTrue(shows(pay.getView(), "¥128"));
        pay.rv_pay_type.getRecyclerView().getChildAt(0).performClick();
        // until waits for the toast condition to become true.
        assertTrue(until(() -> "没有安装微信,或版本太低".equals(ShadowToast.getTextOfLatestToast())));
        // The order for the 3-month VIP at 128 exists but is unpaid, so it was recorded even
        // though payment could not go on.
        assertEquals(Collections.singletonList("vip vip_3 128 unpaid"), ApiServer.ordersOf(me));

        sheet.getView().findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Either state is accepted: isRemoving is true while the removal runs, and isAdded is
        // false once it has finished.
        assertTrue(sheet.isRemoving() || !sheet.isAdded());
    }
}

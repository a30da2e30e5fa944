package unnamed;

import android.content.Context;

import com.mm.michat.ad_notice.bean.AdListBean;

/**
 * Where a tap on an ad page goes: side 1 is the ad's first user (the sender), side 2 its second
 * user (the receiver); the user's page opens. An ad without that user opens its link instead.
 */
public class AdNavigator {

    public static void navigate(Context context, AdListBean.DataBeanX ad, int side) {
        AdListBean.DataBeanX.DataBean data = ad.getData();
        AdListBean.DataBeanX.DataBean.FromUserInfo user = data == null ? null
                : side == 1 ? data.getFrom_user_info() : data.getTo_user_info();
        if (user != null && !StringUtils.isEmpty(user.getUserid())) {
            Navigator.openUserInfo(context, user.getUserid());
        } else if (!StringUtils.isEmpty(ad.getJump_url())) {
            UrlRouter.handleUrl(ad.getJump_url(), context);
        }
    }
}

package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.adapter.LiveAdInfoViewHolder;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.personal.model.SysParamBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers the profile and list screens share: the default head of each sex, the bold title text,
 * the anchor and matchmaker badges, the stored system parameters and the ad rows of the lists.
 */
public class AvatarHelper {

    /** The default head of a sex: "2" (female) gets the woman's, any other the man's. */
    public static int getDefaultHead(String sex) {
        return "2".equals(sex) ? R.drawable.shanlian_default_woman : R.drawable.shanlian_default_man;
    }

    public static int getDefaultAvatar(String sex) {
        return getDefaultHead(sex);
    }

    public static int getDefaultHeadRes(String sex) {
        return getDefaultHead(sex);
    }

    public static int getPlaceholder(String sex) {
        return getDefaultHead(sex);
    }

    public static int defaultAvatar(String sex) {
        return getDefaultHead(sex);
    }

    /** Draws a title's text in bold. */
    public static void applyTitleStyle(TextView title) {
        title.getPaint().setFakeBoldText(true);
    }

    public static void applyStyle(TextView title) {
        applyTitleStyle(title);
    }

    public static void apply(TextView title) {
        applyTitleStyle(title);
    }

    public static void applyTextStyle(TextView title) {
        applyTitleStyle(title);
    }

    public static void setBoldText(TextView title) {
        applyTitleStyle(title);
    }

    public static void boldText(TextView title) {
        applyTitleStyle(title);
    }

    public static void setTitleStyle(TextView title) {
        applyTitleStyle(title);
    }

    public static void setNameStyle(TextView title) {
        applyTitleStyle(title);
    }

    public static void setup(TextView title) {
        applyTitleStyle(title);
    }

    public static void setupTitleView(TextView title) {
        applyTitleStyle(title);
    }

    public static void styleCenterView(TextView title) {
        applyTitleStyle(title);
    }

    public static void styleTitle(TextView title) {
        applyTitleStyle(title);
    }

    public static void adjustTitle(TextView title) {
        applyTitleStyle(title);
    }

    public static void adjustTitleView(TextView title) {
        applyTitleStyle(title);
    }

    /**
     * Shows a user's badges from anchor_type: "1" anchor, "2" matchmaker, "3" both; anything else
     * none. The matchmaker is called 红娘 for a woman and 月老 for a man.
     */
    public static void showAnchorType(String anchorType, boolean female, View anchorLayout, TextView anchorText,
                                      View matchLayout, TextView matchText) {
        boolean anchor = "1".equals(anchorType) || "3".equals(anchorType);
        boolean matchmaker = "2".equals(anchorType) || "3".equals(anchorType);
        anchorLayout.setVisibility(anchor ? View.VISIBLE : View.GONE);
        matchLayout.setVisibility(matchmaker ? View.VISIBLE : View.GONE);
        anchorText.setText("主播");
        matchText.setText(female ? "红娘" : "月老");
    }

    public static void showAnchorTag(String anchorType, boolean female, View anchorLayout, TextView anchorText,
                                     View matchLayout, TextView matchText) {
        showAnchorType(anchorType, female, anchorLayout, anchorText, matchLayout, matchText);
    }

    public static void bindAnchorTags(String anchorType, boolean female, View anchorLayout, TextView anchorText,
                                      View matchLayout, TextView matchText) {
        showAnchorType(anchorType, female, anchorLayout, anchorText, matchLayout, matchText);
    }

    public static void showIdentityTags(String anchorType, boolean female, View anchorLayout, TextView anchorText,
                                        View matchLayout, TextView matchText) {
        showAnchorType(anchorType, female, anchorLayout, anchorText, matchLayout, matchText);
    }

    public static void updateAnchorStyle(String anchorType, boolean female, View anchorLayout, TextView anchorText,
                                         View matchLayout, TextView matchText) {
        showAnchorType(anchorType, female, anchorLayout, anchorText, matchLayout, matchText);
    }

    /** The stored system parameters; an empty bean when the server has sent none yet. */
    public static SysParamBean getSysParam() {
        String json = new SettingsStore(PrefKeys.SYS_PARAM).getString(PrefKeys.SYS_PARAM_KEY, "");
        if (StringUtils.isEmpty(json)) {
            json = new SettingsStore(PrefKeys.SYS_PARAM_ORIGIN).getString(PrefKeys.SYS_PARAM_KEY, "");
        }
        SysParamBean bean = StringUtils.isEmpty(json) ? null : SysParamBean.paseSysPamData(json);
        return bean != null ? bean : new SysParamBean();
    }

    public static SysParamBean getSysParamBean() {
        return getSysParam();
    }

    public static SysParamBean getInstance() {
        return getSysParam();
    }

    public static int getStatusBarHeight(Activity activity) {
        return DensityUtils.getStatusBarHeight();
    }

    public static List<Activity> getActivityList(Context context) {
        return AppManager.getInstance().getActivities();
    }

    public static boolean isNetworkAvailable(Context context) {
        return com.mm.michat.utils.NetworkUtil.isConnected();
    }

    /** A web address as is, a local path as a file uri. */
    public static Uri toUri(Context context, String path) {
        return path.startsWith("http") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }

    /** True when both lists hold equal items in the same order. */
    public static <T> boolean isSameList(List<T> first, List<T> second) {
        return first == null ? second == null : first.equals(second);
    }

    /** The list with its ad rows (itemtype "1" and "2") first, each part in its own order. */
    public static List<LiveListInfo> arrangeByType(List<LiveListInfo> items) {
        List<LiveListInfo> arranged = new ArrayList<>();
        List<LiveListInfo> rest = new ArrayList<>();
        for (LiveListInfo item : items) {
            ("1".equals(item.itemtype) || "2".equals(item.itemtype) ? arranged : rest).add(item);
        }
        arranged.addAll(rest);
        return arranged;
    }

    /** Shows or hides the ad bars of a list's ad rows. */
    public static void setHoldersVisible(List<LiveAdInfoViewHolder> holders, boolean visible) {
        for (LiveAdInfoViewHolder holder : holders) {
            holder.setAdVisible(visible);
        }
    }

    public static void setAdsVisible(List<LiveAdInfoViewHolder> holders, boolean visible) {
        setHoldersVisible(holders, visible);
    }

    public static void setVisible(List<LiveAdInfoViewHolder> holders, boolean visible) {
        setHoldersVisible(holders, visible);
    }

    public static void setAdsPlaying(List<LiveAdInfoViewHolder> holders, boolean visible) {
        setHoldersVisible(holders, visible);
    }
}

package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.mm.michat.login.entity.UserSession;
import com.mm.michat.collect.activity.BlinddateShortVideoActivity;
import com.mm.michat.collect.activity.MarriageInfoActivity;
import com.mm.michat.collect.activity.MarriageSquareActivity;
import com.mm.michat.collect.activity.MineBlindDataActivity;
import com.mm.michat.collect.activity.MineMarriageEmptyActivity;
import com.mm.michat.collect.activity.MyselfUserInfoforXianqinActivity;
import com.mm.michat.collect.activity.NewVipActivity;
import com.mm.michat.collect.activity.OldAnchorCenterActivity;
import com.mm.michat.collect.activity.PublishMarriageFirstActivity;
import com.mm.michat.collect.activity.PublishMarriageFivActivity;
import com.mm.michat.collect.activity.PublishMarriageForActivity;
import com.mm.michat.collect.activity.PublishMarriageGirlFivActivity;
import com.mm.michat.collect.activity.PublishMarriageSecActivity;
import com.mm.michat.collect.activity.PublishMarriageSevActivity;
import com.mm.michat.collect.activity.PublishMarriageSixActivity;
import com.mm.michat.collect.activity.PublishMarriageThrActivity;
import com.mm.michat.collect.activity.RealPersonVerifyActivity;
import com.mm.michat.collect.activity.ScreenMarriageActivity;
import com.mm.michat.collect.activity.ServiceAgreementActivity;
import com.mm.michat.common.activity.VideoPlayer3;
import com.mm.michat.common.entity.BeanTwoButtonWithImgDialog;
import com.mm.michat.home.entity.FastModel;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.activity.FriendActivity;
import com.mm.michat.home.ui.activity.GiftShopActivity;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.activity.HonorsDetailActivity;
import com.mm.michat.home.ui.activity.HonorsDetailByIdActivity;
import com.mm.michat.home.ui.activity.RankActivity;
import com.mm.michat.home.ui.activity.SearchActivity;
import com.mm.michat.home.ui.activity.TailorGiftCompileActivity;
import com.mm.michat.home.ui.activity.TrendDetailActivity;
import com.mm.michat.home.ui.activity.TrendNoticeActivity;
import com.mm.michat.home.ui.activity.TrendsPhoPreViewActivity;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.personal.entity.Modeschong;
import com.mm.michat.personal.entity.PayProductsInfo;
import com.mm.michat.personal.entity.UserConfigInfo;
import com.mm.michat.personal.entity.VipPricesBean;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.personal.ui.activity.DenialListActivity;
import com.mm.michat.personal.ui.activity.FastCashierDeskActivity;
import com.mm.michat.personal.ui.activity.FastCashierDeskActivityForCallTask;
import com.mm.michat.personal.ui.activity.FeedbackActivity;
import com.mm.michat.personal.ui.activity.FindAccountActivity;
import com.mm.michat.personal.ui.activity.GreetingActivity;
import com.mm.michat.personal.ui.activity.MyAccessActivity;
import com.mm.michat.personal.ui.activity.MyGuardListActivity;
import com.mm.michat.personal.ui.activity.MyPhotoActivity;
import com.mm.michat.personal.ui.activity.SetUserInfoActivity4;
import com.mm.michat.personal.ui.activity.SetUserLabelActivity;
import com.mm.michat.personal.ui.activity.SetUserLikeLabelActivity2;
import com.mm.michat.personal.ui.activity.SystemSettingItemActivity;
import com.mm.michat.personal.ui.activity.SystemSettingMessageActivity;
import com.mm.michat.personal.ui.activity.TrendsActivity;
import com.mm.michat.personal.ui.activity.verifynew.tencentverify.FaceVerifyActivity;
import com.mm.michat.shortvideo.entity.ShortVideoModel;
import com.mm.michat.zego.model.MountShopEntity;
import com.mm.michat.zego.model.OpenGuardEntity;
import com.mm.michat.zego.model.WebShopEntity;
import com.mm.michat.zego.ui.GradeExplainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the app's screens with the extras each one reads. Web pages open in the browser. A screen
 * that is not part of this build is logged and nothing opens.
 */
public class Navigator {

    private static final String TAG = "Navigator";

    // ---- profiles ----

    /** A user's profile page. */
    public static void openUserInfo(Context context, String userId) {
        start(context, new Intent(context, MyselfUserInfoforXianqinActivity.class).putExtra("userid", userId));
    }

    /** The signed-in user's own profile page; oldHeadpho is the head photo shown before an update. */
    public static void openUserInfo(Context context, String userId, String oldHeadpho) {
        start(context, new Intent(context, MyselfUserInfoforXianqinActivity.class)
                .putExtra("userid", userId).putExtra("old_headpho", oldHeadpho));
    }

    public static void openUserInfo(String source, Context context, OtherUserInfoReqParam user) {
        openUserInfo(context, user.userid);
    }

    public static void openOtherUserInfo(String source, Context context, OtherUserInfoReqParam user) {
        openUserInfo(context, user.userid);
    }

    public static void openProfile(String source, Context context, OtherUserInfoReqParam user) {
        openUserInfo(context, user.userid);
    }

    public static void openProfile(Context context, String userId) {
        openUserInfo(context, userId);
    }

    public static void openUserHome(Context context, String userId) {
        openUserInfo(context, userId);
    }

    public static void openUserPage(Context context, String userId) {
        openUserInfo(context, userId);
    }

    public static void open(Context context, String userId) {
        openUserInfo(context, userId);
    }

    /** The signed-in user's profile editor. */
    public static void openEditProfile(Activity activity, boolean needReturn, String oldHeadpho) {
        start(activity, new Intent(activity, SetUserInfoActivity4.class)
                .putExtra("needreturn", needReturn).putExtra("old_headpho", oldHeadpho));
    }

    public static void openProfileEditor(Activity activity, boolean needReturn) {
        openEditProfile(activity, needReturn, UserSession.getInstance().getSelfHeadpho());
    }

    public static void openPerfectData(Activity activity, boolean needReturn) {
        openEditProfile(activity, needReturn, UserSession.getInstance().getSelfHeadpho());
    }

    public static void openSetMyInfo(Context context, boolean needReturn) {
        start(context, new Intent(context, SetUserInfoActivity4.class).putExtra("needreturn", needReturn));
    }

    public static void openUserPage(Activity activity, boolean needReturn) {
        openEditProfile(activity, needReturn, UserSession.getInstance().getSelfHeadpho());
    }

    public static void openUserInfo(Context context, NewUserInfo user) {
        start(context, new Intent(context, SetUserInfoActivity4.class).putExtra("nickName", user.nickname));
    }

    public static void openCompleteInfo(Context context, NewUserInfo user) {
        openUserInfo(context, user);
    }

    /** The marriage card of a user in the blind-date square. */
    public static void openWithUserInfo(Context context, UserlistInfo user) {
        start(context, new Intent(context, MarriageInfoActivity.class).putExtra("userInfo", user));
    }

    /** A user's marriage profile. */
    public static void openMarriageDetail(Context context, String userId, String head, String name, String sex,
                                          String age, String blindId) {
        start(context, new Intent(context, MarriageInfoActivity.class).putExtra("user_id", userId)
                .putExtra("user_head", head).putExtra("user_name", name).putExtra("sex", sex)
                .putExtra("age", age).putExtra("blind_id", blindId));
    }

    public static void openBlindData(Context context, String userId, String head, String name, String sex,
                                     String age, String blindId) {
        openMarriageDetail(context, userId, head, name, sex, age, blindId);
    }

    public static void openBlindSquare(Context context, String userId, String head, String name, String sex,
                                       String age, String blindId) {
        openMarriageDetail(context, userId, head, name, sex, age, blindId);
    }

    /** The user's own photo album. */
    public static void openMyPhotos(Context context) {
        start(context, new Intent(context, MyPhotoActivity.class));
    }

    /** A user's trends. */
    public static void openUserTrends(String userId, Context context) {
        start(context, new Intent(context, TrendsActivity.class).putExtra("userid", userId));
    }

    /** The honours wall, starting at the first honour. */
    public static void showHonors(Activity activity, String userId, List<OtherUserInfoHonors> honors) {
        start(activity, new Intent(activity, HonorsDetailActivity.class).putExtra("userid", userId)
                .putExtra("position", 0).putParcelableArrayListExtra("honorslist", new ArrayList<>(honors)));
    }

    /** One honour (medal) of a user; a null id shows the user's first. */
    public static void openMedalDetail(Context context, String userId, String honorId) {
        start(context, new Intent(context, HonorsDetailByIdActivity.class).putExtra("userid", userId)
                .putExtra("honorid", honorId));
    }

    public static void openLightMedal(Context context, String userId, String honorId) {
        openMedalDetail(context, userId, honorId);
    }

    /** The follow lists: 0 follows, 1 followers, 2 friends. */
    public static void openFollowList(Context context, int position) {
        start(context, new Intent(context, FriendActivity.class).putExtra("position", position));
    }

    public static void openVisitors(Context context) {
        start(context, new Intent(context, MyAccessActivity.class));
    }

    public static void openVisitorRecord(Context context) {
        openVisitors(context);
    }

    public static void openBlacklist(Context context) {
        start(context, new Intent(context, DenialListActivity.class));
    }

    public static void openFeedback(Context context) {
        start(context, new Intent(context, FeedbackActivity.class));
    }

    public static void openSetting(Context context) {
        start(context, new Intent(context, SystemSettingMessageActivity.class));
    }

    public static void openSettings(Context context) {
        openSetting(context);
    }

    /** A settings sub-page: its title and its switches. */
    public static void openSettingItemPage(Context context, UserConfigInfo.NewListparamBean item) {
        start(context, new Intent(context, SystemSettingItemActivity.class).putExtra("title", item.name)
                .putExtra("lists", item));
    }

    public static void openSetLikeLabel(Context context, String labels) {
        start(context, new Intent(context, SetUserLikeLabelActivity2.class).putExtra("likelabeltext", labels));
    }

    public static void openSetMyselfLabel(Context context, String labels) {
        start(context, new Intent(context, SetUserLabelActivity.class).putExtra("labeltext", labels));
    }

    public static void openGreeting(Context context) {
        start(context, new Intent(context, GreetingActivity.class));
    }

    public static void openFindAccount(Context context) {
        start(context, new Intent(context, FindAccountActivity.class));
    }

    public static void openMyGrade(Context context) {
        start(context, new Intent(context, GradeExplainActivity.class));
    }

    public static void openMyGuard(Context context) {
        start(context, new Intent(context, MyGuardListActivity.class));
    }

    /** Who guards a user. */
    public static void openGuard(Context context, String userId, String head, String source) {
        start(context, new Intent(context, MyGuardListActivity.class).putExtra("userid", userId)
                .putExtra("headpho", head).putExtra("source", source));
    }

    // ---- trends ----

    /** A trend's page with its comments. */
    public static void openTrendDetail(Context context, String trendId, int position, String goToLive,
                                       String topicId, String topicName) {
        start(context, new Intent(context, TrendDetailActivity.class).putExtra("trend_id", trendId)
                .putExtra("position", position).putExtra("go_to_live", goToLive)
                .putExtra("topic_id", topicId).putExtra("topic_name", topicName));
    }

    public static void openTrendDetail(Context context, TrendsModel trend, String trendId, int position) {
        openTrendDetail(context, trendId, position, trend != null ? trend.go_to_live : "",
                trend != null ? trend.theme_id : "", trend != null ? trend.theme_name : "");
    }

    public static void openTrendDetail(Context context, TrendsModel trend, String trendId, int position, int from) {
        openTrendDetail(context, trend, trendId, position);
    }

    public static void openOwnTrendDetail(Context context, String trendId, int position, String goToLive,
                                          String topicId, String topicName) {
        openTrendDetail(context, trendId, position, goToLive, topicId, topicName);
    }

    public static void openTrendNotice(Context context) {
        start(context, new Intent(context, TrendNoticeActivity.class));
    }

    // ---- photos and videos ----

    /** The photo viewer over pictures, starting at position. */
    public static void showPictures(Context context, List<TrendsModel.PicturesBean> pictures, int position, boolean isSelf) {
        start(context, new Intent(context, TrendsPhoPreViewActivity.class)
                .putExtra(TrendsPhoPreViewActivity.KEY_TRENDSPHOTO_INFO, new ArrayList<>(pictures))
                .putExtra(TrendsPhoPreViewActivity.KEY_CURRENT_ITEM, position)
                .putExtra(TrendsPhoPreViewActivity.KEY_SHOW, pictures.size() > 1 ? "show" : ""));
    }

    public static void previewPictures(Context context, List<TrendsModel.PicturesBean> pictures, int position, boolean isSelf) {
        showPictures(context, pictures, position, isSelf);
    }

    /** The photo viewer over photo addresses (web or local), starting at position. */
    public static void previewImages(Context context, List<String> urls, int position) {
        List<TrendsModel.PicturesBean> pictures = new ArrayList<>();
        for (String url : urls) {
            pictures.add(picture(url));
        }
        showPictures(context, pictures, position, false);
    }

    public static void previewPhotos(Context context, List<String> urls, int position) {
        previewImages(context, urls, position);
    }

    public static void openPhotoViewer(Context context, List<String> urls, int position) {
        previewImages(context, urls, position);
    }

    @SuppressWarnings("unchecked")
    public static void showPhotoPreview(Context context, ArrayList urls, int position) {
        previewImages(context, (List<String>) urls, position);
    }

    /** The photo viewer over a user's album. */
    public static void openPhotoViewer(Context context, String userId, List<PhotoModel> photos, int position, boolean isSelf) {
        List<TrendsModel.PicturesBean> pictures = new ArrayList<>();
        for (PhotoModel photo : photos) {
            pictures.add(picture(photo.url));
        }
        showPictures(context, pictures, position, isSelf);
    }

    public static void openPhotoPreview(Context context, String userId, List<PhotoModel> photos, int position, boolean isSelf) {
        openPhotoViewer(context, userId, photos, position, isSelf);
    }

    /** One picture full screen. */
    public static void openImage(Context context, String url) {
        List<String> urls = new ArrayList<>();
        urls.add(url);
        previewImages(context, urls, 0);
    }

    public static void openImagePreview(Context context, String url) {
        openImage(context, url);
    }

    /** Plays a video full screen, its cover shown until it starts. */
    public static void playVideo(Context context, String url, String cover) {
        start(context, new Intent(context, VideoPlayer3.class).putExtra("url", url).putExtra("cover", cover));
    }

    public static void playAuthVideo(Context context, String url, String cover) {
        playVideo(context, url, cover);
    }

    public static void openShortVideoList(Context context) {
        start(context, new Intent(context, BlinddateShortVideoActivity.class));
    }

    // ---- the blind-date square and the marriage profile ----

    public static void openBlindSquare(Context context) {
        start(context, new Intent(context, MarriageSquareActivity.class));
    }

    public static void openFilter(Context context) {
        start(context, new Intent(context, ScreenMarriageActivity.class));
    }

    /** Starts publishing the user's marriage profile. */
    public static void openPublish(Context context) {
        start(context, new Intent(context, PublishMarriageFirstActivity.class));
    }

    public static void openPublishBlind(Context context) {
        openPublish(context);
    }

    /** Edits the published marriage profile from its first step, filled with what it holds. */
    public static void openMarriageEdit(Context context, boolean isUpdate, String introduce, String requirement,
                                        String marryTime, List<String> photos) {
        start(context, new Intent(context, PublishMarriageFirstActivity.class).putExtra("isUpdate", isUpdate)
                .putExtra("introduce", introduce).putExtra("requirement", requirement)
                .putExtra("marry_time", marryTime).putStringArrayListExtra("marriage_img", new ArrayList<>(photos)));
    }

    public static void startPublishMarriageSecond(Context context, PersonalInfo info) {
        publishStep(context, PublishMarriageSecActivity.class, info);
    }

    /** After step 2 a man gives his income, house and car (step 3). */
    public static void openMaleFlow(Context context, PersonalInfo info) {
        publishStep(context, PublishMarriageThrActivity.class, info);
    }

    /** After step 2 a woman goes straight to her introduction (step 4). */
    public static void openFemaleFlow(Context context, PersonalInfo info) {
        publishStep(context, PublishMarriageForActivity.class, info);
    }

    public static void startPublishMarriageFour(Context context, PersonalInfo info) {
        publishStep(context, PublishMarriageForActivity.class, info);
    }

    public static void openNextAfterIntroduce(Context context, PersonalInfo info) {
        publishStep(context, PublishMarriageFivActivity.class, info);
    }

    /** A woman states her wishes for income, car and house after step 5. */
    public static void startMarriageStepFive(Context context, PersonalInfo info) {
        publishStep(context, PublishMarriageGirlFivActivity.class, info);
    }

    public static void startMarriageStepSix(Context context, PersonalInfo info) {
        publishStep(context, PublishMarriageSixActivity.class, info);
    }

    public static void openNextAfterWishes(Context context, PersonalInfo info) {
        publishStep(context, PublishMarriageSixActivity.class, info);
    }

    public static void startPublishMarriageSeven(Context context, PersonalInfo info) {
        publishStep(context, PublishMarriageSevActivity.class, info);
    }

    /** The user's blind-date room statistics; isGroup for the guild's. */
    public static void openBlindRoom(Context context, boolean isGroup) {
        start(context, new Intent(context, MineBlindDataActivity.class).putExtra("isGroup", isGroup));
    }

    // ---- certification ----

    /** The agreement of a certification (type "1" anchor, "2" matchmaker) before it starts. */
    public static void openAgreement(Context context, String type, String isCertified) {
        start(context, new Intent(context, ServiceAgreementActivity.class).putExtra("type", type)
                .putExtra("is_certified", isCertified));
    }

    public static void toCertify(Context context, String type, String isCertified) {
        openAgreement(context, type, isCertified);
    }

    public static void toCertifyStatus(Context context, String type, String isCertified) {
        openAgreement(context, type, isCertified);
    }

    /** Real-person certification: a video of the user and their head photo. */
    public static void openCertification(Context context) {
        start(context, new Intent(context, RealPersonVerifyActivity.class));
    }

    public static void openCertification(Context context, String type, String agree) {
        openCertification(context);
    }

    public static void openNewCertification(Context context, boolean agree) {
        openCertification(context);
    }

    /** The user's own marriage profile when there is none yet: certification, then publishing. */
    public static void openAuthentication(Context context) {
        start(context, new Intent(context, MineMarriageEmptyActivity.class));
    }

    public static void openUserPage(Activity activity) {
        openCertification(activity);
    }

    public static void openNewTruthPersonAuth(Context context) {
        openCertification(context);
    }

    public static void openVerifyPage(Context context, String from) {
        openCertification(context);
    }

    /** Real-name certification: the face check against the user's identity. */
    public static void openRealNameAuth(Context context, String type) {
        start(context, new Intent(context, FaceVerifyActivity.class).putExtra("type", type));
    }

    public static void openNewRealNameAuth(Context context) {
        openRealNameAuth(context, "");
    }

    public static void openVerifyCardName(Context context) {
        openRealNameAuth(context, "");
    }

    public static void openVerifyFaceName(Context context, boolean truthMan) {
        openRealNameAuth(context, "");
    }

    public static void openRealPersonAuth(Context context) {
        openRealNameAuth(context, "");
    }

    /** The anchor and matchmaker centre. */
    public static void openAnchorSetting(Context context) {
        start(context, new Intent(context, OldAnchorCenterActivity.class));
    }

    public static void openAnchorAuthInfo(Context context) {
        openAnchorSetting(context);
    }

    public static void openAnchorVideoAuthInfo(Context context) {
        openAnchorSetting(context);
    }

    public static void openApplyStartLive(Context context) {
        openAnchorSetting(context);
    }

    public static void openMyCertified(Context context) {
        openAnchorSetting(context);
    }

    public static void openAuthManage(Context context) {
        openAnchorSetting(context);
    }

    // ---- home, search, ranking ----

    /** The home screen on one of its tabs ("first", "live", "trends", "message", "me"...). */
    public static void openMainTab(Context context, String tab) {
        HomeActivity.currentTab = tab;
        if (HomeActivity.instance != null) {
            HomeActivity.instance.selectTab(tab);
        }
        start(context, new Intent(context, HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    public static void openSearch(Context context) {
        start(context, new Intent(context, SearchActivity.class));
    }

    /** The ranking lists, on a main and a sub tab. */
    public static void openRanking(Context context, String mainTab, String subTab) {
        start(context, new Intent(context, RankActivity.class).putExtra("mainTabName", mainTab)
                .putExtra("subTabName", subTab));
    }

    // ---- VIP, gifts, pay ----

    public static void openVip(Context context) {
        start(context, new Intent(context, NewVipActivity.class));
    }

    public static void openVipPage(Context context) {
        openVip(context);
    }

    public static void openBuyVip(Context context) {
        openVip(context);
    }

    /** The gift shop, opened to send gifts to a user. */
    public static void openStore(Context context, String tab, String from, String userId, String giftId,
                                 String giftName, String giftUrl) {
        start(context, new Intent(context, GiftShopActivity.class).putExtra("tab", tab).putExtra("from", from)
                .putExtra("userid", userId));
    }

    public static void openGiftStore(Context context, String tab, String from, String userId, String giftId,
                                     String giftName, String giftUrl) {
        openStore(context, tab, from, userId, giftId, giftName, giftUrl);
    }

    /** The tailored gift editor, filled with the picked picture or gift. */
    public static void openTailorGiftEditor(Activity activity, int pickMode, int price, int giftId, String name,
                                            String url, String mode) {
        start(activity, new Intent(activity, TailorGiftCompileActivity.class).putExtra("tailorGift", pickMode)
                .putExtra("giftPrice", price).putExtra("giftId", giftId).putExtra("giftName", name)
                .putExtra("giftUrl", url).putExtra("giftmode", mode));
    }

    /** The recharge desk. */
    public static void toRecharge(Context context) {
        start(context, new Intent(context, FastCashierDeskActivity.class));
    }

    public static void openPayment(Context context) {
        toRecharge(context);
    }

    /** The recharge desk with the products the server offered. */
    public static void openFastPayList(Context context, int from, String balanceTitle, String title, String subTitle,
                                       String saleTitle, String saleTime, List<FastModel> products,
                                       List<Modeschong> payModes) {
        start(context, fastPayIntent(context, FastCashierDeskActivity.class, from, balanceTitle, title, subTitle,
                saleTitle, saleTime, products));
    }

    public static void openFastPayListForCall(Context context, int from, String balanceTitle, String title,
                                              String subTitle, String saleTitle, String saleTime,
                                              List<FastModel> products, List<Modeschong> payModes) {
        start(context, fastPayIntent(context, FastCashierDeskActivityForCallTask.class, from, balanceTitle, title,
                subTitle, saleTitle, saleTime, products));
    }

    public static void openFastPayPage(Context context, List<FastModel> products, String title, String subTitle,
                                       int type, String highImage, String lowImage, String highUrl, String payWay) {
        start(context, fastPayIntent(context, FastCashierDeskActivity.class, type, "", title, subTitle, "", "",
                products));
    }

    // ---- web pages ----

    /** A web page, opened in the browser. */
    public static void openWeb(Context context, String url, String title) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openWebPage(Context context, String key, String url, String title, String rightName,
                                   String rightUrl) {
        openWeb(context, url, title);
    }

    /** A menu line's link: the app's own ("in://...") go through UrlRouter, others to the browser. */
    public static void openMenu(Context context, String key, String url, String title, String rightName,
                                String rightUrl) {
        if (url != null && url.startsWith("in://")) {
            UrlRouter.handleUrl(url, context);
        } else {
            openWeb(context, url, title);
        }
    }

    public static void openWebView(String title, String rightName, String url, Context context, String rightUrl) {
        openWeb(context, url, title);
    }

    // ---- prompts ----

    /**
     * The certification prompt: the user's picture, the text, and the buttons the bean asks for;
     * the confirm button runs the action.
     */
    public static void showAuthDialog(Activity activity, BeanTwoButtonWithImgDialog bean, DialogCallback.OnDialogAction action) {
        ImageView picture = new ImageView(activity);
        int size = DensityUtils.dp2px(activity, 80);
        picture.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        Glide.with(activity).load(bean.imgurl).into(picture);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setView(picture)
                .setMessage(bean.content)
                .setCancelable(bean.isCancel);
        if (bean.showRightBtn) {
            builder.setPositiveButton(StringUtils.isEmpty(bean.confirm_button) ? "确定" : bean.confirm_button,
                    (dialog, which) -> action.onAction());
        }
        if (bean.showLeftBtn) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    // ---- screens this build does not have ----

    public static void openAbout(Context context) {
        notInBuild("about");
    }

    public static void openAccusation(Context context, String userId) {
        notInBuild("report user");
    }

    public static void report(Context context, String userId) {
        notInBuild("report user");
    }

    public static void openReport(Activity activity, String userId, String trendId) {
        notInBuild("report trend");
    }

    public static void openHelp(Context context) {
        notInBuild("blind-date help");
    }

    public static void openSecretary(Context context) {
        notInBuild("secretary");
    }

    public static void openLocation(Context context, String json, int direction) {
        notInBuild("location map");
    }

    public static void showGifts(Context context, String userId, String nickname, String exclusive) {
        notInBuild("gift wall");
    }

    public static void openVideoPlayer(Context context, int position, ArrayList<ShortVideoModel> videos, String tag) {
        notInBuild("short video player");
    }

    public static void openSayHello(Context context, RandSendUserBean user, String from) {
        notInBuild("say hello");
    }

    public static void openBindMobile(Context context) {
        notInBuild("bind phone");
    }

    public static void openBindMobileWithSex(Context context, String sex, String from) {
        notInBuild("bind phone");
    }

    public static void openBindedPhone(Context context, String phone) {
        notInBuild("bound phone");
    }

    public static void toBindPhone(Context context, NewUserInfo user) {
        notInBuild("bind phone");
    }

    public static void openFindAccountByPhone(Context context) {
        notInBuild("find account by phone");
    }

    public static void openVerifyAccount(Context context) {
        notInBuild("verify account");
    }

    public static void openVerifyAccountByPhone(Context context) {
        notInBuild("verify account by phone");
    }

    public static void openTopic(Context context, String topicId, String name, String image, String desc) {
        notInBuild("topic");
    }

    public static void openTopicDetail(Context context, String topicId, String name, String image, String desc) {
        notInBuild("topic");
    }

    public static void startTopicActivity(Context context, String topicId, String name, String image, String desc) {
        notInBuild("topic");
    }

    public static void openPublish(Context context, int type) {
        notInBuild("publish trend");
    }

    public static void openPublishTrend(Context context, int type) {
        notInBuild("publish trend");
    }

    public static void openTrendPublish(Context context, int type) {
        notInBuild("publish trend");
    }

    public static void openAddTrend(Context context, int type) {
        notInBuild("publish trend");
    }

    public static void openVideoPublish(Context context, String scene) {
        notInBuild("publish short video");
    }

    public static void openAddShortVideo(Context context, String scene) {
        notInBuild("publish short video");
    }

    public static void openRecordVoice(Context context) {
        notInBuild("record voice");
    }

    public static void openMemoRecorder(Context context) {
        notInBuild("record voice");
    }

    public static void openSetSelfMemoSound(Context context) {
        notInBuild("record voice");
    }

    public static void openSetSelfCoverPhoto(Context context) {
        notInBuild("cover photo");
    }

    public static void openSetSelfCoverVideo(Context context) {
        notInBuild("cover video");
    }

    public static void openSetPrice(Context context, String type) {
        notInBuild("call price");
    }

    public static void openSetFunction(Context context, boolean truthMan) {
        notInBuild("call settings");
    }

    public static void openSetAdolescentMode(Context context) {
        notInBuild("teen mode");
    }

    public static void openIdentityPrivilege(Context context, int type, String from) {
        notInBuild("identity privileges");
    }

    public static void openLiveVerifyResult(Context context, String result) {
        notInBuild("live verify result");
    }

    public static void openBeautySetting(Context context) {
        notInBuild("beauty settings");
    }

    public static void openFansMedal(Context context) {
        notInBuild("fans medal");
    }

    public static void openSupremeKnapsack(Context context) {
        notInBuild("knapsack");
    }

    public static void openVideoExample(Context context) {
        notInBuild("video example");
    }

    public static void openUserPhotos(Context context, String userId) {
        notInBuild("user photos");
    }

    public static void openTalkMoneyPay(int type, PayProductsInfo product, Context context) {
        notInBuild("pay");
    }

    public static void openVipPay(int type, String productId, VipPricesBean prices, Context context) {
        notInBuild("pay");
    }

    public static void openGuardPay(int type, String productId, OpenGuardEntity.DataBean.ProductGuardInfoBean.PricesBean prices, String anchorId, String from,
                                    Context context) {
        notInBuild("pay");
    }

    public static void openMountPay(int type, MountShopEntity.ProductsBean.PricesBean prices, String anchorId, Context context) {
        notInBuild("pay");
    }

    public static void openShopPay(int type, WebShopEntity shop, String anchorId, Context context) {
        notInBuild("pay");
    }

    // ---- helpers ----

    private static void publishStep(Context context, Class<?> step, PersonalInfo info) {
        start(context, new Intent(context, step).putExtra("personalInfo", info));
    }

    private static Intent fastPayIntent(Context context, Class<?> desk, int from, String balanceTitle, String title,
                                        String subTitle, String saleTitle, String saleTime, List<FastModel> products) {
        return new Intent(context, desk).putExtra("from", from).putExtra("balance_title", balanceTitle)
                .putExtra("title", title).putExtra("mtitle", subTitle).putExtra("sale_title", saleTitle)
                .putExtra("sale_time", saleTime).putParcelableArrayListExtra("products", new ArrayList<>(products));
    }

    private static TrendsModel.PicturesBean picture(String url) {
        TrendsModel.PicturesBean picture = new TrendsModel.PicturesBean();
        picture.url = url.startsWith("http") ? url : Uri.fromFile(new File(url)).toString();
        picture.isvideo = "0";
        return picture;
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void notInBuild(String screen) {
        Logger.w(TAG, "the " + screen + " screen is not in this build");
    }
}

/*
 * Static helpers for live rooms and matchmaking rooms. Most methods pack arguments into a Bundle,
 * create a DialogFragment and show it through a FragmentManager. Several of them fall back to an
 * add committed with commitAllowingStateLoss when show() throws. The rest load images with Glide,
 * send custom chat messages or TwoHeartManager beans, and read or write SharedPreferences and the
 * shared SettingsStore. Class-level statics are shared state: lastPopupTime throttles the dialogs
 * that go through canShowDialog, lastInviteTime paces the invite request, and popupSuppressed
 * together with flags on other classes gates the unsolicited popups. saveQueryTime writes a
 * timestamp and a JSON payload, and isWithinQueryWindow later reads them back to decide whether
 * that payload is still fresh.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.collect.activity.MyselfUserInfoforXianqinActivity;
import com.mm.michat.collect.bean.BlindUserInfoBean;
import com.mm.michat.collect.bean.MarriageDetailInfoBean;
import com.mm.michat.collect.bean.MarriageSquareBean;
import com.mm.michat.collect.bean.ReceiveOnMicIMBean;
import com.mm.michat.collect.bean.UserInviteDialogBean;
import com.mm.michat.collect.dialog.BlindDateTipsDialog;
import com.mm.michat.collect.dialog.CenterCommonDialog;
import com.mm.michat.collect.dialog.CheckOnMicSingleDialog;
import com.mm.michat.collect.dialog.InviteLoveDialog;
import com.mm.michat.collect.dialog.JoinSingleDialog;
import com.mm.michat.collect.dialog.LoveRankListDialog;
import com.mm.michat.collect.dialog.MicEnvelopesSuccessDialog;
import com.mm.michat.collect.dialog.NearListTipDialog;
import com.mm.michat.collect.dialog.OnMicCardDialog;
import com.mm.michat.collect.dialog.OnMicTimeOutDialog;
import com.mm.michat.collect.dialog.RequestLoveListDialog;
import com.mm.michat.collect.dialog.RequestOnMicDialog;
import com.mm.michat.collect.dialog.ShowVioletDialog;
import com.mm.michat.collect.dialog.SingleDogTeamDialog;
import com.mm.michat.collect.dialog.SingleDogTeamSBDialog;
import com.mm.michat.collect.dialog.TipOnMicDialog;
import com.mm.michat.collect.dialog.WithGirlInviteDialog;
import com.mm.michat.collect.fragment.RoomFragmentK1;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.dialog.FragmentforPkRankList;
import com.mm.michat.liveroom.fragment.wishlist.FragmentforWishlistLiver;
import com.mm.michat.liveroom.fragment.wishlist.FragmentforWishlistViewer;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveTakeTwoHeart;
import com.mm.michat.liveroom.turntable.FragmentforTurntableMain;
import com.mm.michat.liveroom.ui.NoLiveAnchorActivity;
import com.mm.michat.liveroom.ui.RecommendAnchorActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.Upgrade;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.bean.LiveLabelBean;
import com.mm.michat.zego.bean.TempMountsBean;
import com.mm.michat.zego.dialog.AnchorChallengeDialog;
import com.mm.michat.zego.dialog.BuyFirstPunchDialog;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.dialog.ChallengeDescDialog;
import com.mm.michat.zego.dialog.ChallengeGiftDialog;
import com.mm.michat.zego.dialog.ChallengeSuccessDialog;
import com.mm.michat.zego.dialog.FansPropBagDialog;
import com.mm.michat.zego.dialog.GoLuckDialog;
import com.mm.michat.zego.dialog.LiveLabelDialog;
import com.mm.michat.zego.dialog.LiveMenuDialog;
import com.mm.michat.zego.dialog.LiveStickersDialog;
import com.mm.michat.zego.dialog.LiveUserMenuDialog;
import com.mm.michat.zego.dialog.LuckTurntableDialog;
import com.mm.michat.zego.dialog.MakeFriendConditionDialog;
import com.mm.michat.zego.dialog.OnLiveBoxDialog;
import com.mm.michat.collect.dialog.PerfectHeadDialog;
import com.mm.michat.zego.dialog.StickersGravityDialog;
import com.mm.michat.zego.dialog.UpdateHeadDialog;
import com.mm.michat.zego.dialog.UserUpgradeDialog;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.OnlineBoxContentEntity;
import com.mm.michat.zego.model.OpenLiveBoxEntity;
import com.mm.michat.zego.model.UserUpgradeEntity;
import com.mm.michat.zego.ui.BuyMountsActivity;
import com.mm.michat.zego.ui.MountsShopActivity;
import com.mm.michat.zego.ui.ZegoLiveActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import com.bumptech.glide.Glide;
import androidx.annotation.NonNull;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import jp.wasabeef.glide.transformations.BlurTransformation;

public class LiveDialogHelper {
    /**
     * When true, checkAndShowInviteLove, showMakeFriendCondition, showPerfectDataDialog,
     * showPerfectHeadDialog and showTipOnMicDialog each return before building any dialog. This
     * class only reads the flag, so whoever sets it controls all five popups at once.
     */
    public static boolean popupSuppressed;

    /**
     * Starts at "0". The accept branch of the invite dialog in checkAndShowInviteLove sets it to
     * "1" right before the live room is started, so it marks that the room was entered from an
     * invite.
     */
    public static String liveRoomStatus = "0";
    public static boolean isBlindDateRunning;
    public static long cacheExpireMs = 180000;
    public static String bagTag = "knapsack";
    public static long cacheTimeoutMs = 180000;
    public static String liveType = "1";
    /**
     * Wall-clock milliseconds of the last invite fetch that came back usable. It starts at 0, so
     * the first checkAndShowInviteLove call always sends a request. Later calls send one only
     * after more than 30 minutes have passed since this time.
     */
    public static long lastInviteTime;
    /**
     * Reset to 0 each time checkAndShowInviteLove records a usable invite fetch.
     */
    public static long inviteCooldownStart;
    public static String pendingJson = "";
    /**
     * Preference keys that hold the time of the last query for each cached payload. saveQueryTime
     * and isWithinQueryWindow pair each of these five keys with its own JSON key. Any other key
     * passed to them has no JSON slot, so it can never count as fresh.
     */
    public static final String activityTimeKey = "query_activity_time";
    public static final String blindActivityTimeKey = "query_blind_activity_time";
    public static final String blindAnchorTimeKey = "query_blind_activity_time_anchor";
    public static final String giftTimeKey = "query_gift_time";
    public static final String blindGiftTimeKey = "query_blind_gift_time";
    public static List<TempMountsBean> tempMounts = new ArrayList<>();
    /**
     * Key bases for per-user strings. savePerUserString and getUserPref append the current user
     * id, so a user with id 42 stores the cover version under "liveVersion42". Switching accounts
     * therefore reads a different slot.
     */
    public static String liveTitleKey = "liveTitle";
    public static String liveVersionKey = "liveVersion";
    /**
     * Keys in the SharedPreferences file named after the package. The readers default to true, so
     * each feature reads as enabled until its save method has stored false.
     */
    public static String enableLivePkKey = "enable_live_pk";
    public static String enableLiveMicroKey = "enable_live_micro";
    /**
     * The stored key is exactly this string, and both saveBeforeLiveMicro and
     * isBeforeLiveMicroEnabled use this field. Changing the value would make previously saved
     * flags unreachable, and the reader would fall back to true.
     */
    public static String beforeLiveMicroKey = "before_live_mirco";
    public static String lastLiveUrl;
    /**
     * Time of the last dialog let through by isIntervalElapsed. The value 0, set at load and by
     * resetPopupTimer, lets the next check pass at once.
     */
    private static long lastPopupTime = 0;
    /**
     * Minimum gap in milliseconds that canShowDialog requires between two throttled dialogs.
     */
    private static int minIntervalMs = 1000;
    /**
     * One drawable per decimal digit, indexed 0 to 9, so a level string is drawn digit by digit. A
     * character that is not a digit makes Integer.parseInt throw, and the callers don't catch it.
     */
    private static int[] levelIcons = {R.drawable.level0, R.drawable.level1, R.drawable.level2, R.drawable.level3, R.drawable.level4, R.drawable.level5, R.drawable.level6, R.drawable.level7, R.drawable.level8, R.drawable.level9};
    /**
     * Used as an on/off flag even though it is an int. blockDialogs writes 1 and unblockDialogs
     * writes 0, so repeated blocks don't stack and a single unblock clears them all.
     */
    private static int dialogBlockCount = 0;

    /**
     * JSON slots that match activityTimeKey, blindActivityTimeKey and blindAnchorTimeKey in
     * saveQueryTime and isWithinQueryWindow.
     */
    public static String liveActivityJsonKey = "live_activity_json";
    public static String liveBlindActivityJsonKey = "live_blind_activity_json";
    public static String liveBlindAnchorJsonKey = "live_blind_activity_json_anchor";
    /**
     * Built from a directory path but used only as a SettingsStore key, for the gift payloads of
     * giftTimeKey and blindGiftTimeKey. If the base directory string changes, the key changes and
     * the previously stored JSON is no longer found.
     */
    public static String liveNewCacheDir = CurrentUser.CacheDirs.baseDir + "live_new";
    public static String datingNewCacheDir = CurrentUser.CacheDirs.baseDir + "dating_new";

    /**
     * Looks up the platform's navigation_bar_height dimen by name and returns the configured size,
     * whether or not a bar is visible. If the resource is absent the id is 0 and
     * getDimensionPixelSize throws Resources.NotFoundException, which reaches the caller because
     * nothing here catches it.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        Log.v("dbw", "Navi height:" + height);
        return height;
    }

    /**
     * Skips the memory cache but writes the decoded result to disk (RESOURCE), so a repeat load of
     * the same URL at the same size decodes from disk instead of fetching again. Glide.with throws
     * for a destroyed activity; the catch only prints it and the view keeps its old content.
     */
    public static void loadImageHighPriorityNoCache(String url, ImageView target) {
        try {
            Glide.with(target.getContext())
                    .load(url)
                    .placeholder(R.drawable.shanlian_default)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(target);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens a new SettingsStore on the shared settings name on every call. A missing key yields
     * whatever SettingsStore.getString returns for it.
     */
    public static String getCachedString(String key) {
        return new SettingsStore(PrefKeys.SETTINGS_NAME).getString(key);
    }

    /**
     * Always passes skipMemoryCache as true, so the image bypasses memory and is served from the
     * disk cache or the network.
     */
    public static void loadImageWithDefault(String url, ImageView target, String defaultId) {
        loadImageWithPlaceholderKey(url, target, true, defaultId);
    }

    /**
     * Result order: the platform status_bar_height dimen if it exists and is positive, otherwise a
     * 20 dp fallback converted by DensityUtils. Any exception returns 0 rather than the fallback,
     * so a 0 result means the lookup failed.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            Resources resource = context.getResources();
            int resourceId = resource.getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 for an unknown name. This guard avoids the NotFoundException
            // that getNavigationBarHeight does not avoid.
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
            // Also covers a resource that exists but resolves to 0 px.
            if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtils.dp2px(MiChatApplication.getInstance(), 20.0F);
            }
        } catch (Exception ex) {
            Logger.error(ex.getMessage());
            return 0;
        }
        return statusBarHeight;
    }

    /**
     * Same request as loadImageHighPriorityNoCache, except that the caller chooses whether to skip
     * the memory cache and the placeholder comes from AvatarHelper.getDefaultHead for the given
     * id.
     */
    public static void loadImageWithPlaceholderKey(String url, ImageView target, boolean skipMemoryCache, String defaultId) {
        try {
            Glide.with(target.getContext())
                    .load(url)
                    .placeholder(AvatarHelper.getDefaultHead(defaultId))
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(skipMemoryCache)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(target);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Measures the navigation bar as the gap between the full physical display height and the
     * height apps may use. It returns 0 when the reflective call fails or when nothing takes space
     * at the bottom.
     */
    public static int getNavBarHeightFromMetrics(Context context) {
        int navBarHeight = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The real display height minus the usable height is the navigation bar height
        try {
            // Display.getRealMetrics is looked up by name at run time. If it is missing, getMethod
            // throws NoSuchMethodException, the catch prints it, and navBarHeight stays 0.
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            // For example, a real height of 2400 px and a usable height of 2280 px give 120. A
            // landscape or gesture-only layout where both heights match gives 0.
            navBarHeight = displayMetrics.heightPixels - display.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return navBarHeight;
    }

    /**
     * MultiTransformation applies its parts in order: BrightnessFilter(-0.2f) first, then
     * BlurTransformation(8, 25), which blurs with radius 8 on a copy downscaled by a factor of 25.
     * Caching ALL keeps both the source and the blurred result on disk, so other sizes can be
     * built without refetching.
     */
    public static void loadBlurredImage(String url, ImageView target) {
        try {
            Glide.with(target.getContext())
                    .load(url)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new MultiTransformation<>(
                            new BrightnessFilter(-0.2f),
                            new BlurTransformation(8, 25)))
                    .into(target);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The listener is set after show(). This still works because show() commits its transaction
     * asynchronously, so the dialog is not created before setListener runs. With a null listener
     * the dialog shows but reports nothing back.
     */
    public static void showGoLuckDialog(FragmentManager fm, String count, String type, GoLuckDialog.GoLuckListener listener) {
        try {
            Bundle bundle = new Bundle();
            GoLuckDialog goluckdialog = new GoLuckDialog();
            bundle.putString("count", count);
            bundle.putString("type", type);
            goluckdialog.setArguments(bundle);
            goluckdialog.show(fm, "go_lucky_bag");
            if (listener != null) {
                goluckdialog.setListener(listener);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * While loading, the view shows the fixed default drawable. If the load fails it switches to
     * AvatarHelper.getPlaceholder for errorId.
     */
    public static void loadImageWithErrorKey(String url, ImageView target, String errorId) {
        try {
            Glide.with(target.getContext())
                    .load(url)
                    .placeholder(R.drawable.shanlian_default)
                    .error(AvatarHelper.getPlaceholder(errorId))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(target);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Expects an object such as {"content": text, "data": liveObject}. When "data" parses to a
     * LiveListInfo, a confirm dialog shows the content text. Without "data" the content is shown
     * as a toast, and only if it is non-empty. Malformed JSON or a data object that parses to null
     * shows nothing.
     */
    public static void showLiveInviteFromJson(Context context, String jsonStr) {
        try {
            String message = "";
            JSONObject json = new JSONObject(jsonStr);
            // A missing "content" leaves message empty, which still allows the dialog path below
            // with an empty message.
            if (json.has("content")) {
                message = json.getString("content");
            }
            if (json.has("data")) {
                String dataStr = json.getString("data");
                LiveListInfo liveListInfo = JsonUtil.fromJson(dataStr, LiveListInfo.class);
                if (liveListInfo != null) {
                    showGoLiveDialog(context, message, liveListInfo);
                }
            } else {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil2.show(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No placeholder is set, so the view is blank until the image arrives. Caching matches
     * loadImageHighPriorityNoCache.
     */
    public static void loadImageHighPriority(String url, ImageView target) {
        try {
            Glide.with(target.getContext())
                    .load(url)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(target);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Both buttons dismiss the dialog. Only confirm then opens the live room for liveListInfo,
     * after the dismiss, using the context captured here. That context must still be usable when
     * the user taps.
     */
    public static void showGoLiveDialog(final Context context, String message, final LiveListInfo liveListInfo) {
        try {
            ConfirmDialog dialog = new ConfirmDialog(context, R.style.CustomDialog, message, new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        dialog.dismiss();
                        ActivityNavigator.startLiveRoom(context, liveListInfo, false);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // The setters chain on the dialog itself. The colours are hex strings that the dialog
            // applies to the two button texts.
            dialog.setCancelText("取消").setConfirmText("去直播间").setCancelTextColor("#9a9a9a").setConfirmTextColor("#ffce21").show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Bypasses memory and keeps decoded results on disk. It shows no placeholder while loading,
     * only the AvatarHelper placeholder for errorId if the load fails.
     */
    public static void loadImageWithErrorFallback(String url, ImageView target, String errorId) {
        try {
            Glide.with(target.getContext())
                    .load(url)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .error(AvatarHelper.getPlaceholder(errorId))
                    .into(target);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only the exact string "2" picks the first label and background. Any other value, including
     * null, picks the second, which matches getMatchmakerLabel. The container is made visible in
     * both cases.
     */
    public static void setMatchmakerBadge(String type, TextView nameText, LinearLayout container) {
        String label;
        if ("2".equals(type)) {
            label = "红娘";
            container.setBackgroundResource(R.drawable.blinddate_userinfo_matchmaker);
        } else {
            label = "月老";
            container.setBackgroundResource(R.drawable.blinddate_userinfo_matchmaker2);
        }
        nameText.setText(label);
        container.setVisibility(View.VISIBLE);
    }

    /**
     * Periodic invite popup. Each early return is a state in which no popup is shown: the
     * lastUnreadUserId "1" flag, LiveConstants.isAnchor, unread messages, a female guest on the mic,
     * an anchor mic link, or popupSuppressed. The same gate is repeated in showPerfectDataDialog,
     * showPerfectHeadDialog and showTipOnMicDialog, and in reduced form in
     * showMakeFriendCondition. A new condition has to be added to each copy.
     */
    public static void checkAndShowInviteLove() {
        if ("1".equals(MiChatApplication.lastUnreadUserId)) {
            return;
        }
        if (LiveConstants.isAnchor) {
            return;
        }
        if (MiChatApplication.unreadCount != 0) {
            return;
        }
        if (BaseLiveActivityK1.femaleOnMic) {
            return;
        }
        if (BaseLiveActivityK1.anchorMicLinked) {
            return;
        }
        if (popupSuppressed) {
            return;
        }
        // Suppresses the popup while the top activity's name contains SplashActivity2, QuickInfo
        // or ChooseSexActivity, so it never appears over the startup and profile-setup screens.
        String topActivity = AppInstallUtils.getTopActivityName(MiChatApplication.getInstance());
        if (!TextUtils.isEmpty(topActivity) && (topActivity.contains("SplashActivity2") || topActivity.contains("QuickInfo"))
                || topActivity.contains("ChooseSexActivity")) {
            Logger.debug("?????", "启动页不要弹");
            return;
        }
        // The window is 30 * 60 * 1000 = 1,800,000 ms. If the last usable fetch happened 29
        // minutes ago, the call returns without a request; 31 minutes after it, a new request goes
        // out.
        long now = System.currentTimeMillis();
        if (now - lastInviteTime > 30 * 60 * 1000) {
            // The request is asynchronous, and lastInviteTime is only written in the success
            // callback. Several calls made before a response arrives can therefore each send a
            // request.
            BlindDateHttpApi.getInstance().fetchUserInvite(new HttpCallback<UserInviteDialogBean>() {
                @Override
                public void onSuccess(UserInviteDialogBean result) {
                    try {
                        // A non-zero errno, missing data or an empty room_id returns before
                        // lastInviteTime is written. Because of this, the next call requests again
                        // at once instead of waiting 30 minutes.
                        if (result.getErrno() != 0) {
                            return;
                        }
                        UserInviteDialogBean.DataBean data = result.getData();
                        if (data == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(data.getRoom_id())) {
                            return;
                        }
                        final String gotoUrl = result.getData().getGotoUrl();
                        // Uses whatever activity is current when the response arrives. If that
                        // activity is not an AppCompatActivity, the cast throws, the empty catch
                        // drops it, and the cooldown is not started.
                        final FragmentManager fm = ((AppCompatActivity) AppManager.getInstance().currentActivity()).getSupportFragmentManager();
                        // "invite_love" is the tag showInviteLoveDialog uses, so an invite already
                        // on screen is not stacked. The cooldown below still restarts even when no
                        // new dialog was shown.
                        Fragment prev = fm.findFragmentByTag("invite_love");
                        if (prev == null) {
                            final LiveListInfo info = new LiveListInfo();
                            String nick = data.getNickname();
                            String roomId = data.getRoom_id();
                            String anchorId = data.getAnchor_id();
                            info.nick_name = nick;
                            info.room_id = roomId;
                            info.header = data.getHeadpho();
                            info.anchor = anchorId;
                            info.usernum = data.getAnchor_usernum();
                            info.sex = data.getSex();
                            info.price = data.getPrice();
                            // is_on_mic is true exactly when the response reports have_guest as 0.
                            // The raw have_guest value is also copied two lines below.
                            info.is_on_mic = data.getHave_guest() == 0;
                            info.type = data.getType();
                            info.have_guest = data.getHave_guest();
                            showInviteLoveDialog(fm, info, new InviteLoveDialog.ClickListener() {
                                @Override
                                public void onAccept(InviteLoveDialog fragment, boolean flagBlind) {
                                    AppCompatActivity ac = (AppCompatActivity) AppManager.getInstance().currentActivity();
                                    // While the current activity has the blind_request_mic flag
                                    // set, accepting does nothing and the dialog stays open.
                                    boolean isBlindRequestMic = AppInstallUtils.isFlagSet(ac, "blind_request_mic");
                                    if (isBlindRequestMic) {
                                        return;
                                    }
                                    // A non-empty gotoUrl wins unless the dialog reports
                                    // flagBlind. On that path the URL is routed and this code does
                                    // not dismiss the dialog.
                                    if (!TextUtils.isEmpty(gotoUrl) && !flagBlind) {
                                        UrlRouter.handleUrl(gotoUrl, MiChatApplication.getInstance().getBaseContext());
                                    } else {
                                        fragment.dismiss();
                                        // Marks the room as entered from an invite before
                                        // navigation starts.
                                        liveRoomStatus = "1";
                                        ActivityNavigator.startLiveRoomFromInvite((AppCompatActivity) AppManager.getInstance().currentActivity(), info, false);
                                        // After the new room is launched, the activity held by the
                                        // application's weak reference is finished if it is a
                                        // ZegoLiveActivity. This prevents two live rooms from
                                        // stacking.
                                        WeakReference<Activity> currentActivityRef = MiChatApplication.getInstance().getActivityRef();
                                        if (currentActivityRef != null) {
                                            Activity current = currentActivityRef.get();
                                            if (current instanceof ZegoLiveActivity) {
                                                current.finish();
                                            }
                                        }
                                    }
                                }
                            });
                        }
                        // Recorded when a usable invite arrives, not when the user accepts it.
                        // Declining an invite still waits the full 30 minutes before the next
                        // request.
                        lastInviteTime = System.currentTimeMillis();
                        inviteCooldownStart = 0;
                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onFail(int errno, String desc) {
                }
            });
        }
    }

    /**
     * Hides the whole frame when icon_str is empty. Otherwise it shows icon_str as text and sets
     * the medal art from the numeric level. For level_str "15", the row gets the icons for 1 and
     * 5, the background resolves to bg_medal3 and the icon to medal_11.
     */
    public static void bindUserLevel(Context context, FrameLayout frame, View medalBg, ImageView medalIcon,
                                     LinearLayout icons, TextView levelText,
                                     String icon_str, String level_str) {
        if (!TextUtils.isEmpty(icon_str)) {
            frame.setVisibility(View.VISIBLE);
            int li = 0;
            // When level_str is empty, li stays 0, so the medal art falls to level 0 and the digit
            // row is not touched.
            if (!TextUtils.isEmpty(level_str)) {
                // level_str must be decimal digits only. Any other character throws
                // NumberFormatException, which is not caught here.
                li = Integer.parseInt(level_str);
                // The row is cleared first so that digits from an earlier binding don't remain
                // next to the new ones.
                icons.removeAllViews();
                char[] n = level_str.toCharArray();
                for (int yy = 0; yy < n.length; yy++) {
                    int resid = levelIcons[Integer.parseInt("" + n[yy])];
                    ImageView ivi = new ImageView(context);
                    ivi.setImageResource(resid);
                    icons.addView(ivi);
                }
            }
            int mb = getMedalBackground(li);
            medalBg.setBackgroundResource(mb);
            int mi = getMedalIcon(li);
            medalIcon.setImageResource(mi);
            levelText.setText(icon_str);
        } else {
            frame.setVisibility(View.GONE);
        }
    }

    /**
     * DialogFragment.show() commits with commit(), which throws IllegalStateException once the
     * activity has saved its state. The fallback builds a fresh dialog and adds it with
     * commitAllowingStateLoss, so the popup still appears, but it can be lost if the activity is
     * later restored. A failure in the fallback is dropped.
     */
    public static void showInviteLoveDialog(FragmentManager fm, LiveListInfo liveListInfo, InviteLoveDialog.ClickListener clickListener) {
        try {
            Bundle bundle = new Bundle();
            bundle.putParcelable("liveListInfo", liveListInfo);
            InviteLoveDialog loveDialog = new InviteLoveDialog();
            loveDialog.setListener(clickListener);
            loveDialog.setArguments(bundle);
            loveDialog.show(fm, "invite_love");
        } catch (Exception ex) {
            try {
                Bundle bundle = new Bundle();
                bundle.putParcelable("liveListInfo", liveListInfo);
                InviteLoveDialog loveDialog1 = new InviteLoveDialog();
                loveDialog1.setListener(clickListener);
                loveDialog1.setArguments(bundle);
                fm.beginTransaction().add(loveDialog1, "invite_love").commitAllowingStateLoss();
            } catch (Exception ext) {
            }
        }
    }

    /**
     * levelStr drives the level background and text. guardTypeStr "16" or "17" shows the silver or
     * gold guard icon; these are the codes isGuardType accepts. The medal block renders like
     * bindUserLevel. For example, a levelStr of "23" picks level_bg_20_29, and a bandLevelStr of
     * "7" gives one digit icon with bg_medal2 and medal_6.
     */
    public static void bindGuardBadge(Context context, String levelStr, String guardTypeStr,
                                      LinearLayout badgeContainer, TextView levelText, ImageView guardIcon,
                                      FrameLayout medalFrame, View medalBg, ImageView medalIcon,
                                      LinearLayout starIcons, TextView medalText,
                                      String bandTextStr, String bandLevelStr) {
        // An empty level returns before any view changes, so the guard icon and medal keep their
        // previous state.
        if (TextUtils.isEmpty(levelStr)) {
            return;
        }
        // Throws NumberFormatException for anything that is not an integer, and the caller
        // receives it.
        int level = Integer.parseInt(levelStr);
        badgeContainer.setBackgroundResource(getLevelBackground(level));
        levelText.setText(levelStr);
        if ("16".equals(guardTypeStr)) {
            guardIcon.setImageResource(R.drawable.icon_guard_silver);
            guardIcon.setVisibility(View.VISIBLE);
        } else if ("17".equals(guardTypeStr)) {
            guardIcon.setImageResource(R.drawable.icon_guard_gold);
            guardIcon.setVisibility(View.VISIBLE);
        } else {
            guardIcon.setVisibility(View.GONE);
        }
        // Both the band text and the band level are needed. If either is missing, the medal frame
        // is hidden, but the level and guard views above are already updated.
        if (TextUtils.isEmpty(bandTextStr) || TextUtils.isEmpty(bandLevelStr)) {
            medalFrame.setVisibility(View.GONE);
            return;
        }
        medalFrame.setVisibility(View.VISIBLE);
        int li = Integer.parseInt(bandLevelStr);
        starIcons.removeAllViews();
        char[] chars = bandLevelStr.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int resId = levelIcons[Integer.parseInt("" + chars[i])];
            ImageView iv = new ImageView(context);
            iv.setImageResource(resId);
            starIcons.addView(iv);
        }
        int medalBgId = getMedalBackground(li);
        medalBg.setBackgroundResource(medalBgId);
        int medalIconId = getMedalIcon(li);
        medalIcon.setImageResource(medalIconId);
        medalText.setText(bandTextStr);
    }

    /**
     * Returns the dialog that was shown so the caller can keep a handle on it, or null if
     * construction or show() threw. The constant 6 is passed through to BottomActionDialog
     * unchanged.
     */
    public static BottomActionDialog showBottomDialog(Context context, String tagName, String title, String msg1, String sureText, String cancelText, String secondaryText, int tipVisibility, String eventType) {
        BottomActionDialog dialog = null;
        try {
            dialog = new BottomActionDialog(context, R.style.BottomDialogEx, 6, tagName, title, msg1, sureText, cancelText, secondaryText, tipVisibility, eventType);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return dialog;
    }

    /**
     * Sets only the level background and text. The bucket comes from getLevelBackground, and an
     * empty string leaves both views as they were.
     */
    public static void bindLevelBackground(String levelStr, LinearLayout container, TextView levelText) {
        if (TextUtils.isEmpty(levelStr)) {
            return;
        }
        int level = Integer.parseInt(levelStr);
        container.setBackgroundResource(getLevelBackground(level));
        levelText.setText(levelStr);
    }

    /**
     * No throttling and no state-loss fallback. If show() throws after the activity has saved its
     * state, the dialog is simply not shown.
     */
    public static void showJoinSingleDialog(FragmentManager fm, BlindUserInfoBean blindUserInfoBean, int type, JoinSingleDialog.JoinListener joinListener) {
        try {
            Bundle bundle = new Bundle();
            bundle.putParcelable("user_info", blindUserInfoBean);
            bundle.putInt("type", type);
            JoinSingleDialog joinSingleDialog = new JoinSingleDialog();
            joinSingleDialog.setListener(joinListener);
            joinSingleDialog.setArguments(bundle);
            joinSingleDialog.show(fm, "join_single");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A true result already stamps lastPopupTime. If the dialog then fails to show, throttled
     * dialogs are still refused for the next second.
     */
    public static boolean canShowDialog() {
        return isIntervalElapsed(minIntervalMs);
    }

    /**
     * Throttled through canShowDialog, so a second throttled dialog requested within one second of
     * the last one is silently skipped.
     */
    public static void showLiveLabelDialog(FragmentManager fm, String anchorUserId, String roomId, LiveLabelBean bean) {
        try {
            if (canShowDialog()) {
                LiveLabelDialog liveLabelDialog = new LiveLabelDialog();
                Bundle bundle = new Bundle();
                bundle.putString("anchor_id", anchorUserId);
                bundle.putString("room_id", roomId);
                bundle.putSerializable("label", bean);
                liveLabelDialog.setArguments(bundle);
                liveLabelDialog.show(fm, "live_label");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the interval and records the time in one step. With interval 1000 and the last pass
     * at time t: a call at t+500 returns false, and t+1000 is also refused because the test is
     * strictly greater. A call at t+1001 passes and moves the mark to t+1001. Refused calls don't
     * move the mark.
     */
    public static boolean isIntervalElapsed(int interval) {
        long now = System.currentTimeMillis();
        boolean allowed = (now - lastPopupTime) > interval;
        if (allowed) {
            lastPopupTime = now;
        }
        return allowed;
    }

    /**
     * roomName is stored under "room_id", and initialIndex picks the page the ranking opens on.
     */
    public static void showPkRankList(FragmentManager fm, String anchorUserId, String roomName, int initialIndex) {
        try {
            if (canShowDialog()) {
                FragmentforPkRankList pkRankList = new FragmentforPkRankList();
                Bundle bundle = new Bundle();
                bundle.putString("anchor_id", anchorUserId);
                bundle.putString("room_id", roomName);
                bundle.putInt("pageIndex", initialIndex);
                pkRankList.setArguments(bundle);
                pkRankList.show(fm, "PkRankList");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True between blockDialogs and unblockDialogs. Nothing in this class checks it before showing
     * a dialog, so callers have to check it themselves.
     */
    public static boolean isDialogBlocking() {
        return dialogBlockCount != 0;
    }

    /**
     * Not throttled; the four strings are passed to the dialog under the keys set below.
     */
    public static void showLoveRankDialog(FragmentManager fm, String anchorUserId, String userNickname, String roomId, String targetUserId) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("anchor_id", anchorUserId);
            bundle.putString("user_name", userNickname);
            bundle.putString("room_id", roomId);
            bundle.putString("user_id", targetUserId);
            LoveRankListDialog loveRankListDialog = new LoveRankListDialog();
            loveRankListDialog.setArguments(bundle);
            loveRankListDialog.show(fm, "love_rank");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the default camera, then reads and writes back its parameters to prove the device can
     * be controlled. Camera.open() returns null when there is no back-facing camera; the
     * getParameters call then throws and the result is false. A camera held by another app makes
     * open throw, which also returns false.
     */
    public static boolean isCameraAvailable() {
        android.hardware.Camera cam = null;
        boolean ret;
        try {
            cam = android.hardware.Camera.open();
            android.hardware.Camera.Parameters params = cam.getParameters();
            cam.setParameters(params);
            ret = true;
        } catch (Exception e) {
            ret = false;
        }
        // Released on every path where open succeeded, so the check does not keep the camera from
        // its real user.
        if (cam != null) {
            cam.release();
        }
        return ret;
    }

    /**
     * Not throttled; the web URL, anchor id and room id are passed through unchanged.
     */
    public static void showLuckTurntableDialog(FragmentManager fm, String webUrl, String anchorUserId, String roomId) {
        try {
            LuckTurntableDialog dialog = new LuckTurntableDialog();
            Bundle bundle = new Bundle();
            bundle.putString("web_url", webUrl);
            bundle.putString("anchor_id", anchorUserId);
            bundle.putString("room_id", roomId);
            dialog.setArguments(bundle);
            dialog.show(fm, "luck_turntable");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exact string codes only: "16" and "17" are the silver and gold guard types that
     * bindGuardBadge draws. Null, numbers with padding or other codes return false.
     */
    public static boolean isGuardType(String guardKind) {
        return "16".equals(guardKind) || "17".equals(guardKind);
    }

    /**
     * Its tag "luckturntable" differs from the "luck_turntable" tag of showLuckTurntableDialog, so
     * both can be open at once.
     */
    public static void showTurntableMain(FragmentManager fm, String anchorUserId, String roomId) {
        try {
            FragmentforTurntableMain turntableMain = new FragmentforTurntableMain();
            Bundle bundle = new Bundle();
            bundle.putString("anchor_id", anchorUserId);
            bundle.putString("room_id", roomId);
            turntableMain.setArguments(bundle);
            turntableMain.show(fm, "luckturntable");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares each running service's class name with serviceClassName exactly, so a fully
     * qualified name is required. Passing only the simple class name never matches. A null system
     * service or an empty list returns false.
     */
    public static boolean isServiceRunning(Context context, String serviceClassName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices(Integer.MAX_VALUE);
        if (serviceList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            String name = serviceList.get(i).service.getClassName();
            if (name.equals(serviceClassName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses a smaller gate than checkAndShowInviteLove: it has no lastUnreadUserId check and no
     * cooldown. A null or empty title or desc is left out of the bundle, so the dialog uses
     * whatever it shows when the key is absent.
     */
    public static void showMakeFriendCondition(String title, String desc) {
        boolean isJump = LiveConstants.isAnchor || MiChatApplication.unreadCount != 0 || BaseLiveActivityK1.femaleOnMic ||
                BaseLiveActivityK1.anchorMicLinked;
        if (isJump) {
            return;
        }
        if (popupSuppressed) {
            return;
        }
        String topActivity = AppInstallUtils.getTopActivityName(MiChatApplication.getInstance());
        if (!TextUtils.isEmpty(topActivity) && (topActivity.contains("SplashActivity2") || topActivity.contains("QuickInfo"))
                || topActivity.contains("ChooseSexActivity")) {
            Logger.debug("?????", "启动页不要弹");
            return;
        }
        try {
            // Shown on the current activity's fragment manager. If the current activity is not an
            // AppCompatActivity, or show() throws, the empty catch drops the popup.
            FragmentManager fm = ((AppCompatActivity) AppManager.getInstance().currentActivity()).getSupportFragmentManager();
            Bundle bundle = new Bundle();
            MakeFriendConditionDialog makeFriendConditionDialog = new MakeFriendConditionDialog();
            if (!TextUtils.isEmpty(title)) {
                bundle.putString("title", title);
            }
            if (!TextUtils.isEmpty(desc)) {
                bundle.putString("desc", desc);
            }
            makeFriendConditionDialog.setArguments(bundle);
            makeFriendConditionDialog.setListener(new MakeFriendConditionDialog.MakeFriendConditionListener() {
                @Override
                public void onSure() {
                    AppCompatActivity ac = (AppCompatActivity) AppManager.getInstance().currentActivity();
                    Navigator.openUserPage(ac, true);
                }

                @Override
                public void onCancel() {
                }
            });
            makeFriendConditionDialog.show(fm, "make_friend");
        } catch (Exception ex) {
        }
    }

    /**
     * True only if the JSON slot paired with timeKey is non-empty and the last saveQueryTime for
     * that key happened less than requestTimeoutMs ago. A key never saved reads back as a time far
     * in the past, and a key outside the five known ones has no JSON slot. Both cases return
     * false, so the caller queries again.
     */
    public static boolean isWithinQueryWindow(String timeKey) {
        SettingsStore store = new SettingsStore(PrefKeys.SETTINGS_NAME);
        long lastQueryTime = store.getLong(timeKey);
        String cacheJson = "";

        if (activityTimeKey.equals(timeKey)) {
            cacheJson = store.getString(liveActivityJsonKey);
        } else if (giftTimeKey.equals(timeKey)) {
            cacheJson = store.getString(liveNewCacheDir);
        } else if (blindGiftTimeKey.equals(timeKey)) {
            cacheJson = store.getString(datingNewCacheDir);
        } else if (blindActivityTimeKey.equals(timeKey)) {
            cacheJson = store.getString(liveBlindActivityJsonKey);
        } else if (blindAnchorTimeKey.equals(timeKey)) {
            cacheJson = store.getString(liveBlindAnchorJsonKey);
        }

        boolean hasCachedData = !TextUtils.isEmpty(cacheJson);
        long elapsed = System.currentTimeMillis() - lastQueryTime;
        // The freshness window comes from a field on the application class, not from cacheExpireMs
        // or cacheTimeoutMs defined here.
        boolean withinWindow = elapsed < MiChatApplication.requestTimeoutMs;

        return hasCachedData && withinWindow;
    }

    /**
     * Throttled through canShowDialog; isLandlord is passed to the menu as "isAnchor".
     */
    public static void showLiveMenu(FragmentManager fm, boolean isLandlord) {
        try {
            if (canShowDialog()) {
                LiveMenuDialog liveMenuDialog = new LiveMenuDialog();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAnchor", isLandlord);
                liveMenuDialog.setArguments(bundle);
                liveMenuDialog.show(fm, "live_menu");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the store page for pkg through a market URI. It is pinned to the installer package
     * when one is given, and carries FLAG_ACTIVITY_NEW_TASK so a non-activity context can start
     * it. If starting fails, for example because no app handles the URI, killPkg is read as
     * Upgrade JSON and a forced update dialog is shown instead.
     */
    public static void launchAppDetail(Context context, String pkg, String installer, String killPkg) {
        try {
            if (TextUtils.isEmpty(pkg)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + pkg);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(installer)) {
                it.setPackage(installer);
            }
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        } catch (Exception e) {
            Logger.log("launchAppDetail:", e.getMessage());
            e.printStackTrace();
            try {
                if (!TextUtils.isEmpty(killPkg)) {
                    Upgrade upgrade = JsonUtil.fromJson(killPkg, Upgrade.class);
                    if (upgrade != null) {
                        // This fallback casts context to Activity. With an application context the
                        // cast throws, and the inner catch only logs it.
                        FirstChatTips.getInstance().showForceUpdateDialog(upgrade, (Activity) context);
                    }
                }
            } catch (Exception ex1) {
                Logger.log("launchAppDetail_down_error:", ex1.getMessage());
            }
        }
    }

    /**
     * The same state-loss fallback pattern as showInviteLoveDialog. Failures are only logged in
     * debug form, and the JSON string goes to the card dialog unparsed.
     */
    public static void showMicCardDialog(FragmentManager fm, String json) {
        Logger.debug("????", "showMicCardDialog");
        try {
            Bundle bundle = new Bundle();
            bundle.putString("json", json);
            OnMicCardDialog dialog = new OnMicCardDialog();
            dialog.setArguments(bundle);
            dialog.show(fm, "mic_card");
        } catch (Exception innerE) {
            Logger.debug("????", innerE.getMessage());
            try {
                Bundle bundle = new Bundle();
                bundle.putString("json", json);
                Fragment dialog = new OnMicCardDialog();
                dialog.setArguments(bundle);
                fm.beginTransaction().add(dialog, "mic_card").commitAllowingStateLoss();
            } catch (Exception e) {
                Logger.debug("????", e.getMessage());
            }
        }
    }

    /**
     * An empty productId returns without starting anything. img travels under the extra key "key".
     * The context must be an activity, or the platform requires FLAG_ACTIVITY_NEW_TASK, which is
     * not set here.
     */
    public static void startBuyMounts(Context context, String productId, String img) {
        if (TextUtils.isEmpty(productId)) {
            return;
        }
        Intent intent = new Intent(context, BuyMountsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("productid", productId);
        bundle.putString("key", img);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * amount is passed as a string under "mic_envelopes"; isReceiver chooses between the receiver
     * and sender side of the success dialog.
     */
    public static void showMicEnvelopesDialog(FragmentManager fm, String amount, boolean isReceiver, MicEnvelopesSuccessDialog.ConfirmCallback callback) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("mic_envelopes", amount);
            bundle.putBoolean("is_receive", isReceiver);
            MicEnvelopesSuccessDialog dialog = new MicEnvelopesSuccessDialog();
            dialog.setListener(callback);
            dialog.setArguments(bundle);
            dialog.show(fm, "mic_envelopes");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the mounts shop with no extras; openMountsShopAtIndex passes a starting tab index
     * instead.
     */
    public static void openMountsShop(Context context) {
        Intent intent = new Intent(context, MountsShopActivity.class);
        context.startActivity(intent);
    }

    /**
     * Takes its fragment manager from the current activity. If that activity is not an
     * AppCompatActivity, the cast throws and the tip is silently skipped.
     */
    public static void showNearListTip(NearListTipDialog.TipListener listener) {
        try {
            FragmentManager fm = ((AppCompatActivity) AppManager.getInstance().currentActivity()).getSupportFragmentManager();
            Bundle bundle = new Bundle();
            NearListTipDialog dialog = new NearListTipDialog();
            dialog.setArguments(bundle);
            dialog.setListener(listener);
            dialog.show(fm, "near_tip");
        } catch (Exception e) {
        }
    }

    /**
     * index is sent as the extra "index"; the shop decides what range is valid.
     */
    public static void openMountsShopAtIndex(Context context, int index) {
        Intent intent = new Intent(context, MountsShopActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Fixed type 5 with the title under "desc1". OnMicTimeOutDialog is also shown with type 4 by
     * showQuickGiftInfoDialog and with caller-chosen types by showMicTimeOutDialog and
     * showCenterTipsCustomButtons, and each passes a different set of keys. The fallback commits
     * with state loss if show() throws.
     */
    public static void showNoMsgPrivateDialog(FragmentManager fm, String title, OnMicTimeOutDialog.ActionListener actionListener) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("desc1", title);
            bundle.putInt("type", 5);
            OnMicTimeOutDialog dialog = new OnMicTimeOutDialog();
            dialog.setActionListener(actionListener);
            dialog.setArguments(bundle);
            dialog.show(fm, "no_msg_private");
        } catch (Exception e) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("desc1", title);
                bundle.putInt("type", 5);
                OnMicTimeOutDialog dialog = new OnMicTimeOutDialog();
                dialog.setActionListener(actionListener);
                dialog.setArguments(bundle);
                fm.beginTransaction().add(dialog, "no_msg_private").commitAllowingStateLoss();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * The extras don't follow the parameter names: roomId goes in "anchor_id", headpho in
     * "anchor_head", action in "watch_num" and isLiving in "is_attention". Whoever reads them must
     * use these keys.
     */
    public static void startNoLiveAnchor(Context context, String action, String roomId, String nick, String headpho, boolean isLiving) {
        Intent intent = new Intent(context, NoLiveAnchorActivity.class);
        intent.putExtra("anchor_id", roomId);
        intent.putExtra("anchor_name", nick);
        intent.putExtra("anchor_head", headpho);
        intent.putExtra("watch_num", action);
        intent.putExtra("is_attention", isLiving);
        context.startActivity(intent);
    }

    /**
     * Identical request to loadImageHighPriorityNoCache, so any change meant for both must be made
     * in both places.
     */
    public static void loadImageHighPriorityNoCacheSkip(String url, ImageView target) {
        try {
            Glide.with(target.getContext())
                    .load(url)
                    .placeholder(R.drawable.shanlian_default)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(target);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses the same extra mapping as startNoLiveAnchor, with anchorDesc under "anchor_head", plus
     * the message under "errMsg".
     */
    public static void startRecommendAnchor(Context context, String action, String roomId, String nick, String anchorDesc, boolean isLiving, String msg) {
        Intent intent = new Intent(context, RecommendAnchorActivity.class);
        intent.putExtra("anchor_id", roomId);
        intent.putExtra("anchor_name", nick);
        intent.putExtra("anchor_head", anchorDesc);
        intent.putExtra("watch_num", action);
        intent.putExtra("is_attention", isLiving);
        intent.putExtra("errMsg", msg);
        context.startActivity(intent);
    }

    /**
     * DiskCacheStrategy.DATA keeps the original downloaded bytes rather than the decoded result,
     * and the memory cache stays on. A later load at another size can therefore be decoded again
     * without refetching.
     */
    public static void loadImageDiskOnly(String url, ImageView target) {
        try {
            Glide.with(target.getContext())
                    .load(url)
                    .placeholder(R.drawable.shanlian_default)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(target);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends a custom message built from the string "already_on_mic" to toUserId. Callbacks are
     * empty and exceptions are dropped, so the sender never learns whether it arrived.
     */
    public static void sendAlreadyOnMic(String toUserId) {
        try {
            ChatSession session = new ChatSession(toUserId, 1);
            session.send(new CustomMessage("already_on_mic"), new HttpCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage data) {
                }

                @Override
                public void onFail(int errno, String desc) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * userCount travels under the key "sex" and messageCount under "count". The dialog reads them
     * by those keys. This dialog shares the "single_dog" tag with showSingleDogTeamDialog.
     */
    public static void showSingleDogSBDialog(FragmentManager fm, String anchorUserId, String roomId, int messageCount, int userCount) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("anchor_id", anchorUserId);
            bundle.putString("room_id", roomId);
            bundle.putInt("count", messageCount);
            bundle.putInt("sex", userCount);
            SingleDogTeamSBDialog dialog = new SingleDogTeamSBDialog();
            dialog.setArguments(bundle);
            dialog.show(fm, "single_dog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same fire-and-forget pattern as sendAlreadyOnMic, with the string "cancel_on_mic".
     */
    public static void sendCancelOnMic(String toUserId) {
        try {
            ChatSession session = new ChatSession(toUserId, 1);
            session.send(new CustomMessage("cancel_on_mic"), new HttpCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage data) {
                }

                @Override
                public void onFail(int errno, String desc) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * message is used only as the tag suffix, so different messages give distinct tags and their
     * dialogs can coexist. It is not put in the bundle. detail goes under "lastTime" and tag under
     * "user_name". The fallback commits with state loss if show() throws.
     */
    public static void showMicTimeOutDialog(FragmentManager fm, String price, String elapsed, String message, String detail, String tag, int type, OnMicTimeOutDialog.ActionListener listener) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("price", price);
            bundle.putString("time", elapsed);
            bundle.putString("lastTime", detail);
            bundle.putString("user_name", tag);
            bundle.putInt("type", type);
            OnMicTimeOutDialog dialog = new OnMicTimeOutDialog();
            dialog.setActionListener(listener);
            dialog.setArguments(bundle);
            dialog.show(fm, "mic_time_out" + message);
        } catch (Exception e) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("price", price);
                bundle.putString("time", elapsed);
                bundle.putString("lastTime", detail);
                bundle.putString("user_name", tag);
                bundle.putInt("type", type);
                OnMicTimeOutDialog dialog = new OnMicTimeOutDialog();
                dialog.setActionListener(listener);
                dialog.setArguments(bundle);
                fm.beginTransaction().add(dialog, "mic_time_out" + message).commitAllowingStateLoss();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Mutates the caller's bean by setting its user id to the current user and its ext to
     * "agree_on_mic" before sending. The caller sees those changes afterwards.
     */
    public static void sendAgreeOnMic(ReceiveOnMicIMBean bean, String toUserId) {
        try {
            bean.setUserId(UserSession.getInstance().getUserid());
            bean.setExt("agree_on_mic");
            ChatSession session = new ChatSession(toUserId, 1);
            session.send(new CustomMessage(bean), new HttpCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage data) {
                    // The pending request in RoomFragmentK1 is cleared only after a confirmed
                    // send. On failure it stays in place, and the user sees a toast.
                    RoomFragmentK1.pendingText = "";
                    RoomFragmentK1.pendingBean = null;
                    Logger.log("相亲接口", "同意对方的上麦请求发送成功");
                }

                @Override
                public void onFail(int errno, String desc) {
                    Logger.log("相亲接口", "同意对方的上麦请求error:" + errno + "----message:" + desc);
                    ToastUtil2.show("网络异常，同意请求发送失败");
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Values above 10000 become ten-thousands with two decimals and the suffix 万. For example,
     * "25000" gives 2.5, which formats as "2.50万". "10000" gives exactly 1.0, which is not above
     * 1, so it is returned unchanged. Empty input gives "", and non-integer input is returned as
     * it came.
     */
    public static String formatWanCount(String raw) {
        try {
            if (TextUtils.isEmpty(raw)) {
                return "";
            }
            int num = Integer.parseInt(raw);
            double tenThousand = num / 10000.00;
            if (tenThousand > 1) {
                DecimalFormat df = new DecimalFormat("#.00");
                return df.format(tenThousand) + "万";
            } else {
                return raw;
            }
        } catch (Exception ex) {
            return raw;
        }
    }

    /**
     * Uses the same gate as checkAndShowInviteLove but without the top-activity check, and shows
     * on the fragment manager the caller passes in. missingAvatar only chooses between the two
     * titles; the description is the same.
     */
    public static void showPerfectDataDialog(FragmentManager fm, boolean missingAvatar, MarriageSquareBean.Authen_Metadata meta) {
        if ("1".equals(MiChatApplication.lastUnreadUserId)) {
            return;
        }
        if (LiveConstants.isAnchor) {
            return;
        }
        if (MiChatApplication.unreadCount != 0) {
            return;
        }
        if (BaseLiveActivityK1.femaleOnMic) {
            return;
        }
        if (BaseLiveActivityK1.anchorMicLinked) {
            return;
        }
        if (popupSuppressed) {
            return;
        }
        try {
            Bundle bundle = new Bundle();
            MakeFriendConditionDialog makeFriendConditionDialog = new MakeFriendConditionDialog();
            if (missingAvatar) {
                bundle.putString("title", "完善本人头像和资料");
            } else {
                bundle.putString("title", "完善个人资料");
            }
            String desc = "请完善本人头像和资料，才会更容易获得对方的关注";
            bundle.putString("desc", desc);
            makeFriendConditionDialog.setArguments(bundle);
            makeFriendConditionDialog.setListener(new MakeFriendConditionDialog.MakeFriendConditionListener() {
                @Override
                public void onSure() {
                    AppCompatActivity ac = (AppCompatActivity) AppManager.getInstance().currentActivity();
                    Navigator.openUserPage(ac, true);
                }

                @Override
                public void onCancel() {
                }
            });
            makeFriendConditionDialog.show(fm, "square_perfect_data");
        } catch (Exception ex) {
        }
    }

    /**
     * Sets the flag that isDialogBlocking reports; see dialogBlockCount for why repeated calls do
     * not nest.
     */
    public static void blockDialogs() {
        dialogBlockCount = 1;
    }

    /**
     * Returns the shown dialog so the caller can update it later, or null on failure. items must
     * be an ArrayList at run time; any other List makes the cast throw, and the method returns
     * null without showing anything.
     */
    public static OnLiveBoxDialog showOnlineBoxDialog(FragmentManager fm, String chestId, List<OnlineBoxContentEntity> items, int elapsed) {
        try {
            OnLiveBoxDialog onLiveBoxDialog = new OnLiveBoxDialog();
            Bundle bundle = new Bundle();
            bundle.putString("chest_id", chestId);
            bundle.putInt("box_time", elapsed);
            bundle.putParcelableArrayList("data", (ArrayList) items);
            onLiveBoxDialog.setArguments(bundle);
            onLiveBoxDialog.show(fm, "online_box");
            return onLiveBoxDialog;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Type 4 with the text under "quick_gift_info", using the same state-loss fallback as the
     * other OnMicTimeOutDialog helpers.
     */
    public static void showQuickGiftInfoDialog(FragmentManager fm, String message, OnMicTimeOutDialog.ActionListener listener) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("quick_gift_info", message);
            bundle.putInt("type", 4);
            OnMicTimeOutDialog dialog = new OnMicTimeOutDialog();
            dialog.setActionListener(listener);
            dialog.setArguments(bundle);
            dialog.show(fm, "quick_gift_info");
        } catch (Exception e) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("quick_gift_info", message);
                bundle.putInt("type", 4);
                OnMicTimeOutDialog dialog = new OnMicTimeOutDialog();
                dialog.setActionListener(listener);
                dialog.setArguments(bundle);
                fm.beginTransaction().add(dialog, "quick_gift_info").commitAllowingStateLoss();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Returns true when the feature must be refused, after showing a toast with the required
     * intimacy. A level of 0 is shown as 1000. Callers must stop on true; false means no
     * restriction and no toast.
     */
    public static boolean checkIntimacyRequired() {
        if (MyselfUserInfoforXianqinActivity.hideAttention) {
            ToastUtil2.show("亲密度未达到" + (RoomFragmentK1.intimacyLevel == 0 ? 1000 : RoomFragmentK1.intimacyLevel) + "，无法使用该功能");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Animates the view's rotation from startAngle to endAngle over 600 ms, slowing toward the
     * end. For example, 0 to 180 flips the view. It must be called on a thread with a Looper, and
     * a running animation is not cancelled when another one starts.
     */
    public static void rotateView(final View target, float startAngle, float endAngle) {
        ValueAnimator animator = ValueAnimator.ofFloat(startAngle, endAngle);
        animator.setDuration(600);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                target.setRotation(value);
            }
        });
        animator.start();
    }

    /**
     * nickName is stored under "anchor_id", next to the room id. The dialog reads both under those
     * keys.
     */
    public static void showRequestLoveList(FragmentManager fm, String roomName, String nickName) {
        try {
            Bundle bundle = new Bundle();
            RequestLoveListDialog requestLoveListDialog = new RequestLoveListDialog();
            bundle.putString("room_id", roomName);
            bundle.putString("anchor_id", nickName);
            requestLoveListDialog.setArguments(bundle);
            requestLoveListDialog.show(fm, "request_love");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the flag set by blockDialogs, whatever number of times it was set.
     */
    public static void unblockDialogs() {
        dialogBlockCount = 0;
    }

    /**
     * Writes to the package-named preferences file with commit(), which blocks until the write
     * finishes. The value is readable through isBeforeLiveMicroEnabled as soon as this returns.
     */
    public static void saveBeforeLiveMicro(Context context, boolean enabled) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(beforeLiveMicroKey, enabled);
        editor.commit();
    }

    /**
     * isOpponent goes in as "isReceive", next to the price and link time as ints. A null listener
     * just leaves the dialog without a callback.
     */
    public static void showRequestOnMic(boolean isOpponent, int price, int time, FragmentManager fm, RequestOnMicDialog.ConfirmListener listener) {
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isReceive", isOpponent);
            bundle.putInt("on_mic_price", price);
            bundle.putInt("on_mic_link_time", time);
            RequestOnMicDialog dialog = new RequestOnMicDialog();
            dialog.setArguments(bundle);
            if (listener != null) {
                dialog.setListener(listener);
            }
            dialog.show(fm, "request_mic");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the default camera first. If open() returns null, which happens when there is no
     * back-facing camera, it tries each camera id in turn until one opens. The result requires a
     * non-null list of preview sizes and a successful startPreview. Any exception returns false,
     * and the finally block releases whichever camera was opened.
     */
    public static boolean hasCamera() {
        boolean available = false;
        android.hardware.Camera cam = null;
        try {
            cam = android.hardware.Camera.open();
            available = true;
            if (cam == null) {
                boolean opened = false;
                if (Build.VERSION.SDK_INT >= 9) {
                    int n = android.hardware.Camera.getNumberOfCameras();
                    for (int i = 0; i < n; ++i) {
                        Log.d("相亲接口", "Trying to open camera with new open(" + i + ")");
                        try {
                            cam = android.hardware.Camera.open(i);
                            opened = true;
                        } catch (RuntimeException e) {
                            Log.e("相亲接口", "Camera #" + i + "failed to open: " + e.getLocalizedMessage());
                        }
                        // Stops at the first id that opens, so on a device with only a front
                        // camera, id 0 is used.
                        if (opened)
                            break;
                    }
                }
            }
            available = cam.getParameters().getSupportedPreviewSizes() != null;
            Log.d("相亲接口", "startPreview");
            cam.startPreview();
        } catch (Exception ex) {
            Log.e("相亲接口", "Camera is not available (in use or does not exist): " + ex.getLocalizedMessage());
            return false;
        } finally {
            if (cam != null) {
                cam.release();
            }
        }
        return available;
    }

    /**
     * Asks ImageLoader for a bitmap at the given dimension and sets it only if one comes back
     * non-null. Otherwise the view is left as it was. The call happens in the caller's thread.
     */
    public static void loadBitmapAsync(String url, ImageView target, int dimension) {
        try {
            Bitmap bitmap = ImageLoader.loadBitmap(url, dimension, target);
            if (bitmap != null) {
                target.setImageBitmap(bitmap);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads a local drawable resource, center-cropped and then rounded equally on all four corners
     * by radius pixels. Order matters: rounding after the crop puts the corners on the visible
     * edges.
     */
    public static void loadResourceRounded(int drawableId, ImageView target, int radius) {
        try {
            Glide.with(target.getContext())
                    .load(drawableId)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(radius, radius, radius, radius)))
                    .into(target);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The tag is "check_mic" plus tagSuffix, so check dialogs for different users can be open
     * together, while a repeat with the same suffix adds a second fragment under the same tag.
     */
    public static void showCheckMicDialog(FragmentManager fm, String tagSuffix, String head, String name, String sex, int keepTime, String age, String area, String home, CheckOnMicSingleDialog.ActionListener listener) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("age", age);
            bundle.putString("area", area);
            bundle.putString("home", home);
            bundle.putString("head", head);
            bundle.putString("name", name);
            bundle.putString("sex", sex);
            bundle.putInt("keep_time", keepTime);
            CheckOnMicSingleDialog dialog = new CheckOnMicSingleDialog();
            dialog.setArguments(bundle);
            if (listener != null) {
                dialog.setListener(listener);
            }
            dialog.show(fm, "check_mic" + tagSuffix);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronous commit to the package-named preferences file, read back by isEnableLiveMicro.
     */
    public static void saveEnableLiveMicro(Context context, boolean enabled) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(enableLiveMicroKey, enabled);
        editor.commit();
    }

    /**
     * Loads a local file, center-cropped with 6 px corners. No disk strategy is set, so Glide's
     * default applies. A missing or unreadable file shows the default drawable through error().
     */
    public static void loadFileRounded(File target, ImageView imageView) {
        try {
            Glide.with(imageView.getContext())
                    .load(target)
                    .error(R.drawable.shanlian_default)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(6.0F, 6.0F, 6.0F, 6.0F)))
                    .into(imageView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shares the "choose_stickers" tag with showStickersGravity, so a lookup by that tag finds
     * whichever of the two is present.
     */
    public static void showLiveStickers(FragmentManager fm, LiveStickersDialog.StickerListener listener) {
        try {
            Bundle bundle = new Bundle();
            LiveStickersDialog dialog = new LiveStickersDialog();
            dialog.setArguments(bundle);
            dialog.setListener(listener);
            dialog.show(fm, "choose_stickers");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronous commit, read back by isEnableLivePk with a default of true.
     */
    public static void saveEnableLivePk(Context context, boolean enabled) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(enableLivePkKey, enabled);
        editor.commit();
    }

    /**
     * URL variant of loadFileRounded: 6 px corners after a center crop, memory cache skipped,
     * decoded result kept on disk.
     */
    public static void loadRoundedImage(String url, ImageView target) {
        try {
            Glide.with(target.getContext())
                    .load(url)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(6.0F, 6.0F, 6.0F, 6.0F)))
                    .into(target);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * selectedIndex is sent as "position" so the dialog can preselect it.
     */
    public static void showStickersGravity(FragmentManager fm, int selectedIndex, StickersGravityDialog.GravityListener listener) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("position", selectedIndex);
            StickersGravityDialog dialog = new StickersGravityDialog();
            dialog.setArguments(bundle);
            dialog.setListener(listener);
            dialog.show(fm, "choose_stickers");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The key is keyBase followed by the current user id, which keeps one value per account in the
     * shared file. For example, "liveVersion" with id 7 becomes "liveVersion7". The commit is
     * synchronous.
     */
    public static void savePerUserString(Context context, String value, String keyBase) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String uid = UserSession.getInstance().getUserid();
        editor.putString(keyBase + uid, value);
        editor.commit();
    }

    /**
     * The same AvatarHelper drawable is used for both placeholder and error, so a failed load
     * looks the same as a pending one.
     */
    public static void loadPlaceholderRounded(String url, ImageView target, int radius, String placeholderKey) {
        try {
            Glide.with(target.getContext())
                    .load(url)
                    .placeholder(AvatarHelper.getPlaceholder(placeholderKey))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .error(AvatarHelper.getPlaceholder(placeholderKey))
                    .dontAnimate()
                    .transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(radius, radius, radius, radius)))
                    .into(target);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Makes the next canShowDialog check pass at once, whenever the last throttled dialog was
     * shown.
     */
    public static void resetPopupTimer() {
        lastPopupTime = 0;
    }

    /**
     * Sends a CustomMessage built with no arguments; the result is ignored as in the other
     * senders.
     */
    public static void sendEmptyCustomMessage(String toUserId) {
        try {
            ChatSession session = new ChatSession(toUserId, 1);
            session.send(new CustomMessage(), new HttpCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage data) {
                }

                @Override
                public void onFail(int errno, String desc) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * isMe travels under "hideInvite". This dialog shares the "single_dog" tag with
     * showSingleDogSBDialog.
     */
    public static void showSingleDogTeamDialog(FragmentManager fm, String anchorUserId, String roomId, boolean isMe) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("anchor_id", anchorUserId);
            bundle.putString("room_id", roomId);
            bundle.putBoolean("hideInvite", isMe);
            SingleDogTeamDialog dialog = new SingleDogTeamDialog();
            dialog.setArguments(bundle);
            dialog.show(fm, "single_dog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Divides in float, then rounds half-up to two decimals. 1/3 gives 0.33 and 2/3 gives 0.67.
     * Because the float's exact binary value is what gets rounded, a quotient stored slightly
     * below a .xx5 boundary rounds down. A zero denominator yields Infinity or NaN, and the
     * BigDecimal constructor throws NumberFormatException.
     */
    public static double divideRounded(int numerator, int denominator) {
        BigDecimal result = new BigDecimal(numerator / (float) denominator);
        result = result.setScale(2, BigDecimal.ROUND_HALF_UP);
        return result.doubleValue();
    }

    /**
     * Keeps both the memory and disk caches. It darkens first and then blurs with radius 14 on a
     * copy downscaled by 3, which gives a finer blur than loadBlurredImage's radius 8 at factor
     * 25.
     */
    public static void loadBlurredImageNoCache(String url, ImageView target) {
        try {
            Glide.with(target.getContext())
                    .load(url)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new MultiTransformation<>(
                            new BrightnessFilter(-0.2f),
                            new BlurTransformation(14, 3)))
                    .into(target);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows a single-button tip with fixed sure text and no cancel. The fallback in the catch is
     * not wrapped in its own try, so an exception there reaches the caller, unlike the fallbacks
     * in the other helpers.
     */
    public static void showCenterTipsDialog(FragmentManager fm, String title, String content, final CenterTipsDialog.OnTipsClickListener listener) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(CenterTipsDialog.KEY_TITLE, title);
            bundle.putString(CenterTipsDialog.KEY_CONTENT, content);
            bundle.putBoolean(CenterTipsDialog.KEY_SHOW_CANCEL, false);
            bundle.putString(CenterTipsDialog.KEY_SURE_TEXT, "我知道了");
            CenterTipsDialog missWarnCenterTips = new CenterTipsDialog();
            missWarnCenterTips.setArguments(bundle);
            missWarnCenterTips.show(fm, "center_tips");
            if (listener != null) {
                missWarnCenterTips.setListener(listener);
            }
        } catch (Exception e) {
            Bundle bundle = new Bundle();
            bundle.putString(CenterTipsDialog.KEY_TITLE, title);
            bundle.putString(CenterTipsDialog.KEY_CONTENT, content);
            bundle.putBoolean(CenterTipsDialog.KEY_SHOW_CANCEL, false);
            bundle.putString(CenterTipsDialog.KEY_SURE_TEXT, "我知道了");
            CenterTipsDialog missWarnCenterTips = new CenterTipsDialog();
            missWarnCenterTips.setArguments(bundle);
            fm.beginTransaction().add(missWarnCenterTips, "center_tips").commitAllowingStateLoss();
            if (listener != null) {
                missWarnCenterTips.setListener(listener);
            }
        }
    }

    /**
     * FutureTarget.get() blocks until the download finishes, so this must run off the main thread.
     * Glide rejects it on the main thread, and the catch then swallows that. The version is saved
     * only after the copy succeeds, so a failed download leaves the previous version in place and
     * the next check can try again.
     */
    public static void cacheLiveCover(Context context, String coverUrl, String coverVersion) {
        try {
            File cover = (File) Glide.with(context)
                    .downloadOnly()
                    .load(coverUrl)
                    .into(800, 800).get();
            FileUtil.copyFile(cover.getPath(), FileUtil.liveCoverPath);
            savePerUserString(context, coverVersion, LiveDialogHelper.liveVersionKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Memory cache skipped, all data kept on disk, blurred with radius 10 at downscale factor 3. A
     * failed load shows the default drawable.
     */
    public static void loadImageWithBlur(String url, ImageView target) {
        try {
            Glide.with(target.getContext())
                    .load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .error(R.drawable.shanlian_default)
                    .transform(new BlurTransformation(10, 3))
                    .into(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cancel button is shown only when cancelMsg is non-empty, and the fixed title is used.
     * Like showCenterTipsDialog, the fallback is not guarded, so a second failure propagates.
     */
    public static void showCenterTipsWithCancel(FragmentManager fm, String msg, String actionText, String cancelMsg, final CenterTipsDialog.OnTipsClickListener listener) {
        boolean isCancel = false;
        try {
            isCancel = !TextUtils.isEmpty(cancelMsg);
            Bundle bundle = new Bundle();
            bundle.putString(CenterTipsDialog.KEY_TITLE, "温馨提示");
            bundle.putString(CenterTipsDialog.KEY_CONTENT, msg);
            bundle.putBoolean(CenterTipsDialog.KEY_SHOW_CANCEL, isCancel);
            bundle.putString(CenterTipsDialog.KEY_SURE_TEXT, actionText);
            bundle.putString(CenterTipsDialog.KEY_CANCEL_TEXT, cancelMsg);
            CenterTipsDialog centerTipsDialog = new CenterTipsDialog();
            centerTipsDialog.setArguments(bundle);
            centerTipsDialog.show(fm, "center_tips");
            if (listener != null) {
                centerTipsDialog.setListener(listener);
            }
        } catch (Exception e) {
            boolean isCancel1 = !TextUtils.isEmpty(cancelMsg);
            Bundle bundle = new Bundle();
            bundle.putString(CenterTipsDialog.KEY_TITLE, "温馨提示");
            bundle.putString(CenterTipsDialog.KEY_CONTENT, msg);
            bundle.putBoolean(CenterTipsDialog.KEY_SHOW_CANCEL, isCancel1);
            bundle.putString(CenterTipsDialog.KEY_SURE_TEXT, actionText);
            bundle.putString(CenterTipsDialog.KEY_CANCEL_TEXT, cancelMsg);
            CenterTipsDialog centerTipsDialog = new CenterTipsDialog();
            centerTipsDialog.setArguments(bundle);
            fm.beginTransaction().add(centerTipsDialog, "center_tips").commitAllowingStateLoss();
            if (listener != null) {
                centerTipsDialog.setListener(listener);
            }
        }
    }

    /**
     * Sets only the message type on an otherwise empty CustomMessage before sending, and ignores
     * the outcome.
     */
    public static void sendCustomMessageWithCode(int messageType, String toUserId) {
        try {
            ChatSession session = new ChatSession(toUserId, 1);
            CustomMessage customMessage = new CustomMessage();
            customMessage.setMessageType(messageType);
            session.send(customMessage, new HttpCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage data) {
                }

                @Override
                public void onFail(int errno, String desc) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Gives every ASCII digit its own colour span and leaves other characters unstyled. For
     * "A12b3", spans cover index 1, 2 and 4. colorHex is parsed per digit, so an invalid colour
     * throws IllegalArgumentException only if the text contains a digit. Full-width digits are not
     * matched.
     */
    public static SpannableStringBuilder colorizeDigits(String text, String colorHex) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (int i = 0; i < text.length(); ) {
            char ch = text.charAt(i);
            if (ch >= '0' && ch <= '9') {
                int span = i + 1;
                builder.setSpan(new ForegroundColorSpan(Color.parseColor(colorHex)), i, span, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                i = span;
            } else {
                i++;
            }
        }
        return builder;
    }

    /**
     * Always shows the cancel button and falls back to the default cancel text when none is given.
     * Nothing is caught, so an exception from show(), such as after state save, reaches the
     * caller.
     */
    public static void showCenterTipsOnlyCancel(FragmentManager fm, String msg, String actionText, String cancelMsg, final CenterTipsDialog.OnTipsClickListener listener) {
        if (TextUtils.isEmpty(cancelMsg)) {
            cancelMsg = "取消";
        }
        Bundle bundle = new Bundle();
        bundle.putString(CenterTipsDialog.KEY_CONTENT, msg);
        bundle.putBoolean(CenterTipsDialog.KEY_SHOW_CANCEL, true);
        bundle.putString(CenterTipsDialog.KEY_SURE_TEXT, actionText);
        bundle.putString(CenterTipsDialog.KEY_CANCEL_TEXT, cancelMsg);
        CenterTipsDialog missWarnCenterTips = new CenterTipsDialog();
        missWarnCenterTips.setArguments(bundle);
        missWarnCenterTips.show(fm, "center_tips");
        if (listener != null) {
            missWarnCenterTips.setListener(listener);
        }
    }

    /**
     * Passes the type and code straight to the CustomMessage constructor; failures are silent.
     */
    public static void sendCustomMessageWithValue(int messageType, String toUserId, int messageCode) {
        try {
            ChatSession session = new ChatSession(toUserId, 1);
            session.send(new CustomMessage(messageType, messageCode), new HttpCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage data) {
                }

                @Override
                public void onFail(int errno, String desc) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Throttled through canShowDialog. desc must be an ArrayList at run time, otherwise the cast
     * throws and the catch hides it. The tag is shared with showChallengeGiftDialog.
     */
    public static void showChallengeDescDialog(FragmentManager fm, List<String> desc) {
        try {
            if (canShowDialog()) {
                ChallengeDescDialog dialog = new ChallengeDescDialog();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("treasure_chest_mark", (ArrayList<String>) desc);
                dialog.setArguments(bundle);
                dialog.show(fm, "anchor_challenge_desc");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * title is sent under "img_beauty". The "perfect_head" tag is also used by
     * showPerfectHeadDialog and showTipOnMicDialog, so a lookup by that tag can return any of the
     * three.
     */
    public static void showUpdateHeadDialog(FragmentManager fm, String title, UpdateHeadDialog.UpdateHeadListener listener) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("img_beauty", title);
            UpdateHeadDialog dialog = new UpdateHeadDialog();
            dialog.setListener(listener);
            dialog.setArguments(bundle);
            dialog.show(fm, "perfect_head");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the cached system-parameter JSON and returns its show_live_protocol value. Missing or
     * unparsable parameters, or a missing config, return "". A config whose field is unset returns
     * null.
     */
    public static String getLiveProtocolText() {
        SettingsStore sp = new SettingsStore(PrefKeys.SETTINGS_NAME);
        SysParamBean bean = SysParamBean.paseSysPamData(sp.getString(CurrentUser.UserData.sysParamKey, ""));
        if (bean == null) return "";
        SysParamBean.ConfigBean config = bean.config;
        if (config == null) return "";
        return config.show_live_protocol;
    }

    /**
     * Throttled through canShowDialog, like the other challenge and wishlist dialogs.
     */
    public static void showAnchorChallengeDialog(FragmentManager fm, String webUrl) {
        try {
            if (canShowDialog()) {
                AnchorChallengeDialog dialog = new AnchorChallengeDialog();
                Bundle bundle = new Bundle();
                bundle.putString("web_url", webUrl);
                dialog.setArguments(bundle);
                dialog.show(fm, "anchor_challenge");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows nothing when ClickUtil reports a duplicate for key 666, which keeps rapid taps from
     * opening several bottom sheets.
     */
    public static void showBottomInfoDialog(Context context, String username, String toUserId, String targetUserId) {
        try {
            if (!ClickUtil.isDuplicate(666)) {
                BottomInfoDialog dialog = new BottomInfoDialog(context, R.style.BottomDialogEx, username, toUserId, targetUserId);
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Computes whole years: the year difference, minus one if this year's birthday hasn't come
     * yet. Calendar months are zero-based on both sides, so the comparison is consistent. If the
     * current month equals the birth month but the day is earlier, the age is reduced by one.
     * Input must be yyyy-MM-dd; a parse failure returns the input unchanged, and empty input
     * returns "".
     */
    public static String getAgeFromBirthday(String birthday) {
        try {
            if (TextUtils.isEmpty(birthday)) return "";

            Calendar cal = Calendar.getInstance();
            if (cal.before(birthday)) {
                return birthday;
            }
            int yearNow = cal.get(Calendar.YEAR);
            int monthNow = cal.get(Calendar.MONTH);
            int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
            cal.setTime(new Date(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(birthday).getTime()));

            int yearBirth = cal.get(Calendar.YEAR);
            int monthBirth = cal.get(Calendar.MONTH);
            int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

            int age = yearNow - yearBirth;
            if (monthNow <= monthBirth) {
                if (monthNow == monthBirth) {
                    if (dayOfMonthNow < dayOfMonthBirth) age--;
                } else {
                    age--;
                }
            }
            return age + "";
        } catch (Exception e) {
            return birthday;
        }
    }

    /**
     * Same as showCenterTipsWithCancel with a different fixed title, but a failure to show is
     * dropped entirely, with no state-loss fallback.
     */
    public static void showSorryCenterTips(FragmentManager fm, String msg, String actionText, String cancelMsg, final CenterTipsDialog.OnTipsClickListener listener) {
        try {
            boolean isCancel = !TextUtils.isEmpty(cancelMsg);
            Bundle bundle = new Bundle();
            bundle.putString(CenterTipsDialog.KEY_TITLE, "很遗憾");
            bundle.putString(CenterTipsDialog.KEY_CONTENT, msg);
            bundle.putBoolean(CenterTipsDialog.KEY_SHOW_CANCEL, isCancel);
            bundle.putString(CenterTipsDialog.KEY_SURE_TEXT, actionText);
            bundle.putString(CenterTipsDialog.KEY_CANCEL_TEXT, cancelMsg);
            CenterTipsDialog centerTipsDialog = new CenterTipsDialog();
            centerTipsDialog.setArguments(bundle);
            centerTipsDialog.show(fm, "center_tips");
            if (listener != null) {
                centerTipsDialog.setListener(listener);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Throttled through canShowDialog; the two flags tell the menu whether to show the
     * link-request and unread entries.
     */
    public static void showLiveUserMenu(FragmentManager fm, boolean hasLinkRequest, boolean hasUnreader) {
        try {
            if (canShowDialog()) {
                LiveUserMenuDialog liveUserMenuDialog = new LiveUserMenuDialog();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isShowLinkReq", hasLinkRequest);
                bundle.putBoolean("isShowUnreader", hasUnreader);
                liveUserMenuDialog.setArguments(bundle);
                liveUserMenuDialog.show(fm, "live_user_menu");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults to true, so it reads as enabled until saveBeforeLiveMicro stores false.
     */
    public static boolean isBeforeLiveMicroEnabled(Context context) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return sp.getBoolean(beforeLiveMicroKey, true);
    }

    /**
     * Throttled through canShowDialog. gifts must be an ArrayList of parcelable beans, and the tag
     * is shared with showChallengeDescDialog.
     */
    public static void showChallengeGiftDialog(FragmentManager fm, List<OpenLiveBoxEntity.DataBean> gifts) {
        try {
            if (canShowDialog()) {
                ChallengeGiftDialog dialog = new ChallengeGiftDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("box_gift", (ArrayList) gifts);
                dialog.setArguments(bundle);
                dialog.show(fm, "anchor_challenge_desc");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not throttled; the entity is passed as a parcelable under "data".
     */
    public static void showUserUpgradeDialog(FragmentManager fm, UserUpgradeEntity entity) {
        try {
            Bundle bundle = new Bundle();
            UserUpgradeDialog userUpgradeDialog = new UserUpgradeDialog();
            bundle.putParcelable("data", entity);
            userUpgradeDialog.setArguments(bundle);
            userUpgradeDialog.show(fm, "user_upgrade");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins only the non-empty parts with " | ", so there is never a dangling separator. ("25",
     * "170", "X") gives "25岁 | 170cm | X", ("", "170", "") gives "170cm", and all-empty input
     * gives "".
     */
    public static String joinProfileInfo(String age, String height, String hometown) {
        List<String> list2 = new ArrayList<>();
        if (!TextUtils.isEmpty(age)) {
            list2.add(age + "岁");
        }
        if (!TextUtils.isEmpty(height)) {
            list2.add(height + "cm");
        }
        if (!TextUtils.isEmpty(hometown)) {
            list2.add(hometown);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list2.size(); i++) {
            String item = list2.get(i);
            sb.append(item);
            if (i != list2.size() - 1) {
                sb.append(" | ");
            }
        }
        return sb.toString();
    }

    /**
     * Not throttled; checkpoints is passed through as a string.
     */
    public static void showChallengeSuccessDialog(FragmentManager fm, String checkpoints) {
        try {
            ChallengeSuccessDialog dialog = new ChallengeSuccessDialog();
            Bundle bundle = new Bundle();
            bundle.putString("checkpoints", checkpoints);
            dialog.setArguments(bundle);
            dialog.show(fm, "challenge_success");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not throttled; the four texts go under the dialog's own key constants, and a null listener
     * is skipped.
     */
    public static void showVideoTipsDialog(FragmentManager fm, String title, String subtitle, String okText, String cancelText, BlindDateTipsDialog.BlindDateTipsListener listener) {
        try {
            Bundle bundle = new Bundle();
            BlindDateTipsDialog dialog = new BlindDateTipsDialog();
            bundle.putString(BlindDateTipsDialog.KEY_TITLE, title);
            bundle.putString(BlindDateTipsDialog.KEY_SUBTITLE, subtitle);
            bundle.putString(BlindDateTipsDialog.KEY_SURE_TEXT, okText);
            bundle.putString(BlindDateTipsDialog.KEY_CANCEL_TEXT, cancelText);
            dialog.setArguments(bundle);
            if (listener != null) {
                dialog.setListener(listener);
            }
            dialog.show(fm, "video_tips");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults to true, so the feature reads as on until saveEnableLiveMicro stores false.
     */
    public static boolean isEnableLiveMicro(Context context) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        boolean enableLiveMicro = sp.getBoolean(enableLiveMicroKey, true);
        return enableLiveMicro;
    }

    /**
     * Every text and the type come from the caller, under the tag "change_room". It uses the same
     * state-loss fallback as the other OnMicTimeOutDialog helpers.
     */
    public static void showCenterTipsCustomButtons(FragmentManager fm, String heading, String body, String extraDesc, String sureText, String cancelText, int scene, OnMicTimeOutDialog.ActionListener listener) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("title", heading);
            bundle.putString("desc1", body);
            bundle.putString("desc2", extraDesc);
            bundle.putString("sure_button", sureText);
            bundle.putString("cancel_button", cancelText);
            bundle.putInt("type", scene);
            OnMicTimeOutDialog dialog = new OnMicTimeOutDialog();
            dialog.setActionListener(listener);
            dialog.setArguments(bundle);
            dialog.show(fm, "change_room");
        } catch (Exception e) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("title", heading);
                bundle.putString("desc1", body);
                bundle.putString("desc2", extraDesc);
                bundle.putString("sure_button", sureText);
                bundle.putString("cancel_button", cancelText);
                bundle.putInt("type", scene);
                OnMicTimeOutDialog dialog = new OnMicTimeOutDialog();
                dialog.setActionListener(listener);
                dialog.setArguments(bundle);
                fm.beginTransaction().add(dialog, "change_room").commitAllowingStateLoss();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * All three listener callbacks are empty, so the dialog's buttons only close it. It shows on
     * the current activity and skips silently if that activity is not an AppCompatActivity.
     */
    public static void showVioletDialog(MarriageDetailInfoBean.VipInfoDTO data) {
        try {
            FragmentManager fm = ((AppCompatActivity) AppManager.getInstance().currentActivity()).getSupportFragmentManager();
            Bundle bundle = new Bundle();
            ShowVioletDialog showVioletDialog = new ShowVioletDialog();
            bundle.putParcelable("violet_info", data);
            showVioletDialog.setArguments(bundle);
            showVioletDialog.setDismissListener(new ShowVioletDialog.VioletDialogListener() {
                @Override
                public void onConfirm() {
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onDismiss() {
                }
            });
            showVioletDialog.show(fm, "show_violet");
        } catch (Exception ex) {
        }
    }

    /**
     * Defaults to true, so PK reads as allowed until saveEnableLivePk stores false.
     */
    public static boolean isEnableLivePk(Context context) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        boolean enableLivePk = sp.getBoolean(enableLivePkKey, true);
        return enableLivePk;
    }

    /**
     * Uses the full gate, including the top-activity check. Unlike showMakeFriendCondition and
     * showPerfectDataDialog, confirming opens the user page with false instead of true.
     */
    public static void showPerfectHeadDialog() {
        if ("1".equals(MiChatApplication.lastUnreadUserId)) {
            return;
        }
        if (LiveConstants.isAnchor) {
            return;
        }
        if (MiChatApplication.unreadCount != 0) {
            return;
        }
        if (BaseLiveActivityK1.femaleOnMic) {
            return;
        }
        if (BaseLiveActivityK1.anchorMicLinked) {
            return;
        }
        if (popupSuppressed) {
            return;
        }
        String topActivity = AppInstallUtils.getTopActivityName(MiChatApplication.getInstance());
        if (!TextUtils.isEmpty(topActivity) && (topActivity.contains("SplashActivity2") || topActivity.contains("QuickInfo"))
                || topActivity.contains("ChooseSexActivity")) {
            Logger.debug("?????", "启动页不要弹");
            return;
        }
        try {
            FragmentManager fm = ((AppCompatActivity) AppManager.getInstance().currentActivity()).getSupportFragmentManager();
            PerfectHeadDialog perfectHeadDialog = new PerfectHeadDialog();
            perfectHeadDialog.setListener(new PerfectHeadDialog.OnHeadResultListener() {
                @Override
                public void onConfirm() {
                    AppCompatActivity ac = (AppCompatActivity) AppManager.getInstance().currentActivity();
                    Navigator.openUserPage(ac, false);
                }

                @Override
                public void onCancel() {
                }
            });
            perfectHeadDialog.show(fm, "perfect_head");
        } catch (Exception ex) {
        }
    }

    /**
     * Throttled; the anchor and room ids are passed under the usual keys.
     */
    public static void showWishlistLiver(FragmentManager fm, String anchorUserId, String roomId) {
        try {
            if (canShowDialog()) {
                FragmentforWishlistLiver wishlistLiver = new FragmentforWishlistLiver();
                Bundle bundle = new Bundle();
                bundle.putString("anchor_id", anchorUserId);
                bundle.putString("room_id", roomId);
                wishlistLiver.setArguments(bundle);
                wishlistLiver.show(fm, "luck_wishlist_liver");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-button tip that also passes an extra text and flag to the dialog. The fallback, like
     * the one in showCenterTipsDialog, is unguarded.
     */
    public static void showCenterTipsWithKey(FragmentManager fm, String msg, String actionText, String key, boolean isBan, final CenterTipsDialog.OnTipsClickListener listener) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(CenterTipsDialog.KEY_TITLE, "温馨提示");
            bundle.putString(CenterTipsDialog.KEY_CONTENT, msg);
            bundle.putBoolean(CenterTipsDialog.KEY_SHOW_CANCEL, false);
            bundle.putString(CenterTipsDialog.KEY_SURE_TEXT, actionText);
            bundle.putString(CenterTipsDialog.KEY_EXTRA_TEXT, key);
            bundle.putBoolean(CenterTipsDialog.KEY_EXTRA_FLAG, isBan);
            CenterTipsDialog centerTipsDialog = new CenterTipsDialog();
            centerTipsDialog.setArguments(bundle);
            centerTipsDialog.show(fm, "center_tips");
            if (listener != null) {
                centerTipsDialog.setListener(listener);
            }
        } catch (Exception e) {
            Bundle bundle = new Bundle();
            bundle.putString(CenterTipsDialog.KEY_TITLE, "温馨提示");
            bundle.putString(CenterTipsDialog.KEY_CONTENT, msg);
            bundle.putBoolean(CenterTipsDialog.KEY_SHOW_CANCEL, false);
            bundle.putString(CenterTipsDialog.KEY_SURE_TEXT, actionText);
            bundle.putString(CenterTipsDialog.KEY_EXTRA_TEXT, key);
            bundle.putBoolean(CenterTipsDialog.KEY_EXTRA_FLAG, isBan);
            CenterTipsDialog centerTipsDialog = new CenterTipsDialog();
            centerTipsDialog.setArguments(bundle);
            fm.beginTransaction().add(centerTipsDialog, "center_tips").commitAllowingStateLoss();
            if (listener != null) {
                centerTipsDialog.setListener(listener);
            }
        }
    }

    /**
     * Throttled; it also passes the anchor's nickname under "anchor_name".
     */
    public static void showWishlistViewer(FragmentManager fm, String anchorUserId, String userNickname, String roomId) {
        try {
            if (canShowDialog()) {
                FragmentforWishlistViewer wishlistViewer = new FragmentforWishlistViewer();
                Bundle bundle = new Bundle();
                bundle.putString("anchor_id", anchorUserId);
                bundle.putString("anchor_name", userNickname);
                bundle.putString("room_id", roomId);
                wishlistViewer.setArguments(bundle);
                wishlistViewer.show(fm, "luck_wishlist_viewer");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cancel button appears only when cancelText is non-empty. Failures are dropped without a
     * fallback, and it uses the same "center_tips" tag as CenterTipsDialog.
     */
    public static void showCenterCommonDialog(FragmentManager fm, String title, String body, String okText, String cancelText, final CenterCommonDialog.CenterCommonListener listener) {
        try {
            boolean isCancel = !TextUtils.isEmpty(cancelText);
            Bundle bundle = new Bundle();
            bundle.putString(CenterCommonDialog.KEY_TITLE, title);
            bundle.putString(CenterCommonDialog.KEY_CONTENT, body);
            bundle.putBoolean(CenterCommonDialog.KEY_SHOW_CANCEL, isCancel);
            bundle.putString(CenterCommonDialog.KEY_SURE_TEXT, okText);
            bundle.putString(CenterCommonDialog.KEY_CANCEL_TEXT, cancelText);
            CenterCommonDialog centerCommonDialog = new CenterCommonDialog();
            centerCommonDialog.setArguments(bundle);
            centerCommonDialog.show(fm, "center_tips");
            if (listener != null) {
                centerCommonDialog.setListener(listener);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Uses the same show-then-state-loss fallback as showInviteLoveDialog, but under its own tag,
     * so this dialog does not block the "invite_love" one or the other way round.
     */
    public static void showWithGirlInvite(FragmentManager fm, LiveListInfo liveListInfo, WithGirlInviteDialog.AcceptListener acceptListener) {
        try {
            Bundle bundle = new Bundle();
            bundle.putParcelable("liveListInfo", liveListInfo);
            WithGirlInviteDialog withGirlDialog = new WithGirlInviteDialog();
            withGirlDialog.setListener(acceptListener);
            withGirlDialog.setArguments(bundle);
            withGirlDialog.show(fm, "invite_love_with_girl");
        } catch (Exception ex) {
            try {
                Bundle bundle = new Bundle();
                bundle.putParcelable("liveListInfo", liveListInfo);
                WithGirlInviteDialog withGirlDialog = new WithGirlInviteDialog();
                withGirlDialog.setListener(acceptListener);
                withGirlDialog.setArguments(bundle);
                fm.beginTransaction().add(withGirlDialog, "invite_love_with_girl").commitAllowingStateLoss();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Cuts at the last '.' anywhere in the string, so "a/b.mp4" becomes "a/b". A path whose only
     * dot is in a directory name loses everything from that dot onward. Null or empty input is
     * returned as is.
     */
    public static String stripExtension(String filePath) {
        if (filePath == null || filePath.length() <= 0) {
            return filePath;
        }
        int dotIndex = filePath.lastIndexOf('.');
        if (dotIndex > -1 && dotIndex < filePath.length()) {
            return filePath.substring(0, dotIndex);
        }
        return filePath;
    }

    /**
     * Not throttled; image, count and name are passed as strings.
     */
    public static void showFansPropBag(FragmentManager fm, String giftImg, String giftCount, String giftName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("gift_img", giftImg);
            bundle.putString("gift_count", giftCount);
            bundle.putString("gift_name", giftName);
            FansPropBagDialog fansPropBagDialog = new FansPropBagDialog();
            fansPropBagDialog.setArguments(bundle);
            fansPropBagDialog.show(fm, "fans_prop_bag");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 2 bean for the given room and user, sent through the TwoHeartManager singleton. Any
     * result comes back through that manager, not this method.
     */
    public static void sendTwoHeartType2(String toUserId, String roomId) {
        LiveTakeTwoHeart heartBean = new LiveTakeTwoHeart();
        heartBean.type = 2;
        heartBean.roomId = roomId;
        heartBean.userId = toUserId;
        TwoHeartManager.getInstance().send(heartBean);
    }

    /**
     * Only "2" gets the first label; every other value, including null, gets the second, the same
     * split as setMatchmakerBadge.
     */
    public static String getMatchmakerLabel(String type) {
        if ("2".equals(type)) {
            return "红娘";
        } else {
            return "月老";
        }
    }

    /**
     * Throttled, but it adds the fragment directly with commitAllowingStateLoss instead of show().
     * It appears even after state save and may be lost on restore. gifts must be an ArrayList.
     */
    public static void showFirstPunchDialog(FragmentManager fm, List<LiveActivityEntity.FirstPunchListBean> gifts) {
        try {
            if (canShowDialog()) {
                BuyFirstPunchDialog dialog = new BuyFirstPunchDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("box_gift", (ArrayList) gifts);
                dialog.setArguments(bundle);
                fm.beginTransaction().add(dialog, "first_punch_success").commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 3 differs from types 1 and 2 by also carrying messageStr as the stream id.
     */
    public static void sendTwoHeartType3(String toUserId, String roomId, String messageStr) {
        LiveTakeTwoHeart heartBean = new LiveTakeTwoHeart();
        heartBean.type = 3;
        heartBean.roomId = roomId;
        heartBean.userId = toUserId;
        heartBean.streamId = messageStr;
        TwoHeartManager.getInstance().send(heartBean);
    }

    /**
     * Loads the gift image as a bitmap through the application context, so it outlives any screen.
     * On success it posts a GiftInfo event with the current top activity's name, the count as
     * text, the bitmap and 2 for broadcast or 1 otherwise. If the load fails, no event is posted.
     * A null gift does nothing.
     */
    public static void sendGiftBitmap(ChatEntity.GiftdataBean gift, boolean isBroadcast) {
        if (gift != null) {
            try {
                Glide.with(MiChatApplication.getInstance()).asBitmap().load(gift.getGifturl()).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        final String name = AppInstallUtils.getTopActivityName(MiChatApplication.getInstance());
                        if (isBroadcast) {
                            EventBus.getDefault().post(new GiftEvents.GiftInfo(name, "" + gift.getCount(), bitmap, 2));
                        } else {
                            EventBus.getDefault().post(new GiftEvents.GiftInfo(name, "" + gift.getCount(), bitmap, 1));
                        }
                    }

                    // Nothing is held here to release: the bitmap was already handed to the
                    // event's receivers.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Type 1 bean with only the room and user id set.
     */
    public static void sendTwoHeartType1(String toUserId, String roomId) {
        LiveTakeTwoHeart heartBean = new LiveTakeTwoHeart();
        heartBean.type = 1;
        heartBean.roomId = roomId;
        heartBean.userId = toUserId;
        TwoHeartManager.getInstance().send(heartBean);
    }

    /**
     * Uses the full popup gate, then drops the call when ClickUtil reports a duplicate for key 996
     * with a 5000 window, so bursts of on-mic tips collapse into one. The JSON payload is passed
     * to the dialog unparsed.
     */
    public static void showTipOnMicDialog(String payload2) {
        if ("1".equals(MiChatApplication.lastUnreadUserId)) {
            return;
        }
        if (LiveConstants.isAnchor) {
            return;
        }
        if (MiChatApplication.unreadCount != 0) {
            return;
        }
        if (BaseLiveActivityK1.femaleOnMic) {
            return;
        }
        if (BaseLiveActivityK1.anchorMicLinked) {
            return;
        }
        if (popupSuppressed) {
            return;
        }
        String topActivity = AppInstallUtils.getTopActivityName(MiChatApplication.getInstance());
        if (!TextUtils.isEmpty(topActivity) && (topActivity.contains("SplashActivity2") || topActivity.contains("QuickInfo"))
                || topActivity.contains("ChooseSexActivity")) {
            Logger.debug("?????", "启动页不要弹");
            return;
        }
        boolean staticFlag = ClickUtil.isDuplicateWithin(996, 5000);
        if (staticFlag) {
            Logger.debug("???", "多次弹框");
            return;
        }
        try {
            FragmentManager fm = ((AppCompatActivity) AppManager.getInstance().currentActivity()).getSupportFragmentManager();
            Bundle bundle = new Bundle();
            bundle.putString("json", payload2);
            TipOnMicDialog tipOnMicDialog = new TipOnMicDialog();
            tipOnMicDialog.setArguments(bundle);
            tipOnMicDialog.setListener(new TipOnMicDialog.ReceiveListener() {
                @Override
                public void onReceive() {
                }
            });
            tipOnMicDialog.show(fm, "perfect_head");
        } catch (Exception ex) {
        }
    }

    /**
     * stop() comes before release(); any exception from either is dropped, so the call is harmless
     * when the manager never started.
     */
    public static void stopTwoHeartService() {
        try {
            TwoHeartManager.getInstance().stop();
            TwoHeartManager.getInstance().release();
        } catch (Exception e) {
        }
    }

    /**
     * Reads the value that savePerUserString wrote for the current user, with "" when none is
     * stored. After an account switch it returns that account's value, not the previous one.
     */
    public static String getUserPref(Context context, String keyBase) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String uid = UserSession.getInstance().getUserid();
        return sp.getString(keyBase + uid, "");
    }

    /**
     * File variant of loadImageHighPriorityNoCache: default placeholder, memory cache skipped,
     * decoded result on disk.
     */
    public static void loadFileImage(File file, ImageView imageView) {
        try {
            Glide.with(imageView.getContext())
                    .load(file)
                    .placeholder(R.drawable.shanlian_default)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes the current time under timeKey and the JSON under the matching slot.
     * isWithinQueryWindow then reports fresh until requestTimeoutMs has passed. An unknown key
     * gets only the timestamp, so it never reads as fresh. Writing an empty JSON also makes the
     * next check fail.
     */
    public static void saveQueryTime(String timeKey, String cacheJson) {
        SettingsStore store = new SettingsStore(PrefKeys.SETTINGS_NAME);
        store.putLong(timeKey, System.currentTimeMillis());

        if (activityTimeKey.equals(timeKey)) {
            store.putString2(liveActivityJsonKey, cacheJson);
        } else if (LiveDialogHelper.giftTimeKey.equals(timeKey)) {
            store.putString2(LiveDialogHelper.liveNewCacheDir, cacheJson);
        } else if (LiveDialogHelper.blindGiftTimeKey.equals(timeKey)) {
            store.putString2(LiveDialogHelper.datingNewCacheDir, cacheJson);
        } else if (LiveDialogHelper.blindActivityTimeKey.equals(timeKey)) {
            store.putString2(LiveDialogHelper.liveBlindActivityJsonKey, cacheJson);
        } else if (LiveDialogHelper.blindAnchorTimeKey.equals(timeKey)) {
            store.putString2(LiveDialogHelper.liveBlindAnchorJsonKey, cacheJson);
        }
    }

    /**
     * Buckets of five after 0: 1-5, 6-10, 11-15, 16-20, 21-25, then 26 and up. For example, 15
     * gives medal_11 and 26 gives medal_26. A negative level falls into the 1-5 bucket because it
     * is below 6.
     */
    public static int getMedalIcon(int level) {
        if (level == 0) {
            return R.drawable.medal_0;
        } else if (level < 6) {
            return R.drawable.medal_1;
        } else if (level < 11) {
            return R.drawable.medal_6;
        } else if (level < 16) {
            return R.drawable.medal_11;
        } else if (level < 21) {
            return R.drawable.medal_16;
        } else if (level < 26) {
            return R.drawable.medal_21;
        } else {
            return R.drawable.medal_26;
        }
    }

    /**
     * Same bucket edges as getMedalIcon, so a level always gets a matching icon and background.
     * For example, 15 gives bg_medal3, 0 gives bg_medal0 and 30 gives bg_medal6.
     */
    public static int getMedalBackground(int level) {
        if (level == 0) {
            return R.drawable.bg_medal0;
        } else if (level < 6) {
            return R.drawable.bg_medal1;
        } else if (level < 11) {
            return R.drawable.bg_medal2;
        } else if (level < 16) {
            return R.drawable.bg_medal3;
        } else if (level < 21) {
            return R.drawable.bg_medal4;
        } else if (level < 26) {
            return R.drawable.bg_medal5;
        } else {
            return R.drawable.bg_medal6;
        }
    }

    /**
     * Buckets of ten ending at 9, 19 and so on. Anything at or above 60, including values beyond
     * 70, uses the last background, and negatives use the first. For example, 23 gives
     * level_bg_20_29.
     */
    public static int getLevelBackground(int level) {
        if (level <= 9) {
            return R.drawable.level_bg_0_9;
        } else if (level <= 19) {
            return R.drawable.level_bg_10_19;
        } else if (level <= 29) {
            return R.drawable.level_bg_20_29;
        } else if (level <= 39) {
            return R.drawable.level_bg_30_39;
        } else if (level <= 49) {
            return R.drawable.level_bg_40_49;
        } else if (level <= 59) {
            return R.drawable.level_bg_50_59;
        } else {
            return R.drawable.level_bg_60_70;
        }
    }

    /**
     * Same ten-wide buckets as getLevelBackground, but everything from 50 upward shares one icon.
     * For example, 45 gives the four-crown icon and 55 the five-crown icon.
     */
    public static int getLevelIcon(int level) {
        if (level <= 9) {
            return R.drawable.icon_star;
        } else if (level <= 19) {
            return R.drawable.icon_moon;
        } else if (level <= 29) {
            return R.drawable.icon_sun;
        } else if (level <= 39) {
            return R.drawable.icon_crown_three;
        } else if (level <= 49) {
            return R.drawable.icon_crown_four;
        } else {
            return R.drawable.icon_crown_five;
        }
    }

}

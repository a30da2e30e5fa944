package com.mm.michat.chat.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.LocationInfoBean;
import com.mm.michat.chat.bean.MessageVideoBean;
import com.mm.michat.chat.bean.MessageVoiceBean;
import com.mm.michat.chat.bean.TruthMessageBean;
import com.mm.michat.chat.bean.TruthMessageSendBean;
import com.mm.michat.chat.bean.XiaoMishuMsgBean;
import com.mm.michat.chat.boardcast.HeadsetReceiver;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.model.OtherUserModel;
import com.mm.michat.chat.ui.emoticons.MichatMoreGridView;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager2;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;
import com.mm.michat.chat.ui.widget.MessageListView;
import com.mm.michat.chat.ui.widget.VoiceSendingView;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.collect.bean.BlindSquareMsgBean;
import com.mm.michat.collect.widget.QqEmoticonsKeyBoardShanlian;
import com.mm.michat.common.base.GiftBaseActivity;
import com.mm.michat.common.widget.marqueen.SimpleMarqueeView;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.ChooseGiftCountDialog;
import com.mm.michat.home.ui.fragment.LiveVideoListFragment;
import com.mm.michat.home.ui.fragment.SessionListFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.message.ResendMessage;
import com.mm.michat.message.RevokeMessage;
import com.mm.michat.new_message_db.NewChatMessage;
import com.mm.michat.personal.entity.UserOnlineTime;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.utils.NetworkUtil;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.dialog.GoLuckDialog;
import com.opensource.svgaplayer.SVGAImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ActionEvent;
import unnamed.ActivityNavigator;
import unnamed.AlertDialogBuilder;
import unnamed.ApiResponse;
import unnamed.AppInstallUtils;
import unnamed.AudioHelper;
import unnamed.AudioPlayer;
import unnamed.AutoSendMessageEvent;
import unnamed.BackgroundExecutor;
import unnamed.BaseMessage;
import unnamed.BlindDateHttpApi;
import unnamed.BottomListDialog;
import unnamed.CallLauncher;
import unnamed.CallLogUpdatedEvent;
import unnamed.ChatConstants;
import unnamed.ChatDataManager;
import unnamed.ChatMessageSender;
import unnamed.ChatOpenedEvent;
import unnamed.ChatRefreshEvent;
import unnamed.ChatRefreshManager;
import unnamed.ChatSessionManager;
import unnamed.ChatStatsTracker;
import unnamed.ChatStatusManager;
import unnamed.ChatUpdateEvent;
import unnamed.ChatView;
import unnamed.ClipboardUtils;
import unnamed.CloseChatEvent;
import androidx.core.content.ContextCompat;
import unnamed.ConfirmDialog;
import unnamed.ConfirmSwitchDialog;
import bolts.Continuation;
import unnamed.ConversationClosedEvent;
import unnamed.DelayedRefreshEvent;
import unnamed.DemandPhotoEvent;
import unnamed.DensityUtils;
import unnamed.DraftEvent;
import unnamed.EmojiIcon;
import unnamed.EmojiItem;
import unnamed.EmoticonClickListener;
import unnamed.EmoticonHelper;
import unnamed.FeatureSwitch;
import unnamed.FirstChatTips;
import unnamed.FollowApi;
import unnamed.BlacklistChangedEvent;
import unnamed.FollowNoticeDialog;
import unnamed.FollowRequestEvent;
import unnamed.GiftApi;
import unnamed.GiftConstants;
import unnamed.GiftLongClickEvent;
import unnamed.GiftRecordsEvent;
import unnamed.GiftRefreshEvent;
import unnamed.GiftSelectedEvent;
import unnamed.HomeApi;
import unnamed.HttpCallback;
import unnamed.ImageLoadCallback;
import unnamed.JsonUtil;
import unnamed.KeyboardHelper;
import unnamed.LiveDialogHelper;
import unnamed.LoadingDialogHelper;
import unnamed.Logger;
import unnamed.MarqueeAdapter;
import unnamed.MarqueeFactory;
import unnamed.MessageDbHelper;
import unnamed.MessageFactory;
import unnamed.MessageListAdapter;
import unnamed.MessageOriginType;
import unnamed.MessageParser;
import unnamed.MessageReadEvent;
import unnamed.MessageSender;
import unnamed.MessageTypes;
import unnamed.Navigator;
import unnamed.NetworkChecker;
import unnamed.NetworkStatusEvent;
import unnamed.PermissionRequester;
import com.luck.picture.lib.basic.PictureSelector;
import unnamed.PlayerController;
import unnamed.PrefKeys;
import unnamed.SandboxUtil;
import unnamed.SessionTimer;
import unnamed.SessionTracker;
import unnamed.SettingsStore;
import unnamed.ShowGiftEvent;
import unnamed.ImageCacheUtil;
import unnamed.StringUtils;
import bolts.Task;
import unnamed.TextViewStyler;
import unnamed.TimeUtil;
import unnamed.ToastUtil2;
import unnamed.TruthMessageEvent;
import unnamed.UmengEventTracker;
import unnamed.UrlRouter;
import unnamed.UserInfoCache;
import unnamed.UserInfoUpdateEvent;
import unnamed.VideoMessageSender;
import unnamed.VoiceCacheManager;
import unnamed.VoiceController;
import unnamed.VoiceDownloadCallback;
import unnamed.VoiceDownloadedEvent;
import unnamed.VoiceDownloader;
import unnamed.VoicePlayCallback;
import unnamed.VoiceRecordHelper;
import unnamed.VoiceRecordManager;
import unnamed.VoiceSendQueue;
import unnamed.VoiceStopEvent;
import com.bumptech.glide.Glide;

public class MiChatActivity extends GiftBaseActivity implements FuncLayout.OnFuncStateListener, SensorEventListener, ChatView {

    public static Uri imageUri;

    // Intent extras 的键名
    public static final String PERSONAL_INFO = "personal_info";
    public static final String IS_SPEED = "isSpeed";
    public static final String DEFAULT_MSG = "default_msg";
    /**
     * Read in getIntentData, with -1 when the extra is missing. releaseResources posts the stored
     * value as a plain string on EventBus when the chat closes.
     */
    public static final String CONVERSATION_INDEX = "Conversation_index";

    private static final String TAG = MiChatActivity.class.getSimpleName();

    // 当前页面实例，页面销毁时置空
    public static MiChatActivity current = null;
    public static int sharedIndex = -1;
    /**
     * Static, so it outlives any single chat instance. releaseResources resets it to 0, and resets
     * sharedText to empty, whenever a chat releases its resources.
     */
    public static int sharedCounter = 0;
    public static String sharedText = "";
    /**
     * Static and assigned in getIntentData. onKeyDown, onResume and the volume check before voice
     * playback all call it directly, so they assume getIntentData has already stored it.
     */
    public static AudioManager audioManager = null;
    public static int MAX_COUNT = 60;
    // 发送下一条真心话前对方需要回复的条数
    private static int requiredReplyCount = 3;

    /**
     * Both are static, so a lock created by one chat instance is the same one released by the next
     * call to releaseWakeLockAndPower. initSensor creates them; onSensorChanged acquires and
     * releases the lock as the phone moves to and from the ear.
     */
    public static PowerManager powerManager = null;
    public static PowerManager.WakeLock wakeLock = null;

    private AnimatorSet showGiftAnimator; // 显示礼物面板动画（平移+透明度）
    private BroadcastReceiver headsetReceiver; // 耳机插拔广播接收器
    private SensorManager sensorManager; // 距离传感器
    private TranslateAnimation tipsAnimation; // 底栏通话提示的动画
    /**
     * The last gift list shown, from the cache or from the network. GiftRefreshEvent reuses it to
     * rebuild the panel without a new request, and initView seeds it with an empty instance.
     */
    private GiftsListsInfo giftsInfo;
    /**
     * initView finishes the activity when this is null, so the rest of the setup reads its userid
     * directly as the target of every send, load and menu action.
     */
    private OtherUserInfoReqParam chatUserParam; // Intent 传入的对方用户信息
    private LiveListInfo liveInfo;
    private Runnable pendingRunnable;
    /**
     * Queue of fetched truth prompts. sendNextTruthMessage takes them from index 0 and fetches a
     * new batch when the queue is null or empty.
     */
    private List<TruthMessageBean.TruthMessageContent> truthMessages;
    /**
     * Created in initData, which also calls init on it unless the current user is a system user.
     * The send paths reach the peer only through this instance.
     */
    private MessageSender messageSender;
    private VoiceRecordHelper voiceRecordHelper;
    private MessageListAdapter.AdapterCallbacks adapterCallbacks;
    /**
     * Holds the visible list. loadHistoryMessages counts the real messages in it to get the next
     * database offset. The fixed ids 000, 001 and 0001 mark the user card, the intro card and the
     * notification tip inside it.
     */
    private MessageListAdapter<BaseMessage> messageAdapter;
    private BaseMessage playingMessage; // 当前正在播放的语音消息
    private AnimatorSet hideGiftAnimator; // 隐藏礼物面板动画
    private Runnable delayedRunnable;
    /**
     * Compared with a tapped message's id, so a second tap on the clip that is playing stops it
     * instead of restarting it.
     */
    private String playingMsgId; // 当前播放的消息 id

    @BindView(R.id.ek_bar)
    public QqEmoticonsKeyBoardShanlian ekBar;

    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.iv_error)
    public ImageView ivError;

    @BindView(R.id.iv_right)
    public ImageView ivRight;

    @BindView(R.id.iv_ritht)
    public ImageView ivRitht;

    /**
     * Set by setStatusBarPadding in pixels; titleBarHeight holds the 44dp bar height on its own,
     * without the status bar.
     */
    public int statusBarHeight;
    /**
     * Kept by onKeyboardOpened and onKeyboardClosed, so the gift button and the rush_rank action
     * reset the bar only when a keyboard is actually open.
     */
    private boolean isKeyboardOpen;
    public int titleBarHeight;

    @BindView(R.id.ll_hintcontent)
    public RelativeLayout llHintcontent; // 拉黑提示

    @BindView(R.id.ll_warncontent)
    public RelativeLayout llWarncontent; // 警告跑马灯容器

    @BindView(R.id.ll_feel)
    public LinearLayout ll_feel;

    @BindView(R.id.ll_forcecontent)
    public RelativeLayout ll_forcecontent; // 关注/加好友提示

    @BindView(R.id.ll_loading_more)
    public LinearLayout ll_loading_more;

    @BindView(R.id.msg_listview)
    public MessageListView msg_listview;

    @BindView(R.id.rl_loginfail)
    public RelativeLayout rlLoginfail;

    @BindView(R.id.rl_bulletchat)
    public RelativeLayout rl_bulletchat;

    @BindView(R.id.titlebar)
    public RelativeLayout rltitlebar;

    @BindView(R.id.sendGiftView)
    public SendGiftsViewPager2 sendGiftView;

    @BindView(R.id.tv_loginfail)
    public TextView tvLoginfail;

    @BindView(R.id.tv_nickname)
    public TextView tvNickname;

    @BindView(R.id.mqv_warntext)
    public SimpleMarqueeView tvWarntext;

    @BindView(R.id.tv_feel)
    public TextView tv_feel;

    @BindView(R.id.tv_follow)
    public TextView tv_follow;

    @BindView(R.id.tv_hint)
    public TextView tv_hint;

    @BindView(R.id.voiceSendingView)
    public VoiceSendingView voiceSendingView;

    /**
     * Holds the last state passed to onHeadsetStateChanged.
     */
    private int funcState = 0;
    /**
     * Count of truth prompts sent in this conversation. initData seeds it from the database, each
     * sent prompt increments it, each prompt and reply carries it, and clearing the history or
     * releasing resources sets it back to 0.
     */
    private int truthIndex = 0;
    /**
     * Running counts of sent prompts and replies, reported as event labels to UmengEventTracker;
     * both reset to 0 in releaseResourcesOnce.
     */
    private int truthSentCount = 0;
    private int truthReplyCount = 0;
    /**
     * Set from the online lookup in loadOnlineState; only the value 1 leads to the gift tip.
     */
    private int onlineState = 0; // 对方在线状态（1=在线）
    /**
     * The first history load turns auto-scroll on and sets this flag. Later loads that are not
     * paging turn auto-scroll off, so a refresh does not jump to the bottom.
     */
    public boolean hasLoaded = false;
    private int conversationIndex = -1;
    private GiftApi giftApi = new GiftApi();
    /**
     * Offset used for the most recent database page query, recomputed before each load.
     */
    public int loadedCount = 0;
    public OtherUserModel cachedUser = null;
    /**
     * Starts as an empty param and is replaced by the cached or fetched profile. The menu, lock
     * buttons, follow and warning bars, the title and both cards all read from it.
     */
    public OtherUserInfoReqParam userDetail = new OtherUserInfoReqParam();
    private VoiceCacheManager voiceSessionManager = new VoiceCacheManager();
    private boolean isVoicePlaying = false;
    /**
     * Set by stopVoicePlayback and cleared when a new clip starts through setPlayingFlagFromFile.
     */
    public boolean voiceStopped = false;
    public int slotCount = 3;
    public RelativeLayout[] slotLayouts = new RelativeLayout[3];
    public TextView[] slotTexts = new TextView[3];
    /**
     * Time of the last accepted record press. A new press within 500 ms of it is refused.
     */
    public long lastVoiceClickTime = 0L;
    /**
     * Also checked by network callbacks (gift list, profile, truth prompts), which drop any result
     * that arrives after release.
     */
    private boolean isReleased = false; // 资源是否已释放
    /**
     * Posts the delayed gift refresh. releaseResources sets it to null only when pendingRunnable
     * is also set; otherwise releaseResourcesOnce still uses it to remove delayedRunnable.
     */
    private Handler uiHandler = new Handler();
    /**
     * onDestroy posts ConversationClosedEvent only when this value is a valid index into
     * MiChatApplication.unreadTopUsers.
     */
    private int conversationPos = -1;
    public boolean unreadFlag = false;
    /**
     * Set once the peer's verify field equals 4. It hides the follow bar, stops updateWarnBar and
     * setupTitleBarColor from changing anything, and on the network profile path hides the feel
     * badge.
     */
    public boolean isForceLocked = false;
    /**
     * Lines for the warning marquee. setWarningNotices replaces the list rather than merging into
     * it.
     */
    public List<String> warningNotices = new ArrayList<>();
    /**
     * Loaded from the common settings in initView. Chatting with this id skips the send limit
     * check and the intro card.
     */
    public String systemUserId = "";
    /**
     * Non-empty after restoreDraft found a saved draft; sendText then never uses the marked text
     * form.
     */
    public String draftText = "";
    private boolean isSpeedDating = false; // true 为秒恋
    /**
     * isGiftPanelShown flips when an animation starts, while isGiftAnimating covers the whole run.
     * Show and hide requests are dropped while an animation runs, so a tap during the 400 ms
     * slide-in cannot start the hide.
     */
    private boolean isGiftPanelShown = false;
    private boolean isGiftAnimating = false;

    /**
     * Receives results from VoiceRecordHelper. Only a finished recording has an effect: it is
     * queued for sending and the speed-dating flag is cleared. The press callbacks are empty; the
     * touch listener in initInputBar updates the button itself.
     */
    public VoiceRecordHelper.Callback voiceCallback = new VoiceRecordHelper.Callback() {
        @Override
        public String getTargetId() {
            return ChatDataManager.getTargetId(chatUserParam.userid);
        }

        @Override
        public void onRecordFinish(long second, String filePath) {
            // sendVoiceMessage copies isSpeedDating into the voice bean before it returns, so
            // clearing the flag on the next line still marks this recording.
            sendVoiceMessage(chatUserParam.userid, second, filePath);
            clearSpeedDating();
        }

        @Override
        public void onRecordError(int errorCode) {
        }

        @Override
        public void onRecordCancel() {
        }

        @Override
        public void onPressDown(View v) {
        }

        @Override
        public void onPressMove(View v) {
        }

        @Override
        public void onPressUp(View v) {
        }

        @Override
        public void onPressCancel(View v) {
        }

        @Override
        public void onPressEnd(View v) {
        }
    };

    private String pendingText = "";
    public boolean listTouched = false;
    private boolean callTipsShown = false;

    // 表情面板点击：删除键或在光标处插入表情文本
    public EmoticonClickListener emoticonListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            // The delete key removes text at the cursor through EmoticonHelper. Any other key
            // needs a non-null item.
            if (isDelBtn) {
                EmoticonHelper.delClick(ekBar.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == ChatConstants.TYPE_ICON) {
                    boolean isIcon = o instanceof EmojiIcon;
                } else {
                    String content = null;
                    if (o instanceof EmojiItem) {
                        content = ((EmojiItem) o).emoji;
                    } else if (o instanceof EmojiIcon) {
                        content = ((EmojiIcon) o).getContent();
                    }
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Inserts at the selection start rather than appending, so the emoji lands
                    // where the cursor is; with text "ab" and the cursor after "a", the result is
                    // "a", the emoji, then "b".
                    int index = ekBar.getEtChat().getSelectionStart();
                    ekBar.getEtChat().getText().insert(index, content);
                }
            }
        }
    };

    // 4：标记已读并播放语音；7：列表滚动
    public Handler voiceHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int what = message.what;
            // Message 4 carries a BaseMessage. It is marked read and then played, so a tap and the
            // automatic move to the next clip take the same path. Message 7 carries an Integer
            // offset in pixels that scrolls the list.
            if (what != 4) {
                if (what == 7) {
                    msg_listview.scrollBy(0, (Integer) message.obj);
                }
            } else {
                BaseMessage obj = (BaseMessage) message.obj;
                markVoiceRead(obj);
                setPlayingFlagFromFile(obj);
            }
        }
    };

    private boolean isReportCanceled = false;

    /**
     * Ignored while any gift animation runs, so repeated taps cannot overlap animators. The hide
     * animator's end listener sets the panel GONE.
     */
    private void hideGiftPanel() {
        if (!isGiftAnimating && sendGiftView != null) {
            if (hideGiftAnimator != null) {
                hideGiftAnimator.start();
            }
        }
    }

    /**
     * Only a gift with this fixed mark value and a non-empty choose number, with is_show_luck on
     * (default true), opens the luck dialog. Its go action opens the peer's bottom info card. Any
     * exception is logged and swallowed.
     */
    private void showLuckWheelDialog(String mark, String chooseNum) {
        try {
            if (TextUtils.isEmpty(mark) || !TextUtils.equals("100zhongjiang", mark)
                    || !new SettingsStore("common").getBoolean("is_show_luck", true) || TextUtils.isEmpty(chooseNum)) {
                return;
            }
            LiveDialogHelper.showGoLuckDialog(getSupportFragmentManager(), chooseNum, "1", new GoLuckDialog.GoLuckListener() {
                @Override
                public void onGo() {
                    showUserCardDialog();
                }
            });
        } catch (Exception e) {
            Logger.log("showDialogForLuckWheel ,e:" + e.getMessage());
        }
    }

    /**
     * 右上角更多菜单：清除聊天记录 / 关注 / 拉黑 / 举报
     */
    private void showMoreMenu() {
        // The four labels are added in a fixed order: clear history, follow toggle, blacklist
        // toggle, report toggle. The click handler below switches on ll_manager_1 to ll_manager_4
        // in that same order.
        List<String> dataList = new ArrayList<>();
        dataList.add("\u6e05\u9664\u804a\u5929\u8bb0\u5f55");
        dataList.add(userDetail.isfollow.equals("Y") ? "\u53d6\u6d88\u5173\u6ce8" : "\u5173\u6ce8");
        dataList.add(userDetail.isblack.equals("N") ? "\u62c9\u5165\u9ed1\u540d\u5355" : "\u89e3\u9664\u9ed1\u540d\u5355");
        // A cancel_report of exactly "1" turns the fourth item into the undo-report action; any
        // other value, empty included, offers a new report. The choice is kept in a field so the
        // click handler acts on what the menu showed.
        if (!StringUtils.isEmpty(userDetail.cancel_report) && userDetail.cancel_report.equals("1")) {
            isReportCanceled = true;
        } else {
            isReportCanceled = false;
        }
        dataList.add(isReportCanceled ? "\u64a4\u9500\u4e3e\u62a5" : "\u4e3e\u62a5");
        BottomListDialog cj = new BottomListDialog(this, R.style.CustomNewDialog, dataList);
        cj.setItemClickListener(new BottomListDialog.ItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                switch (postion) {
                    case R.id.ll_manager_1:
                        // Removes the stored messages and the conversation entry, drops
                        // ChatStatsTracker's cache and empties the adapter. truthIndex restarts at
                        // 0, so the next truth prompt is numbered from the start again.
                        ChatDataManager.clearMessages(chatUserParam.userid);
                        ChatDataManager.deleteConversation(chatUserParam.userid);
                        ChatStatsTracker.cache = null;
                        if (messageAdapter != null) {
                            messageAdapter.clear();
                            messageAdapter.notifyDataSetChanged();
                        }
                        truthIndex = 0;
                        break;
                    case R.id.ll_manager_2:
                        if (userDetail.isfollow.equals("Y")) {
                            unfollowUser(chatUserParam.userid);
                        } else {
                            followUser(chatUserParam.userid);
                        }
                        break;
                    case R.id.ll_manager_3:
                        if (userDetail.isblack.equals("N")) {
                            showBlockConfirm("\u662f\u5426\u62c9\u9ed1?", chatUserParam.userid);
                        } else {
                            removeBlack(chatUserParam.userid);
                        }
                        break;
                    case R.id.ll_manager_4:
                        if (isReportCanceled) {
                            cancelReport(userDetail.userid);
                        } else {
                            Navigator.report(MiChatActivity.this, userDetail.userid);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCancel() {
            }
        });
        cj.show();
    }

    /**
     * Shows the follow notice for a non-followed peer with friendliness of at least 1000, once per
     * calendar day and for at most four days in total. Example: count 2, stored day differs from
     * today → count becomes 3, today is stored and the dialog shows. The system user is skipped.
     */
    private void checkFollowNotice(String userId, String isFollow, String friendly) {
        if (TextUtils.equals(new SettingsStore("common").getString("systemuser", ""), userId)) {
            return;
        }
        if (!TextUtils.equals("Y", isFollow) && StringUtils.toDouble(friendly) >= 1000.0) {
            int times = new SettingsStore("common").getInt("FollowNoticeNum", 0);
            if (times < 4) {
                String today = TimeUtil.getToday();
                if (!TextUtils.equals(today, new SettingsStore("common").getString("stringToday", ""))) {
                    times++;
                    new SettingsStore("common").putInt("FollowNoticeNum", times);
                    new SettingsStore("common").putString2("stringToday", today);
                    new FollowNoticeDialog(this, false, null).show();
                }
            }
        }
    }

    private void showUserCardDialog() {
        if (chatUserParam != null) {
            LiveDialogHelper.showBottomInfoDialog(this, chatUserParam.userid, "", "");
        }
    }

    /**
     * 初始化输入栏：表情、发送、录音等按钮
     */
    private void initInputBar(boolean isReloadView) {
        // On a reload, after the profile arrives, the emoticon adapter, the listener and the
        // more-grid are not added a second time. Everything below runs again, so the send, talk
        // and lock handlers and the bottom bar pick up the current profile.
        if (!isReloadView) {
            EmoticonHelper.initEmoticonsEditText(ekBar.getEtChat());
            ekBar.setAdapter(EmoticonHelper.getCommonAdapter(this, emoticonListener));
            ekBar.addOnFuncKeyBoardListener(this);
            ekBar.addFuncView(7, new MichatMoreGridView(this, chatUserParam.userid));
        }
        ekBar.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                // Any size change of the edit box turns the adapter's auto-scroll back on.
                messageAdapter.setAutoScroll(true);
            }
        });
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text made only of whitespace is rejected with a toast, and the box is cleared.
                if (StringUtils.isEmpty(StringUtils.trim(ekBar.getEtChat().getText().toString()))) {
                    ToastUtil2.show("\u6d88\u606f\u4e0d\u80fd\u4e3a\u7a7a\u54e6~");
                    ekBar.getEtChat().setText("");
                    return;
                }
                // && binds tighter than ||, so the text is sent when the peer is the system user,
                // or else when checkLimit returns false for the greeting feature. checkLimit is
                // never called when the peer is the system user, because of short-circuiting.
                if (chatUserParam != null && !StringUtils.isEmpty(chatUserParam.userid)
                        && chatUserParam.userid.equals(systemUserId)
                        || !AppInstallUtils.checkLimit(MiChatActivity.this, "sayhellow")) {
                    String content = ekBar.getEtChat().getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil2.showMessage("\u8bf7\u8f93\u5165\u6d88\u606f\u5185\u5bb9");
                    } else {
                        sendText(content);
                    }
                }
            }
        });
        if (UserSession.getInstance().isSystemUser()) {
            ekBar.btnQuickreply.setVisibility(View.VISIBLE);
        } else {
            ekBar.btnQuickreply.setVisibility(View.GONE);
        }
        ll_loading_more.setVisibility(View.GONE);
        // The helper is rebuilt on each call and reports back through voiceCallback.
        voiceRecordHelper = new VoiceRecordHelper(this, voiceCallback, true);
        ekBar.setBtnTalkOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press passes these gates in order: a non-zero MiChatApplication.unreadCount
                // refuses it with a toast, then the 500 ms debounce applies, then any playing clip
                // is stopped, then the record permission is checked.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (MiChatApplication.unreadCount != 0) {
                        ToastUtil2.show("\u6b63\u5728\u901a\u8bdd\u4e2d\uff0c\u65e0\u6cd5\u4f7f\u7528\u5f55\u97f3\u529f\u80fd");
                        return true;
                    }
                    long currentTime = System.currentTimeMillis();
                    // Example: a press 300 ms after the last accepted one is refused.
                    // lastVoiceClickTime moves only when recording really starts, so a refused
                    // press does not extend the wait.
                    if (currentTime - lastVoiceClickTime < 500L) {
                        ToastUtil2.show("\u6309\u952e\u9891\u7e41\uff0c\u8bf7\u7a0d\u540e\u70b9\u51fb");
                        return true;
                    }
                    if (isVoicePlaying) {
                        // 开始录音前先停止正在播放的语音
                        stopVoicePlayback();
                    }
                    // Without RECORD_AUDIO the press only asks for it, with request code 1000; the
                    // user has to press again after granting.
                    if (PermissionRequester.hasPermission(MiChatActivity.this, "android.permission.RECORD_AUDIO")) {
                        lastVoiceClickTime = System.currentTimeMillis();
                        ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                        ekBar.getBtnTalk().setBackgroundResource(R.drawable.btn_voice_pressed);
                        VoiceRecordManager.getInstance().onRecordStart();
                        voiceRecordHelper.onTouchDown(v, event);
                    } else {
                        PermissionRequester.request(MiChatActivity.this,
                                "\u6b64\u5e94\u7528\u9700\u8981\u8bbf\u95ee\u60a8\u7684\u5f55\u97f3\u8bbe\u5907", 1000,
                                "android.permission.RECORD_AUDIO");
                    }
                } else if (event.getAction() != MotionEvent.ACTION_CANCEL && event.getAction() != MotionEvent.ACTION_UP) {
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        voiceRecordHelper.onTouchMove(v, event);
                    }
                } else {
                    ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                    ekBar.getBtnTalk().setBackgroundResource(R.drawable.btn_voice_normal);
                    VoiceRecordManager.getInstance().onRecordStop();
                    voiceRecordHelper.onTouchUp(v, event);
                }
                // Returning true for every event, refused presses included, keeps this listener
                // receiving the rest of the gesture.
                return true;
            }
        });
        bindLockButtons();
        // The value "1" hides only the video call button, "2" hides the whole bottom bar, and
        // anything else shows both.
        if (MiChatApplication.lastUnreadUserId.equals("1")) {
            ekBar.btnCallVideo.setVisibility(View.GONE);
            ekBar.llAllbottom.setVisibility(View.VISIBLE);
        } else if (MiChatApplication.lastUnreadUserId.equals("2")) {
            ekBar.llAllbottom.setVisibility(View.GONE);
        } else {
            ekBar.btnCallVideo.setVisibility(View.VISIBLE);
            ekBar.llAllbottom.setVisibility(View.VISIBLE);
        }
    }

    private void showGiftPanel() {
        if (!isGiftAnimating && sendGiftView != null) {
            if (showGiftAnimator != null) {
                showGiftAnimator.start();
            }
        }
    }

    /**
     * 语音播放结束后自动播放下一条语音
     */
    private void playNextVoiceMessage(String msgId) {
        // The finished message's playing flag is cleared first, whatever happens next.
        updatePlayingState(playingMessage, false);
        if (TextUtils.isEmpty(msgId)) {
            Logger.log("\u8bed\u97f3,\u5f53\u524d\u64ad\u653emsgId\uff1a" + msgId);
            return;
        }
        // No chaining while MiChatApplication.unreadCount is non-zero; the clip that just ended
        // stays the last one played.
        if (MiChatApplication.unreadCount != 0) {
            return;
        }
        // The search for the next voice starts from the index just before the finished one; for a
        // finish at index 5 it starts from 4, and -1 means no further voice message.
        int currentIndex = messageAdapter.indexOf(msgId);
        int nextIndex = messageAdapter.findNextVoice(currentIndex - 1);
        BaseMessage nextMessage;
        if (nextIndex > -1) {
            nextMessage = messageAdapter.getItem(nextIndex);
        } else {
            nextMessage = null;
        }
        // The next clip goes through voiceHandler message 4, the same route as a tap, so it is
        // marked read before it plays.
        if (nextMessage != null) {
            Message msg = new Message();
            msg.what = 4;
            msg.obj = nextMessage;
            voiceHandler.sendMessage(msg);
        } else {
            // With nothing left, the playing state is reset so the next tap starts fresh.
            isVoicePlaying = false;
            playingMsgId = "";
            playingMessage = null;
            Logger.log("\u8bed\u97f3,\u64ad\u653e\u6ca1\u6709\u4e0b\u4e00\u6761");
        }
    }

    /**
     * 消息列表顶部的用户资料卡片
     */
    private BaseMessage buildUserCardMessage() {
        BaseMessage cardMessage = new BaseMessage();
        cardMessage.msgType = MessageTypes.USER_CARD;
        // Direction 0 is the peer's side; loadOnlineState treats direction 0 as a message from the
        // peer.
        cardMessage.direction = 0;
        cardMessage.liveStatus = userDetail.live_status;
        // A missing nickname or avatar in the profile is filled in from the intent's param. This
        // writes into userDetail itself, so every later reader sees the filled values.
        if (StringUtils.isEmpty(userDetail.nickname)) {
            if (chatUserParam != null && !StringUtils.isEmpty(chatUserParam.nickname)) {
                userDetail.nickname = chatUserParam.nickname;
            }
        }
        if (StringUtils.isEmpty(userDetail.headpho)) {
            if (chatUserParam != null && !StringUtils.isEmpty(chatUserParam.headpho)) {
                userDetail.headpho = chatUserParam.headpho;
            }
        }
        // The whole profile is serialized into the card. The fixed id 000 is how initTitleBar
        // replaces the card with refreshItem and how handleMessageClick finds it with indexOf.
        cardMessage.extraJson = new Gson().toJson(userDetail);
        cardMessage.msgId = "000";
        cardMessage.timestamp = 1430502118L;
        return cardMessage;
    }

    /**
     * 播放语音消息，若同一条正在播放则停止
     */
    private void setPlayingFlagFromFile(BaseMessage message) {
        try {
            Logger.error("\u70b9\u51fb\u8bed\u97f3   message id=" + message.getMsgId());
            if (message != null) {
                try {
                    voiceStopped = false;
                    // Anything playing is stopped first. A tap on the same message only stops it
                    // (a toggle); a tap on another one stops the old clip and starts the new one.
                    if (isVoicePlaying) {
                        stopVoicePlayback();
                        if (TextUtils.equals(playingMsgId, message.getMsgId())) {
                            Logger.error("\u8bed\u97f3startPlayVoice\uff1a \u624b\u52a8\u505c\u6b62\u64ad\u653e");
                            return;
                        }
                    }
                    // The state is set before the download starts, so a second tap during a slow
                    // download is recognised as the same message and stops it.
                    playingMsgId = message.getMsgId();
                    isVoicePlaying = true;
                    message.isPlaying = true;
                    playingMessage = message;
                    updatePlayingState(message, true);
                    downloadAndPlayVoice(message, null, null);
                } catch (Exception e) {
                    Logger.log("startPlayVoice\uff1a isPlaying:" + isVoicePlaying + " message id=" + message.getMsgId());
                }
            }
        } catch (Exception e) {
            Logger.log("\u70b9\u51fb\u8bed\u97f3 \u64ad\u653e\u5931\u8d25\uff1a isPlaying:" + isVoicePlaying
                    + " message id=" + message.getMsgId() + " e:" + e.getMessage());
            // Any failure in the outer block also stops playback, so the flags do not stay set.
            stopVoicePlayback();
        }
    }

    /**
     * 自我介绍卡片
     */
    private BaseMessage buildIntroCardMessage() {
        BaseMessage cardMessage = new BaseMessage();
        cardMessage.msgType = MessageTypes.USER_CARD;
        // Direction 1 is the user's own side. The profile JSON goes in only when qrm_content is
        // non-empty and qrm_img and qrm_top are set; otherwise the card's JSON is empty. The id
        // 001 lets initTitleBar check whether the card is already present.
        cardMessage.direction = 1;
        if (userDetail.qrm_content.size() > 0 && !TextUtils.isEmpty(userDetail.qrm_img) && !TextUtils.isEmpty(userDetail.qrm_top)) {
            cardMessage.extraJson = new Gson().toJson(userDetail);
        } else {
            cardMessage.extraJson = "";
        }
        cardMessage.msgId = "001";
        cardMessage.timestamp = 1436502218L;
        return cardMessage;
    }

    private void stopVoicePlayback() {
        try {
            // The flags and the row are reset before the controller stops, so the UI shows the
            // clip as stopped even if stop throws.
            isVoicePlaying = false;
            voiceStopped = true;
            updatePlayingState(playingMessage, false);
            VoiceController.getInstance().stop(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMessageList() {
        msg_listview.setHasFixedSize(false);
        msg_listview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Any touch on the list sets listTouched and resets the input bar. Returning false leaves
        // the event to the list, so scrolling still works.
        msg_listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                listTouched = true;
                event.getX();
                event.getY();
                Rect rect = new Rect();
                msg_listview.getGlobalVisibleRect(rect);
                ekBar.reset();
                return false;
            }
        });
        ImageLoadCallback imageLoader = new ImageLoadCallback() {
            @Override
            public void loadImage(ImageView view, String url) {
                // Integer.MIN_VALUE equals Glide's Target.SIZE_ORIGINAL, so only the width is
                // fixed, at 400 px, and the height follows the image.
                Glide.with(getApplicationContext()).load(url).fitCenter()
                        .placeholder(R.drawable.michat_picture_not_found)
                        .override(400, Integer.MIN_VALUE).into(view);
            }

            @Override
            public void loadIcon(ImageView view, String url) {
                // A url of the form R.drawable.name is resolved by name to a bundled drawable; for
                // example, R.drawable.gift_a looks up the drawable gift_a. Any other url is loaded
                // through Glide.
                if (url.contains("R.drawable")) {
                    view.setImageResource(getResources().getIdentifier(url.replace("R.drawable.", ""), "drawable",
                            getPackageName()));
                } else {
                    Glide.with(getApplicationContext()).load(url).placeholder(R.drawable.default_img).into(view);
                }
            }
        };
        adapterCallbacks = new MessageListAdapter.AdapterCallbacks();
        messageAdapter = new MessageListAdapter<>(chatUserParam.userid, chatUserParam, adapterCallbacks, imageLoader);
        // Registered with ChatDataManager here and unregistered in onDestroy; the two calls are a
        // pair.
        ChatDataManager.getInstance().register(messageAdapter);
        messageAdapter.setOnItemClickListener(new MessageListAdapter.MessageListener<BaseMessage>() {
            @Override
            public void onMessageClick(BaseMessage message) {
                handleMessageClick(message);
            }
        });
        messageAdapter.setOnItemLongClickListener(new MessageListAdapter.OnItemLongClickListener<BaseMessage>() {
            @Override
            public void onMessageLongClick(BaseMessage message) {
                showMessageMenu(message);
            }
        });
        messageAdapter.setOnResendListener(new MessageListAdapter.OnResendListener<BaseMessage>() {
            @Override
            public void onResendClick(BaseMessage message) {
                Log.d(TAG, "onMessageResend code = " + message.getErrorCode());
                // Only own messages (source 1) can be resent. The generic resend is skipped for
                // error codes 120001 to 120100: 120050 skips it, 120101 resends. Queued voice and
                // video go through their own queue when the error equals that queue's resendCode;
                // a code that meets both rules triggers both resends.
                if (message.getSource() == 1) {
                    if (message.getErrorCode() <= 120000 || message.getErrorCode() > 120100) {
                        ResendMessage.getInstance().resend(message, messageAdapter);
                    }
                    if (message.getMsgType().equals(MessageTypes.QUEUED_VOICE)
                            && message.getErrorCode() == VoiceSendQueue.resendCode) {
                        VoiceSendQueue.getInstance().resend(message, MiChatActivity.this, messageAdapter);
                    }
                    if (message.getMsgType().equals(MessageTypes.QUEUED_VIDEO)
                            && message.getErrorCode() == VideoMessageSender.resendCode) {
                        VideoMessageSender.getInstance().resend(message, MiChatActivity.this, messageAdapter);
                    }
                }
            }
        });
        messageAdapter.setOnAvatarClickListener(new MessageListAdapter.HeadListener<BaseMessage>() {
            @Override
            public void onAvatarClick(BaseMessage message) {
                Logger.debug("testmAvatarIv", "onAvatarClick");
                // Tapping an avatar on the user's own message opens the user's own profile; any
                // other avatar opens the sender's profile.
                if (message.getSource() == 1) {
                    Navigator.openUserInfo(MiChatActivity.this, UserSession.getInstance().getUserid());
                } else {
                    Navigator.openUserInfo(MiChatActivity.this, message.getSenderId());
                }
            }
        });
        messageAdapter.setOnPageListener(new MessageListAdapter.OnPageListener() {
            @Override
            public void onPage(int page, int totalCount) {
                // Older history is requested only when the adapter reports more than 10 items;
                // with a totalCount of 8, paging stops.
                if (totalCount > 10) {
                    requestNextPage();
                }
                Log.i(TAG, "page = " + page + " totalCount =" + totalCount);
            }
        });
        messageAdapter.setOnSystemNoticeClickListener(new MessageListAdapter.OnSystemNoticeClickListener<BaseMessage>() {
            @Override
            public void onSystemNoticeClick(BaseMessage message) {
                Log.i(TAG, "setSystemNoticeClickListener");
                // The system notice's JSON is parsed for an href, which UrlRouter handles; a parse
                // result of null does nothing.
                XiaoMishuMsgBean bean = JsonUtil.fromJson(message.getJson(), XiaoMishuMsgBean.class);
                if (bean != null) {
                    UrlRouter.handleUrl(bean.getHref(), MiChatActivity.this);
                }
            }
        });
        msg_listview.setAdapter(messageAdapter);
        tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The follow bar's button serves two prompts. When its label is the follow text
                // set by updateForceContent it follows the peer; the other label set there opens
                // the gift panel.
                if (tv_follow.getText().toString().equals("\u5173\u6ce8")) {
                    if (userDetail != null && !StringUtils.isEmpty(userDetail.userid)) {
                        followUser(userDetail.userid);
                    }
                } else {
                    showGiftPanel();
                }
            }
        });
    }

    /**
     * 未开启通知时，在对方未回复前插入一条开启推送的提示
     */
    private void addNotificationTip() {
        // Acts only when notifications are off and the list is non-empty. The tip is added once,
        // when no item has id 0001 yet and at least one item has direction 1, and appendMessage
        // puts it at the end.
        if (!NetworkChecker.isNotificationEnabled(MiChatApplication.getInstance())) {
            if (messageAdapter != null && messageAdapter.getData() != null && messageAdapter.getData().size() > 0
                    && chatUserParam != null) {
                boolean hasTip = false;
                boolean hasOwn = false;
                for (int i = 0; i < messageAdapter.getData().size(); i++) {
                    if (messageAdapter.getData().get(i).direction == 1) {
                        hasOwn = true;
                    }
                    if ("0001".equals(messageAdapter.getData().get(i).getMsgId())) {
                        hasTip = true;
                    }
                }
                if (!hasTip && hasOwn) {
                    BaseMessage tipMessage = NewChatMessage.createNoticeMessage(chatUserParam.userid,
                            "\u60f3\u53ca\u65f6\u6536\u5230\u5bf9\u65b9\u7684\u56de\u590d,\u5feb\u53bb<a href=\"in://power?type=notice\"> \u6253\u5f00\u6d88\u606f\u63a8\u9001\u8bbe\u7f6e</a> \u5427",
                            "0001");
                    if (tipMessage != null) {
                        appendMessage(tipMessage);
                    }
                }
            }
        }
    }

    private void initAnimViews() {
        // svgImageView and chatGiftAnimation are fields of GiftBaseActivity; they are looked up
        // here so the base class can play gift animations on this layout.
        svgImageView = (SVGAImageView) findViewById(R.id.iv_svg);
        super.chatGiftAnimation = (ChatGiftAnimation) findViewById(R.id.chat_gift_anim);
    }

    /**
     * 礼物面板显示/隐藏动画
     */
    private void initGiftAnimations() {
        // The panel slides up from 311 dp below its place over 400 ms while fading in. Hiding
        // slides down in 200 ms and fades over 300 ms, so the hide set ends after 300 ms, and only
        // then is the panel set GONE.
        float offset = DensityUtils.dp2px(this, 311.0F);
        ObjectAnimator showTranslate = ObjectAnimator.ofFloat(sendGiftView, "translationY", offset, 0.0F);
        showTranslate.setDuration(400L);
        ObjectAnimator showAlpha = ObjectAnimator.ofFloat(sendGiftView, "alpha", 0.0F, 1.0F);
        showAlpha.setDuration(400L);
        showGiftAnimator = new AnimatorSet();
        showGiftAnimator.playTogether(showTranslate, showAlpha);
        showGiftAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                isGiftAnimating = false;
            }

            @Override
            public void onAnimationStart(Animator animator) {
                // The panel becomes visible at the start rather than the end, so it is seen while
                // it slides in.
                isGiftAnimating = true;
                isGiftPanelShown = true;
                if (sendGiftView != null) {
                    sendGiftView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        ObjectAnimator hideTranslate = ObjectAnimator.ofFloat(sendGiftView, "translationY", 0.0F, offset);
        hideTranslate.setDuration(200L);
        ObjectAnimator hideAlpha = ObjectAnimator.ofFloat(sendGiftView, "alpha", 1.0F, 0.0F);
        hideAlpha.setDuration(300L);
        hideGiftAnimator = new AnimatorSet();
        hideGiftAnimator.playTogether(hideTranslate, hideAlpha);
        hideGiftAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (sendGiftView != null) {
                    sendGiftView.setVisibility(View.GONE);
                }
                isGiftAnimating = false;
            }

            @Override
            public void onAnimationStart(Animator animator) {
                isGiftAnimating = true;
                isGiftPanelShown = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * 对方设置锁定时，语音/通话/视频按钮只提示锁定信息
     */
    private void bindLockButtons() {
        // Nothing is rebound while is_locks is empty, so the first call, made before the profile
        // arrives, leaves ekBar's default handlers. The value "1" restores the normal voice,
        // audio-call and video actions; any other non-empty value shows the lock icons and makes
        // all three buttons toast locks_msg.
        if (!StringUtils.isEmpty(userDetail.is_locks)) {
            ekBar.iv_voice_lock.setVisibility(View.GONE);
            ekBar.iv_call_lock.setVisibility(View.GONE);
            ekBar.iv_video_lock.setVisibility(View.GONE);
            boolean canUseVoice = userDetail.is_locks.equals("1");
            if (canUseVoice) {
                ekBar.getBtnVoice().setOnClickListener(v -> {
                    ekBar.btn_voice();
                });
                ekBar.getBtn_call_audio().setOnClickListener(v -> {
                    ekBar.btn_call_audio();
                });
                ekBar.getBtnCallVideo().setOnClickListener(v -> {
                    ekBar.btn_camera();
                });
            } else {
                ekBar.iv_voice_lock.setVisibility(View.VISIBLE);
                ekBar.iv_call_lock.setVisibility(View.VISIBLE);
                ekBar.iv_video_lock.setVisibility(View.VISIBLE);
                ekBar.getBtnVoice().setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(userDetail.locks_msg)) {
                        ToastUtil2.show(userDetail.locks_msg);
                    }
                });
                ekBar.getBtn_call_audio().setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(userDetail.locks_msg)) {
                        ToastUtil2.show(userDetail.locks_msg);
                    }
                });
                ekBar.getBtnCallVideo().setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(userDetail.locks_msg)) {
                        ToastUtil2.show(userDetail.locks_msg);
                    }
                });
            }
        }
    }

    /**
     * 首次进入聊天时展示底栏通话提示
     */
    private void showCallTipIfFirst() {
        // Runs only on the first chat (isfirst_chat defaults to true). The animation is built here
        // but started from onResume through startCallTipAnimation, and its end listener clears the
        // flag.
        boolean isFirst = new SettingsStore("common").getBoolean("isfirst_chat", true);
        if (isFirst) {
            callTipsShown = FirstChatTips.getInstance().showCallTimeText(ekBar.tv_call_tips, "");
            if (callTipsShown) {
                initCallTipsAnimation();
            }
        }
    }

    /**
     * 根据主播类型、好友与关注关系展示关注/加好友提示
     */
    private void updateForceContent() {
        // A locked chat only hides the follow bar. Otherwise both bars are hidden first, so only
        // the branch below decides which one shows.
        if (isForceLocked) {
            ll_forcecontent.setVisibility(View.GONE);
        } else {
            if (llWarncontent.getVisibility() == View.VISIBLE) {
                llWarncontent.setVisibility(View.GONE);
            }
            if (ll_forcecontent.getVisibility() == View.VISIBLE) {
                ll_forcecontent.setVisibility(View.GONE);
            }
            // Only a current user with anchor type "0" sees a prompt. A peer with anchor_type 1 to
            // 3, or with is_friend 1, is asked to be followed until followed; any other peer gets
            // the add-friend prompt whatever the follow state. When the follow bar stays hidden,
            // updateWarnBar(false) may show the warning marquee.
            if (UserSession.getInstance().getAnchorType().equals("0")) {
                boolean noAnchorType = StringUtils.isEmpty(userDetail.anchor_type);
                if (!noAnchorType && (userDetail.anchor_type.equals("1") || userDetail.anchor_type.equals("2")
                        || userDetail.anchor_type.equals("3"))) {
                    if (!userDetail.isfollow.equals("Y")) {
                        ll_forcecontent.setVisibility(View.VISIBLE);
                        // The pronoun depends on sex: "2" picks one form, and any other value,
                        // null included, picks the other.
                        tv_hint.setText("\u5173\u6ce8\u5b9e\u65f6\u8ba2\u9605"
                                + (userDetail.sex == null || !"2".equals(userDetail.sex) ? "\u4ed6" : "\u5979")
                                + "\u7684\u52a8\u6001\u8d44\u6599\u54e6~");
                        tv_follow.setText("\u5173\u6ce8");
                        TextViewStyler.applyStyle(tv_follow, this, 40, 24, 0, 0, 12, 0, 11, 15);
                    } else {
                        ll_forcecontent.setVisibility(View.GONE);
                        updateWarnBar(false);
                    }
                } else if (!StringUtils.isEmpty(userDetail.is_friend) && userDetail.is_friend.equals("1")) {
                    if (!userDetail.isfollow.equals("Y")) {
                        ll_forcecontent.setVisibility(View.VISIBLE);
                        tv_hint.setText("\u5173\u6ce8\u5b9e\u65f6\u8ba2\u9605"
                                + (userDetail.sex == null || !"2".equals(userDetail.sex) ? "\u4ed6" : "\u5979")
                                + "\u7684\u52a8\u6001\u8d44\u6599\u54e6~");
                        tv_follow.setText("\u5173\u6ce8");
                        TextViewStyler.applyStyle(tv_follow, this, 40, 24, 0, 0, 12, 0, 11, 15);
                    } else {
                        ll_forcecontent.setVisibility(View.GONE);
                        updateWarnBar(false);
                    }
                } else {
                    ll_forcecontent.setVisibility(View.VISIBLE);
                    tv_hint.setText("\u9001\u4e2a\u793c\u7269\u6210\u4e3a\u597d\u53cb\uff0c\u56de\u590d\u51e0\u7387\u4f1a\u66f4\u9ad8\u54e6~");
                    tv_follow.setText("\u52a0\u597d\u53cb");
                    TextViewStyler.applyStyle(tv_follow, this, 60, 24, 0, 0, 12, 0, 11, 15);
                }
            } else {
                ll_forcecontent.setVisibility(View.GONE);
                updateWarnBar(false);
            }
        }
    }

    private void setWarningNotices(List<String> notices) {
        this.warningNotices = notices;
    }

    /**
     * The flag is set at once, but the row refresh is posted to the UI thread, so this can be
     * called from playback callbacks on any thread.
     */
    private void updatePlayingState(final BaseMessage message, boolean playing) {
        if (message != null) {
            message.isPlaying = playing;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messageAdapter.refreshItem(message);
                }
            });
        }
    }

    /**
     * 判断当前是否可以发送下一条真心话
     */
    private boolean canSendTruthMessage() {
        // Reads the list from index 0. A peer truth reply met before three own truth prompts
        // allows sending; a third own prompt met first blocks it. Example: own, own, peer reply →
        // allowed; own, own, own, peer reply → blocked. Lists shorter than requiredReplyCount and
        // any exception allow sending.
        try {
            if (messageAdapter != null) {
                List<BaseMessage> list = messageAdapter.getData();
                if (list != null) {
                    int len = list.size();
                    if (len >= requiredReplyCount) {
                        int sentCount = 0;
                        for (int index = 0; index < len; index++) {
                            BaseMessage message = list.get(index);
                            if (message != null) {
                                if (message.direction == 0 && TextUtils.equals(MessageTypes.TRUTH_REPLY, message.msgType)
                                        && sentCount < requiredReplyCount) {
                                    return true;
                                }
                                if (message.direction == 1 && TextUtils.equals(MessageTypes.TRUTH_MESSAGE, message.msgType)) {
                                    sentCount++;
                                    if (sentCount >= requiredReplyCount) {
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 将语音消息标记为已读并同步到数据库
     */
    private void markVoiceRead(final BaseMessage message) {
        try {
            // Only messages not yet read (state other than 1) are touched. The in-memory state and
            // the row change at once, with the change animation set to 0 ms so the row updates
            // without a crossfade; the database writes and MessageReadEvent run on the background
            // executor.
            if (message.getReadState() != 1) {
                message.setReadState(1);
                msg_listview.getItemAnimator().setChangeDuration(0L);
                messageAdapter.updateItem(message);
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        ChatStatusManager.updateMessage(message.msgId, ChatStatusManager.READ_STATE, 1);
                        ChatDataManager.markVoiceRead(message.userId, message.msgId);
                        EventBus.getDefault().post(new MessageReadEvent(message.msgId));
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares raw screen coordinates with the view's on-screen rectangle built from its measured
     * size, edges included. Example: a view at (0,1500) measuring 1080x900 contains y 2400 but not
     * y 1499. A null view counts as outside.
     */
    private boolean isTouchInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = view.getMeasuredWidth() + left;
        int bottom = view.getMeasuredHeight() + top;
        return y >= top && y <= bottom && x >= left && x <= right;
    }

    private boolean isSystemAccount() {
        // True for one fixed user id or for a peer whose issystemuser is "1".
        return chatUserParam != null
                && (TextUtils.equals("3515265", chatUserParam.userid) || TextUtils.equals("1", chatUserParam.issystemuser));
    }

    /**
     * Counts every item except user cards, notices and tips. With 20 loaded rows plus a user card
     * and a notification tip, the result is 20.
     */
    private int countStoredMessages() {
        int count = 0;
        for (BaseMessage item : messageAdapter.getData()) {
            String type = item.getMsgType();
            if (!MessageTypes.USER_CARD.equals(type) && !MessageTypes.NOTICE.equals(type) && !MessageTypes.TIP.equals(type)) {
                count++;
            }
        }
        return count;
    }

    /**
     * 从本地数据库分页加载聊天记录
     */
    private void loadHistoryMessages(boolean isLoadMore) {
        try {
            if (TextUtils.isEmpty(chatUserParam.userid)) {
                return;
            }
            loadedCount = countStoredMessages();
            // The count of stored items is the offset, so each page continues where the list ends.
            // The cards and tips added locally are left out of the count.
            List<BaseMessage> list = MessageDbHelper.queryMessages(MessageDbHelper.TABLE_PREFIX + chatUserParam.userid, loadedCount);
            ChatStatsTracker.trackLoad(messageAdapter.getItemCount(), chatUserParam.userid);
            // A null page means there is nothing more to load. On the first load an empty
            // conversation may get the first-chat notice instead.
            if (list == null) {
                if (!isLoadMore) {
                    addFirstChatNotice();
                }
                ll_loading_more.setVisibility(View.GONE);
                return;
            }
            boolean showIntro;
            // The intro card is considered only on a first load when is_greet is "0", the peer is
            // not the system user, the user's own anchor type is neither "1" nor "3", the peer is
            // not both sex "2" and verify "4", and the intent's where is not "1".
            if (userDetail != null && userDetail.is_greet.equals("0")) {
                if ((chatUserParam == null || StringUtils.isEmpty(chatUserParam.userid) || !chatUserParam.userid.equals(systemUserId))
                        && !UserSession.getInstance().getAnchorType().equals("1")
                        && !UserSession.getInstance().getAnchorType().equals("3")) {
                    String sex = userDetail.sex;
                    showIntro = (sex == null || !sex.equals("2") || StringUtils.isEmpty(userDetail.verify) || !userDetail.verify.equals("4"))
                            && chatUserParam != null && !"1".equals(chatUserParam.where) && !isLoadMore;
                } else {
                    showIntro = false;
                }
            } else {
                showIntro = false;
            }
            messageAdapter.addMessages(assignMessageTimes(list));
            if (!isLoadMore) {
                if (showIntro) {
                    // The intro card is added only if the adapter is still empty after the page
                    // went in, so only a conversation with no history shows it. The user card is
                    // added on every first load.
                    if (messageAdapter != null && messageAdapter.getData() != null && messageAdapter.getData().size() == 0) {
                        List<BaseMessage> introList = new ArrayList<>();
                        introList.add(buildIntroCardMessage());
                        messageAdapter.addMessages(assignMessageTimes(introList));
                    }
                }
                List<BaseMessage> cardList = new ArrayList<>();
                cardList.add(buildUserCardMessage());
                messageAdapter.addMessages(assignMessageTimes(cardList));
            }
            addNotificationTip();
            if (!hasLoaded) {
                messageAdapter.setAutoScroll(true);
                hasLoaded = true;
            } else if (!isLoadMore) {
                messageAdapter.setAutoScroll(false);
            }
            ll_loading_more.setVisibility(View.GONE);
            // The raw page, without cards, is handed to the adapter and to loadOnlineState, so the
            // gift-tip check looks only at real messages.
            messageAdapter.setLoadedMessages(list);
            messageAdapter.refreshList();
            loadOnlineState(chatUserParam.userid, list);
        } catch (IndexOutOfBoundsException e) {
            Logger.writeError("MiChatActivity---IndexOutOfBoundsException", "IndexOutOfBoundsException" + e.getMessage());
            Logger.error("error=" + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            Logger.writeError("MiChatActivity---IndexOutOfBoundsException", "error" + e.getMessage());
            Logger.error("error=" + e.getMessage());
            Log.i(TAG, "loadData error");
        }
    }

    /**
     * 加载礼物列表：缓存未过期时使用缓存，否则请求接口
     */
    private void loadGiftsFromCache(boolean forceRefresh) {
        try {
            // The cache is valid for 1800000 ms (30 minutes) after the stored LAST_GIFT_TIME.
            // Example: cached 20 minutes ago → the cache is used; 31 minutes ago → a request is
            // made. forceRefresh or an empty cache also triggers the request.
            boolean expired = System.currentTimeMillis()
                    - new SettingsStore(PrefKeys.USER_PREFS).getLong(SettingsStore.LAST_GIFT_TIME + "message_new", 0L) > 1800000L;
            String cache = new SettingsStore(PrefKeys.USER_PREFS).getString(GiftConstants.GiftKeys.PREFIX + "message_new", "");
            if (!forceRefresh && !expired && !StringUtils.isEmpty(cache)) {
                if (!StringUtils.isEmpty(cache)) {
                    GiftsListsInfo info = GiftsListsInfo.PaseJsonData(cache);
                    giftsInfo = info;
                    if (info != null) {
                        sendGiftView.initData(info, chatUserParam.userid, "message", "message_new");
                    }
                }
            } else {
                giftApi.getGiftList("0", "message_new", chatUserParam.userid, new HttpCallback<GiftsListsInfo>() {
                    @Override
                    public void onSuccess(GiftsListsInfo info) {
                        // A result that arrives after finishing or release is dropped, so the
                        // panel is not bound on a dead screen.
                        if (!isFinishing() && !isReleased) {
                            giftsInfo = info;
                            if (giftsInfo != null) {
                                sendGiftView.bindData(giftsInfo, chatUserParam.userid, "message", false, "message_new");
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
            }
        } catch (Exception e) {
            Logger.writeError("MiChatActivity---loadGiftData", "error" + e.getMessage());
            Logger.error("error=" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void requestTruthMessages() {
        // Prompts are fetched after the last stored truthId, or after "0" when none is stored. On
        // success the first new prompt is sent at once; the loading dialog is dismissed on both
        // outcomes.
        LoadingDialogHelper.show(this, "\u52a0\u8f7d\u4e2d...");
        String truthId = new SettingsStore("common").getString("truthId", "0");
        new FollowApi().getTruthMessages(!TextUtils.isEmpty(truthId) ? truthId : "0", new HttpCallback<TruthMessageBean>() {
            @Override
            public void onSuccess(TruthMessageBean bean) {
                LoadingDialogHelper.dismiss();
                if (isReleased) {
                    return;
                }
                truthMessages = bean.messageList;
                sendNextTruthMessage();
            }

            @Override
            public void onFail(int code, String msg) {
                LoadingDialogHelper.dismiss();
                ToastUtil2.showMessage("" + msg);
            }
        });
    }

    /**
     * 加载更早的消息
     */
    private void requestNextPage() {
        try {
            // The loading row shows at once and the page loads 500 ms later, through a Handler on
            // the calling thread's looper.
            ll_loading_more.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadHistoryMessages(true);
                }
            }, 500L);
        } catch (IndexOutOfBoundsException e) {
            Logger.writeError("MiChatActivity---loadNextPage", "IndexOutOfBoundsException" + e.getMessage());
            Logger.error("error=" + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            Logger.writeError("MiChatActivity---loadNextPage", "error" + e.getMessage());
            Logger.error("error=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 对方未回复且未提示过时，查询对方在线状态以决定是否提示送礼
     */
    private void loadOnlineState(final String userId, final List<BaseMessage> messages) {
        // A female user or a system peer never gets the tip. The loop stops at the first message
        // that is either the earlier auto gift tip (system-message text whose JSON contains
        // auto_send_gift) or an incoming message; either ends the check.
        if (TextUtils.equals(UserSession.getInstance().getUserSex(), "2") || isSystemAccount()) {
            Logger.log("\u81ea\u5df1\u662f\u5973\u6027 \u6216\u8005 \u5bf9\u65b9\u662f\u5c0f\u79d8\u4e66\uff0c\u4e0d\u63d0\u793a\u9001\u793c");
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (messages == null || messages.size() == 0) {
            Logger.log("\u5f53\u524d\u7528\u6237\u4e0d\u6570\u636e\uff0c\u4e0d\u63d0\u793a\u9001\u793c");
            return;
        }
        boolean tipShown = false;
        boolean replied = false;
        for (int i = 0; i < messages.size(); i++) {
            BaseMessage message = messages.get(i);
            if (message == null) {
                continue;
            }
            if (TextUtils.equals("[\u7cfb\u7edf\u6d88\u606f]", message.getText()) && !TextUtils.isEmpty(message.getJson())
                    && message.getJson().indexOf("auto_send_gift") > -1) {
                tipShown = true;
                break;
            }
            if (message.direction == 0) {
                replied = true;
                break;
            }
        }
        if (tipShown) {
            Logger.log("\u65e0\u4eba\u56de\u590d\u9001\u793c\u63d0\u793a \u5df2\u63d0\u793a\uff0c\u4e0d\u518d\u63d0\u793a");
            return;
        }
        if (replied) {
            Logger.log("\u65e0\u4eba\u56de\u590d\u9001\u793c\u63d0\u793a \u5df2\u56de\u590d\uff0c\u4e0d\u518d\u63d0\u793a");
            return;
        }
        // While fewer than three gift notices are recorded, a notice already shown today stops
        // here.
        if (new SettingsStore(PrefKeys.USER_PREFS).getInt("chat_sendgift_noticeTimes", 0) < 3) {
            String noticeTime = new SettingsStore(PrefKeys.USER_PREFS).getString("chat_sendgift_noticeTime", "");
            try {
                if (TimeUtil.isToday(noticeTime)) {
                    Logger.log("\u65e0\u4eba\u56de\u590d\u9001\u793c\u63d0\u793a, \u4eca\u5929\u5df2\u7ecf\u63d0\u793a\u8fc7\u4e86");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            HomeApi.getInstance().getUserOnlineTime(userId, "is_online", new HttpCallback<UserOnlineTime>() {
                @Override
                public void onSuccess(UserOnlineTime time) {
                    // The tip appears only when the peer reports is_online equal to 1; the tip is
                    // built from the same page of messages.
                    if (time != null) {
                        onlineState = time.is_online;
                        Logger.info(TAG, "\u7528\u6237\u5728\u7ebf\u72b6\u6001 userid: " + userId + "  isOnline = " + onlineState);
                        if (onlineState == 1 && messageAdapter != null) {
                            messageAdapter.showSendGiftTip(messages);
                        }
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    Log.i(TAG, "loadOnLineState error = " + code + " message =" + msg);
                }
            });
        } catch (Exception e) {
            Logger.info(TAG, "loadOnLineState \u9519\u8bef error = " + e.getMessage());
        }
    }

    private boolean checkFollowDate() {
        try {
            // Acts only when friendliness exceeds friendlyneed and follownotice is on. A missing
            // followdate list, an empty today, or today already in the list stops; once three
            // dates are stored follownotice is switched off; otherwise today is appended and
            // saved.
            if (StringUtils.toInt(userDetail.friendInfo.friendly, 0) > userDetail.friendInfo.friendlyneed) {
                SettingsStore store = new SettingsStore(PrefKeys.USER_PREFS);
                if (!store.getBoolean("follownotice", true)) {
                    return false;
                }
                Gson gson = new Gson();
                ArrayList<String> dates = null;
                String json = store.getString("followdate");
                if (!TextUtils.isEmpty(json)) {
                    dates = (ArrayList<String>) gson.fromJson(json, new TypeToken<List<String>>() {}.getType());
                }
                String today = TimeUtil.getToday();
                Logger.log("currentDate:" + today);
                if (dates == null || TextUtils.isEmpty(today) || dates.contains(today)) {
                    Logger.log("\u4e0d\u80fd\u6dfb\u52a0\u5f53\u524d\u65e5\u671f");
                    return false;
                }
                if (dates.size() >= 3) {
                    store.putBoolean("follownotice", false);
                    return false;
                }
                dates.add(today);
                store.putString2("followdate", new Gson().toJson(dates));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void checkLiveRoomEntry() {
        // The pending tip is cleared first, so onResume runs this once per tip. With liveInfo set,
        // type is forced to "2". Users with sex "1" confirm a dialog showing alone_mic_desc;
        // others go straight to the limit check. A true result from checkLimit aborts before the
        // permission request.
        LiveVideoListFragment.pendingTipMessage = "";
        if (liveInfo != null) {
            liveInfo.type = "2";
            if ("1".equals(UserSession.getInstance().getUserSex())) {
                LiveDialogHelper.showCenterTipsWithCancel(getSupportFragmentManager(),
                        "\u7533\u8bf7\u8fdb\u5165\u4e13\u5c5e\u623f\u95f4\u9700\u8981" + liveInfo.alone_mic_desc,
                        "\u7533\u8bf7\u8fdb\u5165", "\u6211\u518d\u60f3\u60f3", new CenterTipsDialog.OnTipsClickListener() {
                            @Override
                            public void onConfirm() {
                                if (AppInstallUtils.checkLimit(MiChatActivity.this, "blind_request_mic")) {
                                    return;
                                }
                                requestCallPermission();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            } else {
                if (AppInstallUtils.checkLimit(this, "blind_request_mic")) {
                    return;
                }
                requestCallPermission();
            }
        }
    }

    private void startCallTipAnimation() {
        // Starts the tip animation only when the tip was shown and the animation built, and the
        // tip view is still visible.
        if (callTipsShown && tipsAnimation != null) {
            TextView tipsView = ekBar.tv_call_tips;
            if (tipsView != null && tipsView.getVisibility() == View.VISIBLE && callTipsShown) {
                ekBar.tv_call_tips.startAnimation(tipsAnimation);
            }
        }
    }

    private void sendText(String text) {
        if (!StringUtils.isEmpty(text)) {
            ChatSessionManager.getInstance().beforeSend();
            ChatMessage message;
            // Steps run in this order: beforeSend, build, send, track, reset the refresh manager,
            // afterSend, clear the box, clear speed dating. The speed flag is read while building,
            // so it applies to this message before it is cleared. The marked form is used only
            // when shouldMark accepts the text and no draft was restored.
            if (ChatMessageSender.shouldMark(text) && StringUtils.isEmpty(draftText)) {
                message = MessageFactory.createMarkedText(text, ChatMessageSender.getMark(), isSpeedDating);
            } else {
                message = MessageFactory.createText(text, isSpeedDating);
            }
            if (messageSender != null) {
                messageSender.sendMessage(message);
            }
            ChatMessageSender.track(message, chatUserParam.userid);
            ChatRefreshManager.getInstance().reset();
            ChatSessionManager.getInstance().afterSend();
            ekBar.getEtChat().setText("");
            clearSpeedDating();
            // A report is sent once more than reportInterval seconds have passed since
            // lastReportTime; with an interval of 60 and a last report at 1000, a send at 1061
            // reports.
            if (System.currentTimeMillis() / 1000L - SessionTimer.lastReportTime > SessionTimer.reportInterval) {
                SessionTimer.report();
            }
        } else {
            ToastUtil2.showMessage("\u8bf7\u8f93\u5165\u6d88\u606f\u5185\u5bb9");
        }
    }

    private void playVoiceFile(final BaseMessage message, View view, final AnimationDrawable drawable, File file, int direction) {
        try {
            // Plays only while this activity is on top, so a download that finishes after the user
            // left stays silent.
            if (!AppInstallUtils.getTopActivityName(MiChatApplication.getInstance()).equals(MiChatActivity.class.getName())) {
                return;
            }
            if (!file.exists()) {
                ToastUtil2.show("\u8bed\u97f3\u6587\u4ef6\u4e0d\u5b58\u5728");
                return;
            }
            // mp3 files go to VoiceController, whose completion chains to the next voice through
            // playNextVoiceMessage. Other formats stream through AudioPlayer, whose completion
            // only clears isVoicePlaying and parks the animation on frame index 2, so those clips
            // do not move to the next one.
            if (FileUtil.getExtension(file.getPath()).equals("mp3")) {
                VoiceController.getInstance().play(file.getPath(), new VoicePlayCallback() {
                    @Override
                    public void onComplete() {
                        playNextVoiceMessage(message.msgId);
                    }

                    @Override
                    public void onError() {
                    }
                });
            } else {
                FileInputStream stream = new FileInputStream(file);
                AudioPlayer.getInstance().play(stream);
                if (view != null) {
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            if (drawable != null) {
                                drawable.start();
                            }
                        }
                    });
                }
                AudioPlayer.getInstance().setOnCompleteListener(new AudioPlayer.OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        isVoicePlaying = false;
                        if (drawable != null) {
                            drawable.stop();
                            drawable.selectDrawable(2);
                        }
                    }
                });
            }
        } catch (Exception e) {
            MobclickAgent.reportError(MiChatApplication.getInstance(),
                    "play\u8bed\u97f3\u64ad\u653e\u5931\u8d25:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 本地有语音文件直接播放，否则先下载
     */
    private void downloadAndPlayVoice(final BaseMessage message, final View view, final AnimationDrawable drawable) {
        try {
            // A local file that exists is played directly. Otherwise the clip is downloaded and,
            // if the file is non-empty, VoiceDownloadedEvent is posted, the path is stored, set on
            // the message and played.
            if (!StringUtils.isEmpty(message.getFilePath()) && FileUtil.exists(message.getFilePath())) {
                playVoiceFile(message, view, drawable, new File(message.getFilePath()), message.direction);
            } else {
                ToastUtil2.show("\u8bed\u97f3\u6587\u4ef6\u4e0b\u8f7d\u4e2d");
                VoiceDownloader.getInstance().download(message, new VoiceDownloadCallback() {
                    @Override
                    public void onSuccess(BaseMessage downloaded, String path) {
                        if (!TextUtils.isEmpty(path) && FileUtil.getFileSize(new File(path)) > 0L) {
                            EventBus.getDefault().post(new VoiceDownloadedEvent(downloaded.getSenderId(),
                                    downloaded.getMsgId(), downloaded.getSeq(), path));
                            ChatDataManager.updateVoicePath(downloaded, path);
                            message.setFilePath(path);
                            playVoiceFile(message, view, drawable, new File(path), message.direction);
                        } else {
                            ToastUtil2.show("\u6587\u4ef6\u4e0b\u8f7d\u5931\u8d25");
                            Logger.write("CustomVoiceFileDownloadUtils_1", "downloadFile size is 0");
                            // An empty download moves on to the next voice, so one bad clip does
                            // not stop the chain.
                            playNextVoiceMessage(message.msgId);
                        }
                    }

                    @Override
                    public void onFail(int code, BaseMessage failed) {
                        long now = System.currentTimeMillis() / 1000L;
                        if (code == 404) {
                            // A 404 on a message older than 15552000 seconds (180 days) gets the
                            // expired toast, and a newer one the plain 404 toast; every failure
                            // then moves on to the next voice.
                            if (now - failed.timestamp > 15552000L) {
                                ToastUtil2.show("\u8bed\u97f3\u5df2\u8fc7\u6709\u6548\u671f");
                            } else {
                                ToastUtil2.show("\u6587\u4ef6\u4e0b\u8f7d\u5931\u8d25404");
                            }
                        }
                        playNextVoiceMessage(message.msgId);
                    }
                });
            }
        } catch (Exception e) {
            Logger.log("\u8bed\u97f3\u6587\u4ef6\u4e0b\u8f7d\u4e2d,message.msg_id\uff1a" + message.msgId + ",,,getDesrc:" + message.getJson());
            Logger.log("\u8bed\u97f3\u6587\u4ef6\u4e0b\u8f7d\u4e2d,e\uff1a" + e.getMessage());
        }
    }

    private void releaseWakeLockAndPower() {
        if (wakeLock != null) {
            // Turning off reference counting first means a single release frees the lock however
            // many times acquire was called.
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            wakeLock = null;
        }
        if (powerManager != null) {
            powerManager = null;
        }
    }

    private void clearSpeedDating() {
        // Clears the speed-dating mark in ChatStatusManager once; later calls do nothing until a
        // new intent sets the flag again.
        if (isSpeedDating) {
            ChatStatusManager.clearSpeedDating(chatUserParam.userid);
            isSpeedDating = false;
        }
    }

    private void requestOnMic() {
        try {
            BlindDateHttpApi.getInstance().applyLink(liveInfo.room_id, liveInfo.anchor, 1, new HttpCallback<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse response) {
                    // Both outcomes are dropped after finishing. Code 0 means success; a failure
                    // code of -3 shows a dialog instead of a toast.
                    if (isFinishing()) {
                        return;
                    }
                    if (response.getCode() == 0) {
                        ToastUtil2.show("\u7533\u8bf7\u6210\u529f");
                    } else {
                        ToastUtil2.show(response.getMessage());
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    if (isFinishing()) {
                        return;
                    }
                    if (code == -3) {
                        LiveDialogHelper.showCenterTipsWithCancel(getSupportFragmentManager(),
                                "\u5609\u5bbe\u5e2d\u4f4d\u5df2\u6709\u4eba\uff0c\u5609\u5bbe\u4e0b\u9ea6\u540e\uff0c\u6708\u8001/\u7ea2\u5a18\u5c06\u4f1a\u8054\u7cfb\u60a8\u4e0a\u9ea6\u76f8\u4eb2",
                                "\u6211\u77e5\u9053\u4e86", "", null);
                    } else {
                        ToastUtil2.show(msg);
                    }
                }
            });
        } catch (Exception e) {
            Logger.write(TAG, "requestOnMic" + e.getMessage());
        }
    }

    /**
     * 发送列表中的下一条真心话，列表为空时重新拉取
     */
    private void sendNextTruthMessage() {
        // Sends the head of the queue, then removes it, increments truthIndex, stores its truthId
        // as the start point of the next fetch, and reports the running count. Because
        // sendTruthMessage reads truthIndex before the increment, the first prompt in a fresh chat
        // carries 0 and the next carries 1.
        if (truthMessages != null && truthMessages.size() > 0) {
            TruthMessageBean.TruthMessageContent content = truthMessages.get(0);
            if (content != null) {
                sendTruthMessage(content);
                truthMessages.remove(0);
                truthIndex++;
                new SettingsStore("common").putString2("truthId", content.truthId);
                truthSentCount++;
                UmengEventTracker.getInstance().trackTruthMessageSend("" + truthSentCount);
            }
        } else {
            Logger.log("\u771f\u5fc3\u8bdd\u6570\u636e\u5217\u8868\u4e3a\u7a7a");
            requestTruthMessages();
        }
    }

    private void sendTruthMessage(TruthMessageBean.TruthMessageContent content) {
        if (content != null) {
            try {
                TruthMessageSendBean bean = new TruthMessageSendBean();
                // The content list is flattened with List.toString, so ["a","b"] becomes "[a, b]".
                // The title and the current truthIndex go into the same bean.
                List<String> contents = content.content;
                if (contents != null) {
                    bean.ct = contents.toString();
                }
                bean.tt = content.title;
                bean.st = truthIndex;
                if (messageSender != null) {
                    messageSender.sendTruthMessage(bean, Boolean.FALSE);
                }
            } catch (Exception e) {
                ToastUtil2.showMessage("\u771f\u5fc3\u8bdd\u53d1\u9001\u5931\u8d25(1)");
                Logger.log("\u771f\u5fc3\u8bdd\u6d88\u606f\u53d1\u9001\u5931\u8d25,e:" + e.getMessage());
            }
        } else {
            Logger.log("\u771f\u5fc3\u8bdd\u6570\u636e\u5217\u8868\u4e3a\u7a7a");
            requestTruthMessages();
        }
    }

    /**
     * 与认证用户或主播首次聊天时插入提示
     */
    private void addFirstChatNotice() {
        // Acts only on an empty list. && binds before ||, so the condition reads as (param present
        // and verify "1") or anchor_type "1", "2" or "3". An empty first_chat_notice setting adds
        // nothing.
        if (messageAdapter != null && messageAdapter.getData() != null && messageAdapter.getData().size() > 0) {
            return;
        }
        if (chatUserParam != null && TextUtils.equals("1", chatUserParam.verify)
                || TextUtils.equals("1", chatUserParam.anchor_type)
                || TextUtils.equals("2", chatUserParam.anchor_type)
                || TextUtils.equals("3", chatUserParam.anchor_type)) {
            String notice = new SettingsStore("common").getString("first_chat_notice");
            if (TextUtils.isEmpty(notice)) {
                return;
            }
            BaseMessage message = NewChatMessage.createTipMessage(chatUserParam.userid, notice);
            if (message != null) {
                appendMessage(message);
            }
        }
    }

    private void sendTruthReply(String reply) {
        if (!StringUtils.isEmpty(reply)) {
            // The reply text is put into the bean twice and the current truthIndex is attached.
            // The CustomMessage is built with TRUE, while sendTruthMessage passes FALSE to the
            // sender.
            TruthMessageSendBean bean = new TruthMessageSendBean();
            bean.ct = reply;
            bean.cr = reply;
            bean.st = truthIndex;
            CustomMessage message = new CustomMessage(bean, Boolean.TRUE);
            if (messageSender != null) {
                messageSender.sendMessage(message);
            } else {
                Logger.log("\u771f\u5fc3\u8bdd\u6d88\u606f\u53d1\u9001\u5931\u8d25");
            }
        } else {
            ToastUtil2.showMessage("\u6d88\u606f\u5185\u5bb9\u4e3a\u7a7a");
        }
    }

    private void releaseResources() {
        try {
            // Clears the static chat-target markers first, then saves the draft while the input
            // bar still exists, posts the conversation index, drops the sensor listener, the wake
            // lock and the headset receiver, resets the shared statics, stops AudioPlayer, leaves
            // EventBus and releases the voice objects. Any exception skips the rest and is logged.
            MiChatApplication.signature = "";
            GiftBaseActivity.targetUserId = null;
            SessionListFragment.pendingChatUserId = "";
            if (uiHandler != null && pendingRunnable != null) {
                uiHandler.removeCallbacks(pendingRunnable);
                uiHandler = null;
                pendingRunnable = null;
            }
            saveDraft();
            Log.i(TAG, "releaseRes");
            Logger.write(TAG, "releaseRes");
            EventBus.getDefault().post("" + conversationIndex);
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
            releaseWakeLockAndPower();
            unregisterHeadsetReceiver();
            sharedCounter = 0;
            sharedText = "";
            if (AudioPlayer.getInstance().isPlaying()) {
                AudioPlayer.getInstance().stop();
            }
            EventBus.getDefault().unregister(this);
            VoiceController.getInstance().release();
            if (voiceSessionManager != null) {
                voiceSessionManager.release();
            }
        } catch (Exception e) {
            Logger.writeError("MiChatActivity---destoryRes", "error" + e.getMessage());
            Logger.error("error=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 只释放一次页面资源（onPause 结束时与 onDestroy 都可能调用）
     */
    private void releaseResourcesOnce() {
        try {
            if (isReleased) {
                return;
            }
            // isReleased is set only after releaseResources returns. Since releaseResources
            // catches its own exceptions, the flag is set even when a step failed, and nothing
            // retries.
            releaseResources();
            isReleased = true;
            // uiHandler may already be null here when releaseResources dropped it along with
            // pendingRunnable.
            if (uiHandler != null) {
                uiHandler.removeCallbacks(delayedRunnable);
                delayedRunnable = null;
            }
            truthIndex = 0;
            truthSentCount = 0;
            truthReplyCount = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void acquireWakeLock() {
        // Recreated after a release has nulled it, which requires powerManager from initSensor.
        // acquire has no timeout, so the lock is held until onSensorChanged or the release path
        // frees it.
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
        }
        wakeLock.acquire();
    }

    private void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            wakeLock = null;
        }
    }

    private int randomInt(int bound) {
        // A new Random on each call; the result lies in 0 to bound - 1.
        return new Random().nextInt(bound);
    }

    public void initCallTipsAnimation() {
        // Moves the tip 35 px down and back, 1000 ms per pass, with 3 reverse repeats, making 4
        // passes and 4 seconds in total. At the end the tip is hidden and isfirst_chat is set to
        // false, so showCallTipIfFirst skips it in later chats.
        tipsAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, 35.0F);
        tipsAnimation.setDuration(1000L);
        tipsAnimation.setRepeatCount(3);
        tipsAnimation.setRepeatMode(Animation.REVERSE);
        tipsAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                tipsAnimation.cancel();
                ekBar.tv_call_tips.setVisibility(View.INVISIBLE);
                new SettingsStore("common").putBoolean("isfirst_chat", false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    public void openLink(BaseMessage message) {
        Log.i(TAG, "message = " + message.getText());
        try {
            Matcher m = Pattern.compile("<a href=\"(.+?)\"", Pattern.CASE_INSENSITIVE).matcher(message.getText());
            if (m.find()) {
                String link = m.group().replace("<a href=", "").replaceAll("\"", "");
                Log.i(TAG, "link = " + link);
                UrlRouter.handleUrl(link, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeBlack(final String userId) {
        if (userId == null) {
            return;
        }
        new FollowApi().removeBlack(userId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // On success the hint bar is removed and the follow and warning bars are rebuilt,
                // and the cached profile is marked not blacklisted.
                updateBlacklistState(false);
                UserInfoCache.updateBlack(userId, "N");
                ToastUtil2.showToast(MiChatActivity.this, "\u6210\u529f");
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil2.showToast(MiChatActivity.this, "\u5931\u8d25");
            }
        });
    }

    public void unfollowUser(final String userId) {
        if (userId == null) {
            return;
        }
        new FollowApi().unfollow(userId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // After unfollowing, updateBlacklistState runs with the current black state, which
                // rebuilds the follow and warning bars so the follow prompt can return.
                UserInfoCache.updateFollow(userId, "N");
                userDetail.isfollow = "N";
                ToastUtil2.showToast(MiChatActivity.this, "\u53d6\u6d88\u5173\u6ce8\u6210\u529f");
                updateBlacklistState(userDetail.isblack.equals("Y"));
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil2.showToast(MiChatActivity.this, "\u53d6\u6d88\u5173\u6ce8\u5931\u8d25");
            }
        });
    }

    public void unregisterHeadsetReceiver() {
        if (headsetReceiver != null) {
            unregisterReceiver(headsetReceiver);
            headsetReceiver = null;
        }
    }

    /**
     * 距离传感器（贴耳切换听筒）与息屏锁
     */
    public void initSensor() {
        try {
            // Registers the proximity listener at normal rate and only creates the screen-off wake
            // lock; onSensorChanged acquires it when the phone comes near the ear. Any failure is
            // logged, leaving sensorManager or the lock unset.
            SensorManager manager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            sensorManager = manager;
            manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
            wakeLock = (powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE))
                    .newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
        } catch (Exception e) {
            Logger.writeError("MiChatActivity---initSensorManage", "error" + e.getMessage());
            Logger.error("error=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 标题栏：优先使用 30 分钟内的缓存资料，否则请求对方资料
     */
    public void initTitleBar() {
        try {
            if (chatUserParam != null) {
                cachedUser = UserInfoCache.getModel(chatUserParam.userid);
            }
            // The cached profile is used when it is less than 1800 seconds old: cached at 1000 and
            // read at 2500 → used; read at 2900 → fetched again.
            if (cachedUser != null && System.currentTimeMillis() / 1000L - cachedUser.timestamp < 1800L) {
                if ((userDetail = new Gson().fromJson(cachedUser.json, OtherUserInfoReqParam.class)) != null) {
                    if (messageAdapter != null) {
                        // Rebuilding the user card with the same id 000 replaces the placeholder
                        // card from the first history load.
                        messageAdapter.refreshItem(buildUserCardMessage());
                    }
                    // Reruns the input-bar setup so the lock buttons and bottom bar reflect the
                    // real profile.
                    initInputBar(true);
                    String[] names = new String[2];
                    if (!StringUtils.isEmpty(userDetail.nickname)) {
                        names[0] = userDetail.nickname;
                    } else {
                        names[0] = userDetail.usernum;
                    }
                    // verify "4" locks the chat; the network path below also hides the feel badge
                    // in that case.
                    if (userDetail != null && userDetail.verify.equals("4")) {
                        isForceLocked = true;
                    }
                    if (userDetail != null && userDetail.warning_notice_new != null) {
                        setWarningNotices(userDetail.warning_notice_new);
                    }
                    setTitleNames(names);
                    updateBlacklistState(userDetail.isblack.equals("Y"));
                    tv_feel.setText(userDetail.friendly + "\u2103");
                    ll_feel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!StringUtils.isEmpty(userDetail.getRelationMe)) {
                                UrlRouter.handleUrl(userDetail.getRelationMe, MiChatActivity.this);
                            }
                        }
                    });
                }
            } else {
                // Asks only for the profile with friendliness; the photo, trend, honor and gift
                // sections are switched off with "N".
                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                param.userid = chatUserParam.userid;
                param.getphotoheader = "N";
                param.gettrendheader = "N";
                param.gethonorheader = "N";
                param.getgiftheader = "N";
                param.getfriendly = "Y";
                Logger.debug("OtherUserInfoDB", "initTitleBar");
                new HomeApi().getOtherUserInfo(param, new HttpCallback<OtherUserInfoReqParam>() {
                    @Override
                    public void onSuccess(OtherUserInfoReqParam info) {
                        // A response that arrives after release is ignored, so no views are
                        // touched on a dead screen.
                        if (!isReleased) {
                            userDetail = info;
                            if (messageAdapter != null) {
                                // Uses the same intro-card rules as loadHistoryMessages, plus a
                                // list of at most one item (only the user card). An existing 001
                                // card is refreshed; otherwise one is added without scrolling.
                                if (userDetail != null && userDetail.is_greet.equals("0")
                                        && (chatUserParam == null || StringUtils.isEmpty(chatUserParam.userid)
                                        || !chatUserParam.userid.equals(systemUserId))
                                        && !UserSession.getInstance().getAnchorType().equals("1")
                                        && !UserSession.getInstance().getAnchorType().equals("3")) {
                                    String sex = userDetail.sex;
                                    if ((sex == null || !sex.equals("2") || StringUtils.isEmpty(userDetail.verify)
                                            || !userDetail.verify.equals("4"))
                                            && chatUserParam != null && !"1".equals(chatUserParam.where)
                                            && messageAdapter != null && messageAdapter.getData() != null
                                            && messageAdapter.getData().size() <= 1) {
                                        if (messageAdapter.indexOf("001") == -1) {
                                            messageAdapter.addMessage(buildIntroCardMessage(), false);
                                        } else {
                                            messageAdapter.refreshItem(buildIntroCardMessage());
                                        }
                                    }
                                }
                                messageAdapter.refreshItem(buildUserCardMessage());
                            }
                            initInputBar(true);
                            String[] names = new String[2];
                            if (!StringUtils.isEmpty(userDetail.nickname)) {
                                names[0] = info.nickname;
                            } else {
                                names[0] = info.usernum;
                            }
                            if (userDetail != null && userDetail.verify.equals("4")) {
                                isForceLocked = true;
                            }
                            if (userDetail != null && userDetail.warning_notice_new != null) {
                                setWarningNotices(userDetail.warning_notice_new);
                            }
                            if (isForceLocked) {
                                ll_feel.setVisibility(View.GONE);
                            } else {
                                ll_feel.setVisibility(View.VISIBLE);
                            }
                            setTitleNames(names);
                            updateBlacklistState(userDetail.isblack.equals("Y"));
                            tv_feel.setText(info.friendly + "\u2103");
                            ll_feel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!StringUtils.isEmpty(userDetail.getRelationMe)) {
                                        UrlRouter.handleUrl(userDetail.getRelationMe, MiChatActivity.this);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // On failure the title falls back to the intent's nickname; without one,
                        // the title stays unchanged.
                        if (chatUserParam != null && !StringUtils.isEmpty(chatUserParam.nickname)) {
                            String[] names = {chatUserParam.nickname};
                            setTitleNames(names);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Logger.writeError("MiChatActivity---initTitleBar", "error" + e.getMessage());
            Logger.error("error=" + e.getMessage());
            e.printStackTrace();
        }
    }

    public void updatePropGift(String chooseNum, String giftModel, int chooseIndex) {
        try {
            // Only knapsack gifts update the panel. The choose number is parsed with 0 as the
            // default, so "abc" becomes 0.
            if (!TextUtils.equals("message_knapsack", giftModel)) {
                return;
            }
            if (sendGiftView != null) {
                int num = StringUtils.toInt(chooseNum, 0);
                sendGiftView.updateKnapsack("update_prop_gift", num);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOtherUserInfo(UserInfoUpdateEvent event) {
        // isDestroyed exists from API 17, which is why the check is limited by SDK level. The
        // balance in the event's bean goes to the gift panel.
        if (Build.VERSION.SDK_INT >= 18 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (event != null) {
            SendGiftBean bean = event.getBean();
            if (sendGiftView != null && bean != null) {
                sendGiftView.setMoneyData(bean.money);
            }
        }
    }

    /**
     * 点击消息：位置 / 名片 / 礼物 / 链接 / 相亲 / 图片 / 语音 / 资料卡片
     */
    public void handleMessageClick(BaseMessage message) {
        try {
            // Codes 1000 and 1001 parsed from the JSON start a call to the peer and end the
            // handling.
            int code = MessageParser.getCode(message.getJson());
            if (code == 1000 || code == 1001) {
                CallLauncher.call(this, code, chatUserParam.userid, "message", "", "", "");
                return;
            }
            if (message == null) {
                return;
            }
            // Custom messages are told apart by their display text. A gift request from the peer
            // (source other than 1) opens the count dialog for the gift in gift_json; any other
            // custom text except the system-message text goes to openHtmlLink.
            if (message.getMsgType().equals(MessageTypes.CUSTOM)) {
                if (message.getText().equals("[\u4f4d\u7f6e\u4fe1\u606f]")) {
                    Navigator.openLocation(this, message.getJson(), message.direction);
                } else if (message.getText().equals("[\u540d\u7247\u6d88\u606f]")) {
                    if (message.direction == 0) {
                        Navigator.openUserInfo(this, chatUserParam.userid);
                    }
                } else if (!message.getText().equals("[\u7cfb\u7edf\u6d88\u606f]")) {
                    if (message.getText().equals("[\u7d22\u8981\u793c\u7269]")) {
                        if (message.getSource() != 1) {
                            String json = message.getJson();
                            GiftsListsInfo.GiftBean giftBean = JsonUtil.fromJson(new JSONObject(json).getString("gift_json"),
                                    GiftsListsInfo.GiftBean.class);
                            new ChooseGiftCountDialog(this, giftBean, chatUserParam.userid, "message",
                                    getSupportFragmentManager()).showDialog(getSupportFragmentManager());
                        }
                    } else {
                        openHtmlLink(message);
                    }
                }
            } else if ("[\u76f8\u4eb2\u89d2]".equals(message.getText())) {
                JSONObject jsonObject = new JSONObject(message.getJson());
                if (jsonObject.has("json")) {
                    // The profile opened belongs to the user for direction 0 and to the sender
                    // otherwise; the rest of its data comes from the nested json object.
                    String userid = message.direction == 0 ? UserSession.getInstance().getUserid() : message.getSenderId();
                    BlindSquareMsgBean bean = JsonUtil.fromJson(jsonObject.getString("json"), BlindSquareMsgBean.class);
                    Navigator.openBlindSquare(this, userid, bean.getHead(), bean.getNick_name(), bean.getSex(),
                            bean.getAge(), bean.getBlind_id());
                }
            } else if ("[\u76f8\u4eb2\u5206\u4eab]".equals(message.getText())) {
                boolean showApplyTips = false;
                try {
                    // Reads the user card (id 000). When the card's text is "2" or "3" and
                    // go_to_dating is set, the dating room data is parsed from it; otherwise the
                    // sharer's profile opens.
                    int first = messageAdapter.indexOf("000");
                    BaseMessage cardMessage = messageAdapter.getData().get(first);
                    OtherUserInfoReqParam cardInfo = JsonUtil.fromJson(cardMessage.getJson(), OtherUserInfoReqParam.class);
                    if (!cardMessage.getText().equals("2") && !cardMessage.getText().equals("3")) {
                        Navigator.openUserInfo(this,
                                message.direction == 0 ? UserSession.getInstance().getUserid() : message.getSenderId());
                    } else if (!StringUtils.isEmpty(cardInfo.go_to_dating)) {
                        LiveListInfo info = liveInfo = JsonUtil.fromJson(
                                cardInfo.go_to_dating.replace("in://go_to_dating?data=", ""), LiveListInfo.class);
                        // The three LiveConstants times are zeroed before entering a room. Type
                        // "1" enters the live room, "3" the voice room, and "2" requests the mic:
                        // users with sex other than "1" go straight to the limit check, sex "1"
                        // users first confirm a priced dialog.
                        LiveConstants.lastUpdateTime = 0L;
                        LiveConstants.roomTimestampB = 0L;
                        LiveConstants.masterRoleTime = 0L;
                        if ("1".equals(info.type)) {
                            ActivityNavigator.enterLiveRoom(this, liveInfo, false);
                            UmengEventTracker.getInstance().trackAudienceEntryLiveRoom();
                        } else if (!"2".equals(liveInfo.type)) {
                            if ("3".equals(liveInfo.type)) {
                                ActivityNavigator.enterVoiceRoom(this, null, false);
                            }
                        } else if (!"1".equals(UserSession.getInstance().getUserSex())) {
                            if (AppInstallUtils.checkLimit(this, "blind_request_mic")) {
                                return;
                            }
                            requestCallPermission();
                        } else {
                            showApplyTips = true;
                        }
                    }
                } catch (Exception e) {
                }
                if (showApplyTips) {
                    try {
                        LiveDialogHelper.showCenterTipsWithCancel(getSupportFragmentManager(),
                                "\u7533\u8bf7\u8fdb\u5165\u4e13\u5c5e\u623f\u95f4\u9700\u8981" + liveInfo.price + "\u804a\u5e01",
                                "\u7533\u8bf7\u8fdb\u5165", "\u6211\u518d\u60f3\u60f3", new CenterTipsDialog.OnTipsClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        if (AppInstallUtils.checkLimit(MiChatActivity.this, "blind_request_mic")) {
                                            return;
                                        }
                                        requestCallPermission();
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    } catch (Exception e) {
                    }
                }
            }
            message.getMsgType().equals(MessageTypes.TEXT);
            if (message.getMsgType().equals(MessageTypes.IMAGE)) {
                if (message.getSource() == 1) {
                    Navigator.openImage(this, message.getImagePath());
                } else {
                    Navigator.openImage(this, message.getImageUrl());
                }
            }
            // A muted stream only triggers a toast; the clip is still queued through voiceHandler
            // message 4 and plays.
            if (message.getMsgType().equals(MessageTypes.VOICE) || message.getMsgType().equals(MessageTypes.QUEUED_VOICE)) {
                if (AudioHelper.getVolume(audioManager) <= 0) {
                    ToastUtil2.showWithIcon("\u8bf7\u8c03\u5927\u97f3\u91cf\u540e\u64ad\u653e", R.drawable.toast_volume_icon);
                }
                Message msg = new Message();
                msg.what = 4;
                msg.obj = message;
                voiceHandler.sendMessage(msg);
            }
            if (message.getMsgType().equals(MessageTypes.USER_CARD)) {
                // The greeting tapped on the own card is sent once as text, then the card is removed.
                if (message.getSource() == 1) {
                    // Own card: a chosen greeting is sent once as text, then the card is removed.
                    // Peer card: text "0" opens the profile; "1" follows go_to_live when
                    // sourceFlag is "0"; "2" or "3" go to dating rooms with the same type rules as
                    // the share message.
                    if (!StringUtils.isEmpty(message.selectedText)) {
                        sendText(message.selectedText);
                        messageAdapter.removeMessage(message);
                    }
                } else {
                    OtherUserInfoReqParam userInfo = JsonUtil.fromJson(message.getJson(), OtherUserInfoReqParam.class);
                    if (message.getText().equals("0")) {
                        Navigator.openUserInfo(this, chatUserParam.userid);
                    } else if (message.getText().equals("1")) {
                        if (message.sourceFlag.equals("0")) {
                            if (!TextUtils.isEmpty(userInfo.go_to_live)) {
                                UrlRouter.handleUrl(userInfo.go_to_live, this);
                            }
                        } else {
                            Navigator.openUserInfo(this, chatUserParam.userid);
                        }
                    } else if (message.getText().equals("2") || message.getText().equals("3")) {
                        if (message.sourceFlag.equals("0")) {
                            if (!StringUtils.isEmpty(userInfo.go_to_dating)) {
                                LiveListInfo info = liveInfo = JsonUtil.fromJson(
                                        userInfo.go_to_dating.replace("in://go_to_dating?data=", ""), LiveListInfo.class);
                                LiveConstants.lastUpdateTime = 0L;
                                LiveConstants.roomTimestampB = 0L;
                                LiveConstants.masterRoleTime = 0L;
                                if ("1".equals(info.type)) {
                                    ActivityNavigator.enterLiveRoom(this, liveInfo, false);
                                    UmengEventTracker.getInstance().trackAudienceEntryLiveRoom();
                                } else if ("2".equals(liveInfo.type)) {
                                    if ("1".equals(UserSession.getInstance().getUserSex())) {
                                        LiveDialogHelper.showCenterTipsWithCancel(getSupportFragmentManager(),
                                                "\u7533\u8bf7\u8fdb\u5165\u4e13\u5c5e\u623f\u95f4\u9700\u8981" + liveInfo.price
                                                        + "\u804a\u5e01", "\u7533\u8bf7\u8fdb\u5165",
                                                "\u6211\u518d\u60f3\u60f3", new CenterTipsDialog.OnTipsClickListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                        if (AppInstallUtils.checkLimit(MiChatActivity.this, "blind_request_mic")) {
                                                            return;
                                                        }
                                                        requestCallPermission();
                                                    }

                                                    @Override
                                                    public void onCancel() {
                                                    }
                                                });
                                    } else {
                                        if (AppInstallUtils.checkLimit(this, "blind_request_mic")) {
                                            return;
                                        }
                                        requestCallPermission();
                                    }
                                } else if ("3".equals(liveInfo.type)) {
                                    ActivityNavigator.enterVoiceRoom(this, null, false);
                                }
                            }
                        } else {
                            Navigator.openUserInfo(this, chatUserParam.userid);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.writeError("MiChatActivity---", "error" + e.getMessage());
            Logger.error("error=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 长按消息弹出复制 / 删除 / 撤回菜单
     */
    public void showMessageMenu(final BaseMessage msg) {
        if (msg == null) {
            return;
        }
        int code = MessageParser.getCode(msg.getJson());
        // Only these codes and code 809 get a menu; any other code shows nothing. In every sheet,
        // which counts from 1 in the order the items were added: in the copy, delete, revoke sheet
        // 1 copies, 2 deletes and 3 revokes.
        if (code == -1 || code == 815 || code == 814 || code == 8907 || code == 8908) {
            if (msg.getSource() == 1) {
                // Own messages that are neither text nor truth replies: an own truth prompt or any
                // other own-origin message gets delete and revoke; the rest get delete only.
                if (!msg.getMsgType().equals(MessageTypes.TEXT) && !msg.getMsgType().equals(MessageTypes.TRUTH_REPLY)) {
                    if (msg.getMsgType().equals(MessageTypes.TRUTH_MESSAGE)) {
                        if (msg.getOriginType() == MessageOriginType.OWN) {
                            ActionSheetDialog.OnSheetItemClickListener menuListener = new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    if (which != 1) {
                                        if (which == 2) {
                                            revokeMessage(msg);
                                        }
                                    } else {
                                        deleteMessage(msg);
                                    }
                                }
                            };
                            new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                                    .addSheetItem("\u5220\u9664", ActionSheetDialog.SheetItemColor.Blue, menuListener)
                                    .addSheetItem("\u64a4\u56de", ActionSheetDialog.SheetItemColor.Blue, menuListener).show();
                        } else {
                            ActionSheetDialog.OnSheetItemClickListener menuListener = new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    if (which == 1) {
                                        deleteMessage(msg);
                                    }
                                }
                            };
                            new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                                    .addSheetItem("\u5220\u9664", ActionSheetDialog.SheetItemColor.Blue, menuListener).show();
                        }
                    } else if (msg.getOriginType() == MessageOriginType.OWN) {
                        ActionSheetDialog.OnSheetItemClickListener menuListener = new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                if (which != 1) {
                                    if (which == 2) {
                                        revokeMessage(msg);
                                    }
                                } else {
                                    deleteMessage(msg);
                                }
                            }
                        };
                        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                                .addSheetItem("\u5220\u9664", ActionSheetDialog.SheetItemColor.Blue, menuListener)
                                .addSheetItem("\u64a4\u56de", ActionSheetDialog.SheetItemColor.Blue, menuListener).show();
                    } else {
                        ActionSheetDialog.OnSheetItemClickListener menuListener = new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                if (which == 1) {
                                    deleteMessage(msg);
                                }
                            }
                        };
                        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                                .addSheetItem("\u5220\u9664", ActionSheetDialog.SheetItemColor.Blue, menuListener).show();
                    }
                } else if (msg.getOriginType() == MessageOriginType.OWN) {
                    // Own text or truth reply of own origin: copy, delete and revoke. A truth
                    // reply copies getCopyContent rather than the display text, and an empty copy
                    // content shows a failure toast.
                    ActionSheetDialog.OnSheetItemClickListener menuListener = new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            if (which != 1) {
                                if (which != 2) {
                                    if (which == 3) {
                                        revokeMessage(msg);
                                    }
                                } else {
                                    deleteMessage(msg);
                                }
                            } else if (msg.getMsgType().equals(MessageTypes.TRUTH_REPLY)) {
                                if (TextUtils.isEmpty(msg.getCopyContent())) {
                                    ToastUtil2.showMessage("\u590d\u5236\u5931\u8d25");
                                } else {
                                    ToastUtil2.showMessage("\u590d\u5236\u6210\u529f");
                                    ClipboardUtils.copy(MiChatActivity.this, msg.getCopyContent());
                                }
                            } else {
                                ToastUtil2.showMessage("\u590d\u5236\u6210\u529f");
                                ClipboardUtils.copy(MiChatActivity.this, msg.getText());
                            }
                        }
                    };
                    new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                            .addSheetItem("\u590d\u5236", ActionSheetDialog.SheetItemColor.Blue, menuListener)
                            .addSheetItem("\u5220\u9664", ActionSheetDialog.SheetItemColor.Blue, menuListener)
                            .addSheetItem("\u64a4\u56de", ActionSheetDialog.SheetItemColor.Blue, menuListener).show();
                } else {
                    ActionSheetDialog.OnSheetItemClickListener menuListener = new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            if (which != 1) {
                                if (which == 2) {
                                    deleteMessage(msg);
                                }
                            } else {
                                ClipboardUtils.copy(MiChatActivity.this, msg.getText());
                            }
                        }
                    };
                    new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                            .addSheetItem("\u590d\u5236", ActionSheetDialog.SheetItemColor.Blue, menuListener)
                            .addSheetItem("\u5220\u9664", ActionSheetDialog.SheetItemColor.Blue, menuListener).show();
                }
            } else if (msg.getMsgType().equals(MessageTypes.TEXT)) {
                ActionSheetDialog.OnSheetItemClickListener menuListener = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (which != 1) {
                            if (which == 2) {
                                deleteMessage(msg);
                            }
                        } else {
                            ClipboardUtils.copy(MiChatActivity.this, msg.getText());
                        }
                    }
                };
                new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                        .addSheetItem("\u590d\u5236", ActionSheetDialog.SheetItemColor.Blue, menuListener)
                        .addSheetItem("\u5220\u9664", ActionSheetDialog.SheetItemColor.Blue, menuListener).show();
            } else {
                ActionSheetDialog.OnSheetItemClickListener menuListener = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (which == 1) {
                            deleteMessage(msg);
                        }
                    }
                };
                new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                        .addSheetItem("\u5220\u9664", ActionSheetDialog.SheetItemColor.Blue, menuListener).show();
            }
        }
        // Code 809 offers delete and revoke whoever sent the message; it is checked separately
        // from the list above.
        if (code == 809) {
            ActionSheetDialog.OnSheetItemClickListener menuListener = new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    if (which != 1) {
                        if (which == 2) {
                            revokeMessage(msg);
                        }
                    } else {
                        deleteMessage(msg);
                    }
                }
            };
            new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                    .addSheetItem("\u5220\u9664", ActionSheetDialog.SheetItemColor.Blue, menuListener)
                    .addSheetItem("\u64a4\u56de", ActionSheetDialog.SheetItemColor.Blue, menuListener).show();
        }
    }

    /**
     * 解析消息内容中的链接并跳转
     */
    public void openHtmlLink(BaseMessage message) {
        Log.i(TAG, "message = " + message.getText());
        try {
            // Same extraction as openLink, but applied to the content parsed from the message JSON
            // rather than the display text.
            Pattern p = Pattern.compile("<a href=\"(.+?)\"", Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(MessageParser.getContent(message.getJson()));
            if (m.find()) {
                String html = m.group();
                html = html.replace("<a href=", "");
                html = html.replaceAll("\"", "");
                Log.i(TAG, "link = " + html);
                UrlRouter.handleUrl(html, this);
            }
        } catch (Exception e) {
            Logger.writeError("MiChatActivity---msgHtmlClickTo", "error" + e.getMessage());
            Logger.error("error=" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
        // With FLAG_FULLSCREEN as the mask, only the fullscreen bit changes, and it is cleared;
        // setStatusBarPadding adds the translucent status flag later.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void requestCallPermission() {
        // Before API 23 the permissions are granted at install, so the mic request goes out
        // directly. Request code 888 is handled in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0
                    && ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == 0) {
                requestOnMic();
            } else {
                requestPermissions(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, 888);
            }
        } else {
            requestOnMic();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            // A DOWN outside the shown gift panel is consumed to hide the panel, so that touch
            // never reaches the view beneath. Any exception makes the event count as unhandled.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                // 礼物面板显示时，点击面板外部则收起
                if (isGiftPanelShown && !isTouchInView(sendGiftView, x, y)) {
                    hideGiftPanel();
                    return true;
                }
            }
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 耳机状态变化：切换语音输出通道
     */
    @Override
    public void onHeadsetStateChanged(int state) {
        this.funcState = state;
        // State 1 moves a playing clip to the headset, any other state to the speaker; nothing
        // changes when no clip is playing.
        if (state == 1) {
            if (AudioPlayer.getInstance().isPlaying()) {
                AudioPlayer.getInstance().useHeadset();
            }
        } else if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().useSpeaker();
        }
    }

    @Override
    public void getIntentData() {
        try {
            // Every read is wrapped, so a bad extra leaves chatUserParam null and initView then
            // finishes the activity.
            chatUserParam = getIntent().getParcelableExtra(PERSONAL_INFO);
            conversationIndex = getIntent().getIntExtra(CONVERSATION_INDEX, -1);
            isSpeedDating = getIntent().getBooleanExtra(IS_SPEED, false);
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutResId() {
        Logger.write(TAG, "getLayoutResId = activity_michat");
        return R.layout.activity_michat;
    }

    public void markChatRead() {
        // Marks all messages from the peer read; the FeatureSwitch gate in onResume decides
        // whether this runs.
        if (chatUserParam != null && !TextUtils.isEmpty(chatUserParam.userid)) {
            ChatStatusManager.markAllRead(chatUserParam.userid);
        }
    }

    @Override
    public void initData() {
        try {
            // truthIndex is seeded from the peer's table before anything is sent. The static
            // markers name this peer as the active chat target. loadHistoryMessages uses the
            // adapter from initMessageList. messageSender is created after the history load, so
            // the load never sends anything.
            truthIndex = MessageDbHelper.getTruthIndex(MessageDbHelper.TABLE_PREFIX + chatUserParam.userid);
            GiftBaseActivity.targetUserId = MiChatApplication.signature = chatUserParam.userid;
            loadHistoryMessages(false);
            messageSender = new MessageSender(chatUserParam.userid);
            if (!UserSession.getInstance().isSystemUser()) {
                messageSender.init();
            }
            restoreDraft();
            registerHeadsetReceiver();
            initSensor();
        } catch (Exception e) {
            Logger.writeError("MiChatActivity---initData", "error" + e.getMessage());
            Logger.error("error=" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        SessionTracker.getInstance().start("chat");
        Logger.write(TAG, "initView");
        if (chatUserParam != null) {
            // With a fresh cached profile, initTitleBar already ran initInputBar(true) before
            // initInputBar(false), which then adds the emoticon adapter, the listener and the
            // more-grid. initMessageList runs first because initTitleBar refreshes the cards
            // through the adapter.
            ChatStatusManager.setChattingUser(SessionListFragment.pendingChatUserId = chatUserParam.userid);
            systemUserId = new SettingsStore("common").getString("systemuser", "");
            giftsInfo = new GiftsListsInfo();
            initMessageList();
            initTitleBar();
            initInputBar(false);
            setStatusBarPadding(rltitlebar);
            setupTitleBarColor();
            updateLayoutFlag(true);
            ChatStatsTracker.cache = null;
            UmengEventTracker.getInstance().trackEvent(UmengEventTracker.entryChatPageCount);
            ekBar.setTargetUser(chatUserParam.userid);
            EventBus.getDefault().post(new ChatOpenedEvent(chatUserParam.userid));
            ChatSessionManager.getInstance().start();
            ChatSessionManager.getInstance().bindInput(ekBar.getEtChat());
            ChatRefreshManager.getInstance().start(this);
            initGiftAnimations();
            ekBar.getSendGiftBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGiftPanel();
                    UmengEventTracker.getInstance().trackEvent("show_gift_menu");
                    KeyboardHelper.hide(ekBar.getEtChat());
                    if (isKeyboardOpen) {
                        ekBar.reset();
                    }
                }
            });
            initAnimViews();
            loadGiftsFromCache(false);
            // The first-chat call tip is offered only when the bottom bar with the call buttons is
            // visible.
            if (ekBar.llAllbottom.getVisibility() == View.VISIBLE) {
                showCallTipIfFirst();
            }
            return;
        }
        finish();
    }

    /**
     * 在列表末尾追加一条消息，不自动滚动
     */
    public void appendMessage(BaseMessage msg) {
        if (messageAdapter != null) {
            if (msg != null) {
                // The time reference is taken against the current last message; a tip at 500 after
                // a last message at 400 gets (500, 400), and into an empty list it gets (500, 0).
                if (messageAdapter.getLastMessage() != null) {
                    msg.setTimes(msg.getTimestamp(), messageAdapter.getLastMessage().getTimestamp());
                } else {
                    msg.setTimes(msg.getTimestamp(), 0L);
                }
            }
            messageAdapter.addMessage(msg, false);
        }
    }

    public void cancelReport(String userid) {
        // On failure the undo option is kept by leaving isReportCanceled true. Code -1 gets the
        // network toast, others the server's message.
        new FollowApi().cancelReport(userid, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil2.show("\u5df2\u64a4\u9500");
                userDetail.cancel_report = "0";
                isReportCanceled = false;
            }

            @Override
            public void onFail(int code, String msg) {
                isReportCanceled = true;
                if (code == -1) {
                    ToastUtil2.show("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u91cd\u8bd5");
                } else {
                    ToastUtil2.show(msg);
                }
            }
        });
    }

    public void revokeMessage(BaseMessage msg) {
        if (msg == null) {
            return;
        }
        try {
            RevokeMessage.getInstance().revoke(msg);
        } catch (Exception e) {
            Logger.writeError("MiChatActivity---revokeMsg", "error" + e.getMessage());
            Logger.error("error=" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onKeyboardClosed() {
        // Restores the gift and photo icons of the bottom bar once the keyboard is gone.
        isKeyboardOpen = false;
        if (ekBar != null) {
            if (ekBar.btn_sendgifts != null) {
                ekBar.btn_sendgifts.setImageResource(R.drawable.shanlian_messgae_gift);
            }
            if (ekBar.btnImage != null) {
                ekBar.btnImage.setImageResource(R.drawable.chat_photo_icon);
            }
        }
    }

    /**
     * 保存输入框内容为草稿
     */
    public void saveDraft() {
        try {
            if (chatUserParam != null && ekBar != null) {
                // Saves whatever the box holds, empty text included, under the peer's id.
                String draft = ekBar.getEtChat().getText().toString();
                if (draft != null) {
                    ChatDataManager.saveDraft(chatUserParam.userid, draft);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendVideoMessage(long duration, final String path, String coverPath, String targetId) {
        final MessageVideoBean videoBean = new MessageVideoBean();
        videoBean.setDuration(duration);
        videoBean.setVideofilePath(path);
        videoBean.setConverfilePath(coverPath);
        videoBean.setTarget_id(targetId);
        // The id is a random number below 100000000, with no timestamp, unlike voice ids. The
        // sequence value lies below 99999.
        long messageRand = randomInt(100000000);
        String msgId = "" + messageRand;
        long msgSel = randomInt(99999);
        long timestamp = System.currentTimeMillis() / 1000L;
        videoBean.setMsg_id(msgId);
        videoBean.setMsg_rand(messageRand);
        videoBean.setMsg_sel(msgSel);
        videoBean.setTimestamp(timestamp);
        // 后台校验文件格式，通过后加入发送队列
        Task.callInBackground(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Logger.debug("SendMessageVoiceUtils", "Task--callInBackground");
                return VideoMessageSender.isSupportedFormat(FileUtil.getFileFormat(path));
            }
        }).continueWith(new Continuation<Boolean, Object>() {
            @Override
            public Object then(Task<Boolean> task) throws Exception {
                Logger.debug("SendMessageVoiceUtils", "Task--then" + String.valueOf(task.getResult()));
                if (task.getResult().booleanValue()) {
                    VideoMessageSender.getInstance().add(videoBean);
                }
                return null;
            }
        });
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Log.i(TAG, "accuracy = " + accuracy);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Images: a cropped and uncompressed pick uses the cut path; an untouched pick
                // uses the sandbox path on Android Q and later, or the real path before; any
                // compressed pick uses the compressed path. Each image is sent as its own message.
                case 113: {
                    // 选择图片
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    if (!selectList.isEmpty()) {
                        for (LocalMedia localMedia : selectList) {
                            String imagePath;
                            if (localMedia.isCut() && !localMedia.isCompressed()) {
                                imagePath = localMedia.getCutPath();
                            } else if (!localMedia.isCut() && !localMedia.isCompressed()) {
                                if (SandboxUtil.isAndroidQ()) {
                                    imagePath = localMedia.getSandboxPath();
                                } else {
                                    imagePath = localMedia.getRealPath();
                                }
                            } else {
                                imagePath = localMedia.getCompressPath();
                            }
                            if (messageSender != null) {
                                messageSender.sendImage(imagePath);
                            }
                        }
                    }
                    Logger.info(TAG, "onActivityResult:" + selectList.size());
                    break;
                }
                // Only the first selected video is sent. Its duration is converted from ms to
                // seconds, so 15400 ms becomes 15.
                case 112: {
                    // 选择视频
                    List<LocalMedia> selectListVideo = PictureSelector.obtainSelectorList(data);
                    if (!selectListVideo.isEmpty()) {
                        LocalMedia media = selectListVideo.get(0);
                        String realPath = SandboxUtil.isAndroidQ() ? media.getSandboxPath() : media.getRealPath();
                        String videoCoverPath = selectListVideo.get(0).getVideoThumbnailPath();
                        sendVideoMessage(selectListVideo.get(0).getDuration() / 1000L, realPath, videoCoverPath, chatUserParam.userid);
                    }
                    break;
                }
                // The picked location arrives as the parcelable extra "location" and is sent as
                // is.
                case 1111: {
                    // 选择位置
                    LocationInfoBean location = (LocationInfoBean) data.getParcelableExtra("location");
                    if (messageSender != null) {
                        messageSender.sendLocation(location);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * 返回键：优先收起礼物面板，否则退出并刷新未读
     */
    @Override
    public void onBackPressed() {
        // Back first closes an open gift panel. Otherwise the screen finishes and an unread
        // refresh with count 0 is posted for chat messages.
        if (isGiftPanelShown) {
            hideGiftPanel();
        } else {
            finish();
            EventBus.getDefault().post(new RefreshUnReadEvent(0, RefreshUnReadEvent.UnReadType.CHAT_MSG));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are bound before EventBus registration, so handlers that touch views find them
        // bound. This registration pairs with the unregister in releaseResources.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        current = this;
    }

    @Override
    public void onDestroy() {
        // releaseResourcesOnce is a no-op here if onPause already released while finishing. The
        // adapter is unregistered before current is cleared.
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        if (voiceRecordHelper != null) {
            voiceRecordHelper.release();
        }
        ChatDataManager.getInstance().unregister(messageAdapter);
        SessionTracker.getInstance().stop();
        ChatSessionManager.getInstance().release();
        ChatRefreshManager.getInstance().reset();
        current = null;
        releaseResourcesOnce();
        VoiceRecordManager.getInstance().release();
        if (conversationPos >= 0 && conversationPos < MiChatApplication.unreadTopUsers.size()) {
            EventBus.getDefault().post(new ConversationClosedEvent(MiChatApplication.unreadTopUsers.get(conversationPos).getUserId()));
        }
        Logger.write(TAG, "onDestroy");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftRecordsEvent event) {
        if (Build.VERSION.SDK_INT >= 18 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (event == null) {
            return;
        }
        // A gift-records event forces a network reload of the gift list and saves the query time.
        loadGiftsFromCache(true);
        LiveDialogHelper.saveQueryTime("query_gift_time", "");
    }

    /**
     * 音量键：恢复普通音频模式并调节音量
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown max:" + keyCode);
        // Both volume keys reset the audio mode to normal before changing the volume; super still
        // receives the key afterwards.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            Logger.debug("AudioManagerOndestoryMode", "AudioManagerOndestoryMode" + audioManager.getMode());
            audioManager.setMode(AudioManager.MODE_NORMAL);
            AudioHelper.raiseVolume(audioManager);
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            Logger.debug("AudioManagerOndestoryMode", "AudioManagerOndestoryMode" + audioManager.getMode());
            audioManager.setMode(AudioManager.MODE_NORMAL);
            AudioHelper.lowerVolume(audioManager);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Playback through PlayerController is disabled and the input bar collapsed. Resources
            // are released here when the activity is finishing, so the teardown does not wait for
            // onDestroy.
            PlayerController.getInstance().setEnabled(false);
            ekBar.reset();
            Logger.warn(TAG, "onPause");
            MobclickAgent.onPageEnd(getClass().getSimpleName());
            MobclickAgent.onPause(this);
            if (isFinishing()) {
                releaseResourcesOnce();
            }
        } catch (Exception e) {
            Logger.error("michat onPause, e:" + e.getMessage());
        }
    }

    @Override
    @RequiresApi(api = 23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both permissions granted → the mic is requested. If neither permission may show a
        // rationale, which follows a permanent denial, a dialog links to the app's settings page.
        // Any error shows a toast about the camera and record permissions.
        if (requestCode == 888) {
            try {
                if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0
                        && ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == 0) {
                    requestOnMic();
                } else if (!shouldShowRequestPermissionRationale("android.permission.CAMERA")
                        && !shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
                    try {
                        final AlertDialogBuilder dialog = new AlertDialogBuilder(this).builder();
                        dialog.setTitle("\u83b7\u53d6\u6743\u9650\u5931\u8d25");
                        dialog.setMessage("\u8bf7\u68c0\u67e5\u624b\u673a\u8bbe\u7f6e\u4e2d"
                                + getResources().getString(R.string.app_name)
                                + "\u7684\u6444\u50cf\u5934\u3001\u9ea6\u514b\u98ce\u6743\u9650");
                        dialog.setPositiveButton("\u53bb\u8bbe\u7f6e", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intent);
                            }
                        });
                        dialog.setNegativeButton("\u53d6\u6d88", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } catch (Exception e) {
                        Logger.log(e.getMessage());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil2.show("\u8bf7\u68c0\u67e5\u5f55\u97f3\u548c\u6444\u50cf\u5934\u6743\u9650\u662f\u5426\u5f00\u542f");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The audio mode is reset and the bullet container rebound on every resume. A pending
        // live-room tip runs checkLiveRoomEntry.
        refreshPage();
        if (FeatureSwitch.getInstance().isEnabled()) {
            markChatRead();
        }
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        PlayerController.getInstance().bindContainer(rl_bulletchat);
        startCallTipAnimation();
        if (!TextUtils.isEmpty(LiveVideoListFragment.pendingTipMessage)) {
            checkLiveRoomEntry();
        }
    }

    /**
     * 距离传感器：贴耳切换听筒并息屏，远离恢复扬声器
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        Log.i(TAG, "onSensorChanged");
        try {
            // A plugged-in headset wins and nothing changes. While a clip plays, a value of 1.0 or
            // more is treated as far (speaker, lock released) and anything lower as near
            // (earpiece, screen off): 0.0 switches to the earpiece, 5.0 to the speaker.
            float distance = event.values[0];
            if (AudioPlayer.getInstance().isHeadsetOn()) {
                return;
            }
            if (event.sensor.getType() == Sensor.TYPE_PROXIMITY && AudioPlayer.getInstance().isPlaying()) {
                if (distance >= 1.0) {
                    AudioPlayer.getInstance().useSpeaker();
                    releaseWakeLock();
                    Log.i(TAG, "onSensorChanged  leave");
                } else {
                    Log.i(TAG, "onSensorChanged  into");
                    AudioPlayer.getInstance().useEarpiece();
                    acquireWakeLock();
                }
            }
        } catch (Exception e) {
            Logger.writeError("MiChatActivity---onSensorChanged", "error" + e.getMessage());
            Logger.error("error=" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The image memory cache is cleared on every stop. The warning marquee stops flipping only
        // when the follow bar is hidden.
        ImageCacheUtil.clearMemoryCache(this);
        if (ll_forcecontent.getVisibility() == View.GONE) {
            tvWarntext.stopFlipping();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.tv_nickname})
    public void onViewClicked(View view) {
        // Back runs onBackPressed, so it also closes an open gift panel first. The right icon
        // opens the more menu, and the nickname opens the peer's profile.
        int id = view.getId();
        if (id != R.id.iv_back) {
            if (id != R.id.iv_right) {
                if (id == R.id.tv_nickname) {
                    Navigator.openUserInfo(this, chatUserParam.userid);
                }
            } else {
                showMoreMenu();
            }
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onKeyboardOpened(int keyBoardHeight) {
        // Opening the keyboard turns auto-scroll on, so the list keeps the newest messages visible
        // above it.
        messageAdapter.setAutoScroll(true);
        isKeyboardOpen = true;
    }

    /**
     * 发送语音消息：文件格式校验通过且大小超过 1KB 时加入发送队列
     */
    public void sendVoiceMessage(String targetId, long duration, final String path) {
        try {
            // An empty path is refused with a toast before any bean is built.
            if (TextUtils.isEmpty(path)) {
                ToastUtil2.show("\u5f55\u97f3\u6587\u4ef6\u5f02\u5e38");
                return;
            }
            final MessageVoiceBean voiceBean = new MessageVoiceBean();
            voiceBean.setDuration(duration);
            voiceBean.setFilePath(path);
            voiceBean.setTarget_id(targetId);
            long timestamp = System.currentTimeMillis() / 1000L;
            long messageRand = randomInt(100000000);
            // The id joins the timestamp in seconds with a random number below 100000000; a
            // timestamp of 1000 and a random 42 give "1000-42".
            String msgId = timestamp + "-" + messageRand;
            long msgSel = randomInt(99999);
            voiceBean.setMsg_id(msgId);
            voiceBean.setMsg_rand(messageRand);
            voiceBean.setMsg_sel(msgSel);
            voiceBean.setTimestamp(timestamp);
            voiceBean.setSpeedDating(isSpeedDating);
            Task.callInBackground(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    Logger.debug("SendMessageVoiceUtils", "Task--callInBackground");
                    return VoiceSendQueue.isSupportedFormat(FileUtil.getFileFormat(path));
                }
            }).continueWith(new Continuation<Boolean, Object>() {
                @Override
                public Object then(Task<Boolean> task) throws Exception {
                    Logger.debug("SendMessageVoiceUtils", "Task--then" + String.valueOf(task.getResult()));
                    // The size check runs in the continuation, after the format check. A file of
                    // 1024 bytes or less is refused as too short even if its format is supported;
                    // only a supported, larger file is queued.
                    if (FileUtil.getFileSize(new File(path)) <= 1024L) {
                        ToastUtil2.showWithIcon("\u5f55\u97f3\u65f6\u95f4\u592a\u77ed\uff01", R.drawable.toast_warning);
                        Logger.error("\u5f55\u97f3\u65f6\u95f4\u592a\u77ed\uff01");
                        return null;
                    }
                    if (task.getResult().booleanValue()) {
                        VoiceSendQueue.getInstance().add(voiceBean);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            Logger.writeError("MiChatActivity---addVoiceMsgToQueue", "error" + e.getMessage());
            Logger.error("error=" + e.getMessage());
            e.printStackTrace();
        }
    }

    public void blockUserRequest(final String userId) {
        if (userId == null) {
            return;
        }
        new FollowApi().addBlack(userId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // On success the blacklist hint shows, the follow and warning bars go away, and
                // the cached profile is marked blacklisted. Code -1 shows the network toast.
                updateBlacklistState(true);
                UserInfoCache.updateBlack(userId, "Y");
                ToastUtil2.showToast(MiChatActivity.this, "\u62c9\u9ed1\u6210\u529f");
            }

            @Override
            public void onFail(int code, String msg) {
                if (code == -1) {
                    ToastUtil2.showToast(MiChatActivity.this,
                            "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u91cd\u8bd5");
                } else {
                    ToastUtil2.showToast(MiChatActivity.this, msg);
                }
            }
        });
    }

    /**
     * 拉黑时显示拉黑提示，否则恢复关注提示与警告栏
     */
    public void updateBlacklistState(boolean isBlack) {
        // Black: the hint bar shows and opens the blacklist when tapped, while the warning and
        // follow bars hide. Not black: the hint hides, the follow bar is recomputed first, and
        // only then the warning bar, which shows only when the follow bar ended up hidden.
        if (isBlack) {
            userDetail.isblack = "Y";
            llHintcontent.setVisibility(View.VISIBLE);
            llHintcontent.setOnClickListener((view) -> {
                Navigator.openBlacklist(MiChatActivity.this);
            });
            updateWarnBar(isBlack);
            if (ll_forcecontent.getVisibility() == View.VISIBLE) {
                ll_forcecontent.setVisibility(View.GONE);
            }
        } else {
            userDetail.isblack = "N";
            llHintcontent.setVisibility(View.GONE);
            llHintcontent.setOnClickListener(null);
            updateForceContent();
            updateWarnBar(isBlack);
        }
    }

    public void deleteMessage(BaseMessage msg) {
        if (msg == null) {
            return;
        }
        // A negative result from ChatDataManager means the delete failed, and a toast says so; the
        // list update is left to ChatDataManager.
        if (ChatDataManager.getInstance().deleteMessage(msg) < 0) {
            ToastUtil2.show("\u5220\u9664\u5931\u8d25");
        }
    }

    /**
     * 恢复本地草稿到输入框
     */
    public void restoreDraft() {
        try {
            // draftText is assigned inside the condition, so an empty result also overwrites it.
            // sendText reads it when choosing between the marked and the plain text form.
            if (chatUserParam != null && !TextUtils.isEmpty(draftText = ChatDataManager.getDraft(chatUserParam.userid))) {
                ekBar.getEtChat().setText(draftText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 沉浸式状态栏：标题栏加上状态栏高度
     */
    public void setStatusBarPadding(View child) {
        // The bar height becomes 44dp plus the status bar, with the status bar height as top
        // padding. At density 3 that is 132 + 72 = 204 px tall with 72 px of padding. When the
        // height cannot be read, 20dp is used instead.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            statusBarHeight = getStatusBarHeight(getBaseContext());
            titleBarHeight = DensityUtils.dp2px(this, 44.0F);
            if (statusBarHeight > 0) {
                child.setLayoutParams(new RelativeLayout.LayoutParams(-1, titleBarHeight + statusBarHeight));
                child.setPadding(0, statusBarHeight, 0, 0);
            } else {
                // 取不到状态栏高度时按 20dp 处理
                statusBarHeight = DensityUtils.dp2px(MiChatApplication.getInstance(), 20.0F);
                child.setLayoutParams(new RelativeLayout.LayoutParams(-1, titleBarHeight + statusBarHeight));
                child.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }

    public void followUser(final String userId) {
        if (userId == null) {
            return;
        }
        new FollowApi().follow("michat", userId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The follow bar is hidden, and the bars recomputed through updateBlacklistState,
                // only if the bar was showing. Code -1 shows the network toast.
                UserInfoCache.updateFollow(userId, "Y");
                userDetail.isfollow = "Y";
                ToastUtil2.showToast(MiChatActivity.this, "\u5173\u6ce8\u6210\u529f");
                if (ll_forcecontent.getVisibility() == View.VISIBLE) {
                    ll_forcecontent.setVisibility(View.GONE);
                    updateBlacklistState(userDetail.isblack.equals("Y"));
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (code == -1) {
                    ToastUtil2.showToast(MiChatActivity.this, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25");
                } else {
                    ToastUtil2.showToast(MiChatActivity.this, msg);
                }
            }
        });
    }

    /**
     * 注册耳机插拔广播
     */
    public void registerHeadsetReceiver() {
        // Registered once from initData and unregistered in releaseResources through
        // unregisterHeadsetReceiver, which also nulls the field.
        headsetReceiver = new HeadsetReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetReceiver, filter);
    }

    public OtherUserInfoReqParam getUserInfo() {
        return chatUserParam;
    }

    public void setupTitleBarColor() {
        // Nothing changes in a locked chat. A system user gets the primary colour on the title
        // bar; every unlocked chat then ends with the transparent immersive call.
        if (!isForceLocked) {
            if (UserSession.getInstance().isSystemUser()) {
                titleBar.setTitleBarBackColor(R.color.colorPrimary);
                setImmersive(getResources().getColor(R.color.colorPrimary), false);
                rltitlebar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
            setImmersive(getResources().getColor(R.color.transparent0), false);
        }
    }

    public void setTitleNames(String[] names) {
        // Only the first name is shown, in fake bold; any other entries are ignored.
        tvNickname.setText(names[0]);
        tvNickname.getPaint().setFakeBoldText(true);
    }

    public int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            // Looks up the system status_bar_height dimension; a missing resource or an error
            // returns 0, and setStatusBarPadding then uses its 20dp fallback.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : statusBarHeight;
        } catch (Exception e) {
            Logger.log(e.getMessage());
            return 0;
        }
    }

    public FragmentManager getSupportFragments() {
        return getSupportFragmentManager();
    }

    public void showBlockConfirm(String title, final String userId) {
        new ConfirmDialog(this, R.style.CustomDialog, title, new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean confirm) {
                // Both buttons dismiss the dialog; only confirm sends the blacklist request.
                if (confirm) {
                    dialog.dismiss();
                    blockUserRequest(userId);
                } else {
                    dialog.dismiss();
                }
            }
        }).setCancelText("\u53d6\u6d88").setConfirmText("\u786e\u8ba4").setCancelTextColor("#9a9a9a")
                .setConfirmTextColor("#ffce21").show();
    }

    /**
     * 为消息设置与下一条消息的时间参考，用于时间气泡显示
     */
    public List<BaseMessage> assignMessageTimes(List<BaseMessage> messages) {
        try {
            int i = -1;
            for (BaseMessage msg : messages) {
                i++;
                // Each message gets its own timestamp and the next one's, and the last gets (0,
                // -400). Example: [100, 160, 300] → (100,160), (160,300), (0,-400).
                if (i != messages.size() - 1) {
                    msg.setTimes(msg.getTimestamp(), messages.get(i + 1).getTimestamp());
                } else if (i == messages.size() - 1) {
                    msg.setTimes(0L, -400L);
                } else {
                    msg.setTimes(0L, 0L);
                }
            }
        } catch (Exception e) {
            Logger.writeError("MiChatActivity---hasTime", "error" + e.getMessage());
            Logger.error("error=" + e.getMessage());
            e.printStackTrace();
        }
        return messages;
    }

    /**
     * 警告栏：有警告内容时以跑马灯滚动显示
     */
    public void updateWarnBar(boolean isBlack) {
        try {
            // Nothing changes in a locked chat. Not black and with the follow bar hidden: an empty
            // list hides the bar, otherwise a new marquee adapter is built from warningNotices and
            // starts flipping at 12sp.
            if (isForceLocked) {
                return;
            }
            if (isBlack) {
                llWarncontent.setVisibility(View.GONE);
                llWarncontent.setOnClickListener(null);
            } else if (ll_forcecontent.getVisibility() == View.GONE) {
                if (warningNotices.size() < 1) {
                    llWarncontent.setVisibility(View.GONE);
                    llWarncontent.setOnClickListener(null);
                } else {
                    llWarncontent.setVisibility(View.VISIBLE);
                    MarqueeFactory marqueeFactory = new MarqueeAdapter<>(this);
                    marqueeFactory.setData(warningNotices);
                    tvWarntext.setMarqueeFactory(marqueeFactory);
                    tvWarntext.setTextSize(12.0F);
                    tvWarntext.startFlipping();
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(AutoSendMessageEvent event) {
        Log.i(TAG, "onEventBus1 autoSendMsgEvent");
        if (!isFinishing() && !isDestroyed()) {
            if (event == null) {
                return;
            }
            BaseMessage message = event.message;
            if (message == null) {
                return;
            }
            if (messageAdapter == null) {
                return;
            }
            // Only a message whose sender is the current peer is refreshed in the list.
            if (chatUserParam != null && chatUserParam.userid.equals(message.getSenderId())) {
                messageAdapter.refreshItem(event.message);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(ActionEvent event) {
        if (!isFinishing() && !isDestroyed()) {
            if (event == null) {
                return;
            }
            String action = event.getAction();
            switch (action) {
                // rush_rank opens the gift panel just like the gift button, tracking the event and
                // hiding the keyboard.
                case "rush_rank":
                    showGiftPanel();
                    UmengEventTracker.getInstance().trackEvent("show_gift_menu");
                    KeyboardHelper.hide(ekBar.getEtChat());
                    if (isKeyboardOpen) {
                        ekBar.reset();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftLongClickEvent event) {
        try {
            if (event != null && event.getData() != null) {
                SettingsStore store = new SettingsStore(PrefKeys.USER_PREFS);
                // The long-click count persists across chats. From the third long click on, the
                // tips are hidden whenever the panel is visible.
                int count = store.getInt("gift_longclick_tips", 0) + 1;
                store.putInt("gift_longclick_tips", count);
                if (count >= 3) {
                    if (sendGiftView != null && sendGiftView.getVisibility() == View.VISIBLE) {
                        sendGiftView.setLongClickTips(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(ShowGiftEvent event) {
        Log.i(TAG, "onEventBus1 LiveChatShowGiftEvent");
        if (!isFinishing() && !isDestroyed()) {
            showGiftPanel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(DelayedRefreshEvent event) {
        try {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (event == null) {
                return;
            }
            // The gift list is reloaded from the network 1200 ms after the event, on uiHandler.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadGiftsFromCache(true);
                    LiveDialogHelper.saveQueryTime("query_gift_time", "");
                }
            }, 1200L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(NetworkStatusEvent event) {
        if (!isFinishing() && !isDestroyed() && event != null) {
            int status = event.getStatus();
            // Statuses -1 and 2 show the offline banner only if the device really has no
            // connection; 0 and 1 hide it; 3 shows the connecting text.
            if (status == -1) {
                if (!NetworkUtil.isConnected()) {
                    rlLoginfail.setVisibility(View.VISIBLE);
                    tvLoginfail.setText("\u5f53\u524d\u6ca1\u6709\u7f51\u7edc\uff0c\u901a\u8baf\u5df2\u65ad\u5f00");
                }
            } else if (status == 0) {
                rlLoginfail.setVisibility(View.GONE);
            } else if (status == 1) {
                rlLoginfail.setVisibility(View.GONE);
            } else if (status == 2) {
                if (!NetworkUtil.isConnected()) {
                    rlLoginfail.setVisibility(View.VISIBLE);
                    tvLoginfail.setText("\u5f53\u524d\u6ca1\u6709\u7f51\u7edc\uff0c\u901a\u8baf\u5df2\u65ad\u5f00");
                }
            } else if (status == 3) {
                rlLoginfail.setVisibility(View.VISIBLE);
                tvLoginfail.setText("\u7f51\u7edc\u8fde\u63a5\u4e2d\uff0c\u8bf7\u7a0d\u7b49...");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(CloseChatEvent event) {
        Log.i(TAG, "onEventBus1");
        if (!isFinishing() && !isDestroyed()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(VoiceStopEvent event) {
        try {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (event == null) {
                return;
            }
            // Restores the talk button and stops the record manager whatever state the gesture
            // left them in.
            if (ekBar.getBtnTalk() != null) {
                ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                ekBar.getBtnTalk().setBackgroundResource(R.drawable.btn_voice_normal);
            }
            VoiceRecordManager.getInstance().onRecordStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(DraftEvent event) {
        if (!isFinishing() && !isDestroyed() && event != null) {
            try {
                // A draft for this peer fills the box only when the box is empty, so typed text is
                // never overwritten.
                if (event.getUserId().equals(chatUserParam.userid) && StringUtils.isEmpty(ekBar.getEtChat().getText())) {
                    ekBar.getEtChat().setText(event.getText());
                }
            } catch (Exception e) {
                Logger.log(e.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(ChatUpdateEvent event) {
        Log.i(TAG, "onEventBus1");
        if (!isFinishing() && !isDestroyed()) {
            updateLayoutFlag(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(BlacklistChangedEvent event) {
        Log.i(TAG, "onEventBus1");
        // Only events for the current peer count. While the follow bar shows, just the black field
        // is updated and the bars stay as they are; otherwise the full update runs.
        if (!isFinishing() && !isDestroyed() && event != null && event.getUserId().equals(userDetail.userid)) {
            if (ll_forcecontent.getVisibility() == View.VISIBLE) {
                userDetail.isblack = event.isBlack() ? "Y" : "N";
            } else {
                updateBlacklistState(event.isBlack());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(ChatRefreshEvent event) {
        if (!isFinishing() && !isDestroyed()) {
            // Opens the peer's bottom info card, as showUserCardDialog does for the luck dialog.
            showUserCardDialog();
        }
    }

    /**
     * 真心话：带回复内容时发送回复并更新回复索引，否则尝试发送下一条真心话
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(TruthMessageEvent event) {
        if (!isFinishing() && !isDestroyed()) {
            if (event != null) {
                TruthMessageSendBean bean = event.bean;
                // With a bean the event is a reply: it is sent, and when a message id is present
                // the stored reply index becomes the bean's value plus 100. If a row changed, the
                // adapter item at the event's position gets the same value; a value of 2 is stored
                // as 102.
                if (bean != null) {
                    sendTruthReply(bean.cr);
                    if (!TextUtils.isEmpty(event.bean.msgid)) {
                        String userid = chatUserParam.userid;
                        TruthMessageSendBean replyBean = event.bean;
                        int updated = MessageDbHelper.updateColumn(userid, replyBean.msgid, MessageDbHelper.REPLY_INDEX, replyBean.in + 100);
                        Logger.log("\u66f4\u65b0\u771f\u5fc3\u8bdd\u7684\u56de\u590d\u7d22\u5f15\uff1a event.bean.msgid\uff1a"
                                + event.bean.msgid);
                        if (updated > 0) {
                            try {
                                int position = event.bean.ia;
                                if (position > -1) {
                                    BaseMessage message = messageAdapter.getItem(position);
                                    if (message != null) {
                                        message.setReplyIndex(event.bean.in + 100);
                                        messageAdapter.refreshItem(message);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    truthReplyCount++;
                    UmengEventTracker.getInstance().trackTruthMessageReply("" + truthReplyCount);
                    return;
                }
            }
            // Without a bean the user asked for the next prompt, which is allowed only under
            // canSendTruthMessage's rule.
            if (canSendTruthMessage()) {
                sendNextTruthMessage();
            } else {
                ToastUtil2.showMessage("\u5bf9\u65b9\u5c1a\u672a\u56de\u7b54\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftSelectedEvent event) {
        if (Build.VERSION.SDK_INT >= 17 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (event != null) {
            GiftsListsInfo.GiftBean bean = event.getGift();
            if (bean != null) {
                // Each selected gift may open the luck dialog and may update the knapsack count.
                // Knapsack gifts also save the query time.
                showLuckWheelDialog(bean.mark, bean.choosenum);
                updatePropGift(bean.choosenum, bean.giftModel, bean.chooseIndex);
                if (TextUtils.equals("message_knapsack", bean.giftModel)) {
                    LiveDialogHelper.saveQueryTime("query_gift_time", "");
                }
            }
        }
    }

    /**
     * 语音下载完成后更新对应消息的本地路径
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(VoiceDownloadedEvent event) {
        try {
            Log.i(TAG, "updateVoiceDownloadPath=");
            if (Build.VERSION.SDK_INT >= 17 && (isFinishing() || isDestroyed())) {
                return;
            }
            if (event == null) {
                return;
            }
            if (!TextUtils.isEmpty(event.path)) {
                // Matches on user id, message id and sequence; only the first match gets the path
                // and is refreshed. An empty path changes nothing.
                for (BaseMessage message : messageAdapter.getData()) {
                    if (message.userId.equals(event.userId) && message.getMsgId().equals(event.msgId)
                            && message.getSeq() == event.seq) {
                        String path = event.path;
                        if (path != null && path.length() > 0) {
                            message.setFilePath(event.path);
                            messageAdapter.refreshItem(message);
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(DemandPhotoEvent event) {
        if (Build.VERSION.SDK_INT >= 17 && (isFinishing() || isDestroyed())) {
            return;
        }
        // With the switch off, a dialog explains first and only confirm sends the askPhotoPay
        // command; the checkbox is tied to the demandphoswitch key. With the switch on, the
        // command is sent directly.
        if (!new SettingsStore(PrefKeys.USER_PREFS).getBoolean("demandphoswitch", false)) {
            ConfirmSwitchDialog dialog = new ConfirmSwitchDialog(this);
            dialog.setConfirmButton("\u6211\u77e5\u9053\u4e86", new ConfirmSwitchDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    if (messageSender != null) {
                        messageSender.sendCommand("askPhotoPay");
                    }
                }
            });
            dialog.setCancelButton("\u53d6\u6d88", new ConfirmSwitchDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                }
            });
            dialog.setCheckBox("\u4e0b\u6b21\u4e0d\u5728\u63d0\u9192!", new ConfirmSwitchDialog.OnCheckedListener() {
                @Override
                public void onChecked(boolean checked) {
                }
            });
            dialog.setSwitchKey("demandphoswitch");
            dialog.setContent(new SettingsStore(PrefKeys.USER_PREFS).getString("demandpho"));
            dialog.setCancelable(false);
            dialog.show();
        } else {
            messageSender.sendCommand("askPhotoPay");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(CallLogUpdatedEvent event) {
        if (Build.VERSION.SDK_INT >= 17 && (isFinishing() || isDestroyed())) {
            return;
        }
        Logger.log("call log \u66f4\u65b0\u901a\u8bdd\u65f6\u957f\u540e\u9700\u8981\u5237\u65b0\u5217\u8868");
        // Only events for the current peer update the call duration in the list; an event without
        // a user id is only logged.
        if (event != null && !TextUtils.isEmpty(event.userId)) {
            Logger.log("call log \u66f4\u65b0\u901a\u8bdd\u65f6\u957f\u540e\u9700\u8981\u5237\u65b0\u5217\u8868\uff1a " + event.userId);
            if (messageAdapter != null) {
                if (chatUserParam != null && TextUtils.equals(event.userId, chatUserParam.userid)) {
                    Logger.log("call log \u66f4\u65b0\u901a\u8bdd\u65f6\u957f\u540e\u9700\u8981\u5237\u65b0\u5217\u8868,event.userid\uff1a"
                            + event.userId + "  Info.userid:" + chatUserParam.userid);
                    messageAdapter.updateCallDuration(event.msgId, event.duration);
                }
            }
            return;
        }
        Logger.log("call log \u66f4\u65b0\u901a\u8bdd\u65f6\u957f\u540e\u9700\u8981\u5237\u65b0\u5217\u8868,userid \u4e3a\u7a7a");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(GiftRefreshEvent event) {
        if (Build.VERSION.SDK_INT >= 17 && (isFinishing() || isDestroyed())) {
            return;
        }
        try {
            // The panel is rebuilt from the list in memory, or parsed from the cached JSON when
            // none is held.
            if (giftsInfo != null) {
                sendGiftView.initData(giftsInfo, chatUserParam.userid, "message", "message_new");
            } else {
                String cache = new SettingsStore(PrefKeys.USER_PREFS).getString(GiftConstants.GiftKeys.PREFIX + "message_new");
                if (cache != null) {
                    giftsInfo = GiftsListsInfo.PaseJsonData(cache);
                }
                sendGiftView.initData(giftsInfo, chatUserParam.userid, "message", "message_new");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(FollowRequestEvent event) {
        if (Build.VERSION.SDK_INT >= 17 && (isFinishing() || isDestroyed())) {
            return;
        }
        try {
            // Follows the current peer as if the follow button had been tapped.
            followUser(chatUserParam.userid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshPage() {
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    public void updateLayoutFlag(boolean isReloadData) {
    }
}

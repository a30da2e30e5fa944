/*
 * Runs a three-seat live room (matchmaker, male guest, female guest) on top of one shared
 * ZegoLiveRoom. initView fetches the room, inflates the container, calls initViews2 to find every
 * seat view and give each ViewLive the room, and registers for EventBus. After that, onClick
 * handles taps from nearly every control. SDK stream events reach onStreamsAdded and
 * onStreamsRemoved, which pick a seat by testing whether the stream ID contains one of the tag
 * strings, then play or release that stream on the seat's ViewLive. A main-looper Handler runs the
 * per-second link countdowns and either asks the server to renew a link or ends it through
 * notifyLinkOver when the count reaches zero. Much of the seat state is held in static fields
 * (anchorMicLinked, femaleOnMic, currentMode, maleUserId and others), so it is shared by every
 * instance and carries over between rooms until something resets it.
 */
package com.mm.michat.collect.activity;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.view.TextureView;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import com.faceunity.ui.MyBeautyControlView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsToolBarView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.collect.bean.BlindSendGiftBean;
import com.mm.michat.collect.fragment.RoomFragmentK1;
import com.mm.michat.collect.widget.AdorationRankView;
import com.mm.michat.collect.widget.NarrowPrivateView;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.widget.AvLoadingView;
import com.mm.michat.zego.widgets.UserApproachView;
import com.mm.michat.zego.widgets.UserChatKeyBoard;
import com.mm.michat.zego.widgets.VerticalViewPager;
import com.mm.michat.zego.widgets.ViewLive;
import com.mm.michat.zego.widgets.giftAnimal.GiftRootLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import master.flame.danmaku.ui.widget.DanmakuView;
import unnamed.SocialShareHelper;
import unnamed.PosterShareHelper;
import unnamed.QZoneShareHelper;
import unnamed.QQShareHelper;
import unnamed.WxShareHelper;
import android.graphics.Color;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import com.mm.michat.collect.dialog.OnMicTimeOutDialog;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.login.entity.UserSession;
import unnamed.ChatManager;
import unnamed.LiveDialogHelper;
import unnamed.LiveMsgSender;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import com.mm.michat.R;
import com.mm.michat.personal.model.SysParamBean;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import unnamed.AnimationHelper;
import unnamed.AvatarHelper;
import unnamed.BlindDateHttpApi;
import unnamed.BottomInfoDialog;
import unnamed.DensityUtils;
import unnamed.ApiResponse;
import unnamed.ClickUtil;
import unnamed.HttpCallback;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.collect.bean.CallCheckBean;
import com.mm.michat.collect.dialog.BlindDateTipsDialog;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.model.LiveActivityEntity;
import unnamed.AppInstallUtils;
import unnamed.GiftSender;
import unnamed.UmengEventTracker;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import com.zego.zegoavkit2.camera.ZegoCamera;
import com.zego.zegoavkit2.camera.ZegoCameraFocusMode;
import java.util.HashMap;
import android.content.DialogInterface;
import android.view.ViewGroup;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import java.lang.ref.WeakReference;
import org.greenrobot.eventbus.EventBus;
import unnamed.HomeApi;
import unnamed.LoadingDialogHelper;
import unnamed.VideoChatStateEvent;
import unnamed.ShareContent;
import unnamed.ShareListener;
import unnamed.VideoChatManager;
import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import com.faceunity.nama.FURenderer;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.zego.bean.RecvCustomCommandBean;
import unnamed.BeautyManager;
import unnamed.RedPacketAnimHelper;
import android.widget.Toast;
import com.mm.michat.collect.bean.BlindMemberListBean;
import java.util.TimerTask;
import com.mm.michat.collect.bean.LinkRenewBean;
import com.mm.michat.collect.bean.LinkRewardBean;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.zego.zegoavkit2.ZegoStreamExtraPlayInfo;
import unnamed.GiftChatEvent;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.annotation.RequiresApi;
import com.mm.michat.collect.bean.NewShareInfo;
import com.mm.michat.collect.dialog.AddFriendDialog;
import com.mm.michat.collect.dialog.JustImgTipDialog;
import com.mm.michat.zego.dialog.WebDialog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.LiveFinishEvent;
import unnamed.BottomShareDialog;
import unnamed.UrlRouter;
import androidx.core.content.ContextCompat;
import unnamed.ShareCallback;
import unnamed.MediaPicker;
import unnamed.AccountManager2;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Surface;
import androidx.fragment.app.Fragment;
import com.zego.zegoliveroom.entity.AuxData;
import java.io.IOException;
import unnamed.BaseDialogFragment;
import unnamed.ShareResultEvent;
import unnamed.ZegoManager;
import unnamed.PaySuccessEvent;
import unnamed.FeatureSwitch;
import unnamed.AppStateEvent;

/**
 * 直播房间
 * <p>
 * Abstract base for the blind-date live room screen, with a host (matchmaker) seat, a male guest
 * seat and a female guest seat. initView inflates protocolLayout and initViews2 looks every view
 * up inside it; most controls send their clicks to this activity's onClick, which routes every
 * button in the room through one handler. It routes stream events to the seat views by matching
 * stream IDs against tag strings, and it handles starting a live session and sharing.
 */
public abstract class BaseLiveActivityK1 extends AbsBaseLiveActivityK1 implements View.OnClickListener {
    /**
     * The seat codes: BOY_MIC and MALE_GUEST_ROLE are the male guest (1), FEMALE_GUEST_ROLE the
     * female guest (2). They are passed to handleMicRequest, sendGift, confirmEndLink and
     * checkVideoCall, stored in currentMode, and compared by initBlindInfo and resetMicSlot. They
     * are not final, so an assignment anywhere changes them for every reader.
     */
    public static int BOY_MIC = 1;
    public static int FEMALE_GUEST_ROLE = 2;
    public static int MALE_GUEST_ROLE = 1;
    /**
     * The static fields here are shared by every instance and subclass and outlive a single
     * activity within the process. State set while in one room stays visible in the next until
     * something resets it. startCountdownTimer reads the mic flags from the Timer thread.
     */
    //initViews2 resets isCameraOn to false each time a screen is set up
    public static boolean isCameraOn;
    /**
     * currentMode is static, so the gift target chosen in onClick is shared by every instance of
     * the activity.
     */
    public static int currentMode;
    //是否开启了自动续麦模式
    public static boolean autoRenewEnabled;
    /**
     * Static flag. initView, exitLiveRoom, finish and resetSeatState clear it. requestLinkRenew
     * reads it to choose between the short and the long success toast, and showOnMicDuration and
     * the renewal dialog read it to decide whether to hide the countdown tip.
     */
    public static boolean animating;
    /**
     * True while the local user holds the male guest mic. It gates mic toggling, the away and
     * return notices, re-enabling the camera in onResume, and pager scrolling. notifyLinkOver,
     * onLinkEnded and resetMicSlot set it back to false.
     */
    public static boolean anchorMicLinked;
    /**
     * True while the local user holds the female guest mic. It decides which red-packet button the
     * hold countdown drives and whether onResume re-enables the camera. notifyLinkOver,
     * onLinkEnded and resetMicSlot clear it.
     */
    public static boolean femaleOnMic;
    public static final String SELF_TAG = "MySelf";
    /**
     * User ID of whoever is on the male seat. updateMicInfo fills it from the member list and
     * resetMicSlot(BOY_MIC) sets it to an empty string. Because it is static, the mic-timeout
     * dialog callbacks read it directly.
     */
    public static String maleUserId;
    /**
     * User ID of the female seat occupant. updateMicInfo fills it and resetMicSlot clears it.
     * sendGift passes it as the gift's extra target, and notifyLinkOver logs it.
     */
    public static String femaleUserId;
    /**
     * Stereo. It is passed to setAudioChannelCount before each publish and copied into
     * buildAuxData's channelCount.
     */
    public static final int DEFAULT_CHANNELS = 2;
    public static final int SAMPLE_RATE = 44100;
    public static int currentRole;
    public ImageView hongbaoIcon;
    public ImageView beautyIconView;
    public ImageView beautyIconView2;
    public ImageView ivEmoticon;
    public ImageView cameraIconView;
    public ImageView giftIconView;
    /**
     * Slide-back underline animator for the private-room tab. It is built inside the runnable that
     * initTitleTabs posts, so it stays null until the first layout pass has run.
     */
    private ObjectAnimator blinkAnimator;
    public TextureView previewTextureView;
    private View bottomBar2;
    /**
     * Reveal animation for the beauty panel, built by initFadeAnimations. When it starts it makes
     * the panel visible and sets animationsDisabled until it ends, so repeated taps cannot restart
     * it part-way.
     */
    private AnimationSet fadeInOutSet;
    public CheckBox agreeCheckBox;
    public EditText chatInput;
    public FrameLayout fragmentContainer;
    public ImageView backIcon;
    public LinearLayout footerBar;
    /**
     * Root of the inflated room container. Every view lookup in this class runs against it, so
     * initView must inflate it before initViews2 and initViews run.
     */
    public RelativeLayout protocolLayout;
    private TextView intimacyCountText;
    public FragmentManager fragmentManager;
    private MyBeautyControlView beautyControlView;
    public CircleImageView boyAvatar;
    private RoundButton followButton;
    public QqEmoticonsToolBarView emoticonToolBar;
    public EmoticonsFuncView emoticonFuncView;
    public EmoticonsIndicatorView emoticonIndicator;
    public ChatGiftAnimation chatGiftAnimation;
    private AdorationRankView ultraRankBoy;
    private NarrowPrivateView narrowPrivateView;
    /**
     * Share payload that fetchShareInfo fills. The share tap handler checks it for null, but the
     * four share methods read its fields directly, so they depend on that request having completed
     * first.
     */
    private ShareInfo shareInfo;
    public MZBannerView bannerView;
    private AvLoadingView boyLoading;
    /**
     * 用户入场特效
     */
    public UserApproachView approachView;
    public UserChatKeyBoard chatKeyboard;
    public VerticalViewPager anchorPager;
    public ViewLive bigView;
    /**
     * 礼物特效相关
     */
    public GiftRootLayout giftRootLayout;
    public SVGAImageView svgImage;
    public TXCloudVideoView txVideoView;
    private SocialShareHelper socialShareHelper;
    private PosterShareHelper posterShareHelper;
    /**
     * Keyed record of hold-mic renewals. A successful type "2" requestLinkRenew puts its second
     * argument with TRUE, and the male countdown checks the male user's ID against it before
     * offering another hold. initViews2 creates it only in anchor mode.
     */
    private Map<String, Boolean> flagMap;
    private QZoneShareHelper qqZoneShare;
    /**
     * 弹幕
     */
    public DanmakuView danmakuView; //弹幕控件
    private QQShareHelper qqShare;
    private WxShareHelper wxShare;
    /**
     * Start and end x positions (px) for the red-packet animation. showRedPacketAnim fills them
     * lazily from 155 dp and 247 dp the first time they are null.
     */
    private int[] columnWidths;
    private ObjectAnimator pulseAnimator;
    private View maskView;
    private AnimationSet beautyAnimation;
    /**
     * 红包动画
     */
    private FrameLayout effectContainer;
    private ImageView beautyIcon;
    private LinearLayout footerLayout;
    private RelativeLayout boyLoadingLayout;
    private TextView addFriendText;
    public CircleImageView girlAvatar;
    public RoundButton boyMicButton;
    private AdorationRankView ultraRankGirl;
    private NarrowPrivateView narrowPrivateView2;
    private AvLoadingView girlLoading;
    public ViewLive blindView;
    /**
     * Window location of the matchmaker red-packet area. A runnable posted in initViews2 stores it
     * after layout, and showRedPacketAnim falls back to 185 dp and 267 dp if that has not happened
     * yet.
     */
    private int[] guestColumnWidths;
    private ImageView vipLabel;
    private LinearLayout guestInfoLayout;
    private RelativeLayout girlLoadingLayout;
    private TextView nickNameText;
    public RoundButton addFriendBtn;
    private AdorationRankView adorationRankMatchmaker;
    private AvLoadingView hostLoading;
    public ViewLive blind_view_2;
    private int[] hostColumnWidths;
    private ImageView genderIcon;
    private LinearLayout maleInfoLayout;
    private RelativeLayout addFriendLayout;
    private TextView maleNameText;
    public RoundButton username;
    public ViewLive hostView;
    public int currentPosition;
    private ImageView genderImg;
    private LinearLayout femaleInfoLayout;
    public LinearLayout bottomBar;
    public TextView onlineCountText;
    private RoundButton applyMicButton;
    public ViewLive maleView;
    public ImageView closeIcon;
    private LinearLayout hostInfoLayout;
    private RelativeLayout boyLayout;
    public TextView roomTitleText;
    public RoundButton femaleMicButton;
    public ViewLive femaleView;
    public ImageView shareIcon;
    public LinearLayout topLayout;
    public RelativeLayout girlLayout;
    private TextView maleAgeText;
    public RoundButton girlAddFriendBtn;
    private ImageView hostAvatarFrame;
    private LinearLayout maleTagLayout;
    public RelativeLayout hostLayout;
    private TextView femaleAgeText;
    public RoundButton hostMicButton;
    private String chargeTip;
    public ImageView moreIcon;
    public LinearLayout femaleTagLayout;
    public RelativeLayout videoLayout;
    private TextView hostNameText;
    public RoundButton leaveMicButton;
    private String thanksTip;
    public ImageView micIcon;
    public LinearLayout giftLayout;
    public RelativeLayout rootLayout;
    public TextView countdownText;
    private RoundButton maleFollowButton;
    private String identifyTip;
    public ImageView switchCameraIcon;
    public LinearLayout chatLayout;
    public RelativeLayout topBarLayout;
    public TextView tipText;
    private RoundButton femaleFollowButton;
    public ImageView speakerIcon;
    public LinearLayout menuLayout;
    private RelativeLayout maleSeatLayout;
    public TextView linkFeeText;
    private RoundButton maleAddFriendBtn;
    public ImageView maleMuteIcon;
    public LinearLayout onlineLayout;
    private RelativeLayout femaleSeatLayout;
    private TextView maleCharmText;
    private RoundButton femaleAddFriendBtn;
    /**
     * Toast text that startLive shows when isInRoom blocks a start.
     */
    public String closedTip = "禁止开播，请联系小秘书";
    public ImageView femaleMuteIcon;
    public LinearLayout rankLayout;
    public RelativeLayout hostSeatLayout;
    public TextView femaleCharmText;
    /**
     * Stream ID of the male seat. It is set when a stream containing boyStreamTag arrives or from
     * the member list. resetMicSlot compares it with boyLiveView's ID before releasing, and
     * getRoomCode returns it.
     */
    public String maleStreamId;
    public ImageView hostMuteIcon;
    public LinearLayout bottomMenuLayout;
    public RelativeLayout maskLayout;
    public TextView hostCharmText;
    /**
     * Stream ID of the female seat. It is set from onStreamsAdded or updateMicInfo, compared with
     * femaleSeatView's ID in resetMicSlot, and passed by joinRoom when the local user leaves.
     */
    public String femaleStreamId;
    public ImageView maleGenderIcon;
    public LinearLayout noticeLayout;
    public TextView noticeText;
    public int onlineCount = 0;
    private ImageView femaleGenderIcon;
    private LinearLayout emptySeatLayout;
    public TextView maleIntimacyText;
    public ImageView maleVipIcon;
    public TextView femaleIntimacyText;
    public ImageView femaleVipIcon;
    public TextView maleLocationText;
    /**
     * Substring that marks the matchmaker's stream. onStreamsAdded and onStreamsRemoved test it
     * last, after hostStreamPrefix, boyStreamTag and femaleStreamPrefix, so an ID that also
     * contains one of those goes to the earlier branch.
     */
    public String anchorTag = "blind_anchor";
    public ImageView hostVipIcon;
    public TextView femaleLocationText;
    public String partnerAnchorId;
    public ImageView maleLevelIcon;
    public TextView hostLocationText;
    public ImageView femaleLevelIcon;
    public TextView maleOnlineText;
    private ImageView hostLevelIcon;
    public TextView femaleOnlineText;
    private ImageView redPointIcon;
    private TextView unreadCountText;
    private ImageView applyIcon;
    private ImageView loadingIcon;
    /**
     * onResume checks this and, when it is set, refreshes the room once through roomFragment and
     * clears it.
     */
    private boolean isLinkOpen = false;
    public String logTag = getClass().getSimpleName();
    public InputStream audioInputStream = null;
    /**
     * Seat views registered by initViews2 in the order blindView, girlLiveView, femaleGuestView,
     * boyLiveView, femaleSeatView, each only if found. Stream lookup, the free-view search and
     * removeStreamAndShift walk this list in that order, and getRelativeRatios measures the first
     * entry.
     */
    public LinkedList<ViewLive> liveViews = new LinkedList<>();
    /**
     * Stream the matchmaker publishes. startPublishing returns early while it is empty or while
     * some view already holds it.
     */
    public String publishStreamId = null;
    public String publishExtra = null;
    /**
     * Set by handleMicStarted and cleared by handleMicStopped. stopPublishingIfActive stops the
     * matchmaker publish only while it is true.
     */
    public boolean isPublishing = false;
    public boolean isVideoEnabled = true;
    public boolean isAudioEnabled = true;
    /**
     * buildAuxData returns null unless this is true, so aux audio is off by default.
     */
    public boolean auxEnabled = false;
    /**
     * When true, the matchmaker view takes all touches for camera focus. See the touch listener in
     * initViews2.
     */
    public boolean isFocusEnabled = false;
    /**
     * Running count of played streams. incrementStreamCount raises it, and releaseLiveView,
     * onStreamRemoved and onStreamCountDown lower it. Nothing here clamps it.
     */
    public int activeStreamCount = 0;
    /**
     * Set when the phone rings, so the idle callback only resumes the paused SDK module after an
     * actual ring.
     */
    public boolean isCallInterrupted = false;
    /**
     * Null until assigned, so any call through it before then throws NullPointerException. Each
     * seat view receives this value once, during initViews2. Assigning a room after that does not
     * reach those views unless it is passed to them again.
     */
    public ZegoLiveRoom zegoLiveRoom = null;
    public String playStreamId = null;
    /**
     * Created by registerPhoneStateListener. exitLiveRoom unregisters it from the TelephonyManager
     * and clears it.
     */
    public PhoneStateListener phoneStateListener = null;
    public List<ZegoStreamInfo> streamInfoList = new ArrayList<>();
    /**
     * Room ID used in every server call here. notifyLinkOver refuses to run while it is empty, and
     * fetchShareInfo sends it to look up the share payload.
     */
    public String roomId = null;
    /**
     * Link phase. resetSeatState sets 0, a successful requestLink sets 1, the mic-timeout command
     * sets 2 and declining that dialog sets -1. The female countdown uses it to choose the
     * automatic renewal point: 20 s left at 0, 30 s left at 1 or in a type "2" room.
     */
    public int linkStatus = 0;
    public int likeCount = 0;
    public List<ZegoUserState> userStateList = new ArrayList<>();
    public float[] beautyLevels = {-1.0F, -0.9F, -0.8F, -0.7F, -0.6F, -0.5F, -0.4F, -0.3F, -0.2F, -0.1F, 0.0F, 0.1F, 0.2F, 0.3F,
            0.4F, 0.5F, 0.6F, 0.7F, 0.8F, 0.9F, 1.0F};
    public int selectedBeautyIndex = -1;
    /**
     * 房间Fragment。
     * Created during field initialization, once per activity object, before any lifecycle callback
     * runs. Its matchmaker type is read in initViews2 for the "away" label.
     */
    public RoomFragmentK1 roomFragment = RoomFragmentK1.newInstance();
    public boolean isMuted = false;
    public final int maxViewerCount = 5;
    public final int avatarSize = 4;
    public final int maxGuestCount = 3;
    public String femaleStreamPrefix = "blind_girl";
    /**
     * Which title tab is selected: true after the open-room tab slides the underline, false after
     * the private-room tab. togglePublish turns it into start mode 1 (true) or 2 (false).
     */
    private boolean isFirstFrame = true;
    /**
     * Remaining paid link seconds. Handler messages 3 and 4 take one off per tick,
     * requestLinkRenew adds to it, requestLink replaces it, and resetSeatState and
     * resetMicSlot(BOY_MIC) zero it.
     */
    public int countdownSeconds = 0;
    /**
     * Set by the add-friend entry points just before they open the gift panel, so the panel can
     * tell that request from a plain gift.
     */
    public boolean isAddFriendPending = false;
    /**
     * Substring tested first in the stream routing. A matching stream is played with no view
     * (playStream passes null), and its ID is kept in hostStreamId.
     */
    public String hostStreamPrefix = "audio_link";
    public boolean isAnchorMode = false;
    public boolean isConnecting = false;
    public boolean isFocused;
    private final int margin = 5;
    public boolean isLinking;
    private boolean isMuteRequested = false;
    /**
     * True while either beauty-panel animation runs. playPanelAnimation and hideBeautyPanel ignore
     * requests meanwhile, so a second tap cannot start the opposite animation on top.
     */
    private boolean animationsDisabled = false;
    /**
     * Reset to 0 by resetSeatState(3) when the local user leaves the mic.
     */
    public int chatUnread;

    //主播连麦的价格
    public int linkFee = 600;
    /**
     * startSecondaryPublish starts the mic-time label and handler message 3 for a user with sex
     * "1" only when this is above zero. It is also passed as a string to the one-minute timeout
     * dialog.
     */
    public int currentRoundId = 0;
    public int remainSeconds;
    public int micCount;
    /**
     * Set by the runnable posted in initViews2 when the female mic icon sits within 560 px of the
     * screen bottom. adjustBannerMargin moves bannerView only while it is true.
     */
    private boolean bannerEnabled = false;
    public int callDuration;
    public boolean hasOpenRenew;
    public String currentUrl = "";
    /**
     * Set when the user confirms the timeout dialog without enough gold. The PaySuccessEvent
     * handler then retries requestLink(1) and clears it.
     */
    public boolean goldInsufficient;
    /**
     * True while the local user is marked away by notifyLeaveOrReturn(1). Returning from
     * background sends the back notice only when it is set, and the away Timer cancels itself once
     * it is set.
     */
    private boolean audioMuted;
    private String pendingNotice;
    /**
     * True while a title-tab slide runs, written through setAutoPay. Both tab clicks are ignored
     * while it is set.
     */
    private boolean isAnimating;
    /**
     * togglePublish sets this when the anchor starts. The back button then shows a waiting toast
     * instead of leaving.
     */
    public boolean isDanmakuOn = false;

    //隐藏底部控制条
    public Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(1);
        }
    };
    public final int animDuration = 3;
    private int widthPx;
    private final int heightPx = 6;
    private int droppablePx;
    public Handler hideHandler;
    /**
     * Limits the male 60-second timeout dialog (non-auto-renew path) to one showing per link.
     * resetSeatState clears it.
     */
    public boolean isTimeoutWarned = false;
    private int selectedPosition;
    public boolean isFirstConnected;
    public String hostStreamId = "";
    public String maleGuestId;
    public String femaleGuestId;
    public boolean isPlayingEgg;
    /**
     * Unlike the stream and user lists, this list has no initializer and stays null until
     * assigned (getCurrentGiftBeans uses blindGiftList).
     */
    private List<BlindSendGiftBean> pendingGifts;
    /**
     * Background Timer for the away countdown. It is only replaced or cancelled inside the
     * synchronized startCountdownTimer and cancelCountdown.
     */
    private Timer countdownTimer;
    private int giftIndex;
    /**
     * startLive checks this first and shows closedTip instead of starting.
     */
    private boolean isInRoom = false;
    /**
     * Becomes true once enterWaitingMode has switched from the start-live cover to the room
     * layout. enterWaitingMode returns early after that, and initViews2 skips the cover wiring
     * when it is already set.
     */
    public boolean isBeautyHidden = false;

    public static int maxMicCount = 3;

    /**
     * Static auto-renew switch for the mic countdown. While auto-renew mode is on, it makes the
     * countdown renew at 59 s and again at zero instead of showing the timeout dialog, and the
     * male label reads "自动续麦".
     */
    public static boolean autoRenewing;

    public static boolean extraFlag;

    public static String guestUserId;

    private ImageView coverImage;

    private TextView hostNameTextView;

    /**
     * Bound to R.id.view_user. Its stream ID is the one that the message 3 countdown, requestLink
     * and the renewal dialog pass to the server, and resetMicSlot(BOY_MIC) ends the local link on
     * it while anchorMicLinked is set.
     */
    public ViewLive girlLiveView;

    private TextView centerText;

    /**
     * Bound to R.id.view_user_play. It plays the stream whose ID contains boyStreamTag, and
     * releaseLiveView frees it when that stream is removed or the seat is reset.
     */
    public ViewLive boyLiveView;

    public ImageView avatarFrame;

    /**
     * Label that shows the male countdown for the anchor. Message 4 writes the remaining time or
     * "自动续麦" into it, and resetSeatState(4) hides it.
     */
    public RoundButton countdownButton;

    public ImageView avatarIcon2;

    public ImageView callIcon;

    public LinearLayout bottomBar3;

    public ImageView avatarIcon;

    public ImageView extraIcon;

    /**
     * Name of the video-call partner, stored by checkVideoCall after the price check succeeds.
     */
    private String pendingKey;

    public ImageView anchorPlaceholder;

    /**
     * Remaining seconds of the red-packet hold. Message 6 counts it down and writes the formatted
     * time onto the chat or seat button.
     */
    public int countdownSeconds2;

    public TextView statusText;

    public ImageView blinkIcon;

    public TextView titleTextView;

    public ImageView iconView;

    public final int maxSeatCount = 4;

    /**
     * Set in initViews from whether the app's package is installed. The matching share icons
     * refuse to select a target when it is false.
     */
    public boolean hasWechat = false;

    public boolean hasQq = false;

    /**
     * Share target chosen with the share icons: 0 none, 1 and 2 the two WeChat targets, 3 QQ
     * friend, 4 QQ zone. Tapping the selected icon again returns it to 0. handleLinkState
     * dispatches on it, startPublishing hides blindView while it is nonzero, and enterWaitingMode
     * zeroes it when blindView was gone.
     */
    private int giftCount = 0;

    private boolean isAutoPay = false;

    /**
     * 1 for the front camera. tv_change_camera flips it between 1 and 0 and sets mirror mode 1 for
     * front and 2 otherwise.
     */
    public int cameraFacing = 1;

    /**
     * Counts up in message 3 when auto-renew mode is off, so the mic label shows time spent rather
     * than time left.
     */
    public int elapsedSeconds = 0;

    /**
     * Mirrors the protocol checkbox. It starts true to match the box being checked in initViews,
     * and startLive refuses to start while it is false.
     */
    public boolean isAllowed = true;

    /**
     * Main-looper handler for the room's timed work. Message 0 marks the user away, 1 hides the
     * share tip, 3 and 4 are the two link countdowns, 5 stops the male stream after its blur
     * delay, and 6 is the red-packet hold countdown. Each countdown step reschedules itself 1000
     * ms later, so removing the message number stops that chain. Any exception inside is logged
     * and dropped.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.log("???", "base_activity_mHandler:" + msg.what);
            try {
                switch (msg.what) {
                    // Sent by the away Timer when its 5000 ms budget reaches zero.
                    case 0:
                        notifyLinkState(BaseLiveActivityK1.this, 1);
                        break;
                    case 1:
                        // 隐藏底部控制条
                        if (getBottomLayout(BaseLiveActivityK1.this).getVisibility() == View.VISIBLE) {
                            getBottomLayout(BaseLiveActivityK1.this).setVisibility(View.GONE);
                        }
                        break;
                    case 3: {
                        // 每秒更新一次女方连麦倒计时
                        countdownSeconds--;
                        // Without auto-renew mode the label shows elapsed time. With it (the else
                        // branch) the label shows the remaining seconds.
                        if (!autoRenewEnabled) {
                            elapsedSeconds++;
                            titleTextView.setText("正在相亲");
                            statusText.setText(getSeatName(BaseLiveActivityK1.this, elapsedSeconds));
                            // At zero the seat display and its queued message are reset before the
                            // end-link call. finishLink is passed role 1 (the local user leaving)
                            // with BOY_MIC as the seat code.
                            if (countdownSeconds <= 0) {
                                resetSeatState(3);
                                finishLink(BaseLiveActivityK1.this, 1, roomFragment.getAnchorUserId(), girlLiveView.getStreamID(), BOY_MIC, false);
                            } else {
                                // One automatic renewal per countdown: at 20 s left when
                                // linkStatus is 0, or at 30 s left when linkStatus is 1 or the
                                // room type is "2". The count falls by one per tick, so each
                                // threshold is hit once.
                                if (linkStatus == 0) {
                                    if (countdownSeconds == 20) {
                                        requestLinkRenew(girlLiveView.getStreamID(), UserSession.getInstance().getUserid(), "1");
                                    }
                                } else if (countdownSeconds == 30 && (linkStatus == 1 || "2".equals(LiveConstants.liveListInfo.type))) {
                                    requestLinkRenew(girlLiveView.getStreamID(), UserSession.getInstance().getUserid(), "1");
                                }
                                handler.sendEmptyMessageDelayed(3, 1000);
                            }
                        } else {
                            titleTextView.setText("正在相亲");
                            statusText.setText(getSeatName(BaseLiveActivityK1.this, countdownSeconds));
                            if (countdownSeconds <= 0) {
                                // At zero a renewal is attempted only if autoRenewing is on and no
                                // top-up is pending. isConnecting is set after a renewal fails
                                // with -801, and the PaySuccessEvent handler retries from there.
                                // Otherwise the link ends.
                                if (autoRenewing && !isLinking(BaseLiveActivityK1.this)) {
                                    requestLinkRenew(girlLiveView.getStreamID(), UserSession.getInstance().getUserid(), "1");
                                } else {
                                    resetSeatState(3);
                                    finishLink(BaseLiveActivityK1.this, 1, roomFragment.getAnchorUserId(), girlLiveView.getStreamID(), BOY_MIC, false);
                                }
                            } else {
                                // At 60 s, with autoRenewing off, the label turns red and the
                                // dialog offers renewal. With autoRenewing on, the renewal fires
                                // on the next tick at 59 s.
                                if (countdownSeconds == 60) {
                                    // 剩余1分钟时弹框提示用户
                                    if (!autoRenewing) {
                                        statusText.setTextColor(Color.parseColor("#f53232"));
                                        // The dialog gets the room ID, the current round, the
                                        // stream on girlLiveView and a "1分钟" label. Its confirm
                                        // renews with type "1".
                                        LiveDialogHelper.showMicTimeOutDialog(getSupportFragmentManager(), "" + roomFragment.getRoomId(), "" + currentRoundId, girlLiveView.getStreamID(), "1分钟", "", 1, new OnMicTimeOutDialog.ActionListener() {
                                            @Override
                                            public void onConfirm() {
                                                requestLinkRenew(girlLiveView.getStreamID(), UserSession.getInstance().getUserid(), "1");
                                                if (autoRenewing) {
                                                    dismissCountdownTip(BaseLiveActivityK1.this);
                                                }
                                            }

                                            @Override
                                            public void onCancel() {
                                                Logger.logEvent("相亲接口", "剩余1分钟弹框提示选择了不再上麦");
                                            }
                                        });
                                    }
                                } else if (countdownSeconds == 59 && autoRenewing) {
                                    requestLinkRenew(girlLiveView.getStreamID(), UserSession.getInstance().getUserid(), "1");
                                }
                                handler.sendEmptyMessageDelayed(3, 1000);
                            }
                        }
                    }
                    break;
                    case 4:
                        // 每秒更新一次男方连麦倒计时
                        countdownSeconds--;
                        if (!autoRenewEnabled) {
                            // At zero with auto-renew mode off, a locked mic
                            // (roomFragment.isMicLocked) keeps the guest on and stops ticking.
                            // Otherwise the guest is removed with role 2 (anchor removes guest).
                            if (countdownSeconds <= 0) {
                                if (!roomFragment.isMicLocked()) {
                                    resetSeatState(4);
                                    finishLink(BaseLiveActivityK1.this, 2, roomFragment.getAnchorUserId(), boyLiveView.getStreamID(), BOY_MIC, false);
                                }
                            } else {
                                countdownButton.setText("倒计时:" + getSeatName(BaseLiveActivityK1.this, countdownSeconds));
                                // The 60-second warning shows once per link because of
                                // isTimeoutWarned. If the mic is locked, no dialog appears and
                                // only the hold command is sent when roomCount is at least 1.
                                if (countdownSeconds == 60 && !isTimeoutWarned) {
                                    if (!roomFragment.isMicLocked()) {
                                        isTimeoutWarned = true;
                                        LiveDialogHelper.showMicTimeOutDialog(getSupportFragmentManager(), "" + roomFragment.getRoomId(), "" + linkFee, boyLiveView.getStreamID(), "", getAnchorName(), 11, new OnMicTimeOutDialog.ActionListener() {
                                            @Override
                                            public void onConfirm() {
                                                // With at least one private room available,
                                                // confirming opens it. Otherwise a toast explains
                                                // that the guest's version cannot move rooms.
                                                if (LiveConstants.roomCount >= 1) {
                                                    roomFragment.openPrivateRoom();
                                                } else {
                                                    ToastUtil2.showToast("男嘉宾版本暂不支持，不能转入专属房间");
                                                }
                                            }

                                            @Override
                                            public void onCancel() {
                                                // On cancel, with rooms available the hold command
                                                // goes to the male user. Otherwise a one-time paid
                                                // hold is requested only if flagMap is non-null and
                                                // has no TRUE entry for maleUserId. A null map
                                                // (non-anchor mode) or an earlier hold leads to the
                                                // "already held" toast.
                                                if (LiveConstants.roomCount >= 1) {
                                                    LiveMsgSender.getInstance().sendCmd21(maleUserId);
                                                } else if (getPermissionFlagMap(BaseLiveActivityK1.this) != null && !TextUtils.isEmpty(maleUserId) && (getPermissionFlagMap(BaseLiveActivityK1.this).size() == 0 || !Boolean.TRUE.equals(getPermissionFlagMap(BaseLiveActivityK1.this).get(maleUserId)))) {
                                                    ToastUtil2.showToast("男嘉宾版本暂不支持自动付费续麦");
                                                    requestLinkRenew(boyLiveView.getStreamID(), getAnchorUserId(), "2");
                                                } else {
                                                    ToastUtil2.showToast("已为该男嘉宾留过一次麦，无法再次留麦");
                                                }
                                                Logger.logEvent("相亲接口", "红娘让嘉宾自动续费");
                                            }
                                        });
                                    } else if (LiveConstants.roomCount >= 1) {
                                        LiveMsgSender.getInstance().sendCmd21(maleUserId);
                                    }
                                }
                                handler.sendEmptyMessageDelayed(4, 1000);
                            }
                        } else {
                            if (autoRenewing) {
                                countdownButton.setText("自动续麦");
                            } else {
                                countdownButton.setText("倒计时:" + getSeatName(BaseLiveActivityK1.this, countdownSeconds));
                            }
                            // With auto-renew mode on, reaching zero ends the seat only when
                            // autoRenewing is off. If it is on, the countdown just stops
                            // rescheduling and waits for the renewal.
                            if (countdownSeconds <= 0) {
                                if (!autoRenewing) {
                                    resetSeatState(4);
                                    finishLink(BaseLiveActivityK1.this, 2, roomFragment.getAnchorUserId(), boyLiveView.getStreamID(), BOY_MIC, false);
                                }
                            } else {
                                // At 30 s without autoRenewing the label turns red. The anchor is
                                // then offered a hold unless flagMap already records one for this
                                // male user; requestLinkRenew stores the second argument,
                                // maleUserId here, as the key. At 60 s a chat tip reminds the
                                // guest instead.
                                if (countdownSeconds == 30) {
                                    if (!autoRenewing) {
                                        statusText.setTextColor(Color.parseColor("#f53232"));
                                        // 已经为该男嘉宾留过麦时不再弹框
                                        if (getPermissionFlagMap(BaseLiveActivityK1.this) != null && !TextUtils.isEmpty(maleUserId) && (getPermissionFlagMap(BaseLiveActivityK1.this).size() == 0 || !Boolean.TRUE.equals(getPermissionFlagMap(BaseLiveActivityK1.this).get(maleUserId)))) {
                                            LiveDialogHelper.showMicTimeOutDialog(getSupportFragmentManager(), "" + roomFragment.getRoomId(), "" + linkFee, boyLiveView.getStreamID(), "", getAnchorName(), 0, new OnMicTimeOutDialog.ActionListener() {
                                                @Override
                                                public void onConfirm() {
                                                    Logger.logEvent("相亲接口", "红娘主动留麦");
                                                    requestLinkRenew(boyLiveView.getStreamID(), maleUserId, "2");
                                                }

                                                @Override
                                                public void onCancel() {
                                                    Logger.logEvent("相亲接口", "红娘拒绝留麦");
                                                }
                                            });
                                        } else {
                                            Logger.logEvent("相亲接口", "已经留麦过该男嘉宾:" + maleUserId);
                                        }
                                    }
                                } else if (countdownSeconds == 60 && !autoRenewing) {
                                    ChatManager.getInstance().sendTip("用户" + getAnchorName() + "还剩余1分钟连麦，提醒他去续麦相亲吧!");
                                }
                                handler.sendEmptyMessageDelayed(4, 1000);
                            }
                        }
                        break;
                    case 5:
                        // Scheduled by onStreamsAdded after the male stream's delay_time seconds
                        // for a non-anchor viewer. It ends the preview that was shown blurred.
                        boyLiveView.stopStream();
                        break;
                    case 6:
                        // Red-packet hold countdown. It goes one below zero before stopping, so a
                        // start of 3 shows 2, 1, 0 and then finishes on the fourth tick.
                        countdownSeconds2--;
                        if (countdownSeconds2 < 0) {
                            handler.removeMessages(6);
                            // When it ends, femaleOnMic decides which receive button reappears
                            // (the female switch button, or the free-date button for an anchor)
                            // and which countdown button is disabled.
                            if (femaleOnMic) {
                                getSwitchButton(BaseLiveActivityK1.this).setVisibility(View.VISIBLE);
                            } else if (LiveConstants.isAnchor) {
                                getFreeDateButton(BaseLiveActivityK1.this).setVisibility(View.VISIBLE);
                            }
                            RedPacketAnimHelper.setButtonEnabled(femaleOnMic ? getChatButton(BaseLiveActivityK1.this) : getSeatButton(BaseLiveActivityK1.this), false);
                            // Returns without rescheduling, which ends the chain. The message was
                            // already removed a line earlier.
                            return;
                        }

                        if (femaleOnMic) {
                            // The button receives milliseconds, formatted with hours from 3600 s
                            // up and with minutes below. For example 90 s is passed as 90000 to
                            // formatMinute, and 3725 s as 3725000 to formatHour.
                            if (countdownSeconds2 >= 3600) {
                                getChatButton(BaseLiveActivityK1.this).setText(StringUtils.formatHour(countdownSeconds2 * 1000));
                            } else {
                                getChatButton(BaseLiveActivityK1.this).setText(StringUtils.formatMinute(countdownSeconds2 * 1000));
                            }
                        } else if (LiveConstants.isAnchor) {
                            if (countdownSeconds2 >= 3600) {
                                getSeatButton(BaseLiveActivityK1.this).setText(StringUtils.formatHour(countdownSeconds2 * 1000));
                            } else {
                                getSeatButton(BaseLiveActivityK1.this).setText(StringUtils.formatMinute(countdownSeconds2 * 1000));
                            }
                        }
                        handler.sendEmptyMessageDelayed(6, 1000);
                        break;
                }
            } catch (Exception e) {
                // A missing view or a null countdown button only logs the message. The current
                // tick is lost and, for the countdowns, so is the rescheduling.
                Logger.log("???", e.getMessage());
            }
        }
    };

    public boolean stateFlag = false;

    private int lastPosition = 0;

    public String boyStreamTag = "blind_user";

    private List<BlindSendGiftBean> blindGiftList = new ArrayList<>();

    private Timer giftTimer = null;

    private int delayMillis = 5000;

    private boolean isTimerStarted = false;

    public boolean isGiftQueued = false;

    /**
     * Static accessors like this one let the anonymous callbacks below read and write private
     * fields by passing the activity explicitly. Each setter returns the value it stored.
     */
    public static View getBottomBar(BaseLiveActivityK1 activity) {
        return activity.bottomBar2;
    }

    public static ObjectAnimator getPulseAnimator(BaseLiveActivityK1 activity) {
        return activity.pulseAnimator;
    }

    public static NarrowPrivateView getNarrowPrivateView(BaseLiveActivityK1 activity) {
        return activity.narrowPrivateView;
    }

    public static ObjectAnimator setPulseAnimator(BaseLiveActivityK1 activity, ObjectAnimator animator) {
        activity.pulseAnimator = animator;
        return animator;
    }

    /**
     * Opens the bottom info dialog for the current call target. The private banner tap and the
     * video-call confirm both use it.
     */
    public static void refreshLinkState(BaseLiveActivityK1 activity) {
        activity.showBlindDateDialog();
    }

    /**
     * Stores into isAnimating, the guard that blocks title-tab clicks while a slide runs.
     */
    public static boolean setAutoPay(BaseLiveActivityK1 activity, boolean autoPay) {
        activity.isAnimating = autoPay;
        return autoPay;
    }

    public static TextView getTitleText(BaseLiveActivityK1 activity) {
        return activity.hostNameTextView;
    }

    public static TextView getSubtitleText(BaseLiveActivityK1 activity) {
        return activity.centerText;
    }

    public static ObjectAnimator getBlinkAnimator(BaseLiveActivityK1 activity) {
        return activity.blinkAnimator;
    }

    public static ObjectAnimator setBlinkAnimator(BaseLiveActivityK1 activity, ObjectAnimator animator) {
        activity.blinkAnimator = animator;
        return animator;
    }

    public static MyBeautyControlView getBeautyControlView(BaseLiveActivityK1 activity) {
        return activity.beautyControlView;
    }

    /**
     * Stores into animationsDisabled, the guard for the beauty-panel animations.
     */
    public static boolean setSilent(BaseLiveActivityK1 activity, boolean silent) {
        activity.animationsDisabled = silent;
        return silent;
    }

    public static String setPendingKey(BaseLiveActivityK1 activity, String key) {
        activity.pendingKey = key;
        return key;
    }
    /**
     * No initializer, so this is 0. The slot types used throughout are therefore 0 for the
     * matchmaker slot, BOY_MIC (1) for the male guest and FEMALE_GUEST_ROLE (2) for the female
     * guest. It becomes the who value of the caller's own gift entry.
     */
    public static int ENCOURAGE_GIFT_TYPE;

    public static boolean linkActive;

    public LinearLayout applyLayout;
    private RoundButton maleEnvelopeButton;
    public RoundButton freeBlindDateButton;
    private RoundButton freeDateButton;
    private RoundButton chatButton;

    public ImageView hangupIcon;
    public TextView fifthNameTextView;
    private RoundButton eleventhActionButton;
    public RoundButton anchorActionButton;
    public ImageView boyStatusIcon;
    public ImageView anchorFlagView;

    private View overlayView;

    /**
     * Replaced by a new dialog on every showBlindDateDialog call. dismissProtocolDialog dismisses
     * only the latest one.
     */
    private BottomInfoDialog bottomDialog;

    /**
     * QQ friend share helper. The share listener releases and clears it on cancel or completion.
     */
    private QQShareHelper mainCallback;
    /**
     * 抢红包动画区域
     */
    private RelativeLayout bannerLayout;

    private LinearLayout bottomLayout;
    /**
     * User ID targeted by the video-call request. checkVideoCall sets it and resetPendingText
     * empties it. showBlindDateDialog and the post-leave notice in notifyLinkOver do nothing while
     * it is empty.
     */
    public String callUserId;
    private String fourteenthUserId;
    public int liveState;

    /**
     * Hides the mic-time label once the user has chosen to renew. A failure, for example before
     * statusText exists, is swallowed.
     */
    private void hideCountdown() {
        try {
            Logger.log("相亲接口", "剩余1分钟弹框提示选择了续麦并不再提示弹框");
            statusText.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    public static String setPartnerAnchorId(BaseLiveActivityK1 activity, String str) {
        activity.partnerAnchorId = str;
        return str;
    }

    /**
     * Message 0 calls this with state 1, which puts the user into away mode.
     */
    public static void notifyLinkState(BaseLiveActivityK1 activity, int state) {
        activity.notifyLeaveOrReturn(state);
    }

    /**
     * Builds the two beauty-panel animation sets. initViews and initFaceBeauty both call it, so
     * each call replaces the previous sets and their listeners. The reveal set makes the panel
     * visible at its start and the hide set hides it at its end; both hold animationsDisabled for
     * their duration.
     */
    private void initFadeAnimations() {

        fadeInOutSet = new AnimationSet(true);
        fadeInOutSet.addAnimation(AnimationHelper.fadeIn(700, 0.0f, 1.0f));
        fadeInOutSet.addAnimation(AnimationHelper.fadeOut(400, 1.0f, 0.0f));
        fadeInOutSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setSilent(BaseLiveActivityK1.this, true);
                if (getBeautyControlView(BaseLiveActivityK1.this) != null) {
                    getBeautyControlView(BaseLiveActivityK1.this).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setSilent(BaseLiveActivityK1.this, false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Hide animation. On end it sets the panel GONE and releases the animationsDisabled guard.
        beautyAnimation = new AnimationSet(true);
        beautyAnimation.addAnimation(AnimationHelper.fadeIn(300, 1.0F, 0.0F));
        beautyAnimation.addAnimation(AnimationHelper.fadeOut(200, 0.0F, 1.0F));
        beautyAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (getBeautyControlView(BaseLiveActivityK1.this) != null) {
                    getBeautyControlView(BaseLiveActivityK1.this).setVisibility(View.GONE);
                }
                setSilent(BaseLiveActivityK1.this, false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
                setSilent(BaseLiveActivityK1.this, true);
            }
        });
    }

    public static LinearLayout getBottomLayout(BaseLiveActivityK1 activity) {
        return activity.bottomLayout;
    }

    public static RelativeLayout getBannerLayout(BaseLiveActivityK1 activity) {
        return activity.bannerLayout;
    }

    /**
     * Lifts bannerView while a female guest publishes: a 180 dp bottom margin when true, 135 dp
     * when false, each converted to px for the current density. It does nothing unless
     * bannerEnabled was set by the layout check in initViews2.
     */
    private void adjustBannerMargin(boolean isBigHeight) {
        if (bannerEnabled) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
            if (isBigHeight) {
                lp.bottomMargin = DensityUtils.dp2px(this, 180.0f);
            } else {
                lp.bottomMargin = DensityUtils.dp2px(this, 135.0f);
            }
            bannerView.setLayoutParams(lp);
        }
    }

    /**
     * Formats seconds through formatDuration. Both countdown labels use it.
     */
    public static String getSeatName(BaseLiveActivityK1 activity, int int_) {
        return activity.formatDuration(int_);
    }

    /**
     * Builds a new BottomInfoDialog for callUserId, partnerAnchorId and fourteenthUserId on every
     * call. Errors while showing it are dropped.
     */
    private void showBlindDateDialog() {
        try {
            if (!TextUtils.isEmpty(callUserId)) {
                bottomDialog = new BottomInfoDialog(this, R.style.BottomDialogEx, callUserId, partnerAnchorId, fourteenthUserId);
                bottomDialog.show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * my_role 1 means the local user leaves, 2 means the anchor removes the guest on the seat
     * given by is_admin. is_guest becomes notifyLinkOver's manual-dismiss flag.
     */
    public static void finishLink(BaseLiveActivityK1 activity, int my_role, String anchor_id, String stream_id, int is_admin, boolean is_guest) {
        activity.notifyLinkOver(my_role, anchor_id, stream_id, is_admin, is_guest);
    }

    public static boolean isLinking(BaseLiveActivityK1 activity) {
        return activity.isConnecting;
    }

    /**
     * Mic toggling is allowed only for an anchor or a user currently on a mic. Repeated fast taps
     * are filtered by ClickUtil before the server request.
     */
    private void handleMicRequest(int mic_state) {
        try {
            if (!LiveConstants.isAnchor && !anchorMicLinked && !femaleOnMic) {
                return;
            }
            if (ClickUtil.isFastClick(555)) {
                return;
            }
            updateMicState(mic_state);
        } catch (Exception e) {
            Logger.log(logTag, "dealMic___" + e.getMessage());
        }
    }

    public static boolean setLinking(BaseLiveActivityK1 activity, boolean linking) {
        activity.isConnecting = linking;
        return linking;
    }

    public static void dismissCountdownTip(BaseLiveActivityK1 activity) {
        activity.hideCountdown();
    }

    /**
     * Raw map. It is null outside anchor mode, and the countdown callers test for null before
     * reading it.
     */
    public static Map getPermissionFlagMap(BaseLiveActivityK1 activity) {
        return activity.flagMap;
    }

    public static RoundButton getSwitchButton(BaseLiveActivityK1 activity) {
        return activity.maleEnvelopeButton;
    }

    public static RoundButton getFreeDateButton(BaseLiveActivityK1 activity) {
        return activity.freeDateButton;
    }

    /**
     * Wires the open-room and private-room tabs. After the first layout pass it builds the two
     * underline slide animators, because window positions only become valid after layout.
     */
    private void initTitleTabs() {
        centerText = protocolLayout.findViewById(R.id.tv_open_room);
        hostNameTextView = protocolLayout.findViewById(R.id.tv_private_room);
        overlayView = protocolLayout.findViewById(R.id.view_title_line);
        bottomBar2 = protocolLayout.findViewById(R.id.view_title_line1);
        centerText.setOnClickListener(this);
        hostNameTextView.setOnClickListener(this);
        overlayView.post(new Runnable() {
            @Override
            public void run() {

                int[] pos1 = new int[2];
                int[] pos11 = new int[2];
                getSeatView(BaseLiveActivityK1.this).getLocationInWindow(pos1);
                getBottomBar(BaseLiveActivityK1.this).getLocationInWindow(pos11);
                // The second line view only supplies the end position. Once measured it is hidden,
                // leaving overlayView as the single moving underline.
                getBottomBar(BaseLiveActivityK1.this).setVisibility(View.GONE);
                // The gap between the two underline views is split into five equal steps. For
                // example a 250 px gap gives 50 px steps and a final translation of 250 px.
                // Integer division drops any remainder, so a 253 px gap also ends at 250.
                int swidth = (pos11[0] - pos1[0]) / 5;

                // Evenly spaced keyframes with a linear interpolator over 300 ms give a
                // constant-speed slide toward the private-room tab position.
                PropertyValuesHolder pvh_anim1 = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, new Keyframe[]{Keyframe.ofFloat(0.0F, 0.0F), Keyframe.ofFloat(0.2F, (float) swidth), Keyframe.ofFloat(0.4F, (float) (swidth * 2)), Keyframe.ofFloat(0.6F, (float) (swidth * 3)), Keyframe.ofFloat(0.8F, (float) (swidth * 4)), Keyframe.ofFloat(1.0F, (float) (swidth * 5))});

                setPulseAnimator(BaseLiveActivityK1.this, ObjectAnimator.ofPropertyValuesHolder(getSeatView(BaseLiveActivityK1.this), pvh_anim1));
                getPulseAnimator(BaseLiveActivityK1.this).setInterpolator(new LinearInterpolator());
                getPulseAnimator(BaseLiveActivityK1.this).setDuration(300);
                getPulseAnimator(BaseLiveActivityK1.this).addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // The animating flag is held true for the length of the slide and cleared
                        // in onAnimationEnd. ValueAnimator also calls onAnimationEnd after a
                        // cancel, so the empty onAnimationCancel does not leave it set.
                        setAutoPay(BaseLiveActivityK1.this, true);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        setAutoPay(BaseLiveActivityK1.this, false);
                        try {
                            getTitleText(BaseLiveActivityK1.this).setTextColor(Color.parseColor("#cccccc"));
                            getTitleText(BaseLiveActivityK1.this).getPaint().setFakeBoldText(false);
                            getSubtitleText(BaseLiveActivityK1.this).setTextColor(Color.parseColor("#ffffff"));
                            getSubtitleText(BaseLiveActivityK1.this).getPaint().setFakeBoldText(true);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                // Logs only. Nothing reads the animated value.
                getPulseAnimator(BaseLiveActivityK1.this).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float val = (float) animation.getAnimatedValue();
                        Logger.log("?????", val + "------" + Math.min(val / 100, 1));
                    }
                });
                // Mirror of the forward path, from five steps back to 0, used to return the
                // underline to the open-room tab.
                PropertyValuesHolder pvh_anim2 = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                        new Keyframe[]{
                                Keyframe.ofFloat(0.0F, (float) (swidth * 5)),
                                Keyframe.ofFloat(0.2F, (float) (swidth * 4)),
                                Keyframe.ofFloat(0.4F, (float) (swidth * 3)),
                                Keyframe.ofFloat(0.6F, (float) (swidth * 2)),
                                Keyframe.ofFloat(0.8F, (float) swidth),
                                Keyframe.ofFloat(1.0F, (float) 0)});

                setBlinkAnimator(BaseLiveActivityK1.this, ObjectAnimator.ofPropertyValuesHolder(getSeatView(BaseLiveActivityK1.this), pvh_anim2));
                getBlinkAnimator(BaseLiveActivityK1.this).setInterpolator(new LinearInterpolator());
                getBlinkAnimator(BaseLiveActivityK1.this).setDuration(300);
                getBlinkAnimator(BaseLiveActivityK1.this).addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        setAutoPay(BaseLiveActivityK1.this, true);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // On end the open-room tab becomes the bold white one and the other turns
                        // grey. Style errors are ignored.
                        setAutoPay(BaseLiveActivityK1.this, false);
                        try {
                            getTitleText(BaseLiveActivityK1.this).setTextColor(Color.parseColor("#ffffff"));
                            getTitleText(BaseLiveActivityK1.this).getPaint().setFakeBoldText(true);
                            getSubtitleText(BaseLiveActivityK1.this).setTextColor(Color.parseColor("#cccccc"));
                            getSubtitleText(BaseLiveActivityK1.this).getPaint().setFakeBoldText(false);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            }
        });

    }

    public static RoundButton getChatButton(BaseLiveActivityK1 activity) {
        return activity.chatButton;
    }

    /**
     * Chooses the video profile for a seat from the server's dating_beauty settings. The
     * matchmaker (type equal to ENCOURAGE_GIFT_TYPE, 0) reads level, the female guest reads
     * blind_level, and anything else reads user_level. Level 6 means custom width, height and
     * bitrate applied on top of the current config; any other level builds a preset ZegoAvConfig.
     * A field that does not parse lands in the catch, which leaves the previous config in place.
     */
    private void applyBeautyConfig(int type) {
        try {
            SysParamBean sysParam = AvatarHelper.getSysParam();
            if (sysParam == null) {
                return;
            }
            SysParamBean.DatingBeauty beauty = sysParam.dating_beauty;
            if (beauty == null) {
                return;
            }
            int level;
            // The matchmaker check runs first, so a type that matches both constants is treated as
            // the matchmaker.
            if (type == ENCOURAGE_GIFT_TYPE) {
                level = Integer.parseInt(beauty.level);
            } else if (type == FEMALE_GUEST_ROLE) {
                level = Integer.parseInt(beauty.blind_level);
            } else {
                level = Integer.parseInt(beauty.user_level);
            }

            ZegoAvConfig avConfig;
            if (level == 6) {//自定义配置
                // Starts from the manager's current config. If that is null, preset 3 is used as
                // the base.
                avConfig = ZegoManager.getInstance().getZegoApi();

                int width, height, bitrate;
                if (type == FEMALE_GUEST_ROLE) {
                    width = Integer.parseInt(beauty.blind_width);
                    height = Integer.parseInt(beauty.blind_height);
                    bitrate = Integer.parseInt(beauty.blind_bitrate);
                } else if (type == ENCOURAGE_GIFT_TYPE) {
                    width = Integer.parseInt(beauty.width);
                    height = Integer.parseInt(beauty.height);
                    bitrate = Integer.parseInt(beauty.bitrate);
                } else {
                    width = Integer.parseInt(beauty.user_width);
                    height = Integer.parseInt(beauty.user_height);
                    bitrate = Integer.parseInt(beauty.user_bitrate);
                }

                if (avConfig == null) {
                    avConfig = new ZegoAvConfig(3);
                }

                // Non-positive values leave bitrate or resolution unchanged. For example width 0
                // with height 720 keeps the base resolution and still applies the bitrate.
                if (bitrate > 0) {
                    avConfig.setVideoBitrate(bitrate);
                }
                if (width > 0 && height > 0) {
                    avConfig.setVideoEncodeResolution(width, height);
                    avConfig.setVideoCaptureResolution(width, height);
                }
            } else {
                //按预设等级设置分辨率和码率
                avConfig = new ZegoAvConfig(level);
            }

            // With no room assigned this call throws and the catch logs the failure under the seat
            // type.
            zegoLiveRoom.setAVConfig(avConfig);
            Logger.log("ZegoApiManager", "getVideoBitrate =" + avConfig.getVideoBitrate());
            Logger.log("ZegoApiManager", "getVideoFPS =" + avConfig.getVideoFPS());
        } catch (Exception e) {
            Logger.log("相亲接口", "设置美颜报错:" + type + "---" + e.getMessage());
        }
    }

    public static RoundButton getSeatButton(BaseLiveActivityK1 activity) {
        return activity.eleventhActionButton;
    }

    public static QQShareHelper getMainCallback(BaseLiveActivityK1 activity) {
        return activity.mainCallback;
    }

    public static QQShareHelper setMainCallback(BaseLiveActivityK1 activity, QQShareHelper cb) {
        activity.mainCallback = cb;
        return cb;
    }

    public static QZoneShareHelper getRoomCallback(BaseLiveActivityK1 activity) {
        return activity.qqZoneShare;
    }

    /**
     * Asks the server to end a link and, on code 0, tears the seat down locally. Role 2 (anchor
     * removing a guest) resets the male countdown and notifies the removed user. Role 1 (local
     * user leaving) stops the heart service, locks paging, stops publishing and records the on-mic
     * time. Afterwards only role 1 restores its own seat's labels, and the seat named by is_admin
     * is cleared in every success case.
     */
    private void notifyLinkOver(final int my_role, String anchor_id, String stream_id, int is_admin, boolean isManualDismiss) {
        // Any empty ID aborts before the request, and the log line records all three values.
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(anchor_id) || TextUtils.isEmpty(stream_id)) {
            Logger.log("相亲接口", "linkOver:异常参数---mRoomID:" + roomId + "---anchor_id:" + anchor_id + "---streamId:" + stream_id);
            return;
        }
        Logger.log("相亲接口", "link_over:移除人的user_id-" + (my_role == 2 ? (is_admin == BOY_MIC ? maleUserId : is_admin == FEMALE_GUEST_ROLE ? femaleUserId : "") : "用户主动下麦"));
        BlindDateHttpApi.getInstance().endLink(roomId, anchor_id, stream_id, my_role + "", new HttpCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse resultBean) {
                if (resultBean == null) {
                    return;
                }
                if (resultBean.getCode() == 0) {

                    if (my_role == 2) {
                        String userId;
                        // The removed user's ID comes from the seat's name-view tag: the male seat
                        // for BOY_MIC, the female seat otherwise.
                        if (is_admin == BOY_MIC) {
                            userId = getAnchorUserId();
                        } else {
                            userId = getGirlUserId();
                        }
                        resetSeatState(4);
                        LiveMsgSender.getInstance().sendBlindDateNotice2(userId, is_admin == BOY_MIC ? "1" : "2");
                    } else {
                        resetSeatState(3);
                        // Clears the away flag so that returning from background after leaving
                        // does not send a back notice.
                        setMicActive(BaseLiveActivityK1.this, false);

                        LiveDialogHelper.stopTwoHeartService();

                        // The vertical pager is locked here, so swiping to another room stays off
                        // after leaving the mic.
                        setPagingEnabled(false);
                        resetPublishView(stream_id);

                        // timeF holds the on-mic duration in milliseconds. For example a
                        // guestRoleTime 125000 ms ago stores 125000, which showOnMicDuration later
                        // formats.
                        LiveConstants.timeF = System.currentTimeMillis() - LiveConstants.guestRoleTime;//计算时长(毫秒)
                        applyLayout.setVisibility(View.VISIBLE);
                        // A leave that was not manual, in a room whose type is not "2", with
                        // isSelectedSlot unset, only sends the video-call notice and closes the
                        // dialog when a call target exists. Every other case stops all streams and
                        // tells the fragment the link is over.
                        if (!isManualDismiss && !"2".equals(LiveConstants.liveListInfo.type) && !isMicMuted(BaseLiveActivityK1.this)) {
                            if (!TextUtils.isEmpty(callUserId)) {
                                LiveMsgSender.getInstance().sendBlindDateNotice10(callUserId);
                                dismissProtocolDialog();
                            }
                        } else {
                            stopAllLiveStreams();
                            roomFragment.onLinkOver(true);
                        }
                    }
                    // Only role 1 restores these labels. The anchor removing a guest holds neither
                    // seat, so it has nothing of its own to reset.
                    if (is_admin == BOY_MIC) {
                        if (my_role == 1) {//主动下麦
                            getFemaleRankView(BaseLiveActivityK1.this).clearRankList();
                            anchorActionButton.setText("上麦相亲");
                            boyStatusIcon.setVisibility(View.GONE);
                            avatarIcon2.setVisibility(View.GONE);
                            anchorMicLinked = false;
                        }
                    } else {
                        if (my_role == 1) {//主动下麦
                            getMaleRankView(BaseLiveActivityK1.this).clearRankList();
                            freeBlindDateButton.setText("免费相亲");
                            boyStatusIcon.setVisibility(View.GONE);
                            avatarIcon2.setVisibility(View.GONE);
                            femaleOnMic = false;
                        }
                    }
                    //重置座位数据
                    resetMicSlot(is_admin);
                } else {
                    // A nonzero code shows the server's message when there is one, and the seat is
                    // left as it was.
                    if (!TextUtils.isEmpty(resultBean.getMessage())) {
                        ToastUtil2.show(resultBean.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int status, String error) {
                ToastUtil2.show(error);
            }
        });
    }

    public static QZoneShareHelper setRoomCallback(BaseLiveActivityK1 activity, QZoneShareHelper cb) {
        activity.qqZoneShare = cb;
        return cb;
    }

    public static int[] setScreenLocation(BaseLiveActivityK1 activity, int[] guestColumnWidths) {
        activity.guestColumnWidths = guestColumnWidths;
        return guestColumnWidths;
    }

    public static int setRetryCount(BaseLiveActivityK1 activity, int giftCount) {
        activity.giftCount = giftCount;
        return giftCount;
    }

    /**
     * Returns audioMuted. True means the user is currently marked away.
     */
    public static boolean isMicActive(BaseLiveActivityK1 activity) {
        return activity.audioMuted;
    }

    public static boolean setMicActive(BaseLiveActivityK1 activity, boolean active) {
        activity.audioMuted = active;
        return active;
    }
    private RelativeLayout eleventhHeaderLayout;
    private ImageView badgeView;
    private boolean isSelectedSlot;
    public ImageView femaleMicIcon;
    /**
     * Milliseconds left before a backgrounded user is marked away. setDefaultTimeout sets it to
     * 5000 and each Timer tick subtracts 1000.
     */
    private int countdownSeconds3;
    public ImageView boyMicIcon;
    private AdorationRankView adorationRankGirl,adorationRankUser;             //魅力排行
    private String dialogTipsTitle,maleGiftTip,encourageGiftTip;
    private int[] coordinates;
    public static int getSeatIndex(BaseLiveActivityK1 activity) {
        return activity.countdownSeconds3;
    }
    public static int setSeatIndex(BaseLiveActivityK1 activity, int seatIndex) {
        activity.countdownSeconds3 = seatIndex;
        return seatIndex;
    }

    public static String setMaleGiftTip(BaseLiveActivityK1 activity, String tip) {
        activity.maleGiftTip = tip;
        return tip;
    }
    public static String setFemaleGiftTip(BaseLiveActivityK1 activity, String tip) {
        activity.dialogTipsTitle = tip;
        return tip;
    }

    /**
     * Returns isSelectedSlot, which joinRoom sets before ending the female link.
     */
    public static boolean isMicMuted(BaseLiveActivityK1 activity) {
        return activity.isSelectedSlot;
    }

    public static String setEncourageGiftTip(BaseLiveActivityK1 activity, String tip) {
        activity.encourageGiftTip = tip;
        return tip;
    }

    public static RelativeLayout getRootLayout(BaseLiveActivityK1 activity) {
        return activity.eleventhHeaderLayout;
    }

    public static int[] setCoordinates(BaseLiveActivityK1 activity, int[] coordinates) {
        activity.coordinates = coordinates;
        return coordinates;
    }

    public static boolean setVideoCallEnabled(BaseLiveActivityK1 activity, boolean enabled) {
        activity.bannerEnabled = enabled;
        return enabled;
    }

    public static View getSeatView(BaseLiveActivityK1 activity) {
        return activity.overlayView;
    }

    public static ShareInfo setShareInfo(BaseLiveActivityK1 activity, ShareInfo shareInfo) {
        activity.shareInfo = shareInfo;
        return shareInfo;
    }

    public static ShareInfo getShareInfo(BaseLiveActivityK1 activity) {
        return activity.shareInfo;
    }

    // mode 1: temporarily away (camera off, volume down), mode 0: back again
    private void notifyLeaveOrReturn(final int mode) {
        // Does nothing unless this device is on a mic (female guest or linked anchor) or isAnchor is
        // set.
        if (femaleOnMic || anchorMicLinked || LiveConstants.isAnchor) {
            // Mode 1 turns the camera off, mutes the video publish and drops capture volume to 2.
            // Mode 0 turns the camera on, unmutes video and restores volume 100.
            if (zegoLiveRoom != null) {
                zegoLiveRoom.enableCamera(mode == 0);
                zegoLiveRoom.muteVideoPublish(mode == 1);
                zegoLiveRoom.setCaptureVolume(mode == 1 ? 2 : 100);
            }
            // The status request carries the local ID in the male or the female slot according to
            // which mic is held, and two empty IDs for the matchmaker.
            String userId = "";
            String displayName = "\u5609\u5bbe";
            String girlId2 = "";
            if (anchorMicLinked) {
                userId = UserSession.getInstance().getUserid();
            } else if (femaleOnMic) {
                girlId2 = UserSession.getInstance().getUserid();
            } else {
                displayName = LiveDialogHelper.getMatchmakerLabel(roomFragment.getSex());
                userId = "";
                girlId2 = "";
            }
            // The away notice goes out at once. The return notice waits 2000 ms, and its display
            // name is copied into a final local for the delayed runnable.
            if (mode == 1) {
                LiveMsgSender.getInstance().sendBlindDateInBack(displayName + "\u6682\u65f6\u79bb\u5f00\uff0c\u9a6c\u4e0a\u56de\u6765!", mode,4114);
            } else {
                final String name = displayName;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LiveMsgSender.getInstance().sendBlindDateInBack(name + "\u56de\u6765\u4e86\uff0c\u7cbe\u5f69\u7ee7\u7eed!", mode,4114);
                    }
                }, 2000L);
            }
            // Both outcomes of the status request are ignored. The local away flag is updated
            // below regardless.
            BlindDateHttpApi.getInstance().updateDatingStatus(roomId, roomFragment.getAnchorUserId(), userId, girlId2, mode, new HttpCallback<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse data) {

                }

                @Override
                public void onFail(int errno, String errmsg) {

                }
            });
            if (mode == 1) {
                audioMuted = true;
            } else {
                audioMuted = false;
            }
        }
    }

    /**
     * Toggles one seat's mic. The seat icon's tag holds the muted state: resetMicSlot stores FALSE
     * together with the blind_date_mic_true image. The server gets 0 to unmute and 1 to mute. For
     * example a TRUE tag sends 0, and on success unmutes the local publish, shows
     * blind_date_mic_true and stores FALSE.
     */
    private void updateMicState(final int role) {
        try {
            String anchorId = "";
            String girlId = "";
            boolean currentState = false;
            if (role == BOY_MIC) {
                anchorId = getAnchorUserId();
                // The target ID falls back from the name-view tag to maleUserId, and then to the
                // session's own ID when the local user is the linked male.
                if (TextUtils.isEmpty(anchorId)) {
                    anchorId = maleUserId;
                }
                currentState = isMicFlagSet();
                if (anchorMicLinked && TextUtils.isEmpty(anchorId)) {
                    anchorId = UserSession.getInstance().getUserid();
                }
            } else if (role == FEMALE_GUEST_ROLE) {
                girlId = getGirlUserId();
                if (TextUtils.isEmpty(girlId)) {
                    girlId = femaleUserId;
                }
                currentState = isMuteFlagSet();
                if (femaleOnMic && TextUtils.isEmpty(girlId)) {
                    girlId = UserSession.getInstance().getUserid();
                }
            } else {
                // Any other role is the matchmaker, whose state comes from the matchmaker icon
                // tag.
                currentState = isAnchorFlagSet();
            }
            final boolean updatedState = currentState;
            final String updatedAnchorId = anchorId;
            final String updatedGirlId = girlId;
            BlindDateHttpApi.getInstance().updateMicStatus(roomId, roomFragment.getAnchorUserId(), anchorId, girlId, updatedState ? 0 : 1, new HttpCallback<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse data) {
                    // only the own seat's audio stream is muted locally; in anchor mode the icons follow anyway
                    int ret = -1;
                    if (role == BOY_MIC) {
                        if (anchorMicLinked) {
                            ret = zegoLiveRoom.muteAudioPublish(!updatedState);
                        }
                        if (ret == 0 || LiveConstants.isAnchor) {
                            if (updatedState) {
                                boyMicIcon.setImageResource(R.drawable.blind_date_mic_true);
                            } else {
                                boyMicIcon.setImageResource(R.drawable.blind_date_mic_false);
                            }
                            boyMicIcon.setTag(!updatedState);
                        }
                    } else if (role == FEMALE_GUEST_ROLE) {
                        if (femaleOnMic) {
                            ret = zegoLiveRoom.muteAudioPublish(!updatedState);
                        }
                        if (ret == 0 || LiveConstants.isAnchor) {
                            if (updatedState) {
                                femaleMicIcon.setImageResource(R.drawable.blind_date_mic_true);
                            } else {
                                femaleMicIcon.setImageResource(R.drawable.blind_date_mic_false);
                            }
                            femaleMicIcon.setTag(!updatedState);
                        }
                    } else {
                        // For the host's mic icon, even in anchor mode the icon changes only if
                        // muteAudioPublish returned 0.
                        if (LiveConstants.isAnchor) {
                            ret = zegoLiveRoom.muteAudioPublish(!updatedState);
                            if (ret == 0) {
                                if (updatedState) {
                                    ivMicMatchmaker.setImageResource(R.drawable.blind_date_mic_true);
                                } else {
                                    ivMicMatchmaker.setImageResource(R.drawable.blind_date_mic_false);
                                }
                                ivMicMatchmaker.setTag(!updatedState);
                            }
                        }
                    }

                    // The mute notice and toast go out only when the icon was updated. The notice
                    // names the male user for BOY_MIC and the female user otherwise.
                    if (ret == 0 || LiveConstants.isAnchor) {
                        LiveMsgSender.getInstance().sendBlindDateMuteNotice(role == BOY_MIC ? updatedAnchorId : updatedGirlId, !updatedState,
                                role == BOY_MIC ? "1" : "2");
                        ToastUtil2.showToast(updatedState ? "\u6253\u5f00\u9ea6\u514b\u98ce" : "\u5173\u95ed\u9ea6\u514b\u98ce");
                    }
                }

                @Override
                public void onFail(int errno, String errmsg) {
                    ToastUtil2.showToast("\u64cd\u4f5c\u5931\u8d25\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5");
                }
            });
            Logger.log("???", "updateMicInfo\uff1a" + role + "---" + updatedState + "---" + updatedAnchorId + "------" + updatedGirlId);
        } catch (Exception e) {

        }
    }
    /**
     * Sends the seat's configured favor gift, always addressed through the anchor's user ID with
     * the seat user as the extra target. With quick gifting on it sends at once; otherwise it
     * sends after a dialog that shows the price. currentMode records the target even if the user
     * then cancels, and exceptions such as a missing favor gift are swallowed.
     */
    private void sendGift(final int mode) {
        try {
            final GiftsListsInfo.GiftBean giftBean = new GiftsListsInfo.GiftBean();
            String tipContent = "";
            String stringExtra = "";
            String umengName = "";
            // ENCOURAGE_GIFT_TYPE and MATCHMAKER_MIC are both 0, so a matchmaker tap takes this
            // first branch.
            if (mode == ENCOURAGE_GIFT_TYPE) {
                tipContent = "\u7ed9" + LiveDialogHelper.getMatchmakerLabel(roomFragment.getSex()) + "\u4e00\u4e2a\u9f13\u52b1\uff0c\u6d88\u8017" + roomFragment.hostFavorGift.getPrice() + "\u804a\u5e01";
                LiveActivityEntity.DataBean.FavorGift favorGift = roomFragment.hostFavorGift;
                giftBean.id =(favorGift.getGift_id());
                giftBean.url =(favorGift.getImage());
                giftBean.name =(favorGift.getGift_name());
                giftBean.anim_type =("0");
                giftBean.desc =("make_love");
                stringExtra = roomFragment.getAnchorUserId();
                umengName = UmengEventTracker.blindQuickAnchor;
            } else if (mode == FEMALE_GUEST_ROLE) {
                tipContent = "\u7ed9\u5973\u5609\u5bbe\u70b9\u4e2a\u8d5e\uff0c\u6d88\u8017" + roomFragment.femaleFavorGift.getPrice() + "\u804a\u5e01";
                LiveActivityEntity.DataBean.FavorGift favorGift2 = roomFragment.femaleFavorGift;
                giftBean.id =(favorGift2.getGift_id());
                giftBean.url =(favorGift2.getImage());
                giftBean.name =(favorGift2.getGift_name());
                giftBean.anim_type =("0");
                giftBean.desc =("make_love");
                stringExtra = femaleUserId ;
                umengName = UmengEventTracker.blindQuickGirl;
            } else if (mode == BOY_MIC) {
                tipContent = "\u5411\u7537\u5609\u5bbe\u8868\u8fbe\u7231\u610f\uff0c\u6d88\u8017" + roomFragment.maleFavorGift.getPrice() + "\u804a\u5e01";
                LiveActivityEntity.DataBean.FavorGift favorGift3 = roomFragment.maleFavorGift;
                giftBean.id =(favorGift3.getGift_id());
                giftBean.url =(favorGift3.getImage());
                giftBean.name =(favorGift3.getGift_name());
                giftBean.anim_type =("0");
                giftBean.desc =("make_love");
                stringExtra = maleUserId ;
                umengName = UmengEventTracker.blindQuickUser;
            }
            currentMode = mode;
            if (UserSession.getInstance().isQuickGift()) {
                GiftSender.getInstance().sendGift("", roomFragment.getAnchorUserId(), BaseLiveActivityK1.this, giftBean, stringExtra, "dating", roomFragment.getRoomType(), 1);
                UmengEventTracker.getInstance().trackEventMessage(umengName, "");
            } else {
                // ask for confirmation before sending
                String finalUsd = stringExtra;
                String finalUmengName = umengName;
                LiveDialogHelper.showQuickGiftInfoDialog(getSupportFragmentManager(), tipContent, new OnMicTimeOutDialog.ActionListener() {
                    @Override
                    public void onConfirm() {
                        GiftSender.getInstance().sendGift("", roomFragment.getAnchorUserId(), BaseLiveActivityK1.this,
                                giftBean, finalUsd, "dating", roomFragment.getRoomType(), 1);
                        UmengEventTracker.getInstance().trackEventMessage(finalUmengName, "");
                    }
                    @Override
                    public void onCancel() {
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    public static AdorationRankView getFemaleRankView(BaseLiveActivityK1 activity) {
        return activity.adorationRankUser;
    }

    public static AdorationRankView getMaleRankView(BaseLiveActivityK1 activity) {
        return activity.adorationRankGirl;
    }

    private void checkVideoCall(final int i) {
        // the boy-mic side calls the female guest, the other side the male guest
        if (i == BOY_MIC) {
            callUserId = getGirlUserId();
        } else {
            callUserId = getAnchorUserId();
        }
        // checkCall returns the callee's video price. On errno -3 the failure text is shown in a
        // single-button dialog, and every failure is logged.
        BlindDateHttpApi.getInstance().checkCall(callUserId, new HttpCallback<CallCheckBean>() {
            @Override
            public void onSuccess(CallCheckBean data) {
                if (data != null && data.getErrno() == 0) {
                    String price = "";
                    // The price suffix is added only when the server returns one, so the title can
                    // also appear without a price.
                    if (!TextUtils.isEmpty(data.getData().getVideoprice())) {
                        price = data.getData().getVideoprice() + "\u804a\u5e01/\u5206\u949f";
                    }
                    String title = "";
                    if (i == BOY_MIC) {
                        title = "\u7533\u8bf7\u4e0e\u5973\u5609\u5bbe\u8fdb\u884c\u89c6\u9891\u79c1\u804a" + price;
                        // Stores the callee's name and avatar. partnerAnchorId is what
                        // refreshLinkState passes to the bottom dialog on confirm.
                        BaseLiveActivityK1.this.setPendingKey(BaseLiveActivityK1.this,BaseLiveActivityK1.this.getGirlName());
                        BaseLiveActivityK1.this.setPartnerAnchorId(BaseLiveActivityK1.this,BaseLiveActivityK1.this.getGirlHeadTag());
                    } else {
                        title = "\u7533\u8bf7\u4e0e\u7537\u5609\u5bbe\u8fdb\u884c\u89c6\u9891\u79c1\u804a" + price;
                        BaseLiveActivityK1.this.setPendingKey(BaseLiveActivityK1.this,BaseLiveActivityK1.this.getAnchorName());
                        BaseLiveActivityK1.this.setPartnerAnchorId(BaseLiveActivityK1.this,BaseLiveActivityK1.this.getAnchorHeadTag());
                    }

                    LiveDialogHelper.showVideoTipsDialog(BaseLiveActivityK1.this.getSupportFragmentManager(), title, "\u6ce8\u610f\uff1a\u8fdb\u884c\u89c6\u9891\u79c1\u804a\uff0c\u4f60\u4eec\u5c06\u9000\u51fa\u76f8\u4eb2\u623f\u95f4", "\u786e\u8ba4\u7533\u8bf7", "\u53d6\u6d88\u7533\u8bf7", new BlindDateTipsDialog.BlindDateTipsListener() {
                        @Override
                        public void onSure() {
                            // checkGuard returning true stops the request before any notice is
                            // sent.
                            if (AppInstallUtils.checkGuard(BaseLiveActivityK1.this, "makevideo")) {
                                return;
                            }
                            if (!TextUtils.isEmpty(callUserId)) {
                                refreshLinkState(BaseLiveActivityK1.this);
                                LiveMsgSender.getInstance().sendBlindDateNotice6(callUserId);
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                if (errno == -3) {
                    LiveDialogHelper.showCenterTipsWithCancel(BaseLiveActivityK1.this.getSupportFragmentManager(), errmsg, "\u6211\u77e5\u9053\u4e86",
                            "", new CenterTipsDialog.OnTipsClickListener() {
                                @Override
                                public void onConfirm() {

                                }
                                @Override
                                public void onCancel() {

                                }
                            });
                }
                Logger.logError(logTag, "callCheck onFail error = " + errno + "|mesage|" + errmsg);
            }
        });
    }

    /**
     * Converts seconds to milliseconds and switches to the hour format from 3600000 ms up. For
     * example 3599 s becomes 3599000 ms and uses formatMinuteTime, while 3600 s uses
     * formatHourTime.
     */
    private String formatDuration(int seconds) {
        int millis = seconds * 1000;
        return millis >= 3600000 ? StringUtils.formatHourTime(millis) : StringUtils.formatMinuteTime(millis);
    }
    public static int typeOne = 1;
    public static int typeThree = 3;
    public static int currentIndex;
    public static String cachedValue;
    public ImageView ivDan;
    public ImageView imgLinkIcon;
    public ImageView femaleEnvelopeImage;
    public ImageView ivGirl;
    private ObjectAnimator animator;
    public TXCloudVideoView cloudVideoView;
    private ImageView badgeImageView;
    private AvLoadingView avLoadingUser;
    private LinearLayout hostFooterLayout;
    private RelativeLayout rlUserLoading;
    public RoundButton rbAddGirl;
    private AvLoadingView centerLoading;
    private ImageView closeImage;
    private LinearLayout femaleBannerLayout;
    private RelativeLayout centerLayout;
    public ViewLive femaleGuestView;
    private ImageView dismissIcon;
    private LinearLayout femaleContentLayout;
    public RelativeLayout avatarLayout;
    public TextView fourthNameTextView;
    private RoundButton rbMicTimeGirl;
    private LinearLayout femaleHintLayout;
    public RelativeLayout femaleStageLayout;
    public RoundButton femaleAddButton;
    public ViewLive femaleSeatView;
    public ImageView ivMicMatchmaker;
    public LinearLayout llOnlyGirl;
    public RelativeLayout blindLayout;
    private TextView tvChangeCamera;
    private LinearLayout llLeaveUser;
    public RelativeLayout rlGirlBg;
    private TextView sixthNameTextView;
    public RelativeLayout anchorSlotLayout;
    private TextView eighthNameTextView;
    public RoundButton eighthActionButton;
    public LinearLayout llAnchorMedal;
    public RelativeLayout bulletChatLayout;
    public TextView ninthNameTextView;
    public RelativeLayout robEnvelopesLayout;
    public TextView femaleNameView;
    private RoundButton rbReceiveGirl;
    public LinearLayout eleventhFooterLayout;
    public TextView eleventhNameTextView;
    public ImageView ivGiftGirl;
    public LinearLayout llDanNormal;
    private TextView femaleTitleView;
    public ImageView ivLeaveGirl;
    public LinearLayout llDanDazzle;
    public RelativeLayout emoticonLayout;
    public TextView tvNameUser;
    public LinearLayout anchorWaitLayout;
    public RelativeLayout fourteenthHeaderLayout;
    public TextView boyAgeAreaText;
    public LinearLayout anchorTipLayout;
    public TextView fifteenthNameTextView;
    private ImageView hongbaoBadge;
    public TextView hintText;
    public TextView eighteenthNameTextView;
    public ImageView boyStatusIcon2;
    public TextView nineteenthNameTextView;
    public ImageView ivGiftUser;
    public TextView tvDanDazzle;
    public ImageView ivLeaveUser;
    public TextView twentyFirstNameTextView;
    private ImageView ivMicRedLight;
    private ImageView ivMicRedGirl;
    private ImageView ivMicRedMatchmaker;

    /**
     * Looks up the room's views inside protocolLayout. initView calls it right after it has
     * inflated protocolLayout, found fragmentContainer and taken zegoLiveRoom, which this needs.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initViews2() {
        isCameraOn = false;
        initTitleTabs();
        bottomBar = (LinearLayout) protocolLayout.findViewById(R.id.ll_add_friend);
        intimacyCountText = (TextView) protocolLayout.findViewById(R.id.tv_love_degree);
        addFriendText = (TextView) protocolLayout.findViewById(R.id.tv_qinmidu);
        tvChangeCamera = (TextView) protocolLayout.findViewById(R.id.tv_change_camera);
        avatarFrame = (ImageView) protocolLayout.findViewById(R.id.iv_room_tips_icon);
        fourthNameTextView = (TextView) protocolLayout.findViewById(R.id.tv_room_tip);
        fifthNameTextView = (TextView) protocolLayout.findViewById(R.id.tv_room_right_text);
        sixthNameTextView = (TextView) protocolLayout.findViewById(R.id.tv_beauty);
        eighthNameTextView = (TextView) protocolLayout.findViewById(R.id.share);
        footerLayout = (LinearLayout) protocolLayout.findViewById(R.id.ll_room_tips);
        tvChangeCamera.setOnClickListener(this);
        sixthNameTextView.setOnClickListener(this);
        eighthNameTextView.setOnClickListener(this);
        footerLayout.setOnClickListener(this);
        bottomBar.setOnClickListener(this);
        // For a user with sex "2" the add-friend bar sits 250 dp from the top.
        if ("2".equals(UserSession.getInstance().getUserSex())) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
            params.topMargin = DensityUtils.dp2px(this, 250f);
            bottomBar.setLayoutParams(params);
        }
        chatKeyboard = (UserChatKeyBoard) protocolLayout.findViewById(R.id.user_chat_keyboard);
        // 隐藏主播麦位勋章
        llAnchorMedal = (LinearLayout) protocolLayout.findViewById(R.id.ll_anchor_medal);
        llAnchorMedal.setVisibility(View.GONE);
        ivDan = (ImageView) protocolLayout.findViewById(R.id.iv_dan);
        bottomBar3 = (LinearLayout) protocolLayout.findViewById(R.id.ll_chat);
        eleventhFooterLayout = (LinearLayout) protocolLayout.findViewById(R.id.ll_choose_dan);
        llDanNormal = (LinearLayout) protocolLayout.findViewById(R.id.ll_dan_normal);
        llDanDazzle = (LinearLayout) protocolLayout.findViewById(R.id.ll_dan_dazzle);
        nineteenthNameTextView = (TextView) protocolLayout.findViewById(R.id.tv_dan_normal);
        tvDanDazzle = (TextView) protocolLayout.findViewById(R.id.tv_dan_dazzle);
        ivEmoticon = (ImageView) protocolLayout.findViewById(R.id.iv_emoticon);
        emoticonLayout = (RelativeLayout) protocolLayout.findViewById(R.id.rl_emoticon);
        emoticonFuncView = (EmoticonsFuncView) protocolLayout.findViewById(R.id.view_epv);
        emoticonIndicator = (EmoticonsIndicatorView) protocolLayout.findViewById(R.id.view_eiv);
        emoticonToolBar = (QqEmoticonsToolBarView) protocolLayout.findViewById(R.id.view_etv);
        chatInput = (EditText) protocolLayout.findViewById(R.id.send_edit);
        twentyFirstNameTextView = (TextView) protocolLayout.findViewById(R.id.txt_send_msg);
        bulletChatLayout = (RelativeLayout) protocolLayout.findViewById(R.id.rl_bulletchat);
        svgImage = (SVGAImageView) protocolLayout.findViewById(R.id.iv_svg);
        blindLayout = (RelativeLayout) protocolLayout.findViewById(R.id.rl_blind);
        ivGiftGirl = (ImageView) protocolLayout.findViewById(R.id.iv_gift_girl);
        ivGiftGirl.setOnClickListener(this);
        bannerView = (MZBannerView) protocolLayout.findViewById(R.id.adFloatBanner);
        robEnvelopesLayout = (RelativeLayout) protocolLayout.findViewById(R.id.rl_rob_envelopes);
        eighthActionButton = (RoundButton) protocolLayout.findViewById(R.id.rb_count_down);
        // Three fields share this one view, so a tag set through ivMicMatchmaker is what
        // isAnchorFlagSet reads through anchorFlagView.
        anchorFlagView = matchmakerMicIcon = ivMicMatchmaker = (ImageView) protocolLayout.findViewById(R.id.iv_mic_matchmaker);
        // 点击直播红娘加麦
        boyMicButton = (RoundButton) protocolLayout.findViewById(R.id.rb_add_matchmaker);
        adorationRankMatchmaker = (AdorationRankView) protocolLayout.findViewById(R.id.adoration_rank_matchmaker);
        hongbaoIcon = (ImageView) protocolLayout.findViewById(R.id.iv_gift_matchmaker);
        llLeaveMatchmaker = hostFooterLayout = (LinearLayout) protocolLayout.findViewById(R.id.ll_leave_matchmaker);
        ninthNameTextView = (TextView) protocolLayout.findViewById(R.id.tv_leave_matchmaker);
        ivLeaveMatchmaker = callIcon = (ImageView) protocolLayout.findViewById(R.id.iv_leave_matchmaker);
        avatarIcon = (ImageView) protocolLayout.findViewById(R.id.iv_quick_gift_matchmaker);
        bigView = (ViewLive) protocolLayout.findViewById(R.id.vl_big_view);
        // 去除礼物入口
        if (LiveConstants.isAnchor) {
            avatarIcon.setVisibility(View.GONE);
        }
        boyMicButton.setOnClickListener(this);
        hongbaoIcon.setOnClickListener(this);
        adorationRankMatchmaker.setOnClickListener(this);
        ivMicMatchmaker.setOnClickListener(this);
        avatarIcon.setOnClickListener(this);
        // 女嘉宾加麦
        femaleBannerLayout = (LinearLayout) protocolLayout.findViewById(R.id.ll_top_girl);
        femaleContentLayout = (LinearLayout) protocolLayout.findViewById(R.id.ll_bottom_girl);
        adorationRankGirl = (AdorationRankView) protocolLayout.findViewById(R.id.adoration_rank_girl);
        femaleMicIcon = (ImageView) protocolLayout.findViewById(R.id.iv_mic_girl);
        avatarIcon2 = (ImageView) protocolLayout.findViewById(R.id.iv_offline_girl);
        ivGiftGirl = (ImageView) protocolLayout.findViewById(R.id.iv_gift_girl);
        girlAvatar = (CircleImageView) protocolLayout.findViewById(R.id.iv_head_girl);
        femaleNameView = (TextView) protocolLayout.findViewById(R.id.tv_name_girl);
        eleventhNameTextView = (TextView) protocolLayout.findViewById(R.id.tv_id_girl);
        // rbAddGirl and boyCameraButton are the same view, so initBlindInfo and updateMicInfo
        // toggle it under the boyCameraButton name.
        rbAddGirl = boyCameraButton = (RoundButton) protocolLayout.findViewById(R.id.rb_add_girl);
        rlGirlBg = (RelativeLayout) protocolLayout.findViewById(R.id.rl_girl_bg);
        anchorTipLayout = boyContentLayout = (LinearLayout) protocolLayout.findViewById(R.id.ll_user_bottom);
        anchorWaitLayout = boyBannerLayout = (LinearLayout) protocolLayout.findViewById(R.id.ll_user_top);
        femaleEnvelopeImage = (ImageView) protocolLayout.findViewById(R.id.iv_user);
        ivGirl = (ImageView) protocolLayout.findViewById(R.id.iv_girl);
        freeBlindDateButton = (RoundButton) protocolLayout.findViewById(R.id.rb_invite_girl);
        rbMicTimeGirl = (RoundButton) protocolLayout.findViewById(R.id.rb_mic_time_girl);
        llLeaveGirl = femaleHintLayout = (LinearLayout) protocolLayout.findViewById(R.id.ll_leave_girl);
        ivLeaveGirl = (ImageView) protocolLayout.findViewById(R.id.iv_leave_girl);
        hongbaoBadge = (ImageView) protocolLayout.findViewById(R.id.iv_girl_red_desc);
        femaleTitleView = (TextView) protocolLayout.findViewById(R.id.tv_girl_price_tips);
        hangupIcon = (ImageView) protocolLayout.findViewById(R.id.iv_quick_gift_girl);
        llOnlyGirl = (LinearLayout) protocolLayout.findViewById(R.id.ll_only_girl);
        extraIcon = (ImageView) protocolLayout.findViewById(R.id.iv_only_girl);
        femaleMicIcon.setOnClickListener(this);
        rbAddGirl.setOnClickListener(this);
        freeBlindDateButton.setOnClickListener(this);
        adorationRankGirl.setOnClickListener(this);
        avatarIcon2.setOnClickListener(this);
        hangupIcon.setOnClickListener(this);
        // 男嘉宾加麦
        adorationRankUser = (AdorationRankView) protocolLayout.findViewById(R.id.adoration_rank_user);
        // One view under two names. A tap (iv_mic_user) toggles the mic, and visibility changes
        // made through boyStatusIcon apply to the same icon.
        boyStatusIcon = boyMicIcon = (ImageView) protocolLayout.findViewById(R.id.iv_mic_user);
        boyStatusIcon2 = (ImageView) protocolLayout.findViewById(R.id.iv_offline_user);
        ivGiftUser = (ImageView) protocolLayout.findViewById(R.id.iv_gift_user);
        boyAvatar = (CircleImageView) protocolLayout.findViewById(R.id.iv_head_user);
        // Three fields for the male name view. Its tag holds the male user ID that getAnchorUserId
        // returns.
        tvNameUser = anchorNameView = boyNameView = (TextView) protocolLayout.findViewById(R.id.tv_name_user);
        boyAgeAreaText = boyAgeAreaView = (TextView) protocolLayout.findViewById(R.id.tv_id_user);
        femaleAddButton = (RoundButton) protocolLayout.findViewById(R.id.rb_add_user);
        anchorSlotLayout = (RelativeLayout) protocolLayout.findViewById(R.id.rl_user_bg);
        anchorActionButton = (RoundButton) protocolLayout.findViewById(R.id.rb_invite_user);
        countdownButton = (RoundButton) protocolLayout.findViewById(R.id.rb_mic_time_user);
        llLeaveUser = (LinearLayout) protocolLayout.findViewById(R.id.ll_leave_user);
        ivLeaveUser = (ImageView) protocolLayout.findViewById(R.id.iv_leave_user);
        fifteenthNameTextView = (TextView) protocolLayout.findViewById(R.id.tv_man_price_tips);
        anchorPlaceholder = (ImageView) protocolLayout.findViewById(R.id.iv_quick_gift_user);
        effectContainer = (FrameLayout) protocolLayout.findViewById(R.id.fl_mic_red);
        ivMicRedLight = (ImageView) protocolLayout.findViewById(R.id.iv_mic_red_light);
        // 点击上麦红包
        bannerLayout = (RelativeLayout) protocolLayout.findViewById(R.id.rl_red_matchmaker);
        ivMicRedMatchmaker = (ImageView) protocolLayout.findViewById(R.id.iv_mic_red_matchmaker);
        eleventhActionButton = (RoundButton) protocolLayout.findViewById(R.id.rb_count_down_matchmaker);
        freeDateButton = (RoundButton) protocolLayout.findViewById(R.id.rb_receive_matchmaker);
        eleventhHeaderLayout = (RelativeLayout) protocolLayout.findViewById(R.id.rl_red_girl);
        ivMicRedGirl = (ImageView) protocolLayout.findViewById(R.id.iv_mic_red_girl);
        chatButton = (RoundButton) protocolLayout.findViewById(R.id.rb_count_down_girl);
        rbReceiveGirl = (RoundButton) protocolLayout.findViewById(R.id.rb_receive_girl);
        // 相亲隐藏
        if (LiveConstants.isAnchor) {
            hongbaoIcon.setVisibility(View.GONE);
            fifteenthNameTextView.setText("男嘉宾专属位");
            // flagMap is created only in anchor mode. In the other mode it stays null, so any
            // reader must handle null.
            flagMap = new HashMap<>();
        }
        bannerLayout.setOnClickListener(this);
        eleventhHeaderLayout.setOnClickListener(this);
        adorationRankUser.setOnClickListener(this);
        femaleAddButton.setOnClickListener(this);
        anchorActionButton.setOnClickListener(this);
        boyStatusIcon2.setOnClickListener(this);
        ivGiftUser.setOnClickListener(this);
        boyStatusIcon.setOnClickListener(this);
        anchorPlaceholder.setOnClickListener(this);
        bigView.setOnClickListener(this);
        // The five ViewLive seats all get this activity and the current room. Each is added to
        // liveViews only if found, which fixes the order used by every lookup.
        blindView = (ViewLive) protocolLayout.findViewById(R.id.view_matchmaker);
        girlLiveView = (ViewLive) protocolLayout.findViewById(R.id.view_user);
        femaleGuestView = (ViewLive) protocolLayout.findViewById(R.id.view_girl);
        boyLiveView = (ViewLive) protocolLayout.findViewById(R.id.view_user_play);
        femaleSeatView = (ViewLive) protocolLayout.findViewById(R.id.view_girl_play);
        boyLoadingLayout = (RelativeLayout) protocolLayout.findViewById(R.id.rl_matchmaker_loading);
        boyLoading = (AvLoadingView) protocolLayout.findViewById(R.id.av_loading_matchmaker);
        rlUserLoading = (RelativeLayout) protocolLayout.findViewById(R.id.rl_user_loading);
        avLoadingUser = (AvLoadingView) protocolLayout.findViewById(R.id.av_loading_user);
        centerLayout = (RelativeLayout) protocolLayout.findViewById(R.id.rl_girl_loading);
        centerLoading = (AvLoadingView) protocolLayout.findViewById(R.id.av_loading_girl);
        giftRootLayout = (GiftRootLayout) protocolLayout.findViewById(R.id.giftRoot);
        approachView = (UserApproachView) protocolLayout.findViewById(R.id.user_approach_view);
        danmakuView = (DanmakuView) protocolLayout.findViewById(R.id.sv_danmaku);
        chatGiftAnimation = (ChatGiftAnimation) protocolLayout.findViewById(R.id.chat_gift_anim);
        applyLayout = (LinearLayout) protocolLayout.findViewById(R.id.request_love_person);
        statusText = (TextView) protocolLayout.findViewById(R.id.tv_mic_time);
        hintText = (TextView) protocolLayout.findViewById(R.id.tv_request_love_money);
        eighteenthNameTextView = titleTextView = (TextView) protocolLayout.findViewById(R.id.tv_on_mic_type);
        // 相亲 隐藏不要的控件
        if (LiveConstants.isAnchor) {
            applyLayout.setVisibility(View.GONE);
            bannerView.setVisibility(View.GONE);
        }
        giftRootLayout.bringToFront();
        approachView.bringToFront();
        narrowPrivateView = (NarrowPrivateView) protocolLayout.findViewById(R.id.narrow_private);
        // Outside anchor mode, tapping the private banner hides it and refreshes the link state. In
        // anchor mode it has no such listener and instead shows a fixed pending-review notice.
        if (!LiveConstants.isAnchor) {
            narrowPrivateView.setOnClickListener(new NarrowPrivateView.OnPrivateClickListener() {
                @Override
                public void onClick2() {
                    getNarrowPrivateView(BaseLiveActivityK1.this).setVisibility(View.GONE);
                    refreshLinkState(BaseLiveActivityK1.this);
                }
            });
        } else {
            narrowPrivateView.setValue("相亲房间正在等待官方审核", true);
        }
        RelativeLayout bottomMatchmaker = (RelativeLayout) protocolLayout.findViewById(R.id.rl_matchmaker);
        RelativeLayout bottomMan = (RelativeLayout) protocolLayout.findViewById(R.id.rl_user);
        RelativeLayout bottomGirl = (RelativeLayout) protocolLayout.findViewById(R.id.rl_girl);
        LinearLayout manInfo = (LinearLayout) protocolLayout.findViewById(R.id.ll_info_user);
        LinearLayout girlInfo = (LinearLayout) protocolLayout.findViewById(R.id.ll_info_girl);
        bottomMatchmaker.setOnClickListener(this);
        bottomMan.setOnClickListener(this);
        bottomGirl.setOnClickListener(this);
        manInfo.setOnClickListener(this);
        girlInfo.setOnClickListener(this);
        avatarLayout = (RelativeLayout) protocolLayout.findViewById(R.id.layout_live_display_view);
        fifthHeaderLayout = (RelativeLayout) protocolLayout.findViewById(R.id.rl_start_live);
        cloudVideoView = (TXCloudVideoView) protocolLayout.findViewById(R.id.txCloundViewView);
        fourteenthHeaderLayout = (RelativeLayout) protocolLayout.findViewById(R.id.room_container);
        imgLinkIcon = (ImageView) protocolLayout.findViewById(R.id.img_link_icon);
        badgeImageView = danmakuIcon = (ImageView) protocolLayout.findViewById(R.id.iv_share_wechat);
        coverImage = bottomIcon2 = (ImageView) protocolLayout.findViewById(R.id.iv_share_friends);
        closeImage = bottomIcon3 = (ImageView) protocolLayout.findViewById(R.id.iv_share_qq);
        dismissIcon = (ImageView) protocolLayout.findViewById(R.id.iv_share_qize);
        if (blindView != null) {
            blindView.setActivityHost(this);
            blindView.setZegoLiveRoom(zegoLiveRoom);
            // The room id is read each time the callback runs, not copied now. A roomId assigned
            // after initViews2 is therefore still seen.
            blindView.setShareToQQCallback(new ViewLive.ShareToQQCallback() {
                @Override
                public String getRoomId() {
                    return roomId;
                }
            });
            liveViews.add(blindView);
            blindView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Converts the touch into fractions of the first live view's size for the
                    // focus point. For example a tap at (540, 960) on a 1080 by 1920 view focuses
                    // at (0.5, 0.5). Returning true consumes the gesture.
                    if (isFocusEnabled) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            List<Float> relativePos = getRelativeRatios(event.getX(), event.getY());
                            ZegoCamera.setCamFocusPoint(relativePos.get(0).floatValue(), relativePos.get(1).floatValue(), 0);
                            ZegoCamera.setCamFocusMode(ZegoCameraFocusMode.AUTO, 0);
                        }
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
        if (girlLiveView != null) {
            girlLiveView.setActivityHost(this);
            girlLiveView.setZegoLiveRoom(zegoLiveRoom);
            liveViews.add(girlLiveView);
        }
        if (femaleGuestView != null) {
            femaleGuestView.setActivityHost(this);
            femaleGuestView.setZegoLiveRoom(zegoLiveRoom);
            liveViews.add(femaleGuestView);
        }
        if (boyLiveView != null) {
            boyLiveView.setActivityHost(this);
            boyLiveView.setZegoLiveRoom(zegoLiveRoom);
            liveViews.add(boyLiveView);
        }
        if (femaleSeatView != null) {
            femaleSeatView.setActivityHost(this);
            femaleSeatView.setZegoLiveRoom(zegoLiveRoom);
            liveViews.add(femaleSeatView);
        }
        femaleStageLayout = (RelativeLayout) protocolLayout.findViewById(R.id.rl_beauty);
        beautyControlView = (MyBeautyControlView) protocolLayout.findViewById(R.id.mybeautyview);
        beautyControlView.setEffectsItemHide();
        // On a first setup the cover screen (protocol, start, beauty and share icons) is wired by
        // initViews. If the waiting layout was already entered, the beauty area is hidden and the
        // fragment container shown instead.
        if (isBeautyHidden == false) {
            initViews();
        } else {
            femaleStageLayout.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);
        }
        // 相亲隐藏
        if (LiveConstants.isAnchor) {
            anchorActionButton.setVisibility(View.VISIBLE);
            freeBlindDateButton.setVisibility(View.VISIBLE);
            boyMicButton.setVisibility(View.GONE);
            ninthNameTextView.setText(LiveDialogHelper.getMatchmakerLabel(roomFragment.getSex()) + "暂时离开，马上回来");
        }
        try {
            // Window positions are only valid after layout, so each measurement is posted to run
            // after the view is attached and measured.
            bannerLayout.post(new Runnable() {
                @Override
                public void run() {
                    int[] position = new int[2];
                    getBannerLayout(BaseLiveActivityK1.this).getLocationInWindow(position);
                    setScreenLocation(BaseLiveActivityK1.this, position);
                }
            });
            eleventhHeaderLayout.post(new Runnable() {
                @Override
                public void run() {
                    int[] position = new int[2];
                    getRootLayout(BaseLiveActivityK1.this).getLocationInWindow(position);
                    setCoordinates(BaseLiveActivityK1.this, position);
                }
            });
            femaleMicIcon.post(new Runnable() {
                @Override
                public void run() {
                    int[] position = new int[2];
                    femaleMicIcon.getLocationInWindow(position);
                    int bottomDis = position[1];
                    // Pixel distance from the female mic icon to the screen bottom. For example on
                    // a 2340 px screen an icon at y 1800 leaves 540, which is within 560, so the
                    // banner margin is turned on.
                    int screenHeight = DensityUtils.getScreenHeight(BaseLiveActivityK1.this);
                    // 女嘉宾麦位距屏幕底部不超过 560 时做标记
                    int result = screenHeight - bottomDis;
                    if (result <= 560 ) {
                        setVideoCallEnabled(BaseLiveActivityK1.this,true);
                    }
                    Logger.print("kkkkkk", result);
                }
            });
        } catch (Exception e) {
            Logger.writeLog("相亲接口", "获取上麦红包位置报错:" + e.getMessage());
        }
    }
    public static final int AUDIO_SAMPLE_RATE = 44100;
    public static int HOST_ROLE;
    private ObjectAnimator primaryAnimator;
    private WxShareHelper pendingShareTask;
    private ObjectAnimator secondaryAnimator;
    public RoundButton hostSeatButton;
    public RoundButton femaleSeatButton;
    public RoundButton maleSeatButton;
    public ImageView audioSwitchIcon;
    public LinearLayout femaleCardLayout;
    private boolean liveModeFlag;
    public boolean liveStarted;

    /**
     * Counts an added stream. The stream ID is not used.
     */
    public void incrementStreamCount(String streamId) {
        activeStreamCount++;
    }

    /**
     * Stores the flag on boyMicIcon's tag, where isMicFlagSet reads it back as the male muted
     * state.
     */
    public void applyVideoSwitch(boolean isEnabled) {
        ImageView icon = boyMicIcon;
        if (icon != null) {
            icon.setTag(Boolean.valueOf(isEnabled));
        }
    }

    public void updateLiveQuality(String streamID, int delay, double tempInterval, double bitrate) {
        ViewLive viewByStreamId = findViewByStreamId(streamID);
        if (viewByStreamId != null) {
            viewByStreamId.setLiveQuality(delay, tempInterval, bitrate);
        }
    }

    /**
     * Does nothing while audioSwitchIcon is null.
     */
    public void applyAudioSwitch(boolean isEnabled) {
        ImageView icon = audioSwitchIcon;
        if (icon != null) {
            icon.setTag(Boolean.valueOf(isEnabled));
        }
    }

    /**
     * Marks publishing as stopped, frees the view that held the stream, and lets the subclass
     * reset its player.
     */
    public void handleMicStopped(int playerState, String streamId) {
        isPublishing = false;
        releaseStream(streamId);
        setupPlayer();
    }

    /**
     * Key "0" goes to the audio icon, "1" to the male mic tag and "2" to the female mic tag. Any
     * other key is ignored.
     */
    public void applySwitchByKey(String key, boolean enabled) {
        if ("0".equals(key)) {
            applyAudioSwitch(enabled);
        } else if ("1".equals(key)) {
            applyVideoSwitch(enabled);
        } else if ("2".equals(key)) {
            setTagFlag(enabled);
        }
    }

    /**
     * Sets isSelectedSlot before ending the female link, so notifyLinkOver takes the branch that
     * stops all streams instead of sending the video-call notice.
     */
    public void joinRoom() {
        isSelectedSlot = true;
        notifyLinkOver(1, roomFragment.getAnchorUserId(), femaleStreamId, FEMALE_GUEST_ROLE, false);
    }

    /**
     * Marks publishing as active and lets the subclass set up its player.
     */
    public void handleMicStarted(String str) {
        isPublishing = true;
        setupPlayer();
    }

    /**
     * Keeps the encode size portrait for rotations 0 and 2 and landscape for 1 and 3. For example
     * a 1280 by 720 config on a portrait display becomes 720 by 1280 for both encode and capture.
     */
    public void updateEncodeResolution() {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        zegoLiveRoom.setAppOrientation(rotation);
        ZegoAvConfig avConfig = ZegoManager.getInstance().getZegoApi();
        int videoEncodeResolutionWidth = avConfig.getVideoEncodeResolutionWidth();
        int videoEncodeResolutionHeight = avConfig.getVideoEncodeResolutionHeight();
        // swap width and height when the encode size does not match the screen orientation
        if (((rotation == 2 || rotation == 0) && videoEncodeResolutionWidth > videoEncodeResolutionHeight) || ((rotation == 1 || rotation == 3) && videoEncodeResolutionHeight > videoEncodeResolutionWidth)) {
            avConfig.setVideoEncodeResolution(videoEncodeResolutionHeight, videoEncodeResolutionWidth);
            avConfig.setVideoCaptureResolution(videoEncodeResolutionHeight, videoEncodeResolutionWidth);
        }
        zegoLiveRoom.setAVConfig(avConfig);
    }

    /**
     * Toggles the beauty panel. A visible panel gets the hide animation and a hidden one the
     * reveal. Requests are ignored while one is running.
     */
    public void playPanelAnimation() {
        if (!animationsDisabled) {
            if (beautyControlView.getVisibility() == View.VISIBLE) {
                beautyControlView.startAnimation(beautyAnimation);
            } else {
                beautyControlView.startAnimation(fadeInOutSet);
            }
        }
    }

    /**
     * Routes each new stream by substring in the order hostStreamPrefix, boyStreamTag,
     * femaleStreamPrefix, anchorTag, so the first match wins. The host stream plays without a
     * view, and the guest streams go onto boyLiveView or femaleSeatView with their seat layout
     * shown. After each stream, an anchor's dialog tagged "check_mic" plus the user ID is
     * dismissed.
     */
    public void onStreamsAdded(ZegoStreamInfo[] streamInfos, String tag) {
        if (streamInfos == null || streamInfos.length <= 0) {
            return;
        }
        for (int i = 0; i < streamInfos.length; i++) {
            if (streamInfos[i].streamID.contains(hostStreamPrefix)) {
                playStream(streamInfos[i].streamID);
                hostStreamId = streamInfos[i].streamID;
                setBoyLoading(false);
            } else if (streamInfos[i].streamID.contains(boyStreamTag)) {
                maleStreamId = streamInfos[i].streamID;
                playStreamOnView(streamInfos[i].streamID, boyLiveView);
                if (LiveConstants.isAnchor) {
                    if (boyStatusIcon.getVisibility() == View.GONE) {
                        boyStatusIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Viewers see the male stream blurred for delay_time seconds, after which
                    // message 5 stops it. For example a delay of 10 schedules the stop 10000 ms
                    // later.
                    if (boyLiveView.getDelay_time() > 0) {
                        boyLiveView.setGauss(boyLiveView.getDelay_time());
                        handler.sendEmptyMessageDelayed(5, boyLiveView.getDelay_time() * 1000);
                    }
                }
            } else if (streamInfos[i].streamID.contains(femaleStreamPrefix)) {
                femaleStreamId = streamInfos[i].streamID;
                playStreamOnView(streamInfos[i].streamID, femaleSeatView);
                if (LiveConstants.isAnchor) {
                    if (avatarIcon2.getVisibility() == View.GONE) {
                        avatarIcon2.setVisibility(View.VISIBLE);
                    }
                }
                // A user with sex "1" tells the fragment that a female guest has joined.
                if ("1".equals(UserSession.getInstance().getUserSex())) {
                    if (roomFragment != null)
                        roomFragment.onFemaleGuestJoined();
                }
            } else if (streamInfos[i].streamID.contains(anchorTag)) {
                playStreamOnView(streamInfos[i].streamID, blindView);
            }
            dismissDialogIfLiveOn("check_mic" + streamInfos[i].userID);

        }

    }

    public void updateFemaleTitle(String femaletitle) {
        if (femaleTitleView != null) {
            // The red-envelope style is used only for a user with sex "2" outside anchor mode.
            // An empty title there still gets the card styling but keeps the default text.
            if ("2".equals(UserSession.getInstance().getUserSex()) && !LiveConstants.isAnchor) {
                // A non-empty title also switches the matchmaker red-packet icon and the apply
                // texts, so it changes views outside the female seat.
                if (!TextUtils.isEmpty(femaletitle)) {
                    femaleTitleView.setText(femaletitle);
                    hongbaoBadge.setVisibility(View.VISIBLE);
                    hongbaoIcon.setImageResource(R.drawable.xq_icon_hongbao);
                    hintText.setText("上麦领红包");
                    eighteenthNameTextView.setText("免费相亲");
                } else {
                    femaleTitleView.setText("女嘉宾专属位");
                }
                extraIcon.setVisibility(View.VISIBLE);
                femaleCardLayout.setBackgroundResource(R.drawable.bg_white_24);
                femaleTitleView.setTextColor(Color.parseColor("#ff2c55"));
                femaleTitleView.setTextSize(13);
            } else {
                extraIcon.setVisibility(View.INVISIBLE);
                femaleTitleView.setText("女嘉宾专属位");
            }
        }
    }

    /**
     * Confirming the dialog finishes the activity.
     */
    public void showFinishDialog(String str, String str2) {
        new AlertDialog.Builder(this).setTitle(str).setMessage(str2).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).create().show();
    }

    /**
     * Mirror of onStreamsAdded with the same substring order. The host stream is stopped and the
     * waiting layout entered. A guest stream frees its view, empties its rank list, and hides the
     * leave overlay and add-friend bar. After each stream, an anchor's dialog tagged
     * "mic_time_out" plus the stream ID is dismissed.
     */
    public void onStreamsRemoved(ZegoStreamInfo[] streamList, String roomId) {
        if (streamList != null && streamList.length > 0) {
            for (int i = 0; i < streamList.length; i++) {
                if (streamList[i].streamID.contains(hostStreamPrefix)) {
                    stopStreamPlay(streamList[i].streamID);
                    setBoyLoading(false);
                    enterWaitingMode();
                } else if (streamList[i].streamID.contains(boyStreamTag)) {
                    anchorSlotLayout.setVisibility(View.VISIBLE);
                    anchorWaitLayout.setVisibility(View.GONE);
                    anchorTipLayout.setVisibility(View.GONE);
                    releaseLiveView(streamList[i].streamID, boyLiveView);
                    adorationRankUser.clearRankList();
                    if (LiveConstants.isAnchor) {
                        // For the anchor the male countdown is reset as soon as the guest's stream
                        // disappears.
                        resetSeatState(4);
                        ToastUtil2.showMessage("男嘉宾下麦了");
                    }
                    if (llLeaveUser.getVisibility() == View.VISIBLE) {
                        llLeaveUser.setVisibility(View.GONE);
                    }
                    if (bottomBar.getVisibility() == View.VISIBLE) {
                        bottomBar.setVisibility(View.GONE);
                    }
                } else if (streamList[i].streamID.contains(femaleStreamPrefix)) {
                    femaleStageLayout.setVisibility(View.VISIBLE);
                    femaleContentLayout.setVisibility(View.INVISIBLE);
                    femaleBannerLayout.setVisibility(View.GONE);
                    releaseLiveView(streamList[i].streamID, femaleSeatView);
                    adorationRankGirl.clearRankList();
                    if (roomFragment != null)
                        roomFragment.onFemaleGuestLeft();
                    if (femaleHintLayout.getVisibility() == View.VISIBLE) {
                        femaleHintLayout.setVisibility(View.GONE);
                    }
                    if (bottomBar.getVisibility() == View.VISIBLE) {
                        bottomBar.setVisibility(View.GONE);
                    }
                    if (LiveConstants.isAnchor) {
                        ToastUtil2.showMessage("女嘉宾下麦了");
                    }
                } else if (streamList[i].streamID.contains(anchorTag)) {
                    releaseLiveView(streamList[i].streamID, blindView);
                }
                dismissDialogIfLiveOn("mic_time_out" + streamList[i].streamID);
            }
        }
    }

    /**
     * Writes the away flag directly.
     */
    public void setFullscreenFlag(boolean isFlag) {
        audioMuted = isFlag;
    }

    /**
     * param 1 marks a full list, so the cached list is cleared first. updateFlag 1 adds a user and
     * 2 removes one, and a removed user with roomRole 1 brings up the finish dialog.
     */
    public void updateUserStates(ZegoUserState[] states, int param) {
        if (states != null) {
            if (param == 1) {
                userStateList.clear();
            }

            for (ZegoUserState userState : states) {
                if (userState.updateFlag == 1) {
                    userStateList.add(userState);
                } else if (userState.updateFlag == 2) {
                    userStateList.remove(userState);
                    if (userState.roomRole == 1) {
                        showFinishDialog("提示", "当前主播停止直播");
                    }
                }
            }
        }
    }

    public void updateMaleTitle(String maletitle) {
        if (fifteenthNameTextView != null) {
            // Only a user with sex "1" sees a custom male title. Everyone else, and an empty
            // title, get the default label.
            if (!"1".equals(UserSession.getInstance().getUserSex()) || TextUtils.isEmpty(maletitle)) {
                fifteenthNameTextView.setText("男嘉宾专属位");
            } else {
                fifteenthNameTextView.setText(maletitle);
            }
        }
    }

    /**
     * "1" checks the male seat view and "2" the female one, with a toast when it is occupied. Any
     * other value returns false.
     */
    public boolean isRoleFull(String streamRole) {
        if ("1".equals(streamRole)) {
            if (!boyLiveView.isEmpty()) {
                ToastUtil2.showMessage("房间内已有男嘉宾");
                return true;
            }
        } else if ("2".equals(streamRole)) {
            if (!femaleSeatView.isEmpty()) {
                ToastUtil2.showMessage("房间内已有女嘉宾");
                return true;
            }
        }
        return false;
    }

    /**
     * The first frame size marks a stream ready, so the loading overlay tied to its tag is hidden.
     * For landscape video (width greater than height), a portrait view gets view mode 0 (aspect
     * fit) and any other view mode 1 (aspect fill).
     */
    public void onVideoSizeChanged(String streamID, int width, int height) {
        if (streamID.contains(anchorTag)) {
            setBoyLoading(false);
        } else if (streamID.contains(boyStreamTag)) {
            setGirlLoading(false);
        } else if (streamID.contains(femaleStreamPrefix)) {
            setCenterLoading(false);
        }
        Logger.log("???", "handleVideoSizeChanged");
        Logger.debug("真正拿到流画面", "onVideoSizeChangedTo：" + streamID);
        if (width > height) {
            ViewLive findViewByStreamId = findViewByStreamId(streamID);
            if (findViewByStreamId != null) {
                int width2 = findViewByStreamId.getWidth();
                int height2 = findViewByStreamId.getHeight();
                if (width2 < height2) {
                    findViewByStreamId.setZegoVideoViewMode(true, 0);
                    zegoLiveRoom.setViewMode(0, streamID);
                    Logger.info("ZegoViewMode", "ScaleAspectFit");
                } else {
                    findViewByStreamId.setZegoVideoViewMode(true, 1);
                    Logger.info("ZegoViewMode", "ScaleAspectFill");
                    zegoLiveRoom.setViewMode(1, streamID);
                }
            }
        }
    }

    /**
     * Only views whose layout params support margins are changed. Others are left untouched.
     */
    public void setViewMargins(View view, int i, int i2, int i3, int i4) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(i, i2, i3, i4);
            view.requestLayout();
        }
    }

    public boolean isBeautyVisible() {
        return beautyControlView.getVisibility() == View.VISIBLE;
    }

    /**
     * For the anchor, the selected tab picks start mode 1 (open) or 2 (private), switchLiveMode
     * receives the opposite flag, and the fragment asks the server to start. isDanmakuOn then
     * blocks the back button. Anyone else starts a link instead.
     */
    public void togglePublish() {
        if (LiveConstants.isAnchor) {
            liveStarted = true;
            boolean modeFlag = isFirstFrame;
            int mode = modeFlag ? 1 : 2;
            switchLiveMode(!modeFlag);
            isDanmakuOn = true;
            roomFragment.requestStartLive(roomId, publishStreamId, mode);
        } else {
            linkStart();
        }
    }

    /**
     * Shares the room page as a web page with ShareType.WECHAT_FRIENDS and reports "wxcircle" only
     * on completion. The helper is kept in pendingShareTask until onResume or a ShareResultEvent
     * releases it.
     */
    public void shareToWechat() {
        pendingShareTask = new WxShareHelper(this, shareInfo.wx_shareappid);
        ShareContent shareContent = new ShareContent();
        shareContent.body = shareInfo.body;
        shareContent.title = shareInfo.title;
        shareContent.url = shareInfo.url;
        shareContent.imgurl = shareInfo.imgurl;
        shareContent.contentType = ContentType.WEBPAG;
        shareContent.shareType = ShareType.WECHAT_FRIENDS;

        pendingShareTask.share(shareContent, new ShareListener() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onComplete(Object o) {
                new HomeApi().reportShare(LiveConstants.isAnchor ? "share_blinder" : "share_blind", "wxcircle");
            }
        });
    }

    /**
     * Clears the call target and its partner data, and hides the private banner if it is showing.
     */
    public void resetPendingText() {
        callUserId = "";
        partnerAnchorId = "";
        fourteenthUserId = "";
        if (narrowPrivateView != null && narrowPrivateView.getVisibility() == View.VISIBLE) {
            narrowPrivateView.setVisibility(View.GONE);
        }
    }

    /**
     * The share is reported as "qqfriend" right after it starts, not on completion. Cancel and
     * complete both enter the waiting layout and release the helper, while an error only logs.
     */
    public void shareToQq() {
        mainCallback = new QQShareHelper(new WeakReference<>(this), shareInfo.qq_shareappid);
        //设置分享参数
        ShareContent shareContent = new ShareContent();
        shareContent.body = shareInfo.body;
        shareContent.title = shareInfo.title;
        shareContent.url = shareInfo.url;
        shareContent.imgurl = shareInfo.imgurl;
        //分享回调
        mainCallback.share(shareContent, new ShareListener() {
            @Override
            public void onError(Exception e) {
                Logger.log(logTag, " shareQQ onError");
            }

            @Override
            public void onCancel() {
                Logger.log(logTag, " shareQQ onCancel");
                enterWaitingMode();
                if (mainCallback != null) {
                    mainCallback.release();
                    mainCallback = null;
                }
            }

            @Override
            public void onComplete(Object o) {
                Logger.log(logTag, " shareQQ onComplete");
                enterWaitingMode();
                if (mainCallback != null) {
                    mainCallback.release();
                    mainCallback = null;
                }
            }
        });
        new HomeApi().reportShare(LiveConstants.isAnchor ? "share_blinder" : "share_blind", "qqfriend");
    }

    /**
     * Three guards run first: a blocked room, an unchecked protocol box, and a start already in
     * progress. isCameraOn is static and only initViews2 clears it, so a second start in the same
     * setup is refused. A running video-chat match is shut down and announced on EventBus before
     * publishing begins.
     */
    public void startLive() {
        if (isInRoom) {
            ToastUtil2.show(closedTip);
            LoadingDialogHelper.dismiss();
            return;
        }
        if (!isAllowed) {
            ToastUtil2.showMessage("您未同意《用户平台协议》，无法开始直播");
            LoadingDialogHelper.dismiss();
            return;
        }
        if (isCameraOn) {
            ToastUtil2.showMessage("开启中，请稍候...");
            return;
        }

        if (VideoChatManager.getInstance().isVideoChatting()) {
            VideoChatManager.getInstance().setVideoChatting(false);
            VideoChatManager.getInstance().releaseResources();
            VideoChatManager.getInstance().destroy();
            //发送事件通知停止速配
            EventBus.getDefault().post(new VideoChatStateEvent(false));
            ToastUtil2.show("退出视频速配");
        }
        isCameraOn = true;
        togglePublish();
    }

    // hides the seat button that belongs to the current role
    public void hideCurrentSeatButton() {
        // HOST_ROLE has no initializer, so it is 0 and equal to MATCHMAKER_MIC and
        // ENCOURAGE_GIFT_TYPE. The checks run in order and the first match decides.
        int mode = currentMode;
        if (mode == HOST_ROLE) {
            if (hostSeatButton.getVisibility() == View.VISIBLE) {
                hostSeatButton.setVisibility(View.GONE);
            }
        } else if (mode == MALE_GUEST_ROLE) {
            if (maleSeatButton.getVisibility() == View.VISIBLE) {
                maleSeatButton.setVisibility(View.GONE);
            }
        } else if (mode == FEMALE_GUEST_ROLE && femaleSeatButton.getVisibility() == View.VISIBLE) {
            femaleSeatButton.setVisibility(View.GONE);
        }
    }

    /**
     * Also increments LiveConstants.stateCounter. The share is reported as "qqzone" as soon as it
     * starts.
     */
    public void shareToQzone() {
        qqZoneShare = new QZoneShareHelper(new WeakReference<>(this), shareInfo.qq_shareappid);
        LiveConstants.stateCounter++;
        //设置分享参数
        ShareContent shareContent = new ShareContent();
        shareContent.body = shareInfo.body;
        shareContent.title = shareInfo.title;
        shareContent.url = shareInfo.url;
        shareContent.imgurl = shareInfo.imgurl;
        //分享回调
        qqZoneShare.share(shareContent, new ShareListener() {
            @Override
            public void onComplete(Object o) {
                Logger.log(logTag, " shareQize onComplete");
                enterWaitingMode();
                if (qqZoneShare != null) {
                    qqZoneShare.release();
                    qqZoneShare = null;
                }

            }

            @Override
            public void onError(Exception e) {
                Logger.log(logTag, " shareQize onError");
            }

            @Override
            public void onCancel() {
                Logger.log(logTag, " shareQize onCancel");
                enterWaitingMode();
                if (qqZoneShare != null) {
                    qqZoneShare.release();
                    qqZoneShare = null;
                }
            }
        });
        new HomeApi().reportShare(LiveConstants.isAnchor ? "share_blinder" : "share_blind", "qqzone");
    }
    public TextView protocolText;

    /**
     * Fills any missing positions with dp defaults, then plays the envelope animation toward the
     * matchmaker area (type 0) or the female area (type 2). Any type starts the message 6
     * countdown unless one is already queued.
     */
    public void showRedPacketAnim(int type){
        try {
            if (columnWidths==null){
                columnWidths= new int[]{DensityUtils.dpToPx(this,155),DensityUtils.dpToPx(this,247)};
            }
            if (guestColumnWidths==null){
                guestColumnWidths= new int[]{DensityUtils.dpToPx(this,185),DensityUtils.dpToPx(this,267)};
            }
            if (coordinates==null){
                coordinates=new int[]{DensityUtils.dpToPx(this,185),DensityUtils.dpToPx(this,267)};
            }
            Logger.log("????", DensityUtils.pxToDp(this, DensityUtils.getScreenWidth(this)/2) + "---" +DensityUtils.pxToDp(this,columnWidths[0])+"----"+DensityUtils.pxToDp(this,columnWidths[1]));
            if (type==ENCOURAGE_GIFT_TYPE){
                //展示抢红包动画
                RedPacketAnimHelper.playAnimation(effectContainer,maleRedPacketIcon,femaleRedPacketIcon,columnWidths,guestColumnWidths,bannerLayout,ivMicRedMatchmaker,eleventhActionButton);
            }else if (type==FEMALE_GUEST_ROLE){
                //展示女红红包
                RedPacketAnimHelper.playAnimation(effectContainer,maleRedPacketIcon,femaleRedPacketIcon,columnWidths,coordinates,eleventhHeaderLayout,femaleEnvelopeImage,chatButton);
            }
            // Without this check a second call would queue a parallel message 6 chain, and the
            // hold would drop two seconds per second.
            if (!handler.hasMessages(6)){
                handler.sendEmptyMessageDelayed(6,1000);
            }
        }catch (Exception e){
            Logger.report("相亲接口","展示上麦红包动画报错:"+e.getMessage());
        }
    }
    private ImageView maleRedPacketIcon;
    private ImageView femaleRedPacketIcon;

    /**
     * 底部功能按钮
     */
    private ImageView danmakuIcon;
    private ImageView bottomIcon2;
    private ImageView bottomIcon3;
    public ImageView matchmakerMicIcon;
    private RoundButton femaleEnvelopeButton;

    public TextView boyNameView;
    public TextView boyAgeAreaView;
    public LinearLayout boyContentLayout;
    public LinearLayout boyBannerLayout;

    private LinearLayout llLeaveMatchmaker;
    public ImageView ivLeaveMatchmaker;
    private LinearLayout llLeaveGirl;
    private TextView wechatTitleView;

    /**
     * Returns all three seats from the away overlay to their live views.
     */
    public void showLiveLayout() {
        llLeaveMatchmaker.setVisibility(View.GONE);
        ivLeaveMatchmaker.setVisibility(View.GONE);
        blindView.setVisibility(View.VISIBLE);
        llLeaveGirl.setVisibility(View.GONE);
        ivLeaveGirl.setVisibility(View.GONE);
        femaleSeatView.setVisibility(View.VISIBLE);
        llLeaveUser.setVisibility(View.GONE);
        ivLeaveUser.setVisibility(View.GONE);
        boyLiveView.setVisibility(View.VISIBLE);
    }

    /**
     * Teardown: handler messages and the away timer stop first, so no countdown tick or away
     * notice runs mid-teardown. Next the phone listener and every Zego callback are detached
     * before logoutRoom. Then the seat views, EventBus registration and effect views are released,
     * and onRoomExited runs last.
     */
    public void exitLiveRoom() {
        animating = false;
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        cancelCountdown();

        LiveDialogHelper.popupSuppressed = false;
        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null)
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        phoneStateListener = null;

        // Callbacks are cleared before logout so that no SDK event reaches this activity during or
        // after leaving.
        zegoLiveRoom.setZegoLivePublisherCallback(null);
        zegoLiveRoom.setZegoLivePlayerCallback(null);
        zegoLiveRoom.setZegoRoomCallback(null);
        zegoLiveRoom.setZegoIMCallback(null);
        zegoLiveRoom.logoutRoom();

        for (ViewLive viewLive : liveViews) {
            viewLive.release();
        }

        LiveMsgSender.getInstance().setRoomCallback(null);
        if (EventBus.getDefault()!=null){
            EventBus.getDefault().unregister(this);
        }
        //礼物动画
        if (giftRootLayout!=null){
            giftRootLayout.clearAnimation();
            giftRootLayout.removeAllViews();
        }

        if (approachView!=null){
            approachView.release();
        }
        if (danmakuView!=null){
            danmakuView.release();
            danmakuView=null;
        }
        if (narrowPrivateView!=null){
            narrowPrivateView.stopDotTimer();
        }

        onRoomExited();
    }

    /**
     *    从微信分享
     */
    public void shareToWechat2() {//我的微信好友
        // shareInfo must be loaded before this runs. Only a completed share is
        // tracked, under a key chosen by LiveConstants.isAnchor. Errors and cancels are ignored.
        pendingShareTask = new WxShareHelper(this, shareInfo.wx_shareappid);
        ShareContent shareContent = new ShareContent();
        shareContent.body = shareInfo.body;
        shareContent.title = shareInfo.title;
        shareContent.url = shareInfo.url;
        shareContent.imgurl = shareInfo.imgurl;
        shareContent.contentType = ContentType.WEBPAG;
        // ShareType.WECHAT targets a single chat, unlike the type used by shareToWechat.
        shareContent.shareType = ShareType.WECHAT;

        pendingShareTask.shareContent(shareContent, new ShareListener() {
            @Override
            public void onComplete(Object data) {
                HomeApi homeApi = new HomeApi();
                if (LiveConstants.isAnchor){
                    homeApi.reportShare("share_blinder", "wxfriend");
                }else {
                    homeApi.reportShare("share_blind", "wxfriend");
                }
            }

            @Override
            public void onError(Exception ex) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Clears all three seats. For the matchmaker that only restores the mic icon.
     */
    public void resetAllMics() {
        resetMicSlot(ENCOURAGE_GIFT_TYPE);
        /**
         * 清洁男嘉宾
         */
        resetMicSlot(BOY_MIC);

        resetMicSlot(FEMALE_GUEST_ROLE);
    }
    /**
     * Shows one seat's live view and hides its away overlay, the reverse of showMicSlot.
     */
    public void switchMicView(int type) {
        if (type == ENCOURAGE_GIFT_TYPE) {
            llLeaveMatchmaker.setVisibility(View.GONE);
            ivLeaveMatchmaker.setVisibility(View.GONE);
            blindView.setVisibility(View.VISIBLE);
        } else if (type == FEMALE_GUEST_ROLE) {
            llLeaveGirl.setVisibility(View.GONE);
            ivLeaveGirl.setVisibility(View.GONE);
            femaleSeatView.setVisibility(View.VISIBLE);
        } else if (type == BOY_MIC) {
            llLeaveUser.setVisibility(View.GONE);
            ivLeaveUser.setVisibility(View.GONE);
            boyLiveView.setVisibility(View.VISIBLE);
        }
    }

    public void clearRankViews() {
        adorationRankMatchmaker.clearRankList();
        adorationRankUser.clearRankList();
        adorationRankGirl.clearRankList();
    }

    public void hideMicEnvelopes() {
        Logger.log("???", "hideMicEnvelopes");
        // The female envelope header is hidden only while a female guest is on mic. The banner is
        // hidden only when LiveConstants.isAnchor is set. Both are hidden only if currently visible.
        if (femaleOnMic) {
            if (eleventhHeaderLayout.getVisibility() == View.VISIBLE) {
                eleventhHeaderLayout.clearAnimation();
                eleventhHeaderLayout.setVisibility(View.GONE);
                if (femaleEnvelopeButton != null) {
                    femaleEnvelopeButton.setVisibility(View.GONE);
                }
            }
        }
        if (LiveConstants.isAnchor){
            if (bannerLayout.getVisibility() == View.VISIBLE) {
                bannerLayout.clearAnimation();
                bannerLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets linkStatus to 2, and outside type "2" rooms posts a chat notice pointing to the
     * private-room request. Confirm calls requestLink(1) when the command says the user has gold;
     * otherwise it marks goldInsufficient and fetches quick-pay info so PaySuccessEvent can retry.
     * Cancel sets linkStatus to -1 and sends change-room command 0 to the anchor.
     */
    public void showMicTimeOutDialog(RecvCustomCommandBean item) {
        linkStatus=2;
        if (LiveConstants.liveListInfo!=null){
            if (!"2".equals(LiveConstants.liveListInfo.type)){
                ChatManager.getInstance().showNotice("红娘提醒：公开三人间聊天时间即将结束，请及时转入专属房间继续进行相亲", "转入专属房间", "in://request_change_room");
            }
        }
        LiveDialogHelper.showCenterTipsCustomButtons(getSupportFragmentManager(), item.getTitle(), item.getDesc(), "", item.getButton(), "", 10, new OnMicTimeOutDialog.ActionListener() {
            @Override
            public void onConfirm() {
                if (item.getHaveGold() == 1) {
                    requestLink(1);
                } else {
                    goldInsufficient = true;
                    BlindDateHttpApi.getInstance().fetchQuickPayInfo();
                }
            }

            @Override
            public void onCancel() {
                linkStatus = -1;
                LiveMsgSender.getInstance().sendBlindDateChangeRoom(roomFragment.getAnchorUserId(), 0);
                //上报用户拒绝错过了这次姻缘
                UmengEventTracker.getInstance().trackEventMessage(UmengEventTracker.blindUserRejectChange, "");

            }
        });
    }

    /**
     * Clears one seat's display and IDs. The matchmaker only resets its mic icon. For a guest seat
     * the played stream is released first if the view still shows the recorded stream ID, and if
     * the local user holds that mic the link is ended locally through onLinkEnded. Then name,
     * avatar, mic tag (FALSE) and IDs are blanked. An exception stops the reset part-way and is
     * swallowed.
     */
    public void resetMicSlot(int type) {
        try {
            if (type == ENCOURAGE_GIFT_TYPE) {
                matchmakerMicIcon.setTag(Boolean.FALSE);
                matchmakerMicIcon.setImageResource(R.drawable.blind_date_mic_true);
            } else if (type == BOY_MIC) {
                // Comparing with the recorded ID keeps a reset from stopping a different stream
                // that now occupies the view.
                if (boyLiveView!=null&& !TextUtils.isEmpty(boyLiveView.getStreamID())){
                    if (boyLiveView.getStreamID().equals(maleStreamId)){
                        Logger.report("相亲接口","观众通过接口刷掉男嘉宾："+maleStreamId);
                        anchorSlotLayout.setVisibility(View.VISIBLE);
                        boyContentLayout.setVisibility(View.GONE);
                        boyBannerLayout.setVisibility(View.GONE);
                        releaseLiveView(maleStreamId,boyLiveView);
                    }
                }
                if (anchorMicLinked){
                    if (girlLiveView!=null&& !TextUtils.isEmpty(girlLiveView.getStreamID())){
                        Logger.log("???","上麦男嘉宾通过接口停止推流："+girlLiveView.getStreamID());
                        Logger.report("相亲接口","上麦男嘉宾通过接口停止推流："+girlLiveView.getStreamID());
                        onLinkEnded(girlLiveView.getStreamID(),BOY_MIC);
                        anchorMicLinked=false;
                    }
                }
                anchorSlotLayout.setVisibility(View.VISIBLE);
                boyNameView.setTag("");
                boyNameView.setText("");
                boyAgeAreaView.setText("");
                boyAvatar.setImageResource(R.drawable.shanlian_default);
                boyAvatar.setTag(R.id.iv_head_user,"");
                boyMicIcon.setTag(Boolean.FALSE);
                boyMicIcon.setImageResource(R.drawable.blind_date_mic_true);
                maleUserId="";
                maleStreamId="";
                llLeaveUser.setVisibility(View.GONE);
                ivLeaveUser.setVisibility(View.GONE);
                // Only the male reset zeroes the countdown. The female branch leaves
                // countdownSeconds alone.
                countdownSeconds = 0;
            } else {

                if (femaleSeatView!=null&& !TextUtils.isEmpty(femaleSeatView.getStreamID())){
                    if (femaleSeatView.getStreamID().equals(femaleStreamId)){
                        Logger.report("相亲接口","观众通过接口刷掉女嘉宾："+femaleStreamId);
                        femaleStageLayout.setVisibility(View.VISIBLE);
                        femaleContentLayout.setVisibility(View.INVISIBLE);
                        femaleBannerLayout.setVisibility(View.GONE);
                        releaseLiveView(femaleStreamId,femaleSeatView);
                    }
                }

                if (femaleOnMic){
                    if (femaleGuestView!=null&& !TextUtils.isEmpty(femaleGuestView.getStreamID())){
                        Logger.log("???","上麦女嘉宾通过接口停止推流："+femaleGuestView.getStreamID());
                        Logger.report("相亲接口","上麦女嘉宾通过接口停止推流："+femaleGuestView.getStreamID());
                        onLinkEnded(femaleGuestView.getStreamID(),FEMALE_GUEST_ROLE);
                        femaleOnMic=false;
                    }
                }
                femaleStageLayout.setVisibility(View.VISIBLE);
                femaleNameView.setTag("");
                femaleNameView.setText("");
                eleventhNameTextView.setText("");
                girlAvatar.setImageResource(R.drawable.shanlian_default);
                girlAvatar.setTag(R.id.iv_head_girl,"");
                femaleMicIcon.setTag(Boolean.FALSE);
                femaleMicIcon.setImageResource(R.drawable.blind_date_mic_true);
                femaleUserId="";
                femaleStreamId="";
                llLeaveGirl.setVisibility(View.GONE);
                ivLeaveGirl.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }

    }

    /**
     * Dims all four share icons to half opacity. The tap handler then restores full opacity on the
     * chosen one.
     */
    public void dimIcons() {
        ImageView[] icons = {danmakuIcon, bottomIcon2, bottomIcon3, dismissIcon};
        for (ImageView icon : icons) {
            icon.setAlpha(0.5f);
        }
    }

    /**
     * Away state for a seat: the live view becomes INVISIBLE, which keeps its layout space, and
     * the overlay shows the avatar stored in the seat's tag. Errors such as a missing tag are
     * swallowed.
     */
    public void showMicSlot(int type) {
        try {
            if (type == ENCOURAGE_GIFT_TYPE) {
                llLeaveMatchmaker.setVisibility(View.VISIBLE);
                ivLeaveMatchmaker.setVisibility(View.VISIBLE);
                blindView.setVisibility(View.INVISIBLE);
                LiveDialogHelper.loadImageWithErrorKey(roomFragment.getAnchorAvatar(), ivLeaveMatchmaker, roomFragment.getSex());
            } else if (type == FEMALE_GUEST_ROLE) {
                llLeaveGirl.setVisibility(View.VISIBLE);

                ivLeaveGirl.setVisibility(View.VISIBLE);

                femaleSeatView.setVisibility(View.INVISIBLE);
                LiveDialogHelper.loadImageWithErrorKey((String) girlAvatar.getTag(R.id.iv_head_girl), ivLeaveGirl, "2");
            } else if (type == BOY_MIC) {
                llLeaveUser.setVisibility(View.VISIBLE);
                ivLeaveUser.setVisibility(View.VISIBLE);
                boyLiveView.setVisibility(View.INVISIBLE);
                LiveDialogHelper.loadImageWithErrorKey((String) boyAvatar.getTag(R.id.iv_head_user), ivLeaveUser, "1");
            }
        }catch (Exception e){

        }
    }
    /**
     * Hides the beauty panel only if it is visible and no panel animation is running.
     */
    public void hideBeautyPanel() {
        if (beautyControlView.getVisibility() == View.VISIBLE && !animationsDisabled) {
            beautyControlView.startAnimation(beautyAnimation);
        }
    }
    /**
     * Cover-screen setup, run from initViews2 while isBeautyHidden is false. It wires back,
     * protocol, start and the four share icons, checks the protocol box to match isAllowed, builds
     * the panel animations and attaches a beauty renderer. It needs the share icons that
     * initViews2 has already found.
     */
    public void initViews(){
        protocolText = (TextView)protocolLayout.findViewById(R.id.txt_live_protocol);
        backIcon = (ImageView)protocolLayout.findViewById(R.id.iv_back);
        protocolText.setText("<<用户平台协议>>");
        followButton = (RoundButton)protocolLayout.findViewById(R.id.btn_start);
        bottomLayout= (LinearLayout)protocolLayout.findViewById(R.id.ll_pop_wechat);
        wechatTitleView= shareHintView = (TextView) protocolLayout.findViewById(R.id.tv_title_wechat);
        backIcon.setOnClickListener(this);
        protocolText.setOnClickListener(this);
        followButton.setOnClickListener(this);
        danmakuIcon.setOnClickListener(this);
        bottomIcon2.setOnClickListener(this);
        bottomIcon3.setOnClickListener(this);
        dismissIcon.setOnClickListener(this);
        agreeCheckBox = (CheckBox) protocolLayout.findViewById(R.id.cb_live_protocol);
        agreeCheckBox.setChecked(true);
        agreeCheckBox.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {
                if (agreeCheckBox.isChecked()) {
                    isAllowed = true;
                } else {
                    isAllowed = false;

                }
            }
        });

        currentUrl = LiveDialogHelper.getLiveProtocolText();
        UmengEventTracker.getInstance().trackEntryLiveCoverUser();

        initFadeAnimations();

        /**
         *美颜
         */
        if (BeautyManager.getInstance().getSdkType().equals("zego")){
            faceRenderer=BeautyManager.getInstance().getRenderer();
            if (faceRenderer!=null){
                beautyControlView.setFaceBeautyManager(faceRenderer);
            }else {
                faceRenderer=FURenderer.getInstance(this);
                faceRenderer.setUserScene("BaseLiveActivityK1");
                if (faceRenderer!=null){
                    beautyControlView.setFaceBeautyManager(faceRenderer);
                }
            }
        }else {
            BeautyManager.getInstance().setRendererListener(new BeautyManager.RendererListener() {
                @Override
                public void onRendererReady(FURenderer renderer) {
                    try {
                        if (renderer != null) {
                            faceRenderer = renderer;
                            if (beautyControlView!=null){
                                beautyControlView.setFaceBeautyManager(renderer);
                            }
                        }
                    }catch (Exception e){
                        Logger.log("FUVideoCaptureFromCam2","error= "+e.getMessage() );
                    }

                }
            });
        }
        beautyIcon= (ImageView) protocolLayout.findViewById(R.id.iv_beauty);
        followButton= (RoundButton)protocolLayout. findViewById(R.id.btn_start);
        beautyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playPanelAnimation();
            }
        });
        // Installed-app checks by package name decide whether the share icons can select a target.
        hasWechat = AppInstallUtils.isAppInstalled(MiChatApplication.getInstance(), "com.tencent.mm");
        hasQq = AppInstallUtils.isAppInstalled(MiChatApplication.getInstance(), "com.tencent.mobileqq");
    }

    /**
     * Dismisses the last bottom info dialog, if any, and stops the away countdown.
     */
    public void dismissProtocolDialog(){
        if (bottomDialog!=null){
            bottomDialog.dismiss();
        }
        cancelCountdown();
    }

    /**
     * Restarts the hold countdown from the given seconds. It enables the female-seat or
     * matchmaker-seat countdown button according to femaleOnMic, and the queue check keeps one
     * ticking chain.
     */
    public void showGrabRedPacketAnim(int countdownSeconds) {
        try {
            this.countdownSeconds2=countdownSeconds;
            if (!handler.hasMessages(6)){
                handler.sendEmptyMessageDelayed(6,1000);
            }
            RoundButton button =femaleOnMic?chatButton:eleventhActionButton;
            RedPacketAnimHelper.setButtonEnabled(button,true);
        }catch (Exception e){
            Logger.report("相亲接口","成功领取上麦红包展示动画异常：---"+e.getMessage());
        }

    }
    public TextView anchorNameView;
    public RoundButton boyCameraButton;
    private RelativeLayout fifthHeaderLayout;
    public int onMicSeconds;

    /**
     * Fills one guest seat: BOY_MIC fills the male side and any other slot the female side.
     * micStatus drives boyMicButton for either slot, and cameraStatus drives that seat's button; 0
     * shows, 1 hides, and other values leave them. The seat's mic icon is reset to the unmuted
     * state with tag FALSE.
     */
    public void initBlindInfo(int slot, String userId, String headpho, String nickname, String info, String avatarType, int micStatus, int cameraStatus) {
        try {
            if (micStatus == 0) {
                boyMicButton.setVisibility(View.VISIBLE);
            } else if (micStatus == 1) {
                boyMicButton.setVisibility(View.GONE);
            }
            if (slot == BOY_MIC) {
                LiveDialogHelper.loadImageWithDefault(headpho, boyAvatar, avatarType);
                boyAvatar.setTag(R.id.iv_head_user, headpho);
                anchorNameView.setText(nickname);
                anchorNameView.setTag(userId);
                boyAgeAreaText.setText(info);
                femaleAddButton.setVisibility(View.GONE);
                if (cameraStatus == 0) {
                    boyCameraButton.setVisibility(View.VISIBLE);
                } else if (cameraStatus == 1) {
                    boyCameraButton.setVisibility(View.GONE);
                }
                boyMicIcon.setImageResource(R.drawable.blind_date_mic_true);
                boyMicIcon.setTag(Boolean.FALSE);
            } else {
                LiveDialogHelper.loadImageWithDefault(headpho, girlAvatar, avatarType);
                girlAvatar.setTag(R.id.iv_head_girl, headpho);
                femaleNameView.setText(nickname);
                femaleNameView.setTag(userId);
                eleventhNameTextView.setText(info);
                boyCameraButton.setVisibility(View.GONE);
                if (cameraStatus == 0) {
                    femaleAddButton.setVisibility(View.VISIBLE);
                } else if (cameraStatus == 1) {
                    femaleAddButton.setVisibility(View.GONE);
                }
                femaleMicIcon.setImageResource(R.drawable.blind_date_mic_true);
                femaleMicIcon.setTag(Boolean.FALSE);
            }
        } catch (Exception e) {
            Logger.write(logTag, "initBlindInfo___" + e.getMessage());
        }
    }

    /**
     * Positions the share tip for an icon whose x offset is given in dp for a 360 dp wide screen,
     * shifted by half the width difference. For example on a 392 dp screen 93 becomes 93 + 16 =
     * 109 dp, and on a 320 dp screen 93 - 20 = 73 dp. Integer division drops odd halves.
     */
    public void showTipAt(int i) {
        bottomLayout.setVisibility(View.VISIBLE);

        int displayi = DensityUtils.px2dp(BaseLiveActivityK1.this, DensityUtils.getScreenWidth(BaseLiveActivityK1.this));
        if (displayi > 360) {
            i += (displayi - 360) / 2;
        } else if (displayi < 360) {
            i -= (360 - displayi) / 2;
        }

        int px = DensityUtils.dp2px(BaseLiveActivityK1.this, i);
        setViewMargins(bottomLayout, px, 0, 0, -DensityUtils.dp2px(BaseLiveActivityK1.this, 20.0F));
      
        // Removing before reposting keeps only one pending hide, timed from the latest call.
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, 2000);
    }

    public void setCenterLoading(boolean visible) {

        if (centerLayout != null && centerLoading != null) {
            if (visible) {
                centerLayout.setVisibility(View.VISIBLE);
                centerLoading.show();
            } else {
                centerLayout.setVisibility(View.GONE);
                centerLoading.hide();
            }
        }
    }

    /**
     * Negative counts are ignored. The bar appears once either guest view has a stream ID. Below
     * the threshold it shows "count/threshold" beside the add-friend label (30 of 100 shows
     * "30/100"); at or above it shows the bare count beside the intimacy label. That label also
     * decides what an ll_add_friend tap does.
     */
    public void updateIntimacyCount(int count) {
        if (count < 0) {
            return;
        }

        try {
            if (TextUtils.isEmpty(boyLiveView.getStreamID()) && TextUtils.isEmpty(girlLiveView.getStreamID())) {

            } else {
                bottomBar.setVisibility(View.VISIBLE);
            }
            if (count < RoomFragmentK1.ADD_FRIEND_INTIMACY) {

                addFriendText.setText("加好友");
                intimacyCountText.setText(count+"/"+RoomFragmentK1.ADD_FRIEND_INTIMACY);
            } else {
                intimacyCountText.setText(""+count);
                addFriendText.setText("亲密度");
            }

        } catch (Exception e) {}

    }

    /**
     * Shows or hides the matchmaker loading overlay. It does nothing if either view is missing.
     */
    public void setBoyLoading(boolean visible) {
        if (boyLoadingLayout != null && boyLoading != null) {
            if (visible) {
                boyLoadingLayout.setVisibility(View.VISIBLE);
                boyLoading.show();
            } else {
                boyLoadingLayout.setVisibility(View.GONE);
                boyLoading.hide();
            }
        }
    }

    /**
     * Rebuilds the panel animations and attaches a renderer from the manager, creating one if the
     * manager has none. Errors are logged and leave the previous renderer.
     */
    public void initFaceBeauty() {
        try {

            initFadeAnimations();

            FURenderer temp_render = BeautyManager.getInstance().getRenderer(this);
            if (temp_render != null) {
                this.faceRenderer = temp_render;

                if (this.beautyControlView != null) {
                    this.beautyControlView.setFaceBeautyManager(temp_render);
                }
            } else {
                this.faceRenderer = FURenderer.getInstance(BaseLiveActivityK1.this);
                this.faceRenderer.setUserScene("BaseLiveActivityK1");
                if (this.faceRenderer != null) {
                    this.beautyControlView.setFaceBeautyManager(this.faceRenderer);
                }
            }
        } catch (Exception e) {
            Logger.log("FUVideoCaptureFromCam2", "error= "+e.getMessage());
            Logger.write(logTag,  "初始化女嘉宾美颜报错----"+e.getMessage());

        }

    }

    /**
     * Pauses Zego module 12 while the phone rings and resumes it 2000 ms after the line goes idle,
     * only if a ring was seen. The off-hook state has no case, so an answered call keeps the
     * module paused until the line is idle again.
     */
    public void registerPhoneStateListener() {
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                switch (state) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        isCallInterrupted = true;
                        zegoLiveRoom.pauseModule(12);
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        if (isCallInterrupted) {
                            isCallInterrupted = false;
                            getWindow().getDecorView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    zegoLiveRoom.resumeModule(12);
                                }
                            }, 2000);
                        }
                        break;
                }
            }
        };

        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Works only while message 3 is queued; otherwise it shows a toast. Without auto-renew mode it
     * shows onMicSeconds. With it and animating set, it shows the stored timeF, or the time since
     * guestRoleTime when that is 0. Otherwise it offers renewal with the remaining time.
     */
    public void showOnMicDuration() {
        try {
            if (handler.hasMessages(3)) {
                if (!autoRenewEnabled) {
                    // For example onMicSeconds 4000 gives 4000000 ms, at least 3600000, so the
                    // hour format is used.
                    long timeF = onMicSeconds * 1000;
                    String fStr;

                    if (timeF >= 3600000) { // 1h
                        fStr = StringUtils.formatHour((int) timeF);
                    } else {
                        fStr = StringUtils.formatMinute((int) timeF);
                    }
                    LiveDialogHelper.showCenterTipsWithCancel(getSupportFragmentManager(), "本次已上麦相亲"+fStr, "我知道了", "", null);
                } else if (animating){
                    long timeF = LiveConstants.timeF;
                    if (timeF==0) {
                        timeF = System.currentTimeMillis() - LiveConstants.guestRoleTime;
                    }

                    String fStr;

                    if (timeF >= 3600000) { // 1h
                        fStr = StringUtils.formatHour((int) timeF);
                    } else {
                        fStr = StringUtils.formatMinute((int) timeF);
                    }
                    LiveDialogHelper.showCenterTipsWithCancel(getSupportFragmentManager(), "本次已上麦相亲"+fStr, "我知道了", "", null);
                } else {
                    LiveDialogHelper.showMicTimeOutDialog(

                            getSupportFragmentManager(),
                            ""+roomFragment.getRoomId(),
                            ""+currentRoundId,
                            girlLiveView.getStreamID() , formatDuration(countdownSeconds), "", 1,
                            new OnMicTimeOutDialog.ActionListener() {
                                @Override
                                public void onConfirm() {
                                    requestLinkRenew(girlLiveView.getStreamID(),UserSession.getInstance().getUserid(), "1");
                                    if (animating) {
                                        dismissCountdownTip(BaseLiveActivityK1.this);
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }
            } else {
                ToastUtil2.show("相亲中");
            }

        } catch (Exception e) {

        }
    }

    /**
     * Lists go to the matchmaker, the male seat and the female seat rank views, in that order.
     */
    public void setAdorationRanks(List<String> list1, List<String> list2, List<String> list3) {
        adorationRankMatchmaker.showRankList(list1);
        adorationRankUser.showRankList(list2);
        adorationRankGirl.showRankList(list3);

    }

    /**
     * Away detection after backgrounding. A new Timer starts 100 ms later and ticks every 1000 ms,
     * taking 1000 from the 5000 ms budget, so the fifth tick (about 4.1 s in) reaches 0 and sends
     * message 0. Later ticks go negative and do not match 0 again. Once the user is marked away,
     * the next tick cancels the timer. The timer is also cancelled when no mic is held and the
     * user is not the anchor.
     */
    public synchronized void startCountdownTimer() {
        cancelCountdown();
        setDefaultTimeout();

        final Timer timer = new Timer();
        countdownTimer = timer;
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (BaseLiveActivityK1.this) {
                    // The field is compared with this task's own timer, so a tick already running
                    // when cancelCountdown or a restart replaced it does nothing.
                    if (countdownTimer != timer) {
                        return;
                    }
                    if (!LiveConstants.isAnchor && !femaleOnMic && !anchorMicLinked) {
                        cancelCountdown();
                    }
                    if (!isMicActive(BaseLiveActivityK1.this)) {
                        setSeatIndex(BaseLiveActivityK1.this, getSeatIndex(BaseLiveActivityK1.this) - 1000);
                        if (getSeatIndex(BaseLiveActivityK1.this) == 0) {
                            Logger.log("???",  "触发暂时离开后台");
                           handler.sendEmptyMessage(0);
                        }
                    } else {
                        cancelCountdown();
                    }
                }

            }
        }, 100, 1000);
    }

    /**
     * true selects the blind-room background images with white seat labels. false selects solid
     * colour backgrounds with grey labels and shows the camera and beauty icons. Any failure is
     * swallowed.
     */
    public void setBlindRoomStyle(boolean enabled) {
        try {
            int bgResId = enabled ? R.drawable.icon_bg_blind_room : R.drawable.blind_date_room_bg;

            fourteenthHeaderLayout.setBackgroundResource(bgResId);

            if (enabled) {
                cameraIconView.setVisibility(View.GONE);
                beautyIconView.setVisibility(View.GONE);

                anchorSlotLayout.setBackgroundResource(R.drawable.bg_blind_user);
                femaleStageLayout.setBackgroundResource(R.drawable.bg_blind_girl);

            } else {
                cameraIconView.setVisibility(View.VISIBLE);
                beautyIconView.setVisibility(View.VISIBLE);

                anchorSlotLayout.setBackgroundColor(Color.parseColor("#51234F"));
                femaleStageLayout.setBackgroundColor(Color.parseColor("#51234F"));

            }

            // 确保文本颜色始终正确设置
            fifteenthNameTextView.setTextColor(enabled ? Color.parseColor("#ffffff") : Color.parseColor("#999999"));
            femaleTitleView.setTextColor(enabled ? Color.parseColor("#ffffff") : Color.parseColor("#999999"));
        } catch (Exception e) {

        }

    }

    /**
     * Syncs both guest seats from the member list. The first block picks which buttons to show by
     * viewer role (anchor, linked male, linked female, or viewer); status 0 shows and anything
     * else hides. Each seat present in the data is then filled, and a missing seat is cleared
     * through resetMicSlot.
     */
    public void updateMicInfo(BlindMemberListBean.BlindDateBean manData, BlindMemberListBean.BlindDateBean womanData, int manMicStatus, int womanMicStatus, int manCameraStatus) {
        try {
            if (LiveConstants.isAnchor) {
                if (womanMicStatus == 0) {
                    femaleAddButton.setVisibility(View.VISIBLE);
                } else {
                    femaleAddButton.setVisibility(View.GONE);
                }
                if (manCameraStatus == 0) {
                    boyCameraButton.setVisibility(View.VISIBLE);
                } else {
                    boyCameraButton.setVisibility(View.GONE);
                }

            } else if (anchorMicLinked) {
                if (manMicStatus == 0) {
                    boyMicButton.setVisibility(View.VISIBLE);
                } else {
                    boyMicButton.setVisibility(View.GONE);
                }

                if (manCameraStatus == 0) {
                    boyCameraButton.setVisibility(View.VISIBLE);
                } else {
                    boyCameraButton.setVisibility(View.GONE);
                }
            } else if (femaleOnMic) {
                if (manMicStatus == 0) {
                    boyMicButton.setVisibility(View.VISIBLE);
                } else {
                    boyMicButton.setVisibility(View.GONE);
                }

                if (womanMicStatus == 0) {
                    femaleAddButton.setVisibility(View.VISIBLE);
                } else {
                    femaleAddButton.setVisibility(View.GONE);
                }

            } else {
                if (manMicStatus == 0) {
                    boyMicButton.setVisibility(View.VISIBLE);
                } else {
                    boyMicButton.setVisibility(View.GONE);
                }

                if (womanMicStatus == 0) {
                    femaleAddButton.setVisibility(View.VISIBLE);
                } else {
                    femaleAddButton.setVisibility(View.GONE);
                }
                if (manCameraStatus == 0) {
                    boyCameraButton.setVisibility(View.VISIBLE);
                } else {
                    boyCameraButton.setVisibility(View.GONE);
                }
            }

            if (manData != null) {//用户头像
                if (anchorSlotLayout.getVisibility() == View.VISIBLE) {
                    anchorSlotLayout.setVisibility(View.GONE);
                }
                // Builds the age and area line. Age "25" with an area gives "25岁 | " plus the
                // area, only an area gives the area alone, and neither gives an empty line.
                String manAge = manData.getAge();
                String manArea = manData.getArea();
                String manInfo = "";
                if (!TextUtils.isEmpty(manAge)) {
                    manInfo = manAge + "岁";
                    if (!TextUtils.isEmpty(manArea)) {
                        manInfo += " | " + manArea;
                    }
                } else if (!TextUtils.isEmpty(manArea)) {
                    manInfo = manArea;
                }

                // Name and avatar reload only when the stored avatar URL differs from the incoming
                // one, so a refresh of the same user does not reload the image.
                if (TextUtils.isEmpty((String) boyAvatar.getTag(R.id.iv_head_user)) || !boyAvatar.getTag(R.id.iv_head_user).equals(manData.getHeadpho())) {
                    anchorNameView.setText(manData.getNickname());
                    boyAgeAreaText.setText(manInfo);

                    LiveDialogHelper.loadImageWithDefault(manData.getHeadpho(), boyAvatar, "1");
                    boyAvatar.setTag(R.id.iv_head_user, manData.getHeadpho());
                    anchorNameView.setTag(manData.getUserid());
                }

                // IDs are refreshed on every call even when the display is not.
                maleUserId = manData.getUserid();
                maleStreamId = manData.getStreamid();
                if (LiveConstants.isAnchor || anchorMicLinked) {
                    if (boyStatusIcon.getVisibility() == View.GONE) {
                        boyStatusIcon.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                resetMicSlot(BOY_MIC);
            }

            if (womanData != null) {//女嘉宾
                if (femaleStageLayout.getVisibility() == View.VISIBLE) {
                    femaleStageLayout.setVisibility(View.GONE);
                }
                String womanAge = womanData.getAge();
                String womanArea = womanData.getArea();
                String womanInfo = "";
                if (!TextUtils.isEmpty(womanAge)) {
                    womanInfo = womanAge + "岁";
                    if (!TextUtils.isEmpty(womanArea)) {
                        womanInfo += " | " + womanArea;
                    }
                } else if (!TextUtils.isEmpty(womanArea)) {
                    womanInfo = womanArea;
                }

                if (TextUtils.isEmpty((String) girlAvatar.getTag(R.id.iv_head_girl)) || !girlAvatar.getTag(R.id.iv_head_girl).equals(womanData.getHeadpho())) {
                    femaleNameView.setText(womanData.getNickname());
                    eleventhNameTextView.setText(womanInfo);
                    LiveDialogHelper.loadImageWithDefault(womanData.getHeadpho(), girlAvatar, "2");
                    girlAvatar.setTag(R.id.iv_head_girl, womanData.getHeadpho());
                    femaleNameView.setTag(womanData.getUserid());
                }

                femaleUserId = womanData.getUserid();
                femaleStreamId = womanData.getStreamid();
                if (LiveConstants.isAnchor || femaleOnMic) {
                    if (avatarIcon2.getVisibility() == View.GONE) {
                        avatarIcon2.setVisibility(View.VISIBLE);
                    }
                }
            } else {//女嘉宾
                resetMicSlot(FEMALE_GUEST_ROLE);
            }

        } catch (Exception e) {
            Logger.write(logTag,  "initMicInfo__" + e.getMessage());

        }
    }

    /**
     * Switches once from the start-live cover to the room layout; isBeautyHidden blocks later
     * calls. The container and apply-bar changes are posted to the main handler, so they run after
     * the current call returns. The share target is cleared when blindView was hidden.
     */
    public void enterWaitingMode() {
        if (isBeautyHidden) return;

        UmengEventTracker.getInstance().trackEventMessage(UmengEventTracker.anchorEntryBlindRoom, "");

        isBeautyHidden = true;
        fifthHeaderLayout.setVisibility(View.GONE);
        avatarLayout.setVisibility(View.VISIBLE);
        blindLayout.setVisibility(View.VISIBLE);

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (blindView.getVisibility() == View.GONE) {
                   blindView.setVisibility(View.VISIBLE);
                    setRetryCount(BaseLiveActivityK1.this, 0);
                }

                BaseLiveActivityK1.this.fragmentContainer.setVisibility(View.VISIBLE);

                applyLayout.setVisibility(View.VISIBLE);
                eighteenthNameTextView.setText("等待申请");
            }
        });
    }

    public void setGirlLoading(boolean visible) {
        if (girlLoadingLayout != null && girlLoading != null) {
            if (visible) {
                girlLoadingLayout.setVisibility(View.VISIBLE);
                girlLoading.show();
            } else {
                girlLoadingLayout.setVisibility(View.GONE);
                girlLoading.hide();
            }
        }
    }
    /**
     * Plays a stream on the first free view. Empty or already-bound IDs are refused, and nothing
     * happens when every view is taken.
     */
    public void startPlayStream(String streamId) {
        if (TextUtils.isEmpty(streamId)) {
            Logger.write("BaseLiveActivityK1", "startPlay streamID is null");
            return;
        }
        if (containsStreamId(streamId)) {
            Logger.write("BaseLiveActivityK1", "startPlay streamID exists");
            Toast.makeText(this, "流已存在", Toast.LENGTH_SHORT).show();
            return;
        }

        ViewLive viewLive = findFreeLiveView();
        if (viewLive == null) {
            return;
        }

        setBoyLoading(true);
        viewLive.setStreamID(streamId);

        viewLive.setPlayView(true);

        zegoLiveRoom.startPlayingStream(streamId, viewLive.getTextureView());
        Logger.debug("ZegoViewMode", "startPlay001");
        zegoLiveRoom.setViewMode(1, streamId);
    }

    /**
     * Binds a stream to a given seat view and shows that seat's loading overlay. For a male stream
     * on the anchor side with time left, it also shows the countdown and starts message 4.
     */
    public void playStreamOnView(String streamId, ViewLive liveView) {
        if (TextUtils.isEmpty(streamId)) {
            Logger.debug("ZegoViewMode", "startPlay00000");
            return;
        }
        if (containsStreamId(streamId)) {
            Toast.makeText(this, "流已存在", Toast.LENGTH_SHORT).show();
            Logger.debug("ZegoViewMode", "startPlay1111111");
            return;
        }
        if (streamId.contains(anchorTag)) {
            setBoyLoading(true);
        } else if (streamId.contains(boyStreamTag)) {
            anchorSlotLayout.setVisibility(View.GONE);
            anchorWaitLayout.setVisibility(View.VISIBLE);
            anchorTipLayout.setVisibility(View.VISIBLE);
            setGirlLoading(true);
            if (LiveConstants.isAnchor && countdownSeconds > 0) {
                Logger.log("???",  "startPlay倒计时:"+countdownSeconds);
                countdownButton.setText("倒计时:"+formatDuration( countdownSeconds));
                 countdownButton.setVisibility(View.VISIBLE);
                handler.sendEmptyMessageDelayed(4, 1000);
            }
        } else if (streamId.contains(femaleStreamPrefix)) {

            femaleStageLayout.setVisibility(View.GONE);

            femaleContentLayout.setVisibility(View.VISIBLE);
            femaleBannerLayout.setVisibility(View.VISIBLE);
            setCenterLoading(true);
        }

        liveView.setStreamID(streamId);
        liveView.setPlayView(true);
        liveView.setVisibility( View.VISIBLE);
        boolean ret = zegoLiveRoom.startPlayingStream(streamId, liveView.getTextureView());
        Logger.write("拉流", "startPlayingStream:" + ret);
        Logger.debug("ZegoViewMode", "startPlay002");
        zegoLiveRoom.setViewMode(1, streamId);

    }

    /**
     * Returns an empty list when no views exist. The touch handler indexes it directly, relying on
     * blindView being registered.
     */
    public List<Float> getRelativeRatios(float x, float y) {
        List<Float> ratios = new ArrayList<>();

        if (liveViews.size() > 0) {
            ViewLive liveView = liveViews.get(0);
            float width = liveView.getWidth();
            float height = liveView.getHeight();

            ratios.add(x / width);
            ratios.add(y / height);
        }

        return ratios;
    }

    /**
     * Any room state change, connected or not, retries startPublishing. That call returns early
     * when the stream is already on a view.
     */
    public void onRoomStateChanged(boolean isConnected) {
        startPublishing();
    }

    /**
     * Does nothing when the pager was not found in the layout.
     */
    public void setPagingEnabled(boolean t) {
        if (anchorPager != null) {
            anchorPager.setScrollable(t);
        }

    }

    public boolean blindPlaying;

    /**
     * A publish view is stopped through stopPublishingIfActive, so nothing is stopped when
     * isPublishing is false. A play view decrements the stream count and stops playback. Every
     * view is freed either way.
     */
    public void stopAllLiveStreams() {
        for (ViewLive live : liveViews) {
            if (live.isPublishView()) {
                Logger.debug("ZegoViewMode", "stopAllStream isPublishView = " + live.getStreamID());
                stopPublishingIfActive();
            } else if (live.isPlayView()) {
                Logger.debug("ZegoViewMode", "stopAllStream isPlayView = " + live.getStreamID());
                stopPlayingAndHide(live.getStreamID());
            }
            live.setFree();
            Logger.debug("ZegoViewMode", "mListViewLive.size()=" + liveViews.size());
        }
    }

    /**
     * Rebuilds the shared blindGiftList in place, so any list returned earlier changes too. The
     * matchmaker entry comes first, then a male entry when the empty-seat layout is hidden, then a
     * female entry likewise. IDs and avatars are read from view tags. An exception stops filling
     * and returns what was built so far.
     */
    public List<BlindSendGiftBean> getCurrentGiftBeans() {
        List<BlindSendGiftBean> gifs = this.blindGiftList;
        gifs.clear();
        try {
            BlindSendGiftBean gifOwn = new BlindSendGiftBean();
            gifOwn.setWho(ENCOURAGE_GIFT_TYPE);
            gifOwn.setUser_id(this.roomFragment.getAnchorUserId());
            gifOwn.setHead(this.roomFragment.getAnchorAvatar());
            gifOwn.setName(this.roomFragment.getMatchmakerName());
            gifOwn.setSex(this.roomFragment.getSex());
            gifs.add(gifOwn);
            if (this.anchorSlotLayout.getVisibility() == View.GONE) {
                BlindSendGiftBean gifTanJia = new BlindSendGiftBean();
                gifTanJia.setWho(BOY_MIC);

                gifTanJia.setUser_id((String) this.anchorNameView.getTag());
                gifTanJia.setHead((String) this.boyAvatar.getTag(com.mm.michat.R.id.iv_head_user));
                gifTanJia.setName(this.anchorNameView.getText().toString());
                gifTanJia.setSex("1");
                gifs.add(gifTanJia);
            }
            if (this.femaleStageLayout.getVisibility() == View.GONE) {
                BlindSendGiftBean gifNvJia = new BlindSendGiftBean();
                gifNvJia.setWho(FEMALE_GUEST_ROLE);
                gifNvJia.setUser_id((String) this.femaleNameView.getTag());
                gifNvJia.setHead((String) this.girlAvatar.getTag(com.mm.michat.R.id.iv_head_girl));
                gifNvJia.setName(this.femaleNameView.getText().toString());
                gifNvJia.setSex("2");
                gifs.add(gifNvJia);
            }
        } catch (Exception e) {
            Logger.error("BaseLiveActivityK1", "getCurrentGiftInfo___" + e.getMessage());
        }

        return gifs;
    }

    /**
     * Ignores empty IDs and does nothing while the room is unset.
     */
    public void stopStreamPlay(String streamId) {
        if (StringUtils.isEmpty(streamId)) {
            return;
        }
        // 取消流进行播放
        ZegoLiveRoom zegoLiveRoom = this.zegoLiveRoom;
        if (zegoLiveRoom == null) {
            return;
        }
        zegoLiveRoom.stopPlayingStream(streamId);
    }

    /**
     * On true, dispatches on the share target in giftCount. 0 enters the waiting layout at once,
     * and 1 to 4 start the chosen share. For the WeChat targets isMuteRequested makes onResume
     * enter the waiting layout on return, while the QQ targets do that in their listeners.
     */
    public void handleLinkState(boolean isLinked) {
        if (isLinked) {
            switch (this.giftCount) {
                case 0:
                    enterWaitingMode();
                    break;
                case 1:
                    this.isMuteRequested = true;
                    shareToWechat2();
                    break;
                case 2:
                    this.isMuteRequested = true;
                    shareToWechat();
                    break;
                case 3:
                    shareToQq();
                    break;
                case 4:
                    shareToQzone();
                    break;
            }

        }
    }

    /**
     * 取消倒计时功能
     */
    public synchronized void cancelCountdown() {
        // Does nothing when no timer is set. Otherwise it cancels, purges and clears the timer and
        // restores the 5000 ms away budget.
        try {
            if (this.countdownTimer != null) {
                this.countdownTimer.cancel();
                this.countdownTimer.purge();
                this.countdownTimer = null;
                setDefaultTimeout();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Returns the first free view in list order, made visible, or null when every view holds a
     * stream.
     */
    public ViewLive findFreeLiveView() {
        int count = this.liveViews.size();
        ViewLive freeView = null;
        for (int i = 0; i < count; ++i) {
            ViewLive live = this.liveViews.get(i);

            if (live.isFree()) {
                freeView = live;
                freeView.setVisibility(View.VISIBLE);
                break;
            }
        }
        return freeView;
    }

    /**
     * Ends the local publish for a stream. Any open timeout dialog or mic envelope is closed
     * first, then preview and publishing stop. A stream containing boyStreamTag restores the empty
     * male seat and resets linkStatus; any other ID is treated as the female seat.
     */
    public void resetPublishView(String streamId) {
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        if (anchorMicLinked) {
            dismissDialogIfReplay("mic_time_out" + this.girlLiveView.getStreamID());
        } else if (femaleOnMic) {
            hideMicEnvelopes();
        }
        handleMicStopped(1, streamId);
        this.zegoLiveRoom.stopPreview();
        this.zegoLiveRoom.setPreviewView(null);
        this.zegoLiveRoom.stopPublishing();

        if (streamId.contains(this.boyStreamTag)) { // 男主播停止推流（下麦）
            this.anchorSlotLayout.setVisibility(View.VISIBLE);
            this.anchorWaitLayout.setVisibility(View.GONE);
            this.anchorTipLayout.setVisibility(View.GONE);
            this.anchorPlaceholder.setVisibility(View.VISIBLE);
            this.linkStatus = 0;
        } else {//女嘉宾停止推流(下麦)
            this.femaleStageLayout.setVisibility(View.VISIBLE);
            this.femaleContentLayout.setVisibility(View.INVISIBLE);
            this.femaleBannerLayout.setVisibility(View.GONE);
            this.hangupIcon.setVisibility(View.VISIBLE);
            adjustBannerMargin(false);
        }
    }

    public String getGirlHeadTag() {
        if (this.girlAvatar != null && this.girlAvatar.getTag(com.mm.michat.R.id.iv_head_girl) != null)
            return (String) this.girlAvatar.getTag(com.mm.michat.R.id.iv_head_girl);
        return "";
    }

    // 本地保存的值为空、无法解析或小于 version 时返回 true
    public boolean checkLinkLimit(int version) {
        int i;
        try {
            String liveVersion = LiveDialogHelper.getUserPref(this, LiveDialogHelper.liveVersionKey);
            if (StringUtils.isEmpty(liveVersion)) {
                return true;
            }
            // For example a stored "5" with version 6 returns true, and a stored "6" returns
            // false.
            i = Integer.parseInt(liveVersion);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return i < version;
    }

    /**
     * Local end of a link with no server call. resetMicSlot uses it when the member list no longer
     * shows the local user on the mic. Type "2" rooms stop all streams and close through the
     * fragment; other rooms restore the seat's labels and flags.
     */
    public void onLinkEnded(String streamId, int who) {
        resetSeatState(3);
        this.audioMuted = false;
        LiveDialogHelper.stopTwoHeartService();
        setPagingEnabled(false);
        resetPublishView(streamId);
        LiveConstants.timeF = System.currentTimeMillis() - LiveConstants.guestRoleTime;
        this.applyLayout.setVisibility(View.VISIBLE);
        if ("2".equals(LiveConstants.liveListInfo.type)) {
            stopAllLiveStreams();
            this.roomFragment.onLinkOver(true);
        } else {
            if (who == BOY_MIC) {//男主播下麦
                this.anchorSlotLayout.setVisibility(View.VISIBLE);
                adorationRankUser.clearRankList();
                anchorActionButton.setText("上麦相亲");
                this.avatarIcon.setVisibility(View.GONE);
                this.avatarIcon2.setVisibility(View.GONE);
                anchorMicLinked=false;
            } else {//女嘉宾下麦
                this.femaleStageLayout.setVisibility(View.VISIBLE);
                adorationRankGirl.clearRankList();
                freeBlindDateButton.setText("免费相亲");
                this.avatarIcon.setVisibility(View.GONE);
                this.avatarIcon2.setVisibility(View.GONE);
                femaleOnMic = false;
            }
        }
    }

    /**
     * Reads the matchmaker mic icon's tag. No tag counts as false (not muted).
     */
    public boolean isAnchorFlagSet() {
        if (this.anchorFlagView != null && this.anchorFlagView.getTag() != null)
            return ((boolean) this.anchorFlagView.getTag());
        return false;
    }

    /**
     * An empty ID counts as present, so callers treat it as a reason not to start.
     */
    public boolean containsStreamId(String streamId) {
        if (TextUtils.isEmpty(streamId)) {
            return true;
        }
        for (ViewLive view : this.liveViews) {
            if (streamId.equals(view.getStreamID())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shifts the following views back over this stream, decrements the count, then stops playback.
     */
    public void stopPlayingAndRemove(String streamId) {
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        onStreamRemoved(1, streamId);
        this.zegoLiveRoom.stopPlayingStream(streamId);
    }

    /**
     * Returns the shown name only when the seat's tag is set, that is when the seat has been
     * filled. Otherwise it returns an empty string.
     */
    public String getGirlName() {
        if (this.femaleNameView != null && this.femaleNameView.getTag() != null)
            return this.femaleNameView.getText().toString();
        return "";
    }

    /**
     * directExit ends the link at once and marks it manual. Otherwise it ends after a confirmation
     * dialog and is not marked manual.
     */
    public void confirmEndLink(int who, boolean directExit) {
        String name, id, message, userId;
        int type;
        if (who == BOY_MIC) {
            name = getAnchorName();
            id = maleStreamId;
        } else {
            name = getGirlName();
            id = femaleStreamId;
        }

        // isAnchor selects type 2 with the session user's id. Otherwise type 1 is used with the room
        // fragment's user id.
        if (LiveConstants.isAnchor) {
            userId = UserSession.getInstance().getUserid();
            type = 2;
            message = "是否结束“" + name + "”当前的连麦";
        } else {
            userId = this.roomFragment.getAnchorUserId();
            type = 1;
            message = "是否断开当前相亲的连麦";
        }

        int finalType = type;
        String finalId = id;
        String finalUserId = userId;
        int finalWho = who;

        if (directExit) {
            notifyLinkOver(type, userId, id, who, true);
        } else {
            LiveDialogHelper.showCenterTipsWithCancel(getSupportFragmentManager(), message, "结束", "取消", new CenterTipsDialog.OnTipsClickListener() {
                @Override
                public void onConfirm() {
                    BaseLiveActivityK1.finishLink(BaseLiveActivityK1.this, finalType, finalUserId, finalId, finalWho, false);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Frees the view and decrements the count before stopping playback. The decrement happens
     * whether or not the stop succeeds.
     */
    public void releaseLiveView(String streamId, ViewLive viewLive) {
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        viewLive.setFree();
        --this.activeStreamCount;
        boolean success = this.zegoLiveRoom.stopPlayingStream(streamId);
        viewLive.getTextureView().destroyDrawingCache();
        Logger.info("???", "stopPlayingStream:" + success);
    }

    @Override
    public void finish() {
        super.finish();
        animating = false;
    }

    public String getGirlStreamId() {
        return this.femaleStreamId;
    }

    /**
     * Decrements the count without shifting the other views, then stops playback.
     */
    public void stopPlayingAndHide(String streamId) {
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        onStreamCountDown(1, streamId);
        this.zegoLiveRoom.stopPlayingStream(streamId);
    }

    public String getGirlUserId() {
        if (this.femaleNameView != null && this.femaleNameView.getTag() != null)
            return (String) this.femaleNameView.getTag();
        return "";
    }

    /**
     * Arguments reach renewLink in the order given, and for type "2" the second one becomes the
     * flagMap key. Type "2" (anchor hold) adds linkFee seconds and sends the hold notice. Type "1"
     * (user renewal) adds the server's link_time, or 600 s when it is not positive; for example 45
     * s left plus 600 gives 645. The new total is then sent to the anchor.
     */
    public void requestLinkRenew(String uid, String streamId, String type) {
        BlindDateHttpApi.getInstance().renewLink(this.roomId, this.roomFragment.getAnchorUserId(), uid, streamId, type, "0", new HttpCallback<LinkRenewBean>() {
            @Override
            public void onSuccess(LinkRenewBean linkRenewBean) {
                try {
                    if (linkRenewBean.getErrno() == 0) {
                        if ("2".equals(type)) {
                            countdownSeconds += linkFee;
                            LiveMsgSender.getInstance().sendBlindDateHoldMic(maleUserId, linkFee);
                            UmengEventTracker.getInstance().trackEventMessage(UmengEventTracker.blindAnchorRenewMic, "");
                            getPermissionFlagMap(BaseLiveActivityK1.this).put(streamId, Boolean.TRUE);
                        } else if ("1".equals(type)) {
                            LiveConstants.timeE = System.currentTimeMillis();
                            if (linkRenewBean.getData().getLink_time() > 0) {
                                countdownSeconds += linkRenewBean.getData().getLink_time();
                            } else {
                                countdownSeconds += 600;
                            }
                            if (autoRenewEnabled) {
                                if (animating && UserSession.getInstance().isAutoRenewMic()) {
                                    ToastUtil2.show("续麦成功");
                                } else {
                                    UserSession.getInstance().setAutoRenewMic();
                                    // The minutes in the toast come from integer division, so 645
                                    // s reads as 10.
                                    ToastUtil2.show("续麦成功，还可以再相亲" + countdownSeconds / 60 + "分钟");
                                }
                                statusText.setTextColor(Color.parseColor("#ffffff"));
                            }
                            LiveMsgSender.getInstance().sendBlindDateMicTime(roomFragment.getAnchorUserId(), countdownSeconds);
                            roomFragment.updateBalance(linkRenewBean.getData().getBalance());
                            UmengEventTracker.getInstance().trackEventMessage(UmengEventTracker.blindAudienceRenewMic, "");
                        }
                    } else {
                        ToastUtil2.show(linkRenewBean.getContent());
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFail(int i, String str) {
                // -801 sets isConnecting, so a later PaySuccessEvent retries the renewal after a
                // top-up.
                if (i == -801) {
                    BaseLiveActivityK1.setLinking(BaseLiveActivityK1.this, true);
                }
                if (autoRenewEnabled && animating && !UserSession.getInstance().isAutoRenewMic()) {
                    UserSession.getInstance().setAutoRenewMic();
                }
                UmengEventTracker.getInstance().trackEventMessage(UmengEventTracker.blindAudienceRenewMicFailed, "error:" + i + "---message:" + str);
            }
        });
    }

    public void stopPublishingIfActive() {
        if (isPublishing) {
            stopPublishAndPreview(this.publishStreamId);
        }
    }

    public String getAnchorHeadTag() {
        if (this.boyAvatar != null && this.boyAvatar.getTag(com.mm.michat.R.id.iv_head_user) != null)
            return (String) this.boyAvatar.getTag(com.mm.michat.R.id.iv_head_user);
        return "";
    }

    /**
     * who2 tells the server the room kind: "1" for type "2" rooms, "2" for other types and "0"
     * with no cached room info. On success countdownSeconds is replaced, not added to, by
     * link_time or 600; linkStatus becomes 1; and the anchor gets change-room command who. The
     * toast shows only for who 2 or 3.
     */
    public void requestLink(int who) {
        String who2 = "2";
        if (LiveConstants.liveListInfo != null) {
            if ("2".equals(LiveConstants.liveListInfo.type)) {
                who2 = "1";
            } else {
                who2 = "2";
            }
        } else {
            who2 = "0";
        }

        BlindDateHttpApi.getInstance().renewLink(this.roomId, this.roomFragment.getAnchorUserId(), girlLiveView.getStreamID(), UserSession.getInstance().getUserid(), "1", who2, new HttpCallback<LinkRenewBean>() {
            @Override
            public void onSuccess(LinkRenewBean linkRenewBean) {
                try {
                    if (linkRenewBean.getErrno() == 0) {
                        if (who == 2 || who == 3) {
                            ToastUtil2.show("申请成功");
                        }
                        linkStatus = 1;
                        LiveMsgSender.getInstance().sendBlindDateChangeRoom(roomFragment.getAnchorUserId(), who);
                        LiveConstants.timeE = System.currentTimeMillis();
                        if (linkRenewBean.getData().getLink_time() > 0) {
                            countdownSeconds = linkRenewBean.getData().getLink_time();
                        } else {
                            countdownSeconds = 600;
                        }
                        roomFragment.updateBalance(linkRenewBean.getData().getBalance());
                        UmengEventTracker.getInstance().trackEventMessage(UmengEventTracker.blindUserAgreeChange, "");
                    } else {
                        ToastUtil2.show(linkRenewBean.getContent());
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFail(int i, String str) {
                if (i == -801) {
                    BaseLiveActivityK1.setLinking(BaseLiveActivityK1.this, true);
                }
                UmengEventTracker.getInstance().trackEventMessage(UmengEventTracker.blindAudienceRenewMicFailed, "error:" + i + "---message:" + str);
            }
        });
    }

    /**
     * Stops publishing before the preview, the reverse of the order in resetPublishView.
     */
    public void stopPublishAndPreview(String publishStreamId) {
        handleMicStopped(1, publishStreamId);
        setupPlayer();
        zegoLiveRoom.stopPublishing();
        zegoLiveRoom.stopPreview();
        zegoLiveRoom.setPreviewView(null);
    }

    /**
     * Reads the female mic icon's tag. No tag counts as false.
     */
    public boolean isMuteFlagSet() {
        if (this.femaleMicIcon != null && this.femaleMicIcon.getTag() != null)
            return ((boolean) this.femaleMicIcon.getTag());
        return false;
    }

    /**
     * 领取连麦奖励并更新界面
     *
     * @param pop 是否展示红包弹框
     */
    public void requestLinkReward(boolean pop) {
        // On success a "refresh_red_web" event is posted and the matching receive button hidden. A
        // positive reward_hold_time then starts the hold countdown; zero or less hides the
        // envelopes. The dialog shows the reward only when pop is true.
        BlindDateHttpApi.getInstance().receiveLinkReward(UserSession.getInstance().getUserid(), new HttpCallback<LinkRewardBean>() {
            @Override
            public void onSuccess(LinkRewardBean linkReward) {
                if (linkReward != null) {
                    try {
                        if (linkReward.getErrno() == 0) {
                            EventBus.getDefault().post(new GiftChatEvent("refresh_red_web"));
                            // The female guest's switch button takes precedence. The free-date
                            // button is hidden only when femaleOnMic is false and isAnchor is set.
                            if (femaleOnMic) {
                                getSwitchButton(BaseLiveActivityK1.this).setVisibility(View.GONE);
                            } else if (LiveConstants.isAnchor) {
                                getFreeDateButton(BaseLiveActivityK1.this).setVisibility(View.GONE);
                            }
                            double rewardNum = linkReward.getReward_num();
                            if (pop) {
                                LiveDialogHelper.showMicEnvelopesDialog(getSupportFragmentManager(), rewardNum + "", true, null);
                            }
                            int rewardTime = linkReward.getReward_hold_time();
                            if (rewardTime > 0) {
                                showGrabRedPacketAnim(rewardTime);
                            } else {
                                hideMicEnvelopes();
                            }
                        } else if (!TextUtils.isEmpty(linkReward.getContent())) {
                            ToastUtil2.show(linkReward.getContent());
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFail(int errno, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil2.show(msg);
                }
            }
        });
    }

    public String getAnchorName() {
        if (this.anchorNameView != null && this.anchorNameView.getTag() != null)
            return this.anchorNameView.getText().toString();
        return "";
    }

    /**
     * Shows the private-room banner if it was found.
     */
    public void showPrivateView() {
        if (narrowPrivateView != null)
            narrowPrivateView.setVisibility(View.VISIBLE);
    }

    /**
     * Alternates blindView between a stream named "streamID" played with extra RTMP play info and
     * the stream named by roomId. roomId is used as the stream ID in both the release and the
     * replay.
     */
    public void toggleBlindPlay() {
        if (!blindPlaying) {// 播放
            releaseLiveView(roomId, blindView);
            blindView.setStreamID("streamID");
            blindView.setPlayView(true);
            blindView.setVisibility(View.VISIBLE);
            ZegoStreamExtraPlayInfo info = new ZegoStreamExtraPlayInfo();
            info.params = "";
            info.rtmpUrls = new String[]{"rtmp://rtmp.live.example/live/1632405597blind_anchor"};
            zegoLiveRoom.startPlayingStream("streamID", blindView.getTextureView(), info);
            Logger.debug("ZegoViewMode", "startPlay001");
            zegoLiveRoom.setViewMode(1, "streamID");
        } else {// 停止
            releaseLiveView("streamID", blindView);
            playStreamOnView(roomId, blindView);
        }
        blindPlaying = !blindPlaying;
    }

    /**
     * Returns the male seat's user ID from the name-view tag, or an empty string while the seat is
     * empty.
     */
    public String getAnchorUserId() {
        if (this.anchorNameView != null && this.anchorNameView.getTag() != null)
            return (String) this.anchorNameView.getTag();
        return "";
    }

    public void scrollToAnchor(String targetAnchor) {
        try {
            // No scrolling while isAnchor is set or while anyone is on a mic.
            if (anchorPager == null) {
                return;
            } else if (LiveConstants.isAnchor) {
                return;
            } else if (femaleOnMic || anchorMicLinked) {
                return;
            }
            ArrayList<LiveListInfo> list = LiveConstants.liveListCache;
            if (null == list || list.size() == 0) {
                return;
            }
            // Scrolls the vertical pager to the first cached room whose anchor equals the target.
            // No match leaves the pager where it is.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).anchor.equals(targetAnchor)) {
                    anchorPager.setCurrentItem(i);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("BaseListActivity", "toOtherSideAnchor exception = " + e.toString());
        }
    }

    /**
     * Reads the male mic icon's tag. No tag counts as false.
     */
    public boolean isMicFlagSet() {
        if (this.boyMicIcon != null && this.boyMicIcon.getTag() != null)
            return ((boolean) this.boyMicIcon.getTag());
        return false;
    }
    public ImageView heartGiftImage;
    public ImageView micGiftImage;
    public LinearLayout matchmakerLayout;
    public ImageView addFriendImage;
    private TextView shareHintView;
    public int rewardCount;
    /**
     * No initializer, so 0, the same value as ENCOURAGE_GIFT_TYPE and HOST_ROLE. sendGift and
     * handleMicRequest therefore treat it as the matchmaker seat.
     */
    public static int MATCHMAKER_MIC;
    public int liveStatus;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (roomFragment.isPanelExpanded()) {
            roomFragment.closePanel();
            return;
        } else if (roomFragment.isInputShowing()) {
            roomFragment.hideInput();
            return;
        } else if (isBeautyVisible()) {
            hideBeautyPanel();
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                Logger.log("相亲接口", "endLive--click-iv_back：isStartIng" + isDanmakuOn);
                if (isDanmakuOn) {
                    ToastUtil2.show("开播中，请稍候...");
                    return;
                }
                roomFragment.exitRoom(true);
                break;
            case R.id.btn_start:
                // isAnchor is set before the fast-click check, so a second tap inside 2000 ms is
                // dropped but the flag still stays true.
                if (!LiveConstants.isAnchor) {
                    LiveConstants.isAnchor = true;
                }
                if (ClickUtil.isFastClick(R.id.btn_start, 2000)) {
                    return;
                }
                // The cover preview on bigView is stopped and hidden before startLive, which
                // publishes on blindView.
                zegoLiveRoom.stopPublishing();
                zegoLiveRoom.stopPreview();
                zegoLiveRoom.setPreviewView(null);
                bigView.setVisibility(View.GONE);
                startLive();
                break;

            case R.id.ll_info_girl:
                // An empty female seat ignores the tap.
                if(femaleStageLayout.getVisibility()==View.VISIBLE){
                    return;
                }
                LiveDialogHelper.showBottomInfoDialog(this, getGirlUserId(), roomFragment.getAnchorUserId(), roomFragment.getRoomId());
                break;
            case R.id.ll_info_user:
                if(anchorSlotLayout.getVisibility()==View.VISIBLE){
                    return;
                }
                LiveDialogHelper.showBottomInfoDialog(this, getAnchorUserId(), roomFragment.getAnchorUserId(), roomFragment.getRoomId());
                break;
            case R.id.rl_red_girl:
            case R.id.rl_red_matchmaker:
                // Guarded against repeats. With rewardCount 0 or less the reward is requested with
                // its dialog; otherwise the red-packet page opens directly.
                if (!ClickUtil.isRepeatClick(v.getId())) {
                    if (rewardCount <= 0) {
                        requestLinkReward(true);
                    } else {
                        roomFragment.showRedPacket("");
                    }
                }
                break;
            // Request code 103 for both adding and replacing the cover image.
            case R.id.img_add_cover:   //添加封面
                MediaPicker.getInstance().pickImage(this, 103);
                break;
            case R.id.img_cover:       //修改封面
            case R.id.layout_modify_cover:
                MediaPicker.getInstance().pickImage(this, 103);
                break;
            case R.id.iv_mic_girl: //请求连麦

                // A linked male cannot toggle the female mic, and an empty seat ignores the tap.
                if (anchorMicLinked) {
                    return;
                }
                if(femaleStageLayout.getVisibility()==View.VISIBLE){
                    return;
                }
                handleMicRequest(FEMALE_GUEST_ROLE);
                break;
            case R.id.iv_mic_user:
                // A linked female cannot toggle the male mic, and an empty seat ignores the tap.
                if (femaleOnMic) {
                    return;
                }
                if(anchorSlotLayout.getVisibility()==View.VISIBLE){
                    return;
                }
                handleMicRequest(BOY_MIC);
                break;
            case R.id.iv_mic_matchmaker:
                // The matchmaker mic is requested only while isAnchor is set.
                if (LiveConstants.isAnchor) {
                    handleMicRequest(MATCHMAKER_MIC);
                }
                break;
            case R.id.iv_quick_gift_girl:
                // Gifts go only to an occupied seat.
                if (!femaleSeatView.isEmpty()) {
                    sendGift(FEMALE_GUEST_ROLE);
                }
                break;
            case R.id.iv_quick_gift_matchmaker:
                sendGift(MATCHMAKER_MIC);
                break;
            case R.id.iv_quick_gift_user:
                if (!boyLiveView.isEmpty()) {
                    sendGift(BOY_MIC);
                }
                break;

            case R.id.iv_offline_user: //下麦按钮
                // Ending a link on this seat needs this seat linked or isAnchor set. If only the
                // other seat holds the mic, the video call check runs for that seat instead.
                if (anchorMicLinked || LiveConstants.isAnchor) {
                    confirmEndLink(BOY_MIC, false);
                } else if (femaleOnMic) {
                    checkVideoCall(FEMALE_GUEST_ROLE);
                }
                break;
            case R.id.iv_offline_girl:
                if (femaleOnMic || LiveConstants.isAnchor) {
                    confirmEndLink(FEMALE_GUEST_ROLE, false);
                } else if (anchorMicLinked) {
                    checkVideoCall(BOY_MIC);
                }
                break;

            case R.id.tv_beauty: //美颜配置按钮
                playPanelAnimation();
                break;
            case R.id.tv_change_camera:
                // Flips between 1 (front) and 0, and sets the mirror mode and camera to match.
                cameraFacing = 1 - cameraFacing;
                zegoLiveRoom.setVideoMirrorMode(cameraFacing == 1 ? 1 : 2, 0);
                zegoLiveRoom.setFrontCam(cameraFacing == 1);
                break;
            // Each share icon selects its target, or clears it if already selected, which hides
            // the tip at once. The tip is placed under the icon at a dp offset for a 360 dp
            // screen: 25, 93, 161 and 229, spaced 68 apart. Without the app installed, the target
            // is cleared and the tip explains why.
            case R.id.iv_share_wechat:
                dimIcons();
                if (hasWechat) {
                    if (giftCount == 1) {
                        giftCount = 0;
                        handler.sendEmptyMessage(1);
                        return;
                    } else {
                        shareHintView.setText("开启分享微信好友");
                        giftCount = 1;
                        badgeImageView.setAlpha(1.0f);
                    }
                } else {
                    shareHintView.setText("未检测安装微信，暂时无法分享");
                    giftCount = 0;
                }
                showTipAt(25);
                break;
            case R.id.iv_share_friends:
                dimIcons();
                if (hasWechat) {
                    if (giftCount == 2) {
                        giftCount = 0;
                        handler.sendEmptyMessage(1);
                        return;
                    } else {
                        shareHintView.setText("开启分享微信朋友圈");
                        giftCount = 2;
                        coverImage.setAlpha(1.0f);
                    }
                } else {
                    shareHintView.setText("未检测安装微信，暂时无法分享");
                    giftCount = 0;
                }
                showTipAt(93);
                break;
            case R.id.iv_share_qq:
                dimIcons();
                if (hasQq) {
                    if (giftCount == 3) {
                        giftCount = 0;
                        handler.sendEmptyMessage(1);
                        return;
                    } else {
                        shareHintView.setText("开启分享QQ好友");
                        giftCount = 3;
                        closeImage.setAlpha(1.0f);
                    }
                } else {
                    shareHintView.setText("未检测安装QQ，暂时无法分享");
                    giftCount = 0;
                }
                showTipAt(161);
                break;
            case R.id.iv_share_qize:
                dimIcons();
                if (hasQq) {
                    if (giftCount == 4) {
                        giftCount = 0;
                        handler.sendEmptyMessage(1);
                        return;
                    } else {
                        shareHintView.setText("开启分享QQ空间");
                        giftCount = 4;
                        dismissIcon.setAlpha(1.0f);
                    }
                } else {
                    shareHintView.setText("未检测安装QQ，暂时无法分享");
                    giftCount = 0;
                }
                showTipAt(229);
                break;

            case R.id.tv_open_room:
                // Each tab animates only when it is not already selected and no slide is running;
                // otherwise the tap returns.
                if (!isFirstFrame && !isAnimating) {
                    pulseAnimator.start();
                    isFirstFrame = true;
                } else {
                    return;
                }
                break;
            case R.id.tv_private_room:
                if (isFirstFrame && !isAnimating) {
                    blinkAnimator.start();
                    isFirstFrame = false;
                } else {
                    return;
                }
                break;

            case R.id.rl_user:
                // Targets the male seat. A filled seat opens the gift panel, and an empty one
                // closes the panel and opens the seat menu.
                currentMode = BOY_MIC;
                if (anchorSlotLayout.getVisibility() == View.GONE) {
                    roomFragment.showGiftPanel();
                } else {
                    roomFragment.closePanel();
                    roomFragment.showSeatMenu();
                }
                break;
            case R.id.rl_girl:
                // Same as the male seat for the female seat.
                currentMode = FEMALE_GUEST_ROLE;
                if (femaleStageLayout.getVisibility() == View.GONE) {
                    roomFragment.showGiftPanel();
                } else {
                    roomFragment.closePanel();
                    roomFragment.showSeatMenu();
                }
                break;

            case R.id.rb_add_user:
                // Add-friend on the male seat requires it to be filled.
                if(anchorSlotLayout.getVisibility()==View.VISIBLE){
                    return;
                }
                isAddFriendPending = true;
                currentMode = BOY_MIC;
                roomFragment.showGiftPanel();
                break;
            case R.id.rl_matchmaker:
                // The matchmaker seat opens the gift panel directly, with no empty-seat check.
                currentMode = MATCHMAKER_MIC;
                roomFragment.showGiftPanel();
                break;
            case R.id.rb_add_matchmaker:
                isAddFriendPending = true;
                currentMode = MATCHMAKER_MIC;
                roomFragment.showGiftPanel();
                break;
            case R.id.rb_add_girl:
                if(femaleStageLayout.getVisibility()==View.VISIBLE){
                    return;
                }
                isAddFriendPending = true;
                currentMode = FEMALE_GUEST_ROLE;
                roomFragment.showGiftPanel();
                break;
            case R.id.iv_gift_user:
                if(anchorSlotLayout.getVisibility()==View.VISIBLE){
                    return;
                }
                currentMode = BOY_MIC;
                roomFragment.showGiftPanel();
                break;
            case R.id.iv_gift_girl:
                if(femaleStageLayout.getVisibility()==View.VISIBLE){
                    return;
                }
                currentMode = FEMALE_GUEST_ROLE;
                // A female user on the mic who taps her own gift icon opens the beauty panel
                // instead of the gift panel.
                if (femaleOnMic) {
                    playPanelAnimation();
                } else {
                    roomFragment.showGiftPanel();
                }
                break;
            case R.id.iv_gift_matchmaker:
                isAddFriendPending = true;
                currentMode = MATCHMAKER_MIC;
                roomFragment.showGiftPanel();
                break;
            case R.id.txt_live_protocol:
                // Opens the protocol address through the router when one was loaded.
                if (!StringUtils.isEmpty(currentUrl)) {
                    UrlRouter.handleUrl(currentUrl,this);
                }
                break;
            case R.id.rb_invite_user:
                // Opens the invite dialog for the male seat (1); the next case does the female
                // seat (2).
                roomFragment.showInviteDialog(true, 1);
                break;
            case R.id.rb_invite_girl:
                roomFragment.showInviteDialog(true, 2);
                break;
            case R.id.adoration_rank_user:
                LiveDialogHelper.showLoveRankDialog(getSupportFragmentManager(),
                        roomFragment.getAnchorUserId(), getAnchorName(), roomFragment.getRoomId(), getAnchorUserId());
                break;
            case R.id.adoration_rank_girl:

                LiveDialogHelper.showLoveRankDialog(getSupportFragmentManager(),
                        roomFragment.getAnchorUserId(), getGirlName(), roomFragment.getRoomId(), getGirlUserId());
                break;
            case R.id.adoration_rank_matchmaker:

                LiveDialogHelper.showLoveRankDialog(getSupportFragmentManager(),
                        roomFragment.getAnchorUserId(), roomFragment.getMatchmakerName(), roomFragment.getRoomId(), roomFragment.getAnchorUserId());
                break;
            case R.id.ll_room_tips:
                // The tip dialog gets the jump address, title and image stored by fetchShareInfo.
                JustImgTipDialog dialog = new JustImgTipDialog();
                Bundle args_tipDialog = new Bundle();
                args_tipDialog.putString("room_tips_jump_url", maleGiftTip);
                args_tipDialog.putString("dialog_tips_title", dialogTipsTitle);
                args_tipDialog.putString("img_url", encourageGiftTip);
                dialog.setArguments(args_tipDialog);
                dialog.show(getSupportFragmentManager(), "just_tips");
                break;
            case R.id.ll_add_friend:
                // The friend dialog appears only when valid becomes true. While a link is up, that
                // needs the label to read "加好友". In the isAnchor branch valid stays false, so the tap
                // falls through to the intimacy page. Sex "1" fills the man side from the user's
                // own profile, and sex "2" fills the woman side.
                boolean isMan = "1".equals(UserSession.getInstance().getUserSex());
                String manHead = "";
                String manName = "";
                String womanHead = "";
                String womanName = "";
                boolean valid = false;
                if (anchorMicLinked || femaleOnMic) {
                    valid = "加好友".equals(addFriendText.getText().toString());
                    manHead = getAnchorHeadTag();
                    manName = getAnchorName();
                    womanHead = getGirlHeadTag();
                    womanName = getGirlName();
                } else if(LiveConstants.isAnchor){
                    manHead = getAnchorHeadTag();
                    manName = getAnchorName();
                    womanHead = getGirlHeadTag();
                    womanName = getGirlName();
                }else if (isMan && boyCameraButton.getVisibility() == View.VISIBLE) {
                    manHead = UserSession.getInstance().getSelfHeadpho();
                    manName = UserSession.getInstance().getRealName();
                    womanHead = getGirlHeadTag();
                    womanName = getGirlName();
                    valid = true;
                } else if ("2".equals(UserSession.getInstance().getUserSex()) && femaleAddButton.getVisibility() == View.VISIBLE) {
                    manHead = getAnchorHeadTag();
                    manName = getAnchorName();
                    womanHead = UserSession.getInstance().getSelfHeadpho();
                    womanName = UserSession.getInstance().getRealName();
                    valid = true;
                }

                if (valid) {
                    AddFriendDialog addDialog = new AddFriendDialog();
                    Bundle args = new Bundle();
                    args.putString("man_head", manHead);
                    args.putString("man_name", manName);
                    args.putString("woman_head", womanHead);
                    args.putString("woman_name", womanName);
                    addDialog.setArguments(args);

                    // The gift target is the other party: sex "1" targets the female seat and any
                    // other sex the male seat. An empty female seat stops the request.
                    addDialog.setListener(new AddFriendDialog.SureListener() {
                        @Override
                        public void onSure(AddFriendDialog addFriendDialog) {
                            if(femaleStageLayout.getVisibility()==View.VISIBLE){
                                return;
                            }
                            isAddFriendPending = true;
                            if ("1".equals(UserSession.getInstance().getUserSex())) {
                                currentMode = FEMALE_GUEST_ROLE;
                            } else {
                                currentMode = BOY_MIC;
                            }
                            roomFragment.showGiftPanel();
                        }
                    });
                    addDialog.show(getSupportFragmentManager(), "add_friend");
                } else {
                    // Without an intimacy page address the tap does nothing.
                    if (!TextUtils.isEmpty(roomFragment.intimacyUrl)) {
                        WebDialog webdialog = new WebDialog();
                        Bundle args_web = new Bundle();
                        args_web.putString("web_url", roomFragment.intimacyUrl);
                        args_web.putBoolean("is_love", true);
                        webdialog.setArguments(args_web);
                        webdialog.show(getSupportFragmentManager(), "qinmidu");
                    }
                }

                break;

            case R.id.share:
                // Share data comes from fetchShareInfo, so taps before it completes only get a
                // toast.
                if (shareInfo == null) {
                    ToastUtil2.show("分享数据加载中，请稍候");
                    return;
                }
                BottomShareDialog share = new BottomShareDialog(this, shareInfo, new ShareCallback() {
                    @Override
                    public void onSuccess() {

                    }
                });
                share.setContent(AccountManager2.getInstance().getContent());
                share.showDialog(getSupportFragmentManager());
                break;
        }
    }

    /**
     * Only the "jump_other_anchor" action is handled, by scrolling to that anchor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveFinishEvent eventBus) {
        try {
            if (eventBus != null) {
                if ("jump_other_anchor".equals(eventBus.getAction())) {
                    scrollToAnchor(eventBus.getData());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onWarning(int i) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.pause();
        }

    }

    /**
     * Plays with a null view, used for the host stream, which has no seat.
     */
    public void playStream(String streamId) {
        if (StringUtils.isEmpty(streamId)) {
            return;
        }
        if (zegoLiveRoom == null) {
            return;
        }
        zegoLiveRoom.startPlayingStream(streamId, null);
    }

    /**
     * position is remembered so a denial message can tell starting a room (0) from joining a mic
     * (anything else). Camera and microphone are both required, and devices below API 23 skip the
     * runtime check.
     */
    public void requestLivePermissions(int position) {
        int permission = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permission = ContextCompat.checkSelfPermission(BaseLiveActivityK1.this, Manifest.permission.CAMERA);
            int permission2 = ContextCompat.checkSelfPermission(BaseLiveActivityK1.this, Manifest.permission.RECORD_AUDIO);
            if (permission == PackageManager.PERMISSION_GRANTED && permission2 == PackageManager.PERMISSION_GRANTED) {
                // We already have permission, so handle as normal
                Logger.log("相亲接口", "有权限");
                togglePublish();
            } else {
                lastPosition = position;
                Logger.log("相亲接口", "没有权限，去拿权限");
                String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                requestPermissions(permissions, 888);
            }
        } else {
            Logger.log("相亲接口", "版本小于23直接有权限");
            togglePublish();
        }
    }

    /**
     * Creates shareInfo on the first success and then overwrites its fields from the response. A
     * missing show_info leaves the tip row untouched, and any parse error is swallowed.
     */
    public void fetchShareInfo() {
        BlindDateHttpApi httpApi = BlindDateHttpApi.getInstance();
        httpApi.fetchNewShareInfo(roomId, new HttpCallback<NewShareInfo>() {
            @Override
            public void onSuccess(NewShareInfo data) {
                try {
                    NewShareInfo.DataDTO dataDTO = data.getData();
                    if (getShareInfo(BaseLiveActivityK1.this) == null) {
                        setShareInfo(BaseLiveActivityK1.this, new ShareInfo());
                    }
                    getShareInfo(BaseLiveActivityK1.this).body = dataDTO.getBody();
                    getShareInfo(BaseLiveActivityK1.this).title = dataDTO.getTitle();
                    getShareInfo(BaseLiveActivityK1.this).imgurl = dataDTO.getImgurl();
                    getShareInfo(BaseLiveActivityK1.this).wx_shareappid = dataDTO.getWx_shareappid();
                    getShareInfo(BaseLiveActivityK1.this).wx_shareapp_key = dataDTO.getWx_shareapp_key();
                    getShareInfo(BaseLiveActivityK1.this).qq_shareappid = dataDTO.getQq_shareappid();
                    getShareInfo(BaseLiveActivityK1.this).qq_shareapp_key = dataDTO.getQq_shareapp_key();
                    getShareInfo(BaseLiveActivityK1.this).url = dataDTO.getUrl();
                    NewShareInfo.ShowInfo showInfo = data.getShow_info();
                    if (showInfo == null) {
                        return;
                    }
                    LiveDialogHelper.loadImageHighPriorityNoCacheSkip(showInfo.getIcon(), avatarFrame);
                    fourthNameTextView.setText(showInfo.getTitle());
                    fifthNameTextView.setText(showInfo.getRight_text());
                    setMaleGiftTip(BaseLiveActivityK1.this, showInfo.getJump_url());
                    setFemaleGiftTip(BaseLiveActivityK1.this, showInfo.getDialog_title());
                    setEncourageGiftTip(BaseLiveActivityK1.this, showInfo.getImg_url());
                } catch (Exception e) {
                }

            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * Shows the cover preview on bigView with mirror mode 1 and preview view mode 1.
     */
    public void startPreview() {
        bigView.setVisibility(View.VISIBLE);
        zegoLiveRoom.setPreviewView(bigView.getTextureView());
        zegoLiveRoom.setVideoMirrorMode(1, 0);
        zegoLiveRoom.startPreview();
        zegoLiveRoom.setPreviewViewMode(1);
    }
    public int publishFlags = 0;
    public ImageView coverIcon;
    public InputStream inputStream = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_k1;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @RequiresApi(api = 23)
    @Override
    public void onRequestPermissionsResult(int aRequestCode, String[] aPermissions, int[] aGrantResults) {
        super.onRequestPermissionsResult(aRequestCode, aPermissions, aGrantResults);
        if (aRequestCode == 888) {
            try {
                if (ContextCompat.checkSelfPermission(BaseLiveActivityK1.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(BaseLiveActivityK1.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    togglePublish();
                    Logger.write("相亲接口", "请求权限onRequestPermissionsResult全部接受");
                    return;
                }
                // 判断是否需要向用户解释权限
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) || shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                    return;
                }
                Logger.write("相亲接口", "上次选择禁止并勾选：下次不在询问");
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil2.show("请检查录音和摄像头权限是否开启");
                return;
            }
            try {
                String tips="";
                if(lastPosition==0){
                    tips = "开启相亲房间需要相机和麦克风权限。请检查手机设置-应用管理中" + getResources().getString(R.string.app_name) + "的相应权限";
                }else{
                    tips = "上麦相亲需要相机和麦克风权限。请检查手机设置-应用管理中" + getResources().getString(R.string.app_name) + "的相应权限";
                }

                LiveDialogHelper.showSorryCenterTips(getSupportFragmentManager(), tips,
                        "去开启", "取消", new CenterTipsDialog.OnTipsClickListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }

                            @Override
                            public void onCancel() {
                                if (LiveConstants.liveListInfo != null && !TextUtils.isEmpty(LiveConstants.liveListInfo.type)
                                        && "2".equals(LiveConstants.liveListInfo.type)) {
                                    ToastUtil2.show("专属房间无法围观");
                                    roomFragment.exitRoom(true);
                                }

                            }
                        });
            } catch (Exception e) {
                try {
                    Logger.error(e.getMessage());
                } catch (Exception e1) {
                    e1.printStackTrace();
                    ToastUtil2.show("请检查录音和摄像头权限是否开启");
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(logTag, " onResume ");
        if (isMuteRequested) {
            enterWaitingMode();
            isMuteRequested = false;
            if (pendingShareTask != null) {
                pendingShareTask.release();
                pendingShareTask = null;
            }
        }
        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
        if (LiveConstants.isAnchor || femaleOnMic || anchorMicLinked) {
            if (zegoLiveRoom != null) {
                zegoLiveRoom.enableCamera(true);
                zegoLiveRoom.setFrontCam(true);
            }
        }
        if (roomFragment != null && isLinkOpen) {
            isLinkOpen = false;
            roomFragment.refreshRoom();
        }
    }

    /**
     * Returns the first HLS address, then the first RTMP address, skipping either list when it is
     * missing or empty.
     */
    public List<String> getPlayUrls(HashMap<String, Object> aParams) {
        List<String> urls = new ArrayList();
        if (aParams != null) {
            String[] hlsList = (String[]) aParams.get("hlsList");
            if (hlsList != null && hlsList.length > 0) {
                urls.add(hlsList[0]);
            }

            String[] rtmpList = (String[]) aParams.get("rtmpList");
            if (rtmpList != null && rtmpList.length > 0) {
                urls.add(rtmpList[0]);
            }
        }
        return urls;
    }

    /**
     * Returns the male seat's stream ID.
     */
    public String getRoomCode() {
        return maleStreamId;
    }

    /**
     * Empty hooks. onEndCleanup is called by the PaySuccessEvent handler.
     */
    public void onLiveStart() {
    }

    public void onEndCleanup() {
    }

    /**
     * Publishes the matchmaker stream on blindView. The view stays hidden while a share target is
     * selected. The matchmaker video profile, traffic control and stereo are applied, the preview
     * starts when video is on, and mic, camera and volume are fully enabled before publishing. A
     * busy camera is only logged, and publishing is still attempted.
     */
    public void startPublishing() {
        if (TextUtils.isEmpty(publishStreamId)) {
            return;
        }
        if (containsStreamId(publishStreamId)) {
            return;
        }
        if (blindView == null) {
            return;
        }
        boolean isCameraOccupied = !LiveDialogHelper.isCameraAvailable();
        if (isCameraOccupied) {
            Logger.write("相亲接口", "红娘推流摄像头被占用");
            Logger.debug("???", "红娘推流摄像头被占用");
        }
        if (giftCount != 0) {
            blindView.setVisibility(View.GONE);
        } else {
            blindView.setVisibility(View.VISIBLE);
        }
        blindView.resetView();
        blindView.setStreamID(publishStreamId);
        blindView.setPublishView(true);
        setupPublisher();
        applyBeautyConfig(ENCOURAGE_GIFT_TYPE);
        zegoLiveRoom.enableTrafficControl(1, true);
        zegoLiveRoom.setAudioChannelCount(DEFAULT_CHANNELS);
        if (isVideoEnabled) {
            zegoLiveRoom.setPreviewView(blindView.getTextureView());
            zegoLiveRoom.startPreview();
        }
        zegoLiveRoom.enableMic(true);
        zegoLiveRoom.enableCamera(true);
        zegoLiveRoom.muteVideoPublish(false);
        zegoLiveRoom.muteAudioPublish(false);
        zegoLiveRoom.setCaptureVolume(100);
        zegoLiveRoom.setVideoMirrorMode(1, 0);
        audioMuted = false;
        boolean success = zegoLiveRoom.startPublishing(publishStreamId, publishExtra, publishFlags);
        Logger.write("相亲接口", "红娘推流:" + success);
        if (isVideoEnabled) {
            zegoLiveRoom.setPreviewViewMode(1);
        }
    }

    /**
     * Returns the first view bound to the ID, or null for an empty or unknown ID.
     */
    public ViewLive findViewByStreamId(String aStreamId) {
        if (TextUtils.isEmpty(aStreamId)) {
            return null;
        }
        ViewLive found = null;

        for (ViewLive view : liveViews) {
            if (aStreamId.equals(view.getStreamID())) {
                found = view;
                break;
            }
        }

        return found;
    }

    /**
     * Publishes a guest stream on the given view with the female or male profile chosen from the
     * stream ID. In the foreground capture is fully enabled; in the background the user is marked
     * away immediately. A successful publish with aCountdown above 0 starts the red-packet hold.
     * The seat layouts then switch by the user's sex.
     */
    public void startSecondaryPublish(String aStreamId, ViewLive aViewLive, int aCountdown) {
        if (TextUtils.isEmpty(aStreamId)) {
            return;
        }
        if (containsStreamId(aStreamId)) {
            Toast.makeText(this, "流已存在", Toast.LENGTH_LONG).show();
            return;
        }

        boolean isCameraOccupied = !LiveDialogHelper.isCameraAvailable();
        if (isCameraOccupied) {
            Logger.write("相亲接口", "嘉宾推流摄像头被占用");
            Logger.debug("???", "嘉宾推流摄像头被占用");
        }
        aViewLive.resetView();
        aViewLive.setStreamID(aStreamId);
        aViewLive.setPublishView(true);
        aViewLive.setVisibility(View.VISIBLE);
        int role = aStreamId.contains(femaleStreamPrefix) ? FEMALE_GUEST_ROLE : BOY_MIC;
        applyBeautyConfig(role);
        zegoLiveRoom.setAudioChannelCount(DEFAULT_CHANNELS);
        zegoLiveRoom.setPreviewView(aViewLive.getTextureView());
        zegoLiveRoom.setPreviewViewMode(1);
        zegoLiveRoom.startPreview();
        zegoLiveRoom.setFrontCam(true); // 默认前置摄像头
        if (FeatureSwitch.getInstance().isForeground()) {
            zegoLiveRoom.enableMic(true);
            zegoLiveRoom.enableCamera(true);
            zegoLiveRoom.muteVideoPublish(false);
            zegoLiveRoom.muteAudioPublish(false);
            zegoLiveRoom.setCaptureVolume(100);
            audioMuted = false;
        } else {
            notifyLeaveOrReturn(1);
        }
        zegoLiveRoom.setVideoMirrorMode(1, 0);
        boolean success = zegoLiveRoom.startPublishing(aStreamId, publishExtra, publishFlags);
        Logger.write("相亲接口", "嘉宾推流:" + success+ "推流时，是否在后台："+!FeatureSwitch.getInstance().isForeground());
        if (success && aCountdown > 0) {
            countdownSeconds2 = aCountdown;
            showRedPacketAnim(FEMALE_GUEST_ROLE);
        }
        // For sex "1" with a round under way, the mic-time label appears and the message 3
        // countdown starts.
        if ("1".equals(UserSession.getInstance().getUserSex())) {
            if (currentRoundId > 0) {
                eighteenthNameTextView.setText("正在相亲");
                hongbaoIcon.setImageResource(R.drawable.xq_icon_now);
                statusText.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.GONE);
                handler.sendEmptyMessageDelayed(3, 1000);
            }
        }

        if ("1".equals(UserSession.getInstance().getUserSex())) {
            anchorPlaceholder.setVisibility(View.GONE);
            anchorWaitLayout.setVisibility(View.VISIBLE);
            anchorTipLayout.setVisibility(View.VISIBLE);
        } else {
            hangupIcon.setVisibility(View.GONE);
            adjustBannerMargin(true);
            femaleBannerLayout.setVisibility(View.VISIBLE);
            femaleContentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Anchor only. It dismisses the tagged dialog if it is a BaseDialogFragment, allowing state
     * loss so it also works after onSaveInstanceState.
     */
    public void dismissDialogIfLiveOn(String aTag) {
        try {
            if (LiveConstants.isAnchor) {
                Fragment dialog = getSupportFragmentManager().findFragmentByTag(aTag);
                if (dialog instanceof BaseDialogFragment) {
                    ((BaseDialogFragment) dialog).dismissAllowingStateLoss();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same as dismissDialogIfLiveOn, but only while the local user holds the male mic.
     */
    public void dismissDialogIfReplay(String aTag) {
        try {
            if (anchorMicLinked) {
                Fragment dialog = getSupportFragmentManager().findFragmentByTag(aTag);
                if (dialog instanceof BaseDialogFragment) {
                    ((BaseDialogFragment) dialog).dismissAllowingStateLoss();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Removes a stream by shifting the following occupied views back one place. Each later stream
     * is re-targeted to the earlier view's texture (the preview for a publish view) and its state
     * copied, up to a free view or the end, and the last moved view is then freed. For example [A,
     * B, C, free] minus A becomes [B, C, free, free].
     */
    public void removeStreamAndShift(String aStreamId) {
        if (TextUtils.isEmpty(aStreamId)) {
            return;
        }
        int size = liveViews.size();
        for (int i = 0; i < size; i++) {
            ViewLive viewLive = liveViews.get(i);
            if (!aStreamId.equals(viewLive.getStreamID())) {
                continue;
            }

            // 向前移动
            int j = i;
            for (; j < size - 1; j++) {
                // get next
                ViewLive nextViewLive = liveViews.get(j + 1);

                // if is empty, break
                if (nextViewLive.isFree()) {
                    break;
                }

                if (nextViewLive.isPublishView()) {
                    zegoLiveRoom.setPreviewView(viewLive.getTextureView());
                } else {
                    zegoLiveRoom.updatePlayView(nextViewLive.getStreamID(), viewLive.getTextureView());
                }

                viewLive.copyStateFrom(nextViewLive);

                // next assign to now
                viewLive = nextViewLive;
            }

            // set free
            liveViews.get(j).setFree();
            break;
        }
    }

    /**
     * Frees the first view bound to the ID without moving any other view.
     */
    public void releaseStream(String aStreamId) {
        if (TextUtils.isEmpty(aStreamId)) {
            return;
        }
        for (int i = 0; i < liveViews.size(); i++) {
            ViewLive viewLive = liveViews.get(i);
            if (!aStreamId.equals(viewLive.getStreamID())) {
                continue;
            }
            viewLive.setFree();
            break;
        }
    }

    /**
     * Returns null unless aux audio is enabled. It fills aSize bytes from the asset stream,
     * opening it on first use. When a read returns nothing the stream is closed and reopened on
     * the next call, so the audio loops. Format is 2 channels at 44100 Hz.
     */
    public AuxData buildAuxData(int aSize) {
        if (!auxEnabled) {
            return null;
        }

        AuxData auxData = new AuxData();
        auxData.dataBuf = new byte[aSize];

        try {
            AssetManager am = getAssets();
            if (inputStream == null) {
                inputStream = am.open("a.pcm");
            }

            int len = inputStream.read(auxData.dataBuf);
            if (len <= 0) {
                inputStream.close();
                inputStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        auxData.channelCount = DEFAULT_CHANNELS;
        auxData.sampleRate = 44100;

        return auxData;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(AppStateEvent aEvent) {
        try {
            if ((LiveConstants.isAnchor && isBeautyHidden) || femaleOnMic || anchorMicLinked) {
                if (aEvent == null) {
                    return;
                }
                if (!aEvent.isForeground) {
                    startCountdownTimer();
                } else {
                    cancelCountdown();
                    if (audioMuted) {
                        notifyLeaveOrReturn(0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(PaySuccessEvent event) {
        try {
            if (event == null) return;
            if (isConnecting) {
                if (countdownSeconds <= 0) {
                    if (boyLiveView.isFree()) {
                        onEndCleanup();
                    }
                } else {
                    if (anchorMicLinked) {
                        requestLinkRenew(girlLiveView.getStreamID(), UserSession.getInstance().getUserid(), "1");
                    }
                }
                isConnecting = false;
            } else if (goldInsufficient) {
                requestLink(1);
                goldInsufficient = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListeners(Bundle savedInstanceState) {
    }

    /**
     * Subclass hooks. setupPlayer runs after every publish start or stop, and setupPublisher
     * before each matchmaker publish.
     */
    public abstract void initRoomViews();

    public abstract void setupPlayer();

    public abstract void playStream(ViewLive aViewLive, String aStreamId);

    public abstract void setupPublisher();

    public abstract void initRoomData();

    public abstract void onSeatChanged(int aPosition);

    /**
     * Type 3 resets the local user's mic-time display and counters, and type 4 the anchor-side
     * male countdown. Both clear the warning flag, linkStatus and animating, and remove the queued
     * handler message with the same number, which stops that countdown. Other values only do the
     * shared part.
     */
    public void resetSeatState(int aResetType) {
        try {
            if (aResetType == 3) {
                if ("1".equals(UserSession.getInstance().getUserSex())) {
                    eighteenthNameTextView.setText("上麦相亲");
                    hongbaoIcon.setImageResource(R.drawable.live_even_state_icon);
                    hintText.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(LiveConstants.micHintText)) {
                        hintText.setText(LiveConstants.micHintText);
                    }
                } else {
                    eighteenthNameTextView.setText("免费相亲");
                }
                statusText.setVisibility(View.GONE);
                countdownSeconds = 0;
                chatUnread = 0;
                if (bottomBar.getVisibility() == View.VISIBLE) {
                    bottomBar.setVisibility(View.GONE);
                }
                if (autoRenewEnabled) {
                    statusText.setTextColor(Color.parseColor("#ffffff"));
                }
            } else if (aResetType == 4) {
                countdownButton.setVisibility(View.GONE);
                countdownSeconds = 0;
            }
            isTimeoutWarned = false;
            linkStatus = 0;
            animating = false;
            if (handler.hasMessages(aResetType)) {
                handler.removeMessages(aResetType);
            }
        } catch (Exception e) {
        }
    }

    public void setTagFlag(boolean isSelect) {
        if (femaleMicIcon != null) {
            femaleMicIcon.setTag(isSelect);
        }
    }

    /**
     * Calls the framework's onConfigurationChanged directly. For full-size videos, fullscreen
     * views in view mode 1 get rotation 0 in either orientation, and the rest follow the display
     * rotation.
     */
    public void onConfigChanged(Configuration aConfiguration) {
        super.onConfigurationChanged(aConfiguration);

        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        for (ViewLive view : liveViews) {
            if (view.isFullSizeVideo()) {
                if (view.isFullScreenMode() && view.getZegoVideoViewMode() == 1) {
                    if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                        zegoLiveRoom.setViewRotation(0, view.getStreamID());
                    } else {
                        zegoLiveRoom.setViewRotation(0, view.getStreamID());
                    }
                } else {
                    zegoLiveRoom.setViewRotation(rotation, view.getStreamID());
                }
            }
        }
    }

    /**
     * Cancels any pending delayed show on the three loading views.
     */
    public void hideLoadingViews() {
        if (boyLoading != null) {
            boyLoading.setPostedShow(false);
        }
        if (centerLoading != null) {
            centerLoading.setPostedShow(false);
        }
        if (girlLoading != null) {
            girlLoading.setPostedShow(false);
        }
    }

    public void setStreamQuality(String aStreamId, int aQuality, double aVideoFps, double aVideoBitrate) {
        ViewLive viewLive = findViewByStreamId(aStreamId);
        if (viewLive != null) {
            viewLive.setLiveQuality(aQuality, aVideoFps, aVideoBitrate);
        }
    }

    public void stopLiveAndHide() {
        stopPublishingIfActive();
        blindView.setVisibility(View.GONE);
        startPreview();
    }

    /**
     * Shifts the following views back over the stream, then decrements the count.
     */
    public void onStreamRemoved(int aUid, String streamId) {
        removeStreamAndShift(streamId);
        activeStreamCount--;
    }

    public void onStreamCountDown(int maxCount, String streamId) {
        activeStreamCount--;
    }

    /**
     * Away budget in milliseconds, about five Timer ticks.
     */
    public void setDefaultTimeout() {
        countdownSeconds3 = 5000;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        animating = false;
        LiveDialogHelper.popupSuppressed = true;
        zegoLiveRoom = ZegoManager.getInstance().getLiveRoom();
        anchorPager = findViewById(R.id.view_pager);

        protocolLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.view_room_container_k1, null);
        fragmentContainer = protocolLayout.findViewById(R.id.fragment_container);

        initViews2();

        registerPhoneStateListener();

        // The texture view is stretched to the full display size in px from the default display.
        RelativeLayout.LayoutParams protocolParams = (RelativeLayout.LayoutParams) protocolLayout.findViewById(R.id.textureView).getLayoutParams();
        protocolParams.height = getWindowManager().getDefaultDisplay().getHeight();
        protocolParams.width = getWindowManager().getDefaultDisplay().getWidth();

        EventBus.getDefault().register(this);

    }

    @RequiresApi(api = 17)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ShareResultEvent event) {
        if (event == null) return;
        if (event.getResult().equals("success") || event.getResult().equals("fail")) {
            Logger.debug(logTag, " shareFriends " + event.getResult());
            enterWaitingMode();
            if (pendingShareTask != null) {
                pendingShareTask.release();
                pendingShareTask = null;
            }
        }
    }
}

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

/**
 * 直播房间
 */

public abstract class BaseLiveActivityK1 extends AbsBaseLiveActivityK1 implements View.OnClickListener {
    /**
     * The role codes 1, 2 and 3 are distinct but not final. An assignment anywhere changes them
     * for every reader.
     */
    public static int BOY_MIC = 1;
    public static int FEMALE_GUEST_ROLE = 2;
    public static int MALE_GUEST_ROLE = 3;
    /**
     * The static fields here are shared by every instance and subclass and outlive a single
     * activity within the process. State set while in one room stays visible in the next until
     * something resets it.
     */
    public static boolean isCameraOn;
    public static int currentMode;
    public static boolean autoRenewEnabled;
    public static boolean animating;
    public static boolean anchorMicLinked;
    public static boolean femaleOnMic;
    public static final String SELF_TAG = "MySelf";
    public static String maleUserId;
    public static String femaleUserId;
    /**
     * Stereo at 44.1 kHz: 44100 frames per second times 2 channels gives 88200 samples per second.
     */
    public static final int DEFAULT_CHANNELS = 2;
    public static final int SAMPLE_RATE = 44100;
    /**
     * Static like the flags above, so the current role carries over between activity instances.
     */
    public static int currentRole;
    public ImageView hongbaoIcon;
    public ImageView beautyIconView;
    public ImageView beautyIconView2;
    public ImageView ivEmoticon;
    public ImageView cameraIconView;
    public ImageView giftIconView;
    private ObjectAnimator blinkAnimator;
    public TextureView previewTextureView;
    private View bottomBar2;
    private AnimationSet fadeInOutSet;
    public CheckBox agreeCheckBox;
    public EditText chatInput;
    public FrameLayout fragmentContainer;
    private ImageView backIcon;
    public LinearLayout footerBar;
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
    private ShareInfo shareInfo;
    public MZBannerView bannerView;
    private AvLoadingView boyLoading;
    public UserApproachView approachView;
    public UserChatKeyBoard chatKeyboard;
    public VerticalViewPager anchorPager;
    public ViewLive bigView;
    public GiftRootLayout giftRootLayout;
    public SVGAImageView svgImage;
    public TXCloudVideoView txVideoView;
    private SocialShareHelper socialShareHelper;
    private PosterShareHelper posterShareHelper;
    private Map<String, Boolean> flagMap;
    private QZoneShareHelper qqZoneShare;
    public DanmakuView danmakuView;
    private QQShareHelper qqShare;
    private WxShareHelper wxShare;
    private int[] columnWidths;
    private ObjectAnimator pulseAnimator;
    private View maskView;
    private AnimationSet beautyAnimation;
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
    public RelativeLayout bottomBar;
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
    public String closedTip;
    public ImageView femaleMuteIcon;
    public LinearLayout rankLayout;
    public RelativeLayout hostSeatLayout;
    public TextView femaleCharmText;
    private String maleStreamId;
    public ImageView hostMuteIcon;
    public LinearLayout bottomMenuLayout;
    public RelativeLayout maskLayout;
    public TextView hostCharmText;
    private String femaleStreamId;
    public ImageView maleGenderIcon;
    public LinearLayout noticeLayout;
    public TextView noticeText;
    public int onlineCount;
    private ImageView femaleGenderIcon;
    private LinearLayout emptySeatLayout;
    public TextView maleIntimacyText;
    public ImageView maleVipIcon;
    public TextView femaleIntimacyText;
    public ImageView femaleVipIcon;
    public TextView maleLocationText;
    public String anchorTag;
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
    private boolean isLinkOpen;
    /**
     * getClass() runs on the concrete subclass, so the tag is the subclass's simple name, not the
     * name of this base class.
     */
    public String logTag = getClass().getSimpleName();
    public InputStream audioInputStream = null;
    public LinkedList<ViewLive> liveViews = new LinkedList<>();
    public String publishStreamId = null;
    public String publishExtra = null;
    public boolean isPublishing = false;
    public boolean isVideoEnabled = true;
    public boolean isAudioEnabled = true;
    public boolean auxEnabled = false;
    public boolean isFocusEnabled = false;
    public int activeStreamCount = 0;
    public boolean isCallInterrupted = false;
    /**
     * Null until assigned, so any call through it before then throws NullPointerException.
     */
    public ZegoLiveRoom zegoLiveRoom = null;
    public String playStreamId = null;
    public PhoneStateListener phoneStateListener = null;
    /**
     * Both stream and user lists start empty rather than null, so they can be iterated before any
     * stream or user update arrives.
     */
    public List<ZegoStreamInfo> streamInfoList = new ArrayList<>();
    public String roomId = null;
    public int linkStatus = 0;
    public int likeCount = 0;
    public List<ZegoUserState> userStateList = new ArrayList<>();
    /**
     * Twenty-one levels from -1.0 to 1.0 in steps of 0.1, so index i maps to (i - 10) / 10 and
     * index 10 is 0.0; for example index 15 gives 0.5. Values such as 0.1F are not exact in binary
     * floating point, so pick a level by its index rather than by comparing floats.
     */
    public float[] beautyLevels = {-1.0F, -0.9F, -0.8F, -0.7F, -0.6F, -0.5F, -0.4F, -0.3F, -0.2F, -0.1F, 0.0F, 0.1F, 0.2F, 0.3F,
            0.4F, 0.5F, 0.6F, 0.7F, 0.8F, 0.9F, 1.0F};
    /**
     * -1 means no level has been picked yet. It lies outside 0..20, so indexing beautyLevels with
     * it throws ArrayIndexOutOfBoundsException; check the range before reading.
     */
    public int selectedBeautyIndex = -1;
    /**
     * Created during field initialization, once per activity object, before any lifecycle callback
     * runs.
     */
    public RoomFragmentK1 roomFragment = RoomFragmentK1.newInstance();
    public boolean isMuted = false;
    /**
     * These blank finals, like animDuration and the three pixel sizes further down, have no
     * initializer, so the compiler requires every constructor to assign each of them exactly once.
     */
    public final int maxViewerCount;
    public final int avatarSize;
    public final int maxGuestCount;
    public String femaleStreamPrefix;
    private boolean isFirstFrame;
    public int countdownSeconds;
    private boolean isAddFriendPending;
    public String hostStreamPrefix;
    public boolean isAnchorMode;
    public boolean isConnecting;
    public boolean isFocused;
    private int margin;
    public boolean isLinking;
    private boolean isMuteRequested;
    private boolean animationsDisabled;
    public int chatUnread;
    public int linkFee;
    public int currentRoundId;
    public int remainSeconds;
    public int micCount;
    private boolean bannerEnabled;
    public int callDuration;
    public boolean hasOpenRenew;
    public String currentUrl;
    public boolean goldInsufficient;
    private boolean audioMuted;
    private String pendingNotice;
    private boolean isAnimating;
    private boolean isDanmakuOn;
    public Runnable hideTask;
    public final int animDuration;
    private final int widthPx;
    private final int heightPx;
    private final int droppablePx;
    public Handler hideHandler;
    public boolean isTimeoutWarned;
    private int selectedPosition;
    public boolean isFirstConnected;
    public String hostStreamId;
    public String maleGuestId;
    public String femaleGuestId;
    public boolean isPlayingEgg;
    /**
     * Unlike the stream and user lists, this list has no initializer and stays null until
     * assigned.
     */
    private List<BlindSendGiftBean> pendingGifts;
    private Timer countdownTimer;
    private int giftIndex;
    private boolean isInRoom;
    public boolean isBeautyHidden;
}

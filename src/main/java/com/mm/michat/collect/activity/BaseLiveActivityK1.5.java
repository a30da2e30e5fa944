package com.mm.michat.collect.activity;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.faceunity.ui.MyBeautyControlView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsToolBarView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.collect.fragment.RoomFragmentK1;
import com.mm.michat.collect.widget.AdorationRankView;
import com.mm.michat.collect.widget.NarrowPrivateView;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.widget.AvLoadingView;
import com.mm.michat.zego.widgets.UserApproachView;
import com.mm.michat.zego.widgets.UserChatKeyBoard;
import com.mm.michat.zego.widgets.ViewLive;
import com.mm.michat.zego.widgets.giftAnimal.GiftRootLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zego.zegoavkit2.camera.ZegoCamera;
import com.zego.zegoavkit2.camera.ZegoCameraFocusMode;
import com.zego.zegoliveroom.ZegoLiveRoom;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.ui.widget.DanmakuView;
import unnamed.DensityUtils;
import unnamed.LiveDialogHelper;
import unnamed.Logger;
import unnamed.LogUtil;

/**
 * Abstract base for the live room screen. Every view is looked up inside protocolLayout, so a
 * subclass must assign protocolLayout before initView runs, or the first lookup throws a
 * NullPointerException. Most controls send their clicks to this activity's onClick.
 */
public abstract class BaseLiveActivityK1 extends AbsBaseLiveActivityK1 implements View.OnClickListener {
    public static int typeOne = 1;
    public static int typeThree = 3;
    /**
     * Static, so the value is shared by every instance of this activity. initView resets it to
     * false each time a screen is set up.
     */
    public static boolean isCameraOn;
    public static int currentIndex;
    public static String cachedValue;
    public ImageView ivDan;
    public ImageView ivEmoticon;
    public ImageView imgLinkIcon;
    public ImageView femaleEnvelopeImage;
    public ImageView ivGirl;
    private ObjectAnimator animator;
    public EditText chatInput;
    public FrameLayout fragmentContainer;
    public LinearLayout bottomBar;
    public RelativeLayout protocolLayout;
    private TextView intimacyCountText;
    private MyBeautyControlView beautyControlView;
    public CircleImageView girlAvatar;
    public QqEmoticonsToolBarView emoticonToolBar;
    public EmoticonsFuncView emoticonFuncView;
    public EmoticonsIndicatorView emoticonIndicator;
    public ChatGiftAnimation chatGiftAnimation;
    private AdorationRankView adorationRankMatchmaker;
    private NarrowPrivateView narrowPrivateView;
    public MZBannerView bannerView;
    private AvLoadingView boyLoading;
    public UserApproachView approachView;
    public UserChatKeyBoard chatKeyboard;
    public ViewLive bigView;
    public GiftRootLayout giftRootLayout;
    public SVGAImageView svgImage;
    public TXCloudVideoView cloudVideoView;
    private Map<String, Boolean> flagMap;
    public DanmakuView danmakuView;
    private FrameLayout effectContainer;
    private ImageView badgeImageView;
    private LinearLayout footerLayout;
    private RelativeLayout boyLoadingLayout;
    private TextView addFriendText;
    public CircleImageView boyAvatar;
    public RoundButton boyMicButton;
    private AdorationRankView adorationRankGirl;
    private AvLoadingView avLoadingUser;
    public ViewLive blindView;
    private ImageView coverImage;
    private LinearLayout hostFooterLayout;
    private RelativeLayout rlUserLoading;
    public RoundButton rbAddGirl;
    private AdorationRankView adorationRankUser;
    private AvLoadingView centerLoading;
    public ViewLive girlLiveView;
    private ImageView closeImage;
    private LinearLayout femaleBannerLayout;
    private RelativeLayout centerLayout;
    public RoundButton freeBlindDateButton;
    public ViewLive femaleGuestView;
    private ImageView dismissIcon;
    private LinearLayout femaleContentLayout;
    public RelativeLayout avatarLayout;
    public TextView fourthNameTextView;
    private RoundButton rbMicTimeGirl;
    public ViewLive boyLiveView;
    public ImageView avatarFrame;
    private LinearLayout femaleHintLayout;
    private RelativeLayout femaleStageLayout;
    public TextView fifthNameTextView;
    public RoundButton femaleAddButton;
    public ViewLive femaleSeatView;
    public ImageView ivMicMatchmaker;
    public LinearLayout llOnlyGirl;
    public RelativeLayout blindLayout;
    private TextView tvChangeCamera;
    public RoundButton anchorActionButton;
    private ImageView hongbaoIcon;
    private LinearLayout llLeaveUser;
    public RelativeLayout rlGirlBg;
    private TextView sixthNameTextView;
    public RoundButton countdownButton;
    public ImageView callIcon;
    public LinearLayout applyLayout;
    public RelativeLayout anchorSlotLayout;
    private TextView eighthNameTextView;
    public RoundButton eighthActionButton;
    public ImageView avatarIcon;
    public LinearLayout llAnchorMedal;
    public RelativeLayout bulletChatLayout;
    public TextView ninthNameTextView;
    private RoundButton chatButton;
    public ImageView femaleMicIcon;
    public LinearLayout bottomBar3;
    public RelativeLayout robEnvelopesLayout;
    public TextView femaleNameView;
    private RoundButton rbReceiveGirl;
    public ImageView avatarIcon2;
    public LinearLayout eleventhFooterLayout;
    private RelativeLayout eleventhHeaderLayout;
    public TextView eleventhNameTextView;
    private RoundButton eleventhActionButton;
    public ImageView ivGiftGirl;
    public LinearLayout llDanNormal;
    private RelativeLayout bannerLayout;
    private TextView femaleTitleView;
    private RoundButton freeDateButton;
    public ImageView ivLeaveGirl;
    public LinearLayout llDanDazzle;
    public RelativeLayout emoticonLayout;
    public TextView tvNameUser;
    public ImageView hangupIcon;
    public LinearLayout anchorWaitLayout;
    public RelativeLayout fourteenthHeaderLayout;
    public TextView boyAgeAreaText;
    public ImageView extraIcon;
    public LinearLayout anchorTipLayout;
    public TextView fifteenthNameTextView;
    private ImageView hongbaoBadge;
    public TextView statusText;
    public ImageView anchorPlaceholder;
    public TextView hintText;
    public ImageView boyStatusIcon;
    public TextView eighteenthNameTextView;
    public ImageView boyStatusIcon2;
    public TextView nineteenthNameTextView;
    public ImageView ivGiftUser;
    public TextView tvDanDazzle;
    public ImageView ivLeaveUser;
    public TextView twentyFirstNameTextView;
    private ImageView boyMicIcon;
    private ImageView ivMicRedLight;
    private ImageView ivMicRedGirl;
    private ImageView ivMicRedMatchmaker;
    /**
     * Holds only the seat views that were found in the layout, in a fixed order: matchmaker,
     * view_user, view_girl, view_user_play, view_girl_play. If a view is missing, the later
     * entries move up a place, so code must not rely on fixed indexes.
     */
    public LinkedList<ViewLive> liveViews = new LinkedList<>();
    /**
     * When true, the matchmaker view takes all touches for camera focus. See the touch listener in
     * initView.
     */
    public boolean isFocusEnabled = false;
    /**
     * Each seat view receives this value once, during initView. Assigning a room after initView
     * does not reach those views unless it is passed to them again.
     */
    public ZegoLiveRoom zegoLiveRoom = null;
    public String roomId = null;
    /**
     * Created together with the activity. Its matchmaker type is read in initView for the "away"
     * label.
     */
    public RoomFragmentK1 roomFragment = RoomFragmentK1.newInstance();
    public boolean isBeautyHidden;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initView(Bundle savedInstanceState) {
        // Resets the shared static flag, because a previous room screen may have left it set.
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
        // Only for session sex "2": the add-friend bar is pushed down by 250dp. The cast assumes
        // the bar's parent is a RelativeLayout; any other parent would throw a ClassCastException
        // here.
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
        ivMicMatchmaker = (ImageView) protocolLayout.findViewById(R.id.iv_mic_matchmaker);
        // 点击直播红娘加麦
        boyMicButton = (RoundButton) protocolLayout.findViewById(R.id.rb_add_matchmaker);
        adorationRankMatchmaker = (AdorationRankView) protocolLayout.findViewById(R.id.adoration_rank_matchmaker);
        hongbaoIcon = (ImageView) protocolLayout.findViewById(R.id.iv_gift_matchmaker);
        hostFooterLayout = (LinearLayout) protocolLayout.findViewById(R.id.ll_leave_matchmaker);
        ninthNameTextView = (TextView) protocolLayout.findViewById(R.id.tv_leave_matchmaker);
        callIcon = (ImageView) protocolLayout.findViewById(R.id.iv_leave_matchmaker);
        avatarIcon = (ImageView) protocolLayout.findViewById(R.id.iv_quick_gift_matchmaker);
        bigView = (ViewLive) protocolLayout.findViewById(R.id.vl_big_view);
        // 去除礼物入口
        if (LiveConstants.flagK) {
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
        // This is the same id that was looked up above, so it returns the same view, and the click
        // listener set earlier stays on it.
        ivGiftGirl = (ImageView) protocolLayout.findViewById(R.id.iv_gift_girl);
        girlAvatar = (CircleImageView) protocolLayout.findViewById(R.id.iv_head_girl);
        femaleNameView = (TextView) protocolLayout.findViewById(R.id.tv_name_girl);
        eleventhNameTextView = (TextView) protocolLayout.findViewById(R.id.tv_id_girl);
        rbAddGirl = (RoundButton) protocolLayout.findViewById(R.id.rb_add_girl);
        rlGirlBg = (RelativeLayout) protocolLayout.findViewById(R.id.rl_girl_bg);
        anchorTipLayout = (LinearLayout) protocolLayout.findViewById(R.id.ll_user_bottom);
        anchorWaitLayout = (LinearLayout) protocolLayout.findViewById(R.id.ll_user_top);
        femaleEnvelopeImage = (ImageView) protocolLayout.findViewById(R.id.iv_user);
        ivGirl = (ImageView) protocolLayout.findViewById(R.id.iv_girl);
        freeBlindDateButton = (RoundButton) protocolLayout.findViewById(R.id.rb_invite_girl);
        rbMicTimeGirl = (RoundButton) protocolLayout.findViewById(R.id.rb_mic_time_girl);
        femaleHintLayout = (LinearLayout) protocolLayout.findViewById(R.id.ll_leave_girl);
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
        boyStatusIcon = (ImageView) protocolLayout.findViewById(R.id.iv_mic_user);
        boyStatusIcon2 = (ImageView) protocolLayout.findViewById(R.id.iv_offline_user);
        ivGiftUser = (ImageView) protocolLayout.findViewById(R.id.iv_gift_user);
        boyAvatar = (CircleImageView) protocolLayout.findViewById(R.id.iv_head_user);
        tvNameUser = (TextView) protocolLayout.findViewById(R.id.tv_name_user);
        boyAgeAreaText = (TextView) protocolLayout.findViewById(R.id.tv_id_user);
        femaleAddButton = (RoundButton) protocolLayout.findViewById(R.id.rb_add_user);
        anchorSlotLayout = (RelativeLayout) protocolLayout.findViewById(R.id.rl_user_bg);
        anchorActionButton = (RoundButton) protocolLayout.findViewById(R.id.rb_invite_user);
        countdownButton = (RoundButton) protocolLayout.findViewById(R.id.rb_mic_time_user);
        llLeaveUser = (LinearLayout) protocolLayout.findViewById(R.id.ll_leave_user);
        ivLeaveUser = (ImageView) protocolLayout.findViewById(R.id.iv_leave_user);
        fifteenthNameTextView = (TextView) protocolLayout.findViewById(R.id.tv_man_price_tips);
        anchorPlaceholder = (ImageView) protocolLayout.findViewById(R.id.iv_quick_gift_user);
        effectContainer = (FrameLayout) protocolLayout.findViewById(R.id.fl_mic_red);
        boyMicIcon = (ImageView) protocolLayout.findViewById(R.id.iv_mic_red);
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
        if (LiveConstants.flagK) {
            hongbaoIcon.setVisibility(View.GONE);
            fifteenthNameTextView.setText("男嘉宾专属位");
            // flagMap is created only in flagK mode. In the other mode it stays null, so any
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
        eighteenthNameTextView = (TextView) protocolLayout.findViewById(R.id.tv_on_mic_type);
        // 相亲 隐藏不要的控件
        if (LiveConstants.flagK) {
            applyLayout.setVisibility(View.GONE);
            bannerView.setVisibility(View.GONE);
        }
        // The order matters: each bringToFront puts its view above its siblings, so the approach
        // banner ends up above the gift animations.
        giftRootLayout.bringToFront();
        approachView.bringToFront();
        narrowPrivateView = (NarrowPrivateView) protocolLayout.findViewById(R.id.narrow_private);
        // Outside flagK mode, tapping the private banner hides it and refreshes the link state. In
        // flagK mode it has no such listener and instead shows a fixed pending-review notice.
        if (!LiveConstants.flagK) {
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
        cloudVideoView = (TXCloudVideoView) protocolLayout.findViewById(R.id.txCloundViewView);
        fourteenthHeaderLayout = (RelativeLayout) protocolLayout.findViewById(R.id.room_container);
        imgLinkIcon = (ImageView) protocolLayout.findViewById(R.id.img_link_icon);
        badgeImageView = (ImageView) protocolLayout.findViewById(R.id.iv_share_wechat);
        coverImage = (ImageView) protocolLayout.findViewById(R.id.iv_share_friends);
        closeImage = (ImageView) protocolLayout.findViewById(R.id.iv_share_qq);
        dismissIcon = (ImageView) protocolLayout.findViewById(R.id.iv_share_qize);
        // Every seat view is null-checked, so a layout that lacks a seat simply leaves it out of
        // liveViews.
        if (blindView != null) {
            blindView.setActivityHost(this);
            blindView.setZegoLiveRoom(zegoLiveRoom);
            // The room id is read each time the callback runs, not copied now. A roomId assigned
            // after initView is therefore still seen.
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
                    if (isFocusEnabled) {
                        // Focus is set only on ACTION_DOWN. The later MOVE and UP events are
                        // consumed but ignored.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            // The list holds the horizontal ratio at index 0 and the vertical
                            // ratio at index 1. Both are passed as the focus point for camera
                            // channel 0, and that channel is then switched to auto focus.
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
        // If the beauty panel is hidden, fragmentContainer is shown instead. That field is not
        // looked up in this method, so it must already be assigned when isBeautyHidden is true.
        if (isBeautyHidden == false) {
            initViews();
        } else {
            femaleStageLayout.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);
        }
        // 相亲隐藏
        if (LiveConstants.flagK) {
            anchorActionButton.setVisibility(View.VISIBLE);
            freeBlindDateButton.setVisibility(View.VISIBLE);
            boyMicButton.setVisibility(View.GONE);
            // The label depends on roomFragment's matchmaker type at this moment. If the type
            // changes later, this text is not updated.
            ninthNameTextView.setText(LiveDialogHelper.getMatchmakerLabel(roomFragment.getMatchmakerType()) + "暂时离开，马上回来");
        }
        // This only guards the three post calls. Each run() executes later on the UI thread, so an
        // exception thrown inside it is not caught here.
        try {
            // Posting waits until the view has been laid out. Before layout, getLocationInWindow
            // would report 0,0 and the stored red-packet position would be wrong.
            bannerLayout.post(new Runnable() {
                @Override
                public void run() {
                    int[] position = new int[2];
                    getRedMatchmakerLayout(BaseLiveActivityK1.this).getLocationInWindow(position);
                    setScreenLocation(BaseLiveActivityK1.this, position);
                }
            });
            // Deferred for the same reason. Its coordinates come from the root layout returned by
            // getRootLayout, not from the view the runnable is posted on.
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
                    // position[1] is the window y of the mic icon's top edge, in pixels.
                    int bottomDis = position[1];
                    int screenHeight = DensityUtils.getScreenHeight(BaseLiveActivityK1.this);
                    // 女嘉宾麦位距屏幕底部不超过 560 时做标记
                    int result = screenHeight - bottomDis;
                    if (result <= 560 ) {
                        // The flag is only ever set to true here, never cleared. Once set, it
                        // stays set for this path.
                        setVideoCallEnabled(BaseLiveActivityK1.this,true);
                    }
                    // Logs the measured distance every time the layout pass runs this code.
                    Logger.print("kkkkkk", result);
                }
            });
        } catch (Exception e) {
            LogUtil.writeLog("相亲接口", "获取上麦红包位置报错:" + e.getMessage());
        }
    }
}

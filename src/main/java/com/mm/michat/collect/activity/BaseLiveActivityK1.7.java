package com.mm.michat.collect.activity;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.faceunity.nama.FURenderer;
import com.faceunity.ui.MyBeautyControlView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.dialog.OnMicTimeOutDialog;
import com.mm.michat.collect.fragment.RoomFragmentK1;
import com.mm.michat.collect.widget.AdorationRankView;
import com.mm.michat.collect.widget.NarrowPrivateView;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.zego.bean.RecvCustomCommandBean;
import com.mm.michat.zego.widgets.UserApproachView;
import com.mm.michat.zego.widgets.ViewLive;
import com.mm.michat.zego.widgets.giftAnimal.GiftRootLayout;
import com.zego.zegoliveroom.ZegoLiveRoom;
import java.util.LinkedList;

import master.flame.danmaku.ui.widget.DanmakuView;

import unnamed.AppEventBus;
import unnamed.BeautyManager;
import unnamed.BlindDateHttpApi;
import unnamed.ChatManager;
import unnamed.HomeApi;
import unnamed.LiveBottomDialog;
import unnamed.LiveDialogHelper;
import unnamed.LiveMsgSender;
import unnamed.Logger;
import unnamed.LogUtil;
import unnamed.RedPacketAnimHelper;
import unnamed.ShareContent;
import unnamed.ShareListener;
import unnamed.UmengEventTracker;
import unnamed.WxShareHelper;
import unnamed.AppInstallUtils;
import unnamed.DensityUtils;

public abstract class BaseLiveActivityK1 extends AbsBaseLiveActivityK1 implements View.OnClickListener{
    /**
     * No initializer, so this is 0. The slot types used throughout are therefore 0 for the
     * matchmaker slot, BOY_MIC (1) for the male guest and FEMALE_GUEST_ROLE (2) for the female
     * guest. These are non-final statics, so every instance shares them, as it does the mic flags
     * and user IDs below.
     */
    public static int ENCOURAGE_GIFT_TYPE;
    public static int BOY_MIC = 1;
    public static int FEMALE_GUEST_ROLE = 2;
    public static boolean femaleOnMic;
    public static boolean anchorMicLinked;
    public static boolean animating;
    public static String maleUserId;
    public static String femaleUserId;
    public LinkedList<ViewLive> liveViews = new LinkedList<>();
    public ZegoLiveRoom zegoLiveRoom = null;
    public PhoneStateListener phoneStateListener = null;
    public RoomFragmentK1 roomFragment = RoomFragmentK1.newInstance();
    public int countdownSeconds;
    public boolean goldInsufficient;
    public Handler handler;
    public boolean hasWechat;
    public boolean hasQq;

    public CheckBox agreeCheckBox;

    private WxShareHelper pendingShareTask;

    private RoundButton followButton;
    public TextView protocolText;
    private ImageView beautyIcon;
    public ImageView backIcon;
    public int linkStatus;
    public String femaleStreamId;
    public String maleStreamId;
    /**
     * 礼物特效相关
     */
    public GiftRootLayout giftRootLayout;
    /**
     * 用户入场特效
     */
    public UserApproachView approachView;

    /**
     * 弹幕
     */
    public DanmakuView danmakuView;
    private LiveBottomDialog bottomDialog;
    public int countdownSeconds2;

    public void showRedPacketAnim(int type){
        try {
            // Sizes are converted from dp once and then cached. For example, 155 and 247 dp become
            // 465 and 741 px on a 3x density screen. coordinates holds the same dp values as
            // guestColumnWidths.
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
            // Only the matchmaker and female types animate. The male type (1) shows nothing but
            // still queues message 6.
            if (type==ENCOURAGE_GIFT_TYPE){
                //展示抢红包动画
                RedPacketAnimHelper.playAnimation(effectContainer,maleRedPacketIcon,femaleRedPacketIcon,columnWidths,guestColumnWidths,bannerLayout,ivMicRedMatchmaker,eleventhActionButton);
            }else if (type==FEMALE_GUEST_ROLE){
                //展示女红红包
                RedPacketAnimHelper.playAnimation(effectContainer,maleRedPacketIcon,femaleRedPacketIcon,columnWidths,coordinates,eleventhHeaderLayout,femaleEnvelopeImage,chatButton);
            }
            // hasMessages keeps at most one message 6 in the queue. Repeated calls within a second
            // do not stack extra deliveries. handler must already be set; if it is not, the
            // exception is caught and reported below.
            if (!handler.hasMessages(6)){
                handler.sendEmptyMessageDelayed(6,1000);
            }
        }catch (Exception e){
            LogUtil.report("相亲接口","展示上麦红包动画报错:"+e.getMessage());
        }
    }

    /**
     * 红包动画
     */
    private FrameLayout effectContainer;
    private ImageView maleRedPacketIcon;
    private ImageView femaleRedPacketIcon;

    /**
     * 底部功能按钮
     */
    private ImageView danmakuIcon;
    private ImageView bottomIcon2;
    private ImageView bottomIcon3;
    private ImageView dismissIcon;

    /**
     * 抢红包动画区域
     */
    private RelativeLayout bannerLayout;
    private ImageView ivMicRedMatchmaker;
    private int[] columnWidths;
    private int [] guestColumnWidths;
    private int[] coordinates;
    public TextView eleventhNameTextView;
    private RoundButton eleventhActionButton;
    public ImageView matchmakerMicIcon;
    public ImageView femaleMicIcon;
    public ImageView boyMicIcon;
    public ImageView avatarIcon;
    public ImageView callIcon;
    public ImageView closeIcon;
    public ImageView anchorFlagView;
    private RelativeLayout eleventhHeaderLayout;
    private RoundButton femaleEnvelopeButton;
    private ImageView femaleEnvelopeImage;
    private RoundButton chatButton;

    public TextView boyNameView;
    public TextView boyAgeAreaView;
    public TextView femaleNameView;
    public CircleImageView boyAvatar;
    public CircleImageView girlAvatar;
    private LinearLayout femaleContentLayout;
    private LinearLayout femaleBannerLayout;
    public RelativeLayout femaleStageLayout;
    public RelativeLayout anchorSlotLayout;
    public LinearLayout boyContentLayout;
    public LinearLayout boyBannerLayout;

    private MyBeautyControlView beautyControlView;

    private LinearLayout llLeaveMatchmaker;
    public ImageView ivLeaveMatchmaker;
    public ViewLive blindView;
    private LinearLayout llLeaveGirl;
    public ImageView ivLeaveGirl;
    public ViewLive femaleSeatView;
    private LinearLayout llLeaveUser;
    public ImageView ivLeaveUser;
    public ViewLive boyLiveView;
    public ViewLive girlLiveView;
    public ViewLive femaleGuestView;

    private ImageView closeImage;
    private ObjectAnimator blinkAnimator;
    private ObjectAnimator pulseAnimator;
    public boolean isAllowed;
    public RelativeLayout protocolLayout;
    private boolean animationsDisabled;
    private AnimationSet beautyAnimation;
    public String currentUrl;
    private LinearLayout bottomLayout;
    private TextView wechatTitleView;

    private AdorationRankView adorationRankMatchmaker;
    private AdorationRankView adorationRankUser;
    private AdorationRankView adorationRankGirl;
    private NarrowPrivateView narrowPrivateView;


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


    public void exitLiveRoom() {
        animating = false;
        if (handler!=null){
            // Removing with null drops every pending message and runnable, including the message 6
            // queued by the red packet animations.
            handler.removeCallbacksAndMessages(null);
        }

        LiveDialogHelper.popupSuppressed = false;
        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null)
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        // The listener was unregistered with LISTEN_NONE just above, and only after that is the
        // field dropped.
        phoneStateListener = null;

        // All four callbacks are detached before logoutRoom. Events raised while leaving then have
        // no listener in this activity.
        zegoLiveRoom.setZegoLivePublisherCallback(null);
        zegoLiveRoom.setZegoLivePlayerCallback(null);
        zegoLiveRoom.setZegoRoomCallback(null);
        zegoLiveRoom.setZegoIMCallback(null);
        zegoLiveRoom.logoutRoom();

        for (ViewLive viewLive : liveViews) {
            viewLive.release();
        }

        LiveMsgSender.getInstance().setRoomCallback(null);
        if (AppEventBus.getDefault()!=null){
            AppEventBus.getDefault().unregister(this);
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
            // Only danmakuView is nulled, so a second exit skips it. The other views are released
            // again on every call.
            danmakuView=null;
        }
        if (narrowPrivateView!=null){
            narrowPrivateView.stopDotTimer();
        }

        // Runs last, after every room callback and view has been let go.
        onRoomExited();
    }


    /**
     *    从微信分享
     */
    public void shareToWechat2() {//我的微信好友
        // roomFragment.shareInfo must be loaded before this runs. Only a completed share is
        // tracked, under a key chosen by LiveConstants.flagK. Errors and cancels are ignored.
        pendingShareTask = new WxShareHelper(this, roomFragment.shareInfo.wx_shareappid);
        ShareContent shareContent = new ShareContent();
        shareContent.body = roomFragment.shareInfo.body;
        shareContent.title = roomFragment.shareInfo.title;
        shareContent.url = roomFragment.shareInfo.url;
        shareContent.imgUrl = roomFragment.shareInfo.imgurl;
        shareContent.contentType = ContentType.WEBPAG;
        shareContent.shareType = ShareType.WECHAT;

        pendingShareTask.shareContent(shareContent, new ShareListener() {
            @Override
            public void onComplete(Object data) {
                HomeApi homeApi = new HomeApi();
                if (LiveConstants.flagK){
                    homeApi.trackShare("share_blinder", "wxfriend");
                }else {
                    homeApi.trackShare("share_blind", "wxfriend");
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
     * Clears the matchmaker slot, then the male guest, then the female guest.
     */
    public void resetAllMics() {
        resetMicSlot(ENCOURAGE_GIFT_TYPE);
        /**
         * 清洁男嘉宾
         */
        resetMicSlot(BOY_MIC);

        resetMicSlot(FEMALE_GUEST_ROLE);
    }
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
        // hidden only when LiveConstants.flagK is set. Both are hidden only if currently visible.
        if (femaleOnMic) {
            if (eleventhHeaderLayout.getVisibility() == View.VISIBLE) {
                eleventhHeaderLayout.clearAnimation();
                eleventhHeaderLayout.setVisibility(View.GONE);
                femaleEnvelopeButton.setVisibility(View.GONE);
            }
        }
        if (LiveConstants.flagK){
            if (bannerLayout.getVisibility() == View.VISIBLE) {
                bannerLayout.clearAnimation();
                bannerLayout.setVisibility(View.GONE);
            }
        }
    }

    public void showMicTimeOutDialog(RecvCustomCommandBean item) {
        // Set to 2 as soon as the dialog opens. Cancel changes it to -1. Confirm leaves it
        // unchanged.
        linkStatus=2;
        if (LiveConstants.liveListInfo!=null){
            // The change-room notice is skipped for room type "2", and also when no list info is
            // loaded.
            if (!"2".equals(LiveConstants.liveListInfo.type)){
                ChatManager.getInstance().showNotice("红娘提醒：公开三人间聊天时间即将结束，请及时转入专属房间继续进行相亲", "转入专属房间", "in://request_change_room");
            }
        }
        LiveDialogHelper.showCenterTipsCustomButtons(getSupportFragmentManager(), item.getTitle(), item.getDesc(), "", item.getButton(), "", 10, new OnMicTimeOutDialog.ActionListener() {
            @Override
            public void onConfirm() {
                // Only a haveGold value of exactly 1 requests the link. Any other value marks gold
                // as insufficient and fetches quick-pay info instead.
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
                // Declining sends 0 for the anchor's room change, then records the rejection
                // event.
                LiveMsgSender.getInstance().sendBlindDateChangeRoom(roomFragment.getAnchorUserId(), 0);
                //上报用户拒绝错过了这次姻缘
                UmengEventTracker.getInstance().trackEventMessage(UmengEventTracker.blindUserRejectChange, "");

            }
        });
    }


    /**
     * Clears one mic slot. Any type other than ENCOURAGE_GIFT_TYPE or BOY_MIC falls into the
     * female branch. Any exception is swallowed, so a failure partway through can leave a slot
     * half-reset.
     */
    public void resetMicSlot(int type) {
        try {
            if (type == ENCOURAGE_GIFT_TYPE) {
                matchmakerMicIcon.setTag(Boolean.FALSE);
                matchmakerMicIcon.setImageResource(R.drawable.blind_date_mic_true);
            } else if (type == BOY_MIC) {
                if (boyLiveView!=null&& !TextUtils.isEmpty(boyLiveView.getStreamID())){
                    // The live view is torn down only if it still shows the stream recorded for
                    // this seat. The IDs are emptied further down, so repeating the call for an
                    // empty seat skips the teardown.
                    if (boyLiveView.getStreamID().equals(maleStreamId)){
                        LogUtil.report("相亲接口","观众通过接口刷掉男嘉宾："+maleStreamId);
                        anchorSlotLayout.setVisibility(View.VISIBLE);
                        boyContentLayout.setVisibility(View.GONE);
                        boyBannerLayout.setVisibility(View.GONE);
                        releaseLiveView(maleStreamId,boyLiveView);
                    }
                }
                // anchorMicLinked is cleared only when girlLiveView actually holds a stream.
                // Otherwise the flag stays set.
                if (anchorMicLinked){
                    if (girlLiveView!=null&& !TextUtils.isEmpty(girlLiveView.getStreamID())){
                        Logger.log("???","上麦男嘉宾通过接口停止推流："+girlLiveView.getStreamID());
                        LogUtil.report("相亲接口","上麦男嘉宾通过接口停止推流："+girlLiveView.getStreamID());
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
                // The tags were cleared above, and these IDs are emptied here. showMicSlot reads
                // the avatar tag back, so after a reset it gets an empty avatar key.
                maleUserId="";
                maleStreamId="";
                llLeaveUser.setVisibility(View.GONE);
                ivLeaveUser.setVisibility(View.GONE);
                // Only the male branch resets this countdown. The female branch leaves it alone.
                countdownSeconds = 0;
            } else {

                if (femaleSeatView!=null&& !TextUtils.isEmpty(femaleSeatView.getStreamID())){
                    if (femaleSeatView.getStreamID().equals(femaleStreamId)){
                        LogUtil.report("相亲接口","观众通过接口刷掉女嘉宾："+femaleStreamId);
                        femaleStageLayout.setVisibility(View.VISIBLE);
                        // The female content uses INVISIBLE, so it keeps its layout space. The
                        // male content above uses GONE, which gives its space up.
                        femaleContentLayout.setVisibility(View.INVISIBLE);
                        femaleBannerLayout.setVisibility(View.GONE);
                        releaseLiveView(femaleStreamId,femaleSeatView);
                    }
                }


                // Same rule as anchorMicLinked: femaleOnMic is cleared only when the guest view
                // has a stream to stop.
                if (femaleOnMic){
                    if (femaleGuestView!=null&& !TextUtils.isEmpty(femaleGuestView.getStreamID())){
                        Logger.log("???","上麦女嘉宾通过接口停止推流："+femaleGuestView.getStreamID());
                        LogUtil.report("相亲接口","上麦女嘉宾通过接口停止推流："+femaleGuestView.getStreamID());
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

    public void dimIcons() {
        // All four bottom icons must be bound, because a null entry throws here.
        ImageView[] icons = {danmakuIcon, bottomIcon2, bottomIcon3, dismissIcon};
        for (ImageView icon : icons) {
            icon.setAlpha(0.5f);
        }
    }

    /**
     * Puts the "left" placeholder over one slot and loads the occupant's avatar into it. The live
     * view is made INVISIBLE rather than GONE, so it keeps its size. switchMicView reverses this
     * for one slot, and showLiveLayout reverses it for all three.
     */
    public void showMicSlot(int type) {
        try {
            if (type == ENCOURAGE_GIFT_TYPE) {
                llLeaveMatchmaker.setVisibility(View.VISIBLE);
                ivLeaveMatchmaker.setVisibility(View.VISIBLE);
                blindView.setVisibility(View.INVISIBLE);
                LiveDialogHelper.loadImageWithErrorKey(roomFragment.getAnchorAvatar(), ivLeaveMatchmaker, roomFragment.getAnchorErrorKey());
            } else if (type == FEMALE_GUEST_ROLE) {
                llLeaveGirl.setVisibility(View.VISIBLE);

                ivLeaveGirl.setVisibility(View.VISIBLE);

                femaleSeatView.setVisibility(View.INVISIBLE);
                // This reads the avatar tag written when the guest was seated, and resetMicSlot
                // clears it. The tag must be a String or the cast throws, which the catch
                // swallows.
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
    public void hideBeautyPanel() {
        // The panel's animation is not started when it is hidden or animations are disabled.
        if (beautyControlView.getVisibility() == View.VISIBLE && !animationsDisabled) {
            beautyControlView.startAnimation(beautyAnimation);
        }
    }
    public void initViews(){
        protocolText = (TextView)protocolLayout.findViewById(R.id.txt_live_protocol);
        backIcon = (ImageView)protocolLayout.findViewById(R.id.iv_back);
        protocolText.setText("<<用户平台协议>>");
        followButton = (RoundButton)protocolLayout.findViewById(R.id.btn_start);
        bottomLayout= (LinearLayout)protocolLayout.findViewById(R.id.ll_pop_wechat);
        wechatTitleView= (TextView) protocolLayout.findViewById(R.id.tv_title_wechat);
        backIcon.setOnClickListener(this);
        protocolText.setOnClickListener(this);
        followButton.setOnClickListener(this);
        danmakuIcon.setOnClickListener(this);
        bottomIcon2.setOnClickListener(this);
        bottomIcon3.setOnClickListener(this);
        dismissIcon.setOnClickListener(this);
        agreeCheckBox = (CheckBox) protocolLayout.findViewById(R.id.cb_live_protocol);
        agreeCheckBox.setChecked(true);
        // isAllowed mirrors the box's checked state each time the box is clicked.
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
                            // The renderer can arrive after this panel has been dropped, so the
                            // view is checked before use.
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
        // Whether WeChat and QQ are installed is checked by package name, once per initViews call.
        hasWechat = AppInstallUtils.isAppInstalled(MiChatApplication.getInstance(), "com.tencent.mm");
        hasQq = AppInstallUtils.isAppInstalled(MiChatApplication.getInstance(), "com.tencent.mobileqq");
    }

    public void dismissProtocolDialog(){
        if (bottomDialog!=null){
            bottomDialog.dismiss();
        }
        // The countdown is cancelled even when no dialog was ever shown.
        cancelCountdown();
    }


    /**
     * The parameter shadows the field of the same name. It is stored in countdownSeconds2, and
     * countdownSeconds is not touched.
     */
    public void showGrabRedPacketAnim(int countdownSeconds) {
        try {
            this.countdownSeconds2=countdownSeconds;
            if (!handler.hasMessages(6)){
                handler.sendEmptyMessageDelayed(6,1000);
            }
            // While a female guest is on mic, the button in her envelope area is the one enabled.
            // Otherwise the matchmaker-area button is.
            RoundButton button =femaleOnMic?chatButton:eleventhActionButton;
            RedPacketAnimHelper.setButtonEnabled(button,true);
        }catch (Exception e){
            LogUtil.report("相亲接口","成功领取上麦红包展示动画异常：---"+e.getMessage());
        }

    }


}

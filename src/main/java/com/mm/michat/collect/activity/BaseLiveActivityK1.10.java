package com.mm.michat.collect.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.RequiresApi;
import com.faceunity.ui.MyBeautyControlView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.bean.NewShareInfo;
import com.mm.michat.collect.dialog.AddFriendDialog;
import com.mm.michat.collect.dialog.JustImgTipDialog;
import com.mm.michat.collect.fragment.RoomFragmentK1;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.dialog.WebDialog;
import com.mm.michat.zego.widgets.ViewLive;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zego.zegoliveroom.ZegoLiveRoom;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.LiveFinishEvent;
import unnamed.HttpCallback;
import unnamed.StringUtils;
import unnamed.BottomShareDialog;
import unnamed.BlindDateHttpApi;
import unnamed.ToastUtil2;
import unnamed.LiveDialogHelper;
import unnamed.UrlRouter;
import unnamed.LogUtil;
import unnamed.ColorUtils;
import unnamed.ShareCallback;
import unnamed.MediaPicker;
import unnamed.AccountManager2;
import unnamed.ClickUtil;

/**
 * This is the base live-room activity that routes every button in the room through one click
 * handler.
 */
public abstract class BaseLiveActivityK1 extends AbsBaseLiveActivityK1 implements View.OnClickListener {

    /**
     * currentMode is static, so the gift target chosen here is shared by every instance of the
     * activity.
     */
    public static int currentMode;
    public RoundButton boyCameraButton;
    public RoundButton femaleAddButton;
    public ViewLive bigView;
    public ViewLive femaleSeatView;
    public ViewLive boyLiveView;
    public DanmakuView danmakuView; //弹幕控件
    public TextView fourthNameTextView;
    public ImageView heartGiftImage;
    public ImageView avatarFrame;
    public ImageView micGiftImage;
    public RelativeLayout anchorSlotLayout;
    public RelativeLayout femaleStageLayout;
    public LinearLayout matchmakerLayout;
    public ImageView addFriendImage;
    private ImageView dismissIcon;
    private ImageView badgeImageView;
    private TextView shareHintView;
    private TextView addFriendText;
    private ImageView coverImage;
    public TextView fifthNameTextView;
    private ImageView closeImage;
    public ZegoLiveRoom zegoLiveRoom = null;
    public boolean hasWechat;
    public boolean hasQq;

    private boolean isFirstFrame;

    /**
     * These ints are seat codes. They are passed to handleMicRequest, sendGift, confirmEndLink and
     * checkVideoCall, and stored in currentMode. They are static and not final, so every instance
     * shares them.
     */
    public static int BOY_MIC = 1;
    public static int ENCOURAGE_GIFT_TYPE = 2;
    public String roomId = null;
    public int rewardCount;

    public RoomFragmentK1 roomFragment = RoomFragmentK1.newInstance();

    public Handler handler;
    private int lastPosition;
    private int giftCount;
    public boolean isDanmakuOn;
    public boolean isAddFriendPending;
    private boolean isAnimating;
    /**
     * The link flags are static, so their state outlives a single activity instance.
     */
    public static boolean anchorMicLinked;
    public static boolean femaleOnMic;
    /**
     * MATCHMAKER_MIC is never set here and stays 0 until assigned.
     */
    public static int MATCHMAKER_MIC;


    private ObjectAnimator pulseAnimator;
    private ObjectAnimator blinkAnimator;
    private MyBeautyControlView beautyControlView;
    public String currentUrl;
    public int liveStatus;
    public int cameraFacing;
    private String maleGiftTip;
    private String dialogTipsTitle;
    private String encourageGiftTip;


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Any open overlay swallows the tap. An expanded panel, the text input or the beauty panel
        // is closed first and the click goes no further, so a button only acts once none of these
        // is showing.
        if (roomFragment.isPanelExpanded()) {
            roomFragment.panelView.setExpanded(false);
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
                LogUtil.log("相亲接口", "endLive--click-iv_back：isStartIng" + isDanmakuOn);
                // Back is refused while isDanmakuOn is true, so the room cannot be left during
                // start-up.
                if (isDanmakuOn) {
                    ToastUtil2.show("开播中，请稍候...");
                    return;
                }
                roomFragment.exitRoom(true);
                break;
            case R.id.btn_start:
                // flagK is set before the fast-click check, so a second tap inside 2000 ms is
                // dropped but the flag still stays true.
                if (!LiveConstants.flagK) {
                    LiveConstants.flagK = true;
                }
                if (ClickUtil.isFastClick(R.id.btn_start, 2000)) {
                    return;
                }
                // Publishing and preview are stopped and the preview view detached before
                // startLive, the reverse of startPreview. The preview surface is hidden with them.
                zegoLiveRoom.stopPublishing();
                zegoLiveRoom.stopPreview();
                zegoLiveRoom.setPreviewView(null);
                bigView.setVisibility(View.GONE);
                startLive();
                break;

            case R.id.ll_info_girl:
                // The info dialog is suppressed while the stage layout is visible.
                if(femaleStageLayout.getVisibility()==View.VISIBLE){
                    return;
                }
                LiveDialogHelper.showBottomInfoDialog(this, getGirlUserId(), roomFragment.getMatchmakerId(), roomFragment.getRoomId());
                break;
            case R.id.ll_info_user:
                if(anchorSlotLayout.getVisibility()==View.VISIBLE){
                    return;
                }
                LiveDialogHelper.showBottomInfoDialog(this, getAnchorUserId(), roomFragment.getMatchmakerId(), roomFragment.getRoomId());
                break;
            case R.id.rl_red_girl:
            case R.id.rl_red_matchmaker:
                // Repeat taps are dropped. With no reward count left, the reward is requested
                // first. Otherwise the red packet opens with an empty argument.
                if (!ClickUtil.isRepeatClick(v.getId())) {
                    if (rewardCount <= 0) {
                        requestLinkReward(true);
                    } else {
                        roomFragment.showRedPacket("");
                    }
                }
                break;
            case R.id.img_add_cover:   //添加封面
                // Adding and changing the cover share request code 103, so the result cannot tell
                // the two apart.
                MediaPicker.getInstance().pickImage(this, 103);
                break;
            case R.id.img_cover:       //修改封面
            case R.id.layout_modify_cover:
                MediaPicker.getInstance().pickImage(this, 103);
                break;
            case R.id.iv_mic_girl: //请求连麦

                // A mic request for this seat is refused while the other seat is linked or the
                // stage layout is shown.
                if (anchorMicLinked) {
                    return;
                }
                if(femaleStageLayout.getVisibility()==View.VISIBLE){
                    return;
                }
                handleMicRequest(ENCOURAGE_GIFT_TYPE);
                break;
            case R.id.iv_mic_user:
                if (femaleOnMic) {
                    return;
                }
                if(anchorSlotLayout.getVisibility()==View.VISIBLE){
                    return;
                }
                handleMicRequest(BOY_MIC);
                break;
            case R.id.iv_mic_matchmaker:
                // The matchmaker mic is requested only while flagK is set.
                if (LiveConstants.flagK) {
                    handleMicRequest(MATCHMAKER_MIC);
                }
                break;
            case R.id.iv_quick_gift_girl:
                // A quick gift goes only to an occupied seat view. The matchmaker gift has no such
                // check.
                if (!femaleSeatView.isEmpty()) {
                    sendGift(ENCOURAGE_GIFT_TYPE);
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
                // Ending a link on this seat needs this seat linked or flagK set. If only the
                // other seat holds the mic, the video call check runs for that seat instead.
                if (anchorMicLinked || LiveConstants.flagK) {
                    confirmEndLink(BOY_MIC, false);
                } else if (femaleOnMic) {
                    checkVideoCall(ENCOURAGE_GIFT_TYPE);
                }
                break;
            case R.id.iv_offline_girl:
                if (femaleOnMic || LiveConstants.flagK) {
                    confirmEndLink(ENCOURAGE_GIFT_TYPE, false);
                } else if (anchorMicLinked) {
                    checkVideoCall(BOY_MIC);
                }
                break;

            case R.id.tv_beauty: //美颜配置按钮
                playPanelAnimation();
                break;
            case R.id.tv_change_camera:
                // The 1 - x step flips between 0 and 1 only while cameraFacing starts at 0 or 1.
                // For example, 1 becomes 0 and 0 becomes 1. Front (1) uses mirror mode 1 and back
                // uses mode 2.
                cameraFacing = 1 - cameraFacing;
                zegoLiveRoom.setVideoMirrorMode(cameraFacing == 1 ? 1 : 2, 0);
                zegoLiveRoom.setFrontCam(cameraFacing == 1);
                break;
            case R.id.iv_share_wechat:
                // giftCount holds the chosen share target: 1 WeChat friend, 2 Moments, 3 QQ
                // friend, 4 QQ Zone, 0 none. Tapping the target already chosen clears it, sends
                // message 1 to the handler and returns before the tip is placed. If the needed app
                // is missing, the choice is reset to 0.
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
                // The tip offsets 25, 93, 161 and 229 rise by 68 for each icon in turn. Keep them
                // in step if the icons are reordered or spaced differently.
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
                // isFirstFrame records open versus private mode. Each button acts only when
                // switching away from the other mode and no animation is flagged as running. A
                // repeat tap on the current mode is ignored.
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
                currentMode = BOY_MIC;
                // With the slot layout gone the tap opens the gift panel. When it is showing, the
                // panel is collapsed and the seat menu shown instead.
                if (anchorSlotLayout.getVisibility() == View.GONE) {
                    roomFragment.showGiftPanel();
                } else {
                    roomFragment.panelView.setExpanded(false);
                    roomFragment.showSeatMenu();
                }
                break;
            case R.id.rl_girl:
                currentMode = ENCOURAGE_GIFT_TYPE;
                if (femaleStageLayout.getVisibility() == View.GONE) {
                    roomFragment.showGiftPanel();
                } else {
                    roomFragment.panelView.setExpanded(false);
                    roomFragment.showSeatMenu();
                }
                break;


            case R.id.rb_add_user:
                if(anchorSlotLayout.getVisibility()==View.VISIBLE){
                    return;
                }
                isAddFriendPending = true;
                currentMode = BOY_MIC;
                roomFragment.showGiftPanel();
                break;
            case R.id.rl_matchmaker:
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
                currentMode = ENCOURAGE_GIFT_TYPE;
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
                currentMode = ENCOURAGE_GIFT_TYPE;
                // While the female seat holds the mic, this opens the beauty panel animation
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
                if (!StringUtils.isEmpty(currentUrl)) {
                    UrlRouter.handleUrl(currentUrl,this);
                }
                break;
            case R.id.rb_invite_user:
                // The second argument uses the same numbering as the seat codes: 1 for the user, 2
                // for the girl.
                roomFragment.showInviteDialog(true, 1);
                break;
            case R.id.rb_invite_girl:
                roomFragment.showInviteDialog(true, 2);
                break;
            case R.id.adoration_rank_user:
                LiveDialogHelper.showLoveRankDialog(getSupportFragmentManager(),
                        roomFragment.getMatchmakerId(), getAnchorName(), roomFragment.getRoomId(), getAnchorUserId());
                break;
            case R.id.adoration_rank_girl:

                LiveDialogHelper.showLoveRankDialog(getSupportFragmentManager(),
                        roomFragment.getMatchmakerId(), getGirlName(), roomFragment.getRoomId(), getGirlUserId());
                break;
            case R.id.adoration_rank_matchmaker:

                LiveDialogHelper.showLoveRankDialog(getSupportFragmentManager(),
                        roomFragment.getMatchmakerId(), roomFragment.getMatchmakerName(), roomFragment.getRoomId(), roomFragment.getMatchmakerId());
                break;
            case R.id.ll_room_tips:
                JustImgTipDialog dialog = new JustImgTipDialog();
                Bundle args_tipDialog = new Bundle();
                // The three tip fields go out under the keys the tips dialog reads: jump URL,
                // title and image URL.
                args_tipDialog.putString("room_tips_jump_url", maleGiftTip);
                args_tipDialog.putString("dialog_tips_title", dialogTipsTitle);
                args_tipDialog.putString("img_url", encourageGiftTip);
                dialog.setArguments(args_tipDialog);
                dialog.show(getSupportFragmentManager(), "just_tips");
                break;
            case R.id.ll_add_friend:
                // The friend dialog appears only when valid becomes true. While a link is up, that
                // needs the label to read "加好友". In the flagK branch valid stays false, so the tap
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
                } else if(LiveConstants.flagK){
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

                    addDialog.setListener(new AddFriendDialog.SureListener() {
                        @Override
                        public void onSure(AddFriendDialog addFriendDialog) {
                            // The confirm step still bails out while the female stage layout is
                            // visible, whatever the user's sex. Otherwise it aims the gift panel
                            // at the opposite seat: user sex "1" targets seat 2, and any other
                            // value targets seat 1.
                            if(femaleStageLayout.getVisibility()==View.VISIBLE){
                                return;
                            }
                            isAddFriendPending = true;
                            if ("1".equals(UserSession.getInstance().getUserSex())) {
                                currentMode = ENCOURAGE_GIFT_TYPE;
                            } else {
                                currentMode = BOY_MIC;
                            }
                            roomFragment.showGiftPanel();
                        }
                    });
                    addDialog.show(getSupportFragmentManager(), "add_friend");
                } else {
                    // The fallback opens only with a non-empty intimacy URL. Otherwise the tap
                    // does nothing.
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
                // The share dialog needs shareInfo. Until it is loaded, the tap only shows a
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


    private ShareInfo shareInfo;

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveFinishEvent eventBus) {
        // Only the "jump_other_anchor" action is handled. Any exception while scrolling is printed
        // and dropped.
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
        // Results are forwarded to the QQ SDK so its share flow can finish. Every outcome is
        // ignored here.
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
        // The danmaku view is paused only once it is prepared. Pausing an unprepared view is
        // skipped.
        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.pause();
        }

    }

    /**
     * Nothing happens with an empty stream id or before the engine exists. No view is attached to
     * the played stream.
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


    public void requestLivePermissions(int position) {
        int permission = 0;
        // From API 23, camera and microphone must both be granted at runtime. Otherwise both are
        // requested with code 888, and position is kept in lastPosition for use after the result.
        // Below 23 they are granted at install, so publishing starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permission = ColorUtils.checkSelfPermission(BaseLiveActivityK1.this, Manifest.permission.CAMERA);
            int permission2 = ColorUtils.checkSelfPermission(BaseLiveActivityK1.this, Manifest.permission.RECORD_AUDIO);
            if (permission == PackageManager.PERMISSION_GRANTED && permission2 == PackageManager.PERMISSION_GRANTED) {
                // We already have permission, so handle as normal
                LogUtil.log("相亲接口", "有权限");
                togglePublish();
            } else {
                lastPosition = position;
                LogUtil.log("相亲接口", "没有权限，去拿权限");
                String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                requestPermissions(permissions, 888);
            }
        } else {
            LogUtil.log("相亲接口", "版本小于23直接有权限");
            togglePublish();
        }
    }

    public void fetchShareInfo() {
        BlindDateHttpApi httpApi = BlindDateHttpApi.getInstance();
        httpApi.fetchNewShareInfo(roomId, new HttpCallback<NewShareInfo>() {
            @Override
            public void onSuccess(NewShareInfo data) {
                try {
                    NewShareInfo.DataDTO dataDTO = data.getData();
                    // A ShareInfo is created on first success, and then the server fields are
                    // copied into it. Any exception, such as from a missing data object, ends the
                    // update silently and leaves whatever was copied so far.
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
                    // Without show info, the share fields are kept but the header views and tip
                    // strings stay as they were.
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

            // A failed request leaves the earlier share data in place.
            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * This needs zegoLiveRoom to be set. The preview view is attached before preview starts, and
     * mirror mode 1 matches the front-camera setting used when the camera is switched.
     */
    public void startPreview() {
        bigView.setVisibility(View.VISIBLE);
        zegoLiveRoom.setPreviewView(bigView.getTextureView());
        zegoLiveRoom.setVideoMirrorMode(1, 0);
        zegoLiveRoom.startPreview();
        zegoLiveRoom.setPreviewViewMode(1);
    }


}

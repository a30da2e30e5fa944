package com.mm.michat.collect.activity;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.faceunity.ui.MyBeautyControlView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.fragment.RoomFragmentK1;
import com.mm.michat.collect.widget.AdorationRankView;
import com.mm.michat.collect.widget.NarrowPrivateView;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.widgets.ViewLive;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

import unnamed.AvConfigManager;
import unnamed.HomeApi;
import unnamed.LoadingDialogHelper;
import unnamed.LogUtil;
import unnamed.Logger;
import unnamed.QQShareHelper;
import unnamed.QZoneShareHelper;
import unnamed.QuickMatchStateEvent;
import unnamed.ShareContent;
import unnamed.ShareListener;
import unnamed.ToastUtil2;
import unnamed.VideoQuickMatch;
import unnamed.WxShareHelper;
import unnamed.u2;

/**
 * This base activity is for a blind-date live room with a host seat, a male guest seat and a
 * female guest seat. It routes stream events to the seat views by matching stream IDs against tag
 * strings, and it handles starting a live session and sharing.
 */
public abstract class BaseLiveActivityK1 extends AbsBaseLiveActivityK1 implements View.OnClickListener {
    public static int MALE_GUEST_ROLE = 1;
    public static int FEMALE_GUEST_ROLE = 2;
    public static boolean isCameraOn = false;
    public static int currentMode;
    /**
     * The audio sample rate in Hz.
     */
    public static final int AUDIO_SAMPLE_RATE = 44100;
    public static int HOST_ROLE;

    public ImageView hongbaoIcon;
    private ObjectAnimator primaryAnimator;
    private AnimationSet fadeInOutSet;
    public LinearLayout bottomBar;
    private MyBeautyControlView beautyControlView;
    private NarrowPrivateView narrowPrivateView;
    private QZoneShareHelper qqZoneShare;
    private QQShareHelper mainCallback;
    private WxShareHelper pendingShareTask;
    private ObjectAnimator secondaryAnimator;
    private AnimationSet beautyAnimation;
    public RoundButton hostSeatButton;
    private AdorationRankView adorationRankGirl;
    public ViewLive blindView;
    private ImageView coverImage;
    public RoundButton femaleSeatButton;
    private AdorationRankView adorationRankUser;
    private ImageView closeImage;
    private LinearLayout femaleBannerLayout;
    private LinearLayout femaleContentLayout;
    public ViewLive boyLiveView;
    private LinearLayout femaleHintLayout;
    public RoundButton maleSeatButton;
    public ViewLive femaleSeatView;
    public ImageView audioSwitchIcon;
    public LinearLayout femaleCardLayout;
    private LinearLayout llLeaveUser;
    public RelativeLayout femaleStageLayout;
    public RelativeLayout anchorSlotLayout;
    public LinearLayout bottomBar3;
    public ImageView avatarIcon2;
    private TextView femaleTitleView;
    public String callUserId;
    private String partnerAnchorId;
    public LinearLayout anchorWaitLayout;
    private String fourteenthUserId;
    public ImageView extraIcon;
    public LinearLayout anchorTipLayout;
    public TextView fifteenthNameTextView;
    private ImageView hongbaoBadge;
    public TextView hintText;
    public ImageView boyMicIcon;
    public TextView eighteenthNameTextView;
    public String maleStreamId;
    public ImageView boyStatusIcon;
    public String femaleStreamId;
    private boolean isSelectedSlot;
    /**
     * This is the runtime subclass name, so log lines identify the concrete activity.
     */
    public String logTag = getClass().getSimpleName();
    public String publishStreamId = null;
    public boolean isPublishing = false;
    public int activeStreamCount = 0;
    public ZegoLiveRoom zegoLiveRoom = null;
    public String roomId = null;
    public List<ZegoUserState> userStateList = new ArrayList<>();
    public RoomFragmentK1 roomFragment = RoomFragmentK1.newInstance();
    public String hostStreamPrefix;
    public String hostStreamId;
    private boolean liveModeFlag;
    public boolean isAllowed;
    private boolean isInRoom;
    private String closedTip;
    private boolean animationsDisabled;
    public Handler handler;
    public boolean liveStarted;
    public String boyStreamTag;
    public String femaleStreamPrefix;
    public String anchorTag;
    private boolean audioMuted;

    /**
     * The stream ID is not used; only the count changes.
     */
    public void incrementStreamCount(String streamId) {
        activeStreamCount++;
    }

    public void applyVideoSwitch(boolean isEnabled) {
        // The switch state is kept as a Boolean tag on the icon. If the icon is null, the call is
        // silently dropped.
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

    public void applyAudioSwitch(boolean isEnabled) {
        ImageView icon = audioSwitchIcon;
        if (icon != null) {
            icon.setTag(Boolean.valueOf(isEnabled));
        }
    }

    public void handleMicStopped(int playerState, String streamId) {
        // The flag is cleared before setupPlayer runs, so setupPlayer sees the stopped state.
        isPublishing = false;
        releaseStream(streamId);
        setupPlayer();
    }

    /**
     * Key "0" is audio, "1" is video and "2" is the tag flag. Any other key is ignored.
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

    public void joinRoom() {
        isSelectedSlot = true;
        // The slot flag is set before the link-over notice is sent with the female guest role.
        notifyLinkOver(1, roomFragment.getLinkId(), femaleStreamId, FEMALE_GUEST_ROLE, false);
    }

    public void handleMicStarted(String str) {
        // The flag is set before setupPlayer runs, so setupPlayer sees the publishing state.
        isPublishing = true;
        setupPlayer();
    }

    public void updateEncodeResolution() {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        zegoLiveRoom.setAppOrientation(rotation);
        ZegoAvConfig avConfig = AvConfigManager.getInstance().getAvConfig();
        int videoEncodeResolutionWidth = avConfig.getVideoEncodeResolutionWidth();
        int videoEncodeResolutionHeight = avConfig.getVideoEncodeResolutionHeight();
        // swap width and height when the encode size does not match the screen orientation
        if (((rotation == 2 || rotation == 0) && videoEncodeResolutionWidth > videoEncodeResolutionHeight) || ((rotation == 1 || rotation == 3) && videoEncodeResolutionHeight > videoEncodeResolutionWidth)) {
            avConfig.setVideoEncodeResolution(videoEncodeResolutionHeight, videoEncodeResolutionWidth);
            avConfig.setVideoCaptureResolution(videoEncodeResolutionHeight, videoEncodeResolutionWidth);
        }
        // The config is written back even when nothing was swapped, so the manager always holds
        // the object read above.
        AvConfigManager.getInstance().setAvConfig(avConfig);
    }

    public void playPanelAnimation() {
        if (!animationsDisabled) {
            // The animation is chosen by the current visibility. The panel view must already be
            // bound, or this throws.
            if (beautyControlView.getVisibility() == View.VISIBLE) {
                beautyControlView.startAnimation(beautyAnimation);
            } else {
                beautyControlView.startAnimation(fadeInOutSet);
            }
        }
    }

    public void onStreamsAdded(ZegoStreamInfo[] streamInfos, String tag) {
        if (streamInfos == null || streamInfos.length <= 0) {
            return;
        }
        for (int i = 0; i < streamInfos.length; i++) {
            // A stream is matched by substring, and the first matching tag wins. An ID that
            // contains both the host prefix and the male tag is treated as the host stream. All
            // four tags must be non-null before streams arrive, because String.contains(null)
            // throws.
            if (streamInfos[i].streamID.contains(hostStreamPrefix)) {
                playStream(streamInfos[i].streamID);
                hostStreamId = streamInfos[i].streamID;
                setBoyLoading(false);
            } else if (streamInfos[i].streamID.contains(boyStreamTag)) {
                maleStreamId = streamInfos[i].streamID;
                playStreamOnView(streamInfos[i].streamID, boyLiveView);
                if (LiveConstants.flagK) {
                    if (boyStatusIcon.getVisibility() == View.GONE) {
                        boyStatusIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (boyLiveView.getDelay_time() > 0) {
                        boyLiveView.setGauss(boyLiveView.getDelay_time());
                        // The delay is in seconds and the message delay is in milliseconds. A
                        // delay of 3 posts message 5 after 3000 ms. A delay of 0 or less skips the
                        // blur and the message entirely.
                        handler.sendEmptyMessageDelayed(5, boyLiveView.getDelay_time() * 1000);
                    }
                }
            } else if (streamInfos[i].streamID.contains(femaleStreamPrefix)) {
                femaleStreamId = streamInfos[i].streamID;
                playStreamOnView(streamInfos[i].streamID, femaleSeatView);
                if (LiveConstants.flagK) {
                    if (avatarIcon2.getVisibility() == View.GONE) {
                        avatarIcon2.setVisibility(View.VISIBLE);
                    }
                }
                if ("1".equals(UserSession.getInstance().getUserSex())) {
                    if (roomFragment != null)
                        roomFragment.onFemaleGuestJoined();
                }
            } else if (streamInfos[i].streamID.contains(anchorTag)) {
                playStreamOnView(streamInfos[i].streamID, blindView);
            }
            // This runs for every added stream, including ones that matched no tag. The dialog key
            // here is built from the user ID.
            dismissDialogIfLiveOn("check_mic" + streamInfos[i].userID);

        }

    }

    public void updateFemaleTitle(String femaletitle) {
        if (femaleTitleView != null) {
            // The red-envelope style is used only for a user with sex "2" outside the flagK mode.
            // An empty title there still gets the card styling but keeps the default text.
            if ("2".equals(UserSession.getInstance().getUserSex()) && !LiveConstants.flagK) {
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

    public void showFinishDialog(String str, String str2) {
        new u2.a_2(this).setTitle(str).l(str2).y("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming the dialog closes this activity.
                finish();
            }
        }).create().show();
    }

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
                    if (LiveConstants.flagK) {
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
                    if (LiveConstants.flagK) {
                        ToastUtil2.showMessage("女嘉宾下麦了");
                    }
                } else if (streamList[i].streamID.contains(anchorTag)) {
                    releaseLiveView(streamList[i].streamID, blindView);
                }
                // On removal, the dialog key is built from the stream ID with a different prefix
                // than on add.
                dismissDialogIfLiveOn("mic_time_out" + streamList[i].streamID);
            }
        }
    }

    public void setFullscreenFlag(boolean isFlag) {
        audioMuted = isFlag;
    }

    public void updateUserStates(ZegoUserState[] states, int param) {
        if (states != null) {
            // A value of 1 means the array is a full list, so the old list is dropped first. Any
            // other value is applied as a delta on top of the existing list.
            if (param == 1) {
                userStateList.clear();
            }

            for (ZegoUserState userState : states) {
                if (userState.updateFlag == 1) {
                    // Adds are not de-duplicated, so a repeated add leaves the same user in the
                    // list twice.
                    userStateList.add(userState);
                } else if (userState.updateFlag == 2) {
                    userStateList.remove(userState);
                    // A leaving user with role 1 ends the session for this viewer through the
                    // finish dialog.
                    if (userState.roomRole == 1) {
                        showFinishDialog("提示", "当前主播停止直播");
                    }
                }
            }
        }
    }

    public void updateMaleTitle(String maletitle) {
        if (fifteenthNameTextView != null) {
            // A custom title is shown only to a user with sex "1" and only when it is non-empty.
            // Everyone else sees the default label.
            if (!"1".equals(UserSession.getInstance().getUserSex()) || TextUtils.isEmpty(maletitle)) {
                fifteenthNameTextView.setText("男嘉宾专属位");
            } else {
                fifteenthNameTextView.setText(maletitle);
            }
        }
    }

    public boolean isRoleFull(String streamRole) {
        // Only roles "1" and "2" can be full, and any other role returns false. A full seat also
        // shows a toast as a side effect.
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

    public void onVideoSizeChanged(String streamID, int width, int height) {
        // The checks run in the order anchor tag, then male tag, then female prefix. An ID that
        // matches several tags only clears the first one's loading state.
        if (streamID.contains(anchorTag)) {
            setBoyLoading(false);
        } else if (streamID.contains(boyStreamTag)) {
            setGirlLoading(false);
        } else if (streamID.contains(femaleStreamPrefix)) {
            setCenterLoading(false);
        }
        Logger.log("???", "handleVideoSizeChanged");
        LogUtil.debug("真正拿到流画面", "onVideoSizeChangedTo：" + streamID);
        // Only landscape frames change the view mode. Portrait frames keep whatever mode the view
        // already had.
        if (width > height) {
            ViewLive findViewByStreamId = findViewByStreamId(streamID);
            if (findViewByStreamId != null) {
                int width2 = findViewByStreamId.getWidth();
                int height2 = findViewByStreamId.getHeight();
                // Example: a 1280x720 frame in a 360x640 view uses mode 0 (fit) so the whole frame
                // shows. In a view that is as wide as or wider than it is tall, mode 1 (fill) is
                // used. The view and the engine are both given the same mode.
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

    public void setViewMargins(View view, int i, int i2, int i3, int i4) {
        // Only views whose layout params carry margins are changed. Others are left as they are
        // without any error.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(i, i2, i3, i4);
            // The params are edited in place, which does not trigger a layout pass by itself.
            view.requestLayout();
        }
    }

    public boolean isBeautyVisible() {
        return beautyControlView.getVisibility() == View.VISIBLE;
    }

    public void togglePublish() {
        if (LiveConstants.flagK) {
            liveStarted = true;
            // The mode sent to the server is taken from the flag before switchLiveMode is called.
            // A true flag sends 1 and calls switchLiveMode(false).
            boolean modeFlag = liveModeFlag;
            int mode = modeFlag ? 1 : 2;
            switchLiveMode(!modeFlag);
            setLiveStarting(true);
            roomFragment.requestStartLive(roomId, publishStreamId, mode);
        } else {
            startGuestLive();
        }
    }

    public void shareToWechat() {
        // WeChat sharing uses the WeChat app ID, while QQ and Qzone both use the QQ app ID.
        pendingShareTask = new WxShareHelper(this, roomFragment.shareInfo.wx_shareappid);
        ShareContent shareContent = new ShareContent();
        shareContent.body = roomFragment.shareInfo.body;
        shareContent.title = roomFragment.shareInfo.title;
        shareContent.url = roomFragment.shareInfo.url;
        shareContent.imgurl = roomFragment.shareInfo.imgurl;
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
                // For WeChat, the click is reported only after a completed share. QQ and Qzone
                // report it as soon as sharing starts.
                new HomeApi().reportClick(LiveConstants.flagK ? "share_blinder" : "share_blind", "wxcircle");
            }
        });
    }

    public void resetPendingText() {
        // The IDs are reset to empty strings rather than null.
        callUserId = "";
        partnerAnchorId = "";
        fourteenthUserId = "";
        if (narrowPrivateView != null && narrowPrivateView.getVisibility() == View.VISIBLE) {
            narrowPrivateView.setVisibility(View.GONE);
        }
    }

    public void shareToQq() {
        mainCallback = new QQShareHelper(new WeakReference<>(this), roomFragment.shareInfo.qq_shareappid);
        //设置分享参数
        ShareContent shareContent = new ShareContent();
        shareContent.body = roomFragment.shareInfo.body;
        shareContent.title = roomFragment.shareInfo.title;
        shareContent.url = roomFragment.shareInfo.url;
        shareContent.imgurl = roomFragment.shareInfo.imgurl;
        //分享回调
        mainCallback.share(shareContent, new ShareListener() {
            @Override
            public void onError(Exception e) {
                Logger.log(logTag, " shareQQ onError");
            }

            @Override
            public void onCancel() {
                Logger.log(logTag, " shareQQ onCancel");
                onShareFinished();
                // The helper is released and the field cleared only on cancel or complete.
                if (mainCallback != null) {
                    mainCallback.release();
                    mainCallback = null;
                }
            }

            @Override
            public void onComplete(Object o) {
                Logger.log(logTag, " shareQQ onComplete");
                onShareFinished();
                if (mainCallback != null) {
                    mainCallback.release();
                    mainCallback = null;
                }
            }
        });
        new HomeApi().reportClick(LiveConstants.flagK ? "share_blinder" : "share_blind", "qqfriend");
    }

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
        // The checks run in order: in-room, then agreement, then already starting. The first two
        // also dismiss the loading dialog, but this one returns without dismissing it.
        if (isCameraOn) {
            ToastUtil2.showMessage("开启中，请稍候...");
            return;
        }

        // A running quick match is stopped and released before this activity starts publishing.
        // Subscribers are then told through the event.
        if (VideoQuickMatch.getInstance().isRunning()) {
            VideoQuickMatch.getInstance().setEnabled(false);
            VideoQuickMatch.getInstance().stop();
            VideoQuickMatch.getInstance().release();
            //发送事件通知停止速配
            EventBus.getDefault().post(new QuickMatchStateEvent(false));
            ToastUtil2.show("退出视频速配");
        }
        // The flag is set before publishing starts, so a second tap while starting hits the check
        // above. The field is static, so the flag is shared by every instance of this activity.
        isCameraOn = true;
        togglePublish();
    }

    // hides the seat button that belongs to the current role
    public void hideCurrentSeatButton() {
        int mode = currentMode;
        // HOST_ROLE is an unassigned static int and so starts at 0. If it ever equals a guest role
        // value, the host branch wins because it is checked first.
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

    public void shareToQzone() {
        qqZoneShare = new QZoneShareHelper(new WeakReference<>(this), roomFragment.shareInfo.qq_shareappid);
        // The counter goes up once per Qzone share attempt, whatever the outcome.
        LiveConstants.stateCounter++;
        //设置分享参数
        ShareContent shareContent = new ShareContent();
        shareContent.body = roomFragment.shareInfo.body;
        shareContent.title = roomFragment.shareInfo.title;
        shareContent.url = roomFragment.shareInfo.url;
        shareContent.imgurl = roomFragment.shareInfo.imgurl;
        //分享回调
        qqZoneShare.share(shareContent, new ShareListener() {
            @Override
            public void onComplete(Object o) {
                Logger.log(logTag, " shareQize onComplete");
                onShareFinished();
                // The helper is released and the field cleared only on cancel or complete.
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
                onShareFinished();
                if (qqZoneShare != null) {
                    qqZoneShare.release();
                    qqZoneShare = null;
                }
            }
        });
        new HomeApi().reportClick(LiveConstants.flagK ? "share_blinder" : "share_blind", "qqzone");
    }
}

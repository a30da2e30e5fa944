package com.mm.michat.collect.activity;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.fragment.RoomFragmentK1;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.personal.model.SysParamBean;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import java.util.Map;
import unnamed.AnimationHelper;
import unnamed.AvConfigHelper;
import unnamed.AvatarHelper;
import unnamed.BlindDateHttpApi;
import unnamed.BottomDialog;
import unnamed.DensityUtils;
import unnamed.ApiResponse;
import unnamed.ClickUtil;
import unnamed.HttpCallback;
import unnamed.LiveDialogHelper;
import unnamed.LiveMsgSender;
import unnamed.LogUtil;
import unnamed.Logger;
import unnamed.QQShareHelper;
import unnamed.QZoneShareHelper;
import unnamed.ToastUtil2;

public abstract class BaseLiveActivityK1 extends AbsBaseLiveActivityK1 implements View.OnClickListener {
    /**
     * This is the runtime class name, so subclasses log under their own tag.
     */
    public String logTag = getClass().getSimpleName();
    public ZegoLiveRoom zegoLiveRoom = null;
    public String roomId = null;
    public RoomFragmentK1 roomFragment = RoomFragmentK1.newInstance();

    public static int BOY_MIC = 1;
    public static int FEMALE_GUEST_ROLE = 2;
    public static int ENCOURAGE_GIFT_TYPE;

    /**
     * These flags are static, so they are shared by every instance of this activity and outlive
     * any single one.
     */
    public static boolean linkActive;
    public static boolean anchorMicLinked = false;
    public static boolean femaleOnMic = false;
    public static String maleUserId;
    public static String femaleUserId;

    public LinearLayout applyLayout;
    private ImageView coverImage;
    private RoundButton maleEnvelopeButton;
    public RoundButton freeBlindDateButton;
    private TextView hostNameTextView;
    private RoundButton freeDateButton;
    private TextView centerText;
    public TextView statusText;
    private RoundButton chatButton;
    public ImageView callIcon;

    public ImageView hangupIcon;
    public TextView fifthNameTextView;
    public ImageView avatarFrame;
    private RoundButton eleventhActionButton;
    public RoundButton anchorActionButton;
    public ImageView boyStatusIcon;
    public ImageView avatarIcon2;
    public ImageView anchorFlagView;

    private View overlayView;
    private ObjectAnimator blinkAnimator;
    private AnimationSet beautyAnimation;
    private AnimationSet fadeInOutSet;
    private View bottomBar2;
    private ObjectAnimator pulseAnimator;

    private BottomDialog bottomDialog;

    private QQShareHelper mainCallback;
    private QZoneShareHelper qqZoneShare;
    public RelativeLayout protocolLayout;
    private RelativeLayout bannerLayout;
    public MZBannerView bannerView;

    private LinearLayout bottomLayout;
    private boolean bannerEnabled;

    public int countdownSeconds2;
    public String callUserId;
    private String partnerAnchorId;
    private String fourteenthUserId;
    private int[] guestColumnWidths;
    private int giftCount;
    public int liveState;
    private boolean isConnecting;
    private boolean audioMuted;

    private Map<String, Boolean> flagMap;

    /**
     * Exceptions are swallowed, so a call before statusText is bound does nothing.
     */
    private void hideCountdown() {
        try {
            LogUtil.log("相亲接口", "剩余1分钟弹框提示选择了续麦并不再提示弹框");
            statusText.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    /**
     * Static accessors let other classes reach this activity's private fields. Setters return the
     * value they assign so they can be used inside expressions.
     */
    public static String setPartnerAnchorId(BaseLiveActivityK1 activity, String str) {
        activity.partnerAnchorId = str;
        return str;
    }

    public static void notifyLinkState(BaseLiveActivityK1 activity, int state) {
        activity.notifyLeaveOrReturn(state);
    }

    /**
     * Builds the two show/hide animation sets. Each listener sets the silent flag at start and
     * clears it at end, so the flag is true exactly while a set is running.
     */
    private void initFadeAnimations() {


        fadeInOutSet = new AnimationSet(true);
        fadeInOutSet.addAnimation(AnimationHelper.fadeIn(700, 0.0f, 1.0f));
        fadeInOutSet.addAnimation(AnimationHelper.fadeOut(400, 1.0f, 0.0f));
        fadeInOutSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The beauty control view is made visible when this set starts and is only hidden
                // again by beautyAnimation's end.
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
     * Applies only when the banner is enabled. The taller layout needs 180 dp of bottom margin and
     * the shorter one 135 dp.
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

    public static String getSeatName(BaseLiveActivityK1 activity, int int_) {
        return activity.formatDuration(int_);
    }

    private void showBlindDateDialog() {
        try {
            // The dialog needs a caller id. With an empty callUserId nothing is shown.
            if (!TextUtils.isEmpty(callUserId)) {
                bottomDialog = new BottomDialog(this, R.style.BottomDialogEx, callUserId, partnerAnchorId, fourteenthUserId);
                bottomDialog.show();
            }
        } catch (Exception e) {

        }
    }

    public static void finishLink(BaseLiveActivityK1 activity, int my_role, String anchor_id, String stream_id, int is_admin, boolean is_guest) {
        activity.notifyLinkOver(my_role, anchor_id, stream_id, is_admin, is_guest);
    }

    public static boolean isLinking(BaseLiveActivityK1 activity) {
        return activity.isConnecting;
    }

    private void handleMicRequest(int mic_state) {
        try {
            // Ignored unless at least one of the three on-mic flags is set.
            if (!LiveConstants.onMic && !anchorMicLinked && !femaleOnMic) {
                return;
            }
            // Calls closer than 555 ms apart are dropped as repeated taps.
            if (ClickUtil.isFastClick(555)) {
                return;
            }
            updateMicState(mic_state);
        } catch (Exception e) {
            LogUtil.log(logTag, "dealMic___" + e.getMessage());
        }
    }

    public static boolean setLinking(BaseLiveActivityK1 activity, boolean linking) {
        activity.isConnecting = linking;
        return linking;
    }

    public static void dismissCountdownTip(BaseLiveActivityK1 activity) {
        activity.hideCountdown();
    }

    public static Map getPermissionFlagMap(BaseLiveActivityK1 activity) {
        return activity.flagMap;
    }

    public static RoundButton getSwitchButton(BaseLiveActivityK1 activity) {
        return activity.maleEnvelopeButton;
    }

    public static RoundButton getFreeDateButton(BaseLiveActivityK1 activity) {
        return activity.freeDateButton;
    }

    private void initTitleTabs() {
        centerText = protocolLayout.findViewById(R.id.tv_open_room);
        hostNameTextView = protocolLayout.findViewById(R.id.tv_private_room);
        overlayView = protocolLayout.findViewById(R.id.view_title_line);
        bottomBar2 = protocolLayout.findViewById(R.id.view_title_line1);
        centerText.setOnClickListener(this);
        hostNameTextView.setOnClickListener(this);
        // Positions are read inside post() so that layout has finished. Before layout,
        // getLocationInWindow reports zeros and the slide distance would be 0.
        overlayView.post(new Runnable() {
            @Override
            public void run() {

                int[] pos1 = new int[2];
                int[] pos11 = new int[2];
                getSeatView(BaseLiveActivityK1.this).getLocationInWindow(pos1);
                getBottomBar(BaseLiveActivityK1.this).getLocationInWindow(pos11);
                // The bottom bar is only a target marker. Its position is read on the line above,
                // before it is hidden.
                getBottomBar(BaseLiveActivityK1.this).setVisibility(View.GONE);
                // Distance between the two anchors split into five equal steps. For example, seat
                // view at x=100 and bottom bar at x=350 gives swidth=50, so the keyframes run 0,
                // 50, 100, 150, 200, 250. Integer division truncates, so a 352 px gap still yields
                // 50 and the slide stops 2 px short.
                int swidth = (pos11[0] - pos1[0]) / 5;

                // Six evenly spaced keyframes with a linear interpolator give a constant speed,
                // moving from 0 to 5*swidth over 300 ms.
                PropertyValuesHolder pvh_anim1 = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, new Keyframe[]{Keyframe.ofFloat(0.0F, 0.0F), Keyframe.ofFloat(0.2F, (float) swidth), Keyframe.ofFloat(0.4F, (float) (swidth * 2)), Keyframe.ofFloat(0.6F, (float) (swidth * 3)), Keyframe.ofFloat(0.8F, (float) (swidth * 4)), Keyframe.ofFloat(1.0F, (float) (swidth * 5))});

                setPulseAnimator(BaseLiveActivityK1.this, ObjectAnimator.ofPropertyValuesHolder(getSeatView(BaseLiveActivityK1.this), pvh_anim1));
                getPulseAnimator(BaseLiveActivityK1.this).setInterpolator(new LinearInterpolator());
                getPulseAnimator(BaseLiveActivityK1.this).setDuration(300);
                getPulseAnimator(BaseLiveActivityK1.this).addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // The auto-pay flag is held true for the length of the slide and cleared
                        // in onAnimationEnd. ValueAnimator also calls onAnimationEnd after a
                        // cancel, so the empty onAnimationCancel does not leave it set.
                        setAutoPay(BaseLiveActivityK1.this, true);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // After sliding forward, the title is dimmed to grey and not bold, and the
                        // subtitle becomes white and bold. The reverse animator below restores the
                        // opposite styling.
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
                getPulseAnimator(BaseLiveActivityK1.this).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float val = (float) animation.getAnimatedValue();
                        // Log only. The value is scaled by 100 and capped at 1, and nothing else
                        // reads it.
                        Logger.log("?????", val + "------" + Math.min(val / 100, 1));
                    }
                });
                // This is the exact reverse of pvh_anim1, sliding back from 5*swidth to 0 so the
                // two animators toggle between the same two points.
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
     * Picks a video level from the server's dating_beauty params by type. With no sys params or no
     * dating_beauty, the current config stays unchanged. A non-numeric field makes parseInt throw,
     * which is logged here, and no config is applied.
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
            if (type == ENCOURAGE_GIFT_TYPE) {
                level = Integer.parseInt(beauty.level);
            } else if (type == FEMALE_GUEST_ROLE) {
                level = Integer.parseInt(beauty.blind_level);
            } else {
                level = Integer.parseInt(beauty.user_level);
            }

            ZegoAvConfig avConfig;
            // Level 6 means use the explicit width, height and bitrate for this type. Any other
            // level goes straight to the ZegoAvConfig preset constructor.
            if (level == 6) {//自定义配置
                avConfig = AvConfigHelper.getInstance().getConfig();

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

                // Falls back to preset 3 when the helper has no stored config.
                if (avConfig == null) {
                    avConfig = new ZegoAvConfig(3);
                }

                // Zero or negative values keep whatever the base config already had. The
                // resolution is set only when both sides are positive.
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

            zegoLiveRoom.setAVConfig(avConfig);
            Logger.log("ZegoApiManager", "getVideoBitrate =" + avConfig.getVideoBitrate());
            Logger.log("ZegoApiManager", "getVideoFPS =" + avConfig.getVideoFPS());
        } catch (Exception e) {
            LogUtil.log("相亲接口", "设置美颜报错:" + type + "---" + e.getMessage());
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
     * Ends a mic link on the server. Any empty room, anchor or stream id is logged and no request
     * is sent. my_role 2 means another user is removed from a seat, and is_admin tells which seat.
     */
    private void notifyLinkOver(final int my_role, String anchor_id, String stream_id, int is_admin, boolean isManualDismiss) {
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(anchor_id) || TextUtils.isEmpty(stream_id)) {
            LogUtil.log("相亲接口", "linkOver:异常参数---mRoomID:" + roomId + "---anchor_id:" + anchor_id + "---streamId:" + stream_id);
            return;
        }
        LogUtil.log("相亲接口", "link_over:移除人的user_id-" + (my_role == 2 ? (is_admin == BOY_MIC ? maleUserId : is_admin == FEMALE_GUEST_ROLE ? femaleUserId : "") : "用户主动下麦"));
        BlindDateHttpApi.getInstance().endLink(roomId, anchor_id, stream_id, my_role + "", new HttpCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse resultBean) {
                // A null response is ignored. A non-zero code only shows the server message, and
                // only if it is non-empty.
                if (resultBean == null) {
                    return;
                }
                if (resultBean.getCode() == 0) {

                    if (my_role == 2) {
                        String userId;
                        if (is_admin == BOY_MIC) {
                            userId = getAnchorUserId();
                        } else {
                            userId = getGirlUserId();
                        }
                        // This is the removal branch. The removed user is notified with "1" for
                        // the BOY_MIC seat and "2" otherwise.
                        resetSeatState(4);
                        LiveMsgSender.getInstance().sendBlindDateNotice2(userId, is_admin == BOY_MIC ? "1" : "2");
                    } else {
                        // This is the branch for leaving the mic yourself. It clears the
                        // audioMuted field, stops the service, disables paging and resets the
                        // publish view for this stream.
                        resetSeatState(3);
                        setMicActive(BaseLiveActivityK1.this, false);

                        LiveDialogHelper.stopTwoHeartService();

                        setPagingEnabled(false);
                        resetPublishView(stream_id);

                        // Elapsed link time in milliseconds. For example, a start of 1,000,000 and
                        // an end of 1,090,000 record 90,000.
                        LiveConstants.linkDuration = System.currentTimeMillis() - LiveConstants.linkStartTime;//计算时长(毫秒)
                        applyLayout.setVisibility(View.VISIBLE);
                        // Notice 10 goes to the caller only when the exit was not manual, the room
                        // type is not "2" and the mic check is false. Otherwise every stream is
                        // stopped and the fragment is told the link ended.
                        if (!isManualDismiss && !"2".equals(LiveConstants.roomInfo.type) && !isMicMuted(BaseLiveActivityK1.this)) {
                            if (!TextUtils.isEmpty(callUserId)) {
                                LiveMsgSender.getInstance().sendBlindDateNotice10(callUserId);
                                dismissProtocolDialog();
                            }
                        } else {
                            stopAllLiveStreams();
                            roomFragment.onLinkOver(true);
                        }
                    }
                    // Button text, icons and the seat's static flag are reset only when the user
                    // left on their own (my_role 1).
                    if (is_admin == BOY_MIC) {
                        if (my_role == 1) {//主动下麦
                            getFemaleRankView(BaseLiveActivityK1.this).reset();
                            anchorActionButton.setText("上麦相亲");
                            boyStatusIcon.setVisibility(View.GONE);
                            avatarIcon2.setVisibility(View.GONE);
                            anchorMicLinked = false;
                        }
                    } else {
                        if (my_role == 1) {//主动下麦
                            getMaleRankView(BaseLiveActivityK1.this).reset();
                            freeBlindDateButton.setText("免费相亲");
                            boyStatusIcon.setVisibility(View.GONE);
                            avatarIcon2.setVisibility(View.GONE);
                            femaleOnMic = false;
                        }
                    }
                    //重置座位数据
                    resetMicSlot(is_admin);
                } else {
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
     * Reads the audioMuted field.
     */
    public static boolean isMicActive(BaseLiveActivityK1 activity) {
        return activity.audioMuted;
    }

    /**
     * Writes the audioMuted field.
     */
    public static boolean setMicActive(BaseLiveActivityK1 activity, boolean active) {
        activity.audioMuted = active;
        return active;
    }
}

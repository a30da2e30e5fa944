package com.mm.michat.collect.activity;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.faceunity.ui.MyBeautyControlView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.collect.bean.BlindSendGiftBean;
import com.mm.michat.collect.dialog.OnMicTimeOutDialog;
import com.mm.michat.collect.fragment.RoomFragmentK1;
import com.mm.michat.collect.widget.NarrowPrivateView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.widgets.ViewLive;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import unnamed.ChatManager;
import unnamed.LiveDialogHelper;
import unnamed.LiveMsgSender;
import unnamed.LogUtil;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.ViewUtils;

public abstract class BaseLiveActivityK1 extends AbsBaseLiveActivityK1 implements View.OnClickListener {

    /**
     * These static fields are shared by every instance and keep their values after the activity is
     * gone.
     */
    public static int BOY_MIC = 1;

    public static int maxMicCount = 3;

    public static int currentMode;

    //是否开启了自动续麦模式
    public static boolean autoRenewEnabled;

    public static boolean autoRenewing;

    public static boolean extraFlag;

    public static boolean femaleOnMic;

    public static String maleUserId;

    public static String guestUserId;

    private ObjectAnimator blinkAnimator;

    private MyBeautyControlView beautyControlView;

    private NarrowPrivateView narrowPrivateView;

    private ObjectAnimator pulseAnimator;

    private View bottomBar2;

    private ImageView coverImage;

    private TextView hostNameTextView;

    public ViewLive girlLiveView;

    private TextView centerText;

    public ViewLive boyLiveView;

    public ImageView avatarFrame;

    public RoundButton countdownButton;

    public ImageView avatarIcon2;

    public ImageView callIcon;

    public LinearLayout bottomBar3;

    public ImageView avatarIcon;

    public ImageView closeIcon;

    public ImageView extraIcon;

    private String pendingKey;

    public ImageView anchorPlaceholder;

    public int countdownSeconds2;

    public TextView statusText;

    public ImageView blinkIcon;

    public TextView titleTextView;

    public ImageView iconView;

    /**
     * 房间Fragment。
     */
    public RoomFragmentK1 roomFragment = RoomFragmentK1.newInstance();

    public final int maxGuestCount = 3;

    public final int maxSeatCount = 4;

    public final int maxViewerCount = 5;

    public String hostStreamPrefix = "audio_link";

    private boolean isLinkOpen = false;

    //主播连麦的价格
    public int linkFee = 600;

    private boolean bannerEnabled = false;

    public String hostStreamId = "";

    public boolean isBeautyHidden = false;

    public boolean hasWechat = false;

    public boolean hasQq = false;

    private int giftCount = 0;

    public boolean isAnchorMode = false;

    private boolean isFirstFrame = true;

    private boolean isAutoPay = false;

    public int cameraFacing = 1;

    public int currentRoundId = 0;

    public int countdownSeconds = 0;

    public int elapsedSeconds = 0;

    public int onlineCount = 0;

    private boolean isConnecting = false;

    public int linkStatus = 0;

    public boolean isTimeoutWarned = false;

    public String currentUrl = "";

    public boolean isAllowed = true;

    private boolean isInRoom = false;

    private String closedTip = "禁止开播，请联系小秘书";

    private boolean isMuteRequested = false;

    private boolean animationsDisabled = false;

    //隐藏底部控制条
    public Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            // Message 1 only hides the bottom bar if it is still visible, so running this task
            // twice has no further effect.
            handler.sendEmptyMessage(1);
        }
    };

    public final int animDuration = 3;

    private final int avatarSize = 4;

    private final int margin = 5;

    private final int heightPx = 6;

    /**
     * Bound to the main looper, so every case can touch views directly. Cases 3, 4 and 6 each
     * re-post their own "what" one second later, which makes them one-second tick loops.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.log("???", "base_activity_mHandler:" + msg.what);
            // Any exception in a case is only logged. If it is thrown before the case re-posts
            // itself, that countdown stops ticking.
            try {
                switch (msg.what) {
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
                        // Without auto-renew, the label shows elapsed time counting up, but
                        // countdownSeconds still counts down and decides when the link ends.
                        if (!autoRenewEnabled) {
                            elapsedSeconds++;
                            titleTextView.setText("正在相亲");
                            statusText.setText(getSeatName(BaseLiveActivityK1.this, elapsedSeconds));
                            // The seat state is reset before finishLink runs. Once the countdown
                            // reaches zero, message 3 is not re-posted, so the loop ends here.
                            if (countdownSeconds <= 0) {
                                resetSeatState(3);
                                finishLink(BaseLiveActivityK1.this, 1, roomFragment.getUserId(), girlLiveView.getStreamID(), BOY_MIC, false);
                            } else {
                                // The renew request goes out at a different point depending on
                                // linkStatus: at 20 seconds left when linkStatus is 0, otherwise
                                // at 30 seconds left when linkStatus is 1 or the list type is "2".
                                // These are equality checks on a value that drops by one per tick,
                                // so each fires once per countdown.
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
                                // At zero in auto-renew mode, a renew request replaces ending the
                                // link, but only while auto-renewing and not already linking.
                                // Neither path re-posts message 3.
                                if (autoRenewing && !isLinking(BaseLiveActivityK1.this)) {
                                    requestLinkRenew(girlLiveView.getStreamID(), UserSession.getInstance().getUserid(), "1");
                                } else {
                                    resetSeatState(3);
                                    finishLink(BaseLiveActivityK1.this, 1, roomFragment.getUserId(), girlLiveView.getStreamID(), BOY_MIC, false);
                                }
                            } else {
                                // The warning dialog at 60 seconds appears only without automatic
                                // renewing. With it, the renew request is sent silently one tick
                                // later, at 59.
                                if (countdownSeconds == 60) {
                                    // 剩余1分钟时弹框提示用户
                                    if (!autoRenewing) {
                                        statusText.setTextColor(Color.parseColor("#f53232"));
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
                                                LogUtil.logEvent("相亲接口", "剩余1分钟弹框提示选择了不再上麦");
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
                            // At zero with the mic locked, the link is neither finished nor
                            // re-posted, so the boy's countdown simply stops.
                            if (countdownSeconds <= 0) {
                                if (!roomFragment.micController.isMicLocked()) {
                                    resetSeatState(4);
                                    finishLink(BaseLiveActivityK1.this, 2, roomFragment.getUserId(), boyLiveView.getStreamID(), BOY_MIC, false);
                                }
                            } else {
                                countdownButton.setText("倒计时:" + getSeatName(BaseLiveActivityK1.this, countdownSeconds));
                                // isTimeoutWarned keeps the 60-second dialog or command to one per
                                // link, even if the countdown passes 60 again.
                                if (countdownSeconds == 60 && !isTimeoutWarned) {
                                    if (!roomFragment.micController.isMicLocked()) {
                                        isTimeoutWarned = true;
                                        LiveDialogHelper.showMicTimeOutDialog(getSupportFragmentManager(), "" + roomFragment.getRoomId(), "" + linkFee, boyLiveView.getStreamID(), "", getAnchorName(), 11, new OnMicTimeOutDialog.ActionListener() {
                                            @Override
                                            public void onConfirm() {
                                                // With roomCount at 1 or more, confirming opens a
                                                // private room and cancelling sends command 21 for
                                                // maleUserId. Otherwise only a toast or a renew
                                                // request follows.
                                                if (LiveConstants.roomCount >= 1) {
                                                    roomFragment.micController.openPrivateRoom();
                                                } else {
                                                    ToastUtil2.showToast("男嘉宾版本暂不支持，不能转入专属房间");
                                                }
                                            }

                                            @Override
                                            public void onCancel() {
                                                if (LiveConstants.roomCount >= 1) {
                                                    LiveMsgSender.getInstance().sendCmd21(maleUserId);
                                                } else if (getPermissionFlagMap(BaseLiveActivityK1.this) != null && !TextUtils.isEmpty(maleUserId) && (getPermissionFlagMap(BaseLiveActivityK1.this).size() == 0 || !(Boolean) getPermissionFlagMap(BaseLiveActivityK1.this).get(maleUserId))) {
                                                    ToastUtil2.showToast("男嘉宾版本暂不支持自动付费续麦");
                                                    requestLinkRenew(boyLiveView.getStreamID(), getAnchorUserId(), "2");
                                                } else {
                                                    ToastUtil2.showToast("已为该男嘉宾留过一次麦，无法再次留麦");
                                                }
                                                LogUtil.logEvent("相亲接口", "红娘让嘉宾自动续费");
                                            }
                                        });
                                    } else if (LiveConstants.roomCount >= 1) {
                                        LiveMsgSender.getInstance().sendCmd21(maleUserId);
                                    }
                                }
                                handler.sendEmptyMessageDelayed(4, 1000);
                            }
                        } else {
                            // In auto-renew mode the button shows "自动续麦" instead of the remaining
                            // time while renewing is on.
                            if (autoRenewing) {
                                countdownButton.setText("自动续麦");
                            } else {
                                countdownButton.setText("倒计时:" + getSeatName(BaseLiveActivityK1.this, countdownSeconds));
                            }
                            if (countdownSeconds <= 0) {
                                // While auto-renewing, reaching zero leaves the link open and
                                // stops re-posting message 4.
                                if (!autoRenewing) {
                                    resetSeatState(4);
                                    finishLink(BaseLiveActivityK1.this, 2, roomFragment.getUserId(), boyLiveView.getStreamID(), BOY_MIC, false);
                                }
                            } else {
                                // In auto-renew mode the hold dialog comes at 30 seconds, and the
                                // 60-second mark only sends a chat tip.
                                if (countdownSeconds == 30) {
                                    if (!autoRenewing) {
                                        statusText.setTextColor(Color.parseColor("#f53232"));
                                        // 已经为该男嘉宾留过麦时不再弹框
                                        if (getPermissionFlagMap(BaseLiveActivityK1.this) != null && !TextUtils.isEmpty(maleUserId) && (getPermissionFlagMap(BaseLiveActivityK1.this).size() == 0 || !(Boolean) getPermissionFlagMap(BaseLiveActivityK1.this).get(maleUserId))) {
                                            LiveDialogHelper.showMicTimeOutDialog(getSupportFragmentManager(), "" + roomFragment.getRoomId(), "" + linkFee, boyLiveView.getStreamID(), "", getAnchorName(), 0, new OnMicTimeOutDialog.ActionListener() {
                                                @Override
                                                public void onConfirm() {
                                                    LogUtil.logEvent("相亲接口", "红娘主动留麦");
                                                    requestLinkRenew(boyLiveView.getStreamID(), maleUserId, "2");
                                                }

                                                @Override
                                                public void onCancel() {
                                                    LogUtil.logEvent("相亲接口", "红娘拒绝留麦");
                                                }
                                            });
                                        } else {
                                            LogUtil.logEvent("相亲接口", "已经留麦过该男嘉宾:" + maleUserId);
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
                        boyLiveView.stopStream();
                        break;
                    case 6:
                        // Message 6 drives a separate countdown in countdownSeconds2, which shows
                        // on the chat button when a female is on the mic and on the seat button
                        // otherwise.
                        countdownSeconds2--;
                        // The countdown stops only after dropping below zero, so a value of 0 is
                        // still shown for one tick. Pending ticks are removed so that none fire
                        // after the buttons change.
                        if (countdownSeconds2 < 0) {
                            handler.removeMessages(6);
                            if (femaleOnMic) {
                                getSwitchButton(BaseLiveActivityK1.this).setVisibility(View.VISIBLE);
                            } else if (LiveConstants.flagK) {
                                getFreeDateButton(BaseLiveActivityK1.this).setVisibility(View.VISIBLE);
                            }
                            // On expiry, the button that showed the countdown is disabled.
                            ViewUtils.setEnabledState(femaleOnMic ? getChatButton(BaseLiveActivityK1.this) : getSeatButton(BaseLiveActivityK1.this), false);
                            return;
                        }

                        if (femaleOnMic) {
                            // The formatters take milliseconds, so seconds are multiplied by 1000.
                            // For example, 3600 becomes 3,600,000 and uses the hour format, while
                            // 3599 uses the minute format.
                            if (countdownSeconds2 >= 3600) {
                                getChatButton(BaseLiveActivityK1.this).setText(StringUtils.formatHour(countdownSeconds2 * 1000));
                            } else {
                                getChatButton(BaseLiveActivityK1.this).setText(StringUtils.formatMinute(countdownSeconds2 * 1000));
                            }
                        } else if (LiveConstants.flagK) {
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
                Logger.log("???", e.getMessage());
            }
        }
    };

    public boolean stateFlag = false;

    private int lastPosition = 0;

    public boolean isDanmakuOn = false;

    public String boyStreamTag = "blind_user";

    public String femaleStreamPrefix = "blind_girl";

    public String anchorTag = "blind_anchor";

    public boolean isAddFriendPending = false;

    private List<BlindSendGiftBean> blindGiftList = new ArrayList<>();

    private Timer giftTimer = null;

    private int delayMillis = 5000;

    private boolean isTimerStarted = false;

    public boolean isGiftQueued = false;

    /**
     * Static accessors let outside code read private views and animators of a given activity.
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

    /**
     * Like the other setters below, this returns the value it stored.
     */
    public static ObjectAnimator setPulseAnimator(BaseLiveActivityK1 activity, ObjectAnimator animator) {
        activity.pulseAnimator = animator;
        return animator;
    }

    public static void refreshLinkState(BaseLiveActivityK1 activity) {
        activity.showBlindDateDialog();
    }

    public static boolean setAutoPay(BaseLiveActivityK1 activity, boolean autoPay) {
        activity.isAutoPay = autoPay;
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
     * Sets animationsDisabled. The name "silent" is the parameter's only link to that field.
     */
    public static boolean setSilent(BaseLiveActivityK1 activity, boolean silent) {
        activity.animationsDisabled = silent;
        return silent;
    }

    public static String setPendingKey(BaseLiveActivityK1 activity, String key) {
        activity.pendingKey = key;
        return key;
    }

}

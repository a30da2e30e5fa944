package com.mm.michat.collect.activity;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.collect.bean.CallCheckBean;
import com.mm.michat.collect.dialog.BlindDateTipsDialog;
import com.mm.michat.collect.dialog.OnMicTimeOutDialog;
import com.mm.michat.collect.fragment.RoomFragmentK1;
import com.mm.michat.collect.widget.AdorationRankView;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.widgets.UserApproachView;
import com.zego.zegoliveroom.ZegoLiveRoom;
import unnamed.AppInstallUtils;
import unnamed.BlindDateHttpApi;
import unnamed.GiftSender;
import unnamed.HttpCallback;
import unnamed.ApiResponse;
import unnamed.LiveDialogHelper;
import unnamed.LiveMsgSender;
import unnamed.Logger;
import unnamed.LogUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UmengEventTracker;

public abstract class BaseLiveActivityK1 extends AbsBaseLiveActivityK1 implements View.OnClickListener{
    public static int BOY_MIC = 1;
    public static int ENCOURAGE_GIFT_TYPE;
    public static int FEMALE_GUEST_ROLE = 2;
    private RelativeLayout eleventhHeaderLayout;
    public ImageView avatarFrame;
    private ImageView badgeView,coverImage;
    private boolean audioMuted;
    public UserApproachView approachView;
    private boolean bannerEnabled;
    private boolean isSelectedSlot;
    public ImageView anchorFlagView;
    public ImageView femaleMicIcon;
    public LinearLayout bottomBar3;
    private ShareInfo shareInfo;
    public ImageView avatarIcon2;
    public ImageView callIcon;
    private int countdownSeconds3;
    public ImageView hangupIcon;
    public RoundButton boyMicButton;
    public ImageView boyMicIcon;
    private AdorationRankView adorationRankGirl,adorationRankUser;
    private String dialogTipsTitle,maleGiftTip,encourageGiftTip;
    /**
     * Static, so these seat flags and ids are shared by every instance of this activity.
     */
    public static boolean anchorMicLinked,femaleOnMic;
    private int[] coordinates;
    public static String maleUserId,femaleUserId;
    public Handler handler;
    private ObjectAnimator blinkAnimator,pulseAnimator;
    public String callUserId;
    private View overlayView;
    public String logTag = getClass().getSimpleName();
    public static int currentMode;
    public ZegoLiveRoom zegoLiveRoom = null;
    public String roomId = null;
    public RoomFragmentK1 roomFragment = RoomFragmentK1.newInstance();
    /**
     * Static accessors for private fields; each setter returns the value it stored so it can be
     * used inside an expression.
     */
    public static int getSeatIndex(BaseLiveActivityK1 activity) {
        // Reads countdownSeconds3.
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
        // Stores into dialogTipsTitle.
        activity.dialogTipsTitle = tip;
        return tip;
    }

    public static boolean isMicMuted(BaseLiveActivityK1 activity) {
        // Returns isSelectedSlot.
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
        // Stores into bannerEnabled.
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
        // Does nothing unless this device is on a mic (female guest or linked anchor) or flagK is
        // set.
        if (femaleOnMic || anchorMicLinked || LiveConstants.flagK) {
            if (zegoLiveRoom != null) {
                zegoLiveRoom.enableCamera(mode == 0);
                zegoLiveRoom.muteVideoPublish(mode == 1);
                // Mode 1 lowers capture to 2 instead of muting, and mode 0 restores 100; any mode
                // other than 1 also re-enables the camera.
                zegoLiveRoom.setCaptureVolume(mode == 1 ? 2 : 100);
            }
            String userId = "";
            String displayName = "\u5609\u5bbe";
            String girlId2 = "";
            // The linked anchor takes precedence over the female seat. With neither, the host
            // label is used and both ids are sent empty.
            if (anchorMicLinked) {
                userId = UserSession.getInstance().getUserid();
            } else if (femaleOnMic) {
                girlId2 = UserSession.getInstance().getUserid();
            } else {
                displayName = LiveDialogHelper.getMatchmakerLabel(roomFragment.getHostInfo());
                userId = "";
                girlId2 = "";
            }
            if (mode == 1) {
                LiveMsgSender.getInstance().sendBlindDateInBack(displayName + "\u6682\u65f6\u79bb\u5f00\uff0c\u9a6c\u4e0a\u56de\u6765!", mode,4114);
            } else {
                final String name = displayName;
                // The return notice is posted 2000 ms later on handler, which must be set by then;
                // the away notice goes out at once.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LiveMsgSender.getInstance().sendBlindDateInBack(name + "\u56de\u6765\u4e86\uff0c\u7cbe\u5f69\u7ee7\u7eed!", mode,4114);
                    }
                }, 2000L);
            }
            BlindDateHttpApi.getInstance().updateDatingStatus(roomId, roomFragment.getHostId(), userId, girlId2, mode, new HttpCallback<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse data) {

                }

                @Override
                public void onFail(int errno, String errmsg) {

                }
            });
            // Only mode 1 sets audioMuted; every other mode clears it.
            if (mode == 1) {
                audioMuted = true;
            } else {
                audioMuted = false;
            }
        }
    }

    private void updateMicState(final int role) {
        try {
            String anchorId = "";
            String girlId = "";
            boolean currentState = false;
            if (role == BOY_MIC) {
                // Id lookup order: the seat's own id, then the static maleUserId, then the current
                // user only if this device holds the linked anchor mic.
                anchorId = getAnchorUserId();
                if (TextUtils.isEmpty(anchorId)) {
                    anchorId = maleUserId;
                }
                // A set flag means the seat is muted now; the server call below asks to unmute it.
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
                currentState = isAnchorFlagSet();
            }
            final boolean updatedState = currentState;
            final String updatedAnchorId = anchorId;
            final String updatedGirlId = girlId;
            // The request sends the opposite of the current flag (true sends 0, false sends 1), so
            // each call toggles the seat; the callbacks below use the same inverted value.
            BlindDateHttpApi.getInstance().updateMicStatus(roomId, roomFragment.getHostId(), anchorId, girlId, updatedState ? 0 : 1, new HttpCallback<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse data) {
                    // only the own seat's audio stream is muted locally; in flagK mode the icons follow anyway
                    int ret = -1;
                    if (role == BOY_MIC) {
                        if (anchorMicLinked) {
                            ret = zegoLiveRoom.muteAudioPublish(!updatedState);
                        }
                        if (ret == 0 || LiveConstants.flagK) {
                            if (updatedState) {
                                boyMicIcon.setImageResource(R.drawable.blind_date_mic_true);
                            } else {
                                boyMicIcon.setImageResource(R.drawable.blind_date_mic_false);
                            }
                            // The tag holds the new muted flag, which is the same value passed to
                            // muteAudioPublish.
                            boyMicIcon.setTag(!updatedState);
                        }
                    } else if (role == FEMALE_GUEST_ROLE) {
                        if (femaleOnMic) {
                            ret = zegoLiveRoom.muteAudioPublish(!updatedState);
                        }
                        if (ret == 0 || LiveConstants.flagK) {
                            if (updatedState) {
                                femaleMicIcon.setImageResource(R.drawable.blind_date_mic_true);
                            } else {
                                femaleMicIcon.setImageResource(R.drawable.blind_date_mic_false);
                            }
                            femaleMicIcon.setTag(!updatedState);
                        }
                    } else {
                        // For the host avatar, even in flagK mode the icon changes only if
                        // muteAudioPublish returned 0.
                        if (LiveConstants.flagK) {
                            ret = zegoLiveRoom.muteAudioPublish(!updatedState);
                            if (ret == 0) {
                                if (updatedState) {
                                    avatarFrame.setImageResource(R.drawable.blind_date_mic_true);
                                } else {
                                    avatarFrame.setImageResource(R.drawable.blind_date_mic_false);
                                }
                                avatarFrame.setTag(!updatedState);
                            }
                        }
                    }

                    if (ret == 0 || LiveConstants.flagK) {
                        // Any role other than BOY_MIC is reported with the girl id and seat "2",
                        // including the host branch where that id stays empty.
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
            // This runs as soon as the request is queued, before either callback, so it logs the
            // old state rather than the result.
            Logger.log("???", "updateMicInfo\uff1a" + role + "---" + updatedState + "---" + updatedAnchorId + "------" + updatedGirlId);
        } catch (Exception e) {

        }
    }
    private void sendGift(final int mode) {
        try {
            final GiftsListsInfo.GiftBean giftBean = new GiftsListsInfo.GiftBean();
            String tipContent = "";
            String stringExtra = "";
            String umengName = "";
            // ENCOURAGE_GIFT_TYPE is checked first, so if it ever equals BOY_MIC or
            // FEMALE_GUEST_ROLE, that branch wins. A mode matching none of the three sends an
            // unfilled gift bean to an empty recipient.
            if (mode == ENCOURAGE_GIFT_TYPE) {
                tipContent = "\u7ed9" + LiveDialogHelper.getMatchmakerLabel(roomFragment.getHostInfo()) + "\u4e00\u4e2a\u9f13\u52b1\uff0c\u6d88\u8017" + roomFragment.hostFavorGift.getPrice() + "\u804a\u5e01";
                LiveActivityEntity.DataBean.FavorGift favorGift = roomFragment.hostFavorGift;
                giftBean.id =(favorGift.getGift_id());
                giftBean.url =(favorGift.getImage());
                giftBean.name =(favorGift.getGift_name());
                giftBean.anim_type =("0");
                giftBean.desc =("make_love");
                stringExtra = roomFragment.getHostId();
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
            // Recorded before sending, so it holds the mode even if the confirmation dialog is
            // cancelled.
            currentMode = mode;
            // With quick gift on, the gift is sent with no confirmation dialog.
            if (UserSession.getInstance().isQuickGift()) {
                GiftSender.getInstance().sendGift("", roomFragment.getHostId(), BaseLiveActivityK1.this, giftBean, stringExtra, "dating", roomFragment.getRoomType(), 1);
                UmengEventTracker.getInstance().trackEventMessage(umengName, "");
            } else {
                // ask for confirmation before sending
                String finalUsd = stringExtra;
                String finalUmengName = umengName;
                LiveDialogHelper.showQuickGiftInfoDialog(getSupportFragmentManager(), tipContent, new OnMicTimeOutDialog.ActionListener() {
                    @Override
                    public void onConfirm() {
                        GiftSender.getInstance().sendGift("", roomFragment.getHostId(), BaseLiveActivityK1.this,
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
        // Returns adorationRankUser.
        return activity.adorationRankUser;
    }

    public static AdorationRankView getMaleRankView(BaseLiveActivityK1 activity) {
        // Returns adorationRankGirl.
        return activity.adorationRankGirl;
    }


    private void checkVideoCall(final int i) {
        // the boy-mic side calls the female guest, the other side the male guest
        if (i == BOY_MIC) {
            // callUserId is a field read again in onSure, so a later checkVideoCall before
            // confirmation changes who is called.
            callUserId = getGirlUserId();
        } else {
            callUserId = getAnchorUserId();
        }
        BlindDateHttpApi.getInstance().checkCall(callUserId, new HttpCallback<CallCheckBean>() {
            @Override
            public void onSuccess(CallCheckBean data) {
                if (data != null && data.getErrno() == 0) {
                    String price = "";
                    // The price suffix is added only when a video price is present; otherwise the
                    // title has no price.
                    if (!TextUtils.isEmpty(data.getData().getVideoprice())) {
                        price = data.getData().getVideoprice() + "\u804a\u5e01/\u5206\u949f";
                    }
                    String title = "";
                    if (i == BOY_MIC) {
                        title = "\u7533\u8bf7\u4e0e\u5973\u5609\u5bbe\u8fdb\u884c\u89c6\u9891\u79c1\u804a" + price;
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
                            // A true result from the guard check aborts the request.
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
                // Only errno -3 shows the server message to the user; every failure is logged.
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
                LogUtil.logError(logTag, "callCheck onFail error = " + errno + "|mesage|" + errmsg);
            }
        });
    }

    /**
     * Seconds are turned into milliseconds, and anything from one hour up uses the hour format.
     * For example, 3599 s is 3,599,000 ms and uses the minute format, while 3600 s is 3,600,000 ms
     * and uses the hour format. Inputs above 2,147,483 s overflow int.
     */
    private String formatDuration(int seconds) {
        int millis = seconds * 1000;
        return millis >= 3600000 ? StringUtils.formatHourTime(millis) : StringUtils.formatMinuteTime(millis);
    }
}

package com.mm.michat.collect.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.faceunity.nama.FURenderer;
import com.faceunity.ui.MyBeautyControlView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.bean.BlindMemberListBean;
import com.mm.michat.collect.dialog.OnMicTimeOutDialog;
import com.mm.michat.collect.fragment.RoomFragmentK1;
import com.mm.michat.collect.widget.AdorationRankView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.widget.AvLoadingView;
import com.mm.michat.zego.widgets.VerticalViewPager;
import com.mm.michat.zego.widgets.ViewLive;
import com.zego.zegoliveroom.ZegoLiveRoom;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import unnamed.BeautyRendererCache;
import unnamed.DebugLog;
import unnamed.DensityUtil;
import unnamed.LiveDialogHelper;
import unnamed.LiveEventStore;
import unnamed.LiveLog;
import unnamed.ScreenUtil;
import unnamed.TimeFormatUtil;
import unnamed.ToastUtil;

public abstract class BaseLiveActivityK1 extends AbsBaseLiveActivityK1  implements View.OnClickListener {

    public String logTag = getClass().getSimpleName();
    public TextView boyAgeAreaText,anchorNameView,femaleNameView,eighteenthNameTextView,eleventhNameTextView,fifteenthNameTextView;
    private TextView femaleTitleView,intimacyCountText;
    public CircleImageView boyAvatar, girlAvatar;

    public ImageView cameraIconView;
    public ImageView beautyIconView;
    public ImageView boyMicIcon;
    public ImageView avatarIcon2;
    private ImageView badgeView;
    public RoundButton boyMicButton;
    public ImageView boyStatusIcon;
    public RoundButton boyCameraButton;
    private LinearLayout bottomLayout;
    public RoundButton countdownButton;
    private ImageView coverImage;
    public ImageView femaleMicIcon;
    public TextView fifthNameTextView;
    public RoundButton femaleAddButton;
    public FrameLayout fragmentContainer;
    public RelativeLayout avatarLayout;
    public LinearLayout bottomBar;
    private LinearLayout femaleBannerLayout;
    public LinearLayout applyLayout,bottomBar3;
    private LinearLayout femaleContentLayout;
    private RelativeLayout fifthHeaderLayout;
    public RelativeLayout fourteenthHeaderLayout;
    public LinearLayout anchorWaitLayout;
    public LinearLayout anchorTipLayout;
    private RelativeLayout boyLoadingLayout,girlLoadingLayout,centerLayout;
    public RelativeLayout anchorSlotLayout;
    public VerticalViewPager anchorPager;
    public RelativeLayout blindLayout;
    public RelativeLayout femaleStageLayout;
    private TextView addFriendText;
    private AvLoadingView boyLoading,girlLoading,centerLoading;
    private AdorationRankView adorationRankMatchmaker, adorationRankUser, adorationRankGirl;             //魅力排行
    public ImageView hangupIcon;
    private TextView centerText;
    public ViewLive boyLiveView, girlLiveView,blindView;
    public LinkedList<ViewLive> liveViews = new LinkedList<>();
    public String boyStreamTag,femaleStreamPrefix,anchorTag;
    public static final String SELF_TAG = "MySelf";

    private Timer countdownTimer;
    public PhoneStateListener phoneStateListener = null;
    /**
     * These flags are static, so every instance shares them, and startCountdownTimer reads them
     * from the Timer thread.
     */
    public static boolean femaleOnMic,anchorMicLinked,autoRenewEnabled,animating;
    /**
     * These are the slot values that initBlindInfo and resetMicSlot compare against.
     */
    public static int BOY_MIC=1,FEMALE_GUEST_ROLE=2;
    public String maleStreamId, femaleStreamId ;
    public boolean isCallInterrupted = false;
    public int currentRoundId,countdownSeconds,onMicSeconds;
    public static final int DEFAULT_CHANNELS = 2;
    public static String maleUserId,femaleUserId;
    public ZegoLiveRoom zegoLiveRoom = null;

    public RoomFragmentK1 roomFragment = RoomFragmentK1.newInstance();

    private MyBeautyControlView beautyControlView;
    public Runnable hideTask;
    public Handler handler;

    /**
     * Status 0 shows a button, 1 hides it, and any other value leaves it as it is. BOY_MIC fills
     * the male slot, and every other slot value fills the female one.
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
                // The photo URL kept in the tag lets updateMicInfo skip reloading the same avatar.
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
            LiveLog.write(logTag, "initBlindInfo___" + e.getMessage());
        }
    }

    public void showTipAt(int i) {
        bottomLayout.setVisibility(View.VISIBLE);

        // The offset i is in dp, measured against a 360 dp wide screen, and is shifted by half the
        // width difference. For example, i = 100 becomes 120 on a 400 dp screen and 80 on a 320 dp
        // screen.
        int displayi = DensityUtil.px2dp(BaseLiveActivityK1.this, ScreenUtil.getScreenWidth(BaseLiveActivityK1.this));
        if (displayi > 360) {
            i += (displayi - 360) / 2;
        } else if (displayi < 360) {
            i -= (360 - displayi) / 2;
        }

        int px = DensityUtil.dp2px(BaseLiveActivityK1.this, i);
        setViewMargins(bottomLayout, px, 0, 0, -DensityUtil.dp2px(BaseLiveActivityK1.this, 20.0F));
      
        // Removing the pending hide first makes repeated calls restart the 2 s window instead of
        // hiding the tip early.
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, 2000);
    }

    /**
     * This does nothing until both the layout and the loading view are bound; the boy and girl
     * variants follow the same rule.
     */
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
     * Negative counts are ignored. The bottom bar is shown once either view has a stream id, and
     * it is never hidden here.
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
            // Below the add-friend threshold the text shows progress; for example, a count of 3
            // reads "3/" followed by the threshold. At or above the threshold only the count is
            // shown.
            if (count < RoomFragmentK1.ADD_FRIEND_INTIMACY) {

                addFriendText.setText("加好友");
                intimacyCountText.setText(count+"/"+RoomFragmentK1.ADD_FRIEND_INTIMACY);
            } else {
                intimacyCountText.setText(""+count);
                addFriendText.setText("亲密度");
            }

        } catch (Exception e) {}


    }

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


    private ObjectAnimator pulseAnimator;

    public void initFaceBeauty() {
        try {

            initFadeAnimations();

            // A renderer already in the cache is reused. Otherwise a new one is created and given
            // this scene name.
            FURenderer temp_render = BeautyRendererCache.getInstance().getRenderer(this);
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
            DebugLog.log("FUVideoCaptureFromCam2", "error= "+e.getMessage());
            LiveLog.write(logTag,  "初始化女嘉宾美颜报错----"+e.getMessage());

        }

    }

    public void registerPhoneStateListener() {
        // Module 12 is paused when the phone rings and resumed 2 s after the line goes idle again.
        // isCallInterrupted pairs the two, so an idle report with no earlier ringing seen by this
        // listener resumes nothing.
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

    public void showOnMicDuration() {
        try {
            // The duration or renewal dialog appears only while message 3 is pending on handler.
            // Otherwise only a short toast is shown.
            if (handler.hasMessages(3)) {
                if (!autoRenewEnabled) {
                    // Seconds become milliseconds, and the format switches at one hour. For
                    // example, 90 s gives 90000 ms (minute format) and 4000 s gives 4000000 ms
                    // (hour format). The int casts below hold durations under about 24.8 days.
                    long timeF = onMicSeconds * 1000;
                    String fStr;

                    if (timeF >= 3600000) { // 1h
                        fStr = TimeFormatUtil.formatHourDuration((int) timeF);
                    } else {
                        fStr = TimeFormatUtil.formatMinuteDuration((int) timeF);
                    }
                    LiveDialogHelper.showTipDialog(getSupportFragmentManager(), "本次已上麦相亲"+fStr, "我知道了", "", null);
                } else if (animating){
                    // An onMicDuration of 0 counts as no stored value, so the time since
                    // guestRoleTime is used instead.
                    long timeF = LiveConstants.onMicDuration;
                    if (timeF==0) {
                        timeF = System.currentTimeMillis() - LiveConstants.guestRoleTime;
                    }

                    String fStr;

                    if (timeF >= 3600000) { // 1h
                        fStr = TimeFormatUtil.formatHourDuration((int) timeF);
                    } else {
                        fStr = TimeFormatUtil.formatMinuteDuration((int) timeF);
                    }
                    LiveDialogHelper.showTipDialog(getSupportFragmentManager(), "本次已上麦相亲"+fStr, "我知道了", "", null);
                } else {
                    // When auto renew is on and no animation is running, this asks to renew the
                    // link for the current room, round and female stream. The countdown shown is
                    // countdownSeconds.
                    LiveDialogHelper.showMicTimeOutDialog(

                            getSupportFragmentManager(),
                            ""+roomFragment.getRoomId(),
                            ""+currentRoundId,
                            girlLiveView.getStreamID() , formatDuration(countdownSeconds), "", 1,
                            new OnMicTimeOutDialog.ActionListener() {
                                @Override
                                public void onConfirm() {
                                    requestLinkRenew(girlLiveView.getStreamID(),UserSession.getInstance().getUserid(), "1");
                                    // The countdown tip is dismissed only when animating is set,
                                    // and only after the renew request is sent.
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
                ToastUtil.show("相亲中");
            }

        } catch (Exception e) {

        }
    }


    public void setAdorationRanks(List<String> list1, List<String> list2, List<String> list3) {
        adorationRankMatchmaker.setRankList(list1);
        adorationRankUser.setRankList(list2);
        adorationRankGirl.setRankList(list3);

    }

    /**
     * Only one countdown Timer runs at a time, because any earlier one is cancelled before a new
     * one is made. The task first fires after 100 ms and then every 1000 ms, on the Timer's own
     * thread rather than the UI thread.
     */
    public void startCountdownTimer() {
        cancelCountdown();

        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // cancelCountdown here does not end the current tick, so the mic check below still
                // runs once more.
                if (!LiveConstants.isHostMode && !femaleOnMic && !anchorMicLinked) {
                    cancelCountdown();
                }
                // While the mic is not active, each tick takes 1000 from the seat index. Message 0
                // is sent only when the index lands exactly on 0; for example, 3000 reaches 0 on
                // the third tick. Once the mic is active, the timer stops.
                if (!isMicActive(BaseLiveActivityK1.this)) {
                    setSeatIndex(BaseLiveActivityK1.this, getSeatIndex(BaseLiveActivityK1.this) - 1000);
                    if (getSeatIndex(BaseLiveActivityK1.this) == 0) {
                        DebugLog.log("???",  "触发暂时离开后台");
                       handler.sendEmptyMessage(0);
                    }
                } else {
                    cancelCountdown();
                }

            }
        }, 100, 1000);
    }

    public void setBlindRoomStyle(boolean enabled) {
        try {
            int bgResId = enabled ? R.drawable.icon_bg_blind_room : R.drawable.blind_date_room_bg;

            // enabled selects the blind room backgrounds and hides the camera and beauty icons.
            // Otherwise both icons are shown over a flat colour.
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
     * A button is shown for status 0 and hidden for any other value. Each role branch sets only
     * the buttons that role controls, and the rest keep their previous visibility.
     */
    public void updateMicInfo(BlindMemberListBean.BlindDateBean manData, BlindMemberListBean.BlindDateBean womanData, int manMicStatus, int womanMicStatus, int manCameraStatus) {
        try {
            if (LiveConstants.isHostMode) {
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
                String manAge = manData.getAge();
                String manArea = manData.getArea();
                // Age and area are joined as "25岁 | area". With only one of them, that one is used
                // alone; with neither, the text is empty.
                String manInfo = "";
                if (!TextUtils.isEmpty(manAge)) {
                    manInfo = manAge + "岁";
                    if (!TextUtils.isEmpty(manArea)) {
                        manInfo += " | " + manArea;
                    }
                } else if (!TextUtils.isEmpty(manArea)) {
                    manInfo = manArea;
                }

                // The avatar tag holds the last loaded head photo URL. Name, info and image are
                // refreshed only when that URL is empty or differs, so a new nickname with the
                // same photo is not shown.
                if (TextUtils.isEmpty((String) boyAvatar.getTag(R.id.iv_head_user)) || !boyAvatar.getTag(R.id.iv_head_user).equals(manData.getHeadpho())) {
                    anchorNameView.setText(manData.getNickname());
                    boyAgeAreaText.setText(manInfo);

                    LiveDialogHelper.loadImageWithDefault(manData.getHeadpho(), boyAvatar, "1");
                    boyAvatar.setTag(R.id.iv_head_user, manData.getHeadpho());
                    anchorNameView.setTag(manData.getUserid());
                }

                // Ids are kept in static fields, which every instance of this activity shares.
                maleUserId = manData.getUserid();
                maleStreamId = manData.getStreamid();
                if (LiveConstants.isHostMode || anchorMicLinked) {
                    if (boyStatusIcon.getVisibility() == View.GONE) {
                        boyStatusIcon.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                // With no member data the male slot is reset.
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
                if (LiveConstants.isHostMode || femaleOnMic) {
                    if (avatarIcon2.getVisibility() == View.GONE) {
                        avatarIcon2.setVisibility(View.VISIBLE);
                    }
                }
            } else {//女嘉宾
                // With no member data the female slot is reset.
                resetMicSlot(FEMALE_GUEST_ROLE);
            }

        } catch (Exception e) {
            LiveLog.write(logTag,  "initMicInfo__" + e.getMessage());

        }
    }

    public boolean isBeautyHidden;

    /**
     * This runs only once, since isBeautyHidden stays true after the first call and later calls
     * return before the event is stored again.
     */
    public void enterWaitingMode() {
        if (isBeautyHidden) return;

        LiveEventStore.getInstance().put(LiveEventStore.anchorEntryBlindRoom, "");


        isBeautyHidden = true;
        fifthHeaderLayout.setVisibility(View.GONE);
        avatarLayout.setVisibility(View.VISIBLE);
        blindLayout.setVisibility(View.VISIBLE);

        // Posted so that these views change after the current handler message. The retry count is
        // reset only when blindView was hidden.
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
     * Empty ids and ids already playing are rejected. If no free view is left, the call returns
     * without playing or showing loading.
     */
    public void startPlayStream(String streamId) {
        if (TextUtils.isEmpty(streamId)) {
            LiveLog.write("BaseLiveActivityK1", "startPlay streamID is null");
            return;
        }
        if (containsStreamId(streamId)) {
            LiveLog.write("BaseLiveActivityK1", "startPlay streamID exists");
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
        DebugLog.trace("ZegoViewMode", "startPlay001");
        zegoLiveRoom.setViewMode(1, streamId);
    }

    public void playStreamOnView(String streamId, ViewLive liveView) {
        if (TextUtils.isEmpty(streamId)) {
            DebugLog.trace("ZegoViewMode", "startPlay00000");
            return;
        }
        if (containsStreamId(streamId)) {
            Toast.makeText(this, "流已存在", Toast.LENGTH_SHORT).show();
            DebugLog.trace("ZegoViewMode", "startPlay1111111");
            return;
        }
        // Tags are checked in this order, so an id containing more than one tag takes the first
        // matching branch. A stream matching boyStreamTag turns on the girl loading view.
        if (streamId.contains(anchorTag)) {
            setBoyLoading(true);
        } else if (streamId.contains(boyStreamTag)) {
            anchorSlotLayout.setVisibility(View.GONE);
            anchorWaitLayout.setVisibility(View.VISIBLE);
            anchorTipLayout.setVisibility(View.VISIBLE);
            setGirlLoading(true);
            // In host mode with time left, the countdown is shown and message 4 is sent one second
            // later.
            if (LiveConstants.isHostMode && countdownSeconds > 0) {
                DebugLog.log("???",  "startPlay倒计时:"+countdownSeconds);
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


        // Unlike startPlayStream, the caller picks the view here and it is made visible. The play
        // result is only logged.
        liveView.setStreamID(streamId);
        liveView.setPlayView(true);
        liveView.setVisibility( View.VISIBLE);
        boolean ret = zegoLiveRoom.startPlayingStream(streamId, liveView.getTextureView());
        LiveLog.write("拉流", "startPlayingStream:" + ret);
        DebugLog.trace("ZegoViewMode", "startPlay002");
        zegoLiveRoom.setViewMode(1, streamId);

    }

    /**
     * Ratios are taken against the first view in liveViews; for example, x = 540 on a 1080 px wide
     * view gives 0.5. With no views the list is empty, and a view with width or height 0 gives
     * Infinity or NaN.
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
     * Publishing starts whatever state is reported.
     */
    public void onRoomStateChanged(boolean isConnected) {
        startPublishing();
    }

    public void setPagingEnabled(boolean t) {
        if (anchorPager != null) {
            anchorPager.setScrollable(t);
        }

    }
}

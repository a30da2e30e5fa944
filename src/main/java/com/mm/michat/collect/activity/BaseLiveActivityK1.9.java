package com.mm.michat.collect.activity;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.bean.BlindSendGiftBean;
import com.mm.michat.collect.bean.LinkRenewBean;
import com.mm.michat.collect.bean.LinkRewardBean;
import com.mm.michat.collect.fragment.RoomFragmentK1;
import com.mm.michat.collect.widget.AdorationRankView;
import com.mm.michat.collect.widget.NarrowPrivateView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.widgets.VerticalViewPager;
import com.mm.michat.zego.widgets.ViewLive;
import com.zego.zegoavkit2.ZegoStreamExtraPlayInfo;
import com.zego.zegoliveroom.ZegoLiveRoom;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import unnamed.AppLog;
import unnamed.BlindDateHttpApi;
import unnamed.EventDispatcher;
import unnamed.GiftChatEvent;
import unnamed.HttpCallback;
import unnamed.LiveDialogHelper;
import unnamed.LiveMsgSender;
import unnamed.LogUtil;
import unnamed.StringHelper;
import unnamed.ToastUtil2;
import unnamed.UmengEventTracker;

public abstract class BaseLiveActivityK1 extends AbsBaseLiveActivityK1 implements View.OnClickListener {

    public static int BOY_MIC = 1;

    public static int FEMALE_GUEST_ROLE = 2;

    /**
     * These static flags are shared by all instances of the activity and outlive any one of them.
     */
    public static boolean autoRenewEnabled;

    public static boolean animating;

    public static boolean anchorMicLinked;

    public static boolean femaleOnMic;

    public static String maleUserId;

    public static final int SAMPLE_RATE = 44100;

    /**
     * Defaults to 0 until assigned. It becomes the who value of the caller's own gift entry.
     */
    public static int ENCOURAGE_GIFT_TYPE;

    private ObjectAnimator blinkAnimator;
    public CircleImageView girlAvatar;
    private NarrowPrivateView narrowPrivateView;
    public VerticalViewPager anchorPager;
    private ObjectAnimator pulseAnimator;
    public CircleImageView boyAvatar;
    private AdorationRankView adorationRankGirl;
    public ViewLive blindView;
    private AdorationRankView adorationRankUser;
    public ViewLive girlLiveView;
    private LinearLayout femaleBannerLayout;
    public RoundButton freeBlindDateButton;
    private LinearLayout femaleContentLayout;
    public RelativeLayout avatarLayout;
    public ImageView avatarFrame;
    public ImageView boyMicIcon;
    public RoundButton anchorActionButton;
    private ImageView badgeView;
    public RelativeLayout femaleStageLayout;
    public LinearLayout applyLayout;
    public RelativeLayout anchorSlotLayout;
    public ImageView callIcon;
    public ImageView anchorFlagView;
    public LinearLayout bottomBar3;
    public TextView femaleNameView;
    public ImageView avatarIcon2;
    public ImageView boyStatusIcon;
    public TextView anchorNameView;
    public ImageView hangupIcon;
    public LinearLayout anchorWaitLayout;
    public LinearLayout anchorTipLayout;
    public TextView statusText;
    public ImageView anchorPlaceholder;
    public ImageView femaleMicIcon;
    public String maleStreamId;
    public ImageView avatarIcon;
    public String femaleStreamId;

    public LinkedList<ViewLive> liveViews = new LinkedList<>();

    public String publishStreamId = null;

    public boolean isPublishing = false;

    public int activeStreamCount = 0;

    public ZegoLiveRoom zegoLiveRoom = null;

    public String roomId = null;

    public RoomFragmentK1 roomFragment = RoomFragmentK1.newInstance();

    public int linkFee;

    private int giftCount;

    public int countdownSeconds;

    public int linkStatus;

    private boolean isMuteRequested;

    public String boyStreamTag;

    private List<BlindSendGiftBean> blindGiftList;

    private Timer countdownTimer;

    private boolean audioMuted;

    public boolean blindPlaying;

    public void stopAllLiveStreams() {
        // Views stay in liveViews. Each is only marked free, so findFreeLiveView can hand it out
        // again.
        for (ViewLive live : liveViews) {
            if (live.isPublishView()) {
                AppLog.debug("ZegoViewMode", "stopAllStream isPublishView = " + live.getStreamID());
                // The publish view only stops the engine while isPublishing is true.
                stopPublishingIfActive();
            } else if (live.isPlayView()) {
                AppLog.debug("ZegoViewMode", "stopAllStream isPlayView = " + live.getStreamID());
                stopPlayingAndHide(live.getStreamID());
            }
            live.setFree();
            AppLog.debug("ZegoViewMode", "mListViewLive.size()=" + liveViews.size());
        }
    }

    /**
     * Reuses the single blindGiftList instance: each call clears and refills it, so a list
     * returned earlier changes on the next call. The caller's own entry always comes first. A
     * guest entry follows only for a seat whose empty-slot layout is GONE.
     */
    public List<BlindSendGiftBean> getCurrentGiftBeans() {
        List<BlindSendGiftBean> gifs = this.blindGiftList;
        gifs.clear();
        try {
            BlindSendGiftBean gifOwn = new BlindSendGiftBean();
            gifOwn.setWho(ENCOURAGE_GIFT_TYPE);
            gifOwn.setUser_id(this.roomFragment.getUserId());
            gifOwn.setHead(this.roomFragment.getHead());
            gifOwn.setName(this.roomFragment.getName());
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
            LogUtil.error("BaseLiveActivityK1", "getCurrentGiftInfo___" + e.getMessage());
        }

        return gifs;
    }

    public void stopStreamPlay(String streamId) {
        if (StringHelper.isEmpty(streamId)) {
            return;
        }
        // 取消流进行播放
        ZegoLiveRoom zegoLiveRoom = this.zegoLiveRoom;
        if (zegoLiveRoom == null) {
            return;
        }
        zegoLiveRoom.stopPlayingStream(streamId);
    }

    public void handleLinkState(boolean isLinked) {
        if (isLinked) {
            // Only giftCount values 0 to 4 act. Any other value, or isLinked false, does nothing.
            // isMuteRequested is set only for cases 1 and 2 and is never cleared here.
            switch (this.giftCount) {
                case 0:
                    enterWaitingMode();
                    break;
                case 1:
                    this.isMuteRequested = true;
                    shareToWechatMoments();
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
    public void cancelCountdown() {
        try {
            // setDefaultTimeout runs only when a timer existed. Purge drops cancelled tasks, and
            // clearing the field makes a second call a no-op.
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

    public ViewLive findFreeLiveView() {
        int count = this.liveViews.size();
        ViewLive freeView = null;
        for (int i = 0; i < count; ++i) {
            ViewLive live = this.liveViews.get(i);

            // The first free view in list order wins and is made visible. The result is null when
            // every view is busy.
            if (live.isFree()) {
                freeView = live;
                freeView.setVisibility(View.VISIBLE);
                break;
            }
        }
        return freeView;
    }

    public void resetPublishView(String streamId) {
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        if (anchorMicLinked) {
            // The timeout dialog is matched by the girl view's current stream id, not by streamId.
            dismissDialogIfReplay("mic_time_out" + this.girlLiveView.getStreamID());
        } else if (femaleOnMic) {
            hideMicEnvelopes();
        }
        // Seat state is updated through handleMicStopped before the engine stops preview and
        // publishing.
        handleMicStopped(1, streamId);
        this.zegoLiveRoom.stopPreview();
        this.zegoLiveRoom.setPreviewView(null);
        this.zegoLiveRoom.stopPublishing();

        // The stream's role depends only on whether its id contains boyStreamTag. Any other id is
        // handled as the female guest's.
        if (streamId.contains(this.boyStreamTag)) { // 男主播停止推流（下麦）
            this.anchorSlotLayout.setVisibility(View.VISIBLE);
            this.anchorWaitLayout.setVisibility(View.GONE);
            this.anchorTipLayout.setVisibility(View.GONE);
            this.anchorPlaceholder.setVisibility(View.VISIBLE);
            // Only the male seat resets linkStatus.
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
            if (StringHelper.isEmpty(liveVersion)) {
                return true;
            }
            i = Integer.parseInt(liveVersion);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return i < version;
    }

    public void onLinkEnded(String streamId, int who) {
        resetSeatState(3);
        this.audioMuted = false;
        LiveDialogHelper.stopTwoHeartService();
        setPagingEnabled(false);
        resetPublishView(streamId);
        // timeF holds the milliseconds elapsed since guestRoleTime. For example, 1500000 minus
        // 1380000 gives 120000, which is two minutes.
        LiveConstants.timeF = System.currentTimeMillis() - LiveConstants.guestRoleTime;
        this.applyLayout.setVisibility(View.VISIBLE);
        // Room type "2" tears down every stream view at once. Other types only restore the seat
        // given by who.
        if ("2".equals(LiveConstants.liveListInfo.type)) {
            stopAllLiveStreams();
            this.roomFragment.setLinkEnded(true);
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

    public boolean isAnchorFlagSet() {
        // The tag must be a Boolean. Any other tag type throws ClassCastException at the cast.
        if (this.anchorFlagView != null && this.anchorFlagView.getTag() != null)
            return ((boolean) this.anchorFlagView.getTag());
        return false;
    }

    public boolean containsStreamId(String streamId) {
        if (TextUtils.isEmpty(streamId)) {
            // An empty id counts as already present, so callers that skip known streams also skip
            // empty ids.
            return true;
        }
        for (ViewLive view : this.liveViews) {
            if (streamId.equals(view.getStreamID())) {
                return true;
            }
        }
        return false;
    }

    public void stopPlayingAndRemove(String streamId) {
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        onStreamRemoved(1, streamId);
        this.zegoLiveRoom.stopPlayingStream(streamId);
    }

    public String getGirlName() {
        // The name is returned only when the user id tag is set, so a view with text but no tag
        // yields "".
        if (this.femaleNameView != null && this.femaleNameView.getTag() != null)
            return this.femaleNameView.getText().toString();
        return "";
    }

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

        // flagK selects type 2 with the session user's id. Otherwise type 1 is used with the room
        // fragment's user id.
        if (LiveConstants.flagK) {
            userId = UserSession.getInstance().getUserid();
            type = 2;
            message = "是否结束“" + name + "”当前的连麦";
        } else {
            userId = this.roomFragment.getUserId();
            type = 1;
            message = "是否断开当前相亲的连麦";
        }

        // These final copies are what the dialog listener captures.
        int finalType = type;
        String finalId = id;
        String finalUserId = userId;
        int finalWho = who;

        // Direct exit skips the dialog and passes true as the last argument, while the confirm
        // button passes false.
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

    public void releaseLiveView(String streamId, ViewLive viewLive) {
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        viewLive.setFree();
        // The count drops before the stop result is known, so it decreases even when
        // stopPlayingStream returns false.
        --this.activeStreamCount;
        boolean success = this.zegoLiveRoom.stopPlayingStream(streamId);
        viewLive.getTextureView().destroyDrawingCache();
        AppLog.info("???", "stopPlayingStream:" + success);
    }

    @Override
    public void finish() {
        // animating is static, so clearing it here affects every instance that reads it.
        super.finish();
        animating = false;
    }

    public String getGirlStreamId() {
        return this.femaleStreamId;
    }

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

    public void requestLinkRenew(String uid, String streamId, String type) {
        BlindDateHttpApi.getInstance().renewLink(this.roomId, this.roomFragment.getUserId(), uid, streamId, type, "0", new HttpCallback<LinkRenewBean>() {
            @Override
            public void onSuccess(LinkRenewBean linkRenewBean) {
                try {
                    if (linkRenewBean.getErrno() == 0) {
                        if ("2".equals(type)) {
                            // Anchor renewal (type "2") extends by linkFee seconds rather than by
                            // a server value.
                            countdownSeconds += linkFee;
                            LiveMsgSender.getInstance().sendBlindDateHoldMic(maleUserId, linkFee);
                            UmengEventTracker.getInstance().trackEventMessage(UmengEventTracker.blindAnchorRenewMic, "");
                            getPermissionFlagMap(BaseLiveActivityK1.this).put(streamId, Boolean.TRUE);
                        } else if ("1".equals(type)) {
                            LiveConstants.timeE = System.currentTimeMillis();
                            if (linkRenewBean.getData().getLink_time() > 0) {
                                countdownSeconds += linkRenewBean.getData().getLink_time();
                            } else {
                                // With no link_time from the server the renewal adds 600 seconds.
                                // For example, 300 left becomes 900 and the toast below reads 15
                                // minutes. The division truncates, so 659 seconds shows as 10.
                                countdownSeconds += 600;
                            }
                            if (autoRenewEnabled) {
                                if (animating && UserSession.getInstance().isAutoRenewMic()) {
                                    ToastUtil2.show("续麦成功");
                                } else {
                                    UserSession.getInstance().setAutoRenewMic();
                                    ToastUtil2.show("续麦成功，还可以再相亲" + countdownSeconds / 60 + "分钟");
                                }
                                statusText.setTextColor(Color.parseColor("#ffffff"));
                            }
                            LiveMsgSender.getInstance().sendBlindDateMicTime(roomFragment.getUserId(), countdownSeconds);
                            roomFragment.setBalance(linkRenewBean.getData().getBalance());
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
                // -801 marks the room as linking even though the request failed.
                if (i == -801) {
                    BaseLiveActivityK1.setLinking(BaseLiveActivityK1.this, true);
                }
                // The auto-renew marker is set on failure as well as on success. A later
                // successful auto renewal then shows the short toast.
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

    public void requestLink(int who) {
        String who2 = "2";
        // who2 is sent to the server: "1" for room type "2", "2" for other types, and "0" when no
        // room info is cached.
        if (LiveConstants.liveListInfo != null) {
            if ("2".equals(LiveConstants.liveListInfo.type)) {
                who2 = "1";
            } else {
                who2 = "2";
            }
        } else {
            who2 = "0";
        }

        BlindDateHttpApi.getInstance().renewLink(this.roomId, this.roomFragment.getUserId(), girlLiveView.getStreamID(), UserSession.getInstance().getUserid(), "1", who2, new HttpCallback<LinkRenewBean>() {
            @Override
            public void onSuccess(LinkRenewBean linkRenewBean) {
                try {
                    if (linkRenewBean.getErrno() == 0) {
                        // Only the success toast depends on who, and it shows for 2 and 3.
                        if (who == 2 || who == 3) {
                            ToastUtil2.show("申请成功");
                        }
                        linkStatus = 1;
                        LiveMsgSender.getInstance().sendBlindDateChangeRoom(roomFragment.getUserId(), who);
                        LiveConstants.timeE = System.currentTimeMillis();
                        if (linkRenewBean.getData().getLink_time() > 0) {
                            // A new link replaces the remaining time, while a renewal adds to it.
                            countdownSeconds = linkRenewBean.getData().getLink_time();
                        } else {
                            countdownSeconds = 600;
                        }
                        roomFragment.setBalance(linkRenewBean.getData().getBalance());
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

    public void stopPublishAndPreview(String publishStreamId) {
        // Seat state is updated and the player set up before publishing and preview stop.
        handleMicStopped(1, publishStreamId);
        setupPlayer();
        zegoLiveRoom.stopPublishing();
        zegoLiveRoom.stopPreview();
        zegoLiveRoom.setPreviewView(null);
    }

    public boolean isMuteFlagSet() {
        // Same rule as isAnchorFlagSet: a non-Boolean tag throws ClassCastException.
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
        BlindDateHttpApi.getInstance().receiveLinkReward(UserSession.getInstance().getUserid(), new HttpCallback<LinkRewardBean>() {
            @Override
            public void onSuccess(LinkRewardBean linkReward) {
                // A null response does nothing, not even a toast.
                if (linkReward != null) {
                    try {
                        if (linkReward.getErrno() == 0) {
                            EventDispatcher.getDefault().post(new GiftChatEvent("refresh_red_web"));
                            // The female guest's switch button takes precedence. The free-date
                            // button is hidden only when femaleOnMic is false and flagK is set.
                            if (femaleOnMic) {
                                getSwitchButton(BaseLiveActivityK1.this).setVisibility(View.GONE);
                            } else if (LiveConstants.flagK) {
                                getFreeDateButton(BaseLiveActivityK1.this).setVisibility(View.GONE);
                            }
                            double rewardNum = linkReward.getReward_num();
                            if (pop) {
                                LiveDialogHelper.showMicEnvelopesDialog(getSupportFragmentManager(), rewardNum + "", true, null);
                            }
                            int rewardTime = linkReward.getReward_hold_time();
                            // A positive hold time starts the grab animation. Zero or less hides
                            // the envelopes instead.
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
        // As with getGirlName, the text counts only when the user id tag is set.
        if (this.anchorNameView != null && this.anchorNameView.getTag() != null)
            return this.anchorNameView.getText().toString();
        return "";
    }

    public void showPrivateView() {
        if (narrowPrivateView != null)
            narrowPrivateView.setVisibility(View.VISIBLE);
    }

    public void toggleBlindPlay() {
        // Starting moves blindView from the room stream to the fixed "streamID" stream. Stopping
        // moves it back through playStreamOnView. Each branch also passes through releaseLiveView,
        // lowering activeStreamCount.
        if (!blindPlaying) {// 播放
            releaseLiveView(roomId, blindView);
            blindView.setStreamID("streamID");
            blindView.setPlayView(true);
            blindView.setVisibility(View.VISIBLE);
            ZegoStreamExtraPlayInfo info = new ZegoStreamExtraPlayInfo();
            info.params = "";
            info.rtmpUrls = new String[]{"rtmp://rtmp.live.example/live/1632405597blind_anchor"};
            zegoLiveRoom.startPlayingStream("streamID", blindView.getTextureView(), info);
            AppLog.debug("ZegoViewMode", "startPlay001");
            zegoLiveRoom.setViewMode(1, "streamID");
        } else {// 停止
            releaseLiveView("streamID", blindView);
            playStreamOnView(roomId, blindView);
        }
        // blindPlaying flips after either branch, so every call alternates the two paths.
        blindPlaying = !blindPlaying;
    }

    public String getAnchorUserId() {
        if (this.anchorNameView != null && this.anchorNameView.getTag() != null)
            return (String) this.anchorNameView.getTag();
        return "";
    }

    public void scrollToAnchor(String targetAnchor) {
        try {
            // No scrolling while flagK is set or while anyone is on a mic.
            if (anchorPager == null) {
                return;
            } else if (LiveConstants.flagK) {
                return;
            } else if (femaleOnMic || anchorMicLinked) {
                return;
            }
            ArrayList<LiveListInfo> list = LiveConstants.liveListCache;
            if (null == list || list.size() == 0) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                // Index i is used as the pager position, so pager pages have to follow
                // liveListCache order. The first matching anchor wins.
                if (list.get(i).anchor.equals(targetAnchor)) {
                    anchorPager.setCurrentItem(i);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("BaseListActivity", "toOtherSideAnchor exception = " + e.toString());
        }
    }

    public boolean isMicFlagSet() {
        // Same rule as isAnchorFlagSet: a non-Boolean tag throws ClassCastException.
        if (this.boyMicIcon != null && this.boyMicIcon.getTag() != null)
            return ((boolean) this.boyMicIcon.getTag());
        return false;
    }
}

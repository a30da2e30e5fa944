package com.mm.michat.collect.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.fragment.RoomFragmentK1;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.widget.AvLoadingView;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.widgets.VerticalViewPager;
import com.mm.michat.zego.widgets.ViewLive;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.entity.AuxData;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.BaseDialogFragment;
import unnamed.Logger;
import unnamed.ShareResultEvent;
import unnamed.ZegoManager;
import unnamed.PaySuccessEvent;
import unnamed.FeatureSwitch;
import unnamed.AppStateEvent;
import unnamed.PermissionUtil;
import unnamed.ToastUtil2;
import unnamed.LiveDialogHelper;
import unnamed.LogUtil;
import unnamed.WxShareHelper;

public abstract class BaseLiveActivityK1 extends AbsBaseLiveActivityK1 implements View.OnClickListener {
    public static final String SELF_TAG = "MySelf";
    /**
     * These flags are static, so they are shared by every instance of this activity and keep their
     * values after it closes.
     */
    public static boolean animating = false;
    public static boolean femaleOnMic = false;
    public static boolean anchorMicLinked = false;
    public static boolean autoRenewEnabled;
    public static int BOY_MIC = 1;
    public static int FEMALE_GUEST_ROLE = 2;
    public static final int DEFAULT_CHANNELS = 2;
    public static int ENCOURAGE_GIFT_TYPE = 0;
    public RoomFragmentK1 roomFragment = RoomFragmentK1.newInstance();
    public ZegoLiveRoom zegoLiveRoom = null;
    public VerticalViewPager anchorPager;
    public FrameLayout fragmentContainer;
    public boolean isVideoEnabled = true;
    public RelativeLayout protocolLayout;
    public LinkedList<ViewLive> liveViews = new LinkedList<>();
    public ViewLive blindView;
    public ViewLive girlLiveView;
    public ViewLive boyLiveView;
    public String maleStreamId;
    public String femaleStreamPrefix;
    public String publishStreamId = null;
    public int publishFlags = 0;
    public String publishExtra = null;
    public LinearLayout bottomBar;
    public Handler handler;
    public TextView statusText;
    public TextView hintText;
    public int chatUnread;
    public ImageView hangupIcon;
    public RoundButton countdownButton;
    public LinearLayout anchorTipLayout;
    public ImageView hongbaoIcon;
    public TextView eighteenthNameTextView;
    public LinearLayout anchorWaitLayout;
    public ImageView anchorPlaceholder;
    public ImageView femaleMicIcon;
    public ImageView coverIcon;
    public DanmakuView danmakuView;
    public String logTag = getClass().getSimpleName();
    public int currentRoundId;
    public int linkStatus;
    public int countdownSeconds;
    public int countdownSeconds2;
    private boolean isLinkOpen;
    public boolean isTimeoutWarned;
    private int countdownSeconds3;
    private boolean isMuteRequested;
    private WxShareHelper pendingShareTask;
    public boolean goldInsufficient;
    public boolean isBeautyHidden;
    public int activeStreamCount = 0;
    private int giftCount;
    private boolean isConnecting;
    private int lastPosition;
    public boolean auxEnabled = false;
    public InputStream inputStream = null;
    private boolean audioMuted;
    private ObjectAnimator primaryAnimator;
    private ObjectAnimator secondaryAnimator;
    private AvLoadingView boyLoading;
    private AvLoadingView centerLoading;
    private AvLoadingView girlLoading;


    @Override
    public int getLayoutId() {
        return R.layout.activity_room_k1;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @RequiresApi(api = 23)
    @Override
    public void onRequestPermissionsResult(int aRequestCode, String[] aPermissions, int[] aGrantResults) {
        super.onRequestPermissionsResult(aRequestCode, aPermissions, aGrantResults);
        // 888 is the request code used for the camera and microphone request. Publishing is
        // toggled only when both are granted.
        if (aRequestCode == 888) {
            try {
                if (PermissionUtil.checkPermission(BaseLiveActivityK1.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && PermissionUtil.checkPermission(BaseLiveActivityK1.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    togglePublish();
                    LogUtil.write("相亲接口", "请求权限onRequestPermissionsResult全部接受");
                    return;
                }
                // 判断是否需要向用户解释权限
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    return;
                }
                LogUtil.write("相亲接口", "上次选择禁止并勾选：下次不在询问");
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil2.show("请检查录音和摄像头权限是否开启");
                return;
            }
            try {
                String tips="";
                // The wording depends on lastPosition: 0 asks for permission to open a room, any
                // other value asks for permission to go on the mic.
                if(lastPosition==0){
                    tips = "开启相亲房间需要相机和麦克风权限。请检查手机设置-应用管理中" + getResources().getString(R.string.app_name) + "的相应权限";
                }else{
                    tips = "上麦相亲需要相机和麦克风权限。请检查手机设置-应用管理中" + getResources().getString(R.string.app_name) + "的相应权限";
                }

                LiveDialogHelper.showSorryCenterTips(getSupportFragmentManager(), tips,
                        "去开启", "取消", new CenterTipsDialog.OnTipsClickListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }

                            @Override
                            public void onCancel() {
                                // Cancelling exits the room only when the room type is "2". Any
                                // other room stays open without publishing.
                                if (LiveConstants.liveListInfo != null && !TextUtils.isEmpty(LiveConstants.liveListInfo.type)
                                        && "2".equals(LiveConstants.liveListInfo.type)) {
                                    ToastUtil2.show("专属房间无法围观");
                                    roomFragment.exitRoom(true);
                                }

                            }
                        });
            } catch (Exception e) {
                // Failure to show the dialog is only logged. The toast appears only if logging
                // itself throws.
                try {
                    Logger.error(e.getMessage());
                } catch (Exception e1) {
                    e1.printStackTrace();
                    ToastUtil2.show("请检查录音和摄像头权限是否开启");
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(logTag, " onResume ");
        // isMuteRequested is a one-shot flag, cleared as soon as it is handled. It returns to
        // waiting mode and releases any pending share task, the same as a share result does.
        if (isMuteRequested) {
            enterWaitingMode();
            isMuteRequested = false;
            if (pendingShareTask != null) {
                pendingShareTask.release();
                pendingShareTask = null;
            }
        }
        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
        // The camera is turned back on after resuming only while live or on the mic, and it is
        // forced to the front lens.
        if (LiveConstants.liveActive || femaleOnMic || anchorMicLinked) {
            if (zegoLiveRoom != null) {
                zegoLiveRoom.enableCamera(true);
                zegoLiveRoom.setFrontCam(true);
            }
        }
        // isLinkOpen triggers one refresh on the next resume and is then cleared.
        if (roomFragment != null && isLinkOpen) {
            isLinkOpen = false;
            roomFragment.refreshRoom();
        }
    }


    /**
     * Returns at most two urls: the first HLS url, then the first RTMP url. Null params or missing
     * lists give an empty list.
     */
    public List<String> getPlayUrls(HashMap<String, Object> aParams) {
        List<String> urls = new ArrayList();
        if (aParams != null) {
            String[] hlsList = (String[]) aParams.get("hlsList");
            if (hlsList != null && hlsList.length > 0) {
                urls.add(hlsList[0]);
            }

            String[] rtmpList = (String[]) aParams.get("rtmpList");
            if (rtmpList != null && rtmpList.length > 0) {
                urls.add(rtmpList[0]);
            }
        }
        return urls;
    }

    public String getRoomCode() {
        return maleStreamId;
    }

    public void onLiveStart() {
    }

    public void onEndCleanup() {
    }

    /**
     * Guard order: there must be a stream id, it must not already be shown, and blindView must
     * exist. An occupied camera is only logged.
     */
    public void startPublishing() {
        if (TextUtils.isEmpty(publishStreamId)) {
            return;
        }
        if (containsStreamId(publishStreamId)) {
            return;
        }
        if (blindView == null) {
            return;
        }
        boolean isCameraOccupied = !LiveDialogHelper.isCameraAvailable();
        if (isCameraOccupied) {
            LogUtil.write("相亲接口", "红娘推流摄像头被占用");
            Logger.debug("???", "红娘推流摄像头被占用");
        }
        // When giftCount is nonzero the view is hidden, but the stream is still published.
        if (giftCount != 0) {
            blindView.setVisibility(View.GONE);
        } else {
            blindView.setVisibility(View.VISIBLE);
        }
        blindView.resetView();
        blindView.setStreamID(publishStreamId);
        blindView.setPublishView(true);
        setupPublisher();
        applyBeautyConfig(ENCOURAGE_GIFT_TYPE);
        zegoLiveRoom.enableTrafficControl(1, true);
        zegoLiveRoom.setAudioChannelCount(DEFAULT_CHANNELS);
        // Without video there is no preview view, so the preview view mode is set after
        // startPublishing only when video is on.
        if (isVideoEnabled) {
            zegoLiveRoom.setPreviewView(blindView.getTextureView());
            zegoLiveRoom.startPreview();
        }
        zegoLiveRoom.enableMic(true);
        zegoLiveRoom.enableCamera(true);
        zegoLiveRoom.muteVideoPublish(false);
        zegoLiveRoom.muteAudioPublish(false);
        zegoLiveRoom.setCaptureVolume(100);
        zegoLiveRoom.setVideoMirrorMode(1, 0);
        // Mic and audio publishing were just unmuted, so the flag is brought in line before
        // publishing.
        audioMuted = false;
        boolean success = zegoLiveRoom.startPublishing(publishStreamId, publishExtra, publishFlags);
        LogUtil.write("相亲接口", "红娘推流:" + success);
        if (isVideoEnabled) {
            zegoLiveRoom.setPreviewViewMode(1);
        }
    }

    public ViewLive findViewByStreamId(String aStreamId) {
        if (TextUtils.isEmpty(aStreamId)) {
            return null;
        }
        ViewLive found = null;

        for (ViewLive view : liveViews) {
            if (aStreamId.equals(view.getStreamID())) {
                found = view;
                break;
            }
        }

        return found;
    }

    /**
     * Publishes a guest stream into aViewLive. An empty id or an id that is already shown stops
     * here. An occupied camera is only logged, and publishing still goes ahead.
     */
    public void startSecondaryPublish(String aStreamId, ViewLive aViewLive, int aCountdown) {
        if (TextUtils.isEmpty(aStreamId)) {
            return;
        }
        if (containsStreamId(aStreamId)) {
            Toast.makeText(this, "流已存在", Toast.LENGTH_LONG).show();
            return;
        }

        boolean isCameraOccupied = !LiveDialogHelper.isCameraAvailable();
        if (isCameraOccupied) {
            LogUtil.write("相亲接口", "嘉宾推流摄像头被占用");
            Logger.debug("???", "嘉宾推流摄像头被占用");
        }
        aViewLive.resetView();
        aViewLive.setStreamID(aStreamId);
        aViewLive.setPublishView(true);
        aViewLive.setVisibility(View.VISIBLE);
        // The stream id decides the beauty profile: ids containing femaleStreamPrefix use
        // FEMALE_GUEST_ROLE, and all others use BOY_MIC.
        int role = aStreamId.contains(femaleStreamPrefix) ? FEMALE_GUEST_ROLE : BOY_MIC;
        applyBeautyConfig(role);
        zegoLiveRoom.setAudioChannelCount(DEFAULT_CHANNELS);
        zegoLiveRoom.setPreviewView(aViewLive.getTextureView());
        zegoLiveRoom.setPreviewViewMode(1);
        zegoLiveRoom.startPreview();
        zegoLiveRoom.setFrontCam(true); // 默认前置摄像头
        // In the background, mic and camera are not switched on here. notifyLeaveOrReturn(1) is
        // sent instead, and audioMuted keeps its old value.
        if (FeatureSwitch.getInstance().isForeground()) {
            zegoLiveRoom.enableMic(true);
            zegoLiveRoom.enableCamera(true);
            zegoLiveRoom.muteVideoPublish(false);
            zegoLiveRoom.muteAudioPublish(false);
            zegoLiveRoom.setCaptureVolume(100);
            audioMuted = false;
        } else {
            notifyLeaveOrReturn(1);
        }
        zegoLiveRoom.setVideoMirrorMode(1, 0);
        boolean success = zegoLiveRoom.startPublishing(aStreamId, publishExtra, publishFlags);
        LogUtil.write("相亲接口", "嘉宾推流:" + success+ "推流时，是否在后台："+!FeatureSwitch.getInstance().isForeground());
        // The countdown and red-packet animation start only when publishing succeeded and
        // aCountdown is positive.
        if (success && aCountdown > 0) {
            countdownSeconds2 = aCountdown;
            showRedPacketAnim(FEMALE_GUEST_ROLE);
        }
        if ("1".equals(UserSession.getInstance().getUserSex())) {
            if (currentRoundId > 0) {
                eighteenthNameTextView.setText("正在相亲");
                hongbaoIcon.setImageResource(R.drawable.xq_icon_now);
                statusText.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.GONE);
                // Message 3 is cleared again by resetSeatState(3).
                handler.sendEmptyMessageDelayed(3, 1000);
            }
        }

        if ("1".equals(UserSession.getInstance().getUserSex())) {
            anchorPlaceholder.setVisibility(View.GONE);
            anchorWaitLayout.setVisibility(View.VISIBLE);
            anchorTipLayout.setVisibility(View.VISIBLE);
        } else {
            hangupIcon.setVisibility(View.GONE);
            adjustBannerMargin(true);
            femaleBannerLayout.setVisibility(View.VISIBLE);
            femaleContentLayout.setVisibility(View.VISIBLE);
        }
    }

    private LinearLayout femaleBannerLayout;
    private LinearLayout femaleContentLayout;

    /**
     * Dismisses only a BaseDialogFragment found under aTag, and only while live.
     * dismissAllowingStateLoss keeps it from throwing after state is saved, and any other
     * exception is ignored.
     */
    public void dismissDialogIfLiveOn(String aTag) {
        try {
            if (LiveConstants.liveActive) {
                Fragment dialog = getSupportFragmentManager().findFragmentByTag(aTag);
                if (dialog instanceof BaseDialogFragment) {
                    ((BaseDialogFragment) dialog).dismissAllowingStateLoss();
                }
            }
        } catch (Exception e) {
        }
    }

    public void dismissDialogIfReplay(String aTag) {
        try {
            if (anchorMicLinked) {
                Fragment dialog = getSupportFragmentManager().findFragmentByTag(aTag);
                if (dialog instanceof BaseDialogFragment) {
                    ((BaseDialogFragment) dialog).dismissAllowingStateLoss();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Removes the view showing aStreamId and closes the gap by moving each later occupied view's
     * stream one slot forward. The last occupied slot is then freed. Example: slots A,B,C,free;
     * removing A gives B,C,free,free. Only the first match is handled.
     */
    public void removeStreamAndShift(String aStreamId) {
        if (TextUtils.isEmpty(aStreamId)) {
            return;
        }
        int size = liveViews.size();
        for (int i = 0; i < size; i++) {
            ViewLive viewLive = liveViews.get(i);
            if (!aStreamId.equals(viewLive.getStreamID())) {
                continue;
            }

            // 向前移动
            int j = i;
            // j stops at the first free view or at the last index, so j always ends on the last
            // occupied slot, which is freed below.
            for (; j < size - 1; j++) {
                // get next
                ViewLive nextViewLive = liveViews.get(j + 1);

                // if is empty, break
                if (nextViewLive.isFree()) {
                    break;
                }

                // The render target is moved to the earlier slot before the state is copied. The
                // publishing view moves its local preview; any other view moves its play stream.
                if (nextViewLive.isPublishView()) {
                    zegoLiveRoom.setPreviewView(viewLive.getTextureView());
                } else {
                    zegoLiveRoom.updatePlayView(nextViewLive.getStreamID(), viewLive.getTextureView());
                }

                // After this, the current slot holds the next view's state, and the next view
                // becomes the slot to fill on the following pass.
                viewLive.copyStateFrom(nextViewLive);

                // next assign to now
                viewLive = nextViewLive;
            }

            // set free
            liveViews.get(j).setFree();
            break;
        }
    }

    /**
     * Unlike removeStreamAndShift, this frees the matching view in place and leaves later views
     * where they are.
     */
    public void releaseStream(String aStreamId) {
        if (TextUtils.isEmpty(aStreamId)) {
            return;
        }
        for (int i = 0; i < liveViews.size(); i++) {
            ViewLive viewLive = liveViews.get(i);
            if (!aStreamId.equals(viewLive.getStreamID())) {
                continue;
            }
            viewLive.setFree();
            break;
        }
    }

    /**
     * Returns null unless auxEnabled. Otherwise each call fills aSize bytes from the asset a.pcm
     * and keeps the stream open between calls.
     */
    public AuxData buildAuxData(int aSize) {
        if (!auxEnabled) {
            return null;
        }

        AuxData auxData = new AuxData();
        auxData.dataBuf = new byte[aSize];

        try {
            AssetManager am = getAssets();
            if (inputStream == null) {
                inputStream = am.open("a.pcm");
            }

            // A short read leaves the rest of the new buffer at its initial zero bytes.
            int len = inputStream.read(auxData.dataBuf);
            // At end of stream the stream is closed and set to null, so the next call reopens the
            // asset and playback starts again from the beginning.
            if (len <= 0) {
                inputStream.close();
                inputStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        auxData.channelCount = DEFAULT_CHANNELS;
        auxData.sampleRate = 44100;

        return auxData;
    }

    /**
     * Acts only while live with beauty hidden, or while on the mic. Going to the background starts
     * the countdown timer. Coming back cancels it and sends the return notice only if audio was
     * muted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(AppStateEvent aEvent) {
        try {
            if ((LiveConstants.liveActive && isBeautyHidden) || femaleOnMic || anchorMicLinked) {
                if (aEvent == null) {
                    return;
                }
                if (!aEvent.isForeground) {
                    startCountdownTimer();
                } else {
                    cancelCountdown();
                    if (audioMuted) {
                        notifyLeaveOrReturn(0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(PaySuccessEvent event) {
        try {
            if (event == null) return;
            if (isConnecting) {
                // With no countdown left, cleanup runs only when the boy seat is empty. With time
                // left, the link is renewed only while the anchor mic is linked.
                if (countdownSeconds <= 0) {
                    if (boyLiveView.isFree()) {
                        onEndCleanup();
                    }
                } else {
                    if (anchorMicLinked) {
                        requestLinkRenew(girlLiveView.getStreamID(), UserSession.getInstance().getUserid(), "1");
                    }
                }
                isConnecting = false;
            } else if (goldInsufficient) {
                // Retries the link request that had failed for lack of gold.
                requestLink(1);
                goldInsufficient = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListeners(Bundle savedInstanceState) {
    }

    public abstract void initRoomViews();

    public abstract void initViews2();

    public abstract void setupPlayer();

    public abstract void playStream(ViewLive aViewLive, String aStreamId);

    public abstract void setupPublisher();

    public abstract void initRoomData();

    public abstract void onSeatChanged(int aPosition);

    /**
     * aResetType is also the handler message code, so any pending message with the same code is
     * removed. Type 3 undoes the "正在相亲" state whose message 3 is posted in startSecondaryPublish.
     * Type 4 only hides the countdown button. Other values run just the common resets below.
     */
    public void resetSeatState(int aResetType) {
        try {
            if (aResetType == 3) {
                if ("1".equals(UserSession.getInstance().getUserSex())) {
                    eighteenthNameTextView.setText("上麦相亲");
                    hongbaoIcon.setImageResource(R.drawable.live_even_state_icon);
                    hintText.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(LiveConstants.micHintText)) {
                        hintText.setText(LiveConstants.micHintText);
                    }
                } else {
                    eighteenthNameTextView.setText("免费相亲");
                }
                statusText.setVisibility(View.GONE);
                countdownSeconds = 0;
                chatUnread = 0;
                if (bottomBar.getVisibility() == View.VISIBLE) {
                    bottomBar.setVisibility(View.GONE);
                }
                if (autoRenewEnabled) {
                    statusText.setTextColor(Color.parseColor("#ffffff"));
                }
            } else if (aResetType == 4) {
                countdownButton.setVisibility(View.GONE);
                countdownSeconds = 0;
            }
            // These resets run for every aResetType, including 3 and 4.
            isTimeoutWarned = false;
            linkStatus = 0;
            animating = false;
            if (handler.hasMessages(aResetType)) {
                handler.removeMessages(aResetType);
            }
        } catch (Exception e) {
        }
    }

    public void setTagFlag(boolean isSelect) {
        if (femaleMicIcon != null) {
            femaleMicIcon.setTag(isSelect);
        }
    }

    /**
     * Only full-size videos are rotated. A full-screen view in video mode 1 always gets rotation
     * 0. Every other full-size view follows the display rotation.
     */
    public void onConfigChanged(Configuration aConfiguration) {
        super.onConfigurationChanged(aConfiguration);

        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        for (ViewLive view : liveViews) {
            if (view.isFullSizeVideo()) {
                if (view.isFullScreenMode() && view.getZegoVideoViewMode() == 1) {
                    if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
                        zegoLiveRoom.setViewRotation(0, view.getStreamID());
                    } else {
                        zegoLiveRoom.setViewRotation(0, view.getStreamID());
                    }
                } else {
                    zegoLiveRoom.setViewRotation(rotation, view.getStreamID());
                }
            }
        }
    }

    public void hideLoadingViews() {
        if (boyLoading != null) {
            boyLoading.setPostedShow(false);
        }
        if (centerLoading != null) {
            centerLoading.setPostedShow(false);
        }
        if (girlLoading != null) {
            girlLoading.setPostedShow(false);
        }
    }

    public void setStreamQuality(String aStreamId, int aQuality, double aVideoFps, double aVideoBitrate) {
        ViewLive viewLive = findViewByStreamId(aStreamId);
        if (viewLive != null) {
            viewLive.setLiveQuality(aQuality, aVideoFps, aVideoBitrate);
        }
    }

    public void stopLiveAndHide() {
        stopPublishingIfActive();
        blindView.setVisibility(View.GONE);
        startPreview();
    }




    /**
     * activeStreamCount is decremented with no floor, so extra callbacks can make it negative.
     */
    public void onStreamRemoved(int aUid, String streamId) {
        removeStreamAndShift(streamId);
        activeStreamCount--;
    }

    public void onStreamCountDown(int maxCount, String streamId) {
        activeStreamCount--;
    }


    public void setDefaultTimeout() {
        countdownSeconds3 = 5000;
    }













    @Override
    public void initView(Bundle savedInstanceState) {
        animating = false;
        LiveDialogHelper.popupSuppressed = true;
        zegoLiveRoom = ZegoManager.getInstance().getLiveRoom();
        anchorPager = findViewById(R.id.view_pager);

        protocolLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.view_room_container_k1, null);
        fragmentContainer = protocolLayout.findViewById(R.id.fragment_container);

        initViews2();


        registerPhoneStateListener();

        RelativeLayout.LayoutParams protocolParams = (RelativeLayout.LayoutParams) protocolLayout.findViewById(R.id.textureView).getLayoutParams();
        // The texture view is sized to the full display at creation.
        protocolParams.height = getWindowManager().getDefaultDisplay().getHeight();
        protocolParams.width = getWindowManager().getDefaultDisplay().getWidth();

        EventBus.getDefault().register(this);

    }






    @RequiresApi(api = 17)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ShareResultEvent event) {
        // Only "success" and "fail" end the waiting mode. Any other result leaves the pending
        // share task in place.
        if (event == null) return;
        if (event.getResult().equals("success") || event.getResult().equals("fail")) {
            Logger.debug(logTag, " shareFriends " + event.getResult());
            enterWaitingMode();
            if (pendingShareTask != null) {
                pendingShareTask.release();
                pendingShareTask = null;
            }
        }
    }


}

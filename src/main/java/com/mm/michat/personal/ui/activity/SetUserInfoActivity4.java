/*
 * Lets the signed-in user view and edit their own profile, keeping edits in the shared
 * personalInfo buffer until they are saved. initData fills personalInfo from a cached JSON entry,
 * then replaces it with the server copy from HomeApi and paints the rows through bindPersonalInfo.
 * Most rows open a picker or a child screen whose result writes a code into personalInfo and calls
 * updateCompletionProgress, which recounts filled fields into the percentage bar; picker
 * selections also set infoChanged. submitUserInfo posts the buffer, copies fields into UserSession
 * and announces the change over EventBus, while exitActivity offers to save when infoChanged is
 * set. Avatar changes run through handlePickedMedia, uploadHeadImage and saveHeadpho, and the memo
 * clip plays through AudioHelper with a one-second countdown on mainHandler.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.picker.addresspicker.entity.CityEntity;
import com.mm.framework.picker.addresspicker.entity.CountyEntity;
import com.mm.framework.picker.addresspicker.entity.ProvinceEntity;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.widget.wheelview.view.WheelView;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.entity.BeanTwoButtonWithImgDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.UpLoadBean;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.ui.widget.LabelTextviewForUserinfo;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.utils.NetworkUtil;
import com.mm.michat.zego.dialog.UpdateHeadDialog;
import com.mm.michat.zego.widgets.HorizontalProgressBarWithNumber;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.HomeApi;
import unnamed.StatusBarHelper;
import unnamed.SandboxUtil;
import unnamed.AddressPicker;
import unnamed.Navigator;
import unnamed.HttpCallback;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.ProfileSavedEvent;
import unnamed.ActivityUtils;
import unnamed.AvatarHelper;
import unnamed.AudioHelper;
import unnamed.MemoSoundEvent;
import unnamed.OnAddressSelectedListener;
import unnamed.ToastUtil2;
import com.luck.picture.lib.basic.PictureSelector;
import unnamed.AlertDialogBuilder;
import unnamed.LiveDialogHelper;
import unnamed.BaseApi;
import unnamed.DatePicker;
import unnamed.PickerConfig;
import unnamed.HeadPhotoChangedEvent;
import unnamed.HeadPhotoUpdatedEvent;
import unnamed.LinkagePicker;
import unnamed.ApiResponse;
import unnamed.NumberPicker;
import unnamed.PriceChangedEvent;
import unnamed.OptionPicker;
import unnamed.RefreshEvent;
import androidx.core.content.ContextCompat;
import unnamed.VideoUploader;
import unnamed.OnLinkageValueListener;
import unnamed.PrefKeys;
import unnamed.BasePicker;
import unnamed.MediaPickCallback;
import unnamed.DoubleOptionPicker;
import unnamed.ConfirmDialog;
import unnamed.CurrentUser;
import unnamed.MediaPicker;
import unnamed.AppInstallUtils;
import unnamed.DensityUtils;
import unnamed.SettingsStore;
import unnamed.AudioPlayListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Acts as the click listener for the rows wired in initView and as the scroll listener of
 * obsContent, so onClick and onScroll below receive those events directly.
 */
public class SetUserInfoActivity4 extends MichatBaseActivity implements View.OnClickListener, ObservableScrollView.OnScrollListener {
    /**
     * Fields from here to fl_audio are injected by ButterKnife.bind in onCreate; the
     * RelativeLayout rows are the tap targets, and the matching stv_ and tv_ views show the stored
     * value or a placeholder prompt.
     */
    @BindView(R.id.tv_baseinfocount)
    public TextView tvBaseinfocount;//基本信息
    @BindView(R.id.tv_selfinfocount)
    public TextView tvSelfinfocount;//本人信息
    @BindView(R.id.tv_otherinfocount)
    public TextView tvOtherinfocount;//征友信息
    @BindView(R.id.obscontent)
    public ObservableScrollView obsContent;
    @BindView(R.id.layout_nickname)
    public RelativeLayout layoutNickname;//昵称
    @BindView(R.id.stv_nickname)
    public TextView stvNickname;//昵称
    @BindView(R.id.layout_area)
    public RelativeLayout layoutArea;
    @BindView(R.id.stv_area)
    public TextView stvArea;
    @BindView(R.id.layout_label)
    public RelativeLayout layoutLabel;//个性
    @BindView(R.id.layout_height)
    public RelativeLayout layoutHeight;
    @BindView(R.id.stv_height)
    public TextView stvHeight;
    @BindView(R.id.layout_memotext)
    public RelativeLayout layoutMemotext;
    @BindView(R.id.layout_likelabel)
    public RelativeLayout layoutLikelabel;
    @BindView(R.id.selectlabel)
    public FlowLayout selectLabel;//个性标签
    @BindView(R.id.selectlikelabel)
    public FlowLayout selectLikelabel;//喜欢标签
    @BindView(R.id.stv_label)
    public TextView stv_label;
    @BindView(R.id.layout_birthday)
    public RelativeLayout layoutBirthday;
    @BindView(R.id.stv_birthday)
    public TextView stvBirthday;
    @BindView(R.id.layout_work)
    public RelativeLayout layoutWork;
    @BindView(R.id.stv_work)
    public TextView stvWork;
    @BindView(R.id.layout_emotion)
    public RelativeLayout layoutEmotion;
    @BindView(R.id.tv_emotion)
    public TextView tvEmotion;
    @BindView(R.id.stv_memotext)
    public TextView stvMemotext;
    @BindView(R.id.tv_likelabelhint)
    public TextView tvLikelabelhint;
    @BindView(R.id.iv_headpho)
    public RoundImageView ivHeadpho;
    @BindView(R.id.rb_changeheadpho)
    public RoundButton rbChangeheadpho;
    @BindView(R.id.rl_checking_head)
    public RelativeLayout rl_checking_head;
    @BindView(R.id.iv_empty_head)
    public ImageView iv_empty_head;
    @BindView(R.id.rl_head)
    public RelativeLayout rl_head;
    /**
     * Runs on a 0 to 100 scale set in initData; updateCompletionProgress feeds it the filled
     * fraction times 100, and the animation listener mirrors the value into tv_data_percent.
     */
    @BindView(R.id.progressNumber)
    public HorizontalProgressBarWithNumber progressNumber;
    @BindView(R.id.tv_data_percent)
    public TextView tv_data_percent;

    @BindView(R.id.layout_memosound)
    public LinearLayout layoutMemoSound;
    @BindView(R.id.layout_selflabel)
    public LinearLayout layoutSelflabel;
    @BindView(R.id.layout_selflikeable)
    public LinearLayout layoutSelflikeable;
    @BindView(R.id.layout_study)
    public RelativeLayout layout_study;
    @BindView(R.id.stv_study)
    public TextView stv_study;
    @BindView(R.id.layout_home)
    public RelativeLayout layout_home;
    @BindView(R.id.stv_home)
    public TextView stv_home;
    @BindView(R.id.layout_monthly_income)
    public RelativeLayout layout_monthly_income;
    @BindView(R.id.stv_monthly_income)
    public TextView stv_monthly_income;
    @BindView(R.id.layout_room)
    public RelativeLayout layout_room;
    @BindView(R.id.stv_room)
    public TextView stv_room;
    @BindView(R.id.layout_car)
    public RelativeLayout layout_car;
    @BindView(R.id.stv_car)
    public TextView stv_car;
    @BindView(R.id.layout_area_wish)
    public RelativeLayout layout_area_wish;
    @BindView(R.id.stv_area_wish)
    public TextView stv_area_wish;
    @BindView(R.id.layout_age_wish)
    public RelativeLayout layout_age_wish;
    @BindView(R.id.stv_age_wish)
    public TextView stv_age_wish;
    @BindView(R.id.layout_height_wish)
    public RelativeLayout layout_height_wish;
    @BindView(R.id.stv_height_wish)
    public TextView stv_height_wish;
    @BindView(R.id.layout_study_wish)
    public RelativeLayout layout_study_wish;
    @BindView(R.id.stv_study_wish)
    public TextView stv_study_wish;
    @BindView(R.id.layout_monthly_income_wish)
    public RelativeLayout layout_monthly_income_wish;
    @BindView(R.id.stv_monthly_income_wish)
    public TextView stv_monthly_income_wish;
    @BindView(R.id.layout_car_wish)
    public RelativeLayout layout_car_wish;
    @BindView(R.id.stv_car_wish)
    public TextView stv_car_wish;
    @BindView(R.id.layout_room_wish)
    public RelativeLayout layout_room_wish;
    @BindView(R.id.stv_room_wish)
    public TextView stv_room_wish;
    @BindView(R.id.layout_marry_time)
    public RelativeLayout layout_marry_time;
    @BindView(R.id.stv_marry_time)
    public TextView stv_marry_time;
    @BindView(R.id.ll_no_audio)
    public LinearLayout ll_no_audio;
    @BindView(R.id.iv_audio_state)
    public ImageView iv_audio_state;
    @BindView(R.id.tv_has_audio)
    public TextView tv_has_audio;
    @BindView(R.id.fl_audio)
    public FrameLayout fl_audio;
    /**
     * Avatar URL from the old_headpho extra; when non-empty, initView shows rl_checking_head,
     * which uploadHeadImage also shows after a new avatar is accepted.
     */
    private String oldHeadpho = "";
    private BeanTwoButtonWithImgDialog twoButtonDialog;

    private String labelText = "";
    private String likeLabelText = "";
    /**
     * Dirty flag that exitActivity reads to decide whether to ask about saving. Picker callbacks
     * and the nickname and memo results set it; label results and memo-sound events change
     * personalInfo without setting it.
     */
    private boolean infoChanged = false;
    private String nickname = "";
    private String memoText = "";
    /**
     * Call prices taken from the cached or fetched profile; submitUserInfo sends them out in two
     * PriceChangedEvent posts, and the static accessors below let other code read or replace them.
     */
    private String soundPrice = "0";//语音通话价格
    private String videoPrice = "0";//视频通话价格
    private String priceDesc = "";

    /**
     * When userType equals "2", submitUserInfo fills empty canvideo and canvoice flags with
     * defaultFlag before posting.
     */
    private String userType = "0";
    private String defaultFlag = "1";
    private String pendingFlag = "0";

    /**
     * Rebuilt from the pipe-separated label strings by showLabels and showLikeLabels each time
     * they draw chips.
     */
    private List<String> labelList = new ArrayList<>();
    private List<String> likeLabelList = new ArrayList<>();
    /**
     * userInfoModel fetches and saves the profile and the avatar URLs, uploadModel sends the
     * picked image file, and personalInfo is the working copy that the pickers edit and
     * submitUserInfo posts.
     */
    public HomeApi userInfoModel = new HomeApi();
    public VideoUploader uploadModel = new VideoUploader();
    public PersonalInfo personalInfo = new PersonalInfo();

    /**
     * URL last handed to Glide by showHeadImage; a repeat call with the same URL skips a second
     * load.
     */
    private String currentHeadUrl = "";
    /**
     * Inputs to the scroll limit in onScroll: topOffset is the status bar plus a 44dp title bar,
     * screenHeight the display height, both set in initView.
     */
    public float topOffset;
    public float screenHeight;
    /**
     * Filled in beforeCreate from the system status_bar_height dimension, or 20dp when that
     * resource id is missing; it stays 0 if the lookup throws.
     */
    public int statusBarHeight = 0;
    /**
     * From the needreturn extra; after a successful save, false opens the own profile screen
     * before finishing, true just finishes.
     */
    public boolean needReturn = false;
    /**
     * True when the session sex is "2"; it reveals and wires the car and house wish rows and
     * raises the completion denominator from 21 to 23.
     */
    public boolean isFemale = false;
    /**
     * Set by playAudio and cleared on completion, error or stopAudioPlayback; onClick uses it to
     * tell a paused clip, which it resumes, from one never started, which it plays from the
     * beginning.
     */
    public boolean isPlaying = false;

    /**
     * audioDuration is what AudioHelper.getDuration reported for memoSound, with 0 meaning no
     * playable clip so taps on fl_audio are ignored; remainingSeconds is the countdown that the
     * timer runnable decrements on each tick.
     */
    public int audioDuration = 0;                   //当前声音时长
    public int remainingSeconds = 0;
    /**
     * Gallery result handler, built by createPickerCallback through initPicker right before
     * pickPhoto, so it is null until the gallery option is first chosen.
     */
    public MediaPickCallback pickerCallback;

    /**
     * Bound to the main looper so the timer runnable can touch views directly.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Countdown tick posted every 1000ms while the memo clip plays. With remainingSeconds starting
     * at 5, ticks leaving 4, 3, 2 and 1 refresh the label, and the fifth tick reaches 0, removes
     * pending posts and resets remainingSeconds to audioDuration without reposting. Between ticks
     * the label shows the player's current position, or "0s" when that position is 0.
     */
    private Runnable audioTimerRunnable = new Runnable() {
        @Override
        public void run() {
            remainingSeconds--;
            if (remainingSeconds <= 0) {
                mainHandler.removeCallbacks(audioTimerRunnable);
                remainingSeconds = audioDuration;
            } else {
                //更新UI
                int currposition = AudioHelper.getCurrentPosition();
                Logger.d("TokenListener", "currposition" + currposition);
                if (currposition != 0) {
                    String duration = StringUtils.formatDuration(currposition);
                    tv_has_audio.setText("征友宣言 · " + duration);
                } else {
                    tv_has_audio.setText("0s");
                }
                mainHandler.postDelayed(this, 1000);
            }

        }
    };

    /**
     * Requests a translucent status bar, then measures its height into statusBarHeight, which
     * initView adds to the title bar height to get topOffset.
     */
    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        try {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                    "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            } else {
                statusBarHeight = DensityUtils.dpToPx(MiChatApplication.getInstance(), 20);
            }
        } catch (Exception e) {
            Logger.w(e.getMessage());
        }

    }

    /**
     * titleBar is configured in initView instead: white status bar and background, a back image, a
     * centred title and a save view on the right.
     */
    @Override
    public void initTopTitleBar() {
        //不需要父类初始化 titlebar
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setuserinfo4;
    }

    /**
     * A missing old_headpho extra yields null, which the TextUtils.isEmpty check in initView
     * treats like empty; without an intent both fields keep their defaults.
     */
    @Override
    public void getIntentData() {
        if (getIntent() != null) {
            needReturn = getIntent().getBooleanExtra("needreturn", false);
            oldHeadpho = getIntent().getStringExtra("old_headpho");
        }
    }

    /**
     * Loads the cached profile into personalInfo and then requests the server copy, which is what
     * gets bound to the views; the animation listener truncates the animated value, so 66.67 shows
     * as "66%".
     */
    @Override
    public void initData() {
        progressNumber.setMax(100);
        // 设置动画完成之后，数字变化的进度条监听
        progressNumber.setOnAnimProgressListener(new HorizontalProgressBarWithNumber.OnAnimProgressListener() {
            @Override
            public void onAnimProgress(float progress) {
                tv_data_percent.setText((int) progress + "%");
            }
        });

        // The cache is a SettingsStore under USER_INFO_KEY with one entry per user id holding a
        // full response envelope; BaseApi.parseResponse unwraps it and Gson maps its data into
        // PersonalInfo. The cached copy only replaces personalInfo and the prices; no views are
        // painted from it, so rows stay at their layout defaults until the server answers.
        SettingsStore userInfoStore = new SettingsStore(PrefKeys.USER_INFO_KEY);
        String userId = UserSession.getInstance().getUserid();
        String userinfoStr = userInfoStore.getString(userId, "");
        if (!StringUtils.isEmpty(userinfoStr)) {
            ApiResponse response = BaseApi.parseResponse(userinfoStr);
            Gson gson = new Gson();
            PersonalInfo cachedInfo = gson.fromJson(response.getData(), PersonalInfo.class);

            personalInfo = cachedInfo;
            soundPrice = cachedInfo.soundprice;
            videoPrice = cachedInfo.videoprice;
            priceDesc = cachedInfo.pricedesc;
        }

        // The current buffer, cached or blank, goes with the request; on success the server copy
        // replaces it, the bound phone number, avatar and sex are stored in UserSession, and
        // bindPersonalInfo paints the rows with the completion recount enabled.
        userInfoModel.getPersonalInfo(personalInfo, new HttpCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo data) {
                personalInfo = data;
                soundPrice = data.soundprice;
                videoPrice = data.videoprice;
                priceDesc = data.pricedesc;
                UserSession.getInstance().saveBindPhonenumber(personalInfo.bind_phonenumber);
                UserSession.getInstance().saveSelfHeadpho(personalInfo.headpho);
                UserSession.getInstance().saveUserSex(data.sex);
                bindPersonalInfo(personalInfo, true);

            }

            // errno -1 is treated as a connection failure with a fixed message; any other code
            // shows the server's errmsg.
            @Override
            public void onFail(int errno, String errmsg) {
                if (errno == -1) {
                    ToastUtil2.show("网络连接失败，请稍后重试");
                } else {
                    ToastUtil2.show(errmsg);
                }
            }
        });
    }

    /**
     * Wires the title bar and the editable rows to onClick, derives topOffset for the header
     * movement, and shows the avatar-check overlay when an old avatar was passed in.
     */
    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        titleBar.setCenterText("编辑资料", R.color.TextColorPrimary3);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        // Tapping the inflated save view calls submitUserInfo, the same path as the save choice in
        // exitActivity.
        View view_save = LayoutInflater.from(this).inflate(R.layout.view_title_right_info, null);
        view_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitUserInfo();
            }
        });
        titleBar.setRightView(view_save);
        AvatarHelper.adjustTitleView(titleBar.getCenterView());
        titleBar.setTitleBarCall(this);

        // onScroll moves the header only while the scroll offset stays within screenHeight minus
        // this value.
        topOffset = statusBarHeight + DensityUtils.dpToPx(this, 44);
        screenHeight = DensityUtils.getScreenHeight(this);


        // Session sex "2" reveals the car and house wish rows; for other users those rows keep
        // their layout visibility and get no click listener, since the listeners are set only in
        // the second sex check below.
        if (UserSession.getInstance().getUserSex().equals("2")) {
            isFemale = true;
            layout_room_wish.setVisibility(View.VISIBLE);
            layout_car_wish.setVisibility(View.VISIBLE);
        } else {
            isFemale = false;
        }
        layoutNickname.setOnClickListener(this);
        layoutBirthday.setOnClickListener(this);
        layoutArea.setOnClickListener(this);
        layoutHeight.setOnClickListener(this);
        layoutWork.setOnClickListener(this);
        layoutMemotext.setOnClickListener(this);
        layoutEmotion.setOnClickListener(this);
        layoutLabel.setOnClickListener(this);
        layoutLikelabel.setOnClickListener(this);
        ivHeadpho.setOnClickListener(this);
        rbChangeheadpho.setOnClickListener(this);
        obsContent.setOnScrollListener(this);

        layout_study.setOnClickListener(this);

        fl_audio.setOnClickListener(this);
        layoutMemoSound.setOnClickListener(this);

        layout_room.setOnClickListener(this);
        layout_car.setOnClickListener(this);
        layout_marry_time.setOnClickListener(this);
        layout_home.setOnClickListener(this);


        layout_area_wish.setOnClickListener(this);
        layout_age_wish.setOnClickListener(this);
        layout_height_wish.setOnClickListener(this);
        layout_study_wish.setOnClickListener(this);
        layout_monthly_income.setOnClickListener(this);
        layout_monthly_income_wish.setOnClickListener(this);
        if (UserSession.getInstance().getUserSex().equals("2")) {

            layout_room_wish.setOnClickListener(this);

            layout_car_wish.setOnClickListener(this);


        }
        // A non-empty old_headpho extra shows the rl_checking_head overlay from the start.
        if (!TextUtils.isEmpty(oldHeadpho)) {
            rl_checking_head.setVisibility(View.VISIBLE);

        } else {
            rl_checking_head.setVisibility(View.GONE);
        }
    }

    @Override
    public void left_1_click(boolean clicked) {
        exitActivity();
    }

    /**
     * Branches on resultCode for the label, like-label, nickname and memo screens, so those child
     * screens must finish with 110, 111, 101 and 102 respectively; only the avatar capture checks
     * requestCode 103 together with RESULT_OK. Nickname and memo results set infoChanged and
     * restyle their row, while label results update personalInfo and the chips only; every branch
     * recounts completion.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == 110) {
            labelText = data.getStringExtra("labeltext");
            personalInfo.label = labelText;
            showLabels(labelText);

            updateCompletionProgress();
        }
        if (resultCode == 111) {
            likeLabelText = data.getStringExtra("likelabeltext");
            personalInfo.likelabel = likeLabelText;
            showLikeLabels(likeLabelText);

            updateCompletionProgress();
        }
        if (resultCode == 101) {
            infoChanged = true;
            nickname = data.getStringExtra("nickName");
            stvNickname.setText(nickname);
            stvNickname.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
            personalInfo.nickname = nickname;

            updateCompletionProgress();

        }
        if (resultCode == 102) {
            infoChanged = true;
            memoText = data.getStringExtra("memotext");
            stvMemotext.setText(memoText);
            stvMemotext.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
            personalInfo.memoText = memoText;

            updateCompletionProgress();

        }

        // A camera capture started with request 103 lands here; the loading dialog opened now is
        // closed by the upload callbacks in uploadHeadImage.
        if (resultCode == RESULT_OK && requestCode == 103) {
            showLoading("上传头像中");
            ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            handlePickedMedia(selectList);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * A result of "0" shows a rejection dialog whose confirm button reopens the camera with
     * request 103, feeding back into onActivityResult; any other value shows a waiting-for-review
     * notice that only dismisses.
     */
    public void showHeadReviewResult(String result) {
        if (result.equals("0")) {//显示审核失败对话窗口
            ConfirmDialog confirmDialog = new ConfirmDialog(this, R.style.CustomDialog, "抱歉，系统检测到您上传的封面头像不是本人，请重新上传", (dialog, confirm) -> {
                dialog.dismiss();
                if (confirm) {
                    MediaPicker.getInstance().takePhoto(SetUserInfoActivity4.this, 103);
                }
            });
            confirmDialog.setTitle("封面头像更换失败");
            confirmDialog.setConfirmText("重新上传");
            confirmDialog.show();
        } else {
            ConfirmDialog confirmDialog = new ConfirmDialog(this, R.style.CustomDialog, "请耐心等待审核，稍后结果将会通过小秘书消息通知你", (dialog, confirm) -> dialog.dismiss());
            confirmDialog.setTitle("已提交，正在审核中...");
            confirmDialog.setConfirmText("我知道了");
            confirmDialog.show();
        }
    }


    //保存相关的用户信息
    public void submitUserInfo() {
        //检查网络
        if (!NetworkUtil.isConnected()) {
            showShortToast("网络异常，请检查网络");
            return;
        }

        // Only for userType "2": empty canvideo and canvoice flags are filled with defaultFlag
        // ("1") before posting, and values already set are kept.
        if (userType.equals("2")) {
            if (StringUtils.isEmpty(personalInfo.canvideo)) {
                personalInfo.canvideo = defaultFlag;
            }
            if (StringUtils.isEmpty(personalInfo.canvoice)) {
                personalInfo.canvoice = defaultFlag;
            }
        }

        // The whole buffer is posted. On success selected fields are copied into UserSession, the
        // session avatar is set to smallheadpho, and the saved age is derived from birthday by
        // LiveDialogHelper.
        showLoading("提交中");
        userInfoModel.savePersonalInfo(personalInfo, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Logger.info(data);
                dismissLoading();
                ToastUtil2.show("用户信息更新成功");
                UserSession.getInstance().saveIsSystemUser(personalInfo.verify);
                UserSession.getInstance().saveNickname(personalInfo.nickname);
                UserSession.getInstance().saveSelfHeadpho(personalInfo.smallheadpho);
                UserSession.getInstance().saveArea(personalInfo.area);
                UserSession.getInstance().saveAge(LiveDialogHelper.getAgeFromBirthday(personalInfo.birthday));
                UserSession.getInstance().saveSignature(personalInfo.memoText);
                UserSession.getInstance().saveHeight(personalInfo.height);
                UserSession.getInstance().saveHome(personalInfo.hometown);
                UserSession.getInstance().saveRegAge(personalInfo.reg_age);
                UserSession.getInstance().saveRegArea(personalInfo.reg_area);
                UserSession.getInstance().saveRegHeight(personalInfo.reg_height);
                UserSession.getInstance().saveRegStudy(personalInfo.reg_education);
                UserSession.getInstance().saveRegIncome(personalInfo.reg_income);
                UserSession.getInstance().saveRegCar(personalInfo.reg_car);
                UserSession.getInstance().saveRegRoom(personalInfo.reg_house);

                // Listeners receive both prices, the completion fraction in data_percent (0 to 1
                // as last stored by updateCompletionProgress) and a plain saved signal. With
                // needReturn false the own profile screen is opened with "me" before this one
                // finishes; the activity closes only after a successful save, so a failed save
                // keeps the edits on screen.
                EventBus.getDefault().post(new PriceChangedEvent("video", getVideoPrice(SetUserInfoActivity4.this)));
                EventBus.getDefault().post(new PriceChangedEvent("voice", getSoundPrice(SetUserInfoActivity4.this)));
                EventBus.getDefault().post(new RefreshEvent(personalInfo.data_percent));
                EventBus.getDefault().post(new ProfileSavedEvent());
                if (needReturn) {
                    finish();
                } else {
                    Navigator.openProfile(SetUserInfoActivity4.this, "me");
                    finish();
                }
            }

            // errno -1 gets a fixed network message and other codes the server text; the activity
            // stays open with personalInfo unchanged so the save can be retried.
            @Override
            public void onFail(int errno, String errmsg) {
                Logger.info(errmsg);
                dismissLoading();
                if (errno == -1) {
                    ToastUtil2.show("网络连接失败，请检查网络重试");
                } else {
                    ToastUtil2.show(errmsg);
                }

            }
        });
    }

    /**
     * Static accessors over the private price fields; each setter returns the value it stored so
     * it can be used inline, and setPriceDesc updates only the description.
     */
    public static String getSoundPrice(SetUserInfoActivity4 setUserInfoActivity) {
        return setUserInfoActivity.soundPrice;
    }

    public static String setSoundPrice(SetUserInfoActivity4 setUserInfoActivity, String soundPrice) {
        setUserInfoActivity.soundPrice = soundPrice;
        return soundPrice;
    }

    public static String getVideoPrice(SetUserInfoActivity4 setUserInfoActivity) {
        return setUserInfoActivity.videoPrice;
    }

    public static String setVideoPrice(SetUserInfoActivity4 setUserInfoActivity, String videoPrice) {
        setUserInfoActivity.videoPrice = videoPrice;
        return videoPrice;
    }

    public static String setPriceDesc(SetUserInfoActivity4 setUserInfoActivity, String priceDesc) {
        setUserInfoActivity.priceDesc = priceDesc;
        return priceDesc;
    }


    /**
     * Skips all work when ActivityUtils.isActive() is false or the activity is finishing. A
     * non-empty URL is loaded into ivHeadpho with full disk caching and high priority, but only
     * when it differs from currentHeadUrl; the placeholder and its background are then hidden and
     * the button reads "更换头像". An empty URL shows the placeholder and background and relabels the
     * button "上传头像", leaving the previous image and currentHeadUrl in place.
     */
    public void showHeadImage(String headimg) {
        if (ActivityUtils.isActive() && !isFinishing()) {
            if (!StringUtils.isEmpty(headimg)) {
                rbChangeheadpho.setText("更换头像");
                if (!headimg.equals(currentHeadUrl)) {
                    Glide.with(this)
                            .load(headimg)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .into(ivHeadpho);
                    currentHeadUrl = headimg;
                }
                iv_empty_head.setVisibility(View.GONE);
                rl_head.setBackground(null);

            } else {
                iv_empty_head.setVisibility(View.VISIBLE);
                rl_head.setBackgroundResource(R.drawable.bg_head_empty);
                rbChangeheadpho.setText("上传头像");

            }
        }
    }

    /**
     * Draws one LabelTextviewForUserinfo chip per pipe-separated entry. "[|]" is a character
     * class, so the pipe is literal: "a|b|c" yields three chips, and String.split drops trailing
     * empty pieces, so "a|b|" yields two. Old chips are removed first so repeated calls replace
     * rather than append. An empty value hides the flow layout and shows the stv_label prompt.
     */
    public void showLabels(String label) {
        if (!StringUtils.isEmpty(label)) {
            if (selectLabel.getChildCount() > 0) {
                selectLabel.removeAllViews();
            }
            selectLabel.setVisibility(View.VISIBLE);
            stv_label.setVisibility(View.GONE);
            String[] labels = label.split("[|]");
            if (labels.length > 0) {
                List<String> list = Arrays.asList(labels);
                labelList = new ArrayList<>(list);
                for (String labelName : labelList) {
                    LabelTextviewForUserinfo labelTextview = new LabelTextviewForUserinfo(this);
                    labelTextview.setText(labelName);
                    selectLabel.addView(labelTextview);
                }
            }
        } else {
            selectLabel.setVisibility(View.GONE);
            stv_label.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Same splitting and chip drawing as showLabels for the liked labels, hiding the hint when
     * there is something to show. An empty value changes nothing, so chips from an earlier call
     * stay visible.
     */
    public void showLikeLabels(String likeLabel) {
        if (!StringUtils.isEmpty(likeLabel)) {
            if (selectLikelabel.getChildCount() > 0) {
                selectLikelabel.removeAllViews();
            }
            tvLikelabelhint.setVisibility(View.GONE);
            selectLikelabel.setVisibility(View.VISIBLE);
            String[] likelabels = likeLabel.split("[|]");
            if (likelabels.length > 0) {
                List<String> list = Arrays.asList(likelabels);
                likeLabelList = new ArrayList<>(list);
                for (String labelName : likeLabelList) {
                    LabelTextviewForUserinfo labelTextview = new LabelTextviewForUserinfo(this);
                    labelTextview.setText(labelName);
                    selectLikelabel.addView(labelTextview);
                }
            }
        }
    }

    /**
     * Paints the rows from info and writes memomemotime back into it. Coded fields are decoded
     * with fixed tables, and hasValue treats "" and "0" as unset, so unset rows keep their layout
     * text unless a placeholder is set below. With needSlide true it ends by recounting
     * completion, which also restyles missing fields.
     */
    public void bindPersonalInfo(final PersonalInfo info, boolean needSlide) {


        showHeadImage(info.headpho);

        if (!StringUtils.isEmpty(info.nickname)) {
            stvNickname.setText(info.nickname);
            stvNickname.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        } else {
            stvNickname.setText("请填写昵称");
        }
        if (hasValue(info.birthday)) {
            stvBirthday.setText(LiveDialogHelper.getAgeFromBirthday(info.birthday) + "周岁");
            stvBirthday.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        } else {
            stvBirthday.setText("请选择出生年月");
        }
        //婚姻状况
        if (hasValue(info.marital_status)) {
            // Codes 1, 2 and 3 have their own labels; any other non-zero code falls through to the
            // last label, matching the picker in onClick where the code is index plus one.
            if ("1".equals(info.marital_status)) {
                tvEmotion.setText("未婚");
            } else if ("2".equals(info.marital_status)) {
                tvEmotion.setText("离异");
            } else if ("3".equals(info.marital_status)) {
                tvEmotion.setText("离异带子女");
            } else {
                tvEmotion.setText("丧偶");
            }
            tvEmotion.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));

        } else {
            tvEmotion.setText("请选择当前婚姻状态");
            tvEmotion.setTextColor(ContextCompat.getColor(this, R.color.TextColorPrimary3));
        }

        //个人简介
        if (!StringUtils.isEmpty(info.memoText)) {
            stvMemotext.setText(info.memoText);
            stvMemotext.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        } else {
            stvMemotext.setText("你的工作是什么?兴趣爱好是什么?\n期待找到怎样的另一半?");
            stvMemotext.setTextColor(Color.parseColor("#999999"));
        }
        if (hasValue(info.height)) {
            stvHeight.setText(info.height + "cm");
            stvHeight.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        } else {
            stvHeight.setText("请选择身高");
        }
        if (!StringUtils.isEmpty(info.work)) {
            stvWork.setText(info.work);
            stvWork.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        } else {
            stvWork.setText("请选择职业");
        }
        if (!StringUtils.isEmpty(info.area)) {
            stvArea.setText(info.area);
            stvArea.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        } else {
            stvArea.setText("请选择城市");
        }

        if (!StringUtils.isEmpty(info.label)) {
            showLabels(info.label);
        }
        // A stored clip is measured through AudioHelper.getDuration; the formatted length is both
        // shown and written to info.memomemotime, and a zero length stores "0" and shows "0s".
        // Either way the recorded-state label and play icon replace the record prompt.
        if (!StringUtils.isEmpty(info.memoSound)) {
            audioDuration = AudioHelper.getDuration(info.memoSound);
            Logger.d("TokenListener", audioDuration + "");
            if (audioDuration != 0) {
                String duration = StringUtils.formatDuration(audioDuration);
                tv_has_audio.setText("征友宣言 · " + duration);
                info.memomemotime = duration;
            } else {
                tv_has_audio.setText("0s");
                info.memomemotime = "0";

            }
            ll_no_audio.setVisibility(View.GONE);
            tv_has_audio.setVisibility(View.VISIBLE);
            iv_audio_state.setImageResource(R.drawable.ic_luzhi_play);

        } else {
            ll_no_audio.setVisibility(View.VISIBLE);
            tv_has_audio.setVisibility(View.GONE);
            iv_audio_state.setImageResource(R.drawable.luzhi_ic);

        }

        //文化程度 （1-初中 2-高中 3专科 4本科 5硕士）
        if (hasValue(info.education)) {
            // Slot 0 is blank because code 0 counts as unset, so the code indexes the table
            // directly: "4" shows 本科.
            String[] educations = {"", "初中及以下", "高中及中专", "大专", "本科", "硕士及以上"};
            stv_study.setText(educations[Integer.parseInt(info.education)]);
            stv_study.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }
        //老  家
        if (hasValue(info.hometown)) {
            stv_home.setText(info.hometown);
            stv_home.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));

        }
        //月收入
        if (hasValue(info.income)) {
            // Same direct indexing as education: "3" shows 6000-10000元.
            String[] incomes = {"", "4000元及以下", "4000-6000元", "6000-10000元", "10000-20000元", "20000元以上"};
            stv_monthly_income.setText(incomes[Integer.parseInt(info.income)]);
            stv_monthly_income.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }

        //住房情况
        if (hasValue(info.have_house)) {
            // Codes match showHousePicker's index plus one: "1" and "2" have their own labels and
            // any other non-zero code reads 未购房.
            if ("1".equals(info.have_house)) {
                stv_room.setText("已购房");
            } else if ("2".equals(info.have_house)) {
                stv_room.setText("与父母同住");
            } else {
                stv_room.setText("未购房");
            }
            stv_room.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }
        //购车状况
        if (hasValue(info.have_car)) {
            // Only "1" means owned; any other non-zero code reads 未购车, matching the codes 1 and 2
            // written by showCarPicker.
            if ("1".equals(info.have_car)) {
                stv_car.setText("已购车");

            } else {
                stv_car.setText("未购车");

            }
            stv_car.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }

        //期望地区
        if (hasValue(info.reg_area)) {
            // The wish area holds a province name or "-1" for no preference, as written by
            // showAreaPicker(2).
            stv_area_wish.setText("-1".equals(info.reg_area) ? "不限" : info.reg_area);
            stv_area_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }

        //期望年龄
        try {
            // Pairs are "min,max" where -1 marks an open end: "-1,-1" shows 不限; "-1,30" and
            // "30,-1" both show "30周岁以上"; "25,25" also shows "25周岁以上"; "25,30" shows "25 - 30周岁".
            // A value like "25," splits into one element, throws on the second index and is only
            // logged, which also skips the height wish inside the same try.
            if (hasValue(info.reg_age) && info.reg_age.contains(",")) {
                String[] age = info.reg_age.split(",");
                if ("-1".equals(age[0]) && "-1".equals(age[1])) {
                    stv_age_wish.setText("不限");
                } else {
                    if ("-1".equals(age[0])) {
                        stv_age_wish.setText(age[1] + "周岁以上");
                    } else if ("-1".equals(age[1])) {
                        stv_age_wish.setText(age[0] + "周岁以上");
                    } else if (age[0].equals(age[1])) {
                        stv_age_wish.setText(age[0] + "周岁以上");
                    } else {
                        stv_age_wish.setText(age[0] + " - " + age[1] + "周岁");
                    }
                }
                stv_age_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
            }

            //期望身高
            if (hasValue(info.reg_height) && info.reg_height.contains(",")) {
                // Same pair format and rules in centimetres: "160,175" shows "160 - 175cm" and
                // "-1,-1" shows 不限.
                String[] height = info.reg_height.split(",");
                if ("-1".equals(height[0]) && "-1".equals(height[1])) {
                    stv_height_wish.setText("不限");
                    stv_height_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
                } else {
                    if ("-1".equals(height[0])) {
                        stv_height_wish.setText(height[1] + "cm以上");
                        stv_height_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
                    } else if ("-1".equals(height[1])) {
                        stv_height_wish.setText(height[0] + "cm以上");
                        stv_height_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
                    } else if (height[0].equals(height[1])) {
                        stv_height_wish.setText(height[0] + "cm以上");
                        stv_height_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
                    } else {
                        stv_height_wish.setText(height[0] + " - " + height[1] + "cm");
                        stv_height_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
                    }
                }
            }
        } catch (Exception e) {
            Logger.i("???", e.getMessage());
        }


        //期望学历
        if (hasValue(info.reg_education)) {
            // Wish codes are "-1" for 不限 or 1 to 5, written by showEducationPicker(true) as the
            // picker index itself, so they index this table directly; code 0 is filtered out by
            // hasValue, so slot 0 is not reached from a stored code.
            String[] educations = {"不限", "初中及以下", "高中及中专", "大专", "本科", "硕士及以上"};
            if ("-1".equals(info.reg_education)) {
                stv_study_wish.setText("不限");
            } else {
                stv_study_wish.setText(educations[Integer.parseInt(info.reg_education)]);
            }
            stv_study_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }
        //期望收入
        if (hasValue(info.reg_income)) {
            // Same scheme as the education wish: "-1" shows 不限 and codes 1 to 5 index the table,
            // so "2" shows 4000-6000元.
            String[] incomes = {"不限", "4000元及以下", "4000-6000元", "6000-10000元", "10000-20000元", "20000元以上"};
            if ("-1".equals(info.reg_income)) {
                stv_monthly_income_wish.setText("不限");
            } else {
                stv_monthly_income_wish.setText(incomes[Integer.parseInt(info.reg_income)]);
            }
            stv_monthly_income_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }
        //期望购车 必须买车，可以没车，不限
        if (hasValue(info.reg_car)) {
            // "-1", "1" and any other non-zero code map to the three labels of
            // showCarPicker(true), whose stored code equals the picker index.
            if ("-1".equals(info.reg_car)) {
                stv_car_wish.setText("不限");

            } else if ("1".equals(info.reg_car)) {
                stv_car_wish.setText("必须买车");

            } else {
                stv_car_wish.setText("可以没车");

            }
            stv_car_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }
        //期望购房 必须买房，可以没房，不限
        if (hasValue(info.reg_house)) {
            // Only "-1", "1" and "2" are labelled; another non-zero code keeps the previous text
            // but still gets the filled colour.
            if ("-1".equals(info.reg_house)) {
                stv_room_wish.setText("不限");

            } else if ("1".equals(info.reg_house)) {
                stv_room_wish.setText("必须买房");

            } else if ("2".equals(info.reg_house)) {
                stv_room_wish.setText("可以没房");

            }
            stv_room_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }
        //期望结婚时间
        if (hasValue(info.marry_time)) {
            // Codes 1 to 3 from showMarryTimePicker have labels; 4, or any other non-zero code,
            // reads 时机成熟才结婚, and an unset value shows the prompt.
            if ("1".equals(info.marry_time)) {
                stv_marry_time.setText("可以闪婚");

            } else if ("2".equals(info.marry_time)) {
                stv_marry_time.setText("一年内结婚");

            } else if ("3".equals(info.marry_time)) {
                stv_marry_time.setText("二年内结婚");

            } else {
                stv_marry_time.setText("时机成熟才结婚");

            }
            stv_marry_time.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));

        } else {
            stv_marry_time.setText("请选择结婚时间");
        }
        // initData passes true; the recount both animates the bar and restores placeholder texts
        // for missing fields.
        if (needSlide) {
            updateCompletionProgress();
        }

    }

    /**
     * Applies the shared colours, centred gravity, padding and a 300 by 225dp size to any picker
     * and returns the same instance, which is why callers cast the result back to its concrete
     * type; callers then override gravity to BOTTOM and set a white background.
     */
    public BasePicker applyPickerStyle(BasePicker picker) {
        WheelView.WheelStyle wheelColorStyle = new WheelView.WheelStyle();
        wheelColorStyle.setColor(getResources().getColor(R.color.primaryDividerColor));
        picker.setWheelStyle(wheelColorStyle);
        picker.setDividerColor(getResources().getColor(R.color.primaryDividerColor));
        picker.setTitleTextColor(getResources().getColor(R.color.TextColorPrimary));
        picker.setCancelTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setTopLineColor(getResources().getColor(R.color.divider_color));

        // 设置选项居中
        picker.setGravity(Gravity.CENTER);

        //设置基本的字体大小
        picker.setTopPadding(DensityUtils.dpToPx(this, 8));
        picker.setSize(DensityUtils.dpToPx(this, 300), DensityUtils.dpToPx(this, 225));
        picker.setCanceledOnTouchOutside(true);

        return picker;
    }


    /**
     * Treats null, "" and "0" as unset. Coded fields use 0 for no value, so they are checked here
     * rather than by emptiness alone; "-1" counts as set, which is how 不限 choices count towards
     * completion.
     */
    private boolean hasValue(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if ("0".equals(str)) {
            return false;
        }
        return true;
    }

    /**
     * Recounts filled fields straight from personalInfo, so it can run after any edit regardless
     * of what the views show. Each filled field adds one and restyles its row as filled; several
     * missing fields also get their placeholder text and TextColorPrimary3 back.
     */
    private void updateCompletionProgress() {
        float percent = 0;
        if (!StringUtils.isEmpty(personalInfo.headpho)) {
            percent++;
        }
        if (!StringUtils.isEmpty(personalInfo.nickname)) {
            percent++;
            stvNickname.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        } else {
            stvNickname.setText("请填写昵称");
            stvNickname.setTextColor(ContextCompat.getColor(this, R.color.TextColorPrimary3));
        }
        if (hasValue(personalInfo.birthday)) {
            percent++;
            stvBirthday.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        } else {
            stvBirthday.setText("请选择出生年月");
            stvBirthday.setTextColor(ContextCompat.getColor(this, R.color.TextColorPrimary3));
        }
        if (!StringUtils.isEmpty(personalInfo.memoText)) {
            percent++;
            stvMemotext.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        } else {
            stvMemotext.setTextColor(Color.parseColor("#999999"));
        }
        if (hasValue(personalInfo.height)) {
            percent++;
            stvHeight.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        } else {
            stvHeight.setText("请选择身高");
            stvHeight.setTextColor(ContextCompat.getColor(this, R.color.TextColorPrimary3));
        }
        if (!StringUtils.isEmpty(personalInfo.work)) {
            percent++;
            stvWork.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        } else {
            stvWork.setText("请选择职业");
            stvWork.setTextColor(ContextCompat.getColor(this, R.color.TextColorPrimary3));
        }
        if (!StringUtils.isEmpty(personalInfo.area)) {
            percent++;
            stvArea.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        } else {
            stvArea.setText("请选择城市");
            stvArea.setTextColor(ContextCompat.getColor(this, R.color.TextColorPrimary3));
        }

        if (!StringUtils.isEmpty(personalInfo.label)) {
            percent++;
        }
        if (!StringUtils.isEmpty(personalInfo.memoSound)) {
            percent++;
        }
        if (hasValue(personalInfo.education)) {
            percent++;
            stv_study.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }
        if (hasValue(personalInfo.hometown)) {
            percent++;
            stv_home.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));

        }
        if (hasValue(personalInfo.income)) {
            percent++;
            stv_monthly_income.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));

        }

        //婚姻状况
        if (hasValue(personalInfo.marital_status)) {
            percent++;

            tvEmotion.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));

        } else {
            tvEmotion.setText("请选择当前婚姻状态");
            tvEmotion.setTextColor(ContextCompat.getColor(this, R.color.TextColorPrimary3));

        }
        if (hasValue(personalInfo.have_house)) {
            percent++;

            stv_room.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));

        }
        //购车状况
        if (hasValue(personalInfo.have_car)) {
            percent++;
            stv_car.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }

        //期望地区
        if (hasValue(personalInfo.reg_area)) {
            percent++;
            stv_area_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));

        }

        //期望年龄
        if (hasValue(personalInfo.reg_age)) {
            percent++;
            stv_age_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));

        }
        //期望身高
        if (hasValue(personalInfo.reg_height)) {
            percent++;
            stv_height_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));

        }
        //期望学历
        if (hasValue(personalInfo.reg_education)) {
            percent++;

            stv_study_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));

        }
        //期望收入
        if (hasValue(personalInfo.reg_income)) {
            percent++;
            stv_monthly_income_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));

        }
        //期望结婚时间
        if (hasValue(personalInfo.marry_time)) {
            percent++;
            stv_marry_time.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));

        }
        // 21 fields are counted for everyone, and female users add the two wish fields below for
        // 23. Example: 14 of 21 filled gives 14 / 21 = 0.6667, so the bar animates to 66.67 and
        // tv_data_percent shows "66%".
        int length = 21;
        if (isFemale) {
            length = 23;
            //期望购车
            if (hasValue(personalInfo.reg_car)) {
                percent++;

                stv_car_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
            }
            //期望买房
            if (hasValue(personalInfo.reg_house)) {
                percent++;

                stv_room_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));

            }
        }
        percent = percent / length;
        float progress = progressNumber.getCurrentProgress();
        Logger.i("???", percent + "---" + progress);
        // The bar is only touched, and data_percent only updated, when the new value differs from
        // the current progress, so an unchanged count leaves data_percent as it was; data_percent
        // holds the fraction, not the percentage.
        if (progress != percent * 100) {
            progressNumber.setExtendProgress(percent * 100);
            personalInfo.data_percent = percent;
        }

    }


    /**
     * Opens a bottom date wheel limited to the fixed range below and preselects the stored
     * birthday, kept as year, month and day joined by "-". A value missing a part, or one that
     * fails to parse, falls back to the fixed date in the inner branches, while no birthday at all
     * opens on the later fixed date.
     */
    private void showBirthdayPicker() {
        DatePicker picker = (DatePicker) applyPickerStyle(new DatePicker(this));
        picker.setCycleDisabled(true);
        picker.setGravity(Gravity.BOTTOM);
        picker.setBackgroundColor(Color.WHITE);
        picker.setTopPadding(DensityUtils.dpToPx(this, 10));

        Calendar calendar = Calendar.getInstance();
        calendar.get(Calendar.YEAR);
        calendar.get(Calendar.MONTH);
        calendar.get(Calendar.DAY_OF_MONTH);
        picker.setRangeEnd(2002, 12, 30);
        picker.setRangeStart(1960, 1, 1);

        if (personalInfo != null && hasValue(personalInfo.birthday)) {
            try {
                String[] dates = personalInfo.birthday.split("-");
                String year = "";
                String month = "";
                String day = "";
                for (int i = 0; i < dates.length; i++) {
                    if (i == 0)
                        year = dates[0];
                    else if (i == 1) {
                        month = dates[1];
                    } else if (i == 2) {
                        day = dates[2];
                    }
                }
                if (StringUtils.isEmpty(year) || StringUtils.isEmpty(month) || StringUtils.isEmpty(day)) {
                    picker.setSelectedDate(1990, 1, 1);
                } else {
                    picker.setSelectedDate(Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day));

                }
            } catch (Exception e) {
                Logger.e(e.getMessage());
                picker.setSelectedDate(1990, 1, 1);
            }
        } else {
            picker.setSelectedDate(2002, 1, 1);
        }

        // Stores the picker's year, month and day strings joined by "-" as given, shows the
        // derived age followed by 周岁, marks the buffer dirty and recounts.
        picker.setOnDateSelectedListener(new DatePicker.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String year, String month, String day) {

                stvBirthday.setText(LiveDialogHelper.getAgeFromBirthday(year + "-" + month + "-" + day) + "周岁");
                stvBirthday.setTextColor(ContextCompat.getColor(SetUserInfoActivity4.this, R.color.TextColorFinal));
                personalInfo.birthday = year + "-" + month + "-" + day;
                infoChanged = true;
                infoChanged = true;
                updateCompletionProgress();
            }
        });
        picker.show();
    }

    /**
     * type selects the field: 0 hometown, 1 current area, 2 wish area. Type 2 is province-only
     * with the city and county wheels hidden and stores the province name or "-1" for 不限; the
     * other types store "province city" or "province city county" joined by spaces. The data comes
     * from city.json, with the builder naming its code, name and child keys.
     */
    private void showAreaPicker(int type) {


        PickerConfig.Builder builder = new PickerConfig.Builder()
                .provinceCodeField("code")
                .provinceNameField("name")
                .provinceChildField("city")
                .cityCodeField("code")
                .cityNameField("name")
                .cityChildField("area");
        final AddressPicker picker = new AddressPicker(this);
        if (type == 2) {
            builder.provinceOnly(true);
            picker.getCityWheelView().setVisibility(View.GONE);
            picker.getCountyWheelView().setVisibility(View.GONE);
        }
        picker.loadAddressData("city.json", 1, builder.build());
        // Preselection parses the stored value back: "P C D" preselects province P and city C with
        // D ignored, a lone province preselects just that, "-1" preselects 不限, and empty values,
        // parse errors or a null personalInfo fall back to the fixed default.
        String oldAddress = "";
        if (personalInfo != null) {
            try {
                if (type == 0) {//老家城市
                    oldAddress = personalInfo.hometown;
                } else if (type == 1) {
                    oldAddress = personalInfo.area;
                } else if (type == 2) {
                    oldAddress = personalInfo.reg_area;
                }
                if (TextUtils.isEmpty(oldAddress)) {
                    picker.setDefaultValue("北京", "北京市", "朝阳区");
                } else {
                    if ("-1".equals(oldAddress)) {
                        picker.setDefaultValue("不限", "", "");
                    } else {
                        String[] address = oldAddress.split(" ");

                        String province = "";
                        String city = "";
                        for (int i = 0; i < address.length; i++) {
                            if (i == 0)
                                province = address[0];
                            else if (i == 1) {
                                city = address[1];
                            }
                        }
                        if (StringUtils.isEmpty(province) || StringUtils.isEmpty(city)) {
                            if (!StringUtils.isEmpty(province)) {
                                picker.setDefaultValue(province, "", "");
                            } else {
                                picker.setDefaultValue("北京", "北京市", "朝阳区");
                            }
                        } else {
                            picker.setDefaultValue(province, city, "");
                        }
                    }
                }
            } catch (Exception e) {
                picker.setDefaultValue("北京", "北京市", "朝阳区");
            }
        } else {
            picker.setDefaultValue("北京", "北京市", "朝阳区");
        }


        picker.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(ProvinceEntity province, CityEntity city, CountyEntity county) {
                String info;
                // county is null when the selection stops at city level; the 不限 entry is
                // translated to "-1" only for the wish area.
                if (type == 2) {
                    if ("不限".equals(province.getName())) {
                        info = "-1";
                    } else {
                        info = province.getName();

                    }
                } else {
                    if (county == null) {
                        info = province.getName() + " " + city.getName();
                    } else {
                        info = province.getName() + " " + city.getName() + " " + county.getName();
                    }
                }
                if (type == 0) {
                    stv_home.setText(info);
                    personalInfo.hometown = info;
                    stv_home.setTextColor(ContextCompat.getColor(SetUserInfoActivity4.this, R.color.TextColorFinal));
                } else if (type == 1) {
                    stvArea.setText(info);
                    personalInfo.area = info;
                    stvArea.setTextColor(ContextCompat.getColor(SetUserInfoActivity4.this, R.color.TextColorFinal));
                } else if (type == 2) {
                    stv_area_wish.setText("-1".equals(info) ? "不限" : info);
                    personalInfo.reg_area = info;
                    stv_area_wish.setTextColor(ContextCompat.getColor(SetUserInfoActivity4.this, R.color.TextColorFinal));
                }
                infoChanged = true;
                updateCompletionProgress();
            }
        });

        // While the wheels move, the title shows the first two formatted levels run together,
        // province then city.
        picker.getWheelLayout().setOnLinkageSelectedListener(new OnLinkageValueListener() {
            @Override
            public void onLinkageSelected(Object firstValue, Object secondValue, Object thirdValue) {
                picker.getTitleView().setText(String.format("%s%s", picker.getProvinceWheelView().formatItem(firstValue),
                        picker.getCityWheelView().formatItem(secondValue)));

            }

        });

        //注意使用方法是show
        picker.show();
    }

    /**
     * Stores the 1-based index as marry_time, so the second option is saved as "2"; preselection
     * subtracts one again, and a code that fails to parse is only logged.
     */
    private void showMarryTimePicker() {
        // 1-可以闪婚，2-一年内结婚，3-二年内结婚，4-时机成熟才结婚
        final String[] marryTime = {"可以闪婚", "一年内结婚", "二年内结婚", "时机成熟才结婚"};
        OptionPicker optionPicker = (OptionPicker) applyPickerStyle(new OptionPicker(this, marryTime));
        optionPicker.setCycleDisabled(true);
        optionPicker.setGravity(Gravity.BOTTOM);
        optionPicker.setBackgroundColor(Color.WHITE);

        try {
            if (hasValue(personalInfo.marry_time)) {
                optionPicker.setSelectedIndex(Integer.parseInt(personalInfo.marry_time) - 1);
            }
        } catch (Exception e) {
            Logger.w(e.getMessage());
        }

        optionPicker.setOffset(2);
        optionPicker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String item) {
                personalInfo.marry_time = (index + 1) + "";
                stv_marry_time.setText(marryTime[index]);
                stv_marry_time.setTextColor(ContextCompat.getColor(SetUserInfoActivity4.this, R.color.TextColorFinal));
                infoChanged = true;
                updateCompletionProgress();
            }
        });
        optionPicker.show();

    }

    /**
     * isOK true edits the car wish with a leading 不限 option, false the user's own car. The wish
     * list stores index 0 as "-1" and index n as "n", so 必须买车 is "1"; the own list has no 不限 row
     * and stores index plus one, so 未购车 is "2". Preselection inverts the same mapping after first
     * selecting 0, and a parse failure is only logged.
     */
    private void showCarPicker(boolean isOK) {
        String[] carPeople;
        if (isOK) {
            carPeople = new String[]{"不限", "必须买车", "可以没车"};
        } else {
            carPeople = new String[]{"已购车", "未购车"};

        }
        OptionPicker picker = (OptionPicker) applyPickerStyle(new OptionPicker(this, carPeople));
        picker.setCycleDisabled(true);
        picker.setGravity(Gravity.BOTTOM);
        picker.setBackgroundColor(Color.WHITE);

        try {
            picker.setSelectedIndex(0);
            if (personalInfo != null) {
                if (isOK) {
                    if (hasValue(personalInfo.reg_car)) {
                        if ("-1".equals(personalInfo.reg_car)) {
                            picker.setSelectedIndex(0);
                        } else {
                            picker.setSelectedIndex(Integer.parseInt(personalInfo.reg_car));
                        }
                    }
                } else {
                    if (hasValue(personalInfo.have_car)) {
                        picker.setSelectedIndex(Integer.parseInt(personalInfo.have_car) - 1);
                    }
                }
            }
        } catch (Exception e) {
            Logger.w(e.getMessage());
        }

        picker.setOffset(2);
        picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String item) {

                if (isOK) {
                    if (index == 0) {
                        personalInfo.reg_car = "-1";
                    } else {
                        personalInfo.reg_car = index + "";
                    }
                    stv_car_wish.setText(item);
                } else {
                    personalInfo.have_car = (index + 1) + "";
                    stv_car.setText(item);
                }
                infoChanged = true;
                updateCompletionProgress();
            }
        });
        picker.show();
    }

    /**
     * Same isOK scheme as showCarPicker: the wish list maps 不限 to "-1" and 必须买房 and 可以没房 to "1"
     * and "2"; the own list maps 已购房, 与父母同住 and 未购房 to "1", "2" and "3", which bindPersonalInfo
     * decodes.
     */
    private void showHousePicker(boolean isOK) {
        String[] housePeople;
        if (isOK) {
            housePeople = new String[]{"不限", "必须买房", "可以没房"};
        } else {
            housePeople = new String[]{"已购房", "与父母同住", "未购房"};

        }
        OptionPicker picker = (OptionPicker) applyPickerStyle(new OptionPicker(this, housePeople));
        picker.setCycleDisabled(true);
        picker.setGravity(Gravity.BOTTOM);
        picker.setBackgroundColor(Color.WHITE);

        try {
            picker.setSelectedIndex(0);
            if (personalInfo != null) {
                if (isOK) {
                    if (hasValue(personalInfo.reg_house)) {
                        if ("-1".equals(personalInfo.reg_house)) {
                            picker.setSelectedIndex(0);
                        } else {
                            picker.setSelectedIndex(Integer.parseInt(personalInfo.reg_house));
                        }
                    }
                } else {
                    if (hasValue(personalInfo.have_house)) {
                        picker.setSelectedIndex(Integer.parseInt(personalInfo.have_house) - 1);
                    }
                }
            }
        } catch (Exception e) {
            Logger.w(e.getMessage());
        }

        picker.setOffset(2);
        picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String item) {

                if (isOK) {
                    if (index == 0) {
                        personalInfo.reg_house = "-1";
                    } else {
                        personalInfo.reg_house = index + "";
                    }
                    stv_room_wish.setText(item);
                } else {
                    personalInfo.have_house = (index + 1) + "";
                    stv_room.setText(item);
                }
                infoChanged = true;
                updateCompletionProgress();
            }
        });
        picker.show();
    }

    /**
     * Whole centimetres from 140 to 230 in steps of 1; an empty or unparsable stored height
     * preselects 170. The selection is stored as a plain number string such as "172" and shown
     * with a space before 厘米.
     */
    private void showHeightPicker() {
        NumberPicker numberPicker = (NumberPicker) applyPickerStyle(new NumberPicker(this));
        numberPicker.setCycleDisabled(true);
        numberPicker.setGravity(Gravity.BOTTOM);
        numberPicker.setBackgroundColor(Color.WHITE);
        //每页最大显示的数量
        numberPicker.setOffset(2);
        numberPicker.setRange(140, 230, 1);
        numberPicker.setLabel("厘米");
        // 初始化身高
        if (personalInfo == null || StringUtils.isEmpty(personalInfo.height)) {
            numberPicker.setSelectedNumber(170);
        } else {
            try {
                numberPicker.setSelectedNumber(Integer.valueOf(personalInfo.height));
            } catch (Exception e) {
                numberPicker.setSelectedNumber(170);
            }
        }
        numberPicker.setOnNumberSelectedListener(new NumberPicker.OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int position, Number number) {

                stvHeight.setText(number.intValue() + " 厘米");
                personalInfo.height = String.valueOf(number.intValue());
                infoChanged = true;
                stvHeight.setTextColor(ContextCompat.getColor(SetUserInfoActivity4.this, R.color.TextColorFinal));
                updateCompletionProgress();
            }
        });
        numberPicker.show();
    }

    /**
     * Same isOK scheme as the car picker. Because the wish list has 不限 at index 0 its codes equal
     * the index, while the own list stores index plus one, so both spell 6000-10000元 as "3".
     */
    private void showIncomePicker(boolean isOK) {
        String[] incomes;
        if (isOK) {
            incomes = new String[]{"不限", "4000元及以下", "4000-6000元", "6000-10000元", "10000-20000元", "20000元以上"};
        } else {
            incomes = new String[]{"4000元及以下", "4000-6000元", "6000-10000元", "10000-20000元", "20000元以上"};

        }
        OptionPicker picker = (OptionPicker) applyPickerStyle(new OptionPicker(this, incomes));
        picker.setCycleDisabled(true);
        picker.setGravity(Gravity.BOTTOM);
        picker.setBackgroundColor(Color.WHITE);

        //初始化月收入
        try {
            picker.setSelectedIndex(0);
            if (personalInfo != null) {
                if (isOK) {
                    if (hasValue(personalInfo.reg_income)) {
                        if ("-1".equals(personalInfo.reg_income)) {
                            picker.setSelectedIndex(0);
                        } else {
                            picker.setSelectedIndex(Integer.parseInt(personalInfo.reg_income));
                        }
                    }
                } else {
                    if (hasValue(personalInfo.income)) {
                        picker.setSelectedIndex(Integer.parseInt(personalInfo.income) - 1);
                    }
                }
            }
        } catch (Exception e) {
            Logger.w(e.getMessage());
        }

        picker.setOffset(2);
        picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String item) {

                if (isOK) {
                    if (index == 0) {
                        personalInfo.reg_income = "-1";
                    } else {
                        personalInfo.reg_income = index + "";
                    }
                    stv_monthly_income_wish.setText(item);
                } else {
                    personalInfo.income = (index + 1) + "";
                    stv_monthly_income.setText(item);
                }
                infoChanged = true;
                updateCompletionProgress();
            }
        });
        picker.show();
    }

    //(1-初中及以下，2-高中及中专，3-大专，4-本科, 5-硕士及以上)
    private void showEducationPicker(boolean isOK) {
        // Same isOK scheme: 本科 is index 4 in the wish list and index 3 in the own list, and both
        // store "4", matching the tables in bindPersonalInfo.
        String[] educations;
        if (isOK) {
            educations = new String[]{"不限", "初中及以下", "高中及中专", "大专", "本科", "硕士及以上"};
        } else {
            educations = new String[]{"初中及以下", "高中及中专", "大专", "本科", "硕士及以上"};

        }
        OptionPicker picker = (OptionPicker) applyPickerStyle(new OptionPicker(this, educations));
        picker.setCycleDisabled(true);
        picker.setGravity(Gravity.BOTTOM);
        picker.setBackgroundColor(Color.WHITE);

        //初始化文化程度
        try {
            picker.setSelectedIndex(0);
            if (personalInfo != null) {
                if (isOK) {
                    if (hasValue(personalInfo.reg_education)) {
                        if ("-1".equals(personalInfo.reg_education)) {
                            picker.setSelectedIndex(0);
                        } else {
                            picker.setSelectedIndex(Integer.parseInt(personalInfo.reg_education));
                        }
                    }
                } else {
                    if (hasValue(personalInfo.education)) {
                        picker.setSelectedIndex(Integer.parseInt(personalInfo.education) - 1);
                    }
                }
            }
        } catch (Exception e) {
            Logger.w(e.getMessage());
        }

        picker.setOffset(2);
        picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String item) {
                Logger.i("???", "index:" + index);
                if (isOK) {
                    if (index == 0) {
                        personalInfo.reg_education = "-1";
                    } else {
                        personalInfo.reg_education = index + "";
                    }
                    stv_study_wish.setText(item);
                    stv_study_wish.setTextColor(ContextCompat.getColor(SetUserInfoActivity4.this, R.color.TextColorFinal));

                } else {
                    personalInfo.education = (index + 1) + "";
                    stv_study.setText(item);
                    stv_study.setTextColor(ContextCompat.getColor(SetUserInfoActivity4.this, R.color.TextColorFinal));
                }
                infoChanged = true;
                updateCompletionProgress();
            }
        });
        picker.show();
    }

    /**
     * Both wheels list ages 19 to 61 followed by 不限, 44 entries, so an age a sits at index a - 19
     * and 不限 at 43. A stored "25,30" preselects 6 and 11; an open end puts that wheel on 不限, and a
     * value that fails to parse falls back to (0, 0).
     */
    private void showAgePicker() {
        final List<String> nums = new ArrayList<>();
        final List<String> numIndexs = new ArrayList<>();
        for (int i = 19; i <= 61; i++) {
            nums.add(i + "");
            numIndexs.add(i + "");
        }
        nums.add("不限");
        numIndexs.add("不限");
        DoubleOptionPicker doubleOptionPicker = (DoubleOptionPicker) applyPickerStyle(new DoubleOptionPicker(this, nums, numIndexs));
        doubleOptionPicker.setCycleDisabled(true);
        doubleOptionPicker.setGravity(Gravity.BOTTOM);
        doubleOptionPicker.setBackgroundColor(Color.WHITE);
        doubleOptionPicker.setLabels("岁", "岁");
        //初始化年龄范围
        try {
            if (personalInfo != null && !TextUtils.isEmpty(personalInfo.reg_age) && personalInfo.reg_age.contains(",")) {
                String[] ages = personalInfo.reg_age.split(",");
                if ("-1".equals(ages[0]) && "-1".equals(ages[1])) {
                    doubleOptionPicker.setSelectedIndexes(nums.size() - 1, numIndexs.size() - 1);
                } else if ("-1".equals(ages[0])) {
                    doubleOptionPicker.setSelectedIndexes(nums.size() - 1, Integer.parseInt(ages[1]) - 19);
                } else if ("-1".equals(ages[1])) {
                    doubleOptionPicker.setSelectedIndexes(Integer.parseInt(ages[0]) - 19, numIndexs.size() - 1);
                } else {
                    doubleOptionPicker.setSelectedIndexes(Integer.parseInt(ages[0]) - 19, Integer.parseInt(ages[1]) - 19);
                }
            }
        } catch (Exception e) {
            doubleOptionPicker.setSelectedIndexes(0, 0);

        }
        doubleOptionPicker.setOnDoubleOptionSelectedListener(new DoubleOptionPicker.OnDoubleOptionSelectedListener() {
            @Override
            public void onDoubleOptionSelected(int firstIndex, int secondIndex) {
                String firstNum, secondNum;
                // Orders the pair so the smaller age comes first: picking 30 then 25 gives indexes
                // 11 and 6, which are swapped to store "25,30". A first wheel on 不限 is never
                // swapped, and a second wheel on 不限 already has the highest index, so either open
                // end keeps its place.
                if (firstIndex <= secondIndex || ((firstIndex == nums.size() - 1))) {
                    firstNum = nums.get(firstIndex);
                    secondNum = numIndexs.get(secondIndex);
                } else {
                    firstNum = nums.get(secondIndex);
                    secondNum = numIndexs.get(firstIndex);
                }

                if ("不限".equals(firstNum)) {
                    firstNum = "-1";
                }
                if ("不限".equals(secondNum)) {
                    secondNum = "-1";
                }
                // Writes the pair format that bindPersonalInfo reads: both open gives "-1,-1", and
                // equal ages collapse to an open upper bound, so 25 and 25 store "25,-1" and read
                // 25周岁以上.
                if ("-1".equals(firstNum) && "-1".equals(secondNum)) {
                    stv_age_wish.setText("不限");
                    personalInfo.reg_age = "-1,-1";
                } else {
                    if ("-1".equals(firstNum)) {
                        stv_age_wish.setText(secondNum + "周岁以上");
                        personalInfo.reg_age = "-1," + secondNum;
                    } else if ("-1".equals(secondNum)) {
                        stv_age_wish.setText(firstNum + "周岁以上");
                        personalInfo.reg_age = firstNum + "," + "-1";

                    } else if (firstNum.equals(secondNum)) {
                        stv_age_wish.setText(firstNum + "周岁以上");
                        personalInfo.reg_age = firstNum + "," + "-1";

                    } else {
                        stv_age_wish.setText(firstNum + " - " + secondNum + "周岁");
                        personalInfo.reg_age = firstNum + "," + secondNum;

                    }
                }
                stv_age_wish.setTextColor(ContextCompat.getColor(SetUserInfoActivity4.this, R.color.TextColorFinal));
                infoChanged = true;

                updateCompletionProgress();
            }
        });
        doubleOptionPicker.show();
    }

    /**
     * Same two-wheel logic as showAgePicker over 140 to 230 cm plus 不限, 92 entries, so a height h
     * sits at index h - 140 and 不限 at 91; "160,175" preselects 20 and 35.
     */
    private void showHeightWishPicker() {
        final List<String> nums = new ArrayList<>();
        final List<String> numIndexs = new ArrayList<>();
        for (int i = 140; i <= 230; i++) {
            nums.add(i + "");
            numIndexs.add(i + "");
        }
        nums.add("不限");
        numIndexs.add("不限");
        DoubleOptionPicker doubleOptionPicker = (DoubleOptionPicker) applyPickerStyle(new DoubleOptionPicker(this, nums, numIndexs));
        doubleOptionPicker.setCycleDisabled(true);
        //初始化身高范围
        try {
            if (personalInfo != null && !TextUtils.isEmpty(personalInfo.reg_height) && personalInfo.reg_height.contains(",")) {
                String[] ages = personalInfo.reg_height.split(",");
                if ("-1".equals(ages[0]) && "-1".equals(ages[1])) {
                    doubleOptionPicker.setSelectedIndexes(nums.size() - 1, numIndexs.size() - 1);
                } else if ("-1".equals(ages[0])) {
                    doubleOptionPicker.setSelectedIndexes(nums.size() - 1, Integer.parseInt(ages[1]) - 140);
                } else if ("-1".equals(ages[1])) {
                    doubleOptionPicker.setSelectedIndexes(Integer.parseInt(ages[0]) - 140, numIndexs.size() - 1);
                } else {
                    doubleOptionPicker.setSelectedIndexes(Integer.parseInt(ages[0]) - 140, Integer.parseInt(ages[1]) - 140);
                }
            }
        } catch (Exception e) {
            doubleOptionPicker.setSelectedIndexes(0, 0);

        }
        doubleOptionPicker.setLabels("cm", "cm");
        doubleOptionPicker.setGravity(Gravity.BOTTOM);
        doubleOptionPicker.setBackgroundColor(Color.WHITE);

        doubleOptionPicker.setOnDoubleOptionSelectedListener(new DoubleOptionPicker.OnDoubleOptionSelectedListener() {
            @Override
            public void onDoubleOptionSelected(int firstIndex, int secondIndex) {
                String firstNum, secondNum;
                // Same ordering rule as the age picker: picking 175 then 160 stores "160,175".
                if (firstIndex <= secondIndex || ((firstIndex == nums.size() - 1))) {
                    firstNum = nums.get(firstIndex);
                    secondNum = numIndexs.get(secondIndex);
                } else {
                    firstNum = nums.get(secondIndex);
                    secondNum = numIndexs.get(firstIndex);
                }

                if ("不限".equals(firstNum)) {
                    firstNum = "-1";
                }
                if ("不限".equals(secondNum)) {
                    secondNum = "-1";
                }
                if ("-1".equals(firstNum) && "-1".equals(secondNum)) {
                    stv_height_wish.setText("不限");
                    personalInfo.reg_height = "-1,-1";
                } else {
                    if ("-1".equals(firstNum)) {
                        stv_height_wish.setText(secondNum + "cm以上");
                        personalInfo.reg_height = "-1," + secondNum;
                    } else if ("-1".equals(secondNum)) {
                        stv_height_wish.setText(firstNum + "cm以上");
                        personalInfo.reg_height = firstNum + "," + "-1";

                    } else if (firstNum.equals(secondNum)) {
                        stv_height_wish.setText(firstNum + "cm以上");
                        personalInfo.reg_height = firstNum + "," + "-1";

                    } else {
                        stv_height_wish.setText(firstNum + " - " + secondNum + "cm");
                        personalInfo.reg_height = firstNum + "," + secondNum;

                    }
                }
                stv_height_wish.setTextColor(ContextCompat.getColor(SetUserInfoActivity4.this, R.color.TextColorFinal));
                infoChanged = true;

                updateCompletionProgress();

            }
        });
        doubleOptionPicker.show();

    }


    /**
     * Plays from position 0 and marks isPlaying; on completion or error the play icon, the
     * full-length label and isPlaying are restored and pending timer ticks are removed. The
     * countdown itself is started by onClick, not here.
     */
    private void playAudio(String url) {
        isPlaying = true;
        AudioHelper.play(url, 0, new AudioPlayListener() {
            @Override
            public void onComplete(int audioType) {
                isPlaying = false;
                iv_audio_state.setImageResource(R.drawable.ic_luzhi_play);
                mainHandler.removeCallbacks(audioTimerRunnable);
                if (audioDuration != 0) {
                    String duration = StringUtils.formatDuration(audioDuration);
                    tv_has_audio.setText("征友宣言 · " + duration);
                } else {
                    tv_has_audio.setText("0s");
                }
            }

            @Override
            public void onError(int audioType) {
                isPlaying = false;
                iv_audio_state.setImageResource(R.drawable.ic_luzhi_play);
                mainHandler.removeCallbacks(audioTimerRunnable);

                if (audioDuration != 0) {
                    String duration = StringUtils.formatDuration(audioDuration);
                    tv_has_audio.setText("征友宣言 · " + duration);
                } else {
                    tv_has_audio.setText("0s");
                }
            }
        });
    }

    /**
     * Stops AudioHelper and clears isPlaying but leaves the timer ticks and icon to the caller;
     * onPause clears those first.
     */
    private void stopAudioPlayback() {
        AudioHelper.stop();
        isPlaying = false;
    }

    /**
     * Dispatches taps from the rows wired in initView. The shared intent serves the interest,
     * nickname and memo cases; the label screens build their own.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // Three states when a clip exists: playing, which pauses and stops ticking; paused,
            // with isPlaying still true but AudioHelper idle, which resumes and restarts ticking
            // without resetting remainingSeconds so the countdown continues; and not started,
            // which resets remainingSeconds to audioDuration and plays memoSound from the start.
            case R.id.fl_audio:
                if (audioDuration != 0) {
                    if (isPlaying) {
                        if (AudioHelper.isPlaying()) {
                            AudioHelper.pause();
                            iv_audio_state.setImageResource(R.drawable.ic_luzhi_play);
                            if (mainHandler != null) {
                                mainHandler.removeCallbacks(audioTimerRunnable);
                            }
                        } else {
                            iv_audio_state.setImageResource(R.drawable.zanting);
                            mainHandler.postDelayed(audioTimerRunnable, 1000);
                            AudioHelper.resume();
                        }
                    } else {
                        iv_audio_state.setImageResource(R.drawable.zanting);
                        remainingSeconds = audioDuration;
                        mainHandler.postDelayed(audioTimerRunnable, 1000);
                        playAudio(personalInfo.memoSound);
                    }
                }
                break;
            case R.id.layout_area:
                showAreaPicker(1);
                break;
            case R.id.layout_interest:
                intent.setClass(this, SetInterestActivity.class);
                if (personalInfo == null) {
                    return;
                }
                if (StringUtils.isEmpty(personalInfo.interest)) {
                    intent.putExtra("interest", "");
                } else {
                    intent.putExtra("interest", personalInfo.interest);
                }
                startActivityForResult(intent, 104);
                break;
            case R.id.layout_nickname:
                // When AppInstallUtils.isBlocked reports "update_data" the tap is dropped; the
                // same gate guards the memo, avatar and memo sound rows. The nickname screen gets
                // the current value and must answer with result code 101.
                if (AppInstallUtils.isBlocked(this, "update_data")) return;
                intent.setClass(this, SetNicknameActivity.class);
                if (personalInfo == null) {
                    return;
                }
                if (StringUtils.isEmpty(personalInfo.nickname)) {
                    intent.putExtra("nickname", "");
                } else {
                    intent.putExtra("nickname", personalInfo.nickname);
                }
                startActivityForResult(intent, 101);
                break;
            case R.id.layout_memotext:
                // The memo screen gets the current text and must answer with result code 102
                // carrying the memotext extra.
                if (AppInstallUtils.isBlocked(this, "update_data")) return;
                intent.setClass(this, SetMemotextActivity.class);
                if (personalInfo == null) {
                    return;
                }
                if (StringUtils.isEmpty(personalInfo.memoText)) {
                    intent.putExtra("memotext", "");
                } else {
                    intent.putExtra("memotext", personalInfo.memoText);
                }
                startActivityForResult(intent, 102);
                break;
            case R.id.layout_height:
                showHeightPicker();
                break;
            case R.id.layout_home:
                showAreaPicker(0);
                break;
            case R.id.layout_marry_time:
                showMarryTimePicker();
                break;
            case R.id.layout_room:
                showHousePicker(false);
                break;
            case R.id.layout_car:
                showCarPicker(false);
                break;

            case R.id.layout_birthday:
                showBirthdayPicker();
                break;
            // Marital status is picked inline: the stored code is index plus one, matching the
            // table in bindPersonalInfo, and a stored code that fails to parse is only logged.
            case R.id.layout_emotion:
                final String[] statusValues = {"未婚", "离异", "离异带子女", "丧偶"};
                OptionPicker picker = (OptionPicker) applyPickerStyle(new OptionPicker(this, statusValues));
                picker.setCycleDisabled(true);
                picker.setGravity(Gravity.BOTTOM);
                picker.setBackgroundColor(Color.WHITE);
                //初始化婚姻状态
                try {
                    if (hasValue(personalInfo.marital_status)) {
                        picker.setSelectedIndex(Integer.parseInt(personalInfo.marital_status) - 1);
                    }
                } catch (Exception e) {
                    Logger.w(e.getMessage());
                }
                picker.setOffset(2);
                picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
                    @Override
                    public void onOptionSelected(int index, String item) {
                        personalInfo.marital_status = (index + 1) + "";
                        tvEmotion.setText(statusValues[index]);
                        tvEmotion.setTextColor(ContextCompat.getColor(SetUserInfoActivity4.this, R.color.TextColorFinal));

                        infoChanged = true;
                        updateCompletionProgress();
                    }
                });
                picker.show();
                break;
            // loadLabelsForType("0") runs before either label screen opens; the current
            // pipe-joined string goes out as the extra and comes back under the same key with
            // result code 111, or 110 for the personality labels below.
            case R.id.layout_likelabel:
                MiChatApplication.loadLabelsForType("0");
                Intent likelabel = new Intent();
                likelabel.setClass(this, SetUserLikeLabelActivity2.class);
                likelabel.putExtra("likelabeltext", personalInfo.likelabel);
                likelabel.putExtra("needReturn", true);
                startActivityForResult(likelabel, 111);

                break;
            case R.id.layout_label:
                MiChatApplication.loadLabelsForType("0");
                Intent label = new Intent();
                label.setClass(this, SetUserLabelActivity.class);
                label.putExtra("labeltext", personalInfo.label);
                label.putExtra("needReturn", true);
                startActivityForResult(label, 110);

                break;
            case R.id.layout_study:
                showEducationPicker(false);
                break;
            case R.id.layout_study_wish:
                showEducationPicker(true);
                break;
            // Two-level category picker fed from PrefKeys.WORK_CATEGORIES and the parallel
            // getWorkSubCategories arrays, where sub-array i belongs to category i. The stored
            // form is "category-sub"; preselection splits on "-" and looks both names up, using
            // index 0 for any name not found and (0, 0) when a part is missing or the lookup
            // throws.
            case R.id.layout_work:
                final List<String> itemsList = new ArrayList<>();
                for (int position = 0; position < PrefKeys.WORK_CATEGORIES.length; position++) {
                    itemsList.add(PrefKeys.WORK_CATEGORIES[position]);
                }
                final List<String[]> subItemsList = PrefKeys.getWorkSubCategories();

                LinkagePicker.LinkageDataProvider provider = new LinkagePicker.LinkageDataProvider() {
                    @Override
                    public boolean isOnlyTwoLevels() {
                        return true;
                    }

                    @NonNull
                    @Override
                    public List<String> provideFirstData() {
                        return itemsList;
                    }

                    @NonNull
                    @Override
                    public List<String> provideSecondData(int firstIndex) {
                        List<String> secondItemsList = new ArrayList<String>();
                        String[] array = subItemsList.get(firstIndex);
                        for (int secondIndex = 0; secondIndex < subItemsList.get(firstIndex).length; secondIndex++) {
                            secondItemsList.add(array[secondIndex]);
                        }
                        return secondItemsList;
                    }

                    @Nullable
                    @Override
                    public List<String> provideThirdData(int firstIndex, int secondIndex) {
                        return null;
                    }
                };
                LinkagePicker linkagePicker = (LinkagePicker) applyPickerStyle(new LinkagePicker(this, provider));
                linkagePicker.setCycleDisabled(true);
                linkagePicker.setGravity(Gravity.BOTTOM);
                linkagePicker.setBackgroundColor(Color.WHITE);

                //初始化职业
                if (personalInfo != null && !StringUtils.isEmpty(personalInfo.work)) {
                    try {
                        String work = personalInfo.work;
                        String[] strings = work.split("-");
                        String firstWork = "";
                        String secondWork = "";
                        for (int i = 0; i < strings.length; i++) {
                            if (i == 0)
                                firstWork = strings[0];
                            else if (i == 1) {
                                secondWork = strings[1];
                            }
                        }
                        if (StringUtils.isEmpty(firstWork) || StringUtils.isEmpty(secondWork)) {
                            linkagePicker.setSelectedIndexes(0, 0);
                        } else {
                            int firstIndex = 0, secondIndex = 0;
                            for (int index = 0; index < itemsList.size(); index++) {
                                if (itemsList.get(index).equals(firstWork)) {
                                    firstIndex = index;
                                }
                            }
                            for (int index2 = 0; index2 < subItemsList.get(firstIndex).length; index2++) {
                                if (subItemsList.get(firstIndex)[index2].equals(secondWork)) {
                                    secondIndex = index2;
                                }
                            }
                            linkagePicker.setSelectedIndexes(firstIndex, secondIndex);
                        }
                    } catch (Exception e) {
                        linkagePicker.setSelectedIndexes(0, 0);

                    }
                } else {
                    linkagePicker.setSelectedIndexes(0, 0);

                }
                // A selection without a second level stores the category alone, otherwise
                // "first-second".
                linkagePicker.setOnLinkageSelectedListener(new LinkagePicker.OnLinkageSelectedListener() {
                    @Override
                    public void onLinkageSelected(String first, String second, String third) {
                        String work;
                        if (!TextUtils.isEmpty(second)) {

                            work = first + "-" + second;
                        } else {
                            work = first;
                        }
                        stvWork.setText(work);
                        stvWork.setTextColor(ContextCompat.getColor(SetUserInfoActivity4.this, R.color.TextColorFinal));
                        personalInfo.work = work;
                        infoChanged = true;
                        updateCompletionProgress();
                    }
                });

                linkagePicker.show();
                break;

            case R.id.iv_headpho:
                Navigator.openImagePreview(this, personalInfo.headpho);
                break;
            // The camera path uses request 103 and returns through onActivityResult; the gallery
            // path must call initPicker first so pickerCallback exists, and returns through
            // onMediaPicked. Both end in handlePickedMedia.
            case R.id.rb_changeheadpho:
                if (AppInstallUtils.isBlocked(this, "update_data")) return;

                LiveDialogHelper.showUpdateHeadDialog(getSupportFragmentManager(), "", new UpdateHeadDialog.UpdateHeadListener() {
                    @Override
                    public void onTakePhoto() {
                        MediaPicker.getInstance().takePhoto(SetUserInfoActivity4.this, 103);
                    }

                    @Override
                    public void onOpenPicker() {
                        initPicker(SetUserInfoActivity4.this);
                        MediaPicker.getInstance().pickPhoto(SetUserInfoActivity4.this, pickerCallback);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            // The recorder reports back through a MemoSoundEvent handled in onEventBus rather than
            // through onActivityResult.
            case R.id.layout_memosound:
                if (AppInstallUtils.isBlocked(this, "update_data")) return;

                Navigator.openMemoRecorder(this);
                break;
            case R.id.layout_area_wish:
                showAreaPicker(2);
                break;
            case R.id.layout_age_wish:
                showAgePicker();
                break;
            case R.id.layout_height_wish:
                showHeightWishPicker();
                break;
            case R.id.layout_monthly_income:
                showIncomePicker(false);
                break;
            case R.id.layout_monthly_income_wish:
                showIncomePicker(true);
                break;
            case R.id.layout_car_wish:
                showCarPicker(true);
                break;
            case R.id.layout_room_wish:
                showHousePicker(true);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread for each MemoSoundEvent and ignores events once the activity is
     * finishing or destroyed. A non-empty path stops current playback, stores the clip, measures
     * it and shows its length; an empty path clears the clip and its time. Completion is recounted
     * either way, and any exception is printed rather than passed back to EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(MemoSoundEvent memoSoundEvent) {
        try {
            if (Build.VERSION.SDK_INT >= 17 && (isFinishing() || isDestroyed())) {
                return;
            }
            if (!StringUtils.isEmpty(memoSoundEvent.getSoundPath())) {
                stopAudioPlayback();

                tv_has_audio.setVisibility(View.VISIBLE);
                ll_no_audio.setVisibility(View.GONE);
                personalInfo.memoSound = memoSoundEvent.getSoundPath();
                audioDuration = AudioHelper.getDuration(personalInfo.memoSound);
                Logger.d("TokenListener", audioDuration + "");

                if (audioDuration != 0) {
                    String duration = StringUtils.formatDuration(audioDuration);
                    tv_has_audio.setText("征友宣言 · " + duration);
                    personalInfo.memomemotime = duration;
                } else {
                    tv_has_audio.setText("0s");
                    personalInfo.memomemotime = "0";

                }
            } else {
                tv_has_audio.setVisibility(View.GONE);
                ll_no_audio.setVisibility(View.VISIBLE);
                audioDuration = 0;
                personalInfo.memoSound = "";
                personalInfo.memomemotime = "0";
            }
            updateCompletionProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Both branches call moveHeadViews exactly when t is at most screenHeight minus topOffset,
     * whatever isTrans is; past that limit the header keeps its last offset. With a 2000px screen
     * and a 200px topOffset the limit is 1800, and scrolling to 300 shifts the head views down by
     * 150.
     */
    @Override
    public void onScroll(int l, int t, boolean isTrans) {
        float toffset = screenHeight - topOffset;
        if (!isTrans && t <= toffset) {
            moveHeadViews(t);
        } else if (isTrans || t <= toffset) {
            if (isTrans && t <= toffset) {
                moveHeadViews(t);
            }
        }
    }

    /**
     * Shifts the head views by half the scroll offset; the overlay and the placeholder background
     * move only while visible, so hidden views keep their previous offset.
     */
    private void moveHeadViews(float alpha) {
        ivHeadpho.setTranslationY(alpha / 2);
        if (rl_checking_head.getVisibility() == View.VISIBLE) {
            rl_checking_head.setTranslationY(alpha / 2);
        }
        if (iv_empty_head.getVisibility() == View.VISIBLE) {
            rl_head.setTranslationY(alpha / 2);
        }
    }

    @Override
    public void onBackPressed() {
        exitActivity();
    }

    /**
     * With unsaved changes, a non-cancellable dialog offers save or discard. Save goes through
     * submitUserInfo, which closes the activity only on success, so a failed save leaves the edits
     * on screen; discard finishes without writing anything. With no changes it finishes at once.
     */
    public void exitActivity() {
        if (infoChanged) {
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this).builder();
            alertDialogBuilder.setMessage("个人资料已修改，退出前是否保存？");
            alertDialogBuilder.setPositiveButton("保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitUserInfo();
                }
            });
            alertDialogBuilder.setNegativeButton("不保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.show();
        } else {
            finish();
        }
    }

    /**
     * Reports the page start to MobclickAgent under the class simple name.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    /**
     * Besides ending the MobclickAgent page, a clip still playing is stopped, its timer ticks
     * removed and the play icon restored, so playback does not outlive the visible screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);

        if (AudioHelper.isPlaying()) {
            iv_audio_state.setImageResource(R.drawable.ic_luzhi_play);
            if (mainHandler != null) {
                mainHandler.removeCallbacks(audioTimerRunnable);
            }
            stopAudioPlayback();
        }

    }

    /**
     * Binds the views, registers for MemoSoundEvent, and asks StatusBarHelper for the light status
     * bar style.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        StatusBarHelper.setLightStatusBar(this, true);
    }

    /**
     * Unregisters from EventBus, stops any clip and drops pending timer ticks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        stopAudioPlayback();
        stopAudioTimer();
    }

    /**
     * Removes pending ticks and nulls the runnable, so after destruction getAudioTimerRunnable
     * returns null and a second call does nothing.
     */
    private void stopAudioTimer() {
        if (audioTimerRunnable != null) {
            mainHandler.removeCallbacks(audioTimerRunnable);
            audioTimerRunnable = null;
        }
    }

    /**
     * Sends the picked image as "image" with flag "Y". An update_status of "" or "1" with a
     * non-empty url counts as accepted: HeadPhotoChangedEvent carries the old and new URLs, read
     * before saveHeadpho can replace personalInfo.headpho, and the new image is shown and stored
     * in the session ahead of the server's confirmation. Other statuses only close the loading
     * dialog.
     */
    private void uploadHeadImage(String photoPath) {
        File imgfile = FileUtil.getFile(photoPath);
        // 上传图片
        if (imgfile != null) {
            uploadModel.upload("image", imgfile, "Y", new HttpCallback<UpLoadBean>() {
                @Override
                public void onSuccess(UpLoadBean data) {
                    try {
                        dismissLoading();

                        if (data.update_status.equals("") || data.update_status.equals("1")) {
                            if (!StringUtils.isEmpty(data.url)) {

                                EventBus.getDefault().post(new HeadPhotoChangedEvent(personalInfo.headpho, data.url));
                                saveHeadpho(data.url, data.smallurl, data.midleurl);
                                showHeadImage(data.url);
                                UserSession.getInstance().saveSelfHeadpho(data.url);
                                if (rl_checking_head != null)
                                    rl_checking_head.setVisibility(View.VISIBLE);

                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errno, String errmsg) {
                    Logger.info(errmsg);
                    // Error codes below -101 show the server's errmsg; every other failure gets
                    // the generic retry text.
                    if (errno < -101) {
                        ToastUtil2.show(errmsg);
                    } else {
                        ToastUtil2.show("上传失败，请检查网络重新上传");
                    }
                    dismissLoading();
                }
            });
        } else {
            ToastUtil2.show("图片文件损坏，请重新选择");
        }
    }


    /**
     * The buffer changes only after the server confirms; a failure restores the previous avatar on
     * screen and in the session.
     */
    public void saveHeadpho(final String headpho, final String smallheadpho, final String midleheadpho) {
        userInfoModel.updateHeadpho(headpho, smallheadpho, midleheadpho, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                personalInfo.headpho = headpho;
                personalInfo.smallheadpho = smallheadpho;
                personalInfo.midleheadpho = midleheadpho;
                UserSession.getInstance().saveSelfHeadpho(headpho);
                // HeadPhotoUpdatedEvent carries all three image sizes plus personalInfo.sex to
                // other listeners.
                EventBus.getDefault().post(new HeadPhotoUpdatedEvent(headpho, smallheadpho, midleheadpho, personalInfo.sex));
            }

            @Override
            public void onFail(int errno, String errmsg) {
                showHeadImage(personalInfo.headpho);
                UserSession.getInstance().saveSelfHeadpho(personalInfo.headpho);
                ToastUtil2.show("头像保存失败，请重新上传");
            }
        });
    }

    /**
     * Static accessors for code holding only an activity reference; after onDestroy the runnable
     * returned is null.
     */
    public static Runnable getAudioTimerRunnable(SetUserInfoActivity4 activity) {
        return activity.audioTimerRunnable;
    }

    public static Handler getMainHandler(SetUserInfoActivity4 activity) {
        return activity.mainHandler;
    }

    // 静态初始化方法
    public static void initPicker(SetUserInfoActivity4 activity) {
        // Must run before MediaPicker.pickPhoto, which otherwise receives a null pickerCallback.
        activity.createPickerCallback();
    }

    // 静态访问器
    public static void setInfoModified(SetUserInfoActivity4 activity, boolean modified) {
        // Lets outside code mark or clear the dirty flag checked by exitActivity.
        activity.infoChanged = modified;
    }

    /**
     * Static entry point that recounts completion from personalInfo and refreshes the bar.
     */
    public static void refreshProgress(SetUserInfoActivity4 activity) {
        activity.updateCompletionProgress();
    }

    /**
     * Gallery results enter here from pickerCallback and take the same path as camera captures.
     */
    public static void onMediaPicked(SetUserInfoActivity4 activity, ArrayList<LocalMedia> selectList) {
        activity.handlePickedMedia(selectList);
    }

    /**
     * Each call replaces pickerCallback with a fresh instance that forwards picked media to
     * onMediaPicked; cancel only runs the base behaviour.
     */
    private void createPickerCallback() {
        pickerCallback = new MediaPickCallback() {
            @Override
            public void onPicked(ArrayList<LocalMedia> medias) {
                super.onPicked(medias);
                SetUserInfoActivity4.onMediaPicked(SetUserInfoActivity4.this, medias);
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        };
    }

    /**
     * Uses only the first selected item and picks its file: cropped but uncompressed uses the crop
     * path, untouched uses the sandbox path when SandboxUtil reports sandboxing and the real path
     * otherwise, and any compressed item uses the compress path, cropped or not. An empty list
     * does nothing; an empty path shows the damaged-file toast instead of uploading.
     */
    private void handlePickedMedia(ArrayList<LocalMedia> selectList) {
        if (!selectList.isEmpty()) {
            LocalMedia media = selectList.get(0);
            String imagePath = null;

            // 根据处理结果选择正确路径
            if (media.isCut() && !media.isCompressed()) {
                imagePath = media.getCutPath();
            } else if (!media.isCut() && !media.isCompressed()) {
                imagePath = SandboxUtil.isSandboxEnabled()
                        ? media.getSandboxPath()
                        : media.getRealPath();
            } else if (media.isCompressed()) {
                imagePath = media.getCompressPath();
            }

            if (!StringUtils.isEmpty(imagePath)) {
                uploadHeadImage(imagePath);
            } else {
                ToastUtil2.show("图片文件损坏，请重新选择");
            }
        }
    }
}

/*
 * Hosts a tab strip and a ViewPager of trend list pages, built from a SysParamBean and a
 * status-bar height that newInstance stores in the arguments, along with a publish button, a task
 * entry, notice red dots, a floating tip and a pulsing wave image. initView reads the arguments
 * into sysParam and sets up the header. lazyLoad then fills the parallel lists titles and
 * fragments and the map tabIndexByType from the hall menu, builds the navigator and binds the
 * pager. EventBus events and lifecycle callbacks change the selected tab, the follow badge, the
 * red dots and whether the animations run. Until initView runs, sysParam is an empty SysParamBean.
 */
package com.mm.michat.home.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.mm.framework.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import com.mm.framework.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.mm.michat.R;
import com.mm.michat.collect.dialog.LiveAndTrendDialog;
import com.mm.michat.collect.fragment.ShortVideoListFragment;
import com.mm.michat.collect.utils.ScaleTransitionPagerTitleView2;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.UpCoverBean;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.shortvideo.entity.ShortVideoModel;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseFragment;
import unnamed.BadgeRule;
import unnamed.CommonNavigatorAdapter;
import unnamed.GiftChatEvent;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;
import unnamed.LiveToMainTabEvent;
import unnamed.LoginEvent;
import unnamed.Navigator;
import unnamed.BadgeHelper;
import unnamed.Logger;
import unnamed.UploadProgressCallback;
import unnamed.StringUtils;
import unnamed.ProfilePagerAdapter;
import unnamed.ToastUtil2;
import com.luck.picture.lib.basic.PictureSelector;
import unnamed.LiveDialogHelper;
import unnamed.DigestUtil;
import unnamed.VideoUploader;
import unnamed.DensityUtils;
import unnamed.TabSelectEvent;
import unnamed.ViewPagerHelper;

public class HallFragment extends BaseFragment {

    public static final String ARG_TITLE = "title";
    private CommonNavigator navigator;
    private CommonNavigatorAdapter navigatorAdapter;
    private String lastTitle;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;

    @BindView(R.id.hall_magic_indicator)
    public MagicIndicator hallMagicIndicator;

    @BindView(R.id.iv_addtrends)
    public ImageView iv_addtrends;

    @BindView(R.id.rl_task)
    public RelativeLayout rl_task;

    @BindView(R.id.rl_send_trend)
    public RelativeLayout rl_send_trend;

    @BindView(R.id.rl_trend)
    public RelativeLayout rl_trend;

    /*
        消息红点
     */
    @BindView(R.id.view_red_notice)
    public View view_red_notice;

    /*
        任务红点
     */
    @BindView(R.id.view_red_task)
    public View view_red_task;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.iv_trend_tips)
    public ImageView iv_trend_tips;

    @BindView(R.id.iv_wave)
    public ImageView iv_wave;
    /**
     * Pulse on iv_wave, created in initWaveAnimation and started again by AnimationHandler every
     * five seconds.
     */
    private AnimatorSet waveAnimatorSet;
    private ObjectAnimator tipsAnimator;
    /**
     * Created only in initWaveAnimation, so scheduleWaveLoop does nothing until lazyLoad has got
     * that far.
     */
    private AnimationHandler handler;

    private boolean isLoaded;
    private String defaultTitle = "DefaultValue";
    private int currentPage = 0;
    private int statusHeight = 0;
    /**
     * titles and fragments are filled together, so the title at index i names the page at index i.
     */
    private List<String> titles = new ArrayList<>();
    private List<String> titleCache = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public List<SysParamBean.MenuBean> menus = new ArrayList<>();
    public SysParamBean sysParam = new SysParamBean();
    public Unbinder unbinder;
    private boolean isInitialized = false;
    private int tabCount = 0;
    public boolean isViewCreated = false;
    public int defaultPadding = 20;
    public int defaultHeight = 180;
    public int maxSpan = 2;
    /**
     * isTrendTabShown and visibleToUser must both be true before onResume or a LiveToMainTabEvent
     * will run the animations.
     */
    private boolean isTrendTabShown;
    private boolean visibleToUser;
    /**
     * Request code used to match a video picker result in onActivityResult.
     */
    public static final int REQUEST_PICK_VIDEO = 993;
    private SysParamBean.TaskData taskData;
    private VideoUploader uploader = new VideoUploader();
    private boolean isUploading = false;
    /**
     * Maps each submenu type to its tab index, for example "follow" to 2 if it is the third
     * submenu. It is filled in lazyLoad and used by findTabIndex.
     */
    private Map<String, Integer> tabIndexByType = new HashMap<>();
    /**
     * Number shown in the follow tab's badge. It is read from UserSession in initView and again by
     * getTitleView each time the navigator rebuilds its titles.
     */
    private int followRedCount = 0;


    /**
     * Stores the parameters object under ARG_TITLE and the status height under "STATUS_HIGH";
     * initView reads both back, so the fragment must be made this way.
     */
    public static HallFragment newInstance(SysParamBean title, int statusHigh) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_TITLE, title);
        args.putInt("STATUS_HIGH", statusHigh);
        HallFragment fragment = new HallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the send button's bottom margin to 80dp when isLogout is true and to 30dp otherwise.
     * Any exception, such as a ClassCastException when the params are not RelativeLayout params,
     * is dropped and the margin stays as it was.
     */
    private void updateSendButtonMargin(boolean isLogout) {
        try {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_send_trend.getLayoutParams();
            if (isLogout)
                lp.bottomMargin = DensityUtils.dp2px(activity, 80);
            else
                lp.bottomMargin = DensityUtils.dp2px(activity, 30);
            rl_send_trend.setLayoutParams(lp);
        } catch (Exception e) {
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_hall;
    }

    /**
     * Only builds the tip animator, which moves between -3 and 3 pixels on a one-second cycle that
     * repeats without end; resumeTipsAnimation starts it.
     */
    private void startTipsAnimation() {
        tipsAnimator = ObjectAnimator.ofFloat(iv_trend_tips,
                "translationY",
                -3.0F, 3.0F, -3.0F);
        tipsAnimator.setDuration(1000);
        tipsAnimator.setRepeatCount(ValueAnimator.INFINITE);
        tipsAnimator.setRepeatMode(ValueAnimator.RESTART);
    }

    /**
     * Scans the map for an equal key and returns 0 when none matches, so a missing type and the
     * first tab give the same result; callers that need to tell them apart check containsKey
     * first.
     */
    private int findTabIndex(String type) {
        for (Map.Entry<String, Integer> entry : tabIndexByType.entrySet()) {
            if (entry.getKey().equals(type)) {
                return entry.getValue();
            }
        }
        return 0;
    }

    /**
     * Builds the tab navigator from the current titles. It is called from lazyLoad after the lists
     * are filled, and navigatorAdapter is kept so that updateFollowBadge can make it rebuild its
     * titles.
     */
    private void initNavigator() {
        navigator = new CommonNavigator(getContext());
        navigator.setAdjustMode(false);
        navigator.setAdapter(navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null list; an empty list gives a strip with no titles.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                //显示红点效果
                ScaleTransitionPagerTitleView2 simplePagerTitleView = new ScaleTransitionPagerTitleView2(context);
                simplePagerTitleView.setMinScale(0.73f);
                // Adds 10dp of padding on the left and right of each title.
                BadgeHelper.applyPadding(simplePagerTitleView, titles, DensityUtils.dp2px(getActivity(), 10), 0, DensityUtils.dp2px(getActivity(), 10), 0);

                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(22);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorGray8));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.TextColorPrimary4));

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager to that title's index.
                        viewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                //处理关注红点
                if (tabIndexByType.containsKey("follow") && index == findTabIndex("follow") && followRedCount != 0) {
                    TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout, null);
                    textView.setText(((followRedCount <= 99) ? followRedCount : 99) + "");
                    badgePagerTitleView.setBadgeView(textView);
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -DensityUtils.dip2px(context, 6)));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, (0)));
                }
                // The badge is cleared by onPageSelected through updateFollowBadge(0), not by the
                // title view.
                badgePagerTitleView.setAutoCancelBadge(false);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DensityUtils.dip2px(context, 4));
                indicator.setLineWidth(DensityUtils.dip2px(context, 12));
                indicator.setRoundRadius(DensityUtils.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#ff2c55"));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                if (index == 0) {
                    return 2f;
                } else if (index == 1) {
                    return 1.2f;
                }
                return 1f;
            }
        });
        hallMagicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(hallMagicIndicator, viewPager);
    }

    /**
     * Drives the wave loop. Each message starts the pulse and queues the next message five seconds
     * later. The fragment is held weakly; once it is gone, get() returns null and the exception is
     * caught before anything is rescheduled, so the loop ends.
     */
    public static class AnimationHandler extends Handler {
        private WeakReference<HallFragment> reference;

        private AnimationHandler(WeakReference<HallFragment> reference) {
            this.reference = reference;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                reference.get().waveAnimatorSet.start();
                reference.get().scheduleWaveLoop();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Queues one message with what 0 after 5000 ms, so the first pulse comes five seconds after
     * the call.
     */
    public void scheduleWaveLoop() {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(0, 5000);
        }
    }

    /**
     * Scales the wave from 1.0 to 1.4 while fading it from 1 to 0. AnimatorSet.setDuration sets
     * the length of each child, so all three run for 2000 ms.
     */
    private void initWaveAnimation() {
        handler = new AnimationHandler(new WeakReference<>(this));
        waveAnimatorSet = new AnimatorSet();
        ObjectAnimator animX = ObjectAnimator.ofFloat(iv_wave, "scaleX", 1.0f, 1.4f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(iv_wave, "scaleY", 1.0f, 1.4f);
        ObjectAnimator animAlpha = ObjectAnimator.ofFloat(iv_wave, "alpha", 1.0f, 0.0f);
        animX.setDuration(800);
        animY.setDuration(800);
        waveAnimatorSet.setDuration(2000);
        waveAnimatorSet.playTogether(animX, animY, animAlpha);
        scheduleWaveLoop();
    }

    /**
     * Builds the pages from sysParam. With a null hallmenu it returns early, so no pager adapter,
     * task entry or wave animation is set up. With an empty menu list neither branch runs, and the
     * pager gets an empty page list and no navigator.
     */
    @Override
    public void lazyLoad() {

        if (sysParam != null) {
            if (sysParam.hallmenu == null) {
                return;
            }
            menus = sysParam.hallmenu;
            // With two or more top-level menus, only menus of type "trends" add pages. Unlike the
            // single-menu branch, every submenu here gets a TrendsListFragment whatever its type.
            // A later "trends" menu clears and replaces the pages of an earlier one.
            if (menus.size() != 0 && menus.size() > 1) {
                for (SysParamBean.MenuBean menuBean : menus) {
                    if (menuBean.type.equals("trends")) {
                        if (menuBean.summenu != null && menuBean.summenu.size() > 0) {
                            titles.clear();
                            fragments.clear();
                            for (int i = 0; i < menuBean.summenu.size(); i++) {
                                titles.add(menuBean.summenu.get(i).name);
                                fragments.add(TrendsListFragment.newInstance(menuBean.summenu.get(i).type));
                                tabIndexByType.put(menuBean.summenu.get(i).type, i);
                            }
                        }
                    }
                }
                hallMagicIndicator.setVisibility(View.VISIBLE);
                initNavigator();
            } else {
                // With exactly one menu, a submenu of type "shortvideo" gets a
                // ShortVideoListFragment and every other submenu a TrendsListFragment.
                if (menus.size() == 1) {
                    if (menus.get(0).type.equals("trends")) {
                        if (menus.get(0).summenu != null && menus.get(0).summenu.size() > 0) {
                            titles.clear();
                            fragments.clear();
                            for (int i = 0; i < menus.get(0).summenu.size(); i++) {
                                titles.add(menus.get(0).summenu.get(i).name);
                                if (menus.get(0).summenu.get(i).type.equals("shortvideo")) {
                                    fragments.add(ShortVideoListFragment.newInstance(menus.get(0).summenu.get(i).type));
                                } else {
                                    fragments.add(TrendsListFragment.newInstance(menus.get(0).summenu.get(i).type));
                                }
                                tabIndexByType.put(menus.get(0).summenu.get(i).type, i);
                            }
                        }
                    }
                    hallMagicIndicator.setVisibility(View.VISIBLE);
                    initNavigator();
                }
            }
        }
        viewPager.setAdapter(new ProfilePagerAdapter(getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Kept so that isFollowTabSelected can report the current tab later.
                currentPage = i;
                // If no submenu has type "follow", findTabIndex returns 0, so the type is checked
                // first and no page clears the follow count.
                if (tabIndexByType.containsKey("follow") && currentPage == findTabIndex("follow")) {
                    // Opening the follow tab clears the stored count, asks HomeActivity to refresh
                    // its own count and removes the badge here.
                    UserSession.getInstance().saveFollowTrendRedCount(0);
                    if (getActivity() instanceof HomeActivity)
                        ((HomeActivity) getActivity()).refreshTrendRedCount();
                    updateFollowBadge(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // With more than one page the pager opens on the "recomm" tab, or on tab 0 when no submenu
        // has that type.
        if (fragments.size() > 1) {
            viewPager.setCurrentItem(findTabIndex("recomm"));
        }

        if (sysParam != null && sysParam.config != null) {
            taskData = sysParam.config.have_task;
            // The task entry is shown only when the config gives a task with a non-empty url;
            // onViewClick checks the same condition before opening it.
            if (taskData != null && !TextUtils.isEmpty(taskData.url)) {
                rl_task.setVisibility(View.VISIBLE);
            }
        }

        initWaveAnimation();
    }

    /**
     * LEFT opens the trend publisher with 1 and Right opens the video publisher for "shortvideo".
     * Both hide the floating tip, CLOSE only cancels, and any exception while building the dialog
     * is printed.
     */
    public void showLiveAndTrendDialog() {
        try {
            new LiveAndTrendDialog(getActivity(), new LiveAndTrendDialog.OnDialogClickListener() {
                @Override
                public void onClick(Dialog dialog, LiveAndTrendDialog.ENUM_CLICK_TYPE enum_click_type) {
                    if (enum_click_type == LiveAndTrendDialog.ENUM_CLICK_TYPE.CLOSE) {
                        dialog.cancel();
                    } else if (enum_click_type == LiveAndTrendDialog.ENUM_CLICK_TYPE.LEFT) {
                        Navigator.openTrendPublish((Activity) getContext(), 1);
                        dialog.cancel();
                        if (iv_trend_tips != null) {
                            iv_trend_tips.setVisibility(View.GONE);
                        }
                    } else if (enum_click_type == LiveAndTrendDialog.ENUM_CLICK_TYPE.Right) {
                        Navigator.openVideoPublish(getContext(), "shortvideo");
                        dialog.cancel();
                        if (iv_trend_tips != null) {
                            iv_trend_tips.setVisibility(View.GONE);
                        }
                    }
                }
            }).setLeftText("动态").setRightText("视频").show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {

        iv_addtrends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLiveAndTrendDialog();
            }
        });
        // 解析传过来的菜单项数据
        sysParam = getArguments().getParcelable(ARG_TITLE);
        // The status background is exactly the status height tall, and its top padding equals that
        // height.
        statusHeight = getArguments().getInt("STATUS_HIGH");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);

        ivStatusbg.setLayoutParams(params);
        ivStatusbg.setPadding(0, statusHeight, 0, 0);
        if (UserSession.getInstance().isShowTrendNoticeRed())
            view_red_notice.setVisibility(View.VISIBLE);

        if (UserSession.getInstance().isShowTrendTaskNoticeRed()) {
            view_red_task.setVisibility(View.VISIBLE);
        }

        // The tip is set up only when UserSession says it is the first trend tip, and
        // refreshTrendTip is then called. The animator is built even without an image, but
        // resumeTipsAnimation starts it only while the tip view is visible.
        if (sysParam != null && sysParam.config != null && UserSession.getInstance().isFirstTrendTip()) {
            String imgPath = sysParam.config.float_img;
            if (!TextUtils.isEmpty(imgPath)) {
                LiveDialogHelper.loadImageHighPriority(imgPath, iv_trend_tips);
                iv_trend_tips.setVisibility(View.VISIBLE);
            }
            startTipsAnimation();
            UserSession.getInstance().refreshTrendTip();
        }
        followRedCount = UserSession.getInstance().getFollowTrendRedCount();
        String loginType = UserSession.getInstance().getUserLoginMode();
        // Login modes "3" and "2" get the larger margin, the same one a "logout" LoginEvent gives.
        if (loginType.equals("3") || loginType.equals("2")) {
            updateSendButtonMargin(true);
        } else {
            updateSendButtonMargin(false);
        }
    }

    /**
     * Clearing every queued message stops the wave loop, because only handleMessage reschedules
     * it. Ending the set jumps the current pulse to its end values, scale 1.4 and alpha 0.
     */
    public void stopTimers() {
        if (handler != null) {
            handler.removeMessages(0);
            handler.removeCallbacksAndMessages(null);
        }
        if (waveAnimatorSet != null)
            waveAnimatorSet.end();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with REQUEST_PICK_VIDEO is handled. The first selected item is
        // used, and both its path and its thumbnail path must be non-empty before the upload
        // starts.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_VIDEO:
                    List<LocalMedia> localMedias = PictureSelector.obtainSelectorList(
                            data);
                    if (localMedias == null || localMedias.size() == 0) {
                        return;
                    }
                    final String videoPath = localMedias.get(0).getPath();
                    final String coverPath = localMedias.get(0).getVideoThumbnailPath();
                    long duration = localMedias.get(0).getDuration();
                    if (StringUtils.isEmpty(videoPath) || StringUtils.isEmpty(coverPath)) {
                        ToastUtil2.show("文件异常,请重新选择上传");
                        return;
                    }
                    isUploading = true;
                    ShortVideoModel model = new ShortVideoModel();
                    model.videourl = videoPath;
                    model.videoimgurl = coverPath;
                    model.setUpload(true);
                    uploadVideo(videoPath, coverPath);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events can arrive while the view is
        // gone; the handlers check views or catch exceptions for that case.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Views are bound here and unbound in onDestroyView; the unbinder is replaced each time
        // the view is made again.
        unbinder = ButterKnife.bind(this, view);
        Logger.info("onCreateView" + this.getClass().getName() + "====" + this.toString());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        unbinder.unbind();
        Logger.info("onDestroyView" + this.getClass().getName() + "====" + this.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(TabSelectEvent event) {
        // isDestroyed is checked only on SDK 18 and above; on older versions only the null checks
        // below apply.
        if (Build.VERSION.SDK_INT >= 18 && (getActivity().isFinishing() || getActivity().isDestroyed())) {
            return;
        }
        if (event == null || StringUtils.isEmpty(event.getType()) || viewPager == null) {
            return;
        }
        try {
            // The indicator and the pager are set to the same index. An unknown type selects tab
            // 0.
            hallMagicIndicator.onPageSelected(findTabIndex(event.getType()));
            viewPager.setCurrentItem(findTabIndex(event.getType()));
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log("???", "onPause");
        try {
            if (tipsAnimator != null && iv_trend_tips != null && iv_trend_tips.getVisibility() == View.VISIBLE) {
                tipsAnimator.pause();
            }
            // Pausing keeps the tip animator's position for resumeTipsAnimation. stopTimers
            // cancels the wave loop, which onResume queues again.
            stopTimers();
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("???", "onResume");
        try {
            if (isTrendTabShown && visibleToUser) {
                resumeTipsAnimation();
                scheduleWaveLoop();
            }
        } catch (Exception e) {
        }
    }

    /**
     * A started animator is resumed from where it was paused; one never started, as after
     * startTipsAnimation, is started now.
     */
    private void resumeTipsAnimation() {
        if (tipsAnimator != null && iv_trend_tips != null && iv_trend_tips.getVisibility() == View.VISIBLE) {
            if (tipsAnimator.isStarted()) {
                tipsAnimator.resume();
            } else {
                tipsAnimator.start();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onUserLoginEventBus(LoginEvent loginEvent) {
        try {
            if (Build.VERSION.SDK_INT >= 18 && (getActivity().isFinishing() || getActivity().isDestroyed())) {
                return;
            }
            // Only the type "logout" gives the 80dp margin; every other login event gives 30dp.
            updateSendButtonMargin("logout".equals(loginEvent.getType()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.iv_add_trend, R.id.rl_task, R.id.rl_trend})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_trend:
                showLiveAndTrendDialog();
                break;
            case R.id.rl_task:
                if (taskData != null && !TextUtils.isEmpty(taskData.url)) {
                    // Opens the task page with DigestUtil.hash of the url as its first argument,
                    // together with the url and the task's name and right-hand button fields.
                    Navigator.openWebPage(getContext(), DigestUtil.hash(taskData.url), taskData.url, taskData.name, taskData.right_name, taskData.right_url);
                }
                break;
            case R.id.rl_trend:
                Navigator.openTrendNotice(activity);
                // Clears the notice dot both on screen and in UserSession, so initView will not
                // show it again.
                view_red_notice.setVisibility(View.GONE);
                UserSession.getInstance().setTrendNoticeRed(false);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        isViewCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The value is stored before super runs so that the animation checks in onResume and
        // onEventBus read the new visibility.
        this.visibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    public boolean isFollowTabSelected() {
        try {
            // Uses the same containsKey guard as onPageSelected, so without a "follow" submenu the
            // result is false even on tab 0.
            if (tabIndexByType.containsKey("follow") && currentPage == findTabIndex("follow")) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Stores the count and makes the navigator rebuild its titles, so getTitleView shows or
     * removes the badge. Before initNavigator has run the adapter is null; the catch drops the
     * call and only the stored count changes.
     */
    public void updateFollowBadge(int followBadge) {
        try {
            followRedCount = followBadge;
            navigatorAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    public void uploadVideo(String videoPath, String coverUri) {
        try {
            // The upload starts only when both paths resolve to files; otherwise the flag is reset
            // and an error toast is shown.
            File videoFile = FileUtil.getFile(videoPath);
            File coverFile = FileUtil.getFile(coverUri);
            if (videoFile != null && coverFile != null) {
                uploader.upload("hall", "video", videoFile, coverFile, new UploadProgressCallback<UpCoverBean>() {
                    @Override
                    public void onProgress(float progress, long done, long area) {
                        isUploading = true;
                        Logger.info(progress + done + area);
                        try {
                            if (getActivity() == null || isDetached() || isHidden()) {
                                return;
                            }
                        } catch (Exception e) {
                            Logger.error(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(UpCoverBean response) {
                        Logger.info(response.toString());
                        isUploading = false;
                        ToastUtil2.show("视频上传成功");
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Logger.info(code + msg);
                        isUploading = false;
                        // Code -1 shows the network message; any other code shows the message
                        // passed with the failure.
                        if (code == -1) {
                            ToastUtil2.show("视频上传失败，请检查网络后重试");
                        } else {
                            ToastUtil2.show(msg);
                        }
                    }
                });
            } else {
                isUploading = false;
                ToastUtil2.show("视频文件异常");
                return;
            }
        } catch (Exception e) {
            isUploading = false;
            Logger.info(e.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveToMainTabEvent liveToMainTabEvent) {
        try {
            // A "trends" tab resumes the tip and the wave loop when the fragment is visible to the
            // user; any other tab pauses the tip and cancels the wave loop.
            if (Build.VERSION.SDK_INT >= 18 && isDetached()) {
                return;
            }
            if (liveToMainTabEvent == null) {
                return;
            }
            Logger.log("???", "LiveToMainTabEvent");
            if (liveToMainTabEvent.getTab().equals("trends")) {
                isTrendTabShown = true;
            } else {
                isTrendTabShown = false;
            }
            if (isTrendTabShown && visibleToUser) {
                resumeTipsAnimation();
                // The wave set exists only after lazyLoad, so the loop is not scheduled before
                // then.
                if (waveAnimatorSet != null) {
                    scheduleWaveLoop();
                }
            } else {
                if (tipsAnimator != null && iv_trend_tips != null && iv_trend_tips.getVisibility() == View.VISIBLE) {
                    tipsAnimator.pause();
                }
                stopTimers();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(GiftChatEvent giftChatEvent) {
        if (Build.VERSION.SDK_INT >= 18 && (getActivity().isFinishing() || getActivity().isDestroyed())) {
            return;
        }
        if (giftChatEvent == null) {
            return;
        }
        // When the notice flag is on, the dot is shown and stored as true; when it is off, the dot
        // is only hidden and the stored flag is left as it was. Task events store the flag both
        // ways.
        if ("trend_notice_red".equals(giftChatEvent.getType())) {
            if (view_red_notice != null) {
                if (giftChatEvent.isNoticeRed()) {
                    view_red_notice.setVisibility(View.VISIBLE);
                    UserSession.getInstance().setTrendNoticeRed(true);
                } else {
                    view_red_notice.setVisibility(View.GONE);
                }
            }
        } else if ("trend_task_notice_red".equals(giftChatEvent.getType())) {
            if (view_red_task != null) {
                if (giftChatEvent.isTaskNoticeRed()) {
                    view_red_task.setVisibility(View.VISIBLE);
                    UserSession.getInstance().dealTrendTaskNoticeRed(true);
                } else {
                    view_red_task.setVisibility(View.GONE);
                    UserSession.getInstance().dealTrendTaskNoticeRed(false);
                }
            }
        }
    }

    @Override
    public void initData() {
    }
}

/*
 * Hosts a tabbed screen of list pages built from the server menu in a SysParamBean, with a
 * MagicIndicator tab strip bound to a ViewPager. initView reads the arguments, fills index-aligned
 * title and key arrays and one child fragment per menu entry, then wires the indicator, adapter,
 * page listener and buttons. It uses the ButterKnife-bound views, which onCreateView binds and
 * onDestroyView unbinds. Tapping the add button runs showLiveTypeDialog, then
 * requestAnchorSetting, then handleAnchorSetting, which ends in an authentication prompt, a toast,
 * or a camera and microphone check that finally opens a live or matchmaker room. The static flags
 * are shared by every instance.
 */
package com.mm.michat.home.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.mm.framework.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.dialog.LiveAndTrendDialog;
import com.mm.michat.collect.fragment.BlindDateListFragment;
import com.mm.michat.collect.utils.ScaleTransitionPagerTitleView2;
import com.mm.michat.common.entity.BeanTwoButtonWithImgDialog;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.fragment.LiveFollowListFragment;
import com.mm.michat.liveroom.fragment.LiveListFragment;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.AnchorSettingModel;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AlertDialogBuilder;
import unnamed.Navigator;
import unnamed.ActivityNavigator;
import unnamed.BadgeHelper;
import unnamed.BaseFragment;
import unnamed.ClickUtil;
import androidx.core.content.ContextCompat;
import unnamed.ConfirmDialog;
import unnamed.DensityUtils;
import unnamed.HomeApi;
import unnamed.HttpCallback;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;
import unnamed.LiveDialogHelper;
import unnamed.TakeTwoCloseEvent;
import unnamed.Logger;
import unnamed.AppInstallUtils;
import unnamed.CommonNavigatorAdapter;
import unnamed.ProfilePagerAdapter;
import unnamed.SettingsStore;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UrlRouter;
import unnamed.VideoChatManager;
import unnamed.VideoChatStateEvent;
import unnamed.ViewPagerHelper;

public class LiveVideoListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle key under which newInstance stores the SysParamBean, whatever the name suggests.
     */
    public final static String TITLE_ARG = "title";
    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.iv_addtrends)
    public ImageView iv_addtrends;
    @BindView(R.id.iv_blind_square)
    public ImageView iv_blind_square;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    /**
     * Tab titles, index-aligned with menuKeys and fragments; these stay null when initView finds
     * no menu.
     */
    private String[] menuTitles;
    public Unbinder unbinder;
    /**
     * Value passed as STATUS_HIGH; initView uses it as both the height and the top padding of the
     * status background image.
     */
    private int statusBarHeight = 0;
    /**
     * Index of the last page reported by onPageSelected.
     */
    private int currentPage = 0;
    /**
     * Child pages in menu order, so position i matches menuTitles[i] and menuKeys[i] and the
     * adapter position.
     */
    private List<Fragment> fragments;
    public SysParamBean sysParam = new SysParamBean();
    public HomeApi anchorSettingApi = new HomeApi();
    private String[] menuKeys;
    /**
     * Becomes true once any menu key falls through to LiveListFragment. It decides whether
     * showLiveTypeDialog offers a choice or goes straight to the matchmaker request.
     */
    private boolean hasLiveFragment = false;
    /**
     * Status string taken from the anchor setting response and handed to the room launcher by
     * openLiveRoom.
     */
    private String selectedStatus;
    /**
     * Chooses which room openLiveRoom opens; handleAnchorSetting sets it before starting the
     * permission check.
     */
    private boolean isMatchmaker = false;
    /**
     * Static message shown once in a centre tips dialog at the next onResume of any instance, then
     * reset to an empty string.
     */
    public static String pendingTipMessage;
    /**
     * Set to config.new_auth == 1 in initView; it keeps its previous value when the config is
     * null.
     */
    public static boolean newAuthEnabled = false;
    /**
     * Static guard against overlapping anchor setting requests, shared by all instances.
     */
    public static boolean requestInProgress = false;

    public LiveVideoListFragment() {
        fragments = new ArrayList<>();
    }

    /**
     * Reads isMatchmaker and selectedStatus as handleAnchorSetting left them, so it is only
     * reached after that method has set both. Both branches pass null and true in the same
     * positions.
     */
    private void openLiveRoom() {
        if (isMatchmaker) {
            ActivityNavigator.openMatchmakerRoom(getActivity(), null, true, selectedStatus);
        } else {
            ActivityNavigator.openLiveRoom(getActivity(), null, true, selectedStatus);
        }
    }

    /**
     * 初始化顶部栏目指示器，并与ViewPager绑定
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // With menuTitles still null the strip reports zero titles instead of failing.
                return menuTitles == null ? 0 : menuTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Fixed-size rounded line, 12 dp wide, 4 dp high with a 2 dp radius, that
                // accelerates out of one tab and decelerates (factor 2) into the next.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DensityUtils.dpToPx(context, 4));
                indicator.setLineWidth(DensityUtils.dpToPx(context, 12));
                indicator.setRoundRadius(DensityUtils.dpToPx(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#ff2c55"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView2 simplePagerTitleView = new ScaleTransitionPagerTitleView2(context);
                // Unselected titles are drawn at 0.73 of full scale, so the 22 sp text looks about
                // 16 sp (22 × 0.73 ≈ 16.1) until its tab is selected.
                simplePagerTitleView.setMinScale(0.73f);

                // Horizontal padding of 10 dp on each side is applied through BadgeHelper, which
                // is also given the whole titles array.
                BadgeHelper.applyPadding(simplePagerTitleView, menuTitles, DensityUtils.dpToPx(getActivity(), 10), 0, DensityUtils.dpToPx(getActivity(), 10), 0);
                simplePagerTitleView.setText(menuTitles[index]);
                simplePagerTitleView.setTextSize(22f);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorGray8));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.TextColorPrimary4));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to that index, and the bound indicator
                        // follows through ViewPagerHelper.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // With three or more tabs the first title gets weight 2.0, the second 1.2 and each
                // other 1.0, so four tabs split 5.2 parts as 2.0/1.2/1.0/1.0. With two or fewer
                // tabs the adapter default is used.
                if (menuTitles.length > 2) {
                    if (index == 0) {
                        return 2.0f;
                    }
                    if (index == 1) {
                        return 1.2f;
                    }
                    return 1.0f;
                } else {
                    return super.getTitleWeight(context, index);
                }
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // After binding, the indicator tracks scrolling and selection on viewPager.
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }

    /**
     * Packs the Parcelable SysParamBean and the height h into the arguments Bundle, so the values
     * come back when the system recreates the fragment.
     */
    public static LiveVideoListFragment newInstance(SysParamBean sysParam, int h) {
        final Bundle args = new Bundle();
        args.putParcelable(TITLE_ARG, sysParam);
        args.putInt("STATUS_HIGH", h);
        LiveVideoListFragment fragment = new LiveVideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_livevideo;
    }

    @Override
    public void initView() {
        // Assumes getArguments() is non-null, which holds when the fragment was created through
        // newInstance.
        sysParam = getArguments().getParcelable(TITLE_ARG);
        statusBarHeight = getArguments().getInt("STATUS_HIGH");
        // These params only take effect if the status background's parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                statusBarHeight);
        ivStatusbg.setLayoutParams(layoutParams);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);

        // With no SysParamBean or no menu, the method returns before any pages, indicator,
        // listeners or click handlers are set up, which leaves the pager empty and the buttons
        // without handlers.
        if (null == sysParam) {
            return;
        }
        if (null == sysParam.new_livemenu) {
            return;
        }
        int mSize = sysParam.new_livemenu.size();
        menuTitles = new String[mSize];
        menuKeys = new String[mSize];
        // Cleared so that running initView again on the same instance does not append a second set
        // of pages.
        fragments.clear();
        for (int i = 0; i < mSize; i++) {
            SysParamBean.NewLiveListBean newLiveListBean = sysParam.new_livemenu.get(i);
            menuTitles[i] = newLiveListBean.title;
            menuKeys[i] = newLiveListBean.key;
            // Each key picks a page type. "follow" gets LiveFollowListFragment, "blind_date" and
            // "exclusive" get BlindDateListFragment, "dating" gets RecommendFragment, and any
            // other key gets a LiveListFragment and sets hasLiveFragment.
            if ("follow".equals(menuKeys[i])) {
                fragments.add(LiveFollowListFragment.newInstance(newLiveListBean.key, newLiveListBean.type));
            } else if ("blind_date".equals(newLiveListBean.key)
                    || "exclusive".equals(newLiveListBean.key)) {
                fragments.add(BlindDateListFragment.newInstance(newLiveListBean.key, newLiveListBean.type, sysParam.new_ad, false));
            } else if ("dating".equals(newLiveListBean.key)) {
                fragments.add(RecommendFragment.newBlindInstance(newLiveListBean.key, newLiveListBean.type));
                // The button is hidden here only when the dating page is first, because the
                // initial page is shown without onPageSelected running. Later pages get their
                // visibility from the listener below.
                if (i == 0) {
                    iv_addtrends.setVisibility(View.GONE);
                }
            } else {
                fragments.add(LiveListFragment.newInstance(newLiveListBean.key, newLiveListBean.type, sysParam.new_ad));
                hasLiveFragment = true;
            }
        }
        initMagicIndicator();
        // Using the child fragment manager makes this fragment the owner of the page fragments.
        ProfilePagerAdapter pagerAdapter = new ProfilePagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Looks up the page by adapter position, which relies on fragments staying
                // index-aligned with the adapter.
                Fragment f = fragments.get(position);
                if (f instanceof LiveFollowListFragment) {
                    LiveFollowListFragment lFragment = (LiveFollowListFragment) f;
                    // The follow page refreshes only when it reports that it needs a reload, so
                    // swiping back to it does not refetch every time.
                    if (lFragment.isNeedsReload()) {
                        lFragment.refreshData();
                    }
                    // The add button is shown on follow, blind date and live pages and hidden on
                    // any other page, such as the dating page.
                    iv_addtrends.setVisibility(View.VISIBLE);
                } else if (f instanceof BlindDateListFragment) {
                    iv_addtrends.setVisibility(View.VISIBLE);
                } else if (f instanceof LiveListFragment) {
                    iv_addtrends.setVisibility(View.VISIBLE);
                } else {
                    iv_addtrends.setVisibility(View.GONE);
                }
                currentPage = position;
            }
        });
        // The click handlers are attached only when a menu was parsed.
        iv_addtrends.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        iv_blind_square.setOnClickListener(this);
        SysParamBean.ConfigBean config = sysParam.config;
        if (config != null) {
            newAuthEnabled = config.new_auth == 1;
        }
        // Opens the configured default page. Any exception here, including the one raised when
        // config is null, is swallowed, and the pager stays on its first page.
        try {
            viewPager.setCurrentItem(config.default_dating_select);
        } catch (Exception e) {
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtil reports as too fast for this view id are ignored.
        if (ClickUtil.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_addtrends:
                // Login mode "3" opens user info with a fresh NewUserInfo in place of the live
                // type dialog. Any other mode goes on to the dialog.
                if (UserSession.getInstance().getUserLoginMode().equals("3")) {
                    Navigator.openUserInfo(getContext(), new NewUserInfo());
                } else {
                    //选择开直播或者相亲视频聊
                    showLiveTypeDialog();
                }
                break;
            case R.id.iv_blind_square:
                Navigator.openBlindSquare(getContext());
                break;
            case R.id.iv_search:
                Navigator.openSearch(getContext());
                break;
        }
    }


    /**
     * Fetches the anchor setting for one role ("1" when matchmaker, "0" otherwise) and passes the
     * result to handleAnchorSetting. dialog is null when no choice dialog was shown.
     */
    private void requestAnchorSetting(final Dialog dialog, final String realFaceAuth, final String isCertified, final boolean matchmaker) {

        try{
            // A tap while a request is still pending only shows a wait toast.
            if (requestInProgress) {
                ToastUtil2.showShortToast("加载中，请稍候");
                return;
            }
            anchorSettingApi.getAnchorSetting(matchmaker ? "1" : "0", new HttpCallback<AnchorSettingModel>() {
                @Override
                public void onSuccess(AnchorSettingModel model) {
                    handleAnchorSetting(dialog, realFaceAuth, isCertified, matchmaker, model);
                    // On success the guard is lowered one second later, so a quick second tap is
                    // still blocked while the next screen opens.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestInProgress = false;
                        }
                    }, 1000);
                }

                @Override
                public void onFail(int code, String msg) {
                    // On failure the guard drops at once and the choice dialog closes. Code -1
                    // shows a network hint; any other code shows the server message.
                    requestInProgress = false;
                    if (dialog != null) {
                        dialog.cancel();
                    }
                    if (code == -1) {
                        ToastUtil2.showShortToast("请检查网络后重试");
                    } else {
                        ToastUtil2.showShortToast(msg);
                    }
                }
            });
            // The guard is raised right after the request is issued and stays up until a callback
            // or the catch below lowers it.
            requestInProgress = true;
        }catch (Exception e){
            // If issuing the request throws, the guard is lowered so the next tap can retry, and
            // the message is logged.
            requestInProgress = false;
            Logger.logError("直播相亲getState",e.getMessage());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts the whole fragment lifetime and is undone in onDestroy, which matches
        // onCreate.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bound views are valid only until unbinder.unbind() runs in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        Logger.debug("onCreateView" + getClass().getName() + "====" + this.toString());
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
        unbinder.unbind();
        Logger.debug("onDestroyView" + getClass().getName() + "====" + this.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final RefreshUnReadEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                && !isDetached() && isHidden()) {
        }
    }

    /**
     * Switches to the first tab whose key is "blind_date". Nothing happens if there is no such key
     * or the pager is not bound.
     */
    public void selectBlindDatePage() {
        if (viewPager != null) {
            for (int i = 0; i < menuKeys.length; i++) {
                if ("blind_date".equals(menuKeys[i])) {
                    viewPager.setCurrentItem(i);
                    break;
                }
            }
        }
    }

    /**
     * On API 23 and above it asks for camera and microphone together with request code 888 unless
     * both are already granted. Below 23 permissions are granted at install, so the room opens
     * directly.
     */
    private void requestCameraPermissions() {

        if (Build.VERSION.SDK_INT >= 23) {

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 888);
            } else {
                openLiveRoom();
            }
        } else {
            openLiveRoom();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page started in onResume, using the same class simple name.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only code 888, used by requestCameraPermissions, is handled here.
        if (requestCode == 888) {
            try {

                // Checks the current grant state rather than grantResults; the room opens only if
                // both permissions are now granted.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    openLiveRoom();
                } else {

                    // When neither permission would show a rationale, as after the user has chosen
                    // not to be asked again, a dialog offers the system settings page. Otherwise a
                    // denial ends silently.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                            && !shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {

                        try {

                            final AlertDialogBuilder dialog = new AlertDialogBuilder(context).builder();
                            dialog.setTitle("获取权限失败");
                            dialog.setMessage("请检查手机设置-应用管理中" + getResources().getString(R.string.app_name) + "的摄像头、麦克风权限");
                            dialog.setPositiveButton("去设置", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 跳转到应用设置界面
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // The package: URI points the settings screen at this app's
                                    // own details page.
                                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                                    startActivity(intent);
                                }
                            });
                            dialog.setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } catch (Exception e) {
                            Logger.error(e.getMessage());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception during the check is printed and reported to the user as a
                // permission hint toast.
                ToastUtil2.showShortToast("请检查录音和摄像头权限是否开启");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        // If lastLiveUrl is set, it is cleared one second after resuming.
        if (!TextUtils.isEmpty(LiveDialogHelper.lastLiveUrl)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LiveDialogHelper.lastLiveUrl = null;
                }
            }, 1000);
        }
        // The pending tip is shown only while the activity is alive, but it is reset to empty
        // either way, so it is never shown twice.
        if (!TextUtils.isEmpty(pendingTipMessage)) {
            if (activity != null && !activity.isFinishing()) {
                LiveDialogHelper.showCenterTipsWithCancel(activity.getSupportFragmentManager(),
                        pendingTipMessage, "我知道了", "", new CenterTipsDialog.OnTipsClickListener() {
                            @Override
                            public void onConfirm() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
            pendingTipMessage = "";
        }

    }

    /**
     * 直播
     */
    public void showLiveTypeDialog() {
        // Reads the face-auth and certification values once for every path. With a live page, a
        // dialog's left button requests the anchor setting with matchmaker false, the right button
        // requests it with true, and close cancels. With no live page, the matchmaker request goes
        // out directly with no dialog.
        try{
            final String realFaceAuth = UserSession.getInstance().getRealFaceAuth();
            final String isCertified = UserSession.getInstance().getIsCertified();
            if (hasLiveFragment) {
                LiveAndTrendDialog liveAndTrendDialog = new LiveAndTrendDialog(getActivity(), new LiveAndTrendDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, LiveAndTrendDialog.ENUM_CLICK_TYPE clickType) {
                        if (clickType == LiveAndTrendDialog.ENUM_CLICK_TYPE.CLOSE) {
                            dialog.cancel();
                        } else if (clickType == LiveAndTrendDialog.ENUM_CLICK_TYPE.LEFT) {
                            requestAnchorSetting(dialog, realFaceAuth, isCertified, false);
                        } else if (clickType == LiveAndTrendDialog.ENUM_CLICK_TYPE.Right) {
                            requestAnchorSetting(dialog, realFaceAuth, isCertified, true);
                        }
                    }
                });
                liveAndTrendDialog.setLeftText("直播").setRightText("相亲").show();
            } else {
                requestAnchorSetting(null, realFaceAuth, isCertified, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides what a fetched anchor setting leads to: a shutdown toast or return, an
     * authentication prompt, or a permission check and room launch. dialog is the choice dialog or
     * null.
     */
    private void handleAnchorSetting(Dialog dialog, String realFaceAuth, String isCertified, boolean matchmaker, AnchorSettingModel model) {

        // When the "openlive" feature check returns true, the choice dialog is closed and nothing
        // else happens.
        if (AppInstallUtils.isFeatureEnabled(context, "openlive")) {
            if (dialog != null) {
                dialog.cancel();
            }
            return;
        }

        // An active video chat is stopped, released and destroyed, and a false state event is
        // posted, before the other blockers are checked.
        if (VideoChatManager.getInstance().isVideoChatting()) {
            VideoChatManager.getInstance().setVideoChatting(false);
            VideoChatManager.getInstance().releaseResources();
            VideoChatManager.getInstance().destroy();
            EventBus.getDefault().post(new VideoChatStateEvent(false));
            ToastUtil2.showToast("退出视频速配");
        }

        // A nonzero unreadCount or a running live flag blocks the launch with a toast; the running
        // case also posts a forced close event. Both returns skip the dialog cancel at the end, so
        // the choice dialog stays open.
        if (MiChatApplication.unreadCount != 0) {
            ToastUtil2.showToast("当前正在通话中，请在结束通话后开启直播");
            return;
        } else if (LiveConstants.liveRunning) {
            ToastUtil2.showToast("视频聊等待中，请结束视频聊后开启直播");
            EventBus.getDefault().post(new TakeTwoCloseEvent(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.FORCE));
            return;
        } else {
            // A null model, or one whose is_certified is not "1", leads to the auth dialog, using
            // live_metadata when present and an empty bean otherwise.
            if (model != null) {
                if (TextUtils.equals("1", model.is_certified)) {
                    if (matchmaker) {
                        // The room opens only when the status is not "4" and the anchor type is
                        // "2" or "3" or the status is "2". For example, type "3" with status "1"
                        // opens the room, while type "1" with status "1" reaches the auth dialog.
                        // In that branch statuses "0", "1", "3" and "5" or an empty status show
                        // the auth dialog, "4" shows a toast, and any other value only closes the
                        // dialog.
                        if ("4".equals(model.matchmaker_status) ||
                                !"2".equals(UserSession.getInstance().getAnchorType())
                                        && !"3".equals(UserSession.getInstance().getAnchorType())
                                        && !"2".equals(model.matchmaker_status)) {
                            if (!StringUtils.isEmpty(model.matchmaker_status)) {
                                if (model.matchmaker_status.equals("0") ||
                                        model.matchmaker_status.equals("1") ||
                                        model.matchmaker_status.equals("3") ||
                                        model.matchmaker_status.equals("5")) {
                                    if (model.live_metadata != null) {
                                        showAuthDialog(matchmaker, isCertified, model.live_metadata);
                                    } else {
                                        showAuthDialog(matchmaker, isCertified, new BeanTwoButtonWithImgDialog());
                                    }
                                } else if (model.matchmaker_status.equals("4")) {
                                    ToastUtil2.showShortToast("开播权限已关闭");
                                }
                            } else {
                                if (model.live_metadata != null) {
                                    showAuthDialog(matchmaker, isCertified, model.live_metadata);
                                } else {
                                    showAuthDialog(matchmaker, isCertified, new BeanTwoButtonWithImgDialog());
                                }
                            }
                        } else {
                            // Resets four LiveConstants timestamps before the matchmaker room
                            // opens; the anchor path below resets three and leaves guestRoleTime
                            // as it was.
                            LiveConstants.lastUpdateTime = 0L;
                            LiveConstants.roomTimestampB = 0L;
                            LiveConstants.masterRoleTime = 0L;
                            LiveConstants.guestRoleTime = 0L;
                            selectedStatus = model.matchmaker_status;
                            isMatchmaker = true;
                            requestCameraPermissions();
                        }
                    } else {
                        // Anchor statuses "0", "1" and "2" open the room. Of the others, "3" and
                        // "5" or an empty status show the auth dialog, "4" shows a toast, and any
                        // other value only closes the choice dialog.
                        if ("0".equals(model.anchor_status) ||
                                "1".equals(model.anchor_status) ||
                                "2".equals(model.anchor_status)) {
                            selectedStatus = model.anchor_status;
                            LiveConstants.lastUpdateTime = 0L;
                            LiveConstants.roomTimestampB = 0L;
                            LiveConstants.masterRoleTime = 0L;
                            isMatchmaker = false;
                            requestCameraPermissions();
                        } else if (!StringUtils.isEmpty(model.anchor_status)) {
                            if (model.anchor_status.equals("0") ||
                                    model.anchor_status.equals("1") ||
                                    model.anchor_status.equals("2") ||
                                    model.anchor_status.equals("3") ||
                                    model.anchor_status.equals("5")) {
                                if (model.live_metadata != null) {
                                    showAuthDialog(matchmaker, isCertified, model.live_metadata);
                                } else {
                                    showAuthDialog(matchmaker, isCertified, new BeanTwoButtonWithImgDialog());
                                }
                            } else if (model.anchor_status.equals("4")) {
                                ToastUtil2.showShortToast("开播权限已关闭");
                            }
                        } else {
                            if (model.live_metadata != null) {
                                showAuthDialog(matchmaker, isCertified, model.live_metadata);
                            } else {
                                showAuthDialog(matchmaker, isCertified, new BeanTwoButtonWithImgDialog());
                            }
                        }
                    }
                } else {
                    if (model.live_metadata != null) {
                        showAuthDialog(matchmaker, isCertified, model.live_metadata);
                    } else {
                        showAuthDialog(matchmaker, isCertified, new BeanTwoButtonWithImgDialog());
                    }
                }
            } else {
                showAuthDialog(matchmaker, isCertified, new BeanTwoButtonWithImgDialog());
            }
        }
        // Every path that reaches here closes the choice dialog, including the toast-only
        // outcomes.
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * Shows a confirm dialog asking the user to go through authentication. The text comes from
     * dialogBean or from a default that names the chosen role.
     */
    public void showAuthDialog(boolean matchmaker, final String isCertified, final BeanTwoButtonWithImgDialog dialogBean) {
        try {
            String openType = matchmaker ? "相亲" : "直播";
            String hintText = "根据国家相关法规，开启" + openType + "需要认证审核，是否去认证?";
            // An empty bean content falls back to the built-in hint, so the empty bean used by
            // handleAnchorSetting still yields a full message.
            final String content = TextUtils.isEmpty(dialogBean.content) ? hintText : dialogBean.content;
            ConfirmDialog dialog = new ConfirmDialog(getActivity(), R.style.CustomDialog, content, new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean sure) {
                    if (sure) {
                        dialog.dismiss();
                        String rightTag = dialogBean.rightTag;
                        if (TextUtils.isEmpty(rightTag)) {
                            rightTag = new SettingsStore(SettingsStore.SYS_SETTING).getString("url_auth", "");
                            if (TextUtils.isEmpty(rightTag)) {
                                rightTag = "in://auth_manage";
                            }
                        }
                        UrlRouter.handleUrl(rightTag, getActivity());
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // The confirm label falls back to a default when the bean leaves confirm_button empty;
            // the cancel label and both colours are fixed.
            dialog.setCancelText("取消")
                    .setConfirmText(TextUtils.isEmpty(dialogBean.confirm_button) ? "去申请" : dialogBean.confirm_button)
                    .setCancelTextColor("#9a9a9a")
                    .setConfirmTextColor("#ff2c55")
                    .show();
        } catch (Exception e) {
            // Any failure while building the dialog is printed, and no dialog appears.
            e.printStackTrace();
        }
    }
}

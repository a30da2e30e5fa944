/*
 * Shows one paged feed of trend posts in a pull-to-refresh list, chosen by the "type" argument,
 * with a topic header, an optional follow header, ad rows and inline video. A refresh (onRefresh →
 * loadTrends) resets reqParam to page 0 and replaces the list. onLoadMore, started by the adapter
 * footer or by scrolling near the end, advances the page and appends; both paths share reqParam,
 * trendsList and the loadGeneration counter that drops stale page responses. Ad playback and video
 * play or pause follow several visibility flags fed by lifecycle callbacks, setUserVisibleHint and
 * EventBus events. EventBus subscriptions last from onCreate to onDestroy, while view fields are
 * bound in onCreateView and nulled in onDestroyView, so several async handlers check for a null
 * view or adapter first.
 */
package com.mm.michat.home.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.ad_notice.widets.NewAdLayout;
import com.mm.michat.collect.adapter.DynamicPhotoViewHolder;
import com.mm.michat.collect.adapter.DynamicVideoViewHolder;
import com.mm.michat.collect.adapter.LiveAdListInfoViewHolder;
import com.mm.michat.collect.dialog.NearListTipDialog;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.adapter.LiveAdInfoViewHolder;
import com.mm.michat.home.params.UserTrendsReqParam;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.TopicListBean;
import com.mm.michat.personal.model.TrendsModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ShortVideoUploadedEvent;
import unnamed.TopicAdapter;
import unnamed.AnimationHelper;
import unnamed.Navigator;
import unnamed.HttpCallback;
import unnamed.VisibleToUserEvent;
import unnamed.Logger;
import unnamed.TrendUpdateEvent;
import unnamed.StringUtils;
import unnamed.GiftChatEvent;
import unnamed.AvatarHelper;
import unnamed.TextHolder;
import unnamed.TrendsRequester;
import unnamed.VideoPlayManager;
import unnamed.ToastUtil2;
import unnamed.LiveDialogHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.BaseFragment;
import unnamed.UrlRouter;
import unnamed.FeatureSwitch;
import unnamed.FollowEvents;
import unnamed.VideoPlayerManager;
import unnamed.BaseViewHolder;
import unnamed.TabChangedEvent;
import unnamed.DensityUtils;
import unnamed.RecyclerArrayAdapter;
import unnamed.RefreshEvent;
import unnamed.TrendEvents;
import unnamed.PermissionRequester;
import unnamed.ClickUtil;

/**
 * The adapter's load-more callback, the swipe layout's refresh callback and the ad view holders'
 * visibility callback all come back to this one instance.
 */
public class TrendsListFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, LiveAdInfoViewHolder.OnAdVisibilityListener {
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    @BindView(R.id.iv_go_top)
    public ImageView iv_go_top;
    @BindView(R.id.iv_exit_new_man)
    public ImageView iv_exit_new_man;
    @BindView(R.id.tv_report_title)
    public TextView tv_report_title;
    @BindView(R.id.tv_report_desc)
    public TextView tv_report_desc;
    @BindView(R.id.ll_to_report)
    public LinearLayout ll_to_report;
    @BindView(R.id.iv_report)
    public ImageView iv_report;

    @BindView(R.id.rl_recordtime)
    public RelativeLayout rl_recordtime;
    /**
     * Kept in the same order as the adapter's data. Refresh clears it and may replace it with the
     * response list, load-more appends to it, and event handlers index into it by data position.
     */
    private List<TrendsModel> trendsList = new ArrayList<>();
    /**
     * One request object is reused by refresh and load-more; its pagenum is the paging cursor,
     * reset to 0 on refresh and stepped forward or rolled back by load-more.
     */
    private UserTrendsReqParam reqParam = new UserTrendsReqParam();
    private RecyclerArrayAdapter<TrendsModel> trendsAdapter;
    private TrendsRequester trendsRequester = new TrendsRequester();
    // emptyView components
    public View emptyView;
    public TextView emptyText;
    public RoundButton emptyButton;
    public View errorView;
    public RoundButton reloadButton;
    public ImageView emptyIcon;
    /**
     * Slide animations for the report bar, built by initReportAnimations: the show animation makes
     * the bar visible when it starts, and the hide animation sets it GONE when it ends.
     */
    private TranslateAnimation showReportAnim;
    private TranslateAnimation hideReportAnim;
    public Unbinder unbinder;
    /**
     * Accumulated scroll amounts: positive dy goes to scrollDownDistance, and zero or negative dy
     * goes to scrollUpDistance as an absolute value; neither is reset in this class.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;
    public VideoPlayManager videoPlayHelper;
    /**
     * current list type
     */
    private String listType;
    // true while a load-more request is pending
    private boolean loadingMore;
    // bumped on every refresh so that load-more responses from before it are dropped
    private int loadGeneration = 0;
    // true while the topic header is removed from the adapter
    private boolean topicHeaderRemoved = false;
    /**
     * Time of the last refresh or load-more attempt; the VisibleToUserEvent handler compares it
     * against a 15-minute threshold.
     */
    public long lastRefreshTime = System.currentTimeMillis();
    public View rootView;
    /**
     * Stays true until lazyLoad runs, which keeps initView from showing the empty state before the
     * first request has been made.
     */
    private boolean initialLoad = true;
    /**
     * Every LiveAdInfoViewHolder the adapter creates; setAdsVisible passes the whole list on, so
     * every holder created so far gets the same flag.
     */
    private ArrayList<LiveAdInfoViewHolder> adHolders = new ArrayList<>();
    private boolean pendingFlag = false;
    /**
     * Counts onVisibilityChanged calls; ads are only toggled from the third call onward.
     */
    private long visibleCount = 0;
    /**
     * Latest value passed to setUserVisibleHint, and one of the four conditions for showing ads.
     */
    private boolean isUserVisible = false;
    /**
     * Starts true and is cleared by a TabChangedEvent naming any tab other than "trends".
     */
    private boolean isTrendsTab = true;
    public VideoPlayerManager videoManager;
    /**
     * Tab name from the last TabChangedEvent. Video resume and pause in setUserVisibleHint and
     * onResume only happen while it equals "trends", so its empty start value means no video
     * action there before the first event.
     */
    public String currentTab = "";
    /**
     * Shared with TopicAdapter once the topic header binds, so loadTrends refills it in place and
     * then notifies the adapter.
     */
    private List<TopicListBean.DataDTO> topicList = new ArrayList<>();
    private TopicAdapter topicAdapter;
    private RecyclerView topicRecyclerView;
    private RecyclerArrayAdapter.ItemView topicHeaderCreator; //头部话题

    /**
     * is_rec from the last follow-list refresh; 1 means the follow header belongs in the list.
     */
    private int followRecState = 0;
    /**
     * Created on the first follow refresh that returns is_rec 1, then reused for later additions
     * and removals.
     */
    private RecyclerArrayAdapter.ItemView headerCreator;
    /**
     * Set by ShortVideoUploadedEvent so that the next loadTrends shows the progress view;
     * loadTrends clears it.
     */
    private boolean needRefresh = false;
    /**
     * Set true when the follow header is removed and cleared when it is added back, so a later
     * is_rec 1 response knows the header has to be re-added.
     */
    private boolean headerShown = false;
    /**
     * Passed with reportTrendId to Navigator.openReport when the report bar is clicked.
     */
    private String reportTrendId;
    private String reportUserId;


    /**
     * Stores the list type under "type", the key initView reads; a fragment created without these
     * arguments has a null getArguments() there.
     */
    public static TrendsListFragment newInstance(String type) {
        Bundle args = new Bundle();
        TrendsListFragment fragment = new TrendsListFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reloads page 0 for listType and replaces everything in the list. Bumping loadGeneration and
     * clearing loadingMore here makes any load-more still in flight discard its result, and lets a
     * new load-more start right away.
     */
    private void loadTrends() {
        lastRefreshTime = System.currentTimeMillis();
        reqParam.pagenum = 0;
        loadGeneration++;
        loadingMore = false;
        reqParam.type = listType;
        if (needRefresh) {
            needRefresh = false;
            // Only refreshes requested through ShortVideoUploadedEvent switch to the progress
            // view; other refreshes leave the current view as it is until the response arrives.
            recyclerView.showProgress();
        }
        trendsRequester.request(reqParam, new HttpCallback<UserTrendsReqParam>() {
            @Override
            public void onSuccess(UserTrendsReqParam data) {
                // Drops the response when the host activity is gone or finishing.
                if (getActivity() == null || getActivity().isFinishing() == true || getActivity().isFinishing()) {
                    return;
                }
                try { //避免destroy之后recyclarview为空发生空指针
                    recyclerView.showRecycler();
                    // Adapter and mirror are cleared before refilling, so a refresh never appends
                    // to the previous set of pages.
                    trendsAdapter.clear();
                    trendsList.clear();
                    // A non-empty theme_list refills topicList and brings back the topic header if
                    // an earlier response removed it; an empty or missing one removes the header.
                    if (data.theme_list != null && data.theme_list.size() > 0) {
                        topicList.clear();
                        topicList.addAll(data.theme_list);
                        topicAdapter.notifyDataSetChanged();
                        if (topicHeaderRemoved) {
                            trendsAdapter.addHeader(topicHeaderCreator);
                            topicHeaderRemoved = false;
                        }
                    } else {
                        if (topicHeaderCreator != null) {
                            trendsAdapter.removeHeader(topicHeaderCreator); //去掉话题头部
                            topicHeaderRemoved = true;
                        }
                    }

                    // Only the follow list reads is_rec. When it is 1, the follow header is
                    // created on first use or re-added if it was removed; otherwise the header is
                    // removed.
                    if ("follow".equals(listType)) { //关注列表
                        followRecState = data.is_rec;
                        if (followRecState == 1) { //关注列表头部
                            if (headerCreator == null) {
                                headerCreator = new RecyclerArrayAdapter.ItemView() {
                                    @Override
                                    public View onCreateView(ViewGroup parent) {
                                        try {
                                            View header = LayoutInflater.from(context).inflate(R.layout.header_trend_follow_list, null);
                                            return header;
                                        } catch (Exception e) {
                                        }
                                        return parent;
                                    }

                                    @Override
                                    public void onBindView(View headerView) {

                                        headerView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Tapping the header posts a GiftChatEvent with
                                                // "jump_menu" for another subscriber to handle.
                                                EventBus.getDefault().post(new GiftChatEvent("jump_menu"));
                                            }
                                        });
                                    }
                                };
                                trendsAdapter.addHeader(headerCreator);
                            } else {
                                if (headerShown) { //头部已经去掉，把头部重新添加上
                                    trendsAdapter.addHeader(headerCreator);
                                    headerShown = false;
                                }
                            }
                        } else {
                            if (headerCreator != null) {
                                trendsAdapter.removeHeader(headerCreator); //去掉关注头部
                                headerShown = true;
                            }
                        }
                    }

                    // With data, trendsList takes the response list object itself, so later
                    // load-more pages are appended to that same object.
                    if (data.dataList != null && data.dataList.size() != 0) {
                        trendsList = data.dataList;
                        trendsAdapter.addAll(trendsList);
                    } else {
                        // An empty result shows the empty state with listType-specific text,
                        // except for the follow list, which stays on the recycler view instead.
                        if (!listType.equals("follow")) {
                            showEmptyView();
                            recyclerView.showEmpty();
                        } else {
                            recyclerView.showRecycler();
                        }
                    }
                    trendsAdapter.notifyDataSetChanged();

                    // Waits 500 ms before re-showing the recycler, starting auto-play and
                    // re-checking ad visibility; the null checks cover a view destroyed during the
                    // delay.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (recyclerView != null && recyclerView.getRecyclerView() != null) {
                                recyclerView.showRecycler();
                                videoPlayHelper.autoPlay(recyclerView.getRecyclerView());
                                updateReportVisibility();
                            }
                        }
                    }, 500);
                    Logger.debug("TRENDSVIDEOTEST", "onRefresh");

                    // For the follow list hosted in HallFragment, a successful refresh resets the
                    // follow badge to 0 when the follow tab is selected, and asks HomeActivity to
                    // refresh.
                    if (listType.equals("follow") && getParentFragment() instanceof HallFragment) {
                        if (((HallFragment) getParentFragment()).isFollowTabSelected()) {
                            ((HallFragment) getParentFragment()).updateFollowBadge(0);
                        }
                        if (getActivity() instanceof HomeActivity) {
                            ((HomeActivity) getActivity()).refreshHome();
                        }
                    }

                } catch (Exception ex) {

                }


            }

            @Override
            public void onFail(int errorType, String message) {
                // Unlike load-more, a failed refresh is not filtered by loadGeneration.
                if (getActivity() == null || getActivity().isFinishing() == true) {
                    return;
                }
                if (trendsAdapter == null) {
                    return;
                }
                // Existing rows stay on screen after a failed refresh. Only an empty list switches
                // to the error view, whose reload button calls onRefresh.
                if (trendsAdapter.getAllData().size() > 0 && recyclerView != null) {
                    recyclerView.showRecycler();
                } else {
                    if (recyclerView != null) {
                        showEmptyView();
                        showErrorView();
                        recyclerView.showError();
                    }
                }
                // errorType -1 gets a fixed network-failure toast; other errors show the server
                // message.
                if (errorType == -1) {
                    ToastUtil2.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil2.show(message);
                }
            }
        });
    }


    /**
     * Fills the empty view for listType. follow, recomm and new set the text and hide
     * rl_recordtime. nearlist sets a location hint, a settings path built from the app name, and a
     * button label. Other types such as near or city keep the layout's own text. Any exception,
     * such as a missing view, is swallowed.
     */
    private void showEmptyView() {
        try {
            emptyView = recyclerView.getEmptyView();
            emptyIcon = emptyView.findViewById(R.id.iv_empty);
            TextView emptyDesc = emptyView.findViewById(R.id.tv_empty_desc);
            emptyButton = emptyView.findViewById(R.id.rbempty);
            emptyIcon.setImageResource(R.mipmap.null_dynamic_icon);
            emptyText = emptyView.findViewById(R.id.tv_empty);
            if (listType.equals("follow")) {
                emptyText.setText("你还没有关注的人或关注的人还没发布动态~");
                rl_recordtime.setVisibility(View.GONE);
            }
            if (listType.equals("recomm")) {
                emptyText.setText("还没有动态哦，分享一下你的动态吧~");
                rl_recordtime.setVisibility(View.GONE);
            }
            if (listType.equals("new")) {
                emptyText.setText("还没有动态哦，分享一下你的动态吧~");
                rl_recordtime.setVisibility(View.GONE);
            }
            if (listType.equals("nearlist")) {
                emptyText.setText("开启定位后才能看到附近人的动态");
                emptyDesc.setVisibility(View.VISIBLE);
                emptyDesc.setText("设置-应用管理-" + getResources().getString(R.string.app_name)
                        + "-定位权限");
                emptyButton.setText("去开启");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Wires the error view's reload button to onRefresh; it runs each time the error state is
     * shown and replaces the previous listener.
     */
    private void showErrorView() {
        errorView = recyclerView.getErrorView();
        reloadButton = errorView.findViewById(R.id.rb_reloading);


        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    /**
     * Builds the show (500 ms) and hide (300 ms) report-bar animations through AnimationHelper,
     * passing -1 and 0 as start and end and reversing them for hiding.
     */
    private void initReportAnimations() {
        showReportAnim = AnimationHelper.createTranslateAnimation(500L, -1.0f, 0.0f);
        showReportAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ll_to_report.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        hideReportAnim = AnimationHelper.createTranslateAnimation(300L, 0.0f, -1.0f);
        hideReportAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                ll_to_report.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    /**
     * Video calls pass listType, so each list type's players are handled under their own key.
     */
    private void pauseVideo() {
        if (videoManager != null) {
            videoManager.setActive(true);
            videoManager.pause(listType);
        }
    }

    /**
     * Releases every player for listType through the static releaseAll; skipped when initView
     * never obtained a manager.
     */
    private void releaseVideo() {
        if (videoManager != null) {
            VideoPlayerManager.releaseAll(listType);
        }
    }

    private void resumeVideo() {
        if (videoManager != null) {
            videoManager.setActive(true);
            videoManager.resume(listType);
        }
    }

    /**
     * One handler for the three bound views. Go-top jumps to position 0 without animation, the
     * close icon hides the report bar, and the bar itself opens the report screen with
     * reportUserId and reportTrendId; exceptions are swallowed.
     */
    @OnClick({R.id.iv_exit_new_man, R.id.iv_go_top, R.id.ll_to_report})
    public void onViewClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.iv_go_top:
                    if (recyclerView != null) {
                        RecyclerView mView = recyclerView.getRecyclerView();
                        if (mView != null) {
                            mView.scrollToPosition(0);
                        }
                    }
                    break;
                case R.id.iv_exit_new_man:
                    ll_to_report.setVisibility(View.GONE);
                    break;
                case R.id.ll_to_report:
                    Navigator.openReport((Activity) context, reportUserId, reportTrendId);
                    break;
            }
        } catch (Exception e) {

        }
    }


    /**
     * Re-checks ad playback after a refresh. Ads show only when HomeActivity.currentTab is
     * "trends", this page is user-visible and the last tab event named trends; outside
     * HomeActivity nothing changes.
     */
    private void updateReportVisibility() {
        try {
            if (getActivity() instanceof HomeActivity) {
                HomeActivity activityRef = (HomeActivity) getActivity();
                if (StringUtils.isEmpty(HomeActivity.currentTab) || !"trends".equals(HomeActivity.currentTab) || !isUserVisible || !isTrendsTab) {
                    setAdsVisible(false);
                } else {
                    setAdsVisible(true);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Hands every created ad holder to AvatarHelper.setVisible with a single flag.
     */
    private void setAdsVisible(boolean visible) {
        AvatarHelper.setVisible(adHolders, visible);
    }

    /**
     * Called per ad layout by LiveAdInfoViewHolder. It starts playing only when the same four
     * conditions as updateReportVisibility hold, and stops whenever the layout reports hidden. If
     * the host isn't a HomeActivity, the cast throws and the exception is swallowed.
     */
    @Override
    public void onAdVisibilityChanged(NewAdLayout newAdLayout, boolean visible) {
        try {
            if (visible) {
                HomeActivity activityRef = (HomeActivity) getActivity();
                if (!StringUtils.isEmpty(HomeActivity.currentTab) && "trends".equals(HomeActivity.currentTab) && isUserVisible && isTrendsTab) {
                    newAdLayout.setPlaying(true);
                }
            } else {
                newAdLayout.setPlaying(false);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy, so this spans view recreation and ends with
        // the fragment itself.
        EventBus.getDefault().register(this);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binds the @BindView fields to the view the base class returns; the unbinder
        // is released in onDestroyView.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        Logger.info("onCreateView" + this.getClass().getName() + "====" + this.toString());
        return rootView;
    }

    /**
     * Releases this list type's players before unregistering from EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug("TRENDSVIDEOTEST", "onDestroytype==" + listType);
        releaseVideo();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Detaches the adapter and nulls recyclerView and trendsAdapter. Request callbacks and event
     * handlers that arrive after the view is gone then hit their null checks or catch blocks
     * instead of working on a dead view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView.getRecyclerView().setAdapter(null);
        recyclerView = null;
        trendsAdapter = null;
        unbinder.unbind();
        Logger.info("onDestroyView" + this.getClass().getName() + "====" + this.toString() + "====" + reqParam.type);
    }

    /**
     * Refreshes after a "trends" upload when the fragment is attached, not hidden, user-visible
     * and FeatureSwitch is on; needRefresh makes loadTrends show the progress view. For nearlist
     * without location permission, no request is made and needRefresh stays set until the next
     * loadTrends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1) //指定onEvVent方法执行的最低版本
    public void onEventBus(final ShortVideoUploadedEvent event) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // 这里的isDetached是说明Fragment被detach成功了
            if (isDetached()) {
                return;
            }

            if (isHidden()) {
                return;
            }
        }
        try {
            if (event.getType().equals("trends") && getUserVisibleHint() && FeatureSwitch.getInstance().isEnabled()) {
                needRefresh = true;
                if ("nearlist".equals(listType)) {
                    if (PermissionRequester.hasPermissions(context, MichatBaseActivity.Recommend_LocationPerms)) {
                        onRefresh();
                    }
                } else {
                    onRefresh();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hides ads and pauses this type's video whenever the fragment pauses, whatever the tab state.
     */
    @Override
    public void onPause() {
        super.onPause();
        setAdsVisible(false);
        Logger.debug("TRENDSVIDEOTEST", "onPause  pausePlayVideo type= " + listType);
        pauseVideo();
    }

    /**
     * 位置权限被拒绝时的提示窗口
     */
    public void showLocationTip() {
        try {
            LiveDialogHelper.showNearListTip(new NearListTipDialog.TipListener() {
                @Override
                public void onConfirm() {
                    // Confirm routes an in-app location-permission URL through UrlRouter; cancel
                    // does nothing.
                    UrlRouter.handleUrl("in://power?type=location", getContext());
                }

                @Override
                public void onCancel() {

                }
            });
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Request code 1005 is the location request made by the empty-view button. On denial the empty
     * state stays and the tip dialog is shown.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        switch (requestCode) {
            case 1005:
                if (recyclerView != null) {
                    recyclerView.showEmpty();
                }
                showLocationTip();
                break;
        }
    }

    /**
     * When 1005 is granted, the list reloads and a TextHolder carrying the coarse-location
     * permission name is posted; the case then falls through into default, which only breaks.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        switch (requestCode) {
            case 1005:
                onRefresh();
                EventBus.getDefault().post(new TextHolder("android.permission.ACCESS_COARSE_LOCATION"));
            default:
                break;
        }
    }

    /**
     * Runs four checks in order: ad visibility, video resume (needs this fragment's currentTab to
     * be trends and a visible hint), the nearlist permission empty state, and re-adding the follow
     * header. An exception is printed and skips the checks after it.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (getActivity() instanceof HomeActivity) {
                HomeActivity activityRef = (HomeActivity) getActivity();
                if (!StringUtils.isEmpty(HomeActivity.currentTab) && "trends".equals(HomeActivity.currentTab) && isUserVisible && isTrendsTab) {
                    setAdsVisible(true);
                }
            }
            if (!StringUtils.isEmpty(currentTab) && currentTab.equals("trends")) {
                if (getUserVisibleHint()) {
                    Logger.debug("TRENDSVIDEOTEST", "onResume  resumePlayVideo type= " + listType);
                    resumeVideo();
                }
            }
            if ("nearlist".equals(listType)) {
                if (!PermissionRequester.hasPermissions(context, MichatBaseActivity.Recommend_LocationPerms)) {
                    showEmptyView();
                    if (recyclerView != null) {
                        if (emptyText != null && emptyButton != null) {
                            // The button listener is set only while the button is GONE; once it is
                            // visible it is left as is, so repeated resumes don't rebuild it.
                            if (emptyButton.getVisibility() == View.GONE) {
                                emptyButton.setVisibility(View.VISIBLE);
                                emptyButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The prompt text picks one of two nouns by whether the
                                        // session's user sex is "2"; request code 1005 comes back
                                        // in onPermissionsGranted or onPermissionsDenied.
                                        PermissionRequester.request(TrendsListFragment.this, "需要开启位置权限，才可以查看附近" + ("2".equals(UserSession.getInstance().getUserSex()) ? "男神" : "女神") + "的动态",
                                                1005, MichatBaseActivity.Recommend_LocationPerms);
                                    }
                                });
                            }
                        }
                        recyclerView.showEmpty();
                    }
                }
            }
            // While the follow header should be present, it is removed and added again on each
            // resume.
            if ("follow".equals(listType) && followRecState == 1 && headerCreator != null && trendsAdapter != null) {
                trendsAdapter.removeHeader(headerCreator);
                trendsAdapter.addHeader(headerCreator);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Updates ad state through onVisibilityChanged before calling super, then resumes or pauses
     * this type's video only while currentTab is "trends".
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        onVisibilityChanged(isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        Logger.debug("TRENDSVIDEOTEST", "setUserVisibleHint  isVisibleToUser=" + isVisibleToUser + " type= " + listType);
        if (currentTab.equals("trends")) {
            if (isVisibleToUser) {  //只有当前页才有声音
                resumeVideo();
            } else {
                pauseVideo();
            }
        }
    }

    /**
     * Page show and hide callbacks are no-ops here; visibility is tracked through
     * setUserVisibleHint and events instead.
     */
    @Override
    public void onPageShow() {

    }

    @Override
    public void onPageHide() {

    }

    /**
     * Layout resource handed to the base class for this fragment.
     */
    @Override
    public int getContentView() {
        return R.layout.fragment_trends_list;
    }

    @Override
    public void initData() {

    }

    /**
     * Stores isUserVisible on every call but only toggles ads from the third call on: calls 1 and
     * 2 just store the flag, and call 3 and later apply the four-way check. A host that isn't a
     * HomeActivity throws on the cast, and the exception is swallowed.
     */
    public void onVisibilityChanged(boolean isVisibleToUser) {
        try {
            visibleCount++;
            isUserVisible = isVisibleToUser;
            if (visibleCount > 2) {
                HomeActivity activityRef = (HomeActivity) getActivity();
                if (StringUtils.isEmpty(HomeActivity.currentTab) || !"trends".equals(HomeActivity.currentTab) || !isUserVisible || !isTrendsTab) {
                    setAdsVisible(false);
                } else {
                    setAdsVisible(true);
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * Fetches the next page and appends it. It is called both by the adapter's more footer and by
     * the scroll listener, and loadingMore keeps a second request from starting while one is
     * pending.
     */
    @Override
    public void onLoadMore() {
        boolean cannotScrollDown = true;
        if (recyclerView != null && recyclerView.getRecyclerView() != null) {
            if (recyclerView != null) {
                // A scroll offset of 0 means the list isn't scrolled at all, for example when the
                // first page fits on screen, so the footer switches to the no-more view instead of
                // requesting a page.
                cannotScrollDown = recyclerView.getRecyclerView().computeVerticalScrollOffset() <= 0;
                if (cannotScrollDown) {
                    trendsAdapter.stopMore();
                    trendsAdapter.setNoMore(R.layout.view_nomore);
                    return;
                }
            }
        }
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        // Captures the current generation. If a refresh runs before the response arrives,
        // loadGeneration differs and the response is ignored, because loadTrends has already reset
        // pagenum and loadingMore.
        final int generation = loadGeneration;
        lastRefreshTime = System.currentTimeMillis();

        // pagenum advances before the request, e.g. from 0 to 1 for the second page; failures and
        // a destroyed view roll it back.
        reqParam.pagenum++;
        trendsRequester.request(reqParam, new HttpCallback<UserTrendsReqParam>() {
            @Override
            public void onSuccess(UserTrendsReqParam data) {
                if (getActivity() == null || getActivity().isFinishing() == true) {
                    return;
                }
                if (generation != loadGeneration) {
                    return;
                }
                // The view was destroyed in the meantime, so the page step is undone and the same
                // page is asked for again later.
                if (trendsAdapter == null) {
                    reqParam.pagenum--;
                    loadingMore = false;
                    return;
                }
                // An empty page ends paging with the no-more footer. Otherwise the rows go to both
                // trendsList and the adapter, keeping their indexes aligned.
                if (data.dataList == null || data.dataList.size() == 0) {
                    trendsAdapter.stopMore();
                    trendsAdapter.setNoMore(R.layout.view_nomore);
                    loadingMore = false;
                } else {
                    trendsList.addAll(data.dataList);
                    trendsAdapter.addAll(data.dataList);
                    loadingMore = false;
                }
                trendsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int errorType, String message) {
                if (getActivity() == null || getActivity().isFinishing() == true) {
                    return;
                }
                if (generation != loadGeneration) {
                    return;
                }
                // Rolls back the page step: a failed request for page 3 leaves pagenum at 2, so
                // the next load-more asks for page 3 again. It then shows the error footer, whose
                // listener resumes loading.
                reqParam.pagenum--;
                loadingMore = false;
                if (trendsAdapter != null) {
                    trendsAdapter.stopMore();
                    trendsAdapter.setError(R.layout.view_adaptererror);
                }
                if (errorType == -1) {
                    ToastUtil2.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil2.show(message);
                }
            }
        });
    }


    /**
     * Builds the list on the bound view. It reads the type, sets up the video managers, the
     * adapter with its row kinds, the scroll listener and the topic header, then chooses the
     * initial view state.
     */
    @Override
    public void initView() {
        listType = getArguments().getString("type");
        // VideoPlayManager receives the video view id plus two pixel sizes: 150 dp, and the screen
        // width minus 180 dp.
        videoPlayHelper = new VideoPlayManager(R.id.trendvideo_view, DensityUtils.dp2px(getContext(), 150.0f),
                DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 180.0f));
        // The player manager is obtained by listType, the same key the pause, resume and release
        // helpers use.
        videoManager = VideoPlayerManager.obtain(listType);
        videoManager.setActive(true);

        (trendsAdapter = new RecyclerArrayAdapter<TrendsModel>(getContext()) {
            @Override
            public int getViewType(int position) {
                TrendsModel trendsModel = getItem(position);
                if (trendsModel.itemtype.equals("1")) { //广告
                    return 1;
                } else if (trendsModel.itemtype.equals("2")) {//直播列表广告
                    return 2;
                } else if (trendsModel.isvideo.equals(DynamicPhotoViewHolder.defaultValue)) { //图片
                    return 3;
                } else if (trendsModel.isvideo.equals(DynamicVideoViewHolder.defaultType)) { //视频
                    return 4;
                }
                return 0;

            }

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder viewHolder;
                if (viewType == 1) {
                    // Ad holders report visibility back to this fragment and are kept in adHolders
                    // for setAdsVisible.
                    viewHolder = new LiveAdInfoViewHolder(parent, TrendsListFragment.this);
                    adHolders.add((LiveAdInfoViewHolder) viewHolder);
                } else if (viewType == 2) {
                    viewHolder = new LiveAdListInfoViewHolder(parent);
                } else if (viewType == 3) { //图片
                    viewHolder = new DynamicPhotoViewHolder(parent,
                            getChildFragmentManager(), listType, getActivity());
                } else if (viewType == 4) { //视频
                    viewHolder = new DynamicVideoViewHolder(parent,
                            getChildFragmentManager(), listType, getActivity());
                } else {
                    viewHolder = new DynamicPhotoViewHolder(parent, //默认空白图片
                            getChildFragmentManager(), listType, getActivity());
                }
                return viewHolder;

            }


            @Override
            public void OnBindViewHolder(BaseViewHolder holder, int position) {
                holder.setData(getItem(position));
                // When an ad row of either type is bound, the item just before it, if it is a
                // normal item (itemtype "0") with showLine set, has showLine cleared and is
                // rebound through update.
                if (holder.getItemViewType() == 1 || holder.getItemViewType() == 2) {
                    if (position != 0) {
                        TrendsModel trendsModel = getItem(position - 1);
                        if (trendsModel.itemtype.equals("0") && trendsModel.showLine == true) {
                            trendsModel.showLine = false;
                            update(trendsModel, position - 1);
                        }
                    }

                }
            }
        }).setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    if (!ClickUtil.isFastClick(position)) {
                        Navigator.openTrendDetail(getContext(), trendsList.get(position).trendid, position, trendsList.get(position).go_to_live, trendsList.get(position).theme_id, trendsList.get(position).theme_name);
                    }
                } catch (Exception ex) {

                }
            }
        });


        // The more footer calls onLoadMore; the error footer calls resumeMore both when it is
        // shown and when it is clicked.
        trendsAdapter.setMore(R.layout.view_more, this);
        trendsAdapter.setError(R.layout.view_adaptererror, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                trendsAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                trendsAdapter.resumeMore();
            }
        });
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row gets 4 dp left and right insets and no vertical spacing.
                outRect.set(DensityUtils.dp2px(getContext(), 4.0f), 0, DensityUtils.dp2px(getContext(), 4.0f), 0);
            }
        });
        recyclerView.getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Scroll state changes go straight to the video helper.
                videoPlayHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition(); // 可以看到的最后个item的位置
                int itemCount = recyclerView.getLayoutManager().getItemCount();// 列表总数
                int firstItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();//第一个可见的位置（头布局）
                // videoHeight is the difference between the last fully visible and first visible
                // positions, e.g. 8 - 5 = 3.
                int videoHeight = lastPosition - firstItem;
                videoPlayHelper.onScrolled(recyclerView, firstItem, lastPosition, videoHeight);
                //判断视频所在位置是否滑出屏幕，滑出则暂停
                if (videoManager != null) {
                    // Pauses when the active player lies more than one position outside the
                    // visible range. With first 5 and last 8, a player at 3 or 10 is paused, while
                    // one at 4 or 9 is not; a negative position means no active player.
                    int activePlayerPosition = videoManager.getPosition();
                    if (activePlayerPosition >= 0) {
                        int startCurPosition = firstItem;
                        int endCurPosition = lastPosition;
                        //根据播放位置和可见范围，检测播放器是否滑出屏幕外
                        if (activePlayerPosition < startCurPosition - 1 || activePlayerPosition > endCurPosition + 1) {
                            // 停止滑出屏幕的播放器
                            pauseVideo();
                        }
                    }
                }
                // Prefetches when the last fully visible item reaches the last three positions
                // while dy is positive: 20 items give a threshold of 17.
                int loadMoreIndex = itemCount - 3;

                if (lastPosition >= loadMoreIndex) {
                    if (dy > 0) { //向上滑动才需要预加载
                        if (loadingMore) {
                            Logger.info("ignore manually update!");
                        } else {
                            onLoadMore();
                            loadingMore = true;
                        }
                    }
                }

                // Nothing below applies to an empty adapter.
                if (recyclerView.getAdapter().getItemCount() <= 0) {
                    return;
                }
                View firstView = null;
                if (recyclerView.getLayoutManager() != null) firstView = recyclerView.getLayoutManager().getChildAt(0);
                int firstViewHeight = 0;
                if (firstView != null) firstViewHeight = firstView.getHeight();

                if(dy>0 ){
                    scrollDownDistance += Math.abs(dy);
                }else {
                    scrollUpDistance += Math.abs(dy);
                }

                // Go-top alpha grows with the scroll offset. The integer division by 20 happens
                // first, so an offset of 2000 gives 100 / 200 = 0.5, and 4000 or more caps at 1.
                float alpha = Math.min(1.0f, recyclerView.computeVerticalScrollOffset() / 20 / 200.0f);
                iv_go_top.setAlpha(alpha);
            }
        });
        // Binding the topic header creates a horizontal list with a new TopicAdapter over
        // topicList, so topicAdapter stays null until the header is first bound.
        topicHeaderCreator = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                try {
                    View header = LayoutInflater.from(context).inflate(R.layout.header_trend_topic_list, null);
                    return header;
                } catch (Exception e) {
                }
                return parent;
            }

            @Override
            public void onBindView(View headerView) {
                topicRecyclerView = headerView.findViewById(R.id.recycle_view);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(0);
                topicRecyclerView.setLayoutManager(linearLayoutManager);
                topicAdapter = new TopicAdapter(R.layout.item_trend_topic_list, topicList);
                topicRecyclerView.setAdapter(topicAdapter);
                topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        try {
                            // Opens the tapped topic with its id, image, name and description; a
                            // stale position is swallowed by the catch.
                            TopicListBean.DataDTO topicData = topicList.get(position);
                            Navigator.openTopic(context, topicData.getTheme_id(),
                                    topicData.getImage(), topicData.getName(), topicData.getDescribe());
                        } catch (Exception ex) {
                        }
                    }
                });

            }
        };
        // The topic header is added here from the start; loadTrends removes it if a response has
        // no topics.
        trendsAdapter.addHeader(topicHeaderCreator);
        topicHeaderRemoved = false;
        trendsAdapter.addAll(trendsList);
        trendsAdapter.notifyDataSetChanged();
        recyclerView.setAdapterWithProgress(trendsAdapter);
        recyclerView.setRefreshListener(this);

        // follow and nearlist start on the recycler view. Other types show the empty state only if
        // lazyLoad has already run and the list is still empty.
        if (listType.equals("follow") || listType.equals("nearlist")) {
            recyclerView.showRecycler();
        } else if (trendsList != null && trendsList.size() <= 0 && !initialLoad) {
            showEmptyView();
            recyclerView.showEmpty();
        }

    }

    /**
     * First data load; clearing initialLoad lets a later initView show the empty state.
     */
    @Override
    public void lazyLoad() {
        initialLoad = false;
        onRefresh();
    }

    /**
     * Sets isfollow to Y or N on every trend by that user. Adapter positions add the header count,
     * so with two headers, item 3 is notified at position 5.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TrendsFollowEvent(FollowEvents.FollowChangedEvent event) {
        for (int i = 0; i < trendsList.size(); i++) {
            if (trendsList.get(i).userid.equals(event.getUserId())) {
                if (event.isFollow()) { //是否关注 Y:关注 N:未关注
                    trendsList.get(i).isfollow = "Y";
                    if (trendsAdapter != null) trendsAdapter.notifyItemChanged(i + trendsAdapter.getHeaderCount());
                } else {
                    trendsList.get(i).isfollow = "N";
                    if (trendsAdapter != null) trendsAdapter.notifyItemChanged(i + trendsAdapter.getHeaderCount());
                }
            }
        }

    }

    /**
     * When the event reports isLocked, sets islock to N on every item with that trend id, reading
     * the adapter's data if there is an adapter and trendsList otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshTrends(TrendEvents event) {
        if (event.isLocked()) {


            List<TrendsModel> trendsModels = trendsAdapter != null ? trendsAdapter.getAllData() : trendsList;
            for (int i = 0; i < trendsModels.size(); i++) {
                TrendsModel trendsModel = trendsModels.get(i);
                if (trendsModel.trendid.equals(event.getTrendId())) {
                    trendsModel.islock = "N";
                    if (trendsAdapter != null) trendsAdapter.notifyItemChanged(i + trendsAdapter.getHeaderCount());
                }
            }
        }
    }

    /**
     * Tracks the home tab. Leaving trends clears isTrendsTab, hides the report bar and pauses
     * video; returning resumes video only if this page has the visible hint. Unlike the other ad
     * checks, ads here depend only on isTrendsTab and isUserVisible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1) //指定onEvVent方法执行的最低版本
    public void onEventBus(final TabChangedEvent event) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // 这里的isDetached是说明Fragment被detach成功了
                if (isDetached()) {
                    return;
                }

            }
            if (event == null) {
                return;
            }
            if (event.getTab().equals("trends")) {
                isTrendsTab = true;

            } else {
                isTrendsTab = false;
                if (ll_to_report != null) {
                    if (ll_to_report.getVisibility() == View.VISIBLE) ll_to_report.setVisibility(View.GONE);
                }
            }
            setAdsVisible(isTrendsTab && isUserVisible);

            currentTab = event.getTab();
            if (!currentTab.equals("trends")) {
                pauseVideo();
                Logger.debug("TRENDSVIDEOTEST", "pausePlayVideo type= " + listType);
            } else {
                if (getUserVisibleHint()) {
                    Logger.debug("TRENDSVIDEOTEST", "resumePlayVideo type= " + listType);
                    resumeVideo();
                } else {
                    Logger.debug("TRENDSVIDEOTEST", "pausePlayVideo type= " + listType);
                    pauseVideo();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Refreshes on entering the trends tab only when more than 15 minutes (900000 ms) have passed
     * since lastRefreshTime.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1) //指定onEvVent方法执行的最低版本
    public void onEventBus(VisibleToUserEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // 这里的isDetached是说明Fragment被detach成功了
            if (isDetached()) {
                return;
            }

            if (isHidden()) {
                return;
            }
        }
        if (event != null && event.getTab().equals("trends")) {
            if ((System.currentTimeMillis() - lastRefreshTime) > 15 * 60 * 1000) {
                Logger.debug("isVisibleToUserEvent", "isVisibleToUserEvent----refresh");
                onRefresh();
            }
        }
    }

    /**
     * Refreshes only when the event says it is required and the adapter holds no rows; a null
     * adapter throws into the catch and nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1) //指定onEvVent方法执行的最低版本
    public void onEventBus(RefreshEvent event) {
        if (event != null) {
            try {
                if (event.isRequired() == true && trendsAdapter.getAllData().size() <= 0) {
                    onRefresh();
                }
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Applies a change made elsewhere to one item by data position; the userid check skips the
     * update if that position now holds another user's trend.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DealTrendListEvent(TrendUpdateEvent event) {
        try {
            String type = event.getType();
            int position = event.getPosition();
            if (position == -1) {
                return;
            }
            String userId = event.getUserId();
            TrendsModel trendsModel = trendsList.get(position);
            if (!trendsModel.userid.equals(userId)) {
                return;
            }
            if ("update_like".equals(type)) { //喜欢
                String countString = trendsModel.evaluationok;
                // The like count is stored as a string: "12" becomes "13" on like or "11" on
                // unlike. A non-numeric value throws, and the item isn't notified.
                int likeCount = Integer.parseInt(countString);
                boolean like = event.isLike();
                if (like) {
                    trendsModel.is_up = "1";//点赞数加一
                    trendsModel.evaluationok = likeCount + 1 + "";
                } else {
                    trendsModel.is_up = "0";//点赞数减一
                    trendsModel.evaluationok = likeCount - 1 + "";
                }
            } else if ("update_discuss".equals(type)) { //评论数更新
                // A missing comment count counts as 0, so the first comment gives "1".
                String discussCount = trendsModel.comments;
                if (TextUtils.isEmpty(discussCount)) {
                    discussCount = "0";
                }
                trendsModel.comments = Integer.parseInt(discussCount) + 1 + "";
            } else if ("update_follow".equals(type)) {
                trendsModel.isfollow = event.getFollow(); //是否关注 Y:关注 N:未关注
            }
            // Adapter position is the data position plus the header count.
            trendsAdapter.notifyItemChanged(position + trendsAdapter.getHeaderCount());
        } catch (Exception e) {
        }
    }


    /**
     * near, nearlist and city need location permission. Without it, lastRefreshTime is still
     * updated, which restarts the 15-minute check, and the empty view gets a button that requests
     * permission with code 1005; other types load directly.
     */
    @Override
    public void onRefresh() {
        if (listType.equals("near") || listType.equals("nearlist") || listType.equals("city")) {
            if (PermissionRequester.hasPermissions(context, MichatBaseActivity.Recommend_LocationPerms)) {
                loadTrends();
            } else {
                lastRefreshTime = System.currentTimeMillis();
                if (recyclerView != null) {
                    showEmptyView();
                    if (recyclerView != null) {
                        if (emptyText != null && emptyButton != null) {
                            if (emptyButton.getVisibility() == View.GONE) {
                                emptyButton.setVisibility(View.VISIBLE);
                                emptyButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PermissionRequester.request(TrendsListFragment.this, "需要开启位置权限，才可以查看附近" + ("2".equals(UserSession.getInstance().getUserSex()) ? "男神" : "女神") + "的动态",
                                                1005, MichatBaseActivity.Recommend_LocationPerms);
                                    }
                                });
                            }
                        }
                        recyclerView.showEmpty();
                    }
                }
            }
        } else {
            loadTrends();
        }
    }
}

/*
 * Shows one tab's list of user cards with pull-to-refresh and paging; the tab key comes from the
 * bean passed to newInstance. initView builds the adapter and scroll listener. Swipe, the reload
 * button, lazyLoad and EventBus events call onRefresh, which checks location permission on the
 * nearlist tab and calls fetchUserList(true); its result reaches applyRefreshResult, while
 * onLoadMore appends the next page. Both request paths send a filtered query when the parent
 * MainFragment has search labels and use the plain list API otherwise. requestParam, isLoading and
 * userList are shared by all these paths, and ad holders are shown only when the home tab,
 * visibleToUser and isFirstTab all agree.
 */
package com.mm.michat.collect.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.ad_notice.widets.NewAdLayout;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.adapter.LiveAdInfoViewHolder;
import com.mm.michat.home.entity.SearchLabelBean;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.UserlistReqParam;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.fragment.MainFragment;
import com.mm.michat.login.entity.EmbargoInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.dialog.CenterTipsDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseFragment;
import unnamed.BaseViewHolder;
import unnamed.BlindDateHttpApi;
import unnamed.BlindDateViewHolder;
import unnamed.AppInstallUtils;
import unnamed.AvatarHelper;
import unnamed.ClickUtil;
import unnamed.DensityUtils;
import unnamed.FeatureSwitch;
import unnamed.HttpCallback;
import unnamed.CustomerServiceEvent;
import unnamed.LiveDialogHelper;
import unnamed.LoadingEvent;
import unnamed.Logger;
import unnamed.NetworkStateEvent;
import unnamed.TabChangedEvent;
import unnamed.SearchLabelRefreshEvent;
import unnamed.SearchLabelChangedEvent;
import unnamed.RefreshTimeManager;
import unnamed.ShortVideoUploadedEvent;
import unnamed.ImageCacheUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UrlRouter;
import unnamed.UserListService;
import unnamed.VisibleToUserEvent;
import unnamed.RecyclerArrayAdapter;
import androidx.appcompat.app.AlertDialog;
import androidx.annotation.NonNull;

/**
 * Tab page of user cards backed by one EasyAdapter. onRefresh() is the refresh entry point used by swipe,
 * reload, events and lazy loading. loadMore() appends further pages. userList is kept in step with
 * the adapter so the data outlives a destroyed view.
 */
public class MarriageSquareFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener,
        LiveAdInfoViewHolder.OnAdVisibilityListener {
    /**
     * Bundle key under which newInstance stores the tab bean and initView reads it back with
     * getParcelable.
     */
    public static final String TITLE_KEY = "title";
    public static final String TAG = MarriageSquareFragment.class.getSimpleName();
    /**
     * 列表布局类型
     */
    public enum layoutManagerType {
        LINEAR_LAYOUT,
        GRID_LAYOUT,
        STAGGERED_GRID_LAYOUT
    }

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    public RecyclerView innerRecyclerView;
    public View rootView;
    public ImageView emptyImage;
    public TextView emptyText;
    public RoundButton emptyButton;
    public RoundButton reloadButton;
    public View emptyView;
    public View errorView;
    public RecyclerArrayAdapter<SysParamBean.MenuBean.SecondMenu> menuAdapter;
    /**
     * Second copy of the rows, filled alongside the adapter by applyRefreshResult and onLoadMore
     * and cleared on refresh. It is not dropped in onDestroyView, so initView can re-add it to a
     * fresh adapter when the view is rebuilt.
     */
    public List<UserlistInfo> userList = new ArrayList<>();
    private UserListService userListApi = new UserListService();
    /**
     * Request state shared by refresh and paging: fetchUserList resets pagenum to "0" and copies
     * in the current location, onLoadMore raises pagenum by one before each page, and initView
     * sets tab from the tab bean key.
     */
    private UserlistReqParam requestParam = new UserlistReqParam();
    private SysParamBean.NearlistBean tabBean = new SysParamBean.NearlistBean();
    private RecyclerArrayAdapter.OnItemClickListener adapterEventListener;
    public RecyclerArrayAdapter<UserlistInfo> adapter;
    @BindView(R.id.ll_base) public LinearLayout ll_base;
    /**
     * The two scroll counters are pixel totals that onScrolled resets to 0 each time they pass its
     * threshold, clearing the image memory cache at that point. The two ad counters only grow, and
     * only while adheight parses to a positive size.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;
    private int adUpDistance = 0;
    private int adDownDistance = 0;
    public boolean viewCreated = false;
    /**
     * 上次刷新的时间
     */
    public long lastRefreshTime = System.currentTimeMillis();
    /**
     * 上次非下拉刷新请求的时间
     */
    public long lastRequestTime = System.currentTimeMillis();
    // 列表当前的滚动状态
    public int scrollState = -1;
    private final int pageStart = 0;
    /**
     * Keeps paging requests from overlapping. fetchUserList and onLoadMore set it, and the request
     * callbacks or handleRequestError clear it, so a failure path that skips clearing it leaves
     * load-more blocked until the next refresh.
     */
    private boolean isLoading;
    public layoutManagerType layoutType;
    /**
     * 是否第一次加载
     */
    private boolean firstLoad = true;
    public int currentPosition = 0;
    /**
     * Ad holders shown or hidden together through AvatarHelper.setHoldersVisible; every visibility
     * decision in this class ends up here.
     */
    private ArrayList<LiveAdInfoViewHolder> adHolders = new ArrayList<>();
    /**
     * Last value passed to handleVisibilityChange. It gates ad playback, label-driven refreshes
     * and SearchLabelRefreshEvent.
     */
    private boolean visibleToUser = false;
    /**
     * Set by TabChangedEvent to whether the latest tab is "first". It starts true, so ads may show
     * before any tab event arrives.
     */
    private boolean isFirstTab = true;
    /**
     * Counts visibility changes. Only from the third call on does handleVisibilityChange act on
     * ads and filters; the first two calls just record the value.
     */
    private long visibleChangeCount = 0;
    /**
     * Snapshot of the parent's search labels used by the last fetch. AvatarHelper.isSameList
     * compares it with the parent's current labels to decide whether a refetch is due. An
     * unfiltered fetch empties it, so any later non-empty label list counts as changed.
     */
    private List<SearchLabelBean> searchLabels = new ArrayList<>();

    /**
     * Shows the ads only when all four hold: the host is HomeActivity, its static currentTab is
     * "first", this page is visible and isFirstTab is set. Any other HomeActivity state hides
     * them; a host of another type leaves them as they were.
     */
    private void updateHomeVisibility() {
        if (getActivity() instanceof HomeActivity) {
            boolean shouldShow = !StringUtils.isEmpty(HomeActivity.currentTab)
                    && HomeActivity.currentTab.equals("first")
                    && visibleToUser
                    && isFirstTab;
            setAdsVisible(shouldShow);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void initData() {
    }

    public static MarriageSquareFragment newInstance(SysParamBean.NearlistBean tabBean) {
        // The tab bean goes into the arguments bundle, which survives fragment recreation, so
        // initView reads it from getArguments() and not from a field set here.
        Bundle args = new Bundle();
        args.putParcelable(TITLE_KEY, tabBean);
        MarriageSquareFragment fragment = new MarriageSquareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置广告栏显示和隐藏
     *
     * @param visible
     */
    private void setAdsVisible(boolean visible) {
        AvatarHelper.setHoldersVisible(adHolders, visible);
    }

    /**
     * The four values are in dp and are converted with DensityUtils on every offset query.
     * initView passes 0, 3, 0, 3, so each card gets 3 dp above and below it, and two neighbouring
     * cards end up 6 dp apart.
     */
    private RecyclerView.ItemDecoration createSpacingDecoration(float left, float top, float right, float bottom) {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(DensityUtils.dp2px(getContext(), left),
                        DensityUtils.dp2px(getContext(), top),
                        DensityUtils.dp2px(getContext(), right),
                        DensityUtils.dp2px(getContext(), bottom));
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }
        };
    }

    /**
     * Holds the last visible adapter position: findLastVisibleItemPosition for linear and grid
     * managers, or the largest per-span value for staggered grids. Both load-more and avatar
     * preloading read it.
     */
    public int firstVisiblePosition = 0;
    /**
     * Allocated once with the staggered manager's span count and then refilled on each scroll.
     */
    public int[] staggeredPositions = null;

    /**
     * Returns the largest entry; for example, span positions {7, 9} give 9. The array must have at
     * least one element, because positions[0] is read before the loop.
     */
    private int findMax(int[] positions) {
        int max = positions[0];
        for (int val : positions) {
            if (val > max)
                max = val;
        }
        return max;
    }

    /**
     * Fetches the image through Glide without a target view, at high priority, and keeps the
     * transformed resource in the disk cache, so a later bind of the same URL can skip the
     * download. Empty URLs are skipped.
     */
    public void preloadAvatar(String url) {
        if (!StringUtils.isEmpty(url)) {
            Glide.with(getContext())
                    .load(url)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .preload();
        }
    }

    /**
     * Looks up the empty view's children again on every call. The text depends on two things:
     * whether the parent MainFragment has search labels, and whether this is the nearlist tab.
     * Only the nearlist tab sets the button label. Without filters, its text asks for location
     * permission and picks its noun from getUserSex() being "1". The empty view must contain
     * iv_empty, tv_empty and rbempty, and requestParam.tab must already be set by initView.
     */
    private void bindEmptyView() {
        if (recyclerView != null) {
            emptyView = recyclerView.getEmptyView();
            emptyImage = emptyView.findViewById(R.id.iv_empty);
            emptyText = emptyView.findViewById(R.id.tv_empty);
            emptyButton = emptyView.findViewById(R.id.rbempty);
            if ((getParentFragment() instanceof MainFragment) && ((MainFragment) getParentFragment()).searchLabelList.size() > 0) {
                emptyText.setText("暂无筛选用户");
                if (requestParam.tab.equals("nearlist")) {
                    emptyButton.setText("一键开启");
                }
            } else {
                if (requestParam.tab.equals("nearlist")) {
                    emptyText.setText("需要开启定位权限，才可以查看附近" + ("1".equals(UserSession.getInstance().getUserSex()) ? "女神" : "男神"));
                    emptyButton.setText("一键开启");
                } else {
                    emptyText.setText("还没有人哦，请下拉刷新~");
                }
            }
        }
    }

    /**
     * 请求定位权限
     */
    public void requestLocationPermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (requestParam.tab.equals("nearlist")) {
                    final List<String> permissions = new ArrayList<>();
                    if (getContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == -1 && recyclerView != null) {
                        // The listener is attached only while the button is still GONE, that is,
                        // the first time the button is revealed.
                        if (emptyButton != null && emptyButton.getVisibility() == View.GONE) {
                            emptyButton.setVisibility(View.VISIBLE);
                            emptyButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The fast-click guard, keyed by the view id, drops rapid
                                    // repeat taps so the system permission dialog is not requested
                                    // twice.
                                    if (ClickUtil.isFastClick(v.getId())) {
                                        return;
                                    }
                                    permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                                    requestPermissions(permissions.toArray(new String[permissions.size()]), 0);
                                }
                            });
                        }
                        recyclerView.showEmpty();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onRefresh() {
        Log.i(TAG, "onRefresh");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (requestParam.tab.equals("nearlist")) {
                    if (getParentFragment() instanceof MainFragment) {
                        final List<String> permissions = new ArrayList<>();
                        int permission = getContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
                        if (permission == PackageManager.PERMISSION_GRANTED) {
                            fetchUserList(true);
                        } else if (permission == -1) {
                            bindEmptyView();
                            if (recyclerView != null) {
                                if (emptyText != null && emptyButton != null && emptyButton.getVisibility() == View.GONE) {
                                    emptyButton.setVisibility(View.VISIBLE);
                                    emptyButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                                            // Request code 0 is the one onRequestPermissionsResult
                                            // acts on; other codes are ignored there.
                                            requestPermissions(permissions.toArray(new String[permissions.size()]), 0);
                                        }
                                    });
                                }
                                recyclerView.showEmpty();
                            }
                        }
                    }
                } else {
                    fetchUserList(true);
                }
            } else {
                fetchUserList(true);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void lazyLoad() {
        Log.i(TAG, "lazyFetchData");
        // Cleared before onRefresh() so a later initView with an empty userList shows the empty view
        // instead of waiting on progress.
        firstLoad = false;
        onRefresh();
    }

    @Override
    public void initView() {
        // Must run after view binding, because it uses ll_base and recyclerView. When the tab bean
        // is null, nothing below runs and adapter stays null, so later calls that touch adapter
        // fail inside their try blocks.
        ll_base.setBackgroundColor(Color.parseColor("#f5f5f5"));
        Logger.e("initView" + requestParam.tab);
        tabBean = getArguments().getParcelable(TITLE_KEY);
        if (tabBean != null) {
            requestParam.tab = tabBean.key;
            recyclerView.setRefreshingColorResources(R.color.colorPrimary);
            // A single view type: every row is a BlindDateViewHolder.
            adapter = new RecyclerArrayAdapter<UserlistInfo>(getActivity()) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new BlindDateViewHolder(parent, "");
                }
            };

            // With this linear manager, onScrolled's layout check resolves to LINEAR_LAYOUT on the
            // first scroll.
            recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getContext()));
            recyclerView.addItemDecoration(createSpacingDecoration(0, 3, 0, 3));

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override // 滚动状态变化
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    scrollState = newState;
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // When scrolling stops, avatars for the next four positions after
                        // firstVisiblePosition are preloaded, each only if its position is below
                        // totalItemCount - 1. Example: with firstVisiblePosition 10 and 13 items,
                        // 11 < 12 is preloaded, while 12, 13 and 14 fail the test and are skipped.
                        int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                        try {
                            // 滚动停止后预加载后面几项的头像
                            if (firstVisiblePosition + 1 < totalItemCount - 1) {
                                preloadAvatar(adapter.getAllData().get(firstVisiblePosition + 1).headpho);
                                Logger.logWithTag("addOnScrollListener", "onScrolled" + adapter.getAllData().get(firstVisiblePosition + 1).headpho);
                            }
                            if (firstVisiblePosition + 2 < totalItemCount - 1) {
                                preloadAvatar(adapter.getAllData().get(firstVisiblePosition + 2).headpho);
                                Logger.logWithTag("addOnScrollListener", "onScrolled" + adapter.getAllData().get(firstVisiblePosition + 2).headpho);
                            }
                            if (firstVisiblePosition + 3 < totalItemCount - 1) {
                                preloadAvatar(adapter.getAllData().get(firstVisiblePosition + 3).headpho);
                                Logger.logWithTag("addOnScrollListener", "onScrolled" + adapter.getAllData().get(firstVisiblePosition + 3).headpho);
                            }
                            if (firstVisiblePosition + 4 < totalItemCount - 1) {
                                preloadAvatar(adapter.getAllData().get(firstVisiblePosition + 4).headpho);
                                Logger.logWithTag("addOnScrollListener", "onScrolled" + adapter.getAllData().get(firstVisiblePosition + 4).headpho);
                            }
                        } catch (ArrayIndexOutOfBoundsException e) {
                            Logger.e(e.getMessage());
                        } catch (Exception e) {
                            Logger.e(e.getMessage());
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // The layout type is resolved only once and cached. GridLayoutManager extends
                    // LinearLayoutManager, so a grid manager matches the first branch; both
                    // branches call the same findLastVisibleItemPosition anyway. Any other manager
                    // type throws on the first scroll.
                    if (layoutType == null) {
                        if (layoutManager instanceof LinearLayoutManager) {
                            layoutType = layoutManagerType.LINEAR_LAYOUT;
                        } else if (layoutManager instanceof GridLayoutManager) {
                            layoutType = layoutManagerType.GRID_LAYOUT;
                        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                            layoutType = layoutManagerType.STAGGERED_GRID_LAYOUT;
                        } else {
                            throw new RuntimeException("不支持的layoutManager");
                        }
                    }
                    switch (layoutType) {
                        case LINEAR_LAYOUT:
                            firstVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                            break;
                        case GRID_LAYOUT:
                            firstVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                            break;
                        case STAGGERED_GRID_LAYOUT:
                            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                            if (staggeredPositions == null) {
                                staggeredPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                            }
                            staggeredGridLayoutManager.findLastVisibleItemPositions(staggeredPositions);
                            firstVisiblePosition = findMax(staggeredPositions);
                            break;
                        default:
                            break;
                    }

                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    // Load-more starts when the last visible position is within four of the end
                    // and the list is moving down. With 20 items it fires once position 16 or
                    // later is visible. onLoadMore's own isLoading check stops it from repeating
                    // while the adapter's footer also asks.
                    if (firstVisiblePosition >= totalItemCount - 4 && dy > 0) {
                        if (!isLoading) {
                            onLoadMore();
                            isLoading = true;
                        }
                    }
                    // An empty adapter skips the cache-clearing and ad bookkeeping below.
                    if (recyclerView.getAdapter().getItemCount() <= 0) {
                        return;
                    }
                    // The threshold is eight times the height of the first laid-out child, or 20
                    // px if there is none. For 150 px cards, 1200 px of scrolling in one direction
                    // clears the image memory cache once and restarts that direction's count.
                    int threshold_distance = 20;
                    if (recyclerView.getLayoutManager().getChildAt(0) != null) {
                        threshold_distance = recyclerView.getLayoutManager().getChildAt(0).getHeight() * 8;
                    }
                    // dy of 0 falls into the up branch but adds nothing.
                    if (dy > 0) {
                        scrollDownDistance += Math.abs(dy);
                    } else {
                        scrollUpDistance += Math.abs(dy);
                    }
                    if (scrollDownDistance > threshold_distance) {
                        scrollDownDistance = 0;
                        Logger.e("下拉清缓存");
                        ImageCacheUtil.clearMemoryCache(getContext());
                    }
                    if (scrollUpDistance > threshold_distance) {
                        scrollUpDistance = 0;
                        Logger.e("上滑清缓存");
                        ImageCacheUtil.clearMemoryCache(getContext());
                    }

                    try {
                        // adheight is parsed as an integer of dp; a missing or non-numeric value
                        // throws and is ignored by the empty catch.
                        int adHegith = DensityUtils.dp2px(getActivity(), Integer.valueOf(tabBean.adheight));
                        if (adHegith > 0) {
                            DensityUtils.dp2px(getContext(), adHegith);
                            if ((dy) > 0) {
                                adDownDistance += Math.abs(dy);
                            } else {
                                adUpDistance += Math.abs(dy);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });

            // The error footer's appearance and a tap on it both hand control back to the
            // adapter's load-more state, so paging can resume after a failed page.
            adapter.setError(R.layout.view_adaptererror, new RecyclerArrayAdapter.OnErrorListener() {
                @Override
                public void onErrorShow() {
                    adapter.resumeMore();
                }

                @Override
                public void onErrorClick() {
                    adapter.resumeMore();
                }
            });

            // This fragment is the load-more listener, so the adapter's footer and the scroll
            // listener both reach onLoadMore, and isLoading keeps them from double-requesting.
            adapter.setMore(R.layout.view_more, this);

            // Re-adds rows kept in userList from before a view rebuild. It runs before
            // setAdapterWithProgress so restored data is present when the adapter is attached.
            adapter.addAll(userList);
            recyclerView.setAdapterWithProgress(adapter);
            recyclerView.setRefreshListener(this);
            if (userList != null && userList.size() <= 0 && !firstLoad) {
                bindEmptyView();
                recyclerView.showEmpty();
            }
        }
    }

    @Override
    public void onAdVisibilityChanged(NewAdLayout layout, boolean ad1) {
        if (ad1) {
            // 宿主须为 HomeActivity
            HomeActivity homeActivity = (HomeActivity) getActivity();
            if (!StringUtils.isEmpty(HomeActivity.currentTab) && HomeActivity.currentTab.equals("first") && visibleToUser && isFirstTab) {
                layout.setPlaying(true);
            }
        } else {
            layout.setPlaying(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime and not the view's, so events can arrive
        // after onDestroyView, when recyclerView and adapter are null. The handlers rely on their
        // try blocks or null checks in that case.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the view returned by the base class so the fragment can reach its root later.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        Logger.e("onCreateView" + this.getClass().getName() + "====" + this.toString());
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter from the inner RecyclerView before dropping the references.
        // userList is kept, so initView can restore the rows on the next view.
        recyclerView.getRecyclerView().setAdapter(null);
        recyclerView = null;
        adapter = null;
        context = null;
        viewCreated = false;
        Logger.e("onDestroyView" + this.getClass().getName() + "====" + this.toString() + "====" + tabBean.key);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(SearchLabelRefreshEvent messageEvent) {
        if (android.os.Build.VERSION.SDK_INT >= 18) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        try {
            if (messageEvent != null && getParentFragment() instanceof MainFragment
                    && ((MainFragment) getParentFragment()).searchLabelList.size() > 0 && visibleToUser) {
                onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.e("推荐页面onPause" + requestParam.tab);
        // Hides ads on pause; onResume shows them again only if the visibility conditions still
        // hold.
        setAdsVisible(false);
    }

    @Override
    @RequiresApi(api = 23)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            try {
                if (getContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != -1) {
                    Logger.e("onRequestPermissionsResult = success");
                    fetchUserList(true);

                } else {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        Logger.e("onRequestPermissionsResult = fail");
                    } else {
                        // 表示用户点击了拒绝并且勾选了‘不再询问’, 此时就需要我们告诉用户应该去设置权限中手动打开该权限
                        try {
                            // A fixed fast-click key, so results arriving close together open only
                            // one dialog.
                            if (ClickUtil.isFastClick(555)) {
                                return;
                            }
                            String sex = "1".equals(UserSession.getInstance().getUserSex()) ? "女神" : "男神";
                            // activity is a field of the base fragment; it must hold a
                            // FragmentActivity here for getSupportFragmentManager. Any failure is
                            // logged by the surrounding catch.
                            LiveDialogHelper.showCenterTipsWithCancel(activity.getSupportFragmentManager(), "由于无法获取位置，目前无法为你推荐附近的" + sex + "和你聊天，你感兴趣的" + sex + "也无法发现你。请在应用管理中开启" + getResources().getString(R.string.app_name) + "的定位权限", "去开启", "取消", new CenterTipsDialog.OnTipsClickListener() {
                                @Override
                                public void onConfirm() {
                                    UrlRouter.handleUrl("in://power?type=sound", getContext());
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        } catch (Exception e) {
                            Logger.logException(e.getMessage());
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.e("推荐页面onResume" + requestParam.tab);
        try {
            if (getActivity() instanceof HomeActivity) {
                // Only shows ads; hiding is left to onPause, handleVisibilityChange and the tab
                // event.
                if (!StringUtils.isEmpty(HomeActivity.currentTab) && HomeActivity.currentTab.equals("first") && visibleToUser && isFirstTab) {
                    setAdsVisible(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The flag is set before the base class's onViewCreated runs, so code it triggers already
        // sees the view as created.
        viewCreated = true;
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility state is updated before the base class handles the hint, so anything it
        // triggers reads the new visibleToUser.
        handleVisibilityChange(isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPageShow() {
    }

    @Override
    public void onPageHide() {
    }

    @Override
    public void onLoadMore() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        lastRefreshTime = System.currentTimeMillis();
        int pageNum = Integer.valueOf(requestParam.pagenum) + 1;
        requestParam.pagenum = String.valueOf(pageNum);
        if (getParentFragment() instanceof MainFragment && ((MainFragment) getParentFragment()).searchLabelList.size() > 0) {

            // The filtered query reads the age, range, area, auth and vip values straight from the
            // parent MainFragment at request time.
            userListApi.getFilteredUserList(requestParam, ((MainFragment) getParentFragment()).ageValue, ((MainFragment) getParentFragment()).ageRange, ((MainFragment) getParentFragment()).areaValue, ((MainFragment) getParentFragment()).authTypeValue, ((MainFragment) getParentFragment()).vipTypeValue, "", new HttpCallback<UserlistReqParam>() {
                    @Override
                    public void onSuccess(UserlistReqParam m) {
                        if (m.dataList == null || m.dataList.size() == 0) {
                            if (adapter != null) {
                                adapter.stopMore();
                                adapter.setNoMore(R.layout.view_nomore);
                            }
                        } else {
                            userList.addAll(m.dataList);
                            if (adapter != null) {
                                adapter.addAll(m.dataList);
                            }
                        }
                        isLoading = false;
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        if (adapter != null) {
                            adapter.stopMore();
                            adapter.setError(R.layout.view_adaptererror);
                            // With a null adapter, isLoading is not cleared here;
                            // handleRequestError clears it only in its -1 and default branches,
                            // and only while the activity is alive.
                            isLoading = false;
                        }
                        handleRequestError(errCode, msg);
                    }
            });
        } else {
            BlindDateHttpApi.getInstance().fetchUserList("", requestParam, new HttpCallback<UserlistReqParam>() {
                    @Override
                    public void onSuccess(UserlistReqParam m) {
                        if (m.dataList == null || m.dataList.size() == 0) {
                            if (adapter != null) {
                                adapter.stopMore();
                                adapter.setNoMore(R.layout.view_nomore);
                            }
                        } else {
                            userList.addAll(m.dataList);
                            if (adapter != null) {
                                adapter.addAll(m.dataList);
                            }
                        }
                        isLoading = false;
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        if (adapter != null) {
                            adapter.stopMore();
                            adapter.setError(R.layout.view_adaptererror);
                            isLoading = false;
                        }
                        handleRequestError(errCode, msg);
                    }
            });
        }
    }

    /**
     * Each call records the new visibility, but the first two calls do nothing more. From the
     * third on, it shows or hides ads by the same rule as updateHomeVisibility and refreshes when
     * the page is visible and the parent's labels differ from the searchLabels snapshot. For
     * example, filters changed while the page was hidden trigger a refresh the next time it is
     * shown. Exceptions, including the cast failing on a non-HomeActivity host, are swallowed.
     */
    public void handleVisibilityChange(boolean isVisibleToUser) {
        try {
            visibleChangeCount++;
            this.visibleToUser = isVisibleToUser;
            if (visibleChangeCount > 2) {
                // 根据当前Tab 来判断广告显示和隐藏，宿主须为 HomeActivity
                HomeActivity homeActivity = (HomeActivity) getActivity();
                if (!StringUtils.isEmpty(HomeActivity.currentTab) && HomeActivity.currentTab.equals("first") && this.visibleToUser && isFirstTab) {
                    setAdsVisible(true);
                } else {
                    setAdsVisible(false);
                }
                if ((getParentFragment() instanceof MainFragment) && visibleToUser && !AvatarHelper.isSameList(searchLabels, ((MainFragment) getParentFragment()).searchLabelList)) {
                    onRefresh();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * There are three branches. Code 101 shows the error view with a reload button. Code -1 parses
     * msg as JSON into EmbargoInfo, shows a dialog that cannot be cancelled and has a contact
     * button, then shows the error view. Any other code keeps the list visible when the adapter
     * already has rows, otherwise shows the error view, and shows a toast. A LoadingEvent(false)
     * is posted at the end only when no early return or exception happens first.
     */
    public void handleRequestError(int errCode, String msg) {
        try {
            if (errCode == 101) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (recyclerView != null) {
                    bindEmptyView();
                    bindReloadButton();
                    recyclerView.showError();
                }
            } else if (errCode == -1) {
                // 被限制时弹出客服提示
                JsonElement jsonElement = new JsonParser().parse(msg);
                final EmbargoInfo info = new Gson().fromJson(jsonElement, EmbargoInfo.class);
                if (getContext() != null) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage(info.message);
                    builder.setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // URLs with this scheme are opened directly only when the app with
                            // that package name is installed. Otherwise a toast is shown and
                            // builder.show() opens a new copy of the dialog, because the button
                            // tap dismissed the first one.
                            if (info.gotourl.startsWith("mqqwpa://")) {
                                if (AppInstallUtils.isAppInstalled(getContext(), "com.tencent.mobileqq")) {
                                    UrlRouter.handleUrl(info.gotourl, getContext());
                                    EventBus.getDefault().post(new CustomerServiceEvent(true));
                                } else {
                                    showShortToast("本机未安装QQ应用");
                                    builder.show();
                                }
                            } else {
                                // Any other URL is posted inside a CustomerServiceEvent for a
                                // subscriber to open.
                                EventBus.getDefault().post(new CustomerServiceEvent(true, info.gotourl));
                            }
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                }
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (recyclerView != null) {
                    bindEmptyView();
                    bindReloadButton();
                    recyclerView.showError();
                }
                isLoading = false;
            } else {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // The adapter is read without a null check; after onDestroyView this throws and
                // lands in the outer catch.
                if (adapter.getAllData().size() > 0) {
                    if (recyclerView != null) {
                        recyclerView.showRecycler();
                    }
                } else {
                    if (recyclerView != null) {
                        bindEmptyView();
                        bindReloadButton();
                        recyclerView.showError();
                    }
                }
                if (errCode == -2) {
                    // Code -2 gets a fixed message; every other code shows the server's msg as the
                    // toast.
                    ToastUtil2.showToast("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil2.showToast(msg);
                }
                isLoading = false;
            }
            EventBus.getDefault().post(new LoadingEvent(false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs recyclerView's error view to contain rb_reloading. Reload goes through onRefresh() so the
     * location check applies again.
     */
    private void bindReloadButton() {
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
     * Replaces the whole list with a response. The shared refresh time is stamped even if the
     * activity is finishing. The recycler is shown first so the empty view can still override it
     * when the response has no rows. Ad visibility is re-applied 500 ms later, once the new rows
     * have had time to lay out.
     */
    public void applyRefreshResult(UserlistReqParam messageEvent) {
        try {
            RefreshTimeManager.getInstance().setLastRefreshTime(System.currentTimeMillis());
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            recyclerView.showRecycler();
            adapter.clear();
            // Both the adapter and userList are cleared, keeping the two copies in step before the
            // new page is added to each.
            userList.clear();
            if (messageEvent.dataList != null && messageEvent.dataList.size() != 0) {
                userList.addAll(messageEvent.dataList);
                adapter.addAll(messageEvent.dataList);
            } else {
                bindEmptyView();
                recyclerView.showEmpty();
            }
            isLoading = false;
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateHomeVisibility();
                }
            }, 500);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets paging (pagenum "0", lasttime 0) and copies the static location fields from
     * MiChatApplication into requestParam. With isRefresh true, it shows progress and applies the
     * result as soon as it arrives. With false, it records lastRequestTime, preloads every avatar
     * and applies the result 2 s later through messageHandler. Example: a request at t=0 answered
     * at 4 s is applied at about 6 s, while one answered at 11 s is dropped.
     */
    public void fetchUserList(final boolean isRefresh) {
        try {
                lastRefreshTime = System.currentTimeMillis();
                requestParam.lasttime = 0;
                requestParam.latitude = MiChatApplication.latitude;
                requestParam.longitude = MiChatApplication.longitude;
                requestParam.province = MiChatApplication.province;
                requestParam.city = MiChatApplication.city;
                requestParam.district = MiChatApplication.district;
                requestParam.street = MiChatApplication.street;
                requestParam.pagenum = "0";
                isLoading = true;
                if (isRefresh) {
                    // recyclerView is null after onDestroyView, so a refresh then throws here and
                    // is absorbed by the catch before any request is sent.
                    recyclerView.showProgress();
                } else {
                    lastRequestTime = System.currentTimeMillis();
                }
            // The filtered path snapshots the parent's labels before the request, so later
            // label-change checks compare against what this fetch actually used.
            if (getParentFragment() instanceof MainFragment && ((MainFragment) getParentFragment()).searchLabelList.size() > 0) {
                searchLabels.clear();
                searchLabels.addAll(((MainFragment) getParentFragment()).searchLabelList);
                userListApi.getFilteredUserList(requestParam, ((MainFragment) getParentFragment()).ageValue, ((MainFragment) getParentFragment()).ageRange, ((MainFragment) getParentFragment()).areaValue, ((MainFragment) getParentFragment()).authTypeValue, ((MainFragment) getParentFragment()).vipTypeValue, "", new HttpCallback<UserlistReqParam>() {
                        @Override
                        public void onSuccess(UserlistReqParam messageEvent) {
                            isLoading = false;
                            if (isRefresh) {
                                Log.i(TAG, "isRefresh true");
                                applyRefreshResult(messageEvent);
                            } else {
                                // 列表正在滚动时忽略本次结果
                                if (scrollState == RecyclerView.SCROLL_STATE_SETTLING || scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                                    if (!isRefresh) {
                                        return;
                                    }
                                }
                                // 这里在直接判断是否超时
                                if ((System.currentTimeMillis() - lastRequestTime) > (1000 * 10)) {
                                    // 超时直接忽略数据
                                    return;
                                }
                                Log.i(TAG, "isRefresh false");
                                if (messageEvent.dataList != null && messageEvent.dataList.size() > 0) {
                                    for (int i = 0; i < messageEvent.dataList.size(); i++) {
                                        preloadAvatar(messageEvent.dataList.get(i).headpho);
                                    }
                                }
                                // 延迟两秒加载
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        Message message = Message.obtain();
                                        message.obj = messageEvent;
                                        message.what = 0;
                                        messageHandler.sendMessage(message);
                                    }
                                }, 2000);
                            }
                        }

                        @Override
                        public void onFail(int errCode, String msg) {
                            handleRequestError(errCode, msg);
                        }
                });
            } else {
            // Emptying the snapshot makes any later non-empty label list count as a change, so
            // switching filters on triggers a refresh.
            searchLabels.clear();
            BlindDateHttpApi.getInstance().fetchUserList("", requestParam, new HttpCallback<UserlistReqParam>() {
                    @Override
                    public void onSuccess(UserlistReqParam messageEvent) {
                        isLoading = false;
                        if (isRefresh) {
                            Log.i(TAG, "isRefresh true");
                            applyRefreshResult(messageEvent);
                        } else {
                            // 列表正在滚动时忽略本次结果
                            if (scrollState == RecyclerView.SCROLL_STATE_SETTLING || scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                                if (!isRefresh) {
                                    return;
                                }
                            }
                            // 这里在直接判断是否超时
                            if ((System.currentTimeMillis() - lastRequestTime) > (1000 * 10)) {
                                // 超时直接忽略数据
                                return;
                            }
                            Log.i(TAG, "isRefresh false");
                            if (messageEvent.dataList != null && messageEvent.dataList.size() > 0) {
                                for (int i = 0; i < messageEvent.dataList.size(); i++) {
                                    preloadAvatar(messageEvent.dataList.get(i).headpho);
                                }
                            }
                            // 延迟两秒加载
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    Message message = Message.obtain();
                                    message.obj = messageEvent;
                                    message.what = 0;
                                    messageHandler.sendMessage(message);
                                }
                            }, 2000);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        handleRequestError(errCode, msg);
                    }
            });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to the main looper, so applyRefreshResult touches views on the UI thread no matter
     * which thread posted the delayed runnable. Only messages with what 0 are acted on.
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                Log.i(TAG, "start hidemode refresh");
                UserlistReqParam messageEvent = (UserlistReqParam) msg.obj;
                applyRefreshResult(messageEvent);
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(SearchLabelChangedEvent messageEvent) {
        if (android.os.Build.VERSION.SDK_INT >= 18) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        try {
            if (messageEvent != null && getParentFragment() instanceof MainFragment && visibleToUser && !AvatarHelper.isSameList(searchLabels, ((MainFragment) getParentFragment()).searchLabelList)) {
                onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(ShortVideoUploadedEvent messageEvent) {
        Log.i(TAG, "RefreshRecommendEvent");
        if (android.os.Build.VERSION.SDK_INT >= 18) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        try {
            if (messageEvent.getType().equals("first")) {
                if (getUserVisibleHint() && FeatureSwitch.getInstance().isEnabled()) {
                    Log.i(TAG, "RefreshRecommendEvent1111");
                    onRefresh();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(NetworkStateEvent messageEvent) {
        Log.i(TAG, "NetworkStateEvent");
        if (messageEvent != null && messageEvent.isConnected()) {
            if (adapter != null && adapter.getAllData().size() <= 0 && FeatureSwitch.getInstance().isEnabled()) {
                onRefresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(VisibleToUserEvent messageEvent) {
        if (android.os.Build.VERSION.SDK_INT >= 18) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        Log.i(TAG, "isVisibleToUserEvent");
        if (messageEvent != null) {
            if (messageEvent.getTab().equals("first")) {
                if (System.currentTimeMillis() - lastRefreshTime > (1000 * 60 * 15)) {
                    Log.i(TAG, "isVisibleToUserEvent11111111");
                    Logger.logWithTag("isVisibleToUserEvent", "isVisibleToUserEvent----refresh");
                    fetchUserList(false);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(TabChangedEvent messageEvent) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= 18) {
                if (isDetached()) {
                    return;
                }
            }
            if (messageEvent == null) {
                return;
            }
            if (messageEvent.getTab().equals("first")) {
                isFirstTab = true;
            } else {
                isFirstTab = false;
            }
            setAdsVisible(isFirstTab && visibleToUser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

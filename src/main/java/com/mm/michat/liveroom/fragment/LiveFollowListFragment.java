/*
 * Shows live streams for a follow tab in a pull-to-refresh list that works in one of two modes.
 * loadFollowList fetches followed users, and showLiveData picks the mode. With users, it installs
 * a two-column staggered adapter and fills it through convertUsersToLive. With none, it builds a
 * grid or linear adapter from the type argument, adds a header and loads the general live list.
 * Whether headerView is set is the mode flag that onRefresh and onLoadMore read. The shared
 * loading flag guards paging, and EventBus events refresh the list, drop rooms, flag reloads or
 * update the clicked row.
 */
package com.mm.michat.liveroom.fragment;

import android.content.DialogInterface;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.params.UserlistReqParam;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveListReqParam;
import com.mm.michat.login.entity.EmbargoInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.SpaceItemDecoration;
import unnamed.LiveFinishEvent;
import unnamed.LiveRoomUploader;
import unnamed.HttpCallback;
import unnamed.LiveNoticeEvent;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.RefreshLiveListEvent;
import unnamed.ActivityNavigator;
import unnamed.UserListService;
import unnamed.ToastUtil2;
import unnamed.LiveExitEvent;
import unnamed.UmengEventTracker;
import unnamed.BaseFragment;
import unnamed.ReloadFollowListEvent;
import unnamed.UrlRouter;
import unnamed.CustomerServiceEvent;
import androidx.appcompat.app.AlertDialog;
import unnamed.BaseViewHolder;
import unnamed.ImageCacheUtil;
import unnamed.AppInstallUtils;
import unnamed.DensityUtils;
import unnamed.Navigator;
import unnamed.RecyclerArrayAdapter;
import unnamed.FollowStaggeredAdapter;

public class LiveFollowListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    public String tag = LiveFollowListFragment.class.getSimpleName();
    /**
     * Bound in onCreateView; besides holding the adapter it switches between the progress, list,
     * empty and error states that the load callbacks pick.
     */
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    private String key;
    private String type;
    /**
     * Both decorations are remembered so that every adapter setup can remove whichever one is
     * attached before adding its own; without that, switching modes would stack the spacing.
     */
    private SpaceItemDecoration gridDecoration;
    private SpaceItemDecoration staggeredDecoration;

    /**
     * Pixels scrolled in each direction since the last cache clear; the scroll listener resets a
     * counter to 0 once it passes ten first-child heights.
     */
    private int upScrollDistance = 0;
    private int downScrollDistance = 0;

    /**
     * Entries behind the current list. A general-list refresh replaces it, paging appends to it,
     * and convertUsersToLive adds every converted user, so in follow mode it holds the running
     * total across pages.
     */
    private List<LiveListInfo> liveList = new ArrayList<>();
    /**
     * Only the entries from the most recent convertUsersToLive call, which clears it first, so
     * loadFollowedUsers can append just the new page to the adapter.
     */
    private List<LiveListInfo> followedLiveList = new ArrayList<>();


    /**
     * True while a request is running; onLoadMore, the scroll listener, uiHandler and onResume
     * skip new work while it is set, and each request callback clears it.
     */
    private boolean loading;

    //直播列表请求
    private LiveListReqParam liveListParam = new LiveListReqParam();

    /**
     * Non-null means fallback mode: the general live list is showing under a follow header. Null
     * means the followed-users list. onRefresh and onLoadMore choose their request from this
     * alone.
     */
    private RecyclerArrayAdapter.ItemView headerView;
    private RecyclerArrayAdapter<LiveListInfo> adapter;


    private final int refreshIntervalMs = 60 * 1000;


    public View emptyView;
    public View errorView;
    public int screenWidth;
    public TextView emptyText;
    public ImageView emptyImage;
    public RoundButton reloadButton;

    /**
     * These three are only updated by onScrollChanged, and only when the first visible position
     * changes.
     */
    public int firstVisibleItem;
    public int visibleItemCount;
    public int totalItemCount;
    public int scrollState;
    public int lastScrollIndex;
    private UserListService userListApi = new UserListService();
    private UserlistReqParam userListParam = new UserlistReqParam();
    /**
     * Adapter position of the last cover tapped in either view holder; the LiveFinishEvent handler
     * writes the returned follow state into the item at this index.
     */
    private int clickedPosition;

    /**
     * lastRefreshTime is stamped when a followed-users page is requested. lastLoadTime is stamped
     * by non-refresh loadFollowList calls and starts the 10-second window its result must arrive
     * in.
     */
    public long lastRefreshTime = System.currentTimeMillis();
    public long lastLoadTime = System.currentTimeMillis();

    /**
     * When this is 1 or 2, the results of a non-refresh loadFollowList are discarded.
     */
    public int netErrorState = -1;
    /**
     * Sized to the staggered layout's span count on the first staggered scroll and reused after
     * that for findLastVisibleItemPositions.
     */
    public int[] staggeredSpanIndices = null;
    /**
     * Set by ReloadFollowListEvent; onResume consumes it with a fresh load when the page is
     * visible and idle, and refreshData clears it because its own load covers the reload.
     */
    private boolean needsReload = false;
    public Unbinder unbinder;

    /**
     * Returns the largest of the per-span last visible positions, so the furthest item in any
     * column counts as the end: {7, 9} gives 9. The array must hold at least one element, since
     * index 0 seeds the maximum.
     */
    private int maxOfSpans(int[] lastVisibleItemPositions) {
        int max = lastVisibleItemPositions[0];
        for (int value : lastVisibleItemPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Reloads the general live list from page 0. On success it replaces the adapter's rows, or
     * shows the empty view when nothing comes back. On failure it keeps rows already shown, or
     * shows the error view if there are none. Both outcomes clear loading.
     */
    private void refreshLiveList() {
        loading = true;

        // Paging restarts here, so the next onLoadMore asks for page 1.
        liveListParam.pagenum = 0;
        if (recyclerView != null) {
            recyclerView.showProgress();
        }
        LiveRoomUploader.getInstance().loadLiveList("normal", liveListParam, 0, new HttpCallback<LiveListReqParam>() {
            @Override
            public void onSuccess(LiveListReqParam resultdata) {
                Log.i(tag, "onRefresh getLiveListData onSuccess data = "
                        + (resultdata != null && resultdata.alldataList != null ? resultdata.alldataList.size() : 0));

                // The response can arrive after the activity is gone; returning before touching
                // any views avoids updating a dead screen.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                recyclerView.showRecycler();
                // Both lists are cleared before repopulating so a refresh replaces rows instead of
                // appending to them.
                adapter.clear();
                liveList.clear();
                if (resultdata == null || null == resultdata.alldataList || resultdata.alldataList.size() == 0) {
                    if (recyclerView != null) {
                        recyclerView.showEmpty();
                    }

                } else {
                    // liveList now refers to the response's own list object, so later addAll calls
                    // on liveList grow that same list.
                    liveList = resultdata.alldataList;
                    adapter.addAll(liveList);
                }
                loading = false;
            }

            @Override
            public void onFail(int error, String message) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (null == adapter) {
                    return;
                }
                // Stops the load-more footer so it does not keep spinning after the failed
                // request.
                adapter.stopMore();
                //错误
                if (adapter.getAllData().size() > 0) {
                    if (recyclerView != null) {
                        recyclerView.showRecycler();
                    }

                } else {
                    if (recyclerView != null) {
                        recyclerView.showError();
                    }
                }
                // In this callback -1 is treated as a network failure; any other code shows the
                // server's message.
                if (error == -1) {
                    ToastUtil2.showShort("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil2.showShort(message);
                }
                loading = false;
            }
        });
    }

    /**
     * Linear scan over the adapter data for the first item whose room_id equals the argument;
     * returns -1 when none does. The argument must be non-null because equals is called on it,
     * while items with a null room_id simply never match.
     */
    private int findRoomPosition(String room_id) {
        int position = -1;
        for (int i = 0; i < adapter.getAllData().size(); ++i) {
            String s = adapter.getAllData().get(i).room_id;
            if (room_id.equals(s)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Switches the list into followed-users mode. If a staggered adapter is already installed it
     * returns at once, so repeat calls keep the current data. Otherwise it drops the header,
     * builds a two-column staggered layout with 6dp spacing and an error footer that resumes
     * paging, and attaches the new adapter with progress shown.
     */
    private void setupStaggeredAdapter() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (adapter instanceof FollowStaggeredAdapter) {
            return;
        }
        recyclerView.clear();
        // The header is removed from the old adapter before that adapter is replaced, and nulling
        // headerView is also what puts onRefresh and onLoadMore into follow mode.
        if (headerView != null) {
            adapter.removeHeader(headerView);
            headerView = null;
        }
        adapter = new FollowStaggeredAdapter(getActivity());
        ((FollowStaggeredAdapter) adapter).setOnItemClickListener(new FollowStaggeredAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String type) {

            }
        });

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // 0 is GAP_HANDLING_NONE, so the layout does not move items to close gaps between the
        // columns.
        staggeredGridLayoutManager.setGapStrategy(0);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // Both decorations are removed whichever mode came before, so only the new 6dp spacing
        // applies.
        if (gridDecoration != null) {
            recyclerView.removeItemDecoration(gridDecoration);
        }
        if (staggeredDecoration != null) {
            recyclerView.removeItemDecoration(staggeredDecoration);
        }
        staggeredDecoration = new SpaceItemDecoration((int) DensityUtils.dp2px(getActivity(), 6));
        recyclerView.addItemDecoration(staggeredDecoration);

        // Both showing the error footer and tapping it resume load-more, so a failed page is
        // retried.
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
        recyclerView.setAdapterWithProgress(adapter);
    }

    /**
     * Builds the fallback-mode adapter from the type argument. "box" gives a two-column grid of
     * LiveFollowListViewHolder cells with 6dp spacing. "line" gives a single column of
     * LiveListInfoViewHolder rows with no spacing. For any other type only recyclerView.clear()
     * runs, and the adapter field keeps its previous value.
     */
    private void setupAdapterByType() {
        recyclerView.clear();
        if ("box".equals(type)) {
            adapter = new RecyclerArrayAdapter<LiveListInfo>(getActivity()) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int type) {
                    return new LiveFollowListViewHolder(parent);
                }
            };
            GridLayoutManager grid = new GridLayoutManager(getActivity(), 2);
            grid.setSpanSizeLookup(adapter.obtainGridSpanSizeLookup(2));
            recyclerView.setLayoutManager(grid);
            if (gridDecoration != null) {
                recyclerView.removeItemDecoration(gridDecoration);
            }
            if (staggeredDecoration != null) {
                recyclerView.removeItemDecoration(staggeredDecoration);
            }
            gridDecoration = new SpaceItemDecoration((int) DensityUtils.dp2px(getActivity(), 6));
            recyclerView.addItemDecoration(gridDecoration);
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
            recyclerView.setAdapterWithProgress(adapter);
        } else if ("line".equals(type)) {
            adapter = new RecyclerArrayAdapter<LiveListInfo>(getActivity()) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int type) {
                    return new LiveListInfoViewHolder(parent);
                }
            };
            LinearLayoutManagerWrapper manager = new LinearLayoutManagerWrapper(getActivity());
            recyclerView.setLayoutManager(manager);
            if (gridDecoration != null) {
                recyclerView.removeItemDecoration(gridDecoration);
            }
            if (staggeredDecoration != null) {
                recyclerView.removeItemDecoration(staggeredDecoration);
            }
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
            recyclerView.setAdapterWithProgress(adapter);
        }
    }


    /**
     * The key and type are stored as arguments so they survive recreation; initView reads them
     * back, and type later selects the fallback layout.
     */
    public static LiveFollowListFragment newInstance(String key, String type) {

        Bundle args = new Bundle();
        LiveFollowListFragment fragment = new LiveFollowListFragment();
        args.putString("key", key);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fetches the next followed-users page, whose number onLoadMore has already advanced. An empty
     * page stops paging with the no-more footer. Otherwise the users are converted, the staggered
     * adapter gets the running total, and only the new page is appended. The cast expects the
     * staggered adapter that setupStaggeredAdapter installs.
     */
    private void loadFollowedUsers() {
        lastRefreshTime = System.currentTimeMillis();
        userListApi.getUserList(userListParam, new HttpCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam data) {
                loading = false;

                // data is used without a null check; only its list may be null or empty.
                if (null == data.dataList || data.dataList.size() == 0) {
                    adapter.stopMore();
                    adapter.setNoMore(R.layout.view_nomore);
                } else {
                    convertUsersToLive(data.dataList);
                    ((FollowStaggeredAdapter) adapter).setDataCount(liveList.size());
                    adapter.addAll(followedLiveList);
                }
            }

            @Override
            public void onFail(int error, String message) {
                loading = false;
                if (adapter != null) {
                    adapter.stopMore();
                    // The error footer lets the user retry this page through the listener set in
                    // setupStaggeredAdapter.
                    adapter.setError(R.layout.view_adaptererror);
                }

                handleLoadError(error, message);
            }
        });
    }

    /**
     * Fetches the general-list page that onLoadMore has already advanced and appends it to both
     * liveList and the adapter. An empty result stops the footer, and the no-more footer appears
     * only when the server marks is_empty as 1.
     */
    private void loadMoreLiveList() {
        LiveRoomUploader.getInstance().loadLiveList("normal", liveListParam, 0, new HttpCallback<LiveListReqParam>() {
            @Override
            public void onSuccess(LiveListReqParam resultdata) {
                // loading is cleared before the activity check so a late response cannot leave
                // paging blocked.
                loading = false;

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (null == resultdata || resultdata.alldataList == null || resultdata.alldataList.size() == 0) {
                    adapter.stopMore();
                    if (resultdata != null && resultdata.is_empty == 1) {
                        adapter.setNoMore(R.layout.view_nomore);
                    }
                } else {
                    liveList.addAll(resultdata.alldataList);
                    adapter.addAll(resultdata.alldataList);
                }
            }

            @Override
            public void onFail(int error, String message) {
                Log.i(tag, "getLiveListData onFail error = " + error + "|mesage|" + message);
                adapter.stopMore();
                adapter.setError(R.layout.view_adaptererror);
                loading = false;
            }
        });
    }

    /**
     * Adds the follow header once (a second add is skipped while headerView is set) or removes it
     * and clears the field. Because headerView is the mode flag, this also switches onRefresh and
     * onLoadMore between the two lists. Exceptions are only logged.
     */
    private void toggleHeader(boolean show) {
        try {
            if (show) {
                if (headerView == null) {
                    headerView = new RecyclerArrayAdapter.ItemView() {
                        @Override
                        public View onCreateView(ViewGroup parent) {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return parent;
                            }
                            // Inflated with no parent so the header's layout params come from the
                            // list when the adapter attaches it.
                            return LayoutInflater.from(getActivity()).inflate(R.layout.live_header_follow, null);
                        }

                        @Override
                        public void onBindView(View view) {

                        }
                    };
                    adapter.addHeader(headerView);
                }
            } else {
                if (headerView != null) {
                    adapter.removeHeader(headerView);
                    headerView = null;
                }
            }
        } catch (Exception ex) {
            Logger.e("直播关注列表头部", ex.getMessage());
        }

    }

    /**
     * Turns followed users into list entries. Users without living_info get a new offline entry
     * whose header is the middle-size photo, else the full photo, and that header doubles as the
     * cover. Live users reuse their living_info object, marked live. Example: offline A with
     * midleheadpho "m" gives header and cover "m"; live B gives B.living_info.
     */
    private void convertUsersToLive(List<UserlistInfo> dataList) {

        followedLiveList.clear();
        LiveListInfo live = null;
        for (UserlistInfo user : dataList) {
            if (user.living_info == null) {
                live = new LiveListInfo();
                live.is_live = false;
                // When both photo fields are empty, header and cover are left unset.
                if (!StringUtils.isEmpty(user.midleheadpho)) {
                    live.header = user.midleheadpho;
                } else if (!StringUtils.isEmpty(user.headpho)) {
                    live.header = user.headpho;
                }
                live.anchor = user.userid;
                live.title = user.memotext;
                live.nick_name = user.nickname;
                live.cover_img = live.header;
            } else {
                live = user.living_info;
                live.is_live = true;
            }
            // Appending to liveList without clearing is what makes it a running total across
            // pages, while followedLiveList holds only this batch.
            liveList.add(live);
            followedLiveList.add(live);
        }
    }

    /**
     * Handles a failed followed-users request. Code 101 is ignored. -1 means the message is JSON
     * for an EmbargoInfo, shown in a dialog with a contact button, followed by the error view. Any
     * other code keeps existing rows or shows the error view, then a toast. Exceptions, such as
     * unparsable JSON, are printed and swallowed.
     */
    public void handleLoadError(int error, String message) {
        if (error == 101) {
            return;
        }

        try {
            if (error == -1) {
                Gson gson = new Gson();
                JsonParser parser = new JsonParser();
                JsonElement jsonElement = parser.parse(message);
                final EmbargoInfo info = gson.fromJson(jsonElement, EmbargoInfo.class);

                if (getContext() != null) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage(info.message);
                    builder.setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            //启动qq
                            if (info.gotourl.startsWith("mqqwpa://")) {
                                if (AppInstallUtils.isAppInstalled(getContext(), "com.tencent.mobileqq")) {
                                    UrlRouter.handleUrl(info.gotourl, getContext());
                                    EventBus.getDefault().post(new CustomerServiceEvent(true));
                                } else {
                                    showShortToast("本机未安装QQ应用");
                                    builder.show();
                                }
                            } else {
                                // Any other link is posted as a CustomerServiceEvent that carries
                                // the URL, for a subscriber to open.
                                EventBus.getDefault().post(new CustomerServiceEvent(true, info.gotourl));
                            }
                        }
                    });
                    // With back and outside taps disabled, the contact button is the only way out
                    // of the dialog.
                    builder.setCancelable(false);
                    builder.show();
                }

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (recyclerView != null) {
                    recyclerView.showError();
                }

            } else {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                //错误
                if (adapter.getAllData().size() > 0) {
                    if (recyclerView != null) {
                        recyclerView.showRecycler();
                    }

                } else {
                    if (recyclerView != null) {
                        recyclerView.showError();
                    }
                }

                // Unlike refreshLiveList, this path treats -2 as the network failure.
                if (error == -2) {
                    ToastUtil2.showShort("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil2.showShort(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the mode from a followed-users response. With users it installs the staggered adapter,
     * drops the header and shows the converted entries. With none it falls back to the general
     * list under a header. Runs on the main thread, either from the request callback or from
     * messageHandler; exceptions are printed.
     */
    public void showLiveData(final UserlistReqParam data) {
        try {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            recyclerView.showRecycler();
            if (adapter != null) {
                adapter.clear();
            }

            // Cleared so the conversion below starts a fresh running total.
            liveList.clear();
            if (null == data.dataList || data.dataList.size() == 0) {
                // The header is removed while the old adapter still holds it, setupAdapterByType
                // replaces the adapter, and only then is the header added, so it lands on the new
                // adapter and fallback mode is set before refreshLiveList runs.
                toggleHeader(false);
                setupAdapterByType();
                toggleHeader(true);
                refreshLiveList();
            } else {
                setupStaggeredAdapter();
                toggleHeader(false);
                convertUsersToLive(data.dataList);
                ((FollowStaggeredAdapter) adapter).setDataCount(liveList.size());
                // liveList was cleared above, so it holds exactly this response's entries.
                adapter.addAll(liveList);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requests the first followed-users page, carrying the location held by MiChatApplication.
     * With isRefresh true the result is shown at once. Otherwise avatars are preloaded and the
     * data is shown two seconds later through messageHandler. That result is dropped if
     * netErrorState is 1 or 2, or if it arrives more than 10 s after the request: a reply at 3 s
     * shows at 5 s, a reply at 12 s is dropped.
     */
    private void loadFollowList(final boolean isRefresh) {
        try {
            loading = true;

            userListParam.tab = "follow";
            userListParam.lasttime = 0;
            userListParam.latitude = MiChatApplication.latitude;
            userListParam.longitude = MiChatApplication.longitude;
            userListParam.province = MiChatApplication.province;
            userListParam.city = MiChatApplication.city;
            userListParam.district = MiChatApplication.district;
            userListParam.street = MiChatApplication.street;
            userListParam.adFlexible= "0";
            // pagenum is a string; onLoadMore parses it and writes back the next number, so "0"
            // becomes "1".
            userListParam.pagenum = "0";
            if (!isRefresh) {
                lastLoadTime = System.currentTimeMillis();
            }
            userListApi.getUserList(userListParam, new HttpCallback<UserlistReqParam>() {
                @Override
                public void onSuccess(final UserlistReqParam data) {
                    loading = false;
                    if (isRefresh) {
                        Log.i(tag, "isRefresh true");
                        showLiveData(data);
                    } else {
                        if (netErrorState == 1 || netErrorState == 2) {
                            if (!isRefresh) {
                                return;
                            }
                        }
                        long now = System.currentTimeMillis();
                        if (now - lastLoadTime > 10000) {
                            return;
                        }
                        Log.i(tag, "isRefresh false");
                        // dataList is read without a null check on this path.
                        if (data.dataList.size() > 0) {
                            for (int i = 0; i < data.dataList.size(); i++) {
                                // 预加载头像
                                preloadCover(data.dataList.get(i).headpho);
                            }
                        }

                        // 两秒后再刷新列表
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Message message = Message.obtain();
                                message.obj = data;
                                message.what = 0;
                                messageHandler.sendMessage(message);
                            }
                        }, 2 * 1000);
                    }
                }

                @Override
                public void onFail(int error, String message) {
                    loading = false;
                    handleLoadError(error, message);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs on the main looper. A what of 0 carries the UserlistReqParam from a delayed
     * followed-users load, and showLiveData renders it.
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                Log.i(tag, "start hidemode refresh");
                final UserlistReqParam data = (UserlistReqParam) msg.obj;
                showLiveData(data);
            }
        }
    };

    /**
     * Warms Glide's disk cache at high priority so the list can draw the avatar quickly later;
     * RESOURCE stores the transformed image. Empty URLs are skipped, and the request is tied to
     * this fragment's lifecycle.
     */
    public void preloadCover(String cover) {
        if (!StringUtils.isEmpty(cover)) {
            Glide.with(this).load(cover)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).preload();
        }
    }

    /**
     * A what of 0 refreshes the current mode unless a load is running. A what of 1 must carry an
     * Integer adapter position in obj, and that row is rebound.
     */
    public Handler uiHandler = new Handler(MiChatApplication.getInstance().getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 0:
                    if (!loading) {
                        onRefresh();
                    }
                    break;
                case 1:
                    int receiver = (int) msg.obj;
                    adapter.notifyItemChanged(receiver);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public void onReload() {
        loadFollowList(true);
    }

    @Override
    public void lazyLoad() {
        refreshData();
    }

    @Override
    public boolean getUserVisibleHint() {
        boolean res = super.getUserVisibleHint();
        Log.i(tag, "getUserVisibleHint = " + res);
        return res;
    }

    /**
     * Starts a fresh followed-users load, which makes any pending reload flag redundant, so the
     * flag is cleared.
     */
    public void refreshData() {
        loadFollowList(true);
        needsReload = false;
    }

    /**
     * Reads the arguments, sets up the empty and error views, pull-to-refresh and the scroll
     * listener. recyclerView must already be bound, and its error and empty views must contain
     * rb_reloading, iv_empty and tv_empty, or the lookups here fail.
     */
    @Override
    public void initView() {
        screenWidth = DensityUtils.getScreenWidth(getActivity());

        Bundle bundle = getArguments();
        if (null != bundle) {
            key = bundle.getString("key");
            type = bundle.getString("type");
        }

        errorView = recyclerView.getErrorView();
        reloadButton = errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        emptyImage = emptyView.findViewById(R.id.iv_empty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyImage.setImageResource(R.mipmap.null_dynamic_icon);
        emptyText.setText("主播正在休息哦~");

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // Retry calls onRefresh, so it reloads whichever mode is current.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        recyclerView.setRefreshListener(this);
        //加载更多
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Finds the first and last visible positions, starts load-more near the end, and
            // clears the image memory cache after long scrolls. lm is assumed non-null because
            // getItemCount is called on it unconditionally.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItem = 0;
                int lastVisibleItem = 0;
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                // GridLayoutManager is a subclass of LinearLayoutManager, so grid layouts also
                // take this branch.
                if (lm instanceof LinearLayoutManager) {
                    firstVisibleItem = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
                    // Only fully visible items count, so a half-shown last row does not trigger
                    // paging early.
                    lastVisibleItem = ((LinearLayoutManager) lm).findLastCompletelyVisibleItemPosition();
                } else if (lm instanceof GridLayoutManager) {
                    firstVisibleItem = ((GridLayoutManager) lm).findFirstVisibleItemPosition();
                    lastVisibleItem = ((GridLayoutManager) lm).findLastCompletelyVisibleItemPosition();
                } else if (lm instanceof StaggeredGridLayoutManager) {
                    // For the staggered layout the first position stays 0, and the last is the
                    // furthest item across both columns.
                    if (staggeredSpanIndices == null) {
                        staggeredSpanIndices = new int[((StaggeredGridLayoutManager) lm).getSpanCount()];
                    }
                    ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(staggeredSpanIndices);

                    lastVisibleItem = maxOfSpans(staggeredSpanIndices);
                }
                int totalItems = lm.getItemCount();
                onScrollChanged(firstVisibleItem, lastVisibleItem - firstVisibleItem, totalItems);

                // Paging starts within four items of the end while scrolling down: with 30 items,
                // a last visible index of 26 meets 26 >= 26.
                if (lastVisibleItem >= totalItems - 4 && dy > 0) {
                    if (loading) {
                        Logger.e("ignore manually update!");
                    } else {
                        onLoadMore();
                        Log.i(tag, "start onLoadMore ---");
                        loading = true;

                    }
                }
                //下拉或上滑超过十个条目的高度，清缓存
                if (lm.getChildCount() == 0) {
                    return;
                }
                // The threshold is ten heights of the first attached child: a 200px child gives
                // 2000px.
                int threshold = 10 * lm.getChildAt(0).getHeight();
                // dy of 0 falls into the upward branch but adds nothing.
                if (dy > 0) {
                    downScrollDistance = downScrollDistance + Math.abs(dy);
                } else {
                    upScrollDistance = upScrollDistance + Math.abs(dy);
                }
                // Each direction has its own counter, reset once it is exceeded, so the cache is
                // cleared about once per ten rows scrolled either way.
                if (downScrollDistance > threshold) {
                    downScrollDistance = 0;
                    Logger.e("下拉清缓存");
                    ImageCacheUtil.clearMemoryCache(getContext());
                }
                if (upScrollDistance > threshold) {
                    upScrollDistance = 0;
                    Logger.e("上滑清缓存");
                    ImageCacheUtil.clearMemoryCache(getContext());
                }
            }
        });
    }

    /**
     * Stores scroll figures only when the first visible position changes, so repeated calls at the
     * same position keep the earlier visible and total counts.
     */
    public void onScrollChanged(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Log.i(tag, "firstVisibleItem = " + firstVisibleItem + "  visibleItemCount = " + visibleItemCount);
        if (this.firstVisibleItem == firstVisibleItem) {
            Log.i(tag, "getItemParam return = ");
            return;
        }
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
    }


    @Override
    public int getContentView() {
        return R.layout.live_follow_list_fragment;
    }

    public void onLeave() {
    }


    public void onRetry() {
        onRefresh();
    }

    /**
     * With the header present, fallback mode is current, so the general list reloads. Otherwise
     * the followed users are fetched again, and that fetch may switch modes.
     */
    @Override
    public void onRefresh() {
        if (headerView != null) {
            refreshLiveList();
        } else {
            loadFollowList(true);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the EventBus.getDefault().unregister(this) call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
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
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(tag, "onPause");
    }

    /**
     * A reload flagged while the page was away runs only when the page is visible, no load is
     * running and the flag is set.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            if (visibleHint && !loading && needsReload) {
                loadFollowList(true);
                needsReload = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Mirrors the last setUserVisibleHint value and is false until the first call.
     */
    private boolean visibleHint = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleHint = isVisibleToUser;
    }

    /**
     * Does nothing while a load is running. It advances the page number of the mode's list before
     * fetching: the general list in fallback mode, else the followed users.
     */
    public void onLoadMore() {
        if (loading) {
            return;
        }
        // Set before either request starts; both load paths clear it in their callbacks.
        loading = true;

        if (headerView != null) {
            liveListParam.pagenum++;
            loadMoreLiveList();
        } else {
            // A non-numeric pagenum would make parseInt throw here.
            userListParam.pagenum = String.valueOf(Integer.parseInt(userListParam.pagenum) + 1);
            loadFollowedUsers();
        }
    }

    public boolean isNeedsReload() {
        return needsReload;
    }

    /**
     * Refreshes the current mode. The detached check runs only on API 18 and above; exceptions are
     * printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final RefreshLiveListEvent event) {

        Log.i(tag, "RefreshLiveListEvent ");

        try {

            if (Build.VERSION.SDK_INT >= 18) {
                if (isDetached()) {
                    return;
                }
            }
            if (event == null) {
                return;
            }
            onRefresh();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removes the first row whose room matches the exiting room, then rebinds the whole list. No
     * match leaves the list unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final LiveExitEvent event) {

        Log.i(tag, "LiveExitEvent ");

        try {

            if (Build.VERSION.SDK_INT >= 18) {
                if (isDetached()) {
                    return;
                }
            }
            if (event == null) {
                return;
            }
            int removedPosition = findRoomPosition(event.roomId);
            if (removedPosition >= 0) {
                adapter.remove(removedPosition);
                adapter.notifyDataSetChanged();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final LiveNoticeEvent event) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (isDetached()) {
                return;
            }
            if (isHidden()) {
                return;
            }
        }
    }

    /**
     * Only flags the reload; the load itself waits for onResume, when the page is visible and
     * idle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final ReloadFollowListEvent event) {
        try {

            if (Build.VERSION.SDK_INT >= 18) {
                if (isDetached()) {
                    return;
                }
            }
            if (event == null) {
                return;
            }
            needsReload = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * For the refresh_live_list action, writes the returned follow state into the row at
     * clickedPosition and rebinds it. If the list changed since the click and the index is out of
     * range, the inner catch swallows the error.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final LiveFinishEvent event) {
        try {

            if (Build.VERSION.SDK_INT >= 18) {
                if (isDetached()) {
                    return;
                }
            }
            if (event == null) {
                return;
            }
            if (null == adapter) {
                return;
            }
            try {
                if ("refresh_live_list".equals(event.getAction())) {
                    adapter.getAllData().get(clickedPosition).isfollow = event.getFollowState();
                    adapter.notifyItemChanged(clickedPosition);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Grid cell used in "box" mode: shows the cover, the name, and badges for red envelopes and
     * linking, and opens the room or its playback when the cover is tapped.
     */
    public class LiveFollowListViewHolder extends BaseViewHolder<LiveListInfo> {
        @BindView(R.id.rl_status)
        public RelativeLayout rl_status;
        @BindView(R.id.tv_pk)
        public TextView tv_pk;
        @BindView(R.id.iv_rob_envelopes)
        public ImageView iv_rob_envelopes;
        @BindView(R.id.img_cover)
        public ImageView img_cover;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.img_head)
        public CircleImageView img_head;
        @BindView(R.id.ll_age)
        public LinearLayout ll_age;
        @BindView(R.id.iv_sex)
        public ImageView iv_sex;
        @BindView(R.id.tv_living)
        public TextView tv_living;
        @BindView(R.id.tv_live_type)
        public TextView tv_live_type;

        /**
         * The fields are also looked up directly by id from the inflated item layout.
         */
        public LiveFollowListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_follow_list);
            rl_status = (RelativeLayout) findView(R.id.rl_status);
            tv_pk = (TextView) findView(R.id.tv_pk);
            iv_rob_envelopes = (ImageView) findView(R.id.iv_rob_envelopes);
            img_cover = (ImageView) findView(R.id.img_cover);
            tv_title = (TextView) findView(R.id.tv_title);
            tv_name = (TextView) findView(R.id.tv_name);
            img_head = (CircleImageView) findView(R.id.img_head);
            ll_age = (LinearLayout) findView(R.id.ll_age);
            iv_sex = (ImageView) findView(R.id.iv_sex);
            tv_living = (TextView) findView(R.id.tv_living);
            tv_live_type = (TextView) findView(R.id.tv_live_type);
        }

        @Override
        public void setData(final LiveListInfo info) {
            Log.i(tag, "setData position" + getDataPosition());
            try {
                // A gethongbao value of 1 shows the envelope icon; any other value hides it, which
                // also resets recycled cells.
                if (info.gethongbao == 1) {
                    iv_rob_envelopes.setVisibility(View.VISIBLE);
                } else {
                    iv_rob_envelopes.setVisibility(View.GONE);
                }


                if (info.linkStatus == 1) {
                    tv_pk.setVisibility(View.VISIBLE);
                } else {
                    tv_pk.setVisibility(View.GONE);
                }
                String cover = "";
                // Type "1" is a playback: the live label is hidden and video_cover_url is
                // preferred. Any other type uses cover_img. A null type throws here, and the catch
                // leaves the cell partly bound.
                if (info.type.equals("1")) {
                    tv_living.setVisibility(View.GONE);
                    tv_live_type.setText("回放");
                    cover = info.video_cover_url;
                } else {
                    tv_living.setVisibility(View.VISIBLE);
                    tv_live_type.setText("直播中");
                    cover = info.cover_img;
                }

                // An empty playback cover falls back to cover_img.
                if (StringUtils.isEmpty(cover)) {
                    cover = info.cover_img;
                }
                Glide.with(getContext())
                        .load(cover)
                        .priority(Priority.HIGH)
                        .error(R.drawable.shanlian_default)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(img_cover);

                if (!StringUtils.isEmpty(info.nick_name)) {
                    tv_name.setText(info.nick_name);
                } else {
                    tv_name.setText("");
                }

                img_cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Types "0" and "2" open the live room and record the entry; "1" opens the
                        // playback. Other types open nothing, but the position is still recorded.
                        if (info.type.equals("0") || info.type.equals("2")) {
                            ActivityNavigator.openLiveRoom(getActivity(), info, false);
                            UmengEventTracker.getInstance().trackAudienceEntryLiveRoom();
                        } else if (info.type.equals("1")) {
                            ActivityNavigator.openPlayback(getActivity(), info, false);
                        }
                        // The recorded position is what the LiveFinishEvent handler uses to update
                        // this row's follow state on return.
                        clickedPosition = getAdapterPosition();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.i(tag, "setData exception = " + ex.toString());
            }

        }
    }


    /**
     * Full-width row used in "line" mode: shows the cover, avatar, nickname, viewer count, sex
     * badge, title and location. The avatar opens the user's profile, and the cover opens the room
     * or its playback.
     */
    public class LiveListInfoViewHolder extends BaseViewHolder<LiveListInfo> {

        @BindView(R.id.iv_pk)
        public ImageView iv_pk;
        @BindView(R.id.iv_rob_envelopes)
        public ImageView iv_rob_envelopes;
        @BindView(R.id.img_cover)
        public ImageView imgCover;
        @BindView(R.id.txt_live_type)
        public TextView txtLiveType;
        @BindView(R.id.txt_nickname)
        public TextView txtNickname;
        @BindView(R.id.img_head)
        public CircleImageView imgHead;
        @BindView(R.id.txt_age_sex_women)
        public RoundButton txtAgeSexWomen;
        @BindView(R.id.txt_age_sex_men)
        public RoundButton txtAgeSexMen;
        @BindView(R.id.txt_live_number)
        public TextView txtLiveNumber;
        @BindView(R.id.txt_location_city)
        public TextView txtLocationCity;
        @BindView(R.id.layout_location)
        public LinearLayout layoutLocation;
        @BindView(R.id.txt_living)
        public TextView txtLiving;
        @BindView(R.id.layout_top)
        public RelativeLayout layoutTop;
        @BindView(R.id.txt_live_title)
        public TextView txtLiveTitle;

        /**
         * Top margins for the link icon: 12dp when the envelope icon is shown, 70dp when it is
         * not. Both stay 0 if the fragment had no activity when the holder was built.
         */
        private int topMarginWithIcon;
        private int topMarginDefault;

        public LiveListInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_list_info);

            iv_pk = (ImageView) findView(R.id.iv_pk);
            iv_rob_envelopes = (ImageView) findView(R.id.iv_rob_envelopes);
            imgCover = (ImageView) findView(R.id.img_cover);
            txtLiveType = (TextView) findView(R.id.txt_live_type);
            txtNickname = (TextView) findView(R.id.txt_nickname);
            imgHead = (CircleImageView) findView(R.id.img_head);
            txtAgeSexWomen = (RoundButton) findView(R.id.txt_age_sex_women);
            txtAgeSexMen = (RoundButton) findView(R.id.txt_age_sex_men);
            txtLiveNumber = (TextView) findView(R.id.txt_live_number);
            txtLocationCity = (TextView) findView(R.id.txt_location_city);
            layoutLocation = (LinearLayout) findView(R.id.layout_location);

            txtLiveTitle = (TextView) findView(R.id.txt_live_title);

            if (getActivity() != null) {
                topMarginWithIcon = (int) DensityUtils.dp2px(getActivity(), 12);
                topMarginDefault = (int) DensityUtils.dp2px(getActivity(), 70);
            }

        }


        @Override
        public void setData(final LiveListInfo info) {


            Log.i(tag, "setData position" + getDataPosition());
            try {

                if (info.gethongbao == 1) {
                    iv_rob_envelopes.setVisibility(View.VISIBLE);
                } else {
                    iv_rob_envelopes.setVisibility(View.GONE);
                }

                // The envelope visibility is set first, so this check reads the current row's
                // state rather than one left over from a recycled view.
                if (info.linkStatus == 1) {
                    if (iv_rob_envelopes.getVisibility() == View.VISIBLE) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_pk.getLayoutParams();
                        layoutParams.topMargin = topMarginWithIcon;
                        iv_pk.setLayoutParams(layoutParams);
                        iv_pk.setVisibility(View.VISIBLE);
                    } else {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_pk.getLayoutParams();
                        layoutParams.topMargin = topMarginDefault;
                        iv_pk.setLayoutParams(layoutParams);
                        iv_pk.setVisibility(View.VISIBLE);
                    }
                } else {
                    iv_pk.setVisibility(View.GONE);
                }

                // The avatar skips the memory cache and is read from disk or the network each
                // time, without a fade-in.
                Glide.with(getContext())
                        .load(info.header)
                        .priority(Priority.HIGH)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontAnimate()
                        .error(R.drawable.shanlian_default)
                        .into(imgHead);

                String cover = "";
                if (info.type.equals("1")) {
                    txtLiveType.setText("回放");
                    cover = info.video_cover_url;
                } else {
                    txtLiveType.setText("直播中");
                    cover = info.cover_img;
                }

                if (StringUtils.isEmpty(cover)) {
                    cover = info.cover_img;
                }
                Glide.with(getContext())
                        .load(cover)
                        .priority(Priority.HIGH)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .override(screenWidth, screenWidth * 3 / 4)
                        .error(R.drawable.shanlian_default)
                        .into(imgCover);

                if (!StringUtils.isEmpty(info.nick_name)) {
                    txtNickname.setText(info.nick_name);
                } else {
                    txtNickname.setText("");
                }

                if (!StringUtils.isEmpty(info.look_num)) {
                    txtLiveNumber.setText(info.look_num);
                } else {
                    txtLiveNumber.setText("");
                }

                // "1" shows the men badge and "2" the women badge; any other value leaves both
                // badges as the recycled view had them.
                if (!StringUtils.isEmpty(info.sex)) {
                    if (info.sex.equals("1")) {
                        txtAgeSexMen.setVisibility(View.VISIBLE);
                        txtAgeSexWomen.setVisibility(View.GONE);
                    }
                    if (info.sex.equals("2")) {
                        txtAgeSexWomen.setVisibility(View.VISIBLE);
                        txtAgeSexMen.setVisibility(View.GONE);
                    }
                }

                if (!StringUtils.isEmpty(info.title)) {
                    txtLiveTitle.setText(info.title);
                } else {
                    txtLiveTitle.setText("");
                }

                // The location block is hidden entirely when there is no area text.
                if (!StringUtils.isEmpty(info.location_area)) {
                    layoutLocation.setVisibility(View.VISIBLE);
                    txtLocationCity.setText(info.location_area);
                } else {
                    layoutLocation.setVisibility(View.GONE);
                }

                // Opens the anchor's profile, passing the anchor id, avatar and cover so the
                // profile screen has them up front.
                imgHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                        param.userid = info.anchor;
                        param.midleheadpho = info.header;
                        param.cover_url = info.cover_img;
                        Navigator.openUserInfo("", getContext(), param);
                    }
                });
                imgCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (info.type.equals("0") || info.type.equals("2")) {
                            ActivityNavigator.openLiveRoom(getActivity(), info, false);
                            UmengEventTracker.getInstance().trackAudienceEntryLiveRoom();
                        } else if (info.type.equals("1")) {
                            ActivityNavigator.openPlayback(getActivity(), info, false);
                        }
                        clickedPosition = getAdapterPosition();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.i(tag, "setData exception = " + ex.toString());
            }

        }
    }
}

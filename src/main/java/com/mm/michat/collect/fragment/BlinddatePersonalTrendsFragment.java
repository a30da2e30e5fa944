/*
 * Shows one user's trend posts as a paged list of photo and video items and drives video autoplay
 * for them. initView reads the user id, then builds the adapter, layout manager and scroll
 * listener. lazyLoad starts the first onRefresh, which loads page 0, and scrolling near the end
 * calls loadMoreTrends for later pages. trendsList and the adapter hold the same items in the same
 * order, and every load and EventBus handler updates both by position. Lifecycle and visibility
 * callbacks pause, resume and release the video player tied to trendType.
 */
package com.mm.michat.collect.fragment;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.activity.MyselfUserInfoforXianqinActivity;
import com.mm.michat.collect.adapter.DynamicPhotoViewHolder;
import com.mm.michat.collect.adapter.DynamicVideoViewHolder;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.MyUserInfoForSelfModel;
import com.mm.michat.personal.model.MyUserInfoForSelfModel_Table;
import com.mm.michat.personal.model.TrendsModel;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseApi;
import unnamed.BaseFragment;
import unnamed.BaseViewHolder;
import unnamed.ApiResponse;
import unnamed.CurrentUser;
import unnamed.DensityUtils;
import unnamed.FeatureSwitch;
import unnamed.FollowEvents;
import unnamed.HomeApi;
import unnamed.HttpCallback;
import unnamed.Logger;
import unnamed.CountEvents;
import unnamed.VideoPlayerManager;
import unnamed.RecyclerArrayAdapter;
import unnamed.ShortVideoUploadedEvent;
import unnamed.Navigator;
import unnamed.TrendEvents;
import unnamed.TrendUpdateEvent;
import unnamed.VideoPlayManager;

/**
 * Implements SwipeRefreshLayout.OnRefreshListener, so pull-to-refresh, the reload button,
 * deletions and several events all lead to onRefresh, which reloads page 0.
 */
public class BlinddatePersonalTrendsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.easyrecyclerview)
    public EasyRecyclerView easyrecyclerview;
    /**
     * Issues every getPersonalTrends request, both the first page from onRefresh and later pages
     * from loadMoreTrends.
     */
    public HomeApi trendsRepository = new HomeApi();
    /**
     * Created in initView. It is used only to post the view pager height reset after a page is
     * appended.
     */
    private Handler handler;
    public View rootView;
    private String userId;
    /**
     * Zero-based page index. onRefresh sets it to 0 and loadMoreTrends adds 1 before each request.
     * A failed load-more subtracts 1, so after pages 0 to 2 a failure on page 3 leaves it at 2 and
     * the next attempt asks for 3 again.
     */
    private int page;
    private RecyclerArrayAdapter<TrendsModel> adapter;
    /**
     * Mirror of the adapter's items. Event handlers index it with adapter positions, so every load
     * clears or appends both together.
     */
    private List<TrendsModel> trendsList = new ArrayList<>();
    /**
     * Set to true once a load-more request starts and cleared in its callbacks, so scrolling
     * cannot start a second page request before the first answers.
     */
    private boolean loadingMore;
    /**
     * Key passed to VideoPlayerManager and to each view holder, so this list's player is paused,
     * resumed and released apart from players under other keys.
     */
    private String trendType = "personaltrendlist";
    /**
     * Stays true until lazyLoad runs, which makes showPlaceholders do nothing during the first
     * initView.
     */
    private boolean initialLoad = true;
    public static String FLAG_OFF = "0";

    public static String FLAG_ON = "1";
    /**
     * True only when the shown user is the session user. onRefresh's failure path then falls back
     * to the locally cached trend list instead of the error view.
     */
    private boolean useLocalCache;


    /**
     * Stores the user id under "user_id", the key initView reads it back from.
     */
    public static BlinddatePersonalTrendsFragment newInstance (String userId) {
        Bundle bundle = new Bundle();
        BlinddatePersonalTrendsFragment fragment = new BlinddatePersonalTrendsFragment();
        bundle.putString("user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called at the end of initView. It prepares the error and empty views only once lazyLoad has
     * run.
     */
    private void showPlaceholders () {
        if (!initialLoad) {
            setupErrorView();
            setupEmptyView();
        }
    }

    public View emptyView;
    public TextView emptyText;
    public ImageView emptyIcon;

    /**
     * Takes the empty view from the recycler, moves its icon 50dp down and sets the icon and
     * message. The message differs for the session user and for others, and for another user it
     * also turns off the cache fallback. It needs userId, so it only works after initView.
     */
    private void setupEmptyView () {
        emptyView = easyrecyclerview.getEmptyView();
        emptyIcon = emptyView.findViewById(R.id.iv_empty);
        RelativeLayout.LayoutParams marginParam = (RelativeLayout.LayoutParams) emptyIcon.getLayoutParams();
        marginParam.topMargin = DensityUtils.dp2px(context, 50);
        emptyIcon.setLayoutParams(marginParam);
        emptyIcon.setImageResource(R.mipmap.null_dynamic_icon);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        if (!userId.equals(UserSession.getInstance().getUserid())) {
            useLocalCache = false;
            emptyText.setText("该用户还未上传动态~");
        } else {
            emptyText.setText("还未上传动态~");
        }
    }

    public View errorView;
    public RoundButton reloadButton;

    /**
     * Gives the error view a white background and wires its reload button to onRefresh, which
     * starts again from page 0. It is called on each failure, so the click listener is set again
     * each time.
     */
    private void setupErrorView () {
        errorView = easyrecyclerview.getErrorView();
        reloadButton = errorView.findViewById(R.id.rb_reloading);
        errorView.setBackground(getResources().getDrawable(R.color.white));
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                onRefresh();
            }
        });
    }


    public VideoPlayManager videoPlayManager;
    public VideoPlayerManager playerManager;


    /**
     * Enables the player, then pauses playback under trendType. It is used when the playing row
     * scrolls away, in onPause and when the page becomes invisible.
     */
    private void pausePlayVideo () {
        if (playerManager != null) {
            playerManager.setEnabled(true);
            playerManager.pause(trendType);
        }
    }

    /**
     * Uses the static release keyed by trendType. It is called only from onDestroy.
     */
    private void releasePlayVideo () {
        if (playerManager != null) {
            VideoPlayerManager.release(trendType);
        }
    }

    private void resumePlayVideo () {
        if (playerManager != null) {
            playerManager.setEnabled(true);
            playerManager.resume(trendType);
        }
    }


    /**
     * Removes the deleted item at the event's position from both trendsList and the adapter, then
     * reloads page 0 if the adapter exists. The count posted is the size right after removal, so
     * deleting one of 5 items posts "4" before the reload returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshTrends (TrendEvents.TrendDeletedEvent event) {
        if (event == null) {
            return;
        }
        trendsList.remove(event.getPosition());
        if (adapter != null) {
            adapter.remove(event.getPosition());
            adapter.notifyItemChanged(event.getPosition());
            onRefresh();
        }
        EventBus.getDefault().post(new CountEvents.TrendCountEvent(String.valueOf(trendsList.size())));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TrendsDealEvent (TrendUpdateEvent ek) {
        try {
            String type = ek.getType();
            int postion = ek.getPosition();
            // A position of -1 means the event targets no row in this list.
            if (postion == -1) {
                // 用来判断-1 不刷新
                return;
            }
            TrendsModel trendsModel = trendsList.get(postion);
            if ("update_like".equals(type)) {
                // The like count is kept as a string. For "7", a like stores is_up "1" and "8",
                // and an unlike stores is_up "0" and "6".
                int iscount = Integer.parseInt(trendsModel.evaluationok);
                if (ek.isLike()) {
                    trendsModel.is_up = "1";
                    iscount = iscount + 1;
                    trendsModel.evaluationok = iscount + "";
                } else {
                    trendsModel.is_up = "0";
                    iscount = iscount - 1;
                    trendsModel.evaluationok = iscount + "";
                }
            }
            if ("update_discuss".equals(type)) {
                // An empty or null comment count is taken as 0, so the first comment stores "1".
                int disscount = 0;
                String count = trendsModel.comments;
                if (!TextUtils.isEmpty(count)) {
                    disscount = Integer.parseInt(count);
                }
                disscount = disscount + 1;
                trendsModel.comments = disscount + "";
            }
            if ("update_follow".equals(type)) {
                trendsModel.isfollow = ek.getFollow();
            }
            adapter.notifyItemChanged(postion);
        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TrendsLikeEvent (FollowEvents.TrendLikeEvent event) {
        if (event == null) {
            return;
        }
        int postion = event.getPosition();
        if (event.isLike()) {
            trendsList.get(postion).is_up = "1";
            trendsList.get(postion).evaluationok = event.getLikeCount();
            if (adapter != null) {
                adapter.notifyItemChanged(postion);
            }
        } else {
            trendsList.get(postion).is_up = "0";
            trendsList.get(postion).evaluationok = event.getLikeCount();
            if (adapter != null) {
                adapter.notifyItemChanged(postion);
            }
        }
    }

    @Override
    public void onRefresh () {
        page = 0;
        easyrecyclerview.showProgress();
        trendsRepository.getPersonalTrends(userId, page, new HttpCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess (List<TrendsModel> model) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                try {
                    // Clears the adapter and trendsList together before adding, which keeps them
                    // equal. An empty or null result shows the empty view instead.
                    adapter.clear();
                    trendsList.clear();
                    easyrecyclerview.showRecycler();
                    if (model == null || model.size() == 0) {
                        setupEmptyView();
                        easyrecyclerview.showEmpty();
                    } else {
                        trendsList.addAll(model);
                        adapter.addAll(trendsList);
                    }
                    // Autoplay runs 100 ms later and checks the recycler again first, since the
                    // view may have gone in the meantime.
                    easyrecyclerview.postDelayed(new Runnable() {
                        @Override
                        public void run () {
                            if (easyrecyclerview != null && easyrecyclerview.getRecyclerView() != null) {
                                videoPlayManager.autoPlay(easyrecyclerview.getRecyclerView());
                            }
                        }
                    }, 100);
                    Logger.logTag("TRENDSVIDEOTEST", "onRefresh");
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFail (int errorCode, String error) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                try {
                    // On failure, the session user's own list is rebuilt from the single cached
                    // row of type TRENDS. Its JSON goes through BaseApi.parseResponse, and Gson
                    // reads the data part into TrendsModel items. For other users the error view
                    // is shown.
                    if (useLocalCache) {
                        MyUserInfoForSelfModel userInfo = new Select().from(MyUserInfoForSelfModel.class).where(MyUserInfoForSelfModel_Table.type.eq(CurrentUser.CacheType.TRENDS))
                                .querySingle();
                        if (userInfo != null) {
                            String json = userInfo.responsejson;
                            if (json != null) {
                                ApiResponse response = BaseApi.parseResponse(json);
                                List<TrendsModel> error_model = new ArrayList<>();
                                Gson gson = new Gson();
                                error_model = gson.fromJson(response.getData(), new TypeToken<List<TrendsModel>>() { }.getType());
                                // Each item read from the cache gets its pictures and share
                                // objects turned back into JSON strings in picturesJson and
                                // shareJson.
                                for (TrendsModel data : error_model) {
                                    String pictureJson = gson.toJson(data.pictures);
                                    String shareJson = gson.toJson(data.share);
                                    data.picturesJson = pictureJson;
                                    data.shareJson = shareJson;
                                }
                                adapter.clear();
                                trendsList.clear();
                                easyrecyclerview.showRecycler();
                                // A cached list with no items shows the error view rather than the
                                // empty view, because the request itself failed.
                                if (error_model == null || error_model.size() == 0) {
                                    setupEmptyView();
                                    setupErrorView();
                                    easyrecyclerview.showError();
                                } else {
                                    trendsList.addAll(error_model);
                                    adapter.addAll(trendsList);
                                }
                            }
                        }
                    } else {
                        setupEmptyView();
                        setupErrorView();
                        easyrecyclerview.showError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    public void lazyLoad () {
        initialLoad = false;
        onRefresh();
    }

    @Override
    public void initData () {

    }

    @Override
    public int getContentView () {
        return R.layout.fragment_personal_trends;
    }

    @Override
    public void initView () {
        handler = new TrendsHandler();
        userId = getArguments().getString("user_id");
        useLocalCache = userId.equals(UserSession.getInstance().getUserid());
        // Sets the autoplay band sizes. On a 2000px screen at density 3, highLightHeight is 450px
        // and systemHeight is 2000 − 540 = 1460px.
        int highLightHeight = DensityUtils.dp2px(getContext(), 150);
        int systemHeight = DensityUtils.getScreenHeight(getContext()) - DensityUtils.dp2px(getContext(), 180);
        videoPlayManager = new VideoPlayManager(R.id.trendvideo_view, highLightHeight, systemHeight);
        // Fetches the player registered under trendType and enables it before any row can play.
        playerManager = VideoPlayerManager.getInstance(trendType);
        playerManager.setEnabled(true);
        adapter = new RecyclerArrayAdapter<TrendsModel>(getActivity(), trendsList) {

            @Override
            public int getViewType (int position) {
                TrendsModel model = getItem(position);
                if (model.isvideo.equals(DynamicPhotoViewHolder.defaultValue)) {
                    return Integer.valueOf(DynamicPhotoViewHolder.defaultValue);
                } else if (model.isvideo.equals(DynamicVideoViewHolder.defaultType)) {
                    return Integer.valueOf(DynamicVideoViewHolder.defaultType);
                }
                return 0;

            }

            @Override
            public BaseViewHolder OnCreateViewHolder (ViewGroup parent, int viewType) {
                // Starts with a photo holder, so type 0 and any unmatched type still get a photo
                // holder.
                BaseViewHolder viewHolder = new DynamicPhotoViewHolder(parent, getChildFragmentManager(), trendType, getActivity());
                if (viewType == Integer.valueOf(DynamicPhotoViewHolder.defaultValue)) {
                    viewHolder = new DynamicPhotoViewHolder(parent, getChildFragmentManager(), trendType, getActivity());
                } else if (viewType == Integer.valueOf(DynamicVideoViewHolder.defaultType)) {
                    viewHolder = new DynamicVideoViewHolder(parent, getChildFragmentManager(), trendType, getActivity());
                }
                return viewHolder;
            }
        };
        // The load-more error footer calls resumeMore both when shown and when tapped, retrying
        // the next page.
        adapter.setError(R.layout.view_adaptererror, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow () {
                adapter.resumeMore();

            }

            @Override
            public void onErrorClick () {
                adapter.resumeMore();
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick (int postion) {
//                    查看大图
                Navigator.openTrendDetail(getContext(), trendsList.get(postion).trendid, postion, trendsList.get(postion).go_to_live, trendsList.get(postion).theme_id, trendsList.get(postion).theme_name);
            }
        });
        // canScrollVertically returns false, so this layout manager never scrolls the list
        // vertically itself.
        LinearLayoutManagerWrapper manager = new LinearLayoutManagerWrapper(getActivity()) {
            @Override
            public boolean canScrollVertically () {
                return false;
            }
        };
        easyrecyclerview.setLayoutManager(manager);
        easyrecyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets (Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 4dp on the left and right of each row and no gap above or below.
                outRect.set(DensityUtils.dp2px(getContext(), 4), 0, DensityUtils.dp2px(getContext(), 4), 0);
            }

            @Override
            public void onDraw (Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }
        });
        // Shows the progress view until the adapter gets data, and sets this fragment as the
        // pull-to-refresh listener.
        easyrecyclerview.setAdapterWithProgress(adapter);
        easyrecyclerview.setRefreshListener(this);
        boolean self = getActivity() instanceof MyselfUserInfoforXianqinActivity;
        // Forwards scroll state and positions to videoPlayManager. It also pauses a row that
        // scrolled away and starts load-more near the end.
        easyrecyclerview.getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() { // 滑动监听
            @Override
            public void onScrollStateChanged (RecyclerView recyclerView_vlog, int newState) { // 滚动状态改变 newState：更改后的状态
                videoPlayManager.onScrollStateChanged(recyclerView_vlog, newState);
            }

            @Override
            public void onScrolled (RecyclerView recyclerView, int dx, int dy) { // 滚动时 dx：水平滚动距离 dy：垂直滚动距离
                super.onScrolled(recyclerView, dx, dy);

                // The last position must be fully visible, while the first may be partly visible.
                // Both, and their difference, go to videoPlayManager.
                int lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                int itemCount = recyclerView.getLayoutManager().getItemCount();
                int firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition(); // 获取第一个可视item的position
                videoPlayManager.onScrolled(recyclerView, firstVisiblePosition, lastVisiblePosition, lastVisiblePosition - firstVisiblePosition);

                if (playerManager != null) {
                    // Playback pauses only when the playing row is more than one row outside the
                    // visible range. With rows 3 to 5 visible, a row at 1 pauses, while a row at 2
                    // or 6 keeps playing.
                    int currentPlayingPos = playerManager.getPlayingPosition();
                    if (currentPlayingPos >= 0) {
                        // 如果当前播放位置不处于高亮位置
                        if (currentPlayingPos < (firstVisiblePosition - 1) || currentPlayingPos > (lastVisiblePosition + 1)) {
                            pausePlayVideo();
                        }
                    }
                }

                // Asks for the next page only while scrolling down with the last fully visible row
                // among the final three. With 20 items that means position 17 or more and dy above
                // 0.
                if (lastVisiblePosition >= itemCount - 3 && dy > 0) {
                    if (loadingMore) {
                        Logger.log("ignore manually update!");
                    } else {
                        loadMoreTrends();
                        loadingMore = true;
                    }
                }
                if (recyclerView.getAdapter().getItemCount() <= 0) {

                }
            }

        });

        showPlaceholders();

    }

    /**
     * Adds no message handling of its own. It serves only to post runnables; its private
     * constructor is reachable from the enclosing fragment.
     */
    public static class TrendsHandler extends Handler {
        private TrendsHandler () {
        }

        @Override
        public void handleMessage (Message msg) {
            super.handleMessage(msg);
        }
    }
    @Override
    public void onPageShow () {

    }

    @Override
    public void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView (LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Hands the root view to the host activity's view pager as the page at index 1.
        // loadMoreTrends later resets the height of that same index.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        Logger.log("onCreateView" + getClass().getName() + "====" + toString());
        //调用父类的onCreateView(inflater, container, savedInstanceState)得到创建的视图的引用
        MyselfUserInfoforXianqinActivity activity = (MyselfUserInfoforXianqinActivity) getActivity();
        if (activity != null && activity.getViewPager() != null) {
            activity.getViewPager().setObjectForPosition(rootView, 1);
        }

        return rootView;
    }

    @Override
    public void onDestroy () {
        super.onDestroy();
        Logger.logTag("TRENDSVIDEOTEST", "onDestroytype==" + trendType);
        releasePlayVideo();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView () {
        super.onDestroyView();
        adapter = null;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus (ShortVideoUploadedEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        try {
            if (event.getType().equals("trends")) {
                if (getUserVisibleHint() && FeatureSwitch.getInstance().isEnabled()) {
                    onRefresh();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause () {
        super.onPause();
        Logger.logTag("TRENDSVIDEOTEST", "onPause  pausePlayVideo type= " + trendType);
        pausePlayVideo();
    }

    @Override
    public void onResume () {
        super.onResume();
        if (getUserVisibleHint()) {
            Logger.logTag("TRENDSVIDEOTEST", "onResume  resumePlayVideo type= " + trendType);
            resumePlayVideo();
        }


    }

    @Override
    public void setUserVisibleHint (boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.logTag("TRENDSVIDEOTEST", "setUserVisibleHint  isVisibleToUser=" + isVisibleToUser + " type= " + trendType);
        if (isVisibleToUser) {
            resumePlayVideo();
        } else {
            pausePlayVideo();
        }
    }


    /**
     * Does nothing without a user id. Otherwise it moves to the next page and appends its items to
     * both lists.
     */
    public void loadMoreTrends () {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        page = page + 1;
        trendsRepository.getPersonalTrends(userId, page, new HttpCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess (List<TrendsModel> model) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                try {
                    // An empty page stops the load-more footer. loadingMore is cleared after
                    // either branch so scrolling can ask again.
                    if (model == null || model.size() == 0) {
                        adapter.stopMore();
                    } else {
                        trendsList.addAll(model);
                        adapter.addAll(model);
                        final MyselfUserInfoforXianqinActivity activity = (MyselfUserInfoforXianqinActivity) getActivity();
                        if (activity != null && activity.getViewPager() != null) {
                            // The view pager height reset for index 1 and the full redraw are
                            // queued through handler, so they run after this callback has finished
                            // appending.
                            handler.post(new Runnable() {
                                @Override
                                public void run () {
                                    activity.getViewPager().resetHeight(1);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                    loadingMore = false;
                    Logger.logObject(model);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail (int errorCode, String error) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                try {
                    // Steps page back so the retry requests the same page, then swaps the footer
                    // to the error layout whose listener retries.
                    page = page - 1;
                    adapter.stopMore();
                    adapter.setError(R.layout.view_adaptererror);
                    if (adapter != null) {
                        loadingMore = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Redraws every row from the current trendsList when the adapter still exists.
     */
    public void refreshAdapter () {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Public entry to load the next page, with the same loadingMore guard the scroll listener
     * uses.
     */
    public void loadMoreIfIdle () {
        if (!loadingMore) {
            loadMoreTrends();
            loadingMore = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus (FollowEvents.RelationStateEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
        }
        if (event.isAdded()) {
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isAddTrends (FollowEvents.RelationStateEvent event) {
        if (event.isAdded()) {
            onRefresh();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus (FollowEvents.FollowChangedEvent e) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        if (e == null) {
            return;
        }
        for (int i = 0; i < trendsList.size(); i++) {
            if (trendsList.get(i).userid.equals(e.getUserId())) {
                if (e.isFollow()) {
                    trendsList.get(i).isfollow = "Y";
                    if (adapter != null) {
                        adapter.notifyItemChanged(i);
                    }
                } else {
                    trendsList.get(i).isfollow = "N";
                    if (adapter != null) {
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    public void onPageHide () {

    }
}

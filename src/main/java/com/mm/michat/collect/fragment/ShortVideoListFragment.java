/*
 * Shows a two-column grid of short videos fetched page by page from HomeApi, with
 * swipe-to-refresh, scroll-triggered paging and placeholder views for the empty and error states.
 * onRefresh resets page to 0 and replaces the list through setVideoList, while onLoadMore
 * increments page and appends. The page counter, the loading flag and videoList are shared by both
 * paths, and videoList is also what a tap hands to the video player. initView builds the adapter,
 * grid and listeners before initData starts the first refresh. EventBus handlers are registered in
 * onCreate and removed in onDestroy; they refresh the grid after an upload and update follow and
 * praise flags in place.
 */
package com.mm.michat.collect.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.shortvideo.entity.ShortVideoModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Navigator;
import unnamed.RecyclerArrayAdapter;
import unnamed.BaseFragment;
import unnamed.BaseViewHolder;
import unnamed.DensityUtils;
import unnamed.FollowEvents;
import unnamed.HomeApi;
import unnamed.HttpCallback;
import unnamed.Logger;
import unnamed.ShortVideoUploadedEvent;
import unnamed.SpaceItemDecoration;
import unnamed.StringUtils;
import unnamed.VideoPraiseEvents;
import com.bumptech.glide.Glide;

/**
 * Serves as its own load-more, swipe-refresh and more-view listener; the more-view callbacks have
 * empty bodies.
 */
public class ShortVideoListFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnMoreListener {

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    /**
     * Set to null in onDestroyView, so every asynchronous callback and event handler checks it
     * before use.
     */
    private RecyclerArrayAdapter<ShortVideoModel> adapter;
    private HomeApi videoRepository = new HomeApi();
    /**
     * Zero-based page index of the last request: onRefresh sets it to 0, onLoadMore pre-increments
     * it, and a failed load rolls it back.
     */
    private int page;
    private String pageSize = "20";
    private String category = "all";
    public ArrayList<ShortVideoModel> videoList = new ArrayList<>();
    private boolean firstLoad = true;
    private String videoType;

    public View rootView;

    public View errorView;
    public View emptyView;
    public RoundButton reloadButton;
    public ImageView emptyImageView;
    public TextView emptyTextView;
    //是否在加载
    private boolean loading;
    private int startIndex = 0;
    private int scrollOffset = 0;
    /**
     * Holds the result of findLastCompletelyVisibleItemPosition, rewritten on each scroll
     * callback.
     */
    public int firstVisiblePosition = 0;

    @Override
    public int getContentView() {
        return R.layout.fragment_shortvideolist;
    }

    /***
     * 初始化错误状态和空状态视图
     */

    private void showPlaceholders() {
        // Skipped while firstLoad is still true; initData clears it, and the empty and error views
        // are also set up on demand from setVideoList and onRefresh.
        if (!firstLoad) {
            setupErrorView();
            setupEmptyView();
        }
    }

    /***
     * 设置空状态视图
     */

    private void setupEmptyView() {
        // Looked up from EasyRecyclerView on each call, so the icon, the 50dp top margin and the
        // message are reapplied before showEmpty.
        emptyView = recyclerView.getEmptyView();
        emptyImageView = (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyImageView.setImageResource(R.mipmap.null_dynamic_icon);
        RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) emptyImageView.getLayoutParams();
        imageLayoutParams.topMargin = DensityUtils.dp2px(super.context, 50.0F);
        emptyImageView.setLayoutParams(imageLayoutParams);
        emptyTextView = emptyView.findViewById(R.id.tv_empty);
        emptyTextView.setText("\u8fd8\u6ca1\u6709\u77ed\u89c6\u9891\u54e6~");
    }

    /***
     * 设置错误状态视图
     */

    private void setupErrorView() {
        errorView = recyclerView.getErrorView();
        reloadButton = errorView.findViewById(R.id.rb_reloading);
        errorView.setBackground(getResources().getDrawable(R.color.white));
        // Reload reruns onRefresh, which shows progress and fetches page 0 again.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    /**
     * Stores the type under the "type" key that initView reads back from getArguments.
     */
    public static ShortVideoListFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        ShortVideoListFragment fragment = new ShortVideoListFragment();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    //加载数据之后刷新

    private void setVideoList(ArrayList<ShortVideoModel> videoModels) {
        // Returns early when the bound view is null.
        if (recyclerView == null) {
            return;
        }
        //更新视频列表
        if (videoModels != null && videoModels.size() > 0) {
            // After this, videoList refers to the caller's list, so later appends in onLoadMore go
            // into that list; the adapter is cleared and refilled from it so both hold the same
            // items.
            this.videoList.clear();
            this.videoList = videoModels;
            adapter.clear();
            adapter.addAll(videoList);
            adapter.notifyDataSetChanged();
            recyclerView.showRecycler();
        } else {
            //已有数据则保留列表，否则显示空界面
            if (videoList != null && videoList.size() > 0) {
                recyclerView.showRecycler();
            } else {
                setupEmptyView();
                recyclerView.showEmpty();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Progress stays visible until a callback switches to the recycler, empty or error view.
        recyclerView.showProgress();
        //加载数据
        page = 0;
        // Fetches page 0 of the "recomm" list.
        videoRepository.getShortVideoList("recomm", page, new HttpCallback<ArrayList<ShortVideoModel>>() {
            @Override
            public void onSuccess(ArrayList<ShortVideoModel> postInfoArrayList) {
                recyclerView.showRecycler();
                // An empty result shows the empty view even when older items exist, unlike the
                // fallback in setVideoList, which keeps a non-empty list.
                if (postInfoArrayList == null || postInfoArrayList.size() == 0) {
                    setupEmptyView();
                    recyclerView.showEmpty();
                } else {
                    setVideoList(postInfoArrayList);
                }
            }

            @Override
            public void onFail(int errorCode, String error) {
                if (recyclerView == null || videoList == null) {
                    return;
                }
                //如果已经有数据则不显示错误数据
                if (videoList.size() > 0) {
                    recyclerView.showRecycler();
                } else {
                    // Both placeholders are prepared before showError so either can be displayed.
                    setupEmptyView();
                    setupErrorView();
                    recyclerView.showError();
                }
            }
        });
    }

    @Override
    public void initView(View view) {
        videoType = getArguments().getString("type");
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);


        // The adapter starts from videoList, and each row gets a VideoViewHolder.
        adapter = new RecyclerArrayAdapter<ShortVideoModel>(getContext(), videoList) {
            @Override
            public VideoViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new VideoViewHolder(parent);
            }

            @Override
            public void OnBindViewHolder(BaseViewHolder holder, int position) {
                super.OnBindViewHolder(holder, position);

            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
                super.onBindViewHolder(holder, position, payloads);

                // An empty payload list falls back to the full two-argument bind.
                if (payloads.isEmpty()) {
                    Logger.debug("--------------------------no  payloads");
                    onBindViewHolder(holder, position);
                } else {
                    Logger.debug("--------------------------false  payloads");
                    ShortVideoModel shortVideoModel = videoList.get(position);
                }
            }

        };
        // The span sets two columns and also the paging trigger of span * 2 items from the end.
        int span = 2;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), span);
        gridLayoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookup(2));
        recyclerView.setLayoutManager(gridLayoutManager);
        // Puts 6dp spacing on the outer edges, the start side and around header and footer items.
        SpaceItemDecoration lastRowStaggerDecoration = new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 6.0F));
        lastRowStaggerDecoration.setPaddingEdgeSide(true);
        lastRowStaggerDecoration.setPaddingStart(true);
        lastRowStaggerDecoration.setPaddingHeaderFooter(true);
        recyclerView.addItemDecoration(lastRowStaggerDecoration);

        //设置获取更多

        adapter.setMore(R.layout.view_more, (RecyclerArrayAdapter.OnLoadMoreListener) this);
        // Loads the next page on scroll, independently of the adapter's own more-view trigger.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // 向下滚动到接近末尾或无法继续滚动时加载下一页
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                firstVisiblePosition = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                int totalCount = recyclerView.getLayoutManager().getItemCount();
                // Fires when firstVisiblePosition equals the item count minus 4, or when the list
                // can no longer scroll down. Only downward scrolls (dy > 0) count, and the loading
                // flag stops repeat requests.
                if (firstVisiblePosition == totalCount - span * 2 || !recyclerView.canScrollVertically(1)) {
                    if (dy > 0) {
                        if (!loading) {
                            onLoadMore();
                        }
                    }
                }
            }
        });
        //添加item的点击监听器
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ArrayList<ShortVideoModel> tempList;
                // Lists over 200 items are cut to a window of exactly 100 around the tap, with
                // position remapped into that window.
                if (videoList.size() > 200) {
                    int totalCount = videoList.size();
                    tempList = new ArrayList<ShortVideoModel>();
                    //列表过长时只传递点击位置附近的100条，并换算位置
                    if (position < 50) {
                        // Positions below 50 already index correctly into the first 100 items and
                        // stay unchanged.
                        tempList.addAll(videoList.subList(0, 100));
                    } else if (position > totalCount - 50) {
                        tempList.addAll(videoList.subList(totalCount - 100, totalCount));
                        // Example: 250 items and a tap at 220 give indices 150 to 249, and
                        // position becomes 100 + 220 - 250 = 70, which is index 150 + 70.
                        position = tempList.size() + position - totalCount;
                    } else {
                        // Example: a tap at 120 of 250 gives indices 70 to 169, with the tapped
                        // item at 50.
                        tempList.addAll(videoList.subList(position - 50, position + 50));
                        position = 50;
                    }
                } else {
                    // Up to 200 items the whole list is passed unchanged.
                    tempList = videoList;
                }
                Navigator.openVideoPlayer(getContext(), position, tempList, "videoplayer");
            }
        });
        recyclerView.setAdapter(adapter);
        // Swipe-down then calls onRefresh.
        recyclerView.setRefreshListener(this);

        showPlaceholders();

    }

    @Override
    public void initData() {
        // Cleared before the refresh so that later showPlaceholders calls set up the placeholder
        // views.
        firstLoad = false;
        onRefresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so events can arrive while the view is gone and
        // adapter is null.
        EventBus.getDefault().register(this);
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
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
        // Released with the view; callbacks and event handlers check for null before using it.
        adapter = null;


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ShortVideoUploadedEvent event) {
        Logger.info("RefreshRecommendEvent");

        // On API 18 and above, events are ignored while the fragment is detached or hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                && (this.isDetached() || this.isHidden()))
            return;
        try {
            String type = event.getType();
            // Only the "shortvideo" type triggers a full refresh; an exception such as a null type
            // is caught and logged.
            if (type.equals("shortvideo")) {
                Logger.info("RefreshRecommendEvent1111");

                onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMoreShow() {

    }

    @Override
    public void onMoreClick() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    public void refreshAdapter() {
        // Does nothing once onDestroyView has cleared the adapter.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void loadNextPage() {
        // Calls onLoadMore only when no load is running.
        if (!loading) {
            onLoadMore();
            loading = true;
        } else {
            return;
        }

    }

    @Override
    public void onLoadMore() {

        if (loading) return;
        loading = true;
        // The captured number lets the callbacks tell whether onRefresh or another load moved page
        // in the meantime.
        final int requestPage = ++page;

        videoRepository.getShortVideoList("recomm", page, new HttpCallback<ArrayList<ShortVideoModel>>() {
            @Override
            public void onSuccess(ArrayList<ShortVideoModel> shortVideoModels) {
                // A stale response is dropped, but it still releases the loading flag.
                if (requestPage != page) {
                    loading = false;
                    return;
                }
                // A non-empty page is appended to both videoList and the adapter; an empty page
                // calls stopMore to end paging.
                if (shortVideoModels != null && shortVideoModels.size() > 0) {
                    videoList.addAll(shortVideoModels);
                    if (adapter != null) adapter.addAll(shortVideoModels);
                } else if (adapter != null) {
                    adapter.stopMore();
                }
                loading = false;
            }

            @Override
            public void onFail(int errorCode, String error) {
                // Rolls page back so the next attempt requests the same page, but only if no other
                // call has moved page since.
                if (requestPage == page) page--;

                // Returns without touching the views once the activity is gone or finishing.
                if (getActivity() == null) return;
                if (getActivity().isFinishing()) {
                    return;
                }
                try {
                    if (adapter != null) {
                        adapter.stopMore();
                        // Replaces the more footer with the adapter's error layout.
                        adapter.setError(R.layout.view_adaptererror);
                        loading = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 处理关注或者取消关注
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FollowEvents.FollowChangedEvent event) {
        // Same visibility gate as the upload handler.
        if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.JELLY_BEAN_MR2
                && (this.isDetached() || this.isHidden())) return;
        if (event != null) {
            // Sets isfollow to "Y" or "N" on every entry from that user; the adapter is not
            // notified.
            for (int i = 0; i < videoList.size(); i++) {
                if (videoList.get(i).userid.equals(event.getUserId())) {
                    videoList.get(i).isfollow = (event.isFollow() ? "Y" : "N");
                }
            }

        }

    }

    /**
     * 处理点赞或者取消点赞
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(VideoPraiseEvents.PraiseChangedEvent event) {
        if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.JELLY_BEAN_MR2
                && (this.isDetached() || this.isHidden())) return;
        if (event != null) {
            for (int i = 0; i < videoList.size(); i++) {
                // Matches on both user id and video id, so only entries for that video change.
                if (videoList.get(i).userid.equals(event.getVideo().userid) && videoList.get(i).videoid.equals(event.getVideo().videoid)) {

                    if (event.isPraised()) {
                        videoList.get(i).isUp = ("Y");
                        // Only the changed row is rebound.
                        if (adapter != null) adapter.notifyItemChanged(i);
                    } else {
                        videoList.get(i).isUp = ("N");
                        if (adapter != null) adapter.notifyItemChanged(i);
                    }
                    // Copies the event's praise count into the matched entry.
                    videoList.get(i).praise = Integer.valueOf(event.getVideo().praise);
                }
            }

        }

    }

    public void onClick(View v) {
    }

    /**
     * Binds one grid cell: the praise, view and call counts plus a thumbnail.
     */
    public class VideoViewHolder extends BaseViewHolder<ShortVideoModel> {

        public ImageView thumbnailView;
        public AppCompatTextView goodCountView;
        public AppCompatTextView seeCountView;
        public AppCompatTextView phoneCountView;

        public VideoViewHolder(ViewGroup parent) {
            super(parent, R.layout.blinddate_item_videotrend);
            thumbnailView = findView(R.id.iv_videothumb);
            goodCountView = findView(R.id.tv_good);
            seeCountView = findView(R.id.tv_see);
            phoneCountView = findView(R.id.tv_phone);
        }

        @Override
        public void setData(ShortVideoModel data) {
            // Concatenation with an empty string turns each count into text for setText.
            goodCountView.setText("" + data.praise);
            seeCountView.setText("" + data.views);
            phoneCountView.setText("" + data.callcount);


            // The thumbnail loads only when both the video URL and the image URL are non-empty; it
            // skips the memory cache, caches everything on disk and uses high priority.
            if (!StringUtils.isEmpty(data.videourl) && !StringUtils.isEmpty(data.videoimgurl))
                Glide.with(getContext())
                        .load(data.videoimgurl)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(thumbnailView);

        }

    }
}

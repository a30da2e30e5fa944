/*
 * Shows one user's uploaded short videos in a two-column grid and pages them in from
 * HomeApi.getUserVideoList. onRefresh fetches page 0 and replaces the list through
 * updateVideoList; onLoadMore advances page and appends, with the loadingMore flag keeping one
 * request in flight. EventBus events, registered in onCreate and unregistered in onDestroy, remove
 * a deleted video or reload after an upload. videoList and the adapter hold the same items and are
 * changed together, because item clicks pass videoList and a position to the player. Empty and
 * error placeholders come from recyclerView, and their text depends on whether userId is the
 * logged-in user.
 */
package com.mm.michat.collect.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.activity.MyselfUserInfoforXianqinActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.shortvideo.entity.ShortVideoModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AvatarHelper;
import unnamed.BaseFragment;
import unnamed.RecyclerArrayAdapter;
import unnamed.BaseViewHolder;
import unnamed.DensityUtils;
import unnamed.HomeApi;
import unnamed.HttpCallback;
import unnamed.Logger;
import unnamed.CountEvents;
import unnamed.ShortVideoUploadedEvent;
import unnamed.SpaceItemDecoration;
import unnamed.StringUtils;
import unnamed.Navigator;
import unnamed.VideoChangedEvent;

public class BlinddatePersonalVideoFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerArrayAdapter<ShortVideoModel> adapter;
    /**
     * Zero-based page index: onRefresh resets it to 0 and onLoadMore increments it before each
     * request, so the first load-more after a refresh asks for page 1.
     */
    private int page;
    /**
     * True while a load-more request is pending; onLoadMore returns early while it is set, and its
     * callbacks clear it.
     */
    private boolean loadingMore;
    private String userId;
    private HomeApi videoRepository = new HomeApi();

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    private int sortMode = 0;
    private int retryCount = 0;
    public View rootView;

    public View errorView;
    public RoundButton reloadButton;
    public View emptyView;
    public TextView emptyText;
    public ImageView emptyImage;
    /**
     * Updated on every scroll to the last fully visible grid position, which drives the load-more
     * check.
     */
    public int lastVisiblePosition = 0;
    /**
     * Passed as the type filter on every list request.
     */
    private String videoType = "all";
    /**
     * Mirrors the adapter's rows; updateVideoList swaps in the fetched list, then refills the
     * adapter with clear and addAll.
     */
    public ArrayList<ShortVideoModel> videoList = new ArrayList<>();
    /**
     * initData sets this to false, and only then does setupPlaceholders configure the empty and
     * error views.
     */
    private boolean dataReady = true;
    /**
     * Number of open profile activities found in initView; it becomes the suffix of the tag passed
     * on item click.
     */
    private int myInfoActivityCount = 0;


    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    private void setupPlaceholders() {
        if (!dataReady) {
            initErrorView();
            initEmptyView();
        }
    }

    /**
     * Needs userId already read in initView. Uses the dynamic-empty icon with a 50dp top margin,
     * and picks the message by comparing userId with the session user id.
     */
    private void initEmptyView() {
        emptyView = recyclerView.getEmptyView();
        emptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyImage.setImageResource(R.mipmap.null_dynamic_icon);

        RelativeLayout.LayoutParams mImageParams = (RelativeLayout.LayoutParams) emptyImage.getLayoutParams();
        mImageParams.topMargin = DensityUtils.dp2px(context, 50.0F);
        emptyImage.setLayoutParams(mImageParams);

        emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
        if (userId.equals(UserSession.getInstance().getUserid())) {
            emptyText.setText("还未上传视频~");
        } else {
            emptyText.setText("该用户还未上传视频~");
        }
    }

    /**
     * Gives the error view a white background and makes its reload button run onRefresh, so a
     * retry follows the same path as a pull-to-refresh.
     */
    private void initErrorView() {
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        errorView.setBackground(getResources().getDrawable(R.color.white));
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    /**
     * Stores the id under "user_id", the key initView reads back.
     */
    public static BlinddatePersonalVideoFragment newInstance(String userId) {
        Bundle bundle = new Bundle();
        BlinddatePersonalVideoFragment fragment = new BlinddatePersonalVideoFragment();
        bundle.putString("user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Only the "delete" operation does anything. It scans the adapter's rows for the matching
     * videoid, removes that model from both the adapter and videoList, and stops at the first
     * match. Stopping there matters because the list being looped over has just shrunk. For
     * example, deleting one of three videos posts a VideoCountEvent of "2". Deleting the last one
     * also triggers a refresh.
     */
    private void removeVideo(String operation, String videoid) {
        Logger.e("refreshVideoData--type= " + operation + "--videoid= " + videoid);
        for (int i = 0; i < adapter.getAllData().size(); i++) {
            ShortVideoModel videoModel = adapter.getAllData().get(i);
            if (operation.equals("delete")) {
                if (videoid.equals(videoModel.videoid)) {
                    adapter.remove(videoModel);
                    videoList.remove(videoModel);
                    if (videoList.size() <= 0) {
                        onRefresh();
                    }
                    EventBus.getDefault().post(new CountEvents.VideoCountEvent(String.valueOf(videoList.size())));
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(VideoChangedEvent event) {
        // isDestroyed needs API 17, so on older devices the event is handled without checking the
        // activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
        }

        // Any exception from the lookup or removal is printed and swallowed, so a bad event never
        // crashes the main thread.
        try {
            String type = event.getType();
            String videoid = event.getVideoId();
            removeVideo(type, videoid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ShortVideoUploadedEvent event) {
        Logger.i("RefresDatahEvent");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Skips the reload while this fragment is detached or hidden.
            if (isDetached() || isHidden()) {
                return;
            }
        }

        try {
            // Only uploads of type "shortvideo" trigger a reload.
            if (event.getType().equals("shortvideo")) {
                Logger.i("RefresDatahEvent");
                onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-empty result replaces all rows. A null or empty result keeps the existing rows visible
     * if there are any, and otherwise shows the empty view. It returns early once the view is
     * gone.
     */
    private void updateVideoList(ArrayList<ShortVideoModel> videoFriends) {

        if (recyclerView == null) return;
        if (videoFriends != null && videoFriends.size() > 0) {
            videoList.clear();
            videoList = videoFriends;
            adapter.clear();
            adapter.addAll(videoList);
            adapter.notifyDataSetChanged();
            recyclerView.showRecycler();
        } else {
            if (videoList != null && videoList.size() > 0) {
                recyclerView.showRecycler();
            } else {
                initEmptyView();
                recyclerView.showEmpty();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Shows progress and restarts paging at 0, so the next load-more requests page 1.
        recyclerView.showProgress();
        page = 0;
        videoRepository.getUserVideoList(userId, videoType, 0, new HttpCallback<ArrayList<ShortVideoModel>>() {

            @Override
            public void onSuccess(ArrayList<ShortVideoModel> videoFriends) {
                // A null success result leaves the list and the view state unchanged.
                if (videoFriends != null) {
                    updateVideoList(videoFriends);
                }
            }

            @Override
            public void onFail(int errCode, String error) {
                try {
                    // On failure, rows already loaded stay visible; the error view, with its
                    // reload button wired, appears only when nothing is loaded.
                    if (recyclerView != null && videoList != null) {
                        if (videoList.size() > 0) {
                            recyclerView.showRecycler();
                        } else {
                            initEmptyView();
                            initErrorView();
                            recyclerView.showError();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    public void onRetry() {
        onRefresh();
    }

    @Override
    public void initData() {
        // Marks that placeholders still need setting up, which setupPlaceholders checks at the end
        // of initView.
        dataReady = false;
    }

    @Override
    public void initView() {
        // Reads the id stored by newInstance; everything below that compares or requests by userId
        // depends on it.
        userId = getArguments().getString("user_id");
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // The adapter starts over videoList; later changes go through adapter.addAll, clear and
        // remove alongside the matching videoList changes.
        adapter = new RecyclerArrayAdapter<ShortVideoModel>(getContext(), videoList) {
            @Override
            public BaseViewHolder<ShortVideoModel> OnCreateViewHolder(ViewGroup parent, int viewType) {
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

                // With no payloads the holder gets a full bind; a payload update only reads the
                // model and changes no views.
                if (payloads.isEmpty()) {
                    Logger.d("--------------------------no  payloads");
                    onBindViewHolder(holder, position);
                } else {
                    Logger.d("--------------------------false  payloads");
                    ShortVideoModel videoModel = videoList.get(position);
                }
            }
        };

        // Two columns, and vertical scrolling is disabled on the grid's own layout manager.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Span lookup for the same two columns, taken from the adapter.
        layoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookup(2));
        recyclerView.setLayoutManager(layoutManager);
        // 6dp gaps, also applied at the edges, start and header/footer rows.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 6.0F));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(true);
        recyclerView.addItemDecoration(itemDecoration);
        // Registers the footer layout and makes this fragment the adapter's load-more listener.
        adapter.setMore(R.layout.view_more, this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                int visibleItemCount = recyclerView.getLayoutManager().getItemCount();
                // Loads the next page when the last fully visible item is four from the end, or
                // when the list cannot scroll further down, but only while scrolling down and no
                // load is pending. For example, with 20 items it fires when position 16 becomes
                // the last fully visible one.
                if (lastVisiblePosition == (visibleItemCount - 4) || !recyclerView.canScrollVertically(1)) {
                    if (dy > 0 && !loadingMore) {
                        onLoadMore();
                    }
                }
            }
        });

        List<Activity> activityInTaskInfo = AvatarHelper.getActivityList(MiChatApplication.getInstance());

        // Count open profile activities; the count is part of the tag passed on item click
        if (activityInTaskInfo != null) {

            // Every activity whose component name contains the profile class name is counted, so
            // two stacked profiles give a count of 2.
            for (int i = 0; i < activityInTaskInfo.size(); i++) {
                ComponentName mComponentName = activityInTaskInfo.get(i).getComponentName();
                String shortToString = mComponentName.toString();
                if (shortToString.contains("MyselfUserInfoforXianqinActivity")) {
                    myInfoActivityCount++;
                }
            }

        }

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the tapped position and the whole videoList, so the player's index lines
                // up with the adapter row.
                Navigator.openVideoPlayer(getContext(), position, videoList, "MyselfUserInfoforXianqinActivity" + myInfoActivityCount);
            }
        });
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is attached, so the empty and error views it configures belong to
        // recyclerView.
        setupPlaceholders();
    }

    @Override
    public int getContentView() {
        return R.layout.blinddate_fragment_personal_video;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so both event handlers stay active even
        // while the view is torn down and rebuilt.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The host must be MyselfUserInfoforXianqinActivity, or this cast throws. The inflated
        // root is handed to its view pager as the page object for position 3.
        MyselfUserInfoforXianqinActivity activity = (MyselfUserInfoforXianqinActivity) getActivity();
        if (activity != null) {
            if (activity.getViewPager() != null) {
                activity.getViewPager().setObjectForPosition(rootView, 3);
            }
        }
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
        // Dropping the adapter here is what the load-more callbacks check for, so a late response
        // after the view is gone does nothing.
        adapter = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadMore() {
        // Ignores the call while a page is already in flight, so pages are never requested twice
        // at once.
        if (loadingMore) {
            return;
        }
        loadingMore = true;

        page++;
        videoRepository.getUserVideoList(userId, videoType, page, new HttpCallback<ArrayList<ShortVideoModel>>() {

            @Override
            public void onSuccess(ArrayList<ShortVideoModel> videoFriends) {
                // The view was destroyed before the response arrived: clear the flag and drop the
                // data.
                if (adapter == null) {
                    loadingMore = false;
                    return;
                }
                if (videoFriends != null && videoFriends.size() > 0) {
                    // Appends to both lists so click positions in videoList match the adapter
                    // rows.
                    videoList.addAll(videoFriends);
                    adapter.addAll(videoFriends);
                } else {
                    // An empty page means there is no more data, so the footer stops asking.
                    adapter.stopMore();
                }
                loadingMore = false;
            }

            @Override
            public void onFail(int errCode, String error) {
                // Nothing to update once the activity is gone or finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                try {
                    if (adapter != null) {
                        adapter.stopMore();
                        // Stops paging and swaps the footer for the error layout.
                        adapter.setError(R.layout.view_adaptererror);
                        loadingMore = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void onFooterShown() {
    }

    public void onFooterHidden() {
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void loadMoreIfIdle() {
        // Starts a page only when none is pending.
        if (!loadingMore) {
            onLoadMore();
            loadingMore = true;
        }
    }

    /**
     * One grid cell: a thumbnail, plus a bottom bar of praise, view and call counts.
     */
    public class VideoViewHolder extends BaseViewHolder<ShortVideoModel> {
        public ImageView thumbnail;
        public AppCompatTextView goodText;
        public AppCompatTextView seeText;
        public AppCompatTextView phoneText;
        public RelativeLayout bottomLayout;

        public VideoViewHolder(ViewGroup parent) {
            super(parent, R.layout.blinddate_item_videotrend);
            thumbnail = (ImageView) findView(R.id.iv_videothumb);
            goodText = (AppCompatTextView) findView(R.id.tv_good);
            seeText = (AppCompatTextView) findView(R.id.tv_see);
            phoneText = (AppCompatTextView) findView(R.id.tv_phone);
            bottomLayout = (RelativeLayout) findView(R.id.rl_bottom);
        }

        @Override
        public void setData(ShortVideoModel data) {
            // Counts are shown only on the user's own profile; other viewers see the cell without
            // the bottom bar.
            if (!userId.equals(UserSession.getInstance().getUserid())) {
                bottomLayout.setVisibility(View.GONE);
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
                goodText.setText("" + data.praise);
                seeText.setText("" + data.views);
                phoneText.setText("" + data.callcount);
            }

            // Loads a thumbnail only when both the video URL and the image URL are present. It
            // skips the memory cache but caches on disk.
            if (!StringUtils.isEmpty(data.videourl) && !StringUtils.isEmpty(data.videoimgurl)) {
                Glide.with(getContext())
                        .load(data.videoimgurl)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(thumbnail);
            } else {
                // Holders are recycled, so the previous item's pending load and image are cleared
                // to avoid showing a stale thumbnail.
                Glide.with(getContext()).clear(thumbnail);
                thumbnail.setImageDrawable(null);
            }

        }
    }
}

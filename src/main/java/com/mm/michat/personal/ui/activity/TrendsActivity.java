/*
 * Shows one user's trend posts as a paged list of photo and video cards, fetched through
 * HomeApi.getPersonalTrends with a zero-based page index. onRefresh reloads page 0 and replaces
 * everything, while onLoadMore appends the next page. Each page is added both to trendsList and to
 * the adapter, and item clicks read trendsList by adapter position, so the two must stay in step.
 * Video playback is driven from scroll callbacks through VideoPlayManager and through a
 * VideoPlayerManager keyed by trendsTag, which is paused, resumed and released with the activity
 * lifecycle. EventBus events for a deleted trend or an added relation trigger a full refresh.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.adapter.DynamicPhotoViewHolder;
import com.mm.michat.collect.adapter.DynamicVideoViewHolder;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.MyUserInfoForSelfModel;
import com.mm.michat.personal.model.MyUserInfoForSelfModel_Table;
import com.mm.michat.personal.model.TrendsModel;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResponse;
import unnamed.BaseApi;
import unnamed.BaseViewHolder;
import unnamed.CurrentUser;
import unnamed.DensityUtils;
import unnamed.RecyclerArrayAdapter;
import org.greenrobot.eventbus.EventBus;
import unnamed.FollowApi;
import unnamed.FollowEvents;
import unnamed.HttpCallback;
import unnamed.HomeApi;
import unnamed.AvatarHelper;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.TrendEvents;
import unnamed.VideoPlayerManager;
import unnamed.VideoPlayManager;

/**
 * Acts as its own load-more and swipe-refresh listener; both are registered on the adapter and
 * list view in initView.
 */
public class TrendsActivity extends MichatBaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{



    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.tv_centertitle)
    public TextView tvCentertitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.easyrecyclerview)
    public EasyRecyclerView easyrecyclerview;

    //关于视频控制相关
    public VideoPlayManager videoPlayManager;
    public VideoPlayerManager trendsTracker;

    public HomeApi trendsRequest = new HomeApi();
    public FollowApi loadingHelper = new FollowApi();

    private RecyclerArrayAdapter<TrendsModel> adapter;
    public View errorView;
    public View emptyView;
    public RoundButton reloadButton;
    public ImageView emptyImage;
    public TextView emptyText;
    /**
     * Profile owner whose trends are listed, read from the "userid" intent extra and compared with
     * the session user id to choose own-page or other-user mode.
     */
    private String userId;
    /**
     * Zero-based page last requested: onRefresh sets it to 0, and onLoadMore increments it before
     * asking and decrements it again if the request fails.
     */
    private int pageIndex;

    private List<TrendsModel> trendsList = new ArrayList<>();

    public static String TYPE_DEFAULT = "0";
    public static String TYPE_ALT = "1";
    /**
     * True when userId matches the logged-in user; only then does a failed refresh fall back to
     * cached data and the publish button stay visible.
     */
    private boolean isSelfTrends ;
    private boolean isLoading = false;
    /**
     * Key passed to the view holders and to VideoPlayerManager getInstance, pause, resume and
     * release, so they all address the same player instance.
     */
    private String trendsTag = "trendlist";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mytrends;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initData() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        // The intent must carry a non-null "userid" extra, because equals is called on it just
        // below.
        userId =  getIntent().getStringExtra("userid");
        ivTopback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // emptyText is assigned in initView, so initView has to have run before this method.
        if (userId.equals(UserSession.getInstance().getUserid()) ){
            isSelfTrends = true;
            tvCentertitle.setText("我的动态");
            emptyText.setText("您还没有发表动态哦，快点击右上角发一条吧~");


            ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator.openPublish(TrendsActivity.this, 1);
                }
            });
        }else {
            isSelfTrends = false;
            tvCentertitle.setText("TA的动态");
            emptyText.setText("TA还没有动态哦，去看看其他人的动态吧~");

            ivRight.setVisibility(View.GONE);

        }

        AvatarHelper.styleTitle(tvCentertitle);

        // Loads page 0 at once so the list starts filling as soon as setup is done.
        onRefresh();
    }

    @Override
    public void initView() {
        adapter = new RecyclerArrayAdapter<TrendsModel>(this, trendsList) {


            @Override
            public int getViewType(int position) {
                // The isvideo string picks the row type: a value equal to the photo holder's
                // constant becomes that constant parsed as an int, likewise for the video
                // constant, and anything else becomes 0.
                TrendsModel trendsModel = getItem(position);
                if (trendsModel.isvideo.equals(DynamicPhotoViewHolder.defaultValue)) {
                    return Integer.valueOf(DynamicPhotoViewHolder.defaultValue);

                } else if (trendsModel.isvideo.equals(DynamicVideoViewHolder.defaultType)) {
                    return Integer.valueOf(DynamicVideoViewHolder.defaultType);
                } else return 0;
            }

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Compares against the same parsed constants used in getViewType, so the two
                // methods must agree on which holder each type number means.
                if (viewType == Integer.valueOf(DynamicPhotoViewHolder.defaultValue)) {
                    return new DynamicPhotoViewHolder(parent, getSupportFragmentManager(), trendsTag, TrendsActivity.this);

                } else if (viewType == Integer.valueOf(DynamicVideoViewHolder.defaultType)) {
                    return new DynamicVideoViewHolder(parent, getSupportFragmentManager(), trendsTag, TrendsActivity.this);
                }
                return null;
            }


        };

        // Reaching the footer calls onLoadMore; a failed page calls pauseMore, which shows the
        // error footer set next, and an empty page calls stopMore to end paging.
        adapter.setMore(R.layout.view_more, this);
        adapter.setError(R.layout.view_adaptererror, new  RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads trendsList rather than the adapter, relying on both holding the same items
                // in the same order.
                Navigator.openTrendDetail(TrendsActivity.this,trendsList.get(position).trendid, -1, trendsList.get(position).go_to_live, trendsList.get(position).theme_id, trendsList.get(position).theme_name);

            }
        });


        easyrecyclerview.setRefreshingColorResources(com.mm.michat.R.color.colorPrimary);
        errorView = easyrecyclerview.getErrorView();
        // The reload button lives inside EasyRecyclerView's error view and reruns onRefresh from
        // page 0.
        reloadButton = errorView.findViewById(com.mm.michat.R.id.rb_reloading);
        emptyView = easyrecyclerview.getEmptyView();
        emptyImage = emptyView.findViewById(com.mm.michat.R.id.iv_empty);
        emptyImage.setImageResource(R.mipmap.null_dynamic_icon);
        emptyText = emptyView.findViewById(com.mm.michat.R.id.tv_empty);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);
        easyrecyclerview.setLayoutManager(layoutManager);

        // Passes 150 dp and the screen height less 180 dp, in pixels, to VideoPlayManager; a 1920
        // px screen at density 3 gives 150 × 3 = 450 and 1920 − 540 = 1380.
        int minHeight = DensityUtils.dp2px(this,150.0F);
        int maxWidth = DensityUtils.getScreenHeight(this)-DensityUtils.dp2px(this,180.0F);
        videoPlayManager = new VideoPlayManager(com.mm.michat.R.id.trendvideo_view, minHeight, maxWidth);
        // Fetches the player instance registered under trendsTag and marks it active.
        trendsTracker = VideoPlayerManager.getInstance(trendsTag);
        trendsTracker.setActive(true);

        easyrecyclerview.getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                videoPlayManager.onScrollStateChanged(recyclerView,newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Hands the first visible and last fully visible positions, plus their difference,
                // to VideoPlayManager; first 2 and last 5 give a span of 3.
                int last = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                recyclerView.getLayoutManager().getItemCount();
                int first=((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                videoPlayManager.onScrolled(recyclerView,first,last,last-first);
                VideoPlayerManager tracker = trendsTracker;
                if (tracker != null) {
                    // A negative position means no item is tracked, so nothing is paused; with
                    // first 2 and last 5 the bounds become 1 and 6, so a playing item at 0 or 7 is
                    // paused.
                    int position = tracker.getCurrentPosition();
                    // pause playback once the playing item leaves the visible range (with one item of margin)
                    if (position >= 0 && (position < --first || position > ++last)) {
                        pauseActivityTracking(TrendsActivity.this);
                    }
                }
            }
        });

        easyrecyclerview.addItemDecoration(new  RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 4 dp of horizontal space on each side of every row and none vertically; at
                // density 2.0 that is 8 px left and right.
                outRect.set(DensityUtils.dp2px(TrendsActivity.this, 4.0F), 0,
                        DensityUtils.dp2px(TrendsActivity.this, 4.0F), 0);

            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);

            }
        });
        easyrecyclerview.setAdapterWithProgress(adapter);
        easyrecyclerview.setRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 here means the next load-more asks for page 1.
        pageIndex = 0;
        easyrecyclerview.showProgress();
        trendsRequest.getPersonalTrends(userId,pageIndex, new HttpCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess(List<TrendsModel> models) {
                // Both the adapter and trendsList are cleared before refilling, so a refresh
                // replaces the rows rather than appending to them.
                adapter.clear();
                trendsList.clear();
                easyrecyclerview.showRecycler();
                // A null or empty first page shows the empty view with the mode-specific text set
                // in initData.
                if(models==null||models.size()==0){
                    easyrecyclerview.showEmpty();
                }else {


                    trendsList.addAll(models);
                    adapter.addAll(trendsList);
                }
                // Posted to run 100 ms later, after the rows have been handed to the adapter, to
                // start whichever video is on screen.
                easyrecyclerview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        videoPlayManager.playVisible(easyrecyclerview.getRecyclerView());
                    }
                }, 100);

            }

            @Override
            public void onFail(int errorCode, String msg) {
                // for the own trends page, fall back to the locally cached user info
                if (isSelfTrends){
                    // On failure, only the user's own page reads the locally cached user info row.
                    // If that row or its JSON is missing, the error view is shown.
                    MyUserInfoForSelfModel myinfo = new Select().from(MyUserInfoForSelfModel.class).where(MyUserInfoForSelfModel_Table.type.eq(CurrentUser.CacheType.ALL)).querySingle();
                    if (myinfo != null && myinfo.responsejson != null) {
                        ApiResponse apiResonse = BaseApi.parseResponse(myinfo.responsejson);
                        List<TrendsModel> savemodels = new ArrayList<>();
                        Gson gson = new Gson();
                        // The cached response's data field is parsed as a list of trends; a null
                        // result falls through to the error view below.
                        savemodels = gson.fromJson(apiResonse.getData(), new TypeToken<List<TrendsModel>>() {
                        }.getType());
                        if (savemodels != null) {
                            // Each cached model gets its pictures and share objects serialized
                            // back into the picturesJson and shareJson string fields.
                            for (TrendsModel model: savemodels) {
                                String picturesJson = gson.toJson(model.pictures);
                                String share = gson.toJson(model.share);
                                model.picturesJson = picturesJson;
                                model.shareJson = share;
                            }
                        }
                        adapter.clear();
                        trendsList.clear();
                        easyrecyclerview.showRecycler();
                        // Unlike a live refresh, an empty cached list shows the error view, not
                        // the empty view.
                        if(savemodels==null||savemodels.size()==0){
                            easyrecyclerview.showError();
                        }else {

                            trendsList.addAll(savemodels);
                            adapter.addAll(trendsList);
                        }

                    } else {
                        easyrecyclerview.showError();
                    }
                }else {
                    easyrecyclerview.showError();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields; the EventBus registration that follows is matched by
        // unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // After unregistering, frees the player held under trendsTag.
        releaseTracking();
    }

    /**
     * Releases the shared player only when initView has created the tracker.
     */
    private void releaseTracking() {
        if (trendsTracker != null) {
            VideoPlayerManager.release(trendsTag);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        pauseTracking();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTracking();
    }

    /**
     * Called from onPause and when the playing item scrolls out of range; pauses the player stored
     * under trendsTag.
     */
    private void pauseTracking() {
        VideoPlayerManager tracker = trendsTracker;
        if (tracker != null) {
            tracker.setActive(true);

            trendsTracker.pause(trendsTag);
        }
    }


    /**
     * Called from onResume; resumes the player stored under trendsTag.
     */
    private void resumeTracking() {
        VideoPlayerManager tracker = trendsTracker;
        if (tracker != null) {
            tracker.setActive(true);
            trendsTracker.resume(trendsTag);
        }
    }

    /**
     * These static accessors let other classes read the tag, adapter, list and self flag, and
     * pause playback, without touching the private fields.
     */
    public static String getTrendsTag(TrendsActivity trendsActivity) {
        return trendsActivity.trendsTag;
    }

    public static RecyclerArrayAdapter getAdapter(TrendsActivity trendsActivity) {
        return trendsActivity.adapter;
    }

    public static List getTrendsList(TrendsActivity trendsActivity) {
        return trendsActivity.trendsList;
    }

    public static void pauseActivityTracking(TrendsActivity trendsActivity) {
        trendsActivity.pauseTracking();
    }

    public static boolean isSelfTrends(TrendsActivity trendsActivity){
        return trendsActivity.isSelfTrends;
    }

    @Override
    public void onLoadMore() {
        // Increments before the request; after a refresh at page 0, this asks for page 1.
        pageIndex++;
        trendsRequest.getPersonalTrends(userId, pageIndex, new HttpCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess(List<TrendsModel> models) {
                // A null or empty page means there is no more data, and stopMore ends further
                // load-more calls.
                if (models == null || models.size() == 0) {

                    adapter.stopMore();
                } else {

                    // Appends to both lists in the same order so click positions still map onto
                    // trendsList.
                    trendsList.addAll(models);
                    adapter.addAll(models);
                }

                Logger.log(models);
            }

            @Override
            public void onFail(int errorCode, String msg) {

                // Steps back so the retry from the error footer asks for the same page again; a
                // failed page 2 returns the index to 1, and the next attempt asks for 2.
                pageIndex--;
                adapter.pauseMore();
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshTrends(TrendEvents.TrendDeletedEvent event) {
        // Any non-null deleted-trend event reloads the list from page 0.
        if (event != null) {
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isAddTrends(FollowEvents.RelationStateEvent event) {
        // Ignores events once the activity is finishing or destroyed; this check runs only on SDK
        // 18 and later, and below that the event always proceeds.
        if (Build.VERSION.SDK_INT >= 18 && (isFinishing() || isDestroyed())) {
            return;
        }
        // Only an added relation reloads the list; other relation events change nothing.
        if (event.isAdded()) {
            onRefresh();
        }
    }
}

/*
 * Shows a pull-to-refresh, paged list of users fetched through BlindDateHttpApi. initView builds
 * the adapter, header, scroll listener and publish bar, and initData starts the first load through
 * onRefresh. onRefresh calls loadData(true), which resets the shared reqParam to page "0";
 * successes replace the list in handleRefreshResult, and failures go to handleLoadError.
 * onLoadMore raises reqParam.pagenum by one and appends each page, while the shared loading flag
 * keeps the scroll trigger and the adapter's load-more callback from starting a second request. A
 * GiftChatEvent received over EventBus after filtering or opening diamonds triggers a full
 * refresh.
 */
package com.mm.michat.collect.activity;

import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Priority;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.UserlistReqParam;
import com.mm.michat.login.entity.EmbargoInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.SysParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Navigator;
import unnamed.AppInstallUtils;
import unnamed.AvatarHelper;
import unnamed.BaseViewHolder;
import unnamed.BlindDateHttpApi;
import unnamed.BlindDateViewHolder;
import unnamed.ClickUtil;
import unnamed.CommonDialog;
import unnamed.CustomerServiceEvent;
import unnamed.DensityUtils;
import unnamed.GiftChatEvent;
import unnamed.HttpCallback;
import unnamed.ListHelper;
import unnamed.LiveDialogHelper;
import unnamed.LoadingEvent;
import unnamed.RecyclerArrayAdapter;
import unnamed.RefreshTimeManager;
import unnamed.ImageCacheUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UrlRouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Serves as the EasyRecyclerView refresh listener and the adapter's load-more listener, so a
 * pull-down goes to onRefresh and footer-driven paging goes to onLoadMore.
 */
public class MarriageSquareActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener {
    public static final String TAG = MarriageSquareActivity.class.getSimpleName();

    public static final String EXTRA_TITLE = "title";

    @BindView(R.id.ll_publish_blind)
    public LinearLayout ll_publish_blind;

    public View emptyView;

    public ImageView emptyIcon;

    public TextView emptyText;

    public RoundButton emptyButton;

    public View errorView;

    public RoundButton errorRetryButton;

    /**
     * Kept in step with the adapter: both are cleared together in handleRefreshResult and appended
     * together on each page, and initView checks its size to decide on the empty state.
     */
    public List<UserlistInfo> userList = new ArrayList<>();

    /**
     * Stays null until the header row is bound in onBindView, so loadData checks it before showing
     * the banner image.
     */
    private ImageView headerTipsImage;

    public RecyclerArrayAdapter<UserlistInfo> adapter;

    private RecyclerArrayAdapter.ItemView headerHolder;

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    // 帮助类
    private ListHelper helper = new ListHelper();

    /**
     * True while a list request is in flight; onLoadMore returns at once while it is set, and the
     * scroll listener only calls onLoadMore when it is clear. The success and failure callbacks
     * clear it again.
     */
    private boolean loading;
    // 请求的参数
    private UserlistReqParam reqParam = new UserlistReqParam();

    private SysParamBean.NearlistBean nearList = new SysParamBean.NearlistBean();
    // 向上滚动的距离
    private int upScrollDistance = 0;
    // 向下滚动的距离
    private int downScrollDistance = 0;
    // 最近请求时间
    public long lastRequestTime = System.currentTimeMillis();
    // 最近刷新时间
    public long lastRefreshTime = System.currentTimeMillis();
    // 刷新状态
    public int refreshState = -1;

    /**
     * Gates the empty-state display at the end of initView; while it is true, that block is
     * skipped.
     */
    private boolean firstLoad = true;

    public int mode = 0;

    public int lastState = 0;

    /**
     * Copied from have_upload on each refresh. A value of 1 hides the publish bar and makes
     * right_1_click open the user's own profile instead of the filter screen.
     */
    private int haveUpload = 0;

    /**
     * Limits the automatic re-requests made when a refresh returns no users. It starts at 3 and is
     * only decremented, so at most three extra requests happen during the activity's life.
     */
    private int retryCount = 3;

    /**
     * Bound to the main looper. Message what 0 carries a UserlistReqParam held back by the delayed
     * branch of loadData and applies it as a full replacement through handleRefreshResult.
     */
    public Handler refreshHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                Log.i(TAG, "start hidemode refresh");
                UserlistReqParam param = (UserlistReqParam) msg.obj;
                handleRefreshResult(param);
            }
        }
    };

    @Override
    public void initTopTitleBar() {
    }


    public boolean isBlindMode() {
        return false;
    }

    /**
     * 找出最大值
     */
    private int findMax(int[] array) {
        // Starts from element 0, so an empty array throws ArrayIndexOutOfBoundsException; for {3,
        // 9, 4} it returns 9.
        int temp = array[0];
        for (int anArray : array) {
            if (anArray > temp) {
                temp = anArray;
            }
        }
        return temp;
    }

    /**
     * Only looks up the empty view's children into the public fields and sets its text. Callers
     * must still call showEmpty() or showError() to switch the visible state.
     */
    private void showEmptyView() {
        if (recyclerView != null) {
            emptyView = recyclerView.getEmptyView();
            emptyIcon = emptyView.findViewById(R.id.iv_empty);
            emptyText = emptyView.findViewById(R.id.tv_empty);
            emptyButton = emptyView.findViewById(R.id.rbempty);

            emptyText.setText("暂无筛选用户");
        }
    }

    /**
     * 设置错误页面
     */
    private void setupErrorView() {
        // Dereferences recyclerView directly, so callers check it for null first. The retry button
        // reloads page zero with a progress indicator.
        errorView = recyclerView.getErrorView();
        errorRetryButton = errorView.findViewById(R.id.rb_reloading);
        errorRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    /**
     * Converts each dp value to pixels on every getItemOffsets call and passes them to Rect.set in
     * argument order. initView passes (0, 0, 0, 10), which gives a 10dp bottom gap under each
     * item.
     */
    private RecyclerView.ItemDecoration createSpacingDecoration(final float upPress, final float leftPress, final float rightPress, final float bottomPress) {
        RecyclerView.ItemDecoration spacingDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(DensityUtils.dpToPx(MarriageSquareActivity.this, upPress),
                        DensityUtils.dpToPx(MarriageSquareActivity.this, leftPress),
                        DensityUtils.dpToPx(MarriageSquareActivity.this, rightPress),
                        DensityUtils.dpToPx(MarriageSquareActivity.this, bottomPress));
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }
        };
        return spacingDecoration;
    }

    /**
     * Code 101 shows the error page. Code -1 parses errorMessage as EmbargoInfo JSON, shows a
     * non-cancelable contact dialog and then the error page. Any other code keeps the list if the
     * adapter has rows, otherwise shows the error page, then shows a toast. Exceptions are printed
     * and swallowed.
     */
    public void handleLoadError(int code, String errorMessage) {
        try {
            if (code == 101) {
                // Returning here also skips the LoadingEvent(false) post at the end.
                if (isFinishing()) {
                    return;
                }

                if (recyclerView != null) {
                    showEmptyView();
                    setupErrorView();
                    recyclerView.showError();
                }
            } else if (code == -1) {
                // 被限制时弹出联系客服对话框
                JsonParser parser = new JsonParser();
                // A message that is not valid JSON throws here; the outer catch then skips the
                // dialog and the LoadingEvent post.
                JsonElement json = parser.parse(errorMessage);
                Gson gson = new Gson();
                final EmbargoInfo embargoInfo = gson.fromJson(json, EmbargoInfo.class);
                final CommonDialog.DialogBuilder dialogBuilder = new CommonDialog.DialogBuilder(this);
                dialogBuilder.setMessage(embargoInfo.message);
                dialogBuilder.setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An mqqwpa link needs the QQ app. When QQ is missing, a toast is shown
                        // and the dialog is shown again. Any other link is posted in a
                        // CustomerServiceEvent for a subscriber to open.
                        if (embargoInfo.gotourl.startsWith("mqqwpa://")) {
                            if (AppInstallUtils.isAppInstalled(MarriageSquareActivity.this, "com.tencent.mobileqq")) {
                                UrlRouter.handleUrl(embargoInfo.gotourl, MarriageSquareActivity.this);
                                EventBus.getDefault().post(new CustomerServiceEvent(true));
                            } else {
                                MarriageSquareActivity.this.showShortToast("本机未安装QQ应用");
                                dialogBuilder.show();
                                return;
                            }
                        } else {
                            EventBus.getDefault().post(new CustomerServiceEvent(true, embargoInfo.gotourl));
                        }
                    }
                });
                dialogBuilder.setCancelable(false);
                dialogBuilder.show();

                if (recyclerView != null) {
                    showEmptyView();
                    setupErrorView();
                    recyclerView.showError();
                }

                loading = false;

            } else {
                // Needs adapter to exist, so this method must not run before initView.
                if (adapter.getAllData().size() > 0) {
                    if (recyclerView != null) {
                        recyclerView.showRecycler();
                    }
                } else {
                    if (recyclerView != null) {
                        showEmptyView();
                        setupErrorView();
                        recyclerView.showError();
                    }
                }
                if (code == -2) {
                    ToastUtil2.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil2.show(errorMessage);
                }

                loading = false;
            }

            EventBus.getDefault().post(new LoadingEvent(false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the whole list with one response. The refresh time is recorded before the
     * isFinishing check, so it is updated even when the activity is closing.
     */
    public void handleRefreshResult(UserlistReqParam result) {

        try {
            RefreshTimeManager.getInstance().setLastRefreshTime(System.currentTimeMillis());

            if (isFinishing()) {
                return;
            }

            recyclerView.showRecycler();

            adapter.clear();
            userList.clear();

            if (result.dataList == null ||
                    result.dataList.size() == 0) {

                showEmptyView();
                recyclerView.showEmpty();
                // For example, three empty responses in a row trigger three more requests, and a
                // fourth empty response just leaves the empty view in place.
                if (retryCount > 0) {
                    onRefresh();
                    retryCount--;
                }
            } else {
                userList.addAll(result.dataList);
                adapter.addAll(result.dataList);

            }

            loading = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With isRefresh true, a progress indicator is shown and a successful result is applied
     * immediately, together with the header fields. With isRefresh false, lastRefreshTime is
     * stamped, and a success preloads avatars and applies the result two seconds later through
     * refreshHandler.
     */
    public void loadData(final boolean isRefresh) {
        try {
            // Zeroing lasttime and setting pagenum to "0" restarts paging. The location fields are
            // copied again from the application-wide values on every call.
            reqParam.lasttime = 0;
            reqParam.latitude = MiChatApplication.latitude;
            reqParam.longitude = MiChatApplication.longitude;
            reqParam.province = MiChatApplication.province;
            reqParam.city = MiChatApplication.city;
            reqParam.district = MiChatApplication.district;
            reqParam.street = MiChatApplication.street;
            reqParam.pagenum = "0";
            lastRequestTime = System.currentTimeMillis();

            loading = true;
            if (isRefresh) {
                recyclerView.showProgress();
            } else {
                lastRefreshTime = System.currentTimeMillis();
            }

            // 发起请求
            BlindDateHttpApi.getInstance().fetchUserList("1", reqParam, new HttpCallback<UserlistReqParam>() {
                @Override
                public void onSuccess(final UserlistReqParam result) {
                    // A null result changes no rows; it only clears loading and, on a refresh,
                    // replaces the progress indicator with the list.
                    if (result == null) {
                        loading = false;
                        if (isRefresh) {
                            recyclerView.showRecycler();
                        }
                        return;
                    }

                    try {
                        loading = false;
                        if (isRefresh) {
                            // 刷新数据
                            haveUpload = result.have_upload;
                            if (haveUpload == 1) {
                                ll_publish_blind.setVisibility(View.GONE);
                            } else {
                                ll_publish_blind.setVisibility(View.VISIBLE);
                            }

                            LiveDialogHelper.pendingJson = result.authr_status;

                            // The banner appears only when the header is bound and an image URL is
                            // present. A click route is attached only when square_head_jump is
                            // non-empty.
                            if (headerTipsImage != null && !TextUtils.isEmpty(result.img)) {
                                LiveDialogHelper.loadImageHighPriorityNoCacheSkip(result.img, headerTipsImage);
                                headerTipsImage.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(result.square_head_jump)) {
                                    headerTipsImage.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            UrlRouter.handleUrl(result.square_head_jump, MarriageSquareActivity.this);
                                        }
                                    });
                                }
                            }

                            Log.i(TAG, "isRefresh true");
                            handleRefreshResult(result);
                        } else {
                            // In this branch isRefresh is false, so a refreshState of 1 or 2
                            // discards the result.
                            if (refreshState == 1
                                    || refreshState == 2) {
                                if (!isRefresh) {
                                    return;
                                }
                            }

                            // For example, if lastRefreshTime was stamped at t=0, a response at 12
                            // s is dropped, while one at 4 s is applied at about 6 s.
                            if (System.currentTimeMillis() - lastRefreshTime > 10 * 1000) {
                                return;
                            }

                            Log.i(TAG, "isRefresh false");
                            // 预加载头像，延迟2秒后再刷新列表
                            if (result.dataList.size() > 0) {
                                for (int i = 0; i < result.dataList.size(); i++) {
                                    preloadAvatar(result.dataList.get(i).headpho);
                                }
                            }

                            // new Handler() uses the calling thread's Looper. The two-second delay
                            // lets the Glide preloads warm the cache before the rows are bound on
                            // the main thread.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Message message = Message.obtain();
                                    message.obj = result;
                                    message.what = 0;
                                    refreshHandler.sendMessage(message);
                                }
                            }, 2000);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFail(int errno, String message) {
                    // Both the refresh and the delayed branch report errors through
                    // handleLoadError.
                    handleLoadError(errno, message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Empty URLs are skipped. Otherwise Glide fetches the image at high priority and keeps it in
     * both caches without showing it, so a later load of the same URL can use the cache.
     */
    public void preloadAvatar(String headpho) {
        if (!StringUtils.isEmpty(headpho)) {
            Glide.with(this).load(headpho).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
        }
    }

    @Override
    public void onRefresh() {
        loadData(true);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_marriage_square;
    }


    @Override
    public void initData() {
        // The first load goes through the same path as a pull-down refresh.
        onRefresh();
    }

    @Override
    public void initView() {
        super.initView();
        // Paired with the unregister in onDestroy; it must run before any GiftChatEvent can be
        // delivered.
        EventBus.getDefault().register(this);
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        titleBar.setCenterText("相亲角", R.color.TextColorPrimary3);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setRightImage(R.drawable.icon_mine_marriage);

        // The custom right view replaces the default one, and setTitleBarCall(this) routes
        // title-bar taps to right_1_click and right_2_click.
        View rightView = View.inflate(this, R.layout.view_shai_xuan_right, null);
        titleBar.setRightView(rightView);

        titleBar.setTitleBarCall(this);
        AvatarHelper.applyStyle(titleBar.getCenterView());

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);

        // Every row uses BlindDateViewHolder with "1", the same value passed as the first argument
        // to fetchUserList.
        adapter = new RecyclerArrayAdapter<UserlistInfo>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new BlindDateViewHolder(parent, "1");
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(this));
        recyclerView.addItemDecoration(createSpacingDecoration(0, 0, 0, 10));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);

                /**
                 * 上滑加载更多
                 */
                RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                int findLastCompletelyVisibleItemPosition = 0;
                if (layoutManager instanceof LinearLayoutManager) {
                    findLastCompletelyVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                } else if (layoutManager instanceof GridLayoutManager) {
                    findLastCompletelyVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                }

                // Paging starts near the bottom: with 20 items, reaching position 18 while
                // scrolling down with no request in flight calls onLoadMore.
                if (findLastCompletelyVisibleItemPosition >= layoutManager.getItemCount() - 2) {
                    if (dy > 0 && !loading) {
                        onLoadMore();
                        loading = true;
                    }
                }

                // 累计滑动距离超过第一个item高度的10倍时触发一次并重新计数
                int downBound = layoutManager.getChildAt(0).getHeight() * 10;
                if (dy > 0) {//向下滑动
                    downScrollDistance += Math.abs(dy);
                } else {//向上滑动
                    upScrollDistance += Math.abs(dy);
                }

                if (downScrollDistance > downBound) {

                    downScrollDistance = 0;

                    ImageCacheUtil.clearMemoryCache(MarriageSquareActivity.this);
                }

                if (upScrollDistance > downBound) {

                    upScrollDistance = 0;

                    ImageCacheUtil.clearMemoryCache(MarriageSquareActivity.this);
                }
            }
        });

        // Both callbacks call resumeMore, so load-more is resumed as soon as the error footer is
        // shown as well as when it is tapped.
        adapter.setError(R.layout.view_adaptererror, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }
        });
        // Registers this activity as the footer's load-more listener alongside the scroll trigger;
        // the loading flag keeps the two from sending the same page twice.
        adapter.setMore(R.layout.view_more, this);
        // Returns the parent instead of inflating when the activity is finishing. onBindView
        // captures headerTipsImage so that loadData can fill the banner.
        headerHolder = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                if (MarriageSquareActivity.this == null || MarriageSquareActivity.this.isFinishing()) {
                    return parent;
                }
                return LayoutInflater.from(MarriageSquareActivity.this).inflate(R.layout.blind_header_marriage_square, null);
            }

            @Override
            public void onBindView(View headerView) {
                headerTipsImage = headerView.findViewById(R.id.iv_header_tips);


            }
        };
        adapter.addHeader(headerHolder);

        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);

        if (userList != null && userList.size() <= 0 && !firstLoad) {
            showEmptyView();
            recyclerView.showEmpty();
        }

        ll_publish_blind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while ClickUtil reports a fast click on this view id, and when
                // checkFeature returns true, before opening the publish screen.
                if (ClickUtil.isFastClick(v.getId())) {
                    return;
                }
                if (AppInstallUtils.checkFeature(MarriageSquareActivity.this, "publish_marriage")){
                    return;
                }
                Navigator.openPublish(MarriageSquareActivity.this);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with EventBus.getDefault().register(this) in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread and ignored once the activity is finishing or destroyed;
     * isDestroyed needs API 17, hence the version check. A filter change or diamond purchase
     * reloads page zero.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftChatEvent giftChatEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (giftChatEvent != null) {
            if ("blind_square_screen".equals(giftChatEvent.getType())) {
                // 筛选后刷新列表
                onRefresh();
            } else if ("open_diamonds".equals(giftChatEvent.getType())) {
                // 开通钻石后刷新列表
                onRefresh();
            }
        }
    }

    @Override
    public void right_1_click() {
        super.right_1_click();

        // Uses debounce key 666, separate from the 555 used by right_2_click.
        if (ClickUtil.isFastClick(666)) {
            return;
        }

        // When the user has already uploaded, opens their own profile built from UserSession
        // fields; otherwise opens the filter screen.
        if (haveUpload == 1) {
            Navigator.openBlindData(this, UserSession.getInstance().getUserid(), UserSession.getInstance().getSelfHeadpho(),UserSession.getInstance().getRealName(),
                    UserSession.getInstance().getUserSex(), UserSession.getInstance().getAge(), "");
        } else {
            Navigator.openFilter(this);
        }
    }

    @Override
    public void right_2_click() {
        super.right_2_click();

        if (ClickUtil.isFastClick(555)) {
            return;
        }

        Navigator.openHelp(this);
    }

    /**
     * Skips while a request is in flight. If the list has not been scrolled at all (offset 0),
     * paging stops and the no-more footer is shown instead of sending a request.
     */
    @Override
    public void onLoadMore() {

        if (loading) {
            return;
        }

        if (recyclerView != null && recyclerView.getRecyclerView() != null
                && adapter != null &&
                recyclerView.getRecyclerView().computeVerticalScrollOffset() <= 0) {
            adapter.stopMore();
            adapter.setNoMore(R.layout.view_nomore);
            return;
        }

        lastRequestTime = System.currentTimeMillis();

            // For example, after a refresh pagenum is "0", so the first load-more asks for "1" and
            // the next for "2". The number is not rolled back when a request fails.
            int pageNum = Integer.valueOf(reqParam.pagenum).intValue() + 1;
            reqParam.pagenum = String.valueOf(pageNum);
            loading = true;

            BlindDateHttpApi.getInstance().fetchUserList("1", reqParam,
                    new HttpCallback<UserlistReqParam>() {
                        @Override
                        public void onSuccess(UserlistReqParam result) {
                            try {
                                // An empty page ends paging with the no-more footer; a null result
                                // throws, and the catch clears loading.
                                if (result.dataList == null ||
                                        result.dataList.size() == 0) {
                                    adapter.stopMore();
                                    adapter.setNoMore(R.layout.view_nomore);
                                } else {
                                    userList.addAll(result.dataList);
                                    adapter.addAll(result.dataList);
                                }
                                loading = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                                loading = false;
                            }
                        }

                        @Override
                        public void onFail(int errno, String message) {
                            // Switches the footer to the error layout, then also runs
                            // handleLoadError, which keeps the existing rows and shows a toast for
                            // ordinary codes.
                            try {
                                if (adapter != null) {
                                    adapter.stopMore();
                                    adapter.setError(R.layout.view_adaptererror);
                                    loading = false;
                                }
                                handleLoadError(errno, message);
                            } catch (Exception e) {
                            }
                        }
                    });
    }

    public void onEmptyRefresh() {

    }

    public void onNoMoreClick() {

    }


}

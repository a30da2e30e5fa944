/*
 * Shows a paged list of user entries fetched with BlindDateHttpApi.fetchUserList("1", ...) in an
 * EasyRecyclerView with one header, pull-to-refresh and load-more. loadData resets reqParam to
 * page "0" with the current location. A refresh response replaces the list through
 * handleRefreshResult; a non-refresh response has its head photos preloaded and is handed to
 * messageHandler two seconds later, unless it is stale or refreshState is 1 or 2. onLoadMore
 * advances reqParam.pagenum and appends each page, stepping the page back on failure, while the
 * shared loading flag keeps requests from overlapping. handleError turns failures into an error
 * view, a blocking dialog or a toast, and the scroll listener both triggers load-more and
 * periodically clears the image memory cache.
 */
package com.mm.michat.collect.fragment;

import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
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
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.UserlistReqParam;
import com.mm.michat.login.entity.EmbargoInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.SysParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.BaseFragment;
import unnamed.BaseViewHolder;
import unnamed.BlindDateHttpApi;
import unnamed.BlindDateViewHolder;
import unnamed.CacheHelper;
import unnamed.HttpCallback;
import unnamed.LiveDialogHelper;
import unnamed.RecyclerArrayAdapter;
import unnamed.LoadingEvent;
import unnamed.CustomerServiceEvent;
import unnamed.StringUtils;
import unnamed.ImageCacheUtil;
import unnamed.ToastUtil2;
import unnamed.UrlRouter;
import unnamed.AppInstallUtils;
import unnamed.Navigator;
import unnamed.ClickUtil;
import unnamed.DensityUtils;
import unnamed.CommonDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Acts as both the swipe-refresh listener and the adapter's load-more listener, so both routes
 * meet at the same loading flag and the same reqParam.
 */
public class MainMarryFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * Guards against overlapping list requests. loadData, onLoadMore and the scroll trigger set it, success
     * and failure paths clear it, and loadMore returns at once while it is set.
     */
    private boolean loading;
    /**
     * Assigned by ButterKnife binding; initView dereferences it directly, while handleError and
     * showEmptyView check it for null first.
     */
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    /**
     * These empty and error view children are looked up only when showEmptyView or showErrorView
     * runs, so they stay null until then.
     */
    public View emptyView;
    public ImageView emptyImageView;
    public TextView emptyTextView;
    public View errorView;
    public RoundButton reloadButton;
    public String tag = MainMarryFragment.class.getSimpleName();
    public static final String TITLE_KEY = "title";
    /**
     * Holds the same items as userList: every append and clear below is applied to both.
     */
    public RecyclerArrayAdapter<UserlistInfo> adapter;
    /**
     * initView shows the empty view when this is empty and firstLoad is false.
     */
    public List<UserlistInfo> userList = new ArrayList<>();
    private CacheHelper cacheHelper = new CacheHelper();
    /**
     * Reused for every request. pagenum is a decimal string: loadData sets "0", onLoadMore
     * increments it and rolls it back if the request fails.
     */
    private UserlistReqParam reqParam = new UserlistReqParam();
    /**
     * Created once and kept, so a later initView adds the same header provider to its new adapter.
     */
    private RecyclerArrayAdapter.ItemView headerProvider;
    private SysParamBean.NearlistBean nearlistBean = new SysParamBean.NearlistBean();
    /**
     * Pixels scrolled in each direction since that direction last cleared the image memory cache.
     */
    private int upScrollDistance = 0;
    private int downScrollDistance = 0;
    public RoundButton emptyButton;
    /**
     * Stamped with the current time at the start of each loadData and onLoadMore request.
     */
    public long lastRequestTime = System.currentTimeMillis();
    public ImageView punishedImage;
    public TextView searchText;
    /**
     * Set by a non-refresh loadData. A non-refresh response that arrives more than 10000 ms after
     * this is discarded.
     */
    public long lastRefreshTime = System.currentTimeMillis();
    /**
     * When 1 or 2, non-refresh responses are dropped without updating the list.
     */
    public int refreshState = -1;
    private boolean firstLoad = true;
    public int pendingCount = 0;

    @BindView(R.id.ll_publish_blind)
    public LinearLayout ll_publish_blind;
    public int  sortMode = 0;
    /**
     * Found in the header's onBindView, so it stays null until the header is bound; the refresh
     * callback checks for that.
     */
    private ImageView headerTipsImage;
    /**
     * Copied from have_upload of each refresh response. A value of 1 hides the publish button and
     * makes punishedImage open the user's marriage detail; any other value opens authentication.
     */
    private int haveUpload = 0;

    /**
     * Automatic re-refreshes still allowed after a refresh that returns no items. A non-empty
     * refresh restores it to 3.
     */
    private int retryLimit = 3;

    /**
     * Gives every item the same four offsets, each passed through DensityUtils.dip2px with the current
     * context. For example, (0, 0, 0, 10) leaves space only below each item.
     */
    private RecyclerView.ItemDecoration createItemDecoration(float left, float top, float right, float bottom) {
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The super call zeroes outRect, and the set below replaces all four sides.
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(DensityUtils.dip2px(getContext(), left), DensityUtils.dip2px(getContext(), top), DensityUtils.dip2px(getContext(), right), DensityUtils.dip2px(getContext(), bottom));
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }
        };
        return itemDecoration;
    }

    /**
     * Caches the empty view's children in fields and sets only the text; the image and button keep
     * their layout defaults. Does nothing while recyclerView is null.
     */
    private void showEmptyView() {
        if (recyclerView != null) {
            //获取emptyView
            emptyView = recyclerView.getEmptyView();
            //找到emptyView的子view
            emptyImageView = emptyView.findViewById(R.id.iv_empty);
            emptyTextView = emptyView.findViewById(R.id.tv_empty);
            emptyButton = emptyView.findViewById(R.id.rbempty);
            emptyTextView.setText("暂无筛选用户");
        }
    }

    /**
     * The reload button runs onRefresh(), which does a full refresh from page "0". Unlike showEmptyView
     * there is no null check, so callers test recyclerView first.
     */
    private void showErrorView() {
        //获取errorView
        errorView = recyclerView.getErrorView();
        //找到errorView的子view
        reloadButton = errorView.findViewById(R.id.rb_reloading);
        //给子view添加事件
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    /**
     * Puts the value under "STATUS_HIGH" in the arguments bundle, which the framework keeps when
     * it recreates the fragment through the no-argument constructor.
     */
    public static MainMarryFragment newInstance(int STATUS_HIGH) {
        Bundle args = new Bundle();
        args.putInt("STATUS_HIGH", STATUS_HIGH);
        MainMarryFragment fragment = new MainMarryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance, plus the SysParamBean parceled under TITLE_KEY.
     */
    public static MainMarryFragment newInstanceWithBean(SysParamBean bean, int STATUS_HIGH) {
        Bundle args = new Bundle();
        args.putParcelable(TITLE_KEY, bean);
        args.putInt("STATUS_HIGH", STATUS_HIGH);
        MainMarryFragment fragment = new MainMarryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_marry;
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    public void onRetry() {
        onRefresh();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        punishedImage = findViewById(R.id.img_punished);
        searchText = findViewById(R.id.txt_search);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        adapter = new RecyclerArrayAdapter<UserlistInfo>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Every view type gets the same BlindDateViewHolder.
                return new BlindDateViewHolder(parent, "1");
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getContext()));
        // 10 dp of space under each row and none on the other sides.
        recyclerView.addItemDecoration(createItemDecoration(0, 0, 0, 10));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisiblePosition = 0;
                RecyclerView.LayoutManager llm = recyclerView.getLayoutManager();
                if (llm instanceof LinearLayoutManager) {
                    lastVisiblePosition = ((LinearLayoutManager) llm).findLastVisibleItemPosition();
                } else if (llm instanceof GridLayoutManager) {
                    lastVisiblePosition = ((GridLayoutManager) llm).findLastVisibleItemPosition();
                }

                // getItemCount includes the header. With 20 items, reaching position 18 or later
                // while scrolling down asks for the next page.
                if (lastVisiblePosition >= llm.getItemCount() - 2) {
                    if (dy > 0) {
                        // Only downward scrolls start a page load, and only when no request is in
                        // flight.
                        if (!isLoading(MainMarryFragment.this)) {
                            onLoadMore();
                            setLoading(MainMarryFragment.this, true);
                        }
                    }
                }
                View childView = llm.getChildAt(0);
                int heightCount = 10;
                // The threshold is ten heights of the first visible child. For example, a 300 px
                // child gives 3000 px.
                int maxDistance = childView.getHeight() * heightCount;
                // A dy of 0 goes to the upward branch but adds nothing.
                if (dy > 0) {
                    setDownScrollDistance(MainMarryFragment.this, getDownScrollDistance(MainMarryFragment.this) + Math.abs(dy));
                } else {
                    setUpScrollDistance(MainMarryFragment.this, getUpScrollDistance(MainMarryFragment.this) + Math.abs(dy));
                }
                // Each direction counts on its own. Passing the threshold clears the memory cache
                // through ImageCacheUtil and restarts that direction's count at 0.
                if (getDownScrollDistance(MainMarryFragment.this) > maxDistance) {
                    setDownScrollDistance(MainMarryFragment.this, 0);
                    ImageCacheUtil.clearMemoryCache(getContext());
                }

                if (getUpScrollDistance(MainMarryFragment.this) > maxDistance) {
                    setUpScrollDistance(MainMarryFragment.this, 0);
                    ImageCacheUtil.clearMemoryCache(getContext());
                }


            }


        });
        // Both showing and tapping the error footer call resumeMore, so loading more can start
        // again after a failed page.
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

        // The fragment is the load-more listener, so onLoadMore runs when the view_more footer is
        // reached.
        adapter.setMore(R.layout.view_more, MainMarryFragment.this);


        if (headerProvider == null) {
            headerProvider = new RecyclerArrayAdapter.ItemView() {
                @Override
                public void onBindView(View contentView) {

                    // Saves the tips image so the refresh callback can set its picture and click
                    // target.
                    headerTipsImage = contentView.findViewById(R.id.iv_header_tips);
                }

                @Override
                public View onCreateView(ViewGroup parent) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        // Inflated with a null root. When there is no live activity, an empty
                        // view is returned instead of a new header.
                        return LayoutInflater.from(getActivity()).inflate(R.layout.blind_header_marriage_square, null);
                    } else {
                        return new View(parent.getContext());
                    }
                }
            };
        }
        adapter.addHeader(headerProvider);

        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);


        // Covers a fragment view that is recreated after a load that found nothing.
        if (userList != null && userList.size() <= 0 && !firstLoad) {
            showEmptyView();
            recyclerView.showEmpty();
        }
        ll_publish_blind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Fast-click guard keyed by the view id. The search handler below keys it by the
                // constant 555 instead.
                if (ClickUtil.isFastClick(view.getId())) {
                    return;
                }
                // The click stops here when checkLogin returns true.
                if (AppInstallUtils.checkLogin(getContext(), "publish_marriage")) {
                    return;
                }
                Navigator.openPublishBlind(getContext());
            }
        });

        punishedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // haveUpload of 1 opens marriage detail with the current session user's id, photo,
                // name, sex and age; any other value opens authentication.
                if (getHaveUpload(MainMarryFragment.this) == 1) {
                    Navigator.openMarriageDetail(getContext(), UserSession.getInstance().getUserid()
                            , UserSession.getInstance().getSelfHeadpho(), UserSession.getInstance().getRealName(),
                            UserSession.getInstance().getUserSex(), UserSession.getInstance().getAge(), "");
                } else {
                    Navigator.openAuthentication(getContext());
                }

            }
        });
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isFastClick(555)) {
                    return;
                }

                Navigator.openSearch(getContext());
            }
        });
    }



    /**
     * Branches on errorCode. 101 shows the error view. -1 parses errorMsg as an EmbargoInfo JSON
     * body and shows a non-cancelable dialog plus the error view. Any other code keeps the list if
     * it has data and otherwise shows the error view, then toasts the message. LoadingEvent(false)
     * is posted afterwards, but only if nothing threw; exceptions are printed and swallowed.
     */
    public void handleError(int errorCode, String errorMsg) {
        try {
            if (errorCode == 101) {
                if (recyclerView != null) {
                    showEmptyView();
                    showErrorView();
                    recyclerView.showError();
                }
            } else if (errorCode == -1) {

                // Gson's JsonParser throws on malformed JSON. The catch below then skips the
                // dialog and the LoadingEvent.
                JsonElement jsonElement = new JsonParser().parse(errorMsg);
                EmbargoInfo embargoInfo = new Gson().fromJson(jsonElement, EmbargoInfo.class);

                CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(getContext());
                builder.setMessage(embargoInfo.message);
                builder.setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (embargoInfo.gotourl.startsWith("mqqwpa://")) {
                            if (AppInstallUtils.isAppInstalled(getContext(), "com.tencent.mobileqq")) {
                                UrlRouter.handleUrl(embargoInfo.gotourl, getContext());
                                EventBus.getDefault().post(new CustomerServiceEvent(true));
                            } else {
                                showToast(MainMarryFragment.this, "本机未安装QQ应用");
                                builder.show();
                            }

                        } else {
                            EventBus.getDefault().post(new CustomerServiceEvent(true, embargoInfo.gotourl));
                        }

                    }
                });
                builder.setCancelable(false);
                builder.show();

                if (recyclerView != null) {
                    showEmptyView();
                    showErrorView();
                    recyclerView.showError();
                }
                loading = false;
            } else {
                // A failed request leaves existing rows visible; the error view replaces the list
                // only when the adapter is empty.
                if (adapter.getAllData().size() > 0) {
                    if (null != recyclerView) {
                        recyclerView.showRecycler();
                    }
                } else {
                    if (recyclerView != null) {
                        showEmptyView();
                        showErrorView();
                        recyclerView.showError();
                    }
                }

                // -2 replaces the server message with a fixed network-failure text before it is
                // toasted.
                if (errorCode == -2) {
                    errorMsg = "网络连接失败，请检查您的网络";
                }
                ToastUtil2.show(errorMsg);
                loading = false;
            }
            EventBus.getDefault().post(new LoadingEvent(false));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {
        if (loading) {
            return;
        }

        if (recyclerView != null && recyclerView.getRecyclerView() != null && adapter != null && recyclerView.getRecyclerView().computeVerticalScrollOffset() <= 0) {
            adapter.stopMore();
            adapter.setNoMore(R.layout.view_nomore);
            return;
        }
        lastRequestTime = System.currentTimeMillis();
        // Integer.valueOf throws on a non-numeric pagenum. After loadData it is "0", so the first
        // call requests page 1 and stores "1".
        int pageNum = Integer.valueOf(reqParam.pagenum);
        final int requestedPage = ++pageNum;
        reqParam.pagenum = String.valueOf(requestedPage);
        loading = true;


        BlindDateHttpApi.getInstance().fetchUserList("1", reqParam, new HttpCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam data) {
                try {
                    // A null or empty page ends paging with the no-more footer. Otherwise the
                    // items are appended to both userList and the adapter.
                    if (data.dataList == null || data.dataList.size() == 0) {
                        adapter.stopMore();
                        adapter.setNoMore(R.layout.view_nomore);
                    } else {
                        userList.addAll(data.dataList);
                        adapter.addAll(data.dataList);
                    }
                    setLoading(MainMarryFragment.this, false);
                } catch (Exception e) {
                    return;
                }

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                try {
                    // Rolls back only if pagenum still equals the page this request set. For
                    // example, a failed page "3" returns to "2", but if a loadData has reset
                    // pagenum to "0" in the meantime, it stays "0".
                    if (String.valueOf(requestedPage).equals(reqParam.pagenum)) {
                        reqParam.pagenum = String.valueOf(requestedPage - 1);
                    }
                    if (adapter != null) {
                        adapter.stopMore();
                        adapter.setError(R.layout.view_adaptererror);
                        setLoading(MainMarryFragment.this, false);
                    }
                    handleError(errorCode, errorMsg);
                } catch (Exception e) {
                    return;
                }
            }
        });

    }

    /**
     * Replaces the list contents with the response. An empty result shows the empty view and
     * starts another refresh. Starting from 3, at most three automatic refreshes run back to back,
     * each decrementing retryLimit. Any non-empty result restores the limit to 3.
     */
    public void handleRefreshResult(UserlistReqParam data) {
        try {
            recyclerView.showRecycler();
            adapter.clear();
            userList.clear();

            if (data.dataList == null || data.dataList.size() == 0) {
                showEmptyView();
                recyclerView.showEmpty();
                //刷新为空
                if(retryLimit>0){
                    onRefresh();
                    retryLimit--;
                }

            } else {
                retryLimit = 3;
                userList.addAll(data.dataList);
                adapter.addAll(data.dataList);
            }
            loading = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets paging (pagenum "0", lasttime 0) and copies the location fields from
     * MiChatApplication as they stand. A refresh calls recyclerView.showProgress(); a non-refresh load stamps
     * lastRefreshTime for the staleness check.
     */
    public void loadData(boolean isRefresh) {
        try {
            lastRequestTime = System.currentTimeMillis();
            reqParam.lasttime = 0;
            reqParam.latitude = MiChatApplication.latitude;
            reqParam.longitude = MiChatApplication.longitude;
            reqParam.province = MiChatApplication.province;
            reqParam.city = MiChatApplication.city;
            reqParam.district = MiChatApplication.district;
            reqParam.street = MiChatApplication.street;
            reqParam.pagenum = "0";
            loading = true;
            if (isRefresh) {
                recyclerView.showProgress();
            } else {
                lastRefreshTime = System.currentTimeMillis();
            }
            BlindDateHttpApi.getInstance().fetchUserList("1", reqParam, new HttpCallback<UserlistReqParam>() {
                @Override
                public void onSuccess(UserlistReqParam data) {
                    // A null response is ignored.
                    if (data == null) {
                        return;
                    }
                    try {
                        loading = false;
                        if (isRefresh) {
                            // These steps run only on refresh: they update the publish button, the
                            // shared LiveDialogHelper.pendingJson and the header image before the
                            // list is replaced.
                            setHaveUpload(MainMarryFragment.this, data.have_upload);
                            if (getHaveUpload(MainMarryFragment.this) == 1) {
                                ll_publish_blind.setVisibility(View.GONE);
                            } else {
                                ll_publish_blind.setVisibility(View.VISIBLE);
                            }
                            LiveDialogHelper.pendingJson = data.authr_status;
                            // The header image loads only when the header is bound and img is
                            // non-empty. A click target is attached only when square_head_jump is
                            // non-empty.
                            if(getHeaderTipsImage(MainMarryFragment.this)!=null&&!TextUtils.isEmpty(data.img)){
                                LiveDialogHelper.loadImageHighPriorityNoCacheSkip(data.img,getHeaderTipsImage(MainMarryFragment.this));
                                getHeaderTipsImage(MainMarryFragment.this).setVisibility(View.VISIBLE);
                                if(!TextUtils.isEmpty(data.square_head_jump)){
                                    getHeaderTipsImage(MainMarryFragment.this).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            UrlRouter.handleUrl(data.square_head_jump,getContext());
                                        }
                                    });
                                }
                            }

                            Log.i(tag, "isRefresh true");
                            handleRefreshResult(data);
                        } else {
                            // Non-refresh responses are dropped while refreshState is 1 or 2.
                            if (refreshState == 1 || refreshState == 2) {
                                if (!isRefresh) {
                                    return;
                                }
                            }

                            long lastTime = System.currentTimeMillis();
                            // Staleness check against lastRefreshTime. For example, a response
                            // 12000 ms after the request is discarded, while one after 8000 ms is
                            // kept.
                            if (lastTime - lastRefreshTime > 10000) {
                                return;
                            }
                            Log.i(tag, "isRefresh false");
                            // Each head photo is preloaded now so it can already be in Glide's
                            // cache when the list is replaced two seconds later.
                            if (data.dataList.size() > 0) {
                                for (int i = 0; i < data.dataList.size(); i++) {
                                    preloadImage(data.dataList.get(i).headpho);
                                }
                            }
                            // After 2000 ms the response is sent to messageHandler, which applies
                            // it on the main thread through handleRefreshResult, just as a refresh
                            // would.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    Message message = Message.obtain();
                                    message.obj = data;
                                    message.what = 0;
                                    messageHandler.sendMessage(message);
                                }
                            }, 2000);

                        }

                    } catch (Exception e) {
                        return;
                    }

                }

                @Override
                public void onFail(int errorCode, String errorMsg) {

                    handleError(errorCode, errorMsg);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips any URL that StringUtils.isEmpty reports as empty. Otherwise Glide fetches it at high
     * priority with every disk cache strategy and no target view.
     */
    public void preloadImage(String headpho) {
        if (StringUtils.isEmpty(headpho)) {
            return;
        }
        Glide.with(this)
                .load(headpho)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .preload();
    }

    /**
     * Bound to the main looper so list updates run on the UI thread. Only what == 0 is handled,
     * and its obj must be a UserlistReqParam.
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 0) {
                Log.i(tag, "start hidemode refresh");
                final UserlistReqParam data = (UserlistReqParam) message.obj;
                UserlistReqParam data2 = data;
                handleRefreshResult(data2);
            }

        }
    };

    /**
     * Returns the largest element, for example 7 for {3, 7, 5}. It reads arr[0] first, so an empty
     * array throws ArrayIndexOutOfBoundsException.
     */
    private int maxOf(int[] arr) {
        int max = arr[0];
        for (int i : arr) {
            if (i > max) max = i;
        }
        return max;
    }

    /**
     * These static accessors expose private fields to the anonymous listeners and callbacks above.
     * Each setter returns the value it stored.
     */
    public static boolean isLoading(MainMarryFragment obj) {
        return obj.loading;
    }

    public static boolean setLoading(MainMarryFragment obj, boolean loading) {
        obj.loading = loading;
        return loading;
    }

    public static int getDownScrollDistance(MainMarryFragment obj) {
        return obj.downScrollDistance;
    }

    public static int setDownScrollDistance(MainMarryFragment obj, int downScrollDistance) {
        obj.downScrollDistance = downScrollDistance;
        return downScrollDistance;
    }

    public static int getUpScrollDistance(MainMarryFragment obj) {
        return obj.upScrollDistance;
    }

    public static int setUpScrollDistance(MainMarryFragment obj, int upScrollDistance) {
        obj.upScrollDistance = upScrollDistance;
        return upScrollDistance;
    }

    public static ImageView getHeaderTipsImage(MainMarryFragment obj) {
        return obj.headerTipsImage;
    }

    public static ImageView setHeaderTipsImage(MainMarryFragment obj, ImageView headerTipsImage) {
        obj.headerTipsImage = headerTipsImage;
        return headerTipsImage;
    }

    public static int getHaveUpload(MainMarryFragment obj) {
        return obj.haveUpload;
    }

    public static int setHaveUpload(MainMarryFragment obj, int haveUpload) {
        obj.haveUpload = haveUpload;
        return haveUpload;
    }

    /**
     * Delegates to BaseFragment's showShortToast on the given fragment.
     */
    public static void showToast(MainMarryFragment obj, String text) {
        obj.showShortToast(text);
    }

    @Override
    public void onPageShow() {

    }

    @Override
    public void onPageHide() {

    }

}

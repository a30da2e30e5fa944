/*
 * Shows one page-by-page ranking list whose board is picked by the data type and time type passed
 * to newInstance. initView builds the adapter and wires the error view, empty view and scroll
 * listener. onRefresh then loads page 0, and onLoadMore appends the next pages. Both share
 * reqParam, whose pagenum carries the paging position, and the loadingMore flag, which keeps
 * load-more requests from overlapping. Results arrive in async callbacks that may run after
 * onDestroyView has nulled the views, so each step checks the activity and the view references
 * first.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.adapter.UserLoveRankViewHolderK1;
import com.mm.michat.home.entity.SelfRankBean;
import com.mm.michat.home.params.UserRankReqParam;
import com.mm.michat.personal.model.LoveRankModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.RecyclerArrayAdapter;
import unnamed.BaseFragment;
import unnamed.BaseViewHolder;
import unnamed.DensityUtils;
import unnamed.HttpCallback;
import unnamed.DividerDecoration;
import unnamed.LiveFinishEvent;
import unnamed.Logger;
import unnamed.RankService;
import unnamed.ImageCacheUtil;
import unnamed.ToastUtil2;
import unnamed.UserInfoUpdateEvent;

//魅力榜单
public class LoveRankListFragmentK1 extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnNoMoreListener {
    /**
     * Bound by ButterKnife in onCreateView and set to null in onDestroyView, so request callbacks
     * must null-check it.
     */
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    public RoundButton reloadButton;
    public View errorView;
    public View emptyView;
    public ImageView emptyImageView;
    public TextView emptyTextView;
    /**
     * onRefresh resets this to 0, but the paging requests read reqParam.pagenum instead.
     */
    public int currentPage = 0;    //分页页号
    public RankService rankRepository = new RankService();
    /**
     * Shared by the refresh and load-more requests; pagenum is the only field that differs between
     * them.
     */
    public UserRankReqParam reqParam = new UserRankReqParam();
    private RecyclerArrayAdapter<LoveRankModel> rankAdapter;
    private String dataType;
    private String timeType;
    public  RecyclerArrayAdapter.ItemView emptyStateCallback;
    /**
     * Mirrors the adapter's rows: a refresh replaces it and load-more appends to it. initView
     * re-adds it when the view is rebuilt.
     */
    private List<LoveRankModel> rankList = new ArrayList<>();
    private List<LoveRankModel> cachedRankList = new ArrayList();
    public Unbinder unbinder;
    /**
     * True while a load-more request is in flight; reset to false in every load-more callback
     * path.
     */
    private boolean loadingMore;
    /**
     * Scroll distances in pixels, collected up and down separately, that trigger clearing the
     * image memory cache.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;
    public LoveRankListFragmentK1() {
    }
    /**
     * The two types are stored in the arguments under "datatype" and "timetype", which initView
     * reads back. Arguments are restored by Android when the fragment is recreated.
     */
    public  static LoveRankListFragmentK1 newInstance(String dataType, String timeType ) {
        //实例化Bundle: 用于存储字符串
        Bundle args = new Bundle();
        LoveRankListFragmentK1 fragment=new LoveRankListFragmentK1();
        args.putString("datatype", dataType);
        args.putString("timetype", timeType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getContentView() {
        return R.layout.fragment_ranklist;
    }

    /**
     * Reloads from page 0. On success it replaces every row, or shows the empty view when the page
     * has no items. On failure it shows the error view and a toast.
     */
    @Override
    public void onRefresh() {
        //强制刷新
        currentPage = 0;
        recyclerView.showProgress();
        reqParam.datatype = dataType;
        reqParam.timetype = timeType;
        reqParam.pagenum = 0;
        // The callback may arrive after the activity has finished or the view has been destroyed,
        // hence the guards that follow.
        rankRepository.getRankList(reqParam, new HttpCallback<UserRankReqParam>() {
            @Override
            public void onSuccess(UserRankReqParam param) {
                if (getActivity()==null){
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                // When the response carries the user's own entry, its sort value is posted on
                // EventBus, tagged with this board's data and time type, so subscribers can tell
                // which board the rank belongs to.
                if(param.self_data!=null){
                    SelfRankBean self_data = param.self_data;
                    LiveFinishEvent event = new LiveFinishEvent();
                    event.setAction("update_mine_ranking");
                    event.setDataType(dataType);
                    event.setTimeType(timeType);
                    event.setRank(self_data.sort);
                    EventBus.getDefault().post(event);
                }
                if (recyclerView != null) {
                    recyclerView.showRecycler();
                }
                // The adapter and list are cleared before any new data is added, so a refresh
                // never appends to old rows.
                if (rankAdapter != null) {
                    rankAdapter.clear();
                }
                rankList.clear();
                if (param.rankModelList == null || param.rankModelList.size() == 0) {
                    if (recyclerView != null) {
                        recyclerView.showEmpty();
                    }
                } else {
                    rankList = param.loveRankModelList;
                    if (rankAdapter != null) {
                        rankAdapter.addAll(rankList);
                    }
                }
            }

            @Override
            public void onFail(int error, String msg) {
                if (getActivity()==null){
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                if (recyclerView != null) {
                    recyclerView.showError();
                }
                // Error code -1 gets a fixed network-failure message; any other code shows the
                // message the server returned.
                if (error == -1) {
                    ToastUtil2.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil2.show(msg);
                }
            }
        });

    }

    /**
     * Runs the first load through the same path as pull-to-refresh.
     */
    @Override
    public void lazyLoad() {
        onRefresh();
    }

    /**
     * Needs the ButterKnife binding from onCreateView, because it dereferences recyclerView
     * straight away.
     */
    @Override
    public void initView() {


        dataType = getArguments().getString("datatype");
        timeType = getArguments().getString("timetype");

        // Each row holder gets the child fragment manager and this board's data and time type.
        rankAdapter = new RecyclerArrayAdapter<LoveRankModel>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new UserLoveRankViewHolderK1(parent, getChildFragmentManager(), dataType, timeType);
            }
        };
        // Registers this fragment as the load-more listener, with view_more as the footer.
        rankAdapter.setMore(R.layout.view_more, this);
        // Both showing and tapping the error footer resume load-more, so the next scroll to the
        // bottom retries.
        rankAdapter.setError(R.layout.view_adaptererror, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                rankAdapter.resumeMore();
            }
            @Override
            public void onErrorClick() {
                rankAdapter.resumeMore(); //重试
            }
        });
        rankAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        // The error and empty views come from EasyRecyclerView. The reload button on the error
        // view runs a full refresh.
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        emptyImageView = emptyView.findViewById(R.id.iv_empty);
        emptyImageView.setImageResource(R.mipmap.recycleview_trendsenpty);
        emptyTextView = emptyView.findViewById(R.id.tv_empty);
        emptyTextView.setText("暂无数据，\n亲先去大厅逛一逛吧，关注一些您喜欢的朋友吧~");

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        // Must be a LinearLayoutManager, because the scroll listener casts to one to find the last
        // visible position.
        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        //----------------item divider--------------------------------- ----
        DividerDecoration dividerItemDecorationShort = new DividerDecoration(Color.parseColor("#f1f1f1"), DensityUtils.dp2px(getContext(), 1.0F));
        recyclerView.addItemDecoration(dividerItemDecorationShort);

        //监听recyclerView的上下拉事件
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 提前加载更多内容，提升体验
                if (((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findLastCompletelyVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 2) {
                    if (dy > 0) {
                        if (!loadingMore) {
                            onLoadMore();
                            loadingMore = true;
                        } else {
                            Logger.e("ignore manually update!");
                        }
                    }
                }
                // With no items there is no row height to measure, so distance tracking is
                // skipped.
                if (recyclerView.getAdapter().getItemCount() <= 0) {
                    return;
                }

                // The threshold is eight times the height of the first child: a 150 px row gives
                // 1200 px. 5088 is used only when no child is attached.
                View firstVisibleItemView = recyclerView.getLayoutManager().getChildAt(0);
                int halfscreenHeight = 5088;
                if (firstVisibleItemView != null) {
                    int height = firstVisibleItemView.getHeight();
                    halfscreenHeight = height * 8;
                }

                // dy > 0 counts as scrolling down. Zero and negative values add to the upward
                // total.
                if (dy > 0) {
                    scrollDownDistance += Math.abs(dy);
                } else {
                    scrollUpDistance += Math.abs(dy);
                }
                // Once either total passes the threshold, it is reset to 0 and the image memory
                // cache is cleared, so clearing repeats every threshold's worth of scrolling.
                if (scrollDownDistance > halfscreenHeight) {
                    scrollDownDistance = 0;
                    //滑出缓存
                    Logger.e("下拉清缓存");
                    ImageCacheUtil.clearMemoryCache(getContext());
                }

                if (scrollUpDistance > halfscreenHeight) {
                    scrollUpDistance = 0;
                    Logger.e("上滑清缓存");
                    ImageCacheUtil.clearMemoryCache(getContext());
                }
            }
        });
        // rankList is empty on first creation. When the view is recreated it still holds the
        // earlier rows, so they reappear without a request.
        rankAdapter.addAll(rankList);
        recyclerView.setAdapterWithProgress(rankAdapter);
        // Pull-to-refresh calls onRefresh.
        recyclerView.setRefreshListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the EventBus call in onDestroy; both are tied to the fragment's lifecycle, not
        // its view's.
        EventBus.getDefault().register(this);
    }
    /**
     * Binds ButterKnife to the view the base class inflated; the Unbinder is kept for
     * onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Detaches the adapter and drops the view references so later callbacks find nulls and skip UI
     * work. Only then does it unbind.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView.getRecyclerView().setAdapter(null);
        recyclerView = null;
        rankAdapter = null;
        contentView = null;
        unbinder.unbind();
        Logger.e("onDestroyView"+LoveRankListFragmentK1.this.getClass().getName()+"===="+this.toString()+"===="+reqParam.datatype);
    }


    /**
     * Refreshes this board when user info changes, but only while the fragment is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(UserInfoUpdateEvent event) {
        // On SDK 18 and above, a detached or hidden fragment ignores the event.
        if(Build.VERSION.SDK_INT >= 18) {
            if (isDetached() || isHidden()) {
                //Fragment invisible to user
                return;
            }
        }
        // getUserVisibleHint is false for pages of a pager that the user is not looking at.
        if (getUserVisibleHint() && event != null) {
            Logger.e("onRefresh------timetype="+timeType+"------datatype="+dataType);
            //强制刷新
            onRefresh();
        }
    }





    /**
     * Guarded by loadingMore, so only one page request runs at a time.
     */
    @Override
    public void onLoadMore() {
        // The page number advances before the request; a failed request steps it back.
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        // Requests the page after the last one asked for: after a refresh, pagenum 0 becomes 1.
        final int page = reqParam.pagenum + 1;
        reqParam.pagenum = page;
        rankRepository.getRankList(reqParam, new HttpCallback<UserRankReqParam>() {
            @Override
            public void onSuccess(UserRankReqParam param) {
                if (getActivity()==null){
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                // An empty page ends paging: load-more is paused and the no-more footer is shown.
                if (param.rankModelList == null || param.rankModelList.size() == 0) {
                    if (rankAdapter != null) {
                        rankAdapter.pauseMore();
                        rankAdapter.setNoMore(R.layout.view_nomore);
                    }
                    loadingMore = false;
                } else {
                    // New rows go to both rankList and the adapter, keeping the two in step.
                    rankList.addAll(param.loveRankModelList);
                    if (rankAdapter != null) {
                        rankAdapter.addAll(param.loveRankModelList);
                    }
                    loadingMore = false;
                }
            }

            @Override
            public void onFail(int error, String msg) {
                if (getActivity()==null){
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                // Rolls back only if pagenum is still the one requested. If a refresh has reset it
                // to 0 in the meantime, it is left alone; otherwise page 3 failing puts it back to
                // 2, so the retry asks for page 3 again.
                if (reqParam.pagenum == page) {
                    reqParam.pagenum = page - 1;
                }
                loadingMore = false;
                if (rankAdapter != null) {
                    rankAdapter.pauseMore();
                    rankAdapter.setError(R.layout.view_adaptererror);
                }
                if (error == -1) {
                    ToastUtil2.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil2.show(msg);
                }

            }
        });

    }

    /**
     * The no-more footer has no show or click behaviour.
     */
    @Override
    public void onNoMoreShow() {
    }

    @Override
    public void onNoMoreClick() {
    }

}

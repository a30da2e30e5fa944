/*
 * Shows one ranking list, chosen by the data type and time type passed in as arguments, with the
 * first three entries drawn in a header and the rest as adapter rows. initView builds the adapter,
 * header and scroll listener, and the first call posts onRefresh after a short delay. onRefresh
 * fetches page 0, replaces rankList, moves its first three entries into topThreeList and stores
 * the viewer's access fields. Scrolling near the end, or the adapter's more view, calls
 * onLoadMore, which appends later pages. tryOpenUserInfo uses the stored access fields to choose
 * between opening a profile and showing an upgrade dialog.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.adapter.UserRankViewHolder;
import com.mm.michat.home.entity.SelfRankBean;
import com.mm.michat.home.params.UserRankReqParam;
import com.mm.michat.home.ui.activity.RankActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.RankModel;
import com.mm.michat.zego.model.UserUpgradeEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.AvatarHelper;
import unnamed.BaseFragment;
import unnamed.BaseViewHolder;
import unnamed.DensityUtils;
import unnamed.ImageCacheUtil;
import unnamed.Navigator;
import unnamed.RankService;
import unnamed.RecyclerArrayAdapter;
import unnamed.ReqCallback;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.LiveDialogHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Serves as its own load-more listener and swipe-refresh listener, so the adapter's more view, the
 * scroll listener and the pull gesture all reach onLoadMore or onRefresh.
 */
public class RankListFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnMoreListener {

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    /**
     * The empty, error and reload views come from the recycler view itself in initView rather than
     * from ButterKnife binding.
     */
    public View emptyView;
    public RoundButton reloadButton;
    public View errorView;

    public TextView emptyText;
    public ImageView emptyImage;
    public Unbinder unbinder;
    /**
     * Set to null in onDestroyView, so every network callback checks it before touching the
     * adapter.
     */
    private RecyclerArrayAdapter<RankModel> rankAdapter;
    /**
     * Header item that draws the first three entries from topThreeList; it is added to the adapter
     * ahead of the normal rows.
     */
    public RecyclerArrayAdapter.ItemView topRankBinder;
    public static final String DATATYPE = "datatype";
    public static final String TIMETYPE = "timetype";
    private String dataType;
    private String timeType;
    /**
     * True while a next-page request is in flight; it keeps the scroll listener and the adapter
     * from sending the same page twice.
     */
    private boolean loadingMore;
    private Handler handler = new Handler();
    public int refreshCounter = 0;
    public RankService rankRequester = new RankService();
    /**
     * One request object reused by every call; pagenum in it is the page cursor that onRefresh
     * resets to 0 and onLoadMore moves.
     */
    public UserRankReqParam reqParam = new UserRankReqParam();
    /**
     * Rows shown below the header; after a refresh it holds the server list minus the first three
     * entries, and pages are appended to it.
     */
    private List<RankModel> rankList = new ArrayList<>();
    /**
     * Holds either no entries or exactly three, because splitTopThree fills it only when at least
     * three rows arrived.
     */
    private List<RankModel> topThreeList = new ArrayList<>();
    /**
     * The two distance counters add up scrolled pixels per direction and are reset to 0 whenever
     * they pass the cache-clearing threshold.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;
    /**
     * Kept across view recreation, so only the first initView starts a delayed refresh.
     */
    private boolean initialized = false;
    /**
     * Server-supplied value from self_data; 1 lets the viewer open profiles whatever their level.
     */
    private int paidFlag = 0;
    /**
     * Minimum user level for opening profiles, kept as a string and replaced by a non-empty
     * see_level from each refresh response.
     */
    private String seeLevel = "29";
    /**
     * The negative and positive fields are null until a refresh response carries self_data, and
     * they supply the button texts and links for the upgrade dialog.
     */
    private SelfRankBean.Negative negative;
    private SelfRankBean.Positive positive;


    /**
     * Opens the profile when paidFlag is 1 or the user's level is at least seeLevel; for example,
     * with seeLevel "29" a level 30 user opens it and a level 12 user does not.
     */
    private void tryOpenUserInfo(String userid) {
        try {
            // Any exception thrown here or in the branches, such as from parsing a non-numeric
            // seeLevel or from reading negative or positive before they are set, is caught below
            // and nothing is shown.
            if ((paidFlag == 1) || UserSession.getInstance().getIntLevel() >= Integer.parseInt(seeLevel)) {
                Navigator.openUserInfo(getContext(), userid);
            } else {
                // The upgrade dialog is only shown when the host activity is a RankActivity; in
                // any other host a user below the level gets no response.
                if (getActivity() instanceof RankActivity) {
                    UserUpgradeEntity userUpgradeEntity = new UserUpgradeEntity();
                    userUpgradeEntity.hintTitle = "温馨提示";
                    userUpgradeEntity.hintContent = "您需达到" + seeLevel + "级即可与女神榜上的主播亲密互动";

                    userUpgradeEntity.negativeName = negative.getName();
                    userUpgradeEntity.negativeShortLink = negative.getUrl();

                    userUpgradeEntity.middleName = positive.getName();
                    userUpgradeEntity.middleShortLink = positive.getUrl();
                    userUpgradeEntity.webTitle = positive.getTitle();
                    userUpgradeEntity.webRightName = positive.getRight_name();
                    userUpgradeEntity.webRightLink = positive.getRight_url();

                    userUpgradeEntity.positiveName = "好的";
                    userUpgradeEntity.positiveShortLink = "";

                    LiveDialogHelper.showUserUpgradeDialog(getActivity().getSupportFragmentManager(), userUpgradeEntity);
                }

            }
        } catch (Exception e) {

        }

    }

    /**
     * Stores both type strings in the arguments bundle, so initView reads them back when the
     * fragment is created or recreated by the framework.
     */
    public static RankListFragment newInstance(String dataType, String timeType) {
        Bundle args = new Bundle();
        RankListFragment rankListFragment = new RankListFragment();
        args.putString(DATATYPE, dataType);
        args.putString(TIMETYPE, timeType);
        rankListFragment.setArguments(args);
        return rankListFragment;
    }


    @Override
    public int getContentView() {
        return R.layout.fragment_ranklist;
    }

    @Override
    public void initView() {
        // getArguments must be set, as newInstance does, or this throws before any view is set up.
        dataType = getArguments().getString(DATATYPE);
        timeType = getArguments().getString(TIMETYPE);

        // The header binder has to exist before addHeader below is called.
        initTopRankBinder();
        rankAdapter = new RecyclerArrayAdapter<RankModel>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new UserRankViewHolder(parent, getChildFragmentManager(), dataType, timeType);
            }
        };
        // Registered once per adapter; because it draws topThreeList, the header stays blank until
        // a refresh has filled that list.
        rankAdapter.addHeader(topRankBinder);
        // The adapter calls onLoadMore when its more view comes into view, next to the scroll
        // listener's own trigger.
        rankAdapter.setMore(R.layout.view_more, (RecyclerArrayAdapter.OnLoadMoreListener) this);
        // Showing or clicking the error footer calls resumeMore, so the adapter can ask for the
        // same page again after onLoadMore has stepped pagenum back.
        rankAdapter.setError(R.layout.view_adaptererror, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                rankAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                rankAdapter.resumeMore();
            }
        });
        // Row taps only open profiles on the nvshen list, only for viewers whose sex is not "2",
        // only when the row has a userid, and only when the row's hide value is not 1.
        rankAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (dataType.equals("nvshen")) {
                    if (!StringUtils.isEmpty(rankList.get(position).userid) && !"2".equals(UserSession.getInstance().getUserSex())) {
                        if (rankList.get(position).hide != 1) {
                            tryOpenUserInfo(rankList.get(position).userid);
                        }
                    }
                }
            }
        });
        // Both views come from the EasyRecyclerView, so the reload button lives in the error
        // layout and reuses onRefresh.
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);

        emptyView = recyclerView.getEmptyView();
        emptyImage = emptyView.findViewById(R.id.iv_empty);
        emptyImage.setImageResource(R.mipmap.null_dynamic_icon);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyText.setText("暂无数据，\n请先去大厅逛一逛吧，关注一些您喜欢的朋友吧~");
        // The empty view and reload button get the same 120 dp top padding, which is converted to
        // pixels for the current density.
        emptyView.setPadding(0,DensityUtils.dp2px(getContext(),120),0,0);
        reloadButton.setPadding(0,DensityUtils.dp2px(getContext(),120),0,0);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);

        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(linearLayoutManagerWrapper);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Starts the next page early: with 22 items and the last completely visible
                // position at 20, 20 >= 22 - 2 holds, so a downward scroll with dy > 0 triggers
                // loading.
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                if (lastVisibleItem >= totalItemCount - 2 && dy > 0) {
                    if (loadingMore) {
                        Logger.e("ignore manually update!");
                    } else {
                        onLoadMore();
                    }
                }

                // 根据滚动距离清空缓存
                if (recyclerView.getAdapter().getItemCount()<=0){
                    return;
                }
                // The threshold is eight times the height of the first attached child; for
                // example, a 150 px child gives 1200 px of scrolling in one direction before the
                // image memory cache is cleared.
                int view_height = recyclerView.getLayoutManager().getChildAt(0).getHeight();
                int stateHeight = view_height * 8;

                // Distance is kept for each direction; dy of 0 is counted as upward but adds
                // nothing.
                if (dy > 0) {
                    scrollDownDistance += Math.abs(dy);
                } else {
                    scrollUpDistance += Math.abs(dy);
                }


                if (scrollDownDistance > stateHeight) {
                    scrollDownDistance = 0;
                    Logger.e("下拉清缓存");
                    ImageCacheUtil.clearMemoryCache(getContext());
                }

                if (scrollUpDistance > stateHeight) {
                    scrollUpDistance = 0;
                    Logger.e("上滑清缓存");
                    ImageCacheUtil.clearMemoryCache(getContext());
                }
            }

        });
        // On view recreation this puts back the rows kept in rankList, and the header redraws from
        // topThreeList, without waiting for a new request.
        rankAdapter.addAll(rankList);
        recyclerView.setAdapterWithProgress(rankAdapter);
        recyclerView.setRefreshListener(this);


        // Delays the first request by 400 ms on the main-thread handler; later view recreations
        // rely on the restore above instead.
        if (!initialized) {
            initialized = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRefresh();
                }
            }, 400);

        }
    }

    /**
     * Leaves both lists unchanged when fewer than three rows arrived, so short lists show only as
     * plain rows with an empty header.
     */
    private void splitTopThree() {
        if (rankList.size() < 3) {
            return;
        }
        for (int i = 0; i < 3; i++) {
            // Always reads index 0 because each removal shifts the next entry forward; rankList is
            // the list object taken from the response, so that list loses its first three entries
            // too.
            topThreeList.add(i, rankList.get(0));
            rankList.remove(0);
        }
    }

    /**
     * Builds the header item; its views are looked up again on every bind and filled from
     * topThreeList.
     */
    private void initTopRankBinder() {

        topRankBinder = new RecyclerArrayAdapter.ItemView() {


            @Override
            public View onCreateView(ViewGroup parent) {
                return LayoutInflater.from(getContext()).inflate(R.layout.item_intimacyrankcontent, parent, false);
            }

            @Override
            public void onBindView(View view) {
                CircleImageView heat2 = (CircleImageView) view.findViewById(R.id.civ_secoderankhead);
                TextView name2 = (TextView) view.findViewById(R.id.tv_secoderankname);
                TextView charm_value2 = (TextView) view.findViewById(R.id.tv_secoderankcharmvalue);
                CircleImageView heat1 = (CircleImageView) view.findViewById(R.id.civ_fristrankhead);
                TextView name1 = (TextView) view.findViewById(R.id.tv_fristrankname);
                TextView charm_value1 = (TextView) view.findViewById(R.id.tv_fristrankcharmvalue);
                CircleImageView heat3 = (CircleImageView) view.findViewById(R.id.civ_thirdrankhead);
                TextView name3 = (TextView) view.findViewById(R.id.tv_thirdrankname);
                TextView charm_value3 = (TextView) view.findViewById(R.id.tv_thirdrankcharmvalue);

                // Returns before touching any view when there is no top three, so the header keeps
                // whatever it last showed.
                if (topThreeList.size() == 0) {
                    return;
                }
                // The label after each score depends on dataType alone: 魅力值 for nvshen, 富豪值 for
                // fuhao, and empty for any other type.
                String moneyStr = "";
                if ("nvshen".equals(dataType)) {
                    if ("day".equals(timeType) || "week".equals(timeType) || "month".equals(timeType)) {
                        //魅力值
                        moneyStr = "魅力值";
                    } else {
                        //魅力值
                        moneyStr = "魅力值";
                    }
                } else if ("fuhao".equals(dataType)) {
                    if ("day".equals(timeType) || "week".equals(timeType) || "month".equals(timeType)) {
                        //富豪值
                        moneyStr = "富豪值";
                    } else {
                        //富豪值
                        moneyStr = "富豪值";
                    }
                }
                // Index i picks which of the three view sets to fill; the avatar falls back to a
                // default chosen by "2" for nvshen and "1" otherwise.
                for (int i = 0; i < topThreeList.size(); i++) {
                    if (i == 0) {
                        if (!StringUtils.isEmpty(topThreeList.get(0).headpho)) {
                            Glide.with(getContext()).load(topThreeList.get(0).headpho).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(AvatarHelper.defaultAvatar(dataType.equals("nvshen") ? "2" : "1")).into(heat1);
                        } else {
                            heat1.setImageResource(AvatarHelper.getDefaultHead(dataType.equals("nvshen") ? "2" : "1"));
                        }
                        charm_value1.setText(topThreeList.get(0).num_str + moneyStr);
                        name1.setText(topThreeList.get(0).nickname);
                        if ("nvshen".equals(dataType) && !"2".equals(UserSession.getInstance().getUserSex())) {
                            if (!StringUtils.isEmpty(topThreeList.get(0).userid)) {
                                heat1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tryOpenUserInfo(topThreeList.get(0).userid);
                                    }
                                });
                            }
                        }
                    } else if (i == 1) {
                        if (!StringUtils.isEmpty(topThreeList.get(1).headpho)) {
                            Glide.with(getContext()).load(topThreeList.get(1).headpho).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(AvatarHelper.getDefaultHead(dataType.equals("nvshen") ? "2" : "1")).into(heat2);
                        } else {
                            heat2.setImageResource(AvatarHelper.getDefaultHead(dataType.equals("nvshen") ? "2" : "1"));
                        }
                        charm_value2.setText(topThreeList.get(1).num_str + moneyStr);
                        name2.setText(topThreeList.get(1).nickname);
                        if ("nvshen".equals(dataType) && !"2".equals(UserSession.getInstance().getUserSex())) {
                            if (!StringUtils.isEmpty(topThreeList.get(1).userid)) {
                                heat2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tryOpenUserInfo(topThreeList.get(1).userid);
                                    }
                                });
                            }
                        }
                    } else if (i == 2) {
                        if (!StringUtils.isEmpty(topThreeList.get(2).headpho)) {
                            Glide.with(getContext()).load(topThreeList.get(2).headpho).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(AvatarHelper.getDefaultHead(dataType.equals("nvshen") ? "2" : "1")).into(heat3);
                        } else {
                            heat3.setImageResource(AvatarHelper.getDefaultHead(dataType.equals("nvshen") ? "2" : "1"));
                        }
                        charm_value3.setText(topThreeList.get(2).num_str + moneyStr);
                        name3.setText(topThreeList.get(2).nickname);
                    }
                    // Runs on every pass of the loop; since topThreeList holds three entries
                    // whenever this loop runs, reading index 2 is in range.
                    if ("nvshen".equals(dataType)) {
                        if (!StringUtils.isEmpty(topThreeList.get(2).userid) && !"2".equals(UserSession.getInstance().getUserSex())) {
                            heat3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tryOpenUserInfo(topThreeList.get(2).userid);
                                }
                            });
                        }
                    }
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the bound recyclerView.
        unbinder = ButterKnife.bind(this, view);
        Logger.e("onCreateView" + this.getClass().getName() + "====" + this.toString());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter before the fields are cleared, and the nulls tell pending callbacks
        // not to touch the views.
        recyclerView.getRecyclerView().setAdapter(null);
        recyclerView = null;
        rankAdapter = null;
        unbinder.unbind();
        Logger.e("onDestroyView" + this.getClass().getName() + "====" + this.toString() + "====" + reqParam.datatype);
    }

    @Override
    public void initData() {
    }


    @Override
    public void onRefresh() {
        refreshCounter = 0;
        if (recyclerView != null) {
            recyclerView.showProgress();
        }


        reqParam.datatype = dataType;
        reqParam.timetype = timeType;
        // A refresh always starts again from page 0, and onLoadMore continues from this value.
        reqParam.pagenum = 0;

        rankRequester.getUserRank(reqParam, new ReqCallback<UserRankReqParam>() {
            @Override
            public void onSuccess(UserRankReqParam respParam) {
                // Responses that arrive after the activity is gone or finishing are dropped.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // The access fields are updated only when the response carries them, so older
                // values stay when self_data is null or see_level is empty.
                if(respParam.self_data!=null){
                    paidFlag = respParam.self_data.is_paid;
                    negative = respParam.self_data.negative;
                    positive = respParam.self_data.positive;
                }
                if(!TextUtils.isEmpty(respParam.see_level)){
                    seeLevel = respParam.see_level;
                }

                // The adapter is cleared before the new rows are added, so the refresh replaces
                // the rows instead of adding to them.
                if (recyclerView != null && rankAdapter != null) {
                    recyclerView.showRecycler();
                    rankAdapter.clear();
                }

                rankList.clear();
                topThreeList.clear();
                if (respParam.rankModelList == null || respParam.rankModelList.size() == 0) {
                    if (recyclerView != null) {
                        recyclerView.showEmpty();
                    }
                } else {
                    // Replaces the list object, so the next page is appended to the server's list.
                    rankList = respParam.rankModelList;
                    // The first three entries must be moved before addAll, or they would also
                    // appear as plain rows.
                    splitTopThree();
                    if (rankAdapter != null) {
                        rankAdapter.addAll(rankList);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (recyclerView != null) {
                    recyclerView.showError();
                }
                if (code == -1) {
                    ToastUtil2.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil2.show(msg);
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        // The page is advanced before the request; for example, after a refresh pagenum goes from
        // 0 to 1.
        reqParam.pagenum++;
        rankRequester.getUserRank(reqParam, new ReqCallback<UserRankReqParam>() {
            @Override
            public void onSuccess(UserRankReqParam respParam) {
                // Cleared before the activity check, so a response that arrives late still lets
                // later pages load.
                loadingMore = false;
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // An empty or null page is treated as the end of the list, and the adapter shows
                // the no-more footer.
                if (respParam.rankModelList != null && respParam.rankModelList.size() != 0) {
                    rankList.addAll(respParam.rankModelList);
                    if (rankAdapter != null) {
                        rankAdapter.addAll(respParam.rankModelList);
                    }
                } else if (rankAdapter != null) {
                    rankAdapter.stopMore();
                    rankAdapter.setNoMore(R.layout.view_nomore);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                loadingMore = false;
                // Steps the cursor back so the next attempt asks for the same page again; for
                // example, a failed page 2 leaves pagenum at 1.
                reqParam.pagenum--;
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (rankAdapter != null) {
                    rankAdapter.stopMore();
                    rankAdapter.setError(R.layout.view_adaptererror);
                }
                if (code == -1) {
                    ToastUtil2.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil2.show(msg);
                }
            }
        });
    }

    /**
     * Data loading starts from initView's delayed refresh, so this hook and the two more-view
     * callbacks below are left empty.
     */
    @Override
    public void lazyLoad() {

    }

    @Override
    public void onMoreShow() {

    }

    @Override
    public void onMoreClick() {

    }
}

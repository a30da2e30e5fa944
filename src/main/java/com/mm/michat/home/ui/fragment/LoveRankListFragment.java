/*
 * Shows a paged ranking of guard pairs in a pull-to-refresh list, with the first three entries
 * moved out into a header card. newInstance stores the data type and time type in the fragment
 * arguments, and initView reads them back, builds the header and the adapter, and sets up refresh,
 * scroll and error handling. onRefresh resets the shared request to page 0, replaces the list and
 * splits off the top three. onLoadMore moves to the next page and appends its rows, and the
 * loadingMore flag allows only one page request at a time. Tapping a top-three avatar fetches
 * guard details and opens a dialog, and a user-info update event received while the page is
 * visible triggers a refresh.
 */
package com.mm.michat.home.ui.fragment;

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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.adapter.UserLoveRankViewHolder;
import com.mm.michat.home.entity.GuardDetailInfo;
import com.mm.michat.home.params.UserRankReqParam;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.LoveRankModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseFragment;
import unnamed.BaseViewHolder;
import unnamed.ClickUtil;
import unnamed.DensityUtils;
import unnamed.HomeApi;
import unnamed.HttpCallback;
import unnamed.RecyclerArrayAdapter;
import unnamed.Logger;
import unnamed.RankService;
import unnamed.ImageCacheUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UserInfoUpdateEvent;
import com.bumptech.glide.Glide;

/**
 * Serves as the refresh listener for the recycler and the load-more listener for the adapter, so
 * both gestures end up in this class's onRefresh and onLoadMore.
 */
public class LoveRankListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    public int refreshCounter = 0;

    /**
     * Filled in by ButterKnife.bind in onCreateView and set to null in onDestroyView, so the
     * network callbacks check it before they touch the UI.
     */
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;
    /**
     * Header item holding the top-three card; initHeader creates it, and it must exist before
     * initView passes it to adapter.addHeader.
     */
    public RecyclerArrayAdapter.ItemView headerHolder;//头部
    /**
     * Set to null in onDestroyView; every asynchronous callback that uses it checks for null
     * first.
     */
    private RecyclerArrayAdapter<LoveRankModel> adapter;
    /**
     * Both types are read from the fragment arguments in initView and copied into reqParam on
     * every refresh; timeType is also sent with each guard-info request and passed to the dialog.
     */
    private String dataType;
    private String timeType;

    public View errorView;
    public RoundButton reloadButton;

    public View emptyView;
    public ImageView emptyImage;
    public TextView emptyText;

    /**
     * Issues both the refresh and the load-more page requests.
     */
    public RankService rankApi = new RankService();
    /**
     * Shared by refresh and load-more: refresh sets both types and resets pagenum to 0, load-more
     * increments it, and a failed load-more decrements it again so the same page is asked for next
     * time.
     */
    public UserRankReqParam reqParam = new UserRankReqParam();

    /**
     * Rows shown below the header. After a refresh this is the list object taken from the
     * response, shortened by moveTopThree when it has three or more rows.
     */
    private List<LoveRankModel> rankList = new ArrayList<>();

    /**
     * Holds either no entries or exactly three, because refresh clears it and moveTopThree moves
     * all three or none; the header binds from it.
     */
    private List<LoveRankModel> topThreeList = new ArrayList<>();//用于存放前三名

    /**
     * True while a load-more request is outstanding; both onLoadMore and the scroll listener test
     * it, so only one page request runs at a time.
     */
    private boolean loadingMore;
    /**
     * Accumulated scroll in pixels for each direction; each counter goes back to zero once it
     * passes eight item heights, and the image memory cache is cleared at that point.
     */
    private int scrollUpDistance = 0;//上下滑动的距离
    private int scrollDownDistance = 0;//上下滑动的距离

    /**
     * Used by the header avatars to fetch guard details before a GuardDialog is opened.
     */
    private HomeApi guardHelper = new HomeApi();

    /**
     * Stores both type strings under the keys that initView reads back; fragment arguments survive
     * recreation, so create the fragment through this factory.
     */
    public static LoveRankListFragment newInstance(String datatype, String timetype) {
        Bundle args = new Bundle();
        LoveRankListFragment fragment = new LoveRankListFragment();
        args.putString("datatype", datatype);
        args.putString("timetype", timetype);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only builds the header item; the data is bound later, when the adapter calls onBindView,
     * which fills the three podium slots from topThreeList.
     */
    private void initHeader() {
        headerHolder = new RecyclerArrayAdapter.ItemView() {
            @Override
            public void onBindView(final View headView) {

                //第二名
                CircleImageView civ_secoderankhead_1 = (CircleImageView) headView.findViewById(R.id.civ_secoderankhead_1);
                CircleImageView civ_secoderankhead_2 = (CircleImageView) headView.findViewById(R.id.civ_secoderankhead_2);
                TextView tv_secoderankname_1 = (TextView) headView.findViewById(R.id.tv_secoderankname_1);
                TextView tv_secoderankname_2 = (TextView) headView.findViewById(R.id.tv_secoderankname_2);
                TextView tv_secoderankcharmvalue = (TextView) headView.findViewById(R.id.tv_secoderankcharmvalue);
                //第一名
                CircleImageView civ_fristrankhead_1 = (CircleImageView) headView.findViewById(R.id.civ_fristrankhead_1);
                CircleImageView civ_fristrankhead_2 = (CircleImageView) headView.findViewById(R.id.civ_fristrankhead_2);
                TextView tv_fristrankname_1 = (TextView) headView.findViewById(R.id.tv_fristrankname_1);
                TextView tv_fristrankname_2 = (TextView) headView.findViewById(R.id.tv_fristrankname_2);
                TextView tv_fristrankcharmvalue = (TextView) headView.findViewById(R.id.tv_fristrankcharmvalue);
                //第三名
                CircleImageView civ_thirdrankhead_1 = (CircleImageView) headView.findViewById(R.id.civ_thirdrankhead_1);
                CircleImageView civ_thirdrankhead_2 = (CircleImageView) headView.findViewById(R.id.civ_thirdrankhead_2);
                TextView tv_thirdrankname_1 = (TextView) headView.findViewById(R.id.tv_thirdrankname_1);
                TextView tv_thirdrankname_2 = (TextView) headView.findViewById(R.id.tv_thirdrankname_2);
                TextView tv_thirdrankcharmvalue = (TextView) headView.findViewById(R.id.tv_thirdrankcharmvalue);


                // Loops only over entries that exist, so with an empty topThreeList nothing in the
                // header is set; index 0, 1 and 2 fill the first, second and third slots.
                for (int i = 0; i < topThreeList.size(); i++) {
                    if (i == 0) {//第一名
                        // A missing avatar URL loads the default man drawable directly, and a URL
                        // that fails to load falls back to the same drawable through error().
                        if (!StringUtils.isEmpty(topThreeList.get(0).from_headpho)) {
                            Glide.with(getContext()).load(topThreeList.get(0).from_headpho).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.shanlian_default_man).into(civ_fristrankhead_1);
                        } else {
                            Glide.with(getContext()).load(R.drawable.shanlian_default_man).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(civ_fristrankhead_1);
                        }

                        // The second avatar of the pair falls back to the default woman drawable
                        // in the same two ways.
                        if (!StringUtils.isEmpty(topThreeList.get(0).headpho)) {
                            Glide.with(getContext()).load(topThreeList.get(0).headpho).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.shanlian_default_woman).into(civ_fristrankhead_2);
                        } else {
                            Glide.with(getContext()).load(R.drawable.shanlian_default_woman).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(civ_fristrankhead_2);
                        }

                        tv_fristrankname_1.setText(topThreeList.get(0).nickname);
                        tv_fristrankname_2.setText(topThreeList.get(0).from_nickname);
                        // The value text is num_str with the guard-value suffix appended.
                        tv_fristrankcharmvalue.setText(topThreeList.get(0).num_str + "守护值");

                        // Click handlers are attached only when the session's sex value is not
                        // "2"; for that value this bind leaves the avatars without new listeners.
                        if (!"2".equals(UserSession.getInstance().getUserSex())) {
                            civ_fristrankhead_1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Entries with hide == 1 ignore taps. The list is read at
                                    // click time rather than at bind time, so a tap acts on
                                    // whatever entry is at index 0 when it happens.
                                    if (topThreeList.get(0).hide == 1) {
                                        return;
                                    }
                                    // The request is sent only when the tap is not a rapid repeat
                                    // for this view id and both user ids are non-empty and differ;
                                    // for example, from_userid "a" with userid "a" does nothing.
                                    if (!ClickUtil.isFastClick(view.getId()) && !StringUtils.isEmpty(topThreeList.get(0).from_userid) && !StringUtils.isEmpty(topThreeList.get(0).userid) &&
                                            !topThreeList.get(0).from_userid.equals(topThreeList.get(0).userid)) {
                                        // The fixed source "ranking" and the current timeType go
                                        // with the two ids; onFail is empty, so a failed lookup
                                        // shows nothing.
                                        guardHelper.getGuardInfo(topThreeList.get(0).from_userid, topThreeList.get(0).userid, "ranking", timeType, new HttpCallback<GuardDetailInfo>() {
                                            @Override
                                            public void onSuccess(GuardDetailInfo guardDetailInfo) {
                                                if (guardDetailInfo != null) {
                                                    // A null result opens no dialog; the dialog is shown
                                                    // through the child fragment manager, which ties it
                                                    // to this fragment.
                                                    new GuardDialog(guardDetailInfo, topThreeList.get(0).userid, timeType, topThreeList.get(0).from_userid).showDialog(getChildFragmentManager());
                                                }
                                            }

                                            @Override
                                            public void onFail(int code, String message) {

                                            }
                                        });
                                    }
                                }
                            });

                            // The other avatar of the same pair runs the same checks and opens the
                            // same dialog, so either face of the podium entry is tappable.
                            civ_fristrankhead_2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (topThreeList.get(0).hide == 1) {
                                        return;
                                    }
                                    if (!ClickUtil.isFastClick(view.getId()) && !StringUtils.isEmpty(topThreeList.get(0).from_userid) && !StringUtils.isEmpty(topThreeList.get(0).userid) &&
                                            !topThreeList.get(0).from_userid.equals(topThreeList.get(0).userid)) {
                                        guardHelper.getGuardInfo(topThreeList.get(0).from_userid, topThreeList.get(0).userid, "ranking", timeType, new HttpCallback<GuardDetailInfo>() {
                                            @Override
                                            public void onSuccess(GuardDetailInfo guardDetailInfo) {
                                                if (guardDetailInfo != null) {
                                                    new GuardDialog(guardDetailInfo, topThreeList.get(0).userid, timeType, topThreeList.get(0).from_userid).showDialog(getChildFragmentManager());
                                                }
                                            }

                                            @Override
                                            public void onFail(int code, String message) {

                                            }
                                        });
                                    }
                                }


                            });
                        }


                    } else if (i == 1) {//第二名

                        // Second place follows the same steps as first place, using index 1 and
                        // its own views.
                        if (!StringUtils.isEmpty(topThreeList.get(1).from_headpho)) {
                            Glide.with(getContext()).load(topThreeList.get(1).from_headpho).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.shanlian_default_man).into(civ_secoderankhead_1);
                        } else {
                            Glide.with(getContext()).load(R.drawable.shanlian_default_man).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(civ_secoderankhead_1);
                        }

                        if (!StringUtils.isEmpty(topThreeList.get(1).headpho)) {
                            Glide.with(getContext()).load(topThreeList.get(1).headpho).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.shanlian_default_woman).into(civ_secoderankhead_2);
                        } else {
                            Glide.with(getContext()).load(R.drawable.shanlian_default_woman).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(civ_secoderankhead_2);
                        }

                        tv_secoderankcharmvalue.setText(topThreeList.get(1).num_str + "守护值");
                        tv_secoderankname_1.setText(topThreeList.get(1).nickname);
                        tv_secoderankname_2.setText(topThreeList.get(1).from_nickname);

                        // Same sex check as first place before any listener is attached.
                        if (!"2".equals(UserSession.getInstance().getUserSex())) {
                            civ_secoderankhead_1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Same hide check, reading index 1 at tap time.
                                    if (topThreeList.get(1).hide == 1) {
                                        return;
                                    }
                                    if (!ClickUtil.isFastClick(view.getId()) && !StringUtils.isEmpty(topThreeList.get(1).from_userid) && !StringUtils.isEmpty(topThreeList.get(1).userid) &&
                                            !topThreeList.get(1).from_userid.equals(topThreeList.get(1).userid)) {
                                        guardHelper.getGuardInfo(topThreeList.get(1).from_userid, topThreeList.get(1).userid, "ranking", timeType, new HttpCallback<GuardDetailInfo>() {
                                            @Override
                                            public void onSuccess(GuardDetailInfo guardDetailInfo) {
                                                if (guardDetailInfo != null) {
                                                    new GuardDialog(guardDetailInfo, topThreeList.get(1).userid, timeType, topThreeList.get(1).from_userid).showDialog(getChildFragmentManager());
                                                }
                                            }

                                            @Override
                                            public void onFail(int code, String message) {

                                            }
                                        });
                                    }
                                }
                            });

                            civ_secoderankhead_2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (topThreeList.get(1).hide == 1) {
                                        return;
                                    }
                                    if (!ClickUtil.isFastClick(view.getId()) && !StringUtils.isEmpty(topThreeList.get(1).from_userid) && !StringUtils.isEmpty(topThreeList.get(1).userid) &&
                                            !topThreeList.get(1).from_userid.equals(topThreeList.get(1).userid)) {
                                        guardHelper.getGuardInfo(topThreeList.get(1).from_userid, topThreeList.get(1).userid, "ranking", timeType, new HttpCallback<GuardDetailInfo>() {
                                            @Override
                                            public void onSuccess(GuardDetailInfo guardDetailInfo) {
                                                if (guardDetailInfo != null) {
                                                    new GuardDialog(guardDetailInfo, topThreeList.get(1).userid, timeType, topThreeList.get(1).from_userid).showDialog(getChildFragmentManager());
                                                }
                                            }

                                            @Override
                                            public void onFail(int code, String message) {

                                            }
                                        });
                                    }
                                }


                            });
                        }


                    } else if (i == 2) {//第三名

                        // Third place repeats the same steps with index 2.
                        if (!StringUtils.isEmpty(topThreeList.get(2).from_headpho)) {
                            Glide.with(getContext()).load(topThreeList.get(2).from_headpho).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.shanlian_default_man).into(civ_thirdrankhead_1);
                        } else {
                            Glide.with(getContext()).load(R.drawable.shanlian_default_man).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(civ_thirdrankhead_1);
                        }

                        if (!StringUtils.isEmpty(topThreeList.get(2).headpho)) {
                            Glide.with(getContext()).load(topThreeList.get(2).headpho).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.shanlian_default_woman).into(civ_thirdrankhead_2);
                        } else {
                            Glide.with(getContext()).load(R.drawable.shanlian_default_woman).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(civ_thirdrankhead_2);
                        }

                        tv_thirdrankcharmvalue.setText(topThreeList.get(2).num_str + "守护值");
                        tv_thirdrankname_1.setText(topThreeList.get(2).nickname);
                        tv_thirdrankname_2.setText(topThreeList.get(2).from_nickname);

                        // Same sex check again before the third-place listeners are attached.
                        if (!"2".equals(UserSession.getInstance().getUserSex())) {

                            civ_thirdrankhead_1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (topThreeList.get(2).hide == 1) {
                                        return;
                                    }
                                    if (!ClickUtil.isFastClick(view.getId()) && !StringUtils.isEmpty(topThreeList.get(2).from_userid) && !StringUtils.isEmpty(topThreeList.get(2).userid) &&
                                            !topThreeList.get(2).from_userid.equals(topThreeList.get(2).userid)) {
                                        guardHelper.getGuardInfo(topThreeList.get(2).from_userid, topThreeList.get(2).userid, "ranking", timeType, new HttpCallback<GuardDetailInfo>() {
                                            @Override
                                            public void onSuccess(GuardDetailInfo guardDetailInfo) {
                                                if (guardDetailInfo != null) {
                                                    new GuardDialog(guardDetailInfo, topThreeList.get(2).userid, timeType, topThreeList.get(2).from_userid).showDialog(getChildFragmentManager());
                                                }
                                            }

                                            @Override
                                            public void onFail(int code, String message) {

                                            }
                                        });
                                    }
                                }
                            });

                            civ_thirdrankhead_2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (topThreeList.get(2).hide == 1) {
                                        return;
                                    }
                                    if (!ClickUtil.isFastClick(view.getId()) && !StringUtils.isEmpty(topThreeList.get(2).from_userid) && !StringUtils.isEmpty(topThreeList.get(2).userid) &&
                                            !topThreeList.get(2).from_userid.equals(topThreeList.get(2).userid)) {
                                        guardHelper.getGuardInfo(topThreeList.get(2).from_userid, topThreeList.get(2).userid, "ranking", timeType, new HttpCallback<GuardDetailInfo>() {
                                            @Override
                                            public void onSuccess(GuardDetailInfo guardDetailInfo) {
                                                if (guardDetailInfo != null) {
                                                    new GuardDialog(guardDetailInfo, topThreeList.get(2).userid, timeType, topThreeList.get(2).from_userid).showDialog(getChildFragmentManager());
                                                }
                                            }

                                            @Override
                                            public void onFail(int code, String message) {

                                            }
                                        });
                                    }
                                }

                            });

                        }


                    }


                }


            }

            // Inflated with attachToRoot false so that the adapter can add the header view to the
            // list itself.
            @Override
            public View onCreateView(ViewGroup parent) {
                return LayoutInflater.from(getContext()).inflate(R.layout.item_intimacyrankrank, parent, false);
            }
        };
    }


    /**
     * No preparation is done here; rows arrive through onRefresh and onLoadMore.
     */
    @Override
    public void initData() {
    }

    /**
     * Order matters here: the arguments must be read before the row holders capture dataType and
     * timeType, and initHeader must run before addHeader.
     */
    @Override
    public void initView() {

        // getArguments returns null for a fragment created without arguments, and the following
        // call would then throw, so use newInstance.
        dataType = getArguments().getString("datatype");
        timeType = getArguments().getString("timetype");

        //顶部头像
        initHeader();

        // Each row holder receives the child fragment manager and both types, so rows can open
        // their own dialogs for the same ranking.
        adapter = new RecyclerArrayAdapter<LoveRankModel>(getContext()) {

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new UserLoveRankViewHolder(parent, getChildFragmentManager(), dataType, timeType);
            }

        };
        // The header takes the first adapter position, ahead of every rank row.
        adapter.addHeader(headerHolder);

        // Registers this fragment as the load-more listener with the view_more footer; the scroll
        // listener below also calls onLoadMore directly.
        adapter.setMore(R.layout.view_more, this);
        // Both showing and tapping the error footer call resumeMore on the adapter, so a failed
        // page can be picked up again from the footer.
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

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
            }
        });
        // The error and empty views come from the EasyRecyclerView layout; the ids looked up here
        // must exist in those layouts, or the calls that follow throw.
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);

        emptyView = recyclerView.getEmptyView();
        emptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyImage.setImageResource(R.mipmap.null_dynamic_icon);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyText.setText("暂无数据，\n请先去大厅逛一逛吧，关注一些您喜欢的朋友吧~");
        // Both views are shifted down by 120 dp, converted to pixels for the current screen
        // density.
        emptyView.setPadding(0, DensityUtils.dp2px(getContext(), 120), 0, 0);
        reloadButton.setPadding(0, DensityUtils.dp2px(getContext(), 120), 0, 0);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // The reload button runs a full refresh from page 0, not a retry of the last page.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        // The scroll listener casts the layout manager to LinearLayoutManager, so this wrapper
        // must stay compatible with that cast.
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView newRecyclerView, int newState) {
                super.onScrollStateChanged(newRecyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Subtracting 2 from the total sets the trigger point; for example, with 22 items,
                // loading starts once the last fully visible position reaches 20.
                int currentLastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();// 屏幕中最后一个可看见的ITEM
                int currentTotalCount = recyclerView.getLayoutManager().getItemCount() - 2;//数据源的数量
                if (currentLastPosition >= currentTotalCount) {//当最后一个可见的ITEM是倒数第二个开始加载更多
                    // Only scrolling with dy > 0 triggers loading, and a request already in flight
                    // is only logged.
                    if (dy > 0) {
                        if (loadingMore) {
                            Logger.e("ignore manually update!");
                        } else {
                            onLoadMore();
                        }
                    }
                }

                // Returns before child 0 is read when the adapter has no items.
                if (recyclerView.getAdapter().getItemCount() <= 0) {
                    return;
                }

                // The height of the first attached child is used as the height of every item; with
                // 150 px rows the threshold is 1200 px.
                int distancePerItem = recyclerView.getLayoutManager().getChildAt(0).getHeight();
                int disatnce8Items = distancePerItem * 8;
                // Positive dy adds to scrollDownDistance; zero or negative dy adds its absolute
                // value to scrollUpDistance.
                if (dy > 0) {// 手指往上滑动
                    scrollDownDistance += Math.abs(dy);
                } else {// 手指往下滑动
                    scrollUpDistance += Math.abs(dy);
                }
                //滑动距离超过8个item高度则清除缓存
                if (scrollDownDistance > disatnce8Items) {
                    scrollDownDistance = 0;
                    Logger.e("下拉清缓存");
                    ImageCacheUtil.clearMemoryCache(getContext());
                }

                if (scrollUpDistance > disatnce8Items) {
                    scrollUpDistance = 0;
                    Logger.e("上滑清缓存");
                    ImageCacheUtil.clearMemoryCache(getContext());
                }

            }
        });
        // Adds whatever rankList holds now: nothing on first creation, or the earlier results if
        // the view is rebuilt while the fragment lives on.
        adapter.addAll(rankList);
        // Setting the adapter this way starts in the progress state, which stays until
        // showRecycler, showEmpty or showError is called.
        recyclerView.setAdapterWithProgress(adapter);
        // Pull-to-refresh calls this fragment's onRefresh.
        recyclerView.setRefreshListener(this);


    }


    @Override
    public int getContentView() {
        // Layout that contains the EasyRecyclerView bound to recyclerView.
        return R.layout.fragment_ranklist;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration covers the whole fragment lifetime, from onCreate to onDestroy, not just
        // the view lifetime; onEventBus filters out the cases where the page is not shown.
        super.onCreate(savedInstanceState);
        //接受消息
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields to the inflated view; the Unbinder is released in
        // onDestroyView.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter from the inner RecyclerView before the references are dropped;
        // callbacks still in flight find null fields and skip their UI work.
        recyclerView.getRecyclerView().setAdapter(null);
        recyclerView = null;
        adapter = null;
        // Clears the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
        Logger.e("onDestroyView" + this.getClass().getName() + "====" + this.toString() + "====" + reqParam.datatype);
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        refreshCounter = 0;
        // Shows the progress view while the first page loads.
        recyclerView.showProgress();
        reqParam.datatype = dataType;
        reqParam.timetype = timeType;
        // Page 0 is the first page; load-more then asks for pages 1, 2 and so on.
        reqParam.pagenum = 0;//重置页码
        rankApi.getRankList(reqParam, new HttpCallback<UserRankReqParam>() {
            @Override
            public void onSuccess(UserRankReqParam o) {

                // Skips UI work when the activity is gone, and also when the view was destroyed,
                // because onDestroyView sets both fields to null.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (recyclerView == null || adapter == null) {
                    return;
                }
                recyclerView.showRecycler();
                // The adapter and both lists are cleared before the response is checked, so an
                // empty response leaves the empty view showing with no rows kept.
                adapter.clear();
                rankList.clear();
                topThreeList.clear();
                // Emptiness is tested on rankModelList, while the rows themselves are taken from
                // loveRankModelList.
                if (o.rankModelList == null || o.rankModelList.size() == 0) {
                    recyclerView.showEmpty();
                    return;
                } else {
                    // rankList now refers to the response's own list, which moveTopThree then
                    // shortens in place.
                    rankList = o.loveRankModelList;
                    // With at least three rows, rows 0 to 2 move to the header; for example, 25
                    // rows become 3 in the header and 22 in the list. With fewer than three, every
                    // row stays in the list.
                    moveTopThree();
                }
                adapter.addAll(rankList);

            }


            // Code -1 shows a fixed network-failure message, and any other code shows the message
            // from the server; recyclerView may already be null after onDestroyView.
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

    /**
     * 从rankList中移出前三位
     * 排名前三个用户
     */
    private void moveTopThree() {
        // With fewer than three rows, neither list changes and topThreeList stays empty.
        if (rankList.size() < 3) {
            return;
        }

        // Index 0 is always taken and then removed, so the next row moves forward; with [A, B, C,
        // D], topThreeList becomes [A, B, C] and rankList becomes [D].
        for (int i = 0; i < 3; i++) {
            topThreeList.add(i, rankList.get(0));
            rankList.remove(0);
        }
    }

    /**
     * Delivered on the main thread, so it can call onRefresh and touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(UserInfoUpdateEvent userInfoUpdateEvent) {

        // The detached and hidden checks run only on API 18 and above; the user-visible-hint check
        // runs on every version, so only the tab the user sees refreshes.
        if (Build.VERSION.SDK_INT >= 18) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        if (!getUserVisibleHint()) {
            return;
        }
        // A null event is ignored; any non-null update reloads from page 0.
        if (userInfoUpdateEvent != null) {
            Logger.e("onRefresh------timetype=" + timeType + "------datatype=" + dataType);
            onRefresh();
        }
    }

    /**
     * Retrying always reloads from the first page, not the page that failed.
     */
    public void onErrorRetry() {
        onRefresh();
    }

    //上拉加载更多
    @Override
    public void onLoadMore() {
        // A second call while a page is loading returns at once and leaves pagenum unchanged.
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        // Incremented before the request so that the request asks for the next page; after a
        // refresh to page 0, the first load-more requests page 1.
        reqParam.pagenum++;//下一页
        rankApi.getRankList(reqParam, new HttpCallback<UserRankReqParam>() {
            @Override
            public void onSuccess(UserRankReqParam o) {
                // Cleared first, even when the activity is gone, so that a later load-more is not
                // blocked.
                loadingMore = false;
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // An empty page ends paging by switching the footer to the no-more layout; a page
                // with rows is appended to both rankList and the adapter so the two stay in step.
                if (o.rankModelList == null || o.rankModelList.size() == 0) {
                    if (adapter != null) {
                        adapter.stopMore();
                        adapter.setNoMore(R.layout.view_nomore);
                    }
                } else {
                    rankList.addAll(o.loveRankModelList);
                    if (adapter != null) {
                        adapter.addAll(o.loveRankModelList);
                    }
                }
            }


            @Override
            public void onFail(int code, String msg) {
                loadingMore = false;
                // The page number is rolled back so the next attempt asks for the same page; a
                // failed request for page 3 leaves pagenum at 2, and the next call raises it to 3
                // again.
                reqParam.pagenum--;
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (adapter != null) {
                    adapter.stopMore();
                    // Swaps the footer to the error layout, whose listeners set in initView call
                    // resumeMore.
                    adapter.setError(R.layout.view_adaptererror);
                }
                // Same message choice as in refresh: code -1 gets the fixed network text, and any
                // other code gets the server message.
                if (code == -1) {
                    ToastUtil2.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil2.show(msg);
                }
            }
        });
    }

    public void onMoreShow() {
    }

    public void onMoreClick() {
    }

}

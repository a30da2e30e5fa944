/*
 * Shows a paged list of trend notices. initView styles the title bar and calls setupRecyclerView,
 * which wires the adapter, the empty view and the listeners, then calls onRefresh to fetch page 0.
 * refreshNotices resets page to 0 and replaces noticeList, while loadMore, started by the
 * adapter's load-more listener, requests the next page and appends it. Both request paths share
 * the page counter and the isLoading flag. Each load-more reply compares the page it asked for
 * with the current page, so a reply that arrives after a refresh is dropped.
 */
package com.mm.michat.home.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.TrendNoticeBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.StatusBarHelper;
import unnamed.TrendNoticeAdapter;
import unnamed.ApiService;
import unnamed.ResponseCallback;
import unnamed.AvatarHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.DensityUtils;
import unnamed.Navigator;
import unnamed.DividerDecoration;

/**
 * 动态通知
 */

public class TrendNoticeActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;

    /**
     * Backing list given to the adapter in its constructor and again in setNewData; adapter
     * positions index straight into it, and each change here is followed by setNewData or
     * notifyDataSetChanged.
     */
    private List<TrendNoticeBean.DataDTO> noticeList = new ArrayList<>();
    private TrendNoticeAdapter noticeAdapter;


    /**
     * True while a load-more request is in flight; loadMore returns early while it is set, and
     * both of its callbacks clear it.
     */
    private boolean isLoading;
    /**
     * Last page requested: 0 after a refresh, raised by one before each load-more request and
     * lowered by one when that request fails.
     */
    private int page = 0;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_trend_notice;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light status bar mode, to go with the white status bar background set in initView.
        StatusBarHelper.setStatusBarLightMode(this, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the Umeng page session started in onResume; both calls use the class's simple name,
        // so they match.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName()); // 统计页面
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); // 统计页面
    }

    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        this.titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        this.titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setCenterText("动态通知",R.color.TitleBarTextColorPrimary);
        titleBar.setLeftImage(R.drawable.ic_top_back);

        titleBar.setTitleBarCall(this);
        AvatarHelper.applyTitleStyle(titleBar.getCenterView());

        // Runs after the title bar is set up, and also sends the first data request.
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // White item decoration, built with 20dp converted to pixels for the current screen
        // density.
        recycler_view.addItemDecoration(new DividerDecoration(Color.parseColor("#ffffff"), DensityUtils.dp2px(this, 20f), 0, 0));

        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        //EmptyView
        noticeAdapter = new TrendNoticeAdapter(R.layout.item_trend_notice,noticeList);
        // The empty view shows on an empty first page or a failed refresh; it gets an icon, two
        // texts and a button that opens trend publishing.
        View emptyView = recycler_view.getEmptyView();
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        iv_empty.setImageResource(R.drawable.null_dynamic_icon);
        TextView tv_desc = emptyView.findViewById(R.id.tv_empty_desc);
        RoundButton rbempty = emptyView.findViewById(R.id.rbempty);
        tv_desc.setVisibility(View.VISIBLE);
        //设置文字
        ((TextView)emptyView.findViewById(R.id.tv_empty)).setText("暂时还没有动态通知");
        tv_desc.setText("发布精彩的动态才会吸引更多人~");
        rbempty.setText("发布动态");
        rbempty.setVisibility(View.VISIBLE);
        rbempty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openTrendPublish(TrendNoticeActivity.this, 1);
            }
        });

        recycler_view.setRefreshingColorResources(R.color.colorPrimary);
        // Attached with progress so the loading view shows first; the refresh callbacks later
        // switch to the list or to the empty view.
        recycler_view.setAdapterWithProgress(noticeAdapter);
        recycler_view.setRefreshListener(this);

        noticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try{
                    // Positions map directly onto noticeList; an out-of-range position throws, the
                    // catch swallows it, and the tap does nothing.
                    TrendNoticeBean.DataDTO noticeBean = noticeList.get(position);
                    //跳转动态详情
                    Navigator.openTrendDetail(TrendNoticeActivity.this,noticeBean.getBlog_id(), 0, "", "", "");
                }catch (Exception e){

                }
            }
        });
        noticeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child-view tap opens the profile for that notice's user_id; there is no catch
                // here, so the position must be in range.
                Navigator.openUserInfo(TrendNoticeActivity.this,noticeList.get(position).getUser_id());
            }
        });

        // Load-more events from the adapter, tied to the inner RecyclerView, all go through
        // loadMore.
        noticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        },recycler_view.getRecyclerView());

        //请求第一次数据
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Serves both the first load from setupRecyclerView and pull-to-refresh from
        // EasyRecyclerView.
        refreshNotices();
    }

    public void loadMore() {
        // If the list is still at the top (scroll offset 0 or less), load-more is ended with
        // gone=true, which in BaseQuickAdapter hides the end footer, and no request is sent.
        if (recycler_view != null && recycler_view.getRecyclerView() != null && recycler_view != null &&
                recycler_view.getRecyclerView().computeVerticalScrollOffset() <= 0) {
            noticeAdapter.loadMoreEnd(true);
            return;
        }

        if (isLoading) {
            return;
        }
        isLoading = true;

        page = page + 1;
        // Captures the page this request is for. After a refresh, page is 0 and this call makes it
        // 1; if a refresh sets page back to 0 before the reply, 0 != 1 and the reply is dropped.
        final int requestPage = page;

        ApiService.getInstance().getTrendNoticeList(page, new ResponseCallback<TrendNoticeBean>() {
            @Override
            public void onSuccess(TrendNoticeBean noticeBean) {
                if (page != requestPage) {
                    isLoading = false;
                    return;
                }
                try {
                    noticeAdapter.loadMoreComplete();
                    recycler_view.showRecycler();
                    // A null or empty page means there is no more data, so load-more is ended;
                    // otherwise the items are appended and the whole adapter is notified.
                    if (noticeBean.getData() != null && noticeBean.getData().size() > 0) {
                        noticeList.addAll(noticeBean.getData());
                        noticeAdapter.notifyDataSetChanged();
                    } else {
                        noticeAdapter.loadMoreEnd();
                    }
                } catch (Exception e) {
                }
                isLoading = false;
            }

            @Override
            public void onFail(int code, String msg) {
                isLoading = false;
                // Rolls page back only if no refresh has moved it, so the next load-more asks for
                // the same page again; for example, a failure on page 3 leaves page at 2.
                if (page == requestPage) {
                    page = requestPage - 1;
                }
                noticeAdapter.loadMoreFail();
            }
        });

    }

    public void refreshNotices() {
        // Resetting page here makes any load-more reply still in flight fail its page check in
        // loadMore.
        page = 0;
        recycler_view.showProgress();

        ApiService.getInstance().getTrendNoticeList(page, new ResponseCallback<TrendNoticeBean>() {
            @Override
            public void onSuccess(TrendNoticeBean noticeBean) {
                try {
                    recycler_view.showRecycler();
                    // The list is cleared only on success, so after a failed refresh noticeList
                    // still holds the old items while the empty view is shown.
                    noticeList.clear();
                    if (noticeBean.getData() != null && noticeBean.getData().size() > 0) {
                        noticeList.addAll(noticeBean.getData());
                        noticeAdapter.setNewData(noticeList);
                    } else {
                        recycler_view.showEmpty();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(int code, String msg) {
                try {
                    // A failed refresh shows the empty view with its publish button, whatever the
                    // error code.
                    recycler_view.showEmpty();
                } catch (Exception e) {
                }
            }


        });

    }

}

/*
 * Drives a two-column grid of live covers through one shared request object whose pagenum is the
 * only paging state. A refresh sets it to 0 and a load-more raises it, and both go through load(),
 * which clears the adapter on a refresh and appends otherwise. lazyLoad starts the first page
 * through onRefresh. An empty page stops the load-more footer, and a failure pauses it and rolls a
 * load-more page number back so the same page is requested again. onDestroyView nulls the adapter,
 * and late replies treat that as a signal to do nothing.
 */
package com.mm.michat.collect.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveListReqParam;

import unnamed.BaseFragment;
import unnamed.FollowStaggeredAdapter;
import unnamed.HttpCallback;
import unnamed.LiveRoomUploader;
import unnamed.RecyclerArrayAdapter;

/**
 * A tab of the live page listing blind-date rooms (key "blind_date" or "exclusive") as a grid of
 * covers, loaded page by page from the server's live list; pulled down it starts again. A live
 * cover opens its blind-date room.
 */
public class BlindDateListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * Reused for every request from this fragment; pagenum holds the page being loaded.
     */
    private final LiveListReqParam requestParam = new LiveListReqParam();
    private SwipeRefreshLayout refreshLayout;
    private FollowStaggeredAdapter adapter;

    public static BlindDateListFragment newInstance(String key, String type, int newAd, boolean flag) {
        Bundle args = new Bundle();
        args.putString("key", key);
        args.putString("type", type);
        args.putInt("new_ad", newAd);
        BlindDateListFragment fragment = new BlindDateListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.h7b_fragment_blind_date_list;
    }

    @Override
    public void initView() {
        refreshLayout = contentView.findViewById(R.id.h7b_refresh);
        refreshLayout.setOnRefreshListener(this);
        RecyclerView list = contentView.findViewById(R.id.h7b_list);
        adapter = new FollowStaggeredAdapter(getContext());
        adapter.setListKey(getArguments().getString("key"));
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // The adapter's lookup lets its own header and footer views span both columns while each
        // cover takes one.
        layoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookup(2));
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_adaptererror);
    }

    @Override
    public void lazyLoad() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Example: after pages 0, 1 and 2 have loaded, pulling down sets pagenum back to 0, and
        // the reply replaces the whole list.
        requestParam.pagenum = 0;
        load(true);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request is sent; onFail lowers it again, so a failed page 3 leaves
        // pagenum at 2 and the next load-more asks for 3 again.
        requestParam.pagenum++;
        load(false);
    }

    private void load(final boolean refresh) {
        LiveRoomUploader.getInstance().loadLiveList(getArguments().getString("key"), requestParam, 0,
                new HttpCallback<LiveListReqParam>() {
                    @Override
                    public void onSuccess(LiveListReqParam data) {
                        // Null once the view is destroyed; a reply that arrives later is ignored.
                        if (adapter == null) {
                            return;
                        }
                        refreshLayout.setRefreshing(false);
                        if (refresh) {
                            adapter.clear();
                            // The load-more footer is set again after clear(), so loading more
                            // works even if an earlier empty page had stopped it.
                            adapter.setMore(R.layout.view_more, BlindDateListFragment.this);
                        }
                        // A missing or empty page shows the no-more footer instead of appending;
                        // on a refresh this leaves the list empty.
                        if (data.alldataList == null || data.alldataList.isEmpty()) {
                            adapter.stopMore();
                        } else {
                            adapter.addAll(data.alldataList);
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // The page number is rolled back before the adapter check, so it stays
                        // right even when the view is already gone.
                        if (!refresh) {
                            requestParam.pagenum--;
                        }
                        if (adapter == null) {
                            return;
                        }
                        refreshLayout.setRefreshing(false);
                        // Stops automatic loading and shows the error footer set in initView,
                        // instead of retrying on its own.
                        adapter.pauseMore();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests are not cancelled here; nulling the adapter is the signal that load()'s
        // callbacks check.
        adapter = null;
    }
}

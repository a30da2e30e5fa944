/*
 * Shows a paged, pull-to-refresh list of users of one type, read from the "type" argument, and
 * lets each row share the current live room with that user. initView builds the adapter, the empty
 * and error views and a scroll listener, then calls initData, which calls onRefresh to load page
 * 0. Scrolling near the end calls loadMore for the next page. The loading flag is shared by both
 * loads, and dataList mirrors the adapter's rows so a failed share can find and reset a row's
 * flag. The fragment registers on EventBus in onCreate, unregisters in onDestroy, and refreshes
 * when a PageRefreshEvent of its own type arrives.
 */
package com.mm.michat.collect.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.params.AllListReqParam;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.personal.entity.AllListInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.UserListService;
import unnamed.BaseFragment;
import unnamed.BaseViewHolder;
import unnamed.BlindDateHttpApi;
import unnamed.HttpCallback;
import unnamed.DividerDecoration;
import unnamed.LiveDialogHelper;
import unnamed.RecyclerArrayAdapter;
import unnamed.Logger;
import unnamed.PageRefreshEvent;
import unnamed.ImageCacheUtil;
import unnamed.ToastUtil2;
import unnamed.DensityUtils;

public class ShareFriendListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnMoreListener {

    public String tag = ShareFriendListFragment.class.getSimpleName();

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    public View emptyView;
    public View errorView;

    public ImageView emptyIcon;

    public RoundButton reloadButton;

    private RecyclerArrayAdapter<AllListInfo> adapter;

    public TextView emptyText;

    private UserListService listModel;

    /**
     * True while a refresh or a scroll-triggered load is in flight; the scroll listener starts no
     * further loadMore until a callback clears it.
     */
    private boolean loading;

    /**
     * Pixels scrolled upward since the last cache clear; reset to 0 each time it passes the
     * threshold in onScrolled.
     */
    private int scrollUpDistance = 0;

    private int scrollDownDistance = 0;

    /**
     * Holds the same rows as the adapter: refresh replaces it and loadMore appends to it, so
     * requestShare can search it by userid.
     */
    private List<AllListInfo> dataList = new ArrayList<>();

    /**
     * Created once per instance, so pagenum carries over between onRefresh, which resets it to 0,
     * and loadMore, which advances it.
     */
    private AllListReqParam reqParam;

    private String type;


    public ShareFriendListFragment() {
        reqParam = new AllListReqParam();
        listModel = new UserListService();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_share_friend_list;
    }

    /**
     * initView reads the "type" key back from getArguments, so the fragment must be created here
     * rather than through the bare constructor.
     */
    public static ShareFriendListFragment newInstance(String type) {
        Bundle args = new Bundle();
        ShareFriendListFragment fragment = new ShareFriendListFragment();
        args.putString("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy rather than with the view lifecycle, so onEventBus
        // can run while the view is torn down.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {

        // type must be non-null, because the equals calls below and in onEventBus call methods on
        // it.
        type = getArguments().getString("type");

        adapter = new RecyclerArrayAdapter<AllListInfo>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new FriendViewHolder(parent);
            }
        };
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
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);

        emptyView = recyclerView.getEmptyView();
        emptyIcon = (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyIcon.setImageResource(R.mipmap.null_dynamic_icon);

        // Picks the empty-state message for the three known types; any other type keeps the text
        // from the layout.
        if (type.equals("all")){
            emptyText.setText("还没有好友，去交一些喜欢的朋友吧~");
        }
        if (type.equals("follow")){
            emptyText.setText("还没有关注的朋友哦~");
        }
        if (type.equals("follower")){
            emptyText.setText("还没有关注您的朋友哦~");
        }

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The error view's reload button restarts from page 0 rather than retrying the
                // failed page.
                onRefresh();
            }
        });
        recyclerView.setAdapterWithProgress(adapter);

        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity());

        recyclerView.setLayoutManager(layoutManager);


        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"),
                DensityUtils.dp2px(getActivity(), 0F), DensityUtils.dp2px(getActivity(), 0F), 0);
        dividerDecoration.setDrawFirst(true);
        dividerDecoration.setDrawLastItem(false);
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setRefreshListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                // Triggers when scrolling down and the last fully visible row is within two of the
                // end. For example, with 20 items this happens once position 18 or 19 is fully
                // visible and dy > 0.
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() >=
                        recyclerView.getLayoutManager().getItemCount() - 2 &&
                        dy > 0) {
                    if (loading) {
                        Logger.error("ignore manually update!");
                    } else {
                        loadMore();
                        loading = true;
                    }
                }
                // distance after which image caches are cleared: ten rows of the first child
                int clearCacheThreshold = 0;
                // If the layout manager has no first child, the threshold stays 0 and any movement
                // clears the cache. With a first row 120 px tall, the threshold is 1200 px.
                try {
                    if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager().getChildAt(0) != null) {
                        clearCacheThreshold = recyclerView.getLayoutManager().getChildAt(0).getHeight() * 10;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each direction accumulates separately. A dy of 0 goes to the upward total but
                // adds nothing.
                if (dy > 0)
                    scrollDownDistance = scrollDownDistance + Math.abs(dy);
                else
                    scrollUpDistance = scrollUpDistance + Math.abs(dy);
                // Example: three downward scrolls of 500 px against a 1200 px threshold give a
                // total of 1500 after the third, which clears the memory cache and resets the
                // downward total to 0.
                if (scrollDownDistance > clearCacheThreshold) {
                    scrollDownDistance = 0;
                    Logger.error("下拉清缓存");
                    ImageCacheUtil.clearMemoryCache(getContext());
                }
                if (scrollUpDistance > clearCacheThreshold) {
                    scrollUpDistance = 0;
                    Logger.error("上滑清缓存");
                    ImageCacheUtil.clearMemoryCache(getContext());
                }
            }
        });
        initData();
    }

    public void onReload() {
        onRefresh();
    }

    /**
     * The more-footer callbacks do nothing; paging is driven only by the scroll listener in
     * initView.
     */
    @Override
    public void onMoreShow() {

    }

    @Override
    public void onMoreClick() {

    }

    @Override
    public void initData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Setting loading before the request keeps the scroll listener from starting loadMore
        // while page 0 is still loading.
        loading = true;
        reqParam.pagenum = 0;
        reqParam.type = type;
        if (recyclerView != null) {
            recyclerView.showProgress();
        }
        listModel.getAllList(reqParam, new HttpCallback<AllListReqParam>() {

            @Override
            public void onSuccess(AllListReqParam data) {
                // The callback can arrive after the activity is gone, so it returns before
                // touching any views.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                recyclerView.showRecycler();
                // Both lists are emptied first, and then dataList takes the response list itself,
                // so later loadMore calls append into that list.
                adapter.clear();
                dataList.clear();
                if (data != null && data.alldataList != null && data.alldataList.size() != 0) {
                    dataList = data.alldataList;
                    adapter.addAll(dataList);
                } else {
                    if (recyclerView != null) {
                        // An empty or missing page 0 shows the empty view with the message chosen
                        // in initView.
                        recyclerView.showEmpty();
                    }
                }
                loading = false;
            }

            @Override
            public void onFail(int errCode, String msg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (recyclerView != null) {
                    recyclerView.showError();
                }
                loading = false;
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PageRefreshEvent event) {
        // Hidden or detached fragments ignore the event only on API 18 and above; below that, a
        // matching event always refreshes.
        if (Build.VERSION.SDK_INT >= 18) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        // Only events whose type matches this fragment's type refresh it, so several instances
        // with different types can coexist.
        if (event.getType().equals(type)){
            onRefresh();
        }
    }

    public void loadMore() {
        // Incremented before the request, and a failed request changes it back.
        reqParam.pagenum++;
        // A non-empty page is appended to both dataList and the adapter; an empty or missing page
        // stops the more footer.
        listModel.getAllList(reqParam, new HttpCallback<AllListReqParam>() {

            @Override
            public void onSuccess(AllListReqParam data) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (data != null && data.alldataList != null && data.alldataList.size() != 0) {
                    dataList.addAll(data.alldataList);
                    adapter.addAll(data.alldataList);
                    loading = false;
                } else {
                    // An empty page ends paging. pagenum stays at the page just requested.
                    adapter.stopMore();
                    loading = false;
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                reqParam.pagenum--;
                adapter.stopMore();
                // After stopping the footer, this swaps it to the error layout set in initView.
                adapter.setError(R.layout.view_adaptererror);
                loading = false;
            }
        });
    }

    /**
     * Binds the avatar, nickname and share button. It uses the outer fragment's adapter and
     * requestShare, so it can only exist inside a fragment instance.
     */
    public class FriendViewHolder extends BaseViewHolder<AllListInfo> {

        private ImageView privilegeIcon;
        private TextView titleText, shareText;
        private LinearLayout shareLayout;
        private CharSequence shareDefaultText;

        public FriendViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_share_blind_friend);
            privilegeIcon = (ImageView) findViewById(R.id.iv_privilege);
            titleText = (TextView) findViewById(R.id.tv_title);
            shareText = (TextView) findViewById(R.id.tv_share);
            // Captures the layout's default label once, so a recycled holder that last showed a
            // shared row can be restored to the unshared label.
            shareDefaultText = shareText.getText();
            shareLayout = (LinearLayout) findViewById(R.id.ll_share);
        }

        @Override
        public void setData(final AllListInfo data) {
            Log.i("ViewHolder", "position" + getDataPosition());
            try {
                LiveDialogHelper.loadImageHighPriorityNoCacheSkip(data.smallheadpho, privilegeIcon);
                titleText.setText(data.nickname);

                // The flag is set locally before the request and is reset only when the share
                // request fails.
                if (!data.isShare){
                    shareText.setText(shareDefaultText);
                    shareLayout.setBackgroundResource(R.drawable.bg_share_true);
                    shareLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Marking the row before the request and calling notifyItemChanged
                            // rebinds it into the shared state, which removes the click listener
                            // and blocks a second send from the same row.
                            data.isShare = true;
                            adapter.notifyItemChanged(getAdapterPosition());
                            requestShare(data.userid);
                        }
                    });
                }else {
                    shareText.setText("已分享");
                    shareLayout.setBackgroundResource(R.drawable.bg_share_false);
                    // The listener is cleared because a recycled holder may still carry the click
                    // listener from an unshared row it showed earlier.
                    shareLayout.setOnClickListener(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void requestShare(String id){
        // Sends the user id together with LiveConstants.roomIdText. Success shows a toast, and
        // failure clears the row's shared flag so it can be shared again.
        BlindDateHttpApi.getInstance().sendRoomUserMessage(id, LiveConstants.roomIdText, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil2.show("分享成功");
            }

            @Override
            public void onFail(int errCode, String msg) {
                // Resets every row whose userid matches, not only the first, and then redraws the
                // whole list so the share button comes back.
                for (AllListInfo info : dataList) {
                    if (TextUtils.equals(id, info.userid)) {
                        info.isShare = false;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}

/*
 * Shows a paged, pull-to-refresh list of users of one list type, where the type is passed in the
 * arguments, and lets the user follow or unfollow a row, share it or open a profile. initView
 * builds the adapter and the empty and error views, then calls initData, which calls onRefresh:
 * page 0 is fetched and replaces all data. Scrolling near the end calls loadNextPage, which
 * fetches the next page and appends it. The shared reqParam carries the page number, loadingMore
 * keeps a second load from starting while one is running, and refreshGeneration drops next-page
 * replies that belong to an earlier refresh. Follow actions update rows in place and stamp
 * lastActionTime, so EventBus refresh events arriving right after them are ignored; the fragment
 * is registered on EventBus from onCreate to onDestroy.
 */
package com.mm.michat.home.ui.fragment;

import android.app.Dialog;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.widget.musicmove.VoisePlayingIcon;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.params.AllListReqParam;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.personal.entity.AllListInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountManager2;
import unnamed.Navigator;
import unnamed.AgeViewHelper;
import unnamed.AvatarHelper;
import unnamed.BaseFragment;
import unnamed.BaseViewHolder;
import unnamed.ConfirmDialog;
import unnamed.DensityUtils;
import unnamed.DividerDecoration;
import unnamed.FollowApi;
import unnamed.HttpCallback;
import unnamed.RecyclerArrayAdapter;
import unnamed.UserListService;
import unnamed.ListHelper;
import unnamed.Logger;
import unnamed.PageRefreshEvent;
import unnamed.UnfollowEvent;
import unnamed.ShareUserEvent;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UrlRouter;
import unnamed.UserInfoCache;

public class FollowerFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Tag used for every Log.i call in this fragment.
     */
    public String logTag = FollowerFragment.class.getSimpleName();
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    private RecyclerArrayAdapter<AllListInfo> adapter;
    private ListHelper helper;
    /**
     * Mirrors the list data: on refresh it becomes the response list itself, next pages are
     * appended to it, and unfollow removes entries from it by adapter position.
     */
    private List<AllListInfo> items = new ArrayList<>();
    /**
     * One request object shared by refresh and next-page loads; pagenum and type are changed in
     * place before each request.
     */
    private AllListReqParam reqParam = new AllListReqParam();
    private UserListService listApi = new UserListService();
    public FollowApi userApi = new FollowApi();
    /**
     * Set when a follow or unfollow succeeds; the PageRefreshEvent handler compares it with the
     * current time.
     */
    private long lastActionTime = 0;
    public RoundButton reloadButton;
    public TextView emptyText;
    public ImageView emptyImage;
    public View errorView;
    public View emptyView;
    /**
     * True while a list request is in flight; set at refresh start and after the scroll listener
     * starts a next page, cleared by the callbacks only while the activity is alive.
     */
    private boolean loadingMore;
    /**
     * Read from the arguments in initView; selects the request type, the empty-state text and the
     * "share" behaviour of rows.
     */
    private String type;
    /**
     * Incremented on each refresh. Example: page 2 is requested at generation 3, then the user
     * pulls to refresh (4); when page 2 returns, 3 != 4, so it is neither appended nor rolled
     * back.
     */
    private int refreshGeneration;

    /**
     * initView reads the "type" argument without a null check, so the fragment needs arguments
     * holding this key.
     */
    public static FollowerFragment newInstance(String s) {
        Bundle bundle = new Bundle();
        FollowerFragment fragment = new FollowerFragment();
        bundle.putString("type", s);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_follow_list;
    }

    /**
     * Reload is the same as a full refresh from page 0.
     */
    public void onReload() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        Log.i(logTag, "onRefresh");
        // Set first so the scroll listener cannot start a next-page load while page 0 is loading.
        loadingMore = true;
        // Invalidates any next-page callback still in flight, because its data would be appended
        // after the reset list.
        refreshGeneration++;
        // Page 0 here means the first loadNextPage asks for page 1.
        reqParam.pagenum = 0;
        reqParam.type = type;
        if (recyclerView != null)
            recyclerView.showProgress();
        listApi.getAllList(reqParam, new HttpCallback<AllListReqParam>() {
            @Override
            public void onSuccess(AllListReqParam param) {
                // View work is done only while the host activity exists and is not finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    recyclerView.showRecycler();
                    // Both the adapter and items are cleared before refilling, so old rows never
                    // mix with the new page 0.
                    adapter.clear();
                    items.clear();
                    // A null reply, a null list or an empty list all show the empty view with the
                    // type-specific text.
                    if (param == null || param.alldataList == null || param.alldataList.size() == 0) {
                        if (recyclerView != null)
                            recyclerView.showEmpty();
                    } else {
                        // items now refers to the reply's own list, which loadNextPage later
                        // appends to.
                        items = param.alldataList;
                        adapter.addAll(items);
                    }
                    loadingMore = false;
                }
            }

            @Override
            public void onFail(int code, String message) {
                // Shows the error view, whose reload button calls onRefresh again.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (recyclerView != null)
                        recyclerView.showError();
                    loadingMore = false;
                }
            }
        });
    }

    @Override
    public void onPageShow() {
    }

    @Override
    public void onPageHide() {

    }

    @Override
    public boolean getUserVisibleHint() {
        Log.i(logTag, "getUserVisibleHint");
        return super.getUserVisibleHint();
    }

    @Override
    public void initData() {
        Log.i(logTag, "initData");
        onRefresh();
    }

    @Override
    public void initView() {
        type = getArguments().getString("type");
        adapter = new RecyclerArrayAdapter<AllListInfo>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new FollowerViewHolder(parent);
            }
        };
        // Error footer for load-more; showing or clicking it calls resumeMore so paging can
        // continue.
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
        reloadButton = errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        emptyImage = emptyView.findViewById(R.id.iv_empty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyImage.setImageResource(R.mipmap.null_dynamic_icon);
        // Types other than these three keep the text the empty layout already has.
        if (type.equals("all")) {
            emptyText.setText("还没有好友哦，\n请去大厅逛一逛，交一些您喜欢的朋友吧~");
        }
        if (type.equals("follow")) {
            emptyText.setText("还没有关注的朋友哦~");
        }
        if (type.equals("follower")) {
            emptyText.setText("还没有关注您的朋友哦~");
        }
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        // Shows the progress view until the first reply switches to the list, empty or error view.
        recyclerView.setAdapterWithProgress(adapter);
        LinearLayoutManager m = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(m);
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtils.dpToPx(getActivity(), 0f), 0, 0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setRefreshListener(this);
        // Drives paging: only scrolls, not scroll-state changes, are acted on.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastPositions = layoutManager.findLastCompletelyVisibleItemPosition();
                // load the next page when scrolling down near the end of the list
                if (lastPositions >= recyclerView.getLayoutManager().getItemCount() - 2 && dy > 0) {
                    // Example: with 20 items, last fully visible index 18 >= 20 - 2 and dy > 0
                    // triggers; a load already running makes it return instead.
                    if (loadingMore) {
                        Logger.e("ignore manually update!");
                        return;
                    } else {
                        loadNextPage();
                        // The request is asynchronous, so the flag is set before its callback can
                        // run and clear it.
                        loadingMore = true;
                    }
                }
            }
        });
        initData();
    }

    /**
     * Increments pagenum before asking; a failure in the same generation rolls it back so the next
     * scroll asks for the same page again. Example: 0 -> 1, fails -> 0, next scroll -> 1.
     */
    public void loadNextPage() {
        reqParam.pagenum++;
        final int generation = refreshGeneration;
        listApi.getAllList(reqParam, new HttpCallback<AllListReqParam>() {
            @Override
            public void onSuccess(AllListReqParam param) {
                // Replies from before a later refresh are dropped, as are replies after the
                // activity is gone.
                if (generation == refreshGeneration && getActivity() != null && !getActivity().isFinishing()) {
                    // An empty or missing page ends paging through stopMore.
                    if (param == null || param.alldataList == null || param.alldataList.size() == 0) {
                        adapter.stopMore();
                    } else {
                        // Appended to both items and the adapter so the two stay the same length
                        // for unfollow's index removal.
                        items.addAll(param.alldataList);
                        adapter.addAll(param.alldataList);
                    }
                    loadingMore = false;
                }
            }

            @Override
            public void onFail(int code, String message) {
                // Rolled back only in the same generation: a refresh already set pagenum to 0, and
                // a stale rollback would make it -1.
                if (generation == refreshGeneration) {
                    reqParam.pagenum--;
                }
                if (generation == refreshGeneration && getActivity() != null && !getActivity().isFinishing()) {
                    // Stops the load-more footer and shows the error footer; its click resumes
                    // paging through the listener set in initView.
                    adapter.stopMore();
                    adapter.setError(R.layout.view_adaptererror);
                    loadingMore = false;
                }
            }
        });
    }

    /**
     * A null id is ignored. The endpoint name is the account prefix plus "followerlist". On
     * success, the row is marked followed ("1"), the user is cached as "Y" and a toast is shown.
     */
    public void follow(final String userId) {
        if (userId == null) return;
        new FollowApi().follow(AccountManager2.getInstance().getPrefix(true) + "followerlist", userId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Stamped so a PageRefreshEvent arriving within 200 ms is treated as caused by
                // this page.
                lastActionTime = System.currentTimeMillis();
                updateFollowStatus(userId, true);
                UserInfoCache.put(userId, "Y");
                ToastUtil2.show("关注成功");
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil2.show("关注失败");
            }
        });
    }

    /**
     * adapterPosition comes from the row's view holder at confirm time. On success the row is
     * marked "0", the user is cached as "N", the entry is removed from items and the list is
     * redrawn. Any exception in that block is caught and printed.
     */
    public void unfollow(final String userId, final int adapterPosition) {
        if (userId == null) return;
        new FollowApi().unfollow(userId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    lastActionTime = System.currentTimeMillis();
                    updateFollowStatus(userId, false);
                    UserInfoCache.put(userId, "N");
                    ToastUtil2.show("取消关注成功");
                    // Removal is skipped when the position is past the end of items.
                    if (adapterPosition < items.size()) {
                        items.remove(adapterPosition);
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String message) {
                // The server's message is shown when present, otherwise a fixed failure text.
                if (message == null) {
                    ToastUtil2.show("取消关注失败");
                } else
                    ToastUtil2.show(message);
            }
        });
    }

    //更新关注状态
    public void updateFollowStatus(String userId, boolean isFollowed) {
        int adapterPosition = -1;
        AllListInfo followInfo = null;
        try {
            for (AllListInfo recommendInfo : adapter.getAllData()) {
                adapterPosition++;
                if (recommendInfo.userid.equals(userId)) {
                    if (isFollowed) {
                        recommendInfo.status = "1";
                    } else {
                        recommendInfo.status = "0";
                    }
                    followInfo = recommendInfo;
                    break;
                }
            }
            adapter.update(followInfo, adapterPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //更新关注状态
    public void setUnfollowStatus(String userId) {
        int adapterPosition = -1;
        AllListInfo followInfo = null;
        try {
            for (AllListInfo recommendInfo : adapter.getAllData()) {
                adapterPosition++;
                if (recommendInfo.userid.equals(userId)) {
                    recommendInfo.status = "0";
                    followInfo = recommendInfo;
                    break;
                }
            }
            if (followInfo != null) {
                adapter.update(followInfo, adapterPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the EventBus.getDefault().unregister(this) call in onDestroy; the two must stay in matching
        // lifecycle callbacks.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = super.onCreateView(inflater, viewGroup, bundle);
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
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(UnfollowEvent refreshFollowerEvent) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        Log.i(logTag, "RefreshFollowerEvent user");
        setUnfollowStatus(refreshFollowerEvent.userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(PageRefreshEvent pageRefreshEvent) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (isDetached() || isHidden()) {
                return;
            }
        }

        // ignore refresh events triggered by this page's own follow actions
        if (System.currentTimeMillis() - lastActionTime < 200) {
            Log.i(logTag, " current page");
        } else {
            if (pageRefreshEvent.getType().equals(type)) {
                onRefresh();
            }
            Log.i(logTag, " other page");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(logTag, "setUserVisibleHint" + " isVisibleToUser = " + isVisibleToUser);
    }

    /**
     * Binds one AllListInfo to item_follow_info; being an inner class, it reads the fragment's
     * type and calls its follow and unfollow.
     */
    public class FollowerViewHolder extends BaseViewHolder<AllListInfo> {
        private CircleImageView avatarView;
        private TextView nicknameText;
        private RoundButton ladyButton;
        private RoundButton manButton;
        private TextView msgText;
        private LinearLayout itemLayout;
        private LinearLayout followLayout;
        private ImageView followIcon;
        private TextView followText;
        private LinearLayout matchLayout;
        private TextView matchText;
        private LinearLayout anchorLayout;
        private TextView anchorText;
        private VoisePlayingIcon musicIcon;
        private LinearLayout datingLayout;
        private ImageView maskImage;
        private TextView datingText;

        /**
         * Views are looked up once per holder and reused on each bind.
         */
        public FollowerViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_follow_info);
            avatarView = (CircleImageView) findView(R.id.iv_head);
            nicknameText = (TextView) findView(R.id.tv_nichen);
            ladyButton = (RoundButton) findView(R.id.rb_lady);
            manButton = (RoundButton) findView(R.id.rb_man);
            msgText = (TextView) findView(R.id.tv_msg);
            itemLayout = (LinearLayout) findView(R.id.ll_item_layout);
            followLayout = (LinearLayout) findView(R.id.ll_follow);
            followIcon = (ImageView) findView(R.id.iv_icon_follow);
            followText = (TextView) findView(R.id.tv_follow);
            matchLayout = (LinearLayout) findView(R.id.ll_match);
            matchText = (TextView) findView(R.id.tv_match);
            anchorLayout = (LinearLayout) findView(R.id.ll_anchor);
            anchorText = (TextView) findView(R.id.tv_anchor);
            musicIcon = (VoisePlayingIcon) findView(R.id.music_move);
            datingLayout = (LinearLayout) findView(R.id.ll_dating);
            maskImage = (ImageView) findView(R.id.iv_mask);
            datingText = (TextView) findView(R.id.tv_dating);
        }

        @Override
        public void setData(AllListInfo a) {
            Log.i("ViewHolder", "position" + getDataPosition());
            try {
                // Avatar is cached in memory and on disk; on load error a placeholder chosen by
                // sex is shown.
                Glide.with(getContext())
                        .load(a.smallheadpho)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(AvatarHelper.getPlaceholder(a.sex))
                        .into(avatarView);
                // An empty nickname falls back to the user number.
                if (!StringUtils.isEmpty(a.nickname)) {
                    nicknameText.setText(a.nickname);
                } else {
                    nicknameText.setText("" + a.usernum);
                }
                // Sex "1" shows the man badge; any other value, empty included, shows the lady
                // badge with the age.
                if (!StringUtils.isEmpty(a.sex) && a.sex.equals("1")) {
                    manButton.setVisibility(View.VISIBLE);
                    ladyButton.setVisibility(View.GONE);
                    AgeViewHelper.bind(manButton.getContext(), manButton, a.age, 6, 0, 0, 0);
                } else {
                    ladyButton.setVisibility(View.VISIBLE);
                    manButton.setVisibility(View.GONE);
                    AgeViewHelper.bind(ladyButton.getContext(), ladyButton, a.age, 6, 0, 0, 0);
                }
                // The boolean passed is true only for sex "2".
                AvatarHelper.bindAnchorTags(a.anchor_type, "2".equals(a.sex), anchorLayout, anchorText, matchLayout, matchText);
                if (!StringUtils.isEmpty(a.memotext)) {
                    msgText.setText(a.memotext);
                } else {
                    msgText.setText("这家伙有点懒，啥也不说~~");
                }
                // Status "1" shows the grey mutual-follow state with its icon; any other value
                // shows the follow button in the primary colour.
                if (!StringUtils.isEmpty(a.status) && "1".equals(a.status)) {
                    followText.setText("互相关注");
                    followText.setTextColor(Color.parseColor("#BFBFBF"));
                    followIcon.setVisibility(View.VISIBLE);
                    followLayout.setBackgroundResource(R.drawable.bg_msg_followers);
                } else {
                    followText.setText("关注");
                    followText.setTextColor(getResources().getColor(R.color.colorPrimary));
                    followIcon.setVisibility(View.GONE);
                    followLayout.setBackgroundResource(R.drawable.bg_detail_follows);
                }
                // In "share" lists the follow button is hidden; its click handler also checks the
                // type.
                if (TextUtils.equals("share", type)) {
                    followLayout.setVisibility(View.GONE);
                } else {
                    followLayout.setVisibility(View.VISIBLE);
                }
                // Set on each bind so the listener uses this row's data. Share posts a
                // ShareUserEvent; a followed row asks for confirmation before unfollowing;
                // otherwise the user is followed.
                followLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals("share", type)) {
                            EventBus.getDefault().post(new ShareUserEvent(a.userid, a.nickname, a.smallheadpho));
                            return;
                        }

                        if (!StringUtils.isEmpty(a.status) && "1".equals(a.status)) {
                            try {
                                new ConfirmDialog(getActivity(), R.style.CustomDialog, "是否取消关注？", new ConfirmDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirm(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            dialog.dismiss();
                                            // The position is read when the dialog is confirmed,
                                            // not when the row was bound.
                                            unfollow(a.userid, FollowerViewHolder.this.getAdapterPosition());
                                        } else {
                                            dialog.dismiss();
                                        }
                                    }
                                }).setCancelText("取消").setConfirmText("确认").setCancelTextColor("#9a9a9a").setConfirmTextColor("#ff2c55").show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            follow(a.userid);
                        }
                    }
                });
                // isshow "1" shows the live label and shows and starts the icon; "2" shows the
                // other label and starts the icon without changing its visibility; anything else
                // hides the overlay and stops the icon.
                String isshow = a.isshow;
                if ("1".equals(isshow)) {
                    datingLayout.setVisibility(View.VISIBLE);
                    maskImage.setVisibility(View.VISIBLE);
                    datingText.setText("直播中");
                    musicIcon.setVisibility(View.VISIBLE);
                    musicIcon.start();
                } else if ("2".equals(isshow)) {
                    datingLayout.setVisibility(View.VISIBLE);
                    maskImage.setVisibility(View.VISIBLE);
                    datingText.setText("相亲中");
                    musicIcon.start();
                } else {
                    datingLayout.setVisibility(View.GONE);
                    maskImage.setVisibility(View.GONE);
                    musicIcon.stop();
                }
                // With no gotoUrl, a "share" list posts a ShareUserEvent and other lists open the
                // user's profile; otherwise the URL is handed to UrlRouter.
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(a.gotoUrl)) {
                            if (TextUtils.equals("share", type)) {
                                EventBus.getDefault().post(new ShareUserEvent(a.userid, a.nickname, a.smallheadpho));
                                return;
                            }

                            OtherUserInfoReqParam other = new OtherUserInfoReqParam();
                            other.userid = a.userid;
                            other.midleheadpho = a.smallheadpho;
                            Navigator.openProfile("", FollowerViewHolder.this.getContext(), other);
                        } else {
                            UrlRouter.handleUrl(a.gotoUrl, FollowerViewHolder.this.getContext());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

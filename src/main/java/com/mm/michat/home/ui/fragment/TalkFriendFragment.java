/*
 * Shows a pull-to-refresh, paged list of users of one kind, chosen by the "type" string that
 * newInstance puts in the arguments and initView reads back. initView builds the adapter, the
 * empty and error views and a scroll listener, then calls initData, which runs refreshData.
 * refreshData fetches page 0 through UserListService and replaces the list, and loadMore, fired
 * from the scroll listener, appends the following pages. The shared loading flag keeps a second
 * page request from starting while one is pending, and reqParam carries the page number between
 * calls. A PageRefreshEvent whose type matches reloads the list.
 */
package com.mm.michat.home.ui.fragment;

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

import unnamed.HttpCallback;
import unnamed.Logger;
import unnamed.AgeViewHelper;
import unnamed.StringUtils;
import unnamed.AvatarHelper;
import unnamed.UserListService;
import unnamed.BaseFragment;
import unnamed.PageRefreshEvent;
import unnamed.UrlRouter;
import unnamed.FollowApi;
import unnamed.BaseViewHolder;
import unnamed.ImageCacheUtil;
import unnamed.Navigator;
import unnamed.RecyclerArrayAdapter;
import unnamed.DensityUtils;
import unnamed.DividerDecoration;
import unnamed.ShareUserEvent;

/**
 * 用于显示好友相关列表
 */
public class TalkFriendFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * Created in initView, so it is null until then; both request callbacks and the error listener
     * use it.
     */
    private RecyclerArrayAdapter<AllListInfo> adapter;
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    /**
     * Set true when a request starts and false in every callback branch that gets past the
     * finishing-activity check; while true, the scroll listener skips loadMore.
     */
    private boolean loading;                                            // 判断是否可以加载更多的标志
    public String tag = TalkFriendFragment.class.getSimpleName();
    /**
     * Pixels scrolled upward since the image memory cache was last cleared; reset to 0 each time
     * it passes the threshold worked out in onScrolled.
     */
    private int upScrollDistance = 0;                                         // 上拉滑动距离
    private int downScrollDistance = 0;                                            // 下拉滑动距离
    /**
     * After a refresh this refers to the list object returned by the request, and loadMore then
     * appends later pages to that same list.
     */
    private List<AllListInfo> dataList = new ArrayList<>();              //本地数据源
    /**
     * One request object reused for every page: refreshData resets pagenum to 0, and loadMore
     * moves it up or back down by one.
     */
    private AllListReqParam reqParam = new AllListReqParam();            //列表数据请求参数
    private UserListService dataRequester = new UserListService();                      //列表数据请求
    public FollowApi listHelper = new FollowApi();
    private String type;

    public View errorView;
    public View emptyView;

    public TextView emptyText;
    public ImageView emptyImage;


    public RoundButton reloadButton;

    /**
     * The type string is the only argument; initView reads it back under the same "type" key, so
     * the two keys must stay equal.
     */
    public static TalkFriendFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        TalkFriendFragment fragment = new TalkFriendFragment();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getContentView() {
        return R.layout.fragment_follow_list;
    }

    @Override
    public void initData() {
        refreshData();
    }


    /**
     * Reloads from the first page; it runs from initData, pull-to-refresh, the error view's reload
     * button and matching PageRefreshEvents.
     */
    public void refreshData() {
        loading = true;
        // Resetting the page also means a later loadMore continues from page 1.
        reqParam.pagenum = 0;
        reqParam.type = type;
        if (recyclerView != null) {
            recyclerView.showProgress();
        }
        dataRequester.getAllList(reqParam, new HttpCallback<AllListReqParam>() {

            @Override
            public void onSuccess(AllListReqParam result) {
                // The reply can arrive after the screen has closed; returning here leaves loading
                // as it was and touches no views.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                recyclerView.showRecycler();
                // Both the adapter and the local list are cleared before the new rows are added,
                // so a refresh never keeps rows from an earlier load.
                adapter.clear();
                dataList.clear();
                if (result != null && result.alldataList != null && result.alldataList.size() != 0) {
                    dataList = result.alldataList;
                    adapter.addAll(dataList);
                } else {
                    if (recyclerView != null) {
                        recyclerView.showEmpty();
                    }
                }
                loading = false;
            }

            @Override
            public void onFail(int a, String b) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // A failed refresh shows the error view, whose reload button calls refreshData
                // again.
                if (recyclerView != null) {
                    recyclerView.showError();
                }
                loading = false;
            }
        });
    }


    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Left empty: further pages come from the scroll listener calling loadMore, not from this
     * adapter callback.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy, so both calls bracket the fragment's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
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

    /**
     * Delivered on the main thread because the handler can end in refreshData, which updates
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(PageRefreshEvent event) {
        // On API 18 and above a detached or hidden fragment ignores the event; on lower versions
        // this check is skipped and every event is compared by type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
            return;
        }
        // Only the instance whose type equals the event's type reloads, so other instances of this
        // fragment stay as they are.
        if (event.getType().equals(type)) {
            refreshData();
        }
    }

    @Override
    public void initView() {
        // The type must be read before the empty text is chosen below and before initData sends
        // the first request with it.
        type = getArguments().getString("type");
        adapter = new RecyclerArrayAdapter<AllListInfo>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new FriendViewHolder(parent);
            }
        };
        // Both error callbacks call resumeMore, so showing or tapping the footer error view
        // resumes the adapter's load-more state.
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
        // The error and empty views belong to the recycler view, so they are looked up here only
        // after it has been bound.
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();

        emptyImage = (ImageView)emptyView.findViewById(R.id.iv_empty);
        emptyText = (TextView)emptyView.findViewById(R.id.tv_empty);
        emptyImage.setImageResource(R.mipmap.null_dynamic_icon);

        // Only "all", "follow" and "follower" set a text; any other type, such as "share", keeps
        // the layout's default empty text.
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
            public void onClick(View v) {
                refreshData();
            }
        });
        // Adding the adapter with progress shows the loading view until refreshData's callback
        // switches to the list, empty or error view.
        recyclerView.setAdapterWithProgress(adapter);
        LinearLayoutManagerWrapper mLayoutManager = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);

        //去除分割线
        DividerDecoration divider = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtils.dp2px(getActivity(), 0), DensityUtils.dp2px(getActivity(), 0), 0);
        divider.setDrawLastItem(true);
        divider.setDrawHeaderFooter(false);
        recyclerView.addItemDecoration(divider);

        // Pull-to-refresh calls this fragment's onRefresh, which is the same as refreshData.
        recyclerView.setRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView r, int dx, int dy) {
                super.onScrolled(r, dx, dy);
                // Near the end of a downward scroll the next page is requested. For example, with
                // getItemCount() at 20, a lastItem of 18 or more triggers it.
                int lastItem = ((LinearLayoutManager) r.getLayoutManager()).findLastVisibleItemPosition();
                // The dy > 0 check keeps upward scrolls and layout passes with no movement from
                // requesting a page.
                if (lastItem >= r.getLayoutManager().getItemCount() - 2 && dy > 0) {
                    if (loading) {
                        Logger.e("ignore manually update!");
                    } else {
                        loadMore();
                        loading = true;
                    }
                }
                // The limit is ten times the height of the first visible row; for a row 150 px
                // high the image cache is cleared after more than 1500 px of scrolling in one
                // direction.
                int scrollDistance = 0;
                try {
                    //拿到item的高度，判断滑动距离超过十个item高度后清理缓存
                    if (r.getLayoutManager() != null && r.getLayoutManager().getChildAt(0) != null) {
                        // When no child is laid out the limit stays 0, so any movement in that
                        // direction clears the cache.
                        scrollDistance = 10 * r.getLayoutManager().getChildAt(0).getHeight();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The two directions count separately; dy of 0 goes to the upward total but adds
                // nothing.
                if (dy > 0) {
                    downScrollDistance = downScrollDistance + Math.abs(dy);
                } else {
                    upScrollDistance = upScrollDistance + Math.abs(dy);
                }
                // After clearing, the counter starts again from 0, so with the example limit the
                // cache is cleared about once every 1500 px.
                if (downScrollDistance > scrollDistance) {
                    downScrollDistance = 0;
                    Logger.e("下拉清缓存");
                    ImageCacheUtil.clearMemoryCache(getContext());
                }
                if (upScrollDistance > scrollDistance) {
                    upScrollDistance = 0;
                    Logger.e("上滑清缓存");
                    ImageCacheUtil.clearMemoryCache(getContext());
                }

            }
        });
        // Runs last, once the adapter, views and listeners exist, because refreshData's callbacks
        // use them.
        initData();
    }

    /**
     * Caller sets loading beforehand or right after; this method only moves the page number and
     * sends the request.
     */
    public void loadMore() {
        reqParam.pagenum++;
        dataRequester.getAllList(reqParam, new HttpCallback<AllListReqParam>() {
            @Override
            public void onSuccess(AllListReqParam result) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // An empty or missing page stops further loading on the adapter; the page number
                // stays advanced.
                if (result == null ||  result.alldataList==null || result.alldataList.size() == 0) {
                    adapter.stopMore();
                    loading = false;
                    return;
                }

                // Both the local list and the adapter get the same new rows, so the list positions
                // match the adapter rows.
                dataList.addAll(result.alldataList);
                adapter.addAll((result.alldataList));
                loading = false;
            }

            @Override
            public void onFail(int a, String b) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // Rolling the page back means the next load asks for the same page that failed
                // instead of skipping it.
                reqParam.pagenum--;
                adapter.stopMore();
                adapter.setError(R.layout.view_adaptererror);
                loading = false;
            }
        });
    }

    /**
     * An inner class so the row click can read the fragment's type to choose between sharing and
     * opening a profile.
     */
    public class FriendViewHolder extends BaseViewHolder<AllListInfo> {

        private CircleImageView headImage;//头像;
        private TextView nicknameText;  //昵称
        private RoundButton ladyButton; //性别年龄背景（女）
        private RoundButton manButton;  //性别年龄背景（男）
        private TextView msgText; //签名
        private TextView feelText;//好感值
        private LinearLayout itemLayout;//item外层布局
        private LinearLayout feelLayout;//好感值
        private LinearLayout matchLayout; //配对
        private TextView matchText; //配对
        private LinearLayout anchorLayout; //主播身份显示
        private TextView anchorText;        //主播
        private VoisePlayingIcon musicIcon;
        private LinearLayout datingLayout;  //相亲，直播
        private ImageView maskImage;          //虚化
        private TextView datingText;          //相亲、直播

        public FriendViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_friend_info);
            headImage = (CircleImageView) $(R.id.iv_head);
            nicknameText = (TextView) $(R.id.tv_nichen);
            ladyButton = (RoundButton) $(R.id.rb_lady);
            manButton = (RoundButton) $(R.id.rb_man);
            msgText = (TextView) $(R.id.tv_msg);
            feelText = (TextView)$(R.id.tv_feel);
            itemLayout = (LinearLayout)$(R.id.ll_item_layout);
            feelLayout = (LinearLayout)$(R.id.ll_feel);
            matchLayout = (LinearLayout)$(R.id.ll_match);
            matchText = (TextView)$(R.id.tv_match);
            anchorLayout = (LinearLayout)$(R.id.ll_anchor);
            anchorText = (TextView)$(R.id.tv_anchor);
            musicIcon = (VoisePlayingIcon)$(R.id.music_move);
            datingLayout = (LinearLayout)$(R.id.ll_dating);
            maskImage = (ImageView)$(R.id.iv_mask);
            datingText = (TextView)$(R.id.tv_dating);
        }

        /**
         * The whole binding sits in one try block; if a step throws, the views after it keep what
         * a previously bound item set, since rows are recycled.
         */
        @Override
        public void setData(final AllListInfo item) {

            Log.i("ViewHolder", "position" + getDataPosition());
            // If the avatar fails to load, Glide shows a default head chosen from the item's sex.
            try {
                //头像
                Glide.with(getContext())
                        .load(item.smallheadpho)
                        .skipMemoryCache(false)//使用内存缓存
                        .diskCacheStrategy(DiskCacheStrategy.ALL)//设置硬盘缓存需要的参数
                        .error(AvatarHelper.getDefaultHead(item.sex))//异常时候显示的图片
                        .into(headImage);
                //好感值
                feelText.setText(item.friendly+"℃");
                feelLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The warmth value is clickable only in effect when getRelationMe is
                        // non-empty; otherwise the tap does nothing.
                        if (!StringUtils.isEmpty(item.getRelationMe)){
                            UrlRouter.handleUrl(item.getRelationMe,getContext());
                        }
                    }
                });
                // Sex "2" is passed as the flag for the anchor badge; the helper fills the anchor
                // and match views.
                AvatarHelper.showAnchorType(item.anchor_type,"2".equals(item.sex),anchorLayout,anchorText,matchLayout,matchText);




                //昵称
                if (!StringUtils.isEmpty(item.nickname)) {
                    // With no nickname the row falls back to the user number, so the name line is
                    // never left blank.
                    nicknameText.setText(item.nickname);
                } else {
                    nicknameText.setText(item.usernum+"");
                }
                //性别年龄背景
                if (!StringUtils.isEmpty(item.sex) && item.sex.equals("1")) {
                    // Only sex "1" gets the man badge; any other value, including null or empty,
                    // shows the lady badge.
                    manButton.setVisibility(View.VISIBLE);
                    ladyButton.setVisibility(View.GONE);
                    //写上年龄
                    AgeViewHelper.setAge(manButton.getContext(), manButton, item.age, 6, 0, 0, 0);
                } else {
                    ladyButton.setVisibility(View.VISIBLE);
                    manButton.setVisibility(View.GONE);
                    //写上年龄
                    AgeViewHelper.setAge(ladyButton.getContext(), ladyButton, item.age, 6, 0, 0, 0);

                }

                //签名
                if (!StringUtils.isEmpty(item.memotext)) {
                    msgText.setText(item.memotext);
                } else {
                    msgText.setText("这家伙有点懒，啥也不说~~");
                }

                //相亲、直播,音乐
                String isshow = item.isshow;
                // "1" and "2" both show the dating overlay and start the music icon, but only "1"
                // also makes the icon visible; any other value hides the overlay and stops the
                // icon.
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


                // A non-empty gotoUrl takes precedence; without one, the "share" list posts a
                // ShareUserEvent with the user's id, name and avatar, and other lists open the
                // user's profile.
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(item.gotoUrl)){
                            if (TextUtils.equals("share",type)){
                                EventBus.getDefault().post(new ShareUserEvent(item.userid,item.nickname,item.smallheadpho));
                            }else {
                                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                                param.userid = item.userid;
                                param.midleheadpho = item.smallheadpho;
                                Navigator.openOtherUserInfo("",getContext(), param);
                            }
                        }else {
                            UrlRouter.handleUrl(item.gotoUrl,getContext());
                        }

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}

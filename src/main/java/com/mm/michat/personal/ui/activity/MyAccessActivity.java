/*
 * Shows the visitors to the current account, fetched from HomeApi in pages with the request type
 * "accessme". initData calls onRefresh, which resets paging and clears the adapter. For a VIP
 * account it fills the list with AccessItemHolder rows; otherwise it hides the list and shows a
 * visitor count with up to three avatar previews, the first of them blurred. Scrolling near the
 * end calls loadMore, which advances request.pagemum and appends the next page. The loadingMore
 * flag is shared by the scroll listener and both network callbacks so that only one page request
 * runs at a time. Scroll distance is also summed to clear the image memory cache from time to
 * time.
 */
package com.mm.michat.personal.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.entity.AllListInfo;
import com.mm.michat.personal.model.AccessListReqParam;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager2;
import unnamed.AgeViewHelper;
import unnamed.AlertDialogBuilder;
import unnamed.AvatarHelper;
import unnamed.BaseViewHolder;
import jp.wasabeef.glide.transformations.BlurTransformation;
import unnamed.DensityUtils;
import unnamed.DividerDecoration;
import unnamed.HomeApi;
import unnamed.HttpCallback;
import unnamed.RecyclerArrayAdapter;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.ImageCacheUtil;
import unnamed.StringUtils;
import unnamed.TimeUtil;
import com.bumptech.glide.Glide;

/**
 * 访客记录界面
 */

public class MyAccessActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @BindView(R.id.easyrecyclerview)
    public EasyRecyclerView easyrecyclerview;
    @BindView(R.id.rl_two)
    public RelativeLayout rl_two;
    @BindView(R.id.layout_openvip)
    public RelativeLayout layoutOpenvip;
    @BindView(R.id.ll_novip)
    public LinearLayout ll_novip;
    @BindView(R.id.iv_null)
    public ImageView iv_null;
    @BindView(R.id.tv_number)
    public TextView tv_number;
    @BindView(R.id.iv_1)
    public CircleImageView iv_1;
    @BindView(R.id.iv_2)
    public CircleImageView iv_2;
    @BindView(R.id.iv_3)
    public CircleImageView iv_3;


    /**
     * These views come from easyrecyclerview in initView; the error view's reload button calls
     * onRefresh, and the empty view gets its own icon and text.
     */
    public TextView emptyText;
    public ImageView emptyImage;
    public View emptyView;
    public View errorView;
    public RoundButton reloadButton;
    /**
     * Created in initView; the refresh and load-more callbacks both write to it, so initView must
     * run before the first request.
     */
    private RecyclerArrayAdapter<AllListInfo> adapter;
    /**
     * True while a loadMore page is pending. The loadMore callbacks clear it, except when a page
     * comes back empty; then it stays true, so no more pages are requested until onRefresh resets
     * it.
     */
    private boolean loadingMore;
    /**
     * Visitor count from the last refresh response, shown in tv_number.
     */
    public int total;

    public HomeApi accessModel = new HomeApi();
    /**
     * One request object serves both refresh and loadMore; its pagemum field is the paging cursor.
     */
    public AccessListReqParam request = new AccessListReqParam();
    /**
     * On a VIP refresh with data this is set to the response's own list, so later loadMore calls
     * append into that same list.
     */
    public List<AllListInfo> accessList = new ArrayList<>();

    /**
     * Set on every refresh: true only when the response's isvip is "Y". It decides between the
     * full list and the preview layout.
     */
    public boolean isVip = false;//是否vip


    /**
     * The static accessors below let outside code read and write this activity's private state;
     * each setter returns the value it just stored.
     */
    public static RecyclerArrayAdapter getAdapter(MyAccessActivity activity) {
        return activity.adapter;
    }

    public static boolean isLoadingMore(MyAccessActivity activity) {
        return activity.loadingMore;
    }

    public static boolean setLoadingMore(MyAccessActivity activity, boolean loadingMore) {
        activity.loadingMore = loadingMore;
        return loadingMore;
    }

    /**
     * Delegates to loadAvatar; passing true gives the blurred version.
     */
    public static void showAvatar(MyAccessActivity activity, ImageView ivAvatar, boolean isTargetScaleReal, String url) {
        activity.loadAvatar(ivAvatar, isTargetScaleReal, url);
    }

    public static int getSlideUpDistance(MyAccessActivity mine) {
        return mine.slideUpDistance;
    }

    public static int setSlideUpDistance(MyAccessActivity activity, int slideUpDistance) {
        activity.slideUpDistance = slideUpDistance;
        return activity.slideUpDistance;
    }

    public static int getPullDownDistance(MyAccessActivity activity) {
        return activity.pullDownDistance;
    }

    public static int setPullDownDistance(MyAccessActivity activity, int pullDownDistance) {
        activity.pullDownDistance = pullDownDistance;
        return activity.pullDownDistance;
    }

    /**
     * Pixels scrolled in each direction since the last cache clear; both go back to 0 once they
     * pass the threshold computed in onScrolled.
     */
    private int slideUpDistance = 0;
    private int pullDownDistance = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_myaccess;
    }

    @Override
    public void initView() {
        // Page tracking started here is stopped in onDestroy.
        AccountManager2.getInstance().trackPage("visitlist");
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("访客记录", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        AvatarHelper.setTitleStyle(titleBar.getCenterView());

        // Every row uses AccessItemHolder, whatever the viewType.
        adapter = new RecyclerArrayAdapter<AllListInfo>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new AccessItemHolder(parent);
            }
        };

        // Showing the error footer and clicking it both resume load-more on the adapter.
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

        errorView = easyrecyclerview.getErrorView();
        reloadButton = easyrecyclerview.findViewById(R.id.rb_reloading);
        emptyView = easyrecyclerview.getEmptyView();
        emptyImage = emptyView.findViewById(R.id.iv_empty);
        emptyImage.setImageResource(R.mipmap.null_comment_icom);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyText.setText("还没有朋友访问您哦~~");
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        easyrecyclerview.setLayoutManager(layoutManager);
        // Uses a grey color, a 0dp size and 12dp insets on each side, and hides the divider after
        // the last item.
        new DividerDecoration(Color.parseColor("#d1d3d3"), DensityUtils.dp2px(this, 0.0f), DensityUtils.dp2px(this, 12f), DensityUtils.dp2px(this, 12f)).setDrawLastItem(false);
        easyrecyclerview.setAdapter(adapter);

        easyrecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Requests the next page when findLastCompletelyVisibleItemPosition() comes within two of
                // getItemCount() while dy is positive;
                // loadingMore blocks repeat requests until loadMore's callback clears it.
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 2 && dy > 0) {//加载更多
                    if (!loadingMore) {
                        loadMore();
                        loadingMore = true;
                    }
                }
                //滑动距离统计
                if (recyclerView.getAdapter().getItemCount() <= 0) {
                    return;
                }
                //当recyclerView有条目存在时
                int baseHeight = recyclerView.getLayoutManager().getChildAt(0).getHeight(); //定义一个滑动距离 为5个条目长度 超过就清理
                baseHeight = baseHeight * 5;

                // Positive dy (moving toward later items) is added to pullDownDistance; zero or
                // negative dy is added to slideUpDistance.
                if (dy > 0) {//下拉
                    pullDownDistance += Math.abs(dy);
                } else {//上滑
                    slideUpDistance += Math.abs(dy);
                }

                //判断是否超过预期高度 超过 则进行 缓存处理 并将距离重置0重新计算
                if (pullDownDistance > baseHeight) {//下拉
                    pullDownDistance = 0;
                    Logger.debug("下拉清缓存");
                    ImageCacheUtil.clearMemoryCache(MyAccessActivity.this);
                }

                if (slideUpDistance > baseHeight) {//上滑
                    slideUpDistance = 0;
                    Logger.debug("上滑清缓存");
                    ImageCacheUtil.clearMemoryCache(MyAccessActivity.this);
                }
            }
        });

        layoutOpenvip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openVip(MyAccessActivity.this);
            }
        });

        // The three preview avatars share this activity's onClick, which offers a VIP upgrade.
        iv_1.setOnClickListener(this);
        iv_2.setOnClickListener(this);
        iv_3.setOnClickListener(this);


    }

    @Override
    public void initData() {
        // The first load goes through the same path as pull-to-refresh and the reload button.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Paging restarts at 0, and loadingMore is cleared so that scrolling can request the next
        // page after this reset.
        request.pagemum = 0;
        request.latesttime = 0L;
        loadingMore = false;
        request.type = "accessme";

        accessModel.getAccessList(request, new HttpCallback<AccessListReqParam>() {
            @Override
            public void onSuccess(AccessListReqParam response) {
                // Any value other than "Y" counts as non-VIP.
                isVip = response.isvip.equals("Y") ? true : false;
                total = response.total;
                // Html.fromHtml renders the count in the orange font color.
                tv_number.setText(Html.fromHtml("有 <font color=\"#F5A32D\">" + total + "</font> 个人来看过你~"));


                // Clearing first means no branch below can leave rows from an earlier load on
                // screen.
                adapter.clear();
                if (isVip) {//开通了VIP
                    layoutOpenvip.setVisibility(View.GONE);
                    // A VIP with no visitors sees the empty panel (iv_null) instead of the list.
                    if (response.dataList == null || response.dataList.size() == 0) {
                        ll_novip.setVisibility(View.VISIBLE);
                        easyrecyclerview.setVisibility(View.GONE);
                        iv_null.setVisibility(View.VISIBLE);
                        rl_two.setVisibility(View.GONE);
                        tv_number.setVisibility(View.VISIBLE);
                    } else {
                        ll_novip.setVisibility(View.GONE);
                        easyrecyclerview.setVisibility(View.VISIBLE);
                        // The first page goes into both accessList and the adapter.
                        accessList = response.dataList;
                        adapter.addAll(accessList);
                    }
                } else {//未开通VIP
                    // Non-VIP accounts never see the list; the layout shows the upgrade bar and
                    // previews instead.
                    layoutOpenvip.setVisibility(View.VISIBLE);
                    easyrecyclerview.setVisibility(View.GONE);
                    ll_novip.setVisibility(View.VISIBLE);
                    if (response.dataList != null && response.dataList.size() != 0) {
                        iv_null.setVisibility(View.GONE);
                        rl_two.setVisibility(View.VISIBLE);
                        tv_number.setVisibility(View.VISIBLE);
                        // Avatars are filled in reverse order, and only iv_1 is blurred. For 2
                        // visitors, iv_1 shows dataList[1] blurred and iv_2 shows dataList[0]. For
                        // 3 or more, only the first three entries are used, with dataList[2] in
                        // iv_1.
                        int sizes = response.dataList.size();
                        if (sizes == 1) {
                            iv_1.setVisibility(View.VISIBLE);
                            iv_2.setVisibility(View.GONE);
                            iv_3.setVisibility(View.GONE);
                            loadAvatar(iv_1, true, response.dataList.get(0).smallheadpho);
                        } else if (sizes == 2) {
                            iv_1.setVisibility(View.VISIBLE);
                            iv_2.setVisibility(View.VISIBLE);
                            iv_3.setVisibility(View.GONE);
                            loadAvatar(iv_1, true, response.dataList.get(1).smallheadpho);
                            loadAvatar(iv_2, false, response.dataList.get(0).smallheadpho);
                        } else {
                            iv_1.setVisibility(View.VISIBLE);
                            iv_2.setVisibility(View.VISIBLE);
                            iv_3.setVisibility(View.VISIBLE);
                            loadAvatar(iv_1, true, response.dataList.get(2).smallheadpho);
                            loadAvatar(iv_2, false, response.dataList.get(1).smallheadpho);
                            loadAvatar(iv_3, false, response.dataList.get(0).smallheadpho);
                        }
                    } else {
                        // A non-VIP with no visitors sees only the empty image; the count text is
                        // hidden.
                        iv_null.setVisibility(View.VISIBLE);
                        rl_two.setVisibility(View.GONE);
                        tv_number.setVisibility(View.GONE);
                    }


                }
            }

            @Override
            public void onFail(int resultCode, String resultMsg) {
                // The error view's reload button leads back to onRefresh.
                easyrecyclerview.showError();
            }
        });
    }

    /**
     * When isTargetScaleReal is true, the image gets BlurTransformation(25, 3). Both variants show
     * the default drawable as placeholder and on load failure, and skip Glide's animation.
     */
    private void loadAvatar(final ImageView ivAvatar, boolean isTargetScaleReal, String url) {
        if (isTargetScaleReal) {
            Glide.with(this).load(url).dontAnimate().placeholder(R.drawable.shanlian_default).error(R.drawable.shanlian_default).transform(new BlurTransformation(25, 3)).into(ivAvatar);
        } else {
            Glide.with(this).load(url).dontAnimate().error(R.drawable.shanlian_default).placeholder(R.drawable.shanlian_default).into(ivAvatar);
        }

    }

    /**
     * Left empty; the title bar is set up in initView.
     */
    @Override
    public void initTopTitleBar() {

    }

    /**
     * The page number goes up before the request. For example, pagemum 0 becomes 1 for the
     * request; if it fails, onFail takes it back to 0 so the next attempt asks for the same page.
     */
    public void loadMore() {
        request.pagemum++;
        accessModel.getAccessList(request, new HttpCallback<AccessListReqParam>() {
            @Override
            public void onSuccess(AccessListReqParam response) {
                // An empty page ends load-more on the adapter and leaves loadingMore set.
                if (response.dataList == null || response.dataList.size() == 0) {
                    adapter.stopMore();
                } else {
                    accessList.addAll(response.dataList);
                    adapter.addAll(response.dataList);
                    loadingMore = false;
                }
            }

            @Override
            public void onFail(int resultCode, String resultMsg) {
                adapter.stopMore();
                // Registers the error footer layout again after stopMore, and clears loadingMore
                // so scrolling can retry.
                adapter.setError(R.layout.view_adaptererror);
                request.pagemum--;
                loadingMore = false;

            }
        });
    }

    /**
     * One visitor row built from item_deniallist; its field initializers look up the child views
     * by id when the holder is created.
     */
    public class AccessItemHolder extends BaseViewHolder<AllListInfo> {

        private CircleImageView avatar = (CircleImageView) findView(R.id.iv_head);
        private TextView nicknameText = (TextView) findView(R.id.tv_nichen);
        private RoundButton ladyButton = (RoundButton) findView(R.id.rb_lady);
        private RoundButton manButton = (RoundButton) findView(R.id.rb_man);
        private TextView msgText = (TextView) findView(R.id.tv_msg);
        private LinearLayout itemLayout = (LinearLayout) findView(R.id.ll_item_layout);
        private LinearLayout matchLayout = (LinearLayout) findView(R.id.ll_match);
        private LinearLayout anchorLayout = (LinearLayout) findView(R.id.ll_anchor);
        private TextView matchText = (TextView) findView(R.id.tv_match);
        private TextView anchorText = (TextView) findView(R.id.tv_anchor);
        private TextView dateText = (TextView) findView(R.id.tv_date);

        public AccessItemHolder(ViewGroup parent) {
            super(parent, R.layout.item_deniallist);
        }

        @Override
        public void setData(final AllListInfo denialInfo) {
            super.setData(denialInfo);
            // Tapping a row opens that visitor's profile by userid.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openProfile(MyAccessActivity.this, denialInfo.userid);
                }
            });

            // An empty avatar URL loads the default drawable; otherwise the placeholder and error
            // images follow the visitor's sex through AvatarHelper.
            if (!StringUtils.isEmpty(denialInfo.smallheadpho)) {
                Glide.with(MyAccessActivity.this).load(denialInfo.smallheadpho).dontAnimate().error(AvatarHelper.getDefaultAvatar(denialInfo.sex)).placeholder(AvatarHelper.getDefaultAvatar(denialInfo.sex)).into(avatar);
            } else {
                Glide.with(getContext()).load(R.drawable.shanlian_default).into(avatar);
            }

            // Falls back to usernum when there is no nickname.
            if (!StringUtils.isEmpty(denialInfo.nickname)) {
                nicknameText.setText(denialInfo.nickname);
            } else {
                nicknameText.setText(denialInfo.usernum);
            }

            // dateline holds seconds; times 1000 gives milliseconds, e.g. 1500 becomes 1500000. An
            // empty value or one that fails to parse clears the date text.
            try {
                if (!StringUtils.isEmpty(denialInfo.dateline)) {
                    String time = TimeUtil.format(Long.parseLong(denialInfo.dateline) * 1000L);
                    dateText.setText(time);
                } else {
                    dateText.setText("");
                }
            } catch (Exception e) {
                dateText.setText("");
            }

            //主播-认证
            AvatarHelper.updateAnchorStyle(denialInfo.anchor_type, "2".equals(denialInfo.sex), anchorLayout, anchorText, matchLayout, matchText);

            // Only sex "1" shows the male age button; any other value, empty included, shows the
            // lady button. The age is drawn with the same arguments either way.
            if (!StringUtils.isEmpty(denialInfo.sex) && denialInfo.sex.equals("1")) {
                manButton.setVisibility(View.VISIBLE);
                ladyButton.setVisibility(View.GONE);
                AgeViewHelper.setAge(manButton.getContext(), manButton, denialInfo.age, 6, 0, 0, 0);
            } else {
                ladyButton.setVisibility(View.VISIBLE);
                manButton.setVisibility(View.GONE);
                AgeViewHelper.setAge(ladyButton.getContext(), ladyButton, denialInfo.age, 6, 0, 0, 0);
            }

            // Falls back to a fixed placeholder message when memotext is empty.
            if (!StringUtils.isEmpty(denialInfo.memotext)) {
                msgText.setText(denialInfo.memotext);
            } else {
                msgText.setText("这家伙有点懒，啥也不说~~");
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields of this activity.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the tracking that initView started with trackPage("visitlist").
        AccountManager2.getInstance().stopTracking();
    }

    /**
     * Only the three preview avatars are handled: a dialog that cannot be dismissed without
     * choosing offers the VIP page, and the cancel button's handler does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_1:
            case R.id.iv_2:
            case R.id.iv_3:
                final AlertDialogBuilder alertDialog = new AlertDialogBuilder(this).builder();
                alertDialog.setMessage("您还不是VIP用户，无法查看访客资料哦~");
                alertDialog.setPositiveButton("开通VIP", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.openVip(MyAccessActivity.this);
                    }
                });
                alertDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                alertDialog.setCancelable(false);
                alertDialog.show();
                break;
            default:
                break;
        }
    }
}

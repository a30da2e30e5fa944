/*
 * Shows the user's blacklist as a paged list with pull-to-refresh, load-more and a revoke control
 * on each row. initView builds the adapter, footer, error and empty views, and initData starts the
 * first load through onRefresh. onRefresh resets the paging state in reqParam and replaces the
 * adapter contents, while onLoadMore advances pagenum and appends; each response's lasttime is
 * copied back into reqParam for the next request. Rows with an empty userid are dropped before
 * display. denialList is kept in step with the adapter so that revokeItem can choose between the
 * empty view and the list after a server-side removal.
 */
package com.mm.michat.personal.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.entity.AllListInfo;
import com.mm.michat.personal.model.DenialListReqParam;

import java.util.ArrayList;
import java.util.List;

import unnamed.AgeViewHelper;
import unnamed.AvatarHelper;
import unnamed.BaseViewHolder;
import unnamed.DensityUtils;
import unnamed.DividerDecoration;
import unnamed.RecyclerArrayAdapter;
import unnamed.FollowApi;
import unnamed.BlacklistChangedEvent;
import unnamed.HttpCallback;
import unnamed.Logger;
import org.greenrobot.eventbus.EventBus;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UserInfoCache;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Acts as its own load-more and refresh listener, so the adapter footer calls onLoadMore and
 * pull-to-refresh calls onRefresh.
 */
public class DenialListActivity extends MichatBaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;
    /**
     * Rows shown in the list. Refresh, load-more and revoke keep them in step with denialList.
     */
    public RecyclerArrayAdapter<AllListInfo> adapter;
    public View errorView;
    public View emptyView;
    public TextView emptyTextView;
    public RoundButton reloadButton;
    public ImageView emptyImageView;
    public String searchKeyword;

    /**
     * Serves both the page requests and the remove-from-blacklist call.
     */
    public FollowApi denialService = new FollowApi();

    /**
     * Paging state reused across requests: pagenum counts pages from 0, and lasttime is copied
     * from each response into the next request.
     */
    public DenialListReqParam reqParam = new DenialListReqParam();
    /**
     * Mirror of the adapter's rows, used by revokeItem to choose between the empty view and the
     * list; onRefresh replaces it with the response list itself.
     */
    public List<AllListInfo> denialList = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_denaillist;
    }

    @Override
    public void initTopTitleBar() {
    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this,R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("黑名单列表", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        AvatarHelper.setupTitleView(titleBar.getCenterView());


        // Every row, whatever its view type, uses a DenialItemViewHolder.
        adapter = new RecyclerArrayAdapter<AllListInfo>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new DenialItemViewHolder(parent);
            }
        };
        adapter.setMore(R.layout.view_more, this);
        // Tapping the error footer and the footer being shown both call resumeMore, so paging
        // resumes in either case.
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

        errorView = easyrectclerview.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = easyrectclerview.getEmptyView();
        emptyImageView = (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyImageView.setImageResource(R.mipmap.null_comment_icom);
        emptyTextView = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyTextView.setText("暂无黑名单用户哦~");

        // Retrying from the full-screen error view restarts from the first page.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(this);
        easyrectclerview.setLayoutManager(linearLayoutManager);
        easyrectclerview.setRefreshListener(this);

        // White divider built from 0, 12 and 12 dp converted to pixels; setDrawLastItem(false)
        // leaves the last row without one.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#ffffff"), DensityUtils.dp2px(this, 0), DensityUtils.dp2px(this, 12), DensityUtils.dp2px(this, 12));
        itemDecoration.setDrawLastItem(false);
        easyrectclerview.addItemDecoration(itemDecoration);
        easyrectclerview.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The first load goes through the same path as pull-to-refresh, starting at page 0.
        onRefresh();

    }

    @Override
    public void left_1_click(boolean isLongClick) {
        super.left_1_click(isLongClick);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds @BindView fields such as easyrectclerview after the base onCreate.
        ButterKnife.bind(this);
    }

    /**
     * Row view for one blacklisted user, with an avatar, nickname, sex/age badge, signature and a
     * revoke control.
     */
    public class DenialItemViewHolder extends BaseViewHolder<AllListInfo> {

        public CircleImageView avatarView ;
        public TextView nicknameView ;
        public RoundButton ladyButton;
        public RoundButton manButton;
        public TextView signatureView;
        public LinearLayout revokeLayout;

        /**
         * Inflates item_deniallist_new and looks up its child views once, so setData only has to
         * fill them.
         */
        public DenialItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_deniallist_new);
             avatarView = (CircleImageView) findViewById(R.id.img_head);
             nicknameView = (TextView) findViewById(R.id.txt_nickname);
             ladyButton = (RoundButton) findViewById(R.id.rb_lady);
             manButton = (RoundButton) findViewById(R.id.rb_man);
             signatureView = (TextView) findViewById(R.id.txt_signature);
             revokeLayout = (LinearLayout) findViewById(R.id.layout_revoke);
        }

        @Override
        public void setData(final AllListInfo item) {
            try {
                // The avatar skips the memory cache but uses the disk cache. If loading fails, it
                // shows the default avatar chosen by item.sex.
                Glide.with(getContext())
                        .load(item.smallheadpho)
                        .priority(Priority.HIGH)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .error(AvatarHelper.getDefaultAvatar(item.sex))
                        .into(avatarView);
                if (!StringUtils.isEmpty(item.nickname)) {
                    nicknameView.setText(item.nickname);
                } else {
                    // Without a nickname the user number is shown instead, for example usernum
                    // 10086 becomes the text "10086".
                    nicknameView.setText("" + item.usernum);
                }
                // "1" shows the man badge and "2" the lady badge, each with the age. Any other
                // value hides both badges.
                manButton.setVisibility(View.GONE);
                ladyButton.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(item.sex)) {
                    if (item.sex.equals("1")) {
                        manButton.setVisibility(View.VISIBLE);
                        ladyButton.setVisibility(View.GONE);
                        AgeViewHelper.bind(manButton.getContext(), manButton, item.age, 6, 0, 0, 0);
                    }
                    if (item.sex.equals("2")) {
                        ladyButton.setVisibility(View.VISIBLE);
                        manButton.setVisibility(View.GONE);
                        AgeViewHelper.bind(ladyButton.getContext(), ladyButton, item.age, 6, 0, 0, 0);


                    }
                }

                // Cleared explicitly when empty, so a reused holder does not keep the previous
                // row's signature.
                if (!StringUtils.isEmpty(item.memotext)) {
                    signatureView.setText(item.memotext);
                } else {
                    signatureView.setText("");
                }

                // getPosition() is evaluated inside the listener, at click time, and passed to
                // revokeItem with the bound item.
                revokeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getOuter().revokeItem(item,getPosition());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Lets the anonymous click listener reach the enclosing activity.
         */
        final DenialListActivity getOuter() {
            return DenialListActivity.this;
        }
    }

    /**
     * Removes a user from the blacklist on the server and, on success, from the local lists. A
     * null item does nothing. A negative position skips the row removal but still updates the
     * empty state and shows the toast.
     */
    public void revokeItem(final AllListInfo item,final int position){
        if (item == null){
            return;
        }
        denialService.removeBlack(String.valueOf(item.userid), new HttpCallback<String>() {
            @Override
            public void onSuccess(String object) {
                try {
                    // Notifies EventBus subscribers that this user is no longer blacklisted, then
                    // marks the cached relation as "N".
                    EventBus.getDefault().post(new BlacklistChangedEvent(String.valueOf(item.userid), false));
                    UserInfoCache.setRelation(String.valueOf(item.userid), "N");

                    // Example: with one row left, position 0 removes it from both lists,
                    // denialList size becomes 0, and the empty view is shown.
                    if (position >=0){
                        adapter.remove(position);
                        denialList.remove(item);
                    }

                    adapter.setNotifyOnChange(true);
                    if (denialList.size()==0){
                        easyrectclerview.showEmpty();
                    }else{
                        easyrectclerview.showRecycler();
                    }
                    ToastUtil2.show("撤销成功");
                } catch (Exception e) {}
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // errCode -1 is reported as a network failure; any other code shows the server's
                // message.
                if (errCode == -1) {
                    ToastUtil2.show(DenialListActivity.this, "网络连接失败，请检查网络重试");
                } else {
                    ToastUtil2.show(DenialListActivity.this, errMsg);
                }
                Logger.e(errMsg);

            }
        });
    }

    @Override
    public void onRefresh() {
        reqParam.pagenum = 0;
        reqParam.lasttime = 0L;
        denialService.getDenialList(reqParam, new HttpCallback<DenialListReqParam>() {
            @Override
            public void onSuccess(DenialListReqParam object) {
                Logger.e(object);

                // The lasttime from this response is sent with the next load-more request.
                reqParam.lasttime =object.lasttime;
                adapter.clear();
                // denialList becomes the response list itself, so the filtering below changes it
                // in place.
                denialList = object.dataList;
                if (denialList != null && denialList.size() != 0) {
                    // Drops rows with an empty userid. The i-- after remove re-checks index i,
                    // which now holds the next row: for [a, "", b], index 1 is removed, i returns
                    // to 1 and sees b. The size is re-read on each pass as the list shrinks.
                    for (int i = 0; i < object.dataList.size(); i++) {
                        if (StringUtils.isEmpty(denialList.get(i).userid)) {
                            denialList.remove(i);
                            i--;
                        }
                    }
                    adapter.addAll(denialList);
                } else {
                    // A null or empty page shows the empty view.
                    easyrectclerview.showEmpty();
                }
            }
            @Override
            public void onFail(int errCode, String errMsg) {
                // Shows the error view, whose reload button calls onRefresh again.
                easyrectclerview.showError();
            }
        });
    }

    @Override
    public void onLoadMore() {
        reqParam.pagenum++;
        denialService.getDenialList(reqParam, new HttpCallback<DenialListReqParam>() {
            @Override
            public void onSuccess(DenialListReqParam object) {
                reqParam.lasttime =object.lasttime;
                List<AllListInfo> moreDenialList = new ArrayList<>();
                // moreDenialList ends up as the same list as object.dataList, so the filtering
                // below also applies to what adapter.addAll receives.
                moreDenialList = object.dataList;
                if (moreDenialList != null && moreDenialList.size() != 0) {
                    for (int i = 0; i < object.dataList.size(); i++) {
                        if (StringUtils.isEmpty(moreDenialList.get(i).userid)) {
                            moreDenialList.remove(i);
                            i--;
                        }
                    }
                    // Appended to denialList as well, so its size still matches the adapter for
                    // revokeItem.
                    denialList.addAll(moreDenialList);
                    adapter.addAll(object.dataList);
                } else {
                    // An empty or null page ends paging through stopMore.
                    adapter.stopMore();
                }
            }
            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure, paging stops and the adapter shows view_adaptererror.
                adapter.stopMore();
                adapter.setError(R.layout.view_adaptererror);
            }
        });
    }


}

/*
 * Shows a three-tab switch and a paged list of PersonalInfo rows, where the page data comes from
 * newPersonalInfoPage after a 2000 ms delay posted on a Handler. Refresh and load-more share the
 * page counter and the loadingMore flag. Load-more starts either from the adapter footer or early,
 * from the scroll listener. onDestroyView removes pending delayed tasks so none of them touch the
 * adapter after the view is gone.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SwitchMultiButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.model.PersonalInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.RecyclerArrayAdapter;
import unnamed.AvatarHelper;
import unnamed.BaseFragment;
import unnamed.BaseViewHolder;
import unnamed.DensityUtils;
import unnamed.DividerDecoration;
import unnamed.ToastUtil2;
import com.bumptech.glide.Glide;

public class MainFragment02 extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument key written by newInstance. The title field keeps "DefaultValue" unless code reads
     * this key.
     */
    public static final String TITLE_ARG = "title";
    @BindView(R.id.switchMultiButton)
    public SwitchMultiButton switchMultiButton;
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    public RecyclerArrayAdapter<PersonalInfo> adapter;
    private String title = "DefaultValue";
    /**
     * Index of the next page to load; a refresh sets it to 1 after loading page 0.
     */
    private int page = 0;
    private boolean hasMoreData = true;
    /**
     * Set while a delayed load-more task is pending. It is cleared when that task runs or when the
     * view is destroyed.
     */
    private boolean loadingMore = false;
    /**
     * Posts the delayed refresh and load-more tasks; onDestroyView removes every pending message
     * from it.
     */
    private Handler handler = new Handler();

    public static MainFragment02 newInstance(String title) {
        //实例化一个Bundle
        Bundle args = new Bundle();
        args.putString(TITLE_ARG, title);

        MainFragment02 main = new MainFragment02();
        main.setArguments(args);
        return main;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_main;
    }

    /**
     * Resets page immediately. After 2000 ms it clears the adapter and either stops load-more or
     * adds page 0, then moves page to 1.
     */
    @Override
    public void onRefresh() {
        page = 0;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.clear();
                if (!hasMoreData) {
                    adapter.stopMore();  // If we have no datas, or no other page need load , call this method!
                } else {
                    adapter.addAll(newPersonalInfoPage(0));
                    page = 1;
                }
            }
        }, 2000);
    }

    @Override
    public void initView() {
        // Switching tabs only shows the tab text in a toast.
        switchMultiButton.setText(Arrays.asList("在线", "推荐", "活动")).setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {
                ToastUtil2.show(tabText);
            }
        });

        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerDecoration dividerItemDecoration = new DividerDecoration(Color.GRAY, DensityUtils.dp2px(getActivity(), 0.5f),
                DensityUtils.dp2px(getActivity(), 72f), 0);
        // No divider is drawn below the last row.
        dividerItemDecoration.setDrawLastItem(false);
        recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new RecyclerArrayAdapter<PersonalInfo>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PersonalInfoViewHolder(parent);
            }
        };

        recyclerView.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);

        // A long press removes that row from the adapter; returning true consumes the gesture.
        adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                adapter.remove(position);
                return true;
            }
        });

        // Showing or tapping the error footer resumes load-more so it can retry.
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                //重试
                adapter.resumeMore();
            }
        });

        // Same look-ahead rule as the footer: scrolling down with one of the last two items fully
        // visible calls onLoadMore, which guards against duplicates itself.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                 // 提前加载更多内容，提升体验
                if (((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findLastCompletelyVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 2) {
                    if (dy > 0) {
                        onLoadMore();
                    }
                }
            }
        });

        recyclerView.setRefreshListener(this);
    }

    @Override
    public void initData() {

    }


    /**
     * Loads page, then increments it after the 2000 ms delay: with page 1 after a refresh, page 1
     * is added and page becomes 2.
     */
    @Override
    public void onLoadMore() {
        Log.i("EasyRecyclerView", "onLoadMore");
        if (loadingMore) {
            return;
        }
        loadingMore = true;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingMore = false;
                if (!hasMoreData) {
                    adapter.stopMore();  // If we have no datas, or no other page need load , call this method!
                } else {
                    adapter.addAll(newPersonalInfoPage(page++));
                }
            }
        }, 2000);
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Removing pending callbacks keeps a delayed task from using the adapter of a destroyed view.
     * Resetting loadingMore lets a recreated view load again.
     */
    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        loadingMore = false;
        super.onDestroyView();
    }

    /**
     * Returns a new empty list whatever the page number is.
     */
    public static List<PersonalInfo> newPersonalInfoPage(int page) {
        return new ArrayList<>();
    }

    /**
     * Binds nickname, memo text and avatar. Glide shows the sex-based default avatar as a
     * placeholder until headpho loads.
     */
    public class PersonalInfoViewHolder extends BaseViewHolder<PersonalInfo> {
        private TextView nameText;
        private TextView signText;
        private ImageView faceImage;

        public PersonalInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_personal_info);
            nameText = (TextView) findView(R.id.person_name);
            signText = (TextView) findView(R.id.person_sign);
            faceImage = (ImageView) findView(R.id.person_face);
        }

        @Override
        public void setData(PersonalInfo item) {
            Log.i("ViewHolder", "position" + getDataPosition());

            nameText.setText(item.nickname);
            signText.setText(item.memoText);
            Glide.with(getContext())
                    .load(item.headpho)
                    .placeholder(AvatarHelper.getDefaultAvatar(item.sex))

                    .into(faceImage);
        }
    }

}

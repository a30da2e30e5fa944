/*
 * Shows a vertical list of anchor entries fetched for one user id, a time type taken from the
 * fragment arguments and a "now" or "last" time range. initView builds the adapter, styles the
 * error and empty views, wires item clicks and picks the user id. lazyLoad, the reload button and
 * setTimeRange all go through loadData, which replaces the whole list and passes the raw response
 * to the parent FateRankDialog. loadMore appends a further response. dataList mirrors the
 * adapter's items, so both are cleared and filled together.
 */
package com.mm.michat.collect.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.adapter.FateRankViewHolder;
import com.mm.michat.collect.bean.FateRankListBean;
import com.mm.michat.collect.dialog.FateRankDialog;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.login.entity.UserSession;

import java.util.ArrayList;
import java.util.List;

import unnamed.Navigator;
import unnamed.BaseFragment;
import unnamed.BaseViewHolder;
import unnamed.BlindDateHttpApi;
import unnamed.DensityUtils;
import unnamed.HttpCallback;
import unnamed.LiveFinishEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.RecyclerArrayAdapter;

public class FateRankFragment extends BaseFragment {
    
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    public RoundButton reloadButton;
    /**
     * Holds the same items in the same order as the adapter, because item clicks look entries up
     * here by adapter position.
     */
    private List<FateRankListBean.DataDTO> dataList = new ArrayList<>();
    private RecyclerArrayAdapter<FateRankListBean.DataDTO> adapter;
    private int count = 0;
    private boolean loading;
    private int offset=0;
    private String userId;
    private int pageIndex = 0;
    private String timeType;
    private int retryCount=0;
    private String timeRange = "now";//时间段: now 或 last
    
    /**
     * The time type travels in the arguments under "time_type". initView reads it back, so an
     * instance made without these arguments keeps timeType null.
     */
    public static FateRankFragment newInstance(String timeType) {
        Bundle bundle = new Bundle();
        FateRankFragment fragment = new FateRankFragment();
        bundle.putString("time_type", timeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_recycle_normal;
    }

    @Override
    public void initView() {
        // Any exception in this block is logged, and the steps after the throwing line, such as
        // the click listener or userId, stay unset.
        try {
            if (getArguments() != null) {
                timeType = getArguments().getString("time_type");
            }
            

            recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            
            // Every row uses FateRankViewHolder, whatever the viewType.
            adapter = new RecyclerArrayAdapter<FateRankListBean.DataDTO>(getActivity()) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

                    return new FateRankViewHolder(parent);
                }
            };
            
            initErrorAndEmptyView();

            // dataList is empty on first creation, so this starts the adapter in step with it.
            adapter.addAll(dataList);
            recycler_view.setAdapterWithProgress(adapter);
            
            //列表点击进入其他主播直播间
            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The position from the adapter is valid here only while dataList and the
                    // adapter hold the same items.
                    FateRankListBean.DataDTO dataDTO = dataList.get(position);
                    // A viewer who taps a live entry gets a "jump_other_anchor" LiveFinishEvent
                    // carrying that anchor's id for a subscriber to act on. An anchor, or a tap on
                    // an entry that is not live, opens the profile instead.
                    if (dataDTO.getIs_living() == 1 && !LiveConstants.isAnchor) {
                        LiveFinishEvent event = new LiveFinishEvent("jump_other_anchor");
                        event.setData(dataDTO.getAnchor_userid());
                        EventBus.getDefault().post(event);
                    } else {
                        Navigator.openProfile(context, dataDTO.getAnchor_userid());
                    }
                }
            });
            

            // An anchor sees the list for their own id, and a viewer sees it for the current
            // room's anchor. If this line is not reached, userId stays null and is sent that way
            // in every request.
            if (LiveConstants.isAnchor) {
                userId = UserSession.getInstance().getUserid();
            } else {
                userId = LiveConstants.liveListInfo.anchor;
            }
            
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 初始化错误界面，和空列表界面
     */
    private void initErrorAndEmptyView() {
        // The reload button retries with a full loadData, not with loadMore.
        TextView reloadView = (RoundButton) recycler_view.getErrorView().findViewById(R.id.rb_reloading);
        
        View emptyView = recycler_view.getEmptyView();
        
        
        final ImageView emptyImageIv = (ImageView) emptyView.findViewById(R.id.iv_empty);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emptyImageIv.getLayoutParams();
        // dp2px scales by screen density, so 40dp becomes 120px on a 3x screen.
        layoutParams.topMargin = DensityUtils.dp2px(getActivity(), 40.0F);
        emptyImageIv.setLayoutParams(layoutParams);
        emptyImageIv.setImageResource(R.drawable.img_empty_yuanfenbang);
        
        
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyTv.setText("还没有人上榜哦~");
        // The colour is in ARGB form: alpha 0x66 (102 of 255, about 40% opacity) over white.
        emptyTv.setTextColor(Color.parseColor("#66ffffff"));
        ViewGroup.LayoutParams emptyTvLayoutParams = emptyTv.getLayoutParams();
        // The margin is changed only when the text sits in a RelativeLayout, whereas the image's
        // params above are cast without a check.
        if (emptyTvLayoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) emptyTvLayoutParams;
            lp.topMargin = DensityUtils.dp2px(getActivity(), 10.0F);
            emptyTv.setLayoutParams(lp);
        
        }
        
        reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        
    }
    
    public String getTimeRange() {
        return timeRange;
    }
    
    /**
     * true maps to "now" and false to "last". Either way the list reloads at once, even when the
     * range is unchanged.
     */
    public void setTimeRange(boolean isNow) {
        if (isNow) {
            timeRange = "now";
        } else {
            timeRange = "last";
        }
        loadData();
    }
    
    /**
     * Adds the next response to the end of both dataList and the adapter. A null response leaves
     * the footer and loading untouched, while empty data ends paging with the view_nomore footer.
     */
    public void loadMore() {
        pageIndex += 1;
        
        BlindDateHttpApi.getInstance().fetchFateRank(userId, timeType, timeRange, new HttpCallback<FateRankListBean>() {
            @Override
            public void onSuccess(FateRankListBean t) {
    
                // A response that arrives while context is null is dropped without touching any
                // views.
                if (context == null) {
                    return;
                }
    
                if (t == null) {
                    return;
                }
    
    
                try {
                    if (t.getData() == null || t.getData().size() == 0) {
                        // 空列表显示无更多
                        adapter.stopMore();
                        loading = false;
                        adapter.setNoMore(R.layout.view_nomore);
                      
        
                    } else {
                        // 有数据添加到适配器中
                        dataList.addAll(t.getData());
                        adapter.addAll(t.getData());
                        loading = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            
            @Override
            public void onFail(int code, String error) {
                if (context == null) {
                    return;
                }
                try {
                    // On failure the footer becomes view_adaptererror.
                    adapter.stopMore();
                    loading = false;
                    adapter.setError(R.layout.view_adaptererror);
        
           
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    @Override
    public void lazyLoad() {
        loadData();
    }
    
    /**
     * Resets pageIndex and replaces the list with a fresh response.
     */
    private void loadData() {
        loading = true;
        pageIndex = 0;
        // The null check guards against a call that comes before the view is bound.
        if (recycler_view != null) {
            recycler_view.showRecycler();
        }
        BlindDateHttpApi.getInstance().fetchFateRank(userId, timeType, timeRange, new HttpCallback<FateRankListBean>() {
            @Override
            public void onSuccess(FateRankListBean t) {
                
                if (context == null) {
                    return;
                }
                try {
                    // A null body is handled like a failure: the error footer is shown and loading
                    // is cleared.
                    if (t == null) {
                        adapter.stopMore();
                        adapter.setError(R.layout.view_adaptererror);
                        loading = false;
                        return;
                    }
                    recycler_view.showRecycler();
                    // Both lists are cleared before refilling, so a reload replaces the items
                    // instead of appending to them.
                    adapter.clear();
                    dataList.clear();
                    //有数据
                    if (t.getData() != null && t.getData().size() != 0) {
                        dataList.addAll(t.getData());
                        // dataList already holds exactly t's items, so the adapter gets the same
                        // entries.
                        adapter.addAll(dataList);
                       
                    } else {
                        //显示空列表
                        if (recycler_view != null) {
                            // This shows the empty view styled in initErrorAndEmptyView.
                            recycler_view.showEmpty();
                        }
                    }
                    
                    loading = false;
                    // The parent must be a FateRankDialog. Otherwise the cast throws, and the
                    // exception is caught and logged after the list has already been updated.
                    FateRankDialog parentFragment = (FateRankDialog) getParentFragment();
                    // The dialog receives the whole response whether its data is empty or not.
                    parentFragment.setRankData(t);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            
            @Override
            public void onFail(int code, String error) {
                if (context == null) {
                    return;
                }
                try {
                    adapter.stopMore();
                    adapter.setError(R.layout.view_adaptererror);
                    loading = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * Nothing loads here, because data is fetched through lazyLoad.
     */
    @Override
    public void initData() {
        
    }
}

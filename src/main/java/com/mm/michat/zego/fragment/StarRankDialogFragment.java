/*
 * Shows a paged ranking list for one anchor and room, fetched through LiveRoomUploader into a
 * RecyclerArrayAdapter that has a blank header. initView reads the newInstance arguments into one
 * reused request object and builds the adapter. It must run before refreshData, whose callbacks
 * use that adapter. refreshData restarts at page 0 and replaces the rows; scrolling near the end
 * calls loadMore, which appends the next page. The loading flag, set when a request starts and
 * cleared in every callback path, keeps scrolling from starting a second page request while one is
 * running, and long scrolls in either direction clear the image memory cache.
 */
package com.mm.michat.zego.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.RoomRankViewHolder;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.DevoteTopMemberInfoReqParam;
import com.mm.michat.liveroom.model.LiveRankReqParam;
import com.umeng.analytics.MobclickAgent;

import unnamed.HttpCallback;
import unnamed.BaseFragment;
import unnamed.BaseViewHolder;
import unnamed.DensityUtils;
import unnamed.RecyclerArrayAdapter;
import unnamed.LiveRoomUploader;
import unnamed.Logger;
import unnamed.ImageCacheUtil;

public class StarRankDialogFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private String timeType;
    private String rankType;
    /**
     * Starts as an empty string, but initView replaces it with the "anchor_id" argument, which is
     * null if a non-null bundle lacks that key.
     */
    private String anchorId="";
    private String roomId;
    /**
     * Log tag for the callbacks, taken from the runtime simple class name.
     */
    public String tag = this.getClass().getSimpleName();
    private RecyclerArrayAdapter<LiveRankReqParam.DataBean> adapter;
    /**
     * True while a refresh or page request is in flight; the scroll listener skips loadMore while
     * it is set, and every success, null and failure path clears it.
     */
    private boolean loading;
    /**
     * Absolute pixels scrolled in each direction since that counter last passed its threshold;
     * each resets to 0 on its own when it clears the image cache.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;
    /**
     * One request object is reused for every call, so the filters set in initView persist and
     * pagenum tracks the last page asked for.
     */
    private DevoteTopMemberInfoReqParam requestParam = new DevoteTopMemberInfoReqParam();
    /**
     * Stores the three values under the keys initView reads back, so renaming a key here needs the
     * same change there; null values are stored as null.
     */
    public static StarRankDialogFragment newInstance(String timetype, String anchor_id,String room_id){

        Bundle arguments = new Bundle();
        arguments.putString("timetype",timetype);
        arguments.putString("anchor_id",anchor_id);
        arguments.putString("room_id",room_id);
        StarRankDialogFragment dialogFragment = new StarRankDialogFragment();
        dialogFragment.setArguments(arguments);
        return dialogFragment;
    }

    /**
     * Butter Knife fills these views from the fragment_dialog_rank layout, and they stay null
     * until binding runs.
     */
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;

    @BindView(R.id.cir_head)
    public CircleImageView cir_head;
    @BindView(R.id.iv_ranking)
    public ImageView iv_ranking;
    @BindView(R.id.tv_ranking)
    public TextView tv_ranking;
    @BindView(R.id.nickname)
    public TextView nickname;
    @BindView(R.id.iv_sex)
    public ImageView iv_sex;
    @BindView(R.id.ll_age)
    public LinearLayout ll_age;
    @BindView(R.id.tv_age)
    public TextView tv_age;
    @BindView(R.id.tv_value)
    public TextView tv_value;
    @BindView(R.id.rb_rush_rank)
    public RoundButton rb_rush_rank;

    /**
     * Receives sum_money only when a refresh returns a non-empty first page; loadMore never
     * changes it.
     */
    @BindView(R.id.txt_devote)
    public TextView txt_devote;
    @Override
    public int getContentView() {
        return R.layout.fragment_dialog_rank;
    }

    @Override
    public void initData() {

    }

    /**
     * Left empty; clicks on the reload button go to the listener set in initView instead.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Pull-to-refresh goes straight to refreshData, which drops the loaded pages and starts again
     * from page 0.
     */
    @Override
    public void onRefresh() {
        refreshData();
    }

    /**
     * Reloads from the first page: it resets pagenum, shows progress and calls
     * getDevoteTopMembers. On success the rows are replaced, or the empty view is shown when the
     * list is null or empty. A null result or a failure shows the error layout and stops
     * load-more.
     */
    public  void refreshData(){
        loading =true;
        // Reset to 0 so that the next loadMore, which increments first, asks for page 1.
        requestParam.pagenum = 0;
        if(recycler_view!=null){
            recycler_view.showProgress();
        }
        LiveRoomUploader.getInstance().getDevoteTopMembers(requestParam, new HttpCallback<DevoteTopMemberInfoReqParam>() {
            @Override
            public void onSuccess(DevoteTopMemberInfoReqParam data) {
                if(data==null){
                    adapter.stopMore();
                    adapter.setError(R.layout.view_adaptererror);
                    loading =false;
                    return;
                }
                Log.i(tag, "onRefresh getLiveListData onSuccess data = " + (data.alldataList == null ? 0 : data.alldataList.size()));
                recycler_view.showRecycler();
                // Clearing before addAll makes a refresh replace rows instead of appending to what
                // earlier pages loaded.
                adapter.clear();
                if(data.alldataList==null||data.alldataList.size()==0){
                    if(recycler_view!=null){
                        recycler_view.showEmpty();
                    }
                }else{
                    adapter.addAll(data.alldataList);
                    txt_devote.setText(data.sum_money);
                }
                loading =false;
            }

            @Override
            public void onFail(int error, String mesage) {
                Log.i(tag, "getLiveListData onFail error = " + error + "|mesage|" + mesage);
                adapter.stopMore();
                adapter.setError(R.layout.view_adaptererror);
                loading =false;
            }
        });
    }
    @Override
    public void initView(View v) {

        // Without an arguments bundle the three fields keep their defaults: null for time and
        // room, "" for anchor.
        Bundle bundle = getArguments();
        if(bundle!=null){
            timeType = bundle.getString("timetype");
            anchorId = bundle.getString("anchor_id");
            roomId = bundle.getString("room_id");
        }
        // The global flag is read only once here, so a later change to LiveConstants.isAnchor does
        // not alter this fragment's requests.
        if(LiveConstants.isAnchor){
            rankType = "anchor";
        }else{
            rankType = "anchor_user";
        }

        // All four filters go into the shared requestParam once; later refreshData and loadMore
        // calls reuse them and change only pagenum.
        requestParam.setDatatype(rankType);
        requestParam.setTimetype(timeType);
        requestParam.setAnchor(anchorId);
        requestParam.setRoom_id(roomId);

        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // There is a single view type: each row is a RoomRankViewHolder built with the fragment
        // manager, an empty string and false.
        adapter =new RecyclerArrayAdapter<LiveRankReqParam.DataBean>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new RoomRankViewHolder(parent,getFragmentManager(),"",false);
            }
        };
        // The reload button inside the recycler's error view restarts from page 0 through
        // refreshData, not from the page that failed.
        RoundButton rb_rebuy =  (RoundButton) recycler_view.getErrorView().findViewById(R.id.rb_reloading);
        // The empty view gets its own icon and text here; refreshData shows it when the first page
        // has no rows.
        View  error =  recycler_view.getEmptyView();
        ImageView iv_empty = (ImageView) error.findViewById(R.id.iv_empty);
        TextView tv_empty = (TextView) error.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.mipmap.null_dynamic_icon);
        tv_empty.setText("暂无数据");

        rb_rebuy.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });

        // Blank header spacer above the list
        RecyclerArrayAdapter.ItemView headerView =   new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // A plain View whose 76dp height, converted to pixels by DensityUtils.dip2px,
                // pushes the first row down; onBindView has nothing to bind.
                View view = new View(getActivity());
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.
                        MATCH_PARENT, DensityUtils.dip2px(getActivity(), 76.0F));
                view.setLayoutParams(layoutParams);
                return view;
            }

            @Override
            public void onBindView(View view) {

            }

        };
        adapter.addHeader(headerView);

        // The error layout for failed loads; both showing it and tapping it call resumeMore so
        // that load-more can run again.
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

        recycler_view.setRefreshingColorResources(R.color.colorPrimary);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The cast holds because initView installed a LinearLayoutManager earlier in this
                // method.
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // A next page loads only while scrolling with dy > 0, when findLastCompletelyVisibleItemPosition()
                // is within 2 of getItemCount(), and only if no request is already running.
                if (lm.findLastCompletelyVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 2) {
                    if (dy > 0) {
                        if (loading) {
                            Logger.e("ignore manually update!");
                        } else {
                            loadMore();
                            // Set here, after loadMore has started its request, so later scroll
                            // events log and skip until a callback clears the flag.
                            loading = true;
                        }
                    }
                }

                // The threshold is ten first-child heights and is recomputed on every event; with
                // 100px rows it is 1000px.
                int length = 10 * recyclerView.getLayoutManager().getChildAt(0).getHeight();
                // A dy of 0 falls into the else branch but adds nothing.
                if (dy > 0) {//向下滑动
                    scrollDownDistance += Math.abs(dy);
                } else {  //向上滑动
                    scrollUpDistance += Math.abs(dy);
                }
                // Each counter resets only after passing the threshold. At 1000px with 100px
                // steps, the eleventh downward step reaches 1100 and clears the image memory
                // cache.
                if (scrollDownDistance > length) {
                    scrollDownDistance = 0;
                    Logger.e("下拉清缓存");
                    ImageCacheUtil.clearMemoryCache(getContext());
                }
                if (scrollUpDistance > length) {
                    scrollUpDistance = 0;
                    Logger.e("上滑清缓存");
                    ImageCacheUtil.clearMemoryCache(getContext());
                }
            }

        });

        // The adapter is attached only after the header, error layout and listeners are
        // configured.
        recycler_view.setAdapterWithProgress(adapter);
        recycler_view.setRefreshListener(this);
    }

    /**
     * Ends the analytics page timing that onResume starts, keyed by the same simple class name.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }


    /**
     * Requests the next page. pagenum is incremented before the call and decremented on a null
     * result or a failure, so the same page is asked for again. Rows are appended, never replaced.
     */
    public void loadMore(){
        requestParam.pagenum++;
        LiveRoomUploader.getInstance().getMoreDevoteTopMembers(requestParam,anchorId, roomId, new HttpCallback<DevoteTopMemberInfoReqParam>() {
            @Override
            public void onSuccess(DevoteTopMemberInfoReqParam data) {
                if(data==null){
                    // Undoes the increment. For example, pagenum goes from 1 back to 0, and the
                    // next scroll asks for page 1 again.
                    requestParam.pagenum--;
                    loading = false;
                    return;
                }
                Log.i(tag, "onLoadMore getLiveListData onSuccess data = " + (data.alldataList == null ? 0 : data.alldataList.size()));
                // An empty page marks the end of the list: load-more stops and the no-more footer
                // is shown.
                if(data.alldataList==null||data.alldataList.size()==0){
                    adapter.stopMore();
                    loading = false;
                    adapter.setNoMore(R.layout.view_nomore);
                }else{
                    adapter.addAll(data.alldataList);
                    loading = false;
                }

            }

            @Override
            public void onFail(int error, String mesage) {
                Log.i(tag, "getLiveListData onFail error = " + error + "|mesage|" + mesage);
                requestParam.pagenum--;
                adapter.stopMore();
                adapter.setError(R.layout.view_adaptererror);
                loading  = false;
            }
        });
    }

    /**
     * Starts the first fetch through the same refreshData path that pull-to-refresh uses.
     */
    @Override
    public void lazyLoad() {
        refreshData();
    }
}

/*
 * Shows a paged list of users from UserListService, either as a single-column list or as a
 * two-column grid, with some rows rendered as live or ad cards. A first page is fetched through
 * onRefresh and loadUserList, which replaces the list; later pages come from the scroll listener
 * calling onMoreShow, which appends. Filters come from the parent MainFragment's searchLabelList,
 * or, in blind mode, from homeAge and homeArea kept in UserSession and edited with the age picker.
 * Ad playback follows the shared visibleToUser, firstEntry and HomeActivity.currentTab state.
 * EventBus handlers registered from onCreate to onDestroy trigger refreshes on network, tab,
 * upload, filter and login events.
 */
package com.mm.michat.home.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.ad_notice.widets.NewAdLayout;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.adapter.LiveAdListInfoViewHolder;
import com.mm.michat.collect.dialog.NearListTipDialog;
import com.mm.michat.collect.widget.wheelview.view.WheelView;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.adapter.LiveAdInfoViewHolder;
import com.mm.michat.home.entity.AdBaseBean;
import com.mm.michat.home.entity.SearchLabelBean;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.UserlistReqParam;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.login.entity.EmbargoInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.dialog.CenterTipsDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Navigator;
import unnamed.AppInstallUtils;
import unnamed.AvatarHelper;
import unnamed.BaseLazyFragment;
import unnamed.BasePicker;
import unnamed.ClickUtil;
import unnamed.CustomerServiceEvent;
import unnamed.DensityUtils;
import unnamed.FeatureSwitch;
import unnamed.GridSpanSizeLookup;
import unnamed.HomeApi;
import unnamed.HttpCallback;
import unnamed.LiveDialogHelper;
import unnamed.LoadingEvent;
import unnamed.Logger;
import unnamed.LoginEvent;
import unnamed.NearlistRefreshEvent;
import unnamed.NetworkStateEvent;
import unnamed.RefreshEvent;
import unnamed.RefreshTimeManager;
import unnamed.SearchLabelChangedEvent;
import unnamed.SearchLabelRefreshEvent;
import unnamed.ShortVideoUploadedEvent;
import unnamed.ImageCacheUtil;
import unnamed.StringUtils;
import unnamed.TabChangedEvent;
import unnamed.ToastUtil2;
import unnamed.UrlRouter;
import unnamed.UserListService;
import unnamed.UserGridViewHolder;
import unnamed.UserLineViewHolder;
import unnamed.VisibleToUserEvent;
import unnamed.DoubleOptionPicker;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import androidx.appcompat.app.AlertDialog;
import unnamed.BaseViewHolder;
import androidx.annotation.NonNull;
import unnamed.RecyclerArrayAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Description :  推荐页面
 */
public class RecommendFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnMoreListener, RecyclerArrayAdapter.OnLoadMoreListener, LiveAdInfoViewHolder.OnAdVisibilityListener {

    /**
     * Bound by ButterKnife to the fragment_recommend layout; set to null in onDestroyView, so code
     * that runs later must tolerate a missing list.
     */
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    /**
     * Reload button inside the list's error view; looked up again by bindErrorView each time the
     * error state is shown.
     */
    public RoundButton reloadButton;
    /**
     * This and the following empty-state views are looked up by showEmptyView from recyclerView's
     * current empty view, and stay null until it first runs.
     */
    public TextView emptyDescView;
    public RoundButton emptyActionButton;
    public View errorView;
    public View emptyView;
    public TextView emptyTitleView;
    public ImageView emptyImage;
    /**
     * Never assigned in the code shown; the list's inner RecyclerView is always reached through
     * recyclerView.getRecyclerView().
     */
    public RecyclerView innerRecyclerView;

    /**
     * Filter bar holding the age and area buttons; refreshFilterLabels makes it visible, and it is
     * used only in blind mode.
     */
    @BindView(R.id.ll_condition)
    public LinearLayout ll_condition;
    @BindView(R.id.rb_age)
    public RoundButton rb_age;
    @BindView(R.id.rb_area)
    public RoundButton rb_area;


    /**
     * Log tag taken from the class's simple name.
     */
    public static final String TAG = RecommendFragment.class.getSimpleName();


    /**
     * Bundle key for the tab's NearlistBean; read back by initView with getParcelable.
     */
    public static final String TITLE_KEY = "title";
    
    /**
     * Floating entry image for the blind square, shown only in blind mode; its image may be a GIF
     * that toggleBlindAnimation starts and stops.
     */
    @BindView(R.id.iv_blind_square)
    public ImageView iv_blind_square;
    
    

    /**
     * Copy of the rows shown in adapter, kept in step with it on every refresh and page. It
     * outlives onDestroyView, so initView can refill a new adapter after the view is recreated.
     */
    public List<UserlistInfo> userList = new ArrayList<>();
    /**
     * Created in initView with a view type per row; null between onDestroyView and the next
     * initView.
     */
    public RecyclerArrayAdapter<UserlistInfo> adapter;
    /**
     * Area filter used in blind mode; "-1" means no limit and is sent to the server as an empty
     * blind_area.
     */
    private String homeArea;
    /**
     * Age range used in blind mode, written as "from,to", where either end may be "-1" for no
     * limit, for example "25,-1" for 25 and older.
     */
    private String homeAge;

    /**
     * Raw nearlistBean.adheight value, or a pixel value from dip2px when that is empty or in blind
     * mode; the scroll listener only needs it to be positive.
     */
    private int adHeight;
    private UserListService userApi = new UserListService();
    /**
     * Single request object reused by every load; loadUserList resets its page to "0", and
     * onMoreShow advances it.
     */
    private UserlistReqParam reqParam = new UserlistReqParam();
    private SysParamBean.NearlistBean nearlistBean = new SysParamBean.NearlistBean();
    /**
     * Pixels scrolled in each direction since the memory cache was last cleared; each counter
     * resets once it passes the threshold worked out in onScrolled.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;

    /**
     * Scroll totals counted only while adHeight converts to a positive length.
     */
    private int adScrollUp = 0;
    private int adScrollDown = 0;

    public boolean viewCreated = false;
    /**
     * Time of the last full or paged load, compared by the VisibleToUserEvent handler against a
     * 15-minute window.
     */
    public long lastRefreshTime = System.currentTimeMillis();
    /**
     * Start time of the last quiet load (isRefresh false); a result that arrives more than 10 s
     * after it is dropped.
     */
    public long lastLoadTime = System.currentTimeMillis();
    /**
     * Latest RecyclerView scroll state, or -1 before any scroll; quiet loads are not applied while
     * it is dragging or settling.
     */
    public int scrollState = -1;
    /**
     * View type for ordinary user rows, returned by getViewType when itemtype is neither "1" nor
     * "2".
     */
    private final int baseType = 0;
    /**
     * True while a page request is pending; checked by onMoreShow and the scroll listener so that
     * only one page request runs at a time.
     */
    private boolean loading;

    /**
     * Cleared by lazyFetchData, so initView shows the empty state only after a first fetch has
     * been started.
     */
    private boolean firstFetch = true;


    public int pageState = 0;
    /**
     * Holders for live ad rows, added in OnCreateViewHolder and switched on and off together by
     * setAdVisible; cleared in onDestroyView along with the view.
     */
    private ArrayList<LiveAdInfoViewHolder> adHolders = new ArrayList<LiveAdInfoViewHolder>();
    /**
     * Latest value given to setVisibleToUser; ads play and label-change refreshes run only while
     * it is true.
     */
    private boolean visibleToUser = false;
    /**
     * True while the latest TabChangedEvent named the "first" tab; one of the conditions for
     * playing ads.
     */
    private boolean firstEntry = true;
    /**
     * Counts setVisibleToUser calls; the first two only record the flag.
     */
    private long visibilityChanges = 0;
    /**
     * Snapshot of the parent's search labels used for the last full load, compared with the
     * current labels to decide whether to reload.
     */
    private List<SearchLabelBean> lastFilterList = new ArrayList<>();
    /**
     * Set from the "isBlind" argument; switches the tab key source, the filter source, the filter
     * bar and the blind square image.
     */
    private boolean blindMode = false;
    /**
     * Set by the ShortVideoUploadedEvent handler and consumed by the next refreshing loadUserList.
     */
    private boolean pendingRefresh = false;

    /**
     * Cached on the first onScrolled call from the class of the layout manager.
     */
    public layoutManagerType layoutType;
    /**
     * Holds the highest visible adapter position, not the lowest; the scroll listener uses it both
     * for load-more and for preloading.
     */
    public int firstVisiblePosition = 0;
    /**
     * Span-sized buffer, allocated once, for
     * StaggeredGridLayoutManager.findLastVisibleItemPositions.
     */
    public int[] staggeredPositions = null;
    private RecyclerArrayAdapter.ItemView adapterListener;
    public View rootView;
    public RecyclerArrayAdapter<SysParamBean.MenuBean.SecondMenu> secondMenuAdapter;

    public enum layoutManagerType {
        LINEAR_LAYOUT, GRID_LAYOUT, STAGGERED_GRID_LAYOUT
    }

    /**
     * Returns the largest entry, for example 9 for {5, 9, 7}; the array must have at least one
     * element, because element 0 seeds the maximum.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }



    /**
     * Builds a normal tab whose key, layout type and ad height come from the parcelled
     * NearlistBean.
     */
    public static RecommendFragment newInstance(SysParamBean.NearlistBean nearlistBean) {
        Bundle state = new Bundle();
        state.putParcelable(TITLE_KEY, nearlistBean);
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(state);
        return fragment;
    }


    /**
     * Stores the same NearlistBean as newInstance, plus the menu type, top-ad flag and
     * second-level menu list under their own keys; initView reads only the NearlistBean.
     */
    public static RecommendFragment newInstanceWithMenu(SysParamBean.NearlistBean nearlistBean,String arg_menu_type, String ad_top, ArrayList<SysParamBean.MenuBean.SecondMenu> secondMenuList) {


        Bundle state = new Bundle();
        state.putParcelable(TITLE_KEY, nearlistBean);
        state.putString("nearlist_menu_type",arg_menu_type);
        state.putString("nearlist_ad_top",ad_top);
        state.putParcelableArrayList("nearlist_second_menu",secondMenuList);

        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(state);
        return fragment;
    }

    /**
     * Builds a blind-mode instance: initView takes the request tab from "key" and the layout from
     * "type" instead of a NearlistBean.
     */
    public static RecommendFragment newBlindInstance(String key, String type) {
        Bundle state = new Bundle();
        state.putString("key", key);
        state.putString("type", type);
        state.putBoolean("isBlind",true);
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(state);
        return fragment;
    }

    /**
     * Copies the saved filters from UserSession into homeArea and homeAge and sets the button
     * labels. Saved home values win over registration values; if both are empty, the field keeps
     * its previous value. Any exception is swallowed, so a malformed value simply leaves the
     * labels as they were.
     */
    private void refreshFilterLabels() {
        try {
            ll_condition.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(UserSession.getInstance().getHomeArea())) {
                homeArea = UserSession.getInstance().getHomeArea();
            } else if (!TextUtils.isEmpty(UserSession.getInstance().getRegArea())) {
                homeArea = UserSession.getInstance().getRegArea();
            }
    
            if (!TextUtils.isEmpty(homeArea)) {
                // "-1" is the stored value for an unlimited area and is shown as 不限.
                if ("-1".equals(homeArea)) {
                    rb_area.setText("不限");
                } else {
                    rb_area.setText(homeArea);
                }
            } else {
                rb_area.setText("全部");
            }
            if (!TextUtils.isEmpty(UserSession.getInstance().getHomeAge())) {
                homeAge = UserSession.getInstance().getHomeAge();
            } else if (!TextUtils.isEmpty(UserSession.getInstance().getRegAge())) {
                homeAge = UserSession.getInstance().getRegAge();
            }
    
            if (!TextUtils.isEmpty(homeAge)) {
                // Normalises homeAge while labelling it: "-1,30" shows 30周岁以下; "25,25" shows
                // 25周岁以上 and becomes "25,-1"; "20,30" shows 20 - 30周岁. A value without a comma
                // leaves the age label unchanged.
                if (homeAge.contains(",")) {
                    String[] homeAges = homeAge.split(",");
                    if ("-1".equals(homeAges[0]) && "-1".equals(homeAges[1])) {
                        rb_age.setText("不限");
                        homeAge = "-1,-1";
                    } else if ("-1".equals(homeAges[0])) {
                        rb_age.setText(homeAges[1] + "周岁以下");
                        homeAge = "-1," + homeAges[1];
                    } else if ("-1".equals(homeAges[1])) {
                        rb_age.setText(homeAges[0] + "周岁以上");
                        homeAge = homeAges[0] + "," + "-1";
                    } else if (homeAges[0].equals(homeAges[1])) {
                        rb_age.setText(homeAges[0] + "周岁以上");
                        homeAge = homeAges[0] + "," + "-1";
                    } else {
                        rb_age.setText(homeAges[0] + " - " + homeAges[1] + "周岁");
                        homeAge = homeAges[0] + "," + homeAges[1];
                    }
                }
            } else {
                // No saved range: one is derived from the user's own age plus the configured
                // offsets. For example, age 30 with offsets -5 and +5 gives "25,35"; age 20 with
                // the same offsets gives 15, which is raised to 19, the lowest age the picker
                // offers.
                if (!TextUtils.isEmpty(UserSession.getInstance().getAge())){
                    //未设置过年龄筛选条件
                    SysParamBean.ConfigBean configBean = AvatarHelper.getSysParam().config;
                    int authUserAge = Integer.parseInt(UserSession.getInstance().getAge());
                    int ageFrom = authUserAge + configBean.age_min;
                    if(ageFrom < 19){
                        ageFrom = 19;
                    }
                    int ageTo = authUserAge + configBean.age_max;
                    homeAge =ageFrom + "," + ageTo;

                    rb_age.setText(ageFrom+" - "+ageTo + "周岁");
                }else {
                    rb_age.setText("全部");
                }
            }
        } catch (Exception e) {
    
        }
    }

    /**
     * Opens a two-wheel age picker, preselects the current homeAge and, on confirm, saves the
     * range, reloads the list and stores the filter on the server.
     */
    private void showAgePicker() {

        List<String> data = new ArrayList<>();
        List<String> data2 = new ArrayList<>();

        // Ages 19 to 61 are 43 entries, so an age's index is age - 19 and 不限 is appended at index
        // 43 in both wheels.
        for (int i = 19; i <= 61; i++) {
            String item = i + "";
            data.add(item);
            data2.add(item);
        }

        data.add("不限");
        data2.add("不限");


        DoubleOptionPicker picker = new DoubleOptionPicker((Activity) context, data, data2);
        picker = (DoubleOptionPicker) configureWheelPicker(picker);
        picker.setCycleDisabled(true);
        picker.setGravity(Gravity.BOTTOM);
        picker.setBackgroundColor(Color.WHITE);
        picker.setLabels("岁", "岁");

        try {
            // Maps homeAge to wheel indexes: "25,40" gives 6 and 21, "-1,30" gives 43 and 11, and
            // "-1,-1" gives 43 and 43. A non-numeric part throws, and the catch selects index 0 on
            // both wheels.
            if (!TextUtils.isEmpty(homeAge) && homeAge.contains(",")) {
                int ageFromPosition;
                int ageToPosition;
                String[] homeAges = homeAge.split(",");
                if (!"-1".equals(homeAges[0]) || !"-1".equals(homeAges[1])) {
                    if ("-1".equals(homeAges[0])) {
                        ageFromPosition = data.size() - 1;//从最后一个位置开始
                        ageToPosition = Integer.parseInt(homeAges[1]) - 19;
                    } else if ("-1".equals(homeAges[1])) {
                        ageFromPosition = Integer.parseInt(homeAges[0]) - 19;
                        ageToPosition = data2.size() - 1;//到最后一个位置结束
                    } else {
                        ageFromPosition = Integer.parseInt(homeAges[0]) - 19;
                        ageToPosition = Integer.parseInt(homeAges[1]) - 19;
                    }
                } else {
                    ageFromPosition = data.size() - 1;//从最后一个位置开始
                    ageToPosition = data2.size() - 1;//到最后一个位置结束
                }
                picker.setSelectedIndexes(ageFromPosition, ageToPosition);
            }
        } catch (Exception e) {
            picker.setSelectedIndexes(0, 0);
        }

        picker.setOnDoubleOptionSelectedListener(new DoubleOptionPicker.OnDoubleOptionSelectedListener() {
            @Override
            public void onDoubleOptionSelected(int ageFromPosition, int ageToPosition) {

                String ageFrom = null;
                String ageTo = null;

                // When the lower wheel is set above the upper one, the two are swapped so the
                // range is ascending. For example, indexes 21 and 6 give "25" to "40". No swap
                // happens when the first wheel is on 不限, so 不限 with 30 becomes "-1,30".
                if (ageFromPosition > ageToPosition && ageFromPosition != data.size() - 1) {
                    ageFrom = data.get(ageToPosition);
                    ageTo = data2.get(ageFromPosition);
                } else {
                    ageFrom = data.get(ageFromPosition);
                    ageTo = data2.get(ageToPosition);
                }
                if ("不限".equals(ageFrom)) {
                    ageFrom = "-1";
                }
                if ("不限".equals(ageTo)) {
                    ageTo = "-1";
                }

                if ("-1".equals(ageFrom) && "-1".equals(ageTo)) {
                    rb_age.setText("不限");
                    homeAge = "-1,-1";
                } else if ("-1".equals(ageFrom)) {
                    rb_age.setText(ageTo + "周岁以下");
                    homeAge = "-1," + ageTo;
                } else if ("-1".equals(ageTo)) {
                    rb_age.setText(ageFrom + "周岁以上");
                    homeAge = ageFrom + "," + "-1";
                } else if (ageFrom.equals(ageTo)) {
                    rb_age.setText(ageFrom + "周岁以上");
                    homeAge = ageFrom + "," + "-1";
                } else {
                    rb_age.setText(ageFrom + " - " + ageTo + "周岁");
                    homeAge = ageFrom + "," + ageTo;
                }

                // The session value is written before loadUserList so that a later
                // refreshFilterLabels reads the same range; saveFilter then sends homeArea and
                // homeAge to the server.
                UserSession.getInstance().saveHomeAge(homeAge);
                loadUserList(true);
                saveFilter();


            }
        });

        picker.show();
    }

    private void showAreaPicker() {

    }


    /**
     * Applies the shared colours, padding, 300 x 225 dp size, outside-touch cancel and bottom
     * animation to a picker. It returns the same instance, so the caller's cast back to
     * DoubleOptionPicker holds; the caller's later setGravity(BOTTOM) replaces the CENTER set
     * here.
     */
    private BasePicker configureWheelPicker(BasePicker picker) {
        WheelView.WheelStyle wheelStyle = new WheelView.WheelStyle();
        wheelStyle.setColor(getResources().getColor(R.color.primaryDividerColor));

        picker.setWheelStyle(wheelStyle);//设置选项样式
        picker.setTopLineColor(getResources().getColor(R.color.primaryDividerColor));//设置线条颜色
        picker.setTitleTextColor(getResources().getColor(R.color.TextColorPrimary));//设置文字颜色
        picker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));//设置导航栏颜色
        picker.setCancelTextColor(getResources().getColor(R.color.colorPrimary));//设置按钮文字颜色
        picker.setDividerColor(getResources().getColor(R.color.divider_color));//设置分割线颜色
        picker.setGravity(Gravity.CENTER);//设置文字位于中央

        picker.setTopPadding(DensityUtils.dip2px(context, 8.0F));//导航栏和Body之间分割线的高度

        picker.setSize(DensityUtils.dip2px(context, 300.0F), DensityUtils.dip2px(context, 225.0F));//设置总高度
        picker.setCanceledOnTouchOutside(true);//设置半透明

        picker.setAnimationStyle(R.style.BottomDialog_Animation);//设置动画效果

        return picker;
    }

    /**
     * Handles a failed load by error code. 101 shows the error view. -1 parses errorMsg as an
     * EmbargoInfo JSON object and shows its message in a non-cancelable dialog with a
     * customer-service button. -2 and any other code keep the list if it already has rows,
     * otherwise show the error view, and toast a message. Every path that gets past the activity
     * checks posts LoadingEvent(false); exceptions, including unparsable JSON, are only printed.
     */
    public void onLoadFailed(int error_code, String errorMsg) {
        try {

            if (error_code == 101) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (recyclerView != null) {
                    showEmptyView();
                    bindErrorView();
                    recyclerView.showError();
                }
            } else if (error_code == -1) {
                JsonParser parser = new JsonParser();
                JsonElement element = parser.parse(errorMsg);
                Gson gson = new Gson();
                EmbargoInfo emInfo = gson.fromJson(element, EmbargoInfo.class);
                if (getContext() != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage(emInfo.message);
                    builder.setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // URLs with this scheme are opened directly only when the app with
                            // that package name is installed; otherwise a toast is shown and the
                            // same builder is shown again, so the blocking dialog comes back.
                            // Other URLs are handed to whoever handles CustomerServiceEvent.
                            if (emInfo.gotourl.startsWith("mqqwpa://")) {
                                if (AppInstallUtils.isAppInstalled(getContext(), "com.tencent.mobileqq")) {
                                    UrlRouter.handleUrl(emInfo.gotourl, getContext());
                                    EventBus.getDefault().post(new CustomerServiceEvent(true));
                                } else {
                                    showShortToast("本机未安装QQ应用");
                                    builder.show();
                                }
                            } else {
                                EventBus.getDefault().post(new CustomerServiceEvent(true, emInfo.gotourl));
                            }
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                }

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (recyclerView != null) {
                    showEmptyView();
                    bindErrorView();
                    recyclerView.showError();
                }

                loading = false;
            } else {

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (adapter.getAllData().size() > 0 && recyclerView != null) {
                    recyclerView.showRecycler();
                } else {
                    if (recyclerView != null) {
                        showEmptyView();
                        bindErrorView();
                        recyclerView.showError();
                    }
                }
                if (error_code == -2) {
                    ToastUtil2.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil2.show(errorMsg);
                }

                loading = false;
            }
            EventBus.getDefault().post(new LoadingEvent(false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces all rows with the result's dataList, or shows the empty view when it is null or
     * empty. It is the common end point of refreshing loads and of delayed quiet loads delivered
     * through mainHandler. The refresh time is recorded before the activity check, so it is set
     * even when the screen is closing.
     */
    public void onRefreshSuccess(UserlistReqParam reqParam) {

        try {

            RefreshTimeManager.getInstance().setLastRefreshTime(System.currentTimeMillis());

            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            recyclerView.showRecycler();
            adapter.clear();
            userList.clear();
            if (reqParam.dataList == null || reqParam.dataList.size() == 0) {
                showEmptyView();
                recyclerView.showEmpty();
            } else {
                userList.addAll(reqParam.dataList);
                adapter.addAll(reqParam.dataList);
            }

            loading = false;
            // Runs 500 ms later, once the new rows have had time to be laid out, so that ad
            // holders created for them in OnCreateViewHolder are covered by updateAdVisibility.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateAdVisibility();
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests page 0 with the current location. isRefresh true shows the result at once through
     * onRefreshSuccess. isRefresh false is a quiet load whose result replaces the list 2 s later,
     * and only if the user is not scrolling and the load began within the last 10 s. The filtered
     * endpoint is used whenever the parent MainFragment has search labels; otherwise the plain
     * endpoint gets blind-mode fields.
     */
    public void loadUserList(final boolean isRefresh) {

        try {

            lastRefreshTime = System.currentTimeMillis();
            reqParam.lasttime = 0;
            reqParam.latitude = MiChatApplication.latitude;
            reqParam.longitude = MiChatApplication.longitude;
            reqParam.province = MiChatApplication.province;
            reqParam.city = MiChatApplication.city;
            reqParam.district = MiChatApplication.district;
            reqParam.street = MiChatApplication.street;
            // Resetting the page here means the next onMoreShow asks for page "1".
            reqParam.pagenum = "0";

            reqParam.adFlexible = "1";
            loading = true;
            if (isRefresh) {
                // pendingRefresh is set by the ShortVideoUploadedEvent handler. It forces
                // recyclerView.showProgress() once even when items are shown, then clears itself; without it
                // showProgress() runs only for an empty list.
                if (pendingRefresh) {
                    pendingRefresh = false;
                    recyclerView.showProgress();
                } else {
                    if (adapter.getAllData() == null || adapter.getAllData().size() <= 0) {
                        recyclerView.showProgress();
                    }
                }
            } else {
                lastLoadTime = System.currentTimeMillis();
            }

            // Filtered path: the age and area come from homeAge/homeArea in blind mode and from
            // the parent's ageRange and areaValue otherwise. The labels are copied to
            // lastFilterList so that setVisibleToUser and SearchLabelChangedEvent can detect later
            // changes.
            if ((getParentFragment() instanceof MainFragment) && ((MainFragment) getParentFragment()).searchLabelList.size() > 0) {

                String age = "";
                String area = "";
    
                if (blindMode) {
                    age = homeAge;
                    area = homeArea;
                } else {
                    age = ((MainFragment) getParentFragment()).ageRange;
                    area = ((MainFragment) getParentFragment()).areaValue;
                }
    


                lastFilterList.clear();
                lastFilterList.addAll(((MainFragment) getParentFragment()).searchLabelList);
                userApi.getFilteredUserList(reqParam, ((MainFragment) getParentFragment()).ageValue, age, area, ((MainFragment) getParentFragment()).authTypeValue, ((MainFragment) getParentFragment()).vipTypeValue, "", new HttpCallback<UserlistReqParam>() {
                    @Override
                    public void onSuccess(final UserlistReqParam reqParam) {
                        setLoading(false);

                        if (isRefresh) {

                            Log.i(TAG, "isRefresh true");
                            onRefreshSuccess(reqParam);
                        } else {

                            // Skips a quiet result while the user is dragging or flinging, and
                            // skips it when more than 10 s (10000 ms) have passed since
                            // lastLoadTime. For example, a response 12 s after the call is
                            // discarded.
                            if ((scrollState != RecyclerView.SCROLL_STATE_SETTLING && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) || isRefresh) {
                                if (System.currentTimeMillis() - lastLoadTime > 10 * 1000) {
                                    return;
                                }
                                Log.i(TAG, "isRefresh false");
                                if (reqParam.dataList.size() > 0) {
                                    for (int i = 0; i < reqParam.dataList.size(); i++) {
                                        preloadImage(reqParam.dataList.get(i).headpho);
                                    }
                                }
                                // Avatars are preloaded first and the swap happens 2000 ms later
                                // on the main looper, giving Glide time to cache the images before
                                // the rows replace the visible list.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Message message = Message.obtain();
                                        message.obj = reqParam;
                                        message.what = 0;
                                        mainHandler.sendMessage(message);
                                    }
                                }, 2000);

                            }
                        }

                    }

                    @Override
                    public void onFail(int error_code, String errorMsg) {
                        onLoadFailed(error_code, errorMsg);
                    }
                });
            } else {
                    // Blind-mode fields for the plain endpoint: "20,30" is sent as "20|30", and
                    // area "-1" is sent as an empty string. Outside blind mode all three fields
                    // are cleared so earlier blind values are not sent.
                    if (blindMode) {
                        if (!TextUtils.isEmpty(homeAge) && homeAge.contains(",")) {
                            reqParam.blind_age = homeAge.replace(",", "|");
                        }
                        if ("-1".equals(homeArea)) {
                            reqParam.blind_area = "";
                        } else {
                            reqParam.blind_area = homeArea;
                        }
                    reqParam.blind_search = "search";
                } else {
                    reqParam.blind_age = "";
                    reqParam.blind_area = "";
                    reqParam.blind_search = "";
                }


                // An empty snapshot means that any non-empty label list seen later counts as a
                // change and triggers a reload.
                lastFilterList.clear();
                userApi.getUserList(reqParam, new HttpCallback<UserlistReqParam>() {
                    @Override
                    public void onSuccess(final UserlistReqParam reqParam) {
                        setLoading(false);

                        if (isRefresh) {

                            Log.i(TAG, "isRefresh true");
                            onRefreshSuccess(reqParam);
                        } else {

                            if ((scrollState != RecyclerView.SCROLL_STATE_SETTLING && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) || isRefresh) {
                                if (System.currentTimeMillis() - lastLoadTime > 10 * 1000) {
                                    return;
                                }
                                Log.i(TAG, "isRefresh false");
                                if (reqParam.dataList.size() > 0) {
                                    for (int i = 0; i < reqParam.dataList.size(); i++) {
                                        preloadImage(reqParam.dataList.get(i).headpho);
                                    }
                                }
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Message message = Message.obtain();
                                        message.obj = reqParam;
                                        message.what = 0;
                                        mainHandler.sendMessage(message);
                                    }
                                }, 2000);
                            }
                        }

                    }

                    @Override
                    public void onFail(int error_code, String errorMsg) {
                        onLoadFailed(error_code, errorMsg);
                    }
                });
            }

            // Posted for the nearlist tab when the request starts, not when it finishes; a null
            // tab throws here and lands in the catch.
            if (reqParam.tab.equals("nearlist")) {
                EventBus.getDefault().post(new NearlistRefreshEvent(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Main-looper handler that receives delayed quiet-load results as message 0 and applies them
     * through onRefreshSuccess, replacing the current rows.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                Log.i(TAG, "start hidemode refresh");
                UserlistReqParam reqParam = (UserlistReqParam) msg.obj;
                onRefreshSuccess(reqParam);

            }
        }
    };

    /**
     * Fetches the image into Glide's memory and disk caches at high priority without showing it;
     * empty URLs are skipped.
     */
    public void preloadImage(String url) {
        if (!StringUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
        }
    }

    /**
     * Starts or stops playback on every live ad holder created so far, through AvatarHelper.
     */
    private void setAdVisible(boolean visibility) {
        AvatarHelper.setAdsVisible(adHolders, visibility);
    }

    /**
     * Moves the blind square image 80 dp above the bottom when isPop is true and 40 dp otherwise;
     * it assumes RelativeLayout parameters, and any exception is ignored.
     */
    private void setBlindSquareBottomMargin(boolean isPop){
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)iv_blind_square.getLayoutParams();
            if (isPop){
                layoutParams.bottomMargin = DensityUtils.dip2px(context,80.0F);
            }else {
                layoutParams.bottomMargin = DensityUtils.dip2px(context,40.0F);
            }
            iv_blind_square.setLayoutParams(layoutParams);
        }catch (Exception e){
        }
        
    }

    /**
     * Acts only when the drawable is a GifDrawable, starting it only if stopped and stopping it only if
     * running.
     */
    private void toggleBlindAnimation(boolean start) {
        try {
            Drawable drawable = ((ImageView) iv_blind_square).getDrawable();
            if (drawable instanceof GifDrawable) {
                GifDrawable animationDrawable = (GifDrawable) drawable;
                if (animationDrawable.isRunning()) {
                    if (!start) {
                        animationDrawable.stop();
                    }
                } else {
                    if (start) {
                        animationDrawable.start();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 列表项的间距，单位 dp
     */
    private RecyclerView.ItemDecoration createItemSpacing(final float left, final float top, final float right, final float bottom) {
        // Gives every item the same dp insets, converted to pixels on each call; initView uses
        // 0/3/0/3 for the list layout and 2 on all sides for the grid.
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                //左、上、右、下
                outRect.set(DensityUtils.dip2px(getContext(), left),
                        DensityUtils.dip2px(getContext(), top),
                        DensityUtils.dip2px(getContext(), right),
                        DensityUtils.dip2px(getContext(), bottom));
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);

            }
        };
    }


    /**
     * Tracks the first visible position, pages in more items near the end, preloads upcoming
     * avatars when scrolling stops, and clears ImageCacheUtil's memory cache after long scrolls.
     */
    public class MyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Stored for every state change so that loadUserList can hold back quiet results while
            // the list is moving.
            scrollState = newState;
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // When scrolling stops, preloads avatars of up to four rows after
                // firstVisiblePosition, each only if its index is below total - 1. For example,
                // with total 20 and position 15, rows 16, 17 and 18 are preloaded and row 19 is
                // not.
                int total = recyclerView.getLayoutManager().getItemCount();
                try {
                    if (firstVisiblePosition + 1 < total - 1) {
                        preloadImage(adapter.getAllData().get(firstVisiblePosition + 1).headpho);
                        Logger.withTag("addOnScrollListener", "onScrolled" + adapter.getAllData().get(firstVisiblePosition + 1).headpho);
                    }

                    if (firstVisiblePosition + 2 < total - 1) {
                        preloadImage(adapter.getAllData().get(firstVisiblePosition + 2).headpho);
                        Logger.withTag("addOnScrollListener", "onScrolled" + adapter.getAllData().get(firstVisiblePosition + 2).headpho);
                    }

                    if (firstVisiblePosition + 3 < total - 1) {
                        preloadImage(adapter.getAllData().get(firstVisiblePosition + 3).headpho);
                        Logger.withTag("addOnScrollListener", "onScrolled" + adapter.getAllData().get(firstVisiblePosition + 3).headpho);
                    }

                    if (firstVisiblePosition + 4 < total - 1) {
                        preloadImage(adapter.getAllData().get(firstVisiblePosition + 4).headpho);
                        Logger.withTag("addOnScrollListener", "onScrolled" + adapter.getAllData().get(firstVisiblePosition + 4).headpho);
                    }

                } catch (ArrayIndexOutOfBoundsException e) {
                    Logger.e(e.getMessage());
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // RecyclerView的LayoutManager
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Worked out once and cached; a layout manager of any other type throws a
            // RuntimeException.
            if (layoutType == null) {
                if (layoutManager instanceof LinearLayoutManager) {
                    layoutType = layoutManagerType.LINEAR_LAYOUT;
                } else if (layoutManager instanceof GridLayoutManager) {
                    layoutType = layoutManagerType.GRID_LAYOUT;
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    layoutType = layoutManagerType.STAGGERED_GRID_LAYOUT;
                } else {
                    throw new RuntimeException(
                            "不支持的layoutManager");
                }
            }
            switch (layoutType) {
                case LINEAR_LAYOUT:
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    firstVisiblePosition = linearManager
                            .findLastVisibleItemPosition();
                    break;
                case GRID_LAYOUT:
                    GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
                    firstVisiblePosition = gridManager
                            .findLastVisibleItemPosition();
                    break;
                case STAGGERED_GRID_LAYOUT:
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    if (staggeredPositions == null) {
                        staggeredPositions = new int[staggeredGridLayoutManager
                                .getSpanCount()];
                    }
                    staggeredGridLayoutManager
                            .findLastVisibleItemPositions(staggeredPositions);
                    // 获取到数值最大的position
                    firstVisiblePosition = findMax(staggeredPositions);
                    break;
            }

            // 时刻得到当前的itemCount
            int total = recyclerView.getLayoutManager().getItemCount();
            if (firstVisiblePosition >= total - 4) {
                if (dy > 0 && !isLoading()) {
                    onMoreShow();

                    // Set after onMoreShow rather than before, because onMoreShow returns at once
                    // when the flag is already true.
                    setLoading(true);//防止多次刷新
                }
            }

            if (recyclerView.getAdapter().getItemCount() <= 0) {
                return;
            }

            // Clears the image memory cache after scrolling eight first-child heights in one
            // direction, for example 2400 px with 300 px rows, or 20 px when no child is attached.
            // A dy of 0 counts toward the upward total.
            int scrollDis = 20;

            if (recyclerView.getLayoutManager().getChildAt(0) != null) {
                scrollDis = 8 * recyclerView.getLayoutManager().getChildAt(0).getHeight();
            }

            if (dy > 0) {
                scrollDownDistance += Math.abs(dy);
            } else {
                scrollUpDistance += Math.abs(dy);
            }

            if (scrollDownDistance > scrollDis) {
                scrollDownDistance = 0;
                Logger.e("下拉清缓存");
                ImageCacheUtil.clearMemoryCache(getContext());
            }

            if (scrollUpDistance > scrollDis) {
                scrollUpDistance = 0;
                Logger.e("上滑清缓存");
                ImageCacheUtil.clearMemoryCache(getContext());
            }
    
            // Collects ad scroll totals only when adHeight converts to a positive pixel length;
            // exceptions such as a missing activity are ignored.
            try {
                int length = DensityUtils.dip2px(getActivity(), adHeight);
                if (length > 0) {
                    DensityUtils.dip2px(getContext(), length);
                    if (dy > 0) {
                        adScrollDown += Math.abs(dy);
                    } else {
                        adScrollUp += Math.abs(dy);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Shared loading flag read by onMoreShow and the scroll listener, and written by the load
     * callbacks.
     */
    private boolean isLoading() {
        return loading;
    }

    private void setLoading(boolean loading) {
        this.loading = loading;
    }


    @Override
    public void initView() {

        Logger.e("initView" + reqParam.tab);

        Parcelable parcelable = getArguments().getParcelable(TITLE_KEY);
        if (parcelable instanceof SysParamBean.NearlistBean) {
            this.nearlistBean = (SysParamBean.NearlistBean) parcelable;
        }
        
        String type;
        // Blind mode takes the tab key and layout type from its own arguments and uses 80 dp as
        // the ad height; normal mode reads them from nearlistBean, where adheight must be an
        // integer string or parseInt throws.
        blindMode = getArguments().getBoolean("isBlind");
        if (blindMode) {
            reqParam.tab = getArguments().getString("key");
            type = getArguments().getString("type");
            adHeight = DensityUtils.dip2px(context, 80.0F);
        } else {
            if (nearlistBean == null) {
                return;
            }
            reqParam.tab = nearlistBean.key;
            type = nearlistBean.type;
            if (!TextUtils.isEmpty(nearlistBean.adheight)) {
                adHeight = Integer.parseInt(nearlistBean.adheight);
            } else {
                adHeight = DensityUtils.dip2px(context, 80.0F);
            }
        }


        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // "line" selects the single-column list; any other type, including null, selects the
        // two-column grid.
        if (!StringUtils.isEmpty(type) && "line".equals(type)) {
            //列表式
            adapter = new RecyclerArrayAdapter<UserlistInfo>(getActivity()) {
                @Override
                public int getViewType(int position) {
                    AdBaseBean adBaseBean = getItem(position);
                    if (adBaseBean.itemtype.equals("1")) {
                        return 1;
                    } else if (adBaseBean.itemtype.equals("2")) {
                        return 2;
                    } else {
                        return baseType;
                    }
                }

                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    BaseViewHolder holder = null;
                    if (viewType == 1) {
                        holder = new LiveAdInfoViewHolder(parent, RecommendFragment.this);
                        // Each live ad holder is recorded so that setAdVisible can reach it later;
                        // the list grows as new holders are created.
                        adHolders.add((LiveAdInfoViewHolder) holder);
                    } else if (viewType == 2) {
                        holder = new LiveAdListInfoViewHolder(parent);
                    } else {
                        holder = new UserLineViewHolder(parent);
                    }
                    return holder;
                }
            };
            recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getContext()));
            recyclerView.addItemDecoration(createItemSpacing(0, 3, 0, 3));
        } else {
            //网格
            adapter = new RecyclerArrayAdapter<UserlistInfo>(getActivity()) {
                @Override
                public int getViewType(int position) {
                    AdBaseBean adBaseBean = getItem(position);
                    if (adBaseBean.itemtype.equals("1")) {
                        return 1;
                    } else if (adBaseBean.itemtype.equals("2")) {
                        return 2;
                    } else {
                        return baseType;
                    }
                }

                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    BaseViewHolder holder = null;
                    if (viewType == 1) {
                        holder = new LiveAdInfoViewHolder(parent, RecommendFragment.this);
                        adHolders.add((LiveAdInfoViewHolder) holder);
                    } else if (viewType == 2) {
                        holder = new LiveAdListInfoViewHolder(parent);
                    } else {
                        holder = new UserGridViewHolder(parent, getActivity());
                    }
                    return holder;
                }
            };
            // Two spans, with GridSpanSizeLookup deciding how many spans each row uses.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(2, adapter,recyclerView));
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.addItemDecoration(createItemSpacing(2, 2, 2, 2));
        }

        recyclerView.addOnScrollListener(new MyScrollListener());

        // Both showing and clicking the error footer call resumeMore to restart the adapter's
        // load-more.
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
        adapter.setMore(R.layout.view_more, (RecyclerArrayAdapter.OnMoreListener) this);
        // Refills the new adapter from userList, which survives onDestroyView, so a recreated view
        // shows the rows loaded before.
        adapter.addAll(userList);
        recyclerView.setAdapterWithProgress(adapter);

        recyclerView.setRefreshListener(this);

        // The empty state is shown here only after lazyFetchData has run at least once; before
        // that the progress view from setAdapterWithProgress stays.
        if (userList != null && userList.size() <= 0 && !firstFetch) {
            showEmptyView();
            recyclerView.showEmpty();
        }
        
        
        // Blind mode also shows the filter bar and the blind square image, loaded from the
        // configured have_blind_square URL when it is set.
        if (blindMode) {
            refreshFilterLabels();
            SysParamBean sysParamBean = AvatarHelper.getSysParam();
            if (sysParamBean != null) {
                SysParamBean.ConfigBean config = sysParamBean.config;
                if (config != null) {
                    String have_blind_square = config.have_blind_square;
                    if (!TextUtils.isEmpty(have_blind_square)) {
                        Glide.with(RecommendFragment.this).load(have_blind_square).diskCacheStrategy(DiskCacheStrategy.ALL).into(((ImageView) iv_blind_square));
                    }
                }
            }
    
    
            iv_blind_square.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openBlindSquare(getContext());
                }
            });
    
            iv_blind_square.setVisibility(View.VISIBLE);
    
            // Login modes "2" and "3" get the raised 80 dp position, the same one the logout path
            // of onUserLoginEventBus uses.
            String userSex = UserSession.getInstance().getUserLoginMode();
            if (userSex.equals("3") || userSex.equals("2")) {
                setBlindSquareBottomMargin(true);
            } else {
                setBlindSquareBottomMargin(false);
            }
        }
    }

    /**
     * Fills the list's empty view: the picture depends on the user's sex, and the text depends on
     * whether filters are active, on the nearlist tab and on blind mode. It only sets texts;
     * callers decide whether the action button is visible and what it does.
     */
    private void showEmptyView() {
        if (recyclerView != null) {
            emptyView = recyclerView.getEmptyView();
            emptyImage = emptyView.findViewById(R.id.iv_empty);
            String sex = UserSession.getInstance().getUserSex();
            if ("2".equals(sex)) {
                emptyImage.setImageResource(R.drawable.icon_near_say_hi_boy);
            } else {
                emptyImage.setImageResource(R.drawable.icon_near_say_hi_girl);
            }

            emptyTitleView = emptyView.findViewById(R.id.tv_empty);
            emptyDescView = emptyView.findViewById(R.id.tv_empty_desc);
            emptyActionButton = emptyView.findViewById(R.id.rbempty);
            emptyDescView.setVisibility(View.GONE);
            if (getParentFragment() instanceof MainFragment && ((MainFragment) getParentFragment()).searchLabelList.size() > 0) {
                emptyTitleView.setText("暂无筛选用户");//筛选下暂无用户
                if (reqParam.tab.equals("nearlist")) {
                    emptyActionButton.setText("去开启");
                }
            } else {
                if (reqParam.tab.equals("nearlist")) {
                    emptyTitleView.setText("开启定位后才能看到附近的人哦");
                    emptyDescView.setVisibility(View.VISIBLE);
                    emptyDescView.setText("设置-应用管理-" + getResources().getString(R.string.app_name) + "-定位权限");
                    emptyActionButton.setText("去开启");
                } else if (this.blindMode) {
                    emptyTitleView.setText("还没有找到您要的人，请适当放宽条件试试~");
                } else {
                    emptyTitleView.setText("还没有人哦，请下拉刷新~");
                }
            }
        }
    }

    /**
     * Looks up the current error view each time, so the retry listener is attached to the view
     * that will be shown; callers run it just before recyclerView.showError().
     */
    private void bindErrorView() {
        errorView = recyclerView.getErrorView();
        reloadButton = errorView.findViewById(R.id.rb_reloading);
        // Retry goes through onRefresh(), so the nearlist location check applies again.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * On Android M and later the nearlist tab loads only when coarse location is granted; when it
     * is denied, the empty state gets a button that requests the permission with request code 0. A
     * nearlist fragment whose parent is not MainFragment does nothing. All other tabs, and older
     * Android versions, reload at once.
     */
    @Override
    public void onRefresh() {

        Log.i(TAG, "onRefresh");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (reqParam.tab.equals("nearlist")) {
                    if (getParentFragment() instanceof MainFragment) {
                        int hasRequestPermissionCoarseLocation = getContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
                        final List<String> permissions = new ArrayList<>();
                        if (hasRequestPermissionCoarseLocation == PackageManager.PERMISSION_GRANTED) {
                            loadUserList(true);
                        } else if (hasRequestPermissionCoarseLocation == PackageManager.PERMISSION_DENIED) {
                            UserSession.getInstance();
                            // Records the time of this refresh in UserSession before the empty
                            // view is shown.
                            UserSession.setRefreshNearTime();
                            showEmptyView();

                            if (recyclerView == null) {
                                return;
                            } else {
                                if (emptyTitleView != null) {
                                    // The listener is attached only while the button is hidden, so
                                    // repeated refreshes do not attach it again after it has been
                                    // shown.
                                    if (emptyActionButton != null && emptyActionButton.getVisibility() == View.GONE) {
                                        emptyActionButton.setVisibility(View.VISIBLE);
                                        emptyActionButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                                                requestPermissions(permissions.toArray(new String[permissions.size()]), 0);
                                            }
                                        });
                                    }
                                }
                                recyclerView.showEmpty();
                            }
                        }
                    }
                } else {
                    loadUserList(true);
                }
            } else {
                loadUserList(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void lazyFetchData() {
        Log.i(TAG, "lazyFetchData");
        firstFetch = false;
        onRefresh();
    }

    @Override
    public void onMoreClick() {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void initData() {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy, so the handlers below can still run while no
        // view exists.
        EventBus.getDefault().register(this);
        
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates getContentView() and binds the views; initView must run after
        // that because it uses the bound views.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        Logger.e("onCreateView" + getClass().getName() + "====" + this.toString());
        initView();
        return rootView;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    
        // The fragment's own visibility state is updated before the base class handles the hint.
        setVisibleToUser(isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Records visibility and, from the third call on, updates ad playback and reloads when the
     * parent's labels differ from lastFilterList. For example, calls 1 and 2 only store the flag,
     * while call 3 can start ads or refresh. Exceptions are ignored.
     */
    public void setVisibleToUser(boolean visibleToUser) {
        try {
            long changes = ++visibilityChanges;
            this.visibleToUser = visibleToUser;
            if (changes > 2) {
                // the cast fails when the fragment is not hosted by HomeActivity
                HomeActivity activity = (HomeActivity) getActivity();
                if (!StringUtils.isEmpty(HomeActivity.currentTab)) {
                    // Ads play only while HomeActivity.currentTab is "first", this fragment is
                    // visible and the last tab event named "first"; every other case stops them.
                    if ("first".equals(HomeActivity.currentTab) && this.visibleToUser && firstEntry) {
                        setAdVisible(true);
                    } else {
                        setAdVisible(false);
                    }
                } else {
                    setAdVisible(false);
                }
                if (getParentFragment() instanceof MainFragment && this.visibleToUser
                        && !AvatarHelper.isSameList(lastFilterList, ((MainFragment) getParentFragment()).searchLabelList)) {
                    onRefresh();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        // Set before the base class runs, so anything it triggers already sees the view as
        // created.
        viewCreated = true;
        super.onViewCreated(v, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter releases its view holders; the ad holders are dropped as well,
        // because they belong to the destroyed view.
        recyclerView.getRecyclerView().setAdapter(null);
        // Later callbacks find adapter null and return early in onMoreShow, or fail inside their
        // catch blocks.
        recyclerView = null;
        adapter = null;
        adHolders.clear();
        contentView = null;
        viewCreated = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(NetworkStateEvent event) {
        Log.i(TAG, "NetworkStateEvent");
        if (event != null) {
            if (event.isConnected()) {
                if (adapter != null && adapter.getAllData().size() <= 0) {
                    if (FeatureSwitch.getInstance().isEnabled()) {
                        onRefresh();
                    }
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(VisibleToUserEvent event) {

        // On API 18 and later, a detached or hidden fragment ignores the event; the same guard
        // opens the other event handlers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        Log.i(TAG, "isVisibleToUserEvent");
        if (event != null) {
            if (event.getTab().equals("first")) {
                // Quietly reloads the "first" tab when more than 15 minutes (900000 ms) have
                // passed since lastRefreshTime, which page loads also update.
                if (System.currentTimeMillis() - lastRefreshTime > 15 * 60 * 1000) {
                    Log.i(TAG, "isVisibleToUserEvent11111111");
                    Logger.withTag("isVisibleToUserEvent", "isVisibleToUserEvent----refresh");
                    loadUserList(false);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ShortVideoUploadedEvent event) {
        
        Log.i(TAG, "RefreshRecommendEvent");
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        try {
            if (this.getUserVisibleHint()) {
                if (FeatureSwitch.getInstance().isEnabled()) {
                    Log.i(TAG, "RefreshRecommendEvent1111");
                
                    if (event.getType().equals("first") || (blindMode && event.getType().equals("live"))) {
                        // Makes the next refresh in loadUserList call recyclerView.showProgress() even when
                        // items are shown. Only the "first" tab, or "live" in blind mode, triggers
                        // it, and only while this fragment's user-visible hint is set.
                        pendingRefresh = true;
                        onRefresh();
                    }
                }
            }
        } catch (Exception e) {
        
            e.printStackTrace();
        
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(SearchLabelChangedEvent event) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }

        try {
            if (event != null && getParentFragment() instanceof MainFragment && this.visibleToUser) {
                if (!AvatarHelper.isSameList(lastFilterList, ((MainFragment) getParentFragment()).searchLabelList)) {
                    onRefresh();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(SearchLabelRefreshEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }

        try {
            if (event != null) {
                if (getParentFragment() instanceof MainFragment && ((MainFragment) getParentFragment()).searchLabelList.size() > 0 && this.visibleToUser) {
                    onRefresh();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(TabChangedEvent event) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (isDetached()) {
                    return;
                }
            }
            if (event == null) {
                return;
            }

        // firstEntry records whether the newest tab is "first"; ads play only when that is true
        // and the fragment is visible.
        if (event.getTab().equals("first")) {
                firstEntry = true;
            } else {
                firstEntry = false;
            }
            setAdVisible(firstEntry && this.visibleToUser);
    
            // The blind square GIF runs only while the "live" tab is selected.
            toggleBlindAnimation("live".equals(event.getTab()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshEvent event) {
        try {
            if (blindMode) {
                refreshFilterLabels();
                loadUserList(true);
            }
        } catch (Exception e) {
        
        }
    
    }

    /**
     * Applies the same ad rule as setVisibleToUser, but only when hosted by HomeActivity; in any
     * other host the ads are left unchanged.
     */
    private void updateAdVisibility() {
    
        try {
            if (getActivity() instanceof HomeActivity) {
                if (!StringUtils.isEmpty(HomeActivity.currentTab)) {
                    if ("first".equals(HomeActivity.currentTab) && this.visibleToUser && firstEntry) {
                        setAdVisible(true);
                    } else {
                        setAdVisible(false);
                    }
                } else {
                    setAdVisible(false);
                }
            }
        } catch (Exception e) {
    
        }
    }


    @Override
    public void onMoreShow() {
        if (isLoading()) {
            return;
        }
        // Paging also counts as activity for the 15-minute VisibleToUserEvent check.
        lastRefreshTime = System.currentTimeMillis();
        // pagenum must be numeric; "0" becomes "1". It advances before the request; a failed
        // request steps it back.
        final int page = Integer.valueOf(reqParam.pagenum).intValue() + 1;
        reqParam.pagenum = page + "";
        if ((getParentFragment() instanceof MainFragment && ((MainFragment) getParentFragment()).searchLabelList.size() > 0)) {
            userApi.getFilteredUserList(reqParam, ((MainFragment) getParentFragment()).ageValue, blindMode ? homeAge : ((MainFragment) getParentFragment()).ageRange, blindMode ? homeArea : ((MainFragment) getParentFragment()).areaValue, ((MainFragment) getParentFragment()).authTypeValue, ((MainFragment) getParentFragment()).vipTypeValue, "", new HttpCallback<UserlistReqParam>() {
                @Override
                public void onSuccess(UserlistReqParam reqParam) {
                    if (adapter == null) {
                        setLoading(false);
                        return;
                    }
                    if (reqParam.dataList == null || reqParam.dataList.size() == 0) {
                        adapter.stopMore();
                        adapter.setNoMore(R.layout.view_nomore);
                    } else {
                        userList.addAll(reqParam.dataList);
                        adapter.addAll(reqParam.dataList);
                    }
                    setLoading(false);
                }

                @Override
                public void onFail(int error_code, String errorMsg) {
                    // Here reqParam is the field. The page goes back only if no refresh has reset
                    // it meanwhile; for example, a failed page 3 sets "2", but after a reset to
                    // "0" it is left alone.
                    if ((page + "").equals(reqParam.pagenum)) reqParam.pagenum = (page - 1) + "";
                    // When the view is gone, adapter is null and loading stays set; onLoadFailed
                    // then runs with the same code and message.
                    if (adapter != null) {
                        adapter.stopMore();
                        adapter.setError(R.layout.view_adaptererror);
                        setLoading(false);
                    }
                    onLoadFailed(error_code, errorMsg);
                }
            });
        } else {
            userApi.getUserList(reqParam, new HttpCallback<UserlistReqParam>() {
                @Override
                public void onSuccess(UserlistReqParam reqParam) {
                    if (adapter == null) {
                        setLoading(false);
                        return;
                    }
                    if (reqParam.dataList == null || reqParam.dataList.size() == 0) {
                        adapter.stopMore();
                        adapter.setNoMore(R.layout.view_nomore);
                    } else {
                        userList.addAll(reqParam.dataList);
                        adapter.addAll(reqParam.dataList);
                    }
                    setLoading(false);
                }

                @Override
                public void onFail(int error_code, String errorMsg) {
                    if ((page + "").equals(reqParam.pagenum)) reqParam.pagenum = (page - 1) + "";
                    if (adapter != null) {
                        adapter.stopMore();
                        adapter.setError(R.layout.view_adaptererror);
                        setLoading(false);
                    }
                    onLoadFailed(error_code, errorMsg);
                }
            });
        }
    }


    /**
     * Sends the current homeArea and homeAge to the server; both the result and any failure are
     * ignored.
     */
    public void saveFilter() {
        HomeApi homeApi = new HomeApi();
        homeApi.saveHomeFilter(homeArea, homeAge, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFail(int error_code, String errorMsg) {
            }
        });
    }


    /**
     * Handles denied coarse location on the nearlist tab. On the first nearby refresh it shows a
     * tip dialog whose confirm requests the permission; after that it shows the empty state with a
     * debounced button that makes the same request. Request code 0 matches
     * onRequestPermissionsResult.
     */
    public void requestLocationPermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (reqParam.tab.equals("nearlist")) {
                    final List<String> permissions = new ArrayList<>();
                    int hasRequestPermissionCoarseLocation = getContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
                    if (hasRequestPermissionCoarseLocation == PackageManager.PERMISSION_DENIED) {
                        UserSession.getInstance();
                        if (UserSession.isFirstRefreshNear()) {
                            LiveDialogHelper.showNearListTip(new NearListTipDialog.TipListener() {
                                @Override
                                public void onConfirm() {
                                    permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                                    requestPermissions(permissions.toArray(new String[permissions.size()]), 0);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        } else {
                            if (recyclerView == null) {
                                return;
                            } else {
                                if (emptyActionButton != null) {
                                    if (emptyActionButton.getVisibility() == View.GONE) {
                                        emptyActionButton.setVisibility(View.VISIBLE);
                                        emptyActionButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (ClickUtil.isFastClick(view.getId())) {
                                                    return;
                                                }
                                                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                                                requestPermissions(permissions.toArray(new String[permissions.size()]), 0);
                                            }
                                        });
                                    }
                                }
                                recyclerView.showEmpty();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 0) {
            try {
                if (getContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_DENIED) {
                    Logger.e("onRequestPermissionsResult = success");
                    loadUserList(true);
                } else {
                    // Right after a denial, false means the system will no longer show its own
                    // prompt, so only the app's dialog can direct the user to the settings.
                    boolean isMoreShow = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION);
                    if (isMoreShow) {
                        Logger.e("onRequestPermissionsResult = fail");
                    } else {
                        try {
                            // Debounces the dialog with a fixed key, so rapid repeated results do
                            // not stack dialogs.
                            if (ClickUtil.isFastClick(555)) {
                                return;
                            }
    
                            LiveDialogHelper.showCenterTipsWithCancel(activity.getSupportFragmentManager(), "由于无法获取位置，目前无法为你推荐附近的人和你聊天，对你感兴趣的人也无法发现你。请在应用管理中开启" + getResources().getString(R.string.app_name) + "的定位权限", "去开启", "取消", new CenterTipsDialog.OnTipsClickListener() {
                                @Override
                                public void onConfirm() {
                                    String fakeUrl = "in://power?type=sound";
                                    UrlRouter.handleUrl(fakeUrl, getContext());
                                }
    
                                @Override
                                public void onCancel() {
    
                                }
                            });
    
    
                        } catch (Exception ex) {
                            Logger.exception(ex.getMessage());
                        }
                    }
                }
            } catch (Exception e) {
        
            }
        }
    }

    @Override
    public void onPause() {
        // Stops ad playback and the blind GIF whenever the fragment pauses.
        super.onPause();
        Logger.e("推荐页面onPause" + reqParam.tab);
        setAdVisible(false);
        toggleBlindAnimation(false);
    }

    @Override
    public void onResume() {
        // Restarts ads only when the first-tab rule holds and never stops them here; the blind GIF
        // is restarted on every resume, whichever tab is current.
        super.onResume();
        Logger.e("推荐页面onResume" + reqParam.tab);

        try {
            if (getActivity() instanceof HomeActivity) {
                HomeActivity activity = (HomeActivity) getActivity();
                if (!StringUtils.isEmpty(HomeActivity.currentTab)) {
                    if ("first".equals(HomeActivity.currentTab) && this.visibleToUser && firstEntry) {
                        setAdVisible(true);
                    }
                }
            }
            toggleBlindAnimation(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.rb_age, R.id.rb_area})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rb_area:
                showAreaPicker();
                break;
            case R.id.rb_age:
                showAgePicker();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onAdVisibilityChanged(NewAdLayout adLayout, boolean isRefresh) {

        try {
            if (isRefresh) {
                // the cast fails when the fragment is not hosted by HomeActivity
                HomeActivity activity = (HomeActivity) getActivity();
                if (!StringUtils.isEmpty(HomeActivity.currentTab)) {
                    if ("first".equals(HomeActivity.currentTab) && this.visibleToUser && firstEntry) {
                        adLayout.setPlaying(true);
                    }
                }
            } else {
                adLayout.setPlaying(false);
            }
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onUserLoginEventBus(LoginEvent event) {
        // Skips the update while the host activity is finishing or destroyed; on older APIs the
        // check is skipped.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (this.getActivity().isFinishing() || this.getActivity().isDestroyed()) {
                    return;
                }
            }


            // In blind mode, logging out raises the blind square to 80 dp, and any other login
            // event sets it to 40 dp.
            if (blindMode){
                String loginMode = event.getType();
                boolean iPop = false;
                if ("logout".equals(loginMode)){
                    iPop = true;
                }
                setBlindSquareBottomMargin(iPop);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

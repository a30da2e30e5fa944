/*
 * Shows a refreshable, paged list of live rooms and replays. initView picks the layout from the
 * fragment arguments: a two-column grid with ad rows for type "box", or a single-column list
 * otherwise. refreshLiveList fetches page 0 and replaces the data; onLoadMore advances the page,
 * drops rows already shown and appends the rest. Both loads pass items through
 * AvatarHelper.arrangeByType and keep liveList index-aligned with the adapter. Each successful
 * load arms a one-shot timer whose tick, once the list is idle, posts message 0 to uiHandler,
 * which reloads. EventBus events remove rooms, update follow state or trigger reloads, while tab,
 * visibility and pause state decide whether ad rows play and whether a timer reload waits in
 * pendingRefresh.
 */
package com.mm.michat.liveroom.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.ad_notice.widets.NewAdLayout;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.adapter.LiveAdListInfoViewHolder;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.adapter.LiveAdInfoViewHolder;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.fragment.LiveVideoListFragment;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveListReqParam;
import com.mm.michat.liveroom.model.LiveOldListBean;
import com.mm.michat.liveroom.model.LiveRefreshListBean;
import com.mm.michat.login.entity.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Navigator;
import unnamed.ActivityNavigator;
import unnamed.AvatarHelper;
import unnamed.BaseFragment;
import unnamed.BaseViewHolder;
import unnamed.DensityUtils;
import unnamed.RecyclerArrayAdapter;
import unnamed.FeatureSwitch;
import unnamed.GridSpanSizeLookup;
import unnamed.HttpCallback;
import unnamed.LiveExitEvent;
import unnamed.LiveFinishEvent;
import unnamed.LiveRoomUploader;
import unnamed.LiveStatusEvent;
import unnamed.PageVisibilityEvent;
import unnamed.RefreshLiveListEvent;
import unnamed.ShortVideoUploadedEvent;
import unnamed.ImageCacheUtil;
import unnamed.StringUtils;
import unnamed.TimerConstants;
import unnamed.ToastUtil2;
import unnamed.UmengEventTracker;
import unnamed.UserInfoEvent;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

public class LiveListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, LiveAdInfoViewHolder.OnAdVisibilityListener {

    public String logTag = LiveListFragment.class.getSimpleName();

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    public ImageView emptyImage;
    public TextView emptyText;
    public RoundButton reloadButton;
    public View errorView;
    public View emptyView;
    public Unbinder unbinder;
    private String listKey;
    private String extraKey;
    /**
     * True while a list request is out; refreshLiveList and onLoadMore set it and their callbacks
     * clear it, and onLoadMore, the scroll listener and uiHandler start no new load while it is
     * set.
     */
    private boolean loading;
    public int screenWidth;
    private RecyclerArrayAdapter<LiveListInfo> adapter;
    /**
     * Running totals of downward and upward scroll in pixels, kept apart and each reset when it
     * triggers a memory-cache clear in onScrolled.
     */
    private int scrollUpDistance = 0, scrollDownDistance = 0;
    /**
     * Adapter position of the last tapped cover, header rows included; the LiveFinishEvent handler
     * subtracts the header count to reach the data item.
     */
    private int clickedPosition;
    /**
     * Time of the last drag or settle; a timer tick posts a reload only when more than 3000 ms
     * have passed since then.
     */
    private long lastScrollTime;
    /**
     * Mirror of the adapter's data in the same order; the event handlers and the merge in
     * onLoadMore use the same index for both, so each change has to reach both lists.
     */
    private List<LiveListInfo> liveList = new ArrayList<>();
    /**
     * Reused for every request; pagenum is 0 after refreshLiveList and grows by one with each
     * onLoadMore.
     */
    private LiveListReqParam requestParam = new LiveListReqParam();

    public long startTime = System.currentTimeMillis();
    public long lastRequestTime = 0;

    /**
     * 1 × 60 × 1000 = 60 000 ms.
     */
    private final int refreshIntervalMs = 1 * 60 * 1000;
    private boolean hasScrolled = false;
    private Timer idleTimer = null;

    public int pollIntervalMs = refreshIntervalMs;

    public int firstVisibleItem = 0;
    public int visibleItemCount = 0;
    public int totalItemCount = 0;

    public int lastDy = 0;
    public int lastDx = 0;

    /**
     * Tracks whether the host's live tab is selected: status "live" sets liveTabSelected and any
     * other status clears it. If the tab is live, the fragment is visible and a timer tick was
     * deferred while paused, the deferred reload runs now. Ad playback is then set from adEnabled
     * and userVisible. A null status throws and the catch absorbs it.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(LiveStatusEvent event) {
        try {
            // Below API 18 the detached check is skipped and handling continues.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (isDetached()) {
                    return;
                }
            }
            if (event == null) {
                return;
            }


            if (event.getStatus().equals("live")) {
                liveTabSelected = true;
            } else {
                liveTabSelected = false;
            }

            if (liveTabSelected) {
                if (visibleToUser && pendingRefresh) {
                    // The flag is cleared before refreshLiveList() so the deferred reload runs once.
                    pendingRefresh = false;
                    refreshLiveList();
                }
            }


            setAdsPlaying(adEnabled && userVisible);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * initView reads "key" as the list key passed to loadLiveList and "type", where "box" selects
     * the grid layout.
     */
    public static LiveListFragment newInstance(String listKey, String videoType, int newAd) {
        Bundle bundle = new Bundle();
        LiveListFragment fragment = new LiveListFragment();
        bundle.putString("key", listKey);
        bundle.putString("type", videoType);
        bundle.putInt("new_ad", newAd);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Linear search of the adapter's data by room id; returns the first match's data index, or -1
     * when the room is absent. roomId must not be null, since equals is called on it.
     */
    public int findPositionByRoomId(String roomId) {
        int ret = -1;
        for (int i = 0; i < adapter.getAllData().size(); i++) {
            if (roomId.equals(adapter.getAllData().get(i).room_id)) {
                ret = i;
                break;
            }
        }
        return ret;
    }

    private boolean adEnabled = true;

    /**
     * Called from setUserVisibleHint and ignored once the activity is gone or finishing. The first
     * two calls only record userVisible; ad playback is recomputed from the third call on.
     * Example: hints false, true, true → refreshAdVisibility runs only on the third.
     */
    public void handleUserVisibleChange(boolean isVisibleToUser) {
        if (getActivity() == null) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }
        visibleChangeCount++;
        userVisible = isVisibleToUser;
        if (visibleChangeCount > 2) {
            refreshAdVisibility();
        }
    }

    /**
     * Set by a timer tick that fires while paused; setUserVisibleHint or a LiveStatusEvent clears
     * it and turns it into a single refreshLiveList once the fragment is visible on the live tab.
     */
    private boolean pendingRefresh = false;

    /**
     * Replaces any running timer with a one-shot task after TimerConstants.DELAY_MS. The task runs
     * on the Timer's own thread, so it only sets flags or posts to uiHandler, and the reload
     * itself happens on the main thread.
     */
    public synchronized void startRefreshTimer() {
        cancelRefreshTimer();
        final Timer timer = new Timer();
        refreshTimer = timer;
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // While paused, the tick becomes pendingRefresh instead of a reload.
                if (paused) {
                    pendingRefresh = true;
                } else {
                    // Scrolling, or a drag or settle within the last 3000 ms, drops this tick; in
                    // this class a new timer is armed only by the next successful load. Example:
                    // last scroll 2500 ms ago → no message is sent.
                    if (uiHandler != null && !isScrolling) {
                        long current = System.currentTimeMillis();
                        if (current - lastScrollTime > 3000) {
                            uiHandler.sendEmptyMessage(0);
                        }
                    }
                }

                // Same monitor as the synchronized start and cancel methods. It cancels only if
                // this task's timer is still the current one, so a timer that startRefreshTimer
                // armed meanwhile keeps running.
                synchronized (LiveListFragment.this) {
                    if (refreshTimer == timer) {
                        cancelRefreshTimer();
                    }
                }
            }
        }, TimerConstants.DELAY_MS);
    }

    /**
     * Grid cell for the "box" layout: a square cover with rounded corners, badges for red
     * envelopes, link status and rank marks, a live or replay label and the nickname. Tapping the
     * cover opens the room or the replay.
     */
    public class LiveHotViewHolder extends BaseViewHolder<LiveListInfo> {

        private LinearLayout.LayoutParams itemLayoutParams;

        @BindView(R.id.root)
        public RelativeLayout root = (RelativeLayout) findViewById(R.id.root);

        @BindView(R.id.rl_status)
        public RelativeLayout rl_status = (RelativeLayout) findViewById(R.id.rl_status);

        @BindView(R.id.iv_pk)
        public ImageView iv_pk = (ImageView) findViewById(R.id.iv_pk);

        @BindView(R.id.iv_rob_envelopes)
        public ImageView iv_rob_envelopes = (ImageView) findViewById(R.id.iv_rob_envelopes);

        @BindView(R.id.img_cover)
        public ImageView img_cover = (ImageView) findViewById(R.id.img_cover);

        @BindView(R.id.tv_title)
        public TextView tv_title = (TextView) findViewById(R.id.tv_title);

        @BindView(R.id.tv_name)
        public TextView tv_name = (TextView) findViewById(R.id.tv_name);

        @BindView(R.id.img_head)
        public CircleImageView img_head = (CircleImageView) findViewById(R.id.img_head);

        @BindView(R.id.ll_age)
        public LinearLayout ll_age = (LinearLayout) findViewById(R.id.ll_age);

        @BindView(R.id.iv_sex)
        public ImageView iv_sex = (ImageView) findViewById(R.id.iv_sex);

        @BindView(R.id.tv_living)
        public TextView tv_living = (TextView) findViewById(R.id.tv_living);

        @BindView(R.id.tv_live_type)
        public TextView tv_live_type = (TextView) findViewById(R.id.tv_live_type);

        @BindView(R.id.tv_mark)
        public TextView tv_mark = (TextView) findViewById(R.id.tv_mark);

        @BindView(R.id.iv_hour)
        public ImageView iv_hour = (ImageView) findViewById(R.id.iv_hour);

        public LiveHotViewHolder(ViewGroup parent) {
            super(parent, R.layout.blinddate_item_live_normal_list);
            // Two cells per row: screen width minus 22 dp of spacing, halved. Example: 1080 px
            // wide with 22 dp = 66 px → (1080 − 66) / 2 = 507 px, used for both width and height.
            int itemWidth = (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 22.0f)) / 2;
            //设置layoutParams
            itemLayoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        }

        @Override
        public void setData(final LiveListInfo info) {
            // Applied on every bind; a layout without a root view skips this step.
            if (root != null) {
                root.setLayoutParams(itemLayoutParams);
            }
            // An exception at any step is printed, and the remaining views of the row keep what
            // the recycled view last showed.
            try {
                if (info.gethongbao == 1) {
                    iv_rob_envelopes.setVisibility(View.VISIBLE);
                } else {
                    iv_rob_envelopes.setVisibility(View.GONE);
                }

                if (info.linkStatus == 1) {
                    iv_pk.setVisibility(View.VISIBLE);
                } else {
                    iv_pk.setVisibility(View.GONE);
                }


                String corner_mark_key = info.corner_mark_key;

                // An hourly-rank image, when present, takes precedence over the text corner mark:
                // the image shows and the mark hides.
                if (!StringUtils.isEmpty(info.hour_rank_mark)) {
                    //小时榜显示
                    Glide.with(iv_hour.getContext())
                            .load(info.hour_rank_mark)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .dontAnimate()
                            .into(iv_hour);

                    iv_hour.setVisibility(View.VISIBLE);
                    tv_mark.setVisibility(View.GONE);

                } else {
                    iv_hour.setVisibility(View.GONE);
                    // The mark shows only when corner_mark_key is non-empty, and its text comes
                    // from corner_mark.
                    if (!StringUtils.isEmpty(info.corner_mark_key)) {

                        tv_mark.setVisibility(View.VISIBLE);

                        tv_mark.setText(info.corner_mark);


                        // mutate() gives this view its own drawable state, so recolouring it
                        // leaves other views that share the same background resource unchanged.
                        GradientDrawable drawable = (GradientDrawable) tv_mark.getBackground().mutate();
                        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                        //蓝色
                        if ("1".equals(corner_mark_key)) {
                            drawable.setColors(new int[]{Color.parseColor("#33FBCF"), Color.parseColor("#3388FF")});
                        }
                        //粉红
                        else if ("2".equals(corner_mark_key)) {
                            drawable.setColors(new int[]{Color.parseColor("#EB706B"), Color.parseColor("#EB5B90")});
                        }
                        //蓝色
                        else if ("3".equals(corner_mark_key)) {
                            drawable.setColors(new int[]{Color.parseColor("#52BFF8"), Color.parseColor("#323FFF")});
                        }
                        //紫色
                        else if ("4".equals(corner_mark_key)) {
                            drawable.setColors(new int[]{Color.parseColor("#FB8AFC"), Color.parseColor("#FF4586")});
                        } else {
                            // Keys other than "1" to "4" reuse the key "1" gradient.
                            drawable.setColors(new int[]{Color.parseColor("#33FBCF"), Color.parseColor("#3388FF")});
                        }

                        tv_mark.setBackgroundDrawable(drawable);
                    } else {
                        tv_mark.setVisibility(View.GONE);
                    }

                }

                // type "1" is a replay: the live badge hides and the status bar shows. Every other
                // type is shown as live.
                if (info.type.equals("1")) {
                    tv_living.setVisibility(View.GONE);
                    tv_live_type.setText("回放");

                    String cover_url = info.video_cover_url;
                    rl_status.setVisibility(View.VISIBLE);
                } else {
                    tv_living.setVisibility(View.VISIBLE);
                    tv_live_type.setText("直播");

                    String cover_url = info.cover_img;
                    rl_status.setVisibility(View.GONE);
                }


                // Replays use video_cover_url when it is non-empty and cover_img otherwise; live
                // rooms always use cover_img.
                String url = info.type.equals("1") && !StringUtils.isEmpty(info.video_cover_url) ? info.video_cover_url : info.cover_img;

                // The 6 dp radius is applied after a center crop; if the load fails, the default
                // avatar for info.sex is shown.
                int roundingRadius = DensityUtils.dp2px(getFragmentContext(LiveListFragment.this), 6.0f);
                float radius = roundingRadius;

                Glide.with(getContext()).load(url)
                        .priority(Priority.HIGH)
                        .error(AvatarHelper.getDefaultAvatar(info.sex))
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(radius, radius, radius, radius)))
                        .into(img_cover);

                if (!StringUtils.isEmpty(info.nick_name)) {
                    tv_name.setText(info.nick_name);
                } else {
                    tv_name.setText("");
                }

                img_cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Taps are ignored while LiveVideoListFragment.requestInProgress is set,
                        // and accounts in login mode "3" go to the verify page instead of a room.
                        if (LiveVideoListFragment.requestInProgress) {
                            return;
                        }

                        if (UserSession.getInstance().getUserLoginMode().equals("3")) {
                            Navigator.openVerifyPage(LiveHotViewHolder.this.getContext(), "");
                            return;
                        }


                        // Types "0" and "2" open the live room and track the entry, "1" opens the
                        // replay, and any other type opens nothing.
                        if (info.type.equals("0") || info.type.equals("2")) {
                            ActivityNavigator.openLive(getActivity(), info, false);
                            UmengEventTracker.getInstance().trackAudienceEntryLiveRoom();

                        } else if (info.type.equals("1")) {
                            ActivityNavigator.openReplay(getActivity(), info, false);
                        }

                        // record clicked position
                        setClickedPosition(getOuter(), getAdapterPosition());
                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        final LiveListFragment getOuter() {
            return LiveListFragment.this;
        }
    }

    /**
     * Plays ad rows only when the host is a HomeActivity on the "live" tab, the fragment is
     * user-visible and ads are enabled, and pauses them otherwise. Any other host leaves the ad
     * state untouched.
     */
    private void refreshAdVisibility() {

        if (getActivity() instanceof HomeActivity) {
            if (getActivity().isFinishing()) {
                return;
            }
            HomeActivity activity = (HomeActivity) getActivity();

            if (!StringUtils.isEmpty(activity.currentTab) && "live".equals(((HomeActivity) getActivity()).currentTab) && userVisible && adEnabled) {
                setAdsPlaying(true);
            } else {
                setAdsPlaying(false);
            }
        }
    }

    private long visibleChangeCount = 0;

    /**
     * Stops and drops the current timer, holding the same monitor as startRefreshTimer so the two
     * never interleave; with no timer it does nothing.
     */
    public synchronized void cancelRefreshTimer() {
        try {
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer.purge();
                refreshTimer = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each ad row holder the grid adapter creates is added here, so setAdsPlaying starts or stops
     * all of them at once.
     */
    private ArrayList<LiveAdInfoViewHolder> adViewHolders = new ArrayList<>();

    /**
     * True while dragging or settling, as set by the scroll listener; the timer and uiHandler put
     * reloads off while it is set.
     */
    private boolean isScrolling;
    private boolean userVisible = false;

    private void setAdsPlaying(boolean play) {
        AvatarHelper.setAdsPlaying(adViewHolders, play);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts the whole fragment lifetime and is matched by unregister in
        // onDestroy; the subscriber methods run on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Set in onPause and cleared in onResume; a timer tick that fires while it is set becomes
     * pendingRefresh.
     */
    private boolean paused = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before the view is torn down, so no later tick reloads into the
        // destroyed list; unbinder comes from onCreateView.
        cancelRefreshTimer();
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Removes the event's room from both the adapter and liveList, then runs arrangeByType on what
     * is left. Slot by slot, it swaps in the arranged item only where its itemtype differs from
     * the current one and updates that adapter row; slots whose type already matches keep their
     * item.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(LiveExitEvent event) {

        Log.i(logTag, "LiveExitEvent ");
        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (isDetached()) {
                    return;
                }
            }
            if (event == null) {
                return;
            }

            // position is a data index; -1 means the room is not listed, and the list stays as it
            // is.
            int position = findPositionByRoomId(event.roomId);

            if (position >= 0) {
                adapter.remove(position);
                adapter.notifyDataSetChanged();

                List<LiveListInfo> liveListInfoList = new ArrayList<>();

                liveList.remove(position);
                liveListInfoList.addAll(liveList);
                List<LiveListInfo> arrangeList = AvatarHelper.arrangeByType(liveListInfoList);

                List<LiveListInfo> itemsBefore = new ArrayList<>();
                List<LiveListInfo> itemsAfter = new ArrayList<>();

                // Example: 5 rows, room at 2 removed → 4 remain; slots 0–1 are compared with
                // itemsBefore 0–1 and slots 2–3 with itemsAfter 0–1, which are arranged items 2–3.
                // These loops read arrangeList up to liveList.size(), so arrangeByType must return
                // at least as many items as it was given.
                for (int i = 0; i < position; i++) {
                    itemsBefore.add(arrangeList.get(i));
                }

                for (int i = position; i < liveList.size(); i++) {
                    itemsAfter.add(arrangeList.get(i));
                }

                for (int i = 0; i < liveList.size(); i++) {
                    if(i<position){
                        if (liveList.get(i).itemtype != itemsBefore.get(i).itemtype) {
                            liveList.set(i, itemsBefore.get(i));
                            adapter.update(liveList.get(i), i);
                        }
                    }else {
                        if (liveList.get(i).itemtype != itemsAfter.get(i-position).itemtype) {
                            liveList.set(i, itemsAfter.get(i-position));
                            adapter.update(liveList.get(i), i);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PageVisibilityEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && !isDetached() && isHidden()) {

        }
    }

    /**
     * Reloads from page 0 when the event carries a non-empty user id; an empty id does nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(UserInfoEvent event) {
        try {
            if (StringUtils.isEmpty(event.getUserId())) {

            } else {
                refreshLiveList();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ShortVideoUploadedEvent event) {
        // Only type "live" is handled, and only while the fragment is visible and the feature
        // switch is on; below API 18 the detached and hidden check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        try {
            if (event.getType().equals("live")){
                if (getUserVisibleHint() && FeatureSwitch.getInstance().isEnabled()){
                    // Set first so that refreshLiveList() takes its pendingSwipeRefresh branch, which then
                    // clears the flag.
                    pendingSwipeRefresh = true;
                    refreshLiveList();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the event's follow state onto the last tapped room. clickedPosition is an adapter
     * position, so the header count is subtracted for the data index, while notifyItemChanged
     * takes the adapter position. Example: with the login-mode "2" header, tapped position 3 →
     * data item 2, row 3 redrawn. A stale or out-of-range position throws, and the inner catch
     * absorbs it.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(LiveFinishEvent event) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (isDetached()) {
                    return;
                }
            }
            if (event == null) {
                return;
            }

            if (adapter == null) {
                return;
            }
            try {
                if ("refresh_live_list".equals(event.getAction())) {
                    adapter.getAllData().get(clickedPosition - adapter.getHeaderCount()).isfollow = event.getFollowState();
                    adapter.notifyItemChanged(clickedPosition);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshLiveListEvent event) {

        // Reloads from page 0 when asked from elsewhere, unless the fragment is detached.
        Log.i(logTag, "RefreshLiveListEvent ");
        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (isDetached()) {
                    return;
                }
            }
            if (event == null) {
                return;
            }

            refreshLiveList();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ad rows stop, and while paused is set, timer ticks become pendingRefresh.
        setAdsPlaying(false);
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        try {

            // Turns ad rows back on under the same conditions as refreshAdVisibility, but never
            // turns them off here.
            if (getActivity() instanceof HomeActivity && !getActivity().isFinishing()) {
                HomeActivity activity = (HomeActivity) getActivity();

                if (!StringUtils.isEmpty(activity.currentTab) && "live".equals(((HomeActivity) getActivity()).currentTab) && userVisible && adEnabled) {
                    setAdsPlaying(true);
                }
            }

            paused = false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores scroll metrics only when the first visible position changes. The visibleItemCount
     * passed in by onScrolled is last minus first, e.g. first 4 and last 9 → 5.
     */
    public void onScrollPositionChanged(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Log.i(logTag, "firstVisibleItem = " + firstVisibleItem + "  visibleItemCount = " + visibleItemCount);
        if (this.firstVisibleItem == firstVisibleItem) {
            Log.i(logTag, "getItemParam return = ");
            return;
        } else {
            this.firstVisibleItem = firstVisibleItem;
            this.visibleItemCount = visibleItemCount;
            this.totalItemCount = totalItemCount;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Order matters: handleUserVisibleChange runs first, then visibleToUser is stored and any
        // deferred timer reload runs if the live tab is selected, all before the base class sees
        // the hint.
        handleUserVisibleChange(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        try {
            if (pendingRefresh && isVisibleToUser && liveTabSelected) {
                pendingRefresh = false;
                refreshLiveList();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onLoadMore() {
        // 这里需要先判断下列表是否滚动到顶部，如果在顶部的话不需要继续加载
        if (recyclerView != null && recyclerView.getRecyclerView() != null && adapter != null) {
            int offset = recyclerView.getRecyclerView().computeVerticalScrollOffset();
            // An offset of 0 means the list is at its top; the footer then switches to the no-more
            // view and no request is sent.
            if (offset <= 0) {
                adapter.stopMore();
                adapter.setNoMore(R.layout.view_nomore);
                return;
            }
        }

        if (loading) {
            return;
        }

        loading = true;

        // pagenum advances before the request; refreshLiveList resets it to 0.
        ++requestParam.pagenum;

        LiveRoomUploader.getInstance().loadLiveList(listKey, this.requestParam, 0, new HttpCallback<LiveListReqParam>() {
            @Override
            public void onSuccess(LiveListReqParam liveParam) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }

                // start auto refresh
                startRefreshTimer();

                loading = false;
                if (liveParam != null) {
                    List<LiveListInfo> applyUploadedObjects = liveParam.alldataList;
                    if (applyUploadedObjects != null) {
                        if (applyUploadedObjects.size() != 0) {
                            // filterNewItems drops rows whose usernum and type are already shown;
                            // if nothing new remains, paging ends with the no-more footer.
                            List<LiveListInfo> newItems = filterNewItems(liveParam.alldataList);
                            List<LiveListInfo> itemsAfter = new ArrayList<>();
                            if (newItems.size() == 0) {
                                adapter.stopMore();
                                adapter.setNoMore(R.layout.view_nomore);
                            } else {
                                List<LiveListInfo> itemsBefore;
                                List<LiveListInfo> mixedList = new ArrayList<>();

                                // newItems is the shared filteredItems buffer and is copied here
                                // before any later call clears it. Old and new items are arranged
                                // together, existing slots are replaced only where itemtype
                                // differs, and the rest is appended. Example: 10 shown, 6 new → 16
                                // arranged; slots 0–9 may be swapped in place, and arranged 10–15
                                // go to both liveList and the adapter.
                                mixedList.addAll(liveList);
                                mixedList.addAll(newItems);

                                List<LiveListInfo> arrangeList = AvatarHelper.arrangeByType(mixedList);

                                itemsBefore = new ArrayList<>();
                                itemsAfter = new ArrayList<>();

                                for (int i = 0; i < liveList.size(); i++) {
                                    itemsBefore.add(arrangeList.get(i));
                                }

                                for (int i = liveList.size(); i < arrangeList.size(); i++) {
                                    itemsAfter.add(arrangeList.get(i));
                                }

                                for (int i = 0; i < liveList.size(); i++) {
                                    if (liveList.get(i).itemtype != itemsBefore.get(i).itemtype) {
                                        liveList.set(i, itemsBefore.get(i));
                                        adapter.update(liveList.get(i), i);
                                    }
                                }
                                liveList.addAll(itemsAfter);
                                adapter.addAll(itemsAfter);
                            }
                            loading = false;
                        } else {
                            adapter.stopMore();
                            loading = false;
                            adapter.setNoMore(R.layout.view_nomore);
                        }
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String reason) {
                // On failure the error footer is shown and the flag is cleared; initView's error
                // listener calls resumeMore when that footer is shown or tapped.
                adapter.stopMore();
                adapter.setError(R.layout.view_adaptererror);
                loading = false;
            }
        });
    }

    @Override
    public void onAdVisibilityChanged(NewAdLayout adBanner, boolean show) {
        try {
            if (show) {
                HomeActivity activity = (HomeActivity) getActivity();

                if (!StringUtils.isEmpty(activity.currentTab) && "live".equals(((HomeActivity) getActivity()).currentTab) && userVisible && adEnabled) {
                    adBanner.setPlaying(true);
                }
            } else {
                adBanner.setPlaying(false);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onRefresh() {
        refreshLiveList();
    }

    // Reloads the list starting from the first page.
    public void refreshLiveList() {

        // Unlike onLoadMore, this does not check loading first; it sets the flag and restarts
        // paging at 0.
        loading = true;
        requestParam.pagenum = 0;
        // A progress view covers the list only for a pending swipe request, cleared once used, or
        // when the adapter holds no data; otherwise the old rows stay visible during the reload.
        if (recyclerView != null) {
            if (pendingSwipeRefresh) {
                recyclerView.showProgress();
                pendingSwipeRefresh = false;
            } else if (adapter != null) {
                if (adapter.getAllData() == null || adapter.getAllData().size() <= 0) {
                    recyclerView.showProgress();
                }
            }
        }

        LiveRoomUploader.getInstance().loadLiveList(listKey, this.requestParam, 0, new HttpCallback<LiveListReqParam>() {
            @Override
            public void onSuccess(LiveListReqParam liveParam) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }

                // Old rows are cleared only once the response arrives, and the refresh timer is
                // re-armed.
                recyclerView.showRecycler();
                adapter.clear();
                liveList.clear();

                startRefreshTimer();

                // A null or empty result shows the empty view; otherwise liveList becomes the
                // arranged list and the adapter receives it.
                if (liveParam == null || liveParam.alldataList == null || liveParam.alldataList.size() == 0) {
                    if (recyclerView != null) {
                        recyclerView.showEmpty();
                    }
                } else {
                    liveList = AvatarHelper.arrangeByType(liveParam.alldataList);
                    adapter.addAll(liveList);
                }

                loading = false;
                // Ad playback is re-evaluated 500 ms after the rows are added.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshAdVisibility();
                    }
                }, 500);
            }

            @Override
            public void onFail(int errorCode, String reason) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }

                if (adapter == null) {
                    return;
                }
                adapter.stopMore();
                // On failure existing rows stay visible, and only an empty adapter shows the error
                // view. errorCode -1 gets a fixed network-failure message; any other code shows
                // the server's reason.
                if (adapter.getAllData().size() > 0) {
                    if (recyclerView != null) {
                        recyclerView.showRecycler();
                    }
                } else {
                    if (recyclerView != null) {
                        recyclerView.showError();
                    }
                }

                if (errorCode == -1) {
                    ToastUtil2.showToast("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil2.showToast(reason);
                }
                loading = false;
            }
        });
    }

    public void onRetry() {
        refreshLiveList();
    }

    @Override
    public void lazyLoad() {
        refreshLiveList();
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getContentView() {
        return R.layout.live_list_fragment;

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Requires arguments: without a bundle no adapter is built, and the setError call below
        // throws. "box" builds a two-column grid with three view types; any other type builds a
        // single-column list of LiveListInfoViewHolder.
        screenWidth = DensityUtils.getScreenWidth(getActivity());

        Bundle bundle = getArguments();
        String resId = "主播正在休息哦~";
        if (bundle != null) {
            listKey = bundle.getString("key");
            String type = bundle.getString("type");

            if ("box".equals(type)) {

                adapter = new RecyclerArrayAdapter<LiveListInfo>(getActivity()) {
                    @Override
                    public int getViewType(int position) {
                        // itemtype "1" → view type 1 (ad row), "2" → 2, anything else → 0 (anchor
                        // cell). A null itemtype throws here.
                        return getItem(position).itemtype.equals("1") ? 1 : getItem(position).itemtype.equals("2") ? 2 : 0;
                    }

                    @Override
                    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                        BaseViewHolder itemView = null;
                        if (viewType == 1) { //广告
                            itemView = new LiveAdInfoViewHolder(parent, LiveListFragment.this);
                            adViewHolders.add((LiveAdInfoViewHolder) itemView);
                        } else if (viewType == 2) {
                            itemView = new LiveAdListInfoViewHolder(parent);
                        } else { //普通主播列表
                            if (listKey.equals("zego")) {
                                itemView = new LiveHotViewHolder(parent);
                            } else {
                                itemView = new LiveHotViewHolder(parent);
                            }
                        }
                        return itemView;
                    }
                };

                GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
                manager.setSpanSizeLookup(new GridSpanSizeLookup(2, adapter, recyclerView));
                recyclerView.setLayoutManager(manager);
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);

                        // 4 dp on every side of every item, so neighbouring cells sit 8 dp apart.
                        outRect.set(DensityUtils.dp2px(getContext(), 4f), DensityUtils.dp2px(getContext(), 4f), DensityUtils.dp2px(getContext(), 4f), DensityUtils.dp2px(getContext(), 4f));
                    }

                    @Override
                    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                        super.onDraw(c, parent, state);
                    }
                });

                resId = "主播正在休息哦";
            } else {
                adapter = new RecyclerArrayAdapter<LiveListInfo>(getActivity()) {
                    @Override
                    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                        return new LiveListInfoViewHolder(parent);
                    }
                };
                LinearLayoutManagerWrapper manager = new LinearLayoutManagerWrapper(getActivity());
                recyclerView.setLayoutManager(manager);
            }

        }

        // Whether the error footer is tapped or just shown, resumeMore is called on the adapter.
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
        // The fragment is the adapter's load-more listener, and the scroll listener below also
        // calls onLoadMore; the loading flag keeps the two from sending duplicate requests.
        adapter.setMore(R.layout.view_more, this);

        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);

        emptyView = recyclerView.getEmptyView();
        emptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);

        emptyImage.setImageResource(R.mipmap.null_dynamic_icon);
        emptyText.setText(resId);

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // The error view's reload button restarts from page 0.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveListFragment.this.refreshLiveList();
            }
        });


        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Dragging and settling mark the list as scrolling and stamp lastScrollTime, and
                // idle clears the flag; the refresh timer and uiHandler read both.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:

                        isScrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:

                        isScrolling = true;

                        lastScrollTime = System.currentTimeMillis();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:

                        isScrolling = true;

                        lastScrollTime = System.currentTimeMillis();
                        break;
                }
            }

            // Load more starts once the last visible position is within 2 of the end.
            private int visibleThreshold = 2;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastVisibleItem = 0;
                int firstVisibleIem = 0;

                RecyclerView.LayoutManager layoutManagerRaw = recyclerView.getLayoutManager();
                if (layoutManagerRaw instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager2 = (LinearLayoutManager) layoutManagerRaw;
                    firstVisibleIem = layoutManager2.findFirstVisibleItemPosition();
                    lastVisibleItem = layoutManager2.findLastVisibleItemPosition();
                } else if (layoutManagerRaw instanceof GridLayoutManager) {
                    GridLayoutManager layoutManager2 = (GridLayoutManager) layoutManagerRaw;
                    firstVisibleIem = layoutManager2.findFirstVisibleItemPosition();
                    lastVisibleItem = layoutManager2.findLastVisibleItemPosition();
                }

                int totalItemCount = layoutManagerRaw.getItemCount();
                onScrollPositionChanged(firstVisibleIem, lastVisibleItem - firstVisibleIem, totalItemCount);

                // Example: with 20 items, a last visible position of 18 or 19, a downward scroll
                // (dy > 0) and no load running → onLoadMore.
                if (lastVisibleItem >= totalItemCount - visibleThreshold) {
                    if (dy > 0 && !loading) {
                        onLoadMore();
                    }
                }

                // Scroll distance is summed per direction, and past 10 first-child heights the
                // total resets and the image memory cache is cleared. Example: 500 px children →
                // cleared after more than 5000 px in one direction. A dy of 0 goes to the upward
                // total and adds nothing.
                View firstChild = layoutManagerRaw.getChildAt(0);
                if (firstChild == null) {
                    return;
                }
                int height = firstChild.getHeight();
                if (dy > 0) {
                    scrollDownDistance += Math.abs(dy);
                } else {
                    scrollUpDistance += Math.abs(dy);
                }
                if (scrollDownDistance > height * 10) {
                    scrollDownDistance = 0;
                    ImageCacheUtil.clearMemoryCache(getContext());
                }
                if (scrollUpDistance > height * 10) {
                    scrollUpDistance = 0;
                    ImageCacheUtil.clearMemoryCache(getContext());
                }

            }
        });

        // Accounts in login mode "2" get an empty header above the list
        try {

            String loginMode = UserSession.getInstance().getUserLoginMode();

            // The header puts every adapter position one past its data index; the LiveFinishEvent
            // handler allows for this through getHeaderCount.
            if ("2".equals(loginMode)) {
                adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                    @Override
                    public View onCreateView(ViewGroup parent) {
                        View v = new View(getActivityContext(LiveListFragment.this));
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getHostContext(LiveListFragment.this), 50f));
                        v.setLayoutParams(layoutParams);
                        return v;
                    }

                    @Override
                    public void onBindView(View paramView) {
                    }
                });
            }

        } catch (Exception ex) {
        }

    }

    /**
     * Row for the single-column list: avatar, cover, nickname, viewer count, sex badge, title and
     * location. The avatar opens the anchor's profile, and the cover opens the room or the replay.
     */
    public class LiveListInfoViewHolder extends BaseViewHolder<LiveListInfo> {

        @BindView(R.id.layout_top)
        public RelativeLayout layoutTop;

        @BindView(R.id.txt_living)
        public TextView txtLiving;

        @BindView(R.id.iv_pk)
        public ImageView iv_pk = (ImageView) findViewById(R.id.iv_pk);

        @BindView(R.id.iv_rob_envelopes)
        public ImageView iv_rob_envelopes = (ImageView) findViewById(R.id.iv_rob_envelopes);

        @BindView(R.id.img_cover)
        public ImageView imgCover = (ImageView) findViewById(R.id.img_cover);

        @BindView(R.id.txt_nickname)
        public TextView txtNickname = (TextView) findViewById(R.id.txt_nickname);

        @BindView(R.id.img_head)
        public CircleImageView imgHead = (CircleImageView) findViewById(R.id.img_head);

        @BindView(R.id.txt_age_sex_women)
        public RoundButton txtAgeSexWomen = (RoundButton) findViewById(R.id.txt_age_sex_women);

        @BindView(R.id.txt_age_sex_men)
        public RoundButton txtAgeSexMen = (RoundButton) findViewById(R.id.txt_age_sex_men);

        @BindView(R.id.txt_live_number)
        public TextView txtLiveNumber = (TextView) findViewById(R.id.txt_live_number);

        @BindView(R.id.txt_location_city)
        public TextView txtLocationCity = (TextView) findViewById(R.id.txt_location_city);

        @BindView(R.id.layout_location)
        public LinearLayout layoutLocation = (LinearLayout) findViewById(R.id.layout_location);

        @BindView(R.id.txt_live_title)
        public TextView txtLiveTitle = (TextView) findViewById(R.id.txt_live_title);

        @BindView(R.id.txt_live_type)
        public TextView txtLiveType = (TextView) findViewById(R.id.txt_live_type);
        /**
         * Top margins in pixels for the link icon, from 12 dp and 70 dp; both stay 0 if the holder
         * is built while the fragment has no activity.
         */
        private int smallMargin, largeMargin;
        public LiveListInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_list_info);
            if (getActivity() != null) {
                smallMargin = DensityUtils.dp2px(getActivity(), 12);
                largeMargin = DensityUtils.dp2px(getActivity(), 70);
            }
        }

        @Override
        public void setData(final LiveListInfo info) {

            try {
                if (info.gethongbao == 1) {
                    iv_rob_envelopes.setVisibility(View.VISIBLE);
                } else {
                    iv_rob_envelopes.setVisibility(View.GONE);
                }

                // The link icon sits 12 dp from the top when the red-envelope icon is showing and
                // 70 dp otherwise.
                if (info.linkStatus == 1) {
                    //手动控制margin
                    if (iv_rob_envelopes.getVisibility() == View.VISIBLE) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_pk.getLayoutParams();
                        params.topMargin = smallMargin;
                        iv_pk.setLayoutParams(params);
                        iv_pk.setVisibility(View.VISIBLE);
                    } else {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_pk.getLayoutParams();
                        params.topMargin = largeMargin;
                        iv_pk.setLayoutParams(params);
                        iv_pk.setVisibility(View.VISIBLE);
                    }

                } else {
                    iv_pk.setVisibility(View.GONE);
                }

                //头像url
                String url;
                url = info.header;

                // Avatar and cover both skip the memory cache, so each bind reads from the disk
                // cache or the network.
                Glide.with(getContext()).load(url)
                        .priority(Priority.HIGH)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontAnimate()
                        .error(AvatarHelper.getDefaultAvatar(info.sex))
                        .into(imgHead);

                // Replays prefer video_cover_url and live rooms cover_img; an empty choice falls
                // back to cover_img.
                if (info.type.equals("1")) {
                    txtLiveType.setText("回放");

                    url = info.video_cover_url;
                } else {
                    txtLiveType.setText("直播中");

                    url = info.cover_img;
                }
                //封面url
                if (StringUtils.isEmpty(url)) {
                    url = info.cover_img;
                }


                // The cover is decoded at screen width by three quarters of it, e.g. 1080 × 810
                // px.
                Glide.with(getContext()).load(url)
                        .priority(Priority.HIGH)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontAnimate()
                        .override(screenWidth, screenWidth * 3 / 4)
                        .error(AvatarHelper.getDefaultAvatar(info.sex))
                        .into(imgCover);

                if (!StringUtils.isEmpty(info.nick_name)) {
                    txtNickname.setText(info.nick_name);
                } else {
                    txtNickname.setText("");
                }

                if (!StringUtils.isEmpty(info.look_num)) {
                    txtLiveNumber.setText(info.look_num);
                } else {
                    txtLiveNumber.setText("");
                }

                // sex "1" shows the male badge and "2" the female one; any other or empty value
                // leaves both badges as the recycled view last set them.
                if (!StringUtils.isEmpty(info.sex)) {
                    if (info.sex.equals("1")) {
                        txtAgeSexMen.setVisibility(View.VISIBLE);
                        txtAgeSexWomen.setVisibility(View.GONE);
                    }
                    if (info.sex.equals("2")) {
                        txtAgeSexWomen.setVisibility(View.VISIBLE);
                        txtAgeSexMen.setVisibility(View.GONE);
                    }
                }

                if (!StringUtils.isEmpty(info.title)) {
                    txtLiveTitle.setText(info.title);
                } else {
                    txtLiveTitle.setText("");
                }

                if (!StringUtils.isEmpty(info.location_area)) {
                    layoutLocation.setVisibility(View.VISIBLE);
                    txtLocationCity.setText(info.location_area);
                } else {
                    layoutLocation.setVisibility(View.GONE);
                }

                // Opens the anchor's profile with the anchor id, avatar and cover.
                imgHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View paramView) {
                        OtherUserInfoReqParam mUserInfoReqParam = new OtherUserInfoReqParam();
                        mUserInfoReqParam.userid = info.anchor;
                        mUserInfoReqParam.midleheadpho = info.header;
                        mUserInfoReqParam.cover_url = info.cover_img;
                        Navigator.openUserInfo("", LiveListInfoViewHolder.this.getContext(), mUserInfoReqParam);
                    }
                });

                imgCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View paramView) {

                        // Same routing by type as the grid cell, but without the in-progress and
                        // login-mode checks.
                        if (info.type.equals("0") || info.type.equals("2")) {
                            ActivityNavigator.openLive(getActivity(), info, false);
                            UmengEventTracker.getInstance().trackAudienceEntryLiveRoom();

                        } else if (info.type.equals("1")) {
                            ActivityNavigator.openReplay(getActivity(), info, false);
                        }

                        // record clicked position
                        setClickedPosition(getOuter(), getAdapterPosition());
                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        final LiveListFragment getOuter() {
            return LiveListFragment.this;
        }
    }

    /**
     * The three context getters below all return the fragment's context field.
     */
    private static Context getActivityContext(LiveListFragment f) {
        return f.context;
    }

    private static Context getHostContext(LiveListFragment f) {
        return f.context;
    }

    /**
     * Static bridges that inner classes and callbacks use to reach private members.
     */
    private static void applyRefreshResult(LiveListFragment f, List list) {
        f.applyRefreshList(list);
    }

    private static int setClickedPosition(LiveListFragment f, int position) {
        return f.clickedPosition = position;
    }

    private static Context getFragmentContext(LiveListFragment f) {
        return f.context;
    }

    /**
     * Set from LiveStatusEvent: whether the host's live tab is selected.
     */
    private boolean liveTabSelected = false;
    /**
     * Last hint from setUserVisibleHint; separate from userVisible, which handleUserVisibleChange
     * sets.
     */
    private boolean visibleToUser = false;
    /**
     * Request for the progress view on the next refreshLiveList, used once.
     */
    private boolean pendingSwipeRefresh = false;
    /**
     * The current one-shot timer, read and replaced under the fragment's monitor.
     */
    private Timer refreshTimer = null;

    /**
     * Runs on the application's main looper. Message 0 is the timer's reload request: while
     * scrolling it re-sends itself after 5000 ms, during a load it is dropped, and otherwise it
     * reloads from page 0. Message 1 redraws the row whose position is in msg.obj, which must be
     * an Integer.
     */
    public Handler uiHandler = new Handler(MiChatApplication.getInstance().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (isScrolling) {

                        uiHandler.sendEmptyMessageDelayed(0, 5000);
                    } else {
                        // idle for 3 seconds will reload liveList
                        if (loading) {

                            break;
                        }
                        LiveListFragment.this.refreshLiveList();
                    }
                    break;
                case 1:
                    int position = (Integer) msg.obj;
                    adapter.notifyItemChanged(position);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Buffer that filterNewItems returns; its contents change on every call.
     */
    private List<LiveListInfo> filteredItems = new ArrayList<>();

    // Sends the anchors and rooms currently shown and applies the server's answer to the list
    private void requestRefreshList() {
        try {
            if (liveList.size() == 0) {
                return;
            }

            // Only rows with both an anchor and a room id are sent, and if none qualify no request
            // is made. Failures and a non-zero errno leave the list unchanged.
            List<LiveOldListBean> oldList = new ArrayList<>();
            for (LiveListInfo info : liveList) {
                if (!TextUtils.isEmpty(info.anchor) && !TextUtils.isEmpty(info.room_id)) {
                    LiveOldListBean bean = new LiveOldListBean();
                    bean.setAnchor_id(info.anchor);
                    bean.setRoom_id(info.room_id);
                    oldList.add(bean);
                }
            }

            if (oldList.size() == 0) {
                return;
            }

            LiveRoomUploader.getInstance().refreshLiveList("0", oldList, new HttpCallback<LiveRefreshListBean>() {
                @Override
                public void onSuccess(LiveRefreshListBean bean) {
                    if (bean != null && bean.getErrno() == 0 && bean.getData() != null) {
                        applyRefreshResult(LiveListFragment.this, bean.getData());
                    }
                }

                @Override
                public void onFail(int errorCode, String reason) {
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * Reconciles liveList with the server's anchor-to-room map. An empty answer clears everything,
     * anchors missing from the map are removed, and rows whose room id changed get the new id in
     * place. Rows with an empty anchor are never removed.
     */
    private void applyRefreshList(List<LiveRefreshListBean.DataBean> refreshList) {
        try {
            if (refreshList.size() == 0) {

                liveList.clear();
                adapter.clear();
                adapter.notifyDataSetChanged();

                return;
            }

            // Pairs with an empty field are skipped, and for a duplicate anchor the last room id
            // wins.
            Map<String, String> map = new HashMap<>();
            for (LiveRefreshListBean.DataBean item : refreshList) {
                if (!TextUtils.isEmpty(item.getAnchor_id()) && !TextUtils.isEmpty(item.getRoom_id())) {
                    map.put(item.getAnchor_id(), item.getRoom_id());
                }
            }

            List<String> removeList = new ArrayList<>();
            for (int pos = 0; pos < liveList.size(); pos++) {
                LiveListInfo liveInfo = liveList.get(pos);

                if (!map.containsKey(liveInfo.anchor)) {
                    if (!TextUtils.isEmpty(liveInfo.anchor)) {
                        removeList.add(liveInfo.anchor);
                    }
                } else {
                    String refreshRoomId = map.get(liveInfo.anchor);
                    if (!refreshRoomId.equals(liveInfo.room_id)) {
                        liveInfo.room_id = refreshRoomId;

                        adapter.notifyItemChanged(pos);
                    }
                }
            }

            // Removal runs after the scan and stops at the first matching row for each anchor, so
            // no list is changed while a for-each over it continues. Example: rows A, B and C with
            // only A and C in the answer → B is removed and the adapter redrawn.
            for (String anchor : removeList) {
                for (LiveListInfo item : liveList) {
                    if (anchor.equals(item.anchor)) {


                        liveList.remove(item);
                        adapter.remove(item);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Keeps items whose usernum and type pair is not already in liveList; existing rows with an
     * empty usernum or type never match. The cost is new × shown comparisons, and the returned
     * list is the shared filteredItems buffer, which the next call clears.
     */
    private List<LiveListInfo> filterNewItems(List<LiveListInfo> newItems) {
        filteredItems.clear();

        for (LiveListInfo item : newItems) {
            boolean exists = false;
            for (LiveListInfo exist : liveList) {
                String anchor = exist.usernum;
                String type = exist.type;
                if (TextUtils.isEmpty(anchor) || TextUtils.isEmpty(type)) {
                    continue;
                }
                if (anchor.equals(item.usernum) && type.equals(item.type)) {
                    exists = true;
                    break;
                }
            }

            if (!exists) {
                filteredItems.add(item);
            }
        }

        return filteredItems;
    }
}

/*
 * Shows one user's photos as a two-column grid that loads from HomeApi and keeps the grid in step
 * with photo add and remove events. The user id and the self flag come from newInstance arguments;
 * lazyLoad and the reload button both go through requestPhotos, which fills photoList and the
 * adapter together or switches the recycler to its empty or error view. EventBus is registered
 * from onCreate to onDestroy, and adapter is nulled in onDestroyView, so event handlers check it
 * before touching the list. Each grid cell opens the photo viewer with the whole photoList and the
 * tapped position.
 */
package com.mm.michat.collect.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Priority;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.activity.MyselfUserInfoforXianqinActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.PhotoModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseFragment;
import unnamed.BaseViewHolder;
import unnamed.DensityUtils;
import unnamed.GridSpacingItemDecoration;
import unnamed.HomeApi;
import unnamed.HttpCallback;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.PhotoAddedEvent;
import unnamed.RecyclerArrayAdapter;
import unnamed.CountEvents;
import unnamed.PhotoRefreshEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class BlinddatePersonalPhotoFragment extends BaseFragment {

    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;
    /**
     * Declared but not read anywhere in this class.
     */
    public static final String TITLE = "title";
    /**
     * Starts empty so setupEmptyView can compare it with the session user even when no arguments
     * were given.
     */
    private String userId = "";
    public HomeApi photoRepository = new HomeApi();
    /**
     * Replaced by the server's list on each non-empty load and shrunk by remove events; the photo
     * viewer receives this same list, so it must stay in the adapter's order.
     */
    private List<PhotoModel> photoList = new ArrayList<>();
    private RecyclerArrayAdapter<PhotoModel> adapter;
    /**
     * Starts true and is cleared only by initData, so reloadIfInitialized prepares the empty and
     * error views only after initData has run.
     */
    private boolean initialized = true;
    private boolean isSelf = false;


    /**
     * Both values are stored under the "userid" and "isSelf" keys that initView reads back, so the
     * keys must match there.
     */
    public static BlinddatePersonalPhotoFragment newInstance(String userid,boolean self) {
        Bundle args = new Bundle();
        args.putString("userid", userid);
        args.putBoolean("isSelf",self);
        BlinddatePersonalPhotoFragment fragment = new BlinddatePersonalPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.blinddate_fragment_personal_photo;
    }

    @Override
    public void initView() {

        Bundle arguments = getArguments();
        if (arguments != null) {
            userId = arguments.getString("userid");
            // Without arguments userId stays "" and isSelf stays false.
            isSelf = arguments.getBoolean("isSelf",false);
        }

        // Two columns with vertical scrolling turned off, so the grid itself never scrolls.
        easyrectclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Spacing between cells is 12dp converted to pixels for the current screen density.
        easyrectclerview.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dpToPx(getActivity(),12f), true));


        adapter = new RecyclerArrayAdapter<PhotoModel>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, final int viewType) {
                return new OtherPhotoViewHolder(parent);
            }
        };
        easyrectclerview.setAdapter(adapter);

        // Both showing and tapping the error view call resumeMore, so the adapter can continue
        // loading.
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

        // The adapter is set a second time through the progress variant of the call.
        easyrectclerview.setAdapterWithProgress(adapter);

        reloadIfInitialized();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is registered with the host activity's view pager at slot 2 so the
        // pager can look up this page's view.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        Logger.e("onCreateView" + getClass().getName() + "====" + toString());
        MyselfUserInfoforXianqinActivity activity = (MyselfUserInfoforXianqinActivity) getActivity();
        if (activity != null && activity.getViewPager()!= null) {
            activity.getViewPager().setObjectForPosition(inflate, 2);
        }
        return inflate;
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in onCreate, so events stop once the
        // fragment is gone.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the adapter makes the event handlers skip list updates while there is no view.
        adapter = null;
        Logger.e("onDestroyView" + getClass().getName() + "====" + toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PhotoAddedEvent.Refresh refresh) {
        // Events arriving while the host activity is finishing or destroyed are dropped.
        if (Build.VERSION.SDK_INT >= 18 && (getActivity().isFinishing() || getActivity().isDestroyed())) {
            return;
        }
        if (refresh != null && adapter != null){
            // Requests the photos again so the grid shows the new photo.
            requestPhotos();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page session that onResume started, keyed by the simple class name.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page session that onPause ends.
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); //统计页面
    }


    @Override
    public void lazyLoad() {
        requestPhotos();
    }

    @Override
    public void initData() {
        initialized = false;
    }

    private void reloadIfInitialized() {
        // Both views are prepared in advance so a later showEmpty or showError already has its
        // text, image and reload handler.
        if (!initialized) {
            setupErrorView();
            setupEmptyView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(PhotoAddedEvent.Removed removed) {
        if (Build.VERSION.SDK_INT >= 17 && (getActivity().isFinishing() || getActivity().isDestroyed())) {
            return;
        }


        // Only the first id in the event is matched; events with an empty id list change nothing
        // and post no count.
        if (removed != null && removed.getIds().size()>0){
            List<String> removel = removed.getIds();
            // Each photo whose id equals that first id is removed from the adapter and from
            // photoList at the same index, so the two keep the same positions.
            for (int i = 0; i < photoList.size(); i++) {

                if (photoList.get(i).id.equals(removel.get(0))){
                    if (adapter != null) {
                        adapter.remove(i);
                    }
                    photoList.remove(i);
                }
                // Once the list is empty and the view still exists, the grid switches to the empty
                // view.
                if (photoList.size() == 0 && adapter != null){
                    setupEmptyView();
                    easyrectclerview.showEmpty();
                }
            }

            // Posts the remaining photo count as a string, for example "3" after one of four
            // photos is removed.
            EventBus.getDefault().post(new CountEvents.PhotoCountEvent(String.valueOf(photoList.size())));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(PhotoRefreshEvent photoRefreshEvent) {
    }

    /**
     * Shows the progress view first; the callback then replaces it with the photos, the empty view
     * or the error view, and catches any exception so a failure in the callback does not stop the
     * app.
     */
    private void requestPhotos() {
        easyrectclerview.showProgress();
        photoRepository.getPhotoList(userId, new HttpCallback<List<PhotoModel>>() {
            @Override
            public void onSuccess(List<PhotoModel> data) {
                try {
                    // A null or empty reply shows the empty view and leaves the old photoList
                    // unchanged.
                    if (data != null && data.size() != 0) {
                        adapter.clear();
                        // The reply list becomes photoList itself, so later removals change that
                        // list.
                        photoList = data;
                        adapter.addAll(photoList);
                    } else {
                        setupEmptyView();
                        easyrectclerview.showEmpty();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFail(int code, String error) {
                try{
                    // Both views are prepared here because a failed load may come before initData
                    // has prepared them.
                    setupEmptyView();
                    setupErrorView();
                    easyrectclerview.showError();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Sets the empty image with a 50dp top margin and picks the message by comparing userId with
     * the logged-in user, so one's own page gets a different text.
     */
    private void setupEmptyView() {
        View emptyView = easyrectclerview.getEmptyView();
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.iv_empty);
        imageView.setImageResource(R.mipmap.null_dynamic_icon);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)imageView.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dpToPx(getActivity(), 50f);
        imageView.setLayoutParams(layoutParams);
        TextView textView = (TextView) emptyView.findViewById(R.id.tv_empty);
        if (!userId.equals(UserSession.getInstance().getUserid())){
            textView.setText("该用户还未上传照片~");
        }else{
            textView.setText("还未上传照片~");
        }
    }

    /**
     * Gives the error view a white background and makes its reload button run requestPhotos again.
     */
    private void setupErrorView() {
        View errorView = easyrectclerview.getErrorView();
        RoundButton reloading = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        errorView.setBackground(getResources().getDrawable(R.color.white));
        reloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPhotos();
            }
        });
    }

    /**
     * Redraws the current items without fetching them again; does nothing once the view is
     * destroyed.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An inner class, so each cell reads the fragment's current userId, photoList and isSelf when
     * it is clicked.
     */
    public class OtherPhotoViewHolder extends BaseViewHolder<PhotoModel> {

        @BindView(R.id.iv_photo)
        public ImageView ivPhoto;

        public OtherPhotoViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.blinddate_item_otherphoto);
            ivPhoto = (ImageView) findView(R.id.iv_photo);
        }


        @Override
        public void setData(PhotoModel data) {
            super.setData(data);

            // Loads the cover URL with disk caching of all data and high priority, showing a gray
            // placeholder until the image arrives.
            Glide.with(getContext()).load(data.converurl).skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .placeholder(R.color.background_gray2).into(ivPhoto);

            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position indexes photoList, which holds only while the adapter
                    // and photoList list the same items in the same order.
                    Navigator.openPhotoViewer(getActivity(), userId, photoList, getLayoutPosition(), isSelf);
                }
            });

        }
    }

}

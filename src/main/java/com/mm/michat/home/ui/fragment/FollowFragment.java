/*
 * Shows a paged list of users for one list type ("all", "follow", "follower" or "share"), chosen
 * through the fragment arguments, with a follow or unfollow action on each row. initView builds
 * the adapter, the empty and error views and the scroll listener, then calls onRefresh, which
 * loads page 0; scrolling near the end calls loadNextPage, and the isLoading flag stops the scroll
 * trigger from starting another request while one is pending. Follow and unfollow callbacks
 * rewrite the row's status through updateFollowStatus and stamp lastFollowChangeTime, which makes
 * PageRefreshEvent handling skip reloads for 200 ms. The fragment stays registered on the EventBus
 * from onCreate to onDestroy; rows post ShareUserEvent in share mode, and an unfollow posts
 * UnfollowEvent.
 */
package com.mm.michat.home.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import unnamed.ConfirmDialog;
import unnamed.DensityUtils;
import unnamed.FollowApi;
import unnamed.PageRefreshEvent;
import unnamed.HttpCallback;
import unnamed.Logger;
import unnamed.RequestHelper;
import unnamed.ShareUserEvent;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UnfollowEvent;
import unnamed.UrlRouter;
import unnamed.UserInfoCache;
import unnamed.UserListService;
import unnamed.BaseViewHolder;
import unnamed.RecyclerArrayAdapter;
import unnamed.DividerDecoration;

/**
* @ClassName: FollowFragment
* @Description: 好友/关注/粉丝列表
*/
public class FollowFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
	public String logTag = FollowFragment.class.getSimpleName();
	@BindView(R.id.recyclerView)
	public EasyRecyclerView recyclerView;
	public View errorView;
	public View emptyView;
	public RoundButton reloadButton;
	private RecyclerArrayAdapter<AllListInfo> adapter;
	/**
	 * Mirrors the adapter contents: onRefresh replaces it with the server list, loadNextPage
	 * appends each page and unfollowUser removes the dropped row.
	 */
	private List<AllListInfo> listData = new ArrayList<>();
	public ImageView emptyImageView;
	public TextView emptyTextView;
	/**
	 * Reused for every request, so pagenum carries the current page between onRefresh and
	 * loadNextPage.
	 */
	private AllListReqParam reqParam = new AllListReqParam();
	private RequestHelper requestHelper;
	private UserListService listApi = new UserListService();
	/**
	 * Set true when a refresh or next-page request starts and cleared in their callbacks; the
	 * scroll listener reads it to avoid a second page request.
	 */
	private boolean isLoading;
	private String listType;
	public FollowApi followApi = new FollowApi();
	/**
	 * Time in ms of the last successful follow or unfollow; the starting 0 means the first
	 * PageRefreshEvent is never skipped by the 200 ms check.
	 */
	private long lastFollowChangeTime = 0;

	/**
	 * The tag is stored under "type" and read back by initView, so fragments must be made here or
	 * given the same argument.
	 */
	public static FollowFragment newInstance(String tag) {
		Bundle args= new Bundle();
		FollowFragment fragment = new FollowFragment();
		args.putString("type", tag);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getContentView() {
		return R.layout.fragment_follow_list;
	}

	@Override
	public void lazyLoad() {
		onRefresh();
	}

	@Override
	public void onRefresh() {
		Log.i(logTag, "onRefresh");
		isLoading = true;
		// Starts again from page 0; loadNextPage then asks for 1, 2 and so on.
		reqParam.pagenum = 0;
		reqParam.type = listType;
		if (recyclerView != null) {
			recyclerView.showProgress();
		}
		listApi.getAllList(reqParam, new HttpCallback<AllListReqParam>() {
			@Override
			public void onSuccess(AllListReqParam object) {
				// The callback can arrive after the activity has gone, so views are only touched
				// while it is alive.
				if (getActivity() != null && !getActivity().isFinishing()) {
					recyclerView.showRecycler();
					adapter.clear();
					listData.clear();
					if (object == null || object.alldataList == null || object.alldataList.size() == 0) {
						if (recyclerView != null) {
							recyclerView.showEmpty();
						}
					} else {
						// The field now refers to the server's list, so later appends in
						// loadNextPage go into that list.
						listData = object.alldataList;
						adapter.addAll(listData);
					}
					isLoading = false;
				}
			}

			@Override
			public void onFail(int errorNo, String errorMsg) {
				if (getActivity() != null && !getActivity().isFinishing()) {
					if (recyclerView != null) {
						recyclerView.showError();
					}
					isLoading = false;
				}
			}
		});

	}

	@Override
	public boolean getUserVisibleHint() {
		Log.i(logTag, "getUserVisibleHint");
		return super.getUserVisibleHint();
	}

	/**
	* @Title: initData
	* @Description: 初始化数据
	* @return void
	*/
	@Override
	public void initData() {
		Log.i(logTag, "initData");
		onRefresh();
	}

	/**
	* @Title: initView
	* @Description: 初始化控件
	* @return void
	*/
	@Override
	public void initView() {
		// getArguments() must hold the "type" set by newInstance, otherwise this line and the
		// equals checks below throw.
		listType = getArguments().getString("type") ;
		adapter = new RecyclerArrayAdapter<AllListInfo>(getActivity()) {
			@Override
			public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
				return new ItemViewHolder(parent);
			}
		};
		// Whether the load-more error footer is shown or tapped, load-more is resumed.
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
		reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
		emptyView = recyclerView.getEmptyView();
		emptyImageView = (ImageView) emptyView.findViewById(R.id.iv_empty);
		emptyTextView = (TextView)emptyView.findViewById(R.id.tv_empty);
		emptyImageView.setImageResource(R.mipmap.null_dynamic_icon);
		// Only these three types get a custom empty message; "share" keeps the layout's text.
		if(listType.equals("all")){
			emptyTextView.setText("还没有好友哦，\n请去大厅逛一逛，交一些您喜欢的朋友吧~");
		}
		if (listType.equals("follow")){
			emptyTextView.setText("还没有关注的朋友哦~");
		}
		if (listType.equals("follower")){
			emptyTextView.setText("还没有关注您的朋友哦~");
		}
		recyclerView.setRefreshingColorResources(R.color.colorPrimary);
		reloadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FollowFragment.this.onRefresh();
			}
		});
		recyclerView.setAdapterWithProgress(adapter);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManagerWrapper(getActivity());
		recyclerView.setLayoutManager(linearLayoutManager);
		// A 0 dp line height, so the decoration adds no visible divider thickness.
		DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtils.dp2px(getActivity(), 0.f), 0, 0);
		itemDecoration.setDrawLastItem(true);
		itemDecoration.setDrawHeaderFooter(false);
		recyclerView.addItemDecoration(itemDecoration);
		recyclerView.setRefreshListener(this);
		// 设置EasyRecyclerView 界面变化的监听
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Loads early once the last visible row is within two of the end and the user
				// scrolls down; with 20 items, position 18 gives 18 >= 18 and triggers a load,
				// while dy <= 0 never does.
				int lastVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
				int totalItemCount = recyclerView.getLayoutManager().getItemCount();
				if (lastVisibleItem >= totalItemCount - 2 && dy > 0) {
					if (isLoading) {
						Logger.e("ignore manually update!");
					} else {
						loadNextPage();
						// Set after the call, so only a later scroll event sees the pending load.
						isLoading = true;
					}
				}
			}
		});

		initData();
	}

	/**
	 * Keeps only rows whose status is "1", rebuilding the adapter in place; it returns false on
	 * every path, and an empty adapter is left untouched.
	 */
	public boolean filterFollowedItems(){

		try{
			if (adapter.getAllData().size() > 0 ){
				List<AllListInfo> dataList = new ArrayList<>();
				for (AllListInfo info : adapter.getAllData()) {
					// Throws if a row has a null status; the catch below then logs it and the
					// adapter is not rebuilt.
					if (info.status.equals("1")){
						dataList.add(info);
					}
				}
				adapter.clear();
				adapter.addAll(dataList);
				adapter.notifyDataSetChanged();
			}

			return false;
		}catch (Exception e){
			e.printStackTrace();
		}
		return false;
	}

	public void followUser(final String userId){

		if(userId == null){
			return;
		}

		// The follow call gets the base URL with "followlist" appended and the user id.
		new FollowApi().follow(AccountManager2.getInstance().getBaseUrl( true) + "followlist", userId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String t) {
            	// Stamped before the row update so a PageRefreshEvent fired by this change,
            	// arriving within 200 ms, does not reload the list.
            	lastFollowChangeTime = System.currentTimeMillis();
				updateFollowStatus(userId, true);
                UserInfoCache.setFollowStatus(userId, "Y");
                ToastUtil2.show("关注成功");
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                ToastUtil2.show("关注失败");
            }
        });
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered in onCreate and unregistered in onDestroy, so events keep arriving while the
		// view is torn down and rebuilt.
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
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
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void onEventBus(PageRefreshEvent event) {
		// isDetached() and isHidden() are only checked on API 18 and above; older devices go on to
		// the time check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			if (isDetached() || isHidden()) {
				return;
			}
		}
		// 如果200毫秒内刚进行过关注操作，不进行更新
		if(System.currentTimeMillis() - lastFollowChangeTime < 200){
			Log.i(logTag, " current page");
			return ;
		}else{
			if(event.getType().equals(listType)){
				onRefresh();
			}
			Log.i(logTag, " other page");
		}
	}

	/**
	 * Sets status "1" on each row of the response in place; a null response or list is skipped.
	 */
	public void markAllAsFollowed(AllListReqParam object){
		try{
			if (object!=null && object.alldataList != null) {
				for (AllListInfo item:object.alldataList) {
					item.status = "1";
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Binds one AllListInfo row: avatar, name, follow button, gender and age badge, anchor tag,
	 * memo and live state, plus its two click handlers.
	 */
	public class ItemViewHolder extends BaseViewHolder<AllListInfo> {
		private CircleImageView avatarView;
		private TextView nicknameView;
		private RoundButton ladyButton;
		private RoundButton manButton;
		private TextView memoView;
		private LinearLayout itemLayout;
		private LinearLayout datingLayout;
		private LinearLayout followLayout;
		private TextView followView;
		private ImageView maskView;
		private TextView datingView;
		private LinearLayout matchLayout;
		private TextView matchView;
		private LinearLayout anchorLayout;
		private TextView anchorView;
		private LinearLayout contentLayout;
		private VoisePlayingIcon musicIcon;
		private ImageView followIcon;

		public ItemViewHolder(ViewGroup parent) {
			super(parent, R.layout.item_follow_info);
			avatarView = $(R.id.iv_head);
			nicknameView = $(R.id.tv_nichen);
			ladyButton = $(R.id.rb_lady);
			manButton = $(R.id.rb_man);
			memoView = $(R.id.tv_msg);
			itemLayout = $(R.id.ll_item_layout);
			matchLayout = $(R.id.ll_match);
			matchView = $(R.id.tv_match);
			anchorLayout = $(R.id.ll_anchor);
			anchorView = $(R.id.tv_anchor);
			followLayout  = $(R.id.ll_follow);
			contentLayout = $(R.id.ll_content);
			followIcon = $(R.id.iv_icon_follow);
			followView = $(R.id.tv_follow);
			musicIcon = $(R.id.music_move);
			datingLayout = $(R.id.ll_dating);
			maskView = $(R.id.iv_mask);
			datingView = $(R.id.tv_dating);
		}

		@Override
		public void setData(final AllListInfo item) {
			Log.i("ViewHolder", "position" + getDataPosition());
			try{

				Glide.with(getContext())
						.load(item.smallheadpho).skipMemoryCache(false)
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.error(AvatarHelper.getDefaultHead(item.sex))
						.into(avatarView);
				// An empty nickname falls back to the user number.
				if (!StringUtils.isEmpty(item.nickname)) {
					nicknameView.setText(item.nickname);
				}else {
					nicknameView.setText("" + item.usernum);
				}

				// Status "1" means mutual follow and shows the grey "mutual" button; any other
				// value, or none, shows the plain follow button.
				if (!StringUtils.isEmpty(item.status)) {
					if("1".equals(item.status)){ // 互关
						contentLayout.setVisibility(View.VISIBLE);
						followView.setText("互相关注");
						followView.setTextColor(Color.parseColor("#BFBFBF"));
						followIcon.setVisibility(View.VISIBLE);
						followLayout.setBackgroundResource(R.drawable.bg_msg_followers);
					}else{
						contentLayout.setVisibility(View.GONE);
						followView.setText("关注");
						followView.setTextColor(getResources().getColor(R.color.colorPrimary));
						followIcon.setVisibility(View.GONE);
						followLayout.setBackgroundResource(R.drawable.bg_detail_follows);
					}
				}else {
					contentLayout.setVisibility(View.GONE);
					followView.setText("关注");
					followView.setTextColor(getResources().getColor(R.color.colorPrimary));
					followIcon.setVisibility(View.GONE);
					followLayout.setBackgroundResource(R.drawable.bg_detail_follows);
				}

				// In share mode the follow button is hidden, but its click handler still checks
				// the mode itself.
				if (TextUtils.equals("share",listType)){
					followLayout.setVisibility(View.GONE);
				}else {
					followLayout.setVisibility(View.VISIBLE);
				}

				followLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (TextUtils.equals("share",listType)){
							EventBus.getDefault().post(new ShareUserEvent(item.userid,item.nickname,item.smallheadpho));
						}else {
							if (!StringUtils.isEmpty(item.status)) {
								if ("1".equals(item.status)) { // 互关
									try {
										// Unfollow needs confirmation; a follow (below) is sent
										// right away.
										new ConfirmDialog(getActivity(), R.style.CustomDialog, "是否取消关注？", new ConfirmDialog.OnConfirmListener() {
											@Override
											public void onConfirm(Dialog dialog, boolean confirm) {
												if (confirm) {
													dialog.dismiss();
													// The row position is read when the user confirms
													// and is used by unfollowUser to drop that row.
													unfollowUser(item.userid, getAdapterPosition());
												} else {
													dialog.dismiss();
												}
											}
										}).setCancelText("取消").setConfirmText("确认").setCancelTextColor("#9a9a9a").setConfirmTextColor("#ff2c55").show();
									} catch (Exception e) {
										e.printStackTrace();
									}
								} else {
									followUser(item.userid);
								}
							} else {
								followUser(item.userid);
							}
						}
					}
				});

				// Only sex "1" gets the male badge; empty or any other value gets the female one.
				if (!StringUtils.isEmpty(item.sex) && item.sex.equals("1")) {
					manButton.setVisibility(View.VISIBLE);
					ladyButton.setVisibility(View.GONE);
					AgeViewHelper.setAge(manButton.getContext(), manButton, item.age, 6, 0, 0, 0);
				} else {
					ladyButton.setVisibility(View.VISIBLE);
					manButton.setVisibility(View.GONE);
					AgeViewHelper.setAge(ladyButton.getContext(), ladyButton, item.age, 6, 0, 0, 0);
				}

				AvatarHelper.showAnchorTag(item.anchor_type,"2".equals(item.sex),anchorLayout,anchorView,matchLayout,matchView);
				if (!StringUtils.isEmpty(item.memotext)) {
					memoView.setText(item.memotext);
				}
				else {
					memoView.setText("这家伙有点懒，啥也不说~~");
				}
				String isshow = item.isshow;
				// isshow "1" shows the live label, "2" the dating label, and any other value hides
				// the overlay and stops the playing icon.
				if ("1".equals(isshow)){
					datingLayout.setVisibility(View.VISIBLE);
					maskView.setVisibility(View.VISIBLE);
					datingView.setText("直播中");
					musicIcon.setVisibility(View.VISIBLE);
					musicIcon.start();
				}else if ("2".equals(isshow)){
					datingLayout.setVisibility(View.VISIBLE);
					maskView.setVisibility(View.VISIBLE);
					datingView.setText("相亲中");
					musicIcon.start();
				} else {
					datingLayout.setVisibility(View.GONE);
					maskView.setVisibility(View.GONE);
					musicIcon.stop();
				}
				// A non-empty gotoUrl wins over everything; otherwise share mode posts the user
				// and the other modes open the profile.
				itemLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (TextUtils.isEmpty(item.gotoUrl)) {
							if (TextUtils.equals("share",listType)){
								EventBus.getDefault().post(new ShareUserEvent(item.userid,item.nickname,item.smallheadpho));
							}else {
								OtherUserInfoReqParam param = new OtherUserInfoReqParam();
								param.userid = item.userid;
								param.midleheadpho = item.smallheadpho;
								Navigator.openUserInfo("", getContext(), param);
							}
						} else {
							UrlRouter.handleUrl(item.gotoUrl, getContext());
						}

					}
				});
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	public void loadNextPage() {
		// The page number goes up before the request; onFail steps it back so the next attempt
		// asks for the same page.
		reqParam.pagenum++;
		listApi.getAllList(reqParam, new HttpCallback<AllListReqParam>() {
			@Override
			public void onSuccess(AllListReqParam object) {
				if (getActivity() != null && !getActivity().isFinishing()) {
					if (object == null || object.alldataList == null || object.alldataList.size() == 0) {
						// An empty page and a failed page both end with adapter.stopMore(). A failure
						// additionally shows the error layout.
						adapter.stopMore();
					}else{
						// The page is appended to both listData and the adapter so the two stay in
						// step.
						listData.addAll(object.alldataList);
						adapter.addAll(object.alldataList);
						isLoading = false;
					}
					isLoading = false;
				}
			}

			@Override
			public void onFail(int errorNo, String errorMsg) {
				reqParam.pagenum--;
				if (getActivity() != null && !getActivity().isFinishing()) {
					adapter.stopMore();
					adapter.setError(R.layout.view_adaptererror);
					isLoading = false;
				}
			}
		});
	}


	/**
	 * Unfollows userId and, on success, removes the row at position from the adapter and listData
	 * and posts UnfollowEvent.
	 */
	public void unfollowUser(final String userId,final int position){

		if(userId == null){
			return;
		}

		new FollowApi().unfollow(userId, new HttpCallback<String>() {
			@Override
			public void onSuccess(String t) {
				try{
					lastFollowChangeTime = System.currentTimeMillis();
					updateFollowStatus(userId, false);
					UserInfoCache.setFollowStatus(userId, "N");
					ToastUtil2.show("取消关注成功");
					EventBus.getDefault().post(new UnfollowEvent(userId));
					// The adapter is rebuilt from a copy minus the row; a position outside the
					// list throws into the empty catch, after the status update, cache write,
					// toast and event have already run.
					List<AllListInfo> remaining = new ArrayList<>(adapter.getAllData());
					AllListInfo removed = remaining.remove(position);
					listData.remove(removed);
					adapter.clear();
					adapter.addAll(remaining);
					adapter.notifyDataSetChanged();
				}catch (Exception e){

				}

			}

			@Override
			public void onFail(int errorNo, String errorMsg) {
				// The server message is shown when present, otherwise a default failure text.
				if(errorMsg == null){
					ToastUtil2.show("取消关注失败");
				}else{
					ToastUtil2.show(errorMsg);
				}

			}
		});
	}

	/**
	 * Puts a male icon for sex "1" and a female icon otherwise to the left of the button text; a
	 * null sex throws and is logged by the catch.
	 */
	public void applyGenderStyle(RoundButton roundButton, String sex, String level){
		try{
			Drawable drawable = null;
			if (sex.equals("1")) {
				drawable = getResources().getDrawable(R.drawable.ranking_age_man_icon);
			} else {
				drawable = getResources().getDrawable(R.drawable.ranking_age_lady_icon);
			}
			// setCompoundDrawables draws nothing without bounds, so the icon's own minimum size is
			// used.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			// A level other than empty or "0" adds 5 px of right padding as well as the left.
			if (!StringUtils.isEmpty(level) && !level.equals("0")) {
				roundButton.setPadding(5, 0, 5, 0);
			} else {
				roundButton.setPadding(5, 0, 0, 0);
			}
			roundButton.setCompoundDrawables(drawable, null, null, null);
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Log.i(logTag, "setUserVisibleHint isVisibleToUser = " + isVisibleToUser);
	}

	@Override
	public void onLoadMore() {

	}

	public void d0() {

	}

	/**
	 * Finds the first row with this userId, sets its status to "1" (followed) or "0", and redraws
	 * just that row.
	 */
	public void updateFollowStatus(String userId,boolean isFollowed)
	{
		try{

			// Starts at -1 and is incremented before the compare, so a match at the third row
			// gives index 2; with no match info stays null and nothing is updated.
			int index = -1;
			AllListInfo info = null;
			for (AllListInfo rel : adapter.getAllData()) {
				index++;
				if (rel.userid.equals(userId)) {
					if (isFollowed) {
						rel.status = "1";
					} else {
						rel.status = "0";
					}
					info = rel;
					break;
				}
			}
			if (info != null) {
				adapter.update(info, index);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Shows one paged list of a room's guests, fetched through BlindDateHttpApi and filtered by a sex
 * code. newInstance puts the anchor id, room id, list key and sex code into the arguments, which
 * every request and invite later reads back. onCreateView, setSexFilter and onLoadMore all go
 * through load, which records the page and the sex code that was current when the request went
 * out. A reply is dropped if the view is gone or the filter changed since; otherwise page 0
 * replaces the list and later pages append. Each row is a GuestHolder.
 */
package com.mm.michat.collect.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.collect.bean.SingleDogListBean;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.zego.dialog.CenterTipsDialog;

import unnamed.ApiResponse;
import unnamed.AvatarHelper;
import unnamed.BaseViewHolder;
import unnamed.BlindDateHttpApi;
import unnamed.HttpCallback;
import unnamed.LiveDialogHelper;
import unnamed.Navigator;
import unnamed.RecyclerArrayAdapter;
import unnamed.ToastUtil2;

/**
 * One tab of the blind-date room's guest dialog (a room menu key such as "member_list"): the
 * room's guests of that kind, all or only men ("1") or women ("2"), page by page.
 */
public class SingleSbListFragment extends Fragment implements RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * Set to null in onDestroyView; the request callbacks check for null before they touch it.
     */
    private RecyclerArrayAdapter<SingleDogListBean.DataBean> adapter;
    private TextView emptyText;
    /**
     * The filter now on screen. A reply made for any other value is ignored.
     */
    private String sex = "";
    /**
     * The number of the last page requested. onLoadMore asks for the one after it.
     */
    private int page;

    public static SingleSbListFragment newInstance(String anchorId, String roomId, String key, int sexFilter) {
        Bundle args = new Bundle();
        args.putString("anchor_id", anchorId);
        args.putString("room_id", roomId);
        args.putString("key", key);
        // Any value other than 1 or 2 (for example 0) becomes "", so the list shows all guests.
        args.putString("sex", sexFilter == 1 ? "1" : sexFilter == 2 ? "2" : "");
        SingleSbListFragment fragment = new SingleSbListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.h7b_fragment_list, container, false);
        emptyText = view.findViewById(R.id.h7b_tv_empty);
        RecyclerView list = view.findViewById(R.id.h7b_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerArrayAdapter<SingleDogListBean.DataBean>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new GuestHolder(parent);
            }
        };
        list.setAdapter(adapter);
        // Read before the first load, so page 0 is already requested with the filter from
        // newInstance.
        sex = getArguments().getString("sex");
        load(0);
        return view;
    }

    /** Shows only the guests of one sex ("1" men, "2" women, "" all), from the first page. */
    public void setSexFilter(String sex) {
        this.sex = sex;
        load(0);
    }

    @Override
    public void onLoadMore() {
        load(page + 1);
    }

    /**
     * Loads one page for the current filter. Page 0 starts the list over, and any higher page is
     * appended.
     */
    private void load(final int pageNumber) {
        // Recorded when the request is sent, not when the reply arrives.
        page = pageNumber;
        // Captured so the callback can tell whether the filter moved while the request was out.
        // For example, a request goes out with "1" and the user switches to "2" before it answers:
        // the reply sees "1" against "2" and returns.
        final String requestSex = sex;
        BlindDateHttpApi.getInstance().fetchSingleDogList(getArguments().getString("anchor_id"),
                getArguments().getString("room_id"), pageNumber, getArguments().getString("key"), requestSex,
                new HttpCallback<SingleDogListBean>() {
                    @Override
                    public void onSuccess(SingleDogListBean bean) {
                        // A null adapter means the view has been destroyed since the request was
                        // sent.
                        if (adapter == null || !TextUtils.equals(requestSex, sex)) {
                            return;
                        }
                        // A first page clears the old rows and sets the load-more and no-more
                        // footers again, because a new filter or a new view starts from nothing.
                        if (pageNumber == 0) {
                            adapter.clear();
                            adapter.setMore(R.layout.view_more, SingleSbListFragment.this);
                            adapter.setNoMore(R.layout.view_nomore);
                        }
                        // A null or empty page ends paging, so the no-more footer shows instead of
                        // another load.
                        if (bean.getData() == null || bean.getData().isEmpty()) {
                            adapter.stopMore();
                        } else {
                            adapter.addAll(bean.getData());
                        }
                        // Counts all rows held after this page, so the empty text shows only when
                        // the whole list is empty, not just this page.
                        emptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFail(int error, String message) {
                        // Stops the load-more footer, but only while the failed request still
                        // matches the filter on screen.
                        if (adapter != null && TextUtils.equals(requestSex, sex)) {
                            adapter.stopMore();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // In-flight replies that arrive after this see null and return without touching the
        // destroyed views.
        adapter = null;
    }

    /**
     * A guest: avatar, name, age and area; a tap opens the guest's profile, or, for the host, invites
     * a guest who is not on a seat to come on the mic.
     */
    class GuestHolder extends BaseViewHolder<SingleDogListBean.DataBean> {
        private final ImageView head;
        private final TextView name;
        private final TextView info;

        GuestHolder(ViewGroup parent) {
            super(parent, R.layout.h7b_item_user_line);
            head = findView(R.id.h7b_iv_head);
            name = findView(R.id.h7b_tv_name);
            info = findView(R.id.h7b_tv_info);
        }

        @Override
        public void setData(final SingleDogListBean.DataBean guest) {
            // If the picture fails to load, Glide shows the default avatar for the guest's sex.
            Glide.with(getContext()).load(guest.getHeadpho()).error(AvatarHelper.getDefaultAvatar(guest.getSex())).into(head);
            name.setText(guest.getNickname());
            // For example, age "25" and area "上海" give "25岁 上海". An empty age leaves only the
            // area, and both empty give "".
            info.setText((TextUtils.isEmpty(guest.getAge()) ? "" : guest.getAge() + "岁 ")
                    + (TextUtils.isEmpty(guest.getArea()) ? "" : guest.getArea()));
            itemView.setOnClickListener(v -> {
                // The invite path needs both the host flag and a status other than "1". Every
                // other tap opens the profile.
                if (LiveConstants.isAnchor && !"1".equals(guest.getStatus())) {
                    invite(guest);
                } else {
                    Navigator.openUserInfo(getContext(), guest.getUserid());
                }
            });
        }

        /** The host asks the guest to come on the mic (the guest hears it over the IM). */
        private void invite(final SingleDogListBean.DataBean guest) {
            // The fragment's own arguments supply the anchor and room ids for the invite.
            Bundle room = getArguments();
            // Assumes the row's context is a FragmentActivity, since the cast fails otherwise.
            LiveDialogHelper.showCenterTipsWithCancel(((FragmentActivity) getContext()).getSupportFragmentManager(),
                    "邀请“" + guest.getNickname() + "”上麦相亲？", "邀请", "取消", new CenterTipsDialog.OnTipsClickListener() {
                        @Override
                        public void onConfirm() {
                            BlindDateHttpApi.getInstance().inviteLink(room.getString("anchor_id"), room.getString("room_id"),
                                    guest.getUserid(), guest.getSex(), new HttpCallback<ApiResponse>() {
                                        @Override
                                        public void onSuccess(ApiResponse data) {
                                            ToastUtil2.show("邀请已发送");
                                        }

                                        @Override
                                        public void onFail(int error, String message) {
                                            // Shows the server's message when there is one, else a
                                            // default failure text.
                                            ToastUtil2.show(TextUtils.isEmpty(message) ? "邀请失败" : message);
                                        }
                                    });
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }
}

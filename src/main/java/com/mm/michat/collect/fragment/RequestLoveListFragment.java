/*
 * Shows the guests of one sex who asked to go on the mic in one room, as a list of rows.
 * newInstance packs the room id, anchor id and sex into the arguments, and onCreateView reads them
 * back to ask the server for the request list. The answer replaces the adapter's rows and shows
 * the empty text when no rows are left. A failed fetch also shows the empty text. onDestroyView
 * drops the adapter so that an answer arriving after the view is gone is ignored.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.collect.bean.RequestMicListBean;

import unnamed.AvatarHelper;
import unnamed.BaseViewHolder;
import unnamed.BlindDateHttpApi;
import unnamed.HttpCallback;
import unnamed.Navigator;
import unnamed.RecyclerArrayAdapter;

/**
 * One tab of the blind-date room's mic-request dialog: the guests of one sex ("1" men, "2"
 * women) who asked to go on the mic.
 */
public class RequestLoveListFragment extends Fragment {

    /**
     * Set in onCreateView and nulled in onDestroyView; the fetch callback uses null to tell that
     * the view is gone.
     */
    private RecyclerArrayAdapter<RequestMicListBean.DataBean> adapter;
    private TextView emptyText;

    public static RequestLoveListFragment newInstance(String roomId, String anchorId, String sex) {
        Bundle args = new Bundle();
        args.putString("room_id", roomId);
        args.putString("anchor_id", anchorId);
        args.putString("sex", sex);
        RequestLoveListFragment fragment = new RequestLoveListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.h7b_fragment_list, container, false);
        emptyText = view.findViewById(R.id.h7b_tv_empty);
        RecyclerView list = view.findViewById(R.id.h7b_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerArrayAdapter<RequestMicListBean.DataBean>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new RequestHolder(parent);
            }
        };
        list.setAdapter(adapter);
        // A fetch starts each time the view is created, so coming back to the tab loads the list
        // again. This needs the arguments that newInstance sets.
        BlindDateHttpApi.getInstance().fetchRequestMicList(getArguments().getString("room_id"),
                getArguments().getString("anchor_id"), getArguments().getString("sex"),
                new HttpCallback<RequestMicListBean>() {
                    @Override
                    public void onSuccess(RequestMicListBean bean) {
                        // The answer came after onDestroyView, so there are no rows to fill.
                        if (adapter == null) {
                            return;
                        }
                        // Clearing first makes each answer replace the list rather than add to it;
                        // null data leaves the list empty.
                        adapter.clear();
                        if (bean.getData() != null) {
                            adapter.addAll(bean.getData());
                        }
                        // For example, an empty data list leaves a count of 0, so the empty text
                        // becomes visible; three guests hide it.
                        emptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFail(int error, String message) {
                        // The rows are not cleared here, so the empty text can show over rows left
                        // by an earlier answer.
                        if (emptyText != null) {
                            emptyText.setVisibility(View.VISIBLE);
                        }
                    }
                });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter = null;
    }

    /** A guest asking for the mic: avatar, name, age and area; a tap opens the profile. */
    static class RequestHolder extends BaseViewHolder<RequestMicListBean.DataBean> {
        private final ImageView head;
        private final TextView name;
        private final TextView info;

        RequestHolder(ViewGroup parent) {
            super(parent, R.layout.h7b_item_user_line);
            head = findView(R.id.h7b_iv_head);
            name = findView(R.id.h7b_tv_name);
            info = findView(R.id.h7b_tv_info);
        }

        @Override
        public void setData(final RequestMicListBean.DataBean guest) {
            // If the avatar fails to load, the default avatar for the guest's sex is shown.
            Glide.with(getContext()).load(guest.getHeadpho()).error(AvatarHelper.getDefaultAvatar(guest.getSex())).into(head);
            name.setText(guest.getNickname());
            // Age "25" and area "X" give "25岁 X"; with no age only the area is shown, and with
            // neither the text is empty.
            info.setText((TextUtils.isEmpty(guest.getAge()) ? "" : guest.getAge() + "岁 ")
                    + (TextUtils.isEmpty(guest.getArea()) ? "" : guest.getArea()));
            // The listener is set again on every bind, so a recycled row opens the profile of the
            // guest it now shows.
            itemView.setOnClickListener(v -> Navigator.openUserInfo(getContext(), guest.getUserid()));
        }
    }
}

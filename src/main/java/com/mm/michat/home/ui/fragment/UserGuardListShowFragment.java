/*
 * Shows a user's guard list and a guard button from a parcelable bean handed over in the
 * arguments, without any network request. newInstance packs the bean, the user id, the head
 * picture and the source; initView unpacks them, fills the tips text and button, then calls
 * initRecyclerView, which fills the adapter once from the same guardList that the item click reads
 * by position. Butter Knife views are bound in onCreateView and released in onDestroyView.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.adapter.UserGuardListShowHolder;
import com.mm.michat.personal.entity.MyGuardListContentModel;
import com.mm.michat.personal.entity.UserGuardListBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.Navigator;
import unnamed.StringUtils;
import unnamed.BaseFragment;
import unnamed.BaseViewHolder;
import unnamed.RecyclerArrayAdapter;

public class UserGuardListShowFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    @BindView(R.id.tv_tips)
    public TextView tv_tips;

    @BindView(R.id.round_guard)
    public RoundButton round_guard;

    public Unbinder unbinder;
    /**
     * Copied from the bean's is_have; 1 relabels the guard button as renewal.
     */
    private int haveGuard;//是否已经守护
    private String desc;//提示文本
    private RecyclerArrayAdapter<MyGuardListContentModel.GuardListData> adapter;

    private UserGuardListBean.UserGuardListInfoBean guardInfo;

    private String userId;

    private String headPro;
    private String source;//来源

    private List<MyGuardListContentModel.GuardListData> guardList = new ArrayList<>();

    /**
     * Keys used here must match the ones initView reads: "bean", "userid", "headPro" and "source".
     */
    public static UserGuardListShowFragment newInstance(UserGuardListBean.UserGuardListInfoBean infoBean, String userId, String headPro, String source) {
        Bundle args = new Bundle();
        args.putString("userid", userId);
        args.putString("headPro", headPro);
        args.putString("source",source);
        args.putParcelable("bean", infoBean);
        UserGuardListShowFragment fragment = new UserGuardListShowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_userguardlistshow;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // With no bean, the tips, button text and click handler are left as the layout defines
        // them, and the list starts empty.
        guardInfo = getArguments().getParcelable("bean");
        if (guardInfo != null) {
            guardList = guardInfo.arr;
            haveGuard = guardInfo.is_have;
            desc = guardInfo.desc;
            // The description is parsed as HTML, so any markup in it is rendered in the tips view.
            if (!TextUtils.isEmpty(desc)) {
                tv_tips.setText(Html.fromHtml(desc));
            }
            if (haveGuard == 1) {
                round_guard.setText("续费");
            }
            userId = getArguments().getString("userid");
            headPro = getArguments().getString("headPro");
            source = getArguments().getString("source");
            round_guard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The guard screen opens only when a user id was passed; otherwise the tap
                    // does nothing.
                    if (!TextUtils.isEmpty(userId)) {
                        Navigator.openGuard(getContext(), userId, headPro, source);
                    }

                }
            });
        }
        // A bean with a null array still gets an empty list, so initRecyclerView can add it and
        // check its size.
        if (guardList == null){
            guardList = new ArrayList<>();
        }
        initRecyclerView();
    }


    private void initRecyclerView() {
        adapter = new RecyclerArrayAdapter<MyGuardListContentModel.GuardListData>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new UserGuardListShowHolder(parent);
            }
        };
        // Rows are added once here; nothing in this fragment changes the list afterwards.
        adapter.addAll(guardList);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The click reads guardList by the row position, which works because the adapter
                // holds exactly the rows of that list.
                if (guardList != null && guardList.size() > 0) {
                    String uId = guardList.get(position).userid;
                    if (!StringUtils.isEmpty(uId)) {
                        Navigator.openUserInfo(getContext(), uId);
                    }
                }
            }
        });
        //设置适配器
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // A non-empty list shows the rows with a no-more footer; an empty one shows the empty
        // view.
        if (guardList != null && guardList.size() > 0) {
            recyclerView.showRecycler();
            adapter.setNoMore(R.layout.view_nomore4);
        } else {
            recyclerView.showEmpty();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The returned unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void lazyLoad() {

    }
}

/*
 * Builds one VIP level page from the arguments set in newInstance: the level's name, a
 * three-column grid of its prices with one selected entry, a text line for each included item, and
 * a buy button. The adapter's selected position is the shared state. Tapping a price moves it, and
 * showPayDialog reads it to pick the price whose ids and amount go, together with the pay modes,
 * to a PayNewVipDialog shown as a child dialog.
 */
package com.mm.michat.collect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.michat.R;
import com.mm.michat.collect.bean.NewVipListBean;
import com.mm.michat.collect.dialog.PayNewVipDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.VipMoneyAdapter;

/**
 * One VIP level of the VIP page (index 0 violet, 1 gold): its prices to choose from, what it
 * gives, and a button that opens the payment dialog for the chosen price.
 */
public class NewVipFragment extends Fragment {

    private NewVipListBean.DataDTO vip;
    private VipMoneyAdapter moneyAdapter;

    public static NewVipFragment newInstance(NewVipListBean.DataDTO vip, List<NewVipListBean.PayMode> modes, int index) {
        Bundle args = new Bundle();
        args.putParcelable("vip", vip);
        // putParcelableArrayList needs an ArrayList, so the list is copied into one, and a null
        // list becomes an empty one so the payment dialog always gets a list.
        args.putParcelableArrayList("mode", modes == null ? new ArrayList<NewVipListBean.PayMode>() : new ArrayList<>(modes));
        args.putInt("index", index);
        NewVipFragment fragment = new NewVipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.h7b_fragment_new_vip, container, false);
        // Read back from the arguments each time the view is created, so the level is still there
        // when the fragment is re-created.
        vip = getArguments().getParcelable("vip");
        ((TextView) view.findViewById(R.id.h7b_tv_name)).setText(vip.getName());

        RecyclerView prices = view.findViewById(R.id.h7b_rv_prices);
        prices.setLayoutManager(new GridLayoutManager(getContext(), 3));
        moneyAdapter = new VipMoneyAdapter(R.layout.item_vip_money, vip.getPrices(), 0);
        moneyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                // Both the old and the new row are refreshed so the highlight moves: choosing 2
                // after 0 rebinds only rows 0 and 2.
                int before = moneyAdapter.getSelectPosition();
                moneyAdapter.setSelectPosition(position);
                moneyAdapter.notifyItemChanged(before);
                moneyAdapter.notifyItemChanged(position);
            }
        });
        prices.setAdapter(moneyAdapter);

        LinearLayout items = view.findViewById(R.id.h7b_ll_items);
        // A level with no items shows no lines and no error.
        if (vip.getItems() != null) {
            for (NewVipListBean.DataDTO.ItemsDTO item : vip.getItems()) {
                TextView line = new TextView(getContext());
                line.setText(item.getNew_item_name() + "  " + item.getDetail());
                // setPadding takes pixels, so this spacing does not scale with screen density.
                line.setPadding(0, 8, 0, 8);
                items.addView(line);
            }
        }
        view.findViewById(R.id.h7b_bt_buy).setOnClickListener(v -> showPayDialog());
        return view;
    }

    private void showPayDialog() {
        // With no prices there is nothing to pay for, so the button does nothing.
        if (vip.getPrices() == null || vip.getPrices().isEmpty()) {
            return;
        }
        // Picks the highlighted price: position 1 in a list of three prices gives the second one,
        // whose id and amount go into the bundle.
        NewVipListBean.DataDTO.PricesDTO price = vip.getPrices().get(moneyAdapter.getSelectPosition());
        Bundle bundle = new Bundle();
        bundle.putString("product_id", vip.getProductid());
        bundle.putString("prices_id", price.getPriceid());
        bundle.putString("price", price.getMoney());
        // The pay modes from newInstance are passed on unchanged; showing the dialog through the
        // child fragment manager ties it to this fragment's lifecycle.
        bundle.putParcelableArrayList("mode", getArguments().getParcelableArrayList("mode"));
        PayNewVipDialog dialog = new PayNewVipDialog();
        dialog.setArguments(bundle);
        dialog.show(getChildFragmentManager(), "pay_new_vip");
    }
}

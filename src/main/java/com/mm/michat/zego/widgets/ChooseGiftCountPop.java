/*
 * Shows gift counts in a popup just above an anchor view; each row prints one entry's gift_count,
 * and a tap goes to the listener set through setOnItemClickListener. The window is 100 dp wide,
 * fits its height to the rows, and closes on a touch outside it.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.personal.model.SysParamBean;

import java.util.List;

/** The list of gift counts that opens over the count box of the gift panel; a tap picks a count. */
public class ChooseGiftCountPop extends PopupWindow {

    /** Told the list's adapter and the position of the tapped count. */
    public interface OnItemClickListener extends BaseQuickAdapter.OnItemClickListener {
    }

    private final RecyclerView listView;
    private final BaseQuickAdapter<SysParamBean.ChooseGiftCountBean, BaseViewHolder> adapter;

    public ChooseGiftCountPop(Context context, List<SysParamBean.ChooseGiftCountBean> counts) {
        super(context);
        listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setBackgroundColor(Color.WHITE);
        adapter = new BaseQuickAdapter<SysParamBean.ChooseGiftCountBean, BaseViewHolder>(R.layout.item_choose_gift_count, counts) {
            @Override
            protected void convert(BaseViewHolder helper, SysParamBean.ChooseGiftCountBean item) {
                helper.setText(R.id.tv_gift_count, item.gift_count);
            }
        };
        listView.setAdapter(adapter);
        setContentView(listView);
        // 100 dp in pixels, e.g. 300 px at density 3.
        setWidth((int) (100 * context.getResources().getDisplayMetrics().density));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is set so that touches outside the window can dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    /** Opens the list just above anchor. */
    public void showPopupWindow(View anchor) {
        // The list is measured first at the fixed width with unlimited height, because the window
        // is not showing yet and its height is wrap-content.
        listView.measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A drop-down opens below the anchor, so shifting it up by the anchor's height plus the
        // list's height puts its bottom on the anchor's top, e.g. a 40 px anchor and a 200 px list
        // give a y offset of -240.
        showAsDropDown(anchor, 0, -(anchor.getHeight() + listView.getMeasuredHeight()));
    }
}

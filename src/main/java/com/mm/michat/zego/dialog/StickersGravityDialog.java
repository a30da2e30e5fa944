/*
 * Shows a bottom dialog with a horizontal list of three sticker placements (top, left and right)
 * and reports which one the user picks. onCreate reads the selected index from the "position"
 * argument. onViewCreated then calls initData, which builds the adapter with that selection and
 * handles taps. Tapping an item other than the current one moves the selection and passes the new
 * index to the listener set through setListener.
 */
package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mm.michat.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialogFragment;
import unnamed.GravityAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Description：贴图位置的弹窗
 */
public class StickersGravityDialog extends BaseDialogFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;

    /**
     * Index selected at start, or 0 when there are no arguments; indices 0, 1 and 2 follow the
     * label order in initData.
     */
    private int position;
    private GravityListener listener;
    private List<String> gravityLabels = new ArrayList<>();

    public void setListener(GravityListener listener) {
        this.listener = listener;
    }

    public void initData() {
        gravityLabels.add("上侧");
        gravityLabels.add("左侧");
        gravityLabels.add("右侧");
        GravityAdapter adapter = new GravityAdapter(R.layout.item_stickers_gravity, gravityLabels);
        // The selection is set before the adapter is attached, so the first row binding already
        // sees it.
        adapter.setSelectedPosition(position);
        recycler_view.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int clickPosition) {
                // Tapping the selected item does nothing and the listener is not called. Otherwise
                // both rows are refreshed: with 0 selected and a tap on 2, item 0 is redrawn, the
                // selection becomes 2, item 2 is redrawn, and the listener receives 2.
                int oldPosition = adapter.getSelectedPosition();
                if (oldPosition == clickPosition) {
                    return;
                }
                adapter.notifyItemChanged(oldPosition);
                adapter.setSelectedPosition(clickPosition);
                adapter.notifyItemChanged(clickPosition);
                if (listener != null) {
                    listener.onPositionSelected(clickPosition);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;//动画
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_dialog_stickers_gravity;
    }

    public interface GravityListener {
        /**
         * Receives the index of the newly chosen label: 0 for top, 1 for left, 2 for right.
         */
        void onPositionSelected(int position);
    }
}

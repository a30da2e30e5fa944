/*
 * Shows a bottom dialog, 60% of the screen tall, that lists the text lines passed in the
 * "treasure_chest_mark" argument. onCreate reads the list and onCreateView sizes the window.
 * onViewCreated then calls initView, which joins the lines into the description text and makes the
 * back button close the dialog.
 */
package com.mm.michat.zego.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.mm.michat.R;

import java.util.List;

import unnamed.BaseDialogFragment;

/**
 * Description：星光盛典宝箱说明的弹窗
 */
public class StarRankDescDialog extends BaseDialogFragment {

    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_desc)
    public TextView tv_desc;

    private List<String> treasureMarks;
    /**
     * Rebuilt from empty on each initView call, so lines are not appended twice when the view is
     * recreated.
     */
    private StringBuilder descBuilder;

    private void initView() {
        descBuilder = new StringBuilder();
        // A null or empty list leaves tv_desc showing its layout text. Each entry is followed by a
        // newline, so the entries "a" and "b" display as two lines followed by a trailing line
        // break.
        if (treasureMarks != null && treasureMarks.size() != 0) {
            for (String string : treasureMarks) {
                descBuilder.append(string);
                descBuilder.append("\n");
            }
            tv_desc.setText(descBuilder);
        }

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            treasureMarks = bundle.getStringArrayList("treasure_chest_mark");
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
            // Height is 60% of the screen height, truncated to whole pixels: a 1920 px screen
            // gives 1152.
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.6);
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;//动画
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
            // This call replaces the previous background; color 0 is fully transparent.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_star_rank_desc_dialog;
    }
}

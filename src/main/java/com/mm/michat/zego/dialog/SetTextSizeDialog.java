/*
 * Shows a bottom-anchored dialog with a slider that sets the anchor's chat text size. The slider
 * starts at the size stored in the user session. Each slider change is written back to the session
 * and then passed to the listener set through setListener, if there is one. onCreateView makes the
 * window full width, wrapped in height, titleless and transparent before the base class builds the
 * view.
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

import butterknife.BindView;

import com.jaygoo.widget.RangeSeekBar;
import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;

import unnamed.BaseDialogFragment;
import unnamed.LiveDialogHelper;
import com.jaygoo.widget.OnRangeChangedListener;

/**
 * Description：设置聊天文字大小
 */
public class SetTextSizeDialog extends BaseDialogFragment {

    @BindView(R.id.sb_text_size)
    public RangeSeekBar sb_text_size;

    /**
     * Optional and may be null, in which case changes are only stored in the session; changes made
     * before it is set are not replayed.
     */
    private TextSizeListener listener;

    public void setListener(TextSizeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LiveDialogHelper.resetPopupTimer();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Must run before the base class returns the content view, since window features can't be
        // requested after content is set.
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

        // The stored size is applied before the change listener is attached, so this setProgress
        // call does not reach the listener.
        sb_text_size.setProgress(UserSession.getInstance().getAnchorTextSize());
        sb_text_size.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Only leftValue is used, so the bar is read as a single-value slider; isFromUser
                // is not checked, so changes made by code are saved and reported too.
                UserSession.getInstance().setAnchorTextSize(leftValue);
                if (listener != null) {
                    listener.onTextSizeChanged(leftValue);
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_set_text_size;
    }

    public interface TextSizeListener {

        /**
         * 设置聊天字体大小变化
         *
         * @param size 文字大小
         */
        void onTextSizeChanged(float size);
    }
}

/*
 * Centered dialog that asks the user to complete a profile photo, showing a text and an example
 * image taken from its arguments. Close and confirm both dismiss the dialog first and then notify
 * the optional OnHeadResultListener.
 */
package com.mm.michat.collect.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;

import unnamed.BaseDialogFragment;
import unnamed.LiveDialogHelper;

/**
 * 完善头像
 */
public class PerfectHeadDialog extends BaseDialogFragment {

    private String desc;
    private String imgBeauty;
    private OnHeadResultListener listener;

    public interface  OnHeadResultListener {
        void onConfirm();
        void onCancel();
    }
    @BindView(R.id.tv_describe)
    public TextView tv_describe;
    @BindView(R.id.iv_beauty)
    public ImageView iv_beauty;

    /**
     * desc replaces the layout's text only when it is non-empty; with no img_beauty, sex "2" shows
     * the lady example and any other value, null included, shows the man example.
     */
    private void initView(){
        if (!TextUtils.isEmpty(desc)) {
            tv_describe.setText(desc);
        }
        if (TextUtils.isEmpty(imgBeauty)) {
            if ("2".equals(UserSession.getInstance().getUserSex())){
                iv_beauty.setImageResource(R.drawable.beauty_eg_lady);
            }else {
                iv_beauty.setImageResource(R.drawable.beauty_eg_man);
            }
        }else {
            LiveDialogHelper.loadImageHighPriorityNoCacheSkip(imgBeauty,iv_beauty);
        }
    }

    /**
     * Optional; with no listener, the buttons only dismiss the dialog.
     */
    public void setListener(OnHeadResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle =getArguments();
        if (bundle != null){
            desc = bundle.getString("desc");
            // The argument keys are desc and img_beauty.
            imgBeauty = bundle.getString("img_beauty");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Centered, full width, wrap-content height, with a scale animation and a transparent
            // background.
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.windowAnimations = R.style.dialog_scale_anim;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_perfect_head;
    }

    /**
     * Both buttons dismiss before calling back: iv_close calls onCancel and rb_sure calls
     * onConfirm.
     */
    @OnClick({R.id.iv_close,R.id.rb_sure})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.iv_close:
                dismiss();
                if (listener != null){
                    listener.onCancel();
                }
                break;
            case R.id.rb_sure:
                dismiss();
                if (listener != null){
                    listener.onConfirm();
                }
                break;
            default:
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }
}

/*
 * Shows a bottom confirmation sheet with the price for each mic request and an auto-renew
 * checkbox. onCreate turns the "on_mic_price", "on_mic_link_time" and "isReceive" arguments into
 * the price text, the minutes suffix and the receive flag. onViewCreated then builds the spanned
 * text in initView. Confirming, and cancelling where it is handled, goes through
 * saveAutoRenewAndDismiss, which records auto-renew in UserSession only when the box is checked.
 * The caller hears the result through ConfirmListener.
 */
package com.mm.michat.collect.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;

import unnamed.BaseDialogFragment;
import unnamed.LiveDialogHelper;

public class RequestOnMicDialog extends BaseDialogFragment{

    /**
     * The price is held as text; it stays "50" without arguments and falls back to "50" when the
     * argument is 0.
     */
    private String price = "50";

    /**
     * Mirrors the checkbox state; it starts true and is flipped by taps on the ll_check_box row.
     */
    private boolean checked = true;

    @BindView(R.id.tv_money)
    public TextView tv_money;
    @BindView(R.id.check_box)
    public SmoothHookCheckBox check_box;
    @BindView(R.id.rb_cancel)
    public TextView rb_cancel;
    @BindView(R.id.rb_sure)
    public TextView rb_sure;
    @BindView(R.id.tv_title)
    public TextView tv_title;

    /**
     * linkTimeText stays empty unless a positive link time is given, so by default the price text
     * has no minutes suffix.
     */
    private boolean receive = false;
    private String linkTimeText = "";


    @Override
    public int getLayoutId() {
        return R.layout.dialog_request_on_mic;
    }

    private RequestOnMicDialog.ConfirmListener listener;

    private void initView() {
        check_box.setChecked(checked, false);
        String priceText = price + "聊币" + linkTimeText;
        // The prefix before priceText, including its trailing space, is 14 characters long, which
        // is why the span below starts at 14.
        SpannableStringBuilder spannableString = new SpannableStringBuilder("每次申请上麦成功，需要支付 " + priceText);
        // Colours only priceText; for example, price "50" and link time 600 give "50聊币/10分钟",
        // spanning from 14 to 14 plus that length.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7a21")), 14, 14 + priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_money.setText(spannableString);
        // In receive mode the title and confirm text change, and a visible cancel button reports
        // onCancel before saving and dismissing.
        if (receive) {
            tv_title.setText("上麦相亲");
            rb_sure.setText("确定");
            rb_cancel.setVisibility(View.VISIBLE);
            rb_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                    saveAutoRenewAndDismiss();
                }
            });
        }
    }

    /**
     * An unchecked box leaves the stored auto-renew setting as it is; the dialog is dismissed in
     * both cases.
     */
    private void saveAutoRenewAndDismiss() {
        if (check_box.isChecked()) {
            UserSession.getInstance().setAutoRenewMic();
        }
        dismiss();
    }

    @Override
    public void onDialogCancel(boolean cancel) {
        super.onDialogCancel(cancel);
        // Only a cancel with cancel true reaches the listener, and the save and dismiss happen
        // inside the listener check.
        if (cancel) {
            if (listener != null) {
                listener.onCancel();
                saveAutoRenewAndDismiss();
            }
        }
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 for a missing key, which becomes "0" and is replaced by "50"
            // below.
            price = getArguments().getInt("on_mic_price") + "";
            int linkTime = getArguments().getInt("on_mic_link_time");
            receive = getArguments().getBoolean("isReceive");
            if (linkTime > 0) {
                // Integer division turns seconds into whole minutes: 600 gives "/10分钟", 90 gives
                // "/1分钟" and 30 gives "/0分钟".
                linkTimeText = "/" + linkTime / 60 + "分钟";
            }
        }
        if ("0".equals(price)) {
            price = "50";
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {

            View view = window.getDecorView();
            view.setPadding(0, 0, 0, 0);
            // 获取window的LayoutParams
            WindowManager.LayoutParams attributes = window.getAttributes();
            // 设置dialog的宽度为当前手机屏幕的宽度
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.BOTTOM;
            attributes.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable());
            //使Dialog背景透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View v = super.onCreateView(inflater, container, savedInstanceState);
        return v;
    }

    @OnClick({R.id.rb_sure, R.id.ll_check_box
    })
    public void onViewClick(View view) {
        // Runs for both the confirm button and the checkbox row before the switch.
        LiveDialogHelper.unblockDialogs();
        switch (view.getId()) {
            case R.id.rb_sure:
                // Auto-renew is saved and the dialog dismissed before onConfirm is called.
                saveAutoRenewAndDismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            case R.id.ll_check_box:
                checked = !checked;
                // The true argument animates the change, unlike the initial setChecked in
                // initView.
                check_box.setChecked(checked, true);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (receive) {
            // Called before initView, so in receive mode the cancel restriction is in place before
            // the view is filled.
            disableCancel();
        }
        initView();
    }
}

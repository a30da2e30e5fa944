/*
 * Shows a centered prompt for live blind-date mic sessions whose texts, visible rows and behavior
 * depend on an integer "type" from the arguments. onCreate reads the type plus optional price,
 * time, gift text and custom strings, converting time from seconds into minutes. onViewCreated
 * then creates the countdown handler and fills the views for the type. Types 0 and 11 start a
 * 15-second countdown that cancels the dialog when it reaches zero. Confirm and cancel are
 * reported through ActionListener, and confirming with the checkbox ticked stores a per-type
 * setting before the dialog closes.
 */
package com.mm.michat.collect.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;

import java.lang.ref.WeakReference;

import unnamed.BaseDialogFragment;
import unnamed.Logger;

/**
 * on mic time out dialog
 */
public class OnMicTimeOutDialog extends BaseDialogFragment {
    @BindView(R.id.iv_close)
    public ImageView iv_close;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.tv_describe1)
    public TextView tv_describe1;

    @BindView(R.id.tv_describe2)
    public TextView tv_describe2;

    @BindView(R.id.tv_sure)
    public RoundButton tv_sure;

    @BindView(R.id.tv_cancel)
    public TextView tv_cancel;

    @BindView(R.id.tv_tips)
    public TextView tv_tips;

    @BindView(R.id.tv_count_down)
    public TextView tv_count_down;

    @BindView(R.id.check_box)
    public com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox check_box;

    @BindView(R.id.ll_cancel)
    public LinearLayout ll_cancel;

    @BindView(R.id.ll_check_box)
    public LinearLayout ll_check_box;

    /**
     * Selects the layout variant in initView and the setting saved on confirm; handled values are
     * 0 to 5 and 10 to 13, and any other value leaves the layout as inflated.
     */
    private int type = 0;

    /**
     * Seconds left for the countdown used by types 0 and 11; CountdownHandler decrements it once
     * per second.
     */
    private int countdown = 15;

    private CountdownHandler countdownHandler;

    private ActionListener actionListener;

    /**
     * Defaults used in the texts when the arguments lack price or time; onCreate rewrites
     * durationMinutes into whole minutes.
     */
    private String price = "5";
    private String durationMinutes = "10";
    private String userName;
    private String lastTimeText;
    private String quickGiftInfo;

    /**
     * Custom texts: type 5 uses desc1, and in types 10, 12 and 13 an empty desc1, desc2,
     * sureButton or cancelButton hides its view, while title is set as given.
     */
    private String title;
    private String desc1;
    private String desc2;
    private String sureButton;
    private String cancelButton;

    private void initView() {
        // Each branch fills the texts for one type; views a branch does not touch keep the layout
        // defaults, so a type only changes or hides what it needs.
        if (type == 0) {
            tv_describe1.setText("男嘉宾还剩余30s连麦时长，觉得还不错可以留他在麦上继续相亲" + durationMinutes + "分钟");
            tv_describe2.setText("注意：主动留麦男嘉宾相亲，将不会获得这10分钟的连麦收益");
            tv_cancel.setText("不留了(" + countdown + "s)");
            tv_sure.setText("留在麦上");
            // The message id equals the type, which is how CountdownHandler tells type 0 (updates
            // the cancel label) from type 11 (updates tv_count_down); the first tick arrives one
            // second after the views are filled.
            countdownHandler.sendEmptyMessageDelayed(type, 1000);
        } else if (type == 1) {
            tv_describe1.setText("本次相亲连麦还剩余" + lastTimeText + "，觉得还不错可以继续相亲 " + price + "聊币/" + durationMinutes + "分钟");
            tv_describe2.setVisibility(View.GONE);
            tv_cancel.setText("不爱了");
            tv_sure.setText("继续相亲");
            // The auto-renew checkbox row is made visible only while auto-renew is enabled and
            // animating is still false; confirming with it ticked sets animating, so later type 1
            // dialogs leave the row untouched.
            if (BaseLiveActivityK1.autoRenewEnabled && !BaseLiveActivityK1.animating) {
                ll_check_box.setVisibility(View.VISIBLE);
                check_box.setChecked(true, false);
            }
            tv_tips.setText("以后不再弹出，系统自动续费");
        } else if (type == 2) {
            tv_describe1.setText("本次相亲连麦时间已结束，红娘/月老让你继续留在麦上相亲" + durationMinutes + "分钟");
            tv_describe2.setVisibility(View.GONE);
            tv_cancel.setText("我知道了");
            tv_sure.setText("答谢红娘");
        } else if (type == 3) {
            tv_describe1.setText("本次相亲已自动进行扣费续麦!");
            tv_describe2.setText("注意：每成功续麦" + durationMinutes + "分钟将消耗" + price + "聊币");
            tv_sure.setText("我知道了");
            // Type 3 is a notice only: the cancel row is hidden and tv_sure is the single button.
            ll_cancel.setVisibility(View.GONE);
        } else if (type == 4) {
            tv_describe1.setText(quickGiftInfo);
            ll_check_box.setVisibility(View.VISIBLE);
            check_box.setChecked(true, false);
            tv_tips.setText("以后不再弹出");
            tv_describe2.setVisibility(View.GONE);
            tv_cancel.setText("取消");
            tv_sure.setText("确认");
        } else if (type == 5) {
            tv_describe1.setText(desc1);
            ll_check_box.setVisibility(View.VISIBLE);
            check_box.setChecked(true, false);
            tv_tips.setText("以后不再弹出");
            tv_describe2.setVisibility(View.GONE);
            tv_sure.setText("我知道了");
            ll_cancel.setVisibility(View.GONE);
        } else if (type == 10) {
            tv_title.setText(title);
            if (!TextUtils.isEmpty(desc1)) {
                tv_describe1.setText(desc1);
            } else {
                tv_describe1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(desc2)) {
                tv_describe2.setText(desc2);
            } else {
                tv_describe2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(sureButton)) {
                tv_sure.setText(sureButton);
            } else {
                tv_sure.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(cancelButton)) {
                tv_cancel.setText(cancelButton);
            } else {
                ll_cancel.setVisibility(View.GONE);
            }
        } else if (type == 11) {
            tv_describe1.setText("男嘉宾还剩余60s连麦时长，觉得还不错可以留他在麦上继续相亲" + LiveConstants.textH);
            tv_describe2.setText("注意：邀请男嘉宾转专属相亲" + LiveConstants.textI + "，如果男嘉宾不同意将会到时自动下麦");
            // In type 11 the cancel button means staying on mic and tv_sure sends the invitation;
            // the close icon is hidden, so the user answers with a button or the countdown runs
            // out and reports cancel.
            tv_cancel.setText("留在麦上");
            tv_count_down.setVisibility(View.VISIBLE);
            tv_count_down.setText("(" + countdown + ")");
            iv_close.setVisibility(View.GONE);
            tv_sure.setText("邀请转专属");
            countdownHandler.sendEmptyMessageDelayed(type, 1000);
        } else if (type == 12) {
            tv_title.setText(title);
            if (!TextUtils.isEmpty(desc1)) {
                tv_describe1.setText(desc1);
            } else {
                tv_describe1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(desc2)) {
                tv_describe2.setText(desc2);
            } else {
                tv_describe2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(sureButton)) {
                tv_sure.setText(sureButton);
            } else {
                tv_sure.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(cancelButton)) {
                tv_cancel.setText(cancelButton);
            } else {
                ll_cancel.setVisibility(View.GONE);
            }
            ll_check_box.setVisibility(View.VISIBLE);
            check_box.setChecked(true, false);
            tv_tips.setText("下次不再提示");
        } else if (type == 13) {
            tv_title.setText(title);
            if (!TextUtils.isEmpty(desc1)) {
                tv_describe1.setText(desc1);
            } else {
                tv_describe1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(desc2)) {
                tv_describe2.setText(desc2);
            } else {
                tv_describe2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(sureButton)) {
                tv_sure.setText(sureButton);
            } else {
                tv_sure.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(cancelButton)) {
                tv_cancel.setText(cancelButton);
            } else {
                ll_cancel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Static handler holding only a weak reference, so queued ticks do not keep a closed dialog in
     * memory; it uses the looper of the thread that creates it, here the main thread in
     * onViewCreated.
     */
    public static class CountdownHandler extends Handler {
        private WeakReference<OnMicTimeOutDialog> dialogRef;

        private CountdownHandler(WeakReference<OnMicTimeOutDialog> dialogRef) {
            this.dialogRef = dialogRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Only ticks whose what is 0, 1 or 11 are counted; each decrements countdown and
                // either updates the label and schedules the next tick one second later or, on
                // reaching zero, cancels. Starting from 15, the fifteenth tick reaches zero, so
                // the dialog cancels about 15 seconds after it was filled.
                if (msg.what == 0 || msg.what == 1 || msg.what == 11) {
                    OnMicTimeOutDialog dialog = dialogRef.get();
                    --dialog.countdown;
                    if (dialog.countdown != 0) {
                        if (msg.what == 0) {
                            dialog.tv_cancel.setText("不留了(" + dialog.countdown + "s)");
                        } else {
                            dialog.tv_count_down.setText("(" + dialog.countdown + "s)");
                        }
                        sendEmptyMessageDelayed(msg.what, 1000);
                    } else {
                        dialog.cancelDialog();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Countdown expiry path: reports onCancel the same way a cancel tap does, then dismisses.
     */
    private void cancelDialog() {
        if (actionListener != null) {
            actionListener.onCancel();
        }
        dismissSafely();
    }

    /**
     * 安全关闭对话框，防止崩溃
     */
    private void dismissSafely() {
        // dismissAllowingStateLoss avoids the exception a normal dismiss raises after the host has
        // saved its state; every outcome is written to both Logger outputs so that failures can be
        // traced.
        try {
            // 优先使用 dismissAllowingStateLoss
            this.dismissAllowingStateLoss();
            Logger.log("???","正常dismissAllowingStateLoss");
            Logger.write("OnMicTimeOutDialog：","正常dismissAllowingStateLoss: ");
        } catch (Exception e) {
            Logger.log("???","dismissAllowingStateLoss异常：" + e.getMessage());
            Logger.write("OnMicTimeOutDialog：","dismissAllowingStateLoss: " +e.getMessage());
            // 如果出现异常，尝试使用 easyCancel
            try {
                easyCancel();
            } catch (Exception ex) {
                Logger.log("???","easyCancel异常：" + ex.getMessage());
                Logger.write("OnMicTimeOutDialog：","easyCancel: " +ex.getMessage());
                // 如果都失败了，记录日志但不崩溃
            }
        }
    }

    /**
     * onConfirm fires only from tv_sure; onCancel fires from tv_cancel, iv_close or the countdown
     * reaching zero.
     */
    public interface ActionListener {
        void onConfirm();

        void onCancel();
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Type defaults to 0 when the key is missing, which is the countdown variant.
            type = bundle.getInt("type");
            if (bundle.containsKey("price")) {
                price = bundle.getString("price", "5");
            }
            if (bundle.containsKey("time")) {
                // The time argument is a string of seconds; it is converted to minutes below.
                durationMinutes = bundle.getString("time", "");
            }
            if (bundle.containsKey("user_name")) {
                userName = bundle.getString("user_name", "");
            }
            if (bundle.containsKey("lastTime")) {
                lastTimeText = bundle.getString("lastTime", "30秒");
            }
            if (bundle.containsKey("quick_gift_info")) {
                quickGiftInfo = bundle.getString("quick_gift_info", "给TA一个鼓励");
            }

            if (bundle.containsKey("desc1")) {
                desc1 = bundle.getString("desc1", "");
            }
            if (bundle.containsKey("desc2")) {
                desc2 = bundle.getString("desc2", "");
            }
            if (bundle.containsKey("title")) {
                title = bundle.getString("title", "");
            }
            if (bundle.containsKey("sure_button")) {
                sureButton = bundle.getString("sure_button", "");
            }
            if (bundle.containsKey("cancel_button")) {
                cancelButton = bundle.getString("cancel_button", "");
            }

            try {
                // Integer division turns seconds into whole minutes, e.g. "600" gives "10" and
                // "90" gives "1"; a missing, empty or non-numeric time falls back to "10".
                if (bundle.containsKey("time") && !TextUtils.isEmpty(durationMinutes)) {
                    durationMinutes = "" + ((Integer.parseInt(durationMinutes) / 60));
                } else {
                    durationMinutes = "10";
                }
            } catch (Exception e) {
                durationMinutes = "10";
            }

            // Each creation with arguments starts the countdown at 15 seconds.
            countdown = 15;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature must be requested before the content is attached, so it runs ahead
        // of super.onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Zero decor padding plus MATCH_PARENT width lets the dialog span the screen width,
            // centered with content height; the transparent background shows only the layout's own
            // drawing.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            lp.windowAnimations = R.style.dialog_scale_anim;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Removing all pending messages stops the countdown, so no tick can call cancelDialog
        // after the dialog has already closed.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Cancel and close share one path; tapping the checkbox row toggles the checkbox with
     * animation; confirm applies the checkbox setting before notifying the listener.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_sure, R.id.iv_close, R.id.ll_check_box})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
            case R.id.iv_close:
                if (actionListener != null) {
                    actionListener.onCancel();
                }

                dismissSafely();
                break;

            case R.id.ll_check_box:
                check_box.setChecked(!check_box.isChecked(), true);
                break;

            case R.id.tv_sure:
                // A ticked box on confirm saves the per-type setting through UserSession for types
                // 4, 5 and 12, or marks auto-renew as active for type 1; other types ignore the
                // box.
                if (check_box.isChecked()) {
                    if (type == 4) {
                        UserSession.getInstance().setQuickGift();
                    } else if (type == 5) {
                        UserSession.getInstance().setPrivateMsg();
                    } else  if(type == 12) {
                        UserSession.getInstance().setQuickChangeRoom();
                    } else if (type == 1 && BaseLiveActivityK1.autoRenewEnabled) {
                        BaseLiveActivityK1.animating = true;
                    }
                }

                // The listener runs after any setting above has been stored and before the dialog
                // is dismissed.
                if (actionListener != null) {
                    actionListener.onConfirm();
                }

                dismissSafely();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler has to exist before initView, which posts the first countdown tick for types
        // 0 and 11.
        countdownHandler = new CountdownHandler(new WeakReference<>(this));
        // Type 5 skips the base class initDialog; every other type runs it before the views are
        // filled.
        if (type != 5) {
            initDialog();
        }

        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.blind_mic_time_out_dialog;
    }
}

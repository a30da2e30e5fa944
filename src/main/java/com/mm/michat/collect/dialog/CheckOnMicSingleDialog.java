/*
 * Shows one applicant's request to go on mic and reports the host's answer through ActionListener.
 * onCreate copies the fragment arguments into fields, and onViewCreated then renders them. When a
 * positive keep_time was given, it also starts a CountdownHandler that updates the button label
 * every second and confirms by itself when the count reaches zero. The close button, the confirm
 * button and the timeout all call LiveDialogHelper.unblockDialogs before dismissing. onDismiss
 * clears any pending tick, so no confirm fires after a manual close.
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
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.widget.RoundImageView;

import java.lang.ref.WeakReference;

import unnamed.BaseDialogFragment;
import unnamed.LiveDialogHelper;

public class CheckOnMicSingleDialog extends BaseDialogFragment {

    @BindView(R.id.iv_head_blind)
    public RoundImageView iv_head_blind;

    @BindView(R.id.tv_name)
    public TextView tv_name;

    @BindView(R.id.tv_desc)
    public TextView tv_desc;

    @BindView(R.id.tv_age)
    public TextView tv_age;

    @BindView(R.id.tv_area)
    public TextView tv_area;

    @BindView(R.id.tv_home)
    public TextView tv_home;

    @BindView(R.id.rb_sure)
    public RoundButton rb_sure;

    /**
     * Profile values copied from the arguments in onCreate; each stays null when its argument is
     * absent, and all stay null when there are no arguments.
     */
    private String headUrl;
    private String nickname;
    private String sex;
    private String age;
    private String area;
    private String hometown;
    /**
     * Countdown length in seconds, read from "keep_time"; zero or a negative value, including a
     * missing argument, turns off the automatic confirm.
     */
    private int keepSeconds;

    /**
     * Created only when keepSeconds > 0, which is why onDismiss checks it for null.
     */
    private CountdownHandler countdownHandler;

    private ActionListener listener;

    /**
     * Relies on onCreate having run first, because it reads the fields copied from the arguments;
     * it is called from onViewCreated once the views are bound.
     */
    private void initView() {
        LiveDialogHelper.loadImageWithDefault(headUrl, iv_head_blind, sex);
        tv_name.setText(nickname);
        tv_desc.setText("\"" + nickname + "\"申请上麦相亲");
        // TextUtils.isEmpty treats null and "" alike, so a missing age, area or hometown shows the
        // 未知 label instead of a bare prefix.
        if (!TextUtils.isEmpty(age)) {
            tv_age.setText("年龄：" + age);
        } else {
            tv_age.setText("年龄：未知");
        }
        if (!TextUtils.isEmpty(area)) {
            tv_area.setText("现居：" + area);
        } else {
            tv_area.setText("现居：未知");
        }
        if (!TextUtils.isEmpty(hometown)) {
            tv_home.setText("家乡：" + hometown);
        } else {
            tv_home.setText("家乡：未知");
        }
        // The label already shows the full count and the first tick comes one second later, so
        // with keep_time 3 the label reads 3s, 2s, 1s and the dialog confirms itself three seconds
        // after it appears.
        if (keepSeconds > 0) {
            rb_sure.setText("同意上麦（" + keepSeconds + "s）");
            countdownHandler = new CountdownHandler(new WeakReference<>(this), keepSeconds);
            countdownHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * Both buttons unblock dialogs first. Cancel notifies the listener before dismissing, while
     * confirm dismisses first, so onConfirm runs with the dialog already closing.
     */
    @OnClick({R.id.iv_close, R.id.rb_sure})
    public void onViewClick(View v) {
        LiveDialogHelper.unblockDialogs();
        switch (v.getId()) {
            case R.id.iv_close:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.rb_sure:
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) return;

        headUrl = args.getString("head");
        nickname = args.getString("name");
        sex = args.getString("sex");
        age = args.getString("age");
        area = args.getString("area");
        hometown = args.getString("home");
        keepSeconds = args.getInt("keep_time");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_check_on_mic_dog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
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
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The countdown's path. It unblocks dialogs, dismisses and then calls onConfirm, matching the
     * confirm button.
     */
    private void confirmAndDismiss() {
        LiveDialogHelper.unblockDialogs();
        dismiss();

        if (listener != null) {
            listener.onConfirm();
        }
    }

    /**
     * Set through setListener; when no listener is set, both calls are skipped.
     */
    public interface ActionListener {
        void onConfirm();
        void onCancel();
    }

    // Ticks once per second; confirms automatically when the time runs out.
    public static class CountdownHandler extends Handler {
        /**
         * Held weakly so a queued message doesn't keep a closed dialog alive; ticks stop doing
         * anything once the dialog is collected.
         */
        private WeakReference<CheckOnMicSingleDialog> dialogRef;
        /**
         * Starts at keepSeconds and drops by one with each message.
         */
        private int remainingSeconds;
        private CountdownHandler(WeakReference<CheckOnMicSingleDialog> ref, int remainingSeconds) {
            this.dialogRef = ref;
            this.remainingSeconds = remainingSeconds;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (dialogRef == null || dialogRef.get() == null) return;
                // The count is decremented before the check, so the message that brings it to zero
                // confirms instead of showing 0s.
                remainingSeconds--;
                if (remainingSeconds <= 0) {
                    dismissFromCountdown(dialogRef.get());
                } else {
                    dialogRef.get().rb_sure.setText("同意上麦（" + remainingSeconds + "s）");
                    sendEmptyMessageDelayed(0, 1000);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Static entry point the CountdownHandler uses to reach the private confirm path.
     */
    public static void dismissFromCountdown(final CheckOnMicSingleDialog dialog) {
        dialog.confirmAndDismiss();
    }
}

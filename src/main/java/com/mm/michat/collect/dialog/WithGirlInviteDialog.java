/*
 * Shows an invitation with a blind-date guest's and a host's details taken from a LiveListInfo
 * passed in the arguments as "liveListInfo". The accept button reports to AcceptListener whether
 * an InviteEvent has arrived, while the reject button or the end of an optional countdown calls
 * rejectInvite, which may send a rejection request and then dismisses. The countdown is driven by
 * CountdownHandler, which holds the dialog only weakly and ticks once a second until onDismiss
 * removes its pending message. The dialog subscribes to EventBus from onCreate/onStart until
 * onStop.
 */
package com.mm.michat.collect.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveListInfo;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResponse;
import unnamed.BaseDialogFragment;
import unnamed.BlindDateHttpApi;
import unnamed.HttpCallback;
import unnamed.InviteEvent;
import unnamed.LiveDialogHelper;
import unnamed.Logger;

/**
 * 带嘉宾邀请弹框
 */
public class WithGirlInviteDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.iv_head_anchor)
    public ImageView     iv_head_anchor;
    @BindView(R.id.txt_host_nickname)
    public TextView      txt_host_nickname;
    @BindView(R.id.iv_head_blind)
    public ImageView     iv_head_blind;
    @BindView(R.id.tv_blind_name)
    public TextView      tv_blind_name;
    @BindView(R.id.tv_blind_age)
    public TextView      tv_blind_age;
    @BindView(R.id.tv_blind_area)
    public TextView      tv_blind_area;
    @BindView(R.id.tv_blind_home)
    public TextView      tv_blind_home;
    @BindView(R.id.tv_get_love_desc)
    public TextView      tv_get_love_desc;
    @BindView(R.id.tv_reject)
    public RoundButton   tv_reject;
    @BindView(R.id.tv_get_love)
    public RoundButton   tv_get_love;

    @BindView(R.id.tv_only_you)
    public TextView      tv_only_you;
    @BindView(R.id.tv_price)
    public TextView      tv_price;
    @BindView(R.id.tv_on_mic_card)
    public TextView      tv_on_mic_card;

    private LiveListInfo     liveInfo;
    private AcceptListener   listener;
    private CountdownHandler countdownHandler;

    private boolean inviteAccepted = false; //收到事件后为true，点击接受时传给回调

    private void initView() {
        tv_get_love.setOnClickListener(this);
        tv_reject.setOnClickListener(this);

        // -1 means no countdown; it stays -1 when liveInfo is null or stay_time is not positive.
        int countdown = -1;
        if (liveInfo != null) {
            // This default label is overwritten below whenever blind_invite_sure is non-empty, so
            // the server text wins.
            if(liveInfo.have_guest == 1 || !liveInfo.is_on_mic){
                tv_get_love.setText("免费围观");
            }

            //是否有上麦卡
            if("1".equals(liveInfo.free_link_card)){
                tv_on_mic_card.setVisibility(View.VISIBLE);
            }else{
                tv_on_mic_card.setVisibility(View.GONE);
            }

            //相亲嘉宾信息
            LiveDialogHelper.loadImageWithDefault(liveInfo.blind_head, iv_head_blind, liveInfo.blind_sex);
            tv_blind_name.setText(liveInfo.blind_name);
            // Each empty field shows the unknown placeholder instead; only age gets a unit suffix.
            tv_blind_age.setText("年龄：" + (!TextUtils.isEmpty(liveInfo.blind_age) ? liveInfo.blind_age + "岁" : "未知"));
            tv_blind_area.setText("现居：" + (!TextUtils.isEmpty(liveInfo.blind_area) ? liveInfo.blind_area : "未知"));
            tv_blind_home.setText("家乡：" + (!TextUtils.isEmpty(liveInfo.blind_hometown) ? liveInfo.blind_hometown : "未知"));

            if (!TextUtils.isEmpty(liveInfo.blind_invite_cancel))
                tv_reject.setText(liveInfo.blind_invite_cancel);
            if (!TextUtils.isEmpty(liveInfo.blind_invite_sure))
                tv_get_love.setText(liveInfo.blind_invite_sure);

            if (!TextUtils.isEmpty(liveInfo.blind_love_desc))
                tv_get_love_desc.setText(liveInfo.blind_love_desc);

            //主播信息
            LiveDialogHelper.loadImageWithDefault(liveInfo.header, iv_head_anchor, liveInfo.sex);
            // sex "1" picks one title prefix and any other value the other; an empty nickname
            // falls back to usernum.
            txt_host_nickname.setText(("1".equals(liveInfo.sex) ? "月老 " : "红娘 ") + (!TextUtils.isEmpty(liveInfo.nick_name) ? liveInfo.nick_name : liveInfo.usernum));

            // e.g. stay_time 10 gives a 10-second countdown, while 0 or a negative value gives -1
            // and no countdown.
            countdown = liveInfo.stay_time > 0 ? liveInfo.stay_time : -1;

            //显示只有你可见
            if("2".equals(liveInfo.type)){
                tv_only_you.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(liveInfo.price_desc))
                    tv_price.setText(liveInfo.price_desc);
            }
        }

        // The label is cached after all text changes above, so the suffix is appended to the final
        // label, e.g. "X" with countdown 10 shows "X(10)" and the first tick follows one second
        // later.
        if (countdown > 0) {
            countdownHandler = new CountdownHandler(new WeakReference<WithGirlInviteDialog>(this), countdown);
            countdownHandler.cachedText = tv_get_love.getText().toString();
            tv_get_love.setText(countdownHandler.cachedText + "(" + countdown + ")");
            countdownHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * 倒计时处理，结束时自动拒绝
     */
    public static class CountdownHandler extends Handler {
        private WeakReference<WithGirlInviteDialog> dialogRef;
        private int                                 remainingSeconds;
        /**
         * 缓存按钮的原始文本
         */
        private String                              cachedText;

        /**
         * Private, but reachable from the enclosing dialog, which is the only place it is
         * constructed.
         */
        private CountdownHandler(WeakReference<WithGirlInviteDialog> weakReference, int remaining) {
            this.dialogRef = weakReference;
            this.remainingSeconds = remaining;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // If the dialog has been collected, no further message is scheduled, so the
                // countdown simply stops.
                if (dialogRef.get() != null) {
                    // Decrement happens before the test: starting at 10, ticks show 9 down to 1,
                    // and the tenth tick, ten seconds in, rejects.
                    if (--remainingSeconds <= 0) {
                        WithGirlInviteDialog.onCountdownEnd(dialogRef.get());
                    } else {
                        RoundButton tvState = dialogRef.get().tv_get_love;
                        // The text is captured once, before the first suffix, and reused, so a new
                        // suffix is not stacked onto the label every second.
                        if (TextUtils.isEmpty(cachedText)) {
                            cachedText = tvState.getText().toString();
                        }
                        tvState.setText(cachedText + "（" + remainingSeconds + "）");
                        sendEmptyMessageDelayed(0, 1000);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Static bridge that lets the static handler reach the private rejectInvite.
     */
    public static void onCountdownEnd(WithGirlInviteDialog dialog) {
        dialog.rejectInvite();
    }

    /**
     * 拒绝邀请并关闭弹框
     */
    private void rejectInvite() {
        // Only is_sys "0" sends the rejection request; both callbacks are empty, so the result is
        // ignored.
        if (liveInfo != null && "0".equals(liveInfo.is_sys)) {
            BlindDateHttpApi.getInstance()
                    .rejectInvite(liveInfo.room_id,
                            liveInfo.anchor,
                            new HttpCallback<ApiResponse>() {
                        @Override
                        public void onSuccess(ApiResponse data) {
                        }

                        @Override
                        public void onFail(int code, final String msg) {
                        }
                    });
        }
        // Dismisses right away without waiting for the request, and also when no request was sent.
        dismissSafely();
    }

    /**
     * 安全关闭对话框，防止出现异常
     */
    private void dismissSafely() {
        // dismissAllowingStateLoss does not throw when the fragment state is already saved; if it
        // throws anyway, the base class's easyCancel is tried, and each outcome is logged.
        try {
            dismissAllowingStateLoss();
            Logger.log("???", "正常dismissAllowingStateLoss");
            Logger.writeLog("邀请弹框带嘉宾：", "正常dismissAllowingStateLoss: ");
        } catch (Exception e) {
            Logger.log("???", "dismissAllowingStateLoss异常：" + e.getMessage());
            Logger.writeLog("邀请弹框带嘉宾：", "dismissAllowingStateLoss: " + e.getMessage());
            try {
                easyCancel();
            } catch (Exception e1) {
                Logger.log("???", "easyCancel异常：" + e1.getMessage());
                Logger.writeLog("邀请弹框带嘉宾：", "easyCancel: " + e1.getMessage());
            }
        }
    }

    public void setListener(AcceptListener listener) {
        this.listener = listener;
    }

    public interface AcceptListener {
        void onAccept(WithGirlInviteDialog dialog, boolean isInviteAccepted);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_with_girl_invite;
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons registered in initView route here.
        switch (v.getId()) {
            case R.id.tv_reject:
                rejectInvite();
                break;
            case R.id.tv_get_love:
                // Accepting neither dismisses nor stops the countdown here; the listener decides
                // what happens next.
                if (listener != null)
                    listener.onAccept(WithGirlInviteDialog.this, this.inviteAccepted);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here so events can arrive before the first onStart; onStart checks
        // isRegistered because EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // liveInfo stays null without arguments or the key, and initView then leaves the views
            // unfilled and starts no countdown.
            liveInfo = bundle.getParcelable("liveListInfo");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (window != null) {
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
        if (countdownHandler != null) {
            // Removing the pending tick keeps a dismissed dialog from being rejected again when
            // the countdown would have ended.
            countdownHandler.removeMessages(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(InviteEvent event) {

        // Any non-null event sets the flag; its contents are not read.
        if (event == null) return;

        try {
            inviteAccepted = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-subscribes after onStop, which is needed when the dialog returns from the background.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Events posted while stopped are not received, so they do not set inviteAccepted.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Base-class setup runs before initView fills the views and may start the countdown.
        initDialog();

        initView();
    }
}

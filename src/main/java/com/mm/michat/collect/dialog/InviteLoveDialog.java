/*
 * Shows an invitation card for a video matchmaking room, filled from the LiveListInfo passed in
 * the arguments, with accept and reject buttons. onCreate reads the info and registers for
 * InviteLoveEvent, onViewCreated builds the view, and initView may start a once-per-second
 * countdown on the accept button. When the countdown reaches zero, it goes through finishCountdown
 * into rejectInvite, the same path as the reject button. rejectInvite reports to the server only
 * for non-system invites, then always dismisses. Accepting is left to the ClickListener, which
 * also gets the accepted flag set by the event.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.liveroom.model.LiveListInfo;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResponse;
import unnamed.BaseDialogFragment;
import unnamed.BlindDateHttpApi;
import unnamed.HttpCallback;
import unnamed.InviteLoveEvent;
import unnamed.LiveDialogHelper;
import unnamed.Logger;

public class InviteLoveDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.cir_head)
    public RoundImageView cir_head;

    @BindView(R.id.tv_name)
    public TextView tv_name;

    @BindView(R.id.tv_info)
    public TextView tv_info;

    @BindView(R.id.ll_identity)
    public LinearLayout ll_identity;

    @BindView(R.id.tv_identity)
    public TextView tv_identity;

    @BindView(R.id.tv_invite_desc)
    public TextView tv_invite_desc;

    @BindView(R.id.tv_only_you)
    public TextView tv_only_you;
    @BindView(R.id.tv_price)
    public TextView tv_price;

    @BindView(R.id.tv_get_love)
    public RoundButton tv_get_love;

    @BindView(R.id.tv_reject)
    public RoundButton tv_reject;

    @BindView(R.id.tv_on_mic_card)
    public TextView tv_on_mic_card;

    /**
     * Read once from the "liveListInfo" argument in onCreate; when it is null, the card keeps its
     * layout defaults and no countdown starts.
     */
    private LiveListInfo info;

    /**
     * Created only when stay_time is positive; onDismiss uses it to drop pending ticks.
     */
    private CountdownHandler countdown;
    private ClickListener listener;
    /**
     * Starts false and becomes true only when an InviteLoveEvent arrives; it is handed unchanged
     * to ClickListener.onAccept.
     */
    private boolean accepted = false;

    private void initView() {
        tv_get_love.setOnClickListener(this);
        tv_reject.setOnClickListener(this);
        int stay_time = -1;
        if (info != null) {
            // The free-viewing label set here can still be replaced further down by
            // blind_invite_sure, so the server's button text takes precedence.
            if (info.have_guest == 1 || info.is_on_mic == false) {
                tv_get_love.setText("免费围观");
            }

            if ("1".equals(info.free_link_card)) {
                //上麦贵族卡
                tv_on_mic_card.setVisibility(View.VISIBLE);
            } else {
                tv_on_mic_card.setVisibility(View.GONE);
            }

            String age = info.age;
            String area = info.area;
            String height = info.height;
            String sex = info.sex;

            //info tv_info
            if (!TextUtils.isEmpty(age)) {
                if (!TextUtils.isEmpty(area)) {
                    age += "岁 | " + area;
                } else {
                    age += "岁";
                }
            } else {
                if (!TextUtils.isEmpty(area)) {
                    age = area;
                }
            }
            tv_info.setText(age);

            // Falls back to the user number when the nickname is empty.
            tv_name.setText(TextUtils.isEmpty(info.nick_name) ? info.usernum : info.nick_name);

            // Avatar
            LiveDialogHelper.loadImageWithDefault(info.header,  cir_head, sex);

            // badge
            LiveDialogHelper.setMatchmakerBadge(sex, tv_identity, ll_identity);

            if (!TextUtils.isEmpty(info.single_desc)) {
                tv_invite_desc.setText(info.single_desc);
            } else {
                // Used only when the server sends no description; sex "2" selects the female
                // pronoun, and any other value selects the male one.
                tv_invite_desc.setText("邀请你进入" + ("2".equals(sex) ? "她" : "他") + "的房间视频相亲");
            }

            stay_time = info.stay_time;
            // A zero or negative stay time is normalised to -1 so the countdown check below skips
            // it.
            if (stay_time <= 0) {
                stay_time = -1;
            }

            // Type "2" marks a private invitation; it shows the only-you marker and, when present,
            // the price text.
            if ("2".equals(info.type)) {
                //仅我可见
                tv_only_you.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(info.price_desc)) {
                    tv_price.setText(info.price_desc);
                }
            }

            //按钮文案
            if (!TextUtils.isEmpty(info.blind_invite_cancel)) {
                tv_reject.setText(info.blind_invite_cancel);
            }

            if (!TextUtils.isEmpty(info.blind_invite_sure)) {
                tv_get_love.setText(info.blind_invite_sure);
            }
        }

        // Stays -1 when info is null, so a countdown runs only for a positive stay time from the
        // server, for example 5 gives about five seconds.
        if (stay_time > 0) {
            // The handler reaches the dialog only through a WeakReference, so pending ticks do not
            // keep a dismissed fragment reachable. Its ticks count down after the button's word.
            countdown = new CountdownHandler(new WeakReference<>(this), stay_time);
            // The label is captured after every text override above, so the countdown suffix is
            // appended to the final button wording.
            countdown.label = tv_get_love.getText().toString();
            tv_get_love.setText(countdown.label + "(" + stay_time + ")");
            // The first tick is posted one second later; the number shown now is the full stay
            // time.
            countdown.sendEmptyMessageDelayed(0, 1000);

        }
    }

    //倒计时方法
    public static class CountdownHandler extends Handler {
        private WeakReference<InviteLoveDialog> dialogRef;
        private int stay_time;
        /**
         * Set by initView before the first tick; the empty check in handleMessage re-reads the
         * button text only if it was never set.
         */
        private String label;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Returning without posting another message ends the tick chain once the dialog
                // has been collected.
                if (dialogRef == null || dialogRef.get() == null) {
                    return;
                }

                stay_time--;

                if (stay_time <= 0) {
                    finishCountdown(dialogRef.get());
                } else {
                    RoundButton btn = dialogRef.get().tv_get_love;
                    if (TextUtils.isEmpty(label)) {
                        label = btn.getText().toString();
                    }
                    btn.setText(label + "（" + stay_time + "）");
                    // Each tick posts the next one, so the chain continues only while time remains
                    // and no exception has been thrown.
                    sendEmptyMessageDelayed(0, 1000);
                }
            } catch (Exception e) {

            }
        }

        private CountdownHandler(WeakReference<InviteLoveDialog> dialogRef, int stay_time) {
            this.dialogRef = dialogRef;
            this.stay_time = stay_time;
        }
    }


    /**
     * Static entry point so the static handler can reach the private reject path through the
     * dialog it holds.
     */
    public static void finishCountdown(InviteLoveDialog dialog) {
        dialog.rejectInvite();
    }

    private void rejectInvite() {
        // Only non-system invites ("0") are reported to the server; the response is ignored in
        // both callbacks.
        if (info != null && "0".equals(info.is_sys)) {
            BlindDateHttpApi.getInstance().rejectInvite(info.room_id, info.anchor, new HttpCallback<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse data) {
                }

                @Override
                public void onFail(int code, String msg) {
                }
            });
        }
        // Dismissal happens right away, without waiting for the network call, and also for system
        // invites or a null info.
        dismissSafely();
    }

    /**
     * Tries dismissAllowingStateLoss first so that dismissing after the state has been saved does
     * not fail. If that throws, it falls back to easyCancel, and each outcome is logged.
     */
    private void dismissSafely() {
        try {
            dismissAllowingStateLoss();
            Logger.log("???","正常dismissAllowingStateLoss");
            Logger.write("邀请弹框无嘉宾：","正常dismissAllowingStateLoss");
        } catch (Exception e) {
            Logger.log("???","dismissAllowingStateLoss异常："+e.getMessage());
            Logger.write("邀请弹框无嘉宾：","dismissAllowingStateLoss: " + e.getMessage());
            try {
                easyCancel();
            } catch (Exception e2) {
                Logger.log("???","easyCancel异常："+e2.getMessage());
                Logger.write("邀请弹框无嘉宾：","easyCancel: " + e2.getMessage());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_invite_love;
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reject:
                rejectInvite();
                break;
            case R.id.tv_get_love:
                if (listener != null) {
                    // The dialog does not dismiss itself on accept; the listener decides what to
                    // do with it.
                    listener.onAccept(this, accepted);
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the EventBus.getDefault().unregister(this) call in onStop.
        EventBus.getDefault().register(this);
        // Runs before onViewCreated, so info is ready when initView reads it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            info = bundle.getParcelable("liveListInfo");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog's content is set; it removes the title area so the layout
        // fills the window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();

            // Full width, height sized to the content, centred, with the scale animation and a
            // transparent window background so the layout's own shape shows.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;

            layoutParams.windowAnimations = R.style.dialog_scale_anim;
            window.setAttributes(layoutParams);

            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Without this, a tick still queued after dismissal could call rejectInvite again on a
        // closed dialog.
        if (countdown != null) {
            countdown.removeMessages(0); // cancel pending ticks
        }
    }

    /**
     * Delivered on the main thread, so the flag write is ordered with the click handler that reads
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(InviteLoveEvent event) {
        if (event == null) return;
        try {
            accepted = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop unregisters, so this re-registers when the dialog becomes visible again; the
        // check avoids a second registration right after onCreate has already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView reads the bound view fields, so it runs here once the layout exists, after
        // initDialog.
        initDialog();
        initView();
    }

    /**
     * Receives the dialog itself, so the implementer can dismiss it, together with whether an
     * InviteLoveEvent has arrived.
     */
    public interface ClickListener {
        void onAccept(InviteLoveDialog dialog, boolean accepted);
    }
}

/*
 * Shows a centered card dialog whose image, title, description and button label come from a JSON
 * string passed in the arguments under "json", so the arguments must be set before the fragment is
 * created. onCreate parses that string into four fields, onCreateView sizes and styles the window,
 * and onViewCreated copies the non-empty fields onto the bound views. Tapping the main button
 * posts a "jump_menu" GiftChatEvent and then closes; the close icon only closes. The fragment
 * registers with the default EventBus in onCreate and unregisters in onStop.
 */
package com.mm.michat.collect.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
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
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.BaseDialogFragment;
import unnamed.GiftChatEvent;
import unnamed.LiveEvent;
import unnamed.LiveDialogHelper;

/**
 * 上麦信息弹窗
 */
public class OnMicCardDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.rb_mic)
    public com.mm.framework.widget.RoundButton rb_mic;

    @BindView(R.id.iv_head_blind)
    public ImageView iv_head_blind;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.tv_desc)
    public TextView tv_desc;

    /**
     * Values parsed from the arguments JSON; each stays null when its key is absent or parsing
     * fails before reaching it, and initView then leaves the layout's own content for that view.
     */
    private String imageUrl;
    private String title;
    private String desc;
    private String buttonText;

    private ResultListener resultListener;

    public interface ResultListener {
        void onResult(OnMicCardDialog dialog, boolean isVideoType);
    }

    private void initView() {
        // Empty or null fields are skipped, so a partial JSON such as {"title":"Hi"} changes only
        // tv_title and keeps the layout defaults everywhere else.
        if (!TextUtils.isEmpty(imageUrl)) {
            LiveDialogHelper.loadImageHighPriorityNoCacheSkip(imageUrl, iv_head_blind);
        }
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(desc)) {
            tv_desc.setText(desc);
        }
        if (!TextUtils.isEmpty(buttonText)) {
            rb_mic.setText(buttonText);
        }
    }

    /**
     * 安全关闭对话框，防止崩溃
     */
    private void dismissSafely() {
        // dismissAllowingStateLoss does not throw when the host has already saved its state, e.g.
        // when a click lands after the activity went to the background; easyCancel from the base
        // class runs only if it still fails, and a second failure is dropped.
        try {
            // 优先使用 dismissAllowingStateLoss
            this.dismissAllowingStateLoss();
        } catch (Exception e) {
            // 如果出现异常，尝试使用 easyCancel
            try {
                easyCancel();
            } catch (Exception ex) {
                // 如果都失败了，忽略异常不崩溃
            }
        }
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Butter Knife routes both ids to this method, so the switch on the view id picks the action;
     * any other id does nothing.
     */
    @OnClick({R.id.iv_close, R.id.rb_mic})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismissSafely();
                break;
            case R.id.rb_mic:
                //跳转菜单界面
                EventBus.getDefault().post(new GiftChatEvent("jump_menu"));
                dismissSafely();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventBus receive LiveEvent posts on the main thread while the dialog
        // is alive.
        EventBus.getDefault().register(this);

        Bundle args = getArguments();
        if (null != args) {
            // Any parse error, such as malformed JSON, is swallowed: fields assigned before the
            // error keep their values and the rest stay null.
            try {
                String jsonStr = args.getString("json");
                if (!TextUtils.isEmpty(jsonStr)) {
                    JSONObject json = new JSONObject(jsonStr);
                    if (json.has("image")) {
                        imageUrl = json.getString("image");
                    }
                    if (json.has("title")) {
                        title = json.getString("title");
                    }
                    if (json.has("desc")) {
                        desc = json.getString("desc");
                    }
                    if (json.has("button")) {
                        buttonText = json.getString("button");
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the content is attached, which is why it
        // runs ahead of super.onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Clearing the decor padding and using MATCH_PARENT width lets the card span the full
            // screen width, with the height fitting the content; the transparent background leaves
            // only the layout's own drawing visible.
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
    public int getLayoutId() {
        return R.layout.dialog_on_mic_card;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The base class initDialog runs first, then the parsed values are applied to the views
        // already bound.
        initDialog();

        initView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(LiveEvent event) {
        if (event == null) {
            return;
        }
        try {
           // Only records that a non-null LiveEvent arrived; the dialog's content is not changed.
           eventReceived = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private boolean eventReceived = false;

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}

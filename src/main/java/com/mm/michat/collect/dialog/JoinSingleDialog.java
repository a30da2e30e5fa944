/*
 * Bottom sheet that shows a user's profile from the "user_info" argument and offers an action
 * depending on the "type" argument. Type 0 shows the matchmaker badge and a join button; any other
 * value shows a gift image and a make-love row. onCreate reads the arguments, and onViewCreated
 * fills the views through initView and showUserInfo. Each click dismisses the sheet first; the
 * avatar opens the user's page, and either action button calls JoinListener.onJoin.
 */
package com.mm.michat.collect.dialog;

import android.content.DialogInterface;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.bean.BlindUserInfoBean;

import unnamed.Navigator;
import unnamed.AgeViewHelper;
import unnamed.BaseDialogFragment;
import unnamed.LiveDialogHelper;

/**
 * 加入单身派对弹窗
 */
public class JoinSingleDialog extends BaseDialogFragment {

    @BindView(R.id.cir_head)
    public CircleImageView cir_head;

    @BindView(R.id.tv_name)
    public TextView tv_name;

    @BindView(R.id.tv_sign)
    public TextView tv_sign;

    @BindView(R.id.rb_lady)
    public RoundButton rb_lady;

    @BindView(R.id.rb_man)
    public RoundButton rb_man;

    @BindView(R.id.rb_height)
    public RoundButton rb_height;

    @BindView(R.id.rb_area)
    public RoundButton rb_area;

    @BindView(R.id.rb_join)
    public RoundButton rb_join;

    @BindView(R.id.ll_identity)
    public LinearLayout ll_identity;

    @BindView(R.id.tv_identity)
    public TextView tv_identity;

    @BindView(R.id.iv_gift)
    public ImageView iv_gift;

    @BindView(R.id.ll_make_love)
    public LinearLayout ll_make_love;


    /**
     * Read from the arguments in onCreate; when it is null, initView leaves every view at its
     * layout default.
     */
    private BlindUserInfoBean userInfo;
    private int type = 0; //0-加入单身派对  1-送出去的礼物

    private void initView() {
        if (userInfo != null) {
            String nickName = userInfo.getNick_name();
            String head = userInfo.getHead();
            String sex = userInfo.getSex();
            tv_name.setText(nickName);
            tv_sign.setText(userInfo.getSign());

            // Passes sex again rather than the local, the same value, and also drives the badge
            // and gift choice below.
            showUserInfo(userInfo.getSex(), userInfo.getAge(), userInfo.getHeight(), userInfo.getArea());

            LiveDialogHelper.loadImageWithDefault(head, cir_head, sex);

        }
    }

    private void showUserInfo(String sex, String age, String height, String area) {
        // Sex "2" shows the lady chip, and any other value, including null, shows the man chip;
        // the age goes into whichever chip is visible.
        if ("2".equals(sex)) {
            rb_lady.setVisibility(View.VISIBLE);
            rb_man.setVisibility(View.GONE);
            AgeViewHelper.setAge(getContext(), rb_lady, age, 0, 0, 0, 0);
        } else {
            rb_lady.setVisibility(View.GONE);
            rb_man.setVisibility(View.VISIBLE);
            AgeViewHelper.setAge(getContext(), rb_man, age, 0, 0, 0, 0);
        }

        // Height and area chips appear only when they have a value, for example height "170" shows
        // "170cm"; otherwise they keep their layout visibility.
        if (!TextUtils.isEmpty(height)) {
            rb_height.setVisibility(View.VISIBLE);
            rb_height.setText(height + "cm");
        }
        if (!TextUtils.isEmpty(area)) {
            rb_area.setVisibility(View.VISIBLE);
            rb_area.setText(area);
        }

        // Type 0 is the join case; every other value is treated as the sent-gift case and loads
        // the gift image.
        if (type == 0) {
            LiveDialogHelper.setMatchmakerBadge(sex, tv_identity, ll_identity);
            rb_join.setVisibility(View.VISIBLE);
        } else {
            LiveDialogHelper.loadImageHighPriorityNoCacheSkip(userInfo.getGift_url(), iv_gift);
            ll_make_love.setVisibility(View.VISIBLE);
        }


    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_join_single;
    }

    private JoinListener listener;

    public void setListener(JoinListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userInfo = getArguments().getParcelable("user_info");
            // getInt yields 0 when "type" is absent, so a missing type behaves as the join case.
            type = getArguments().getInt("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Anchored to the bottom at full width, with content height, the bottom-sheet
            // animation and a transparent background.
            layoutParams.gravity = Gravity.BOTTOM;

            layoutParams.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(layoutParams);

            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reports every dismissal to the listener, including the ones caused by the clicks below.
        if (listener != null) {
            listener.onDismiss();
        }
    }


    @OnClick(value = {R.id.cir_head, R.id.ll_make_love, R.id.rb_join})
    public void onViewClick(View v) {
        // Dismisses before dispatching, so a tap on the avatar with a null userInfo still closes
        // the sheet.
        dismiss();
        switch (v.getId()) {
            case R.id.cir_head:
                if (userInfo != null) {
                    Navigator.open(getContext(), userInfo.getUser_id());
                }

                break;
            case R.id.rb_join:
            // Both action controls share one callback; which one is visible depends on the type.
            case R.id.ll_make_love:
                if (listener != null) {
                    listener.onJoin();
                }
                break;
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }


    //弹窗点击事件回调
    public interface JoinListener {
        void onCancel();

        void onJoin();

        void onDismiss();

    }
}

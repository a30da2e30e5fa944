/*
 * Shows a modal prompt asking whether to switch to an account already bound to a phone, QQ or
 * WeChat identity, with that account's avatar, nickname, ID and age/sex badge. The long
 * constructor stores the profile and the ConfirmListener. The with... setters must be called
 * before the dialog is first created, because onCreate calls initViews once and only then reads
 * them. Submit and cancel report through the listener and leave dismissal to it; only the close
 * icon dismisses the dialog itself.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.daasuu.ei.R;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.login.entity.UserSession;

public class AccountSwitchDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String nickname; //昵称
    private String headUrl; //头像
    private String userid;//userid
    private String age_sex;//年龄
    /**
     * Shown in preference to userid when non-empty.
     */
    private String userId;
    private String bindMessage;
    private String sex; //性别
    private CircleImageView headImg_head; //头像
    private TextView txt_nickname, txt_user_id, txt_content,tv_submit,tv_cancel; //昵称、用户ID、内容 、取消和确定
    private RoundButton txt_age_sex_w, txt_age_sex_m; //女 男
    /**
     * Picks the prompt wording in initViews; the short constructor keeps "phone".
     */
    private String bindType = "phone";

    /**
     * Leaves the listener and profile fields null, so submit and cancel taps report nothing and
     * the prompt uses the phone wording.
     */
    public AccountSwitchDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * account_type becomes bindType; userid and userId are both candidates for the ID line.
     */
    public AccountSwitchDialog(Context context, int themeResId, String account_type ,String nickname, String headurl, String userid, String age_sex, String sex, String userId,ConfirmListener confirmListener) {
        super(context, themeResId);
        this.context = context;
        this.nickname = nickname;
        this.headUrl = headurl;
        this.userid = userid;
        this.age_sex = age_sex;
        this.sex = sex;
        this.userId = userId;
        this.listener = confirmListener;
        this.bindType = account_type;
    }

    public interface ConfirmListener {
        void onChoice(Dialog dialog, boolean isConfirm);
    }
    /**
     * Optional overrides: null or empty keeps the layout's own text and color; colors are strings
     * for Color.parseColor such as "#FF5A5A".
     */
    private String cancelText, submitText;
    private String cancelColor, submitColor;
    /**
     * When true, submit gets the primary right-hand background drawable.
     */
    private boolean highlightSubmit = false;
    private ConfirmListener listener;

    public AccountSwitchDialog withCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public AccountSwitchDialog withCancelColor(String cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public AccountSwitchDialog withHighlightSubmit(boolean highlightSubmit) {
        this.highlightSubmit = highlightSubmit;
        return this;
    }

    public AccountSwitchDialog withSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public AccountSwitchDialog withSubmitColor(String submitColor) {
        this.submitColor = submitColor;
        return this;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.mm.michat.R.id.submit) {
            if (listener != null) {
                listener.onChoice(this,true);
            }
        } else if (id == com.mm.michat.R.id.cancel) {
            if (listener != null) {
                listener.onChoice(this,false);
            }
        } else if (id == com.mm.michat.R.id.img_close) {
            AccountSwitchDialog.this.dismiss();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.mm.michat.R.layout.account_switch_dialog);
        setCanceledOnTouchOutside(false); //弹框点击空白区域是否消失
        // Must follow setContentView, since initViews looks its views up in that layout.
        initViews();
    }

    private void initViews() {
        // Any exception here, such as a color string parseColor rejects or a null bindType, only
        // prints a stack trace, and every later step is skipped, leaving those views at layout
        // defaults.
        try {
            txt_content = (TextView) findViewById(R.id.content);
            tv_submit= (TextView) findViewById(com.mm.michat.R.id.submit);
            tv_cancel = (TextView) findViewById(com.mm.michat.R.id.cancel);
            headImg_head = (CircleImageView) findViewById(com.mm.michat.R.id.img_headpho);
            txt_nickname = (TextView) findViewById(com.mm.michat.R.id.txt_nickname);
            txt_user_id = (TextView) findViewById(com.mm.michat.R.id.txt_userId);
            txt_age_sex_w = (RoundButton) findViewById(com.mm.michat.R.id.txt_age_sex_women);
            txt_age_sex_m = (RoundButton) findViewById(com.mm.michat.R.id.txt_age_sex_men);

            tv_cancel.setOnClickListener(this);
            tv_submit.setOnClickListener(this);
            findViewById(com.mm.michat.R.id.img_close).setOnClickListener(this);
            setCanceledOnTouchOutside(false); //弹框点击空白区域是否消失
            if (!TextUtils.isEmpty(submitText)) {
                tv_submit.setText(submitText);
            }
            if (!TextUtils.isEmpty(cancelText)) {
                tv_cancel.setText(cancelText);
            }
            if (!TextUtils.isEmpty(cancelColor)) {
                tv_cancel.setTextColor(Color.parseColor(cancelColor));
            }
            if (!TextUtils.isEmpty(submitColor)) {
                tv_submit.setTextColor(Color.parseColor(submitColor));
            }
            if (highlightSubmit) {
                tv_submit.setBackgroundResource(com.mm.michat.R.drawable.bg_dialog_right_primary);
            }

            LiveDialogHelper.loadImageWithDefault(headUrl, headImg_head, sex);
            if (null != nickname) {
                txt_nickname.setText(nickname);
            }
            // Falls back to userid when userId is empty; userid is used whenever it is non-null,
            // so userId "" with userid "123" shows "ID:123".
            if (!StringUtils.isEmpty(userId)) {
                txt_user_id.setText("ID:" + userId);
            } else {
                if (null != userid) {
                    txt_user_id.setText("ID:" + userid);
                }
            }
            // "1" shows the male badge and "2" the female one; any other value leaves both badges
            // as laid out, and age_sex replaces the badge text only when non-empty.
            if (null != sex) {
                if (sex.equals("1")) {
                    txt_age_sex_m.setVisibility(View.VISIBLE);
                    txt_age_sex_w.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(age_sex))
                        txt_age_sex_m.setText(age_sex);
                }
                if (sex.equals("2")) {
                    txt_age_sex_w.setVisibility(View.VISIBLE);
                    txt_age_sex_m.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(age_sex))
                        txt_age_sex_w.setText(age_sex);
                }

            }

            // Matching is case-sensitive, so "qq" matches nothing; bindMessage then stays null and
            // the content text is set empty.
            if (bindType.equals("phone")) {
                bindMessage = "该手机号已成功绑定下列账号,是否切换到已绑定账号。";
            } else if (bindType.equals("QQ")) {
                bindMessage = "该QQ已成功绑定下列账号,是否切换到已绑定账号。";
            } else if (bindType.equals("WX")) {
                bindMessage = "该微信已成功绑定下列账号,是否切换到已绑定账号。";
            }
            txt_content.setText(bindMessage);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

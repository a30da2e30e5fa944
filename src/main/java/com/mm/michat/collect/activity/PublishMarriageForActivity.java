/*
 * Drives one step of a multi-page form that edits a PersonalInfo received through the
 * "personalInfo" intent extra. It shows the avatar and name, lets the user type an introduction of
 * at most 140 characters, and hands the updated object to Navigator when Next is pressed. An
 * InputFilter enforces the length cap and refreshes the counter label, and a TextWatcher enables
 * Next only while the text is non-empty. Closing from the title bar offers to save through
 * HomeApi; a successful save copies several fields into UserSession and finishes every activity
 * whose class name contains "PublishMarriage".
 */
package com.mm.michat.collect.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Iterator;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.PersonalInfo;

import unnamed.Navigator;
import unnamed.AlertDialogBuilder;
import unnamed.AppManager;
import unnamed.AvatarHelper;
import unnamed.ClickUtil;
import unnamed.HomeApi;
import unnamed.HttpCallback;
import unnamed.LiveDialogHelper;
import unnamed.Logger;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil2;

public class PublishMarriageForActivity extends MichatBaseActivity {

    /**
     * Starts as an empty object so the field is never null, and initView replaces it with the
     * intent extra when one is present.
     */
    private PersonalInfo personalInfo = new PersonalInfo();

    @BindView(R.id.iv_head)
    public ImageView iv_head;

    @BindView(R.id.tv_name)
    public TextView tv_name;

    @BindView(R.id.et_input)
    public EditText etInput;

    @BindView(R.id.tv_maxLength)
    public TextView tvMaxLength;

    @BindView(R.id.tv_next)
    public TextView tv_next;

    /**
     * 限制输入不超过140个字符，并同步更新字数显示
     */
    private class RestrictionLengthFilter implements InputFilter {
        /**
         * Rejects the whole edit, rather than truncating it, when the current length plus the full
         * inserted text would exceed 140. For example, 138 chars plus a 3-char paste gives 141, so
         * nothing is inserted. The full source length is counted, not only start..end, and the
         * replaced span is subtracted.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Lengths are taken from the plain strings, so each char counts as one unit toward
                // the 140 limit.
                int destLen = dest.toString().length();
                int newTextLen = source.toString().length();
                int totalLen = destLen - (dend - dstart) + newTextLen;
                if (totalLen > 140) {
                    return "";
                }
                // A non-empty source means an insert or replace, so the label shows the length
                // after the edit. For example, 20 chars with 5 selected and 3 typed gives 20 - 5 +
                // 3 = 18.
                if (end > start) {
                    updateLengthLabel(totalLen);
                } else {
                    // An empty source is a pure deletion, so the label shows what remains;
                    // deleting 2 of 10 chars shows 8. The label is updated before the edit is
                    // applied.
                    updateLengthLabel(destLen - (dend - dstart));
                }
                // For a deletion the filter returns an empty subsequence, so the selected span is
                // removed.
                if (source.length() < 1 && (dend - dstart) >= 1) {
                    return dest.subSequence(dstart, dstart);
                }
            } catch (Exception e) {
                // Any failure while measuring rejects the edit by returning an empty string.
                e.printStackTrace();
                return "";
            }
            return source;
        }
    }

    /**
     * Installed in initView only after the saved introduction has been set, so that preloaded text
     * is not passed through this filter.
     */
    public InputFilter lengthFilter = new RestrictionLengthFilter();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_publish_marriage_for;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Without an intent, the rest of setup is skipped, including the title bar, the filter and
        // the listeners.
        if (intent == null) {
            return;
        }
        personalInfo = intent.getParcelableExtra("personalInfo");
        if (personalInfo == null) {
            personalInfo = new PersonalInfo();
        }
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this,R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        // The step number in the title depends on whether the stored sex is "2", and
        // update_marriage == 1 switches the verb between edit and publish.
        if ("2".equals(UserSession.getInstance().getUserSex()))
            titleBar.setCenterText((personalInfo.update_marriage==1?"修改":"发布")+"征婚信息（3/7）",R.color.TextColorPrimary3);
        else
            titleBar.setCenterText((personalInfo.update_marriage==1?"修改":"发布")+"征婚信息（4/7）",R.color.TextColorPrimary3);
        titleBar.setLeftImage(R.drawable.close_black);
        AvatarHelper.applyTitleStyle(titleBar.getCenterView());
        titleBar.setTitleBarCall(this);

        //avatar and name
        LiveDialogHelper.loadImageWithDefault(personalInfo.headpho, iv_head, UserSession.getInstance().getUserSex());
        // Falls back to usernum when there is no nickname.
        if (!StringUtils.isEmpty(personalInfo.nickname))
            tv_name.setText(personalInfo.nickname);
        else
            tv_name.setText(personalInfo.usernum);

        //input information
        if (!TextUtils.isEmpty(personalInfo.introduce)) {
            // The cursor is placed at the end of the preloaded text, and Next is enabled because
            // the text is already non-empty.
            etInput.setText(personalInfo.introduce);
            etInput.setSelection(personalInfo.introduce.length());
            tv_next.setBackgroundResource(R.drawable.bg_set_info_true);
            tv_next.setEnabled(true);
            // The counter is written directly here because the filter, which normally keeps it
            // current, is attached only further down.
            tvMaxLength.setText(personalInfo.introduce.length() + "/140");
        }else {
            tv_next.setEnabled(false);
        }

        etInput.setFilters(new InputFilter[]{lengthFilter});
        etInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Restores black text on every change and toggles Next between its enabled and
                // disabled backgrounds according to whether any text remains.
                etInput.setTextColor(Color.BLACK);
                if (!TextUtils.isEmpty(s)) {
                    tv_next.setBackgroundResource(R.drawable.bg_set_info_true);
                    tv_next.setEnabled(true);
                } else {
                    tv_next.setBackgroundResource(R.drawable.bg_set_info_false);
                    tv_next.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Makes sure the counter reads 0 whenever the field ends up empty, whatever edit
                // emptied it.
                String text = etInput.getText().toString();
                if (StringUtils.isEmpty(text)) {
                    updateLengthLabel(0);
                }
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes only IME_ACTION_UNSPECIFIED; every other editor action
                // is left to the default handling.
                return actionId == EditorInfo.IME_ACTION_UNSPECIFIED;
            }
        });

    }


    private void updateLengthLabel(int currentLength) {
        // At 140 characters or more, the current count is shown in red through an HTML font tag;
        // for example, 140 renders as a red "140" followed by "/140".
        if (currentLength >= 140) {
            String count = "<font color=\"#ff2c55\">" + currentLength + "</font>";
            tvMaxLength.setText(Html.fromHtml(count + "/140"));
        } else {
            tvMaxLength.setText(currentLength + "/140");
        }
    }


    @OnClick({
            R.id.tv_pre,
            R.id.tv_next
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pre:
                finish();
                break;
            case R.id.tv_next: {
                // Returns early when ClickUtil reports a fast click, so repeated taps do not
                // navigate twice.
                if (ClickUtil.isFastClick(4)) {
                    return;
                }
                // The trimmed text is stored on the shared PersonalInfo before it is passed on, so
                // later steps receive the introduction.
                personalInfo.introduce = etInput.getText().toString().trim();
                Navigator.openNextAfterIntroduce(this, personalInfo);
                break;
            }
        }
    }

    private void exitActivity() {
        // Finishes this activity and every other tracked activity whose class name contains
        // "PublishMarriage", closing the whole flow.
        Iterator<Activity> iterator = AppManager.getInstance().getActivities().iterator();
        while (iterator.hasNext()) {
            Activity act = iterator.next();
            if (act.getClass().getName().contains("PublishMarriage")) {
                act.finish();
            }
        }
    }

    private void submitMarriageInfo() {
        // The loading indicator is dismissed in both callbacks.
        showLoading("提交中");
        new HomeApi().savePersonalInfo(personalInfo, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Logger.debug(data);
                dismissLoading();
                showShortToast("保存成功");
                // After a successful save, the session cache is updated from the submitted object,
                // with age derived from the birthday.
                UserSession.getInstance().saveIsSystemUser(personalInfo.verify);//是否已认证
                UserSession.getInstance().saveNickname(personalInfo.nickname);
                UserSession.getInstance().saveArea(personalInfo.area);
                UserSession.getInstance().saveAge(LiveDialogHelper.getAgeFromBirthday(personalInfo.birthday));//解析出birthday的年龄
                UserSession.getInstance().saveHeight(personalInfo.height);//身高

                // The flow is closed only on success; on failure the user stays on this page.
                exitActivity();
            }

            @Override
            public void onFail(int errCode, String message) {
                Logger.debug(message);
                dismissLoading();
                // errCode -1 is reported with a fixed network message, and any other code shows
                // the server's message.
                if (errCode == -1) {
                    ToastUtil2.show("网络连接失败，请检查网络重试");
                } else {
                    ToastUtil2.show(message);
                }
            }

        });
    }

    @Override
    public void initTopTitleBar() {
    }

    @Override
    public void left_1_click(boolean left_1) {
        // This dialog is shown on every close, whether or not the text changed. Save closes the
        // flow only after a successful submit, while Don't Save closes it immediately.
        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this).builder();
        dialogBuilder.setMessage("征婚资料已修改，退出前是否保存？");
        dialogBuilder.setPositiveButton("保存",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存
                submitMarriageInfo();
            }
        });
        dialogBuilder.setNegativeButton("不保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //退出
                exitActivity();
            }
        });
        // Not cancelable, so the user must pick one of the two buttons.
        dialogBuilder.setCancelable(false);
        dialogBuilder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark status bar mode is applied after the base onCreate.
        StatusBarHelper.setStatusBarDarkMode(this, true);
    }

}

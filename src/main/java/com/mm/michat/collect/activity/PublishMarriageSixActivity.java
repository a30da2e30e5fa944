/*
 * Lets the user write or edit a free-text partner requirement of up to 140 characters as step six
 * of seven in publishing or editing a marriage profile. It then passes the PersonalInfo record
 * that came in the Intent on to the seventh step. An InputFilter blocks any edit that would go
 * past 140 characters and sends the live count to showTextLength. A TextWatcher enables the next
 * button only while the text is non-empty. The close button offers to save the record through
 * HomeApi or to discard it, and either way exitActivity ends the flow.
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.collect.widget.wheelview.view.WheelView;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.PersonalInfo;

import unnamed.AppManager;
import unnamed.StatusBarHelper;
import unnamed.HttpCallback;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.AvatarHelper;
import unnamed.ToastUtil2;
import unnamed.HomeApi;
import unnamed.AlertDialogBuilder;
import unnamed.LiveDialogHelper;
import unnamed.BasePicker;
import unnamed.DensityUtils;
import unnamed.Navigator;
import unnamed.ClickUtil;

public class PublishMarriageSixActivity extends MichatBaseActivity {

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
     * Profile record shared along the flow. initView replaces it with the Parcelable from the
     * Intent, or with a fresh record when none is present. It is changed here before being sent to
     * the next step or saved.
     */
    private PersonalInfo personalInfo = new PersonalInfo();

    private boolean inputChanged;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_publish_marriage_six;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StatusBarHelper.setStatusBarLightMode(this, true);
    }

    /**
     * Closes the whole publishing flow by finishing each activity tracked by AppManager whose
     * class name contains "PublishMarriage", this one included.
     */
    private void exitActivity() {
        for (Activity activity : AppManager.getInstance().getActivityList()) {
            if (activity.getClass().getName().contains("PublishMarriage")) {
                activity.finish();
            }
        }
    }

    //输入框字数限制140
    public InputFilter lengthFilter = new InputFilter() {
        // Runs on every edit before it reaches the field. It works out the length the text would
        // have afterwards, blocks edits past 140 and updates the counter as a side effect.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {

                // This uses the length left after the replaced range is removed, plus the new text.
                int destLength = dest.toString().length();
                int sLength = source.toString().length();
                // Example: with 138 characters present, replacing a 2-character selection by a
                // 5-character paste gives 138 - 2 + 5 = 141, so the paste is rejected; a
                // 4-character paste into 136 characters gives exactly 140 and is accepted.
                int i = destLength - (dend - dstart) + sLength;
                if (i > 140) {


                    // Returning an empty string drops the whole insertion rather than cutting it
                    // to fit, and the counter is not updated.
                    return "";
                } else {
                    // end > start means text is being inserted, so the counter shows the resulting
                    // length i; otherwise the edit only removes text and the counter shows what is
                    // left after the removed range.
                    if (end > start) {
                        updateTextLength(PublishMarriageSixActivity.this, i);

                    } else {

                        updateTextLength(PublishMarriageSixActivity.this, destLength - (dend - dstart));
                    }
                    // For a deletion (empty source over a non-empty range) an empty slice of dest
                    // is returned, so the removal goes ahead; any other accepted edit keeps source
                    // as typed.
                    return source.length() < 1 && (dend - dstart) >= 1 ? dest.subSequence(dstart, dstart) : source;
                }

            } catch (Exception e) {
                // Any exception while measuring blocks the edit, because control falls through to
                // the empty-string return below.
                e.printStackTrace();
            }
            return "";
        }
    };

    @Override
    public void initView() {
        // With no Intent the method returns before the title bar, header, filter and listeners are
        // set up.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        personalInfo = intent.getParcelableExtra("personalInfo");
        if (personalInfo == null) {
            personalInfo = new PersonalInfo();
        }
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(PublishMarriageSixActivity.this, R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        // The title says modify when update_marriage is 1 and publish otherwise, followed by the
        // step marker 6/7.
        titleBar.setCenterText((personalInfo.update_marriage == 1 ? "修改" : "发布") + "征婚信息（6/7）", R.color.TextColorPrimary3);
        titleBar.setLeftImage(R.drawable.close_black);
        AvatarHelper.applyTitleStyle(titleBar.getCenterView());
        titleBar.setTitleBarCall(this);
        // Loads the avatar into iv_head, passing the session user's sex to the helper; the
        // nickname is shown, or the user number when the nickname is empty.
        LiveDialogHelper.loadImageWithDefault(personalInfo.headpho, iv_head, UserSession.getInstance().getUserSex());
        if (!StringUtils.isEmpty(personalInfo.nickname)) {
            tv_name.setText(personalInfo.nickname);
        } else {
            tv_name.setText(personalInfo.usernum);
        }

        // A saved requirement is pre-filled with the cursor at its end, the next button enabled
        // and the counter set directly. This setText runs before setFilters, so the filter neither
        // checks nor counts the pre-filled text.
        if (!TextUtils.isEmpty(personalInfo.requirement)) {
            etInput.setText(personalInfo.requirement);
            etInput.setSelection(personalInfo.requirement.length());
            tv_next.setBackgroundResource(R.drawable.bg_set_info_true);
            tv_next.setEnabled(true);
            tvMaxLength.setText(personalInfo.requirement.length() + "/" + 140);
        } else {
            tv_next.setEnabled(false);
        }

        etInput.setFilters(new InputFilter[]{lengthFilter});
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change sets the text color to black and ties the next button's enabled
                // state and background to whether the field is non-empty.
                etInput.setTextColor(Color.parseColor("#000000"));
                if (!TextUtils.isEmpty(s)) {
                    tv_next.setBackgroundResource(R.drawable.bg_set_info_true);
                    tv_next.setEnabled(true);
                } else {
                    tv_next.setBackgroundResource(R.drawable.bg_set_info_false);
                    tv_next.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Forces the counter to 0 whenever the field ends up empty after a change.
                if (StringUtils.isEmpty(etInput.getText().toString())) {//当前已为空
                    updateTextLength(PublishMarriageSixActivity.this, 0);

                }
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes actions reported as IME_NULL, which a hardware Enter key produces, so
                // they get no further handling; other actions return false and keep default
                // behavior.
                if (actionId == EditorInfo.IME_NULL) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Static bridges give the anonymous listeners and the save callback access to the private
     * methods and the record of a given activity instance.
     */
    public static void updateTextLength(PublishMarriageSixActivity activity, int length) {
        activity.showTextLength(length);
    }

    public static void onSaveClicked(PublishMarriageSixActivity activity) {
        activity.submitMarriage();
    }

    public static void onDiscardClicked(PublishMarriageSixActivity activity) {
        activity.exitActivity();
    }

    public static PersonalInfo getPersonalInfo(PublishMarriageSixActivity activity) {
        return activity.personalInfo;
    }

    @Override
    public void left_1_click(boolean isDobleClick) {
        // Handles the close button. A dialog that cannot be dismissed forces a choice: save the
        // record through submitMarriage, or finish the flow without saving.
        AlertDialogBuilder dialog = new AlertDialogBuilder(this).builder();
        dialog.setMessage("征婚资料已修改，退出前是否保存？");
        dialog.setPositiveButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSaveClicked(PublishMarriageSixActivity.this);
            }
        });

        dialog.setNegativeButton("不保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDiscardClicked(PublishMarriageSixActivity.this);
            }
        });

        dialog.setCancelable(false);
        dialog.show();

    }


    @Override
    public void initTopTitleBar() {


    }


    private void submitMarriage() {
        // Sends personalInfo as it stands. Its requirement holds the value received in the Intent
        // or the one stored by the last tv_next press.
        showLoading("提交中");
        new HomeApi().savePersonalInfo(personalInfo, new HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.debug(response);
                dismissLoading();
                showShortToast("保存成功");
                // After a successful save, verify, nickname, area, the age worked out from
                // birthday, and height are copied into UserSession, then every screen of the flow
                // is closed.
                UserSession.getInstance().saveIsSystemUser(getPersonalInfo(PublishMarriageSixActivity.this).verify);
                UserSession.getInstance().saveNickname(getPersonalInfo(PublishMarriageSixActivity.this).nickname);
                UserSession.getInstance().saveArea(getPersonalInfo(PublishMarriageSixActivity.this).area);
                UserSession.getInstance().saveAge(LiveDialogHelper.getAgeFromBirthday(getPersonalInfo(PublishMarriageSixActivity.this).birthday));
                UserSession.getInstance().saveHeight(getPersonalInfo(PublishMarriageSixActivity.this).height);
                PublishMarriageSixActivity.onDiscardClicked(PublishMarriageSixActivity.this);
            }

            @Override
            public void onFail(int code, String msg) {
                Logger.debug(msg);
                dismissLoading();
                // Code -1 shows a fixed network-failure message, and other codes show the server's
                // message; the screen stays open so the user can retry.
                if (code == -1) {
                    ToastUtil2.show("网络连接失败，请检查网络重试");
                } else {
                    ToastUtil2.show(msg);
                }

            }
        });

    }


    private void showTextLength(int currentLength) {
        // At 140 and above the count is wrapped in an HTML font tag and rendered through
        // Html.fromHtml in color #ff2c55; for example, 140 shows as a colored 140 followed by
        // /140.
        if (currentLength >= 140) {
            String change = "<font color=\"#ff2c55\">" + currentLength + "</font>";
            tvMaxLength.setText(Html.fromHtml(change + "/" + 140));
        } else {
            tvMaxLength.setText(currentLength + "/" + 140);
        }
    }


    @OnClick({R.id.tv_next, R.id.tv_pre})
    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_next) {
            // Guard against repeated taps: a fast click returns without storing or navigating.
            if (ClickUtil.isFastClick(6)) {
                return;
            }

            // Stores the trimmed text as the requirement before handing the record to the seventh
            // step.
            personalInfo.requirement = etInput.getText().toString().trim();
            Navigator.startPublishMarriageSeven(this, personalInfo);
        } else if (view.getId() == R.id.tv_pre) {
            // The back button finishes only this screen and returns to the previous one in the
            // back stack.
            finish();
        }

    }


    /**
     * Applies the shared divider, title, button and top-line colors, 8 dp top padding and a 300 x
     * 225 dp size to a picker, then returns the same instance for chaining. Gravity is set to
     * center here, so a caller that wants another gravity must set it afterwards.
     */
    public BasePicker styleWheelPicker(BasePicker picker) {
        WheelView.WheelStyle style1 = new WheelView.WheelStyle();
        style1.setColor(getResources().getColor(R.color.primaryDividerColor));
        picker.setWheelStyle(style1);
        picker.setDividerColor(getResources().getColor(R.color.primaryDividerColor));
        picker.setTitleTextColor(getResources().getColor(R.color.TextColorPrimary));
        picker.setCancelTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setTopLineColor(getResources().getColor(R.color.divider_color));
        picker.setGravity(Gravity.CENTER);
        picker.setTopPadding(DensityUtils.dp2px(this, 8));

        picker.setSize(DensityUtils.dp2px(this, 300), DensityUtils.dp2px(this, 225));
        picker.setCancelable(true);

        return picker;
    }


}

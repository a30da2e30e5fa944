/*
 * Step three of seven in publishing or editing a marriage profile: the user picks monthly income,
 * housing and car status from wheel pickers. The choices are stored in the PersonalInfo record
 * from the Intent before it is passed to the fourth step. Each choice is saved as the option's
 * 1-based position in string form, and hasValue treats null, empty or "0" as unset.
 * bindPersonalInfo turns stored codes back into labels, and updateFormState enables the next
 * button only once all three are set. The close button offers to save through HomeApi or to
 * discard, and both paths end the flow through exitActivity.
 */
package com.mm.michat.collect.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.collect.widget.wheelview.view.WheelView;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.PersonalInfo;

import unnamed.HomeApi;
import unnamed.StatusBarHelper;
import unnamed.HttpCallback;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.AvatarHelper;
import unnamed.ToastUtil2;
import unnamed.AppManager;
import unnamed.AlertDialogBuilder;
import unnamed.LiveDialogHelper;
import unnamed.OptionPicker;
import androidx.core.content.ContextCompat;
import unnamed.BasePicker;
import unnamed.DensityUtils;
import unnamed.Navigator;
import unnamed.ClickUtil;

public class PublishMarriageThrActivity extends MichatBaseActivity {

    @BindView(R.id.iv_head)
    public ImageView iv_head;

    @BindView(R.id.tv_name)
    public TextView tv_name;

    @BindView(R.id.layout_monthly_income)
    public RelativeLayout layout_monthly_income;

    @BindView(R.id.stv_monthly_income)
    public TextView stv_monthly_income;

    @BindView(R.id.layout_room)
    public RelativeLayout layout_room;

    @BindView(R.id.stv_room)
    public TextView stv_room;

    @BindView(R.id.layout_car)
    public RelativeLayout layout_car;

    @BindView(R.id.stv_car)
    public TextView stv_car;

    @BindView(R.id.tv_next)
    public TextView tv_next;

    /**
     * Profile record shared along the flow. It is replaced by the Intent's Parcelable in initView,
     * and the picker callbacks write the income, house and car codes into it.
     */
    private PersonalInfo personalInfo = new PersonalInfo();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_publish_marriage_thr;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StatusBarHelper.setStatusBarLightMode(this, true);
    }

    @Override
    public void initView() {

        Intent intent = getIntent();
        // The record is bound and the step title set only when there is an Intent; without one the
        // empty default record stays and bindPersonalInfo is not run.
        if (intent != null) {
            personalInfo = intent.getParcelableExtra("personalInfo");
            if (personalInfo == null) {
                personalInfo = new PersonalInfo();
            }
            bindPersonalInfo(personalInfo);
            // The title says modify when update_marriage is 1 and publish otherwise, followed by
            // the step marker 3/7.
            titleBar.setCenterText((personalInfo.update_marriage == 1 ? "修改" : "发布") + "征婚信息（3/7）", R.color.TextColorPrimary3);
        }
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(PublishMarriageThrActivity.this, R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        titleBar.setLeftImage(R.drawable.close_black);
        AvatarHelper.applyTitleStyle(titleBar.getCenterView());
        titleBar.setTitleBarCall(this);
    }

    @Override
    public void left_1_click(boolean isDobleClick) {
        // Handles the close button. A dialog that cannot be dismissed forces a choice: save
        // through submitMarriage, or close the flow without saving.
        AlertDialogBuilder dialog = new AlertDialogBuilder(this).builder();
        dialog.setMessage("征婚资料已修改，退出前是否保存？");
        dialog.setPositiveButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSaveClicked(PublishMarriageThrActivity.this);
            }
        });

        dialog.setNegativeButton("不保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDiscardClicked(PublishMarriageThrActivity.this);
            }
        });
        dialog.setCancelable(false);
        dialog.show();

    }

    @Override
    public void initTopTitleBar() {
    }

    /**
     * Finishes each activity tracked by AppManager whose class name contains "PublishMarriage",
     * this one included, which closes the whole publishing flow.
     */
    private void exitActivity() {
        for (Activity activity : AppManager.getInstance().getActivityList()) {
            if (activity.getClass().getName().contains("PublishMarriage")) {
                activity.finish();
            }
        }
    }

    /**
     * Income picker: option position p is stored as p + 1, so 6000-10000元 at position 2 is saved
     * as "3".
     */
    private void showIncomePicker() {

        String[] option1s = {"4000元及以下", "4000-6000元", "6000-10000元", "10000-20000元", "20000元以上"};

        OptionPicker picker = new OptionPicker(this, option1s);

        // Shared styling runs first, so the bottom gravity set next overrides the center gravity
        // applied inside styleWheelPicker.
        picker = (OptionPicker) styleWheelPicker(picker);

        picker.setCycleDisabled(true);
        picker.setGravity(Gravity.BOTTOM);

        // -1 is the color int 0xFFFFFFFF, which is opaque white.
        picker.setBackgroundColor(-1);
        try {
            // The wheel starts on the first option, and a stored code moves it to code - 1. A
            // non-numeric code throws; the exception is logged and the first option stays
            // selected.
            picker.setSelectedIndex(0);
            if (personalInfo != null && hasValue(personalInfo.income)) {
                picker.setSelectedIndex(Integer.parseInt(personalInfo.income) - 1);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }

        picker.setOffset(2);
        picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, String option) {

                // Writes the code, shows the label, then refreshes the form, so the stored value,
                // the row text and the next-button state stay in step.
                personalInfo.income = (position + 1) + "";

                stv_monthly_income.setText(option);

                refreshForm(PublishMarriageThrActivity.this);
            }
        });

        picker.show();
    }


    private void showCarPicker() {

        // Same pattern as the income picker with two options: 已购车 is stored as "1" and 未购车 as "2".
        String[] option1s = {"已购车", "未购车"};

        OptionPicker picker = new OptionPicker(this, option1s);

        picker = (OptionPicker) styleWheelPicker(picker);

        picker.setCycleDisabled(true);
        picker.setGravity(Gravity.BOTTOM);

        picker.setBackgroundColor(-1);
        try {
            picker.setSelectedIndex(0);
            if (personalInfo != null && hasValue(personalInfo.have_car)) {
                picker.setSelectedIndex(Integer.parseInt(personalInfo.have_car) - 1);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }

        picker.setOffset(2);
        picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, String option) {

                personalInfo.have_car = (position + 1) + "";

                stv_car.setText(option);

                refreshForm(PublishMarriageThrActivity.this);
            }
        });

        picker.show();
    }


    private void showHousePicker() {

        // 已购房 is stored as "1", 与父母同住 as "2" and 未购房 as "3"; bindPersonalInfo maps these codes
        // back to the same labels.
        String[] option1s = {"已购房", "与父母同住", "未购房"};

        OptionPicker picker = new OptionPicker(this, option1s);

        picker = (OptionPicker) styleWheelPicker(picker);

        picker.setCycleDisabled(true);
        picker.setGravity(Gravity.BOTTOM);

        picker.setBackgroundColor(-1);
        try {
            picker.setSelectedIndex(0);
            if (personalInfo != null && hasValue(personalInfo.have_house)) {
                picker.setSelectedIndex(Integer.parseInt(personalInfo.have_house) - 1);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }

        picker.setOffset(2);
        picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, String option) {

                personalInfo.have_house = (position + 1) + "";

                stv_room.setText(option);

                refreshForm(PublishMarriageThrActivity.this);
            }
        });

        picker.show();
    }


    @OnClick({R.id.layout_monthly_income, R.id.layout_room, R.id.layout_car, R.id.tv_next, R.id.tv_pre})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_monthly_income:
                showIncomePicker();
                break;

            case R.id.layout_room:
                showHousePicker();
                break;

            case R.id.layout_car:
                showCarPicker();
                break;

            case R.id.tv_next:

                // Fast-click guard: a repeated tap returns without starting the fourth step.
                if (ClickUtil.isFastClick(3)) {
                    return;
                }

                // The picker callbacks have already written the choices into personalInfo, so the
                // record is passed on as is.
                Navigator.startPublishMarriageFour(this, personalInfo);
                break;
            case R.id.tv_pre:
                // The back button finishes only this screen and returns to the previous one in the
                // back stack.
                finish();
                break;
        }
    }

    /**
     * Fills the header and the three rows from a record, then calls updateFormState to set the row
     * colors and the next button.
     */
    public void bindPersonalInfo(PersonalInfo personalInfo) {

        LiveDialogHelper.loadImageWithDefault(personalInfo.headpho, iv_head, UserSession.getInstance().getUserSex());
        if (!StringUtils.isEmpty(personalInfo.nickname)) {
            tv_name.setText(personalInfo.nickname);
        } else {
            tv_name.setText(personalInfo.usernum);
        }

        if (hasValue(personalInfo.income)) {
            // The leading empty entry lets the stored 1-based code index the array directly; for
            // example, income "3" yields 6000-10000元. Codes must lie between 1 and 5.
            String[] option1s = {"", "4000元及以下", "4000-6000元", "6000-10000元", "10000-20000元", "20000元以上"};
            stv_monthly_income.setText(option1s[Integer.parseInt(personalInfo.income)]);
            stv_monthly_income.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }

        if (hasValue(personalInfo.have_house)) {
            // Only "1" and "2" are matched explicitly, so any other set code, such as "3", shows
            // 未购房.
            if ("1".equals(personalInfo.have_house)) {
                stv_room.setText("已购房");
            } else if ("2".equals(personalInfo.have_house)) {
                stv_room.setText("与父母同住");
            } else {
                stv_room.setText("未购房");
            }

            stv_room.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }

        if (hasValue(personalInfo.have_car)) {
            // Any set code other than "1" shows 未购车.
            if ("1".equals(personalInfo.have_car)) {
                stv_car.setText("已购车");
            } else {
                stv_car.setText("未购车");
            }
            stv_car.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }

        updateFormState();
    }

    /**
     * 默认不能点击，当全部项填写后激活
     */
    private void updateFormState() {

        // Counts the fields that are set. For example, income and house set but have_car "0" gives
        // 2, so next stays disabled with the inactive background.
        float completeState = 0.0f;
        if (hasValue(personalInfo.income)) {
            completeState++;
            stv_monthly_income.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }

        if (hasValue(personalInfo.have_house)) {
            completeState++;
            stv_room.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }

        if (hasValue(personalInfo.have_car)) {
            completeState++;
            stv_car.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }

        if (3.0f == completeState) {
            tv_next.setBackgroundResource(R.drawable.bg_set_info_true);
            tv_next.setEnabled(true);
        } else {
            tv_next.setBackgroundResource(R.drawable.bg_set_info_false);
            tv_next.setEnabled(false);
        }
    }

    /**
     * "0" counts as unset along with null and empty, which fits codes that start at 1.
     */
    private boolean hasValue(String value) {
        return !TextUtils.isEmpty(value) && !"0".equals(value);
    }

    /**
     * Static bridges let the dialog and save callbacks reach this instance's private methods and
     * record.
     */
    public static void onSaveClicked(PublishMarriageThrActivity activity) {
        activity.submitMarriage();
    }

    public static void onDiscardClicked(PublishMarriageThrActivity activity) {
        activity.exitActivity();
    }

    public static PersonalInfo getPersonalInfo(PublishMarriageThrActivity activity) {
        return activity.personalInfo;
    }

    /**
     * Lets the picker callbacks re-run updateFormState after each choice.
     */
    public static void refreshForm(PublishMarriageThrActivity activity) {
        activity.updateFormState();
    }

    private void submitMarriage() {
        showLoading("提交中");
        // Sends the record with whatever codes have been picked so far; it does not wait for all
        // three to be set.
        new HomeApi().savePersonalInfo(personalInfo, new HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.debug(response);
                dismissLoading();
                showShortToast("保存成功");
                // After a successful save, verify, nickname, area, the age worked out from
                // birthday, and height are copied into UserSession, then the flow is closed.
                UserSession.getInstance().saveIsSystemUser(getPersonalInfo(PublishMarriageThrActivity.this).verify);
                UserSession.getInstance().saveNickname(getPersonalInfo(PublishMarriageThrActivity.this).nickname);
                UserSession.getInstance().saveArea(getPersonalInfo(PublishMarriageThrActivity.this).area);
                UserSession.getInstance().saveAge(LiveDialogHelper.getAgeFromBirthday(getPersonalInfo(PublishMarriageThrActivity.this).birthday));
                UserSession.getInstance().saveHeight(getPersonalInfo(PublishMarriageThrActivity.this).height);
                onDiscardClicked(PublishMarriageThrActivity.this);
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

    /**
     * Applies shared colors, 8 dp top padding and a 300 x 225 dp size to a picker, sets center
     * gravity, and returns the same instance so callers can override settings afterwards.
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

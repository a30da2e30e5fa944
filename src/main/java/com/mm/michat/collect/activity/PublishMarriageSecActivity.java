/*
 * Second screen of a marriage-profile form. It shows the user's avatar and name and lets them pick
 * a marital status and an expected marriage time from bottom wheel pickers. Each pick is stored in
 * the shared PersonalInfo as a 1-based numeric string. The next button works only when both values
 * are set, and it passes that PersonalInfo to a female or male flow depending on the session sex.
 * Closing from the title bar asks whether to save: saving posts the info, updates UserSession and
 * finishes every PublishMarriage screen, while not saving just finishes them.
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

import unnamed.AlertDialogBuilder;
import unnamed.Navigator;
import unnamed.AppManager;
import unnamed.AvatarHelper;
import unnamed.BasePicker;
import unnamed.ClickUtil;
import androidx.core.content.ContextCompat;
import unnamed.DensityUtils;
import unnamed.HomeApi;
import unnamed.HttpCallback;
import unnamed.LiveDialogHelper;
import unnamed.Logger;
import unnamed.OptionPicker;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil2;

public class PublishMarriageSecActivity extends MichatBaseActivity {

    /**
     * Starts as an empty instance so the field is never null; initView replaces it with the parcel
     * from the intent, or a new one if that extra is absent.
     */
    private PersonalInfo personalInfo = new PersonalInfo();

    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.tv_next)
    public TextView tv_next;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_xo)
    public TextView tv_xo;
    @BindView(R.id.layout_emotion)
    public RelativeLayout layoutEmotion;
    @BindView(R.id.tv_emotion)
    public TextView tvEmotion;
    @BindView(R.id.layout_xo_time)
    public RelativeLayout layout_xo_time;



    /**
     * One handler serves all four clickable views and dispatches on the view id.
     */
    @OnClick({R.id.layout_emotion,R.id.layout_xo_time,R.id.tv_pre,R.id.tv_next})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.layout_emotion:
                // Option index i is stored as code i+1, so picking the third entry (index 2) saves
                // "3", which showInfo maps back to the same label.
                final String[] emotion = new String[]{"未婚", "离异", "离异带子女", "丧偶"};
                OptionPicker picker = (OptionPicker) decorateWheel(new OptionPicker(this, emotion));
                picker.setCycleDisabled(true);
                picker.setGravity(Gravity.BOTTOM);
                picker.setBackgroundColor(-1);
                try {
                    // Preselects the stored value: code "3" selects index 2. A non-numeric code
                    // makes parseInt throw; the exception is logged and the picker keeps its
                    // default selection.
                    if(isFilled(personalInfo.marital_status)) {
                        picker.setSelectedIndex(Integer.parseInt(personalInfo.marital_status) - 1);
                    }

                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }
                picker.setOffset(2);
                picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
                    @Override
                    public void onOptionSelected(int position, String option) {
                        // Written through the static accessor, which returns this activity's own
                        // personalInfo, so the change is what tv_next later forwards and what
                        // submitInfo sends.
                        getPersonalInfo(PublishMarriageSecActivity.this).marital_status = position + 1 + "";
                        tvEmotion.setText(emotion[position]);
                        tvEmotion.setTextColor(ContextCompat.getColor(PublishMarriageSecActivity.this, R.color.TextColorFinal));
                        // Re-checks both fields so the next button turns on as soon as the second
                        // value is picked.
                        refreshNextButton();
                    }
                });
                picker.show();
                break;
            case R.id.layout_xo_time:
                showMarryTimePicker();
                break;
            case R.id.tv_pre:
                finish();
                break;
            case R.id.tv_next:
                // Rapid repeated taps are ignored (as decided by ClickUtil), so the next screen is
                // not opened twice.
                if (ClickUtil.isFastClick(2)){
                    return;
                }
                // Only a session sex of "2" goes to the female flow; any other value, including
                // null, goes to the male flow.
                if ("2".equals(UserSession.getInstance().getUserSex())){
                    Navigator.openFemaleFlow(this,personalInfo);
                }else {
                    Navigator.openMaleFlow(this,personalInfo);
                }
                break;
        }
    }

    /**
     * Same pattern as the marital-status picker, but for marry_time: option i becomes code i+1,
     * and a stored code preselects index code-1.
     */
    private void showMarryTimePicker(){
        final String[] emotion = new String[]{"可以闪婚", "一年内结婚", "二年内结婚", "时机成熟才结婚"};
        OptionPicker picker = (OptionPicker) decorateWheel(new OptionPicker(this, emotion));
        picker.setCycleDisabled(true);
        picker.setGravity(Gravity.BOTTOM);
        picker.setBackgroundColor(-1);
        try {
            if(isFilled(personalInfo.marry_time)) {
                picker.setSelectedIndex(Integer.parseInt(personalInfo.marry_time) - 1);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        picker.setOffset(2);
        picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, String option) {
                getPersonalInfo(PublishMarriageSecActivity.this).marry_time = position + 1 + "";
                tv_xo.setText(emotion[position]);
                tv_xo.setTextColor(ContextCompat.getColor(PublishMarriageSecActivity.this, R.color.TextColorFinal));
                refreshNextButton();
            }
        });
        picker.show();
    }

    /**
     * Finishes every activity tracked by AppManager whose class name contains "PublishMarriage".
     * This closes this screen and the other steps of the flow in one go.
     */
    private void exitActivity() {
        for (Activity activity : AppManager.getInstance().getActivities()) {
            if (activity.getClass().getName().contains("PublishMarriage")) {
                activity.finish();
            }
        }
    }

    /**
     * Only starts the submit. The screens close later, in submitInfo's success callback, and stay
     * open if the save fails.
     */
    public static void saveAndExit( PublishMarriageSecActivity activity) {
        activity.submitInfo();

    }

    public static void exitEditing( PublishMarriageSecActivity activity) {
        activity.exitActivity();
    }

    /**
     * Returns the live field, not a copy, so anonymous listeners that write through it change this
     * activity's state.
     */
    public static PersonalInfo getPersonalInfo( PublishMarriageSecActivity activity) {
        return activity.personalInfo;
    }

    public static void refreshNextButton(PublishMarriageSecActivity activity) {
        activity.refreshNextButton();
    }

    /**
     * Counts how many of the two fields are filled and colors the label of each filled one. The
     * button is styled as active and enabled only when the count reaches 2.
     */
    private void refreshNextButton() {
        int i = 0;
        if(isFilled(personalInfo.marital_status)) {
            i++;
            tvEmotion.setTextColor(ContextCompat.getColor(PublishMarriageSecActivity.this, R.color.TextColorFinal));
        }
        if(isFilled(personalInfo.marry_time)) {
            i++;
            tv_xo.setTextColor(ContextCompat.getColor(PublishMarriageSecActivity.this, R.color.TextColorFinal));
        }
        if( 2 == i) { // 检测是否全部选中
            tv_next.setBackgroundResource(R.drawable.bg_set_info_true);
            tv_next.setEnabled(true);
        } else {
            tv_next.setBackgroundResource(R.drawable.bg_set_info_false);
            tv_next.setEnabled(false);
        }
    }

    // "0" means nothing has been selected yet
    private boolean isFilled(String value) {
        // Treats null, the empty string and "0" as not selected, so any other string, even a
        // non-numeric one, counts as filled.
        return !TextUtils.isEmpty(value) && !"0".equals(value);
    }


    /**
     * Shows a loading indicator and sends personalInfo. On success it copies several fields into
     * UserSession and exits the flow. On failure it only shows a toast and leaves the user on this
     * screen.
     */
    private void submitInfo() {
        showLoading("提交中");
        new HomeApi().savePersonalInfo(personalInfo, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Logger.d(result);
                dismissLoading();
                showShortToast("保存成功");
                //更新用户信息
                UserSession.getInstance().saveIsSystemUser(getPersonalInfo(PublishMarriageSecActivity.this).verify);
                UserSession.getInstance().saveNickname(getPersonalInfo(PublishMarriageSecActivity.this).nickname);
                UserSession.getInstance().saveArea(getPersonalInfo(PublishMarriageSecActivity.this).area);
                // The stored age is computed from the birthday by LiveDialogHelper, not taken from
                // a field.
                UserSession.getInstance().saveAge(LiveDialogHelper.getAgeFromBirthday(getPersonalInfo(PublishMarriageSecActivity.this).birthday));
                UserSession.getInstance().saveHeight(getPersonalInfo(PublishMarriageSecActivity.this).height);
                exitEditing(PublishMarriageSecActivity.this);
            }

            @Override
            public void onFail(int code,String msg) {
                Logger.d(msg);
                dismissLoading();
                // A code of -1 gets a fixed network-error message; any other code shows the
                // message from the server.
                if (code == -1) {
                    ToastUtil2.showToast("网络连接失败，请检查网络重试");
                } else {
                    ToastUtil2.showToast(msg);
                }

            }
        });
    }

    /**
     * Applies the shared colors, padding, size and outside-tap cancel to any picker and returns
     * the same object, so callers can cast it back to OptionPicker. It sets CENTER gravity, which
     * both callers then override with BOTTOM.
     */
    public BasePicker decorateWheel(BasePicker picker) {
        WheelView.WheelStyle style = new WheelView.WheelStyle();
        style.setColor(getResources().getColor(R.color.primaryDividerColor));
        picker.setWheelStyle(style);
        picker.setDividerColor(getResources().getColor(R.color.primaryDividerColor));
        picker.setTitleTextColor(getResources().getColor(R.color.TextColorPrimary));
        picker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setCancelTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setTopLineColor(getResources().getColor(R.color.divider_color));
        picker.setGravity(Gravity.CENTER);
        // Padding and size are given in dp and converted to pixels for the current screen density.
        picker.setTopPadding(DensityUtils.dp2px(this, 8));
        picker.setSize(DensityUtils.dp2px(this, 300), DensityUtils.dp2px(this, 225));
        picker.setCanceledOnTouchOutside(true);
        return picker;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // If there is no intent, the default empty personalInfo is kept, and both the title text
        // and showInfo are skipped.
        if (intent != null) {
            personalInfo = intent.getParcelableExtra("personalInfo");
            if (personalInfo == null){
                personalInfo = new PersonalInfo();
            }
            // update_marriage == 1 picks the "edit" title over "publish"; in both cases the title
            // marks this as step 2 of 7.
            titleBar.setCenterText((personalInfo.update_marriage == 1?"修改":"发布")+"征婚信息（2/7）",R.color.TextColorPrimary3);
            showInfo(personalInfo);
        }
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        titleBar.setLeftImage(R.drawable.close_black);
        AvatarHelper.applyTextStyle(titleBar.getCenterView());

        // Registers this activity for title-bar callbacks, so tapping the close image reaches
        // left_1_click.
        titleBar.setTitleBarCall(this);
    }

    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void left_1_click(boolean leftImage) {
        // Shows a dialog that cannot be dismissed by cancelling: "save" submits and closes only on
        // success, while "don't save" finishes all PublishMarriage screens at once.
        final AlertDialogBuilder builder = new AlertDialogBuilder(this).builder();
        builder.setMessage("征婚资料已修改，退出前是否保存？");
        builder.setPositiveButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndExit(PublishMarriageSecActivity.this);
            }
        });
        builder.setNegativeButton("不保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitEditing(PublishMarriageSecActivity.this);
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setLightStatusBar(PublishMarriageSecActivity.this,true);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_publish_marriage_sec;
    }


    public void showInfo( PersonalInfo info){
        // The avatar's default image is chosen from the session user's sex.
        LiveDialogHelper.loadImageWithDefault(info.headpho, iv_head, UserSession.getInstance().getUserSex());
        // Falls back to the user number when there is no nickname.
        if (!StringUtils.isEmpty(info.nickname)) {
            tv_name.setText(info.nickname);
        } else {
            tv_name.setText(info.usernum);
        }
        if(isFilled(info.marital_status)) {
            if("1".equals(info.marital_status)){
                tvEmotion.setText("未婚");
            }else if("2".equals(info.marital_status)){
                tvEmotion.setText("离异");
            }else if("3".equals(info.marital_status)){
                tvEmotion.setText("离异带子女");
            }else {
                tvEmotion.setText("丧偶");
            }
            tvEmotion.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        } else {
            tvEmotion.setText("请选择当前婚姻状态");
        }
        if(isFilled(info.marry_time)) {
            if("1".equals(info.marry_time)){
                tv_xo.setText("可以闪婚");
            }else if("2".equals(info.marry_time)){
                tv_xo.setText("一年内结婚");
            }else if("3".equals(info.marry_time)){
                tv_xo.setText("二年内结婚");
            }else {
                // As with marital status, any filled code other than 1 to 3 falls through to the
                // last option.
                tv_xo.setText("时机成熟才结婚");
            }
            tv_xo.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));

        } else {
            tv_xo.setText("请选择结婚时间");
        }

        // Sets the next button's state from the loaded values, so a profile that already has both
        // fields can continue at once.
        refreshNextButton();
    }
    
}

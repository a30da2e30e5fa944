/*
 * Drives one step of a multi-page form in which the user picks three wishes from bottom-sheet
 * OptionPickers: monthly income, car and house. Choices are stored on a PersonalInfo taken from
 * the "personalInfo" intent extra. Each picker writes "-1" for its first option and the index as a
 * string for the others, and updateNextButton enables Next only when all three fields hold a value
 * that hasValue accepts. Picker selections set hasUnsavedChanges, which decides whether closing
 * asks to save through HomeApi before finishing every activity whose class name contains
 * "PublishMarriage".
 */
package com.mm.michat.collect.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Iterator;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.collect.widget.wheelview.view.WheelView;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.PersonalInfo;

import unnamed.Navigator;
import unnamed.AlertDialogBuilder;
import unnamed.AppManager;
import unnamed.BasePicker;
import androidx.core.content.ContextCompat;
import unnamed.DensityUtils;
import unnamed.HomeApi;
import unnamed.HttpCallback;
import unnamed.LiveDialogHelper;
import unnamed.Logger;
import unnamed.OptionPicker;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.ClickUtil;
import unnamed.ToastUtil2;
import unnamed.AvatarHelper;

public class PublishMarriageGirlFivActivity extends MichatBaseActivity {

    @BindView(R.id.tv_next)
    public TextView tv_next;

    @BindView(R.id.iv_head)
    public ImageView iv_head;

    @BindView(R.id.tv_name)
    public TextView tv_name;

    @BindView(R.id.stv_monthly_income_wish)
    public TextView stv_monthly_income_wish;

    @BindView(R.id.layout_monthly_income_wish)
    public RelativeLayout layout_monthly_income_wish;

    @BindView(R.id.stv_car_wish)
    public TextView stv_car_wish;

    @BindView(R.id.layout_car_wish)
    public RelativeLayout layout_car_wish;

    @BindView(R.id.stv_room_wish)
    public TextView stv_room_wish;

    @BindView(R.id.layout_room_wish)
    public RelativeLayout layout_room_wish;

    private PersonalInfo personalInfo = new PersonalInfo();

    /**
     * Set only by the three picker listeners; showPersonalInfo does not set it, so values loaded
     * from the intent alone do not trigger the save prompt.
     */
    private boolean hasUnsavedChanges;

    /**
     * 购车条件选择
     * 界面展示: "不限","必须买车","可以没车"
     * 相对应的值：-1,1,2
     */
    private void showCarWishPicker() {
        // The array index is the stored code, except that index 0 is stored as "-1".
        String[] the_car = {"不限","必须买车", "可以没车"};
        OptionPicker picker = new OptionPicker(this, the_car);
        applyPickerStyle(picker);
        picker.setCycleDisabled(true);
        picker.setGravity(Gravity.BOTTOM);
        picker.setBackgroundColor(Color.WHITE);
        try {
            // The picker starts at index 0. A stored code other than "-1" is parsed straight into
            // an index, so "2" selects "可以没车". A value that does not parse is logged and leaves
            // index 0.
            picker.setSelectedIndex(0);
            if (personalInfo != null && hasValue(personalInfo.reg_car)) {
                if ("-1".equals(personalInfo.reg_car)) {
                    picker.setSelectedIndex(0);
                } else {
                    picker.setSelectedIndex(Integer.parseInt(personalInfo.reg_car));
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        picker.setOffset(2);
        picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String item) {
                // "-1" is used instead of "0" because hasValue treats "0" as unset; choosing "不限"
                // still counts as an answer.
                if (index == 0) {  //不限
                    personalInfo.reg_car = "-1";
                } else { //购车
                    personalInfo.reg_car = "" + index;
                }
                stv_car_wish.setText(item);
                // Marks the page as edited and re-checks whether all three wishes are now set.
                hasUnsavedChanges = true;
                updateNextButton();
            }
        });
        picker.show();
    }


    /**
     * 购房条件选择
     * 界面展示: "不限","必须买房","可以没房"
     * 相对应的值：-1,1,2
     */
    private void showHouseWishPicker() {
        String[] the_house = {"不限","必须买房", "可以没房"};
        OptionPicker picker = new OptionPicker(this, the_house);
        applyPickerStyle(picker);
        picker.setCycleDisabled(true);
        picker.setGravity(Gravity.BOTTOM);
        picker.setBackgroundColor(Color.WHITE);
        try {
            picker.setSelectedIndex(0);
            if (personalInfo != null && hasValue(personalInfo.reg_house)) {
                if ("-1".equals(personalInfo.reg_house)) {
                    picker.setSelectedIndex(0);
                } else {
                    picker.setSelectedIndex(Integer.parseInt(personalInfo.reg_house));
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        picker.setOffset(2);
        picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String item) {
                if (index == 0) { //不限
                    personalInfo.reg_house = "-1";
                } else { //购房
                    personalInfo.reg_house = "" + index;
                }
                stv_room_wish.setText(item);
                hasUnsavedChanges = true;
                updateNextButton();
            }
        });
        picker.show();
    }


    //期望月收入
    //收入条件选择
    //界面展示: "不限", "4000元及以下", "4000-6000元", "6000-10000元", "10000-20000元", "20000元以上"
    //相对应的值：-1,1,2,3,4,5
    private void showIncomeWishPicker() {
        // Index 0 maps to "-1" and indexes 1 to 5 map to "1" to "5".
        String[] monthly_income = {"不限","4000元及以下","4000-6000元","6000-10000元","10000-20000元","20000元以上"};
        OptionPicker picker = new OptionPicker(this, monthly_income);
        applyPickerStyle(picker);
        picker.setCycleDisabled(true);
        picker.setGravity(Gravity.BOTTOM);
        picker.setBackgroundColor(Color.WHITE);
        try {
            picker.setSelectedIndex(0);
            if (personalInfo != null && hasValue(personalInfo.reg_income)) {
                if ("-1".equals(personalInfo.reg_income)) {
                    picker.setSelectedIndex(0);
                } else {
                    // Picking "10000-20000元" stores "4", and this line maps "4" back to index 4.
                    picker.setSelectedIndex(Integer.parseInt(personalInfo.reg_income));
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        picker.setOffset(2);
        picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String item) {
                if (index == 0) { //不限
                    personalInfo.reg_income = "-1";
                } else {
                    // Same mapping as the car and house pickers: for example, picking
                    // "6000-10000元" at index 3 stores "3".
                    personalInfo.reg_income = "" + index;
                }
                stv_monthly_income_wish.setText(item);
                hasUnsavedChanges = true;
                updateNextButton();
            }
        });
        picker.show();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_publish_marriage_girl_fiv;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarDarkMode(this, true);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // When an intent is present, its PersonalInfo (or a fresh one) is shown and used to build
        // the title. The title-bar styling that follows runs in every case.
        if (intent != null) {
            personalInfo = intent.getParcelableExtra("personalInfo");
            if (personalInfo == null) {
                personalInfo = new PersonalInfo();
            }

            showPersonalInfo(personalInfo);
            // update_marriage == 1 switches the verb between edit and publish.
            titleBar.setCenterText((personalInfo.update_marriage == 1 ? "修改" : "发布") + "征婚信息（5/7）", R.color.TextColorPrimary3);
        }

        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this,R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        titleBar.setLeftImage(R.drawable.close_black);
        AvatarHelper.applyTitleStyle(titleBar.getCenterView());
        titleBar.setTitleBarCall(this);

    }

    @OnClick({
            R.id.tv_pre,
            R.id.tv_next,
            R.id.layout_monthly_income_wish,
            R.id.layout_car_wish,
            R.id.layout_room_wish
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pre:
                finish();
                break;
            case R.id.tv_next: {
                //下一步
                if (ClickUtil.isFastClick(888)) {
                    return;
                }
                // The same PersonalInfo instance, holding the wish codes chosen on this page, is
                // handed to the next step.
                Navigator.openNextAfterWishes(this, personalInfo);
                break;
            }
            case R.id.layout_monthly_income_wish:
                showIncomeWishPicker();
                break;
            case R.id.layout_car_wish:
                showCarWishPicker();
                break;
            case R.id.layout_room_wish:
                showHouseWishPicker();
                break;
        }
    }

    public void showPersonalInfo(PersonalInfo p) {
        LiveDialogHelper.loadImageWithDefault(p.headpho, iv_head, UserSession.getInstance().getUserSex());
        if (!StringUtils.isEmpty(p.nickname))
            tv_name.setText(p.nickname);
        else
            tv_name.setText(p.usernum);

        // Fields that hasValue rejects (null, empty or "0") keep the layout's default text and
        // color.
        if (hasValue(p.reg_income)) {
            String[] monthly_income = {"不限","4000元及以下","4000-6000元","6000-10000元","10000-20000元","20000元以上"};
            if ("-1".equals(p.reg_income)) { //不限
                stv_monthly_income_wish.setText("不限");
            } else {
                // The code is used directly as an index into the label array; for example, "5"
                // shows "20000元以上".
                int index = Integer.parseInt(p.reg_income);
                stv_monthly_income_wish.setText(monthly_income[index]);
            }
            stv_monthly_income_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }

        if (hasValue(p.reg_car)) {//购车
            if ("-1".equals(p.reg_car)) { //不限
                stv_car_wish.setText("不限");
            } else {
                // Any car code other than "-1" and "1" is shown as "可以没车".
                if ("1".equals(p.reg_car))
                    stv_car_wish.setText("必须买车");
                else {
                    stv_car_wish.setText("可以没车");
                }
            }
            stv_car_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }

        if (hasValue(p.reg_house)) {
            if ("-1".equals(p.reg_house)) { //不限
                stv_room_wish.setText("不限");
            } else {
                // A house code other than "-1", "1" or "2" leaves the text unchanged, but the
                // color is still applied below.
                if ("1".equals(p.reg_house))
                    stv_room_wish.setText("必须买房");
                else if ("2".equals(p.reg_house)) {
                    stv_room_wish.setText("可以没房");
                }
            }
            stv_room_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }

        // Sets the Next button's initial state from the loaded values.
        updateNextButton();
    }

    private void updateNextButton() {
        // Counts how many of the three wish fields hold a value; the count is stored in a float
        // and compared with 3.0F.
        float count = 0;
        if (hasValue(personalInfo.reg_income)) {
            stv_monthly_income_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
            count++;
        }
        if (hasValue(personalInfo.reg_car)) {
            count ++;
            stv_car_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }

        if (hasValue(personalInfo.reg_house)) {
            count ++;
            stv_room_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }

        // Next is enabled only when all three fields are set; with two of three set, it stays
        // disabled with the inactive background.
        if (3.0F == count) {
            tv_next.setBackgroundResource(R.drawable.bg_set_info_true);
            tv_next.setEnabled(true);
        } else {
            tv_next.setBackgroundResource(R.drawable.bg_set_info_false);
            tv_next.setEnabled(false);
        }
    }

    private boolean hasValue(String s) {
        boolean isgone_no_one = true;
        // Null, empty and "0" all count as unset, so stored codes must be "-1" or positive to
        // register as answered.
        if (TextUtils.isEmpty(s) || "0".equals(s)) {
            isgone_no_one = false;
        }
        return isgone_no_one;
    }


    private void exitActivity() {
        // Finishes this activity and every other tracked activity whose class name contains
        // "PublishMarriage".
        Iterator<Activity> iterator = AppManager.getInstance().getActivities().iterator();
        while (iterator.hasNext()) {
            Activity act = iterator.next();
            if (act.getClass().getName().contains("PublishMarriage")) {
                act.finish();
            }
        }
    }

    /**
     * Saves through HomeApi behind a loading indicator. On success it refreshes the cached session
     * fields and closes the flow; on failure it shows a network message for errCode -1, otherwise
     * the server message.
     */
    private void submitInfo() {
        showLoading("提交中");
        new HomeApi().savePersonalInfo(personalInfo, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Logger.debug(data);
                dismissLoading();
                showShortToast("保存成功");
                UserSession.getInstance().saveIsSystemUser(personalInfo.verify);//是否已认证
                UserSession.getInstance().saveNickname(personalInfo.nickname);
                UserSession.getInstance().saveArea(personalInfo.area);
                UserSession.getInstance().saveAge(LiveDialogHelper.getAgeFromBirthday(personalInfo.birthday));//解析出birthday的年龄
                UserSession.getInstance().saveHeight(personalInfo.height);//身高
                // Runs only after a successful save, so a failed submit keeps the user on this
                // page.
                exitActivity();

            }

            @Override
            public void onFail(int errCode, String message) {
                Logger.debug(message);
                dismissLoading();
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
        // The save prompt appears only after at least one picker selection on this page. Save
        // closes the flow only when the submit succeeds, while Don't Save closes it at once.
        if (hasUnsavedChanges) {
            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this).builder();
            dialogBuilder.setMessage("征婚资料已修改，退出前是否保存？");
            dialogBuilder.setPositiveButton("保存",new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //保存
                    submitInfo();
                }
            });
            dialogBuilder.setNegativeButton("不保存", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //退出
                    exitActivity();
                }
            });
            dialogBuilder.setCancelable(false);
            dialogBuilder.show();
        } else {
            // With no picker changes, closing finishes the flow without asking.
            exitActivity();
        }
    }

    /**
     * Applies shared colors, padding and size, and returns the same picker so calls can be
     * chained.
     */
    public BasePicker applyPickerStyle(BasePicker picker) {
        WheelView.WheelStyle style = new WheelView.WheelStyle();
        style.setColor(getResources().getColor(R.color.primaryDividerColor));
        picker.setWheelStyle(style);
        picker.setTopLineColor(getResources().getColor(R.color.primaryDividerColor));
        picker.setTitleTextColor(getResources().getColor(R.color.TextColorPrimary));
        picker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setCancelTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setDividerColor(getResources().getColor(R.color.divider_color));
        // Each show method calls this first and then sets Gravity.BOTTOM, so the later call
        // decides where the picker sits.
        picker.setGravity(Gravity.CENTER);
        picker.setTopPadding(DensityUtils.dp2px(this, 8.0F));
        // Fixes the picker at 300 by 225 dp, converted to pixels for the current screen density.
        picker.setSize(DensityUtils.dp2px(this, 300.0F), DensityUtils.dp2px(this, 225.0F));
        picker.setCanceledOnTouchOutside(true);
        return picker;
    }
}

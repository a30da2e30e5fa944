/*
 * Collects the partner-preference step of a multi-step marriage-profile flow: preferred region,
 * age range, height range, hometown and, for users whose session sex is "2", education. initView
 * takes the PersonalInfo passed in the launching Intent, renders it through showPersonalInfo, and
 * each bottom-sheet picker writes its choice back into that same object, updates its label and
 * calls refreshNextButton. updateNextButtonState enables the next button only when every required
 * field holds a valid value, and the next button hands the object on to the following step.
 * Closing with unsaved edits offers to save through HomeApi or to discard; either path finishes
 * every activity of the flow.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.picker.addresspicker.entity.CityEntity;
import com.mm.framework.picker.addresspicker.entity.CountyEntity;
import com.mm.framework.picker.addresspicker.entity.ProvinceEntity;
import com.mm.michat.R;
import com.mm.michat.collect.widget.wheelview.view.WheelView;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.PersonalInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddressPicker;
import unnamed.Navigator;
import unnamed.AppManager;
import unnamed.AlertDialogBuilder;
import unnamed.AvatarHelper;
import unnamed.BasePicker;
import unnamed.ClickUtil;
import androidx.core.content.ContextCompat;
import unnamed.DensityUtils;
import unnamed.DoubleOptionPicker;
import unnamed.HomeApi;
import unnamed.HttpCallback;
import unnamed.Logger;
import unnamed.LiveDialogHelper;
import unnamed.OnAddressSelectedListener;
import unnamed.OnLinkageValueListener;
import unnamed.OptionPicker;
import unnamed.PickerConfig;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil2;

public class PublishMarriageFivActivity extends MichatBaseActivity {
    /**
     * Set by refreshNextButton after any picker confirms a choice; left_1_click reads it to decide
     * whether to ask about saving before leaving.
     */
    private boolean isInfoChanged;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.layout_area_wish)
    public RelativeLayout layout_area_wish;
    @BindView(R.id.layout_age_wish)
    public RelativeLayout layout_age_wish;
    @BindView(R.id.layout_height_wish)
    public RelativeLayout layout_height_wish;
    @BindView(R.id.layout_home_wish)
    public RelativeLayout layout_home_wish;
    @BindView(R.id.tv_next)
    public TextView tv_next;
    @BindView(R.id.layout_study_wish)
    public RelativeLayout layout_study_wish;
    /**
     * Shared state that all pickers read their defaults from and write their results into;
     * initView replaces this instance with the one from the Intent, or with a new one when the
     * extra is absent.
     */
    private PersonalInfo personalInfo = new PersonalInfo();
    @BindView(R.id.stv_area_wish)
    public TextView stv_area_wish;
    @BindView(R.id.stv_age_wish)
    public TextView stv_age_wish;
    @BindView(R.id.stv_height_wish)
    public TextView stv_height_wish;
    @BindView(R.id.stv_home_wish)
    public TextView stv_home_wish;
    @BindView(R.id.stv_study_wish)
    public TextView stv_study_wish;

    /**
     * type selects the target field: 0 is hometown, 1 is area and 2 is reg_area. Addresses are
     * kept as space-separated names ("province city" or "province city county"), while reg_area
     * holds only a province name or "-1".
     */
    private void showAddressPicker(final int type) {
        final AddressPicker picker = new AddressPicker(this);
        PickerConfig.Builder builder = new PickerConfig.Builder()
                .provinceCodeField("code")
                .provinceNameField("name")
                .provinceChildField("city")
                .cityCodeField("code")
                .cityNameField("name")
                .cityChildField("area");

        // Region mode shows only the province wheel, so the stored value is a single name and
        // never a city pair.
        if (type == 2) {
            builder.provinceOnly(true);
            picker.getCityWheelView().setVisibility(View.GONE);
            picker.getCountyWheelView().setVisibility(View.GONE);
        }

        PickerConfig config = builder.build();

        // The field names set above tell the picker which JSON keys hold each level's code, name
        // and children, so this asset must use that layout.
        picker.loadAddressData("city.json", 1, config);

        // Preselects the wheels from the stored value. An empty value, an unparseable value or an
        // exception all fall back to the Beijing default, and "-1" selects the unrestricted "不限"
        // entry.
        if (personalInfo != null) {
            try {
                String address = "";
                if (type == 0) {
                    address = personalInfo.hometown;
                } else if (type == 1) {
                    address = personalInfo.area;
                } else if (type == 2)
                    address = personalInfo.reg_area;

                if (TextUtils.isEmpty(address)) {
                    picker.setDefaultValue("北京", "北京市", "朝阳区");
                } else {

                    if ("-1".equals(address)) {
                        picker.setDefaultValue("不限", "", "");
                    } else {
                    // Only the first two space-separated tokens are used, so a stored county is
                    // dropped. For example "广东 深圳市 南山区" preselects province "广东" and city "深圳市".
                    String[] strings = address.split(" ");
                    String province = "";
                    String city = "";
                    for (int i = 0; i < strings.length; i++) {
                        if (i == 0) {
                            province = strings[0];
                        } else if (i == 1) {
                            city = strings[1];
                        }
                    }
                    // A value holding only a province name, such as a reg_area like "广东",
                    // preselects just that province. Only a blank province falls back to the
                    // default.
                    if (StringUtils.isEmpty(province) || StringUtils.isEmpty(city)) {
                        if (!StringUtils.isEmpty(province)) {
                            picker.setDefaultValue(province, "", "");
                        } else {
                            picker.setDefaultValue("北京", "北京市", "朝阳区");
                        }
                    } else {
                        picker.setDefaultValue(province, city, "");
                    }
                    }
                }
            } catch (Exception e) {
                picker.setDefaultValue("北京", "北京市", "朝阳区");
            }
        } else {
            picker.setDefaultValue("北京", "北京市", "朝阳区");
        }
        picker.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(ProvinceEntity selectedProvince,
                                          CityEntity city,
                                          CountyEntity county) {
                // Builds the value from the selected entities: a province name, or "-1" for "不限",
                // in region mode, and otherwise the space-joined names, with the county left off
                // when it is null.
                String value = "";
                if (type == 2) {
                    if ("不限".equals(selectedProvince.getName())) {
                        value = "-1";
                    } else {
                        value = selectedProvince.getName();
                    }
                } else {
                    if (county == null) {
                        value = selectedProvince.getName() + " " + city.getName();
                    } else {
                        value = selectedProvince
                                .getName() + " " + city.getName() + " " + county.getName();
                    }
                }
                // Only types 0 and 2 write back. For region mode, the label and reg_area take the
                // province name directly from the selected entity.
                if (type == 0) {
                    //家乡
                    stv_home_wish.setText(value);
                    getPersonalInfo(PublishMarriageFivActivity.this).hometown = value;
                    stv_home_wish.setTextColor(ContextCompat.getColor(PublishMarriageFivActivity.this, R.color.TextColorFinal));
                } else if (type == 2) {
                    //地区
                    stv_area_wish.setText(selectedProvince.getName());
                    getPersonalInfo(PublishMarriageFivActivity.this).reg_area = selectedProvince.getName();
                    stv_area_wish.setTextColor(ContextCompat.getColor(PublishMarriageFivActivity.this, R.color.TextColorFinal));
                }
                refreshNextButton(PublishMarriageFivActivity.this);
            }

        });
        // While the user scrolls, the title shows the current province and city items joined
        // together so the selection stays visible.
        picker.getWheelLayout().setOnLinkageSelectedListener(new OnLinkageValueListener() {
            @Override
            public void onLinkageSelected(Object first, Object second, Object third) {
                picker.getTitleView()
                        .setText(String.format("%s%s",
                                picker.getProvinceWheelView().formatItem(first),
                                picker.getCityWheelView().formatItem(second)));
            }
        });
        picker.show();
    }

    /**
     * Education is stored as the option's index in this array, except that index 0 ("不限") is
     * stored as "-1". Because isValidValue rejects "0", the only valid stored values are "-1" and
     * "1" to "5".
     */
    private void showEducationPicker() {
        String[] education = new String[]{"不限", "初中及以下", "高中及中专", "大专", "本科", "硕士及以上"};
        OptionPicker picker = (OptionPicker) applyWheelStyle(new OptionPicker(this, education));
        picker.setCycleDisabled(true);
        picker.setGravity(Gravity.BOTTOM);
        picker.setBackgroundColor(Color.WHITE);

        // Index 0 is set first so that an invalid or absent value, or a parse failure caught
        // below, leaves the first option selected.
        try {
            picker.setSelectedIndex(0);
            if (personalInfo != null && isValidValue(personalInfo.reg_education)) {
                if ("-1".equals(personalInfo.reg_education)) {
                    picker.setSelectedIndex(0);
                } else {
                    // The stored index maps straight back to this array's position, for example
                    // "3" selects "大专". This must stay in step with the array in showPersonalInfo.
                    picker.setSelectedIndex(Integer.parseInt(personalInfo.reg_education));
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }

        picker.setOffset(2);
        picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String item) {
                Logger.debug("???", "index:" + index);
                if (index == 0) {
                    getPersonalInfo(PublishMarriageFivActivity.this).reg_education = "-1";
                } else {
                    getPersonalInfo(PublishMarriageFivActivity.this).reg_education = index + "";
                }
                stv_study_wish.setText(item);
                stv_study_wish.setTextColor(ContextCompat.getColor(PublishMarriageFivActivity.this, R.color.TextColorFinal));
                refreshNextButton(PublishMarriageFivActivity.this);
            }
        });
        picker.show();
    }

    /**
     * Both wheels list ages 19 to 61, which is 43 entries at indexes 0 to 42, followed by "不限" at
     * index 43. An age converts to an index by subtracting 19.
     */
    private void showAgePicker() {
        final List<String> ages = new ArrayList<String>();
        final List<String> ages_value = new ArrayList<String>();
        for (int i = 19; i <= 61; i++) {
            ages.add(i + "");
            ages_value.add(i + "");
        }
        ages.add("不限");
        ages_value.add("不限");
        DoubleOptionPicker picker = (DoubleOptionPicker) applyWheelStyle(new DoubleOptionPicker(this,
                ages,
                ages_value));
        picker.setCycleDisabled(true);
        picker.setGravity(Gravity.BOTTOM);
        picker.setBackgroundColor(Color.WHITE);
        picker.setLabels("岁", "岁");

        try {
            int index1 = 0, index2 = 0;
            // Restores the selection from reg_age in the "start,end" form, where "-1" on either
            // side means unbounded and maps to the last "不限" index. For example "25,30" selects
            // indexes 6 and 11, and "-1,30" selects 43 and 11. A value without a comma leaves the
            // picker's own default.
            if (personalInfo != null && !TextUtils.isEmpty(personalInfo.reg_age) && personalInfo.reg_age.contains(",")) {
                String[] tempAge = personalInfo.reg_age.split(",");
                if ("-1".equals(tempAge[0]) && "-1".equals(tempAge[1])) {
                    index1 = ages.size() - 1;
                    index2 = ages_value.size() - 1;
                } else if ("-1".equals(tempAge[0])) {
                    index1 = ages.size() - 1;
                    index2 = Integer.parseInt(tempAge[1]) - 19;
                } else if ("-1".equals(tempAge[1])) {
                    index1 = Integer.parseInt(tempAge[0]) - 19;
                    index2 = ages_value.size() - 1;
                } else {
                    index1 = Integer.parseInt(tempAge[0]) - 19;
                    index2 = Integer.parseInt(tempAge[1]) - 19;
                }
                picker.setSelectedIndexes(index1, index2);
            }
        } catch (Exception e) {
            // A number that fails to parse resets both wheels to the first entry, age 19.
            picker.setSelectedIndexes(0, 0);
        }
        picker.setOnDoubleOptionSelectedListener(new DoubleOptionPicker.OnDoubleOptionSelectedListener() {

            @Override
            public void onDoubleOptionSelected(int leftIndex, int centerIndex) {
                String ageStart = "";
                String ageEnd = "";
                // When the left wheel is above the right one and is not "不限", the two are swapped
                // so that the start is the smaller age. For example left 11 (30) with right 6 (25)
                // gives 25 to 30. A left "不限" with right 6 gives start "-1" and end 25, shown as
                // "25周岁以下".
                if (leftIndex > centerIndex && leftIndex != (ages.size() - 1)) {
                    ageStart = ages.get(centerIndex);
                    ageEnd = ages_value.get(leftIndex);
                } else {
                    ageStart = ages.get(leftIndex);
                    ageEnd = ages_value.get(centerIndex);
                }
                if ("不限".equals(ageStart)) {
                    ageStart = "-1";
                }
                if ("不限".equals(ageEnd)) {
                    ageEnd = "-1";
                }
                if ("-1".equals(ageStart) && "-1".equals(ageEnd)) {
                    stv_age_wish.setText("不限");
                    getPersonalInfo(PublishMarriageFivActivity.this).reg_age = "-1,-1";
                } else if ("-1".equals(ageStart)) {
                    stv_age_wish.setText(ageEnd + "周岁以下");
                    getPersonalInfo(PublishMarriageFivActivity.this).reg_age = "-1," + ageEnd;
                } else if ("-1".equals(ageEnd)) {
                    stv_age_wish.setText(ageStart + "周岁以上");
                    getPersonalInfo(PublishMarriageFivActivity.this).reg_age = ageStart + ",-1";
                } else if (ageStart.equals(ageEnd)) {
                    stv_age_wish.setText(ageStart + "周岁以上");
                    getPersonalInfo(PublishMarriageFivActivity.this).reg_age = ageStart + ",-1";
                } else {
                    stv_age_wish.setText(ageStart + " - " + ageEnd + "周岁");
                    getPersonalInfo(PublishMarriageFivActivity.this).reg_age = ageStart + "," + ageEnd;
                }
                stv_age_wish.setTextColor(ContextCompat.getColor(PublishMarriageFivActivity.this, R.color.TextColorFinal));
                refreshNextButton(PublishMarriageFivActivity.this);
            }
        });

        picker.show();
    }

    /**
     * Both wheels list heights 140 to 230 cm, which is 91 entries at indexes 0 to 90, followed by
     * "不限" at index 91. A height converts to an index by subtracting 140.
     */
    private void showHeightPicker() {
        final List<String> heights = new ArrayList<String>();
        final List<String> heights_value = new ArrayList<String>();
        for (int i = 140; i <= 230; i++) {
            heights.add(i + "");
            heights_value.add(i + "");
        }
        heights.add("不限");
        heights_value.add("不限");

        DoubleOptionPicker picker = (DoubleOptionPicker) applyWheelStyle(new DoubleOptionPicker(this,
                heights,
                heights_value));

        picker.setCycleDisabled(true);
        try {
            int index1 = 0, index2 = 0;
            // Parses reg_height the same way as reg_age. For example "160,175" selects indexes 20
            // and 35, and "-1,-1" selects 91 on both wheels.
            if (personalInfo != null && !TextUtils.isEmpty(personalInfo.reg_height) && personalInfo.reg_height.contains(",")) {
                String[] tempHeight = personalInfo.reg_height.split(",");
                if ("-1".equals(tempHeight[0]) && "-1".equals(tempHeight[1])) {
                    index1 = heights.size() - 1;
                    index2 = heights_value.size() - 1;
                } else if ("-1".equals(tempHeight[0])) {
                    index1 = heights.size() - 1;
                    index2 = Integer.parseInt(tempHeight[1]) - 140;
                } else if ("-1".equals(tempHeight[1])) {
                    index1 = Integer.parseInt(tempHeight[0]) - 140;
                    index2 = heights_value.size() - 1;
                } else {
                    index1 = Integer.parseInt(tempHeight[0]) - 140;
                    index2 = Integer.parseInt(tempHeight[1]) - 140;
                }
                picker.setSelectedIndexes(index1, index2);
            }
        } catch (Exception e) {
            picker.setSelectedIndexes(0, 0);
        }
        picker.setLabels("cm", "cm");
        picker.setGravity(Gravity.BOTTOM);
        picker.setBackgroundColor(Color.WHITE);
        picker.setOnDoubleOptionSelectedListener(new DoubleOptionPicker.OnDoubleOptionSelectedListener() {

            @Override
            public void onDoubleOptionSelected(int leftIndex, int centerIndex) {
                String heightStart = "";
                String heightEnd = "";
                // Orders the two choices so that the start is never above the end, unless the left
                // wheel is on "不限", which then stands for the missing lower bound. For example
                // left 35 (175) with right 20 (160) is stored as "160,175".
                if (leftIndex > centerIndex && leftIndex != (heights.size() - 1)) {
                    heightStart = heights.get(centerIndex);
                    heightEnd = heights_value.get(leftIndex);
                } else {
                    heightStart = heights.get(leftIndex);
                    heightEnd = heights_value.get(centerIndex);
                }
                if ("不限".equals(heightStart)) {
                    heightStart = "-1";
                }
                if ("不限".equals(heightEnd)) {
                    heightEnd = "-1";
                }
                if ("-1".equals(heightStart) && "-1".equals(heightEnd)) {
                    stv_height_wish.setText("不限");
                    getPersonalInfo(PublishMarriageFivActivity.this).reg_height = "-1,-1";
                } else if ("-1".equals(heightStart)) {
                    stv_height_wish.setText(heightEnd + "cm以下");
                    getPersonalInfo(PublishMarriageFivActivity.this).reg_height = "-1," + heightEnd;
                } else if ("-1".equals(heightEnd)) {
                    stv_height_wish.setText(heightStart + "cm以上");
                    getPersonalInfo(PublishMarriageFivActivity.this).reg_height = heightStart + ",-1";
                } else if (heightStart.equals(heightEnd)) {
                    stv_height_wish.setText(heightStart + "cm以上");
                    getPersonalInfo(PublishMarriageFivActivity.this).reg_height = heightStart + ",-1";
                } else {
                    stv_height_wish.setText(heightStart + " - " + heightEnd + "cm");
                    getPersonalInfo(PublishMarriageFivActivity.this).reg_height = heightStart + "," + heightEnd;
                }
                stv_height_wish.setTextColor(ContextCompat.getColor(PublishMarriageFivActivity.this, R.color.TextColorFinal));
                refreshNextButton(PublishMarriageFivActivity.this);
            }
        });

        picker.show();
    }

    /**
     * Matches by class name, so this activity and every other activity of the flow whose class
     * name contains "PublishMarriage" is finished together.
     */
    private void exitActivity() {
        for (Activity activity : AppManager.getInstance().getActivities()) {
            if (activity.getClass().getName().contains("PublishMarriage")) {
                activity.finish();
            }
        }
    }

    /**
     * The static helpers take the activity explicitly and are called from the anonymous listeners
     * and callbacks to reach its private state and methods.
     */
    public static void onSaveConfirm(PublishMarriageFivActivity activity) {
        activity.saveProfile();
    }

    ;

    public static void onDiscardConfirm(PublishMarriageFivActivity activity) {
        activity.exitActivity();
    }

    ;

    public static PersonalInfo getPersonalInfo(PublishMarriageFivActivity activity) {
        return activity.personalInfo;
    }

    ;

    /**
     * Every picker confirmation goes through here, which marks the form as edited and re-evaluates
     * the next button.
     */
    public static void refreshNextButton(PublishMarriageFivActivity activity) {
        activity.isInfoChanged = true;
        activity.updateNextButtonState();
    }

    ;

    //更新按钮的状态 全部满足下一步按钮才可以使用
    private void updateNextButtonState() {
        // Counts the required fields that are filled and recolours each filled label. Four fields
        // are required, or five when the session sex is "2" and education is added. For example,
        // with the sex not "2" and hometown still empty, the count is 3 of 4 and the button stays
        // disabled.
        float addPlan = 0;
        if (isValidValue(personalInfo.reg_area)) {
            addPlan += 1;
            stv_area_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }
        if (isValidValue(personalInfo.reg_age)) {
            addPlan += 1;
            stv_age_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }
        if (isValidValue(personalInfo.reg_height)) {
            addPlan += 1;
            stv_height_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }
        if (isValidValue(personalInfo.hometown)) {
            addPlan += 1;
            stv_home_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }
        float temp = 4;
        if ("2".equals(UserSession.getInstance().getUserSex())) {
            temp = 5;
            if (isValidValue(personalInfo.reg_education)) {
                addPlan += 1;
                stv_study_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
            }
        }
        if (temp == addPlan) {
            tv_next.setBackgroundResource(R.drawable.bg_set_info_true);
            tv_next.setEnabled(true);
        } else {
            tv_next.setBackgroundResource(R.drawable.bg_set_info_false);
            tv_next.setEnabled(false);
        }
    }

    /**
     * A value counts as filled when it is non-empty and not "0". "-1" passes, so a "不限" choice
     * satisfies the requirement.
     */
    private boolean isValidValue(String value) {
        if (!TextUtils.isEmpty(value) && !"0".equals(value)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends the whole shared PersonalInfo. On success it caches verify, nickname, area, an age
     * computed from birthday, and height in UserSession, then closes the flow through
     * onDiscardConfirm.
     */
    private void saveProfile() {

        showLoading("提交中");
        new HomeApi().savePersonalInfo(personalInfo, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Logger.info(data);
                dismissLoading();
                showShortToast("保存成功");
                UserSession.getInstance().saveIsSystemUser(getPersonalInfo(PublishMarriageFivActivity.this).verify);
                UserSession.getInstance().saveNickname(getPersonalInfo(PublishMarriageFivActivity.this).nickname);
                UserSession.getInstance().saveArea(getPersonalInfo(PublishMarriageFivActivity.this).area);
                UserSession.getInstance().saveAge(LiveDialogHelper.getAgeFromBirthday(getPersonalInfo(PublishMarriageFivActivity.this).birthday));
                UserSession.getInstance().saveHeight(getPersonalInfo(PublishMarriageFivActivity.this).height);
                onDiscardConfirm(PublishMarriageFivActivity.this);
            }

            @Override
            public void onFail(int code, String msg) {
                Logger.info(msg);
                dismissLoading();
                // A code of -1 gets a fixed network-failure message, and any other code shows the
                // message text returned with it.
                if (code == -1) {
                    ToastUtil2.show("网络连接失败，请检查网络重试");
                } else {
                    ToastUtil2.show(msg);
                }
            }
        });
    }

    /**
     * Applies the shared colours, the 300 by 225 dp size and cancel-on-outside-touch, and returns
     * the same picker so callers can cast it back to its concrete type. Its CENTER gravity is
     * overridden by the BOTTOM gravity that callers set afterwards, so the order of these calls
     * matters.
     */
    public BasePicker applyWheelStyle(BasePicker picker) {
        WheelView.WheelStyle wheelViewStyle = new WheelView.WheelStyle();
        wheelViewStyle.setColor(getResources().getColor(R.color.primaryDividerColor));
        picker.setWheelStyle(wheelViewStyle);
        picker.setTopLineColor(getResources().getColor(R.color.primaryDividerColor));
        picker.setTitleTextColor(getResources().getColor(R.color.TextColorPrimary));
        picker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setCancelTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setDividerColor(getResources().getColor(R.color.divider_color));
        picker.setGravity(Gravity.CENTER);
        picker.setTopPadding(DensityUtils.dp2px(this, 8.0F));
        picker.setSize(DensityUtils.dp2px(this, 300.0F), DensityUtils.dp2px(this, 225.0F));
        picker.setCanceledOnTouchOutside(true);
        return picker;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setLightMode(this, true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_publish_marriage_fiv;
    }

    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void initView() {
        // The step title depends on the session sex: sex "2" is shown step 4 of 7 and sees the
        // education row, and others are shown step 5 of 7. update_marriage == 1 switches the
        // wording from publishing to editing.
        Intent intent = getIntent();
        if (intent != null) {
            personalInfo = intent.getParcelableExtra("personalInfo");
            if (personalInfo == null) {
                personalInfo = new PersonalInfo();
            }
            showPersonalInfo(personalInfo);

            if ("2".equals(UserSession.getInstance().getUserSex())) {
                titleBar.setCenterText((personalInfo.update_marriage == 1 ? "修改" : "发布") + "征婚信息（4/7）", R.color.TextColorPrimary3);
                layout_study_wish.setVisibility(View.VISIBLE);
            } else {
                titleBar.setCenterText((personalInfo.update_marriage == 1 ? "修改" : "发布") + "征婚信息（5/7）", R.color.TextColorPrimary3);
            }
        }
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        titleBar.setLeftImage(R.drawable.close_black);
        AvatarHelper.applyTitleStyle(titleBar.getCenterView());
        titleBar.setTitleBarCall(this);
    }

    @Override
    public void left_1_click(boolean twoClick) {
        //检测是否修改过信息
        if (isInfoChanged) {
            AlertDialogBuilder dialog = new AlertDialogBuilder(this).builder();
            dialog.setMessage("征婚资料已修改，退出前是否保存？");
            dialog.setPositiveButton("保存", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSaveConfirm(PublishMarriageFivActivity.this);
                }
            });
            dialog.setNegativeButton("不保存", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDiscardConfirm(PublishMarriageFivActivity.this);
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        } else {
            exitActivity();
        }
    }

    @OnClick({R.id.layout_area_wish, R.id.layout_age_wish, R.id.layout_height_wish, R.id.layout_home_wish
            , R.id.tv_pre, R.id.tv_next, R.id.layout_study_wish})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_area_wish:
                //地区
                showAddressPicker(2);
                break;
            case R.id.layout_age_wish:
                showAgePicker();
                break;
            case R.id.layout_height_wish:
                showHeightPicker();
                break;
            case R.id.layout_home_wish:
                //家乡
                showAddressPicker(0);
                break;
            case R.id.layout_study_wish:
                showEducationPicker();
                break;
            case R.id.tv_pre:
                finish();
                break;
            // isFastClick guards against repeated taps starting the next step twice. The next step
            // also depends on sex, so users with sex "2" and other users follow different routes
            // through the flow.
            case R.id.tv_next:
                if (ClickUtil.isFastClick(5)) {
                    return;
                }
                if ("2".equals(UserSession.getInstance().getUserSex())) {
                    Navigator.startMarriageStepFive(PublishMarriageFivActivity.this, personalInfo);
                } else {
                    Navigator.startMarriageStepSix(PublishMarriageFivActivity.this, personalInfo);
                }
                break;
        }
    }

    /**
     * Renders stored values with the same wording the pickers produce, then recomputes the
     * next-button state. A parse error inside the try stops the remaining age, height and
     * education rendering, but region and hometown are still shown after the catch.
     */
    public void showPersonalInfo(PersonalInfo personalInfo) {
        LiveDialogHelper.loadImageWithDefault(personalInfo.headpho, iv_head, UserSession.getInstance().getUserSex());
        if (!StringUtils.isEmpty(personalInfo.nickname)) {
            tv_name.setText(personalInfo.nickname);
        } else {
            tv_name.setText(personalInfo.usernum);
        }
        try {
            if (isValidValue(personalInfo.reg_age) && personalInfo.reg_age.contains(",")) {
                String[] tempAge = personalInfo.reg_age.split(",");
                if ("-1".equals(tempAge[0]) && "-1".equals(tempAge[1])) {
                    stv_age_wish.setText("不限");
                } else if ("-1".equals(tempAge[0])) {
                    stv_age_wish.setText(tempAge[1] + "周岁以下");
                } else if ("-1".equals(tempAge[1])) {
                    stv_age_wish.setText(tempAge[0] + "周岁以上");
                } else if (tempAge[0].equals(tempAge[1])) {
                    stv_age_wish.setText(tempAge[0] + "周岁以上");
                } else {
                    stv_age_wish.setText(tempAge[0] + " - " + tempAge[1] + "周岁");
                }
                stv_age_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
            }
            if (isValidValue(personalInfo.reg_height) && personalInfo.reg_height.contains(",")) {
                String[] tempHeight = personalInfo.reg_height.split(",");
                if ("-1".equals(tempHeight[0]) && "-1".equals(tempHeight[1])) {
                    stv_height_wish.setText("不限");
                } else if ("-1".equals(tempHeight[0])) {
                    stv_height_wish.setText(tempHeight[1] + "cm以下");
                } else if ("-1".equals(tempHeight[1])) {
                    stv_height_wish.setText(tempHeight[0] + "cm以上");
                } else if (tempHeight[0].equals(tempHeight[1])) {
                    stv_height_wish.setText(tempHeight[0] + "cm以上");
                } else {
                    stv_height_wish.setText(tempHeight[0] + " - " + tempHeight[1] + "cm");
                }
                stv_height_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
            }

            if ("2".equals(UserSession.getInstance().getUserSex())) {
                if (isValidValue(personalInfo.reg_education)) {
                    String[] education = new String[]{"不限", "初中及以下", "高中及中专", "大专", "本科", "硕士及以上"};
                    if ("-1".equals(personalInfo.reg_education)) {
                        stv_study_wish.setText("不限");
                    } else {
                        // Reads the stored education index back into the same option array that
                        // showEducationPicker uses, so "4" displays "本科".
                        stv_study_wish.setText(education[Integer.parseInt(personalInfo.reg_education)]);
                    }
                    stv_study_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
                }
            }
        } catch (Exception e) {
            Logger.debug("???", e.getMessage());
        }
        // Region and hometown are shown exactly as stored, as a province name or a space-joined
        // address, without parsing.
        if (isValidValue(personalInfo.reg_area)) {
            stv_area_wish.setText(personalInfo.reg_area);
            stv_area_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }

        if (isValidValue(personalInfo.hometown)) {
            stv_home_wish.setText(personalInfo.hometown);
            stv_home_wish.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }

        updateNextButtonState();
    }
}

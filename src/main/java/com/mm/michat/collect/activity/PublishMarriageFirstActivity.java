/*
 * Collects the first page of a marriage-listing form: area, birthday, height, tags and hometown,
 * plus education and work when the session sex is "1". initView reads the intent extras, then
 * loadPersonalInfo fetches the profile, and fillView shows it on screen. Each picker and the tag
 * screen write their choice into the shared personalInfo and call updateNextButton, which enables
 * the next button once the required fields are filled. The next button passes personalInfo to the
 * second page. Closing with unsaved picker edits offers saveProfile, which uploads the profile,
 * copies some fields into UserSession and finishes.
 */
package com.mm.michat.collect.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.picker.addresspicker.entity.CityEntity;
import com.mm.framework.picker.addresspicker.entity.CountyEntity;
import com.mm.framework.picker.addresspicker.entity.ProvinceEntity;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.widget.wheelview.view.WheelView;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.ui.activity.SetUserLabelActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.HomeApi;
import unnamed.StatusBarHelper;
import unnamed.AddressPicker;
import unnamed.HttpCallback;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.AvatarHelper;
import unnamed.OnAddressSelectedListener;
import unnamed.ToastUtil2;
import unnamed.AlertDialogBuilder;
import unnamed.LiveDialogHelper;
import unnamed.DatePicker;
import unnamed.PickerConfig;
import unnamed.LinkagePicker;
import unnamed.NumberPicker;
import unnamed.OptionPicker;
import androidx.core.content.ContextCompat;
import unnamed.OnLinkageValueListener;
import unnamed.PrefKeys;
import unnamed.BasePicker;
import androidx.annotation.NonNull;
import unnamed.DensityUtils;
import unnamed.Navigator;
import unnamed.ClickUtil;

public class PublishMarriageFirstActivity extends MichatBaseActivity {
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.layout_area)
    public RelativeLayout layoutArea;
    @BindView(R.id.stv_area)
    public TextView stvArea;
    @BindView(R.id.layout_birthday)
    public RelativeLayout layoutBirthday;
    @BindView(R.id.stv_birthday)
    public TextView stvBirthday;
    @BindView(R.id.layout_height)
    public RelativeLayout layoutHeight;
    @BindView(R.id.stv_height)
    public TextView stvHeight;
    @BindView(R.id.layout_study)
    public RelativeLayout layout_study;
    @BindView(R.id.stv_study)
    public TextView stv_study;
    @BindView(R.id.layout_work)
    public RelativeLayout layoutWork;
    @BindView(R.id.stv_work)
    public TextView stvWork;

    @BindView(R.id.layout_home)
    public RelativeLayout layout_home;
    @BindView(R.id.stv_home)
    public TextView stv_home;
    @BindView(R.id.layout_label)
    public RelativeLayout layoutLabel;
    @BindView(R.id.stv_label)
    public TextView stv_label;

    @BindView(R.id.tv_next)
    public TextView tv_next;

    /**
     * Starts as an empty object so pickers opened before the fetch returns still have a target;
     * loadPersonalInfo replaces it with the server object.
     */
    private PersonalInfo personalInfo = new PersonalInfo();

    /**
     * Set to true by the birthday, height, education and work pickers; left_1_click reads it to
     * decide whether to ask about saving.
     */
    private boolean modified = false;
    /**
     * Read from the "isUpdate" extra; it picks the title wording and becomes update_marriage (1 or
     * 0) on the loaded profile.
     */
    private boolean isUpdate = false;

    private List<String> selectedItems = new ArrayList<>();
    /**
     * These four hold the intent extras from initView until the profile arrives, then they are
     * copied onto it.
     */
    private String introduce;
    private String requirement;
    private String marryTime;
    private ArrayList<String> marriageImages;

    // Enables the next button only when every required field is filled;
    // users with sex "1" also need education and work.
    private void updateNextButton() {
        // Counts filled fields against num (5, or 7 for sex "1"). For example, a sex "1" user with
        // the five shared fields but no work reaches i = 6, not 7, so the button stays disabled.
        int i = 0;
        if (hasValue(personalInfo.birthday)) {
            i++;
            stvBirthday.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }
        if (hasValue(personalInfo.height)) {
            i++;
            stvHeight.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }
        // Area and tags use StringUtils.isEmpty rather than hasValue, so for these two fields a
        // "0" still counts as filled.
        if (!StringUtils.isEmpty(personalInfo.area)) {
            i++;
            stvArea.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }
        // Tags and hometown are counted here, but their text colour is set elsewhere (showLabel,
        // fillView, the address picker).
        if (!StringUtils.isEmpty(personalInfo.label)) {
            i++;
        }
        if (hasValue(personalInfo.hometown)) {
            i++;
        }
        int num = 5;
        String sex = UserSession.getInstance().getUserSex();
        if ("1".equals(sex)) {
            num = 7;
            if (hasValue(personalInfo.education)) {
                i++;
            }
            if (hasValue(personalInfo.work)) {
                i++;
            }
        }
        if (num == i) {
            tv_next.setBackgroundResource(R.drawable.bg_set_info_true);
            tv_next.setEnabled(true);
        } else {
            tv_next.setBackgroundResource(R.drawable.bg_set_info_false);
            tv_next.setEnabled(false);
        }
    }

    private void loadPersonalInfo() {
        // Sends the current personalInfo as the request argument; the callback swaps in a new
        // object, so any later code must read the field, not a saved reference.
        new HomeApi().getPersonalInfo(personalInfo, new HttpCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo h) {
                personalInfo = h;
                // The new object from the server has none of this page's carried values, so the
                // flag and the intent extras are copied onto it before fillView and before it is
                // passed on to the next step.
                personalInfo.update_marriage = isUpdate ? 1 : 0;
                personalInfo.introduce = introduce;
                personalInfo.requirement = requirement;
                personalInfo.marry_time = marryTime;
                personalInfo.marriage_img = marriageImages;
                fillView(personalInfo);
            }

            @Override
            public void onFail(int code, String error) {
                // A code of -1 is treated as a connection failure and gets a fixed message; any
                // other code shows the server's error text.
                if (code == -1) {
                    ToastUtil2.showToast("网络连接失败，请稍后重试");
                } else {
                    ToastUtil2.showToast(error);
                }
            }
        });
    }

    /**
     * Empty and "0" both count as unset, so a numeric field that comes back as "0" (for example
     * height or education) is shown as unfilled.
     */
    private boolean hasValue(String s) {
        if (!TextUtils.isEmpty(s) && !"0".equals(s)) {
            return true;
        }
        return false;
    }

    /**
     * Only reached from the save button in the exit dialog in left_1_click; the loading dialog is
     * dismissed in both callbacks before any toast is shown.
     */
    private void saveProfile() {
        showLoading("提交中");
        new HomeApi().savePersonalInfo(personalInfo, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Logger.info(s);
                dismissLoading();
                showShortToast("保存成功");
                UserSession.getInstance().saveIsSystemUser(personalInfo.verify);
                UserSession.getInstance().saveIsSystemUser(personalInfo.verify);
                UserSession.getInstance().saveNickname(personalInfo.nickname);
                UserSession.getInstance().saveArea(personalInfo.area);
                // The stored age is computed from the birthday string in "year-month-day" form,
                // the same format the birthday picker writes.
                UserSession.getInstance().saveAge(LiveDialogHelper.getAgeFromBirthday(personalInfo.birthday));
                UserSession.getInstance().saveHeight(personalInfo.height);
                // The activity finishes only on success; on failure it stays open so the user can
                // retry or leave without saving.
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                Logger.info(msg);
                dismissLoading();
                if (code == -1) {
                    ToastUtil2.showToast("网络连接失败，请检查网络重试");
                } else {
                    ToastUtil2.showToast(msg);
                }
            }
        });
    }

    private void showBirthdayPicker() {
        // applyPickerStyle sets centre gravity and 8dp padding, so gravity and padding must be set
        // after it to take effect (here bottom and 10dp).
        DatePicker up = (DatePicker) applyPickerStyle(new DatePicker(this));
        up.setCycleDisabled(true);
        up.setGravity(Gravity.BOTTOM);
        up.setBackgroundColor(-1);
        up.setTopPadding(DensityUtils.dp2px(this, 10));
        final Calendar now = Calendar.getInstance();
        int curYear = now.get(Calendar.YEAR);
        int curMonth = now.get(Calendar.MONTH);
        int curDay = now.get(Calendar.DAY_OF_MONTH);
        // Selectable dates run from 1960-01-01 to 2002-12-30.
        up.setRangeEnd(2002, 12, 30);
        up.setRangeStart(1960, 1, 1);
        if (personalInfo != null && hasValue(personalInfo.birthday)) {
            try {
                // Parses a stored "year-month-day" birthday. "1995-06-12" gives
                // setSelectedDate(1995, 6, 12). If a part is missing, such as "1995-06", it falls
                // back to 1990-01-01, and so does a number that cannot be parsed.
                String[] arrDate = personalInfo.birthday.split("-");
                String date = "";
                String month = "";
                String year = "";
                for (int i = 0; i < arrDate.length; i++) {
                    if (i == 0) {
                        year = arrDate[0];
                    }
                    if (i == 1) {
                        month = arrDate[1];
                    }
                    if (i == 2) {
                        date = arrDate[2];
                    }
                }
                if (StringUtils.isEmpty(year) || StringUtils.isEmpty(month) || StringUtils.isEmpty(date)) {
                    up.setSelectedDate(1990, 1, 1);
                } else {
                    int y1 = Integer.valueOf(year);
                    int m1 = Integer.valueOf(month);
                    int d1 = Integer.valueOf(date);
                    up.setSelectedDate(y1, m1, d1);
                }
            } catch (Exception e) {
                Logger.error(e.getMessage());
                up.setSelectedDate(1990, 1, 1);
            }
        } else {
            // With no birthday stored, the wheel opens at 2002-01-01, in the last year of the
            // range.
            up.setSelectedDate(2002, 1, 1);
        }
        up.setOnDateSelectedListener(new DatePicker.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String year, String month, String day) {
                modified = true;
                stvBirthday.setText(LiveDialogHelper.getAgeFromBirthday(year + "-" + month + "-" + day) + "周岁");
                stvBirthday.setTextColor(ContextCompat.getColor(PublishMarriageFirstActivity.this, R.color.TextColorFinal));
                // Stored in the same "year-month-day" form that the parsing above reads back.
                personalInfo.birthday = year + "-" + month + "-" + day;
                updateNextButton();
            }
        });
        up.show();
    }

    /**
     * type 0 edits the hometown and type 1 edits the area; both strings use space-separated
     * "province city [county]", the same form the listener below builds.
     */
    private void showAddressPicker(int type) {
        final AddressPicker addressPicker = new AddressPicker(this);
        // Loads province/city/county data from the "city.json" asset, mapping the JSON field names
        // for codes, names and child lists at each level.
        addressPicker.loadAddressData("city.json", 1
                , new PickerConfig.Builder()
                        .provinceCodeField("code")
                        .provinceNameField("name")
                        .provinceChildField("city")
                        .cityCodeField("code")
                        .cityNameField("name")
                        .cityChildField("area")
                        .build());
        if (personalInfo != null) {
            try {
                String hometown = "";
                if (type == 0) {
                    hometown = personalInfo.hometown;
                } else if (type == 1) {
                    hometown = personalInfo.area;
                }
                // An empty value, an unreadable value or a null profile opens the wheel at the
                // hard-coded Beijing default.
                if (TextUtils.isEmpty(hometown)) {
                    addressPicker.setDefaultValue("北京", "北京市", "朝阳区");
                } else if ("-1".equals(hometown)) {
                    // "-1" stands for no restriction
                    addressPicker.setDefaultValue("不限", "", "");
                } else {
                    // Only the first two space-separated parts are used: "广东 广州 天河" presets
                    // province 广东 and city 广州, and the county is not preset. A one-part value
                    // presets only the province.
                    String[] arrDate = hometown.split(" ");
                    String province = "";
                    String city = "";
                    for (int i = 0; i < arrDate.length; i++) {
                        if (i == 0) {
                            province = arrDate[0];
                        }
                        if (i == 1) {
                            city = arrDate[1];
                        }
                    }
                    if (StringUtils.isEmpty(province) || StringUtils.isEmpty(city)) {
                        if (!StringUtils.isEmpty(province)) {
                            addressPicker.setDefaultValue(province, "", "");
                        } else {
                            addressPicker.setDefaultValue("北京", "北京市", "朝阳区");
                        }
                    } else {
                        addressPicker.setDefaultValue(province, city, "");
                    }
                }
            } catch (Exception e) {
                addressPicker.setDefaultValue("北京", "北京市", "朝阳区");
            }
        } else {
            addressPicker.setDefaultValue("北京", "北京市", "朝阳区");
        }
        addressPicker.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(ProvinceEntity province, CityEntity city, CountyEntity county) {
                String addr = "";
                if (type == 2) {
                    if ("不限".equals(province.getName())) {
                        addr = "-1";
                    } else {
                        addr = province.getName();
                    }
                } else {
                    // With no county chosen, the result is just "province city"; the separator is
                    // a single space so that the split above can read the value back.
                    if (county == null) {
                        addr = province.getName() + " " + city.getName();
                    } else {
                        addr = province.getName() + " " + city.getName() + " " + county.getName();
                    }
                }
                if (type == 0) {
                    stv_home.setText(addr);
                    personalInfo.hometown = addr;
                    stv_home.setTextColor(ContextCompat.getColor(PublishMarriageFirstActivity.this, R.color.TextColorFinal));
                } else if (type == 1) {
                    stvArea.setText(addr);
                    personalInfo.area = addr;
                    stvArea.setTextColor(ContextCompat.getColor(PublishMarriageFirstActivity.this, R.color.TextColorFinal));
                }
                // Every confirmed address goes through updateNextButton, because area and hometown
                // are both required fields.
                updateNextButton();
            }
        });
        // While the wheels scroll, the title shows the province and city currently under the
        // cursor, joined with no separator.
        addressPicker.getWheelLayout().setOnLinkageSelectedListener(new OnLinkageValueListener() {
            @Override
            public void onLinkageSelected(Object first, Object second, Object third) {
                addressPicker.getTitleView().setText(String.format("%s%s", addressPicker.getProvinceWheelView().formatItem(first)
                        , addressPicker.getCityWheelView().formatItem(second)));
            }
        });
        addressPicker.show();
    }

    private void showHeightPicker() {
        NumberPicker up = (NumberPicker) applyPickerStyle(new NumberPicker(this));
        up.setCycleDisabled(true);
        up.setGravity(Gravity.BOTTOM);
        up.setBackgroundColor(Color.WHITE);
        // setOffset controls how many rows show above and below the selected item; the range is
        // 140 to 230 cm in steps of 1.
        up.setOffset(2);
        up.setRange(140, 230, 1);
        up.setLabel("cm");
        // Falls back to 170 when there is no height or the stored text is not an integer.
        if (personalInfo == null || StringUtils.isEmpty(personalInfo.height)) {
            up.setSelectedNumber(170);
        } else {
            try {
                int h = Integer.valueOf(personalInfo.height);
                up.setSelectedNumber(h);
            } catch (Exception e) {
                up.setSelectedNumber(170);
            }
        }
        up.setOnNumberSelectedListener(new NumberPicker.OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int index, Number item) {
                modified = true;
                stvHeight.setText(item.intValue() + " cm");
                personalInfo.height = String.valueOf(item.intValue());
                stvHeight.setTextColor(ContextCompat.getColor(PublishMarriageFirstActivity.this, R.color.TextColorFinal));
                updateNextButton();
            }
        });
        up.show();
    }

    private void showEducationPicker() {
        // Education is stored as a 1-based code into this list: "4" selects index 3 (本科). fillView
        // uses the same list, so the two copies must stay in the same order.
        String[] data = {"初中及以下", "高中及中专", "大专", "本科", "硕士及以上"};
        OptionPicker up = (OptionPicker) applyPickerStyle(new OptionPicker(this, data));
        up.setCycleDisabled(true);
        up.setGravity(Gravity.BOTTOM);
        up.setBackgroundColor(Color.WHITE);
        try {
            // Index 0 is set first so that a failed parse (caught below) or an out-of-range code
            // still leaves a valid selection.
            up.setSelectedIndex(0);
            if (personalInfo != null) {
                if (hasValue(personalInfo.education)) {
                    up.setSelectedIndex(Integer.parseInt(personalInfo.education) - 1);
                }
            }
        } catch (Exception e) {
            Logger.warn(e.getMessage());
        }
        up.setOffset(2);
        up.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String item) {
                Logger.debug("???", "index:" + index);
                // Turns the 0-based wheel index back into the 1-based stored code.
                personalInfo.education = "" + (index + 1);
                stv_study.setText(item);
                stv_study.setTextColor(ContextCompat.getColor(PublishMarriageFirstActivity.this, R.color.TextColorFinal));
                modified = true;
                updateNextButton();
            }
        });
        up.show();
    }

    private void showWorkPicker() {
        ArrayList<String> data = new ArrayList<>();
        // The first column comes from PrefKeys.WORK_CATEGORIES; getWorkItems() supplies the second
        // column by category index, so the two must line up one to one.
        for (int i = 0; i < PrefKeys.WORK_CATEGORIES.length; i++) {
            data.add(PrefKeys.WORK_CATEGORIES[i]);
        }
        List<String[]> dataProvider = PrefKeys.getWorkItems();
        LinkagePicker.LinkageDataProvider dp = new LinkagePicker.LinkageDataProvider() {
            @Override
            public boolean isOnlyTwoLevels() {
                // Two columns only, so provideThirdData returns null and the listener's third
                // value is not used.
                return true;
            }

            @NonNull
            @Override
            public List<String> provideFirstData() {
                return data;
            }

            @NonNull
            @Override
            public List<String> provideSecondData(int firstIndex) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < dataProvider.get(firstIndex).length; i++) {
                    list.add(dataProvider.get(firstIndex)[i]);
                }
                return list;
            }

            @Nullable
            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                return null;
            }
        };

        LinkagePicker na = new LinkagePicker(this, dp);
        na = (LinkagePicker) applyPickerStyle(na);
        na.setCycleDisabled(true);
        na.setGravity(Gravity.BOTTOM);
        na.setBackgroundColor(Color.WHITE);
        if (personalInfo != null && !StringUtils.isEmpty(personalInfo.work)) {
            try {
                // Stored work has the form "category-item". Both names are looked up by text; any
                // that is not found keeps index 0, so an unknown item selects the first item of
                // the matched category.
                String[] arrDate = personalInfo.work.split("-");
                String category = "";
                String item = "";
                for (int i = 0; i < arrDate.length; i++) {
                    if (i == 0) {
                        category = arrDate[0];
                    }
                    if (i == 1) {
                        item = arrDate[1];
                    }
                }
                if (StringUtils.isEmpty(category) || StringUtils.isEmpty(item)) {
                    na.setSelectedIndexes(0, 0);
                } else {
                    int m = 0;
                    int n = 0;
                    // The scan does not stop at a match, so if a name appears more than once the
                    // last match is selected.
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).equals(category)) {
                            m = i;
                        }
                    }
                    for (int j = 0; j < dataProvider.get(m).length; j++) {
                        if (dataProvider.get(m)[j].equals(item)) {
                            n = j;
                        }
                    }
                    na.setSelectedIndexes(m, n);
                }
            } catch (Exception e) {
                na.setSelectedIndexes(0, 0);
            }
        } else {
            na.setSelectedIndexes(0, 0);
        }

        na.setOnLinkageSelectedListener(new LinkagePicker.OnLinkageSelectedListener() {
            @Override
            public void onLinkageSelected(String first, String second, String third) {
                stvWork.setText(first + "-" + second);
                stvWork.setTextColor(ContextCompat.getColor(PublishMarriageFirstActivity.this, R.color.TextColorFinal));
                // Written in the same "category-item" form that the preset parsing above splits on
                // "-".
                personalInfo.work = first + "-" + second;
                modified = true;
                updateNextButton();
            }
        });
        na.show();
    }

    /**
     * Applies the shared colours, 300x225dp size, centre gravity and tap-outside cancel, and
     * returns the picker it was given so callers can cast it back. Callers then override gravity
     * and padding.
     */
    public BasePicker applyPickerStyle(BasePicker up) {
        WheelView.WheelStyle style = new WheelView.WheelStyle();
        style.setColor(getResources().getColor(R.color.primaryDividerColor));
        up.setWheelStyle(style);
        up.setTopLineColor(getResources().getColor(R.color.primaryDividerColor));
        up.setTitleTextColor(getResources().getColor(R.color.TextColorPrimary));
        up.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
        up.setCancelTextColor(getResources().getColor(R.color.colorPrimary));
        up.setDividerColor(getResources().getColor(R.color.divider_color));
        up.setGravity(Gravity.CENTER);
        up.setTopPadding(DensityUtils.dp2px(this, 8));
        up.setSize(DensityUtils.dp2px(this, 300), DensityUtils.dp2px(this, 225));
        up.setCanceledOnTouchOutside(true);
        return up;
    }

    public void showLabel(String labelStr) {
        try {
            if (!StringUtils.isEmpty(labelStr)) {
                // Drops the last character and shows "|" separators as "、": "旅行|音乐|" becomes
                // "旅行、音乐". A non-empty string is required because an empty one would make
                // substring fail.
                String str = labelStr.substring(0, labelStr.length() - 1).replace("|", "、");
                stv_label.setText(str);
                stv_label.setTextColor(ContextCompat.getColor(PublishMarriageFirstActivity.this, R.color.TextColorFinal));
            }
        } catch (Exception e) {
        }
    }

    public void fillView(PersonalInfo personalInfo) {
        // The default avatar is picked from the session sex when headpho cannot be shown.
        LiveDialogHelper.loadImageWithDefault(personalInfo.headpho, iv_head, UserSession.getInstance().getUserSex());

        // Without a nickname, the user number is shown as the name.
        if (!StringUtils.isEmpty(personalInfo.nickname)) {
            tv_name.setText(personalInfo.nickname);
        } else {
            tv_name.setText(personalInfo.usernum);
        }

        if (hasValue(personalInfo.birthday)) {
            stvBirthday.setText(LiveDialogHelper.getAgeFromBirthday(personalInfo.birthday) + "周岁");
            stvBirthday.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }

        if (hasValue(personalInfo.height)) {
            stvHeight.setText(personalInfo.height + "cm");
            stvHeight.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }

        if (!StringUtils.isEmpty(personalInfo.area)) {
            stvArea.setText(personalInfo.area);
            stvArea.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }

        if (!StringUtils.isEmpty(personalInfo.label)) {
            showLabel(personalInfo.label);
        }

        if (hasValue(personalInfo.hometown)) {
            stv_home.setText(personalInfo.hometown);
            stv_home.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
        }

        String sex = UserSession.getInstance().getUserSex();
        // Education and work are shown only for sex "1", the same condition under which initView
        // makes those rows visible.
        if ("1".equals(sex)) {
            if (hasValue(personalInfo.education)) {
                String[] data = {"初中及以下", "高中及中专", "大专", "本科", "硕士及以上"};
                // Maps the 1-based code to its label; a code outside 1 to 5 or non-numeric text
                // throws here.
                stv_study.setText(data[Integer.parseInt(personalInfo.education) - 1]);
                stv_study.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
            }

            if (hasValue(personalInfo.work)) {
                stvWork.setText(personalInfo.work);
                stvWork.setTextColor(ContextCompat.getColor(this, R.color.TextColorFinal));
            }
        }
        // Called last so that the button state matches the freshly loaded profile.
        updateNextButton();
    }

    @Override
    public void initView() {
        Intent intent = this.getIntent();
        if (intent != null) {
            // The extras are read before loadPersonalInfo runs at the end of this method, because
            // its callback copies them onto the loaded profile.
            isUpdate = intent.getBooleanExtra("isUpdate", false);
            String sex = UserSession.getInstance().getUserSex();
            if ("1".equals(sex)) {
                layout_study.setVisibility(View.VISIBLE);
                layoutWork.setVisibility(View.VISIBLE);
            }
            introduce = intent.getStringExtra("introduce");
            requirement = intent.getStringExtra("requirement");
            marryTime = intent.getStringExtra("marry_time");
            marriageImages = intent.getStringArrayListExtra("marriage_img");
            // The title says 修改 for an update and 发布 otherwise; "(1/7)" marks this as the first
            // page of the flow.
            titleBar.setCenterText((isUpdate ? "修改" : "发布") + "征婚信息（1/7）", R.color.TextColorPrimary3);
        }
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        titleBar.setLeftImage(R.drawable.close_black);
        AvatarHelper.applyTitleStyle(titleBar.getCenterView());
        titleBar.setTitleBarCall(this);
        loadPersonalInfo();
    }

    @Override
    public void left_1_click(boolean fromTitleBar) {
        // Without unsaved picker edits the page just closes; otherwise a dialog that cannot be
        // dismissed forces a choice between saving and discarding.
        if (modified) {
            final AlertDialogBuilder builder = new AlertDialogBuilder(this).builder();
            builder.setMessage("征婚资料已修改，退出前是否保存？");
            builder.setPositiveButton("保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores rapid repeat taps so saveProfile is not sent twice.
                    if (ClickUtil.isFastClick(v.getId())) {
                        return;
                    }
                    saveProfile();
                }
            });
            builder.setNegativeButton("不保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            builder.setCancelable(false);
            builder.show();
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches on result code 110, not the request code, which is what the tag screen is
        // expected to return; data is read without a null check.
        if (resultCode == 110) {
            personalInfo.label = data.getStringExtra("labeltext");
            showLabel(personalInfo.label);
            updateNextButton();
        }
        // The superclass is called after the tag has been handled, whatever the result code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initTopTitleBar() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses dark status-bar icons to match the white status bar colour set in initView.
        StatusBarHelper.setStatusBarLightMode(this, true);
    }

    @OnClick({R.id.layout_label, R.id.layout_area, R.id.layout_study, R.id.layout_home
            , R.id.layout_height, R.id.layout_work, R.id.layout_birthday, R.id.tv_next})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.layout_label:
                if (ClickUtil.isFastClick(v.getId())) {
                    return;
                }
                // Loads the tag list for type "0" before the tag screen opens; the current tag
                // string and needReturn are passed so the screen can preset the tags and send back
                // a result.
                MiChatApplication.loadLabelsForType("0");
                Intent intent = new Intent();
                intent.setClass(this, SetUserLabelActivity.class);
                intent.putExtra("labeltext", personalInfo.label);
                intent.putExtra("needReturn", true);
                startActivityForResult(intent, 110);
                break;
            case R.id.layout_area:
                showAddressPicker(1);
                break;
            case R.id.layout_study:
                showEducationPicker();
                break;
            case R.id.layout_home:
                showAddressPicker(0);
                break;
            case R.id.layout_height:
                showHeightPicker();
                break;
            case R.id.layout_work:
                showWorkPicker();
                break;
            case R.id.layout_birthday:
                showBirthdayPicker();
                break;
            case R.id.tv_next:
                // The fast-click check uses the fixed key 1 rather than the view id used
                // elsewhere; the whole personalInfo, including the copied extras, goes to the
                // second page.
                if (ClickUtil.isFastClick(1)) {
                    return;
                }
                Navigator.startPublishMarriageSecond(this, personalInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_publish_marriage_first;
    }

}

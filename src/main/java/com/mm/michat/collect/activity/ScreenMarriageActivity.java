/*
 * Shows a filter screen whose rows come from a server-defined list of search conditions. Tapping a
 * row opens a matching wheel or address picker, and the choice is written back three ways: into
 * the row's display text, into an activity field, and into a settings store keyed by the
 * condition's param. `loadConditions` fetches the rows, then `applyConditionDefaults` fills each
 * row from the stored value, or else from the user's registration data. Ranges are stored as
 * "min,max" strings and single choices as array indexes, with "-1" meaning no limit. If any
 * selection was made, an event is posted when the screen is destroyed.
 */
package com.mm.michat.collect.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mm.framework.picker.addresspicker.entity.CityEntity;
import com.mm.framework.picker.addresspicker.entity.CountyEntity;
import com.mm.framework.picker.addresspicker.entity.ProvinceEntity;
import com.mm.michat.R;
import com.mm.michat.collect.bean.ScreenConditionBean;
import com.mm.michat.collect.bean.ScreenConditionBean.DataDTO;
import com.mm.michat.collect.widget.wheelview.view.WheelView;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.UserSession;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.BasePicker;
import unnamed.BlindDateHttpApi;
import unnamed.SettingsStore;
import unnamed.DensityUtils;
import unnamed.DoubleOptionPicker;
import org.greenrobot.eventbus.EventBus;
import unnamed.AvatarHelper;
import unnamed.GiftChatEvent;
import unnamed.HttpCallback;
import unnamed.Logger;
import unnamed.OnAddressSelectedListener;
import unnamed.OnLinkageValueListener;
import unnamed.PickerConfig;
import unnamed.AddressPicker;
import unnamed.ScreenConditionAdapter;
import unnamed.OptionPicker;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;

/**
 * The row list and the seven selection fields are the state shared by the loader, the defaults
 * pass, every picker callback and the save helpers.
 */
public class ScreenMarriageActivity extends MichatBaseActivity {

    @BindView(R.id.ll_warncontent)
    public LinearLayout llWarncontent;
    @BindView(R.id.mqv_warntext)
    public TextView tvWarntext;
    @BindView(R.id.recycle_view)
    public RecyclerView recycle_view;

    /**
     * Bound to `conditions` in `initView`, so every change to that list or its items must be
     * followed by a notify call on this adapter.
     */
    private ScreenConditionAdapter adapter;
    /**
     * Filled only by a successful `loadConditions` response; the same list instance is passed to
     * the adapter, so it is appended to and never replaced.
     */
    private List<DataDTO.ArrDTO> conditions = new ArrayList<>();
    /**
     * `age` and `height` hold "min,max" with "-1" for an open end. `area` holds space-joined
     * province, city and county names, or "-1". `study`, `income`, `car` and `room` hold an index
     * into their arrays as a string, or "-1".
     */
    private String age,area,height,study,income,car,room;
    private SettingsStore conditionStore;
    /**
     * The position of each label is the stored index, so reordering or inserting entries changes
     * the meaning of values already saved in the store. Index 0 is the unrestricted entry, which
     * is saved as "-1" instead of "0".
     */
    private String[] studys={"不限","初中及以下", "高中及中专","大专", "本科", "硕士及以上"};
    private String[] incomes={"不限","4000元及以下", "4000-6000元", "6000-10000元", "10000-20000元","20000元以上"};
    private String[] rooms={"不限","必须买房", "可以没房"};
    private String[] cars={"不限","必须买车", "可以没车"};
    /**
     * Set by `notifyConditionChanged` after any picker selection and checked in `onDestroy` to
     * decide whether to post the refresh event.
     */
    private boolean changed =false;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_screen_marriage;
    }

    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this,R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setCenterText("筛选", R.color.TitleBarTextColorPrimary);

        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarCall(this);

        AvatarHelper.applyTitleStyle(titleBar.getCenterView());



        // The warning row is shown straight away; its text is filled in only if the server
        // response carries at least one message.
        llWarncontent.setVisibility(View.VISIBLE);

        recycle_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter gets the same `conditions` list the loader later appends to, so
        // `notifyDataSetChanged` there is enough to show the rows.
        adapter = new ScreenConditionAdapter(R.layout.item_screen_marriage_condition, conditions);
        recycle_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are routed by their server-supplied param, not by position, so the order of
                // rows sent by the server does not matter. A param not matched below does nothing
                // on tap.
                String param = conditions.get(position).getParam();
                switch (param) {
                    case "search_area":
                        showAreaPicker(position);
                        break;
                    case "search_study":
                        showStudyPicker(position);
                        break;
                    case "search_car":
                        showCarPicker(position);
                        break;
                    case "search_age":
                        showAgePicker(position);
                        break;
                    case "search_income":
                        showIncomePicker(position);
                        break;
                    case "search_room":
                        showRoomPicker(position);
                        break;
                    case "search_height":
                        showHeightPicker(position);
                        break;
                }
            }
        });

        // Must be created before `loadConditions`, because the defaults pass reads it. The save
        // helpers also skip writing while it is still null.
        conditionStore = new SettingsStore(SettingsStore.SYS_SETTING);
        getIntent();

        // Rows only appear once this asynchronous request succeeds. On failure the list stays
        // empty and nothing is reported.
        loadConditions();
    }

    public void loadConditions() {

        BlindDateHttpApi.getInstance().fetchScreenCondition(new HttpCallback<ScreenConditionBean>() {
            @Override
            public void onSuccess(ScreenConditionBean scsreenConditionBaen) {
                try {
                    ScreenConditionBean.DataDTO data = scsreenConditionBaen.getData();
                    List<DataDTO.ArrDTO> arr = data.getArr();
                    if (arr != null && arr.size() > 0) {
                        int age_min = data.getAge_min();
                        int age_max = data.getAge_max();
                        // Rows are appended before defaults are applied, since
                        // `applyConditionDefaults` walks `conditions` and sets each item's value
                        // in place.
                        conditions.addAll(arr);
                        applyConditionDefaults(age_min,age_max);
                        adapter.notifyDataSetChanged();
                    }
                    // Only the first message is shown; any further entries are ignored.
                    List<String> msg = data.getMsg();
                    if (msg != null && msg.size() > 0) {
                        tvWarntext.setText(msg.get(0));
                    }

                }catch (Exception e){

                }
            }

            @Override
            public void onFail(int code, String error) {

            }
        });
    }

    /**
     * Fills each condition's display text from the cached selection,
     * falling back to the user's registration data.
     */
    private void applyConditionDefaults(int age_min, int age_max) {
        // For each row the stored value wins, then the matching registration value; if both are
        // empty the field keeps whatever it held. One exception thrown anywhere stops the loop, so
        // later rows keep their server-supplied value.
        try {
            for (DataDTO.ArrDTO item : conditions) {
                String param = item.getParam();
                switch (param) {
                    case "search_area": {
                        String cached = conditionStore.getString("search_area");
                        if (!TextUtils.isEmpty(cached)) {
                            area = cached;
                        } else if (!TextUtils.isEmpty(UserSession.getInstance().getRegArea())) {
                            area = UserSession.getInstance().getRegArea();
                        }
                        // An area of "-1" shows the unrestricted label; any other area string is
                        // shown as is, because it is already the readable space-joined place name.
                        item.setValue(!"-1".equals(area) ? area : "不限");
                        break;
                    }
                    case "search_study": {
                        String cached = conditionStore.getString("search_study");
                        if (!TextUtils.isEmpty(cached)) {
                            study = cached;
                        } else if (!TextUtils.isEmpty(UserSession.getInstance().getRegStudy())) {
                            study = UserSession.getInstance().getRegStudy();
                        }
                        if (!TextUtils.isEmpty(study)) {
                            // The stored string is parsed as an index into `studys`. For example,
                            // "4" shows the fifth label, and "-1" shows the unrestricted label.
                            // The car, income and room branches below work the same way with their
                            // own arrays.
                            item.setValue(!"-1".equals(study) ? studys[Integer.parseInt(study)] : "不限");
                        }
                        break;
                    }
                    case "search_car": {
                        String cached = conditionStore.getString("search_car");
                        if (!TextUtils.isEmpty(cached)) {
                            car = cached;
                        } else if (!TextUtils.isEmpty(UserSession.getInstance().getRegCar())) {
                            car = UserSession.getInstance().getRegCar();
                        }
                        if (!TextUtils.isEmpty(car)) {
                            item.setValue(!"-1".equals(car) ? cars[Integer.parseInt(car)] : "不限");
                        }
                        break;
                    }
                    case "search_age": {
                        String cached = conditionStore.getString("search_age");
                        if (!TextUtils.isEmpty(cached)) {
                            age = cached;
                        } else if (!TextUtils.isEmpty(UserSession.getInstance().getRegAge())) {
                            age = UserSession.getInstance().getRegAge();
                        } else if (!TextUtils.isEmpty(UserSession.getInstance().getAge())) {
                            // With no stored or registered age range, a range is built around the
                            // user's own age using the server offsets. For example, age 20 with
                            // offsets -5 and 3 gives 15, which is raised to 19, producing "19,23".
                            int reg_age = Integer.parseInt(UserSession.getInstance().getAge());
                            int reg_age_min = reg_age + age_min;
                            // 19 is also the first entry of the age picker, so the computed
                            // minimum always has a matching wheel position.
                            if (reg_age_min < 19) {
                                reg_age_min = 19;
                            }
                            age = reg_age_min + "," + (reg_age + age_max);
                        }
                        // The range is rewritten in canonical form while its label is chosen, so
                        // the picker later reads the same shape that a picker selection would have
                        // stored.
                        if (!TextUtils.isEmpty(age) && age.contains(",")) {
                            String[] agestr = age.split(",");
                            String left = agestr[0];
                            String right = agestr[1];
                            if ("-1".equals(left) && "-1".equals(right)) {
                                age = "-1" + "," + "-1";
                                item.setValue("不限");
                            } else if ("-1".equals(left)) {
                                age = "-1" + "," + right;
                                item.setValue(right + "周岁以下");
                            } else if ("-1".equals(right)) {
                                age = left + "," + "-1";
                                item.setValue(left + "周岁以上");
                            } else {
                                // Equal bounds are treated as an open-ended lower limit. For
                                // example, "30,30" becomes "30,-1" with an "and above" label,
                                // which matches what the age picker stores for the same choice.
                                if (left.equals(right)) {
                                    age = left + "," + "-1";
                                    item.setValue(left + "周岁以上");
                                } else {
                                    age = left + "," + right;
                                    item.setValue(left + " - " + right + "周岁");
                                }
                            }
                        }
                        break;
                    }
                    case "search_height": {
                        String cached = conditionStore.getString("search_height");
                        if (!TextUtils.isEmpty(cached)) {
                            height = cached;
                        } else if (!TextUtils.isEmpty(UserSession.getInstance().getRegHeight())) {
                            height = UserSession.getInstance().getRegHeight();
                        }
                        // Height uses the same "min,max" rules as age but never rewrites the
                        // `height` field itself, and needs no server offsets.
                        if (!TextUtils.isEmpty(height) && height.contains(",")) {
                            String[] heightstr = height.split(",");
                            String left = heightstr[0];
                            String right = heightstr[1];
                            if ("-1".equals(left) && "-1".equals(right)) {
                                item.setValue("不限");
                            } else if ("-1".equals(left)) {
                                item.setValue(right + "cm以下");
                            } else if ("-1".equals(right)) {
                                item.setValue(left + "cm以上");
                            } else {
                                if (left.equals(right)) {
                                    item.setValue(left + "cm以上");
                                } else {
                                    item.setValue(left + " - " + right + "cm");
                                }

                            }
                        }
                        break;
                    }
                    case "search_income": {
                        String cached = conditionStore.getString("search_income");
                        if (!TextUtils.isEmpty(cached)) {
                            income = cached;
                        } else if (!TextUtils.isEmpty(UserSession.getInstance().getRegIncome())) {
                            income = UserSession.getInstance().getRegIncome();
                        }
                        if (!TextUtils.isEmpty(income)) {
                            item.setValue(!"-1".equals(income) ? incomes[Integer.parseInt(income)] : "不限");
                        }
                        break;
                    }
                    case "search_room": {
                        String cached = conditionStore.getString("search_room");
                        if (!TextUtils.isEmpty(cached)) {
                            room = cached;
                        } else if (!TextUtils.isEmpty(UserSession.getInstance().getRegRoom())) {
                            room = UserSession.getInstance().getRegRoom();
                        }
                        if (!TextUtils.isEmpty(room)) {
                            item.setValue(!"-1".equals(room) ? rooms[Integer.parseInt(room)] : "不限");
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Treats empty and "0" as having no selection. The option pickers then keep index 0, which is
     * also the position that "-1" maps to.
     */
    private boolean isValidValue(String value) {
        return !TextUtils.isEmpty(value) && !"0".equals(value);
    }

    /**
     * Redraws only the edited row and marks the screen as changed, so `onDestroy` will post the
     * refresh event.
     */
    private void notifyConditionChanged(int position) {
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
        changed = true;
    }

    private void saveAgeToStore() {
        // Called after the `age` field has been updated. A null store just drops the write,
        // leaving the on-screen value unsaved.
        if (conditionStore != null) {
            conditionStore.putString2("search_age", age);
        }
    }

    private void saveAreaToStore() {
        if (conditionStore != null) {
            conditionStore.putString2("search_area", area);
        }
    }

    private void saveCarToStore() {
        if (conditionStore != null) {
            conditionStore.putString2("search_car", car);
        }
    }

    private void saveHeightToStore() {
        if (conditionStore != null) {
            conditionStore.putString2("search_height", height);
        }
    }

    private void saveIncomeToStore() {
        if (conditionStore != null) {
            conditionStore.putString2("search_income", income);
        }
    }

    private void saveRoomToStore() {
        if (conditionStore != null) {
            conditionStore.putString2("search_room", room);
        }
    }

    private void saveStudyToStore() {
        if (conditionStore != null) {
            conditionStore.putString2("search_study", study);
        }
    }

    /**
     * Builds two identical wheels of ages 19 to 61 plus a trailing unrestricted entry. That gives
     * 44 entries, with the unrestricted one at index 43.
     */
    private void showAgePicker(final int position) {
        final List<String> options1Items = new ArrayList<>();
        final List<String> options2Items = new ArrayList<>();
        for (int i = 19; i <=61; i++) {
            options1Items.add(i + "");
            options2Items.add(i + "");
        }
        options1Items.add("不限");
        options2Items.add("不限");
        DoubleOptionPicker picker = new DoubleOptionPicker(this, options1Items,options2Items);
        picker=(DoubleOptionPicker) applyPickerStyle(picker);
        picker.setCycleDisabled(true);
        picker.setGravity(80);
        picker.setBackgroundColor(Color.WHITE);
        picker.setLabels("岁", "岁");
        try {
            // A stored range is turned back into wheel positions by subtracting 19 from each age,
            // and "-1" maps to the last index. For example, "25,30" selects 6 and 11, and "-1,30"
            // selects 43 and 11.
            if (!TextUtils.isEmpty(age) && age.contains(",")) {
                String[] agestr = age.split(",");
                if ("-1".equals(agestr[0]) && "-1".equals(agestr[1])) {
                    picker.setSelectedIndexes(options1Items.size() - 1, options2Items.size() - 1);
                } else if ("-1".equals(agestr[0])) {
                    picker.setSelectedIndexes(options1Items.size() - 1, Integer.parseInt(agestr[1]) - 19);
                } else if ("-1".equals(agestr[1])) {
                    picker.setSelectedIndexes(Integer.parseInt(agestr[0]) - 19, options2Items.size() - 1);
                } else {
                    picker.setSelectedIndexes(Integer.parseInt(agestr[0]) - 19, Integer.parseInt(agestr[1]) - 19);
                }
            }
        } catch (Exception e) {
            // A non-numeric stored value falls back to the first age on both wheels.
            picker.setSelectedIndexes(0, 0);
        }
        picker.setOnDoubleOptionSelectedListener(new DoubleOptionPicker.OnDoubleOptionSelectedListener() {
            @Override
            public void onDoubleOptionSelected(int firstIndex, int secondIndex) {
                // If the first wheel is above the second and is not on the unrestricted entry, the
                // two picks are swapped. For example, indexes 11 and 6 give left "25" and right
                // "30". When the first wheel is on unrestricted, no swap happens and the range
                // becomes an upper limit only.
                String left;
                String right;
                // Swap when the lower bound was picked above the upper bound
                if (firstIndex > secondIndex && firstIndex != options1Items.size() - 1) {
                    left = options1Items.get(secondIndex);
                    right = options2Items.get(firstIndex);
                } else {
                    left = options1Items.get(firstIndex);
                    right = options2Items.get(secondIndex);
                }
                String showText = null;
                // The unrestricted label is turned into "-1" on either side before the cases are
                // chosen, so stored values never contain the display text.
                if ("不限".equals(left)) {
                    left = "-1";
                }
                if ("不限".equals(right)) {
                    right = "-1";
                }
                // The same four cases as `applyConditionDefaults` build both the label and the
                // stored "min,max" string. Equal bounds again collapse to "left,-1".
                if ("-1".equals(left) && "-1".equals(right)) {
                    showText = "不限";
                    age = "-1" + "," + "-1";
                } else if ("-1".equals(left)) {
                    showText = right + " 周岁以下";
                    age = "-1" + "," + right;
                } else if ("-1".equals(right)) {
                    showText = left + " 周岁以上";
                    age = left + "," + "-1";
                } else {
                    if (left.equals(right)) {
                        showText = left + " 周岁以上";
                        age = left + "," + "-1";
                    } else {
                        showText = left + " - " + right + " 周岁";
                        age = left + "," + right;
                    }
                }
                // The row text is set first, then redrawn, then saved. The save reads the `age`
                // field just assigned above.
                conditions.get(position).setValue(showText);
                notifyConditionChanged(position);
                saveAgeToStore();
            }
        });
        picker.show();
    }

    private void showAreaPicker(final int position) {
        // Loads province, city and county data from the bundled "city.json" asset, with field
        // names mapped through the config.
        AddressPicker addressPicker = new AddressPicker(this);
        addressPicker.loadAddressData("city.json", 1, new PickerConfig.Builder().provinceCodeField("code").provinceNameField("name").provinceChildField("city").cityCodeField("code").cityNameField("name").cityChildField("area").build());
        addressPicker.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(ProvinceEntity province, CityEntity city, CountyEntity county) {
                // A province named as the unrestricted entry stores "-1". Otherwise the names are
                // joined with single spaces, and the county is included only when one was chosen,
                // so a stored area has two or three tokens.
                if ("不限".equals(province.getName())) {
                    area = "-1";
                    conditions.get(position).setValue("不限");
                } else {
                    if (county == null) {
                        area = province.getName() + " " + city.getName();
                    } else {
                        area = province.getName() + " " + city.getName() + " " + county.getName();
                    }
                    conditions.get(position).setValue(area);
                }
                notifyConditionChanged(position);
                saveAreaToStore();
            }
        });
        // While the wheels move, the title shows the current province and city names run together,
        // without a space.
        addressPicker.getWheelLayout().setOnLinkageSelectedListener(new OnLinkageValueListener() {
            @Override
            public void onLinkageSelected(Object first, Object second, Object third) {
                addressPicker.getTitleView().setText(String.format("%s%s", addressPicker.getProvinceWheelView().formatItem(first), addressPicker.getCityWheelView().formatItem(second)));
            }
        });
        // The default position is set after `show()` and is restored from at most the first two
        // tokens of `area`, so a stored county is not preselected.
        addressPicker.show();
        try {
            if (TextUtils.isEmpty(area)) {
                addressPicker.setDefaultValue("北京", "北京市", "朝阳区");
            } else {
                // An unrestricted area preselects the unrestricted province and returns early,
                // skipping the token parsing below.
                if ("-1".equals(area)) {
                    addressPicker.setDefaultValue("不限", "", "");
                    return;
                }
                // Splitting on spaces matches the join above. For example, "A B C" gives province
                // "A" and city "B", and the third token is ignored by the loop.
                String[] arrs = area.split(" ");
                String province = "";
                String city = "";
                for (int i = 0; i < arrs.length; i++) {
                    if (i == 0) {
                        province = arrs[0];
                    } else if (i == 1) {
                        city = arrs[1];
                    }
                }
                if (!StringUtils.isEmpty(province) && !StringUtils.isEmpty(city)) {
                    addressPicker.setDefaultValue(province, city, "");
                } else if (!StringUtils.isEmpty(province)) {
                    addressPicker.setDefaultValue(province, "", "");
                } else {
                    addressPicker.setDefaultValue("北京", "北京市", "朝阳区");
                }
            }
        } catch (Exception e) {
            // Any error while setting the stored default falls back to the same fixed place used
            // when nothing is stored.
            addressPicker.setDefaultValue("北京", "北京市", "朝阳区");
        }
    }

    private void showCarPicker(final int position) {

        // Wheel position equals the index in `cars`, so the stored index can be selected directly.
        // After the style is applied, the gravity and background set here override the centred
        // gravity from `applyPickerStyle`. Gravity 80 is Android's `Gravity.BOTTOM`.
        OptionPicker picker = new OptionPicker(this, cars);
        picker=(OptionPicker) applyPickerStyle(picker);
        picker.setCycleDisabled(true);
        picker.setGravity(80);
        picker.setBackgroundColor(Color.WHITE);
        try {
            // Index 0 is set first, so it stays selected when the stored value is empty, "0", "-1"
            // or fails to parse.
            picker.setSelectedIndex(0);
            if (isValidValue(car)) {
                if ("-1".equals(car)) {
                    picker.setSelectedIndex(0);
                } else {
                    picker.setSelectedIndex(Integer.parseInt(car));
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        picker.setOffset(2);
        picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String item) {
                // Position 0 is stored as "-1" rather than "0", which keeps the no-limit encoding
                // the same as in the range pickers. The row shows the picked label itself.
                if (index == 0) {
                    car = "-1";
                } else {
                    car = index + "";
                }
                conditions.get(position).setValue(item);
                notifyConditionChanged(position);
                saveCarToStore();
            }
        });
        picker.show();
    }

    private void showRoomPicker(final int position) {

        // Works exactly like the car picker, but over `rooms`, with the result stored in `room`.
        OptionPicker picker = new OptionPicker(this, rooms);
        picker=(OptionPicker) applyPickerStyle(picker);
        picker.setCycleDisabled(true);
        picker.setGravity(80);
        picker.setBackgroundColor(Color.WHITE);
        try {
            picker.setSelectedIndex(0);
            if (isValidValue(room)) {
                if ("-1".equals(room)) {
                    picker.setSelectedIndex(0);
                } else {
                    picker.setSelectedIndex(Integer.parseInt(room));
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        picker.setOffset(2);
        picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String item) {
                if (index == 0) {
                    room = "-1";
                } else {
                    room = index + "";
                }
                conditions.get(position).setValue(item);
                notifyConditionChanged(position);
                saveRoomToStore();
            }
        });
        picker.show();
    }

    private void showHeightPicker(final int position) {

        // Heights run from 140 to 230 plus a trailing unrestricted entry. That gives 92 positions,
        // with unrestricted at index 91, and a stored height maps to a wheel position by
        // subtracting 140.
        final List<String> options1Items = new ArrayList<>();
        final List<String> options2Items = new ArrayList<>();
        for (int i = 140; i <=230; i++) {
            options1Items.add(i + "");
            options2Items.add(i + "");
        }

        options1Items.add("不限");
        options2Items.add("不限");
        DoubleOptionPicker picker = new DoubleOptionPicker(this, options1Items,options2Items);
        picker = (DoubleOptionPicker) applyPickerStyle(picker);
        picker.setCycleDisabled(true);
        try {
            // For example, "170,-1" selects index 30 on the first wheel and 91 on the second. A
            // value that does not parse falls back to 140 on both wheels.
            if (!TextUtils.isEmpty(height) && height.contains(",")) {
                String[] agestr = height.split(",");
                if ("-1".equals(agestr[0]) && "-1".equals(agestr[1])) {
                    picker.setSelectedIndexes(options1Items.size() - 1, options2Items.size() - 1);
                } else if ("-1".equals(agestr[0])) {
                    picker.setSelectedIndexes(options1Items.size() - 1, Integer.parseInt(agestr[1]) - 140);
                } else if ("-1".equals(agestr[1])) {
                    picker.setSelectedIndexes(Integer.parseInt(agestr[0]) - 140, options2Items.size() - 1);
                } else {
                    picker.setSelectedIndexes(Integer.parseInt(agestr[0]) - 140, Integer.parseInt(agestr[1]) - 140);
                }
            }
        } catch (Exception e) {
            picker.setSelectedIndexes(0, 0);
        }
        picker.setLabels("cm", "cm");
        picker.setGravity(80);
        picker.setBackgroundColor(Color.WHITE);
        picker.setOnDoubleOptionSelectedListener(new DoubleOptionPicker.OnDoubleOptionSelectedListener() {
            @Override
            public void onDoubleOptionSelected(int firstIndex, int secondIndex) {
                // The same swap rule as the age picker applies: reversed picks are reordered
                // unless the first wheel is on the unrestricted entry.
                String left;
                String right;
                // Swap when the lower bound was picked above the upper bound
                if (firstIndex > secondIndex && firstIndex != options1Items.size() - 1) {
                    left = options1Items.get(secondIndex);
                    right = options2Items.get(firstIndex);
                } else {
                    left = options1Items.get(firstIndex);
                    right = options2Items.get(secondIndex);
                }
                String showText = null;
                if ("不限".equals(left)) {
                    left = "-1";
                }
                if ("不限".equals(right)) {
                    right = "-1";
                }
                // The same case table as age, with centimetre labels; equal heights are stored as
                // "left,-1".
                if ("-1".equals(left) && "-1".equals(right)) {
                    showText = "不限";
                    height = "-1" + "," + "-1";
                } else if ("-1".equals(left)) {
                    showText = right + "cm以下";
                    height = "-1" + "," + right;
                } else if ("-1".equals(right)) {
                    showText = left + "cm以上";
                    height = left + "," + "-1";
                } else {
                    if (left.equals(right)) {
                        showText = left + "cm以上";
                        height = left + "," + "-1";
                    } else {
                        showText = left + " - " + right + "cm";
                        height = left + "," + right;
                    }
                }
                conditions.get(position).setValue(showText);
                notifyConditionChanged(position);
                saveHeightToStore();
            }
        });
        picker.show();
    }

    private void showIncomePicker(final int position) {
        // Works exactly like the car picker, but over `incomes`, with the result stored in
        // `income`.
        OptionPicker picker = new OptionPicker(this, incomes);
        picker=(OptionPicker) applyPickerStyle(picker);
        picker.setCycleDisabled(true);
        picker.setGravity(80);
        picker.setBackgroundColor(Color.WHITE);
        try {
            picker.setSelectedIndex(0);
            if (isValidValue(income)) {
                if ("-1".equals(income)) {
                    picker.setSelectedIndex(0);
                } else {
                    picker.setSelectedIndex(Integer.parseInt(income));
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        picker.setOffset(2);
        picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String item) {
                if (index == 0) {
                    income = "-1";
                } else {
                    income = index + "";
                }
                conditions.get(position).setValue(item);
                notifyConditionChanged(position);
                saveIncomeToStore();
            }
        });
        picker.show();
    }

    private void showStudyPicker(final int position) {

        // Works exactly like the car picker, but over `studys`, with the result stored in `study`;
        // the stored index is what the defaults pass later uses to look up the label.
        OptionPicker picker = new OptionPicker(this, studys);
        picker=(OptionPicker) applyPickerStyle(picker);
        picker.setCycleDisabled(true);
        picker.setGravity(80);
        picker.setBackgroundColor(Color.WHITE);

        try {
            picker.setSelectedIndex(0);
            if (isValidValue(study)) {
                if ("-1".equals(study)) {
                    picker.setSelectedIndex(0);
                } else {
                    picker.setSelectedIndex(Integer.parseInt(study));
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        picker.setOffset(2);
        picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String item) {
                Logger.debug("???","index:"+index);
                // Position 0 is stored as "-1"; every other position is stored as its index.
                if (index == 0) {
                    study = "-1";
                } else {
                    study = index + "";
                }
                conditions.get(position).setValue(item);
                notifyConditionChanged(position);
                saveStudyToStore();
            }
        });

        picker.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on the light status bar style once the activity has been created.
        StatusBarHelper.setLightStatusBar(this, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page-end and page-start analytics calls are paired across pause and resume, using the
        // class's simple name as the page name.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();

    }
    @Override
    public void onDestroy() {
        // The event is posted only if at least one picker selection was made during this visit, so
        // listeners refresh only when something was chosen. It is posted before the superclass
        // teardown runs.
        if(changed){
            EventBus.getDefault().post(new GiftChatEvent("blind_square_screen"));
            Logger.debug("?????","更新咯");
        }
        super.onDestroy();
    }

    /**
     * Applies shared colours, a size in dp converted to pixels, and the dialog animation, then
     * returns the same picker, so callers cast it back to its own type.
     */
    public BasePicker applyPickerStyle(BasePicker picker) {
        WheelView.WheelStyle style = new WheelView.WheelStyle();
        style.setColor(this.getResources().getColor(R.color.primaryDividerColor));
        picker.setWheelStyle(style);
        picker.setDividerColor(this.getResources().getColor(R.color.primaryDividerColor));
        picker.setTitleTextColor(this.getResources().getColor(R.color.TextColorPrimary));
        picker.setSubmitTextColor(this.getResources().getColor(R.color.colorPrimary));
        picker.setCancelTextColor(this.getResources().getColor(R.color.colorPrimary));
        picker.setTopLineColor(this.getResources().getColor(R.color.divider_color));
        // Callers set gravity again afterwards, so this centred value is replaced on every picker
        // built in this activity.
        picker.setGravity(Gravity.CENTER);
        picker.setTopPadding(DensityUtils.dp2px(this, 8.0F));
        picker.setSize(DensityUtils.dp2px(this, 300.0F), DensityUtils.dp2px(this, 225.0F));
        picker.setAnimationStyle(R.style.BottomDialog_Animation);
        // Touching outside the picker dismisses it without calling the selection listener, so no
        // field, row or store value changes.
        picker.setCanceledOnTouchOutside(true);
        return picker;
    }
}

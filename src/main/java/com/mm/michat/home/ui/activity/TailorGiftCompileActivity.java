/*
 * Screen for editing a custom gift: it reads the gift's id, name, price, image URL and mode from
 * the launching Intent, lets the user change image, name and price, then saves through GiftApi.
 * initView installs the name filter and watcher, loads the price options, the image, the price
 * text and the name in that order, because loadPriceOptions may reset giftPrice before
 * showGiftPrice displays it. Image picks come back through onActivityResult with request codes
 * 10010 and 10011, which are then stored in pickMode and decide how loadGiftImage loads giftUrl. A
 * successful save posts TailorGiftRefreshEvent and closes the screen.
 */
package com.mm.michat.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.widget.wheelview.view.WheelView;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.BasePicker;
import unnamed.DensityUtils;
import unnamed.GiftApi;
import unnamed.TailorGiftRefreshEvent;
import unnamed.HttpCallback;
import unnamed.KeyboardHelper;
import com.luck.picture.lib.basic.PictureSelector;
import unnamed.MediaPicker;
import unnamed.OptionPicker;
import unnamed.PrefKeys;
import unnamed.SettingsStore;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.ClickUtil;

public class TailorGiftCompileActivity extends MichatBaseActivity {

    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.tv_centertitle)
    public TextView tvCentertitle;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.addgiftpic)
    public ImageView addgiftpic;
    @BindView(R.id.ll_giftbackgroud)
    public LinearLayout llGiftbackgroud;
    @BindView(R.id.iv_giftpic)
    public ImageView ivGiftpic;
    @BindView(R.id.et_giftname)
    public EditText etGiftname;
    @BindView(R.id.iv_cleangiftname)
    public ImageView ivCleangiftname;
    @BindView(R.id.ll_giftprice)
    public LinearLayout llGiftprice;
    @BindView(R.id.tv_giftprice)
    public TextView tvGiftprice;

    /**
     * Holds 10010 or 10011 (the same values as the image request codes), or 0 when the Intent has
     * none; loadGiftImage treats any other value as "no image yet".
     */
    public int pickMode;
    /**
     * Price sent on save; loadPriceOptions overwrites it with the first allowed option whenever
     * that list is non-empty.
     */
    public int giftPrice;
    public String giftUrl;
    public String giftName;
    /**
     * Sent on save; onActivityResult sets it to "custom" for an uploaded image and "system" for an
     * existing gift image.
     */
    public String giftMode;
    /**
     * Defaults to -1 when the launching Intent carries no "giftId".
     */
    public int giftId;
    public LinkedHashMap<String, String> pendingParams = new LinkedHashMap<>();
    public GiftApi giftService = new GiftApi();
    /**
     * Non-null only after an uploaded image (pickMode 10010) is loaded; it decides whether the
     * save sends the image file or not.
     */
    public File giftPicFile;

    //礼物定制的价格数字和对应文字
    public static List<Integer> priceList = new ArrayList<>();
    public static List<String> priceLabels = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_tailorgiftcompile;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void getIntentData() {
        pickMode = getIntent().getIntExtra("tailorGift", 0);
        giftPrice = getIntent().getIntExtra("giftPrice", 0);
        giftId = getIntent().getIntExtra("giftId", -1);
        giftName = getIntent().getStringExtra("giftName");
        giftUrl = getIntent().getStringExtra("giftUrl");
        giftMode = getIntent().getStringExtra("giftmode");
    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        // The filter and watcher go in before fillGiftName so the pre-filled name passes the same
        // byte limit and updates the clear icon.
        addNameWatcher();
        loadPriceOptions();
        loadGiftImage();
        showGiftPrice();
        fillGiftName();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.addgiftpic, R.id.iv_cleangiftname, R.id.iv_topback,
            R.id.tv_right, R.id.tv_giftprice, R.id.ll_giftprice, R.id.ll_giftbackgroud})
    public void onViewClicked(View view) {
        // Repeated clicks that ClickUtil flags as too fast for the same view id are ignored.
        if (ClickUtil.isFastClick(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.addgiftpic:
                ActionSheetDialog.OnSheetItemClickListener itemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        // Position 1 starts the media picker and position 2 opens
                        // ChooseGiftPicActivity; both results return through onActivityResult
                        // under the matching request code.
                        switch (position) {
                            case 1:
                                MediaPicker.getInstance().pickImage(TailorGiftCompileActivity.this, 10010);
                                break;
                            case 2:
                                Intent intent1 = new Intent(TailorGiftCompileActivity.this, ChooseGiftPicActivity.class);
                                startActivityForResult(intent1, 10011);
                                break;
                            default:
                        }
                    }
                };
                ActionSheetDialog dialog = new ActionSheetDialog(this)
                        .builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true);

// 设置item
                dialog.addSheetItem("自己上传礼物图片", ActionSheetDialog.SheetItemColor.Blue,
                        itemClickListener);
                dialog.addSheetItem("使用现有礼物图片", ActionSheetDialog.SheetItemColor.Blue,
                        itemClickListener);
                dialog.show();
                break;
            case R.id.iv_cleangiftname:
                etGiftname.setText("");
                break;
            case R.id.tv_right:
                // The trimmed text is kept in giftName even when it is empty, before the check
                // below stops the save.
                giftName = etGiftname.getText().toString().trim();
                if (StringUtils.isEmpty(giftName)) {
                    ToastUtil2.show("请输入礼物名称");
                    return;
                }
                // An uploaded image goes through saveTailorGiftWithImage; an existing gift image
                // (giftPicFile cleared to null) only sends the fields.
                if (giftPicFile != null) {
                    giftService.saveTailorGiftWithImage(giftMode, giftName, giftPrice, giftId, giftPicFile, new HttpCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // A GiftSavedEvent goes to EventBus.getDefault().post before the screen closes. On
                            // failure the screen stays open with its current input.
                            EventBus.getDefault().post(new TailorGiftRefreshEvent());
                            ToastUtil2.show(result);
                            finish();
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            ToastUtil2.show(msg);
                        }
                    });
                } else {
                    giftService.saveTailorGift(giftMode, giftName, giftPrice, giftId, new HttpCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // Same success path as the image upload: notify listeners, show the
                            // server text, close; failure only shows the message.
                            EventBus.getDefault().post(new TailorGiftRefreshEvent());
                            ToastUtil2.show(result);
                            finish();
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            ToastUtil2.show(msg);
                        }
                    });
                }
                break;
            case R.id.ll_giftprice:
            case R.id.tv_giftprice:
                if (priceLabels.size() == 0) {
                    ToastUtil2.show("");
                    return;
                }
                // The picker shows the labels, and the chosen index is read back from priceList,
                // which relies on both lists being filled in step.
                OptionPicker picker = new OptionPicker(this, priceLabels);
                picker = (OptionPicker) applyPickerStyle(picker);
                picker.setCycleDisabled(true);
                picker.setSelectedIndex(0);
                picker.setOnOptionSelectedListener(new OptionPicker.OnOptionSelectedListener() {
                    @Override
                    public void onOptionSelected(int index, String item) {
                        // For example index 1 with priceList [10, 50] shows "50" and sets
                        // giftPrice to 50.
                        tvGiftprice.setText("" + String.valueOf(priceList.get(index)));
                        giftPrice = priceList.get(index);
                    }
                });
                picker.show();
                break;
            case R.id.ll_giftbackgroud:
                KeyboardHelper.hideKeyboard(this);
                break;
        }
    }

    private void fillGiftName() {
        if (!StringUtils.isEmpty(giftName)) {
            etGiftname.setText(giftName);
            // The cursor goes to the end of the name, measured on its trimmed length.
            etGiftname.setSelection(giftName.trim().length());
        } else {
            etGiftname.setText("");
        }
    }

    private void addNameWatcher() {
        etGiftname.setFilters(new InputFilter[]{nameLengthFilter});
        etGiftname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the field holds text, so clearing it also
                // hides the icon.
                if (TextUtils.isEmpty(etGiftname.getText())) {
                    ivCleangiftname.setVisibility(View.GONE);
                } else {
                    ivCleangiftname.setVisibility(View.VISIBLE);
                }
                etGiftname.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void loadGiftImage() {
        // 10010 loads the local file at giftUrl and keeps it in giftPicFile for the upload; 10011
        // loads giftUrl directly; otherwise the empty placeholder is shown. Memory cache is
        // skipped so a new pick with a reused path is not served stale.
        if (pickMode == 10010) {
            giftPicFile = FileUtil.getFileByPath(giftUrl);
            Glide.with(this).load(giftPicFile)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
                    .error(R.mipmap.recycleview_giftsenpty)
                    .into(ivGiftpic);
        } else if (pickMode == 10011) {
            Glide.with(this).load(giftUrl)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
                    .error(R.mipmap.recycleview_giftsenpty)
                    .into(ivGiftpic);
        } else {
            Glide.with(this).load(R.mipmap.recycleview_giftsenpty)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
                    .into(ivGiftpic);
        }
    }

    private void showGiftPrice() {
        // Zero leaves the price text as the layout set it.
        if (giftPrice != 0) {
            tvGiftprice.setText("" + giftPrice);
        }
    }

    /**
     * Limits the name to 12 bytes in GB18030. That is 6 Chinese characters at 2 bytes each, or 12
     * ASCII characters. The count covers the current text without the part being replaced, plus
     * the inserted text.
     */
    public InputFilter nameLengthFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            try {
                //按GB18030编码的字节数限制礼物名称长度
                int next = dest.toString().getBytes("GB18030").length - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length + source.toString().getBytes("GB18030").length;
                if (next > 12) {
                    return "";
                }
                // A pure deletion (empty source over a non-empty range) returns an empty
                // replacement, so the removal goes through.
                if (source.length() < 1 && (dend - dstart) >= 1) {
                    return "";
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // If the charset is missing, every edit is rejected.
                return "";
            }
            return source;
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers leave the screen as it was.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // 自己上传的礼物图片
            case 10010:
                pickMode = 10010;
                giftMode = "custom";
                List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
                // When the picker returns nothing, giftUrl keeps its previous value and the old
                // image is reloaded.
                if (list.size() != 0) {
                    if (list.get(0).isCompressed()) {
                        giftUrl = list.get(0).getCompressPath();
                    } else {
                        giftUrl = list.get(0).getCutPath();
                    }
                }
                // pickMode is already 10010 here, so loadGiftImage turns giftUrl into giftPicFile
                // for the upload.
                loadGiftImage();
                break;
            // 选择现有的礼物图片
            case 10011:
                giftName = data.getStringExtra("giftBeanName");
                // Integer.valueOf throws if the returned price text is missing or not a number.
                int price = Integer.valueOf(data.getStringExtra("giftBeanPrice"));
                // A higher price raises the floor: loadPriceOptions then keeps only options at or
                // above it and resets giftPrice to the first of them; a lower or equal price
                // changes nothing.
                if (price > giftPrice) {
                    giftPrice = price;
                    loadPriceOptions();
                }
                giftUrl = data.getStringExtra("giftBeanUrl");
                giftMode = "system";
                pickMode = 10011;
                // Clearing the file makes the next save use the variant without an image.
                giftPicFile = null;
                loadGiftImage();
                showGiftPrice();
                fillGiftName();
                break;
        }
    }

    /**
     * Colours and sizes come from the application context, so the style does not depend on the
     * calling screen; the same picker object is returned so callers can cast it back.
     */
    public static BasePicker applyPickerStyle(BasePicker picker) {
        Context mContext = MiChatApplication.getInstance();
        WheelView.WheelStyle wheelStyle = new WheelView.WheelStyle();
        wheelStyle.setRatio(1f);
        wheelStyle.setColor(mContext.getResources().getColor(R.color.primaryDividerColor));
        picker.setWheelStyle(wheelStyle);
        picker.setTopLineColor(mContext.getResources().getColor(R.color.primaryDividerColor));
        picker.setTitleTextColor(mContext.getResources().getColor(R.color.TextColorPrimary));
        picker.setSubmitTextColor(mContext.getResources().getColor(R.color.agreementcolor));
        picker.setCancelTextColor(mContext.getResources().getColor(R.color.agreementcolor));
        picker.setDividerColor(mContext.getResources().getColor(R.color.divider_color));
        picker.setGravity(17);
        picker.setTopPadding(DensityUtils.dp2px(mContext, 8f));
        picker.setSize(DensityUtils.dp2px(mContext, 300f), DensityUtils.dp2px(mContext, 225f));
        picker.setCanceledOnTouchOutside(true);
        return picker;
    }

    /**
     * Builds the price options from the stored "giftprice" JSON, or from PrefKeys defaults when
     * none is stored, keeping only prices at or above the current giftPrice.
     */
    public void loadPriceOptions() {
        //根据配置初始化礼物定制价格
        SettingsStore msp = new SettingsStore(PrefKeys.SETTINGS_FILE);
        String priceStr = msp.getString("giftprice");
        if (StringUtils.isEmpty(priceStr)) {
            priceList.clear();
            priceLabels.clear();
            // As with a stored setting, only defaults at or above the current giftPrice are kept.
            // DEFAULT_GIFT_PRICE_NAMES must be at least as long as DEFAULT_GIFT_PRICES.
            for (int i = 0; i < PrefKeys.DEFAULT_GIFT_PRICES.length; i++) {
                if (Integer.valueOf(PrefKeys.DEFAULT_GIFT_PRICES[i]) >= giftPrice) {
                    priceList.add(Integer.valueOf(PrefKeys.DEFAULT_GIFT_PRICES[i]));
                    priceLabels.add(PrefKeys.DEFAULT_GIFT_PRICE_NAMES[i]);
                }
            }
            if (priceList.size() != 0) {
                giftPrice = priceList.get(0);
            }
        } else {
            priceList.clear();
            priceLabels.clear();
            try {
                JSONObject jsonObject = new JSONObject(priceStr);
                Iterator it = jsonObject.keys();
                ArrayList<String> keys = new ArrayList<>();

                //获取不小于当前价格的数字
                while (it.hasNext()) {
                    // Keys are read in the order jsonObject.keys() yields them, and that order
                    // becomes the picker order and decides which price becomes giftPrice.
                    String key = String.valueOf(it.next());
                    // For example giftPrice 50 and {"10":"a","50":"b","100":"c"} keep 50 and 100,
                    // so priceList is [50, 100], priceLabels is ["b", "c"] and giftPrice stays 50.
                    // A non-numeric key throws and falls through to the defaults below.
                    if (Integer.valueOf(key) >= giftPrice) {
                        keys.add(key);
                        priceList.add(Integer.valueOf(key));
                    }
                }

                // Labels are looked up from the kept keys after the loop, so they stay aligned
                // with priceList.
                for (int i = 0; i < keys.size(); i++) {
                    String value = jsonObject.optString(keys.get(i));
                    priceLabels.add(value);
                }
                if (priceList.size() != 0) {
                    giftPrice = priceList.get(0);
                }

            } catch (Exception ex) {
                //异常下配置默认值
                ex.printStackTrace();
                priceList.clear();
                priceLabels.clear();
                // On any parse error all defaults are loaded, without the giftPrice floor used
                // above.
                for (int i = 0; i < PrefKeys.DEFAULT_GIFT_PRICES.length; i++) {
                    priceList.add(i, Integer.valueOf(PrefKeys.DEFAULT_GIFT_PRICES[i]));
                    priceLabels.add(PrefKeys.DEFAULT_GIFT_PRICE_NAMES[i]);
                }
                if (priceList.size() != 0) {
                    giftPrice = priceList.get(0);
                }
            }
        }
    }
}

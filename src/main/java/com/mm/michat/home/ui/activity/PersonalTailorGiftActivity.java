/*
 * Lists the user's custom gifts in a four-column grid and lets the user delete them or add new
 * ones. initData asks the gift service for the custom list and, if that fails, falls back to a
 * per-user cached JSON copy. updateGiftList or resetViews then switches between the list and an
 * empty state that shows an explanation image. Delete mode is shared state: gifts,
 * selectedGiftIds, inDeleteMode and allSelected are read and changed both by the activity and by
 * each GiftInfoViewHolder. Adding a gift goes through an action sheet and onActivityResult into
 * the editor. A TailorGiftRefreshEvent on the EventBus reloads the list, and the activity is
 * registered for it between onCreate and onDestroy.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.base.MichatBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.GridSpacingItemDecoration;
import unnamed.HttpCallback;
import unnamed.StringUtils;
import unnamed.GiftApi;
import unnamed.ToastUtil2;
import com.luck.picture.lib.basic.PictureSelector;
import unnamed.BaseViewHolder;
import unnamed.PrefKeys;
import unnamed.SettingsStore;
import unnamed.TailorGiftRefreshEvent;
import unnamed.Navigator;
import unnamed.CurrentUser;
import unnamed.MediaPicker;
import unnamed.RecyclerArrayAdapter;
import com.bumptech.glide.Glide;

public class PersonalTailorGiftActivity extends MichatBaseActivity {
    /**
     * The list currently shown. updateGiftList replaces this reference with the list from the
     * response instead of copying it, so the isSelected flags set during delete mode live on those
     * beans.
     */
    public List<GiftsListsInfo.GiftBean> gifts = new ArrayList<>();
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.tv_centertitle)
    public TextView tvCentertitle;
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;
    @BindView(R.id.tv_cancle)
    public TextView tvCancle;
    @BindView(R.id.cb_selectcount)
    public CheckBox cbSelectcount;
    @BindView(R.id.tv_selectcount)
    public TextView tvSelectcount;
    @BindView(R.id.tv_commitdelete)
    public TextView tvCommitdelete;
    @BindView(R.id.rl_deletestate)
    public RelativeLayout rlDeletestate;
    @BindView(R.id.rl_addgift)
    public RelativeLayout rlAddgift;
    @BindView(R.id.giftrecycleyview)
    public EasyRecyclerView giftrecycleyview;
    @BindView(R.id.ll_giftlist)
    public LinearLayout llGiftlist;
    @BindView(R.id.iv_giftexplain)
    public ImageView ivGiftexplain;
    @BindView(R.id.rl_addtailorgift)
    public RelativeLayout rlAddtailorgift;
    /**
     * Request code for picking an image from the device. It is also passed to the editor when an
     * uploaded picture is edited.
     */
    public static final int PICK_PIC_REQUEST_CODE = 10010;
    public GiftApi giftService = new GiftApi();
    /**
     * Sent as the gift type to the service and to the editor. It is also the suffix of the cache
     * key in initData.
     */
    public static final String CUSTOM_TYPE = "custom";
    public static final String SYSTEM_TYPE = "system";
    /**
     * Request code for choosing an existing gift picture. It is also used when an existing custom
     * gift is opened for editing.
     */
    public static final int PICK_GIFT_REQUEST_CODE = 10011;
    /**
     * Static, so every row reads the same base. A row builds its tag image as this base plus the
     * gift's mark plus ".png".
     */
    public static String giftTagUrl = "";//新礼物角标URL
    /**
     * Stays in step with each bean's isSelected flag. It is what gets sent for deletion, and its
     * size drives the "已选择N个" counter.
     */
    private List<String> selectedGiftIds = new ArrayList<>();//已经选择的礼物ID
    /**
     * Read by GiftInfoViewHolder.setData to choose between a selectable checkbox row and a row
     * that opens the editor.
     */
    private boolean inDeleteMode = false;
    /**
     * Mirrors the select-all checkbox. It is flipped by that checkbox and recomputed after every
     * single-item toggle.
     */
    private boolean allSelected = false;

    private RecyclerArrayAdapter<GiftsListsInfo.GiftBean> adapter;

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    /**
     * Needs the adapter that initView creates, so initView must have run first.
     */
    @Override
    public void initData() {
        // Both lists are emptied before loading, because updateGiftList appends with addAll;
        // without this a refresh would show each gift twice.
        gifts.clear();
        adapter.clear();
        giftService.getGiftList("", CUSTOM_TYPE, "", "", "", new HttpCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo response) {
                if (response != null) {
                    updateGiftList(response);
                } else {
                    // A null response is treated like an empty list.
                    resetViews();
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                // The cache key is the user id followed by "custom"; for user id "123" it reads
                // "123custom".
                String getCachedGiftListsData = new SettingsStore(PrefKeys.giftListCache).getString(UserSession.getInstance().getUserid() + CUSTOM_TYPE, "");
                if (!StringUtils.isEmpty(getCachedGiftListsData)) {
                    GiftsListsInfo giftsListsInfo = GiftsListsInfo.PaseJsonData(getCachedGiftListsData);
                    if (null != giftsListsInfo) {//如果不为空
                        //获得所有的礼物分组
                        updateGiftList(giftsListsInfo);
                    } else {
                        resetViews();
                    }
                } else {
                    resetViews();
                }
            }
        });
    }

    @OnClick({R.id.iv_topback, R.id.tv_delete, R.id.tv_cancle, R.id.tv_commitdelete, R.id.rl_addgift})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.tv_delete:
                // Delete mode is entered only when there is at least one gift.
                if (gifts.size() != 0) {
                    tvSelectcount.setText("已选择" + selectedGiftIds.size() + "个");
                    tvCancle.setVisibility(View.VISIBLE);
                    ivTopback.setVisibility(View.GONE);
                    tvDelete.setVisibility(View.GONE);
                    // The flag is set before the adapter is refilled, so the rebound rows see
                    // delete mode and show their checkboxes.
                    inDeleteMode = true;
                    rlDeletestate.setVisibility(View.VISIBLE);
                    rlAddtailorgift.setVisibility(View.GONE);
                    adapter.clear();
                    adapter.addAll(gifts);
                }
                break;
            case R.id.tv_cancle:
                // Cancel leaves delete mode. It clears every bean's isSelected flag, so entering
                // delete mode again starts with nothing checked.
                selectedGiftIds.clear();
                adapter.clear();
                inDeleteMode = false;
                cbSelectcount.setChecked(false);
                allSelected = false;
                tvCancle.setVisibility(View.GONE);
                ivTopback.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.VISIBLE);
                rlDeletestate.setVisibility(View.GONE);
                rlAddtailorgift.setVisibility(View.VISIBLE);

                for (int i = 0; i < gifts.size(); i++) {
                    selectedGiftIds.remove(gifts.get(i).id);
                    gifts.get(i).isSelected = false;
                }

                // Refilling the adapter rebinds the rows with inDeleteMode false, which hides the
                // checkboxes and restores the click that opens the editor.
                adapter.addAll(gifts);
                break;
            case R.id.tv_commitdelete:
                //发送网络请求
                if (selectedGiftIds.size() != 0){
                    giftService.deleteGifts(selectedGiftIds, new HttpCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            // The server's text is shown as a toast. The posted event reaches this
                            // activity's own refreshTailorGift, which reloads the list, and
                            // updateGiftList or resetViews then hides the delete bar.
                            inDeleteMode = false;
                            selectedGiftIds.clear();
                            allSelected = false;
                            cbSelectcount.setChecked(false);
                            ToastUtil2.show(response);
                            EventBus.getDefault().post(new TailorGiftRefreshEvent());//删除成功刷新自定义礼物列表
                        }

                        @Override
                        public void onFail(int errCode, String msg) {
                            ToastUtil2.show(msg);
                        }
                    });
                }

                break;
            case R.id.rl_addgift:
                // Both sheet items share this listener and are told apart only by which. Case 1
                // starts the image picker and case 2 the picture chooser, and both results return
                // through onActivityResult.
                final ActionSheetDialog.OnSheetItemClickListener mActionSheetListener = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        switch (which) {
                            case 1:
                                MediaPicker.getInstance().pickImage(PersonalTailorGiftActivity.this, PICK_PIC_REQUEST_CODE);
                                break;
                            case 2:
                                //跳转到选择礼物
                                Intent giftIntent = new Intent(PersonalTailorGiftActivity.this, ChooseGiftPicActivity.class);
                                startActivityForResult(giftIntent, PICK_GIFT_REQUEST_CODE);
                                break;
                        }
                    }
                };

                new ActionSheetDialog(PersonalTailorGiftActivity.this)
                        .builder().setCancelable(false).setCanceledOnTouchOutside(true)
                        .addSheetItem("自己上传礼物图片", ActionSheetDialog.SheetItemColor.Blue,
                                mActionSheetListener)
                        .addSheetItem("使用现有礼物图片", ActionSheetDialog.SheetItemColor.Blue,
                                mActionSheetListener)
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread because it touches views. isDestroyed exists only from API 17
     * (JELLY_BEAN_MR1), which is why the check sits behind the version test; it stops a reload
     * into an activity that is finishing or destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTailorGift(TailorGiftRefreshEvent tailorCreateSuccessEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }

        initData();
    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);

        // Read once here; every row built afterwards uses this value for its tag image.
        giftTagUrl = new SettingsStore(SettingsStore.SYS_SETTING).getString("gifttag_url");//礼物角标缓存值

        // Image shown in the empty state, loaded into ivGiftexplain below.
        String tailorGiftUrl = new SettingsStore(SettingsStore.SYS_SETTING).getString("tailorgift_url", "");

        // Every view type gets the same row holder.
        adapter = new RecyclerArrayAdapter<GiftsListsInfo.GiftBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new GiftInfoViewHolder(parent);
            }
        };

        // The screen starts in the empty state until initData fills the list.
        llGiftlist.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);

        Glide.with(PersonalTailorGiftActivity.this)
                .load(tailorGiftUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .into(ivGiftexplain);

        ivGiftexplain.setVisibility(View.VISIBLE);

        rlAddtailorgift.setVisibility(View.VISIBLE);
        giftrecycleyview.setAdapter(adapter);

        giftrecycleyview.setLayoutManager(new GridLayoutManager(this, 4));
        // The decoration is given the same column count, 4, as the layout manager.
        giftrecycleyview.addItemDecoration(new GridSpacingItemDecoration(4, 20, true));

        // Select-all is a toggle. When it turns on, the id list is cleared before every id is
        // added, so ids picked earlier are not listed twice. Example: 5 gifts with 2 already
        // picked gives 5 ids and "已选择5个", not 7.
        cbSelectcount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (allSelected) {
                    allSelected = false;
                    cbSelectcount.setChecked(false);
                    if (gifts.size() != 0) {
                        for (int i = 0; i < gifts.size(); i++) {
                            selectedGiftIds.remove(gifts.get(i).id);
                            gifts.get(i).isSelected = false;
                        }
                        // Refilling the adapter rebinds each row, so its checkbox picks up the
                        // changed isSelected flag.
                        adapter.clear();
                        adapter.addAll(gifts);
                    }
                } else {
                    allSelected = true;
                    selectedGiftIds.clear();
                    cbSelectcount.setChecked(true);
                    if (gifts.size() != 0) {
                        for (int i = 0; i < gifts.size(); i++) {
                            selectedGiftIds.add(gifts.get(i).id);
                            gifts.get(i).isSelected = true;
                        }
                        adapter.clear();
                        adapter.addAll(gifts);
                    }
                }
                tvSelectcount.setText("已选择" + selectedGiftIds.size() + "个");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PICK_PIC_REQUEST_CODE://上传图片礼物
                    // Only the first picked image is used. Its compressed path is preferred and
                    // the crop path is used otherwise.
                    List<LocalMedia> images = PictureSelector.obtainSelectorList(data);
                    if (images.size() != 0) {
                        String picPath = "";
                        if (images.get(0).isCompressed()) {
                            picPath = images.get(0).getCompressPath();
                        } else {
                            picPath = images.get(0).getCutPath();
                        }
                        // A new upload starts the editor with price 0, id -1 and an empty name, as
                        // a custom gift.
                        Navigator.openTailorGiftEditor(this, PICK_PIC_REQUEST_CODE, 0, -1, "", picPath, CUSTOM_TYPE);
                    }
                    break;
                case PICK_GIFT_REQUEST_CODE:
                  // The chooser returns price and id as strings. Integer.valueOf below throws
                  // NumberFormatException if either is missing or not a whole number.
                  String   giftBeanId = data.getStringExtra("giftBeanId");
                 String   giftBeanName = data.getStringExtra("giftBeanName");
                 String   giftBeanPrice = data.getStringExtra("giftBeanPrice");
                 String   giftBeanUrl = data.getStringExtra("giftBeanUrl");

                    // A chosen existing picture is sent to the editor as the system type, with its
                    // own price, id, name and URL.
                    Navigator.openTailorGiftEditor(this, PICK_GIFT_REQUEST_CODE, Integer.valueOf(giftBeanPrice), Integer.valueOf(giftBeanId), giftBeanName, giftBeanUrl, SYSTEM_TYPE);

                    break;
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_personaltailor;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    private void updateGiftList(GiftsListsInfo response) {
        try {
            // The last group of the map is the one that is shown
            Set<Map.Entry<String, List<GiftsListsInfo.GiftBean>>> sets = response.allgifts.entrySet();
            // The loop overwrites gifts on every entry, so with two groups only the second
            // survives, and which group counts as last depends on the map's iteration order. A
            // null group becomes an empty list.
            for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> set : sets) {
                gifts = set.getValue() != null ? set.getValue() : new ArrayList<GiftsListsInfo.GiftBean>();
            }
            if (gifts != null && gifts.size() != 0) {
                tvCancle.setVisibility(View.GONE);
                ivTopback.setVisibility(View.VISIBLE);
                rlDeletestate.setVisibility(View.GONE);
                llGiftlist.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.VISIBLE);
                rlAddtailorgift.setVisibility(View.VISIBLE);
                ivGiftexplain.setVisibility(View.GONE);
                // Appends to an adapter that initData has already cleared.
                adapter.addAll(gifts);

            } else {
                resetViews();
            }
        } catch (Exception e) {
            resetViews();
        }
    }

    /**
     * Switches to the empty state and shows the explanation image. It clears neither gifts nor the
     * adapter.
     */
    public void resetViews() {
        tvCancle.setVisibility(View.GONE);
        ivTopback.setVisibility(View.VISIBLE);
        rlDeletestate.setVisibility(View.GONE);
        llGiftlist.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);
        ivGiftexplain.setVisibility(View.VISIBLE);
        rlAddtailorgift.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and unregistration in onDestroy limit refreshTailorGift to the
        // activity's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Inner, not static, class: it reads and writes the activity's gifts, selectedGiftIds,
     * inDeleteMode, allSelected and adapter directly.
     */
    public class GiftInfoViewHolder extends BaseViewHolder<GiftsListsInfo.GiftBean> {
        @BindView(R.id.rl_tailorgiftitem)
        public RelativeLayout rlTailorgiftitem = (RelativeLayout) findView(R.id.rl_tailorgiftitem);
        @BindView(R.id.iv_gift)
        public RoundImageView ivGift = (RoundImageView) findView(R.id.iv_gift);
        @BindView(R.id.iv_newgift)
        public ImageView ivNewgift = (ImageView) findView(R.id.iv_newgift);
        @BindView(R.id.cb_isselected)
        public CheckBox cbIsselected = (CheckBox) findView(R.id.cb_isselected);
        @BindView(R.id.tv_giftname)
        public TextView tvGiftname = (TextView) findView(R.id.tv_giftname);
        @BindView(R.id.tv_giftprice)
        public TextView tvGiftprice = (TextView) findView(R.id.tv_giftprice);

        public GiftInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_tailorgift);
        }

        @Override
        public void setData(final GiftsListsInfo.GiftBean gift) {
            super.setData(gift);

            // An empty mark or "0" means no tag. With mark "2" and base "T/", the tag image is
            // "T/2.png"; with no base, the tag is hidden.
            if (!StringUtils.isEmpty(gift.mark) && !gift.mark.equals("0")) {
                String otherTagUrl = "";
                if (!StringUtils.isEmpty(giftTagUrl)) {
                    otherTagUrl = giftTagUrl + gift.mark + ".png";
                } else {
                    otherTagUrl = "";
                }
                if (!StringUtils.isEmpty(otherTagUrl)) {
                    Glide.with(ivNewgift.getContext())
                            .load(otherTagUrl)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .into(ivNewgift);
                    ivNewgift.setVisibility(View.VISIBLE);
                } else {
                    ivNewgift.setVisibility(View.GONE);
                }
            } else {
                ivNewgift.setVisibility(View.GONE);
            }

            // Empty name and price are written as "" so a recycled row never keeps the previous
            // gift's text.
            if (!StringUtils.isEmpty(gift.name)) {
                tvGiftname.setText(gift.name);
            } else {
                tvGiftname.setText("");
            }

            if (!StringUtils.isEmpty(gift.price)) {
                tvGiftprice.setText(gift.price);
            } else {
                tvGiftprice.setText("");
            }

            if (!StringUtils.isEmpty(gift.url)) {
                Glide.with(getContext())
                        .load(gift.url)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontAnimate()
                        .error(R.mipmap.recycleview_giftsenpty)
                        .into(ivGift);

            } else {
                // Clearing drops any earlier load on this recycled image view, so it cannot show
                // another gift's picture.
                Glide.with(getContext()).clear(ivGift);
            }

            // In delete mode, tapping either the row or its checkbox toggles the gift.
            if (inDeleteMode) {//选择状态

                cbIsselected.setChecked(gift.isSelected);
                cbIsselected.setVisibility(View.VISIBLE);

                // Keeps the bean flag, the checkbox and the id list in step, then recomputes
                // select-all by comparing sizes. Example: with 3 gifts, picking the third makes
                // both sizes 3, so select-all turns on.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (gift.isSelected) {
                            gift.isSelected = false;
                            cbIsselected.setChecked(false);
                            selectedGiftIds.remove(gift.id);
                        } else {
                            gift.isSelected = true;
                            cbIsselected.setChecked(true);
                            selectedGiftIds.add(gift.id);
                        }

                        if (selectedGiftIds.size() == gifts.size()) {
                            cbSelectcount.setChecked(true);
                            allSelected = true;
                        } else {
                            cbSelectcount.setChecked(false);
                            allSelected = false;
                        }

                        tvSelectcount.setText("已选择" + selectedGiftIds.size() + "个");
                    }
                };
                rlTailorgiftitem.setOnClickListener(onClickListener);
                cbIsselected.setOnClickListener(onClickListener);
            } else {
                cbIsselected.setVisibility(View.GONE);
                // Outside delete mode, a tap opens the editor for this gift as a custom gift. The
                // bean is looked up by current position, and its id and price are parsed with
                // Integer.valueOf, which throws if either is not a whole number.
                rlTailorgiftitem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GiftsListsInfo.GiftBean currentGift = (GiftsListsInfo.GiftBean) adapter.getAllData().get(getPosition());
                        int giftId = Integer.valueOf(currentGift.id);
                        int giftPrice = Integer.valueOf(currentGift.price);
                        Navigator.openTailorGiftEditor(PersonalTailorGiftActivity.this, PICK_GIFT_REQUEST_CODE, giftPrice, giftId, currentGift.name, currentGift.url, CUSTOM_TYPE);
                    }
                });
            }
        }
    }


}

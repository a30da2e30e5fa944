/*
 * Shows one level of a nested settings list whose rows come from the parcelable item passed in the
 * intent. getIntentData reads the title and parent item. initView builds an adapter that renders
 * "button" entries as switch rows and "page" entries as rows that open a deeper level. initData
 * loads the parent's lists into the adapter, so it needs the adapter that initView creates.
 * Toggling a switch may first require a VIP check and a confirmation dialog. The new value is then
 * saved through HomeApi, and a SystemSettingChangeEvent is posted when the save succeeds.
 */
package com.mm.michat.personal.ui.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.entity.UserConfigInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AlertDialogBuilder;
import unnamed.RecyclerArrayAdapter;
import unnamed.BaseViewHolder;
import unnamed.DensityUtils;
import unnamed.HomeApi;
import unnamed.HttpCallback;
import unnamed.DividerDecoration;
import unnamed.LiveDialogHelper;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.ConfirmDialog;
import unnamed.SettingCallback;
import unnamed.StringUtils;
import unnamed.SystemSettingChangeEvent;
import unnamed.ToastUtil2;

public class SystemSettingItemActivity extends MichatBaseActivity {

    @BindView(R.id.ivback)
    public ImageView ivback;
    @BindView(R.id.tvtitle)
    public TextView tvtitle;
    @BindView(R.id.rltitle)
    public RelativeLayout rltitle;
    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;
    /**
     * Created in initView; initData and removeHiddenItem use it, so both depend on initView having
     * run first.
     */
    private RecyclerArrayAdapter<UserConfigInfo.NewListparamBean> adapter;



    /**
     * Replaced in getIntentData by the intent's "lists" parcelable; its lists field supplies the
     * rows.
     */
    public UserConfigInfo.NewListparamBean parentItem = new UserConfigInfo.NewListparamBean();
    public HomeApi settingApi = new HomeApi();
    public List<UserConfigInfo.NewListparamBean> itemList = new ArrayList<>();
    /**
     * Default title; it survives only if reading the "title" extra throws, since a missing extra
     * sets title to null before the parentItem.name fallback.
     */
    public String title = "设置";

    /**
     * Setting key with special handling: a successful save of it closes the page, and
     * removeHiddenItem drops its row.
     */
    private String giftHiddenKey = "system_gift_hidden";
    /**
     * Handed to every switch row holder; only a success for giftHiddenKey has an effect, and
     * failures are ignored.
     */
    private SettingCallback settingListener = new SettingCallback() {
        @Override
        public void onFail(int code, String message, Object data) {

        }

        @Override
        public void onSuccess(String key, Object data) {
            if (TextUtils.equals(giftHiddenKey, key)) {
                removeHiddenItem();
            }
        }
    };

    /**
     * Removes at most one row, the first whose key equals giftHiddenKey, then refreshes the whole
     * list. A missing parent or list returns without touching the adapter.
     */
    private void removeHiddenItem() {
        if (parentItem == null || parentItem.lists == null) {
            return;
        }
        for (int i = 0; i < parentItem.lists.size(); i++) {
            UserConfigInfo.NewListparamBean item = parentItem.lists.get(i);
            if (item != null && TextUtils.equals(giftHiddenKey, item.key)) {
                parentItem.lists.remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Switch row: shows icon, name, hint and tips, and saves the switch state through settingApi,
     * reverting the switch whenever a change is refused, cancelled or fails.
     */
    public class SettingButtonViewHolder extends BaseViewHolder<UserConfigInfo.NewListparamBean> {
        @BindView(R.id.iv_icon)
        public ImageView iv_icon = (ImageView) findView(R.id.iv_icon);
        @BindView(R.id.tv_buttoname)
        public TextView tvButtoname = (TextView) findView(R.id.tv_buttoname);
        @BindView(R.id.tv_hint)
        public TextView tvHint = (TextView) findView(R.id.tv_hint);
        @BindView(R.id.tv_tips)
        public TextView tv_tips = (TextView) findView(R.id.tv_tips);
        @BindView(R.id.sb_switchbutton)
        public SwitchButton sbSwitchbutton = (SwitchButton) findView(R.id.sb_switchbutton);

        private SettingCallback listener;

        /**
         * Inflates item_systembuttonsetting; the callback is kept on the holder.
         */
        public SettingButtonViewHolder(ViewGroup parent, SettingCallback settingListener) {
            super(parent, R.layout.item_systembuttonsetting);
            this.listener = settingListener;
        }

        @Override
        public void setData(final UserConfigInfo.NewListparamBean bean) {
            super.setData(bean);
            // Rows without an image URL hide the icon; otherwise it is shown and loaded.
            String url = bean.item_img;
            if (TextUtils.isEmpty(url)) {
                iv_icon.setVisibility(View.GONE);
            } else {
                iv_icon.setVisibility(View.VISIBLE);
                LiveDialogHelper.loadImageHighPriorityNoCacheSkip(url, iv_icon);
            }
            if (!TextUtils.isEmpty(bean.name))
                tvButtoname.setText(bean.name);
            if (!StringUtils.isEmpty(bean.desc)) {
                tvHint.setText(bean.desc);
                tvHint.setVisibility(View.VISIBLE);
            } else {
                tvHint.setVisibility(View.GONE);
            }
            // Empty tips use INVISIBLE rather than GONE, so the tips area still takes its space
            // and rows keep the same layout.
            if (!StringUtils.isEmpty(bean.tips)) {
                tv_tips.setText(bean.tips);
                tv_tips.setVisibility(View.VISIBLE);
            } else {
                tv_tips.setVisibility(View.INVISIBLE);
            }
            // A stored value of "1" means on; any other value shows the switch off.
            if (bean.value.equals("1")) {
                sbSwitchbutton.setCheckedImmediatelyNoEvent(true);
            } else {
                sbSwitchbutton.setCheckedImmediatelyNoEvent(false);
            }
            // Set again on every bind so the listener closes over the bean currently shown by this
            // recycled holder.
            sbSwitchbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                    // An empty or zero viplevle lets the change go ahead. For example, a viplevle
                    // of "2" takes the else branch, which reverts the switch and offers the VIP
                    // page instead.
                    if (StringUtils.isEmpty(bean.viplevle) || (Integer.valueOf(bean.viplevle) == 0)) {
                        if (!TextUtils.isEmpty(bean.notice_content)) {
                            // 需要先确认提示，开关先恢复原状态
                            if (bean.value.equals("1")) {
                                sbSwitchbutton.setCheckedNoEvent(true);
                            } else {
                                sbSwitchbutton.setCheckedNoEvent(false);
                            }
                            showConfirmDialog(bean, isChecked);
                        } else {
                            // No notice text, so the change is saved at once.
                            applySwitchChange(bean,isChecked);
                        }

                    } else {
                        // Reverting to bean.value leaves the switch matching the stored setting,
                        // since the user may not open VIP.
                        if (bean.value.equals("1")) {
                            sbSwitchbutton.setCheckedNoEvent(true);
                        } else {
                            sbSwitchbutton.setCheckedNoEvent(false);
                        }
                        AlertDialogBuilder vipDialog = new AlertDialogBuilder(getContext()).builder();
                        vipDialog.setMessage("您还未开通该VIP特权，无法设置该选项");
                        vipDialog.setPositiveButton("开通VIP", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Navigator.openVipPage(getContext());
                            }
                        });
                        vipDialog.setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        // Not cancelable, so the user must pick a button; "取消" does nothing and
                        // the switch stays reverted.
                        vipDialog.setCancelable(false);
                        vipDialog.show();
                    }
                }
            });
        }

        /**
         * Builds a confirm dialog from the bean's notice fields. Only a confirm of true saves the
         * change and dismisses the dialog. Otherwise the switch keeps the state restored before
         * this call.
         */
        private void showConfirmDialog(final UserConfigInfo.NewListparamBean bean, final boolean isChecked) {
            if (bean == null) return;

            ConfirmDialog noticeDialog = new ConfirmDialog(getContext(), R.style.CustomDialog, bean.notice_content,
                    new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                applySwitchChange(bean,isChecked);
                                dialog.dismiss();
                            }
                        }
                    }
            ).setCancelTextColor("#313131").setCancelText("取消");
            if (!TextUtils.isEmpty(bean.notice_title)) {
                noticeDialog.setTitle(bean.notice_title);
            }
            // Without notice_btncolor the confirm text uses the same #313131 as the cancel text.
            if (!TextUtils.isEmpty(bean.notice_btncolor)) {
                noticeDialog.setConfirmTextColor(bean.notice_btncolor);
            } else {
                noticeDialog.setConfirmTextColor("#313131");
            }
            if (!TextUtils.isEmpty(bean.notice_btntext)) {
                noticeDialog.setConfirmText(bean.notice_btntext);
            }
            noticeDialog.show();
        }

        /**
         * Maps the switch state to the stored string: checked gives "1", unchecked gives "0".
         */
        private void applySwitchChange(UserConfigInfo.NewListparamBean bean, final boolean isChecked) {
            if (isChecked) {
                saveSwitchValue(bean, "1");
            } else {
                saveSwitchValue(bean, "0");
            }
        }

        /**
         * Sends the key and value to the server. The switch and bean.value only change on success.
         * On failure, the switch is set back to the opposite of the requested value, so a failed
         * "1" leaves it off.
         */
        private void saveSwitchValue(final UserConfigInfo.NewListparamBean bean, final String value) {
            final String key = bean.key;
            settingApi.saveSetting(key, value, new HttpCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Storing the value in the bean matters because later binds and reverts read
                    // bean.value to decide the switch state.
                    bean.value = value;
                    if (value.equals("1")) {
                        sbSwitchbutton.setCheckedNoEvent(true);
                        ToastUtil2.showToast(SystemSettingItemActivity.this, "开启成功");
                    } else {
                        sbSwitchbutton.setCheckedNoEvent(false);
                        ToastUtil2.showToast(SystemSettingItemActivity.this, "已关闭");
                    }
                    // Lets other subscribers know a setting changed; it is only posted after a
                    // successful save.
                    EventBus.getDefault().post(new SystemSettingChangeEvent());
                    // Saving the gift-hidden setting closes this page instead of leaving the row
                    // in place.
                    if (TextUtils.equals(giftHiddenKey, key)) {
                        finish();
                    }


                }

                @Override
                public void onFail(int errno, String errmsg) {
                    Logger.e(errmsg);
                    if (value.equals("1")) {
                        sbSwitchbutton.setCheckedNoEvent(false);
                        ToastUtil2.showToast(SystemSettingItemActivity.this, "开启失败,请检查网络");
                    } else {
                        sbSwitchbutton.setCheckedNoEvent(true);
                        ToastUtil2.showToast(SystemSettingItemActivity.this, "关闭失败，请检查网络");
                    }
                }
            });
        }
    }

    /**
     * Page row: shows the entry's name and, on click, opens the next settings level for the bean.
     * Beans whose lists are null or empty ignore the click.
     */
    public class SettingPageViewHolder extends BaseViewHolder<UserConfigInfo.NewListparamBean> {
        @BindView(R.id.stv_page)
        public SuperTextView stvPage = (SuperTextView) findView(R.id.stv_page);


        public SettingPageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_systempagesetting);
        }

        @Override
        public void setData(final UserConfigInfo.NewListparamBean bean) {
            super.setData(bean);
            stvPage.setLeftString(bean.name);
            stvPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.lists != null && bean.lists.size() > 0) {
                        Navigator.openSettingItemPage(SystemSettingItemActivity.this, bean);
                    }
                }
            });
        }
    }


    /**
     * The layout has its own title row (rltitle with ivback and tvtitle), so the base title bar is
     * turned off.
     */
    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_systemitemsetting;
    }

    @Override
    public void getIntentData() {
        // Only an exception leaves the default title. A missing extra yields null, which then
        // falls back to parentItem.name when the parent is present.
        try {
            title = getIntent().getStringExtra("title");
        } catch (Exception e) {
            e.printStackTrace();
        }
        parentItem = getIntent().getParcelableExtra("lists");
        if (parentItem != null) {
            if (TextUtils.isEmpty(title)) {
                title = parentItem.name;
            }
        }

    }

    @Override
    public void initData() {
        // Clearing before addAll means calling this again replaces the rows rather than
        // duplicating them. A null list leaves the adapter as built.
        if (parentItem.lists != null) {
            adapter.clear();
            adapter.addAll(parentItem.lists);
            adapter.setNotifyOnChange(true);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void initView() {

        //状态栏处理
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        // With an empty title the layout's own text stays in tvtitle.
        if (!TextUtils.isEmpty(title)) {
            tvtitle.setText(title);
        }
        adapter = new RecyclerArrayAdapter<UserConfigInfo.NewListparamBean>(this, parentItem.lists) {
            @Override
            public int getViewType(int position) {
                // Row type comes from bean.type. "button" maps to 0 and "page" maps to 1. Empty or
                // other types also map to 0, so a type of "link" is drawn as a switch row.
                UserConfigInfo.NewListparamBean bean = getItem(position);
                if (!StringUtils.isEmpty(bean.type) && bean.type.equals("button")) {
                    return 0;
                } else if (!StringUtils.isEmpty(bean.type) && bean.type.equals("page")) {
                    return 1;
                }
                return 0;
            }

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // View type 0 gets a switch holder wired to settingListener; every other type gets
                // a page holder.
                if (viewType == 0) {
                    return new SettingButtonViewHolder(parent, settingListener);
                } else {
                    return new SettingPageViewHolder(parent);
                }
            }
        };

        easyrectclerview.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        easyrectclerview.setLayoutManager(layoutManager);
        DividerDecoration divider = new DividerDecoration(Color.parseColor("#f1f1f1"), DensityUtils.dp2px(this, 0.5f),
                DensityUtils.dp2px(this, 12f), DensityUtils.dp2px(this, 12f));
        // No divider is drawn under the last row.
        divider.setDrawLastItem(false);
        easyrectclerview.addItemDecoration(divider);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the activity's @BindView fields and the @OnClick back handler to the inflated
        // layout.
        ButterKnife.bind(this);
    }


    /**
     * The back icon closes this level and returns to the previous screen.
     */
    @OnClick(R.id.ivback)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Shows a swipeable series of honors passed in through the intent, one HonorsDetailFragment per
 * honor, with left and right arrows for paging. The current index selects currentHonor, and
 * loadCurrentHonor copies its id, hide flag and own flag on every page selection. The right title
 * action opens a sheet to hide or show the current honor. For lit honors, a confirm dialog leads
 * to a HomeApi request carrying the opposite flag. On success the activity updates the list entry
 * and its fragment, then posts a HonorChangeEvent on the EventBus.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.michat.R;
import com.mm.michat.common.base.GiftBaseActivity;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.ui.fragment.HonorsDetailFragment;
import com.mm.michat.zego.dialog.CenterTipsDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.HonorChangeEvent;
import unnamed.HomeApi;
import unnamed.HttpCallback;
import unnamed.LiveDialogHelper;
import unnamed.ProfilePagerAdapter;
import unnamed.ImageCacheUtil;
import unnamed.StatusBarHelper;
import unnamed.ToastUtil2;

public class HonorsDetailActivity extends GiftBaseActivity {

    public ProfilePagerAdapter pagerAdapter;
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the honor on screen. It indexes both honorsList and fragments, since initView
     * creates one fragment per list item in order.
     */
    public int position;
    public String honorId = null;
    public String userId;
    public List<OtherUserInfoHonors> honorsList;

    public OtherUserInfoHonors currentHonor;



    @BindView(R.id.iv_leftindicator)
    public ImageView ivLeftindicator;
    @BindView(R.id.iv_rightindicator)
    public ImageView ivRightindicator;
    @BindView(R.id.honorsdetail)
    public ViewPager honorsdetail;



    public Unbinder unbinder;

    /**
     * Defaults to "2" (shown), and is reset to "2" whenever the honor's ishide is empty.
     */
    public String hideFlag = "2";// 记录当前成就的隐藏状态 1表示隐藏中，2表示展示

    /**
     * Copied from the honor's is_own. Only "1" allows hiding.
     */
    public String ownFlag = "1";// 当前成就自己是否点亮 1为点亮

    @Override
    public void initData() {

    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // May be null if the caller passed no list; every later use checks for null or empty
        // first.
        honorsList = getIntent().getParcelableArrayListExtra("honorslist");
        position = getIntent().getIntExtra("position", 0);
        userId=getIntent().getStringExtra("userid");
        // loadCurrentHonor checks each arrow view for null, so it is harmless if the views are not
        // bound yet. The arrows are refreshed again on each page selection.
        loadCurrentHonor();
    }

    /**
     * 加载当前荣誉信息
     */
    private void loadCurrentHonor(){
        if (honorsList != null && honorsList.size() > 0) {
            // The position from the intent must be a valid index of honorsList, because this get
            // is not guarded.
            currentHonor = honorsList.get(position);
            if (currentHonor != null) {
                honorId = currentHonor.id;
                hideFlag=currentHonor.ishide;
                ownFlag=currentHonor.is_own;
            }


            if (ivLeftindicator != null) {
                // The left arrow shows only when there is a previous honor, the right arrow only
                // when there is a next one. Example: with 3 honors, position 0 hides left and
                // shows right, while position 2 shows left and hides right. With a single honor
                // both arrows are hidden.
                if (position > 0 && position < honorsList.size()) {
                    ivLeftindicator.setVisibility(View.VISIBLE);
                } else {
                    ivLeftindicator.setVisibility(View.GONE);
                }
            }
            if (ivRightindicator != null) {
                if (position >= 0 && position < honorsList.size() - 1) {
                    ivRightindicator.setVisibility(View.VISIBLE);
                } else {
                    ivRightindicator.setVisibility(View.GONE);
                }
            }
        }
        // An empty ishide is treated as "2" (shown), so the sheet offers to hide.
        if (TextUtils.isEmpty(hideFlag)) {
            hideFlag="2";
        }
    }

    private void showHideConfirm() {
        // Only lit honors ("1") can be hidden. The dialog warns that related received and sent
        // gifts are hidden too, and only its confirm button sends the request.
        if (TextUtils.equals("1", ownFlag)) {
            LiveDialogHelper.showCenterTipsOnlyCancel(getSupportFragmentManager(), "若隐藏该已点亮的成就，那么你所收到或送出的相关的礼物也将隐藏",
                    "确定", "返回", new CenterTipsDialog.OnTipsClickListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            requestToggleVisibility();
                        }
                    });
        } else {
            ToastUtil2.showToast("你尚未点亮该成就，无法隐藏");
        }
    }

    /**
     * 请求切换荣誉可见性
     */
    private void requestToggleVisibility() {
        // With no honor id there is nothing to update, so no request is sent.
        if (TextUtils.isEmpty(honorId)) {
            return;
        }
        // Requests the opposite of the current flag: "1" (hidden) becomes "2", and anything else
        // becomes "1".
        String newHideFlag = "1"; // 1表示隐藏
        if (TextUtils.equals("1", hideFlag)) {
            newHideFlag = "2"; // 2表示显示
        }
        HomeApi homeApi = new HomeApi();
        homeApi.updateHonorVisibility(userId, honorId,  newHideFlag, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The local flag flips only after the server accepts. onFail leaves hideFlag and
                // the list untouched.
                if (TextUtils.equals("1", hideFlag)) {
                    ToastUtil2.showToast("开启展示成功");
                    hideFlag = "2";
                } else {
                    ToastUtil2.showToast("隐藏成功！其他人将看不到该点亮的成就");
                    hideFlag = "1";
                }
                // 更新当前荣誉信息
                if (currentHonor != null) {
                    currentHonor.ishide = hideFlag;
                }
                refreshHonorState();
                postHonorEvent();
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil2.showToast("操作失败");
            }
        });
    }

    /**
     * 刷新荣誉状态
     */
    private void refreshHonorState() {
        // Writes hideFlag into the list entry at position, hands that entry to the matching
        // fragment, and notifies the adapter. Any exception from the lookup or cast is printed and
        // swallowed; the server change stands but the page is not refreshed.
        if (honorsList != null && honorsList.size() > 0) {
            try {
                OtherUserInfoHonors currentHonor = honorsList.get(position);
                if (currentHonor != null) {
                    currentHonor.ishide = hideFlag;
                }

                if (fragments != null) {
                    HonorsDetailFragment fragment = (HonorsDetailFragment) fragments.get(position);
                    if (fragment != null) {
                        fragment.updateHonor(currentHonor);
                    }
                }
                pagerAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 发送荣誉变化事件
     */
    private void postHonorEvent() {
        // Posts on the default EventBus with action 1 and the honor whose ishide was just updated.
        HonorChangeEvent event = new HonorChangeEvent();
        event.setHonor(currentHonor);
        event.setAction(1);
        EventBus.getDefault().post(event);
    }

    private void goNext() {
        if (fragments.size() - 1 >= position) {
            // After the page changes, onPageSelected reloads the honor flags and arrows for the
            // new index.
            position++;
            honorsdetail.setCurrentItem(position);
        }
    }

    private void goPrevious() {
        // Stops at the first honor.
        if (position > 0) {
            position--;
            honorsdetail.setCurrentItem(position);
        }
    }

    /**
     * 显示动作菜单
     */
    private void showActionSheet() {
        // The label follows hideFlag: "1" offers to show the honor, anything else offers to hide
        // it. Either choice goes through showHideConfirm.
        String hideActionText = TextUtils.equals("1", hideFlag) ? "显示该成就" : "隐藏该成就";

        new ActionSheetDialog(this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(hideActionText, ActionSheetDialog.SheetItemColor.Red,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                showHideConfirm();
                            }
                        })
                .show();
    }

    @Override
    public void right_1_click() {
        showActionSheet();
    }

    @Override
    public void initView() {
        StatusBarHelper.applyStatusBar(this);
        
        // One fragment per honor, in list order, so page index equals list index. A missing or
        // empty list leaves the pager with no pages.
        if (honorsList != null && honorsList.size() > 0) {
            for (int i = 0; i < honorsList.size(); i++) {
                OtherUserInfoHonors honorsItem = honorsList.get(i);
                fragments.add(HonorsDetailFragment.newInstance(honorsItem, userId, ""));
            }
        }
        
        pagerAdapter = new ProfilePagerAdapter(getSupportFragmentManager(), fragments);
        honorsdetail.setAdapter(pagerAdapter);

        honorsdetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float f, int i2) {
                // During a drag this already sets position to the leftmost visible page. The flags
                // are reloaded only in onPageSelected.
                HonorsDetailActivity.this.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageSelected(int position) {
                HonorsDetailActivity.this.position = position;
                loadCurrentHonor();
            }
        });
        // Opens the honor the caller chose. For position 0 onPageSelected does not fire, so the
        // flags come from the loadCurrentHonor call in getIntentData.
        honorsdetail.setCurrentItem(position);
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the Unbinder so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the image memory cache each time the screen stops.
        ImageCacheUtil.clearMemoryCache(this);
    }

    @OnClick({R.id.iv_leftindicator, R.id.iv_rightindicator, R.id.iv_title_goback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_goback:
                finish();
                break;
            case R.id.iv_leftindicator:
                goPrevious();
                break;
            case R.id.iv_rightindicator:
                goNext();
                break;
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_honorsdetail;
    }

}

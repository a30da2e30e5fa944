/*
 * Bottom sheet dialog for a VIP offer. The argument "violet_info" supplies the images, which
 * become pages of a swipeable pager with a circle indicator, and the prices, which fill a
 * three-column grid where one entry is selected at a time. A price that carries a mark gets a
 * recommend tag placed over its column. The confirm button reads the selected price and opens
 * PayNewVipDialog as a child dialog with the product id, price id, amount and payment modes, and
 * the close button dismisses. Dismissal is passed on to an optional listener set through
 * setDismissListener.
 */
package com.mm.michat.collect.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.bean.MarriageDetailInfoBean;
import com.mm.michat.collect.bean.NewVipListBean;
import com.mm.michat.collect.fragment.VioletImgFragment;
import com.mm.michat.zego.widgets.ScaleCircleNavigator;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialogFragment;
import unnamed.DensityUtils;
import unnamed.GridSpacingItemDecoration;
import unnamed.ProfilePagerAdapter;
import unnamed.VipMoneyAdapter;
import unnamed.ViewPagerHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class ShowVioletDialog extends BaseDialogFragment {

    /**
     * Price options shown in the grid. The adapter's selected position and showPayDialog both
     * index into this same list, so a selected position maps directly to an entry here.
     */
    private List<NewVipListBean.DataDTO.PricesDTO> prices = new ArrayList<>();
    /**
     * Holds one VioletImgFragment per image of vipInfo, in image order. Its size also sets the
     * number of indicator circles.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Set from the arguments in initView. showPayDialog takes the product id and payment modes
     * from it, so the confirm button needs it to be set first.
     */
    private MarriageDetailInfoBean.VipInfoDTO vipInfo;

    /**
     * Optional. When it is null, dismissal notifies no one.
     */
    private ShowVioletDialog.VioletDialogListener dismissListener;

    private VipMoneyAdapter moneyAdapter;

    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;

    @BindView(R.id.view_pager)
    public ViewPager view_pager;

    @BindView(R.id.recycler_view_money)
    public RecyclerView recycler_view_money;

    @BindView(R.id.rb_sure)
    public RoundButton rb_sure;

    @BindView(R.id.tv_recommend)
    public TextView tv_recommend;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Window setup runs before super.onCreateView inflates the layout, because Android
        // requires requestWindowFeature to be called before content is added to the window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The window takes 80% of the screen height, so 1600 px becomes 1280 px, and it spans
            // the full width anchored to the bottom edge.
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.8);
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Any exception here, such as missing arguments or a null image or price list, is caught and
     * skips the rest of the setup, so the pager, the grid or the tag may stay empty.
     */
    private void initView(){
        try {
            Bundle bundle = getArguments();
            vipInfo = bundle.getParcelable("violet_info");
            List<MarriageDetailInfoBean.VipInfoDTO.ImageDTO> imgList = vipInfo.getImg();
            for (MarriageDetailInfoBean.VipInfoDTO.ImageDTO imageDTO : imgList) {
                VioletImgFragment fragment = VioletImgFragment.newInstance(imageDTO);
                fragments.add(fragment);
            }
            // Called only after the fragment list is filled, because the indicator takes its
            // circle count from fragments.size() at that moment.
            setupPagerAndIndicator();

            prices.addAll(vipInfo.getPrices());
            // Vertical scrolling is disabled, so the grid lays out all its rows inside the dialog
            // instead of scrolling on its own.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(super.context, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recycler_view_money.setLayoutManager(gridLayoutManager);
            moneyAdapter = new VipMoneyAdapter(R.layout.item_vip_money, prices,0);
            recycler_view_money.setAdapter(moneyAdapter);
            recycler_view_money.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dp2px(getActivity(), 5f), true));

            moneyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping the item that is already selected does nothing. Otherwise only the
                    // old and new positions are re-bound, so just those two cells redraw their
                    // selected state.
                    int beforeSelect = moneyAdapter.getSelectPosition();
                    if (beforeSelect == position) {
                        return;
                    }
                    moneyAdapter.setSelectPosition(position);
                    moneyAdapter.notifyItemChanged(beforeSelect);
                    moneyAdapter.notifyItemChanged(position);
                }
            });

            // place the recommend tag above the column of the marked price
            int screenWidth = DensityUtils.getScreenWidth(super.context);
            // Each column is a third of the screen width, matching the three-span grid.
            int itemWidth = screenWidth / 3;
            // There is a single tag view, so when several prices carry a mark, each iteration
            // overwrites the previous placement and the last marked price wins.
            for (int i = 0; i < prices.size(); i++) {
                String mark = prices.get(i).getMark();
                if (!TextUtils.isEmpty(mark)) {
                    RelativeLayout.LayoutParams recommendLayoutParams = (RelativeLayout.LayoutParams) tv_recommend.getLayoutParams();
                    // The margin centres the tag on column i and then shifts it left by 3dp. With
                    // a 1080 px screen, i = 1 and 3dp equal to 9 px, the margin is 360 + 180 - 9 =
                    // 531 px.
                    recommendLayoutParams.leftMargin = itemWidth * i + (itemWidth / 2) - DensityUtils.dp2px(super.context, 3);
                    tv_recommend.setLayoutParams(recommendLayoutParams);

                    tv_recommend.setText(mark);
                    tv_recommend.setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e) {

        }
    }

    private void setupPagerAndIndicator() {
        // The pager uses the child fragment manager, so the image pages belong to this dialog's
        // fragment.
        view_pager.setAdapter(new ProfilePagerAdapter(getChildFragmentManager(), fragments));
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(super.context);
        scaleCircleNavigator.setCircleCount(fragments.size());
        scaleCircleNavigator.setMinRadius(DensityUtils.dp2px(super.context,2));
        scaleCircleNavigator.setMaxRadius(DensityUtils.dp2px(super.context,2.5f));
        scaleCircleNavigator.setNormalCircleColor(Color.parseColor("#cccccc"));
        scaleCircleNavigator.setSelectedCircleColor(Color.parseColor("#ff2c55"));
        // Tapping a circle jumps the pager to that image.
        scaleCircleNavigator.setCircleClickListener(new ScaleCircleNavigator.CircleClickListener() {
            @Override
            public void onCircleClick(int index) {
                view_pager.setCurrentItem(index);
            }
        });
        magic_indicator.setNavigator(scaleCircleNavigator);
        ViewPagerHelper.bind(magic_indicator, view_pager);
    }

    /**
     * Butter Knife routes both buttons here. Any other id falls through to default and does
     * nothing.
     */
    @OnClick({R.id.rb_sure, R.id.iv_close})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rb_sure:
                showPayDialog();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void showPayDialog() {
        try {
            // The adapter's selected position indexes prices. If it is out of range or vipInfo is
            // null, the exception is caught and no pay dialog opens.
            int selectIndex = moneyAdapter.getSelectPosition();
            NewVipListBean.DataDTO.PricesDTO pricesDTO = prices.get(selectIndex);
            FragmentManager fm = getChildFragmentManager();
            Bundle bundle = new Bundle();
            bundle.putString("product_id",vipInfo.getProduct_id());
            bundle.putString("prices_id",pricesDTO.getPriceid());
            bundle.putString("price",pricesDTO.getMoney());
            // The mode list is cast to a raw ArrayList because putParcelableArrayList accepts only
            // an ArrayList.
            ArrayList modeList = (ArrayList) vipInfo.getMode();
            bundle.putParcelableArrayList("mode",modeList);
            PayNewVipDialog dialog = new PayNewVipDialog();
            dialog.setArguments(bundle);
            // The dialog is shown through the child fragment manager, so the pay dialog is nested
            // inside this one under the tag "pay_new_vip".
            dialog.show(fm, "pay_new_vip");
        }catch (Exception e) {
        }
    }

    public void setDismissListener(ShowVioletDialog.VioletDialogListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super.onDismiss runs first, then the listener's onDismiss. This class never calls
        // onConfirm or onCancel of the interface.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Callback contract for whoever owns the dialog. setDismissListener stores one instance of it.
     */
    public interface VioletDialogListener {
        void onConfirm();
        void onCancel();
        void onDismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_show_violet;
    }
}

/*
 * Bottom sheet that lists the guests of a live room in tabbed pages. The arguments give the room
 * id, anchor id, guest count and sex filter, and the tabs come from the room_menu entries of
 * system parameters kept in settings. Every menu name becomes a tab title, but a non-anchor viewer
 * gets only the "member_list" page, while an anchor gets one SingleSbListFragment per menu plus a
 * filter popup and the visible tab indicator. The popup applies an all, male or female filter to
 * the page tracked in currentPage. The dialog registers with EventBus in onCreate, unregisters in
 * onDestroy, and closes itself on a "click_user_dialog_item" event.
 */
package com.mm.michat.collect.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.mm.framework.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.fragment.SingleSbListFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.personal.model.SysParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.widget.QuickPopup;

import unnamed.AnimationHelper;
import unnamed.BaseDialogFragment;
import unnamed.CurrentUser;
import unnamed.DensityUtils;
import unnamed.LiveFinishEvent;
import unnamed.PrefKeys;
import unnamed.ProfilePagerAdapter;
import unnamed.SettingsStore;
import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import unnamed.ViewPagerHelper;
import unnamed.CommonNavigatorAdapter;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;

public class SingleDogTeamSBDialog extends BaseDialogFragment {

    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.tv_choose)
    public TextView tv_choose;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    /**
     * Guest count from the "count" argument, shown in the title.
     */
    private int memberCount;

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private String roomId;
    private String anchorId;

    /**
     * Starts from the "sex" argument and is passed to each page when it is created. After a popup
     * choice it holds the choice index 0, 1 or 2, not the "1"/"2" string sent to the page.
     */
    private int sexFilter = 0;
    /**
     * Index of the page last selected. Only the listener in initView updates it, and the popup
     * reads it to pick the page to filter.
     */
    private int currentPage = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The window feature must be requested before super.onCreateView adds content to the
        // window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The window takes 60% of the screen height, so 2000 px gives 1200 px, and it spans
            // the full width at the bottom.
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.6);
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

    private void initView() {
        // LiveConstants.isAnchor is read here and again in the menu loop, so it decides both the
        // extra controls and which pages are built.
        if(LiveConstants.isAnchor) {
            tv_choose.setVisibility(View.VISIBLE);
            tv_choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLovePopup();
                }
            });
            magic_indicator.setVisibility(View.VISIBLE);
        }
        // memberCount is already set at this point, because onCreate reads it before the view
        // exists.
        tv_title.setText("房间嘉宾(" + memberCount + ")");

        SettingsStore settingsStore = new SettingsStore(PrefKeys.SETTINGS_NAME);
        // The system parameters are stored as a string and parsed here. If parsing gives null, the
        // method returns before any pager or tab setup.
        String data = settingsStore.getString(CurrentUser.UserData.sysparam,"");
        SysParamBean sysParamBean = SysParamBean.paseSysPamData(data);
        if(sysParamBean == null){
            return;
        }

        List<SysParamBean.RoomMenu> list = sysParamBean.room_menu;
        if(list != null && list.size() != 0){
            for (SysParamBean.RoomMenu menu:list) {
                titles.add(menu.name);
                String key = menu.key;
                // For non-anchors, titles gets every menu name but fragments gets only the
                // "member_list" page, so the two lists can differ in size.
                if(!LiveConstants.isAnchor){
                    if("member_list".equals(key)){
                        fragments.add(SingleSbListFragment.newInstance(anchorId, roomId, key,sexFilter));
                    }
                }else {
                    fragments.add(SingleSbListFragment.newInstance(anchorId,roomId,key,sexFilter));
                }

            }
        }
        // setupNavigator installs its own adapter first. The adapter set on the next line replaces
        // it, so the pager ends up backed by the child fragment manager.
        setupNavigator();
        viewPager.setAdapter(new ProfilePagerAdapter(getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPage in step with the visible page so the filter popup targets that
                // page.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Builds a new popup on each call, clears its option container, and fills it with three rows.
     */
    private void showLovePopup(){
        QuickPopup popup = QuickPopupBuilder.with(this)
                .contentView(R.layout.popup_change_love)
                .config(new QuickPopupConfig().gravity(5).withShowAnimation(AnimationHelper.createTranslateAnimation(200, -1f, 0.0f)).withDismissAnimation(AnimationHelper.createTranslateAnimation(200, 0.0f, -1f)).offsetY(DensityUtils.dp2px(this.context, 35)).offsetX(DensityUtils.dp2px(this.context, -10)).backgroundColor(Color.parseColor("#00000000")))
                .show();
        popup.setOutSideDismiss(true);

        LinearLayout ll_base = (LinearLayout) popup.findViewById(R.id.ll_who_base);
        ll_base.removeAllViews();
        // i takes the values 0, 1 and 2, for all, male and female guests.
        for (int i =0 ;i < 3;i++){
            View view = View.inflate(getContext(), R.layout.popup_change_love_item,null);
            RoundButton rb_who = view.findViewById(R.id.rb_who);
            if(i==0){
                rb_who.setText("全部嘉宾");
            }else if(i==1){
                rb_who.setText("男嘉宾");
            }else {
                rb_who.setText("女嘉宾");
            }
            ll_base.addView(view);
            // A final copy is needed because the anonymous listener captures the loop value.
            final int choice = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        popup.dismiss();
                        // The popup closes first. The page at currentPage then gets "" for choice
                        // 0, "1" for choice 1 and "2" for choice 2. An index outside fragments, or
                        // a page of another type, throws here and is swallowed, leaving sexFilter
                        // unchanged.
                        SingleSbListFragment singleSbListFragment = (SingleSbListFragment) fragments.get(currentPage);
                        String sex = "";
                        if(choice == 1){
                            sex = "1";
                        }else if(choice == 2){
                            sex = "2";
                        }
                        singleSbListFragment.setSexFilter(sex);
                        sexFilter = choice;
                    }catch (Exception ex){
                    }

                }
            });
        }
    }



    private void setupNavigator() {
        // This adapter uses the host activity's fragment manager, so super.context must be an
        // AppCompatActivity or the cast throws.
        ProfilePagerAdapter adapter = new ProfilePagerAdapter(((AppCompatActivity) super.context).getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        CommonNavigator commonNavigator = new CommonNavigator(super.context);
        commonNavigator.setAdjustMode(true);
        // Tab count follows titles, not fragments. Tapping a title view jumps the pager to that
        // title's index.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#FF7A21"));
                // The indicator line is 1dp tall and uses the same accent colour that marks the
                // selected title.
                indicator.setLineHeight(DensityUtils.dp2px(SingleDogTeamSBDialog.this.context, 1));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FF7A21"));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before the view is built. Without a bundle, roomId and anchorId stay
        // null and memberCount and sexFilter stay 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomId = bundle.getString("room_id");
            anchorId = bundle.getString("anchor_id");
            memberCount = bundle.getInt("count");
            sexFilter = bundle.getInt("sex");
        }
        // Registration here is paired with unregister in onDestroy, so the dialog stops receiving
        // events once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it may dismiss the dialog. Events with any other action are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveFinishEvent event) {
        if (event == null) return;
        try {
            if ("click_user_dialog_item".equals(event.getAction())) {
                dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_single_sb_dialog;
    }
}

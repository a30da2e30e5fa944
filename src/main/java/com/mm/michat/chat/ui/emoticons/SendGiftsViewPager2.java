/*
 * A gift panel view: a ViewPager with one GiftFragment per gift category, a MagicIndicator tab
 * strip, a balance line, a count picker and a send button. bindData stores the gift data, builds
 * the fragments, wires the views and may reload the balance. A send tap works out the selected
 * gift and its count and tracks repeat taps of the same gift in clickCount. sendGift then makes
 * the request with a GiftSendCallback, which plays the effect and starts startComboCountdown. A
 * Timer counts the combo window down, and a main-looper Handler updates the button text. The "背包"
 * tab reloads from the server when selected, and updateKnapsack subtracts sent quantities from the
 * local backpack list.
 */
package com.mm.michat.chat.ui.emoticons;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.mm.framework.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.mm.framework.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.fragment.GiftFragment;
import com.mm.michat.chat.ui.widget.GiftViewPager;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.PersonalListBean;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.widgets.ChooseGiftCountPop;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import unnamed.ChannelConfig;
import unnamed.CryptoUtil;
import unnamed.DensityUtils;
import unnamed.GiftApi;
import unnamed.GiftEffectManager;
import unnamed.GiftSelectedEvent;
import unnamed.HttpCallback;
import unnamed.Navigator;
import unnamed.PersonalApi;
import unnamed.PrefKeys;
import unnamed.ProfilePagerAdapter;
import unnamed.SettingsStore;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.UrlRouter;
import unnamed.UserInfoUpdateEvent;
import unnamed.ViewPagerHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.CommonNavigatorAdapter;
import unnamed.IPagerIndicator;
import unnamed.IPagerTitleView;

public class SendGiftsViewPager2 extends RelativeLayout implements View.OnClickListener {
    public GiftViewPager giftViewPager;
    public RoundButton payButton;
    public TextView moneyText;
    public RelativeLayout moneyTotalLayout;

    public FragmentManager fragmentManager;
    public Context context;
    public String tag = SendGiftsViewPager2.class.getSimpleName();
    private LinearLayout chooseCountLayout;
    private RoundButton sendButton;
    private TextView giftCountText;

    /**
     * 礼物分类的索引页
     */
    private MagicIndicator giftIndicator;

    /**
     * Adapter for the viewpagers.
     */
    public ProfilePagerAdapter pagerAdapter;
    // 根布局
    public View rootView;

    private List<Fragment> fragments = new ArrayList<>();
    // 礼物列表
    public GiftsListsInfo giftsInfo;

    public LinkedHashMap<String, List<GiftsListsInfo.GiftBean>> allGifts;

    public String[] categoryNames;

    public String sourceType = "";

    public String sourceExtra = "";

    private String targetUserId;
    private int selectedIndex;
    private LayoutInflater inflater;
    private ChooseGiftCountPop chooseCountPop;
    // 赠送数量
    public int giftNum = 1;
    /**
     * 是否使用背包
     */
    private boolean useKnapsack = false;

    private boolean isRefreshing = false;
    /**
     * 钱的布局
     */
    public LinearLayout moneyLayout;
    private GiftApi giftApi = new GiftApi();
    private String requestId;
    public TextView moreButton;


    public SendGiftsViewPager2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SendGiftsViewPager2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // This constructor needs an AppCompatActivity as context, because the cast throws for any
        // other Context.
        this.fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's views as children, so the findViewById
        // calls in initView search this view.
        rootView = inflater.inflate(R.layout.view_sendgiftsview2, this);

        setBackgroundColor(getResources().getColor(R.color.background_gray1));
    }

    /**
     * Takes the FragmentManager from the caller, so the context does not have to be an activity.
     */
    public SendGiftsViewPager2(Context context, FragmentManager manager) {
        this(context, (AttributeSet) null, manager);
    }

    public SendGiftsViewPager2(Context context, AttributeSet attrs, FragmentManager manager) {
        super(context, attrs);
        this.context = context;
        this.fragmentManager = manager;
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.view_sendgiftsview2, this);
        setBackgroundColor(getResources().getColor(R.color.background_gray1));
    }

    /**
     * These static accessors give GiftSendCallback and other classes read and write access to
     * private state. Each setter returns the value it was given.
     */
    public static String getTargetUserId(SendGiftsViewPager2 pager) {
        return pager.targetUserId;
    }

    public static TextView getGiftCountText(SendGiftsViewPager2 pager) {
        return pager.giftCountText;
    }

    public static ChooseGiftCountPop getChooseCountPop(SendGiftsViewPager2 pager) {
        return pager.chooseCountPop;
    }

    public static int getSelectedIndex(SendGiftsViewPager2 pager) {
        return pager.selectedIndex;
    }

    public static int setSelectedIndex(SendGiftsViewPager2 pager, int selectedIndex) {
        pager.selectedIndex = selectedIndex;
        return selectedIndex;
    }

    public static List getFragments(SendGiftsViewPager2 pager) {
        return pager.fragments;
    }

    public static void refreshKnapsackGifts(SendGiftsViewPager2 pager, String itemText, GiftFragment fragment) {
        pager.refreshKnapsack(itemText, fragment);
    }

    public static boolean setRefreshing(SendGiftsViewPager2 pager, boolean isRefreshing) {
        pager.isRefreshing = isRefreshing;
        return isRefreshing;
    }

    public static String getRoomType(SendGiftsViewPager2 pager) {
        return pager.roomType;
    }

    public static int getClickCount(SendGiftsViewPager2 pager) {
        return pager.clickCount;
    }

    public static int setClickCount(SendGiftsViewPager2 pager, int clickCount) {
        pager.clickCount = clickCount;
        return clickCount;
    }

    public static RoundButton getSendButton(SendGiftsViewPager2 pager) {
        return pager.sendButton;
    }

    /**
     * 初始化礼物分类指示器
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode off lets the titles keep their padded width instead of sharing the strip
        // width evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 before any categories are bound, so the strip is empty.
                return categoryNames == null ? 0 : categoryNames.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineWidth(DensityUtils.dp2px(SendGiftsViewPager2.this.context, 26));
                indicator.setLineHeight(DensityUtils.dp2px(SendGiftsViewPager2.this.context, 2));
                indicator.setColors(SendGiftsViewPager2.this.getResources().getColor(R.color.colorPrimary));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                int padding = DensityUtils.dp2px(SendGiftsViewPager2.this.getContext(), 17);
                ColorTransitionPagerTitleView commonPagerTitleView = new ColorTransitionPagerTitleView(context);
                commonPagerTitleView.setPadding(padding, 0, padding, 0);
                commonPagerTitleView.setText(categoryNames[index]);
                commonPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                commonPagerTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                commonPagerTitleView.setTextSize(15);
                commonPagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title selects the matching page, and the bind call below moves
                        // the indicator as the pager scrolls.
                        giftViewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }
        });
        giftIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(giftIndicator, giftViewPager);
    }

    /**
     * 初始化数据源
     */
    private void initFragments() {
        // With no data or an empty map, the previous fragments and titles stay unchanged.
        if (giftsInfo != null && allGifts != null && allGifts.size() != 0) {
            if (allGifts.size() > 0) {
                categoryNames = new String[allGifts.size()];
            }
            fragments.clear();

            // 创建fragment
            List<String> showList = new ArrayList<>();

            // LinkedHashMap iterates in insertion order, so title i and fragment i name the same
            // category.
            for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> entry : allGifts.entrySet()) {
                showList.add(entry.getKey());
                List<GiftsListsInfo.GiftBean> childLis = entry.getValue();
                // Each fragment gets its category's gift list plus the receiver, the source scene,
                // the category name and the extra parameter.
                fragments.add(GiftFragment.newInstance(childLis, targetUserId, sourceType, entry.getKey(), sourceExtra));
            }

            for (int i = 0; i < showList.size(); i++) {
                categoryNames[i] = showList.get(i);
            }
        }
    }

    /**
     * 初始化界面数据
     *
     * @param info         礼物数据
     * @param targetUserId 礼物接收对象id
     * @param sourceType   礼物来源场景
     * @param sourceExtra  礼物来源附加参数
     */
    public void initData(GiftsListsInfo info, String targetUserId, String sourceType, String sourceExtra) {
        bindData(info, targetUserId, sourceType, true, sourceExtra);
    }

    /**
     * giftsInfo must not be null because its money is read at once. initFragments runs before
     * initView because the adapter built there wraps the same fragments list.
     */
    public void bindData(GiftsListsInfo giftsInfo, String targetUserId, String sourceType, boolean isRefresh, String sourceExtra) {
        this.targetUserId = targetUserId;
        this.giftsInfo = giftsInfo;
        this.money = giftsInfo.money;
        this.allGifts = giftsInfo.allgifts;
        this.sourceType = sourceType;
        this.sourceExtra = sourceExtra;
        initFragments();
        initView();
        // When a refresh is not forced, the stored GET_GIFTS_BALANCE flag decides, and it defaults
        // to true. initData always forces the fetch.
        if (!isRefresh) {
            isRefresh = new SettingsStore(PrefKeys.USER_PREFS).getBoolean("GET_GIFTS_BALANCE", true);
        }
        loadBalance(isRefresh);
    }

    private void loadBalance(boolean isRefresh) {
        if (!isRefresh) {
            return;
        }
        // The balance comes from the personal-info request for "balance". The flag is cleared only
        // when a non-empty amount arrives, so an empty answer or a failure leaves it set and the
        // next bind asks again.
        new PersonalApi().getPersonalInfo("balance", new HttpCallback<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean personalMsg) {
                if (personalMsg != null) {
                    setMoneyData(personalMsg.rechargemoney);

                    if (!TextUtils.isEmpty(personalMsg.rechargemoney)) {
                        new SettingsStore(PrefKeys.USER_PREFS).putBoolean("GET_GIFTS_BALANCE", false);
                    }

                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });

    }

    /**
     * Runs on every bind. It looks up the views again, replaces their listeners and builds a new
     * adapter over the shared fragments list.
     */
    public void initView() {
        giftViewPager = (GiftViewPager) findViewById(R.id.viewPager);
        payButton = (RoundButton) findViewById(R.id.btn_pay);
        moneyText = (TextView) findViewById(R.id.tv_money);
        moneyTotalLayout = (RelativeLayout) findViewById(R.id.ll_moneytotal);
        // The empty listener consumes taps so they do not reach views underneath the balance area.
        moneyTotalLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 仅消费点击事件
            }
        });
        moneyLayout = (LinearLayout) findViewById(R.id.ll_money);
        moreButton = (TextView) findViewById(R.id.tv_more);
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openStore(context, "store_new", "store", targetUserId, "", "", "");
            }
        });
        payButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.toRecharge(context);
            }
        });
        moneyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.toRecharge(context);
            }
        });
        if (giftsInfo != null) {
            if (giftsInfo.money != null) {
                // Shows the amount that came with the gift data until loadBalance replaces it.
                moneyText.setText(MiChatApplication.coinName + ": " + giftsInfo.money);
            } else {
                moneyText.setText(MiChatApplication.coinName + ": 未知");
            }
        }
        pagerAdapter = new ProfilePagerAdapter<>(fragmentManager, fragments);
        // A later bindData adds the page and indicator listeners again, so the old ones go first.
        giftViewPager.clearOnPageChangeListeners();
        giftViewPager.setAdapter(pagerAdapter);
        giftIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        chooseCountLayout = (LinearLayout) findViewById(R.id.ll_choose_count);
        giftCountText = (TextView) findViewById(R.id.tv_gift_count);
        sendButton = (RoundButton) findViewById(R.id.btn_gift_send);
        chooseCountLayout.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        initIndicator();
        // Count choices come from the stored system parameters. With none, no popup is created and
        // tapping the count layout does nothing.
        SysParamBean sysParamBean = SysParamBean.paseSysPamData(
                new SettingsStore(PrefKeys.SYS_PARAM).getString(PrefKeys.SYS_PARAM_KEY, ""));
        if (sysParamBean != null && sysParamBean.seng_gift_num != null && sysParamBean.seng_gift_num.size() != 0) {
            chooseCountPop = new ChooseGiftCountPop(getContext(), sysParamBean.seng_gift_num);
            chooseCountPop.setOnItemClickListener(new ChooseGiftCountPop.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    try {
                        SysParamBean.ChooseGiftCountBean countBean =
                                (SysParamBean.ChooseGiftCountBean) adapter.getData().get(position);
                        String type = countBean.type;
                        String giftCount = countBean.gift_count;
                        // 类型0：赠送时按余额或背包数量计算
                        if ("0".equals(type)) {
                            // -1 means the count is worked out at send time from the balance or
                            // the backpack stock (see onClick). The label shows gift_count either
                            // way.
                            giftNum = -1;
                        } else {
                            // A non-numeric gift_count throws here, and the catch leaves giftNum,
                            // the label and the open popup unchanged.
                            giftNum = Integer.parseInt(giftCount);
                        }
                        giftCountText.setText(giftCount);
                        chooseCountPop.dismiss();
                    } catch (Exception e) {

                    }
                }
            });
        }
        giftViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The previously selected fragment gets onPageHidden(false) before selectedIndex
                // moves. The new page then reloads from the server if it is the "背包" tab.
                try {
                    ((GiftFragment) fragments.get(selectedIndex)).onPageHidden(false);
                    selectedIndex = position;
                    GiftFragment fragment = (GiftFragment) fragments.get(position);
                    refreshKnapsack(fragment.getCategoryName(), fragment);
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A fresh bind starts on the first tab with no combo history.
        selectedIndex = 0;
        clickCount = 0;
        lastGiftId = "";
    }

    /**
     * Returns null instead of throwing when there is no fragment at selectedIndex, e.g. before any
     * data is bound.
     */
    public GiftsListsInfo.GiftBean getCurrentSelectGift() {
        try {
            return ((GiftFragment) fragments.get(selectedIndex)).getSelectedGift();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 连击倒计时器
     */
    public Timer countdownTimer = null;
    // 余额
    private String money;

    // 连击倒计时秒数
    public int countdown;
    /**
     * 连击倒计时显示
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    sendButton.setText("赠送");

                    break;
                case 1:
                    sendButton.setText("连击(" + countdown + ")");

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 上次赠送的礼物id
     */
    private String lastGiftId;
    // 点击次数
    private int clickCount;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ll_choose_count: {
                if (chooseCountPop != null) {
                    if (chooseCountPop.isShowing()) {
                        chooseCountPop.dismiss();
                    } else {
                        // The count layout toggles the popup, showing it anchored to the layout or
                        // dismissing it if already shown.
                        chooseCountPop.showPopupWindow(chooseCountLayout);
                    }
                }
            }
            break;
            case R.id.btn_gift_send: {
                try {
                    // 设置requestId
                    requestId = UserSession.getInstance().getUserid() + System.currentTimeMillis() / 1000;

                    GiftsListsInfo.GiftBean selectedGift = ((GiftFragment) fragments.get(selectedIndex)).getSelectedGift();
                    if (selectedGift == null) {
                        ToastUtil2.showToast("请选择礼物");
                        return;
                    }
                    // Gifts with type "0" are refused here, and the user is told to place a voice
                    // or video call.
                    if (!TextUtils.isEmpty(selectedGift.type) && selectedGift.type.equals("0")) {
                        ToastUtil2.showToast("请直接进行语音视频呼叫");
                        return;
                    }
                    // The URL is decoded in place on the bean. decodeUrl leaves http values alone,
                    // so later taps do not decode it twice.
                    selectedGift.svg_url = decodeUrl(selectedGift.svg_url);
                    // Taps on gifts A, A, B give clickCount 1, 2, 1. The countdown and combo
                    // effects also set it back to 0.
                    if (TextUtils.equals(lastGiftId, selectedGift.id)) {
                        clickCount++;
                    } else {
                        lastGiftId = selectedGift.id;
                        clickCount = 1;
                    }
                    // Backpack mode depends only on the title of the current tab.
                    useKnapsack = "背包".equals(categoryNames[selectedIndex]);

                    int realCount = giftNum;
                    // For -1 outside the backpack, the count is balance divided by price, rounded
                    // down: money 100 and price 30 gives 3, and money 20 gives 0, which is raised
                    // to 1. In the backpack it is the stock held. Parse errors or a price of 0
                    // throw, and the catch drops the send without a message.
                    if (realCount == -1) {
                        if (!useKnapsack) {
                            int price = Integer.parseInt(selectedGift.price);
                            int my = Integer.parseInt(money);
                            realCount = my / price;
                            if (realCount < 1) {
                                realCount = 1;
                            }
                        } else {
                            // 背包中礼物数量
                            realCount = Integer.parseInt(selectedGift.num);
                        }

                    }
                    // multClick carries the tap count into the request.
                    selectedGift.multClick = clickCount;
                    sendGift(selectedGift, realCount);
                } catch (Exception e) {

                }
            }
            break;
            default:
                break;
        }

    }

    private String extraParam = "";
    private String roomType = "0";

    /**
     * The source becomes "message_knapsack" for backpack sends. The callback gets the resolved
     * count and that source so its success path can tag the selection event.
     */
    public void sendGift(final GiftsListsInfo.GiftBean bean, final int realCount) {
        String giftSource = sourceType;
        if (useKnapsack) {
            giftSource = "message_knapsack";
        }
        giftApi.requestSendGift(requestId, targetUserId, bean.id, realCount + "", String.valueOf(bean.multClick), giftSource, extraParam, new GiftSendCallback(this, bean, realCount, giftSource));
    }

    /**
     * 确认提示后再次赠送礼物
     */
    public void sendGiftConfirmed(final GiftsListsInfo.GiftBean bean, final int count) {
        final String giftSource = useKnapsack ? "message_knapsack" : sourceType;
        // Resends with the extra "1" argument and the requestId of the original tap. Unlike
        // GiftSendCallback, success does not dismiss the loading dialog, touch preferences or
        // start the combo countdown. Failure has no -999 case, so that code only shows errmsg as a
        // toast.
        giftApi.requestSendGiftConfirmed(requestId, "1", targetUserId, bean.id, "" + count, String.valueOf(clickCount), giftSource, extraParam, new HttpCallback<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean sendGiftBean) {
                if (bean != null) {
                    if (bean.clicknum > 0 && count >= bean.clicknum) {
                        showComboGiftEffect(bean.url, bean.double_hit_svga_url, count, bean.id, bean.name, targetUserId, bean.clicknum, count, bean.anim_type, "" + roomType);
                        // This mirrors the combo choice in GiftSendCallback, but reads clickCount
                        // directly.
                        clickCount = 0;
                    } else if (bean.clicknum > 0 && clickCount >= bean.clicknum) {
                        showComboGiftEffect(bean.url, bean.double_hit_svga_url, count, bean.id, bean.name, targetUserId, bean.clicknum, clickCount, bean.anim_type, "" + roomType);
                        clickCount = 0;
                    } else if (count > 0) {
                        showGiftEffect(bean.url, count, bean.id, bean.name, targetUserId, bean.anim_type, "" + roomType);
                    }
                }
                EventBus.getDefault().post(new UserInfoUpdateEvent(sendGiftBean));
                bean.choosenum = "" + count;
                bean.giftModel = giftSource;
                EventBus.getDefault().post(new GiftSelectedEvent(bean));
                giftCountText.setText("1");
                giftNum = 1;
            }

            @Override
            public void onFail(int errno, String errmsg) {
                if (errno == -1) {
                    if (getContext() != null) {
                        ToastUtil2.showToast("网络连接失败，请检查您的网络");
                    }
                    return;
                }
                if (errmsg != null) {
                    if (errno == 502) {
                        if (getContext() != null) {
                            UrlRouter.handleUrl(errmsg, getContext());
                        } else {
                            UrlRouter.handleUrl(errmsg, MiChatApplication.getInstance());
                        }
                    } else {
                        ToastUtil2.showToast(errmsg);
                    }
                }
            }
        });
    }

    public void setLongClickTips(int errorCode) {

    }

    private void refreshKnapsack(String itemText, final GiftFragment fragment) {
        // The flag blocks a second request while one is in flight, and only the "背包" tab triggers
        // a request.
        if (isRefreshing) {
            return;
        }
        if (TextUtils.equals("背包", itemText)) {
            isRefreshing = true;
            new GiftApi().requestKnapsackGifts(1, new HttpCallback<List<GiftsListsInfo.GiftBean>>() {
                @Override
                public void onSuccess(List<GiftsListsInfo.GiftBean> entity) {
                    // A null or empty result keeps the fragment's current list. The flag is
                    // cleared on success and on failure, so a later selection can try again.
                    if (entity != null && entity.size() > 0) {
                        if (fragment != null) {
                            fragment.setGiftList(entity);
                        }
                    }
                    isRefreshing = false;
                }

                @Override
                public void onFail(int errno, String errmsg) {

                    isRefreshing = false;
                    ToastUtil2.showText("礼物刷新失败(1)");
                }
            });
        }
    }

    /**
     * 非http地址需先解密
     */
    public static String decodeUrl(String url) {
        // Null, empty and http values come back unchanged. Any other value is decrypted with the
        // app token and the channel IV.
        return !TextUtils.isEmpty(url) && !url.startsWith("http") ? CryptoUtil.decrypt(url, MiChatApplication.token, ChannelConfig.decryptIv) : url;
    }

    /**
     * 开始连击倒计时
     */
    public void startComboCountdown() {
        // Stopping first keeps a single timer running. The first tick comes after 100 ms and then
        // one comes every second, so countdown 5 shows 4, 3, 2, 1. At about 4.1 s it reaches 0,
        // clears clickCount, restores the label and cancels itself.
        stopComboCountdown();
        countdown = 5;
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (--countdown <= 0) {
                    clickCount = 0;
                    handler.sendEmptyMessage(0);
                    stopComboCountdown();
                } else {
                    handler.sendEmptyMessage(1);
                }
            }
        }, 100L, 1000L);
    }

    /**
     * 停止连击倒计时
     */
    public void stopComboCountdown() {
        try {
            // Does nothing when no timer runs. Otherwise it cancels the timer and zeroes the
            // counter so no further ticks update the button.
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
                countdown = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置余额
     */
    public void setMoneyData(String money) {

        // Empty values are ignored so a known balance is not lost. The amount is also written into
        // giftsInfo so a later rebind shows it.
        if (!TextUtils.isEmpty(money)) {
            this.money = money;
            if (moneyText != null) {
                moneyText.setText(StringUtils.isEmpty(money) ? MiChatApplication.coinName + ": 未知" : MiChatApplication.coinName + ": " + money);
            }

            if (giftsInfo != null) {
                giftsInfo.money = money;
            }
        }
    }

    /**
     * 展示礼物特效
     */
    public void showGiftEffect(String gifturl, int number, String gift_id, String gift_name, String targetUserId, String type, String roomType) {
        // The effect manager singleton plays the gift on the receiver's side, with an empty final
        // argument.
        GiftEffectManager.getInstance().showGift(targetUserId, gifturl, number, gift_id, gift_name, type, roomType, "");

    }

    /**
     * 展示连击礼物特效
     */
    public void showComboGiftEffect(String gifturl, String doubleHitSvgaUrl, int giftrepeat, String gift_id, String gift_name, String targetUserId, int multi_hit, int hit_comb, String type,
                  String roomType) {
        // multi_hit is the gift's combo threshold and hit_comb the count shown, either the send
        // count or the tap count.
        GiftEffectManager.getInstance().showComboGift(targetUserId, gifturl, doubleHitSvgaUrl, giftrepeat, gift_id, gift_name,
                type, roomType, multi_hit,
                hit_comb, "");
    }

    /**
     * 设置礼物来源索引
     */
    public void setGiftFromIndex(int fromIndex) {
        // This is a static field, so the value applies to every CustomMessage, not only this
        // panel.
        CustomMessage.giftFromIndex = fromIndex;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding the panel calls onPageHidden(true) on the current fragment, and errors such as an
        // empty fragment list are ignored.
        if (visibility == View.GONE) {
            try {
                ((GiftFragment) fragments.get(selectedIndex)).onPageHidden(true);
            } catch (Exception e) {

            }
        }


    }

    /**
     * Only acts for "update_prop_gift" while a gift is selected. It subtracts num from backpack
     * entries with the selected id, which is stock that has just been sent. A missing "背包" list or
     * a bad num throws and is ignored.
     */
    public void updateKnapsack(String signal, int num) {
        try {
            GiftFragment fragment = (GiftFragment) fragments.get(selectedIndex);
            GiftsListsInfo.GiftBean bean = fragment.getSelectedGift();
            if (bean != null && "update_prop_gift".equals(signal)) {
                List<GiftsListsInfo.GiftBean> knapsackGifts = allGifts.get("背包");
                String id = bean.id;
                boolean unselect = false;
                int pos = fragment.getSelectedPosition();
                List<Integer> removeList = new ArrayList<>();
                int removeLen = 0;
                for (int i = 0; i < knapsackGifts.size(); i++) {
                    if (knapsackGifts.get(i).id.equals(id)) {
                        // An entry holding more is reduced and the loop stops. An exact match is
                        // marked for removal and the loop stops. A smaller entry is removed and
                        // the remainder carries on to the next entry with that id: entries of 3
                        // and 5 with num 4 leave one entry of 4.
                        int residue = Integer.parseInt(knapsackGifts.get(i).num);
                        int pendNum = num;
                        if (residue > pendNum) {
                            knapsackGifts.get(i).num = (residue - pendNum) + "";
                        } else if (residue >= pendNum) {
                            removeList.add(i);
                            removeLen++;
                            if (pos == i) {
                                unselect = true;
                            }
                        } else {
                            removeList.add(i);
                            removeLen++;
                            num -= residue;
                            continue;
                        }
                        break;
                    }
                }
                if (removeList.size() > 0) {
                    if (!unselect) {
                        // If the selected entry survives, the selection shifts left by the number
                        // removed, e.g. position 5 with one removal becomes 4.
                        fragment.setSelectedPosition(pos - removeLen);
                    }
                    // Removing from the highest index down keeps the lower stored indices valid.
                    // The int cast picks remove(index) rather than remove(Object).
                    for (int i = removeList.size() - 1; i >= 0; i--) {
                        knapsackGifts.remove((int) removeList.get(i));
                    }
                }
                // The fragment is told whether its selected entry was removed.
                fragment.onKnapsackChanged(unselect);
            }

        } catch (Exception e) {

        }
    }

}

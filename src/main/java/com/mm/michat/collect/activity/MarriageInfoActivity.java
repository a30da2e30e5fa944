/*
 * Shows the marriage-profile detail screen for one user. It reads who to show from the launching
 * intent, fetches the profile through BlindDateHttpApi, and fills the header, info line, tag
 * chips, requirement text and photo list from the reply. loadMarriageInfo is the shared refresh
 * path; initView, onNewIntent, onResume (when the static needRefresh flag is set) and two EventBus
 * handlers all call it. A title bar fades in as the scroll offset moves between two heights from
 * adjustTopViewHeight. The bottom button opens the editor for one's own profile; for anyone else
 * it runs a server check, opens the chat screen and sends a profile-card message one second later.
 */
package com.mm.michat.collect.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.collect.bean.BlindChatCheckBean;
import com.mm.michat.collect.bean.BlindSquareMsgBean;
import com.mm.michat.collect.bean.MarriageDetailInfoBean;
import com.mm.michat.collect.dialog.OnMicTimeOutDialog;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.login.entity.UserSession;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BottomListDialog;
import unnamed.Navigator;
import unnamed.HttpCallback;
import unnamed.Logger;
import com.zhy.view.flowlayout.TagAdapter;
import unnamed.StringUtils;
import unnamed.MarriageRefreshEvent;
import unnamed.GiftChatEvent;
import unnamed.BottomShareDialog;
import unnamed.BlindDateHttpApi;
import unnamed.ChatManager;
import unnamed.ToastUtil2;
import unnamed.ChatLauncher;
import unnamed.LiveDialogHelper;
import unnamed.MessageSender;
import unnamed.UmengEventTracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.MessageDbHelper;
import unnamed.MarriagePhotoAdapter;
import unnamed.AppInstallUtils;
import unnamed.DensityUtils;
import unnamed.ClickUtil;
import unnamed.BaseMessage;
import unnamed.MessageTypes;

/**
 * 相亲资料详情
 */
public class MarriageInfoActivity extends BlinddateBaseActivity {

    /**
     * Status bar height in pixels. beforeCreate sets it from the system dimen, then
     * adjustTopViewHeight overwrites it with DensityUtils.getStatusBarHeight().
     */
    public int statusBarHeight = 0;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.tvnickname)
    public TextView tvNickname;
    @BindView(R.id.rl_base_top)
    public RelativeLayout rl_base_top;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_back_has_bg)
    public ImageView iv_back_has_bg;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.iv_more_has_bg)
    public ImageView iv_more_has_bg;
    @BindView(R.id.ll_title)
    public LinearLayout ll_title;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_user_num)
    public TextView tv_user_num;
    @BindView(R.id.tv_info)
    public TextView tv_info;
    @BindView(R.id.tv_sub_desc)
    public TextView tv_sub_desc;
    @BindView(R.id.tv_introduce)
    public TextView tv_introduce;
    @BindView(R.id.flow_layout)
    public TagFlowLayout flow_layout;
    @BindView(R.id.tv_dream_label)
    public TextView tv_dream_label;
    @BindView(R.id.tv_dream)
    public TextView tv_dream;
    @BindView(R.id.ll_update)
    public LinearLayout ll_update;
    @BindView(R.id.iv_checking)
    public ImageView iv_checking;
    @BindView(R.id.tv_hello)
    public TextView tv_hello;
    @BindView(R.id.top_view)
    public View top_view;
    @BindView(R.id.iv_left)
    public ImageView iv_left;
    @BindView(R.id.myScrollview)
    public ObservableScrollView myScrollview;
    @BindView(R.id.ll_header)
    public LinearLayout ll_header;
    @BindView(R.id.view_temp)
    public View view_temp;

    private MarriagePhotoAdapter photoAdapter;
    /**
     * titleHeight and headerHeight are the two ends of the scroll range over which the title bar
     * fades in. Both are set in adjustTopViewHeight before the scroll listener is registered.
     */
    private int titleHeight;//标题栏的高度
    private int headerHeight;//头图的高度
    /**
     * Tag texts rebuilt on each successful load. The TagAdapter instances in loadMarriageInfo read
     * this list.
     */
    private List<String> labels = new ArrayList<>();
    /**
     * Backing list owned by photoAdapter. It is cleared and refilled in place on each load, so the
     * adapter keeps the same list reference. The editor launch and the image preview also read it.
     */
    private List<String> photos = new ArrayList<>();
    @BindView(R.id.recycle_view)
    public RecyclerView recycle_view;
    /**
     * Static flag that another screen can set to request a reload. onResume reads it and clears
     * it, so each set causes one reload.
     */
    public static boolean needRefresh;


    private String age; //用户年龄
    private String userId; //用户ID
    private String userName;
    private String headUrl;//头像
    private String blindId; //用户广场id
    private String sex; //用户性别
    /**
     * Data from the last successful load. sendChatGreeting reads its area when building the card
     * title.
     */
    private MarriageDetailInfoBean.DataDTO marriageData;
    /**
     * Review status from the last load. On "0" the bottom button shows a toast and returns before
     * either the edit or the chat branch.
     */
    private String status;
    /**
     * Server is_send value. It is only copied into the chat card.
     */
    private int isSend;
    private String msgDesc;
    /**
     * Free-message count from the server. The sub-description shows it when it is above zero.
     */
    private int msgNum;
    /**
     * Starts false. Only the branch inside sendChatGreeting that never runs would set it.
     */
    private boolean hasBlindChat = false;
    /**
     * Set when a stored private-chat message with this user exists, or when a greeting starts. A
     * true value hides the free-count hint after the next load.
     */
    private boolean hasChatted = false;
    /**
     * True when viewing one's own profile. It switches the bottom button between edit and chat.
     */
    private boolean isSelf = false;
    /**
     * Server can_private value. While it is 0, the chat branch shows a fill-in-profile dialog
     * instead of greeting.
     */
    private int canPrivate = 0;
    private boolean isChatting = false;//是否正在私聊中
    private MarriageDetailInfoBean.VipInfoDTO vipInfo;
    private String introduce;
    private String requirement;
    private String marryTime;
    /**
     * Requirement summary built in loadMarriageInfo. It is reused as the description of the chat
     * card, which is why it is a field and not a local.
     */
    private StringBuilder conditionText;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_marriage_info;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void beforeCreate(Bundle savedInstanceState) {
        // Makes the status bar translucent so content draws under it. top_view later takes the
        // status bar height to fill that strip.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            // Looks up the platform's status_bar_height dimen by name. A result of 0 means not
            // found, and the field is then left at 0.
            int resourceId = getResources().getIdentifier("status_bar_height",
                    "dimen", "android");
            if (resourceId > 0) {

                statusBarHeight = getResources().getDimensionPixelSize(
                        resourceId);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }


    @Override
    public void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("userInfo")) {
                UserlistInfo info = intent.getParcelableExtra("userInfo");
                userId = info.userid;
                blindId = info.blind_id;
                if (!TextUtils.isEmpty(info.nickname)) {
                    userName = info.nickname;
                } else {
                    userName = info.usernum;
                }
                headUrl = info.headpho;
                sex = info.sex;
                age = info.age;
            } else {
                userId = intent.getStringExtra("user_id");
                blindId = intent.getStringExtra("blind_id");
                userName = intent.getStringExtra("user_name");
                headUrl = intent.getStringExtra("user_head");
                sex = intent.getStringExtra("sex");
                age = intent.getStringExtra("age");
            }
            //view赋值
            tv_name.setText(userName);
            tvNickname.setText(userName);

        }
    }

    @Override
    public void initView() {
        super.initView();
        // Registers for the two @Subscribe handlers. onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Must run before the scroll listener fires, because onScroll divides by headerHeight -
        // titleHeight.
        adjustTopViewHeight();
        // The list cannot scroll by itself, so its rows move with the outer ObservableScrollView
        // that drives the title fade.
        recycle_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        photoAdapter = new MarriagePhotoAdapter(R.layout.item_marriage_info_photo, photos);
        // A blank 100dp header row pushes the first photo down below the content above it.
        View headerView = new View(this);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 100)));
        photoAdapter.addHeaderView(headerView);
        recycle_view.setAdapter(photoAdapter);
        //查看大图
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the full photos list and the tapped position to the previewer. Position
                // counts from the first photo, as the adapter reports it.
                Navigator.previewImages(MarriageInfoActivity.this, photos, position);
            }
        });

        myScrollview.setOnScrollListener(
                new ObservableScrollView.OnScrollListener() {
                    @Override
                    public void onScroll(int x, int y, boolean isHand) {
                        // Fraction of the fade range scrolled, capped at 1. Example: status bar
                        // 24px at density 2 gives titleHeight 24+90=114 and headerHeight
                        // 24+720=744. A range of 630 means y=315 gives alpha 0.5 and y≥630 gives
                        // 1. The bar parts fade in while the backed back button fades out.
                        float temp = Math.min(1f, y / (headerHeight - titleHeight * 1.0f));
                        ll_title.setAlpha(temp);
                        rl_base_top.setAlpha(temp);
                        top_view.setAlpha(temp);
                        iv_back_has_bg.setAlpha(1 - temp);
                    }
                });

        //查看自己是否私聊过
        String key = MessageDbHelper.TABLE_PREFIX + userId;
        // Reads stored messages for this user from the local message table. It must finish before
        // loadMarriageInfo, whose callback reads hasChatted.
        List<BaseMessage> list = MessageDbHelper.queryMessages(key, 0);
        // A null result is treated as an empty list. Any single PRIVATE_CHAT message is enough to
        // set hasChatted.
        for (BaseMessage message : list != null ? list : new ArrayList<BaseMessage>()) {
            if (message != null && !TextUtils.isEmpty(message.getMsgType()) && message.getMsgType().equals(MessageTypes.PRIVATE_CHAT)) {
                hasChatted = true;
                Logger.debug("????", "已经私聊过咯");
            }
        }
        loadMarriageInfo();
    }

    /**
     * Sets up the self/other view state, then requests the profile. The callback rebuilds every
     * profile view from the reply. It runs again on every refresh trigger, so each step replaces
     * earlier state instead of adding to it.
     */
    public void loadMarriageInfo() {
        // The profile counts as one's own when blindId is empty or userId matches the session
        // user. Example: blindId "", any userId gives isSelf true. The button then reads as edit
        // and the free-count hint is hidden.
        if (TextUtils.isEmpty(blindId) || (!TextUtils.isEmpty(userId) && userId.equals(UserSession.getInstance().getUserid()))) {
            isSelf = true;
            tv_sub_desc.setVisibility(View.GONE);
            tv_hello.setText("修改我的征婚资料");
        } else {
            isSelf = false;
            // Sex "2" picks the female pronoun; any other value, including null, picks the male
            // one.
            tv_hello.setText("马上私聊" + ("2".equals(sex) ? "她" : "他"));
            tv_sub_desc.setVisibility(View.VISIBLE);
            iv_left.setVisibility(View.VISIBLE);
        }
        // Gives the adapter the sex value; the same value is passed to each head image load below.
        photoAdapter.setSex(sex);
        BlindDateHttpApi.getInstance().fetchMarriageDetail(blindId, new HttpCallback<MarriageDetailInfoBean>() {
            @Override
            public void onSuccess(MarriageDetailInfoBean bean) {
                // Only errno 0 fills the screen. A reply with another errno leaves the previous
                // content unchanged.
                if (bean != null && bean.getErrno() == 0) {
                    marriageData = bean.getData();
                    // The user number is shown only when the session user is a system user;
                    // otherwise tv_user_num keeps its layout text.
                    if (UserSession.getInstance().isSystemUser()) {
                        tv_user_num.setText(marriageData.getUser_num());
                    }
                    canPrivate = bean.getCan_private();
                    //年龄，城市，身高
                    StringBuilder info = new StringBuilder();
                    if (!TextUtils.isEmpty(age)) {
                        info.append(age);
                        info.append("岁");
                    }
                    // info.length() > 1 holds only when age was appended (at least one digit plus
                    // the unit). Area and height therefore show only with an age. Example: age
                    // "28", area "Shanghai", height "170" gives "28岁 | Shanghai | 170cm". With no
                    // age the line is empty.
                    if (!StringUtils.isEmpty(marriageData.getArea()) && info.length() > 1) {
                        info.append(" | ");
                        info.append(marriageData.getArea());
                    }
                    if (!StringUtils.isEmpty(marriageData.getHeight()) && info.length() > 1) {
                        info.append(" | ");
                        info.append(marriageData.getHeight());
                        info.append("cm");
                    }
                    tv_info.setText(info.toString());
                    status = marriageData.getStatus();
                    isSend = bean.getIs_send();
                    //征婚审核状态
                    if ("0".equals(status)) {
                        ll_update.setBackgroundResource(R.drawable.bg_set_info_false);
                        iv_checking.setVisibility(View.VISIBLE);
                        iv_checking.setImageResource(R.drawable.shenhezhong_icon);
                    } else if ("2".equals(status)) {
                        iv_checking.setVisibility(View.VISIBLE);
                        iv_checking.setImageResource(R.drawable.shenheshibai_icon);
                    }

                    msgDesc = bean.getMsg_desc();
                    msgNum = bean.getMsg_num();
                    //是否私聊过过
                    if (hasChatted || isSelf) {
                        tv_sub_desc.setVisibility(View.GONE);
                    } else {
                        tv_sub_desc.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(blindId)) {
                            if (msgNum > 0) {
                                tv_sub_desc.setText("当日免费:" + msgNum + "次");
                            } else {
                                tv_sub_desc.setText("获取匹配次数");
                            }
                        }
                    }
                    //VIP信息
                    vipInfo = bean.getVip_info();
                    //个人介绍
                    introduce = marriageData.getIntroduce();
                    //征婚要求
                    requirement = marriageData.getRequirement();
                    //结婚时间
                    marryTime = marriageData.getMarry_time();
                    tv_introduce.setText(introduce);
                    //征婚
                    String regAge = "";
                    String regHeight = "";
                    String regArea = "";
                    String regIncome = "";
                    // A new builder on each load. Parts follow a fixed order: age, height, area,
                    // car, house, income. Each part except the area and the income ends with "；".
                    conditionText = new StringBuilder();
                    //年龄区间
                    if (!TextUtils.isEmpty(marriageData.getReg_age())) {
                        // reg_age is "min,max", where -1 means unbounded, and must split into at
                        // least two parts or strs[1] throws. "20,30" gives "20 - 30周岁" and "25,25"
                        // gives "25周岁以上". "-1,30" gives "30周岁以下" and "25,-1" gives "25周岁以上".
                        // "-1,-1" gives "不限", which is left out of conditionText.
                        String[] strs = marriageData.getReg_age().split(",");
                        if ("-1".equals(strs[0]) && "-1".equals(strs[1])) {
                            regAge = "不限";
                        } else if ("-1".equals(strs[0])) {
                            regAge = strs[1] + "周岁以下";
                        } else if ("-1".equals(strs[1])) {
                            regAge = strs[0] + "周岁以上";
                        } else {
                            if (strs[0].equals(strs[1])) {
                                regAge = strs[0] + "周岁以上";
                            } else {
                                regAge = strs[0] + " - " + strs[1] + "周岁";
                            }
                        }
                        if (!"不限".equals(regAge)) {
                            conditionText.append("年龄").append(regAge).append("；");
                        }
                    }

                    //身高区间
                    if (!TextUtils.isEmpty(marriageData.getReg_height())) {
                        // Same "min,max" format and rules as reg_age, with cm units. Example:
                        // "160,-1" gives "160cm以上", and "-1,-1" adds nothing.
                        String[] strs = marriageData.getReg_height().split(",");
                        if ("-1".equals(strs[0]) && "-1".equals(strs[1])) {
                            regHeight = "不限";
                        } else if ("-1".equals(strs[0])) {
                            regHeight = strs[1] + "cm以下";
                        } else if ("-1".equals(strs[1])) {
                            regHeight = strs[0] + "cm以上";
                        } else {
                            if (strs[0].equals(strs[1])) {
                                regHeight = strs[0] + "cm以上";
                            } else {
                                regHeight = strs[0] + " - " + strs[1] + "cm";
                            }
                        }
                        if (!"不限".equals(regHeight)) {
                            conditionText.append("身高").append(regHeight).append("；");
                        }
                    }
                    //现居地区
                    if (!TextUtils.isEmpty(marriageData.getReg_area()) && !"不限".equals(marriageData.getReg_area())) {
                        regArea = marriageData.getReg_area();
                        conditionText.append("现居").append(regArea);
                    }

                    String reg_car = "";
                    // The separator after the area is added here, and only when an area was
                    // appended.
                    if (!TextUtils.isEmpty(regArea)) {
                        conditionText.append("；");
                    }
                    // Car "1" and "2" each add their phrase. "0" is skipped, and any other value
                    // adds nothing.
                    if (!TextUtils.isEmpty(marriageData.getReg_car()) && !"0".equals(marriageData.getReg_car())) {
                        if ("1".equals(marriageData.getReg_car())) {
                            reg_car = "必须买车";
                            conditionText.append(reg_car).append("；");
                        } else if ("2".equals(marriageData.getReg_car())) {
                            reg_car = "可以没车";
                            conditionText.append(reg_car).append("；");
                        }
                    }
                    String reg_house = "";
                    // House uses the same 0/1/2 rule as the car requirement.
                    if (!TextUtils.isEmpty(marriageData.getReg_house()) && !"0".equals(marriageData.getReg_house())) {
                        if ("1".equals(marriageData.getReg_house())) {
                            reg_house = "必须买房";
                            conditionText.append(reg_house).append("；");
                        } else if ("2".equals(marriageData.getReg_house())) {
                            reg_house = "可以没房";
                            conditionText.append(reg_house).append("；");
                        }
                    }
                    //收入区间
                    if (!TextUtils.isEmpty(marriageData.getReg_income()) && !"0".equals(marriageData.getReg_income())) {
                        String[] strs = {"都可以", "4000元及以下", "4000-6000元", "6000-10000元", "10000-20000元", "20000元以上"};
                        if (!"-1".equals(marriageData.getReg_income())) {
                            // The code is parsed as an index into the table above; "2" selects
                            // "4000-6000元". "0" and "-1" are excluded before this point.
                            regIncome = strs[Integer.parseInt(marriageData.getReg_income())];
                            conditionText.append("收入区间").append(regIncome);
                        }
                    }
                    tv_dream_label.setText(conditionText.toString());
                    tv_dream.setText(requirement);

                    //照片
                    if (marriageData.getPictures() == null || marriageData.getPictures().size() == 0) {
                        recycle_view.setVisibility(View.GONE);
                        view_temp.setVisibility(View.VISIBLE);
                    } else {
                        photos.clear();
                        recycle_view.setVisibility(View.VISIBLE);
                        photos.addAll(marriageData.getPictures());
                        photoAdapter.notifyDataSetChanged();
                        view_temp.setVisibility(View.GONE);
                    }
                    //头像
                    if (!TextUtils.isEmpty(headUrl)) {
                        LiveDialogHelper.loadImageWithDefault(headUrl, iv_head, sex);
                    } else {
                        if (marriageData.getPictures() != null && marriageData.getPictures().size() != 0) {
                            LiveDialogHelper.loadImageWithDefault(marriageData.getPictures().get(0), iv_head, sex);
                        } else {
                            LiveDialogHelper.loadImageWithDefault("none", iv_head, sex);
                        }
                    }

                    //基本标签
                    labels.clear();
                    //婚姻状态
                    if (!StringUtils.isEmpty(marriageData.getMarital_status()) && !"0".equals(marriageData.getMarital_status())) {
                        // Marital status "1", "2" and "3" map to their own labels. Any other
                        // non-zero value falls through to the last label.
                        String ms = "1".equals(marriageData.getMarital_status()) ? "未婚" : ("2".equals(marriageData.getMarital_status()) ? "离异" : ("3".equals(marriageData.getMarital_status()) ? "离异带子女" : "丧偶"));
                        labels.add(ms);
                    }

                    //家乡
                    if (!TextUtils.isEmpty(marriageData.getHometown())) {
                        labels.add("家乡：" + marriageData.getHometown());
                    }
                    //收入
                    if (!StringUtils.isEmpty(marriageData.getIncome()) && !"0".equals(marriageData.getIncome())) {
                        // Income codes "1" to "4" have their own bracket; any other non-zero code
                        // shows the top bracket.
                        String income = "1".equals(marriageData.getIncome()) ? "4000元及以下" : ("2".equals(marriageData.getIncome()) ? "4000-6000元" : ("3".equals(marriageData.getIncome()) ? "6000-10000元" : ("4".equals(marriageData.getIncome()) ? "10000-20000元" : "20000元以上")));
                        labels.add("月收入：" + income);
                    }
                    //学历
                    if (!StringUtils.isEmpty(marriageData.getEducation()) && !"0".equals(marriageData.getEducation())) {
                        // Education follows the same pattern: "1" to "4" are named, and any other
                        // non-zero code shows the highest level.
                        String income = "1".equals(marriageData.getEducation()) ? "初中及以下" : ("2".equals(marriageData.getEducation()) ? "高中及中专" : ("3".equals(marriageData.getEducation()) ? "大专" : ("4".equals(marriageData.getEducation()) ? "本科" : "硕士及以上")));
                        labels.add("学历：" + income);
                    }
                    //职业
                    if (!StringUtils.isEmpty(marriageData.getWork())) {
                        labels.add("职业：" + marriageData.getWork());
                    }
                    //是否闪婚
                    if (!StringUtils.isEmpty(marryTime)) {
                        // Marriage timing "1" to "3" are named; any other non-empty value gives
                        // the last choice, "0" included.
                        String mt = "1".equals(marryTime) ? "可以闪婚" : ("2".equals(marryTime) ? "一年内结婚" : ("3".equals(marryTime) ? "二年内结婚" : "时机成熟才结婚"));
                        labels.add(mt);
                    }
                    //是否有房
                    if (!StringUtils.isEmpty(marriageData.getHave_house())) {
                        // House "1" and "2" are named; any other non-empty value reads as not
                        // bought.
                        String hh = "1".equals(marriageData.getHave_house()) ? "已购房" : ("2".equals(marriageData.getHave_house()) ? "与父母同住" : "未购房");
                        labels.add(hh);
                    }
                    //是否有车
                    if (!StringUtils.isEmpty(marriageData.getHave_car())) {
                        // Car "1" reads as bought; any other non-empty value reads as not bought.
                        String hc = "1".equals(marriageData.getHave_car()) ? "已购车" : "未购车";
                        labels.add(hc);
                    }
                    try {
                        String label = marriageData.getLabel();
                        if (!StringUtils.isEmpty(label)) {
                            // The label string is expected to end in a separator, so the last
                            // character is dropped and "|" becomes "、". Example: "开朗|温柔|" becomes
                            // "开朗、温柔". Any exception here is swallowed, so the other tags still
                            // show.
                            label = label.substring(0, label.length() - 1);
                            label = label.replace("|", "、");
                            labels.add("性格：" + label);
                        }
                    } catch (Exception e) {
                    }
                    if (labels != null && labels.size() > 0) {
                        flow_layout.setVisibility(View.VISIBLE);
                        // A new adapter over the same labels list. Each tag is inflated from
                        // label_item_blind_angle without being attached to the parent.
                        flow_layout.setAdapter(new TagAdapter<String>(labels) {
                            @Override
                            public View getView(FlowLayout parent, int position, String text) {
                                TextView tv = (TextView) LayoutInflater.from(MarriageInfoActivity.this).inflate(R.layout.label_item_blind_angle, flow_layout, false);
                                tv.setText(text);
                                return tv;
                            }
                        });
                    } else {
                        flow_layout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                Logger.debug("???", "???");
                // Only errno -101 with a non-empty message shows a toast. Other failures leave the
                // screen as it was.
                if (errno == -101 && !TextUtils.isEmpty(errmsg)) {
                    ToastUtil2.showToast(errmsg);
                }
            }
        });

        // Runs right after the request is issued. If the callback has not run yet, labels still
        // holds the previous load's tags, or is empty on the first load, which hides the flow
        // layout until the callback shows it.
        if (labels != null && labels.size() != 0) {
            flow_layout.setAdapter(new TagAdapter<String>(labels) {
                @Override
                public View getView(FlowLayout parent, int position, String text) {
                    TextView tv = (TextView) LayoutInflater.from(MarriageInfoActivity.this).inflate(R.layout.label_item_blind_angle, flow_layout, false);
                    tv.setText(text);
                    return tv;
                }
            });
        } else {
            flow_layout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(GiftChatEvent giftChatEvent) {
        try {
            if (giftChatEvent != null) {
                if ("open_diamonds".equals(giftChatEvent.getType())) {
                    loadMarriageInfo();
                }
            }
        } catch (Exception e) {
        }


    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            if (intent != null) {
                userId = intent.getStringExtra("user_id");
                blindId = intent.getStringExtra("blind_id");
                userName = intent.getStringExtra("user_name");
                headUrl = intent.getStringExtra("user_head");
                sex = intent.getStringExtra("sex");
                age = intent.getStringExtra("age");
                //view赋值
                tv_name.setText(userName);
                tvNickname.setText(userName);
                loadMarriageInfo();
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("???", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading so one request gives one reload.
        if (needRefresh) {
            needRefresh = false;
            loadMarriageInfo();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the in-flight greeting guard. This screen stops once the chat screen opens over
        // it, so returning here allows a new greeting.
        isChatting = false;
        Logger.debug("???", "onStop");
    }

    @OnClick({R.id.iv_back, R.id.iv_back_has_bg, R.id.iv_more, R.id.ll_update, R.id.iv_more_has_bg, R.id.iv_head})
    public void onViewClick(View view) {
        // Returns when ClickUtil.isFastClick reports true for this view id with a 3000 ms window.
        // This guards against repeated taps on the same button.
        if (ClickUtil.isFastClick(view.getId(), 3000)) return;
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_has_bg:
                finish();
                break;
            case R.id.iv_more:
            case R.id.iv_more_has_bg:
                showMoreMenu();
                break;
            case R.id.iv_head:
                //查看大头像
                if (!TextUtils.isEmpty(headUrl)) {
                    List<String> urls = new ArrayList<>();
                    urls.add(headUrl);
                    Navigator.previewImages(MarriageInfoActivity.this, urls, 0);
                }
                break;
            case R.id.ll_update:
                // The status check comes before the self/other split, so it blocks both editing
                // and greeting.
                if ("0".equals(status)) {
                    ToastUtil2.showToast("征婚资料审核中，无法修改");
                    return;
                }
                try {
                    if (isSelf) {
                        //修改
                        Navigator.openMarriageEdit(this, true, introduce, requirement, marryTime, photos);
                    } else {
                        //私聊
                        if (AppInstallUtils.needIntercept(this, "private_marriage")) {
                            return;
                        }
                        // isChatting blocks a second greeting while one is in flight. It is set in
                        // sendChatGreeting and cleared only on a failed check or in onStop. onStop runs once
                        // the chat screen covers this one.
                        if (isChatting) {
                            ToastUtil2.showToast("私聊中，请稍候");
                            Logger.debug("????", "私聊中，请稍候");
                            return;
                        }

                        // canPrivate comes from the last successful load. Before any load finishes
                        // it is still 0, so a tap then shows the dialog.
                        if (canPrivate == 0) {
                            //弹窗
                            LiveDialogHelper.showMakeFriendCondition("完善个人资料", "请填写自己的资料和上传照片，才会引起" + ("2".equals(sex) ? "她" : "他") + "的关注");
                            return;
                        }
                        //发打招呼消息
                        hasChatted = true;
                        sendChatGreeting(2);
                    }
                } catch (Exception e) {
                    Logger.debug("????", "????");
                }
                break;

        }
    }

    /**
     * Checks with the server whether a chat may start. On errno 0 it opens the chat screen and
     * then sends a profile card to the user. isChatting is set first, so overlapping taps are
     * rejected until onStop or a failed check clears it.
     */
    private void sendChatGreeting(int type) {
        final boolean hadBlindChat = hasBlindChat;
        isChatting = true;
        BlindDateHttpApi.getInstance().checkBlindChat(userId, 2, new HttpCallback<BlindChatCheckBean>() {
            @Override
            public void onSuccess(BlindChatCheckBean bean) {
                try {
                    // Any errno other than 0 only clears isChatting; the user gets no message.
                    if (bean.getErrno() == 0) {
                        if (2 != 2) {
                            msgNum = bean.getMsg_num();
                            hasBlindChat = true;
                        }
                        tv_sub_desc.setVisibility(View.GONE);
                        hasChatted = true;

                        //先发一条消息
                        OtherUserInfoReqParam mOtherUserInfoReqParam = new OtherUserInfoReqParam();
                        mOtherUserInfoReqParam.userid = userId;
                        mOtherUserInfoReqParam.nickname = userName;
                        mOtherUserInfoReqParam.headpho = headUrl;
                        mOtherUserInfoReqParam.where = "1";
                        // The session is prepared before the chat screen opens. "marriage" is
                        // passed as the entry source.
                        ChatManager.getInstance().prepareSession(mOtherUserInfoReqParam.userid, null);
                        ChatLauncher.startChat(MarriageInfoActivity.this, mOtherUserInfoReqParam, "marriage");
                        BlindSquareMsgBean mBlindsquareBean = new BlindSquareMsgBean();
                        String title = "";
                        // Card title built from age and area. Example: age "28", area "Shanghai"
                        // gives "28岁 | Shanghai"; age alone gives "28岁"; area alone gives the
                        // area; neither gives "".
                        if (!TextUtils.isEmpty(age)) {
                            if (!TextUtils.isEmpty(marriageData.getArea())) {
                                title = age + "岁 | " + marriageData.getArea();
                            } else {
                                title = age + "岁";
                            }
                        } else {
                            if (!TextUtils.isEmpty(marriageData.getArea())) {
                                title = marriageData.getArea();
                            }
                        }
                        mBlindsquareBean.setTitle(title);
                        // conditionText is null only if no load has reached the requirement step;
                        // the description is then left unset.
                        if (conditionText != null) {
                            mBlindsquareBean.setDesc(conditionText.toString());
                        }
                        mBlindsquareBean.setHead(headUrl);
                        mBlindsquareBean.setSex(sex);
                        mBlindsquareBean.setNotice_msg(bean.getNotice_msg());
                        mBlindsquareBean.setIs_send(isSend);
                        mBlindsquareBean.setBlind_id(blindId);
                        mBlindsquareBean.setNick_name(userName);
                        mBlindsquareBean.setAge(age);
                        // The card is sent 1000 ms after the chat screen is started, as JSON of
                        // the bean, to userId through MessageSender.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MessageSender messageSender = null;
                                messageSender = new MessageSender(userId);
                                messageSender.sendCustomMessage(new Gson().toJson(mBlindsquareBean));
                            }
                        }, 1000);
                    } else {
                        isChatting = false;
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onFail(int errno, String errmsg) {
                // A transport failure also clears the guard so the button works again.
                isChatting = false;
            }
        });
    }

    /**
     * Shows a bottom list with the single entry "分享". The click handler maps view ids:
     * ll_manager_1 opens the share dialog and ll_manager_3 records a tracking event.
     */
    private void showMoreMenu() {
        List<String> list = new ArrayList<>();
        list.add("分享");
        BottomListDialog listDialog = new BottomListDialog(MarriageInfoActivity.this, R.style.CustomNewDialog, list);
        listDialog.setItemClickListener(new BottomListDialog.ItemClickListener() {
            @Override
            public void onItemClick(int resId) {
                switch (resId) {
                    case R.id.ll_manager_3:
                        UmengEventTracker.getInstance().trackOtherPersonInfo("more_top_sub_menu_defriend");
                        break;

                    case R.id.ll_manager_1:
                        BottomShareDialog shareDialog = new BottomShareDialog(MarriageInfoActivity.this, null);
                        shareDialog.showDialog(getSupportFragmentManager());

                        break;
                }
            }

            @Override
            public void onCancel() {

            }
        });
        listDialog.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MarriageRefreshEvent eventBean) {
        // Any non-null MarriageRefreshEvent reloads the profile, for example after the user's own
        // profile changes.
        if (eventBean != null) {
            try {
                loadMarriageInfo();

            } catch (Exception e) {
            }
        }
    }

    /**
     * 调整顶部View高度
     */
    private void adjustTopViewHeight() {
        // The computed heights below depend on this value. The scroll listener divides by their
        // difference, which is 315dp.
        statusBarHeight = DensityUtils.getStatusBarHeight();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) top_view.getLayoutParams();
        params.height = statusBarHeight;
        top_view.setLayoutParams(params);
        // The title height is the status bar plus 45dp and the header height is the status bar
        // plus 360dp. The fade finishes when the scroll offset reaches their difference.
        titleHeight = statusBarHeight + DensityUtils.dip2px(this, 45);
        headerHeight = statusBarHeight + DensityUtils.dip2px(this, 360);
    }


    /**
     * Dialog action listener that holds a reference to one activity. Confirm starts the greeting
     * flow on that activity; cancel does nothing.
     */
    public static class TimeOutListener implements OnMicTimeOutDialog.ActionListener {
        public final MarriageInfoActivity activity;


        public TimeOutListener(MarriageInfoActivity mActivity) {
            activity = mActivity;
        }


        @Override
        public void onConfirm() {
            activity.sendChatGreeting(1);
        }


        @Override
        public void onCancel() {

        }
    }
}

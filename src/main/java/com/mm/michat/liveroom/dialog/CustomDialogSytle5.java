/*
 * Shows a bottom-sheet profile card for one live-room member and turns taps on it into callbacks
 * to the host. The constructor only stores the room, stream, member and listener, and the chained
 * setters record labels, colours and hide flags that initViews reads once. onCreate sizes the
 * window and calls initViews to bind views and apply those options from the member entity. It then
 * either fills the card from the locally cached profile when the member is the signed-in user, or
 * requests the member's details from the server and updates the views and the isManager decision
 * in the callback. onClick reads isManager and managerPosition to decide what the report area
 * means, so its result depends on which load path ran.
 */
package com.mm.michat.liveroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.model.OtherUserModel;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.model.LiveCheckUserInfoEntity;

import org.greenrobot.eventbus.EventBus;
import unnamed.LiveFinishEvent;
import unnamed.LiveRoomUploader;
import unnamed.HttpCallback;
import unnamed.UserInfoCache;
import unnamed.AgeViewHelper;
import unnamed.StringUtils;
import unnamed.AvatarHelper;
import unnamed.LiveDialogHelper;

public class CustomDialogSytle5 extends Dialog implements View.OnClickListener {

    /**
     * Builder-set values below are read only inside initViews, so setters called after the dialog
     * is created have no visible effect.
     */
    private String followLabel;
    private String privateMsgLabel;
    private String privateMsgHint;
    private String followTextColor;
    private String privateMsgColor;
    private String extraInfo;

    /**
     * Receives every click; when null, clicks do nothing, including the event post for the @
     * button.
     */
    private DialogClickListener listener;
    private LiveOnlineMemberEntity memberEntity;
    private Context context;
    private String roomId;
    private String streamId;
    /**
     * Constructor flag that, together with the server housekeeper value, lets a non-anchor viewer
     * manage this member.
     */
    private boolean canManage;
    /**
     * Server is_housekeeper value; it keeps its default 0 on the self path and is passed to
     * onManagerClick as a decimal string.
     */
    private int managerPosition;
    /**
     * When true, the report area opens management through onManagerClick instead of reporting.
     */
    private boolean isManager;
    private String extraText;
    /**
     * Hide flags are applied in initViews, but loadOtherUserInfo can make the follow and
     * private-message views visible again.
     */
    private boolean hidePrivateMsg = false;
    private boolean hideFollow = false;
    private boolean hideGuard = false;
    public View bottomView;
    public LinearLayout bottomLayout;
    public LinearLayout reportLayout;
    public ImageView closeImage;
    public TextView privateMsgText;
    public TextView followText;
    public RelativeLayout guardLayout;
    public View splitLine;
    public TextView reportOrManagerText;
    public TextView nicknameText;
    public TextView cityText;
    public CircleImageView headImage;
    public ImageView reportImage;
    public RoundButton manButton;
    public RoundButton ladyButton;
    public ImageView goldCarImage;
    public ImageView purpleCarImage;
    public TextView liveIdText;
    public LinearLayout locationLayout;
    public RelativeLayout placeholderLayout;
    public TextView signatureText;
    private TextView atText;

    public enum ENUM_CLICK_TYPE {
        CLOSE, REPORT, MAIN_PAGE, PRIVATE_MSG, MANAGER, FOLLOW, GUARD,AITE
    }

    ;

    /**
     * onManagerClick replaces onClick3 for the report area when isManager is true; for example
     * managerPosition 1 arrives as "1".
     */
    public static interface DialogClickListener {

        public void onClick3(Dialog dialog, ENUM_CLICK_TYPE type);

        public void onManagerClick(Dialog dialog, String type);
    }

    /**
     * Stores arguments only; views do not exist until onCreate. A null memberEntity makes onCreate
     * stop after setting the layout, so no views are bound and no click listeners are set.
     */
    public CustomDialogSytle5(Context context, int theme, String roomId, String streamId, boolean canManage, LiveOnlineMemberEntity memberEntity, DialogClickListener listener) {
        super(context, theme);
        this.context = context;
        this.roomId = roomId;
        this.streamId = streamId;
        this.canManage = canManage;
        this.memberEntity = memberEntity;

        this.listener = listener;
    }

    /**
     * Setters return this for chaining and must run before show() so initViews can see their
     * values.
     */
    public CustomDialogSytle5 setPrivateMsgLabel(String label) {
        this.privateMsgLabel = label;
        return this;
    }

    /**
     * The hint is used only as a condition for the colour in initViews, never shown as text.
     */
    public CustomDialogSytle5 setPrivateMsgHint(String hint) {
        this.privateMsgHint = hint;
        return this;
    }

    public CustomDialogSytle5 hidePrivateMsg() {
        hidePrivateMsg = true;
        return this;
    }

    public CustomDialogSytle5 hideFollow() {
        hideFollow = true;
        return this;
    }

    public CustomDialogSytle5 hideGuard() {
        hideGuard = true;
        return this;
    }

    public CustomDialogSytle5 setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }


    /**
     * Colour strings go to Color.parseColor, for example "#FF8800"; a malformed value throws
     * inside initViews, whose catch then skips every later setup step.
     */
    public CustomDialogSytle5 setFollowTextColor(String color) {
        this.followTextColor = color;
        return this;
    }



    public CustomDialogSytle5 setFollowLabel(String label) {
        this.followLabel = label;
        return this;
    }

    public CustomDialogSytle5 setPrivateMsgColor(String color) {
        this.privateMsgColor = color;
        return this;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.custom_dialog_style5);
        // Outside touches cannot dismiss the dialog until initViews re-enables it; if initViews
        // throws earlier than that step, this stays false.
        this.setCanceledOnTouchOutside(false);

        // Without a member there is nothing to show, so window sizing and view binding are
        // skipped.
        if (memberEntity == null) {
            return;
        }

        // Full-width, content-height window pinned to the bottom edge with zero decor padding, so
        // the card slides up as a sheet.
        Window window = this.getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;  //添加动画

            window.setAttributes(lp);


        }

        initViews();

        // The signed-in user's own card is built from the local cache with no request; every other
        // member is fetched from the server.
        if (UserSession.getInstance().getUserid().equals(memberEntity.userId)) {
            loadSelfInfo();
        } else {
            loadOtherUserInfo();
        }
    }

    /**
     * Parses the cached JSON of the current user with Gson into OtherUserInfoReqParam. A missing
     * cache entry or null vipInfo throws, is caught, and skips the remaining steps; the finally
     * block still hides the bottom bar, so one's own card never shows the follow or message
     * actions.
     */
    private void loadSelfInfo() {
        try {
            OtherUserModel cache = UserInfoCache.getModel(UserSession.getInstance().getUserid());
            Gson gson = new Gson();
            OtherUserInfoReqParam obj = gson.fromJson(cache.json, OtherUserInfoReqParam.class);

            LiveDialogHelper.loadImageWithDefault(obj.headpho, headImage, obj.sex);
            if (StringUtils.isEmpty(obj.nickname)) {
                nicknameText.setText(obj.usernum);
            } else {
                nicknameText.setText(obj.nickname);
            }

            // Gender comes from the session, where "2" selects the lady badge and any other value
            // the man badge.
            if (UserSession.getInstance().getUserSex().equals("2")) {
                ladyButton.setVisibility(View.VISIBLE);
                manButton.setVisibility(View.GONE);
                AgeViewHelper.bindAge(ladyButton.getContext(), ladyButton, "", 0, 0, 0, 0);
            } else {
                ladyButton.setVisibility(View.GONE);
                manButton.setVisibility(View.VISIBLE);
                AgeViewHelper.bindAge(manButton.getContext(), manButton, "",  0, 0, 0, 0);
            }

            if (!StringUtils.isEmpty(obj.memotext)) {
                signatureText.setText(obj.memotext);
            } else {
                signatureText.setVisibility(View.GONE);
            }
            // VIP badges are only ever made visible here, never hidden, so they keep the layout's
            // default when the flag is not "Y".
            if (!StringUtils.isEmpty(obj.vipInfo.yellow) && obj.vipInfo.yellow.equals("Y")) {
                goldCarImage.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(obj.vipInfo.purple) && obj.vipInfo.purple.equals("Y")) {
                purpleCarImage.setVisibility(View.VISIBLE);
            }
            // An anchor viewing themselves gets the report area turned into the admin-list entry;
            // with isManager true the tap calls onManagerClick with managerPosition still 0.
            if (LiveConstants.isAnchor) {
                isManager = true;
                reportOrManagerText.setText("管理员名单");
                reportImage.setImageResource(R.drawable.live_win_management_icon);
                guardLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            } else {
                isManager = false;
                reportOrManagerText.setText("举报");
                reportImage.setImageResource(R.drawable.live_win_report_icon);
                reportLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds views, wires clicks to this dialog, applies builder options, then the member entity's
     * follow state, avatar and name. Builder labels are applied before the follow check, so an
     * already-followed member shows the followed text in grey over any custom label or colour.
     */
    private void initViews() {

        try {
            bottomView = findViewById(R.id.view_bottom);
            bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
            reportLayout = (LinearLayout) findViewById(R.id.layout_report);
            closeImage = (ImageView) findViewById(R.id.img_close);
            privateMsgText = (TextView) findViewById(R.id.txt_private_msg);
            followText = (TextView) findViewById(R.id.txt_follow);
            guardLayout = (RelativeLayout) findViewById(R.id.layout_guard);
            splitLine = findViewById(R.id.view_spit_line2);
            reportOrManagerText = (TextView) findViewById(R.id.txt_report_or_manager);
            nicknameText = (TextView) findViewById(R.id.txt_nickname);
            cityText = (TextView) findViewById(R.id.txt_location_city);
            headImage = (CircleImageView) findViewById(R.id.img_head);
            reportImage = (ImageView) findViewById(R.id.img_report);
            manButton = (RoundButton) findViewById(R.id.rb_man);
            ladyButton = (RoundButton) findViewById(R.id.rb_lady);
            goldCarImage = (ImageView) findViewById(R.id.img_goldcarmen);
            purpleCarImage = (ImageView) findViewById(R.id.img_purplecarmen);
            liveIdText = (TextView) findViewById(R.id.txt_live_id);
            locationLayout = (LinearLayout) findViewById(R.id.layout_location);
            signatureText = (TextView) findViewById(R.id.txt_signature);
            atText = (TextView) findViewById(R.id.txt_ai_te);

            // Only non-anchor viewers get the @Ta action.
            if(!LiveConstants.isAnchor){
                atText.setText("@Ta");
            }else{
                atText.setVisibility(View.GONE);
            }

            reportLayout.setOnClickListener(this);
            closeImage.setOnClickListener(this);
            headImage.setOnClickListener(this);
            privateMsgText.setOnClickListener(this);
            followText.setOnClickListener(this);
            guardLayout.setOnClickListener(this);
            atText.setOnClickListener(this);
            this.setCanceledOnTouchOutside(true);




            if (!TextUtils.isEmpty(followLabel)) {
                followText.setText(followLabel);
            }
            if (!TextUtils.isEmpty(privateMsgLabel)) {
                privateMsgText.setText(privateMsgLabel);
            }
            if (!TextUtils.isEmpty(followTextColor)) {
                followText.setTextColor(Color.parseColor(followTextColor));
            }
            if (!TextUtils.isEmpty(privateMsgHint) && !TextUtils.isEmpty(privateMsgColor)) {
                privateMsgText.setTextColor(Color.parseColor(privateMsgColor));
            }

            // A non-empty privateMsgColor takes effect whether or not a hint was set.
            if (!TextUtils.isEmpty(privateMsgColor)) {
                privateMsgText.setTextColor(Color.parseColor(privateMsgColor));
            }

            if (hidePrivateMsg) {
                privateMsgText.setVisibility(View.GONE);
            }
            if(hideGuard){
                guardLayout.setVisibility(View.GONE);
            }
            if (hideFollow) {
                followText.setVisibility(View.GONE);
            }
            // The entity's follow flag counts as followed for either "1" or "Y"; the server value
            // in loadOtherUserInfo can later override this.
            if ("1".equals(memberEntity.is_follow) || "Y".equals(memberEntity.is_follow)) {
                followText.setText("已关注");
                followText.setTextColor(Color.parseColor("#D9D9D9"));
            }

            // With no avatar URL, a default head drawable is chosen from the member's sex.
            if (!TextUtils.isEmpty(memberEntity.getHeadUrl())) {
                LiveDialogHelper.loadImageWithDefault(memberEntity.getHeadUrl(), headImage, memberEntity.sex);
            } else {
                headImage.setImageResource(AvatarHelper.getDefaultHeadRes(memberEntity.sex));
            }

            // Name falls back to the user number; if both are empty the layout's own text stays.
            if (!TextUtils.isEmpty(memberEntity.getNickName())) {
                nicknameText.setText(memberEntity.getNickName());
            } else if (!TextUtils.isEmpty(memberEntity.getUsernum())) {
                nicknameText.setText(memberEntity.getUsernum());
            }

            // Anchors never see the bottom action bar; loadOtherUserInfo re-shows it only for
            // non-anchors.
            if (LiveConstants.isAnchor) {
                bottomLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a non-empty room id, stream id and member id; otherwise the card keeps only what
     * initViews set. Failures and non-zero errno leave the views unchanged, and exceptions in the
     * success handler are swallowed.
     */
    private void loadOtherUserInfo() {
        String anchorId = memberEntity.userId;
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(streamId) || TextUtils.isEmpty(anchorId)) {
            return;
        }
        LiveRoomUploader.getInstance().checkUserInfo(roomId, streamId, anchorId, new HttpCallback<LiveCheckUserInfoEntity>() {
            @Override
            public void onSuccess(LiveCheckUserInfoEntity liveCheckUserInfoEntity) {
                try {
                    if (liveCheckUserInfoEntity != null && liveCheckUserInfoEntity.getErrno() == 0) {
                        LiveCheckUserInfoEntity.DataBean dataBean = liveCheckUserInfoEntity.getData();
                        // is_follow 1 shows the followed state in grey, 0 shows the button with
                        // its current label, 2 hides it; any other value leaves it as initViews
                        // left it, and 0 or 1 overrides hideFollow.
                        int isFollow = dataBean.getIs_follow();
                        if (isFollow == 1) {
                            followText.setText("已关注");
                            followText.setTextColor(Color.parseColor("#D9D9D9"));
                            followText.setVisibility(View.VISIBLE);
                        } else if (isFollow == 0) {
                            followText.setVisibility(View.VISIBLE);
                        } else if (isFollow == 2) {
                            followText.setVisibility(View.GONE);
                        }

                        // The server avatar is used only when the entity had none, so an entity
                        // URL always wins.
                        if (TextUtils.isEmpty(memberEntity.getHeadUrl())) {
                            String HeadImg = dataBean.getHeadpho();
                            if (!TextUtils.isEmpty(HeadImg)) {
                                LiveDialogHelper.loadImageHighPriorityNoCache(dataBean.getHeadpho(), headImage);
                            }
                        }

                        if (!TextUtils.isEmpty(dataBean.getNickname())) {
                            nicknameText.setText(dataBean.getNickname());
                            // Writing the nickname back into memberEntity lets later users of the
                            // same entity see the fetched name.
                            memberEntity.setNickName(dataBean.getNickname());
                        }

                        if (!StringUtils.isEmpty(dataBean.getSex())) {
                            if (dataBean.getSex().equals("2")) {
                                ladyButton.setVisibility(View.VISIBLE);
                                manButton.setVisibility(View.GONE);
                                AgeViewHelper.bindAge(ladyButton.getContext(), ladyButton, "", 0, 0, 0, 0);
                            } else {
                                ladyButton.setVisibility(View.GONE);
                                manButton.setVisibility(View.VISIBLE);
                                AgeViewHelper.bindAge(manButton.getContext(), manButton, "", 0, 0, 0, 0);
                            }
                        }

                        if (!StringUtils.isEmpty(dataBean.getMemotext())) {
                            signatureText.setText(dataBean.getMemotext());
                        } else {
                            // An empty server signature shows a fixed placeholder instead of
                            // hiding the view as the self path does.
                            signatureText.setText("这个人很懒，什么都没留下");
                        }

                        LiveCheckUserInfoEntity.DataBean.VipInfoBean vipInfoBean = dataBean.getVip_info();
                        if (vipInfoBean != null && !StringUtils.isEmpty(vipInfoBean.getYellow()) && vipInfoBean.getYellow().equals("Y")) {
                            goldCarImage.setVisibility(View.VISIBLE);
                        }
                        if (vipInfoBean != null && !StringUtils.isEmpty(vipInfoBean.getPurple()) && vipInfoBean.getPurple().equals("Y")) {
                            purpleCarImage.setVisibility(View.VISIBLE);
                        }
                        if (!StringUtils.isEmpty(dataBean.getLocation_area())) {
                            locationLayout.setVisibility(View.VISIBLE);
                            cityText.setText(dataBean.getLocation_area());
                        }
                        // Manager decision: anchors always manage; a non-anchor with canManage
                        // manages any non-anchor member whose is_housekeeper is not 1;
                        // cancel_manager then forces false for everyone. For example canManage
                        // true, housekeeper 0, cancel false gives true; housekeeper 1 gives false.
                        boolean tempAdmin = memberEntity.getCancel_manager();

                        //是否是管理员
                        managerPosition = dataBean.getIs_housekeeper();
                        if (LiveConstants.isAnchor) {
                            isManager = true;
                        } else {
                            // Reads LiveConstants.liveListInfo.anchor, so liveListInfo must be set
                            // before a non-anchor with canManage opens this dialog.
                            if (canManage && !memberEntity.getUserId().equals(LiveConstants.liveListInfo.anchor)) {
                                isManager = managerPosition != 1;
                            } else {
                                isManager = false;
                            }
                        }
                        if (tempAdmin) {
                            isManager = false;
                        }

                        // Private messaging is offered only across sexes, for example server sex
                        // "2" against session sex "1"; with equal sexes the view keeps its earlier
                        // state, and with different sexes it overrides hidePrivateMsg.
                        boolean isTempIsManager = TextUtils.equals(dataBean.getSex(), UserSession.getInstance().getUserSex());
                        if (!isTempIsManager) {
                            privateMsgText.setVisibility(View.VISIBLE);
                            splitLine.setVisibility(View.VISIBLE);
                        }

                        // Managers see the management label and lose the guard entry; others see
                        // report.
                        if (isManager) {
                            reportOrManagerText.setText("管理");
                            reportImage.setImageResource(R.drawable.live_win_management_icon);
                            guardLayout.setVisibility(View.GONE);
                        } else {
                            reportOrManagerText.setText("举报");
                            reportImage.setImageResource(R.drawable.live_win_report_icon);
                        }

                        // Reverses the bottom bar's initial state for non-anchor viewers once
                        // details arrive.
                        if(!LiveConstants.isAnchor) {
                            bottomLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * Dispatches by view id; the report area is the only one whose callback depends on state set
     * by the load paths.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.txt_follow:
                if (listener != null) {
                    listener.onClick3(this, ENUM_CLICK_TYPE.FOLLOW);
                }
                break;
            case R.id.txt_ai_te:
                if(listener !=null){
                   // The click event is posted before the listener runs, so subscribers see it
                   // first.
                   postClickEvent();
                    listener.onClick3(this,ENUM_CLICK_TYPE.AITE);
                }
                break;
            case R.id.img_close:
                if (listener != null) {
                    listener.onClick3(this, ENUM_CLICK_TYPE.CLOSE);
                }
                break;
            case R.id.img_head:
                if (listener != null) {
                    listener.onClick3(this, ENUM_CLICK_TYPE.MAIN_PAGE);
                }
                break;
            case R.id.layout_report:
                if (listener != null) {
                    if (isManager) {
                        listener.onManagerClick(this, managerPosition + "");
                    } else {
                        listener.onClick3(this, ENUM_CLICK_TYPE.REPORT);
                    }
                }
                break;
            case R.id.txt_private_msg:
                if (listener != null) {
                    listener.onClick3(this, ENUM_CLICK_TYPE.PRIVATE_MSG);
                }
                break;
            case R.id.layout_guard:
                if(listener !=null){
                    listener.onClick3(this, ENUM_CLICK_TYPE.GUARD);
                }
                break;

            default:
                break;
        }

    }

    /**
     * 发布选中事件
     *
     */
    private void postClickEvent() {
        // Posts to the default EventBus with the fixed tag click_user_dialog_item, which
        // subscribers can match on.
        EventBus.getDefault().post(new LiveFinishEvent("click_user_dialog_item"));
    }

}

/*
 * Shows the user's anchor and matchmaker center. It fetches an AnchorSettingModel through HomeApi,
 * fills the header, certification badges and a three-column rights grid from it, and lets the user
 * switch between an anchor tab and a matchmaker tab. initData shows either the content or an error
 * panel depending on the result, and showAnchorInfo copies the model into the views before calling
 * updateCheckButton, which swaps the grid data and the "go certify" button for the current tab.
 * anchorTab, femaleUser and certified are shared state: showAnchorInfo and a follow-up auth-info
 * request write them, and the click handler reads them to pick a certification screen. Avatar
 * changes arrive through EventBus, which is registered in onCreate and unregistered in onDestroy.
 */
package com.mm.michat.collect.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.AnchorSettingModel;
import com.mm.michat.personal.model.AuthinfoBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.HomeApi;
import unnamed.StatusBarHelper;
import unnamed.AnchorRightsAdapter;
import unnamed.Navigator;
import unnamed.HttpCallback;
import unnamed.StringUtils;
import unnamed.AvatarHelper;
import unnamed.LoginDialogManager;
import unnamed.ToastUtil2;
import unnamed.NewAvatarEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class OldAnchorCenterActivity extends MichatBaseActivity {
    @BindView(R.id.rb_reloading)
    public RoundButton rbReloading;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.iv_head)
    public CircleImageView ivHead;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_error)
    public ImageView ivError;
    @BindView(R.id.tv_error)
    public TextView tvError;
    @BindView(R.id.rl_errorcontent)
    public RelativeLayout rlErrorcontent;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.view_top)
    public View view_top;
    @BindView(R.id.tv_left)
    public TextView tvLeft;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_anchor)
    public TextView tvAnchor;
    @BindView(R.id.tv_match)
    public TextView tvMatch;
    @BindView(R.id.tv_hint)
    public TextView tvHint;
    @BindView(R.id.tv_left_check)
    public TextView tvLeftCheck;
    @BindView(R.id.tv_right_check)
    public TextView tvRightCheck;
    @BindView(R.id.ll_content)
    public LinearLayout ll_content;
    @BindView(R.id.ll_left)
    public LinearLayout ll_left;
    @BindView(R.id.ll_right)
    public LinearLayout ll_right;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_to_check)
    public TextView tvToCheck;
    @BindView(R.id.ll_anchor)
    public LinearLayout llAnchor;
    @BindView(R.id.ll_match)
    public LinearLayout llMatch;

    /**
     * Starts as an empty model rather than null, so updateCheckButton and the certify click can
     * read its fields if a tab is switched before the first response arrives; each successful load
     * replaces it.
     */
    public AnchorSettingModel anchorSetting=new AnchorSettingModel();
    public HomeApi anchorModel=new HomeApi();
    /**
     * True only while a settings request is in flight. onResume and the reload button skip
     * initData while it is set, so requests don't overlap, and every later resume fetches fresh
     * data.
     */
    private boolean loaded=false;
    /**
     * The adapter is built with this initial empty list; showAnchorInfo replaces both lists with
     * the model's anchor_rights and matchmaker_rights, and updateCheckButton hands the list for
     * the current tab to the adapter.
     */
    public List<AnchorSettingModel.ItemBean> anchorRights=new ArrayList<>();
    public List<AnchorSettingModel.ItemBean> usersRights=new ArrayList<>();
    public AnchorRightsAdapter adapter;
    /**
     * True when the left (anchor) tab is selected and false for the right (matchmaker) tab; it
     * decides which rights list, button text, hint and certification role ("1" or "2") are used.
     */
    public boolean anchorTab=true;
    public boolean femaleUser=false;
    /**
     * "1" means certified. It is set from the model's is_certified or, when that isn't "1", from
     * the asynchronous getAuthInfo reply, so a click made before that reply sees the previous
     * value. Any other value is passed unchanged to Navigator.toCertify.
     */
    public String certified="0";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_old_anchorcenter;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initData() {

        // Set before the request so that a resume or reload tap during it doesn't start a second
        // one; both callbacks clear it.
        loaded=true;
        anchorModel.getAnchorSetting("", new HttpCallback<AnchorSettingModel>() {
            @Override
            public void onSuccess(AnchorSettingModel data) {
                loaded=false;
                // A null body counts as a failure: the error panel with the reload button is shown
                // instead of the content.
                if(data!=null){
                    rlErrorcontent.setVisibility(View.GONE);
                    ll_content.setVisibility(View.VISIBLE);
                    tvToCheck.setVisibility(View.VISIBLE);
                    anchorSetting=data;
                    showAnchorInfo(data);
                }else{
                    rlErrorcontent.setVisibility(View.VISIBLE);
                    ll_content.setVisibility(View.GONE);
                    tvToCheck.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFail(int code, String msg) {
                loaded=false;
                // Code -1 is treated as a network problem and gets a fixed prompt; any other code
                // shows the server's message.
                if(code==-1){
                    ToastUtil2.show("请检查网络后重试");
                }else{
                    ToastUtil2.show(msg);
                }
                ll_content.setVisibility(View.GONE);
                tvToCheck.setVisibility(View.GONE);
                rlErrorcontent.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void initView() {
        StatusBarHelper.setup(this,true);
        AvatarHelper.setTitleStyle(tvTitle);
        // Created with the initial empty list; showAnchorInfo later supplies real data through
        // setData.
        adapter=new AnchorRightsAdapter(anchorRights,this,anchorModel);
        recyclerView.setAdapter(adapter);
        // the grid itself does not scroll
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; without that, the bus would keep delivering
        // events to the finished activity.
        EventBus.getDefault().register(this);
        StatusBarHelper.setStatusBarMode(this, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(NewAvatarEvent newAvatarEvent) {

        // Events can arrive after the activity has started finishing; returning early avoids
        // loading an image into a dying activity's view.
        if (Build.VERSION.SDK_INT >= 18 && (isFinishing() || isDestroyed())) {
            return;
        }
        loadHeadImage(newAvatarEvent.url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every return to the screen, for example after coming back from a
        // certification page, unless a request is still running.
        if(!loaded){
            initData();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_to_check,R.id.ll_left,R.id.ll_right,R.id.rb_reloading})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_to_check:
                // Without a bound phone number, certification is blocked. Login modes "1" and "2"
                // go to the login dialog when MiChatApplication.debugFlag is set, or to the
                // bind-phone page otherwise, and other modes do nothing.
                if (StringUtils.isEmpty(UserSession.getInstance().getBindPhonenumber())) {
                    String loginmode = UserSession.getInstance().getUserLoginMode();
                    if (loginmode.equals("2") || "1".equals(loginmode)) {
                        if (MiChatApplication.debugFlag) {
                            LoginDialogManager.getInstance().show(this);
                        } else {
                            Navigator.toBindPhone(this, new NewUserInfo());
                        }
                    }
                } else {
                    // Example: on the anchor tab with certified "1" and anchor_status "0" or "1",
                    // the status page opens with role "1". With anchor_status "2" or empty, or
                    // with certified "0", the certify page opens instead and receives the
                    // certified value. Role "2" uses the same check against matchmaker_status.
                    if(anchorTab){
                        if(certified.equals("1")&&!StringUtils.isEmpty(anchorSetting.anchor_status)&&(anchorSetting.anchor_status.equals("0")||anchorSetting.anchor_status.equals("1"))){
                            Navigator.toCertifyStatus(this,"1","1");
                        }else{
                            Navigator.toCertify(this,"1",certified);
                        }
                    }else{
                        if(certified.equals("1")&&!StringUtils.isEmpty(anchorSetting.matchmaker_status)&&(anchorSetting.matchmaker_status.equals("0")||anchorSetting.matchmaker_status.equals("1"))) {
                            Navigator.toCertifyStatus(this, "2", "1");
                        }else{
                            Navigator.toCertify(this,"2",certified);
                        }
                    }

                }
                break;
            case  R.id.ll_left:
                // Acts only when switching tabs, so tapping the already selected tab does nothing.
                // The selected title turns dark grey and the other turns light grey.
                if(!anchorTab){
                    anchorTab=true;
                    tvLeft.setTextColor(Color.parseColor("#333333"));
                    tvRight.setTextColor(Color.parseColor("#BFBFBF"));
                    updateCheckButton();
                }
                break;
            case  R.id.ll_right:
                if(anchorTab){
                    anchorTab=false;
                    tvRight.setTextColor(Color.parseColor("#333333"));
                    tvLeft.setTextColor(Color.parseColor("#BFBFBF"));
                    updateCheckButton();
                }
                break;
            case R.id.rb_reloading:
                // Uses the same guard as onResume, ignoring taps while a load is in progress.
                if(!loaded){
                    initData();
                }
                break;
        }
    }

    public void loadHeadImage(String imageUrl) {
        // An empty URL and a failed load both fall back to the default head for the user's sex
        // from AvatarHelper.
        if (!StringUtils.isEmpty(imageUrl)) {
            Glide.with(this).load(imageUrl)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .error(AvatarHelper.getDefaultHead(UserSession.getInstance().getUserSex()))
                    .into(ivHead);
        } else {
            ivHead.setImageResource(AvatarHelper.getDefaultHead(UserSession.getInstance().getUserSex()));
        }

    }

    public void showAnchorInfo(AnchorSettingModel model){
        // Falls back to the user number when there is no nickname.
        if(!StringUtils.isEmpty(model.nickname)){
            tvNickname.setText(model.nickname);
        }else{
            tvNickname.setText(model.usernum);
        }
        loadHeadImage(model.headpho);

        // Each tab keeps its layout title unless the server sends a non-empty one.
        if(!StringUtils.isEmpty(model.anchor_title)){
            tvLeft.setText(model.anchor_title);
        }
        if(!StringUtils.isEmpty(model.matchmaker_title)){
            tvRight.setText(model.matchmaker_title);
        }
        // Sex "2" selects the 红娘 titles and sets femaleUser. This must run before
        // updateCheckButton below, which reads femaleUser for the button label.
        if(UserSession.getInstance().getUserSex().equals("2")){
            femaleUser=true;
            tvTitle.setText("主播红娘中心");
            tvMatch.setText("红娘");
        }else{
            femaleUser=false;
            tvTitle.setText("主播月老中心");
            tvMatch.setText("月老");
        }
        // anchor_type "1" marks the anchor side as certified, "2" the matchmaker side and "3"
        // both; any other value leaves both badges unchanged. The identity tags are shown whenever
        // the type is non-empty.
        if(!StringUtils.isEmpty(model.anchor_type)){
            if(model.anchor_type.equals("1")){
                tvLeftCheck.setText("已认证");
                tvLeftCheck.setTextColor(getResources().getColor(R.color.white));
                tvLeftCheck.setBackgroundResource(R.drawable.bg_acenterk_select);
            }else if(model.anchor_type.equals("2")){
                tvRightCheck.setText("已认证");
                tvRightCheck.setTextColor(getResources().getColor(R.color.white));
                tvRightCheck.setBackgroundResource(R.drawable.bg_acenterk_select);
            }else if(model.anchor_type.equals("3")){
                tvLeftCheck.setText("已认证");
                tvLeftCheck.setBackgroundResource(R.drawable.bg_acenterk_select);
                tvLeftCheck.setTextColor(getResources().getColor(R.color.white));
                tvRightCheck.setText("已认证");
                tvRightCheck.setBackgroundResource(R.drawable.bg_acenterk_select);
                tvRightCheck.setTextColor(getResources().getColor(R.color.white));
            }
            AvatarHelper.showIdentityTags(model.anchor_type,femaleUser,llAnchor,tvAnchor,llMatch,tvMatch);
            llAnchor.setVisibility(View.VISIBLE);
            llMatch.setVisibility(View.VISIBLE);
        }

        // Both lists are taken from the model as they are; updateCheckButton then pushes the
        // current tab's list into the adapter.
        anchorRights=model.anchor_rights;
        usersRights=model.matchmaker_rights;
        updateCheckButton();

        //尝试检查主播认证资料
        if(StringUtils.isEmpty(model.is_certified)||!model.is_certified.equals("1")){
            // The reply updates certified only when it carries a non-empty is_certified, so a
            // failed or empty reply leaves the previous value; a failure only shows the server
            // message.
            anchorModel.getAuthInfo(new HttpCallback<AuthinfoBean>() {
                @Override
                public void onSuccess(AuthinfoBean data) {
                    if((data!=null) && !StringUtils.isEmpty(data.is_certified)){
                        certified=data.is_certified;
                    }

                }

                @Override
                public void onFail(int code, String msg) {
                    ToastUtil2.show(msg);
                }
            });
        }else{
            //模型已经有认证
            certified="1";
        }
    }

    /**
     * Syncs the grid, the certify button and the hint with anchorTab and anchorSetting. The button
     * is hidden when the user already holds the tab's role: on the anchor tab for anchor_type "1"
     * or "3", on the matchmaker tab for "2" or "3". Otherwise, including an empty type, it shows a
     * prompt whose matchmaker wording follows femaleUser. Example: anchor_type "2" hides the
     * button on the matchmaker tab but shows "去认证成主播" on the anchor tab.
     */
    private void updateCheckButton(){
        if(anchorTab){
            adapter.setData(anchorRights);
            if(!StringUtils.isEmpty(anchorSetting.anchor_type)){
                if(anchorSetting.anchor_type.equals("1")||anchorSetting.anchor_type.equals("3")){
                    tvToCheck.setVisibility(View.GONE);
                }else{
                    tvToCheck.setText("去认证成主播");
                    tvToCheck.setVisibility(View.VISIBLE);
                }
            }else{
                tvToCheck.setText("去认证成主播");
                tvToCheck.setVisibility(View.VISIBLE);
            }
            // Concatenating an empty string turns the tip into a String for setText.
            tvHint.setText(anchorSetting.anchor_tips+"");
        }else{
            adapter.setData(usersRights);
            if(!StringUtils.isEmpty(anchorSetting.anchor_type)){
                if(anchorSetting.anchor_type.equals("2")||anchorSetting.anchor_type.equals("3")){
                    tvToCheck.setVisibility(View.GONE);
                }else{
                    if(femaleUser){
                        tvToCheck.setText("去认证成红娘");
                    }else{
                        tvToCheck.setText("去认证成月老");
                    }
                    tvToCheck.setVisibility(View.VISIBLE);
                }
            }else{
                if(femaleUser){
                    tvToCheck.setText("去认证成红娘");
                }else{
                    tvToCheck.setText("去认证成月老");
                }
                tvToCheck.setVisibility(View.VISIBLE);
            }
            tvHint.setText(anchorSetting.matchmaker_tips+"");
        }
    }
}

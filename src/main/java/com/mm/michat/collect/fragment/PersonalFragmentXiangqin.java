/*
 * Shows the signed-in user's own profile page: avatar, nickname, ID, social counts, VIP badges and
 * five server-driven menu sections, with call and chat switches and avatar upload. initView sizes
 * the status-bar strip, builds one adapter over each list field and wires their click listeners.
 * initData first binds JSON cached under the user id, then fetches fresh data and binds again;
 * bindPersonalData swaps in each non-empty list and fills every view. A new avatar comes from the
 * camera (onActivityResult, request 103) or the gallery callback, then goes through
 * uploadHeadImage and saveHeadPhotos. EventBus registration spans onCreate to onDestroy, and
 * RefreshEvent or a LiveToMainTabEvent for "me" re-runs initData.
 */
package com.mm.michat.collect.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.activity.LockSelfAccountDialog;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.PersonalHintTime;
import com.mm.michat.personal.entity.UpLoadBean;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.model.PersonalListBean;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.dialog.UpdateHeadDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PersonalApi;
import unnamed.BoxMenuAdapter;
import unnamed.HomeApi;
import unnamed.GridSpacingItemDecoration;
import unnamed.SandboxUtil;
import unnamed.Navigator;
import unnamed.HttpCallback;
import unnamed.Logger;
import unnamed.ConfirmDialog;
import unnamed.AgeViewHelper;
import unnamed.StringUtils;
import unnamed.AvatarHelper;
import unnamed.SessionTimer;
import unnamed.ToastUtil2;
import unnamed.BannerViewHolder;
import com.luck.picture.lib.basic.PictureSelector;
import unnamed.CallSwitchEvent;
import unnamed.LiveDialogHelper;
import unnamed.DigestUtil;
import unnamed.LineMenuAdapter;
import unnamed.PickerResultCallback;
import unnamed.UmengEventTracker;
import unnamed.HeadPhotoChangedEvent;
import unnamed.BaseFragment;
import unnamed.UrlRouter;
import unnamed.LiveStatusEvent;
import unnamed.RefreshEvent;
import unnamed.VideoUploader;
import unnamed.PrefKeys;
import unnamed.SettingsStore;
import unnamed.FaceAuthOkEvent;
import unnamed.LiveToMainTabEvent;
import unnamed.CurrentUser;
import unnamed.MediaPicker;
import unnamed.DensityUtils;
import unnamed.LoginEvent;
import unnamed.ClickUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 我的页面
 */
public class PersonalFragmentXiangqin extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    /**
     * Views bound by ButterKnife from the layout that getContentView returns; none of them is
     * usable before binding.
     */
    @BindView(R.id.osv_content)
    public ObservableScrollView osvContent;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.ll_header)
    public LinearLayout llHeader;
    @BindView(R.id.ll_upload_head)
    public LinearLayout ll_upload_head;
    @BindView(R.id.ll_anchor)
    public LinearLayout llAnchor;
    @BindView(R.id.tv_anchor)
    public TextView tvAnchor;
    @BindView(R.id.ll_match)
    public LinearLayout llMatch;
    @BindView(R.id.tv_match)
    public TextView tvMatch;
    @BindView(R.id.tv_head_checking)
    public TextView tv_head_checking;
    @BindView(R.id.civ_userhead)
    public CircleImageView civUserhead;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.iv_grade_icon)
    public ImageView ivGradeIcon;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;
    @BindView(R.id.rb_man)
    public RoundButton rbMan;
    @BindView(R.id.rb_lady)
    public RoundButton rbLady;
    @BindView(R.id.tv_usernum)
    public TextView tvUsernum;
    @BindView(R.id.tv_setting)
    public TextView tvSetting;
    @BindView(R.id.ll_level_bg)
    public LinearLayout llLevelBg;
    @BindView(R.id.iv_taskcenter)
    public ImageView ivTaskcenter;
    @BindView(R.id.lluserinfo)
    public LinearLayout lluserinfo;

    /**
     * Count labels for friends, follows, fans and visitors, filled from the string counts in the
     * profile data, with "0" when a count is empty.
     */
    @BindView(R.id.tv_num_friend)
    public TextView tvNumFriend;
    @BindView(R.id.tv_num_force)
    public TextView tvNumForce;
    @BindView(R.id.tv_num_fans)
    public TextView tvNumFans;
    @BindView(R.id.tv_num_visit)
    public TextView tvNumVisit;
    @BindView(R.id.ll_friend)
    public LinearLayout llFriend;
    @BindView(R.id.ll_force)
    public LinearLayout llForce;
    @BindView(R.id.ll_fans)
    public LinearLayout llFans;
    @BindView(R.id.ll_visit)
    public LinearLayout llVisit;

    /**
     * Three VIP badge images inside llCarmen; bindPersonalData shows llBuy in place of llCarmen
     * when no badge is on.
     */
    @BindView(R.id.iv_redcarmen)
    public ImageView ivRedcarmen;
    @BindView(R.id.iv_purplecarmen)
    public ImageView ivPurplecarmen;
    @BindView(R.id.iv_goldcarmen)
    public ImageView ivGoldcarmen;
    @BindView(R.id.ll_carmen)
    public LinearLayout llCarmen;
    @BindView(R.id.ll_buy)
    public LinearLayout llBuy;
    @BindView(R.id.ll_level)
    public LinearLayout llLevel;
    @BindView(R.id.ll_vip)
    public LinearLayout ll_vip;
    @BindView(R.id.iv_mask)
    public ImageView iv_mask;
    @BindView(R.id.iv_certified_tips)
    public ImageView iv_certified_tips;

    /**
     * One grid for the box menu and five vertical lists, each fed by its own adapter and list
     * field below.
     */
    @BindView(R.id.rlv_box)
    public RecyclerView rlv_box;
    @BindView(R.id.rlv_menu)
    public RecyclerView rlv_menu;
    @BindView(R.id.rlv_one)
    public RecyclerView rlv_one;
    @BindView(R.id.rlv_two)
    public RecyclerView rlv_two;
    @BindView(R.id.rlv_third)
    public RecyclerView rlv_third;
    @BindView(R.id.rlv_four)
    public RecyclerView rlv_four;

    /**
     * Containers that wrap the five line-menu lists; each is hidden when its list in the profile
     * data is null or empty.
     */
    @BindView(R.id.ll_menu)
    public RelativeLayout ll_menu;
    @BindView(R.id.ll_one)
    public RelativeLayout ll_one;
    @BindView(R.id.ll_two)
    public RelativeLayout ll_two;
    @BindView(R.id.ll_third)
    public RelativeLayout ll_third;
    @BindView(R.id.ll_four)
    public RelativeLayout ll_four;

    /**
     * Status bar height read from the "STATUS_HIGH" argument in initView and used to size
     * ivStatusbg.
     */
    private int statusHeight = 0;
    /**
     * Latest non-empty avatar URL from the profile data; also written to UserSession.
     */
    public String headpho;
    /**
     * Avatar URL still under review, passed to the user info page; empty when none, and set to
     * "no" after this page uploads a new avatar.
     */
    private String oldHeadpho;
    /**
     * Latest profile data; the box menu and task-center clicks read gopay, goexchange, exchangelog
     * and topbox from it, so it must be non-null for those to act.
     */
    public PersonalListBean personalListBean;
    /**
     * True between onViewCreated and onDestroyView.
     */
    public boolean viewCreated = false;
    public PersonalApi personalDataApi = new PersonalApi();

    /**
     * Each list starts empty so the adapters built in initView have a list to wrap;
     * bindPersonalData replaces a field only when the new list is non-empty.
     */
    public List<PersonalListBean.BoxmenuBean> boxMenuList = new ArrayList<>();
    public List<PersonalListBean.LinemenuBean> menuList = new ArrayList<>();

    public List<PersonalListBean.LinemenuBean> oneList = new ArrayList<>();
    public List<PersonalListBean.LinemenuBean> twoList = new ArrayList<>();
    public List<PersonalListBean.LinemenuBean> thirdList = new ArrayList<>();
    public List<PersonalListBean.LinemenuBean> fourList = new ArrayList<>();
    private List<PersonalListBean.CarouselContent> carouselList = new ArrayList<>();

    //=============Adapter=============
    public BoxMenuAdapter boxMenuAdapter;
    /**
     * All five line adapters share one type and are paired one to one with the list fields above
     * and the recycler views bound earlier.
     */
    public LineMenuAdapter menuAdapter;
    public LineMenuAdapter oneAdapter;
    public LineMenuAdapter twoAdapter;
    public LineMenuAdapter thirdAdapter;
    public LineMenuAdapter fourAdapter;
    /**
     * Certification tip kept from the first bind that carries one; while it is set, later binds
     * don't reload the tip image, and its rightTag decides where a tap on the tip goes.
     */
    private PersonalListBean.FloatBlind floatBlind;

    @Override
    public int getContentView() {
        // Layout inflated by BaseFragment for this page.
        return R.layout.fragment_personalforxiangqin;
    }

    /**
     * API client for the call and chat switches and for saving a new avatar.
     */
    public HomeApi userApi = new HomeApi();

    /**
     * 聊天相关设置开关点击事件
     */
    private void updateCallSwitch(String type, String status) {
        // type selects the switch: "1" video, "0" voice, any other value chat charging; status "1"
        // turns it on and anything else turns it off.
        if ("1".equals(type)) {
            userApi.setVideoStatus(status, new HttpCallback<String>() {

                @Override
                public void onSuccess(String data) {
                    // On success, posts CallSwitchEvent(type, status) so other subscribers see the
                    // new video state, then shows a toast.
                    String message = "";
                    if ("1".equals(status)) {
                        message = "视频上线成功";
                        EventBus.getDefault().post(new CallSwitchEvent("1", "1"));
                    } else {
                        message = "视频下线成功";
                        EventBus.getDefault().post(new CallSwitchEvent("1", "0"));
                    }
                    Logger.print(data);
                    ToastUtil2.show(message);
                }

                @Override
                public void onFail(int code, String msg) {
                    Logger.print(msg);
                    String message = "";
                    if ("1".equals(status)) {
                        message = "";
                    } else {
                        message = "";
                    }
                    // Code -1 is treated as a network failure and gets a fixed message; any other
                    // code shows the server's message.
                    if (code == -1) {
                        toastSetFailNetwork(PersonalFragmentXiangqin.this,"设置失败，请检查网络");
                    } else {
                        toastSetFailMessage(PersonalFragmentXiangqin.this,msg);
                    }
                }
            });
        } else if ("0".equals(type)) {
            // Same flow as the video branch, posting CallSwitchEvent with type "0".
            userApi.setVoiceStatus(status, new HttpCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    String message = "";
                    if ("1".equals(status)) {
                        message = "语音上线成功";
                        EventBus.getDefault().post(new CallSwitchEvent("0", "1"));
                    } else {
                        message = "语音下线成功";
                        EventBus.getDefault().post(new CallSwitchEvent("0", "0"));
                    }
                    Logger.print(data);
                    ToastUtil2.show(message);
                }

                @Override
                public void onFail(int code, String msg) {
                    Logger.print(msg);
                    String message = "";
                    if ("1".equals(status)) {
                        message = "";
                    } else {
                        message = "";
                    }
                    if (code == -1) {
                        toastVoiceFailNetwork(PersonalFragmentXiangqin.this,"设置失败，请检查网络");
                    } else {
                        toastVoiceFailMessage(PersonalFragmentXiangqin.this,msg);
                    }
                }
            });
        } else {
            // Chat charging posts no event on success; only a toast confirms the change.
            userApi.setChatCharge(status, new HttpCallback<String>() {

                @Override
                public void onSuccess(String data) {
                    String message = "";
                    if ("1".equals(status)) {
                        message = "聊天收费开启";
                    } else {
                        message = "聊天收费关闭";
                    }
                    ToastUtil2.show(message);
                }

                @Override
                public void onFail(int code, String msg) {
                    String message = "";
                    if ("1".equals(status)) {
                        message = "";
                    } else {
                        message = "";
                    }
                    if (code == -1) {
                        toastChatFailNetwork(PersonalFragmentXiangqin.this,"设置失败，请检查网络");
                    } else if (code == -11) {
                        String content = "";
                        String tips = "";
                        String link = "";
                        try {
                            // 字符串由 JSON 语法组成，可以代表 JSON 对象
                            String localJson = msg;
                            JsonParser parser = new JsonParser();  //创建JSON解析器
                            JsonElement element = parser.parse(localJson);
                            // A JSON value that is not an object still shows the dialog, with all
                            // three strings left empty; text that can't be parsed lands in the
                            // catch and shows the retry toast.
                            if (element != null && element.isJsonObject()) {
                                JsonObject object = parser.parse(localJson).getAsJsonObject();
                                if (object.has("content")) {
                                    content = object.get("content").getAsString();
                                }
                                if (object.has("tips")) {
                                    tips = object.get("tips").getAsString();
                                }
                                if (object.has("link")) {
                                    link = object.get("link").getAsString();
                                }
                            }
                            showAlertDialog("提示",content, tips, link);
                        } catch (Exception e) {
                            toastChatFailRetry(PersonalFragmentXiangqin.this,"设置失败，请稍后重试");
                        }
                    } else {
                        toastChatFailMessage(PersonalFragmentXiangqin.this,msg);
                    }
                }
            });
        }
    }
    /**
     * Static forwarders to showShortToast on the given fragment; all seven differ only in name and
     * take the message from the caller.
     */
    public static void toastSetFailNetwork(PersonalFragmentXiangqin $this,String msg) {
        $this.showShortToast(msg);
    }

    public static void toastSetFailMessage(PersonalFragmentXiangqin $this, String msg) {
        $this.showShortToast(msg);
    }

    public static void toastVoiceFailNetwork(PersonalFragmentXiangqin $this, String msg) {
        $this.showShortToast(msg);
    }

    public static void toastVoiceFailMessage(PersonalFragmentXiangqin $this,String msg) {
        $this.showShortToast(msg);
    }

    public static void toastChatFailNetwork(PersonalFragmentXiangqin $this,String msg) {
        $this.showShortToast(msg);
    }

    public static void toastChatFailRetry(PersonalFragmentXiangqin $this,String msg) {
        $this.showShortToast(msg);
    }

    public static void toastChatFailMessage(PersonalFragmentXiangqin $this,String msg) {
        $this.showShortToast(msg);
    }

    private void refreshUserInfo() {
        // Loads the user's profile info: stores the level info in UserSession, shows the age
        // badge, shows the anchor type and saves it, and clears the session's update-exp flag.
        // Failures are ignored.
        new HomeApi().getPersonalInfo(new PersonalInfo(), new HttpCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo personalInfo) {
                UserSession.getInstance().saveLiveData(personalInfo.level_info);
                setAgeIcon(PersonalFragmentXiangqin.this,personalInfo.age);
                // The second argument is true when the user's sex is "2", which AvatarHelper uses
                // along with the type to fill the anchor and match views.
                AvatarHelper.showAnchorType(personalInfo.anchor_type, UserSession.getInstance().getUserSex().equals("2"), llAnchor, tvAnchor, llMatch, tvMatch);
                Logger.log(" setUserExp type " + personalInfo.anchor_type);
                UserSession.getInstance().setUpdateExpStatus(false);
                UserSession.getInstance().saveAnchorType(personalInfo.anchor_type);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * 上传头像
     *
     * @param url
     */
    private void uploadHeadImage(String url) {
        // A null File from FileUtil means the path can't be used, and the user is asked to pick
        // again with no request made.
        File filenames = FileUtil.getFile(url);
        if (filenames != null) {
            // Uploads the image as type "image" with flag "Y"; the callback updates the page and
            // then saves the returned URLs to the profile.
            new VideoUploader().upload("image", filenames, "Y", new HttpCallback<UpLoadBean>() {
                @Override
                public void onSuccess(UpLoadBean upLoadBean) {
                    try {
                        dismissLoading();
                        // An empty or "1" update_status together with a non-empty url counts as
                        // accepted; any other status only dismisses the loading state. A null
                        // update_status throws inside the try, is printed, and leaves the page as
                        // it was.
                        if (upLoadBean.update_status.equals("") || upLoadBean.update_status.equals("1")) {
                            if (!StringUtils.isEmpty(upLoadBean.url)) {
                                ll_upload_head.setVisibility(View.GONE);
                                String headUrl = upLoadBean.url;
                                // Passes an empty old photo, so loadHeadImage keeps oldHeadpho,
                                // shows the new avatar with its review mask, and setOldHeadpho
                                // then sets it to "no".
                                loadHeadPhoto(PersonalFragmentXiangqin.this, "", headUrl);
                                saveHeadPhotos(upLoadBean.url, upLoadBean.smallurl, upLoadBean.midleurl);
                                UserSession.getInstance().saveSelfHeadpho(upLoadBean.url);
                                setOldHeadpho(PersonalFragmentXiangqin.this,"no");
                            }
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFail(int code, String msg) {
                    Logger.print(msg);
                    // Codes below -101 carry a message for the user, so it is shown as is; e.g.
                    // -102 shows msg, while -1 or 0 show the generic retry text.
                    if (code < -101) {
                        ToastUtil2.show(msg);
                    } else {
                        ToastUtil2.show("上传失败，请检查网络重新上传");
                    }
                    dismissLoading();
                }
            });
        } else {
            ToastUtil2.show("图片文件损坏，请重新选择");
        }
    }
    /**
     * Static forwarder to showSexButton, which picks the badge by the session's sex and writes the
     * age into it.
     */
    public static void setAgeIcon(PersonalFragmentXiangqin $this, String age) {
        $this.showSexButton(age);
    }

    @Override
    public void initListener() {

    }

    /**
     * Builds one click listener per line-menu adapter plus one for the box menu; must run after
     * initView has created every adapter, since each is dereferenced here.
     */
    private void initMenuListeners() {
        LineMenuAdapter.OnItemClickListener menuListener = new LineMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A negative position means the click maps to no item, so nothing happens.
                if (position < 0) {
                    return;
                }
                // ClickUtil throttles repeat taps by view id, so a fast double tap opens the
                // target once.
                if (ClickUtil.isFastClick(view.getId())) {
                    return;
                }
                PersonalHintTime personalHintTime = new PersonalHintTime();
                PersonalListBean.LinemenuBean linemenuBean = menuAdapter.getItem(position);
                UmengEventTracker.getInstance().trackMineTabPage(linemenuBean.name);
                // A hint holding "red" must have the form "red,<number>"; the number after the
                // first comma is stored as the hint time. For "red,1700", indexOf(",") is 3 and
                // substring(4) gives "1700", so time is 1700 and the red dot is cleared.
                if (!StringUtils.isEmpty(linemenuBean.hint) && linemenuBean.hint.contains("red")) {
                    personalHintTime.type = linemenuBean.id;
                    personalHintTime.time = Integer.valueOf(linemenuBean.hint.substring(linemenuBean.hint.indexOf(",") + 1, linemenuBean.hint.length()));
                    personalHintTime.isClick = true;
                    personalHintTime.update();
                    menuAdapter.clearHint(position);
                }
                // Reads from the list field, which bindPersonalData hands to menuAdapter in the
                // same step, so the position means the same item in both.
                String url = menuList.get(position).url;
                String name = menuList.get(position).name;
                String rightmsg = menuList.get(position).right_name;
                String rightURL = menuList.get(position).right_url;

                if ("in://lockaccount".equals(url)) {
                    new LockSelfAccountDialog().showDialog(getChildFragmentManager());
                } else {
                    Navigator.openMenu(getContext(), DigestUtil.digest(url), url, name, rightmsg, rightURL);
                }
                // Every handled tap posts an unread-state refresh for the tab HomeActivity
                // currently shows.
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadState(true, HomeActivity.currentTab));
            }
        };
        // 第二行
        LineMenuAdapter.OnItemClickListener oneListener = new LineMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position < 0) {
                    return;
                }
                if (ClickUtil.isFastClick(view.getId())) {
                    return;
                }
                PersonalHintTime personalHintTime = new PersonalHintTime();
                PersonalListBean.LinemenuBean linemenuBean = oneAdapter.getItem(position);
                UmengEventTracker.getInstance().trackMineTabPage(linemenuBean.name);
                if (!StringUtils.isEmpty(linemenuBean.hint) && linemenuBean.hint.contains("red")) {
                    personalHintTime.type = linemenuBean.id;
                    personalHintTime.time = Integer.valueOf(linemenuBean.hint.substring(linemenuBean.hint.indexOf(",") + 1, linemenuBean.hint.length()));
                    personalHintTime.isClick = true;
                    personalHintTime.update();
                    oneAdapter.clearHint(position);
                }

                String url = oneList.get(position).url;
                String name = oneList.get(position).name;
                String rightmsg = oneList.get(position).right_name;
                String rightURL = oneList.get(position).right_url;
                if ("in://lockaccount".equals(url)) {
                    new LockSelfAccountDialog().showDialog(getChildFragmentManager());
                } else {
                    Navigator.openMenu(getContext(), DigestUtil.digest(url), url, name, rightmsg, rightURL);
                }
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadState(true, HomeActivity.currentTab));
            }
        };
        //第三行
        LineMenuAdapter.OnItemClickListener twoListener = new LineMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position < 0) {
                    return;
                }
                if (ClickUtil.isFastClick(view.getId())) {
                    return;
                }
                PersonalHintTime personalHintTime = new PersonalHintTime();
                PersonalListBean.LinemenuBean linemenuBean = twoAdapter.getItem(position);
                UmengEventTracker.getInstance().trackMineTabPage(linemenuBean.name);
                if (!StringUtils.isEmpty(linemenuBean.hint) && linemenuBean.hint.contains("red")) {
                    personalHintTime.type = linemenuBean.id;
                    personalHintTime.time = Integer.valueOf(linemenuBean.hint.substring(linemenuBean.hint.indexOf(",") + 1, linemenuBean.hint.length()));
                    personalHintTime.isClick = true;
                    personalHintTime.update();
                    twoAdapter.clearHint(position);
                }
                String url = twoList.get(position).url;
                String name = twoList.get(position).name;
                String rightmsg = twoList.get(position).right_name;
                String rightURL = twoList.get(position).right_url;
                if ("in://lockaccount".equals(url)) {
                    new LockSelfAccountDialog().showDialog(getChildFragmentManager());
                } else {
                    Navigator.openMenu(getContext(), DigestUtil.digest(url), url, name, rightmsg, rightURL);
                }
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadState(true, HomeActivity.currentTab));
            }
        };
        //第四行
        LineMenuAdapter.OnItemClickListener thirdListener = new LineMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position < 0) {
                    return;
                }
                if (ClickUtil.isFastClick(view.getId())) {
                    return;
                }
                PersonalHintTime personalHintTime = new PersonalHintTime();
                PersonalListBean.LinemenuBean linemenuBean = thirdAdapter.getItem(position);
                UmengEventTracker.getInstance().trackMineTabPage(linemenuBean.name);
                if (!StringUtils.isEmpty(linemenuBean.hint) && linemenuBean.hint.contains("red")) {
                    personalHintTime.type = linemenuBean.id;
                    personalHintTime.time = Integer.valueOf(linemenuBean.hint.substring(linemenuBean.hint.indexOf(",") + 1, linemenuBean.hint.length()));
                    personalHintTime.isClick = true;
                    personalHintTime.update();
                    thirdAdapter.clearHint(position);
                }

                String url = thirdList.get(position).url;
                String name = thirdList.get(position).name;
                String rightmsg = thirdList.get(position).right_name;
                String rightURL = thirdList.get(position).right_url;
                if ("in://lockaccount".equals(url)) {
                    new LockSelfAccountDialog().showDialog(getChildFragmentManager());
                } else {
                    Navigator.openMenu(getContext(), DigestUtil.digest(url), url, name, rightmsg, rightURL);
                }
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadState(true, HomeActivity.currentTab));
            }
        };
        //第5行
        LineMenuAdapter.OnItemClickListener fourListener = new LineMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position < 0) {
                    return;
                }
                if (ClickUtil.isFastClick(view.getId())) {
                    return;
                }
                PersonalHintTime personalHintTime = new PersonalHintTime();
                PersonalListBean.LinemenuBean linemenuBean = fourAdapter.getItem(position);
                UmengEventTracker.getInstance().trackMineTabPage(linemenuBean.name);
                if (!StringUtils.isEmpty(linemenuBean.hint) && linemenuBean.hint.contains("red")) {
                    personalHintTime.type = linemenuBean.id;
                    personalHintTime.time = Integer.valueOf(linemenuBean.hint.substring(linemenuBean.hint.indexOf(",") + 1, linemenuBean.hint.length()));
                    personalHintTime.isClick = true;
                    personalHintTime.update();
                    fourAdapter.clearHint(position);
                }

                String url = fourList.get(position).url;
                String name = fourList.get(position).name;
                String rightmsg = fourList.get(position).right_name;
                String rightURL = fourList.get(position).right_url;
                if ("in://lockaccount".equals(url)) {
                    new LockSelfAccountDialog().showDialog(getChildFragmentManager());
                } else {
                    Navigator.openMenu(getContext(), DigestUtil.digest(url), url, name, rightmsg, rightURL);
                }
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadState(true, HomeActivity.currentTab));
            }
        };
        menuAdapter.setOnItemClickListener(menuListener);
        oneAdapter.setOnItemClickListener(oneListener);
        twoAdapter.setOnItemClickListener(twoListener);
        thirdAdapter.setOnItemClickListener(thirdListener);
        fourAdapter.setOnItemClickListener(fourListener);

        boxMenuAdapter.setOnItemClickListener(new BoxMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    if (ClickUtil.isFastClick(view.getId())) {
                        return;
                    }
                    String boxmenuUrl = boxMenuList.get(position).url;
                    if ("in://payment".equals(boxmenuUrl)) {
                        if (personalListBean != null && !StringUtils.isEmpty(personalListBean.gopay)) {
                            UrlRouter.handleUrl(personalListBean.gopay, getContext());
                        }

                    } else if ("in://mygrade".equals(boxmenuUrl)) {
                        Navigator.openMyGrade(PersonalFragmentXiangqin.this.getActivity());
                    } else {
                        // The exchange page needs a non-empty goexchange; SessionTimer.record runs
                        // only when the page is opened.
                        if (personalListBean != null && !StringUtils.isEmpty(personalListBean.goexchange)) {
                            Navigator.openWebView("兑换记录", "", personalListBean.goexchange, getContext(), personalListBean.exchangelog);
                            SessionTimer.record();
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    private void initExperience() {
        // Fetches only while the session's update-exp flag is set and clears it after success;
        // unlike refreshUserInfo it neither shows the age nor saves the anchor type.
        if (UserSession.getInstance().isUpdateExp()) {
            new HomeApi().getPersonalInfo(new PersonalInfo(), new HttpCallback<PersonalInfo>() {
                @Override
                public void onSuccess(PersonalInfo personalInfo) {
                    UserSession.getInstance().saveLiveData(personalInfo.level_info);
                    AvatarHelper.showAnchorType(personalInfo.anchor_type, UserSession.getInstance().getUserSex().equals("2"), llAnchor, tvAnchor, llMatch, tvMatch);
                    Logger.log(" initExperience type " + personalInfo.anchor_type);
                    UserSession.getInstance().setUpdateExpStatus(false);
                }

                @Override
                public void onFail(int code, String msg) {
                }
            });
        }
    }

    @Override
    public void initData() {

        //缓存
        String personJson = new SettingsStore(PrefKeys.PERSONAL_DATA).getString(UserSession.getInstance().getUserid(), "");
        if (!StringUtils.isEmpty(personJson)) {
            personalListBean = PersonalListBean.parseJsonData(personJson);
            if (personalListBean != null) {
                bindPersonalData(personalListBean);
                Logger.log(" setdata type 缓存" + UserSession.getInstance().getAnchorType());
            }
        }

        // The network result binds over the cached one; the field is assigned before the null
        // check, so a null result clears personalListBean but leaves the views as they were.
        personalDataApi.getPersonalData(new HttpCallback<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean bean) {

                Logger.log("personalFragment " + bean);
                personalListBean = bean;
                if (bean != null) {
                    bindPersonalData(bean);
                    Logger.log(" setdata type 网络" + UserSession.getInstance().getAnchorType());
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    public void saveHeadPhotos(String picPath, String smallpicPath, String midlepicPath) {
        // Saves the three uploaded sizes to the profile; on success stores the full URL in the
        // session and posts FaceAuthOkEvent with the three URLs, an event this fragment also
        // subscribes to. Failures are ignored.
        userApi.updateHeadpho(picPath, smallpicPath, midlepicPath, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {


                UserSession.getInstance().saveSelfHeadpho(picPath);
                EventBus.getDefault().post(new FaceAuthOkEvent(picPath, smallpicPath, midlepicPath, ""));
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }


    public void bindPersonalData(PersonalListBean personalListBean) {
        // The anchor type comes from UserSession and is shown before any check, so it updates even
        // when the data is null or the page isn't ready.
        AvatarHelper.showAnchorType(UserSession.getInstance().getAnchorType(), UserSession.getInstance().getUserSex().equals("2"), llAnchor, tvAnchor, llMatch, tvMatch);
        if (personalListBean == null) {
            return;
        }
        // Every step below touches bound views and adapters, so binding stops while isPrepared is
        // false.
        if (!isPrepared) {
            return;
        }
        // A non-empty certified_tips shows the tip image once per stored floatBlind; when absent,
        // the tip is hidden and floatBlind cleared, so the next tip loads again.
        if (personalListBean.float_blind != null && !TextUtils.isEmpty(personalListBean.float_blind.certified_tips)) {
            if (floatBlind == null) {
                floatBlind = personalListBean.float_blind;
                LiveDialogHelper.loadImageHighPriority(personalListBean.float_blind.certified_tips, iv_certified_tips);
                iv_certified_tips.setVisibility(View.VISIBLE);
            }
        } else {
            iv_certified_tips.setVisibility(View.GONE);
            floatBlind = null;
        }
        // A non-empty old_headpho means an avatar is under review: the mask and the checking label
        // are shown and the value is saved to the session.
        if (!TextUtils.isEmpty(personalListBean.old_headpho)) {
            oldHeadpho = personalListBean.old_headpho;
            iv_mask.setVisibility(View.VISIBLE);
            tv_head_checking.setVisibility(View.VISIBLE);
        } else {
            oldHeadpho = "";
            iv_mask.setVisibility(View.GONE);
            tv_head_checking.setVisibility(View.GONE);
        }
        UserSession.getInstance().saveSelfOldHeadpho(oldHeadpho);
        // Each section is hidden on a null or empty list; otherwise its list field is replaced and
        // pushed to the adapter, so the click listeners read the same list.
        if (personalListBean.boxmenu == null || personalListBean.boxmenu.size() == 0) {
            rlv_box.setVisibility(View.GONE);
        } else {
            rlv_box.setVisibility(View.VISIBLE);
            boxMenuList = personalListBean.boxmenu;
            boxMenuAdapter.setData(boxMenuList);
        }
        if (personalListBean.linemenu == null || personalListBean.linemenu.size() == 0) {
            ll_menu.setVisibility(View.GONE);
        } else {
            ll_menu.setVisibility(View.VISIBLE);
            menuList = personalListBean.linemenu;
            menuAdapter.setData(menuList);
        }
        if (personalListBean.lineone == null || personalListBean.lineone.size() == 0) {
            ll_one.setVisibility(View.GONE);
        } else {
            ll_one.setVisibility(View.VISIBLE);
            oneList = personalListBean.lineone;
            oneAdapter.setData(oneList);
        }
        if (personalListBean.linetwo == null || personalListBean.linetwo.size() == 0) {
            ll_two.setVisibility(View.GONE);
        } else {
            ll_two.setVisibility(View.VISIBLE);
            twoList = personalListBean.linetwo;
            twoAdapter.setData(twoList);
        }
        if (personalListBean.linethr == null || personalListBean.linethr.size() == 0) {
            ll_third.setVisibility(View.GONE);
        } else {
            ll_third.setVisibility(View.VISIBLE);
            thirdList = personalListBean.linethr;
            thirdAdapter.setData(thirdList);
        }
        if (personalListBean.linefour == null || personalListBean.linefour.size() == 0) {
            ll_four.setVisibility(View.GONE);
        } else {
            ll_four.setVisibility(View.VISIBLE);
            fourList = personalListBean.linefour;
            fourAdapter.setData(fourList);
        }

        // Loads the avatar at high priority with full disk caching and no animation, falling back
        // to the default head for the user's sex on error.
        if (!StringUtils.isEmpty(personalListBean.headpho)) {
            headpho = personalListBean.headpho;
            UserSession.getInstance().saveSelfHeadpho(headpho);
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getContext())
                    .load(personalListBean.headpho).priority(Priority.HIGH)).skipMemoryCache(false)).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .dontAnimate()).error(AvatarHelper.getDefaultHead(UserSession.getInstance().getUserSex()))).into(civUserhead);
            // Without a photo under review the mask is hidden here, though the old_headpho step
            // above may have shown it.
            if (TextUtils.isEmpty(personalListBean.old_headpho)) {
                iv_mask.setVisibility(View.GONE);
            }
            ll_upload_head.setVisibility(View.GONE);
        } else {
            civUserhead.setImageResource(AvatarHelper.getDefaultHead(UserSession.getInstance().getUserSex()));
            UserSession.getInstance().saveSelfHeadpho("");
            // With no avatar, login modes "2" and "3" get no upload prompt or mask; every other
            // mode sees both.
            String userLoginMode = UserSession.getInstance().getUserLoginMode();
            if (!"2".equals(userLoginMode) && !"3".equals(userLoginMode)) {
                iv_mask.setVisibility(View.VISIBLE);
                ll_upload_head.setVisibility(View.VISIBLE);
            }
        }

        if (!StringUtils.isEmpty(personalListBean.nickname)) {
            tvNickname.setText(personalListBean.nickname);
        } else {
            // Falls back to the user number when the nickname is empty.
            tvNickname.setText(personalListBean.usernum);
        }

        // A null tvUsernum ends the bind here, skipping the counts, VIP badges, live data and help
        // URL.
        if (tvUsernum == null) {
            return;
        }
        if (personalListBean != null && !StringUtils.isEmpty(personalListBean.usernum)) {
            tvUsernum.setText("闪恋ID:" + personalListBean.usernum);
        }


        if (!StringUtils.isEmpty(personalListBean.friendNum)) {
            tvNumFriend.setText(personalListBean.friendNum);
        } else {
            tvNumFriend.setText(String.valueOf(0));
        }

        if (!StringUtils.isEmpty(personalListBean.concernNum)) {
            tvNumForce.setText(personalListBean.concernNum);
        } else {
            tvNumForce.setText(String.valueOf(0));
        }

        if (!StringUtils.isEmpty(personalListBean.fansNum)) {
            tvNumFans.setText(personalListBean.fansNum);
        } else {
            tvNumFans.setText(String.valueOf(0));
        }

        if (!StringUtils.isEmpty(personalListBean.access)) {
            tvNumVisit.setText(personalListBean.access);
        } else {
            tvNumVisit.setText(String.valueOf(0));
        }

        // count tallies the flags equal to "Y" among yellow, purple and red; yellow maps to the
        // gold badge. For yellow "Y" and the others "N", count is 1, only the gold badge shows and
        // llBuy stays hidden; with count 0 the buy entry replaces the badge row.
        if (personalListBean.vipInfo != null) {
            llCarmen.setVisibility(View.VISIBLE);
            llBuy.setVisibility(View.GONE);

            int count = 0;
            if (!StringUtils.isEmpty(personalListBean.vipInfo.yellow) && personalListBean.vipInfo.yellow.equals("Y")) {
                ivGoldcarmen.setVisibility(View.VISIBLE);
                llCarmen.setVisibility(View.VISIBLE);
                count++;
            } else {
                ivGoldcarmen.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(personalListBean.vipInfo.purple) && personalListBean.vipInfo.purple.equals("Y")) {

                ivPurplecarmen.setVisibility(View.VISIBLE);
                llCarmen.setVisibility(View.VISIBLE);
                count++;
            } else {
                ivPurplecarmen.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(personalListBean.vipInfo.red) && personalListBean.vipInfo.red.equals("Y")) {
                ivRedcarmen.setVisibility(View.VISIBLE);
                llCarmen.setVisibility(View.VISIBLE);
                count++;
            } else {
                ivRedcarmen.setVisibility(View.GONE);
            }
            if (count == 0) {
                llCarmen.setVisibility(View.GONE);
                llBuy.setVisibility(View.VISIBLE);
            }
        } else {
            llCarmen.setVisibility(View.GONE);
            llBuy.setVisibility(View.VISIBLE);
        }

        // Stores experience, its percentage, level and level image in the session for other
        // screens.
        UserSession.getInstance().saveLiveData(personalListBean.exp, personalListBean.exp_per, personalListBean.level, personalListBean.level_img);

        /**
         * 客服地址
         */
        if (!StringUtils.isEmpty(personalListBean.helps_url)) {
            // Saves the help URL in the system settings store only when non-empty, so an empty
            // value keeps the previous one.
            new SettingsStore(SettingsStore.SYS_SETTING).putString2("helps_url", personalListBean.helps_url);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Maps each switch to an updateCallSwitch type: video "1", voice "0", chat "2", with the
        // checked state sent as "1" or "0".
        switch (buttonView.getId()) {
            //视频开关
            case R.id.sb_videopricecid:
                if (isChecked) {
                    updateCallSwitch("1", "1");
                } else {
                    updateCallSwitch("1", "0");
                }
                break;
            //语音
            case R.id.sb_soundpricecid:
                if (isChecked) {
                    updateCallSwitch("0", "1");
                } else {
                    updateCallSwitch("0", "0");
                }
                break;
            //聊天
            case R.id.sb_charpricecid:
                if (isChecked) {
                    updateCallSwitch("2", "1");
                } else {
                    updateCallSwitch("2", "0");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the certification tip's bottom margin to 80dp when true, else 30dp; the cast assumes
     * RelativeLayout params, and any failure leaves the margin unchanged.
     */
    private void adjustCertifiedTipsMargin(boolean isHighMargin) {
        try {
            // 获取实际布局参数
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_certified_tips.getLayoutParams();
            if (isHighMargin) {
                params.bottomMargin = DensityUtils.dp2px(context, 80);
            } else {
                params.bottomMargin = DensityUtils.dp2px(context, 30);
            }
            iv_certified_tips.setLayoutParams(params);
        }catch (Exception e){

        }
    }

    /**
     * Banner holder: one ImageView per holder, created in createView and reused by onBind.
     */
    public class CarouselHolder implements BannerViewHolder<PersonalListBean.CarouselContent> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // 返回视图
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void onBind(Context context, int position, PersonalListBean.CarouselContent singleBanner) {
            // 绑定数据
            if (!StringUtils.isEmpty(singleBanner.carouselImg)) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(PersonalFragmentXiangqin.this.getContext())
                        .load(singleBanner.carouselImg).dontAnimate()).skipMemoryCache(true)).diskCacheStrategy(DiskCacheStrategy.ALL)).priority(Priority.HIGH)).into(imageView);

            }

        }
    }

    /**
     * 头像展示
     *
     * @param pho
     */
    private void loadHeadImage(String oldpho, String pho) {

        // An empty oldpho keeps the current oldHeadpho; uploadHeadImage passes "" for that reason.
        if (!TextUtils.isEmpty(oldpho)) {
            oldHeadpho = oldpho;
        }
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getContext())
                .load(pho)
                .priority(Priority.HIGH))
                .skipMemoryCache(false))
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .dontAnimate())
                .error(AvatarHelper.getDefaultHead(UserSession.getInstance().getUserSex())))
                .into(civUserhead);
        // Every new head shown through here is marked as under review with the mask and the
        // checking label; the null checks cover views not yet bound.
        if (iv_mask != null) {
            iv_mask.setVisibility(View.VISIBLE);
        }
        if(tv_head_checking != null){
            tv_head_checking.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据性别显示
     *
     * @param age
     */
    private void showSexButton(String age) {
        // Sex "2" shows the lady badge and hides the man badge; any other value does the reverse,
        // and the age is written into the badge shown.
        if (UserSession.getInstance().getUserSex().equals("2")) {
            rbMan.setVisibility(View.GONE);
            rbLady.setVisibility(View.VISIBLE);
            AgeViewHelper.showAge(rbLady.getContext(), rbLady, age, 8, 0, 0, 0);
        } else {
            rbLady.setVisibility(View.GONE);
            rbMan.setVisibility(View.VISIBLE);
            AgeViewHelper.showAge(rbMan.getContext(), rbMan, age, 8, 0, 0, 0);
        }
    }

    /**
     * 获取到上传的图片，之后进行上传
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 103 is the one passed to MediaPicker.takePhoto, so this path
                // handles camera results.
                case 103:
                    String cropPath = "";
                    List<LocalMedia> newList = PictureSelector.obtainSelectorList(data);
                    if (newList != null && newList.size() > 0) {
                        // Uses the first item and prefers the compressed path, then the cut path,
                        // then the original; an empty result or path shows the damaged-file toast.
                        if (newList.get(0).isCompressed()) {
                            cropPath = newList.get(0).getCompressPath();
                        } else if (newList.get(0).isCut()) {
                            cropPath = newList.get(0).getCutPath();
                        } else {
                            cropPath = newList.get(0).getPath();
                        }
                    }
                    if (!StringUtils.isEmpty(cropPath)) {
                        uploadHeadImage(cropPath);
                    } else {
                        ToastUtil2.show("图片文件损坏，请重新选择");
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * One handler for all bound clicks, throttled per view id by ClickUtil.
     */
    @OnClick({R.id.ll_header, R.id.iv_setting, R.id.ll_vip, R.id.ll_friend, R.id.ll_force, R.id.ll_fans, R.id.ll_visit, R.id.civ_userhead, R.id.iv_taskcenter, R.id.ll_buy, R.id.iv_certified_tips})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_vip:
            case R.id.ll_buy:
                Navigator.openVip(getActivity());
                break;
            case R.id.iv_setting:
                Navigator.openSetting(getContext());
                break;
            case R.id.ll_header:
                Navigator.openUserInfo(getContext(), UserSession.getInstance().getUserid(), oldHeadpho);
                break;
            case R.id.ll_fans:
                // The int picks the list: ll_friend passes 0, ll_force 1, ll_fans 2.
                Navigator.openFollowList(getContext(), 2);
                break;
            case R.id.ll_friend:
                Navigator.openFollowList(getContext(), 0);
                break;
            case R.id.ll_visit:
                Navigator.openVisitors(getActivity());
                break;
            case R.id.ll_force:
                Navigator.openFollowList(getContext(), 1);
                break;
            case R.id.civ_userhead:
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // With no avatar in the session and a login mode other than "2" or "3", the tap
                // opens the upload dialog and returns; otherwise it falls through to the user info
                // page.
                if (TextUtils.isEmpty(UserSession.getInstance().getSelfHeadpho())) {
                    String userLoginMode = UserSession.getInstance().getUserLoginMode();
                    if (!"2".equals(userLoginMode) && !"3".equals(userLoginMode)) {
                        LiveDialogHelper.showUpdateHeadDialog(getActivity().getSupportFragmentManager(), "", new UpdateHeadDialog.UpdateHeadListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onTakePhoto() {
                                // Camera results come back through onActivityResult with code 103.
                                MediaPicker.getInstance().takePhoto(PersonalFragmentXiangqin.this, 103);
                            }

                            @Override
                            public void onOpenPicker() {
                                MediaPicker.getInstance().pickImage(PersonalFragmentXiangqin.this, new PickerResultCallback() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> selectList) {
                                        super.onResult(selectList);
                                        if (!selectList.isEmpty()) {
                                            LocalMedia media = selectList.get(0);
                                            String path;
                                            // Gallery paths: cut only uses the cut path, neither
                                            // cut nor compressed uses the sandbox or real path as
                                            // SandboxUtil decides, and anything compressed uses
                                            // the compressed path, the reverse of the camera
                                            // branch's order.
                                            if (media.isCut() && !media.isCompressed()) {
                                                //裁剪过
                                                path = media.getCutPath();
                                            } else if (!media.isCut() && !media.isCompressed()) {
                                                //原图
                                                if (SandboxUtil.useSandboxPath()) {
                                                    path = media.getSandboxPath();
                                                } else {
                                                    path = media.getRealPath();
                                                }
                                            } else {
                                                //压缩过
                                                path = media.getCompressPath();
                                            }
                                            if (!StringUtils.isEmpty(path)) {
                                                uploadHeadFromPath(PersonalFragmentXiangqin.this, path);
                                            } else {
                                                ToastUtil2.show("图片文件损坏，请重新选择");
                                            }
                                        }
                                    }
                                });
                            }
                        });
                        return;
                    }
                }
                Navigator.openUserInfo(getContext(), UserSession.getInstance().getUserid(), oldHeadpho);
                break;
            case R.id.iv_taskcenter:
                if (personalListBean != null) {
                    // The task-center icon opens the first topbox entry; with no data or an empty
                    // topbox the tap does nothing.
                    List<PersonalListBean.BoxmenuBean> topbox = personalListBean.topbox;
                    if (topbox != null && topbox.size() > 0) {
                        String url = personalListBean.topbox.get(0).url;
                        String name = personalListBean.topbox.get(0).name;
                        String rightmsg = personalListBean.topbox.get(0).right_name;
                        String rightURL = personalListBean.topbox.get(0).right_url;
                        Navigator.openMenu(getContext(), DigestUtil.digest(url), url, name, rightmsg, rightURL);
                    }
                }
                break;
            case R.id.iv_certified_tips:
                try {
                    // A tip with a rightTag routes that URL; otherwise the certification page
                    // opens, and any exception is swallowed.
                    if (floatBlind != null && !TextUtils.isEmpty(floatBlind.rightTag)) {
                        UrlRouter.handleUrl(floatBlind.rightTag, context);
                    } else {
                        Navigator.openCertification(getActivity());
                    }
                } catch (Exception e) {

                }
                break;
        }
    }

    /**
     * Sets oldHeadpho on the given fragment and returns the same string.
     */
    public static String setOldHeadpho(PersonalFragmentXiangqin $this, String s) {
        $this.oldHeadpho = s;
        return s;
    }

    /**
     * 生成Fragment并将状态栏高度传入
     *
     * @param statusHeight
     */
    public static PersonalFragmentXiangqin newInstance(int statusHeight) {
        // initView reads "STATUS_HIGH" back through getArguments, so the fragment has to be
        // created here to have arguments.
        Bundle args = new Bundle();
        args.putInt("STATUS_HIGH", statusHeight);
        PersonalFragmentXiangqin pf = new PersonalFragmentXiangqin();
        pf.setArguments(args);
        return pf;
    }

    /**
     * Static forwarder to loadHeadImage.
     */
    public static void loadHeadPhoto(PersonalFragmentXiangqin $this, String oldPhoto, String newPhoto) {
        $this.loadHeadImage(oldPhoto, newPhoto);
    }

    public void showAlertDialog(String title, String message, String viprenew, String link) {
        // viprenew becomes the confirm button text; confirm dismisses and routes link, cancel only
        // dismisses.
        ConfirmDialog normalDialog = new ConfirmDialog(getActivity(), R.style.CustomDialog, message, new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    UrlRouter.handleUrl(link, getContext());
                } else {
                    dialog.dismiss();
                }
            }
        });
        normalDialog
                .setCancelTextColor("#9a9a9a")
                .setConfirmTextColor("#ffce21")
                .setConfirmText(viprenew)
                .setCancelText("取消")
                .setTitle(title).show();
    }

    /**
     * Static forwarder to uploadHeadImage, used by the gallery callback.
     */
    public static void uploadHeadFromPath(PersonalFragmentXiangqin $this, String path) {
        $this.uploadHeadImage(path);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RefreshEvent event) {
        // The detached check runs only on API 18 and up; any RefreshEvent reloads the cache and
        // the server data.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()) {
            return;
        }
        if (event != null) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(HeadPhotoChangedEvent headPhotoEvent) {
        // Shows the new head, keeping oldHeadpho when the event's old photo is empty; an event
        // without a head URL is ignored.
        if (headPhotoEvent != null && !StringUtils.isEmpty(headPhotoEvent.getHeadpho())) {
            loadHeadPhoto(PersonalFragmentXiangqin.this, headPhotoEvent.getOldHeadpho(), headPhotoEvent.getHeadpho());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        Logger.error("onCreateView" + getClass().getName() + "====" + this.toString());
        return root;
    }

    @Override
    public void initView() {
        // Pairs with newInstance; the strip's height and top padding both equal the status bar
        // height.
        statusHeight = getArguments().getInt("STATUS_HIGH");
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
        ivStatusbg.setLayoutParams(lp);
        ivStatusbg.setPadding(0, statusHeight, 0, 0);

        // Two-column box grid with scrolling turned off in both directions, so the grid doesn't
        // scroll on its own.
        GridLayoutManager gridBoxLayoutManager = new GridLayoutManager(context, 2) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlv_box.setLayoutManager(gridBoxLayoutManager);
        //设置网格间距
        rlv_box.addItemDecoration(new GridSpacingItemDecoration(
                2, DensityUtils.dp2px(context, 6), false));

        // 第一行
        RecyclerView.LayoutManager menuLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // 第二行
        RecyclerView.LayoutManager oneLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // 第三行
        RecyclerView.LayoutManager twoLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        RecyclerView.LayoutManager thirdLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        RecyclerView.LayoutManager fourLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Adapters wrap the current list fields; bindPersonalData later swaps the fields and calls
        // setData, so both stay in step.
        boxMenuAdapter = new BoxMenuAdapter(boxMenuList, getContext());

        menuAdapter = new LineMenuAdapter(menuList, getContext());
        oneAdapter = new LineMenuAdapter(oneList, getContext());
        twoAdapter = new LineMenuAdapter(twoList, getContext());
        thirdAdapter = new LineMenuAdapter(thirdList, getContext());
        fourAdapter = new LineMenuAdapter(fourList, getContext());

        rlv_box.setAdapter(boxMenuAdapter);

        rlv_menu.setAdapter(menuAdapter);
        rlv_one.setAdapter(oneAdapter);
        rlv_two.setAdapter(twoAdapter);
        rlv_third.setAdapter(thirdAdapter);
        rlv_four.setAdapter(fourAdapter);

        rlv_menu.setLayoutManager(menuLayoutManager);
        rlv_one.setLayoutManager(oneLayoutManager);
        rlv_two.setLayoutManager(twoLayoutManager);
        rlv_third.setLayoutManager(thirdLayoutManager);
        rlv_four.setLayoutManager(fourLayoutManager);
        // Must follow adapter creation, because the listeners are attached to the adapters.
        initMenuListeners();

        // Login modes "3" and "2" use the higher tip margin, as the logout event does.
        String userLoginMode = UserSession.getInstance().getUserLoginMode();
        if (userLoginMode.equals("3") || userLoginMode.equals("2")) {
            adjustCertifiedTipsMargin(true);
        } else {
            adjustCertifiedTipsMargin(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveToMainTabEvent liveToMainTabEvent) {
        Logger.info("onEventBus liveToMainTabEvent  positon  = " + liveToMainTabEvent.getTab());
        // Skips when the activity is finishing or destroyed (checked only on API 18 and up); only
        // the "me" tab reloads the data.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (getActivity().isFinishing() || getActivity().isDestroyed())) {
            return;
        }
        if (liveToMainTabEvent == null) {
            return;
        }
        if (liveToMainTabEvent.getTab().equals("me")) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onUserLoginEventBus(LoginEvent loginEvent) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (getActivity().isFinishing() || getActivity().isDestroyed())) {
                return;
            }
            // A logout moves the tip to the 80dp margin and any other login event to 30dp;
            // exceptions are printed and dropped.
            if ("logout".equals(loginEvent.getType())) {
                adjustCertifiedTipsMargin(true);
            } else {
                adjustCertifiedTipsMargin(false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CallSwitchEvent faceAuthEvent) {
        // Returns early when detached or hidden, checked only on API 18 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
            return;
        }
        if (faceAuthEvent != null) {
            boolean videoChecked = "1".equals(faceAuthEvent.getStatus());
            boolean soundChecked = "1".equals(faceAuthEvent.getType());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(LiveStatusEvent liveStatusChangeEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()) {
            return;
        }
        if (isHidden()) {
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(FaceAuthOkEvent faceAuthOkEvent) {
        // Shows the middle-size head from the event at high priority, falling back to the default
        // head for the user's sex; any exception is printed.
        try {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getContext())
                    .load(faceAuthOkEvent.temp_midleheadpho).priority(Priority.HIGH)).skipMemoryCache(false)).diskCacheStrategy(DiskCacheStrategy.ALL)).dontAnimate())
                    .error(AvatarHelper.getDefaultHead(UserSession.getInstance().getUserSex()))).into(civUserhead);
            Log.i("PersonalFragment", "faceAuthOkEvent.temp_midleheadpho = " + faceAuthOkEvent.temp_midleheadpho);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, longer than the view, so events can arrive between
        // onDestroyView and onDestroy while viewCreated is false.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        Logger.error("onDestroyView" + getClass().getName() + "====" + this.toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported under the same simple class name so the two calls pair.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    public static void logMaxMemory() {
        // Converts bytes to whole megabytes by dividing by 1024*1024; e.g. 268435456 bytes logs
        // 256.
        Log.e("MaxMemory:", Long.toString(Runtime.getRuntime().maxMemory() / (1024 * 1024)));
        ActivityManager mActivityManager = ((ActivityManager) MiChatApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE));
        // Memory class values from ActivityManager are already in megabytes, so they are logged
        // unchanged.
        Log.e("MemoryClass:", Long.toString(mActivityManager.getMemoryClass()));
        Log.e("LargeMemoryClass:", Long.toString(mActivityManager.getLargeMemoryClass()));
    }


    public static void logMemoryInfo() {
        ActivityManager am = ((ActivityManager) MiChatApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE));
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        Log.e("Memory", "系统总内存:" + mi.totalMem / (1024 * 1024) + "M");
        // The multiply by 1.0 keeps the fraction, so the heap size logs as a decimal number of
        // megabytes, unlike the whole-number values around it.
        Log.e("Memory", "应用占用dalvik内存:" + Runtime.getRuntime().totalMemory() * 1.0 / (1024 * 1024) + "M");
        Log.e("Memory", "系统剩余内存:" + (mi.availMem / (1024 * 1024)) + "M");
        Log.e("Memory", "系统是否处于低内存运行：" + mi.lowMemory);
        // The threshold is the free memory in megabytes below which the system reports low memory.
        Log.e("Memory", "系统剩余内存低于" + (mi.threshold / (1024 * 1024)) + "M" + "时为低内存运行");
    }
}

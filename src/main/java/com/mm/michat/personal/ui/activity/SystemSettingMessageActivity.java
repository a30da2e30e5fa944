/*
 * Notification settings screen with two kinds of switch. Five switches are stored only on the
 * device: message ring, message vibration, call ring, call vibration and message-detail display.
 * They are read from SettingsStore with a default of 1 and written back as 1 or 0. The
 * do-not-disturb, follow-hint and say-hello-push switches, plus the do-not-disturb time range, are
 * sent to the server as "1"/"0" or time labels through HomeApi.saveSetting, and each reverts its
 * own view when the save fails. initData restores the server-backed state, first from a cached
 * JSON config and then from a network load, and registers this activity as the check listener only
 * after starting that load. The time picker and applyTimeOptions share timeOptions, startTimeIndex
 * and endTimeIndex.
 */
package com.mm.michat.personal.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.service.LiveMountsService;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.UserConfigInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.HomeApi;
import unnamed.LiveFinishEvent;
import unnamed.MessageDetailState;
import unnamed.HttpCallback;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.AvatarHelper;
import unnamed.ToastUtil2;
import unnamed.LiveDialogHelper;
import unnamed.BaseApi;
import unnamed.PrefKeys;
import unnamed.SettingsStore;
import unnamed.DialogHelper;
import unnamed.DoubleOptionPicker;
import unnamed.SayHelloNoticeEvent;
import unnamed.CurrentUser;

/**
 * 系统设置
 */
public class SystemSettingMessageActivity extends MichatBaseActivity implements CompoundButton.OnCheckedChangeListener{


    @BindView(R.id.sb_newmsgvoice)
    public SwitchButton sbNewmsgvoice;
    @BindView(R.id.sb_newmsgshake)
    public SwitchButton sbNewmsgshake;
    @BindView(R.id.sb_newcallvoice)
    public SwitchButton sbNewcallvoice;
    @BindView(R.id.sb_newcallshake)
    public SwitchButton sbNewcallshake;
    @BindView(R.id.disturbenable)
    public SwitchButton disturbenable;
    @BindView(R.id.sb_show_message_details)
    public SwitchButton sbShowMessageDetails;
    @BindView(R.id.ll_miandarao)
    public LinearLayout llMiandarao;
    @BindView(R.id.progress_effect)
    public ProgressBar progress_effect;
    @BindView(R.id.ll_update)
    public LinearLayout ll_update;
    @BindView(R.id.tv_effect_progress)
    public TextView tv_effect_progress;
    @BindView(R.id.sb_fllowerhint)
    public SwitchButton sbFllowerhint;
    @BindView(R.id.stv_choosetime)
    public SuperTextView stvChoosetime;
    @BindView(R.id.llfollowhint)
    public LinearLayout llfollowhint;
    @BindView(R.id.txt_sayhello_set)
    public SuperTextView txtSayhelloSet;
    @BindView(R.id.sb_sayhello_set)
    public SwitchButton sbSayhelloSet;
    @BindView(R.id.ll_disturbenable)
    public LinearLayout llDisturbenable;
    @BindView(R.id.layout_set_sayhello_page)
    public LinearLayout layoutSetSayhelloPage;
    /**
     * When true, the success callbacks for do-not-disturb and follow-hint skip their toasts and
     * the switch change they would otherwise make. Every callback of those two saves sets it back
     * to false, and no shown code sets it to true.
     */
    public boolean suppressCheckEvents = false;
    /**
     * Sends every server-side setting save and the user config load on this screen.
     */
    public HomeApi settingsRepo = new HomeApi();
    /**
     * Last config applied to the views. initData replaces it with the parsed cache, which may be
     * null. It is replaced again by a network result only when that result's newlistparam is
     * non-null.
     */
    public UserConfigInfo userConfig = new UserConfigInfo();
    /**
     * Labels shared by both picker wheels. The list stays empty until applyTimeOptions runs with a
     * loaded config or the time chooser is opened.
     */
    public List<String> timeOptions = new ArrayList<>();
    /**
     * Positions in timeOptions for the start and end of the do-not-disturb range. They preselect
     * the picker wheels and build the chooser label. These defaults stay in place when the config
     * has no matching time.
     */
    private int startTimeIndex = 23;
    private int endTimeIndex = 8;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_systemmessagesetting;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void initView() {
        // Sets up the title bar: status bar styling, centred title, back arrow, and this activity
        // as the receiver of title bar clicks.
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setCenterText("通知管理", R.color.TitleBarTextColorPrimary);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarCall(this);
        AvatarHelper.adjustTitle(titleBar.getCenterView());
        // 新消息响铃
        int news_call_record = new SettingsStore(SettingsStore.SYS_SETTING).getInt(SettingsStore.NEW_MESSAGE_VOICE,1);
        // The default of 1 means a missing key reads as on, so a fresh install shows this switch
        // checked. The NoEvent setter keeps restoring the value from firing onCheckedChanged,
        // which would write the store again and show a toast.
        if(news_call_record == 1){
            sbNewmsgvoice.setCheckedImmediatelyNoEvent(true);
        }else {
            sbNewmsgvoice.setCheckedImmediatelyNoEvent(false);
        }
        // 新消息震动
        int news_call_zhendong = new SettingsStore(SettingsStore.SYS_SETTING).getInt(SettingsStore.NEW_MESSAGE_VIBRATOR,1);
        if(news_call_zhendong == 1){
            sbNewmsgshake.setCheckedImmediatelyNoEvent(true);
        }else {
            sbNewmsgshake.setCheckedImmediatelyNoEvent(false);
        }
        // 新来电响铃
        int callRing = new SettingsStore(SettingsStore.SYS_SETTING).getInt(SettingsStore.NEW_CALL_VOICE,1);
        if(callRing == 1){
            sbNewcallvoice.setCheckedImmediatelyNoEvent(true);
        }else {
            sbNewcallvoice.setCheckedImmediatelyNoEvent(false);
        }
        // 新来电震动
        int callVirbation = new SettingsStore(SettingsStore.SYS_SETTING).getInt(SettingsStore.NEW_CALL_VIBRATOR,1);
        if(callVirbation == 1){
            sbNewcallshake.setCheckedImmediatelyNoEvent(true);
        }else {
            sbNewcallshake.setCheckedImmediatelyNoEvent(false);
        }
        // Message-detail display follows the same rule: missing key or 1 means checked, any other
        // stored value means unchecked.
        int newMessageDetail = new SettingsStore(SettingsStore.SYS_SETTING).getInt(SettingsStore.NEW_MESSAGE_DETAIL,1);
        if(newMessageDetail == 1){
            sbShowMessageDetails.setCheckedImmediatelyNoEvent(true);
        }else {
            sbShowMessageDetails.setCheckedImmediatelyNoEvent(false);
        }

        // 免打扰入口按性别显示
        String user_sex = UserSession.getInstance().getUserSex();
        // The do-not-disturb entry is hidden only when the session sex value is exactly "2"; every
        // other value shows it.
        if (user_sex.equals("2")) {
            llMiandarao.setVisibility(View.GONE);
        } else {
            llMiandarao.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void left_1_click(boolean isLongClick) {
        super.left_1_click(isLongClick);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Local switches persist 1/0 and toast right away. The last three cases instead call the
        // server, and the switch may be reverted later in the callback.
        switch (compoundButton.getId()) {
            case R.id.sb_show_message_details:
                if (b) {
                    new SettingsStore(SettingsStore.SYS_SETTING).putInt(SettingsStore.NEW_MESSAGE_DETAIL,1);
                    ToastUtil2.showToast(this, "消息详情显示打开");
                    // The static flag changes together with the stored value, so code reading
                    // MessageDetailState sees the new choice without reading the store again.
                    MessageDetailState.showDetails = true;
                } else {
                    new SettingsStore(SettingsStore.SYS_SETTING).putInt(SettingsStore.NEW_MESSAGE_DETAIL,0);
                    ToastUtil2.showToast(this, "消息详情显示关闭");
                    MessageDetailState.showDetails = false;
                }
                break;
            case R.id.sb_newmsgvoice:
                if (b) {// 消息响铃
                    new SettingsStore(SettingsStore.SYS_SETTING).putInt(SettingsStore.NEW_MESSAGE_VOICE,1);
                    ToastUtil2.showToast(this, "消息铃声打开");
                } else {
                    new SettingsStore(SettingsStore.SYS_SETTING).putInt(SettingsStore.NEW_MESSAGE_VOICE,0);
                    ToastUtil2.showToast(this, "消息铃声关闭");
                }
                break;
            case R.id.sb_newmsgshake:// 新消息震动
                if (b) {
                    new SettingsStore(SettingsStore.SYS_SETTING).putInt(SettingsStore.NEW_MESSAGE_VIBRATOR,1);
                    ToastUtil2.showToast(this, "震动打开");
                } else {
                    new SettingsStore(SettingsStore.SYS_SETTING).putInt(SettingsStore.NEW_MESSAGE_VIBRATOR,0);
                    ToastUtil2.showToast(this, "震动关闭");
                }
                break;
            case R.id.sb_newcallvoice:// 新来电响铃
                if (b) {
                    new SettingsStore(SettingsStore.SYS_SETTING).putInt(SettingsStore.NEW_CALL_VOICE,1);
                    ToastUtil2.showToast(this, "通话铃声打开");
                } else {
                    new SettingsStore(SettingsStore.SYS_SETTING).putInt(SettingsStore.NEW_CALL_VOICE,0);
                    ToastUtil2.showToast(this, "通话铃声关闭");
                }
                break;
            case R.id.sb_newcallshake:// 新来电震动
                if (b) {
                    new SettingsStore(SettingsStore.SYS_SETTING).putInt(SettingsStore.NEW_CALL_VIBRATOR,1);
                    ToastUtil2.showToast(this, "通话震动打开");
                } else {
                    new SettingsStore(SettingsStore.SYS_SETTING).putInt(SettingsStore.NEW_CALL_VIBRATOR,0);
                    ToastUtil2.showToast(this, "通话震动关闭");
                }
                break;
            case R.id.disturbenable:// 免打扰
                // The follow-hint row and time chooser are shown or hidden at once, before the
                // server answers. onFail puts them back.
                String disturb = "0";
                if (b) {
                    llfollowhint.setVisibility(View.VISIBLE);
                    stvChoosetime.setVisibility(View.VISIBLE);
                    disturb = "1";
                } else {
                    llfollowhint.setVisibility(View.GONE);
                    stvChoosetime.setVisibility(View.GONE);
                    disturb = "0";
                }
                final String value = disturb;
                settingsRepo.saveSetting("not_disturb_enable", value, new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String message) {
                        if (!suppressCheckEvents) {
                            if (value.equals("1")) {
                                ToastUtil2.showToast(message);
                            } else {
                                ToastUtil2.showToast(message);
                                // A successful turn-off also unticks the follow-hint switch, but
                                // only in the view: no follow_disturb save is sent.
                                sbFllowerhint.setCheckedNoEvent(false);
                            }
                        }
                        Logger.error(message);
                        suppressCheckEvents = false;
                    }

                    @Override
                    public void onFail(int errCode, String errMessage) {
                        // Rollback: b is the value the user just set, so !b is the previous state.
                        // Switch and rows return to it without raising another change event.
                        disturbenable.setCheckedNoEvent(!b);
                        llfollowhint.setVisibility(!b ? View.VISIBLE : View.GONE);
                        stvChoosetime.setVisibility(!b ? View.VISIBLE : View.GONE);
                        suppressCheckEvents = false;
                    }
                });
                break;
            case R.id.sb_fllowerhint:
                // Sends "1" or "0" under the follow_disturb key.
                String disturb_cancel_inform = "0";
                if (b) {
                    disturb_cancel_inform = "1";
                } else {
                    disturb_cancel_inform = "0";
                }
                final String finalDisturb_cancel_inform = disturb_cancel_inform;
                settingsRepo.saveSetting("follow_disturb", disturb_cancel_inform, new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String message) {
                        if (!suppressCheckEvents) {
                            if (finalDisturb_cancel_inform.equals("1")) {
                                // Enabling the follow hint also ticks the do-not-disturb switch
                                // without an event. It does not change the visibility of the rows.
                                disturbenable.setCheckedNoEvent(true);
                                ToastUtil2.showToast(SystemSettingMessageActivity.this, "开启" + message);
                            } else {
                                ToastUtil2.showToast(SystemSettingMessageActivity.this, "关闭" + message);
                            }
                        }
                        suppressCheckEvents = false;
                    }

                    @Override
                    public void onFail(int errCode, String errMessage) {
                        // On failure only the follow-hint switch is reverted; the do-not-disturb
                        // switch is left as it is.
                        sbFllowerhint.setCheckedNoEvent(!b);
                        suppressCheckEvents = false;
                    }
                });
                break;
            case R.id.sb_sayhello_set:// 打招呼推送
                String sayhellostatus = "0";
                if (b) {
                    sayhellostatus = "1";
                } else {
                    sayhellostatus = "0";
                }
                final String finalSayhellostatus = sayhellostatus;
                settingsRepo.saveSetting("popup_notice", sayhellostatus, new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String message) {
                        if (finalSayhellostatus.equals("1")) {
                            // After the save succeeds, subscribers receive a SayHelloNoticeEvent
                            // for both on and off. On failure no event is posted: the switch is
                            // reverted and the server's error message is shown.
                            sbSayhelloSet.setCheckedNoEvent(true);
                            ToastUtil2.showToast("打招呼推荐通知打开");
                        } else {
                            ToastUtil2.showToast("打招呼推荐通知关闭");
                        }
                        EventBus.getDefault().post(new SayHelloNoticeEvent());
                    }

                    @Override
                    public void onFail(int errCode, String errMessage) {
                        sbSayhelloSet.setCheckedNoEvent(!b);
                        ToastUtil2.showToast(errMessage);
                    }
                });
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through ButterKnife. The bound views
        // are null until this call returns.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // The cached config is a JSON string stored under the current user id. With nothing cached
        // the empty default skips this block, and only the network result can set the switches.
        String localConfig = new SettingsStore(PrefKeys.userConfigKey).getString(UserSession.getInstance().getUserid(), "");
        if (!StringUtils.isEmpty(localConfig)) {
            BaseApi.log(localConfig);
            // The parse result is assigned even when it is null. That is why the popup_notice
            // check below tests userConfig for null again.
            UserConfigInfo localInfo = UserConfigInfo.PaseJsonData(localConfig);
            userConfig = localInfo;
            if (localInfo != null) {
                // follow_disturb "1" forces do-not-disturb on and its rows visible, whatever
                // not_disturb_enable says. Otherwise the do-not-disturb switch follows
                // not_disturb_enable.
                if (localInfo.follow_disturb.equals("1")) {
                    sbFllowerhint.setCheckedNoEvent(true);
                    disturbenable.setCheckedNoEvent(true);
                    stvChoosetime.setVisibility(View.VISIBLE);
                    llfollowhint.setVisibility(View.VISIBLE);
                } else {
                    sbFllowerhint.setCheckedNoEvent(false);
                    if (userConfig.not_disturb_enable.equals("1")) {
                        disturbenable.setCheckedNoEvent(true);
                        stvChoosetime.setVisibility(View.VISIBLE);
                        llfollowhint.setVisibility(View.VISIBLE);
                    } else {
                        disturbenable.setCheckedNoEvent(false);
                        stvChoosetime.setVisibility(View.GONE);
                        llfollowhint.setVisibility(View.GONE);
                    }
                }
                applyTimeOptions(userConfig);
            }
            if (userConfig != null && userConfig.popup_notice.equals("1")) {
                sbSayhelloSet.setCheckedNoEvent(true);
            } else {
                sbSayhelloSet.setCheckedNoEvent(false);
            }
        }
        // The network config overrides the cached state, but only when newlistparam is non-null.
        // If it is null, the say-hello switch below is still set from userConfig, which is then
        // the cached config.
        settingsRepo.loadUserConfig(new HttpCallback<UserConfigInfo>() {
            @Override
            public void onSuccess(UserConfigInfo message) {
                if (message.newlistparam != null) {
                    userConfig = message;
                    if (message.follow_disturb.equals("1")) {
                        sbFllowerhint.setCheckedNoEvent(true);
                        disturbenable.setCheckedNoEvent(true);
                        stvChoosetime.setVisibility(View.VISIBLE);
                        llfollowhint.setVisibility(View.VISIBLE);
                    } else {
                        sbFllowerhint.setCheckedNoEvent(false);
                        if (message.not_disturb_enable.equals("1")) {
                            disturbenable.setCheckedNoEvent(true);
                            stvChoosetime.setVisibility(View.VISIBLE);
                            llfollowhint.setVisibility(View.VISIBLE);
                        } else {
                            disturbenable.setCheckedNoEvent(false);
                            stvChoosetime.setVisibility(View.GONE);
                            llfollowhint.setVisibility(View.GONE);
                        }
                    }
                    applyTimeOptions(userConfig);
                }
                if (userConfig != null && userConfig.popup_notice.equals("1")) {
                    sbSayhelloSet.setCheckedNoEvent(true);
                } else {
                    sbSayhelloSet.setCheckedNoEvent(false);
                }
            }

            @Override
            public void onFail(int errCode, String errMessage) {
                // On failure the views keep whatever the cache set.
                Logger.error(errMessage);
            }
        });
        // Listeners are attached only after the cached state is applied, so restoring it sends no
        // saves. The network callback can arrive after this point, which is why it also uses the
        // NoEvent setters.
        disturbenable.setOnCheckedChangeListener(this);
        sbNewmsgvoice.setOnCheckedChangeListener(this);
        sbNewmsgshake.setOnCheckedChangeListener(this);
        sbNewcallvoice.setOnCheckedChangeListener(this);
        sbNewcallshake.setOnCheckedChangeListener(this);
        sbFllowerhint.setOnCheckedChangeListener(this);
        sbSayhelloSet.setOnCheckedChangeListener(this);
        sbShowMessageDetails.setOnCheckedChangeListener(this);
        layoutSetSayhelloPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(SystemSettingMessageActivity.this,SetSayHelloActivity.class);
                startActivity(mIntent);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.ll_update,
            R.id.stv_choosetime,
            R.id.txt_sayhello_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_update:// 特效更新
                // Nothing happens unless LiveDialogHelper allows a dialog. If LiveMountsService is
                // already running, only a toast is shown; otherwise a LiveFinishEvent tagged
                // "update_effects" is posted.
                if (LiveDialogHelper.canShowDialog()) {
                    if (LiveDialogHelper.isServiceRunning(SystemSettingMessageActivity.this, LiveMountsService.class.getName())) {
                        ToastUtil2.showToast("特效更新中");
                    } else {
                        EventBus.getDefault().post(new LiveFinishEvent("update_effects"));
                    }
                }
                break;
            case R.id.stv_choosetime:
                // Fills the list on first use when applyTimeOptions has not run, for example when
                // no config was cached or loaded. Later opens reuse it.
                if (timeOptions.isEmpty()) {
                    for (int i = 0; i < PrefKeys.TIME_OPTIONS.length; i++) {
                        timeOptions.add(PrefKeys.TIME_OPTIONS[i]);
                    }
                }
                // Both wheels get the same list, so start and end choose from identical labels.
                // DialogHelper.register returns the picker, which is cast back to reach its
                // setters.
                DoubleOptionPicker timePickerDialog = (DoubleOptionPicker) DialogHelper.register(new DoubleOptionPicker(this, timeOptions, timeOptions));
                timePickerDialog.setCycleDisabled(false);
                // Preselects the wheels from the current indices. These come from the config when
                // applyTimeOptions matched a time; otherwise they are the defaults or the last
                // choice.
                timePickerDialog.setSelectedIndexes(startTimeIndex, endTimeIndex);
                timePickerDialog.setLabels("", "至");
                timePickerDialog.setOnDoubleOptionSelectedListener(new DoubleOptionPicker.OnDoubleOptionSelectedListener() {
                    @Override
                    public void onDoubleOptionSelected(int index1, int index2) {
                        // The previous indices are kept so each request's failure handler can
                        // restore only its own half of the range.
                        final int previousStart = startTimeIndex;
                        final int previousEnd = endTimeIndex;
                        startTimeIndex = index1;
                        endTimeIndex = index2;
                        stvChoosetime.setRightString(timeOptions.get(index1) + "至" +
                                timeOptions.get(index2));
                        // Start and end are saved as two separate requests. The indices and label
                        // change before either request completes, and a failed request restores
                        // its previous time.
                        settingsRepo.saveSetting("not_disturb_starttime", timeOptions.get(index1), new HttpCallback<String>() {
                            @Override
                            public void onSuccess(String message) {

                            }

                            @Override
                            public void onFail(int errCode, String errMessage) {
                                // Each half is restored on its own. Example: previous range at
                                // indices 23 and 8, user picks 22 and 7, start save fails and end
                                // succeeds. The indices become 23 and 7, and the label joins those
                                // two labels with "至".
                                startTimeIndex = previousStart;
                                stvChoosetime.setRightString(timeOptions.get(startTimeIndex) + "至" +
                                        timeOptions.get(endTimeIndex));
                                ToastUtil2.showToast(errMessage);
                            }
                        });
                        settingsRepo.saveSetting("not_disturb_endtime", timeOptions.get(index2), new HttpCallback<String>() {
                            @Override
                            public void onSuccess(String message) {

                            }

                            @Override
                            public void onFail(int errCode, String errMessage) {
                                // Mirror of the start rollback. It restores only the end index and
                                // rebuilds the label from whatever start index is current.
                                endTimeIndex = previousEnd;
                                stvChoosetime.setRightString(timeOptions.get(startTimeIndex) + "至" +
                                        timeOptions.get(endTimeIndex));
                                ToastUtil2.showToast(errMessage);
                            }
                        });
                    }
                });
                timePickerDialog.show();
                break;
            case R.id.txt_sayhello_set:
                // Opens GreetingActivity; the whole say-hello layout row opens SetSayHelloActivity
                // instead.
                Intent intent = new Intent(SystemSettingMessageActivity.this, GreetingActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    /**
     * Rebuilds timeOptions from PrefKeys.TIME_OPTIONS and moves each index to the position whose
     * label equals the config's start or end time. If a time has no match, that index keeps its
     * earlier value. If labels repeat, the last match wins because the loop never stops early.
     * Callers only pass a non-null config.
     */
    public void applyTimeOptions(UserConfigInfo info) {
        timeOptions.clear();
        for (int i = 0; i < PrefKeys.TIME_OPTIONS.length; i++) {
            timeOptions.add(PrefKeys.TIME_OPTIONS[i]);
            if (PrefKeys.TIME_OPTIONS[i].equals(info.not_disturb_starttime)) {
                startTimeIndex = i;
            }
            if (PrefKeys.TIME_OPTIONS[i].equals(info.not_disturb_endtime)) {
                endTimeIndex = i;
            }
        }
        stvChoosetime.setRightString(timeOptions.get(startTimeIndex) + "至" +
                timeOptions.get(endTimeIndex));
    }

    private void doNothing() {
    }

    private void noOp() {
    }
}

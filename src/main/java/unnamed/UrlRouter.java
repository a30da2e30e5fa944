package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.dialog.SpeedDatingDialog;
import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.common.activity.CommonHintDialog;
import com.mm.michat.collect.bean.ServiceAgreementBean;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.home.entity.FastModel;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.chat.ui.fragment.FastPayDialogFragment;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.InterfaceVisitBean;
import com.mm.michat.personal.entity.Modeschong;
import com.mm.michat.personal.entity.PayInfo;
import com.mm.michat.personal.entity.PayProductsInfo;
import com.mm.michat.personal.entity.VipPricesBean;
import com.mm.michat.trtc.callaudio.ui.TRTCAudioCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCMatchVideoCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCVideoCallActivity;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.model.MountShopEntity;
import com.mm.michat.zego.model.OpenGuardEntity;
import com.mm.michat.zego.model.WebShopEntity;
import com.mm.michat.zego.ui.GradeExplainActivity;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UrlRouter {

    /**
     * Written only in startPay's mweb_url branch, where it takes the out_trade_no of the order
     * being paid in the hidden WebView.
     */
    public static String orderNo;
    public static QZoneShareHelper qqZoneShare;
    public static QQShareHelper qqShare;
    public static WxShareHelper wxShare;

    /**
     * Passes the whole url together with the literal prefix that precedes its data payload to
     * ActivityNavigator.openWithData; used for send_envelopes, open_luck, live_voice_link and
     * go_to_live.
     */
    private static void routeWithData(String url, Context context, String dataPrefix) {
        ActivityNavigator.openWithData(context, url, dataPrefix);
    }

    /**
     * Does nothing when url is null or empty, since TextUtils.isEmpty is true for both; startPay
     * calls it with the appid of the created order.
     */
    public static void openExternalUrl(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            BrowserHelper.openUrl(context, url);
        }
    }

    public static Boolean handleUrl(String url, final Context context) {
        if (StringUtils.isEmpty(url)) return false;
        //context 上下文
        if (context == null) return false;

        try {
            // Only androidx ContextThemeWrapper is unwrapped, to its base context, so that later
            // instanceof Activity checks and Activity casts see the host screen. Some branches
            // still use the original context, for example the certified_tips dialogs, the
            // bind-phone flows and the sawxpay/saalipay payment.
            Context appContext = context;
            if (context instanceof ContextThemeWrapper) {
                appContext = ((ContextWrapper) context).getBaseContext();
            } else if (context instanceof Activity) {
                //do nothing
            }

            if (url.startsWith("in://")) {//自定义App链接
                String key = url;
                String datastr = "";
                if (url.contains("?")) {
                    key = url.substring(0, url.indexOf("?"));
                    datastr = url.substring(url.indexOf("?") + 1, url.length());
                }
                if (key.equals("in://fastpay")) {
                    // Skips the call when ClickUtil.isFastClick reports a repeated tap; the window
                    // value is passed through as it stands. fastpay passes type 1 to handleFastPay
                    // and fastvip passes 0, which later selects the from value or the "more"
                    // argument.
                    if (!ClickUtil.isFastClick(555)) {
                        handleFastPay(appContext, datastr, 1);
                    }
                }
                if (key.equals("in://to_add_friend")) {
                    if (!ClickUtil.isFastClick(666)) {
                        // Posts a GiftChatEvent marked for automatic sending instead of opening a
                        // screen; the subscriber to "send_gift_to_chat" performs the send. The
                        // same repeated-tap guard applies.
                        GiftChatEvent event = new GiftChatEvent("send_gift_to_chat");
                        event.setAutoSend(true);
                        EventBus.getDefault().post(event);
                    }
                }
                //聚合收银台支付
                if (key.equals("in://CashierDeskPay")) {
                    // No fast-click guard here. Parsing, error toasts and the choice of payment
                    // screen all happen in handleCashierPay.
                    handleCashierPay(appContext, datastr);
                }

                if (key.equals("in://fastvip")) {
                    handleFastPay(appContext, datastr, 0);
                }


                //真人认证
                if (key.equals("in://real_name_auth")) {
                    // String.replace removes every "type=" anywhere in datastr, so "type=2"
                    // becomes "2" but "type=2&x=1" becomes "2&x=1". The rest of the query is
                    // passed along unchanged.
                    if (!StringUtils.isEmpty(datastr)) {
                        Navigator.openRealNameAuth(appContext, datastr.replace("type=", ""));
                    } else {
                        Navigator.openRealNameAuth(appContext, "");
                    }
                }
                //新人真人认证
                if (key.equals("in://newreal_name_auth")) {
                    // Returning here skips every remaining key check, the open_webpage check and
                    // the scheme chain at the end of the method; the other early returns below
                    // have the same effect.
                    Navigator.openNewRealNameAuth(appContext);
                    return true;
                }
                //喜欢的标签
                if (key.equals("in://setlike_label")) {
                    Navigator.openSetLikeLabel(appContext, "");
                }
                //自我标签
                if (key.equals("in://setmyself_label")) {
                    Navigator.openSetMyselfLabel(appContext, "");
                }

                // Opens a chat with the user named by userid. A cached OtherUserInfoReqParam is
                // used at once; otherwise the profile is fetched and the chat opens in the
                // callback. In both cases the chat opens only when the context is an androidx
                // ContextThemeWrapper (its base is cast to Activity) or an Activity, and any other
                // context is ignored.
                if (key.equals("in://sendmsg")) {

                    try {
                        // A separate copy is needed because appContext is reassigned above, so it
                        // is not effectively final and cannot be captured by the anonymous
                        // callback.
                        Context finalContext = appContext;
                        String userid = datastr.replace("userid=", "");
                        OtherUserInfoReqParam otherInfo = UserInfoCache.get(userid);
                        if (otherInfo != null) {
                            if (appContext instanceof ContextThemeWrapper) {
                                Context baseContext = ((ContextWrapper) appContext).getBaseContext();
                                ChatLauncher.openChat((Activity) baseContext, otherInfo, "im");
                            } else if (appContext instanceof Activity) {
                                ChatLauncher.openChat((Activity) appContext, otherInfo, "im");
                            }
                        } else {
                            // On a cache miss only userid is set on the request, and the chat
                            // waits for the server reply.
                            OtherUserInfoReqParam reqParam = new OtherUserInfoReqParam();
                            reqParam.userid = userid;
                            HomeApi api = new HomeApi();
                            api.getOtherUserInfo(reqParam, "im", new HttpCallback<OtherUserInfoReqParam>() {
                                @Override
                                public void onSuccess(OtherUserInfoReqParam otherInfo) {
                                    if (finalContext instanceof ContextThemeWrapper) {
                                        Context baseContext = ((ContextWrapper) finalContext).getBaseContext();
                                        ChatLauncher.openChat((Activity) baseContext, otherInfo, "im");
                                    } else if (finalContext instanceof Activity) {
                                        ChatLauncher.openChat((Activity) finalContext, otherInfo, "im");
                                    }
                                }

                                @Override
                                public void onFail(int code, String msg) {
                                    // A failed lookup only shows a network-error toast and logs
                                    // msg; no chat opens.
                                    ToastUtil2.show("网络错误，请稍后再试~");
                                    Logger.info(msg);
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Catches failures such as the Activity cast when the unwrapped base
                        // context is not an Activity. Only the stack is logged, and handling
                        // continues with the next checks.
                        Logger.logStack();
                    }

                }

                if (key.equals("in://jump_anchor")) {
                    // The anchor id is datastr with "anchor=" removed, and it reaches the live
                    // screen inside a "jump_other_anchor" event.
                    String id = datastr.replace("anchor=", "");
                    LiveFinishEvent event = new LiveFinishEvent("jump_other_anchor");
                    event.setData(id);
                    EventBus.getDefault().post(event);
                }

                if (key.equals("in://fast_rank")) {
                    EventBus.getDefault().post(new LiveFinishEvent("rush_rank"));
                }

                if (key.equals("in://user_info_dialog")) {
                    // The user's profile fields come entirely from the query string and are shown
                    // via an event, with no server request.
                    postOtherUserInfo(datastr);
                }

                if (key.equals("in://chat_showgift")) {
                    EventBus.getDefault().post(new LiveFinishEvent("rush_rank"));
                    return true;
                }
                //我的动态
                if (key.equals("in://mytrends")) {
                    Navigator.openUserTrends(UserSession.getInstance().getUserid(), appContext);
                }
                //我的相册
                if (key.equals("in://myphotos")) {
                    Navigator.openMyPhotos(appContext);
                }

                //关于
                if (key.equals("in://about")) {
                    Navigator.openAbout(appContext);
                }

                //意见反馈
                if (key.equals("in://Feedback")) {
                    Navigator.openFeedback(appContext);
                }

                // Key comparison is case-sensitive, so both spellings, Feedback and feedback, are
                // listed and lead to the same screen.
                if (key.equals("in://feedback")) {
                    Navigator.openFeedback(appContext);
                }

                if (key.equals("in://accusationuser")) {
                    // As with other userid links, every "userid=" is stripped, and whatever
                    // remains of datastr is the target id.
                    Navigator.openAccusation(appContext, datastr.replace("userid=", ""));
                }
                // 访客记录
                if (key.equals("in://visitorrecord")) {
                    Navigator.openVisitorRecord(appContext);
                }
                //动态广场
                if (key.equals("in://trendlist")) {
                    // List screens open as tabs of the main screen, chosen by the name string
                    // passed to openMainTab.
                    Navigator.openMainTab(appContext, "trends");
                }
                if (key.equals("in://ranklist")) {
                    Navigator.openMainTab(appContext, "rank");
                }
                if (key.equals("in://usertrend")) {
                    Navigator.openUserTrends(datastr.replace("userid=", ""), appContext);
                }

                //去开始邂逅
                if (key.equals("in://match")) {

                }
                //去开通vip
                if (key.equals("in://buyvip")) {
                    // buyvip and vip_pay open the same screen.
                    Navigator.openBuyVip(appContext);
                }

                //开通vip
                if (key.equals("in://vip_pay")) {
                    Navigator.openBuyVip(appContext);
                }
                //修改接通语音价格
                if (key.equals("in://set_price")) {
                    // set_price always opens the price screen for "sound", while setprice below
                    // reads the type from the query.
                    Navigator.openSetPrice(appContext, "sound");
                }
                if (key.equals("in://setprice")) {
                    String type = "";
                    // Takes the first parameter whose text starts with "type" and strips "type=";
                    // for "type=video&x=1" the type is "video". When no such parameter exists
                    // nothing opens, but true is still returned.
                    String languages[] = datastr.split("&");
                    for (String s : languages) {
                        if (s.startsWith("type")) {
                            type = s.replace("type=", "");
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(type)) {
                        Navigator.openSetPrice(appContext, type);
                    }
                    return true;
                }

                //要求用户进行认证
                if (key.equals("in://verifycardname")) {
                    // certified_tips holds a JSON object. With several parameters the last
                    // certified_tips wins, since the loop does not break; with a single parameter
                    // it is used only if datastr starts with that name.
                    String authJson = "";
                    if (datastr.contains("&")) {
                        String params[] = datastr.split("&");
                        for (String s : params) {
                            if (s.startsWith("certified_tips")) {
                                authJson = s.replace("certified_tips=", "");
                            }
                        }
                    } else if (datastr.startsWith("certified_tips")) {
                        authJson = datastr.replace("certified_tips=", "");
                    }

                    try {
                        // When tips are present the screen is not opened. A confirm/cancel dialog
                        // is shown instead and false is returned; confirm feeds button_submit_url
                        // back into handleUrl with the original context, and cancel does nothing.
                        if (!TextUtils.isEmpty(authJson)) {
                            ServiceAgreementBean.CertifiedTips tips = JsonUtil.fromJson(authJson, ServiceAgreementBean.CertifiedTips.class);
                            if (tips != null) {
                                // The dialog needs the original context to be a FragmentActivity.
                                // If this cast or the JSON parse throws, the catch below logs it
                                // and control falls through to open the verification screen as if
                                // no tips had been sent.
                                LiveDialogHelper.showCenterTipsWithCancel(((FragmentActivity) context).getSupportFragmentManager(), tips.getContent(), tips.getButton_submit_text(), tips.getButton_cancel_text(), new CenterTipsDialog.OnTipsClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        handleUrl(tips.getButton_submit_url(), context);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                            }
                            // Also returned when the JSON yields null; in that case neither the
                            // dialog nor the screen appears.
                            return false;
                        }
                    } catch (Exception e) {
                        Logger.error("相亲接口", "申请红娘认证条件拦截报错：" + e.getMessage());
                    }
                    // Reached when certified_tips is absent, empty or failed to parse; the screen
                    // opens and true is returned.
                    Navigator.openVerifyCardName(appContext);
                    return true;
                }

                if (key.equals("in://newtruth_person_auth")) {
                    Navigator.openNewTruthPersonAuth(appContext);
                    return true;
                }

                if (key.equals("in://applystartlive")) {
                    String authJson = "";
                    if (datastr.contains("&")) {
                        String params[] = datastr.split("&");
                        for (String s : params) {
                            if (s.startsWith("certified_tips")) {
                                authJson = s.replace("certified_tips=", "");
                            }
                        }
                    } else if (datastr.startsWith("certified_tips")) {
                        authJson = datastr.replace("certified_tips=", "");
                    }

                    try {
                        if (!TextUtils.isEmpty(authJson)) {
                            ServiceAgreementBean.CertifiedTips tips = JsonUtil.fromJson(authJson, ServiceAgreementBean.CertifiedTips.class);
                            if (tips != null) {
                                LiveDialogHelper.showCenterTipsWithCancel(((FragmentActivity) context).getSupportFragmentManager(), tips.getContent(), tips.getButton_submit_text(), tips.getButton_cancel_text(), new CenterTipsDialog.OnTipsClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        handleUrl(tips.getButton_submit_url(), context);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                            }
                            return false;
                        }
                    } catch (Exception e) {
                        Logger.error("相亲接口", "申请红娘认证条件拦截报错：" + e.getMessage());
                    }

                    Navigator.openApplyStartLive(appContext);
                    return true;
                }

                if (key.equals("in://liveverifyresult")) {
                    // No data is taken from the link; the null second argument is passed through
                    // to Navigator.
                    Navigator.openLiveVerifyResult(appContext, null);
                    return true;
                }

                if (key.equals("in://setfunction")) {
                    String type = "";
                    String languages[] = datastr.split("&");
                    for (String s : languages) {
                        if (s.startsWith("type")) {
                            type = s.replace("type=", "");
                            break;
                        }
                    }
                    // Only the types videochat, live and hongniang open the function settings,
                    // always with false. Any other or missing type does nothing, yet true is still
                    // returned.
                    if (!TextUtils.isEmpty(type) && (TextUtils.equals("videochat", type) || TextUtils.equals("live", type) || TextUtils.equals("hongniang", type))) {
                        Navigator.openSetFunction(appContext, false);
                    }
                    return true;
                }
                //真人认证
                if (key.equals("in://faceverify")) {
                    // truthman and certified_tips are collected the same way as elsewhere. In the
                    // single-parameter case both startsWith checks run, but at most one can match.
                    String truthman = "";
                    String certifiedContent = "";
                    if (datastr.contains("&")) {
                        String params[] = datastr.split("&");
                        for (String s : params) {
                            if (s.startsWith("truthman")) {
                                truthman = s.replace("truthman=", "");
                            } else if (s.startsWith("certified_tips")) {
                                certifiedContent = s.replace("certified_tips=", "");
                            }
                        }
                    } else {
                        if (datastr.startsWith("truthman")) {
                            truthman = datastr.replace("truthman=", "");
                        }
                        if (datastr.startsWith("certified_tips")) {
                            certifiedContent = datastr.replace("certified_tips=", "");
                        }
                    }

                    try {
                        if (!TextUtils.isEmpty(certifiedContent)) {
                            ServiceAgreementBean.CertifiedTips tips = JsonUtil.fromJson(certifiedContent, ServiceAgreementBean.CertifiedTips.class);
                            if (tips != null) {
                                LiveDialogHelper.showCenterTipsWithCancel(((FragmentActivity) context).getSupportFragmentManager(), tips.getContent(), tips.getButton_submit_text(), tips.getButton_cancel_text(), new CenterTipsDialog.OnTipsClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        handleUrl(tips.getButton_submit_url(), context);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                            }
                            return false;
                        }
                    } catch (Exception e) {
                        Logger.error("相亲接口", "申请红娘认证条件拦截报错：" + e.getMessage());
                    }
                    Logger.error("faceverify 是否活体： " + truthman);
                    // openSetFunction gets true only when truthman is exactly "1". For
                    // "truthman=1&certified_tips=" the tips are empty, so the gate is skipped and
                    // the screen opens with true; a missing truthman gives false.
                    Navigator.openSetFunction(appContext, TextUtils.equals("1", truthman));
                    return true;
                }

                if (key.equals("in://verifyfacename")) {
                    // Same parsing and certified_tips gate as faceverify; the truthman flag goes
                    // to openVerifyFaceName instead of openSetFunction.
                    String truthman = "";
                    String certifiedContent = "";
                    if (datastr.contains("&")) {
                        String params[] = datastr.split("&");
                        for (String s : params) {
                            if (s.startsWith("truthman")) {
                                truthman = s.replace("truthman=", "");
                            } else if (s.startsWith("certified_tips")) {
                                certifiedContent = s.replace("certified_tips=", "");
                            }
                        }
                    } else {
                        if (datastr.startsWith("truthman")) {
                            truthman = datastr.replace("truthman=", "");
                        }
                        if (datastr.startsWith("certified_tips")) {
                            certifiedContent = datastr.replace("certified_tips=", "");
                        }
                    }
                    try {
                        if (!TextUtils.isEmpty(certifiedContent)) {
                            ServiceAgreementBean.CertifiedTips tips = JsonUtil.fromJson(certifiedContent, ServiceAgreementBean.CertifiedTips.class);
                            if (tips != null) {
                                LiveDialogHelper.showCenterTipsWithCancel(((FragmentActivity) context).getSupportFragmentManager(), tips.getContent(), tips.getButton_submit_text(), tips.getButton_cancel_text(), new CenterTipsDialog.OnTipsClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        handleUrl(tips.getButton_submit_url(), context);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                            }
                            return false;
                        }
                    } catch (Exception e) {
                        Logger.error("相亲接口", "申请红娘认证条件拦截报错：" + e.getMessage());
                    }
                    Logger.error("verifyfacename truthman： " + truthman);
                    Navigator.openVerifyFaceName(appContext, TextUtils.equals("1", truthman));
                    return true;
                }

                if (key.equals("in://auth_manage")) {
                    Navigator.openAuthManage(appContext);
                    return true;
                }

                if (key.equals("in://identityprivilege")) {
                    Navigator.openIdentityPrivilege(appContext, 1, "0");
                    return true;
                }
                //发动态
                if (key.equals("in://addtrend")) {

                    // The unwrapped context is cast to Activity. For any other context the cast
                    // throws, the outer catch logs it and handleUrl returns false.
                    Navigator.openAddTrend((Activity) appContext, 1);
                }

                if (key.equals("in://addphoto")) {
                    Navigator.openMyPhotos(appContext);
                }
                //我要送礼
                if (key.equals("in://sendgift")) {
                    // Opens the gift store for the user taken from datastr; the trailing empty
                    // strings are passed through unchanged.
                    Navigator.openGiftStore(appContext, "store_new", "store", datastr.replace("userid=", ""), "", "", "");
                }
                //充值
                if (key.equals("in://payment")) {
                    Navigator.openPayment(appContext);
                }

                if (key.equals("in://money_pay")) {
                    Navigator.openPayment(appContext);
                }

                if (key.equals("in://mounts_one_shop")) {
                    String productid = "";
                    String key1 = "";
                    // productid and key are read from any position, and a missing parameter leaves
                    // "" while startBuyMounts still runs. The local is named key1 because key
                    // already holds the link key.
                    String languages[] = datastr.split("&");
                    for (String s : languages) {
                        if (s.startsWith("productid")) {
                            productid = s.replace("productid=", "");
                        }

                        if (s.startsWith("key")) {
                            key1 = s.replace("key=", "");
                        }
                    }
                    LiveDialogHelper.startBuyMounts(appContext, productid, key1);
                }

                //直播排行
                if (key.equals("in://ranking")) {
                    String dataType = "nvshen";
                    String timeType = "day";
                    String languages[] = datastr.split("&");
                    for (String s : languages) {
                        if (s.startsWith("datatype")) {
                            dataType = s.replace("datatype=", "");
                        }
                        if (s.startsWith("timetype")) {
                            timeType = s.replace("timetype=", "");
                        }
                    }
                    Navigator.openRanking(appContext, dataType, timeType);
                }

                if (key.equals("in://sharelink")) {
                    String chunnels = "";
                    String linkUrl = "";
                    String languages[] = UrlCodec.decodeUrl(datastr).split("&");
                    for (String s : languages) {
                        if (s.startsWith("chunnels")) {
                            chunnels = s.replace("chunnels=", "");
                        }
                        if (s.startsWith("url")) {
                            linkUrl = s.replace("url=", "");
                        }
                    }
                    // Only the channels linkqrcode (a QR code dialog of linkUrl) and linkcopy
                    // (clipboard plus a toast) do anything; other values are ignored.
                    if (chunnels.equals("linkqrcode")) {
                        LinkQrCodeDialog linkQrCodeDialog = new LinkQrCodeDialog(appContext, new LinkQrCodeDialog.OnDismissListener() {
                            @Override
                            public void onDismiss(Dialog dialog) {

                            }
                        }, linkUrl);
                        linkQrCodeDialog.show();
                    }
                    if (chunnels.equals("linkcopy")) {
                        ClipboardUtils.copyText(appContext, linkUrl);
                        ToastUtil2.showWithIcon("已复制", com.mm.michat.R.drawable.toast_success);
                    }
                }

                //去支付
                if (key.equals("in://sawxpay") || key.equals("in://saalipay")) {
                    // key is replaced by an empty string here, so none of the key checks after
                    // this branch can match for this link. Only the url-based checks and the
                    // scheme chain still run.
                    key = key.equals("in://saalipay") ? key.replace("in://saalipay", "") : key.replace("in://sawxpay", "");
                    String languages[] = datastr.split("&");
                    Map<String, String> pare = new HashMap<String, String>();
                    String key1 = "";
                    String value = "";
                    // Each parameter is cut at its first '=', so "money=6&name=coin" becomes
                    // {money=6, name=coin}. Values are not decoded. A parameter without '=' makes
                    // indexOf return -1, so substring throws and the outer catch ends handleUrl
                    // with false.
                    for (int i = 0; i < languages.length; i++) {
                        key1 = languages[i].substring(0, languages[i].indexOf("="));
                        value = languages[i].substring(languages[i].indexOf("=") + 1, languages[i].length());
                        pare.put(key1, value);
                    }

                    String money = "";
                    if (pare.containsKey("money")) {
                        money = pare.get("money");
                    }
                    String name = "";
                    if (pare.containsKey("name")) {
                        name = pare.get("name");
                    }
                    String num = "";//数量
                    if (pare.containsKey("num")) {
                        num = pare.get("num");
                    }
                    String orderId = "";//订单号
                    if (pare.containsKey("orderid")) {
                        orderId = pare.get("orderid");
                    }
                    String payMode = "";//支付方式
                    if (pare.containsKey("mode")) {
                        payMode = pare.get("mode");
                    }

                    // Payment starts only when both money and name are non-empty; num, orderid and
                    // mode default to "". The original context, not the unwrapped one, goes to
                    // BrowserHelper and startPay.
                    if (!StringUtils.isEmpty(money) && !StringUtils.isEmpty(name)) {
                        BrowserHelper.openUrl(context, ChannelConfig.wxAppId);
                        startPay(context, payMode, money, name, num, orderId);
                    }
                }

                //分享第三方
                if (key.equals("in://share")) {
                    ShareInfo info = new ShareInfo();
                    String chunnels = "";
                    // The first loop only finds chunnels, so the channel is already known when the
                    // second loop meets appids or appkey parameters that come before chunnels in
                    // the query.
                    String languages[] = UrlCodec.decodeUrl(datastr).split("&");
                    for (String s : languages) {
                        if (s.startsWith("chunnels")) {
                            chunnels = s.replace("chunnels=", "");
                        }
                    }
                    // Reassigning chunnels here changes nothing when the query holds a single
                    // chunnels parameter.
                    for (String s : languages) {
                        if (s.startsWith("chunnels")) {
                            chunnels = s.replace("chunnels=", "");

                        }
                        // The helper for the chosen channel is rebuilt on every parameter, so the
                        // one kept is built on the last iteration with whatever appids value was
                        // seen by then. Both helper kinds cast the unwrapped context to Activity,
                        // and a non-Activity context throws into the outer catch.
                        if (chunnels.startsWith("wxgroup") || chunnels.startsWith("wxfriend")) {
                            if (s.startsWith("appids")) {
                                info.wx_shareappid = s.replace("appids=", "");
                            }

                            if (s.startsWith("appkey")) {
                                info.wx_shareapp_key = s.replace("appkey=", "");
                            }
                            wxShare = new WxShareHelper((Activity) appContext, info.wx_shareappid);
                        } else if (chunnels.startsWith("qqgroup") || chunnels.startsWith("qqzone")) {
                            if (s.startsWith("appids")) {
                                info.qq_shareappid = s.replace("appids=", "");
                            }

                            if (s.startsWith("appkey")) {
                                info.qq_shareapp_key = s.replace("appkey=", "");
                            }
                            // Both QQ helpers share the qq appid and hold the Activity through a
                            // WeakReference.
                            qqShare = new QQShareHelper(new WeakReference<Activity>((Activity) appContext), info.qq_shareappid);
                            qqZoneShare = new QZoneShareHelper(new WeakReference<Activity>((Activity) appContext), info.qq_shareappid);
                        }

                        // The content fields are copied for every channel. Prefixes are matched
                        // with startsWith, and "Base64img" does not start with "img", so the two
                        // stay distinct.
                        if (s.startsWith("title")) {
                            info.title = s.replace("title=", "");
                        }
                        if (s.startsWith("body")) {
                            info.body = s.replace("body=", "");
                        }
                        if (s.startsWith("img")) {
                            info.imgurl = s.replace("img=", "");
                        }
                        if (s.startsWith("url")) {
                            info.url = s.replace("url=", "");
                        }
                        if (s.startsWith("type")) {
                            info.type = s.replace("type=", "");
                        }
                        if (s.startsWith("Base64img")) {
                            info.Base64img = s.replace("Base64img=", "");
                        }
                        if (s.startsWith("musicurl")) {
                            info.musicurl = s.replace("musicurl=", "");
                        }
                    }
                    // The choice rests on which static helpers are non-null, not on chunnels
                    // itself; inside each path, chunnels then picks the share target.
                    if (qqShare != null && qqZoneShare != null) {
                        ShareContent content = ShareContent.fromInfo(info);
                        if (chunnels.startsWith("qqgroup")) {
                            // The share is started, reported, and the helper released and cleared
                            // right away; the listener also releases on cancel, completion or
                            // error.
                            qqShare.share(content, new ShareListener() {
                                @Override
                                public void onCancel() {
                                    qqShare.release();
                                }

                                @Override
                                public void onComplete(Object result) {
                                    qqShare.release();
                                }

                                @Override
                                public void onError(Exception e) {
                                    qqShare.release();
                                }
                            });
                            HomeApi homeApi = new HomeApi();
                            homeApi.reportShare("im", "wxfriend");
                            qqShare.release();
                            qqShare = null;
                        }

                        if (chunnels.startsWith("qqzone")) {
                            // Same sequence for QQ zone through qqZoneShare, reported with the
                            // "qqzone" label.
                            qqZoneShare.share(content, new ShareListener() {
                                @Override
                                public void onCancel() {
                                    qqZoneShare.release();
                                }

                                @Override
                                public void onComplete(Object result) {
                                    qqZoneShare.release();
                                }

                                @Override
                                public void onError(Exception e) {
                                    qqZoneShare.release();
                                }
                            });
                            HomeApi homeApi = new HomeApi();
                            homeApi.reportShare("im", "qqzone");
                            qqZoneShare.release();
                            qqZoneShare = null;
                        }
                    } else if (wxShare != null) {
                        if (chunnels.startsWith("wxgroup")) {
                            ShareContent content = ShareContent.fromInfo(info);
                            content.shareType = ShareType.WECHAT;
                            wxShare.share(content, new ShareListener() {
                                @Override
                                public void onCancel() {
                                    Logger.log("sharetext", "onCancel");
                                }

                                @Override
                                public void onComplete(Object result) {
                                    Logger.log("sharetext", "onComplete");
                                }

                                @Override
                                public void onError(Exception e) {
                                    Logger.log("sharetext", "onError");
                                }
                            });
                            // Cleared inside the wxgroup branch before the wxfriend check; the two
                            // prefixes cannot both match, so that check is unaffected.
                            wxShare = null;
                            HomeApi homeApi = new HomeApi();
                            homeApi.reportShare("im", "wxfriend");
                        }
                        if (chunnels.startsWith("wxfriend")) {
                            ShareContent content = ShareContent.fromInfo(info);
                            content.shareType = ShareType.WECHAT_FRIENDS;
                            wxShare.share(content, new ShareListener() {
                                @Override
                                public void onCancel() {
                                    Logger.log("sharetext", "onCancel");
                                }

                                @Override
                                public void onComplete(Object result) {
                                    Logger.log("sharetext", "onComplete");
                                }

                                @Override
                                public void onError(Exception e) {
                                    Logger.log("sharetext", "onError");
                                }
                            });
                            HomeApi homeApi = new HomeApi();
                            homeApi.reportShare("im", "wxcircle");
                        }
                        wxShare = null;
                    }
                }
                //设置
                if (key.equals("in://settings")) {
                    // settings and supreme_knapsack return true right after opening their screens.
                    Navigator.openSettings(appContext);
                    return true;
                }

                if (key.equals("in://supreme_knapsack")) {
                    Navigator.openSupremeKnapsack(appContext);
                    return true;
                }
                if (key.equals("in://main")) {
                    // finishZegoLive runs before the tab switch for main and live; the message,
                    // myself, video_chat and shortvideo tabs below open without it.
                    AppUpdateLoginHelper.getInstance().finishZegoLive(appContext);
                    Navigator.openMainTab(appContext, "first");
                }

                if (key.equals("in://live")) {
                    AppUpdateLoginHelper.getInstance().finishZegoLive(appContext);
                    Navigator.openMainTab(appContext, "live");
                }
                if (key.equals("in://message")) {
                    Navigator.openMainTab(appContext, "message");
                }

                if (key.equals("in://myself")) {
                    Navigator.openMainTab(appContext, "me");
                }

                if (key.equals("in://video_chat")) {
                    Navigator.openMainTab(appContext, "videochat");
                }

                if (key.equals("in://shortvideo")) {
                    Navigator.openMainTab(appContext, "shortvideo");
                }

                if (key.equals("in://videoExample")) {
                    Navigator.openVideoExample(appContext);
                }
                //视频通话
                if (key.equals("in://video")) {
                    String userid = datastr.replace("userid=", "");
                    if (!StringUtils.isEmpty(userid)) {
                        // video and voice differ only in the second argument to
                        // CallLauncher.startCall; with no userid in datastr, no call starts.
                        CallLauncher.startCall(appContext, 1000, userid, "quick", "", "", "");
                    }
                }
                //语音通话
                if (key.equals("in://voice")) {
                    String userid = datastr.replace("userid=", "");
                    if (!StringUtils.isEmpty(userid)) {
                        CallLauncher.startCall(appContext, 1001, userid, "quick", "", "", "");
                    }
                }

                //用户信息页面
                if (key.equals("in://userinfo")) {
                    // There is no empty check here, so a link without a query passes an empty
                    // string to openUserInfo.
                    Navigator.openUserInfo(appContext, datastr.replace("userid=", ""));
                }

                if (key.equals("in://setmyinfo")) {
                    Navigator.openSetMyInfo(appContext, true);
                    return true;
                }


                //我的守护
                if (key.equals("in://myguard")) {
                    Navigator.openMyGuard(appContext);
                    return true;
                }


                if (key.equals("in://verifyaccount")) {
                    Navigator.openVerifyAccount(appContext);
                    return true;
                }

                if (key.equals("in://verifyaccountbyphone")) {
                    // MiChatApplication.debugFlag decides between a dialog from LoginDialogManager
                    // and a full screen. The same switch is used by findaccountbyphone and by the
                    // bind-phone fallbacks below.
                    if (MiChatApplication.debugFlag) {
                        LoginDialogManager.getInstance().verifyAccountByPhone(appContext);
                    } else {
                        Navigator.openVerifyAccountByPhone(appContext);
                    }
                    return true;
                }

                if (key.equals("in://findaccount")) {
                    Navigator.openFindAccount(appContext);
                    return true;
                }

                if (key.equals("in://findaccountbyphone")) {
                    if (MiChatApplication.debugFlag) {
                        LoginDialogManager.getInstance().findAccountByPhone(appContext);
                    } else {
                        Navigator.openFindAccountByPhone(appContext);
                    }
                    return true;
                }

                if (key.equals("in://bindmobileNew")) {
                    // Uses the original context rather than the unwrapped one.
                    Navigator.openBindMobile(context);
                }

                if (key.equals("in://bindmobileAlert")) {
                    // loggin_type "2" always leads to the login flow with false. Any other mode
                    // checks for a bound phone: with none it starts the flow with true, otherwise
                    // it opens the bound-phone screen. The login flow needs HomeActivity.instance;
                    // without it the bind dialog or bind screen is shown instead.
                    String loggin_type = UserSession.getInstance().getUserLoginMode();
                    boolean isOnlyPhone = TextUtils.equals("onlyphone", datastr);
                    if (loggin_type.equals("2")) {
                        if (HomeActivity.instance != null) {
                            AppUpdateLoginHelper.getInstance().startQqLogin(HomeActivity.instance, false, UserSession.getInstance().getUserSex());
                        } else {
                            if (MiChatApplication.debugFlag) {
                                LoginDialogManager.getInstance().showBindPhoneDialog(context);
                            } else {
                                Navigator.openBindMobileWithSex(context, UserSession.getInstance().getUserSex(), "");
                            }
                        }
                    } else {
                        String phonenumber = UserSession.getInstance().getBindPhonenumber();
                        if (StringUtils.isEmpty(phonenumber)) {
                            if (HomeActivity.instance != null) {
                                AppUpdateLoginHelper.getInstance().startQqLogin(HomeActivity.instance, true, UserSession.getInstance().getUserSex());
                            } else {
                                if (MiChatApplication.debugFlag) {
                                    LoginDialogManager.getInstance().showBindPhoneDialog(context);
                                } else {
                                    Navigator.openBindMobileWithSex(context, UserSession.getInstance().getUserSex(), "");
                                }
                            }
                        } else {
                            Navigator.openBindedPhone(appContext, phonenumber);
                        }
                    }

                }

                //绑定手机号
                if (key.equals("in://bindmobile")) {
                    // With no bound phone, the login flow or bind fallback runs as in
                    // bindmobileAlert with true; with a bound phone, the bound-phone screen opens.
                    // Both cases return true.
                    String phonenumber = UserSession.getInstance().getBindPhonenumber();
                    if (StringUtils.isEmpty(phonenumber)) {
                        String type = "";//参数类型
                        if (!StringUtils.isEmpty(datastr)) {
                            type = datastr.replace("type=", "");
                        }

                        String bindMobileTips = "HI~欢迎来到" + context.getResources().getString(com.wang.avi.R.string.app_name);

                        if (!StringUtils.isEmpty(type)) {
                            if (!type.equals("openlive") && !type.equals("livecommonmessage")
                                    && !type.equals("livevoicechat") && !type.equals("livequickmessage")
                                    && !type.equals("liveprivatemessage") && !type.equals("report")
                                    && !type.equals("sayhellow") && !type.equals("dynamics")
                                    && !type.equals("uploadshortvideo") && !type.equals("up")
                                    && !type.equals("follow") && !type.equals("makeaudio")
                                    && !type.equals("makevideo") && !type.equals("detailpwd")
                                    && !type.equals("truthhead") && !type.equals("truthname")
                                    && !type.equals("applylive") && !type.equals("applyhongniang")
                                    && !type.equals("zuodeng")) {
                                bindMobileTips = "HI~欢迎来到" + context.getResources().getString(com.wang.avi.R.string.app_name);
                            }
                        } else {
                            bindMobileTips = "HI~欢迎来到" + context.getResources().getString(com.wang.avi.R.string.app_name);
                        }

                        if (HomeActivity.instance != null) {
                            AppUpdateLoginHelper.getInstance().startQqLogin(HomeActivity.instance, true, UserSession.getInstance().getUserSex());
                        } else {
                            if (MiChatApplication.debugFlag) {
                                LoginDialogManager.getInstance().showBindPhoneDialog(context);
                            } else {
                                Navigator.openBindMobileWithSex(context, UserSession.getInstance().getUserSex(), "");
                            }
                        }
                    } else {
                        Navigator.openBindedPhone(appContext, phonenumber);
                    }
                    return true;
                }

                //申请权限
                if (key.equals("in://power")) {
                    // Each type opens its system settings page. sound, camera and location all
                    // share the app permission page, and an unknown or missing type opens nothing.
                    String type = datastr.replace("type=", "");//参数类型
                    if ("notice".equals(type)) {//通知栏
                        NetworkChecker.openNotificationSetting(appContext);
                    } else if ("sound".equals(type)) {//麦克风
                        SystemSettingsNavigator.openAppPermission(appContext);
                    } else if ("camera".equals(type)) {//摄像头
                        SystemSettingsNavigator.openAppPermission(appContext);
                    } else if ("location".equals(type)) {//定位
                        SystemSettingsNavigator.openAppPermission(appContext);
                    } else if ("locationswitch".equals(type)) {//定位开关
                        SystemSettingsNavigator.openLocationSwitch(appContext);
                    } else if ("window".equals(type)) {
                        SystemSettingsNavigator.openWindowSetting(appContext);
                    } else if ("start".equals(type)) {
                        SystemSettingsNavigator.openAutoStart(appContext);
                    } else if ("backpopup".equals(type)) {
                        SystemSettingsNavigator.openBackgroundPopup(appContext);
                    }
                }

                //绑定提现微信
                if (key.equals("in://bindtixianid")) {
                    // The app id comes from the stored setting "wxtixianappid", with
                    // ChannelConfig.wxWithdrawAppId as its default; binding runs only when the
                    // result is non-empty.
                    SettingsStore sysSetting = new SettingsStore(SettingsStore.SYS_SETTING);
                    String WxAppId = sysSetting.getString("wxtixianappid", ChannelConfig.wxWithdrawAppId);
                    if (!StringUtils.isEmpty(WxAppId))
                        ThirdPartyLoginManager.getInstance().bindWxWithdraw(appContext, WxAppId);

                }

                if (key.equals("in://anchorsetting")) {
                    Navigator.openAnchorSetting(appContext);
                }

                if (key.equals("in://beautysetting")) {
                    Navigator.openBeautySetting(appContext);
                }

                if (key.equals("in://anchorauthinfo")) {
                    Navigator.openAnchorAuthInfo(appContext);
                }
                if (key.equals("in://anchorvideoauthinfo")) {
                    Navigator.openAnchorVideoAuthInfo(appContext);
                }

                //设置封面头像
                if (key.equals("in://setselfcoverpho")) {
                    Navigator.openSetSelfCoverPhoto(appContext);
                }

                //短视频
                if (key.equals("in://addshortvideo")) {
                    // scene defaults to "shortvideo"; a non-empty datastr replaces it with datastr
                    // minus "scene=".
                    String scene = "shortvideo";
                    if (!StringUtils.isEmpty(datastr)) {
                        scene = datastr.replace("scene=", "");
                    }
                    Navigator.openAddShortVideo(appContext, scene);
                }

                //短视频列表
                if (key.equals("in://shortvideolist")) {
                    Navigator.openShortVideoList(appContext);
                }
                //发起反向视频通话
                if (key.equals("in://reverseCall")) {
                    VideoCallLauncher.startReverseCall(appContext);
                }
                //设置封面视频
                if (key.equals("in://setselfcovervideo")) {
                    Navigator.openSetSelfCoverVideo(appContext);
                }
                //设置备忘语音
                if (key.equals("in://setselfmemosound")) {
                    Navigator.openSetSelfMemoSound(appContext);
                }
                //我的等级
                if (key.equals("in://mygrade")) {
                    Navigator.openMyGrade(appContext);
                }

                //等级说明
                if (key.equals("in://grade_explain")) {
                    // Starts GradeExplainActivity directly with an explicit Intent on the
                    // unwrapped context instead of going through Navigator.
                    appContext.startActivity(new Intent(appContext, GradeExplainActivity.class));
                }

                if (key.equals("in://fans_medal")) {
                    Navigator.openFansMedal(appContext);
                }
                //跳转至亮灯页面
                if (key.equals("in://medallight")) {
                    // medallight reads parameters by position: userid must come first and medal_id
                    // second. "userid=5&medal_id=9" opens the medal detail for 5 and 9,
                    // "medal_id=9&userid=5" leaves userId empty so the user's own medal page
                    // opens, and "userid=5" alone opens the medal page of 5.
                    String userId = "";
                    String ID = "";
                    if (StringUtils.isEmpty(datastr)) {
                        Navigator.openLightMedal(appContext, UserSession.getInstance().getUserid(), null);
                    } else {
                        try {
                            if (datastr.contains("&")) {
                                String[] params = datastr.split("&");
                                if (params != null && params.length > 0) {
                                    if (params[0].contains("userid=")) {
                                        userId = params[0].replace("userid=", "");
                                    }
                                    if (params.length > 1) {
                                        if (params[1].contains("medal_id=")) {
                                            ID = params[1].replace("medal_id=", "");
                                        }
                                    }
                                }
                            } else {
                                if (datastr.contains("userid=")) {
                                    userId = datastr.replace("userid=", "");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // An empty userId always falls back to the logged-in user, even when
                        // medal_id was given.
                        if (StringUtils.isEmpty(userId)) {
                            Navigator.openLightMedal(appContext, UserSession.getInstance().getUserid(), null);
                        } else if (!StringUtils.isEmpty(ID)) {
                            Navigator.openMedalDetail(appContext, userId, ID);
                        } else {
                            Navigator.openLightMedal(appContext, userId, null);
                        }
                    }
                }
                if (key.equals("in://my_blind_room")) {
                    // my_blind_room and group_statistics open the same screen, told apart by the
                    // boolean.
                    Navigator.openBlindRoom(appContext, false);
                }
                //群聊统计
                if (key.equals("in://group_statistics")) {
                    Navigator.openBlindRoom(appContext, true);
                }

                if (key.equals("in://show_web_dialog")) {
                    // The dialog url is datastr minus "dialog_url=", and it reaches its subscriber
                    // inside a "show_web_dialog" event; an empty datastr posts nothing.
                    if (!TextUtils.isEmpty(datastr)) {
                        String dialogUrl = datastr.replace("dialog_url=", "");
                        LiveFinishEvent event = new LiveFinishEvent("show_web_dialog");
                        event.setDialogUrl(dialogUrl);
                        EventBus.getDefault().post(event);
                    }
                }
                if (key.equals("in://mounts_shop")) {
                    LiveDialogHelper.openMountsShop(appContext);
                }

                if (key.equals("in://to_blind")) {
                    // Chooses by the unwrapped context: ZegoLiveActivity gets "finish_live",
                    // ZegoLiveActivityK1 gets "request_on_mic", and any other Activity is
                    // finished. For every context except ZegoLiveActivityK1, "jump_menu" is then
                    // posted too.
                    if (appContext instanceof ZegoLiveActivity) {
                        EventBus.getDefault().post(new LiveFinishEvent("finish_live"));
                    } else if (appContext instanceof ZegoLiveActivityK1) {
                        EventBus.getDefault().post(new GiftChatEvent("request_on_mic"));
                    } else if (appContext instanceof Activity){
                        ((Activity) appContext).finish();
                    }
                    if (!(appContext instanceof ZegoLiveActivityK1)){
                        EventBus.getDefault().post(new GiftChatEvent("jump_menu"));
                    }
                }


                if (key.equals("in://to_blind_activity")) {
                    String activityKey = "blind_date";
                    String type = "box";
                    // Parameters are read only when datastr contains '&'. A single "key=x" is
                    // therefore ignored, and the defaults "blind_date" and "box" are used.
                    if (datastr.contains("&")) {
                        String[] params = datastr.split("&");
                        for (String s : params) {
                            if (s.startsWith("key")) {
                                activityKey = s.replace("key=", "");
                            } else if (s.startsWith("type")) {
                                type = s.replace("type=", "");
                            }
                        }
                    }
                    ActivityNavigator.openBlindActivity(appContext, activityKey, type);
                }

                if (key.equals("in://download_blind")) {
                    try {
                        String downUrl = "";
                        // downUrl is set only when datastr starts with down_url; the package name
                        // passed to launchAppDetail is fixed.
                        if (datastr.startsWith("down_url")) {
                            downUrl = datastr.replace("down_url=", "");
                        }
                        LiveDialogHelper.launchAppDetail(context, "com.lightlove", "", downUrl);
                    } catch (Exception e) {
                        Logger.error("相亲接口", "download_blind：" + e.getMessage());
                    }
                }

                //真人认证
                if (key.equals("in://faceverify")) {
                    String truthman = "";
                    String certifiedContent = "";

                    if (datastr.contains("&")) {
                        String params[] = datastr.split("&");
                        for (String s : params) {
                            if (s.startsWith("truthman")) {
                                truthman = s.replace("truthman=", "");
                            } else if (s.startsWith("certified_tips")) {
                                certifiedContent = s.replace("certified_tips=", "");
                            }
                        }
                    } else {
                        if (datastr.startsWith("truthman")) {
                            truthman = datastr.replace("truthman=", "");
                        }

                        if (datastr.startsWith("certified_tips")) {
                            certifiedContent = datastr.replace("certified_tips=", "");
                        }
                    }

                    try {
                        if (!TextUtils.isEmpty(certifiedContent)) {
                            ServiceAgreementBean.CertifiedTips tips = JsonUtil.fromJson(certifiedContent, ServiceAgreementBean.CertifiedTips.class);
                            if (tips != null) {
                                LiveDialogHelper.showCenterTipsWithCancel(((FragmentActivity) context).getSupportFragmentManager(), tips.getContent(), tips.getButton_submit_text(), tips.getButton_cancel_text(), new CenterTipsDialog.OnTipsClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        handleUrl(tips.getButton_submit_url(), context);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                            }
                            return false;
                        }
                    } catch (Exception e) {
                        Logger.error("相亲接口", "申请红娘认证条件拦截报错：" + e.getMessage());
                    }

                    Logger.error("faceverify 是否活体： " + truthman);
                    Navigator.openSetFunction(appContext, TextUtils.equals("1", truthman));
                    return true;
                }

                if (key.equals("in://verifyfacename")) {
                    String truthman = "";
                    String certifiedContent = "";

                    if (datastr.contains("&")) {
                        String params[] = datastr.split("&");
                        for (String s : params) {
                            if (s.startsWith("truthman")) {
                                truthman = s.replace("truthman=", "");
                            } else if (s.startsWith("certified_tips")) {
                                certifiedContent = s.replace("certified_tips=", "");
                            }
                        }
                    } else {
                        if (datastr.startsWith("truthman")) {
                            truthman = datastr.replace("truthman=", "");
                        }

                        if (datastr.startsWith("certified_tips")) {
                            certifiedContent = datastr.replace("certified_tips=", "");
                        }
                    }

                    try {
                        if (!TextUtils.isEmpty(certifiedContent)) {
                            ServiceAgreementBean.CertifiedTips tips = JsonUtil.fromJson(certifiedContent, ServiceAgreementBean.CertifiedTips.class);
                            if (tips != null) {
                                LiveDialogHelper.showCenterTipsWithCancel(((FragmentActivity) context).getSupportFragmentManager(), tips.getContent(), tips.getButton_submit_text(), tips.getButton_cancel_text(), new CenterTipsDialog.OnTipsClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        handleUrl(tips.getButton_submit_url(), context);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                            }
                            return false;
                        }
                    } catch (Exception e) {
                        Logger.error("相亲接口", "申请红娘认证条件拦截报错：" + e.getMessage());
                    }
                    Logger.error("verifyfacename truthman： " + truthman);
                    Navigator.openVerifyFaceName(appContext, TextUtils.equals("1", truthman));
                    return true;
                }

                if (key.equals("in://send_envelopes")) {
                    // send_envelopes, open_luck and live_voice_link share one pattern. With a
                    // query, the whole url goes to routeWithData with the matching prefix; without
                    // one, a LiveFinishEvent asks the open live screen to act.
                    if (url.contains("?")) {
                        routeWithData(url, appContext, "in://send_envelopes?data=");
                    } else {
                        EventBus.getDefault().post(new LiveFinishEvent("open_envelopes"));
                    }
                }

                if (key.equals("in://open_luck")) {
                    if (url.contains("?")) {
                        routeWithData(url, appContext, "in://open_luck?data=");
                    } else {
                        EventBus.getDefault().post(new LiveFinishEvent("open_luck"));
                    }
                }

                if (key.equals("in://live_voice_link")) {
                    if (url.contains("?")) {
                        routeWithData(url, appContext, "in://live_voice_link?data=");
                    } else {
                        EventBus.getDefault().post(new LiveFinishEvent("live_voice_link"));
                    }
                }

                if (key.equals("in://to_trend_detail")) {
                    if (!StringUtils.isEmpty(datastr)) {
                        // Only blogid is taken from datastr; the other arguments, null and -1, are
                        // passed through unchanged.
                        Navigator.openTrendDetail(appContext, null, datastr.replace("blogid=", ""), -1);
                    }
                }

                if (key.equals("in://to_blind_square")) {
                    Navigator.openBlindSquare(appContext);
                }

                if (key.equals("in://setadolescentmodel")) {
                    Navigator.openSetAdolescentMode(appContext);
                }

                if (key.equals("in://quick_speed")) {//速配
                    try {
                        // Uses the top context from AppManager rather than the passed context. A
                        // user with no sex set is sent to complete their profile with a blank
                        // NewUserInfo; otherwise the SpeedDatingDialog is shown, which needs that
                        // context to be an AppCompatActivity. The tracking call runs in both
                        // cases.
                        Context liveContext = AppManager.getInstance().getTopContext();
                        if (TextUtils.isEmpty(UserSession.getInstance().getUserSex())) {
                            Navigator.openCompleteInfo(liveContext, new NewUserInfo("", "", "", "", ""));
                        } else {
                            SpeedDatingDialog dating = new SpeedDatingDialog();
                            dating.show(((AppCompatActivity) liveContext).getSupportFragmentManager(), "speed_dating");
                        }
                        UmengEventTracker.getInstance().trackLiveMenuMessage("umeng_open_speed_dialog", "");
                    } catch (Exception e) {
                        Logger.error(e.getMessage());
                    }
                }


                //退出app
                if (key.equals("in://exit_app")) {
                    AppManager.getInstance().exitApp();
                }
                //退出登录
                if (key.equals("in://logout_app")) {
                    // Session, IM login and chat data are cleared first, and restartApp runs last.
                    UserSession.getInstance().CleanSession();
                    ImManager.getInstance().logout();
                    ChatDataManager.clear();
                    AppInstallUtils.restartApp(appContext);
                }
                //打招呼
                if (key.equals("in://greeting")) {
                    Navigator.openGreeting(appContext);
                }
                //外链有效期检查
                if (url.startsWith("in://open_webpage")) {
                    // The parameters are the segment after the first '@', each cut at its first
                    // '='; times are compared in seconds. With timeStamp=1000 and validity=60, a
                    // current time of 1100 gives 100 > 60 and the expired toast appears. The check
                    // only shows the toast and does not stop routing; without '@', urls[1] throws
                    // and the catch logs it.
                    String[] urls = url.split("@");
                    try {
                        //时间戳判断
                        String decoded = urls[1];
                        String languages[] = decoded.split("&");
                        Map<String, String> pare = new HashMap<String, String>();
                        String key1 = "";
                        String value = "";
                        for (int i = 0; i < languages.length; i++) {
                            key1 = languages[i].substring(0, languages[i].indexOf("="));
                            value = languages[i].substring(languages[i].indexOf("=") + 1, languages[i].length());
                            pare.put(key1, value);
                        }

                        if (pare.containsKey("timeStamp")) {
                            String timeStamp = null;
                            if (pare.containsKey("timeStamp")) {
                                timeStamp = pare.get("timeStamp");
                            }

                            String validity = null;
                            if (pare.containsKey("validity")) {
                                validity = pare.get("validity");
                            }

                            if (!StringUtils.isEmpty(timeStamp) && !StringUtils.isEmpty(validity)) {
                                if (System.currentTimeMillis() / 1000 - Long.parseLong(timeStamp) > Long.parseLong(validity)) {
                                    ToastUtil2.show("链接已过期");
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.error(e.getMessage());
                    }
                }

                //实名认证结果
                if (key.equals("in://mycertified")) {
                    Navigator.openMyCertified(appContext);
                }
                //《认证协议》
                if (key.equals("in://to_agreement")) {
                    // Also read by position: type and is_certified override the defaults "1" and
                    // "0" only when at least two parameters are present. "type=2&is_certified=1"
                    // gives "2" and "1", while a lone "type=2" keeps both defaults.
                    String type = "1";
                    String is_certified = "0";
                    String mContent[] = datastr.split("&");
                    if (mContent.length > 1) {
                        type = mContent[0].replace("type=", "");
                        is_certified = mContent[1].replace("is_certified=", "");
                    }
                    Navigator.openAgreement(appContext, type, is_certified);
                }

                // Matched on the full url because key stops at '?', so a key check could not see
                // the "data=" prefix.
                if (url.startsWith("in://go_to_live?data=")) {
                    routeWithData(url, appContext, "in://go_to_live?data=");
                    // When the unwrapped context is a CommonHintDialog, it is finished after
                    // routing.
                    if (appContext instanceof CommonHintDialog) {
                        ((CommonHintDialog) appContext).finish();
                    }
                }

                if (url.startsWith("in://go_to_dating?data=")) {
                    // The text after the prefix is parsed as JSON into a LiveListInfo, the dating
                    // room opens with false, and a tracking event follows.
                    ActivityNavigator.openDatingRoom(appContext, JsonUtil.fromJson(url.replace("in://go_to_dating?data=", ""), LiveListInfo.class), false);
                    UmengEventTracker.getInstance().trackEventMessage(UmengEventTracker.key_go_to_dating, "");
                }

            } else if (url.startsWith("goto://")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url.replace("goto://", "")));
                try {
                    appContext.startActivity(intent);
                } catch (Exception err) {

                }
                return false;
            } else if (url.startsWith("gogo://")) {
                try {
                    Intent intent = new Intent();
                    // The action string is built from the app's package name, and the full url,
                    // scheme included, travels in the "URI" extra. Web links below use the same
                    // extra with the webActivity action.
                    intent.setAction(MiChatApplication.getInstance().getPackageName() + ".intent.action.externalWebActivity");
                    Bundle mBundle = new Bundle();
                    mBundle.putString("URI", url);
                    intent.putExtras(mBundle);
                    appContext.startActivity(intent);
                } catch (Exception err) {

                }
                return false;
            } else if (url.startsWith("web://") || url.startsWith("http://") || url.startsWith("https://")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(MiChatApplication.getInstance().getPackageName() + ".intent.action.webActivity");
                    Bundle mBundle = new Bundle();
                    mBundle.putString("URI", url);
                    intent.putExtras(mBundle);
                    appContext.startActivity(intent);
                } catch (Exception err) {

                }
                return false;
            } else if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi")) {//h5支付
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    appContext.startActivity(intent);
                } catch (Exception err) {

                }
                return true;
            }

            //外链有效期检查
            if (url.startsWith("in://open_webpage")) {
                String[] urls = url.split("@");
                try {
                    String decoded = urls[1];
                    String languages[] = decoded.split("&");
                    Map<String, String> pare = new HashMap<String, String>();
                    String key1 = "";
                    String value = "";
                    for (int i = 0; i < languages.length; i++) {
                        key1 = languages[i].substring(0, languages[i].indexOf("="));
                        value = languages[i].substring(languages[i].indexOf("=") + 1, languages[i].length());
                        pare.put(key1, value);
                    }

                    if (pare.containsKey("timeStamp")) {
                        String timeStamp = null;
                        if (pare.containsKey("timeStamp")) {
                            timeStamp = pare.get("timeStamp");
                        }

                        String validity = null;
                        if (pare.containsKey("validity")) {
                            validity = pare.get("validity");
                        }

                        if (!StringUtils.isEmpty(timeStamp) && !StringUtils.isEmpty(validity)) {
                            if (System.currentTimeMillis() / 1000 - Long.parseLong(timeStamp) > Long.parseLong(validity)) {
                                ToastUtil2.show("链接已过期");
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e.getMessage());
                }
            }

            if (url.startsWith("mqqwpa://")) {
                if (AppInstallUtils.isInstalled(appContext, "com.tencent.mobileqq")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    appContext.startActivity(intent);
                } else {
                    ToastUtil2.show("本机未安装QQ应用");
                }
            } else if (url.startsWith("interface://")) {
                // The rest of the url names an interface. The server reply either supplies a link,
                // which is URL-decoded and fed back into handleUrl with the same context, or a
                // toast that is shown only when tips is empty. Request failures are ignored.
                String type = url.replace("interface://", "");
                Context finalContext = appContext;
                HomeApi homeApi = new HomeApi();
                homeApi.getInterfaceVisit(type, new HttpCallback<InterfaceVisitBean>() {
                    @Override
                    public void onSuccess(InterfaceVisitBean interfaceVisitBean) {
                        if (interfaceVisitBean != null) {
                            if (!StringUtils.isEmpty(interfaceVisitBean.url)) {
                                handleUrl(UrlCodec.decodeUrl(interfaceVisitBean.url), finalContext);
                            } else if (StringUtils.isEmpty(interfaceVisitBean.tips)) {
                                if (!StringUtils.isEmpty(interfaceVisitBean.toast)) {
                                    ToastUtil2.show(interfaceVisitBean.toast);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(int i, String s) {

                    }
                });
            } else {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    context.startActivity(intent);
                } catch (Exception err) {
                    Logger.error(err.getMessage());
                }
            }
        } catch (Exception err) {
            // Catches anything thrown by the branches above, logs the message and sends it to the
            // tracker under key_URL_data_error; the method then returns false.
            Logger.error(err.getMessage());
            UmengEventTracker.getInstance().trackEventMessage(UmengEventTracker.key_URL_data_error,err.getMessage());
        }
        return false;
    }

    /**
     * Reads pay_type, content, productsid and anchorid from the query and opens the payment screen
     * for pay_type with content decoded by Gson. Values are decoded twice, once for the whole
     * query before splitting and once per field, so a value that must hold '&' has to be encoded
     * twice to survive the split.
     */
    private static void handleCashierPay(Context appContext, String datastr) {
        try {
            if (!StringUtils.isEmpty(datastr)) {
                String decoded = UrlCodec.decodeUrl(datastr);
                String languages[] = decoded.split("&");
                Map<String, String> pare = new HashMap<String, String>();
                String key1 = "";
                String value = "";
                for (int i = 0; i < languages.length; i++) {
                    // Cut at the first '=', so a value may itself hold '='. A parameter without
                    // '=' throws and reaches the catch that shows the -3 toast.
                    key1 = languages[i].substring(0, languages[i].indexOf("="));
                    value = languages[i].substring(languages[i].indexOf("=") + 1, languages[i].length());
                    pare.put(key1, value);
                }

                String payType = "";
                if (pare.containsKey("pay_type")) {
                    payType = pare.get("pay_type");
                }

                if (!TextUtils.isEmpty(payType)) {
                    payType = UrlCodec.decodeUrl(payType);
                }

                String content = "";
                if (pare.containsKey("content")) {
                    content = pare.get("content");
                }

                if (!TextUtils.isEmpty(content)) {
                    content = UrlCodec.decodeUrl(content);
                }

                String productsid = "";
                if (pare.containsKey("productsid")) {
                    productsid = pare.get("productsid");
                }

                if (!TextUtils.isEmpty(productsid)) {
                    productsid = UrlCodec.decodeUrl(productsid);
                }

                String anchorId = "";
                if (pare.containsKey("anchorid")) {
                    anchorId = pare.get("anchorid");
                }

                if (!TextUtils.isEmpty(anchorId)) {
                    anchorId = UrlCodec.decodeUrl(anchorId);
                }

                // pay_type picks the bean and the screen: talkmoney, vip, guard, mount, or
                // pretty/shop_mall. Each passes its own fixed source number first, and a null bean
                // opens nothing. For "pay_type=vip&content={...}&productsid=12", content becomes a
                // VipPricesBean and openVipPay gets 3 and "12"; an unrecognised pay_type opens
                // nothing and shows no toast.
                if (!TextUtils.isEmpty(payType) && !TextUtils.isEmpty(content)) {
                    if ("talkmoney".equals(payType)) {//聊币
                        PayProductsInfo productinfo = new Gson().fromJson(content, PayProductsInfo.class);
                        if (productinfo != null) {
                            Navigator.openTalkMoneyPay(1, productinfo, appContext);
                        }
                    } else if ("vip".equals(payType)) {
                        VipPricesBean prices = new Gson().fromJson(content, VipPricesBean.class);
                        if (prices != null) {
                            Navigator.openVipPay(3, productsid, prices, appContext);
                        }
                    } else if ("guard".equals(payType)) {
                        OpenGuardEntity.DataBean.ProductGuardInfoBean.PricesBean prices = new Gson().fromJson(content, OpenGuardEntity.DataBean.ProductGuardInfoBean.PricesBean.class);
                        if (prices != null) {
                            Navigator.openGuardPay(4, productsid, prices, anchorId, "web", appContext);
                        }
                    } else if ("mount".equals(payType)) {//坐骑
                        MountShopEntity.ProductsBean.PricesBean prices = new Gson().fromJson(content, MountShopEntity.ProductsBean.PricesBean.class);
                        if (prices != null) {
                            Navigator.openMountPay(5, prices, anchorId, appContext);
                        }
                    } else if ("pretty".equals(payType) || "shop_mall".equals(payType)) {
                        WebShopEntity shopEntity = new Gson().fromJson(content, WebShopEntity.class);
                        if (shopEntity != null) {
                            // pretty and shop_mall share WebShopEntity and differ only in the
                            // source number, 6 or 7.
                            int paySource = 0;
                            if ("shop_mall".equals(payType)) {
                                paySource = 7;
                            } else if ("pretty".equals(payType)) {
                                paySource = 6;
                            }
                            Navigator.openShopPay(paySource, shopEntity, anchorId, appContext);
                        }
                    }
                } else {
                    // Distinct toasts tell the cases apart: -1 for missing pay_type or content, -2
                    // for an empty query, and -3 for any exception during parsing.
                    ToastUtil2.show("订单解析异常-1");
                }
            } else {
                ToastUtil2.show("订单解析异常-2");
            }
        } catch (Exception err) {
            Logger.error(err.getMessage());
            ToastUtil2.show("订单解析异常-3");
        }
    }

    /**
     * Builds the quick-pay data from the query. Each field is URL-decoded on its own; data is a
     * JSON array of FastModel amounts and paymode a JSON array of Modeschong. Nothing opens when
     * the query is empty or data yields no entries. pay_version "1" selects the newer list screen
     * and any other value the older page, and inside a TRTC audio, video or match-video call
     * Activity each uses its call variant instead.
     */
    private static void handleFastPay(Context appContext, String datastr, int type) {
        try {
            List<FastModel> enableSource = new ArrayList<>();//速冲金额数据
            List<Modeschong> mCoupon = new ArrayList<>();
            if (!StringUtils.isEmpty(datastr)) {
                // Unlike handleCashierPay, the raw query is split first and each field is decoded
                // afterwards, so one encoding is enough for values holding '&'. A parameter
                // without '=' throws and is only logged.
                String languages[] = datastr.split("&");
                Map<String, String> pare = new HashMap<String, String>();
                String key1 = "";
                String value = "";
                for (int i = 0; i < languages.length; i++) {
                    key1 = languages[i].substring(0, languages[i].indexOf("="));
                    value = languages[i].substring(languages[i].indexOf("=") + 1, languages[i].length());
                    pare.put(key1, value);
                }

                String payWay = "";//支付方式
                if (pare.containsKey("pay_type")) {
                    payWay = pare.get("pay_type");
                    if (!TextUtils.isEmpty(payWay)) {
                        payWay = UrlCodec.decodeUrl(payWay);
                    }
                }

                String l_img = "";//广告位
                if (pare.containsKey("ad")) {
                    l_img = pare.get("ad");
                    if (!TextUtils.isEmpty(l_img)) {
                        l_img = UrlCodec.decodeUrl(l_img);
                    }
                }

                String h_img = "";//标题位
                if (pare.containsKey("titleimg")) {
                    h_img = pare.get("titleimg");
                    if (!TextUtils.isEmpty(h_img)) {
                        h_img = UrlCodec.decodeUrl(h_img);
                    }
                }

                String h_url = "";
                if (pare.containsKey("ptitle")) {
                    h_url = pare.get("ptitle");
                    if (!TextUtils.isEmpty(h_url)) {
                        h_url = UrlCodec.decodeUrl(h_url);
                    }
                }

                String sourceData = "";
                if (pare.containsKey("data")) {
                    sourceData = pare.get("data");
                }
                if (!TextUtils.isEmpty(sourceData)) {
                    sourceData = UrlCodec.decodeUrl(sourceData);
                }

                String title = "";
                if (pare.containsKey("title")) {
                    title = pare.get("title");
                }
                if (!TextUtils.isEmpty(title)) {
                    title = UrlCodec.decodeUrl(title);
                }

                String mtitle = "";
                if (pare.containsKey("mtitle")) {
                    mtitle = pare.get("mtitle");
                }
                if (!TextUtils.isEmpty(mtitle)) {
                    mtitle = UrlCodec.decodeUrl(mtitle);
                }

                String couponKey = "";
                if (pare.containsKey("paymode")) {
                    couponKey = pare.get("paymode");
                    if (!TextUtils.isEmpty(couponKey)) {
                        couponKey = UrlCodec.decodeUrl(couponKey);
                    }
                }

                String payVersion = "";
                if (pare.containsKey("pay_version")) {
                    payVersion = pare.get("pay_version");
                    if (!TextUtils.isEmpty(payVersion)) {
                        payVersion = UrlCodec.decodeUrl(payVersion);
                    }
                }

                String balance_title = "";
                if (pare.containsKey("balance_title")) {
                    balance_title = pare.get("balance_title");
                    if (!TextUtils.isEmpty(balance_title)) {
                        balance_title = UrlCodec.decodeUrl(balance_title);
                    }
                }

                String sale_title = "";
                if (pare.containsKey("sale_title")) {
                    sale_title = pare.get("sale_title");
                    if (!TextUtils.isEmpty(sale_title)) {
                        sale_title = UrlCodec.decodeUrl(sale_title);
                    }
                }

                String sale_time = "";
                if (pare.containsKey("sale_time")) {
                    sale_time = pare.get("sale_time");
                    if (!TextUtils.isEmpty(sale_time)) {
                        sale_time = UrlCodec.decodeUrl(sale_time);
                    }
                }

                // The parsed element must be a JSON array; an object or a primitive makes
                // getAsJsonArray throw, and the catch only logs it.
                if (!StringUtils.isEmpty(sourceData)) {
                    Type type1 = new TypeToken<List<FastModel>>() {
                    }.getType();
                    JsonParser parser = new JsonParser();
                    Gson gson = new Gson();
                    JsonElement element = parser.parse(sourceData);
                    if (element != null) {
                        JsonArray jsonArray = element.getAsJsonArray();
                        enableSource = gson.fromJson(jsonArray, type1);
                    }
                }

                // The paymode value is parsed as the Modeschong list; when absent, mCoupon stays
                // an empty list.
                if (!StringUtils.isEmpty(couponKey)) {
                    Type type1 = new TypeToken<List<Modeschong>>() {
                    }.getType();
                    JsonParser parser = new JsonParser();
                    Gson gson = new Gson();
                    JsonElement element = parser.parse(couponKey);
                    if (element != null) {
                        JsonArray jsonArray = element.getAsJsonArray();
                        mCoupon = gson.fromJson(jsonArray, type1);
                    }
                }


                // Without amounts no screen opens, even if titles or a coupon list were given.
                if (enableSource == null || enableSource.isEmpty()) {
                    return;
                }

                if (TextUtils.equals(payVersion, "1")) {//新版快捷充值页面
                    int from = type == 1 ? 1 : 2;
                    if (!(appContext instanceof TRTCAudioCallActivity) && !(appContext instanceof TRTCVideoCallActivity) && !(appContext instanceof TRTCMatchVideoCallActivity)) {
                        Navigator.openFastPayList(appContext, from, balance_title, title, mtitle, sale_title, sale_time, enableSource, mCoupon);
                    } else {
                        Navigator.openFastPayListForCall(appContext, from, balance_title, title, mtitle, sale_title, sale_time, enableSource, mCoupon);
                    }
                } else {
                    // The older page receives type unchanged; inside a call it becomes the "more"
                    // value of FastPayDialogFragment.
                    if (!(appContext instanceof TRTCAudioCallActivity) && !(appContext instanceof TRTCVideoCallActivity) && !(appContext instanceof TRTCMatchVideoCallActivity)) {
                        Navigator.openFastPayPage(appContext, enableSource, title, mtitle, type, h_img, l_img, h_url, payWay);
                    } else {
                        showFastPayDialog(appContext, enableSource, title, mtitle, type, h_img, l_img, h_url, payWay);
                    }
                }
            }
        } catch (Exception err) {
            Logger.error("error= " + err.getMessage());
        }
    }

    /**
     * type 1 confirms the order and any other value cancels it. The id is sent as a decimal
     * string, and both replies are ignored.
     */
    private static void requestPayState(int type, int orderId) {
        try {
            if (type == 1) {
                new HomeApi().confirmPayOrder(String.valueOf(orderId), new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String result) {

                    }

                    @Override
                    public void onFail(int error, String message) {

                    }
                });
            } else {
                new HomeApi().cancelPayOrder(String.valueOf(orderId), new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String result) {

                    }

                    @Override
                    public void onFail(int error, String message) {

                    }
                });
            }
        } catch (Exception err) {
            Logger.error(err.getMessage());
        }
    }

    /**
     * Shows a balance toast, then opens FastPayDialogFragment over the current screen. Arguments
     * are renamed on the way in: top goes to "titleimage", top_url to "ad", h_url to "pTitle" and
     * standard to "more". As a result, handleFastPay's titleimg and ad parameters land under
     * titleimage and ad.
     */
    private static void showFastPayDialog(Context context, List<FastModel> models, String title, String title2, int standard, String top, String top_url, String h_url, String pay_typeList) {
        try {
            ToastUtil2.show("聊币不足");
            Bundle bundle = new Bundle();
            // The cast needs models to be an ArrayList; the list from handleFastPay comes from
            // Gson, which builds an ArrayList for a List type.
            bundle.putParcelableArrayList("fastinfo", (ArrayList<? extends Parcelable>) models);
            bundle.putString("title", title);
            bundle.putString("subtitle", title2);
            bundle.putString("pTitle", h_url);
            bundle.putString("titleimage", top);
            bundle.putString("ad", top_url);
            bundle.putInt("more", standard);
            bundle.putString("payType", pay_typeList);
            FastPayDialogFragment dialog = new FastPayDialogFragment();
            dialog.setArguments(bundle);

            // Needs context to be an AppCompatActivity; otherwise the cast throws and only the
            // stack trace is printed.
            dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "fast_pay");
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Decodes the query as UTF-8, cuts each parameter at its first '=' and copies the values into
     * a LiveOnlineMemberEntity that travels in a "check_other_info" event. Keys absent from the
     * query leave fields null, and cancel_manager is always true. A parameter without '=' throws
     * here, and handleUrl's outer catch logs it.
     */
    private static void postOtherUserInfo(String datastr) {
        if (!TextUtils.isEmpty(datastr)) {
            String urlString = UrlCodec.decodeUrlWithCharset(datastr, "utf-8");
            String languages[] = urlString.split("&");
            Map<String, String> pare = new HashMap<String, String>();
            String key = "";
            String value = "";
            for (int i = 0; i < languages.length; i++) {
                key = languages[i].substring(0, languages[i].indexOf("="));
                value = languages[i].substring(languages[i].indexOf("=") + 1);
                pare.put(key, value);
            }
            LiveFinishEvent event = new LiveFinishEvent("check_other_info");
            LiveOnlineMemberEntity member = new LiveOnlineMemberEntity();
            member.userId = pare.get("userid");
            member.headUrl = pare.get("headUrl");
            member.nickName = pare.get("nickName");
            member.usernum = pare.get("usernum");
            member.age = pare.get("age");
            member.is_follow = pare.get("is_follow");
            member.sex = pare.get("sex");
            member.signature = pare.get("signature");
            member.yellow = pare.get("yellow");
            member.blue = pare.get("blue");
            member.purple = pare.get("purple");
            member.cancel_manager = true;
            event.setMember(member);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Creates an order on the server from payMode, money, body, mount and orderId. On success it
     * pays through the client that payMode selects: alipay or huabei, wxpay or wxpay1,
     * wxxiaochengxu, or wxgongzhonghao; unionpay and any other mode do nothing. A failed order
     * request shows a retry toast.
     */
    public static void startPay(final Context context, final String payMode, String money, String body, String mount, final String orderId) {
        PayService service = new PayService();
        service.createPayOrder(payMode, money, body, mount, orderId, new HttpCallback<PayInfo>() {
            @Override
            public void onSuccess(PayInfo info) {

                if (payMode.equals("alipay") || payMode.equals("huabei")) {//支付宝支付
                    String encoded = info.data;
                    // info.data is Base64 text; its decoded bytes become the order string using
                    // the platform default charset.
                    byte[] Base64 = UrlCodec.decodeBase64(encoded);
                    String decoded = new String(Base64);
                    // Paying needs the current Activity from AppManager; when none is available,
                    // the order exists but no payment starts.
                    Activity liveActivity = AppManager.getInstance().getCurrentActivity();
                    if (liveActivity != null) {
                        AlipayHelper.pay(liveActivity, decoded, new AlipayListener() {
                            @Override
                            public void onResult(String resultStatus, String resultInfo) {
                                // pay_first_success is posted only when resultStatus is "9000" and
                                // orderId is "91"; resultInfo is shown as a toast for every
                                // result.
                                if ("9000".equals(resultStatus) && "91".equals(orderId)) {
                                    EventBus.getDefault().post(new LiveFinishEvent("pay_first_success"));
                                }
                                ToastUtil2.show(resultInfo);
                            }
                        });
                    }
                } else if (payMode.equals("wxpay") || payMode.equals("wxpay1")) {//微信支付
                    UrlRouter.openExternalUrl(context, info.appid);
                    // Without mweb_url, payment goes through the SDK request built from info; with
                    // it, a hidden WebView loads the page.
                    if (StringUtils.isEmpty(info.mweb_url)) {
                        BrowserHelper.sendWxPay(PayInfo.getWeixinPayReq(info), new WxPayListener() {

                            @Override
                            public void onNotInstalled() {
                                ToastUtil2.show("没有安装微信,或版本太低");
                            }

                            @Override
                            public void onSuccess(PayResp payResp) {
                                if ("91".equals(orderId)) {
                                    EventBus.getDefault().post(new LiveFinishEvent("pay_first_success"));
                                }
                                ToastUtil2.show("支付成功");
                            }

                            @Override
                            public void onCancel() {
                                ToastUtil2.show("支付取消");
                            }

                            @Override
                            public void onError(int error) {
                                ToastUtil2.show("支付失败");
                            }

                        });
                    } else {
                        // The WebView path sends info.referrer as the Referer header and stores
                        // out_trade_no in the static orderNo. JavaScript and automatic windows are
                        // enabled for the pay page.
                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        WebView webView = new WebView(context);
                        WebSettings websetting = webView.getSettings();
                        websetting.setJavaScriptEnabled(true);
                        websetting.setDefaultTextEncodingName("UTF-8");
                        extraHeaders.put("Referer", info.referrer);
                        UrlRouter.orderNo = info.out_trade_no;

                        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                        webView.setWebChromeClient(new WebChromeClient());
                        PayWebViewClient payWebViewClient = new PayWebViewClient(context, extraHeaders);
                        webView.setWebViewClient(payWebViewClient);
                        // loadUrl opens mweb_url without headers. Calling shouldOverrideUrlLoading
                        // directly with an http or https mweb_url then reaches its else branch and
                        // loads the same url again with the Referer header, while a pay scheme
                        // link would go straight to ACTION_VIEW.
                        webView.loadUrl(info.mweb_url);
                        payWebViewClient.shouldOverrideUrlLoading(webView, info.mweb_url);
                    }
                } else if (payMode.equals("wxxiaochengxu")) {//微信小程序
                    UrlRouter.openExternalUrl(context, info.appid);
                    // Opens the mini program through BrowserHelper with a request built from the
                    // order.
                    BrowserHelper.sendWxMiniProgram(PayInfo.getwxXiaochengxuPayReq(info));
                } else if (payMode.equals("unionpay")) {

                } else if (payMode.equals("wxgongzhonghao")) {
                    UrlRouter.openExternalUrl(context, info.appid);
                    ShareContent sharecontent = new ShareContent();
                    sharecontent.body = info.body;
                    sharecontent.title = info.title;
                    sharecontent.url = info.url;
                    sharecontent.imgurl = info.imgurl;
                    sharecontent.contentType = ContentType.WEBPAG;
                    sharecontent.shareType = ShareType.WECHAT;
                    // Shares the order's web page through a new local WxShareHelper, cast from the
                    // passed context to Activity. The static wxShare field is untouched, and the
                    // share is reported under "pay".
                    WxShareHelper wxShare = new WxShareHelper((Activity) context, info.appid);
                    wxShare.share(sharecontent, new ShareListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onComplete(Object o) {

                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
                    HomeApi homeApi = new HomeApi();
                    homeApi.reportShare("pay", "wxfriend");
                }
            }

            @Override
            public void onFail(int error, String message) {
                // Only the toast is shown, and no payment client is started.
                ToastUtil2.show("获取订单失败，请重试");
            }
        });
    }

    /**
     * WebViewClient for the hidden pay WebView: pay scheme links go to the system, and all other
     * links reload in the same view with the stored headers.
     */
    public static class PayWebViewClient extends WebViewClient {
        public Context appContext;
        public Map<String, String> headers;

        public PayWebViewClient(Context context, Map<String, String> headers) {
            this.appContext = context;
            this.headers = headers;
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load, so a page with a certificate problem is not shown.
            handler.cancel();
        }


        /**
         * After acting on the url, it returns the base WebViewClient result, which is false by
         * default; start failures for pay schemes are printed and ignored.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.info("shouldOverrideUrlLoading:---------" + url);
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    appContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Non-pay links are reloaded here with the headers, so the Referer accompanies
                // every page the pay flow moves to.
                view.loadUrl(url, headers);
            }

            return super.shouldOverrideUrlLoading(view, url);
        }


    }
}

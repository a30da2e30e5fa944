/*
 * Runs face verification in two stages. fetchFaceAuthInfo asks the server for an order, decrypts
 * the reply and parses it into a FaceAuthBean. It then either tells the passed callback that no
 * face check is needed or hands the bean to openCloudFaceService. That method configures the
 * face-verification SDK from this helper's fields, logs in, and then starts verification. Success
 * goes to the FaceVerifyListener set by setListener, failures are posted as FaceVerifyFailEvent on
 * the default EventBus, and both stages update the static failCount on FaceVerifyActivity, which
 * every instance shares.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.FaceAuthBean;
import com.mm.michat.personal.ui.activity.verifynew.tencentverify.FaceVerifyActivity;
import com.webank.facelight.api.WbCloudFaceVerifySdk;
import com.webank.facelight.process.FaceVerifyStatus;

import org.greenrobot.eventbus.EventBus;

public class TencentFaceAuthHelper {

    /**
     * Receives the final verification result and is read only when the SDK finishes; it is not the
     * callback passed to fetchFaceAuthInfo.
     */
    private FaceVerifyListener listener;
    /**
     * This field and the flags below are copied into the SDK bundle each time openCloudFaceService
     * runs.
     */
    private String colorMode = "white";
    //展示成功结果界面
    private boolean showSuccessPage = false;
    //展示失败结果界面
    private boolean showFailPage = false;
    private String orderNo;
    private boolean videoUpload = true;
    private boolean playVoice = true;
    //是否使用闭眼策略
    private boolean enableCloseEyes = false;

    private boolean truthMan = true;//认证入口类型，默认true

    /**
     * 获取订单号
     */
    public void fetchFaceAuthInfo(final Context context, String name, String identity, String from, OnClickCallback listener) {
        // Only exceptions thrown while issuing the request reach the outer catch, and they are
        // only logged, with no toast or callback.
        try {
            UmengEventTracker.getInstance().trackEventWithError(UmengEventTracker.txAuthClick, "新版认证开始获取订单ID", "");
            Logger.record("实名日志", "开始获取订单号，from：" + from);
            HomeApi.getInstance().getTencentYunFaceAuthInfo(identity, name, from, new HttpCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The loading dialog is dismissed first on both the success path and the
                    // failure path.
                    LoadingDialogHelper.dismiss();
                    try {
                        // The reply is decrypted with the application token and the channel IV; a
                        // null or empty plaintext goes to the else branch below with toast (2).
                        String json = CryptoUtil.decrypt(result, MiChatApplication.token, ChannelConfig.decryptIv);
                        if (!TextUtils.isEmpty(json)) {
                            FaceAuthBean bean = null;
                            try{
                                Gson gson = new Gson();
                                bean = gson.fromJson(json, FaceAuthBean.class);
                            }catch (JsonSyntaxException ex){
                                ex.printStackTrace();
                            }
                            if (null != bean) {
                                // An ignore_face of 1 skips the face check: the callback receives
                                // 1 and the order number, and the SDK is never started.
                                if (1 == bean.ignore_face) {
                                    //不需要人脸识别
                                    Logger.record("实名日志", "获取订单号返回数据，不需要人脸识别");
                                    UmengEventTracker.getInstance().trackEventWithError(UmengEventTracker.txAuthOrderIdSuccess, "新版认证开始获取订单ID成功,不需要人脸识别", "");
                                    // This listener is the OnClickCallback parameter, which
                                    // shadows the field; when it is null the skip is silent.
                                    if(null != listener){
                                        listener.onclick(1, bean.orderNo);
                                    }
                                } else {
                                    // When a face check is needed but there is no order number,
                                    // the SDK is not started, and only a toast and an analytics
                                    // event follow.
                                    if (!TextUtils.isEmpty(bean.orderNo)) {
                                        UmengEventTracker.getInstance().trackEventWithError(UmengEventTracker.txAuthOrderIdSuccess, "新版认证开始获取订单ID成功", "");
                                        openCloudFaceService(context, bean);
                                    } else {
                                        ToastUtil2.show("操作失败(1)");
                                        UmengEventTracker.getInstance().trackEventWithError(UmengEventTracker.txAuthOrderIdFail, "新版认证开始获取订单ID失败(4)", "");
                                    }
                                }
                            } else {
                                ToastUtil2.show("操作失败(2)");
                                UmengEventTracker.getInstance().trackEventWithError(UmengEventTracker.txAuthOrderIdFail, "新版认证开始获取订单ID失败(1)", "返回数据对象为空");
                            }

                        } else {
                            Logger.record("实名日志", "获取订单号返回数据解密失败");
                            UmengEventTracker.getInstance().trackEventWithError(UmengEventTracker.txAuthOrderIdFail, "新版认证开始获取订单ID失败(5)", "返回数据解析失败");
                            ToastUtil2.show("操作失败(2)");
                        }
                    } catch (Exception e) {
                        // Exceptions from decryption or from this callback end in toast (3);
                        // openCloudFaceService catches its own exceptions.
                        Logger.info("getTencentYunFaceAuthInfo,e:" + e.getMessage());
                        ToastUtil2.show("操作失败(3)");
                        UmengEventTracker.getInstance().trackEventWithError(UmengEventTracker.txAuthOrderIdFail, "新版认证开始获取订单ID失败(2)", e.getMessage() + "");
                    }
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    LoadingDialogHelper.dismiss();
                    UmengEventTracker.getInstance().trackEventWithError(UmengEventTracker.txAuthOrderIdFail, "新版认证开始获取订单ID失败(3)", msg);
                    // For these two error codes the counter is set to maxFailCount + 1, so it is
                    // over the limit before handleError runs; other codes leave it unchanged.
                    if(errorCode==-5 || errorCode==-808) {
                        FaceVerifyActivity.failCount = FaceVerifyActivity.maxFailCount + 1;
                    }
                    FaceVerifyActivity.handleError(context,errorCode,msg);
                }
            });
        } catch (Exception e) {
            Logger.info("getTencentYunFaceAuthInfo,e:" + e.getMessage());
        }
    }

    //拉起腾讯云刷脸认证sdk
    public void openCloudFaceService(final Context context, final FaceAuthBean bean) {

        try {
            Logger.info("openCloudFaceService,bean.faceId:" + bean.faceId);
            Bundle data = new Bundle();
            WbCloudFaceVerifySdk.InputData inputData;
            // Without a faceId the order uses the eight-argument InputData and compareType below
            // becomes none; with a faceId, that value comes first and compareType becomes idCard.
            if (TextUtils.isEmpty(bean.faceId)) {
                inputData = new WbCloudFaceVerifySdk.InputData(
                        bean.orderNo,
                        bean.appId,
                        "1.0.0", // 版本号
                        bean.nonce,
                        UserSession.getInstance().getUserid(),  // userId 用户Id
                        bean.sign,
                        FaceVerifyStatus.Mode.GRADE,
                        bean.keyLicence);
            } else {
                inputData = new WbCloudFaceVerifySdk.InputData(
                        bean.faceId,
                        bean.orderNo,
                        bean.appId,
                        "1.0.0", // 版本号
                        bean.nonce,
                        UserSession.getInstance().getUserid(),
                        bean.sign,
                        FaceVerifyStatus.Mode.GRADE,
                        bean.keyLicence);
            }

            // Each setting goes under its own key in the bundle given to initSdk, and the values
            // are read from the fields at this point, so changing a field affects only later
            // calls.
            data.putSerializable("inputData", inputData); // 传入InputData
            data.putBoolean("showSuccessPage", showSuccessPage);
            data.putBoolean("showFailPage", showFailPage);
            data.putString("colorMode", colorMode);
            data.putBoolean("videoUpload", videoUpload);
            data.putBoolean("enableCloseEyes", enableCloseEyes);
            data.putBoolean("playVoice", playVoice);
            if (TextUtils.isEmpty(bean.faceId)) {
                data.putString("compareType", "none");
            } else {
                data.putString("compareType", "idCard");
            }
            // SDK logging is turned off whatever the other settings are.
            data.putBoolean("isEnableLog", false);
            Logger.record("实名日志","获取订单号成功,UID:"+ UserSession.getInstance().getUserid()+";时间:"+TimeUtil.getCurrentTime()+"订单号:"+bean.orderNo+"开始初始化腾讯SDK");
            Logger.debug("WbCloudFaceVerifySdk initSdk");
            // Verification starts only from onLoginSuccess, so a login failure never reaches the
            // FaceVerifyListener and is reported through the event bus instead.
            WbCloudFaceVerifySdk.getInstance().initSdk(context, data, new FaceVerifyLoginListener() {
                @Override
                public void onLoginFailed(final FaceVerifyError error) {
                    if(error!=null) {
                        UmengEventTracker.getInstance().trackEventWithError(UmengEventTracker.txAuthOpenSdkFail,"新版认证拉起SDK失败","UID:"+UserSession.getInstance().getUserid()+";时间:"+TimeUtil.getCurrentTime()+";订单号:"+bean.orderNo+",错误码= " + error.getCode() + " ;错误信息=" + error.getDesc());
                        Logger.record("实名日志","腾讯SDK，拉起失败,bean.orderNo:"+bean.orderNo+" ,code= " + error.getCode() + " ;desc=" + error.getDesc());
                        Logger.info("登录失败！" +"domain=" + error.getDomain() + " ;code= " + error.getCode() + " ;desc=" + error.getDesc()+";reason="+error.getReason());
                        if (TextUtils.equals(error.getDomain(), "WBFaceErrorDomainParams")) {
                            Logger.info("传入参数有误！" + error.getReason() + "(" + error.getCode());
                        } else {
                            Logger.info("登录刷脸sdk失败！" + error.getReason() + "(" + error.getCode());
                        }
                        // Only these two error codes count toward the shared failure limit; any
                        // other login error is posted without changing the count.
                        if (TextUtils.equals("66660010", error.getCode()) || TextUtils.equals("66660004", error.getCode())) {
                            FaceVerifyActivity.failCount++;
                        }
                        EventBus.getDefault().post(new FaceVerifyFailEvent(error.getDesc(),error.getCode()));

                    } else {
                        // A null error is only logged: no event is posted and the counter is
                        // untouched, so no listener hears of it.
                        Logger.info("sdk返回error为空！");
                    }
                }

                @Override
                public void onLoginSuccess() {
                    UmengEventTracker.getInstance().trackEventWithError(UmengEventTracker.txAuthOpenSdkSuccess,"新版认证拉起SDK成功,UID:"+UserSession.getInstance().getUserid()+";时间:"+TimeUtil.getCurrentTime()+"订单号:"+bean.orderNo, "");
                    WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(context, new FaceVerifyResultListener() {
                        @Override
                        public void onFinish(FaceVerifyResult result) {
                            if (result != null) {
                                // On success the order number is passed as both the second and
                                // third arguments, and the shared failure counter is reset to 0.
                                if (result.isSuccess()) {
                                    UmengEventTracker.getInstance().trackEventWithError(UmengEventTracker.txAuthSuccess, "新版认证成功", "UID:" + UserSession.getInstance().getUserid() + ";时间:" + TimeUtil.getCurrentTime() + "订单号:" + bean.orderNo);
                                    Logger.record("实名日志","腾讯SDK，刷脸成功 ,bean.orderNo:"+bean.orderNo);
                                    Logger.info("刷脸成功! truthMan:+"+ truthMan+",bean.orderNo:"+bean.orderNo+",Sign=" + result.getSign() + "; liveRate=" + result.getLiveRate() + "; similarity=" + result.getSimilarity());
                                    if(listener!=null) {
                                        // With the default truthMan of true the listener receives
                                        // 2; after setTruthMan(false) it receives 1.
                                        listener.onVerifySuccess(truthMan?2:1,bean.orderNo, bean.orderNo);
                                    }
                                    UmengEventTracker.getInstance().trackTencentAuth();
                                    FaceVerifyActivity.failCount = 0;
                                } else {

                                    FaceVerifyError error = result.getError();
                                    if (error != null) {
                                        UmengEventTracker.getInstance().trackEventWithError(UmengEventTracker.txAuthFail, "新版认证失败", "UID:" + UserSession.getInstance().getUserid() + ";" + AppInstallUtils.getVersionName(MiChatApplication.getInstance()) + ";"+AppInstallUtils.getChannel(MiChatApplication.getInstance())+";时间:" + TimeUtil.getCurrentTime() + ";订单号:" + bean.orderNo + ";错误码=" + error.getCode()
                                                + ";错误信息=" + error.getReason());
                                        Logger.record("实名日志","腾讯SDK，刷脸失败。orderNo："+bean.orderNo+" ;code= " + error.getCode() + " ;reason=" + error.getReason());
                                        Logger.info("刷脸失败! truthMan:"+ truthMan+",bean.orderNo:"+bean.orderNo+",domain=" + error.getDomain() + " ;code= " + error.getCode() + " ;desc=" + error.getDesc() + ";reason="+error.getReason());

                                        // Comparison-server failures also log the live rate and
                                        // similarity before the common failure handling.
                                        if (TextUtils.equals(error.getDomain(), "WBFaceErrorDomainCompareServer")) {
                                            Logger.info("对比失败，liveRate=" + result.getLiveRate() + "; similarity=" + result.getSimilarity());
                                        }
                                        // The counting rule matches the login failure: only these
                                        // two codes increment failCount, and every non-null error
                                        // is posted as a FaceVerifyFailEvent.
                                        if (TextUtils.equals("66660010", error.getCode()) || TextUtils.equals("66660004", error.getCode())) {
                                            FaceVerifyActivity.failCount++;
                                        }
                                        EventBus.getDefault().post(new FaceVerifyFailEvent(error.getDesc(),error.getCode()));
                                    } else {
                                        Logger.info("sdk返回error为空！");
                                    }
                                }
                            } else {
                                // A null result is only logged, and neither the listener nor the
                                // event bus is told.
                                Logger.info("sdk返回结果为空！");
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building the input or calling initSdk are only logged, and
            // the caller gets no toast, event or callback.
            Logger.info("openCloudFaceService,e:"+e.getMessage());
        }

    }

    /**
     * The listener must be set before verification finishes for a success to be delivered; setting
     * it replaces any earlier listener.
     */
    public void setListener(FaceVerifyListener listener) {
        this.listener = listener;
    }

    /**
     * Affects the type code of the next success delivered, because the value is read when the SDK
     * finishes.
     */
    public void setTruthMan(boolean truthMan) {
        this.truthMan = truthMan;
    }
}

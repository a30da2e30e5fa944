/*
 * Receives WeChat login and share results. onCreate registers the app ID and hands the launching
 * intent to the SDK, which calls back onResp. onResp picks a toast from the error code and from
 * whether the response is a share or a login. It then posts an EventBus event through
 * postResultEvent, or through handleAuthResp for codes it does not list. Login results go out as
 * AuthEvent with the authorization code, share results as ShareResultEvent with "success" or
 * "fail" plus the transaction, and any other type as AuthEvent.Empty.
 */
package com.dravidor.shuiguotongcheng.wxapi;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dravidor.shuiguotongcheng.R;

import org.greenrobot.eventbus.EventBus;

import unnamed.Logger;
import unnamed.ShareResultEvent;
import unnamed.ChannelConfig;
import unnamed.ToastUtil2;
import unnamed.AuthEvent;

/**
 * 处理wx登录回调界面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Compared with resp.getType() to tell login responses from share responses; any other type
     * ends in an AuthEvent.Empty.
     */
    private static final int LOGIN_TYPE = 1;
    private static final int SHARE_TYPE = 2;
    private IWXAPI wxApi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(WXEntryActivity.this, ChannelConfig.WX_APP_ID, true);
        // The API object is built and registered with the app ID before the intent is parsed;
        // handleIntent then dispatches the result to onReq or onResp on this activity.
        wxApi.registerApp(ChannelConfig.WX_APP_ID);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Example: a share the user cancels has errCode ERR_USER_CANCEL, so it shows 分享取消, and
        // postResultEvent sends ShareResultEvent("fail") because the code is not 0.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                ToastUtil2.show(getString(R.string.errcode_unsupported));
                postResultEvent(resp);
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (SHARE_TYPE == resp.getType()) {
                    ToastUtil2.show("分享成功");
                } else {
                    ToastUtil2.show("登录成功");
                }
                postResultEvent(resp);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (SHARE_TYPE == resp.getType()) {
                    ToastUtil2.show("分享取消");
                } else {
                    ToastUtil2.show("登录取消");
                }
                postResultEvent(resp);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (SHARE_TYPE == resp.getType()) {
                    ToastUtil2.show("分享失败");
                } else {
                    ToastUtil2.show("登录失败");
                }
                postResultEvent(resp);
                break;
            // Codes not listed above get no toast; handleAuthResp only posts the event.
            default:
                handleAuthResp(resp);
                break;
        }
        // Finishing after every response means the activity stays open only long enough to relay
        // one result.
        finish();
    }


    private void handleAuthResp(BaseResp resp) {
        switch (resp.getType()) {
            case LOGIN_TYPE:
                String openId = resp.openId;
                String code = ((SendAuth.Resp) resp).code;
                // Unlike postResultEvent, this path also logs errStr, errCode, transaction and
                // openId before posting the code.
                Logger.log(
                        "code received" +
                        "---errStr=" + resp.errStr +
                        "---errCode=" + resp.errCode +
                        "---transaction=" + resp.transaction +
                        "---openId=" + resp.openId
                );
                EventBus.getDefault().post(new AuthEvent(code));
                return;

            case SHARE_TYPE:

                // Share results with an unlisted code count as "fail".
                EventBus.getDefault().post(new ShareResultEvent("fail", resp.transaction));
                return;
            default:
                EventBus.getDefault().post(new AuthEvent.Empty());
                return;
        }
    }

    private void postResultEvent(BaseResp resp) {
        switch (resp.getType()) {
            case LOGIN_TYPE:
                String code = ((SendAuth.Resp) resp).code;
                Logger.log("code received");
                EventBus.getDefault().post(new AuthEvent(code));
                return;
            case SHARE_TYPE:
                // 0 is ERR_OK, so only a successful share reports "success"; cancelled, denied and
                // unsupported shares report "fail".
                if (resp.errCode == 0) {
                    //发送成功
                    EventBus.getDefault().post(new ShareResultEvent("success", resp.transaction));
                } else {
                    EventBus.getDefault().post(new ShareResultEvent("fail", resp.transaction));
                }
                return;
            default:
                EventBus.getDefault().post(new AuthEvent.Empty());
                return;
        }

    }
}

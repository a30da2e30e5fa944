/*
 * Relays WeChat Pay results to the listener held by BrowserHelper. onCreate sets up the SDK with
 * the app ID and parses the launching intent, and onNewIntent sends later intents down the same
 * path; both end in onResp. Only pay responses are handled: success passes the PayResp to
 * onSuccess, a user cancel calls onCancel, and every other code goes to onError, after which the
 * activity finishes.
 */
package com.dravidor.shuiguotongcheng.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dravidor.shuiguotongcheng.R;

import unnamed.WxPayListener;
import unnamed.BrowserHelper;
import unnamed.ChannelConfig;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        wxApi = WXAPIFactory.createWXAPI(WXPayEntryActivity.this, ChannelConfig.WX_APP_ID, true);
        wxApi.registerApp(ChannelConfig.WX_APP_ID);

        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent now being handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        int type = resp.getType();
        // Responses of other types are ignored and do not finish the activity.
        if (ConstantsAPI.COMMAND_PAY_BY_WX == type) {
            // The listener is read when the response arrives; if none is set, or the response is
            // not a PayResp, the result is dropped but the activity still finishes.
            WxPayListener listener = BrowserHelper.getPayListener();
            int errCode = resp.errCode;
            switch (errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    if (null != listener && resp instanceof PayResp) {
                        listener.onSuccess((PayResp) resp);
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    if (null != listener && resp instanceof PayResp) {
                        listener.onCancel();
                    }
                    break;
                default:
                    if (null != listener && resp instanceof PayResp) {
                        listener.onError(errCode);
                    }
                    break;
            }
            finish();
        }
    }
}

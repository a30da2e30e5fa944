package unnamed;

import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * Told how a WeChat payment ended: WeChat missing, paid, cancelled, or failed with WeChat's error
 * code.
 */
public interface WxPayListener {

    void onNotInstalled();

    void onSuccess(PayResp resp);

    void onCancel();

    void onError(int errCode);
}

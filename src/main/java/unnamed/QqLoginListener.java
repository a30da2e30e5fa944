package unnamed;

import com.tencent.tauth.Tencent;

/**
 * Told the result of a QQ sign-in.
 */
public interface QqLoginListener {

    void onSuccess(String accessToken, String openId, Tencent mTencent);

    void onFail();

    void onCancel();
}

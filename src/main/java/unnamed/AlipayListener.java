package unnamed;

/**
 * Told the result status and message of an Alipay payment.
 */
public interface AlipayListener {

    void onResult(String resultStatus, String message);
}

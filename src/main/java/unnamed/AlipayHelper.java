package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays an order through the Alipay SDK: the order string goes to PayTask off the main thread and
 * the listener hears, on the main thread, the result status ("9000" is paid) and its message.
 */
public class AlipayHelper {

    public static void pay(Activity activity, String orderInfo, AlipayListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            main.post(() -> listener.onResult(result.get("resultStatus"), result.get("memo")));
        }).start();
    }
}

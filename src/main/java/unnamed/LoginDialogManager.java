package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * The sign-in dialog: sign in with QQ or WeChat. The phone steps (binding a phone, finding or
 * checking an account by phone) are not part of this build; asking for one is logged.
 */
public class LoginDialogManager {

    private static final LoginDialogManager instance = new LoginDialogManager();

    private AlertDialog dialog;

    public static LoginDialogManager getInstance() {
        return instance;
    }

    /** The dialog; qqLogin runs on "QQ登录", wechatLogin on "微信登录". */
    public void show(Activity activity, View.OnClickListener qqLogin, View.OnClickListener wechatLogin) {
        dismiss();
        dialog = new AlertDialog.Builder(activity)
                .setTitle("登录")
                .setMessage("选择登录方式")
                .setPositiveButton("QQ登录", (d, which) -> qqLogin.onClick(null))
                .setNegativeButton("微信登录", (d, which) -> wechatLogin.onClick(null))
                .create();
        dialog.show();
    }

    /** The dialog for an account that must bind a phone before it goes on. */
    public void show(Activity activity) {
        showBindPhoneDialog(activity);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public void showBindPhoneDialog(Context context) {
        Logger.w("LoginDialogManager", "binding a phone is not in this build");
    }

    public void verifyAccountByPhone(Context context) {
        Logger.w("LoginDialogManager", "checking an account by phone is not in this build");
    }

    public void findAccountByPhone(Context context) {
        Logger.w("LoginDialogManager", "finding an account by phone is not in this build");
    }
}

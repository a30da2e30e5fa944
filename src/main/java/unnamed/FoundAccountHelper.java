package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.mm.michat.login.entity.UserSession;

import org.greenrobot.eventbus.EventBus;

/**
 * Offers to sign in to an account the server found for this device: on the user's yes, the
 * account becomes the session's and a LoginEvent("login") tells the screens.
 */
public class FoundAccountHelper {

    private static final FoundAccountHelper instance = new FoundAccountHelper();

    public static FoundAccountHelper getInstance() {
        return instance;
    }

    public void showFoundAccount(Context context, String nickname, String headpho, String userid, String usersig,
                                 String password, String age, String sex, String username) {
        new AlertDialog.Builder(context)
                .setTitle("找到您的账号")
                .setMessage(nickname + "（ID：" + username + "）")
                .setPositiveButton("登录此账号", (dialog, which) -> {
                    UserSession session = UserSession.getInstance();
                    session.saveUserid(userid);
                    session.saveUserSig(usersig);
                    session.savePassword(password);
                    session.saveNickname(nickname);
                    session.saveSelfHeadpho(headpho);
                    session.saveAge(age);
                    session.saveUserSex(sex);
                    EventBus.getDefault().post(new LoginEvent("login"));
                })
                .setNegativeButton("取消", null)
                .show();
    }
}

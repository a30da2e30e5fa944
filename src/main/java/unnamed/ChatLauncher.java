package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.home.params.OtherUserInfoReqParam;

/**
 * Opens the chat with a user, or the user's profile from a chat entry point. The source names the
 * screen it was opened from.
 */
public class ChatLauncher {

    /** The chat with the user. */
    public static void openChat(Activity activity, OtherUserInfoReqParam user, String source) {
        activity.startActivity(new Intent(activity, MiChatActivity.class).putExtra(MiChatActivity.PERSONAL_INFO, user));
    }

    public static void startChat(Activity activity, OtherUserInfoReqParam user, String source) {
        openChat(activity, user, source);
    }

    /** The user's profile. */
    public static void openUserInfo(Activity activity, OtherUserInfoReqParam user, String source) {
        Navigator.openUserInfo(activity, user.userid);
    }
}

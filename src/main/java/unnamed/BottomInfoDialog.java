/*
 * Shows a card for one user at the bottom of the screen, reusing the user card layout: its cancel
 * button becomes a profile link and its confirm button a follow button. onCreate wires both
 * buttons at once, then asks the server for the user's info. When the answer arrives it fills in
 * the picture, name, profile line and signature; until then the card shows the layout's own
 * content. The follow state is set both from the info answer and from a successful follow.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.home.params.OtherUserInfoReqParam;

/**
 * The card of a user on a dating room's seat, at the bottom of the screen: their picture, name,
 * age and area and their signature, loaded from the server, with buttons to open their profile
 * and to follow them.
 */
public class BottomInfoDialog extends Dialog {

    /**
     * The only constructor value the card keeps; both buttons and the info request use it.
     */
    private final String userId;

    /** userId is the user on the seat; matchmakerId and roomId name the room they sit in. */
    public BottomInfoDialog(Context context, int themeResId, String userId, String matchmakerId, String roomId) {
        super(context, themeResId);
        this.userId = userId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h7c_user_card_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        TextView profile = findViewById(R.id.h7c_cancel);
        profile.setText(R.string.h7c_home_page);
        profile.setOnClickListener(v -> {
            dismiss();
            Navigator.openUserInfo(getContext(), userId);
        });
        final TextView follow = findViewById(R.id.h7c_confirm);
        follow.setText(R.string.h7c_follow);
        // The follow request goes out under the account manager's current page value; each tap
        // sends one, until a success disables the button.
        follow.setOnClickListener(v -> new FollowApi().follow(AccountManager2.getInstance().getCurrentPage(), userId,
                new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        follow.setText(R.string.h7c_followed);
                        // Disabling the button stops a second follow request for the same user.
                        follow.setEnabled(false);
                    }

                    @Override
                    public void onFail(int error, String message) {
                        ToastUtil2.show(message);
                    }
                }));
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.userid = userId;
        HomeApi.getInstance().getOtherUserInfo(param, new HttpCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam user) {
                Glide.with(getContext()).load(user.headpho).into((ImageView) findViewById(R.id.h7c_image));
                ((TextView) findViewById(R.id.h7c_title)).setText(user.nickname);
                ((TextView) findViewById(R.id.h7c_relation)).setText(
                        LiveDialogHelper.joinProfileInfo(user.age, user.height, user.area));
                ((TextView) findViewById(R.id.h7c_content)).setText(user.memotext);
                // TextUtils.equals is null-safe, so a missing isfollow leaves the button enabled;
                // only "Y" counts as already followed.
                if (TextUtils.equals("Y", user.isfollow)) {
                    follow.setText(R.string.h7c_followed);
                    follow.setEnabled(false);
                }
            }

            @Override
            public void onFail(int error, String message) {
                // Either failure only shows the server's message as a toast, and the card stays
                // open with what it already has.
                ToastUtil2.show(message);
            }
        });
    }
}

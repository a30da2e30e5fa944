package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mm.michat.home.params.OtherUserInfoReqParam;

/**
 * Loads a user's head into a view: from its address, or by user id from the profiles kept in
 * UserInfoCache; the default head of the user's sex stands in while loading and when there is none.
 */
public class AvatarLoader {

    public static void loadAvatar(String url, ImageView view, String sex) {
        int defaultHead = AvatarHelper.getDefaultAvatar(sex);
        Glide.with(view.getContext()).load(url).placeholder(defaultHead).error(defaultHead).dontAnimate().into(view);
    }

    public static void loadByUserId(String userId, ImageView view) {
        OtherUserInfoReqParam user = UserInfoCache.get(userId);
        if (user == null) {
            view.setImageResource(AvatarHelper.getDefaultAvatar(null));
        } else {
            loadAvatar(user.headpho, view, user.sex);
        }
    }
}

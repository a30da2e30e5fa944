/*
 * Each cell finds its three views once, in the constructor. setData then loads the photo with
 * Glide, sets the name, and builds the info line through info. It also replaces the click
 * listener, so a tap opens the bound user's profile through Navigator.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.home.entity.UserlistInfo;

/** A recommended user as a grid cell: photo, name, age and area; a tap opens the profile. */
public class UserGridViewHolder extends BaseViewHolder<UserlistInfo> {

    /**
     * Serves both as Glide's lifecycle owner and as the context handed to Navigator.
     */
    private final Activity activity;
    private final ImageView headImage;
    private final TextView nameText;
    private final TextView infoText;

    public UserGridViewHolder(ViewGroup parent, Activity activity) {
        super(parent, R.layout.h7b_item_user_grid);
        this.activity = activity;
        headImage = findView(R.id.h7b_iv_head);
        nameText = findView(R.id.h7b_tv_name);
        infoText = findView(R.id.h7b_tv_info);
    }

    @Override
    public void setData(final UserlistInfo user) {
        Glide.with(activity).load(user.headpho).into(headImage);
        nameText.setText(user.nickname);
        infoText.setText(info(user));
        // Set anew on each bind because the holder is reused; the listener captures the current
        // user, not an earlier one.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openUserInfo(activity, user.userid);
            }
        });
    }

    /** "25岁 | area", leaving out what is empty. */
    static String info(UserlistInfo user) {
        StringBuilder text = new StringBuilder();
        // An age of "0" is left out just as an empty one is. Age "25" with area "X" gives "25岁 |
        // X", age "0" gives just "X", and both empty give "".
        if (!TextUtils.isEmpty(user.age) && !"0".equals(user.age)) {
            text.append(user.age).append("岁");
        }
        if (!TextUtils.isEmpty(user.area)) {
            text.append(text.length() > 0 ? " | " : "").append(user.area);
        }
        return text.toString();
    }
}

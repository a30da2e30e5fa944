/*
 * Binds one UserlistInfo into a list row. The constructor inflates the row layout through the base
 * holder and looks up its four views once. setData runs each time the row shows a user: it fills
 * those views and sets a new click listener holding that user.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.home.entity.UserlistInfo;

/** A recommended user as a list row: photo, name, age and area, and signature; a tap opens the profile. */
public class UserLineViewHolder extends BaseViewHolder<UserlistInfo> {

    private final ImageView headImage;
    private final TextView nameText;
    private final TextView infoText;
    private final TextView signText;

    public UserLineViewHolder(ViewGroup parent) {
        super(parent, R.layout.h7b_item_user_line);
        headImage = findView(R.id.h7b_iv_head);
        nameText = findView(R.id.h7b_tv_name);
        infoText = findView(R.id.h7b_tv_info);
        signText = findView(R.id.h7b_tv_sign);
    }

    @Override
    public void setData(final UserlistInfo user) {
        Glide.with(getContext()).load(user.headpho).into(headImage);
        nameText.setText(user.nickname);
        // The age-and-area text comes from UserGridViewHolder.info, so grid rows and line rows
        // word it the same way.
        infoText.setText(UserGridViewHolder.info(user));
        signText.setText(user.memotext);
        // A recycled row gets its listener replaced here, so a tap opens the user the row now
        // shows, not one it showed before.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openUserInfo(getContext(), user.userid);
            }
        });
    }
}

/*
 * Shows up to three ranked avatars, and loads each image only when its URL differs from the one
 * last stored on that avatar. showRankList walks the first three list entries and uses a view tag
 * on each avatar as a cache of the URL it shows. An empty tag marks a slot that is not yet shown,
 * and that case also sets the visibilities for the number of ranks. clearRankList hides everything
 * and empties the tags, so the next showRankList call reloads every slot.
 */
package com.mm.michat.collect.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;

import java.util.List;

import unnamed.LiveDialogHelper;

public class AdorationRankView extends RelativeLayout {
    private RelativeLayout firstLayout;
    private CircleImageView firstAvatar;
    private CircleImageView secondAvatar;
    private CircleImageView thirdAvatar;
    private ImageView firstBg;

    public AdorationRankView(Context context) {
        this(context, null);
    }

    public AdorationRankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdorationRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Returns "2" only for the exact string "girl" and "1" for anything else, including null; the
     * result is passed as the third argument of LiveDialogHelper.loadImageWithDefault.
     */
    private String toSexCode(String sex) {
        return "girl".equals(sex) ? "2" : "1";
    }

    private void initViews(Context context) {
        // Inflating with this as root attaches the layout to the view, so findViewById on the
        // returned view finds the child views.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_adoration_rank, this);
        firstLayout = (RelativeLayout) view.findViewById(R.id.rl_first);
        firstAvatar = (CircleImageView) view.findViewById(R.id.cir_first);
        secondAvatar = (CircleImageView) view.findViewById(R.id.cir_second);
        thirdAvatar = (CircleImageView) view.findViewById(R.id.cir_third);
        firstBg = (ImageView) view.findViewById(R.id.iv_first_bg);
    }

    /**
     * 展示排行榜前三的头像，头像有变化时更新对应的圆头像
     */
    public void showRankList(List<String> rank) {
        // A null or empty list changes nothing, so clearRankList is the way to hide the ranks.
        // Entries past the third are read by the loop but match no slot.
        if (rank != null && rank.size() != 0) {
            for (int i = 0; i < rank.size(); i++) {
                String avatar = rank.get(i);
                if (i == 0) {
                    String oldAvatar = (String) firstAvatar.getTag(R.id.cir_first);
                    // Empty tag means this slot is newly shown, so visibilities are set here and
                    // later iterations can widen them. E.g. two URLs on a cleared view: i == 0
                    // shows the first layout and hides the others, then i == 1 shows the second
                    // avatar and keeps the third INVISIBLE.
                    if (TextUtils.isEmpty(oldAvatar)) {
                        firstLayout.setVisibility(View.VISIBLE);
                        secondAvatar.setVisibility(View.GONE);
                        thirdAvatar.setVisibility(View.GONE);
                        String firstAvatarUrl = rank.get(0);
                        LiveDialogHelper.loadImageWithDefault(firstAvatarUrl, firstAvatar, toSexCode(firstAvatarUrl));
                        firstAvatar.setTag(R.id.cir_first, firstAvatarUrl);
                    } else if (!oldAvatar.equals(avatar)) {
                        LiveDialogHelper.loadImageWithDefault(avatar, firstAvatar, toSexCode(avatar));
                        firstAvatar.setTag(R.id.cir_first, avatar);
                    }
                } else if (i == 1) {
                    String oldAvatar = (String) secondAvatar.getTag(R.id.cir_second);
                    if (TextUtils.isEmpty(oldAvatar)) {
                        firstLayout.setVisibility(View.VISIBLE);
                        secondAvatar.setVisibility(View.VISIBLE);
                        thirdAvatar.setVisibility(View.INVISIBLE);
                        String secondUrl = rank.get(1);
                        LiveDialogHelper.loadImageWithDefault(secondUrl, secondAvatar,
                                toSexCode(secondUrl));
                        secondAvatar.setTag(R.id.cir_second, secondUrl);
                    } else if (!oldAvatar.equals(avatar)) {
                        LiveDialogHelper.loadImageWithDefault(avatar, secondAvatar, toSexCode(avatar));
                        secondAvatar.setTag(R.id.cir_second, avatar);
                    }
                } else if (i == 2) {
                    String oldAvatar = (String) thirdAvatar.getTag(R.id.cir_third);
                    if (TextUtils.isEmpty(oldAvatar)) {
                        firstLayout.setVisibility(View.VISIBLE);
                        secondAvatar.setVisibility(View.VISIBLE);
                        thirdAvatar.setVisibility(View.VISIBLE);
                        String thirdUrl = rank.get(2);
                        LiveDialogHelper.loadImageWithDefault(thirdUrl, thirdAvatar,
                                toSexCode(thirdUrl));
                        thirdAvatar.setTag(R.id.cir_third, thirdUrl);
                    } else if (!oldAvatar.equals(avatar)) {
                        LiveDialogHelper.loadImageWithDefault(avatar, thirdAvatar, toSexCode(avatar));
                        thirdAvatar.setTag(R.id.cir_third, avatar);
                    }
                }
            }
            // Trims the slots past the end of the list and empties their tags, so a later, longer
            // list takes the first-display branch again. E.g. going from three URLs to one: the
            // third and the second become GONE and both tags become empty.
            if (rank.size() < 3) {
                // With two entries INVISIBLE keeps the third slot's space in the row; with one
                // entry GONE removes it.
                thirdAvatar.setVisibility(rank.size() == 2 ? View.INVISIBLE : View.GONE);
                thirdAvatar.setTag(R.id.cir_third, "");
            }
            if (rank.size() < 2) {
                secondAvatar.setVisibility(View.GONE);
                secondAvatar.setTag(R.id.cir_second, "");
            }
        }
    }

    /**
     * 清除排行榜的头像
     */
    public void clearRankList() {
        firstLayout.setVisibility(View.GONE);
        secondAvatar.setVisibility(View.GONE);
        thirdAvatar.setVisibility(View.GONE);
        // Empty tags make the next showRankList treat every slot as new, which reloads the images
        // and restores visibility.
        firstAvatar.setTag(R.id.cir_first, "");
        secondAvatar.setTag(R.id.cir_second, "");
        thirdAvatar.setTag(R.id.cir_third, "");
    }
}

/*
 * Binds one user record to a matchmaking card in a list: it picks and loads an avatar, builds a
 * partner-requirement line and a basic-info line, collects profile tags into a flow layout, and
 * wires the click handlers. The constructor looks up the child views once, and setData is then
 * called for each record shown, setting text, visibility and listeners again for that record. The
 * pageType given at construction decides, at click time, whether a card or tag tap opens the
 * profile from the whole record or by another route. avatarUrl, set in setData, is read later by
 * those handlers.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Priority;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zhy.view.flowlayout.TagAdapter;

public class BlindDateViewHolder extends BaseViewHolder<UserlistInfo> {
    /**
     * Each setData call sets this to the URL it actually loads, or to empty; the tap handlers read
     * it later so the profile screen gets the same avatar.
     */
    public String avatarUrl = "";
    public LinearLayout marryTimeLayout;
    public TextView marryTimeText;
    public RoundButton realNameButton;
    public LinearLayout realVerifyLayout;
    public LinearLayout sayHiLayout;
    public LinearLayout sayHiLayoutAlt;

    public CardView rootView;
    public TextView introduceText;
    public TextView checkMoreText;
    public ImageView headImage;
    public TextView nameText;
    public TextView infoText;
    public TagFlowLayout flowLayout;
    /**
     * Only compared with "1": that value sends card and tag taps to the route that takes the whole
     * record; any other value, including null, uses the gotoUrl or id-based route.
     */
    private String pageType;

    public BlindDateViewHolder(ViewGroup parent, String pageType) {
        super(parent, R.layout.item_blind_date_angle);

        realNameButton = (RoundButton) findView(R.id.rb_real_name);
        realVerifyLayout = (LinearLayout) findView(R.id.ll_real_verify);
        marryTimeLayout = (LinearLayout) findView(R.id.ll_marry_time);
        marryTimeText = (TextView) findView(R.id.tv_marry_time);

        rootView = (CardView) findView(R.id.root_view);

        introduceText = (TextView) findView(R.id.tv_introduce);
        checkMoreText = (TextView) findView(R.id.tv_check_more);
        headImage = (ImageView) findView(R.id.iv_head);
        nameText = (TextView) findView(R.id.tv_name);
        infoText = (TextView) findView(R.id.tv_info);
        flowLayout = (TagFlowLayout) findView(R.id.flow_layout);
        sayHiLayout = (LinearLayout) findView(R.id.ll_say_hi);
        sayHiLayoutAlt = (LinearLayout) findView(R.id.ll_say_hi);

        this.pageType = pageType;
    }

    /**
     * True only for an exact match with one of two fixed phrases; such requirement values are left
     * out of the introduction, just like empty ones. A null argument returns false because equals
     * is called on the literals.
     */
    private boolean isNoLimit(String str) {
        if ("不限".equals(str) || "都可以".equals(str)) {
            return true;
        }
        return false;
    }

    @Override
    public void setData(final UserlistInfo userInfo) {
        Log.i("ViewHolder", "position" + getDataPosition());
        // Avatar source order is midleheadpho, then headpho, else empty. Example: midleheadpho
        // empty and headpho set gives headpho.
        if (!StringUtils.isEmpty(userInfo.midleheadpho)) {
            avatarUrl = userInfo.midleheadpho;
        } else if (!StringUtils.isEmpty(userInfo.headpho)) {
            avatarUrl = userInfo.headpho;
        } else {
            avatarUrl = "";
        }

        // With a URL, the sex-based default is only the error fallback; with none, the default is
        // loaded directly. Both branches start a new load into the same image view.
        if (!StringUtils.isEmpty(avatarUrl)) {
            Glide.with(headImage.getContext())
                    .load(avatarUrl)
                    .priority(Priority.HIGH)
                    .error(AvatarHelper.getDefaultAvatar(userInfo.sex))
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(headImage);
        } else {
            Glide.with(headImage.getContext())
                    .load(AvatarHelper.getDefaultAvatar(userInfo.sex))
                    .dontAnimate()
                    .into(headImage);
        }

        // Falls back to usernum when the nickname is empty.
        if (!StringUtils.isEmpty(userInfo.nickname)) {
            nameText.setText(userInfo.nickname);
        } else {
            nameText.setText(userInfo.usernum);
        }

        // Builds the requirement line. Age, height, area, car and house entries end in "；";
        // income does not. Example: reg_age "25-30", reg_area "A", sex "2", reg_income "B" gives
        // "年龄25-30；现居A；收入区间B".
        StringBuilder introduceSb = new StringBuilder();
        if (!TextUtils.isEmpty(userInfo.reg_age) && !isNoLimit(userInfo.reg_age)) {
            introduceSb.append("年龄");
            introduceSb.append(userInfo.reg_age);
            introduceSb.append("；");
        }
        if (!TextUtils.isEmpty(userInfo.reg_height) && !isNoLimit(userInfo.reg_height)) {
            introduceSb.append("身高");
            introduceSb.append(userInfo.reg_height);
            introduceSb.append("；");
        }
        if (!TextUtils.isEmpty(userInfo.reg_area)) {
            introduceSb.append("现居");
            introduceSb.append(userInfo.reg_area);
        }
        // This separator follows the area entry whenever an area was written, so the next entry
        // is never joined straight onto the area text.
        if (!TextUtils.isEmpty(userInfo.reg_area)) {
            introduceSb.append("；");
        }
        if (!TextUtils.isEmpty(userInfo.reg_car) && !isNoLimit(userInfo.reg_car)) {
            introduceSb.append("必须买车");
            introduceSb.append(userInfo.reg_car);
            introduceSb.append("；");
        }
        if (!TextUtils.isEmpty(userInfo.reg_house) && !isNoLimit(userInfo.reg_house)) {
            introduceSb.append(userInfo.reg_house);
            introduceSb.append("；");
        }
        if (!TextUtils.isEmpty(userInfo.reg_income) && !isNoLimit(userInfo.reg_income)) {
            introduceSb.append("收入区间");
            introduceSb.append(userInfo.reg_income);
        }

        introduceText.setText(introduceSb.toString());
        // Show "check more" only when the last line of the introduction is ellipsized
        introduceText.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int ellipsisCount = introduceText.getLayout().getEllipsisCount(introduceText.getLineCount() - 1);
                    if (ellipsisCount > 0) {
                        checkMoreText.setVisibility(View.VISIBLE);
                    } else {
                        checkMoreText.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }
        });


        // Tags appear in the order they are added below: marriage, hometown, income, education,
        // work, house, car, then personality labels.
        List<String> tags = new ArrayList<>();
        String marriage = "";
        StringBuilder basicInfoSb = new StringBuilder();
        if (!TextUtils.isEmpty(userInfo.age)) {
            basicInfoSb.append(userInfo.age).append("岁");
        }
        // A non-empty marital_status text takes precedence over the married code. Codes 1 and 3
        // map to the same text, and any other code adds no marriage tag.
        if (!StringUtils.isEmpty(userInfo.marital_status)) {
            marriage = userInfo.marital_status;
        } else if ("1".equals(userInfo.married)) {
            marriage = "单身";
        } else if ("2".equals(userInfo.married)) {
            marriage = "已婚";
        } else if ("3".equals(userInfo.married)) {
            marriage = "单身";
        } else if ("4".equals(userInfo.married)) {
            marriage = "恋爱中";
        }

        if (!TextUtils.isEmpty(marriage)) {
            tags.add(marriage);
        }

        if (!TextUtils.isEmpty(userInfo.hometown)) {
            tags.add("家乡：" + userInfo.hometown);
        }

        // Area and height are appended only when the buffer already holds more than one character.
        // Here that means the age entry was written, since age plus its one-character suffix is at
        // least two characters. Example: age "28", area "X", height "170" gives "28岁 | X | 170cm";
        // with no age, infoText is empty.
        if (!StringUtils.isEmpty(userInfo.area) && basicInfoSb.length() > 1) {
            basicInfoSb.append(" | ").append(userInfo.area);
        }
        if (!StringUtils.isEmpty(userInfo.height) && basicInfoSb.length() > 1) {
            basicInfoSb.append(" | ").append(userInfo.height).append("cm");
        }
        infoText.setText(basicInfoSb.toString());

        if (!StringUtils.isEmpty(userInfo.income)) {
            tags.add("月收入：" + userInfo.income);
        }
        if (!StringUtils.isEmpty(userInfo.education)) {
            tags.add("学历：" + userInfo.education);
        }
        if (!StringUtils.isEmpty(userInfo.work)) {
            tags.add("职业：" + userInfo.work);
        }

        if (!StringUtils.isEmpty(userInfo.marry_time)) {
            marryTimeLayout.setVisibility(View.VISIBLE);
            marryTimeText.setText(userInfo.marry_time);
        } else {
            marryTimeLayout.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(userInfo.have_house)) {
            tags.add(userInfo.have_house);
        }

        if (!StringUtils.isEmpty(userInfo.have_car)) {
            tags.add(userInfo.have_car);
        }

        // The label is a "|"-separated list. Its last character is dropped before the separators
        // become "、", so "A|B|" becomes "A、B". A one-character label gives a tag with nothing
        // after its prefix, and any exception skips only this tag.
        try {
            if (!StringUtils.isEmpty(userInfo.label)) {
                String label = userInfo.label;
                tags.add("性格：" + label.substring(0, label.length() - 1).replace("|", "、"));
            }
        } catch (Exception e) {
        }

        // A new adapter is built on each bind from this record's tags. Each tag view is inflated
        // without being attached, and the flow layout adds it.
        if (tags.size() > 0) {
            flowLayout.setVisibility(View.VISIBLE);
            flowLayout.setAdapter(new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(BlindDateViewHolder.this.getContext())
                            .inflate(R.layout.label_item_blind_angle, flowLayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
            flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Same routing as the card tap below; this handler returns false.
                    if ("1".equals(pageType)) {
                        Navigator.openWithUserInfo(BlindDateViewHolder.this.getContext(), userInfo);
                    } else {
                        if (TextUtils.isEmpty(userInfo.gotoUrl)) {
                            OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                            param.userid = userInfo.userid;
                            param.midleheadpho = avatarUrl;
                            param.cover_url = userInfo.cover_url;
                            param.jump_index = userInfo.pfc;
                            Navigator.openOtherUserInfo("", BlindDateViewHolder.this.getContext(), param);
                        } else {
                            UrlRouter.handleUrl(userInfo.gotoUrl, BlindDateViewHolder.this.getContext());
                        }
                    }
                    return false;
                }
            });
        } else {
            // Clearing the listener means no earlier record's tag handler stays attached to a
            // reused holder.
            flowLayout.setVisibility(View.GONE);
            flowLayout.setOnTagClickListener(null);
        }

        // Both say-hi handlers open a chat with this user and pass the "marriage" source. The cast
        // requires the holder's context to be an Activity; with any other context the tap throws
        // ClassCastException.
        sayHiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                param.userid = userInfo.userid;
                ChatLauncher.startChat((Activity) BlindDateViewHolder.this.getContext(), param, "marriage");
            }
        });

        sayHiLayoutAlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                param.userid = userInfo.userid;
                ChatLauncher.startChat((Activity) BlindDateViewHolder.this.getContext(), param, "marriage");
            }
        });

        // Card tap: pageType "1" passes the whole record. Otherwise a non-empty gotoUrl is routed
        // as a URL, and only when it is empty is a request built from userid, the avatar picked in
        // setData, cover_url and pfc.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(pageType)) {
                    Navigator.openWithUserInfo(BlindDateViewHolder.this.getContext(), userInfo);
                } else {
                    if (TextUtils.isEmpty(userInfo.gotoUrl)) {
                        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                        param.userid = userInfo.userid;
                        param.midleheadpho = avatarUrl;
                        param.cover_url = userInfo.cover_url;
                        param.jump_index = userInfo.pfc;
                        Navigator.openOtherUserInfo("", BlindDateViewHolder.this.getContext(), param);
                    } else {
                        UrlRouter.handleUrl(userInfo.gotoUrl, BlindDateViewHolder.this.getContext());
                    }

                }
            }
        });
    }
}

/*
 * Binds one feed post (a TrendsModel) into a list row: author avatar and name, an age and area
 * line, the text, a picture grid, like and comment counts, a topic tag, an optional live or dating
 * entry, and controls that depend on who is viewing. setData compares the post with the signed-in
 * session to set isSelf (the viewer wrote the post) and isSameSex. Those flags, with isFollowed,
 * live in fields that the click listeners read at tap time, so they reflect the item bound most
 * recently. Taps lead to navigation, share, report and delete dialogs, or follow and like
 * requests. The network callbacks update both the model and the views, and follow and delete
 * results are also posted on EventBus for other parts of the app.
 */
package com.mm.michat.collect.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.bumptech.glide.Priority;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.collect.activity.MyselfUserInfoforXianqinActivity;
import com.mm.michat.collect.widget.NewMultiImageView;
import com.mm.michat.collect.widget.more.ExpandableTextView;
import com.mm.michat.collect.widget.musicmove.SLoadingIndicatorView;
import com.mm.michat.common.share.TrendShareNewBottomDialog;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.TrendsModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountManager2;
import unnamed.AlertDialogBuilder;
import unnamed.AvatarHelper;
import unnamed.BaseViewHolder;
import unnamed.BottomListDialog;
import unnamed.ChatLauncher;
import unnamed.ClickUtil;
import unnamed.DensityUtils;
import unnamed.FollowApi;
import unnamed.FollowEvents;
import unnamed.HomeApi;
import unnamed.HttpCallback;
import unnamed.LiveDialogHelper;
import unnamed.Navigator;
import unnamed.StringUtils;
import unnamed.ToastUtil2;
import unnamed.TrendEvents;
import unnamed.UrlRouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * The list reuses one instance for many items, so setData usually sets a view in both branches of
 * a check, for example VISIBLE and GONE, or a listener and null, so no state is left over from the
 * previous item.
 */
public class DynamicPhotoViewHolder extends BaseViewHolder<TrendsModel> {
    /**
     * Written into trend.share.scene and passed as the source tag each time a share dialog opens
     * from this row, from the share button or from the more menu.
     */
    public String shareScene = "trends";

    /**
     * Each annotated field is also assigned explicitly with findView in the constructor, so the
     * references are set as soon as the constructor returns.
     */
    @BindView(R.id.cirheadpho)
    public CircleImageView cirheadpho;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_seecount)
    public TextView tvSeecount;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.iv_delete)
    public ImageView ivDelete;
    @BindView(R.id.tv_follow)
    public TextView tvFollow;
    @BindView(R.id.tv_title)
    public ExpandableTextView tvTitle;
    @BindView(R.id.nine)
    public NewMultiImageView nine;
    @BindView(R.id.ll_reason)
    public LinearLayout llReason;
    @BindView(R.id.tv_reson)
    public TextView tvReson;
    @BindView(R.id.ll_useroperation)
    public LinearLayout llUseroperation;
    @BindView(R.id.sb_evaluationok)
    public ShineButton sbEvaluationok;
    @BindView(R.id.layout_evaluationok)
    public RelativeLayout layoutEvaluationok;
    @BindView(R.id.tv_evaluationok)
    public TextView tvEvaluationok;


    @BindView(R.id.rl_share)
    public RelativeLayout rl_share;
    @BindView(R.id.tv_share)
    public TextView tvShare;
    @BindView(R.id.iv_share)
    public ImageView ivShare;


    @BindView(R.id.tv_discuss_count)
    public TextView tv_discuss_count;
    @BindView(R.id.tv_live)
    public TextView tv_live;


    @BindView(R.id.iv_good)
    public ImageView iv_good;
    @BindView(R.id.ll_hello)
    public LinearLayout ll_hello;
    @BindView(R.id.rl_name_info)
    public RelativeLayout rl_name_info;
    @BindView(R.id.ll_discuss)
    public LinearLayout ll_discuss;
    @BindView(R.id.view_line)
    public View view_line;
    @BindView(R.id.tv_topic)
    public TextView tv_topic;

    @BindView(R.id.tv_info)
    public TextView tv_info;
    @BindView(R.id.iv_mask)
    public CircleImageView iv_mask;
    @BindView(R.id.ll_live)
    public LinearLayout ll_live;
    @BindView(R.id.music_move1)
    public SLoadingIndicatorView music_move1;
    @BindView(R.id.music_move2)
    public SLoadingIndicatorView music_move2;
    @BindView(R.id.layout_trendinfo)
    public LinearLayout layoutTrendinfo;
    @BindView(R.id.tv_trendpublishtime)
    public AppCompatTextView tvTrendpublishtime;
    @BindView(R.id.tv_trendpublishadress)
    public AppCompatTextView tvTrendpublishadress;
    @BindView(R.id.tv_trendpublishdistrict)
    public AppCompatTextView tvTrendpublishdistrict;

    /**
     * Row state that setData recomputes and the listeners read when tapped. isSameSex is assigned
     * only when trend.gender is non-empty, so an empty gender keeps the value from the item bound
     * before.
     */
    public boolean isSelf = false;
    public boolean isSameSex = false;
    public boolean isFollowed = false;

    /**
     * A client per holder: likeTrend and deleteTrend go through trendApi, follow and unfollow
     * through followApi.
     */
    private HomeApi trendApi = new HomeApi();
    private FollowApi followApi = new FollowApi();

    /**
     * Supplied by the adapter. fragmentManager hosts the share and report dialogs. activity
     * launches chat, video and picture screens, and its type decides whether the live entry and
     * the name-area behaviour change.
     */
    public FragmentManager fragmentManager;
    public String fromPage;
    public Activity activity;

    /**
     * The base constructor inflates item_dynamic_photo into parent and must run first, because
     * each findView below looks inside that inflated item.
     */
    public DynamicPhotoViewHolder(ViewGroup parent, FragmentManager fragmentManager, String fromPage,
            Activity activity) {
        super(parent, R.layout.item_dynamic_photo);

        this.fragmentManager = fragmentManager;
        this.fromPage = fromPage;
        this.activity = activity;

        cirheadpho = findView(R.id.cirheadpho);
        tvNickname = findView(R.id.tv_nickname);
        tvSeecount = findView(R.id.tv_seecount);
        ivMore = findView(R.id.iv_more);
        ivDelete = findView(R.id.iv_delete);
        tvFollow = findView(R.id.tv_follow);
        tvTitle = findView(R.id.tv_title);
        nine = findView(R.id.nine);
        llReason = findView(R.id.ll_reason);
        tvReson = findView(R.id.tv_reson);
        llUseroperation = findView(R.id.ll_useroperation);
        sbEvaluationok = findView(R.id.sb_evaluationok);
        layoutEvaluationok = findView(R.id.layout_evaluationok);
        sbEvaluationok = findView(R.id.sb_evaluationok);
        tvEvaluationok = findView(R.id.tv_evaluationok);


        rl_share = findView(R.id.rl_share);
        tvShare = findView(R.id.tv_share);
        ivShare = findView(R.id.iv_share);


        tv_discuss_count = findView(R.id.tv_discuss_count);
        tv_live = findView(R.id.tv_live);
        iv_good = findView(R.id.iv_good);
        ll_hello = findView(R.id.ll_hello);
        rl_name_info = findView(R.id.rl_name_info);
        ll_discuss = findView(R.id.ll_discuss);
        view_line = findView(R.id.view_line);
        tv_topic = findView(R.id.tv_topic);
        tv_info = findView(R.id.tv_info);
        iv_mask = findView(R.id.iv_mask);

        ll_live = findView(R.id.ll_live);
        music_move1 = findView(R.id.music_move1);
        music_move2 = findView(R.id.music_move2);

        layoutTrendinfo = findView(R.id.layout_trendinfo);
        tvTrendpublishtime = findView(R.id.tv_trendpublishtime);
        tvTrendpublishadress= findView(R.id.tv_trendpublishadress);
        tvTrendpublishdistrict= findView(R.id.tv_trendpublishdistrict);

    }

    public static String defaultValue = "0";
    /**
     * Theme id of the topic screen that shows this list, if any. A tag tap for the same theme does
     * nothing, so a topic page does not open itself again. With null, every non-empty theme_id
     * opens, because equals(null) is false.
     */
    private String currentThemeId;

    public void setCurrentThemeId(String currentThemeId) {
        this.currentThemeId = currentThemeId;
    }

    @Override
    public void setData(final TrendsModel trend) {
        if (!StringUtils.isEmpty(trend.gender)) {
            // A gender that matches the viewer's session gender marks the pair as same-sex. The
            // comment, follow and menu-follow handlers check this and refuse with a toast.
            isSameSex = trend.gender.equals(UserSession.getInstance().getUserSex());
        }
        // Decides which of the two control sets below is shown: own-post status and delete, or
        // greeting, follow and report.
        isSelf = trend.userid.equals(UserSession.getInstance().getUserid());
        tvEvaluationok.setText(trend.evaluationok);
        // Falls back to usernum when the nickname is empty.
        if (!StringUtils.isEmpty(trend.nickname)) {
            tvNickname.setText(trend.nickname);
        } else {
            tvNickname.setText(trend.usernum);
        }
        if (!StringUtils.isEmpty(trend.title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setContent(trend.title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // Writes "0" back into the model, so the text shown and any later read of trend.comments
        // agree.
        if (StringUtils.isEmpty(trend.comments)) {
            trend.comments = "0";
        }
        tv_discuss_count.setText(trend.comments);
        // Builds the info line. For example, age "25" and area "Shanghai" give "25岁 | Shanghai".
        // Age "0" counts as missing, so only "Shanghai" shows. With neither value the line is
        // hidden.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(trend.age) && !"0".equals(trend.age)) {
            sb.append(trend.age + "岁");
        }
        if (!TextUtils.isEmpty(trend.area)) {
            if (sb.length() != 0) {
                sb.append(" | ");
            }
            sb.append(trend.area);
        }
        if (sb.length() != 0) {
            tv_info.setText(sb);
            tv_info.setVisibility(View.VISIBLE);
        } else {
            tv_info.setVisibility(View.GONE);
        }

        // A real avatar url skips the memory cache but uses the disk cache, with HIGH priority. A
        // load error, or a null url, shows the default avatar for the gender.
        if (trend.smallheadpho != null) {
            Glide.with(cirheadpho.getContext()).load(trend.smallheadpho).priority(Priority.HIGH)
                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate().error(AvatarHelper.getDefaultAvatar(trend.gender)).into(cirheadpho);
        } else {
            Glide.with(cirheadpho.getContext()).load(AvatarHelper.getDefaultAvatar(trend.gender))
                    .dontAnimate().into(cirheadpho);
        }

        // The time slot shows onlineDes when present, otherwise timedes, otherwise nothing. A 4dp
        // right padding separates it from the district text when it shows text.
        if (StringUtils.isEmpty(trend.onlineDes)) {
            if (!StringUtils.isEmpty(trend.timedes)) {
                tvTrendpublishtime.setText(trend.timedes);
                tvTrendpublishtime.setPadding(0,0,DensityUtils.dp2px(getContext(),4f),0);
            } else {
                tvTrendpublishtime.setText("");
            }
        } else {
            tvTrendpublishtime.setText(trend.onlineDes);
            tvTrendpublishtime.setPadding(0,0,DensityUtils.dp2px(getContext(),4f),0);
        }
        // District and address follow the same pattern: empty input gives empty text rather than
        // hiding the view.
        if(!StringUtils.isEmpty(trend.dist)){
            tvTrendpublishdistrict.setText(trend.dist);
            tvTrendpublishdistrict.setPadding(0,0,DensityUtils.dp2px(getContext(),4f),0);
        }else {
            tvTrendpublishdistrict.setText("");
        }
        if(!StringUtils.isEmpty(trend.address)){
            tvTrendpublishadress.setText(trend.address);
        }else {
            tvTrendpublishadress.setText("");
        }
        // showLine is set per item by whoever builds the list, for example to draw a divider only
        // between certain rows.
        if (trend.showLine) {
            view_line.setVisibility(View.VISIBLE);
        } else {
            view_line.setVisibility(View.GONE);
        }
        // go_to_live takes precedence over go_to_dating, and the label text differs with the link
        // chosen. With neither link, url stays empty and the live entry is hidden below.
        String url = "";
        if (!TextUtils.isEmpty(trend.go_to_live)) {
            url = trend.go_to_live;
            tv_live.setText("看直播");
        } else if (!TextUtils.isEmpty(trend.go_to_dating)) {
            url = trend.go_to_dating;
            tv_live.setText("去围观");
        }
        // The badge mask, both animation views and the click-through appear only when there is a
        // link and the host is not MyselfUserInfoforXianqinActivity. The else branch clears the
        // listener so a reused row cannot open an old link.
        if (!TextUtils.isEmpty(url) && (!(activity instanceof MyselfUserInfoforXianqinActivity))) {
            iv_mask.setVisibility(View.VISIBLE);
            music_move1.setVisibility(View.VISIBLE);
            music_move2.setVisibility(View.VISIBLE);
            ll_live.setVisibility(View.VISIBLE);
            // A separate local is needed because the anonymous listener can only capture an
            // effectively final variable, and url is reassigned above.
            String finalUrl = url;
            ll_live.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.handleUrl(finalUrl, getContext());
                }
            });
        } else {
            iv_mask.setVisibility(View.GONE);
            ll_live.setVisibility(View.GONE);
            music_move1.setVisibility(View.GONE);
            music_move2.setVisibility(View.GONE);
            ll_live.setOnClickListener(null);
        }

        // The avatar uses the same link even on MyselfUserInfoforXianqinActivity, where the live
        // entry itself is hidden. Without a link it opens the author's profile. isFastDoubleClick,
        // keyed by view id, drops rapid repeat taps.
        String finalUrl = url;
        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastDoubleClick(v.getId())){
                    return;
                }
                if (!TextUtils.isEmpty(finalUrl)) {
                    UrlRouter.handleUrl(finalUrl, getContext());
                } else {
                    OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                    otherUserInfoReqParam.userid = trend.userid;
                    otherUserInfoReqParam.midleheadpho = trend.smallheadpho;
                    Navigator.openUserInfo("", getContext(),
                            otherUserInfoReqParam);
                }
            }
        });
        // On MyselfUserInfoforXianqinActivity the name area opens the post detail, passing
        // getAdapterPosition so the detail screen can refer back to this row. Elsewhere it follows
        // only go_to_live, not the dating link, and otherwise opens the profile.
        rl_name_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastDoubleClick(v.getId())){
                    return;
                }
                if (activity instanceof MyselfUserInfoforXianqinActivity) {
                    Navigator.openTrendDetail(getContext(),
                            trend.trendid,
                            getAdapterPosition(), trend.go_to_live, trend.theme_id, trend.theme_name);
                } else if (!TextUtils.isEmpty(trend.go_to_live)) {
                    UrlRouter.handleUrl(trend.go_to_live, getContext());
                } else {
                    OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                    otherUserInfoReqParam.userid = trend.userid;
                    otherUserInfoReqParam.midleheadpho = trend.smallheadpho;
                    Navigator.openUserInfo("",
                            getContext(),
                            otherUserInfoReqParam);
                }
            }
        });
        // Stamps the scene onto trend.share before the dialog is built from trend, so the share
        // carries this row's scene.
        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != trend) {
                    if (null != trend.share) {
                        trend.share.scene = shareScene;
                    }
                }
                TrendShareNewBottomDialog shareBottomDialog = new TrendShareNewBottomDialog(
                        getContext(), trend);
                shareBottomDialog.setSourceTag(shareScene);
                shareBottomDialog.showDialog(fragmentManager);
            }
        });
        // Own posts and same-sex viewers get a toast instead of the detail screen. Everyone else
        // opens the detail with the same arguments as the name area.
        tv_discuss_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelf) {
                    ToastUtil2.showToast("自己不能评论自己");
                    return;
                }
                if (isSameSex) {
                    ToastUtil2.showToast("同性之间不能评论");
                    return;
                }
                Navigator.openTrendDetail(getContext(),
                        trend.trendid,
                        getAdapterPosition(), trend.go_to_live, trend.theme_id, trend.theme_name);
            }
        });

        // The tag shows only when theme_name is non-empty. When hidden, its listener is removed so
        // a reused row does not keep an old topic.
        if (!TextUtils.isEmpty(trend.theme_name)) {
            tv_topic.setText(trend.theme_name);
            tv_topic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Needs a theme_id that differs from currentThemeId. For example, on the topic
                    // screen for theme "7", a tag for "7" does nothing, while a tag for "9" opens
                    // topic "9".
                    if (!TextUtils.isEmpty(trend.theme_id) && !trend.theme_id.equals(
                            currentThemeId)) {
                        Navigator.openTopic(getContext(),trend.theme_id, "", "", "");
                    }
                }
            });
            tv_topic.setVisibility(View.VISIBLE);
        } else {
            tv_topic.setVisibility(View.GONE);
            tv_topic.setOnClickListener(null);
        }

        // Own post: no greeting or follow, and ivMore leads to deletion. Status "0" (under review)
        // shows a fixed notice and hides the action bar, "1" hides the notice and shows the bar,
        // and "2" shows trend.reason. Any other status leaves llReason visible and the other two
        // views as they were.
        if (isSelf) {
            ivDelete.setVisibility(View.GONE);
            llReason.setVisibility(View.VISIBLE);
            ll_hello.setVisibility(View.GONE);
            ivMore.setVisibility(View.VISIBLE);
            tvFollow.setVisibility(View.GONE);

            // Clearing ll_hello stops a reused row from starting a chat with oneself. The like
            // area's listener cleared here is set again after this branch for every row.
            layoutEvaluationok.setOnClickListener(null);
            ll_hello.setOnClickListener(null);
            if ("0".equals(trend.status)) {
                llReason.setVisibility(View.VISIBLE);
                tvReson.setVisibility(View.VISIBLE);
                tvReson.setText("动态正在审核中...");
                llUseroperation.setVisibility(View.GONE);
            } else if ("1".equals(trend.status)) {
                llReason.setVisibility(View.GONE);
                tvReson.setVisibility(View.GONE);
                llUseroperation.setVisibility(View.VISIBLE);
            } else if ("2".equals(trend.status)) {
                llReason.setVisibility(View.VISIBLE);
                tvReson.setVisibility(View.VISIBLE);
                tvReson.setText(trend.reason);
                llUseroperation.setVisibility(View.GONE);
            }
            // ivDelete is GONE in both branches. Deletion is reached through ivMore's menu, which
            // calls the same deleteTrend.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteTrend(trend);
                }
            });
            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteMenu(trend);
                }
            });
        } else {
            // Another user's post: the action bar and greeting show, and the review notice is
            // hidden.
            ivDelete.setVisibility(View.GONE);
            llReason.setVisibility(View.GONE);
            llUseroperation.setVisibility(View.VISIBLE);
            ll_hello.setVisibility(View.VISIBLE);
            // The greeting opens a chat with the author, tagged with the source "trends". It does
            // nothing while LiveDialogHelper reports a blocking dialog.
            ll_hello.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LiveDialogHelper.isDialogBlocking()) {
                        return;
                    }
                    OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                    otherUserInfoReqParam.userid = trend.userid;
                    ChatLauncher.startChat(activity, otherUserInfoReqParam, "trends");
                }
            });
            // "Y" means already followed, which hides the button. An unfollowed author still gets
            // no button when the post carries a live or dating link, the same rule unfollowUser
            // applies.
            if (trend.isfollow.equals("Y")) {
                isFollowed = true;
                tvFollow.setVisibility(View.GONE);
            } else {
                isFollowed = false;
                if (TextUtils.isEmpty(trend.go_to_live) && TextUtils.isEmpty(trend.go_to_dating)) {
                    tvFollow.setVisibility(View.VISIBLE);
                } else {
                    tvFollow.setVisibility(View.GONE);
                }
            }
            // The button toggles on isFollowed at tap time, so after a follow succeeds, a later
            // tap sends an unfollow even without a new bind.
            tvFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LiveDialogHelper.isDialogBlocking()) {
                        return;
                    }
                    if (isSameSex) {
                        ToastUtil2.showToast("同性之间不能关注");
                        return;
                    }
                    if (isFollowed) {
                        unfollowUser(trend);
                    } else {
                        followUser(trend);
                    }
                }
            });
            // Here ivMore opens the follow, report and share menu instead of the delete menu.
            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreMenu(trend);
                }
            });
        }

        // A liked post shows the shine button checked and disabled and hides iv_good. Otherwise
        // the button is unchecked and enabled, and iv_good shows.
        if (!StringUtils.isEmpty(trend.is_up) && trend.is_up.equals("1")) {
            sbEvaluationok.setChecked(true);
            sbEvaluationok.setEnabled(false);
            iv_good.setVisibility(View.GONE);
        } else {
            sbEvaluationok.setChecked(false);
            sbEvaluationok.setEnabled(true);
            iv_good.setVisibility(View.VISIBLE);
        }
        // The shine button ignores taps itself, so a tap reaches layoutEvaluationok, which toggles
        // the like.
        sbEvaluationok.setClickable(false);
        // trend.evaluationok must be a decimal integer; otherwise Integer.valueOf throws before
        // any request is sent. Example: count "12" with is_up "0" sends "Y" with 12, and on
        // success the model becomes is_up "1", count "13".
        layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(trend.is_up)) {
                    requestEvaluation(trend.trendid, "N", Integer.valueOf(trend.evaluationok),
                            new ActionCallback() {
                                @Override
                                public void applyChange() {
                                    trend.is_up = "0";
                                    trend.evaluationok = Integer.valueOf(trend.evaluationok) - 1 + "";
                                }
                            });

                } else {
                    // Both branches pass the count from before the change. The callback recomputes
                    // the model count from trend.evaluationok when it runs, not from num.
                    requestEvaluation(trend.trendid, "Y", Integer.valueOf(trend.evaluationok),
                            new ActionCallback() {
                                @Override
                                public void applyChange() {
                                    trend.is_up = "1";
                                    trend.evaluationok = Integer.valueOf(trend.evaluationok) + 1 + "";
                                }
                            });
                }
            }
        });

        // This shortcut sends only "Y". setData and requestEvaluation show it only while the post
        // is not liked.
        iv_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestEvaluation(trend.trendid, "Y",
                        Integer.valueOf(trend.evaluationok),
                        new ActionCallback() {
                            @Override
                            public void applyChange() {
                                trend.is_up = "1";
                                trend.evaluationok = Integer.valueOf(trend.evaluationok) + 1 + "";
                            }
                        });
            }
        });

        // The grid needs the owner flag and the post id along with the picture list.
        nine.setisSelf(isSelf);
        nine.setTrendid(trend.trendid);
        nine.setList(trend.pictures);
        // A tap on a video entry plays the first entry's url with its converurl cover. A tap on an
        // image opens the gallery at the tapped position. Each picture's isvideo must be non-null
        // for the equals check.
        nine.setOnItemClickListener(new NewMultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isSelf) {
                    if (trend.pictures.get(position).isvideo.equals("1")) {
                        Navigator.playVideo(activity, trend.pictures.get(0).url
                                , trend.pictures.get(0).converurl);
                    } else {
                        Navigator.showPictures(activity, trend.pictures, position, isSelf);
                    }
                } else {
                    if (trend.pictures.get(position).isvideo.equals("1")) {
                        Navigator.playVideo(activity, trend.pictures.get(0).url
                                , trend.pictures.get(0).converurl);
                    } else {
                        Navigator.showPictures(activity, trend.pictures, position, isSelf);
                    }
                }
            }
        });
    }

    /**
     * Sends the signed-in account id and the author id. On success it marks the model "Y", sets
     * isFollowed, hides the button, and posts a FollowChangedEvent with true so other listeners
     * can update. On failure it shows the server message and changes nothing.
     */
    public void followUser(TrendsModel trend) {
        followApi.follow(AccountManager2.getInstance().getUserId(), trend.userid,
                new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtil2.showToast("关注成功");
                        trend.isfollow = "Y";
                        isFollowed = true;
                        tvFollow.setVisibility(View.GONE);

                        EventBus.getDefault().post(new FollowEvents.FollowChangedEvent(trend.userid, true));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ToastUtil2.showToast(errMsg);
                    }
                }
        );
    }

    /**
     * Only the author id is sent. On success the button comes back under the same live and dating
     * rule as setData, and a FollowChangedEvent with false is posted. On failure a fixed toast
     * shows, and the model and flag stay unchanged.
     */
    public void unfollowUser(TrendsModel trend) {
        followApi.unfollow(trend.userid, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil2.showToast("取消关注");
                trend.isfollow = "N";
                isFollowed = false;
                if (TextUtils.isEmpty(trend.go_to_live) && TextUtils.isEmpty(
                        trend.go_to_dating)) {
                    tvFollow.setVisibility(View.VISIBLE);
                } else {
                    tvFollow.setVisibility(View.GONE);
                }
                EventBus.getDefault().post(new FollowEvents.FollowChangedEvent(trend.userid, false));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil2.showToast("取消关注失败");
            }
        });
    }

    /**
     * Opens the report dialog on fragmentManager for the author, passing the post id as the
     * reported item.
     */
    public void reportUser(String userId, String id) {
        AccusationDialog accusationDialog = new AccusationDialog(userId, "2", id);
        accusationDialog.showDialog(fragmentManager);
    }

    // action is "Y" to like the trend and "N" to take the like back; num is the count before the change
    public void requestEvaluation(String trendid, String action, int num,
            final ActionCallback callback) {
        // The count shown is computed from num, not read back from the model. For example, num 12
        // with "Y" shows 13, and num 12 with "N" shows 11. applyChange runs only on success, so
        // the model changes only after the server accepts.
        trendApi.likeTrend(trendid, action
                , new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (action.equals("Y")) {
                            int count = num + 1;
                            // After a like, iv_good is hidden so it cannot send a second "Y" for
                            // the same post.
                            if (iv_good.getVisibility() == View.VISIBLE) {
                                iv_good.setVisibility(View.GONE);
                            }
                            callback.applyChange();
                            tvEvaluationok.setText(String.valueOf(count));
                            sbEvaluationok.setChecked(true, true);
                            ToastUtil2.showToast("点赞成功");
                        } else {
                            int count = num - 1;
                            // After an unlike, iv_good comes back as the quick-like shortcut.
                            if (iv_good.getVisibility() == View.GONE) {
                                iv_good.setVisibility(View.VISIBLE);
                            }
                            callback.applyChange();
                            tvEvaluationok.setText(String.valueOf(count));
                            sbEvaluationok.setChecked(false, true);
                            iv_good.setVisibility(View.VISIBLE);
                            ToastUtil2.showToast("取消成功");
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Only a toast: the views and model keep their previous like state.
                        ToastUtil2.showToast(errMsg);
                    }
                });
    }

    /**
     * Lets the caller update its own TrendsModel after a like request succeeds, so
     * requestEvaluation needs no reference to the post.
     */
    public interface ActionCallback {
        void applyChange();
    }



    /**
     * Asks for confirmation in a dialog that cannot be dismissed by tapping outside or pressing
     * back. Confirming sends the delete. Success posts a TrendDeletedEvent with getPosition, so
     * whoever holds the list can remove that row. The failure toast casts getContext to Activity,
     * so the holder's context must be an Activity.
     */
    public void deleteTrend(TrendsModel trend) {
        final AlertDialogBuilder dialog = new AlertDialogBuilder(getContext()).builder();
        dialog.setMessage("是否确认删除该条动态?");
        dialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trendApi.deleteTrend(trend.trendid,
                        new HttpCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                ToastUtil2.showToast("已删除");
                                EventBus.getDefault().post(new TrendEvents.TrendDeletedEvent(
                                        getPosition()));
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                ToastUtil2.showToastIn((Activity) getContext(), "删除失败，请稍后再试下吧~");
                            }
                        });
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Menu for other users' posts, opened from ivMore. Its handlers repeat the checks of the
     * follow button and the share button.
     */
    private void showMoreMenu(TrendsModel trend) {
        List<String> stringItems = new ArrayList<>();
        // Item ids ll_manager_1 to ll_manager_3 follow the order of this list: follow toggle,
        // report, share. The first label reflects isFollowed.
        stringItems.add(isFollowed ? "取消关注" : "关注");
        stringItems.add("举报");
        stringItems.add("分享");

        BottomListDialog bottomListDialog = new BottomListDialog(getContext(), R.style.CustomNewDialog,
                stringItems);
        bottomListDialog.setItemClickListener(new BottomListDialog.ItemClickListener() {

            @Override
            public void onItemClick(int id) {
                switch (id) {
                    case R.id.ll_manager_1:
                        // Same-sex viewers are refused here as on tvFollow. Otherwise the action
                        // toggles on isFollowed at tap time.
                        if (isSameSex) {
                            ToastUtil2.showToast("同性之间不能关注");
                            return;
                        }
                        if (isFollowed) {
                            unfollowUser(trend);
                        } else {
                            followUser(trend);
                        }
                        break;
                    case R.id.ll_manager_2:
                        reportUser(trend.userid, trend.trendid);
                        break;
                    case R.id.ll_manager_3:
                        // Same steps as the rl_share listener: stamp the scene, then open the
                        // share dialog on fragmentManager.
                        if (null != trend) {
                            if (null != trend.share) {
                                trend.share.scene = shareScene;
                            }
                        }
                        TrendShareNewBottomDialog shareBottomDialog = new TrendShareNewBottomDialog(
                                getContext(), trend);
                        shareBottomDialog.setSourceTag(shareScene);
                        shareBottomDialog.showDialog(fragmentManager);
                        break;
                    default:

                        break;
                }
            }

            @Override
            public void onCancel() {

            }
        });
        bottomListDialog.show();
    }

    /**
     * Menu for the viewer's own posts, with one item. Its id ll_manager_1 leads to deleteTrend,
     * which asks for confirmation again before deleting.
     */
    private void showDeleteMenu(TrendsModel trend) {
        List<String> stringItems = new ArrayList<>();
        stringItems.add("删除");

        BottomListDialog bottomListDialog = new BottomListDialog(getContext(), R.style.CustomNewDialog,
                stringItems);
        bottomListDialog.setItemClickListener(new BottomListDialog.ItemClickListener() {

            @Override
            public void onItemClick(int id) {
                switch (id) {
                    case R.id.ll_manager_1: {
                        deleteTrend(trend);
                    }
                    break;
                    default:

                        break;
                }
            }

            @Override
            public void onCancel() {

            }
        });
        bottomListDialog.show();
    }
}

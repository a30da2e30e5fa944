/*
 * Binds one video trend of a feed list to its row. It fills the avatar, nickname, age and area
 * line, title, and a player sized from the first picture's dimensions. It also sets the time,
 * distance, address, topic and an optional live or dating entry, plus like, follow, comment, share
 * and more actions. setData recomputes the flags isMine, isSameGender and isFollowed on every
 * bind, and click listeners read them later. It also splits the action area on whether the trend
 * belongs to the logged-in user. Like, follow, unfollow and delete go through HomeApi or
 * FollowApi; their success callbacks update both the TrendsModel and the views, and follow changes
 * and deletions are posted on EventBus.
 */
package com.mm.michat.collect.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.mm.michat.collect.widget.more.ExpandableTextView;
import com.mm.michat.collect.widget.musicmove.SLoadingIndicatorView;
import com.mm.michat.common.share.TrendShareNewBottomDialog;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.videoplayer.view.TrendVideoView;

import java.util.ArrayList;
import java.util.List;

import unnamed.HomeApi;
import org.greenrobot.eventbus.EventBus;
import unnamed.BottomListDialog;
import unnamed.Navigator;
import unnamed.HttpCallback;
import unnamed.StringUtils;
import unnamed.AvatarHelper;
import unnamed.ToastUtil2;
import unnamed.ChatLauncher;
import unnamed.AlertDialogBuilder;
import unnamed.LiveDialogHelper;
import unnamed.UrlRouter;
import unnamed.FollowEvents;
import unnamed.FollowApi;
import unnamed.BaseViewHolder;
import unnamed.DensityUtils;
import unnamed.AccountManager2;
import unnamed.TrendEvents;
import unnamed.ClickUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * The holder is reused for other trends, so the paired if/else branches in setData set the same
 * views both ways; a view set in only one branch would keep the state of the previous item bound
 * here.
 */
public class DynamicVideoViewHolder extends BaseViewHolder<TrendsModel> {
    @BindView(R.id.cirheadpho)
    public  CircleImageView      cirheadpho;
    @BindView(R.id.tv_nickname)
    public  TextView                     tvNickname;

    @BindView(R.id.tv_seecount)
    public  TextView                     tvSeecount;

    @BindView(R.id.iv_more)
    public  ImageView                    ivMore;
    @BindView(R.id.iv_delete)
    public  ImageView                    ivDelete;
    @BindView(R.id.tv_follow)
    public  TextView                     tvFollow;

    @BindView(R.id.tv_title)
    public ExpandableTextView           tvTitle;

    @BindView(R.id.ll_reason)
    public LinearLayout                 llReason;
    @BindView(R.id.tv_reson)
    public TextView                     tvReson;

    @BindView(R.id.layout_trendvideo)
    public  RelativeLayout               layoutTrendvideo;
    @BindView(R.id.trendvideo_view)
    public  TrendVideoView               trendVideoView;

    @BindView(R.id.ll_useroperation)
    public  LinearLayout                 llUseroperation;

    @BindView(R.id.sb_evaluationok)
    public  ShineButton                  sbEvaluationok;
    @BindView(R.id.layout_evaluationok)
    public  RelativeLayout                layoutEvaluationok;
    @BindView(R.id.tv_evaluationok)
    public  TextView                     tvEvaluationok;
    @BindView(R.id.rl_share)
    public  RelativeLayout               rl_share;
    @BindView(R.id.tv_share)
    public  TextView                     tvShare;
    @BindView(R.id.iv_share)
    public  ImageView                    ivShare;


    @BindView(R.id.tv_discuss_count)
    public TextView            tv_discuss_count;

    @BindView(R.id.tv_live)
    public TextView            tv_live;

    @BindView(R.id.iv_good)
    public ImageView            iv_good;

    @BindView(R.id.ll_hello)
    public LinearLayout            ll_hello;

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
    public LinearLayout                 layoutTrendinfo;
    @BindView(R.id.tv_trendpublishtime)
    public AppCompatTextView             tvTrendpublishtime;

    @BindView(R.id.tv_trendpublishadress)
    public AppCompatTextView             tvTrendpublishadress;

    @BindView(R.id.tv_trendpublishdistrict)
    public AppCompatTextView             tvTrendpublishdistrict;
    /**
     * Read by instanceof checks against MyselfUserInfoforXianqinActivity, which hide the live
     * entry and change where a name tap goes; also passed to ChatLauncher when opening a chat.
     */
    public Activity activity;
    /**
     * Hosts the share dialog and the accusation dialog; both show through it, so it must belong to
     * a live host.
     */
    public FragmentManager fragmentManager;

    private HomeApi trendManager  = new HomeApi();
    private FollowApi             followManager = new FollowApi();
    /**
     * These three flags are rewritten by setData on each bind and read by listeners only when
     * clicked. isFollowed is also flipped by the success callbacks of follow and cancelFollow, so
     * the more menu label and the follow toggle stay in step without a rebind.
     */
    public boolean isMine      = false;
    public boolean isSameGender   = false;
    public boolean isFollowed = false;
    /**
     * Topic shown by the host screen, set through setThemeId; a tap on tv_topic whose theme_id
     * equals it does nothing.
     */
    private String themeId;
    public static String defaultType = "1";
    /**
     * Given to trendVideoView.setKey on every bind that has a video.
     */
    public String videoKey;
    /**
     * Stamped onto trend.share.scene and used as the share dialog's source tag, both from rl_share
     * and from the more menu.
     */
    public String sceneName = "trends";


    /**
     * The super call inflates item_dynamic_video. Each field is then filled with findView by the
     * same id as its annotation, so every view field is non-null once the constructor returns.
     */
    public DynamicVideoViewHolder(ViewGroup parent, FragmentManager fragmentManager, String key, Activity activity) {
        super(parent, R.layout.item_dynamic_video);
        this.fragmentManager = fragmentManager;
        this.videoKey = key;
        this.activity = activity;
        cirheadpho = (CircleImageView) findView(R.id.cirheadpho);
        tvNickname = (TextView) findView(R.id.tv_nickname);
        tvSeecount = (TextView) findView(R.id.tv_seecount);
        ivMore = (ImageView) findView(R.id.iv_more);
        ivDelete = (ImageView) findView(R.id.iv_delete);
        tvFollow = (TextView) findView(R.id.tv_follow);
        tvTitle = (ExpandableTextView) findView(R.id.tv_title);
        llReason = (LinearLayout) findView(R.id.ll_reason);
        tvReson = (TextView) findView(R.id.tv_reson);
        layoutTrendvideo = (RelativeLayout) findView(R.id.layout_trendvideo);
        trendVideoView = (TrendVideoView) findView(R.id.trendvideo_view);
        llUseroperation = (LinearLayout) findView(R.id.ll_useroperation);
        sbEvaluationok = (ShineButton) findView(R.id.sb_evaluationok);
        layoutEvaluationok = (RelativeLayout) findView(R.id.layout_evaluationok);
        sbEvaluationok = (ShineButton) findView(R.id.sb_evaluationok);
        tvEvaluationok = (TextView) findView(R.id.tv_evaluationok);
        rl_share = (RelativeLayout) findView(R.id.rl_share);
        tvShare = (TextView) findView(R.id.tv_share);
        ivShare = (ImageView) findView(R.id.iv_share);
        tv_discuss_count = (TextView) findView(R.id.tv_discuss_count);
        tv_live = (TextView) findView(R.id.tv_live);
        iv_good = (ImageView) findView(R.id.iv_good);
        ll_hello = (LinearLayout) findView(R.id.ll_hello);
        rl_name_info = (RelativeLayout) findView(R.id.rl_name_info);
        ll_discuss = (LinearLayout) findView(R.id.ll_discuss);
        view_line = (View) findView(R.id.view_line);
        tv_topic = (TextView) findView(R.id.tv_topic);
        tv_info = (TextView) findView(R.id.tv_info);
        iv_mask = (CircleImageView) findView(R.id.iv_mask);
        ll_live = (LinearLayout) findView(R.id.ll_live);
        music_move1 = (SLoadingIndicatorView) findView(R.id.music_move1);
        music_move2 = (SLoadingIndicatorView) findView(R.id.music_move2);
        layoutTrendinfo = (LinearLayout) findView(R.id.layout_trendinfo);
        tvTrendpublishtime = (AppCompatTextView) findView(R.id.tv_trendpublishtime);
        tvTrendpublishadress = (AppCompatTextView) findView(R.id.tv_trendpublishadress);
        tvTrendpublishdistrict = (AppCompatTextView) findView(R.id.tv_trendpublishdistrict);
    }

    /**
     * Stored only; the value is compared at click time, so it can be set before or after setData.
     */
    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    @Override
    public void setData(final TrendsModel trend) {
        // When gender is empty, isSameGender is false.
        isSameGender = false;
        if (!StringUtils.isEmpty(trend.gender)) {
            isSameGender = trend.gender.equals(UserSession.getInstance().getUserSex());
        }
        // trend.userid is dereferenced here and in many listeners, so it must be non-null.
        isMine = trend.userid.equals(UserSession.getInstance().getUserid());

        // evaluationok is shown as is here, but the like handlers later parse it with
        // Integer.valueOf, so it must hold a decimal integer.
        tvEvaluationok.setText(trend.evaluationok);

        // Empty nickname falls back to usernum.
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


        // Written back into the model, so the trend keeps "0" after this bind.
        if (StringUtils.isEmpty(trend.comments)) {
            trend.comments = "0";
        }
        tv_discuss_count.setText(trend.comments);

        // Joins age and area with " | ". Age "25" with area "Shanghai" gives "25岁 | Shanghai". Age
        // "0" or empty is skipped, giving just "Shanghai". With both parts empty, tv_info is
        // hidden.
        StringBuilder info=new StringBuilder();

        if (!TextUtils.isEmpty(trend.age)&&!"0".equals(trend.age)){
            info.append(trend.age+"岁");
        }

        if (!TextUtils.isEmpty(trend.area)){
            if (info.length()!=0){
                info.append(" | ");
            }
            info.append(trend.area);
        }

        if (info.length()!=0){
            tv_info.setText(info);
            tv_info.setVisibility(View.VISIBLE);
        }else {
            tv_info.setVisibility(View.GONE);
        }

        // The avatar bypasses the memory cache but uses the disk cache. A load error falls back to
        // the gender's default head. A null URL loads that default directly.
        if (trend.smallheadpho != null) {
            Glide.with(cirheadpho.getContext()).load(trend.smallheadpho).priority(Priority.HIGH).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().error(AvatarHelper.getDefaultHeadRes(trend.gender)).into(cirheadpho);
        } else {
            Glide.with(cirheadpho.getContext()).load(AvatarHelper.getDefaultHeadRes(trend.gender)).dontAnimate().into(cirheadpho);
        }

        // Only the first picture is used. A null or empty list hides the whole video box.
        TrendsModel.PicturesBean bean = trend.pictures == null || trend.pictures.isEmpty() ? null : trend.pictures.get(0);
        if (bean != null) {
            layoutTrendvideo.setVisibility(View.VISIBLE);
            // buildVideoParams gives width and height; the 8dp top and 6dp right margins are added
            // after, on top of that size.
            LinearLayout.LayoutParams layoutParams = buildVideoParams(bean.width, bean.height);
            layoutParams.topMargin = DensityUtils.dip2px(getContext(), 8);
            layoutParams.rightMargin = DensityUtils.dip2px(getContext(), 6);
            layoutTrendvideo.setLayoutParams(layoutParams);
            // A fresh thumbnail view is built on each bind, and the cover image is center-cropped
            // into it. The player therefore never shows a thumbnail left from a previous trend.
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(imageView.getContext()).load(bean.converurl).priority(Priority.HIGH).skipMemoryCache(false).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(imageView);
            trendVideoView.setThumbImageView(imageView);
            // Playback is keyed by videoKey and tagged with the trend id and current adapter
            // position; the video loops muted and caches into the app's video directory.
            trendVideoView.setKey(videoKey);
            trendVideoView.setLooping(true);
            trendVideoView.setmNeedMute(true);
            trendVideoView.setPlayTag(trend.trendid);
            trendVideoView.setPlayPosition(getAdapterPosition());
            trendVideoView.setUpVideo(bean.url, true, FileUtil.getCachePath(FileUtil.VIDEO_DIR),"");
            // getAdapterPosition is read when tapped, not when bound. The final argument 0 differs
            // from the 1 that the comment entry passes to the same call.
            trendVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openTrendDetail(getContext(), trend, trend.trendid, getAdapterPosition(), 0);
                }
            });
        } else {
            layoutTrendvideo.setVisibility(View.GONE);
        }

        // onlineDes wins over timedes. The 4dp right padding is set only when one of them is
        // shown, so an empty bind keeps whatever padding the view already had.
        if (StringUtils.isEmpty(trend.onlineDes)) {
            if (!StringUtils.isEmpty(trend.timedes)) {
                tvTrendpublishtime.setText(trend.timedes);
                tvTrendpublishtime.setPadding(0, 0, DensityUtils.dip2px(getContext(), 4), 0);
            } else {
                tvTrendpublishtime.setText("");
            }
        } else {
            tvTrendpublishtime.setText(trend.onlineDes);
            tvTrendpublishtime.setPadding(0, 0, DensityUtils.dip2px(getContext(), 4), 0);
        }

        // Distance and address are each prefixed with "·" and cleared to "" when empty, so a
        // reused row drops the previous item's text.
        if (!StringUtils.isEmpty(trend.dist)) {
            tvTrendpublishdistrict.setText("·" + trend.dist);
            tvTrendpublishdistrict.setPadding(0, 0, DensityUtils.dip2px(getContext(), 4), 0);
        } else {
            tvTrendpublishdistrict.setText("");
        }
        if (!StringUtils.isEmpty(trend.address)) {
            tvTrendpublishadress.setText("·" + trend.address);
        } else {
            tvTrendpublishadress.setText("");
        }

        if (trend.showLine) {
            view_line.setVisibility(View.VISIBLE);
        } else {
            view_line.setVisibility(View.GONE);
        }

        // go_to_live takes priority over go_to_dating. Each sets its own label on tv_live, and
        // with neither the URL stays empty.
        String url="";

        if (!TextUtils.isEmpty(trend.go_to_live)){
            url=trend.go_to_live;
            tv_live.setText("看直播");
        }else if (!TextUtils.isEmpty(trend.go_to_dating)){
            url=trend.go_to_dating;
            tv_live.setText("去围观");
        }

        // Final copy so the anonymous listeners below can capture the chosen URL.
        final String idUrl=url;



        // The entry, its mask and both indicators hide when there is no URL or the host is
        // MyselfUserInfoforXianqinActivity. The listener is cleared as well, so a reused row
        // cannot open the previous item's URL.
        if (TextUtils.isEmpty(url) ||activity instanceof MyselfUserInfoforXianqinActivity){
            iv_mask.setVisibility(View.GONE);
            ll_live.setVisibility(View.GONE);
            music_move1.setVisibility(View.GONE);
            music_move2.setVisibility(View.GONE);
            ll_live.setOnClickListener(null);
        }else {
            iv_mask.setVisibility(View.VISIBLE);
            music_move1.setVisibility(View.VISIBLE);
            music_move2.setVisibility(View.VISIBLE);
            ll_live.setVisibility(View.VISIBLE);
            ll_live.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.handleUrl(idUrl,getContext());
                }
            });
        }

        // ClickUtil.isFastClick, keyed by the view id, drops rapid repeat taps. A live or dating
        // URL takes the tap; otherwise the author's profile opens with the small avatar as
        // preview. The host-activity check above does not apply here.
        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick(v.getId())) {
                    if (!TextUtils.isEmpty(idUrl)){
                        UrlRouter.handleUrl(idUrl,getContext());
                    }else {
                        OtherUserInfoReqParam userInfoReqParam = new OtherUserInfoReqParam();
                        userInfoReqParam.userid = trend.userid;
                        userInfoReqParam.midleheadpho = trend.smallheadpho;
                        Navigator.openUserInfo("", getContext(), userInfoReqParam);
                    }
                }
            }
        });

        // On MyselfUserInfoforXianqinActivity this opens the owner's trend detail. Elsewhere only
        // go_to_live is routed, not go_to_dating as the avatar does; otherwise the author's
        // profile opens.
        rl_name_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick(v.getId())){
                    if (activity instanceof MyselfUserInfoforXianqinActivity){
                        Navigator.openOwnTrendDetail(getContext(),trend.trendid,getAdapterPosition()
                                , trend.go_to_live, trend.theme_id, trend.theme_name);
                    }else {
                        if (!TextUtils.isEmpty(trend.go_to_live)){
                            UrlRouter.handleUrl(trend.go_to_live,getContext());
                        }else {
                            OtherUserInfoReqParam userInfoReqParam = new OtherUserInfoReqParam();
                            userInfoReqParam.userid = trend.userid;
                            userInfoReqParam.midleheadpho = trend.smallheadpho;
                            Navigator.openUserInfo("", getContext(), userInfoReqParam);
                        }
                    }
                }
            }
        });

        // The scene is written onto the share model before the dialog reads it. A trend with no
        // share object still opens the dialog.
        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trend != null && trend.share != null) {
                    trend.share.scene = sceneName;
                }
                TrendShareNewBottomDialog dralog = new TrendShareNewBottomDialog(getContext(), trend);
                dralog.setSourceTag(sceneName);
                dralog.showDialog(fragmentManager);
            }
        });

        // Own trends and same-gender authors stop here with a toast. Otherwise trend detail opens
        // with mode 1, against the video tap's 0.
        ll_discuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMine) {
                    ToastUtil2.show("自己不能评论自己");
                    return;
                }
                if (isSameGender) {
                    ToastUtil2.show("同性之间不能评论");
                    return;
                }

                Navigator.openTrendDetail(getContext(), trend, trend.trendid, getAdapterPosition()
                        , 1);
            }
        });

        // The listener is set and cleared together with visibility, so a hidden topic on a reused
        // row cannot still react to taps.
        if (!TextUtils.isEmpty(trend.theme_name)){
            tv_topic.setText(trend.theme_name);
            tv_topic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty theme_id, or one equal to the host's themeId, does nothing, so a
                    // topic page does not reopen itself.
                    if (TextUtils.isEmpty(trend.theme_id)||trend.theme_id.equals(themeId)){
                        return;
                    }
                    Navigator.startTopicActivity(getContext(),trend.theme_id,"","","");
                }
            });
            tv_topic.setVisibility(View.VISIBLE);
        }else {
            tv_topic.setVisibility(View.GONE);
            tv_topic.setOnClickListener(null);
        }

        // Own trend: follow and greeting are hidden and ivMore shows the delete menu. status "0"
        // shows the review notice, "1" shows the action bar, and "2" shows the server's reason.
        if (isMine) {
            ivDelete.setVisibility(View.GONE);
            llReason.setVisibility(View.VISIBLE);
            ll_hello.setVisibility(View.GONE);
            ivMore.setVisibility(View.VISIBLE);
            tvFollow.setVisibility(View.GONE);
            layoutEvaluationok.setOnClickListener(null);
            ll_hello.setOnClickListener(null);
            if ("0".equals(trend.status)) {
                llReason.setVisibility(View.VISIBLE);
                tvReson.setVisibility(View.VISIBLE);
                llUseroperation.setVisibility(View.GONE);
                tvReson.setText("动态正在审核中...");
            } else if ("1".equals(trend.status)) {
                llReason.setVisibility(View.GONE);
                tvReson.setVisibility(View.GONE);
                llUseroperation.setVisibility(View.VISIBLE);
            } else if ("2".equals(trend.status)) {
                llReason.setVisibility(View.VISIBLE);
                tvReson.setVisibility(View.VISIBLE);
                llUseroperation.setVisibility(View.GONE);
                tvReson.setText(trend.reason);
            }

            // ivMore's one-entry menu leads to the same confirmation dialog as this listener.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteConfirm(trend);
                }
            });

            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteMenu(trend);
                }
            });
        } else {
            // Another user's trend: the reason row is hidden, the action bar and greeting show,
            // and ivMore opens the follow/report/share menu.
            ivDelete.setVisibility(View.GONE);
            llReason.setVisibility(View.GONE);
            llUseroperation.setVisibility(View.VISIBLE);
            ll_hello.setVisibility(View.VISIBLE);
            // A true result from checkIntimacyRequired stops the tap here; otherwise a chat with
            // the author opens, tagged "trends".
            ll_hello.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LiveDialogHelper.checkIntimacyRequired()) return;
                    OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                    param.userid = trend.userid;
                    ChatLauncher.startChat(activity, param, "trends");
                }
            });

            // isfollow must be non-null. isFollowed is refreshed here, on each bind, and by
            // follow and cancelFollow.
            if (trend.isfollow.equals("Y")) {
                // The follow button shows only when not yet followed and the trend has no live or
                // dating link. cancelFollow applies the same rule after success.
                isFollowed = true;
                tvFollow.setVisibility(View.GONE);
            } else {
                isFollowed = false;
                if (TextUtils.isEmpty(trend.go_to_live)
                        && TextUtils.isEmpty(trend.go_to_dating)){
                    tvFollow.setVisibility(View.VISIBLE);
                }else {
                    tvFollow.setVisibility(View.GONE);
                }

            }
            // The follow or unfollow choice is made at tap time from isFollowed, so a success in
            // either callback changes what the next tap does.
            tvFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LiveDialogHelper.checkIntimacyRequired()) return;
                    if (isSameGender) {
                        ToastUtil2.show("同性之间不能关注");
                        return;
                    }
                    if (isFollowed) {
                        cancelFollow(trend);
                    } else {
                        follow(trend);
                    }
                }
            });
            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreMenu(trend);
                }
            });
        }

        // A liked trend shows a checked, disabled ShineButton and hides iv_good. Both branches set
        // all three, so a reused row never keeps the old state.
        if (!StringUtils.isEmpty(trend.is_up) && trend.is_up.equals("1")) {    //点赞过的
            sbEvaluationok.setChecked(true);
            sbEvaluationok.setEnabled(false);
            iv_good.setVisibility(View.GONE);
        } else {
            sbEvaluationok.setChecked(false);
            sbEvaluationok.setEnabled(true);
            iv_good.setVisibility(View.VISIBLE);
        }
        // The ShineButton itself takes no taps; layoutEvaluationok around it handles them. The
        // listener set here replaces the null set in the own-trend branch, because this runs after
        // it.
        sbEvaluationok.setClickable(false);
        // Toggles on the current is_up. The count passed is the value before the request, and each
        // callback changes the model only after the server succeeds. For example, with
        // evaluationok "10" an unlike shows 9 and stores "9".
        layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(trend.is_up)) {   //点过赞的话
                    updateLike(trend.trendid, "N", Integer.valueOf(trend.evaluationok), new LikeCallback() {
                        @Override
                        public void onUpdated() {
                            trend.is_up = "0";
                            trend.evaluationok = String.valueOf(Integer.valueOf(trend.evaluationok) - 1);
                        }
                    });
                } else {
                    updateLike(trend.trendid, "Y", Integer.valueOf(trend.evaluationok), new LikeCallback() {
                        @Override
                        public void onUpdated() {
                            trend.is_up = "1";
                            trend.evaluationok = String.valueOf(Integer.valueOf(trend.evaluationok) + 1);
                        }
                    });
                }
            }
        });

        // This shortcut only likes, never unlikes. updateLike hides iv_good after a like succeeds,
        // so it cannot be tapped twice on the same bind.
        iv_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLike(trend.trendid, "Y", Integer.valueOf(trend.evaluationok), new LikeCallback() {
                    @Override
                    public void onUpdated() {
                        trend.is_up = "1";
                        trend.evaluationok = String.valueOf(Integer.valueOf(trend.evaluationok) + 1);
                    }
                });
            }
        });
    }

    /**
     * BottomListDialog maps entries in order to ll_manager_1, _2 and _3, as the switch cases
     * assume, so the single entry arrives as ll_manager_1. Cancel does nothing.
     */
    private void showDeleteMenu(final TrendsModel trend) {
        List<String> manageList = new ArrayList<>();
        manageList.add("删除");
        BottomListDialog bottomListDialog = new BottomListDialog(getContext(), R.style.CustomNewDialog, manageList);
        bottomListDialog.setItemClickListener(new BottomListDialog.ItemClickListener() {
            @Override
            public void onItemClick(int id) {
                switch (id) {
                    case R.id.ll_manager_1:
                        showDeleteConfirm(trend);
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
     * Entries are follow-toggle, report and share, matching ll_manager_1 to _3.
     */
    private void showMoreMenu(final TrendsModel trend) {
        List<String> manageList = new ArrayList<>();
        // The label follows isFollowed, which follow and cancelFollow keep current.
        manageList.add(isFollowed ? "取消关注" : "关注");
        manageList.add("举报");
        manageList.add("分享");
        BottomListDialog bottomListDialog = new BottomListDialog(getContext(), R.style.CustomNewDialog, manageList);
        bottomListDialog.setItemClickListener(new BottomListDialog.ItemClickListener() {
            @Override
            public void onItemClick(int id) {
                switch (id) {
                    case R.id.ll_manager_1:
                        // The same-gender rule blocks unfollowing as well as following, as the
                        // tvFollow listener does.
                        if (isSameGender) {
                            ToastUtil2.show("同性之间不能关注");
                            return;
                        } else {
                            if (isFollowed) {
                                cancelFollow(trend);
                            } else {
                                follow(trend);
                            }
                        }
                        break;
                    case R.id.ll_manager_2:
                        showAccusationDialog(trend.userid, trend.trendid);
                        break;
                    case R.id.ll_manager_3:
                        // Same share path as rl_share.
                        if (trend != null && trend.share != null) {
                            trend.share.scene = sceneName;
                        }
                        final TrendShareNewBottomDialog shareDialog = new TrendShareNewBottomDialog(DynamicVideoViewHolder.this.getContext(), trend);
                        shareDialog.setSourceTag(sceneName);
                        shareDialog.showDialog(fragmentManager);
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
     * The dialog cannot be dismissed by back or an outside tap; the negative button closes it and
     * does nothing else. On success, TrendDeletedEvent carries this holder's position at callback
     * time, so the host removes the row. The failure path casts the holder's context to Activity,
     * so the item must be inflated with an Activity context.
     */
    public void showDeleteConfirm(final TrendsModel trend) {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(getContext()).builder();
        alertDialogBuilder.setMessage("是否确认删除该条动态?");
        alertDialogBuilder.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trendManager.deleteTrend(trend.trendid, new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtil2.show("已删除");
                        EventBus.getDefault().post(new TrendEvents.TrendDeletedEvent(DynamicVideoViewHolder.this.getPosition()));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ToastUtil2.showInActivity((Activity) DynamicVideoViewHolder.this.getContext(), "删除失败，请稍后再试下吧~");
                    }
                });
            }
        });
        alertDialogBuilder.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();
    }

    /**
     * Opens the report dialog through fragmentManager for the given author and trend.
     */
    public void showAccusationDialog(String anotherUserId, String trendId) {
        AccusationDialog fragment = new AccusationDialog(anotherUserId, "2", trendId);
        fragment.showDialog(fragmentManager);
    }

    /**
     * count is the total before the request. On success "Y" shows count + 1, checks the button
     * with animation and hides iv_good; any other action shows count - 1 and brings iv_good back.
     * The callback runs before the text is set, so the model changes first. On failure the server
     * message is toasted and neither model nor views change.
     */
    public void updateLike(String trendId, final String action, final int count, final LikeCallback callback) {
        trendManager.likeTrend(trendId, action, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (action.equals("Y")) {
                    int number = count + 1;
                    if (iv_good.getVisibility() == View.VISIBLE) {
                        iv_good.setVisibility(View.GONE);
                    }
                    callback.onUpdated();
                    tvEvaluationok.setText(String.valueOf(number));
                    sbEvaluationok.setChecked(true, true);
                    ToastUtil2.show("点赞成功");
                } else {
                    int number = count - 1;
                    if (iv_good.getVisibility() == View.GONE) {
                        iv_good.setVisibility(View.VISIBLE);
                    }
                    callback.onUpdated();
                    tvEvaluationok.setText(String.valueOf(number));
                    sbEvaluationok.setChecked(false, true);
                    ToastUtil2.show("取消成功");
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil2.show(errMsg);
            }
        });
    }

    /**
     * The follower id comes from AccountManager2 rather than UserSession. On success the model,
     * flag and button update together, and FollowChangedEvent lets other screens holding the same
     * user sync.
     */
    public void follow(final TrendsModel trend) {
        followManager.follow(AccountManager2.getInstance().getUserId(), trend.userid, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil2.show("关注成功");
                trend.isfollow = "Y";
                isFollowed = true;
                tvFollow.setVisibility(View.GONE);
                EventBus.getDefault().post(new FollowEvents.FollowChangedEvent(trend.userid, true));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil2.show(errMsg);
            }
        });
    }

    /**
     * On success tvFollow reappears only when there is no live or dating link, the same rule
     * setData applies. Failure shows a fixed toast, not the server message.
     */
    public void cancelFollow(final TrendsModel trend) {
        followManager.unfollow(trend.userid, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil2.show("取消关注");
                trend.isfollow = "N";
                isFollowed = false;
                if (TextUtils.isEmpty(trend.go_to_live)
                        && TextUtils.isEmpty(trend.go_to_dating)){
                    tvFollow.setVisibility(View.VISIBLE);
                }else {
                    tvFollow.setVisibility(View.GONE);
                }

                EventBus.getDefault().post(new FollowEvents.FollowChangedEvent(trend.userid, false));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil2.show("取消关注失败");
            }
        });
    }

    /**
     * Runs only after a like request succeeds and before the count text is updated;
     * implementations here write is_up and evaluationok back into the model.
     */
    public interface LikeCallback {
        public void onUpdated();
    }

    /**
     * maxWidth is the screen width less 24dp, and the integer divisions truncate before
     * conversion. On a 1080px screen at density 3, maxWidth is 1008 and the square fallback is
     * 504x504. 1920x1080 (ratio 1.78) gives 672x378. 1080x1920 (ratio 0.5625) gives 1008/15*7 =
     * 469 wide and 833 tall.
     */
    public LinearLayout.LayoutParams buildVideoParams(int width, int height) {
        int maxWidth = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 24);
        float halfWidth = maxWidth / 2;
        LinearLayout.LayoutParams linearParams = null;
        // A zero width or height means the ratio is unknown, so a half-width square is used and
        // division by zero is avoided.
        if (width == 0 || height == 0) {
            linearParams = new LinearLayout.LayoutParams((int) halfWidth, (int) halfWidth);
        } else {
            float ratio = ((float) width) / height;
            if (ratio > 1.3) {   //比较扁的视频
                float vwidth = maxWidth / 3 * 2;
                float vheight = (float) vwidth / ratio;
                linearParams = new LinearLayout.LayoutParams((int) vwidth, (int) vheight);
            } else if (ratio < 0.8) {
                float vwidth = maxWidth / 15 * 7;
                float vheight = (float) vwidth / ratio;
                linearParams = new LinearLayout.LayoutParams((int) vwidth, (int) vheight);
            } else {
                linearParams = new LinearLayout.LayoutParams((int) halfWidth, (int) halfWidth);
            }
        }
        return linearParams;
    }
}

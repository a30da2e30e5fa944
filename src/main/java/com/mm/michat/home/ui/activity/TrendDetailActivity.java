/*
 * Shows one trend (a user's post) with its comments, and lets the viewer like, follow, share,
 * report or delete it and post a comment. initView reads the trend id, topic and list position
 * from the launching Intent. initData then starts the trend request and the first comment-page
 * request back to back, and their callbacks may arrive in either order. When the trend arrives, a
 * header view is built from it and attached to the comment adapter, and isSelf decides which
 * controls show. Follow, like and delete results go out on EventBus with the caller's list
 * position, and static accessors at the end expose private members by activity instance.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsToolBarView;
import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.collect.widget.NewMultiImageView;
import com.mm.michat.collect.widget.musicmove.SLoadingIndicatorView;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.share.TrendShareNewBottomDialog;
import com.mm.michat.common.widget.VideoImage;
import com.mm.michat.collect.adapter.DynamicPhotoViewHolder;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.zego.model.TrendDetailEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.HomeApi;
import org.greenrobot.eventbus.EventBus;
import unnamed.BottomListDialog;
import unnamed.LiveRoomUploader;
import unnamed.Navigator;
import unnamed.HttpCallback;
import unnamed.UserInfoCache;
import unnamed.TrendUpdateEvent;
import unnamed.StringUtils;
import unnamed.AvatarHelper;
import unnamed.ChatConstants;
import unnamed.TimeUtil;
import unnamed.EmoticonAdapter;
import unnamed.EmojiItem;
import unnamed.EmojiIcon;
import unnamed.ToastUtil2;
import unnamed.ChatLauncher;
import unnamed.AlertDialogBuilder;
import unnamed.LiveDialogHelper;
import unnamed.EmoticonClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.TextChangeListener;
import unnamed.UrlRouter;
import unnamed.ApiResponse;
import unnamed.FollowEvents;
import unnamed.FollowApi;
import unnamed.EmoticonHelper;
import unnamed.KeyboardHelper;
import unnamed.DiscussAdapter;
import unnamed.AppInstallUtils;
import unnamed.EventReporter;
import unnamed.DensityUtils;
import unnamed.AccountManager2;
import unnamed.DefaultTextChangeListener;
import unnamed.TrendEvents;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 动态详情页
 */
public class TrendDetailActivity extends MichatBaseActivity implements EmoticonsFuncView.OnIndicatorListener, EmoticonsToolBarView.OnToolBarItemClickListener {

    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.tv_follow)
    public TextView tv_follow;
    @BindView(R.id.et_chat)
    public EditText et_chat;
    @BindView(R.id.iv_more)
    public ImageView iv_more;
    @BindView(R.id.rb_send)
    public RoundButton rb_send;

    @BindView(R.id.view_epv)
    public EmoticonsFuncView mEmoticonsFuncView;
    @BindView(R.id.view_eiv)
    public EmoticonsIndicatorView mEmoticonsIndicatorView;
    @BindView(R.id.view_etv)
    public QqEmoticonsToolBarView mEmoticonsToolBarView;

    /**
     * Id of the trend shown, from the "trend_id" extra; the detail, comment, delete and post
     * requests all key on it, so initView must set it before initData runs.
     */
    private String trendId;
    /**
     * Row index in the caller's list, from the "position" extra (0 when absent); it is only echoed
     * back in EventBus events and is never used to look anything up here.
     */
    private int position;
    /**
     * Optional route from the "go_to_live" extra; when non-empty, the header avatar shows the mask
     * and moving indicator, and tapping it goes through UrlRouter instead of the user home.
     */
    private String goToLive;
    /**
     * True when the trend's author is the logged-in user. It is set only in loadTrendDetail's
     * success, so it stays false until then, and createHeaderView reads it, which is why it is
     * assigned first.
     */
    private boolean isSelf;
    private DiscussAdapter discussAdapter;
    /**
     * Author of the trend, copied from trend.userid on load; follow, unfollow, the like event and
     * the view-duration report use it, so it is null if the trend never loaded.
     */
    private String userId;
    /**
     * Trend from the server; null until loadTrendDetail succeeds, which is why the follow click
     * checks it before reading isfollow.
     */
    private TrendsModel trend;
    private FollowApi followManager = new FollowApi();
    private String topicId, topicName;

    /**
     * Listeners that et_chat's onTextChanged fans out to; initEmoticons creates the list only if
     * it is still null, then adds one default listener.
     */
    public List<TextChangeListener> textChangeListeners;

    /**
     * Backing list handed to the discuss adapter; loadDiscuss appends pages to this same list, and
     * its last element's id is the cursor for the next page.
     */
    private List<TrendDetailEntity.DataBean> discussList = new ArrayList<>();

    /**
     * Length at which afterTextChanged starts showing a toast; nothing here truncates or blocks
     * longer input.
     */
    private int maxMessageLength = 50;

    @BindView(R.id.ll_empty)
    public LinearLayout ll_empty;

    @BindView(R.id.view_bottom)
    public View view_bottom;

    @BindView(R.id.rl_bottom)
    public RelativeLayout rl_bottom;

    /**
     * Both are views inside the header, saved by createHeaderView so updateDiscussTitle and
     * sendComment can change them later; both stay null until the header is built.
     */
    private TextView discussTitle;
    private TextView discussCount;

    /**
     * Uptime when initView ran; onDestroy subtracts it to report how long the screen was open.
     */
    private long startTime = 0L;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_trend_detail;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * The two loads do not wait on each other, so loadDiscuss only touches the title if the header
     * already exists, and the header build refreshes the title itself.
     */
    @Override
    public void initData() {
        loadTrendDetail();
        loadDiscuss(false);
    }

    @Override
    public void initView() {
        // Page tracking started here is stopped in onDestroy.
        AccountManager2.getInstance().trackPage("trendsDetail");
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        // Extras are read before the views are set up and before initData, so trendId is ready
        // when the requests start.
        if (this.getIntent() != null) {
            Intent intent = this.getIntent();
            trendId = intent.getStringExtra("trend_id");
            topicId = intent.getStringExtra("topic_id");
            topicName = intent.getStringExtra("topic_name");
            position = intent.getIntExtra("position", 0);
            goToLive = intent.getStringExtra("go_to_live");
        }
        // uptimeMillis does not advance during deep sleep, so time with the device asleep is left
        // out of the reported duration.
        startTime = SystemClock.uptimeMillis();
        initRecyclerView();
        initEmoticons();
    }

    /**
     * The adapter is given discussList itself, so appending to that list and calling
     * notifyDataSetChanged is all loadDiscuss needs to show new rows.
     */
    private void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        discussAdapter = new DiscussAdapter(R.layout.item_trend_detail_discuss, discussList);
        recycler_view.setAdapter(discussAdapter);


        discussAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                final TrendDetailEntity.DataBean dataBean = discussList.get(position);
                // Both child clicks act on the comment's replyto_userid: the avatar opens that
                // user's home page, and the reply button opens the user-info flow with the source
                // tag "trenddetail".
                int i = view.getId();
                if (i == R.id.iv_head) {
                    Navigator.openUserHome(TrendDetailActivity.this, dataBean.getReplyto_userid());


                } else if (i == R.id.rb_reply) {
                    OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                    param.userid = dataBean.getReplyto_userid();
                    ChatLauncher.openUserInfo(TrendDetailActivity.this, param, "trenddetail");
                }
            }
        });
    }

    /**
     * Makes et_chat multi-line, links the emoticon pager, toolbar and indicator so each follows
     * the others, inserts picked emoji into the input, and routes text changes and the keyboard
     * send action.
     */
    private void initEmoticons() {
        et_chat.setInputType(EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE);
        et_chat.setSingleLine(false);
        if (textChangeListeners == null) {
            textChangeListeners = new ArrayList<>();
        }
        textChangeListeners.add(new DefaultTextChangeListener());

        // 事件监听。设置工具栏与显示View的联动
        mEmoticonsFuncView.setOnIndicatorListener(this);
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);

        // The emoticon adapter may come back null; then no toolbar buttons are added, and the
        // pager still receives the null adapter.
        EmoticonAdapter emoticonAdapter = EmoticonHelper.createEmoticonAdapter(this, emoticonListener);
        if (emoticonAdapter != null) {
            // emoticon
            ArrayList<PageSetEntity> pageSetEntities = emoticonAdapter.getPageSetEntities();
            if (pageSetEntities != null) {
                // Each page set gets one toolbar button; onToolBarItemClick and
                // onCurrentPageSetChange then keep the pager page and the selected button in step.
                for (PageSetEntity pageSetEntitie : pageSetEntities) {
                    mEmoticonsToolBarView.addPageSet(pageSetEntitie);
                }
            }
        }
        mEmoticonsFuncView.setAdapter(emoticonAdapter);
        et_chat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Guard in case the listener list has not been created.
                if (textChangeListeners == null) {
                    return;
                }
                for (TextChangeListener listener : textChangeListeners) {
                    listener.onTextChange(et_chat, s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns: once the text reaches 50 characters, every further edit shows the
                // toast again, but the input itself is not cut.
                if (s.length() >= maxMessageLength)
                    ToastUtil2.show("最大消息长度" + maxMessageLength);
            }
        });
        et_chat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Action 4 is the IME send action: it posts the comment and consumes the event.
                // Action 0 (unspecified) is consumed with no effect, and any other action is left
                // to the default handling.
                if (actionId == 0x4) {
                    sendComment(); // 发送消息
                    return true;
                }
                if (actionId == 0x0) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Handles taps from the emoticon pager: the delete key removes text through EmoticonHelper,
     * and an emoji inserts its text at the cursor.
     */
    public EmoticonClickListener emoticonListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                EmoticonHelper.deleteClick(et_chat);
            } else {
                if (o == null) {
                    return;
                }
                // Image-type clicks do nothing here; only the other click types insert text.
                if (actionType == ChatConstants.EMOTICON_CLICK_IMAGE) {
                    if (o instanceof EmojiIcon) {

                    }
                } else { // 点击的是表情
                    String content = null;
                    // An EmojiItem supplies its text field and an EmojiIcon its content; any other
                    // object type, or empty text, leaves the input unchanged.
                    if (o instanceof EmojiItem) {
                        content = ((EmojiItem) o).text;
                    } else if (o instanceof EmojiIcon) {
                        content = ((EmojiIcon) o).getContent();
                    }
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Inserting at the cursor instead of appending keeps the emoji where the user
                    // is typing; with "abc" and the cursor at 2, the emoji lands between b and c.
                    int index = et_chat.getSelectionStart(); // 获取光标所在位置
                    Editable edit = et_chat.getText(); // 获取EditText的文字
                    edit.insert(index, content); // 将表情插入到EditText中
                }
            }
        }
    };

    /**
     * 点击空白处隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN, and hides the keyboard only when the focused view is an
        // EditText and the touch is outside it. The event is always passed to super afterwards, so
        // the tap still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {// 获得当前得到焦点的View
            View view = getCurrentFocus();
            if (isTouchOutside(view, ev)) {
                KeyboardHelper.hideKeyboard(et_chat);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the event's coordinates with the view's rectangle in the window. For example, an
     * input at left 20, top 800, sized 600 by 100 px covers x 20–620 and y 800–900, so a touch at
     * (300, 700) counts as outside. Bounds are exclusive, so a touch exactly on an edge also
     * counts as outside. The method returns false when nothing has focus or the focused view is
     * not an EditText.
     */
    private boolean isTouchOutside(View view, MotionEvent event) {
        if ((view != null) && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();

            return !(((event.getX() > left) && (event.getX() < right))
                    && ((event.getY() > top) && (event.getY() < bottom)));
        }

        return false;
    }

    /**
     * Tapping the footer loads the page after the last loaded comment without scrolling.
     */
    private View createFooterView() {
        View view = View.inflate(this, R.layout.footer_trend_detail, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadDiscuss(false);
            }
        });
        return view;
    }

    /**
     * Fills the header from the trend: avatar, name, age and area line, times, like and comment
     * counts, topic chip, and either the picture grid or a single video cover. It reads isSelf,
     * goToLive, topicId and topicName, so they must be set first. It also stores discussTitle and
     * discussCount for later updates.
     */
    private View createHeaderView(final TrendsModel trend) {
        View headerView = View.inflate(this, R.layout.header_trend_detail, null);
        final CircleImageView cirIv_headpho = (CircleImageView) headerView.findViewById(R.id.cirheadpho);
        final CircleImageView iv_mask = (CircleImageView) headerView.findViewById(R.id.iv_mask);
        final SLoadingIndicatorView music_move1 = headerView.findViewById(R.id.music_move1);
        final TextView tv_nickname = headerView.findViewById(R.id.tv_nickname);
        final TextView tv_info = headerView.findViewById(R.id.tv_info);

        final RoundButton rb_lady = headerView.findViewById(R.id.rb_lady);
        final RoundButton rb_man = headerView.findViewById(R.id.rb_man);
        final TextView tv_title = headerView.findViewById(R.id.tv_title);
        final TextView tv_topic = headerView.findViewById(R.id.tv_topic);
        // The topic chip shows only when the launching Intent carried a topic name; tapping it
        // opens that topic with empty strings for the remaining arguments.
        if (!TextUtils.isEmpty(topicName)) {
            tv_topic.setVisibility(View.VISIBLE);
            tv_topic.setText(topicName);
            tv_topic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Navigator.openTopicDetail(TrendDetailActivity.this, topicId, "", "", "");
                }
            });
        }
        final NewMultiImageView nine = (NewMultiImageView) headerView.findViewById(R.id.nine);
        final VideoImage videoImage = (VideoImage) headerView.findViewById(R.id.videoimage);

        final TextView tv_time = headerView.findViewById(R.id.tv_time);
        final LinearLayout layout_trendinfo = headerView.findViewById(R.id.layout_trendinfo);
        final AppCompatTextView tv_trendpublishtime = headerView.findViewById(R.id.tv_trendpublishtime);
        final AppCompatTextView tv_trendpublishadress = headerView.findViewById(R.id.tv_trendpublishadress);
        final AppCompatTextView tv_trendpublishdistrict = headerView.findViewById(R.id.tv_trendpublishdistrict);
        final RelativeLayout layout_evaluationok = headerView.findViewById(R.id.layout_evaluationok);
        final TextView tv_evaluationok = headerView.findViewById(R.id.tv_evaluationok);

        final ShineButton sb_evaluationok = headerView.findViewById(R.id.sb_evaluationok);
        final ImageView iv_good = headerView.findViewById(R.id.iv_good);
        final TextView tv_discuss_count = headerView.findViewById(R.id.tv_discuss_count);
        final LinearLayout ll_discuss = headerView.findViewById(R.id.ll_discuss);
        final RelativeLayout rl_share = headerView.findViewById(R.id.rl_share);
        final LinearLayout ll_hello = headerView.findViewById(R.id.ll_hello);

        discussTitle = headerView.findViewById(R.id.tv_discuss_title);


        // Both avatar loads skip the memory cache but use the disk cache. A missing URL loads the
        // default avatar for the trend's gender, and a failed URL load falls back to the same
        // image.
        if (!StringUtils.isEmpty(trend.smallheadpho)) {

            Glide.with(cirIv_headpho.getContext())
                    .load(trend.smallheadpho)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .error(AvatarHelper.getDefaultAvatar(trend.gender))
                    .placeholder(R.drawable.shanlian_default)
                    .into(cirIv_headpho);

        } else {
            Glide.with(headerView.getContext())
                    .load(AvatarHelper.getDefaultAvatar(trend.gender))
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .into(cirIv_headpho);
        }
        tv_evaluationok.setText(trend.evaluationok);
        if (!StringUtils.isEmpty(trend.nickname)) {
            tv_nickname.setText(trend.nickname);
        }
        if (!StringUtils.isEmpty(trend.title)) {
            tv_title.setText(trend.title);
        }
        // An empty comment count is set to "0" on the trend object itself, which lets sendComment
        // parse and increment it later.
        if (StringUtils.isEmpty(trend.comments)) {
            trend.comments = "0";
        }
        tv_discuss_count.setText(trend.comments);
        // Kept so sendComment can bump the shown count without rebuilding the header.
        discussCount = tv_discuss_count;

        // Joins age and area with " | "; for example, age "23" and area "A" give "23岁 | A". An age
        // of "0" or empty is dropped, and with neither value the line is hidden.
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

        // onlineDes wins over timedes when both are set. The 4dp right padding is added only when
        // text is shown, so an empty label leaves no gap.
        if (StringUtils.isEmpty(trend.onlineDes)) {
            if (!StringUtils.isEmpty(trend.timedes)) {
                tv_trendpublishtime.setText(trend.timedes);
                tv_trendpublishtime.setPadding(0, 0, DensityUtils.dip2px(this, 4.0f), 0);
            } else {
                tv_trendpublishtime.setText("");
            }
        } else {
            tv_trendpublishtime.setText(trend.onlineDes);
            tv_trendpublishtime.setPadding(0, 0, DensityUtils.dip2px(this, 4.0f), 0);
        }
        if (!StringUtils.isEmpty(trend.dist)) {
            tv_trendpublishdistrict.setText(trend.dist);
            tv_trendpublishdistrict.setPadding(0, 0, DensityUtils.dip2px(this, 4.0f), 0);
        } else {
            tv_trendpublishdistrict.setText("");
        }


        // dateline is parsed as seconds and multiplied by 1000 to get milliseconds. If it is not
        // numeric, the exception escapes to loadTrendDetail's catch, and no header is attached.
        tv_time.setText(TimeUtil.formatTime(Long.parseLong(trend.dateline) * 1000));


        // Needed here because a comment page may already have loaded before the header existed,
        // and the title is only updated while discussTitle is non-null.
        updateDiscussTitle();

        // A trend already liked ("1") shows the checked button, disabled, and hides iv_good; the
        // container's click handler then returns early because the button is disabled.
        if (!StringUtils.isEmpty(trend.is_up) && trend.is_up.equals("1")) {
            sb_evaluationok.setChecked(true);
            sb_evaluationok.setEnabled(false);
            iv_good.setVisibility(View.GONE);
        } else {
            sb_evaluationok.setChecked(false);
            sb_evaluationok.setEnabled(true);
            iv_good.setVisibility(View.VISIBLE);
        }

        // The more button shows for everyone; its menu offers delete to the author and report to
        // anyone else.
        iv_more.setVisibility(View.VISIBLE);
        // For the author, the greeting and follow controls are hidden; ll_discuss gets its
        // keyboard-opening listener only in the other branch.
        if (isSelf) {
            ll_hello.setVisibility(View.GONE);
            tv_follow.setVisibility(View.GONE);


        } else {
            tv_follow.setVisibility(View.VISIBLE);

            // The follow button is hidden when the viewer already follows the author ("Y").
            if ("Y".equals(trend.isfollow)) {
                tv_follow.setVisibility(View.GONE);
            } else {
                tv_follow.setVisibility(View.VISIBLE);
            }

            ll_hello.setVisibility(View.VISIBLE);
            trend.gender.equals(UserSession.getInstance().getUserSex());
            ll_hello.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the intimacy check returns true, the tap stops here; otherwise the
                    // author's info opens with the source tag "trenddetail".
                    if (LiveDialogHelper.checkIntimacyRequired()) {
                        return;
                    }
                    OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                    param.userid = trend.userid;
                    ChatLauncher.openUserInfo(TrendDetailActivity.this, param, "trenddetail");
                }
            });

            ll_discuss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    KeyboardHelper.showKeyboard(et_chat);
                }
            });
        }

        if (!TextUtils.isEmpty(goToLive)) {
            iv_mask.setVisibility(View.VISIBLE);
            music_move1.setVisibility(View.VISIBLE);
        } else {
            iv_mask.setVisibility(View.GONE);
            music_move1.setVisibility(View.GONE);
        }
        // With goToLive set, the avatar routes that URL. Otherwise it stores this trend in
        // UserInfoCache under the author's id if there is no entry yet, then opens the author's
        // home.
        cirIv_headpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(goToLive)) {
                    UrlRouter.handleUrl(goToLive, TrendDetailActivity.this);
                } else {
                    if (UserInfoCache.get(trend.userid) == null) {
                        UserInfoCache.put(trend.userid, trend, 0);
                    }
                    Navigator.openUserHome(TrendDetailActivity.this, trend.userid);
                }
            }
        });
        // The shine button itself takes no clicks. Its container and iv_good both call likeTrend
        // with the count parsed from trend.evaluationok, and the container first checks that the
        // button is still enabled.
        sb_evaluationok.setClickable(false);
        layout_evaluationok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!sb_evaluationok.isEnabled()) {
                    return;
                }
                likeTrend(tv_evaluationok, sb_evaluationok, trend.trendid, "Y", Integer.valueOf(trend.evaluationok), iv_good);
            }
        });

        iv_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                likeTrend(tv_evaluationok, sb_evaluationok, trend.trendid, "Y", Integer.valueOf(trend.evaluationok), iv_good);
            }
        });
        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String scene = "trendsVideoDetail";
                    // The scene is "trendsDetail" for trends whose isvideo equals
                    // DynamicPhotoViewHolder.defaultValue, and "trendsVideoDetail" otherwise. It
                    // is written into the share data before the dialog opens, and any exception
                    // during this is dropped.
                    if (DynamicPhotoViewHolder.defaultValue.equals(TrendDetailActivity.this.trend.isvideo)) {
                        scene = "trendsDetail";
                    }
                    if (trend != null && null != trend.share) {
                        trend.share.scene = scene;
                    }
                    TrendShareNewBottomDialog trendShareNewBottomDialog = new TrendShareNewBottomDialog(TrendDetailActivity.this, trend);
                    trendShareNewBottomDialog.showDialog(getSupportFragmentManager());
                } catch (Exception e) {

                }
            }
        });

        // Grid trends open the video player for an item whose isvideo is "1", or the picture
        // previewer at the tapped index otherwise. Other trends show one cover from the first
        // picture's converurl and play that picture's url.
        if (DynamicPhotoViewHolder.defaultValue.equals(trend.isvideo)) {
            nine.setVisibility(View.VISIBLE);
            nine.setisSelf(isSelf);
            nine.setVisibility(View.VISIBLE);
            nine.setTrendid(trend.trendid);
            nine.setList(trend.pictures);
            nine.setOnItemClickListener(new NewMultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View clickAreaView, int currentPos) {
                    if (trend.pictures.get(currentPos).isvideo.equals("1")) {
                        Navigator.playVideo(TrendDetailActivity.this, trend.pictures.get(currentPos).url, trend.pictures.get(currentPos).converurl);
                    } else {
                        Navigator.previewPictures(TrendDetailActivity.this, trend.pictures, currentPos, isSelf);
                    }
                }
            });
        } else {
            videoImage.setVisibility(View.VISIBLE);
            // pictures must hold at least one entry here, since index 0 is read for both the cover
            // and the play action.
            videoImage.setContentImage(trend.pictures.get(0).converurl);
            videoImage.setPlayimageListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.playVideo(TrendDetailActivity.this, trend.pictures.get(0).url, trend.pictures.get(0).converurl);
                }
            });
        }

        return headerView;
    }

    /**
     * Reports whole seconds since initView; for example, an uptime difference of 95400 ms reports
     * 95. The report goes out even if userId is still null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventReporter.reportViewDuration(userId, 2, (SystemClock.uptimeMillis() - startTime) / 1000, "detail");
        AccountManager2.getInstance().stopTracking();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page start here and page end in onPause bracket each time the screen is
        // visible.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /**
     * 显示更多popup
     */
    private void showMoreDialog() {
        // The first item is delete for the author or report for anyone else, and the second is
        // share; the dialog reports them by the ids ll_manager_1 and ll_manager_2.
        List<String> list = new ArrayList<>();
        if (isSelf) {
            list.add("删除");
        } else {
            list.add("举报");
        }
        list.add("分享");

        BottomListDialog dialog = new BottomListDialog(this, R.style.CustomNewDialog, list);
        dialog.setItemClickListener(new BottomListDialog.ItemClickListener() {
            @Override
            public void onItemClick(int id) {
                switch (id) {
                    case R.id.ll_manager_1:
                        if (isSelf) {
                            // 生成删除提示
                            showDeleteDialog();
                            return;
                        } else {
                            //举报弹窗
                            showAccusationDialog(trend.userid, trend.trendid);
                        }
                        break;
                    case R.id.ll_manager_2:
                        // 调起分享界面
                        try {
                            String a = "trendsVideoDetail";
                            if (DynamicPhotoViewHolder.defaultValue.equals(trend.isvideo)) {
                                a = "trendsDetail";
                            }
                            if (trend != null && null != trend.share) {
                                trend.share.scene = a;
                            }
                            TrendShareNewBottomDialog trendShareNewBottomDialog = new TrendShareNewBottomDialog(TrendDetailActivity.this, trend);

                            trendShareNewBottomDialog.showDialog(getSupportFragmentManager());
                        } catch (Exception e) {

                        }
                        break;
                }
            }

            @Override
            public void onCancel() {

            }

        });

        dialog.show();
    }

    /**
     * A toolbar tap jumps the pager to that page set; the pager's callbacks below then update the
     * toolbar and the indicator.
     */
    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }

    /**
     * Keeps the highlighted toolbar button on the page set the pager shows, matched by uuid.
     */
    @Override
    public void onCurrentPageSetChange(PageSetEntity pageSetEntity) {
        mEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

    /**
     * Redraws the indicator dots for the page within the current page set.
     */
    @Override
    public void onIndicatorPageChange(int pageSetId, int position, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.setCount(pageSetId, position, pageSetEntity);
    }

    @Override
    public void onPageSetSelected(int position, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.setSelected(position, pageSetEntity);
    }

    /**
     * Passes the author id, the fixed type "2" and the trend id to the report dialog.
     */
    public void showAccusationDialog(String userId, String trendId) {
        AccusationDialog dialog = new AccusationDialog(userId, "2", trendId);
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * One handler for all bound clicks; the view id picks the action.
     */
    @OnClick({R.id.iv_topback, R.id.iv_more, R.id.rb_send, R.id.et_chat, R.id.ll_root,
            R.id.tv_follow, R.id.iv_emoticon})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.iv_more:
                showMoreDialog();
                break;
            case R.id.tv_follow:
                // Follow toggles on trend.isfollow; before the trend has loaded, or when the
                // intimacy check returns true, the tap does nothing.
                if (LiveDialogHelper.checkIntimacyRequired()) {
                    return;
                }
                if (trend != null) {
                    if ("Y".equals(trend.isfollow)) {
                        cancelFollow();
                    } else {
                        follow();
                    }

                }
                break;
            case R.id.rb_send:
                sendComment();
                break;
            case R.id.et_chat:
                et_chat.requestFocus();
                KeyboardHelper.showKeyboard(et_chat);
                break;
            case R.id.iv_emoticon:
                // Swaps the emoticon panel and the soft keyboard, and sets the icon to show which
                // one the next tap will bring back.
                if (rl_emoticon.getVisibility() == View.VISIBLE) {
                    rl_emoticon.setVisibility(View.GONE);
                    KeyboardHelper.showKeyboard(et_chat);
                    iv_emoticon.setImageResource(R.drawable.inputting_icon_face);
                } else {
                    rl_emoticon.setVisibility(View.VISIBLE);
                    KeyboardHelper.hideKeyboard(et_chat);
                    iv_emoticon.setImageResource(R.drawable.inputting_icon_keyboard);
                }
                break;
            case R.id.ll_root:
                KeyboardHelper.hideKeyboard(et_chat);
                break;
        }
    }


    @BindView(R.id.iv_topback)
    public ImageView iv_topback;

    @BindView(R.id.iv_emoticon)
    public ImageView iv_emoticon;

    @BindView(R.id.rl_emoticon)
    public RelativeLayout rl_emoticon;


    /**
     * 取消关注
     */
    public void cancelFollow() {
        // Unfollows userId. On success it shows the follow button again and posts update_follow
        // with "N" and the list position; on failure it only shows a toast.
        followManager.unfollow(userId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String pt) {
                ToastUtil2.show("取消关注");
                tv_follow.setVisibility(View.VISIBLE);

                EventBus.getDefault().post(new TrendUpdateEvent("update_follow", position, "N", userId));
            }

            @Override
            public void onFail(int error_code, String error_message) {
                ToastUtil2.show("取消关注失败");
            }
        });
    }

    /**
     * 关注
     */
    public void follow() {
        // Returns with no request when the "follow" action is restricted. On success it hides the
        // button and posts two events: the list-row update with "Y", and a FollowChangedEvent for
        // the author.
        if (AppInstallUtils.isRestricted(MiChatApplication.getInstance(), "follow")) {
            return;
        }
        followManager.follow(AccountManager2.getInstance().getUserId(), userId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String pt) {
                ToastUtil2.show("关注成功");
                tv_follow.setVisibility(View.GONE);


                EventBus.getDefault().post(new TrendUpdateEvent("update_follow", position, "Y", userId));
                EventBus.getDefault().post(new FollowEvents.FollowChangedEvent(userId, true));
            }

            @Override
            public void onFail(int error_code, String error_message) {
                ToastUtil2.show(error_message);
            }
        });
    }


    /**
     * Asks before deleting. Confirming deletes trendId; on success it posts TrendDeletedEvent with
     * the list position and closes the screen, and on failure it shows a toast and stays.
     */
    public void showDeleteDialog() {

        AlertDialogBuilder builder = new AlertDialogBuilder(TrendDetailActivity.this).builder();
        builder.setMessage("是否确认删除该条动态?");
        builder.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeApi homeApi = new HomeApi();
                homeApi.deleteTrend(trendId, new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String pt) {
                        ToastUtil2.show("已删除");
                        EventBus.getDefault().post(new TrendEvents.TrendDeletedEvent(position));
                        finish();
                    }

                    @Override
                    public void onFail(int error_code, String error_message) {
                        ToastUtil2.showToast(TrendDetailActivity.this, "删除失败，请稍后再试下吧~");
                    }
                });

            }
        });
        builder.setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        // Not cancelable, so only the confirm or cancel button closes it.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Shows the progress state until the request returns either way. On success, trend, userId and
     * isSelf are set before createHeaderView, which reads them; for the author, the comment input
     * bar is hidden. An exception while building the header is printed, and the screen stays
     * without a header.
     */
    public void loadTrendDetail() {
        recycler_view.showProgress();
        LiveRoomUploader.getInstance().getTrendDetail(trendId, new HttpCallback<TrendsModel>() {
            @Override
            public void onSuccess(TrendsModel updatedTrend) {
                recycler_view.showRecycler();
                try {
                    trend = updatedTrend;
                    userId = trend.userid;
                    isSelf = UserSession.getInstance().getUserid().equals(userId);
                    discussAdapter.addHeaderView(createHeaderView(trend));

                    if (isSelf) {
                        view_bottom.setVisibility(View.GONE);
                        rl_bottom.setVisibility(View.GONE);
                    } else {
                        view_bottom.setVisibility(View.VISIBLE);
                        rl_bottom.setVisibility(View.VISIBLE);
                    }
                    recycler_view.scrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int error_code, String error_message) {
                recycler_view.showRecycler();
                ToastUtil2.show(error_message);
            }
        });
    }

    /**
     * Pages by cursor: an empty list sends an empty id for the first page, and otherwise sends the
     * id of the last loaded comment, so each call asks for what comes after it.
     */
    public void loadDiscuss(boolean isScrollToPosition) {
        String id;
        if (discussList == null || discussList.size() == 0) {
            id = "";
        } else {
            id = discussList.get(discussList.size() - 1).getId();
        }
        LiveRoomUploader.getInstance().getDiscussList(trendId, id, new HttpCallback<TrendDetailEntity>() {
            @Override
            public void onSuccess(TrendDetailEntity data) {
                // A null body or a non-zero errno leaves the screen unchanged; request failures
                // are silent too.
                if (data == null) {
                    return;
                }
                if (data.getErrno() == 0) {
                    try {
                        List<TrendDetailEntity.DataBean> dataBeans = data.getData();
                        if (dataBeans == null || dataBeans.size() == 0) {
                            if (!TextUtils.isEmpty(id)) {
                                ToastUtil2.show("到底啦");
                            }
                        } else {
                            discussList.addAll(dataBeans);
                            discussAdapter.notifyDataSetChanged();
                            // The footer is added once, on the first load that brings the list to
                            // five or more comments, and then stays.
                            if (discussAdapter.getFooterLayout() == null && discussList.size() >= 5) {
                                discussAdapter.setFooterView(createFooterView());
                            }
                        }
                        // The empty view shows only when the server sent no comments and nothing
                        // is loaded yet.
                        if ((dataBeans == null || dataBeans.size() == 0) && discussList.size() == 0) {
                            ll_empty.setVisibility(View.VISIBLE);
                        } else {
                            ll_empty.setVisibility(View.GONE);
                        }

                        updateDiscussTitle();
                        if (isScrollToPosition) {
                            // Scrolls to the last adapter item, a count that includes the header
                            // and footer, so the newest comment comes into view.
                            recycler_view.getRecyclerView().smoothScrollToPosition(discussAdapter.getItemCount() - 1);
                        }

                        // Posts the number of loaded comments, not the server's total, so the
                        // value grows as pages load.
                        EventBus.getDefault().post(new FollowEvents.DiscussCountEvent(trendId, "update_discuss", discussList.size()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(int error_code, String error_message) {
            }
        });
    }

    /**
     * 发表评论
     */
    private void sendComment() {

        // Stops when the "livequickmessage" action is restricted or the input is empty; text of
        // only spaces passes the empty check and is sent.
        if (AppInstallUtils.isRestricted(TrendDetailActivity.this, "livequickmessage")) {
            return;
        }
        String message = et_chat.getText().toString();
        if (TextUtils.isEmpty(message)) {
            ToastUtil2.show("说点什么吧...");
            return;
        }
        LiveRoomUploader.getInstance().postComment(trendId, message, new HttpCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                ToastUtil2.show("评论成功");
                // The header's count goes up with each comment sent from here.
                if (discussCount != null) {
                    // Parses the count that createHeaderView set to at least "0"; for example, "7"
                    // becomes "8" and is shown right away.
                    trend.comments = String.valueOf(Integer.parseInt(trend.comments) + 1);
                    discussCount.setText(trend.comments);
                }
                KeyboardHelper.hideKeyboard(et_chat);
                et_chat.setText("");
                // Loads from the current cursor, so only comments after the last loaded one are
                // appended, then scrolls to the end.
                loadDiscuss(true);
            }

            @Override
            public void onFail(int error_code, String error_message) {
                // Error code -8888 opens the login flow; any other failure shows the server's
                // message.
                if (error_code == -8888) {
                    AppInstallUtils.openLogin(TrendDetailActivity.this);
                } else {
                    ToastUtil2.show(error_message);
                }
            }
        });
    }

    /**
     * Sends the like for trendId. The shown count is the caller's temp plus one; for example,
     * evaluationok "12" shows "13". UI feedback and the EventBus update happen only when
     * is_upvalue is "Y".
     */
    private void likeTrend(final TextView tv_evaluationok, final ShineButton sb_evaluationok, String trendId, final String is_upvalue, final int temp, final ImageView iv_good) {

        HomeApi homeApi = new HomeApi();
        homeApi.likeTrend(trendId, is_upvalue, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {

                int tempnum = temp + 1;
                // 详情页点赞反馈
                if (is_upvalue.equals("Y")) {
                    if (iv_good.getVisibility() == View.VISIBLE) {
                        iv_good.setVisibility(View.GONE);
                    }
                    tv_evaluationok.setText(String.valueOf(tempnum));
                    sb_evaluationok.setChecked(true, true);
                    sb_evaluationok.setEnabled(false);
                    ToastUtil2.show("点赞成功");
                    // 外界反馈
                    EventBus.getDefault().post(new TrendUpdateEvent("update_like", position, true, userId));
                }
            }

            @Override
            public void onFail(int error_code, String error_message) {
                ToastUtil2.show(error_message);
            }
        });
    }

    /**
     * Does nothing before the header exists. With no loaded comments the title is hidden;
     * otherwise it shows the loaded count, so 3 comments give "评论内容(3)".
     */
    private void updateDiscussTitle() {
        if (discussTitle != null) {
            if (discussList.size() == 0) {
                discussTitle.setVisibility(View.GONE);
            } else {
                discussTitle.setText("评论内容" + "(" + discussList.size() + ")");
                discussTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The static methods below read or write private members of the given activity, or call its
     * private methods; the setters return the value they were given.
     */
    public static String getUserId(TrendDetailActivity activity) {
        return activity.userId;
    }

    public static void submitComment(TrendDetailActivity activity) {
        activity.sendComment();
    }

    public static String getTopicId(TrendDetailActivity activity) {
        return activity.topicId;
    }

    public static int getPosition(TrendDetailActivity activity) {
        return activity.position;
    }

    public static View getHeaderView(TrendDetailActivity activity, TrendsModel trend) {
        return activity.createHeaderView(trend);
    }

    public static DiscussAdapter getDiscussAdapter(TrendDetailActivity activity) {
        return activity.discussAdapter;
    }

    public static void refreshDiscussTitle(TrendDetailActivity activity) {
        activity.updateDiscussTitle();
    }

    public static int getMaxMessageLength(TrendDetailActivity activity) {
        return activity.maxMessageLength;
    }

    public static String getTrendId(TrendDetailActivity activity) {
        return activity.trendId;
    }

    public static TrendsModel getTrend(TrendDetailActivity activity) {
        return activity.trend;
    }

    public static List getDiscussList(TrendDetailActivity activity) {
        return activity.discussList;
    }

    public static View getFooterView(TrendDetailActivity activity) {
        return activity.createFooterView();
    }

    public static String getGoToLive(TrendDetailActivity activity) {
        return activity.goToLive;
    }

    public static String setUserId(TrendDetailActivity activity, String userId) {
        activity.userId = userId;
        return userId;
    }

    public static void likeTrendWithViews(TrendDetailActivity activity, TextView valueText, ShineButton button, String trendId, String likeValue, int currentValue, ImageView icon) {
        activity.likeTrend(valueText, button, trendId, likeValue, currentValue, icon);
    }

    public static boolean setSelf(TrendDetailActivity activity, boolean self) {
        activity.isSelf = self;
        return self;
    }

    public static boolean isSelf(TrendDetailActivity activity) {
        return activity.isSelf;
    }

    public static TrendsModel setTrend(TrendDetailActivity activity, TrendsModel trend) {
        activity.trend = trend;
        return trend;
    }
}

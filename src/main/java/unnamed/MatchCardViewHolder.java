/*
 * Binds a chat-list item that shows another user's card in one of two layouts. The prompt layout
 * has an image, a heading and up to three tappable tags; the profile layout has an avatar, a name,
 * a details line, a live indicator and a signature. bindMessage picks the layout from
 * message.direction, parses the message's JSON into an OtherUserInfoReqParam and passes it to
 * bindMatchInfo or bindUserInfo, then sets the click listeners. All clicks go through the
 * adapter's itemClickListener, and the handlers write selectedText or clickArea onto the message
 * before calling onMessageClick so the receiver can tell what was tapped.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.widget.musicmove.SLoadingIndicatorView;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class MatchCardViewHolder<MESSAGE extends BaseMessage> extends MessageListAdapter.MessageViewHolder<MESSAGE> implements MessageListAdapter.StyleableViewHolder {

    /**
     * Tag for the JSON log line written in bindMessage.
     */
    private String TAG = MatchCardViewHolder.class.getCanonicalName();

    public boolean selected = false;
    /**
     * Set by the constructor and overwritten on every bindMessage from message.direction; true
     * selects the prompt layout, false the profile layout.
     */
    public boolean isPromptMode;

    /**
     * The layouts, texts, buttons, mask and loading view below, down to liveLoading, belong to the
     * profile layout and stay null in a holder built in prompt mode.
     */
    public LinearLayout headerLayout;
    public LinearLayout matchLayout;
    public LinearLayout infoLayout;
    public LinearLayout anchorLayout;

    public RelativeLayout headLayout;
    public CircleImageView headPhoto;

    public TextView nameText;
    public TextView signText;
    public TextView anchorText;
    public TextView matchText;
    public TextView liveText;
    public TextView infoText;

    public RoundButton ladyButton;
    public RoundButton manButton;
    public CircleImageView maskImage;
    public SLoadingIndicatorView liveLoading;

    /**
     * Prompt-layout views; they stay null in a holder built for the profile layout.
     */
    public ImageView qrmImage;
    public TextView topText;
    public TextView tagText1;
    public TextView tagText2;
    public TextView tagText3;

    public TextView firstText;
    public TextView secondText;

    /**
     * The constructor looks up views only for the mode it is given. bindMessage later re-reads the
     * mode from message.direction, so the adapter must choose the layout by the same flag, or the
     * branch taken will find null views.
     */
    public MatchCardViewHolder(View itemView, boolean isPromptMode) {
        super(itemView);

        this.isPromptMode = isPromptMode;

        if (isPromptMode) {
            this.qrmImage = (ImageView) itemView.findViewById(R.id.iv_img);
            this.topText = (TextView) itemView.findViewById(R.id.tv_top);
            this.tagText1 = (TextView) itemView.findViewById(R.id.tv_1);
            this.tagText2 = (TextView) itemView.findViewById(R.id.tv_2);
            this.tagText3 = (TextView) itemView.findViewById(R.id.tv_3);
        } else {
            this.headLayout = (RelativeLayout) itemView.findViewById(R.id.rl_head);
            this.headPhoto = (CircleImageView) itemView.findViewById(R.id.cirheadpho);
            this.nameText = (TextView) itemView.findViewById(R.id.tv_name);
            this.ladyButton = (RoundButton) itemView.findViewById(R.id.rb_lady);
            this.manButton = (RoundButton) itemView.findViewById(R.id.rb_man);

            this.anchorLayout = (LinearLayout) itemView.findViewById(R.id.ll_anchor);
            this.anchorText = (TextView) itemView.findViewById(R.id.tv_anchor);
            this.matchLayout = (LinearLayout) itemView.findViewById(R.id.ll_match);
            this.matchText = (TextView) itemView.findViewById(R.id.tv_match);
            this.signText = (TextView) itemView.findViewById(R.id.tv_sign);

            this.headerLayout = (LinearLayout) itemView.findViewById(R.id.ll_header);
            this.maskImage = (CircleImageView) itemView.findViewById(R.id.iv_mask);
            this.liveLoading = (SLoadingIndicatorView) itemView.findViewById(R.id.music_move1);
            this.liveText = (TextView) itemView.findViewById(R.id.tv_live);
            this.infoLayout = (LinearLayout) itemView.findViewById(R.id.ll_info);
            this.infoText = (TextView) itemView.findViewById(R.id.tv_info);
        }
    }

    /**
     * Each static getter reads the field from the holder it is given when it is called, so a click
     * handler picks up the listener current at click time, not the one present at bind time.
     */
    public static MessageListAdapter.HeadListener getHeadListener(MatchCardViewHolder holder) {
        return holder.avatarClickListener;
    }

    /**
     * Returns itemClickListener, as every getter here except getHeadListener does, so all card
     * areas reach one listener and differ only in what they write onto the message.
     */
    public static MessageListAdapter.MessageListener getAnchorListener(MatchCardViewHolder holder) {
        return holder.itemClickListener;
    }

    public static MessageListAdapter.MessageListener getMatchListener(MatchCardViewHolder holder) {
        return holder.itemClickListener;
    }

    public static MessageListAdapter.MessageListener getLadyListener(MatchCardViewHolder holder) {
        return holder.itemClickListener;
    }

    public static MessageListAdapter.MessageListener getManListener(MatchCardViewHolder holder) {
        return holder.itemClickListener;
    }

    public static MessageListAdapter.MessageListener getHeaderListener(MatchCardViewHolder holder) {
        return holder.itemClickListener;
    }

    public static MessageListAdapter.MessageListener getLiveListener(MatchCardViewHolder holder) {
        return holder.itemClickListener;
    }

    public static MessageListAdapter.MessageListener getSignListener(MatchCardViewHolder holder) {
        return holder.itemClickListener;
    }

    public static MessageListAdapter.MessageListener getInfoListener(MatchCardViewHolder holder) {
        return holder.itemClickListener;
    }

    public static MessageListAdapter.MessageListener getFootListener(MatchCardViewHolder holder) {
        return holder.itemClickListener;
    }

    /**
     * Left empty, so the message style does not change this card's look.
     */
    @Override
    public void applyBubbleStyle(MessageStyle msg) {
    }

    /**
     * Used for the three prompt tags. On click it copies the tag's current text into
     * message.selectedText and then reports the message. With no listener set, the click does
     * nothing and the message is not changed. Binding again replaces the view's earlier
     * OnClickListener, so a reused holder reports only the latest message.
     */
    private void bindClickListener(final TextView textView, final MESSAGE message) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getAnchorListener(MatchCardViewHolder.this) != null) {
                    message.selectedText = textView.getText().toString();
                    getAnchorListener(MatchCardViewHolder.this).onMessageClick(message);
                }
            }
        });
    }

    /**
     * Fills the profile layout from parsed user info; a null argument leaves every view as it was.
     * The holder must have been built with isPromptMode false, because this touches the profile
     * views without null checks.
     */
    private void bindUserInfo(OtherUserInfoReqParam otherUserInfo) {
        if (otherUserInfo != null) {

            // With a URL, Glide loads it at high priority with no animation and caches the decoded
            // resource on disk, showing the default avatar for otherUserInfo.sex on error. Without
            // a URL, that default avatar is loaded directly.
            if (!StringUtils.isEmpty(otherUserInfo.headpho)) {
                Glide.with(headPhoto.getContext()).load(otherUserInfo.headpho).priority(Priority.HIGH).
                        dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .error(AvatarHelper.getDefaultAvatar(otherUserInfo.sex)).
                        into(headPhoto);
            } else {
                Glide.with(headPhoto.getContext()).load(AvatarHelper.getDefaultAvatar(otherUserInfo.sex)).into(headPhoto);
            }


            // Falls back to usernum when there is no nickname.
            if (!StringUtils.isEmpty(otherUserInfo.nickname)) {
                nameText.setText(otherUserInfo.nickname);
            } else {
                nameText.setText(otherUserInfo.usernum);
            }

            // live_status 3 and 2 share one label and 1 gets another. Any other value leaves
            // liveText with its earlier text, and the visibility block below hides the label when
            // the status is empty or 0.
            if ("3".equals(otherUserInfo.live_status)) {
                liveText.setText("视频相亲");
            } else if ("2".equals(otherUserInfo.live_status)) {
                liveText.setText("视频相亲");
            } else if ("1".equals(otherUserInfo.live_status)) {
                liveText.setText("视频直播");
            }

            // Builds the details line from age, area, height and work, in that order. Empty fields
            // and an age of 0 are skipped, and " | " goes only between parts that are present. For
            // example, age 25, no area, height 170 and work "teacher" give "25岁 | 170cm |
            // teacher".
            StringBuilder stringBuilder = new StringBuilder();

            if (!TextUtils.isEmpty(otherUserInfo.age) && !"0".equals(otherUserInfo.age)) {
                stringBuilder.append(otherUserInfo.age);
                stringBuilder.append("岁");
            }
            if (!TextUtils.isEmpty(otherUserInfo.area)) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(" | ");
                }
                stringBuilder.append(otherUserInfo.area);
            }

            if (!TextUtils.isEmpty(otherUserInfo.height)) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(" | ");
                }
                stringBuilder.append(otherUserInfo.height);
                stringBuilder.append("cm");
            }
            if (!TextUtils.isEmpty(otherUserInfo.work)) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(" | ");
                }
                stringBuilder.append(otherUserInfo.work);
            }

            String infoText = stringBuilder.toString();

            // With no parts the row is made INVISIBLE rather than GONE, so it keeps its space in
            // the layout.
            if (TextUtils.isEmpty(infoText)) {
                infoLayout.setVisibility(View.INVISIBLE);
            } else {
                infoLayout.setVisibility(View.VISIBLE);
                this.infoText.setText(infoText);
            }

            // The label, the mask over the avatar and the loading animation are shown or hidden
            // together. They are shown for any non-empty live_status other than 0.
            if (TextUtils.isEmpty(otherUserInfo.live_status) || "0".equals(otherUserInfo.live_status)) {
                liveText.setVisibility(View.GONE);
                maskImage.setVisibility(View.GONE);
                liveLoading.setVisibility(View.GONE);
            } else {
                liveText.setVisibility(View.VISIBLE);
                maskImage.setVisibility(View.VISIBLE);
                liveLoading.setVisibility(View.VISIBLE);
            }

            // When verify_name equals the literal compared here, the signature is blanked.
            // Otherwise memotext is used; without it, a default greeting is shown, with reg_age
            // inserted when it is present.
            if (!"官方".equals(otherUserInfo.verify_name)) {
                if (!TextUtils.isEmpty(otherUserInfo.memotext)) {
                    signText.setText(otherUserInfo.memotext);
                } else {
                    if (!StringUtils.isEmpty(otherUserInfo.reg_age)) {
                        signText.setText("我想认识一位" + otherUserInfo.reg_age + "有缘的异性~");
                    } else {
                        signText.setText("我想认识一位有缘的异性~");
                    }
                }
            } else {
                signText.setText("");
            }
        }
    }

    /**
     * Fills the prompt layout from parsed info; a null argument leaves the views untouched. The
     * holder must have been built in prompt mode.
     */
    private void bindMatchInfo(OtherUserInfoReqParam otherUserInfo) {
        if (otherUserInfo != null) {

            // The image is loaded only when qrm_img is set. It skips the memory cache, caches the
            // decoded resource on disk, and shows a bundled drawable if the load fails.
            if (!StringUtils.isEmpty(otherUserInfo.qrm_img)) {
                Glide.with(qrmImage.getContext()).load(otherUserInfo.qrm_img).priority(Priority.HIGH).
                        dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .error(R.drawable.shanlian_msg_hello).
                        into(qrmImage);
            }

            // A default prompt line is used when qrm_top is empty.
            if (!StringUtils.isEmpty(otherUserInfo.qrm_top)) {
                topText.setText(otherUserInfo.qrm_top);
            } else {
                topText.setText("试一试给ta打个招呼吧");
            }

            // The three tags are filled from entries 0, 1 and 2. Tags without an entry are hidden.
            // A null list throws and the exception is dropped.
            try {
                // An empty list changes nothing, so the tags keep whatever visibility and text
                // they had before.
                if (otherUserInfo.qrm_content.size() > 0) {
                    tagText1.setVisibility(View.VISIBLE);
                    tagText2.setVisibility(otherUserInfo.qrm_content.size() > 1 ? View.VISIBLE : View.GONE);
                    tagText3.setVisibility(otherUserInfo.qrm_content.size() > 2 ? View.VISIBLE : View.GONE);
                    // Concatenating with "" turns each entry into a string, so a non-string entry
                    // shows its toString() and a null entry shows "null".
                    tagText1.setText("" + otherUserInfo.qrm_content.get(0));
                    if (otherUserInfo.qrm_content.size() > 1) {
                        tagText2.setText("" + otherUserInfo.qrm_content.get(1));
                    }
                    if (otherUserInfo.qrm_content.size() > 2) {
                        tagText3.setText("" + otherUserInfo.qrm_content.get(2));
                    }
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns null when the holder was built in prompt mode.
     */
    public CircleImageView getHeadPhoto() {
        return headPhoto;
    }

    /**
     * A positive direction means prompt mode. The JSON is parsed only when it is non-empty, but
     * the listeners are set either way. Any exception is printed and ends the binding at that
     * point, for example a null status, unparsable JSON or a view not looked up for this mode.
     */
    @Override
    public void bindMessage(final MESSAGE message) {
        try {
            isPromptMode = message.direction > 0;
            Log.i(TAG, "message.getDesrc() = " + message.getJson());

            if (isPromptMode) {
                if (!TextUtils.isEmpty(message.getJson())) {
                    OtherUserInfoReqParam otherUserInfo = JsonUtil.fromJson(message.getJson(), OtherUserInfoReqParam.class);
                    bindMatchInfo(otherUserInfo);
                }

                // Listeners go on all three tags, hidden ones included, and each reports its own
                // current text.
                bindClickListener(tagText1, message);
                bindClickListener(tagText2, message);
                bindClickListener(tagText3, message);

            } else {
                if (!TextUtils.isEmpty(message.getJson())) {
                    OtherUserInfoReqParam otherUserInfo = JsonUtil.fromJson(message.getJson(), OtherUserInfoReqParam.class);
                    bindUserInfo(otherUserInfo);
                }

                // With status "0", the avatar area and the header report the message unchanged.
                // With any other status, clickArea is first set to "1" for the avatar area or "0"
                // for the header. A null status throws here and is caught below.
                if (message.getStatus().equals("0")) {
                    headLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The getter that is checked and the getter that is called both return
                            // itemClickListener, so the null check covers the call.
                            if (getMatchListener(MatchCardViewHolder.this) != null) {
                                getLadyListener(MatchCardViewHolder.this).onMessageClick(message);
                            }
                        }
                    });

                    headerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (getManListener(MatchCardViewHolder.this) != null) {
                                getHeaderListener(MatchCardViewHolder.this).onMessageClick(message);
                            }
                        }
                    });

                } else {

                    headerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (getLiveListener(MatchCardViewHolder.this) != null) {
                                message.clickArea = "0";
                                getSignListener(MatchCardViewHolder.this).onMessageClick(message);
                            }
                        }
                    });

                    headLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (getInfoListener(MatchCardViewHolder.this) != null) {
                                message.clickArea = "1";
                                getFootListener(MatchCardViewHolder.this).onMessageClick(message);
                            }
                        }
                    });
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Public route into the profile binding for callers that already hold parsed user info; it has
     * the same preconditions as bindUserInfo.
     */
    public void showUserInfo(OtherUserInfoReqParam otherUserInfo) {
        bindUserInfo(otherUserInfo);
    }

    /**
     * Content containing "<a href=" is set on the view as is; all other content goes through
     * EmoticonHelper.setEmoticonText. A null content throws from contains().
     */
    public void setRichText(AlxUrlTextView tv, String content) {
        if (content.contains("<a href=")) {
            tv.setText(content);
        } else {
            EmoticonHelper.setEmoticonText(tv, content);
        }
    }
}

/*
 * Renders one chat message row. bindMessage picks a branch from the message's type description,
 * and each branch hides the other content layouts before showing the one it needs: text bubble,
 * gift, exclusive gift, contact card, location, mini game, photo request, photo, gift request or
 * system notice. The constructor looks up only the outgoing or only the incoming views, according
 * to its side flag, so the other side's fields stay null and the helpers null-check them. After
 * the type branch, bindMessage loads the avatar, sets read-receipt and send-status views for own
 * messages, and wires click callbacks to listeners held by the base holder. applyBubbleStyle sizes
 * and skins the bubble from a MessageStyle. gameResultRunnable is the one piece of timed state: a
 * delayed task that swaps a game animation for its result face and is cancelled on the next game
 * bind.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.CustomCardJson;
import com.mm.michat.chat.bean.LocationInfoBean;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.model.GiftMessageInfo;
import com.mm.michat.chat.model.SmallGameMessageInfo;
import com.mm.michat.chat.ui.widget.BubbleImageView;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.DemandPhoBean;

import org.json.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

public class ChatMessageViewHolder<MESSAGE extends BaseMessage>
        extends MessageListAdapter.MessageViewHolder<MESSAGE> implements MessageListAdapter.StyleableViewHolder {
    /**
     * Tag for the debug logs written by the bind methods; it holds the simple class name.
     */
    public String logTag = ChatMessageViewHolder.class.getSimpleName();
    /**
     * Bubble shared by plain text, voice-call and video-call rows. bindMessage recolors it on
     * every bind and reattaches its click and long-click listeners each time.
     */
    public AlxUrlTextView messageText;
    public TextView dateText;
    public CircleImageView avatarView;
    public TextView displayName;
    public ImageButton resendButton;
    public LinearLayout sendPhotoLayout;
    /**
     * These send-photo views, down to sendFailedText, and the askGiftSend views are looked up only
     * when the holder is built for the outgoing side; on an incoming holder they stay null.
     */
    public ImageButton sendPhotoRevokeButton;
    public TextView sendPhotoTitleText, sendPhotoStateText;
    public LinearLayout sendPhotoResultLayout;
    public BubbleImageView sendPhotoResultImage;
    public AlxUrlTextView sendFailedText;
    /**
     * These receive-photo views and the askGiftReceive views are looked up only on an incoming
     * holder and stay null on an outgoing one.
     */
    public LinearLayout receivePhotoLayout;
    public TextView receivePhotoTitleText;
    public TextView receivePhotoCancelButton;
    public TextView receivePhotoCommitButton;
    public LinearLayout receivePhotoResultLayout;
    public BubbleImageView receivePhotoResultImage;
    /**
     * Notice used for system messages. Every non-system branch clears its text as well as hiding
     * it, so a rebound row shows no earlier notice.
     */
    public AlxUrlRoundButton systemMessageButton;
    /**
     * Shown only for own messages whose read state is positive and whose send status is 2; hidden
     * in every other case that reaches the status step.
     */
    public TextView readStatusText;
    /**
     * Hidden by bindMessage after the type branch on each bind that gets that far.
     */
    public TextView chargeText;
    public LinearLayout giftLayout;
    public ImageView giftImage;
    public TextView giftMessageText;
    /**
     * Used only by the exclusive-gift row: headLeft shows a user chosen by side, and headRight
     * shows the session user's own avatar.
     */
    public CircleImageView headLeft;
    public CircleImageView headRight;
    public LinearLayout specGiftLayout;
    public TextView specGiftText;
    public ImageView specGiftBackground;
    public TextView specGiftCountText;
    public LinearLayout cardLayout;
    public ImageView cardIcon;
    public TextView cardTitleText;
    public TextView cardAgeText;
    public TextView cardHeightText;
    public TextView cardBhwText;
    public TextView cardDescText;
    public LinearLayout gameLayout;
    public ImageView gameImage;
    public LinearLayout locationLayout;
    public ImageView locationImage;
    public TextView locationTitleText;
    /**
     * Result faces for the "touzi" game, indexed by the parsed result minus one. "1" picks index 0
     * and "6" picks index 5; a result outside 1 to 6 falls outside the array.
     */
    private int[] diceFaces = {
            R.drawable.dice_1,
            R.drawable.dice_2,
            R.drawable.dice_3,
            R.drawable.dice_4,
            R.drawable.dice_5,
            R.drawable.dice_6};
    /**
     * Result faces for the "caiquan" game: three entries indexed by the parsed result minus one,
     * so valid results are 1 to 3.
     */
    private int[] rpsFaces = {
            R.drawable.jsb_j,
            R.drawable.jsb_s,
            R.drawable.jsb_b};
    /**
     * Pending result-face task from the last game animation, removed on the next game bind.
     */
    private Runnable gameResultRunnable;
    public LinearLayout askGiftSendLayout;
    public TextView askGiftSendText;
    /**
     * Recomputed on every bind as getReadState() > 0 and checked together with send status 2 to
     * show readStatusText.
     */
    public boolean hasReadReceipt = false;
    public ImageView askGiftSendIcon;
    public LinearLayout askGiftReceiveLayout;
    public TextView askGiftReceiveText;
    public ImageView askGiftReceiveIcon;
    /**
     * Set by the constructor, where it decides which side's views are looked up, then overwritten
     * by bindMessage from direction > 0. applyBubbleStyle and the gift captions read the current
     * value.
     */
    public boolean isSelf;

    /**
     * Maximum bubble width is the window width times the style's ratio, truncated to int. A 1080
     * px window with ratio 0.7 gives 756 px for messageText and specGiftText, while
     * giftMessageText subtracts a further 64 dp converted to pixels. Any exception, such as a
     * missing view, is printed and skips the remaining steps.
     */
    @Override
    public void applyBubbleStyle(MessageStyle style) {
        try {
            messageText.setMaxWidth((int) (style.getWindowWidth() * style.getBubbleMaxWidthRatio()));
            giftMessageText.setMaxWidth((int) (style.getWindowWidth() * style.getBubbleMaxWidthRatio() - DensityUtils.dip2px(giftMessageText.getContext(), 64)));
            specGiftText.setMaxWidth((int) (style.getWindowWidth() * style.getBubbleMaxWidthRatio()));
            // The side picks the bubble drawable, text size and four paddings from the outgoing or
            // incoming getters. The gift captions keep a fixed 2 px top and bottom padding on both
            // sides.
            if (isSelf) {
                messageText.setBackgroundDrawable(style.getOutcomingBubbleDrawable());
                messageText.setTextSize(style.getOutcomingTextSize());
                messageText.setPadding(style.getOutcomingBubblePaddingLeft(), style.getOutcomingBubblePaddingTop(), style.getOutcomingBubblePaddingRight(), style.getOutcomingBubblePaddingBottom());
                giftMessageText.setPadding(style.getOutcomingBubblePaddingLeft(), 2, style.getOutcomingBubblePaddingRight(), 2);
                specGiftText.setPadding(style.getOutcomingBubblePaddingLeft(), 2, style.getOutcomingBubblePaddingRight(), 2);
                style.getOutcomingTimeTextColor();
                style.getOutcomingTimeTextSize();
            } else {
                messageText.setBackgroundDrawable(style.getIncomingBubbleDrawable());
                messageText.setTextSize(style.getIncomingTextSize());
                messageText.setPadding(style.getIncomingBubblePaddingLeft(), style.getIncomingBubblePaddingTop(), style.getIncomingBubblePaddingRight(), style.getIncomingBubblePaddingBottom());
                giftMessageText.setPadding(style.getOutcomingBubblePaddingLeft(), 2, style.getIncomingBubblePaddingRight(), 2);
                specGiftText.setPadding(style.getOutcomingBubblePaddingLeft(), 2, style.getIncomingBubblePaddingRight(), 2);
                // This is the only place displayName is made visible, and only for incoming rows
                // whose style flag equals 1. The non-text bind helpers hide it again.
                if (style.getShowDisplayName() == 1) {
                    displayName.setVisibility(View.VISIBLE);
                }
            }

            // Date header size and color apply to both sides.
            dateText.setTextSize(style.getDateHeaderTextSize());
            dateText.setTextColor(style.getDateHeaderTextColor());

            // The avatar size is written into the existing layout params and reassigned, so the
            // params type from the layout is kept and only width and height change.
            ViewGroup.LayoutParams avatarParams = avatarView.getLayoutParams();
            avatarParams.width = style.getAvatarWidth();
            avatarParams.height = style.getAvatarHeight();
            avatarView.setLayoutParams(avatarParams);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Looks up the shared views for both sides, then only the side-specific views that match
     * isSelf. A holder should bind messages of the side it was built for: bindMessage wires
     * listeners on the side-specific views that match the message's direction, so on a holder of
     * the other side those views are null, it throws there, and its catch skips the remaining
     * listeners.
     */
    public ChatMessageViewHolder(View itemView, boolean isSelf) {
        super(itemView);
        this.isSelf = isSelf;
        messageText = (AlxUrlTextView) itemView.findViewById(R.id.michat_tv_msgitem_message);
        dateText = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_date);
        avatarView = (CircleImageView) itemView.findViewById(R.id.michat_iv_msgitem_avatar);
        displayName = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_display_name);
        resendButton = (ImageButton) itemView.findViewById(R.id.michat_ib_msgitem_resend);
        systemMessageButton = (AlxUrlRoundButton) itemView.findViewById(R.id.michat_tv_system_msg);
        readStatusText = (TextView) itemView.findViewById(R.id.txt_isread);
        chargeText = (TextView) itemView.findViewById(R.id.txt_charge);
        giftImage = (ImageView) itemView.findViewById(R.id.gift_image);
        giftLayout = (LinearLayout) itemView.findViewById(R.id.gift_message_layout);
        giftMessageText = (TextView) itemView.findViewById(R.id.michat_tv_gift_message);
        headLeft = (CircleImageView) itemView.findViewById(R.id.img_head1);
        headRight = (CircleImageView) itemView.findViewById(R.id.img_head2);
        specGiftLayout = (LinearLayout) itemView.findViewById(R.id.spec_gift_message_layout);
        specGiftText = (TextView) itemView.findViewById(R.id.spec_michat_tv_gift_message);
        specGiftBackground = (ImageView) itemView.findViewById(R.id.img_spec_gift_bg);
        specGiftCountText = (TextView) itemView.findViewById(R.id.spec_gift_num);
        cardLayout = (LinearLayout) itemView.findViewById(R.id.card_message_layout);
        cardIcon = (ImageView) itemView.findViewById(R.id.img_card_icon);
        cardTitleText = (TextView) itemView.findViewById(R.id.txt_card_title);
        cardAgeText = (TextView) itemView.findViewById(R.id.txt_card_age);
        cardHeightText = (TextView) itemView.findViewById(R.id.txt_card_height);
        cardBhwText = (TextView) itemView.findViewById(R.id.txt_card_bhw);
        cardDescText = (TextView) itemView.findViewById(R.id.txt_card_desrc);
        gameLayout = (LinearLayout) itemView.findViewById(R.id.ll_game);
        gameImage = (ImageView) itemView.findViewById(R.id.iv_game);
        locationLayout = (LinearLayout) itemView.findViewById(R.id.ll_location);
        locationImage = (ImageView) itemView.findViewById(R.id.ivLocation);
        locationTitleText = (TextView) itemView.findViewById(R.id.tvTitle);

        // The outgoing branch includes sendFailedText; the incoming branch includes the commit and
        // cancel buttons for photo requests.
        if (isSelf) {
            sendPhotoLayout = (LinearLayout) itemView.findViewById(R.id.ll_send_demandpho);
            sendPhotoRevokeButton = (ImageButton) itemView.findViewById(R.id.iv_send_demandpho_revocation);
            sendPhotoTitleText = (TextView) itemView.findViewById(R.id.tv_send_demandphotitle);
            sendPhotoStateText = (TextView) itemView.findViewById(R.id.tv_send_demandphostute);
            sendPhotoResultLayout = (LinearLayout) itemView.findViewById(R.id.ll_send_demandpho_result);
            sendPhotoResultImage = (BubbleImageView) itemView.findViewById(R.id.iv_send_demandpho_result);
            sendFailedText = (AlxUrlTextView) itemView.findViewById(R.id.tv_sendfailederrormessage);
            askGiftSendLayout = (LinearLayout) itemView.findViewById(R.id.ll_ask_gift_send);
            askGiftSendText = (TextView) itemView.findViewById(R.id.tv_ask_gift_send);
            askGiftSendIcon = (ImageView) itemView.findViewById(R.id.iv_ask_gift_send);
        } else {
            receivePhotoLayout = (LinearLayout) itemView.findViewById(R.id.ll_receive_demandpho);
            receivePhotoTitleText = (TextView) itemView.findViewById(R.id.tv_receive_demand_title);
            receivePhotoCancelButton = (TextView) itemView.findViewById(R.id.tv_receive_demandpho_cancle);
            receivePhotoCommitButton = (TextView) itemView.findViewById(R.id.tv_receive_demandpho_commit);
            receivePhotoResultLayout = (LinearLayout) itemView.findViewById(R.id.ll_receive_demandpho_result);
            receivePhotoResultImage = (BubbleImageView) itemView.findViewById(R.id.iv_receive_demandpho_result);
            askGiftReceiveLayout = (LinearLayout) itemView.findViewById(R.id.ll_ask_gift_receive);
            askGiftReceiveText = (TextView) itemView.findViewById(R.id.tv_ask_gift_receive);
            askGiftReceiveIcon = (ImageView) itemView.findViewById(R.id.iv_ask_gift_receive);
        }

    }


    public CircleImageView getAvatarView() {
        return avatarView;
    }

    public TextView getMessageView() {
        return messageText;
    }

    /**
     * Fallback for custom and unrecognized types. It hides every content layout, the date and the
     * avatar, and clears the notice text, leaving an empty row. Gift-request layouts are already
     * hidden by hideAskGiftLayouts at the start of bindMessage.
     */
    private void hideAllMessageViews() {
        if (sendPhotoLayout != null) {
            sendPhotoLayout.setVisibility(View.GONE);
        }
        if (receivePhotoLayout != null) {
            receivePhotoLayout.setVisibility(View.GONE);
        }
        if (systemMessageButton != null) {
            systemMessageButton.setText("");
            systemMessageButton.setVisibility(View.GONE);
        }
        if (sendPhotoResultLayout != null) {
            sendPhotoResultLayout.setVisibility(View.GONE);
        }
        if (receivePhotoResultLayout != null) {
            receivePhotoResultLayout.setVisibility(View.GONE);
        }
        if (messageText != null) {
            messageText.setVisibility(View.GONE);
        }
        if (dateText != null) {
            dateText.setVisibility(View.GONE);
        }
        if (null != giftLayout) {
            giftLayout.setVisibility(View.GONE);
        }
        if (null != specGiftLayout) {
            specGiftLayout.setVisibility(View.GONE);
        }
        if (null != cardLayout) {
            cardLayout.setVisibility(View.GONE);
        }
        if (null != gameLayout) {
            gameLayout.setVisibility(View.GONE);
        }
        if (null != locationLayout) {
            locationLayout.setVisibility(View.GONE);
        }
        // avatarView is dereferenced here without a null check, unlike the other views; it is
        // looked up for both sides in the constructor.
        avatarView.setVisibility(View.GONE);
    }

    /**
     * Runs at the start of every bindMessage, so a gift-request layout can stay visible only if
     * bindAskGift shows it again. Either field may be null, depending on the holder's side.
     */
    private void hideAskGiftLayouts() {
        if (this.askGiftReceiveLayout != null) {
            this.askGiftReceiveLayout.setVisibility(View.GONE);
        }
        if (this.askGiftSendLayout != null) {
            this.askGiftSendLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the game image background to an animation drawable for the game type and starts it. It
     * then posts gameResultRunnable to replace the animation with the result face after 1800 ms
     * for "touzi" or 1200 ms otherwise. For any other type the background is left as it was, so
     * the AnimationDrawable cast can throw ClassCastException; bindSmallGame catches that and
     * calls showGameResult.
     */
    private void playGameAnimation(final SmallGameMessageInfo smallGame) {
        final String gameType = smallGame.getGameType();
        final String gameResult = smallGame.getGameResult();
        if (gameType.equals("touzi")) {
            gameImage.setBackgroundResource(R.drawable.game_zsz);
        } else if (gameType.equals("caiquan")) {
            gameImage.setBackgroundResource(R.drawable.game_jdstb);
        }
        // The background resource set just above is expected to be an animation list; start begins
        // its frame loop.
        AnimationDrawable animation = (AnimationDrawable) gameImage.getBackground();
        animation.start();
        // The task is kept in a field so that the next bindSmallGame on this holder can remove it
        // before it fires for a message no longer shown.
        gameResultRunnable = new Runnable() {

            @Override
            public void run() {
                // Stops the frame loop first. If the background is no longer an AnimationDrawable,
                // the cast fails and the catch sets the result face, which the steps below then
                // set again.
                try {
                    ((AnimationDrawable) gameImage.getBackground()).stop();
                } catch (Exception e) {
                    if (gameType.equals("touzi")) {
                        gameImage.setBackgroundResource(diceFaces[StringUtils.toInt(gameResult) - 1]);
                    } else if (gameType.equals("caiquan")) {
                        gameImage.setBackgroundResource(rpsFaces[StringUtils.toInt(gameResult) - 1]);
                    }
                }
                // 动画结束后显示结果图
                if (gameType.equals("touzi")) {
                    // The result index is the parsed result minus one: a "touzi" result of "4"
                    // shows diceFaces[3], which is dice_4.
                    gameImage.setBackgroundResource(diceFaces[StringUtils.toInt(gameResult) - 1]);
                } else if (gameType.equals("caiquan")) {
                    gameImage.setBackgroundResource(rpsFaces[StringUtils.toInt(gameResult) - 1]);
                }
            }
        };
        // postDelayed queues the task on the view's UI message queue, so it runs on the main
        // thread once the delay for the game type has passed.
        gameImage.postDelayed(gameResultRunnable, gameType.equals("touzi") ? 1800 : 1200);
    }

    /**
     * Sets the final face at once, with the same result-minus-one indexing as the delayed task. An
     * unrecognized game type leaves the image unchanged, and a result outside the table's range
     * throws ArrayIndexOutOfBoundsException.
     */
    private void showGameResult(final SmallGameMessageInfo smallGame) {
        final String gameType = smallGame.getGameType();
        final String gameResult = smallGame.getGameResult();

        if (gameType.equals("touzi")) {
            gameImage.setBackgroundResource(diceFaces[StringUtils.toInt(gameResult) - 1]);
        } else if (gameType.equals("caiquan")) {
            gameImage.setBackgroundResource(rpsFaces[StringUtils.toInt(gameResult) - 1]);
        }
    }


    /**
     * Gift-request row. The content must be a JSON object whose "gift_json" field is itself a JSON
     * string describing the gift; it is parsed into a GiftBean whose url becomes the icon and
     * whose name follows the prefix. Direction 0 uses the receive layout, icon and text, and any
     * other direction uses the send ones. A missing field or unparsable JSON is printed by the
     * catch, leaving the layout visible with whatever icon and text it already held.
     */
    private void bindAskGift(final MESSAGE message) {
        if (null != this.systemMessageButton) {
            this.systemMessageButton.setText("");
            this.systemMessageButton.setVisibility(View.GONE);
        }
        if (null != displayName) {
            displayName.setVisibility(View.GONE);
        }
        if (null != messageText) {
            messageText.setVisibility(View.GONE);
        }
        if (null != cardLayout) {
            cardLayout.setVisibility(View.GONE);
        }
        if (null != giftLayout) {
            giftLayout.setVisibility(View.GONE);
        }
        if (null != specGiftLayout) {
            specGiftLayout.setVisibility(View.GONE);
        }
        // Unlike the photo, game and location branches, this row keeps the timestamp header when
        // the message asks for it. The formatted time is set even while the header is hidden.
        if (dateText != null) {
            dateText.setVisibility(message.isShowTime() ? View.VISIBLE : View.GONE);
            dateText.setText(TimeUtil.formatMessageTime(message.getTimestamp()));
            ChatStatsTracker.getInstance().track(dateText, message);
        }

        if (null != gameLayout) {
            gameLayout.setVisibility(View.GONE);
        }
        if (null != locationLayout) {
            locationLayout.setVisibility(View.GONE);
        }
        if (null != this.sendPhotoLayout) {
            this.sendPhotoLayout.setVisibility(View.GONE);
        }
        if (null != this.receivePhotoLayout) {
            this.receivePhotoLayout.setVisibility(View.GONE);
        }
        if (null != this.sendPhotoResultLayout) {
            this.sendPhotoResultLayout.setVisibility(View.GONE);
        }
        if (null != this.receivePhotoResultLayout) {
            this.receivePhotoResultLayout.setVisibility(View.GONE);
        }
        // Direction 0 is the other party's request and uses the receive layout; every other
        // direction uses the send layout. The holder must have been built for the matching side,
        // or the field is null and nothing shows.
        if (message.direction == 0) {
            if (null != this.askGiftReceiveLayout) {
                this.askGiftReceiveLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != this.askGiftSendLayout) {
                this.askGiftSendLayout.setVisibility(View.VISIBLE);
            }
        }

        // The avatar stays visible next to the request bubble on both sides.
        avatarView.setVisibility(View.VISIBLE);

        String messageJson = message.getContent();
        try {
            JSONObject jsonObject = new JSONObject(messageJson);
            String giftJson = jsonObject.getString("gift_json");
            GiftsListsInfo.GiftBean gift = JsonUtil.fromJson(giftJson, GiftsListsInfo.GiftBean.class);
            if (!StringUtils.isEmpty(gift.url)) {
                // The icon request skips the memory cache, keeps only the decoded resource on
                // disk, and is scaled to fit within 600 by 400. An empty url skips loading and
                // leaves the previous icon in place.
                Glide.with(context)
                        .load(gift.url)
                        .priority(Priority.HIGH)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .override(600, 400)
                        .fitCenter()
                        .into(message.direction == 0 ?
                                askGiftReceiveIcon : askGiftSendIcon);
            }
            // For a gift whose name is Rose, the caption reads "我想要Rose". It goes to the receive
            // text for direction 0 and to the send text otherwise.
            String giftContent = "我想要" + gift.name;
            if (message.direction == 0) {
                if (null != this.askGiftReceiveText) {
                    this.askGiftReceiveText.setText(giftContent);
                }
            } else {
                if (null != this.askGiftSendText) {
                    this.askGiftSendText.setText(giftContent);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Photo-request row. Incoming requests (direction 0) show the receive card, whose commit and
     * cancel buttons bindMessage wires to commitClickListener and cancelClickListener. Outgoing
     * requests show the send card with a fixed title. The date header is always hidden here.
     */
    private void bindAskPhoto(final MESSAGE message) {
        if (null != this.systemMessageButton) {
            this.systemMessageButton.setText("");
            this.systemMessageButton.setVisibility(View.GONE);
        }
        if (null != this.sendPhotoResultLayout) {
            this.sendPhotoResultLayout.setVisibility(View.GONE);
        }
        if (null != this.receivePhotoResultLayout) {
            this.receivePhotoResultLayout.setVisibility(View.GONE);
        }
        if (null != displayName) {
            displayName.setVisibility(View.GONE);
        }
        if (null != messageText) {
            messageText.setVisibility(View.GONE);
        }
        if (null != cardLayout) {
            cardLayout.setVisibility(View.GONE);
        }
        if (null != giftLayout) {
            giftLayout.setVisibility(View.GONE);
        }
        if (null != specGiftLayout) {
            specGiftLayout.setVisibility(View.GONE);
        }
        if (dateText != null) {
            dateText.setVisibility(View.GONE);
        }

        if (null != gameLayout) {
            gameLayout.setVisibility(View.GONE);
        }
        if (null != locationLayout) {
            locationLayout.setVisibility(View.GONE);
        }
        avatarView.setVisibility(View.VISIBLE);

        // Exactly one of the two request cards is made visible, chosen by direction, and the other
        // is hidden explicitly even though it may be null on this holder.
        if (message.direction == 0) {
            if (null != this.receivePhotoLayout) {
                this.receivePhotoLayout.setVisibility(View.VISIBLE);
            }
            if (null != this.sendPhotoLayout) {
                this.sendPhotoLayout.setVisibility(View.GONE);
            }
        } else {
            if (null != sendPhotoLayout) {
                sendPhotoLayout.setVisibility(View.VISIBLE);
            }
            if (null != receivePhotoLayout) {
                receivePhotoLayout.setVisibility(View.GONE);
            }
            // sendPhotoTitleText exists only on an outgoing holder and is not null-checked, so an
            // outgoing request on an incoming holder throws here into bindMessage's catch.
            this.sendPhotoTitleText.setText("向对方索要照片");
        }
    }


    /**
     * Photo result row. The content is parsed into a DemandPhoBean, and its smallurl is loaded
     * into the receive or send result image according to direction. If parsing yields no object,
     * the field read throws out of this method into bindMessage's catch, which skips avatar
     * loading and listener setup.
     */
    private void bindPhoto(final MESSAGE message) {
        if (null != this.systemMessageButton) {
            this.systemMessageButton.setText("");
            this.systemMessageButton.setVisibility(View.GONE);
        }
        if (null != displayName) {
            displayName.setVisibility(View.GONE);
        }
        if (null != messageText) {
            messageText.setVisibility(View.GONE);
        }
        if (null != cardLayout) {
            cardLayout.setVisibility(View.GONE);
        }
        if (null != giftLayout) {
            giftLayout.setVisibility(View.GONE);
        }
        if (null != specGiftLayout) {
            specGiftLayout.setVisibility(View.GONE);
        }
        if (dateText != null) {
            dateText.setVisibility(View.GONE);
        }

        if (null != gameLayout) {
            gameLayout.setVisibility(View.GONE);
        }
        if (null != locationLayout) {
            locationLayout.setVisibility(View.GONE);
        }

        // Both request cards are hidden, because this row shows only the finished photo, never the
        // request prompt.
        if (null != this.sendPhotoLayout) {
            this.sendPhotoLayout.setVisibility(View.GONE);
        }

        if (null != this.receivePhotoLayout) {
            this.receivePhotoLayout.setVisibility(View.GONE);
        }
        // Direction 0 shows the received photo and any other direction the sent one; bindMessage
        // later makes the matching image call photoClickListener.
        if (message.direction == 0) {
            if (null != this.receivePhotoResultLayout) {
                this.receivePhotoResultLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != this.sendPhotoResultLayout) {
                this.sendPhotoResultLayout.setVisibility(View.VISIBLE);
            }
        }

        avatarView.setVisibility(View.VISIBLE);

        String messageJson = message.getContent();
        DemandPhoBean demandPhoBean = JsonUtil.fromJson(messageJson, DemandPhoBean.class);
        if (!StringUtils.isEmpty(demandPhoBean.smallurl)) {
            // The photo request skips the memory cache, stores the original source data on disk,
            // and is scaled to fit within 600 by 400. An empty smallurl leaves the image
            // unchanged.
            Glide.with(context)
                    .load(demandPhoBean.smallurl)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(600, 400)
                    .fitCenter()
                    .into(message.direction == 0 ?
                            this.receivePhotoResultImage :
                            this.sendPhotoResultImage);
        }
    }

    /**
     * Mini-game row. It shows gameLayout, parses the content into SmallGameMessageInfo, cancels
     * any result task left from an earlier bind, then either plays the animation or shows the
     * result. The custom string is compared as epoch seconds: sent at 1000 and bound at 1005000 ms
     * gives 1005 - 1000 = 5, so the result shows at once; bound at 1002000 ms gives 2, so the
     * animation plays.
     */
    private void bindSmallGame(final MESSAGE message) {
        if (null != this.systemMessageButton) {
            this.systemMessageButton.setText("");
            this.systemMessageButton.setVisibility(View.GONE);
        }
        if (null != this.sendPhotoResultLayout) {
            this.sendPhotoResultLayout.setVisibility(View.GONE);
        }
        if (null != this.receivePhotoResultLayout) {
            this.receivePhotoResultLayout.setVisibility(View.GONE);
        }
        if (null != displayName) {
            displayName.setVisibility(View.GONE);
        }
        if (null != messageText) {
            messageText.setVisibility(View.GONE);
        }
        if (null != cardLayout) {
            cardLayout.setVisibility(View.GONE);
        }
        if (null != giftLayout) {
            giftLayout.setVisibility(View.GONE);
        }
        if (null != specGiftLayout) {
            specGiftLayout.setVisibility(View.GONE);
        }
        if (dateText != null) {
            dateText.setVisibility(View.GONE);
        }

        if (null != locationLayout) {
            locationLayout.setVisibility(View.GONE);
        }
        if (null != this.sendPhotoLayout) {
            this.sendPhotoLayout.setVisibility(View.GONE);
        }

        if (null != this.receivePhotoLayout) {
            this.receivePhotoLayout.setVisibility(View.GONE);
        }

        if (null != gameLayout) {
            gameLayout.setVisibility(View.VISIBLE);
        }
        avatarView.setVisibility(View.VISIBLE);

        // Parsing happens before the try, so a failure here propagates to bindMessage's catch
        // rather than falling back to showGameResult.
        SmallGameMessageInfo smallGame = MessageParser.parseSmallGame(message.getContent());
        // Removing the pending task first keeps an animation started for an earlier message on
        // this holder from overwriting the new result face.
        if (gameResultRunnable != null) {
            gameImage.removeCallbacks(gameResultRunnable);
            gameResultRunnable = null;
        }
        try {
            // 超过 3 秒的消息直接显示结果，否则播放动画
            if (message.getCustomString() != null) {
                // Integer division drops the milliseconds, and the test is strictly greater than
                // 3, so a message exactly 3 seconds old still animates.
                if (System.currentTimeMillis() / 1000L - Long.valueOf(message.getCustomString()) > 3) {
                    showGameResult(smallGame);
                    Logger.e("SmallGameMessageInfoTime > 3");
                } else {
                    playGameAnimation(smallGame);
                    Logger.e("SmallGameMessageInfoTime < 3");
                }
            } else {
                showGameResult(smallGame);
                Logger.e("SmallGameMessageInfogetCustom_string == null");
            }
        } catch (Exception e1) {
            showGameResult(smallGame);
            Logger.e("SmallGameMessageInfo" + e1.getMessage());
        }
    }

    /**
     * Gift row. It shows giftLayout and the timestamp header, then fills the caption and icon from
     * parseGiftMessage. When parsing gives null, the layout stays visible with its previous
     * caption and icon.
     */
    private void bindGift(final MESSAGE message) {
        if (null != this.systemMessageButton) {
            this.systemMessageButton.setText("");
            this.systemMessageButton.setVisibility(View.GONE);
        }

        if (null != this.sendPhotoResultLayout) {
            this.sendPhotoResultLayout.setVisibility(View.GONE);
        }
        if (null != this.receivePhotoResultLayout) {
            this.receivePhotoResultLayout.setVisibility(View.GONE);
        }
        if (null != this.sendPhotoLayout) {
            this.sendPhotoLayout.setVisibility(View.GONE);
        }
        if (null != this.receivePhotoLayout) {
            this.receivePhotoLayout.setVisibility(View.GONE);
        }
        if (null != displayName) {
            displayName.setVisibility(View.GONE);
        }
        if (null != messageText) {
            messageText.setVisibility(View.GONE);
        }
        if (null != cardLayout) {
            cardLayout.setVisibility(View.GONE);
        }

        if (null != gameLayout) {
            gameLayout.setVisibility(View.GONE);
        }
        if (null != locationLayout) {
            locationLayout.setVisibility(View.GONE);
        }
        if (null != specGiftLayout) {
            specGiftLayout.setVisibility(View.GONE);
        }

        if (null != giftLayout) {
            giftLayout.setVisibility(View.VISIBLE);
        }

        avatarView.setVisibility(View.VISIBLE);
        if (dateText != null) {
            dateText.setVisibility(message.isShowTime() ? View.VISIBLE : View.GONE);
            dateText.setText(TimeUtil.formatMessageTime(message.getTimestamp()));
            ChatStatsTracker.getInstance().track(dateText, message);
        }
        // The caption prefix follows isSelf: "赠送" for own messages and "收到" otherwise. A gift
        // named Rose with count 3 reads "赠送Rose×3".
        GiftMessageInfo giftMessageInfo = MessageParser.parseGiftMessage(message.getContent());
        if (giftMessageInfo != null) {
            if (isSelf) {
                giftMessageText.setText("赠送" + giftMessageInfo.getName() + "×" + giftMessageInfo.getCount());
            } else {
                giftMessageText.setText("收到" + giftMessageInfo.getName() + "×" + giftMessageInfo.getCount());
            }

            // Gift icons use the memory cache and full disk caching, with a placeholder while
            // loading, unlike the photo rows, which skip the memory cache.
            Glide.with(context)
                    .load(giftMessageInfo.getGifturl())
                    .placeholder(R.drawable.default_image)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(giftImage);
        }
    }

    /**
     * Location row. It shows the layout with the place title and map image from parseLocation. The
     * long-click listener on the image is set here; the click listeners on the image and the
     * layout are set later in bindMessage.
     */
    private void bindLocation(final MESSAGE message) {
        if (null != this.systemMessageButton) {
            this.systemMessageButton.setText("");
            this.systemMessageButton.setVisibility(View.GONE);
        }
        if (null != this.sendPhotoResultLayout) {
            this.sendPhotoResultLayout.setVisibility(View.GONE);
        }
        if (null != this.receivePhotoResultLayout) {
            this.receivePhotoResultLayout.setVisibility(View.GONE);
        }
        if (null != displayName) {
            displayName.setVisibility(View.GONE);
        }
        if (null != messageText) {
            messageText.setVisibility(View.GONE);
        }
        if (null != cardLayout) {
            cardLayout.setVisibility(View.GONE);
        }
        if (null != giftLayout) {
            giftLayout.setVisibility(View.GONE);
        }
        if (null != specGiftLayout) {
            specGiftLayout.setVisibility(View.GONE);
        }
        if (dateText != null) {
            dateText.setVisibility(View.GONE);
        }

        if (null != gameLayout) {
            gameLayout.setVisibility(View.GONE);
        }

        if (null != this.sendPhotoLayout) {
            this.sendPhotoLayout.setVisibility(View.GONE);
        }

        if (null != this.receivePhotoLayout) {
            this.receivePhotoLayout.setVisibility(View.GONE);
        }

        if (null != locationLayout) {
            locationLayout.setVisibility(View.VISIBLE);
        }
        avatarView.setVisibility(View.VISIBLE);

        // When parsing gives null, the layout and avatar are hidden again, leaving only whatever
        // header state the row had.
        LocationInfoBean locationInfoBean = MessageParser.parseLocation(message.getContent());

        if (locationInfoBean != null) {
            locationTitleText.setText(locationInfoBean.getPoi());
            Glide.with(context)
                    .load(locationInfoBean.getImgUrl())
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(locationImage);
        } else {
            locationLayout.setVisibility(View.GONE);
            avatarView.setVisibility(View.GONE);
        }

        // The long press forwards to itemLongClickListener only when one is set. Returning true
        // consumes the press, so no click fires after it.
        locationImage.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (itemLongClickListener != null) {
                    itemLongClickListener.onMessageLongClick(message);
                }
                return true;
            }
        });
    }

    /**
     * System notice row. The notice is multi-line and left-aligned and is the only visible
     * content; the avatar, date and name are hidden. Content carrying one of three markers is
     * parsed with the marker removed and shown with the color "#FF2D54". Other content is parsed
     * as is, and a parse failure shows the raw content.
     */
    private void bindSystem(final MESSAGE message) {
        if (systemMessageButton != null) {
            systemMessageButton.setSingleLine(false);
            systemMessageButton.setGravity(Gravity.LEFT);
            systemMessageButton.setVisibility(View.VISIBLE);
            try {
                if (message.getContent().indexOf("auto_matched") > -1) {
                    systemMessageButton.setText(MessageParser.parseSystemMessage(message.getContent().replace("auto_matched", "")), "#FF2D54");
                } else if (message.getContent().indexOf("auto_send_gift_long") > -1) {
                    systemMessageButton.setText(MessageParser.parseSystemMessage(message.getContent().replace("auto_send_gift_long", "")), "#FF2D54");
                } else if (message.getContent().indexOf("auto_send_gift") > -1) {
                    systemMessageButton.setText(MessageParser.parseSystemMessage(message.getContent().replace("auto_send_gift", "")), "#FF2D54");
                } else {
                    systemMessageButton.setText(MessageParser.parseSystemMessage(message.getContent()));
                }
            } catch (Exception e) {
                systemMessageButton.setText(message.getContent());
            }
        }
        if (null != this.sendPhotoResultLayout) {
            this.sendPhotoResultLayout.setVisibility(View.GONE);
        }
        if (null != this.receivePhotoResultLayout) {
            this.receivePhotoResultLayout.setVisibility(View.GONE);
        }
        if (null != this.sendPhotoLayout) {
            this.sendPhotoLayout.setVisibility(View.GONE);
        }

        if (null != this.receivePhotoLayout) {
            this.receivePhotoLayout.setVisibility(View.GONE);
        }
        if (null != locationLayout) {
            locationLayout.setVisibility(View.GONE);
        }
        if (null != gameLayout) {
            gameLayout.setVisibility(View.GONE);
        }

        if (messageText != null) {
            messageText.setVisibility(View.GONE);
        }
        if (dateText != null) {
            dateText.setVisibility(View.GONE);
        }
        if (avatarView != null) {
            avatarView.setVisibility(View.GONE);
        }
        if (displayName != null) {
            displayName.setVisibility(View.GONE);
        }
        if (null != giftLayout) {
            giftLayout.setVisibility(View.GONE);
        }
        if (null != specGiftLayout) {
            specGiftLayout.setVisibility(View.GONE);
        }

        // Logs the type description and raw content of each system notice for debugging.
        Log.d(logTag, message.getTypeDesc() + "  " + "系统消息类型：" + message.getContent());
    }

    /**
     * Entry point for each bind. It recomputes side and read receipt from the message, hides
     * gift-request layouts, colors the bubble text, then dispatches on getTypeDesc. After the type
     * branch it loads the avatar, sets read and send status views for own messages, and wires
     * click callbacks. Everything runs inside one try, so any exception is printed and skips every
     * later step of this bind.
     */
    @Override
    public void bindMessage(final MESSAGE message) {
        try {
            Log.d(logTag, "消息类型：" + " = " + message.getTypeDesc());
            // Any direction above 0 counts as own and 0 as the other party's. The voice and video
            // branches below test direction == 1 instead.
            isSelf = message.direction > 0;
            hasReadReceipt = (message.getReadState() > 0);
            hideAskGiftLayouts();
            if (isSelf) {
                // White text on own bubbles and dark grey on others'; it is set before dispatch,
                // so it applies to voice and video captions as well.
                messageText.setTextColor(Color.parseColor("#ffffff"));
            } else {
                messageText.setTextColor(Color.parseColor("#333333"));
            }
            // Voice-call row. It reuses messageText, with the ActionParam value from the content
            // JSON as the caption, and rewords two known values by side. A decline value on
            // direction 1 becomes the other party declining; a cancel value on any direction other
            // than 1 becomes the other party cancelling. Any other value, including null, is shown
            // unchanged.
            if (message.getTypeDesc().equals("[语音聊天]")) {

                messageText.setVisibility(View.VISIBLE);
                avatarView.setVisibility(View.VISIBLE);
                messageText.setCompoundDrawablePadding(10);
                String a = MessageParser.getJsonValue(message.getContent(), "ActionParam");
                Drawable drawable = null;
                if ("已拒接，点击回拨".equals(a)) {
                    if (message.direction == 1) {
                        messageText.setText("对方拒接，点击回拨");
                        drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.chat_audio_right);
                    } else {
                        messageText.setText(a);
                        drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.chat_audio_left);
                    }
                } else if ("已取消，点击重拨".equals(a)) {
                    if (message.direction == 1) {
                        messageText.setText(a);
                        drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.chat_audio_right);
                    } else {
                        messageText.setText("对方取消，点击回拨");
                        drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.chat_audio_left);
                    }
                } else
                {


                    // Only direction 1 gets the right-side icon; every other direction, 0
                    // included, gets the left one.
                    if (message.direction == 1) {
                        drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.chat_audio_right);
                    } else {
                        drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.chat_audio_left);
                    }

                    messageText.setText(a);
                }
                // setCompoundDrawables uses the drawable's own bounds, so they are set first. The
                // voice icon is fixed at 38 by 38 px, left of the text, with the 10 px padding set
                // above.
                drawable.setBounds(0, 0, 38, 38);
                messageText.setCompoundDrawables(drawable, null, null, null);

                if (null != this.systemMessageButton) {
                    this.systemMessageButton.setText("");
                    this.systemMessageButton.setVisibility(View.GONE);
                }
                Log.d(logTag, message.getTypeDesc() + "  " + "语音消息类型：" + message.getContent());
                // The call row shows the timestamp header only when the message asks for it, and
                // passes the date view to the stats tracker like the gift rows do.
                if (dateText != null) {
                    dateText.setVisibility(message.isShowTime() ? View.VISIBLE : View.GONE);
                    dateText.setText(TimeUtil.formatMessageTime(message.getTimestamp()));
                    ChatStatsTracker.getInstance().track(dateText, message);
                }
                if (null != this.sendPhotoResultLayout) {
                    this.sendPhotoResultLayout.setVisibility(View.GONE);
                }
                if (null != this.receivePhotoResultLayout) {
                    this.receivePhotoResultLayout.setVisibility(View.GONE);
                }
                if (null != this.sendPhotoLayout) {
                    this.sendPhotoLayout.setVisibility(View.GONE);
                }
                if (null != this.receivePhotoLayout) {
                    this.receivePhotoLayout.setVisibility(View.GONE);
                }
                if (null != displayName) {
                    displayName.setVisibility(View.GONE);
                }
                if (null != giftLayout) {
                    giftLayout.setVisibility(View.GONE);
                }
                if (null != specGiftLayout) {
                    specGiftLayout.setVisibility(View.GONE);
                }
                if (null != cardLayout) {
                    cardLayout.setVisibility(View.GONE);
                }
                if (null != gameLayout) {
                    gameLayout.setVisibility(View.GONE);
                }
                if (null != locationLayout) {
                    locationLayout.setVisibility(View.GONE);
                }
            } else if (message.getTypeDesc().equals("[视频聊天]")) {
                // Video-call row, with the same rewording rules as the voice branch, but using
                // video icons.
                messageText.setVisibility(View.VISIBLE);
                avatarView.setVisibility(View.VISIBLE);
                messageText.setCompoundDrawablePadding(10);
                String a = MessageParser.getJsonValue(message.getContent(), "ActionParam");
                Drawable drawable = null;
                if ("已拒接，点击回拨".equals(a)) {
                    if (message.direction == 1) {
                        messageText.setText("对方拒接，点击回拨");
                        drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.chat_video_right);
                    } else {
                        messageText.setText(a);
                        drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.chat_video_left);
                    }
                } else if ("已取消，点击重拨".equals(a)) {
                    if (message.direction == 1) {
                        messageText.setText(a);
                        drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.chat_video_right);
                    } else {
                        messageText.setText("对方取消，点击回拨");
                        drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.chat_video_left);
                    }
                } else
                {
                    if (message.direction == 1) {
                        drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.chat_video_right);
                    } else {
                        drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.chat_video_left);
                    }
                    messageText.setText(a);
                }

                // The video icon is 51 by 38 px rather than square, so the caption starts further
                // right than on a voice row.
                drawable.setBounds(0, 0, 51, 38);
                messageText.setCompoundDrawables(drawable, null, null, null);
                if (null != this.systemMessageButton) {
                    this.systemMessageButton.setText("");
                    this.systemMessageButton.setVisibility(View.GONE);
                }
                if (null != this.sendPhotoResultLayout) {
                    this.sendPhotoResultLayout.setVisibility(View.GONE);
                }
                if (null != this.receivePhotoResultLayout) {
                    this.receivePhotoResultLayout.setVisibility(View.GONE);
                }
                if (null != this.sendPhotoLayout) {
                    this.sendPhotoLayout.setVisibility(View.GONE);
                }

                if (null != this.receivePhotoLayout) {
                    this.receivePhotoLayout.setVisibility(View.GONE);
                }
                if (null != cardLayout) {
                    cardLayout.setVisibility(View.GONE);
                }
                if (null != gameLayout) {
                    gameLayout.setVisibility(View.GONE);
                }
                if (null != locationLayout) {
                    locationLayout.setVisibility(View.GONE);
                }

                if (null != displayName) {
                    displayName.setVisibility(View.GONE);
                }
                Log.d(logTag, message.getTypeDesc() + "  " + "视频消息类型：" + message.getContent());

                if (null != giftLayout) {
                    giftLayout.setVisibility(View.GONE);
                }
                if (null != specGiftLayout) {
                    specGiftLayout.setVisibility(View.GONE);
                }
                if (dateText != null) {
                    dateText.setVisibility(message.isShowTime() ? View.VISIBLE : View.GONE);
                    dateText.setText(TimeUtil.formatMessageTime(message.getTimestamp()));
                    ChatStatsTracker.getInstance().track(dateText, message);
                }
            } else if (message.getTypeDesc().equals("[系统消息]")) {
                bindSystem(message);
            } else if (message.getTypeDesc().equals("[礼物消息]")) {
                // Gift, exclusive gift, card, location, game, photo request, photo and gift
                // request each hand off to one helper that sets its own visibility.
                bindGift(message);
            } else if (message.getTypeDesc().equals("[专属礼物]")) {
                bindSpecialGift(message);
            } else if (message.getTypeDesc().equals("[名片消息]")) {
                bindCard(message);
            } else if (message.getTypeDesc().equals("[位置信息]")) {
                bindLocation(message);
            } else if (message.getTypeDesc().equals("[小游戏]")) {
                bindSmallGame(message);
            } else if (message.getTypeDesc().equals("[索要照片]")) {
                bindAskPhoto(message);
            } else if (message.getTypeDesc().equals("[照片]")) {
                bindPhoto(message);
            } else if (message.getTypeDesc().equals("[索要礼物]")) {
                bindAskGift(message);
            } else if (message.getTypeDesc().equals("[自定义消息]")) {
                // Custom messages and any type not matched above both fall back to an empty row.
                hideAllMessageViews();
            } else {
                hideAllMessageViews();
            }
            // Own rows load the session user's head photo with the session sex; other rows load
            // the avatar by the message's user id.
            if (isSelf) {
                AvatarLoader.loadAvatar(
                        UserSession.getInstance().getSelfHeadpho(),
                        avatarView,
                        UserSession.getInstance().getUserSex()
                );
                // A read mark needs both a positive read state and send status 2, so a read
                // message still marked sending shows no mark.
                if (hasReadReceipt && message.getSendStatus() == 2) {
                    readStatusText.setVisibility(View.VISIBLE);
                } else {
                    readStatusText.setVisibility(View.GONE);
                }
            } else {
                AvatarLoader.loadByUserId(
                        message.getUserId(),
                        avatarView
                );
                readStatusText.setVisibility(View.GONE);
            }
            chargeText.setVisibility(View.GONE);

            if (!isSelf) {
                displayName.getVisibility();
            } else {
                // 1 发送中，2 发送成功，3 发送失败
                int sendStatus = message.getSendStatus();
                // Status 2 hides both failure views. Status 3 shows resend and possibly an error
                // text. Status 1 shows resend only after the send has timed out, except on gift
                // types, which never offer it. Any other status leaves both views as they were.
                switch (sendStatus) {
                    case 2:
                        resendButton.setVisibility(View.GONE);
                        sendFailedText.setVisibility(View.GONE);
                        Log.i("TxtViewHolder", "send message succeed");
                        break;
                    case 3:
                        Log.i("TxtViewHolder", "send message failed");
                        resendButton.setVisibility(View.VISIBLE);
                        // The listener captures this message, and setting it again on each bind
                        // replaces the one for the previous message.
                        resendButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (resendClickListener != null) {
                                    resendClickListener.onResendClick(message);
                                }
                            }
                        });
                        int errorCode = message.getErrorCode();
                        if (errorCode != 0) {
                            // The error text shows only for codes from 120001 to 120099, excluding
                            // 120004 and 120005, and only when a message is present. Code 120010
                            // with a message shows it; 120004 or 130000 hides it.
                            if (errorCode < 120001 || errorCode >= 120100 || errorCode == 120004 || errorCode == 120005) {
                                sendFailedText.setVisibility(View.GONE);
                            } else {
                                if (!StringUtils.isEmpty(message.getErrorMessage())) {
                                    sendFailedText.setVisibility(View.VISIBLE);
                                    sendFailedText.setText(message.getErrorMessage());
                                } else {
                                    sendFailedText.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            sendFailedText.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        if (message.getTypeDesc().equals("[礼物消息]") || message.getTypeDesc().equals("[专属礼物]")) {
                            resendButton.setVisibility(View.GONE);
                        } else {
                            // TimeUtil.isSendTimeout judges the message timestamp; until it
                            // reports a timeout, a message still sending shows no resend button.
                            if (TimeUtil.isSendTimeout(message.getTimestamp())) {
                                resendButton.setVisibility(View.VISIBLE);
                            } else {
                                resendButton.setVisibility(View.GONE);
                            }
                            Log.i("TxtViewHolder", "sending message");
                        }
                        sendFailedText.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
            // Listeners are set on each bind and capture the final message parameter, so each tap
            // reports the message currently shown in this row.
            cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onMessageClick(message);
                    }
                }
            });

            // The location layout and map image also forward taps to itemClickListener; the
            // image's long press was set in bindLocation.
            locationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onMessageClick(message);
                }
            });
            locationImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onMessageClick(message);
                }
            });
            systemMessageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onMessageClick(message);
                    }
                }
            });
            // Taps and long presses on the text bubble go to the item listeners; the long press
            // returns true, so it is not followed by a click.
            messageText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onMessageClick(message);
                    }
                }
            });

            messageText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemLongClickListener != null) {
                        itemLongClickListener.onMessageLongClick(message);
                    }
                    return true;
                }
            });

            // Avatar taps go to avatarClickListener with the bound message, on both sides.
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (avatarClickListener != null) {
                        avatarClickListener.onAvatarClick(message);
                    }
                }
            });

            // Own holders wire the send-photo image and the gift-request send layout. Other
            // holders wire the photo-request commit and cancel buttons, the receive-photo image
            // and the gift-request receive layout. These fields exist only on a holder built for
            // the same side.
            if (isSelf) {
                this.sendPhotoResultImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (photoClickListener != null) {
                            photoClickListener.onPhotoClick(message);
                        }
                    }
                });
                askGiftSendLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onMessageClick(message);
                        }
                    }
                });
                askGiftSendLayout.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        if (itemLongClickListener != null) {
                            itemLongClickListener.onMessageLongClick(message);
                        }
                        return true;
                    }
                });
            } else {
                receivePhotoCommitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commitClickListener != null) {
                            commitClickListener.onCommitClick(message);
                        }
                    }
                });

                receivePhotoCancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cancelClickListener != null) {
                            cancelClickListener.onCancelClick(message);
                        }
                    }
                });

                this.receivePhotoResultImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (photoClickListener != null) {
                            photoClickListener.onPhotoClick(message);
                        }
                    }
                });

                askGiftReceiveLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onMessageClick(message);
                        }
                    }
                });
                askGiftReceiveLayout.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        if (itemLongClickListener != null) {
                            itemLongClickListener.onMessageLongClick(message);
                        }
                        return true;
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Fills the card's description, title and three stat lines from customInfo; a null card or
     * null customInfo returns without touching the views. An empty description falls back to a
     * fixed text, and an empty title leaves the existing title text.
     */
    public void bindCardInfo(CustomCardJson cardJson) {
        if (cardJson == null) {
            return;
        }
        try {
            CustomCardJson.CustomInfo customInfo = cardJson.customInfo;
            if (customInfo == null) {
                return;
            }

            // 性别为空或为 "2" 时按女性资料展示
            boolean isFemale = !(customInfo.getSex() != null && !cardJson.customInfo.getSex().equals("2"));

            if (!StringUtils.isEmpty(cardJson.customInfo.getDesrc())) {
                this.cardDescText.setText(cardJson.customInfo.getDesrc());
            } else {
                this.cardDescText.setText("这个人很懒，什么都没留下~");
            }

            //标题
            if (!StringUtils.isEmpty(cardJson.customInfo.getTitle())) {
                this.cardTitleText.setText(cardJson.customInfo.getTitle());
            }

            // Each stat line is made visible first and hidden again below when its value is empty,
            // so no line stays hidden from an earlier card.
            cardAgeText.setVisibility(View.VISIBLE);
            cardHeightText.setVisibility(View.VISIBLE);
            cardBhwText.setVisibility(View.VISIBLE);
            // Female cards append "岁" to age, "CM" to height and "C" to bhw, with the age, stature
            // and bust-size icons; other cards use the male height icon and show bhw unchanged
            // with the fortune icon. Every icon is bounded to 40 by 45 px with 5 px padding, and
            // an age of "25" reads "25岁".
            if (isFemale) {
                if (!StringUtils.isEmpty(cardJson.customInfo.getAge())) {
                    this.cardAgeText.setText(cardJson.customInfo.getAge() + "岁");
                    Drawable drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.ya_home_age_icon);
                    drawable.setBounds(0, 0, 40, 45);
                    this.cardAgeText.setCompoundDrawablePadding(5);
                    this.cardAgeText.setCompoundDrawables(drawable, null, null, null);
                } else {
                    cardAgeText.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(cardJson.customInfo.getHeight())) {
                    this.cardHeightText.setText(cardJson.customInfo.getHeight() + "CM");
                    Drawable drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.ya_home_stature_icon);
                    drawable.setBounds(0, 0, 40, 45);
                    this.cardHeightText.setCompoundDrawablePadding(5);
                    this.cardHeightText.setCompoundDrawables(drawable, null, null, null);
                } else {
                    cardHeightText.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(cardJson.customInfo.getBhw())) {
                    this.cardBhwText.setText(cardJson.customInfo.getBhw() + "C");
                    Drawable drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.ya_home_bustsize_icon);
                    drawable.setBounds(0, 0, 40, 45);
                    this.cardBhwText.setCompoundDrawablePadding(5);
                    this.cardBhwText.setCompoundDrawables(drawable, null, null, null);
                } else {
                    cardBhwText.setVisibility(View.GONE);
                }
            } else {
                if (!StringUtils.isEmpty(cardJson.customInfo.getAge())) {
                    this.cardAgeText.setText(cardJson.customInfo.getAge() + "岁");
                    Drawable drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.ya_home_age_icon);
                    drawable.setBounds(0, 0, 40, 45);
                    this.cardAgeText.setCompoundDrawablePadding(5);
                    this.cardAgeText.setCompoundDrawables(drawable, null, null, null);
                } else {
                    cardAgeText.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(cardJson.customInfo.getHeight())) {
                    this.cardHeightText.setText(cardJson.customInfo.getHeight() + "CM");
                    Drawable drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.male_height);
                    drawable.setBounds(0, 0, 40, 45);
                    this.cardHeightText.setCompoundDrawablePadding(5);
                    this.cardHeightText.setCompoundDrawables(drawable, null, null, null);
                } else {
                    cardHeightText.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(cardJson.customInfo.getBhw())) {
                    this.cardBhwText.setText(cardJson.customInfo.getBhw());
                    Drawable drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.ya_home_fortune_icon);
                    drawable.setBounds(0, 0, 40, 45);
                    this.cardBhwText.setCompoundDrawablePadding(5);
                    this.cardBhwText.setCompoundDrawables(drawable, null, null, null);
                } else {
                    cardBhwText.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Card row. It shows cardLayout and the optional timestamp header, then parses the content
     * into CustomCardJson. The icon loads through the application context with a placeholder, and
     * bindCardInfo fills the text. When parsing gives no card or no customInfo, the layout stays
     * visible with its previous content, and any exception is printed by this method's own catch.
     */
    public void bindCard(final MESSAGE message) {
        try {
            if (null != this.sendPhotoResultLayout) {
                this.sendPhotoResultLayout.setVisibility(View.GONE);
            }
            if (null != this.receivePhotoResultLayout) {
                this.receivePhotoResultLayout.setVisibility(View.GONE);
            }
            if (null != giftLayout) {
                giftLayout.setVisibility(View.GONE);
            }
            if (null != specGiftLayout) {
                specGiftLayout.setVisibility(View.GONE);
            }
            if (null != locationLayout) {
                locationLayout.setVisibility(View.GONE);
            }

            if (null != gameLayout) {
                gameLayout.setVisibility(View.GONE);
            }
            if (null != this.sendPhotoLayout) {
                this.sendPhotoLayout.setVisibility(View.GONE);
            }
            if (null != this.receivePhotoLayout) {
                this.receivePhotoLayout.setVisibility(View.GONE);
            }

            if (dateText != null) {
                dateText.setVisibility(message.isShowTime() ? View.VISIBLE : View.GONE);
                dateText.setText(TimeUtil.formatMessageTime(message.getTimestamp()));
            }

            if (null != this.systemMessageButton) {
                this.systemMessageButton.setText("");
                this.systemMessageButton.setVisibility(View.GONE);
            }
            if (null != messageText) {
                messageText.setVisibility(View.GONE);
            }
            if (null != cardLayout) {
                cardLayout.setVisibility(View.VISIBLE);
            }
            avatarView.setVisibility(View.VISIBLE);

            CustomCardJson cardJson = JsonUtil.fromJson(message.getContent(), CustomCardJson.class);
            Log.d(logTag, "卡片消息：" + cardJson);
            if (cardJson != null && cardJson.customInfo != null) {
                // The card icon uses the memory cache and keeps the decoded resource on disk, at
                // normal priority, below the high priority used by the gift and photo rows.
                Glide.with(MiChatApplication.getInstance())
                        .load(cardJson.customInfo.getUrl())
                        .placeholder(R.drawable.shanlian_default)
                        .priority(Priority.NORMAL)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(cardIcon);

                bindCardInfo(cardJson);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Exclusive-gift row. It shows specGiftLayout and the timestamp header, then fills it from
     * parseGiftMessage; nothing below the header changes when parsing gives null.
     */
    public void bindSpecialGift(final MESSAGE message) {
        if (null != this.systemMessageButton) {
            this.systemMessageButton.setText("");
            this.systemMessageButton.setVisibility(View.GONE);
        }
        if (null != this.sendPhotoResultLayout) {
            this.sendPhotoResultLayout.setVisibility(View.GONE);
        }
        if (null != this.receivePhotoResultLayout) {
            this.receivePhotoResultLayout.setVisibility(View.GONE);
        }
        if (null != this.sendPhotoLayout) {
            this.sendPhotoLayout.setVisibility(View.GONE);
        }

        if (null != this.receivePhotoLayout) {
            this.receivePhotoLayout.setVisibility(View.GONE);
        }
        if (null != displayName) {
            displayName.setVisibility(View.GONE);
        }
        if (null != messageText) {
            messageText.setVisibility(View.GONE);
        }
        if (null != cardLayout) {
            cardLayout.setVisibility(View.GONE);
        }

        if (null != gameLayout) {
            gameLayout.setVisibility(View.GONE);
        }
        if (null != locationLayout) {
            locationLayout.setVisibility(View.GONE);
        }
        if (null != giftLayout) {
            giftLayout.setVisibility(View.GONE);
        }

        if (null != specGiftLayout) {
            specGiftLayout.setVisibility(View.VISIBLE);
        }

        avatarView.setVisibility(View.VISIBLE);
        if (dateText != null) {
            dateText.setVisibility(message.isShowTime() ? View.VISIBLE : View.GONE);
            dateText.setText(TimeUtil.formatMessageTime(message.getTimestamp()));
            ChatStatsTracker.getInstance().track(dateText, message);
        }
        GiftMessageInfo giftMessageInfo = MessageParser.parseGiftMessage(message.getContent());
        if (giftMessageInfo != null) {
            // The caption is two indented lines, a sent or received word chosen by isSelf followed
            // by the gift name; the count line for a count of 3 reads "X 3".
            if (isSelf) {
                specGiftText.setText("    已赠送 \n    " + giftMessageInfo.getName());
            } else {
                specGiftText.setText("    已接收 \n    " + giftMessageInfo.getName() + "   ");
            }
            specGiftCountText.setText("X " + giftMessageInfo.getCount());

            // The 6 dp radius is converted to pixels and applied to all four corners after a
            // center crop, so the gift image fills the background fully before rounding.
            float radius = DensityUtils.dip2px(context, 6);
            Glide.with(context)
                    .load(giftMessageInfo.getGifturl())
                    .placeholder(R.drawable.default_image)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new MultiTransformation<>(new CenterCrop(), new GranularRoundedCorners(radius, radius, radius, radius)))
                    .into(specGiftBackground);

            // headLeft shows the gift's user id on own rows and the message sender on others,
            // while headRight always shows the session user's own avatar.
            if (isSelf) {
                AvatarLoader.loadByUserId(
                        giftMessageInfo.getUserid(),
                        headLeft
                );
            } else {
                AvatarLoader.loadByUserId(
                        message.getUserId(),
                        headLeft
                );
            }

            AvatarLoader.loadAvatar(
                    UserSession.getInstance().getSelfHeadpho(),
                    headRight,
                    UserSession.getInstance().getUserSex()
            );
        }

    }
}

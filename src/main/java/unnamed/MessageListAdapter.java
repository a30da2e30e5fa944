package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.R;
import com.mm.michat.chat.bean.TruthMessageSendBean;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.new_message_db.NewChatMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of a one-to-one chat. The data is newest first: position 0 is the newest message
 * and shows at the bottom of the list (the list is laid out in reverse). New messages go in at the
 * start, older pages at the end. Each message is shown by a row holder chosen by its kind (a match
 * card, a shared blind-date card, a text, a truth-game question or answer, a voice message, or an
 * ordinary message told apart by its description), on the side of whoever sent it; taps in the
 * rows reach the listeners set here. Scrolling up to the oldest message asks for the next page.
 */
public class MessageListAdapter<MESSAGE extends BaseMessage> extends RecyclerView.Adapter<MessageListAdapter.MessageViewHolder<MESSAGE>> {

    /** Told that a message (or a part of it: clickArea, selectedText) was tapped. */
    public interface MessageListener<M> {
        void onMessageClick(M message);
    }

    public interface OnItemLongClickListener<M> {
        void onMessageLongClick(M message);
    }

    public interface OnResendListener<M> {
        void onResendClick(M message);
    }

    /** Told that the avatar of a message was tapped. */
    public interface HeadListener<M> {
        void onAvatarClick(M message);
    }

    public interface OnSystemNoticeClickListener<M> {
        void onSystemNoticeClick(M message);
    }

    /** Asked for the next (older) page: the pages loaded so far and the messages shown. */
    public interface OnPageListener {
        void onPage(int page, int totalCount);
    }

    public interface PhotoListener<M> {
        void onPhotoClick(M message);
    }

    public interface CommitListener<M> {
        void onCommitClick(M message);
    }

    public interface CancelListener<M> {
        void onCancelClick(M message);
    }

    /** A row that takes the chat's bubble style. */
    public interface StyleableViewHolder {
        void applyBubbleStyle(MessageStyle style);
    }

    /** The row layouts of each kind of message, sent and received. */
    public static class AdapterCallbacks {
        public int sendLayout = R.layout.h7b_item_chat_send;
        public int receiveLayout = R.layout.h7b_item_chat_receive;
        public int shareSendLayout = R.layout.h7b_item_chat_share_send;
        public int shareReceiveLayout = R.layout.h7b_item_chat_share_receive;
        public int cardLayout = R.layout.h7b_item_chat_card;
        public int cardPromptLayout = R.layout.h7b_item_chat_card_prompt;
    }

    /** A message row: shows one message and reports taps to the listeners the adapter gives it. */
    public abstract static class MessageViewHolder<M> extends BaseViewHolder<M> {
        public Context context;
        public float density;
        public MessageListener<M> itemClickListener;
        public OnItemLongClickListener<M> itemLongClickListener;
        public OnResendListener<M> resendClickListener;
        public HeadListener<M> avatarClickListener;
        public PhotoListener<M> photoClickListener;
        public CommitListener<M> commitClickListener;
        public CancelListener<M> cancelClickListener;

        public MessageViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            density = context.getResources().getDisplayMetrics().density;
        }

        public abstract void bindMessage(M message);
    }

    /**
     * A text message's row: the ordinary message row (avatar, send state, taps) with the text
     * shown in its bubble and the time above it.
     */
    static class TextViewHolder<M extends BaseMessage> extends ChatMessageViewHolder<M> {

        TextViewHolder(View itemView, boolean isSelf) {
            super(itemView, isSelf);
        }

        @Override
        public void bindMessage(M message) {
            super.bindMessage(message);
            avatarView.setVisibility(View.VISIBLE);
            messageText.setCompoundDrawables(null, null, null, null);
            messageText.setText(message.getText());
            messageText.setVisibility(View.VISIBLE);
            dateText.setVisibility(message.isShowTime() ? View.VISIBLE : View.GONE);
            dateText.setText(TimeUtil.formatMessageTime(message.getTimestamp()));
        }
    }

    /**
     * A truth-game row: a question with its answers, or an answer. On a question the other user
     * asked and the user has not answered, tapping an answer sends it (TruthMessageEvent with the
     * answer, its number, the question's id and row); the answer chosen is marked.
     */
    static class TruthViewHolder<M extends BaseMessage> extends ChatMessageViewHolder<M> {

        private final LinearLayout answers;

        TruthViewHolder(View itemView, boolean isSelf) {
            super(itemView, isSelf);
            answers = new LinearLayout(itemView.getContext());
            answers.setOrientation(LinearLayout.VERTICAL);
            ViewGroup bubble = (ViewGroup) messageText.getParent();
            bubble.addView(answers, bubble.indexOfChild(messageText) + 1);
        }

        @Override
        public void bindMessage(final M message) {
            super.bindMessage(message);
            final TruthMessageSendBean bean = JsonUtil.fromJson(message.getContent(), TruthMessageSendBean.class);
            avatarView.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.VISIBLE);
            messageText.setCompoundDrawables(null, null, null, null);
            dateText.setVisibility(message.isShowTime() ? View.VISIBLE : View.GONE);
            dateText.setText(TimeUtil.formatMessageTime(message.getTimestamp()));
            answers.removeAllViews();
            if (MessageTypes.TRUTH_REPLY.equals(message.getMsgType())) {
                messageText.setText(bean.cr);
                return;
            }
            messageText.setText("真心话：" + bean.tt);
            String options = bean.ct.replaceAll("^\\[|\\]$", "");
            String[] list = options.isEmpty() ? new String[0] : options.split(", ");
            final boolean open = message.direction == 0 && message.getReplyIndex() < 100;
            for (int i = 0; i < list.length; i++) {
                final int index = i;
                final String answer = list[i];
                TextView item = new TextView(itemView.getContext());
                item.setPadding(messageText.getPaddingLeft(), 8, messageText.getPaddingRight(), 8);
                item.setText((message.getReplyIndex() == index + 100 ? "✓ " : (index + 1) + ". ") + answer);
                if (open) {
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TruthMessageEvent event = new TruthMessageEvent();
                            event.bean = new TruthMessageSendBean();
                            event.bean.cr = answer;
                            event.bean.in = index;
                            event.bean.msgid = message.getMsgId();
                            event.bean.ia = getAdapterPosition();
                            EventBus.getDefault().post(event);
                        }
                    });
                }
                answers.addView(item);
            }
        }
    }

    /**
     * A voice message's row: its length in seconds in the bubble, marked while it plays and, on a
     * received one not yet heard, with a dot. A tap plays it (through the item listener).
     */
    static class VoiceViewHolder<M extends BaseMessage> extends ChatMessageViewHolder<M> {

        VoiceViewHolder(View itemView, boolean isSelf) {
            super(itemView, isSelf);
        }

        @Override
        public void bindMessage(M message) {
            super.bindMessage(message);
            avatarView.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.VISIBLE);
            messageText.setCompoundDrawables(null, null, null, null);
            String seconds = MessageParser.getJsonValue(message.getContent(), "duration") + "\"";
            String unheard = message.direction == 0 && message.getReadState() == 0 ? " ●" : "";
            messageText.setText((message.isPlaying ? "🔊 " : "") + seconds + unheard);
            dateText.setVisibility(message.isShowTime() ? View.VISIBLE : View.GONE);
            dateText.setText(TimeUtil.formatMessageTime(message.getTimestamp()));
        }
    }

    private static final int TYPE_RECEIVE = 0;
    private static final int TYPE_SEND = 1;
    private static final int TYPE_SHARE_RECEIVE = 2;
    private static final int TYPE_SHARE_SEND = 3;
    private static final int TYPE_CARD = 4;
    private static final int TYPE_CARD_PROMPT = 5;
    private static final int TYPE_TEXT_RECEIVE = 6;
    private static final int TYPE_TEXT_SEND = 7;
    private static final int TYPE_TRUTH_RECEIVE = 8;
    private static final int TYPE_TRUTH_SEND = 9;
    private static final int TYPE_VOICE_RECEIVE = 10;
    private static final int TYPE_VOICE_SEND = 11;

    private final OtherUserInfoReqParam chatUser;
    private final AdapterCallbacks layouts;
    private final List<MESSAGE> data = new ArrayList<>();
    private MessageStyle style;
    private RecyclerView recyclerView;
    private boolean autoScroll;
    private int page;
    private RecyclerView.OnScrollListener scrollListener;

    private MessageListener<MESSAGE> itemClickListener;
    private OnItemLongClickListener<MESSAGE> itemLongClickListener;
    private OnResendListener<MESSAGE> resendListener;
    private HeadListener<MESSAGE> avatarClickListener;
    private OnPageListener pageListener;
    private OnSystemNoticeClickListener<MESSAGE> systemNoticeClickListener;

    public MessageListAdapter(String selfId, OtherUserInfoReqParam chatUser, AdapterCallbacks layouts, ImageLoadCallback imageLoader) {
        this.chatUser = chatUser;
        this.layouts = layouts;
    }

    public void setOnItemClickListener(MessageListener<MESSAGE> listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<MESSAGE> listener) {
        itemLongClickListener = listener;
    }

    public void setOnResendListener(OnResendListener<MESSAGE> listener) {
        resendListener = listener;
    }

    public void setOnAvatarClickListener(HeadListener<MESSAGE> listener) {
        avatarClickListener = listener;
    }

    public void setOnPageListener(OnPageListener listener) {
        pageListener = listener;
    }

    public void setOnSystemNoticeClickListener(OnSystemNoticeClickListener<MESSAGE> listener) {
        systemNoticeClickListener = listener;
    }

    /** Whether the list keeps the newest message in view when messages come in or are reloaded. */
    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    // ---- data ----

    public List<MESSAGE> getData() {
        return data;
    }

    public MESSAGE getItem(int position) {
        return data.get(position);
    }

    /** The newest message, or null. */
    public MESSAGE getLastMessage() {
        return data.isEmpty() ? null : data.get(0);
    }

    /** Position of the message with this id, or -1. */
    public int indexOf(String msgId) {
        for (int i = 0; i < data.size(); i++) {
            if (msgId != null && msgId.equals(data.get(i).getMsgId())) {
                return i;
            }
        }
        return -1;
    }

    /** The first voice message from position on toward the newest, or -1. */
    public int findNextVoice(int position) {
        for (int i = Math.min(position, data.size() - 1); i >= 0; i--) {
            if (MessageTypes.VOICE.equals(data.get(i).getMsgType())) {
                return i;
            }
        }
        return -1;
    }

    /** Adds a new message as the newest; scroll keeps it in view. */
    public void addMessage(MESSAGE message, boolean scroll) {
        data.add(0, message);
        notifyItemInserted(0);
        if (scroll || autoScroll) {
            scrollToNewest();
        }
    }

    /** Adds a page of older messages (given oldest first) after the ones shown. */
    public void addMessages(List<MESSAGE> messages) {
        int start = data.size();
        for (int i = messages.size() - 1; i >= 0; i--) {
            data.add(messages.get(i));
        }
        notifyItemRangeInserted(start, messages.size());
    }

    /** One more page of history has been loaded. */
    public void setLoadedMessages(List<MESSAGE> messages) {
        page++;
    }

    /** Shows the data again; with auto scroll the newest message comes into view. */
    public void refreshList() {
        notifyDataSetChanged();
        if (autoScroll) {
            scrollToNewest();
        }
    }

    /** Puts the message in place of the one with its id and shows it again. */
    public void refreshItem(MESSAGE message) {
        int position = indexOf(message.getMsgId());
        if (position >= 0) {
            data.set(position, message);
            notifyItemChanged(position);
        }
    }

    /** Shows a message whose state changed (read, played) again. */
    public void updateItem(MESSAGE message) {
        refreshItem(message);
    }

    public void removeMessage(MESSAGE message) {
        int position = indexOf(message.getMsgId());
        if (position >= 0) {
            data.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        data.clear();
    }

    /** A call has ended: its message shows how long it lasted. */
    public void updateCallDuration(String msgId, String duration) {
        int position = indexOf(msgId);
        if (position < 0) {
            return;
        }
        MESSAGE message = data.get(position);
        try {
            JSONObject content = new JSONObject(message.getContent());
            content.put("ActionParam", "通话时长 " + duration);
            message.content = content.toString();
        } catch (Exception e) {
            return;
        }
        notifyItemChanged(position);
    }

    /**
     * The other user is online: below the newest message a tip suggests greeting them with a gift,
     * unless the page just loaded already has one of the user's own messages or the tip is shown.
     */
    @SuppressWarnings("unchecked")
    public void showSendGiftTip(List<MESSAGE> messages) {
        for (MESSAGE message : messages) {
            if (message.direction > 0) {
                return;
            }
        }
        if (indexOf("0002") >= 0 || chatUser == null) {
            return;
        }
        BaseMessage tip = NewChatMessage.createNoticeMessage(chatUser.userid, "对方正在线，送个礼物打个招呼吧", "0002");
        if (tip != null) {
            addMessage((MESSAGE) tip, autoScroll);
        }
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        MESSAGE message = data.get(position);
        boolean self = message.direction > 0;
        if (MessageTypes.USER_CARD.equals(message.getMsgType())) {
            // The chat partner's card (received) or the greeting card with tags to send (own).
            return self ? TYPE_CARD_PROMPT : TYPE_CARD;
        }
        if (MessageTypes.TEXT.equals(message.getMsgType())) {
            return self ? TYPE_TEXT_SEND : TYPE_TEXT_RECEIVE;
        }
        if (MessageTypes.TRUTH_MESSAGE.equals(message.getMsgType()) || MessageTypes.TRUTH_REPLY.equals(message.getMsgType())) {
            return self ? TYPE_TRUTH_SEND : TYPE_TRUTH_RECEIVE;
        }
        if (MessageTypes.VOICE.equals(message.getMsgType()) || MessageTypes.QUEUED_VOICE.equals(message.getMsgType())) {
            return self ? TYPE_VOICE_SEND : TYPE_VOICE_RECEIVE;
        }
        if ("[相亲分享]".equals(message.getTypeDesc())) {
            return self ? TYPE_SHARE_SEND : TYPE_SHARE_RECEIVE;
        }
        return self ? TYPE_SEND : TYPE_RECEIVE;
    }

    @Override
    public MessageViewHolder<MESSAGE> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        MessageViewHolder<MESSAGE> holder;
        switch (viewType) {
            case TYPE_CARD:
            case TYPE_CARD_PROMPT:
                boolean prompt = viewType == TYPE_CARD_PROMPT;
                holder = new MatchCardViewHolder<>(inflater.inflate(prompt ? layouts.cardPromptLayout : layouts.cardLayout, parent, false), prompt);
                break;
            case TYPE_SHARE_SEND:
            case TYPE_SHARE_RECEIVE:
                boolean shareSelf = viewType == TYPE_SHARE_SEND;
                holder = new PhotoViewHolder<>(inflater.inflate(shareSelf ? layouts.shareSendLayout : layouts.shareReceiveLayout, parent, false), shareSelf);
                break;
            case TYPE_TEXT_SEND:
            case TYPE_TEXT_RECEIVE:
                boolean textSelf = viewType == TYPE_TEXT_SEND;
                holder = new TextViewHolder<>(inflater.inflate(textSelf ? layouts.sendLayout : layouts.receiveLayout, parent, false), textSelf);
                break;
            case TYPE_TRUTH_SEND:
            case TYPE_TRUTH_RECEIVE:
                boolean truthSelf = viewType == TYPE_TRUTH_SEND;
                holder = new TruthViewHolder<>(inflater.inflate(truthSelf ? layouts.sendLayout : layouts.receiveLayout, parent, false), truthSelf);
                break;
            case TYPE_VOICE_SEND:
            case TYPE_VOICE_RECEIVE:
                boolean voiceSelf = viewType == TYPE_VOICE_SEND;
                holder = new VoiceViewHolder<>(inflater.inflate(voiceSelf ? layouts.sendLayout : layouts.receiveLayout, parent, false), voiceSelf);
                break;
            default:
                boolean self = viewType == TYPE_SEND;
                holder = new ChatMessageViewHolder<>(inflater.inflate(self ? layouts.sendLayout : layouts.receiveLayout, parent, false), self);
                break;
        }
        if (style == null) {
            style = new MessageStyle(parent.getContext());
        }
        if (holder instanceof StyleableViewHolder) {
            ((StyleableViewHolder) holder).applyBubbleStyle(style);
        }
        holder.itemClickListener = this::onMessageClick;
        holder.photoClickListener = this::onMessageClick;
        holder.commitClickListener = this::onMessageClick;
        holder.cancelClickListener = this::onMessageClick;
        holder.itemLongClickListener = message -> {
            if (itemLongClickListener != null) {
                itemLongClickListener.onMessageLongClick(message);
            }
        };
        holder.resendClickListener = message -> {
            if (resendListener != null) {
                resendListener.onResendClick(message);
            }
        };
        holder.avatarClickListener = message -> {
            if (avatarClickListener != null) {
                avatarClickListener.onAvatarClick(message);
            }
        };
        return holder;
    }

    @Override
    public void onBindViewHolder(MessageViewHolder<MESSAGE> holder, int position) {
        holder.bindMessage(data.get(position));
    }

    /** A tap on a system notice goes to its own listener, any other tap to the item listener. */
    private void onMessageClick(MESSAGE message) {
        if ("[系统消息]".equals(message.getText()) && systemNoticeClickListener != null) {
            systemNoticeClickListener.onSystemNoticeClick(message);
        } else if (itemClickListener != null) {
            itemClickListener.onMessageClick(message);
        }
    }

    private void scrollToNewest() {
        if (recyclerView != null && !data.isEmpty()) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            manager.setStackFromEnd(false);
            manager.setReverseLayout(true);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // With the list reversed, reaching its top means the oldest message is in view.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !view.canScrollVertically(-1) && pageListener != null) {
                    pageListener.onPage(page, getItemCount());
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
        this.recyclerView = null;
    }
}

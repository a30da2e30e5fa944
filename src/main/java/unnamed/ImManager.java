package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mm.michat.collect.bean.ReceiveOnMicIMBean;
import com.mm.michat.collect.fragment.RoomFragmentK1;
import com.mm.michat.login.entity.UserSession;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The app's side of the IM: it receives the signed-in user's messages into the chat's data (and
 * those the server sent on the user's behalf, as the user's own; the messages about going on a
 * live room's mic go to the room instead) and signs the user out of the IM.
 * A custom message carries JSON {"type", "ext", "code", "data"}: its "ext" word tells truth-game
 * questions and answers, pictures and voice messages apart, and the chat keeps its "data" (a picture's "url").
 */
public class ImManager {

    private static final ImManager instance = new ImManager();

    private final V2TIMAdvancedMsgListener receiver = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage message) {
            boolean self = message.isSelf();
            BaseMessage base = toBaseMessage(message, self ? message.getUserID() : message.getSender(), typeOf(message), self ? 1 : 0);
            ReceiveOnMicIMBean mic = self || message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT ? null
                    : micMessage(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8), message.getSender());
            if (mic != null) {
                main.post(() -> RoomFragmentK1.onMicMessage(mic));
                return;
            }
            if (self) {
                base.setSendResult(2, 0, "");
            }
            ChatDataManager.getInstance().add(base);
        }
    };
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean receiving;
    /** The user id and password the IM was signed in with. */
    private String signedIn;

    public static ImManager getInstance() {
        return instance;
    }

    /**
     * Signs the session's user in to the IM (with the password the server knows them by) and
     * starts keeping the messages sent to them; once is enough, until another user signs in.
     */
    public synchronized void startReceiving() {
        UserSession session = UserSession.getInstance();
        String signIn = session.getUserid() + ":" + session.getPassword();
        if (!receiving || !signIn.equals(signedIn)) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(receiver);
            V2TIMManager.getInstance().login(session.getUserid(), session.getPassword(), null);
            signedIn = signIn;
            V2TIMManager.getMessageManager().addAdvancedMsgListener(receiver);
            receiving = true;
        }
    }

    public synchronized void logout() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(receiver);
        receiving = false;
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                Logger.e("ImManager", code, desc);
            }
        });
    }

    /**
     * A custom message about going on a live room's mic (its ext a mic word), with the sender as
     * the user when the message names none; null for any other message.
     */
    static ReceiveOnMicIMBean micMessage(String json, String sender) {
        try {
            JSONObject custom = new JSONObject(json);
            String ext = custom.optString("ext");
            if (!ImMessageCodes.DATING_LINK_APPLY_KEY.equals(ext) && !ImMessageCodes.AGREE_ON_MIC_KEY.equals(ext)
                    && !ImMessageCodes.CANCEL_ON_MIC_KEY.equals(ext) && !ImMessageCodes.ALREADY_ON_MIC_KEY.equals(ext)) {
                return null;
            }
            JSONObject data = custom.optJSONObject("data");
            ReceiveOnMicIMBean bean = data == null ? new ReceiveOnMicIMBean() : new Gson().fromJson(data.toString(), ReceiveOnMicIMBean.class);
            bean.setExt(ext);
            if (TextUtils.isEmpty(bean.getUserId())) {
                bean.setUserId(sender);
            }
            return bean;
        } catch (JSONException e) {
            return null;
        }
    }

    /** An IM message as the chat keeps it; direction 1 sent by the user, 0 received. */
    static BaseMessage toBaseMessage(V2TIMMessage message, String partner, String type, int direction) {
        BaseMessage base = new BaseMessage();
        base.msgId = message.getMsgID() != null ? message.getMsgID() : String.valueOf(System.nanoTime());
        base.userId = partner;
        base.msgType = type;
        base.direction = direction;
        base.timestamp = message.getTimestamp() > 0 ? message.getTimestamp() : System.currentTimeMillis() / 1000;
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            base.content = message.getTextElem().getText();
        } else {
            String json = new String(message.getCustomElem().getData(), StandardCharsets.UTF_8);
            JSONObject data = custom(json).optJSONObject("data");
            base.content = data != null ? data.toString() : json;
            base.extraJson = base.content;
            base.desc = message.getCustomElem().getDescription();
            if (data != null && data.has("url")) {
                base.setImageUrl(data.optString("url"));
            }
        }
        return base;
    }

    /** The chat's type of a received message: text, a truth-game question or answer, or custom. */
    static String typeOf(V2TIMMessage message) {
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            return MessageTypes.TEXT;
        }
        String ext = custom(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8)).optString("ext");
        if (MessageTypes.TRUTH_MESSAGE.equals(ext) || MessageTypes.TRUTH_REPLY.equals(ext) || MessageTypes.IMAGE.equals(ext)
                || MessageTypes.VOICE.equals(ext)) {
            return ext;
        }
        return MessageTypes.CUSTOM;
    }

    private static JSONObject custom(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}

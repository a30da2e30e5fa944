package com.mm.michat.chat.entity;

import com.google.gson.Gson;
import com.mm.michat.chat.bean.TruthMessageSendBean;
import com.mm.michat.collect.bean.ReceiveOnMicIMBean;
import com.mm.michat.zego.model.AnchorLinkMsgEntity;
import com.tencent.imsdk.v2.V2TIMManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A custom IM message: a JSON object with its "type", an "ext" word ("already_on_mic", ...), a
 * "code" and the "data" it carries.
 */
public class CustomMessage extends ChatMessage {
    /** Where the gift panel that sends the next gift was opened from. */
    public static int giftFromIndex;

    private int messageType;
    private String ext;
    private int code;
    private String data;

    public CustomMessage() {
        build();
    }

    public CustomMessage(String ext) {
        this.ext = ext;
        build();
    }

    public CustomMessage(int messageType, int code) {
        this.messageType = messageType;
        this.code = code;
        build();
    }

    public CustomMessage(AnchorLinkMsgEntity entity, int actionType) {
        this.messageType = actionType;
        this.data = new Gson().toJson(entity);
        build();
    }

    public CustomMessage(ReceiveOnMicIMBean bean) {
        this.ext = bean.getExt();
        this.data = new Gson().toJson(bean);
        build();
    }

    /** A truth-game question, or its answer when reply is true. */
    public CustomMessage(TruthMessageSendBean bean, Boolean reply) {
        this.ext = reply ? "truth_reply" : "truth_message";
        this.data = new Gson().toJson(bean);
        build();
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
        build();
    }

    private void build() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", messageType);
            json.put("ext", ext == null ? "" : ext);
            json.put("code", code);
            if (data != null) {
                json.put("data", new JSONObject(data));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message = V2TIMManager.getMessageManager().createCustomMessage(json.toString().getBytes());
    }
}

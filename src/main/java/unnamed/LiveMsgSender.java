/*
 * Builds live-room chat and signalling messages and sends them over a ZegoLiveRoom instance. One
 * shared instance serves the whole process. Most public methods fill a ChatEntity from their
 * arguments and the logged-in UserSession, and some first add it to the local chat list through
 * ChatManager. They then pass it to sendEntityMessage, which turns it into short-keyed JSON with
 * buildMessageJson and sends it by action type, either as a room message or as a big-room message.
 * setZegoRoom must run before any send, because every path calls the zegoRoom field. Typed chat
 * text goes through uploadAndSendRoomMessage, which broadcasts only after the upload succeeds or
 * the server result allows it.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.bean.SvgBean;
import com.mm.michat.zego.model.AnchorLinkMsgEntity;
import com.mm.michat.zego.model.LinkCancelMsgEntity;
import com.mm.michat.zego.model.LinkMemberInfo;
import com.mm.michat.zego.model.PkDataUpdateEntity;
import com.mm.michat.zego.model.StreamUpdateEntity;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.im.IZegoBigRoomMessageCallback;
import com.zego.zegoliveroom.callback.im.IZegoRoomMessageCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

/**
 * Holds the per-process send state: the ZegoLiveRoom engine, the link-chat session, a one-shot
 * filter string and the most recent uploaded entity. Every public sender either reaches one of the
 * four zegoRoom senders at the bottom of the class, writes only to ChatManager, posts to a
 * Handler, or sends through ChatSession.
 */
public class LiveMsgSender {

    /**
     * Log tag, equal to the simple class name. Anonymous callbacks read it through the static
     * getTag(LiveMsgSender.this) accessor.
     */
    private String tag = getClass().getSimpleName();
    /**
     * Stored by setRoomCallback and setRoomCallbackCopy and returned by getRoomCallback. No send
     * path in this class reads it.
     */
    public RoomCallback roomCallback;
    /**
     * Holds the CustomMessage built by the most recent sendAnchorLinkMessage call, and each call
     * overwrites it. The worker thread sends a local copy of it.
     */
    public ChatMessage pendingMessage;
    /**
     * Engine that all four low-level senders call. It is null until setZegoRoom runs. A send
     * before that throws inside the sender's try block, which logs the error and shows a toast,
     * and the callback is never called.
     */
    private ZegoLiveRoom zegoRoom = null;
    /**
     * Lazily created shared instance. See getInstance.
     */
    private static LiveMsgSender instance;
    /**
     * Peer session for link messages. sendAnchorLinkMessage and sendLinkCancelMessage each replace
     * it with a new ChatSession for their peer, so it always refers to the most recent link
     * target.
     */
    private ChatSession chatSession;
    /**
     * Cut-off for the count-based senders. A LiveConstants.roomUserCount of 90 or less uses
     * sendRoomMessage, and 91 or more uses sendBigRoomMessage. For example, 90 users gives a room
     * message and 91 gives a big-room message.
     */
    private int bigRoomThreshold = 90;
    /**
     * Static, so it is shared by every LiveMsgSender. uploadAndSendRoomMessage sets it and
     * getLastEntity reads it. It always refers to the entity of the latest upload, even while an
     * earlier upload is still waiting for its answer.
     */
    private static ChatEntity lastEntity;
    /**
     * One-shot text to strip from the next uploaded message. setFilterText sets it, and
     * uploadAndSendRoomMessage clears it after the first use.
     */
    private String filterText;

    /**
     * Static accessor so the anonymous callbacks can reach the private tag field.
     */
    public static String getTag(LiveMsgSender liveMsgSender) {
        return liveMsgSender.tag;
    }

    /**
     * Static accessor for the current link session. It returns whatever the last
     * sendAnchorLinkMessage or sendLinkCancelMessage call stored, or null before either has run.
     */
    public static ChatSession getChatSession(LiveMsgSender liveMsgSender) {
        return liveMsgSender.chatSession;
    }

    /**
     * Returns the entity most recently passed to uploadAndSendRoomMessage, or null if no upload
     * has started yet.
     */
    public static ChatEntity getLastEntity() {
        return lastEntity;
    }

    /**
     * Serialises only the envelope id, under key "w". For example, id "e1" gives {"w":"e1"}. A
     * null id makes org.json drop the key, which gives "{}". If building fails, the empty string
     * is returned and sent as is.
     */
    private String buildEnvelopeJson(ChatEntity chatEntity) {
        String text = "";
        try {
            JSONObject jsonRoot = new JSONObject();
            jsonRoot.put("w", chatEntity.getEnvelopes_id());
            text = jsonRoot.toString();

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return text;
    }

    /**
     * Flattens a ChatEntity into the compact JSON that every sendEntityMessage call sends. The
     * sender's nickname, sex and head image fall back to UserSession values when the entity's
     * value is empty. A non-empty gift id selects the gift form: the gift object goes under "u"
     * and the text-only keys are left out. Otherwise the text form is used. The blind-date object
     * is added in both forms. Any exception leaves the result as "", and the caller still sends
     * that empty string.
     */
    private String buildMessageJson(ChatEntity chatEntity) {
        String text = "";
        try {
            // 礼物字段
            JSONObject giftJson = new JSONObject();
            if (chatEntity.getGiftdata() != null) {
                giftJson.put("a", chatEntity.getGiftdata().getGifturl());
                giftJson.put("b", chatEntity.getGiftdata().getUserid());
                giftJson.put("c", chatEntity.getGiftdata().getCount());
                giftJson.put("d", chatEntity.getGiftdata().getGiftid());
                giftJson.put("e", chatEntity.getGiftdata().getName());
                giftJson.put("f", chatEntity.getGiftdata().getAnimaltype());
                giftJson.put("g", chatEntity.getGiftdata().getGift_price());
                // doubleHintCount decides which optional gift keys appear. For a count of 3, a5=3
                // is written and a2 and a3 are left out. For 0, a2 and a3 are written if they are
                // non-empty, and a5 is left out. For -1, a2 and a3 are written and a5=-1.
                int doubleHintCount = chatEntity.getGiftdata().getDoubleHintCount();
                if (!TextUtils.isEmpty(chatEntity.getGiftdata().getDesc()) && doubleHintCount <= 0) {
                    giftJson.put("a2", chatEntity.getGiftdata().getDesc());
                }
                if (!TextUtils.isEmpty(chatEntity.getGiftdata().getSvg_url()) && doubleHintCount <= 0) {
                    giftJson.put("a3", chatEntity.getGiftdata().getSvg_url());
                }
                // The test is for a non-zero value, so a negative count is written under a5 as
                // well.
                if (0 != chatEntity.getGiftdata().getDoubleHintCount()) {
                    giftJson.put("a5", doubleHintCount);
                }
                // a6 and a7 are written only when their counts are positive. A value of zero or
                // less leaves the key out.
                if (chatEntity.getGiftdata().getNeedDoubleHintCount() > 0) {
                    giftJson.put("a6", chatEntity.getGiftdata().getNeedDoubleHintCount());
                }
                if (chatEntity.getGiftdata().getCurrentDoubleCount() > 0) {
                    giftJson.put("a7", chatEntity.getGiftdata().getCurrentDoubleCount());
                }

            }
            // 警告字段
            JSONObject warningJson = new JSONObject();
            // The warning object is built whenever warningMsg is set, but it is attached under
            // "cc" only in the text form below.
            if (chatEntity.getWarningMsg() != null) {
                warningJson.put("cc1", chatEntity.getWarningMsg().getUsertitle());
                warningJson.put("cc2", chatEntity.getWarningMsg().getUsertitlecolor());
                warningJson.put("cc3", chatEntity.getWarningMsg().getUserdescribe());
                warningJson.put("cc4", chatEntity.getWarningMsg().getUserdescribecolor());
                warningJson.put("cc5", chatEntity.getWarningMsg().getUserbutton());
                warningJson.put("cc6", chatEntity.getWarningMsg().getUserbuttoncolor());
                warningJson.put("cc7", chatEntity.getWarningMsg().getUserbuttonbackgroundcolor());
            }

            // 群组消息内容
            JSONObject msgJson = new JSONObject();
            // An empty nickname, sex or head URL on the entity is replaced with the logged-in
            // user's value. So entities that never set these fields still carry the sender's
            // profile.
            msgJson.put("g", !TextUtils.isEmpty(chatEntity.getNickname()) ? chatEntity.getNickname() : UserSession.getInstance().getRealName());
            msgJson.put("s", !TextUtils.isEmpty(chatEntity.getSex()) ? chatEntity.getSex() : UserSession.getInstance().getUserSex());
            msgJson.put("i", !TextUtils.isEmpty(chatEntity.getHeadurl()) ? chatEntity.getHeadurl() : UserSession.getInstance().getSelfHeadpho());
            // "h" always carries the logged-in user's id. The entity's own userid is never
            // written, so a userid passed in by a caller does not reach the JSON.
            msgJson.put("h", UserSession.getInstance().getUserid());
            msgJson.put("k", chatEntity.getType());
            msgJson.put("m", chatEntity.getUser_level());
            msgJson.put("o", chatEntity.getGuard_id());
            // "t" is always present and becomes "" when the user number is empty.
            msgJson.put("t", !TextUtils.isEmpty(chatEntity.getUsernum()) ? chatEntity.getUsernum() : "");
            // An age of "0" is treated like an empty age and leaves b1 out.
            if (!TextUtils.isEmpty(chatEntity.getAge()) && !"0".equals(chatEntity.getAge())) {

                msgJson.put("b1", chatEntity.getAge());
            }
            if (!TextUtils.isEmpty(chatEntity.getArea())) {

                msgJson.put("b2", chatEntity.getArea());
            }
            if (!TextUtils.isEmpty(chatEntity.getHome())) {

                msgJson.put("home", chatEntity.getHome());
            }

            // msgid and the two lucky-cat type keys are written on every message, in both the gift
            // form and the text form.
            msgJson.put("msgid", chatEntity.getMsg_id());
            msgJson.put("lc_type", chatEntity.getLuckycat_type());
            msgJson.put("lcc_type", chatEntity.getLuckycat_cat_type());
            // The web-content array is written only for a non-empty list. Each element keeps only
            // its non-empty parts, so an element with all three parts empty is sent as {}.
            if (chatEntity.getWeb_content() != null && chatEntity.getWeb_content().size() != 0) {
                JSONArray webContentJsons = new JSONArray();
                for (ChatEntity.WebContent webContent : chatEntity.getWeb_content()) {
                    JSONObject webContentObj = new JSONObject();
                    if (!TextUtils.isEmpty(webContent.getContent())) {

                        webContentObj.put("wc1", webContent.getContent());
                    }
                    if (!TextUtils.isEmpty(webContent.getColor())) {

                        webContentObj.put("wc2", webContent.getColor());
                    }
                    if (!TextUtils.isEmpty(webContent.getImg_url())) {

                        webContentObj.put("wc3", webContent.getImg_url());
                    }
                    webContentJsons.put(webContentObj);
                }

                msgJson.put("a8", webContentJsons);
            }
            if (!TextUtils.isEmpty(chatEntity.getMsg_btn())) {
                msgJson.put("msg_btn", chatEntity.getMsg_btn());
            }
            if (!TextUtils.isEmpty(chatEntity.getMsg_btn_in())) {
                msgJson.put("msg_btn_in", chatEntity.getMsg_btn_in());
            }
            // x, y and z are written before the branch so the gift form also carries them. The
            // text branch writes the same three values again, which leaves them unchanged.
            if (!TextUtils.isEmpty(chatEntity.getFirst_punch())) {
                msgJson.put("x", chatEntity.getFirst_punch());
            }
            if (!TextUtils.isEmpty(chatEntity.getFans_medal_name())) {
                msgJson.put("y", chatEntity.getFans_medal_name());
            }
            if (!TextUtils.isEmpty(chatEntity.getFans_medal_level())) {
                msgJson.put("z", chatEntity.getFans_medal_level());
            }
            if (!TextUtils.isEmpty(chatEntity.getPointnickname())) {

                msgJson.put("n", chatEntity.getPointnickname());
            }
            // A giftdata with an empty gift id takes the text branch, so its gift object is built
            // but never sent.
            if (chatEntity.getGiftdata() != null && !TextUtils.isEmpty(chatEntity.getGiftdata().getGiftid())) {

                msgJson.put("u", giftJson);
            } else {

                // Only the text form carries "j", "l", "p", "q", "a1", "v", "c_is", "c_room" and
                // "cc".
                msgJson.put("j", chatEntity.getMsgContent());

                if (!TextUtils.isEmpty(chatEntity.getPointid())) {

                    msgJson.put("l", chatEntity.getPointid());
                }

                if (!TextUtils.isEmpty(chatEntity.getGuard_days())) {

                    msgJson.put("p", chatEntity.getGuard_days());
                }

                if (!TextUtils.isEmpty(chatEntity.getMounts_name())) {

                    msgJson.put("q", chatEntity.getMounts_name());
                }
                if (!TextUtils.isEmpty(chatEntity.getMount_url())) {
                    msgJson.put("a1", chatEntity.getMount_url());
                }
                // "v" is always written in the text form, even when it is zero.
                msgJson.put("v", chatEntity.getDan_dazzle());

                if (!TextUtils.isEmpty(chatEntity.getFirst_punch())) {
                    msgJson.put("x", chatEntity.getFirst_punch());
                }
                if (!TextUtils.isEmpty(chatEntity.getFans_medal_name())) {
                    msgJson.put("y", chatEntity.getFans_medal_name());
                }
                if (!TextUtils.isEmpty(chatEntity.getFans_medal_level())) {
                    msgJson.put("z", chatEntity.getFans_medal_level());
                }
                // For an entity of type 4098, c_is and c_room are left out even when they are set.
                if (4098 != chatEntity.getType()) {
                    if (!TextUtils.isEmpty(chatEntity.getIs_close())) {
                        msgJson.put("c_is", chatEntity.getIs_close());
                    }
                    if (!TextUtils.isEmpty(chatEntity.getClose_liveroom())) {
                        msgJson.put("c_room", chatEntity.getClose_liveroom());
                    }

                }
                if (chatEntity.getWarningMsg() != null) {

                    msgJson.put("cc", warningJson);
                }

            }
            // Any BlindDate, even a new empty one, adds a "blind" object. Integer fields equal to
            // -1 are left out: keep_time -1 is omitted, but keep_time 0 is written. String fields
            // are left out when empty.
            if (chatEntity.getBlind_date() != null) {

                JSONObject json = new JSONObject();
                ChatEntity.BlindDate blindDate = chatEntity.getBlind_date();
                if (!TextUtils.isEmpty(blindDate.getFate())) {

                    json.put("fate", blindDate.getFate());
                }
                if (blindDate.getKeep_time() != -1) {

                    json.put("keep_time", blindDate.getKeep_time());
                }
                if (blindDate.getVersion_level() != -1) {

                    json.put("version_level", blindDate.getVersion_level());
                }
                if (blindDate.getDeal_change_room() != -1) {

                    json.put("deal_change_room", blindDate.getDeal_change_room());
                }
                if (blindDate.getIs_new() != -1) {

                    json.put("is_new", blindDate.getIs_new());
                }

                if (!TextUtils.isEmpty(blindDate.getInfo())) {

                    json.put("info", blindDate.getInfo());
                }

                if (blindDate.getAnchor_friend() != -1) {

                    json.put("anchor_friend", blindDate.getAnchor_friend());
                }
                if (blindDate.getGuest_friend() != -1) {

                    json.put("guest_friend", blindDate.getGuest_friend());
                }

                if (!TextUtils.isEmpty(blindDate.getNotice_id())) {

                    json.put("notice_id", blindDate.getNotice_id());
                }

                if (blindDate.getMute() != -1) {

                    json.put("mute", blindDate.getMute());
                }

                if (blindDate.getIsPrivate() != -1) {

                    json.put("isPrivate", blindDate.getIsPrivate());
                }
                if (blindDate.getIn_back() != -1) {

                    json.put("in_back", blindDate.getIn_back());
                }

                if (blindDate.getAuto_pay() != -1) {

                    json.put("auto_pay", blindDate.getAuto_pay());
                }

                // mic_time is the one blind-date field written without a check, so every "blind"
                // object has it, even when the value is -1.
                json.put("mic_time", blindDate.getMic_time());

                if (blindDate.getDelay_time() != -1) {

                    json.put("delay_time", blindDate.getDelay_time());
                }

                if (blindDate.getHold_mic_time() != -1) {

                    json.put("hold_mic_time", blindDate.getHold_mic_time());
                }

                msgJson.put("blind", json);
            }
            // Reached only when every put succeeded. An earlier exception skips this line and the
            // method returns "".
            text = msgJson.toString();

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return text;
    }



    /**
     * Creates the shared instance on the first call. The null check is repeated inside the class
     * lock so that two threads racing on the first call do not both construct one. Later calls
     * return the existing instance without locking.
     */
    public static LiveMsgSender getInstance() {
        if (instance == null) {
            synchronized (LiveMsgSender.class) {
                if (instance == null) {
                    instance = new LiveMsgSender();
                }
            }
        }
        return instance;
    }





    /**
     * Sends a type-16 blind-date message to pointid with the user's real name, level, sex and head
     * image. The empty BlindDate still adds a "blind" object holding mic_time. Both callbacks only
     * write to the log.
     */
    public void sendBlindDateAgreeMic(String pointid) {

        ChatEntity chatEntity = new ChatEntity();

        chatEntity.setUserid(UserSession.getInstance().getUserid());
        chatEntity.setPointid(pointid);
        chatEntity.setNickname(UserSession.getInstance().getRealName());
        chatEntity.setUser_level(UserSession.getInstance().getLevel());
        chatEntity.setSex(UserSession.getInstance().getUserSex());
        chatEntity.setType(16);
        chatEntity.setHeadurl(UserSession.getInstance().getSelfHeadpho());
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        chatEntity.setBlind_date(blindDate);
        // Type 16 is neither 4103 nor 4114, so this goes through sendRoomMessageWithCallback and
        // the room's user count picks room or big-room delivery.
        getInstance().sendEntityMessage(16, chatEntity, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);

                Logger.d(getTag(LiveMsgSender.this), "红娘同意上麦失败：errCode|" + code + "errMsg|" + errMsg);

            }

            @Override
            public void onSuccess(ChatEntity data) {

                Logger.d(getTag(LiveMsgSender.this), "sendGroupCmdCommon onSuccess");

                Logger.d(getTag(LiveMsgSender.this), "红娘同意上麦成功");

            }

        });

    }


    /**
     * Changes another user's admin status on the server first. Only a success code of 0 then posts
     * AdminChangedEvent and broadcasts the change to the room. Any other code shows the server's
     * message as a toast. A transport failure is only logged, with no event and no broadcast.
     */
    public void sendAdminSetting(final int actionType, final String userid, final String username, String myuserid, final String op) {
        ChatManager.getInstance().operateAdmin(myuserid, userid, op, new HttpCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                Logger.d(getTag(LiveMsgSender.this), "operationAdmin onSuccess");
                // op "1" posts AdminChangedEvent with true and any other op posts false. The event
                // is posted before the broadcast, so listeners see it even if the room send later
                // fails.
                if (data.getCode() == 0) {
                    if ("1".equals(op)) {

                        EventBus.getDefault().post(new AdminChangedEvent(null, true));
                    } else {

                        EventBus.getDefault().post(new AdminChangedEvent(null, false));
                    }
                    // The broadcast entity names the target through pointid and pointnickname ("l"
                    // and "n" in the JSON). The sender is the logged-in user, not myuserid.
                    ChatEntity custom = new ChatEntity();
                    custom.setMsgContent("");
                    custom.setNickname(UserSession.getInstance().getNickname());
                    custom.setUserid(UserSession.getInstance().getUserid());
                    custom.setPointid(userid);
                    custom.setPointnickname(username);
                    custom.setType(actionType);
                    LiveMsgSender.getInstance().sendEntityMessage(actionType, custom, new SendCallback() {
                        @Override
                        public void onFail(String module, int errCode, String errMsg) {
                            Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
                        }

                        @Override
                        public void onSuccess(ChatEntity data) {
                            Logger.d(getTag(LiveMsgSender.this), "sendCustomRemoveMsg onSuccess");
                        }
                    });
                } else {
                    ToastUtil2.show(data.getMessage());
                }

            }

            @Override
            public void onFail(int error, String msg) {
                Logger.d(getTag(LiveMsgSender.this), "operationAdmin onFail");
            }
        });
    }

    /**
     * Parses data as a ChatEntity and posts it to the handler with what=msg, as a one-element list
     * under the "data" key. A parse or post failure is swallowed and nothing reaches the handler.
     */
    public void sendChatEntityToHandler(int msg, String data, Handler handler) {
        try {
            ChatEntity chatEntity = JsonUtil.fromJson(data, ChatEntity.class);
            Bundle bundle = new Bundle();
            ArrayList list = new ArrayList<>();
            list.add(chatEntity);
            bundle.putStringArrayList("data", list);

            Message message = new Message();
            message.what = msg;
            message.setData(bundle);

            handler.sendMessage(message);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the raw string to the handler with what=what, as a one-element list under "data",
     * without parsing it.
     */
    public void sendStringToHandler(int what, String data, Handler handler) {
        try {
            Bundle bundle = new Bundle();
            ArrayList<String> list = new ArrayList<>();
            list.add(data);
            bundle.putStringArrayList("data", list);

            Message message = new Message();
            message.what = what;
            message.setData(bundle);

            handler.sendMessage(message);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same shape as sendChatEntityToHandler, but data is parsed as a LinkMemberInfo.
     */
    public void sendLinkMemberToHandler(int msg, String data, Handler handler) {
        try {
            LinkMemberInfo linkMemberInfo = JsonUtil.fromJson(data, LinkMemberInfo.class);
            Bundle bundle = new Bundle();
            ArrayList list = new ArrayList<>();
            list.add(linkMemberInfo);
            bundle.putStringArrayList("data", list);

            Message message = new Message();
            message.what = msg;
            message.setData(bundle);

            handler.sendMessage(message);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as sendChatEntityToHandler, but data is parsed as a StreamUpdateEntity.
     */
    public void sendStreamUpdateToHandler(int msg, String data, Handler handler) {
        try {
            StreamUpdateEntity streamupdate = JsonUtil.fromJson(data, StreamUpdateEntity.class);
            Bundle bundle = new Bundle();
            ArrayList list = new ArrayList<>();
            list.add(streamupdate);
            bundle.putStringArrayList("data", list);

            Message message = new Message();
            message.what = msg;
            message.setData(bundle);

            handler.sendMessage(message);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a bare type-24 message naming pointid. No nickname, sex or head image is set, but
     * buildMessageJson fills them from UserSession, so receivers still get the sender's profile.
     */
    public void sendCmd24(String pointid) {

        ChatEntity chatEntity = new ChatEntity();

        chatEntity.setUserid(UserSession.getInstance().getUserid());
        chatEntity.setPointid(pointid);
        chatEntity.setType(24);
        getInstance().sendEntityMessage(24, chatEntity, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity data) {

                Logger.d(getTag(LiveMsgSender.this), "sendGroupCmdCommon onSuccess");

            }

        });

    }

    /**
     * Sends a type-5 blind-date notice that carries only notice_id and mic_time inside "blind". No
     * userid is set, but "h" still carries the logged-in user's id.
     */
    public void sendBlindDateNotice5(String notice_id) {

        ChatEntity chatEntity = new ChatEntity();

        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setNotice_id(notice_id);
        chatEntity.setBlind_date(blindDate);
        chatEntity.setType(5);
        getInstance().sendEntityMessage(5, chatEntity, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity data) {

                Logger.d(getTag(LiveMsgSender.this), "sendGroupCmdCommon onSuccess");

            }

        });
    }


    /**
     * Same as sendBlindDateNotice5 but with type 8. It also sets the userid, which the JSON does
     * not carry.
     */
    public void sendBlindDateNotice8(String notice_id) {

        ChatEntity chatEntity = new ChatEntity();

        chatEntity.setUserid(UserSession.getInstance().getUserid());
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setNotice_id(notice_id);
        chatEntity.setBlind_date(blindDate);
        chatEntity.setType(8);
        getInstance().sendEntityMessage(8, chatEntity, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity data) {

                Logger.d(getTag(LiveMsgSender.this), "sendGroupCmdCommon onSuccess");

            }

        });
    }


    /**
     * Type-17 variant that also sends age, area and home. buildMessageJson leaves out an age that
     * is empty or "0", and an area or home that is empty.
     */
    public void sendBlindDateWithProfile(String pointId) {

        ChatEntity chatEntity = new ChatEntity();

        chatEntity.setUserid(UserSession.getInstance().getUserid());
        chatEntity.setPointid(pointId);
        chatEntity.setNickname(UserSession.getInstance().getRealName());
        chatEntity.setUser_level(UserSession.getInstance().getLevel());
        chatEntity.setSex(UserSession.getInstance().getUserSex());
        chatEntity.setAge(UserSession.getInstance().getAge());
        chatEntity.setArea(UserSession.getInstance().getArea());
        chatEntity.setHome(UserSession.getInstance().getHome());
        chatEntity.setType(17);
        chatEntity.setHeadurl(UserSession.getInstance().getSelfHeadpho());

        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        chatEntity.setBlind_date(blindDate);
        getInstance().sendEntityMessage(17, chatEntity, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity data) {

                Logger.d(getTag(LiveMsgSender.this), "sendGroupCmdCommon onSuccess");

            }

        });


    }

    /**
     * 连线操作
     */
    public void sendAnchorLinkMessage(AnchorLinkMsgEntity anchorLinkMsgEntity, final int actionType, final HttpCallback<ChatMessage> callback) {
        // Sends a link message to the other party on a new thread, so the caller returns before
        // the send completes. The peer is the user on the opposite side from the logged-in user.
        // For invite "A", beInvite "B" and session user "A", the peer is "B". For session user
        // "C", the peer is "A". Results reach the optional callback on whatever thread ChatSession
        // reports on.
        try {
            // getInvite() must not be null, because equals is called on it. A null makes the outer
            // catch show the toast, and no thread starts.
            String linkPersonId = anchorLinkMsgEntity.getInvite().equals(UserSession.getInstance().getUserid()) ? anchorLinkMsgEntity.getBeInvite() : anchorLinkMsgEntity.getInvite();
            Logger.d(tag, "sendAuchorLinkMsg 0000000000000");

            // The session and message are stored in instance fields and copied to locals for the
            // thread, so a later call does not change what this thread sends.
            chatSession = new ChatSession(linkPersonId, 1);
            Logger.d(tag, "sendAuchorLinkMsg 111111111111111");

            pendingMessage = new CustomMessage(anchorLinkMsgEntity, actionType);
            final ChatSession linkSession = chatSession;
            final ChatMessage linkMessage = pendingMessage;


            Logger.d(tag, "sendAuchorLinkMsg 222222222222222222");


            // Each call starts its own thread. Two quick calls can therefore finish in either
            // order, and each callback gets its own result.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Logger.d(getTag(LiveMsgSender.this), "sendAuchorLinkMsg thread" + " " + "sendmessage");
                        Logger.d(getTag(LiveMsgSender.this), "sendAuchorLinkMsg thread" + " " + "sendmessage");
                        linkSession.send(linkMessage, new HttpCallback<ChatMessage>() {

                            @Override
                            public void onSuccess(ChatMessage data) {

                                Logger.d(getTag(LiveMsgSender.this), "sendAuchorLinkMsg thread sendmessage ok =" + data.getMsgId());
                                // The callback is optional. A null callback makes the send fire
                                // and forget.
                                if (callback != null) {

                                    callback.onSuccess(data);

                                }

                            }

                            @Override
                            public void onFail(int error, String msg) {
                                Logger.d(getTag(LiveMsgSender.this), "error =-" + error + " message = " + msg);
                                Logger.d(getTag(LiveMsgSender.this), "sendAuchorLinkMsg thread sendmessage error =-" + error + " message = " + msg);
                                if (callback != null) {

                                    callback.onFail(error, msg);

                                }

                            }

                        });
                    } catch (final Exception e) {
                        // An exception thrown by send itself is logged under the "tmessages" tag,
                        // and the caller's callback is never told about it.
                        Logger.e("tmessages", e.getMessage());
                    }
                }
            });
            thread.start();

        } catch (Exception e) {
            // Any failure before the thread starts ends here with a toast, and the callback is not
            // called.
            ToastUtil2.show("发送请求异常，无法通知到对方");

        }
    }

    /**
     * 直播间发送发红包
     */


    public void sendRedEnvelopeInRoom(int actiontype, String guard_id, String fans_medal_name, String fans_medal_level) {

        // Broadcasts a fixed "sent a red envelope in the room" text as the given action type. The
        // content is not uploaded and the entity is not added to the local list. pointid and
        // pointnickname are empty, so the "l" and "n" keys are left out of the JSON.
        String name = "";
        if (!TextUtils.isEmpty(UserSession.getInstance().getNickname())) {
            name = UserSession.getInstance().getNickname();
        } else {
            name = UserSession.getInstance().getUserName();
        }
        // An empty guard id is sent as "0", so "o" always has a concrete value.
        if (TextUtils.isEmpty(guard_id)) {
            guard_id = "0";
        }
        ChatEntity custom = new ChatEntity();
        custom.setMsgContent("在房间发了一个红包");
        custom.setUserid(UserSession.getInstance().getUserid());
        custom.setNickname(UserSession.getInstance().getNickname());
        custom.setUsernum(UserSession.getInstance().getUserName());
        custom.setUser_level(UserSession.getInstance().getLevel());
        custom.setGuard_id(guard_id);
        custom.setPointid("");
        custom.setPointnickname("");
        custom.setType(actiontype);
        custom.setFans_medal_name(fans_medal_name);
        custom.setFans_medal_level(fans_medal_level);

        getInstance().sendEntityMessage(actiontype, custom, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity data) {
                Logger.d(getTag(LiveMsgSender.this), "sendEnvelopes onSuccess");

            }

        });
    }


    /**
     * Sends an empty LinkCancelMsgEntity to linkPersonId on the calling thread, not a worker
     * thread. It also replaces the shared chatSession field. A synchronous exception shows a toast
     * and skips the callback.
     */
    public void sendLinkCancelMessage(String linkPersonId, final int actionType, final HttpCallback<ChatMessage> callback) {
        try {
            chatSession = new ChatSession(linkPersonId, 1);
            LinkCancelMsgEntity anchorLinkMsgEntity = new LinkCancelMsgEntity();

            CustomMessage customMessage = new CustomMessage(anchorLinkMsgEntity, actionType);

            chatSession.send(customMessage, new HttpCallback<ChatMessage>() {

                @Override
                public void onSuccess(ChatMessage data) {

                    if (callback != null) {

                        callback.onSuccess(data);

                    }

                }

                @Override
                public void onFail(int error, String msg) {
                    Logger.d(getTag(LiveMsgSender.this), "error =-" + error + " message = " + msg);

                    if (callback != null) {

                        callback.onFail(error, msg);

                    }

                }

            });
        } catch (Exception e) {
            ToastUtil2.show("发送请求异常，无法通知到对方");

        }
    }

    /**
     * Sends a prepared entity with a fixed callback. On failure it shows a toast unless errMsg is
     * "0". errMsg is the message id in the room path and the message list in the big-room path.
     * For example, a room send failing with messageId 0 gives "0" and no toast.
     */
    public void sendCommonMessage(int actiontype, ChatEntity customMsg) {
        getInstance().sendEntityMessage(actiontype, customMsg, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "sendCommonMsg failed" + " " + "errCode" + "|" + code + "|" + "errMsg" + "|" + errMsg);
                if (!"0".equals(errMsg)) {

                    ToastUtil2.show("发送消息失败");
                }

            }

            @Override
            public void onSuccess(ChatEntity data) {
                Logger.d(getTag(LiveMsgSender.this), "sendCommonMsg onSuccess");

            }

        });
    }

    /**
     * 发送带命数消息
     */

    public void sendMessageWithFate(String msgContent, String userhead, String guard_id, String x, String fans_medal_name, String fans_medal_level, String fate, int isnew, int actiontype) {
        // Sends typed chat text through the upload path. The text is passed through
        // SensitiveWordFilter first and the entity is added to the local list at once.
        // uploadAndSendRoomMessage then decides whether it reaches the room. A BlindDate is
        // attached only when fate is "1" or isnew is 1.
        String content = SensitiveWordFilter.getInstance().filter(msgContent, msgContent);
        ChatEntity custom = new ChatEntity();
        custom.setMsgContent(content);
        custom.setUsernum(UserSession.getInstance().getUserName());
        custom.setNickname(UserSession.getInstance().getNickname());
        custom.setHeadurl(userhead);
        custom.setSex(UserSession.getInstance().getUserSex());
        custom.setUserid(UserSession.getInstance().getUserid());
        custom.setGuard_id(guard_id);
        custom.setFirst_punch(x);
        custom.setUser_level(UserSession.getInstance().getLevel());
        custom.setType(actiontype);
        custom.setFans_medal_name(fans_medal_name);
        custom.setFans_medal_level(fans_medal_level);
        // A random id from 0 to 99,999,999 identifies the message to the upload. On some upload
        // failures the server's id replaces it.
        custom.setMsg_id(new Random().nextInt(100000000));

        if ("1".equals(fate) || isnew == 1) {

            ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
            blindDate.setFate(fate);
            blindDate.setIs_new(isnew);
            custom.setBlind_date(blindDate);
        }
        ChatManager.getInstance().addMessage(custom);
        uploadAndSendRoomMessage(actiontype, custom);

    }


    /**
     * Adds the entity locally and broadcasts it directly. Unlike sendMessageWithFate, there is no
     * sensitive-word filter and no upload step.
     */
    public void sendCustomMessage(String msgContent, String guard_id, String x, String fans_medal_name, String fans_medal_level, int actiontype) {
        ChatEntity custom = new ChatEntity();
        custom.setMsgContent(msgContent);
        custom.setUsernum(UserSession.getInstance().getUserName());
        custom.setNickname(UserSession.getInstance().getNickname());
        custom.setUserid(UserSession.getInstance().getUserid());
        custom.setHeadurl(UserSession.getInstance().getSelfHeadpho());
        custom.setSex(UserSession.getInstance().getUserSex());
        custom.setGuard_id(guard_id);
        custom.setFirst_punch(x);
        custom.setFans_medal_name(fans_medal_name);
        custom.setFans_medal_level(fans_medal_level);
        custom.setUser_level(UserSession.getInstance().getLevel());
        custom.setType(actiontype);
        custom.setMsg_id(new Random().nextInt(100000000));
        ChatManager.getInstance().addMessage(custom);

        sendCommonMessage(actiontype, custom);

    }


    /**
     * A value of 0 or less gives action 4103 and entity type 200, which always goes out as a
     * big-room message. A positive value gives 4115 for both, sent by user count. For example,
     * value 5 gives 4115, and value 0 gives 4103 with type 200.
     */
    public void sendCustomGiftMessage(String userhead, String pointid, String pointnickname, ChatEntity.GiftdataBean giftdata, String guard_id, String fans_pay_medal, String fans_medal_name, String fans_medal_level, int value, String fate, int isnew) {
        int actionType = 4103;
        int bigroom = 200;
        if (value <= 0) {
            actionType = 4103;
            bigroom = 200;
        } else {

            actionType = 4115;
            bigroom = 4115;
        }

        ChatEntity custom = new ChatEntity();
        custom.setMsgContent("");
        custom.setNickname(UserSession.getInstance().getNickname());
        custom.setSex(UserSession.getInstance().getUserSex());
        custom.setHeadurl(userhead);
        custom.setUsernum(UserSession.getInstance().getUserName());
        custom.setUserid(UserSession.getInstance().getUserid());
        custom.setGiftdata(giftdata);
        custom.setPointid(pointid);
        custom.setPointnickname(pointnickname);
        // The entity type is written into the JSON under "k", while actionType is the engine's
        // message type. The two differ in the 4103/200 case.
        custom.setType(bigroom);
        custom.setUser_level(UserSession.getInstance().getLevel());
        custom.setGuard_id(guard_id);
        custom.setFans_medal_name(fans_medal_name);
        custom.setFans_medal_level(fans_medal_level);
        custom.setFirst_punch(fans_pay_medal);
        // A value of -1 still sends the gift, but it skips the blind-date attachment and the local
        // add, so the sender's own list does not show it here.
        if (value == -1) {

        } else {

            if ("1".equals(fate) || isnew == 1) {

                ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
                blindDate.setFate(fate);
                blindDate.setIs_new(isnew);
                custom.setBlind_date(blindDate);
            }
            ChatManager.getInstance().addMessage(custom);
        }

        getInstance().sendEntityMessage(actionType, custom, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity data) {
                Logger.d(getTag(LiveMsgSender.this), "sendCustomGiftMsg onSuccess");
            }

        });
    }

    /**
     * 发送幸运猫礼物
     */
    public synchronized void sendLuckyCatGiftMessage(String pointid, String pointnickname, String guard_id, String fans_medal_name, String fans_medal_level, ChatEntity.GiftdataBean giftdata, String lucky, String luck_type) {

        // lucky "1" gives action 4103 with type 200. Every other value, including "2" and "3",
        // gives 4114 with type 700. sendEntityMessage sends both 4103 and 4114 as big-room
        // messages, so this method never uses the room path. lucky and giftdata must be non-null,
        // because equals and getName are called on them. The method is synchronized on the
        // instance.
        int actionType = 4114;
        int bigroom = 700;
        if (lucky.equals("1")) {
            actionType = 4103;
            bigroom = 200;
        } else if (lucky.equals("2")) {

            actionType = 4114;
            bigroom = 700;
        } else if (lucky.equals("3")) {

            actionType = 4114;
            bigroom = 700;
        }
        ChatEntity custom = new ChatEntity();
        // The lucky-cat fields are written on every message as lcc_type and lc_type.
        custom.setLuckycat_cat_type(luck_type);
        custom.setLuckycat_type(lucky);
        custom.setMsgContent("");
        custom.setNickname(UserSession.getInstance().getNickname());
        custom.setUsernum(UserSession.getInstance().getUserName());
        custom.setUserid(UserSession.getInstance().getUserid());
        custom.setGiftdata(giftdata);
        custom.setPointid(pointid);
        custom.setPointnickname(pointnickname);
        custom.setType(bigroom);
        custom.setUser_level(UserSession.getInstance().getLevel());
        custom.setGuard_id(guard_id);
        custom.setFans_medal_name(fans_medal_name);
        custom.setFans_medal_level(fans_medal_level);
        Logger.d(tag, " name" + " " + giftdata.getName() + " " + "g_type" + " " + "=" + " " + lucky);
        ChatManager.getInstance().addMessage(custom);


        getInstance().sendEntityMessage(actionType, custom, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity data) {
                Logger.d(getTag(LiveMsgSender.this), "sendCustomGiftMsg onSuccess");
            }

        });
    }

    /**
     * Actions 4100 and 4101 first ask the server, through operateMute, to apply the action. Only
     * after a code of 0 do they broadcast the notice and show the success toast. Any other action
     * is broadcast at once with a fixed "unmuted by admin" text and no server call. An empty
     * myuserid is replaced with the logged-in user's id.
     */
    public void sendMuteOrRemoveMessage(final int actionType, String myuserid, String liveroom, final String userid, final String username, int mutetime, final String reason) {
        if (TextUtils.isEmpty(myuserid)) {
            myuserid = UserSession.getInstance().getUserid();
        }
        if (actionType == 4100 || actionType == 4101) {

            // mutetime is sent to the server as a decimal string, so 600 becomes "600".
            ChatManager.getInstance().operateMute(myuserid, liveroom, mutetime + "", userid, reason, new HttpCallback<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse data) {

                    if (data.getCode() == 0) {
                        ChatEntity custom = new ChatEntity();
                        if (actionType == 4100) {

                            custom.setMsgContent(" " + "被管理员移除直播间");

                        } else if (actionType == 4101) {

                            custom.setMsgContent(" " + "被管理员禁言");
                        } else {

                            custom.setMsgContent("");

                        }
                        custom.setNickname(UserSession.getInstance().getNickname());
                        custom.setUsernum(UserSession.getInstance().getUserName());
                        custom.setUserid(UserSession.getInstance().getUserid());
                        custom.setPointid(userid);
                        custom.setPointnickname(username);
                        custom.setType(actionType);
                        getInstance().sendEntityMessage(actionType, custom, new SendCallback() {
                            @Override
                            public void onFail(String module, int code, String errMsg) {
                                Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);
                            }

                            @Override
                            public void onSuccess(ChatEntity data) {
                                Logger.d(getTag(LiveMsgSender.this), "sendCustomRemoveMsg onSuccess");
                                // Action 4100 shows the removal toast and every other action
                                // reaching here shows the mute toast.
                                ToastUtil2.show(actionType == 4100 ? "移除成功" : "禁言成功");
                            }
                        });
                    } else {

                        ToastUtil2.show(data.getMessage());
                    }

                }

                @Override
                public void onFail(int error, String msg) {

                    // Only error -2 shows the failure text. Other failures produce no toast and no
                    // log entry.
                    if (error == -2) {

                        ToastUtil2.show(msg);

                    }

                }

            });
        } else {
            ChatEntity custom = new ChatEntity();
            custom.setMsgContent(" " + "被管理员解除禁言");
            custom.setNickname(UserSession.getInstance().getNickname());
            custom.setUserid(UserSession.getInstance().getUserid());
            custom.setPointid(userid);
            custom.setPointnickname(username);
            custom.setType(actionType);
            getInstance().sendEntityMessage(actionType, custom, new SendCallback() {
                @Override
                public void onFail(String module, int code, String errMsg) {
                    Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);
                }

                @Override
                public void onSuccess(ChatEntity data) {
                    Logger.d(getTag(LiveMsgSender.this), "sendCustomRemoveMsg onSuccess");
                }
            });
        }
    }


    /**
     * 发送弹幕消息
     */

    public void sendDanmuMessage(int dazzle, String userhead, String first, String msgContent, String fans_medal_name, String fans_medal_level, int actiontype) {
        // Text containing a sensitive word is refused with a toast before anything is built, added
        // or sent. Text that passes is still run through filter before sending.
        if (SensitiveWordFilter.getInstance().containsSensitiveWord(msgContent)) {

            ToastUtil2.show("消息违规或留联系方式，请检查后发送");
            return;
        }
        String content = SensitiveWordFilter.getInstance().filter(msgContent, msgContent);

        ChatEntity custom = new ChatEntity();
        custom.setDan_dazzle(dazzle);
        // The userhead argument is stored as the guard id, so it reaches the JSON under "o".
        custom.setGuard_id(userhead);
        custom.setFirst_punch(first);
        custom.setMsgContent(content);
        custom.setUsernum(UserSession.getInstance().getUserName());
        custom.setNickname(UserSession.getInstance().getNickname());
        custom.setUserid(UserSession.getInstance().getUserid());
        custom.setType(actiontype);
        custom.setUser_level(UserSession.getInstance().getLevel());
        custom.setFans_medal_name(fans_medal_name);
        custom.setFans_medal_level(fans_medal_level);
        // A fresh random id from 0 to 99,999,999 is used, and the entity is added locally before
        // the upload decides whether the room receives it.
        custom.setMsg_id(new Random().nextInt(100000000));
        ChatManager.getInstance().addMessage(custom);

        uploadAndSendRoomMessage(actiontype, custom);
    }

    /**
     * 直播间发送发红包
     */
    public void sendRedEnvelopeInLive(int actiontype, String guard_id, String fans_medal_name, String fans_medal_level) {

        // Same steps as sendRedEnvelopeInRoom, with the "sent a red envelope in the live room"
        // text. An empty guard id is sent as "0", and the empty point fields leave out "l" and
        // "n".
        String name = "";
        if (!TextUtils.isEmpty(UserSession.getInstance().getNickname())) {
            name = UserSession.getInstance().getNickname();
        } else {
            name = UserSession.getInstance().getUserName();
        }
        if (TextUtils.isEmpty(guard_id)) {
            guard_id = "0";
        }
        ChatEntity custom = new ChatEntity();
        custom.setMsgContent("在直播间发了一个红包");
        custom.setUserid(UserSession.getInstance().getUserid());
        custom.setNickname(UserSession.getInstance().getNickname());
        custom.setUsernum(UserSession.getInstance().getUserName());
        custom.setUser_level(UserSession.getInstance().getLevel());
        custom.setGuard_id(guard_id);
        custom.setPointid("");
        custom.setPointnickname("");
        custom.setType(actiontype);
        custom.setFans_medal_name(fans_medal_name);
        custom.setFans_medal_level(fans_medal_level);

        getInstance().sendEntityMessage(actiontype, custom, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity data) {
                Logger.d(getTag(LiveMsgSender.this), "sendEnvelopes onSuccess");

            }

        });


    }

    /**
     * 礼物类型 4103、4114 走大房间消息，其余按人数选择
     */
    public void sendEntityMessage(int actionType, ChatEntity entity, SendCallback callback) {
        // The JSON is built once, before sending. For example, 4103 goes out as a big-room message
        // at any user count. 4115 with 50 users goes out as a room message, and with 120 users as
        // a big-room message.
        String message = buildMessageJson(entity);
        if (actionType != 4103 && actionType != 4114) {
            sendRoomMessageWithCallback(actionType, message, entity, callback);
        } else {
            sendBigRoomMessage(actionType, message, entity, callback);
        }
    }

    /**
     * Sends only {"w":envelopeId} instead of the full message JSON, chosen by user count. The
     * callback still receives the whole entity on success.
     */
    public void sendEntityMessageByJson(int actionType, ChatEntity entity, SendCallback callback) {
        sendRoomMessageWithCallback(actionType, buildEnvelopeJson(entity), entity, callback);
    }

    /**
     * Sends the label as action 4116. "" + label turns a null label into the text "null". The
     * entity's type is never set, so "k" carries the entity's default type. The method is
     * synchronized on the instance.
     */
    public synchronized void sendHostLabelMessage(String label) {
        ChatEntity custom = new ChatEntity();
        custom.setMsgContent("" + label);
        custom.setNickname(UserSession.getInstance().getNickname());
        custom.setUsernum(UserSession.getInstance().getUserName());
        custom.setUserid(UserSession.getInstance().getUserid());
        custom.setUser_level(UserSession.getInstance().getLevel());
        getInstance().sendEntityMessage(4116, custom, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity data) {
                Logger.d(getTag(LiveMsgSender.this), "sendHostLabelMsg onSuccess");
            }
        });
    }

    /**
     * Builds its own JSON with long field names instead of using buildMessageJson, and sends it by
     * user count. On success the callback receives the LinkMemberInfo object, not the string. A
     * JSON error is only logged.
     */
    public void sendLinkMemberMessage(int actionType, LinkMemberInfo linkMemberInfo, StreamCallback callback) {
        try {
            JSONObject msgObj = new JSONObject();
            msgObj.put("nickname", linkMemberInfo.getNickname());
            msgObj.put("userId", linkMemberInfo.getUserId());
            msgObj.put("headurl", linkMemberInfo.getHeadurl());
            msgObj.put("streamid", linkMemberInfo.getStreamid());
            msgObj.put("userNum", linkMemberInfo.getUserNum());
            msgObj.put("linkTime", linkMemberInfo.getLinkTime());
            sendRoomMessageWithTarget(actionType, msgObj.toString(), linkMemberInfo, callback);
        } catch (Exception ex) {
            Logger.d(tag, "sendStreamUpdateGrounpMsg exception  = " + ex.toString());
        }
    }

    /**
     * Bare type-23 message naming pointid. Its profile fields come from the UserSession fallbacks
     * in buildMessageJson.
     */
    public void sendCmd23(String pointid) {

        ChatEntity chatEntity = new ChatEntity();

        chatEntity.setUserid(UserSession.getInstance().getUserid());
        chatEntity.setPointid(pointid);
        chatEntity.setType(23);
        getInstance().sendEntityMessage(23, chatEntity, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity data) {

                Logger.d(getTag(LiveMsgSender.this), "sendGroupCmdCommon onSuccess");

            }

        });

    }

    /**
     * Sends {"status":n}. For example, status 2 gives {"status":2}. The success callback receives
     * that JSON string itself.
     */
    public void sendStatusMessage(int actionType, int status, StreamCallback callback) {
        try {
            JSONObject msgObj = new JSONObject();
            msgObj.put("status", status);
            sendRoomMessageOrBig(actionType, msgObj.toString(), callback);
        } catch (Exception ex) {
            Logger.d(tag, "sendStreamUpdateGrounpMsg exception  = " + ex.toString());
        }
    }

    /**
     * The caller's callback is passed straight through and may be null, because every low-level
     * sender checks it for null before calling it.
     */
    public void sendBlindDateNotice7(String notice_id, SendCallback callback) {

        ChatEntity chatEntity = new ChatEntity();

        chatEntity.setUserid(UserSession.getInstance().getUserid());
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setNotice_id(notice_id);
        chatEntity.setBlind_date(blindDate);
        chatEntity.setType(7);
        getInstance().sendEntityMessage(7, chatEntity, callback);
    }

    /**
     * Sends info with an in_back flag inside "blind", without a local add or an upload. An in_back
     * of -1 is left out of the JSON.
     */
    public void sendBlindDateInBack(String info, int in_back, int actionType) {

        ChatEntity custom = new ChatEntity();
        custom.setMsgContent(info);
        custom.setUsernum(UserSession.getInstance().getUserName());
        custom.setNickname(UserSession.getInstance().getNickname());
        custom.setUserid(UserSession.getInstance().getUserid());
        custom.setUser_level(UserSession.getInstance().getLevel());
        custom.setType(actionType);
        custom.setMsg_id(new Random().nextInt(100000000));
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setIn_back(in_back);
        custom.setBlind_date(blindDate);
        sendCommonMessage(actionType, custom);

    }


    /**
     * 自定义消息
     */
    public void sendLocalCustomMessage(String msgContent, String usernum, String nickname, String userid, String guard_id, int type) {
        // Only adds the message to the local chat list. Nothing is sent to the room.
        ChatEntity customMsg = new ChatEntity();
        customMsg.setMsgContent(msgContent);
        customMsg.setUsernum(usernum);
        customMsg.setNickname(nickname);
        customMsg.setUserid(userid);
        customMsg.setGuard_id(guard_id);
        customMsg.setUser_level(UserSession.getInstance().getLevel());
        customMsg.setType(type);
        customMsg.setMsg_id(new Random().nextInt(100000000));
        ChatManager.getInstance().addMessage(customMsg);
    }


    /**
     * Type-6 notice. Unlike the other notices, a failure also shows errMsg as a toast.
     */
    public void sendBlindDateNotice6(String notice_id) {

        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setUserid(UserSession.getInstance().getUserid());
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setNotice_id(notice_id);
        chatEntity.setBlind_date(blindDate);
        chatEntity.setType(6);
        getInstance().sendEntityMessage(6, chatEntity, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);
                ToastUtil2.show(errMsg);
            }

            @Override
            public void onSuccess(ChatEntity data) {

                Logger.d(getTag(LiveMsgSender.this), "sendGroupCmdCommon onSuccess");

            }

        });
    }


    public void sendBlindDateNotice10(String notice_id) {

        // An empty or null notice_id ends the call before anything is built or sent.
        if (TextUtils.isEmpty(notice_id)) {

            return;
        }
        ChatEntity chatEntity = new ChatEntity();

        chatEntity.setUserid(UserSession.getInstance().getUserid());
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setNotice_id(notice_id);
        chatEntity.setBlind_date(blindDate);
        chatEntity.setType(10);
        getInstance().sendEntityMessage(10, chatEntity, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity data) {

                Logger.d(getTag(LiveMsgSender.this), "sendGroupCmdCommon onSuccess");

            }

        });
    }

    /**
     * 推流信息推送信息
     */

    public void sendStreamUpdateMessage(final int actionType, StreamUpdateEntity streamUpdateEntity, final StreamCallback callback) {
        // Copies the stream fields into plain JSON and sends it by user count. The success
        // callback receives the entity object. A JSON error is only logged and the callback is not
        // called.
        try {
            JSONObject msgObj = new JSONObject();
            msgObj.put("room_id", streamUpdateEntity.getRoom_id());//房间号
            msgObj.put("type", streamUpdateEntity.getType());//消息类型
            msgObj.put("user_id", streamUpdateEntity.getUser_id());//用户id
            msgObj.put("stream_id", streamUpdateEntity.getStream_id());//推流id
            msgObj.put("mix_stream_id", streamUpdateEntity.getMix_stream_id());//拉流id
            msgObj.put("timeOut", streamUpdateEntity.getTimeOut());//超时时间
            msgObj.put("pkTime", streamUpdateEntity.getPkTime());//pk开始时间
            msgObj.put("pkPuniTime", streamUpdateEntity.getPkPuniTime());//pk惩罚时间
            //发送消息

            sendRoomMessageWithTarget(actionType, msgObj.toString(), streamUpdateEntity, callback);

        } catch (Exception ex) {
            Logger.d(tag, "sendStreamUpdateGrounpMsg exception" + " " + " " + "=" + " " + ex.toString());
        }

    }

    /**
     * Type-18 message. The empty BlindDate still adds a "blind" object holding mic_time.
     */
    public void sendCmd18(String pointid) {

        ChatEntity chatEntity = new ChatEntity();

        chatEntity.setUserid(UserSession.getInstance().getUserid());
        chatEntity.setPointid(pointid);
        chatEntity.setNickname(UserSession.getInstance().getRealName());
        chatEntity.setUser_level(UserSession.getInstance().getLevel());
        chatEntity.setSex(UserSession.getInstance().getUserSex());
        chatEntity.setType(18);
        chatEntity.setHeadurl(UserSession.getInstance().getSelfHeadpho());
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        chatEntity.setBlind_date(blindDate);
        getInstance().sendEntityMessage(18, chatEntity, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity data) {

                Logger.d(getTag(LiveMsgSender.this), "sendGroupCmdCommon onSuccess");

            }

        });
    }

    /**
     * 发送礼物消息
     */

    public void sendGiftWithWebContent(boolean issend, List<ChatEntity.WebContent> webContents, String pointid, String pointnickname, ChatEntity.GiftdataBean giftdata, String username, String nickname, String userid, String usermun_user_level,
                                       String guard_id, String x, String fans_medal_name, String fans_medal_level, int value) {

        // Uses the same value rule as sendCustomGiftMessage: 0 or less gives 4103 with type 200,
        // and a positive value gives 4115. The identity comes from the arguments, but "h" still
        // carries the logged-in user's id. With issend false, value -1 neither adds nor sends, and
        // any other value only adds locally.
        int actionType = 4103;
        int bigroom = 200;
        if (value <= 0) {
            actionType = 4103;
            bigroom = 200;
        } else {

            actionType = 4115;
            bigroom = 4115;
        }

        ChatEntity custom = new ChatEntity();
        custom.setMsgContent("");
        custom.setNickname(nickname);
        custom.setUsernum(username);

        custom.setUserid(userid);
        custom.setGiftdata(giftdata);
        custom.setPointid(pointid);
        custom.setPointnickname(pointnickname);
        custom.setType(bigroom);
        custom.setUser_level(usermun_user_level);
        custom.setGuard_id(guard_id);
        custom.setFirst_punch(x);

        custom.setFans_medal_name(fans_medal_name);
        custom.setFans_medal_level(fans_medal_level);
        custom.setWeb_content(webContents);
        // A value of -1 skips the local add. The gift is still sent when issend is true.
        if (value == -1) {

        } else {

            ChatManager.getInstance().addMessage(custom);
        }

        if (issend) {

            getInstance().sendEntityMessage(actionType, custom, new SendCallback() {
                @Override
                public void onFail(String module, int code, String errMsg) {
                    Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);
                }

                @Override
                public void onSuccess(ChatEntity data) {
                    Logger.d(getTag(LiveMsgSender.this), "sendCustomGiftMsg onSuccess");
                }

            });
        }


    }




    /**
     * Replaces the stored callback. setRoomCallbackCopy writes the same field, so the last call to
     * either wins.
     */
    public void setRoomCallback(RoomCallback callback) {
        this.roomCallback = callback;
    }

    /**
     * 发送带网络消息
     */
    public void sendCustomMessageWithWebContent(boolean issend, List<ChatEntity.WebContent> webContents, String msgContent, int dazzle, String username, String nickname, String userid, String usermun_user_level, String guard_id, String x, String fans_medal_name, String fans_medal_level, int actionType) {


        // Always adds the message locally. It reaches the room only when issend is true, and then
        // directly, with no upload or filtering.
        ChatEntity custom = new ChatEntity();
        custom.setMsgContent(msgContent);
        custom.setUsernum(username);
        custom.setNickname(nickname);
        custom.setUserid(userid);
        custom.setGuard_id(guard_id);
        custom.setFirst_punch(x);
        custom.setFans_medal_name(fans_medal_name);
        custom.setFans_medal_level(fans_medal_level);

        custom.setUser_level(usermun_user_level);
        custom.setType(actionType);
        custom.setDan_dazzle(dazzle);
        custom.setMsg_id(new Random().nextInt(100000000));
        custom.setWeb_content(webContents);
        ChatManager.getInstance().addMessage(custom);
        if (issend) {

            sendCommonMessage(actionType, custom);
        }


    }


    /**
     * Type-19 reply for a room change. agree goes out as deal_change_room, and a value of -1 is
     * left out of the JSON.
     */
    public void sendBlindDateChangeRoom(String pointid, int agree) {

        ChatEntity chatEntity = new ChatEntity();

        chatEntity.setUserid(UserSession.getInstance().getUserid());
        chatEntity.setPointid(pointid);
        chatEntity.setType(19);
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setDeal_change_room(agree);
        chatEntity.setBlind_date(blindDate);
        getInstance().sendEntityMessage(19, chatEntity, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);
                Logger.d(getTag(LiveMsgSender.this), "嘉宾同意切换房间失败：errCode|" + code + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity data) {
                Logger.d(getTag(LiveMsgSender.this), "sendGroupCmdCommon onSuccess");
                Logger.d(getTag(LiveMsgSender.this), "嘉宾同意切换房间成功");
            }

        });
    }


    /**
     * Only adds a fully caller-described message to the local chat list. Nothing is sent to the
     * room.
     */
    public void sendLocalChatMessage(String cmquestion, String nickname, String username, String userid, String cmheadpho, String cmsex, String cmuser_level, int type) {

        ChatEntity customMsg = new ChatEntity();
        customMsg.setMsgContent(cmquestion);
        customMsg.setUsernum(username);
        customMsg.setNickname(nickname);
        customMsg.setUserid(userid);
        customMsg.setHeadurl(cmheadpho);
        customMsg.setSex(cmsex);
        customMsg.setUser_level(cmuser_level);
        customMsg.setType(type);
        customMsg.setMsg_id(new Random().nextInt(100000000));
        ChatManager.getInstance().addMessage(customMsg);

    }

    /**
     * Sends the is_close and close_liveroom flags and posts WarningDialogEvent "1" on success or
     * "0" on failure, so listeners learn the result either way. For type 4098, buildMessageJson
     * leaves both flags out.
     */
    public void sendWarningMessage(int actionType, String is_close, String close_liveroom) {
        ChatEntity custom = new ChatEntity();
        custom.setType(actionType);
        custom.setIs_close(is_close);
        custom.setClose_liveroom(close_liveroom);
        getInstance().sendEntityMessage(actionType, custom, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);
                EventBus.getDefault().post(new WarningDialogEvent("0"));
            }

            @Override
            public void onSuccess(ChatEntity data) {
                Logger.d(getTag(LiveMsgSender.this), "sendGroupCmdCommon" + " " + "showWarnindDialog" + " " + "onSuccess");
                EventBus.getDefault().post(new WarningDialogEvent("1"));
            }
        });
    }

    /**
     * 发送大房间消息
     *
     * @param msgType
     * @param message
     * @param entity
     * @param callback
     */
    public void sendBigRoomMessage(final int msgType, final String message, final ChatEntity entity, final SendCallback callback) {
        // Always uses the big-room channel, whatever the user count, with 1 as the second engine
        // argument. On failure, roomId is passed as module and the message list text as errMsg. A
        // thrown exception, such as from a null zegoRoom, shows a toast, and the callback is never
        // called.
        try {
            zegoRoom.sendBigRoomMessage(msgType, 1, message, new IZegoBigRoomMessageCallback() {
                @Override
                public void onSendBigRoomMessage(int errorCode, String roomId, String messageList) {
                    if (errorCode == 0) {
                        if (callback != null) {

                            callback.onSuccess(entity);
                        }


                    } else {
                        if (callback != null) {

                            callback.onFail(roomId, errorCode, messageList + "");
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(tag, "sendMsg exception = " + e.toString());
            ToastUtil2.show("发送消息异常");
        }
    }

    /**
     * 人数不超过阈值时发送房间消息，否则发送大房间消息
     *
     * @param msgType
     * @param message
     * @param callback
     */
    public void sendRoomMessageOrBig(final int msgType, final String message, final StreamCallback callback) {
        // The success callback receives the sent JSON string. With 90 users or fewer the result
        // comes from onSendRoomMessage, and with more from onSendBigRoomMessage.
        try {
            if (LiveConstants.roomUserCount <= bigRoomThreshold) {

                zegoRoom.sendRoomMessage(msgType, 1, message, new IZegoRoomMessageCallback() {
                    @Override
                    public void onSendRoomMessage(int errorCode, String roomId, long messageId) {
                        if (errorCode == 0) {
                            if (callback != null) {

                                callback.onSuccess(message);
                            }
                        } else {
                            if (callback != null) {

                                // In the room path, errMsg is the message id as text, for example
                                // "0".
                                callback.onFail(roomId, errorCode, messageId + "");
                            }
                        }
                    }
                });

            } else {

                zegoRoom.sendBigRoomMessage(msgType, 1, message, new IZegoBigRoomMessageCallback() {
                    @Override
                    public void onSendBigRoomMessage(int errorCode, String roomId, String messageList) {
                        if (errorCode == 0) {
                            if (callback != null) {

                                callback.onSuccess(message);
                            }


                        } else {
                            if (callback != null) {

                                callback.onFail(roomId, errorCode, messageList + "");
                            }
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(tag, "sendMsg exception = " + e.toString());
            ToastUtil2.show("发送消息异常");
        }
    }


    /**
     * 人数不超过阈值时发送房间消息，否则发送大房间消息
     *
     * @param msgType
     * @param message
     * @param callback
     */
    public void sendRoomMessageWithCallback(final int msgType, final String message, final ChatEntity entity, final SendCallback callback) {
        // Same choice as sendRoomMessageOrBig, but success hands back the entity, so SendCallback
        // users get the object they sent.
        try {
            if (LiveConstants.roomUserCount <= bigRoomThreshold) {

                zegoRoom.sendRoomMessage(msgType, 1, message, new IZegoRoomMessageCallback() {
                    @Override
                    public void onSendRoomMessage(int errorCode, String roomId, long messageId) {
                        if (errorCode == 0) {
                            if (callback != null) {

                                callback.onSuccess(entity);
                            }
                        } else {
                            if (callback != null) {

                                callback.onFail(roomId, errorCode, messageId + "");
                            }
                        }
                    }
                });

            } else {

                zegoRoom.sendBigRoomMessage(msgType, 1, message, new IZegoBigRoomMessageCallback() {
                    @Override
                    public void onSendBigRoomMessage(int errorCode, String roomId, String messageList) {
                        if (errorCode == 0) {
                            if (callback != null) {

                                callback.onSuccess(entity);
                            }


                        } else {
                            if (callback != null) {

                                callback.onFail(roomId, errorCode, messageList + "");
                            }
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(tag, "sendMsg exception = " + e.toString());
            ToastUtil2.show("发送消息异常");
        }
    }


    /**
     * 人数不超过阈值时发送房间消息，否则发送大房间消息
     *
     * @param msgType
     * @param message
     * @param callback
     */
    public void sendRoomMessageWithTarget(final int msgType, final String message, final Object target, final StreamCallback callback) {
        // Same choice again, but success hands back the caller's target object, such as a
        // LinkMemberInfo or StreamUpdateEntity.
        try {
            if (LiveConstants.roomUserCount <= bigRoomThreshold) {

                zegoRoom.sendRoomMessage(msgType, 1, message, new IZegoRoomMessageCallback() {
                    @Override
                    public void onSendRoomMessage(int errorCode, String roomId, long messageId) {
                        if (errorCode == 0) {
                            if (callback != null) {

                                callback.onSuccess(target);
                            }
                        } else {
                            if (callback != null) {

                                callback.onFail(roomId, errorCode, messageId + "");
                            }
                        }
                    }
                });

            } else {

                zegoRoom.sendBigRoomMessage(msgType, 1, message, new IZegoBigRoomMessageCallback() {
                    @Override
                    public void onSendBigRoomMessage(int errorCode, String roomId, String messageList) {
                        if (errorCode == 0) {
                            if (callback != null) {

                                callback.onSuccess(target);
                            }


                        } else {
                            if (callback != null) {

                                callback.onFail(roomId, errorCode, messageList + "");
                            }
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(tag, "sendMsg exception = " + e.toString());
            ToastUtil2.show("发送消息异常");
        }
    }


    /**
     * Returns whichever callback setRoomCallback or setRoomCallbackCopy stored last, or null.
     */
    public RoomCallback getRoomCallback() {
        return roomCallback;
    }

    /**
     * 给定需要过滤的词
     *
     * @param text
     */
    public void setFilterText(String text) {
        // Applies only to the next uploadAndSendRoomMessage call, which then clears it.
        filterText = text;
    }


    /**
     * Type-1 message carrying isPrivate as 1 or 0. The userid argument is stored, but the JSON "h"
     * key carries the logged-in user's id instead.
     */
    public void sendBlindDatePrivateMessage(String userid, String nickname, String user_level, boolean isPrivate) {
        ChatEntity custom = new ChatEntity();
        custom.setMsgContent("");
        custom.setUserid(userid);
        custom.setUser_level(user_level);
        custom.setNickname(nickname);
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setIsPrivate(isPrivate ? 1 : 0);
        custom.setBlind_date(blindDate);
        custom.setType(1);
        getInstance().sendEntityMessage(1, custom, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity data) {
                Logger.d(getTag(LiveMsgSender.this), "sendGroupCmdCommon onSuccess");
            }
        });
    }


    /**
     * Must run before any send. Replacing the engine affects every later send, including
     * callbacks' follow-up sends.
     */
    public void setZegoRoom(ZegoLiveRoom zegoRoom) {
        this.zegoRoom = zegoRoom;
    }


    /**
     * 先上传房间消息，上传成功后再发送到房间
     */
    public void uploadAndSendRoomMessage(final int type, final ChatEntity entity) {

        // The live list info, when present, supplies the anchor and room ids. Otherwise the
        // logged-in user is used as anchor, with LiveConstants.roomIdText as the room. A null on
        // either side becomes "" so the upload always gets strings.
        String anchorId = "";
        String roomId = "";
        LiveListInfo liveInfo = LiveConstants.liveListInfo;
        if (liveInfo != null) {

            anchorId = liveInfo.anchor;
            roomId = liveInfo.room_id;
        } else {

            anchorId = UserSession.getInstance().getUserid();
            roomId = LiveConstants.roomIdText;
        }

        if (anchorId == null) {
            anchorId = "";
        }
        if (roomId == null) {
            roomId = "";
        }

        // The entity is parked in a static field before the upload starts. Both upload callbacks
        // use the captured entity, so each upload updates and sends its own entity.
        lastEntity = entity;


        // The filter text is removed only from the uploaded copy. The entity keeps its content.
        // For example, content "hi abc" with filter "abc" uploads "hi ", and a successful upload
        // then broadcasts "hi abc". The filter is cleared even when the text did not contain it.
        String msgContent = entity.getMsgContent();
        if (!TextUtils.isEmpty(filterText)) {

            msgContent = msgContent.replace(filterText, "");
            filterText = "";
        }
        // The numeric message id is sent as a decimal string.
        LiveRoomUploader.getInstance().uploadRoomMsg(anchorId, roomId, entity.getMsg_id() + "", msgContent, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Logger.d("UploadLiveRoomMsgUtils", "uploadRoomMsg onSuccess" + " " + "data" + " " + "=" + "  " + data);
                // A successful upload broadcasts the entity unchanged, as the given type.
                sendCommonMessage(type, entity);
            }

            @Override
            public void onFail(int error, String msg) {
                Logger.d("UploadLiveRoomMsgUtils", "uploadRoomMsg failed" + " " + "error" + " " + "=" + "  " + error + " " + "message" + " " + "=" + " " + msg);
                String message = "";
                long id = -1;
                int isWithdraw = 1;
                try {
                    // Error -1101 carries JSON with a replacement text, a message id and a
                    // withdraw flag. The entity takes the new id and text, and the local list is
                    // updated. It reaches the room only when isWithdraw is 0. A missing flag
                    // counts as 1, so it is not broadcast.
                    if (error == -1101) {

                        JSONObject jsonObject = new JSONObject(msg);
                        message = jsonObject.has("message") ? jsonObject.getString("message") : "";
                        id = jsonObject.has("messageId") ? jsonObject.getLong("messageId") : -1;
                        isWithdraw = jsonObject.has("isWithdraw") ? jsonObject.getInt("isWithdraw") : 1;
                        entity.setMsg_id(id);
                        entity.setMsgContent(message);


                        ChatManager.getInstance().updateMessage(entity);


                        if (isWithdraw == 0) {

                            sendCommonMessage(type, entity);
                        }

                    } else if (error == -8888) {
                        // The event is posted with the original text before the server's text
                        // overwrites it. After the local update, this branch never broadcasts.
                        EventBus.getDefault().post(new ChatErrorEvent(entity.getMsgContent()));
                        JSONObject jsonObject = new JSONObject(msg);
                        message = jsonObject.has("message") ? jsonObject.getString("message") : "";
                        id = jsonObject.has("messageId") ? jsonObject.getLong("messageId") : -1;

                        entity.setMsg_id(id);
                        entity.setMsgContent(message);


                        ChatManager.getInstance().updateMessage(entity);
                        AppInstallUtils.open(AppManager.getInstance().getCurrentUser());
                    }
                } catch (Exception e) {
                    // A -8888 answer whose body is not valid JSON shows a fixed toast instead. For
                    // any other error code the message stays only in the local list.
                    if (error == -8888) {
                        ToastUtil2.show("请先绑定手机");
                    }
                }

            }
        });


    }


    /**
     * Broadcasts plain text as the given type with a fresh random id. It does not add it locally
     * and does not upload it.
     */
    public void sendSimpleMessage(String msgContent, int type) {

        ChatEntity customMsg = new ChatEntity();
        customMsg.setMsgContent(msgContent);
        customMsg.setUsernum(UserSession.getInstance().getUserName());
        customMsg.setNickname(UserSession.getInstance().getNickname());
        customMsg.setUserid(UserSession.getInstance().getUserid());
        customMsg.setUser_level(UserSession.getInstance().getLevel());
        customMsg.setType(type);
        customMsg.setMsg_id(new Random().nextInt(100000000));
        sendCommonMessage(type, customMsg);

    }

    /**
     * 发送PK信息给ZEGO群组
     *
     * @param key
     * @param entity
     */
    public void sendPkDataMessage(int key, PkDataUpdateEntity entity, final StreamCallback callback) {
        // key is used directly as the engine message type, and the four PK fields go out as plain
        // JSON sent by user count. A JSON error is only logged.
        try {
            JSONObject msgObj = new JSONObject();
            msgObj.put("self_pk_result_value", entity.getSelf_pk_result_value());//自己PK值
            msgObj.put("other_pk_result_value", entity.getOther_pk_result_value());//他人PK值
            msgObj.put("pk_status", entity.getPk_status());//是否开启PK
            msgObj.put("pk_remain_time", entity.getPk_remain_time());//剩余PK时间

            sendRoomMessageOrBig(key, msgObj.toString(), callback);


        } catch (Exception ex) {
            Logger.d(tag, "sendPKDaatToGroup exception" + " " + " " + "=" + " " + ex.toString());
        }
    }


    /**
     * 发送红包ID
     */
    public void sendEnvelopeIdMessage(String envelopeId) {

        // Sends action 4111 through sendEntityMessageByJson, so only {"w":envelopeId} is
        // transmitted. A failure shows errMsg as a toast.
        ChatEntity customMsg = new ChatEntity();
        customMsg.setEnvelopes_id(envelopeId);
        getInstance().sendEntityMessageByJson(4111, customMsg, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "sendCommonMsg failed" + " " + "errCode" + "|" + code + "|" + "errMsg" + "|" + errMsg);
                ToastUtil2.show(errMsg);

            }

            @Override
            public void onSuccess(ChatEntity data) {
                Logger.d(getTag(LiveMsgSender.this), "sendCommonMsg onSuccess");

            }

        });

    }


    /**
     * Type-2 notice that carries the given sex instead of the session's. Only notice_id and
     * mic_time are inside "blind".
     */
    public void sendBlindDateNotice2(String notice_id, String sex) {

        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setSex(sex);

        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setNotice_id(notice_id);
        chatEntity.setBlind_date(blindDate);
        chatEntity.setType(2);
        getInstance().sendEntityMessage(2, chatEntity, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity data) {

                Logger.d(getTag(LiveMsgSender.this), "sendGroupCmdCommon onSuccess");

            }

        });
    }


    /**
     * Writes the same field as setRoomCallback.
     */
    public void setRoomCallbackCopy(RoomCallback setRoomCallback) {
        this.roomCallback = setRoomCallback;
    }


    /**
     * Type-21 message with no BlindDate, so no "blind" key is sent.
     */
    public void sendCmd21(String pointid) {

        ChatEntity chatEntity = new ChatEntity();

        chatEntity.setUserid(UserSession.getInstance().getUserid());
        chatEntity.setPointid(pointid);
        chatEntity.setNickname(UserSession.getInstance().getRealName());
        chatEntity.setUser_level(UserSession.getInstance().getLevel());
        chatEntity.setSex(UserSession.getInstance().getUserSex());
        chatEntity.setType(21);
        chatEntity.setHeadurl(UserSession.getInstance().getSelfHeadpho());
        getInstance().sendEntityMessage(21, chatEntity, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity data) {

                Logger.d(getTag(LiveMsgSender.this), "sendGroupCmdCommon onSuccess");

            }

        });
    }


    /**
     * The warning is sent under "cc". This entity has no gift data, so buildMessageJson always
     * takes the text branch that attaches it.
     */
    public void sendWarningDialogMessage(int actionType, ChatEntity.WarningMsgBean warningMsgBean) {
        ChatEntity custom = new ChatEntity();
        custom.setType(actionType);
        custom.setWarningMsg(warningMsgBean);
        getInstance().sendEntityMessage(actionType, custom, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity data) {
                Logger.d(getTag(LiveMsgSender.this), "sendGroupCmdCommon" + " " + "showWarnindDialog" + " " + "onSuccess");

            }
        });
    }


    /**
     * Type-4 notice with mute sent as 1 or 0, along with notice_id and the given sex.
     */
    public void sendBlindDateMuteNotice(String notice_id, boolean mute, String sex) {

        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setSex(sex);
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setNotice_id(notice_id);
        blindDate.setMute(mute ? 1 : 0);
        chatEntity.setBlind_date(blindDate);
        chatEntity.setType(4);
        getInstance().sendEntityMessage(4, chatEntity, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity data) {

                Logger.d(getTag(LiveMsgSender.this), "sendGroupCmdCommon onSuccess");
            }

        });
    }


    /**
     * The mount name and URL are set only when non-empty and reach the JSON as "q" and "a1". The
     * broadcast uses the arguments' identity, but "h" still carries the logged-in user's id.
     */
    public void sendMountMessage(int type, String userid, String user_level, String guard_id, String first_pay_medal, String nickname, String username, String fans_medal_name, String fans_medal_level, String mount_url, String mount_name) {
        ChatEntity custom = new ChatEntity();
        custom.setMsgContent("");
        custom.setUserid(userid);
        custom.setUser_level(user_level);
        custom.setNickname(nickname);
        custom.setUsernum(username);
        custom.setGuard_id(guard_id);
        custom.setFirst_punch(first_pay_medal);

        custom.setFans_medal_name(fans_medal_name);
        custom.setFans_medal_level(fans_medal_level);
        if (!TextUtils.isEmpty(mount_name)) {
            custom.setMounts_name(mount_name);

        }
        if (!TextUtils.isEmpty(mount_url)) {
            custom.setMount_url(mount_url);
        }
        custom.setType(type);
        LiveMsgSender.getInstance().sendEntityMessage(type, custom, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);


            }

            @Override
            public void onSuccess(ChatEntity data) {
                Logger.d(getTag(LiveMsgSender.this), "sendGroupCmdCommon onSuccess");

            }

        });
    }

    /**
     * 加入单身团
     */
    public void sendJoinSoloGroupMessage() {
        // Adds a type-9 "joined" message locally first, then broadcasts it, so the user sees it
        // whether or not the send succeeds.
        ChatEntity custom = new ChatEntity();
        custom.setUserid(UserSession.getInstance().getUserid());
        custom.setNickname(UserSession.getInstance().getRealName());
        custom.setUser_level(UserSession.getInstance().getLevel());
        custom.setType(9);
        custom.setMsgContent("加入了单身团");
        custom.setHeadurl(UserSession.getInstance().getSelfHeadpho());
        ChatManager.getInstance().addMessage(custom);

        getInstance().sendEntityMessage(9, custom, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity data) {
                Logger.d(getTag(LiveMsgSender.this), "sendGroupCmdCommon onSuccess");

            }

        });
    }


    public void sendSvgaGiftMessage(SvgBean svgBean) {
        ChatEntity custom = new ChatEntity();
        custom.setMsgContent("");
        custom.setHeadurl(svgBean.getUser_head());
        custom.setUserid(svgBean.getUser_id());
        custom.setAge(svgBean.getAge());
        // The area is copied only while LiveConstants.areaFlag is 0. Otherwise "b2" is left out.
        if (LiveConstants.areaFlag == 0) {

            custom.setArea(svgBean.getArea());
        }
        custom.setUser_level(svgBean.getUser_level());
        custom.setNickname(svgBean.getNick_name());
        custom.setUsernum(svgBean.getUser_num());
        custom.setGuard_id(svgBean.getGuard_id());
        custom.setFirst_punch(svgBean.getFirst_pay_medal());

        custom.setFans_medal_name(svgBean.getFans_medal_name());
        custom.setFans_medal_level(svgBean.getFans_medal_level());
        String mountsname = svgBean.getMount_name();
        // The SVGA URL is stored as the mount URL and therefore sent as "a1".
        String mountsurl = svgBean.getSvga_url();
        if (!TextUtils.isEmpty(mountsname)) {
            custom.setMounts_name(mountsname);

        }
        if (!TextUtils.isEmpty(mountsurl)) {
            custom.setMount_url(mountsurl);
        }


        String is_popularity_anchor = svgBean.getIs_popularity_anchor();
        // A BlindDate is attached only when the anchor flag is "1" or is_new is 1. Its fate field
        // holds the flag value itself.
        if ("1".equals(is_popularity_anchor) || svgBean.getIs_new() == 1) {

            ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
            blindDate.setFate(is_popularity_anchor);
            blindDate.setIs_new(svgBean.getIs_new());
            custom.setBlind_date(blindDate);
        }
        // Type 4098 makes buildMessageJson leave out c_is and c_room.
        custom.setType(4098);
        getInstance().sendEntityMessage(4098, custom, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);

            }

            @Override
            public void onSuccess(ChatEntity data) {
                Logger.d(getTag(LiveMsgSender.this), "sendGroupCmdCommon onSuccess");
            }

        });
    }


    /**
     * 离开单身团
     */

    public void sendLeaveSoloGroupMessage() {
        // Type-12 counterpart of sendJoinSoloGroupMessage: it adds locally first, then broadcasts.
        ChatEntity custom = new ChatEntity();
        custom.setUserid(UserSession.getInstance().getUserid());
        custom.setNickname(UserSession.getInstance().getRealName());
        custom.setUser_level(UserSession.getInstance().getLevel());
        custom.setType(12);
        custom.setMsgContent("退出了单身团");
        custom.setHeadurl(UserSession.getInstance().getSelfHeadpho());
        ChatManager.getInstance().addMessage(custom);

        getInstance().sendEntityMessage(12, custom, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity data) {
                Logger.d(getTag(LiveMsgSender.this), "sendGroupCmdCommon onSuccess");

            }
        });
    }


    /**
     * 自定义消息
     */

    public void sendUserCustomMessage(int type, String userid, String user_level, String nickname, String userNum, String guardId) {


        // Broadcasts with the caller's identity fields and no local add. "h" still carries the
        // logged-in user's id.
        ChatEntity customMsg = new ChatEntity();
        customMsg.setMsgContent("");
        customMsg.setUserid(userid);
        customMsg.setUser_level(user_level);
        customMsg.setNickname(nickname);
        customMsg.setUsernum(userNum);
        customMsg.setGuard_id(guardId);
        customMsg.setType(type);
        getInstance().sendEntityMessage(type, customMsg, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity data) {
                Logger.d(getTag(LiveMsgSender.this), "sendGroupCmdCommon onSuccess");

            }
        });
    }

    /**
     * 上麦消息
     */

    public void sendBlindDateMatchMessage(String info, String sex, int anchor_friend, int guest_friend, int mic_time, int delay_time) {

        // Type-3 message that always sets version_level to 1. auto_pay is set to 1 only when both
        // BaseLiveActivityK1.autoRenewEnabled and BaseLiveActivityK1.animating are true. Otherwise
        // it keeps the BlindDate's own value and is left out of the JSON if that value is -1.
        ChatEntity custom = new ChatEntity();
        custom.setUserid(UserSession.getInstance().getUserid());
        custom.setUser_level(UserSession.getInstance().getLevel());
        custom.setMsgContent("上麦相亲了");
        custom.setHeadurl(UserSession.getInstance().getSelfHeadpho());
        custom.setNickname(UserSession.getInstance().getRealName());
        custom.setSex(sex);
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setMic_time(mic_time);
        blindDate.setDelay_time(delay_time);
        blindDate.setInfo(info);
        blindDate.setAnchor_friend(anchor_friend);
        blindDate.setGuest_friend(guest_friend);
        blindDate.setVersion_level(1);
        if (BaseLiveActivityK1.autoRenewEnabled && BaseLiveActivityK1.animating) {

            blindDate.setAuto_pay(1);

        }
        custom.setBlind_date(blindDate);

        custom.setType(3);
        getInstance().sendEntityMessage(3, custom, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity data) {

                Logger.d(getTag(LiveMsgSender.this), "sendGroupCmdCommon onSuccess");

            }
        });
    }


    /**
     * Type-15 message. It is added to the local list before sending and has no BlindDate, so no
     * "blind" key is sent.
     */
    public void sendCmd15(String pointid) {


        ChatEntity chatEntity = new ChatEntity();

        chatEntity.setUserid(UserSession.getInstance().getUserid());
        chatEntity.setPointid(pointid);
        chatEntity.setNickname(UserSession.getInstance().getRealName());
        chatEntity.setUser_level(UserSession.getInstance().getLevel());
        chatEntity.setType(15);
        chatEntity.setHeadurl(UserSession.getInstance().getSelfHeadpho());
        ChatManager.getInstance().addMessage(chatEntity);

        getInstance().sendEntityMessage(15, chatEntity, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity data) {

                Logger.d(getTag(LiveMsgSender.this), "sendGroupCmdCommon onSuccess");

            }
        });

    }

    /**
     * Type-20 message with the session profile and no BlindDate.
     */
    public void sendCmd20(String pointid) {

        ChatEntity chatEntity = new ChatEntity();

        chatEntity.setUserid(UserSession.getInstance().getUserid());
        chatEntity.setPointid(pointid);
        chatEntity.setNickname(UserSession.getInstance().getRealName());
        chatEntity.setUser_level(UserSession.getInstance().getLevel());
        chatEntity.setSex(UserSession.getInstance().getUserSex());
        chatEntity.setType(20);
        chatEntity.setHeadurl(UserSession.getInstance().getSelfHeadpho());
        getInstance().sendEntityMessage(20, chatEntity, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity data) {

                Logger.d(getTag(LiveMsgSender.this), "sendGroupCmdCommon onSuccess");

            }

        });

    }


    /**
     * 发送麦位时间
     */
    public void sendBlindDateMicTime(String pointid, int mic_time) {

        // Type-13 message carrying mic_time, with the same both-flags rule for auto_pay as
        // sendBlindDateMatchMessage.
        ChatEntity chatEntity = new ChatEntity();

        chatEntity.setUserid(UserSession.getInstance().getUserid());
        chatEntity.setPointid(pointid);
        chatEntity.setNickname(UserSession.getInstance().getRealName());
        chatEntity.setUser_level(UserSession.getInstance().getLevel());
        chatEntity.setType(13);
        chatEntity.setHeadurl(UserSession.getInstance().getSelfHeadpho());
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setMic_time(mic_time);
        if (BaseLiveActivityK1.autoRenewEnabled && BaseLiveActivityK1.animating) {

            blindDate.setAuto_pay(1);

        }
        chatEntity.setBlind_date(blindDate);

        getInstance().sendEntityMessage(13, chatEntity, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity data) {

                Logger.d(getTag(LiveMsgSender.this), "sendGroupCmdCommon onSuccess");

            }

        });


    }

    /**
     * Type-14 message carrying hold_mic_time. A value of -1 is left out of the JSON, while
     * mic_time is still written.
     */
    public void sendBlindDateHoldMic(String pointid, int hold_mic_time) {

        ChatEntity chatEntity = new ChatEntity();

        chatEntity.setUserid(UserSession.getInstance().getUserid());
        chatEntity.setPointid(pointid);
        chatEntity.setNickname(UserSession.getInstance().getRealName());
        chatEntity.setUser_level(UserSession.getInstance().getLevel());
        chatEntity.setType(14);
        chatEntity.setHeadurl(UserSession.getInstance().getSelfHeadpho());
        ChatEntity.BlindDate blindDate = new ChatEntity.BlindDate();
        blindDate.setHold_mic_time(hold_mic_time);
        chatEntity.setBlind_date(blindDate);

        getInstance().sendEntityMessage(14, chatEntity, new SendCallback() {
            @Override
            public void onFail(String module, int code, String errMsg) {
                Logger.d(getTag(LiveMsgSender.this), "module|" + module + "errCode|" + code + "errMsg|" + errMsg);
            }

            @Override
            public void onSuccess(ChatEntity data) {

                Logger.d(getTag(LiveMsgSender.this), "sendGroupCmdCommon onSuccess");

            }

        });


    }


}

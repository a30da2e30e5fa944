package com.mm.michat.collect.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.collect.activity.BaseSubLiveActivityK1;
import com.mm.michat.collect.bean.BlindDateEndBean;
import com.mm.michat.collect.bean.BlindMemberListBean;
import com.mm.michat.collect.bean.ChangeRoomBean;
import com.mm.michat.collect.bean.ReceiveOnMicIMBean;
import com.mm.michat.collect.dialog.BlindShareFriendDialog;
import com.mm.michat.collect.dialog.CheckOnMicSingleDialog;
import com.mm.michat.collect.dialog.FateRankDialog;
import com.mm.michat.collect.dialog.RequestOnMicDialog;
import com.mm.michat.collect.widget.BlindBottomMenuView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.AnchorCreateRoomInfo;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveMemberJoin;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.dialog.GivingGifDialog;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ActivityNavigator;
import unnamed.ApiResponse;
import unnamed.AppManager;
import unnamed.BlindDateHttpApi;
import unnamed.ChatManager;
import unnamed.GiftEffectManager;
import unnamed.HttpCallback;
import unnamed.ImManager;
import unnamed.ImMessageCodes;
import unnamed.LiveChatAdapter;
import unnamed.LiveDialogHelper;
import unnamed.LiveMsgSender;
import unnamed.Logger;
import unnamed.RoomCallback;
import unnamed.ToastUtil2;

/**
 * The blind-date room's own part over the video: the room chat, the bottom menu panel, the mic
 * countdown and balance, and what the room knows of itself (its id, type and matchmaker, from
 * LiveConstants: the matchmaker is the signed-in user while hosting, else the room's anchor).
 * It hears the live room (RoomCallback): a viewer's login joins the room on the server, room
 * messages go to the chat and the seats; the screen's chat input sends the user's text to the
 * room. It runs going on the mic: a viewer applies through the apply bar; the host hears each
 * request (an IM message, ReceiveOnMicIMBean) and agrees, or the request agrees by itself when
 * its keep_time runs out; the viewer, told so, goes on the mic. A host's invitation (also an IM
 * message) shows over any screen and, accepted, leads there too.
 * The room screen asks it for the room's dialogs: the gift panel, the seat menu, the invites;
 * its own line of the room's fate rank opens the fate ranking.
 */
public class RoomFragmentK1 extends Fragment implements ChatManager.Listener, RoomCallback {

    /** The intimacy two guests need before they can add each other as friends. */
    public static final int ADD_FRIEND_INTIMACY = 1000;
    /** The intimacy a feature asks for; 0 when the room set none. */
    public static int intimacyLevel;
    /** The mic request waiting for the user's answer, and its text. */
    public static String pendingText = "";
    public static ReceiveOnMicIMBean pendingBean;

    /** The page that explains intimacy, shown when the guests can't add each other yet. */
    public String intimacyUrl = "";
    /** The quick gifts for the matchmaker, the female guest and the male guest. */
    public LiveActivityEntity.DataBean.FavorGift hostFavorGift;
    public LiveActivityEntity.DataBean.FavorGift femaleFavorGift;
    public LiveActivityEntity.DataBean.FavorGift maleFavorGift;
    /** 1 while the user is linked on the mic as a guest, 0 otherwise. */
    public int linkMemberType;
    /** "1" while the user's mic request waits, "0" otherwise; micApplyText is the button's text. */
    public String micApplyState = "0";
    public String micApplyText = "申请上麦";

    private final ArrayList<ChatEntity> chat = new ArrayList<>();
    private LiveChatAdapter chatAdapter;
    private RecyclerView chatList;
    private TextView countdownText;
    private TextView balanceText;
    private BlindBottomMenuView panelView;
    private CountDownTimer countdown;
    private String balance = "0";
    private TextView onlineText;
    /** The room's place on the fate ranking; a tap opens the ranking. */
    private TextView rankText;
    /** The room part on screen, which the IM's mic messages are for. */
    private static RoomFragmentK1 current;

    public static RoomFragmentK1 newInstance() {
        return new RoomFragmentK1();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        LiveMsgSender.getInstance().setRoomCallback(this);
        // The requests to go on the mic and their answers come as IM messages.
        ImManager.getInstance().startReceiving();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (current == this) {
            current = null;
        }
        if (countdown != null) {
            countdown.cancel();
        }
        if (LiveMsgSender.getInstance().getRoomCallback() == this) {
            LiveMsgSender.getInstance().setRoomCallback(null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        countdownText = new TextView(context);
        onlineText = new TextView(context);
        rankText = new TextView(context);
        rankText.setText("缘分榜");
        rankText.setOnClickListener(v -> showFateRank());
        balanceText = new TextView(context);
        balanceText.setText(balance);
        chatList = new RecyclerView(context);
        chatList.setLayoutManager(new LinearLayoutManager(context));
        chat.clear();
        chat.addAll(ChatManager.getInstance().getMessages());
        chatAdapter = new LiveChatAdapter(context, chat, true);
        chatList.setAdapter(chatAdapter);
        panelView = new BlindBottomMenuView(context);
        panelView.setOnClickMenuListener(new BlindBottomMenuView.OnMenuClickListener() {
            @Override
            public void onMoreMenuHidden() {
            }

            @Override
            public void onMenuItemClick(String menuMark, ChangeRoomBean data) {
                onMenu(menuMark);
            }
        });
        // The countdown, online count, fate rank and balance share one line over the chat.
        LinearLayout infoLine = new LinearLayout(context);
        for (TextView info : new TextView[]{countdownText, onlineText, rankText, balanceText}) {
            info.setPadding(8, 2, 8, 2);
            infoLine.addView(info);
        }
        root.addView(infoLine);
        root.addView(chatList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(panelView);
        // The host's menu; a viewer's comes with his join.
        if (LiveConstants.isAnchor && LiveConstants.anchorRoomInfo != null) {
            showRoomMenu(LiveConstants.anchorRoomInfo);
        }
        ChatManager.getInstance().setListener(this);
        BaseLiveActivityK1 host = liveScreen(getActivity());
        if (host != null) {
            host.applyLayout.setOnClickListener(v -> onApplyClick());
            host.twentyFirstNameTextView.setOnClickListener(v -> sendChat(host.chatInput));
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ChatManager.getInstance().setListener(null);
        chatAdapter = null;
        panelView = null;
        countdownText = null;
        onlineText = null;
        rankText = null;
        balanceText = null;
    }

    // ---- the room chat ----

    @Override
    public void onMessageAdded(ChatEntity message) {
        chat.add(message);
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
            chatList.scrollToPosition(chat.size() - 1);
        }
    }

    @Override
    public void onMessageUpdated(ChatEntity message) {
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCleared() {
        chat.clear();
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
        }
    }

    /** Sends the text typed in the room's chat input to the room (a chat line, 4098) and empties the input. */
    void sendChat(EditText input) {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        LiveMsgSender.getInstance().sendMessageWithFate(text, UserSession.getInstance().getSelfHeadpho(), "", "", "", "", "", 0,
                LiveConstants.MSG_CODE_4098);
        input.setText("");
    }

    /** A line of the room about the room itself (a friend made, a guest come), of the chat type given. */
    public void addSystemTip(String text, int type) {
        ChatEntity tip = new ChatEntity();
        tip.setType(type);
        tip.setMsgContent(text);
        ChatManager.getInstance().addMessage(tip);
    }

    // ---- what the room knows of itself ----

    private static LiveListInfo room() {
        return LiveConstants.liveListInfo != null ? LiveConstants.liveListInfo : new LiveListInfo();
    }

    public String getRoomId() {
        return LiveConstants.isAnchor ? LiveConstants.roomIdText : room().room_id;
    }

    /** The matchmaker who hosts the room. */
    public String getAnchorUserId() {
        return LiveConstants.isAnchor ? UserSession.getInstance().getUserid() : room().anchor;
    }

    public String getMatchmakerName() {
        return LiveConstants.isAnchor ? UserSession.getInstance().getNickname() : room().nick_name;
    }

    public String getAnchorAvatar() {
        return LiveConstants.isAnchor ? UserSession.getInstance().getSelfHeadpho() : room().header;
    }

    /** The matchmaker's sex, which is also the matchmaker's kind: "2" a woman (红娘), else a man (月老). */
    public String getSex() {
        return LiveConstants.isAnchor ? UserSession.getInstance().getUserSex() : room().sex;
    }

    /** The room's kind: "1" public, "2" exclusive, "3" voice. */
    public String getRoomType() {
        return room().type;
    }

    /** Another room from the list: its chat and the user's place in it start over. */
    public void switchLiveInfo(LiveListInfo info) {
        cancelMicApply();
        LiveConstants.liveListInfo = info;
        linkMemberType = 0;
        ChatManager.getInstance().reset();
    }

    /**
     * Asks the server to open the hosted room with the matchmaker's stream (mode 1 open, 2
     * private). The answer brings the room's menu and balance; either way the screen is no longer
     * starting.
     */
    public void requestStartLive(String roomId, String streamId, int mode) {
        BlindDateHttpApi.getInstance().startLive(roomId, streamId, String.valueOf(mode), new HttpCallback<AnchorCreateRoomInfo>() {
            @Override
            public void onSuccess(AnchorCreateRoomInfo data) {
                LiveConstants.anchorRoomInfo = data;
                showRoomMenu(data);
                updateBalance(data.getBalance());
                startFinished();
            }

            @Override
            public void onFail(int error, String message) {
                startFinished();
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil2.show(message);
                }
            }
        });
    }

    private void startFinished() {
        BaseLiveActivityK1 host = liveScreen(host());
        if (host != null) {
            host.isDanmakuOn = false;
        }
    }

    private void showRoomMenu(AnchorCreateRoomInfo info) {
        if (panelView != null) {
            panelView.setMenuData(info.getDating_menu());
            if (info.getData() != null) {
                panelView.setChangeRoomDesc(info.getData().getChange_room_desc());
            }
        }
    }

    /** Fetches the room's guests again: the seats, their admirers' ranks and the online count show them. */
    public void refreshRoom() {
        refreshRoom(null);
    }

    /** The same; then, answered or not, runs then when it is given. */
    private void refreshRoom(Runnable then) {
        BlindDateHttpApi.getInstance().fetchBlindMemberList(0, getRoomId(), getRoomType(), getAnchorUserId(), new HttpCallback<BlindMemberListBean>() {
            @Override
            public void onSuccess(BlindMemberListBean data) {
                show(data);
                if (then != null) {
                    then.run();
                }
            }

            @Override
            public void onFail(int error, String message) {
                if (then != null) {
                    then.run();
                }
            }
        });
    }

    private void show(BlindMemberListBean data) {
        BaseLiveActivityK1 host = liveScreen(host());
        if (host != null && data != null) {
            host.setAdorationRanks(data.getAnchor_ranklist(), data.getMan_ranklist(), data.getWoman_ranklist());
            host.updateMicInfo(data.getMan(), data.getWoman(), data.getAnchor_friend(),
                    data.getMale_guests_friend(), data.getFemale_guests_friend());
            if (onlineText != null) {
                onlineText.setText("在线 " + data.getTotal_online_member());
            }
            if (rankText != null && !TextUtils.isEmpty(data.getDay_rank())) {
                rankText.setText(data.getDay_rank());
            }
        }
    }

    // ---- the live room ----

    @Override
    public void onAnchorLoginSuccess(int errorCode, ZegoStreamInfo[] streams) {
        // The host's room goes out when the host starts it (the start button).
        Logger.info("RoomFragmentK1", "host logged in to " + getRoomId());
    }

    @Override
    public void onAnchorLoginFailed(int errorCode, ZegoStreamInfo[] streams) {
        loginFailed(errorCode);
    }

    @Override
    public void onAudienceLoginSuccess(int errorCode, ZegoStreamInfo[] streams) {
        join();
    }

    @Override
    public void onAudienceLoginFailed(int errorCode, ZegoStreamInfo[] streams) {
        loginFailed(errorCode);
    }

    private void loginFailed(int errorCode) {
        ToastUtil2.show("进入房间失败(" + errorCode + ")，请稍后再试");
        exitRoom(false);
    }

    /**
     * The viewer joins the room on the server and sees it; one who came to go on the mic
     * (is_on_mic) goes on it.
     */
    private void join() {
        BlindDateHttpApi.getInstance().joinLiveRoom(getRoomId(), getAnchorUserId(), new HttpCallback<LiveMemberJoin>() {
            @Override
            public void onSuccess(LiveMemberJoin data) {
                LiveConstants.memberJoinInfo = data;
                BaseSubLiveActivityK1 host = subScreen(getActivity());
                if (host == null) {
                    return;
                }
                host.showAudienceRoom();
                if (panelView != null && data.getDating_menu() != null) {
                    panelView.setMenuData(data.getDating_menu());
                }
                addSystemTip("欢迎来到" + getMatchmakerName() + "的相亲房间", LiveChatAdapter.TYPE_TIP);
                // The seats are shown from the server before the viewer takes one, so that they
                // show the viewer when the mic is taken.
                refreshRoom(() -> {
                    if (room().is_on_mic) {
                        host.linkStart();
                    }
                });
            }

            @Override
            public void onFail(int error, String message) {
                ToastUtil2.show(message);
                exitRoom(false);
            }
        });
    }

    @Override
    public void onRecvRoomMessage(String roomId, ZegoRoomMessage[] messages) {
        for (ZegoRoomMessage message : messages) {
            receive(message.content);
        }
    }

    @Override
    public void onRecvBigRoomMessage(String roomId, ZegoBigRoomMessage[] messages) {
        for (ZegoBigRoomMessage message : messages) {
            receive(message.content);
        }
    }

    /**
     * A room message (the JSON LiveMsgSender writes): what it says of the room happens, and a
     * message with words or a gift ("u", to "n") goes to the chat. Type 3 is a guest gone on the mic (with the mic time the
     * host counts down), 13 a guest's renewed mic time, 14 time the host added for a guest
     * (pointid), 2 a guest the host took off the mic (notice_id).
     */
    void receive(String content) {
        ChatEntity entity = new ChatEntity();
        JSONObject blind;
        String pointId;
        try {
            JSONObject json = new JSONObject(content);
            entity.setUserid(json.optString("h"));
            entity.setNickname(json.optString("g"));
            entity.setSex(json.optString("s"));
            entity.setHeadurl(json.optString("i"));
            entity.setType(json.optInt("k"));
            entity.setMsgContent(json.optString("j"));
            blind = json.optJSONObject("blind");
            pointId = json.optString("l");
            if (json.has("u")) {
                entity.setGiftdata(new Gson().fromJson(json.getJSONObject("u").toString(), ChatEntity.GiftdataBean.class));
                entity.setPointnickname(json.optString("n"));
            }
        } catch (Exception e) {
            Logger.info("RoomFragmentK1", "unreadable room message " + content);
            return;
        }
        BaseLiveActivityK1 host = liveScreen(getActivity());
        if (host == null) {
            return;
        }
        switch (entity.getType()) {
            case 3:
                host.initBlindInfo("1".equals(entity.getSex()) ? BaseLiveActivityK1.BOY_MIC : BaseLiveActivityK1.FEMALE_GUEST_ROLE,
                        entity.getUserid(), entity.getHeadurl(), entity.getNickname(), blind == null ? "" : blind.optString("info"),
                        entity.getSex(), blind == null ? 0 : blind.optInt("anchor_friend"), blind == null ? 0 : blind.optInt("guest_friend"));
                if (LiveConstants.isAnchor && blind != null) {
                    host.countdownSeconds = blind.optInt("mic_time");
                    countDownGuest(host);
                }
                break;
            case 13:
                if (LiveConstants.isAnchor && blind != null) {
                    host.countdownSeconds = blind.optInt("mic_time");
                }
                break;
            case 14:
                if (blind != null && UserSession.getInstance().getUserid().equals(pointId)) {
                    host.countdownSeconds += blind.optInt("hold_mic_time");
                }
                break;
            case 2:
                if (blind != null && UserSession.getInstance().getUserid().equals(blind.optString("notice_id"))) {
                    boolean man = "1".equals(entity.getSex());
                    host.onLinkEnded(man ? host.maleStreamId : host.femaleStreamId,
                            man ? BaseLiveActivityK1.BOY_MIC : BaseLiveActivityK1.FEMALE_GUEST_ROLE);
                    ToastUtil2.show("你已被请下麦");
                }
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(entity.getMsgContent()) || entity.getGiftdata() != null) {
            ChatManager.getInstance().addMessage(entity);
        }
    }

    /**
     * The host counts the man guest's mic time down (the screen's message 4) once both his stream
     * and his mic time are there, whichever comes first.
     */
    private static void countDownGuest(BaseLiveActivityK1 host) {
        if (host.countdownSeconds > 0 && !TextUtils.isEmpty(host.boyLiveView.getStreamID()) && !host.handler.hasMessages(4)) {
            host.handler.sendEmptyMessageDelayed(4, 1000);
        }
    }

    @Override
    public void onUserUpdate(ZegoUserState[] userStates, int updateType) {
        refreshRoom();
    }

    @Override
    public void onPublishStateUpdate(int stateCode, String streamId, HashMap<String, Object> streamInfo) {
    }

    @Override
    public void onDisconnect(int errorCode, String roomId) {
    }

    @Override
    public void onKickOut(int reason, String roomId) {
        ToastUtil2.show("你已被移出房间");
        exitRoom(false);
    }

    @Override
    public void onReconnect(int errorCode, String roomId) {
    }

    @Override
    public void onTempBroken(int errorCode, String roomId) {
    }

    // ---- going on the mic ----

    /**
     * The apply bar: the host sees who asked to go on the mic; a viewer asks to go on it (and pays
     * when the host agrees), or takes a waiting request back.
     */
    void onApplyClick() {
        FragmentActivity host = host();
        if (host == null) {
            return;
        }
        if (LiveConstants.isAnchor) {
            LiveDialogHelper.showRequestLoveList(host.getSupportFragmentManager(), getRoomId(), getAnchorUserId());
        } else if (BaseLiveActivityK1.anchorMicLinked || BaseLiveActivityK1.femaleOnMic) {
            ToastUtil2.show("你已在麦上");
        } else if ("1".equals(micApplyState)) {
            cancelMicApply();
            liveScreen(host).resetSeatState(3);
        } else {
            LiveMemberJoin join = LiveConstants.memberJoinInfo;
            int price = join != null && join.getData() != null ? join.getData().getPrice() : 0;
            LiveDialogHelper.showRequestOnMic(false, price, room().hold_time, host.getSupportFragmentManager(), new RequestOnMicDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    applyMic();
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /** Asks the host for the mic; the server tells the host. */
    private void applyMic() {
        BlindDateHttpApi.getInstance().applyLink(getRoomId(), getAnchorUserId(), 1, new HttpCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                micApplyState = "1";
                BaseLiveActivityK1 host = liveScreen(host());
                if (host != null) {
                    host.eighteenthNameTextView.setText("取消申请");
                }
                ToastUtil2.show("申请成功，等待" + LiveDialogHelper.getMatchmakerLabel(getSex()) + "同意");
            }

            @Override
            public void onFail(int error, String message) {
                ToastUtil2.show(message);
            }
        });
    }

    /**
     * Whether the IM's custom message (its JSON) is about a live room: its ext a mic word, an
     * invitation or a granted mic card.
     */
    public static boolean isLiveRoomMessage(String json) {
        String ext;
        try {
            ext = new JSONObject(json).optString("ext");
        } catch (JSONException e) {
            return false;
        }
        return ImMessageCodes.DATING_LINK_APPLY_KEY.equals(ext) || ImMessageCodes.AGREE_ON_MIC_KEY.equals(ext)
                || ImMessageCodes.CANCEL_ON_MIC_KEY.equals(ext) || ImMessageCodes.INVITE_BLIND_DIALOG_KEY.equals(ext)
                || ImMessageCodes.LINK_CARD_GRANT_KEY.equals(ext);
    }

    /**
     * A live-room message from the IM (sender the user it came from): a request to the host
     * (dating_link_apply), the host's yes (agree_on_mic), a request taken back (cancel_on_mic), or
     * a host's invitation (invite_blind_dialog). A yes or an accepted invitation takes a viewer
     * who is not in the room into it to go on the mic. A mic card granted (link_card_grant; the
     * free link card is the mic card) shows its card, the data's image, title, desc and button,
     * over whatever screen is open.
     */
    public static void onImMessage(String json, String sender) {
        JSONObject custom;
        try {
            custom = new JSONObject(json);
        } catch (JSONException e) {
            return;
        }
        String ext = custom.optString("ext");
        JSONObject data = custom.optJSONObject("data");
        String dataJson = data == null ? "{}" : data.toString();
        if (ImMessageCodes.INVITE_BLIND_DIALOG_KEY.equals(ext)) {
            showInvite(new Gson().fromJson(dataJson, LiveListInfo.class));
            return;
        }
        if (ImMessageCodes.LINK_CARD_GRANT_KEY.equals(ext)) {
            Activity top = AppManager.getInstance().currentActivity();
            if (top instanceof FragmentActivity) {
                LiveDialogHelper.showMicCardDialog(((FragmentActivity) top).getSupportFragmentManager(), dataJson);
            }
            return;
        }
        ReceiveOnMicIMBean bean = new Gson().fromJson(dataJson, ReceiveOnMicIMBean.class);
        bean.setExt(ext);
        if (TextUtils.isEmpty(bean.getUserId())) {
            bean.setUserId(sender);
        }
        RoomFragmentK1 room = current;
        if (ImMessageCodes.DATING_LINK_APPLY_KEY.equals(ext)) {
            if (room != null && LiveConstants.isAnchor && room.getRoomId().equals(bean.getRoom_id())) {
                room.showMicRequest(bean);
            }
        } else if (ImMessageCodes.AGREE_ON_MIC_KEY.equals(ext)) {
            LiveListInfo info = new LiveListInfo();
            info.room_id = bean.getRoom_id();
            info.anchor = bean.getUserId();
            info.nick_name = bean.getNickName();
            info.header = bean.getHeadpho();
            info.sex = bean.getSex();
            info.is_on_mic = true;
            goOnMic(info);
        } else if (room != null && room.getActivity() != null) {
            Fragment dialog = room.getActivity().getSupportFragmentManager().findFragmentByTag("check_mic" + bean.getUserId());
            if (dialog instanceof CheckOnMicSingleDialog) {
                ((CheckOnMicSingleDialog) dialog).dismiss();
            }
        }
    }

    /**
     * A viewer goes on the mic of the room: at once when in it, else through the room, which
     * puts one who came with is_on_mic on the mic when it is joined. A viewer in another room
     * leaves it first; a host in another room stays.
     */
    private static void goOnMic(LiveListInfo info) {
        RoomFragmentK1 room = current;
        if (room != null && !LiveConstants.isAnchor && room.getRoomId().equals(info.room_id)) {
            room.micApplyState = "0";
            BaseLiveActivityK1 host = liveScreen(room.getActivity());
            if (host != null) {
                host.linkStart();
            }
        } else if (room == null || !LiveConstants.isAnchor) {
            if (room != null) {
                room.exitRoom(false);
            }
            Activity top = AppManager.getInstance().currentActivity();
            ActivityNavigator.enterLiveRoom(top != null ? top : MiChatApplication.getInstance(), info, false);
        }
    }

    /**
     * A host's invitation, over whatever screen is open: with the room's guest when the room has
     * one. It is turned down when nobody answers before its stay_time runs out.
     */
    private static void showInvite(final LiveListInfo info) {
        Activity top = AppManager.getInstance().currentActivity();
        if (!(top instanceof FragmentActivity)) {
            return;
        }
        FragmentManager fm = ((FragmentActivity) top).getSupportFragmentManager();
        if (info.have_guest == 1) {
            LiveDialogHelper.showWithGirlInvite(fm, info, (dialog, accepted) -> {
                dialog.dismiss();
                acceptInvite(info);
            });
        } else {
            LiveDialogHelper.showInviteLoveDialog(fm, info, (dialog, accepted) -> {
                dialog.dismiss();
                acceptInvite(info);
            });
        }
    }

    private static void acceptInvite(LiveListInfo info) {
        LiveDialogHelper.liveRoomStatus = "1";
        goOnMic(info);
    }

    /** The host's answer to a request: agreed to by the host, or by itself when keep_time runs out. */
    private void showMicRequest(final ReceiveOnMicIMBean bean) {
        FragmentActivity host = host();
        if (host == null) {
            return;
        }
        pendingBean = bean;
        pendingText = "\"" + bean.getNickName() + "\"申请上麦相亲";
        LiveDialogHelper.showCheckMicDialog(host.getSupportFragmentManager(), bean.getUserId(), bean.getHeadpho(), bean.getNickName(),
                bean.getSex(), bean.getKeep_time(), bean.getAge(), bean.getArea(), bean.getHome(), new CheckOnMicSingleDialog.ActionListener() {
                    @Override
                    public void onConfirm() {
                        bean.setRoom_id(getRoomId());
                        LiveDialogHelper.sendAgreeOnMic(bean, bean.getId());
                    }

                    @Override
                    public void onCancel() {
                        pendingBean = null;
                        pendingText = "";
                    }
                });
    }

    // ---- the user's place in the room ----

    /**
     * Leaves the room: the screen lets go of the engine and its views and closes, and the chat
     * empties. With endLive the matchmaker's room is also ended on the server.
     */
    public void exitRoom(boolean endLive) {
        if (endLive && LiveConstants.isAnchor) {
            BlindDateHttpApi.getInstance().endLive(getRoomId(), new HttpCallback<BlindDateEndBean>() {
                @Override
                public void onSuccess(BlindDateEndBean data) {
                }

                @Override
                public void onFail(int error, String message) {
                }
            });
        }
        ChatManager.getInstance().reset();
        BaseLiveActivityK1 host = liveScreen(host());
        if (host != null) {
            host.exitLiveRoom();
        }
    }

    /** The user's link on the mic ended. */
    public void endLink() {
        linkMemberType = 0;
        if (countdown != null) {
            countdown.cancel();
        }
    }

    /** The link on the mic is over (over is true): the link ends and the room is told. */
    public void onLinkOver(boolean over) {
        if (over) {
            endLink();
            addSystemTip("连麦已结束", LiveChatAdapter.TYPE_TIP);
        }
    }

    /** The user takes back the mic request. */
    public void cancelMicApply() {
        if ("1".equals(micApplyState)) {
            BlindDateHttpApi.getInstance().applyLink(getRoomId(), getAnchorUserId(), 0, new HttpCallback<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse data) {
                }

                @Override
                public void onFail(int error, String message) {
                }
            });
        }
        micApplyState = "0";
        micApplyText = "申请上麦";
        pendingBean = null;
        pendingText = "";
    }

    public void onFemaleGuestJoined() {
        addSystemTip("女嘉宾已上麦", LiveChatAdapter.TYPE_TIP);
    }

    public void onFemaleGuestLeft() {
        addSystemTip("女嘉宾已下麦", LiveChatAdapter.TYPE_TIP);
    }

    /** The coins left, as the server last gave them. */
    public void updateBalance(String balance) {
        this.balance = balance;
        if (balanceText != null) {
            balanceText.setText(balance);
        }
    }

    /** Counts the seconds left on the mic down on the screen. */
    public void startCountdown(int seconds) {
        if (countdown != null) {
            countdown.cancel();
        }
        countdown = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (countdownText != null) {
                    countdownText.setText(String.valueOf(millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                if (countdownText != null) {
                    countdownText.setText("");
                }
            }
        }.start();
    }

    // ---- the panel and its dialogs ----

    /**
     * A bottom menu item: the gift panel, sharing the room with friends, the beauty panel, the
     * other camera, or, after the room turned private for a guest, the guest's invitation.
     */
    void onMenu(String menuMark) {
        FragmentActivity host = host();
        BaseLiveActivityK1 screen = liveScreen(host);
        if (screen == null) {
            return;
        }
        switch (menuMark) {
            case BlindBottomMenuView.GIFT:
                showGiftPanel();
                break;
            case BlindBottomMenuView.SHARE:
                new BlindShareFriendDialog().show(host.getSupportFragmentManager(), "share_friend");
                break;
            case BlindBottomMenuView.BEAUTY:
                screen.playPanelAnimation();
                break;
            case BlindBottomMenuView.CAMERA:
                screen.onClick(screen.findViewById(R.id.tv_change_camera));
                break;
            case BlindBottomMenuView.SWITCH_INVITE:
                openPrivateRoom();
                break;
            case BlindBottomMenuView.WISH_LIST:
                // The host fills her own wish list; a viewer sees it.
                if (LiveConstants.isAnchor) {
                    LiveDialogHelper.showWishlistLiver(host.getSupportFragmentManager(), getAnchorUserId(), getRoomId());
                } else {
                    LiveDialogHelper.showWishlistViewer(host.getSupportFragmentManager(), getAnchorUserId(), getMatchmakerName(), getRoomId());
                }
                break;
            default:
                break;
        }
    }

    /** The hosts' fate ranking, today's first. */
    void showFateRank() {
        FragmentActivity host = host();
        if (host != null) {
            Bundle args = new Bundle();
            args.putInt("index", 0);
            FateRankDialog dialog = new FateRankDialog();
            dialog.setArguments(args);
            dialog.show(host.getSupportFragmentManager(), "fate_rank");
        }
    }

    /** Whether the bottom panel's more-menu is open. */
    public boolean isPanelExpanded() {
        return panelView != null && panelView.isMoreMenuVisible();
    }

    public void closePanel() {
        if (panelView != null) {
            panelView.toggleMoreMenu(false);
        }
    }

    /** Whether the room is private: then the mic time no longer runs out. */
    public boolean isMicLocked() {
        return panelView != null && panelView.isPrivate();
    }

    /** Invites the guests to go on in a private room. */
    public void openPrivateRoom() {
        if (panelView != null) {
            panelView.sendInvite();
        }
    }

    /** Whether the soft keyboard is taking the user's text. */
    public boolean isInputShowing() {
        Activity host = host();
        if (host == null) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && host.getCurrentFocus() != null && imm.isActive(host.getCurrentFocus());
    }

    public void hideInput() {
        Activity host = host();
        if (host != null && host.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(host.getCurrentFocus().getWindowToken(), 0);
            host.getCurrentFocus().clearFocus();
        }
    }

    /** The room's menu: the host's own when hosting. */
    public void showSeatMenu() {
        FragmentActivity host = host();
        if (host != null) {
            LiveDialogHelper.showLiveMenu(host.getSupportFragmentManager(), LiveConstants.isAnchor);
        }
    }

    /**
     * The room's guests to invite on the mic, filtered by sex (1 men, 2 women). fromSeat tells it
     * came from a seat's invite button.
     */
    public void showInviteDialog(boolean fromSeat, int sex) {
        FragmentActivity host = host();
        if (host != null) {
            LiveDialogHelper.showSingleDogSBDialog(host.getSupportFragmentManager(), getAnchorUserId(), getRoomId(),
                    LiveConstants.roomUserCount, sex);
        }
    }

    /** The gift panel, for the seat the screen has chosen (BaseLiveActivityK1.currentMode). */
    public void showGiftPanel() {
        FragmentActivity host = host();
        if (host == null) {
            return;
        }
        String userId = getAnchorUserId();
        String name = getMatchmakerName();
        BaseLiveActivityK1 screen = liveScreen(host);
        if (BaseLiveActivityK1.currentMode == BaseLiveActivityK1.BOY_MIC) {
            userId = BaseLiveActivityK1.maleUserId;
            name = screen == null ? "" : screen.getAnchorName();
        } else if (BaseLiveActivityK1.currentMode == BaseLiveActivityK1.FEMALE_GUEST_ROLE) {
            userId = BaseLiveActivityK1.femaleUserId;
            name = screen == null ? "" : screen.getGirlName();
        }
        Bundle args = new Bundle();
        args.putString(GivingGifDialog.KEY_USER_ID, userId);
        args.putString(GivingGifDialog.KEY_USER_NAME, name);
        args.putString(GivingGifDialog.KEY_ROOM_ID, getRoomId());
        GivingGifDialog dialog = new GivingGifDialog();
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "giving_gift");
    }

    /** The gift a user sent plays over the room (type "2" an animated gift). */
    public void showGift(String userId, String giftUrl, String type, String extra) {
        GiftEffectManager.getInstance().showGift(userId, giftUrl, 1, "", "", type, getRoomType(), extra);
    }

    /** The mic red packet the user has, of the amount given. */
    public void showRedPacket(String amount) {
        FragmentActivity host = host();
        if (host != null) {
            LiveDialogHelper.showMicEnvelopesDialog(host.getSupportFragmentManager(), amount, false, null);
        }
    }

    /** The room screen this part belongs to: the one it is in, else the one on top. */
    private FragmentActivity host() {
        Activity activity = getActivity() != null ? getActivity() : AppManager.getInstance().currentActivity();
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    private static BaseLiveActivityK1 liveScreen(Activity activity) {
        return activity instanceof BaseLiveActivityK1 ? (BaseLiveActivityK1) activity : null;
    }

    private static BaseSubLiveActivityK1 subScreen(Activity activity) {
        return activity instanceof BaseSubLiveActivityK1 ? (BaseSubLiveActivityK1) activity : null;
    }
}

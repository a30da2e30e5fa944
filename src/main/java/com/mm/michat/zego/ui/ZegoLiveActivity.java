/*
 * Runs a live room: initData enters the room from the intent or, for an anchor with none, asks the
 * server to start one and enters that. enterRoom fills the header, adds the extra buttons and logs
 * in to the live-room engine, then loads members and activities, at once for the anchor and after
 * a server join for a viewer. New chat lines are appended to one list and its adapter is told.
 * Actions that need the fetched activities do nothing until they arrive; onDestroy unregisters
 * from the bus, logs out and, for an anchor, ends the live.
 */
package com.mm.michat.zego.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.collect.bean.BlindDateEndBean;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.dialog.CustomDialogSytle4;
import com.mm.michat.liveroom.dialog.CustomDialogSytle5;
import com.mm.michat.liveroom.model.AnchorCreateRoomInfo;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveMemberJoin;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.dialog.ReceiveEnvelopesDetailDialog;
import com.mm.michat.zego.dialog.SendRedEnvelopesDialog;
import com.mm.michat.zego.dialog.SetTextSizeDialog;
import com.mm.michat.zego.dialog.SignInDialog;
import com.mm.michat.zego.dialog.StarRankDescDialog;
import com.mm.michat.zego.fragment.StarRankDialogFragment;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.BlindDateHttpApi;
import unnamed.ChatLauncher;
import unnamed.ChatManager;
import unnamed.FollowApi;
import unnamed.HttpCallback;
import unnamed.LiveChatAdapter;
import unnamed.LiveDialogHelper;
import unnamed.LiveFinishEvent;
import unnamed.LiveMsgSender;
import unnamed.LiveRoomUploader;
import unnamed.Navigator;
import unnamed.ToastUtil2;
import unnamed.TopMemberAdapter;
import unnamed.UrlRouter;
import unnamed.ZegoManager;
import unnamed.ApiResponse;

/**
 * The live-room screen (a room from the live lists, "LiveListInfo"; with none, the anchor starts a
 * room with "start_status"): the anchor, the room's most active members and its chat, and the
 * room's extras: its activities from the server (sign-in, the anchor's challenge), the star
 * ranking and treasure chest, red envelopes, chat text size and the anchor's sticker position.
 * Tapping the anchor or a member opens their card; its actions are handled here.
 */
public class ZegoLiveActivity extends MichatBaseActivity {

    /**
     * Set before enterRoom runs, either from the intent or built after startLive succeeds; the bus
     * handler ignores events while it is still null.
     */
    private LiveListInfo room;
    /**
     * Stays null until getLiveActivity succeeds; the treasure chest, red envelope and
     * challenge-description actions return silently until then.
     */
    private LiveActivityEntity activity;
    /**
     * Passed to the chat adapter at creation; each add here is followed by notifyDataSetChanged on
     * that adapter.
     */
    private final List<ChatEntity> chat = new ArrayList<>();
    private LiveChatAdapter chatAdapter;
    private TopMemberAdapter memberAdapter;
    private LinearLayout extras;
    private EditText input;
    private TextView sticker;
    /**
     * 0, 1 or 2, the index into the gravity table of the sticker-position handler; starts at 0 and
     * is handed back to the picker as its current choice.
     */
    private int stickerPosition;
    /**
     * Set by loginZegoRoom; onDestroy clears its callback and logs out only when it is non-null,
     * that is, once a room was entered.
     */
    private ZegoLiveRoom zegoRoom;

    @Override
    public int getLayoutResId() {
        return R.layout.livelists_live_room;
    }

    @Override
    public void getIntentData() {
        // getParcelableExtra gives null when the screen is opened without a room, which sends
        // initData to the anchor start path.
        room = getIntent().getParcelableExtra("LiveListInfo");
    }

    @Override
    public void initView() {
        titleBar.setCenterText("直播间", android.R.color.black);
        titleBar.setLeftText("返回", android.R.color.black);
        titleBar.setTitleBarCall(this);
        extras = findViewById(R.id.livelists_extras);
        input = findViewById(R.id.livelists_input);
        sticker = findViewById(R.id.livelists_sticker);
        chatAdapter = new LiveChatAdapter(this, chat, true);
        // Starts from the text size stored in the user session; the text-size button later changes
        // it through the same setter.
        chatAdapter.setTextSize(UserSession.getInstance().getAnchorTextSize());
        chatAdapter.setItemClickListener(item -> {
            // A red envelope's line opens who sent it and who grabbed it.
            if (!TextUtils.isEmpty(item.getEnvelopes_id())) {
                Bundle args = new Bundle();
                // room is read when the line is tapped; envelope lines are only added once a room
                // is set.
                args.putString("room_id", room.room_id);
                args.putString("envelopes_id", item.getEnvelopes_id());
                show(new ReceiveEnvelopesDetailDialog(), args, "envelopes_detail");
            }
        });
        RecyclerView chatList = findViewById(R.id.livelists_chat);
        chatList.setLayoutManager(new LinearLayoutManager(this));
        chatList.setAdapter(chatAdapter);
        memberAdapter = new TopMemberAdapter(this);
        GridView members = findViewById(R.id.livelists_members);
        members.setAdapter(memberAdapter);
        // The grid's items come from the last online-members load; the cast expects the adapter to
        // return LiveOnlineMemberEntity items.
        members.setOnItemClickListener((parent, view, position, id) ->
                showMemberCard((LiveOnlineMemberEntity) memberAdapter.getItem(position)));
        findViewById(R.id.livelists_anchor_head).setOnClickListener(v -> showAnchorCard());
        findViewById(R.id.livelists_send).setOnClickListener(v -> sendChat());
        // Registered here and unregistered first thing in onDestroy, so LiveFinishEvent reaches
        // onEventBus for the screen's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // With no room and no anchor flag, nothing is entered and the views stay empty.
        if (room != null) {
            enterRoom();
        } else if (LiveConstants.isAnchor) {
            // The anchor starts a new room.
            final String streamId = "live_" + UserSession.getInstance().getUserid();
            // getStringExtra gives null when start_status is missing, and that null is passed on
            // as it is.
            BlindDateHttpApi.getInstance().startLive("", streamId, getIntent().getStringExtra("start_status"),
                    new HttpCallback<AnchorCreateRoomInfo>() {
                        @Override
                        public void onSuccess(AnchorCreateRoomInfo data) {
                            // The anchor has no list entry, so the room is built locally from the
                            // returned id and the anchor's own session.
                            room = new LiveListInfo();
                            room.room_id = data.getRoom_id();
                            room.anchor = UserSession.getInstance().getUserid();
                            room.nick_name = UserSession.getInstance().getNickname();
                            room.type = "0";
                            enterRoom();
                        }

                        @Override
                        public void onFail(int error, String message) {
                            ToastUtil2.showToast(message);
                            // Without a room the screen has nothing to show, so a failed start
                            // closes it.
                            finish();
                        }
                    });
        }
    }

    /** Shows the room and loads its members and activities; a viewer joins it first. */
    private void enterRoom() {
        // Stored in a static field that other code reading LiveConstants shares.
        LiveConstants.liveListInfo = room;
        ((TextView) findViewById(R.id.livelists_anchor_name)).setText(room.nick_name);
        ((TextView) findViewById(R.id.livelists_room_title)).setText(room.title);
        LiveDialogHelper.loadImageWithDefault(room.header, (CircleImageView) findViewById(R.id.livelists_anchor_head), room.sex);
        // The welcome line is the first chat entry and, through addChat, carries the current
        // user's id and nickname.
        addChat(LiveChatAdapter.TYPE_NOTICE, "欢迎来到" + room.nick_name + "的直播间");
        // The fixed buttons are added first, so activity buttons from loadRoom land after them in
        // the row.
        addExtras();
        // Login starts before the server join, so for a viewer the engine may deliver messages
        // before members and activities load.
        loginZegoRoom();
        // The anchor's room was created by startLive, so there is nothing to join.
        if (LiveConstants.isAnchor) {
            loadRoom();
            return;
        }
        // A failed join only shows the message: the viewer stays in the room, but members and
        // activities are never loaded.
        BlindDateHttpApi.getInstance().joinLiveRoom(room.room_id, room.anchor, new HttpCallback<LiveMemberJoin>() {
            @Override
            public void onSuccess(LiveMemberJoin data) {
                loadRoom();
            }

            @Override
            public void onFail(int error, String message) {
                ToastUtil2.showToast(message);
            }
        });
    }

    /**
     * Logs in to the room's live-room engine, which room messages go through: another user's red
     * envelope (its id, message 4111) shows as its line.
     */
    private void loginZegoRoom() {
        // The engine comes from the manager, and this same instance goes to the message sender, so
        // envelope messages it sends go through the room logged in below.
        zegoRoom = ZegoManager.getInstance().getLiveRoom();
        LiveMsgSender.getInstance().setZegoRoom(zegoRoom);
        // Only the two message callbacks act; user and online-count updates are ignored.
        zegoRoom.setZegoIMCallback(new IZegoIMCallback() {
            @Override
            public void onUserUpdate(ZegoUserState[] states, int updateType, String roomID) {
            }

            @Override
            public void onRecvRoomMessage(String roomID, ZegoRoomMessage[] messages) {
                for (ZegoRoomMessage message : messages) {
                    // Room and big-room messages both go through receive, so the two kinds show
                    // alike.
                    receive(message.messageType, message.fromUserID, message.fromUserName, message.content);
                }
            }

            @Override
            public void onUpdateOnlineCount(String roomID, int count) {
            }

            @Override
            public void onRecvBigRoomMessage(String roomID, ZegoBigRoomMessage[] messages) {
                for (ZegoBigRoomMessage message : messages) {
                    receive(message.messageType, message.fromUserID, message.fromUserName, message.content);
                }
            }
        });
        // Role 1 when this user is the anchor, 2 otherwise; the login result is ignored, so a
        // failed login shows nothing.
        zegoRoom.loginRoom(room.room_id, LiveConstants.isAnchor ? 1 : 2, (errorCode, streams) -> {
        });
    }

    private void receive(int type, String userid, String nickname, String content) {
        // Every other message type is dropped; a 4111 message's content is parsed as the JSON of a
        // ChatEntity.
        if (type == LiveConstants.MSG_CODE_4111) {
            addEnvelope(new Gson().fromJson(content, ChatEntity.class), userid, nickname);
        }
    }

    /** A red envelope's line, "<name> 发送了一个红包" (the chat's type 4109); a tap opens it. */
    private void addEnvelope(ChatEntity envelope, String userid, String nickname) {
        // The type is overwritten so the adapter draws an envelope line whatever the JSON held,
        // and the sender fields come from the message, not from the JSON.
        envelope.setType(LiveConstants.MSG_CODE_4109);
        envelope.setUserid(userid);
        envelope.setNickname(nickname);
        // Appended at the end of the chat, and the whole list is refreshed.
        chat.add(envelope);
        chatAdapter.notifyDataSetChanged();
    }

    private void loadRoom() {
        // The two loads run side by side and either may finish first; failures are ignored,
        // leaving the grid or the activity buttons empty.
        LiveRoomUploader.getInstance().getOnlineMembers(room.room_id, new LiveOnlineMemberEntityReqParam(),
                new HttpCallback<LiveOnlineMemberEntityReqParam>() {
                    @Override
                    public void onSuccess(LiveOnlineMemberEntityReqParam data) {
                        // Replaces the adapter's list outright with the server's list.
                        memberAdapter.dataList = data.alldataList;
                        memberAdapter.notifyDataSetChanged();
                        ((TextView) findViewById(R.id.livelists_member_count)).setText(data.total_online_member + "人");
                    }

                    @Override
                    public void onFail(int error, String message) {
                    }
                });
        LiveRoomUploader.getInstance().getLiveActivity(room.room_id, new HttpCallback<LiveActivityEntity>() {
            @Override
            public void onSuccess(LiveActivityEntity data) {
                // Saved before the buttons are built, so the envelope, chest and challenge actions
                // work from now on.
                activity = data;
                // The room's activities: a challenge (type 2) opens in the anchor's challenge page,
                // any other goes where its link leads.
                for (final LiveActivityEntity.DataBean.FloatWindowBean window : data.getData().getFloat_window()) {
                    // Windows with anchor_show "1" are skipped for viewers and shown to the
                    // anchor; any other value shows to everyone.
                    if ("1".equals(window.getAnchor_show()) && !LiveConstants.isAnchor) {
                        continue;
                    }
                    // window is final so each button's listener keeps its own entry.
                    addExtra(window.getTitle(), v -> {
                        if (window.getType() == 2) {
                            LiveDialogHelper.showAnchorChallengeDialog(getSupportFragmentManager(), window.getUrl());
                        } else {
                            UrlRouter.handleUrl(window.getUrl(), ZegoLiveActivity.this);
                        }
                    });
                }
            }

            @Override
            public void onFail(int error, String message) {
            }
        });
    }

    private void addExtras() {
        addExtra("星光榜", v -> showRank());
        addExtra("宝箱", v -> {
            // Before activities load, the chest button does nothing.
            if (activity != null) {
                Bundle args = new Bundle();
                // The marks are copied into a new ArrayList because the bundle stores an
                // ArrayList.
                args.putStringArrayList("treasure_chest_mark", new ArrayList<>(activity.getData().getTreasure_chest_mark()));
                show(new StarRankDescDialog(), args, "treasure_chest");
            }
        });
        addExtra("红包", v -> showEnvelopes());
        addExtra("字号", v -> {
            SetTextSizeDialog dialog = new SetTextSizeDialog();
            // The chosen size is applied straight to the chat adapter.
            dialog.setListener(size -> chatAdapter.setTextSize(size));
            dialog.show(getSupportFragmentManager(), "text_size");
        });
        // Only the anchor gets the sticker-position button.
        if (LiveConstants.isAnchor) {
            addExtra("贴纸位置", v -> LiveDialogHelper.showStickersGravity(getSupportFragmentManager(), stickerPosition, position -> {
                // 0 above, 1 on the left, 2 on the right of the picture.
                stickerPosition = position;
                // position indexes this table, so it must be 0, 1 or 2; e.g. 2 gives right-aligned
                // and vertically centred.
                int[] gravity = {Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.LEFT | Gravity.CENTER_VERTICAL,
                        Gravity.RIGHT | Gravity.CENTER_VERTICAL};
                // The cast needs the sticker's parent to be a FrameLayout, whose params carry the
                // gravity.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sticker.getLayoutParams();
                params.gravity = gravity[position];
                sticker.setLayoutParams(params);
            }));
        }
    }

    private void addExtra(String title, View.OnClickListener listener) {
        // Inflated against the row so the row's layout params apply, but not attached; addView
        // then appends it at the end.
        TextView view = (TextView) getLayoutInflater().inflate(R.layout.livelists_room_extra, extras, false);
        view.setText(title);
        view.setOnClickListener(listener);
        extras.addView(view);
    }

    /** The star ranking of the room's contributors, over the chat; a second tap hides it. */
    private void showRank() {
        View panel = findViewById(R.id.livelists_rank_panel);
        // The rank fragment is added on the first tap only; commitNow makes it present before the
        // toggle, and later taps just flip the panel between shown and gone.
        if (getSupportFragmentManager().findFragmentById(R.id.livelists_rank_panel) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.livelists_rank_panel,
                    StarRankDialogFragment.newInstance("day", room.anchor, room.room_id)).commitNow();
        }
        panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void showEnvelopes() {
        // The envelope info comes from the activities, so before they load both the button and the
        // open_envelopes event do nothing.
        if (activity == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putParcelable("envelopes_info", activity.getEnvelopesInfo());
        args.putString("room_id", room.room_id);
        show(new SendRedEnvelopesDialog(), args, "send_envelopes");
    }

    private void show(DialogFragment dialog, Bundle args, String tag) {
        // Arguments are set before show so the dialog finds them when it is created.
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Local lines always carry the current user's id and nickname, the welcome notice included.
     */
    private void addChat(int type, String text) {
        ChatEntity entity = new ChatEntity();
        entity.setType(type);
        entity.setMsgContent(text);
        entity.setUserid(UserSession.getInstance().getUserid());
        entity.setNickname(UserSession.getInstance().getNickname());
        chat.add(entity);
        chatAdapter.notifyDataSetChanged();
    }

    private void sendChat() {
        String text = input.getText().toString().trim();
        // Input that is empty after trimming, e.g. three spaces, sends nothing.
        if (text.isEmpty()) {
            return;
        }
        // The box is cleared and the line shown before the upload, so the sender sees it at once;
        // a failed upload only shows a toast and the line stays in the chat.
        input.setText("");
        addChat(LiveChatAdapter.TYPE_CHAT, text);
        // Each message goes up with a fresh random UUID string.
        LiveRoomUploader.getInstance().uploadRoomMsg(room.anchor, room.room_id, UUID.randomUUID().toString(), text,
                new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onFail(int error, String message) {
                        ToastUtil2.showToast(message);
                    }
                });
    }

    private void showAnchorCard() {
        // Every action on this card targets the anchor, and the card is dismissed after any
        // choice, unhandled ones included.
        new CustomDialogSytle4(this, R.style.CustomDialog, room.room_id, room.nick_name, room.header, (dialog, clickType) -> {
            switch (clickType) {
                case FOLLOW:
                    follow(room.anchor);
                    break;
                case PRIVATE_MSG:
                    openChat(room.anchor, room.nick_name, room.header);
                    break;
                case MAIN_PAGE:
                    Navigator.openUserInfo(this, room.anchor);
                    break;
                case REPORT:
                    report(room.anchor);
                    break;
                default:
                    break;
            }
            dialog.dismiss();
        }).show();
    }

    private void showMemberCard(final LiveOnlineMemberEntity member) {
        new CustomDialogSytle5(this, R.style.CustomDialog, room.room_id, room.room_id, LiveConstants.isAnchor, member,
                new CustomDialogSytle5.DialogClickListener() {
                    @Override
                    public void onClick3(Dialog dialog, CustomDialogSytle5.ENUM_CLICK_TYPE type) {
                        switch (type) {
                            case FOLLOW:
                                follow(member.userId);
                                break;
                            case PRIVATE_MSG:
                                openChat(member.userId, member.nickName, member.headUrl);
                                break;
                            case MAIN_PAGE:
                                Navigator.openUserInfo(ZegoLiveActivity.this, member.userId);
                                break;
                            case AITE:
                                // Fills the box with an @ mention of the member, replacing any
                                // text already typed, and puts the cursor at its end.
                                input.setText("@" + member.getNickName() + " ");
                                input.setSelection(input.getText().length());
                                break;
                            case GUARD:
                                Navigator.openGuard(ZegoLiveActivity.this, member.userId, member.headUrl, "live");
                                break;
                            case REPORT:
                                report(member.userId);
                                break;
                            default:
                                break;
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onManagerClick(Dialog dialog, String type) {
                        // type is whether the member is an admin already ("1"): that takes it back.
                        final String op = "1".equals(type) ? "0" : "1";
                        // Acts as the current user on the member; the server's message is shown
                        // whether it succeeds or fails.
                        ChatManager.getInstance().operateAdmin(UserSession.getInstance().getUserid(), member.userId, op,
                                new HttpCallback<ApiResponse>() {
                                    @Override
                                    public void onSuccess(ApiResponse data) {
                                        ToastUtil2.showToast(data.getMessage());
                                    }

                                    @Override
                                    public void onFail(int error, String message) {
                                        ToastUtil2.showToast(message);
                                    }
                                });
                        // The card closes at once, without waiting for the reply.
                        dialog.dismiss();
                    }
                }).show();
    }

    private void follow(String userid) {
        // Follow and report results are shown only as toasts through the shared callback.
        new FollowApi().follow("live", userid, toast());
    }

    private void report(String userid) {
        new FollowApi().report(userid, "live", room.room_id, "直播间举报", toast());
    }

    private void openChat(String userid, String nickname, String head) {
        OtherUserInfoReqParam user = new OtherUserInfoReqParam();
        user.userid = userid;
        user.nickname = nickname;
        user.headpho = head;
        ChatLauncher.openChat(this, user, "live");
    }

    /**
     * A new callback for each call; both outcomes just show the server's message.
     */
    private static HttpCallback<String> toast() {
        return new HttpCallback<String>() {
            @Override
            public void onSuccess(String message) {
                ToastUtil2.showToast(message);
            }

            @Override
            public void onFail(int error, String message) {
                ToastUtil2.showToast(message);
            }
        };
    }

    /** What the room's links and dialogs ask of the room. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(LiveFinishEvent event) {
        // Events are dropped until a room is set.
        if (room == null) {
            return;
        }
        // If the action is null, String.valueOf makes it the text "null", which falls to default
        // instead of throwing in the switch.
        switch (String.valueOf(event.getAction())) {
            case "show_web_dialog":
                Bundle args = new Bundle();
                args.putString("web_url", event.getDialogUrl());
                show(new SignInDialog(), args, "web_dialog");
                break;
            case "open_envelopes":
                showEnvelopes();
                break;
            case "send_envelopes_success":
                // The room hears of the envelope by its id; the sender's line shows here at once.
                LiveMsgSender.getInstance().sendEnvelopeIdMessage(event.getData());
                // The local entry holds only the envelope id; addEnvelope fills in the type and
                // sender.
                ChatEntity sent = new ChatEntity();
                sent.setEnvelopes_id(event.getData());
                addEnvelope(sent, UserSession.getInstance().getUserid(), UserSession.getInstance().getNickname());
                break;
            case "rush_rank":
                showRank();
                break;
            case "check_other_info":
                showMemberCard(event.getMember());
                break;
            case "open_challenge_desc":
                if (activity != null) {
                    LiveDialogHelper.showChallengeDescDialog(getSupportFragmentManager(), activity.getData().getTreasure_chest_mark());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no bus event is handled while the screen is torn down.
        EventBus.getDefault().unregister(this);
        if (zegoRoom != null) {
            // The callback is cleared before logout so this activity takes no further messages.
            zegoRoom.setZegoIMCallback(null);
            zegoRoom.logoutRoom();
        }
        // The anchor's leaving ends the room.
        if (LiveConstants.isAnchor && room != null) {
            // The result of ending the live is ignored.
            BlindDateHttpApi.getInstance().endLive(room.room_id, new HttpCallback<BlindDateEndBean>() {
                @Override
                public void onSuccess(BlindDateEndBean data) {
                }

                @Override
                public void onFail(int error, String message) {
                }
            });
        }
        super.onDestroy();
    }
}

/*
 * Runs one live video room for the blind-date show. On start it picks a room id and either opens a
 * cloud room or logs into a Zego room, then installs room, IM, publisher and player callbacks
 * chosen by whether the user is the anchor. Most SDK events are passed on to the RoomCallback held
 * by LiveMsgSender, and mHandler retries after a delay when that callback is not set yet. Audience
 * members can move between rooms in LiveConstants.liveListCache, and can go on mic through
 * linkStart, which asks the server to start a date and then publishes a second stream. Mix-stream
 * layout state is built by initMixStream, extended by addSubStreamToMix and sent by pushMixStream.
 */
package com.mm.michat.collect.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.bean.StartBlindDateBean;
import com.mm.michat.collect.fragment.RoomFragmentK1;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.bean.RecvCustomCommandBean;
import com.mm.michat.zego.model.LinkReqResultEntity;
import com.mm.michat.zego.widgets.ViewLive;
import com.umeng.analytics.MobclickAgent;
import com.zego.zegoavkit2.mixstream.ZegoCompleteMixStreamInfo;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamInfo;
import com.zego.zegoavkit2.mixstream.ZegoStreamMixer;
import com.zego.zegoliveroom.callback.IZegoDeviceEventCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoRoomInfo;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.ChannelConfig;
import unnamed.ChatManager;
import unnamed.BlindDateHttpApi;
import unnamed.CryptoUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpCallback;
import unnamed.Logger;
import unnamed.LiveDialogHelper;
import unnamed.LiveMsgSender;
import unnamed.LiveRoomManager;
import unnamed.RoomCallback;
import unnamed.ToastUtil2;
import unnamed.UmengEventTracker;
import unnamed.UserIdEncoder;
import unnamed.ZegoManager;

/**
 * Relies on fields from BaseSubLiveActivityK1 throughout (zegoLiveRoom, fragment1, roomId,
 * publishStreamId, playStreamId, the stream tags and many views). initParams fills
 * LiveConstants.liveListInfo from the intent, and audience-side initRoom and startRoomSession read
 * it.
 */
public class ZegoLiveActivityK1 extends BaseSubLiveActivityK1 {
    /**
     * Used as the log tag for the Logger calls in this class.
     */
    public String className =  getClass().getSimpleName();
    /**
     * Makes initParams append the current room to liveListCache at most once per activity
     * instance.
     */
    private boolean isListAdded = false;

    /**
     * Created on the first custom command in onRecvCustomCommand and reused for later ones.
     */
    private Gson gson;

    /**
     * Input layout for the mixed stream. initMixStream adds the base entry for the own stream.
     * addSubStreamToMix adds an entry only while exactly one is present, so the list holds at most
     * two entries through these methods.
     */
    public List<ZegoMixStreamInfo> mixStreamInfos = new ArrayList<>();
    private ZegoStreamMixer streamMixer = new ZegoStreamMixer();
    /**
     * Sequence number handed to mixStream. It is post-incremented on every push, so the first
     * request carries 1.
     */
    private int seq = 1;
    public String unusedText = "";
    public boolean unusedFlag = false;
    /**
     * Defaults to "1". initParams replaces it only with a non-empty "start_status" intent extra.
     */
    public String startStatus = "1";

    /**
     * Copies the layout list into the array form the mixer needs and requests one output stream
     * sized to the current capture resolution. It must be called after the list has changed,
     * because the mixer only sees what is passed here.
     */
    private void pushMixStream() {
        int roomSize = mixStreamInfos.size();
        ZegoMixStreamInfo[] source = new ZegoMixStreamInfo[roomSize];
        for (int i = 0; i < roomSize; i++) {
            source[i] = mixStreamInfos.get(i);
        }
        ZegoCompleteMixStreamInfo mixInfo = new ZegoCompleteMixStreamInfo();
        mixInfo.inputStreamList = source;
        // An empty list sends output to publishStreamId. Otherwise output goes to playStreamId,
        // which initMixStream sets: with publishStreamId "abc" the mixed output id is "mix-abc".
        if (roomSize == 0) {
            mixInfo.outputStreamId = publishStreamId;
        } else {
            mixInfo.outputStreamId = playStreamId;
        }
        mixInfo.outputIsUrl = false;
        mixInfo.outputWidth = ZegoManager.getInstance().getZegoApi().getVideoCaptureResolutionWidth();
        mixInfo.outputHeight = ZegoManager.getInstance().getZegoApi().getVideoCaptureResolutionHeight();
        mixInfo.outputFps = 15;
        // 600 * 1000 gives 600000 bits per second.
        mixInfo.outputBitrate = 600 * 1000;
        mixInfo.outputBackgroundColor = -926365696;

        // Successive calls send 1, 2, 3 and so on, because seq is read before it is incremented.
        streamMixer.mixStream(mixInfo, seq++);
    }

    /**
     * Resets the chat manager, posts result code 1 and sets linkMemberType to 1. While
     * linkMemberType is 1, onStreamUpdated in bindRoomCallback ignores all stream add and remove
     * events.
     */
    @Override
    public void onLinkAccepted() {
        ChatManager.getInstance().reset();
        EventBus.getDefault().post(new LinkReqResultEntity(1));
        fragment1.linkMemberType = 1;
    }

    /**
     * Posts result code 2 so subscribers can tell a rejection from the acceptance code 1.
     */
    @Override
    public void onLinkRejected() {
        EventBus.getDefault().post(new LinkReqResultEntity(2));
    }

    @Override
    public void onAudienceEndLink() {
        Logger.info(className, "audicenEndLink linkMemberType = " + fragment1.linkMemberType);
    }

    @Override
    public void onLinkCleanup() {
        fragment1.endLink();

    }

    /**
     * Returns at once if any layout entry exists, so repeated calls never add a second base tile.
     * The own stream fills (0,0)-(mixWidth,mixHeight), which is 270x400 with the defaults.
     */
    public void initMixStream() {
        if (mixStreamInfos.size() != 0) {
            return;
        }
        // playStreamId is derived here, so pushMixStream needs this call before it can send a
        // non-empty layout to the right output id.
        this.playStreamId = "mix-" + this.publishStreamId;
        ZegoMixStreamInfo firstInfo = new ZegoMixStreamInfo();
        firstInfo.streamID = this.publishStreamId;
        firstInfo.contentControl = 0;
        firstInfo.left = 0;
        firstInfo.top = 0;
        firstInfo.right = this.mixWidth;
        firstInfo.bottom = this.mixHeight;
        mixStreamInfos.add(firstInfo);
    }

    /**
     * Waits 800 ms, moves the pager to a neighbouring room, and records the old index in
     * originPosition. It then sends message 666 carrying that index 3000 ms later, and mHandler
     * removes the room from liveListCache and refreshes the list. Any exception is swallowed, and
     * nothing happens while anchorPager or mHandler is null.
     */
    public void scheduleAutoSwitch() {
        try {
            if (anchorPager != null && mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 切到相邻房间，3秒后通知处理当前房间
                        int startIndex = anchorPager.getCurrentItem();
                        // Picks the next item, or the previous one when the current item is the
                        // last. With a cache of 5, index 4 goes to 3 and index 2 goes to 3.
                        int endIndex = (startIndex == LiveConstants.liveListCache.size() - 1) ? startIndex - 1 : startIndex + 1;
                        anchorPager.setCurrentItem(endIndex, true);
                        originPosition = startIndex;

                        // The start index is boxed into msg.obj as an Integer, and case 666
                        // unboxes it again.
                        Message msg = mHandler.obtainMessage(666);
                        msg.what = 666;
                        msg.obj = startIndex;
                        mHandler.sendMessageDelayed(msg, 3000);
                    }
                }, 800);
            }
        } catch (Exception e) { }
    }

    /**
     * Only the value "1" changes an icon: it gets the blind_date_mic_false drawable and a true
     * tag. Any other value, null included, leaves that icon as it was. Each argument is checked on
     * its own, and errors are logged rather than thrown.
     */
    public void updateMicStatus(String mic, String male, String female) {
        try {
            Logger.write("相亲接口", "观众加入房间处理麦克风状态数据：mic_status:" + mic + "---man_mic_status:" + male + "---woman_mic_status:" + female);
            if ("1".equals(mic)) {
                anchorFlagView.setImageResource(R.drawable.blind_date_mic_false);
                anchorFlagView.setTag(true);
            }
            if ("1".equals(male)) {
                boyMicIcon.setImageResource(R.drawable.blind_date_mic_false);
                boyMicIcon.setTag(true);
            }
            if ("1".equals(female)) {
                femaleMicIcon.setImageResource(R.drawable.blind_date_mic_false);
                femaleMicIcon.setTag(true);
            }
        } catch (Exception e) {
            Logger.write("相亲接口", "观众加入房间处理麦克风状态报错：" + e.getMessage());
            Logger.log("???","观众加入房间处理麦克风状态报错："+e.getMessage());
        }
    }

    /**
     * A failure in stopAllLiveStreams is only printed, so callers continue.
     */
    public void resetStreams() {
        try {
            stopAllLiveStreams();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to the main looper, so every delayed runnable and message posted here runs on the UI
     * thread. Case 666 drops a room from the cache, case 1 reports a login failure to the room
     * callback, and case 0 switches to the front camera.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.log("???", "activity_mHandler:" + msg.what);
            switch (msg.what) {
                case 666:
                    // The explicit intValue makes this call remove(int index), which removes by
                    // position. Passing the Integer object would remove by value instead.
                    LiveConstants.liveListCache.remove(((Integer) msg.obj).intValue());
                    refreshLiveList();
                    Logger.log("kkkk", msg.obj);
                    break;
                case 1:
                    try {
                        // The retry paths in loginZegoRoom send message 1 with no obj, which
                        // becomes code 0. The failure path stores the SDK errorCode, which is
                        // parsed back from its string form, so 100 becomes "100" and then 100.
                        int code = msg.obj != null ? Integer.parseInt(msg.obj.toString()) : 0;

                        if (LiveConstants.isAnchor) {
                            // If the callback is still null, the resulting exception is caught and
                            // printed below, and no further retry follows.
                            LiveMsgSender.getInstance().getRoomCallback().onAnchorLoginFailed(code, null);
                        } else {
                            LiveMsgSender.getInstance().getRoomCallback().onAudienceLoginFailed(code, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 0:
                    zegoLiveRoom.setFrontCam(true);
                    break;
            }
        }
    };

    /**
     * Per-role counts of quality reports in bindAudiencePlayerCallbacks (anchor, boy and female
     * streams). Only every twentieth report can be written to the persistent log.
     */
    private int redTimes = 0;
    private int blueTimes = 0;
    private int greenTimes = 0;


    /**
     * Raised on play state 0 and lowered on any other state code in the anchor-side player
     * callback.
     */
    public int playingStreamCount = 0;
    /**
     * True while the startBlindDate request is in flight. linkStart refuses to start while it is
     * set, and both onSuccess and onFail clear it.
     */
    public boolean isPreparingLink = false;


    /**
     * Base tile size for the own stream in the mix. The sub tile is placed to its right, shifted
     * by subOffsetX, and measures subWidth by subHeight.
     */
    public int mixWidth = 270;
    public int mixHeight = 400;
    public int subOffsetX = 0;
    public int subWidth = 270;
    public int subHeight = 400;

    public String defaultMixStreamId = "mix-81071834";


    public RoomFragmentK1 getRoomFragment() { return fragment1; }

    public String getRoomId() {
        return fragment1.getRoomId();
    }

    /**
     * For the anchor, the room id, LiveConstants.roomIdText and the publish stream id are all the
     * encoded user id plus anchorTag, and share info is then fetched. For the audience, the room
     * id comes from the liveListInfo read in initParams. In both cases the Zego room object is
     * then handed to LiveMsgSender.
     */
    public void initRoom() {
        try {
            if (LiveConstants.isAnchor) {
                String encodedUserId = UserIdEncoder.getInstance().encodeUserId(UserSession.getInstance().getUserid()) + anchorTag;
                this.roomId = encodedUserId;
                LiveConstants.roomIdText = encodedUserId;
                this.publishStreamId = encodedUserId;  // 主播的推流ID即房间ID
                fetchShareInfo();
            } else {
                // If liveListInfo is null, the exception is printed and setZegoRoom below is
                // skipped as well.
                this.roomId = LiveConstants.liveListInfo.room_id;
            }
            LiveMsgSender.getInstance().setZegoRoom(this.zegoLiveRoom);
        } catch (Exception e) { e.printStackTrace(); }
    }

    public boolean isPreparingLinkState() { return this.isPreparingLink; }

    /**
     * Adds a sub tile only when streamInfo is non-null and the layout holds just the base entry,
     * so a second call is a no-op. With the defaults (mixWidth 270, subOffsetX 0, subWidth 270,
     * subHeight 400), the tile spans left 270 to right 540 and top 0 to bottom 400. The new layout
     * is then pushed.
     */
    public void addSubStreamToMix(ZegoStreamInfo streamInfo, String subStreamId) {
        ZegoManager.getInstance().getZegoApi();
        if (streamInfo != null && mixStreamInfos.size() == 1) {
            ZegoMixStreamInfo subMixInfo = new ZegoMixStreamInfo();
            subMixInfo.streamID = subStreamId;
            subMixInfo.contentControl = 0;
            subMixInfo.left = mixWidth + subOffsetX;
            subMixInfo.top = 0;
            subMixInfo.right = mixWidth + subOffsetX + subWidth;
            subMixInfo.bottom = subHeight;
            mixStreamInfos.add(subMixInfo);
            pushMixStream();  // 重新推送混流配置
        }
    }


    /**
     * Player callback used on the anchor side. It tracks the number of playing streams and clears
     * the loading indicator of the view the stream belongs to.
     */
    public void bindLivePlayerCallback() {
        zegoLiveRoom.setZegoLivePlayerCallback(new IZegoLivePlayerCallback() {

            @Override
            public void onPlayStateUpdate(int i, String s) {
                Logger.info(className, "onPlayStateUpdate stateCode = " + i + " streamID = " + s);
                // State 0 counts as a stream starting. Every other state code is treated as a stop
                // and lowers the count.
                if (i == 0) {
                    playingStreamCount++;
                } else {
                     playingStreamCount--; }
                // The first tag found in the stream id decides which loading flag to clear:
                // anchorTag clears the boy loading, boyStreamTag clears the girl loading, and
                // femaleStreamPrefix clears the center loading.
                if (s.contains(anchorTag))
                    setBoyLoading(false);
                 else if (s.contains(boyStreamTag))
                    setGirlLoading(false);
                 else if (s.contains(femaleStreamPrefix))
                    setCenterLoading(false);
            }

            @Override
            public void onVideoSizeChangedTo(String s, int width, int height) {
                Logger.log("???","红娘端-真正拿到流画面","onVideoSizeChangedTo："+s+"宽高："+width+"----"+height);
                Logger.write("红娘端-真正拿到流画面","onVideoSizeChangedTo："+s+"宽高："+width+"----"+height);
            }

            @Override
            public void onPlayQualityUpdate(String s, ZegoPlayStreamQuality zegoPlayStreamQuality) {

            }

            @Override
            public void onInviteJoinLiveRequest(int i, String s, String s1, String s2) {
            }

            @Override
            public void onRecvEndJoinLiveCommand(String s, String s1, String s2) {
            }
        });
    }

      /**
       * Passes room messages, user updates and big-room messages to the RoomCallback only if one
       * is set at that moment, with no retry. The online count is stored in
       * LiveConstants.roomUserCount.
       */
      public void bindImCallback() {
          zegoLiveRoom.setZegoIMCallback(new IZegoIMCallback() {

              @Override
              public void onRecvRoomMessage(String roomID, ZegoRoomMessage[] zegoRoomMessages) {
                  LiveMsgSender roomSender = LiveMsgSender.getInstance();
                  if (roomSender.getRoomCallback() != null) {
                      roomSender.getRoomCallback().onRecvRoomMessage(roomID, zegoRoomMessages);
                  }
                  Logger.info(className, "onRecvRoomMessage roomID=" + roomID);
              }
              @Override
              public void onUpdateOnlineCount(String roomId, int i) {
                  Logger.info(className, "onUpdateOnlineCount Count: " + i);
                  LiveConstants.roomUserCount = i;
              }

              @Override
              public void onUserUpdate(ZegoUserState[] zegoUserStates, int i, String s) {
                  LiveMsgSender roomSender = LiveMsgSender.getInstance();
                  if (roomSender.getRoomCallback() != null) {
                      roomSender.getRoomCallback().onUserUpdate(zegoUserStates, i);
                  }
                  Logger.info(className, "onUserUpdate ");
              }

              @Override
              public void onRecvBigRoomMessage(String s, ZegoBigRoomMessage[] zegoRoomMessages) {
                  Logger.info(className, "onRecvBigRoomMessage " + s);
                  LiveMsgSender roomSender = LiveMsgSender.getInstance();
                  if (roomSender.getRoomCallback() != null) {
                      roomSender.getRoomCallback().onRecvBigRoomMessage(s, zegoRoomMessages);
                  }
              }

          });
      }

      /**
       * Anchor-side publisher and device hooks. Publish state 0 goes to handleMicStarted, and any
       * other code goes to handleMicStopped with that code. The update is then forwarded to the
       * room callback in both cases.
       */
      public void bindPublisherCallbacks() {
          zegoLiveRoom.setZegoLivePublisherCallback(new IZegoLivePublisherCallback() {
              @Override
              public void onPublishStateUpdate(int stateCode, String streamId, HashMap<String, Object> streamInfo) {
                  Logger.write(className, "onPublishStateUpdate streamID ="+ streamId + " stateCode ="+stateCode);
                  if (stateCode == 0) {
                      // Local handling runs before the room callback is told, and it runs even
                      // when no callback is set.
                      handleMicStarted(streamId);
                  } else {
                      handleMicStopped(stateCode, streamId);
                  }
                  LiveMsgSender roomSender = LiveMsgSender.getInstance();
                  if (roomSender.getRoomCallback() != null) {
                      roomSender.getRoomCallback().onPublishStateUpdate(stateCode, streamId, streamInfo);
                  }
              }
              @Override
              public void onJoinLiveRequest(int i, String s, String s1, String s2) {
                  Logger.debug(className, "onJoinLiveRequest seq| "+i+" fromUserID|"+s+" fromUserName|"+s1+" roomID|"+s2);
                  // Join requests are handled locally with the SDK's sequence, user id, user name
                  // and room id.
                  handleJoinLiveRequest(i, s, s1, s2);
              }

              @Override
              public void onCaptureVideoSizeChangedTo(int i, int i1) {
                  Logger.debug(className, "onCaptureVideoSizeChangedTo width| "+i+"|height|"+i1);
              }

              @Override
              public void onCaptureAudioFirstFrame() {
              }

              @Override
              public void onCaptureVideoFirstFrame() {
              }

              @Override
              public void onPublishQualityUpdate(String s, ZegoPublishStreamQuality zegoPublishStreamQuality) {
              }
          });
          zegoLiveRoom.setZegoDeviceEventCallback(new IZegoDeviceEventCallback() {
              @Override
              public void onDeviceError(String s, int i) {
                  Logger.log("???","deviceName:"+s+"---"+i);
                  Logger.write("相亲接口", "红娘设备:" + s + "---错误码：" + i);
              }
          });
      }

      /**
       * Room role 1 is used for the host and 2 for the audience. Success and failure are reported
       * to the RoomCallback. When that callback is missing, the anchor and audience-with-streams
       * paths retry once after 2000 ms and then fall back to mHandler message 1. The other paths
       * send message 1 after 800 ms.
       */
      public void loginZegoRoom(final boolean asHost) {
          // Room configuration is applied before loginRoom so that it covers this login.
          zegoLiveRoom.setRoomConfig(false, true);
          int roleType = asHost ? 1 : 2;
          Logger.info(className, "setZegoLoginRoom mRoomID = " + roomId);

          zegoLiveRoom.loginRoom(roomId, roleType, new IZegoLoginCompletionCallback() {
              @Override
              public void onLoginCompletion(int errorCode, ZegoStreamInfo[] streams) {
                  Logger.write(className,"登陆Zego房间errorCode:"+errorCode);
                  Logger.info(className, "loginRoom errorCode = " + errorCode);
                  if (errorCode == 0) {  //登陆成功
                      if (asHost) {
                          // onLiveStart runs before the callback is told, whether or not a
                          // callback is set.
                          onLiveStart();
                          if (LiveMsgSender.getInstance().getRoomCallback() != null) {
                              LiveMsgSender.getInstance().getRoomCallback().onAnchorLoginSuccess(errorCode, streams);
                          } else {
                              // 回调尚未就绪，2秒后重试
                              mHandler.postDelayed(new Runnable() {
                                  @Override
                                  public void run() {
                                      RoomCallback roomCallback = LiveMsgSender.getInstance().getRoomCallback();
                                      if (roomCallback != null) {
                                          roomCallback.onAnchorLoginSuccess(errorCode, streams);
                                      } else {
                                          // Message 1 with no obj makes the handler report an
                                          // anchor login failure with code 0.
                                          mHandler.sendEmptyMessageDelayed(1, 1000);
                                          Logger.write(className, "红娘端-延迟2S后zego回调还是为null");
                                      }
                                  }
                              }, 2000);
                          }

                      } else {
                          RoomCallback roomCallback = LiveMsgSender.getInstance().getRoomCallback();
                          // For an audience member joining a room that already has streams,
                          // onStreamsAdded starts playing them before and regardless of the
                          // callback check.
                          if (streams != null && streams.length > 0) {  //房间已有流
                              onStreamsAdded(streams, roomId);
                              if (roomCallback != null) {
                                  roomCallback.onAudienceLoginSuccess(errorCode, streams);
                              } else {
                                  Logger.log("???","loginRoom延迟2s");
                                  Logger.write("拉流","onLoginCompletion延迟2s");
                                  mHandler.postDelayed(new Runnable() {
                                      @Override
                                      public void run() {
                                          RoomCallback roomCallback = LiveMsgSender.getInstance().getRoomCallback();
                                          if (roomCallback != null) {
                                              Logger.log("???","loginRoom延迟2s回调正常");
                                              roomCallback.onAudienceLoginSuccess(errorCode, streams);
                                          } else {
                                              mHandler.sendEmptyMessageDelayed(1, 1000);
                                              Logger.write(className, "观众端-延迟2S后zego回调还是为null");
                                              Logger.log("???","loginRoom延迟2s回调还是为null");
                                          }
                                      }
                                  }, 2000);
                              }
                          } else {   //房间没有流，直接回调
                              if (roomCallback != null) {
                                  roomCallback.onAudienceLoginSuccess(errorCode, streams);
                              } else {
                                  // No streams and no callback: after 800 ms the handler reports
                                  // an audience login failure with code 0.
                                  mHandler.sendEmptyMessageDelayed(1, 800);
                              }
                          }
                      }
                  } else {  // 登陆失败
                      // Local failure handling runs first. Then the role-specific failure is
                      // reported directly or, without a callback, through message 1 carrying
                      // errorCode after 800 ms.
                      onLoginFailed(errorCode);
                      if (LiveMsgSender.getInstance().getRoomCallback() != null) {
                          if (asHost) {
                              LiveMsgSender.getInstance().getRoomCallback().onAnchorLoginFailed(errorCode, streams);
                          } else {
                              LiveMsgSender.getInstance().getRoomCallback().onAudienceLoginFailed(errorCode, streams);
                          }
                      } else {
                          Message msg = new Message();
                          msg.obj = errorCode;
                          msg.what = 1;
                          mHandler.sendMessageDelayed(msg, 800);
                      }
                  }
              }
          });
          // The quick-play stream ids are only logged here, one line each, and only for the
          // audience.
          if (!asHost) {
              if (quickPlayStreams != null && quickPlayStreams.size() > 0) {
                  Iterator iterator = quickPlayStreams.iterator();
                  while (iterator.hasNext())
                      Logger.verbose("SingleAnchorPlayA", "Quick play: " + (String) iterator.next());
              }
          }
      }

      /**
       * Audience-side player callback. State 0 counts the stream as playing, and any other state
       * removes it through onStreamRemoved. Size changes are passed on for layout.
       */
      public void bindAudiencePlayerCallbacks() {
          zegoLiveRoom.setZegoLivePlayerCallback(new IZegoLivePlayerCallback() {
              @Override
              public void onPlayStateUpdate(int stateCode, String streamID) {
                  Logger.log("???","onPlayStateUpdate stateCode = " + stateCode + " streamID = " + streamID);
                  if (stateCode == 0) {
                      incrementStreamCount(streamID);
                  } else {
                      Logger.write(className,"setZegoPlayCallback onPlayStateUpdate stateCode = " + stateCode + "failed streamID = " + streamID);
                      onStreamRemoved(stateCode, streamID);
                  }
              }
              @Override
              public void onVideoSizeChangedTo(String streamID, int width, int height) {
                  Logger.info(className, "onVideoSizeChangedTo streamID|" + streamID + "|width|" + width + "|height|" + height);
                  onVideoSizeChanged(streamID, width, height);
              }

              // Each report is matched to anchor, boy or female by the tag in the stream id, and
              // reports whose id has none of these tags are ignored. Every matching report is
              // logged, and that role's counter goes up.
              @Override
              public void onPlayQualityUpdate(String s, ZegoPlayStreamQuality zegoPlayStreamQuality) {
                  if (!TextUtils.isEmpty(s)) {
                      if (s.contains(anchorTag)){
                          Logger.log("??????","红娘流质量："+s+"---质量(3为最差):"+zegoPlayStreamQuality.quality+"---语音延时:"+zegoPlayStreamQuality.delay+"---视频卡顿次数:"+zegoPlayStreamQuality.videoBreakRate+"--端到端延迟："+zegoPlayStreamQuality.peerToPeerDelay+"---设备到 ZEGO Server 的往返延时（ms）:"+zegoPlayStreamQuality.rtt+"---端到端丢包率(0~255):"+zegoPlayStreamQuality.peerToPeerPktLostRate);
                          redTimes++;
                          // The check passes at 20, 40, 60 and so on. A report is written only
                          // when quality is above 1, packet loss is above 5 or rtt is above 100
                          // ms. At count 40 with rtt 150 it is written. At count 39, or at 40 with
                          // all values good, it is not.
                          if (redTimes >=20 && redTimes % 20 == 0) { //次数太多，隔一段时间再上传
                              if (zegoPlayStreamQuality.quality > 1 || zegoPlayStreamQuality.peerToPeerPktLostRate > 5 || zegoPlayStreamQuality.rtt > 100){
                                  Logger.write(className,"红娘流质量："+s+"---质量(3为最差):"+zegoPlayStreamQuality.quality+"---语音延时:"+zegoPlayStreamQuality.delay+"---视频卡顿次数:"+zegoPlayStreamQuality.videoBreakRate+"--端到端延迟："+zegoPlayStreamQuality.peerToPeerDelay+"---设备到 ZEGO Server 的往返延时（ms）:"+zegoPlayStreamQuality.rtt+"---端到端丢包率(0~255):"+zegoPlayStreamQuality.peerToPeerPktLostRate);
                              }
                          }
                      } else if (s.contains(boyStreamTag)){
                          Logger.log("??????","男用户流质量："+s+"---质量(3为最差):"+zegoPlayStreamQuality.quality+"---语音延时:"+zegoPlayStreamQuality.delay+"---视频卡顿次数:"+zegoPlayStreamQuality.videoBreakRate+"--端到端延迟："+zegoPlayStreamQuality.peerToPeerDelay+"---设备到 ZEGO Server 的往返延时（ms）:"+zegoPlayStreamQuality.rtt+"---端到端丢包率(0~255):"+zegoPlayStreamQuality.peerToPeerPktLostRate);
                          blueTimes++;
                          if (blueTimes >=20 && blueTimes % 20 == 0) { //次数太多，隔一段时间再上传
                              if (zegoPlayStreamQuality.quality > 1 || zegoPlayStreamQuality.peerToPeerPktLostRate > 5 || zegoPlayStreamQuality.rtt > 100){
                                  Logger.write(className,"男用户流质量："+s+"---质量(3为最差):"+zegoPlayStreamQuality.quality+"---语音延时:"+zegoPlayStreamQuality.delay+"---视频卡顿次数:"+zegoPlayStreamQuality.videoBreakRate+"--端到端延迟："+zegoPlayStreamQuality.peerToPeerDelay+"---设备到 ZEGO Server 的往返延时（ms）:"+zegoPlayStreamQuality.rtt+"---端到端丢包率(0~255):"+zegoPlayStreamQuality.peerToPeerPktLostRate);
                              }
                          }
                      }else if (s.contains(femaleStreamPrefix)){
                          Logger.log("??????","女嘉宾流质量："+s+"---质量(3为最差):"+zegoPlayStreamQuality.quality+"---语音延时:"+zegoPlayStreamQuality.delay+"---视频卡顿次数:"+zegoPlayStreamQuality.videoBreakRate+"--端到端延迟："+zegoPlayStreamQuality.peerToPeerDelay+"---设备到 ZEGO Server 的往返延时（ms）:"+zegoPlayStreamQuality.rtt+"---端到端丢包率(0~255):"+zegoPlayStreamQuality.peerToPeerPktLostRate);
                          greenTimes++;
                          if (greenTimes >=20 && greenTimes % 20 == 0) { //次数太多，隔一段时间再上传
                              if (zegoPlayStreamQuality.quality > 1 || zegoPlayStreamQuality.peerToPeerPktLostRate > 5 || zegoPlayStreamQuality.rtt > 100){
                                  Logger.write(className,"女嘉宾流质量："+s+"---质量(3为最差):"+zegoPlayStreamQuality.quality+"---语音延时:"+zegoPlayStreamQuality.delay+"---视频卡顿次数:"+zegoPlayStreamQuality.videoBreakRate+"--端到端延迟："+zegoPlayStreamQuality.peerToPeerDelay+"---设备到 ZEGO Server 的往返延时（ms）:"+zegoPlayStreamQuality.rtt+"---端到端丢包率(0~255):"+zegoPlayStreamQuality.peerToPeerPktLostRate);
                              }
                          }
                      }
                  }
              }

              @Override
              public void onInviteJoinLiveRequest(int i, String s, String s1, String s2) {
                  Logger.info(className, "onInviteJoinLiveRequest");
              }

              @Override
              public void onRecvEndJoinLiveCommand(String s, String s1, String s2) {
                  Logger.info(className, "onRecvEndJoinLiveCommand");
              }
          });
          // Audience device errors are logged and also sent as an analytics event with the device
          // name and code.
          zegoLiveRoom.setZegoDeviceEventCallback(new IZegoDeviceEventCallback() {
              @Override
              public void onDeviceError(String s, int i) {
                  Logger.log("???","deviceName:"+s+"---"+i);
                  Logger.write("相亲接口", "观众设备:" + s + "---错误码：" + i);
                  UmengEventTracker.getInstance().trackEventMessage(UmengEventTracker.blindDeviceError, "相亲：deviceName："+s+"---errorCode:"+i);
              }
          });
      }

    /**
     * Disconnect, kick-out, reconnect and temporary-break events are forwarded only while a room
     * callback is set. Stream updates and custom commands are handled here.
     */
    public void bindRoomCallback() {
        zegoLiveRoom.setZegoRoomCallback(new IZegoRoomCallback() {
            @Override
            public void onTokenWillExpired(String s, int i) {
            }

            @Override
            public void onDisconnect(int i, String s) {
                if (LiveMsgSender.getInstance().getRoomCallback() != null) {
                    LiveMsgSender.getInstance().getRoomCallback().onDisconnect(i, s);
                }
            }

            @Override
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] zegoStreamInfos, String s) {
                Logger.info(className, "onStreamExtraInfoUpdated");
            }

            @Override
            public void onRoomInfoUpdated(ZegoRoomInfo zegoRoomInfo, String s) {
            }

            @Override
            public void onKickOut(int i, String s, String s1) {
                if (LiveMsgSender.getInstance().getRoomCallback() != null) {
                    LiveMsgSender.getInstance().getRoomCallback().onKickOut(i, s);
                }
            }

            // 新流信息回调
            @Override
            public void onStreamUpdated(int type, ZegoStreamInfo[] streams, String s) {
                // Type 2001 adds streams and 2002 removes them. Other types, and null or empty
                // arrays, are ignored.
                if (streams != null && streams.length > 0) {
                    for (int i = 0; i < streams.length; ++i) {
                        String streamText = "|" + streams[i].streamID;
                    }
                    // After onLinkAccepted sets linkMemberType to 1, stream changes from the room
                    // are no longer applied here.
                    if(fragment1.linkMemberType == 1){
                        return;
                    }
                    switch (type) {
                        case 2001:  // 新增流
                            onStreamsAdded(streams, s);
                            break;
                        case 2002:  // 删除流
                            onStreamsRemoved(streams, s);
                            break;
                    }
                }
            }

            @Override
            public void onRecvCustomCommand(String fromUserID, String fromUserName, String wishJson, String roomId) {
                Logger.log("?????",fromUserID+"-----"+roomId+"----"+wishJson);
                Logger.write(className, "ZeGo接收服务器指定信令数据："+fromUserID+"-----"+roomId+"----"+wishJson);
                try {
                    if (gson == null) {
                        gson = new Gson();
                    }
                    RecvCustomCommandBean recvCustomCommandBean = gson.fromJson(wishJson, RecvCustomCommandBean.class);
                    if (recvCustomCommandBean != null) {
                        String ext = recvCustomCommandBean.getExt();
                        if (!TextUtils.isEmpty(roomId) && roomId.equals(recvCustomCommandBean.getRoom_id())) {
                            if ("wish_svg".equals(ext)) {
                                String svgUrl = recvCustomCommandBean.getSvg_url();
                                if (!TextUtils.isEmpty(svgUrl)) {
                                    // A URL that does not start with "http" is first passed
                                    // through CryptoUtil.decrypt with the application token and
                                    // channel config.
                                    if (!svgUrl.startsWith("http")) {
                                        svgUrl = CryptoUtil.decrypt(svgUrl, MiChatApplication.token, ChannelConfig.instance);
                                    }
                                    // The cache lookup uses the part after the last '/', looked up
                                    // under FileUtil.cacheDir. showGift is called with type "2"
                                    // when the file exists and also when it does not.
                                    boolean isExists = FileUtil.isExists(FileUtil.cacheDir + svgUrl.substring(svgUrl.lastIndexOf("/") + 1));
                                    String userId = UserSession.getInstance().getUserid();
                                    if (isExists) {
                                        fragment1.showGift(userId, svgUrl, "2", null);
                                    } else if (!TextUtils.isEmpty(svgUrl)) {
                                        fragment1.showGift(userId, svgUrl, "2", null);
                                    }
                                }
                            }else  if ("system_msg".equals(ext)) {
                                // With a non-empty userid_arr, the message is sent once for each
                                // entry equal to the current user, so a duplicated id sends it
                                // twice. With a missing or empty list, it is sent for every
                                // receiver.
                                if (recvCustomCommandBean.getUserid_arr() != null && recvCustomCommandBean.getUserid_arr().size() != 0) {
                                    for (String userId : recvCustomCommandBean.getUserid_arr()) {
                                        if (!TextUtils.isEmpty(userId) && userId.equals(UserSession.getInstance().getUserid())) {
                                            ChatManager.getInstance().sendSystemMessage(recvCustomCommandBean.getSys_msg());
                                        }
                                    }
                                } else {
                                    ChatManager.getInstance().sendSystemMessage(recvCustomCommandBean.getSys_msg());
                                }
                            } else if ("invite_change".equals(ext)) {
                                // Acts only when isOldLogic is false and the command names the
                                // current user.
                                if (!BaseLiveActivityK1.isOldLogic) {
                                    String change_userid = recvCustomCommandBean.getUser_id();
                                    if (UserSession.getInstance().getUserid().equals(change_userid)) {
                                        showMicTimeOutDialog(recvCustomCommandBean);
                                    }
                                }
                            } else if ("love_success".equals(ext) ) {
                                 // Needs both guest ids to be known, and the command must go from
                                 // the male guest to the female guest in that direction, so a
                                 // reversed pair is ignored. Only the anchor also gets the system
                                 // tip.
                                 if (!TextUtils.isEmpty(BaseLiveActivityK1.maleUserId) && !TextUtils.isEmpty(BaseLiveActivityK1.femaleUserId)) {
                                    String fromUserid = recvCustomCommandBean.getFrom_userid();
                                    String toUserid = recvCustomCommandBean.getTo_userid();
                                    if (BaseLiveActivityK1.maleUserId.equals(fromUserid) && BaseLiveActivityK1.femaleUserId.equals(toUserid)) {
                                        approachView.show(getAnchorName(), getAnchorHeadTag(), getGirlName(), getGirlHeadTag());
                                        if (LiveConstants.isAnchor) {
                                            fragment1.addSystemTip(  "恭喜男嘉宾 " + getAnchorName() + " 与女嘉宾 " + getGirlName() + " 加好友成功", 4096);
                                        }
                                    }
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    Logger.log("?????", e.getMessage());
                    Logger.write("相亲接口", "ZeGo接收服务器指定信令报错：" + e.getMessage());
                }
            }

            @Override
            public void onReconnect(int i, String s) {
                if (LiveMsgSender.getInstance().getRoomCallback() != null) {
                    LiveMsgSender.getInstance().getRoomCallback().onReconnect(i, s);
                }
            }

            @Override
            public void onNetworkQuality(String s, int i, int i1) {

            }

            @Override
            public void onTempBroken(int i, String s) {
                if (LiveMsgSender.getInstance().getRoomCallback() != null) {
                    LiveMsgSender.getInstance().getRoomCallback().onTempBroken(i, s);
                }
            }
        });
    }

    /**
     * When needsCloudRoom(true) is true, the cloud room is started with the room's video_url and
     * no Zego callbacks are set. Otherwise login is started and the room and IM callbacks are
     * bound. The anchor also gets publisher and anchor-player callbacks, while the audience gets
     * the audience-player callback.
     */
    public void startRoomSession() {
        if (LiveRoomManager.getInstance().needsCloudRoom(true))   // 不使用即构房间
            LiveRoomManager.getInstance().startCloudRoom(fragment1, this, avatarLayout, cloudVideoView, LiveConstants.liveListInfo.video_url);
        else {  // 使用即构房间
            loginZegoRoom(LiveConstants.isAnchor);
            bindRoomCallback();
            bindImCallback();
            if (LiveConstants.isAnchor) {
                bindPublisherCallbacks();
                bindLivePlayerCallback();

            } else
                bindAudiencePlayerCallbacks();
        }
    }

    /**
     * Stops the SDK stream first, then marks the view as free for reuse.
     */
    public void stopPlayingView(ViewLive layout, String streamid) {

        zegoLiveRoom.stopPlayingStream(streamid);
        layout.setFree();
    }

    /**
     * Ignored for anchors and when the cache holds one room or fewer. Per-room UI is cleared
     * (delay timer, gift animation, approach view, danmaku, ranks and mics) and the fragment gets
     * the new room info. Streams are then stopped, and roomId must be updated before
     * startRoomSession, because loginZegoRoom reads it. Logging out first keeps the old room's
     * events out of the new session.
     */
    @Override
    public void switchRoom(int index) {
        Logger.info(className,"switchRoom index = " + index );
        if(LiveConstants.isAnchor || LiveConstants.liveListCache.size()<= 1){
            return;
        }
        // The delay timer is stopped only when a delay time is set.
        if(boyLiveView != null&& boyLiveView.getDelay_time() != 0){
            boyLiveView.stopDelayTimer();
        }
        this.resetStatusViews();
        if(this.giftRootLayout != null){
            giftRootLayout.clearAnimation();
            giftRootLayout.stopAnimation();
            if(giftRootLayout.getVisibility() == View.VISIBLE){
                giftRootLayout.setVisibility(View.GONE);
            }
        }
        if(approachView != null){
            approachView.hide();
        }

        if(danmakuView != null)
            danmakuView.clearDanmakusOnScreen();

        this.clearRankViews();
        this.resetAllMics();

        this.showLiveLayout();
        if(this.bottomBar.getVisibility() == View.VISIBLE){
            this.bottomBar.setVisibility(View.GONE);
        }
        fragment1.switchLiveInfo(LiveConstants.liveListCache.get(index));
        stopAllLiveStreams();

        roomId = LiveConstants.liveListCache.get(index).room_id;
        zegoLiveRoom.logoutRoom();
        startRoomSession();
        LiveRoomManager.getInstance().onRoomSwitched();
    }

    public void relayMessage(String streamId) {
        handleRelayMessage(streamId);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        onConfigChanged(configuration);
    }

    /**
     * Back is always consumed. With isBeautyHidden set, the panel is closed. Otherwise, with
     * isDanmakuOn set, a wait toast is shown. Otherwise the room is exited. All other keys go to
     * the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isBeautyHidden) {
                fragment1.closePanel();
            } else {
                if (isDanmakuOn)
                    ToastUtil2.show("开播中，请稍候...");
                else
                    fragment1.exitRoom(true);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Umeng页面追踪
    @Override
    public void onPause() {
        Logger.info(className,"onPause");
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        super.onPause();
    }
    // Umeng页面追踪
    @Override
    public void onResume() {
        Logger.info(className,"onResume");
        MobclickAgent.onPageStart(getClass().getSimpleName());
        // The application keeps a weak reference to the active activity, so it does not keep this
        // screen alive. The reference is replaced unless it already points to a live
        // ZegoLiveActivityK1.
        WeakReference<Activity> activityRef = MiChatApplication.getInstance().getActivityRef();
        if (activityRef == null || activityRef.get() == null || !(activityRef.get() instanceof ZegoLiveActivityK1)) {
            WeakReference<Activity> activity = new WeakReference<>(this);
            MiChatApplication.getInstance().setActivityRef(activity);
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        Logger.info(className,"onStop");
        super.onStop();
    }

     /**
      * initRoom must run before startRoomSession, because login uses the roomId and publish stream
      * id set there.
      */
     @Override
     public void doBusiness(Bundle savedInstanceState) {
         super.doBusiness(savedInstanceState);
         Logger.info(className,"doBusiness");
         initRoom();
         startRoomSession();
     }

     @Override
     public void linkStart() {
         super.linkStart();
         // Refused while a request is pending, or when the anchorMicLinked or femaleOnMic flag is
         // already set.
         if ( isPreparingLink || BaseLiveActivityK1.anchorMicLinked || BaseLiveActivityK1.femaleOnMic) {
             Logger.write("相亲接口","linkStart被打回：isPrepareLink__"+isPreparingLink+"----isUser__"+BaseLiveActivityK1.anchorMicLinked+BaseLiveActivityK1.femaleOnMic);
             return;
         }

         isPreparingLink = true;
         String streamType;
         int micRole;
         ViewLive targetView;
         String currentStreamId;
         String userSex = UserSession.getInstance().getUserSex();
         // User sex "1" goes on mic as the male guest in girlLiveView with the boy stream tag. Any
         // other value goes on as the female guest in femaleGuestView. The stream id is stored in
         // maleStreamId or femaleStreamId before the request, so onFail can clear it.
         if ("1".equals(userSex)) {
             streamType = "1";//男嘉宾
             micRole = BaseLiveActivityK1.BOY_MIC;
             setGirlLoading(true);
             targetView = girlLiveView;
             currentStreamId =UserIdEncoder.getInstance().encodeUserId(UserSession.getInstance().getUserid())+ boyStreamTag;
             maleStreamId = currentStreamId;
         } else {
             streamType = "2";//女嘉宾
             micRole = BaseLiveActivityK1.FEMALE_GUEST_ROLE;
             setCenterLoading(true);
             targetView = femaleGuestView;
             currentStreamId = UserIdEncoder.getInstance().encodeUserId(UserSession.getInstance().getUserid())+ femaleStreamPrefix;
             femaleStreamId = currentStreamId;
         }

         // Final copies of the chosen values for use inside the HTTP callback.
         String role = streamType;
         final int front_mic_type = micRole;
         final String streamId  = currentStreamId;
         final ViewLive streamView = targetView;
         BlindDateHttpApi.getInstance().startBlindDate(fragment1.getRoomId(), fragment1.getAnchorUserId(), currentStreamId, role, new HttpCallback<StartBlindDateBean>() {
             @Override
             public void onSuccess(StartBlindDateBean data) {
                 // Only errno 0 counts as success. A null body or any other errno only sends a
                 // failure analytics event, and the flag is still cleared after the branch.
                 if (data != null && data.getErrno() == 0) {
                     if ("1".equals(UserSession.getInstance().getUserSex())) {  //男嘉宾上麦
                         boyStatusIcon.setVisibility(View.VISIBLE);
                         if ("1".equals(fragment1.micApplyState)) {
                             fragment1.cancelMicApply();
                             fragment1.micApplyState = "0";
                             fifteenthNameTextView.setText(fragment1.micApplyText);
                             anchorActionButton.setText("上麦相亲");
                         }
                         // The animating check reads isOldLogic before it is updated from the
                         // response on the next line, where is_old_logic 1 makes it true.
                         if (BaseLiveActivityK1.isOldLogic && UserSession.getInstance().isAutoRenewMic()) {
                             BaseLiveActivityK1.animating = true;
                         }
                         BaseLiveActivityK1.isOldLogic = data.getData().getIs_old_logic() == 1;  //1表示是旧功能
                     } else {
                         avatarIcon2.setVisibility(View.VISIBLE);
                         ivGiftGirl.setImageResource(R.drawable.blind_beauty_icon);
                         initFaceBeauty();
                     }
                     // Setting anchorMicLinked or femaleOnMic here makes later linkStart calls
                     // return early.
                     if(role.equals("1"))  {
                         anchorSlotLayout.setVisibility(View.GONE);
                         ivGiftUser.setVisibility(View.GONE);
                         BaseLiveActivityK1.anchorMicLinked = true;
                     } else {
                         femaleStageLayout.setVisibility(View.GONE);
                         BaseLiveActivityK1.femaleOnMic = true;
                     }

                     // Both the countdown and currentRoundId take link_time from the response.
                     countdownSeconds = data.getData().getLink_time();
                     currentRoundId = data.getData().getLink_time();
                     setPagingEnabled(true);
                     StartBlindDateBean.DataBean  resultData = data.getData();
                     fragment1.updateBalance(resultData.getBalance());
                     if (LiveConstants.liveListInfo.is_on_mic) {
                         // When the room info still marks is_on_mic, the flag is cleared first, so
                         // this pause happens only once for that info object. A background thread
                         // releases the latch after 500 ms, and await gives up after 1000 ms
                         // either way, so this step waits about one second at most.
                         CountDownLatch latch = new CountDownLatch(1);
                         LiveConstants.liveListInfo.is_on_mic = false;
                         new Thread(new Runnable() {
                             @Override
                             public void run() {
                                 try {
                                     Thread.sleep(500);
                                 } catch (InterruptedException e) {
                                     e.printStackTrace();
                                 }
                                 latch.countDown();
                             }
                         }).start();
                         try {
                             latch.await(1000, TimeUnit.MILLISECONDS);//最多等待1s
                         } catch (InterruptedException e) {
                             e.printStackTrace();
                         }
                     }
                     int anachorOrder = resultData.getAnchor_friend();
                     int girlOrder = resultData.getGuest_friend();
                     // With age "25" and area "A" the text is "25岁 | A". With only an area it is
                     // "A". With neither it stays empty.
                     String area = "";
                     String tempAge = UserSession.getInstance().getAge();
                     String tempArea =  UserSession.getInstance().getArea();
                     if (!TextUtils.isEmpty(tempAge)) {
                         area =  tempAge + "岁";
                         if (!TextUtils.isEmpty(tempArea)) {
                             area +=  " | " + tempArea;
                         }
                     } else if (!TextUtils.isEmpty(tempArea)) {
                         area = tempArea;
                     }
                     // Sends the match details to the room before the local seat is filled and the
                     // countdown starts.
                     LiveMsgSender.getInstance().sendBlindDateMatchMessage(area, role, anachorOrder, girlOrder, countdownSeconds, resultData.getDelay_time());
                     initBlindInfo(front_mic_type, UserSession.getInstance().getUserid(),
                             UserSession.getInstance().getSelfHeadpho(),
                             UserSession.getInstance().getRealName(),
                             area, UserSession.getInstance().getUserSex(), anachorOrder, girlOrder);
                     fragment1.startCountdown(countdownSeconds);
                     if (role.equals("1")) setGirlLoading(false);
                     else setCenterLoading(false);
                     // reward_hold_time is passed as the stage type when publishing the second
                     // stream into the chosen view.
                     int stageType = data.getData().getReward_hold_time();
                     startSecondaryPublish(streamId, streamView, stageType);
                     LiveDialogHelper.sendTwoHeartType3(UserSession.getInstance().getUserid(), getRoomId(), streamId);
                     LiveConstants.guestRoleTime = System.currentTimeMillis();
                     LiveConstants.timeE = System.currentTimeMillis();
                     UmengEventTracker.getInstance().trackEventMessage(UmengEventTracker.blindAudienceAgreeMic,"");
                 } else {
                     UmengEventTracker.getInstance().trackEventMessage(UmengEventTracker.blindAudienceAgreeMicFailed,
                             data != null ? "error:"+data.getErrno()+"---message:"+data.getConteng() : "error:null");
                 }
                 isPreparingLink = false;
             }

                 @Override
                 public void onFail(int errCode, String msg) {
                     setPagingEnabled(false);
                     isPreparingLink = false;
                     UmengEventTracker.getInstance().trackEventMessage(UmengEventTracker.blindAudienceAgreeMicFailed,"error:"+errCode+"---message:"+msg);
                     if (role.equals("1")) {
                         setGirlLoading(false);
                         maleStreamId = "";
                     } else {
                         setCenterLoading(false);
                         femaleStreamId = "";
                     }
                     LiveListInfo liveListInfo = LiveConstants.liveListInfo;
                     if (liveListInfo != null && !TextUtils.isEmpty(liveListInfo.type) && "2".equals(LiveConstants.liveListInfo.type)) {
                         ToastUtil2.show(msg + "，专属房间无法围观");
                         fragment1.exitRoom(true);
                     }
                 }
             });
     }

    @Override
    public void initParams(Bundle bundle) {
        // Runs only on a fresh start, since with a saved-state bundle nothing is read from the
        // intent.
        if (bundle == null) {
            Intent intent = getIntent();
            LiveConstants.liveListInfo = (LiveListInfo) intent.getParcelableExtra("LiveListInfo");
            String startStatusExtra = intent.getStringExtra("start_status");
            if (!TextUtils.isEmpty(startStatusExtra)) {
                startStatus = startStatusExtra;
            }
            // 观众端只把当前房间加入列表一次
            if (!LiveConstants.isAnchor && !isListAdded) {
                LiveConstants.liveListCache.add(LiveConstants.liveListInfo);
                isListAdded = true;
            }
        }
    }

    /**
     * Each override from here to the end has an empty body, so these base hooks do nothing in this
     * activity. Because onBackPressed is empty, back handling happens only in onKeyDown.
     */
    @Override
    public void resetLinkViews() {}

    @Override
    public void playStreamInView(ViewLive live, String streamId) {}

    @Override
    public void startPreview() {}

    @Override
    public void stopPreview() {}

    @Override
    public void onAnchorLeave() {}

    @Override
    public void onBackPressed() {}

    @Override
    public void onGuestLeave() {}
}

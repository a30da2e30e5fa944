/*
 * Holds shared live-room state as static fields of one class: key strings, numeric message and
 * state codes, the reasons a video chat can be closed, cached room models, counters, timestamps
 * and flags. Nothing here resets them, so a value written by one screen stays visible to every
 * other reader in the process until it is overwritten. Only currentLiveState and flagG are
 * volatile. The rest give no cross-thread visibility guarantee, so a write from a background
 * thread may not be seen at once on another thread.
 */
package com.mm.michat.liveroom.constants;

import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.liveroom.model.AnchorCreateRoomInfo;
import com.mm.michat.liveroom.model.LiveCoverData;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveMemberJoin;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveConstants {

    /**
     * 直播
     */

    public static String liveModeKey       = "liveMode";           //直播间 模式


    public static String roomIdText    = "";
    public static String emptyText      = "";

    /**
     * Role key strings are not final, unlike the codes below, so assigning them changes the value
     * for every reader.
     */
    public static String masterRoleKey      = "liveMaster";
    public static String guestRoleKey       = "liveGuest";


    /**
     * Message codes run in steps of one from 4096 to 4113.
     */
    public static final int MSG_CODE_4096 = 4096;

    public static final int MSG_CODE_4097 = 4097;

    public static final int MSG_CODE_4098 = 4098;

    public static final int MSG_CODE_4099 = 4099;

    public static final int MSG_CODE_4100 = 4100;
    public static final int MSG_CODE_4101 = 4101;
    public static final int MSG_CODE_4102 = 4102;
    public static final int MSG_CODE_4103 = 4103;

    public static final int MSG_CODE_4104 = 4104;
    public static final int MSG_CODE_4105 = 4105;
    public static final int MSG_CODE_4106 = 4106;
    public static final int MSG_CODE_4107 = 4107;

    public static final int MSG_CODE_4108 = 4108;
    public static final int MSG_CODE_4109 = 4109;
    public static final int MSG_CODE_4110 = 4110;
    public static final int MSG_CODE_4111 = 4111;

    public static final int MSG_CODE_4112 = 4112;
    public static final int MSG_CODE_4113 = 4113;

    /**
     * Five further codes, 10000 through 10004.
     */
    public static final int CODE_10000 = 10000;
    public static final int CODE_10001 = 10001;
    public static final int CODE_10002 = 10002;
    public static final int CODE_10003 = 10003;
    public static final int CODE_10004 = 10004;

    /**
     * Both maps are declared without a value, so they are null until some code assigns a map; use
     * before that throws NullPointerException.
     */
    public static HashMap<String, Long> recordTimeMap;
    public static HashMap<String, Long> cacheTimeMap;


    /**
     * Close reasons; the take-two broadcast receiver, for example, passes FORCE.
     */
    public static enum ENUM_LIVE_TAKE_TWO_CLOSE_TYPE{
        NORMAL, // 正常关闭
        LIVE,
        FORCE,  // 强制关闭
        FROCE_OFFLINE,
        BACKGROUND,
        RESET_GUIDE,//重置引导
        REPORT_ENTRY_ROOM_ERROR,
        REPORDROOMIDFAILED,
        MAKECALL


    }


    public static  int roomCount = 0;
    /**
     * Of the five model fields here, only coverData starts with an instance; shareInfo,
     * anchorRoomInfo, liveListInfo and memberJoinInfo start null.
     */
    public static ShareInfo shareInfo;
    public static AnchorCreateRoomInfo anchorRoomInfo;
    public static LiveListInfo liveListInfo;
    public static LiveMemberJoin memberJoinInfo;
    public static LiveCoverData coverData = new LiveCoverData();


    public static long lastUpdateTime= 0;
    public static boolean flagF = false;
    public static String textF;
    public static int levelK = 1;
    public static int levelJ = 1;
    public static long guestRoleTime = 0;
    public static boolean flagE = false;
    public static long timeE = 0;
    public static long timeF = 0;
    /**
     * Timing values are mutable ints rather than constants, so a change to one applies to every
     * later reader.
     */
    public static int reconnectDelayMs     = 1500;
    public static int heartbeatTimeoutMs   = 300000;

    public static int pingIntervalMs       = 5000;
    public static int retryIntervalMs      = 3000;

    public static final int MSG_LIVE_STATUS = 0x1012;
    public static final int MSG_LIVE_STATUS_SYNC = 0x1014;
    public static final int MSG_LIVE_ROOM_OPEN = 0X1013;
    public static final int MSG_LIVE_ROOM_CLOSE = 0X1012;

    public static int countL = 0;
    public static int countM = 0;

    public static int currentRoomMode = -1;

    public static long roomTimestampB = 0;

    public static boolean liveRoomFlag;

    public static boolean roomFlagB = false;

    public static long masterRoleTime = 0;
    public static boolean masterRoleFlag = false;

    public static boolean guestRoleFlag = false;

    public static int selectedRoomIndex;

    /**
     * Created eagerly, so readers see a list rather than null unless it is reassigned. ArrayList
     * is not synchronized, so writes shared across threads need the caller's own locking.
     */
    public static ArrayList<LiveListInfo> liveListCache = new ArrayList<>();

    public static boolean flagJ = false;


    /**
     * Starts at -1, which matches none of STATE_1 to STATE_24 below; volatile makes each write
     * visible to other threads at once.
     */
    public volatile static int currentLiveState = - 1 ;


    /**
     * Each STATE_n constant equals n, from 1 to 24.
     */
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_4 = 4;
    public static final int STATE_5 = 5;
    public static final int STATE_6 = 6;
    public static final int STATE_7 = 7;
    public static final int STATE_8 = 8;
    public static final int STATE_9 = 9;
    public static final int STATE_10 = 10;
    public static final int STATE_11 = 11;
    public static final int STATE_12 = 12;
    public static final int STATE_13 = 13;
    public static final int STATE_14 = 14;
    public static final int STATE_15 = 15;
    public static final int STATE_16 = 16;
    public static final int STATE_17 = 17;
    public static final int STATE_18 = 18;
    public static final int STATE_19 = 19;
    public static final int STATE_20 = 20;
    public static final int STATE_21 = 21;
    public static final int STATE_22 = 22;
    public static final int STATE_23 = 23;
    public static final int STATE_24 = 24;

    public static boolean isAnchor = false;

    public static boolean flagL = false;

    public static boolean flagI = false;

    public static boolean flagH = false;

    /**
     * Volatile, like currentLiveState, so a write on one thread is seen by later reads on any
     * other.
     */
    public static volatile boolean flagG = false;

    /** Added to the seat time-out dialog's texts; nothing the room's data gives sets them. */
    public static String textI = "";

    public static String textH = "";

    /**
     * textI and textH start empty while textG starts null, so joining textG into a string gives
     * "null" until it is set.
     */
    public static String textG;

    public static int stateCounter = 0;

    /** Users in the current room, as the room's online-count callback last reported it. */
    public static int roomUserCount = 0;

    /** Hint shown under the mic button of a male viewer; empty keeps the layout's text. */
    public static String micHintText;

    /** 0 attaches the sender's area to gift messages. */
    public static int areaFlag = 0;

    /** Whether this user is in a live room now. */
    public static boolean isInRoom;

    /** Whether a video chat match is waiting. */
    public static boolean liveRunning;

}

package com.mm.michat.liveroom.model;

/** Heartbeat of a one-to-one live call (type 1, 2 or 3). */
public class LiveTakeTwoHeart {
    public int type;
    public String roomId;
    public String userId;
    public String streamId;
}

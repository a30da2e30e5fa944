package com.mm.michat.liveroom.model;

/** A room of the live list as it is shown, sent when asking which rooms changed. */
public class LiveOldListBean {
    private String anchor_id;
    private String room_id;

    public void setAnchor_id(String anchor_id) {
        this.anchor_id = anchor_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }
}

/*
 * Describes one change to a live room's streams: the room, change type, user, own and mixed stream
 * ids, a timeout and PK times. All are strings read through getters; the private fields have no
 * setters, so they are filled by reflection.
 */
package com.mm.michat.zego.model;

/** A change of the streams of a live room. */
public class StreamUpdateEntity {
    private String room_id;
    private String type;
    private String user_id;
    private String stream_id;
    private String mix_stream_id;
    /**
     * The time values arrive as text; callers must parse them before doing any arithmetic.
     */
    private String timeOut;
    private String pkTime;
    private String pkPuniTime;

    public String getRoom_id() {
        return room_id;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getStream_id() {
        return stream_id;
    }

    public String getMix_stream_id() {
        return mix_stream_id;
    }

    public String getTimeOut() {
        return timeOut;
    }

    public String getPkTime() {
        return pkTime;
    }

    public String getPkPuniTime() {
        return pkPuniTime;
    }
}

/*
 * Serves both directions: the setters fill the room, user, number, countdown, send type and total
 * for the request, and the getters read errno, content and data from the answer. Request fields
 * have no getters and answer fields have no setters, so each side is reached by reflection.
 */
package com.mm.michat.zego.model;

/** Sending a red envelope: the request and the server's answer. */
public class SendRedEnvelopesEntity {
    private String room_id;
    private String user_id;
    private String num;
    private String count_down;
    private String send_type;
    private String total;
    /**
     * errno, content and data stay at their defaults (0, null, null) until a response fills them.
     */
    private int errno;
    private String content;
    /**
     * Null when the answer has no data; check before reading envelopes_id or gotourl.
     */
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    public DataBean getData() {
        return data;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setCount_down(String count_down) {
        this.count_down = count_down;
    }

    public void setSend_type(String send_type) {
        this.send_type = send_type;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /** The envelope sent, or where to go when it could not be. */
    public static class DataBean {
        private String envelopes_id;
        private String gotourl;

        public String getEnvelopes_id() {
            return envelopes_id;
        }

        public String getGotourl() {
            return gotourl;
        }
    }
}

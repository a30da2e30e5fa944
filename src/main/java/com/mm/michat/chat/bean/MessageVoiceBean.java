/*
 * Holds what is needed to send one voice message: the recording's file and duration, the target
 * id, the message's id, msg_rand, msg_sel and timestamp values, and a speed-dating flag. Each
 * value is filled in through its own setter, and no value is checked or derived here.
 */
package com.mm.michat.chat.bean;

/** A voice message to send: file, target and message ids. */
public class MessageVoiceBean {
    private long duration;
    private String filePath;
    private String target_id;
    private String msg_id;
    private long msg_rand;
    private long msg_sel;
    private long timestamp;
    /**
     * Like every field here, this keeps Java's default (false, or 0 and null for the others) until
     * its setter is called.
     */
    private boolean speedDating;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setMsg_rand(long msg_rand) {
        this.msg_rand = msg_rand;
    }

    public void setMsg_sel(long msg_sel) {
        this.msg_sel = msg_sel;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSpeedDating(boolean speedDating) {
        this.speedDating = speedDating;
    }
}

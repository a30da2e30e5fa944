/*
 * Carries one video message's file paths, its target and its id values; this class has setters but
 * no getters.
 */
package com.mm.michat.chat.bean;

/** A video message to send: file, cover, target and message ids. */
public class MessageVideoBean {
    /**
     * The long fields stay 0 and the strings stay null until their setters run.
     */
    private long duration;
    private String videofilePath;
    /**
     * Named converfilePath as it stands, and setConverfilePath writes it.
     */
    private String converfilePath;
    private String target_id;
    private String msg_id;
    private long msg_rand;
    private long msg_sel;
    private long timestamp;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setVideofilePath(String videofilePath) {
        this.videofilePath = videofilePath;
    }

    public void setConverfilePath(String converfilePath) {
        this.converfilePath = converfilePath;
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
}

/*
 * Holds three message strings, a content string, an error number and a message count. Each is
 * exposed through a plain getter and setter, with no validation and no derived values.
 */
package com.mm.michat.collect.bean;

public class BlindChatCheckBean {
    private String chat_msg;
    private String content;
    private int errno;
    /**
     * An unset count reads 0 and unset strings read null, so callers can't tell a zero count from
     * a missing one.
     */
    private int msg_num;
    private String new_chat_msg;
    private String notice_msg;


    public String getChat_msg() {
        return chat_msg;
    }

    public String getContent() {
        return content;
    }

    public int getErrno() {
        return errno;
    }

    public int getMsg_num() {
        return msg_num;
    }

    public String getNew_chat_msg() {
        return new_chat_msg;
    }

    public String getNotice_msg() {
        return notice_msg;
    }

    public void setChat_msg(String chat_msg) {
        this.chat_msg = chat_msg;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setMsg_num(int msg_num) {
        this.msg_num = msg_num;
    }

    public void setNew_chat_msg(String new_chat_msg) {
        this.new_chat_msg = new_chat_msg;
    }

    public void setNotice_msg(String notice_msg) {
        this.notice_msg = notice_msg;
    }
}

/*
 * A flat holder for a message's display strings (title, description, sex, age, nickname, head, id,
 * price and notice) plus an is_send int. The accessors store and return values unchanged.
 */
package com.mm.michat.collect.bean;

public class BlindSquareMsgBean {
    private String desc;
    private String title;
    private String sex;
    private String age;
    private String nick_name;
    private String head;
    private String blind_id;
    /**
     * The only non-string field, and it reads 0 until set.
     */
    private int is_send;
    /**
     * The price is kept as a string, so any arithmetic needs parsing by the caller. A null price
     * means it was never set.
     */
    private String msgPrice;
    private String notice_msg;

    public String getAge() {
        return age;
    }

    public String getBlind_id() {
        return blind_id;
    }

    public String getDesc() {
        return desc;
    }

    public String getHead() {
        return head;
    }

    public int getIs_send() {
        return is_send;
    }

    public String getMsgPrice() {
        return msgPrice;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getNotice_msg() {
        return notice_msg;
    }

    public String getSex() {
        return sex;
    }

    public String getTitle() {
        return title;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBlind_id(String blind_id) {
        this.blind_id = blind_id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setIs_send(int is_send) {
        this.is_send = is_send;
    }

    public void setMsgPrice(String msgPrice) {
        this.msgPrice = msgPrice;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setNotice_msg(String notice_msg) {
        this.notice_msg = notice_msg;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}

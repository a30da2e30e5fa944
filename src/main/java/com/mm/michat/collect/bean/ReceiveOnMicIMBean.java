/*
 * Mutable holder for a set of user and room strings, two int fields and four boolean flags, with
 * plain getters and setters and no other logic.
 */
package com.mm.michat.collect.bean;

public class ReceiveOnMicIMBean {

    private String id;
    private String nickName;
    private String headpho;
    private String sex;
    private String age;
    private String area;
    private String userId;
    private String room_id;
    private String usernum;
    /**
     * Ext, MsgTime and MsgOper start with a capital letter while their accessors are
     * getExt/setExt, getMsgTime/setMsgTime and getMsgOper/setMsgOper. Anything that binds by field
     * name sees the capitalised names.
     */
    private String Ext;
    private String signature;
    /**
     * MsgTime and keep_time are ints, so they read 0 until set.
     */
    private int MsgTime;
    private String MsgOper;
    private String home;
    private int keep_time;
    /**
     * Starts true, unlike isMute, isInRequestRoom and isRepeat, which start false. A fresh
     * instance reports isDialog() true until setDialog(false) is called.
     */
    private boolean isDialog = true;
    private boolean isMute = false;//是否静音
    private boolean isInRequestRoom = false;//是否在房间
    private boolean isRepeat = false;

    public String getAge() {
        return age;
    }

    public String getArea() {
        return area;
    }

    public String getExt() {
        return Ext;
    }

    public String getHeadpho() {
        return headpho;
    }

    public String getHome() {
        return home;
    }

    public String getId() {
        return id;
    }

    public int getKeep_time() {
        return keep_time;
    }

    public String getMsgOper() {
        return MsgOper;
    }

    public int getMsgTime() {
        return MsgTime;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsernum() {
        return usernum;
    }

    public boolean isDialog() {
        return isDialog;
    }

    public boolean isInRequestRoom() {
        return isInRequestRoom;
    }

    public boolean isMute() {
        return isMute;
    }

    public boolean isRepeat() {
        return isRepeat;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * The boolean setters drop the "is" prefix, so setDialog, setMute, setInRequestRoom and
     * setRepeat write isDialog, isMute, isInRequestRoom and isRepeat.
     */
    public void setDialog(boolean dialog) {
        isDialog = dialog;
    }

    public void setExt(String ext) {
        Ext = ext;
    }

    public void setHeadpho(String headpho) {
        this.headpho = headpho;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInRequestRoom(boolean inRequestRoom) {
        isInRequestRoom = inRequestRoom;
    }

    public void setKeep_time(int keep_time) {
        this.keep_time = keep_time;
    }

    public void setMsgOper(String msgOper) {
        MsgOper = msgOper;
    }

    public void setMsgTime(int msgTime) {
        MsgTime = msgTime;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRepeat(boolean repeat) {
        isRepeat = repeat;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }
}

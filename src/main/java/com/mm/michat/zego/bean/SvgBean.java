/*
 * Stores nineteen values, seventeen strings and two ints, filled either through one of four
 * constructors or through getter and setter pairs. Implementing Serializable lets a whole instance
 * be written out as a byte stream, for example as a Bundle or Intent extra, and every field here
 * is a String or an int, so all of them can be serialized. The constructors differ only in how
 * many fields they fill, and every field one leaves out stays null or 0 until a setter is called.
 * No method computes or checks anything, so consumers must handle missing values themselves.
 */
package com.mm.michat.zego.bean;

import java.io.Serializable;

public class SvgBean implements Serializable {

    /**
     * Set by every constructor except the no-argument one; otherwise it stays null until setType
     * is called.
     */
    private String type;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getUser_head() {
        return user_head;
    }

    public void setUser_head(String user_head) {
        this.user_head = user_head;
    }

    private String sex;
    private String age;
    private String area;
    private String user_head;
    private String svga_url;
    private String mount_name;
    private String user_id;
    private String nick_name;
    private String user_num;
    private String user_level;

    public String getIs_popularity_anchor() {
        return is_popularity_anchor;
    }

    public void setIs_popularity_anchor(String is_popularity_anchor) {
        this.is_popularity_anchor = is_popularity_anchor;
    }

    /**
     * Held as a String rather than a boolean, so callers compare its text; only the
     * nineteen-argument constructor or the setter fills it.
     */
    private String is_popularity_anchor;

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    /**
     * A primitive int like mark: it defaults to 0 and is set only by the nineteen-argument
     * constructor or setIs_new.
     */
    private int is_new;

    public String getGuard_id() {
        return guard_id;
    }

    public void setGuard_id(String guard_id) {
        this.guard_id = guard_id;
    }

    public String getFirst_pay_medal() {
        return first_pay_medal;
    }

    public void setFirst_pay_medal(String first_pay_medal) {
        this.first_pay_medal = first_pay_medal;
    }

    private String guard_id;
    private String first_pay_medal;
    private String msgContent;

    public String getFans_medal_name() {
        return fans_medal_name;
    }

    public void setFans_medal_name(String fans_medal_name) {
        this.fans_medal_name = fans_medal_name;
    }

    public String getFans_medal_level() {
        return fans_medal_level;
    }

    public void setFans_medal_level(String fans_medal_level) {
        this.fans_medal_level = fans_medal_level;
    }

    private String fans_medal_name;
    private String fans_medal_level;

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    /**
     * Defaults to 0; both larger constructors take it as an int argument right after
     * fans_medal_level.
     */
    private int mark;

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }



    public String getMount_name() {
        return mount_name;
    }

    public void setMount_name(String mount_name) {
        this.mount_name = mount_name;
    }

    /**
     * Leaves every field null or 0 so the object can be filled piece by piece through the setters.
     * Java drops the implicit default constructor once other constructors exist, so this one must
     * stay for any code that creates instances without arguments.
     */
    public SvgBean() {
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSvga_url() {
        return svga_url;
    }

    public void setSvga_url(String svga_url) {
        this.svga_url = svga_url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getUser_num() {
        return user_num;
    }

    public void setUser_num(String user_num) {
        this.user_num = user_num;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }



    /**
     * Fills only user_id, svga_url and type, in that parameter order, which is the reverse of the
     * thirteen-argument form that starts with type. Swapping the string arguments still compiles,
     * so call sites must follow this order.
     */
    public SvgBean(String user_id, String svga_url, String type) {
        this.user_id = user_id;
        this.svga_url = svga_url;
        this.type = type;
    }

    /**
     * Sets thirteen fields; sex, age, area, user_head, is_popularity_anchor and is_new are not
     * parameters and stay null or 0. Every argument but the last is a String, so a misordered call
     * still compiles.
     */
    public SvgBean(String type, String svga_url, String mount_name, String user_id, String nick_name, String user_num, String user_level, String guard_id, String first_pay_medal, String msgContent, String fans_medal_name, String fans_medal_level,int mark) {
        this.type = type;
        this.svga_url = svga_url;
        this.mount_name = mount_name;
        this.user_id = user_id;
        this.nick_name = nick_name;
        this.user_num = user_num;
        this.user_level = user_level;
        this.guard_id = guard_id;
        this.first_pay_medal = first_pay_medal;
        this.msgContent = msgContent;
        this.fans_medal_name = fans_medal_name;
        this.fans_medal_level = fans_medal_level;
        this.mark = mark;
    }

    /**
     * Sets all nineteen fields. It extends the thirteen-argument order by inserting sex, age, area
     * and user_head after type, and by appending is_popularity_anchor and is_new after mark.
     */
    public SvgBean(String type, String sex, String age, String area,String user_head, String svga_url, String mount_name, String user_id, String nick_name, String user_num, String user_level, String guard_id, String first_pay_medal, String msgContent, String fans_medal_name, String fans_medal_level, int mark,String is_popularity_anchor,int is_new) {
        this.type = type;
        this.sex = sex;
        this.age = age;
        this.area = area;
        this.user_head = user_head;
        this.svga_url = svga_url;
        this.mount_name = mount_name;
        this.user_id = user_id;
        this.nick_name = nick_name;
        this.user_num = user_num;
        this.user_level = user_level;
        this.guard_id = guard_id;
        this.first_pay_medal = first_pay_medal;
        this.msgContent = msgContent;
        this.fans_medal_name = fans_medal_name;
        this.fans_medal_level = fans_medal_level;
        this.mark = mark;
        this.is_popularity_anchor = is_popularity_anchor;
        this.is_new = is_new;
    }
}

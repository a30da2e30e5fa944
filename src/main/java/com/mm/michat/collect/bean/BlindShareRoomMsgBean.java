/*
 * Pairs an ext string with a TextDTO that holds a share card's strings: description, header,
 * image, nickname, room id, sex, title and user id. All values are strings with plain accessors;
 * nothing is derived or checked.
 */
package com.mm.michat.collect.bean;

public class BlindShareRoomMsgBean {
    private String ext;
    /**
     * Null until setText is called, so a chain like getText().getRoom_id() needs the text set
     * first.
     */
    private TextDTO text;

    public String getExt() {
        return ext;
    }

    public TextDTO getText() {
        return text;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setText(TextDTO text) {
        this.text = text;
    }

    /**
     * Every field here is a String, sex included, so comparisons must use string equality, not int
     * or boolean checks.
     */
    public static class TextDTO {
        private String desc;
        private String header;
        private String image;
        private String nick_name;
        private String room_id;
        private String sex;
        private String title;
        private String userid;

        public String getDesc() {
            return desc;
        }

        public String getHeader() {
            return header;
        }

        public String getImage() {
            return image;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getSex() {
            return sex;
        }

        public String getTitle() {
            return title;
        }

        public String getUserid() {
            return userid;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}

/*
 * Models a notice response with a message, an error number and a list of trend entries, as plain
 * fields reached only through getters and setters. With no @SerializedName, a Gson-style mapper
 * has to match the JSON keys to these field names exactly, including the underscores. Nothing here
 * checks errno or fills defaults, so a missing list comes back from getData as null.
 */
package com.mm.michat.home.entity;

import java.util.List;

public class TrendNoticeBean {

    private String content;
    /**
     * A primitive int, so when the key is absent it reads as 0 instead of null, which cannot be
     * told apart from an explicit 0.
     */
    private int errno;
    private List<DataDTO> data;

    public String getContent() {
        return content;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    /**
     * One trend entry with its blog, author, texts and images. Every value, including is_read and
     * lastmodify, is kept as a String, so callers parse or compare it themselves.
     */
    public static class DataDTO {

        private String blog_id;
        private String content;
        private String desc;
        private String headpho;
        private String icon;
        private String is_read;
        private String lastmodify;
        private String nickname;
        private String trend_img;
        private String type;
        private String user_id;
        /**
         * A list of head-photo strings for several users, unlike headpho, which holds a single
         * one. It stays null when the key is absent, so callers must check before iterating.
         */
        private List<String> users_headpho;

        public String getBlog_id() {
            return blog_id;
        }

        public String getContent() {
            return content;
        }

        public String getDesc() {
            return desc;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getIcon() {
            return icon;
        }

        public String getIs_read() {
            return is_read;
        }

        public String getLastmodify() {
            return lastmodify;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTrend_img() {
            return trend_img;
        }

        public String getType() {
            return type;
        }

        public String getUser_id() {
            return user_id;
        }

        public List<String> getUsers_headpho() {
            return users_headpho;
        }

        public void setBlog_id(String blog_id) {
            this.blog_id = blog_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setHeadpho(String headpho) {
            this.headpho = headpho;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        public void setLastmodify(String lastmodify) {
            this.lastmodify = lastmodify;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setTrend_img(String trend_img) {
            this.trend_img = trend_img;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUsers_headpho(List<String> users_headpho) {
            this.users_headpho = users_headpho;
        }
    }
}

/*
 * Wraps the guest list under data. Each DataBean keeps one guest's id, nickname, avatar, sex, age
 * and area as strings, read only through getters.
 */
package com.mm.michat.collect.bean;

import java.util.List;

/** The users asking to go on the mic in a room. */
public class RequestMicListBean {
    private List<DataBean> data;

    /**
     * Returns null, not an empty list, when the field was never filled.
     */
    public List<DataBean> getData() {
        return data;
    }

    /** One guest asking for the mic. */
    public static class DataBean {
        private String userid;
        private String nickname;
        private String headpho;
        private String sex;
        private String age;
        private String area;

        /**
         * The id arrives as a string. A caller comparing it with a numeric id must convert one
         * side.
         */
        public String getUserid() {
            return userid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getArea() {
            return area;
        }
    }
}

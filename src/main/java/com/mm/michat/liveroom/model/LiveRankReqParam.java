package com.mm.michat.liveroom.model;

/**
 * A live room's contribution rank; DataBean is one row: a user and what they have given.
 */
public class LiveRankReqParam {

    /** One row of the rank. */
    public static class DataBean {
        private String nickname;
        private String headpho;
        private String sex;
        private String age;
        private String jifen;
        private String num;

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

        public String getJifen() {
            return jifen;
        }

        public String getNum() {
            return num;
        }
    }
}

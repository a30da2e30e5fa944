/*
 * Holds a red envelope's detail response: errno and content at the top, and under data the
 * sender's avatar, gender, nickname and price, plus one HongbaolistBean per user who got a share.
 * The private fields have only getters, so they can be filled only by reflection, which ties the
 * field names to the incoming keys.
 */
package com.mm.michat.zego.model;

import java.util.List;

/** The server's detail of a red envelope: who sent it and who got what. */
public class EnvelopesDetailEntity {
    /**
     * An int, so it reads as 0 when the response has no errno.
     */
    private int errno;
    private String content;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    public DataBean getData() {
        return data;
    }

    /** The envelope. */
    public static class DataBean {
        private UserinfoBean userinfo;
        /**
         * Null when the response has no list; nothing here supplies an empty default.
         */
        private List<HongbaolistBean> hongbaolist;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public List<HongbaolistBean> getHongbaolist() {
            return hongbaolist;
        }

        /** The sender, and the envelope's amount. */
        public static class UserinfoBean {
            private String midleheadpho;
            private String gender;
            private String nickname;
            /**
             * The amount is kept as text, exactly as received.
             */
            private String price;

            public String getMidleheadpho() {
                return midleheadpho;
            }

            public String getGender() {
                return gender;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPrice() {
                return price;
            }
        }

        /** What one user got. */
        public static class HongbaolistBean {
            /**
             * Public fields, read directly; money stays a string and must be parsed before any
             * arithmetic.
             */
            public String headpho;
            public String nickname;
            public String money;
        }
    }
}

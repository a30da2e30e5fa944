/*
 * Holds the server's answer about a live-room user: errno, and under data the nickname, avatar,
 * sex, memo, area, follow and housekeeper flags, and VIP levels. The private fields have only
 * getters, so they are filled by reflection, matching these field names.
 */
package com.mm.michat.zego.model;

/** The server's info on a user in a live room. */
public class LiveCheckUserInfoEntity {
    /**
     * An int, so it reads as 0 when the response has no errno.
     */
    private int errno;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public DataBean getData() {
        return data;
    }

    /** The user. */
    public static class DataBean {
        private String nickname;
        private String headpho;
        private String sex;
        private String memotext;
        private String location_area;
        /**
         * Ints unlike the other fields, so a missing value reads as 0.
         */
        private int is_follow;
        private int is_housekeeper;
        /**
         * Null when the response has no vip_info; callers must check it before reading levels.
         */
        private VipInfoBean vip_info;

        public String getNickname() {
            return nickname;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getSex() {
            return sex;
        }

        public String getMemotext() {
            return memotext;
        }

        public String getLocation_area() {
            return location_area;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public int getIs_housekeeper() {
            return is_housekeeper;
        }

        public VipInfoBean getVip_info() {
            return vip_info;
        }

        /** Which VIP levels the user has. */
        public static class VipInfoBean {
            /**
             * Both are kept as strings, exactly as received.
             */
            private String yellow;
            private String purple;

            public String getYellow() {
                return yellow;
            }

            public String getPurple() {
                return purple;
            }
        }
    }
}

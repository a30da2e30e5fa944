/*
 * Holds an errno and an optional invitation. Nearly every value is a string, including the price
 * and anchor_usernum. Nothing here sets the fields, so absent values read as null, or 0 for the
 * int fields.
 */
package com.mm.michat.collect.bean;

/** The server's invitation to show the user. */
public class UserInviteDialogBean {
    private int errno;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    /**
     * Returns null when the answer carries no data object.
     */
    public DataBean getData() {
        return data;
    }

    /** The invitation and where it leads. */
    public static class DataBean {
        private String gotoUrl;
        private String anchor_id;
        private String room_id;
        private String nickname;
        private String headpho;
        private String anchor_usernum;
        private String price;
        private int have_guest;
        private String sex;
        private String type;

        /**
         * gotoUrl is kept as an unparsed string, and nothing here checks it.
         */
        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getAnchor_id() {
            return anchor_id;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getAnchor_usernum() {
            return anchor_usernum;
        }

        /**
         * The price stays a string, so any arithmetic needs parsing first.
         */
        public String getPrice() {
            return price;
        }

        /**
         * have_guest is the one numeric field of the invitation. When it is absent it reads as 0.
         */
        public int getHave_guest() {
            return have_guest;
        }

        public String getSex() {
            return sex;
        }

        public String getType() {
            return type;
        }
    }
}

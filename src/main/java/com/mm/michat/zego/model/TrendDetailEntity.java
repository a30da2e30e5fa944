/*
 * Holds the server's reply for a trend's comments: an error number and a list of comment entries,
 * each giving an id, the replied-to user, a head picture, a nickname and the text.
 */
package com.mm.michat.zego.model;

import java.util.List;

/** The server's list of comments on a trend. */
public class TrendDetailEntity {
    /**
     * The getter returns this as stored; nothing here checks it.
     */
    private int errno;
    /**
     * Null until filled in; getData hands back this same list.
     */
    private List<DataBean> data;

    public int getErrno() {
        return errno;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** One comment. */
    public static class DataBean {
        private String id;
        private String replyto_userid;
        private String headpho;
        private String nickname;
        private String content;

        public String getId() {
            return id;
        }

        public String getReplyto_userid() {
            return replyto_userid;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }
    }
}

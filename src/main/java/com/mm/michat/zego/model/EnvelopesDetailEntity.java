package com.mm.michat.zego.model;

import java.util.List;

/** The server's detail of a red envelope: who sent it and who got what. */
public class EnvelopesDetailEntity {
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
        private List<HongbaolistBean> hongbaolist;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public List<HongbaolistBean> getHongbaolist() {
            return hongbaolist;
        }

        /** The sender. */
        public static class UserinfoBean {
        }

        /** What one user got. */
        public static class HongbaolistBean {
        }
    }
}

package com.mm.michat.collect.bean;

/** The server's answer to renewing a mic link: the link time and balance. */
public class LinkRenewBean {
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

    /** Link time and balance after the renewal. */
    public static class DataBean {
        private int link_time;
        private String balance;

        public int getLink_time() {
            return link_time;
        }

        public String getBalance() {
            return balance;
        }
    }
}

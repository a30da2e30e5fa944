package com.mm.michat.collect.bean;

/** The server's answer to a call check, with the call price. */
public class CallCheckBean {
    private int errno;
    private String content;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public DataBean getData() {
        return data;
    }

    /** Price of a video call. */
    public static class DataBean {
        private String videoprice;

        public String getVideoprice() {
            return videoprice;
        }
    }
}

package com.mm.michat.chat.bean;

/**
 * A user shown at the top of the unread-message list.
 */
public class UnReadUserTopListBean {
    private String userId;

    public String getUserId() {
        return userId;
    }
}

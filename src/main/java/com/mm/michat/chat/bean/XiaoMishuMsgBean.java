package com.mm.michat.chat.bean;

/** A message of the assistant: the link it opens. */
public class XiaoMishuMsgBean {
    private String href;

    public String getHref() {
        return href;
    }
}

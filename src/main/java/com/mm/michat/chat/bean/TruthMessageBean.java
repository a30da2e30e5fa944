package com.mm.michat.chat.bean;

import java.util.List;

/** The questions of the truth game. */
public class TruthMessageBean {
    public List<TruthMessageContent> messageList;

    /** One question. */
    public static class TruthMessageContent {
        public String truthId;
        public String title;
        public String content;
    }
}

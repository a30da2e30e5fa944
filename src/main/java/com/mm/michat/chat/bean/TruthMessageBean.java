package com.mm.michat.chat.bean;

import java.util.List;

/** The questions of the truth game. */
public class TruthMessageBean {
    public List<TruthMessageContent> messageList;

    /** One question (title) and the answers offered for it (content). */
    public static class TruthMessageContent {
        public String truthId;
        public String title;
        public List<String> content;
    }
}

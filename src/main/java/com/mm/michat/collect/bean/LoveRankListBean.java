package com.mm.michat.collect.bean;

import java.util.List;

/**
 * A page of the love rank of a blind-date room, parsed from the whole answer: its data is the
 * page's rows, the users who sent the ranked user the most gifts.
 */
public class LoveRankListBean {

    public List<DataBean> data;

    /** One sender: their rank, avatar, nickname and the value of the gifts they sent. */
    public static class DataBean {
        public String ranking;
        public String headpho;
        public String nickname;
        public String score;
    }
}

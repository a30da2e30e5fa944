/*
 * Holds a ranking reply: a list of DataDTO rows, the caller's own MyRankingDTO, a last_data string
 * list, and strings for the rule and two times. The row type and the own-rank type share the
 * anchor fields, is_living, ranking and score; only DataDTO adds reward. Nothing here sorts,
 * validates or derives values, so the data list keeps whatever order it had when set.
 */
package com.mm.michat.collect.bean;

import java.util.List;

public class FateRankListBean {
    private String content;
    /**
     * Keeps the exact list reference passed to setData, and is null until set.
     */
    private List<DataDTO> data;
    private int errno;
    private List<String> last_data;
    /**
     * A separate object from the rows in data, so the same anchor can appear in both with no link
     * between them.
     */
    private MyRankingDTO my_ranking;
    /**
     * receice_time and result_time are plain strings, so any parsing into times is left to
     * callers.
     */
    private String receice_time;
    private String result_time;
    private String rule;

    public String getContent() {
        return content;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public List<String> getLast_data() {
        return last_data;
    }

    public MyRankingDTO getMy_ranking() {
        return my_ranking;
    }

    public String getReceice_time() {
        return receice_time;
    }

    public String getResult_time() {
        return result_time;
    }

    public String getRule() {
        return rule;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setLast_data(List<String> last_data) {
        this.last_data = last_data;
    }

    public void setMy_ranking(MyRankingDTO my_ranking) {
        this.my_ranking = my_ranking;
    }

    public void setReceice_time(String receice_time) {
        this.receice_time = receice_time;
    }

    public void setResult_time(String result_time) {
        this.result_time = result_time;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    /**
     * One ranking row, with its anchor fields, live flag, position, reward and score.
     */
    public static class DataDTO {
        private String anchor_headpho;
        private String anchor_nickname;
        private String anchor_sex;
        private String anchor_userid;
        /**
         * An int flag that reads 0 when unset.
         */
        private int is_living;
        /**
         * ranking and score are strings, so sorting them as text puts "10" before "9"; numeric
         * order needs parsing.
         */
        private String ranking;
        /**
         * Only DataDTO has reward. Copying a row into a MyRankingDTO field by field drops it.
         */
        private String reward;
        private String score;

        public String getAnchor_headpho() {
            return anchor_headpho;
        }

        public String getAnchor_nickname() {
            return anchor_nickname;
        }

        public String getAnchor_sex() {
            return anchor_sex;
        }

        public String getAnchor_userid() {
            return anchor_userid;
        }

        public int getIs_living() {
            return is_living;
        }

        public String getRanking() {
            return ranking;
        }

        public String getReward() {
            return reward;
        }

        public String getScore() {
            return score;
        }

        public void setAnchor_headpho(String anchor_headpho) {
            this.anchor_headpho = anchor_headpho;
        }

        public void setAnchor_nickname(String anchor_nickname) {
            this.anchor_nickname = anchor_nickname;
        }

        public void setAnchor_sex(String anchor_sex) {
            this.anchor_sex = anchor_sex;
        }

        public void setAnchor_userid(String anchor_userid) {
            this.anchor_userid = anchor_userid;
        }

        public void setIs_living(int is_living) {
            this.is_living = is_living;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }

    /**
     * Has the same fields as DataDTO minus reward. The two classes are unrelated types, so a row
     * can't be assigned to my_ranking without copying each field.
     */
    public static class MyRankingDTO {
        private String anchor_headpho;
        private String anchor_nickname;
        private String anchor_sex;
        private String anchor_userid;
        private int is_living;
        private String ranking;
        private String score;

        public String getAnchor_headpho() {
            return anchor_headpho;
        }

        public String getAnchor_nickname() {
            return anchor_nickname;
        }

        public String getAnchor_sex() {
            return anchor_sex;
        }

        public String getAnchor_userid() {
            return anchor_userid;
        }

        public int getIs_living() {
            return is_living;
        }

        public String getRanking() {
            return ranking;
        }

        public String getScore() {
            return score;
        }

        public void setAnchor_headpho(String anchor_headpho) {
            this.anchor_headpho = anchor_headpho;
        }

        public void setAnchor_nickname(String anchor_nickname) {
            this.anchor_nickname = anchor_nickname;
        }

        public void setAnchor_sex(String anchor_sex) {
            this.anchor_sex = anchor_sex;
        }

        public void setAnchor_userid(String anchor_userid) {
            this.anchor_userid = anchor_userid;
        }

        public void setIs_living(int is_living) {
            this.is_living = is_living;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}

/*
 * Holds a response with an int errno, a string spelled conteng and one DataBean. The DataBean
 * carries several int timing and level values, the string fields balance and videoprice, and
 * is_old_logic, which starts at 0. Only getters and setters exist, with no conversion or checks.
 */
package com.mm.michat.collect.bean;

public class StartBlindDateBean {

    private int errno;
    /**
     * Field and accessors use the spelling conteng as it stands; this class has no content field.
     */
    private String conteng;
    private DataBean data;

    public String getConteng() {
        return conteng;
    }

    public DataBean getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public void setConteng(String conteng) {
        this.conteng = conteng;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public static class DataBean {

        /**
         * Each int field reads 0 until set, and the class does no unit conversion or range check
         * on these values.
         */
        private int link_time;
        private int reward_hold_time;
        /**
         * balance and videoprice stay strings and are not parsed as numbers here.
         */
        private String balance;
        private int anchor_friend;
        private int guest_friend;
        private String videoprice;
        private int apply_time;
        private int stream_level;
        /**
         * The explicit 0 matches the int default, so the value is 0 until setIs_old_logic is
         * called.
         */
        private int is_old_logic = 0;
        private int delay_time;

        public int getAnchor_friend() {
            return anchor_friend;
        }

        public int getApply_time() {
            return apply_time;
        }

        public String getBalance() {
            return balance;
        }

        public int getDelay_time() {
            return delay_time;
        }

        public int getGuest_friend() {
            return guest_friend;
        }

        public int getIs_old_logic() {
            return is_old_logic;
        }

        public int getLink_time() {
            return link_time;
        }

        public int getReward_hold_time() {
            return reward_hold_time;
        }

        public int getStream_level() {
            return stream_level;
        }

        public String getVideoprice() {
            return videoprice;
        }

        public void setAnchor_friend(int anchor_friend) {
            this.anchor_friend = anchor_friend;
        }

        public void setApply_time(int apply_time) {
            this.apply_time = apply_time;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setDelay_time(int delay_time) {
            this.delay_time = delay_time;
        }

        public void setGuest_friend(int guest_friend) {
            this.guest_friend = guest_friend;
        }

        public void setIs_old_logic(int is_old_logic) {
            this.is_old_logic = is_old_logic;
        }

        public void setLink_time(int link_time) {
            this.link_time = link_time;
        }

        public void setReward_hold_time(int reward_hold_time) {
            this.reward_hold_time = reward_hold_time;
        }

        public void setStream_level(int stream_level) {
            this.stream_level = stream_level;
        }

        public void setVideoprice(String videoprice) {
            this.videoprice = videoprice;
        }
    }
}

/*
 * Holds one reward answer, with the reward as a double and the hold time as an int. The fields
 * have getters only, so unset ones read as 0 or null.
 */
package com.mm.michat.collect.bean;

/** The server's answer to collecting a link reward. */
public class LinkRewardBean {
    private int errno;
    private String content;
    private double reward_num;
    private int reward_hold_time;

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    public double getReward_num() {
        return reward_num;
    }

    public int getReward_hold_time() {
        return reward_hold_time;
    }
}

package com.zego.zegoliveroom.entity;

/**
 * Stand-in for the Zego SDK's room member change (no registry serves the SDK): updateFlag 1 is a
 * user joining, 2 a user leaving; roomRole 1 is the anchor, 2 the audience.
 */
public class ZegoUserState {

    public String userID;
    public String userName;
    public int updateFlag;
    public int roomRole;
}

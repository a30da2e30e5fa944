/*
 * Public fields only, with no logic; callers read and write them directly.
 */
package com.mm.michat.login.entity;

/** The QQ user's profile. */
public class QqUserInfo {
    public int ret;
    public String nickname;
    public String gender;
    public String figureurl_qq_2;
    public String city;
}

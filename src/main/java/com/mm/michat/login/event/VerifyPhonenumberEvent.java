package com.mm.michat.login.event;

/** The server's answer to a third-party sign-in: the login mode and whether the profile is set. */
public class VerifyPhonenumberEvent {
    private String loginmode;
    private String is_setinfo;

    public String getLoginmode() {
        return loginmode;
    }

    public String getIs_setinfo() {
        return is_setinfo;
    }
}

/*
 * Read-only holder: eight private fields with getters and no setters or constructor. The values
 * can therefore be set only by this class or by reflection, as a JSON library does.
 * FindAccountListBean inherits all of it unchanged.
 */
package com.mm.michat.personal.entity;

/** An account found for this device. */
public class FindAccountInfoBean {
    private String nickname;
    private String headpho;
    private String userid;
    private String usersig;
    private String password;
    private String age;
    private String sex;
    private String username;

    public String getNickname() {
        return nickname;
    }

    public String getHeadpho() {
        return headpho;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsersig() {
        return usersig;
    }

    public String getPassword() {
        return password;
    }

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public String getUsername() {
        return username;
    }
}

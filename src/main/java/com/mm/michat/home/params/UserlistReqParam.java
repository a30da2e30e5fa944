package com.mm.michat.home.params;

import com.mm.michat.home.entity.UserlistInfo;

import java.util.List;

/**
 * A page request for a user list (the square, the recommended users, the live follow list) and,
 * once answered, its result: the page's users and what the server sent beside them.
 */
public class UserlistReqParam {

    public String pagenum;
    public String tab;
    public String adFlexible;
    public String blind_age;
    public String blind_area;
    public String blind_search;
    public String latitude;
    public String longitude;
    public String province;
    public String city;
    public String district;
    public String street;

    public List<UserlistInfo> dataList;
    public long lasttime;
    public int have_upload;
    public String authr_status;
    public String img;
    public String square_head_jump;
}

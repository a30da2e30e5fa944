package com.mm.michat.home.params;

import com.mm.michat.personal.entity.AllListInfo;

import java.util.List;

/**
 * A page request for one of the user's relation lists (follows, followers, friends; type names
 * which) and, once answered, the page's rows.
 */
public class AllListReqParam {

    public int pagenum;
    public String type;

    public List<AllListInfo> alldataList;
    public String nickname;
}

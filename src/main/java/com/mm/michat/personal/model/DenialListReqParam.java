package com.mm.michat.personal.model;

import com.mm.michat.personal.entity.AllListInfo;

import java.util.List;

/**
 * A page request for the user's deny list and, once answered, its rows; lasttime from the answer
 * goes back with the next page.
 */
public class DenialListReqParam {

    public int pagenum;
    public long lasttime;

    public List<AllListInfo> dataList;
}

package com.mm.michat.personal.model;

import com.mm.michat.personal.entity.AllListInfo;

import java.util.List;

/**
 * A page request for the visitors list (type "accessme": who has viewed the user) and, once
 * answered, its rows, their total and whether the user is a VIP ("Y"/"N").
 */
public class AccessListReqParam {

    public int pagemum;
    public long latesttime;
    public String type;

    public List<AllListInfo> dataList;
    public int total;
    public String isvip;
}

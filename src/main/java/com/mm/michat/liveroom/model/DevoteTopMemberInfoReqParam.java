package com.mm.michat.liveroom.model;

import java.util.List;

/**
 * A page request for the top contributors of a live room (datatype: the host's rank or the
 * users'; timetype: over which period) and, once answered, its rows and the total given.
 */
public class DevoteTopMemberInfoReqParam {

    public int pagenum;
    private String datatype;
    private String timetype;
    private String anchor;
    private String room_id;

    public List<LiveRankReqParam.DataBean> alldataList;
    public String sum_money;

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }

    public void setTimetype(String timetype) {
        this.timetype = timetype;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }
}

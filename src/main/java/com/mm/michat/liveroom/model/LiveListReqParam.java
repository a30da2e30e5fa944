package com.mm.michat.liveroom.model;

import java.util.List;

/**
 * A page request for a live-room list and, once answered, the page's rooms; is_empty is 1 when
 * there are no more pages.
 */
public class LiveListReqParam {

    public int pagenum;

    public List<LiveListInfo> alldataList;
    public int is_empty;
}

package com.mm.michat.home.params;

import com.mm.michat.home.entity.SelfRankBean;
import com.mm.michat.personal.model.LoveRankModel;
import com.mm.michat.personal.model.RankModel;

import java.util.List;

/**
 * A page request for a rank list (datatype: which rank, timetype: over which period) and, once
 * answered, its rows and the caller's own place.
 */
public class UserRankReqParam {

    public int pagenum;
    public String datatype;
    public String timetype;

    public List<RankModel> rankModelList;
    public List<LoveRankModel> loveRankModelList;
    public SelfRankBean self_data;
    public String see_level;
}

package com.mm.michat.home.params;

import com.mm.michat.personal.entity.TopicListBean;
import com.mm.michat.personal.model.TrendsModel;

import java.util.List;

/**
 * A page request for a trends list (type names which) and, once answered, its trends, the topics
 * beside them and whether the follow list is showing recommendations.
 */
public class UserTrendsReqParam {

    public int pagenum;
    public String type;

    public List<TrendsModel> dataList;
    public List<TopicListBean.DataDTO> theme_list;
    public int is_rec;
}

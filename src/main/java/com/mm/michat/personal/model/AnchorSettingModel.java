package com.mm.michat.personal.model;

import com.mm.michat.common.entity.BeanTwoButtonWithImgDialog;
import java.util.List;

/** The anchor settings of the current user, as the server sends them. */
public class AnchorSettingModel {
    public String anchor_status;
    public String matchmaker_status;
    public String nickname;
    public String usernum;
    public String headpho;
    public String anchor_title;
    public String matchmaker_title;
    public String anchor_type;
    public String is_certified;
    public String anchor_tips;
    public String matchmaker_tips;
    public List<ItemBean> anchor_rights;
    public List<ItemBean> matchmaker_rights;
    public BeanTwoButtonWithImgDialog live_metadata;

    /** One right of an anchor or matchmaker. */
    public static class ItemBean {
        public String icon;
        public String title;
    }
}

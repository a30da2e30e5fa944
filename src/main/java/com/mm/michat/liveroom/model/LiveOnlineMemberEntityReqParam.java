/*
 * Holds the data set behind a room's online-member view: the member list with a page number,
 * online and guard counts, PK status with two rank lists and prizes, vitality values,
 * treasure-chest details, an hour-rank reward and a viewer count. It is a plain field holder with
 * no behaviour of its own. Its nested beans map JSON keys through @SerializedName where one is
 * given.
 */
package com.mm.michat.liveroom.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.WishList;

public class LiveOnlineMemberEntityReqParam {
    public List<LiveOnlineMemberEntity> alldataList;

    /**
     * Starts at 0. Nothing in this class advances it, so the page number has to be set by the
     * caller.
     */
    public int pagenum = 0;

    public String total_online_member;

    public int guard_num;

    public long lasttime;

    public List<WishList.WishItem> wish_list;

    public List<String> treasure_chest_arr;

    /**
     * Holds 0 until something sets it.
     */
    public int pkStatus = 0;

    public List<RankGuardBean> pk_rank_data;

    public List<RankGuardBean> other_pk_rank_data;

    public int pkPrize;

    public int otherPkPrize;

    public int vitality_sum;

    public int vitality_end;

    public String get_prize;

    public String anchor_ranking;

    public String live_label;

    public int self_current_order;

    public String treasure_chest_level;

    public String treasure_chest_image;

    public HourRankReward hour_rank_reward;

    public String look_num;

    /**
     * RankGuardBean is a non-static inner class, so code creating one needs an enclosing instance,
     * as in outer.new RankGuardBean(). The position field carries no annotation, unlike the other
     * fields.
     */
    public class RankGuardBean {
        @SerializedName("sort")
        public String sort;
        @SerializedName("userid")
        public String userid;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("sex")
        public String sex;
        @SerializedName("headpho")
        public String headpho;
        public int position;

    }

    /**
     * HourRankReward is also an inner class, and its MountsBean is inner to HourRankReward. A
     * MountsBean therefore needs a HourRankReward instance before it can be created.
     */
    public class HourRankReward {
        @SerializedName("title")
        private String title;

        private List<MountsBean> mounts;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<MountsBean> getMounts() {
            return mounts;
        }

        public void setMounts(List<MountsBean> mounts) {
            this.mounts = mounts;
        }

        public class MountsBean {
            @SerializedName("id")
            private String id;

            @SerializedName("logo_url")
            private String logo_url;

            @SerializedName("name")
            private String name;

            /**
             * Stored as an int rather than a boolean, so callers compare numbers to test it.
             */
            private int is_checked;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLogo_url() {
                return logo_url;
            }

            public void setLogo_url(String logo_url) {
                this.logo_url = logo_url;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }


            public int getIs_checked() {
                return is_checked;
            }

            public void setIs_checked(int is_checked) {
                this.is_checked = is_checked;
            }
        }
    }
}

package com.mm.michat.liveroom.model;

import java.util.List;

/** The server's answer on which rooms of the live list changed. */
public class LiveRefreshListBean {
    private int errno;
    private List<DataBean> data;

    public int getErrno() {
        return errno;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** A changed room. */
    public static class DataBean {
        private String anchor_id;
        private String room_id;

        public String getAnchor_id() {
            return anchor_id;
        }

        public String getRoom_id() {
            return room_id;
        }
    }
}

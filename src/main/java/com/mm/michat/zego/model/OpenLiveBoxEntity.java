package com.mm.michat.zego.model;

/** The gifts of a live box. */
public class OpenLiveBoxEntity {
    /** One gift. */
    public static class DataBean {
    }
}

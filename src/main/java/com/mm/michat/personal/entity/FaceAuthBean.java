package com.mm.michat.personal.entity;

/** What the face verification SDK needs for one order. */
public class FaceAuthBean {
    public int ignore_face;
    public String orderNo;
    public String faceId;
    public String appId;
    public String nonce;
    public String sign;
    public String keyLicence;
}

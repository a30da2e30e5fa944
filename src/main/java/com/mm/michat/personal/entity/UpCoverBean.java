package com.mm.michat.personal.entity;

/** The server's answer to uploading a video with its cover. */
public class UpCoverBean {
}

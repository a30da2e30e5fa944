package com.mm.michat.personal.entity;

/** The server's answer to adding a photo. */
public class AddPhotoCallbackBean {
}

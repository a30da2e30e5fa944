package com.mm.michat.zego.model;

/** A product of the web shop. */
public class WebShopEntity {
}

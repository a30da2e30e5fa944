package com.mm.michat.liveroom.model;

/** The guard of an anchor in a live room. */
public class AnchorGuardEntity {
}

package com.mm.michat.home.entity;

/** The user's own cover photos. */
public class SelfCoverlInfo {
    /** One cover photo. */
    public static class CoverPho {
        public String coverpho;
    }
}

package com.mm.michat.collect.bean;

/** The live rooms the server recommends. */
public class RecommendLiveBean {
}

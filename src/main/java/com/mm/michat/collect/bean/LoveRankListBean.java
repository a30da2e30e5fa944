package com.mm.michat.collect.bean;

/** A page of the love rank of a blind-date room. */
public class LoveRankListBean {
}

package com.mm.michat.personal.entity;

/** The prices of VIP levels. */
public class VipPricesBean {
}

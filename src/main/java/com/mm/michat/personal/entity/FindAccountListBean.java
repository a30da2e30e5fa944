package com.mm.michat.personal.entity;

/** One of the accounts found for this device. */
public class FindAccountListBean {
}

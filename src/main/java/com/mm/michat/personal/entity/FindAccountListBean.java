package com.mm.michat.personal.entity;

/** One of the accounts found for this device, in a list of them: the same fields as FindAccountInfoBean. */
public class FindAccountListBean extends FindAccountInfoBean {
}

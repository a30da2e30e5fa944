package com.mm.michat.personal.entity;

/** Products offered for payment. */
public class PayProductsInfo {
}

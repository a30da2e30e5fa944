package com.mm.michat.personal.entity;

/** A coupon offered with a quick payment. */
public class Modeschong {
}

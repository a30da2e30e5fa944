package com.mm.michat.zego.model;

/** Opening a guard: the product and its prices. */
public class OpenGuardEntity {
    /** The guard product. */
    public static class DataBean {
        /** The guard product's details. */
        public static class ProductGuardInfoBean {
            /** A price of the guard. */
            public static class PricesBean {
            }
        }
    }
}

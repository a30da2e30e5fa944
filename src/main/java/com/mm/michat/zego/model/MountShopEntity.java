package com.mm.michat.zego.model;

/** The mount shop: its products. */
public class MountShopEntity {
    /** A mount. */
    public static class ProductsBean {
        /** A price of the mount. */
        public static class PricesBean {
        }
    }
}

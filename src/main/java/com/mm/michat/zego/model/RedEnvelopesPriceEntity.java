/*
 * Pairs one envelope amount with whether it is currently chosen; price is an Integer, so it stays
 * null until set, and select starts false.
 */
package com.mm.michat.zego.model;

/** One amount offered for a red envelope. */
public class RedEnvelopesPriceEntity {
    private Integer price;
    private boolean select;

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

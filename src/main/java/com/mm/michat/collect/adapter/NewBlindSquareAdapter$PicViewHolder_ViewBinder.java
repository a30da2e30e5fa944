/*
 * Hands ButterKnife's bind call for a NewBlindSquareAdapter.PicViewHolder to a new
 * PicViewHolderViewBinding built from the holder, the finder and the source object, and returns it
 * as the Unbinder.
 */
package com.mm.michat.collect.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PicViewHolderViewBinding;

public final class NewBlindSquareAdapter$PicViewHolder_ViewBinder implements ViewBinder<NewBlindSquareAdapter.PicViewHolder> {
    @Override
    public Unbinder bind(Finder finder, NewBlindSquareAdapter.PicViewHolder holder, Object obj) {
        return new PicViewHolderViewBinding<>(holder, finder, obj);
    }
}

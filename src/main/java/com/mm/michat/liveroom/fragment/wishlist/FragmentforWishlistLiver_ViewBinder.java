/*
 * Passes the fragment, finder and source to WishlistLiverFragmentBinding and returns that object,
 * so its unbind() is the one later called.
 */
package com.mm.michat.liveroom.fragment.wishlist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.WishlistLiverFragmentBinding;

/** Binds FragmentforWishlistLiver's views through WishlistLiverFragmentBinding. */
public final class FragmentforWishlistLiver_ViewBinder implements ViewBinder<FragmentforWishlistLiver> {
    @Override
    public Unbinder bind(Finder finder, FragmentforWishlistLiver target, Object source) {
        return new WishlistLiverFragmentBinding<>(target, finder, source);
    }
}

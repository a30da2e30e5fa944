/*
 * Plugs UserRankViewHolderK1 into ButterKnife: bind passes the target, finder and source to a new
 * UserRankK1Unbinder and returns it.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserRankK1Unbinder;

public final class UserRankViewHolderK1_ViewBinder implements ViewBinder<UserRankViewHolderK1> {
    @Override
    public Unbinder bind(Finder finder, UserRankViewHolderK1 target, Object source) {
        return new UserRankK1Unbinder<>(target, finder, source);
    }
}

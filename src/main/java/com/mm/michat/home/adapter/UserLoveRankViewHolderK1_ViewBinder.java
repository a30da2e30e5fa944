/*
 * Plugs UserLoveRankViewHolderK1 into ButterKnife: bind passes the target, finder and source to a
 * new UserLoveRankK1Unbinder and returns it.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserLoveRankK1Unbinder;

public final class UserLoveRankViewHolderK1_ViewBinder implements ViewBinder<UserLoveRankViewHolderK1> {
    @Override
    public Unbinder bind(Finder finder, UserLoveRankViewHolderK1 target, Object source) {
        return new UserLoveRankK1Unbinder<>(target, finder, source);
    }
}

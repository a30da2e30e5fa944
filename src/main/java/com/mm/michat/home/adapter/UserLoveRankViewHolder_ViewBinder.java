/*
 * Plugs UserLoveRankViewHolder into ButterKnife: bind passes the target, finder and source to a
 * new UserLoveRankBinder and returns it as the Unbinder.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserLoveRankBinder;

public final class UserLoveRankViewHolder_ViewBinder implements ViewBinder<UserLoveRankViewHolder> {

    @Override
    public Unbinder bind(Finder finder, UserLoveRankViewHolder target, Object source) {

        return new UserLoveRankBinder<>(target, finder, source);
    }
}

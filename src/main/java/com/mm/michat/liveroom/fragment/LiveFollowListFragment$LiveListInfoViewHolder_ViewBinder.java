/*
 * Connects a LiveFollowListFragment.LiveListInfoViewHolder to its views: bind passes the holder,
 * finder and source to a LiveListInfoViewHolderBinding and returns that binding as the Unbinder
 * that later releases them.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveListInfoViewHolderBinding;

public final class LiveFollowListFragment$LiveListInfoViewHolder_ViewBinder implements ViewBinder<LiveFollowListFragment.LiveListInfoViewHolder> {
    @Override
    public Unbinder bind(Finder finder, LiveFollowListFragment.LiveListInfoViewHolder target, Object source) {
        return new LiveListInfoViewHolderBinding<>(target, finder, source);
    }
}

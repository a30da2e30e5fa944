/*
 * Connects a LiveFollowListFragment.LiveFollowListViewHolder to its views: bind passes the holder,
 * finder and source to a LiveFollowListViewHolderBinding and returns that binding as the Unbinder
 * that later releases them.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveFollowListViewHolderBinding;

public final class LiveFollowListFragment$LiveFollowListViewHolder_ViewBinder implements ViewBinder<LiveFollowListFragment.LiveFollowListViewHolder> {
    @Override
    public Unbinder bind(Finder finder, LiveFollowListFragment.LiveFollowListViewHolder target, Object source) {
        return new LiveFollowListViewHolderBinding<>(target, finder, source);
    }
}

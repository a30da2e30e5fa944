/*
 * ButterKnife entry point for LiveListFragment.LiveHotViewHolder: bind builds a
 * LiveHotViewHolderBinding from the holder, finder and source, and returns it as the Unbinder.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveHotViewHolderBinding;

public final class LiveListFragment$LiveHotViewHolder_ViewBinder implements ViewBinder<LiveListFragment.LiveHotViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LiveListFragment.LiveHotViewHolder target, Object source) {
    return new LiveHotViewHolderBinding<>(target, finder, source);
  }
}

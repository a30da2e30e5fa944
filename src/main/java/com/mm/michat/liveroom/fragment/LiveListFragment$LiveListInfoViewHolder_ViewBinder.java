/*
 * ButterKnife entry point for LiveListFragment.LiveListInfoViewHolder: bind builds a
 * LiveListInfoViewHolderBinding from the holder, finder and source, and returns that object as the
 * Unbinder.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveListInfoViewHolderBinding;

public final class LiveListFragment$LiveListInfoViewHolder_ViewBinder implements ViewBinder<LiveListFragment.LiveListInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LiveListFragment.LiveListInfoViewHolder target, Object source) {
    return new LiveListInfoViewHolderBinding<>(target, finder, source);
  }
}

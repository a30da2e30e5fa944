/*
 * Builds ButterKnife's binding for a RoomRankViewHolder by passing the holder, the finder and the
 * source object to RoomRankViewHolderUnbinder.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RoomRankViewHolderUnbinder;

public final class RoomRankViewHolder_ViewBinder implements ViewBinder<RoomRankViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RoomRankViewHolder target, Object source) {
    return new RoomRankViewHolderUnbinder<>(target, finder, source);
  }
}

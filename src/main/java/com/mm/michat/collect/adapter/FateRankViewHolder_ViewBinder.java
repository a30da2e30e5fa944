/*
 * Supplies the view binder for FateRankViewHolder: each bind call wraps the target, finder and
 * source in a new unbinder and returns it.
 */
package com.mm.michat.collect.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FateRankViewHolderUnbinder;

public final class FateRankViewHolder_ViewBinder implements ViewBinder<FateRankViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FateRankViewHolder target, Object source) {
    return new FateRankViewHolderUnbinder<>(target, finder, source);
  }
}

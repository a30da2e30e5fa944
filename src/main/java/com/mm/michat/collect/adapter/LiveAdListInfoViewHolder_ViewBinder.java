/*
 * Supplies the view binder for LiveAdListInfoViewHolder: each bind call wraps the target, finder
 * and source in a new unbinder and returns that unbinder.
 */
package com.mm.michat.collect.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveAdListInfoViewHolderUnbinder;

public final class LiveAdListInfoViewHolder_ViewBinder implements ViewBinder<LiveAdListInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LiveAdListInfoViewHolder target, Object source) {
    return new LiveAdListInfoViewHolderUnbinder<>(target, finder, source);
  }
}

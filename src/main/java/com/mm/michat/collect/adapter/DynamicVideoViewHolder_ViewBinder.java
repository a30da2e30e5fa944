/*
 * Supplies the view binder for DynamicVideoViewHolder: each bind call wraps the target, finder and
 * source in a new unbinder and returns it.
 */
package com.mm.michat.collect.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DynamicVideoViewHolderUnbinder;

public final class DynamicVideoViewHolder_ViewBinder implements ViewBinder<DynamicVideoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DynamicVideoViewHolder target, Object source) {
    return new DynamicVideoViewHolderUnbinder<>(target, finder, source);
  }
}

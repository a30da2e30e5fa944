/*
 * Supplies the view binder for DynamicPhotoViewHolder: each bind call wraps the target, finder and
 * source in a new unbinder and returns it.
 */
package com.mm.michat.collect.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DynamicPhotoViewHolderUnbinder;

public final class DynamicPhotoViewHolder_ViewBinder implements ViewBinder<DynamicPhotoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DynamicPhotoViewHolder target, Object source) {
    return new DynamicPhotoViewHolderUnbinder<>(target, finder, source);
  }
}

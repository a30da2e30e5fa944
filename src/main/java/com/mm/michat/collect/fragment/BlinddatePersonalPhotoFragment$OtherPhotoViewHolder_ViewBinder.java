/*
 * Gives ButterKnife the view binding for the photo grid's OtherPhotoViewHolder: bind builds an
 * OtherPhotoViewHolder_ViewBinding from the holder, finder and source and returns it as the
 * Unbinder that later releases those views.
 */
package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherPhotoViewHolder_ViewBinding;

public final class BlinddatePersonalPhotoFragment$OtherPhotoViewHolder_ViewBinder implements ViewBinder<BlinddatePersonalPhotoFragment.OtherPhotoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BlinddatePersonalPhotoFragment.OtherPhotoViewHolder target,
      Object source) {
    return new OtherPhotoViewHolder_ViewBinding<>(target, finder, source);
  }
}

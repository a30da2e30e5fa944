/*
 * Gives ButterKnife the view binding for BlinddatePersonalPhotoFragment: bind builds a
 * BlinddatePersonalPhotoFragment_ViewBinding from the target, finder and source and returns it as
 * the Unbinder.
 */
package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BlinddatePersonalPhotoFragment_ViewBinding;

public final class BlinddatePersonalPhotoFragment_ViewBinder implements ViewBinder<BlinddatePersonalPhotoFragment> {
  @Override
  public Unbinder bind(Finder finder, BlinddatePersonalPhotoFragment target, Object source) {
    return new BlinddatePersonalPhotoFragment_ViewBinding<>(target, finder, source);
  }
}

/*
 * Butter Knife binder for HonorsViewHolder: bind passes the holder, the Finder and the source
 * object to a new HonorsViewHolderBinding and returns it as the Unbinder.
 */
package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HonorsViewHolderBinding;

public final class BlinddatePersonalInfoFragment$HonorsViewHolder_ViewBinder implements ViewBinder<BlinddatePersonalInfoFragment.HonorsViewHolder> {
  @Override
  public Unbinder bind(
      Finder finder, BlinddatePersonalInfoFragment.HonorsViewHolder target, Object source) {
    return new HonorsViewHolderBinding<>(target, finder, source);
  }
}

/*
 * Butter Knife binder for DetailInfoViewHolder: bind passes the holder, the Finder and the source
 * object to a new DetailInfoViewHolderBinding and returns it as the Unbinder.
 */
package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DetailInfoViewHolderBinding;

public final class BlinddatePersonalInfoFragment$DetailInfoViewHolder_ViewBinder implements ViewBinder<BlinddatePersonalInfoFragment.DetailInfoViewHolder> {
  @Override
  public Unbinder bind(
      Finder finder, BlinddatePersonalInfoFragment.DetailInfoViewHolder target, Object source) {
    return new DetailInfoViewHolderBinding<>(target, finder, source);
  }
}

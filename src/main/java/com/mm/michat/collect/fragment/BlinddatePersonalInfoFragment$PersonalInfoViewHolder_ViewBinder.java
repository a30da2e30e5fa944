/*
 * Butter Knife binder for PersonalInfoViewHolder: bind passes the holder, the Finder and the
 * source object to a new PersonalInfoViewHolderBinding and returns that object as the Unbinder.
 */
package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PersonalInfoViewHolderBinding;

public final class BlinddatePersonalInfoFragment$PersonalInfoViewHolder_ViewBinder implements ViewBinder<BlinddatePersonalInfoFragment.PersonalInfoViewHolder> {
  @Override
  public Unbinder bind(
      Finder finder, BlinddatePersonalInfoFragment.PersonalInfoViewHolder target, Object source) {
    return new PersonalInfoViewHolderBinding<>(target, finder, source);
  }
}

/*
 * Binds the gift grid's row holder to its views by passing the target, finder and source to a
 * binding object, which is returned as the unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftInfoViewHolderBinding;

public final class PersonalTailorGiftActivity$GiftInfoViewHolder_ViewBinder implements ViewBinder<PersonalTailorGiftActivity.GiftInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PersonalTailorGiftActivity.GiftInfoViewHolder target,
      Object source) {
    return new GiftInfoViewHolderBinding<>(target, finder, source);
  }
}

/*
 * Butter Knife view binder for SingleDogTeamSBDialog: it returns a
 * SingleDogTeamSBDialog_ViewBinding built from the target, the finder and the source as the
 * Unbinder.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SingleDogTeamSBDialog_ViewBinding;

public final class SingleDogTeamSBDialog_ViewBinder implements ViewBinder<SingleDogTeamSBDialog> {
  @Override
  public Unbinder bind(Finder finder, SingleDogTeamSBDialog target, Object source) {
    return new SingleDogTeamSBDialog_ViewBinding<>(target, finder, source);
  }
}

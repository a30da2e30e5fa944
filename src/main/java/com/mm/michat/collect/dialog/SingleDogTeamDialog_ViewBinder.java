/*
 * Butter Knife view binder for SingleDogTeamDialog: it returns a SingleDogTeamDialog_ViewBinding
 * built from the target, the finder and the source as the Unbinder.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SingleDogTeamDialog_ViewBinding;

public final class SingleDogTeamDialog_ViewBinder implements ViewBinder<SingleDogTeamDialog> {
  @Override
  public Unbinder bind(Finder finder, SingleDogTeamDialog target, Object source) {
    return new SingleDogTeamDialog_ViewBinding<>(target, finder, source);
  }
}

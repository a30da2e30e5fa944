/*
 * Gives ButterKnife the view binding for BlinddatePersonalInfoFragment: bind passes the target,
 * finder and source to a new BlinddatePersonalInfoFragment_ViewBinding and returns it as the
 * Unbinder for later release.
 */
package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BlinddatePersonalInfoFragment_ViewBinding;

public final class BlinddatePersonalInfoFragment_ViewBinder implements ViewBinder<BlinddatePersonalInfoFragment> {
  @Override
  public Unbinder bind(Finder finder, BlinddatePersonalInfoFragment target, Object source) {
    return new BlinddatePersonalInfoFragment_ViewBinding<>(target, finder, source);
  }
}

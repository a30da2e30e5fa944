/*
 * Gives ButterKnife the view binding for BlinddatePersonalTrendsFragment: bind builds a
 * BlinddatePersonalTrendsFragment_ViewBinding from the target, finder and source and returns it as
 * the Unbinder to release.
 */
package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BlinddatePersonalTrendsFragment_ViewBinding;

public final class BlinddatePersonalTrendsFragment_ViewBinder implements ViewBinder<BlinddatePersonalTrendsFragment> {
  @Override
  public Unbinder bind(Finder finder, BlinddatePersonalTrendsFragment target, Object source) {
    return new BlinddatePersonalTrendsFragment_ViewBinding<>(target, finder, source);
  }
}

/*
 * Binds a FateRankFragment by passing the target, finder and source to FateRankFragmentUnbinder,
 * and returns that object as the fragment's Unbinder.
 */
package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FateRankFragmentUnbinder;

public final class FateRankFragment_ViewBinder implements ViewBinder<FateRankFragment> {
  @Override
  public Unbinder bind(Finder finder, FateRankFragment target,
      Object source) {
    return new FateRankFragmentUnbinder<>(target, finder, source);
  }
}

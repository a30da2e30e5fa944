/*
 * Gives ButterKnife the view binding for BlindDateListFragment: bind builds a
 * BlindDateListFragment_ViewBinding from the target, finder and source and returns it as the
 * Unbinder.
 */
package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BlindDateListFragment_ViewBinding;

public final class BlindDateListFragment_ViewBinder implements ViewBinder<BlindDateListFragment> {
  @Override
  public Unbinder bind(Finder finder, BlindDateListFragment target, Object source) {
    return new BlindDateListFragment_ViewBinding<>(target, finder, source);
  }
}

/*
 * Gives ButterKnife a binder for MainMarryFragment: each bind call builds a new
 * MainMarryFragmentBinding from the target, finder and source, and returns it as the Unbinder.
 */
package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MainMarryFragmentBinding;

public final class MainMarryFragment_ViewBinder implements ViewBinder<MainMarryFragment> {
  @Override
  public Unbinder bind(Finder finder, MainMarryFragment target, Object source) {
    return new MainMarryFragmentBinding<>(target, finder, source);
  }
}

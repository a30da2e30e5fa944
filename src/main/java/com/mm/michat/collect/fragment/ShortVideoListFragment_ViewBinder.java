/*
 * Supplies ButterKnife with the ShortVideoListFragment_ViewBinding that binds the fragment's
 * annotated views from the given finder and source.
 */
package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ShortVideoListFragment_ViewBinding;

public final class ShortVideoListFragment_ViewBinder implements ViewBinder<ShortVideoListFragment> {
  @Override
  public Unbinder bind(Finder finder, ShortVideoListFragment target, Object source) {
    return new ShortVideoListFragment_ViewBinding<>(target, finder, source);
  }

}

/*
 * ButterKnife ViewBinder for MainFragment02: bind returns a MainFragment02_ViewBinding built from
 * target, finder and source as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MainFragment02_ViewBinding;

public final class MainFragment02_ViewBinder implements ViewBinder<MainFragment02> {
  @Override
  public Unbinder bind(Finder finder, MainFragment02 target, Object source) {
    return new MainFragment02_ViewBinding<>(target, finder, source);
  }
}

/*
 * Connects ButterKnife to HomeActivity: bind builds a HomeActivityUnbinder from target, finder and
 * source and returns it.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HomeActivityUnbinder;

public final class HomeActivity_ViewBinder implements ViewBinder<HomeActivity> {
  @Override
  public Unbinder bind(Finder finder, HomeActivity target, Object source) {
    return new HomeActivityUnbinder(target, finder, source);
  }
}

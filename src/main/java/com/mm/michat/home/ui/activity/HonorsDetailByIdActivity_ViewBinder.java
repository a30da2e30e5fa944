/*
 * Wires ButterKnife to HonorsDetailByIdActivity by returning a HonorsDetailByIdActivityUnbinder
 * made from the target, finder and source.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HonorsDetailByIdActivityUnbinder;

public final class HonorsDetailByIdActivity_ViewBinder implements ViewBinder<HonorsDetailByIdActivity> {
  @Override
  public Unbinder bind(Finder finder, HonorsDetailByIdActivity target, Object source) {
    return new HonorsDetailByIdActivityUnbinder(target, finder, source);
  }
}

package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NewVipActivityBinder;

/**
 * ButterKnife view binder for NewVipActivity. bind returns a NewVipActivityBinder built from the
 * target, finder and source.
 */
public final class NewVipActivity_ViewBinder implements ViewBinder<NewVipActivity> {
  @Override
  public Unbinder bind(Finder finder, NewVipActivity target, Object source) {
    return new NewVipActivityBinder<>(target, finder, source);
  }
}

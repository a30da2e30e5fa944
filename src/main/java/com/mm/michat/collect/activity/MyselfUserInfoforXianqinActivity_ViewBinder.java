/*
 * ButterKnife view binder for MyselfUserInfoforXianqinActivity. bind passes the target, finder and
 * source to a new MyselfUserInfoforXianqinActivityBinder and returns that object as the Unbinder.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyselfUserInfoforXianqinActivityBinder;

public final class MyselfUserInfoforXianqinActivity_ViewBinder implements ViewBinder<MyselfUserInfoforXianqinActivity> {
  @Override
  public Unbinder bind(Finder finder, MyselfUserInfoforXianqinActivity target, Object source) {
    return new MyselfUserInfoforXianqinActivityBinder<>(target, finder, source);
  }
}

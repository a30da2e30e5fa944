/*
 * Butter Knife view binder that passes each bind for TrendNoticeActivity to a new
 * TrendNoticeActivity_ViewBinding built from the target, finder and source, and returns it as the
 * Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendNoticeActivity_ViewBinding;

public final class TrendNoticeActivity_ViewBinder implements ViewBinder<TrendNoticeActivity> {
  @Override
  public Unbinder bind(Finder finder, TrendNoticeActivity target, Object source) {
    return new TrendNoticeActivity_ViewBinding<>(target, finder, source);
  }
}

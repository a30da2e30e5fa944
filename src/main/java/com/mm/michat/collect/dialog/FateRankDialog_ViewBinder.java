/*
 * ButterKnife binder that creates a FateRankDialog_ViewBinding, which binds the dialog's @BindView
 * fields and @OnClick handler.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FateRankDialog_ViewBinding;

public final class FateRankDialog_ViewBinder implements ViewBinder<FateRankDialog> {
  @Override
  public Unbinder bind(final Finder finder, final FateRankDialog target, Object source) {
    return new FateRankDialog_ViewBinding<>(target, finder, source);
  }
}

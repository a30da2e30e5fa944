/*
 * ButterKnife binder that creates a CheckOnMicSingleDialog_ViewBinding for the dialog, which fills
 * its @BindView fields and wires its @OnClick handler.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CheckOnMicSingleDialog_ViewBinding;

public final class CheckOnMicSingleDialog_ViewBinder implements ViewBinder<CheckOnMicSingleDialog> {
  @Override
  public Unbinder bind(final Finder finder, final CheckOnMicSingleDialog target, Object source) {
    return new CheckOnMicSingleDialog_ViewBinding<>(target, finder, source);
  }
}

package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.JoinSingleDialog_ViewBinding;

/**
 * Butter Knife binder that binds JoinSingleDialog's annotated views by returning a new
 * JoinSingleDialog_ViewBinding for the target.
 */
public final class JoinSingleDialog_ViewBinder implements ViewBinder<JoinSingleDialog> {
  @Override
  public Unbinder bind(Finder finder, JoinSingleDialog target, Object source) {
    return new JoinSingleDialog_ViewBinding<>(target, finder, source);
  }
}

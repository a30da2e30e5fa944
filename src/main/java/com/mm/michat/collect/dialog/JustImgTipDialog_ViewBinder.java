package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.JustImgTipDialog_ViewBinding;

/**
 * Butter Knife binder that binds JustImgTipDialog's annotated views by returning a new
 * JustImgTipDialog_ViewBinding for the target.
 */
public final class JustImgTipDialog_ViewBinder implements ViewBinder<JustImgTipDialog> {
  @Override
  public Unbinder bind(Finder finder, JustImgTipDialog target, Object source) {
    return new JustImgTipDialog_ViewBinding<>(target, finder, source);
  }
}

/*
 * Butter Knife entry point that binds the views and click handlers of an OnMicTimeOutDialog by
 * creating its generated OnMicTimeOutDialog_ViewBinding.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OnMicTimeOutDialog_ViewBinding;

public final class OnMicTimeOutDialog_ViewBinder implements ViewBinder<OnMicTimeOutDialog> {
  @Override
  public Unbinder bind(Finder finder, OnMicTimeOutDialog target, Object source) {
    return new OnMicTimeOutDialog_ViewBinding<>(target, finder, source);
  }
}

/*
 * Butter Knife view binder that returns a RequestOnMicDialog_ViewBinding for the dialog, which
 * binds its annotated views and the onViewClick handler.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RequestOnMicDialog_ViewBinding;

public final class RequestOnMicDialog_ViewBinder implements ViewBinder<RequestOnMicDialog> {
  @Override
  public Unbinder bind(Finder finder, RequestOnMicDialog target, Object source) {
    return new RequestOnMicDialog_ViewBinding<>(target, finder, source);
  }
}

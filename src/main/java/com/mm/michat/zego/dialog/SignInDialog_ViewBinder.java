/*
 * Binds SignInDialog's views by giving the finder, target and source to a SignInDialogUnbinder and
 * returning it for later release.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SignInDialogUnbinder;

public final class SignInDialog_ViewBinder implements ViewBinder<SignInDialog> {
  @Override
  public Unbinder bind(Finder finder, SignInDialog target, Object source) {
    return new SignInDialogUnbinder<>(target, finder, source);
  }
}

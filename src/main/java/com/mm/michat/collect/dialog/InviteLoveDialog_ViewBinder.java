/*
 * Butter Knife binder that binds InviteLoveDialog's annotated views by returning a new
 * InviteLoveDialog_ViewBinding for the target.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.InviteLoveDialog_ViewBinding;

public final class InviteLoveDialog_ViewBinder implements ViewBinder<InviteLoveDialog> {
  @Override
  public Unbinder bind(Finder finder, InviteLoveDialog target, Object source) {
    return new InviteLoveDialog_ViewBinding<>(target, finder, source);
  }
}

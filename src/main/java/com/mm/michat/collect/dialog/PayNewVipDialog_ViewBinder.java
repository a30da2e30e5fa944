/*
 * Butter Knife binder for PayNewVipDialog: bind passes the target, finder and source to
 * PayNewVipDialogUnbinder and returns it.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PayNewVipDialogUnbinder;

public final class PayNewVipDialog_ViewBinder implements ViewBinder<PayNewVipDialog> {
  @Override
  public Unbinder bind(Finder finder, PayNewVipDialog target, Object source) {
    return new PayNewVipDialogUnbinder<>(target, finder, source);
  }
}

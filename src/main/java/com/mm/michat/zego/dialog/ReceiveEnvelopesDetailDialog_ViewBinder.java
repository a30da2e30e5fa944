/*
 * Butter Knife binder that passes the view binding for ReceiveEnvelopesDetailDialog to
 * ReceiveEnvelopesDetailDialog_ViewBinding and returns it as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ReceiveEnvelopesDetailDialog_ViewBinding;

public final class ReceiveEnvelopesDetailDialog_ViewBinder implements ViewBinder<ReceiveEnvelopesDetailDialog> {
  @Override
  public Unbinder bind(Finder finder, ReceiveEnvelopesDetailDialog target, Object source) {
    return new ReceiveEnvelopesDetailDialog_ViewBinding<>(target, finder, source);
  }
}

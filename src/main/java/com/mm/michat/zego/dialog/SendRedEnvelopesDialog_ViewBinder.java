/*
 * Butter Knife binder that passes the view binding for SendRedEnvelopesDialog to
 * SendRedEnvelopesDialog_ViewBinding and returns it as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SendRedEnvelopesDialog_ViewBinding;

public final class SendRedEnvelopesDialog_ViewBinder implements ViewBinder<SendRedEnvelopesDialog> {
  @Override
  public Unbinder bind(Finder finder, SendRedEnvelopesDialog target, Object source) {
    return new SendRedEnvelopesDialog_ViewBinding<>(target, finder, source);
  }
}

/*
 * Binds SetTextSizeDialog's views by giving the finder, target and source to a
 * SetTextSizeDialogUnbinder, which is returned for later release.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetTextSizeDialogUnbinder;

public final class SetTextSizeDialog_ViewBinder implements ViewBinder<SetTextSizeDialog> {
  @Override
  public Unbinder bind(Finder finder, SetTextSizeDialog target, Object source) {
    return new SetTextSizeDialogUnbinder<>(target, finder, source);
  }
}

/*
 * Builds ButterKnife's binding for a CustomDialogSytle4 by passing the dialog, the finder and the
 * source object to CustomDialogSytle4Unbinder.
 */
package com.mm.michat.liveroom.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CustomDialogSytle4Unbinder;

public final class CustomDialogSytle4_ViewBinder implements ViewBinder<CustomDialogSytle4> {
  @Override
  public Unbinder bind(Finder finder, CustomDialogSytle4 target, Object source) {
    return new CustomDialogSytle4Unbinder<>(target, finder, source);
  }
}

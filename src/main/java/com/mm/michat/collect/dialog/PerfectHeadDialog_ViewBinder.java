/*
 * Butter Knife binder for PerfectHeadDialog: bind passes the target, finder and source to
 * PerfectHeadDialogUnbinder and returns it.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PerfectHeadDialogUnbinder;

public final class PerfectHeadDialog_ViewBinder implements ViewBinder<PerfectHeadDialog> {
  @Override
  public Unbinder bind(Finder finder, PerfectHeadDialog target, Object source) {
    return new PerfectHeadDialogUnbinder<>(target, finder, source);
  }
}

/*
 * ButterKnife view binder for OldAnchorCenterActivity: bind wraps the target, finder and source in
 * a new OldAnchorCenterActivityViewBinding and returns it as the Unbinder.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OldAnchorCenterActivityViewBinding;

public final class OldAnchorCenterActivity_ViewBinder implements ViewBinder<OldAnchorCenterActivity> {
  @Override
  public Unbinder bind(Finder finder, OldAnchorCenterActivity target, Object source) {
    return new OldAnchorCenterActivityViewBinding<>(target, finder, source);
  }
}

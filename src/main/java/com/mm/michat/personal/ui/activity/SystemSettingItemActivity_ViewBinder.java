/*
 * Implements ButterKnife's ViewBinder for the settings item activity: bind wraps the target
 * activity, finder and source in a new SystemSettingItemActivityBinding and returns it as the
 * Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SystemSettingItemActivityBinding;

public final class SystemSettingItemActivity_ViewBinder implements ViewBinder<SystemSettingItemActivity> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingItemActivity target, Object source) {
    return new SystemSettingItemActivityBinding<>(target, finder, source);
  }
}

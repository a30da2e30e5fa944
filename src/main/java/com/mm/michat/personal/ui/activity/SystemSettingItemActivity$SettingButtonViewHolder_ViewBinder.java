/*
 * Implements ButterKnife's ViewBinder for the settings switch row holder: bind hands the target
 * holder, the finder and the source to a new SettingButtonViewHolderBinding and returns it as the
 * Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SettingButtonViewHolderBinding;

public final class SystemSettingItemActivity$SettingButtonViewHolder_ViewBinder implements ViewBinder<SystemSettingItemActivity.SettingButtonViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingItemActivity.SettingButtonViewHolder target, Object source) {
    return new SettingButtonViewHolderBinding<>(target, finder, source);
  }
}

/*
 * Implements ButterKnife's ViewBinder for the settings page row holder: bind passes the target
 * holder, finder and source to a new SettingPageViewHolderBinding and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SettingPageViewHolderBinding;

public final class SystemSettingItemActivity$SettingPageViewHolder_ViewBinder implements ViewBinder<SystemSettingItemActivity.SettingPageViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingItemActivity.SettingPageViewHolder target, Object source) {
    return new SettingPageViewHolderBinding<>(target, finder, source);
  }
}

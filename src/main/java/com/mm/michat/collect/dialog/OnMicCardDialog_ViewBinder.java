/*
 * Butter Knife entry point that binds the views and click handlers of an OnMicCardDialog by
 * creating its generated OnMicCardDialog_ViewBinding.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OnMicCardDialog_ViewBinding;

public final class OnMicCardDialog_ViewBinder implements ViewBinder<OnMicCardDialog> {
  @Override
  public Unbinder bind(Finder finder, OnMicCardDialog target, Object source) {
    return new OnMicCardDialog_ViewBinding<>(target, finder, source);
  }
}

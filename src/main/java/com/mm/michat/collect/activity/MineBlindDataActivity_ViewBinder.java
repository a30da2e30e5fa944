/*
 * Butter Knife view binder for MineBlindDataActivity; bind returns a new
 * MineBlindDataActivityUnbinder built from the target, finder and source.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MineBlindDataActivityUnbinder;

public final class MineBlindDataActivity_ViewBinder implements ViewBinder<MineBlindDataActivity> {
  @Override
  public Unbinder bind(Finder finder, MineBlindDataActivity target, Object source) {
    return new MineBlindDataActivityUnbinder<>(target, finder, source);
  }
}

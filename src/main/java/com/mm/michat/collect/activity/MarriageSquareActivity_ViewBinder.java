/*
 * Butter Knife view binder for MarriageSquareActivity; bind returns a new
 * MarriageSquareActivityUnbinder built from the target, finder and source.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MarriageSquareActivityUnbinder;

public final class MarriageSquareActivity_ViewBinder implements ViewBinder<MarriageSquareActivity> {
  @Override
  public Unbinder bind(Finder finder, MarriageSquareActivity target, Object source) {
    return new MarriageSquareActivityUnbinder<>(target, finder, source);
  }
}

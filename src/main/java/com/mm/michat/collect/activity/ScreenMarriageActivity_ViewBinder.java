/*
 * Hands Butter Knife's binding of the annotated views and clicks of ScreenMarriageActivity to a
 * binding object built from target, finder and source.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ScreenMarriageActivityBinding;

public final class ScreenMarriageActivity_ViewBinder implements ViewBinder<ScreenMarriageActivity> {
  @Override
  public Unbinder bind(Finder finder, ScreenMarriageActivity target, Object source) {
    return new ScreenMarriageActivityBinding<>(target, finder, source);
  }
}

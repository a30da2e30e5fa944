/*
 * Returns a ViewBindingUnbinder for the activity, the binder used to attach its annotated views
 * and click handlers.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ViewBindingUnbinder;

public final class PublishMarriageForActivity_ViewBinder implements ViewBinder<PublishMarriageForActivity> {
  @Override
  public Unbinder bind(Finder finder, PublishMarriageForActivity target, Object source) {
    return new ViewBindingUnbinder<>(target, finder, source);
  }
}

/*
 * ButterKnife view binder for PublishMarriageFirstActivity: bind wraps the target, finder and
 * source in a new PublishMarriageFirstActivityViewBinding and returns it as the Unbinder.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PublishMarriageFirstActivityViewBinding;

public final class PublishMarriageFirstActivity_ViewBinder implements ViewBinder<PublishMarriageFirstActivity> {
  @Override
  public Unbinder bind(Finder finder, PublishMarriageFirstActivity target, Object source) {
    return new PublishMarriageFirstActivityViewBinding<>(target, finder, source);
  }
}

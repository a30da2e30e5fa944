/*
 * ButterKnife view binder for PublishMarriageFivActivity: bind wraps the target, finder and source
 * in a new PublishMarriageFivActivityViewBinding and returns it as the Unbinder.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PublishMarriageFivActivityViewBinding;

public final class PublishMarriageFivActivity_ViewBinder implements ViewBinder<PublishMarriageFivActivity> {
  @Override
  public Unbinder bind(Finder finder, PublishMarriageFivActivity target, Object source) {
    return new PublishMarriageFivActivityViewBinding<>(target, finder, source);
  }
}

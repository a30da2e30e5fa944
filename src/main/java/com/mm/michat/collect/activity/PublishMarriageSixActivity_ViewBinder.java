/*
 * Hands Butter Knife's binding of the annotated views and clicks of PublishMarriageSixActivity to
 * a binding object built from target, finder and source.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PublishMarriageSixActivityBinding;

public final class PublishMarriageSixActivity_ViewBinder implements ViewBinder<PublishMarriageSixActivity> {
  @Override
  public Unbinder bind(Finder finder, PublishMarriageSixActivity target, Object source) {
    return new PublishMarriageSixActivityBinding<>(target, finder, source);
  }
}

/*
 * Hands Butter Knife's binding of the annotated views and clicks of PublishMarriageThrActivity to
 * a binding object built from target, finder and source.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PublishMarriageThrActivityBinding;

public final class PublishMarriageThrActivity_ViewBinder implements ViewBinder<PublishMarriageThrActivity> {
  @Override
  public Unbinder bind(Finder finder, PublishMarriageThrActivity target, Object source) {
    return new PublishMarriageThrActivityBinding<>(target, finder, source);
  }
}

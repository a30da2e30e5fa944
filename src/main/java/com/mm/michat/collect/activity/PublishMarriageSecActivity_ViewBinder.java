/*
 * Binds the views of PublishMarriageSecActivity by passing the finder, target and source to
 * PublishMarriageSecActivityUnbinder and returning it for later release.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PublishMarriageSecActivityUnbinder;

public final class PublishMarriageSecActivity_ViewBinder implements ViewBinder<PublishMarriageSecActivity> {
  @Override
  public Unbinder bind(Finder finder, PublishMarriageSecActivity target, Object source) {
    return new PublishMarriageSecActivityUnbinder<>(target, finder, source);
  }
}

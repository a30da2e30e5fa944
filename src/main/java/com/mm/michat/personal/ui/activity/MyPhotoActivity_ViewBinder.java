/*
 * Binds MyPhotoActivity's views by passing the target, finder and source to
 * MyPhotoActivity_ViewBinding, which it returns as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyPhotoActivity_ViewBinding;

public final class MyPhotoActivity_ViewBinder implements ViewBinder<com.mm.michat.personal.ui.activity.MyPhotoActivity> {
  @Override
  public Unbinder bind(final Finder finder, final com.mm.michat.personal.ui.activity.MyPhotoActivity target,
      Object source) {
    return new MyPhotoActivity_ViewBinding<>(target, finder, source);
  }
}

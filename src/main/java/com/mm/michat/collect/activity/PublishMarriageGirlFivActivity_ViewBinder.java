/*
 * Binds the views of PublishMarriageGirlFivActivity by handing the finder, target and source to
 * PublishMarriageGirlFivActivityUnbinder, which it returns so the views can be released later.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PublishMarriageGirlFivActivityUnbinder;

public final class PublishMarriageGirlFivActivity_ViewBinder implements ViewBinder<PublishMarriageGirlFivActivity> {
  @Override
  public Unbinder bind(Finder finder, PublishMarriageGirlFivActivity target, Object source) {
    return new PublishMarriageGirlFivActivityUnbinder<>(target, finder, source);
  }
}

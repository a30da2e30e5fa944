/*
 * Hands Butter Knife's binding of the annotated views and clicks of RealPersonVerifyActivity to a
 * binding object built from target, finder and source.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RealPersonVerifyActivityBinding;

public final class RealPersonVerifyActivity_ViewBinder implements ViewBinder<RealPersonVerifyActivity> {
  @Override
  public Unbinder bind(Finder finder, RealPersonVerifyActivity target, Object source) {
    return new RealPersonVerifyActivityBinding<>(target, finder, source);
  }
}

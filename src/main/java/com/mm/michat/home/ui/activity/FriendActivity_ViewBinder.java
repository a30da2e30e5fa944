/*
 * Hands ButterKnife's bind request for FriendActivity to FriendActivityUnbinder, passing target,
 * finder and source, and returns that Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FriendActivityUnbinder;

public final class FriendActivity_ViewBinder implements ViewBinder<FriendActivity> {
  @Override
  public Unbinder bind(Finder finder, FriendActivity target, Object source) {
    return new FriendActivityUnbinder(target, finder, source);
  }
}

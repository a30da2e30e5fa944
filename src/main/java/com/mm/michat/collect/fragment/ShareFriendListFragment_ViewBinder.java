/*
 * Butter Knife binder for ShareFriendListFragment: bind passes the target, finder and source to a
 * new FragmentUnbinder and returns it for later unbinding.
 */
package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FragmentUnbinder;

public final class ShareFriendListFragment_ViewBinder implements ViewBinder<ShareFriendListFragment> {
  @Override
  public Unbinder bind(Finder finder, ShareFriendListFragment target, Object source) {
    return new FragmentUnbinder<>(target, finder, source);
  }
}

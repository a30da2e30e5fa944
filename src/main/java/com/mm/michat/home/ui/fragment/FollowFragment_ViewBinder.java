/*
 * Butter Knife binder that returns a FollowFragment_ViewBinding built from the fragment, the
 * finder and the source as the Unbinder for its bound views.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FollowFragment_ViewBinding;

public final class FollowFragment_ViewBinder implements ViewBinder<FollowFragment> {
    @Override
    public Unbinder bind(Finder finder, FollowFragment target, Object source) {
        return new FollowFragment_ViewBinding<FollowFragment>(target, finder, source);
    }
}

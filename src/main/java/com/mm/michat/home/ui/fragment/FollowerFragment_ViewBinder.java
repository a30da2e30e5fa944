/*
 * Butter Knife view binder for FollowerFragment: bind returns a FollowerFragmentUnbinder built
 * from the target fragment, the finder and the source.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FollowerFragmentUnbinder;

public final class FollowerFragment_ViewBinder implements ViewBinder<FollowerFragment> {
    @Override
    public Unbinder bind(Finder finder, FollowerFragment target, Object source) {
        return new FollowerFragmentUnbinder<>(target, finder, source);
    }
}

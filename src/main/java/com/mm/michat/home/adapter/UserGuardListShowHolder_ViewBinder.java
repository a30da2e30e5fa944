/*
 * Supplies ButterKnife's binder for UserGuardListShowHolder: bind wraps target, finder and source
 * in a UserGuardListShowHolderUnbinder and returns it.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserGuardListShowHolderUnbinder;

public final  class UserGuardListShowHolder_ViewBinder implements ViewBinder<UserGuardListShowHolder> {

    @Override
    public Unbinder bind(Finder finder, UserGuardListShowHolder target, Object source) {
        return new UserGuardListShowHolderUnbinder<>(target,finder,source);
    }
}

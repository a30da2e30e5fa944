/*
 * Supplies ButterKnife's binder for MyGuardListShowHolder: bind wraps target, finder and source in
 * a MyGuardListShowHolderUnbinder and returns it.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyGuardListShowHolderUnbinder;

public final  class MyGuardListShowHolder_ViewBinder implements ViewBinder<MyGuardListShowHolder> {

    @Override
    public Unbinder bind(Finder finder, MyGuardListShowHolder target, Object source) {
        return new MyGuardListShowHolderUnbinder<>(target,finder,source);
    }
}

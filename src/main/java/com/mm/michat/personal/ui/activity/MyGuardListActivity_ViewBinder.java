/*
 * Meets ButterKnife's ViewBinder contract by delegating to a separate binder object, which is also
 * the returned Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyGuardListActivityBinder;

/**
 * ButterKnife binder for MyGuardListActivity: binds its views through MyGuardListActivityBinder.
 */
public final class MyGuardListActivity_ViewBinder implements ViewBinder<MyGuardListActivity> {
    /**
     * Each call builds a new binder for the given target and source, and that object is what later
     * releases the bindings.
     */
    @Override
    public Unbinder bind(Finder finder, MyGuardListActivity target, Object source) {
        return new MyGuardListActivityBinder<>(target, finder, source);
    }
}

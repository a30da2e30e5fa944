/*
 * Meets ButterKnife's ViewBinder contract by delegating to a separate binder object, which is also
 * the returned Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FindAccountActivityBinder;

/**
 * ButterKnife binder for FindAccountActivity: binds its views through FindAccountActivityBinder.
 */
public final class FindAccountActivity_ViewBinder implements ViewBinder<FindAccountActivity> {
    /**
     * Each call builds a new binder for the given target and source, and that object is what later
     * releases the bindings.
     */
    @Override
    public Unbinder bind(Finder finder, FindAccountActivity target, Object source) {
        return new FindAccountActivityBinder<>(target, finder, source);
    }
}

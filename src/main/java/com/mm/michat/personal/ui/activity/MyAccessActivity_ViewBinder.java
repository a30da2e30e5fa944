/*
 * Binds MyAccessActivity's annotated views for ButterKnife by returning an AccessActivityUnbinder
 * built from the target, finder and source.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AccessActivityUnbinder;

public final class MyAccessActivity_ViewBinder implements ViewBinder<MyAccessActivity> {
    @Override
    public Unbinder bind(Finder finder, MyAccessActivity target, Object source) {
        return new AccessActivityUnbinder<>(target, finder, source);
    }
}

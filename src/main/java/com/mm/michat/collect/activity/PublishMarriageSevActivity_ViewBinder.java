/*
 * Butter Knife binder for PublishMarriageSevActivity: bind hands the target, finder and source to
 * an ActivityUnbinder and returns it.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ActivityUnbinder;

public final class PublishMarriageSevActivity_ViewBinder implements ViewBinder<PublishMarriageSevActivity> {
    @Override
    public Unbinder bind(Finder finder, PublishMarriageSevActivity target, Object source) {
        return new ActivityUnbinder<>(target, finder, source);
    }
}

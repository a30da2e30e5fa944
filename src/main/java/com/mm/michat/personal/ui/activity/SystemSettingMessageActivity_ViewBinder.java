/*
 * ButterKnife view binder for the settings activity: bind returns a new ActivityUnbinder made from
 * the target, finder and source.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ActivityUnbinder;

public final class SystemSettingMessageActivity_ViewBinder implements ViewBinder<SystemSettingMessageActivity> {
    @Override
    public Unbinder bind(final Finder finder, final SystemSettingMessageActivity target, Object source) {
        return new ActivityUnbinder<>(target, finder, source);
    }
}

/*
 * Supplies the ButterKnife binder for DenialListActivity by passing the target, finder and source
 * to a new DenialListActivityUnbinder, which it returns.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DenialListActivityUnbinder;

public final class DenialListActivity_ViewBinder implements ViewBinder<DenialListActivity> {
    @Override
    public Unbinder bind(final Finder finder, final DenialListActivity target, Object source) {
        return new DenialListActivityUnbinder<>(target, finder, source);
    }
}

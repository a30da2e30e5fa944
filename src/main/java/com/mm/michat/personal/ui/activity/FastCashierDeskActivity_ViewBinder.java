/*
 * Supplies the ButterKnife binder for FastCashierDeskActivity by passing the target, finder and
 * source to a new FastCashierDeskActivityUnbinder, which it returns as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FastCashierDeskActivityUnbinder;

public final class FastCashierDeskActivity_ViewBinder implements ViewBinder<FastCashierDeskActivity> {
    @Override
    public Unbinder bind(final Finder finder, final FastCashierDeskActivity target, Object source) {
        return new FastCashierDeskActivityUnbinder<>(target, finder, source);
    }
}

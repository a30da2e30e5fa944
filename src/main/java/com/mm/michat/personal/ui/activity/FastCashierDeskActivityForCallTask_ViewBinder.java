/*
 * Supplies the ButterKnife binder for FastCashierDeskActivityForCallTask by passing the target,
 * finder and source to a new FastCashierDeskActivityForCallTaskUnbinder, which it returns as the
 * Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FastCashierDeskActivityForCallTaskUnbinder;

public final class FastCashierDeskActivityForCallTask_ViewBinder implements ViewBinder<FastCashierDeskActivityForCallTask> {
    @Override
    public Unbinder bind(final Finder finder, final FastCashierDeskActivityForCallTask target, Object source) {
        return new FastCashierDeskActivityForCallTaskUnbinder<>(target, finder, source);
    }
}

/*
 * Binds the dialog's ButterKnife views and click handlers by returning a TrendShareDialogUnbinder
 * built from the target, finder and source.
 */
package com.mm.michat.common.share;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendShareDialogUnbinder;

public final class TrendShareNewBottomDialog_ViewBinder implements ViewBinder<TrendShareNewBottomDialog> {
    @Override
    public Unbinder bind(Finder finder, TrendShareNewBottomDialog target, Object source) {
        return new TrendShareDialogUnbinder<>(target, finder, source);
    }
}

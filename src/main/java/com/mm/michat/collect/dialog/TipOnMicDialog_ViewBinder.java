/*
 * Connects ButterKnife to TipOnMicDialog by returning a TipOnMicDialogViewBinding built from the
 * target, finder and source as the Unbinder.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TipOnMicDialogViewBinding;

public final class TipOnMicDialog_ViewBinder implements ViewBinder<TipOnMicDialog> {
    @Override
    public Unbinder bind(Finder finder, TipOnMicDialog target, Object source) {
        return new TipOnMicDialogViewBinding(target, finder, source);
    }
}

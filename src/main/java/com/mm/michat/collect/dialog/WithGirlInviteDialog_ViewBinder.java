/*
 * Connects ButterKnife to WithGirlInviteDialog by returning a WithGirlInviteDialogViewBinding
 * built from the target, finder and source as the Unbinder.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.WithGirlInviteDialogViewBinding;

public final class WithGirlInviteDialog_ViewBinder implements ViewBinder<WithGirlInviteDialog> {
    @Override
    public Unbinder bind(Finder finder, WithGirlInviteDialog target, Object source) {
        return new WithGirlInviteDialogViewBinding(target, finder, source);
    }
}
